package com.dralavan.bean;

import java.io.Serializable;

/**
 * showAdv 返回的同一条广告，见 Advertisement_item
 */
public class AdvList extends Advertisement_item implements Serializable {

}
