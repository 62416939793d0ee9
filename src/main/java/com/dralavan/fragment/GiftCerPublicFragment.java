/*
 * Lists gift vouchers from a public query, with pull-down refresh and pull-up paging. Three
 * requests with three tags all feed the one shared list. The first request comes from initData,
 * which runs once at view creation and again whenever the adapter posts message 104 through the
 * handler. The second is a header refresh of page 1, and the third is a footer load of the next
 * page. Each sender registers this fragment as the listener before it asks, and onSuccess picks
 * the branch by tag: the first and refresh branches replace the rows, and the load branch appends.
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
import com.dralavan.adapter.GiftCerPublicAdapter;
import com.dralavan.bean.GiftCollect;
import com.dralavan.bean.GiftCollectList;
import com.community.base.BaseFragment;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.UrlUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.List;

public class GiftCerPublicFragment extends BaseFragment implements AbPullToRefreshView.OnHeaderRefreshListener,
        AbPullToRefreshView.OnFooterLoadListener, VolleyResponseListener {

    private static final String TAG = "GiftCerPublicFragment";
    private ListView pgift_listview;

    private View view;
    private GiftCerPublicAdapter mAdapter;
    /**
     * The same list object is given to every adapter built here, so each update is made to it in
     * place.
     */
    private List<GiftCollectList> list = new ArrayList<GiftCollectList>();
    /**
     * merchant and token are copied from Constant when the fragment is constructed.
     */
    int merchant = Constant.id;

    int status = 1;
    String token = Constant.token;
    /**
     * Sent, together with pageSize and pageNo, only in the paged refresh and load-more queries.
     */
    String autoPage = "true";
    /**
     * Pages start at 1. loadMoreData increments pageNo before it asks, so the first footer load
     * requests page 2. Header refresh goes back to page 1.
     */
    int pageSize = 20;
    int pageNo=1;
    private PullToRefreshListView pListView;
    /**
     * Sent as "1" with all three requests.
     */
    private String isMarketable="1";
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.giftpublic_fragment_layout, null);
        HttpVolley.getIntance().setVolleyResponseListener(this);
        initView();
        initData();
        return view;
    }

    private void initView() {
        pgift_listview = (ListView) view.findViewById(R.id.giftpublic_listview);
        AbPullToRefreshView pullView = (AbPullToRefreshView) view.findViewById(R.id.giftpublic_pullview);
        pullView.setOnHeaderRefreshListener(this);
        pullView.setOnFooterLoadListener(this);
        // The handler is passed to the adapter so that it can post message 104, which reloads the
        // list.
        mAdapter = new GiftCerPublicAdapter(getActivity(),list,handler);
        pgift_listview.setAdapter(mAdapter);
    }

    /**
     * The first load uses getVouchersPublicb, which takes no page arguments. Only refresh and
     * load-more send paging values.
     */
    private void initData() {
        // 请求拉取
        HttpVolley.getIntance().requestStringGet(UrlUtils.getVouchersPublicb(merchant, token, isMarketable), Constant.URLTag.GiftCerPublicFragment_listview, 0);

    }
    // 消息接收处理
    private Handler handler = new Handler() {
        // For message 104, this fragment is registered as the listener again before the reload, so
        // the reply comes here even if the listener was replaced after onCreateView. Other message
        // codes are ignored.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 发券
                case 104:
                    HttpVolley.getIntance().setVolleyResponseListener(GiftCerPublicFragment.this);
                    initData();
                    break;
                default:
                    break;
            }
        }

    };
    @Override
    public boolean onBackPressed() {
        return false;
    }
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        refreshData();
    }

    /**
     * A refresh reply replaces the rows only when it holds at least one item. An empty page 1
     * keeps the old rows on screen.
     */
    private void refreshData() {
        // 请求拉取
        pageNo = 1;
        HttpVolley.getIntance().setVolleyResponseListener(this);
        HttpVolley.getIntance().requestStringGet(UrlUtils.getVouchersPublic(merchant, token, autoPage, pageSize, pageNo,isMarketable), Constant.URLTag.GiftCerPublicFragment_refreshData, 0);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        loadMoreData();
    }

    private void loadMoreData() {
        // The counter goes up before the request is sent. For example, after two footer loads
        // pageNo is 3, and a header refresh sets it back to 1.
        pageNo++;
        HttpVolley.getIntance().setVolleyResponseListener(this);
        HttpVolley.getIntance().requestStringGet(UrlUtils.getVouchersPublic(merchant, token, autoPage, pageSize, pageNo,isMarketable), Constant.URLTag.GiftCerPublicFragment_loadMoreData, 0);
    }
    // 回调请求数据
    @Override
    public void onSuccess(ResponseObject mObject) {
        //json是返回的json串
        if(Constant.URLTag.GiftCerPublicFragment_listview == mObject.getTag()){
            String json = String.valueOf(mObject.getObject());
            GiftCollect giftpublic = JSON.parseObject(json, GiftCollect.class);
            // list is cleared and refilled in place, so the adapter and later refreshes and loads
            // keep working on the same list; a missing result leaves it empty.
            list.clear();
            if (giftpublic.getData().getResult() != null) {
                list.addAll(giftpublic.getData().getResult());
            }
            Log.e("initadat_size",""+list.size());
            System.out.println("lisx====收到更新104==adapter的消息000"+list.size());
            // When rows exist, a new adapter over the same list and handler replaces the old one.
            // When the list is empty, the existing adapter is kept and only notified.
            if(list.size() > 0){
                System.out.println("lisx====收到更新104==adapter的消息111"+list.size());
                mAdapter = new GiftCerPublicAdapter(getActivity(),list,handler);
                pgift_listview.setAdapter(mAdapter);
            }
            // Notifies whichever adapter is current, so an empty result also clears the rows that
            // were shown.
            mAdapter.notifyDataSetChanged();
        }else if(Constant.URLTag.GiftCerPublicFragment_refreshData == mObject.getTag()){
            String json = String.valueOf(mObject.getObject());
            GiftCollect giftpublic = JSON.parseObject(json, GiftCollect.class);
            List<GiftCollectList> reBean = giftpublic.getData().getResult();
            // A null or empty refresh result skips both the clear and the notify.
            if(reBean != null && reBean.size()>0){
                list.clear();
                list.addAll(reBean);
                mAdapter.notifyDataSetChanged();
            }
        }else if(Constant.URLTag.GiftCerPublicFragment_loadMoreData == mObject.getTag()){
            String json = String.valueOf(mObject.getObject());
            GiftCollect giftpublic = JSON.parseObject(json, GiftCollect.class);
            List<GiftCollectList> newBean = giftpublic.getData().getResult();
            // A null or empty page adds nothing. For example, with 20 rows shown, a page of 20
            // brings the list to 40.
            if(newBean != null && newBean.size()>0){
                list.addAll(newBean);
                mAdapter.notifyDataSetChanged();
                // addAll has already copied the references into list, so clearing the reply's own
                // list leaves the shown rows in place.
                newBean.clear();
            }

        }


    }

    @Override
    public void onFailure(VolleyError volleyError) {
        // A failure is only printed. The list, the adapter and pageNo are left as they are.
        System.out.println("lisx====收到更新104==adapter的消息333"+volleyError);
    }


}
