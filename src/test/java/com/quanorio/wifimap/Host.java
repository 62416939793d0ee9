package com.quanorio.wifimap;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;

import java.util.concurrent.Callable;

/** What the tests and the start share: the backend stand-in, started and seeded, and a wait for its replies. */
public final class Host {
	private Host() {
	}

	/** Starts the stand-in once, points the app at it and seeds it afresh. */
	public static Backend backend() {
		Backend b = Backend.get();
		b.reset();
		return b;
	}

	/** Runs the paused main looper until the condition holds, for at most ten seconds. */
	public static boolean waitFor(Callable<Boolean> done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				if (Boolean.TRUE.equals(done.call())) {
					return true;
				}
				Thread.sleep(10);
			} catch (Exception notYet) {
				// a view or reply not there yet
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
		}
	}
}
