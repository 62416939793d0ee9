/*
 * Search screen with two modes, chosen by the "type" intent extra. In mode 0, merchants are
 * queried through the async REST client helper. Results fill the shared data list behind
 * SelectActivityAdapter, and tapping a row returns that bean to the caller with result code 2000.
 * Any other type queries cards or goods through HttpVolley, chosen by Constant.ConPonSelect_Type.
 * onSuccess then replaces the list's adapter with one built from the parsed response, and tapping
 * a row (when type is 1) opens GoodsDetailCdActivity. The search button drives getData, which
 * reads the text field at tap time.
 */
package com.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dralavan.activity.GoodsDetailCdActivity;
import com.dralavan.adapter.SeleteAdapter;
import com.dralavan.bean.ConPonBean;
import com.dralavan.bean.GoldsBean;
import com.dralavan.bean.VouchersVosBean;
import com.community.adapter.SelectActivityAdapter;
import com.community.adapter.SelectConponActivityAdapter;
import com.community.bean.SelectActivityBean;
import com.community.bean.SelectActivityBeanList;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.KuwoRestClient;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectActivity extends Activity implements View.OnClickListener,VolleyResponseListener {

	private TextView back;
	private EditText editText;
	private ImageView imageView;
	private TextView search;
	private ListView listView;
	private ConPonBean couPonBean;
	private GoldsBean goldsBean;
	private SeleteAdapter conponAdapter;
	private SelectConponActivityAdapter goldsActivityAdapter;// 商品适配器
	private Map<String, String> map;
	private String keyWord;
	/**
	 * This stays 0, meaning map mode, when the starting intent has no "type" extra.
	 */
	private int type; //是地图搜索还是卡卷搜索

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	/**
	 * This is static, so it is shared by every instance of this class. Nothing here changes it, so
	 * each request asks for page 1.
	 */
	private static int pageNo = 1;
	int pageSize = 5;
	private SelectActivityBean goldBean;
	private SelectActivityAdapter adapter;
	/**
	 * The list is handed to SelectActivityAdapter by reference. getMapSelect changes this same
	 * list in place and then calls notifyDataSetChanged, so the change relies on the adapter
	 * reading this list.
	 */
	List<SelectActivityBeanList> data = new ArrayList<SelectActivityBeanList>();
 	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_search);
		HttpVolley.getIntance().setVolleyResponseListener(this);
		
		Intent intent= getIntent();
		if (intent.hasExtra("type")) {
			type = intent.getIntExtra("type", 0);
		}
		
		initView();
	}

	private void initView() {
		back = (TextView) findViewById(R.id.selectActivity_back);
		back.setOnClickListener(this);

		editText = (EditText) findViewById(R.id.selectActivity_editext);
		imageView = (ImageView) findViewById(R.id.selectActivity_clear);
		imageView.setOnClickListener(this);

		search = (TextView) findViewById(R.id.selectActivity_search);
		search.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.selectActivity_listview);
		// This adapter shows map results. In the other mode, onSuccess swaps in a different
		// adapter. The item listener reads rows through parent.getAdapter(), so each cast must
		// match the bean type of the adapter installed at that moment.
		adapter = new SelectActivityAdapter(this, data);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				if (type == 0) {
					SelectActivityBeanList bean =(SelectActivityBeanList) parent.getAdapter()
							.getItem(position);
					if (TextUtils.isEmpty(Double.toString(bean.getLat()))
							&& TextUtils.isEmpty(Double.toString(bean.getLng()))) {
						ToastUtils.makeTextLong(SelectActivity.this,
								"不能定位到店铺位置");
					} else {
						// The chosen bean goes back under "Select_Key" with result code 2000. The
						// caller receives it in onActivityResult only if it started this screen
						// for a result.
						Intent intent = new Intent();
						intent.putExtra("Select_Key", bean);
						setResult(2000, intent);
						finish();
					}
				} else if (type == 1) {
					// Both branches cast the row to VouchersVosBean and open the detail screen;
					// only the type-1 branch also logs the bean. Any other value of
					// ConPonSelect_Type makes the tap do nothing.
					if (Constant.ConPonSelect_Type == 0) {
						VouchersVosBean childbean = (VouchersVosBean)parent
								.getAdapter().getItem(position);
						Intent intent = new Intent(SelectActivity.this,
								GoodsDetailCdActivity.class);
						intent.putExtra("vouchersVosBean", childbean);
						startActivity(intent);
						// Finishing right after the launch means Back from the detail screen skips
						// this search screen.
						finish();
					} else if (Constant.ConPonSelect_Type == 1){
						VouchersVosBean childbean =(VouchersVosBean)parent
								.getAdapter().getItem(position);
						Intent intent = new Intent(SelectActivity.this,
								GoodsDetailCdActivity.class);
						intent.putExtra("vouchersVosBean", childbean);
						Log.e("Constant.ConPonSelect_Type=======================================================================================", childbean.toString());
						startActivity(intent);
						finish();
					}
				}
			}
		});
	}
	private void getData() {
		keyWord = editText.getText().toString();
		if (type == 0) {
			// autoPage is "true", and flag false makes the merchant results replace the current
			// list rather than append to it.
			getMapSelect("true",keyWord,false);
		} else{
			// The result adapters take the listener, so a second search sets it back first.
			HttpVolley.getIntance().setVolleyResponseListener(this);
			if (Constant.ConPonSelect_Type == 0) {
				// Both card and goods queries use the SelectActivity_listview tag; onSuccess tells
				// them apart by reading Constant.ConPonSelect_Type again, not from the response.
				HttpVolley.getIntance().requestStringGet(
						UrlUtils.getCardQuery(Uri.encode(keyWord), pageNo, true), Constant.URLTag.SelectActivity_listview, Request.Method.GET);
			} else if (Constant.ConPonSelect_Type == 1) {
				// Unlike the card query, the goods query gets the raw keyword without Uri.encode.
				HttpVolley.getIntance().requestStringGet(
						UrlUtils.getGoldsQuery(keyWord, pageNo, true), Constant.URLTag.SelectActivity_listview, Request.Method.GET);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.selectActivity_back://返回
			finish();
			break;
		case R.id.selectActivity_clear://清空数据
			editText.setText(null);
			break;
		case R.id.selectActivity_search://查询
			getData();
			break;
		default:
			break;
		}

	}

	@Override
	public void onSuccess(ResponseObject object) {
		// SelectActivity_listview_one responses are only logged.
		if (object.getTag() == Constant.URLTag.SelectActivity_listview) {
			if (Constant.ConPonSelect_Type == 0) {
				String json = String.valueOf(object.getObject());
				couPonBean = JSON.parseObject(json, ConPonBean.class);
				// A "200" code with an empty result list shows the not-found toast. A "200" code
				// with results installs a fresh SeleteAdapter. Any other code leaves the list as
				// it was.
				if (couPonBean.getCode().equals("200") && couPonBean.getData().getResult().size()==0) {
					Toast.makeText(getApplicationContext(), "抱歉，没有搜索到!", Toast.LENGTH_SHORT).show();
				} else if (couPonBean.getCode().equals("200")) {
					conponAdapter = new SeleteAdapter(this, couPonBean.getData().getResult());
					listView.setAdapter(conponAdapter);
				}
			}else if (Constant.ConPonSelect_Type == 1){
				String json = String.valueOf(object.getObject());
				goldsBean = JSON.parseObject(json, GoldsBean.class);
				// Goods follow the same rule as cards: an empty result shows a toast, a non-empty
				// one installs a new SelectConponActivityAdapter, and a non-"200" code changes
				// nothing.
				if (goldsBean.getCode().equals("200")) {
					if (goldsBean.getData().getResult().size()==0) {
						Toast.makeText(getApplicationContext(), "抱歉，没有搜索到!", Toast.LENGTH_SHORT).show();
					} else {
						goldsActivityAdapter = new SelectConponActivityAdapter(this, goldsBean.getData().getResult());
						listView.setAdapter(goldsActivityAdapter);
					}
				} 
			}
		} else if (object.getTag() == Constant.URLTag.SelectActivity_listview_one) {
			String json = String.valueOf(object.getObject());
			System.out.println("dev==地图首页查询===" + json);
			
		}
	}

	@Override
	public void onFailure(VolleyError volleyError) {
		// The same toast is shown for every failed HttpVolley request, whichever query caused it.
		Toast.makeText(getApplicationContext(), "抱歉，请求失败!", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * The merchant URL is built from the static pageNo, pageSize 5, autoPage and the keyword. flag
	 * chooses between appending to data and replacing it. The local url is only printed; the
	 * request builds the same URL again.
	 */
	private void getMapSelect(String autoPage, String keyWord, final boolean flag) {
		String url = UrlUtils.getMerchantQuery(pageNo, pageSize, autoPage,keyWord);
		System.out.println("dev==地图首页查询===" + url);
		KuwoRestClient.get(UrlUtils.getMerchantQuery(pageNo, pageSize,
				autoPage, keyWord), SelectActivity.this,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						SelectActivityBean bean = JSON.parseObject(content,
								SelectActivityBean.class);
						// A null or empty result list leaves data untouched and shows the no-data
						// toast, so earlier results stay visible.
						if (bean.getData().getResult() != null && bean.getData().getResult().size() > 0) {
							if (flag) { // 追加到已有数据
								data.addAll(bean.getData().getResult());
								adapter.notifyDataSetChanged();
							} else { // 替换已有数据
								// In replace mode, old rows are cleared first. For example, 5 old
								// rows and 3 new rows leave 3 rows.
								data.clear();
								data.addAll(bean.getData().getResult());
								adapter.notifyDataSetChanged();
							}
						} else {
							ToastUtils.makeTextLong(SelectActivity.this,"查询不到数据");
						}
					}
					@Override
					@Deprecated
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						ToastUtils.makeTextLong(SelectActivity.this,"查询不到数据");
					}
				});
	}
}
