/*
 * Lists `ParsableInfo` items by name with a check icon, and keeps a selection list separate from
 * the displayed list. `setSelect` updates that selection and then calls `notifyDataSetChanged`. In
 * single-choice mode it replaces the selection; in multi-choice mode it toggles the item by id.
 * `getView` then draws a row as checked when any selected entry has the same `getId()`. Matching
 * is by id equality, not object identity, so a row stays checked even if the displayed list holds
 * a different object with the same id.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.ParsableInfo;

import java.util.ArrayList;
import java.util.List;

public class ParcelableSelectAdapter extends BaseAdapter {
    private List<ParsableInfo> list;
    /**
     * Created by the adapter and returned as-is by `getSelect_list`, so callers read, and can
     * change, the live selection.
     */
    private List<ParsableInfo> select_list;
    private Context mContext;
    private boolean isSingleChoose;

    public ParcelableSelectAdapter(Context context, List<ParsableInfo> list,boolean isSingleChoose) {
        this.list = list;
        this.mContext = context;
        this.isSingleChoose = isSingleChoose;
        select_list = new ArrayList<>();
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
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_choose_task, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.name.setText(list.get(position).getName());
        // Reset to unchecked first because the row may be recycled from a checked one; the loop
        // below only ever switches it to checked.
        viewHolder.ivCheck.setImageResource(R.drawable.checkbox_unselected);

        if (select_list.size() != 0) {
            for (int i = 0; i < select_list.size(); i++) {
                // The scan stops at the first selected entry with a matching id.
                if (select_list.get(i).getId().equals(list.get(position).getId())) {
                    viewHolder.ivCheck.setImageResource(R.drawable.ic_blue_check);
                    break;
                }
            }
        }else {
            viewHolder.ivCheck.setImageResource(R.drawable.checkbox_unselected);
        }

        return convertView;

    }

    public List<ParsableInfo> getSelect_list() {
        return select_list;
    }

    public void setSelect(ParsableInfo info) {
        // Single choice: the selection becomes exactly this item, and tapping the already selected
        // item leaves it selected rather than clearing it.
        if (isSingleChoose){
            select_list.clear();
            select_list.add(info);
        }else {
            if (select_list.size() == 0) {
                select_list.add(info);
            } else {
                // Builds a string like ",12,3," so that searching for ",id," matches whole ids
                // only. For id 2 the search looks for ",2,", which is absent, whereas a plain
                // contains("2") would match the 12.
                String list_ids = ",";
                for (int i = 0; i < select_list.size(); i++) {
                    list_ids = list_ids + select_list.get(i).getId() + ",";
                }

                if (list_ids.contains("," + info.getId() + ",")) {
                    // Removes only the first entry with the same id, then stops.
                    for (int i = 0; i < select_list.size(); i++) {
                        if (select_list.get(i).getId().equals(info.getId())) {
                            select_list.remove(i);
                            break;
                        }
                    }
                } else {
                    select_list.add(info);
                }
            }
        }

        // Redraws the rows so the check icons follow the new selection.
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView name;
        ImageView ivCheck;
    }
}
