/*
 * Extends BaseBean with a RaidersCollectData payload and a siteUrl string, each held and returned
 * through plain accessors without validation.
 */
package com.dralavan.bean;

import java.io.Serializable;

/**
 * 已领取礼物model
 * 
 */
public class RaidersCollectBean extends BaseBean implements Serializable{
	
	private String siteUrl;
	private RaidersCollectData data;
	public RaidersCollectData getData() {
		return data;
	}
	public void setData(RaidersCollectData data) {
		this.data = data;
	}
	public String getSiteUrl() {
		return siteUrl;
	}
	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	
	
}
