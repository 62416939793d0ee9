/*
 * One order line: voucher name, quantity, price, thumbnail, sn and vouchers, all Strings kept
 * exactly as set. Quantity and price are text rather than numbers, so any total or comparison must
 * parse them first, and a null or empty value reaches the caller unchanged.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class OrderResultBean implements Serializable {

	private String vouchersName;
	private String quantity;
	private String price;
	private String thumbnail;
	private String sn;
	private String vouchers;

	public String getVouchersName() {
		return vouchersName;
	}

	public void setVouchersName(String vouchersName) {
		this.vouchersName = vouchersName;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getVouchers() {
		return vouchers;
	}

	public void setVouchers(String vouchers) {
		this.vouchers = vouchers;
	}

}
