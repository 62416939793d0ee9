/*
 * Each test first calls Host.backend() and then drives real activities through Robolectric.
 * Results are read from three places: the static login state in Constant, the toast and dialog
 * shadows, and the Backend's tables and request log. A tab click that swaps fragments needs the
 * main looper idled before the container is inspected. Replies from the Backend arrive on other
 * threads, so those results are awaited with Host.waitFor, and the log is streamed under the
 * Backend's lock.
 */
package com.quanorio.wifimap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.community.activity.MainActivity;
import com.community.activity.MysetActivity;
import com.community.constants.Constant;
import com.community.fragment.D0_My;
import com.community.userloginactivity.ForgetPwdAct;
import com.community.userloginactivity.ForgetPwdActivity;
import com.community.userloginactivity.UserLoginActivity;
import com.community.util.VersionUtil;
import com.dralavan.fragment.B0_ShopFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import java.io.File;
import java.nio.file.Files;

/** J2..J5: the version check, log in, a forgotten password and log out, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Test
	public void newerVersionIsOfferedAndDownloaded() throws Exception {
		// Row 0 of the version table is raised to 1.1 before MainActivity is built, so the check
		// made while it starts sees the newer version.
		Host.backend().table("version").getJSONObject(0).put("version", "1.1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		// Tapping the positive button of the latest dialog accepts the offer; the install Intent
		// is then awaited, not expected at once.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The whole downloaded file must equal these four bytes, so a longer or partial file fails
		// too.
		assertArrayEquals(new byte[] {'P', 'K', 3, 4}, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void guestLogsInFromAGatedTabAndRequestsCarryIdAndToken() {
		final Backend b = Host.backend();
		MainActivity main = Host.main();
		// As a guest, the store tab starts a login screen instead of switching fragment; that
		// started Intent is passed to logIn, so the login screen is built from it.
		main.findViewById(R.id.main_store).performClick();
		final UserLoginActivity login = logIn(shadowOf(main).getNextStartedActivity(), "123456");
		assertTrue(Host.waitFor(login::isFinishing));
		// Login writes the static Constant fields: member 1 with token token-1, which later
		// requests must carry.
		assertTrue(Constant.isLoginSuccsed && Constant.id == 1 && "token-1".equals(Constant.token));

		main.findViewById(R.id.main_store).performClick();
		// The fragment swap is posted to the main looper, so the looper is idled before the
		// container is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_contiainer) instanceof B0_ShopFragment);
		main.findViewById(R.id.main_myset).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_contiainer) instanceof D0_My);
		assertTrue(Host.waitFor(() -> {
			// b.log is read under the Backend's lock, so the stream does not race entries being
			// added.
			synchronized (b) {
				return b.log.stream().anyMatch(l -> l.contains("queryUserinfoById") && l.contains("userId=1") && l.contains("token=token-1"));
			}
		}));
	}

	@Test
	public void wrongPasswordIsRefusedWithTheServersMessage() {
		Host.backend();
		// A null Intent lets Robolectric build a default one; 000000 is not member 1's password,
		// so the server's message is toasted.
		UserLoginActivity login = logIn(null, "000000");
		assertTrue(Host.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
		// The static login flag must not flip, and the screen must not close.
		assertFalse(Constant.isLoginSuccsed || login.isFinishing());
	}

	@Test
	public void forgottenPasswordIsResetThroughCaptchaAndSmsCode() {
		Backend b = Host.backend();
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		login.findViewById(R.id.userlogin_forget).performClick();
		ForgetPwdAct captcha = Robolectric.buildActivity(ForgetPwdAct.class, shadowOf(login).getNextStartedActivity()).setup().get();
		((EditText) captcha.findViewById(R.id.com_forget_count)).setText("13800000001");
		EditText typed = (EditText) captcha.findViewById(R.id.com_forget_newpass);
		// com_forget_newpass takes the captcha on this screen; a wrong value must be refused at
		// once with text_code_equel, with no screen started.
		typed.setText("wrong");
		captcha.findViewById(R.id.com_forget_next).performClick();
		assertEquals(captcha.getString(R.string.text_code_equel), ShadowToast.getTextOfLatestToast());
		// The captcha shown in yanzhnegma is copied back in, so the second tap passes.
		typed.setText(((TextView) captcha.findViewById(R.id.yanzhnegma)).getText());
		captcha.findViewById(R.id.com_forget_next).performClick();
		assertTrue(Host.waitFor(() -> shadowOf(captcha).peekNextStartedActivity() != null));

		// The SMS code is read from the Backend's smsCodes row for the phone, as a user would read
		// it from the message.
		ForgetPwdActivity reset = Robolectric.buildActivity(ForgetPwdActivity.class, shadowOf(captcha).getNextStartedActivity()).setup().get();
		((EditText) reset.findViewById(R.id.forgetpwd_code)).setText(b.find("smsCodes", "mobile", "13800000001").getString("code"));
		((EditText) reset.findViewById(R.id.forgetpwd_password)).setText("abc123");
		((EditText) reset.findViewById(R.id.forgetpwd_again)).setText("abc123");
		reset.findViewById(R.id.forgetpwd_submit).performClick();
		assertTrue(Host.waitFor(reset::isFinishing));

		// The old password 123456 must now fail and abc123 succeed, which shows the reset reached
		// the Backend.
		logIn(null, "123456");
		assertTrue(Host.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
		logIn(null, "abc123");
		assertTrue(Host.waitFor(() -> Constant.isLoginSuccsed));
	}

	@Test
	public void logOutSendsTheGatedTabsBackToLoginAndCollectsAsAGuest() {
		final Backend b = Host.backend();
		Host.login();
		MainActivity main = Host.main();
		main.findViewById(R.id.main_myset).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.com_my_set).performClick();
		MysetActivity myset = Robolectric.buildActivity(MysetActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Logging out starts the login screen from MysetActivity; next consumes each started
		// Intent, so each assertion sees a fresh one.
		myset.findViewById(R.id.set_logout).performClick();
		assertEquals(UserLoginActivity.class.getName(), next(myset));
		// With the login cleared, both the store tab and the my tab start the login screen again
		// rather than showing their fragments.
		main.findViewById(R.id.main_store).performClick();
		assertEquals(UserLoginActivity.class.getName(), next(main));
		main.findViewById(R.id.main_myset).performClick();
		assertEquals(UserLoginActivity.class.getName(), next(main));

		main.findViewById(R.id.main_home).performClick();
		// The home tab's strategy list must show two rows before the first row's collect control
		// is tapped.
		assertTrue(Host.waitFor(() -> ((ListView) main.findViewById(R.id.raaiders_list)).getChildCount() == 2));
		((ListView) main.findViewById(R.id.raaiders_list)).getChildAt(0).findViewById(R.id.com_collection_layout).performClick();
		assertTrue(Host.waitFor(() -> {
			synchronized (b) {
				// A guest's collect request is still sent, carrying member=0, yet the
				// strategyCollects table stays empty.
				return b.log.stream().anyMatch(l -> l.contains("strategy/collect") && l.contains("member=0"));
			}
		}));
		assertEquals(0, b.table("strategyCollects").size());
	}

	@Test
	public void compareVersionOrdersDottedNumbers() {
		assertEquals(1, VersionUtil.compareVersion("1.1", "1.0"));
		assertEquals(0, VersionUtil.compareVersion("1.0", "1.0"));
		assertEquals(-1, VersionUtil.compareVersion("1.0", "1.0.1"));
		// Missing parts count as zero, so 1.2 equals 1.2.0.
		assertEquals(0, VersionUtil.compareVersion("1.2", "1.2.0"));
		// Parts compare as numbers, not as text: 10 beats 9, although 1.10 sorts before 1.9 as a
		// string.
		assertEquals(1, VersionUtil.compareVersion("1.10", "1.9"));
	}

	/** Types member 1's phone and the password into a login screen and taps log in. */
	private static UserLoginActivity logIn(Intent intent, String password) {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
		((EditText) login.findViewById(R.id.userlogin_phone)).setText("13800000001");
		((EditText) login.findViewById(R.id.userlogin_password)).setText(password);
		login.findViewById(R.id.userlogin_login).performClick();
		return login;
	}

	private static String next(Activity from) {
		// getNextStartedActivity removes the Intent it returns, unlike peekNextStartedActivity, so
		// two calls read two different starts.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}
}
