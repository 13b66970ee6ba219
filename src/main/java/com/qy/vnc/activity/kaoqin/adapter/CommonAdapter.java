package com.qy.vnc.activity.kaoqin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.kaoqin.callBack.TravelCallBack;
import com.qy.vnc.approval.tree.PersonInfo;

import java.util.ArrayList;

/**
 * 可删除的列表 (attachments, linked tasks/notices/approvals/reports): each row shows the entry's
 * realname (for a file: its name, the id holding the path or url) and a delete button that hands
 * the row position to the caller, who removes it from its list.
 */
public class CommonAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PersonInfo> list;
    private TravelCallBack callBack;

    public CommonAdapter(Context context, ArrayList<PersonInfo> list, TravelCallBack callBack) {
        this.context = context;
        this.list = list;
        this.callBack = callBack;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_delete_text, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position).getRealname());
        ImageView ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
        // The listener is set on every bind, so a recycled row reports its current position, not
        // the one it was created for.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter removes nothing itself. The callback must remove the row from this
                // same list and call notifyDataSetChanged.
                callBack.deleteItem(position);
            }
        });
        return convertView;
    }
}
