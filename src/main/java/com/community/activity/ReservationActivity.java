/*
 * Shows a reservation form and dispatches its clicks. The back icon closes the screen. The dial
 * icon posts a fixed set of queue fields to the save-queue URL through the shared HttpVolley
 * instance. The reservation text checks that four input fields are non-empty and then opens
 * ReservationActivity_two. The activity installs itself as the HttpVolley listener in onCreate,
 * but both callbacks have empty bodies, so no response changes the screen. The typed values are
 * only tested for emptiness and are never sent or passed on.
 */
package com.community.activity;

import android.content.Intent;
import com.community.constants.Constant;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.community.base.BaseActivity;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.quanorio.wifimap.R;

import java.util.HashMap;
import java.util.Map;

public class ReservationActivity extends BaseActivity implements
		View.OnClickListener, VolleyResponseListener {
	private ImageView back;
	private TextView Room_number;
	private TextView Table_number;
	private TextView remaining_number;
	private TextView rese_numeral;
	private TextView reservation;
	private ImageView rese_dial;
	private ImageView rese_baby;
	private ImageView help_people;
	private ImageView dining_phone;
	private EditText rese_time;
	private EditText contact_people;
	private EditText rese_phone;
	private EditText dining;
	private EditText requirements;
	private EditText spinner;
	private RadioGroup radioGroup;
	private RadioButton rabuttonman;
	private RadioButton rabuttonwoman;
	/**
	 * Both URLs are concatenated when the instance is constructed, so they capture whatever
	 * Constant.Image_ip holds at that moment; later changes to it are not seen here.
	 */
	private String queryUrl = Constant.Image_ip + "/app/services/book/query.jhtml?merchantId=12491";
	private String saveQueueUrl = Constant.Image_ip + "/app/services/book/saveQueue.jhtml";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init runs, because findViewById searches the inflated view
		// tree; called earlier, it would return null and the setOnClickListener calls would throw.
		setContentView(R.layout.activity_tow_reservation);
		// Installs this activity as the response listener before onClick can send the queue post.
		HttpVolley.getIntance().setVolleyResponseListener(this);

		init();
	}

	/**
	 * Only rese_dial, back and reservation get this click listener. Of the other views, only
	 * spinner, rese_time, contact_people and rese_phone are read later, in onClick.
	 */
	private void init() {
		remaining_number = (TextView) findViewById(R.id.com_tow_number);
		Room_number = (TextView) findViewById(R.id.com_tow_Roomnumber);
		Table_number = (TextView) findViewById(R.id.com_tow_Table_number);
		rese_numeral = (TextView) findViewById(R.id.com_tow_resenumeral);
		reservation = (TextView) findViewById(R.id.reservation);
		rese_dial = (ImageView) findViewById(R.id.com_tow_resedial);
		rese_dial.setOnClickListener(this);
		rese_baby = (ImageView) findViewById(R.id.com_tow_resebaby);
		help_people = (ImageView) findViewById(R.id.com_tow_helppeople);
		dining_phone = (ImageView) findViewById(R.id.com_tow_diningphone);
		rese_time = (EditText) findViewById(R.id.com_tow_resetime);
		contact_people = (EditText) findViewById(R.id.com_tow_contactpeople);
		rese_phone = (EditText) findViewById(R.id.com_tow_rese_phone);
		dining = (EditText) findViewById(R.id.com_tow_dining);
		requirements = (EditText) findViewById(R.id.com_tow_requirements);
		spinner = (EditText) findViewById(R.id.com_tow_spinner);

		radioGroup = (RadioGroup) findViewById(R.id.com_tow_radiogroup);
		rabuttonman = (RadioButton) findViewById(R.id.com_Rabutton_man);
		rabuttonwoman = (RadioButton) findViewById(R.id.com_Rabutton_woman);

		back = (ImageView) findViewById(R.id.com_tow_imview);

		back.setOnClickListener(this);
		reservation.setOnClickListener(this);

	}

	/**
	 * Responses to the queue post arrive here and are dropped.
	 */
	@Override
	public void onSuccess(ResponseObject object) {
	}

	/**
	 * Failed requests are likewise ignored, so the user sees no error after tapping the dial icon.
	 */
	@Override
	public void onFailure(VolleyError volleyError) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.com_tow_imview://返回上一页
			finish();
			break;
		case R.id.com_tow_resedial:// 提交排队信息
			// Every value is a literal rather than form input, so each tap of the dial icon sends
			// an identical body.
			Map<String, String> map=new HashMap<String, String>();
			map.put("merchantId", "12491");
			map.put("rooms", "100");
			map.put("hall", "10");
			map.put("queueNum", "99");
			HttpVolley.getIntance().requestStringPost(saveQueueUrl,map, 1140,0);
			break;
		case R.id.reservation://预定
			// The fields are checked in order: people count, time, contact, phone. The first empty
			// field shows its prompt and ends the chain. For example, with both count and phone
			// empty, only the count prompt appears. There is no trim, so a field holding only
			// spaces passes.
			if (TextUtils.isEmpty(spinner.getText().toString())) {
				Toast.makeText(ReservationActivity.this, "请输入人数", Toast.LENGTH_SHORT)
						.show();
			} else if (TextUtils.isEmpty(rese_time.getText().toString())) {
				Toast.makeText(ReservationActivity.this, "请输入时间", Toast.LENGTH_SHORT)
						.show();
			} else if (TextUtils
					.isEmpty(contact_people.getText().toString())) {
				Toast.makeText(ReservationActivity.this, "请输入联系人", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(rese_phone.getText().toString())) {
				Toast.makeText(ReservationActivity.this, "请输入手机号", Toast.LENGTH_SHORT)
						.show();
			} else {
				// This is reached only when all four fields are non-empty. The intent carries no
				// extras, so the next screen receives none of the entered values.
				Intent intent = new Intent(this, ReservationActivity_two.class);
				startActivity(intent);
				Toast.makeText(ReservationActivity.this, "订做成功", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}

	}
}
