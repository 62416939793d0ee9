/*
 * Shows gift voucher entries in a list view and lets the user accept or reject one through a
 * confirmation popup that posts to the server. Tapping a row's accept or reject area records that
 * item's id in receivedVouchers and opens a popup. Its confirm button registers this adapter as
 * the HttpVolley listener and posts receivedMembers, receivedVouchers and token, tagged with the
 * action. onSuccess tells the two replies apart by that tag, parses the body into a BaseBean and
 * closes the matching popup only when the code is "200". receivedVouchers and the popup fields are
 * shared, so each new popup replaces the previous values.
 */
package com.dralavan.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.bean.BaseBean;
import com.dralavan.bean.GiftShareList;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class VomeGetSendsAdapter extends BaseAdapter implements VolleyResponseListener{
	private LayoutInflater inflater;
	List<GiftShareList> list = new ArrayList<GiftShareList>();
	private ImageLoader mImageLoader;
	private DisplayImageOptions options;
	private Context context;
	/**
	 * Token and member id are read from Constant once, when the adapter is created, so later
	 * changes to Constant are not seen by this instance.
	 */
	private String token = Constant.token;
	private String receivedMembers = String.valueOf(Constant.id);
	/**
	 * Set from the tapped row when a popup opens and read when its confirm button is pressed;
	 * accept and reject share this field.
	 */
	private String receivedVouchers;
	/**
	 * Each popup field holds the most recently opened window, which is the one onSuccess
	 * dismisses.
	 */
	private PopupWindow getVome;
	private PopupWindow rejectVome;
	private Button getvomeSure;
	private Button getvomeCancle;
	private Button rejectvomeSure;
	private Button rejectvomeCancle;
	DisplayMetrics dm;
	   int mScreenWidth;

	public VomeGetSendsAdapter(Context context,List<GiftShareList> list){
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
		mImageLoader = ImageLoader.getInstance();
		// Images that are loading, missing or fail to load show the logo; loaded images are cached
		// in memory and on disc and decoded at a power-of-two sample size.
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
		
		dm = new DisplayMetrics(); 
		
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm); 
        mScreenWidth = dm.widthPixels; 
		
	}
		@Override
		public int getCount() {
			// Needs a non-null list; the constructor argument replaces the initial empty list.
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
			ViewHolder viewHolder;
			// Inflates the row only when no view is given to recycle and keeps its child views in
			// the tag; title, stock and price are set on every bind, with "" for empty values, so
			// recycled rows keep no old text.
			if(convertView == null){
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.vome_getsends_item,null);
				viewHolder.v_last_time = (TextView) convertView.findViewById(R.id.v_last_time);
				viewHolder.v_last_people = (TextView) convertView.findViewById(R.id.v_last_people);
				viewHolder.vome_getsends_image = (ImageView) convertView.findViewById(R.id.vome_getsends_image);
			    viewHolder.vome_getsends_name = (TextView) convertView.findViewById(R.id.vome_getsends_name);
				viewHolder.vome_getvomecount = (TextView) convertView.findViewById(R.id.vome_getvomecount);
				viewHolder.vome_getsensmoney = (TextView) convertView.findViewById(R.id.vome_getsensmoney);
				viewHolder.rela_get_vome = (RelativeLayout) convertView.findViewById(R.id.rela_get_vome);
				viewHolder.rela_sends_vome = (RelativeLayout) convertView.findViewById(R.id.rela_sends_vome);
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
			// The URL is SERVER_IP followed by the item's image path; a failed load falls back to
			// the logo through options.
			mImageLoader.displayImage(Constant.SERVER_IP+bean.getImage(), viewHolder.vome_getsends_image, options);
			
			viewHolder.v_last_time.setText("2016.1.12");
			viewHolder.v_last_people.setText("xiaoming");
			
			//领取代金券
			viewHolder.rela_get_vome.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// position is final, so each listener opens the popup for the row it was bound
					// to.
					showGetVome(v,position);
				}
			});
			//拒绝代金券
			viewHolder.rela_sends_vome.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showRejectVome(v,position);
				}
			});
			return convertView;
		}
		private void showGetVome(View v, int position) {
			// Storing the id here lets the confirm listener, which runs later, send the right
			// voucher; tapping row 2 sends list.get(2).getId().
			receivedVouchers = list.get(position).getId();
			View conview = inflater.inflate(R.layout.vome_getreject_popwind, null);
			// A focusable popup 50 pixels narrower than the screen, e.g. 1030 wide on a 1080-pixel
			// display.
			getVome = new PopupWindow(conview,mScreenWidth-50,ViewGroup.LayoutParams.WRAP_CONTENT,true);
			// On older Android releases a PopupWindow closes on an outside touch or the back key
			// only when it has a background, hence the empty drawable.
			getVome.setBackgroundDrawable(new BitmapDrawable());
			getVome.setOutsideTouchable(true);
			getVome.setFocusable(true);
			// Centred in the window of the clicked area's parent view, with no offset.
			getVome.showAtLocation(((View)v.getParent()),Gravity.CENTER, 0,0);
			getvomeSure = (Button) conview.findViewById(R.id.pop_vomeget_ensure);
			getvomeCancle = (Button) conview.findViewById(R.id.pop_vomeget_cancle);
			//确认领取代金券
			getvomeSure.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("receivedMembers", receivedMembers);
					map.put("receivedVouchers", receivedVouchers);
					map.put("token", token);
					// The popup stays open until a success reply arrives.
					HttpVolley.getIntance().setVolleyResponseListener(VomeGetSendsAdapter.this);
					HttpVolley.getIntance().requestStringPost(UrlUtils.postAcceptVome(), map, Constant.URLTag.VomeGetSendsAdapter_getvome, 0);
				}
			});
			//取消领取
			getvomeCancle.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// Closes the popup without a request; receivedVouchers keeps its value until
					// the next popup opens.
					getVome.dismiss();
				}
			});
			
		}
		//拒绝领取代金券
		private void showRejectVome(View v,int position) {
			// Same flow as showGetVome with the reject layout; it overwrites receivedVouchers too,
			// so the last opened popup decides which voucher is sent.
			receivedVouchers = list.get(position).getId();
			View conview = inflater.inflate(R.layout.vome_reject_popwind, null);
			rejectVome = new PopupWindow(conview,mScreenWidth-50,ViewGroup.LayoutParams.WRAP_CONTENT,true);
			rejectVome.setBackgroundDrawable(new BitmapDrawable());
			rejectVome.setOutsideTouchable(true);
			rejectVome.setFocusable(true);
			rejectVome.showAtLocation(((View)v.getParent()),Gravity.CENTER, 0,0);
			rejectvomeSure = (Button) conview.findViewById(R.id.pop_vomereject_ensure);
			rejectvomeCancle = (Button) conview.findViewById(R.id.pop_vomereject_cancle);
			//确认拒绝代金券
			rejectvomeSure.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("receivedMembers", receivedMembers);
					map.put("receivedVouchers", receivedVouchers);
					map.put("token", token);
					HttpVolley.getIntance().setVolleyResponseListener(VomeGetSendsAdapter.this);
					// Tagged as a reject request so onSuccess handles the reply in its second
					// branch.
					HttpVolley.getIntance().requestStringPost(UrlUtils.postRejectVome(), map, Constant.URLTag.VomeGetSendsAdapter_rejectvome, 0);
				}
			});
			
			//取消拒绝代金券
			rejectvomeCancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					rejectVome.dismiss();
				}
			});
			
		}
		class ViewHolder{
			private TextView v_last_time;
			private TextView v_last_people;
			private ImageView vome_getsends_image;
			private TextView vome_getsends_name;
			private TextView vome_getvomecount;
			private TextView vome_getsensmoney;
			private RelativeLayout rela_get_vome;
			private RelativeLayout rela_sends_vome;
		}
		//领取代金券和拒绝代金券的请求结果
		@Override
		public void onSuccess(ResponseObject object) {
			//领取结果
			BaseBean base;
			// The tag picks the branch; the reply is turned into a string and parsed as a
			// BaseBean, code "200" closes the accept popup, and any other code shows the server's
			// message and leaves it open.
			if(Constant.URLTag.VomeGetSendsAdapter_getvome==object.getTag()){
					String json = String.valueOf(object.getObject());
					base = JSON.parseObject(json,BaseBean.class);
					if (base.getCode().equals("200")) {
						ToastUtils.makeTextLong(context, "接收成功");
						getVome.dismiss();
					} else {
						ToastUtils.makeTextLong(context, base.getMsg());
					}
			}
			//拒绝结果
			if(Constant.URLTag.VomeGetSendsAdapter_rejectvome==object.getTag()){
				// Rejections are handled the same way: code "200" closes the reject popup,
				// otherwise the server message is shown.
				String json = String.valueOf(object.getObject());
				base = JSON.parseObject(json,BaseBean.class);
			if (base.getCode().equals("200")) {
					ToastUtils.makeTextLong(context, "提交成功");
					rejectVome.dismiss();
					} else {
					ToastUtils.makeTextLong(context, base.getMsg());
					}
			}
		}
		@Override
		public void onFailure(VolleyError volleyError) {

		}
	}
