/*
 * Looks up the required list view by its id in the given source and stores it in the activity's
 * listView field, and reset clears that field again.
 */
package com.qy.vnc.activity.sale;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class DepartmentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.activity.sale.DepartmentActivity target, Object source) {
    android.view.View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (android.widget.ListView) view;
  }

  public static void reset(com.qy.vnc.activity.sale.DepartmentActivity target) {
    target.listView = null;
  }
}
