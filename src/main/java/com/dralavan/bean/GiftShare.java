/*
 * Holds one GiftShareData, whose result list carries GiftShareList rows.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class GiftShare implements Serializable {

	private GiftShareData data;

	public GiftShareData getData() {
		return data;
	}

	public void setData(GiftShareData data) {
		this.data = data;
	}

}
