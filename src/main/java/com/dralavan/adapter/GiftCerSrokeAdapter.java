/*
 * Shows the user's gift vouchers as list rows and lets each one be listed for sale, given away or
 * sold offline, then shared. getView binds a row's title, cost price, stock and image, and wires
 * its buttons: while stock is positive, three of them open the listing, give or sale popup. Each
 * popup stores the chosen item's id, quantity, price and share link in adapter fields; its confirm
 * button comes back through onClick to groundData, giveData or saleData, which post through the
 * HttpVolley singleton with this adapter as listener. onSuccess dispatches on the request tag, and
 * a successful give or sale opens a share dialog whose entries send an SMS, a WeChat message or a
 * QQ share built from those same fields. Because all popups write the same fields, opening a later
 * popup overwrites what an earlier one stored.
 */
package com.dralavan.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.activity.CreateGiftPackageActivity;
import com.dralavan.activity.GiftUseActivity;
import com.dralavan.bean.GiftCerSroke;
import com.dralavan.bean.GiftCerstroBean;
import com.dralavan.bean.GiftCerstroData;
import com.dralavan.bean.GiftCollectList;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.BaseUiListener;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.quanorio.wifimap.R;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is the click listener for every confirm, cancel and share button and the response
 * listener for the four request tags handled in onSuccess; row-level buttons use anonymous
 * listeners instead.
 */
public class GiftCerSrokeAdapter extends BaseAdapter implements
		OnClickListener, VolleyResponseListener {

	private static final String TAG = GiftCerSrokeAdapter.class.getSimpleName();

	/**
	 * The constructor replaces this list with the caller's own reference, so the caller's later
	 * edits show up once the adapter is notified of a data change.
	 */
	private List<GiftCollectList> list = new ArrayList<GiftCollectList>();
	private Context context;
	private LayoutInflater inflater;
	private Handler handler;
	private  final static  int  IO_BUFFER_SIZE=0;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	DisplayMetrics dm;
	/**
	 * Every popup is created 50 pixels narrower than this screen width.
	 */
	int mScreenWidth;
	RelativeLayout relative_share_one,
			relative_share_two,
			relative_share_three;
	private AlertDialog.Builder builder;
	TextView count;
	int flag;
	/**
	 * Shared by the give and sale stepper handlers, which reparse the count text into it on each
	 * press.
	 */
	int number;
	String mobile,popname;
	String member, vouchers, quantity_sale;

	/**
	 * mobile_giveout is the phone number the SMS, WeChat and QQ shares use; giveData and saleData
	 * both write it.
	 */
	String mobile_giveout, quantity_giveout,vouchersId;
	/**
	 * productId is set by the listing and give popups; orderItemId stays empty and is posted as an
	 * empty string by groundData.
	 */
	private String merchantId, productId, orderItemId = "", price, nucount;
	private String token = Constant.token;
	GiftCerstroData givedata;
	private Bitmap thumbBmp;

	PopupWindow popupWindows,
				givePopWindow,
				salePopWindow;
	private Dialog dialog;
	Button button_left_itempopu, button_right_itempopu, button_right_cancle,
			button_left_ensure;
	EditText edit_pooitemprice,
			edit_pooitemphone;
	TextView textview_pooitemname;
	/**
	 * Quantity posted by groundData; it starts at the available count when the listing popup opens
	 * and follows its stepper.
	 */
	private int quantity_out;

	Button pop_givegift_cancle,
			pop_givegift_ensure,
			pop_givegift_buredue,
			pop_givegift_buadd;
	TextView pop_givegift_gname,
			pop_givegift_count;

	Button	pop_salegift_buadd,
			pop_salegift_buredue;
	TextView pop_salegift_gname,
			pop_salegift_count;
	EditText pop_salegift_phone,
			pop_salegift_price;
	Button pop_salegift_ensure,
			pop_salegift_cancle;
	PopupWindow sharePopupWindow;
	private GiftCerSroke giftCerSroke;




	private ViewGroup parentTemp;
	private IWXAPI api;
	private Tencent mTencent;
	/**
	 * The item that the QQ share takes its title and image from, and the WeChat share its title.
	 */
	private GiftCollectList tempBean;
	private String goodsName;
	private String imagepath;
	private String goodsN;
	private String url;

	private String smsContent;

	private String receiverMobile;

	/**
	 * The context is cast to Activity here and in the QQ share, so passing any other kind of
	 * Context fails with a ClassCastException.
	 */
	public GiftCerSrokeAdapter(Context context, List<GiftCollectList> list,
			IWXAPI iwapi, Tencent temTencent, Handler handler) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
		this.handler = handler;

		imageLoader = ImageLoader.getInstance();
		// Options shared by all rows: the logo is shown while loading, for an empty URI and on
		// failure; images are cached in memory and on disc and downsampled by powers of two.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.logo)
				.showImageForEmptyUri(R.drawable.logo)
				.showImageOnFail(R.drawable.logo)
				.cacheInMemory()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new SimpleBitmapDisplayer())
				.build();

		// Screen metrics are read once here, so a later rotation does not change the popup width.
		dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth=dm.widthPixels;

		this.api = iwapi;
		this.mTencent = temTencent;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		parentTemp = parent;
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.cersrokefragment_item, null);
			viewHolder.image_cersroke = (ImageView) convertView
					.findViewById(R.id.image_cersroke_item);
			viewHolder.tv_cersroke_name = (TextView) convertView
					.findViewById(R.id.tv_cersroke_name);
			viewHolder.tv_cersroke_type = (TextView) convertView
					.findViewById(R.id.tv_cersroke_type);
			viewHolder.tv_cersroke_null = (TextView) convertView
					.findViewById(R.id.tv_cersroke_null);
			viewHolder.tv_cersroke_count = (TextView) convertView
					.findViewById(R.id.tv_cersroke_count);
			viewHolder.tv_cersroke_money = (TextView) convertView
					.findViewById(R.id.tv_cersroke_money);
			viewHolder.tv_cersroke_one = (TextView) convertView
					.findViewById(R.id.tv_cersroke_one);
			viewHolder.tv_cersroke_two = (TextView) convertView
					.findViewById(R.id.tv_cersroke_two);
			viewHolder.tv_cersroke_three = (TextView) convertView
					.findViewById(R.id.tv_cersroke_three);
			viewHolder.tv_cersroke_foure = (TextView) convertView
					.findViewById(R.id.tv_cersroke_foure);
			viewHolder.tv_cersroke_zero = (TextView) convertView
					.findViewById(R.id.tv_cersroke_zero);
			viewHolder.tv_cersroke_z = (TextView) convertView
					.findViewById(R.id.tv_cersroke_z);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final GiftCollectList bean = list.get(position);
		if (!TextUtils.isEmpty(bean.getTitle())) {
			viewHolder.tv_cersroke_name.setText(bean.getTitle());
			// popname keeps the title of the row bound most recently, not of any particular
			// clicked row.
			popname = viewHolder.tv_cersroke_name.getText().toString();
		} else {
			viewHolder.tv_cersroke_name.setText("");
		}

		if (!TextUtils.isEmpty(bean.getCostPrice())) {
			// Double.valueOf throws NumberFormatException for non-numeric text; for "12.5" the row
			// shows "￥12.50".
			double costPrice = Double.valueOf(bean.getCostPrice());
			viewHolder.tv_cersroke_money.setText("￥"+String.format("%.2f", costPrice));
		} else {
			viewHolder.tv_cersroke_money.setText("");
		}

		if (!TextUtils.isEmpty(bean.getStock())) {
			// Integer.valueOf throws for non-integer text; stock 5 shows "x5", while 0 or a
			// negative value shows "0" and turns the use, list, give and sell buttons into
			// out-of-stock toasts.
			int stock = Integer.valueOf(bean.getStock());
			if (stock <= 0) {
				viewHolder.tv_cersroke_count.setText("0");
				viewHolder.tv_cersroke_zero.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						ToastUtils.makeTextLong(context, "库存缺货，请选择其他礼券使用");
					}
				});
				viewHolder.tv_cersroke_two.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						ToastUtils.makeTextLong(context, "库存缺货，请选择其他礼券上架");
					}
				});
				viewHolder.tv_cersroke_three.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						ToastUtils.makeTextLong(context, "库存缺货，请选择其他礼券赠送");
					}
				});
				viewHolder.tv_cersroke_foure.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ToastUtils.makeTextLong(context,"库存缺货，请选择其他礼券出售");
					}
				});

			} else
				if (stock > 0) {
					viewHolder.tv_cersroke_count.setText("x"+String.valueOf(stock));
					viewHolder.tv_cersroke_zero.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							// The item is looked up by position when the click happens, not from
							// the bean captured when the row was bound.
							bundle.putSerializable("bean", list.get(position));
							intent.putExtras(bundle);
							intent.setClass(context, GiftUseActivity.class);
							context.startActivity(intent);
							Log.e("你是点击postion",""+list.get(position).getTitle());
						}
					});
					viewHolder.tv_cersroke_two.setOnClickListener(new OnClickListener() {
						@Override

						public void onClick(View v) {
								initPopwindow(v,position);

						}
					});

					viewHolder.tv_cersroke_three.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							givePopwindows(v,position);
						}
					});
					viewHolder.tv_cersroke_foure.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							salePopwindow(v,position);

						}
					});
				}
		} else {
			viewHolder.tv_cersroke_count.setText("");
			// With empty stock the four buttons take no click, and a reused row drops the earlier
			// item's.
			viewHolder.tv_cersroke_zero.setOnClickListener(null);
			viewHolder.tv_cersroke_two.setOnClickListener(null);
			viewHolder.tv_cersroke_three.setOnClickListener(null);
			viewHolder.tv_cersroke_foure.setOnClickListener(null);
		}

		// The stored image path is relative and is prefixed with the server address.
		if (!TextUtils.isEmpty(bean.getImage())) {
			imageLoader.displayImage(Constant.SERVER_IP+bean.getImage(),
				viewHolder.image_cersroke, options);
		} else {
			// A reused row drops a load still pending and shows the logo, as the options do for an
			// empty path.
			imageLoader.cancelDisplayTask(viewHolder.image_cersroke);
			viewHolder.image_cersroke.setImageResource(R.drawable.logo);
		}

		// This button opens CreateGiftPackageActivity with the item regardless of stock.
		viewHolder.tv_cersroke_one.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("bean", list.get(position));
				intent.putExtras(bundle);
				intent.setClass(context, CreateGiftPackageActivity.class);
				context.startActivity(intent);
			}
		});
		// This button only shows a fixed short toast.
		viewHolder.tv_cersroke_z.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtils.makeTextShort(context, "正在开发中");
			}
		});

		return convertView;
	}

	/**
	 * Builds the listing popup: the title, the cost price formatted to two decimals and an
	 * available count of stock minus allocated stock, e.g. stock 10 with 3 allocated shows 7.
	 */
	protected void initPopwindow(View v,final int position) {
		View view = inflater.inflate(R.layout.giftcersroke_adapter_popuwindon, null);
		// The popup is focusable so its EditText can take input, and it is centred in the window
		// of the clicked button's parent.
		popupWindows = new PopupWindow(view,mScreenWidth - 50,	LayoutParams.WRAP_CONTENT,true);
		// A background drawable is set so outside touches and the back key can dismiss the popup
		// on older platform versions.
		popupWindows.setBackgroundDrawable(new BitmapDrawable());
		popupWindows.setOutsideTouchable(true);
		popupWindows.setFocusable(true);
		popupWindows.showAtLocation((View)v.getParent(), Gravity.CENTER, 0, 0);

		textview_pooitemname = (TextView) view.findViewById(R.id.text_pooitemname);
		textview_pooitemname.setText(list.get(position).getTitle().trim());
		double costPrice = Double.valueOf(list.get(position).getCostPrice());
		edit_pooitemprice = (EditText) view.findViewById(R.id.edit_pooitemprice);
		edit_pooitemprice.setText(String.format("%.2f", costPrice));
		int stock = Integer.valueOf(list.get(position).getStock());
		int allocatedStock = Integer.valueOf(list.get(position).getAllocatedStock());
		count = (TextView) view.findViewById(R.id.item_popuwind_count);
		count.setText(String.valueOf(stock-allocatedStock));

		button_left_itempopu = (Button) view.findViewById(R.id.button_left_itempopu);
		button_right_itempopu = (Button) view.findViewById(R.id.button_right_itempopu);
		button_left_ensure = (Button) view.findViewById(R.id.button_left_ensure);
		button_right_cancle = (Button) view.findViewById(R.id.button_right_cancle);
		button_left_itempopu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The decrement stops at zero: 2 becomes 1, 1 becomes 0, and 0 stays 0 without
				// touching quantity_out.
				int number = Integer.parseInt(count.getText().toString());
				if(number == 0){
					number=0;
				}else{
					number--;
					count.setText(number + "");
					quantity_out = Integer.parseInt(count.getText().toString().trim());
				}

			}
		});
		button_right_itempopu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The increment has no upper bound, so the quantity can be raised past the
				// available count.
				int number = Integer.parseInt(count.getText().toString());
				number++;
				count.setText(number + "");
				quantity_out = Integer.parseInt(count.getText().toString().trim());
			}
		});
		button_left_ensure.setOnClickListener(this);
		button_right_cancle.setOnClickListener(this);
		productId = list.get(position).getId();
		// quantity_out starts at the available count, so confirming without using the stepper
		// lists all of it.
		quantity_out = Integer.parseInt(count.getText().toString().trim());
		// groundData reads the price field again as the listing is confirmed, so an edited price
		// is what it sends.
		price = edit_pooitemprice.getText().toString().trim();
		merchantId = String.valueOf(Constant.id);
		token = Constant.token;
	}

	/**
	 * Builds the give popup; its count starts at whatever text the layout supplies, and its
	 * stepper writes into quantity_giveout.
	 */
	private void givePopwindows(View v,final int position) {
		View view = inflater.inflate(R.layout.gift_give_adapterpopwind, null);
		givePopWindow = new PopupWindow(view,mScreenWidth - 50,	LayoutParams.WRAP_CONTENT,true);
		givePopWindow.setBackgroundDrawable(new BitmapDrawable());
		givePopWindow.setOutsideTouchable(true);
		givePopWindow.setFocusable(true);
		givePopWindow.showAtLocation((View)v.getParent(), Gravity.CENTER, 0, 0);
		pop_givegift_gname = (TextView) view.findViewById(R.id.pop_givegift_gname);
		pop_givegift_gname.setText(list.get(position).getTitle().trim());
		pop_givegift_count = (TextView) view.findViewById(R.id.pop_givegift_count);
		pop_givegift_buredue = (Button) view.findViewById(R.id.pop_givegift_buredue);
		pop_givegift_buadd = (Button) view.findViewById(R.id.pop_givegift_buadd);
		edit_pooitemphone = (EditText) view.findViewById(R.id.edit_pooitemphone);
		pop_givegift_ensure = (Button) view.findViewById(R.id.pop_givegift_ensure);
		pop_givegift_cancle = (Button) view.findViewById(R.id.pop_givegift_cancle);
		pop_givegift_buredue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				number = Integer.parseInt(pop_givegift_count.getText().toString());
				if(number == 0){
					number=0;
				}else{
					number--;
					pop_givegift_count.setText(number + "");
					quantity_giveout = pop_givegift_count.getText().toString().trim();
				}
			}
		});
		pop_givegift_buadd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				number = Integer.parseInt(pop_givegift_count.getText().toString());
					number++;
					pop_givegift_count.setText(number + "");
					quantity_giveout = pop_givegift_count.getText().toString().trim();
			}
		});

		pop_givegift_ensure.setOnClickListener(this);
		pop_givegift_cancle.setOnClickListener(this);

		productId = list.get(position).getId();
		// tempBean is assigned here and in the sale popup, so the QQ and WeChat shares use the
		// item from the last give or sale popup that was opened.
		tempBean = list.get(position);
		// At open this field is normally empty; giveData reads the phone field again when it
		// runs, and the shares use that number.
		mobile_giveout = edit_pooitemphone.getText().toString().trim();
		quantity_giveout = pop_givegift_count.getText().toString().trim();
		merchantId = String.valueOf(Constant.id);
		token = Constant.token;
		// vouchersId and member go into the share link and the QQ target URL.
		vouchersId = list.get(position).getId();
		member = String.valueOf(Constant.id);
		goodsName = list.get(position).getTitle();
		// Share link for the voucher, e.g. vouchersId 12 and member 7 give SERVER_IP +
		// "/vouchers/queryVoucherById.jhtml?vouchersId=12&member=7".
		url = Constant.SERVER_IP + "/vouchers/queryVoucherById.jhtml?vouchersId="+vouchersId+"&member="+member;
		Log.e("6666666666666666666",url);

	}

	/**
	 * Builds the sale popup, prefilling the name and a two-decimal price when the item has them;
	 * its stepper writes into quantity_sale, and vouchers holds the id that saleData posts.
	 */
	private void salePopwindow(View v,final int position) {
		View view = inflater.inflate(R.layout.gift_sale_adapterpopwind, null);
		salePopWindow = new PopupWindow(view,mScreenWidth - 50,	LayoutParams.WRAP_CONTENT,true);
		salePopWindow.setBackgroundDrawable(new BitmapDrawable());
		salePopWindow.setOutsideTouchable(true);
		salePopWindow.setFocusable(true);
		salePopWindow.showAtLocation((View)v.getParent(), Gravity.CENTER, 0, 0);
		pop_salegift_gname = (TextView) view.findViewById(R.id.pop_salegift_gname);
		pop_salegift_count = (TextView) view.findViewById(R.id.pop_salegift_count);
		pop_salegift_buredue = (Button) view.findViewById(R.id.pop_salegift_buredue);
		pop_salegift_buadd = (Button) view.findViewById(R.id.pop_salegift_buadd);
		pop_salegift_phone = (EditText) view.findViewById(R.id.pop_salegift_phone);
		pop_salegift_price = (EditText) view.findViewById(R.id.pop_salegift_price);
		pop_salegift_ensure = (Button) view.findViewById(R.id.pop_salegift_ensure);
		pop_salegift_cancle = (Button) view.findViewById(R.id.pop_salegift_cancle);

		// With an empty list or a null item the name and price fields keep the layout's defaults.
		if (list != null && list.size() > 0) {
			if (list.get(position) != null) {

				if (!TextUtils.isEmpty(list.get(position).getName())) {
					pop_salegift_gname.setText(list.get(position).getName().trim());
				}
				if (!TextUtils.isEmpty(list.get(position).getPrice())) {
					double salePrice = Double.valueOf(list.get(position).getPrice());
					pop_salegift_price.setText(String.format("%.2f", salePrice));
				}
			}
		}


		pop_salegift_buredue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same stepper rule as the give popup: it stops at zero going down and has no
				// limit going up.
				number = Integer.parseInt(pop_salegift_count.getText().toString());
				if(number == 0){
					number=0;
				}else{
					number--;
					pop_salegift_count.setText(number + "");
					quantity_sale = pop_salegift_count.getText().toString().trim();
				}

			}
		});
		pop_salegift_buadd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				number = Integer.parseInt(pop_salegift_count.getText().toString());
				number++;
				pop_salegift_count.setText(number + "");
				quantity_sale = pop_salegift_count.getText().toString().trim();
			}
		});
		pop_salegift_ensure.setOnClickListener(this);
		pop_salegift_cancle.setOnClickListener(this);
		vouchers = list.get(position).getId();
		quantity_sale = pop_salegift_count.getText().toString().trim();
		// The price is read once here, before the user can edit the field.
		price = pop_salegift_price.getText().toString().trim();
		member = String.valueOf(Constant.id);
		token = Constant.token;
		vouchersId = list.get(position).getId();
		member = String.valueOf(Constant.id);
		tempBean = list.get(position);
		goodsName = list.get(position).getTitle();
		url = Constant.SERVER_IP + "/vouchers/queryVoucherById.jhtml?vouchersId="+vouchersId+"&member="+member;


	}

	/**
	 * Routes every confirm, cancel and share button by view id; the share ids belong to the layout
	 * used by dialogShare and showPopuWindows.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case  R.id.pop_givegift_ensure:
				giveData();
				break;
			case	R.id.pop_givegift_cancle:
				// Each cancel dismisses the popup field last assigned, which is the one currently
				// open.
				givePopWindow.dismiss();
				break;
			case	R.id.pop_salegift_ensure:
				saleData();
				break;
			case	R.id.pop_salegift_cancle:
				salePopWindow.dismiss();
				break;
			case	R.id.button_left_ensure:
				groundData();
				break;
			case	R.id.button_right_cancle:
				popupWindows.dismiss();
				break;
			// Each share entry closes the share dialog first, then sends.
			case	R.id.relative_share_three:
				dialog.dismiss();
				sendSMS();
				break ;
			case	R.id.relative_share_two:
				dialog.dismiss();
				sharedWx(flag);
				break ;
			case	R.id.relative_share_one:
				dialog.dismiss();
				// The QQ summary names the stored phone number and the item title; the target URL
				// is rebuilt here from vouchersId and member rather than read from url.
				String content = mobile_giveout+"赠送了礼券："+goodsName+"给您";
				String targetUrl = Constant.SERVER_IP + "/vouchers/queryVoucherById.jhtml?vouchersId="+vouchersId+"&member="+member;
				Bundle params=new Bundle();
				params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
				params.putString("title", tempBean.getName());
				params.putString("summary", content);
				params.putString("targetUrl", targetUrl);
				// The image URL, like the row image, is the server address plus the item's
				// relative image path.
				params.putString("imageUrl", Constant.SERVER_IP+tempBean.getImage());
				mTencent.shareToQQ((Activity) context, params, new BaseUiListener());
				break ;
			default:
				break;
		}
	}

	/**
	 * Registers this adapter as listener, then posts the number, a fixed text and the token; the
	 * reply comes back under the sendSMS tag.
	 */
	private void sendSMS() {
		HttpVolley.getIntance().setVolleyResponseListener(this);
		// The number is the last give's or sale's, and the text a fixed message.
		smsContent = "您收到一个礼品券，注意查收";
		Map<String, String> map = new HashMap<String, String>();
		map.put("receiverMobile", mobile_giveout);
		map.put("smsContent", smsContent);
		map.put("token", token);
		HttpVolley.getIntance().requestStringPost(UrlUtils.getsendSms(), map, Constant.URLTag.GiftCerSrokeAdapter_sendSMS, 0);
		Log.e("++++++++++",UrlUtils.getsendSms());
	}

	/**
	 * Sends a WeChat webpage message pointing at url with the item title and a summary naming the
	 * sender number; flag is passed as the target scene.
	 */
	public void sharedWx(int flag) {
		if (!api .isWXAppInstalled()) {
			ToastUtils.makeTextLong(context, "您还未安装微信客户端");
		} else {
			String content = mobile_giveout+"赠送了礼券："+goodsName+"给您";
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = url;
			Log.e("2222222222222222",webpage.webpageUrl);

			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = tempBean.getName();
			msg.description = content;

			// The thumbnail is always the app logo decoded from resources, not the item image.
			Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
			msg.setThumbImage(thumb);

			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds serves as a unique transaction id for the request.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = flag;

			api.sendReq(req);

			// After sending, the owner's handler gets message 104.
			handler.sendEmptyMessage(104);
		}

	}
	/**
	 * Posts the listing with the quantity from the stepper and the price read from the field now,
	 * so an edit made after opening is sent.
	 */
	private void groundData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("merchantId", merchantId);
		map.put("token", token);
		map.put("productId", productId);
		map.put("orderItemId", orderItemId);
		map.put("quantity", ""+quantity_out);
		price = edit_pooitemprice.getText().toString().trim();
		map.put("price", price);
		HttpVolley.getIntance().setVolleyResponseListener(this);
		HttpVolley.getIntance().requestStringPost(UrlUtils.postpublicVomeGift(), map, Constant.URLTag.GiftCerSrokeAdapter_updatevo, 0);

	}

	/**
	 * Refuses an empty phone number with a toast; otherwise posts the token and the JSON from
	 * getParam under the giveout tag.
	 */
	private void giveData() {

			mobile_giveout = edit_pooitemphone.getText().toString().trim();
			if (mobile_giveout == null || mobile_giveout.equals("")) {
				ToastUtils.makeTextLong(context, "号码不能为空");
			}else {
				Map<String, String> map = new HashMap<String, String>();
				map.put("token", token);
				map.put("jsonString", getParam());
				HttpVolley.getIntance().setVolleyResponseListener(this);
				HttpVolley.getIntance().requestStringPost(UrlUtils.postgivingVouchers(), map, Constant.URLTag.GiftCerSrokeAdapter_giveout, 0);
			}


	}

	/**
	 * Builds the give request body from productId, quantity_giveout and mobile_giveout in the
	 * shape {"member":…,"vouchers":[{"id":…,"quantity":…}],"contacts":[{"mobile":…}]}; if a put
	 * fails, the partly built object is returned.
	 */
	private String getParam() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("member", String.valueOf(Constant.id));
			JSONArray voucherArray = new JSONArray();
			JSONObject voucher = new JSONObject();
			voucher.put("id", productId);
			Log.e("item------id",productId);
			voucher.put("quantity", quantity_giveout);
			voucherArray.put(voucher);
			obj.put("vouchers", voucherArray);

			JSONArray contactArray = new JSONArray();
			JSONObject contact = new JSONObject();
			Log.e("mymobilephone",mobile_giveout);
			contact.put("mobile", mobile_giveout);
			contactArray.put(contact);
			obj.put("contacts", contactArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj.toString();
	}

	/**
	 * Refuses an empty phone number; otherwise posts member, voucher id, quantity, token and
	 * mobile under the offlineDeal tag.
	 */
	private void saleData() {
		Map<String, String> map = new HashMap<String, String>();
		mobile = pop_salegift_phone.getText().toString().trim();
		if (mobile.equals("")) {
			ToastUtils.makeTextLong(context, "填写电话号码");
		} else {
			// the shares after the sale go to this number
			mobile_giveout = mobile;
			map.put("member", member);
			map.put("vouchers", vouchers);
			map.put("quantity", quantity_sale);
			map.put("token", token);
			map.put("mobile",mobile);
			HttpVolley.getIntance().setVolleyResponseListener(this);
			HttpVolley.getIntance().requestStringPost(UrlUtils.postofflineDeal(), map, Constant.URLTag.GiftCerSrokeAdapter_offlineDeal, 0);

		}

	}
	/**
	 * Shows the share options as an animated popup at the bottom of the window; the three entries
	 * use the same ids as dialogShare, so onClick handles them the same way.
	 */
	private void showPopuWindows(View v) {
		View   content =inflater.inflate(R.layout.infopopuwind_shareds, null);
		content.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
		LinearLayout  popwindwo_linealayout = (LinearLayout) content.findViewById(R.id.pop_info);
		popwindwo_linealayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
		sharePopupWindow = new PopupWindow(content,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		sharePopupWindow.setBackgroundDrawable(new BitmapDrawable());
		sharePopupWindow.setFocusable(true);
		sharePopupWindow.setOutsideTouchable(true);
		sharePopupWindow.showAtLocation((View)v.getParent(), Gravity.BOTTOM,0, 0);
		relative_share_three = (RelativeLayout) content.findViewById(R.id.relative_share_three);
		relative_share_two = (RelativeLayout) content.findViewById(R.id.relative_share_two);
		relative_share_one = (RelativeLayout) content.findViewById(R.id.relative_share_one);
		relative_share_three.setOnClickListener(this);
		relative_share_two.setOnClickListener(this);
		relative_share_one.setOnClickListener(this);

	}



	/**
	 * Dispatches on the tag given when the request was posted; each case treats code "200" as
	 * success and otherwise shows the server's msg.
	 */
	@Override
	public void onSuccess(ResponseObject object) {
		switch (object.getTag()) {
			case Constant.URLTag.GiftCerSrokeAdapter_giveout: {
				String jsongive = String.valueOf(object.getObject());
				// The give reply is parsed with fastjson into a bean, and givedata is stored
				// before the code is checked.
				GiftCerstroBean beand = JSON.parseObject(jsongive, GiftCerstroBean.class);
				givedata = beand.getData();
				if (beand.getCode().equals("200")) {
					ToastUtils.makeTextLong(context, "赠送成功");
					// On a failed give the popup stays open so the number can be corrected, while
					// a failed sale below also closes its popup.
					givePopWindow.dismiss();
					dialogShare();
				} else {
					ToastUtils.makeTextLong(context, beand.getMsg());
				}
				break;
			}
			case Constant.URLTag.GiftCerSrokeAdapter_offlineDeal:
			{
				String jsonDeal = String.valueOf(object.getObject());
				try
				{
					JSONObject jsonObject=new JSONObject(jsonDeal);
					if(jsonObject.getString("code").equals("200"))
					{
						ToastUtils.makeTextLong(context,"出售成功");
						salePopWindow.dismiss();
						dialogShare();
					}else
					{
						ToastUtils.makeTextLong(context,jsonObject.getString("msg"));
						salePopWindow.dismiss();
					}
				} catch (JSONException e){
					e.printStackTrace();
				}
				break;
			}

			case Constant.URLTag.GiftCerSrokeAdapter_updatevo:
			{
				String json = String.valueOf(object.getObject());
				try
				{
					JSONObject jsonObject =new JSONObject(json);
					// A successful listing closes the listing popup; a failure leaves it open.
					if(jsonObject.getString("code").equals("200")) {
						ToastUtils.makeTextLong(context, "提交成功");
						popupWindows.dismiss();
					}else {
						ToastUtils.makeTextLong(context,jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		case Constant.URLTag.GiftCerSrokeAdapter_sendSMS:{
			String jsonsendSMS=String.valueOf(object.getObject());
			Log.e("+-----------",jsonsendSMS);
			try
			{
				JSONObject jsonObject=new JSONObject(jsonsendSMS);
				if(jsonObject.getString("code").equals("200"))
				{
					ToastUtils.makeTextLong(context,"短信发送成功");
				}else
				{
					ToastUtils.makeTextLong(context,jsonObject.getString("msg"));
				}
			} catch (JSONException e){
				e.printStackTrace();
			}
			break;
		}
		}
	}
	/**
	 * Shows the share options in an AlertDialog; builder.show() already displays it, and the
	 * dialog field is what the share handlers dismiss.
	 */
	private void dialogShare(){
		View   content =inflater.inflate(R.layout.infopopuwind_shareds, null);
		builder = new AlertDialog.Builder(context);
		builder.setView(content);
		relative_share_three = (RelativeLayout) content.findViewById(R.id.relative_share_three);
		relative_share_two = (RelativeLayout) content.findViewById(R.id.relative_share_two);
		relative_share_one = (RelativeLayout) content.findViewById(R.id.relative_share_one);
		relative_share_three.setOnClickListener(this);
		relative_share_two.setOnClickListener(this);
		relative_share_one.setOnClickListener(this);
		dialog = builder.show();
		dialog.show();
	}

	/**
	 * Failures are only logged, so any open popup stays as it was and the user gets no message.
	 */
	@Override
	public void onFailure(VolleyError volleyError) {
		Log.e("1111111111111", volleyError + "");

	}

	/**
	 * Holds a row's views so a reused row skips findViewById.
	 */
	class ViewHolder {
		ImageView image_cersroke;
		TextView tv_cersroke_name, tv_cersroke_count, tv_cersroke_type,
				tv_cersroke_null, tv_cersroke_money, tv_cersroke_one,
				tv_cersroke_two, tv_cersroke_three, tv_cersroke_foure,
				tv_cersroke_z, tv_cersroke_zero;

	}



	/**
	 * Passes every message on to default Handler handling.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {

			super.handleMessage(msg);
		}

	};

}
