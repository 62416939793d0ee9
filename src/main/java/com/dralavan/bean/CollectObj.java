/*
 * Adds a single CollectConponParent payload to BaseBean, readable and replaceable through getData
 * and setData without checks.
 */
package com.dralavan.bean;

import java.io.Serializable;

/**
 * 
 * 我的卡券-礼包有效卡券使用的model
 * 
 *
 */
public class CollectObj extends BaseBean implements Serializable{
	private CollectConponParent data;

	public CollectConponParent getData() {
		return data;
	}

	public void setData(CollectConponParent data) {
		this.data = data;
	}
}
