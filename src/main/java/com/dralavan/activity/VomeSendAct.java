/*
 * Lists the gift vouchers this account can give away and lets the user pass them on through WeChat
 * or QQ. A header button opens GiftIssueActivity. The WeChat and QQ clients are made once in
 * initView and handed to each VomeSendsAdapter built here. Each onResume sends a GET for the
 * voucher list, and onSuccess swaps in the parsed result and rebuilds the adapter.
 */
package com.dralavan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.adapter.VomeSendsAdapter;
import com.dralavan.bean.GiftCollect;
import com.dralavan.bean.GiftCollectList;
import com.community.base.BaseActivity;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.JumperUtils;
import com.community.util.UrlUtils;
import com.quanorio.wifimap.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

public class VomeSendAct extends BaseActivity implements VolleyResponseListener {
	private List<GiftCollectList> list=new ArrayList<GiftCollectList>();
     private ListView mListview;
     private VomeSendsAdapter mAdapter;
     private Button common_header_button_right;
     /**
      * Both values are copied from Constant when the activity object is created, so a later change
      * to Constant.id or Constant.token is not seen by this screen.
      */
     int merchant=Constant.id;
     String token=Constant.token;
     private IWXAPI api;
     private Tencent mTencent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vome_send_layout);
		HttpVolley.getIntance().setVolleyResponseListener(this);
		initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}
	private void initData(){
		// The listener is set again before each request because it is held by the shared
		// getIntance() object, which other screens also set. Since this runs from onResume, the
		// list is fetched again each time the screen comes back, for example from
		// GiftIssueActivity.
		HttpVolley.getIntance().setVolleyResponseListener(this);
		HttpVolley.getIntance().requestStringGet(UrlUtils.getVouchersPublica(merchant, token,0), Constant.URLTag.GiftCerSrokeFragment_listview, 0);
	}
	private void initView() {	
		/**把应用程序注册到微信*/
		  api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		  api.registerApp("YOUR_WECHAT_APP_ID");
		//QQ分享
		  mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		  setHeaderTitle("礼券赠送");
		  registerOnBack();
		  mListview=(ListView)findViewById(R.id.listview_vome_send);
		  mAdapter=new VomeSendsAdapter(this, list,api,mTencent);
		  mListview.setAdapter(mAdapter);
		  common_header_button_right=(Button) findViewById(R.id.common_header_button_right);
		  common_header_button_right.setVisibility(View.VISIBLE);
		  common_header_button_right.setBackgroundResource(R.drawable.vome_out_bg);
		  common_header_button_right.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				JumperUtils.JumpTo(VomeSendAct.this,GiftIssueActivity.class);
			}
		});
	}


	@Override
	public void onFailure(VolleyError volleyError) {
		
	}

	@Override
	public void onSuccess(ResponseObject object) {
		if (Constant.URLTag.GiftCerSrokeFragment_listview==object.getTag()) {
			String json = String.valueOf(object.getObject());
			GiftCollect giftpublic=JSON.parseObject(json, GiftCollect.class);
			// Clearing empties the list object the current adapter holds. If the new result is
			// empty no adapter is built, so notifyDataSetChanged below shows an empty list rather
			// than the old rows.
			list.clear();
		list=giftpublic.getData().getResult();
		if (list.size()>0) {
			mAdapter=new VomeSendsAdapter(this, list,api, mTencent);
			mListview.setAdapter(mAdapter);
		}
		mAdapter.notifyDataSetChanged();
		}
		
	}
}
