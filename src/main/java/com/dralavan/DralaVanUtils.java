/*
 * Holds one lazily created, app-wide instance that carries a voucher list and a card-type name
 * array, alongside two public static fields any caller can read or change; setDralaVanUtils can
 * replace or clear that instance.
 */
package com.dralavan;

import com.dralavan.bean.VouchersVosBean;

import java.util.ArrayList;
import java.util.List;

public class DralaVanUtils {
	private static DralaVanUtils dralaVanUtils = null;
	public static String[] merchandisees = { "礼品", "商品", "小店", "店铺" };
	public static int a0_type = 0;
	List<VouchersVosBean> list = new ArrayList<VouchersVosBean>();
	private String[] cardType = {"节日版","经典版","土豪版"};

	private DralaVanUtils() {
	}

	/**
	 * Builds the instance only on the first call; after setDralaVanUtils(null), the next call
	 * builds a new one with an empty list and the three default card names.
	 */
	public static DralaVanUtils getIntance() {
		if (dralaVanUtils == null) {
			dralaVanUtils = new DralaVanUtils();
		}
		return dralaVanUtils;
	}

	public static void setDralaVanUtils(DralaVanUtils dralaVanUtils) {
		DralaVanUtils.dralaVanUtils = dralaVanUtils;
	}

	public List<VouchersVosBean> getList() {
		return list;
	}

	public void setList(List<VouchersVosBean> list) {
		this.list = list;
	}

	public String[] getCardType() {
		return cardType;
	}

	public void setCardType(String[] cardType) {
		this.cardType = cardType;
	}
	
}
