package com.quanorio.wifimap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.community.activity.MainActivity;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.userloginactivity.UserLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import java.util.concurrent.Callable;

/** What the tests and the start share: the backend stand-in, started and seeded, and a wait for its replies. */
public final class Host {
	private Host() {
	}

	/**
	 * Starts the stand-in once, points the app at it, seeds it afresh and leaves the app logged out, with a fresh Volley
	 * queue: Volley holds back a request while one to the same address is in flight, and a reply that a former test left
	 * undelivered never ends its request.
	 */
	public static Backend backend() {
		Backend b = Backend.get();
		b.reset();
		// Stopping the old queue before replacing it halts its dispatchers, so they no longer work
		// on a former test's requests.
		HttpVolley.getIntance().getmQueue().stop();
		HttpVolley.getIntance().setmQueue(Volley.newRequestQueue(RuntimeEnvironment.getApplication()));
		// Without this reset, login()'s waitFor would see true from an earlier test and return
		// before any reply.
		Constant.isLoginSuccsed = false;
		Constant.id = 0;
		Constant.token = "";
		return b;
	}

	/** Logs in through the app's login screen as the stand-in's member 1. */
	public static void login() {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.userlogin_phone)).setText("13800000001");
		((EditText) login.findViewById(R.id.userlogin_password)).setText("123456");
		login.findViewById(R.id.userlogin_login).performClick();
		if (!waitFor(() -> Constant.isLoginSuccsed)) {
			throw new AssertionError("login failed");
		}
	}

	/** The launcher's MainActivity once its home tab shows the strategies: a tab left before they arrive crashes. */
	public static MainActivity main() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		if (!waitFor(() -> ((ListView) main.findViewById(R.id.raaiders_list)).getAdapter() != null)) {
			throw new AssertionError("no strategies");
		}
		return main;
	}

	/** The Intent that the activity started last, which must be for the screen. */
	public static Intent opened(Activity from, Class<? extends Activity> screen) {
		// Robolectric removes the Intent it returns here, so each started activity can be read
		// only once. A call with none started gets null, and the next line fails.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The screen that the activity started last, built from its Intent and shown. */
	public static <T extends Activity> T open(Activity from, Class<T> screen) {
		return Robolectric.buildActivity(screen, opened(from, screen)).setup().get();
	}

	/** The content of the popup window shown last. */
	public static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** From now, how many requests of that tag the app has had the reply of, in its first cell. */
	public static int[] replies(final int tag) {
		// A one-cell array lets the listener raise a count that the caller reads later. The
		// listener sits on the current queue only, so a later backend() call stops the counting.
		final int[] n = {0};
		HttpVolley.getIntance().getmQueue().addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
			@Override
			public void onRequestFinished(Request<Object> request) {
				// A request with tag 3 counts only if its tag is the Integer 3. A null tag or the
				// String "3" adds nothing.
				n[0] += Integer.valueOf(tag).equals(request.getTag()) ? 1 : 0;
			}
		});
		return n;
	}

	/** Runs the paused main looper until the condition holds, for at most ten seconds. */
	public static boolean waitFor(Callable<Boolean> done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Volley hands replies to the main looper, so nothing arrives unless that looper is
			// idled here.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				// A condition that throws, such as a view that is not there yet, counts as not
				// done, and the loop goes round again without sleeping.
				if (Boolean.TRUE.equals(done.call())) {
					return true;
				}
				Thread.sleep(10);
			} catch (Exception notYet) {
				// a view or reply not there yet
			}
			// The deadline is checked only after a try, so a condition that already holds returns
			// true at once.
			if (System.currentTimeMillis() > end) {
				return false;
			}
		}
	}
}
