/*
 * Shows the merchant commission layout; initView is called after setContentView, so views looked
 * up there will already exist.
 */
package com.dralavan.activity;

import android.os.Bundle;

import com.community.base.BaseActivity;
import com.quanorio.wifimap.R;

/**
 * 商家版个人中心----我的佣金
 */
public class ShopMyCommission extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cardstock_mycommission);
		initView();
	}

	private void initView() {
		
	}

}
