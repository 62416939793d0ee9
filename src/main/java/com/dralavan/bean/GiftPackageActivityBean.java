/*
 * Holds a GiftPackageActivityBeanData payload, a siteUrl string and an isGetShop flag that starts
 * false. The class does not extend BaseBean, and its boolean accessors are named isGetShop and
 * setGetShop.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class GiftPackageActivityBean  implements Serializable{
	private String siteUrl;
	private GiftPackageActivityBeanData data;
	private boolean isGetShop;
	
	public GiftPackageActivityBeanData getData() {
		return data;
	}
	public void setData(GiftPackageActivityBeanData data) {
		this.data = data;
	}
	public String getSiteUrl() {
		return siteUrl;
	}
	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}
	public boolean isGetShop() {
		return isGetShop;
	}
	public void setGetShop(boolean isGetShop) {
		this.isGetShop = isGetShop;
	}
	
	
}
