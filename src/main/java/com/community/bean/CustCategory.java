/*
 * Outer level of the dish list: data holds a CustCategoryData.
 */
package com.community.bean;

public class CustCategory {

	private CustCategoryData data;

	public CustCategoryData getData() {
		return data;
	}

	public void setData(CustCategoryData data) {
		this.data = data;
	}
}
