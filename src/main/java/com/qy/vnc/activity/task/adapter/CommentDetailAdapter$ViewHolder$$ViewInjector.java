/*
 * Binds the view fields of CommentDetailAdapter.ViewHolder by looking up each layout id through a
 * ButterKnife finder and casting the result to the field's type. inject must run before any field
 * is read; reset sets the same eight fields back to null.
 */
package com.qy.vnc.activity.task.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class CommentDetailAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, CommentDetailAdapter.ViewHolder target, Object source)
  {
    // The string names the field for the error raised when the id is absent from the source.
    View view = finder.findRequiredView(source, R.id.tv_dutyContent, "field 'tvDutyContent'");
    target.tvDutyContent = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_replay, "field 'tvReplay'");
    target.tvReplay = ((TextView)view);
    view = finder.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    // viewDivider is declared as a plain View, so no cast is needed.
    target.viewDivider = view;
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = ((TextView)view);
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.tv_replayto, "field 'tvReplayto'");
    target.tvReplayto = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_dutyTime, "field 'tvDutyTime'");
    target.tvDutyTime = ((TextView)view);
    view = finder.findRequiredView(source, R.id.rl_dianping, "field 'rlDianping'");
    target.rlDianping = ((LinearLayout)view);
  }
  
  public static void reset(CommentDetailAdapter.ViewHolder target)
  {
    target.tvDutyContent = null;
    target.tvReplay = null;
    target.viewDivider = null;
    target.tvDelete = null;
    target.llRight = null;
    target.tvReplayto = null;
    target.tvDutyTime = null;
    target.rlDianping = null;
  }
}
