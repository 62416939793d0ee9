/*
 * Shows giftcarddialog_layout as an activity with an image and two text buttons; tapping the No
 * button finishes the activity.
 */
package com.dralavan.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorio.wifimap.R;

public class GiftCardDialog extends Activity implements View.OnClickListener {
	private TextView no, Yes;
	private ImageView img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.giftcarddialog_layout);
		initView();
	}

	private void initView() {
		img = (ImageView) findViewById(R.id.com_giftCardDialog_img);
		no = (TextView) findViewById(R.id.com_giftCardDialog_No);
		no.setOnClickListener(this);
		Yes = (TextView) findViewById(R.id.com_giftCardDialog_Yes);
		Yes.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both buttons route here by view id. Only the No id finishes; any other click, Yes
		// included, reaches the default case and does nothing.
		switch (v.getId()) {
		case R.id.com_giftCardDialog_No:
			finish();
			break;

		default:
			break;
		}
	}
}
