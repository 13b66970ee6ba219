/*
 * Looks up the listview and ll_content views in the given source through the ButterKnife finder
 * and assigns them to the activity's fields. reset sets both fields back to null.
 */
package com.qy.vnc.activity.workstation;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.activity.DragListView;

public class ChangeWorkstationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangeWorkstationActivity target, Object source) {
    View view;
    // The string names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (DragListView) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
  }

  public static void reset(ChangeWorkstationActivity target) {
    target.listview = null;
    target.llContent = null;
  }
}
