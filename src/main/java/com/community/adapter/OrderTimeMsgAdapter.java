/*
 * Adapter with a constant count of 0, so a list using it shows no rows.
 */
package com.community.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * MyOrderActivity only declares a field of this type and never fills it, so it has no rows.
 */
public class OrderTimeMsgAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Returns the recycled view unchanged; with a count of 0, a list asks for no row.
		return convertView;
	}
}
