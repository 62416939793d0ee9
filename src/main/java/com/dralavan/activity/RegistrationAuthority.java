/*
 * Shows the registration agreement as a static layout, with no logic beyond setting the content
 * view.
 */
package com.dralavan.activity;

import android.os.Bundle;

import com.community.base.BaseActivity;
import com.quanorio.wifimap.R;

/**
 * 注册协议
 * 
 */
public class RegistrationAuthority extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration_layout);
	}

}
