/*
 * Shop record with an id, coordinates, a type, a name and a merchant id. It is Serializable, so it
 * can travel in an Intent or Bundle, and SelectLatLngChild extends it with contact fields.
 */
package com.community.bean;

import java.io.Serializable;

public class MerInfoBean implements Serializable {

	private int id;
	/**
	 * Latitude and longitude are plain doubles; no range is checked.
	 */
	private double lat;
	private double lng;
	private String shopType;
	private String shopName;
	/**
	 * Held as a String, unlike the int id above.
	 */
	private String merchantId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public String getShopType() {
		return shopType;
	}

	public void setShopType(String shopType) {
		this.shopType = shopType;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
}
