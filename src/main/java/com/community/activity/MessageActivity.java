/*
 * Shows a two-pane message screen: the left list picks one of three categories, and the right list
 * shows that category's messages. Order messages are requested at start, and platform messages are
 * requested the first time the third category is picked. onSuccess routes each reply by its URL
 * tag, stores the parsed list in datalist or datalistpt, and rebinds the right list. Later picks
 * reuse a stored list instead of requesting again. The logistics category empties the right list
 * and shows a toast.
 */
package com.community.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.community.adapter.MessageActivityLeftAdapter;
import com.community.adapter.MessageActivityRightAdapter;
import com.community.base.BaseActivity;
import com.community.bean.OrdeMsgDataChild;
import com.community.bean.OrderMessageObj;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.UrlUtils;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener,VolleyResponseListener {
	private ListView leftList;
	private ListView rightList;
	private MessageActivityLeftAdapter leftAdapter;
	private MessageActivityRightAdapter rightAdapter;
	private ImageView back;
	/**
	 * Order messages from the MessageActivity_ORDERMSG request. This stays null until the first response with code "200" and
	 * acts as a cache, so selecting the category again does not re-request.
	 */
	private List<OrdeMsgDataChild> datalist ;
	/**
	 * Platform messages from the MessageActivity_pingtai request, cached the same way as datalist.
	 */
	private List<OrdeMsgDataChild> datalistpt ;
	private View ll_title;
	private TextView title ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// The listener is registered before any request below, so both tagged replies reach
		// onSuccess here.
		HttpVolley.getIntance().setVolleyResponseListener(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_message);
			//覆盖首页头部
			ll_title=this.findViewById(R.id.dishe_title);
			ll_title.setVisibility(View.VISIBLE);
			title=(TextView) this.findViewById(R.id.common_header_text_title);
			title.setVisibility(View.VISIBLE);
			title.setText("交易信息");
			registerOnBack();

		leftList = (ListView) findViewById(R.id.dis_left_listview);
		rightList = (ListView) findViewById(R.id.dis_right_listview);

			ArrayList<String> listMsg = new ArrayList<String>() ;
			listMsg.add("订单消息");
			listMsg.add("物流消息");
			listMsg.add("平台消息");
			leftAdapter = new MessageActivityLeftAdapter(MessageActivity.this,listMsg);
			leftList.setAdapter(leftAdapter);
			// Marking item 0 as selected matches the order-message request sent next, so the
			// highlight and the right list agree on first display.
			leftAdapter.setSelectItem(0);
			// MessageActivity_ORDERMSG uses UrlUtils.getOrderMsg(1), and MessageActivity_pingtai
			// uses getOrderMsg(25). onSuccess branches on these two tags.
			HttpVolley.getIntance().requestStringGet(UrlUtils.getOrderMsg(1), Constant.URLTag.MessageActivity_ORDERMSG, Request.Method.GET);
			leftList.setOnItemClickListener(new ListView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int
						position, long id) {
					// Positions match the order in listMsg: 0 for orders, 1 for logistics and 2
					// for platform messages.
					if(position==0){
						leftAdapter.setSelectItem(0);
						leftAdapter.notifyDataSetChanged();
						if(datalist!=null){
							rightAdapter = new MessageActivityRightAdapter(MessageActivity.this,datalist);
							rightList.setAdapter(rightAdapter);
						}else{
							HttpVolley.getIntance().requestStringGet(UrlUtils.getOrderMsg(1), Constant.URLTag.MessageActivity_ORDERMSG, Request.Method.GET);
						}
					}else
					if(position==1){
						leftAdapter.setSelectItem(1);
						leftAdapter.notifyDataSetChanged();
						// A null adapter empties the right list, so no messages from another
						// category stay on screen.
						rightList.setAdapter(null);
						Toast.makeText(getApplicationContext(), "物流消息正在开发中！", Toast.LENGTH_SHORT).show();
					}else
					if(position==2){
						leftAdapter.setSelectItem(2);
						leftAdapter.notifyDataSetChanged();
						if(datalistpt!=null){
							rightAdapter = new MessageActivityRightAdapter(MessageActivity.this,datalistpt);
							rightList.setAdapter(rightAdapter);
						}else{
							HttpVolley.getIntance().requestStringGet(UrlUtils.getOrderMsg(25), Constant.URLTag.MessageActivity_pingtai, Request.Method.GET);
						}
					}
				}
			});
	}


	@Override
	public void onClick(View v) {
		
	}


	@Override
	public void onSuccess(ResponseObject object) {
		// Each branch parses the JSON into OrderMessageObj, and only code "200" fills the cache
		// and rebinds the list. Any other code leaves the cache null, so the next pick of that
		// category requests again.
		if(Constant.URLTag.MessageActivity_ORDERMSG == object.getTag()){
			String json=String.valueOf(object.getObject());
			OrderMessageObj messageObj= JSON.parseObject(json,OrderMessageObj.class);
			if(messageObj.getCode().equals("200")){
				datalist=messageObj.getData().getResult();
				rightAdapter = new MessageActivityRightAdapter(MessageActivity.this,datalist);
				rightList.setAdapter(rightAdapter);
			}
		}

		if(Constant.URLTag.MessageActivity_pingtai == object.getTag()){
			String json=String.valueOf(object.getObject());
			OrderMessageObj messageObj= JSON.parseObject(json,OrderMessageObj.class);
			if(messageObj.getCode().equals("200")){
				datalistpt=messageObj.getData().getResult();
				rightAdapter = new MessageActivityRightAdapter(MessageActivity.this,datalistpt);
				rightList.setAdapter(rightAdapter);
			}
		}


	}

	@Override
	public void onFailure(VolleyError volleyError) {
		// The caches are left as they were, so a category whose request failed is requested again
		// when it is next picked.
		Toast.makeText(getApplicationContext(),  "网络请求失败！", Toast.LENGTH_SHORT).show();
	}
}
