/*
 * Binds the seven views of a plan function row into PlanFunctionAdapter.ViewHolder by id from the
 * source view, casting each one to its field type, and reset nulls the same seven fields.
 */
package com.qy.vnc.activity.plan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class PlanFunctionAdapter$ViewHolder$$ViewInjector {
  /**
   * Each id is required: a source view without one of them throws with the quoted field name
   * instead of leaving a null field, and a widget of another class fails the cast.
   */
  public static void inject(final ButterKnife.Finder finder, final PlanFunctionAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_personable, "field 'tvPersonable'");
    target.tvPersonable = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_finish_percent, "field 'tvFinishPercent'");
    target.tvFinishPercent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = (LinearLayout) view;
  }

  /**
   * Must stay in step with inject, clearing every field that inject sets.
   */
  public static void reset(PlanFunctionAdapter.ViewHolder target) {
    target.tvName = null;
    target.tvPersonable = null;
    target.tvDate = null;
    target.ivDelete = null;
    target.tvFinishPercent = null;
    target.tvStatus = null;
    target.llRight = null;
  }
}
