/*
 * Holds the result list of GiftShareList rows; null until set, and returned as the same list.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class GiftShareData implements Serializable {

	private List<GiftShareList> result;

	public List<GiftShareList> getResult() {
		return result;
	}

	public void setResult(List<GiftShareList> result) {
		this.result = result;
	}

}
