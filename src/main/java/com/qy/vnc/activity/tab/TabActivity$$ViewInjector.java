/*
 * Binds the list view and the no-network layout onto the activity's fields by id, and reset sets
 * both back to null.
 */
package com.qy.vnc.activity.tab;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class TabActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.activity.tab.TabActivity target, Object source) {
    View view;
    // Each id must exist in the layout, because findRequiredView fails on a missing view and names
    // the quoted field in its message.
    view = finder.findRequiredView(source, R.id.lv_tab, "field 'lvTab'");
    target.lvTab = (ListView) view;
    view = finder.findRequiredView(source, R.id.rl_nonet, "field 'rlNonet'");
    target.rlNonet = (RelativeLayout) view;
  }

  public static void reset(com.qy.vnc.activity.tab.TabActivity target) {
    target.lvTab = null;
    target.rlNonet = null;
  }
}
