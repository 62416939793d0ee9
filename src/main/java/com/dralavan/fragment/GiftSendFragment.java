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
import com.dralavan.bean.GiftGet;
import com.dralavan.bean.GiftGetResult;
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
    private List<GiftGetVouchers> list=new ArrayList<>();

    //请求数据
    int pageNo=1;       //	分页:第几页(可不填分页必填)
    int pageSize=20;    //	分页:每页数量(可不填)
    int member=Constant.id;       //	领用用户id
    String token=Constant.token;    //	用户登录令牌
    /**
     * type is fixed at "0" (project coupons). This fragment has no tab switch.
     */
    String type="0";            //是  类型  1: 商家优惠券 0：项目券
    String autoPage="true";   //是否分页(可不填)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.giftpublic_fragment_layout,null);
        HttpVolley.getIntance().setVolleyResponseListener(this);
        initView();
        // No request is sent when the view is created. Rows arrive only after a refresh or a
        // footer load.
        return view;
    }

    private void initView() {
        mListView=(ListView)view.findViewById(R.id.giftpublic_listview);
        adapter=new GiftSendAdapter(getActivity(),list);
        mListView.setAdapter(adapter);
    }

    private void initData() {
        Map<String,String> params=new HashMap<>();
        params.put("member", member+"");
        params.put("token", token);
        params.put("type",type);
        params.put("autoPage",autoPage);
        params.put("pageNo",pageNo+"");
        params.put("pageSize",pageSize+"");
        // Tag 39 results are appended to the current list without clearing it first.
        HttpVolley.getIntance().requestStringPost(UrlUtils.postmemberReceivedVouchers(),params,39,0);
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
        HttpVolley.getIntance().requestStringPost(UrlUtils.postmemberReceivedVouchers(),params,40,0);
    }


    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        loadMoreData();
    }

    /**
     * 加载更多的数据
     */
    private void loadMoreData() {
        pageNo++;
        Map<String,String> params=new HashMap<>();
        params.put("member", member+"");
        params.put("token", token);
        params.put("type",type);
        params.put("autoPage",autoPage);
        params.put("pageNo",pageNo+"");
        params.put("pageSize",pageSize+"");
        HttpVolley.getIntance().requestStringPost(UrlUtils.postmemberReceivedVouchers(),params,41,0);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onSuccess(ResponseObject object) {
        if (39 == object.getTag()){
            String json=String.valueOf(object.getObject());
            Log.e("getdata......",json);
            GiftGet giftGet=JSON.parseObject(json,GiftGet.class);
            // Only giftGet is checked for null. getData() and each getVouchers() must not be null,
            // or the loops throw.
            if (giftGet!= null){
                List<GiftGetResult> tem=giftGet.getData().getResult();
                // Each result holds its own vouchers list, and these are flattened in order. Two
                // results with 3 and 1 vouchers give 4 rows.
                for (int i=0;i<tem.size();i++){
                  List<GiftGetVouchers> rtemp=tem.get(i).getVouchers();
                    for (int j=0;j<rtemp.size();j++){
                        list.add(rtemp.get(j));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
        if (40 == object.getTag()){
            String json=String.valueOf(object.getObject());
            Log.e("getdata......",json);
            GiftGet giftGet=JSON.parseObject(json,GiftGet.class);
            List<GiftGetResult> refreshlist=giftGet.getData().getResult();
            // Refresh clears the list first, then flattens the vouchers of page 1.
            list.clear();
            for (int i=0;i<refreshlist.size();i++){
                List<GiftGetVouchers> refreshtemp=refreshlist.get(i).getVouchers();
                for (int j=0;j<refreshtemp.size();j++){
                    list.add(refreshtemp.get(j));
                }
                adapter.notifyDataSetChanged();
            }

        }
        if (41 == object.getTag()){
            String json=String.valueOf(object.getObject());
            Log.e("getdata......",json);
            GiftGet giftGet=JSON.parseObject(json,GiftGet.class);
            List<GiftGetResult> refreshlist=giftGet.getData().getResult();
            // Like refresh, this clears the list first, so only the vouchers of the page just
            // requested remain.
            list.clear();
            for (int i=0;i<refreshlist.size();i++){
                List<GiftGetVouchers> moretemp=refreshlist.get(i).getVouchers();
                for (int j=0;j<moretemp.size();j++){
                    list.add(moretemp.get(j));
                }
                adapter.notifyDataSetChanged();
                // The vouchers were already copied into list, so clearing moretemp does not remove
                // any rows.
                moretemp.clear();
            }

        }
    }

    @Override
    public void onFailure(VolleyError volleyError) {

    }
}
