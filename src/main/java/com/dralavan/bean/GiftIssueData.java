/*
 * A Serializable row of id, name, mobile and group, all Strings, plus a check flag. Every value is
 * set and read as given, with no validation.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class GiftIssueData implements Serializable {

	private String id;
	private String name;
	private String mobile;
	private String group;
	/**
	 * The only boolean field; it starts false, so an unset row reads as unchecked.
	 */
	private boolean check;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

}
