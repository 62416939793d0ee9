/*
 * A shop's profile: name, photo, info text, phone and QR code, all Strings that are set and read
 * unchanged. There is no formatting or validation, so a null photo or qrCode is returned as null
 * and left for the view code to handle.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class ShopStoreMegQueryMerchanBean implements Serializable {

	private String shopName;
	private String shopPhoto;
	private String shopInfo;
	private String shopPhone;
	private String qrCode;

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopPhoto() {
		return shopPhoto;
	}

	public void setShopPhoto(String shopPhoto) {
		this.shopPhoto = shopPhoto;
	}

	public String getShopInfo() {
		return shopInfo;
	}

	public void setShopInfo(String shopInfo) {
		this.shopInfo = shopInfo;
	}

	public String getShopPhone() {
		return shopPhone;
	}

	public void setShopPhone(String shopPhone) {
		this.shopPhone = shopPhone;
	}

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

}
