/*
 * Binds the seventeen views of a plan timeline row into PlanAdapter.ViewHolder, and reset nulls
 * them all again. inject looks up each id in the source view through the finder and casts the
 * result to the field's type. reset removes every reference, so the holder points to none of the
 * row's views afterwards.
 */
package com.qy.vnc.activity.plan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.RoundAngleImageView;

public class PlanAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required: if the source view lacks one of these ids, the finder throws with
   * the quoted field name. Adding a field to the holder therefore needs a matching id in the
   * layout.
   */
  public static void inject(final ButterKnife.Finder finder, final PlanAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    // The cast must match the widget class in the layout, or a ClassCastException is thrown at
    // bind time.
    target.ivHead = (RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.iv_badge, "field 'ivBadge'");
    target.ivBadge = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_planname, "field 'tvPlanname'");
    target.tvPlanname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishpercent, "field 'tvFinishpercent'");
    target.tvFinishpercent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_checkman, "field 'tvCheckman'");
    target.tvCheckman = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.tv_aboutme, "field 'tvAboutme'");
    target.tvAboutme = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_menus, "field 'gvMenus'");
    target.gvMenus = (GridViewForListView) view;
    view = finder.findRequiredView(source, R.id.ll_childs, "field 'llChilds'");
    target.llChilds = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_whitespace, "field 'viewWhitespace'");
    // Stored without a cast because the holder field is a plain View, so any widget type works for
    // view_whitespace.
    target.viewWhitespace = view;
  }

  /**
   * Must clear the same fields that inject set, so a field added to one method has to be added to
   * the other.
   */
  public static void reset(PlanAdapter.ViewHolder target) {
    target.ivHead = null;
    target.ivBadge = null;
    target.tvPlanname = null;
    target.tvName = null;
    target.tvFinishpercent = null;
    target.tvDate = null;
    target.tvContent = null;
    target.tvCheckman = null;
    target.tvResponsible = null;
    target.tvStartTime = null;
    target.tvEndtime = null;
    target.tvLevel = null;
    target.llContent = null;
    target.tvAboutme = null;
    target.gvMenus = null;
    target.llChilds = null;
    target.viewWhitespace = null;
  }
}
