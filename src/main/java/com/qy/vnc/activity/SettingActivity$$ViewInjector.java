/*
 * Binds the settings screen's sixteen annotated views: inject looks each one up by id in the
 * source and casts it into the matching field of SettingActivity, and reset sets all sixteen back
 * to null. ButterKnife.inject in SettingActivity.onCreate runs it, and every field must be bound
 * before initID uses it.
 */
package com.qy.vnc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.RoundAngleImageView;

public class SettingActivity$$ViewInjector {
  /**
   * source is whatever the Finder searches, such as an activity's window views. findRequiredView
   * fails with the quoted field description when an id is missing, so a layout lacking any of
   * these ids stops injection.
   */
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.activity.SettingActivity target, Object source) {
    View view;
    // Each lookup is followed by a cast to the field's declared type, so a layout view of a
    // different class raises ClassCastException here.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_function_left, "field 'ivFunctionLeft'");
    target.ivFunctionLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_sign_item, "field 'rlSignItem'");
    target.rlSignItem = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_versonname, "field 'tvVersonname'");
    target.tvVersonname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_isnew, "field 'tvIsnew'");
    target.tvIsnew = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_version, "field 'rlVersion'");
    target.rlVersion = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.textView12, "field 'textView12'");
    target.textView12 = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_bind_wx, "field 'rlBindWx'");
    target.rlBindWx = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_account_left, "field 'ivAccountLeft'");
    target.ivAccountLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_account, "field 'rlAccount'");
    target.rlAccount = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_bind_zh, "field 'rlBindZh'");
    target.rlBindZh = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_define_mainpage, "field 'rlDefineMainpage'");
    target.rlDefineMainpage = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
    target.textView1 = (TextView) view;
    // imgHead is cast to the custom RoundAngleImageView, so the layout must use that view for
    // img_head; initID later reassigns the field with findViewById.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.rl_notification, "field 'rlNotification'");
    target.rlNotification = (RelativeLayout) view;
  }

  /**
   * Nulls exactly the fields inject assigned, dropping the references to the views.
   */
  public static void reset(com.qy.vnc.activity.SettingActivity target) {
    target.tvName = null;
    target.ivFunctionLeft = null;
    target.rlSignItem = null;
    target.tvVersonname = null;
    target.tvIsnew = null;
    target.rlVersion = null;
    target.textView12 = null;
    target.rlBindWx = null;
    target.tvAccount = null;
    target.ivAccountLeft = null;
    target.rlAccount = null;
    target.rlBindZh = null;
    target.rlDefineMainpage = null;
    target.textView1 = null;
    target.imgHead = null;
    target.rlNotification = null;
  }
}
