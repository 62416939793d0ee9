/*
 * A shop record: everything in MerInfoBean plus phone, address and averagecost, all three as
 * Strings. Because it is a MerInfoBean, it is Serializable too.
 */
package com.community.bean;

public class SelectLatLngChild extends MerInfoBean {

	private String shopPhone;
	private String shopAddress;
	private String averagecost;

	public String getShopPhone() {
		return shopPhone;
	}

	public void setShopPhone(String shopPhone) {
		this.shopPhone = shopPhone;
	}

	public String getShopAddress() {
		return shopAddress;
	}

	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}

	public String getAveragecost() {
		return averagecost;
	}

	public void setAveragecost(String averagecost) {
		this.averagecost = averagecost;
	}
}
