/*
 * Binds the eight view fields of LogCommentAdapter.ViewHolder from a source by resource id, and
 * clears them again. inject fetches each view through the finder as a required view, passing a
 * field description for the case where it is absent, and casts it to the field's declared type.
 * reset sets the same eight fields to null so the holder stops referencing those views.
 */
package com.qy.vnc.activity.log.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.view.RoundView;

public class LogCommentAdapter$ViewHolder$$ViewInjector {
  /**
   * Each cast assumes the layout declares that id with a matching view class; any mismatch throws
   * ClassCastException during binding, before later fields are set.
   */
  public static void inject(ButterKnife.Finder finder, final LogCommentAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_head_bg, "field 'rvHeadBg'");
    target.rvHeadBg = (RoundView) view;
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    target.tvHeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) view;
  }

  public static void reset(LogCommentAdapter.ViewHolder target) {
    target.rvHeadBg = null;
    target.tvHeadName = null;
    target.ivHead = null;
    target.rlHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.etContent = null;
    target.rlTitle = null;
  }
}
