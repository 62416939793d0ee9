package com.quanorio.wifimap.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dralavan.activity.GiftCertificateActivity;
import com.community.constants.Constant;
import com.community.util.JumperUtils;
import com.community.util.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信客户端回调activity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		api = WXAPIFactory.createWXAPI(this, Constant.AppID, true);
		api.handleIntent(getIntent(), this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onReq(BaseReq req) {
		System.out.println("wxdebug======微信分享返回的对应码===="+ req.openId);
	}

	@Override
	public void onResp(BaseResp resp) {
		System.out.println("wxdebug======微信分享返回的对应码===="+ resp.errCode);
		// Only ERR_OK is handled. Every other code, cancel included, falls to the empty default;
		// either way this screen then closes.
		switch (resp.errCode) {
		// An open GiftCertificateActivity is finished, and a fresh one is started.
		case BaseResp.ErrCode.ERR_OK: {
			/** 直接关闭页面 */
			if (GiftCertificateActivity.giftCertificateActivity != null)
				GiftCertificateActivity.giftCertificateActivity.finish();
			/** 信息提示 */
			ToastUtils.makeTextLong(this, "分享成功");
			/** 页面跳转 */
			JumperUtils.JumpTo(this, GiftCertificateActivity.class);
			break;
		}
		default:{
		}
		}
		finish();
	}

}
