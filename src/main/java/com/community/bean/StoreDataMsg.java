/*
 * A read-only name and integer price fixed at construction; there are no setters, so an instance
 * never changes.
 */
package com.community.bean;

public class StoreDataMsg {

	private String name;
	private int price;

	// type and image are passed by the caller but never read back
	public StoreDataMsg(int type, String name, int image, int price) {
		this.name = name;
		this.price = price;
	}

	public String getName() {
		return name;
	}

	public int getPrice() {
		return price;
	}
}
