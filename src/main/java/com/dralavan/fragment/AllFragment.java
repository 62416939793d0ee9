package com.dralavan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.activity.OrderInfoAct;
import com.dralavan.adapter.AllAdapter;
import com.dralavan.bean.OrderObjBean;
import com.dralavan.bean.OrderResultBean;
import com.community.base.BaseFragment;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.JumperUtils;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows all of the member's orders (type 0). One request goes out when the view is created, and
 * its results replace those in itemLists.
 */
public class AllFragment extends BaseFragment implements VolleyResponseListener {
	private View view;
	private ListView pListView;
	private AllAdapter adapter;

	/**
	 * member, token and type are read from Constant when the fragment object is created. A later
	 * change in Constant does not reach an existing instance.
	 */
	private String member = String.valueOf(Constant.id);
	private int type = 0;
	private String token = Constant.token;
	private List<OrderResultBean> itemLists = new ArrayList<OrderResultBean>();
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// The listener is registered before initView sends the tag-80 request, so the reply
		// arrives in onSuccess.
		HttpVolley.getIntance().setVolleyResponseListener(this);
		view = inflater.inflate(R.layout.cersrokefragment_layout, null);
		initView();
		return view;
	}

	/**
	 * 控件初始化
	 */
	private void initView() {
		pListView = (ListView) view.findViewById(R.id.cersroke_pulllistview);
		// The adapter holds itemLists itself. onSuccess therefore adds to this same list and
		// notifies, rather than replacing it.
		adapter = new AllAdapter(getActivity(), itemLists);
		pListView.setAdapter(adapter);
		HttpVolley.getIntance().requestStringGet(UrlUtils.getOrderQuery(member, token, type), Constant.URLTag.MyorderActivityUrl_All, 0);
		pListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// position indexes itemLists directly.
				bundle.putSerializable("bean", itemLists.get(position));
				JumperUtils.JumpTo(getActivity(), OrderInfoAct.class, bundle);
			}
		});
	}

	/**
	 * 初始化数据
	 */
	private List<Map<String, Object>> getItemLists() {
		List<Map<String, Object>> itemLists = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < 2; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", 1);
			itemLists.add(map);
		}

		return itemLists;
	}

	@Override
	public void onSuccess(ResponseObject object) {
		String json = String.valueOf(object.getObject());
		Log.e("all_fragment_json", json);
		// Only tag 80, the request from initView, is handled here, and only while the fragment is
		// attached: after the user has left, getActivity() is null.
		if (object.getTag() == Constant.URLTag.MyorderActivityUrl_All && getActivity() != null) {
			OrderObjBean orderObjBean = JSON.parseObject(json, OrderObjBean.class);
			if (orderObjBean.getCode().equals("200")) {
				// Cleared first, as a recreated view asks again. An empty result shows a toast. The
				// adapter is notified in both branches.
				itemLists.clear();
				if (orderObjBean.getData().getResult().size() > 0) {
					itemLists.addAll(orderObjBean.getData().getResult());
				}else {
					Toast.makeText(getActivity(),"抱歉，没有数据！",Toast.LENGTH_SHORT).show();
				}
				adapter.notifyDataSetChanged();
			}

		}
	}

	@Override
	public void onFailure(VolleyError volleyError) {
         ToastUtils.makeTextLong(getActivity(),"网络请求失败，请检查网络！");
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}
}
