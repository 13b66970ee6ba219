/*
 * Binds the views of one approval list row to the fields of WorkStationApprovalAdapter.ViewHolder
 * and clears them again. inject looks up fifteen views by resource id in the given source through
 * the ButterKnife finder and casts each one to its field's type. reset nulls those same fields so
 * the holder no longer holds the views.
 */
package com.qy.vnc.fragment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class WorkStationApprovalAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required: ButterKnife's findRequiredView throws when the id is absent from
   * source, and the error names the field given in the third argument. The row layout must
   * therefore contain every id below, and a view of the wrong class fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.fragment.adapter.WorkStationApprovalAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (com.qy.vnc.view.RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.iv_badge, "field 'ivBadge'");
    target.ivBadge = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    // viewBottom and viewSpace keep the plain View type, so no cast is applied to them.
    target.viewBottom = view;
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv5, "field 'tv5'");
    target.tv5 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv6, "field 'tv6'");
    target.tv6 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_list, "field 'llList'");
    target.llList = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    target.viewSpace = view;
  }

  /**
   * Must clear exactly the fields that inject sets. A field added to inject but not here would
   * stay bound after reset.
   */
  public static void reset(com.qy.vnc.fragment.adapter.WorkStationApprovalAdapter.ViewHolder target) {
    target.ivHead = null;
    target.ivBadge = null;
    target.tvTitle = null;
    target.tvState = null;
    target.tvDate = null;
    target.tvContent = null;
    target.viewBottom = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.llList = null;
    target.viewSpace = null;
  }
}
