/*
 * Binds the two views of a change-order list row to the holder's fields by resource id, and can
 * clear them again.
 */
package com.qy.vnc.activity.workstation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class ChangeOrderAdapter$ViewHolder$$ViewInjector
{
	/**
	 * Each lookup fails when its id is missing from the source, with the quoted field name in the
	 * message, and the cast fails if the view is of another class.
	 */
	public static void inject(ButterKnife.Finder finder, final com.qy.vnc.activity.workstation.adapter.ChangeOrderAdapter.ViewHolder target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.tv_name, "field \'tvName\'");
		target.tvName = (TextView) view;
		view = finder.findRequiredView(source, R.id.iv_check, "field \'ivCheck\'");
		target.ivCheck = (ImageView) view;
	}

	/**
	 * Nulls both fields so the holder no longer refers to the row's views.
	 */
	public static void reset(com.qy.vnc.activity.workstation.adapter.ChangeOrderAdapter.ViewHolder target)
	{
		target.tvName = null;
		target.ivCheck = null;
	}
}
