/*
 * Shows one merchant's vouchers in a pull-to-refresh ListView backed by a single list shared with
 * GiftCerSrokeAdapter. onCreateView creates the IWXAPI and Tencent handles the adapter takes,
 * makes this fragment the listener of the shared HttpVolley instance, builds the views and sends
 * the first GET. Header and footer pulls send paged GETs under their own URL tags. onSuccess
 * branches on that tag: the first load and a refresh replace the rows, and load-more appends them.
 */
package com.dralavan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.adapter.GiftCerSrokeAdapter;
import com.dralavan.bean.GiftCollect;
import com.dralavan.bean.GiftCollectList;
import com.community.base.BaseFragment;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.UrlUtils;
import com.quanorio.wifimap.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券公用fragment
 */
public class GiftCerSrokeFragment extends BaseFragment implements VolleyResponseListener,AbPullToRefreshView.OnFooterLoadListener,AbPullToRefreshView.OnHeaderRefreshListener {

    private static final String TAG = "GiftCerSrokeFragment";
    private View view;
    private ListView mListView;
    /**
     * Last page asked for. Refresh sets it to 1, each footer load adds 1 before sending, and the
     * first load leaves it alone, so the first footer load after start or after a refresh asks for
     * page 2.
     */
    int pageNo=1;
    /**
     * merchant and token are copied from Constant when this fragment object is built, so later
     * changes to Constant.id or Constant.token are not seen here.
     */
    int merchant=Constant.id;//商户Id
    String token=Constant.token;   //用户登录令牌:
    String autoPage="true";    //是否分页  可不填 默认true
    /**
     * Sent as the page size only by refresh and load-more; the first load's URL takes no page
     * arguments.
     */
    int pageSize=10;//分页:每页数量(可不填)

    private IWXAPI api;

    private Tencent mTencent;
    private String isMarketable="0";  //返回数据  0已领取  1代领取
    private int available=0;//是否有效 可不填
    private GiftCerSrokeAdapter adapter;
    /**
     * The one list behind the adapter. onSuccess only clears it and adds to it and never reassigns
     * it, so any adapter built on it sees the change once notifyDataSetChanged runs.
     */
    private List<GiftCollectList> list=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //初始化注册微信
        api = WXAPIFactory.createWXAPI(getActivity(), "WX_APP_ID_PLACEHOLDER", true);
        api.registerApp("WX_APP_ID_PLACEHOLDER");

        mTencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", getActivity());

        view=inflater.inflate(R.layout.giftpublic_fragment_layout,null);
        // Set before initData sends anything, so the first reply is delivered to this fragment's
        // onSuccess.
        HttpVolley.getIntance().setVolleyResponseListener(this);

        // Order matters: initView needs api and mTencent for the adapter, and the reply to
        // initData's request updates the ListView and adapter that initView sets up.
        initView();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        mListView=(ListView)view.findViewById(R.id.giftpublic_listview);
        AbPullToRefreshView pullView=(AbPullToRefreshView)view.findViewById(R.id.giftpublic_pullview);
        pullView.setOnHeaderRefreshListener(this);
        pullView.setOnFooterLoadListener(this);

        adapter=new GiftCerSrokeAdapter(getActivity(),list,api,mTencent,handler);
        mListView.setAdapter(adapter);

    }

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                default:
                    return;
            }
        }
    };

    /**
     * 所有有效优惠券
     */
    private void initData() {
       // The first load uses getVouchersPublica with 0 as its last argument and no page number,
       // and its reply is matched by the GiftCerSrokeFragment_listview tag.
       HttpVolley.getIntance().requestStringGet(UrlUtils.getVouchersPublica(merchant,token,0),Constant.URLTag.GiftCerSrokeFragment_listview,0);
        Log.e("datdatdatdadtadadt",UrlUtils.getVouchersPublica(merchant,"",0));
    }



    /**
     * 下拉刷新
     *
     * @param view
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Reset before the URL is built, so a refresh always asks for page 1 and later footer
        // loads count on from there.
        pageNo=1;
        HttpVolley.getIntance().setVolleyResponseListener(this);
        HttpVolley.getIntance().requestStringGet(UrlUtils.getVouchersPublicp(merchant,token, autoPage, pageSize,pageNo),Constant.URLTag.GiftCerSrokeFragment_listview_PullToRefresh,0);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        loadMoreData();
    }

    /**
     * 加载更多的数据
     */
    private void loadMoreData() {
        // Incremented before the URL is built: with pageNo at 1 this asks for page 2, at 10 rows
        // per page.
        pageNo++;
        HttpVolley.getIntance().setVolleyResponseListener(this);
        HttpVolley.getIntance().requestStringGet(UrlUtils.getVouchersPublicp(merchant,token, autoPage, pageSize,pageNo),Constant.URLTag.GiftCerSrokeFragment_listview_PullUpLoad,0);
    }


    @Override
    public void onSuccess(ResponseObject object) {
        if (Constant.URLTag.GiftCerSrokeFragment_listview == object.getTag())//所有有效优惠券
        {

            String json=String.valueOf(object.getObject());
            Log.e("00000000000000000000000000000000000",json);
            GiftCollect giftpublic=JSON.parseObject(json,GiftCollect.class);
            // The list is cleared and refilled in place, so the adapter and later refreshes and
            // loads keep working on the same list; a missing result leaves it empty.
            list.clear();
            if (giftpublic.getData().getResult() != null) {
                list.addAll(giftpublic.getData().getResult());
            }
            // Only a non-empty first result gets a new adapter over the same list, attached to the
            // ListView. With no rows the adapter from initView stays, and notifyDataSetChanged
            // below runs on whichever adapter the field holds.
            if(list.size()>0){

                adapter=new GiftCerSrokeAdapter(getActivity(),list,api,mTencent,handler);
                mListView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
        else if(Constant.URLTag.GiftCerSrokeFragment_listview_PullToRefresh == object.getTag())//所有有效优惠券下拉刷新
        {
            String json=String.valueOf(object.getObject());
            GiftCollect giftpublic=JSON.parseObject(json,GiftCollect.class);

            List<GiftCollectList> reBean =giftpublic.getData().getResult();
            // The list is cleared before the result is checked, so a null or empty result leaves
            // the list empty, and the adapter is told either way.
            list.clear();
            //非空判断
            if (reBean != null && reBean.size() > 0) {
               list.addAll(reBean);

            }
            adapter.notifyDataSetChanged();
        }
        else if(Constant.URLTag.GiftCerSrokeFragment_listview_PullUpLoad == object.getTag())//所有有效优惠券上拉加载
        {
            String json=String.valueOf(object.getObject());
            GiftCollect giftpublic=JSON.parseObject(json,GiftCollect.class);

            List<GiftCollectList> newBean =giftpublic.getData().getResult();
            // A missing or empty page adds nothing, but pageNo has already moved on, so after an
            // empty page 3 the next footer load asks for page 4.
            if (newBean != null &&  newBean.size() > 0) {
                list.addAll(newBean);
                adapter.notifyDataSetChanged();
                // addAll has copied newBean's element references into list, so clearing newBean
                // afterwards leaves the shown rows in place.
                newBean.clear();
            }
        }
    }

    @Override
    public void onFailure(VolleyError volleyError) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
