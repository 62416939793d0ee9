/*
 * Backs a list of gift vouchers with rows that show name, stock, price and image, and gives each
 * row three actions: give, sell and take down. Give and sell each open a centred popup whose views
 * are kept in adapter fields. The popup's minus and plus buttons edit a quantity held in those
 * shared fields, and its confirm and cancel buttons are routed to the adapter's own onClick.
 * Confirming sends a Volley POST, take-down posts straight from the row, and onSuccess tells the
 * three replies apart by their URL tag and shows a toast. Only the latest sale popup and give
 * popup are tracked, because opening another one overwrites the fields.
 */
package com.dralavan.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.bean.BaseBean;
import com.dralavan.bean.GiftCollectList;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftCerPublicAdapter extends BaseAdapter implements OnClickListener,VolleyResponseListener{
	private Context context;
	List<GiftCollectList> list;
	private LayoutInflater inflater;
	private Handler handler;
	ImageLoader imageLoader;
	private DisplayImageOptions options;
	 /**
	  * Hold the most recently opened popup of each kind; the cancel branches in onClick dismiss
	  * through these fields.
	  */
	 PopupWindow salePopWindow,givePopWindow;
	DisplayMetrics dm;
	int mScreenWidth;
	/**
	 * Reassigned to the row being bound on every getView call, so the click handlers read
	 * list.get(position) instead of this field.
	 */
	GiftCollectList bean;
	/* 出售的展示控件部分 */
	 private TextView pop_salegift_gname;
	 private TextView pop_salegift_count;
	 private Button pop_salegift_buredue;
	 private Button pop_salegift_buadd;
	 private EditText pop_salegift_phone;
	 private TextView pop_salegift_price;
	 private Button pop_salegift_ensure;
	 private Button pop_salegift_cancle;
	 
	/* 赠送的展示控件部分 */
	 private TextView pop_givegift_gname;
	 private TextView pop_givegift_count;
	 private Button pop_givegift_buredue;
	 private Button pop_givegift_buadd;
	 private EditText edit_pooitemphone;
	 String mobile;
	 private String mobile_giveout;
	 /**
	  * Scratch counter shared by all four minus and plus handlers; each click re-reads it from the
	  * count view, so no value carries over between popups.
	  */
	 int number;
	 int location;
	 String quantity_sale;
	 private String quantity_giveout;
	 private Button pop_givegift_ensure;
	 private Button pop_givegift_cancle;
	/* 请求传递参数 */
	 private String productId;
	 private String merchantId;
	 String vouchers;
	 String member;
	 String token;
	private String price;
	
	/**
	 * The context must be an Activity, because the display metrics come from its window manager; a
	 * plain Context makes the cast below throw ClassCastException.
	 */
	public GiftCerPublicAdapter(Context context,List<GiftCollectList> list,Handler handler) {
		this.context=context;
		this.list=list;
		inflater=LayoutInflater.from(context);
		this.handler=handler;
		imageLoader= ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showStubImage(
						R.drawable.logo)				// 设置图片下载期间显示的图片
				.showImageForEmptyUri(
						R.drawable.logo)				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(
						R.drawable.logo)				// 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory()								// 设置下载的图片是否缓存在内存中
				.cacheOnDisc()									// 设置下载的图片是否缓存在SD卡中
				.imageScaleType(
						ImageScaleType.IN_SAMPLE_POWER_OF_2)	// 设置图片的缩放方式
				.bitmapConfig(
						Bitmap.Config.ARGB_8888)					// 设置图片的解码类型
				.displayer(
						new SimpleBitmapDisplayer())			// 设置图片的显示方式
				.build();
				
				
				// This second builder replaces the options built above, so only these (logo
				// placeholders, RGB_565 decoding) reach displayImage.
				options = new DisplayImageOptions.Builder()
							.showStubImage(R.drawable.logo)		//设置图片下载期间显示的图片
							.showImageForEmptyUri(R.drawable.logo)	//设置图片Uri为空或是错误的时候显示的图片
							.showImageOnFail(R.drawable.logo)		//设置图片加载/解码过程中错误时候显示的图片
							.bitmapConfig(Bitmap.Config.RGB_565)
							.build();
		 dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		 // Screen width in pixels; each popup is made 50 pixels narrower, e.g. 1080 gives a
		 // 1030-pixel popup.
		 mScreenWidth = dm.widthPixels;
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
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		
		// A view is inflated only when there is nothing to recycle; a recycled view brings its
		// holder back through the tag.
		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView=inflater.inflate(R.layout.cerpublicfragment_item,null);
			viewHolder.image_fpublic_item=(ImageView) convertView.findViewById(R.id.image_fpublic_item);//图片
			viewHolder.tv_fpublic_name=(TextView) convertView.findViewById(R.id.tv_fpublic_name);//卡券名
			viewHolder.tv_fpublic_type=(TextView) convertView.findViewById(R.id.tv_fpublic_type);//券类型
			viewHolder.tv_fpublic_null=(TextView) convertView.findViewById(R.id.tv_fpublic_null);//无满赠
			viewHolder.tv_fpublic_count=(TextView) convertView.findViewById(R.id.tv_fpublic_count);//数量
			viewHolder.tv_fpublic_money=(TextView) convertView.findViewById(R.id.tv_fpublic_money);//金额
			viewHolder.tv_fpublic_give=(TextView) convertView.findViewById(R.id.tv_fpublic_give);//赠送
			viewHolder.tv_fpublic_sale=(TextView) convertView.findViewById(R.id.tv_fpublic_sale);//出售
			viewHolder.tv_fpublic_xiajia=(TextView) convertView.findViewById(R.id.tv_fpublic_xiajia);//下架
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		
		/*
		 * item中部分的赋值操作
		 */
		
		bean=list.get(position);

		if (!TextUtils.isEmpty(bean.getFullName())) {
			viewHolder.tv_fpublic_name.setText(bean.getFullName());
		}else{
			viewHolder.tv_fpublic_name.setText("");
		}
		// Stock is shown as the raw string from the bean, with no number parsing.
		if (!TextUtils.isEmpty(bean.getAllocatedStock())) {
			viewHolder.tv_fpublic_count.setText(bean.getAllocatedStock());
			Log.e("8888888888888888888888",bean.getAllocatedStock());
		}else{
			viewHolder.tv_fpublic_count.setText("");
		}
		if (!TextUtils.isEmpty(bean.getPrice())) {
			// Double.valueOf throws NumberFormatException on non-numeric text; "12.5" is shown as
			// "12.50".
			double salePrice = Double.valueOf(bean.getPrice());
			viewHolder.tv_fpublic_money.setText(String.format("%.2f", salePrice));// 两位小数
		} else {
			viewHolder.tv_fpublic_money.setText("");
		}
		/*
		 * 加载图片
		 */
		if (!TextUtils.isEmpty(bean.getImage())) {//使用ImageLoader加载图片
			// The bean's image path is appended to Constant.SERVER_IP to form the URL that is
			// loaded.
			imageLoader.displayImage(Constant.SERVER_IP + bean.getImage(),
					viewHolder.image_fpublic_item, options);
		} else {//如果为空，显示默认的图片
			viewHolder.image_fpublic_item
					.setBackgroundResource(R.drawable.logo);
		}
		
		/* 赠送 */ 
		viewHolder.tv_fpublic_give.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				givePopwindows(v,position);
			}

		});
		/* 出售 */
		viewHolder.tv_fpublic_sale.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
						salePopwindow(v,position);
			}
		});
		/* 下架 */
		viewHolder.tv_fpublic_xiajia.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				//下架
				String merchantId=String.valueOf(Constant.id);
				String token = Constant.token;
				Map<String, String> map = new HashMap<String, String>();
				map.put("productId", list.get(position).getId());
				map.put("merchantId", merchantId);
				map.put("token", token);
				// On code "200" the reply sends message 104 to the handler.
				HttpVolley.getIntance().setVolleyResponseListener(GiftCerPublicAdapter.this);//volley网络请求
				HttpVolley.getIntance().requestStringPost(UrlUtils.postSoldout(), map, Constant.URLTag.GiftCerPublicAdapter_soldout, 0);
				
			}
		});
		return convertView;
	}

	/*
	 * 出售popwindow
	 */
	private void salePopwindow(View v, int position) {
		View view= inflater.inflate(R.layout.gift_sale_adapterpopwind, null);
		// The final true makes the popup focusable, so it takes key input such as the phone field.
		salePopWindow=new PopupWindow(view,mScreenWidth-50,LayoutParams.WRAP_CONTENT,true);
		// A non-null background together with outside-touchable lets a touch outside the popup
		// dismiss it.
		salePopWindow.setBackgroundDrawable(new BitmapDrawable());
		salePopWindow.setOutsideTouchable(true);
		salePopWindow.setFocusable(true);
		// Centred in the window that holds the clicked view's parent row.
		salePopWindow.showAtLocation(((View)v.getParent()), Gravity.CENTER,0, 0);
		//更新数据
		pop_salegift_gname=(TextView) view.findViewById(R.id.pop_salegift_gname);//名字
		// The label is filled from the item's id, trimmed.
		pop_salegift_gname.setText(list.get(position).getId().trim());
		pop_salegift_count=(TextView) view.findViewById(R.id.pop_salegift_count);
		pop_salegift_buredue=(Button) view.findViewById(R.id.pop_salegift_buredue);
		pop_salegift_buadd=(Button) view.findViewById(R.id.pop_salegift_buadd);
		pop_salegift_phone=(EditText) view.findViewById(R.id.pop_salegift_phone);
		// Double.valueOf throws if the price is empty or non-numeric; it is shown with two
		// decimals.
		double salePrice = Double.valueOf(list.get(position).getPrice());
		pop_salegift_price=(EditText) view.findViewById(R.id.pop_salegift_price);
		pop_salegift_price.setText(String.format("%.2f", salePrice));//两位小数
		pop_salegift_ensure=(Button) view.findViewById(R.id.pop_salegift_ensure);
		pop_salegift_cancle=(Button) view.findViewById(R.id.pop_salegift_cancle);
		pop_salegift_buredue.setOnClickListener(new OnClickListener() {//数量--
			
			@Override
			public void onClick(View v) {
				// parseInt throws NumberFormatException if the count text is not an integer. The
				// count stops at zero: 1 becomes 0, and further clicks leave it at 0.
				number=Integer.parseInt(pop_salegift_count.getText().toString());
				if (number!=0) {
					number --;
					pop_salegift_count.setText(new StringBuilder(number + ""));
					quantity_sale = pop_salegift_count.getText().toString().trim();
				}
			}
		});
		pop_salegift_buadd.setOnClickListener(new OnClickListener() {//数量++
			
			@Override
			public void onClick(View v) {
				number=Integer.parseInt(pop_salegift_count.getText().toString());
				// There is no upper bound; each click adds one to whatever the view shows.
				number ++;
				pop_salegift_count.setText(new StringBuilder(number + ""));
				quantity_sale = pop_salegift_count.getText().toString().trim();
			}
		});
		
		pop_salegift_ensure.setOnClickListener(this);
		pop_salegift_cancle.setOnClickListener(this);
		// Request values are captured when the popup opens. quantity_sale starts from the count
		// view's text as the layout gives it and then follows each minus or plus click.
		vouchers = list.get(position).getId();
		quantity_sale = pop_salegift_count.getText().toString().trim();
		price=pop_salegift_price.getText().toString().trim();
		member=String.valueOf(Constant.id);
		token = Constant.token;
	}
	

	/*
	 * 赠送popwindow
	 */
	private void givePopwindows(View v, int position) {
		View view= inflater.inflate(R.layout.gift_give_adapterpopwind, null);
		givePopWindow=new PopupWindow(view,mScreenWidth-50,LayoutParams.WRAP_CONTENT,true);
		givePopWindow.setBackgroundDrawable(new BitmapDrawable());
		givePopWindow.setOutsideTouchable(true);
		givePopWindow.setFocusable(true);
		givePopWindow.showAtLocation(((View)v.getParent()), Gravity.CENTER,0, 0);
		//更新数据
		pop_givegift_gname=(TextView) view.findViewById(R.id.pop_givegift_gname);//卡券名称
		pop_givegift_gname.setText(list.get(position).getTitle().trim());
		pop_givegift_count=(TextView) view.findViewById(R.id.pop_givegift_count);
		// The give count starts at the item's allocated stock, e.g. "5"; one minus click makes it
		// 4 and sets quantity_giveout to "4".
		pop_givegift_count.setText(list.get(position).getAllocatedStock()) ;
		pop_givegift_buredue=(Button) view.findViewById(R.id.pop_givegift_buredue);
		pop_givegift_buadd=(Button) view.findViewById(R.id.pop_givegift_buadd);
		edit_pooitemphone=(EditText) view.findViewById(R.id.edit_pooitemphone);
		pop_givegift_ensure=(Button) view.findViewById(R.id.pop_givegift_ensure);
		pop_givegift_cancle=(Button) view.findViewById(R.id.pop_givegift_cancle);
		pop_givegift_buredue.setOnClickListener(new OnClickListener() {//数量--
			
			@Override
			public void onClick(View v) {
				number=Integer.parseInt(pop_givegift_count.getText().toString());
				if (number!=0) {
					number --;
					pop_givegift_count.setText(new StringBuilder(number + ""));
					quantity_giveout = pop_givegift_count.getText().toString().trim();
				}
			}
		});
		pop_givegift_buadd.setOnClickListener(new OnClickListener() {//数量++
			
			@Override
			public void onClick(View v) {
				number=Integer.parseInt(pop_givegift_count.getText().toString());
				number ++;
				pop_givegift_count.setText(new StringBuilder(number+""));
				quantity_giveout = pop_givegift_count.getText().toString().trim();
			}
		});
		
		pop_givegift_ensure.setOnClickListener(this);
		pop_givegift_cancle.setOnClickListener(this);
		productId = list.get(position).getId();
		// The phone field is still empty when the popup opens, so giveoutData reads it again when
		// confirm is pressed.
		mobile_giveout=edit_pooitemphone.getText().toString().trim();
		quantity_giveout = pop_givegift_count.getText().toString().trim();
		merchantId=String.valueOf(Constant.id);
		token = Constant.token;
	}

	@Override
	public void onClick(View v) {
		// Only the four popup buttons are routed here: each confirm button sends its request and
		// each cancel button dismisses its popup.
		switch(v.getId()){
		case R.id.pop_givegift_ensure:
			//赠送
			giveoutData();
			break;
		case R.id.pop_givegift_cancle:
			givePopWindow.dismiss();
			break;
		case R.id.pop_salegift_ensure:
			//出售
			saleData();
			break;
		case R.id.pop_salegift_cancle:
			salePopWindow.dismiss();
			break;
		}
		
	}
	/*
	 * 赠送接口
	 */
	private void giveoutData() {
		// 读取用户在弹窗中填写的手机号
		mobile_giveout=edit_pooitemphone.getText().toString().trim();
		// The gift is sent as the token plus the whole payload serialised into one "jsonString"
		// field.
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		map.put("jsonString", getParam());
		HttpVolley.getIntance().setVolleyResponseListener(this);
		HttpVolley.getIntance().requestStringPost(UrlUtils.postgivingVouchers(), map, Constant.URLTag.GiftCerPublicAdapter_giveout, 0);

	}
	/**
	 * 拼接json数据
	 * @return
	 */
	private String getParam() {
		// If a JSONException is thrown, the catch returns whatever had been put into obj up to
		// that point.
		String params = null;
		// Builds
		// {"member":"7","vouchers":[{"id":"12","quantity":"3"}],"contacts":[{"mobile":"..."}]},
		// with one voucher and one contact; quantity is sent as a string.
		JSONObject obj = new JSONObject();
		try {
			obj.put("member", String.valueOf(Constant.id));
			JSONArray voucherArray = new JSONArray();
			JSONObject voucher = new JSONObject();
			voucher.put("id", productId);
			Log.e("item------id",String.valueOf(productId));
			voucher.put("quantity", quantity_giveout);
			voucherArray.put(voucher);
			obj.put("vouchers", voucherArray);
			JSONArray contactArray = new JSONArray();
			JSONObject contact = new JSONObject();
			contact.put("mobile",mobile_giveout);
			contactArray.put(contact);
			obj.put("contacts", contactArray);
			params = obj.toString();
		} catch (JSONException e) {
			System.out.println("devlog==json异常111====礼品卷id===");
			e.printStackTrace();
			params=obj.toString();
		}

		return params;
	}
	/*
	 * 出售接口
	 */
	private void saleData() {
		Map<String, String> map = new HashMap<String, String>();
		 // The phone number is read at confirm time. It is only checked for being non-empty, and
		 // an empty value shows a toast and sends nothing.
		 mobile = pop_salegift_phone.getText().toString().trim();//电话
			if (mobile.equals("")) {
				ToastUtils.makeTextLong(context, "填写电话号码");
			} else {
				map.put("member", member);
				map.put("vouchers", vouchers);
				// quantity_sale is the text from when the popup opened, or from the last minus or
				// plus click.
				map.put("quantity", quantity_sale);
				map.put("token", token);
				map.put("mobile", mobile);
				// As with the other requests, the listener is set first so the reply is delivered
				// to onSuccess under the sale tag.
				HttpVolley.getIntance().setVolleyResponseListener(this);
				HttpVolley.getIntance().requestStringPost(UrlUtils.postofflineDeal(), map, Constant.URLTag.GiftCerPublicAdapter_sale,0);

			}
	}

	@Override
	public void onSuccess(ResponseObject object) {
		//下架回调
		if (Constant.URLTag.GiftCerPublicAdapter_soldout == object.getTag()) {
			// The reply is parsed into BaseBean with fastjson; code "200" counts as success, and
			// any other code shows the server's msg.
			String json = String.valueOf(object.getObject());
			BaseBean base = JSON.parseObject(json, BaseBean.class);
			if (base.getCode().equals("200")) {
				ToastUtils.makeTextLong(context, "下架成功");
				handler.sendEmptyMessage(104);
			}else{
				ToastUtils.makeTextLong(context, base.getMsg());
			}
		} 
		//出售回调
		if (Constant.URLTag.GiftCerPublicAdapter_sale == object.getTag()) {
			String json = String.valueOf(object.getObject());
			JSONObject jsonObject;
			try {
				// The sale reply is read with org.json instead; a parse failure is only printed
				// and shows no toast.
				jsonObject = new JSONObject(json);
				if (jsonObject.getString("code").equals("200")) {
					ToastUtils.makeTextLong(context, "出售成功");
				} else {
					ToastUtils.makeTextLong(context, jsonObject.getString("msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} 
		
		//赠送回调
		if (Constant.URLTag.GiftCerPublicAdapter_giveout == object.getTag()) {
			String jsond = String.valueOf(object.getObject());
			System.out.println("devlog====="+"赠送"+"===="+jsond);
			BaseBean beand = JSON.parseObject(jsond, BaseBean.class);
			if (beand.getCode().equals("200")) {
				ToastUtils.makeTextLong(context, "赠送成功");
			}else{
				System.out.println("devlog====="+"赠送"+"111===="+beand.getMsg());
				ToastUtils.makeTextLong(context, beand.getMsg());
			}
		} 
		
	}

	/**
	 * Failed requests show nothing and leave any open popup as it is.
	 */
	@Override
	public void onFailure(VolleyError volleyError) {
		
	}

	/**
	 * Caches the row's views so findViewById runs only once for each inflated row.
	 */
	class ViewHolder{
		ImageView image_fpublic_item;//图标
		TextView tv_fpublic_name;//卡券名
		TextView tv_fpublic_type;//券类型
		TextView tv_fpublic_null;//无满赠
		TextView tv_fpublic_count;//数量
		TextView tv_fpublic_money;//金额
		TextView tv_fpublic_give;//赠送
		TextView tv_fpublic_sale;//出售
		TextView tv_fpublic_xiajia;//下架
	}
}
