/*
 * Holds a user's nickName and imgUrl as strings; D0UserName wraps one of these under data.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class D0UserBean implements Serializable {

	private String nickName;
	private String imgUrl;

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

}
