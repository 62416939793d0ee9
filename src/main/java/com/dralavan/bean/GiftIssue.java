/*
 * Holds code and msg strings, a list of GiftIssueData entries, a siteUrl and a boolean isSelector
 * flag. The flag starts false and is exposed as isSelector and setSelector, the bean-style naming
 * for a boolean property called selector.
 */
package com.dralavan.bean;

import java.util.List;

public class GiftIssue {
	private boolean isSelector;
	private String code;
	private String msg;
	private List<GiftIssueData> data;
	private String siteUrl;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public List<GiftIssueData> getData() {
		return data;
	}
	public void setData(List<GiftIssueData> data) {
		this.data = data;
	}


	public String getSiteUrl() {
		return siteUrl;
	}
	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}
	public boolean isSelector() {
		return isSelector;
	}
	public void setSelector(boolean isSelector) {
		this.isSelector = isSelector;
	}
	
	
}
