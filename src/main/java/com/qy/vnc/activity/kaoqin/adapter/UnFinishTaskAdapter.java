/*
 * Lists unfinished work items, one row per item, each showing the item's message and a button that
 * opens a screen chosen from the item's model and action. getView inflates a row only when none is
 * recycled, caches its views in a ViewHolder bound by ButterKnife, and reuses that holder through
 * the view tag. Each bind attaches a new click listener that captures the current item. dealIntent
 * builds one Intent carrying the item's param, maps the action string to a flag, and maps the flag
 * to an activity in the task, diary or approval family.
 */
package com.qy.vnc.activity.kaoqin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.kaoqin.bean.UnfinishTaskInfo;
import com.qy.vnc.activity.log.LogActivity;
import com.qy.vnc.activity.log.LogDetailActivity;
import com.qy.vnc.activity.log.WriteLogActivity;
import com.qy.vnc.activity.task.TaskListActivity;
import com.qy.vnc.activity.task.TaskListDetailActivity;
import com.qy.vnc.activity.task.WriteTaskAtivity;
import com.qy.vnc.approval.AppADDInterfaceActivity;
import com.qy.vnc.approval.ApprovalActivity;
import com.qy.vnc.approval.ApprpvalDetailActivity;

import java.util.List;

public class UnFinishTaskAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied, so later changes the caller makes to this list change the
     * count and the rows.
     */
    private List<UnfinishTaskInfo> list;

    public UnFinishTaskAdapter(Context mContext, List<UnfinishTaskInfo> list) {
        this.mContext = mContext;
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
        // The position doubles as the id, so a row's id shifts when items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no recycled row to reuse. Otherwise the holder stored
        // as the tag at first inflation is reused, which saves repeating the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_work_unfinish, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final UnfinishTaskInfo info = list.get(position);
        holder.tvAmount.setText(info.getMessage());
        // The listener is replaced on every bind because a recycled row would otherwise still open
        // the item it showed before.
        holder.btnGoFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealIntent(info);
            }
        });

        return convertView;

    }

    /**
     * Example: model "oa_diary" with action "view" gives flag 2, so the Intent gets "id" from
     * getModel_id and targets LogDetailActivity. Every screen started here also receives getParam
     * under "PARAM".
     */
    private void dealIntent(UnfinishTaskInfo info) {
        Intent intent = new Intent();
        intent.putExtra("PARAM", info.getParam());
        // getModel is called with no null check, so it must not be null. A model other than the
        // three compared values starts no activity.
        if (info.getModel().equals("oa_task")) {
            int flag = -1;
            // A switch on a String throws NullPointerException when the action is null. Any value
            // other than index, create or view leaves flag at -1.
            switch (info.getAction()) {
                case "index":
                    flag = 0;
                    break;
                case "create":
                    flag = 1;
                    break;
                case "view":
                    flag = 2;
                    break;
            }
            // Flags 0, 1 and 2 pick this family's list, write and detail screens. Only flag 2 adds
            // the "id" extra.
            switch (flag) {
                case 0:
                    intent.setClass(mContext, TaskListActivity.class);
                    break;
                case 1:
                    intent.setClass(mContext, WriteTaskAtivity.class);
                    break;
                case 2:
                    intent.putExtra("id", info.getModel_id());
                    intent.setClass(mContext, TaskListDetailActivity.class);
                    break;
            }
            mContext.startActivity(intent);
        } else if (info.getModel().equals("oa_diary")) {
            int flag = -1;
            switch (info.getAction()) {
                case "index":
                    flag = 0;
                    break;
                case "create":
                    flag = 1;
                    break;
                case "view":
                    flag = 2;
                    break;
            }
            switch (flag) {
                case 0:
                    intent.setClass(mContext, LogActivity.class);
                    break;
                case 1:
                    intent.setClass(mContext, WriteLogActivity.class);
                    break;
                case 2:
                    intent.putExtra("id", info.getModel_id());
                    intent.setClass(mContext, LogDetailActivity.class);
                    break;
            }
            mContext.startActivity(intent);

        } else if (info.getModel().equals("oa_approval")) {
            int flag = -1;
            switch (info.getAction()) {
                case "index":
                    flag = 0;
                    break;
                case "create":
                    flag = 1;
                    break;
                case "view":
                    flag = 2;
                    break;
            }
            switch (flag) {
                case 0:
                    intent.setClass(mContext, ApprovalActivity.class);
                    break;
                case 1:
                    // For approvals, "create" opens the choice of approval kinds, as 审批's 添加 does.
                    intent.setClass(mContext, AppADDInterfaceActivity.class);
                    break;
                case 2:
                    intent.putExtra("id", info.getModel_id());
                    intent.setClass(mContext, ApprpvalDetailActivity.class);
                    break;
            }
            mContext.startActivity(intent);
        }
    }

    /**
     * The fields are package-private so the generated injector in this package can assign them
     * directly.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_amount)
        TextView tvAmount;
        @InjectView(R.id.btn_go_finish)
        Button btnGoFinish;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
