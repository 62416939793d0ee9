/*
 * Adapter for the dish column. Its list can be replaced through setCustCategoryList, so one
 * adapter can show each category in turn. getView reads the current list on each bind and reuses
 * rows through a ViewHolder.
 */
package com.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.community.bean.CustCategoryList;
import com.quanorio.wifimap.R;

import java.util.ArrayList;

/**
 * The right-hand dish list: the dishes of the chosen category, name and price.
 */
public class GoodsRight extends BaseAdapter {

	/**
	 * Must not be null, since getCount reads its size.
	 */
	private ArrayList<CustCategoryList> custCategoryList;
	private LayoutInflater inflater;

	public GoodsRight(Context context, ArrayList<CustCategoryList> custCategoryList) {
		this.custCategoryList = custCategoryList;
		inflater = LayoutInflater.from(context);
	}

	/** Swaps the list; call notifyDataSetChanged() afterwards. */
	public void setCustCategoryList(ArrayList<CustCategoryList> custCategoryList) {
		this.custCategoryList = custCategoryList;
	}

	@Override
	public int getCount() {
		return custCategoryList.size();
	}

	@Override
	public Object getItem(int position) {
		return custCategoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.dishes_right_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.right_item_name);
			holder.price = (TextView) convertView.findViewById(R.id.right_item_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reads by position from the current list, so after setCustCategoryList the next bind
		// shows the new rows.
		CustCategoryList bean = custCategoryList.get(position);
		holder.name.setText(bean.getName());
		// The price is a String, so it is printed as received after the yuan sign; a null price
		// shows "￥null".
		holder.price.setText("￥" + bean.getPrice());
		return convertView;
	}

	class ViewHolder {
		TextView name, price;
	}
}
