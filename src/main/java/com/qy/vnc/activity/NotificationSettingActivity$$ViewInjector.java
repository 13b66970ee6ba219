/*
 * Binds the three view fields of `NotificationSettingActivity` to their layout views by id, and
 * `reset` clears them again.
 */
package com.qy.vnc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.qy.vnc.R;

@SuppressWarnings("unused")
public class NotificationSettingActivity$$ViewInjector {
  /**
   * Each view is looked up in `source` through ButterKnife's `findRequiredView`, which throws if
   * the id is missing; the string names the field for that error message.
   */
  public static void inject(final ButterKnife.Finder finder, final NotificationSettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) view;
    view = finder.findRequiredView(source, R.id.iv_amount, "field 'ivAmount'");
    target.ivAmount = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
  }

  /**
   * Drops the view references so the activity no longer holds them after unbinding.
   */
  public static void reset(NotificationSettingActivity target) {
    target.listview = null;
    target.ivAmount = null;
    target.llContent = null;
  }
}
