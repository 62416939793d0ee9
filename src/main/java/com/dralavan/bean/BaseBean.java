/*
 * Holds the code, msg and status fields common to responses, all as strings, so a code such as
 * "200" is compared as text.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

	private String code;
	private String msg;
	private String status;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
