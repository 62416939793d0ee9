/*
 * Binds RaidersBean_item_biao beans to list rows with image, collect count and a collect icon
 * chosen from each item's isCollect flag. Tapping the image opens DetailsActivity with the item's
 * id. Tapping the collect area posts a toggle request through the HttpVolley singleton, after
 * first registering this adapter as its response listener so the reply returns here. onSuccess
 * reads the new state and count from the JSON reply, writes them into the list item found by the
 * position sent with the request, and calls notifyDataSetChanged so getView redraws the icon and
 * count.
 */
package com.dralavan.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dralavan.activity.DetailsActivity;
import com.dralavan.bean.RaidersBean_item_biao;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.UrlUtils;
import com.quanorio.wifimap.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RaidersDetailAdapter extends BaseAdapter implements VolleyResponseListener{
	private LayoutInflater mInflater;
	private List<RaidersBean_item_biao> listMsgs;
	private Context context;
	private int type;
	public RaidersDetailAdapter(Context context,List<RaidersBean_item_biao> listes) {
		mInflater = LayoutInflater.from(context);
		listMsgs=listes;
		this.context=context;
	}
	
	public int getCount() {
		return listMsgs.size();
	}
	
	public Object getItem(int position) {
		return listMsgs.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			
			convertView = mInflater.inflate(R.layout.radirs_listview_item,null);
			holder.count=(TextView) convertView.findViewById(R.id.com_number);
			holder.imagBg=(ImageView) convertView.findViewById(R.id.com_datu);
			holder.collect=(ImageView) convertView.findViewById(R.id.com_collection);
			holder.collectlayout=(LinearLayout) convertView.findViewById(R.id.com_collection_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		if(listMsgs!=null &&listMsgs.size()>0){
			RaidersBean_item_biao raidersBean_item=listMsgs.get(position);
			Picasso.with(context).load(Constant.SERVER_IP+raidersBean_item.getImage().trim()).into(holder.imagBg);
			if(!TextUtils.isEmpty(raidersBean_item.getCollect())){
				holder.count.setText(raidersBean_item.getCollect());
			}
			// Prints each bound item's id to standard output on every getView call.
			System.out.println("lisx===="+"请求收藏的返回的数据1111===="+raidersBean_item.getId());
			// Normalises the flag while choosing the icon: "1" stays "1" and shows argee_on, any
			// other non-empty value becomes "0" and shows argee_off. An empty flag leaves both the
			// item and the icon as they were.
			if(!TextUtils.isEmpty(raidersBean_item.getIsCollect())){
				String isCollect= raidersBean_item.getIsCollect();
				if("1".equals(isCollect)){
					holder.collect.setBackgroundResource(R.drawable.argee_on);
					raidersBean_item.setIsCollect("1");
				}else{
					holder.collect.setBackgroundResource(R.drawable.argee_off);
					raidersBean_item.setIsCollect("0");
				}
			}
			// The listener is replaced on every bind. It reads the item's id from the list when
			// tapped.
			holder.imagBg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, DetailsActivity.class);
					intent.putExtra("id", listMsgs.get(position).getId());
					context.startActivity(intent);
					
				}
			});
			//下边就是点击攻略详情里面的收藏的事情了
			holder.collectlayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//请求服务器切换收藏状态
					HttpVolley.getIntance().setVolleyResponseListener(RaidersDetailAdapter.this);
								// The form sends the item id, the member id and the token, plus
								// the state being requested. An item flagged "1" sends isCollect
								// "false", and any other flag sends "true", so each tap asks for
								// the opposite of the current state.
								Map<String, String> map = new HashMap<String, String>();
								map.put("id",listMsgs.get(position).getId());
								map.put("member",String .valueOf(Constant.id));
								map.put("token",String.valueOf(Constant.token));
								if("1".equals(listMsgs.get(position).getIsCollect())){
									map.put("isCollect",String.valueOf(false));
								}else{
									map.put("isCollect",String.valueOf(true));
								}
								// The position travels as the request type and is read back in
								// onSuccess to find the item. If the list changes in between, it may
								// index a different item.
								HttpVolley.getIntance().requestStringPost(UrlUtils.raidersCollect(), map , Constant.URLTag.RaidersDetailAdapter_request,position); 
				}
			});
		}
		
		return convertView;
	}
	
	class ViewHolder {
		private TextView count;
		private ImageView imagBg,collect;
		private LinearLayout collectlayout;
	}

	@Override
	public void onSuccess(ResponseObject responseObject) {
		// Only responses carrying this adapter's request tag are handled. Others pass through
		// untouched.
		if(Constant.URLTag.RaidersDetailAdapter_request==responseObject.getTag()){
			String json = String.valueOf(responseObject.getObject());
			try {
				JSONObject jsonObject = new JSONObject(json);
			    // The reply is expected as {"data": {"collect": ..., "count": ...}}. The "data"
			    // value is re-parsed from its string form. A missing key throws JSONException,
			    // which is printed, and the item is left unchanged.
			    String str_data = jsonObject.getString("data");
			    JSONObject obj = new JSONObject(str_data);
			    String collected = obj.getString("collect");
			    String collectCount=obj.getString("count");
			    // Only the exact string "true" marks the item collected ("1"). Any other value
			    // stores "0".
			    if(collected.equals("true")){
			    	listMsgs.get(responseObject.getRequestType()).setIsCollect("1");
			    }else{
			    	listMsgs.get(responseObject.getRequestType()).setIsCollect("0");
			    }
			    listMsgs.get(responseObject.getRequestType()).setCollect(collectCount);
			   // Redraws the rows so getView maps the updated flag to the icon and shows the new
			   // count.
			   notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		
	}

	@Override
	public void onFailure(VolleyError volleyError) {
		// On failure only a toast is shown. The item's flag and count keep their previous values.
		Toast.makeText(context, "请求失败", 1000).show();
		
	}
	
}
