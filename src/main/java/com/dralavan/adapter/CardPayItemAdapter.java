/*
 * Lists cart items on the payment page by reusing the cart row layout with its selection and count
 * controls hidden. getView fills each row from a CartItemVo: the server image, title, quantity
 * with an x prefix and the product price to one decimal. The list passed in is held as is, not
 * copied.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralavan.bean.CartItemVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanorio.wifimap.R;

import java.util.List;

@SuppressWarnings("deprecation")
public class CardPayItemAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater;
	private DisplayImageOptions options;//商品显示图片
	
	private List<CartItemVo> itemLists;
	ImageLoader imageLoader;//显示图片的类	
	

	/**
	 * cartItemVos is held directly and must not be null, because getCount calls size() on it.
	 */
	public CardPayItemAdapter( Context context,List<CartItemVo> cartItemVos)
	{
		super();
		this.context = context;
		this.itemLists=cartItemVos;
		this.inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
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
		final CartItemVo cartItemVo=itemLists.get(position);
		ViewHolder viewHolder;
		if (convertView==null) {
			viewHolder=new ViewHolder();
			// Only newly inflated rows hide the reduce and add buttons; recycled rows come from
			// this adapter and already have them gone.
			convertView=inflater.inflate(R.layout.giftpackage_titleitem_ciontext, null);
			viewHolder.checkBox=(CheckBox) convertView.findViewById(R.id.com_giftpackageitemcontext_ckbox);
			viewHolder.childImg=(ImageView) convertView.findViewById(R.id.com_giftpackageitemcontext_img);
			viewHolder.childGoldname=(TextView) convertView.findViewById(R.id.com_giftpackageitemcontext_goldName);
			viewHolder.childEvaluate=(LinearLayout) convertView.findViewById(R.id.com_giftpackageitemcontext_evaluate);
			viewHolder.childNeednum=(TextView) convertView.findViewById(R.id.com_giftpackageitemcontext_needNum);
			viewHolder.childPrice=(TextView) convertView.findViewById(R.id.com_giftpackageitemcontext_goldprice);
			// the cart row's count buttons have no use on the payment page
			convertView.findViewById(R.id.com_giftpackageitemcontext_reduce).setVisibility(View.GONE);
			convertView.findViewById(R.id.com_giftpackageitemcontext_add).setVisibility(View.GONE);
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		if (cartItemVo != null) {
			// INVISIBLE rather than GONE keeps the check box's space, so the row keeps the layout
			// of a cart row.
			viewHolder.checkBox.setVisibility(View.INVISIBLE);
			// The server address is put in front of the item's image path before loading.
			ImageLoader.getInstance().displayImage(Constant.SERVER_IP+cartItemVo.getImage(), viewHolder.childImg);
			System.out.println("lisx====="+"获取的支付的缩略图====="+(Constant.SERVER_IP+cartItemVo.getImage()));
			viewHolder.childGoldname.setText(cartItemVo.getTitle());			
			// A quantity of 2 shows as "x2".
			viewHolder.childNeednum.setText("x"+cartItemVo.getQuantity());		
			if (!TextUtils.isEmpty(cartItemVo.getProductPrice())) {
				// The price string must be numeric or Double.valueOf throws. String.format uses
				// the default locale, so the decimal mark can vary: 25 shows as "25.0" and 9.99 as
				// "10.0" after rounding.
				double  price=Double.valueOf(cartItemVo.getProductPrice());
				viewHolder.childPrice.setText(String.format("%.1f", price));//现价
			}
		}
		return convertView;
	}
	/*************礼品等级列表 *************/
	class ViewHolder
	{
		
		CheckBox checkBox; //商品的选择勾
		ImageView childImg;//礼品Gold商品图片
		TextView childGoldname;//商品的名字和兑换的信息
		LinearLayout childEvaluate;//商品的评价
		TextView childNeednum;//商品需要的兑换豆
		TextView childPrice;//商品需要的价格
		
	}	

}
