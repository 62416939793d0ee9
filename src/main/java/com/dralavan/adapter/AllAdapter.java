/*
 * Shows the user's vouchers as list rows, each with a server thumbnail, name, quantity and price.
 * Each row has a use button that opens GiftUseActivity for that voucher and a transfer button that
 * only shows a toast. getView binds a row and writes the row position into the two buttons' view
 * ids, and the click listeners read the voucher back from that id. Thumbnails go through the
 * shared ImageLoader with the logo as placeholder, and AnimateFirstDisplayListener fades an image
 * in only the first time its URI loads.
 */
package com.dralavan.adapter;

import android.content.Context;
import com.community.constants.Constant;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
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
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.quanorio.wifimap.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AllAdapter extends BaseAdapter
{
	
	private Context context;
	
	
	private LayoutInflater inflater;
	
	private OrderResultBean bean;//礼券对象
	private DisplayImageOptions options;//商品显示图片
	private Handler handler;
	protected ImageLoader imgLoader = ImageLoader.getInstance();
	private ImageLoader imageLoader;//显示图片的类	
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	
 /**
  * The caller's own list object is held, so changes the caller makes to it appear once the view is
  * refreshed.
  */
 List<OrderResultBean> itemLists = new ArrayList<OrderResultBean>();
 

	public AllAdapter( FragmentActivity context,  List<OrderResultBean> itemLists)
	{
		super();
		this.context = context;
		this.itemLists = itemLists;
		this.inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		// The logo shows while loading, for an empty URI and on failure; RGB_565 uses half the
		// memory per pixel of ARGB_8888.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.logo)			// 设置图片下载期间显示的图片
		.showImageForEmptyUri(R.drawable.logo)	// 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.logo)	    // 设置图片加载或解码过程中发生错误显示的图片	
		.bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
		.build();
 
	}

	@Override
	public int getCount()
	{
		return itemLists.size();
	}

	@Override
	public Object getItem(int position)
	{
		return itemLists.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewholder;
		if (convertView == null)
		{
			
			viewholder = new ViewHolder();
			convertView = inflater.inflate(R.layout.activity_cardstock_all_item, null);

			viewholder.ig_cersroke=(ImageView)convertView.findViewById(R.id.cardstock_all_touxiang);//等级图片
			viewholder.tv_ce_Winename=(TextView) convertView.findViewById(R.id.cardstock_winename);//礼券名称
			viewholder.tv_ce_type=(TextView) convertView.findViewById(R.id.cardstock_type);//礼券类型
			viewholder.tv_ce_L=(TextView) convertView.findViewById(R.id.cardstock_L);//礼券等
			viewholder.tv_ce_number=(TextView) convertView.findViewById(R.id.cardstock_number);//礼券数量
			viewholder.tv_ce_money=(TextView) convertView.findViewById(R.id.cardstock_money);//礼券售价
			
			viewholder.tv_ce_use=(TextView) convertView.findViewById(R.id.cardstock_use);//立即使用
			viewholder.tv_ce_transfer=(TextView) convertView.findViewById(R.id.cardstock_transfer);//转让
		
			
			
			convertView.setTag(viewholder);
		}
		else
		{
			viewholder = (ViewHolder) convertView.getTag();
		}
		bean = itemLists.get(position);
		if (itemLists.size()!=0) {	
			if (!TextUtils.isEmpty(itemLists.get(position).getThumbnail())) {
				// The server address is put in front of the item's thumbnail path to form the URL.
				imgLoader.displayImage(Constant.SERVER_IP+itemLists.get(position).getThumbnail(),viewholder.ig_cersroke,options,animateFirstListener);//等级图片
			}else
			{
				// The earlier row's image and any load still pending for it are cleared, so the
				// logo shows.
				imgLoader.cancelDisplayTask(viewholder.ig_cersroke);
				viewholder.ig_cersroke.setImageDrawable(null);
				viewholder.ig_cersroke.setBackgroundResource(R.drawable.logo);
			}
			if (!TextUtils.isEmpty(itemLists.get(position).getVouchersName())) {
			    // Name, quantity and price are cleared when empty, so a recycled row keeps no text
			    // of the earlier item.
			    viewholder.tv_ce_Winename.setText(itemLists.get(position).getVouchersName());//礼券名称	
			}else
			{
				viewholder.tv_ce_Winename.setText("");
			}
			
			// Type and grade are always blanked; no field of the voucher fills them.
			viewholder.tv_ce_type.setText("");//礼券类型
			viewholder.tv_ce_L.setText("");//礼券等 写死的礼券等
			if (!TextUtils.isEmpty(itemLists.get(position).getQuantity())) {
				// A quantity of "3" shows as "x3".
				viewholder.tv_ce_number.setText("x"+itemLists.get(position).getQuantity());//礼券数量
			}else
			{
				viewholder.tv_ce_number.setText("");
			}
			if (!TextUtils.isEmpty(itemLists.get(position).getPrice())) {
			// The price string must parse as a number, or Double.valueOf throws; "12.5" becomes
			// "￥12.50" through dformat.
			viewholder.tv_ce_money.setText("￥"+	dformat(Double.valueOf(itemLists.get(position).getPrice())));//礼券售价
			}else
			{
				viewholder.tv_ce_money.setText("");
			}
			// The position is stored as each button's id and refreshed on every bind, so a
			// recycled row points at the item it now shows. The click listeners below read it back
			// with v.getId().
			viewholder.tv_ce_use.setId(position);
		    viewholder.tv_ce_transfer.setId(position);
			
		}
	
		viewholder.tv_ce_use.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context, GiftUseActivity.class);
			 	Bundle bundle=new Bundle();
				// putSerializable takes the voucher itself, so OrderResultBean is Serializable,
				// and GiftUseActivity finds it under "UseConpon".
				bundle.putSerializable("UseConpon", itemLists.get(v.getId()));
				intent.putExtras(bundle);
				intent.putExtra("UseConpon1", "1");
				context.startActivity(intent);
			}
		});
		viewholder.tv_ce_transfer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The toast text ends with the row position taken from the view id.
				Toast.makeText(context, "出售暂无接口"+v.getId(), Toast.LENGTH_SHORT).show();
			}
		});
		return convertView;
	}
		class ViewHolder
	{
		ImageView ig_cersroke;//等级图片
		TextView tv_ce_Winename,tv_ce_type,tv_ce_L,tv_ce_number,tv_ce_money;//礼券名称,类型，等价，数量，售价
		TextView tv_ce_use,tv_ce_transfer;//使用出售
		

	}
		/**转换小数点后两位数*/

		public String dformat(Double db) {
		         // The pattern gives at least one integer digit and exactly two decimals, with
		         // DecimalFormat's default half-even rounding: 0.5 becomes "0.50" and 1234.567
		         // becomes "1234.57".
		         DecimalFormat df = new DecimalFormat("######0.00");
		         return df.format(db);
		     }
		private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

	        /**
	         * Static, so one record of shown URIs serves every AllAdapter for the life of the
	         * process; it grows by one entry per distinct URI.
	         */
	        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

	        @Override
	        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	            if (loadedImage != null) {
	                ImageView imageView = (ImageView) view;
	                boolean firstDisplay = !displayedImages.contains(imageUri);
	                if (firstDisplay) {
	                    // Only a URI's first completed load fades in, over 500 ms; later loads of
	                    // the same image show without the animation.
	                    FadeInBitmapDisplayer.animate(imageView, 500);
	                    displayedImages.add(imageUri);
	                }
	            }
	        }
	    }


}
