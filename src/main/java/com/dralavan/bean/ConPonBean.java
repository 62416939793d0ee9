/*
 * Adds one SelectConponParent payload to BaseBean, with getData and setData storing and returning
 * it unchanged.
 */
package com.dralavan.bean;

import java.io.Serializable;

/**
 * 店铺的卡券
 * 
 *
 */
public class ConPonBean extends BaseBean implements Serializable {
	private SelectConponParent data;

	public SelectConponParent getData() {
		return data;
	}

	public void setData(SelectConponParent data) {
		this.data = data;
	}
}
