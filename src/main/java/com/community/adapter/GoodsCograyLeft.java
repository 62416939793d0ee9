/*
 * Adapter for the category column. positions holds the highlighted index; setSelectItem writes it
 * and getView reads it, and each row keeps its TextView as the tag.
 */
package com.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.community.bean.QueryCategoryCustBean;
import com.quanorio.wifimap.R;

import java.util.ArrayList;

/**
 * The left-hand dish categories: the selected category shows on white, the others on the list's grey.
 */
public class GoodsCograyLeft extends BaseAdapter {

	/**
	 * Starts at 0, so the first category is highlighted before any selection.
	 */
	private int positions = 0;
	private ArrayList<QueryCategoryCustBean> queryCategoryList;
	private LayoutInflater inflater;
	private Context context;

	public GoodsCograyLeft(Context context, ArrayList<QueryCategoryCustBean> queryCategoryList) {
		this.context = context;
		this.queryCategoryList = queryCategoryList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return queryCategoryList.size();
	}

	@Override
	public Object getItem(int position) {
		return queryCategoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView name;
		if (convertView == null) {
			// The tag is the TextView itself, because the row has only one view to bind.
			convertView = inflater.inflate(R.layout.dishes_left_item, null);
			name = (TextView) convertView.findViewById(R.id.left_item_name);
			convertView.setTag(name);
		} else {
			name = (TextView) convertView.getTag();
		}
		// Sets a color on every bind, not only on the selected row, because a recycled row may
		// still carry the white of the row it last showed.
		name.setBackgroundColor(context.getResources().getColor(
				position == positions ? R.color.white : R.color.bg_diesh_left));
		name.setText(queryCategoryList.get(position).getName());
		return convertView;
	}

	/** Only stores the index; the highlight moves on the next notifyDataSetChanged(). */
	public void setSelectItem(int i) {
		this.positions = i;
	}
}
