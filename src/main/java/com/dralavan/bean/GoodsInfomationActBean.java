/*
 * Wraps one VouchersVosBean under data, with no other state.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class GoodsInfomationActBean implements Serializable {

	private VouchersVosBean data;

	public VouchersVosBean getData() {
		return data;
	}

	public void setData(VouchersVosBean data) {
		this.data = data;
	}

}
