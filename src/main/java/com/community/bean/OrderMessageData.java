/*
 * Middle level of the order messages: result holds the OrdeMsgDataChild rows.
 */
package com.community.bean;

import java.util.List;

public class OrderMessageData {

	private List<OrdeMsgDataChild> result;

	public List<OrdeMsgDataChild> getResult() {
		return result;
	}

	public void setResult(List<OrdeMsgDataChild> result) {
		this.result = result;
	}
}
