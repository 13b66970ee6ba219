/*
 * Copies views out of an inflated item layout into the fifteen fields of
 * WorkStationTaskAdapter.ViewHolder, and later clears them. inject finds each view by its resource
 * id through the ButterKnife Finder and casts it to the field's type. reset sets the same fields
 * back to null. The ViewHolder constructor's call to ButterKnife.inject(this, view) leads to
 * inject.
 */
package com.qy.vnc.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.RoundAngleImageView;

public class WorkStationTaskAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the row view given to the ViewHolder. findRequiredView fails instead of returning
   * null when an id is absent, and the quoted text names the field in that failure. Each cast
   * throws ClassCastException if the layout has another view class under that id, so layout and
   * field types must change together.
   */
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.fragment.adapter.WorkStationTaskAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.iv_badge, "field 'ivBadge'");
    target.ivBadge = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    // viewBottom and viewSpace are declared as plain View, so they take whatever view class the
    // layout uses without a cast.
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv5, "field 'tv5'");
    target.tv5 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv6, "field 'tv6'");
    target.tv6 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_list, "field 'llList'");
    target.llList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    target.viewSpace = view;
  }

  /**
   * Clears every field that inject sets, so the holder drops its references to the row's views.
   * Any field added to inject needs a matching line here.
   */
  public static void reset(com.qy.vnc.fragment.adapter.WorkStationTaskAdapter.ViewHolder target) {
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
