/*
 * Shows one strategy article: the page fetches the article by the "id" intent extra, loads its
 * introduction page into a WebView, and shows the first two linked products as tappable cards. The
 * reply handled in onSuccess fills msgObj and list, which onClick later reads for sharing and for
 * opening products; both stay null until that reply arrives, so the click paths check them first.
 * The header button opens a share dialog, and its rows come back through the same onClick to share
 * to QQ, share to WeChat or cancel. Links inside the page stay in the WebView only when they point
 * at the server given by Constant.Image_ip; any other link is handed to the system.
 */
package com.dralavan.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.bean.StrategyBean;
import com.dralavan.bean.StrategyBeanV;
import com.dralavan.bean.Strategy_m;
import com.community.base.BaseActivity;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.BaseUiListener;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.quanorio.wifimap.R;
import com.squareup.picasso.Picasso;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.List;

/**
 * Lint's JavaScript-interface warning is turned off because initview passes this activity to
 * addJavascriptInterface.
 */
@SuppressLint("JavascriptInterface")
public class DetailsActivity extends BaseActivity implements View.OnClickListener,VolleyResponseListener{
	
	private WebView webview;
	private String id;

	private Button share_m;	//分享按钮
	private AlertDialog.Builder builder;
	private Dialog dialog;
	private RelativeLayout relative_share_one;
	private RelativeLayout relative_share_two;
	private RelativeLayout relative_share_three;
	private LayoutInflater inflater;
	
	private TextView goodsname1, goodsnumber1, goodsname2, goodsnumber2;
	private LinearLayout collcetionLayout, detailsLayout;
	
	private Tencent mTencent; // 调用QQ分享接口
	private StrategyBean msgObj;
	private IWXAPI api;
	private ImageView collcetion, details;
	
	/**
	 * 商品菜单信息
	 */
	private List<StrategyBeanV> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_layout);
		initview();
		// The request was already queued inside initview, so its reply must not be delivered
		// before this line has run.
		HttpVolley.getIntance().setVolleyResponseListener(this);		
	}

	private void initview(){
		setHeaderTitle("攻略详情");
		registerOnBack();
		inflater = LayoutInflater.from(this);
		// The id is passed to UrlUtils.getstrategy as it is, even when the extra is missing and it
		// is null.
		id = getIntent().getStringExtra("id");
		// The Strategyfordetails tag is how onSuccess tells this reply apart.
		HttpVolley.getIntance().requestStringGet(UrlUtils.getstrategy(id, Constant.token), Constant.URLTag.Strategyfordetails, 0);
		
		collcetion = (ImageView) findViewById(R.id.com_collcetion);
		details = (ImageView) findViewById(R.id.com_details);
		
		share_m =(Button) findViewById(R.id.common_header_button_right);
		share_m.setVisibility(View.VISIBLE);
		// The right header button, hidden by default in the shared header, is shown here as the
		// share button.
		share_m.setBackgroundResource(R.drawable.shareraider);
		share_m.setOnClickListener(this);
		
		goodsname1 = (TextView) findViewById(R.id.com_goodsname);
		goodsnumber1 = (TextView) findViewById(R.id.com_goodsnumber);
		
		goodsname2 = (TextView) findViewById(R.id.com_goodsname2);
		goodsnumber2 = (TextView) findViewById(R.id.com_goodsnumber2);
		
		webview = (WebView) findViewById(R.id.webView1);
		collcetionLayout = (LinearLayout) findViewById(R.id.collcetion);
		detailsLayout = (LinearLayout) findViewById(R.id.collcetion_one);
		
		collcetionLayout.setOnClickListener(this);
		detailsLayout.setOnClickListener(this);
		// 微信分享
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		// The same app ID given to createWXAPI is registered, so that sendReq in sharedWx is
		// accepted.
		api.registerApp("YOUR_WX_APP_ID");
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this); //分享QQ需要参数1

		WebSettings ws = webview.getSettings();

		ws.setJavaScriptEnabled(true);

		ws.setSupportZoom(true);

		ws.setAllowFileAccess(true);

		ws.setBuiltInZoomControls(false);

		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		ws.setDefaultTextEncodingName("utf-8");

		ws.setAppCacheEnabled(true);

		// LOAD_NO_CACHE makes each load fetch the page from the network, even though the app cache
		// is turned on above.
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

		ws.setBuiltInZoomControls(false);

		ws.setDomStorageEnabled(true);

		ws.setSavePassword(true);

		ws.setSaveFormData(true);

		ws.setJavaScriptEnabled(true);

		// A wide viewport together with overview mode fits a wide page to the screen width, and
		// SINGLE_COLUMN lays text out in one column.
		ws.setUseWideViewPort(true);

		ws.setLoadWithOverviewMode(true);

		// Scripts in the loaded page can call this activity's methods under the name java2js.
		webview.addJavascriptInterface(this, "java2js");
		
		webview.setWebViewClient(new WebViewClientDemo());
	}
	
	/**
	 * Routes links clicked in the page and shows a progress dialog from the start to the end of
	 * each page load.
	 */
	private class WebViewClientDemo extends WebViewClient {
		@Override

		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			if (isContentUrl(url)) {
				view.loadUrl(url);
				return true;
			}
			// Both branches return true, so the WebView never follows a link by itself; a link
			// with no app to handle it is only logged.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				Log.e("DetailsActivity", "no activity for " + url);
			}

			return true;

		}

		@Override

		public void onPageStarted(WebView view, String url, Bitmap favicon) { //加载

			super.onPageStarted(view, url, favicon);
			// Each start is paired with the dismiss in onPageFinished; a redirect inside the
			// WebView goes through this pair again.
			showProgressDialog();

		}

		@Override

		public void onPageFinished(WebView view, String url) { //加载完毕

			super.onPageFinished(view, url);

			dismissProgressDialog();
		}

	}
	
	/**
	 * Only plain http links on the same host and port as Constant.Image_ip count as content, and a
	 * null URL never does.
	 */
	private boolean isContentUrl(String url) {
		if (url == null) {
			return false;
		}
		Uri uri = Uri.parse(url);
		Uri server = Uri.parse(Constant.Image_ip);
		return "http".equalsIgnoreCase(uri.getScheme())
				&& server.getHost().equals(uri.getHost())
				&& uri.getPort() == server.getPort();
	}

	/**
	 * 网页加载进度和标题的回调，当前未做处理
	 */
	private class WebViewChromeClientDemo extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
		}

	}

	@Override
	public void onClick(View v) {
	switch (v.getId()) {
		case R.id.common_header_button_right:
			// Until a reply with data has been parsed, the share button does nothing, because the
			// share calls below read msgObj.getData().
			if (msgObj == null || msgObj.getData() == null) break; // 详情未到，无可分享
			dialogShare();
			break;
			
		case R.id.relative_share_three:
			// dialog is the one built by the last dialogShare call, and these rows can only be
			// tapped while it is open.
			dialog.dismiss();
			break;
			
		case R.id.relative_share_one://qq分享
			dialog.dismiss();
			final Bundle params = new Bundle();
			params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
			params.putString(QQShare.SHARE_TO_QQ_TITLE, "攻略详情");
			
			// The shared link is SERVER_IP plus the introduction path, the same URL that onSuccess
			// loads into the WebView.
			params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, Constant.SERVER_IP+msgObj.getData().getIntroduction());
			params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, Constant.SERVER_IP+msgObj.getData().getImage());
			mTencent.shareToQQ(DetailsActivity.this, params, new BaseUiListener());
			break;
		case R.id.relative_share_two:
			dialog.dismiss();
			// Scene 0 is the WeChat SDK's chat-session scene.
			sharedWx(0);
			break;
			
		// 攻略商品信息
		case R.id.collcetion://第一个攻略
			// Taps act only when at least two products came back, the same rule onSuccess uses to
			// fill the cards; with one product the card is dead.
			if (list == null || list.size() < 2) break; // 两个商品才展示
			Intent intent = new Intent(this, GoodsInfomationAct.class);
			// The first product's voucher data is passed to GoodsInfomationAct under the key
			// "vouchersVosBean".
			intent.putExtra("vouchersVosBean", list.get(0).getVouchers()); //传递值
			startActivity(intent);
			break;
			
		case R.id.collcetion_one://第二个攻略
			if (list == null || list.size() < 2) break;
			Intent intent1 = new Intent(this, GoodsInfomationAct.class);
			intent1.putExtra("vouchersVosBean", list.get(1).getVouchers());
			startActivity(intent1);
			break;
			
		default:
			break;
		}
		
	}

	@Override
	public void onSuccess(ResponseObject obj) {
		// The body is taken as a string before the tag is checked, so every reply is cast this
		// way.
		String msg = (String) obj.getObject();
		System.out.println("lisx===========攻略详情图片地址==" + obj.getUrl());
		if (obj.getTag() == Constant.URLTag.Strategyfordetails) {
			msgObj = JSON.parseObject(msg, StrategyBean.class);
			// The code is compared as the string "200"; any other code leaves the WebView empty
			// and list null.
			if(msgObj.getCode().equals("200")){
				if (msgObj.getData() != null){
					Strategy_m mdata = msgObj.getData();
					webview.loadUrl(Constant.SERVER_IP+mdata.getIntroduction());
					System.out.println("lisx===========攻略详情图片地址111============"+Constant.SERVER_IP+mdata.getIntroduction());
					list = mdata.getStrategyVouchers();
					// 页面展示前两个商品
					if (list != null && list.size() >= 2) {
						Picasso.with(this).load(Constant.SERVER_IP+list.get(0).getImage()).into(collcetion);
						goodsname1.setText(list.get(0).getName());
						goodsnumber1.setText("￥ "+list.get(0).getPrice());
						
						Picasso.with(this).load(Constant.SERVER_IP+list.get(1).getImage()).into(details);
						goodsname2.setText(list.get(1).getName());
						goodsnumber2.setText("￥ "+list.get(1).getPrice());
					}else{
						goodsname1.setVisibility(View.GONE);
						goodsnumber1.setVisibility(View.GONE);
						
						goodsname2.setVisibility(View.GONE);
						goodsnumber2.setVisibility(View.GONE);
					}
				}
			}
		}
		
	}

	@Override
	public void onFailure(VolleyError error) {
		// Any failed request, whatever its tag, shows the same toast.
		Toast.makeText(this, "请求失败", 1000).show();
		System.out.println("fy+++++++++++++++++++++++++");
		
	}

	/**
	 * A new dialog is built on every call, and the three row fields are rebound to its views, so
	 * onClick always dismisses the latest dialog.
	 */
	private void dialogShare() {
		View view = inflater.inflate(R.layout.infopopuwind_shareds, null);
		builder = new AlertDialog.Builder(this);
		builder.setView(view);
		
		relative_share_three = (RelativeLayout) view.findViewById(R.id.relative_share_three);//取消分享
		relative_share_two = (RelativeLayout) view.findViewById(R.id.relative_share_two);//微信分享
		relative_share_one = (RelativeLayout) view.findViewById(R.id.relative_share_one);//qq分享
		
		relative_share_three.setOnClickListener(this);
		relative_share_two.setOnClickListener(this);
		relative_share_one.setOnClickListener(this);
		
		dialog = builder.show();
		dialog.show();
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		};
	};
	
	/**
	 * 微信分享
	 * @param flag 分享场景
	 */
	public void sharedWx(int flag) {
		// Without the WeChat app installed, the user only sees a toast and nothing is sent.
		if (!api.isWXAppInstalled()) {
			ToastUtils.makeTextLong(DetailsActivity.this, "您还未安装微信客户端");
		} else {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = Constant.SERVER_IP+msgObj.getData().getIntroduction();
			Log.e("2222222222222222", webpage.webpageUrl);
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = "攻略详情";
			// The thumbnail is always the app logo and never the article image.
			Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
			msg.setThumbImage(thumb);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds labels each request, so two shares at least a
			// millisecond apart get different transaction ids.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = flag;
			api.sendReq(req);
			handler.sendEmptyMessage(104);
		}
	}
}
