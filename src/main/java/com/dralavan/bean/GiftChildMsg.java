/*
 * Describes one gift item with an id, a drawable resource id, a name, three integer counts and a
 * double price, all set at once through the constructor. There is no no-argument constructor, so
 * every instance must be created with all seven values.
 */
package com.dralavan.bean;

public class GiftChildMsg {
	private int id;
	private int Img;
	private String goldeName;
	private int needNum;
	private int evaluate;
	private double price;
	private int selectNumber;

	/**
	 * The parameter order puts selectNumber before price, unlike the field order, and because
	 * needNum, evaluate and selectNumber are adjacent ints, swapping them still compiles.
	 */
	public GiftChildMsg(int id, int img, String goldeName, int needNum,
			int evaluate, int selectNumber, double price) {
		super();
		this.id = id;
		Img = img;
		this.goldeName = goldeName;
		this.needNum = needNum;
		this.evaluate = evaluate;
		this.selectNumber = selectNumber;
		this.price = price;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getImg() {
		return Img;
	}

	public void setImg(int img) {
		Img = img;
	}

	public String getGoldeName() {
		return goldeName;
	}

	public void setGoldeName(String goldeName) {
		this.goldeName = goldeName;
	}

	public int getNeedNum() {
		return needNum;
	}

	public void setNeedNum(int needNum) {
		this.needNum = needNum;
	}

	public int getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(int evaluate) {
		this.evaluate = evaluate;
	}

	public int getSelectNumber() {
		return selectNumber;
	}

	public void setSelectNumber(int selectNumber) {
		this.selectNumber = selectNumber;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

}
