/*
 * Pager adapter that reports zero pages and matches no view to any page object.
 */
package com.community.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;

public class Wifi_ViewPager_Adapter extends PagerAdapter {
	private Activity activity;

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return false;
	}

}
