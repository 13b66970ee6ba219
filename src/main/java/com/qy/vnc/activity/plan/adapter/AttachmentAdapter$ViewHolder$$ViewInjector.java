/*
 * Copies the two views of an attachment row, found by id in the source, into an
 * AttachmentAdapter.ViewHolder, and reset clears them again.
 */
package com.qy.vnc.activity.plan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class AttachmentAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a source without tv_info or img_type throws with the quoted field
   * name instead of leaving a null field.
   */
  public static void inject(final ButterKnife.Finder finder, final AttachmentAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_type, "field 'imgType'");
    target.imgType = (ImageView) view;
  }

  public static void reset(AttachmentAdapter.ViewHolder target) {
    target.tvInfo = null;
    target.imgType = null;
  }
}
