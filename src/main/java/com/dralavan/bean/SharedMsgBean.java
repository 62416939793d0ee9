/*
 * Adds no members of its own to BaseBean.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class SharedMsgBean extends BaseBean implements Serializable {

}
