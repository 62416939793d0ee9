/*
 * Extends BaseBean with a CardDeatilsBean payload and a siteUrl string, both stored and returned
 * as given, without validation or copying.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class CardPayActivityBean  extends BaseBean implements Serializable{
	private String siteUrl;
	private CardDeatilsBean data;
	
	public CardDeatilsBean getData() {
		return data;
	}
	public void setData(CardDeatilsBean data) {
		this.data = data;
	}
	public String getSiteUrl() {
		return siteUrl;
	}
	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}
	
	
}
