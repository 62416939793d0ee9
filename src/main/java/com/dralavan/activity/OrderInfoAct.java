/*
 * Shows one order's details from a serializable bean passed in the launching intent under the key
 * "bean". initView reads the bean and binds the order number, name, count and price. It formats
 * the price to two decimals with a currency sign for both the item price and the total. If a
 * thumbnail path is present, it loads it from the server address through the shared image loader.
 * Empty fields are set to blank text.
 */
package com.dralavan.activity;

import android.content.Intent;
import com.community.constants.Constant;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralavan.bean.OrderResultBean;
import com.community.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanorio.wifimap.R;

import java.text.DecimalFormat;

public class OrderInfoAct extends BaseActivity {

	private TextView tv_infoordersn;
	private ImageView image_o;
	private TextView order_infobname;
	private TextView order_infobcount;
	private TextView order_infobmoney;
	private TextView tv_je;

	private ImageLoader mImageLoader;
	/**
	 * 默认的配置
	 */
	private DisplayImageOptions mOptions;

	private OrderResultBean beanlist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_info_layout);
		initView();
	}

	private void initView() {
		setHeaderTitle("订单详情");
		registerOnBack();
		
		Intent intent = getIntent();
		// Precondition: the intent must carry extras holding the bean; with no extras or no bean,
		// the reads below throw before any view is filled.
		beanlist = (OrderResultBean) intent.getExtras().getSerializable("bean");

		tv_infoordersn = (TextView) findViewById(R.id.tv_infoordersn);
		image_o = (ImageView) findViewById(R.id.image_o);
		order_infobname = (TextView) findViewById(R.id.order_infobname);
		order_infobcount = (TextView) findViewById(R.id.order_infobcount);
		order_infobmoney = (TextView) findViewById(R.id.order_infobmoney);
		tv_je = (TextView) findViewById(R.id.tv_je);

		mImageLoader = ImageLoader.getInstance();
		// The logo image shows while loading, for an empty URI and on failure; RGB_565 stores two
		// bytes per pixel and keeps no alpha.
		mOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.logo)
				.showImageForEmptyUri(R.drawable.logo)
				.showImageOnFail(R.drawable.logo).bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		if (!TextUtils.isEmpty(beanlist.getSn())) {
			tv_infoordersn.setText(beanlist.getSn());
		} else {
			tv_infoordersn.setText("");
		}
		if (!TextUtils.isEmpty(beanlist.getVouchersName())) {
			order_infobname.setText(beanlist.getVouchersName());
		} else {
			order_infobname.setText("");
		}
		if (!TextUtils.isEmpty(beanlist.getQuantity())) {
			order_infobcount.setText("x" + beanlist.getQuantity());
		} else {
			order_infobcount.setText("");
		}

		// The price string is parsed with Double.valueOf, so it must be numeric text; for example
		// "12.5" is shown as ￥12.50.
		if (!TextUtils.isEmpty(beanlist.getPrice())) {
			order_infobmoney.setText("￥"+dformat(Double.valueOf(beanlist.getPrice())));
		} else {
			order_infobmoney.setText("");
		}
		
		if (!TextUtils.isEmpty(beanlist.getPrice())) {
			tv_je.setText("￥" + dformat(Double.valueOf(beanlist.getPrice())));
		} else {
			tv_je.setText("");
		}
		
		// When there is no thumbnail path, no load starts and the view keeps the image from its
		// layout.
		if (!TextUtils.isEmpty(beanlist.getThumbnail())) {
			mImageLoader.displayImage(Constant.SERVER_IP+beanlist.getThumbnail(), image_o,
					mOptions);
		}
	}
	
	public String dformat(Double value){
		// The pattern always gives two decimals and at least one integer digit: 0.5 becomes 0.50
		// and 1234.567 becomes 1234.57.
		DecimalFormat df =new DecimalFormat("######0.00");
		return df.format(value);
	}

}
