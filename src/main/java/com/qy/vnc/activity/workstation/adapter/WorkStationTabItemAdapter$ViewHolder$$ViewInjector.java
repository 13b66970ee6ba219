/*
 * Binds the fifteen views of a workstation tab list row to the holder's fields by resource id, and
 * can clear them again.
 */
package com.qy.vnc.activity.workstation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.RoundAngleImageView;

public class WorkStationTabItemAdapter$ViewHolder$$ViewInjector
{
	/**
	 * Each lookup goes through findRequiredView, which fails when the id is missing from the
	 * source and puts the quoted field name in its message. The result is cast to the field's
	 * type, so a layout view of another class throws ClassCastException.
	 */
	public static void inject(ButterKnife.Finder finder, final com.qy.vnc.activity.workstation.adapter.WorkStationTabItemAdapter.ViewHolder target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.iv_head, "field \'ivHead\'");
		target.ivHead = (RoundAngleImageView) view;
		view = finder.findRequiredView(source, R.id.iv_badge, "field \'ivBadge\'");
		target.ivBadge = (ImageView) view;
		view = finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'");
		target.tvTitle = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_state, "field \'tvState\'");
		target.tvState = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_date, "field \'tvDate\'");
		target.tvDate = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_content, "field \'tvContent\'");
		target.tvContent = (TextView) view;
		// Like viewSpace below, this is stored as a plain View without a cast, so any widget class
		// works for this id.
		view = finder.findRequiredView(source, R.id.view_bottom, "field \'viewBottom\'");
		target.viewBottom = view;
		view = finder.findRequiredView(source, R.id.tv1, "field \'tv1\'");
		target.tv1 = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv2, "field \'tv2\'");
		target.tv2 = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv3, "field \'tv3\'");
		target.tv3 = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv4, "field \'tv4\'");
		target.tv4 = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv5, "field \'tv5\'");
		target.tv5 = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv6, "field \'tv6\'");
		target.tv6 = (TextView) view;
		view = finder.findRequiredView(source, R.id.ll_list, "field \'llList\'");
		target.llList = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.view_space, "field \'viewSpace\'");
		target.viewSpace = view;
	}

	/**
	 * Sets every bound field to null, releasing the holder's references to the row's views.
	 */
	public static void reset(com.qy.vnc.activity.workstation.adapter.WorkStationTabItemAdapter.ViewHolder target)
	{
		target.ivHead = null;
		target.ivBadge = null;
		target.tvTitle = null;
		target.tvState = null;
		target.tvDate = null;
		target.tvContent = null;
		target.viewBottom = null;
		target.tv1 = null;
		target.tv2 = null;
		target.tv3 = null;
		target.tv4 = null;
		target.tv5 = null;
		target.tv6 = null;
		target.llList = null;
		target.viewSpace = null;
	}
}
