/*
 * Binds the grid view with id gv_work_type into the activity's gvWorkType field, and reset sets
 * that field back to null so the activity drops the view.
 */
package com.qy.vnc.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class AppChooseActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final com.qy.vnc.activity.AppChooseActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv_work_type, "field 'gvWorkType'");
        target.gvWorkType = (GridView) view;
    }

    public static void reset(com.qy.vnc.activity.AppChooseActivity target) {
        target.gvWorkType = null;
    }
}
