/*
 * An empty request base class with no fields or methods.
 */
package com.dralavan.req;

public class BaseReq {

}
