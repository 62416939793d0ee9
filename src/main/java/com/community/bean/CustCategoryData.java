/*
 * Middle level: result holds the CustCategoryList rows that GoodsRight displays.
 */
package com.community.bean;

import java.util.ArrayList;

public class CustCategoryData {

	private ArrayList<CustCategoryList> result;

	public ArrayList<CustCategoryList> getResult() {
		return result;
	}

	public void setResult(ArrayList<CustCategoryList> result) {
		this.result = result;
	}
}
