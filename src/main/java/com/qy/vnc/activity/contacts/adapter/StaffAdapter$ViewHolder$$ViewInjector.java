/*
 * Binds the six views of a staff row to a StaffAdapter.ViewHolder and clears them again. inject
 * finds each view by resource id through the finder and casts it to the field's type, including
 * the rounded head image. reset sets the same six fields back to null.
 */
package com.qy.vnc.activity.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.RoundAngleImageView;

public class StaffAdapter$ViewHolder$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail with a message naming the field. A view of another
   * class fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.activity.contacts.adapter.StaffAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
    target.ivCheck = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_headView, "field 'rlHeadView'");
    target.rlHeadView = (RelativeLayout) view;
  }

  /**
   * Drops only the holder's references; the views themselves are not changed.
   */
  public static void reset(com.qy.vnc.activity.contacts.adapter.StaffAdapter.ViewHolder target) {
    target.ivCheck = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCompany = null;
    target.relativeLayout = null;
    target.rlHeadView = null;
  }
}
