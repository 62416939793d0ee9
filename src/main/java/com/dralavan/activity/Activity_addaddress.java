/*
 * A form for entering a new delivery address and posting it to the server. Tapping the region
 * field opens a CityPicker dialog, and the text picked there is copied into that field. Tapping
 * save runs check, which reads every field into members and stops at the first blank one; saveview
 * then packs those members through getParam into one JSON string. onSuccess closes the form on
 * code "200" and otherwise shows the server's message.
 */
package com.dralavan.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.community.view.CityPicker;
import com.quanorio.wifimap.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加收货地址
 */
public class Activity_addaddress extends BaseActivity implements
		View.OnClickListener, VolleyResponseListener {
	private EditText goodsname;
	private EditText goodsphone;
	private EditText goodsZipcode;
	private EditText goodsaddress;
	private TextView region;
	private TextView regionDone;
	private CityPicker cityPicker;
	private Button save;
	private LayoutInflater inflater;
	/**
	 * consignee through areaName are filled by check and read by getParam, so check must run
	 * first.
	 */
	private String consignee;
	private String phone;
	private String zipCode;
	private String address;
	private String areaName;
	private String isDefault;
	/**
	 * Never assigned in this form, so it reaches getParam as null.
	 */
	private String id;
	private String token;
	private String member;
	private AlertDialog.Builder builder;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addaddress_activity_layout);
		// Makes this form the shared HttpVolley listener; onSuccess handles only responses tagged
		// Activity_addSHaddress.
		HttpVolley.getIntance().setVolleyResponseListener(this);
		setHeaderTitle("新建收货地址");
		inflater = LayoutInflater.from(this);
		registerOnBack();
		initview();
	}

	private void initview() {
		goodsname = (EditText) findViewById(R.id.SHname);
		goodsphone = (EditText) findViewById(R.id.SHphone);
		goodsZipcode = (EditText) findViewById(R.id.SHZipcode);
		goodsaddress = (EditText) findViewById(R.id.SHaddress);
		region = (TextView) findViewById(R.id.SHregion);
		region.setOnClickListener(this);
		save = (Button) findViewById(R.id.SH_save);
		save.setOnClickListener(this);

		// The owning member id and the token both come from the logged-in values in Constant.
		member = String.valueOf(Constant.id);
		token = Constant.token;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.SHregion:
			showRegionPicker();
			break;
		case R.id.SH_save:
			// The form closes only when the response confirms the save.
			saveview();
			break;
		}

	}

	/**
	 * 设置地址对话框
	 */
	private void showRegionPicker() {
		// A new picker dialog is built on every tap, so regionDone, cityPicker and dialog always
		// refer to the latest one.
		View content = inflater.inflate(R.layout.shengshiqulayout, null);
		builder = new AlertDialog.Builder(this);
		builder.setView(content);
		regionDone = (TextView) content.findViewById(R.id.complete);
		cityPicker = (CityPicker) content.findViewById(R.id.citypicker);
		regionDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker's current selection is copied as shown; dialog is set by builder.show
				// before any tap can reach this listener.
				String str = cityPicker.getCity_string();
				region.setText(str);
				dialog.dismiss();
			}
		});
		dialog = builder.show();
		dialog.show();
	}

	/**
	 * 保存按钮
	 */
	private void saveview() {
		// Sends only after check passes; the whole address goes as JSON under jsonString, with
		// token alongside, using tag Activity_addSHaddress.
		if (check()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("token", token);
			map.put("jsonString", getParam());
			System.out.println("map=================" + map);
			HttpVolley.getIntance().requestStringPost(UrlUtils.updateSH(), map,
					Constant.URLTag.Activity_addSHaddress, Request.Method.GET);
		}
	}

	private String getDele() {
		return null;
	}

	/**
	 * Fields are tested in a fixed order (name, phone, zip code, street address, region), and a
	 * toast names only the first blank one; whitespace-only input counts as blank because each
	 * value is trimmed.
	 */
	private boolean check() {
		consignee = goodsname.getText().toString().trim();
		System.out.println("consignee===============" + consignee);
		phone = goodsphone.getText().toString().trim();
		System.out.println("consignee========1111=======" + consignee);
		zipCode = goodsZipcode.getText().toString().trim();
		areaName = region.getText().toString().trim();
		address = goodsaddress.getText().toString().trim();
		if (TextUtils.isEmpty(consignee)) {
			ToastUtils.makeTextLong(this, "填写收货人的信息");
		} else if (TextUtils.isEmpty(phone)) {
			ToastUtils.makeTextLong(this, "填写收货人的电话");
		} else if (TextUtils.isEmpty(zipCode)) {
			ToastUtils.makeTextLong(this, "填写邮编");
		} else if (TextUtils.isEmpty(address)) {
			ToastUtils.makeTextLong(this, "填写详细地址");
		} else if (TextUtils.isEmpty(areaName)) {
			ToastUtils.makeTextLong(this, "填写省市区");
		} else {
			return true;
		}
		return false;
	}

	@Override
	public void onSuccess(ResponseObject object) {
		if (Constant.URLTag.Activity_addSHaddress == object.getTag()) {
			String json = String.valueOf(object.getObject());
			System.out.println("fy+++++++++++++++++++++++" + json);
			BaseBean bean = JSON.parseObject(json, BaseBean.class);

			// On any other code, the server's message is shown and the form keeps its input so the
			// user can retry.
			if (bean.getCode().equals("200")) {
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

	// 拼接上传参数
	public String getParam() {
		// Builds {"receiverVos":[{...}]}, an array holding exactly one address whose isDefault is
		// always the empty string. Because id is null here, org.json's put leaves the id key out
		// of the object.
		JSONObject object = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", id);
			obj.put("address", address);
			obj.put("consignee", consignee);
			obj.put("phone", phone);
			obj.put("member", member);
			obj.put("areaName", areaName);
			obj.put("zipCode", zipCode);
			obj.put("isDefault", "");
			jsonArray.put(obj);
			object.put("receiverVos", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}
}
