/*
 * Carries a list of GiftCollList rows under data, stored and returned as the same list.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class GiftCollectBean implements Serializable {

	private List<GiftCollList> data;

	public List<GiftCollList> getData() {
		return data;
	}

	public void setData(List<GiftCollList> data) {
		this.data = data;
	}

}
