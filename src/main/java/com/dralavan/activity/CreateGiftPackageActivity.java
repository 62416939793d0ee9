/*
 * Builds a gift package order from either shopping-cart goods or a single collected coupon, chosen
 * by whether the launching intent carries a "shopList" extra. onCreate registers the activity as
 * the HttpVolley listener, and initView requests the list of package layouts. The user must pick a
 * layout, which arrives through the handler and sets selectCode, before preview or submission is
 * allowed. Previews go through KuwoRestClient with inline callbacks and open a confirmation dialog
 * whose buttons submit the order, while submissions go through HttpVolley and come back in
 * onSuccess. A successful order response opens CardPayActivity with the server's order result and
 * the rows to show there.
 */
package com.dralavan.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.DralaVanUtils;
import com.dralavan.adapter.CreateGiftVisionItemAdapter;
import com.dralavan.adapter.CreateGiftpackageItemAdapter;
import com.dralavan.adapter.CreateGiftpackageconponItemAdapter;
import com.dralavan.bean.CartItemVo;
import com.dralavan.bean.CreateGiftCpPrivewObj;
import com.dralavan.bean.CreateGiftViewObj;
import com.dralavan.bean.GiftCollectList;
import com.dralavan.bean.GiftPackagePreview;
import com.dralavan.bean.GiftPackagePrviewItem;
import com.dralavan.bean.GiftpackageVisionBean;
import com.dralavan.bean.OrderResoultMsgObj;
import com.dralavan.bean.OrderResoultMsgObjBean;
import com.dralavan.req.prodcut.ProductInfoReq;
import com.dralavan.req.prodcut.ProductReq;
import com.dralavan.req.shopping.MerchantVo;
import com.community.base.BaseActivity;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.FastJsonUtils;
import com.community.util.KuwoRestClient;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.community.view.CustomDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateGiftPackageActivity extends BaseActivity implements
		View.OnClickListener ,VolleyResponseListener{


	private ImageView back;

	private TextView title;
	private LinearLayout msg;
	private ListView list;
	private ListView listVision;
	private int screenHeight = 0;

	private RelativeLayout btWatch;
	private RelativeLayout btRecdor;
	private EditText writeMsg;

	private CreateGiftpackageItemAdapter adapter;
	private CreateGiftpackageconponItemAdapter cpadapter;
	/**
	 * Goods rows from the intent for a goods package; for a coupon package it is refilled in
	 * onSuccess with one summary row before being handed to the payment screen.
	 */
	private ArrayList<CartItemVo> vosList = new ArrayList<CartItemVo>();
	/**
	 * Holds exactly one coupon, the intent's "bean", when the package type is coupon;
	 * submitOrderConpon and requestShowImageT read only element 0.
	 */
	private ArrayList<GiftCollectList> cpList = new ArrayList<GiftCollectList>();
	/**
	 * Layout options from the vision response; null until that response arrives, and the handler
	 * maps a row position to a layout id through it.
	 */
	private  List<GiftpackageVisionBean> vilist ;

	private CreateGiftVisionItemAdapter viAdapter;
	
	/**
	 * Static, but reset in onCreate, so each opening starts with no layout chosen. -1 means no
	 * layout is chosen; the preview and submit buttons check for it before sending.
	 */
	public static int selectCode = -1;
	
	/**
	 * Kept so that the dialog's own cancel and confirm buttons, handled in onClick, can dismiss
	 * it.
	 */
	private CustomDialog treeDialog;
	public static int screenWidth = 0;
	private double NumMoney;
	/**
	 * Set once in initView to "100" for goods or "99" for coupons, and read by every branch that
	 * chooses between the two flows.
	 */
	private  String packageType = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// HttpVolley keeps one listener, so all of its responses arrive in onSuccess below. They
		// are told apart by the URLTag passed with each request.
		HttpVolley.getIntance().setVolleyResponseListener(this);
		setContentView(R.layout.creategiftpackage_layout);
		selectCode = -1;
		initView();
	}

	/**
	 * Posts the goods order as one JSON string built by createJsonString, with the typed message
	 * as its "wantSay" field; the reply is matched by the merchantOrder tag in onSuccess, which
	 * also closes the progress dialog shown here.
	 */
	private void submitOrderMerchant(String carLimit) {// 提交商品礼包订单
		progressDialog = ProgressDialog.show(this, "提示", "正在提交中", true);
		progressDialog.setCancelable(true);
		Map<String, String> param = new HashMap<String, String>();
		param.put("jsonString", createJsonString(carLimit));
		param.put("token", Constant.token+"");
		// Re-registered on each submit so that the reply reaches this activity even if another
		// screen has set its own listener since onCreate.
		HttpVolley.getIntance().setVolleyResponseListener(this);
		HttpVolley.getIntance().requestStringPost(UrlUtils.postMerchantCtCp(), param, Constant.URLTag.CreateGiftPackageActivity_merchantOrder, 0);
	}
	
	/**
	 * Sends form fields instead of JSON: the chosen layout id, the coupon's id and count, and the
	 * member id. The reply returns under the conponOrder2 tag.
	 */
	private void submitOrderConpon() {// 提交卡券礼包订单
		Map<String, String> param = new HashMap<String, String>();
		param.put("vouchersPack", ""+selectCode);
		param.put("vouchers", cpList.get(0).getId());
		param.put("quantity", cpList.get(0).getCuunt());
		param.put("member", ""+Constant.id);
		param.put("token", Constant.token+"");
		HttpVolley.getIntance().setVolleyResponseListener(this);
		HttpVolley.getIntance().requestStringPost(UrlUtils.getCardMoneyInfo(), param, Constant.URLTag.CreateGiftPackageActivity_conponOrder2, 0);
	}

	private GiftPackagePrviewItem prviewItem;

	/**
	 * Reads the intent to decide the package type, fills the order list, starts the layout request
	 * and wires the preview and submit buttons.
	 */
	private void initView() {
		back = (ImageView) findViewById(R.id.com_merchantshoptitle_back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.com_merchantshoptitle_title);
		msg = (LinearLayout) findViewById(R.id.com_merchanttitle_message);
		msg.setVisibility(View.GONE);

		Intent intent =getIntent();
		
		// Either branch reads the payload from the "bean" extra; only the presence of "shopList"
		// decides which type it is cast to.
		if(intent.hasExtra("shopList")){
			packageType = "100";
			title.setText("商品包装");
			List<CartItemVo> list = (List<CartItemVo>) intent.getExtras().getSerializable("bean");
			vosList.addAll(list);
		}else{
			title.setText("礼券包装");
			GiftCollectList giftCollectList = (GiftCollectList) intent.getExtras().getSerializable("bean");
			cpList.add(giftCollectList);
			packageType = "99";
		}
		// The reply fills listVision in onSuccess, so no layout can be picked until it arrives.
		HttpVolley.getIntance().requestStringGet(UrlUtils.getGiftVision(), Constant.URLTag.CreateGiftPackageActivity_getVision,0);
		
		
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		writeMsg = (EditText) findViewById(R.id.com_creategiftpackageitem_typeThreeAdvice);
		list = (ListView) findViewById(R.id.com_creategiftPackage_list);
		// With an empty goods list no adapter is set, and getTotalHeightofListView below returns
		// without changing the list's height.
		if(packageType == "100"){
			if (vosList.size() > 0) {
				adapter = new CreateGiftpackageItemAdapter(handler,getApplicationContext(), vosList);
				list.setAdapter(adapter);
			}
		}else if(packageType == "99"){
			cpadapter = new CreateGiftpackageconponItemAdapter(handler, getApplicationContext(), cpList);
			list.setAdapter(cpadapter);
		}
		// Sizes the list to show every row at once instead of scrolling.
		getTotalHeightofListView(list);
		
		listVision = (ListView) findViewById(R.id.com_creategiftPackage_listVision);
		btWatch = (RelativeLayout) findViewById(R.id.com_creategiftPackage_watch);
		btWatch.setOnClickListener(this);
		btRecdor = (RelativeLayout) findViewById(R.id.com_creategiftPackage_Recdor);
		btRecdor.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.com_merchantshoptitle_back:
			this.finish();
			break;
		case R.id.com_creategiftPackage_Recdor:// 提交订单
			// Both submit paths need a chosen layout. The dialog's confirm button below has no
			// such check because the dialog only opens from a preview, which is reachable only
			// after this same check has passed.
			if(selectCode==-1){
				Toast.makeText(getApplicationContext(), "请选择您需要的版型！", Toast.LENGTH_SHORT).show();
			}else if(packageType=="100"){
				 submitOrderMerchant(writeMsg.getText().toString());//商品礼包
			}else if(packageType=="99"){
				 submitOrderConpon(); //卡券礼包
			}
			break;
		case R.id.com_giftCardDialog_No:
			Toast.makeText(getApplicationContext(), "取消", Toast.LENGTH_SHORT).show();
			treeDialog.disMiss();
			break;

		// Confirming the preview places the same order that the submit button would.
		case R.id.com_giftCardDialog_Yes:
			Toast.makeText(getApplicationContext(), "购买", Toast.LENGTH_SHORT).show();
			if (packageType=="100") {
				 submitOrderMerchant(writeMsg.getText().toString()); //商品礼包
			} else if (packageType=="99") {
				submitOrderConpon();//卡券礼包
			}
			treeDialog.disMiss();
			break;
		case R.id.com_creategiftPackage_watch:
			if(selectCode!=-1){
				if(packageType == "100"){
					requestShowImage(); //商品的预览图
				}else if(packageType == "99"){
					requestShowImageT(); //卡券的预览图
				}
			}else{
				Toast.makeText(getApplicationContext(), "请选择您需要的版型！", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	/**
	 * Builds the preview dialog around the image at SERVER_IP plus path. Its two text buttons use
	 * this activity as their click listener, so their taps arrive in onClick.
	 */
	public void showDialog(String path){
		CustomDialog.Builder treebuilder = new CustomDialog.Builder(CreateGiftPackageActivity.this);
		View messageLayout = getLayoutInflater().inflate(R.layout.giftcarddialog_layout, null);
		ImageView cupImg = (ImageView) messageLayout.findViewById(R.id.com_giftCardDialog_img);
        System.out.println("devlog====="+"请求的预览图片的地址1111======"+Constant.SERVER_IP + path);
		ImageLoader.getInstance().displayImage(Constant.SERVER_IP + path, cupImg, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					if (view != null) {
						view.setBackgroundResource(R.drawable.logo);
						Toast.makeText(CreateGiftPackageActivity.this.getApplicationContext(),
								"商家没有预览图片!", Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
					 // The loaded bitmap becomes the view's background rather than its image
					 // content, matching the logo that is set as the background on failure.
					 BitmapDrawable bd = new BitmapDrawable(loadedImage);
					 view.setBackgroundDrawable(bd);
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				 
			}
		});
		TextView st_no = (TextView) messageLayout.findViewById(R.id.com_giftCardDialog_No);
		st_no.setOnClickListener(this);
		TextView st_ok = (TextView) messageLayout.findViewById(R.id.com_giftCardDialog_Yes);
		st_ok.setOnClickListener(this);
		// Stored in treeDialog so that onClick can close it; a later preview replaces the
		// reference.
		treeDialog = treebuilder.listDialog(messageLayout);
		treeDialog.show();
	}

	/**
	 * Forces a ListView to the combined height of all its rows plus the dividers between them, so
	 * that it does not scroll. For example, three rows of 100 pixels with a 2 pixel divider give
	 * 100*3 + 2*2 = 304.
	 */
	public static void getTotalHeightofListView(ListView listView) {
		ListAdapter mAdapter = listView.getAdapter();
		if (mAdapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < mAdapter.getCount(); i++) {
				View mView = mAdapter.getView(i, null, listView);
				// Each row is measured with no size limit, so its height is whatever its content
				// asks for.
				mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
						View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				totalHeight += mView.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight + (listView.getDividerHeight() * (mAdapter.getCount() - 1));
			listView.setLayoutParams(params);
			listView.requestLayout();
		}
	}


	@Override
	public void onSuccess(ResponseObject responseObject) {
		// Every tagged reply is read as a JSON string before the tag decides how to parse it.
		String json  = (String) responseObject.getObject();
		if(responseObject.getTag() == Constant.URLTag.CreateGiftPackageActivity_getVision){
			CreateGiftViewObj obj = JSON.parseObject(json,CreateGiftViewObj.class);
			if(obj.getCode().equals("200")){
				// An empty layout list leaves listVision without an adapter, so no layout can be
				// chosen.
				if(obj.getData().size()!=0){
					vilist = obj.getData();
					viAdapter = new CreateGiftVisionItemAdapter(handler, getApplicationContext(), vilist);
					listVision.setAdapter(viAdapter);
					getTotalHeightofListView(listVision);
				}
			}else{
				Toast.makeText(getApplicationContext(), "数据请求失败！", Toast.LENGTH_SHORT).show();
			}
			
		}else if(responseObject.getTag() == Constant.URLTag.CreateGiftPackageActivity_conponOrder2){
			closeProgressDialog();
			System.out.println("devlog====="+"购买的礼品卷包装提交结果======"+json);
			// A code other than "200" means the order was not created, and only a toast is shown.
			OrderResoultMsgObjBean msgObj = JSON.parseObject(json, OrderResoultMsgObjBean.class);
			if (msgObj.getCode().equals("200")) {
				Intent it = new Intent(this, CardPayActivity.class);
				it.putExtra("vosList", "1");
				Bundle bd = new Bundle();

                OrderResoultMsgObj orderResoultMsgObj = msgObj.getData();
				String imagePath = orderResoultMsgObj.getPackPreviewImage();
                bd.putSerializable("OrderResoult", orderResoultMsgObj);
				if (cpList != null && cpList.size() > 0) {
					GiftCollectList giftCollectList = cpList.get(0);
					CartItemVo cartItemVo = new CartItemVo();
					// selectCode is used as a one-based index into the card type names, so layout
					// id 2 picks element 1.
					cartItemVo.setTitle(DralaVanUtils.getIntance().getCardType()[selectCode-1]);
					cartItemVo.setImage(imagePath);
					cartItemVo.setQuantity(giftCollectList.getCuunt());
					cartItemVo.setProductPrice(giftCollectList.getPrice());
					// vosList holds only this summary row, built from the first coupon, however
					// often the package is submitted.
					vosList.clear();
					vosList.add(cartItemVo);
					bd.putSerializable("vosList", vosList);
				}
				it.putExtras(bd);
				this.startActivity(it);
			} else {
				ToastUtils.makeTextShort(this, "生成订单失败");
			}
		} else if (responseObject.getTag() == Constant.URLTag.CreateGiftPackageActivity_merchantOrder
                || responseObject.getTag() == Constant.URLTag.CreateGiftPackageActivity_conponOrder) {
            closeProgressDialog();
			// Same handling as the coupon reply, except that vosList is passed on as built from
			// the intent.
			OrderResoultMsgObjBean msgObj = JSON.parseObject(json, OrderResoultMsgObjBean.class);
			if (msgObj.getCode().equals("200")) {
		      Intent it = new Intent(this, CardPayActivity.class);
		      it.putExtra("vosList", "1");
				Bundle bd = new Bundle();

                OrderResoultMsgObj orderResoultMsgObj = msgObj.getData();
                bd.putSerializable("OrderResoult", orderResoultMsgObj);
				if (vosList != null && vosList.size() > 0) {
					bd.putSerializable("vosList", vosList);
				}
				it.putExtras(bd);
				this.startActivity(it);
			} else {
				ToastUtils.makeTextShort(this, "生成订单失败");
			}
		}
	}

	@Override
	public void onFailure(VolleyError volleyError) {
		Toast.makeText(getApplicationContext(), "数据请求失败！", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Builds the goods-order JSON from the goods adapter's order list, which initView creates only
	 * for a non-empty goods package. Member, layout id and message sit at the top level, beside
	 * the "merchantVos" array.
	 */
	public String createJsonString(String carLimit) {
		List<CartItemVo> slist = adapter.getOrderList();
		JSONObject object = new JSONObject();
		try {
			object.put("member", String.valueOf(Constant.id));
			object.put("vouchersPack", selectCode);
			object.put("wantSay", carLimit);
			JSONArray arrayObj = new JSONArray();
			// Each item becomes its own merchant entry with a one-element products array, so two
			// items from the same merchant give two entries.
			for (CartItemVo cartItemVo : slist) {
				JSONObject obj = new JSONObject();
				obj.put("merchant", cartItemVo.getMerchant());
				JSONArray arrayObj2 = new JSONArray();
				JSONObject obj2 = new JSONObject();
				obj2.put("id", cartItemVo.getProductId());
				obj2.put("price", cartItemVo.getProductPrice());
				obj2.put("quantity", cartItemVo.getQuantity());
				arrayObj2.put(obj2);
				obj.put("products", arrayObj2);
				arrayObj.put(obj);
			}
			object.put("merchantVos", arrayObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object.toString();
	}

	/**
	 * Receives row messages from all three adapters, which were all given this handler; only what
	 * 102, the layout selection, is acted on.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 102: // 选择
					Bundle bundle = (Bundle) msg.obj;
					boolean selected = bundle.getBoolean("state", false);
					// "id" carries the tapped row's position. It is then translated into the
					// layout's own id through vilist, so vilist must already be loaded.
					int position = bundle.getInt("id", 0);
					if (selected) {
						selectCode = Integer.parseInt(vilist.get(position).getId());
						viAdapter.setSelectAble(position);
					} else {
						// Deselecting clears the choice, which blocks preview and submit again
						// until another layout is picked.
						selectCode = -1;
						viAdapter.setSelectAll();
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Groups a cart item under its merchant. With isNew, a new MerchantVo is created for the item
	 * and added; otherwise every matching MerchantVo has its item list replaced by the given list.
	 */
	private void setCartInfo(CartItemVo cartItemVo,List<MerchantVo> cartInfoResults,List<CartItemVo> cartItemVos,boolean isNew) {
		if (!isNew) {
			for (MerchantVo cartInfoResult:cartInfoResults){
				if (cartItemVo.getMerchant().equals(cartInfoResult.getMerchant())) {
					cartInfoResult.setCartItemVoes(cartItemVos);
				}
			}
		}else{
			MerchantVo cartInfoResult=new MerchantVo();
			cartInfoResult.setShopName(cartItemVo.getShopName());
			cartInfoResult.setMerchant(cartItemVo.getMerchant());
			cartInfoResult.getCartItemVoes().add(cartItemVo);
			cartInfoResults.add(cartInfoResult);
		}

	}

	/**
	 * Groups the coupon adapter's order list by merchant into ProductReq lists, then serialises
	 * them together with the member and the message into a formatted JSON string.
	 */
	public String createcpJsonString() {
		ArrayList<GiftCollectList> cuplist = cpadapter.getOrderList();
		Map<String ,ArrayList<ProductReq>> result=new HashMap<>();
		ArrayList<MerchantVo> cartInfoResults=new ArrayList<>();
		for (GiftCollectList giftCollectList:cuplist){
			// result maps each merchant to its product list, so a merchant's first coupon opens a
			// new entry and later ones append to it. For coupons A, B and C, where A and C share a
			// merchant, the output has two merchants, the first with two products.
			if (result.containsKey(giftCollectList.getMerchant())){
				ArrayList<ProductReq> list = result.get(giftCollectList.getMerchant());
				ProductReq productReq=new ProductReq();
				productReq.setId(giftCollectList.getId());
				productReq.setQuantity(giftCollectList.getCuunt());
				list.add(productReq);
				// The whole grown list is handed over, so the matching MerchantVo ends up with
				// every product of that merchant.
				setCartInfo(productReq,cartInfoResults,list,false);
			}else{
				ArrayList<ProductReq> list=new ArrayList<>();
				ProductReq productReq=new ProductReq();
				productReq.setId(giftCollectList.getId());
				productReq.setQuantity(giftCollectList.getCuunt());
				list.add(productReq);
				result.put(giftCollectList.getMerchant(), list);
				setCartInfo(productReq,cartInfoResults,null,true);
			}
		}
		ProductInfoReq productInfoReq=new ProductInfoReq();
		productInfoReq.setMerchantVo(cartInfoResults);
		productInfoReq.setMember(Constant.id+"");
		productInfoReq.setVouchersPack("selectCode");
		productInfoReq.setWantSay(writeMsg.getText().toString());
		String jsonString = FastJsonUtils.convert2FormatJSONString(productInfoReq);
		return jsonString;
	}

	/**
	 * Same grouping as the cart-item overload, but for ProductReq rows, matched by getMerchant on
	 * the request.
	 */
	private void setCartInfo(ProductReq cartItemVo,ArrayList<MerchantVo> cartInfoResults,ArrayList<ProductReq> list,boolean isNew) {
		if (!isNew){
			for (MerchantVo cartInfoResult:cartInfoResults){
				if (cartItemVo.getMerchant().equals(cartInfoResult.getMerchant())){
					cartInfoResult.setProducts(list);
				}
			}
		}else{
			MerchantVo cartInfoResult=new MerchantVo();
			cartInfoResult.setMerchant(cartItemVo.getMerchant());
			cartInfoResult.getProducts().add(cartItemVo);
			cartInfoResults.add(cartInfoResult);
		}
	}





	/**
	 * 请求预览图片
	 */
	private void requestShowImage() { // 获取礼包信息,并显示预览图
		// Posts the same JSON as a goods submission to get a preview; the reply comes to the
		// inline handler below, not to onSuccess.
		progressDialog = ProgressDialog.show(this, "提示", "正在生成中", true);
		progressDialog.setCancelable(true);
		RequestParams param = new RequestParams();
		param.put("jsonString", createJsonString(writeMsg.getText().toString()));
		param.put("token", Constant.token);
		KuwoRestClient.post(UrlUtils.postGiftCertificate(), param, this, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}
	
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				// prviewItem keeps the returned preview data on the activity; only its pack image
				// path is used here.
				GiftPackagePreview preview = JSON.parseObject(content, GiftPackagePreview.class);
				closeProgressDialog();
				if (preview.getCode().equals("200")) {
					prviewItem = preview.getData();
					if (prviewItem != null) {
						if(!TextUtils.isEmpty(prviewItem.getPackImage())){
							showDialog(prviewItem.getPackImage());
						}else {
							closeProgressDialog();
							Toast.makeText(CreateGiftPackageActivity.this.getApplicationContext(),
									"商家没有预览图片!", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					closeProgressDialog();
					Toast.makeText(CreateGiftPackageActivity.this.getApplicationContext(), preview.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
	
			@Override
			public void onFailure(Throwable error, String content) {
				closeProgressDialog();
				super.onFailure(error, content);
				Toast.makeText(CreateGiftPackageActivity.this.getApplicationContext(), error.toString(),
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 卡券版型预览
	 */
	private void requestShowImageT() { // 获取礼包信息,并显示预览图
		progressDialog = ProgressDialog.show(this, "提示", "正在生成中", true);
		progressDialog.setCancelable(true);
		RequestParams param = new RequestParams();
		// The coupon preview sends form fields: the first coupon's id, the layout id and the typed
		// message.
		param.put("id", cpList.get(0).getId()+"");
		param.put("vouchersPackId", selectCode+"");
		param.put("wantSay", writeMsg.getText().toString()+"");
		param.put("token", Constant.token);
		KuwoRestClient.post(UrlUtils.postGiftConponPrivew(), param, this, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}
	
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				CreateGiftCpPrivewObj preview = JSON.parseObject(content, CreateGiftCpPrivewObj.class);
				closeProgressDialog();
				// Here the reply's data field is itself the image path handed to showDialog.
				if (preview.getData() != null) {
					showDialog(preview.getData());
				} else {
					Toast.makeText(CreateGiftPackageActivity.this.getApplicationContext(),
							"商家没有预览图片!", Toast.LENGTH_SHORT).show();
				}
			}
	
			@Override
			public void onFailure(Throwable error, String content) {
				closeProgressDialog();
				super.onFailure(error, content);
				Toast.makeText(CreateGiftPackageActivity.this.getApplicationContext(), error.toString(),
						Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Shared by the submit and preview requests; each new request overwrites it with its own
	 * dialog.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Clears the field after dismissing, so later calls do nothing until another dialog is shown.
	 */
	private void closeProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
