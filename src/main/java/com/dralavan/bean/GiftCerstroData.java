/*
 * Carries two strings, smsContent and shareUrl, through plain accessors; unlike most sibling beans
 * here, it does not implement Serializable.
 */
package com.dralavan.bean;

public class GiftCerstroData {
	private String smsContent;
	private String shareUrl;
	
	public String getShareUrl() {
		return shareUrl;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	public String getSmsContent() {
		return smsContent;
	}
	public void setSmsContent(String smsContent) {
		this.smsContent = smsContent;
	}

	
	
}
