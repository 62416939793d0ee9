/*
 * One network entry: the wifi name and its wifiPwd, both as Strings.
 */
package com.community.bean;

public class QueryWifiByIdItem {

	private String wifi;
	private String wifiPwd;

	public String getWifi() {
		return wifi;
	}

	public void setWifi(String wifi) {
		this.wifi = wifi;
	}

	public String getWifiPwd() {
		return wifiPwd;
	}

	public void setWifiPwd(String wifiPwd) {
		this.wifiPwd = wifiPwd;
	}
}
