/*
 * A form for changing the account password, with a back icon and a save icon. Save runs checkData,
 * which reads the three fields into members, and only when it passes does upData post the request,
 * adding the account id and token from Constant. onSuccess closes the screen on code "200" and
 * otherwise shows the server's message.
 */
package com.dralavan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
 * 重设密码
 */
public class Activity_passwordmanagement extends BaseActivity implements
		View.OnClickListener, VolleyResponseListener {
	private EditText e_oldpassword;
	private EditText e_newpassword;
	private EditText e_againpassword;
	private ImageView com_save;
	private ImageView com_left;
	private String id;
	private String token;
	/**
	 * password, newpassword and enture_pass are filled by checkData; upData sends the first two.
	 */
	private String password;
	private String newpassword;
	private String enture_pass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_password);
		// Makes this screen the shared HttpVolley listener; onSuccess handles only responses
		// tagged Activity_passwordmanagement.
		HttpVolley.getIntance().setVolleyResponseListener(this);
		e_oldpassword = (EditText) findViewById(R.id.oldpassword);
		e_newpassword = (EditText) findViewById(R.id.newpassword);
		e_againpassword = (EditText) findViewById(R.id.againpassword);
		com_save = (ImageView) findViewById(R.id.com_save);
		com_left = (ImageView) findViewById(R.id.com_left);
		com_save.setOnClickListener(this);
		com_left.setOnClickListener(this);
		// Taken once at creation, so a later change to Constant.id or Constant.token is not picked
		// up while this screen is open.
		id = String.valueOf(Constant.id);
		token = Constant.token;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.com_left:
			finish();
			break;
		case R.id.com_save:
			upData();
			break;
		default:
			break;
		}
	}

	/**
	 * 修改密码的方法
	 */
	private void upData() {
		// Sends id, token, and the old and new passwords only after checkData passes;
		// the screen stays open until a "200" reply.
		if (checkData()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", id);
			map.put("token", token);
			map.put("password", password);
			map.put("newpassword", newpassword);
			HttpVolley.getIntance().requestStringPost(UrlUtils.updatePwd(), map, Constant.URLTag.Activity_passwordmanagement,
					Request.Method.GET);
		}
	}

	/**
	 * 验证填写的信息
	 */
	private boolean checkData() {
		// All three fields are trimmed before comparison, so "abc " and "abc" count as the same
		// password.
		password = e_oldpassword.getText().toString().trim();
		newpassword = e_newpassword.getText().toString().trim();
		enture_pass = e_againpassword.getText().toString().trim();
		// Only the first failing rule is reported. The confirm field is never checked for
		// emptiness on its own: with a non-empty new password, an empty confirm simply fails the
		// match test.
		if (TextUtils.isEmpty(password)) {
			ToastUtils.makeTextLong(this, "填写旧密码");
		} else if (TextUtils.isEmpty(newpassword)) {
			ToastUtils.makeTextLong(this, "填写新的密码");
		} else if (!newpassword.equals(enture_pass)) {
			ToastUtils.makeTextLong(this, "两次输入密码不一致");
		} else {
			return true;
		}
		return false;
	}

	@Override
	public void onSuccess(ResponseObject object) {
		// Only the reply to the password request is handled; other tags are ignored.
		if (Constant.URLTag.Activity_passwordmanagement == object.getTag()) {
			String json = String.valueOf(object.getObject());
			BaseBean bean = JSON.parseObject(json, BaseBean.class);
			if (bean.getCode().equals("200")) {
				ToastUtils.makeTextLong(this, "修改成功");
				finish();
			} else {
				// The entered values stay in the fields, so the user can correct them and save
				// again.
				ToastUtils.makeTextLong(this, bean.getMsg());
			}
		}

	}

	@Override
	public void onFailure(VolleyError volleyError) {

	}
}
