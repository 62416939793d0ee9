/*
 * Adds a list of MoneyRefundBeanList code rows under data to BaseBean's members; the list is kept
 * as given.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class MoneyRefundBean extends BaseBean implements Serializable {

	private List<MoneyRefundBeanList> data;

	public List<MoneyRefundBeanList> getData() {
		return data;
	}

	public void setData(List<MoneyRefundBeanList> data) {
		this.data = data;
	}

}
