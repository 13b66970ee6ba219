/*
 * Supplies department rows to a list widget and changes how each row looks and behaves depending
 * on the type string. getView reuses rows through a tagged ViewHolder and fills in the name and
 * user count. Only when the type is "3" does it show a check mark. Whether that mark is checked
 * depends on the selected departments held in MyApplication. Unselected rows also open
 * AllDepartmentActivity for their department when tapped. For any other type, both the check mark
 * and the detail icon are hidden.
 */
package com.qy.vnc.activity.contacts.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.activity.bean.DepartmentBean;
import com.qy.vnc.activity.contacts.AllDepartmentActivity;

import java.util.List;

/**
 * 部门列表的适配器，
 * 多次用到，所以这里判断了当前是什么用处
 */

public class DepartmentAdapter extends BaseAdapter {
    /**
     * Used both to inflate rows and to start AllDepartmentActivity.
     */
    Context context;
    /**
     * Kept by reference, so getCount and getItem always read the caller's current list.
     */
    List<DepartmentBean.ChildsBeanX> list;
    //使用场景类型，"3" 时显示勾选状态
    private String mType;

    /**
     * type must not be null, because getView calls equals on it for every row.
     */
    public DepartmentAdapter(Context context, List<DepartmentBean.ChildsBeanX> list, String type) {
        this.context = context;
        this.list = list;
        mType = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow positions rather than departments.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to reuse, so a new row is inflated and its holder is
        // stored as the tag. A reused row returns that holder from getTag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_department, null);
            ButterKnife.inject(view);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final DepartmentBean.ChildsBeanX info = list.get(i);
        holder.tvDepartment.setText(info.getName());
        // A department with 12 users shows "(12)".
        holder.tvNum.setText("(" + info.getUser_count() + ")");
        // Made visible for every row; the branch for types other than "3" hides it again.
        holder.ivDetail.setVisibility(View.VISIBLE);

        /**
         * 选择当前界面是什么状态在显示
         */
        if (mType.equals("3")) {
            holder.ivCheck.setVisibility(View.VISIBLE);
            // With no selection, every row is unchecked and the whole detail area opens the
            // department.
            if (MyApplication.getInstance().getList_department() == null||MyApplication.getInstance().getList_department().size() == 0) {
                holder.ivCheck.setImageResource(R.drawable.checkbox_unselected);
                holder.ivDetail.setImageResource(R.drawable.ic_notice_detail);
                holder.ivDetail.setVisibility(View.VISIBLE);
                holder.rlDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The id is read from the list when the tap happens, not when the row was
                        // bound.
                        intent.putExtra("id", list.get(i).getId());
                        intent.putExtra("sign", "3");
                        intent.setClass(context, AllDepartmentActivity.class);
                        // The context may not be an Activity, and starting an activity from such a
                        // context needs a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            } else {
                // Once anything is selected, the detail area itself stops responding. Only the
                // detail icon of an unselected row can open the department.
                holder.rlDetail.setOnClickListener(null);
                holder.rlDetail.setClickable(false);
                //已选部门的 id 用逗号拼接，用于判断当前项是否已选中
                String str = ",";
                // Selected ids 4 and 17 give ",4,17,". Id 7 then looks for ",7,", which is absent,
                // even though a bare "7" would match inside "17".
                for (int k = 0; k < MyApplication.getInstance().getList_department().size(); k++) {
                    str = str + ((DepartmentBean.ChildsBeanX) MyApplication.getInstance().getList_department().get(k)).getId() + ",";
                }
                if (str.contains("," + list.get(i).getId() + ",")) {
                    holder.ivCheck.setImageResource(R.drawable.ic_blue_check);
                    holder.ivDetail.setImageResource(R.drawable.ic_notice_undetail);
                    // A selected department cannot be opened. The listener on rlDetail set in the
                    // empty case was cleared above.
                    holder.ivDetail.setOnClickListener(null);
                } else {
                    // Unselected rows get the open icon and a listener on the icon, not on the
                    // area.
                    holder.ivDetail.setVisibility(View.VISIBLE);
                    holder.ivDetail.setImageResource(R.drawable.ic_notice_detail);
                    holder.ivCheck.setImageResource(R.drawable.checkbox_unselected);
                    holder.ivDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("id", list.get(i).getId());
                            intent.putExtra("sign", "3");
                            intent.setClass(context, AllDepartmentActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        } else {
            // No listeners are set here, so a reused row keeps whatever listeners it already had.
            holder.ivDetail.setVisibility(View.GONE);
            holder.ivCheck.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Each field is bound by the id in its annotation and cleared by the matching reset.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_check)
        ImageView ivCheck;
        @InjectView(R.id.tv_department)
        TextView tvDepartment;
        @InjectView(R.id.tv_num)
        TextView tvNum;
        @InjectView(R.id.iv_arrow)
        ImageView ivArrow;
        @InjectView(R.id.iv_detail)
        ImageView ivDetail;
        @InjectView(R.id.rl_detail)
        RelativeLayout rlDetail;
        @InjectView(R.id.rl_head)
        RelativeLayout rlHead;

        /**
         * Binds the fields from the inflated row, which must contain every annotated id.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
