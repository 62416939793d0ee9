/*
 * A voucher record that CardsTest also uses for goods, passed between screens as a Serializable
 * Intent extra. Every field except imageVos is a String kept exactly as set, with no parsing or
 * defaults. GiftCollectList extends it with stock and selection fields, and the detail, cart and
 * pay screens read id, merchant and price from it.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class VouchersVosBean implements Serializable {

	private String id;
	private String parent;
	private String name;
	private String fullName;
	/**
	 * Text such as 59.95 or 100.00; anything that totals or compares prices must parse it first.
	 */
	private String price;
	private String image;
	private String showImage;
	private String sn;
	/**
	 * count and quantity are separate Strings, and neither is derived from the other.
	 */
	private String count;
	private String quantity;
	/**
	 * The merchant id as text; buying good 202 hands the pay screen merchant 1 in CardsTest.
	 */
	private String merchant;
	private String shopName;
	/**
	 * A String flag, not a boolean; CardsTest marks a collected voucher with 1.
	 */
	private String collect;
	private String sales;
	private String introduction;
	/**
	 * May be empty: GoodsDetailCdActivity must still show the price and shop name when this list
	 * has no entries.
	 */
	private List<CardImageUrlBean> imageVos;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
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

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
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

	public String getCollect() {
		return collect;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}

	public String getSales() {
		return sales;
	}

	public void setSales(String sales) {
		this.sales = sales;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public List<CardImageUrlBean> getImageVos() {
		return imageVos;
	}

	public void setImageVos(List<CardImageUrlBean> imageVos) {
		this.imageVos = imageVos;
	}

}
