/*
 * Binds a list of CustomInfo to item_customer rows for a ListView. Each row is inflated once and
 * then reused through a ViewHolder kept in the view's tag. getView looks up views only for a new
 * row, then refills every field from the customer at that position. Labels without text are
 * hidden, so the row closes up around them. The adapter keeps the caller's list itself, so changes
 * to that list show after notifyDataSetChanged.
 */
package com.qy.vnc.activity.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.customer.bean.CustomInfo;
import com.qy.vnc.utils.ImageLoaderUtils;

import java.util.List;

/**
 * 客户列表: avatar, name, address and the category / source / account-period labels.
 */
public class CustomAdapter extends BaseAdapter {
    private Context mContext;
    private List<CustomInfo> list;

    public CustomAdapter(Context mContext, List<CustomInfo> list) {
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
        ViewHolder holder;
        // A recycled row already has its holder and its hidden check box and text avatar, so this
        // setup runs only when a row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_customer, null);
            holder = new ViewHolder();
            holder.head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.company = (TextView) convertView.findViewById(R.id.tv_company);
            // Three label slots, filled in order with the category, source and account period.
            holder.tags = new TextView[]{(TextView) convertView.findViewById(R.id.tv_tag1),
                    (TextView) convertView.findViewById(R.id.tv_tag2), (TextView) convertView.findViewById(R.id.tv_tag3)};
            // 选择框和文字头像只在选择客户时用
            convertView.findViewById(R.id.iv_check).setVisibility(View.GONE);
            convertView.findViewById(R.id.rv_head_bg).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_head_name).setVisibility(View.GONE);
            holder.head.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CustomInfo info = list.get(position);
        // Every bind reloads the avatar, so a recycled row does not keep the previous customer's
        // image.
        ImageLoaderUtils.getInstance().displayNetHeadImage(info.getCreator().getAvatar(), holder.head);
        holder.name.setText(info.getName());
        setText(holder.company, info.getAddress());
        setText(holder.tags[0], info.getLevel_id_text());
        setText(holder.tags[1], info.getSource_text());
        setText(holder.tags[2], info.getAccount_period_text());
        return convertView;
    }

    /**
     * Hides the view when the text is null or empty and shows it otherwise. Both cases must be
     * set, because a recycled row may have had this label hidden for another customer. For
     * example, a customer whose source_text is "" hides the second label while the other two stay
     * visible.
     */
    private void setText(TextView tv, String text) {
        tv.setText(text);
        tv.setVisibility(text == null || text.equals("") ? View.GONE : View.VISIBLE);
    }

    /**
     * Caches a row's views, so findViewById runs only once per inflated row.
     */
    static class ViewHolder {
        ImageView head;
        TextView name, company;
        TextView[] tags;
    }
}
