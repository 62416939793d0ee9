/*
 * Top level of the nesting: a code as text next to the list of SelectMsgParent groups under data.
 */
package com.community.bean;

import java.util.List;

public class SelectmsgGradeparent {

	private String code;
	private List<SelectMsgParent> data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<SelectMsgParent> getData() {
		return data;
	}

	public void setData(List<SelectMsgParent> data) {
		this.data = data;
	}
}
