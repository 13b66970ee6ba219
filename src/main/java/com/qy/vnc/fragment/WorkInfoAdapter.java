/*
 * Binds a list of work-station messages to rows that show an icon, title, content, status, time
 * and an unread badge, and opens a detail screen when a row is tapped. getView fills each recycled
 * row from the list entry at that position. It also attaches a click handler that marks the
 * message read, both locally and through a web request, before it launches the screen for the
 * message's model id. Ids tapped while this adapter lives are kept in readMessage, a
 * comma-terminated string that getView checks, so tapped rows lose their badge at once.
 */
package com.qy.vnc.fragment;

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
import com.qy.vnc.activity.bean.WorkStationInfo;
import com.qy.vnc.activity.notice.NoticeDetailActivity;
import com.qy.vnc.activity.sale.MarkerDetailActivity;
import com.qy.vnc.activity.task.TaskListDetailActivity;
import com.qy.vnc.approval.ApprpvalDetailActivity;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.HashMap;
import java.util.List;

public class WorkInfoAdapter extends BaseAdapter{

    /**
     * Used to inflate rows, resolve colors and start detail activities. The list is held as passed
     * in, so later changes to it appear only after notifyDataSetChanged.
     */
    private Context mContext;
    private List<WorkStationInfo.DataBean> list;

    /**
     * Ids of messages tapped here, each followed by a comma, such as "5,12,". It starts empty and
     * only grows.
     */
    private String readMessage="";

    public WorkInfoAdapter(Context context, List<WorkStationInfo.DataBean> mdata) {
        this.mContext = context;
        this.list = mdata;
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
        // The row index serves as the id; no id from the data is used.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row is inflated and has its child views looked up. A recycled row brings its
        // holder back through the tag, which skips the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            //获取xml布局文件
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false);
            holder.pic = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.unread= (RoundAngleImageView) convertView.findViewById(R.id.iv_unread);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.content = (TextView) convertView.findViewById(R.id.et_content);
            holder.time = (TextView) convertView.findViewById(R.id.tv_info_time);
            holder.type = (TextView)convertView.findViewById(R.id.tv_info_type);
            holder.base=(RelativeLayout) convertView.findViewById(R.id.rl_base);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //数据适配，适配的数据来源于list，如果其他数据也需要那么可以在ViewHolder类里面添加相对于的字段，直接修改getview方法即可
        final  WorkStationInfo.DataBean info = list.get(position);

        // A local tap wins over the server's is_read flag, so the badge hides at once, before any
        // refresh. The check matches whole ids only, so id "2" does not match inside "12,".
        if ((","+readMessage).contains(","+info.getId()+","))
        {
            holder.unread.setVisibility(View.INVISIBLE);
        }else {
            if (info.getIs_read().equals("1"))
                holder.unread.setVisibility(View.INVISIBLE);
            else
                holder.unread.setVisibility(View.VISIBLE);
        }
        // Each of the four known model ids gets its own icon; no icon is set for any other id.
        if (info.getModel_id().equals("oa_sales_planning")){
            holder.type.setTextColor(Color.parseColor("#E13F11"));
            holder.pic.setImageResource(R.drawable.ic_message_xiaoshoujihua);
        }else if (info.getModel_id().equals("oa_task")){
            holder.type.setTextColor(Color.parseColor("#148250"));
            holder.pic.setImageResource(R.drawable.ic_message_renwu);
        }else if (info.getModel_id().equals("oa_approval")){
            holder.type.setTextColor(Color.parseColor("#2A75C0"));
            holder.pic.setImageResource(R.drawable.ic_message_shenpi);
        }else if (info.getModel_id().equals("notice")){
            holder.type.setTextColor(Color.parseColor("#EC8308"));
            holder.pic.setImageResource(R.drawable.ic_message_tongzhi);
        }
        holder.title.setText(info.getName());
        holder.content.setText(info.getContent());
        holder.type.setText(info.getStatus_text());
        holder.type.setTextColor(mContext.getResources().getColor(R.color.black));
        holder.time.setText(info.getCreate_time_text() );
        // A new listener is set on every bind, so it captures this row's info and not the entry
        // the recycled row showed before.
        holder.base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an unread message triggers the local mark and the server call; one already
                // flagged "1" just opens its screen.
                if (!info.getIs_read().equals("1"))
                {
                    setReadMessage(info.getId());
                    informRead(info);
                }
                // For an unknown model id no class is set, and no screen is opened.
                Intent intent = new Intent();
                if (info.getModel_id().equals("oa_sales_planning")){
                    intent.setClass(mContext, MarkerDetailActivity.class);
                    intent.putExtra("id",info.getId());
                }else if (info.getModel_id().equals("oa_task")){
                    intent.setClass(mContext, TaskListDetailActivity.class);
                    intent.putExtra("id",info.getId());
                    intent.putExtra("position","0");
                }else if (info.getModel_id().equals("oa_approval")){
                    intent.setClass(mContext, ApprpvalDetailActivity.class);
                    intent.putExtra("id",info.getId());
                }else if (info.getModel_id().equals("notice")){
                    intent.setClass(mContext, NoticeDetailActivity.class);
                    intent.putExtra("id",info.getId());
                }

                // getComponent is non-null only after one of the setClass branches above has run.
                if (intent.getComponent() != null)
                    mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Appends the id and a trailing comma, which the whole-id check in getView relies on, then
     * redraws so the badge hides. For example, "" with id "12" becomes "12,".
     */
    public void setReadMessage(String read_id) {
        readMessage=readMessage+read_id+",";
        notifyDataSetChanged();
    }

    class ViewHolder {
        public ImageView pic;
        public TextView title, content, time,type;
        public RelativeLayout base;
        public RoundAngleImageView unread;
    }

    /**
     * Sends the message's model and id under the WEB_SET_ISREAD flag. Every callback is empty, so
     * neither success nor failure changes the screen, and readMessage keeps the badge hidden
     * either way.
     */
    private void informRead(WorkStationInfo.DataBean info)
    {
        HashMap<String,String> params = new HashMap<>();
        params.put("model",info.getModel_id());
        params.put("model_id",info.getId());
        SaitianWebUtils.getInstance().setMessageRead("WEB_SET_ISREAD", params, new NewWebCallback() {
            @Override
            public void onSuccess(String flags, String page_count,String message, String result) {

            }

            @Override
            public void onRequestError(String flags, String errorMesage) {

            }

            @Override
            public void onNetError(String flags) {

            }

            @Override
            public void RegetData(String flags) {

            }
        });
    }
}
