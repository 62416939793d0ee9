/*
 * Groups GiftChildMsg items under a store name and an id, and provides a static builder that
 * returns a fixed one-group, one-item list made from hard-coded values.
 */
package com.dralavan.bean;

import com.quanorio.wifimap.R;

import java.util.ArrayList;

public class GiftGroupMsg {
	private int id;
	private String storeName;
	private ArrayList<GiftChildMsg> groupData;

	public GiftGroupMsg(int id, String storeName,
			ArrayList<GiftChildMsg> groupData) {
		super();
		this.id = id;
		this.storeName = storeName;
		this.groupData = groupData;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public ArrayList<GiftChildMsg> getGroupData() {
		return groupData;
	}

	public void setGroupData(ArrayList<GiftChildMsg> groupData) {
		this.groupData = groupData;
	}

	/**
	 * 测试数据初始化
	 * @return
	 */
	public static ArrayList<GiftGroupMsg> setData() {
		ArrayList<GiftGroupMsg> objlist = new ArrayList<GiftGroupMsg>();
		
		// Both loops run exactly once, because j and i only take the value 0, so the result holds
		// one group with id 0 containing one child with id 0.
		for (int j = 0; j < 1; j++) {

			ArrayList<GiftChildMsg> listchild = new ArrayList<GiftChildMsg>();
			for (int i = 0; i < 1; i++) {
				// Following the constructor's parameter order rather than the field order, these
				// arguments set needNum to 1, evaluate to 3, selectNumber to 1 and price to 450.
				GiftChildMsg objchild = new GiftChildMsg(i, R.drawable.hjs2,
						"金秋五粮液  52度  500ml", 1, 3, 1,450);

				listchild.add(objchild);
			}
			GiftGroupMsg objgroup = new GiftGroupMsg(j, "唐朝假日酒店", listchild);
			
			objlist.add(objgroup);
		}
		return objlist;
	}

}
