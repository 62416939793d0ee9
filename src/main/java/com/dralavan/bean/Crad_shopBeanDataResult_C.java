/*
 * Wraps the list of Crad_shopBeanDataResult_CList sub-groups under one Crad_shopBeanDataResult.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class Crad_shopBeanDataResult_C implements Serializable {

	private List<Crad_shopBeanDataResult_CList> list;

	public List<Crad_shopBeanDataResult_CList> getList() {
		return list;
	}

	public void setList(List<Crad_shopBeanDataResult_CList> list) {
		this.list = list;
	}

}
