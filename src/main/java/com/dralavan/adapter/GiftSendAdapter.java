/*
 * Binds received vouchers into list rows, reusing convertView through a ViewHolder. Each text
 * field is left blank when its value is empty. Images load through Universal Image Loader from
 * Constant.SERVER_IP joined with the item's image path.
 */
package com.dralavan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.community.constants.Constant;
import com.dralavan.bean.GiftGetVouchers;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanorio.wifimap.R;

import java.util.List;

/**
 * Received vouchers, in the row layout of GiftGetAdapter: name, "x" + stock, price and image.
 * It keeps the caller's list, so changes show after notifyDataSetChanged.
 */
public class GiftSendAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<GiftGetVouchers> list;
	/**
	 * The shared loader must have been initialised with ImageLoader.init before displayImage is
	 * called.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The logo shows while loading, for an empty URI and on failure; RGB_565 uses half the memory
	 * per pixel of ARGB_8888.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.logo).showImageForEmptyUri(R.drawable.logo)
			.showImageOnFail(R.drawable.logo).bitmapConfig(Bitmap.Config.RGB_565).build();

	public GiftSendAdapter(Context context, List<GiftGetVouchers> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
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
			convertView = inflater.inflate(R.layout.cersrokefragment_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.image_cersroke_item);
			holder.name = (TextView) convertView.findViewById(R.id.tv_cersroke_name);
			holder.count = (TextView) convertView.findViewById(R.id.tv_cersroke_count);
			holder.money = (TextView) convertView.findViewById(R.id.tv_cersroke_money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GiftGetVouchers bean = list.get(position);
		holder.name.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
		// The stock is trimmed, so " 3 " shows as "x3".
		holder.count.setText(TextUtils.isEmpty(bean.getStock()) ? "" : "x" + bean.getStock().trim());
		holder.money.setText(TextUtils.isEmpty(bean.getPrice()) ? ""
				: "￥" + String.format("%.2f", Double.valueOf(bean.getPrice())));
		// The loader cancels any earlier load bound to this ImageView, so a reused row does not
		// get a stale image.
		imageLoader.displayImage(Constant.SERVER_IP + bean.getImage(), holder.image, options);
		return convertView;
	}

	class ViewHolder {
		ImageView image;
		TextView name, count, money;
	}
}
