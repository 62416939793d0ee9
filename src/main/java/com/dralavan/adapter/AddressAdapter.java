package com.dralavan.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralavan.bean.StrategyBeanD;
import com.quanorio.wifimap.R;

import java.util.List;

/**
 * Address list with at most one checked row. checkedId holds the id of the checked CheckBox, or
 * -1 for none.
 */
public class AddressAdapter extends BaseAdapter {
	private Context context;
	private List<StrategyBeanD> tome;
	private LayoutInflater mInflater;
	private int checkedId = -1;

	public AddressAdapter(Context context, List<StrategyBeanD> tome) {
		this.context = context;
		this.tome = tome;
		this.mInflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return tome.size();
	}

	@Override
	public Object getItem(int position) {
		return tome.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.address_item, null);		
			holder.Sname = (TextView) convertView.findViewById(R.id.Sname);
			holder.Modify_linear = (LinearLayout) convertView.findViewById(R.id.Modify_linear);
			holder.Sphone = (TextView) convertView.findViewById(R.id.Sphone);
			holder.Saddress = (TextView) convertView.findViewById(R.id.Saddress);
			holder.Quan = (CheckBox) convertView.findViewById(R.id.XZquan);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The id and the checked state are bound on every call, so a recycled row takes the
		// position it shows now, as its TextViews below do.
		holder.Quan.setId(position);
		// The previous listener is taken off first, so that showing the stored state unchecks
		// nothing; only a tap does.
		holder.Quan.setOnCheckedChangeListener(null);
		if (position == checkedId) {
			holder.Quan.setChecked(true);
		} else {
			holder.Quan.setChecked(false);
		}
		holder.Quan
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// Checking a box unchecks the previous one, which is looked up by id
						// in the whole activity: the row's TextViews carry the same id but come
						// after its check box. Unchecking changes nothing, so checkedId keeps the
						// last id.
						if (isChecked) {
							if (checkedId != -1) {
								CheckBox previousBox = (CheckBox) ((Activity) context).findViewById(checkedId);
								if (previousBox != null)
									previousBox.setChecked(false);
							}
							checkedId = buttonView.getId();
							System.out.println("fy+++++++88888888+++++++==" + checkedId);
						}
					}
				});
		System.out.println("fy+++++++88888888+++++++==" + checkedId);

		// Row text is bound on every call, for recycled rows as well.
		if (tome != null && tome.size() > 0) {
			StrategyBeanD strategyBeanD = tome.get(position);
			holder.Sname.setText(strategyBeanD.getConsignee());
			holder.Sname.setId(position);
			holder.Sphone.setText(strategyBeanD.getPhone());
			holder.Sphone.setId(position);
			// Area name and address are joined with no separator.
			holder.Saddress.setText(strategyBeanD.getAreaName()+strategyBeanD.getAddress());
			holder.Saddress.setId(position);

		}
		return convertView;
	}

	class ViewHolder {
		private TextView Sname, Sphone, Saddress;
		private CheckBox Quan;
		private LinearLayout Modify_linear;
	}

}
