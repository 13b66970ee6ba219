/*
 * Binds each view of an invitation row to its field in InvitationAdapter.ViewHolder by resource
 * id, and can clear those fields again. inject has to run before the holder fields are read, and
 * reset undoes it field by field.
 */
package com.qy.vnc.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.RoundAngleImageView;

public class InvitationAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with an error that names the field from the description string when the
   * id is not in source, so every id listed here must exist in the row layout; each view found is
   * then cast to its field's type.
   */
  public static void inject(ButterKnife.Finder finder, final InvitationAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.button_one, "field 'buttonOne'");
    target.buttonOne = (Button) view;
    view = finder.findRequiredView(source, R.id.button_two, "field 'buttonTwo'");
    target.buttonTwo = (Button) view;
    view = finder.findRequiredView(source, R.id.ll_button, "field 'llButton'");
    target.llButton = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_buttons, "field 'llButtons'");
    target.llButtons = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
    target.textView1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_all, "field 'lvAll'");
    target.lvAll = (LinearLayout) view;
  }

  /**
   * Sets all eleven bound fields to null so the holder no longer refers to the row's views.
   */
  public static void reset(InvitationAdapter.ViewHolder target) {
    target.ivHead = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvDate = null;
    target.tvContent = null;
    target.buttonOne = null;
    target.buttonTwo = null;
    target.llButton = null;
    target.llButtons = null;
    target.textView1 = null;
    target.lvAll = null;
  }
}
