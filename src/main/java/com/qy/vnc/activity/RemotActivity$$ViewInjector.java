/*
 * Copies the two views of the remote list screen into RemotActivity's fields, and clears them
 * again in reset.
 */
package com.qy.vnc.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.ListViewForScrollView;

public class RemotActivity$$ViewInjector {
    /**
     * Each lookup fails with the quoted field name if the id is missing, then the view is cast to
     * the field's type.
     */
    public static void inject(ButterKnife.Finder finder, final RemotActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_list_type, "field 'ivListType'");
        target.ivListType = (ImageView) view;
        view = finder.findRequiredView(source, R.id.lv_server, "field 'lvServer'");
        target.lvServer = (ListViewForScrollView) view;
    }

    public static void reset(RemotActivity target) {
        target.ivListType = null;
        target.lvServer = null;
    }
}
