/*
 * Holds a request body: the member, a vouchersPack value, a free-text wantSay note and a list of
 * MerchantVo groups.
 */
package com.dralavan.req.prodcut;

import com.dralavan.req.shopping.MerchantVo;

import java.util.ArrayList;

public class ProductInfoReq {

    private String member;
    private String vouchersPack;
    private String wantSay;
    /**
     * Starts as an empty list so getMerchantVo returns a list to add to; setMerchantVo stores
     * whatever list it is given, null included.
     */
    private ArrayList<MerchantVo> merchantVo=new ArrayList<>();

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getVouchersPack() {
        return vouchersPack;
    }

    public void setVouchersPack(String vouchersPack) {
        this.vouchersPack = vouchersPack;
    }

    public String getWantSay() {
        return wantSay;
    }

    public void setWantSay(String wantSay) {
        this.wantSay = wantSay;
    }

    public ArrayList<MerchantVo> getMerchantVo() {
        return merchantVo;
    }

    public void setMerchantVo(ArrayList<MerchantVo> merchantVo) {
        this.merchantVo = merchantVo;
    }
}
