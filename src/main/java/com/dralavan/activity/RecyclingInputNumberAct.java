/*
 * Collects the account that a voucher recovery payment should go to and submits it. The voucher
 * id, unit price, quantity and account type arrive as strings in the launching intent's extras.
 * The header's right button reads the typed account. If the account is not blank, it posts all of
 * these values together with the user id and token. A 200 reply shows a confirmation and opens the
 * recovery screen; any other code shows the server's message.
 */
package com.dralavan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.bean.BaseBean;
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

/**
 * 输入回收 帐号
 * 
 */
public class RecyclingInputNumberAct extends BaseActivity implements
		VolleyResponseListener {

	// 卡劵编号
	private String vouchersId;
	// 回收单价
	private String price;
	// 回收数量
	private String quantity;
	// 帐号类型
	private String accountType;
	// 帐号
	private String account;
	// 用户ID
	private String member = String.valueOf(Constant.id);
	// 用户TOKEN
	private String token = Constant.token;

	private ImageView common_header_btn_right;
	private EditText vomerecyling_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recycling_input_number);
		// Set before any request so the submit reply is delivered to this activity's onSuccess.
		HttpVolley.getIntance().setVolleyResponseListener(this);
		initView();
	}

	private void initView() {
		setHeaderTitle("请输入帐号");
		registerOnBack();
		Intent intent = getIntent();
		// The four values are read once here and sent unchanged; a key missing from the extras
		// yields null, and that null goes into the request map as is.
		Bundle bundle = intent.getExtras();
		// 卡劵编号
		vouchersId = bundle.getString("vouchersId");
		// 回收单价
		price = bundle.getString("price");
		// 回收数量
		quantity = bundle.getString("quantity");
		// 帐号类型
		accountType = bundle.getString("accountType");

		vomerecyling_number = (EditText) findViewById(R.id.vomerecyling_number);

		common_header_btn_right = (ImageView) findViewById(R.id.common_header_btn_right);
		common_header_btn_right.setVisibility(View.VISIBLE);
		common_header_btn_right.setBackgroundResource(R.drawable.ensure_issue);
		common_header_btn_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initData();
			}
		});
	}

	private void initData() {
		// The input is trimmed first, so input of only spaces counts as empty and gets a prompt
		// instead of a request.
		account = vomerecyling_number.getText().toString().trim();
		if (TextUtils.isEmpty(account)) {
			ToastUtils.makeTextLong(this, "请输入帐号");
		} else {
			Map<String, String> map = new HashMap<String, String>();

			map.put("vouchers", vouchersId);
			map.put("member", member);
			map.put("price", price);
			map.put("quantity", quantity);
			map.put("accountType", accountType);
			map.put("account", account);
			map.put("token", token);

			Log.e("888888888888888", "礼品券id=" + vouchersId + "," + "用户id="
					+ member + "," + "回收单价=" + price + "," + "数量=" + quantity + ","
					+ "帐号类型=" + accountType + "," + "帐号=" + account);
			// The tag must match the check in onSuccess, or the result is ignored.
			HttpVolley.getIntance().requestStringPost(UrlUtils.postReturns(),
					map, Constant.URLTag.RecyclingInputNumberAct_input, 0);
		}
	}

	@Override
	public void onSuccess(ResponseObject object) {
		if (Constant.URLTag.RecyclingInputNumberAct_input == object.getTag()) {
			String json = String.valueOf(object.getObject());
			BaseBean bean = JSON.parseObject(json, BaseBean.class);
			// On 200 the user moves on to the recovery screen; on any other code the server's msg
			// is shown and the typed account stays in place for another try.
			if (bean.getCode().equals("200")) {
				ToastUtils.makeTextLong(this, "提交成功，礼品券将在2-5天内将现金打到您的支付宝/微信账户");
				JumperUtils.JumpTo(this, VomeRecoverAct.class);
			} else {
				ToastUtils.makeTextLong(this, bean.getMsg());
			}
		}
	}

	@Override
	public void onFailure(VolleyError volleyError) {

	}

}
