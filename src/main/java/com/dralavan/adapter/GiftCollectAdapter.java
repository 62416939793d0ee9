/*
 * Shows a user's collected gift items in a list and lets each row be removed from the collection
 * through a server request. getView fills a recycled row from the GiftCollList at that position,
 * hides every action area except the delete one, and binds that area to a POST carrying the member
 * id, token and the item's vouchersId. The adapter registers itself on the shared HttpVolley
 * instance before each post, so the reply arrives in onSuccess, which matches it by tag, shows a
 * toast and, on success, posts message 104 to the Handler. The adapter does not remove the row
 * itself; the list changes only through its owner.
 */
package com.dralavan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.bean.BaseBean;
import com.dralavan.bean.GiftCollList;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanorio.wifimap.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftCollectAdapter extends BaseAdapter implements View.OnClickListener, VolleyResponseListener {

    private LayoutInflater inflater;
    private Context context;
    private Handler handler;

    private List<GiftCollList> giftCollectList;

    private DisplayImageOptions options;
    private ImageLoader imageLoader;

    /**
     * Both values are copied from Constant once, when the adapter is built, so later changes to
     * Constant are not seen by requests from this adapter.
     */
    private String memberId = String.valueOf(Constant.id);
    private String token = Constant.token;
    /**
     * Holds the id of the item whose delete area was tapped last; each tap overwrites it.
     */
    private String vouchersId;


    /**
     * The list is kept by reference, so changes the caller makes show once notifyDataSetChanged
     * runs. The handler receives message 104 after a successful delete.
     */
    public GiftCollectAdapter(Context context, List<GiftCollList> GiftCollectList, Handler handler) {
        this.context = context;
        this.giftCollectList = GiftCollectList;
        this.inflater = LayoutInflater.from(context);
        this.handler = handler;

        imageLoader = ImageLoader.getInstance();
        // Uses the shared ImageLoader instance. The options show the logo while loading, for an
        // empty URI and on a failed load, and decode with RGB_565, which takes two bytes per pixel
        // instead of four with ARGB_8888.
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.logo).showImageForEmptyUri(R.drawable.logo).showImageOnFail(R.drawable.logo).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        return giftCollectList.size();
    }

    @Override
    public Object getItem(int position) {
        return giftCollectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id stays with a position and not with an item
        // when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Views are looked up only when a row is first inflated. Recycled rows reuse the
        // ViewHolder stored in their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.cersrokefragment_item, null);
            viewHolder.image_cersroke = (ImageView) convertView.findViewById(R.id.image_cersroke_item);  //图片

            viewHolder.tv_cersroke_name = (TextView) convertView.findViewById(R.id.tv_cersroke_name);       //名称
            viewHolder.tv_cersroke_type = (TextView) convertView.findViewById(R.id.tv_cersroke_type);   //类型
            viewHolder.tv_cersroke_null = (TextView) convertView.findViewById(R.id.tv_cersroke_null);
            viewHolder.tv_cersroke_count = (TextView) convertView.findViewById(R.id.tv_cersroke_count); //数量
            viewHolder.tv_cersroke_money = (TextView) convertView.findViewById(R.id.tv_cersroke_money);  //金额

            viewHolder.linearlayout_cersrozero = (RelativeLayout) convertView.findViewById(R.id.linearlayout_cersrozero);
            viewHolder.linearlayout_cersroone = (RelativeLayout) convertView.findViewById(R.id.linearlayout_cersroone);
            viewHolder.linearlayout_cersrotwo = (RelativeLayout) convertView.findViewById(R.id.linearlayout_cersrotwo);
            viewHolder.linearlayout_cersrothree = (RelativeLayout) convertView.findViewById(R.id.linearlayout_cersrothree);
            viewHolder.linearlayout_cersrofoure = (RelativeLayout) convertView.findViewById(R.id.linearlayout_cersrofoure);
            viewHolder.linearlayout_cersroz = (RelativeLayout) convertView.findViewById(R.id.linearlayout_cersroz);

            viewHolder.tv_cersroke_three = (TextView) convertView.findViewById(R.id.tv_cersroke_three);
            viewHolder.tv_cersroke_foure = (TextView) convertView.findViewById(R.id.tv_cersroke_foure);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final GiftCollList bean = giftCollectList.get(position);

        if (!TextUtils.isEmpty(bean.getTitle())) {
            viewHolder.tv_cersroke_name.setText(bean.getTitle());
        } else {
            viewHolder.tv_cersroke_name.setText("");
        }
        if (!TextUtils.isEmpty(bean.getStock())) {
            viewHolder.tv_cersroke_count.setText(bean.getStock());
        } else {
            viewHolder.tv_cersroke_count.setText("");
        }
        // The price must parse as a decimal number. It is shown with two decimals, so "12.5"
        // becomes "12.50" and "3" becomes "3.00".
        if (!TextUtils.isEmpty(bean.getPrice())) {
            double price = Double.valueOf(bean.getPrice());
            viewHolder.tv_cersroke_money.setText(String.format("%.2f", price));
        } else {
            viewHolder.tv_cersroke_money.setText("");
        }
        if (!TextUtils.isEmpty(bean.getImage())) {
            // The image path is appended to Constant.SERVER_IP to form the URL.
            imageLoader.displayImage(Constant.SERVER_IP + bean.getImage(), viewHolder.image_cersroke, options);
        } else {
            // A load still pending for a recycled row is cancelled and its image cleared, so the
            // logo background shows.
            imageLoader.cancelDisplayTask(viewHolder.image_cersroke);
            viewHolder.image_cersroke.setImageDrawable(null);
            viewHolder.image_cersroke.setBackgroundResource(R.drawable.logo);
        }

        // Each bind hides these four areas and the 进入 label, which leaves the 删除 area as the row's
        // visible action.
        viewHolder.linearlayout_cersrozero.setVisibility(View.INVISIBLE);
        viewHolder.linearlayout_cersroone.setVisibility(View.INVISIBLE);
        viewHolder.linearlayout_cersrotwo.setVisibility(View.INVISIBLE);
        viewHolder.linearlayout_cersroz.setVisibility(View.INVISIBLE);
        viewHolder.linearlayout_cersrothree.setOnClickListener(this);

        viewHolder.tv_cersroke_three.setText("进入");
        viewHolder.tv_cersroke_three.setVisibility(View.INVISIBLE);
        viewHolder.tv_cersroke_foure.setText("删除");

        viewHolder.linearlayout_cersrofoure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read from the list at tap time using the captured position, not taken
                // from the bean bound earlier.
                vouchersId = giftCollectList.get(position).getVouchersId();
                Map<String, String> params = new HashMap<String, String>();
                params.put("memberId", memberId);
                params.put("token", token);
                params.put("vouchersId", vouchersId);
                // Registering this adapter just before the post routes the reply to onSuccess. The
                // tag is what onSuccess matches on.
                HttpVolley.getIntance().setVolleyResponseListener(GiftCollectAdapter.this);
                HttpVolley.getIntance().requestStringPost(UrlUtils.postUpdateCollection(), params, Constant.URLTag.GiftCerPublicAdapter_delete, 0);
            }
        });

        return convertView;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Caches a row's views so that binding needs no lookups. It is stored as the row view's tag.
     */
    class ViewHolder {
        ImageView image_cersroke;
        TextView tv_cersroke_name, tv_cersroke_type, tv_cersroke_null, tv_cersroke_count, tv_cersroke_money;
        RelativeLayout linearlayout_cersrozero, linearlayout_cersroone, linearlayout_cersrotwo, linearlayout_cersrothree, linearlayout_cersrofoure, linearlayout_cersroz;
        TextView tv_cersroke_three, tv_cersroke_foure;
    }

    @Override
    public void onSuccess(ResponseObject response) {

        // The response object is turned into text. For the delete tag, that text is parsed as a
        // BaseBean holding code and msg.
        String data = String.valueOf(response.getObject());

        switch (response.getTag()) {
            case Constant.URLTag.GiftCerPublicAdapter_delete:
                // Only this delete reply is handled and other tags are ignored. A code of "200" counts as
                // success and sends message 104 to the handler passed in the constructor. Any
                // other code shows the server's msg.
                BaseBean baseBean = JSON.parseObject(data, BaseBean.class);
                if (baseBean.getCode().equals("200")) {
                    ToastUtils.makeTextLong(context, "删除成功");
                    handler.sendEmptyMessage(104);
                } else {
                    ToastUtils.makeTextLong(context, baseBean.getMsg());
                    Log.e("baseCode", baseBean.getCode());
                }
                break;
        }
    }

    @Override
    public void onFailure(VolleyError volleyError) {

    }
}
