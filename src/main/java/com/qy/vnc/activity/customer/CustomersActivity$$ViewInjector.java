/*
 * Binds six views of a CustomersActivity to its fields through ButterKnife's Finder and later
 * clears them. inject looks up each id in source and casts it to the field's view type, and reset
 * sets the same fields back to null.
 */
package com.qy.vnc.activity.customer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class CustomersActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted field description if the id is
   * absent. Each cast assumes the layout declares that id with the matching widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.activity.customer.CustomersActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_me, "field 'rbMe'");
    target.rbMe = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_share, "field 'rbShare'");
    target.rbShare = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_all, "field 'rbAll'");
    target.rbAll = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rg_top, "field 'rgTop'");
    target.rgTop = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.activity_customers, "field 'activityCustomers'");
    target.activityCustomers = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject filled, so the activity holds no view references after
   * unbinding.
   */
  public static void reset(com.qy.vnc.activity.customer.CustomersActivity target) {
    target.rbMe = null;
    target.rbShare = null;
    target.rbAll = null;
    target.rgTop = null;
    target.rlContent = null;
    target.activityCustomers = null;
  }
}
