/*
 * Binds the nine view fields of TaskScoringActivity to views found by layout id, and clears them
 * again. inject looks up each id in the given source and casts it to the field's widget type, and
 * reset nulls those same fields.
 */
package com.qy.vnc.activity.task;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.ListViewForScrollView;

public class TaskScoringActivity$$ViewInjector {
  /**
   * findRequiredView raises an error naming the described field when an id is absent. Each cast
   * needs the layout to give that id the matching widget type, such as ListViewForScrollView for
   * lv_ass_peo.
   */
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.activity.task.TaskScoringActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pingfen, "field 'pingfen'");
    target.pingfen = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fuze, "field 'tvFuze'");
    target.tvFuze = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_response, "field 'tvResponse'");
    target.tvResponse = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_num_response, "field 'etNumResponse'");
    target.etNumResponse = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_ass_peo, "field 'tvAssPeo'");
    target.tvAssPeo = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_ass_peo, "field 'lvAssPeo'");
    target.lvAssPeo = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) view;
  }

  /**
   * Nulls exactly the fields inject set; call it only after inject.
   */
  public static void reset(com.qy.vnc.activity.task.TaskScoringActivity target) {
    target.pingfen = null;
    target.tvScore = null;
    target.tvFuze = null;
    target.tvResponse = null;
    target.etNumResponse = null;
    target.tvAssPeo = null;
    target.lvAssPeo = null;
    target.tvMessage = null;
    target.tvTotal = null;
  }
}
