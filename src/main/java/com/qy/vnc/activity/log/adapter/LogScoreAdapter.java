/*
 * Shows the reviews of one log, one row per ReviewsBean. item_log_score is inflated only for a new
 * row. All three texts are refilled on every call from the review at that position, so a recycled
 * row never keeps an earlier review.
 */
package com.qy.vnc.activity.log.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.log.bean.LogInfo;

import java.util.List;

/**
 * 日志的点评列表: reviewer, score and review text per row.
 */
public class LogScoreAdapter extends BaseAdapter {
    private Context mContext;
    private List<LogInfo.ReviewsBean> list;

    public LogScoreAdapter(Context context, List<LogInfo.ReviewsBean> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_log_score, null);
        }
        // The score gets a "分" suffix, so "90" shows as 90分. A missing score shows an empty
        // string, which also clears text left in a reused row.
        LogInfo.ReviewsBean review = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(review.getCreator().getRealname());
        // LogListAdapter counts only reviews whose score is set, so a review may come without one.
        ((TextView) convertView.findViewById(R.id.tv_score)).setText(
                review.getScore() == null ? "" : review.getScore() + "分");
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(review.getContent());
        return convertView;
    }
}
