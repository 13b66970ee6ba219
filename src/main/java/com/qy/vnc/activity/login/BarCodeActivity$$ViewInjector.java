/*
 * Binds the zxingview view from the layout onto a BarCodeActivity through ButterKnife's required
 * lookup, and reset clears that field so the activity no longer holds the view.
 */
package com.qy.vnc.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.qy.vnc.R;

public class BarCodeActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BarCodeActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.zxingview, "field 'zxingview'");
        target.zxingview = (ZXingView) view;
    }

    public static void reset(BarCodeActivity target) {
        target.zxingview = null;
    }
}
