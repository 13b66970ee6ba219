/*
 * Binds the detail screen's views by id and releases them again. inject looks up each id in source
 * and casts the view to the type of the matching field on the activity. reset sets every one of
 * those fields back to null.
 */
package com.qy.vnc.approval;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.view.RoundAngleImageView;

public class ApprpvalDetailActivity$$ViewInjector {
  /**
   * Each id must exist in source: findRequiredView fails with the quoted field description when
   * the view is absent. A cast fails if the layout's view at that id is not of the field's type,
   * for example if lv_attachments is not a ListViewForScrollView.
   */
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.approval.ApprpvalDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shenpi_status, "field 'tvShenpiStatus'");
    target.tvShenpiStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_shenpi_content, "field 'llShenpiContent'");
    target.llShenpiContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_shenpi_state, "field 'lvShenpiState'");
    target.lvShenpiState = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.lv_shenpi_comment, "field 'lvShenpiComment'");
    target.lvShenpiComment = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_shenpi_comment, "field 'llShenpiComment'");
    target.llShenpiComment = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
    target.gvPhoto = (GridViewForListView) view;
    view = finder.findRequiredView(source, R.id.img_test, "field 'imgTest'");
    target.imgTest = (RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.lv_attachments, "field 'lvAttachments'");
    target.lvAttachments = (ListViewForScrollView) view;
  }

  /**
   * Nulls exactly the eleven fields that inject sets, so the activity keeps no view references
   * after this call.
   */
  public static void reset(com.qy.vnc.approval.ApprpvalDetailActivity target) {
    target.tvName = null;
    target.tvShenpiStatus = null;
    target.llShenpiContent = null;
    target.lvShenpiState = null;
    target.lvShenpiComment = null;
    target.llBottom = null;
    target.llShenpiComment = null;
    target.gvPhoto = null;
    target.imgTest = null;
    target.ivHead = null;
    target.lvAttachments = null;
  }
}
