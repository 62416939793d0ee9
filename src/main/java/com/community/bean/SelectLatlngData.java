/*
 * Middle level: result holds the SelectLatLngChild shops as an ArrayList, the type the shop-list
 * adapter takes.
 */
package com.community.bean;

import java.util.ArrayList;

public class SelectLatlngData {

	private ArrayList<SelectLatLngChild> result;

	public ArrayList<SelectLatLngChild> getResult() {
		return result;
	}

	public void setResult(ArrayList<SelectLatLngChild> result) {
		this.result = result;
	}
}
