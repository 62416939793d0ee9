/*
 * Displays gift voucher entries in a list view as read-only rows showing an image, title, stock
 * count and price, with no click handling or network requests. getView inflates the row layout
 * only when no view is given to recycle and caches the child views in a ViewHolder stored as its
 * tag. Images load through the universal image loader with the options built in the constructor.
 */
package com.dralavan.adapter;

import android.content.Context;
import com.community.constants.Constant;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralavan.bean.GiftShareList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.List;

public class VomeGetSendsAdapter2 extends BaseAdapter{
	private LayoutInflater inflater;
	/**
	 * Replaced by the constructor argument, which must be non-null because getCount and getView
	 * read it without a check.
	 */
	List<GiftShareList> list = new ArrayList<GiftShareList>();
	private ImageLoader mImageLoader;
	private DisplayImageOptions options;
	private Context context;

	public VomeGetSendsAdapter2(Context context,List<GiftShareList> list){
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
		mImageLoader = ImageLoader.getInstance();
		// Loading, missing and failed images all show the logo; loaded images are cached in memory
		// and on disc and sampled down by powers of two.
		options = new DisplayImageOptions.Builder()//
				.showStubImage(R.drawable.logo)//
				.showImageForEmptyUri(R.drawable.logo)//
				.showImageOnFail(R.drawable.logo)//
				.cacheInMemory()//
				.cacheOnDisc()//
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)//
				.bitmapConfig(Bitmap.Config.ARGB_8888)//
				.displayer(new SimpleBitmapDisplayer())
				.build();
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
			return position;
		}
	
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The holder avoids repeated findViewById calls; title, stock and price are set on
			// every bind, with "" when a value is empty, so recycled rows show no stale text.
			ViewHolder viewHolder;
			if(convertView == null){
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.vome_getandsends_item,null);
				viewHolder.textview_vome_time = (TextView) convertView.findViewById(R.id.getsendsvome_time);
				viewHolder.textview_vome_people = (TextView) convertView.findViewById(R.id.getsendsvome_people);
				viewHolder.vome_getsends_image = (ImageView) convertView.findViewById(R.id.getsendsvome_image);
			    viewHolder.vome_getsends_name = (TextView) convertView.findViewById(R.id.getsendsvome_name);
				viewHolder.vome_getvomecount = (TextView) convertView.findViewById(R.id.getsendsvome_count);
				viewHolder.vome_getsensmoney = (TextView) convertView.findViewById(R.id.getsendsvome_money);
				viewHolder.checkbox = (CheckBox) convertView.findViewById(R.id.getandsends_vome_ck);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			GiftShareList bean = list.get(position);
			if(!TextUtils.isEmpty(bean.getTitle())){
				viewHolder.vome_getsends_name.setText(bean.getTitle());
			}else{
				viewHolder.vome_getsends_name.setText("");
			}
			if(!TextUtils.isEmpty(bean.getStock())){
				// Stock is trimmed and prefixed with "x", so " 3 " shows as "x3".
				viewHolder.vome_getvomecount.setText("x"+bean.getStock().trim());
			}else{
				viewHolder.vome_getvomecount.setText("");
			}
			if(!TextUtils.isEmpty(bean.getPrice())){
				double price = Double.valueOf(bean.getPrice());
				viewHolder.vome_getsensmoney.setText("\uffe5"+String.format("%.2f",price));
			}else{
				viewHolder.vome_getsensmoney.setText("");
			}
			// The URL is SERVER_IP followed by the item's image path, with the logo shown if
			// loading fails.
			mImageLoader.displayImage(Constant.SERVER_IP+bean.getImage(), viewHolder.vome_getsends_image, options);
			viewHolder.textview_vome_time.setText("123");
			viewHolder.textview_vome_people.setText("peoplename");
			return convertView;
		}
		class ViewHolder{
			private TextView textview_vome_time;
			private TextView textview_vome_people;
			private ImageView vome_getsends_image;
			private TextView vome_getsends_name;
			private TextView vome_getvomecount;
			private TextView vome_getsensmoney;
			private CheckBox checkbox;

		}
	}
