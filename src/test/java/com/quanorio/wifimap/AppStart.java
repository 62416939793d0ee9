package com.quanorio.wifimap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.community.activity.MainActivity;

import java.io.FileOutputStream;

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
		Host.waitFor(() -> strategies.getAdapter() != null);
		Host.waitFor(() -> false);
		View root = main.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("the home tab: target/start.png");
	}
}
