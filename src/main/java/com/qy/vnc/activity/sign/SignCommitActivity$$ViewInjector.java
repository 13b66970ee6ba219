/*
 * Binds the sign-in form's company name, time, address and remark views by resource id into the
 * activity's fields. reset clears all four fields back to null.
 */
package com.qy.vnc.activity.sign;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class SignCommitActivity$$ViewInjector {
  /**
   * findRequiredView reports the named field when a required id is missing. The remark view must
   * be an EditText, or the cast fails.
   */
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.activity.sign.SignCommitActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_companyname, "field 'tvCompanyname'");
    target.tvCompanyname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_signtime, "field 'tvSigntime'");
    target.tvSigntime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_signaddress, "field 'tvSignaddress'");
    target.tvSignaddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_signmark, "field 'etSignmark'");
    target.etSignmark = (EditText) view;
  }

  public static void reset(com.qy.vnc.activity.sign.SignCommitActivity target) {
    target.tvCompanyname = null;
    target.tvSigntime = null;
    target.tvSignaddress = null;
    target.etSignmark = null;
  }
}
