/*
 * Shows the income statistics screen: it sets the layout and header title, wires the back control,
 * and loads no data.
 */
package com.dralavan.activity;

import android.os.Bundle;

import com.community.base.BaseActivity;
import com.quanorio.wifimap.R;

/**
 * 收益统计
 */
public class IncomestatisticsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.incomestatistics_layout);
		setHeaderTitle("收益统计");
		registerOnBack();
	}
}
