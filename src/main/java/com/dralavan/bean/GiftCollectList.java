/*
 * Adds stock, cost price and QR code fields, all Strings, plus two local fields to the inherited
 * voucher members. Nothing is computed: the getters return exactly what was set, and until then
 * null or false. CardsTest fills the inherited id and price and also cuunt before it passes an
 * instance to CreateGiftPackageActivity as its bean extra.
 */
package com.dralavan.bean;

import java.io.Serializable;

/**
 * queryVouchers 返回的同一张卡券，另加库存等字段；cuunt、selector 为本地选择状态
 */
public class GiftCollectList extends VouchersVosBean implements Serializable {

	private String title;
	private String costPrice;
	private String stock;
	private String allocatedStock;
	private String qrcode;
	/**
	 * CardsTest sets this to 1 for a package of a single coupon.
	 */
	private String cuunt;
	private boolean selector;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCostPrice() {
		return costPrice;
	}

	public void setCostPrice(String costPrice) {
		this.costPrice = costPrice;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getAllocatedStock() {
		return allocatedStock;
	}

	public void setAllocatedStock(String allocatedStock) {
		this.allocatedStock = allocatedStock;
	}

	public String getQrcode() {
		return qrcode;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

	public String getCuunt() {
		return cuunt;
	}

	public void setCuunt(String cuunt) {
		this.cuunt = cuunt;
	}

	public boolean isSelector() {
		return selector;
	}

	public void setSelector(boolean selector) {
		this.selector = selector;
	}

}
