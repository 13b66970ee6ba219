/*
 * Binds a list of TaskInfo records into recycled task rows and turns each row's server-supplied
 * action buttons into task operations. getView fills a cached ViewHolder per row. A button click
 * goes to initListDialogInfo, which either hands the action to the TaskListener or asks for
 * confirmation in confirmDialog and then sends it with taskOperates through SaitianWebUtils, with
 * this adapter as the network callback. When an operation request succeeds, onSuccess calls
 * updateSingleData, which refetches the task at intent_position and swaps it into the list.
 * intent_position, codeno and tid are shared state: they are set before a request and read back by
 * the refresh and by RegetData retries.
 */
package com.qy.vnc.activity.task.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.WritetComment;
import com.qy.vnc.activity.task.been.TaskInfo;
import com.qy.vnc.activity.task.callBack.TaskListener;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.utils.DialogFactory;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.view.RoundView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Implements NewWebCallback so that both operation responses and refresh responses come back to
 * this adapter, told apart by the method tag string passed with each request.
 */
public class TaskListAdapter extends BaseAdapter implements NewWebCallback {

    Context context;
    List<TaskInfo> taskList;
    /**
     * Tag for the single-task refetch; onSuccess compares against it to tell a refreshed TaskInfo
     * from an operation response.
     */
    private final String WEB_GET_SINGLETASKINFO = "WEB_GET_SINGLETASKINFO";
    TaskInfo infos;
    List< TaskInfo.ReportsBean > recoverList;
    /**
     * Row index of the last clicked action, set in initListDialogInfo. updateSingleData and
     * onSuccess use it to pick which list element to refetch and replace, so it must still point
     * at that task when the response arrives.
     */
    private int intent_position = 0;
    private TaskListener callback;
    private final int REQUEST_HUIBAO = 4101;
    private final int SCORCERequestCode = 600;
    private final int REQUEST_UPDATE = 4098;
    /**
     * Request code for the comment screen opened by button_six; the result is delivered to the
     * hosting Activity, not to this adapter.
     */
    private final int INTENT_GO_COMMENT = 100;

    public TaskListAdapter (Context context, List< TaskInfo > taskInfo, TaskListener callback) {
        this.context = context;
        this.taskList = taskInfo;
        this.callback = callback;
    }

    @Override
    public int getCount () {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return taskList == null ? 0 : taskList.size();
    }

    @Override
    public Object getItem (int position) {
        return taskList.get(position);
    }

    @Override
    public long getItemId (int position) {
        // The row index doubles as the id, so an id follows the position, not the task, when the
        // list changes.
        return position;
    }

    @Override
    public View getView (final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the findViewById lookups happen only for a new row; the holder is stored
        // as the view's tag and reused when the ListView recycles the row.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.task_listview_item, null);
            holder.lvPifu = (ListViewForScrollView) convertView.findViewById(R.id.lv_pifu);
            holder.ll_buttons = (LinearLayout) convertView.findViewById(R.id.ll_buttons);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_cuxian = (TextView) convertView.findViewById(R.id.tv_cuxian);
            holder.tvLeader = (TextView) convertView.findViewById(R.id.tv_leader);
            holder.tvSplit = (TextView) convertView.findViewById(R.id.tv_split);
            holder.tvContent = (TextView) convertView.findViewById(R.id.et_content);
            holder.tvPrincipal = (TextView) convertView.findViewById(R.id.tv_principal);
            holder.tv_dept = (TextView) convertView.findViewById(R.id.tv_dept);
            holder.taskTime = (TextView) convertView.findViewById(R.id.task_time);
            holder.tv_xsscore = (TextView) convertView.findViewById(R.id.tv_xsscore);
            holder.tv_badge = (TextView) convertView.findViewById(R.id.tv_badge);
            holder.tv_type_name = (TextView) convertView.findViewById(R.id.tv_type_name);
            holder.relaRemark = (RelativeLayout) convertView.findViewById(R.id.rela_remark);
            holder.reward_score = (RelativeLayout) convertView.findViewById(R.id.reward_score);
            holder.line_status = (LinearLayout) convertView.findViewById(R.id.ll_button);
            holder.lv_all = (LinearLayout) convertView.findViewById(R.id.lv_all);
            holder.button_one = (Button) convertView.findViewById(R.id.button_one);
            holder.button_two = (Button) convertView.findViewById(R.id.button_two);
            holder.button_three = (Button) convertView.findViewById(R.id.button_three);
            holder.button_four = (Button) convertView.findViewById(R.id.button_four);
            holder.button_five = (Button) convertView.findViewById(R.id.button_five);
            holder.button_six = (Button) convertView.findViewById(R.id.button_six);
            holder.imgPraise = (ImageView) convertView.findViewById(R.id.img_praise);
            holder.imgComment = (ImageView) convertView.findViewById(R.id.img_comment);
            holder.imgMore = (ImageView) convertView.findViewById(R.id.img_more);
            holder.img_shang = (ImageView) convertView.findViewById(R.id.img_shang);
            holder.rvHeadBg = (RoundView) convertView.findViewById(R.id.rv_head_bg);
            holder.tvHeadName = (TextView) convertView.findViewById(R.id.tv_head_name);
            holder.ivHead = (RoundAngleImageView) convertView.findViewById(R.id.iv_head);
            holder.llEvaluate = (LinearLayout) convertView.findViewById(R.id.ll_evaluate);
            holder.tvEvaluateContent = (TextView) convertView.findViewById(R.id.tv_evaluate_content);
            holder.tvEvaluateLevel = (TextView) convertView.findViewById(R.id.tv_evaluate_level);
            holder.tvEvaluatePerson = (TextView) convertView.findViewById(R.id.tv_evaluate_person);
            holder.ll_buttons.setTag("" + position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // The position tag is rewritten on the recycled branch too, so ll_buttons carries the
            // row's current index rather than the one it was first built for.
            holder.ll_buttons.setTag("" + position);
        }
        // The first-row divider tv_cuxian is shown only for position 0 while isShow is true;
        // setShowFirstDivider toggles it.
        if (position == 0 && isShow) {
            holder.tv_cuxian.setVisibility(View.VISIBLE);
        } else {
            holder.tv_cuxian.setVisibility(View.GONE);
        }
        holder.lv_all.setTag(R.id.tag_position, position);
        final TaskInfo info = taskList.get(position);


        // With a non-empty avatar URL the image view is loaded; otherwise a coloured circle with
        // text takes its place.
        if (info.getCreator().getAvatar() != null && !info.getCreator().getAvatar().equals("")) {
            holder.ivHead.setVisibility(View.VISIBLE);
            holder.rvHeadBg.setVisibility(View.GONE);
            holder.tvHeadName.setVisibility(View.GONE);
            ImageLoaderUtils.getInstance().displayNetHeadImage(info.getCreator().getAvatar(), holder.ivHead);
        } else {
            holder.ivHead.setVisibility(View.GONE);
            holder.rvHeadBg.setVisibility(View.VISIBLE);
            holder.tvHeadName.setVisibility(View.VISIBLE);
            // Names of up to two characters are shown whole; longer names show only their last two
            // characters, e.g. a five-character name shows its fourth and fifth characters.
            if (info.getCreator().getRealname().length() <= 2) {
                holder.tvHeadName.setText(info.getCreator().getRealname());
            } else {
                holder.tvHeadName.setText(info.getCreator().getRealname().substring(info.getCreator().getRealname().length() - 2));
            }
            // The circle colour is changed only when bg_color is non-empty.
            if (info.getCreator().getBg_color() != null && !info.getCreator().getBg_color().equals("")) {
                holder.rvHeadBg.setColor(info.getCreator().getBg_color());
            }
        }


        holder.tvName.setText(info.getName());
        if (info.getDescription() != null && !info.getDescription().equals("")) {
            holder.tvPrincipal.setVisibility(View.VISIBLE);
            holder.tvPrincipal.setText(info.getDescription());
        } else {
            holder.tvPrincipal.setVisibility(View.GONE);
        }
        // Visibility depends on getContent being non-empty, while the text shown comes from
        // getPlain_content.
        if (info.getContent() != null && !info.getContent().equals("")) {
            holder.tvContent.setText(info.getPlain_content());
            holder.tvContent.setVisibility(View.VISIBLE);
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }
        // getProgress must be non-null here. An empty value hides the line, and a value such as
        // "60" shows 完成度：60%.
        if (info.getProgress().equals("")) {
            holder.tv_dept.setVisibility(View.GONE);
        } else {
            holder.tv_dept.setVisibility(View.VISIBLE);
            holder.tv_dept.setText("完成度：" + info.getProgress() + "%");
        }
        holder.taskTime.setText(info.getCreate_time_text());
        // recoverList is a field overwritten on every bind, so it holds only the reports of the
        // row bound last.
        recoverList = taskList.get(position).getReports();
        // With no reports the remark block is hidden. With any reports, its background is tinted
        // rgb(238,238,238) through setLayoutBackgroundColor and the nested report list lvPifu is
        // hidden.
        if (recoverList.size() < 1) {
            holder.relaRemark.setVisibility(View.GONE);
        } else {
            setLayoutBackgroundColor(holder.relaRemark, Color.rgb(238, 238, 238));
            holder.lvPifu.setVisibility(View.GONE);
        }

        // Type "1" marks a reward task: the reward row and icon are shown with getScore. Other
        // types hide the row and keep the icon's space with INVISIBLE.
        if (info.getType().equals("1")) {
            holder.tv_type_name.setText("悬赏分数:");
            holder.img_shang.setVisibility(View.VISIBLE);
            holder.reward_score.setVisibility(View.VISIBLE);
            holder.tv_xsscore.setText(info.getScore());
        } else {
            holder.reward_score.setVisibility(View.GONE);
            holder.img_shang.setVisibility(View.INVISIBLE);
        }
        // All five action buttons are hidden first because the row may be recycled from a task
        // with more buttons; the block below re-shows only as many as this task has.
        holder.button_one.setVisibility(View.GONE);
        holder.button_two.setVisibility(View.GONE);
        holder.button_three.setVisibility(View.GONE);
        holder.button_four.setVisibility(View.GONE);
        holder.button_five.setVisibility(View.GONE);
        holder.line_status.setVisibility(View.VISIBLE);
        // button_six is not tied to getButtons. Every row's button opens WritetComment with type
        // "task" and the task id, using INTENT_GO_COMMENT as the request code, and the cast
        // requires context to be an Activity.
        holder.button_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                Intent intent = new Intent();
                intent.setClass(context, WritetComment.class);
                intent.putExtra("type", "task");
                intent.putExtra("id", info.getId());
                ((Activity) context).startActivityForResult(intent, INTENT_GO_COMMENT);

            }
        });

        holder.tvSplit.setVisibility(View.VISIBLE);
        // Buttons are filled right to left: index 0 goes to button_five, index 1 to button_four,
        // and so on down to index 4 on button_one. For example, three server buttons show five,
        // four and three. Entries past the fifth get no view.
        if (info.getButtons().size() > 0) {
            holder.tvSplit.setVisibility(View.VISIBLE);
            setButtonBackgroud(holder.button_five);
            holder.button_five.setVisibility(View.VISIBLE);
            holder.button_five.setText(info.getButtons().get(0).getName());
            holder.button_five.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    System.out.println("----按钮是1");
                    // The listener captures info and position from this bind. On click, the button
                    // id is read from the list and passed with the task id and progress to
                    // initListDialogInfo.
                    initListDialogInfo(info, info.getButtons().get(0).getId(), info.getId(), position, info.getProgress());
                }
            });
            if (info.getButtons().size() >= 2) {
                holder.button_four.setVisibility(View.VISIBLE);
                setButtonBackgroud(holder.button_four);
                holder.button_four.setText(info.getButtons().get(1).getName());
                holder.button_four.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick (View v) {
                        System.out.println("----按钮是2");
                        initListDialogInfo(info, info.getButtons().get(1).getId(), info.getId(), position, info.getProgress());
                    }
                });
            }
            if (info.getButtons().size() >= 3) {
                holder.button_three.setVisibility(View.VISIBLE);
                setButtonBackgroud(holder.button_three);
                holder.button_three.setText(info.getButtons().get(2).getName());
                holder.button_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick (View v) {
                        System.out.println("----按钮是3");
                        System.out.println("----initListDialogInfo" + "codeno" + info.getButtons().get(2).getId());
                        initListDialogInfo(info, info.getButtons().get(2).getId(), info.getId(), position, info.getProgress());
                    }
                });
            }
            if (info.getButtons().size() >= 4) {
                holder.button_two.setVisibility(View.VISIBLE);
                setButtonBackgroud(holder.button_two);
                holder.button_two.setText(info.getButtons().get(3).getName());
                holder.button_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick (View v) {
                        System.out.println("----按钮是4");
                        initListDialogInfo(info, info.getButtons().get(3).getId(), info.getId(), position, info.getProgress());
                    }
                });
            }
            if (info.getButtons().size() >= 5) {
                holder.button_one.setVisibility(View.VISIBLE);
                setButtonBackgroud(holder.button_one);
                holder.button_one.setText(info.getButtons().get(4).getName());
                holder.button_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick (View v) {
                        System.out.println("----按钮是5");
                        initListDialogInfo(info, info.getButtons().get(4).getId(), info.getId(), position, info.getProgress());
                    }
                });
            }
        }
        holder.tvStatus.setText(info.getStatus_text());
        // getStatus_color must be a string Color.parseColor accepts, such as "#RRGGBB"; anything
        // else makes it throw IllegalArgumentException and the bind fails.
        holder.tvStatus.setTextColor(Color.parseColor(info.getStatus_color()));


        // The unread badge is hidden when the server reports is_read "1" or when the id was
        // recorded locally in str_read. Because str_read holds ids wrapped in commas, e.g.
        // ",5,12,", searching for ",12," matches id 12, while searching for ",1," does not.
        if ("1".equals(info.getIs_read())) {
            holder.tv_badge.setVisibility(View.INVISIBLE);

        } else if (str_read.contains("," + info.getId() + ",")) {
            holder.tv_badge.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_badge.setVisibility(View.VISIBLE);
        }
        // The evaluation block appears only when an evaluation with an id exists; otherwise it is
        // hidden so a recycled row does not show another task's result.
        if (info.getEvaluate() != null && info.getEvaluate().getId() != null) {
            holder.llEvaluate.setVisibility(View.VISIBLE);
            holder.tvEvaluateContent.setText(info.getEvaluate().getContent());
            String s = "";
            // Each score entry appends "name：score分,", so two entries give "A：5分,B：3分," with the
            // trailing comma. An empty score list leaves tvLeader with an empty string.
            for (int i = 0; i < info.getScore_list().size(); i++) {
                s = s + info.getScore_list().get(i).getUser().getRealname() + "：" + info.getScore_list().get(i).getScore() + "分,";
            }
            holder.tvLeader.setText(s);
            holder.tvEvaluatePerson.setText(info.getEvaluate().getCreator().getRealname() + "的检视结果");
            holder.tvEvaluateLevel.setText(info.getEvaluate_type_text());
        } else {
            holder.llEvaluate.setVisibility(View.GONE);
        }

        return convertView;
    }

    private void setButtonBackgroud (Button button_five) {
    }

    /**
     * The view's background must be a GradientDrawable, otherwise the cast throws
     * ClassCastException; the colour is set on that drawable in place.
     */
    public void setLayoutBackgroundColor (View view, int color) {
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(color);
    }

    @Override
    public void onNetError (String method) {
        // Shown for any request tag, so a failed operation and a failed refresh look the same to
        // the user.
        ToastUtils.showToast("网络错误，请检查网络");
    }

    @Override
    public void onRequestError (String method, String errorMesage) {
        // The server's message is shown as is, whichever request failed.
        ToastUtils.showToast(errorMesage);
    }

    @Override
    public void onSuccess (String method, String page_count, String message, String result) {

        // A refetch response is parsed into TaskInfo and replaces the element at intent_position
        // before the list is redrawn. Any other tag (TASK_BUTTON or DELETE_TASKS) means an
        // operation succeeded, so the affected task is refetched and its row is updated when the
        // second response arrives.
        if (method.equals(WEB_GET_SINGLETASKINFO)) {
            TaskInfo info = GsonUtils.jsonToBean(result, TaskInfo.class);
            taskList.set(intent_position, info);
            notifyDataSetChanged();

        } else {
            updateSingleData();
        }

    }

    @Override
    public void RegetData (String methodName) {
        // Both branches resend taskOperates with the codeno and tid stored by the last
        // taskOperates call, whatever methodName is.
        if (methodName.equals(TASK_BUTTON)) {
            taskOperates(codeno, tid);
        } else {
            taskOperates(codeno, tid);
        }
    }

    /**
     * Request tags; the response methods receive them back as the method name.
     */
    String DELETE_TASKS = "DELETE_TASKS";
    String TASK_BUTTON = "TASK_BUTTON";
    /**
     * Last operation code and task id, kept so RegetData can resend the same request.
     */
    String codeno = "";
    String tid = "";

    /**
     * Sets intent_position first so the later refresh targets this row, then dispatches on the
     * button id. Codes 4, transfer, 12, eligible, unqualified, 2, 3, 6, 11, remind, suspend and
     * keepon go through confirmDialog with a matching question. Codes 5, 10, 7 and rework go
     * straight to the TaskListener with the action names huibao, huifu, pingfen and fangong. Any
     * other code does nothing.
     */
    private void initListDialogInfo (TaskInfo infos, String codeno, final String tid, int position, String degree) {
        intent_position = position;
        if (codeno.equals("4")) {
            //取消任务
            String title = "确定取消任务？";
            confirmDialog(infos, codeno, position, tid, title);
        } else if (codeno.equals("transfer")) {
            //移交任务
            String title = "确定移交任务？";
            confirmDialog(infos, codeno, position, tid, title);
        } else if (codeno.equals("12")) {
            //开始任务
            String title = "确定开始任务？";
            confirmDialog(infos, codeno, position, tid, title);
        } else if (codeno.equals("eligible")) {
            //任务合格
            String title = "确定任务合格？";
            confirmDialog(infos, codeno, position, tid, title);
        } else if (codeno.equals("unqualified")) {
            //任务不合格
            String title = "确定任务不合格？";
            confirmDialog(infos, codeno, position, tid, title);
        } else if (codeno.equals("2")) {
            //接受任务
            String title = "确定接受此任务？";
            confirmDialog(infos, codeno, position, tid, title);
        } else if (codeno.equals("3")) {
            //拒绝任务
            String title = "确定拒绝任务？";
            confirmDialog(infos, codeno, position, tid, title);
        } else if (codeno.equals("6")) {
            //完成任务
            String title = "确定完成任务？";
            confirmDialog(infos, codeno, position, tid, title);
        } else if (codeno.equals("5")) {
            //汇报
            callback.onAction( position,"huibao",tid ,codeno);
            System.out.println("codeno---"+codeno);
        } else if (codeno.equals("10")) {
            //回复
            callback.onAction( position,"huifu" ,tid ,codeno);
        } else if (codeno.equals("7")) {
            //评分
            callback.onAction( position,"pingfen" ,tid, "7");


        } else if (codeno.equals("11")) {
            //求助
            String title = "确定求助他人？";
            confirmDialog(infos, codeno, position, tid, title);
        } else if (codeno.equals("rework")) {
            callback.onAction( position,"fangong" ,tid, "rework");
        }else if (codeno.equals("remind")) {
            String title = "确定提醒负责人接受任务？";
            confirmDialog(infos, codeno, position, tid, title);
        }else if (codeno.equals("suspend")) {
            String title = "确定暂停任务？";
            confirmDialog(infos, codeno, position, tid, title);
        }else if (codeno.equals("keepon")) {
            String title = "确定继续任务？";
            confirmDialog(infos, codeno, position, tid, title);
        }
    }

    /**
     * Sends codeno as the operate field under the DELETE_TASKS tag. Unlike taskOperates, it leaves
     * the stored codeno and tid unchanged.
     */
    private void deleteTask (String codeno, String tid) {
        HashMap< String, String > map = new HashMap<>();
        map.put("operate", codeno);
        SaitianWebUtils.getInstance().operateTask(DELETE_TASKS, tid, map, this);
    }


    /**
     * Stores the code and task id for RegetData before sending, then posts {"operate": codeno} for
     * the task under the TASK_BUTTON tag. Success leads to updateSingleData via onSuccess.
     */
    private void taskOperates (String codeno, String tid) {
        this.codeno = codeno;
        this.tid = tid;
        HashMap< String, String > map = new HashMap<>();
        map.put("operate", codeno);
        SaitianWebUtils.getInstance().operateTask(TASK_BUTTON, tid, map, this);
    }

    /**
     * Caches a row's child views so getView looks them up once per inflated row; being static, it
     * holds no reference to the adapter.
     */
    public static class ViewHolder {
        public TextView tvStatus;
        ImageView imgComment;
        Button button_one;
        Button button_two;
        Button button_three;
        Button button_four;
        Button button_five;
        Button button_six;
        ListViewForScrollView lvPifu;
        ImageView imgPraise;
        ImageView imgMore;
        TextView tvName;
        RelativeLayout rl_head;
        TextView tvLeader;
        TextView tvSplit;
        TextView tvContent;
        TextView tvPrincipal;
        TextView tv_dept;
        TextView taskTime;
        public TextView tv_xsscore;
        LinearLayout ll_buttons;
        LinearLayout lv_all;
        RelativeLayout relaRemark;
        TextView tv_cuxian;
        LinearLayout line_status;
        public TextView tv_badge;
        TextView tv_type_name;
        RelativeLayout reward_score;
        ImageView img_shang;
        RoundView rvHeadBg;
        TextView tvHeadName;
        RoundAngleImageView ivHead;
        LinearLayout llEvaluate;
        TextView tvEvaluateContent;
        TextView tvEvaluateLevel;
        TextView tvEvaluatePerson;

    }

    /**
     * Code "2" (accept) uses the task dialog. Result 2 sends operation "12" (start), result 1
     * sends "2" itself, and other results send nothing.
     */
    private void confirmDialog (TaskInfo infos, final String autono, final int position, final String tid, String title) {
        System.out.println("大时代：" + autono);
        if (autono.equals("2")) {
            DialogFactory.showTaskDialog(context, title, new CommonCallback() {

                @Override
                public void setResult (int id) {
                    if (id == 2) {
                        taskOperates("12", tid);
                    } else if (id == 1) {
                        taskOperates(autono, tid);
                    }
                }
            });

        } else {
            // "suspend" and "4" skip the dialog here and go to the TaskListener as "pause" and
            // "cancel", so the title built for them is not shown.
            if (autono.equals("suspend")) {
                callback.onAction(position, "pause", tid, autono);
            } else if (autono.equals("4")) {
                callback.onAction(position , "cancel" , tid , autono);
            } else {
                // For the remaining codes a common dialog is shown, and only result 1 acts.
                // transfer, 11 and 3 go to the TaskListener as transfer, help and refuse; 12,
                // eligible, unqualified, remind, 6 and keepon are sent to the server with
                // taskOperates.
                DialogFactory.showCommonDialog(context, title, new CommonCallback() {

                    @Override
                    public void setResult (int result) {
                        if (result == 1) {
                            if (autono.equals("4")) {
                                callback.onAction(position, "cancel", tid, autono);
                            } else if (autono.equals("transfer")) {
                                callback.onAction(position, "transfer", tid, autono);
                            } else if (autono.equals("12")) {
                                taskOperates(autono, tid);
                            } else if (autono.equals("eligible")) {
                                taskOperates(autono, tid);
                            } else if (autono.equals("unqualified")) {
                                taskOperates(autono, tid);
                            } else if (autono.equals("remind")) {
                                taskOperates(autono, tid);
                            } else if (autono.equals("6")) {
                                taskOperates(autono, tid);
                            } else if (autono.equals("11")) {
                                callback.onAction(position, "help", tid, "11");
                            } else if (autono.equals("suspend")) {
                                Intent intent = new Intent();
                                intent.setClass(context, WritetComment.class);
                                intent.putExtra("type", "pause");
                                intent.putExtra("id", taskList.get(position).getId());
                                intent.putExtra("operate_id", autono);
                                ((Activity) context).startActivityForResult(intent , REQUEST_HUIBAO);
                            } else if (autono.equals("keepon")) {
                                taskOperates(autono, tid);
                            } else if (autono.equals("3")) {
                                callback.onAction(position, "refuse", tid, autono);
                            } else {
                                taskOperates(autono, tid);
                            }
                        }

                    }
                });
            }

        }

    }

        /**
         * Whether position 0 shows the tv_cuxian divider; it starts as true.
         */
        private boolean isShow = true;


    /**
     * Redraws at once so the divider change shows without a data change.
     */
    public void setShowFirstDivider (boolean mIsShow) {
        isShow = mIsShow;
        notifyDataSetChanged();
    }

    /**
     * Comma-delimited ids marked as read on this device; it starts with a single comma so every
     * stored id is enclosed by commas.
     */
    private String str_read = ",";

    /**
     * Appends the id and a comma: adding 5 and then 12 to "," gives ",5,12,". A repeated id is
     * appended again but does not change the contains check. The redraw then hides that row's
     * badge.
     */
    public void setStr_read (String id) {
        str_read += id + ",";
        notifyDataSetChanged();
    }

    /**
     * Requests the task currently at intent_position by its id under WEB_GET_SINGLETASKINFO;
     * onSuccess replaces the list element when the response arrives.
     */
    private void updateSingleData () {
        SaitianWebUtils sw = SaitianWebUtils.getInstance();
        sw.getTaskInfo(WEB_GET_SINGLETASKINFO, taskList.get(intent_position).getId(), this);
    }
}
