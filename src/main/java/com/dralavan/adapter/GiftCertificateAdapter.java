/*
 * Feeds a tab strip from maps of a label and an optional drawable id. index names the selected
 * tab, and getView styles each row by comparing its position with index, so setIndex followed by
 * notifyDataSetChanged moves the highlight. Rows reuse convertView through ViewHolder tags.
 */
package com.dralavan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorio.wifimap.R;

import java.util.List;
import java.util.Map;

/**
 * Tab strip over maps with "textview_certificate" (label) and an optional "image_certificate"
 * (drawable id, a selector on state_selected). The tab at setIndex shows in orange with its bar;
 * the tabs share the screen width.
 */
public class GiftCertificateAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<Map<String, Object>> listItems;
	/**
	 * An index outside 0..count-1 highlights no tab.
	 */
	private int index = 0;// 选中的标签

	public GiftCertificateAdapter(Context context, List<Map<String, Object>> listItems) {
		this.context = context;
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
			// Inflated with a null parent, so the root layout params from the XML are not applied.
			convertView = inflater.inflate(R.layout.certificate_tab_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.image_certificate);
			holder.text = (TextView) convertView.findViewById(R.id.textview_certificate);
			holder.bar = convertView.findViewById(R.id.view_certificate_bar);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Map<String, Object> map = listItems.get(position);
		Object image = map.get("image_certificate");
		// Visibility is set on every bind, because a reused row may come from a tab that had an
		// image.
		holder.image.setVisibility(image != null ? View.VISIBLE : View.GONE);
		if (image != null) {
			// The value must be an Integer resource id; any other type fails the cast.
			holder.image.setImageResource((Integer) image);
		}
		holder.text.setText(String.valueOf(map.get("textview_certificate")));
		// setSelected drives the state_selected item of the drawable's selector.
		boolean selected = position == index;
		holder.image.setSelected(selected);
		holder.text.setTextColor(context.getResources().getColor(
				selected ? R.color.orange : R.color.store_bg_pink));
		holder.bar.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
		// For example, a 1080 px screen with 4 tabs gives each tab at least 270 px. This is only a
		// minimum, so a long label can make its tab wider.
		convertView.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels / getCount());
		return convertView;
	}

	/** Only stores the index; call notifyDataSetChanged() to redraw. */
	public void setIndex(int index) {
		this.index = index;
	}

	class ViewHolder {
		ImageView image;
		TextView text;
		View bar;
	}
}
