/*
 * Shows the member's shared vouchers as a paged list, loaded by POST requests to
 * UrlUtils.postmemberShareVouchers(). Each request sends member, token, pageNo and pageSize, plus
 * a tag that says what it is for: the first load, a pull-down refresh or a footer load. onSuccess
 * branches on that tag. The first load and footer loads add a page to list, while a refresh
 * replaces list. All three paths change the one list the adapter was built on and then notify it,
 * and pageNo is the only paging state, moved by refreshData, loadMoreData and onFailure.
 */
package com.dralavan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.adapter.GiftShareAdapter;
import com.dralavan.bean.GiftShare;
import com.dralavan.bean.GiftShareList;
import com.community.base.BaseFragment;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.UrlUtils;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftShareFragment extends BaseFragment implements VolleyResponseListener, AbPullToRefreshView.OnHeaderRefreshListener,AbPullToRefreshView.OnFooterLoadListener {
    private View view;
    private ListView mListView;
    private GiftShareAdapter adapter;
    /**
     * This is the same instance handed to GiftShareAdapter in initView, so it is changed in place
     * and never reassigned; the adapter shows changes only after notifyDataSetChanged.
     */
    private List<GiftShareList> list = new ArrayList<GiftShareList>();
    /**
     * The page of the latest request, starting at 1. Refresh sets it back to 1, a footer load
     * raises it by one and a failure lowers it again.
     */
    int pageNo = 1;
    int pageSize = 20;
    /**
     * member and token are read from Constant once, when the fragment is constructed, so later
     * changes to Constant do not reach this instance.
     */
    int member = Constant.id;
    String token = Constant.token;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.giftpublic_fragment_layout, null);
        // The listener is set before initData sends its request, so the first response can reach
        // onSuccess.
        HttpVolley.getIntance().setVolleyResponseListener(this);
        initView();
        initData();
        return view;
    }

    private void initView() {
        mListView = (ListView) view.findViewById(R.id.giftpublic_listview);
        AbPullToRefreshView pullView = (AbPullToRefreshView) view.findViewById(R.id.giftpublic_pullview);
        pullView.setOnHeaderRefreshListener(this);
        pullView.setOnFooterLoadListener(this);

        adapter = new GiftShareAdapter(getActivity(), list);
        mListView.setAdapter(adapter);
    }

    private void initData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("member", "" + member);
        map.put("token", token);
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "" + pageSize);
        // Sends pageNo as it stands, which is 1 on a new fragment, and leaves it unchanged.
        HttpVolley.getIntance().requestStringPost(UrlUtils.postmemberShareVouchers(), map, Constant.URLTag.GiftShareFragment_listview, 0);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        refreshData();

    }

    private void refreshData() {
        // Set back to 1 before the request is built, so the refresh asks for page 1 and the next
        // footer load asks for page 2.
        pageNo = 1;
        Map<String, String> map = new HashMap<String, String>();
        map.put("member", "" + member);
        map.put("token", token);
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "" + pageSize);
        HttpVolley.getIntance().requestStringPost(UrlUtils.postmemberShareVouchers(), map, Constant.URLTag.GiftShareFragment_refreshData, 0);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        loadMoreData();
    }

    private void loadMoreData() {
        // Raised before the request is built. With pageNo at 1, this request asks for page 2;
        // onFailure lowers it again if the request fails.
        pageNo++;
        Map<String, String> map = new HashMap<String, String>();
        map.put("member", "" + member);
        map.put("token", token);
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "" + pageSize);
        HttpVolley.getIntance().requestStringPost(UrlUtils.postmemberShareVouchers(), map, Constant.URLTag.GiftShareFragment_loadMoreData, 0);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onSuccess(ResponseObject object) {
        if (Constant.URLTag.GiftShareFragment_listview == object.getTag()) {
            String json = String.valueOf(object.getObject());
            Log.e("gifisharedata", json);
            GiftShare giftShare = JSON.parseObject(json, GiftShare.class);
            // A missing or empty first page leaves list as it is and skips the notify.
            if (giftShare.getData() != null && giftShare.getData().getResult() != null && giftShare.getData().getResult().size() > 0) {
                List<GiftShareList> tem = giftShare.getData().getResult();
                if (tem.size() > 0) {
                    list.addAll(tem);
                }
                adapter.notifyDataSetChanged();
            }


        }
        //refresh
        if (Constant.URLTag.GiftShareFragment_refreshData == object.getTag()) {
            String json = String.valueOf(object.getObject());
            Log.e("gifisharedata", json);
            GiftShare giftShare = JSON.parseObject(json, GiftShare.class);
            // An absent data or result, as for a member with nothing shared, empties the list.
            List<GiftShareList> tem = giftShare.getData() == null ? null : giftShare.getData().getResult();
            // The list is cleared only when the reply arrives, so the old rows stay on screen
            // while the refresh is pending.
            list.clear();
            if (tem != null) {
                list.addAll(tem);
            }
            adapter.notifyDataSetChanged();
        }
        //load more
        if (Constant.URLTag.GiftShareFragment_loadMoreData == object.getTag()) {
            String json = String.valueOf(object.getObject());
            Log.e("gifisharedata", json);
            GiftShare giftShare = JSON.parseObject(json, GiftShare.class);
            List<GiftShareList> tem = giftShare.getData() == null ? null : giftShare.getData().getResult();
            if (tem != null) {
                list.addAll(tem);
                adapter.notifyDataSetChanged();
                // tem is emptied only after addAll has copied its element references into list, so
                // list keeps the new rows.
                tem.clear();
            }
        }
    }

    @Override
    public void onFailure(VolleyError volleyError) {
        // A failed footer load gives its page back, so the next footer load asks for it again.
        if (pageNo > 1) {
            // Example: after two footer loads pageNo is 3; a failure brings it back to 2, and the
            // next footer load asks for 3 again. At 1 it stays, so a failed first load or refresh
            // still leaves page 1.
            pageNo--;
        }
    }
}
