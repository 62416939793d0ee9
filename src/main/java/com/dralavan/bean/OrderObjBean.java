/*
 * Adds one OrderDataBean payload to BaseBean, stored and returned by reference through getData and
 * setData.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class OrderObjBean extends BaseBean implements Serializable{
	private OrderDataBean data;

	public OrderDataBean getData() {
		return data;
	}

	public void setData(OrderDataBean data) {
		this.data = data;
	}
}
