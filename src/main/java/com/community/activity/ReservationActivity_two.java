/*
 * Confirmation screen that follows a successful form. The arrow icon finishes it, returning to the
 * activity below it on the back stack. The backMain text starts MainActivity. The booking text is
 * given the click listener but has no case in onClick, so tapping it does nothing. The screen also
 * takes the HttpVolley listener, but its callbacks are empty.
 */
package com.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.community.base.BaseActivity;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.quanorio.wifimap.R;

public class ReservationActivity_two extends BaseActivity implements View.OnClickListener, VolleyResponseListener {

private ImageView com_reservation_arrow;
private TextView backMain,booking;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_reservation);
		HttpVolley.getIntance().setVolleyResponseListener(this);
		
		init();
	}
	
	private void init() {
		backMain = (TextView) findViewById(R.id.backMain);
		booking = (TextView) findViewById(R.id.booking);
		com_reservation_arrow = (ImageView) findViewById(R.id.com_reservation_arrow);
		backMain.setOnClickListener(this);
		booking.setOnClickListener(this);
		com_reservation_arrow.setOnClickListener(this);

}

	@Override
	public void onSuccess(ResponseObject object) {
		
	}

	@Override
	public void onFailure(VolleyError volleyError) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.com_reservation_arrow:
			finish();
			break;
		case R.id.backMain://返回首页
			// MainActivity starts with no intent flags, and this screen is not finished here, so
			// it stays beneath MainActivity on the back stack.
			Intent intent=new Intent(this,MainActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
