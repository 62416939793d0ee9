/*
 * Lists a merchant's coupons. onCreate binds an adapter to msglist, registers itself as the single
 * HttpVolley listener and requests coupons for the store id taken from the intent. onSuccess
 * parses the reply with fastjson, appends one ConponmMsgBean per result item to that same list and
 * refreshes the adapter.
 */
package com.community.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.community.adapter.UserconponAtapter;
import com.community.base.BaseActivity;
import com.community.bean.ConponmMsgBean;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.quanorio.wifimap.R;

import java.util.ArrayList;

/**
 * 商家的优惠券
 */
public class UserConponActivity extends BaseActivity implements VolleyResponseListener {

	/**
	 * Shared with the adapter, so rows appear by adding here and notifying; replies append to it
	 * and never clear it.
	 */
	private ArrayList<ConponmMsgBean> msglist = new ArrayList<ConponmMsgBean>();
	private UserconponAtapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userconpon_layout);
		HttpVolley.getIntance().setVolleyResponseListener(this);
		setHeaderTitle("优惠券");
		registerOnBack();
		adapter = new UserconponAtapter(this, msglist, null);
		((ListView) findViewById(R.id.userconpon_list)).setAdapter(adapter);
		// The "storeId" extra must be a decimal integer string; Integer.valueOf throws on null or
		// other text before any request is sent.
		int merchantId = Integer.valueOf(getIntent().getStringExtra("storeId"));
		HttpVolley.getIntance().requestStringGet(UrlUtils.getConpon(merchantId, 1, 10), Constant.USERCONPON, 0);
	}

	@Override
	public void onSuccess(ResponseObject object) {
		// The tag filters out replies to requests made elsewhere through the shared HttpVolley
		// listener.
		if (object.getTag() == Constant.USERCONPON) {
			JSONObject obj = JSON.parseObject(String.valueOf(object.getObject()));
			if ("200".equals(obj.getString("code"))) {
				JSONArray result = obj.getJSONObject("data").getJSONArray("result");
				for (int i = 0; i < result.size(); i++) {
					JSONObject item = result.getJSONObject(i);
					// getIntValue gives 0 when a key is missing, so an absent id or amount becomes
					// 0 rather than an exception.
					msglist.add(new ConponmMsgBean(item.getIntValue("id"), item.getString("storeName"), item.getString("conponType"),
							item.getString("useTime"), item.getIntValue("conponMoney"), 0));
				}
				adapter.notifyDataSetChanged();
			} else {
				ToastUtils.makeTextLong(this, obj.getString("msg"));
			}
		}
	}

	@Override
	public void onFailure(VolleyError error) {
		// Covers every failed request, whatever its tag.
		ToastUtils.makeTextLong(this, "数据请求失败！");
	}
}
