/*
 * Lists push-notification settings; each row shows an app switch and a WeChat switch driven by
 * string flags on `PushSettingInfo`. `getView` maps each flag: "-1" hides the switch and shows a
 * not-available label, "0" shows the closed icon and "1" the open one. Clicking a switch flips its
 * flag between "0" and "1" on the list item itself and calls `notifyDataSetChanged`. The change
 * therefore shows at once and stays in the caller's list. Each `ViewHolder` binds its views
 * through ButterKnife when it is built.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.PushSettingInfo;

import java.util.List;

public class PushSettingAdapter extends BaseAdapter {

    private List<PushSettingInfo> list;
    private Context mContext;

    public PushSettingAdapter(Context context, List<PushSettingInfo> list) {
        this.mContext = context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pushsetting, null);
            // The holder binds its views in its constructor, so it must be built from the freshly
            // inflated row before being stored as the tag.
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PushSettingInfo info = list.get(position);

        viewHolder.name.setText(info.getName());

        // A value other than "-1", "0" or "1" shows the switch but sets no icon, so it keeps
        // whatever icon the view last had.
        if (info.getIs_app().equals("-1")) {
            viewHolder.ivApp.setVisibility(View.GONE);
            viewHolder.tvAppNot.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivApp.setVisibility(View.VISIBLE);
            viewHolder.tvAppNot.setVisibility(View.GONE);
            if (info.getIs_app().equals("0")) {
                viewHolder.ivApp.setImageResource(R.drawable.icswitch_close);
            } else if (info.getIs_app().equals("1")) {
                viewHolder.ivApp.setImageResource(R.drawable.icswitch_open);
            }
        }

        // Same three-way mapping as the app flag, applied to the WeChat flag and its own switch
        // and label.
        if (info.getIs_wechat().equals("-1")) {
            viewHolder.ivWechat.setVisibility(View.GONE);
            viewHolder.tvWeichatNot.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivWechat.setVisibility(View.VISIBLE);
            viewHolder.tvWeichatNot.setVisibility(View.GONE);
            if (info.getIs_wechat().equals("0")) {
                viewHolder.ivWechat.setImageResource(R.drawable.icswitch_close);
            } else if (info.getIs_wechat().equals("1")) {
                viewHolder.ivWechat.setImageResource(R.drawable.icswitch_open);
            }
        }

        // The listener is re-set each bind with this row's position. A "-1" row has the switch
        // hidden, and any flag other than "0" or "1" is left unchanged by a click.
        viewHolder.ivApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).getIs_app().equals("1")) {
                    list.get(position).setIs_app("0");
                } else if (list.get(position).getIs_app().equals("0")) {
                    list.get(position).setIs_app("1");
                }

                // Rebinding all rows redraws the switch icon from the updated flag, e.g. "1"
                // becomes "0" and the closed icon appears.
                notifyDataSetChanged();
            }
        });
        viewHolder.ivWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).getIs_wechat().equals("1")) {
                    list.get(position).setIs_wechat("0");
                } else if (list.get(position).getIs_wechat().equals("0")) {
                    list.get(position).setIs_wechat("1");
                }

                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Static, so it holds no adapter reference. Its fields are package-visible because the
     * generated injector in this package assigns them directly.
     */
    static class ViewHolder {
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.iv_app)
        ImageView ivApp;
        @InjectView(R.id.tv_app_not)
        TextView tvAppNot;
        @InjectView(R.id.iv_wechat)
        ImageView ivWechat;
        @InjectView(R.id.tv_weichat_not)
        TextView tvWeichatNot;

        /**
         * Runs the generated injector against the row view, filling the five annotated fields; it
         * fails if the row layout lacks any of the ids.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
