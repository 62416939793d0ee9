package com.dralavan.bean;

import java.io.Serializable;

/**
 * queryMerchantinfoById 的同一返回
 */
public class MerchantMsg extends ShopStoreMegQueryMerchan implements Serializable {

}
