/*
 * Request payload holding a list of voucher entries, each itself a VouchersReq, and a list of cart
 * items, on top of whatever BaseReq contributes.
 */
package com.dralavan.req.vouchers;

import com.dralavan.bean.CartItemVo;
import com.dralavan.req.BaseReq;

import java.util.List;

public class VouchersReq extends BaseReq {
    private List<VouchersReq> vouchers;//优惠券信息
    private List<CartItemVo> cartItemVoes;//购物车商品信息
    
    public List<VouchersReq> getVouchers() {
        return vouchers;
    }
    public void setVouchers(List<VouchersReq> vouchers) {
        this.vouchers = vouchers;
    }
	public List<CartItemVo> getCartItemVoes() {
		return cartItemVoes;
	}
	public void setCartItemVoes(List<CartItemVo> cartItemVoes) {
		this.cartItemVoes = cartItemVoes;
	}
}
