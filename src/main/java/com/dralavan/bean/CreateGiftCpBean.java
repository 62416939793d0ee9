/*
 * Pairs an integer goldId with four Android drawable resource ids, and provides a static method
 * that builds a fixed list of such beans. The getter and setter pairs do no checks, and every int
 * field stays 0 until it is set.
 */
package com.dralavan.bean;

import com.quanorio.wifimap.R;

import java.io.Serializable;
import java.util.ArrayList;

public class CreateGiftCpBean  implements Serializable{
	private int goldId;
	private int GoldImg;
	private int cpOrdinaryImg;
	private int cpRankImg;
	private int cpRankMuchImg;
	
	public int getGoldId() {
		return goldId;
	}
	public void setGoldId(int goldId) {
		this.goldId = goldId;
	}
	public int getGoldImg() {
		return GoldImg;
	}
	public void setGoldImg(int goldImg) {
		GoldImg = goldImg;
	}
	public int getCpOrdinaryImg() {
		return cpOrdinaryImg;
	}
	public void setCpOrdinaryImg(int cpOrdinaryImg) {
		this.cpOrdinaryImg = cpOrdinaryImg;
	}
	public int getCpRankImg() {
		return cpRankImg;
	}
	public void setCpRankImg(int cpRankImg) {
		this.cpRankImg = cpRankImg;
	}
	public int getCpRankMuchImg() {
		return cpRankMuchImg;
	}
	public void setCpRankMuchImg(int cpRankMuchImg) {
		this.cpRankMuchImg = cpRankMuchImg;
	}
	
	/**
	 * 测试数据
	 * @return
	 */
	public static ArrayList<CreateGiftCpBean> getData(){
		// A new list is built on each call, so callers may change it without affecting later
		// calls.
		ArrayList<CreateGiftCpBean> creategiftcpbean = new ArrayList<CreateGiftCpBean>();
		// The bound of 2 fixes the list size, giving two beans with goldId 0 and 1.
		for(int i =0; i< 2;i++){
			CreateGiftCpBean objBean = new CreateGiftCpBean();
			objBean.setGoldId(i);
			// Each bean gets the same four drawable ids, so only goldId tells the entries apart;
			// R.drawable values are generated resource ids that a view must resolve, not images
			// themselves.
			objBean.setGoldImg(R.drawable.js3);
			objBean.setCpOrdinaryImg(R.drawable.bgconponct_ondrary);
			objBean.setCpRankImg(R.drawable.bgconponct_rank);
			objBean.setCpRankMuchImg(R.drawable.bgconponct_rankmuch);
			
			creategiftcpbean.add(objBean);
		}
		return creategiftcpbean;
	}
	
	
	
}
