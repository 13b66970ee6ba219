/*
 * Binds the ten view fields of ReworkActivity to views found by layout id, and clears them again.
 * inject looks up each id in the given source and casts it to the field's widget type; reset sets
 * every one of those fields back to null.
 */
package com.qy.vnc.activity.task;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class ReworkActivity$$ViewInjector {
  /**
   * source is the object searched for views; ButterKnife.inject(this) passes the activity itself.
   * Each description string names the field in the error findRequiredView raises when the id is
   * absent. Each cast assumes the layout gives that id the matching widget type, or a
   * ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.activity.task.ReworkActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_penalised, "field 'listPenalised'");
    target.listPenalised = (ListView) view;
    view = finder.findRequiredView(source, R.id.renwu8, "field 'renwu8'");
    target.renwu8 = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_reason, "field 'etReason'");
    target.etReason = (EditText) view;
    view = finder.findRequiredView(source, R.id.re_task_content, "field 'reTaskContent'");
    target.reTaskContent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_gltask, "field 'tvGltask'");
    target.tvGltask = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_task, "field 'listTask'");
    target.listTask = (ListView) view;
    view = finder.findRequiredView(source, R.id.btn_choose_task, "field 'btnChooseTask'");
    target.btnChooseTask = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_new_task, "field 'btnNewTask'");
    target.btnNewTask = (Button) view;
    view = finder.findRequiredView(source, R.id.lv_transfer, "field 'lvTransfer'");
    target.lvTransfer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.activity_task_score, "field 'activityTaskScore'");
    target.activityTaskScore = (LinearLayout) view;
  }

  /**
   * Nulls exactly the fields inject set, so call it only after inject, once the views should no
   * longer be held.
   */
  public static void reset(com.qy.vnc.activity.task.ReworkActivity target) {
    target.listPenalised = null;
    target.renwu8 = null;
    target.etReason = null;
    target.reTaskContent = null;
    target.tvGltask = null;
    target.listTask = null;
    target.btnChooseTask = null;
    target.btnNewTask = null;
    target.lvTransfer = null;
    target.activityTaskScore = null;
  }
}
