/*
 * Holds a list of SelectcmMsgChild entries, each an id and a name.
 */
package com.community.bean;

import java.util.List;

public class SelectMsgChildren {

	private List<SelectcmMsgChild> list;

	public List<SelectcmMsgChild> getList() {
		return list;
	}

	public void setList(List<SelectcmMsgChild> list) {
		this.list = list;
	}
}
