/*
 * One message row: id, name, content and createDate, all held as Strings, so the date stays in
 * whatever text form it was set.
 */
package com.community.bean;

public class OrdeMsgDataChild {

	private String id;
	private String name;
	private String content;
	private String createDate;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
