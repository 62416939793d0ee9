/*
 * An empty Serializable class with no fields or methods of its own.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class GiftCerSroke implements Serializable {

}
