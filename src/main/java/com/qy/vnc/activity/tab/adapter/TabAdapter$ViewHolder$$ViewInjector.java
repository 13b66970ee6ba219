/*
 * Binds the six annotated views of a list row onto a ViewHolder by id and casts each to its
 * declared type; reset sets every one of those fields back to null.
 */
package com.qy.vnc.activity.tab.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.RoundAngleImageView;

public class TabAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.activity.tab.adapter.TabAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails when an id is missing from the row layout and uses the quoted field
    // name in its message. Each of these ids must therefore exist in the item_tab layout.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_headView, "field 'rlHeadView'");
    target.rlHeadView = (RelativeLayout) view;
  }

  public static void reset(com.qy.vnc.activity.tab.adapter.TabAdapter.ViewHolder target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvCompany = null;
    target.imgRight = null;
    target.relativeLayout = null;
    target.rlHeadView = null;
  }
}
