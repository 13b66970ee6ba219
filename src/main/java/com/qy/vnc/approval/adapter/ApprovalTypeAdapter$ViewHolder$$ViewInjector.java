/*
 * Binds the icon and label fields of ApprovalTypeAdapter.ViewHolder to their views by id, failing
 * when either id is missing or of another type, and reset nulls both fields again.
 */
package com.qy.vnc.approval.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class ApprovalTypeAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final ApprovalTypeAdapter.ViewHolder target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_approve, "field 'tvApprove'");
        target.tvApprove = (TextView) view;
    }

    public static void reset(ApprovalTypeAdapter.ViewHolder target)
    {
        target.ivIcon = null;
        target.tvApprove = null;
    }
}
