/*
 * Copies the three password fields of ResetPwdActivity from their views by id, and sets them back
 * to null in reset.
 */
package com.qy.vnc.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class ResetPwdActivity$$ViewInjector {
    /**
     * Each lookup fails with the quoted field name if the id is missing.
     */
    public static void inject(ButterKnife.Finder finder, final ResetPwdActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_oldpwd, "field 'etOldpwd'");
        target.etOldpwd = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_newpwd, "field 'etNewpwd'");
        target.etNewpwd = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_newpwd2, "field 'etNewpwd2'");
        target.etNewpwd2 = (EditText) view;
    }

    public static void reset(ResetPwdActivity target) {
        target.etOldpwd = null;
        target.etNewpwd = null;
        target.etNewpwd2 = null;
    }
}
