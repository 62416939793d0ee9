/*
 * Binds a list of ConponmMsgBean entries to list rows, caching each row's child views in a
 * ViewHorder stored as the row's tag. getView reads the entry at the given position, fills the
 * store name, type, use time and money texts, and writes the entry's id onto four action views as
 * their view id. The use action starts ClubCarduseActivity from the stored context, and the other
 * three actions share the single listener field.
 */
package com.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.community.activity.ClubCarduseActivity;
import com.community.bean.ConponmMsgBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanorio.wifimap.R;

import java.util.ArrayList;

public class UserconponAtapter extends BaseAdapter {
	private ArrayList<ConponmMsgBean> msglist;
	private LayoutInflater inflater;
	private Context context;
	private Handler handler;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Display options use the gift_column drawable while loading, for an empty URI and on failure,
	 * cache images in memory and on disk, and decode as RGB_565.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder() // 使用加载到内存的方式
			.showStubImage(R.drawable.gift_column)
			.showImageForEmptyUri(R.drawable.gift_column)
			.showImageOnFail(R.drawable.gift_column).cacheInMemory()
			.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * The adapter holds the caller's list object itself, so later changes to that list are what
	 * getView and getCount see.
	 */
	public UserconponAtapter(Context context,
			ArrayList<ConponmMsgBean> msglist, Handler handler) {
		this.msglist = msglist;
		this.context = context;
		this.handler = handler;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Yields the entry count; an empty list gives 0 and so no rows.
		return msglist.size() != 0 ? msglist.size() : 0;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHorder viewHorder;
		// A view is inflated only when no recycled row is passed in, and the holder is stored as
		// the tag so reuse skips every findViewById lookup.
		if (convertView == null) {
			viewHorder = new ViewHorder();
			convertView = inflater.inflate(R.layout.userconpon_item, null);
			viewHorder.conponImg = (ImageView) convertView
					.findViewById(R.id.com_userconponitem_img);
			viewHorder.Storename = (TextView) convertView
					.findViewById(R.id.com_userconpon_storeName);
			viewHorder.conpontype = (TextView) convertView
					.findViewById(R.id.com_userconponitem_conponType);
			viewHorder.conponUserTime = (TextView) convertView
					.findViewById(R.id.com_userconponitem_UseTime);
			viewHorder.conponMoney = (TextView) convertView
					.findViewById(R.id.com_userconponitem_money);
			viewHorder.useConpon = (TextView) convertView
					.findViewById(R.id.com_userconponitem_useConpon);
			viewHorder.shareConpon = (TextView) convertView
					.findViewById(R.id.com_userconponitem_feixiang);
			viewHorder.makeOverConpon = (TextView) convertView
					.findViewById(R.id.com_userconponitem_zhuanrang);
			viewHorder.conponDetail = (TextView) convertView
					.findViewById(R.id.cm_userconpon_detail);
			convertView.setTag(viewHorder);
		} else {
			viewHorder = (ViewHorder) convertView.getTag();
		}
		if(msglist!=null){
			viewHorder.Storename.setText(msglist.get(position).getStoreName());
			viewHorder.conpontype.setText(msglist.get(position).getConponType());
			viewHorder.conponUserTime.setText(msglist.get(position).getUseTime());
			// Concatenating with an empty string turns the money value into text, since setText
			// with a bare int would be read as a resource id.
			viewHorder.conponMoney.setText(msglist.get(position).getConponMoney()+"");
			// Replacing the view id with the entry id lets a listener that receives the view tell
			// which coupon was tapped from v.getId(); the holder is needed on reuse because the
			// original resource ids are gone after this.
			viewHorder.useConpon.setId(msglist.get(position).getId());
			viewHorder.shareConpon.setId(msglist.get(position).getId());
			viewHorder.makeOverConpon.setId(msglist.get(position).getId());
			viewHorder.conponDetail.setId(msglist.get(position).getId());
			
			// A fresh listener is set on every bind, so a recycled row never keeps a listener from
			// an earlier position.
			viewHorder.useConpon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 点击优惠券跳到卡券使用
					context.startActivity(new Intent(context,ClubCarduseActivity.class));
				}
			});
			
			// All three views share one listener instance and can be told apart only by the entry
			// id set above.
			viewHorder.shareConpon.setOnClickListener(listener);
			viewHorder.makeOverConpon.setOnClickListener(listener);
			viewHorder.conponDetail.setOnClickListener(listener); 
						
		}
		return convertView;
	}

	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};

	/**
	 * Holds the child views of one inflated row.
	 */
	class ViewHorder {
		ImageView conponImg;
		TextView Storename;
		TextView conpontype;
		TextView conponUserTime;
		TextView conponMoney;
		TextView useConpon;
		TextView shareConpon;
		TextView makeOverConpon;
		TextView conponDetail;
	}
}
