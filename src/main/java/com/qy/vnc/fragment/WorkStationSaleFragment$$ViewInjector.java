/*
 * Binds the sale fragment's pull-to-refresh list and state radio group to their views by id, and
 * clears both references again when reset is called.
 */
package com.qy.vnc.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.R;

public class WorkStationSaleFragment$$ViewInjector {
  /**
   * Looks up each view in source by its id and casts it to the field's type before assigning it to
   * the target.
   */
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.fragment.WorkStationSaleFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (com.handmark.pulltorefresh.library.PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.rg_state, "field 'rgState'");
    target.rgState = (RadioGroup) view;
  }

  /**
   * Nulls both view fields so the fragment stops holding views after they are torn down.
   */
  public static void reset(com.qy.vnc.fragment.WorkStationSaleFragment target) {
    target.listview = null;
    target.rgState = null;
  }
}
