/*
 * Binds each view field of the plan detail screen to its layout view by resource id, and later
 * clears those same fields. inject looks up each id on the source through the Finder and casts the
 * result to the field's declared type. reset sets the same twenty fields to null. Both methods
 * must stay in step with the @InjectView fields of PlanDetailActivity: a field added there needs a
 * lookup here and a null here.
 */
package com.qy.vnc.activity.plan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.view.RoundAngleImageView;

import jp.wasabeef.richeditor.RichEditor;

public class PlanDetailActivity$$ViewInjector {
  /**
   * ButterKnife.inject(this) in onCreate passes the activity as both target and source. It must
   * run after the content layout is set, because every lookup is required and findRequiredView
   * throws when an id is not found.
   */
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.activity.plan.PlanDetailActivity target, Object source) {
    View view;
    // The quoted text only names the field in the exception message when the id is absent. One
    // local view variable is reused for every lookup.
    view = finder.findRequiredView(source, R.id.tv_planname, "field 'tvPlanname'");
    target.tvPlanname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishpercent, "field 'tvFinishpercent'");
    target.tvFinishpercent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    // tv_content is cast to RichEditor, not TextView, so the layout element with this id must be
    // that editor or the cast throws ClassCastException.
    target.tvContent = (RichEditor) view;
    view = finder.findRequiredView(source, R.id.tv_responsible, "field 'tvResponsible'");
    target.tvResponsible = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime'");
    target.tvStartTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_endtime, "field 'tvEndtime'");
    target.tvEndtime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gv_menus, "field 'gvMenus'");
    target.gvMenus = (GridViewForListView) view;
    view = finder.findRequiredView(source, R.id.lv_menus, "field 'lvMenus'");
    target.lvMenus = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.lv_attachments, "field 'lvAttachments'");
    target.lvAttachments = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.line_attachment, "field 'lineAttachment'");
    target.lineAttachment = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_checkman, "field 'tvCheckman'");
    target.tvCheckman = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_error, "field 'ivError'");
    target.ivError = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tvError'");
    target.tvError = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_head_plan, "field 'ivHeadPlan'");
    target.ivHeadPlan = (RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_plantype, "field 'tvPlantype'");
    target.tvPlantype = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_plancategory, "field 'tvPlancategory'");
    target.tvPlancategory = (TextView) view;
  }

  /**
   * Only drops the activity's references and leaves the views themselves untouched. Any of these
   * fields read after this returns null.
   */
  public static void reset(com.qy.vnc.activity.plan.PlanDetailActivity target) {
    target.tvPlanname = null;
    target.tvName = null;
    target.tvFinishpercent = null;
    target.tvDate = null;
    target.tvContent = null;
    target.tvResponsible = null;
    target.tvStartTime = null;
    target.tvEndtime = null;
    target.tvLevel = null;
    target.llContent = null;
    target.gvMenus = null;
    target.lvMenus = null;
    target.lvAttachments = null;
    target.lineAttachment = null;
    target.tvCheckman = null;
    target.ivError = null;
    target.tvError = null;
    target.ivHeadPlan = null;
    target.tvPlantype = null;
    target.tvPlancategory = null;
  }
}
