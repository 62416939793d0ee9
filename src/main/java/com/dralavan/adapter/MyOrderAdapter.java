/*
 * Shows the order tabs with GiftCertificateAdapter unchanged; maps without "image_certificate"
 * show a label only.
 */
package com.dralavan.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * The order tabs: the same strip as GiftCertificateAdapter, with labels only.
 */
public class MyOrderAdapter extends GiftCertificateAdapter {

	public MyOrderAdapter(Context context, List<Map<String, Object>> listItems) {
		super(context, listItems);
	}
}
