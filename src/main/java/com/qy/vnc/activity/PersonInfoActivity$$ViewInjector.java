/*
 * Binds the fifteen view fields of `PersonInfoActivity` to their layout views by id, and `reset`
 * clears them again. It is the helper that `ButterKnife.inject` uses for that activity. The
 * `@InjectView` ids on the activity's fields must match the ids used here, or injection fails at
 * runtime.
 */
package com.qy.vnc.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.view.RoundView;

@SuppressWarnings("unused")
public class PersonInfoActivity$$ViewInjector {
  /**
   * Each view is fetched from `source` with `findRequiredView`, which throws when the id is
   * absent. The found view is then cast to the field's declared type, so a layout whose view has a
   * different type fails with a cast error. Note that `ivHead` is bound from `iv_head2`, not an id
   * matching its name.
   */
  public static void inject(final ButterKnife.Finder finder, final PersonInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_head_bg, "field 'rvHeadBg'");
    target.rvHeadBg = (RoundView) view;
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    target.tvHeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_head2, "field 'ivHead'");
    target.ivHead = (RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_sendmessage, "field 'llSendmessage'");
    target.llSendmessage = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_call, "field 'llCall'");
    target.llCall = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_sendshortmessage, "field 'llSendshortmessage'");
    target.llSendshortmessage = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_sendemail, "field 'llSendemail'");
    target.llSendemail = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq'");
    target.tvQq = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = (TextView) view;
  }

  /**
   * Sets every injected field back to null so the activity stops referencing its views; it covers
   * the same fields `inject` sets.
   */
  public static void reset(PersonInfoActivity target) {
    target.rvHeadBg = null;
    target.tvHeadName = null;
    target.ivHead = null;
    target.rlHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.llSendmessage = null;
    target.llCall = null;
    target.llSendshortmessage = null;
    target.llSendemail = null;
    target.tvCompany = null;
    target.tvPosition = null;
    target.tvAddress = null;
    target.tvQq = null;
    target.tvEmail = null;
  }
}
