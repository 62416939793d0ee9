/*
 * Shows one merchant's home page from the MerInfoBean passed in the starting Intent. getIntentData
 * must run before initView, because initView reads infoBean for the title and url for the request.
 * initView inflates a list header holding two fragment ViewPagers and contact fields, then fills
 * the ListView with rows built locally by getData. Last, it sends a GET for the merchant's
 * products through the HttpVolley singleton. The reply comes back to onSuccess or onFailure
 * because onCreate registers this activity as the shared listener first.
 */
package com.community.activity;

import android.annotation.SuppressLint;
import com.community.constants.Constant;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.community.adapter.StoreGoodsAdapter;
import com.community.bean.MerInfoBean;
import com.community.bean.StoreDataMsg;
import com.community.fragment.MerchantemalshopFragment;
import com.community.fragment.RecruitmentFragment;
import com.community.fragment.StoreBussinOneFragment;
import com.community.fragment.StoreBussinTwoFragment;
import com.community.fragment.TodaySusperPriceFragment;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.quanorio.wifimap.R;

import java.util.ArrayList;

/**
 * 商家主页
 * 
 */
public class MerchantsHomepageActivity extends FragmentActivity implements
		View.OnClickListener, VolleyResponseListener {
	private ImageView rtBack;
	private LinearLayout btMessage;
	private TextView title;
	private ListView mlistView;
	private ViewPager stroeMsg;
	/**
	 * Pages for the stroeMsg pager, read by MyFragmentPagerAdapter by index, so the add order in
	 * initView is the page order: today, mall shop, then recruitment.
	 */
	private ArrayList<Fragment> IntroduceFragmentList = new ArrayList<>();
	TodaySusperPriceFragment todayfragment = new TodaySusperPriceFragment();
	MerchantemalshopFragment merchantemalshopFragment = new MerchantemalshopFragment();
	RecruitmentFragment recruitmentFragment = new RecruitmentFragment();
	private TextView stConsinType;
	private TextView personNeed;
	private TextView storePhone;
	private TextView storeAddress;
	private Button arriveThem;
	private ViewPager storeBussin;
	/**
	 * Pages for the storeBussin pager, read by StoreBussionAdapter; initView adds two fragments,
	 * so that pager has two pages.
	 */
	private ArrayList<Fragment> stBussinFragments = new ArrayList<>();
	private StoreBussionAdapter bussionAdapter = null;
	private StoreGoodsAdapter sgAdapter;
	private String storeId;
	private MerInfoBean infoBean;
	/**
	 * Request URL built in getIntentData from Constant.Image_ip and the merchant id; it is null
	 * until that method runs.
	 */
	private String url = null;
	MyFragmentPagerAdapter storeAdapter;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchantshomepeger_activity);
		// Registered before initView sends the MerchantsHomepageActivity_init request, so that
		// response comes back to onSuccess and onFailure here.
		HttpVolley.getIntance().setVolleyResponseListener(this);
		// Swapping these two calls would make initView read a null infoBean and url.
		getIntentData();
		initView();
	}

	private void initView() {
		// Both adapters read their fragment lists only when asked for a count or item, so creating
		// them before the lists are filled works: each list is filled before its setAdapter call.
		storeAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
		bussionAdapter = new StoreBussionAdapter(getSupportFragmentManager());
		rtBack = (ImageView) findViewById(R.id.com_merchantshoptitle_back);
		rtBack.setOnClickListener(this);
		title = (TextView) findViewById(R.id.com_merchantshoptitle_title);
		title.setText(infoBean.getShopName());
		btMessage = (LinearLayout) findViewById(R.id.com_merchanttitle_message);
		btMessage.setOnClickListener(this);

		mlistView = (ListView) findViewById(R.id.com_merchantshop_listView);
		// The header is inflated without a parent, so its child views must be found through view
		// and not through the activity, since they are not part of the activity layout.
		View view = LayoutInflater.from(this).inflate(
				R.layout.merchantshop_viewherder, null);
		stroeMsg = (ViewPager) view
				.findViewById(R.id.com_merchantshopviewpager_storeIntroduce);
		IntroduceFragmentList.add(todayfragment);
		IntroduceFragmentList.add(merchantemalshopFragment);
		IntroduceFragmentList.add(recruitmentFragment);
		stroeMsg.setAdapter(storeAdapter);

		stConsinType = (TextView) view
				.findViewById(R.id.com_merchantshopviewpager_cuisine);
		personNeed = (TextView) view
				.findViewById(R.id.com_merchantshopviewpager_personNeed);
		storePhone = (TextView) view
				.findViewById(R.id.com_merchantshopviewpager_phoneNumber);
		storeAddress = (TextView) view
				.findViewById(R.id.com_merchantshopviewpager_storeAddress);
		arriveThem = (Button) view
				.findViewById(R.id.com_merchantshopviewpager_ArriveThem);
		arriveThem.setOnClickListener(this);
		storeBussin = (ViewPager) view
				.findViewById(R.id.com_merchantshopviewpager_storeBusiness);
		stBussinFragments.add(new StoreBussinOneFragment());
		stBussinFragments.add(new StoreBussinTwoFragment());
		storeBussin.setAdapter(bussionAdapter);

		// The header is added before setAdapter because older Android versions reject
		// addHeaderView on a ListView that already has an adapter.
		mlistView.addHeaderView(view);
		ArrayList<ArrayList<StoreDataMsg>> list = getData();
		sgAdapter = new StoreGoodsAdapter(this, list);
		mlistView.setAdapter(sgAdapter);
		sgAdapter.notifyDataSetChanged();
		// The reply is matched in onSuccess by the MerchantsHomepageActivity_init tag.
		HttpVolley.getIntance().requestStringGet(url, Constant.URLTag.MerchantsHomepageActivity_init, Request.Method.GET);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.com_merchantshoptitle_back:
			finish();
			break;

		case R.id.com_merchantshopviewpager_ArriveThem: {
			Toast.makeText(this, "你点击了加入会员！", Toast.LENGTH_LONG).show();
			break;
		}
		default:
			break;
		}

	}

	/**
	 * Precondition: the Intent must carry a MerInfoBean under the key "MerInfoBean", or the
	 * getMerchantId call fails.
	 */
	public void getIntentData() {
		infoBean = (MerInfoBean) getIntent().getSerializableExtra(
				"MerInfoBean");
		storeId = infoBean.getMerchantId();
		// For example, a merchant id of 42 gives Constant.Image_ip followed by
		// /app/services/product/queryProductMappingCust.jhtml?merchantId=42.
		url = Constant.Image_ip + "/app/services/product/queryProductMappingCust.jhtml?merchantId="
				+ storeId;
		System.out.println("debug====请求商家name====" + infoBean.getShopName());
		System.out.println("debug====请求商家所有对应id下面的数据====" + url);
	}

	/**
	 * FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem runs only
	 * the first time a page is needed, and it hands back the instance already stored in the list.
	 */
	class MyFragmentPagerAdapter extends FragmentPagerAdapter {

		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return IntroduceFragmentList.get(position);
		}

		@Override
		public int getCount() {
			return IntroduceFragmentList.size();
		}
	}

	class StoreBussionAdapter extends FragmentPagerAdapter {

		public StoreBussionAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return stBussinFragments.get(position);
		}

		@Override
		public int getCount() {
			return stBussinFragments.size();
		}
	}

	/**
	 * Builds 3 groups of 3 identical StoreDataMsg entries, where the first argument is the group
	 * index. Groups 0, 1 and 2 each hold three rows with the same name, drawable bt1 and the
	 * number 108, which gives 9 entries in all.
	 */
	public ArrayList<ArrayList<StoreDataMsg>> getData() {
		ArrayList<ArrayList<StoreDataMsg>> list = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			ArrayList<StoreDataMsg> msgList = new ArrayList<>();
			for (int j = 0; j < 3; j++) {
				StoreDataMsg dataMsg = new StoreDataMsg(i, "酸菜鱼",
						R.drawable.bt1, 108);
				msgList.add(dataMsg);
			}
			list.add(msgList);
		}
		return list;
	}

	@Override
	public void onSuccess(ResponseObject object) {
		// Only the merchant product response is handled here, and it is only logged.
		if (Constant.URLTag.MerchantsHomepageActivity_init == object.getTag()) {
			String resultJson = (String) object.getObject();
			System.out.println("debug====请求返回的数据====" + resultJson);
		}
	}

	@Override
	public void onFailure(VolleyError volleyError) {
		// Shows the Volley error message for any failed request made while this activity is the
		// registered listener.
		Toast.makeText(this, volleyError.getMessage(), Toast.LENGTH_LONG).show();
	}
}
