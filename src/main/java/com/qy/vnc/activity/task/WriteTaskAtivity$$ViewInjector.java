/*
 * Binds the views of WriteTaskAtivity's layout to that activity's fields, and clears those fields
 * again. inject looks up each view by its R.id and casts it to the field's declared type. It then
 * assigns the view straight into the target's fields, so those fields must be reachable from this
 * package. reset nulls the same set of fields. The two methods depend on each other only through
 * the field list they share: a field bound in inject but not cleared in reset keeps its view
 * referenced.
 */
package com.qy.vnc.activity.task;

import android.view.View;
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
import com.qy.vnc.view.SwitchButton;

import jp.wasabeef.richeditor.RichEditor;

public class WriteTaskAtivity$$ViewInjector {
    /**
     * Fills every view field of target, in a fixed order, from source. The Finder passed in
     * decides how lookups happen in source, whether an Activity, a View or a Dialog. That is why
     * the same method serves any of these. The layout must already be in the hierarchy of source
     * when this runs, or the first lookup fails.
     */
    public static void inject(ButterKnife.Finder finder, final com.qy.vnc.activity.task.WriteTaskAtivity target, Object source) {
        // One local is reused for every lookup. Each result is cast and stored before the next
        // lookup overwrites it.
        View view;
        // findRequiredView throws if the id is absent from source. Its error message is built from
        // the description string, so that string must name the field actually being assigned, or a
        // failure would point at the wrong member.
        view = finder.findRequiredView(source, R.id.ll_customs, "field 'llCustoms'");
        target.llCustoms = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_is_private, "field 'llIsPrivate'");
        target.llIsPrivate = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rl_files, "field 'rlFiles'");
        target.rlFiles = (RelativeLayout) view;
        // The cast makes the layout's R.id.lv_files element need to be a ListViewForScrollView or
        // a subclass. A plain ListView in the XML would fail here with ClassCastException at
        // inject time, not later at first use.
        view = finder.findRequiredView(source, R.id.lv_files, "field 'lvFiles'");
        target.lvFiles = (ListViewForScrollView) view;
        view = finder.findRequiredView(source, R.id.line_files, "field 'lineFiles'");
        target.lineFiles = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.line_chaosong, "field 'lineChaosong'");
        target.lineChaosong = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_score, "field 'llScore'");
        target.llScore = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.line_switch, "field 'lineSwitch'");
        target.lineSwitch = (LinearLayout) view;
        // The same type rule applies to classes from com.qy.vnc.view: the element under
        // R.id.sb_switch must be a SwitchButton.
        view = finder.findRequiredView(source, R.id.sb_switch, "field 'sbSwitch'");
        target.sbSwitch = (SwitchButton) view;
        // gvPhoto and, further down, gvXiezhu both require a GridViewForListView in the layout
        // under their own ids.
        view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
        target.gvPhoto = (GridViewForListView) view;
        view = finder.findRequiredView(source, R.id.line_xiezhu, "field 'lineXiezhu'");
        target.lineXiezhu = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = (TextView) view;
        view = finder.findRequiredView(source, R.id.re_task_type, "field 'reTaskType'");
        target.reTaskType = (RelativeLayout) view;
        // renwu, renwu2, renwu8 and renwu10 bind by id alone. Renaming an id in the layout means
        // changing both the R.id constant and the description string on that line.
        view = finder.findRequiredView(source, R.id.renwu, "field 'renwu'");
        target.renwu = (TextView) view;
        view = finder.findRequiredView(source, R.id.re_task_class, "field 'reTaskClass'");
        target.reTaskClass = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_line_fen, "field 'tvLineFen'");
        target.tvLineFen = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_task_level, "field 'tvTaskLevel'");
        target.tvTaskLevel = (TextView) view;
        view = finder.findRequiredView(source, R.id.re_task_level, "field 'reTaskLevel'");
        target.reTaskLevel = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_line_deng, "field 'tvLineDeng'");
        target.tvLineDeng = (TextView) view;
        // etTaskCount and etScore are bound as EditText. A TextView in the layout at these ids
        // would fail the cast, even though EditText is itself a TextView.
        view = finder.findRequiredView(source, R.id.et_task_count, "field 'etTaskCount'");
        target.etTaskCount = (EditText) view;
        view = finder.findRequiredView(source, R.id.re_task_count, "field 'reTaskCount'");
        target.reTaskCount = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.renwu2, "field 'renwu2'");
        target.renwu2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_score, "field 'etScore'");
        target.etScore = (EditText) view;
        view = finder.findRequiredView(source, R.id.re_score, "field 'reScore'");
        target.reScore = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
        target.tvLine = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = (EditText) view;
        view = finder.findRequiredView(source, R.id.renwu8, "field 'renwu8'");
        target.renwu8 = (TextView) view;
        // Despite the re prefix it shares with RelativeLayout fields such as reTaskType, reContent
        // is cast to RichEditor from jp.wasabeef.richeditor. reTaskContent, bound just below, is a
        // LinearLayout. Go by the cast, not the prefix.
        view = finder.findRequiredView(source, R.id.re_content, "field 'reContent'");
        target.reContent = (RichEditor) view;
        view = finder.findRequiredView(source, R.id.re_task_content, "field 'reTaskContent'");
        target.reTaskContent = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_response, "field 'tvResponse'");
        target.tvResponse = (TextView) view;
        view = finder.findRequiredView(source, R.id.re_time, "field 'reTime'");
        target.reTime = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.renwu10, "field 'renwu10'");
        target.renwu10 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_finish_time, "field 'tvFinishTime'");
        target.tvFinishTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.re_time_finish, "field 'reTimeFinish'");
        target.reTimeFinish = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_principal, "field 'tvPrincipal'");
        target.tvPrincipal = (TextView) view;
        view = finder.findRequiredView(source, R.id.re_principal, "field 'rePrincipal'");
        target.rePrincipal = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.ll_sishow, "field 'llSishow'");
        target.llSishow = (LinearLayout) view;
        // gvXiezhu needs its own id. Binding two fields to one id would point both at the same
        // view.
        view = finder.findRequiredView(source, R.id.gv_xiezhu, "field 'gvXiezhu'");
        target.gvXiezhu = (GridViewForListView) view;
        view = finder.findRequiredView(source, R.id.tv_chao, "field 'tvChao'");
        target.tvChao = (TextView) view;
        // bg is a TextView, and its id is R.id.bg.
        view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
        target.bg = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_scoring, "field 'tvScoring'");
        target.tvScoring = (TextView) view;
        // The lv prefix does not settle the type either. lvScoring is a LinearLayout,
        // lvGuanlianrenwu a RelativeLayout and lvRelativeMission a ListViewForScrollView.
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
        // textView9 keeps the layout's default-style id name, and the field matches it.
        view = finder.findRequiredView(source, R.id.textView9, "field 'textView9'");
        target.textView9 = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_customstitle, "field 'rlCustomstitle'");
        target.rlCustomstitle = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.lv_relative_custom, "field 'lvRelativeCustom'");
        target.lvRelativeCustom = (ListViewForScrollView) view;
        view = finder.findRequiredView(source, R.id.tv_files, "field 'tvFiles'");
        target.tvFiles = (TextView) view;
        // scrollView is the platform ScrollView. A subclass in the layout would still pass the
        // cast.
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (ScrollView) view;
        // The six lookups tv_h1 to tv_h6 fill six separate fields tvH1 to tvH6. Each requires its
        // own id in the layout.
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
        // The seven ivRichColor fields follow the same pattern with ids iv_rich_color1 to
        // iv_rich_color7. All seven must exist, or inject throws at the missing one.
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
        // The remaining ImageView fields, from ivBold to ivRichNumbers, are each required and cast
        // to ImageView.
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
        // rlRoot must be a RelativeLayout at R.id.rl_root.
        view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
        target.rlRoot = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_visitor, "field 'tvVisitor'");
        target.tvVisitor = (TextView) view;
        view = finder.findRequiredView(source, R.id.re_visitor, "field 'reVisitor'");
        target.reVisitor = (RelativeLayout) view;
        // This is the last lookup. If any earlier lookup or cast throws, the fields assigned
        // before it stay set and the later ones are not assigned by this call.
        view = finder.findRequiredView(source, R.id.tv_gltask, "field 'tvGltask'");
        target.tvGltask = (TextView) view;
    }

    /**
     * Nulls each field that inject assigns, so target stops holding references to the views. It
     * needs no source or Finder, and it neither looks up nor checks anything, so it can run on a
     * target whose injection stopped partway.
     */
    public static void reset(com.qy.vnc.activity.task.WriteTaskAtivity target) {
        // The clearing order mirrors inject. Each assignment is independent, so reordering would
        // not change the result.
        target.llCustoms = null;
        target.llIsPrivate = null;
        target.rlFiles = null;
        target.lvFiles = null;
        target.lineFiles = null;
        target.lineChaosong = null;
        target.llScore = null;
        target.lineSwitch = null;
        target.sbSwitch = null;
        target.gvPhoto = null;
        target.lineXiezhu = null;
        target.tvType = null;
        target.reTaskType = null;
        target.renwu = null;
        target.reTaskClass = null;
        target.tvLineFen = null;
        target.tvTaskLevel = null;
        target.reTaskLevel = null;
        target.tvLineDeng = null;
        target.etTaskCount = null;
        target.reTaskCount = null;
        target.tvNum = null;
        target.renwu2 = null;
        target.etScore = null;
        target.reScore = null;
        target.tvLine = null;
        target.etName = null;
        target.renwu8 = null;
        target.reContent = null;
        target.reTaskContent = null;
        target.tvResponse = null;
        target.reTime = null;
        target.renwu10 = null;
        target.tvFinishTime = null;
        target.reTimeFinish = null;
        target.tvPrincipal = null;
        target.rePrincipal = null;
        target.llSishow = null;
        target.gvXiezhu = null;
        target.tvChao = null;
        target.bg = null;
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
        target.tvFiles = null;
        target.scrollView = null;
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
        target.tvVisitor = null;
        target.reVisitor = null;
        // tvGltask closes the list, matching the last field bound in inject.
        target.tvGltask = null;
    }
}
