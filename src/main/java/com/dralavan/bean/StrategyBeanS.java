/*
 * Adds a list of StrategyBeanD entries to BaseBean; the field has no access modifier, so classes
 * in this package can also read it directly.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分攻略model
 *
 */
public class StrategyBeanS extends BaseBean implements Serializable {
    List<StrategyBeanD> data;

    public List<StrategyBeanD> getData() {
        return data;
    }

    public void setData(List<StrategyBeanD> data) {
        this.data = data;
    }
}
