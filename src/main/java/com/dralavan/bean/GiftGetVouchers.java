package com.dralavan.bean;

import java.io.Serializable;

/**
 * memberReceivedVouchers 记录里的卡券，与 GiftCollectList 同一结构
 */
public class GiftGetVouchers extends GiftCollectList implements Serializable {

}
