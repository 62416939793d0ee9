/*
 * A named group whose children object holds the Crad_shopBeanDataResult_CList sub-groups, each of
 * which lists products.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class Crad_shopBeanDataResult implements Serializable {

	private String name;
	private Crad_shopBeanDataResult_C children;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Crad_shopBeanDataResult_C getChildren() {
		return children;
	}

	public void setChildren(Crad_shopBeanDataResult_C children) {
		this.children = children;
	}

}
