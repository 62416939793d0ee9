/*
 * Runs a home screen whose list shows recommended gift cards or shop goods, with a list header
 * holding a poster carousel and a two-page category pager. onResume calls requestList, which uses
 * Constant.ConPonSelect_Type to choose the card request (tag 9) or the shop request (tag 11).
 * onSuccess parses the response by its tag, posts a message to handler to switch the header pager,
 * and builds the list adapter from getData or getDataShop. The category buttons read
 * cardFragmentBean or result at fixed indexes, so they depend on the matching response having
 * arrived. The type popup writes the shared statics Constant.ConPonSelect_Type and
 * DralaVanUtils.a0_type, then requests again.
 */
package com.dralavan.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.DralaVanUtils;
import com.dralavan.activity.FashionGiftActivity;
import com.dralavan.activity.FashionGiftActivityT;
import com.dralavan.activity.GiftPackageActivity;
import com.dralavan.activity.GiftPackageActivityT;
import com.dralavan.adapter.CardShopItemAdapter;
import com.dralavan.adapter.CardfirstpagerItemAdapter;
import com.dralavan.adapter.ViewpagerAdapter;
import com.dralavan.adapter.ViewpagerViewAdapter;
import com.dralavan.bean.CardChildren_item;
import com.dralavan.bean.CardFragmentBean;
import com.dralavan.bean.ClassificationBean;
import com.dralavan.bean.Crad_shopBean;
import com.dralavan.bean.Crad_shopBeanDataResult;
import com.dralavan.bean.Crad_shopBeanDataResult_CList;
import com.community.activity.MessageActivity;
import com.community.activity.SelectActivityT;
import com.community.base.BaseFragment;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.userloginactivity.UserLoginActivity;
import com.community.util.JumperUtils;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.community.view.NoScrollViewPager;
import com.quanorio.wifimap.R;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as the click listener for every button it wires up and as the response
 * listener that HttpVolley calls back, so clicks and responses share the fields below.
 */
public class A0_CardFragment extends BaseFragment implements View.OnClickListener, VolleyResponseListener {
    private View view;
    private ViewPager posterViewPager;// 海报滚动视图
    private LinearLayout posterLayout;
    private LinearLayout bussinLayout;
    private NoScrollViewPager bussinViewPager; // 热门视图
    /**
     * Filled in initView with one ImageView per entry of imageIds, then handed to posteradapter as
     * the carousel pages.
     */
    private ArrayList<ImageView> images = new ArrayList<ImageView>();
    private TextView select;// 搜索
    private ImageView btgoods;// 购物单
    private ImageView btshopCar;// 购物车
    private ImageView btrecycle;// 可回收
    private ImageView message, scanner;// 消息跳转按钮
    private TextView selectType;
    private LinearLayout layout;
    private PopupWindow popupWindows;
    private ListView listView;
    private ListView pagerlist;
    private CardfirstpagerItemAdapter sgAdapter;
    private LinearLayout btShuMa, btShechi, btMingpin, btBaojian, btYanjiu, btHuazhuang;
    private LinearLayout btXianhua, btZonghestore, btShishang, btqinggan, btJieri, btShangwu;
    private LinearLayout btlocalSpeciality, btTwomingpin;
    private CardFragmentBean cardFragmentBean;// 具体的数据
    private LinearLayout quanbao_layout, chunjie_layout;

    private int currentItem;
    /**
     * Drawable ids for the poster carousel, in page order; initView sets each as the background of
     * its own ImageView.
     */
    private int[] imageIds = new int[] { R.drawable.aaa_one, R.drawable.aaa_two, R.drawable.aaa_three };
    private ViewpagerAdapter posteradapter;
    private int oldPosition = 0;
    private ViewpagerViewAdapter viewpagerViewAdapter;
    /**
     * The two header-pager pages, giftPage at index 0 and shopPage at index 1. Every
     * ViewpagerViewAdapter built in initView or the handler wraps this same list.
     */
    private ArrayList<View> views = new ArrayList<View>();
    private int oldPositionbussin = 0;
    private CardShopItemAdapter shopsgAdapter;
    /**
     * Shown in initView and on the recycle click, and dismissed by closeDialog at the end of
     * onSuccess. setCancelable(true) also lets the user close it with back.
     */
    private ProgressDialog progressDialog;
    /**
     * Set only by the tag-11 branch of onSuccess and null before that. getDataShop checks it for
     * null, but the shopPage buttons index into it directly.
     */
    private List<Crad_shopBeanDataResult> result;// 商品Result
    /**
     * Static, so it is shared by every instance of this fragment. It chooses which request the
     * recycle button sends, and both branches of onSuccess set it back to false.
     */
    private static Boolean PagerTranselect = false;

    /**
     * Messages 105 and 104 come from onSuccess after a card (tag 9) or shop (tag 11) response.
     * Each one rebuilds the adapter over the same two views and shows the page whose buttons read
     * the data just loaded. Page 0 is giftPage, which reads cardFragmentBean, and page 1 is shopPage,
     * which reads result.
     */
    private Handler handler = new Handler() {
        // new Handler() binds to the looper of the thread that builds the fragment, so these view
        // updates run on that thread in queue order, after the posting code has moved on.
        public void handleMessage(Message msg) {
            if (104 == (msg.what)) {
                viewpagerViewAdapter = new ViewpagerViewAdapter(views, getActivity());
                bussinViewPager.setAdapter(viewpagerViewAdapter);
                bussinViewPager.setCurrentItem(1);
                btgoods.setVisibility(View.GONE);
                btshopCar.setVisibility(View.VISIBLE);
            } else if (105 == (msg.what)) {
                viewpagerViewAdapter = new ViewpagerViewAdapter(views, getActivity());
                bussinViewPager.setAdapter(viewpagerViewAdapter);
                bussinViewPager.setCurrentItem(0);
                btgoods.setVisibility(View.GONE);
                btshopCar.setVisibility(View.VISIBLE);
            }
        };
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflating with a null root ignores the layout params of the XML root. view must be
        // assigned before initView, which looks up every widget through it.
        view = inflater.inflate(R.layout.a0_cardfragment_layout, null);
        // Must run before onResume's first requestList, because onSuccess writes to selectType and
        // pagerlist, which are created here.
        initView();
        return view;
    }

    private void initView() {
        /********************** titlebar *****************************/
        scanner = (ImageView) view.findViewById(R.id.com_cardfirstPager_scanner);
        scanner.setOnClickListener(this);
        selectType = (TextView) view.findViewById(R.id.com_cardfirstPager_serchType);
        selectType.setText("礼品");// 0 礼品
        selectType.setOnClickListener(this);
        // Resets the shared type to 0 (cards), matching the "礼品" label, so that the onResume
        // request fetches the card list.
        Constant.ConPonSelect_Type = 0;
        btgoods = (ImageView) view.findViewById(R.id.com_btbg_goods);
        btgoods.setOnClickListener(this);
        // Initial visibility matches what both handler branches set: the goods button hidden and
        // the cart visible. The recycle button is hidden as well.
        btgoods.setVisibility(View.GONE);
        btshopCar = (ImageView) view.findViewById(R.id.com_btbg_shopcar);
        btshopCar.setOnClickListener(this);
        btshopCar.setVisibility(View.VISIBLE);
        btrecycle = (ImageView) view.findViewById(R.id.com_btbg_recycle);
        btrecycle.setOnClickListener(this);
        btrecycle.setVisibility(View.GONE);
        select = (TextView) view.findViewById(R.id.comcardfirstPager_editText);
        select.setOnClickListener(this);
        message = (ImageView) view.findViewById(R.id.comcardfirstPager_message);
        message.setOnClickListener(this);
        /*************** Listview Data ***********************************/
        pagerlist = (ListView) view.findViewById(R.id.com_cardfirstPager_List);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Listview 头
        View headerView = inflater.inflate(R.layout.cardfirstpager_viewherder, null);
        posterViewPager = (ViewPager) headerView.findViewById(R.id.com_cardfirstviewpager_storeIntroduce);
        posterLayout = (LinearLayout) headerView.findViewById(R.id.com_cardfirstviewpager_pointintroduce);// 图片点的布局
        // Shown while the view is built, before onResume sends the request. closeDialog in
        // onSuccess dismisses it.
        progressDialog = ProgressDialog.show(getActivity(), null, "加载中...", true);
        progressDialog.setCancelable(true);
        // One ImageView per imageIds entry; with three ids the carousel has three pages, 0 to 2.
        for (int i = 0; i < imageIds.length; i++) {
            ImageView iv1 = new ImageView(getActivity());
            iv1.setBackgroundResource(imageIds[i]);
            images.add(iv1);

        }
        posteradapter = new ViewpagerAdapter(images, getActivity());
        posterViewPager.setAdapter(posteradapter);
        posterViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        /*****************bussin viewpager ************************/
        bussinViewPager = (NoScrollViewPager) headerView.findViewById(R.id.com_cardfirstviewpager_storeBusiness);
        bussinLayout = (LinearLayout) headerView.findViewById(R.id.com_cardfirstviewpager_pointbussin);
        View shopPage = inflater.inflate(R.layout.cardbussin_one, null);
        View giftPage = inflater.inflate(R.layout.cardbussin_two, null);
        // Order matters here: giftPage goes in first and becomes page 0, and shopPage becomes page 1.
        // The setCurrentItem values in the handler rely on this order.
        views.add(giftPage);
        views.add(shopPage);
        bussinViewPager.setCurrentItem(0);
        // shopPage 是第二页（position 1）
        btShuMa = (LinearLayout) shopPage.findViewById(R.id.com_cardfirstbussin_shuma);
        btShuMa.setOnClickListener(this);
        btShechi = (LinearLayout) shopPage.findViewById(R.id.com_cardfirstbussin_shechi);
        btShechi.setOnClickListener(this);
        btMingpin = (LinearLayout) shopPage.findViewById(R.id.com_cardfirstbussin_mingpin);
        btMingpin.setOnClickListener(this);
        btBaojian = (LinearLayout) shopPage.findViewById(R.id.com_cardfirstbussin_baojian);
        btBaojian.setOnClickListener(this);
        btYanjiu = (LinearLayout) shopPage.findViewById(R.id.com_cardfirstbussin_yanjiu);
        btYanjiu.setOnClickListener(this);
        btHuazhuang = (LinearLayout) shopPage.findViewById(R.id.com_cardfirstbussin_huazhuang);
        btHuazhuang.setOnClickListener(this);
        btXianhua = (LinearLayout) shopPage.findViewById(R.id.com_cardfirstbussin_xianhua);
        btXianhua.setOnClickListener(this);
        btZonghestore = (LinearLayout) shopPage.findViewById(R.id.com_cardfirstbussin_zonghestore);
        btZonghestore.setOnClickListener(this);

        // The gift buttons below, together with quanbao_layout and chunjie_layout, map in onClick
        // to fixed indexes 0 to 7 of the card result list.
        btShishang = (LinearLayout) giftPage.findViewById(R.id.com_storebussin_shishanglipin);
        btShishang.setOnClickListener(this);
        btqinggan = (LinearLayout) giftPage.findViewById(R.id.com_storebussin_qingganlipin);
        btqinggan.setOnClickListener(this);
        btJieri = (LinearLayout) giftPage.findViewById(R.id.com_storebussin_jieri);
        btJieri.setOnClickListener(this);
        btShangwu = (LinearLayout) giftPage.findViewById(R.id.com_storebussin_shangwulipin);
        btShangwu.setOnClickListener(this);
        btlocalSpeciality = (LinearLayout) giftPage.findViewById(R.id.com_storebussin_LocalSpeciality);
        btlocalSpeciality.setOnClickListener(this);
        btTwomingpin = (LinearLayout) giftPage.findViewById(R.id.com_storebussin_twoMingpin);
        btTwomingpin.setOnClickListener(this);

        quanbao_layout = (LinearLayout) giftPage.findViewById(R.id.quanbaojifen);
        quanbao_layout.setOnClickListener(this);
        chunjie_layout = (LinearLayout) giftPage.findViewById(R.id.chunjielipin);
        chunjie_layout.setOnClickListener(this);
        // This first adapter lets the pager show giftPage before any data arrives. Each handler
        // message replaces it with a new adapter over the same views.
        viewpagerViewAdapter = new ViewpagerViewAdapter(views, getActivity());
        bussinViewPager.setAdapter(viewpagerViewAdapter);
        bussinViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Added before pagerlist gets any adapter; onSuccess sets one only later. Older platform
        // versions reject headers added after setAdapter.
        pagerlist.addHeaderView(headerView);

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Only ids registered in initView reach here, and any
        // other id falls through to default.
        switch (v.getId()) {
        case R.id.com_btbg_goods:
            // The goods screen opens only when Constant.isLoginSuccsed is true. Otherwise the
            // login screen opens instead.
            if (Constant.isLoginSuccsed) {
                JumperUtils.JumpTo(getActivity(), GiftPackageActivity.class);
            } else {
                getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
            }
            break;
        case R.id.com_btbg_shopcar: // 购物车
            Intent intent_shopcar;
            // Type 0 opens GiftPackageActivity. Any other value, such as 1 picked from the popup,
            // opens GiftPackageActivityT.
            if (Constant.ConPonSelect_Type == 0) {
                intent_shopcar = new Intent(getActivity(), GiftPackageActivity.class);
                startActivity(intent_shopcar);
            } else {
                intent_shopcar = new Intent(getActivity(), GiftPackageActivityT.class);
                startActivity(intent_shopcar);
            }
            break;

        case R.id.com_btbg_recycle:
            // When PagerTranselect is true, the shop list is requested (tag 11) and the button
            // shows go_card; when false, the card list is requested (tag 9) and it shows go_shop.
            // No listener is registered here, so responses reach this fragment through the
            // registration made in requestList.
            if (PagerTranselect) {
                btrecycle.setBackgroundResource(R.drawable.go_card);
                progressDialog = ProgressDialog.show(getActivity(), null, "加载中...", true);
                progressDialog.setCancelable(true);
                // Set before the response arrives; onSuccess writes the same value again for the
                // matching tag.
                DralaVanUtils.a0_type = 1;
                HttpVolley.getIntance().requestStringGet(UrlUtils.getCardClassificationShop(), Constant.URLTag.A0_CardFragment_listview_shop, 0);
                System.out.println("dbg==请求的商品的Url===" + UrlUtils.getCardClassificationShop());
            } else if (!PagerTranselect) {
                btrecycle.setBackgroundResource(R.drawable.go_shop);
                progressDialog = ProgressDialog.show(getActivity(), null, "加载中...", true);
                progressDialog.setCancelable(true);
                DralaVanUtils.a0_type = 0;
                HttpVolley.getIntance().requestStringGet(UrlUtils.getCardClassification(), Constant.URLTag.A0_CardFragment_listview, 0);
                System.out.println("dbg==请求的卡卷的Url===" + UrlUtils.getCardClassification());
            }
            break;
        // The shopPage buttons open a shop category at a fixed index of result, which only a tag-11
        // response sets: shuma 0, shechi 1, mingpin 2, yanjiu 3, xianhua 4, baojian 5, huazhuang
        // 6, zonghestore 7. result must hold at least eight entries.
        case R.id.com_cardfirstbussin_shuma:
            Intent intent_shuma = new Intent(getActivity(), FashionGiftActivityT.class);
            intent_shuma.putExtra("sh", result.get(0));
            startActivity(intent_shuma);
            break;
        case R.id.com_cardfirstbussin_yanjiu:
            Intent intent_yanjiu = new Intent(getActivity(), FashionGiftActivityT.class);
            intent_yanjiu.putExtra("sh", result.get(3));
            startActivity(intent_yanjiu);
            break;
        case R.id.com_cardfirstbussin_shechi:
            Intent intent_shechi = new Intent(getActivity(), FashionGiftActivityT.class);
            intent_shechi.putExtra("sh", result.get(1));
            startActivity(intent_shechi);
            break;
        case R.id.com_cardfirstbussin_huazhuang:
            Intent intent_huazhuang = new Intent(getActivity(), FashionGiftActivityT.class);
            intent_huazhuang.putExtra("sh", result.get(6));
            startActivity(intent_huazhuang);
            break;
        case R.id.com_cardfirstbussin_mingpin:
            Intent intent_mingpin = new Intent(getActivity(), FashionGiftActivityT.class);
            intent_mingpin.putExtra("sh", result.get(2));
            startActivity(intent_mingpin);
            break;
        case R.id.com_cardfirstbussin_xianhua:
            Intent intent_xianhua = new Intent(getActivity(), FashionGiftActivityT.class);
            intent_xianhua.putExtra("sh", result.get(4));
            startActivity(intent_xianhua);
            break;
        case R.id.com_cardfirstbussin_baojian:
            Intent intent_baojian = new Intent(getActivity(), FashionGiftActivityT.class);
            intent_baojian.putExtra("sh", result.get(5));
            startActivity(intent_baojian);
            break;
        case R.id.com_cardfirstbussin_zonghestore:
            Intent intent_zonghestore = new Intent(getActivity(), FashionGiftActivityT.class);
            intent_zonghestore.putExtra("sh", result.get(7));
            startActivity(intent_zonghestore);
            break;
        // The giftPage buttons open a gift category at a fixed index of the tag-9 list: shishanglipin
        // 0, qingganlipin 1, jieri 2, shangwulipin 3, twoMingpin 4, LocalSpeciality 5,
        // quanbaojifen 6, chunjielipin 7. cardFragmentBean must already be loaded, and its list
        // must hold at least eight entries.
        case R.id.com_storebussin_shishanglipin:// 时尚礼品
            Intent intent_shishang = new Intent(getActivity(), FashionGiftActivity.class);
            intent_shishang.putExtra("sh", cardFragmentBean.getData().getResult().get(0));
            startActivity(intent_shishang);
            break;
        case R.id.com_storebussin_LocalSpeciality:// 地方特产
            Intent intent_localSpeciality = new Intent(getActivity(), FashionGiftActivity.class);
            intent_localSpeciality.putExtra("sh", cardFragmentBean.getData().getResult().get(5));
            startActivity(intent_localSpeciality);
            break;
        case R.id.com_storebussin_qingganlipin:// 情感礼品
            Intent intent_qinggan = new Intent(getActivity(), FashionGiftActivity.class);
            intent_qinggan.putExtra("sh", cardFragmentBean.getData().getResult().get(1));
            startActivity(intent_qinggan);
            break;
        case R.id.com_storebussin_twoMingpin: // 二线品牌
            Intent intent_twoMingpin = new Intent(getActivity(), FashionGiftActivity.class);
            intent_twoMingpin.putExtra("sh", cardFragmentBean.getData().getResult().get(4));
            startActivity(intent_twoMingpin);
            break;
        case R.id.com_storebussin_jieri: // 节日礼品
            Intent intent_jieri = new Intent(getActivity(), FashionGiftActivity.class);
            intent_jieri.putExtra("sh", cardFragmentBean.getData().getResult().get(2));
            startActivity(intent_jieri);
            break;
        case R.id.quanbaojifen: // 全保积分
            Intent intent_jifen = new Intent(getActivity(), FashionGiftActivity.class);
            intent_jifen.putExtra("sh", cardFragmentBean.getData().getResult().get(6));
            startActivity(intent_jifen);
            break;
        case R.id.com_storebussin_shangwulipin: // 商务礼品
            Intent intent_shangwu = new Intent(getActivity(), FashionGiftActivity.class);
            intent_shangwu.putExtra("sh", cardFragmentBean.getData().getResult().get(3));
            startActivity(intent_shangwu);
            break;
        case R.id.chunjielipin: // 春节礼品
            Intent intent_chunjie = new Intent(getActivity(), FashionGiftActivity.class);
            intent_chunjie.putExtra("sh", cardFragmentBean.getData().getResult().get(7));
            startActivity(intent_chunjie);
            break;

        // 扫描
        case R.id.com_cardfirstPager_scanner:
            // Opens the scanning screen with no extras and waits for no result.
            getActivity().startActivity(new Intent(getActivity(), CaptureActivity.class));
            break;

        // 设置pop的点击位置
        case R.id.com_cardfirstPager_serchType:
            showPopupWindow(selectType);
            break;

        // 跳转到搜素界面
        case R.id.comcardfirstPager_editText:
            Intent intent_find = new Intent(getActivity(), SelectActivityT.class);
            // SelectActivityT receives the extra "type" as 1. This value is fixed and does not
            // follow ConPonSelect_Type.
            intent_find.putExtra("type", 1);
            startActivity(intent_find);
            break;
        // 消息跳转界面
        case R.id.comcardfirstPager_message:
            if (Constant.isLoginSuccsed) {
                getActivity().startActivity(new Intent(getActivity(), MessageActivity.class));
            } else {
                getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests again on every resume, so coming back from a detail or search screen reloads
        // the list for the current type.
        requestList();
    }

    /** Sends the request for the chosen type, on every resume and when the type is picked. */
    private void requestList() {
        // Registering here points HttpVolley's responses at this fragment before the request
        // below is sent. The request tag (9 for cards, 11 for shop goods) tells onSuccess which
        // bean to parse.
        HttpVolley.getIntance().setVolleyResponseListener(this);
        // 发送卡卷请求
        if (Constant.ConPonSelect_Type == 0) {
            HttpVolley.getIntance().requestStringGet(UrlUtils.getCardClassification(), Constant.URLTag.A0_CardFragment_listview, 0);
        } else {
            // Any type other than 0, not only 1, takes the shop request.
            HttpVolley.getIntance().requestStringGet(UrlUtils.getCardClassificationShop(), Constant.URLTag.A0_CardFragment_listview_shop, 0);
        }
    }

    /**
     * Flattens the card response into the list rows. For each classification, it keeps each child
     * whose recommendFlag is "1" and whose getVouchersVos holds at least one voucher. For example,
     * with classifications of 3 and 2 children where two children are flagged and have vouchers,
     * it returns 2 items in the order found. cardFragmentBean must be set, as the tag-9 branch of
     * onSuccess does just before calling this.
     */
    public List<CardChildren_item> getData() {
        List<ClassificationBean> temp = null;
        if (cardFragmentBean != null) {
            temp = cardFragmentBean.getData().getResult();
        }
        List<CardChildren_item> listTwo = new ArrayList<CardChildren_item>();
        for (int i = 0; i < temp.size(); i++) {// 每个分类的
            List<CardChildren_item> listItem = temp.get(i).getChildren().getList();
            for (int j = 0; j < listItem.size(); j++) {
                // "1".equals(...) is false for a null flag, so children without a flag are skipped
                // rather than throwing here.
                if ("1".equals(listItem.get(j).getRecommendFlag())) {
                    if (listItem.get(j) != null) {
                        if (listItem.get(j).getVouchersVos().size() > 0) {// 添加卡卷是否大于0
                            listTwo.add(listItem.get(j));
                        }
                    }
                }
            }
        }
        return listTwo;
    }

    /**
     * Shop version of getData. It walks each non-null entry of result and keeps each child flagged
     * "1" whose getProductVos is non-null and non-empty. When result is null or empty, both
     * branches return the same empty list, so the shop adapter gets zero rows.
     */
    public List<Crad_shopBeanDataResult_CList> getDataShop() {
        List<Crad_shopBeanDataResult_CList> clist = new ArrayList<Crad_shopBeanDataResult_CList>();
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                Crad_shopBeanDataResult crad_shopBeanDataResult = result.get(i);
                if (crad_shopBeanDataResult != null) {
                    List<Crad_shopBeanDataResult_CList> clistTemp = crad_shopBeanDataResult.getChildren().getList();
                    for (int j = 0; j < clistTemp.size(); j++) {
                        if ("1".equals(clistTemp.get(j).getRecommendFlag())) {
                            if (clistTemp.get(j).getProductVos() != null) {
                                if (clistTemp.get(j).getProductVos().size() > 0) {// 添加商品是否大于0
                                    clist.add(clistTemp.get(j));
                                }
                            }
                        }
                    }
                }
            }
            return clist;
        } else {
            return clist;
        }
    }

    // 数据请求成功
    @Override
    public void onSuccess(ResponseObject object) {
        // String.valueOf turns a null payload into the text "null" instead of throwing, and the
        // text is then parsed according to the tag.
        String json = String.valueOf(object.getObject());
        if (Constant.URLTag.A0_CardFragment_listview == object.getTag()) {
            CardFragmentBean temp = JSON.parseObject(json, CardFragmentBean.class);
            // Posting 105 switches the header pager to giftPage (page 0). The switch runs later
            // from the handler's queue, by which time cardFragmentBean below has been assigned.
            handler.sendEmptyMessage(105);
            cardFragmentBean = temp;
            selectType.setText("礼品");
            // Realigns all the shared selection state with the card list just loaded: the label,
            // ConPonSelect_Type, a0_type and the recycle toggle.
            Constant.ConPonSelect_Type = 0;
            DralaVanUtils.a0_type = 0;
            PagerTranselect = false;
            System.out.println("dbg==卡卷请求数据==" + object.getUrl());
            // A new adapter is built for each response from getData's filtered rows, replacing
            // whatever list was shown before.
            sgAdapter = new CardfirstpagerItemAdapter(getActivity(), getData());
            pagerlist.setAdapter(sgAdapter);
            sgAdapter.notifyDataSetChanged();
        } else if (Constant.URLTag.A0_CardFragment_listview_shop == object.getTag()) {
            // Posting 104 switches the header pager to shopPage (page 1), whose buttons read the
            // result assigned just below.
            handler.sendEmptyMessage(104);
            Crad_shopBean shop = JSON.parseObject(json, Crad_shopBean.class);
            // result backs both getDataShop and the shopPage category buttons. This branch leaves
            // Constant.ConPonSelect_Type unchanged.
            result = shop.getData().getResult();
            selectType.setText("商品");
            DralaVanUtils.a0_type = 1;
            PagerTranselect = false;
            // Rows come from getDataShop, which reads the result just assigned, so this line must
            // stay after that assignment.
            shopsgAdapter = new CardShopItemAdapter(getActivity(), getDataShop());
            pagerlist.setAdapter(shopsgAdapter);
            shopsgAdapter.notifyDataSetChanged();
        }
        // Runs after either branch, and also when the tag matches neither, so the loading dialog
        // closes on any successful response.
        closeDialog();
    }

    @Override
    public void onFailure(VolleyError volleyError) {
        // Shows a long toast only. The progress dialog is left as it is, and the user can cancel
        // it because it is cancelable.
        ToastUtils.makeTextLong(getActivity(), "网络请求失败");
    }

    private void closeDialog() {
        // The isShowing check keeps a dialog that was already dismissed or cancelled from being
        // dismissed again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds a new popup on each call, listing DralaVanUtils.merchandisees. The popup is 200
     * pixels wide and as tall as its content. Setting it focusable and giving it a background
     * drawable lets a touch outside it or a back press dismiss it.
     */
    public void showPopupWindow(View parent) {
        layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.a0_cardfragment_pop, null);
        listView = (ListView) layout.findViewById(R.id.a0_Pop_listview);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.a0_cardfragment_pop_text, R.id.a0_text,
                DralaVanUtils.merchandisees));
        popupWindows = new PopupWindow(layout, 200, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindows.setFocusable(true);
        popupWindows.setBackgroundDrawable(new BitmapDrawable(null, ""));
        WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int xpos = manager.getDefaultDisplay().getWidth() / 2 - popupWindows.getWidth() / 2;
        // Anchors the popup just below parent, with no x or y offset.
        popupWindows.showAsDropDown(parent, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View itemView, int pos, long arg3) {
                // pos is the new a0_type and ConPonSelect_Type (which the detail screens and the
                // list request read) and the index into merchandisees, so both match the row
                // shown in the label. parent must be the TextView that was passed in.
                DralaVanUtils.a0_type = pos;
                Constant.ConPonSelect_Type = pos;
                ((TextView) parent).setText(DralaVanUtils.merchandisees[pos]);
                // Sends the request for the new type straight away. onSuccess then updates the
                // label and the list again when the response arrives.
                requestList();
                popupWindows.dismiss();
                // Drops the reference after dismissing; the next tap on the label builds a new
                // popup through showPopupWindow.
                popupWindows = null;
            }
        });

    }

}
