/*
 * Lists the accounts to choose from, one row each with an avatar, the real name, and company and
 * department on one line. getItem returns the PersonInfo itself, so the click handler gets the
 * whole account.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.view.RoundAngleImageView;

import java.util.List;

/**
 * 微信绑定的账号列表 (选择登录账号)：头像、姓名、公司和部门
 */
public class UsersAdapter extends BaseAdapter {
    private Context mContext;
    private List<PersonInfo> list;

    public UsersAdapter(Context mContext, List<PersonInfo> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent with false keeps the row layout's own root size
            // settings; the ListView attaches the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_user, parent, false);
        }
        PersonInfo person = list.get(position);
        // The avatar is loaded as a head image into the row's RoundAngleImageView. This is
        // repeated on every call, so recycled rows get the new person's picture.
        ImageLoaderUtils.getInstance().displayNetHeadImage(person.getAvatar(),
                (RoundAngleImageView) convertView.findViewById(R.id.iv_head));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(person.getRealname());
        ((TextView) convertView.findViewById(R.id.tv_company)).setText(person.getCompany_name() + "  " + person.getDepartment_name());
        return convertView;
    }
}
