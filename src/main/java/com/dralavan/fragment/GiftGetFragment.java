/*
 * Lists the vouchers the member has received, with a radio pair that switches between type "1",
 * merchant coupons, and type "0", project coupons, as the field comment states. Every request is a
 * POST to postmemberReceivedVouchers with member, token and type. Refresh and load-more also send
 * autoPage, pageNo and pageSize, while the first load and a type switch send no paging fields.
 * onSuccess reads data.result into the list shared with GiftGetAdapter: the first load and a
 * refresh replace the rows, and load-more appends them.
 */
package com.dralavan.fragment;

import android.os.Bundle;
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
import com.dralavan.adapter.GiftGetAdapter;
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

/**
 *  商城购买优惠券
 */
public class GiftGetFragment extends BaseFragment implements AbPullToRefreshView.OnHeaderRefreshListener,VolleyResponseListener,AbPullToRefreshView.OnFooterLoadListener {

    private View view;
    private LinearLayout lin_giftfrement_twobut;
    private RadioGroup radiogroup_sv;
    private RadioButton radiobutton_vome_selector;
    private RadioButton radiobutton_shop_selector; //商城购买券
    private ListView mListView;
    private GiftGetAdapter adapter;
    /**
     * The one list the adapter shows; onSuccess only clears it and adds to it and never reassigns
     * it.
     */
    private List<GiftShareList> list=new ArrayList<>();//设置数据为自己实体类的

    //请求数据
    int pageNo=1;       //	分页:第几页(可不填分页必填)
    /**
     * Posted only by refresh and load-more; the first load leaves it out.
     */
    int pageSize=20;    //	分页:每页数量(可不填)
    /**
     * member and token are copied from Constant once, when this fragment object is built.
     */
    int member=Constant.id;       //	领用用户id
    String token=Constant.token;    //	用户登录令牌
    /**
     * Set by the radio group listener and read by every request method, so refreshes and footer
     * loads after a switch ask for the newly chosen kind.
     */
    String type="1";            //是  类型  1: 商家优惠券 0：项目券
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

    /**
     * 初始化控件
     */
    private void initView() {
        lin_giftfrement_twobut=(LinearLayout)view.findViewById(R.id.lin_giftfrement_twobut);

        // The shared layout's two-button bar is shown here to pick the voucher kind, while
        // GiftCollectFragment hides it.
        lin_giftfrement_twobut.setVisibility(View.VISIBLE);
        radiogroup_sv=(RadioGroup)view.findViewById(R.id.radiogroup_sv);
        radiobutton_vome_selector=(RadioButton)view.findViewById(R.id.radiobutton_vome_selector);
        radiobutton_shop_selector=(RadioButton)view.findViewById(R.id.radiobutton_shop_selector);
        // Each radio button gets its own background drawable here.
        radiobutton_vome_selector.setBackgroundResource(R.drawable.text_get_selector);
        radiobutton_shop_selector.setBackgroundResource(R.drawable.text_send_sselector);

        mListView=(ListView)view.findViewById(R.id.giftpublic_listview);
        AbPullToRefreshView pullView=(AbPullToRefreshView)view.findViewById(R.id.giftpublic_pullview);
        pullView.setOnHeaderRefreshListener(this);
        pullView.setOnFooterLoadListener(this);
        adapter=new GiftGetAdapter(getActivity(),list);
        mListView.setAdapter(adapter);
        // Checking a button sets type before calling initData, so the POST built there carries the
        // new value. Its reply comes back under the first-load tag and replaces the rows.
        radiogroup_sv.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == radiobutton_vome_selector.getId()) {
                    type="1";
                    initData();

                } else if(checkedId== radiobutton_shop_selector.getId()) {
                    type="0";
                    initData();
                }
            }
        });
    }

    private void initData() {
        // A new map is built on each call, so no earlier paging field is carried over.
        Map<String,String> params=new HashMap<>();
        params.put("member", member+"");
        params.put("token", token);
        params.put("type",type);
        HttpVolley.getIntance().requestStringPost(UrlUtils.postmemberReceivedVouchers(),params,Constant.URLTag.GiftGetFragment_listview,0);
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
        HttpVolley.getIntance().requestStringPost(UrlUtils.postmemberReceivedVouchers(),params,Constant.URLTag.GiftGetFragment_refreshData,0);
    }


    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        loadMoreData();
    }

    /**
     * 加载更多的数据
     */
    private void loadMoreData() {
        // Incremented before the map is built: after a refresh sets 1, the first footer load posts
        // pageNo 2 and the next posts 3.
        pageNo++;
        Map<String,String> params=new HashMap<>();
        params.put("member", member+"");
        params.put("token", token);
        params.put("type",type);
        params.put("autoPage",autoPage);
        params.put("pageNo",pageNo+"");
        params.put("pageSize",pageSize+"");
        HttpVolley.getIntance().requestStringPost(UrlUtils.postmemberReceivedVouchers(),params,Constant.URLTag.GiftGetFragment_loadMoreData,0);
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onSuccess(ResponseObject object) {
        // These are three separate if checks, each comparing the reply's tag with the one its own
        // request sent.
        if (Constant.URLTag.GiftGetFragment_listview == object.getTag()){
            String json=String.valueOf(object.getObject());
            Log.e("gifisharedata", json);
            GiftShare giftShare=JSON.parseObject(json,GiftShare.class);
            List<GiftShareList> tem=giftShare.getData().getResult();
            list.clear();
            // A null or empty result leaves the list empty, since it was cleared first.
            if (tem != null && tem.size()>0){
                list.addAll(tem);
            }
            adapter.notifyDataSetChanged();
        }
        if (Constant.URLTag.GiftGetFragment_refreshData == object.getTag()){
            String json=String.valueOf(object.getObject());
            Log.e("gifisharedata", json);
            GiftShare giftShare=JSON.parseObject(json,GiftShare.class);

            List<GiftShareList> newtem=giftShare.getData().getResult();
            // The list is cleared before the null check, so an empty refresh leaves no rows
            // behind, and the adapter is told either way.
            list.clear();
            if (newtem!= null && newtem.size()>0){
                list.addAll(newtem);
            }
            adapter.notifyDataSetChanged();

        }
        if (Constant.URLTag.GiftGetFragment_loadMoreData == object.getTag()){
            String json=String.valueOf(object.getObject());
            Log.e("gifisharedata", json);
            GiftShare giftShare=JSON.parseObject(json,GiftShare.class);
            List<GiftShareList> tem=giftShare.getData().getResult();
            // An empty or missing page appends nothing, but pageNo was already increased, so after
            // an empty page 3 the next footer load posts 4.
            if (tem!= null && tem.size()>0){
                list.addAll(tem);
                adapter.notifyDataSetChanged();
                // addAll has copied tem's references into list, so clearing tem leaves the shown
                // rows intact.
                tem.clear();
            }


        }
    }

    @Override
    public void onFailure(VolleyError volleyError) {
    }
}
