/*
 * Adds a single SelectGoldParentT payload to BaseBean, with an unchecked getter and setter pair.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class GoldsBean extends BaseBean implements Serializable {
	private SelectGoldParentT data;

	public SelectGoldParentT getData() {
		return data;
	}

	public void setData(SelectGoldParentT data) {
		this.data = data;
	}

}
