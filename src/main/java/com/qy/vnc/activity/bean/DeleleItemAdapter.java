/*
 * Backs a list with either linked tasks or customers, one name per row, and a delete button that
 * reports the row's position through CommonCallback.setResult. A set task list always wins, and
 * the person list is read only when it is null, so one of the two must be set before the list asks
 * for rows. Each setter calls notifyDataSetChanged so the rows redraw at once.
 */
package com.qy.vnc.activity.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.task.been.TaskInfo;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.callback.CommonCallback;

import java.util.List;

/**
 * 关联的任务或客户列表: shows the task names (setList_task) or the customers' names
 * (setList_person); while deletable, each row's delete button hands its position to the caller,
 * who removes the entry from its list.
 */
public class DeleleItemAdapter extends BaseAdapter {
    private Context context;
    private CommonCallback callback;
    private List<TaskInfo> list_task;
    private List<PersonInfo> list_person;
    /**
     * Starts true, so delete buttons show until setDeletable(false) is called.
     */
    private boolean deletable = true;

    public DeleleItemAdapter(Context context, CommonCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setList_task(List<TaskInfo> list_task) {
        this.list_task = list_task;
        notifyDataSetChanged();
    }

    public void setList_person(List<PersonInfo> list_person) {
        this.list_person = list_person;
        notifyDataSetChanged();
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Uses the same choice as getItem and getView: a non-null task list is used even if a
        // person list was also set.
        return list_task != null ? list_task.size() : list_person.size();
    }

    @Override
    public Object getItem(int position) {
        return list_task != null ? list_task.get(position) : list_person.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when given, then rebinds the name (the task's getName or the person's
     * getRealname) and the listener on every call. The listener captures this call's position, so
     * a recycled row reports its current position and not the one it was first built for.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_delete_text, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(
                list_task != null ? list_task.get(position).getName() : list_person.get(position).getRealname());
        View ivDelete = convertView.findViewById(R.id.iv_delete);
        // GONE rather than INVISIBLE, so a hidden button takes no room in the row.
        ivDelete.setVisibility(deletable ? View.VISIBLE : View.GONE);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.setResult(position);
            }
        });
        return convertView;
    }
}
