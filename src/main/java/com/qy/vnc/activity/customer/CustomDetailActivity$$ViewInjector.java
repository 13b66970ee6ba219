/*
 * Binds each view field of CustomDetailActivity to the view with the matching resource id in an
 * inflated layout, and later clears those fields. ButterKnife finds this class by its name when
 * the activity calls ButterKnife.inject(this) in onCreate, and calls inject with a Finder that
 * knows how to search the given source. reset undoes every assignment inject makes, so the pair
 * must stay in step with the activity's @InjectView fields: any field added to one method must be
 * added to the other.
 */
package com.qy.vnc.activity.customer;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.ListViewForScrollView;

/**
 * Holds no state of its own; both methods are static and work only on the target they receive.
 */
public class CustomDetailActivity$$ViewInjector {
  /**
   * Looks up each id through finder in source and casts the result to the field's declared type.
   * The quoted text passed with each id names the field, so that a missing view can be reported by
   * name. Lookups run top to bottom. If one fails, the fields assigned above it stay set and those
   * below it stay null.
   */
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.activity.customer.CustomDetailActivity target, Object source) {
    // A single local is reused for every lookup, because each view is stored into its field at
    // once.
    View view;
    // findRequiredView fails rather than returning null when the id is absent from source. Every
    // field set here is therefore non-null once inject returns, and the activity code can use them
    // without checks.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    // The cast trusts the layout. If the view with this id is of another class, a
    // ClassCastException is thrown here and not at first use.
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_sendmessage, "field 'llSendmessage'");
    target.llSendmessage = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_call, "field 'llCall'");
    target.llCall = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_sendshortmessage, "field 'llSendshortmessage'");
    target.llSendshortmessage = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_sendemail, "field 'llSendemail'");
    target.llSendemail = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_custom_chuanzhen, "field 'tvCustomChuanzhen'");
    target.tvCustomChuanzhen = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_custom_chuanzhen, "field 'llCustomChuanzhen'");
    target.llCustomChuanzhen = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_custom_emil, "field 'tvCustomEmil'");
    target.tvCustomEmil = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_custom_emil, "field 'llCustomEmil'");
    target.llCustomEmil = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_custom_homepage, "field 'tvCustomHomepage'");
    target.tvCustomHomepage = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_custom_homepage, "field 'llCustomHomepage'");
    target.llCustomHomepage = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_custom_zhanghao, "field 'tvCustomZhanghao'");
    target.tvCustomZhanghao = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_custom_zhanghao, "field 'llCustomZhanghao'");
    target.llCustomZhanghao = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_custom_type, "field 'tvCustomType'");
    target.tvCustomType = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_custom_type, "field 'llCustomType'");
    target.llCustomType = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_custom_source, "field 'tvCustomSource'");
    target.tvCustomSource = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_custom_source, "field 'llCustomSource'");
    target.llCustomSource = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_custom_dept, "field 'tvCustomDept'");
    target.tvCustomDept = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_custom_dept, "field 'llCustomDept'");
    target.llCustomDept = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_custom_manger, "field 'tvCustomManger'");
    target.tvCustomManger = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_custom_manger, "field 'llCustomManger'");
    target.llCustomManger = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_custom_accout, "field 'tvCustomAccout'");
    target.tvCustomAccout = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_custom_accout, "field 'llCustomAccout'");
    target.llCustomAccout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_custom_import_date, "field 'tvCustomImportDate'");
    target.tvCustomImportDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_custom_import_date, "field 'llCustomImportDate'");
    target.llCustomImportDate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_custom_address, "field 'tvCustomAddress'");
    target.tvCustomAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_custom_address, "field 'llCustomAddress'");
    target.llCustomAddress = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_editcustom, "field 'btnEditcustom'");
    target.btnEditcustom = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_deletecustom, "field 'btnDeletecustom'");
    target.btnDeletecustom = (Button) view;
    // The list must be the project's ListViewForScrollView and not a plain ListView, or the cast
    // throws.
    view = finder.findRequiredView(source, R.id.lv_extra, "field 'lvExtra'");
    target.lvExtra = (ListViewForScrollView) view;
  }

  /**
   * Sets back to null every field that inject assigns. After this, the activity must not touch
   * those views until inject runs again, or it will get a NullPointerException.
   */
  public static void reset(com.qy.vnc.activity.customer.CustomDetailActivity target) {
    target.tvName = null;
    target.tvPhone = null;
    target.llSendmessage = null;
    target.llCall = null;
    target.llSendshortmessage = null;
    target.llSendemail = null;
    target.tvCustomChuanzhen = null;
    target.llCustomChuanzhen = null;
    target.tvCustomEmil = null;
    target.llCustomEmil = null;
    target.tvCustomHomepage = null;
    target.llCustomHomepage = null;
    target.tvCustomZhanghao = null;
    target.llCustomZhanghao = null;
    target.tvCustomType = null;
    target.llCustomType = null;
    target.tvCustomSource = null;
    target.llCustomSource = null;
    target.tvCustomDept = null;
    target.llCustomDept = null;
    target.tvCustomManger = null;
    target.llCustomManger = null;
    target.tvCustomAccout = null;
    target.llCustomAccout = null;
    target.tvCustomImportDate = null;
    target.llCustomImportDate = null;
    target.tvCustomAddress = null;
    target.llCustomAddress = null;
    target.btnEditcustom = null;
    target.btnDeletecustom = null;
    target.lvExtra = null;
  }
}
