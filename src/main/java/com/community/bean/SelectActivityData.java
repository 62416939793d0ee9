/*
 * Holds the list of SelectActivityBeanList search results under result.
 */
package com.community.bean;

import java.util.List;

public class SelectActivityData {

	private List<SelectActivityBeanList> result;

	public List<SelectActivityBeanList> getResult() {
		return result;
	}

	public void setResult(List<SelectActivityBeanList> result) {
		this.result = result;
	}
}
