/*
 * The Backend from Host.backend() is up before MainActivity's setup, so the home tab's requests
 * made during setup find it. Control then alternates between real sleeps, which give the loader
 * threads time, and advancing the main looper. After that the decor view is drawn into a bitmap
 * and written out.
 */
package com.quanorio.wifimap;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.community.activity.MainActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (not a test): starts the backend stand-in, runs CommunityApplication and the launcher's MainActivity
 * in Robolectric, lets the home tab load from the stand-in and saves a screenshot to target/start.png.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		System.out.println("backend stand-in at " + Host.backend().base);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ListView strategies = (ListView) main.findViewById(R.id.raaiders_list);
		// The result is not checked, so the shot is taken even if the list never gets an adapter.
		Host.waitFor(() -> strategies.getAdapter() != null);
		// 50 rounds of 100 ms give the loader threads about 5 s of real time and the main looper 5
		// s of its own clock.
		for (int i = 0; i < 50; i++) {
			// the images arrive on the loaders' threads and are shown a little later on the main looper's clock
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		View root = main.getWindow().getDecorView();
		// The bitmap is sized from the laid-out decor view; the NATIVE graphics mode above is what
		// gives the canvas real pixels.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("the home tab: target/start.png");
	}
}
