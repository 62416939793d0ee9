/*
 * Search screen that uses the same layout as SelectActivity but reads its mode from
 * DralaVanUtils.a0_type. The search button trims the text and passes it to getData. getData
 * rejects an empty keyword with a toast; otherwise it sends the request through the shared
 * HttpVolley instance. onSuccess picks the parser from the response tag and replaces the ListView
 * adapter with one built from the results. This class sets no item click listener on the list.
 */
package com.community.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dralavan.DralaVanUtils;
import com.dralavan.adapter.SeleteAdapter;
import com.dralavan.bean.ConPonBean;
import com.dralavan.bean.GoldsBean;
import com.community.adapter.SelectConponActivityAdapter;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.quanorio.wifimap.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Alternative search screen. DralaVanUtils.a0_type selects the mode: 0 sends a card query by GET
 * tagged SelectActivity_listview, 1 sends a goods query by POST tagged
 * SelectActivity_listview_shop. Other values send nothing.
 */
public class SelectActivityT extends Activity implements View.OnClickListener,
		VolleyResponseListener {

	private TextView back;
	private EditText editText;
	private ImageView imageView;
	private TextView search;
	private ListView listView;
	private SeleteAdapter conponAdapter;
	private SelectConponActivityAdapter goldsActivityAdapter;// 商品适配器
	private Map<String, String> map;

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	/**
	 * This is static and shared by every instance of this class. Nothing here changes it, so every
	 * query requests page 1.
	 */
	private static int pageNo = 1;
	int pageSize = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_search);

		getIntent();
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
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs on first start and on each return to this screen, so the listener is
		// restored after another activity has taken it.
		HttpVolley.getIntance().setVolleyResponseListener(this);
	}

	/**
	 * This receives the trimmed search text from onClick.
	 */
	private void getData(String url) {
		// The result adapters take the listener, so a second search sets it back first.
		HttpVolley.getIntance().setVolleyResponseListener(this);
		switch (DralaVanUtils.a0_type) {
		case 0:
			System.out.println("dev====获取的文字====" + url);
			String name = null;
			// onClick trims before calling here, so input of only spaces, such as "  ", arrives as
			// "" and gets the prompt.
			if (TextUtils.isEmpty(url)) {
				ToastUtils.makeTextShort(SelectActivityT.this, "请输入搜索关键字");
				return;
			}
			try {
				// URLEncoder uses form encoding, so "a b" becomes "a+b". name stays null only if
				// this call throws.
				name = URLEncoder.encode(url, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			HttpVolley.getIntance().requestStringGet(
					UrlUtils.getCardQuery(name, pageNo, true), Constant.URLTag.SelectActivity_listview, Request.Method.GET);
			break;
		case 1:
			if (TextUtils.isEmpty(url)) {
				ToastUtils.makeTextShort(SelectActivityT.this, "请输入搜索关键字");
				return;
			}
			// The keyword goes both into the URL, raw, through getGoldsQuery and into the POST
			// body. The body also carries pageSize "10", autoPage "true" and the current
			// Constant.token.
			Map<String, String> map = new HashMap<String, String>();
			map.put("keyWord", url);
			map.put("pageNo", String.valueOf(pageNo));
			map.put("pageSize", "10");
			map.put("autoPage", "true");
			map.put("token", Constant.token);
			HttpVolley.getIntance().requestStringPost(
					UrlUtils.getGoldsQuery(url, pageNo, true), map, Constant.URLTag.SelectActivity_listview_shop, 0);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.selectActivity_back:
			finish();
			break;
		case R.id.selectActivity_clear:
			editText.setText(null);
			break;
		case R.id.selectActivity_search:
			String name = editText.getText().toString().trim();
			getData(name);
			break;
		default:
			break;
		}

	}

	@Override
	public void onSuccess(ResponseObject object) {
		GoldsBean goldsActivityBean;
		// Card results are checked only by list size, not by response code. A non-empty list
		// installs a new SeleteAdapter; an empty one shows a toast and leaves the previous adapter
		// in place.
		if (object.getTag() == Constant.URLTag.SelectActivity_listview) {
			String json = String.valueOf(object.getObject());			
			ConPonBean couPonBean = JSON.parseObject(json, ConPonBean.class);
			System.out.println("dev====搜索卡卷数据数据======" + json);
			if (couPonBean.getData().getResult().size() != 0) {
				conponAdapter = new SeleteAdapter(this, couPonBean.getData()
						.getResult());
				listView.setAdapter(conponAdapter);
				conponAdapter.notifyDataSetChanged();
			} else {
				Toast.makeText(getApplicationContext(), "抱歉，没有搜索到!",
						Toast.LENGTH_SHORT).show();
			}
		} else if (object.getTag() == Constant.URLTag.SelectActivity_listview_shop) {
			String json = String.valueOf(object.getObject());
			goldsActivityBean = JSON.parseObject(json, GoldsBean.class);
			System.out.println("dev====搜索商品数据======" + json);
			// Goods results follow the same size-only rule, using SelectConponActivityAdapter.
			if (goldsActivityBean.getData().getResult().size() != 0) {
				goldsActivityAdapter = new SelectConponActivityAdapter(this,
						goldsActivityBean.getData().getResult());
				listView.setAdapter(goldsActivityAdapter);
			} else {
				Toast.makeText(getApplicationContext(), "抱歉，没有搜索到!",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onFailure(VolleyError volleyError) {
		// Each failure is printed and toasted the same way, whichever query it came from.
		System.out.println("dev====搜索商品数据======" + volleyError);
		Toast.makeText(getApplicationContext(), "抱歉，请求失败!", Toast.LENGTH_SHORT)
				.show();
	}
}
