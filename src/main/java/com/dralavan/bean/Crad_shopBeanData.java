/*
 * Holds the result list of Crad_shopBeanDataResult entries, the top level of a nested
 * name-and-children tree.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class Crad_shopBeanData implements Serializable {

	private List<Crad_shopBeanDataResult> result;

	public List<Crad_shopBeanDataResult> getResult() {
		return result;
	}

	public void setResult(List<Crad_shopBeanDataResult> result) {
		this.result = result;
	}

}
