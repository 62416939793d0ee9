package com.dralavan.bean;

import java.io.Serializable;

/**
 * receiver/query 返回的同一条收货地址
 */
public class GiftUseData extends StrategyBeanD implements Serializable {

}
