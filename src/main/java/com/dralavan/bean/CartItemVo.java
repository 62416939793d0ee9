/*
 * Holds one cart row: ids, title, image, price, quantity, merchant and shop name as strings, plus
 * the isgetShop checkbox flag. CardPayActivity orders only rows with the flag set and totals
 * productPrice times quantity, so both fields must parse as numbers whenever a price is present.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class CartItemVo implements Serializable {

	private String id;
	private String productId;
	private String title;
	private String image;
	private String productPrice;
	private String quantity;
	private String merchant;
	private String shopName;
	/**
	 * Defaults to false, so a row counts as unchecked until it is set.
	 */
	private boolean isgetShop;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getMerchant() {
		return merchant;
	}

	public void setMerchant(String merchant) {
		this.merchant = merchant;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public boolean isIsgetShop() {
		return isgetShop;
	}

	public void setIsgetShop(boolean isgetShop) {
		this.isgetShop = isgetShop;
	}

}
