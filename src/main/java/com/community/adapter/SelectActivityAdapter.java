/*
 * Passes the caller's search-result list to the shop-list adapter unchanged, so both adapters
 * render the same rows.
 */
package com.community.adapter;

import android.content.Context;

import com.community.bean.SelectActivityBeanList;
import com.community.bean.SelectLatLngChild;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop search results: the same rows as selectStoreLatLngListAdapter (a SelectActivityBeanList is
 * a SelectLatLngChild). The caller's list is kept, so it must be an ArrayList; rows added to it
 * show after notifyDataSetChanged, and getItem returns the SelectActivityBeanList.
 */
public class SelectActivityAdapter extends selectStoreLatLngListAdapter {

	@SuppressWarnings("unchecked")
	public SelectActivityAdapter(Context context, List<SelectActivityBeanList> list) {
		// The detour through List<?> is needed because generic types do not cast directly. At
		// runtime only the ArrayList check happens, and any other List class throws
		// ClassCastException here.
		super(context, (ArrayList<SelectLatLngChild>) (List<?>) list);
	}
}
