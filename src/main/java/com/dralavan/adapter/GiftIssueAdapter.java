/*
 * Lists contact entries, each showing a name, a group and a mobile number next to a check box, and
 * gathers the checked ones. Selection is stored in each GiftIssueData's check flag, not in the
 * views. The box writes the flag when toggled, setectAll writes it for a whole list, and
 * getSelectAll reads it back. Because rows are recycled, getView first sets the box from the flag
 * with the listener detached, then attaches a new listener bound to the current item.
 */
package com.dralavan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dralavan.bean.GiftIssueData;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.List;

public class GiftIssueAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;

    /**
     * The list is held by reference, so flags set through this adapter are visible in the caller's
     * objects.
     */
    List<GiftIssueData> contactList;

    public GiftIssueAdapter(Context context, List<GiftIssueData> contactList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.contactList = contactList;
    }

    @Override
    public int getCount() {
        return contactList.size();
    }

    @Override
    public Object getItem(int position) {
        return contactList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Sets the flag on each item of the given list, then refreshes so the visible boxes follow.
     * Visible rows change only when the list passed in is the one this adapter holds or shares its
     * items.
     */
    public void setectAll(List<GiftIssueData> list, boolean isChecked) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(isChecked);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.giftissue_layout_item, null);
            viewHolder.checkbox_giftissue = (CheckBox) convertView.findViewById(R.id.checkbox_giftissue);
            viewHolder.giftissue_item_fz = (TextView) convertView.findViewById(R.id.giftissue_item_fz);
            viewHolder.giftissue_item_order = (TextView) convertView.findViewById(R.id.giftissue_item_order);
            viewHolder.giftissue_item_name = (TextView) convertView.findViewById(R.id.giftissue_item_name);
            viewHolder.giftissue_item_phone = (TextView) convertView.findViewById(R.id.giftissue_item_phone);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The bean is final so that the check listener created below can capture it and write to
        // this exact item.
        final GiftIssueData bean = contactList.get(position);

        if (!TextUtils.isEmpty(bean.getName())) {
            viewHolder.giftissue_item_name.setText(bean.getName());
        } else {
            viewHolder.giftissue_item_name.setText("");
        }
        // The group text fills both the fz and the order labels.
        if (!TextUtils.isEmpty(bean.getGroup())) {
            viewHolder.giftissue_item_fz.setText(bean.getGroup());
            viewHolder.giftissue_item_order.setText(bean.getGroup());
        } else {
            viewHolder.giftissue_item_fz.setText("");
            viewHolder.giftissue_item_order.setText("");
        }
        if (!TextUtils.isEmpty(bean.getMobile())) {
            viewHolder.giftissue_item_phone.setText(bean.getMobile());
        } else {
            viewHolder.giftissue_item_phone.setText("");
        }

        // detach the listener of a recycled row so it does not write into the previous item
        viewHolder.checkbox_giftissue.setOnCheckedChangeListener(null);
        // The box takes the stored flag while no listener is attached, so this change made in code
        // writes nothing back.
        if (bean.isCheck()) {
            viewHolder.checkbox_giftissue.setChecked(true);
        } else {
            viewHolder.checkbox_giftissue.setChecked(false);
        }

        // The new listener captures this row's bean, so a toggle writes only to the item now
        // shown. The println prints a trace of each toggle to the console.
        viewHolder.checkbox_giftissue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                System.out.println("adapter====选中单个====" + isChecked);
                bean.setCheck(isChecked);
            }
        });
        return convertView;
    }

    /**
     * Returns a new list of the checked items in list order. It is empty, not null, when nothing
     * is checked.
     */
    public List<GiftIssueData> getSelectAll() {
        List<GiftIssueData> listTemp = new ArrayList<GiftIssueData>();
        for (GiftIssueData listbean : contactList) {
            if (listbean.isCheck()) {
                listTemp.add(listbean);
            }
        }
        return listTemp;
    }

    class ViewHolder {
        CheckBox checkbox_giftissue;
        TextView giftissue_item_fz, giftissue_item_order, giftissue_item_name, giftissue_item_phone;
    }
}
