/*
 * Binds the views of the SignRecordFragment layout to the fragment's fields, and later clears
 * them. inject looks up each id in the source through the finder, casts the result to the field's
 * declared type and assigns it. reset sets the same seventeen fields back to null, so the fragment
 * holds no views once its layout is gone. inject must run before any code reads these fields, and
 * reset undoes exactly what inject set.
 */
package com.qy.vnc.activity.sign;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.qy.vnc.R;

public class SignRecordFragment$$ViewInjector {
  /**
   * Every lookup is required, so if the layout lacks one of these ids the finder fails here rather
   * than leaving a null field. The quoted string names the field in that failure. Each cast fails
   * if the id belongs to a view of another type; for example, rl_range must be a LinearLayout.
   */
  public static void inject(ButterKnife.Finder finder, final SignRecordFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.tv_range, "field 'tvRange'");
    target.tvRange = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_range, "field 'rlRange'");
    target.rlRange = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_date, "field 'rlDate'");
    target.rlDate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_footprint, "field 'llFootprint'");
    target.llFootprint = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_signed_count, "field 'tvSignedCount'");
    target.tvSignedCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_signed_text, "field 'tvSignedText'");
    target.tvSignedText = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_signed, "field 'llSigned'");
    target.llSigned = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_unsigned_count, "field 'tvUnsignedCount'");
    target.tvUnsignedCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unsigned_text, "field 'tvUnsignedText'");
    target.tvUnsignedText = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_unsigned, "field 'llUnsigned'");
    target.llUnsigned = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_signed, "field 'lvSigned'");
    target.lvSigned = (ListView) view;
    view = finder.findRequiredView(source, R.id.rl_sign_list, "field 'rlSignList'");
    target.rlSignList = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.gv_people, "field 'gvPeople'");
    target.gvPeople = (GridView) view;
    view = finder.findRequiredView(source, R.id.rl_unsign_content, "field 'rlUnsignContent'");
    target.rlUnsignContent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = (FrameLayout) view;
  }

  /**
   * Nulls every field that inject assigned, in the same order. A field added to inject needs a
   * matching line here, or the fragment keeps a reference to that view.
   */
  public static void reset(SignRecordFragment target) {
    target.mapView = null;
    target.tvRange = null;
    target.rlRange = null;
    target.tvDate = null;
    target.rlDate = null;
    target.llFootprint = null;
    target.tvSignedCount = null;
    target.tvSignedText = null;
    target.llSigned = null;
    target.tvUnsignedCount = null;
    target.tvUnsignedText = null;
    target.llUnsigned = null;
    target.lvSigned = null;
    target.rlSignList = null;
    target.gvPeople = null;
    target.rlUnsignContent = null;
    target.flContent = null;
  }
}
