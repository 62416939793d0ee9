/*
 * Binds a list of orders into rows that show a thumbnail, a voucher name, a quantity and a
 * two-decimal price, and sends a cancel request when a row's second button is tapped. Each row's
 * child views are looked up once and cached in a ViewHolder stored as the row's tag. The cancel
 * post goes through the shared HttpVolley instance with this adapter as its listener. The reply
 * comes back in onSuccess, which shows a toast and, on code "200", sends an empty message to the
 * handler the owning screen passed in.
 */
package com.dralavan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.bean.BaseBean;
import com.dralavan.bean.OrderResultBean;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.quanorio.wifimap.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class WaitingdeliveryAdapter extends BaseAdapter implements
		VolleyResponseListener {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The field holds the caller's own list, not a copy, so getCount and getView always read its
	 * current contents.
	 */
	private List<OrderResultBean> itemLists = new ArrayList<OrderResultBean>();// 数据源
	/**
	 * Token and member id are read from Constant once, in the constructor; if Constant.token or
	 * Constant.id is reassigned later, this adapter keeps sending the old values.
	 */
	private String token;
	private String member;
	/**
	 * Set from the tapped row just before each cancel post; only the latest value is kept.
	 */
	private String sn;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private Handler handler;
	/**
	 * One listener instance serves all rows, so a given image URI fades in only the first time it
	 * loads.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Overwritten on every getView call, so it holds only the most recently bound order.
	 */
	private OrderResultBean bean;

	public WaitingdeliveryAdapter(FragmentActivity context,
			List<OrderResultBean> itemLists, Handler handler) {
		this.context = context;
		this.token = Constant.token;
		this.member = String.valueOf(Constant.id);
		this.itemLists = itemLists;
		this.inflater = LayoutInflater.from(context);
		this.handler = handler;
		imageLoader = ImageLoader.getInstance();
		// The logo shows while loading, for an empty URI and on failure; RGB_565 uses two bytes
		// per pixel instead of four.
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
		// The position doubles as the id, so an id stays tied to its order only while the list
		// order is unchanged.
		return postion;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		// Re-registers this adapter on the shared HttpVolley instance on every bind, so the cancel
		// response reaches onSuccess here.
		HttpVolley.getIntance().setVolleyResponseListener(this);
		ViewHolder viewholder = null;
		// Only a newly inflated row looks up its children; a recycled row reuses the holder from
		// its tag.
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.activity_cardstock_daiharvest_item, null);
			viewholder.TV_ce_touxiang = (ImageView) convertView
					.findViewById(R.id.cardstock_daiht_touxiang);
			viewholder.TV_ce_name = (TextView) convertView
					.findViewById(R.id.cardstock_daiht_name);
			viewholder.TV_ce_type = (TextView) convertView
					.findViewById(R.id.cardstock_daiht_type);
			viewholder.TV_ce_L = (TextView) convertView
					.findViewById(R.id.cardstock_daiht_L);
			viewholder.TV_ce_number = (TextView) convertView
					.findViewById(R.id.cardstock_daiht_number);
			viewholder.TV_ce_money = (TextView) convertView
					.findViewById(R.id.cardstock_daiht_money);
			viewholder.TV_ce_one = (TextView) convertView
					.findViewById(R.id.cardstock_daiht_one);
			viewholder.TV_ce_tow = (TextView) convertView
					.findViewById(R.id.cardstock_daiht_tow);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		bean = itemLists.get(postion);
		if (itemLists.size() != 0) {
			if (!TextUtils.isEmpty(itemLists.get(postion).getThumbnail())) {
				// The URL is Image_ip + "/app" + thumbnail, so a thumbnail of "/img/a.png" gives
				// ".../app/img/a.png", while "img/a.png" would join as ".../appimg/a.png".
				imageLoader.displayImage(
						Constant.Image_ip + "/app"
								+ itemLists.get(postion).getThumbnail(),
						viewholder.TV_ce_touxiang, options,
						animateFirstListener);
			} else {
				// A recycled row drops a load still pending and the earlier order's picture, so
				// the logo background shows.
				imageLoader.cancelDisplayTask(viewholder.TV_ce_touxiang);
				viewholder.TV_ce_touxiang.setImageDrawable(null);
				viewholder.TV_ce_touxiang.setBackgroundResource(R.drawable.logo);

			}
			if (!TextUtils.isEmpty(itemLists.get(postion).getVouchersName())) {
				viewholder.TV_ce_name.setText(itemLists.get(postion)
						.getVouchersName());

			} else {
				viewholder.TV_ce_name.setText("");
			}

			// Type and L are always cleared; no order data is shown in them.
			viewholder.TV_ce_type.setText("");
			viewholder.TV_ce_L.setText("");

			if (!TextUtils.isEmpty(itemLists.get(postion).getQuantity())) {
				// The quantity gets an "x" prefix, so "3" shows as "x3".
				viewholder.TV_ce_number.setText("x"
						+ itemLists.get(postion).getQuantity());

			} else {
				viewholder.TV_ce_number.setText("");
			}

			if (!TextUtils.isEmpty(itemLists.get(postion).getPrice())) {
				// The price string is parsed to a double and then formatted, so "12.5" shows as
				// "12.50"; text that is not a number makes Double.valueOf throw
				// NumberFormatException.
				viewholder.TV_ce_money
						.setText(dformat(Double.valueOf(itemLists.get(postion)
								.getPrice())));

			} else {
				viewholder.TV_ce_money.setText("");
			}
			// Each button's view id is set to the row position; the first button's toast adds it
			// to its text through v.getId().
			viewholder.TV_ce_one.setId(postion);
			viewholder.TV_ce_tow.setId(postion);
		}
		// Both listeners are replaced on every bind, so the buttons of a recycled row act on the
		// position it now shows.
		viewholder.TV_ce_one.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(context, "正在开发中" + v.getId(), Toast.LENGTH_SHORT)
						.show();
			}
		});
		viewholder.TV_ce_tow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The order number is read at tap time from whatever order sits at the captured
				// position in the list.
				sn = itemLists.get(postion).getSn();
				Map<String, String> map = new HashMap<String, String>();
				Log.e("000000000000000", "用户id=" + member + ",订单编号="
						+ sn);
				map.put("member", member);
				map.put("token", token);

				map.put("sn", sn);
				// The tag lets onSuccess pick out this reply, since the same HttpVolley instance
				// carries other requests.
				HttpVolley.getIntance().requestStringPost(UrlUtils.postOrderCancle(), map,
						Constant.URLTag.WaitingdeliveryAdapter_cancleorder, 0);

			}
		});
		return convertView;
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * The list is static, so all adapter instances share one record of faded URIs for the life
		 * of the process; contains is a linear scan over every URI recorded so far.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// A URI is added only after its first fade, so binding the same image again shows
				// it at once with no animation.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// 淡入效果
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}

			}
		}
	}

	class ViewHolder {

		TextView TV_ce_name;
		ImageView TV_ce_touxiang;
		TextView TV_ce_type;
		TextView TV_ce_L;
		TextView TV_ce_number;
		TextView TV_ce_money;
		TextView TV_ce_one;
		TextView TV_ce_tow;
	}

	public String dformat(Double db) {
		// "######0.00" keeps at least one integer digit and exactly two decimals with no grouping,
		// e.g. 0.5 gives "0.50" and 1234 gives "1234.00"; DecimalFormat rounds HALF_EVEN by
		// default.
		DecimalFormat df = new DecimalFormat("######0.00");
		return df.format(db);
	}

	@Override
	public void onSuccess(ResponseObject object) {
		String json = String.valueOf(object.getObject());
		// Only the order cancel reply is handled; any other tag is ignored.
		if (Constant.URLTag.WaitingdeliveryAdapter_cancleorder == object.getTag()) {
			BaseBean base = JSON.parseObject(json, BaseBean.class);
			// The code is compared as a string; on "200" the handler gets an empty message with
			// what 104, and any other code shows the server's msg instead.
			if (base.getCode().equals("200")) {
				//取消订单成功
				ToastUtils.makeTextLong(context, "取消订单成功");
				handler.sendEmptyMessage(104);
			} else {
				Log.e("isisisisisi", base.getCode());
				ToastUtils.makeTextLong(context, base.getMsg());
			}
		}
	}

	/**
	 * A failed request does nothing here: no toast and no message to the handler.
	 */
	@Override
	public void onFailure(VolleyError volleyError) {

	}
}
