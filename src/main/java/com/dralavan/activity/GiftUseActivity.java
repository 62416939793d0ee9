/*
 * Lets the user redeem a voucher for delivery by showing the voucher and collecting quantity, an
 * invoice choice and a delivery address, then posting them to the server. onCreate registers this
 * activity as the HttpVolley listener, initView picks the voucher source from the Intent extras,
 * and initData requests the member's saved address. onSuccess tells the two replies apart by tag:
 * the query reply fills the address fields through setData, and the save reply toasts the outcome.
 * Another address is picked through Activity_Addressmanagemet and comes back in onActivityResult,
 * and the submit button runs upData, which reads the form and posts it.
 */
package com.dralavan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.bean.BaseBean;
import com.dralavan.bean.GiftCollectList;
import com.dralavan.bean.GiftUse;
import com.dralavan.bean.GiftUseData;
import com.dralavan.bean.OrderResultBean;
import com.dralavan.bean.StrategyBeanD;
import com.community.base.BaseActivity;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.quanorio.wifimap.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼券使用页面
 */
public class GiftUseActivity extends BaseActivity implements
		VolleyResponseListener, View.OnClickListener {
	private static final String TAG = "GiftUseActivity";
	/**
	 * Static, so it keeps its value across instances of this activity; it is compared with the two
	 * Constant source values in initView.
	 */
	private static String FromType;// 来源类型（带 bean 时为102，带订单时为101）
	private TextView tv_usegift_name;
	private ImageView image_usegift_item;
	private TextView tv_usegift_money;
	private StrategyBeanD resultList;
	private OrderResultBean orderList;
	private TextView tv_usevome_count;
	private ImageLoader mImageLoader;
	private DisplayImageOptions options;
	private TextView ed_goods_cname;
	private TextView ed_usevome_call;
	private TextView toaddress_vome;
	private Button add_vome;
	private Button bured_vome;
	/**
	 * Working count, reparsed from tv_usevome_count on every plus or minus press.
	 */
	private int number;
	private RelativeLayout rela_fp;
	private ImageView usegift_s;
	private EditText fp_write;
	private CheckBox cb_Box;
	private RelativeLayout relative_towriteaddress;
	/**
	 * Both values are copied from Constant once when the activity instance is constructed, so
	 * later changes to Constant are not seen here.
	 */
	private int member = Constant.id;// 用户ID
	private String token = Constant.token;// 用户token
	private String orderItemId;// 商品id
	/**
	 * Null until a plus or minus press; upData then sends "1" instead.
	 */
	private String quantity;// 购物数量
	private String isInvoice = "0";// 是否开发票（0为不开，1为开）
	private String invoiceTitle;// 发票抬头
	/**
	 * Replaced wholesale by the query reply; only its first entry is ever displayed.
	 */
	List<GiftUseData> initlist = new ArrayList<GiftUseData>();
	private String consignee;// 收货人
	private String phone;// 联系电话
	private String address;// 收货地址
	GiftCollectList info;
	private Button button_address_submit;
	private TextView kd;
	private String shippingMethodName;//快递信息
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.giftuse_layout);
		// The reply to initData's request is delivered through this registration, so it comes
		// before initData.
		HttpVolley.getIntance().setVolleyResponseListener(this);// 监听器
		initView();
		initData();
	}

	private void initView() {
		setHeaderTitle("礼券使用");
		registerOnBack();
		tv_usegift_name = (TextView) findViewById(R.id.tv_usegift_name);
		image_usegift_item = (ImageView) findViewById(R.id.image_usegift_item);
		tv_usegift_money = (TextView) findViewById(R.id.tv_usegift_money);
		mImageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.logo) // 在ImageView加载过程中显示图片
				.showImageOnFail(R.drawable.logo) // image加载失败
				.showImageForEmptyUri(R.drawable.logo) // image连接地址为空时
				.cacheInMemory() // 加载图片时会在内存中加载缓存
				.cacheOnDisc() // 加载图片时会在磁盘中加载缓存
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new SimpleBitmapDisplayer())
				.build();
		ed_goods_cname = (TextView) findViewById(R.id.ed_goods_cname);
		ed_usevome_call = (TextView) findViewById(R.id.ed_usevome_call);
		toaddress_vome = (TextView) findViewById(R.id.toaddress_vome);
		tv_usevome_count = (TextView) findViewById(R.id.tv_usevome_count);
		rela_fp = (RelativeLayout) findViewById(R.id.rela_fp);
		fp_write = (EditText) findViewById(R.id.fp_write);
		bured_vome = (Button) findViewById(R.id.bured_vome);
		add_vome = (Button) findViewById(R.id.add_vome);
		bured_vome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				number = Integer.parseInt((tv_usevome_count.getText()
						.toString()));
				// Minus stops at 1: from "3" it gives "2", and from "1" nothing changes and
				// quantity is not updated.
				if (number != 1) {
					number = number - 1;
					tv_usevome_count.setText(number + "");
					quantity = tv_usevome_count.getText().toString().trim();
				}
			}
		});
		add_vome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				number = Integer.parseInt((tv_usevome_count.getText()
						.toString()));
				// Plus has no upper bound; the count text is the only store, so quantity is
				// refreshed from it.
				number = number + 1;
				tv_usevome_count.setText(number + "");
				quantity = tv_usevome_count.getText().toString().trim();

			}
		});
		relative_towriteaddress = (RelativeLayout) findViewById(R.id.relative_towriteaddress);
		cb_Box = (CheckBox) findViewById(R.id.cb_usegift_button);
		Intent intent = getIntent();
		// A "bean" extra makes this a GiftCollectList voucher with a QR code, and the other branch
		// takes an OrderResultBean. The QR ImageView is looked up only in the bean branch, and
		// Picasso fills it there.
		if (intent.hasExtra("bean")) {
			FromType = Constant.GiftUseActivity_other;
			info = (GiftCollectList) intent.getExtras().getSerializable("bean");
			usegift_s = (ImageView) findViewById(R.id.usegift_s);

		} else if (intent.hasExtra("UseConpon1")) {
			FromType = Constant.GiftUseActivity_order;
			orderList = (OrderResultBean) intent.getExtras().getSerializable(
					"UseConpon");
		}
		if (FromType.equals(Constant.GiftUseActivity_other)) {
			mImageLoader.displayImage(Constant.SERVER_IP + info.getImage(),
					image_usegift_item, options);
			Log.e("二维码地址是：", Constant.SERVER_IP + info.getImage());
			tv_usegift_name.setText(info.getTitle());
			// Price text must parse as a double; e.g. "50" shows "￥50.00".
			double price = Double.valueOf(info.getPrice());
			tv_usegift_money.setText("￥" + String.format("%.2f", price));
			orderItemId = info.getId();

			Log.e("222222222222222222", Constant.SERVER_IP + info.getQrcode());
			Picasso.with(this).load(Constant.SERVER_IP + info.getQrcode())
					.into(usegift_s);

		} else if (FromType == Constant.GiftUseActivity_order) {
			// The thumbnail is skipped when it is empty or the literal text "null", leaving the
			// image as the layout set it.
			if (!TextUtils.isEmpty(orderList.getThumbnail())
					&& !"null".equals(orderList.getThumbnail())) {
				ImageLoader.getInstance().displayImage(
						Constant.SERVER_IP + orderList.getThumbnail(),
						image_usegift_item, options);
			}
			tv_usegift_name.setText(orderList.getVouchersName());
			double price = Double.valueOf(orderList.getPrice());
			tv_usegift_money.setText("￥" + String.format("%.2f", price));
			// In either source orderItemId is what upData sends as productId.
			orderItemId = orderList.getVouchers();
		}

		cb_Box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Showing rela_fp reveals the title field; unchecking clears the title so no
				// earlier title is sent.
				if (isChecked == true) {
					isInvoice = "1";
					rela_fp.setVisibility(View.VISIBLE);
					invoiceTitle = fp_write.getText().toString().trim();
				} else {
					isInvoice = "0";
					rela_fp.setVisibility(View.GONE);
					invoiceTitle = "";
				}
			}
		});
		button_address_submit = (Button) findViewById(R.id.button_address_submit);
		button_address_submit.setOnClickListener(this);
		relative_towriteaddress.setOnClickListener(this);
		kd=(TextView) findViewById(R.id.kd);
	}

	private void initData() {
		// GET for the member's saved receiving data; the reply arrives in onSuccess under
		// GiftUseActivity_query.
		HttpVolley.getIntance().requestStringGet(
				UrlUtils.getQueryGoods(member), Constant.URLTag.GiftUseActivity_query, 0);

	}

	/**
	 * Requires initlist to hold at least one entry, which onSuccess checks before calling. Empty
	 * fields are written as "" so earlier text is replaced.
	 */
	private void setData() {
		if (!TextUtils.isEmpty(initlist.get(0).getConsignee())) {
			ed_goods_cname.setText(initlist.get(0).getConsignee());
		} else {
			ed_goods_cname.setText("");
		}
		if (!TextUtils.isEmpty(initlist.get(0).getPhone())) {
			ed_usevome_call.setText(initlist.get(0).getPhone());
		} else {
			ed_usevome_call.setText("");
		}
		if (!TextUtils.isEmpty(initlist.get(0).getAddress())) {
			toaddress_vome.setText(initlist.get(0).getAddress());
		} else {
			toaddress_vome.setText("");
		}
	}

	/**
	 * Sends the text currently on screen, so whatever setData or onActivityResult last put in the
	 * fields is what gets posted.
	 */
	private void upData() {
		address = toaddress_vome.getText().toString().trim();
		consignee = ed_goods_cname.getText().toString().trim();
		phone = ed_usevome_call.getText().toString().trim();
		shippingMethodName=kd.getText().toString().trim();
		// 发票抬头在勾选后才填写，提交时重新读取
		if ("1".equals(isInvoice)) {
			invoiceTitle = fp_write.getText().toString().trim();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("member", "" + member);
		map.put("consignee", consignee);
		map.put("phone", phone);
		map.put("address", address);
		map.put("isInvoice", isInvoice);
		map.put("productId", orderItemId);
		map.put("token", token);
		// A missing quantity, invoice title or shipping name becomes "1", "" and "", so every key
		// is always present.
		if (!TextUtils.isEmpty(quantity)) {
			map.put("quantity", quantity);
		} else {
			map.put("quantity", "1");
		}
		if (!TextUtils.isEmpty(invoiceTitle)) {
			map.put("invoiceTitle", invoiceTitle);
		} else {
			map.put("invoiceTitle", "");
		}
		if(!TextUtils.isEmpty(shippingMethodName)){
			map.put("shippingMethodName", shippingMethodName);
		}else{
			map.put("shippingMethodName","");
		}
		Log.e(TAG, "参数是" + member + "," + consignee + "," + phone + ","
				+ address + "," + isInvoice + "," + orderItemId);
		HttpVolley.getIntance().setVolleyResponseListener(this);// 选地址后监听器在地址页面
		HttpVolley.getIntance().requestStringPost(
				UrlUtils.postReceiveSave(), map, Constant.URLTag.GiftUseActivity_upadate, 0);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// back without a pick brings no data, and the address stays as it was
			if (data == null) {
				break;
			}
			// The address page returns a StrategyBeanD under "tome"; only the presence of data is
			// tested, not resultCode.
			resultList = (StrategyBeanD) data.getExtras().getSerializable(
					"tome");
			if (!TextUtils.isEmpty(resultList.getConsignee())) {
				ed_goods_cname.setText(resultList.getConsignee());
			} else {
				ed_goods_cname.setText("");
			}
			if (!TextUtils.isEmpty(resultList.getPhone())) {
				ed_usevome_call.setText(resultList.getPhone());
			} else {
				ed_usevome_call.setText("");
			}
			if (!TextUtils.isEmpty(resultList.getAddress())) {
				// The area name is prefixed to the street address, but only when the address part
				// is non-empty.
				toaddress_vome.setText(resultList.getAreaName()+resultList.getAddress());
			} else {
				toaddress_vome.setText("");
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSuccess(ResponseObject object) {
		// Tags tell the two requests apart because both replies arrive through this one listener.
		if (Constant.URLTag.GiftUseActivity_query == object.getTag()) {
			String string = String.valueOf(object.getObject());
			GiftUse giftuse = JSON.parseObject(string, GiftUse.class);
			initlist = giftuse.getData();
			if (initlist.size() > 0) {
				setData();
			}
		}
		if (Constant.URLTag.GiftUseActivity_upadate == object.getTag()) {
			String str = String.valueOf(object.getObject());
			BaseBean baseBean = JSON.parseObject(str, BaseBean.class);
			// Code "200" means success; any other code shows the server's msg.
			if (baseBean.getCode().equals("200")) {
				ToastUtils.makeTextLong(GiftUseActivity.this, "提交成功");
			} else {
				ToastUtils.makeTextLong(GiftUseActivity.this, baseBean.getMsg());
			}
		}
	}

	@Override
	public void onFailure(VolleyError volleyError) {
		System.out.println("lisx=====使用提交=====" + volleyError);
		Toast.makeText(getApplicationContext(), "数据请求失败111！",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relative_towriteaddress:
			// 跳转到地址管理页面选择收货地址
			Intent intent1 = new Intent();
			// Type 1000 is passed to the address page, and request code 1 matches the case handled
			// in onActivityResult.
			intent1.putExtra("type", 1000);
			intent1.setClass(GiftUseActivity.this, Activity_Addressmanagemet.class);
			startActivityForResult(intent1, 1);
			break;
			
		case R.id.button_address_submit:
			upData();
			break;
		}
	}
}
