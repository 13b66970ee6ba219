/*
 * Binds the two text views and two buttons of WeixinLoginActivity from the layout through
 * ButterKnife required lookups, so a missing id makes injection fail instead of leaving a null
 * field. Reset nulls all four fields so the activity drops its view references.
 */
package com.qy.vnc.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class WeixinLoginActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final WeixinLoginActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_login_type, "field 'tvLoginType'");
        target.tvLoginType = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_login_app, "field 'tvLoginApp'");
        target.tvLoginApp = (TextView) view;
        view = finder.findRequiredView(source, R.id.btv_ok, "field 'btvOk'");
        target.btvOk = (Button) view;
        view = finder.findRequiredView(source, R.id.btv_candle, "field 'btvCandle'");
        target.btvCandle = (Button) view;
    }

    public static void reset(WeixinLoginActivity target) {
        target.tvLoginType = null;
        target.tvLoginApp = null;
        target.btvOk = null;
        target.btvCandle = null;
    }
}
