/*
 * A serializable bean with no fields of its own, so it carries no data.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class CardDeatilsBean implements Serializable {

}
