/*
 * Binds a list of OrdeMsgDataChild message entries to rows showing name, content and creation
 * date, plus a details label whose view id is set to the entry's id. Tapping that label shows a
 * short toast built from that id, so the click handler reads the id back from the view, not from
 * the list. A static helper formats epoch milliseconds as a date-time string.
 */
package com.community.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.community.bean.OrdeMsgDataChild;
import com.quanorio.wifimap.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

public class MessageActivityRightAdapter extends BaseAdapter {
    private List<OrdeMsgDataChild> list;
    private LayoutInflater inflater;

    private Handler mhandler;
    private Activity activity;

    public MessageActivityRightAdapter(Activity activity,
                                       List<OrdeMsgDataChild> list,
                                       Handler mhandler) {
        this.activity = activity;
        this.list = list;
        inflater = LayoutInflater.from(activity);
        this.mhandler = mhandler;
    }
    /**
     * Same as the three-argument form but leaves mhandler null; getView never reads the handler.
     */
    public MessageActivityRightAdapter(Activity activity,
                                       List<OrdeMsgDataChild> list) {
        this.activity = activity;
        this.list = list;
        inflater = LayoutInflater.from(activity);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Views are looked up once per inflated row and kept in the tag, so recycled rows skip the
        // four findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.activity_first_message_item, null);
            viewHolder.storeName = (TextView) convertView
                    .findViewById(R.id.com_messageRight_StoreName);
            viewHolder.storeMsg = (TextView) convertView
                    .findViewById(R.id.com_messageRight_MsgText);
            viewHolder.bussinData = (TextView) convertView
                    .findViewById(R.id.com_messageRight_StoreTime);
            viewHolder.bussinDetails = (TextView) convertView
                    .findViewById(R.id.com_messageRight_details);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each text is set only when its field is non-null, so a null field leaves whatever text
        // the reused row showed before.
        if (list.get(position).getName() != null) {
            viewHolder.storeName.setText(list.get(position).getName());
        }
        if (list.get(position).getContent() != null) {
            viewHolder.storeMsg.setText(list.get(position).getContent());
        }
        if (list.get(position).getCreateDate() != null) {

            viewHolder.bussinData.setText(list.get(position).getCreateDate());
        }

        // The entry id becomes the view id; if getId returns a String, a value that is not a plain
        // integer makes Integer.valueOf throw NumberFormatException here.
        viewHolder.bussinDetails.setId(Integer.valueOf(list.get(position)
                .getId()));
        viewHolder.bussinDetails.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // v.getId() is the entry id set above, so for id 42 the toast reads 你点击的是42.
                Toast.makeText(activity, "你点击的是" + v.getId(), Toast.LENGTH_SHORT)
                        .show();
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView  storeName;
        TextView bussinData;
        TextView storeMsg;
        TextView bussinDetails;

    }

    /**
     * Wraps the milliseconds in a date and prints it with pattern yyyy-MM-dd HH:mm:ss in the
     * default time zone, giving 1970-01-01 00:00:00 for 0 when that zone is UTC.
     */
    public static String formatDateDT(long milliseconds) {
        Date currentdate = new Date(milliseconds);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 自定义格式
        return format.format(currentdate);
    }
}
