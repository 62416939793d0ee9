/*
 * Lists the member's project vouchers, type "0", in a pull-to-refresh ListView backed by one list
 * shared with GiftSendAdapter. The first load, a refresh and load-more all post the same fields to
 * postmemberReceivedVouchers and differ only in pageNo and the URL tag. onSuccess reads
 * data.result from the JSON tree straight into GiftGetVouchers objects. The first load and
 * load-more append, and a refresh clears first.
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
import com.dralavan.adapter.GiftSendAdapter;
import com.dralavan.bean.GiftGetVouchers;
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

/**
 * 积分商城
 */
public class GiftSendFragment extends BaseFragment implements VolleyResponseListener,AbPullToRefreshView.OnHeaderRefreshListener,AbPullToRefreshView.OnFooterLoadListener {

    private View view;
    private ListView mListView;
    private GiftSendAdapter adapter;
    /**
     * Only appended to or cleared and never reassigned, so the adapter built in initView keeps
     * reading it.
     */
    private List<GiftGetVouchers> list=new ArrayList<>();

    //请求数据
    int pageNo=1;       //	分页:第几页(可不填分页必填)
    int pageSize=20;    //	分页:每页数量(可不填)
    int member=Constant.id;       //	领用用户id
    String token=Constant.token;    //	用户登录令牌
    /**
     * Fixed here, while GiftGetFragment posts the same field to the same URL as "1" or "0" from
     * its radio pair.
     */
    String type="0";            //是  类型  1: 商家优惠券 0：项目券
    String autoPage="true";   //是否分页(可不填)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.giftpublic_fragment_layout,null);
        // Registered before initData posts, so the first reply reaches this fragment's onSuccess.
        HttpVolley.getIntance().setVolleyResponseListener(this);
        initView();
        initData();
        return view;
    }

    private void initView() {
        mListView=(ListView)view.findViewById(R.id.giftpublic_listview);
        // The pull view calls onHeaderRefresh and onFooterLoad on this fragment, and those start
        // the paged requests.
        AbPullToRefreshView pullView=(AbPullToRefreshView)view.findViewById(R.id.giftpublic_pullview);
        pullView.setOnHeaderRefreshListener(this);
        pullView.setOnFooterLoadListener(this);
        adapter=new GiftSendAdapter(getActivity(),list);
        mListView.setAdapter(adapter);
    }

    /**
     * Posts the same fields as a refresh with pageNo at its start value 1 and leaves it there, so
     * the first footer load posts 2.
     */
    private void initData() {
        Map<String,String> params=new HashMap<>();
        params.put("member", member+"");
        params.put("token", token);
        params.put("type",type);
        params.put("autoPage",autoPage);
        params.put("pageNo",pageNo+"");
        params.put("pageSize",pageSize+"");
        HttpVolley.getIntance().requestStringPost(UrlUtils.postmemberReceivedVouchers(),params,Constant.URLTag.GiftSendFragment_listview,0);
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
        pageNo=1; //重新设置分页为1
        Map<String,String> params=new HashMap<>();
        params.put("member", member+"");
        params.put("token", token);
        params.put("type",type);
        params.put("autoPage",autoPage);
        params.put("pageNo",pageNo+"");
        params.put("pageSize",pageSize+"");
        HttpVolley.getIntance().requestStringPost(UrlUtils.postmemberReceivedVouchers(),params,Constant.URLTag.GiftSendFragment_refreshData,0);
    }


    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        loadMoreData();
    }

    /**
     * 加载更多的数据
     */
    private void loadMoreData() {
        // Incremented before the map is built: after the first load or a refresh this posts pageNo
        // 2, then 3.
        pageNo++;
        Map<String,String> params=new HashMap<>();
        params.put("member", member+"");
        params.put("token", token);
        params.put("type",type);
        params.put("autoPage",autoPage);
        params.put("pageNo",pageNo+"");
        params.put("pageSize",pageSize+"");
        HttpVolley.getIntance().requestStringPost(UrlUtils.postmemberReceivedVouchers(),params,Constant.URLTag.GiftSendFragment_loadMoreData,0);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onSuccess(ResponseObject object) {
        // These are separate if checks, each comparing the reply's tag with the one its own
        // request sent.
        if (Constant.URLTag.GiftSendFragment_listview == object.getTag()){
            String json=String.valueOf(object.getObject());
            // The first load appends without clearing; the list is empty when this fragment object
            // is built.
            Log.e("getdata......",json);
            // The vouchers come flat under data.result, as VomeSendsFragment reads them.
            list.addAll(JSON.parseObject(json).getJSONObject("data").getJSONArray("result").toJavaList(GiftGetVouchers.class));
            adapter.notifyDataSetChanged();
        }
        if (Constant.URLTag.GiftSendFragment_refreshData == object.getTag()){
            String json=String.valueOf(object.getObject());
            Log.e("getdata......",json);
            // Refresh clears the list first, then shows page 1.
            list.clear();
            list.addAll(JSON.parseObject(json).getJSONObject("data").getJSONArray("result").toJavaList(GiftGetVouchers.class));
            adapter.notifyDataSetChanged();

        }
        if (Constant.URLTag.GiftSendFragment_loadMoreData == object.getTag()){
            String json=String.valueOf(object.getObject());
            Log.e("getdata......",json);
            // Load-more appends the next page.
            list.addAll(JSON.parseObject(json).getJSONObject("data").getJSONArray("result").toJavaList(GiftGetVouchers.class));
            // An empty result array adds nothing and leaves pageNo where loadMoreData moved it, so
            // the next footer load asks for the page after that one.
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onFailure(VolleyError volleyError) {

    }
}
