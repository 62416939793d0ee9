/*
 * Holds a Crad_shopBeanData payload plus code, msg and siteUrl strings; only data and siteUrl have
 * accessors, and the class does not extend BaseBean.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class Crad_shopBean implements Serializable {

	private Crad_shopBeanData data;
	private String code;
	private String msg;
	private String siteUrl;
	
	public Crad_shopBeanData getData() {
		return data;
	}
	public void setData(Crad_shopBeanData data) {
		this.data = data;
	}
	public String getSiteUrl() {
		return siteUrl;
	}
	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}
	
	
}
