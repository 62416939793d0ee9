/*
 * Binds orders awaiting receipt into rows that show a thumbnail, a voucher name, the raw quantity
 * and a two-decimal price, and always clears the type and L fields. Each row's views are looked up
 * once and cached in a ViewHolder kept as the row's tag. Each of the two buttons shows only a
 * toast that includes the row position stored as that button's id; no request is sent.
 */
package com.dralavan.adapter;

import android.content.Context;
import com.community.constants.Constant;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dralavan.bean.OrderResultBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanorio.wifimap.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 卡馆待收货
 */
public class WaitnggoodsAdaoter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The field holds the caller's list itself, not a copy, so getCount and getView read its
	 * current contents.
	 */
	private List<OrderResultBean> itemLists = new ArrayList<OrderResultBean>();// 数据源
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public WaitnggoodsAdaoter(FragmentActivity context,
			List<OrderResultBean> itemLists) {
		this.context = context;
		this.itemLists = itemLists;
		this.inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		// The logo shows while loading, for an empty URI and on failure; RGB_565 stores two bytes
		// per pixel.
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
	public Object getItem(int postion) {
		return itemLists.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		// The position serves as the id, so it does not stay with an order when the list changes
		// order.
		return postion;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		ViewHolder viewholder = null;
		// Only a new row inflates and looks up its children; a recycled row reuses the holder from
		// its tag.
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.activity_cardstock_daigoods_item, null);
			viewholder.TV_goods_touxiang = (ImageView) convertView
					.findViewById(R.id.cardstock_daiht_touxiang);
			viewholder.TV_goods_name = (TextView) convertView
					.findViewById(R.id.cardstock_daigoods_name);
			viewholder.TV_goods_type = (TextView) convertView
					.findViewById(R.id.cardstock_goods_type);
			viewholder.TV_goods_L = (TextView) convertView
					.findViewById(R.id.cardstock_goods_L);
			viewholder.TV_goods_number = (TextView) convertView
					.findViewById(R.id.cardstock_goods_number);
			viewholder.TV_goods_money = (TextView) convertView
					.findViewById(R.id.cardstock_goods_money);
			viewholder.TV_goods_one = (TextView) convertView
					.findViewById(R.id.cardstock_goods_one);

			viewholder.TV_goods_tow = (TextView) convertView
					.findViewById(R.id.cardstock_goods_tow);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		if (itemLists.size() != 0) {
			if (!TextUtils.isEmpty(itemLists.get(postion).getThumbnail())) {

				// The URL is Image_ip + "/app" + thumbnail, so a thumbnail of "/p.png" loads
				// ".../app/p.png", with the logo shown on failure through the options.
				imageLoader.displayImage(
						Constant.Image_ip + "/app"
								+ itemLists.get(postion).getThumbnail(),
						viewholder.TV_goods_touxiang, options);
			}else{
				// A recycled row drops a load still pending and shows the logo, as the options do
				// for an empty path.
				imageLoader.cancelDisplayTask(viewholder.TV_goods_touxiang);
				viewholder.TV_goods_touxiang.setImageResource(R.drawable.logo);
			}
			if (!TextUtils.isEmpty(itemLists.get(postion).getVouchersName())) {
				viewholder.TV_goods_name.setText(itemLists.get(postion)
						.getVouchersName());
			}else{
				viewholder.TV_goods_name.setText("");
			}

			// Type and L are always blanked, so a recycled row keeps no old text in them.
			viewholder.TV_goods_type.setText("");
			viewholder.TV_goods_L.setText("");
			if (!TextUtils.isEmpty(itemLists.get(postion).getQuantity())) {
				// The quantity is shown as it is, with no "x" prefix, so "3" stays "3".
				viewholder.TV_goods_number.setText(itemLists.get(postion)
						.getQuantity());

			}else{
				viewholder.TV_goods_number.setText("");
				
			}

			if (!TextUtils.isEmpty(itemLists.get(postion).getPrice())) {
				// The price is parsed to a double and formatted, so "7" shows as "7.00"; a price
				// that is not a number makes Double.valueOf throw.
				viewholder.TV_goods_money
						.setText(dformat(Double.valueOf(itemLists.get(postion)
								.getPrice())));
						
			}else{
				viewholder.TV_goods_money.setText("");
			}
			// Each button's view id is set to the row position, and the toasts read it back
			// through v.getId().
			viewholder.TV_goods_one.setId(postion);
			viewholder.TV_goods_tow.setId(postion);
		}
		// The listeners are set on every bind; both only show a toast.
		viewholder.TV_goods_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(context, "确认收货咱无接口" + v.getId(),
						Toast.LENGTH_SHORT).show();
			}
		});
		viewholder.TV_goods_tow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(context, "申请退款咱无接口" + v.getId(),
						Toast.LENGTH_SHORT).show();
			}
		});

		return convertView;
	}

	class ViewHolder {
		TextView TV_goods_name;
		ImageView TV_goods_touxiang;
		TextView TV_goods_type;
		TextView TV_goods_L;
		TextView TV_goods_number;
		TextView TV_goods_money;
		TextView TV_goods_one;
		TextView TV_goods_tow;
	}

	public String dformat(Double db) {
		// Gives at least one integer digit and exactly two decimals without grouping, e.g. 0.25
		// gives "0.25" and 12 gives "12.00".
		DecimalFormat df = new DecimalFormat("######0.00");
		return df.format(db);
	}

}
