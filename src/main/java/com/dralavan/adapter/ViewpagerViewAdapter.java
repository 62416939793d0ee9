/*
 * Uses each view itself as its page key. instantiateItem adds the view at that position to the
 * container and returns it, isViewFromObject compares by identity, and destroyItem removes it
 * again. The context is not kept.
 */
package com.dralavan.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One page per view of the list, in list order.
 */
public class ViewpagerViewAdapter extends PagerAdapter {

	private List<? extends View> views;

	public ViewpagerViewAdapter(List<? extends View> views, Context context) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view stays in the list, so it can be added back when its page is reached again.
		container.removeView((View) object);
	}
}
