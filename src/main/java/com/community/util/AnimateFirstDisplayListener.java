/*
 * Image-loader listener that plays a 500 ms fade for a URI not yet in displayedImages and then
 * records the URI there.
 */
package com.community.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Fades an image in the first time its URI is shown in the process; later displays of the same
 * URI show at once.
 */
public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

	/**
	 * Static and synchronized, so every instance and loader thread shares one record. Entries stay
	 * for the life of the process, and contains scans the list linearly.
	 */
	static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A failed load gives a null bitmap and leaves the URI unrecorded, so its first later
		// success still fades.
		if (loadedImage != null) {
			// The cast assumes the listener is attached only to ImageView targets.
			ImageView imageView = (ImageView) view;
			if (!displayedImages.contains(imageUri)) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImages.add(imageUri);
			}
		}
	}
}
