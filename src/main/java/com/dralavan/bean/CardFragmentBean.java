/*
 * Holds the top-level card category response: data, whose result lists the categories.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class CardFragmentBean implements Serializable {

	private CardFragmentBeanData data;

	public CardFragmentBeanData getData() {
		return data;
	}

	public void setData(CardFragmentBeanData data) {
		this.data = data;
	}

}
