/*
 * Binds AllDepartmentActivity's five view fields from a layout source and clears them again, so
 * reset should only follow inject. Each lookup reports the matching field name if its view is
 * absent, and the cast sets the view type each field expects.
 */
package com.qy.vnc.activity.contacts;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.ListViewForScrollView;

public class AllDepartmentActivity$$ViewInjector {
    /**
     * Source is the view root or activity that the finder searches by resource id.
     */
    public static void inject(ButterKnife.Finder finder, final AllDepartmentActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_sector_classify, "field 'lvSectorClassify'");
        target.lvSectorClassify = (ListViewForScrollView) view;
        view = finder.findRequiredView(source, R.id.lv_staff, "field 'lvStaff'");
        target.lvStaff = (ListViewForScrollView) view;
        view = finder.findRequiredView(source, R.id.tv_division, "field 'tvDivision'");
        target.tvDivision = (TextView) view;
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.ll_allcompany, "field 'llAllcompany'");
        target.llAllcompany = (LinearLayout) view;
    }

    /**
     * Drops every bound view reference so the activity no longer holds them.
     */
    public static void reset(AllDepartmentActivity target) {
        target.lvSectorClassify = null;
        target.lvStaff = null;
        target.tvDivision = null;
        target.checkbox = null;
        target.llAllcompany = null;
    }
}
