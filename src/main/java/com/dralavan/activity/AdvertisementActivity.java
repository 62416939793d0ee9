/*
 * Shows one advertisement image fetched from the server, under a titled header with a back icon
 * that closes the screen. onCreate registers the screen as the shared HttpVolley listener, shows a
 * progress dialog and sends a GET. onSuccess parses the reply into AdvertisementBean, hands the
 * first entry's image URL to ImageLoader, and then dismisses the dialog through closeDialog.
 */
package com.dralavan.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dralavan.bean.AdvertisementBean;
import com.community.base.BaseActivity;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.UrlUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanorio.wifimap.R;

public class AdvertisementActivity extends BaseActivity implements VolleyResponseListener,View.OnClickListener{
	private ImageView imageview =null;
	private TextView title = null;
	private ImageView back =null;
	private ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advertisementactivity);
		// Makes this screen the shared HttpVolley listener; onSuccess acts only on responses
		// tagged AdvertisementActivity.
		HttpVolley.getIntance().setVolleyResponseListener(this);
		title = (TextView)findViewById(R.id.common_header_text_title);
		title.setText("详细介绍");
		back = (ImageView) findViewById(R.id.back_iv);
		back.setVisibility(View.VISIBLE);
		// The back icon is made visible and given its image here; its tap handler is onClick
		// below.
		back.setBackgroundResource(R.drawable.rt_bk_03);
		back.setOnClickListener(this);
		
		imageview = (ImageView)findViewById(R.id.Advertisement_imageView);
		// The dialog is shown before the request is sent so it covers the whole load;
		// setCancelable lets the back key dismiss it if no reply arrives, since onFailure does
		// nothing.
		progressDialog = ProgressDialog.show(AdvertisementActivity.this, null, "加载中...", true);
		progressDialog.setCancelable(true);
		HttpVolley.getIntance().requestStringGet(UrlUtils.getAdvertisement(), Constant.URLTag.AdvertisementActivity, Request.Method.GET);
	}

	@Override
	public void onSuccess(ResponseObject object) {
		if (Constant.URLTag.AdvertisementActivity == object.getTag()) {
			String json = String.valueOf(object.getObject());
			AdvertisementBean advertisementBean = JSON.parseObject(json, AdvertisementBean.class);
			// Only the first entry of data is shown; a reply with none shows no image.
			if (advertisementBean.getData() != null && !advertisementBean.getData().isEmpty()) {
				String imageUrl = advertisementBean.getData().get(0).getAdvImg();
				System.out.println("lisx===广告图片url===="+imageUrl);
				ImageLoader.getInstance().displayImage(imageUrl,imageview);
			}
		}
		// Runs after every success callback, including ones carrying another tag, so any reply
		// reaching this listener dismisses the dialog.
		closeDialog();
	}

	@Override
	public void onFailure(VolleyError volleyError) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		}
	}
	/**
	 * The null and isShowing checks make a repeated call do nothing.
	 */
	private void closeDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

}
