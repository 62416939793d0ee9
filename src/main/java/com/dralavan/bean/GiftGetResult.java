/*
 * Represents one gift record: a pk key, creation and update dates as strings, three strings named
 * for sent and received members and received vouchers, and a list of GiftGetVouchers. It is the
 * row type inside GiftGetData's result list, and its accessors assign and return values without
 * checks or copies.
 */
package com.dralavan.bean;

import java.util.List;

public class GiftGetResult {
	private String pk;
	private String createDate;
	private String updateDate;
	private String sendMembers;
	private String receivedMembers;
	private String receivedVouchers;
	/**
	 * This list is shared by reference with whoever set it, and receivedVouchers is a separate
	 * String that is not computed from it.
	 */
	private List<GiftGetVouchers> vouchers;
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	public String getSendMembers() {
		return sendMembers;
	}
	public void setSendMembers(String sendMembers) {
		this.sendMembers = sendMembers;
	}
	public String getReceivedMembers() {
		return receivedMembers;
	}
	public void setReceivedMembers(String receivedMembers) {
		this.receivedMembers = receivedMembers;
	}
	public String getReceivedVouchers() {
		return receivedVouchers;
	}
	public void setReceivedVouchers(String receivedVouchers) {
		this.receivedVouchers = receivedVouchers;
	}
	public List<GiftGetVouchers> getVouchers() {
		return vouchers;
	}
	public void setVouchers(List<GiftGetVouchers> vouchers) {
		this.vouchers = vouchers;
	}
	public String getPk() {
		return pk;
	}
	public void setPk(String pk) {
		this.pk = pk;
	}
	
	
}
