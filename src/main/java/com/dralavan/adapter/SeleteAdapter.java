/*
 * Binds a list of voucher beans to list view rows, each showing an image, name, price, shop name
 * and paid count, and opens a goods detail screen when the image is tapped. The constructor stores
 * the list and registers this adapter as the listener on HttpVolley.getIntance(), so replies
 * delivered to that listener arrive in onSuccess and onFailure. getView reuses row views through a
 * ViewHorder kept in each view's tag, so child views are looked up once per inflated row.
 * setMsglist can swap the whole list.
 */
package com.dralavan.adapter;

import android.annotation.SuppressLint;
import com.community.constants.Constant;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dralavan.activity.GoodsInfomationAct;
import com.dralavan.bean.VouchersVosBean;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanorio.wifimap.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SeleteAdapter extends BaseAdapter implements VolleyResponseListener{
	private LayoutInflater inflater;
	private List<VouchersVosBean> msglist;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;
    private int temp;
    
    public SeleteAdapter(Context context, List<VouchersVosBean> vouchers) {
		super();
		// Keeps the given list by reference without copying, so later changes to it show once the
		// list view refreshes.
		this.msglist = vouchers;
		this.context = context;
		inflater = LayoutInflater.from(context);
		HttpVolley.getIntance().setVolleyResponseListener(SeleteAdapter.this);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view shows nothing instead of failing.
		return msglist!=null?msglist.size():0;
	}

	@Override
	public Object getItem(int position) {
		return msglist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	private Handler handler;
	@SuppressLint("NewApi") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// When convertView is null the layout is inflated, its child views are found and cached in
		// a new ViewHorder set as the tag; otherwise the cached holder is read back from the
		// recycled view's tag.
		ViewHorder viewHorder;
		if(null == convertView){
			viewHorder = new ViewHorder();
			convertView = inflater.inflate(R.layout.fashiongift_item,null);
			viewHorder.conponImg = (ImageView) convertView.findViewById(R.id.com_fashiongiftitem_img);
			viewHorder.goldname = (TextView) convertView.findViewById(R.id.com_fashiongiftitem_goldsName);
			viewHorder.storeName = (TextView) convertView.findViewById(R.id.com_fashiongiftitem_storeName);
			viewHorder.goldPrice = (TextView) convertView.findViewById(R.id.com_fashiongiftitem_goldPrice);
			viewHorder.payPerson = (TextView) convertView.findViewById(R.id.com_fashiongiftitem_payNumPerson);
			viewHorder.ckLove = (CheckBox) convertView.findViewById(R.id.com_fashiongiftitem_cklove);
			convertView.setTag(viewHorder);
		}else{
			viewHorder = (ViewHorder) convertView.getTag();
		}
		if(null != msglist){
			final VouchersVosBean vouchersVosBean = msglist.get(position);
			if(vouchersVosBean.getShowImage()!=null){
				Picasso.with(context).load(Constant.SERVER_IP+vouchersVosBean.getShowImage()).into(viewHorder.conponImg);
			}else{
				Picasso.with(context).load(Constant.SERVER_IP+vouchersVosBean.getShowImage()).into(viewHorder.conponImg);
			}
			if(!TextUtils.isEmpty(vouchersVosBean.getName())){
				viewHorder.goldname.setText(vouchersVosBean.getName());
			}
			// An empty price shows "0"; otherwise the string is parsed and shown with one decimal,
			// e.g. "12.34" gives "12.3" and "7" gives "7.0", and non-numeric text throws
			// NumberFormatException.
			if(TextUtils.isEmpty(vouchersVosBean.getPrice())){
				viewHorder.goldPrice.setText("0");
			}else{
				double price = Double.valueOf(vouchersVosBean.getPrice());
				viewHorder.goldPrice.setText(String.format("%.1f",price));
			}
			if(TextUtils.isEmpty(vouchersVosBean.getShopName())){
				viewHorder.storeName.setText("暂无商家");
			}else{
				viewHorder.storeName.setText(vouchersVosBean.getShopName());
			}
			// INVISIBLE hides the check box but keeps its space in the row layout, unlike GONE.
			viewHorder.ckLove.setVisibility(View.INVISIBLE);
			// An empty sales value shows a count of 0 before the paid suffix; sales "15" shows as
			// "15人已付款".
			if (TextUtils.isEmpty(vouchersVosBean.getSales())) {
				viewHorder.payPerson.setText("0"+"人已付款");
			} else {
				viewHorder.payPerson.setText(vouchersVosBean.getSales()+"人已付款");
			}
			// The listener captures this position's bean and is set again on every bind, so a
			// recycled row opens the item it currently shows; only the bean's id is passed, under
			// the extra key "vouchersVosBean".
			viewHorder.conponImg.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,GoodsInfomationAct.class);
				intent.putExtra("vouchersVosBean", vouchersVosBean.getId());
		        context.startActivity(intent);
					
			} 
			});
		}
		return convertView;
	}
	
	class ViewHorder {
		ImageView conponImg;
		TextView  goldname;
		TextView  goldPrice;
		TextView  storeName;
		TextView payPerson;
		CheckBox ckLove;
	}

	public List<VouchersVosBean> getMsglist() {
		return msglist;
	}

	/**
	 * Only the reference is replaced; the list view shows the new data after notifyDataSetChanged
	 * is called.
	 */
	public void setMsglist(List<VouchersVosBean> msglist) {
		this.msglist = msglist;
	}

	@Override
	public void onSuccess(ResponseObject object) {
		System.out.println("tester===更新的状态==="+object.getObject());
		object.getTag();
	}
	@Override
	public void onFailure(VolleyError volleyError) {
		// Every failed request delivered to this adapter shows the same short failure toast.
		ToastUtils.makeTextShort(context,"收藏失败");
	}
	

}
