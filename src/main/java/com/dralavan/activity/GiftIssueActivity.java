/*
 * Shows a member's contact list and lets the user add contacts, delete selected ones, and give
 * selected vouchers to selected contacts. Each server call goes out through
 * HttpVolley.getIntance() with this activity as the response listener and a URLTag, and onSuccess
 * routes each reply by that tag. Two lists are shared with adapters and are only cleared and
 * refilled in place: contactList backs the main list, and list backs the voucher popup. A
 * successful add, give or delete calls initData again, so the contact list is reloaded from the
 * server rather than edited locally. The voucher picker and the add-contact form are separate
 * popups, each built anew every time it is opened.
 */
package com.dralavan.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.adapter.GiftIssueAdapter;
import com.dralavan.adapter.GiftIssuePopwindAdapter;
import com.dralavan.bean.BaseBean;
import com.dralavan.bean.GiftCerSroke;
import com.dralavan.bean.GiftCollect;
import com.dralavan.bean.GiftCollectList;
import com.dralavan.bean.GiftIssue;
import com.dralavan.bean.GiftIssueData;
import com.community.base.BaseActivity;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request below carries a URLTag, and onSuccess dispatches on it: adding a contact,
 * loading contacts, loading vouchers, giving vouchers and deleting contacts.
 */
public class GiftIssueActivity extends BaseActivity implements View.OnClickListener, VolleyResponseListener {
    private static final String TAG = "GiftIssueActivity";
    private ImageView common_header_btn_right;
    private Button common_header_text_right;
    private Button button_sendvome;
    private ListView mListview;
    private GiftIssueAdapter adapter;
    /**
     * Voucher rows from the latest voucher reply; it starts empty, so the popup shows nothing
     * until the first voucher reply arrives.
     */
    private List<GiftCollectList> list = new ArrayList<>();
    private RelativeLayout relative_vome;
    private Button ensure_issue_send;
    /**
     * Voucher picker popup, rebuilt on each tap of button_sendvome and dismissed after a
     * successful give.
     */
    PopupWindow popupWind;
    private ListView listview_gift_pop;
    private GiftIssuePopwindAdapter popAdapter;
    private Button btn_pop;
    private EditText gift_issue_edit;
    private EditText et_giftiuss_f;
    /**
     * Add-contact form popup; it stays null until issue_add is first tapped, and its cancel and
     * confirm buttons report to this activity's onClick.
     */
    PopupWindow popupWindows;
    private EditText edit_issue_pop;
    private EditText edit_popitem_phone;
    private EditText edit_text_phoneagin;
    private Button button_popw_ensure;
    private Button popCancle;
    private Button popEnsure;
    private CheckBox mCheckBox;
    private Button issue_add;
    private Button issue_delet;

    int pageNo = 1;
    /**
     * member and token are read from Constant once, when the activity object is created, and
     * getData, deleteData and givingVoucher use these copies.
     */
    int member = Constant.id;
    String token = Constant.token;
    String autoPage = "true";
    int pageSize = 5;
    String isMarketable = "0";
    /**
     * Backs the main list adapter; each contact reply replaces its whole contents.
     */
    List<GiftIssueData> contactList = new ArrayList<>();
    /**
     * name, mobile, group and mobileagin are written by checkData and read by addPeople straight
     * after, so they always reflect the form's last validated contents.
     */
    String name;
    String mobile;
    String group;
    String mobileagin;
    GiftCerSroke giftCerSroke;

    private String[] order = {"研发部", "后勤部", "行政部", "财务部", "审计部", "市场部", "文化部"};
    private CheckBox com_giftpops;
    private CheckBox com_giftpopt;
    private CheckBox com_giftpop;
    private CheckBox com_issue_isen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.giftissue_layout);

        // The listener is set before initData and getData fire, so both start-up replies reach
        // onSuccess, where their tags tell them apart.
        HttpVolley.getIntance().setVolleyResponseListener(this);

        initView();
        initData();
        getData();

        // Screen size is stored here and read later by initPopWind, which only runs after a button
        // tap, so the values are already set by then.
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取屏幕高宽
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
    }

    private void initView() {
        setHeaderTitle("发送礼券");
        registerOnBack();
        // The header's right image button enters selection mode; its text twin leaves it. Only one
        // of the two is visible at a time.
        common_header_btn_right = (ImageView) findViewById(R.id.common_header_btn_right);
        common_header_btn_right.setVisibility(View.VISIBLE);
        common_header_btn_right.setBackgroundResource(R.drawable.write_right);
        common_header_btn_right.setOnClickListener(this);

        common_header_text_right = (Button) findViewById(R.id.common_header_text_right);
        common_header_text_right.setBackgroundResource(R.drawable.ensure_issue);
        common_header_text_right.setOnClickListener(this);
        button_sendvome = (Button) findViewById(R.id.button_sendvome);
        button_sendvome.setOnClickListener(this);
        ensure_issue_send = (Button) findViewById(R.id.ensure_issue_send);
        ensure_issue_send.setOnClickListener(this);
        relative_vome = (RelativeLayout) findViewById(R.id.relative_vome);
        issue_add = (Button) findViewById(R.id.issue_add);
        issue_add.setOnClickListener(this);
        issue_delet = (Button) findViewById(R.id.issue_delet);
        issue_delet.setOnClickListener(this);

        mListview = (ListView) findViewById(R.id.listview_giftissue);
        // The adapter holds contactList itself, so refilling that list and calling
        // notifyDataSetChanged is enough to redraw the rows.
        adapter = new GiftIssueAdapter(this, contactList);
        mListview.setAdapter(adapter);
        mCheckBox = (CheckBox) findViewById(R.id.com_login_isen);
        // The select-all checkbox hands its state to onChecked, which marks or clears every loaded
        // contact.
        mCheckBox.setOnCheckedChangeListener(onChecked);

    }

    private void initData() {
        // The listener is registered again before each contact-list request, because this method
        // is also called from onSuccess after an add, give or delete.
        HttpVolley.getIntance().setVolleyResponseListener(this);
        Map<String, String> map = new HashMap<>();
        map.put("member", Constant.id + "");
        map.put("token", Constant.token);
        // The contact reply comes back tagged GiftIssueActivity_member and is applied by the
        // matching branch of onSuccess.
        HttpVolley.getIntance().requestStringPost(UrlUtils.postMemberContactList(), map, Constant.URLTag.GiftIssueActivity_member, 0);
        Log.e("1----111111", UrlUtils.postMemberContactList());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_header_btn_right://进入发送礼券
                // Enters selection mode: the send button is hidden and relative_vome is shown, and
                // the header swaps its image button for the text button. The next case undoes
                // exactly these four changes.
                button_sendvome.setVisibility(View.GONE);
                relative_vome.setVisibility(View.VISIBLE);
                common_header_btn_right.setVisibility(View.GONE);
                common_header_text_right.setVisibility(View.VISIBLE);

                break;
            case R.id.common_header_text_right:
                common_header_text_right.setVisibility(View.GONE);
                common_header_btn_right.setVisibility(View.VISIBLE);
                relative_vome.setVisibility(View.GONE);
                button_sendvome.setVisibility(View.VISIBLE);
                break;
            case R.id.button_sendvome:
                initPopWind(v);
                // The voucher list is requested again on every open. The popup's adapter is bound
                // to `list`, so the voucher reply fills it in place when the response arrives.
                getData();
                break;
            case R.id.issue_add:// 添加新成员
                initPopwindow(v);
                break;
            case R.id.issue_delet://删除数据，多选数据
                deleteData();
                break;
            // These two ids belong to the add-contact popup's buttons and arrive here because
            // initPopwindow sets this activity as their listener.
            case R.id.button_popw_ensure:
                addPeople();
                break;
            case R.id.button_pop_cancel:
                popupWindows.dismiss();
                break;
            default:
                break;
        }
    }

    //删除联系人
    private void deleteData() {
        // Uses whatever rows the adapter reports as selected; an empty selection still sends a
        // request with an empty contacts array.
        List<GiftIssueData> list = adapter.getSelectAll();

        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("jsonString", getDeleteParam(list));
        HttpVolley.getIntance().requestStringPost(UrlUtils.postDeleteContant(), map,
                Constant.URLTag.GiftIssueActivity_delete, 0);
    }

    //删除联系人的json
    private String getDeleteParam(List<GiftIssueData> list) {
        // Builds {"contacts":[{"id":..},..]}; for example, selected ids 4 and 9 give
        // {"contacts":[{"id":4},{"id":9}]}.
        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for (GiftIssueData giftdata : list) {
                JSONObject object2 = new JSONObject();
                object2.put("id", giftdata.getId());
                jsonArray.put(object2);
            }
            object.put("contacts", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }


    private void initPopWind(View v) {
        View vi = LayoutInflater.from(getApplicationContext()).inflate(R.layout.giftissue_popwind, null);
        // The size comes from the stored screen metrics. On a 1080 by 1920 screen, the width is
        // 1080 - 50 = 1030 and the height is 1920 * 1 / 3 = 640 in integer arithmetic.
        popupWind = new PopupWindow(vi, mScreenWidth - 50, mScreenHeight * 1 / 3, true);
        // A background drawable is set together with outside touchable and focusable, so a tap
        // outside the popup or the back key closes it.
        popupWind.setBackgroundDrawable(new BitmapDrawable());
        vi.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //获取框的高宽
        vi.getMeasuredWidth();
        vi.getMeasuredHeight();

        popupWind.setOutsideTouchable(true);
        popupWind.setFocusable(true);
        // The popup is centered over the activity's window, using the contact list view only as an
        // anchor to find that window.
        popupWind.showAtLocation((View) findViewById(R.id.listview_giftissue), Gravity.CENTER, 0, 0);

        listview_gift_pop = (ListView) vi.findViewById(R.id.listview_gift_pop);
        // This adapter shares `list` with the voucher reply, so it must only be cleared and refilled,
        // never reassigned.
        popAdapter = new GiftIssuePopwindAdapter(this, list);
        listview_gift_pop.setAdapter(popAdapter);
        com_giftpop = (CheckBox) vi.findViewById(R.id.com_giftpop);
        com_giftpopt = (CheckBox) vi.findViewById(R.id.com_giftpopt);
        com_giftpops = (CheckBox) vi.findViewById(R.id.com_giftpops);

        btn_pop = (Button) vi.findViewById(R.id.pop_btn1);
        // Giving is started from inside the popup, so popAdapter is never null when givingVoucher
        // runs.
        btn_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                givingVoucher();

            }
        });
    }

    private void getData() {
        // GET request with member and token built into the URL; the reply is tagged
        // GiftIssueActivity_getdata.
        HttpVolley.getIntance().requestStringGet(UrlUtils.getqueryStoragePop(member, token), Constant.URLTag.GiftIssueActivity_getdata, 0);
    }

    private void initPopwindow(View v) {
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.giftissue_popwind_layout, null);
        // Unlike the voucher picker, this form popup sizes itself to its content.
        popupWindows = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindows.setBackgroundDrawable(new BitmapDrawable());
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //获取框的高宽
        contentView.getMeasuredWidth();
        contentView.getMeasuredHeight();

        popupWindows.setOutsideTouchable(true);
        popupWindows.setFocusable(true);
        popupWindows.showAtLocation((View) findViewById(R.id.listview_giftissue), Gravity.CENTER, 0, 0);
        gift_issue_edit = (EditText) contentView.findViewById(R.id.gift_issue_ename);
        et_giftiuss_f = (EditText) contentView.findViewById(R.id.et_giftiuss_f);
        edit_issue_pop = (EditText) contentView.findViewById(R.id.edit_issue_pop);
        edit_popitem_phone = (EditText) contentView.findViewById(R.id.edit_popitem_phone);
        edit_text_phoneagin = (EditText) contentView.findViewById(R.id.edit_text_phoneagin);
        button_popw_ensure = (Button) contentView.findViewById(R.id.button_popw_ensure);
        // Both buttons report to this activity's onClick, which calls addPeople or dismisses
        // popupWindows.
        button_popw_ensure.setOnClickListener(this);
        popCancle = (Button) contentView.findViewById(R.id.button_pop_cancel);
        popCancle.setOnClickListener(this);
    }


    //添加员工
    private void addPeople() {
        // Nothing is sent unless validation passes, and checkData has already shown a toast for
        // the first missing or mismatched field.
        if (checkData()) {
            // These locals shadow the fields and read Constant at call time, not the values copied
            // when the activity was created.
            int member = Constant.id;
            String token = Constant.token;

            Map<String, String> map = new HashMap<>();
            map.put("member", member + "");
            map.put("token", token);
            map.put("name", name);
            map.put("mobile", mobile);
            map.put("group", group);

            HttpVolley.getIntance().requestStringPost(UrlUtils.postAddConstact(), map, Constant.URLTag.GiftIssueActivity_addContact, 0);


        }

    }

    //发送礼券
    private void givingVoucher() {
        // Pairs every selected contact with every selected voucher in a single request; the result
        // is handled by the givevouche branch of onSuccess.
        List<GiftIssueData> list = adapter.getSelectAll();
        ArrayList<GiftCollectList> orderlis = popAdapter.getSelectAll();

        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("jsonString", getParam(list, orderlis));
        System.out.println("wangty==请求执行了===" + list.size() + "====" + orderlis.size());
        HttpVolley.getIntance().requestStringPost(UrlUtils.postgivingVouchers(), map, Constant.URLTag.GiftIssueActivity_givevouche,
                0);
    }

    private boolean checkData() {
        // Fields are checked in a fixed order: name, group, phone, then whether the two phone
        // entries match. Only the first failure shows a toast.
        boolean valid = false;
        name = edit_issue_pop.getText().toString().trim();
        mobile = edit_popitem_phone.getText().toString().trim();
        mobileagin = edit_text_phoneagin.getText().toString().trim();
        group = gift_issue_edit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.makeTextLong(this, "请输入姓名");
        } else if (TextUtils.isEmpty(group)) {
            ToastUtils.makeTextLong(this, "请输入分组");
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtils.makeTextLong(this, "请输入电话");
        } else if (!mobile.equals(mobileagin)) {
            ToastUtils.makeTextLong(this, "两次号码不一致");
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void onSuccess(ResponseObject object) {
        BaseBean addResult;//用于添加联系人
        BaseBean giveResult;//用于赠送礼券
        BaseBean deleteResult;//用于删除数据
        // Each tag matches one request method: addPeople, initData, getData, givingVoucher and
        // deleteData.
        switch (object.getTag()) {
            case Constant.URLTag.GiftIssueActivity_addContact:
                String addJson=String.valueOf(object.getObject());
                addResult=JSON.parseObject(addJson,BaseBean.class);
                // The server's code is compared as the string "200"; any other code shows the
                // server's msg and leaves the popup open for correction.
                if (addResult.getCode().equals("200")) {
                    ToastUtils.makeTextLong(this, "添加成功");
                    popupWindows.dismiss();
                    // After a successful add, the list is refreshed from the server rather than by
                    // inserting the new row locally.
                    initData();
                }else{
                    ToastUtils.makeTextLong(this, addResult.getMsg());
                }

                break;
            case Constant.URLTag.GiftIssueActivity_member://查询联系人
                String contactsJson = String.valueOf(object.getObject());
                Log.e("---0000-----", contactsJson);
                GiftIssue gift = JSON.parseObject(contactsJson, GiftIssue.class);
                //获取里面的总数据
                List<GiftIssueData> contacts = gift.getData();
                // The list is cleared before refilling so that rows removed on the server do not
                // linger.
                contactList.clear();
                if (contacts.size() > 0) {
                    contactList.addAll(contacts);
                }
                System.out.println("wangty=====查询联系人===="+contactList.size());
                adapter.notifyDataSetChanged();
                // This cancels any queued request that carries the contact list's tag.
                HttpVolley.getIntance().getmQueue().cancelAll(Constant.URLTag.GiftIssueActivity_member);
                break;
            case Constant.URLTag.GiftIssueActivity_getdata://查询礼券
                String vouchersJson = String.valueOf(object.getObject());

                GiftCollect giftpublic = JSON.parseObject(vouchersJson, GiftCollect.class);
                // The voucher rows sit one level deeper than the contacts, under data and then
                // result.
                List<GiftCollectList> newlist = giftpublic.getData().getResult();
                list.clear();
                if (newlist.size() > 0) {
                    list.addAll(newlist);
                }

                adapter.notifyDataSetChanged();
                // popAdapter only exists after the picker has been opened once; the start-up
                // voucher reply in onCreate arrives with it still null.
                if (popAdapter != null) {
                    popAdapter.notifyDataSetChanged();
                }

                break;
            case Constant.URLTag.GiftIssueActivity_givevouche://赠送礼券
                String giveJson=String.valueOf(object.getObject());
                System.out.println("wangty=====赠送丽娟====" + giveJson);
                giveResult=JSON.parseObject(giveJson,BaseBean.class);
                if (giveResult.getCode().equals("200")) {
                    //赠送成功
                    ToastUtils.makeTextLong(this, "赠送成功");
                    // On success, the picker closes, the send button returns and ensure_issue_send
                    // is hidden, then contacts are reloaded.
                    popupWind.dismiss();
                    button_sendvome.setVisibility(View.VISIBLE);
                    ensure_issue_send.setVisibility(View.GONE);
                    initData();
                }else{
                    System.out.println("wangty=====赠送丽娟111===="+giveResult.getMsg());
                    ToastUtils.makeTextLong(this,giveResult.getMsg());
                }

                break;
            case Constant.URLTag.GiftIssueActivity_delete:
                String deleteJson=String.valueOf(object.getObject());
                System.out.println("wangty=====删除成功====" + deleteJson);
                deleteResult=JSON.parseObject(deleteJson,BaseBean.class);
                // After a successful delete, the list is reloaded from the server, so deleted rows
                // disappear only once that reply arrives.
                if (deleteResult.getCode().equals("200")) {
                    ToastUtils.makeTextLong(this, "删除成功");
                    initData();
                }else{
                    System.out.println("wangty=====删除数据111===="+deleteResult.getMsg());
                    ToastUtils.makeTextLong(this,deleteResult.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(VolleyError volleyError) {
        // Every failed request, whatever its tag, shows the same toast with the error's message.
        ToastUtils.makeTextLong(this, volleyError.getMessage());
    }

    //组装json参数
    private String getParam(List<GiftIssueData> list, ArrayList<GiftCollectList> giftCerSrokeOrder) {
        JSONObject obj = new JSONObject();
        System.out.println("wangty==礼品卷===" + list.size() + "====" + giftCerSrokeOrder.size());
        try {
            // member is sent as a string inside the JSON, not as a number.
            obj.put("member", String.valueOf(Constant.id));

            JSONArray arrayObjct = new JSONArray();
            // Each selected voucher is listed once with quantity "1". For example, vouchers 7 and
            // 12 give [{"id":7,"quantity":"1"},{"id":12,"quantity":"1"}].
            for (GiftCollectList collect : giftCerSrokeOrder) {
                JSONObject obj2 = new JSONObject();
                obj2.put("id", collect.getId());
                System.out.println("wangty==礼品卷id===" + collect.getId());
                obj2.put("quantity", "1");
                arrayObjct.put(obj2);
            }
            obj.put("vouchers", arrayObjct);

            JSONArray arrayObj = new JSONArray();
            // Recipients are identified by mobile number only, one object per selected contact.
            for (GiftIssueData giftIssueData : list) {
                JSONObject obj1 = new JSONObject();
                obj1.put("mobile", giftIssueData.getMobile());
                arrayObj.put(obj1);
            }
            obj.put("contacts", arrayObj);

        } catch (JSONException e) {
            System.out.println("wangty==json异常====礼品卷id===");
            e.printStackTrace();
        }
        return obj.toString();
    }

    CompoundButton.OnCheckedChangeListener onChecked = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Applies the checkbox state to every contact currently loaded in contactList through
            // the adapter's setectAll.
            adapter.setectAll(contactList, isChecked);
        }
    };

    DisplayMetrics dm;
    /**
     * Screen pixel size stored by onCreate and used for the voucher popup's width and height.
     */
    int mScreenWidth, mScreenHeight;
}
