/*
 * Binds fourteen views of PriceActivity's layout to its fields, and clears them again. inject
 * looks up each view by resource id through the ButterKnife Finder from the given source and casts
 * it to the field's type. reset nulls the same fields. The two methods must stay in step with the
 * @InjectView fields declared in PriceActivity.
 */
package com.qy.vnc.approval;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;

public class PriceActivity$$ViewInjector {
  /**
   * Each lookup is required: findRequiredView fails when the id cannot be found in source, and the
   * quoted field text names the field in that failure. The cast after each lookup fails if the
   * layout supplies a different view class for that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.approval.PriceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_Evection, "field 'lvEvection'");
    target.lvEvection = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.rl_add_detail, "field 'rlAddDetail'");
    target.rlAddDetail = (RelativeLayout) view;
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
    view = finder.findRequiredView(source, R.id.tv_files, "field 'tvFiles'");
    target.tvFiles = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_files, "field 'rlFiles'");
    target.rlFiles = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.line_files, "field 'lineFiles'");
    target.lineFiles = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_files, "field 'lvFiles'");
    target.lvFiles = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.activity_evection, "field 'activityEvection'");
    target.activityEvection = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_add_text, "field 'tvAddText'");
    target.tvAddText = (TextView) view;
  }

  /**
   * Sets every field bound in inject back to null, in the same order, so the activity no longer
   * holds references to its views after it is reset.
   */
  public static void reset(com.qy.vnc.approval.PriceActivity target) {
    target.lvEvection = null;
    target.rlAddDetail = null;
    target.gvPhoto = null;
    target.tvName = null;
    target.textView8 = null;
    target.gvShenpiren = null;
    target.tvChao = null;
    target.gvChaosong = null;
    target.tvFiles = null;
    target.rlFiles = null;
    target.lineFiles = null;
    target.lvFiles = null;
    target.activityEvection = null;
    target.tvAddText = null;
  }
}
