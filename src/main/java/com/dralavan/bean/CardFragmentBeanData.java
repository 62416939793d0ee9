/*
 * Holds the result list of ClassificationBean entries, each a named category with its children.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class CardFragmentBeanData implements Serializable {

	private List<ClassificationBean> result;

	public List<ClassificationBean> getResult() {
		return result;
	}

	public void setResult(List<ClassificationBean> result) {
		this.result = result;
	}

}
