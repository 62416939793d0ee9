/*
 * Shows the merchant's own shop page: it binds the views, then asks the server for this merchant's
 * record and fills in the shop name and logo from the reply. initView must run before initData,
 * because it registers this activity as the HttpVolley response listener and builds mImageLoader
 * and options, and onSuccess needs all of these when the reply arrives. The only shared state is
 * Constant.id and Constant.token, which must already be set elsewhere before this screen opens.
 * Taps on four rows and the settings icon open other screens and do not change this page.
 */
package com.dralavan.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.bean.ShopStoreMegQueryMerchan;
import com.dralavan.bean.ShopStoreMegQueryMerchanBean;
import com.community.base.BaseActivity;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.JumperUtils;
import com.community.util.UrlUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.quanorio.wifimap.R;

public class Ddcenter_myshop extends BaseActivity implements View.OnClickListener,VolleyResponseListener {
	
	private TextView title_textview_name;
	private ImageView com_my_set;
	
	private TextView shop_name;
	private ImageView shop_logo; 
	private TextView shop_totalcommission;
	private TextView shop_nowcommission;
	private TextView shop_distributionteam;
	private TextView shop_fanteam; 
	private TextView shop_joininfo;
	private TextView shop_myorder;
	private TextView shop_agentorder;
	private TextView shop_pendingorders;
	private TextView shop_incomestatistics;
	private TextView shop_materiallibrary;
	
	/**
	 * Built once in initView and reused for every logo load; the app logo drawable stands in while
	 * the image loads, when the URI is empty and when loading fails.
	 */
	private DisplayImageOptions options;
	private ImageLoader mImageLoader;
	
	private ShopStoreMegQueryMerchan shopStoreMegQueryMerchan;
	/**
	 * Holds the data part of the most recent merchant reply; it stays null until onSuccess gets a
	 * reply with data.
	 */
	private ShopStoreMegQueryMerchanBean shopStoreMegQueryMerchanBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.distribution_myshop);
		// Views, the listener and the image options come first, so the request sent in initData
		// can never reach onSuccess before shop_name, shop_logo and options exist.
		initView();
		initData();
	}

	private void initView() {
		// Sends HttpVolley replies to this activity's onSuccess and onFailure; it is set before
		// initData sends any request.
		HttpVolley.getIntance().setVolleyResponseListener(this);
		title_textview_name=(TextView) findViewById(R.id.title_textview_name);
		title_textview_name.setText("我的小店");
		com_my_set=(ImageView) findViewById(R.id.com_my_set);
		com_my_set.setOnClickListener(this);
		
		shop_name=(TextView) findViewById(R.id.shop_name);
		shop_logo=(ImageView) findViewById(R.id.shop_logo);
		shop_totalcommission=(TextView) findViewById(R.id.shop_totalcommission);
		shop_nowcommission=(TextView) findViewById(R.id.shop_nowcommission);
		shop_distributionteam=(TextView) findViewById(R.id.shop_distributionteam);
		shop_distributionteam.setOnClickListener(this);
		shop_fanteam=(TextView) findViewById(R.id.shop_fanteam);
		shop_fanteam.setOnClickListener(this);
		shop_joininfo=(TextView) findViewById(R.id.shop_joininfo);
		shop_joininfo.setOnClickListener(this);
		shop_myorder=(TextView) findViewById(R.id.shop_myorder);
		shop_agentorder=(TextView) findViewById(R.id.shop_agentorder);
		shop_pendingorders=(TextView) findViewById(R.id.shop_pendingorders);
		shop_incomestatistics=(TextView) findViewById(R.id.shop_incomestatistics);
		shop_incomestatistics.setOnClickListener(this);
		shop_materiallibrary=(TextView) findViewById(R.id.shop_materiallibrary);
		
		//加载图片动态配制
		mImageLoader = ImageLoader.getInstance();
		// IN_SAMPLE_POWER_OF_2 decodes at a size reduced by a power of two, so a 1024 px photo
		// shown in a 200 px view is decoded at 256 px; ARGB_8888 keeps 4 bytes per pixel.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.logo) // 	设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.logo)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.logo)// 	设置图片加载或解码过程中发生错误显示的图片	
				.cacheInMemory() // 	设置下载的图片是否缓存在内存中
				.cacheOnDisc() // 	设置下载的图片是否缓存在SD卡中
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new SimpleBitmapDisplayer()) // 	还可以设置图片圆角显示RoundedBitmapDisplayer(int roundPixels)
				.build();// 	构建完成
	}
	
	private void initData(){
		int merchantId=Constant.id;
		String token=Constant.token;
		// The tag lets onSuccess pick out this reply from others that reach the same shared
		// listener.
		HttpVolley.getIntance().requestStringGet(
				UrlUtils.getQueryMerchantinfoById(merchantId,token), Constant.URLTag.ShopStoreMessage_querymerchantin, 0);

		
	}

	@Override
	public void onClick(View v) {
		// Only the views given this listener in initView reach here; the order, pending order and
		// material rows have no listener, so tapping them does nothing.
		switch (v.getId()) {
			case R.id.shop_distributionteam://我的分销团队
				JumperUtils.JumpTo(Ddcenter_myshop.this,DistributionteamActivity.class);
				break;
				
			case R.id.shop_fanteam://我的订货群
				JumperUtils.JumpTo(Ddcenter_myshop.this,DistributionteamfansActivity.class);
				break;
				
			case R.id.shop_joininfo://加入我们
				JumperUtils.JumpTo(Ddcenter_myshop.this,JoinUsAct.class);
				break;
				
			case R.id.shop_incomestatistics://小店收益统计
				JumperUtils.JumpTo(Ddcenter_myshop.this,IncomestatisticsActivity.class);
				break;
			case R.id.com_my_set://设置
				JumperUtils.JumpTo(Ddcenter_myshop.this,ShopStoreMessage.class);
				break;

			default:
				break;
		}
		
	}

	@Override
	public void onSuccess(ResponseObject obj) {
		// A reply with any other tag is ignored, so the page keeps its layout defaults.
		if (Constant.URLTag.ShopStoreMessage_querymerchantin == obj.getTag()) {// 获取门店信息
			String merchanListm = String.valueOf(obj.getObject());
			ShopStoreMegQueryMerchan shopStoreMegQueryMerchan=JSON.parseObject(merchanListm, ShopStoreMegQueryMerchan.class);
			// A reply whose data part is null leaves the name and logo unchanged.
			shopStoreMegQueryMerchanBean=shopStoreMegQueryMerchan.getData();
			if(shopStoreMegQueryMerchanBean!=null){
				// A null or empty name shows an empty label; any other name is trimmed, so "  Shop
				// A " shows as "Shop A".
				if (TextUtils.isEmpty(shopStoreMegQueryMerchanBean.getShopName())) {
					shop_name.setText("");
				} else {
					shop_name.setText(shopStoreMegQueryMerchanBean.getShopName().toString().trim());
				}
				// The logo URL is Constant.Image_ip followed by the photo path from the reply.
				mImageLoader.displayImage(Constant.Image_ip+shopStoreMegQueryMerchanBean.getShopPhoto(), shop_logo, options);
			}
		}
	}

	/**
	 * Failures are silent: the name and logo keep whatever the layout shows.
	 */
	@Override
	public void onFailure(VolleyError error) {
		
	}

	

}
