/*
 * Binds the views of the task-score layout to the widget fields of Task_ScoreActivity, and later
 * clears those fields. inject looks up each view by resource id in the given source through the
 * Finder, casts it to the field's declared type and assigns it to the target. reset sets the same
 * 23 fields back to null. inject has to run after the layout holding these ids has been set on the
 * source, or the lookups fail. After reset, the activity keeps no references to the views.
 */
package com.qy.vnc.activity.task;

import android.view.View;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class Task_ScoreActivity$$ViewInjector {
    /**
     * Walks the 23 bindings in a fixed order, each as a lookup followed by a cast. A required
     * lookup that finds no view with the id makes ButterKnife throw instead of leaving the field
     * null, so every id here must exist in the layout. A view of a different class makes the cast
     * throw ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final com.qy.vnc.activity.task.Task_ScoreActivity target, Object source) {
        View view;
        // The quoted text only names the field in the error ButterKnife raises when the id is
        // missing; the binding does not depend on it.
        view = finder.findRequiredView(source, R.id.rb_complete, "field 'rbComplete'");
        target.rbComplete = (android.widget.RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb_reset, "field 'rbReset'");
        target.rbReset = (android.widget.RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb_transfer, "field 'rbTransfer'");
        target.rbTransfer = (android.widget.RadioButton) view;
        view = finder.findRequiredView(source, R.id.rg_mission_state, "field 'rgMissionState'");
        target.rgMissionState = (android.widget.RadioGroup) view;
        view = finder.findRequiredView(source, R.id.lv_evaluate_type, "field 'lvEvaluateType'");
        // Three of the list fields take the project's ListViewForScrollView type, so the layout
        // has to declare that class for these ids, not a plain ListView.
        target.lvEvaluateType = (com.qy.vnc.view.ListViewForScrollView) view;
        view = finder.findRequiredView(source, R.id.tv_all_score, "field 'tvAllScore'");
        target.tvAllScore = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.lv_score, "field 'lvScore'");
        target.lvScore = (com.qy.vnc.view.ListViewForScrollView) view;
        view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
        target.etRemark = (android.widget.EditText) view;
        view = finder.findRequiredView(source, R.id.lv_finish, "field 'lvFinish'");
        target.lvFinish = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_degree, "field 'tvDegree'");
        target.tvDegree = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.et_score, "field 'etScore'");
        target.etScore = (android.widget.EditText) view;
        view = finder.findRequiredView(source, R.id.ll_score, "field 'llScore'");
        target.llScore = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
        target.etContent = (android.widget.EditText) view;
        view = finder.findRequiredView(source, R.id.lv_progress, "field 'lvProgress'");
        target.lvProgress = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.list_penalised, "field 'listPenalised'");
        target.listPenalised = (com.qy.vnc.view.ListViewForScrollView) view;
        // The field name is used exactly as it appears in the activity; the cast only requires a
        // TextView.
        view = finder.findRequiredView(source, R.id.renwu8, "field 'renwu8'");
        target.renwu8 = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.et_reason, "field 'etReason'");
        target.etReason = (android.widget.EditText) view;
        view = finder.findRequiredView(source, R.id.re_task_content, "field 'reTaskContent'");
        target.reTaskContent = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_gltask, "field 'tvGltask'");
        target.tvGltask = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.list_task, "field 'listTask'");
        target.listTask = (com.qy.vnc.view.ListViewForScrollView) view;
        view = finder.findRequiredView(source, R.id.btn_choose_task, "field 'btnChooseTask'");
        target.btnChooseTask = (android.widget.Button) view;
        view = finder.findRequiredView(source, R.id.btn_new_task, "field 'btnNewTask'");
        target.btnNewTask = (android.widget.Button) view;
        view = finder.findRequiredView(source, R.id.lv_transfer, "field 'lvTransfer'");
        target.lvTransfer = (android.widget.LinearLayout) view;
    }

    /**
     * Nulls exactly the fields that inject sets, in the same order, so both methods must be
     * changed together when a binding is added or removed.
     */
    public static void reset(com.qy.vnc.activity.task.Task_ScoreActivity target) {
        target.rbComplete = null;
        target.rbReset = null;
        target.rbTransfer = null;
        target.rgMissionState = null;
        target.lvEvaluateType = null;
        target.tvAllScore = null;
        target.lvScore = null;
        target.etRemark = null;
        target.lvFinish = null;
        target.tvDegree = null;
        target.etScore = null;
        target.llScore = null;
        target.etContent = null;
        target.lvProgress = null;
        target.listPenalised = null;
        target.renwu8 = null;
        target.etReason = null;
        target.reTaskContent = null;
        target.tvGltask = null;
        target.listTask = null;
        target.btnChooseTask = null;
        target.btnNewTask = null;
        target.lvTransfer = null;
    }
}
