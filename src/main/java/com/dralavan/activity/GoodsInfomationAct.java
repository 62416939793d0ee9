/*
 * Shows the detail screen for either one gift voucher or one shop product, chosen by the global
 * Constant.ConPonSelect_Type (0 is a voucher, anything else a product). initView reads the intent
 * extras, wires the views, opens a loading dialog and fires one GET request whose tag matches the
 * type. onSuccess is registered as the shared HttpVolley listener and dispatches on that tag to
 * fill price, sales, description, shop name, the image carousel and an introduction page in the
 * WebView. The quantity buttons change countTemp, which getParamJson combines with the loaded bean
 * into the cart payload sent by both "add to cart" and "buy". The share button opens a popup whose
 * rows call back into onClick for QQ or WeChat sharing.
 */
package com.dralavan.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.sliding.AbSlidingPlayView;
import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.bean.CardImageUrlBean;
import com.dralavan.bean.Card_productImageVosItem;
import com.dralavan.bean.Card_shop_productVos;
import com.dralavan.bean.GoodsInfomationActBean;
import com.dralavan.bean.GoodsInfomationActBeanT;
import com.dralavan.bean.VouchersVosBean;
import com.community.activity.KabaoServerActivity;
import com.community.activity.MainActivity;
import com.community.base.BaseActivity;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.userloginactivity.UserLoginActivity;
import com.community.util.AnimateFirstDisplayListener;
import com.community.util.BaseUiListener;
import com.community.util.JumperUtils;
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
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 * 
 */
public class GoodsInfomationAct extends BaseActivity implements View.OnClickListener, VolleyResponseListener {

	/**
	 * Set from the "vouchersVosBean" extra; it is the voucher or product id that goes into the
	 * detail request URL.
	 */
	private String id;// 传递过来的id
	/**
	 * Read by the quantity handler, by getParamJson's voucher branch, by collectionData and by the
	 * pay screen. Both detail branches of onSuccess fill it, so it stays null until the first
	 * detail response has been parsed.
	 */
	private VouchersVosBean vouchersVosBean;
	/**
	 * Filled only by the product detail response; getParamJson reads its id, name and merchantId
	 * whenever the type is not 0.
	 */
	private Card_shop_productVos productVos;
	private float pirces = 0;// 总价格
	/**
	 * Assigned once when the activity is constructed, so a later change to Constant.token does not
	 * reach this field. It is only used in the product detail URL; the cart requests read
	 * Constant.token directly.
	 */
	private String token = Constant.token;
	/**
	 * A non-empty value makes the back button open MainActivity instead of finishing this screen.
	 */
	private String community;
	/**
	 * Starts at 1. The add and reduce buttons change it, and reduce stops at 0. It is sent as
	 * "quantity" in the cart JSON.
	 */
	private int countTemp = 1;// 商品数量
	private ImageView back;// 返回健
	private ImageView goldImg;// 商品图片
	private TextView goldPrice;// 价格
	private TextView payPeople;// 付款人数
	private TextView goldNum;// 需要数量
	private TextView goldDetail;// 商品描述
	private ImageButton reduce;// 数量加减
	private ImageButton add;// 数量加减
	private TextView title;
	/**
	 * 0 when the cart request came from "add to cart" and 1 when it came from "buy". Both requests
	 * share one tag, so onSuccess reads this value to decide between a toast and the pay screen.
	 */
	private int type;// 区分购物车类型
	/**
	 * Sent together with id in the voucher detail URL.
	 */
	private String merchant;
	private TextView storeName;
	private Button shopCar;
	private Button shopCar2;

	/**
	 * Carousel that receives one inflated page per product or voucher image in onSuccess.
	 */
	private AbSlidingPlayView mSlidingPlayView = null;
	private List<VouchersVosBean> listes = new ArrayList<VouchersVosBean>();
	private List<VouchersVosBean> list = new ArrayList<VouchersVosBean>();
	List<CardImageUrlBean> imageList = new ArrayList<CardImageUrlBean>();
	List<Card_productImageVosItem> productImageVos;
	/**
	 * Server base address. It is prefixed to image sources and introduction paths, and isOwnPage
	 * compares link origins against it.
	 */
	private String url = Constant.SERVER_IP;
	private TextView com_goods_shares;
	private CheckBox com_goods_collect;
	/**
	 * Mirrors the checkbox's last known state. onSuccess sets it before calling setChecked, so a
	 * programmatic check produces no change in the listener and posts no collection request.
	 */
	private boolean isCollet = false;
	private ImageView jump_image, shop_xd, shop_xd_xiaodain;
	private TextView detlie_name;
	private ProgressDialog progressDialog;
	private WebView mWebView;
	private DisplayImageOptions mOptions;
	private View mView;
	/**
	 * Messages 101 and 102 do the same work: show countTemp in the quantity text and store it as a
	 * string in vouchersVosBean's count.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 101:
				goldNum.setText(countTemp + "");
				vouchersVosBean.setCount(countTemp + "");
				break;
			case 102:
				goldNum.setText(countTemp + "");
				vouchersVosBean.setCount(countTemp + "");

			default:
				break;
			}
		};
	};
	int temp = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodsinformation_layout);
		// The listener is registered before initView because initView fires the detail request,
		// and its reply goes to whichever listener the shared instance holds.
		HttpVolley.getIntance().setVolleyResponseListener(this);
		initView();

		// The WeChat API registered here is used by wXShares. The Tencent instance serves qqShares
		// and onActivityResult.
		api = WXAPIFactory.createWXAPI(this, APP_ID, true);
		api.registerApp(APP_ID);
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered again on resume so replies from the shared HttpVolley instance come back to
		// this screen once it is in the foreground again.
		HttpVolley.getIntance().setVolleyResponseListener(this);
	}

	/**
	 * Returns null when no bean has been loaded yet. Otherwise it builds one cartItems entry from
	 * the bean that matches the current type. Example: voucher type with countTemp 2 gives an item
	 * with type "0", the voucher's productId, name and merchant, and quantity 2, plus top-level
	 * member, merchant and type "0".
	 */
	private String getParamJson() {
		String json = null;
		JSONObject jsObject = new JSONObject();
		try {
			// This check passes if either bean exists, but each later branch dereferences only the
			// bean for the current type, so that bean must be the one that was loaded.
			if (vouchersVosBean == null && productVos == null) {
				return json;
			}
			JSONArray jsArray = new JSONArray();
			JSONObject obj = new JSONObject();
			obj.put("type", Constant.ConPonSelect_Type + "");
			if (Constant.ConPonSelect_Type == 0) {
				obj.put("productId", vouchersVosBean.getId());
			} else {
				obj.put("productId", productVos.getId());
			}
			if (Constant.ConPonSelect_Type == 0) {
				obj.put("name", vouchersVosBean.getName());
				obj.put("merchant", vouchersVosBean.getMerchant());
			} else {
				obj.put("name", productVos.getName());
			}
			// quantity is put as an int, while both type fields are strings.
			obj.put("quantity", countTemp);
			
			jsArray.put(obj);
			jsObject.put("cartItems", jsArray);
			jsObject.put("member", Constant.id + "");
			if (Constant.ConPonSelect_Type == 0) {
				jsObject.put("merchant", vouchersVosBean.getMerchant());
			} else {
				// For products the top-level merchant comes from merchantId; for vouchers it comes
				// from the voucher's own merchant.
				jsObject.put("merchant", productVos.getMerchantId());
			}
			jsObject.put("type", Constant.ConPonSelect_Type + "");
			json = jsObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@SuppressLint({ "NewApi", "JavascriptInterface" })
	private void initView() {

		// The extras must be read before the request URL is built below, because id and merchant
		// feed into it.
		Intent intent = getIntent();
		if (intent.hasExtra("vouchersVosBean")) {
			id = intent.getStringExtra("vouchersVosBean");
		}
		if (intent.hasExtra("merchant")) {
			merchant = intent.getStringExtra("merchant");
		}
		if (intent.hasExtra("community")) {
			community = intent.getStringExtra("community");
		}
		// While an image loads, or when its URI is empty or it fails, the logo is shown instead.
		// Loaded images are cached in memory and on disk.
		mOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.logo).showImageForEmptyUri(R.drawable.logo).showImageOnFail(R.drawable.logo).cacheInMemory().cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new SimpleBitmapDisplayer()).build();

		mSlidingPlayView = (AbSlidingPlayView) findViewById(R.id.mAbSlidingPlayView);
		back = (ImageView) findViewById(R.id.com_goodsdetailscd_back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.com_goodsdetailscd_name);
		goldImg = (ImageView) findViewById(R.id.com_goodsdetailscd_goodsImg);
		goldPrice = (TextView) findViewById(R.id.com_goodsdetailscd_goldPrice);
		payPeople = (TextView) findViewById(R.id.com_goodsdetailscd_payPeople);
		goldNum = (TextView) findViewById(R.id.com_goodsdetailscd_needNum);
		goldDetail = (TextView) findViewById(R.id.com_goodsdetailscd_goldType);
		storeName = (TextView) findViewById(R.id.com_goodsdetailscd_storeName);
		jump_image = (ImageView) findViewById(R.id.jump_image);
		jump_image.setOnClickListener(this);
		shop_xd = (ImageView) findViewById(R.id.shop_xd_xiaodain);
		shop_xd.setOnClickListener(this);
		detlie_name = (TextView) findViewById(R.id.detlie_name);
		// Shown before the detail request; closeDialog in onSuccess dismisses it. The WebView
		// client shows and hides a dialog again for each page load. Cancelable, so the user can
		// back out while waiting.
		progressDialog = ProgressDialog.show(this, null, "加载中...", true);
		progressDialog.setCancelable(true);

		// The voucher branch asks by id and merchant under the loadInfo tag. The product branch
		// asks by token and id under the shop tag. These tags pick the branch that parses the
		// reply in onSuccess.
		if (Constant.ConPonSelect_Type == 0) {
			title.setText("礼券详情");
			jump_image.setBackgroundResource(R.drawable.liping);
			shop_xd.setBackgroundResource(R.drawable.bg_n_server);
			detlie_name.setText("客服");
			System.out.println("devlog=====查询具体卡券详情===" + UrlUtils.getqueryVoucherById(id, merchant));
			HttpVolley.getIntance().requestStringGet(UrlUtils.getqueryVoucherById(id, merchant), Constant.URLTag.GoodsInfomationAct_loadInfo, 0);// 查询单个卡卷
			Log.e("devlog", UrlUtils.getqueryVoucherById(id, merchant));

		} else {
			title.setText("商品详情");
			jump_image.setBackgroundResource(R.drawable.gouwuche);
			shop_xd.setBackgroundResource(R.drawable.sahngpu);
			detlie_name.setText("商铺");
			System.out.println("devlog=====查询具体商品详情===" + id);
			HttpVolley.getIntance().requestStringGet(UrlUtils.getqueryShopById(token, id), Constant.URLTag.GoodsInfomationAct_shop, 0);// 查询单个商品
			Log.e("devlog", "queryShopById " + id);

		}

		reduce = (ImageButton) findViewById(R.id.com_goodsdetailscd_reduce);
		reduce.setOnClickListener(this);
		add = (ImageButton) findViewById(R.id.com_goodsdetailscd_add);
		add.setOnClickListener(this);
		shopCar = (Button) findViewById(R.id.com_goodsdetailscd_shopCar1);
		shopCar.setOnClickListener(this);
		shopCar2 = (Button) findViewById(R.id.com_goodsdetailscd_);
		shopCar2.setOnClickListener(this);
		reduce = (ImageButton) findViewById(R.id.com_goodsdetailscd_reduce);
		reduce.setOnClickListener(this);
		add = (ImageButton) findViewById(R.id.com_goodsdetailscd_add);
		add.setOnClickListener(this);
		// 分享
		com_goods_shares = (TextView) findViewById(R.id.com_goods_shares);
		com_goods_shares.setOnClickListener(this);
		// 收藏
		com_goods_collect = (CheckBox) findViewById(R.id.com_goods_collect);
		com_goods_collect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isCollet != isChecked) {// 加载时按已有状态勾选，不提交
					isCollet = isChecked;
					collectionData();
				}
			}
		});

		mWebView = (WebView) findViewById(R.id.webView);
		WebSettings ws = mWebView.getSettings();

		// The WebView shows the introduction page returned by the server. LOAD_NO_CACHE makes
		// every load go to the network, and the wide viewport with overview mode fits the page to
		// the screen width.
		ws.setJavaScriptEnabled(true);

		ws.setSupportZoom(true);
		ws.setAllowFileAccess(true);

		ws.setBuiltInZoomControls(false);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		ws.setDefaultTextEncodingName("utf-8");

		ws.setAppCacheEnabled(true);

		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
		ws.setBuiltInZoomControls(false);
		ws.setDomStorageEnabled(true);
		ws.setSavePassword(true);
		ws.setSaveFormData(true);
		ws.setJavaScriptEnabled(true);

		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);

		mWebView.addJavascriptInterface(this, "java2js");
		mWebView.setWebViewClient(new WebViewClientDemo());
		mWebView.setWebChromeClient(new WebViewChromeClientDemo());

	}

	/**
	 * Every override here does nothing or defers to the default WebChromeClient behaviour.
	 */
	private class WebViewChromeClientDemo extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {

		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			return super.onJsConfirm(view, url, message, result);
		}
	}

	private class WebViewClientDemo extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (isOwnPage(url)) {
				view.loadUrl(url);
			} else {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Each page start shows the loading dialog, and onPageFinished hides it.
			showProgressDialog();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			dismissProgressDialog();
		}

	}

	/**
	 * Compares scheme, host and port with the base url; scheme and host ignore case. Uri.getPort
	 * returns -1 when no port is written, so a base with port 8080 and a target on the same host
	 * without a port compare 8080 with -1, and the target opens outside the app.
	 */
	private boolean isOwnPage(String target) {
		if (target == null) {
			return false;
		}
		Uri base = Uri.parse(url);
		Uri page = Uri.parse(target);
		return base.getScheme().equalsIgnoreCase(page.getScheme()) && base.getHost().equalsIgnoreCase(page.getHost()) && base.getPort() == page.getPort();
	}

	/**
	 * Sends only the member, token and voucher id, with no checked value. The reply arrives under
	 * the collection tag, where onSuccess shows a toast. Called only from the checkbox listener
	 * when the state differs from isCollet, and the product branch hides the checkbox.
	 */
	private void collectionData() {
		// 更新卡卷收藏状态
		Map<String, String> map = new HashMap<String, String>();
		map.put("memberId", String.valueOf(Constant.id));
		map.put("token", String.valueOf(Constant.token));
		map.put("vouchersId", String.valueOf(vouchersVosBean.getId()));
		HttpVolley.getIntance().requestStringPost(UrlUtils.getUpdateColletUrl(), map, Constant.URLTag.GoodsInfomationAct_collection, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.com_goodsdetailscd_back:
			// With a non-empty community this opens MainActivity and leaves this activity on the
			// stack; otherwise it just finishes.
			if (!TextUtils.isEmpty(community)) {
				Intent intent = new Intent(GoodsInfomationAct.this, MainActivity.class);
				startActivity(intent);
			} else {
				this.finish();
			}
			break;
		case R.id.com_goodsdetailscd_reduce:// 减少数量
			// Decrementing stops at 0, so pressing reduce at 1 gives 0 and pressing it again keeps
			// 0.
			if ((countTemp != 0)) {
				countTemp--;
			}
			// Both message codes run the same update in the handler.
			if (Constant.ConPonSelect_Type == 0) {
				handler.sendEmptyMessage(101);
			} else {
				handler.sendEmptyMessage(102);
			}
			break;
		case R.id.com_goodsdetailscd_add:// 增加数量
			countTemp++;
			if (Constant.ConPonSelect_Type == 0) {
				handler.sendEmptyMessage(101);
			} else {
				handler.sendEmptyMessage(102);
			}
			break;
		case R.id.com_goodsdetailscd_shopCar1:// 加入购物车
			// "Add to cart" sends the user to the login screen when not logged in. The buy button
			// below posts without this check.
			if (Constant.isLoginSuccsed) {
				// Set before the request is sent so that the shared reply branch knows which
				// button was pressed.
				type = 0;
				// 加入购物车
				Map<String, String> map = new HashMap<String, String>();
				// getParamJson is called again for the log line; nothing changes between the two
				// calls, so both give the same string.
				map.put("jsonString", getParamJson());
				map.put("token", Constant.token);
				map.put("type", String.valueOf(Constant.ConPonSelect_Type));
				System.out.println("devlog===json字符串===" + getParamJson());
				HttpVolley.getIntance().requestStringPost(UrlUtils.getaddShopCar(), map, Constant.URLTag.GoodsDetailCdActivity_add, 0);
			} else {
				JumperUtils.JumpTo(GoodsInfomationAct.this, UserLoginActivity.class);
			}
			break;
		// Buy posts the same add-to-cart request. On a 200 reply, onSuccess opens CardPayActivity
		// with vouchersVosBean.
		case R.id.com_goodsdetailscd_:// 购买
			type = 1;
			// 加入购物车
			Map<String, String> map = new HashMap<String, String>();
			map.put("jsonString", getParamJson());
			map.put("token", Constant.token);
			map.put("type", String.valueOf(Constant.ConPonSelect_Type));
			System.out.println("devlog===json字符串===" + getParamJson());
			HttpVolley.getIntance().requestStringPost(UrlUtils.getaddShopCar(), map, Constant.URLTag.GoodsDetailCdActivity_add, 0);
			break;
		case R.id.jump_image:// 跳转购物车
			// Opens the card pack screen for vouchers and the package screen for products.
			if (Constant.ConPonSelect_Type == 0) {
				// 跳转礼品卡我的卡包
				Intent intent = new Intent(GoodsInfomationAct.this, GiftCardMyStoreActivity.class);
				startActivity(intent);
			} else {
				// 跳转商品
				Intent intent = new Intent(GoodsInfomationAct.this, GiftPackageActivityT.class);
				startActivity(intent);
			}

			break;
		case R.id.shop_xd_xiaodain:// 客服小店
			JumperUtils.JumpTo(GoodsInfomationAct.this, KabaoServerActivity.class);

			break;
		case R.id.com_goods_shares:// 分享

			// The popup rows use this activity as their click listener, so taps come back to the
			// relative_share_* cases below.
			showPopuwindow(v);
			break;

		case R.id.relative_share_three:// 朋友圈

			ToastUtils.makeTextLong(this, "正在研发中");
			break;

		case R.id.relative_share_one:// qq

			qqShares();

			break;
		case R.id.relative_share_two:// 微信

			// Passes the field flag to WeChat as the share scene.
			wXShares(flag);
			break;
		default:
			break;
		}
	}

	private Tencent mTencent;

	;
	public static final int CODE = 101;

	/**
	 * Builds a default-type QQ share bundle with a fixed title, summary, target link and image and
	 * sends it through mTencent. Results reach BaseUiListener because onActivityResult forwards
	 * them.
	 */
	private void qqShares() {

		Bundle params = new Bundle();
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putString(QQShare.SHARE_TO_QQ_TITLE, "要分享的标题");
		params.putString("summary", "要分享的摘要");
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://www.qq.com/news/1.html");
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");

		mTencent.shareToQQ(GoodsInfomationAct.this, params, new BaseUiListener());
	}

	private IWXAPI api;
	/**
	 * 微信开放平台 AppID
	 */
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";

	/**
	 * 微信分享场景
	 */
	int flag;

	/**
	 * Checks that WeChat is installed first. The webpage message has a fixed link, the app name as
	 * description and a thumbnail decoded from a resource. Using the current time as the
	 * transaction gives each request its own id.
	 */
	private void wXShares(int flag) {
		if (!api.isWXAppInstalled()) {
			ToastUtils.makeTextLong(this, "您还未安装微信客户端");
		} else {

			WXWebpageObject webObject = new WXWebpageObject();
			webObject.webpageUrl = "http://baidu.com";
			WXMediaMessage msg = new WXMediaMessage(webObject);
			msg.title = "title";
			msg.description = getResources().getString(R.string.app_name);
			Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.shared_weixin);
			msg.setThumbImage(thumb);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = flag;
			api.sendReq(req);
		}

	}

	private PopupWindow popupWindow;
	private RelativeLayout relative_share_one, relative_share_two, relative_share_three;

	/**
	 * Each call inflates a new bottom popup the full width of the screen and starts the fade and
	 * slide-in animations. The background drawable, together with focusable and outside-touchable,
	 * lets a tap outside or the back key close it.
	 */
	private void showPopuwindow(View v) {
		View content = LayoutInflater.from(getApplicationContext()).inflate(R.layout.infopopuwind_shareds, null);
		content.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_ins));
		LinearLayout popwindwo_linealayout = (LinearLayout) content.findViewById(R.id.pop_info);
		popwindwo_linealayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_bottom_in_2));
		popupWindow = new PopupWindow(content, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		// The rows are looked up in the new content on every call and bound to this activity's
		// onClick.
		relative_share_three = (RelativeLayout) content.findViewById(R.id.relative_share_three);// 朋友圈
		relative_share_two = (RelativeLayout) content.findViewById(R.id.relative_share_two);
		relative_share_one = (RelativeLayout) content.findViewById(R.id.relative_share_one);
		relative_share_three.setOnClickListener(this);
		relative_share_two.setOnClickListener(this);
		relative_share_one.setOnClickListener(this);
	}

	/**
	 * 关闭等待框
	 */
	private void closeDialog() {
		// The guard makes repeated calls harmless, since every response calls this even after the
		// dialog is gone.
		if (null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Dispatches on the response tag. Cart replies go through the first branch, voucher details
	 * through the second, product details through the third, and the collection toast is a
	 * separate check afterwards.
	 */
	public void onSuccess(ResponseObject object) {
		if (Constant.URLTag.GoodsDetailCdActivity_add == object.getTag()) {
			String str = String.valueOf(object.getObject());
			try {
				JSONObject obj = new JSONObject(str);
				String code = obj.getString("code");
				// The code is compared as the string "200". Any other code shows the server's msg.
				if (code.equals("200")) {
					if (type == 0) {
						ToastUtils.makeTextShort(GoodsInfomationAct.this, "添加购物车成功");
					} else {
						Intent intent = new Intent(GoodsInfomationAct.this, CardPayActivity.class);
						// The handler writes count only after a quantity click, so an untouched
						// quantity of 1 is written here before the bean goes to the pay screen.
						if (1 == countTemp) {
							vouchersVosBean.setCount("1");
						}
						System.out.println("devlog===json字符串111===" + vouchersVosBean.getId());
						intent.putExtra("vouchersVosBean", vouchersVosBean);
						startActivity(intent);
					}

				} else {
					ToastUtils.makeTextShort(GoodsInfomationAct.this, obj.getString("msg"));
				}
				// After the reply is handled, any pending requests with the cart tag are
				// cancelled.
				HttpVolley.getIntance().getmQueue().cancelAll(Constant.URLTag.GoodsDetailCdActivity_add);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (Constant.URLTag.GoodsInfomationAct_loadInfo == object.getTag()) {
			listes = new ArrayList<VouchersVosBean>();
			String str = String.valueOf(object.getObject());

			// fastjson maps the body onto GoodsInfomationActBean and its data becomes the current
			// voucher. The quantity text is reset to 1; countTemp itself is not changed.
			GoodsInfomationActBean goodsInfomationActBean = JSON.parseObject(str, GoodsInfomationActBean.class);
			vouchersVosBean = goodsInfomationActBean.getData();

			goldNum.setText(1 + "");
			if (vouchersVosBean != null) {
				if (!TextUtils.isEmpty(vouchersVosBean.getPrice())) {
					// The price string is shown with two decimals, so "12.5" becomes "12.50"; an
					// empty price shows "0".
					double price = Double.valueOf(vouchersVosBean.getPrice());
					goldPrice.setText(String.format("%.2f", price));
				} else {
					goldPrice.setText("0");
				}
				if (!TextUtils.isEmpty(vouchersVosBean.getSales())) {
					payPeople.setText("已有" + vouchersVosBean.getSales() + "人付款");
				} else {
					payPeople.setText("已有0人付款");
				}
				if (!TextUtils.isEmpty(vouchersVosBean.getFullName())) {
					goldDetail.setText(vouchersVosBean.getFullName());
				} else {
					goldDetail.setText("商品暂无描述");
				}
				if (!TextUtils.isEmpty(vouchersVosBean.getShopName())) {
					storeName.setText(vouchersVosBean.getShopName());
				} else {
					storeName.setText("暂无店铺名称");
				}

				// A collect value of "1" means already collected. isCollet is updated before
				// setChecked so the listener sees no change. When collect is empty, isCollet keeps
				// its current value.
				if (TextUtils.isEmpty(vouchersVosBean.getCollect())) {
					com_goods_collect.setChecked(false);
				} else {
					if (vouchersVosBean.getCollect().equals("1")) {
						isCollet = true;
						com_goods_collect.setChecked(true);
					} else {
						isCollet = false;
						com_goods_collect.setChecked(false);
					}
				}
				if (vouchersVosBean != null) {
					// One carousel page is inflated per image, and each image path is appended to
					// the server address.
					imageList = vouchersVosBean.getImageVos();
					if (imageList != null && imageList.size() > 0) {
						for (int i = 0; i < imageList.size(); i++) {
							CardImageUrlBean image = imageList.get(i);
							View mPlayView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.goodsinfo_slidingplayitem, null);
							ImageView mPlayImage = (ImageView) mPlayView.findViewById(R.id.mPlayImage);
							ImageLoader.getInstance().displayImage(url + image.getSource(), mPlayImage, mOptions, new AnimateFirstDisplayListener());
							mSlidingPlayView.setNavHorizontalGravity(Gravity.RIGHT);
							mSlidingPlayView.addView(mPlayView);

						}
					}

				}

				if (!TextUtils.isEmpty(vouchersVosBean.getIntroduction())) {
					// The introduction is a path relative to the server address, loaded into the
					// WebView.
					mWebView.loadUrl(url + vouchersVosBean.getIntroduction());

				}

			}

		} else if (Constant.URLTag.GoodsInfomationAct_shop == object.getTag()) {
			listes = new ArrayList<VouchersVosBean>();
			String str = String.valueOf(object.getObject());

			// The same body is parsed twice, once as the product bean and once as the voucher
			// bean, so the shared quantity and buy code has a bean to use.
			GoodsInfomationActBeanT goodsInfomationActBean = JSON.parseObject(str, GoodsInfomationActBeanT.class);
			productVos = goodsInfomationActBean.getData();
			// 数量加减和购买读 vouchersVosBean，商品也用它
			vouchersVosBean = JSON.parseObject(str, GoodsInfomationActBean.class).getData();

			goldNum.setText(1 + "");
			if (productVos != null) {
				// Copies the product's merchantId into the voucher bean so it carries the merchant
				// for the pay screen.
				vouchersVosBean.setMerchant(productVos.getMerchantId());
				if (!TextUtils.isEmpty(productVos.getPrice())) {
					double price = Double.valueOf(productVos.getPrice());
					goldPrice.setText(String.format("%.2f", price));
				} else {
					goldPrice.setText("0");
				}
				if (!TextUtils.isEmpty(productVos.getSales())) {
					payPeople.setText("已有" + productVos.getSales() + "人付款");
				} else {
					payPeople.setText("已有0人付款");
				}
				if (!TextUtils.isEmpty(productVos.getFullName())) {
					goldDetail.setText(productVos.getFullName());
				} else {
					goldDetail.setText("商品暂无描述");
				}

				if (!TextUtils.isEmpty(productVos.getShopName())) {
					storeName.setText(productVos.getShopName());
				} else {
					storeName.setText("暂无店铺名称");
				}

				// Hidden for products because collectionData only sends a voucher id.
				com_goods_collect.setVisibility(View.GONE);
				if (productVos != null) {
					productImageVos = productVos.getProductImageVos();
					if (productImageVos != null) {
						for (int i = 0; i < productImageVos.size(); i++) {
							Card_productImageVosItem image = productImageVos.get(i);
							View mPlayView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.goodsinfo_slidingplayitem, null);
							ImageView mPlayImage = (ImageView) mPlayView.findViewById(R.id.mPlayImage);
							ImageLoader.getInstance().displayImage(url + image.getSource(), mPlayImage, mOptions, new AnimateFirstDisplayListener());
							mSlidingPlayView.setNavHorizontalGravity(Gravity.RIGHT);
							mSlidingPlayView.addView(mPlayView);
						}
					}
	
				}
				
				if (!TextUtils.isEmpty(productVos.getIntroduction())) {
					mWebView.loadUrl(url + productVos.getIntroduction());

				}

			}
		}
		// Checked separately from the chain above, so it only runs for collection replies.
		if (object.getTag() == Constant.URLTag.GoodsInfomationAct_collection) {
			ToastUtils.makeTextShort(GoodsInfomationAct.this, "收藏成功");
		}
		// Runs for every tag, so the first detail reply dismisses the loading dialog opened in
		// initView.
		closeDialog();
	}

	public void onFailure(VolleyError volleyError) {
		System.out.println("devlog=====购物车界面===" + volleyError);
		ToastUtils.makeTextShort(GoodsInfomationAct.this, "请求失败");
		// Only cart-tagged requests are cancelled on failure, the same as after a successful cart
		// reply.
		HttpVolley.getIntance().getmQueue().cancelAll(Constant.URLTag.GoodsDetailCdActivity_add);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards every activity result to mTencent so the QQ share listener gets its callback.
		mTencent.onActivityResult(requestCode, resultCode, data);
	}
}
