/*
 * Describes one goods item: an int id, image URL, store name and intro text, old and new prices as
 * doubles, color and size strings, and an int count. All nine values go in through the single
 * constructor, and the getters and setters then read or replace them one at a time. Nothing checks
 * that newPrice is below oldPrice or that the count is positive.
 */
package com.community.bean;

public class SellMsgDetails {
	private int goodsId;
	private String ImgUrl;
	private String StoreName;
	private String goodsIntro;
	private double oldPrice;
	private double newPrice;
	private String gdColor;
	private String gdSize;
	private int gdcount;
	
	
	
	
	public SellMsgDetails(int goodsId, String imgUrl, String storeName,
			String goodsIntro, double oldPrice, double newPrice,
			String gdColor, String gdSize, int gdcount) {
		super();
		this.goodsId = goodsId;
		// ImgUrl and StoreName start with a capital, so they differ from the lowercase parameters
		// and need no this prefix. The other fields share their parameter names and must be
		// written through this, or the parameter would just be assigned to itself.
		ImgUrl = imgUrl;
		StoreName = storeName;
		this.goodsIntro = goodsIntro;
		this.oldPrice = oldPrice;
		this.newPrice = newPrice;
		this.gdColor = gdColor;
		this.gdSize = gdSize;
		this.gdcount = gdcount;
	}
	public int getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}
	public String getImgUrl() {
		return ImgUrl;
	}
	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}
	public String getStoreName() {
		return StoreName;
	}
	public void setStoreName(String storeName) {
		StoreName = storeName;
	}
	public String getGoodsIntro() {
		return goodsIntro;
	}
	public void setGoodsIntro(String goodsIntro) {
		this.goodsIntro = goodsIntro;
	}
	public double getOldPrice() {
		return oldPrice;
	}
	public void setOldPrice(double oldPrice) {
		this.oldPrice = oldPrice;
	}
	public double getNewPrice() {
		return newPrice;
	}
	public void setNewPrice(double newPrice) {
		this.newPrice = newPrice;
	}
	public String getGdColor() {
		return gdColor;
	}
	public void setGdColor(String gdColor) {
		this.gdColor = gdColor;
	}
	public String getGdSize() {
		return gdSize;
	}
	public void setGdSize(String gdSize) {
		this.gdSize = gdSize;
	}
	public int getGdcount() {
		return gdcount;
	}
	public void setGdcount(int gdcount) {
		this.gdcount = gdcount;
	}
	
	
}
