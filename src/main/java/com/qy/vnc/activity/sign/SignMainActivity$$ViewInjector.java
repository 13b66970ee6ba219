/*
 * Binds SignMainActivity's four annotated views. inject finds each id in source through the
 * ButterKnife Finder, which fails when a required view is missing, and casts it into the matching
 * field. reset sets the same four fields back to null.
 */
package com.qy.vnc.activity.sign;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class SignMainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SignMainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_content_main, "field 'flContentMain'");
    target.flContentMain = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.rb_sign, "field 'rbSign'");
    target.rbSign = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_footprint, "field 'rbFootprint'");
    target.rbFootprint = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rg_bottom, "field 'rgBottom'");
    target.rgBottom = (RadioGroup) view;
  }

  public static void reset(SignMainActivity target) {
    target.flContentMain = null;
    target.rbSign = null;
    target.rbFootprint = null;
    target.rgBottom = null;
  }
}
