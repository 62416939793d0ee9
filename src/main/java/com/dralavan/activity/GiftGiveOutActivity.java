/*
 * Shows the gifegiveout_layout screen; beyond BaseActivity's behaviour, it only sets this content
 * view.
 */
package com.dralavan.activity;

import android.os.Bundle;

import com.community.base.BaseActivity;
import com.quanorio.wifimap.R;

public class GiftGiveOutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gifegiveout_layout);
	}

}
