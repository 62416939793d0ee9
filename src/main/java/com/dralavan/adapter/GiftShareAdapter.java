/*
 * Binds a list of GiftShareList beans to rows of a ListView, showing each item's title, stock and
 * two-decimal price, and loading its image from Constant.SERVER_IP plus the item's image path
 * through the shared Universal Image Loader instance. A row view is inflated only when the list
 * passes no recycled view; its child views are then cached in a ViewHolder stored as the row's
 * tag, so later calls only rebind data. The adapter keeps the caller's list reference, so
 * getCount, getItem and getView always read that same list. This adapter is also the click
 * listener for the three action text views in every row.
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
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.quanorio.wifimap.R;

import java.util.List;

/**
 * 赠送过的，我分享的adapter
 *
 */
public class GiftShareAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * The caller's list is held by reference. Positions handed to getItem and getView index
     * straight into it.
     */
    List<GiftShareList> list;
    private Context context;
    private LayoutInflater inflater;
    ImageLoader imageLoader;
    private DisplayImageOptions options;

    public GiftShareAdapter(Context context,
                              List<GiftShareList> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        // Options shared by every row: the logo shows while loading, for an empty URI and on
        // failure. Bitmaps are cached in memory and on disc, decoded at power-of-two sample sizes
        // and kept as ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.logo)
                .showImageForEmptyUri(R.drawable.logo)
                .showImageOnFail(R.drawable.logo).cacheInMemory().cacheOnDisc()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer()).build();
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
        // The id is just the position, so it names a different item once the list is reordered.
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the layout root's own layout params are not
            // applied to the row.
            convertView = inflater.inflate(R.layout.cerpublicfragment_item,
                    null);
            viewHolder.image_fpublic_item = (ImageView) convertView
                    .findViewById(R.id.image_fpublic_item);
            viewHolder.tv_fpublic_name = (TextView) convertView
                    .findViewById(R.id.tv_fpublic_name);
            viewHolder.tv_fpublic_type = (TextView) convertView
                    .findViewById(R.id.tv_fpublic_type);
            viewHolder.tv_fpublic_null = (TextView) convertView
                    .findViewById(R.id.tv_fpublic_null);
            viewHolder.tv_fpublic_count = (TextView) convertView
                    .findViewById(R.id.tv_fpublic_count);
            viewHolder.tv_fpublic_money = (TextView) convertView
                    .findViewById(R.id.tv_fpublic_money);
            viewHolder.tv_fpublic_give = (TextView) convertView
                    .findViewById(R.id.tv_fpublic_give);
            viewHolder.tv_fpublic_sale = (TextView) convertView
                    .findViewById(R.id.tv_fpublic_sale);
            viewHolder.tv_fpublic_xiajia = (TextView) convertView
                    .findViewById(R.id.tv_fpublic_xiajia);
            // These views get the same setup in every row, so it runs only on first inflation and
            // recycled rows keep it.
            viewHolder.tv_fpublic_give.setVisibility(View.GONE);
            // 加入礼包
            viewHolder.tv_fpublic_sale.setText("加入礼包");
            viewHolder.tv_fpublic_xiajia.setText("撤销");
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each text field is set in both branches, so a recycled row never keeps the text of the
        // item it showed before.
        GiftShareList bean = list.get(position);
        if (!TextUtils.isEmpty(bean.getTitle())) {
            viewHolder.tv_fpublic_name.setText(bean.getTitle());
        } else {
            viewHolder.tv_fpublic_name.setText("");
        }
        if (!TextUtils.isEmpty(bean.getStock())) {
            viewHolder.tv_fpublic_count.setText(bean.getStock().trim());
        } else {
            viewHolder.tv_fpublic_count.setText("");
        }
        if (!TextUtils.isEmpty(bean.getPrice())) {
            // A price of "12.5" shows as "12.50". A non-numeric string throws
            // NumberFormatException out of getView. The format uses the default locale, so the
            // decimal separator may differ.
            double price = Double.valueOf(bean.getPrice());
            viewHolder.tv_fpublic_money.setText(String.format("%.2f", price));
        } else {
            viewHolder.tv_fpublic_money.setText("");
        }
        // 设置图片
        imageLoader.displayImage(Constant.SERVER_IP + bean.getImage(),
                viewHolder.image_fpublic_item, options);
        // The listener is set again on every bind. It is the same adapter instance each time, so
        // clicks are told apart only by view id.
        viewHolder.tv_fpublic_give.setOnClickListener(this);
        viewHolder.tv_fpublic_sale.setOnClickListener(this);
        viewHolder.tv_fpublic_xiajia.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Child view references are looked up once per inflated row and reused through the row's tag.
     */
    class ViewHolder {
        ImageView image_fpublic_item;
        TextView tv_fpublic_name;
        TextView tv_fpublic_type;
        TextView tv_fpublic_null;
        TextView tv_fpublic_count;
        TextView tv_fpublic_money;
        TextView tv_fpublic_give;
        TextView tv_fpublic_xiajia;
        TextView tv_fpublic_sale;
    }

}
