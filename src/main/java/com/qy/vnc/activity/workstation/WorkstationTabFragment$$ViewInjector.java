/*
 * Binds the fragment's pull-to-refresh list and status RadioGroup: inject finds each required view
 * by id in the source and assigns it to its field, and reset sets both fields back to null.
 */
package com.qy.vnc.activity.workstation;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.R;

public class WorkstationTabFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final WorkstationTabFragment target, Object source)
    {
        View view;
        // The description string only names the field in the error that findRequiredView raises
        // when the id is not found in the source.
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (PullToRefreshListView) view;
        view = finder.findRequiredView(source, R.id.rg_state, "field 'rgState'");
        target.rgState = (RadioGroup) view;
    }

    public static void reset(WorkstationTabFragment target)
    {
        target.listview = null;
        target.rgState = null;
    }
}
