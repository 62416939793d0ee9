/*
 * Logs in by phone number and password. login validates both fields, shows a progress dialog and
 * posts them. On code "200", onSuccess copies id and token into Constant's static fields, sets
 * isLoginSuccsed, saves the number in the "userMsg" preferences and finishes. The listener is
 * registered in onResume, which also runs right after onCreate, so the first request is covered
 * too.
 */
package com.community.userloginactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.community.base.BaseActivity;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.JumperUtils;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.quanorio.wifimap.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：手机号和密码
 */
public class UserLoginActivity extends BaseActivity implements OnClickListener, VolleyResponseListener {

	private EditText mPhone, mPassword;
	/**  登陆的手机号 */
	private String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userlogin_layout);
		setHeaderTitle("登录");
		registerOnBack();
		mPhone = (EditText) findViewById(R.id.userlogin_phone);
		mPassword = (EditText) findViewById(R.id.userlogin_password);
		findViewById(R.id.userlogin_login).setOnClickListener(this);
		findViewById(R.id.userlogin_forget).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 找回密码的页面也注册了监听，返回时重新注册
		HttpVolley.getIntance().setVolleyResponseListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.userlogin_login:
			login();
			break;
		case R.id.userlogin_forget:
			// Opens ForgetPwdAct with no extras.
			JumperUtils.JumpTo(this, ForgetPwdAct.class);
			break;
		default:
			break;
		}
	}

	private void login() {
		// Kept in the field so onSuccess stores the number that was actually submitted; each
		// attempt overwrites it.
		mobile = mPhone.getText().toString().trim();
		String password = mPassword.getText().toString().trim();
		if (TextUtils.isEmpty(mobile)) {
			ToastUtils.makeTextLong(this, R.string.login_phone);
		} else if (TextUtils.isEmpty(password)) {
			ToastUtils.makeTextLong(this, "请输入密码");
		} else {
			Map<String, String> map = new HashMap<String, String>();
			map.put("mobile", mobile);
			map.put("password", password);
			// Shown before the request; onSuccess for this tag and onFailure both dismiss it.
			showProgressDialog();
			HttpVolley.getIntance().requestStringPost(UrlUtils.getLogin(), map, Constant.URLTag.SplashActivity_login, 0);
		}
	}

	@Override
	public void onSuccess(ResponseObject object) {
		if (object.getTag() == Constant.URLTag.SplashActivity_login) {
			dismissProgressDialog();
			try {
				// org.json throws JSONException when the body is not an object or a needed key is
				// missing. The catch only prints it, so the screen stays open with no message.
				JSONObject obj = new JSONObject(String.valueOf(object.getObject()));
				if ("200".equals(obj.getString("code"))) {
					JSONObject data = obj.getJSONObject("data");
					// These are static fields, so the values outlive this activity once it
					// finishes.
					Constant.id = data.getInt("id");
					Constant.token = data.getString("token");
					Constant.isLoginSuccsed = true;
					// commit writes synchronously before finish, under the key "uscount".
					getSharedPreferences("userMsg", MODE_PRIVATE).edit().putString("uscount", mobile).commit();
					finish();
				} else {
					ToastUtils.makeTextLong(this, obj.getString("msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(VolleyError error) {
		dismissProgressDialog();
		// Runs for any failed request, not only for login.
		ToastUtils.makeTextLong(this, "登录失败");
	}
}
