/*
 * Holds a shop name, an intercount string and an ischeck flag. With no constructor, the strings
 * start null and ischeck starts false.
 */
package com.community.bean;

public class ShareGroupBean {

	private String shopname;
	private String intercount;
	private boolean ischeck;

	
	
	public boolean isIscheck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public String getIntercount() {
		return intercount;
	}

	public void setIntercount(String intercount) {
		this.intercount = intercount;
	}

}
