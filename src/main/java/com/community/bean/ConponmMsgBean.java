/*
 * Carries one coupon entry as plain data: an int id, the store name, coupon type and use time as
 * strings, the coupon amount as a whole-number int, and an image kept as an int rather than a
 * path. The constructor sets all six values at once and each setter replaces one afterwards. There
 * is no no-argument constructor, so every instance starts with all fields supplied.
 */
package com.community.bean;

public class ConponmMsgBean {

	private int id;
	private String storeName;
	private String conponType;
	private String useTime;
	private int conponMoney;
	private int img;
	
	
	public ConponmMsgBean(int id, String storeName, String conponType,
			String useTime, int conponMoney, int img) {
		super();
		this.id = id;
		this.storeName = storeName;
		this.conponType = conponType;
		this.useTime = useTime;
		this.conponMoney = conponMoney;
		this.img = img;
	}


	public int getId() {
		return id;
	}


	public void setId(int id) {
		this.id = id;
	}


	public String getStoreName() {
		return storeName;
	}


	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}


	public String getConponType() {
		return conponType;
	}


	public void setConponType(String conponType) {
		this.conponType = conponType;
	}


	public String getUseTime() {
		return useTime;
	}


	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}


	public int getConponMoney() {
		return conponMoney;
	}


	public void setConponMoney(int conponMoney) {
		this.conponMoney = conponMoney;
	}


	public int getImg() {
		return img;
	}


	public void setImg(int img) {
		this.img = img;
	}
	
	
}
