package com.dralavan.bean;

import java.io.Serializable;

/**
 * queryVouchers 返回的同一张卡券
 */
public class CardStoreConponChild extends VouchersVosBean implements Serializable {

}
