/*
 * Fragment that only inflates its layout, keeps no state and returns false from onBackPressed in
 * every case.
 */
package com.community.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.community.base.BaseFragment;
import com.quanorio.wifimap.R;

/**
 * 首页的商圈页
 */
public class BizFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.bizfragment_layout, container, false);
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}
}
