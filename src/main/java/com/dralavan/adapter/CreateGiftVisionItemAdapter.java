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

import com.dralavan.bean.GiftpackageVisionBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds each GiftpackageVisionBean to a creategift_item row with an image, a name and a check box.
 * checkedFlags holds one checked flag per item, and every position that is shown must have an
 * entry in it.
 */
public class CreateGiftVisionItemAdapter extends BaseAdapter{
	
	
	private Context context;
	private ArrayList<Boolean> checkedFlags= new ArrayList<Boolean>();
	private ArrayList<CheckBox> checkBoxlist= new ArrayList<CheckBox>();
	private int index = -1;
	private LayoutInflater inflater;
	List<GiftpackageVisionBean> itemLists ;
	ImageLoader imageLoader;
	private Handler handler;
	public CreateGiftVisionItemAdapter(Handler handler,Context context,List<GiftpackageVisionBean> itemLists){
		this.handler = handler;
		this.context = context;
		this.itemLists = itemLists;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		
		// All rows start unchecked. checkedFlags is sized to the item count at construction, so it
		// must be rebuilt if the list changes size.
		for (int i = 0; i < itemLists.size(); i++) {
			checkedFlags.add(false);
		}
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
		ViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.creategift_item, null);
		 	viewHolder.visionName = (TextView) convertView.findViewById(R.id.com_creategiftpackageitem_VisionName);
		 	viewHolder.visionCkbox = (CheckBox) convertView.findViewById(R.id.com_creategiftpackageitem_VisionCkbox);
		 	viewHolder.visionImg = (ImageView) convertView.findViewById(R.id.com_creategiftpackageitem_VisionImg);
		 
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		} 
		if (itemLists.size() != 0) {
			final GiftpackageVisionBean bean = itemLists.get(position);
		 	if (!TextUtils.isEmpty(bean.getImage())) {
		 		ImageLoader.getInstance().displayImage(Constant.SERVER_IP+bean.getImage().trim(), viewHolder.visionImg,new ImageLoadingListener() {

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
				// The earlier item's image and any load still pending for it are cleared, so the
				// logo shows.
				imageLoader.cancelDisplayTask(viewHolder.visionImg);
				viewHolder.visionImg.setImageDrawable(null);
				viewHolder.visionImg.setBackgroundResource(R.drawable.logo);
				
			}
		  	if (!TextUtils.isEmpty(bean.getName())) {
		  		viewHolder.visionName.setText(bean.getName());
			}else {
				viewHolder.visionName.setText("");
			}
		 	
		 	
		 	
		 	// The position is stored as the check box id so the listener can report which row
		 	// changed.
		 	viewHolder.visionCkbox.setId(position);
	  		// The previous listener is taken off first, so that showing the stored state reports
	  		// nothing; only a tap does.
	  		viewHolder.visionCkbox.setOnCheckedChangeListener(null);
	  		viewHolder.visionCkbox.setChecked(checkedFlags.get(position));
		  	viewHolder.visionCkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		    	@Override
		    	public void onCheckedChanged(CompoundButton buttonView, boolean state) {
		    		// report the new check state and row position to the handler
		    		Message msg = Message.obtain();
					// The receiving handler must match code 102 and read the "state" and "id" keys
					// from the bundle in obj.
					msg.what=102;
					Bundle bundle = new Bundle();
					bundle.putBoolean("state",state);
					bundle.putInt("id", buttonView.getId());
					msg.obj = bundle;
					handler.sendMessage(msg);
				}
			});
		 	
		}
		 
		return convertView;
	}
	
	
	 
	class ViewHolder {
		ImageView visionImg;
	 	TextView visionName;
	 	CheckBox visionCkbox;
	 }
	/**
	 * Leaves exactly the row at id checked and rebuilds checkedFlags to the current item count. An
	 * id outside 0..size-1 leaves every row unchecked.
	 */
	public void setSelectAble(int id) {
		checkedFlags.clear();
		for (int j = 0; j < itemLists.size(); j++) {
	 		if (j ==id) {
	 			checkedFlags.add(true);
	 		} else {
	 			checkedFlags.add(false);
	 		}
		}
		notifyDataSetChanged();
	}
	/**
	 * Unchecks every row and resizes checkedFlags to the current item count.
	 */
	public void setSelectAll() {
		checkedFlags.clear();
		for (int j = 0; j < itemLists.size(); j++) {
			checkedFlags.add(false);
		}
		notifyDataSetChanged();
	}

}
