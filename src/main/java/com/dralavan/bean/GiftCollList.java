/*
 * A flat Serializable record of one voucher entry: its vouchersId, title, price, stock and image.
 * Each is kept as a String exactly as set, with no parsing, defaults or checks, so price and stock
 * must be parsed by whoever sums or compares them. GiftCollectBean holds a list of these.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class GiftCollList implements Serializable {

	private String vouchersId;
	private String title;
	private String price;
	private String stock;
	private String image;

	public String getVouchersId() {
		return vouchersId;
	}

	public void setVouchersId(String vouchersId) {
		this.vouchersId = vouchersId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
