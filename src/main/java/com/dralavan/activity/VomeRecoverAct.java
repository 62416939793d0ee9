/*
 * Lists the merchant's public gift vouchers for recovery. On create it registers as the HttpVolley
 * response listener and sends one GET for Constant.id and token. onSuccess parses the reply with
 * fastjson and shows the result in the ListView through VomeRecoverAdapter.
 */
package com.dralavan.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.adapter.VomeRecoverAdapter;
import com.dralavan.bean.GiftCollect;
import com.dralavan.bean.GiftCollectList;
import com.community.base.BaseActivity;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.UrlUtils;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.List;

/********************** 公共/礼券回收 ************************/

public class VomeRecoverAct extends BaseActivity implements VolleyResponseListener {
	private ListView mListView;
	private VomeRecoverAdapter mAdapter;
	/**
	 * Read from Constant when the activity object is created, so later changes to Constant.id or
	 * token do not reach this screen.
	 */
	int merchant = Constant.id;
	String token = Constant.token;

	private List<GiftCollectList> list = new ArrayList<GiftCollectList>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.vome_send_layout);
		HttpVolley.getIntance().setVolleyResponseListener(this);

		initView();
		initData();
	}

	private void initView() {
		setHeaderTitle("礼券回收");
		registerOnBack();
		mListView = (ListView) findViewById(R.id.listview_vome_send);
		// The adapter is built here but attached to the ListView only in onSuccess, when results
		// arrive.
		mAdapter = new VomeRecoverAdapter(this, list);
	}

	/***************** 初始化数据 ******************************/
	private void initData() {
		// The tag reuses GiftCerSrokeFragment_listview, and onSuccess matches on that tag to
		// handle the reply.
		HttpVolley.getIntance().requestStringGet(
				UrlUtils.getVouchersPublica(merchant, token,0),
				Constant.URLTag.GiftCerSrokeFragment_listview, 0);

	}

	@Override
	public void onSuccess(ResponseObject object) {

		switch (object.getTag()) {
		// 查询公共礼券
		case Constant.URLTag.GiftCerSrokeFragment_listview:

			String string_public = String.valueOf(object.getObject());

			GiftCollect giftpublic = JSON.parseObject(string_public,GiftCollect.class);
			// clear() empties the list the current adapter holds. After that, list points to the
			// server's result, which may be absent.
			list.clear();
			list = giftpublic.getData().getResult();
			// An empty or absent result attaches nothing. On first load the notify below then
			// refreshes an unattached adapter, so the list stays blank.
			if (list != null && list.size() > 0) {
				mAdapter = new VomeRecoverAdapter(this, list);
				mListView.setAdapter(mAdapter);
			}
			mAdapter.notifyDataSetChanged();

			break;

		default:
			break;
		}
	}

	@Override
	public void onFailure(VolleyError volleyError) {
		
	}

}
