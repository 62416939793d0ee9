/*
 * Binds GiftCollectList beans to list rows showing image, title, cost price with a currency sign
 * and remaining stock, where remaining stock is stock minus allocated stock. The whole row's click
 * action depends on that remainder: a positive remainder opens GiftUseActivity with the bean
 * passed as a serializable extra, and zero or less shows a toast instead. Rows are recycled
 * through a ViewHolder tag, so every branch of getView sets each field and listener again to
 * overwrite what the previous item left.
 */
package com.dralavan.adapter;

import android.content.Context;
import com.community.constants.Constant;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralavan.activity.GiftUseActivity;
import com.dralavan.bean.GiftCollectList;
import com.community.util.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.List;

public class MyVomeAllAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The empty list is replaced by the constructor's argument, so the adapter works on the
	 * caller's list.
	 */
	private List<GiftCollectList> list = new ArrayList<GiftCollectList>();
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public MyVomeAllAdapter(Context context, List<GiftCollectList> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.logo)
				.showImageForEmptyUri(R.drawable.logo)
				.showImageOnFail(R.drawable.logo).cacheInMemory()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new SimpleBitmapDisplayer()).build();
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
		// The position doubles as id, so ids do not follow items when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.myvomeall_layout_item,
					null);
			viewHolder.mImageView = (ImageView) convertView
					.findViewById(R.id.vome_myall_image);
			viewHolder.vome_recover_name = (TextView) convertView
					.findViewById(R.id.vome_myallvome_name);
			viewHolder.vome_recovercount = (TextView) convertView
					.findViewById(R.id.vome_myvomewallcount);
			viewHolder.vome_recovermoney = (TextView) convertView
					.findViewById(R.id.vome_myvomeallmoney);
			viewHolder.mRecovery = (RelativeLayout) convertView
					.findViewById(R.id.rela_myvome_th);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		GiftCollectList bean = list.get(position);
		// When the image path is empty, no load is issued: a load still pending for a recycled row
		// is cancelled and the logo shown, as the options show it for an empty path.
		if (!TextUtils.isEmpty(bean.getImage())) {
			imageLoader.displayImage(Constant.SERVER_IP + bean.getImage(),
					viewHolder.mImageView, options);
		} else {
			imageLoader.cancelDisplayTask(viewHolder.mImageView);
			viewHolder.mImageView.setImageResource(R.drawable.logo);
		}
		if (!TextUtils.isEmpty(bean.getTitle())) {
			viewHolder.vome_recover_name.setText(bean.getTitle());
		} else {
			viewHolder.vome_recover_name.setText("");
		}
		if (!TextUtils.isEmpty(bean.getCostPrice())) {
			// A cost price of "8" is shown as the currency sign followed by "8.00". A non-numeric
			// value throws NumberFormatException.
			double costPrice = Double.valueOf(bean.getCostPrice());
			viewHolder.vome_recovermoney.setText("￥"
					+ String.format("%.2f", costPrice));

		} else {
			viewHolder.vome_recovermoney.setText("");
		}

		if (!TextUtils.isEmpty(bean.getStock())) {
			// Remaining stock is derived here: stock "10" with allocated "3" gives 7 and shows
			// "x7", while stock "5" with allocated "5" gives 0 and shows "0". The allocated value
			// is parsed without an emptiness check, so an empty or null value throws
			// NumberFormatException.
			int stock = Integer.valueOf(bean.getStock());
			int allocatedStock = Integer.valueOf(bean.getAllocatedStock());
			int remaining = stock - allocatedStock;
			// Both branches set a new listener on the row, replacing the one a recycled view
			// carried for its earlier item.
			if (remaining <= 0) {
				viewHolder.vome_recovercount.setText("" +0);
				// 空值提示
				viewHolder.mRecovery.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ToastUtils
						.makeTextLong(
								context, "库存缺货，请选择其他礼券赠送");
						
					}
				});
			} else if (remaining > 0) {
				viewHolder.vome_recovercount
						.setText("x" + String.valueOf(stock
								- allocatedStock));

				// The final position is captured, and the item is fetched from the list only when
				// the row is tapped.
				viewHolder.mRecovery.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						// putSerializable requires GiftCollectList to be Serializable. The bean is
						// passed under the key "bean".
						bundle.putSerializable("bean", list.get(position));
						intent.putExtras(bundle);
						intent.setClass(context, GiftUseActivity.class);
						context.startActivity(intent);
						// Logs the tapped item's title at error level on every click.
						Log.e("你是点击postion", list.get(position).getTitle() + "");
					}
				});

			}
		} else {
			// With empty stock the row takes no click, so a recycled row drops the listener of the
			// item it last showed.
			viewHolder.vome_recovercount.setText("");
			viewHolder.mRecovery.setOnClickListener(null);
		}

		return convertView;
	}

	/**
	 * Holds the row's child views so getView can skip findViewById on recycled rows.
	 */
	class ViewHolder {
		private ImageView mImageView;
		private TextView vome_recover_name;
		private TextView vome_recovermoney;
		private TextView vome_recovercount;
		private RelativeLayout mRecovery;

	}

}
