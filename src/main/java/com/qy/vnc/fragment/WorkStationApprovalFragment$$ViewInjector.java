/*
 * Binds the fragment's listview and rgState from the source view, failing if either id is missing;
 * reset sets both fields back to null.
 */
package com.qy.vnc.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.R;

public class WorkStationApprovalFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WorkStationApprovalFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.rg_state, "field 'rgState'");
    target.rgState = (RadioGroup) view;
  }

  /**
   * The fragment's request callbacks test listview for null after this runs.
   */
  public static void reset(WorkStationApprovalFragment target) {
    target.listview = null;
    target.rgState = null;
  }
}
