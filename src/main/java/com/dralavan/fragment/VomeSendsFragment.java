/*
 * Shows the member's vouchers for type "0", requested once from
 * UrlUtils.postmemberReceivedVouchers() when the view is created. It uses the same layout and
 * adapter class as VomeGetFragment and sends the same request under the same
 * GiftGetFragment_listview tag. The reply replaces the contents of list, and the adapter built on
 * that list is notified. Nothing requests again later, so a newer list needs a new instance, which
 * VomeLastGetSends creates each time this tab is chosen.
 */
package com.dralavan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.adapter.VomeGetSendsAdapter2;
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

public class VomeSendsFragment extends BaseFragment implements VolleyResponseListener{
    private View view;
    private ListView mListview;
    private CheckBox allvome_delect;
    private Button button_delect_all;
    private static String TAG="VomeSendsFragment";
    private VomeGetSendsAdapter2 adapter;
    /**
     * Given to VomeGetSendsAdapter2 in initView; only its contents change, so the adapter always
     * reads this object.
     */
    private List<GiftShareList> list = new ArrayList<GiftShareList>();
    int member = Constant.id;
    String token = Constant.token;
    /**
     * The type parameter for this list; with member and token from Constant, it is the only part
     * of the request body that differs from the sibling fragments.
     */
    String type = "0";
    String autoPage = "true";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.vome_getandsends_listview, null);
        // Set before initData sends its request, so the reply is delivered to this fragment's
        // onSuccess.
        HttpVolley.getIntance().setVolleyResponseListener(this);
        initView();
        initData();
        return view;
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

    private void initView() {
        mListview = (ListView) view.findViewById(R.id.listview_vgetandsends);
        allvome_delect = (CheckBox) view.findViewById(R.id.allvome_delect);
        button_delect_all = (Button) view.findViewById(R.id.button_delect_all);
        adapter = new VomeGetSendsAdapter2(getActivity(),list);
        mListview.setAdapter(adapter);

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onSuccess(ResponseObject object) {
        if(Constant.URLTag.GiftGetFragment_listview==object.getTag()){
            String json=String.valueOf(object.getObject());
            Log.e("gifisharedata", json);
            GiftShare giftShare = JSON.parseObject(json, GiftShare.class);
            List<GiftShareList> tem=giftShare.getData().getResult();
            // Replaces the contents instead of adding to them: a result with no items leaves the
            // list empty, and the adapter is still notified.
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
}
