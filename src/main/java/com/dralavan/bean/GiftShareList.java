package com.dralavan.bean;

import java.io.Serializable;

/**
 * memberReceivedVouchers / memberShareVouchers 返回的卡券，与 GiftCollectList 同一结构
 */
public class GiftShareList extends GiftCollectList implements Serializable {

}
