/*
 * Callback pair through which HttpVolley hands back every reply or error.
 */
package com.community.httpvolley;

import com.android.volley.VolleyError;

public interface VolleyResponseListener {

	/**
	 * 统一处理请求成功
	 */
	void onSuccess(ResponseObject response);
	/**
	 * 统一处理请求失败
	 */
	void onFailure(VolleyError error);
}
