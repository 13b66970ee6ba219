/*
 * Binds each view field of WriteNoticeActivity to the view carrying the matching resource id, and
 * clears those fields again. inject looks up every id through the given finder on the source
 * object, casts the result to the field's declared type and stores it on the target. reset sets
 * the same fields back to null in the same order, so it undoes exactly the assignments inject
 * makes. inject needs the layout holding these ids to be in place before it runs.
 */
package com.qy.vnc.activity.notice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.view.SwitchButton;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Holds no state: both members are static and work only on the target passed in.
 */
public class WriteNoticeActivity$$ViewInjector {
  /**
   * Resolves each id against source, which is the activity's own view tree when an activity is
   * bound. findRequiredView receives a field description for use in its error report; as
   * ButterKnife uses it, a missing id fails here instead of leaving a null field that breaks later
   * in initView or onClick.
   */
  public static void inject(ButterKnife.Finder finder, final com.qy.vnc.activity.notice.WriteNoticeActivity target, Object source) {
    // One local is reused for every lookup, and each found view is cast only when it is stored.
    View view;
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    // The cast is not checked against the layout at compile time, so a view of another type under
    // this id throws ClassCastException at runtime.
    target.etTitle = (EditText) view;
    view = finder.findRequiredView(source, R.id.rela_title, "field 'relaTitle'");
    target.relaTitle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
    target.textView1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) view;
    view = finder.findRequiredView(source, R.id.rela_type, "field 'relaType'");
    target.relaType = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tvDepartment'");
    target.tvDepartment = (TextView) view;
    view = finder.findRequiredView(source, R.id.rela_dev, "field 'relaDev'");
    target.relaDev = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.swi_toTop, "field 'swiToTop'");
    // The layout must hold the app's own SwitchButton under swi_toTop, not a platform switch, or
    // this cast fails.
    target.swiToTop = (SwitchButton) view;
    view = finder.findRequiredView(source, R.id.line_toTop, "field 'lineToTop'");
    target.lineToTop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_s, "field 'tvS'");
    target.tvS = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_starttime, "field 'etStarttime'");
    // etStarttime is bound as a TextView, so any TextView or subclass in the layout satisfies it.
    target.etStarttime = (TextView) view;
    view = finder.findRequiredView(source, R.id.rela_riqi, "field 'relaRiqi'");
    target.relaRiqi = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_f, "field 'tvF'");
    target.tvF = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finishtime, "field 'tvFinishtime'");
    target.tvFinishtime = (TextView) view;
    view = finder.findRequiredView(source, R.id.rela_finishtime, "field 'relaFinishtime'");
    target.relaFinishtime = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.gridView1, "field 'gridView1'");
    // gridView1 and lvFiles further down are the app's own list view types; the layout must use
    // those exact classes.
    target.gridView1 = (GridViewForListView) view;
    view = finder.findRequiredView(source, R.id.tv_files, "field 'tvFiles'");
    target.tvFiles = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_files, "field 'rlFiles'");
    target.rlFiles = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_files, "field 'lvFiles'");
    target.lvFiles = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.line_files, "field 'lineFiles'");
    target.lineFiles = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.re_content, "field 'reContent'");
    // reContent is the RichEditor view whose HTML the activity reads and writes when a notice is
    // edited and saved.
    target.reContent = (RichEditor) view;
    view = finder.findRequiredView(source, R.id.tv_h1, "field 'tvH1'");
    target.tvH1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_h2, "field 'tvH2'");
    target.tvH2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_h3, "field 'tvH3'");
    target.tvH3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_h4, "field 'tvH4'");
    target.tvH4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_h5, "field 'tvH5'");
    target.tvH5 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_h6, "field 'tvH6'");
    target.tvH6 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_size, "field 'llSize'");
    target.llSize = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_rich_color1, "field 'ivRichColor1'");
    target.ivRichColor1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_rich_color2, "field 'ivRichColor2'");
    target.ivRichColor2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_rich_color3, "field 'ivRichColor3'");
    target.ivRichColor3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_rich_color4, "field 'ivRichColor4'");
    target.ivRichColor4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_rich_color5, "field 'ivRichColor5'");
    target.ivRichColor5 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_rich_color6, "field 'ivRichColor6'");
    target.ivRichColor6 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_rich_color7, "field 'ivRichColor7'");
    target.ivRichColor7 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_richcolor, "field 'llRichcolor'");
    target.llRichcolor = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_bold, "field 'ivBold'");
    target.ivBold = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_underline, "field 'ivUnderline'");
    target.ivUnderline = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_rich_textcolor, "field 'ivRichTextcolor'");
    target.ivRichTextcolor = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_rich_italic, "field 'ivRichItalic'");
    target.ivRichItalic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_rich_size, "field 'ivRichSize'");
    target.ivRichSize = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_rich_numbers, "field 'ivRichNumbers'");
    target.ivRichNumbers = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
    // rlRoot is bound last; the activity registers its layout-change listener on it once injection
    // is done.
    target.rlRoot = (RelativeLayout) view;
  }

  /**
   * Drops the target's references to its views so it no longer holds them after unbinding. It does
   * not touch the views themselves or remove any listener the activity set on them, and every
   * field holds null afterwards until inject runs again.
   */
  public static void reset(com.qy.vnc.activity.notice.WriteNoticeActivity target) {
    target.etTitle = null;
    target.relaTitle = null;
    target.textView1 = null;
    target.tvType = null;
    target.relaType = null;
    target.textView = null;
    target.tvDepartment = null;
    target.relaDev = null;
    target.swiToTop = null;
    target.lineToTop = null;
    target.tvS = null;
    target.etStarttime = null;
    target.relaRiqi = null;
    target.tvF = null;
    target.tvFinishtime = null;
    target.relaFinishtime = null;
    target.gridView1 = null;
    target.tvFiles = null;
    target.rlFiles = null;
    target.lvFiles = null;
    target.lineFiles = null;
    target.reContent = null;
    target.tvH1 = null;
    target.tvH2 = null;
    target.tvH3 = null;
    target.tvH4 = null;
    target.tvH5 = null;
    target.tvH6 = null;
    target.llSize = null;
    target.ivRichColor1 = null;
    target.ivRichColor2 = null;
    target.ivRichColor3 = null;
    target.ivRichColor4 = null;
    target.ivRichColor5 = null;
    target.ivRichColor6 = null;
    target.ivRichColor7 = null;
    target.llRichcolor = null;
    target.ivBold = null;
    target.ivUnderline = null;
    target.ivImage = null;
    target.ivRichTextcolor = null;
    target.ivRichItalic = null;
    target.ivRichSize = null;
    target.ivRichNumbers = null;
    target.rlRoot = null;
  }
}
