/*
 * Binds the five view fields of `PushSettingAdapter.ViewHolder` by resource id from the given
 * source, and `reset` nulls the same five. Each lookup goes through ButterKnife's
 * `findRequiredView`, whose quoted text names the field in the error raised when the id is not
 * found.
 */
package com.qy.vnc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class PushSettingAdapter$ViewHolder$$ViewInjector {
  /**
   * Each cast assumes the id refers to the declared widget type; a layout with a different widget
   * type fails here with `ClassCastException`.
   */
  public static void inject(ButterKnife.Finder finder, final PushSettingAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_app, "field 'ivApp'");
    target.ivApp = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_app_not, "field 'tvAppNot'");
    target.tvAppNot = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat'");
    target.ivWechat = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_weichat_not, "field 'tvWeichatNot'");
    target.tvWeichatNot = (TextView) view;
  }

  /**
   * Drops the holder's references so it no longer keeps the row's views.
   */
  public static void reset(PushSettingAdapter.ViewHolder target) {
    target.name = null;
    target.ivApp = null;
    target.tvAppNot = null;
    target.ivWechat = null;
    target.tvWeichatNot = null;
  }
}
