/*
 * Carries a list of GiftUseData rows, each a StrategyBeanD address, under data.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class GiftUse implements Serializable {

	private List<GiftUseData> data;

	public List<GiftUseData> getData() {
		return data;
	}

	public void setData(List<GiftUseData> data) {
		this.data = data;
	}

}
