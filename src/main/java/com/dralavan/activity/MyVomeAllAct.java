/*
 * Lists the user's gift vouchers. On start it requests the voucher list with the user's id and
 * token; onSuccess parses the reply with fastjson and attaches a new MyVomeAllAdapter over the
 * result rows.
 */
package com.dralavan.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.adapter.MyVomeAllAdapter;
import com.dralavan.bean.GiftCollect;
import com.dralavan.bean.GiftCollectList;
import com.community.base.BaseActivity;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.UrlUtils;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.List;

/**我的礼券**/

public class MyVomeAllAct extends BaseActivity implements VolleyResponseListener {
    private ListView mListView;
    private MyVomeAllAdapter mAdapter;
    /**
     * The id and token are read from Constant once, when the object is created, and the id is sent
     * as the merchant parameter.
     */
    int merchant = Constant.id;
    String token = Constant.token;
    private List<GiftCollectList> list = new ArrayList<GiftCollectList>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vome_send_layout);
        HttpVolley.getIntance().setVolleyResponseListener(this);
        initView();
        initData();
    }

    private void initView() {
        setHeaderTitle("我的礼券");
        registerOnBack();
        mListView = (ListView) findViewById(R.id.listview_vome_send);
        // This first adapter is not set on the list view. onSuccess creates and attaches the
        // adapter that shows the data.
        mAdapter =  new MyVomeAllAdapter(this,list);
    }

    private void initData()
    {
        HttpVolley.getIntance().requestStringGet(UrlUtils.getVouchersPublica(merchant,token,0),Constant.URLTag.GiftCerSrokeFragment_listview,0);
    }
    @Override
    public void onSuccess(ResponseObject object) {

        if(Constant.URLTag.GiftCerSrokeFragment_listview == object.getTag())
        {
            String json = String.valueOf(object.getObject());
            GiftCollect giftpublic= JSON.parseObject(json, GiftCollect.class);
            list.clear();
            // The reply's result list replaces the field. With no rows no adapter is attached, so
            // the list view keeps whatever it showed before, which is nothing on first load.
            list = giftpublic.getData().getResult();
            if(list.size() >0) {

                mAdapter = new MyVomeAllAdapter(this,list);
                mListView.setAdapter(mAdapter);

            }
            mAdapter.notifyDataSetChanged();



        }

    }

    @Override
    public void onFailure(VolleyError volleyError) {

    }
}
