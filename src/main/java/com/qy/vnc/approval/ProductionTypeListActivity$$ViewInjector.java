/*
 * Binds the activity's product ListView from the lv_production layout id in inject, and clears
 * that field again in reset, so the view reference can be released.
 */
package com.qy.vnc.approval;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class ProductionTypeListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.approval.ProductionTypeListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_production, "field 'lvProduction'");
    target.lvProduction = (ListView) view;
  }

  public static void reset(com.qy.vnc.approval.ProductionTypeListActivity target) {
    target.lvProduction = null;
  }
}
