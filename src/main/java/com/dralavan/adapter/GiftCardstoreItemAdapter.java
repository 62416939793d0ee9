/*
 * Binds CardStoreConponChild items into rows of giftcardmystoreitem_layout with an image, name,
 * shop name, price and paid-buyer count, recycling views through a ViewHolder tag. Images load
 * through Universal Image Loader from the server base URL plus showImage. A goodetails_bg
 * background is used when a load fails or the path is missing. The row checkbox mirrors the item's
 * collect flag. A user toggle sends message 101 to the Handler passed in, carrying only the row
 * position, so the receiver must work out the new state itself.
 */
package com.dralavan.adapter;

import android.content.Context;
import com.community.constants.Constant;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralavan.bean.CardStoreConponChild;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.quanorio.wifimap.R;

import java.util.List;

public class GiftCardstoreItemAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private Handler handler;
	ImageLoader imageLoader;
	private DisplayImageOptions options;
	List<CardStoreConponChild> itemLists;

	/**
	 * The list must not be null, since getCount calls size on it directly. It is held by
	 * reference, so the caller's changes show after notifyDataSetChanged.
	 */
	public GiftCardstoreItemAdapter(Handler handler, Context context,
			List<CardStoreConponChild> itemLists) {
		this.handler = handler;
		this.context = context;
		this.itemLists = itemLists;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance(); // 获取实例
		options = new DisplayImageOptions.Builder() // 设置图片下载期间显示的图片
				.showStubImage(R.drawable.logo)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(R.drawable.logo)
				// 设置图片加载/解码过程中错误时候显示的图片
				.showImageOnFail(R.drawable.logo)
				.bitmapConfig(Bitmap.Config.RGB_565).build(); // 创建配置过得DisplayImageOption对象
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A new row is inflated only when none is recycled. Its child views are found once and
		// cached in the ViewHolder tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.giftcardmystoreitem_layout,
					null);
			viewHolder.goldImg = (ImageView) convertView
					.findViewById(R.id.com_giftCardmyStore_goodsImg);
			viewHolder.goldsName = (TextView) convertView
					.findViewById(R.id.com_giftCardmyStore_goldName);
			viewHolder.goldType = (TextView) convertView
					.findViewById(R.id.com_giftCardmyStore_goldType);
			viewHolder.storeName = (TextView) convertView
					.findViewById(R.id.com_giftCardmyStore_storeName);
			viewHolder.ckLove = (CheckBox) convertView
					.findViewById(R.id.com_giftCardmyStore_ckLove);
			viewHolder.goldPrice = (TextView) convertView
					.findViewById(R.id.com_giftCardmyStore_pricemoney);
			viewHolder.payPerson = (TextView) convertView
					.findViewById(R.id.com_giftCardmyStore_payNum);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (itemLists.size() != 0) {
			if (!TextUtils.isEmpty(itemLists.get(position).getShowImage())) {
				// Each binding starts a display task for this ImageView. The loader keys the task
				// to the view, so a recycled row ends up with the image requested most recently.
				ImageLoader.getInstance().displayImage(
						Constant.SERVER_IP + itemLists.get(position).getShowImage(),
						viewHolder.goldImg, new ImageLoadingListener() {

							@Override
							public void onLoadingStarted(String imageUri, View view) {
								
							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
								// On failure goodetails_bg becomes the view's background, behind
								// any image it holds. A later successful load into a recycled row
								// leaves that background in place.
								if (null != view) {
									view.setBackgroundResource(R.drawable.goodetails_bg);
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
				// With no image path, a load still pending for this view is cancelled, the image
				// cleared and the goodetails_bg background applied directly.
				ImageLoader.getInstance().cancelDisplayTask(viewHolder.goldImg);
				viewHolder.goldImg.setImageDrawable(null);
				viewHolder.goldImg
						.setBackgroundResource(R.drawable.goodetails_bg);
			}
			if (!TextUtils.isEmpty(itemLists.get(position).getName())) {
				viewHolder.goldsName.setText(itemLists.get(position).getName());
			} else {
				viewHolder.goldsName.setText("");
			}
			if (!TextUtils.isEmpty(itemLists.get(position).getShopName())) {
				viewHolder.storeName
						.setText(itemLists.get(position).getShopName());
			} else {
				viewHolder.storeName.setText("");
			}
			if (!TextUtils.isEmpty(itemLists.get(position).getPrice())) {
				// The price string is shown exactly as received, with no number formatting.
				viewHolder.goldPrice
						.setText((itemLists.get(position).getPrice()));
			} else {
				viewHolder.goldPrice.setText("");
			}
			if (!TextUtils.isEmpty(itemLists.get(position).getSales())) {
				// A sales value of 5 gives "已有5人付款"; an empty or null value shows 0 in the same
				// place.
				viewHolder.payPerson.setText("已有"
						+ itemLists.get(position).getSales() + "人付款");
			} else {
				viewHolder.payPerson.setText("已有0人付款");
			}
			// The checkbox's view id becomes the row position, for example 3 for the fourth row.
			// The listener below reads this id back to tell which item was toggled.
			viewHolder.ckLove.setId(position);
			// Collect "0" unchecks and "1" checks. A null or any other value leaves the recycled
			// checkbox's state unchanged. The old listener is taken off first, so setting the state
			// sends no message.
			viewHolder.ckLove.setOnCheckedChangeListener(null);
			if (null != itemLists.get(position).getCollect()) {
				if (itemLists.get(position).getCollect().equals("0")) {
					viewHolder.ckLove.setChecked(false);
				} else if (itemLists.get(position).getCollect().equals("1")) {
					viewHolder.ckLove.setChecked(true);
				}
			}

			viewHolder.ckLove
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Message 101 carries a Bundle in obj rather than in setData, holding
							// only the key id with the row position and no checked state. The
							// handler's looper processes the message after this callback returns.
							Message msg = Message.obtain();
							msg.what = 101;
							Bundle bundle = new Bundle();
							bundle.putInt("id", buttonView.getId());
							msg.obj = bundle;
							handler.sendMessage(msg);
						}
					});
		}
		return convertView;
	}

	class ViewHolder {
		ImageView goldImg;
		TextView goldsName, goldType, storeName, goldPrice, payPerson;
		CheckBox ckLove;
	}
}
