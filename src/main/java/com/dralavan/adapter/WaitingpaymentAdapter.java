/*
 * Binds orders awaiting payment into rows that show a thumbnail, a voucher name, an "x"-prefixed
 * quantity and a two-decimal price. Each row's views are looked up once and cached in a ViewHolder
 * kept as the row's tag. The row's single button opens MoneyRefund, passing that row's
 * OrderResultBean as a serializable extra. Thumbnails load through the global ImageLoader with a
 * listener that sets the logo as the background when a load fails.
 */
package com.dralavan.adapter;

import android.content.Context;
import com.community.constants.Constant;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralavan.activity.MoneyRefund;
import com.dralavan.bean.OrderResultBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.quanorio.wifimap.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 卡馆待付款适配器
 */
public class WaitingpaymentAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The field holds the caller's list itself, so changes the caller makes show up on the next
	 * getCount and getView.
	 */
	private List<OrderResultBean> itemLists = new ArrayList<OrderResultBean>();// 数据源
	ImageLoader imageLoader;
	private DisplayImageOptions options;

	public WaitingpaymentAdapter(FragmentActivity context,
			List<OrderResultBean> itemLists) {
		this.context = context;
		this.itemLists = itemLists;
		this.inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		// The logo shows while loading, for an empty URI and on failure; RGB_565 halves the memory
		// per pixel compared with ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.logo)
				.showImageForEmptyUri(R.drawable.logo)
				.showImageOnFail(R.drawable.logo).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	@Override
	public int getCount() {
		return itemLists.size();
	}

	@Override
	public Object getItem(int position) {
		return itemLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position and does not follow an order if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder = null;
		// Only a newly inflated row looks up its children; a recycled row takes its holder from
		// the tag.
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.activity_cardstock_daidelivery_item, null);
			viewholder.ig_cersroke = (ImageView) convertView
					.findViewById(R.id.cardstock_dlvery_touxiang);
			viewholder.tv_ce_Winename = (TextView) convertView
					.findViewById(R.id.cardstock_dlvery_name);
			viewholder.tv_ce_type = (TextView) convertView
					.findViewById(R.id.cardstock_dlvery_type);
			viewholder.tv_ce_l = (TextView) convertView
					.findViewById(R.id.cardstock_dlvery_L);
			viewholder.tv_ce_number = (TextView) convertView
					.findViewById(R.id.cardstock_dlvery_number);
			viewholder.tv_ce_money = (TextView) convertView
					.findViewById(R.id.cardstock_dlvery_money);
			viewholder.tv_ce_one = (TextView) convertView
					.findViewById(R.id.cardstock_dlvery_one);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		if (itemLists.size() != 0) {
			if (!TextUtils.isEmpty(itemLists.get(position).getThumbnail())) {
				// This call gets no options object, so the loader's default settings apply; when a
				// load fails, the listener sets the logo as the background of a non-null view.
				ImageLoader.getInstance().displayImage(
						Constant.Image_ip + "/app"
								+ itemLists.get(position).getThumbnail(),
						viewholder.ig_cersroke, new ImageLoadingListener() {

							@Override
							public void onLoadingStarted(String imageUri, View view) {

							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
								if (view != null) {
									view.setBackgroundResource(R.drawable.logo);
								}

							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {

							}

							@Override
							public void onLoadingCancelled(String imageUri,
									View view) {

							}
						});
			} else {
				// With no thumbnail, the logo is set as the background rather than as the image;
				// a recycled row first drops a load still pending and the earlier order's picture.
				ImageLoader.getInstance().cancelDisplayTask(viewholder.ig_cersroke);
				viewholder.ig_cersroke.setImageDrawable(null);
				viewholder.ig_cersroke.setBackgroundResource(R.drawable.logo);
			}
			if (!TextUtils.isEmpty(itemLists.get(position).getVouchersName())) {
				viewholder.tv_ce_Winename.setText(itemLists.get(position)
						.getVouchersName());
			} else {
				viewholder.tv_ce_Winename.setText("");
			}
		
			if (!TextUtils.isEmpty(itemLists.get(position).getQuantity())) {
				// The quantity gets an "x" prefix, so "2" shows as "x2".
				viewholder.tv_ce_number.setText("x"+
						itemLists.get(position).getQuantity() );
			} else {
				viewholder.tv_ce_number.setText("");
			}

			if (!TextUtils.isEmpty(itemLists.get(position).getPrice())) {
				// The price is parsed and formatted to two decimals, so "9.9" shows as "9.90";
				// appending "" leaves the text unchanged, and a price that is not a number throws
				// NumberFormatException.
				viewholder.tv_ce_money.setText(dformat(Double.valueOf(itemLists
						.get(position).getPrice())) + "");
			} else {
				viewholder.tv_ce_money.setText("");
			}
			// The button's view id is set to the row position; the click handler reads the
			// captured position instead.
			viewholder.tv_ce_one.setId(position);
		}
		// The listener is replaced on every bind, so a recycled row opens the order now at its
		// position.
		viewholder.tv_ce_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens MoneyRefund with this row's order under the key "Refund".
				Intent intent = new Intent(context, MoneyRefund.class);
				Bundle bundle = new Bundle();
				// OrderResultBean must be Serializable to go into the Bundle; MoneyRefund has to
				// read it back under the same "Refund" key.
				bundle.putSerializable("Refund",
						itemLists.get(position));
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tv_ce_Winename;
		ImageView ig_cersroke;
		TextView tv_ce_type;
		TextView tv_ce_l;
		TextView tv_ce_L;
		TextView tv_ce_number;
		TextView tv_ce_money;
		TextView tv_ce_one;
	}

	public String dformat(Double db) {
		// Gives at least one integer digit and exactly two decimals, e.g. 3 gives "3.00", with
		// DecimalFormat's default HALF_EVEN rounding.
		DecimalFormat df = new DecimalFormat("######0.00");
		return df.format(db);
	}
}
