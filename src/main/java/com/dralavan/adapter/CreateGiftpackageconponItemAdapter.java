/*
 * Shows GiftCollectList coupons in the same row layout as the cart adapter, each with an image, a
 * title, a count and a two-decimal price. The count lives in each coupon's Cuunt string, which
 * getView sets to "1" when it is empty. The minus button lowers the count to no less than zero,
 * and the plus button raises it only while it stays within stock minus allocated stock.
 * getAllMoney and getOrderList read the same coupon objects, so they see these edits.
 */
package com.dralavan.adapter;

import android.annotation.SuppressLint;
import com.community.constants.Constant;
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

import com.dralavan.bean.GiftCollectList;
import com.community.util.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanorio.wifimap.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CreateGiftpackageconponItemAdapter extends BaseAdapter {
	private ArrayList<GiftCollectList> itemLists;
	private LayoutInflater inflater;
	ImageLoader imageLoader;
	private Context context;
	private Handler handler;
	private DisplayImageOptions options;
	private static Boolean ft = true;
	public CreateGiftpackageconponItemAdapter(Handler handler,Context context,ArrayList<GiftCollectList> itemLists) {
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
		// The coupon is read before the holder so the click listeners capture it, and position
		// must be within itemLists.
		final GiftCollectList coupon = itemLists.get(position);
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
		if (!TextUtils.isEmpty(coupon.getImage())) {
			// The URL is Constant.SERVER_IP plus the image path.
			ImageLoader.getInstance().displayImage(Constant.SERVER_IP + itemLists.get(position).getImage(), viewHolder.goldImg);
		} 
		
		if (!TextUtils.isEmpty(coupon.getTitle())) {
			viewHolder.goldname.setText(coupon.getTitle());
		}
		
		// a missing count defaults to one
		if (TextUtils.isEmpty(coupon.getCuunt())) {
			// The default is written into the coupon itself, so getAllMoney and getOrderList also
			// see "1" for any row already shown.
			coupon.setCuunt("1");
		}
		viewHolder.childNeednum.setText(coupon.getCuunt());

			
		if (!TextUtils.isEmpty(coupon.getPrice())) {
			// The price must parse as a double; "8" shows as "8.00".
			viewHolder.childPrice.setText(dformat(Double.valueOf(coupon.getPrice())));
		}
		
		
		viewHolder.ReduceNum.setId(position);
		viewHolder.AddNum.setId(position);
		// The listeners are replaced on every bind, so a recycled row's buttons change only the
		// coupon it shows now.
		viewHolder.ReduceNum.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int temp = Integer.valueOf(coupon.getCuunt().toString());

				// The count stops at zero: "2" becomes "1", and "0" stays "0".
				if(temp>0){
					temp--;
				}
				coupon.setCuunt(String.valueOf(temp));
				notifyDataSetChanged();
			}
		});
		
		viewHolder.AddNum.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				int temp = Integer.valueOf(coupon.getCuunt());
				temp++;
				// the count may not exceed the stock still available
				if (!TextUtils.isEmpty(coupon.getStock())&& !TextUtils.isEmpty(coupon.getAllocatedStock())) {
					// Both stock strings must parse as ints, and with stock "10" and allocated
					// "4", available is 6.
					int available = (Integer.parseInt(coupon.getStock())-Integer.parseInt(coupon.getAllocatedStock()));
					// From a count of 5 the tap gives 6, which is kept. From a count of 6 it gives
					// 7, which is over 6, so a toast shows and the count is left unchanged. If
					// either stock field is empty, the tap changes nothing.
					if (temp<=available) {
						coupon.setCuunt(String.valueOf(temp));
						notifyDataSetChanged();
					}else {
						ToastUtils.makeTextShort(context, "不能超过库存数量");
					}
				}
				
			}
		});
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
	 * Sums price times count over all coupons; for example, ("3", "2") and ("1.5", "4") give 6 + 6
	 * = 12. Each price and count must parse, so a coupon whose empty count was never defaulted by
	 * getView makes this throw.
	 */
	public double getAllMoney(){
		double total = 0;
		
		for (int i = 0; i < itemLists.size(); i++) {
			double price = Double.valueOf(itemLists.get(i).getPrice());
			double amount = price * Integer.valueOf(itemLists.get(i).getCuunt());
			total = total+amount;
		}
		return total;
	}
	/**
	 * Returns the adapter's own list rather than a copy, with the counts as edited.
	 */
	public ArrayList<GiftCollectList> getOrderList() {
		return itemLists;
	}
	/**
	 * Uses two decimals, at least one integer digit and no grouping, so 8 gives "8.00" and 0.5
	 * gives "0.50".
	 */
	public String dformat(Double db) {
	     DecimalFormat df = new DecimalFormat("######0.00");
	     return df.format(db);
	}
	 
}
