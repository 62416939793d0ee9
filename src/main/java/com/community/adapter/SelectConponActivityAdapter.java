/*
 * Lists Card_shop_productVos products as cells with a cover picture, name, price, shop name and
 * sales count, and opens GoodsInfomationAct for a product when its picture is tapped. The
 * constructor hands the adapter to the shared HttpVolley instance as its response listener, so
 * Volley responses delivered there arrive at onSuccess and onFailure; getView itself sends no
 * request. setMsglist swaps the backing list, and getCount treats a null list as empty.
 */
package com.community.adapter;

import android.annotation.SuppressLint;
import com.community.constants.Constant;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dralavan.activity.GoodsInfomationAct;
import com.dralavan.bean.Card_shop_productVos;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanorio.wifimap.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SelectConponActivityAdapter extends BaseAdapter implements VolleyResponseListener {

    private List<Card_shop_productVos> msglist;
    private LayoutInflater inflater;
    private Context context;
    private int temp;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Handler handler;

    public SelectConponActivityAdapter(Context context, List<Card_shop_productVos> list) {
        this.msglist = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Registers this adapter on the shared HttpVolley instance, so responses it delivers to
        // its listener reach onSuccess and onFailure below.
        HttpVolley.getIntance().setVolleyResponseListener(this);
    }

    public int getCount() {
        return msglist != null ? msglist.size() : 0;
    }

    public Object getItem(int position) {
        return msglist.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHorder viewHorder = null;
        if (convertView == null) {
            viewHorder = new ViewHorder();
            convertView = inflater.inflate(R.layout.fashiongift_item, null);
            viewHorder.conponImg = (ImageView) convertView
                    .findViewById(R.id.com_fashiongiftitem_img);
            viewHorder.goldname = (TextView) convertView.findViewById(R.id.com_fashiongiftitem_goldsName);
            viewHorder.storeName = (TextView) convertView.findViewById(R.id.com_fashiongiftitem_storeName);
            viewHorder.goldPrice = (TextView) convertView.findViewById(R.id.com_fashiongiftitem_goldPrice);
            viewHorder.payPerson = (TextView) convertView.findViewById(R.id.com_fashiongiftitem_payNumPerson);
            viewHorder.ckLove = (CheckBox) convertView.findViewById(R.id.com_fashiongiftitem_cklove);
            convertView.setTag(viewHorder);
        } else {
            viewHorder = (ViewHorder) convertView.getTag();
        }

        if (msglist != null) {
            // Declared final so the click listener below can capture this row's product.
            final Card_shop_productVos vouchersVosBean = msglist.get(position);
//            商家封面
            if(vouchersVosBean.getShowImage() != null){
                // The show image is used when present, otherwise the plain image; either value is
                // appended to Constant.SERVER_IP to form the URL Picasso loads.
                Picasso.with(context).load(Constant.SERVER_IP + vouchersVosBean.getShowImage())
                        .into(viewHorder.conponImg);
            }else {
                Picasso.with(context).load(Constant.SERVER_IP + vouchersVosBean.getImage())
                        .into(viewHorder.conponImg);
            }

//            初始化控件
            if(!TextUtils.isEmpty(vouchersVosBean.getName())){
                viewHorder.goldname.setText(vouchersVosBean.getName());
            }
            // An empty or null price prints 0; otherwise the string is parsed and shown with one
            // decimal, so 12 becomes 12.0 and 9.99 becomes 10.0. A price that is not a number
            // makes Double.valueOf throw NumberFormatException.
            if(TextUtils.isEmpty(vouchersVosBean.getPrice())){
                viewHorder.goldPrice.setText("0");
            }else {
                double price = Double.valueOf(vouchersVosBean.getPrice());
                viewHorder.goldPrice.setText(String.format("%.1f", price));
            }
            if(TextUtils.isEmpty(vouchersVosBean.getShopName())){
                viewHorder.storeName.setText("暂无商家");
            }else {
                viewHorder.storeName.setText(vouchersVosBean.getShopName());
            }
            // The favourite checkbox is hidden on every row.
            viewHorder.ckLove.setVisibility(View.INVISIBLE);
           // Sales text gets the suffix 人已付款 (people have paid), for example 15人已付款, with 0 when
           // sales is empty.
           if( TextUtils.isEmpty(vouchersVosBean.getSales()))
           {
               viewHorder.payPerson.setText("0人已付款");
           }else {
               viewHorder.payPerson.setText(vouchersVosBean.getSales() + "人已付款");
           }

            viewHorder.conponImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsInfomationAct.class);
                    // The product id and merchant id travel as extras under the keys
                    // vouchersVosBean and merchant.
                    intent.putExtra("vouchersVosBean",vouchersVosBean.getId());
                    intent.putExtra("merchant",vouchersVosBean.getMerchantId());
                    context.startActivity(intent);

                }
            });

        }
        return convertView;
    }

    public List<Card_shop_productVos> getMsglist() {
        return msglist;
    }

    /**
     * Only replaces the reference; rows show the new data after notifyDataSetChanged or when
     * getView next runs.
     */
    public void setMsglist(List<Card_shop_productVos> msglist) {
        this.msglist = msglist;
    }

    class ViewHorder {
        ImageView conponImg;
        TextView goldname;
        TextView storeName;
        TextView goldPrice;
        TextView payPerson;//已售
        CheckBox ckLove;
    }

    @Override
    public void onSuccess(ResponseObject object) {
        // Only prints the response object to standard output.
        System.out.println("lisx===更新的状态===" + object.getObject());
    }

    @Override
    public void onFailure(VolleyError volleyError) {
        // Any Volley failure shows the 收藏失败 (saving as favourite failed) toast.
        ToastUtils.makeTextShort(this.context,"收藏失败");

    }

}
