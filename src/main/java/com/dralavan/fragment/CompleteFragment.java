/*
 * Shows the member's orders of type 4 in a list. When the view is created, the fragment registers
 * itself as the response listener and then sends one order query. The reply refills itemLists,
 * which the adapter shares. member and token are copied from Constant when the fragment object is
 * constructed, so the query uses those values even if Constant changes before the view is built.
 */
package com.dralavan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.adapter.CompleteAdapter;
import com.dralavan.bean.OrderObjBean;
import com.dralavan.bean.OrderResultBean;
import com.community.base.BaseFragment;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompleteFragment extends BaseFragment implements VolleyResponseListener {

    private int i;
    private ListView pListView;
    private CompleteAdapter adapter;
    private View view;
    private List<OrderResultBean> itemLists = new ArrayList<OrderResultBean>();
    /**
     * Field initializers run once per fragment instance. A new id or token in Constant reaches the
     * query only in a newly constructed fragment.
     */
    private String member = String.valueOf(Constant.id);
    /**
     * Sent as the order type in the query URL, where AllFragment sends 0 for the same query.
     */
    private int type = 4;
    private String token = Constant.token;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.cersrokefragment_layout, null);
        // Registered before initView sends the request, so the reply is delivered here.
        HttpVolley.getIntance().setVolleyResponseListener(this);
        initView();
        return view;
    }

    private void initView() {
        pListView = (ListView) view.findViewById(R.id.cersroke_pulllistview);

        // The adapter holds itemLists itself, so onSuccess refills it and notifies.
        adapter = new CompleteAdapter(getActivity(), itemLists);
        pListView.setAdapter(adapter);
        // The tag sent here is the one onSuccess matches. Replies carrying other tags are ignored
        // by this fragment.
        HttpVolley.getIntance().requestStringGet(UrlUtils.getOrderQuery(member, token, type), Constant.URLTag.MyorderActivityUrl_OverPay, 0);
    }

    private List<Map<String, Object>> getItemLists() {
        List<Map<String, Object>> itemLists = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < 2; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", 1);
            itemLists.add(map);
        }

        return itemLists;
    }

    private void getDownData() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onSuccess(ResponseObject mObject) {
        String json = String.valueOf(mObject.getObject());
        // Only tag 31, this fragment's own request, is handled, and only while the fragment is
        // attached: after the user has left, getActivity() is null.
        if (mObject.getTag() == Constant.URLTag.MyorderActivityUrl_OverPay && getActivity() != null) {
            OrderObjBean orderObjBean = JSON.parseObject(json, OrderObjBean.class);
            // When the code is anything other than "200", the list and the adapter are left as
            // they were, with no toast.
            if (orderObjBean.getCode().equals("200")) {
                // Cleared first, as a recreated view asks again. An empty result shows a toast.
                // The adapter is notified either way.
                itemLists.clear();
                if (orderObjBean.getData().getResult().size() > 0) {
                    itemLists.addAll(orderObjBean.getData().getResult());
                }else {
                    Toast.makeText(getActivity(),"抱歉，没有数据！",Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onFailure(VolleyError volleyError) {
        // Every failure shows the same long toast, whatever the cause.
        ToastUtils.makeTextLong(getActivity(),"网络请求失败，请检查网络！");
    }
}
