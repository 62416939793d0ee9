/*
 * Groups one merchant's entries for a request: the merchant value and shop name plus lists of
 * CartItemVo and ProductReq items, each exposed through getters and setters.
 */
package com.dralavan.req.shopping;

import com.dralavan.bean.CartItemVo;
import com.dralavan.req.BaseReq;
import com.dralavan.req.prodcut.ProductReq;

import java.util.ArrayList;
import java.util.List;

public class MerchantVo extends BaseReq {

    /**
     * Exposed as getMerchant/setMerchant, so bean-style tools see a property named merchant rather
     * than this field's spelling.
     */
    private String merhcant;
    private String shopName;
    private List<CartItemVo> cartItemVoes=new ArrayList<>();
    /**
     * Both lists start empty, never null, until a setter replaces them.
     */
    private ArrayList<ProductReq> products = new ArrayList<>(0);

    public ArrayList<ProductReq> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<ProductReq> product) {
        this.products = product;
    }

    public List<CartItemVo> getCartItemVoes() {
        return cartItemVoes;
    }

    public void setCartItemVoes(List<CartItemVo> cartItemVoes) {
        this.cartItemVoes = cartItemVoes;
    }


    public String getMerchant() {
        return merhcant;
    }

    public void setMerchant(String merhcant) {
        this.merhcant = merhcant;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

}
