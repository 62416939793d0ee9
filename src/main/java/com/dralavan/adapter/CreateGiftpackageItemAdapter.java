/*
 * Shows CartItemVo cart items as creategiftpackageitem_layout rows, each with an image, a title, a
 * quantity, a one-decimal price, and minus and plus buttons. The buttons edit the quantity string
 * inside the item itself and then call notifyDataSetChanged, so the row is redrawn from the
 * changed item. getAllMoney sums price times quantity over the same list, and getOrderList hands
 * out that list object, so both see every edit the buttons made.
 */
package com.dralavan.adapter;

import android.annotation.SuppressLint;
import com.community.constants.Constant;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralavan.bean.CartItemVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.quanorio.wifimap.R;

import java.util.ArrayList;

public class CreateGiftpackageItemAdapter extends BaseAdapter {
	
	
	private ArrayList<CartItemVo> itemLists;						
	private LayoutInflater inflater;
	ImageLoader imageLoader;
	private Context context;
	private Handler handler;
	private DisplayImageOptions options;
	private ProgressDialog progressDialog;
	public CreateGiftpackageItemAdapter(Handler handler,Context context,ArrayList<CartItemVo> itemLists) {
		this.handler = handler;
		this.context = context;
		this.itemLists = itemLists;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.logo)
				.showImageForEmptyUri(R.drawable.logo).showImageOnFail(R.drawable.logo)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The item is read first so the click listeners below capture it directly, and position
		// must be within itemLists.
		final CartItemVo cartItemVo = itemLists.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.creategiftpackageitem_layout, null);
			viewHolder.goldImg = (ImageView) convertView.findViewById(R.id.com_creategiftpackageitem_img);
			viewHolder.goldname = (TextView)convertView.findViewById(R.id.com_creategiftpackageitem_goldName);
			viewHolder.evaluate = (LinearLayout)convertView.findViewById(R.id.com_creategiftpackageitem_evaluate);
			viewHolder.childNeednum = (TextView)convertView.findViewById(R.id.com_creategiftpackageitem_needNum);
			viewHolder.ReduceNum = (Button)convertView.findViewById(R.id.com_creategiftpackageitem_ReduceNum);
			viewHolder.AddNum = (Button)convertView.findViewById(R.id.com_creategiftpackageitem_AddNum);
			viewHolder.childPrice = (TextView) convertView.findViewById(R.id.com_creategiftpackageitem_goldprice);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// every row is filled in, so a recycled view shows and changes only its current item
		if (itemLists.size() != 0) {
			if (!TextUtils.isEmpty(cartItemVo.getImage())) {
				// The URL is Constant.SERVER_IP plus the image path, and a failed load sets the
				// logo as the view's background.
				ImageLoader.getInstance().displayImage(Constant.SERVER_IP + itemLists.get(position).getImage(), viewHolder.goldImg, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						if (view != null) {
							view.setBackgroundResource(R.drawable.logo);
						}

					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});
			} else {
				// The earlier item's image and any load still pending for it are cleared.
				ImageLoader.getInstance().cancelDisplayTask(viewHolder.goldImg);
				viewHolder.goldImg.setImageDrawable(null);
			}
			
			if (!TextUtils.isEmpty(cartItemVo.getTitle())) {
				viewHolder.goldname.setText(cartItemVo.getTitle());
			} else {
				viewHolder.goldname.setText("");
			}
			// The quantity is shown as stored, with no prefix.
			if (!TextUtils.isEmpty(cartItemVo.getQuantity())) {
				viewHolder.childNeednum.setText(cartItemVo.getQuantity());
			} else {
				viewHolder.childNeednum.setText("");
			}
			if (!TextUtils.isEmpty(cartItemVo.getProductPrice())) {
				final double price = Double.valueOf(cartItemVo.getProductPrice());
				// Shows one decimal in the default locale, so "12.34" appears as "12.3", while
				// getAllMoney uses the full value.
				viewHolder.childPrice.setText(String.format("%.1f", price));
			} else {
				viewHolder.childPrice.setText("");
			}
			
			viewHolder.ReduceNum.setId(position);
			viewHolder.AddNum.setId(position);
			// The listeners are replaced on every bind, so a recycled row's buttons edit only the
			// item it shows now.
			viewHolder.ReduceNum.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The quantity must parse as an int, or Integer.valueOf throws.
					int temp = Integer.valueOf(cartItemVo.getQuantity());
					// The count stops at zero: "3" becomes "2", and "0" stays "0".
					if(temp>0){
						temp--;
					}
					cartItemVo.setQuantity(String.valueOf(temp));
					// Redraws the visible rows, so this row shows the new count.
					notifyDataSetChanged();
				}
			});
			
			viewHolder.AddNum.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int temp = Integer.valueOf(cartItemVo.getQuantity());
					// The count grows with no upper limit, so "3" becomes "4".
					temp++;
					cartItemVo.setQuantity(String.valueOf(temp));
					notifyDataSetChanged();
				}
			});
		}
		return convertView;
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
	
	class ViewHolder {
		ImageView goldImg;
		TextView goldname; 
		LinearLayout evaluate;
		TextView childNeednum;
		Button ReduceNum;
		Button AddNum;
		TextView childPrice;
	}
	/**
	 * Returns the sum of price times quantity over all items. For example, ("2.5", "3") and ("10",
	 * "1") give 7.5 + 10 = 17.5, and an empty list gives 0.
	 */
	public double getAllMoney(){
		double total = 0;
		
		for (int i = 0; i < itemLists.size(); i++) {
			// Every item needs a numeric price and quantity here, because an empty string makes
			// Double.valueOf or Integer.valueOf throw.
			double price = Double.valueOf(itemLists.get(i).getProductPrice());
			double amount = price * Integer.valueOf(itemLists.get(i).getQuantity());
			total = total+amount;
		}
		return total;
	}
	/**
	 * Returns the adapter's own list rather than a copy, so the caller sees quantities changed by
	 * the buttons, and changes it makes show after notifyDataSetChanged.
	 */
	public ArrayList<CartItemVo> getOrderList() {
		return itemLists;
	}

}
