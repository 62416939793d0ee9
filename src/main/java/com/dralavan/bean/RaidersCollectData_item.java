package com.dralavan.bean;

import java.io.Serializable;

/**
 * 收藏的攻略，与 RaidersBean_item_biao 同一结构
 */
public class RaidersCollectData_item extends RaidersBean_item_biao implements Serializable {

}
