/*
 * Shows a club-card use screen: onCreate inflates the layout, then initView looks up its image,
 * text and button views. Only the back image gets this activity as its click listener, and onClick
 * closes the screen when it is tapped.
 */
package com.community.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorio.wifimap.R;

public class ClubCarduseActivity extends Activity implements View.OnClickListener {
	private ImageView rtImg;
	private ImageView scannerImg;
	private TextView CardType;
	private TextView payMoney;
	private TextView useTime;
	private ImageButton goodsImg;
	private TextView goodsDetails;
	private TextView useDetais;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.useconpon_activity);
		// initView must run after setContentView, because findViewById searches the inflated
		// layout and would return null before it.
		initView();
	}

	private void initView() {
		rtImg = (ImageView) findViewById(R.id.com_useConpon_back);
		rtImg.setOnClickListener(this);
		CardType = (TextView) findViewById(R.id.com_useConpon_conponStore);
		payMoney = (TextView) findViewById(R.id.com_useConpon_numMoney);
		useTime = (TextView) findViewById(R.id.com_useConpon_time);
		goodsImg = (ImageButton) findViewById(R.id.com_useConpon_goodsImg);
		goodsDetails = (TextView) findViewById(R.id.com_useConpon_details);
		useDetais = (TextView) findViewById(R.id.com_useConpon_clubCardusedetails);
		scannerImg = (ImageView) findViewById(R.id.com_useConpon_Scanner);
	}

	@Override
	public void onClick(View v) {
		// Only the back image is registered with this listener, so the back case is the one
		// reached here; any other id falls to default and does nothing.
		switch (v.getId()) {
		case R.id.com_useConpon_back:
			finish();
			break;

		default:
			break;
		}

	}

}
