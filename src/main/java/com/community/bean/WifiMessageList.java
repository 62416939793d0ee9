/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.community.bean;

public class WifiMessageList {

}
