/*
 * Empty class with no fields, constructors beyond the default, or methods.
 */
package com.community.bean;

public class AssessFreshBean {

}
