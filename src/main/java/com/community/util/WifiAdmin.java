/*
 * Switches Wi-Fi on and joins a network through the system WifiManager. CreateWifiInfo builds a
 * WifiConfiguration for an open, WEP or WPA/WPA2 PSK network, and addNetwork registers that
 * configuration and connects to it.
 */
package com.community.util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/**
 * WIFI 连接
 */
public class WifiAdmin {

	private WifiManager mWifiManager;

	public WifiAdmin(Context context) {
		mWifiManager = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
	}

	/** 打开WIFI */
	public void openWifi() {
		// Asks for a change only when Wi-Fi is off, and the result of setWifiEnabled is ignored.
		if (!mWifiManager.isWifiEnabled()) {
			mWifiManager.setWifiEnabled(true);
		}
	}

	/**
	 * type 1: no password, 2: WEP, 3: WPA/WPA2 PSK.
	 */
	public WifiConfiguration CreateWifiInfo(String SSID, String password, int type) {
		WifiConfiguration config = new WifiConfiguration();
		// The platform expects the SSID and text keys wrapped in double quotes, so SSID home
		// becomes "home" with the quotes included.
		config.SSID = "\"" + SSID + "\"";
		if (type == 1) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else if (type == 2) {
			// The WEP key goes in slot 0 and is sent with index 0, using shared-key
			// authentication; any type other than 1, 2 or 3 leaves only the SSID set.
			config.wepKeys[0] = "\"" + password + "\"";
			config.wepTxKeyIndex = 0;
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
		} else if (type == 3) {
			config.preSharedKey = "\"" + password + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		}
		return config;
	}

	/** 添加并连接网络 */
	public boolean addNetwork(WifiConfiguration config) {
		int netId = mWifiManager.addNetwork(config);
		// Passing true disables other networks so the device tries this one; the boolean only says
		// whether the request was accepted.
		return mWifiManager.enableNetwork(netId, true);
	}
}
