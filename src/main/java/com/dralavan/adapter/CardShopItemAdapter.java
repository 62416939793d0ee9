/*
 * Binds a list of shop categories to list rows, each row showing the category name and up to four
 * products with image, name and price. getView reuses a row through the ViewHorder kept in the
 * view's tag. It then clears all four slots with emptySlot and fills one slot per product from the
 * category's product list, in order. Tapping a filled slot's image starts GoodsInfomationAct with
 * that product's id under the key "vouchersVosBean". Images are fetched by the shared ImageLoader
 * singleton from Constant.SERVER_IP plus the product's image path, and emptySlot is static so
 * CardfirstpagerItemAdapter can clear its matching slots the same way.
 */
package com.dralavan.adapter;

import android.content.Context;
import com.community.constants.Constant;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralavan.activity.GoodsInfomationAct;
import com.dralavan.bean.Card_shop_productVos;
import com.dralavan.bean.Crad_shopBeanDataResult_CList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.quanorio.wifimap.R;

import java.util.List;

//商家节点列表商品显示
public class CardShopItemAdapter extends BaseAdapter {
	/**
	 * The caller's list is kept by reference, so getView always reads its current contents;
	 * getCount calls size() on it, so it must not be null.
	 */
	private List<Crad_shopBeanDataResult_CList> list;
	private Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Shared by every slot: the logo drawable stands in while loading, for an empty URI and after
	 * a failed load, and loaded bitmaps are cached in memory and on disk, decoded as RGB_565 at
	 * two bytes per pixel.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.logo)
			.showImageForEmptyUri(R.drawable.logo) // resource or drawable
			.showImageOnFail(R.drawable.logo) // resource or drawable
			.cacheInMemory().cacheOnDisc()
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new RoundedBitmapDisplayer(20))
			.displayer(new FadeInBitmapDisplayer(100)).build();

	public CardShopItemAdapter(Context context,
			List<Crad_shopBeanDataResult_CList> result) {
		this.list = result;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Both branches give list.size(): for 0 items the result is 0, for 5 it is 5.
		return list.size() != 0 ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an item's id changes when items before it are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHorder viewHorder;
		if (convertView == null) {
			viewHorder = new ViewHorder();
			// Inflated with a null parent, so layout_ attributes on the layout's root element are
			// not applied.
			convertView = inflater.inflate(R.layout.cardfirstpageritem_layout,
					null);
			viewHorder.dishesType = (TextView) convertView
					.findViewById(R.id.com_cardfirstPageritem_speciality);
			viewHorder.dishesOneImg = (ImageView) convertView
					.findViewById(R.id.com_cardfirstPageritem_oneImg);
			viewHorder.dishesOneNme = (TextView) convertView
					.findViewById(R.id.com_cardfirstPageritem_oneName);
			viewHorder.dishesOnePrice = (TextView) convertView
					.findViewById(R.id.com_cardfirstPageritem_onePrice);
			viewHorder.dishesTwoImg = (ImageView) convertView
					.findViewById(R.id.com_cardfirstPageritem_oneTwo);
			viewHorder.dishesTowName = (TextView) convertView
					.findViewById(R.id.com_cardfirstPageritem_TwoName);
			viewHorder.dishesTwoPrice = (TextView) convertView
					.findViewById(R.id.com_cardfirstPageritem_TwoPrice);
			viewHorder.dishesThreeImg = (ImageView) convertView
					.findViewById(R.id.com_cardfirstPageritem_ThreeImg);
			viewHorder.dishesThreeName = (TextView) convertView
					.findViewById(R.id.com_cardfirstPageritem_threeName);
			viewHorder.dishesthreePrice = (TextView) convertView
					.findViewById(R.id.com_cardfirstPageritem_threerice);
			viewHorder.dishesForveImg = (ImageView) convertView
					.findViewById(R.id.com_cardfirstPageritem_foveImg);
			viewHorder.dishesForveName = (TextView) convertView
					.findViewById(R.id.com_cardfirstPageritem_foveName);
			viewHorder.dishesForvePrice = (TextView) convertView
					.findViewById(R.id.com_cardfirstPageritem_foverice);
			viewHorder.dishesNext = (ImageView) convertView
					.findViewById(R.id.com_cardfirstPageritem_next);
			// The holder rides in the tag so a recycled view skips the fourteen findViewById
			// lookups.
			convertView.setTag(viewHorder);
		} else {
			viewHorder = (ViewHorder) convertView.getTag();
		}
		if (list != null) {

			Crad_shopBeanDataResult_CList cardChildren_item = list
					.get(position);
			// A category whose product list is null gets no binding at all, so a recycled view
			// keeps the name, slots and visibility it had for its earlier row.
			if (cardChildren_item.getProductVos() != null) {
				// 分类类型
				if (TextUtils.isEmpty(cardChildren_item.getName())) {
					viewHorder.dishesType.setText("分类不明");
					// A category with no name hides the whole row; it still counts in getCount and
					// keeps its position.
					convertView.setVisibility(View.GONE);
				} else {
					viewHorder.dishesType.setText(cardChildren_item.getName());
					// Needed because a recycled view may have been hidden by the branch above.
					convertView.setVisibility(View.VISIBLE);
				}
				// The four slots are emptied first, so a slot past the product count shows nothing
				// of the row the recycled view showed before.
				emptySlot(viewHorder.dishesOneImg, viewHorder.dishesOneNme, viewHorder.dishesOnePrice);
				emptySlot(viewHorder.dishesTwoImg, viewHorder.dishesTowName, viewHorder.dishesTwoPrice);
				emptySlot(viewHorder.dishesThreeImg, viewHorder.dishesThreeName, viewHorder.dishesthreePrice);
				emptySlot(viewHorder.dishesForveImg, viewHorder.dishesForveName, viewHorder.dishesForvePrice);
				// Only indexes 0 to 3 have a slot, so later products are read but not shown.
				for (int i = 0; i < cardChildren_item.getProductVos().size(); i++) {
					// Final so the click listener below can hold this product; each slot's
					// listener holds its own product, not the loop index.
					final Card_shop_productVos shop_productVos = cardChildren_item
							.getProductVos().get(i);
					if (i == 0) {
						// 商品主图
						if (!TextUtils.isEmpty(shop_productVos.getImage())) {
							// Slot 1 trims the image path before appending it, so a path " a.jpg"
							// becomes Constant.SERVER_IP + "a.jpg"; slots 2 to 4 append the path
							// as it is.
							imageLoader.getInstance()
									.displayImage(
											Constant.SERVER_IP
													+ shop_productVos
															.getImage().trim(),
											viewHorder.dishesOneImg, options);
						} else {
							// Slot 1 falls back to a white background, slots 2 to 4 to bt1; the
							// image itself was cleared by emptySlot, so the background is what
							// shows.
							viewHorder.dishesOneImg
									.setBackgroundResource(R.color.white);

						}
						// 商品名称
						if (!TextUtils.isEmpty(shop_productVos.getName())) {
							// A missing name leaves the empty text set by emptySlot.
							viewHorder.dishesOneNme.setText(shop_productVos
									.getName());
						}

						// 商品价格
						if (!TextUtils.isEmpty(shop_productVos.getPrice())) {
							// The price string is parsed and shown with one decimal in the default
							// locale: "12" shows as "12.0", "9.96" as "10.0". A string that is not
							// a number makes Double.valueOf throw NumberFormatException out of
							// getView.
							double price = Double.valueOf(shop_productVos
									.getPrice());
							viewHorder.dishesOnePrice.setText(String.format(
									"%.1f", price));
						}
						// Replaces the listener emptySlot removed, so only slots that got a
						// product become clickable.
						viewHorder.dishesOneImg
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {

										Intent intent = new Intent(context,
												GoodsInfomationAct.class);
										intent.putExtra("vouchersVosBean",
												shop_productVos.getId());
										context.startActivity(intent);

									}
								});
					} else if (i == 1) {
						if (!TextUtils.isEmpty(shop_productVos.getImage())) {
							imageLoader.getInstance().displayImage(
									Constant.SERVER_IP
											+ shop_productVos.getImage(),
									viewHorder.dishesTwoImg, options);
						} else {
							viewHorder.dishesTwoImg
									.setBackgroundResource(R.drawable.bt1);
						}
						// 商品名称
						if (!TextUtils.isEmpty(shop_productVos.getName())) {
							viewHorder.dishesTowName.setText(shop_productVos
									.getName());
						}

						// 商品价格
						if (!TextUtils.isEmpty(shop_productVos.getPrice())) {
							double price = Double.valueOf(shop_productVos
									.getPrice());
							viewHorder.dishesTwoPrice.setText(String.format(
									"%.1f", price));
						}
						viewHorder.dishesTwoImg
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {

										Intent intent = new Intent(context,
												GoodsInfomationAct.class);
										intent.putExtra("vouchersVosBean",
												shop_productVos.getId());
										context.startActivity(intent);

									}
								});
					} else if (i == 2) {
						if (!TextUtils.isEmpty(shop_productVos.getImage())) {
							imageLoader.getInstance().displayImage(
									Constant.SERVER_IP
											+ shop_productVos.getImage(),
									viewHorder.dishesThreeImg, options);
						} else {
							viewHorder.dishesThreeImg
									.setBackgroundResource(R.drawable.bt1);
						}
						// 商品名称
						if (!TextUtils.isEmpty(shop_productVos.getName())) {
							viewHorder.dishesThreeName
									.setText(shop_productVos.getName());
						}
						// 商品价格
						if (!TextUtils.isEmpty(shop_productVos.getPrice())) {
							double price = Double.valueOf(shop_productVos
									.getPrice());
							viewHorder.dishesthreePrice.setText(String.format(
									"%.1f", price));
						}
						viewHorder.dishesThreeImg
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {

										Intent intent = new Intent(context,
												GoodsInfomationAct.class);
										intent.putExtra("vouchersVosBean",
												shop_productVos.getId());
										context.startActivity(intent);

									}
								});
					} else if (i == 3) {
						if (!TextUtils.isEmpty(shop_productVos.getImage())) {
							imageLoader.getInstance().displayImage(
									Constant.SERVER_IP
											+ shop_productVos.getImage(),
									viewHorder.dishesForveImg, options);
						} else {
							viewHorder.dishesForveImg
									.setBackgroundResource(R.drawable.bt1);
						}
						// 商品名称
						if (!TextUtils.isEmpty(shop_productVos.getName())) {
							viewHorder.dishesForveName
									.setText(shop_productVos.getName());
						}
						// 商品价格
						if (!TextUtils.isEmpty(shop_productVos.getPrice())) {
							double price = Double.valueOf(shop_productVos
									.getPrice());
							viewHorder.dishesForvePrice.setText(String.format(
									"%.1f", price));
						}
						viewHorder.dishesForveImg
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {

										Intent intent = new Intent(context,
												GoodsInfomationAct.class);
										intent.putExtra("vouchersVosBean",
												shop_productVos.getId());
										context.startActivity(intent);

									}
								});
					}
				}
				// This runs only on rows that have a product list.
				viewHorder.dishesNext.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	/** Empties one of a row's four slots: no image, pending load, click target, name or price of an earlier row. */
	static void emptySlot(ImageView img, TextView name, TextView price) {
		// Cancelling first keeps an image still loading for the row this view showed before from
		// landing in it after reuse.
		ImageLoader.getInstance().cancelDisplayTask(img);
		// Only the drawable is cleared; a background set by a fallback branch stays on the view
		// across reuse.
		img.setImageDrawable(null);
		img.setOnClickListener(null);
		name.setText("");
		price.setText("");
	}

	/**
	 * Holds the views of one inflated row so getView can rebind them without searching the view
	 * tree.
	 */
	class ViewHorder {
		TextView dishesType; // 分类类型
		ImageView dishesOneImg; // 商品1的图片
		TextView dishesOneNme; // 商品1的名称
		TextView dishesOnePrice; // 商品1的价格
		ImageView dishesTwoImg; // 商品2 的图片
		TextView dishesTowName; // 商品2 的名称
		TextView dishesTwoPrice; // 商品2的价格
		ImageView dishesThreeImg; // 商品3 的图片
		TextView dishesThreeName; // 商品3的名称
		TextView dishesthreePrice; // 商品3的价格
		ImageView dishesForveImg; // 商品4的图片
		TextView dishesForveName; // 商品4 的名称
		TextView dishesForvePrice; // 商品4的价格
		ImageView dishesNext; // 下页的图片
	}
}
