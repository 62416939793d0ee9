/*
 * Lists the member's orders for query type 1. onCreateView inflates the layout, and initView binds
 * a ListView to an adapter over itemLists and sends a GET built by UrlUtils.getOrderQuery;
 * onSuccess then refills that same list. The adapter also receives the handler below, through
 * which it can trigger the same query again.
 */
package com.dralavan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.adapter.WaitingdeliveryAdapter;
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

public class WaitingdeliveryFragment extends BaseFragment implements VolleyResponseListener {
    private View view;
    /**
     * Copied from Constant when the fragment object is constructed, so later changes to Constant
     * do not reach this instance.
     */
    private String member = String.valueOf(Constant.id);
    private int type = 1;
    private String token = Constant.token;
    private ListView pListView;
    private WaitingdeliveryAdapter adapter;
    private List<OrderResultBean> itemLists = new ArrayList<OrderResultBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.cersrokefragment_layout, null);
        initView();

        HttpVolley.getIntance().setVolleyResponseListener(this);
        return view;
    }

    private void initView() {

        pListView = (ListView) view.findViewById(R.id.cersroke_pulllistview);

        adapter = new WaitingdeliveryAdapter(getActivity(), itemLists,handler);
        pListView.setAdapter(adapter);

        HttpVolley.getIntance().requestStringGet(UrlUtils.getOrderQuery(member, token, type), Constant.URLTag.MyorderActivityUrl_NoPay, 0);

    }

    /**
     * Returns two new maps, each mapping "name" to the Integer 1; the local list shadows the
     * itemLists field and leaves it untouched.
     */
    private List<Map<String, Object>> getItemLists() {
        List<Map<String, Object>> itemLists = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", 1);
            itemLists.add(map);
        }
        return itemLists;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onSuccess(ResponseObject object) {
        String json = String.valueOf(object.getObject());
        // A reply that comes after the fragment is detached is dropped: getActivity() is null.
        if (object.getTag() == Constant.URLTag.MyorderActivityUrl_NoPay && getActivity() != null) {
            OrderObjBean orderObjBean = JSON.parseObject(json, OrderObjBean.class);
            if (orderObjBean.getCode().equals("200")) {
                // Refilled in place, not replaced, so the list handed to the adapter in initView
                // stays the one holding the data.
                itemLists.clear();
                if (orderObjBean.getData().getResult().size() > 0) {
                    itemLists.addAll(orderObjBean.getData().getResult());
                } else {
                    Toast.makeText(getActivity(), "抱歉，没有数据！", Toast.LENGTH_SHORT).show();
                }
                // Runs for empty results too, so rows cleared above also vanish from the view.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(VolleyError volleyError) {
        // Any failed request, whatever its tag, shows "Network request failed, please check the
        // network!".
        ToastUtils.makeTextLong(getActivity(), "网络请求失败，请检查网络！");
    }
    // The adapter sends message 104 to reload the order list
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Bound to the looper of the thread that constructs the fragment, as the no-argument
            // Handler constructor is used; codes other than 104 are ignored.
            switch (msg.what){

                case 104:

                    // Sets this fragment as listener again before repeating initView's request,
                    // since the sibling order fragments also call setVolleyResponseListener on the
                    // shared instance.
                    HttpVolley.getIntance().setVolleyResponseListener(WaitingdeliveryFragment.this);
                    HttpVolley.getIntance().requestStringGet(UrlUtils.getOrderQuery(member,token,type), Constant.URLTag.MyorderActivityUrl_NoPay, 0);

                    break;
            }
        }
    };
}
