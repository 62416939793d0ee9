/*
 * Holds one store's details as plain data. The eight-argument constructor sets them all at once in
 * field order, and the setters change them one at a time. There is no empty constructor, so every
 * value must be supplied up front.
 */
package com.community.bean;

public class StoreBean {

	private int storeId;// 商家id
	private String storename;// 商家名称
	private String storeEvaLuate;// 商家评价
	private String storeSmprice;// 商家人均价
	private String storeAddress;// 商家地址
	private String storeCount;// 商家销量
	private String storeImg;// 商家图片
	private String storeDetail;// 商家介绍

	
	
	/**
	 * Only storeId is numeric; the per-person price and the sales count are strings. Sorting or
	 * arithmetic on them needs parsing first, and as text "12.5" and "12.50" compare unequal.
	 */
	public StoreBean(int storeId, String storename, String storeEvaLuate,
			String storeSmprice, String storeAddress, String storeCount,
			String storeImg, String storeDetail) {
		super();
		// Arguments are stored as given, with no null or format checks.
		this.storeId = storeId;
		this.storename = storename;
		this.storeEvaLuate = storeEvaLuate;
		this.storeSmprice = storeSmprice;
		this.storeAddress = storeAddress;
		this.storeCount = storeCount;
		this.storeImg = storeImg;
		this.storeDetail = storeDetail;
	}

	public int getStoreId() {
		return storeId;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public String getStorename() {
		return storename;
	}

	public void setStorename(String storename) {
		this.storename = storename;
	}

	public String getStoreEvaLuate() {
		return storeEvaLuate;
	}

	public void setStoreEvaLuate(String storeEvaLuate) {
		this.storeEvaLuate = storeEvaLuate;
	}

	public String getStoreSmprice() {
		return storeSmprice;
	}

	public void setStoreSmprice(String storeSmprice) {
		this.storeSmprice = storeSmprice;
	}

	public String getStoreAddress() {
		return storeAddress;
	}

	public void setStoreAddress(String storeAddress) {
		this.storeAddress = storeAddress;
	}

	public String getStoreCount() {
		return storeCount;
	}

	public void setStoreCount(String storeCount) {
		this.storeCount = storeCount;
	}

	public String getStoreImg() {
		return storeImg;
	}

	public void setStoreImg(String storeImg) {
		this.storeImg = storeImg;
	}

	public String getStoreDetail() {
		return storeDetail;
	}

	public void setStoreDetail(String storeDetail) {
		this.storeDetail = storeDetail;
	}


	
	
}
