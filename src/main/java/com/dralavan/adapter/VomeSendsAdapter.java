/*
 * Lists gift vouchers the way the recovery list does, but each row has two actions: giving the
 * voucher to a friend, and opening CreateGiftPackageActivity. Tapping give opens a popup
 * (givePopwindows) that stores the chosen item, its id, title and share URL in fields. The popup's
 * confirm button calls giveData, which posts a JSON body from getParam through HttpVolley with
 * this adapter as the response listener. onSuccess branches on the request tag: a successful give
 * closes the popup and opens a share dialog whose three entries send an SMS request, share to
 * WeChat or share to QQ. The popup widgets, the chosen item and the give response all live in
 * fields, so the later steps read whatever the latest popup and response left there.
 */
package com.dralavan.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.activity.CreateGiftPackageActivity;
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

public class VomeSendsAdapter extends BaseAdapter implements    View.OnClickListener ,VolleyResponseListener{

	private Context context;
	private LayoutInflater inflater;
	ImageLoader imageLoader; 
	private DisplayImageOptions options;
	List<GiftCollectList> list =new ArrayList<GiftCollectList>();
	private String goodsName;//礼券名称
	private DisplayMetrics dm;//屏幕适配
	//给朋友赠送礼品的弹出窗口
	private PopupWindow givePopWindow;
	private Button pop_givegift_ensure;
	private Button pop_givegift_cancle;
	private EditText edit_pooitemphone;
	/**
	 * Holds the counter value parsed back from the popup's count text on each plus or minus tap.
	 */
	private int number;//赠送的数量
	private Button pop_givegift_buredue;
	private Button pop_givegift_buadd;
	private TextView pop_givegift_count;
	//礼券id
	private String productId;
	//手机号码
	String mobile_giveout;
	//赠送数量
	String quantity_giveout;
	//赠送的商家id
	private String merchantId;
	private String goodsN;
	//单价
	private String price;
	private String imagepath;
	//礼券名称
	private TextView pop_givegift_gname;
	private int quantity_out;
	private String orderItemId = "";
	/**
	 * Refreshed from Constant.token each time the give popup opens, and sent with the give and SMS
	 * requests.
	 */
	private String token =Constant.token;
	//弹出的提示框手机号码
	private String receiverMobile;
	//弹出提示框短信内容
	private String smsContent;
	private AlertDialog.Builder builder;
	private Dialog dialog;
	private IWXAPI api;
	int flag;
	/**
	 * Data part of the latest give response, set in onSuccess and read by sendSMS.
	 */
	GiftCerstroData givedata;
	private RelativeLayout relative_share_three;
	private RelativeLayout relative_share_two;
	private RelativeLayout relative_share_one;
	private Tencent mTencent;
	private Handler handler;
	/**
	 * Screen width in pixels, used to size the give popup.
	 */
	private int mScreenWidth;
	/**
	 * Share link built when the popup opens, used as the WeChat webpage URL.
	 */
	private String url;//链接
	private String vouchersId;
	private String member;//会员id
	/**
	 * Item for which the give popup was last opened; the share titles and image come from it.
	 */
	private GiftCollectList tempBean;
	
	
	/**
	 * The context is cast to Activity here to read display metrics, so passing any other Context
	 * throws ClassCastException.
	 */
	public VomeSendsAdapter(Context context, List<GiftCollectList>   list ,IWXAPI iwxapi ,Tencent tencent )
	{
		this.context=context;
		this.list=list;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();  // 创建一个ImageLoader对象加载url网络图片
		//灵活显示图片
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.logo)  //imageLoader对象显示网络图片的同时可以设置显示图片
				.showImageForEmptyUri(R.drawable.logo)
				.showImageOnFail(R.drawable.logo)
				.cacheInMemory()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new SimpleBitmapDisplayer())
				.build();
		dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
		api=iwxapi;
		mTencent = tencent;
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
		ViewHolder viewHolder;
		if(convertView ==null){//复用
			viewHolder =new ViewHolder();
			convertView=inflater.inflate(R.layout.vome_sends_item, null);
			viewHolder.mImagView=(ImageView) convertView.findViewById(R.id.vome_sends_image);
			viewHolder.mName=(TextView) convertView.findViewById(R.id.vome_sends_name);
			viewHolder.mCount=(TextView) convertView.findViewById(R.id.vome_sendscount);
			viewHolder.mMoney=(TextView) convertView.findViewById(R.id.vome_sendsmoney);
			viewHolder.mSend=(RelativeLayout) convertView.findViewById(R.id.rela_vome_zs);
			viewHolder.mSWord=(RelativeLayout) convertView.findViewById(R.id.rela_vome_jy);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		//解析数据填充布局
		GiftCollectList bean = list.get(position);
		if (!TextUtils.isEmpty(bean.getImage())) {
			imageLoader.displayImage(Constant.SERVER_IP+bean.getImage(), viewHolder.mImagView, options);
		}else {
			// A reused row drops a load still pending and shows the logo, as the options do for an
			// empty path.
			imageLoader.cancelDisplayTask(viewHolder.mImagView);
			viewHolder.mImagView.setImageResource(R.drawable.logo);
		}
		if (!TextUtils.isEmpty(bean.getTitle())) {
			viewHolder.mName.setText(bean.getTitle());
		}else {
			viewHolder.mName.setText("");
		}
		if (!TextUtils.isEmpty(bean.getCostPrice())) {
			double costPrice = Double.valueOf(bean.getCostPrice());
			viewHolder.mMoney.setText("￥"+String.format("%.2f", costPrice));
		}else {
			viewHolder.mMoney.setText("");
		}
		// Same count rules as the recovery list: stock minus allocated stock, shown as "0" when
		// not positive and as "x" plus the remainder otherwise, e.g. "x7".
		if (!TextUtils.isEmpty(bean.getStock())) {
			int stock = Integer.valueOf(bean.getStock());
			int allocatedStock = Integer.valueOf(bean.getAllocatedStock());
			int remaining=stock-allocatedStock;
			if (remaining<=0) {
				viewHolder.mCount.setText("0");
				viewHolder.mSend.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ToastUtils.makeTextLong(context, "库存缺货，请选择其他礼券赠送");
						
					}
				});
				viewHolder.mSWord.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ToastUtils.makeTextLong(context, "库存缺货，请选择其他礼券赠送");
					}
				});
				
			}else if (remaining>0) {
				viewHolder.mCount.setText("x"+String.valueOf(stock-allocatedStock));
				viewHolder.mSend.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens the give popup for this row's item; the chosen item is kept in
						// fields for the confirm and share steps.
						givePopwindows(v ,position);
					}
				});
				viewHolder.mSWord.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent =new Intent();
						Bundle bundle =new Bundle();
						bundle.putSerializable("bean", list.get(position));
						intent.putExtras(bundle);
						intent.setClass(context, CreateGiftPackageActivity.class);
						context.startActivity(intent);
					}
				});
			}
		}else {
			viewHolder.mCount.setText("");
			// With empty stock neither button takes a click, and a reused row drops the earlier
			// item's.
			viewHolder.mSend.setOnClickListener(null);
			viewHolder.mSWord.setOnClickListener(null);
		}
		return convertView;
	}
	
	/**点击了  显示送朋友的弹出窗口*/
	@SuppressLint("InflateParams")
	private void givePopwindows(View v, int position) 
	{
		View view = inflater.inflate(R.layout.gift_give_adapterpopwind, null);
		// Width is the screen width minus 50 px (e.g. 1080 gives 1030). Focusable is set so the
		// phone EditText can take input, and the background drawable is what lets outside touches
		// dismiss the popup.
		givePopWindow = new PopupWindow(view, mScreenWidth-50, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		givePopWindow.setBackgroundDrawable(new BitmapDrawable());
		givePopWindow.setOutsideTouchable(true);
		givePopWindow.setFocusable(true);
		// Shown centred in the window, using the tapped view's parent as the anchor token.
		givePopWindow.showAtLocation(((View) v.getParent()), Gravity.CENTER, 0, 0);
		//给朋友赠送礼品 弹出框里面的控件
		//礼券名称
		pop_givegift_gname = (TextView) view.findViewById(R.id.pop_givegift_gname);
		pop_givegift_gname.setText(list.get(position).getTitle().trim());
		//赠送数量
		pop_givegift_count = (TextView) view.findViewById(R.id.pop_givegift_count);
		//减号
		pop_givegift_buredue = (Button) view.findViewById(R.id.pop_givegift_buredue);
		//加号
		pop_givegift_buadd = (Button) view.findViewById(R.id.pop_givegift_buadd);
		//手机号码
		edit_pooitemphone = (EditText) view.findViewById(R.id.edit_pooitemphone);
		//确定按钮和取消按钮
		pop_givegift_ensure = (Button) view.findViewById(R.id.pop_givegift_ensure);
		pop_givegift_cancle = (Button) view.findViewById(R.id.pop_givegift_cancle);
		//减号点击事件
		pop_givegift_buredue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The TextView text is the counter's source of truth: minus parses it, stops at 0
				// (a count of "1" goes to "0", and further taps do nothing), and writes it back.
				number = Integer.parseInt(pop_givegift_count.getText().toString());
				if (number==0) {
					return;
				}
				number--;
				pop_givegift_count.setText(number+"");
				// Updated on every tap so that getParam sends the count currently shown.
				quantity_giveout=pop_givegift_count.getText().toString().trim();
			}
		});
		
		//加号点击事件
		pop_givegift_buadd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				number = Integer.parseInt(pop_givegift_count.getText().toString());
				// Plus raises the count by one per tap without comparing it to the row's remaining
				// stock.
				number++;
				pop_givegift_count.setText(number+"");
				quantity_giveout=pop_givegift_count.getText().toString().trim();
			}
		});
		//提交按钮确定赠送
		pop_givegift_ensure.setOnClickListener(this);
		//取消按钮点击事件
		pop_givegift_cancle.setOnClickListener(this);
		//赠送的id
		productId = list.get(position).getId();
		tempBean=list.get(position);
		//赠送的手机号码
		mobile_giveout=edit_pooitemphone.getText().toString().trim();
		//赠送数量
		quantity_giveout=pop_givegift_count.getText().toString().trim();
		//商家id
		merchantId=String.valueOf(Constant.id);
		token=Constant.token;
		vouchersId=list.get(position).getId();
		member=String.valueOf(Constant.id);
		goodsName=list.get(position).getTitle();
		// Example: with vouchersId "7" and member "12" the link ends in
		// "/vouchers/queryVoucherById.jhtml?vouchersId=7&member=12".
		url=Constant.SERVER_IP + "/vouchers/queryVoucherById.jhtml?vouchersId="+vouchersId+"&member="+member;
		Log.e("6666666666666666666",url);
	}
	
	/**给朋友赠送礼品 */
	private void giveData() {
		//手机号
		mobile_giveout=edit_pooitemphone.getText().toString().trim();
		// An empty phone field stops the request and only shows a toast.
		if (mobile_giveout==null||mobile_giveout.equals("")) {
			ToastUtils.makeTextLong(context, "号码不能为空");
		}else {
			Map<String, String>  map =new HashMap<String,String>();
			map.put("token", token);
			map.put("jsonString", getParam());
			//赠送礼品
			HttpVolley.getIntance().setVolleyResponseListener(this);
			HttpVolley.getIntance().requestStringPost(UrlUtils.postgivingVouchers(), map, Constant.URLTag.GiftCerSrokeAdapter_giveout, 0);
		}
	}
	
	/**给朋友赠送礼品  得到的参数 */
	private String getParam() {
		// Builds a body like
		// {"member":"12","vouchers":[{"id":"7","quantity":"2"}],"contacts":[{"mobile":...}]}, with
		// the quantity sent as a string. If a put throws, the exception is printed and the object
		// built so far is returned.
		JSONObject obj =new JSONObject();
		try {
			obj.put("member", String.valueOf(Constant.id));
			JSONArray voucherArray =new JSONArray();
			JSONObject voucher =new JSONObject();
			voucher.put("id", productId);
			Log.e("item------id",productId);
			voucher.put("quantity", quantity_giveout);
			voucherArray.put(voucher);
			obj.put("vouchers", voucherArray);
			JSONArray contactArray =new JSONArray();
			JSONObject contact =new JSONObject();
			Log.e("mymobilephone",mobile_giveout);
			contact.put("mobile", mobile_giveout);
			contactArray.put(contact);
			obj.put("contacts", contactArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}
	
	/**自定义分享对话框 */
	@SuppressLint("InflateParams")
	private void dialogShare() {
		// Each share entry routes to onClick, where dismissing the dialog comes before the chosen
		// action.
		View content = inflater.inflate(R.layout.infopopuwind_shareds, null);
		//实例化dialog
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
	
	@Override
	public void onClick(View v) {
		// One handler serves both the popup buttons and the share-dialog entries, told apart by
		// view id.
		switch (v.getId()) {
		case R.id.pop_givegift_ensure:
			giveData();
			break;
		case R.id.pop_givegift_cancle:
			givePopWindow.dismiss();
			break;
		case R.id.relative_share_three:
			dialog.dismiss();
			sendSMS();
			break;
		case R.id.relative_share_two:
			dialog.dismiss();
			sharedWx(flag);
			break;
		case R.id.relative_share_one:
			dialog.dismiss();
			//使用自己的手机号
			SharedPreferences user = context.getSharedPreferences("userMsg", Context.MODE_PRIVATE);
			String myphone = user.getString("uscount", null);
			mobile_giveout=myphone;
			String content =mobile_giveout+"赠送了礼券："+goodsName+"给您";
			// Same link format as the url field, rebuilt here in a local variable.
			String url=Constant.SERVER_IP + "/vouchers/queryVoucherById.jhtml?vouchersId="+vouchersId+"&member="+member;
			Bundle params = new Bundle();
            // QQ share with the default type: title from the item's name, the text summary, the
            // voucher link, and an image URL made by prefixing the server address to the item's
            // image path.
            params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString("title", tempBean.getName());
            params.putString("summary",content);
            params.putString("targetUrl", url);
            params.putString("imageUrl", Constant.SERVER_IP+tempBean.getImage());
            mTencent.shareToQQ((Activity)context, params, new BaseUiListener());
			break;
		default:
			break;
		}
	}
	
	/**短信发送  */
	private void sendSMS() {
		HttpVolley.getIntance().setVolleyResponseListener(this);
		// The receiver is read again from the popup's phone field, which is still referenced after
		// the popup has been dismissed.
		mobile_giveout=edit_pooitemphone.getText().toString().trim();
		smsContent=givedata.getSmsContent();
		smsContent="您收到一个礼品券，注意查收";
		// The SMS request posts the receiver, the fixed message text assigned just above, and the
		// token. Its reply arrives in onSuccess under the sendSMS tag.
		Map<String, String> map =new HashMap<String ,String>();
		map.put("receiverMobile", mobile_giveout);
		map.put("smsContent",smsContent);
		map.put("token", token);
		HttpVolley.getIntance().requestStringPost(UrlUtils.getsendSms(), map, Constant.URLTag.GiftCerSrokeAdapter_sendSMS, 0);
		Log.e("++++++++++", UrlUtils.getsendSms());
	}
	
	//微信分享
		public void sharedWx(int flag) 
		{
			// Without the WeChat client installed, only a toast is shown and nothing is sent.
			if (!api.isWXAppInstalled()) {
				ToastUtils.makeTextLong(context, "您还未安装微信客户端");
			}else {
				//使用自己的手机号
				SharedPreferences user = context.getSharedPreferences("userMsg", Context.MODE_PRIVATE);
				String myphone = user.getString("uscount", null);
				mobile_giveout=myphone;
				String content =mobile_giveout+"赠送了礼券："+goodsName+"给您";
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl=url;
				Log.e("2222222222222222", webpage.webpageUrl);
				//用WXWebpageObject对象初始化一个WXMediaMessage对象
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title=tempBean.getName();
				msg.description = content;
				//分享时自带图片
				Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
				msg.setThumbImage(thumb);
				//构造一个Req
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// A timestamp string serves as the transaction id, and the scene comes from the
				// flag argument.
				req.transaction = String.valueOf(System.currentTimeMillis());
				req.message = msg;
				req.scene = flag;
				//调用api接口发送数据到微信
				api.sendReq(req);
			}
		}

	@Override
	public void onSuccess(ResponseObject object) {
		// Responses are told apart by the tag each request was sent with.
		switch (object.getTag()) {
		case Constant.URLTag.GiftCerSrokeAdapter_giveout:
			String jsongive =String.valueOf(object.getObject());
			// The give reply is parsed with fastjson. Its data is kept for sendSMS before the code
			// is checked, and a code of "200" closes the popup and opens the share dialog.
			GiftCerstroBean beand = JSON.parseObject(jsongive,GiftCerstroBean.class);
			givedata = beand.getData();
			if (beand.getCode().equals("200"))
			{
				ToastUtils.makeTextLong(context, "赠送成功");
				//关闭设定赠送给朋友数量的popuwindow
				givePopWindow.dismiss();
				//打开分享对话框
				dialogShare();
			}else {
				ToastUtils.makeTextLong(context, beand.getMsg());	
			}
			break;
		case Constant.URLTag.GiftCerSrokeAdapter_sendSMS:
			String jsonsendSMS =String.valueOf(object.getObject());
			Log.e("+-----------",jsonsendSMS);
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(jsonsendSMS);
				// The SMS reply is parsed with org.json. A code of "200" shows the success toast,
				// any other code shows the server's msg, and a parse error is only printed.
				if (jsonObject.getString("code").equals("200"))
				{
					ToastUtils.makeTextLong(context, "短信发送成功");
				}
				else {
					ToastUtils.makeTextLong(context, jsonObject.getString("msg"));	
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailure(VolleyError volleyError) {
		
	}
	
	/**
	 * Row views for one voucher: mSend opens the give popup, and mSWord opens
	 * CreateGiftPackageActivity with the item.
	 */
	class ViewHolder{
		private ImageView mImagView;//礼品图片
		private TextView mName;//礼品name
		private TextView mCount;//礼品的数量
		private TextView mMoney;//礼品折扣价格
		private RelativeLayout mSend;//赠送礼品
		private RelativeLayout mSWord;//记录
	}

	
	
}
