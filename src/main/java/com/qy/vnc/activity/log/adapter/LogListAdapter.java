/*
 * Fills each row of a list of LogInfo entries: author avatar or initials, read badge, text fields,
 * related servers and customers, comment, praise and review controls, and a nested list of
 * reviews. Row views are reused through a ViewHolder kept in the view's tag. A tap on the comment
 * area hands the row position to the TextIntCallBack. A tap on praise changes the entry at once
 * and then sends a request. A tap on the review area opens a dialog whose result is sent as an add
 * or an update request. The adapter is the NewWebCallback for those requests, and the method-name
 * string sent with each request selects the reaction in onSuccess; currentinfo and intent_position
 * carry the row being acted on from the tap to the response.
 */
package com.qy.vnc.activity.log.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.log.bean.LogInfo;
import com.qy.vnc.callback.EditCallBack;
import com.qy.vnc.callback.TextIntCallBack;
import com.qy.vnc.utils.DialogFactory;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.view.RoundView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 日志列表适配器
 */
public class LogListAdapter extends BaseAdapter implements NewWebCallback {

    private Context mContext;
    /**
     * Same list object the caller passed in, not a copy; praise taps change its entries in place,
     * so the caller sees those changes.
     */
    private List<LogInfo> list;

    /**
     * Receives setResult(position, "") on a comment tap and setResult(position) after a review is
     * saved.
     */
    private TextIntCallBack callback;

    /**
     * Entry whose praise was tapped most recently; RegetData resends a request based on its
     * current is_favour.
     */
    private LogInfo currentinfo;
    private boolean isShow = true;//是否显示粗线

    public LogListAdapter(Context mContext, List<LogInfo> datas, TextIntCallBack listenner) {
        this.mContext = mContext;
        this.list = datas;
        this.callback = listenner;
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
        // Row id is just the position, so ids are not stable when the list changes.
        return position;
    }

    /**
     * Row of the most recent review save; set before the request is sent and read in onSuccess.
     */
    private int intent_position = 0;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A holder is created only when a fresh view is inflated; recycled views bring their
        // holder back through the tag, still showing the last row's state.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.log_listview_item, null);
            ButterKnife.inject(convertView);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final LogInfo info = list.get(position);

        // "1" hides the badge but keeps its space (INVISIBLE); "0" shows it. A null or any other
        // value leaves the recycled view's previous badge state unchanged.
        if (info.getIs_read() != null) {
            if (info.getIs_read().equals("1")) {
                viewHolder.tvBadge.setVisibility(View.INVISIBLE);
            } else if (info.getIs_read().equals("0")) {
                viewHolder.tvBadge.setVisibility(View.VISIBLE);
            }
        }

        viewHolder.tvName.setText(info.getName());
        viewHolder.tvContent.setText(info.getPlain_content());
        viewHolder.tvContent.setEnabled(false);
        viewHolder.tvCompany.setText(info.getCreator().getRealname());
        viewHolder.tvLogType.setText(info.getType_text());
        viewHolder.tvLogCreatetime.setText(info.getCreate_time_text());
        if (info.getReviews() != null && info.getReviews().size() > 0) {
            int size = 0;
            for (int i = 0; i < info.getReviews().size(); i++) {
                if (info.getReviews().get(i).getScore() != null) {
                    size++;
                    info.getReviews().get(i).getCreator().getRealname();
                }
            }
            viewHolder.tvScore.setVisibility(View.GONE);
        } else {
            viewHolder.tvScore.setVisibility(View.GONE);
        }
        // With an avatar URL the image is loaded and the initials circle is hidden; otherwise the
        // circle shows a short form of the name instead.
        if (info.getCreator().getAvatar() != null && !info.getCreator().getAvatar().equals(""))//判断是否存在头像
        {
            viewHolder.ivHead.setVisibility(View.VISIBLE);
            viewHolder.rvHeadBg.setVisibility(View.GONE);
            viewHolder.tvHeadName.setVisibility(View.GONE);
            ImageLoaderUtils.getInstance().displayNetHeadImage(info.getCreator().getAvatar(), viewHolder.ivHead);
        } else {
            viewHolder.ivHead.setVisibility(View.GONE);
            viewHolder.rvHeadBg.setVisibility(View.VISIBLE);
            viewHolder.tvHeadName.setVisibility(View.VISIBLE);
            if (info.getCreator().getRealname() != null) {
                // Names up to two characters are shown whole; longer ones keep their last two,
                // e.g. a 3-character name yields characters 2 and 3. Without a bg_color, the
                // recycled RoundView keeps whatever color it had before.
                if (info.getCreator().getRealname().length() <= 2) {//如果名字太短
                    viewHolder.tvHeadName.setText(info.getCreator().getRealname());
                } else {
                    viewHolder.tvHeadName.setText(info.getCreator().getRealname().substring(info.getCreator().getRealname().length() - 2));
                }
                if (info.getCreator().getBg_color() != null && !info.getCreator().getBg_color().equals("")) {
                    viewHolder.rvHeadBg.setColor(info.getCreator().getBg_color());
                }
            } else {
                viewHolder.tvHeadName.setText("未知");
            }
        }

        // Falls back to a fixed message when gps_address is null or empty.
        if (info.getGps_address() != null && !info.getGps_address().equals("")) {
            viewHolder.tvAddress.setText(info.getGps_address());
        } else {
            viewHolder.tvAddress.setText("未获取到相关地址");
        }
        // Counts arrive as strings and are shown as given.
        viewHolder.tvCommentCount.setText(info.getComment_count());//评论数量
        viewHolder.tvPraisecount.setText(info.getFavour_count());//点赞数量
        if (info.getIs_comment().equals("0")) {
            viewHolder.ivComment.setImageResource(R.drawable.unpinglun);
        } else {
            viewHolder.ivComment.setImageResource(R.drawable.pinglun);
        }
        if (info.getIs_favour().equals("0")) {
            viewHolder.ivPraise.setImageResource(R.drawable.unzan);
        } else {
            viewHolder.ivPraise.setImageResource(R.drawable.zan);
        }

        // Server names are joined with ASCII commas and no trailing one, e.g. A, B, C gives
        // "A,B,C".
        if (info.getServers() != null && info.getServers().size() > 0) {//相关服务记录
            viewHolder.llServer.setVisibility(View.VISIBLE);
            String server_names = "";
            for (int i = 0; i < info.getServers().size(); i++) {
                if (i != info.getServers().size() - 1) {
                    server_names = server_names + info.getServers().get(i).getName() + ",";
                } else {
                    server_names = server_names + info.getServers().get(i).getName();
                }
            }
            viewHolder.tvConnectServer.setText(server_names);
        } else {
            viewHolder.llServer.setVisibility(View.GONE);
        }

        // The tvCuxian view appears only on row 0, and only while isShow is true.
        if (position == 0 && isShow) {
            viewHolder.tvCuxian.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvCuxian.setVisibility(View.GONE);
        }

        if (info.getCan_review() != null && info.getCan_review().equals("1")) {
            viewHolder.rlPingfen.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rlPingfen.setVisibility(View.GONE);
        }
        // Customer names are joined with a full-width comma, e.g. X and Y give "X，Y"; when there
        // are none the text is also cleared so a recycled row shows nothing stale.
        if ((info.getCustomers() != null && info.getCustomers().size() > 0)) {
            String customer_names = "";
            for (int i = 0; i < info.getCustomers().size(); i++) {
                customer_names = customer_names + info.getCustomers().get(i).getName();
                if (i < info.getCustomers().size() - 1) {
                    customer_names = customer_names + "，";
                }
            }
            viewHolder.llCustom.setVisibility(View.VISIBLE);
            viewHolder.tvConnectCustomer.setText(customer_names);
        } else {
            viewHolder.llCustom.setVisibility(View.GONE);
            viewHolder.tvConnectCustomer.setText("");

        }

        // Only the position is reported; the owner of the callback decides what a comment tap
        // does.
        viewHolder.rlCpmment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.setResult(position, "");
            }
        });
        // The list entry is updated before the server answers: is_favour flips and the count moves
        // by one (e.g. "5" becomes "6"), then notifyDataSetChanged redraws the row.
        // Integer.parseInt requires favour_count to be a decimal integer string.
        viewHolder.rlPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentinfo = info;
                if (info.getIs_favour().equals("0")) {
                    int count = Integer.parseInt(list.get(position).getFavour_count());
                    list.get(position).setIs_favour("1");
                    list.get(position).setFavour_count(count + 1 + "");
                    SaitianWebUtils.getInstance().addFavoutToLog("addFavoutToLog", info.getId(), null, LogListAdapter.this);
                } else {
                    int count = Integer.parseInt(list.get(position).getFavour_count());
                    list.get(position).setIs_favour("0");
                    list.get(position).setFavour_count(count - 1 + "");
                    SaitianWebUtils.getInstance().deleteFavoutToLog("deleteFavoutToLog", info.getId(), null, LogListAdapter.this);
                }
                notifyDataSetChanged();
            }
        });
        // Opens the review dialog. If the current user has already reviewed the log, the dialog is
        // pre-filled from that review and saving updates it. Otherwise saving adds a new review.
        viewHolder.rlPingfen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user's own review is looked up at tap time from the current list entry, not
                // from the values seen when the row was bound.
                final int own = ownReviewIndex(list.get(position));
                if (own >= 0) {//已经点评过
                    // The dialog is pre-filled with the existing score and content. A result of 1
                    // means saved: data goes in as content and data2 as score.
                    DialogFactory.showReviewPeopleDialg(mContext, list.get(position).getReviews().get(own).getScore(), list.get(position).getReviews().get(own).getContent(), new EditCallBack() {
                        @Override
                        public void setResult(int result, String data, String data2) {
                            if (result == 1) {
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("content", data);
                                map.put("score", data2);
                                // Recorded before the request so onSuccess can tell the callback
                                // which row to refresh.
                                intent_position = position;
                                SaitianWebUtils.getInstance().updateLogComment("updateCommentToLog", info.getId(), info.getReviews().get(own).getId(), map, LogListAdapter.this);
                            }
                        }
                    });
                } else {
                    DialogFactory.showReviewPeopleDialg(mContext, null, null, new EditCallBack() {
                        @Override
                        public void setResult(int result, String data, String data2) {
                            if (result == 1) {
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("content", data);
                                map.put("score", data2);
                                intent_position = position;
                                SaitianWebUtils.getInstance().addcommentToLog("addCommentToLog", info.getId(), map, LogListAdapter.this);
                            }
                        }
                    });
                }
            }
        });

        // Resets the icon first because a recycled view may still show the evaluated icon from
        // another row.
        viewHolder.ivPingfen.setImageResource(R.drawable.pingfen);
        if (list.get(position).getReviews() != null && list.get(position).getReviews().size() > 0) {
            LogScoreAdapter adapter = new LogScoreAdapter(mContext, list.get(position).getReviews());
            viewHolder.lvScores.setAdapter(adapter);
            viewHolder.lvScores.setVisibility(View.VISIBLE);
            //判断是否是自己评分的角标
            String id = ",";
            for (int i = 0; i < list.get(position).getReviews().size(); i++) {
                id = id + list.get(position).getReviews().get(i).getCreator().getId() + ",";
            }
            if (id.contains("," + UserUtils.getInstance().getUserID() + ",")) {
                viewHolder.ivPingfen.setImageResource(R.drawable.ic_evaluated);
            } else {
                viewHolder.ivPingfen.setImageResource(R.drawable.pingfen);
            }
            viewHolder.lvScores.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                }
            });
        } else {
            // Rows with no reviews hide the nested list entirely.
            viewHolder.lvScores.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Returns the index of the first review whose creator id, compared as text, equals the current
     * user's id. Returns -1 when reviews is null or nothing matches.
     */
    private int ownReviewIndex(LogInfo info) {
        for (int i = 0; info.getReviews() != null && i < info.getReviews().size(); i++) {
            if (String.valueOf(UserUtils.getInstance().getUserID()).equals(String.valueOf(info.getReviews().get(i).getCreator().getId()))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Any request failure, whatever its method, shows the same toast.
     */
    @Override
    public void onNetError(String methodName) {
        ToastUtils.showToast("网络错误，请检查网络");
    }

    /**
     * Shows the error string from the failed request as the toast.
     */
    @Override
    public void onRequestError(String methodName, String error) {
        ToastUtils.showToast(error);
    }

    /**
     * Praise responses need no further work because the entry was already changed at tap time.
     * Only a review add or update shows a toast and passes intent_position to the callback so that
     * row can be reloaded.
     */
    @Override
    public void onSuccess(String methodName, String status, String message, String data) {
        if (methodName.equals("addFavoutToLog")) {

        } else if (methodName.equals("deleteFavoutToLog")) {

        }
        if (methodName.equals("addCommentToLog")) {
            ToastUtils.showToast("评分成功");
            //更新当前条目
            callback.setResult(intent_position);
        } else if (methodName.equals("updateCommentToLog")) {
            ToastUtils.showToast("修改点评成功");
            //更新当前条目
            callback.setResult(intent_position);
        }
    }

    /**
     * Resends the praise request that matches currentinfo's present state: add when is_favour is
     * "1", delete otherwise. The methodName argument is not consulted.
     */
    @Override
    public void RegetData(String methodName) {
        if (currentinfo.getIs_favour().equals("1")) {
            SaitianWebUtils.getInstance().addFavoutToLog("addFavoutToLog", currentinfo.getId(), null, this);
        } else {
            SaitianWebUtils.getInstance().deleteFavoutToLog("deleteFavoutToLog", currentinfo.getId(), null, this);
        }
    }

    /**
     * 设置是否现实第一个条目的粗线
     *
     * @param mIsShow
     */
    public void setShowFirstDivider(boolean mIsShow) {
        // Redraws all rows at once so the first-row divider change shows immediately.
        this.isShow = mIsShow;
        notifyDataSetChanged();
    }


    /**
     * Holds the views of one row; the annotations map each field to its layout id, and the holder
     * is stored as the row view's tag.
     */
    static class ViewHolder {
        @InjectView(R.id.rl_head)
        RelativeLayout rlHead;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_company)
        TextView tvCompany;
        @InjectView(R.id.tv_log_type)
        TextView tvLogType;
        @InjectView(R.id.tv_log_createtime)
        TextView tvLogCreatetime;
        @InjectView(R.id.tv_score)
        TextView tvScore;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.tv_connect_customer)
        TextView tvConnectCustomer;
        @InjectView(R.id.ll_custom)
        LinearLayout llCustom;
        @InjectView(R.id.tv_connect_server)
        TextView tvConnectServer;
        @InjectView(R.id.ll_server)
        LinearLayout llServer;
        @InjectView(R.id.lv_scores)
        ListViewForScrollView lvScores;
        @InjectView(R.id.tv_address)
        TextView tvAddress;
        @InjectView(R.id.iv_comment)
        ImageView ivComment;
        @InjectView(R.id.tv_commentCount)
        TextView tvCommentCount;
        @InjectView(R.id.rl_cpmment)
        RelativeLayout rlCpmment;

        @InjectView(R.id.iv_pingfen)
        ImageView ivPingfen;
        @InjectView(R.id.tv_pingfen)
        TextView tvPingfen;
        @InjectView(R.id.rl_pingfen)
        RelativeLayout rlPingfen;

        @InjectView(R.id.iv_praise)
        ImageView ivPraise;
        @InjectView(R.id.tv_praisecount)
        TextView tvPraisecount;
        @InjectView(R.id.rl_praise)
        RelativeLayout rlPraise;

        @InjectView(R.id.iv_head)
        RoundAngleImageView ivHead;
        @InjectView(R.id.tv_badge)
        ImageView tvBadge;
        @InjectView(R.id.rv_head_bg)
        RoundView rvHeadBg;
        @InjectView(R.id.tv_head_name)
        TextView tvHeadName;
        @InjectView(R.id.tv_cuxian)
        TextView tvCuxian;

        /**
         * Fills every annotated field from the given row view as soon as the holder is built.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
