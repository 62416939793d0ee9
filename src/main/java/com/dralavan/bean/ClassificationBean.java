/*
 * A named category whose children wrap a list of CardChildren_item entries; CardFragmentBeanData
 * lists these categories.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class ClassificationBean implements Serializable {

	private String name;
	private CardChildren children;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public CardChildren getChildren() {
		return children;
	}

	public void setChildren(CardChildren children) {
		this.children = children;
	}

}
