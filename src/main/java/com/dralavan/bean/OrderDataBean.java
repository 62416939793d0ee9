/*
 * Holds the result list of OrderResultBean rows; null until set, and returned as the same list.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDataBean implements Serializable {

	private List<OrderResultBean> result;

	public List<OrderResultBean> getResult() {
		return result;
	}

	public void setResult(List<OrderResultBean> result) {
		this.result = result;
	}

}
