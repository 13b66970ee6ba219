/*
 * Binds each view field that AddPlanActivity marks with @InjectView, and clears those fields
 * again. inject looks up every layout id through ButterKnife's Finder on the given source, casts
 * the view to the field's declared type and writes it directly into the field on the target, which
 * is why those fields cannot be private. reset writes null into the same fields so the activity
 * stops holding its views. Both methods must list exactly the fields the activity declares: a
 * field left out of inject stays null, and one left out of reset keeps its view referenced.
 */
package com.qy.vnc.activity.plan;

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

/**
 * ButterKnife pairs this class with AddPlanActivity through its class name, so renaming the
 * activity or moving it to another package breaks the pairing.
 */
public class AddPlanActivity$$ViewInjector
{
    /**
     * Looks views up one at a time in the order listed, reusing the single local view for each
     * step. Here the source is the activity itself, whose content view was set before
     * ButterKnife.inject(this). A required lookup that finds nothing throws and stops the whole
     * injection, so the fields after it stay unset.
     */
    public static void inject(ButterKnife.Finder finder, final AddPlanActivity target, Object source) {
        View view;
        // The quoted text only names the field in the error raised when the id is missing;
        // changing it does not change which view is found.
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        // The cast must match the class used in the layout; a different widget at this id fails
        // here with ClassCastException rather than later in the activity.
        target.tvType = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_plan_type, "field 'rlPlanType'");
        target.rlPlanType = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = (EditText) view;
        // The rich text editor comes from the jp.wasabeef richeditor library; the activity reads
        // and writes its content as HTML.
        view = finder.findRequiredView(source, R.id.re_content, "field 'reContent'");
        target.reContent = (RichEditor) view;
        view = finder.findRequiredView(source, R.id.tv_starttime, "field 'tvStarttime'");
        target.tvStarttime = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_starttime, "field 'rlStarttime'");
        target.rlStarttime = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_finishtime, "field 'tvFinishtime'");
        target.tvFinishtime = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_finishtime, "field 'rlFinishtime'");
        target.rlFinishtime = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_chao, "field 'tvChao'");
        target.tvChao = (TextView) view;
        // GridViewForListView and ListViewForScrollView are the app's own view classes, so the
        // layout must use exactly those classes at these ids for the casts to succeed.
        view = finder.findRequiredView(source, R.id.gv_chaosong, "field 'gvChaosong'");
        target.gvChaosong = (GridViewForListView) view;
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (ScrollView) view;
        view = finder.findRequiredView(source, R.id.tv_checkman, "field 'tvCheckman'");
        target.tvCheckman = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_checkman, "field 'rlCheckman'");
        target.rlCheckman = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_responsible, "field 'tvResponsible'");
        target.tvResponsible = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_responsible, "field 'rlResponsible'");
        target.rlResponsible = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title_task, "field 'tvTitleTask'");
        target.tvTitleTask = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_guanlianrenwu, "field 'tvGuanlianrenwu'");
        target.tvGuanlianrenwu = (TextView) view;
        // lvRelativeMission, lvRelativeNotice, lvRelativeApproval and lvRelativeLog show the
        // linked tasks, notices, approvals and reports that the activity keeps in its PersonInfo
        // lists.
        view = finder.findRequiredView(source, R.id.lv_relative_mission, "field 'lvRelativeMission'");
        target.lvRelativeMission = (ListViewForScrollView) view;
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
        view = finder.findRequiredView(source, R.id.iv_rich_numbers, "field 'ivRichNumbers'");
        target.ivRichNumbers = (ImageView) view;
        // The seven colour swatches are bound in order, one to seven. The activity's click handler
        // gives each one a fixed colour, so ids and fields must not be swapped.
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
        view = finder.findRequiredView(source, R.id.iv_rich_size, "field 'ivRichSize'");
        target.ivRichSize = (ImageView) view;
        // The heading buttons tvH1 to tvH6 map to heading levels 1 to 6 in the activity's click
        // handler.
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
        view = finder.findRequiredView(source, R.id.lv_relative_notice, "field 'lvRelativeNotice'");
        target.lvRelativeNotice = (ListViewForScrollView) view;
        view = finder.findRequiredView(source, R.id.rl_related_task, "field 'rlRelatedTask'");
        target.rlRelatedTask = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_related_notice, "field 'rlRelatedNotice'");
        target.rlRelatedNotice = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_related_approval, "field 'rlRelatedApproval'");
        target.rlRelatedApproval = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.lv_relative_approval, "field 'lvRelativeApproval'");
        target.lvRelativeApproval = (ListViewForScrollView) view;
        view = finder.findRequiredView(source, R.id.rl_related_log, "field 'rlRelatedLog'");
        target.rlRelatedLog = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.lv_relative_log, "field 'lvRelativeLog'");
        target.lvRelativeLog = (ListViewForScrollView) view;
        view = finder.findRequiredView(source, R.id.lv_files, "field 'lvFiles'");
        target.lvFiles = (ListViewForScrollView) view;
        view = finder.findRequiredView(source, R.id.rl_files, "field 'rlFiles'");
        target.rlFiles = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_files, "field 'tvFiles'");
        target.tvFiles = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_related, "field 'llRelated'");
        target.llRelated = (LinearLayout) view;
        // rlRoot is the view whose layout changes the activity watches to tell when the soft
        // keyboard opens or closes.
        view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
        target.rlRoot = (RelativeLayout) view;
        // llBottom is the rich text toolbar, which the activity shows only while the editor is the
        // focused field.
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_secret, "field 'llSecret'");
        target.llSecret = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
        target.tvCategory = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_plan_category, "field 'rlPlanCategory'");
        target.rlPlanCategory = (RelativeLayout) view;
        // SwitchButton is the app's own toggle; its checked state becomes the is_secret value for
        // personal plans.
        view = finder.findRequiredView(source, R.id.sb_secret, "field 'sbSecret'");
        target.sbSecret = (SwitchButton) view;
        // The field is typed as a LinearLayout, and the activity uses it as the tap target for
        // adding an attachment.
        view = finder.findRequiredView(source, R.id.line_attachment, "field 'lineAttachment'");
        target.lineAttachment = (LinearLayout) view;
    }

    /**
     * Clears every injected field in the same order as inject. After this call, any access to
     * those fields in the activity throws NullPointerException, so it must only run once the views
     * are no longer used.
     */
    public static void reset(AddPlanActivity target) {
        target.tvType = null;
        target.rlPlanType = null;
        target.etName = null;
        target.reContent = null;
        target.tvStarttime = null;
        target.rlStarttime = null;
        target.tvFinishtime = null;
        target.rlFinishtime = null;
        target.tvChao = null;
        target.gvChaosong = null;
        target.scrollView = null;
        target.tvCheckman = null;
        target.rlCheckman = null;
        target.tvResponsible = null;
        target.rlResponsible = null;
        target.tvTitleTask = null;
        target.tvGuanlianrenwu = null;
        target.lvRelativeMission = null;
        target.ivBold = null;
        target.ivUnderline = null;
        target.ivImage = null;
        target.ivRichTextcolor = null;
        target.ivRichItalic = null;
        target.ivRichNumbers = null;
        target.ivRichColor1 = null;
        target.ivRichColor2 = null;
        target.ivRichColor3 = null;
        target.ivRichColor4 = null;
        target.ivRichColor5 = null;
        target.ivRichColor6 = null;
        target.ivRichColor7 = null;
        target.llRichcolor = null;
        target.ivRichSize = null;
        target.tvH1 = null;
        target.tvH2 = null;
        target.tvH3 = null;
        target.tvH4 = null;
        target.tvH5 = null;
        target.tvH6 = null;
        target.llSize = null;
        target.lvRelativeNotice = null;
        target.rlRelatedTask = null;
        target.rlRelatedNotice = null;
        target.rlRelatedApproval = null;
        target.lvRelativeApproval = null;
        target.rlRelatedLog = null;
        target.lvRelativeLog = null;
        target.lvFiles = null;
        target.rlFiles = null;
        target.tvFiles = null;
        target.llRelated = null;
        target.rlRoot = null;
        target.llBottom = null;
        target.llSecret = null;
        target.tvCategory = null;
        target.rlPlanCategory = null;
        target.sbSecret = null;
        target.lineAttachment = null;
    }
}
