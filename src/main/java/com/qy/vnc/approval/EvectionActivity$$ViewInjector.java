/*
 * Binds the nine view fields of EvectionActivity to their layout views and clears them again.
 * inject looks up each id in the source and casts the result to the field's widget type. reset
 * sets the same fields back to null, so the pair should run in inject-then-reset order around the
 * view's lifetime.
 */
package com.qy.vnc.approval;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;

public class EvectionActivity$$ViewInjector {
    /**
     * Each findRequiredView call receives a description naming the field, so a missing id fails
     * with that field named instead of leaving a null field behind. A layout whose view has a
     * different class than the field fails at the cast.
     */
    public static void inject(ButterKnife.Finder finder, final com.qy.vnc.approval.EvectionActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_Evection, "field 'lvEvection'");
        target.lvEvection = (ListViewForScrollView) view;
        view = finder.findRequiredView(source, R.id.rl_add_detail, "field 'rlAddDetail'");
        target.rlAddDetail = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.gv_shenpiren, "field 'gv_shenpiren'");
        target.gv_shenpiren = (GridViewForListView) view;
        view = finder.findRequiredView(source, R.id.gv_chaosong, "field 'gv_chaosong'");
        target.gv_chaosong = (GridViewForListView) view;
        view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
        target.gvPhoto = (GridViewForListView) view;
        view = finder.findRequiredView(source, R.id.tv_files, "field 'tvFiles'");
        target.tvFiles = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_files, "field 'rlFiles'");
        target.rlFiles = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.lv_files, "field 'lvFiles'");
        target.lvFiles = (ListViewForScrollView) view;
        view = finder.findRequiredView(source, R.id.line_files, "field 'lineFiles'");
        target.lineFiles = (LinearLayout) view;
    }

    /**
     * Nulls exactly the fields that inject assigned, so the activity stops holding references to
     * the old view tree; any field added to inject needs a matching line here.
     */
    public static void reset(com.qy.vnc.approval.EvectionActivity target) {
        target.lvEvection = null;
        target.rlAddDetail = null;
        target.gv_shenpiren = null;
        target.gv_chaosong = null;
        target.gvPhoto = null;
        target.tvFiles = null;
        target.rlFiles = null;
        target.lvFiles = null;
        target.lineFiles = null;
    }
}
