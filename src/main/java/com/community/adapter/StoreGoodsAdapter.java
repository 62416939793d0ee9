/*
 * Shows dish groups, where each row is an inner list of StoreDataMsg and displays up to three of
 * its dishes side by side under a fixed 特价 heading. getView first clears the three name and price
 * slots, then walks the group and fills one slot per index, giving each filled slot the bt1
 * background. getItem returns a whole group rather than a single dish.
 */
package com.community.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.community.bean.StoreDataMsg;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanorio.wifimap.R;

import java.util.ArrayList;

/**
 * 展示的菜品列表adapter
 */
public class StoreGoodsAdapter extends BaseAdapter {

    private ArrayList<ArrayList<StoreDataMsg>> list;
    private LayoutInflater inflater;
    private Context context;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Image options: logo shows while loading, for an empty URI and on failure, and images are
     * cached in memory and on disc as RGB_565; built once per adapter.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.logo)
            .showImageForEmptyUri(R.drawable.logo)
            .showImageOnFail(R.drawable.logo).cacheInMemory()
            .cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();

    public StoreGoodsAdapter(Context context,
                             ArrayList<ArrayList<StoreDataMsg>> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // list must be non-null, since size is called on it directly; each outer entry counts as
        // one row.
        return list.size() != 0 ? list.size() : 0;
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHorder viewHorder = null;
        // New rows inflate hotel_menu_item and cache their eleven views in a tag; recycled rows
        // reuse them.
        if (convertView == null) {
            viewHorder = new ViewHorder();
            convertView = inflater.inflate(R.layout.hotel_menu_item, null);
            viewHorder.dishesType = (TextView) convertView
                    .findViewById(R.id.com_storefirstPageritem_speciality);
            viewHorder.dishesOneImg = (ImageView) convertView
                    .findViewById(R.id.com_dishesitem_oneImg);
            viewHorder.dishesOneNme = (TextView) convertView
                    .findViewById(R.id.com_dishesitem_oneName);
            viewHorder.dishesOnePrice = (TextView) convertView
                    .findViewById(R.id.com_dishesitem_onePrice);
            viewHorder.dishesTwoImg = (ImageView) convertView
                    .findViewById(R.id.com_dishesitem_twoImg);
            viewHorder.dishesTowName = (TextView) convertView
                    .findViewById(R.id.com_dishesitem_twoName);
            viewHorder.dishesTwoPrice = (TextView) convertView
                    .findViewById(R.id.com_dishesitem_Tworice);
            viewHorder.dishesThreeImg = (ImageView) convertView
                    .findViewById(R.id.com_dishesitem_threeImg);
            viewHorder.dishesThreeName = (TextView) convertView
                    .findViewById(R.id.com_dishesitem_threeName);
            viewHorder.dishesthreePrice = (TextView) convertView
                    .findViewById(R.id.com_dishesitem_threerice);
            viewHorder.dishesNext = (ImageView) convertView
                    .findViewById(R.id.text_item_rb);
            convertView.setTag(viewHorder);

        } else {
            viewHorder = (ViewHorder) convertView.getTag();
        }

        if (list != null) {

            // The heading is the same literal on every row, whatever the group holds.
            viewHorder.dishesType.setText("特价");
            ArrayList<StoreDataMsg> myList = list.get(position);
            // Slots are filled by index; a slot past the group's dishes is left blank. Entries past
            // index 2 are never displayed.
            viewHorder.dishesOneNme.setText("");
            viewHorder.dishesOnePrice.setText("");
            viewHorder.dishesTowName.setText("");
            viewHorder.dishesTwoPrice.setText("");
            viewHorder.dishesThreeName.setText("");
            viewHorder.dishesthreePrice.setText("");
            // For a group of two dishes, i runs 0 and 1: slots one and two get name and price, and
            // slot three keeps the empty text set just above.
            for (int i = 0; i < myList.size(); i++) {
                if (i == 0) {
                    viewHorder.dishesOneImg
                            .setBackgroundResource(R.drawable.bt1);
                    viewHorder.dishesOneNme.setText(myList.get(i).getName());
                    viewHorder.dishesOnePrice
                            .setText(myList.get(i).getPrice() + "");
                } else if (i == 1) {
                    viewHorder.dishesTwoImg
                            .setBackgroundResource(R.drawable.bt1);
                    viewHorder.dishesTowName.setText(myList.get(i).getName());
                    viewHorder.dishesTwoPrice
                            .setText(myList.get(i).getPrice() + "");
                } else if (i == 2) {
                    viewHorder.dishesThreeImg
                            .setBackgroundResource(R.drawable.bt1);
                    // list.get(position).get(2) is the same element as myList.get(i) when i is 2.
                    viewHorder.dishesThreeName.setText(list.get(position).get(2)
                            .getName());
                    viewHorder.dishesthreePrice
                            .setText(list.get(position).get(2).getPrice() + "");
                }
            }
            return convertView;
        }else {

            return convertView;
        }

    }

    class ViewHorder {
        TextView dishesType,//栏目名称
                dishesOneNme,//菜1名称
                dishesOnePrice,//菜1价钱
                dishesTowName,//菜2名称
                dishesTwoPrice,//菜2价钱
                dishesThreeName,
                dishesthreePrice;
        ImageView dishesNext;//下一步

        ImageView dishesOneImg,//菜列表
                dishesTwoImg,//菜b列表
                dishesThreeImg;
    }
}
