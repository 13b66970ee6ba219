/*
 * Binds the customer-form activity's view fields to views looked up in a layout source, and clears
 * them again. inject resolves each id through the ButterKnife finder, casts the view to the
 * field's declared type and stores it on the target. reset sets the same fields back to null.
 * inject has to run before the target touches any of these fields, and after reset they stay null
 * until the next inject.
 */
package com.qy.vnc.activity.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.view.SwitchButton;

/**
 * Shares the activity's package, which Java requires for writing the activity's package-private
 * fields from here.
 */
public class AddCustomerActivity$$ViewInjector {

  /**
   * Every view is required: ButterKnife's findRequiredView throws when an id is absent from
   * source, and the quoted description names the field in that error. Each cast throws
   * ClassCastException if the layout declares an incompatible view type for that id. source is
   * whatever the finder knows how to search, such as the activity itself.
   */
  public static void inject(final ButterKnife.Finder finder, final com.qy.vnc.activity.customer.AddCustomerActivity target, Object source) {
    // Each lookup-and-assign pair stands alone. A binding can be added or removed on its own, as
    // long as its field, its id and its line in reset are kept in step.
    View titleNameView = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = (TextView)titleNameView;
    View etContactNameView = finder.findRequiredView(source, R.id.et_contact_name, "field 'etContactName'");
    target.etContactName = (EditText)etContactNameView;
    View ivChooseView = finder.findRequiredView(source, R.id.iv_choose, "field 'ivChoose'");
    target.ivChoose = (ImageView)ivChooseView;
    View titlePhoneView = finder.findRequiredView(source, R.id.title_phone, "field 'titlePhone'");
    target.titlePhone = (TextView)titlePhoneView;
    View etContactPhoneView = finder.findRequiredView(source, R.id.et_contact_phone, "field 'etContactPhone'");
    target.etContactPhone = (EditText)etContactPhoneView;
    View etContactFaxView = finder.findRequiredView(source, R.id.et_contact_fax, "field 'etContactFax'");
    target.etContactFax = (EditText)etContactFaxView;
    View etContactEmailView = finder.findRequiredView(source, R.id.et_contact_email, "field 'etContactEmail'");
    target.etContactEmail = (EditText)etContactEmailView;
    View etContactHomepageView = finder.findRequiredView(source, R.id.et_contact_homepage, "field 'etContactHomepage'");
    target.etContactHomepage = (EditText)etContactHomepageView;
    View etContactWanglaiAccountView = finder.findRequiredView(source, R.id.et_contact_wanglai_account, "field 'etContactWanglaiAccount'");
    target.etContactWanglaiAccount = (EditText)etContactWanglaiAccountView;
    // Several et-prefixed fields, such as this one, are cast to TextView rather than EditText. The
    // layout only has to supply a TextView-compatible view for these ids.
    View etContactTypeView = finder.findRequiredView(source, R.id.et_contact_type, "field 'etContactType'");
    target.etContactType = (TextView)etContactTypeView;
    View rlContactTypeView = finder.findRequiredView(source, R.id.rl_contact_type, "field 'rlContactType'");
    target.rlContactType = (RelativeLayout)rlContactTypeView;
    View etContactSourceView = finder.findRequiredView(source, R.id.et_contact_source, "field 'etContactSource'");
    target.etContactSource = (TextView)etContactSourceView;
    View rlContactSourceView = finder.findRequiredView(source, R.id.rl_contact_source, "field 'rlContactSource'");
    target.rlContactSource = (RelativeLayout)rlContactSourceView;
    View etContactNpositionView = finder.findRequiredView(source, R.id.et_contact_nposition, "field 'etContactNposition'");
    target.etContactNposition = (TextView)etContactNpositionView;
    View etContactManagerView = finder.findRequiredView(source, R.id.et_contact_manager, "field 'etContactManager'");
    target.etContactManager = (TextView)etContactManagerView;
    View etContactZhangqiView = finder.findRequiredView(source, R.id.et_contact_zhangqi, "field 'etContactZhangqi'");
    target.etContactZhangqi = (TextView)etContactZhangqiView;
    View rlContactZhangqiView = finder.findRequiredView(source, R.id.rl_contact_zhangqi, "field 'rlContactZhangqi'");
    target.rlContactZhangqi = (RelativeLayout)rlContactZhangqiView;
    View etContactImporttantDateView = finder.findRequiredView(source, R.id.et_contact_importtant_date, "field 'etContactImporttantDate'");
    target.etContactImporttantDate = (TextView)etContactImporttantDateView;
    View rlContactImporttantDateView = finder.findRequiredView(source, R.id.rl_contact_importtant_date, "field 'rlContactImporttantDate'");
    target.rlContactImporttantDate = (RelativeLayout)rlContactImporttantDateView;
    View etContactAddressView = finder.findRequiredView(source, R.id.et_contact_address, "field 'etContactAddress'");
    target.etContactAddress = (TextView)etContactAddressView;
    View rlContactAddressView = finder.findRequiredView(source, R.id.rl_contact_address, "field 'rlContactAddress'");
    target.rlContactAddress = (RelativeLayout)rlContactAddressView;
    View etContactMarkView = finder.findRequiredView(source, R.id.et_contact_mark, "field 'etContactMark'");
    target.etContactMark = (EditText)etContactMarkView;
    View tvMarkView = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'");
    target.tvMark = (TextView)tvMarkView;
    View tvTag1View = finder.findRequiredView(source, R.id.tv_tag1, "field 'tvTag1'");
    target.tvTag1 = (TextView)tvTag1View;
    View tvTag2View = finder.findRequiredView(source, R.id.tv_tag2, "field 'tvTag2'");
    target.tvTag2 = (TextView)tvTag2View;
    View tvTag3View = finder.findRequiredView(source, R.id.tv_tag3, "field 'tvTag3'");
    target.tvTag3 = (TextView)tvTag3View;
    View llTagView = finder.findRequiredView(source, R.id.ll_tag, "field 'llTag'");
    target.llTag = (LinearLayout)llTagView;
    View rlTagView = finder.findRequiredView(source, R.id.rl_tag, "field 'rlTag'");
    target.rlTag = (RelativeLayout)rlTagView;
    View activityAddCustomerView = finder.findRequiredView(source, R.id.activity_add_customer, "field 'activityAddCustomer'");
    target.activityAddCustomer = (LinearLayout)activityAddCustomerView;
    View textView13View = finder.findRequiredView(source, R.id.textView13, "field 'textView13'");
    target.textView13 = (TextView)textView13View;
    // SwitchButton and ListViewForScrollView are app view classes. The layout must place one of
    // these classes, or a subclass, at sb_switch and lv_extra, or the cast fails.
    View sbSwitchView = finder.findRequiredView(source, R.id.sb_switch, "field 'sbSwitch'");
    target.sbSwitch = (SwitchButton)sbSwitchView;
    View lvExtraView = finder.findRequiredView(source, R.id.lv_extra, "field 'lvExtra'");
    target.lvExtra = (ListViewForScrollView)lvExtraView;
  }

  /**
   * Drops every reference inject set, in the same order, so the target no longer holds the views.
   * Any access to these fields afterwards gets null until inject runs again.
   */
  public static void reset(com.qy.vnc.activity.customer.AddCustomerActivity target) {
    target.titleName = null;
    target.etContactName = null;
    target.ivChoose = null;
    target.titlePhone = null;
    target.etContactPhone = null;
    target.etContactFax = null;
    target.etContactEmail = null;
    target.etContactHomepage = null;
    target.etContactWanglaiAccount = null;
    target.etContactType = null;
    target.rlContactType = null;
    target.etContactSource = null;
    target.rlContactSource = null;
    target.etContactNposition = null;
    target.etContactManager = null;
    target.etContactZhangqi = null;
    target.rlContactZhangqi = null;
    target.etContactImporttantDate = null;
    target.rlContactImporttantDate = null;
    target.etContactAddress = null;
    target.rlContactAddress = null;
    target.etContactMark = null;
    target.tvMark = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.tvTag3 = null;
    target.llTag = null;
    target.rlTag = null;
    target.activityAddCustomer = null;
    target.textView13 = null;
    target.sbSwitch = null;
    target.lvExtra = null;
  }
}
