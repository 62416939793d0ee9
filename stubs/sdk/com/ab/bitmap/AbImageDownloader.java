// Stand-in for andbase's AbImageDownloader, which no registry serves: loads an image address into an ImageView
// through Universal Image Loader; the size and type settings are kept.
package com.ab.bitmap;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class AbImageDownloader {
	int width;
	int height;
	int type;

	public AbImageDownloader(Context context) {
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Width, height and type are stored but never used here, unlike andbase, which scales the
	 * downloaded image by them.
	 */
	public void display(ImageView imageView, String url) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}
}
