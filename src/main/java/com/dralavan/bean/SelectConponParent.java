/*
 * Holds a result list of VouchersVosBean rows; the setter keeps the given list, with nothing
 * copied.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class SelectConponParent implements Serializable {

	private List<VouchersVosBean> result;

	public List<VouchersVosBean> getResult() {
		return result;
	}

	public void setResult(List<VouchersVosBean> result) {
		this.result = result;
	}

}
