/*
 * Binds a list of maps to bill rows and reuses recycled views through a ViewHolder kept as the row
 * tag. The list is held by reference, so the caller changes it and calls notifyDataSetChanged to
 * refresh.
 */
package com.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanorio.wifimap.R;

import java.util.List;
import java.util.Map;

/**
 * The bill: one row per map, showing "dieshName", "numberOrder" + "dieshCount", "dieshPrice" and
 * "dieshMemberPrice" as given.
 */
public class ConfiemBillAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Map<String, Object>> listItems;

	public ConfiemBillAdapter(Context context, List<Map<String, Object>> listItems) {
		this.listItems = listItems;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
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
			// Inflates only for a new row. The holder stored as the tag saves four findViewById
			// calls each time the row is reused.
			convertView = inflater.inflate(R.layout.confiembill_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.bill_diesh_name);
			holder.number = (TextView) convertView.findViewById(R.id.bill_diesh_number);
			holder.price = (TextView) convertView.findViewById(R.id.bill_diesh_price);
			holder.memberPrice = (TextView) convertView.findViewById(R.id.bill_diesh_memberprice);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Map<String, Object> map = listItems.get(position);
		// String.valueOf turns a missing key into the text "null" rather than throwing.
		holder.name.setText(String.valueOf(map.get("dieshName")));
		// The two values are joined with no separator: numberOrder "a" and dieshCount 3 give "a3".
		holder.number.setText(String.valueOf(map.get("numberOrder")) + map.get("dieshCount"));
		holder.price.setText(String.valueOf(map.get("dieshPrice")));
		holder.memberPrice.setText(String.valueOf(map.get("dieshMemberPrice")));
		return convertView;
	}

	class ViewHolder {
		TextView name, number, price, memberPrice;
	}
}
