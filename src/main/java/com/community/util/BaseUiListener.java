/*
 * All three callbacks have empty bodies, so completion, error and cancellation of a share end
 * without effect.
 */
package com.community.util;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * The QQ share callback. The share screens only hand it to shareToQQ and read no result.
 */
public class BaseUiListener implements IUiListener {

	@Override
	public void onComplete(Object response) {
	}

	@Override
	public void onError(UiError e) {
	}

	@Override
	public void onCancel() {
	}
}
