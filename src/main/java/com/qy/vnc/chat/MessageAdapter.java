/*
 * List adapter for chat records: each row shows one MessageInfo's sender, time and text. The list
 * is kept by reference, so changes to it appear after notifyDataSetChanged.
 */
package com.qy.vnc.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qy.vnc.R;

import java.util.List;

/**
 * 聊天内容: sender, time and text of each chat record.
 */
public class MessageAdapter extends BaseAdapter {
    private Context context;
    private List<MessageInfo> list;

    public MessageAdapter(Context context, List<MessageInfo> list) {
        this.context = context;
        this.list = list;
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
        // Rows are reused, so all three text fields are set again for every position and no text
        // is left over from an earlier record.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_chat_message, null);
        }
        MessageInfo info = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(info.getUSERNAME());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(info.getINPUTTIMENAME());
        ((TextView) convertView.findViewById(R.id.tv_note)).setText(info.getNOTE());
        return convertView;
    }
}
