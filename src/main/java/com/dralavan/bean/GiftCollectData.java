/*
 * Holds the result list of GiftCollectList rows; the setter keeps the given list, so later changes
 * to it show through.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class GiftCollectData implements Serializable {

	private List<GiftCollectList> result;

	public List<GiftCollectList> getResult() {
		return result;
	}

	public void setResult(List<GiftCollectList> result) {
		this.result = result;
	}

}
