/*
 * Shows item titles, each with a check box, and returns the items that are selected. Selection is
 * kept in each GiftCollectList's selector flag. getView copies the flag into the recycled box and
 * writes it back on toggle, and getSelectAll gathers the flagged items.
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

import com.dralavan.bean.GiftCollectList;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.List;

public class GiftIssuePopwindAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * The constructor replaces this empty list with its argument, so the adapter works on the
     * caller's list.
     */
    private List<GiftCollectList> list = new ArrayList<>();

    public GiftIssuePopwindAdapter(Context context, List<GiftCollectList> listitem) {
        this.context = context;
        this.list = listitem;
        this.inflater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The bean is read before the view is prepared so that the listener below can capture it.
        final GiftCollectList bean = list.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.giftissue_popwind_item, null);
            viewHolder.gift_popw_checkbox = (CheckBox) convertView.findViewById(R.id.gift_popw_checkbox);
            viewHolder.tv_giftissuepop = (TextView) convertView.findViewById(R.id.tv_giftissuepop);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The box shows the item's own selection, set with the old listener off; the listener is
        // replaced on every bind, so a recycled box writes to the item now shown at this position.
        viewHolder.gift_popw_checkbox.setOnCheckedChangeListener(null);
        viewHolder.gift_popw_checkbox.setChecked(bean.isSelector());
        viewHolder.gift_popw_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                bean.setSelector(ischecked);
            }
        });

        // An empty or null title clears the text, so a recycled row does not keep the previous
        // title.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            viewHolder.tv_giftissuepop.setText(bean.getTitle());
        } else {
            viewHolder.tv_giftissuepop.setText("");
        }
        return convertView;
    }

    /**
     * Builds a new ArrayList of the selected items in list order. It is empty, not null, when
     * nothing is selected.
     */
    public ArrayList<GiftCollectList> getSelectAll() {
        ArrayList<GiftCollectList> listTemp = new ArrayList<>();
        for (GiftCollectList listbean : list) {
            if (listbean.isSelector()) {
                listTemp.add(listbean);
            }
        }
        return listTemp;
    }

    class ViewHolder {
        CheckBox gift_popw_checkbox;
        TextView tv_giftissuepop;
    }
}
