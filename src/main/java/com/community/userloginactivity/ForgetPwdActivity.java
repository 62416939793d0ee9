/*
 * Second step of password recovery. The phone number arrives as the "phoneNum" extra, and the user
 * enters the SMS code and the new password twice. onClick validates the fields and posts mobile,
 * code and password. The reply comes back through the shared HttpVolley listener registered in
 * onCreate: code "200" toasts and finishes, and anything else shows the server's msg.
 */
package com.community.userloginactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.community.base.BaseActivity;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.dralavan.bean.BaseBean;
import com.quanorio.wifimap.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码第二步：短信验证码和新密码
 */
public class ForgetPwdActivity extends BaseActivity implements OnClickListener, VolleyResponseListener {

	private EditText mCode, mPassword, mAgain;
	private String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgetpwd_layout);
		HttpVolley.getIntance().setVolleyResponseListener(this);
		setHeaderTitle("找回密码");
		registerOnBack();
		// Kept for the request; it is only displayed and cannot be edited here.
		mobile = getIntent().getStringExtra("phoneNum");
		((TextView) findViewById(R.id.forgetpwd_phone)).setText(mobile);
		mCode = (EditText) findViewById(R.id.forgetpwd_code);
		mPassword = (EditText) findViewById(R.id.forgetpwd_password);
		mAgain = (EditText) findViewById(R.id.forgetpwd_again);
		findViewById(R.id.forgetpwd_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String code = mCode.getText().toString().trim();
		// Trimmed like the confirmation, so "abc " and "abc" match and "abc" is what is sent.
		String password = mPassword.getText().toString().trim();
		// The checks run in the order code, new password, confirmation, and only the first failure
		// is toasted.
		if (TextUtils.isEmpty(code)) {
			ToastUtils.makeTextLong(this, R.string.text_code);
		} else if (TextUtils.isEmpty(password)) {
			ToastUtils.makeTextLong(this, "请输入新密码");
		} else if (!password.equals(mAgain.getText().toString().trim())) {
			ToastUtils.makeTextLong(this, "两次输入密码不一致");
		} else {
			Map<String, String> map = new HashMap<String, String>();
			map.put("mobile", mobile);
			map.put("code", code);
			map.put("password", password);
			HttpVolley.getIntance().requestStringPost(UrlUtils.postForgetPwd(), map, Constant.URLTag.ForgetPwsAct_scond, 0);
		}
	}

	@Override
	public void onSuccess(ResponseObject object) {
		// Other tags are replies to requests made elsewhere through the same listener.
		if (object.getTag() == Constant.URLTag.ForgetPwsAct_scond) {
			BaseBean bean = JSON.parseObject(String.valueOf(object.getObject()), BaseBean.class);
			if ("200".equals(bean.getCode())) {
				ToastUtils.makeTextLong(this, "密码修改成功，请登录");
				finish();
			} else {
				ToastUtils.makeTextLong(this, bean.getMsg());
			}
		}
	}

	@Override
	public void onFailure(VolleyError error) {
		ToastUtils.makeTextLong(this, "提交失败");
	}
}
