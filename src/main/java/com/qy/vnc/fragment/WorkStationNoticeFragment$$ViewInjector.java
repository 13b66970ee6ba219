/*
 * Binds the fragment's list and radio-group fields to views found by id in the given source; reset
 * clears both fields when the fragment's view goes away.
 */
package com.qy.vnc.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.R;

public class WorkStationNoticeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WorkStationNoticeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.rg_state, "field 'rgState'");
    target.rgState = (RadioGroup) view;
  }

  /**
   * After this runs, listview is null, and the fragment's network callbacks check for that before
   * touching any view.
   */
  public static void reset(WorkStationNoticeFragment target) {
    target.listview = null;
    target.rgState = null;
  }
}
