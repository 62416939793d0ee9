/*
 * Feeds a category list shown as a left-hand column, one text row per string in queryCategoryList.
 * The activity calls setSelectItem with the chosen index, and getView paints that row white and
 * every other row with the bg_diesh_left color, so the two are linked only through the positions
 * field.
 */
package com.community.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanorio.wifimap.R;

import java.util.ArrayList;

@SuppressLint("NewApi")  
public class MessageActivityLeftAdapter extends BaseAdapter {   
    /**
     * Index of the highlighted row; it starts at 0, so the first category is marked before any
     * selection is made.
     */
    private int positions = 0;
    private ArrayList<String> queryCategoryList;  //左侧分类的数据
    private LayoutInflater inflater;

    private Activity activity;

    public MessageActivityLeftAdapter(Activity activity, ArrayList<String> queryCategoryList) {
        this.activity = activity;
        this.queryCategoryList = queryCategoryList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {

        return queryCategoryList.size();
    }

    @Override
    public Object getItem(int position) {

        return queryCategoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row inflates the layout and caches its TextView in a tag, and a recycled row
        // reads that holder back, so both branches leave viewHolder set.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.dishes_left_item, null);
            viewHolder.cograyname = (TextView) convertView
                    .findViewById(R.id.left_item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TextView txt = viewHolder.cograyname;
        // Both branches set a color because a recycled row keeps its last background; with
        // positions 2, row 2 turns white and rows 0, 1 and 3 get bg_diesh_left.
        if (position == positions) {
            txt.setBackgroundColor(activity.getResources()
                    .getColor(R.color.white));
        } else {
            txt.setBackgroundColor(activity.getResources().getColor(
                    R.color.bg_diesh_left));


    }
        
        if (!queryCategoryList.isEmpty()) {


            viewHolder.cograyname.setText(queryCategoryList.get(position));
        } else {
            viewHolder.cograyname.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        private TextView cograyname;
    }

    /**
     * Only stores the index; the highlight moves when the list next calls getView, for example
     * after notifyDataSetChanged.
     */
    public void setSelectItem(int i) {
        this.positions = i;
    }

}
