/*
 * Reports whether a network is connected right now: false when there is no active network,
 * otherwise that network's isConnected state. Reading it requires the network-state permission.
 */
package com.community.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

	/** 是否有已连接的网络 */
	public static boolean isNetworkValidate(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
