/*
 * Binds RaidersCollectData_item beans to list rows, loading each image with Picasso from
 * Constant.SERVER_IP plus the trimmed image path and showing the item's collect count. The collect
 * icon is set to the same "on" drawable for every row. Tapping a row's image opens DetailsActivity
 * with that item's id as the "id" extra. Rows are recycled through a ViewHolder kept as the view's
 * tag.
 */
package com.dralavan.adapter;

import android.content.Context;
import com.community.constants.Constant;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralavan.activity.DetailsActivity;
import com.dralavan.bean.RaidersCollectData_item;
import com.quanorio.wifimap.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RaidersCollectAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	private List<RaidersCollectData_item> listMsgs;
	private Context context;
	private int type;
	public RaidersCollectAdapter(Context context,List<RaidersCollectData_item> listes) {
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
		// With an empty list getCount returns zero, so this guard mainly covers a null list
		// reference.
		if(listMsgs!=null &&listMsgs.size()>0){
			RaidersCollectData_item raidersBean_item=listMsgs.get(position);
			// Picasso targets the holder's ImageView, so a recycled row's earlier load is replaced
			// by this one.
			Picasso.with(context).load(Constant.SERVER_IP+raidersBean_item.getImage().trim()).into(holder.imagBg);
			if(!TextUtils.isEmpty(raidersBean_item.getCollect())){
				holder.count.setText(raidersBean_item.getCollect());
			}
				// The icon does not depend on the item, so every row shows the same state.
				holder.collect.setBackgroundResource(R.drawable.argee_on);
			// The item is read from the list at click time using the captured position, not the
			// bean bound above.
			holder.imagBg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, DetailsActivity.class);
					intent.putExtra("id", listMsgs.get(position).getId());
					context.startActivity(intent);
					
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
	
}
