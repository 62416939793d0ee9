/*
 * Shows a merchant's store page: shop name, photo and QR code from one request, and the count and
 * list of that merchant's coupons from a second, both keyed by Constant.id. Both GET requests go
 * out through the shared HttpVolley client with this activity as listener, and onSuccess tells the
 * replies apart by URL tag, filling merchantMsg, list and the adapter. Coupon rows report taps
 * back through handler, which posts a collect toggle whose reply also lands in onSuccess. A share
 * button opens a bottom popup whose WeChat and QQ entries send a web-page share, and the share and
 * classify actions read merchantMsg, so they depend on the merchant reply.
 */
package com.dralavan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.adapter.GiftCardstoreItemAdapter;
import com.dralavan.bean.CardConponObj;
import com.dralavan.bean.CardStoreConponChild;
import com.dralavan.bean.CollectObj;
import com.dralavan.bean.MerchantMsg;
import com.dralavan.bean.SharedMsgBean;
import com.community.activity.KabaoServerActivity;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.BaseUiListener;
import com.community.util.JumperUtils;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.quanorio.wifimap.R;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftCardMyStoreActivity extends Activity implements View.OnClickListener,VolleyResponseListener{
	private ImageView back;
	private TextView title;
	private LinearLayout msg;
	private LinearLayout toClassFity;
	private TextView storeName;
	private ImageView userScanner;
	private ImageView userPhone;
	private ImageView photograph;
	private TextView goldNum;
	private CheckBox collect;
	private RelativeLayout share;
	private ListView listMsg;
	private RelativeLayout server;
	private RelativeLayout giftPackage;
	/**
	 * Built only once a non-empty coupon reply arrives; it holds handler so rows can send message
	 * 101 back here.
	 */
	private GiftCardstoreItemAdapter adapter;
	/**
	 * Coupons from the latest non-empty coupon reply; null until then, and handler looks rows up
	 * in it by position.
	 */
	private List<CardStoreConponChild> list;
	/**
	 * Created in initView and used only by qqShares.
	 */
	private Tencent mTencent;
	/**
	 * Created and registered in initView; wXShares uses it to check that the client is installed
	 * and to send the share.
	 */
	private IWXAPI api;
	/**
	 * Handed to wXShares as the request scene; it keeps its int default unless set elsewhere.
	 */
	int flag;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listener is set before initView fires its requests, so their replies reach onSuccess
		// here.
		HttpVolley.getIntance().setVolleyResponseListener(this);
		setContentView(R.layout.giftcardmystore_layout);
		initView();
	}
	
	private void initView(){
			 getIntent();
			 // The merchant and coupon requests both go out before the views are
			 // looked up, and their results are handled in onSuccess.
			 HttpVolley.getIntance().requestStringGet(UrlUtils.getMerchantQuery(Constant.id), Constant.URLTag.GiftCardMyStoreActivity_MerchantMsg, 0);
			 HttpVolley.getIntance().requestStringGet(UrlUtils.getMerchantConponQuery(Constant.id), Constant.URLTag.GiftCardMyStoreActivity_MerchantShopping, 0);
			 back = (ImageView) findViewById(R.id.com_merchantshoptitle_back);
			 back.setOnClickListener(this);
			 title = (TextView) findViewById(R.id.com_merchantshoptitle_title);
			 // The shared title bar's title and message parts are hidden on this screen; only the
			 // back button stays active.
			 title.setVisibility(View.GONE);
			 msg = (LinearLayout) findViewById(R.id.com_merchanttitle_message);
			 msg.setVisibility(View.GONE);
			 toClassFity = (LinearLayout) findViewById(R.id.com_giftcardMyStore_toClassFity);
			 toClassFity.setOnClickListener(this);
			 storeName = (TextView) findViewById(R.id.com_giftcardMyStore_userName);
			 userScanner = (ImageView) findViewById(R.id.com_giftcardMyStore_userScanneImg);
			 userPhone = (ImageView) findViewById(R.id.com_giftcardMyStore_userPhone);
			 photograph = (ImageView) findViewById(R.id.com_giftcardMyStore_photograph);
			 photograph.setOnClickListener(this);
			 goldNum = (TextView) findViewById(R.id.com_giftcardMyStore_goldNum);
			 collect = (CheckBox) findViewById(R.id.com_giftcardMyStore_userlove);
			 collect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				}
			});
			 share = (RelativeLayout) findViewById(R.id.com_giftcardMyStore_shared);
			 share.setOnClickListener(this);
			 listMsg = (ListView)findViewById(R.id.com_giftcardMyStore_goldList);
			 server = (RelativeLayout) findViewById(R.id.com_giftcardMyStore_userServer);
			 server.setOnClickListener(this);
			 giftPackage = (RelativeLayout) findViewById(R.id.com_giftcardMyStore_giftPackage);
			 giftPackage.setOnClickListener(this);
			 
			 // The WeChat API is created and registered here, once per activity, before any share
			 // can be tapped.
			 api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		     api.registerApp("YOUR_WX_APP_ID");
		     
		     mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
	}


	/**
	 * One listener serves both the screen's views and the views inside the share popup, which
	 * showPopupWindow wires to this activity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.com_merchantshoptitle_back:
			finish();
			break;
		case R.id.com_giftcardMyStore_toClassFity:
			Intent intent = new Intent(this, GiftCardMystoreClassify.class);
			// merchantMsg is filled only by the merchant response; before it, or without its data,
			// the screen opens without the shop name.
			if (merchantMsg != null && merchantMsg.getData() != null) {
				intent.putExtra("storeName", merchantMsg.getData().getShopName());
			}
			startActivity(intent);
			break;
		case R.id.com_giftcardMyStore_shared:
			showPopupWindow();			
			break;
			
		case R.id.com_giftcardMyStore_userServer:
			JumperUtils.JumpTo(this, KabaoServerActivity.class);
			break;
			
		case R.id.com_giftcardMyStore_giftPackage:
			JumperUtils.JumpTo(this, GiftPackageActivity.class);
			break;
			
		case R.id.com_sharepopupwindow_shareWX://微信分享
			// Sends the share with the current flag as its scene; wXShares also closes this
			// activity once the request is sent.
			wXShares(flag);			
			break;
		case R.id.com_sharepopupwindow_shareqq:
			qqShares();
			
			break;
		case R.id.com_sharepopupwindow_dimiss:
			dismissPopupWindow();
			break;
		default:
			break;
		}
	}
	/**
	 * Receives message 101 from the coupon adapter. msg.obj is a Bundle whose "id" is the row
	 * position in list. It posts a collect toggle for that coupon, and the reply is handled under
	 * its collect tag.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what == 101){
				Bundle bundle = (Bundle) msg.obj;
				int position = bundle.getInt("id");
				list.get(position).getCollect();			
				Map<String, String> collectState = new HashMap<String,String>();
				collectState.put("memberId", Constant.id+"");//上传用户ID
				collectState.put("vouchersId", list.get(position).getId());//上传卡券ID
				collectState.put("token", Constant.token);
				// The activity sets itself as the shared client's listener again before posting,
				// so the collect reply is handled by onSuccess here.
				HttpVolley.getIntance().setVolleyResponseListener(GiftCardMyStoreActivity.this);
				HttpVolley.getIntance().requestStringPost(UrlUtils.postCollectQuery(), collectState, Constant.URLTag.GiftCardMyStoreActivity_collectstate, 0);
				
			}
		};
	};
	/**
	 * Null until the merchant reply is parsed; onClick and qqShares check it before reading the
	 * shop name.
	 */
	private MerchantMsg merchantMsg;
	@Override
	public void onSuccess(ResponseObject object) {
		// Every reply goes through String.valueOf first, and fastjson then parses it into the bean
		// that belongs to its tag.
		String json = String.valueOf(object.getObject());
		if(object.getTag() == Constant.URLTag.GiftCardMyStoreActivity_MerchantMsg){
			merchantMsg = JSON.parseObject(json, MerchantMsg.class);					
			// With no data block nothing on the header changes and no message is shown; each of
			// the three fields below is checked separately.
			if(merchantMsg.getData()!=null){
				if(!TextUtils.isEmpty(merchantMsg.getData().getShopName())){
					storeName.setText(merchantMsg.getData().getShopName());
				}else{
					ToastUtils.makeTextLong(this, "没有请求导数据！");
				}
			  if(!TextUtils.isEmpty(merchantMsg.getData().getShopPhoto())){
				  // The shop photo and the QR code both load through setImgBg; when a path is
				  // empty the logo is used as background and a toast is shown.
				  setImgBg(merchantMsg.getData().getShopPhoto(), userPhone);
			  }else{
				  userPhone.setBackgroundResource(R.drawable.logo);
				  ToastUtils.makeTextLong(this, "商家暂无头像！");
			  }
			  if(!TextUtils.isEmpty(merchantMsg.getData().getQrCode())){
				  setImgBg(merchantMsg.getData().getQrCode(), userScanner);
			  }else{
				  userScanner.setBackgroundResource(R.drawable.logo);
				  ToastUtils.makeTextLong(this, "商家暂无二维码！");
			  }
			} 
			
		}else if(object.getTag() == Constant.URLTag.GiftCardMyStoreActivity_MerchantShopping){
			CardConponObj conponObj = JSON.parseObject(json, CardConponObj.class);
			if(conponObj.getData()!=null){
				// Only a non-empty result replaces list and the adapter; an empty or missing
				// result leaves the previous list, count and adapter as they were.
				if(conponObj.getData().getResult()!=null &&!conponObj.getData().getResult().isEmpty()
						&& conponObj.getData().getResult().size()!= 0){
					list = conponObj.getData().getResult();
					adapter = new GiftCardstoreItemAdapter(handler,getApplicationContext(), list);
					// The count shown is the number of coupons in the reply, so a result of three
					// coupons sets the text to "3".
					goldNum.setText(list.size()+"");
					listMsg.setAdapter(adapter);
				}
			}
				
		}else if(object.getTag() == Constant.URLTag.GiftCardMyStoreActivity_collectstate){
			CollectObj collectObj = JSON.parseObject(json, CollectObj.class);
			if(collectObj.getData()!= null){
				String status = collectObj.getData().getStatus();
				// Status "0" shows the removed-from-collection toast and "1" the collected toast;
				// any other status shows nothing.
				if(status.equals("0")){
					Toast.makeText(getApplicationContext(), "取消收藏", Toast.LENGTH_SHORT).show();
				}else if(status.equals("1")){
					Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
				}					
			}else{
				// When the reply has no data block, the server's own msg text is shown instead.
				Toast.makeText(getApplicationContext(), collectObj.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}else if(object.getTag() == Constant.URLTag.GiftCardMyStoreActivity_submitsharedmsg){
			SharedMsgBean msgBean = JSON.parseObject(json, SharedMsgBean.class);
			if(msgBean.getMsg().equals("success")){
				ToastUtils.makeTextLong(this, "分享成功");
			 }else{
				ToastUtils.makeTextLong(this, "分享失败");
			 }
		}
		
	}

	@Override
	public void onFailure(VolleyError volleyError) {
		// All four request kinds share this one failure toast; nothing is retried and no screen
		// state is reset.
		ToastUtils.makeTextLong(this, "网络请求失败，请检查网络！");
		
	}
	
	/**
	 * The stored path is appended to the server address under /services/, so a path like img/a.png
	 * loads from Constant.SERVER_IP + "/services/img/a.png".
	 */
	public void setImgBg(String url,final ImageView iv) {		
		ImageLoader.getInstance().displayImage(Constant.SERVER_IP + "/services/" + url, iv,
				new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						// The logo is set as background only when the loader hands back no view.
						if (view == null) {
							iv.setBackgroundResource(R.drawable.logo);
						}
					}
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
					}
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				});
	}
	
	
	/**
	 * 弹出框设置
	 */
	private PopupWindow popupWindow;
	/**
	 * Each call inflates a fresh layout and replaces popupWindow, wiring the WeChat, QQ and
	 * dismiss entries to this activity's onClick.
	 */
	private void showPopupWindow() {		
		// 获取自定义布局文件的视图
		View parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
		View view = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.sharepopupwindow_layout, null);
		LinearLayout sharedWx = (LinearLayout) view.findViewById(R.id.com_sharepopupwindow_shareWX);
		sharedWx.setOnClickListener(this);
		LinearLayout sharedqq = (LinearLayout) view.findViewById(R.id.com_sharepopupwindow_shareqq);
		sharedqq.setOnClickListener(this);
		TextView disims = (TextView) view.findViewById(R.id.com_sharepopupwindow_dimiss);
		disims.setOnClickListener(this);
		// Passing true makes the popup focusable, so it takes key and touch focus while it is
		// shown.
		popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setAnimationStyle(R.style.AnimBottom);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets every touch go on to the popup's normal handling.
				return false;
			}
		});
		// A background drawable is set so the popup draws its own background and handles touches
		// outside itself.
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_classfity_center));
		// Placed at the bottom edge, centred horizontally, with no offset.
		popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	private void dismissPopupWindow(){
		// Reached only from the popup's own dismiss entry, so showPopupWindow has already set
		// popupWindow by then.
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
	
	//微信分享
	private void wXShares(int flag) {

        // Without the WeChat client installed, a toast is shown and nothing is sent.
        if (!api.isWXAppInstalled()) {
       	 ToastUtils.makeTextLong(this,"您还未安装微信客户端");
       	 return;
        }
        
        WXWebpageObject  webpage = new   WXWebpageObject ( ) ; 
        webpage.webpageUrl = "http://baidu.com"; 
        WXMediaMessage msg = new WXMediaMessage( webpage ); 
        msg.title = "title"; 
        msg.description = getResources().getString(R.string.app_name); 
        // The thumbnail is decoded from a bundled drawable, so it needs no network.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.shared_weixin); 
        msg.setThumbImage(thumb); 
        
        SendMessageToWX.Req req = new SendMessageToWX.Req(); 
        // The current time in milliseconds gives each request its own transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg; 
        req.scene = flag; 
        api.sendReq(req);
        // The activity closes as soon as the request is handed to the WeChat API.
        finish();
    }
	//qq分享
	private void qqShares() {
		 // Sharing needs the shop name from the merchant reply, so without that reply a toast is
		 // shown and nothing is shared.
		 if (merchantMsg == null || merchantMsg.getData() == null) {
			 ToastUtils.makeTextLong(this, "没有请求导数据！");
			 return;
		 }
		 Bundle params = new Bundle();
         // The default image-and-text share type; the target URL is the page the share
         // opens.
         params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
         // Uses the shop name from the merchant response, as the classify screen does.
         params.putString(QQShare.SHARE_TO_QQ_TITLE, merchantMsg.getData().getShopName());
         params.putString("summary", "http://baidu.com");
         params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://www.qq.com/news/1.html");
         params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");
         // The share result comes back through BaseUiListener rather than through this activity.
         mTencent.shareToQQ(this, params, new BaseUiListener());
	}
	
	/**
	 * Records that the logged-in member shared coupon shareVouchers with member receiveMembers.
	 * In its reply only a msg of "success" counts as shared.
	 */
	public void postShareMsg(int shareVouchers,int receiveMembers){
		Map<String, String> map = new HashMap<String, String>();
		map.put("shareMembers", Constant.id+"");
		map.put("shareVouchers", shareVouchers+"");
		map.put("receiveMembers",receiveMembers+"");
		map.put("token", Constant.token+"");
		// The reply comes back under the submit-shared tag and is handled in onSuccess through
		// whatever listener the shared client holds at that time.
		HttpVolley.getIntance().requestStringPost(UrlUtils.postmemberShareVouchers(), map, Constant.URLTag.GiftCardMyStoreActivity_submitsharedmsg, 0);
	}
}
