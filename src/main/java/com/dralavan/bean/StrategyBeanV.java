/*
 * A voucher as listed in a strategy: image, name, price and vouchers, all Strings. The price stays
 * text here, and Strategy_m holds a list of these as strategyVouchers.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class StrategyBeanV implements Serializable {

	private String image;
	private String name;
	private String price;
	private String vouchers;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getVouchers() {
		return vouchers;
	}

	public void setVouchers(String vouchers) {
		this.vouchers = vouchers;
	}

}
