/*
 * Holds only a status string, with no code or msg.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class CollectConponParent implements Serializable {

	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
