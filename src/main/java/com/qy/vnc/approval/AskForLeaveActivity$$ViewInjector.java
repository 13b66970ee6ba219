/*
 * Binds the views of AskForLeaveActivity from its layout and clears those bindings again. inject
 * looks up each view by id in source through the ButterKnife finder, casts it to the field's
 * declared type and stores it in the target; reset sets the same 24 fields back to null. The two
 * methods cover the same field set, so a view field added to one has to be added to the other as
 * well.
 */
package com.qy.vnc.approval;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;

public class AskForLeaveActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails when the id is absent from source, and its third argument
   * names the field for that error. Each cast must match the widget type in the layout, or the
   * assignment throws ClassCastException. All lookups need the target's content view to be set
   * already, which is why the activity calls ButterKnife.inject only after setContent.
   */
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.approval.AskForLeaveActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_leave, "field 'tvLeave'");
    target.tvLeave = (TextView) view;
    view = finder.findRequiredView(source, R.id.re_task_class, "field 'reTaskClass'");
    target.reTaskClass = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime'");
    target.tvStartTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.re_time, "field 'reTime'");
    target.reTime = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_finishTime, "field 'tvFinishTime'");
    target.tvFinishTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.re_time_finish, "field 'reTimeFinish'");
    target.reTimeFinish = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.et_duration, "field 'etDuration'");
    target.etDuration = (EditText) view;
    view = finder.findRequiredView(source, R.id.re_duration, "field 'reDuration'");
    target.reDuration = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_qingjia, "field 'tvQingjia'");
    target.tvQingjia = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_result, "field 'etResult'");
    target.etResult = (EditText) view;
    view = finder.findRequiredView(source, R.id.re_note, "field 'reNote'");
    target.reNote = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
    target.gvPhoto = (GridViewForListView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_shenpiren, "field 'gvShenpiren'");
    target.gvShenpiren = (GridViewForListView) view;
    view = finder.findRequiredView(source, R.id.tv_chao, "field 'tvChao'");
    target.tvChao = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_chaosong, "field 'gvChaosong'");
    target.gvChaosong = (GridViewForListView) view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.activity_ask_for_leave, "field 'activityAskForLeave'");
    target.activityAskForLeave = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.renwu, "field 'renwu'");
    target.renwu = (TextView) view;
    view = finder.findRequiredView(source, R.id.renwu10, "field 'renwu10'");
    target.renwu10 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_files, "field 'tvFiles'");
    target.tvFiles = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_files, "field 'rlFiles'");
    target.rlFiles = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_files, "field 'lvFiles'");
    target.lvFiles = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.line_files, "field 'lineFiles'");
    target.lineFiles = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject assigned, so the target no longer holds references to views from
   * a discarded layout; it does not touch the views themselves.
   */
  public static void reset(com.qy.vnc.approval.AskForLeaveActivity target) {
    target.tvLeave = null;
    target.reTaskClass = null;
    target.tvStartTime = null;
    target.reTime = null;
    target.tvFinishTime = null;
    target.reTimeFinish = null;
    target.etDuration = null;
    target.reDuration = null;
    target.tvQingjia = null;
    target.etResult = null;
    target.reNote = null;
    target.gvPhoto = null;
    target.tvName = null;
    target.gvShenpiren = null;
    target.tvChao = null;
    target.gvChaosong = null;
    target.scrollview = null;
    target.activityAskForLeave = null;
    target.renwu = null;
    target.renwu10 = null;
    target.tvFiles = null;
    target.rlFiles = null;
    target.lvFiles = null;
    target.lineFiles = null;
  }
}
