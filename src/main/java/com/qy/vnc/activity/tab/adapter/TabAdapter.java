/*
 * Shows one row per account, with avatar, real name and company name, and reuses row views through
 * a ViewHolder kept in the view's tag. The row whose id equals the stored user id gets the
 * right-hand marker, and its position and id go to the ScoreCallBack so the activity knows the
 * current account.
 */
package com.qy.vnc.activity.tab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.task.callBack.ScoreCallBack;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.view.RoundAngleImageView;

import java.util.List;

public class TabAdapter extends BaseAdapter {
    Context context;
    ScoreCallBack callBack;
    private List<PersonInfo> list_users;
    /**
     * Holds the caller's list by reference, so changes to it appear after notifyDataSetChanged.
     */
    public TabAdapter(Context context, List<PersonInfo> list_users, ScoreCallBack callBack) {
        this.context = context;
        this.list_users = list_users;
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return list_users.size();
    }

    @Override
    public Object getItem(int position) {
        return list_users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id does not stay with its account if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only newly inflated rows build a ViewHolder; reused rows take theirs from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tab, null);
            ButterKnife.inject(convertView);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PersonInfo  person = list_users.get(position);
        ImageLoaderUtils.getInstance().displayNetHeadImage(person.getAvatar(),viewHolder.ivHead);
        viewHolder.tvName.setText(person.getRealname());
        viewHolder.tvCompany.setText(person.getCompany_name());
        // The callback fires each time the matching row is drawn, so it can run many times while
        // scrolling. Visibility is set in both branches because a reused row may still show the
        // marker from an earlier account.
        if (person.getId().equals(UserUtils.getInstance().getUserInfoByKey("id"))) {
            callBack.setScore(position, person.getId());
            viewHolder.imgRight.setVisibility(View.VISIBLE);
        }else {
            viewHolder.imgRight.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_head)
        RoundAngleImageView ivHead;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_company)
        TextView tvCompany;
        @InjectView(R.id.img_right)
        ImageView imgRight;
        @InjectView(R.id.relativeLayout)
        RelativeLayout relativeLayout;
        @InjectView(R.id.rl_headView)
        RelativeLayout rlHeadView;

        /**
         * Binds the annotated fields from the row view through the generated injector.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
