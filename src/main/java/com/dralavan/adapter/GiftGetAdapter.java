/*
 * Displays a list of shared gift items using the same row layout as the collection list, with its
 * own set of fields. Each getView fills the row from the GiftShareList at that position: the
 * title, the stock with an "x" prefix, the price with a "￥" prefix, and an image loaded from the
 * server. All four action labels report their clicks to this adapter's own onClick.
 */
package com.dralavan.adapter;

import android.content.Context;
import com.community.constants.Constant;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralavan.bean.GiftShareList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanorio.wifimap.R;

import java.util.List;

public class GiftGetAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private Context context;
    /**
     * The caller's list is held by reference; getCount and getView read it live.
     */
    private List<GiftShareList> Giftshare;
    ImageLoader imageLoader;
    private DisplayImageOptions options;

    public GiftGetAdapter(Context context, List<GiftShareList> GiftList) {
        this.context = context;
        this.Giftshare = GiftList;
        this.inflater = LayoutInflater.from(context);

        imageLoader = ImageLoader.getInstance();
        // The shared ImageLoader and options show the logo while loading, for an empty URI and on
        // failure, and decode with RGB_565 to use half the memory of ARGB_8888.
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.logo).showImageForEmptyUri(R.drawable.logo).showImageOnFail(R.drawable.logo).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        return Giftshare.size();
    }

    @Override
    public Object getItem(int position) {
        return Giftshare.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow positions rather than items.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // The layout is inflated and its views looked up only when no recycled row is given.
        // Otherwise the ViewHolder comes back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.cersrokefragment_item, null);
            viewHolder.image_cersroke = (ImageView) convertView.findViewById(R.id.image_cersroke_item);  //图片

            viewHolder.tv_cersroke_name = (TextView) convertView.findViewById(R.id.tv_cersroke_name);       //名称
            viewHolder.tv_cersroke_type = (TextView) convertView.findViewById(R.id.tv_cersroke_type);   //类型
            viewHolder.tv_cersroke_null = (TextView) convertView.findViewById(R.id.tv_cersroke_null);
            viewHolder.tv_cersroke_count = (TextView) convertView.findViewById(R.id.tv_cersroke_count); //数量
            viewHolder.tv_cersroke_money = (TextView) convertView.findViewById(R.id.tv_cersroke_money);  //金额

            viewHolder.tv_cersroke_one = (TextView) convertView.findViewById(R.id.tv_cersroke_one);
            viewHolder.tv_cersroke_two = (TextView) convertView.findViewById(R.id.tv_cersroke_two);
            viewHolder.tv_cersroke_three = (TextView) convertView.findViewById(R.id.tv_cersroke_three);
            viewHolder.tv_cersroke_foure = (TextView) convertView.findViewById(R.id.tv_cersroke_foure);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final GiftShareList bean = Giftshare.get(position);

        if (!TextUtils.isEmpty(bean.getTitle())) {
            viewHolder.tv_cersroke_name.setText(bean.getTitle());
        } else {
            viewHolder.tv_cersroke_name.setText("");
        }
        if (!TextUtils.isEmpty(bean.getStock())) {
            // Stock is trimmed and then prefixed, so " 3 " shows as "x3".
            viewHolder.tv_cersroke_count.setText("x" + bean.getStock().trim());
        } else {
            viewHolder.tv_cersroke_count.setText("");
        }
        if (!TextUtils.isEmpty(bean.getPrice())) {
            // The price must parse as a number and is shown with two decimals after the yen sign,
            // so "9.9" shows as "￥9.90".
            double price = Double.valueOf(bean.getPrice());
            viewHolder.tv_cersroke_money.setText("￥" + String.format("%.2f", price));
        } else {
            viewHolder.tv_cersroke_money.setText("");
        }
        // An image is requested on every bind from SERVER_IP plus the item's path. The options
        // fall back to the logo while loading, for an empty URI and on failure.
        imageLoader.displayImage(Constant.SERVER_IP + bean.getImage(), viewHolder.image_cersroke, options);


        // The listeners are set again on every bind. One adapter instance handles all four labels,
        // so onClick can only tell them apart by view id.
        viewHolder.tv_cersroke_one.setOnClickListener(this);
        viewHolder.tv_cersroke_two.setOnClickListener(this);
        viewHolder.tv_cersroke_three.setOnClickListener(this);
        viewHolder.tv_cersroke_foure.setOnClickListener(this);

        return convertView;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    class ViewHolder {
        ImageView image_cersroke;
        TextView tv_cersroke_name, tv_cersroke_type, tv_cersroke_null, tv_cersroke_count, tv_cersroke_money;
        TextView tv_cersroke_one, tv_cersroke_two, tv_cersroke_three, tv_cersroke_foure;
    }
}
