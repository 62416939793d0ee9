/*
 * Wraps a list of CardChildren_item entries, the children of a ClassificationBean.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class CardChildren implements Serializable {

	private List<CardChildren_item> list;

	public List<CardChildren_item> getList() {
		return list;
	}

	public void setList(List<CardChildren_item> list) {
		this.list = list;
	}

}
