/*
 * Binds and unbinds the task fragment's list and filter group. inject finds each required view by
 * id in source and casts it to the field's type. reset sets both fields back to null, which the
 * fragment's request callbacks check before touching the screen.
 */
package com.qy.vnc.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.R;

/**
 * Field binding for WorkStationTaskFragment.
 */
public class WorkStationTaskFragment$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final WorkStationTaskFragment target, Object source) {
	    View view;
		view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
		target.listview = (PullToRefreshListView) view;
		view = finder.findRequiredView(source, R.id.rg_state, "field 'rgState'");
		target.rgState = (RadioGroup) view;
	}

	public static void reset(WorkStationTaskFragment target) {
		target.listview = null;
		target.rgState = null;
	}
}
