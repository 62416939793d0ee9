/*
 * Shows the "my ordering group" screen: it inflates its layout and binds a people-count label and
 * a list. Nothing fills them here, and the arrow view closes the screen.
 */
package com.dralavan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.community.base.BaseActivity;
import com.quanorio.wifimap.R;

/**
 * <pre>
 * 我的订货群
 */
public class DistributionteamfansActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView peopleNumber;
	private ListView listView;
	private ImageView jiantou;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_distribution_fans);
		initview();
	}

	private void initview() {
		peopleNumber=(TextView) findViewById(R.id.distribution_peoplenumber);
		listView=(ListView) findViewById(R.id.listView1);
		jiantou=(ImageView) findViewById(R.id.com_reservation_arrow);
		jiantou.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the arrow calls finish, which returns to the screen that opened this one; no
		// other view has this listener.
		case R.id.com_reservation_arrow:
			finish();
			break;

		default:
			break;
		}
		
	}
	
}
