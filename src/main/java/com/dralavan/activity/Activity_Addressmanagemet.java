/*
 * Shows the user's saved delivery addresses in a list and, when opened with type 1000, hands the
 * tapped address back to the caller. onCreate registers the screen as the shared HttpVolley
 * listener, and initview then sends a GET for the list. onSuccess parses the reply into
 * StrategyBeanS and, on code "200", replaces tome and builds the adapter from it, which the row
 * click then indexes into. The add button opens the add-address form and closes this screen.
 */
package com.dralavan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dralavan.adapter.AddressAdapter;
import com.dralavan.bean.StrategyBeanD;
import com.dralavan.bean.StrategyBeanS;
import com.community.base.BaseActivity;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.JumperUtils;
import com.community.util.UrlUtils;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址界面
 */
public class Activity_Addressmanagemet extends BaseActivity implements
		View.OnClickListener, VolleyResponseListener {
	private Button addaddress;
	private ListView listview;
	private String consignee;
	private String phone;
	private String address;
	private String areaName;
	private String isDefault;
	private String id;
	private String token;
	private String member;
	/**
	 * Stays 0 unless the caller passes a type extra, and only the value 1000 enables returning a
	 * picked address.
	 */
	private int type;
	/**
	 * Backs the adapter, so a row position indexes straight into this list.
	 */
	private List<StrategyBeanD> tome = new ArrayList<StrategyBeanD>();
	private AddressAdapter addadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Makes this screen the shared HttpVolley listener; onSuccess below handles only responses
		// tagged Activity_addressmanagement.
		HttpVolley.getIntance().setVolleyResponseListener(this);
		setContentView(R.layout.address_activity_layout);
		if (getIntent().hasExtra("type")) {
			type = getIntent().getIntExtra("type", 1000);
		}
		initview();
		setHeaderTitle("管理收货地址");
		registerOnBack();
	}

	private void initview() {
		addaddress = (Button) findViewById(R.id.add_address);
		addaddress.setOnClickListener(this);
		listview = (ListView) findViewById(R.id.addresslistview);
		// addadapter is still null here; the rows appear once the address list response builds the
		// adapter.
		listview.setAdapter(addadapter);
		HttpVolley.getIntance().requestStringGet(UrlUtils.Address(), Constant.URLTag.Activity_addressmanagement,
				Request.Method.GET);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// With any other type, tapping a row does nothing.
				if (type == 1000) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("tome", tome.get(position));
					intent.putExtras(bundle);
					// The caller gets result code 1 and must read the chosen StrategyBeanD from
					// the "tome" key of the extras.
					setResult(1, intent);
					finish();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_address:
			// Finishing without setResult means a caller waiting for a picked address gets
			// RESULT_CANCELED.
			JumperUtils.JumpTo(this, Activity_addaddress.class);
			finish();
			break;
		}

	}

	@Override
	public void onSuccess(ResponseObject object) {
		// Only the reply carrying the tag that initview sent is handled here.
		if (Constant.URLTag.Activity_addressmanagement == object.getTag()) {
			String json = String.valueOf(object.getObject());
			System.out.println("fy++++++++++++++++" + json);
			StrategyBeanS temp = JSON.parseObject(json, StrategyBeanS.class);
			// Any code other than "200" leaves the list and adapter as they were.
			if (temp.getCode().equals("200")) {
				// tome is replaced before the adapter is built so that row positions in the click
				// handler match the displayed rows.
				tome = temp.getData();
				addadapter = new AddressAdapter(Activity_Addressmanagemet.this,
						tome);
				listview.setAdapter(addadapter);
			}
		}
	}

	@Override
	public void onFailure(VolleyError volleyError) {

	}

}
