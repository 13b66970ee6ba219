/*
 * Binds WriterReportActivity's seven view fields from its layout by id, and nulls them again on
 * reset. inject stores each looked-up view into the activity's fields. Both methods cover the same
 * seven fields in the same order.
 */
package com.qy.vnc.activity.task;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.RoundAngleImageView;

public class WriterReportActivity$$ViewInjector {
    /**
     * Each lookup throws if its id is missing from source. Each cast throws if the layout element
     * has another type, for instance if R.id.iv_head is not a RoundAngleImageView.
     */
    public static void inject(ButterKnife.Finder finder, final com.qy.vnc.activity.task.WriterReportActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = (RoundAngleImageView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_dept, "field 'tvDept'");
        target.tvDept = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
        target.etContent = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
        target.tvProgress = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_info, "field 'rlInfo'");
        target.rlInfo = (RelativeLayout) view;
    }

    /**
     * Clears the seven fields that inject assigns and does nothing else.
     */
    public static void reset(com.qy.vnc.activity.task.WriterReportActivity target) {
        target.ivHead = null;
        target.tvName = null;
        target.tvDept = null;
        target.etContent = null;
        target.tvContent = null;
        target.tvProgress = null;
        target.rlInfo = null;
    }
}
