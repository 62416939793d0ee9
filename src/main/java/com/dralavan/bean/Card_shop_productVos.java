/*
 * Describes one shop product: ids, names, images, price, sales, shop and merchant, an
 * introduction, and a gallery in productImageVos. Every scalar field is a string, so price and
 * sales must be parsed before any arithmetic.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class Card_shop_productVos implements Serializable {

	private String id;
	private String name;
	private String fullName;
	private String image;
	private String showImage;
	/**
	 * Price as text, for example "12.50"; it is null when the value is absent.
	 */
	private String price;
	private String sales;
	private String shopName;
	private String merchantId;
	private String introduction;
	/**
	 * Gallery images, each with the source and large paths of CardImageUrlBean.
	 */
	private List<Card_productImageVosItem> productImageVos;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getShowImage() {
		return showImage;
	}

	public void setShowImage(String showImage) {
		this.showImage = showImage;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSales() {
		return sales;
	}

	public void setSales(String sales) {
		this.sales = sales;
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

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public List<Card_productImageVosItem> getProductImageVos() {
		return productImageVos;
	}

	public void setProductImageVos(List<Card_productImageVosItem> productImageVos) {
		this.productImageVos = productImageVos;
	}

}
