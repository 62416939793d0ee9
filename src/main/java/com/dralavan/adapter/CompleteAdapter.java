/*
 * Shows a list of OrderResultBean orders as rows of the activity_cardstock_all_item layout. Each
 * row has a thumbnail loaded from the server, a voucher name, a quantity and a two-decimal price.
 * getView recycles rows through ViewHolder, rebinds every field, and then stores the row position
 * in the ids of the two action views. A tap on the use view looks up the order by that id and
 * opens GiftUseActivity with the order in a Bundle, while a tap on the transfer view only shows a
 * toast. The list is held by reference, so callers that change it must call notifyDataSetChanged.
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
import android.widget.Toast;

import com.dralavan.activity.GiftUseActivity;
import com.dralavan.bean.OrderResultBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.quanorio.wifimap.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CompleteAdapter extends BaseAdapter {
	
	 /**
	  * The constructor replaces this with the caller's list, keeping the reference rather than a
	  * copy, and getCount and every row read it directly.
	  */
	 private List<OrderResultBean> itemLists = new ArrayList<OrderResultBean>();
	 private LayoutInflater  inflater;
	 private ImageLoader imageLoader;
	 private Context context;
	 private DisplayImageOptions options;
	
	/**
	 * The context must be able to start activities, since the use handler calls startActivity on
	 * it.
	 */
	public CompleteAdapter(FragmentActivity context,List<OrderResultBean> itemLists) {
		super();
		this.context = context;
		this.itemLists = itemLists;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		//设置图片加载显示与解析方式
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.logo)				//设置图片下载期间显示的图片
		.showImageForEmptyUri(R.drawable.logo)		//设置图片URI为空情况下显示的图片
		.showImageOnFail(R.drawable.logo)		//设置图片加载或解析失败显示的图片
		.bitmapConfig(Bitmap.Config.RGB_565)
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		// A new row is inflated and its views looked up once, while recycled rows reuse the holder
		// stored in their tag.
		if(convertView == null){
			viewholder = new ViewHolder();
			convertView = inflater.inflate(R.layout.activity_cardstock_all_item, null);
			viewholder.ig_complete_TX = (ImageView)convertView.findViewById(R.id.cardstock_all_touxiang);
			viewholder.TV_complete_name = (TextView)convertView.findViewById(R.id.cardstock_winename);
			viewholder.TV_complete_L = (TextView)convertView.findViewById(R.id.cardstock_L);
			viewholder.TV_complete_type = (TextView)convertView.findViewById(R.id.cardstock_type);
			viewholder.TV_complete_number = (TextView)convertView.findViewById(R.id.cardstock_number);
			viewholder.TV_complete_money = (TextView)convertView.findViewById(R.id.cardstock_money);
			viewholder.TV_complete_use = (TextView)convertView.findViewById(R.id.cardstock_use);
			viewholder.TV_complete_transfer = (TextView)convertView.findViewById(R.id.cardstock_transfer);
			convertView.setTag(viewholder);
		}else{
			viewholder = (ViewHolder)convertView.getTag();
		} 
		
		if (itemLists.size() != 0) {
			
			if (!TextUtils.isEmpty(itemLists.get(position).getThumbnail())) {
				// The URL is Constant.SERVER_IP followed by the thumbnail path, and on failure the
				// listener puts the logo behind the image view as its background.
				ImageLoader.getInstance()
				.displayImage(Constant.SERVER_IP + itemLists.get(position).getThumbnail(), viewholder.ig_complete_TX,new ImageLoadingListener() {
					
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						if(view != null){
							view.setBackgroundResource(R.drawable.logo);
						}
					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						
					}
					
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						
					}
				});
			}else {
				// The earlier row's image and any load still pending for it are cleared, so the
				// logo shows.
				imageLoader.cancelDisplayTask(viewholder.ig_complete_TX);
				viewholder.ig_complete_TX.setImageDrawable(null);
				viewholder.ig_complete_TX.setBackgroundResource(R.drawable.logo);
			}
			if(!TextUtils.isEmpty(itemLists.get(position).getVouchersName())){
				viewholder.TV_complete_name.setText(itemLists.get(position).getVouchersName());
			}else {
				viewholder.TV_complete_name.setText("");
			}
			// Type and L are always blank, so a recycled row never keeps an earlier value.
			viewholder.TV_complete_type.setText("");
			viewholder.TV_complete_L.setText("");
			if(!TextUtils.isEmpty(itemLists.get(position).getQuantity())){
				// A quantity of "2" shows as "x2".
				viewholder.TV_complete_number.setText("x"+itemLists.get(position).getQuantity());
			}else {
				viewholder.TV_complete_number.setText("");
			}
			
			if(!TextUtils.isEmpty(itemLists.get(position).getPrice())){
				// The price must parse as a double, or Double.valueOf throws; "3.5" is shown as
				// "3.50".
				viewholder.TV_complete_money.setText(dformat(Double.valueOf(itemLists.get(position).getPrice()))+"");
			}else {
				viewholder.TV_complete_money.setText("");
			}
			
			
			// the row position is kept in the view id for the click handlers
			viewholder.TV_complete_use.setId(position);
			viewholder.TV_complete_transfer.setId(position);
		
		}
		
		
		// The listeners are set on every bind, after the ids, so each tap reads the position of
		// the order the row shows now.
		viewholder.TV_complete_use.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(context, "使用"+v.getId(), Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(context,GiftUseActivity.class);
				Bundle bundle = new Bundle();
				// The order is fetched by id at tap time, so the id must still index itemLists.
				// The whole bean goes into the Bundle as a Serializable, and a second extra holds
				// "00".
				bundle.putSerializable("UseConpon", itemLists.get(v.getId()));  
				intent.putExtras(bundle);
				intent.putExtra("UseConpon1", "00");
				context.startActivity(intent);
			}
		});
		
		
		viewholder.TV_complete_transfer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Shows a toast with the row position and does nothing else.
				Toast.makeText(context, "申请退款暂无接口"+v.getId(), Toast.LENGTH_SHORT).show();
				
			}
		});
		return convertView;
	}
	class ViewHolder {
		ImageView ig_complete_TX;
		TextView TV_complete_name;
		TextView TV_complete_L;
		TextView TV_complete_type;
		TextView TV_complete_number;
		TextView TV_complete_money;
		TextView TV_complete_use;
		TextView TV_complete_transfer;
	}
	/**
	 * Formats with at least one integer digit, exactly two decimals and no grouping, using
	 * DecimalFormat's default half-even rounding: 0.5 gives "0.50" and 1234.5 gives "1234.50".
	 */
	public String dformat(Double db) {
	     DecimalFormat df = new DecimalFormat("######0.00");
	     return df.format(db);
	}
	 
}
