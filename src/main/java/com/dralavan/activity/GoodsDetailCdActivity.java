/*
 * Shows one voucher received through the launching intent: its images in a sliding player, its
 * price, sales count, description and shop name, with fallback text for each empty field. The user
 * sets a quantity with the add and reduce buttons; it is kept in countTemp and shown through the
 * handler. The cart button posts that quantity as JSON when the login flag is set, and otherwise
 * opens the login screen. The reply comes back through the shared HttpVolley listener in onSuccess
 * or onFailure, matched by its URL tag.
 */
package com.dralavan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.sliding.AbSlidingPlayView;
import com.android.volley.VolleyError;
import com.dralavan.bean.CardImageUrlBean;
import com.dralavan.bean.VouchersVosBean;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.userloginactivity.UserLoginActivity;
import com.community.util.AnimateFirstDisplayListener;
import com.community.util.JumperUtils;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail page for the voucher passed in the "vouchersVosBean" extra. It lets the user pick a
 * quantity and post it to the cart, and the cart response comes back with its add tag.
 */
public class GoodsDetailCdActivity extends Activity implements
        View.OnClickListener,VolleyResponseListener {

    private ImageView back;
    private DisplayImageOptions mOptions;
    private AbSlidingPlayView mAbSlidingPlayView;

    private TextView title;
    private ImageView goldImg;
    private TextView goldPrice;
    private TextView payPeople;
    private TextView goldNum;
    private TextView goldDetail;
    private TextView storeName;
    private ImageButton reduce;
    private ImageButton add;
    private Button shopCar;

    private ProgressDialog progressDialog;
    private ImageLoader mImageLoader;
    private ImageView shop_xd;
    private float pirces=0;
    private VouchersVosBean vouchersVosBean;
    /**
     * Quantity chosen on this screen. It starts at 0, the reduce button never takes it below 0,
     * and getParamJson sends it as the cart item quantity.
     */
    private int countTemp = 0;
    public static final int CODE = 101;

    /**
     * Holds one reference to the voucher for each add press. Each reduce press removes one
     * occurrence, and List.remove does nothing once none are left.
     */
    private List<VouchersVosBean> list=new ArrayList<VouchersVosBean>();
    List<CardImageUrlBean> imageList = new ArrayList<CardImageUrlBean>();

    /**
     * Ignores the message code and copies countTemp into the quantity view, so the add path (101)
     * and the reduce path (102) refresh it the same way.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            goldNum.setText(countTemp+"");
        };
    };
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goodsdetailscd_layout);
        // Registers this screen as the listener of the shared HttpVolley instance, so replies
        // tagged for this screen reach onSuccess and onFailure.
        HttpVolley.getIntance().setVolleyResponseListener(this);
        initView();
    }

    @SuppressLint("NewApi")
    private void initView() {

        Intent intent = getIntent();


        // Without this extra vouchersVosBean stays null. The title and detail views then keep
        // their layout text, and reduce, add, cart and shop get no click listeners, so only back
        // responds.
        if (intent.hasExtra("vouchersVosBean")) {

            vouchersVosBean = (VouchersVosBean) intent
                    .getSerializableExtra("vouchersVosBean");
        }

        mImageLoader = ImageLoader.getInstance();
        // Every image state (loading, empty URI, failure) falls back to the logo. Images are
        // cached in memory and on disc and are downsampled by powers of two.
        mOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.logo)
                .showImageForEmptyUri(R.drawable.logo)
                .showImageOnFail(R.drawable.logo).cacheInMemory()
                .cacheOnDisc()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer()).build();

        mAbSlidingPlayView = (AbSlidingPlayView) findViewById(R.id.gAbSlidingPlayView);

        back = (ImageView) findViewById(R.id.com_goodsdetailscd_back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.com_goodsdetailscd_name);
        goldImg = (ImageView) findViewById(R.id.com_goodsdetailscd_goodsImg);
        goldPrice = (TextView) findViewById(R.id.com_goodsdetailscd_goldPrice);
        payPeople = (TextView) findViewById(R.id.com_goodsdetailscd_payPeople);
        goldNum = (TextView) findViewById(R.id.com_goodsdetailscd_needNum);
        goldDetail = (TextView) findViewById(R.id.com_goodsdetailscd_goldType);
        storeName = (TextView) findViewById(R.id.com_goodsdetailscd_storeName);

        // The dialog is dismissed by closeDialog at the end of this same method, once the views
        // are filled.
        progressDialog = ProgressDialog.show(GoodsDetailCdActivity.this, null,
                "加载中...", true);
        progressDialog.setCancelable(true);
        if (vouchersVosBean != null && !TextUtils.isEmpty(vouchersVosBean.getName())){
            title.setText(vouchersVosBean.getName());
        }
        if (vouchersVosBean != null) {
            imageList = vouchersVosBean.getImageVos();
                // Each image becomes one inflated page in the sliding player, loaded from its
                // large URL prefixed with Constant.SERVER_IP.
                for (int i = 0; i < imageList.size(); i++) {
                    CardImageUrlBean imageBean = imageList.get(i);
                    View mPlayView = LayoutInflater.from(getApplicationContext()).inflate(
                            R.layout.goodsinfo_slidingplayitem, null);
                    ImageView mPlayImage = (ImageView) mPlayView
                            .findViewById(R.id.mPlayImage);

                    mImageLoader.displayImage(Constant.SERVER_IP + imageBean.getLarge(),
                            mPlayImage, mOptions, new AnimateFirstDisplayListener());

                    mAbSlidingPlayView.setNavHorizontalGravity(Gravity.RIGHT);
                    mAbSlidingPlayView.addView(mPlayView);
                }
            if (!TextUtils.isEmpty(vouchersVosBean.getPrice())) {
                // Double.valueOf throws NumberFormatException on a non-numeric price. The
                // format keeps two decimals in the default locale, e.g. "12" shows as "12.00".
                double price=Double.valueOf(vouchersVosBean.getPrice());
                goldPrice.setText(String.format("%.2f", price));
            } else {
                goldPrice.setText("0");
            }
            // The sales line reads "已有N人付款", with N set to 0 when the sales field is empty.
            if (!TextUtils.isEmpty(vouchersVosBean.getSales())){
                payPeople.setText("已有"+vouchersVosBean.getSales()+"人付款");
            }else {
                payPeople.setText("已有"+ "0" +"人付款");
            }

            if (!TextUtils.isEmpty(vouchersVosBean.getFullName())){
                goldDetail.setText(vouchersVosBean.getFullName());
            }else {
                goldDetail.setText("商品暂无描述");
            }

            if (!TextUtils.isEmpty(vouchersVosBean.getShopName())){
                storeName.setText(vouchersVosBean.getShopName());
            }else {
                storeName.setText("暂无店铺名称");
            }

            reduce = (ImageButton) findViewById(R.id.com_goodsdetailscd_reduce);
            reduce.setOnClickListener(this);
            add = (ImageButton) findViewById(R.id.com_goodsdetailscd_add);
            add.setOnClickListener(this);

            shopCar = (Button) findViewById(R.id.com_goodsdetailscd_shopCar);
            shopCar.setOnClickListener(this);

            shop_xd = (ImageView) findViewById(R.id.shop_xd_xiaodain);
            shop_xd.setOnClickListener(this);

        }
        closeDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.com_goodsdetailscd_reduce:
                // The guard keeps the count at 0 or above. Pressing reduce at 0 still sends the
                // refresh message, and the view shows 0 again.
                if (countTemp != 0) {
                    countTemp--;
                }

                list.remove(vouchersVosBean);
                handler.sendEmptyMessage(102);
                break;
            case R.id.com_goodsdetailscd_add:
                // There is no upper limit: three presses from 0 give countTemp 3, which the
                // handler then shows.
                countTemp++;
                list.add(vouchersVosBean);
                handler.sendEmptyMessage(101);
                break;
            case R.id.shop_xd_xiaodain:
                Intent intent=new Intent(GoodsDetailCdActivity.this, GiftCardMyStoreActivity.class);
                startActivity(intent);
                break;
            case R.id.com_goodsdetailscd_shopCar:
                // The form carries the cart JSON, the token and the coupon type. The reply is
                // tagged GoodsDetailCdActivity_add, so onSuccess can tell it from other replies.
                if(Constant.isLoginSuccsed) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("jsonString", getParamJson());
                    map.put("token", Constant.token);
                    map.put("type", String.valueOf(Constant.ConPonSelect_Type));
                    System.out.println("lisx===json字符串===" + getParamJson());
                    // Sets the listener again just before the post, in case another screen set its
                    // own listener on the shared instance since onCreate.
                    HttpVolley.getIntance().setVolleyResponseListener(this);
                    HttpVolley.getIntance().requestStringPost(UrlUtils.getaddShopCar(), map, Constant.URLTag.GoodsDetailCdActivity_add, 0);
                }else {
                    JumperUtils.JumpTo(GoodsDetailCdActivity.this, UserLoginActivity.class);
                }
                break;
            case R.id.com_goodsdetailscd_back:
                GoodsDetailCdActivity.this.finish();
                break;
        }
    }

    /**
     * Does nothing when the dialog is null or no longer showing.
     */
    private void closeDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(ResponseObject object) {
        // The reply to the cart post in onClick. Only a code of "200" shows the success
        // toast, and other codes show nothing.
        if (Constant.URLTag.GoodsDetailCdActivity_add == object.getTag()) {
            // Parses the reply body as a JSON object. An invalid body or a missing "code" key
            // throws JSONException, which is only printed, so no toast appears and the cancel
            // below is skipped.
            String str = String.valueOf(object.getObject());
            try {
                JSONObject js = new JSONObject(str);
                if (js.getString("code").equals("200")){
                    ToastUtils.makeTextShort(this,"添加购物车成功");
                }
                // Drops any other pending cart posts from the shared queue.
                HttpVolley.getIntance().getmQueue().cancelAll(Constant.URLTag.GoodsDetailCdActivity_add);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(VolleyError volleyError) {
        System.out.println("lisx===="+"添加商品购物车失败码===="+volleyError);
        // Any failure reported to this listener, whatever request caused it, shows this cart
        // failure toast and cancels queued requests that carry the cart tag.
        ToastUtils.makeTextShort(this,"添加购物车失败，请稍后再试");
        HttpVolley.getIntance().getmQueue().cancelAll(Constant.URLTag.GoodsDetailCdActivity_add);
    }

    /**
     * Builds the cart body. For example, voucher id 7, name "A" and countTemp 2 give a single
     * cartItems entry holding productId 7, name "A" and quantity 2, alongside member, merchant and
     * type, with member and type sent as strings. Returns null if any put throws JSONException.
     */
    private String getParamJson() {
        JSONObject jsObject = new JSONObject();
        String json = null;
        try {
            JSONArray jsArray = new JSONArray();
            JSONObject obj = new JSONObject();

            obj.put("productId", vouchersVosBean.getId());
            obj.put("name", vouchersVosBean.getName());
            obj.put("quantity", countTemp);

            jsArray.put(obj);

            jsObject.put("cartItems", jsArray);
            jsObject.put("member", String.valueOf(Constant.id));
            jsObject.put("merchant", vouchersVosBean.getMerchant());
            jsObject.put("type", String.valueOf(Constant.ConPonSelect_Type));

            json = jsObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
