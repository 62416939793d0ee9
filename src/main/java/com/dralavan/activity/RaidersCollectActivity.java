/*
 * Fetches the user's saved guide collection with one GET request when the screen opens, and lists
 * the result. The activity sets itself as the HTTP client's response listener before it sends the
 * request, so the reply arrives in onSuccess. onSuccess parses the JSON with fastjson and fills
 * the list only when the code is 200. Any other code, and any transport failure, shows a short
 * error toast instead.
 */
package com.dralavan.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dralavan.adapter.RaidersCollectAdapter;
import com.dralavan.bean.RaidersCollectBean;
import com.dralavan.bean.RaidersCollectData_item;
import com.community.base.BaseActivity;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.UrlUtils;
import com.quanorio.wifimap.R;

import java.util.List;

/**
 * 攻略收藏页面
 */
public class RaidersCollectActivity extends BaseActivity implements
		VolleyResponseListener {

	private ListView listView;
	private RaidersCollectAdapter adapter;
	private List<RaidersCollectData_item> listes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.raiderscollectactivity);
		// The listener is set before the request is sent so that the reply reaches this activity's
		// callbacks.
		HttpVolley.getIntance().setVolleyResponseListener(this);
		registerOnBack();
		setHeaderTitle("攻略收藏");
		listView = (ListView) findViewById(R.id.raaiders_collect_list);
		// Its tag marks this request, and onSuccess ignores responses carrying any other tag.
		HttpVolley.getIntance().requestStringGet(
				UrlUtils.getUserCollectRiader(), Constant.URLTag.RaidersCollectActivity, Request.Method.GET);
	}

	@Override
	public void onSuccess(ResponseObject object) {
		if (Constant.URLTag.RaidersCollectActivity == object.getTag()) {
			String json = String.valueOf(object.getObject());
			System.out.println("lisx===请求的攻略收藏数据地址=====" + object.getUrl());
			RaidersCollectBean bean = JSON.parseObject(json,
					RaidersCollectBean.class);
			// Only the string "200" counts as success; calling equals on the literal sends a null
			// code to the error toast instead of throwing.
			if ("200".equals(bean.getCode())) {
				// A new adapter is built on each successful response and replaces whatever list
				// was shown before.
				listes = bean.getData().getResult();
				adapter = new RaidersCollectAdapter(
						RaidersCollectActivity.this, listes);
				listView.setAdapter(adapter);

			} else {
				Toast.makeText(RaidersCollectActivity.this, "请求失败", 1000)
						.show();
			}
		}
	}

	@Override
	public void onFailure(VolleyError volleyError) {
		Toast.makeText(RaidersCollectActivity.this, "请求失败", 1000).show();
	}
}
