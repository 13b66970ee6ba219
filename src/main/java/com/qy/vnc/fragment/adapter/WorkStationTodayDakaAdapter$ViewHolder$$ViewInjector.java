/*
 * Binds and unbinds the twelve widget fields of the adapter's row holder. inject looks up each
 * view by id in the given source through the ButterKnife finder and casts it to the field's type.
 * reset sets the same fields back to null, so the holder no longer refers to the row's views.
 */
package com.qy.vnc.fragment.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;

/**
 * ButterKnife finds this class by the holder's class name plus the $$ViewInjector suffix when the
 * holder's constructor calls ButterKnife.inject(this, view).
 */
public class WorkStationTodayDakaAdapter$ViewHolder$$ViewInjector
{
    /**
     * Every lookup is required, so a row layout without any of these ids fails at that lookup, and
     * the quoted field name is the text used in the failure message. A cast throws
     * ClassCastException if an id belongs to a different widget type.
     */
    public static void inject(ButterKnife.Finder finder, final WorkStationTodayDakaAdapter.ViewHolder target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.view_up, "field \'viewUp\'");
        target.viewUp = view;
        view = finder.findRequiredView(source, R.id.view_down, "field \'viewDown\'");
        target.viewDown = view;
        target.ivState = ((ImageView)finder.findRequiredView(source, R.id.iv_state, "field \'ivState\'"));
        view = finder.findRequiredView(source, R.id.tv_starttime, "field \'tvStarttime\'");
        target.tvStarttime = ((TextView)view);
        view = finder.findRequiredView(source, R.id.iv_startstate1, "field \'ivStartstate1\'");
        target.ivStartstate1 = ((ImageView)view);
        view = finder.findRequiredView(source, R.id.iv_startstate2, "field \'ivStartstate2\'");
        target.ivStartstate2 = ((ImageView)view);
        view = finder.findRequiredView(source, R.id.btn_daka1, "field \'btnDaka1\'");
        target.btnDaka1 = ((Button)view);
        view = finder.findRequiredView(source, R.id.tv_endtime, "field \'tvEndtime\'");
        target.tvEndtime = ((TextView)view);
        view = finder.findRequiredView(source, R.id.iv_endstate1, "field \'ivEndstate1\'");
        target.ivEndstate1 = ((ImageView)view);
        view = finder.findRequiredView(source, R.id.iv_endstate2, "field \'ivEndstate2\'");
        target.ivEndstate2 = ((ImageView)view);
        view = finder.findRequiredView(source, R.id.btn_daka2, "field \'btnDaka2\'");
        target.btnDaka2 = ((Button)view);
        view = finder.findRequiredView(source, R.id.ll_content, "field \'llContent\'");
        target.llContent = ((LinearLayout)view);
    }

    /**
     * This method must mirror inject: a field added to one method needs a matching line in the
     * other.
     */
    public static void reset(WorkStationTodayDakaAdapter.ViewHolder target)
    {
        target.viewUp = null;
        target.viewDown = null;
        target.ivState = null;
        target.tvStarttime = null;
        target.ivStartstate1 = null;
        target.ivStartstate2 = null;
        target.btnDaka1 = null;
        target.tvEndtime = null;
        target.ivEndstate1 = null;
        target.ivEndstate2 = null;
        target.btnDaka2 = null;
        target.llContent = null;
    }
}
