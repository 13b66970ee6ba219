/*
 * Binds the title TextView and back ImageView of the department tree screen by layout id in
 * inject. Both fields are cleared again in reset.
 */
package com.qy.vnc.approval;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class TreeListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.approval.TreeListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = (ImageView) view;
  }

  public static void reset(com.qy.vnc.approval.TreeListActivity target) {
    target.tvTitle = null;
    target.imgBack = null;
  }
}
