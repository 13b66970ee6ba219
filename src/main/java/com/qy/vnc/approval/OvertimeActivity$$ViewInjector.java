/*
 * Binds views from OvertimeActivity's layout into that activity's fields by resource id, and
 * clears those fields again. inject looks up each view with finder.findRequiredView and casts it
 * to the type of the field it is stored in. reset sets the same fields back to null. The approver
 * and cc grids are each stored in two fields, so both names refer to one view. inject has to run
 * before the activity reads any of these fields.
 */
package com.qy.vnc.approval;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;

public class OvertimeActivity$$ViewInjector {
    /**
     * Each lookup passes a description naming the target field, which ButterKnife uses when the id
     * is missing from the source. The cast then ties the layout element's class to the field type,
     * so a view of any other class fails with a ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, OvertimeActivity target, Object source) {
        View view = finder.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime'");
        target.tvStartTime = (TextView) view;
        View view2 = finder.findRequiredView(source, R.id.re_time, "field 'reTime'");
        target.reTime = (RelativeLayout) view2;
        View view3 = finder.findRequiredView(source, R.id.tv_finishTime, "field 'tvFinishTime'");
        target.tvFinishTime = (TextView) view3;
        View view4 = finder.findRequiredView(source, R.id.re_time_finish, "field 'reTimeFinish'");
        target.reTimeFinish = (RelativeLayout) view4;
        View view5 = finder.findRequiredView(source, R.id.et_duration, "field 'etDuration'");
        target.etDuration = (EditText) view5;
        View view6 = finder.findRequiredView(source, R.id.re_duration, "field 'reDuration'");
        target.reDuration = (RelativeLayout) view6;
        View view7 = finder.findRequiredView(source, R.id.tv_isStatutory, "field 'tvIsStatutory'");
        target.tvIsStatutory = (TextView) view7;
        View view8 = finder.findRequiredView(source, R.id.re_statutory, "field 'reStatutory'");
        target.reStatutory = (RelativeLayout) view8;
        View view9 = finder.findRequiredView(source, R.id.tv_way, "field 'tvWay'");
        target.tvWay = (TextView) view9;
        View view10 = finder.findRequiredView(source, R.id.re_way, "field 'reWay'");
        target.reWay = (RelativeLayout) view10;
        View view11 = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
        target.gvPhoto = (GridViewForListView) view11;
        View view12 = finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
        target.textView4 = (TextView) view12;
        View view13 = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view13;
        // One lookup fills two fields: gvShenpiren and gv_shenpiren both end up holding the same
        // GridViewForListView instance, so an adapter or listener set through either name applies
        // to the one grid.
        View view14 = finder.findRequiredView(source, R.id.gv_shenpiren, "field 'gvShenpiren' and field 'gv_shenpiren'");
        target.gvShenpiren = (GridViewForListView) view14;
        target.gv_shenpiren = (GridViewForListView) view14;
        View view15 = finder.findRequiredView(source, R.id.tv_chao, "field 'tvChao'");
        target.tvChao = (TextView) view15;
        // As with the approver grid, gvChaosong and gv_chaosong receive the same view object from
        // this single lookup.
        View view16 = finder.findRequiredView(source, R.id.gv_chaosong, "field 'gvChaosong' and field 'gv_chaosong'");
        target.gvChaosong = (GridViewForListView) view16;
        target.gv_chaosong = (GridViewForListView) view16;
        View view17 = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = (ScrollView) view17;
        View view18 = finder.findRequiredView(source, R.id.et_result, "field 'etResult'");
        target.etResult = (EditText) view18;
        View view19 = finder.findRequiredView(source, R.id.tv_files, "field 'tvFiles'");
        target.tvFiles = (TextView) view19;
        View view20 = finder.findRequiredView(source, R.id.rl_files, "field 'rlFiles'");
        target.rlFiles = (RelativeLayout) view20;
        View view21 = finder.findRequiredView(source, R.id.lv_files, "field 'lvFiles'");
        target.lvFiles = (ListViewForScrollView) view21;
        View view22 = finder.findRequiredView(source, R.id.line_files, "field 'lineFiles'");
        target.lineFiles = (LinearLayout) view22;
    }

    /**
     * Nulls every field that inject assigned, both aliases of each grid included, so the activity
     * holds no view references afterwards and any later read of these fields yields null.
     */
    public static void reset(OvertimeActivity target) {
        target.tvStartTime = null;
        target.reTime = null;
        target.tvFinishTime = null;
        target.reTimeFinish = null;
        target.etDuration = null;
        target.reDuration = null;
        target.tvIsStatutory = null;
        target.reStatutory = null;
        target.tvWay = null;
        target.reWay = null;
        target.gvPhoto = null;
        target.textView4 = null;
        target.tvName = null;
        target.gvShenpiren = null;
        target.gv_shenpiren = null;
        target.tvChao = null;
        target.gvChaosong = null;
        target.gv_chaosong = null;
        target.scrollview = null;
        target.etResult = null;
        target.tvFiles = null;
        target.rlFiles = null;
        target.lvFiles = null;
        target.lineFiles = null;
    }
}
