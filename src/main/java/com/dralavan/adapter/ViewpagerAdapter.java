/*
 * Pages ImageViews, typed for posters, with paging exactly as in ViewpagerViewAdapter.
 */
package com.dralavan.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * The poster pager: one page per ImageView.
 */
public class ViewpagerAdapter extends ViewpagerViewAdapter {

	public ViewpagerAdapter(List<ImageView> images, Context context) {
		super(images, context);
	}
}
