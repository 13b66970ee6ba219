/*
 * Binds the view fields of AddChildItemActivity to views found by id through ButterKnife, and
 * clears them again. inject looks up each id in the source and casts the view to the field's
 * declared type. reset sets the same ten fields back to null. AddChildItemActivity.onCreate calls
 * ButterKnife.inject right after setting its layout, so inject runs once the ids can be found.
 */
package com.qy.vnc.activity.plan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.ListViewForScrollView;

public class AddChildItemActivity$$ViewInjector {
    /**
     * Each findRequiredView call gets a description naming the target field, which ButterKnife
     * puts in its error if the id is not found. Each cast must match the field's type: the four
     * clickable rows are RelativeLayouts and the four lists are ListViewForScrollView.
     */
    public static void inject(ButterKnife.Finder finder, final com.qy.vnc.activity.plan.AddChildItemActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title_task, "field 'tvTitleTask'");
        target.tvTitleTask = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_guanlianrenwu, "field 'tvGuanlianrenwu'");
        target.tvGuanlianrenwu = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_related_task, "field 'rlRelatedTask'");
        target.rlRelatedTask = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.lv_relative_mission, "field 'lvRelativeMission'");
        target.lvRelativeMission = (ListViewForScrollView) view;
        view = finder.findRequiredView(source, R.id.rl_related_notice, "field 'rlRelatedNotice'");
        target.rlRelatedNotice = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.lv_relative_notice, "field 'lvRelativeNotice'");
        target.lvRelativeNotice = (ListViewForScrollView) view;
        view = finder.findRequiredView(source, R.id.rl_related_approval, "field 'rlRelatedApproval'");
        target.rlRelatedApproval = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.lv_relative_approval, "field 'lvRelativeApproval'");
        target.lvRelativeApproval = (ListViewForScrollView) view;
        view = finder.findRequiredView(source, R.id.rl_related_log, "field 'rlRelatedLog'");
        target.rlRelatedLog = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.lv_relative_log, "field 'lvRelativeLog'");
        target.lvRelativeLog = (ListViewForScrollView) view;
    }

    /**
     * Nulls exactly the fields that inject assigns, so the activity holds no view references after
     * reset.
     */
    public static void reset(com.qy.vnc.activity.plan.AddChildItemActivity target) {
        target.tvTitleTask = null;
        target.tvGuanlianrenwu = null;
        target.rlRelatedTask = null;
        target.lvRelativeMission = null;
        target.rlRelatedNotice = null;
        target.lvRelativeNotice = null;
        target.rlRelatedApproval = null;
        target.lvRelativeApproval = null;
        target.rlRelatedLog = null;
        target.lvRelativeLog = null;
    }
}
