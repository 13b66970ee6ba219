/*
 * Binds the task detail screen's widgets to fields of the activity, and later clears them. inject
 * looks up each id in source through the ButterKnife Finder, casts the found view to the field's
 * type and stores it on target. reset sets the same fields back to null. Both methods walk the
 * same set of fields in the same order, so a field added to one also has to be added to the other.
 * inject can only succeed once the view tree holding all these ids exists in source, because every
 * lookup here is a required one.
 */
package com.qy.vnc.activity.task;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.view.RoundAngleImageView;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Holds only static methods and keeps no state of its own. All binding state lives in the target
 * activity's fields.
 */
public class TaskListDetailActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with an error that quotes the field description when source
   * has no view with that id. The binding then stops at that point, and later fields stay unset.
   * The cast after each lookup throws ClassCastException if the layout's widget has another type,
   * for example if tv_content were a plain TextView rather than a RichEditor.
   */
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.activity.task.TaskListDetailActivity target, Object source) {
    // Reused as scratch for every lookup. Only the assignment to the target field keeps each
    // result.
    View view;
    view = finder.findRequiredView(source, R.id.tv_xiezhuren, "field 'tvXiezhuren'");
    target.tvXiezhuren = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_xiezhu, "field 'llXiezhu'");
    target.llXiezhu = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_chaosongren, "field 'tvChaosongren'");
    target.tvChaosongren = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_chaosong, "field 'llChaosong'");
    target.llChaosong = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_visitor, "field 'tvVisitor'");
    target.tvVisitor = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_visitor, "field 'llVisitor'");
    target.llVisitor = (LinearLayout) view;
    // lv_attachments must be the project's ListViewForScrollView in the layout, not a plain
    // ListView, or this cast fails.
    view = finder.findRequiredView(source, R.id.lv_attachments, "field 'lvAttachments'");
    target.lvAttachments = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.line_attachment, "field 'lineAttachment'");
    target.lineAttachment = (LinearLayout) view;
    // gv_photo likewise has to be a GridViewForListView for the cast to hold.
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
    target.gvPhoto = (GridViewForListView) view;
    view = finder.findRequiredView(source, R.id.tv_evaluate_person, "field 'tvEvaluatePerson'");
    target.tvEvaluatePerson = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_evaluate_level, "field 'tvEvaluateLevel'");
    target.tvEvaluateLevel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_evaluate_content, "field 'tvEvaluateContent'");
    target.tvEvaluateContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_evaluate, "field 'llEvaluate'");
    target.llEvaluate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_leader, "field 'tvLeader'");
    target.tvLeader = (TextView) view;
    view = finder.findRequiredView(source, R.id.button_six, "field 'buttonSix'");
    target.buttonSix = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_commentCount, "field 'tvCommentCount'");
    target.tvCommentCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment'");
    target.rlComment = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
    target.lvComment = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.iv_head_task, "field 'ivHeadTask'");
    target.ivHeadTask = (RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_sub, "field 'tvSub'");
    target.tvSub = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dept, "field 'tvDept'");
    target.tvDept = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_shang, "field 'imgShang'");
    target.imgShang = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.task_time, "field 'taskTime'");
    target.taskTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_xsscore, "field 'tvXsscore'");
    target.tvXsscore = (TextView) view;
    view = finder.findRequiredView(source, R.id.reward_score, "field 'rewardScore'");
    target.rewardScore = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_number, "field 'llNumber'");
    target.llNumber = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llName = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
    target.tvClass = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_response, "field 'tvResponse'");
    target.tvResponse = (TextView) view;
    // lv_response is bound as a LinearLayout, so the layout has to declare that id as one.
    view = finder.findRequiredView(source, R.id.lv_response, "field 'lvResponse'");
    target.lvResponse = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_finish_response, "field 'tvFinishResponse'");
    target.tvFinishResponse = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_finish_response, "field 'lvFinishResponse'");
    target.lvFinishResponse = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_guanlianxian, "field 'tvGuanlianxian'");
    target.tvGuanlianxian = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_connect_customer, "field 'tvConnectCustomer'");
    target.tvConnectCustomer = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_custom, "field 'llCustom'");
    target.llCustom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_connect_task, "field 'tvConnectTask'");
    target.tvConnectTask = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_task, "field 'llTask'");
    target.llTask = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_principal, "field 'tvPrincipal'");
    target.tvPrincipal = (TextView) view;
    // The tv_content id is bound to a RichEditor field, so the layout must use RichEditor for it.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (RichEditor) view;
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.rela_remark, "field 'relaRemark'");
    target.relaRemark = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_report, "field 'ivReport'");
    target.ivReport = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_report, "field 'tvReport'");
    target.tvReport = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_report, "field 'rlReport'");
    target.rlReport = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment'");
    target.ivComment = (ImageView) view;
    // The scroll view bound here is the same widget that the activity also looks up on its own
    // into a second field.
    view = finder.findRequiredView(source, R.id.scrollView_detail, "field 'scrollViewDetail'");
    target.scrollViewDetail = (ScrollView) view;
    // Stored as a plain View with no cast, so any widget type is accepted for view_bottom.
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
    view = finder.findRequiredView(source, R.id.button_one, "field 'buttonOne'");
    target.buttonOne = (Button) view;
    view = finder.findRequiredView(source, R.id.button_two, "field 'buttonTwo'");
    target.buttonTwo = (Button) view;
    view = finder.findRequiredView(source, R.id.button_three, "field 'buttonThree'");
    target.buttonThree = (Button) view;
    view = finder.findRequiredView(source, R.id.button_four, "field 'buttonFour'");
    target.buttonFour = (Button) view;
    view = finder.findRequiredView(source, R.id.button_five, "field 'buttonFive'");
    target.buttonFive = (Button) view;
    view = finder.findRequiredView(source, R.id.line_states, "field 'lineStates'");
    target.lineStates = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_attach, "field 'tvAttach'");
    target.tvAttach = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_attach, "field 'rlAttach'");
    target.rlAttach = (RelativeLayout) view;
  }

  /**
   * Sets every field that inject filled back to null, so the activity stops holding these widgets.
   * Any code that reads one of these fields afterwards gets null until inject runs again.
   */
  public static void reset(com.qy.vnc.activity.task.TaskListDetailActivity target) {
    target.tvXiezhuren = null;
    target.llXiezhu = null;
    target.tvChaosongren = null;
    target.llChaosong = null;
    target.tvVisitor = null;
    target.llVisitor = null;
    target.lvAttachments = null;
    target.lineAttachment = null;
    target.gvPhoto = null;
    target.tvEvaluatePerson = null;
    target.tvEvaluateLevel = null;
    target.tvEvaluateContent = null;
    target.llEvaluate = null;
    target.tvLeader = null;
    target.buttonSix = null;
    target.tvCommentCount = null;
    target.rlComment = null;
    target.lvComment = null;
    target.ivHeadTask = null;
    target.rlHead = null;
    target.tvSub = null;
    target.tvDept = null;
    target.imgShang = null;
    target.tvStatus = null;
    target.taskTime = null;
    target.textView2 = null;
    target.tvXsscore = null;
    target.rewardScore = null;
    target.tvNumber = null;
    target.llNumber = null;
    target.tvName = null;
    target.llName = null;
    target.tvClass = null;
    target.tvType = null;
    target.tvResponse = null;
    target.lvResponse = null;
    target.tvFinishResponse = null;
    target.lvFinishResponse = null;
    target.tvGuanlianxian = null;
    target.tvConnectCustomer = null;
    target.llCustom = null;
    target.tvConnectTask = null;
    target.llTask = null;
    target.tvPrincipal = null;
    target.tvContent = null;
    target.textView3 = null;
    target.relaRemark = null;
    target.ivReport = null;
    target.tvReport = null;
    target.rlReport = null;
    target.ivComment = null;
    target.scrollViewDetail = null;
    target.viewBottom = null;
    target.buttonOne = null;
    target.buttonTwo = null;
    target.buttonThree = null;
    target.buttonFour = null;
    target.buttonFive = null;
    target.lineStates = null;
    target.tvAttach = null;
    target.rlAttach = null;
  }
}
