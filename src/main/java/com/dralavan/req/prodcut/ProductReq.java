/*
 * A product request of id, quantity and merchant, all Strings. The quantity is text, so a caller
 * must format a count before setting it, and nothing here checks it.
 */
package com.dralavan.req.prodcut;

public class ProductReq {

    private String id;
    private String quantity;
    private String merchant;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getMerchant() {
        return merchant;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }
}
