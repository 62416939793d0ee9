/*
 * Lets the user enter a new nickname and submit it to the server. onCreate registers the screen as
 * the shared HttpVolley listener, and initView caches the id and token from Constant. A tap on
 * save runs getData, which either rejects a blank name or posts it. onSuccess closes the screen on
 * code "200" and otherwise shows the server's message.
 */
package com.dralavan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dralavan.bean.BaseBean;
import com.community.base.BaseActivity;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.quanorio.wifimap.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户名设置界面
 */
public class Activity_storename extends BaseActivity implements
		VolleyResponseListener, View.OnClickListener {
	private Button button_save_store;
	private EditText edittext_shop_modifyname;
	private String store;
	private String merchantId;
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifyname);
		// Makes this screen the shared HttpVolley listener; onSuccess handles only responses
		// tagged Activity_storename.
		HttpVolley.getIntance().setVolleyResponseListener(this);
		setHeaderTitle("用户名管理");
		registerOnBack();
		initView();
	}

	private void initView() {
		// Captured once here, so every save on this screen sends these same values.
		merchantId = String.valueOf(Constant.id);
		token = Constant.token;
		button_save_store = (Button) findViewById(R.id.button_save_store);
		edittext_shop_modifyname = (EditText) findViewById(R.id.edittext_shop_modifyname);
		// Holds whatever the field contains at creation; getData overwrites it before anything is
		// sent.
		store = edittext_shop_modifyname.getText().toString().trim();
		button_save_store.setOnClickListener(this);
	}

	@Override
	public void onSuccess(ResponseObject object) {
		if (Constant.URLTag.Activity_storename == object.getTag()) {
			String json = String.valueOf(object.getObject());
			BaseBean bean = JSON.parseObject(json, BaseBean.class);
			// Putting the literal first means a null code goes to the else branch instead of
			// throwing.
			if ("200".equals(bean.getCode())) {
				ToastUtils.makeTextLong(this, "提交成功");
				finish();
			} else {
				ToastUtils.makeTextLong(this, bean.getMsg());
			}
		}

	}

	@Override
	public void onFailure(VolleyError volleyError) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_save_store:
			getData();
			break;
		}
	}

	/**
	 * 提交用户名
	 */
	private void getData() {
		// read the name as typed when saving
		store = edittext_shop_modifyname.getText().toString().trim();
		// Because the text is trimmed, input such as "   " becomes "" and is rejected with a
		// toast.
		if (null == store || store.equals("")) {
			ToastUtils.makeTextLong(this, "请输入用户名称");
		} else {
			Map<String, String> map = new HashMap<String, String>();
			// merchantId, taken from Constant.id, is sent as userId and the name as nickName,
			// under tag Activity_storename.
			map.put("userId", merchantId);
			map.put("token", token);
			map.put("nickName", store);
			HttpVolley.getIntance().requestStringPost(
					UrlUtils.postupdateUserinfo(), map, Constant.URLTag.Activity_storename,
					Request.Method.GET);
		}
	}
}
