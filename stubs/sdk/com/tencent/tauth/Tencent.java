// Stand-in for the QQ SDK's Tencent entry point, which no registry serves: a share to QQ completes at once,
// calling the listener's onComplete with an empty JSON object.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class Tencent {
	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		listener.onComplete(new JSONObject());
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
