/*
 * Makes a ViewPager whose touch handlers always return false, so swipes neither intercept nor turn
 * pages.
 */
package com.community.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that doesn't swipe: pages change only through setCurrentItem, while the pages' own views
 * still get their touches.
 */
public class NoScrollViewPager extends ViewPager {

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Not consuming the touch means a drag on empty pager area moves nothing.
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}
}
