/*
 * Shows the "my distribution team" screen: it inflates its layout and binds two count labels and a
 * list. Nothing fills them here, and the arrow view closes the screen.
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
 * 我的分销团队
 */
public class DistributionteamActivity extends BaseActivity implements View.OnClickListener{

	private ImageView jiantou;
	private TextView two,three;
	private ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_distribution);
		initview();
	}

	private void initview() {
		two=(TextView) findViewById(R.id.tow_number);
		three=(TextView) findViewById(R.id.there_number);
		listView=(ListView) findViewById(R.id.listView1);
		jiantou=(ImageView) findViewById(R.id.com_reservation_arrow);
		jiantou.setOnClickListener(this);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The arrow acts as the back control: finish returns to the screen that opened this one,
		// such as the shop page.
		case R.id.com_reservation_arrow:
			finish();
			break;

		default:
			break;
		}
		
	}
	
}
