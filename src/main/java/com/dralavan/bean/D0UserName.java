/*
 * Wraps one D0UserBean under the data key of a response.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class D0UserName implements Serializable {

	private D0UserBean data;

	public D0UserBean getData() {
		return data;
	}

	public void setData(D0UserBean data) {
		this.data = data;
	}

}
