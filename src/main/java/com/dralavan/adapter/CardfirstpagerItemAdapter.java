/*
 * Binds voucher categories to list rows, each showing the category name and up to four vouchers
 * with image, name and a price prefixed with ￥. getView reuses the row's ViewHorder from the tag,
 * clears every slot with CardShopItemAdapter.emptySlot and shows its label. It then fills one slot
 * per voucher in list order and hides that slot's label. Tapping a filled image reads
 * Constant.ConPonSelect_Type at click time: 0 starts GoodsInfomationAct with the voucher's id, any
 * other value starts GoodsDetailCdActivity with the voucher object, and both get the voucher's
 * merchant. Images come from the shared ImageLoader singleton at Constant.SERVER_IP plus the image
 * path.
 */
package com.dralavan.adapter;

import android.content.Context;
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

import com.dralavan.activity.GoodsDetailCdActivity;
import com.dralavan.activity.GoodsInfomationAct;
import com.dralavan.bean.CardChildren_item;
import com.dralavan.bean.VouchersVosBean;
import com.community.constants.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.quanorio.wifimap.R;

import java.util.List;

// 商家节点 礼品卷列表商品显示 图片，名字，价格
public class CardfirstpagerItemAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied; getCount calls size() on it, so it must not be null.
	 */
	private List<CardChildren_item> list;
	private Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Same options as CardShopItemAdapter: logo while loading, for an empty URI and on failure,
	 * memory and disk caching, and RGB_565 decoding.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.logo)
			.showImageForEmptyUri(R.drawable.logo) // resource or drawable
			.showImageOnFail(R.drawable.logo) // resource or drawable
			.cacheInMemory().cacheOnDisc()
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new RoundedBitmapDisplayer(20))
			.displayer(new FadeInBitmapDisplayer(100)).build();

	public CardfirstpagerItemAdapter(Context context,
			List<CardChildren_item> list) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Equals list.size() in both branches, 0 for an empty list.
		return list.size() != 0 ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHorder viewHorder;
		if (convertView == null) {
			viewHorder = new ViewHorder();
			// Both adapters inflate cardfirstpageritem_layout; this one also looks up the four
			// slot labels.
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

			// txt_one to txt_frou belong to the four slots. Each one is shown while its slot is
			// empty and hidden once a voucher fills it.
			viewHorder.txt_one = (TextView) convertView
					.findViewById(R.id.txt_one);
			viewHorder.txt_two = (TextView) convertView
					.findViewById(R.id.txt_two);
			viewHorder.txt_three = (TextView) convertView
					.findViewById(R.id.txt_three);

			viewHorder.txt_frou = (TextView) convertView
					.findViewById(R.id.txt_frou);

			// Storing the holder lets a recycled view skip all eighteen lookups.
			convertView.setTag(viewHorder);
		} else {
			// A recycled view's holder already points at its slots and labels from the first
			// inflate.
			viewHorder = (ViewHorder) convertView.getTag();
		}
		if (list != null) {

			// Throws IndexOutOfBoundsException if position is outside the list; getCount keeps the
			// ListView within it.
			CardChildren_item cardChildren_item = list.get(position);

			// This may be null or empty. Then only the category name is bound and the slots stay
			// empty.
			final List<VouchersVosBean> vosbean = cardChildren_item
					.getVouchersVos();

			// 分类类型
			if (TextUtils.isEmpty(cardChildren_item.getName())) {
				viewHorder.dishesType.setText("分类不明");
				// A row with no category name is hidden entirely, even though its vouchers are
				// still bound below.
				convertView.setVisibility(View.GONE);
			} else {
				viewHorder.dishesType.setText(cardChildren_item.getName());
				// Resets visibility that a recycled, hidden view would otherwise keep.
				convertView.setVisibility(View.VISIBLE);
			}

			// The four slots are emptied first, with their labels shown, so a slot past the voucher
			// count shows nothing of the row the recycled view showed before.
			CardShopItemAdapter.emptySlot(viewHorder.dishesOneImg, viewHorder.dishesOneNme, viewHorder.dishesOnePrice);
			// Each label is shown again here and hidden only when the loop fills its slot, so a
			// row with two vouchers shows the labels of slots 3 and 4.
			viewHorder.txt_one.setVisibility(View.VISIBLE);
			CardShopItemAdapter.emptySlot(viewHorder.dishesTwoImg, viewHorder.dishesTowName, viewHorder.dishesTwoPrice);
			viewHorder.txt_two.setVisibility(View.VISIBLE);
			CardShopItemAdapter.emptySlot(viewHorder.dishesThreeImg, viewHorder.dishesThreeName, viewHorder.dishesthreePrice);
			viewHorder.txt_three.setVisibility(View.VISIBLE);
			CardShopItemAdapter.emptySlot(viewHorder.dishesForveImg, viewHorder.dishesForveName, viewHorder.dishesForvePrice);
			viewHorder.txt_frou.setVisibility(View.VISIBLE);
			// 礼券列表
			if (vosbean != null && !vosbean.isEmpty()) {
				// Only indexes 0 to 3 have a slot, so later vouchers are skipped.
				for (int i = 0; i < vosbean.size(); i++) {

					// The branch on i maps list index 0 to slot 1 and so on up to index 3 to slot
					// 4.
					if (i == 0) {
						// 商品主图
						if (!TextUtils.isEmpty(vosbean.get(i).getImage())) {
							// Unlike slot 1 of CardShopItemAdapter, no slot here trims the image
							// path before appending it to Constant.SERVER_IP.
							imageLoader
									.getInstance()
									.displayImage(
											Constant.SERVER_IP
													+ vosbean.get(i).getImage(),
											viewHorder.dishesOneImg, options);
						} else {
							viewHorder.dishesOneImg
									.setBackgroundResource(R.color.white);

						}
						// 商品名称
						if (!TextUtils.isEmpty(vosbean.get(i).getName())) {
							viewHorder.dishesOneNme.setText(vosbean.get(i)
									.getName());

						} else {
							viewHorder.dishesOneNme.setText("");
						}
						// 商品价格
						if (!TextUtils.isEmpty(vosbean.get(i).getPrice())) {
							// The raw price string goes to standard output before it is parsed;
							// each slot uses its own marker text, and slot 4 logs nothing.
							System.out.println("dev====获取的礼品卷价格000==="
									+ vosbean.get(i).getPrice());
							// Parsed and shown with one decimal in the default locale after a ￥
							// sign: "25" becomes "￥25.0". A price that is not a number makes
							// Double.valueOf throw NumberFormatException out of getView.
							double price = Double.valueOf(vosbean.get(i)
									.getPrice());
							viewHorder.dishesOnePrice.setText("￥"
									+ String.format("%.1f", price));
						} else {
							// An empty or null price still shows a price, "￥0.0", rather than
							// nothing.
							viewHorder.dishesOnePrice.setText("￥0.0");
						}

						// Hiding the label marks the slot as filled; the reset above shows it
						// again on the next bind.
						viewHorder.txt_one.setVisibility(View.GONE);
						// Set after the fields so only a filled slot gets a listener; emptySlot
						// removed any listener left from the view's earlier row.
						viewHorder.dishesOneImg
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {

										Intent intent;

										// The type is read when the image is tapped, not when the
										// row is bound, so a change to Constant.ConPonSelect_Type
										// after binding decides the next tap.
										if (Constant.ConPonSelect_Type == 0) {
											intent = new Intent(context,
													GoodsInfomationAct.class);
										} else {
											// Any nonzero ConPonSelect_Type, not just 1, opens
											// GoodsDetailCdActivity.
											intent = new Intent(context,
													GoodsDetailCdActivity.class);
										}
										// Each listener has its slot index fixed and holds this
										// row's list object, so the voucher is read from that list
										// at click time. Under "vouchersVosBean" GoodsInfomationAct
										// gets the id and GoodsDetailCdActivity the voucher itself;
										// both get the merchant under "merchant".
										intent.putExtra("vouchersVosBean", Constant.ConPonSelect_Type == 0 ? vosbean.get(0).getId() : vosbean.get(0));
										// The merchant extra uses the same key for both
										// activities, so either receives it.
										intent.putExtra("merchant", vosbean.get(0).getMerchant());
										// The activity starts from the context given to the
										// constructor.
										context.startActivity(intent);

									}
								});
					} else if (i == 1) {
						if (!TextUtils.isEmpty(vosbean.get(i).getImage())) {
							imageLoader
									.getInstance()
									.displayImage(
											Constant.SERVER_IP
													+ vosbean.get(i).getImage(),
											viewHorder.dishesTwoImg, options);
						} else {
							// Slots 1 and 2 fall back to a white background, slots 3 and 4 to bt1.
							// Only the background changes; the slot was emptied above.
							viewHorder.dishesTwoImg
									.setBackgroundResource(R.color.white);
						}
						// 商品名称
						if (!TextUtils.isEmpty(vosbean.get(i).getName())) {
							viewHorder.dishesTowName.setText(vosbean.get(i)
									.getName());
						} else {
							viewHorder.dishesTowName.setText("");
						}

						// 商品价格
						if (!TextUtils.isEmpty(vosbean.get(i).getPrice())) {
							System.out.println("dev====获取的礼品卷价格1112222==="
									+ vosbean.get(i).getPrice());
							double price = Double.valueOf(vosbean.get(i)
									.getPrice());
							viewHorder.dishesTwoPrice.setText("￥"
									+ String.format("%.1f", price));
						} else {
							viewHorder.dishesTwoPrice.setText("￥0.0");
						}
						viewHorder.txt_two.setVisibility(View.GONE);
						viewHorder.dishesTwoImg
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {

										Intent intent;

										if (Constant.ConPonSelect_Type == 0) {
											intent = new Intent(context,
													GoodsInfomationAct.class);
										} else {
											intent = new Intent(context,
													GoodsDetailCdActivity.class);
										}
										// Reads vosbean at index 1 when tapped, so it sends
										// whatever voucher that row's list holds there at that
										// moment.
										intent.putExtra("vouchersVosBean", Constant.ConPonSelect_Type == 0 ? vosbean.get(1).getId() : vosbean.get(1));
										intent.putExtra("merchant", vosbean.get(1).getMerchant());
										context.startActivity(intent);

									}
								});
					} else if (i == 2) {
						if (!TextUtils.isEmpty(vosbean.get(i).getImage())) {
							imageLoader.getInstance().displayImage(
									Constant.SERVER_IP
											+ vosbean.get(i).getImage(),
									viewHorder.dishesThreeImg, options);
						} else {
							viewHorder.dishesThreeImg
									.setBackgroundResource(R.drawable.bt1);
						}
						// 商品名称
						if (!TextUtils.isEmpty(vosbean.get(i).getName())) {
							viewHorder.dishesThreeName.setText(vosbean.get(i)
									.getName());
						} else {
							viewHorder.dishesThreeName.setText("");
						}

						// 商品价格
						if (!TextUtils.isEmpty(vosbean.get(i).getPrice())) {
							System.out.println("dev====获取的礼品卷价格3333==="
									+ vosbean.get(i).getPrice());
							double price = Double.valueOf(vosbean.get(i)
									.getPrice());
							viewHorder.dishesthreePrice.setText("￥"
									+ String.format("%.1f", price));
						} else {
							viewHorder.dishesthreePrice.setText("￥0.0");
						}
						viewHorder.txt_three.setVisibility(View.GONE);
						viewHorder.dishesThreeImg
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {

										Intent intent;

										if (Constant.ConPonSelect_Type == 0) {
											intent = new Intent(context,
													GoodsInfomationAct.class);
										} else {
											intent = new Intent(context,
													GoodsDetailCdActivity.class);
										}
										intent.putExtra("vouchersVosBean", Constant.ConPonSelect_Type == 0 ? vosbean.get(2).getId() : vosbean.get(2));
										intent.putExtra("merchant", vosbean.get(2).getMerchant());

										context.startActivity(intent);

									}
								});
					} else if (i == 3) {
						if (!TextUtils.isEmpty(vosbean.get(i).getImage())) {
							imageLoader.getInstance().displayImage(
									Constant.SERVER_IP
											+ vosbean.get(i).getImage(),
									viewHorder.dishesForveImg, options);
						} else {
							viewHorder.dishesForveImg
									.setBackgroundResource(R.drawable.bt1);
						}
						// 商品名称
						if (!TextUtils.isEmpty(vosbean.get(i).getName())) {
							viewHorder.dishesForveName.setText(vosbean.get(i)
									.getName());
						} else {
							viewHorder.dishesForveName.setText("");
						}
						// 商品价格
						if (!TextUtils.isEmpty(vosbean.get(i).getPrice())) {
							double price = Double.valueOf(vosbean.get(i)
									.getPrice());
							viewHorder.dishesForvePrice.setText("￥"
									+ String.format("%.1f", price));
						} else {
							viewHorder.dishesForvePrice.setText("￥0.0");
						}
						// With four or more vouchers all four labels end hidden.
						viewHorder.txt_frou.setVisibility(View.GONE);
						viewHorder.dishesForveImg
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {

										Intent intent;

										if (Constant.ConPonSelect_Type == 0) {
											intent = new Intent(context,
													GoodsInfomationAct.class);
										} else {
											intent = new Intent(context,
													GoodsDetailCdActivity.class);
										}
										intent.putExtra("vouchersVosBean", Constant.ConPonSelect_Type == 0 ? vosbean.get(3).getId() : vosbean.get(3));
										intent.putExtra("merchant", vosbean.get(3).getMerchant());

										context.startActivity(intent);

									}
								});
					}
				}
				// Hidden only when the row has at least one voucher; otherwise the next-page image
				// keeps the visibility it last had.
				viewHorder.dishesNext.setVisibility(View.GONE);
			}
		}

		// The view is returned even when list is null, with no fields bound.
		return convertView;
	}

	/**
	 * Same fields as CardShopItemAdapter's holder plus the four slot labels, all found once per
	 * inflated view.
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
		TextView txt_one, txt_two, txt_three, txt_frou;
	}
}
