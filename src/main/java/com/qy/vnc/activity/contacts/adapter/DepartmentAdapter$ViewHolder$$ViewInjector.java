/*
 * Binds the seven views of a department row to a DepartmentAdapter.ViewHolder and clears them
 * again. inject looks up each view by resource id through the finder and casts it to the field's
 * type. reset sets the same seven fields back to null, so the holder no longer refers to the row's
 * views.
 */
package com.qy.vnc.activity.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class DepartmentAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the object searched for the ids. A missing id makes findRequiredView fail, with an
   * error message that names the field. A view of the wrong class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.activity.contacts.adapter.DepartmentAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
    target.ivCheck = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tvDepartment'");
    target.tvDepartment = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_detail, "field 'ivDetail'");
    target.ivDetail = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_detail, "field 'rlDetail'");
    target.rlDetail = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = (RelativeLayout) view;
  }

  /**
   * Only clears the holder's references and leaves the views untouched.
   */
  public static void reset(com.qy.vnc.activity.contacts.adapter.DepartmentAdapter.ViewHolder target) {
    target.ivCheck = null;
    target.tvDepartment = null;
    target.tvNum = null;
    target.ivDetail = null;
    target.ivArrow = null;
    target.rlDetail = null;
    target.rlHead = null;
  }
}
