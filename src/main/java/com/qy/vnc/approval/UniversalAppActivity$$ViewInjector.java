/*
 * Binds the activity's four attachment views by resource id, and clears them again. inject must
 * run before those fields are read, and reset drops the references afterwards.
 */
package com.qy.vnc.approval;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.ListViewForScrollView;

public class UniversalAppActivity$$ViewInjector {
  /**
   * Each lookup is required, so a missing id fails here, naming the field in the message, instead
   * of leaving a null field. Each found view is then cast to the field's declared widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.approval.UniversalAppActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_files, "field 'tvFiles'");
    target.tvFiles = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_files, "field 'rlFiles'");
    target.rlFiles = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_files, "field 'lvFiles'");
    target.lvFiles = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.line_files, "field 'lineFiles'");
    target.lineFiles = (LinearLayout) view;
  }

  /**
   * Sets every bound field to null so the views are no longer held through the activity.
   */
  public static void reset(com.qy.vnc.approval.UniversalAppActivity target) {
    target.tvFiles = null;
    target.rlFiles = null;
    target.lvFiles = null;
    target.lineFiles = null;
  }
}
