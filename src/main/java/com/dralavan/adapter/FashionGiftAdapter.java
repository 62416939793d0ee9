/*
 * Shows a flat list of VouchersVosBean rows taken from a CardChildren_item, each with an image,
 * name, price, shop name, paid count and a collect check box. The constructor registers this
 * adapter on the shared HttpVolley instance, and toggling a row's collect box posts an update
 * request whose outcome arrives in onSuccess or onFailure. Tapping a row's image opens
 * GoodsInfomationAct with the voucher id and merchant. A single collectState field is shared by
 * all rows and holds whatever the last bind or toggle wrote.
 */
package com.dralavan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dralavan.activity.GoodsInfomationAct;
import com.dralavan.bean.CardChildren_item;
import com.dralavan.bean.VouchersVosBean;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanorio.wifimap.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FashionGiftAdapter extends BaseAdapter implements VolleyResponseListener {

	private List<VouchersVosBean> msglist;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * One value for the whole adapter, 1 for collected and 0 otherwise, overwritten by each bind
	 * and each toggle, so it reflects the last row touched rather than any one row.
	 */
	private int collectState;
	private Handler handler;

	public FashionGiftAdapter(Context context, CardChildren_item cardChildren_item) {
		this.msglist = cardChildren_item.getVouchersVos();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Registers this adapter as the listener on the shared HttpVolley instance; that is how
		// onSuccess and onFailure below get called for the update posts.
		HttpVolley.getIntance().setVolleyResponseListener(this);
	}

	private ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public int getCount() {
		return msglist.size();
	}

	@Override
	public Object getItem(int position) {
		return msglist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHorder viewHorder;
		if (convertView == null) {
			viewHorder = new ViewHorder();
			convertView = inflater.inflate(R.layout.fashiongift_item, null);
			viewHorder.conponImg = (ImageView) convertView.findViewById(R.id.com_fashiongiftitem_img);
			viewHorder.goldname = (TextView) convertView.findViewById(R.id.com_fashiongiftitem_goldsName);
			viewHorder.storeName = (TextView) convertView.findViewById(R.id.com_fashiongiftitem_storeName);
			viewHorder.goldPrice = (TextView) convertView.findViewById(R.id.com_fashiongiftitem_goldPrice);
			viewHorder.payPerson = (TextView) convertView.findViewById(R.id.com_fashiongiftitem_payNumPerson);
			viewHorder.ckLove = (CheckBox) convertView.findViewById(R.id.com_fashiongiftitem_cklove);
			convertView.setTag(viewHorder);
		} else {
			viewHorder = (ViewHorder) convertView.getTag();
		}
		final VouchersVosBean vouchersVosBean = msglist.get(position);
		if (vouchersVosBean != null) {
			// The first entry of the image list wins, with its source trimmed; getImage is used
			// only when that list is null or empty.
			if (vouchersVosBean.getImageVos() != null && vouchersVosBean.getImageVos().size() > 0) {
				Picasso.with(context)
						.load(Constant.SERVER_IP + vouchersVosBean.getImageVos().get(0).getSource().trim()).into(viewHorder.conponImg);
			} else {
				Picasso.with(context).load(Constant.SERVER_IP + vouchersVosBean.getImage()).into(viewHorder.conponImg);
			}
			// An empty name leaves the name text as it was.
			if (!TextUtils.isEmpty(vouchersVosBean.getName())) {
				viewHorder.goldname.setText(vouchersVosBean.getName());
			}
			// An empty price shows "0"; otherwise one decimal, so "12.34" is shown as "12.3".
			if (TextUtils.isEmpty(vouchersVosBean.getPrice())) {
				viewHorder.goldPrice.setText("0");
			} else {
				double price = Double.valueOf(vouchersVosBean.getPrice());
				viewHorder.goldPrice.setText(String.format("%.1f", price));
			}
			if (TextUtils.isEmpty(vouchersVosBean.getShopName())) {
				viewHorder.storeName.setText("暂无商家");
			} else {
				viewHorder.storeName.setText(vouchersVosBean.getShopName());
			}
			// Only the exact value "1" counts as collected. Empty or any other value is treated as
			// not collected. The previous listener is taken off first, so that showing the state
			// posts no toggle for the voucher the recycled row showed before.
			viewHorder.ckLove.setOnCheckedChangeListener(null);
			if (TextUtils.isEmpty(vouchersVosBean.getCollect())) {
				viewHorder.ckLove.setChecked(false);
				collectState = 0;
			} else {
				if (vouchersVosBean.getCollect().equals("1")) {
					collectState = 1;
					viewHorder.ckLove.setChecked(true);
					viewHorder.ckLove.setText("已收藏");
				} else {
					collectState = 0;
					viewHorder.ckLove.setChecked(false);
					viewHorder.ckLove.setText("收藏");
				}
			}
			// Built on every bind and captured by the listener, so the member id and token sent
			// are the values Constant held when the row was bound.
			final Map<String, String> map = new HashMap<String, String>();
			map.put("memberId", String.valueOf(Constant.id));
			map.put("token", String.valueOf(Constant.token));
			map.put("vouchersId", String.valueOf(vouchersVosBean.getId()));
			// Hidden on every bind, though it still gets its state and listener above and below.
			viewHorder.ckLove.setVisibility(View.GONE);// 收藏按钮隐藏
			viewHorder.ckLove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						collectState = 1;
					} else {
						collectState = 0;
					}
					// The body carries only member id, token and voucher id, never the checked
					// state.
					HttpVolley.getIntance().requestStringPost(UrlUtils.getUpdateColletUrl(), map, Constant.URLTag.FashionGiftAdapter_update, 0);
				}
			});
			// The sales value is shown as given, followed by the paid suffix; an empty value shows
			// as zero.
			if (TextUtils.isEmpty(vouchersVosBean.getSales())) {
				viewHorder.payPerson.setText("0人已付款");
			} else {
				viewHorder.payPerson.setText(vouchersVosBean.getSales() + "人已付款");
			}
			viewHorder.conponImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, GoodsInfomationAct.class);
					// Sends the voucher id under the key "vouchersVosBean" and the merchant under
					// "merchant".
					intent.putExtra("vouchersVosBean", vouchersVosBean.getId());
					intent.putExtra("merchant", vouchersVosBean.getMerchant());
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	class ViewHorder {
		ImageView conponImg;
		TextView goldname;
		TextView storeName;
		TextView goldPrice;// 元
		TextView payPerson;// 已付款人
		CheckBox ckLove;// 心（是否收藏）
	}

	@Override
	public void onSuccess(ResponseObject object) {
		System.out.println("dev===更新的状态===" + object.getObject());
		object.getTag();
	}

	@Override
	public void onFailure(VolleyError volleyError) {
		ToastUtils.makeTextShort(context, "收藏失败");
	}

}
