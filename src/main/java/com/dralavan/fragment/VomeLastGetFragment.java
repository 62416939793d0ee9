/*
 * Shows the member's vouchers for type "2", fetched once from
 * UrlUtils.postmemberReceivedVouchers() when the view is created. VomeLastGetSends shows it by
 * default. A reply with the GiftGetFragment_listview tag replaces the contents of list and
 * notifies the adapter built on that list. It differs from VomeGetFragment only in its type, its
 * layout, its use of VomeGetSendsAdapter and in not logging the reply.
 */
package com.dralavan.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.adapter.VomeGetSendsAdapter;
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

public class VomeLastGetFragment extends BaseFragment implements VolleyResponseListener {
    private View view;
    private ListView mListview;
    private VomeGetSendsAdapter adapter;
    public static String TAG = "VomeLastGetFragment";
    /**
     * The list handed to VomeGetSendsAdapter; it is refilled in place on each reply and never
     * reassigned.
     */
    private List<GiftShareList> list = new ArrayList<GiftShareList>();
    int member = Constant.id;
    String token = Constant.token;
    /**
     * The type value that marks this list's request, next to "1" and "0" in the sibling fragments.
     */
    String type = "2";
    String autoPage = "true";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.vome_getsends_listview, null);
        // Registered before initData so the reply from the request it sends can reach onSuccess.
        HttpVolley.getIntance().setVolleyResponseListener(VomeLastGetFragment.this);
        initView();
        initData();
        return view;
    }

    private void initView() {
        mListview = (ListView) view.findViewById(R.id.listview_vome_getsends);
        adapter = new VomeGetSendsAdapter(getActivity(),list);
        mListview.setAdapter(adapter);

    }

    private void initData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("member", "" + member);
        map.put("token", token);
        map.put("type",type);
        Log.e(TAG,UrlUtils.postmemberReceivedVouchers());
        // Another list's tag-36 request still pending would answer here; it is dropped.
        HttpVolley.getIntance().getmQueue().cancelAll(Constant.URLTag.GiftGetFragment_listview);
        HttpVolley.getIntance().requestStringPost(UrlUtils.postmemberReceivedVouchers(), map, Constant.URLTag.GiftGetFragment_listview, 0);
    }

    @Override
    public void onSuccess(ResponseObject object) {
        if (Constant.URLTag.GiftGetFragment_listview == object.getTag()) {
            String json = String.valueOf(object.getObject());
            GiftShare giftShare = JSON.parseObject(json, GiftShare.class);
            List<GiftShareList> tem= giftShare.getData().getResult();
            // Cleared first, so a reply with an empty result shows an empty list instead of the
            // old rows.
            list.clear();
            if(tem.size()>0){
                list.addAll(tem);
            }
            adapter.notifyDataSetChanged();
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
