/*
 * Shows workstation messages as one flat list built from several groups, where the first entry of
 * each group is a section header and the rest are message rows. Positions are mapped onto groups
 * by walking them in order and subtracting each group's size, which getCount, getItem and
 * getItemViewType do in the same way. A header carries a title and a module key joined by @, and
 * its more link opens that module's list screen with filters read at construction from the stored
 * logMenusInfo JSON. Tapping a message marks it read on this device and on the server, then opens
 * its detail screen.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.LogMenusInfo;
import com.qy.vnc.activity.bean.WorkStationInfo;
import com.qy.vnc.activity.notice.NoticeActivity;
import com.qy.vnc.activity.notice.NoticeDetailActivity;
import com.qy.vnc.activity.sale.MarkerActivity;
import com.qy.vnc.activity.sale.MarkerDetailActivity;
import com.qy.vnc.activity.task.TaskListActivity;
import com.qy.vnc.activity.task.TaskListDetailActivity;
import com.qy.vnc.approval.ApprovalActivity;
import com.qy.vnc.approval.ApprpvalDetailActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkStationAdapter extends BaseAdapter {

    private List<WorkStationInfo> mList;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Ids marked read on this device, kept as a comma-wrapped string such as ,12,7, so looking up
     * ,7, matches whole ids only and not 17 or 70.
     */
    private String readMessage = ",";
    /**
     * Per-module filter lists taken from the stored menu data; each stays null if its module is
     * absent.
     */
    private List<LogMenusInfo.FiltrationsBean> filter_log;//日报
    private List<LogMenusInfo.FiltrationsBean> filter_task;//任务
    private List<LogMenusInfo.FiltrationsBean> filter_approval;//审批
    private List<LogMenusInfo.FiltrationsBean> filter_notice;//通知

    public WorkStationAdapter(Context context, List<WorkStationInfo> data) {
        mList = data;
        inflater = LayoutInflater.from(context);
        mContext = context;
        initFilterData();
    }

    @Override
    public int getCount() {
        // Sums the group sizes, headers included, since each group's first entry is its header; a
        // null list gives zero.
        int count = 0;
        if(mList == null){
            return count;
        }
        for (WorkStationInfo group : mList) {
            count += group.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Walks the groups, reducing the position to an index inside the group it falls in. With
        // groups of sizes 3 and 2, position 4 is not below 3, so it becomes 1 in the second group
        // and that group's entry 1 is returned. A position past the total returns null.
        int head = 0;
        for (WorkStationInfo group : mList) {
            int size = group.size();
            int current = position - head;
            if (current < size) {
                return group.getItem(current);
            }
            head += size;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types, headers and messages, so the list passes getView only recycled views of
        // the same type and the tag casts below match.
        return 2;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returns false because isEnabled turns some positions, the headers, off.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers are not selectable as list rows; only their more link reacts to taps.
        return getItemViewType(position) != TYPE_HEADER;
    }

    @Override
    public int getItemViewType(int position) {
        // A position is a header only when it is exactly the start of some group. With sizes 3 and
        // 2, positions 0 and 3 are headers; for position 4 the offsets are 4 and 1, neither zero,
        // so it is a message row.
        int head = 0;
        for (WorkStationInfo group : mList) {
            int size = group.size();
            int current = position - head;
            if (current == 0)
                return TYPE_HEADER;
            head += size;
        }
        return TYPE_ITEM;
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER: {
                ViewHolderTitle viewHolderTitle;
                if (convertView == null) {
                    viewHolderTitle = new ViewHolderTitle();
                    convertView = inflater.inflate(R.layout.item_workstation_title, parent, false);
                    viewHolderTitle.title = (TextView) convertView.findViewById(R.id.tv_title);
                    viewHolderTitle.more = (TextView) convertView.findViewById(R.id.tv_more);
                    convertView.setTag(viewHolderTitle);
                } else {
                    viewHolderTitle = (ViewHolderTitle) convertView.getTag();
                }

                // A header entry's text is split on @ into the shown title and the module key used
                // by the more link; a text of Tasks@oa_task shows Tasks and opens the task list.
                final String[] strs = getItem(position).toString().split("@");

                viewHolderTitle.title.setText(strs[0]);
                viewHolderTitle.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // An unknown module has no target screen, so nothing is started.
                        if (strs[1].equals("oa_sales_planning")) {
                            intent.setClass(mContext, MarkerActivity.class);
                        } else if (strs[1].equals("oa_task")) {
                            // The task, approval and notice screens also receive that module's
                            // filter list; the sales planning screen gets none.
                            intent.putParcelableArrayListExtra("filterlist", (ArrayList)filter_task);
                            intent.setClass(mContext, TaskListActivity.class);
                        } else if (strs[1].equals("oa_approval")) {
                            intent.putParcelableArrayListExtra("filterlist", (ArrayList)filter_approval);
                            intent.setClass(mContext, ApprovalActivity.class);
                        } else if (strs[1].equals("notice")) {
                            intent.putParcelableArrayListExtra("filterlist", (ArrayList)filter_notice);
                            intent.setClass(mContext, NoticeActivity.class);
                        } else {
                            return;
                        }
                        mContext.startActivity(intent);
                    }
                });
            }
            break;
            case TYPE_ITEM: {
                ViewHolderContent viewHolderContent;
                if (convertView == null) {
                    viewHolderContent = new ViewHolderContent();
                    convertView = inflater.inflate(R.layout.item_message, parent, false);
                    viewHolderContent.pic = (ImageView) convertView.findViewById(R.id.iv_img);
                    viewHolderContent.unread = (RoundAngleImageView) convertView.findViewById(R.id.iv_unread);
                    viewHolderContent.title = (TextView) convertView.findViewById(R.id.tv_title);
                    viewHolderContent.content = (TextView) convertView.findViewById(R.id.et_content);
                    viewHolderContent.time = (TextView) convertView.findViewById(R.id.tv_info_time);
                    viewHolderContent.type = (TextView) convertView.findViewById(R.id.tv_info_type);
                    viewHolderContent.base = (RelativeLayout) convertView.findViewById(R.id.rl_base);

                    convertView.setTag(viewHolderContent);
                } else {
                    viewHolderContent = (ViewHolderContent) convertView.getTag();
                }


                // Non-header positions hold message entries, so this cast matches the type
                // getItemViewType chose.
                final WorkStationInfo.DataBean info = (WorkStationInfo.DataBean) getItem(position);
                // The unread dot is hidden when the id was marked read on this device or the
                // server reports is_read as 1; otherwise it shows.
                if (readMessage.contains("," + info.getId() + ",")) {
                    viewHolderContent.unread.setVisibility(View.INVISIBLE);
                } else {
                    if (info.getIs_read().equals("1")) {
                        viewHolderContent.unread.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolderContent.unread.setVisibility(View.VISIBLE);
                    }
                }

                // The module key picks the icon shown for the row.
                if (info.getModel_id().equals("oa_sales_planning")) {
                    viewHolderContent.type.setTextColor(Color.parseColor("#E13F11"));
                    viewHolderContent.pic.setImageResource(R.drawable.ic_message_xiaoshoujihua);
                } else if (info.getModel_id().equals("oa_task")) {
                    viewHolderContent.type.setTextColor(Color.parseColor("#148250"));
                    viewHolderContent.pic.setImageResource(R.drawable.ic_message_renwu);
                } else if (info.getModel_id().equals("oa_approval")) {
                    viewHolderContent.type.setTextColor(Color.parseColor("#2A75C0"));
                    viewHolderContent.pic.setImageResource(R.drawable.ic_message_shenpi);
                } else if (info.getModel_id().equals("notice")) {
                    viewHolderContent.type.setTextColor(Color.parseColor("#EC8308"));
                    viewHolderContent.pic.setImageResource(R.drawable.ic_message_tongzhi);
                }

                viewHolderContent.title.setText(info.getName());
                viewHolderContent.content.setText(info.getContent());
                viewHolderContent.type.setText(info.getStatus_text());
                viewHolderContent.type.setTextColor(mContext.getResources().getColor(R.color.black));
                viewHolderContent.time.setText(info.getCreate_time_text());

            // Set on every bind so the listener captures the entry this row shows now.
            viewHolderContent.base.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unread entries are first marked locally, which hides the dot at once, then
                    // reported to the server; entries the server already lists as read skip both
                    // steps.
                    if (!info.getIs_read().equals("1")) {
                        setReadMessage(info.getId());
                        informRead(info);
                    }

                    // Each known module opens its own detail screen with the entry id, tasks also
                    // passing position 0; an unknown module opens nothing.
                    Intent intent = new Intent();
                    if (info.getModel_id().equals("oa_sales_planning")) {
                        intent.setClass(mContext, MarkerDetailActivity.class);
                        intent.putExtra("id", info.getId());
                    } else if (info.getModel_id().equals("oa_task")) {
                        intent.setClass(mContext, TaskListDetailActivity.class);
                        intent.putExtra("id", info.getId());
                        intent.putExtra("position", "0");
                    } else if (info.getModel_id().equals("oa_approval")) {
                        intent.setClass(mContext, ApprpvalDetailActivity.class);
                        intent.putExtra("id", info.getId());
                    } else if (info.getModel_id().equals("notice")) {
                        intent.setClass(mContext, NoticeDetailActivity.class);
                        intent.putExtra("id", info.getId());
                    } else {
                        return;
                    }

                    mContext.startActivity(intent);
                }
            });
        }
        break;
    }

        return convertView;
}

    /**
     * 告诉系统消息已经阅读
     */
    private void informRead(WorkStationInfo.DataBean info) {
        // The server is told the module key and the entry id.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("model", info.getModel_id());
        map.put("model_id", info.getId());
        // The request's outcome is not used: the entry was already marked read locally whether or
        // not the call succeeds.
        SaitianWebUtils.getInstance().setMessageRead("WEB_SET_ISREAD", map, new NewWebCallback() {
            @Override
            public void onSuccess(String methodName, String count, String msg, String body) {

            }

            @Override
            public void onRequestError(String methodName, String message) {

            }

            @Override
            public void onNetError(String methodName) {

            }

            @Override
            public void RegetData(String message) {

            }
        });
    }


    /**
     * Views of a section header row.
     */
    class ViewHolderTitle {
        TextView title, more;
    }

    /**
     * Views of a message row.
     */
    class ViewHolderContent {
        RelativeLayout base;
        ImageView pic;
        TextView type, title, content, time;
        RoundAngleImageView unread;
    }

    /**
     * Appends the id with a trailing comma to keep the comma-wrapped format, then redraws so the
     * dot disappears. Marking one id twice stores it twice, which the contains lookup tolerates.
     */
    public void setReadMessage(String id) {
        readMessage = readMessage + id + ",";
        notifyDataSetChanged();
    }


    /**
     * 初始化数据
     */
    List<LogMenusInfo> modules;
    /**
     * Loads the stored logMenusInfo JSON through GsonUtils and keeps each module's filtrations by
     * its id: notice, oa_diary, oa_approval and oa_task. Other ids are ignored, and if parsing
     * yields null all four lists stay null. A later module with the same id replaces the list
     * taken from an earlier one.
     */
    public void initFilterData() {
        String sever = UserUtils.getInstance().getUserInfoByKey("logMenusInfo");
        modules = GsonUtils.jsonToArrayList(sever, LogMenusInfo.class);
        if (modules == null) {
            return;
        }
        for (int i = 0; i < modules.size(); i++) {
            if (modules.get(i).getId().equals("notice")) {
                filter_notice = modules.get(i).getFiltrations();
            } else if (modules.get(i).getId().equals("oa_diary")) {
                filter_log = modules.get(i).getFiltrations();
            } else if (modules.get(i).getId().equals("oa_approval")) {
                filter_approval = modules.get(i).getFiltrations();
            } else if (modules.get(i).getId().equals("oa_task")) {
                filter_task = modules.get(i).getFiltrations();
            }
        }
    }
}
