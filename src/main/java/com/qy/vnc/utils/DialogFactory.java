/*
 * Builds and shows the app's modal dialogs through static helpers. Each helper inflates a layout,
 * wraps it in an AlertDialog, shows it, fills its views and wires its buttons. Answers go back
 * through callbacks: CommonCallback gets an integer code, and TextCallback or EditCallBack get a
 * code plus two strings. Most buttons dismiss the dialog before reporting, so the caller acts
 * after it is gone. The list row handlers and the unfinished-task OK button report first and
 * dismiss after. Listeners capture the dialog, so no reference to it has to outlive the method
 * call.
 */
package com.qy.vnc.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.UserInfo;
import com.qy.vnc.activity.kaoqin.adapter.UnFinishTaskAdapter;
import com.qy.vnc.activity.kaoqin.bean.AttendanceInfo;
import com.qy.vnc.activity.kaoqin.bean.UnfinishTaskInfo;
import com.qy.vnc.adapter.CommonTextAdapter;
import com.qy.vnc.adapter.CommonTextCenterAdapter;
import com.qy.vnc.adapter.UsersAdapter;
import com.qy.vnc.approval.bean.UpdateInfo;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.callback.EditCallBack;
import com.qy.vnc.callback.TextCallback;

import java.util.List;

/**
 * Dialog提示框
 */
public class DialogFactory {
    static UserInfo userInfo;

    //版本更新弹出框
    public static void showVersionUpdateDialog(Context mContext, UpdateInfo appInfo, final CommonCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_common);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_versionupdate, null);
        TextView title = (TextView) view.findViewById(R.id.tv_title);//版本更新标题
        TextView content = (TextView) view.findViewById(R.id.et_content);//更新描述
        Button update = (Button) view.findViewById(R.id.btn_update);//更新按钮
        Button cancel = (Button) view.findViewById(R.id.btn_cancel);//取消按钮
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);//关闭按钮
        ImageView iv_warning = (ImageView) view.findViewById(R.id.iv_warning);//更新图标警告
        TextView tv_warning = (TextView) view.findViewById(R.id.tv_warning);//更新标题警告

        //判断当前网络环境
        if (Tools.getInstance().isWifi(mContext)) {
            iv_warning.setImageResource(R.drawable.ic_warning_wifi);
            tv_warning.setText("当前是WIFI环境，可免流量下载");
        } else {
            iv_warning.setImageResource(R.drawable.ic_warning_gprs);
            tv_warning.setText("当前是移动数据环境，下载需流量");
        }

        title.setText(appInfo.getName());
        content.setText(appInfo.getDescription());
        final AlertDialog dialog = builder
                .setView(view)
                .create();
        //强制更新，点击空白处不能取消弹出框
        if (appInfo.getForced_updating().equals("1")) {
            dialog.setCancelable(false);
        } else
            dialog.setCancelable(true);
        dialog.show();
        //更新版本
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 1 means the user chose to update. Cancel and close both report 0, so the caller
                // cannot tell those two apart.
                callback.setResult(1);
            }
        });
        //取消更新
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.setResult(0);
            }
        });
        //关闭更新按钮
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.setResult(0);
            }
        });
    }

    /**
     * 通用确认弹窗
     */
    public static void showCommonDialog(Context mContext, String content, final CommonCallback callback) {
        // Uses the same layout as showPermisionDialog but the dialog_common style rather than
        // dialog_alert.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_common);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common, null);
        final AlertDialog dialog = builder
                .setView(view)
                .create();
        dialog.show();
        TextView tvContent = (TextView) view.findViewById(R.id.et_content);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnOk = (Button) view.findViewById(R.id.btn_confirm);
        // The labels are always overwritten here, unlike showPermisionDialog, which keeps the
        // layout's text when its labels are null or empty.
        btnOk.setText("确定");
        btnCancel.setText("取消");
        tvContent.setText(content);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirm reports 1 and cancel reports 0. A back press or outside tap closes the
                // dialog without calling back, because cancelable stays at the Dialog default of
                // true.
                callback.setResult(1);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.setResult(0);
            }
        });
    }

    /**
     * 返工弹出框
     */
    public static void showReWork(Context mContext, String content, final CommonCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_common);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_task_common, null);
        final AlertDialog dialog = builder
                .setView(view)
                .create();
        // The dialog is shown with the task layout and sized, but no text is filled and no button
        // is given a listener in this method.
        dialog.show();
        //获取屏幕的宽度
        WindowManager windowManager = dialog.getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        //设置dialog的宽度为屏幕宽度的0.65
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is a fraction of the default display's width, truncated to int: on a
        // 1080-pixel-wide screen, (int)(1080 × 0.65) = 702 pixels. Height is left as the window
        // already has it.
        lp.width = (int) (display.getWidth() * 0.65);
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * 开启或关闭任务提示框
     */
    public static void showTaskDialog(Context mContext, String content, final CommonCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_common);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_task_common, null);
        final AlertDialog dialog = builder
                .setView(view)
                .create();
        // Shown before sizing and filling; the window attributes are then read from the live
        // dialog and written back.
        dialog.show();
        //获取屏幕的宽度
        WindowManager windowManager = dialog.getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        //设置dialog的宽度为屏幕宽度的0.65
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Same sizing as showReWork: a 720-pixel-wide display gives (int)(720 × 0.65) = 468
        // pixels.
        lp.width = (int) (display.getWidth() * 0.65);
        dialog.getWindow().setAttributes(lp);
        TextView tvContent = (TextView) view.findViewById(R.id.et_content);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnCommit = (Button) view.findViewById(R.id.btn_commit);
        Button btnOk = (Button) view.findViewById(R.id.btn_confirm);
        // The commit button is made visible for this dialog only. The three buttons then report
        // commit 2, confirm 1 and cancel 0, each after dismissing.
        btnCommit.setVisibility(View.VISIBLE);
        tvContent.setText(content);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                callback.setResult(2);
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.setResult(1);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.setResult(0);
            }
        });
    }


    /**
     * 正常打卡显示弹出框
     *
     * @param title
     * @param content
     */
    public static void showCardTypeDialog(Context mContext, String title, String content, String attendance_status, String attendanceType, final TextCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_common);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_card_type, null);
        final AlertDialog dialog = builder
                .setView(view)
                .create();
        dialog.show();
        final LinearLayout sign_dialog_line = (LinearLayout) view.findViewById(R.id.sign_dialog_line);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_content_title);
        TextView tvNowTime = (TextView) view.findViewById(R.id.tv_now_time);
        TextView tvAddress = (TextView) view.findViewById(R.id.tv_adress);
        final EditText etRemark = (EditText) view.findViewById(R.id.et_remark);
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_work_cancal);
        TextView btnOk = (TextView) view.findViewById(R.id.btn_work_ok);
        // title is placed inside a fixed question sentence, so callers pass just the short action
        // word, not a full sentence.
        tvTitle.setText("确定要" + title + "打卡吗？");
        // The header strip colour follows attendance_status. "2" or "3" picks the orange, "4" the
        // red-orange, and any other code falls to the red. equals is called on the parameter, so
        // it must not be null.
        if (attendance_status.equals("2") || attendance_status.equals("3")) {
            sign_dialog_line.setBackgroundColor(Color.parseColor("#ff943e"));
        } else if (attendance_status.equals("4")) {
            sign_dialog_line.setBackgroundColor(Color.parseColor("#FD501E"));
        } else {
            sign_dialog_line.setBackgroundColor(Color.parseColor("#fc3f3f"));
        }
        // content fills the time view and attendanceType fills the address view, so callers pass
        // display-ready text in those two slots.
        tvNowTime.setText(content);
        tvAddress.setText(attendanceType);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirm sends 1 with the trimmed remark, which may be empty, and an empty third
                // string. Cancel sends 0 with two empty strings.
                callback.setResult(1, etRemark.getText().toString().trim(), "");
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.setResult(0, "", "");
            }
        });
    }

    /**
     * 点评弹窗
     */
    public static void showReviewPeopleDialg(Context mContext, String content, String title, final EditCallBack callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_common);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_review, null);
        final AlertDialog dialog = builder.setView(view).create();
        dialog.show();
        TextView tvDialogContentTitle = (TextView) view.findViewById(R.id.tv_dialog_content_title);
        final EditText etRemark = (EditText) view.findViewById(R.id.et_remark);
        final EditText pingfen = (EditText) view.findViewById(R.id.pingfen);
        TextView btnWorkOk = (TextView) view.findViewById(R.id.btn_work_ok);
        TextView btnWorkCancal = (TextView) view.findViewById(R.id.btn_work_cancal);
        // content prefills the score field and title prefills the remark field. A null leaves that
        // field as inflated, so the dialog can open blank or with an earlier review.
        if (content != null) {
            pingfen.setText(content);
        }
        if (title != null) {
            etRemark.setText(title);
        }
        tvDialogContentTitle.setText("点评");
        btnWorkOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: remark not blank, score not blank, then score above
                // zero. The first failure shows a toast and returns, so the dialog stays open for
                // correction.
                if (etRemark.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请输入点评内容");
                    return;
                }
                if (pingfen.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请输入评分");
                    return;
                }
                // The field takes digits only (inputType number), so the score parses. A score of 0
                // is rejected, as the message says it must be greater than 0.
                if (Integer.parseInt(pingfen.getText().toString()) <= 0) {
                    ToastUtils.showToast("评分必须大于0");
                    return;
                }
                dialog.dismiss();
                // Both strings are trimmed before reporting: a score typed as " 85 " arrives as
                // "85".
                callback.setResult(1, etRemark.getText().toString().trim(), pingfen.getText().toString().trim());
            }
        });
        btnWorkCancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel skips all validation and reports 0 with empty strings.
                dialog.dismiss();
                callback.setResult(0, "", "");
            }
        });
    }

    /**
     * 上下班成功弹框
     *
     * @param mContext
     * @param title
     * @param callback
     */
    public static void showSucceedDialog(Context mContext, String title, AttendanceInfo.SchedulingsBeanX.SchedulingsBean schedulings, final CommonCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_common);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_succeed, null);
        final AlertDialog dialog = builder
                .setView(view)
                .create();
        // With cancel disabled and only the OK button wired, tapping OK is the only way out, and
        // it always reports 1.
        dialog.setCancelable(false);
        dialog.show();
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
        LinearLayout lv_buka = (LinearLayout) view.findViewById(R.id.lv_buka);
        tv_title.setText(title);
        // An empty time hides the view with INVISIBLE rather than GONE, so it still takes its
        // space and the layout does not shift.
        if (schedulings.getAttendance_time().equals("")) {//上下班时间
            tv_time.setVisibility(View.INVISIBLE);
        } else tv_time.setText(schedulings.getAttendance_time());
        tv_address.setText(schedulings.getAttendance_address());
        // A null or empty status gives deep orange. Otherwise attendance_type is compared with
        // equals as well, so it must be non-null on this path.
        if (schedulings.getAttendance_status() == null || schedulings.getAttendance_status().equals("")) {
            lv_buka.setBackgroundResource(R.drawable.bg_rectangle_custom_orange_deep);
        } else {
            // With type "1": status "1" gives blue, "4" orange-red, "5" deep red, any other deep
            // orange. Any other type gives green for status "1" and deep orange otherwise. For
            // example, type "2" with status "3" reaches the last branch.
            if (schedulings.getAttendance_type().equals("1") && schedulings.getAttendance_status().equals("1")) {// 上班
                lv_buka.setBackgroundResource(R.drawable.bg_rectangle_custom_dakablue);
            } else if (schedulings.getAttendance_type().equals("1") && !schedulings.getAttendance_status().equals("1")) {//上班补卡
                if (schedulings.getAttendance_status().equals("4")) {
                    lv_buka.setBackgroundResource(R.drawable.bg_rectangle_custom_orangered_deep);
                } else if (schedulings.getAttendance_status().equals("5")) {
                    lv_buka.setBackgroundResource(R.drawable.bg_rectangle_custom_red_deep);
                } else {
                    lv_buka.setBackgroundResource(R.drawable.bg_rectangle_custom_orange_deep);
                }
            } else if (!schedulings.getAttendance_type().equals("1") && schedulings.getAttendance_status().equals("1")) {//打卡正常
                lv_buka.setBackgroundResource(R.drawable.bg_rectangle_kaoqin_green);
            } else {
                lv_buka.setBackgroundResource(R.drawable.bg_rectangle_custom_orange_deep);//下班补卡
            }
        }

        //确定按钮
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.setResult(1);
            }
        });
    }

    /**
     * 通用的列表展示,有取消
     *
     * @param mContext
     * @param list
     * @param callback
     */
    public static void showListDialog(Context mContext, List<String> list, final CommonCallback callback) {
        // A bottom-sheet style list: after show() the window is stretched to full width, wraps its
        // content height and is anchored to the bottom edge.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_alert);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_list, null);
        final AlertDialog dialog = builder
                .setView(view)
                .create();
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        lv.setAdapter(new CommonTextCenterAdapter(mContext, list));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback gets the tapped row's index into list, before the dismiss.
                callback.setResult(position);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel, back and outside taps only dismiss and never call back, so the caller
                // gets no result when the user backs out.
                dialog.dismiss();
            }
        });
    }

    /**
     * 展示未完成的任务
     *
     * @param mContext
     * @param list
     * @param callback
     */
    public static void showUnfinishDialog(Context mContext, List<UnfinishTaskInfo> list,
                                          final TextCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_alert);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_unfinish_task, null);
        final AlertDialog dialog = builder
                .setView(view)
                .create();
        dialog.show();
        // Applied after show(), this still takes effect: back and outside taps are ignored and
        // only the two buttons close the dialog.
        dialog.setCancelable(false);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView ok = (TextView) view.findViewById(R.id.tv_ok);
        ListView lv = (ListView) view.findViewById(R.id.listview);
        UnFinishTaskAdapter adapter = new UnFinishTaskAdapter(mContext, list);
        lv.setAdapter(adapter);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK reports the fixed code 100 with empty strings, then dismisses. Cancel only
                // dismisses and never calls back.
                callback.setResult(100, "", "");
                dialog.dismiss();

            }
        });
    }

    /**
     * 通用的列表展示,无取消
     *
     * @param mContext
     * @param list
     * @param callback
     */
    public static void showListPureDialog(Context mContext, List<String> list, final CommonCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_alert);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_list, null);
        final AlertDialog dialog = builder
                .setView(view)
                .create();
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred rather than bottom-anchored. It also uses CommonTextAdapter instead of the
        // centred-text adapter of showListDialog.
        dialog.getWindow().setGravity(Gravity.CENTER);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        lv.setAdapter(new CommonTextAdapter(mContext, list));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                callback.setResult(position);
                dialog.dismiss();
            }
        });
        // With the cancel row hidden, a row tap, back press or outside tap closes the dialog. Only
        // a row tap calls back, with its index.
        cancel.setVisibility(View.GONE);
    }

    /**
     * 选择组成员的方式
     */
    public static void showChooseUserDialog(Context mContext, List<PersonInfo> list, final CommonCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_alert);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_list, null);
        final AlertDialog dialog = builder
                .setView(view)
                .create();
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        // Same bottom list as showListDialog, but the rows come from PersonInfo entries. The
        // reported position indexes the list passed in.
        lv.setAdapter(new UsersAdapter(mContext, list));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                callback.setResult(position);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Converts dp to pixels using the display density, rounding to the nearest pixel by adding 0.5
     * before truncating. For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 pixels.
     */
    private static int dp2px(Context mContext, float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * 权限提示弹窗
     *
     * @param mContext
     * @param strTitle
     * @param strContent
     * @param strOK
     * @param strCancel
     * @param callback
     */
    public static void showPermisionDialog(Context mContext, String strTitle, String strContent, String strOK, String strCancel, final CommonCallback callback) {
        // Shares the dialog_common layout with showCommonDialog but uses the dialog_alert style.
        // strTitle is not placed in any view here.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_alert);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common, null);
        final AlertDialog dialog = builder
                .setView(view)
                .create();
        dialog.show();
        TextView content = (TextView) view.findViewById(R.id.et_content);
        Button ok = (Button) view.findViewById(R.id.btn_confirm);
        Button cancel = (Button) view.findViewById(R.id.btn_cancel);
        // A null or empty label keeps the text set in the layout.
        if (strOK != null && !strOK.equals("")) ok.setText(strOK);
        if (strCancel != null && !strCancel.equals("")) cancel.setText(strCancel);
        // Null or empty content hides the message view completely, rather than showing an empty
        // line.
        if (strContent != null && !strContent.equals("")) {
            content.setText(strContent);
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Reports 1 for confirm and 0 for cancel, each after dismissing, as in
                // showCommonDialog.
                callback.setResult(1);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.setResult(0);
            }
        });
    }

    /**
     * 一次性周选择
     */
    public static void showWeekPickDialog(Context mContext) {
        // Uses the dialog_alert style with the common layout and returns as soon as the dialog is
        // shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_alert);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common, null);
        final AlertDialog dialog = builder
                .setView(view)
                .create();
        dialog.show();
    }


}
