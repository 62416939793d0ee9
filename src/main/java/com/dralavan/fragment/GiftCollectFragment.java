/*
 * Lists the coupons the current member has collected, in a pull-to-refresh ListView backed by
 * giftCollectList and GiftCollectAdapter. The first load, the header pull and the footer pull all
 * send the same GET built by getqueryVouchersCollect from member, token and "1", and differ only
 * in the URL tag. onSuccess picks its branch by that tag, and each branch clears the list, refills
 * it from the reply's data and notifies the adapter. A handler message with what 104 reruns the
 * first load.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ab.view.pullview.AbPullToRefreshView;
import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.adapter.GiftCollectAdapter;
import com.dralavan.bean.GiftCollList;
import com.dralavan.bean.GiftCollectBean;
import com.community.base.BaseFragment;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.UrlUtils;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家优惠券
 */
public class GiftCollectFragment extends BaseFragment implements VolleyResponseListener,AbPullToRefreshView.OnHeaderRefreshListener,AbPullToRefreshView.OnFooterLoadListener {

    private View view;
    private ListView mListView;

    /**
     * Backing list shared with GiftCollectAdapter. onSuccess only clears and refills it and never
     * reassigns it, so the adapter keeps seeing it.
     */
    List<GiftCollList> giftCollectList=new ArrayList<>();

    /**
     * token  用户登录令牌
     * member  领取优惠券用户id
     */
    String member=String.valueOf(Constant.id); //领取用户id
    int status=1;  //已领取  0 代领取
    String token=Constant.token;  //用户登录令牌
    String autoPage="true";//是否分页 可不填 默认true
    int pageSize=5;//分页:每页数量(可不填)
    int pageNo=1;//分页:第几页(可不填分页必填)

    private RadioGroup.OnCheckedChangeListener mChangeRadio = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            if (checkedId == radiobutton_vome.getId()) {
                //商家优惠券

            } else if(checkedId == radiobutton_shop.getId()) {

            }

        }
    };

    private RadioGroup rgroup;
    private RadioButton radiobutton_vome;
    private RadioButton radiobutton_shop;
    private LinearLayout lin_giftfrement_twobut;
    private GiftCollectAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the layout of the other gift fragments, including the two-button bar that
        // initView hides here.
        view=inflater.inflate(R.layout.giftpublic_fragment_layout,null);
        // Registered before initData sends its GET, so the reply reaches this fragment's
        // onSuccess.
        HttpVolley.getIntance().setVolleyResponseListener(this);
        initView();
        initData();
        return view;
    }
    /**
     * 初始化控件
     */
    private void initView() {
        lin_giftfrement_twobut=(LinearLayout)view.findViewById(R.id.lin_giftfrement_twobut);
        // Hidden here, while GiftGetFragment sets the same bar visible to switch voucher kinds.
        lin_giftfrement_twobut.setVisibility(View.GONE);
        rgroup=(RadioGroup)view.findViewById(R.id.radiogroup_sv) ;
        radiobutton_vome=(RadioButton)view.findViewById(R.id.radiobutton_vome_selector) ;
        radiobutton_shop=(RadioButton)view.findViewById(R.id.radiobutton_shop_selector) ;

        // handler is set by its field initialiser when the object is built, so the adapter
        // receives an existing instance.
        adapter=new GiftCollectAdapter(getActivity(),giftCollectList,handler);
        mListView=(ListView)view.findViewById(R.id.giftpublic_listview);
        AbPullToRefreshView pullView=(AbPullToRefreshView)view.findViewById(R.id.giftpublic_pullview);
        pullView.setOnHeaderRefreshListener(this);
        pullView.setOnFooterLoadListener(this);
        mListView.setAdapter(adapter);
        rgroup.setOnCheckedChangeListener(mChangeRadio);
    }



    /**
     * 初始化数据
     *
     * 领用用户  1已领取 0 代领取
     */
    private void initData() {
        Log.e("0909090909090909090909",UrlUtils.getqueryVouchersCollect(member,"","1"));
       // The reply is matched by the GiftCollectFragment_listview tag in onSuccess.
       HttpVolley.getIntance().requestStringGet(UrlUtils.getqueryVouchersCollect(member,token,"1"),Constant.URLTag.GiftCollectFragment_listview,0);
  }

    @Override
    public void onSuccess(ResponseObject object) {
        // The branches are chained with else-if, so a reply is handled by at most one of them.
        if(object.getTag()==Constant.URLTag.GiftCollectFragment_listview){//商家优惠券
            String json=String.valueOf(object.getObject());
            Log.e("giftdataaaaa", json);
            GiftCollectBean giftCollect=JSON.parseObject(json,GiftCollectBean.class);
            List<GiftCollList> temp=giftCollect.getData();
            // Cleared before the size check, so an empty data list leaves no rows, and the adapter
            // is notified in both cases.
            giftCollectList.clear();
            //非空判断
            if (temp.size() > 0) {
                giftCollectList.addAll(temp);
            }
            adapter.notifyDataSetChanged();

        }
        else if(object.getTag()==Constant.URLTag.GiftCollectFragment_PullDownToRefresh){//商家优惠券下拉刷新
            String json=String.valueOf(object.getObject());
            GiftCollectBean giftCollect=JSON.parseObject(json,GiftCollectBean.class);

            List<GiftCollList> data=giftCollect.getData();
            // The refresh refills without a size check, so an empty data list gives an empty view
            // after the clear.
            giftCollectList.clear();
            giftCollectList.addAll(data);

            adapter.notifyDataSetChanged();
        }else if(object.getTag()==Constant.URLTag.GiftCollectFragment_PullUpToRefresh){//商家优惠券上拉加载
            String json=String.valueOf(object.getObject());
            GiftCollectBean giftCollect=JSON.parseObject(json,GiftCollectBean.class);
            List<GiftCollList> list =giftCollect.getData();
            // The query is not paged and returns every collected coupon, so load-more replaces the
            // rows as a refresh does.
            giftCollectList.clear();
            giftCollectList.addAll(list);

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

        // Each request path re-registers this fragment on the shared HttpVolley instance before
        // sending, so the reply comes back here.
        HttpVolley.getIntance().setVolleyResponseListener(this);
        // Same GET as initData; only the tag differs, and it routes the reply to the refresh
        // branch.
        HttpVolley.getIntance().requestStringGet(UrlUtils.getqueryVouchersCollect(member,token,"1"),Constant.URLTag.GiftCollectFragment_PullDownToRefresh,0);
    }


    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        loadMoreData();
    }

    /**
     * 加载更多的数据
     */

    private void loadMoreData() {

        // This is the same query as initData with no page number. Only tag 23 sets it apart, and
        // its result replaces the rows.
        HttpVolley.getIntance().setVolleyResponseListener(this);
        HttpVolley.getIntance().requestStringGet(UrlUtils.getqueryVouchersCollect(member,token,"1"),Constant.URLTag.GiftCollectFragment_PullUpToRefresh,0);
    }
    private int i;
    /**
     * Handed to GiftCollectAdapter in initView. For what 104 it points HttpVolley back at this
     * fragment before calling initData, so the reloaded list arrives in onSuccess and replaces the
     * rows; other what values do nothing.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 104:
                    HttpVolley.getIntance().setVolleyResponseListener(GiftCollectFragment.this);

                    initData();
                    break;

            }
        }
    };


}
