/*
 * Builds a shop home screen that opens other activities from a header button and six tiles, and
 * fills itself from two GET requests sent through the instance returned by
 * HttpVolley.getIntance(). Replies come back to onSuccess, which tells them apart by tag. The
 * shop-information reply is kept in shopStoreMegQueryMerchanBean, and the header button opens
 * ShopMyCenter only once that bean has a name and a photo. The advert reply adds one image page
 * per advert to the sliding play view. initView must run before any reply is handled, because
 * onSuccess writes into mSlidingPlayView, which initView looks up. Failed requests are ignored.
 */
package com.dralavan.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.sliding.AbSlidingPlayView;
import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.activity.GiftPackageActivity;
import com.dralavan.activity.ShopMyCenter;
import com.dralavan.activity.VomeGetSendsAct;
import com.dralavan.activity.VomeRecoverAct;
import com.dralavan.activity.VomeSendAct;
import com.dralavan.activity.VomeUseAct;
import com.dralavan.bean.AdvBean;
import com.dralavan.bean.AdvList;
import com.dralavan.bean.ShopStoreMegQueryMerchan;
import com.dralavan.bean.ShopStoreMegQueryMerchanBean;
import com.community.activity.MessageActivity;
import com.community.base.BaseFragment;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.JumperUtils;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.quanorio.wifimap.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class B0_ShopFragment extends BaseFragment implements View.OnClickListener, VolleyResponseListener {
    /**
     * Carousel that receives one inflated page per advert in onSuccess. It stays null until
     * initView finds it in the layout.
     */
    private AbSlidingPlayView mSlidingPlayView = null;
    private ImageView mShopImg;
    private ImageLoader mImageLoader;
    private DisplayImageOptions options;
    private TextView mShopName;
    /**
     * Replaced as a whole by the data list of each advert reply whose status is "200"; it is not
     * appended to.
     */
    private List<AdvList> beanlist = new ArrayList<AdvList>();
    // vome卡管理
    private RelativeLayout mVomeCar;
    // 礼券管理
    private RelativeLayout mGiftCar;
    // 分享管理
    private RelativeLayout mShareCenter;
    // 卡管理
    private RelativeLayout mVomeMage;
    // 消息
    private RelativeLayout mMessageMage;
    // 门店管理
    private RelativeLayout mShopDoor;

    private TextView title;
    private Button shopfragment_center;
    private View view;
    /**
     * Null until the shop-information reply is parsed. onClick checks this before it passes the
     * bean on, so a click before the reply, or after a failed request, only shows a toast.
     */
    ShopStoreMegQueryMerchanBean shopStoreMegQueryMerchanBean;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root view's layout_ attributes are not
        // resolved against the container.
        view = inflater.inflate(R.layout.b0_shopfragment_layout, null);
        initView();
        // Registered after initView and before initData, so both requests sent there reply to this
        // fragment while its views already exist.
        HttpVolley.getIntance().setVolleyResponseListener(this);
        initData();
        return view;
    }

    private void initData() {
        // The advert query uses this fixed merchant id, while the shop-information query below
        // uses Constant.id.
        String merchantId = "11589";
        String token = Constant.token;
        // 广告
        HttpVolley.getIntance().requestStringGet(UrlUtils.getshowAdv(merchantId), Constant.URLTag.B0_ShopFragment_image, 0);
        // 店铺信息，给小店中心用
        HttpVolley.getIntance().requestStringGet(UrlUtils.getQueryMerchantinfoById(Constant.id, token), Constant.URLTag.ShopStoreMessage_querymerchantin, 0);
        // Rebuilds the advert URL only to log it. The request has already been queued above.
        Log.e("广告-----------", UrlUtils.getshowAdv(merchantId));
    }

    private void initView() {
        title = (TextView) view.findViewById(R.id.common_header_text_title);
        title.setText("礼券");
        shopfragment_center = (Button) view.findViewById(R.id.shopfragment_center);
        shopfragment_center.setOnClickListener(this);
        // 卡券管理
        mVomeCar = (RelativeLayout) view.findViewById(R.id.shopfrag_shopcard);
        // 兑换管理
        mGiftCar = (RelativeLayout) view.findViewById(R.id.shopfrag_giftcard);
        // 分享管理
        mShareCenter = (RelativeLayout) view.findViewById(R.id.shopfrag_sharecenter);
        // 卡管理
        mVomeMage = (RelativeLayout) view.findViewById(R.id.shopfrag_cardmange);
        // 消息
        mMessageMage = (RelativeLayout) view.findViewById(R.id.shopfrag_massagemes);
        // 门店管理
        mShopDoor = (RelativeLayout) view.findViewById(R.id.shopfrag_shopdoor);

        mVomeCar.setOnClickListener(this);
        mGiftCar.setOnClickListener(this);
        mShareCenter.setOnClickListener(this);
        mVomeMage.setOnClickListener(this);
        mMessageMage.setOnClickListener(this);
        mShopDoor.setOnClickListener(this);
        // 设置加载图片,
        mImageLoader = ImageLoader.getInstance();
        // 用来设置图片显示的属性.比如显示的缓存方式,等等
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.touxiang)
                .showImageOnFail(R.drawable.touxiang).showImageForEmptyUri(R.drawable.touxiang).cacheInMemory()
                .cacheOnDisc().imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer()).build();
        mSlidingPlayView = (AbSlidingPlayView) view.findViewById(R.id.mAbSlidingPlayView_vome);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 顾客信息
            case R.id.shopfragment_center:
                Bundle bundle = new Bundle();
                // TextUtils.isEmpty is true for both null and "", so a missing name or photo
                // counts as not yet loaded.
                if (shopStoreMegQueryMerchanBean != null
                        && !TextUtils.isEmpty(shopStoreMegQueryMerchanBean.getShopName())
                        && !TextUtils.isEmpty(shopStoreMegQueryMerchanBean.getShopPhoto())) {
                    // ShopMyCenter receives the whole bean as a Serializable under the key "bean".
                    bundle.putSerializable("bean", shopStoreMegQueryMerchanBean);
                    JumperUtils.JumpTo(getActivity(), ShopMyCenter.class, bundle);
                } else {
                    ToastUtils.makeTextShort(getActivity(),"数据暂未请求到,请稍后再试");
                }
                break;
            // 卡券管理
            case R.id.shopfrag_shopcard:
                JumperUtils.JumpTo(getActivity(), VomeSendAct.class);
                break;
            // 礼券管理
            case R.id.shopfrag_giftcard:
                JumperUtils.JumpTo(getActivity(), VomeUseAct.class);
                break;
            // 分享管理
            case R.id.shopfrag_sharecenter:
                JumperUtils.JumpTo(getActivity(), VomeRecoverAct.class);
                break;
            // 卡管理
            case R.id.shopfrag_cardmange:
                // The shared static value is set to 0 before the jump and keeps that value after
                // the user returns.
                Constant.ConPonSelect_Type = 0;
                JumperUtils.JumpTo(getActivity(), GiftPackageActivity.class);
                break;
            // 消息
            case R.id.shopfrag_massagemes:
                JumperUtils.JumpTo(getActivity(), MessageActivity.class);
                break;
            // 门店管理
            case R.id.shopfrag_shopdoor:
                JumperUtils.JumpTo(getActivity(), VomeGetSendsAct.class);
                break;
            default:
                break;
        }

    }

    @Override
    public void onSuccess(ResponseObject mObject) {
        // Tag 80 is the advert request and tag 13 the shop information, both sent from initData.
        if (Constant.URLTag.ShopStoreMessage_querymerchantin == mObject.getTag()) {
            // Only the data part of the reply is kept. A later shop-information reply overwrites
            // it.
            shopStoreMegQueryMerchanBean = JSON.parseObject(String.valueOf(mObject.getObject()), ShopStoreMegQueryMerchan.class).getData();
        }
        if (Constant.URLTag.B0_ShopFragment_image == mObject.getTag()) {
            String json = String.valueOf(mObject.getObject());
            AdvBean bean = JSON.parseObject(json, AdvBean.class);
            // The status is compared as a string. Any value other than "200" leaves both the
            // carousel and beanlist unchanged.
            if (bean.getStatus().equals("200")) {
                beanlist = bean.getData();
                // A null or empty advert list adds no pages. For example, three adverts give three
                // iterations and three pages.
                if (beanlist != null && beanlist.size() > 0) {
                    for (int i = 0; i < beanlist.size(); i++) {

                        AdvList advert = beanlist.get(i);
                        // Each page is inflated from the activity's context without a parent. It
                        // has its own image view, which Picasso fills asynchronously.
                        View mPlayView = LayoutInflater.from(getActivity())
                                .inflate(R.layout.bo_fragment_slidingitem, null);
                        ImageView mPlayImage = (ImageView) mPlayView.findViewById(R.id.vome_mPlayImage);
                        Log.e("url----", advert.getAdvImg());
                        Picasso.with(getActivity()).load(advert.getAdvImg())
                                .into(mPlayImage);
                        // The same gravity is set again on every pass. Nothing here removes
                        // earlier pages, so each handled advert reply adds its pages after any
                        // that are already there.
                        mSlidingPlayView.setNavHorizontalGravity(Gravity.RIGHT);
                        // 添加View
                        mSlidingPlayView.addView(mPlayView);

                    }
                }
            }
        }
    }

    /**
     * Failures from either request are dropped, so the header button keeps falling back to its
     * toast.
     */
    @Override
    public void onFailure(VolleyError volleyError) {
    }

}
