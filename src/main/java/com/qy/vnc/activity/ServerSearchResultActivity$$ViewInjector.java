/*
 * Binds the activity's gvSearch field: inject finds the required gv_search view through
 * ButterKnife's finder and casts it to GridView, and reset sets the field back to null.
 */
package com.qy.vnc.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class ServerSearchResultActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, ServerSearchResultActivity target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.gv_search, "field 'gvSearch'");
        target.gvSearch = (GridView)view;
    }

    public static void reset(ServerSearchResultActivity target)
    {
        target.gvSearch = null;
    }
}
