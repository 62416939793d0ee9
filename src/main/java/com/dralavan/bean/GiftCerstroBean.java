/*
 * Holds one GiftCerstroData under data beside BaseBean's inherited members, with a plain getter
 * and setter and no checks.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class GiftCerstroBean extends BaseBean implements Serializable {

	private GiftCerstroData data;

	public GiftCerstroData getData() {
		return data;
	}

	public void setData(GiftCerstroData data) {
		this.data = data;
	}

}
