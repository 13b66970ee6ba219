/*
 * Binds the five head-row views of a CommonHeadAdapter.ViewHolder and clears them again. inject
 * finds each id in source through the ButterKnife finder and casts it to its field's type. reset
 * sets every field to null, so the holder needs a fresh inject before its views are used again.
 */
package com.qy.vnc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class CommonHeadAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.adapter.CommonHeadAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView does not hand back null for an id that is absent from the row layout; the
    // quoted field name only labels the error it raises.
    view = finder.findRequiredView(source, R.id.rv_head_bg, "field 'rvHeadBg'");
    target.rvHeadBg = (com.qy.vnc.view.RoundView) view;
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    target.tvHeadName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (com.qy.vnc.view.RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (android.widget.TextView) view;
  }

  public static void reset(com.qy.vnc.adapter.CommonHeadAdapter.ViewHolder target) {
    target.rvHeadBg = null;
    target.tvHeadName = null;
    target.ivHead = null;
    target.rlHead = null;
    target.tvName = null;
  }
}
