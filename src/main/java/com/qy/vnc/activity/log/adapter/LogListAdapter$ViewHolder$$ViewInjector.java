/*
 * Binds each view field of a LogListAdapter.ViewHolder to the view with the matching resource id
 * found in a source object, and clears those fields again. inject asks the finder for each id as a
 * required view and casts the result to the field's declared type; reset sets the same fields back
 * to null. Both methods cover the same 27 fields, so a field added to one method must also be
 * added to the other.
 */
package com.qy.vnc.activity.log.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.view.RoundView;

public class LogListAdapter$ViewHolder$$ViewInjector {
  /**
   * Looks up every id through the finder, which searches the source (here the row view) and fails
   * on a missing view. The description string passed with each id is what such a failure names.
   * The cast after each lookup throws ClassCastException if the layout declares a different widget
   * class for that id.
   */
  public static void inject(ButterKnife.Finder finder, final LogListAdapter.ViewHolder target, Object source) {
    View view;
    // The one local is reused for every lookup, so each assignment must use the value returned
    // just before it.
    view = finder.findRequiredView(source, R.id.tv_cuxian, "field 'tvCuxian'");
    target.tvCuxian = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_head_bg, "field 'rvHeadBg'");
    target.rvHeadBg = (RoundView) view;
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    target.tvHeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_badge, "field 'tvBadge'");
    target.tvBadge = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_log_type, "field 'tvLogType'");
    target.tvLogType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_log_createtime, "field 'tvLogCreatetime'");
    target.tvLogCreatetime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_connect_customer, "field 'tvConnectCustomer'");
    target.tvConnectCustomer = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_custom, "field 'llCustom'");
    target.llCustom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_connect_server, "field 'tvConnectServer'");
    target.tvConnectServer = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_server, "field 'llServer'");
    target.llServer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_scores, "field 'lvScores'");
    // The layout must declare this id as a ListViewForScrollView, not a plain ListView, or the
    // cast fails.
    target.lvScores = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment'");
    target.ivComment = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_commentCount, "field 'tvCommentCount'");
    target.tvCommentCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_cpmment, "field 'rlCpmment'");
    target.rlCpmment = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_pingfen, "field 'ivPingfen'");
    target.ivPingfen = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_pingfen, "field 'tvPingfen'");
    target.tvPingfen = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_pingfen, "field 'rlPingfen'");
    target.rlPingfen = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_praise, "field 'ivPraise'");
    target.ivPraise = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_praisecount, "field 'tvPraisecount'");
    target.tvPraisecount = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_praise, "field 'rlPraise'");
    target.rlPraise = (RelativeLayout) view;
  }

  /**
   * Drops every view reference held by the holder so those views can be released. Any later use of
   * a field before the next inject sees null.
   */
  public static void reset(LogListAdapter.ViewHolder target) {
    target.tvCuxian = null;
    target.rvHeadBg = null;
    target.tvHeadName = null;
    target.ivHead = null;
    target.tvBadge = null;
    target.rlHead = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvLogType = null;
    target.tvLogCreatetime = null;
    target.tvScore = null;
    target.tvContent = null;
    target.tvConnectCustomer = null;
    target.llCustom = null;
    target.tvConnectServer = null;
    target.llServer = null;
    target.lvScores = null;
    target.tvAddress = null;
    target.ivComment = null;
    target.tvCommentCount = null;
    target.rlCpmment = null;
    target.ivPingfen = null;
    target.tvPingfen = null;
    target.rlPingfen = null;
    target.ivPraise = null;
    target.tvPraisecount = null;
    target.rlPraise = null;
  }
}
