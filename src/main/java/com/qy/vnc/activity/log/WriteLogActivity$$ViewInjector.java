/*
 * Binds the 58 views of the log-writing screen to fields of a WriteLogActivity and later clears
 * them. inject looks up each id through the given ButterKnife Finder in source, casts the view to
 * the field's declared type and assigns it. reset sets the same fields back to null. The two
 * methods cover the same fields in the same order. inject has to run before the activity touches
 * any of these fields, because each one stays null until it is assigned here.
 */
package com.qy.vnc.activity.log;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Holds only static methods and no state, so one class serves every WriteLogActivity instance.
 */
public class WriteLogActivity$$ViewInjector {
  /**
   * finder decides how source is searched for each id; target receives the references in its
   * package-visible fields.
   */
  public static void inject(final ButterKnife.Finder finder, final WriteLogActivity target, Object source) {
    // One local is reused for every lookup; each result is cast and stored before the next lookup
    // overwrites it.
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from source. A layout missing any of these ids stops injection at that lookup and leaves the
    // later fields null.
    view = finder.findRequiredView(source, R.id.tv_logtype, "field 'tvLogtype'");
    // The cast must match the widget class the layout declares for this id; a different class
    // raises ClassCastException here.
    target.tvLogtype = (TextView) view;
    // Row containers such as ll_title and ll_date are bound as their layout class, so the activity
    // can toggle visibility and clicks on the whole row.
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_logdate, "field 'tvLogdate'");
    target.tvLogdate = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_date, "field 'llDate'");
    target.llDate = (RelativeLayout) view;
    // The two check boxes are bound separately; the activity makes them exclusive in its own
    // listeners.
    view = finder.findRequiredView(source, R.id.cb_public, "field 'cbPublic'");
    target.cbPublic = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_secret, "field 'cbSecret'");
    target.cbSecret = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.ll_secret, "field 'llSecret'");
    target.llSecret = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_contant, "field 'llContant'");
    target.llContant = (LinearLayout) view;
    // et_remark is the plain-text remark input, separate from the rich editor bound further down.
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_reark, "field 'llReark'");
    target.llReark = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView8, "field 'textView8'");
    target.textView8 = (TextView) view;
    // The grid and list fields use project view classes, so the layout must declare exactly these
    // classes or subclasses of them for the casts to pass.
    view = finder.findRequiredView(source, R.id.gv_shenpiren, "field 'gvShenpiren'");
    target.gvShenpiren = (GridViewForListView) view;
    view = finder.findRequiredView(source, R.id.tv_chao, "field 'tvChao'");
    target.tvChao = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_chaosong, "field 'gvChaosong'");
    target.gvChaosong = (GridViewForListView) view;
    view = finder.findRequiredView(source, R.id.tv_scoring, "field 'tvScoring'");
    target.tvScoring = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_scoring, "field 'lvScoring'");
    target.lvScoring = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title_task, "field 'tvTitleTask'");
    target.tvTitleTask = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_guanlianrenwu, "field 'tvGuanlianrenwu'");
    target.tvGuanlianrenwu = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_guanlianrenwu, "field 'lvGuanlianrenwu'");
    target.lvGuanlianrenwu = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_relative_mission, "field 'lvRelativeMission'");
    target.lvRelativeMission = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.line_glrw, "field 'lineGlrw'");
    target.lineGlrw = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title_custom, "field 'tvTitleCustom'");
    target.tvTitleCustom = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView9, "field 'textView9'");
    target.textView9 = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_customstitle, "field 'rlCustomstitle'");
    target.rlCustomstitle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_relative_custom, "field 'lvRelativeCustom'");
    target.lvRelativeCustom = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.gv_customs, "field 'gvCustoms'");
    target.gvCustoms = (GridViewForListView) view;
    view = finder.findRequiredView(source, R.id.ll_customs, "field 'llCustoms'");
    target.llCustoms = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_files, "field 'tvFiles'");
    target.tvFiles = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_files, "field 'rlFiles'");
    target.rlFiles = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.line_files, "field 'lineFiles'");
    target.lineFiles = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_files, "field 'lvFiles'");
    target.lvFiles = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
    target.gvPhoto = (GridViewForListView) view;
    // The rich-text editor that holds the log body; the activity reads its HTML when it submits.
    view = finder.findRequiredView(source, R.id.re_content, "field 'reContent'");
    target.reContent = (RichEditor) view;
    // tv_h1 to tv_h6 are the heading choices inside the size panel, which is bound right after
    // them as llSize.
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
    // Seven color swatches, followed by their container llRichcolor, which the activity shows and
    // hides as a panel.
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
    // Formatting toolbar icons; the activity registers itself as the click listener on each of
    // them after injection.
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
    // The root layout is bound last; the activity attaches its layout-change listener to it to
    // notice the soft keyboard.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
    target.rlRoot = (RelativeLayout) view;
  }

  /**
   * Mirrors inject field by field so no view reference outlives the layout. It reads nothing, so
   * it also completes when inject stopped part way.
   */
  public static void reset(WriteLogActivity target) {
    // After reset, any activity code that reads these fields gets null, so reset belongs after the
    // views are no longer used.
    target.tvLogtype = null;
    target.llTitle = null;
    target.tvLogdate = null;
    target.llDate = null;
    target.cbPublic = null;
    target.cbSecret = null;
    target.llSecret = null;
    target.llContant = null;
    target.etRemark = null;
    target.llReark = null;
    target.tvName = null;
    target.textView8 = null;
    target.gvShenpiren = null;
    target.tvChao = null;
    target.gvChaosong = null;
    target.tvScoring = null;
    target.lvScoring = null;
    target.tvTitleTask = null;
    target.tvGuanlianrenwu = null;
    target.lvGuanlianrenwu = null;
    target.lvRelativeMission = null;
    target.lineGlrw = null;
    target.tvTitleCustom = null;
    target.textView9 = null;
    target.rlCustomstitle = null;
    target.lvRelativeCustom = null;
    target.gvCustoms = null;
    target.llCustoms = null;
    target.tvFiles = null;
    target.rlFiles = null;
    target.lineFiles = null;
    target.lvFiles = null;
    target.scrollView = null;
    target.gvPhoto = null;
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
