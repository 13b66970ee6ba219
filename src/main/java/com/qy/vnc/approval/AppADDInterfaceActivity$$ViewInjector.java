/*
 * Binds the activity's approval grid and its container to the views found by id in the source, and
 * clears both fields again in reset.
 */
package com.qy.vnc.approval;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.GridViewForListView;

public class AppADDInterfaceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AppADDInterfaceActivity target, Object source) {
    View view;
    // The quoted text names the field for the error ButterKnife raises when no view with this id
    // exists in the source.
    view = finder.findRequiredView(source, R.id.gv_approval_type, "field 'gvApprovalType'");
    target.gvApprovalType = (GridViewForListView) view;
    view = finder.findRequiredView(source, R.id.ll_approval, "field 'llApproval'");
    target.llApproval = (LinearLayout) view;
  }

  /**
   * Drops both view references; the fields stay null until inject runs again.
   */
  public static void reset(AppADDInterfaceActivity target) {
    target.gvApprovalType = null;
    target.llApproval = null;
  }
}
