/*
 * Binds and clears the two views of an unfinished-task row holder: inject looks up each id in the
 * source view and casts it into the holder field, and reset sets both fields to null.
 */
package com.qy.vnc.activity.kaoqin.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;

public class UnFinishTaskAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UnFinishTaskAdapter.ViewHolder target, Object source) {
    View view;
    // If the id is absent from the layout, findRequiredView fails here with this field
    // description, not later as a null.
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_go_finish, "field 'btnGoFinish'");
    target.btnGoFinish = (Button) view;
  }

  public static void reset(UnFinishTaskAdapter.ViewHolder target) {
    target.tvAmount = null;
    target.btnGoFinish = null;
  }
}
