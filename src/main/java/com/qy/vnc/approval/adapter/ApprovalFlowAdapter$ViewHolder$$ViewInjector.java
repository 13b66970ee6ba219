/*
 * Binds each field of ApprovalFlowAdapter.ViewHolder to its child view in a row, and clears the
 * fields again. inject looks up each id on source through the given Finder and casts the result to
 * the field's type. reset sets every field back to null so the holder no longer refers to the
 * row's views.
 */
package com.qy.vnc.approval.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.RoundAngleImageView;

public class ApprovalFlowAdapter$ViewHolder$$ViewInjector
{
    /**
     * findRequiredView fails with an error naming the field when an id is absent from source, so
     * all nine ids must exist in the row layout; a view of a different type fails at the cast.
     */
    public static void inject(ButterKnife.Finder finder, final ApprovalFlowAdapter.ViewHolder target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.img_state, "field 'imgState'");
        target.imgState = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser'");
        target.imgUser = (RoundAngleImageView) view;
        view = finder.findRequiredView(source, R.id.line_meddle, "field 'lineMeddle'");
        target.lineMeddle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_dept, "field 'tvDept'");
        target.tvDept = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
        target.llName = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rv_list_content, "field 'rvListContent'");
        target.rvListContent = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) view;
    }

    /**
     * Clears the same nine fields that inject sets, so the holder must be injected again before it
     * is used.
     */
    public static void reset(ApprovalFlowAdapter.ViewHolder target)
    {
        target.imgState = null;
        target.tvTime = null;
        target.imgUser = null;
        target.lineMeddle = null;
        target.tvName = null;
        target.tvDept = null;
        target.llName = null;
        target.rvListContent = null;
        target.tvContent = null;
    }
}
