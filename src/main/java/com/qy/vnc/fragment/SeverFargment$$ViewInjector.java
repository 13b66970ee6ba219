/*
 * Binds and releases the fragment's five view fields for ButterKnife. inject looks up each view by
 * resource id in source and casts it to the field's type, and reset clears the same five fields.
 */
package com.qy.vnc.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.GridViewForListView;

public class SeverFargment$$ViewInjector {
  /**
   * findRequiredView fails instead of returning null when an id is missing from source, so every
   * field is set once this returns. The description string names the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder, SeverFargment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lift_listview, "field 'liftListview'");
    target.liftListview = (ListView) view;
    view = finder.findRequiredView(source, R.id.gv_server, "field 'gvServer'");
    target.gvServer = (GridViewForListView) view;
    view = finder.findRequiredView(source, R.id.rl_emptytop, "field 'rlEmptytop'");
    target.rlEmptytop = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.gv_dir, "field 'gvDir'");
    target.gvDir = (GridViewForListView) view;
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = (RelativeLayout) view;
  }

  /**
   * Reached through ButterKnife.reset in the fragment's onDestroyView, so the fragment drops its
   * references to the destroyed views.
   */
  public static void reset(SeverFargment target) {
    target.liftListview = null;
    target.gvServer = null;
    target.rlEmptytop = null;
    target.gvDir = null;
    target.rlEmpty = null;
  }
}
