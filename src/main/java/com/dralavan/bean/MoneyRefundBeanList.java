/*
 * A code pair, codeId and its codeDesc text, both Strings stored as set, with no lookup or
 * validation.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class MoneyRefundBeanList implements Serializable {

	private String codeId;
	private String codeDesc;

	public String getCodeId() {
		return codeId;
	}

	public void setCodeId(String codeId) {
		this.codeId = codeId;
	}

	public String getCodeDesc() {
		return codeDesc;
	}

	public void setCodeDesc(String codeDesc) {
		this.codeDesc = codeDesc;
	}

}
