/*
 * Shows order entries, one row per ConponmMsgBean, each inflating a row layout with many fields.
 * getView reads each bean's store name as an order-type value and uses it only to show or hide the
 * quantity-and-price row and to pick the share button's label; the other holder views are looked
 * up but not written here. An image loader, display options and a handler are held as fields
 * alongside the list.
 */
package com.community.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.community.bean.ConponmMsgBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanorio.wifimap.R;

import java.util.ArrayList;

/**
 * 订单列表adapter
 */
public class MyOrderItemAdapter extends BaseAdapter {

    private ArrayList<ConponmMsgBean> msglist;
    private LayoutInflater inflater;
    private Context context;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Handler handler;
    /**
     * Display options for the image loader: gift_column shows while loading, for an empty URI and
     * on failure, and loaded images are cached in memory and on disc as RGB_565 bitmaps, which
     * take two bytes per pixel instead of four.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.gift_column)
            .showImageForEmptyUri(R.drawable.gift_column)
            .showImageOnFail(R.drawable.gift_column).cacheInMemory()
            .cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();

    public MyOrderItemAdapter(Context context, ArrayList<ConponmMsgBean> list, Handler handler) {
        this.msglist = list;
        this.context = context;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // msglist must be non-null here, because size is called before any check; an empty list
        // gives 0 rows.
        return msglist.size() != 0 ? msglist.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return msglist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHorder viewHorder = null;
        // Inflating without a parent and caching every found view in the tag lets a recycled row
        // skip the fourteen findViewById calls below.
        if (convertView == null) {
            viewHorder = new ViewHorder();
            convertView = inflater.inflate(R.layout.myorder_itemoff, null);
            viewHorder.actionType = (TextView) convertView.findViewById(R.id.com_orderitemoff_action);
            viewHorder.merchantName = (TextView) convertView.findViewById(R.id.com_orderitemoff_merchant);
            viewHorder.shopImg = (ImageView) convertView.findViewById(R.id.com_orderitemoff_shopImg);
            viewHorder.orderName = (TextView) convertView.findViewById(R.id.com_orderitemoff_orderMoneyName);
            viewHorder.orderContent = (TextView) convertView.findViewById(R.id.com_orderitemoff_orderMoney);
            viewHorder.numPrice = (LinearLayout) convertView.findViewById(R.id.com_orderitemoff_orderFoodnumMoney);
            viewHorder.shopPrice = (TextView) convertView.findViewById(R.id.com_orderitemoff_numMoney);
            viewHorder.ArriveTime = (TextView) convertView.findViewById(R.id.com_orderitemoff_ArriveTime);
            viewHorder.ArriveTimeDetails = (TextView) convertView.findViewById(R.id.com_orderitemoff_details);
            viewHorder.ArriveState = (LinearLayout) convertView.findViewById(R.id.com_orderitemoff_ArriveOff);
            viewHorder.deletitem = (LinearLayout) convertView.findViewById(R.id.com_orderitemoff_delet);
            viewHorder.tellFriends = (LinearLayout) convertView.findViewById(R.id.com_orderitemoff_tellFriends);
            viewHorder.tellFriendsText = (TextView) convertView.findViewById(R.id.com_orderitemoff_tellFriendscharge);
            viewHorder.recordMerchants = (LinearLayout) convertView.findViewById(R.id.com_orderitemoff_RecordFriends);
            convertView.setTag(viewHorder);
        } else {
            viewHorder = (ViewHorder) convertView.getTag();
        }
        if (msglist != null) {
            // orderType must be non-null, because equals is called on it directly; a null store
            // name throws NullPointerException.
            String orderType = msglist.get(position).getStoreName();
            // A seat booking ("订座") hides the quantity and price row. A meal reservation ("预约订餐")
            // shows it. A dish order ("菜品") hides it and relabels the share button "查看状态", which
            // reads "分享" on every other row. Any other value leaves the price row as it was.
            viewHorder.tellFriendsText.setText("分享");
            if(orderType.equals("订座")){
                viewHorder.numPrice.setVisibility(View.GONE);
            }else if(orderType.equals("预约订餐")){
                viewHorder.numPrice.setVisibility(View.VISIBLE);
            }else if (orderType.equals("菜品")){
                viewHorder.numPrice.setVisibility(View.GONE);
                viewHorder.tellFriendsText.setText("查看状态");
            }


        }
        return convertView;
    }

    class ViewHorder {
        TextView actionType;
        TextView merchantName;
        ImageView shopImg;
        TextView orderName;
        TextView orderContent;
        LinearLayout numPrice;
        TextView shopPrice;
        TextView ArriveTime;
        TextView ArriveTimeDetails;
        LinearLayout ArriveState;
        LinearLayout deletitem;
        LinearLayout tellFriends;
        LinearLayout recordMerchants;
        TextView tellFriendsText;

    }


}
