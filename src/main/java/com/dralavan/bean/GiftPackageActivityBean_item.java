package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One shop's group in a cart: the shop name, a tick flag for the whole group and the shop's
 * CartItemVo rows. CardsTest builds these around a mutable list so that deleting ticked items can
 * remove rows.
 */
public class GiftPackageActivityBean_item implements Serializable {

	private String shopName;
	/**
	 * The group's tick; its accessors are isGetShop and setGetShop, which the cart adapter's
	 * checks in CardsTest go through.
	 */
	private boolean getShop;
	private List<CartItemVo> cartItemVos;

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public boolean isGetShop() {
		return getShop;
	}

	public void setGetShop(boolean getShop) {
		this.getShop = getShop;
	}

	public List<CartItemVo> getCartItemVos() {
		return cartItemVos;
	}

	public void setCartItemVos(List<CartItemVo> cartItemVos) {
		this.cartItemVos = cartItemVos;
	}

}
