/*
 * Two-pane dish menu for one merchant. onCreate registers this activity as the HttpVolley response
 * listener, then requests the merchant's categories. onSuccess tells responses apart by tag: the
 * left tag fills the category list and at once requests dishes for the first category, and the
 * right tag fills the dish list. Tapping a category highlights it and requests that category's
 * dishes, which come back through the same onSuccess. The Handler updates the item count and total
 * price when sent ADD or MONEYCHANGED.
 */
package com.community.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.community.adapter.GoodsCograyLeft;
import com.community.adapter.GoodsRight;
import com.community.base.BaseActivity;
import com.community.bean.CustCategory;
import com.community.bean.CustCategoryData;
import com.community.bean.CustCategoryList;
import com.community.bean.QueryCategoryCust;
import com.community.bean.QueryCategoryCustBean;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.quanorio.wifimap.R;

import java.util.ArrayList;

public class DishesActivity extends BaseActivity implements
		VolleyResponseListener {

	private Button diesh_check_money;
	private ImageView ivRight;
	private TextView diesh_count, tv_Money;
	private ListView leftListView, rightListView;
	private RelativeLayout relative_botto;
	private int number;
	private double numMoney = 0;
	private static final int ADD = 101;
	private static final int MONEYCHANGED = 1;

	/**
	 * Bound to the thread that created the activity, so messages sent from other threads still
	 * update the count and total here. Each ADD message adds one to number; three messages show 3.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ADD:
				number++;
				diesh_count.setText(String.valueOf(number));
				break;
			case MONEYCHANGED:
				tv_Money.setText(numMoney + "");
				break;
			default:
				break;
			}
		}
	};
	private GoodsCograyLeft leftAdapter;
	private GoodsRight rightAdapter;
	private ArrayList<QueryCategoryCustBean> queryCategoryList;
	private String merchantId;
	private QueryCategoryCust queryCategoryBean;
	private CustCategoryData custCategoryData;
	private CustCategory custCategory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dishes_act);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Registered before the first request so the category response is delivered to this
		// activity.
		HttpVolley.getIntance().setVolleyResponseListener(this);
		registerOnBack();
		setHeaderTitle("菜品");
		// Requesting before initView works because Volley delivers responses later on the main
		// thread, after onCreate has finished and the list views are found.
		initListData();
		initView();
		addListener();
		int width = dm.widthPixels;
		int heightPixels = dm.heightPixels;

	}

	private void initListData() {
		// Every request on this screen uses this merchant id, including the dish queries built in
		// addListener and onSuccess.
		merchantId = "12491";
		HttpVolley.getIntance().requestStringGet(
				UrlUtils.getQueryCategoryCust(merchantId), Constant.URLTag.DishesActivity_left, Request.Method.GET);

	}

	private void initView() {
		ivRight = (ImageView) findViewById(R.id.common_header_btn_right);
		ivRight.setVisibility(View.VISIBLE);
		diesh_count = (TextView) findViewById(R.id.diesh_count);
		tv_Money = (TextView) findViewById(R.id.money_diesh);
		diesh_check_money = (Button) findViewById(R.id.diesh_check_money);
		leftListView = (ListView) findViewById(R.id.dis_left_listview);
		rightListView = (ListView) findViewById(R.id.dis_right_listview);
	}

	private void addListener() {

		leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Moves the highlight to the tapped row and redraws, before the dish request
				// returns.
				leftAdapter.setSelectItem(position);
				leftAdapter.notifyDataSetChanged();
				System.out.println("lisx====listView===点击了===" + position);

				Adapter adapter = parent.getAdapter();
				// The item at the tapped position is cast to a QueryCategoryCustBean, and its id
				// picks which category's dishes are fetched.
				QueryCategoryCustBean item = (QueryCategoryCustBean) adapter.getItem(position);
				int custCategoryId = item.getId();
				HttpVolley.getIntance().requestStringGet(
						UrlUtils.getcustCategoryId(merchantId,custCategoryId), Constant.URLTag.DishesActivity_right, Request.Method.GET);
				Log.e("right-----http", UrlUtils.getcustCategoryId(merchantId, custCategoryId));

			}
		});
	}

	@Override
	public void onSuccess(ResponseObject object) {

		if (Constant.URLTag.DishesActivity_left == object.getTag()) {
			String str = String.valueOf(object.getObject());
			queryCategoryBean = JSON.parseObject(str, QueryCategoryCust.class);
			queryCategoryList = queryCategoryBean.getData();
			// The adapter is created on the first category response and bound to the left list
			// once.
			if (leftAdapter == null) {
				leftAdapter = new GoodsCograyLeft(this, queryCategoryList);
				leftListView.setAdapter(leftAdapter);
			}
			leftAdapter.notifyDataSetChanged();
			// When there is at least one category, the first one's dishes load right away so the
			// right pane has content. An empty list leaves the right pane unchanged.
			if (!queryCategoryList.isEmpty()) {
				HttpVolley.getIntance().requestStringGet(
						UrlUtils.getcustCategoryId(merchantId, queryCategoryList.get(0).getId()), Constant.URLTag.DishesActivity_right, Request.Method.GET);
			}
			
		}
		// The dish rows come from data.result of the parsed CustCategory. One adapter is reused
		// and given the new list on every category response.
		if (Constant.URLTag.DishesActivity_right == object.getTag()) {
			String string = (String)object.getObject();
			custCategory = JSON.parseObject(string, CustCategory.class);
			ArrayList<CustCategoryList> custCategoryList = custCategory.getData().getResult();
			Log.e("right", "" +custCategoryList);
			if(rightAdapter == null){
				rightAdapter = new GoodsRight(this, custCategoryList);
			}
			rightAdapter.setCustCategoryList(custCategoryList);
			rightListView.setAdapter(rightAdapter);
			rightAdapter.notifyDataSetChanged();
			
		}

	}

	@Override
	public void onFailure(VolleyError volleyError) {
		// Shows the error message as a long toast; the request is not retried.
		ToastUtils.makeTextLong(this, volleyError.getMessage());

	}
}
