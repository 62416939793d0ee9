/*
 * Adds no members, so it has exactly the fields of SelectLatLngChild.
 */
package com.community.bean;

public class SelectActivityBeanList extends SelectLatLngChild {

}
