/*
 * Declares a public class with no fields, methods or supertype beyond Object.
 */
package com.dralavan.bean;

public class AllOrder {

}
