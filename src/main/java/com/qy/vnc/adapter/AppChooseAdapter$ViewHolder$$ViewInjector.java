/*
 * Binds the five row views of an AppChooseAdapter.ViewHolder and clears them again. inject looks
 * up each id in source through the ButterKnife finder and casts the view to its field's type.
 * reset sets every field back to null, so a holder must be injected again before its views are
 * read.
 */
package com.qy.vnc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class AppChooseAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.adapter.AppChooseAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView does not hand back null for an id absent from the row layout; the quoted
    // field name only labels the error it raises.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
    target.ivCheck = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_approve, "field 'tvApprove'");
    target.tvApprove = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.lv_all, "field 'lvAll'");
    target.lvAll = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_center_line, "field 'tvCenterLine'");
    target.tvCenterLine = (android.widget.TextView) view;
  }

  public static void reset(com.qy.vnc.adapter.AppChooseAdapter.ViewHolder target) {
    target.ivIcon = null;
    target.ivCheck = null;
    target.tvApprove = null;
    target.lvAll = null;
    target.tvCenterLine = null;
  }
}
