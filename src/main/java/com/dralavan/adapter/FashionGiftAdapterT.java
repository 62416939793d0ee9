/*
 * Fills a list with rows for the products of one Crad_shopBeanDataResult_CList. Each row shows an
 * image loaded with Picasso from the server base URL, a name, a price formatted to one decimal, a
 * shop name and a paid-buyer count. Rows are recycled through a ViewHorder tag, so the child views
 * of an inflated row are looked up only once. Tapping a row's image opens GoodsInfomationAct with
 * that product's id. The adapter also registers itself as the response listener on the shared
 * HttpVolley instance; its callbacks only print a success or toast a failure.
 */
package com.dralavan.adapter;

import android.annotation.SuppressLint;
import com.community.constants.Constant;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dralavan.activity.GoodsInfomationAct;
import com.dralavan.bean.Card_shop_productVos;
import com.dralavan.bean.Crad_shopBeanDataResult_CList;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanorio.wifimap.R;
import com.squareup.picasso.Picasso;

public class FashionGiftAdapterT extends BaseAdapter implements VolleyResponseListener {

	private Crad_shopBeanDataResult_CList msglist;

	private Context context;
	private LayoutInflater inflater;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private int temp;
	private Handler handler;

	/**
	 * Keeps a reference to the given list rather than a copy. getCount treats a null product list
	 * as zero rows.
	 */
	public FashionGiftAdapterT(Context context,
			Crad_shopBeanDataResult_CList category) {
		this.msglist = category;
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Registers this adapter on the shared HttpVolley instance, so responses delivered to that
		// listener reach onSuccess and onFailure below.
		HttpVolley.getIntance().setVolleyResponseListener(this);
	}

	@Override
	public int getCount() {
		return msglist.getProductVos() != null ? msglist.getProductVos().size()
				: 0;
	}

	@Override
	public Object getItem(int position) {
		return msglist.getProductVos().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHorder viewHorder = null;
		if (convertView == null) {
			viewHorder = new ViewHorder();
			// Inflating with a null parent means the root layout parameters of the item layout are
			// not applied by the list.
			convertView = inflater.inflate(R.layout.fashiongift_item, null);
			viewHorder.conponImg = (ImageView) convertView
					.findViewById(R.id.com_fashiongiftitem_img);
			viewHorder.goldname = (TextView) convertView
					.findViewById(R.id.com_fashiongiftitem_goldsName);
			viewHorder.storeName = (TextView) convertView
					.findViewById(R.id.com_fashiongiftitem_storeName);
			viewHorder.goldPrice = (TextView) convertView
					.findViewById(R.id.com_fashiongiftitem_goldPrice);
			viewHorder.payPerson = (TextView) convertView
					.findViewById(R.id.com_fashiongiftitem_payNumPerson);
			viewHorder.ckLove = (CheckBox) convertView
					.findViewById(R.id.com_fashiongiftitem_cklove);

			convertView.setTag(viewHorder);
		} else {
			viewHorder = (ViewHorder) convertView.getTag();
		}

		if (msglist != null) {
			final Card_shop_productVos product = msglist
					.getProductVos().get(position);
			viewHorder.conponImg.setVisibility(View.VISIBLE);
			// 图片链接
			if (product.getShowImage() != null) {
				// The trimmed showImage path is appended to the server base URL; getImage is used
				// only when showImage is null.
				Picasso.with(context)
						.load(Constant.SERVER_IP
								+ product.getShowImage().trim())
						.into(viewHorder.conponImg);
			} else {
				Picasso.with(context)
						.load(Constant.SERVER_IP
								+ product.getImage())
						.into(viewHorder.conponImg);
			}

			// An empty name is cleared, so no text of the row's previous binding stays.
			if (!TextUtils.isEmpty(product.getName())) { // 商品名称
				viewHorder.goldname.setText(product.getName());
			} else {
				viewHorder.goldname.setText("");
			}
			if (TextUtils.isEmpty(product.getPrice())) { // 商品原价
				viewHorder.goldPrice.setText("0");
			} else {
				// The price is parsed as a double and shown with one decimal in the default
				// locale, so "9.99" becomes "10.0" and "12" becomes "12.0"; an empty or null price
				// shows "0" instead.
				double price = Double.valueOf(product.getPrice());
				viewHorder.goldPrice.setText(String.format("%.1f", price));
			}
			if (TextUtils.isEmpty(product.getShopName())) {
				viewHorder.storeName.setText("暂无商家");
			} else {
				viewHorder.storeName.setText(product.getShopName());
			}

			// INVISIBLE hides the favourite checkbox in this list but keeps its space in the row
			// layout.
			viewHorder.ckLove
					.setVisibility(View.INVISIBLE);

			// 销量
			if (TextUtils.isEmpty(product.getSales())) {
				// With no sales value, the count reads as 0 in front of the paid-buyer suffix.
				viewHorder.payPerson.setText("0人已付款");
			} else {
				viewHorder.payPerson.setText(product.getSales()
						+ "人已付款");
			}

			// 点击图片打开商品详情
			viewHorder.conponImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// product is the final local captured for this binding, so each rebinding
					// installs a new listener that points at the row's current product.
					Intent in = new Intent(context, GoodsInfomationAct.class);
					// The detail screen receives the product id under the key vouchersVosBean.
					in.putExtra("vouchersVosBean", product.getId());
					context.startActivity(in);
				}
			});
		}
		return convertView;
	}

	class ViewHorder {
		ImageView conponImg; // 商品图片
		TextView goldname, storeName, payPerson, goldPrice;
		CheckBox ckLove;

	}

	public Crad_shopBeanDataResult_CList getMsglist() {
		return msglist;
	}

	/**
	 * Replaces the bound list; the list view redraws only after notifyDataSetChanged is called.
	 */
	public void setMsglist(Crad_shopBeanDataResult_CList msglist) {
		this.msglist = msglist;
	}

	@Override
	public void onSuccess(ResponseObject object) {
		// Prints the response payload to standard output.
		System.out.println("lisx===更新的状态===" + object.getObject());
		object.getTag();

	}

	@Override
	public void onFailure(VolleyError volleyError) {
		// Every failure reported to this listener shows the same short toast saying the favourite
		// failed.
		ToastUtils.makeTextShort(context, "收藏失败");
	}
}
