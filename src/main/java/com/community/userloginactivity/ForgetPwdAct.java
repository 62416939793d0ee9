/*
 * Starts password recovery. It shows a locally generated four-character code and asks the user to
 * type that code along with a phone number. Only when both are present and match does it post the
 * number to the SMS endpoint. It registers itself in onCreate as the one HttpVolley listener, so
 * the reply comes back through onSuccess, matched by the ForgetPwdAct_frist tag. A reply holding a
 * "data" field opens ForgetPwdActivity with the phone number and the typed code and closes this
 * screen; any other reply leaves the user here.
 */
package com.community.userloginactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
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
import java.util.Random;

import org.json.JSONObject;

public class ForgetPwdAct extends BaseActivity implements OnClickListener,VolleyResponseListener {

	private EditText mPhone,mCode;
	private RelativeLayout mNext;
	private TextView mCodeText;
	private LinearLayout mGetCode;
	private ImageView	com_forget_arro;
	private String mCodenumber;
	private String mcodecard;
	/**  登陆的手机号 */
	private String mobile;
	// 设置给的元素,验证码元素
	String characters = "0,1,2,3,4,5,6,7,8,9,a,b,c,d,e,f,g,h,i,j,k,l,m,n,o,p,q,r,s,t,u,v,w,x,y,z,A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q,R,S,T,U,V,W,X,Y,Z";
	// 把我们的验证码元素转换为字符数组
	String[] characterArray = characters.split(",");
	// 设置为0,标示我们设备后的索引值
	int index = 0;
	// 初始化的验证码
	String randStr = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd2);
		// Must run before any request is sent, or the reply would reach whichever screen
		// registered last.
		HttpVolley.getIntance().setVolleyResponseListener(this);
		initView();
	}
	private void initView() {
		mPhone = (EditText) findViewById(R.id.com_forget_count);  //手机号码
		mCode = (EditText) findViewById(R.id.com_forget_newpass);  //验证码
		mCodeText = (TextView) findViewById(R.id.yanzhnegma);  //实际的验证码
		mGetCode = (LinearLayout) findViewById(R.id.forget_linlay_click);  //点击获取验证码
		mNext = (RelativeLayout) findViewById(R.id.com_forget_next);    // 验证码下一步
		mGetCode.setOnClickListener(this);
		mNext.setOnClickListener(this);

		com_forget_arro = (ImageView) findViewById(R.id.com_forget_arro);
		com_forget_arro.setOnClickListener(this);
		// 把生产的验证码展示出来
		getCodeNumer();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.com_forget_arro:
			finish();
			break;
		case R.id.forget_linlay_click:
			// Each tap replaces the shown code, so anything typed for the old code no longer
			// matches.
			getCodeNumer();
			break;

		case R.id.com_forget_next:
			initData();
			break;
		default:
			break;
		}
	}
	/**
	 *  获取验证码
	 */
	private void initData() {
		// checkData also stores mobile and mcodecard in fields, which onSuccess later puts into
		// the Intent.
		if (checkData()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("mobile", mobile);
			HttpVolley.getIntance().requestStringPost(UrlUtils.postFogetPwdSendSms(), map, Constant.URLTag.ForgetPwdAct_frist, 0);			
		}
	}
	/**
	 * 验证数据
	 * @return
	 */
	private boolean checkData() {
		boolean result = false;
		mobile = mPhone.getText().toString().trim();
		mCodenumber = mCodeText.getText().toString().trim(); //实际验证码
		mcodecard = mCode.getText().toString().trim(); //用户验证码
		Log.e("---mcodecard+mCodeText", mcodecard+mCodeText);
		// Checks run in order and stop at the first failure: empty phone, then empty typed code,
		// then mismatch. The comparison is case-sensitive, so with a shown code of "a7Qk", typing
		// "A7QK" gives the mismatch toast.
		if (TextUtils.isEmpty(mobile)) {
			ToastUtils.makeTextLong(this, R.string.login_phone);
		}else if (TextUtils.isEmpty(mcodecard)) {
			ToastUtils.makeTextLong(this, R.string.text_code);		
		}else if (!mcodecard.equals(mCodenumber)) {
			ToastUtils.makeTextLong(this, R.string.text_code_equel);
		}else {
			result = true;
		}
		return result;
	}

	// 生成4个验证码
	private void getCodeNumer() {
		// 初始化我们的验证码
		randStr = "";
		// 随机数生成器
		Random rand = new Random();
		for (int i = 0; i < 4; i++) {
			// Four draws are concatenated; with 62 entries, nextInt(61) returns an index from 0 to
			// 60.
			index = rand.nextInt(characterArray.length - 1);
			randStr += characterArray[index];
		}
		// 设置验证码
		mCodeText.setText(randStr);
	}

	@Override
	public void onSuccess(ResponseObject object) {
		switch (object.getTag()) {
		case Constant.URLTag.ForgetPwdAct_frist:
			// The object is turned into text and reparsed, so this works whether the reply arrived
			// as a String or a JSONObject.
			String obj = String.valueOf(object.getObject());
			try {
				// getString throws when "data" is missing or the text is not JSON; the catch then
				// skips navigation, so the user stays here with no message.
				new JSONObject(obj).getString("data");
				Intent intent = new Intent(this, ForgetPwdActivity.class);
				intent.putExtra("phoneNum", mobile);
				intent.putExtra("mcodecard", mcodecard); //把输入的验证码传过去点击忘记密码的弹出框
				startActivity(intent);
				// Finishing removes this screen from the back stack, so returning from the next
				// screen skips it.
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		}
	}

	@Override
	public void onFailure(VolleyError error) {
		// Every Volley error, whether network or server status, shows the same toast; the entered
		// values are kept, so the user can tap next again.
		ToastUtils.makeTextLong(this, "提交请求获取验证码失败");
		Log.e("------failure", error+"");
	}
}
