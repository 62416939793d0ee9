/*
 * Lists SelectLatLngChild shops, one text_item row per entry, showing the shop name, a labelled
 * phone, a labelled address and the average cost after a yuan sign. Row widgets are cached in a
 * ViewHorder kept as the row's tag, so recycled rows skip the lookups.
 */
package com.community.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.community.bean.SelectLatLngChild;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanorio.wifimap.R;

import java.util.ArrayList;

public class selectStoreLatLngListAdapter extends BaseAdapter {
	private ArrayList<SelectLatLngChild> list;
	private LayoutInflater inflater;
	private Context context;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Options show the logo drawable while loading, for an empty URI and on failure, and cache in
	 * memory and on disk as RGB_565.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder() // 使用加载到内存的方式
	.showStubImage(R.drawable.logo)
	.showImageForEmptyUri(R.drawable.logo)
	.showImageOnFail(R.drawable.logo).cacheInMemory()
	.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * The given list object is kept as is, not copied.
	 */
	public selectStoreLatLngListAdapter(Context context,
			ArrayList<SelectLatLngChild> storeList) {
		this.list = storeList;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Gives the number of entries, with 0 for an empty list.
		return list.size() != 0 ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		// A null entry gets a row with blank texts.
		if (list != null) {
			ViewHorder viewHorder;
			// Inflation and the four lookups happen only for a new row; a recycled row takes its
			// holder from the tag.
			if (contentView == null) {
				viewHorder = new ViewHorder();
				contentView = inflater.inflate(R.layout.text_item, null);
				viewHorder.name = (TextView) contentView
						.findViewById(R.id.wifist_title_text);
				viewHorder.phoneNum = (TextView) contentView
						.findViewById(R.id.wifist_title_phone);
				viewHorder.Address = (TextView) contentView
						.findViewById(R.id.wifist_title_address);
				viewHorder.personMoney = (TextView) contentView
						.findViewById(R.id.text_item_rb);
				contentView.setTag(viewHorder);
			} else {
				viewHorder = (ViewHorder) contentView.getTag();
			}
			if (list.get(position) != null) {
				viewHorder.name.setText(list.get(position).getShopName());
				viewHorder.phoneNum.setText("联系电话："
						+ list.get(position).getShopPhone());
				viewHorder.Address.setText("地     址："
						+ list.get(position).getShopAddress());
				// An average cost of 50, for example, is shown as "￥50".
				viewHorder.personMoney.setText("￥"
						+ list.get(position).getAveragecost());
			} else {
				// Every text is cleared because a recycled row would otherwise still show the
				// previous shop's details.
				viewHorder.name.setText("");
				viewHorder.phoneNum.setText("");
				viewHorder.Address.setText("");
				viewHorder.personMoney.setText("");
			}
		}
		return contentView;
	}

	class ViewHorder {
		TextView name;
		TextView phoneNum;
		TextView Address;
		TextView personMoney;
	}
}
