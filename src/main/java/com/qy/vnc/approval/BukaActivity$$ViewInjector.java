/*
 * Binds each annotated view field of BukaActivity to its layout view and clears those fields
 * again. inject looks up each id through the ButterKnife finder in source, casts the view to the
 * field's declared type and stores it on target. reset sets the same fields back to null, so the
 * activity stops holding the views. inject must run after the activity's layout is set, because
 * every lookup is required.
 */
package com.qy.vnc.approval;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;

public class BukaActivity$$ViewInjector {
  /**
   * findRequiredView is used for all fourteen ids, so one missing id fails the whole injection
   * instead of leaving a null field. The quoted string names that field in the failure message.
   */
  public static void inject(ButterKnife.Finder finder, final BukaActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bukabanci, "field 'tvBukabanci'");
    target.tvBukabanci = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title_reason, "field 'tvTitleReason'");
    target.tvTitleReason = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_reason, "field 'etReason'");
    target.etReason = (EditText) view;
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
    target.gvPhoto = (GridViewForListView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView8, "field 'textView8'");
    target.textView8 = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_shenpiren, "field 'gvShenpiren'");
    target.gvShenpiren = (GridViewForListView) view;
    view = finder.findRequiredView(source, R.id.tv_chao, "field 'tvChao'");
    target.tvChao = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_chaosong, "field 'gvChaosong'");
    target.gvChaosong = (GridViewForListView) view;
    view = finder.findRequiredView(source, R.id.rl_buka_history, "field 'rlBukaHistory'");
    target.rlBukaHistory = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_files, "field 'tvFiles'");
    target.tvFiles = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_files, "field 'rlFiles'");
    target.rlFiles = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_files, "field 'lvFiles'");
    target.lvFiles = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.line_files, "field 'lineFiles'");
    target.lineFiles = (LinearLayout) view;
  }

  /**
   * Nulls exactly the fields that inject assigned, in the same order, so adding a binding means
   * updating both methods.
   */
  public static void reset(BukaActivity target) {
    target.tvBukabanci = null;
    target.tvTitleReason = null;
    target.etReason = null;
    target.gvPhoto = null;
    target.tvName = null;
    target.textView8 = null;
    target.gvShenpiren = null;
    target.tvChao = null;
    target.gvChaosong = null;
    target.rlBukaHistory = null;
    target.tvFiles = null;
    target.rlFiles = null;
    target.lvFiles = null;
    target.lineFiles = null;
  }
}
