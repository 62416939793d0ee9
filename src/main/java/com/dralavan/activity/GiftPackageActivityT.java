/*
 * Shows the cart of type 1 for the member in Constant.id as a list with its groups expanded, a
 * check-all box, a running total and one action button. Every onResume sends the cart query again
 * through the shared HttpVolley singleton. onSuccess refills the list in place and creates a new
 * adapter, giving it the handler that updates the total. The title-bar edit key switches between
 * generate mode and delete mode. In generate mode the button opens CreateGiftPackageActivity with
 * only the selected items. In delete mode it posts their ids through KuwoRestClient and removes
 * them from the adapter when the reply carries code 200. Without a loaded adapter and a selected
 * item, either action only shows a toast.
 */
package com.dralavan.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.adapter.ExpandablelistViewAdapter;
import com.dralavan.bean.CartItemVo;
import com.dralavan.bean.GiftPackageActivityBean;
import com.dralavan.bean.GiftPackageActivityBean_item;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.KuwoRestClient;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.quanorio.wifimap.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as click, check-change and Volley reply listener itself, so views and network replies
 * report to the methods below, which branch on view id or request tag.
 */
public class GiftPackageActivityT extends Activity implements View.OnClickListener, VolleyResponseListener, CompoundButton.OnCheckedChangeListener {

    private ImageView back;// 返回按钮
    private TextView title;// 标题
    private LinearLayout msg;// 编辑键
    private ExpandableListView elistView;
    private ExpandablelistViewAdapter expandablelistViewAdapter;
    /**
     * Kept for the whole screen: onSuccess empties and refills this same object, and the adapter,
     * the check-all box and the button actions all work on it.
     */
    private List<GiftPackageActivityBean_item> listes;
    private CheckBox allbox;// 全选
    private ProgressDialog progressDialog;
    /**
     * Static, so its value is shared by every instance of this class; set to 2 when delete mode
     * starts and to 0 when it ends.
     */
    private static int temp = 0;
    //钱数
    private static double money = 0;
    private int groupCount;
    /**
     * Delete mode of this screen; each opening starts in generate mode, as initView's label shows.
     */
    private boolean isDelete = false;
    private Intent intent;
    private int typeInfo;
    private TextView numMoney;
    private Button byConpon;
    /**
     * Filled once in initView and resent on every resume, so the id and token in Constant at
     * creation time are the ones the cart query uses.
     */
    private Map<String, String> map = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.giftpackage_layout);
        initView();
    }

    private void initView() {
        map = new HashMap<String, String>();
        map.put("member", String.valueOf(Constant.id));
        map.put("token", String.valueOf(Constant.token));
        // Type 1 selects this screen's cart; GiftPackageActivity sends type 0 to the same cart
        // URL.
        map.put("type", String.valueOf(1));
        System.out.println("trace======查询购物车类型====" + Constant.ConPonSelect_Type);
        listes = new ArrayList<GiftPackageActivityBean_item>();
        back = (ImageView) findViewById(R.id.com_merchantshoptitle_back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.com_merchantshoptitle_title);
        ImageView merchantImage = (ImageView) findViewById(R.id.com_merchanttitle_right_imageview);
        merchantImage.setVisibility(View.GONE);
        msg = (LinearLayout) findViewById(R.id.com_merchanttitle_message);
        msg.setBackgroundResource(R.drawable.write_right);
        msg.setOnClickListener(this);

        elistView = (ExpandableListView) findViewById(R.id.com_giftPackage_list);
        elistView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // true consumes header taps, so a group cannot be collapsed by tapping after
                // showItem opens it.
                return true;
            }
        });
        elistView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });

        allbox = (CheckBox) findViewById(R.id.com_giftPackage_checkAll);
        allbox.setOnCheckedChangeListener(this);
        numMoney = (TextView) findViewById(R.id.com_giftPackage_numMoney);
        byConpon = (Button) findViewById(R.id.com_giftPackage_shopCar);

        title.setText("购物车");
        byConpon.setText("生成礼券");
        byConpon.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("trace=====查询购物车执行了");
        // Registered before the request is sent so that the cart reply reaches this screen's
        // onSuccess.
        HttpVolley.getIntance().setVolleyResponseListener(this);
        // Shown again on each resume and cancelable, so it may already be gone when the reply
        // arrives; closeDialog checks for that.
        progressDialog = ProgressDialog.show(this, null, "加载中...", true);
        progressDialog.setCancelable(true);
        HttpVolley.getIntance().requestStringPost(UrlUtils.getSelectShopCar(), map, Constant.URLTag.GiftPackageActivity_Select, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.com_merchantshoptitle_back:
                finish();
                break;
            case R.id.com_merchanttitle_message:
                // One key toggles the mode; each branch switches the button label, temp and the
                // key's background together.
                if(!isDelete){
                    isDelete = true;
                    byConpon.setText("删除礼券");
                    temp = 2;
                    msg.setBackgroundResource(R.drawable.ensure_issue);
                }else{
                    isDelete = false;
                    msg.setBackgroundResource(R.drawable.write_right);
                    byConpon.setText("生成礼券");
                    temp = 0;
                }

                break;
            case R.id.com_giftPackage_shopCar:
                if (!isDelete) {//生成礼包
                    // The adapter is null until the first cart reply, and an empty selection is
                    // refused too; either way only the toast is shown.
                    if (expandablelistViewAdapter != null && expandablelistViewAdapter.getSetectAll(listes) != null && expandablelistViewAdapter.getSetectAll(listes).size() > 0) {
                        Intent intent = new Intent(this, CreateGiftPackageActivity.class);
                        // The target screen receives "shopList" set to "1" and, under "bean", the
                        // list returned by getSetectAll, so only the selected items are passed.
                        intent.putExtra("shopList", "1");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", (Serializable) expandablelistViewAdapter.getSetectAll(listes));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtils.makeTextShort(GiftPackageActivityT.this, "请先选中商品生成卡卷");
                    }
                } else {
                    if (expandablelistViewAdapter != null && expandablelistViewAdapter.getSetectAll(listes) != null && expandablelistViewAdapter.getSetectAll(listes).size() > 0) {
                        deleteItemId();
                    } else {
                        ToastUtils.makeTextShort(GiftPackageActivityT.this, "请先选中商品生成卡卷");
                    }
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (expandablelistViewAdapter != null) {// 购物车未到时无可选
            expandablelistViewAdapter.setectAll(listes, isChecked);
        }
    }

    @Override
    public void onSuccess(ResponseObject object) {
        // The cart query sent from onResume.
        if (Constant.URLTag.GiftPackageActivity_Select == object.getTag()) {
            String str = String.valueOf(object.getObject());
            System.out.println("trace====查询卡卷的具体数据======" + str);
            GiftPackageActivityBean bean = JSON.parseObject(str, GiftPackageActivityBean.class);
            // If data or its cart list is missing, the previous list and adapter are kept;
            // closeDialog still runs below.
            if (bean.getData() != null && bean.getData().getCartInfoResults() != null) {
                listes.clear();
                listes.addAll(bean.getData().getCartInfoResults());
                // Each reply gets a new adapter over the same list and the handler; the check-all
                // box uses whichever adapter was built last.
                expandablelistViewAdapter = new ExpandablelistViewAdapter(this, listes, handler);
                elistView.setAdapter(expandablelistViewAdapter);
                expandablelistViewAdapter.notifyDataSetChanged();
                showItem();
            }
            closeDialog();
            // Drops any other queued cart request, such as one from a quick second resume.
            HttpVolley.getIntance().getmQueue().cancelAll(object.getTag());
        } else if (Constant.URLTag.GiftPackageActivity_delete == object.getTag()) {
            String str = String.valueOf(object.getObject());
            System.out.println("trace====删除界面选中的项目======" + str);
            try {
                // A delete-tagged reply here only shows a success toast and leaves the list alone;
                // a missing code field throws JSONException, which is caught and printed.
                JSONObject json = new JSONObject(str);
                if (json.getString("code").equals("200")) {
                    ToastUtils.makeTextShort(GiftPackageActivityT.this, "删除成功");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(VolleyError volleyError) {
        System.out.println("trace===请求错误====" + volleyError);
        ToastUtils.makeTextShort(GiftPackageActivityT.this, "请求失败，请稍后再试");
        // Handles a failure of any request sent while this screen is the listener, so the loading
        // dialog is closed in every case.
        closeDialog();
    }

    private void closeDialog() {
        // Checking isShowing lets this run twice, or after the user cancelled the dialog, without
        // effect.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The no-argument constructor binds it to the looper of the creating thread, the main thread
     * here, so the total text is changed on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 105:
                    // 105 shows getAllMoney and 106 shows getAllMoney_one, formatted to one
                    // decimal in the default locale: 12.5 stays "12.5" and 9.99 becomes "10.0".
                    numMoney.setText(String.format("%.1f", expandablelistViewAdapter.getAllMoney()));
                    break;
                case 106:
                    numMoney.setText(String.format("%.1f", expandablelistViewAdapter.getAllMoney_one()));
                    break;
            }
        }
    };


    public void showItem() {
        // Right after setAdapter no group is open, so the visible row count equals the group
        // count, e.g. 4 groups expand 0 to 3; the bound is read once and does not grow as groups
        // open.
        int groupCount = elistView.getCount();
        if (groupCount > 0) {
            for (int i = 0; i < groupCount; i++) {
                elistView.expandGroup(i);
            }
        } else {
            return;
        }

    }

    private Map<String, String> getParam() {
        if (expandablelistViewAdapter.getSetectAll(listes) != null && expandablelistViewAdapter.getSetectAll(listes).size() > 0) {
            Map<String, String> map = new HashMap<String, String>();
            List<CartItemVo> list = expandablelistViewAdapter.getSetectAll(listes);
            String strShopId = getStringShopId(list);
            map.put("cartItemIds", strShopId);
            System.out.println("trace===用户id====" + Constant.id);
            map.put("memberId", String.valueOf(Constant.id));
            map.put("token", String.valueOf(Constant.token));
            map.put("type", String.valueOf(1));
            System.out.println("trace===拼接的购物扯项id====" + strShopId);
        }

        return map;
    }

    private String getStringShopId(List<CartItemVo> list) {
        StringBuilder ids = new StringBuilder();
        for (CartItemVo vo : list) {
            String shopId = vo.getId();
            // Every id is followed by a comma: ids "5" and "8" give "5,8,", and an empty list
            // gives an empty string.
            ids.append(shopId).append(",");
        }
        return ids.toString();
    }

    /**
     * 删除选中项
     */
    private void deleteItemId() {
        // Checks the selection again, so calling this with nothing selected posts nothing.
        if (expandablelistViewAdapter.getSetectAll(listes) != null && expandablelistViewAdapter.getSetectAll(listes).size() > 0) {
            List<CartItemVo> list = expandablelistViewAdapter.getSetectAll(listes);
            String strShopId = getStringShopId(list);
            RequestParams params = new RequestParams();
            params.put("cartItemIds", strShopId);
            params.put("member", String.valueOf(Constant.id));
            params.put("token", String.valueOf(Constant.token));
            // Sends "member", as the cart query does, and type 1; GiftPackageActivity sends type 0.
            params.put("type", String.valueOf(1));

            // Uses the activity as the request context; the reply goes to the anonymous handler
            // below rather than to the Volley onSuccess.
            KuwoRestClient.post(UrlUtils.clearShopCarItem(), params, this, new AsyncHttpResponseHandler() {
                @Deprecated
                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                    // On a failed post only the toast appears; nothing is removed from the list.
                    ToastUtils.makeTextShort(GiftPackageActivityT.this, "删除失败");
                }

                @Deprecated
                @Override
                public void onSuccess(int statusCode, String content) {
                    super.onSuccess(statusCode, content);
                    // Only a reply with code 200 removes the selected items locally; the cart is
                    // not queried again.
                    if ("200".equals(JSON.parseObject(content).getString("code"))) {
                        expandablelistViewAdapter.deleteSetectAll(listes);
                        ToastUtils.makeTextShort(GiftPackageActivityT.this, "删除成功");
                    } else {
                        // Also shown when the body lacks a code field, because getString then
                        // yields null and the comparison fails.
                        ToastUtils.makeTextShort(GiftPackageActivityT.this, "删除失败");
                    }
                }
            });
        }
    }
}
