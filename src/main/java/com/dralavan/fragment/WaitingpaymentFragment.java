/*
 * Lists the member's orders for query type 2 under the MyorderActivityUrl_NoGive tag. onCreateView
 * registers this fragment with the shared HttpVolley instance, then initView binds a ListView to
 * an adapter over itemLists and sends the GET; onSuccess logs the raw reply, checks tag and code,
 * and refills the same list. No handler reaches the adapter, so the query repeats only when the
 * view is recreated.
 */
package com.dralavan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.adapter.WaitingpaymentAdapter;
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

public class WaitingpaymentFragment extends BaseFragment implements VolleyResponseListener {

    private View view;
    /**
     * Captured from Constant when the fragment is constructed, not when the request is sent.
     */
    private String member = String.valueOf(Constant.id);
    private int type = 2;
    private String token = Constant.token;
    private ListView pListView;
    private WaitingpaymentAdapter adapter;
    /**
     * The same list object is given to the adapter and later cleared and refilled by onSuccess,
     * never reassigned.
     */
    private List<OrderResultBean> itemLists = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.cersrokefragment_layout, null);
        HttpVolley.getIntance().setVolleyResponseListener(this);
        initView();
        return view;
    }

    private void initView() {
        pListView = (ListView) view.findViewById(R.id.cersroke_pulllistview);
        adapter = new WaitingpaymentAdapter(getActivity(), itemLists);
        pListView.setAdapter(adapter);
        HttpVolley.getIntance().requestStringGet(UrlUtils.getOrderQuery(member, token, type), Constant.URLTag.MyorderActivityUrl_NoGive, 0);
    }

    /**
     * Returns two new maps, each with "name" mapped to the Integer 1; the local list shadows the
     * field of the same name.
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
        // Logs every successful reply in full at error level, before the tag check, so replies
        // meant for other tags appear too.
        Log.e("waitingFragemtn_Data",json);
        // Must match the tag used in initView; responses with other tags are ignored, and so are
        // replies that come after the fragment is detached, when getActivity() is null.
        if (object.getTag() == Constant.URLTag.MyorderActivityUrl_NoGive && getActivity() != null) {
            OrderObjBean orderObjBean = JSON.parseObject(json, OrderObjBean.class);
            // Any code other than the string "200" leaves the list and view unchanged. Otherwise
            // the list is refilled, as a recreated view asks again; an empty result shows a toast.
            if (orderObjBean.getCode().equals("200")) {
                itemLists.clear();
                if (orderObjBean.getData().getResult().size() > 0) {
                    itemLists.addAll(orderObjBean.getData().getResult());
                } else {
                    Toast.makeText(getActivity(), "抱歉，没有数据！", Toast.LENGTH_SHORT).show();
                }
                // Runs after the empty case as well, so rows removed by clear() vanish from the
                // view.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(VolleyError volleyError) {
        // Any failed request, whatever its tag, shows a long toast asking the user to check the
        // network.
        ToastUtils.makeTextLong(getActivity(), "网络请求失败，请检查网络！");
    }

}
