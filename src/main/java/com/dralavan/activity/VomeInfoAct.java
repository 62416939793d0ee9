/*
 * Shows one gift voucher's details from a GiftCollectList passed in the launching intent under
 * "vomebean". Text fields are filled from the bean, with empty values shown as blank. The count is
 * remaining stock, and both money fields show the price in two-decimal form.
 */
package com.dralavan.activity;

import android.content.Intent;
import com.community.constants.Constant;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralavan.bean.GiftCollectList;
import com.community.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanorio.wifimap.R;

import java.text.DecimalFormat;

/**
 * 礼券详情
 * 
 */
public class VomeInfoAct extends BaseActivity{

	private GiftCollectList beanlist;
	private TextView tv_infoordersn;// 礼品券编号
	private ImageView image_o;
	private TextView order_infobname, order_infobcount, order_infobmoney, tv_je;

	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.vome_info_layout);

		initView();
	}

	private void initView() {
		setHeaderTitle("礼品券详情");
		registerOnBack();

		Intent intent = getIntent();
		// getExtras() must be non-null and carry a GiftCollectList under "vomebean"; this screen
		// has no other data source.
		beanlist = (GiftCollectList) (intent.getExtras().getSerializable("vomebean"));// 获取传过来的GiftCollectList

		tv_infoordersn = (TextView) findViewById(R.id.tv_infovomesn);
		image_o = (ImageView) findViewById(R.id.image_vome_imge);

		order_infobname = (TextView) findViewById(R.id.order_vomebname); // 礼品卷name
		order_infobcount = (TextView) findViewById(R.id.order_vomebcount); // 礼品券数量
		order_infobmoney = (TextView) findViewById(R.id.order_vomebmoney); // 礼品券优惠价
		tv_je = (TextView) findViewById(R.id.tv_vome_je);// 支付金额

		mImageLoader = ImageLoader.getInstance();
		mOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.logo)
				.showImageForEmptyUri(R.drawable.logo).showImageOnFail(R.drawable.logo)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Both counts are parsed before the isEmpty check below; an empty count is taken as 0.
		int count_vome = TextUtils.isEmpty(beanlist.getStock()) ? 0 : Integer.valueOf(beanlist.getStock());
		int count_newvome = TextUtils.isEmpty(beanlist.getAllocatedStock()) ? 0 : Integer.valueOf(beanlist.getAllocatedStock());

		if (!TextUtils.isEmpty(beanlist.getSn())) {
			tv_infoordersn.setText(beanlist.getSn());
		} else {
			tv_infoordersn.setText("");
		}
		if (!TextUtils.isEmpty(beanlist.getTitle())) {
			order_infobname.setText(beanlist.getTitle());
		} else {
			order_infobname.setText("");
		}
		if (!TextUtils.isEmpty(beanlist.getStock())) {
			// Shows the stock still unallocated, e.g. stock "10" with allocatedStock "3" gives
			// "x7". A non-numeric count makes Integer.valueOf throw NumberFormatException.
			order_infobcount.setText("x" + String.valueOf(count_vome - count_newvome));
		} else {
			order_infobcount.setText("");
		}
		if (!TextUtils.isEmpty(beanlist.getPrice())) {
			order_infobmoney.setText("￥" + dformat(Double.valueOf(beanlist.getPrice())));
		} else {
			order_infobmoney.setText("");
		}
		// The paid amount shows the same price as the unit price, not a product of price and
		// count.
		if (!TextUtils.isEmpty(beanlist.getPrice())) {
			tv_je.setText("￥" + dformat(Double.valueOf(beanlist.getPrice())));
		} else {
			tv_je.setText("");
		}

		if (!TextUtils.isEmpty(beanlist.getImage())) {
			// Unlike the store photo, this image path goes under /quanorio on the host.
			mImageLoader.displayImage(Constant.SERVER_IP + beanlist.getImage(), image_o, mOptions);
		}
	
	

	}

	/******** 金额模式 *********/
	public String dformat(Double db) {

		// Always two decimals with at least one integer digit and no grouping, e.g. 3.5 gives
		// "3.50" and 0.5 gives "0.50".
		DecimalFormat df = new DecimalFormat("######0.00");
		return df.format(db);

	}

}
