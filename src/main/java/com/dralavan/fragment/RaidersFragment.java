/*
 * Loads guide categories with a GET request, shows their names in a horizontal strip, and shows
 * the entries of the selected category in a vertical list below. A response with code "200"
 * rebuilds the strip adapter. If the data is not empty, it posts message 104 carrying the first
 * category to handler. handler is the only place that builds the detail adapter: each 104 message
 * puts in a new RaidersDetailAdapter for that category's strategies. Clicks in the strip post the
 * same message, so the first view and later selections take one path. The progress dialog opened
 * in initView is dismissed on failure or on a non-empty success.
 */
package com.dralavan.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.adapter.RaidersDetailAdapter;
import com.dralavan.bean.RaidersBean;
import com.dralavan.bean.RaidersBean_item;
import com.dralavan.bean.RaidersBean_item_biao;
import com.community.base.BaseFragment;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.UrlUtils;
import com.community.view.HorizontalListView;
import com.quanorio.wifimap.R;

import java.util.List;

public class RaidersFragment extends BaseFragment implements View.OnClickListener, VolleyResponseListener {
    private View view;
    private ImageView back, mesImag;
    private LinearLayout msg;
    private TextView title;
    private ProgressDialog progressDialog;
    private ListViewAdapter listViewAdapter;
    private ListView listView;
    private HorizontalListView hListview = null;
    private RaidersDetailAdapter raidersDetailAdapter;
    /**
     * Categories from the last reply with code "200"; the same list is also passed to the strip
     * adapter.
     */
    private List<RaidersBean_item> result;
    /**
     * new Handler() binds to the looper of the thread that builds the fragment, and messages run
     * there in the order they were sent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other code are ignored.
            if (104 == msg.what) {
                RaidersBean_item raidersBean_item = (RaidersBean_item) msg.obj;
                List<RaidersBean_item_biao> tempList = raidersBean_item.getStrategies();
                // A new adapter is made for each selection instead of updating the old one, so the
                // vertical list holds exactly the chosen category's strategies.
                raidersDetailAdapter = new RaidersDetailAdapter(getActivity(), tempList);
                listView.setAdapter(raidersDetailAdapter);
                raidersDetailAdapter.notifyDataSetChanged();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.raidersfragment, null);
        initView();
        return view;
    }

    private void initView() {
        back = (ImageView) view.findViewById(R.id.com_merchantshoptitle_back);
        back.setVisibility(View.GONE);
        back.setOnClickListener(this);
        msg = (LinearLayout) view.findViewById(R.id.com_merchanttitle_message);
        msg.setVisibility(View.GONE);
        title = (TextView) view.findViewById(R.id.com_merchantshoptitle_title);
        title.setText("攻略");
        hListview = (HorizontalListView) view.findViewById(R.id.raaiders_titlelist);
        listView = (ListView) view.findViewById(R.id.raaiders_list);
        // The dialog is shown once per view creation, but the request is sent from onResume.
        // Because it is cancelable, the user can close it before a reply arrives.
        progressDialog = ProgressDialog.show(getActivity(), null, "加载中...", true);
        progressDialog.setCancelable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to the fragment registers it again as the
        // listener, reloads the categories and moves the selection back to the first one.
        HttpVolley.getIntance().setVolleyResponseListener(this);
        HttpVolley.getIntance().requestStringGet(UrlUtils.raidersUrl(), Constant.URLTag.RaidersFragment_request, 0);
    }

    @Override
    public void onSuccess(ResponseObject object) {
        if (Constant.URLTag.RaidersFragment_request == object.getTag()) {
            String json = String.valueOf(object.getObject());
            System.out.println("lisx=====攻略查询的结果Url====" + object.getUrl());
            RaidersBean temp = JSON.parseObject(json, RaidersBean.class);
            // The code is compared as a string; with any other code, the strip and the detail list
            // stay as they were.
            if (temp.getCode().equals("200")) {
                result = temp.getData();

                // The new adapter starts with selectedPosition 0, which matches the first category
                // posted below.
                listViewAdapter = new ListViewAdapter(getActivity(), result, handler);
                hListview.setAdapter(listViewAdapter);
                listViewAdapter.notifyDataSetChanged();
                //first
                if (result != null && result.size() > 0) {
                    closeDialog();
                    RaidersBean_item raidersBean_item = result.get(0);
                    Message mes = new Message();
                    mes.what = 104;
                    mes.obj = raidersBean_item;
                    handler.sendMessage(mes);
                }


            }

        }

    }

    @Override
    public void onFailure(VolleyError volleyError) {
        closeDialog();
        System.out.println("lisx=====攻略查询的结果Url====" + volleyError);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 关闭dialog
     */
    private void closeDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Adapter for the horizontal strip. It keeps the selected index itself and reports clicks only
     * by sending messages through the handler it was given.
     */
    class ListViewAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<RaidersBean_item> listMsgs;
        /**
         * The index drawn as highlighted; it is set by setSelectItem and read only in getView.
         */
        private int selectedPosition = 0;
        private Handler handlers;

        private ListViewAdapter(Context context, List<RaidersBean_item> result, Handler handler) {
            this.mInflater = LayoutInflater.from(context);
            this.listMsgs = result;
            handlers = handler;
        }

        @Override
        public int getCount() {

            // getView already allows for a null list: a reply with code 200 and no data.
            return listMsgs == null ? 0 : listMsgs.size();
        }

        @Override
        public Object getItem(int position) {

            return listMsgs.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row is inflated and its views are stored in a ViewHolder
            // only when convertView is null; otherwise the stored holder is reused.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = mInflater.inflate(R.layout.horizontallist_item, null);
                holder.mTitle = (TextView) convertView.findViewById(R.id.text_fishiongift_text);

                holder.textbg = (View) convertView.findViewById(R.id.text_fishiongift_bottom);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (listMsgs != null && listMsgs.size() > 0) {
                final RaidersBean_item raidersBean_item = listMsgs.get(position);

                holder.mTitle.setText(raidersBean_item.getName());
                holder.mTitle.setId(position);
                // Both branches set the text color, the bar color and the bar visibility, so a
                // recycled row never keeps its previous position's highlight. Example: with three
                // categories and selectedPosition 1, row 1 is orange with its bar shown, while
                // rows 0 and 2 are pink with the bar hidden.
                if (position == selectedPosition) {
                    holder.mTitle.setTextColor(getResources().getColor(R.color.orange));
                    holder.textbg.setBackgroundColor(getResources().getColor(R.color.orange));
                    holder.textbg.setVisibility(View.VISIBLE);

                } else {
                    holder.mTitle.setTextColor(getResources().getColor(R.color.store_bg_pink));
                    holder.textbg.setBackgroundColor(getResources().getColor(R.color.store_bg_pink));
                    // INVISIBLE, unlike GONE, keeps the bar's space, so every row has the same
                    // height whichever one is selected.
                    holder.textbg.setVisibility(View.INVISIBLE);

                }

                // A new listener is set on each bind and captures this row's position, so a
                // recycled view always reports the position it now shows.
                holder.mTitle.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg) {
                        setSelectItem(position);
                        // Redraws the strip so the new selection is highlighted and the old one
                        // cleared before the detail list changes.
                        ListViewAdapter.this.notifyDataSetChanged();

                        RaidersBean_item raidersBean_item = listMsgs.get(position);
                        Message mes = new Message();
                        mes.what = 104;
                        mes.obj = raidersBean_item;
                        // Sent through the handler, so the detail list is rebuilt by the same code
                        // that runs on the first load.
                        handlers.sendMessage(mes);
                    }
                });
            }
            return convertView;
        }

        public void setSelectItem(int i) {
            selectedPosition = i;
        }
    }

    /**
     * Holds the two views found in a row, so getView does not look them up again when the row is
     * reused.
     */
    class ViewHolder {
        private TextView mTitle;
        private View textbg;
    }
}
