/*
 * Fills each list row with a gift voucher's image, title, price and remaining count, and sets what
 * tapping the row's recovery area does based on that count. getView reuses inflated rows through a
 * ViewHolder stored as the view tag, then loads the image through the shared ImageLoader with
 * display options built once in the constructor. The remaining count is stock minus allocated
 * stock. A positive remainder opens GiftRecycling with the tapped item passed as a serializable
 * extra; otherwise a toast reports that the voucher is out of stock.
 */
package com.dralavan.adapter;

import android.content.Context;
import com.community.constants.Constant;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralavan.activity.GiftRecycling;
import com.dralavan.bean.GiftCollectList;
import com.community.util.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.List;

public class VomeRecoverAdapter extends BaseAdapter{
	  private List<GiftCollectList> list=new ArrayList<GiftCollectList>();
	  private Context context;
	  private ImageLoader imageLoader; 
	  private LayoutInflater inflater;
	  private DisplayImageOptions options;
	  
	public VomeRecoverAdapter(Context context,  List<GiftCollectList> list) {
		this.context=context;
		// The adapter keeps the caller's list reference rather than a copy, so changes the caller
		// makes to that list show up here once the list view is redrawn.
		this.list=list;
		inflater = LayoutInflater.from(context);
	 	// Options give the logo for the loading stub, an empty URI and a failed load, cache in
	 	// memory and on disk, and downsample by powers of two.
	 	imageLoader = ImageLoader.getInstance();  // 创建一个ImageLoader对象加载url网络图片
			//灵活显示图片
			options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.logo)  //imageLoader对象显示网络图片的同时可以设置显示图片
				.showImageForEmptyUri(R.drawable.logo)
				.showImageOnFail(R.drawable.logo)
				.cacheInMemory()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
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
		// The position doubles as the id, so an id follows the index, not the voucher.
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView ==null){//复用
			viewHolder =new ViewHolder();
			// Inflated with a null parent, so the row root gets no layout params from a parent at
			// this point.
			convertView=inflater.inflate(R.layout.vome_recover_item, null);
			viewHolder.mImageView=(ImageView) convertView.findViewById(R.id.vome_recover_image);
			viewHolder.vome_recover_name=(TextView) convertView.findViewById(R.id.vome_recover_name);
			viewHolder.vome_recovercount=(TextView) convertView.findViewById(R.id.vome_recovercount);
			viewHolder.vome_recovermoney=(TextView) convertView.findViewById(R.id.vome_recovermoney);
			viewHolder.mRecovery=(RelativeLayout) convertView.findViewById(R.id.rela_recover_jy);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		//解析数据填充布局
		GiftCollectList bean =list.get(position);
		if (!TextUtils.isEmpty(bean.getImage())) {
			// Image paths are relative and get the server address prefixed, e.g. SERVER_IP +
			// "/img/a.png".
			imageLoader.displayImage(Constant.SERVER_IP+bean.getImage(), viewHolder.mImageView, options);
		}else {
			// A reused row drops a load still pending and shows the logo, as the options do for an
			// empty path.
			imageLoader.cancelDisplayTask(viewHolder.mImageView);
			viewHolder.mImageView.setImageResource(R.drawable.logo);
		}
		if (!TextUtils.isEmpty(bean.getTitle())) {
			viewHolder.vome_recover_name.setText(bean.getTitle());
		}else {
			viewHolder.vome_recover_name.setText("");
		}
		if (!TextUtils.isEmpty(bean.getCostPrice())) {
			// A price string such as "12.5" is shown as "￥12.50"; a non-numeric string makes
			// Double.valueOf throw from getView.
			double costPrice = Double.valueOf(bean.getCostPrice());
			viewHolder.vome_recovermoney.setText("￥"+String.format("%.2f", costPrice));
		}else {
			viewHolder.vome_recovermoney.setText("");
		}
		if (!TextUtils.isEmpty(bean.getStock())) {
			int stock =Integer.valueOf(bean.getStock());
			int allocatedStock = Integer.valueOf(bean.getAllocatedStock());
			// Example: stock "10" and allocated "3" give 7, shown as "x7"; stock "3" and allocated
			// "5" give -2, shown as "0" with the out-of-stock toast.
			int remaining=stock-allocatedStock;
			if (remaining<=0) {
				viewHolder.vome_recovercount.setText("0");
				// The listener is replaced on every bind because a recycled row may still hold the
				// previous item's handler.
				viewHolder.mRecovery.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ToastUtils.makeTextLong(context, "库存缺货，请选择其他礼券赠送");
					}
				});
			}else if(remaining>0) {
				viewHolder.vome_recovercount.setText("x"+String.valueOf(stock-allocatedStock));
				viewHolder.mRecovery.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent =new Intent();
						Bundle bundle =new Bundle();
						// The final position captured by the listener is looked up in the list
						// only when the row is tapped.
						bundle.putSerializable("bean", list.get(position));
						intent.putExtras(bundle);
						intent.setClass(context, GiftRecycling.class);
						context.startActivity(intent);
					}
				});
			}
		}else {
			viewHolder.vome_recovercount.setText("");
			// With empty stock the row takes no click, and a reused row drops the earlier item's.
			viewHolder.mRecovery.setOnClickListener(null);
		}
		return convertView;
	}
	class ViewHolder{
		private ImageView mImageView;//礼品图片
		private TextView vome_recover_name;
		private TextView vome_recovercount;//可回收礼券的数量
		private TextView vome_recovermoney;//可回收礼券的价值
		private RelativeLayout mRecovery;//开始回收
	}
	
	
}
