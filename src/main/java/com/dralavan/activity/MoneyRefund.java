/*
 * Lets the user ask for a refund on the order passed under the "Refund" extra. On start it
 * requests the code table for codeType and fills the problem-type spinner from the reply; choosing
 * an entry stores that entry's code id in remarkType. Tapping tv_o_type validates the form and
 * posts the member, order number, token, problem type and description. Replies to both requests
 * arrive in onSuccess and are told apart by URL tag, and a successful submission closes the
 * screen.
 */
package com.dralavan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.bean.BaseBean;
import com.dralavan.bean.MoneyRefundBean;
import com.dralavan.bean.MoneyRefundBeanList;
import com.dralavan.bean.OrderResultBean;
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

/**退款申请**/

public class MoneyRefund extends BaseActivity implements VolleyResponseListener, View.OnClickListener{

    /**
     * Both values are read from Constant once, when the activity object is created.
     */
    private String member = String.valueOf(Constant.id);
    private String token = Constant.token;
    /**
     * Code table type sent with the query that fills the problem-type spinner.
     */
    private String codeType = "CD0001";
    private Intent intent;
    private OrderResultBean orderbean;
    private TextView tv_o_type;
    private TextView textview_orderinfo_bh;
    private Spinner spinner_ordertype;
    private String[] arr;
    private EditText type_editview;
    private String sn;
    private String remarkDetail;
    private String remarkType;
    /**
     * Codes behind the spinner rows. Row i shows rb_list.get(i).getCodeDesc(), so a spinner
     * position indexes this list directly.
     */
    private List<MoneyRefundBeanList> rb_list = new ArrayList<MoneyRefundBeanList>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_refund);
        // Responses arrive in onSuccess: the code table and the refund submission.
        HttpVolley.getIntance().setVolleyResponseListener(this);
        initView();
        initData();

    }

    private void initData() {
        // Tagged MoneyRefund_refund; onSuccess fills the spinner from this reply.
        HttpVolley.getIntance().requestStringGet(UrlUtils.getCodetableQuery(member, token, codeType), Constant.URLTag.MoneyRefund_refund, 0);
    }

    private void initView() {
        textview_orderinfo_bh = (TextView)findViewById(R.id.textview_orderinfo_bh);
        tv_o_type = (TextView)findViewById(R.id.tv_o_type);
        tv_o_type.setOnClickListener(this);
        type_editview = (EditText)findViewById(R.id.type_editview);
        setHeaderTitle("申请退款");
        registerOnBack();
        intent = getIntent();
        // getExtras() must be non-null, so the starting intent has to carry an extra. If the
        // "Refund" entry is missing or has no sn, the order number shows as blank.
        orderbean = (OrderResultBean)intent.getExtras().getSerializable("Refund");
        if (orderbean != null && !TextUtils.isEmpty(orderbean.getSn())) {
            textview_orderinfo_bh.setText(orderbean.getSn());
        } else {
            textview_orderinfo_bh.setText("");
        }
        spinner_ordertype = (Spinner)findViewById(R.id.spinner_ordertype);

        spinner_ordertype.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Until the code table arrives the spinner has no adapter, so remarkType stays
                // null and checkData rejects the form. Setting the adapter selects row 0 and fires
                // this callback, so the first code is stored without a tap; picking row 2 later
                // stores rb_list.get(2).getCodeId().
                remarkType = rb_list.get(position).getCodeId();
                Log.e("idididididididi", "你点击的id是"+remarkType);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    //申请退款接口
    private void applyRefunds() {
        // Posts only when checkData passes, tagged MoneyRefund_applyrefund. Otherwise checkData
        // has already shown a toast.
        if (checkData()){
        Map<String, String> map = new HashMap<String, String>();
        map.put("member", member);
        map.put("sn", sn);
        map.put("token", token);
        map.put("remarkType", remarkType);
        map.put("remarkDetail", remarkDetail);

        HttpVolley.getIntance().requestStringPost(UrlUtils.postApplyRefunds(), map, Constant.URLTag.MoneyRefund_applyrefund, 0);
    }
    }

    //检查数据
    private boolean checkData() {
        // The order number is read from the text view, so an order without sn sends an empty sn.
        // Nothing here checks it.
        sn = textview_orderinfo_bh.getText().toString().trim();
        remarkDetail = type_editview.getText().toString().trim();
        Log.e("cccccccc", "编号="+sn+"类型="+remarkType+"说明="+remarkDetail);

        // The type is checked before the description, so a toast reports only the first missing
        // field.
        if (TextUtils.isEmpty(remarkType)) {
            ToastUtils.makeTextLong(MoneyRefund.this, "请选择问题类型");

        } else if (TextUtils.isEmpty(remarkDetail)) {
            ToastUtils.makeTextLong(MoneyRefund.this, "请简述退款说明");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onSuccess(ResponseObject object) {
        String json = String.valueOf(object.getObject());

        if (Constant.URLTag.MoneyRefund_refund == object.getTag()) {

            MoneyRefundBean rb = JSON.parseObject(json, MoneyRefundBean.class);
            // rb_list and the spinner are replaced together, only on "200".
            if (rb.getCode().equals("200")) {
                rb_list = rb.getData();
                // arr is rebuilt at the list's size, so row i of the adapter pairs with rb_list
                // entry i.
                arr = new String[rb_list.size()];
                for (int i = 0; i < rb_list.size(); i++) {
                    arr[i] = rb_list.get(i).getCodeDesc();

                }
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(MoneyRefund.this, android.R.layout.simple_spinner_item, arr);
                spinner_ordertype.setAdapter(arrayAdapter);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            }

        }
        if (Constant.URLTag.MoneyRefund_applyrefund == object.getTag()) {
            BaseBean basebean = JSON.parseObject(json, BaseBean.class);
            // On "200" a toast confirms and finish closes the screen. Otherwise the server's msg
            // text is shown and the form stays open for another try.
            if (basebean.getCode().equals("200")) {
                ToastUtils.makeTextLong(MoneyRefund.this, "提交申请成功");
                finish();
            } else {
                ToastUtils.makeTextLong(MoneyRefund.this, basebean.getMsg());
            }

        }

    }

    /**
     * Failures of either request are ignored: no toast is shown, and if the code table fails the
     * spinner stays empty.
     */
    @Override
    public void onFailure(VolleyError volleyError) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_o_type:
            applyRefunds();
            break;

            default:
                break;
        }
    }
}
