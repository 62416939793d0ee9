/*
 * Process-wide holder for one venderid, created lazily on the first getInstance call; the value
 * reads 0 until it is set.
 */
package com.community.userloginactivity;

public class DataManagement {

	public static DataManagement datam;
	public int venderid;

	public static DataManagement getInstance(){
		if (datam==null) {
			datam = new DataManagement();
		}

		return datam;
	}

	/** 得到用户id */
	public int getVenderid() {
		return venderid;
	}

	/** 设置用户id */
	public void setVenderid(int venderid) {
		this.venderid = venderid;
	}
}
