/*
 * A delivery address: consignee, phone, area name and street address, all Strings kept as set.
 * GiftUseData extends it without change, so GiftUse's data list is a list of these addresses.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class StrategyBeanD implements Serializable {

	private String consignee;
	private String phone;
	private String areaName;
	private String address;

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
