/*
 * Binds CurrencyListActivity's listView to the view with id listView, failing if that view is
 * missing, and reset clears the field again.
 */
package com.qy.vnc.custom;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class CurrencyListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.custom.CurrencyListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(com.qy.vnc.custom.CurrencyListActivity target) {
    target.listView = null;
  }
}
