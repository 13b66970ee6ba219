/*
 * Binds the pull-to-refresh scroll view with id sv from the given source into MainFragment's sv
 * field on inject, and sets that field back to null on reset.
 */
package com.qy.vnc.activity.workstation;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.qy.vnc.R;

public class MainFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = (PullToRefreshScrollView) view;
  }

  public static void reset(MainFragment target) {
    target.sv = null;
  }
}
