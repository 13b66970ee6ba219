/*
 * Binds the seven view fields of HuiBaoActivity to views looked up by resource id, and clears them
 * again. inject asks the ButterKnife finder for each required view, casts it to the field's
 * declared type and stores it on the target. The quoted field names are the labels the finder is
 * given for each lookup. reset sets the same seven fields back to null.
 */
package com.qy.vnc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;

public class HuiBaoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HuiBaoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_score, "field 'etScore'");
    target.etScore = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_score, "field 'llScore'");
    target.llScore = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_degree, "field 'tvDegree'");
    target.tvDegree = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
    target.gvPhoto = (GridViewForListView) view;
    view = finder.findRequiredView(source, R.id.lv_files, "field 'lvFiles'");
    target.lvFiles = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.line_files, "field 'lineFiles'");
    target.lineFiles = (LinearLayout) view;
  }

  /**
   * Nulling the fields drops the activity's references to the bound views; it touches exactly the
   * fields that inject sets.
   */
  public static void reset(HuiBaoActivity target) {
    target.etScore = null;
    target.llScore = null;
    target.etContent = null;
    target.tvDegree = null;
    target.gvPhoto = null;
    target.lvFiles = null;
    target.lineFiles = null;
  }
}
