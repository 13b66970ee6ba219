/*
 * Binds the person sign-list screen's views to the activity's fields and unbinds them again.
 * inject looks up each view by its resource id in the given source, casts it to the field's type
 * and stores it on the target. reset sets all ten fields back to null.
 */
package com.qy.vnc.activity.sign;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.qy.vnc.R;
import com.qy.vnc.view.RoundAngleImageView;

public class PersonSignListActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids stops binding with an
   * error naming the field, instead of leaving a null field. Each cast must match the view class
   * the layout declares for that id, or it throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.activity.sign.PersonSignListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_date, "field 'llDate'");
    target.llDate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sign_account, "field 'tvSignAccount'");
    target.tvSignAccount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'");
    target.tvGroupName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_footprint, "field 'llFootprint'");
    target.llFootprint = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_contant, "field 'llContent'");
    target.llContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.activity_person_sign_list, "field 'activityPersonSignList'");
    target.activityPersonSignList = (LinearLayout) view;
  }

  /**
   * Run after the views are no longer needed, so the activity stops holding references to them;
   * any later use of a field then sees null.
   */
  public static void reset(com.qy.vnc.activity.sign.PersonSignListActivity target) {
    target.mapView = null;
    target.tvDate = null;
    target.llDate = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvSignAccount = null;
    target.tvGroupName = null;
    target.llFootprint = null;
    target.llContent = null;
    target.activityPersonSignList = null;
  }
}
