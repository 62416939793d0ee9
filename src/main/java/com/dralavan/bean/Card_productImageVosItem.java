package com.dralavan.bean;

import java.io.Serializable;

/**
 * 商品图片，与卡券图片同一结构
 */
public class Card_productImageVosItem extends CardImageUrlBean implements Serializable {

}
