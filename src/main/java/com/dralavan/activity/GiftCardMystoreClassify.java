/*
 * Lists coupons for the current member in a ListView and lets the user query them again by sort
 * order (radio buttons), by category (a dropdown popup) or by keyword, then tap a row to post a
 * collect request. Every request goes through the HttpVolley singleton with a tag. onSuccess
 * routes each answer by that tag: list queries parse a CardConponObj and rebuild the adapter,
 * while the collect answer only shows a toast. The activity registers itself as the singleton's
 * listener in onCreate before the first request is sent. The fields list, conponObj and
 * popupWindow are shared between the click handlers, the response callback and the row handler.
 */
package com.dralavan.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.adapter.GiftCardclassityItemAdapter;
import com.dralavan.bean.CardConponObj;
import com.dralavan.bean.CardStoreConponChild;
import com.dralavan.bean.CollectObj;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.quanorio.wifimap.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//商户店铺的各种筛选功能。
public class GiftCardMystoreClassify extends Activity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,VolleyResponseListener{
	
	private TextView title;//标题 名称
	private ImageView back;//返回  
	private LinearLayout msg;//消息。
	/**
	 * Static, so the last parsed response is shared by every instance of this screen and outlives
	 * each one; each list response overwrites it before the list is rebuilt from it.
	 */
	private static CardConponObj conponObj;
	
	private Button classityType;//类型
	private LinearLayout classity;//综合
	private RadioGroup classitySelectType;//类型筛选
	private RadioButton classityAll;//全部
	private RadioButton  classityNew;//最新上架
	private RadioButton	classityPaynum;//销量
	private RadioButton	classityPrice;//价格
	/**
	 * Shows the current list; its adapter is replaced on each non-empty result and set to null on
	 * an empty one.
	 */
	private ListView transList;
	private EditText writeText;//搜索框
	private Button toSelect;//搜索
	
	/**
	 * The most recently built category popup, null until the type button is first tapped, which is
	 * why dismissPopupWindow checks for null.
	 */
	private PopupWindow popupWindow;
	/**
	 * Rebuilt for every non-empty result and given handler, which is how row collect taps come
	 * back to this activity.
	 */
	private GiftCardclassityItemAdapter itemAdapter;
	/**
	 * The list shown, set in checkData and by selectType; an empty result clears the list view. The
	 * handler indexes into it with the row position it receives.
	 */
	private List<CardStoreConponChild> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.giftcardmystoreclassify_layout);
		// Registered before initView, which sends the first request, so that request's answer
		// reaches onSuccess.
		HttpVolley.getIntance().setVolleyResponseListener(this);
		initView();
	}
	
	
	private void initView() {
		//视图居中名称
		title = (TextView) this.findViewById(R.id.com_merchantshoptitle_title);
		Intent intent = getIntent();
		// The title keeps its layout text unless the launching intent carries a storeName extra.
		if (intent.hasExtra("storeName")) {
			title.setText(intent.getStringExtra("storeName"));
		}
		
		back = (ImageView) findViewById(R.id.com_merchantshoptitle_back);
		back.setOnClickListener(this);
		
		msg = (LinearLayout) findViewById(R.id.com_merchanttitle_message);
		// The message entry of the shared title bar is hidden on this screen.
		msg.setVisibility(View.GONE);
		//类型筛选
		classityType = (Button) findViewById(R.id.com_mystoreCollectClassify_Classfity);
		classityType.setOnClickListener(this);
		//综合 全部、最新 上架、销量、价格
		classity = (LinearLayout) findViewById(R.id.com_mystoreClassify_Msglist);
		
		classitySelectType = (RadioGroup) findViewById(R.id.com_mystoreClassify_classity);
		classityAll = (RadioButton) findViewById(R.id.com_mystoreClassify_all);
		classityAll.setOnCheckedChangeListener(this);
		classityNew = (RadioButton) findViewById(R.id.com_mystoreClassify_new);
		classityNew.setOnCheckedChangeListener(this);
		classityPaynum = (RadioButton) findViewById(R.id.com_mystoreClassify_paynum);
		classityPaynum.setOnCheckedChangeListener(this);
		classityPrice = (RadioButton) findViewById(R.id.com_mystoreClassify_price);
		classityPrice.setOnCheckedChangeListener(this);
		
		transList = (ListView) findViewById(R.id.com_mystoreClassify_list);
		// Initial load of all coupons for the current member id, with no sort field and no
		// category. It uses the 全部 button's tag, so onSuccess handles it like that button.
		HttpVolley.getIntance().requestStringGet(UrlUtils.getConponAllQuery(Constant.id+"", "", ""),Constant.URLTag.GiftCardMystoreClassify_selectAll, 0);
		
		writeText = (EditText) findViewById(R.id.com_mystoreClassify_selectEdit);
		toSelect = (Button) findViewById(R.id.com_mystoreCollectClassify_toselect);
		toSelect.setOnClickListener(this);
	}
	
	/**
	 * OnClick事件
	 * */
	@Override
	public void onClick(View v) {
		// Category taps come from views inside the popup, which register this activity as their
		// click listener. Each category request uses the category tag and then closes the popup.
		switch (v.getId()) {
		case R.id.com_merchantshoptitle_back://返回
			finish();
			break;
		case R.id.com_selectClassfity_fashionGift://选择类型筛选
			//时尚休闲
			HttpVolley.getIntance().requestStringGet(UrlUtils.getConponAllQuery(Constant.id+"", "",Constant.vouchersCategory_fashionGift),Constant.URLTag.GiftCardMystoreClassify_selectType, 0);
			dismissPopupWindow();
			break;
		case R.id.com_selectClassfity_emotionalGifts://情感礼品
			HttpVolley.getIntance().requestStringGet(UrlUtils.getConponAllQuery(Constant.id+"", "",Constant.vouchersCategory_emotionalGifts),Constant.URLTag.GiftCardMystoreClassify_selectType, 0);
			dismissPopupWindow();
			break;
		case R.id.com_selectClassfity_holidayGifts://节日福利
			HttpVolley.getIntance().requestStringGet(UrlUtils.getConponAllQuery(Constant.id+"", "",Constant.vouchersCategory_holidayGifts),Constant.URLTag.GiftCardMystoreClassify_selectType, 0);
			dismissPopupWindow();
			break;
		case R.id.com_selectClassfity_businessGifts://商务礼赠
			HttpVolley.getIntance().requestStringGet(UrlUtils.getConponAllQuery(Constant.id+"", "",Constant.vouchersCategory_businessGifts),Constant.URLTag.GiftCardMystoreClassify_selectType, 0);
			dismissPopupWindow();
			break;
		case R.id.com_selectClassfity_localSpecialty://本地特产
			HttpVolley.getIntance().requestStringGet(UrlUtils.getConponAllQuery(Constant.id+"", "",Constant.vouchersCategory_localSpecialty),Constant.URLTag.GiftCardMystoreClassify_selectType, 0);
			dismissPopupWindow();
			break;
		case R.id.com_selectClassfity_Overseas://海外产物
			HttpVolley.getIntance().requestStringGet(UrlUtils.getConponAllQuery(Constant.id+"", "",Constant.vouchersCategory_Overseas),Constant.URLTag.GiftCardMystoreClassify_selectType, 0);
			dismissPopupWindow();
			break;
		case R.id.com_mystoreCollectClassify_Classfity://类型
			// A new popup is built on every tap. An earlier one is closed only through
			// dismissPopupWindow.
			showPopupWindow(classityType);
			break;
		case R.id.com_mystoreCollectClassify_toselect://搜索
			String keyword = writeText.getText().toString();
			if(!TextUtils.isEmpty(keyword)){
				// Uses the one-argument getConponAllQuery overload, so the query carries only the
				// keyword and not the member id. Uri.encode escapes spaces and Chinese text for
				// the URL. The answer shares the category tag, so it fills the list the same way.
				HttpVolley.getIntance().requestStringGet(UrlUtils.getConponAllQuery(Uri.encode(keyword)),Constant.URLTag.GiftCardMystoreClassify_selectType, 0);
				// Closes the popup if it is still open when search is pressed; with none open this
				// does nothing.
				dismissPopupWindow();
			}else{
				// An empty search field sends no request and only shows a toast.
				ToastUtils.makeTextLong(GiftCardMystoreClassify.this, "请填写要搜索的内容！");
			}
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * RadioButton 选择事件----全部、最新 上架、销量、价格
	 * */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each button sends its own sort field as the second query argument, with its own tag. The
		// button being unchecked sends nothing.
		if (!isChecked) {
			return;
		}
		switch (buttonView.getId()) {
		case R.id.com_mystoreClassify_all://全部
			HttpVolley.getIntance().requestStringGet(UrlUtils.getConponAllQuery(Constant.id+"", "",""),Constant.URLTag.GiftCardMystoreClassify_selectAll, 0);
			break;
		case R.id.com_mystoreClassify_new://最新 上架:update_date 
			HttpVolley.getIntance().requestStringGet(UrlUtils.getConponAllQuery(Constant.id+"", "update_date",""),Constant.URLTag.GiftCardMystoreClassify_selectNew, 0);
			break;
		case R.id.com_mystoreClassify_paynum://销量:sales
			// Example: checking 销量 sends the sort field sales with tag selectPayNum, which
			// onSuccess routes to checkData.
			HttpVolley.getIntance().requestStringGet(UrlUtils.getConponAllQuery(Constant.id+"", "sales",""),Constant.URLTag.GiftCardMystoreClassify_selectPayNum, 0);
			break;
		case R.id.com_mystoreClassify_price://价格:price
			HttpVolley.getIntance().requestStringGet(UrlUtils.getConponAllQuery(Constant.id+"", "price",""),Constant.URLTag.GiftCardMystoreClassify_selectPrice, 0);
			break;
		default:
			break;
		}
	}
	
	
	//类型选择页面
	private void showPopupWindow(View parent) {
			// Inflated with no parent; each call builds fresh views with fresh listeners.
			View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.conponclassfity_list_layout, null);
			//创建类型
			//时尚休闲
			TextView fashionGift = (TextView)view.findViewById(R.id.com_selectClassfity_fashionGift);
			// Each category view sends its clicks to this activity's onClick, where the view id
			// picks the category.
			fashionGift.setOnClickListener(this);
			//情感礼赠
			TextView emotionalGifts = (TextView)view.findViewById(R.id.com_selectClassfity_emotionalGifts);
			emotionalGifts.setOnClickListener(this);
			//节日福利
			TextView holidayGifts = (TextView)view.findViewById(R.id.com_selectClassfity_holidayGifts);
			holidayGifts.setOnClickListener(this);
			//商务礼赠
			TextView businessGifts = (TextView)view.findViewById(R.id.com_selectClassfity_businessGifts);
			businessGifts.setOnClickListener(this);
			//本地特色
			TextView localSpecialty = (TextView)view.findViewById(R.id.com_selectClassfity_localSpecialty);
			localSpecialty.setOnClickListener(this);
			//海外产物
			TextView Overseas = (TextView)view.findViewById(R.id.com_selectClassfity_Overseas);
			Overseas.setOnClickListener(this);
			//设置popupWindow窗口大小
			popupWindow = new PopupWindow(view, 120, LayoutParams.WRAP_CONTENT,true);
			popupWindow.setTouchable(true);
			//设置触摸
			popupWindow.setTouchInterceptor(new View.OnTouchListener() {
		                @Override
		                public boolean onTouch(View v, MotionEvent event) {
		                	return false;
		                }
			});
			//设置背景
			popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_classfity_center));
			//设置显示位置
			popupWindow.showAsDropDown(parent);
	}
	
	//类型隐藏
	private void dismissPopupWindow() {
		// Checking isShowing lets category taps and search call this whether or not a popup is up.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
	
	/**
	 * 网络请求返回数据
	 * */
	@Override
	public void onSuccess(ResponseObject object) {
		// String.valueOf turns a null payload into the text "null" rather than throwing.
		String json = String.valueOf(object.getObject());
		//修改查询:全部
		if(object.getTag() == Constant.URLTag.GiftCardMystoreClassify_selectAll){
			conponObj = JSON.parseObject(json, CardConponObj.class);
			checkData(conponObj);
		}else
		//修改查询:全部:最新上架
		if(object.getTag() == Constant.URLTag.GiftCardMystoreClassify_selectNew){
			conponObj = JSON.parseObject(json, CardConponObj.class);
			checkData(conponObj);
		}else
		//修改查询:全部:销量
		if(object.getTag() == Constant.URLTag.GiftCardMystoreClassify_selectPayNum){
			conponObj = JSON.parseObject(json, CardConponObj.class);
			checkData(conponObj);
		}else
		//修改查询:全部:价格
		if(object.getTag() == Constant.URLTag.GiftCardMystoreClassify_selectPrice){
			conponObj = JSON.parseObject(json, CardConponObj.class);
			checkData(conponObj);
		}else
		//收藏
		if(object.getTag() == Constant.URLTag.GiftCardMyStoreActivity_collectstate){
			CollectObj collectObj = JSON.parseObject(json, CollectObj.class);
			String status = collectObj.getData().getStatus();
			// Status 0 means the coupon was removed from the collection and 1 means it was added.
			// Any other non-empty value shows nothing, and an empty or null status shows 没有数据.
			if (!TextUtils.isEmpty(status)) {
				if (status.equals("0")) {
					Toast.makeText(getApplicationContext(), "取消收藏", Toast.LENGTH_SHORT).show();
				}else if(status.equals("1")) {
					Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
				}
			}else{
				ToastUtils.makeTextLong(GiftCardMystoreClassify.this, "没有数据！");
			}
		}else if (object.getTag() == Constant.URLTag.GiftCardMystoreClassify_selectType) {
			conponObj = JSON.parseObject(json, CardConponObj.class);
			// Only code 200 touches the list; any other code keeps the previous list and shows
			// nothing.
			if(conponObj.getCode().equals("200")){
				//json数据转换为 List 
				if(conponObj.getData().getResult().size() != 0){
					list = conponObj.getData().getResult();
					itemAdapter = new GiftCardclassityItemAdapter(handler, getApplicationContext(), list);
					transList.setAdapter(itemAdapter);
				}else{
					transList.setAdapter(null);
					ToastUtils.makeTextLong(GiftCardMystoreClassify.this, "没有数据！");
				}
			}
		}
	}

	@Override
	public void onFailure(VolleyError volleyError) {
		// Any failed request, whether list or collect, gets the same toast and leaves the current
		// list as it is.
		ToastUtils.makeTextLong(GiftCardMystoreClassify.this, "网络请求失败，请检查网络！");
	}
	
	//数据检查
	public void checkData(CardConponObj obj){
		if(conponObj.getCode().equals("200")){
		//json数据转换为 List 
			if(conponObj.getData().getResult().size() != 0){
				list = conponObj.getData().getResult();
				itemAdapter = new GiftCardclassityItemAdapter(handler, getApplicationContext(), list);
				transList.setAdapter(itemAdapter);
			}else{
				transList.setAdapter(null);
				ToastUtils.makeTextLong(GiftCardMystoreClassify.this, "没有数据！");
			}
		}
	}
	
	
	/**
	 * Created during instance setup on the main thread, so handleMessage runs there and can read
	 * list directly.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only messages with what 102 are handled. Their obj must be a Bundle whose id key
			// holds the row position, which defaults to 0 when missing.
			if (msg.what == 102) {
				Bundle bundle = (Bundle) msg.obj;
				// The position indexes the current list, so it must come from the adapter that
				// wraps that same list.
				int position = bundle.getInt("id", 0);
				//收藏状态
				list.get(position).getCollect();
				//收藏传参
				Map<String, String> collectState = new HashMap<String, String>();
				//收藏
				
				if (list.get(position).getId() != null) {
					// Rows with a null id send nothing. The post carries member id, coupon id and
					// token, and its answer arrives under the collect tag.
					collectState.put("memberId", Constant.id+"");
					collectState.put("vouchersId", list.get(position).getId());
					collectState.put("token", Constant.token);
					HttpVolley.getIntance().requestStringPost(UrlUtils.postCollectQuery(), collectState, Constant.URLTag.GiftCardMyStoreActivity_collectstate, 0);
				}
			}
		}

	};
	
}
