/*
 * Shows one task fetched from the server and lets the user act on it. initWidget reads the task
 * key from the launching intent, looks up the widgets and sends three requests: the task itself, a
 * read mark and the comment list. Each reply comes back to onSuccess tagged with a method name.
 * The task reply is parsed into mTaskInfo and listData and drawn by initView, which also wires the
 * permission menu, the report/comment/attachment tabs and up to five action buttons. Buttons and
 * dialogs lead either to an operateTask request or to another screen, and a RESULT_OK from that
 * screen triggers a fresh task fetch that redraws the screen through initView.
 */
package com.qy.vnc.activity.task;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.HuiBaoActivity;
import com.qy.vnc.activity.ImagePagerActivity;
import com.qy.vnc.activity.OpenOtherActivity;
import com.qy.vnc.activity.OpenPdfActivity;
import com.qy.vnc.activity.WritetComment;
import com.qy.vnc.activity.bean.CommonCode;
import com.qy.vnc.activity.bean.ImageInfo;
import com.qy.vnc.activity.log.adapter.LogCommentAdapter;
import com.qy.vnc.activity.log.bean.LogCommentInfo;
import com.qy.vnc.activity.plan.adapter.AttachmentAdapter;
import com.qy.vnc.activity.task.adapter.CommentAdapter;
import com.qy.vnc.activity.task.been.ScoreInfo;
import com.qy.vnc.activity.task.been.TaskInfo;
import com.qy.vnc.activity.task.callBack.TaskListener;
import com.qy.vnc.adapter.CommonImageAdapter;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.utils.DialogFactory;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.view.RoundView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Serves as its own NewWebCallback for every SaitianWebUtils call, so the string tag passed with a
 * request is the only way onSuccess tells replies apart. Within this code it is registered as a
 * click listener only on buttonSix.
 */
public class TaskListDetailActivity extends NewBaseActivity implements NewWebCallback, View.OnClickListener {

    /**
     * Task key taken from the launching intent. It goes with every task, comment and read-mark
     * request, and it stays null when none of the three extras is present.
     */
    String id;
    @InjectView(R.id.tv_xiezhuren)
    TextView tvXiezhuren;
    @InjectView(R.id.ll_xiezhu)
    LinearLayout llXiezhu;
    @InjectView(R.id.tv_chaosongren)
    TextView tvChaosongren;
    @InjectView(R.id.ll_chaosong)
    LinearLayout llChaosong;
    @InjectView(R.id.tv_visitor)
    TextView tvVisitor;
    @InjectView(R.id.ll_visitor)
    LinearLayout llVisitor;
    @InjectView(R.id.lv_attachments)
    ListViewForScrollView lvAttachments;
    /**
     * Rebuilt over the current attachment list each time a task with attachments is drawn.
     */
    AttachmentAdapter att_adapter;
    @InjectView(R.id.line_attachment)
    LinearLayout lineAttachment;
    @InjectView(R.id.gv_photo)
    GridViewForListView gvPhoto;

    @InjectView(R.id.tv_evaluate_person)
    TextView tvEvaluatePerson;

    @InjectView(R.id.tv_evaluate_level)
    TextView tvEvaluateLevel;
    @InjectView(R.id.tv_evaluate_content)
    TextView tvEvaluateContent;
    @InjectView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @InjectView(R.id.tv_leader)
    TextView tvLeader;

    @InjectView(R.id.button_six)
    Button buttonSix;
    @InjectView(R.id.tv_commentCount)
    TextView tvCommentCount;
    @InjectView(R.id.rl_comment)
    RelativeLayout rlComment;
    @InjectView(R.id.lv_comment)
    ListViewForScrollView lvComment;
    /**
     * Replaced by a new adapter on every CommentInfo reply, so the list shows only the latest
     * fetch.
     */
    LogCommentAdapter adapter_logcomment;


    /**
     * Looked up by init() rather than injected. initView shows either ivHead or the
     * rvHeadBg/tvHeadName pair, depending on whether the creator has an avatar.
     */
    TextView tvHeadName;
    RoundView rvHeadBg;
    /**
     * Found through the same id as ivHeadTask, so both fields name one widget.
     */
    RoundAngleImageView ivHead;

    @InjectView(R.id.iv_head_task)
    RoundAngleImageView ivHeadTask;
    @InjectView(R.id.rl_head)
    RelativeLayout rlHead;

    @InjectView(R.id.tv_sub)
    TextView tvSub;
    @InjectView(R.id.tv_dept)
    TextView tvDept;

    @InjectView(R.id.img_shang)
    ImageView imgShang;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.task_time)
    TextView taskTime;
    @InjectView(R.id.textView2)
    TextView textView2;
    @InjectView(R.id.tv_xsscore)
    TextView tvXsscore;
    @InjectView(R.id.reward_score)
    LinearLayout rewardScore;
    @InjectView(R.id.tv_number)
    TextView tvNumber;
    @InjectView(R.id.ll_number)
    LinearLayout llNumber;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.ll_name)
    LinearLayout llName;
    @InjectView(R.id.tv_class)
    TextView tvClass;
    @InjectView(R.id.tv_type)
    TextView tvType;
    @InjectView(R.id.tv_response)
    TextView tvResponse;
    @InjectView(R.id.lv_response)
    LinearLayout lvResponse;
    @InjectView(R.id.tv_finish_response)
    TextView tvFinishResponse;
    @InjectView(R.id.lv_finish_response)
    LinearLayout lvFinishResponse;
    @InjectView(R.id.tv_guanlianxian)
    TextView tvGuanlianxian;
    @InjectView(R.id.tv_connect_customer)
    TextView tvConnectCustomer;
    @InjectView(R.id.ll_custom)
    LinearLayout llCustom;
    @InjectView(R.id.tv_connect_task)
    TextView tvConnectTask;
    @InjectView(R.id.ll_task)
    LinearLayout llTask;
    @InjectView(R.id.tv_principal)
    TextView tvPrincipal;

    @InjectView(R.id.tv_content)
    RichEditor tvContent;
    @InjectView(R.id.textView3)
    TextView textView3;


    @InjectView(R.id.rela_remark)
    RelativeLayout relaRemark;

    @InjectView(R.id.iv_report)
    ImageView ivReport;
    @InjectView(R.id.tv_report)
    TextView tvReport;
    @InjectView(R.id.rl_report)
    RelativeLayout rlReport;
    @InjectView(R.id.iv_comment)
    ImageView ivComment;


    /**
     * Filled by init() through findViewById using ids that injected fields also bind, for example
     * lv_response and lvResponse, so each pair points at one widget. initView writes through these
     * underscore names.
     */
    LinearLayout lv_finish_response;
    LinearLayout lv_response;
    LinearLayout ll_name;
    LinearLayout ll_number;
    TextView tv_finish_response;
    TextView tv_response;
    TextView tv_name;
    TextView tv_number;
    @InjectView(R.id.scrollView_detail)
    ScrollView scrollViewDetail;
    @InjectView(R.id.view_bottom)
    View viewBottom;
    @InjectView(R.id.button_one)
    Button buttonOne;
    @InjectView(R.id.button_two)
    Button buttonTwo;
    @InjectView(R.id.button_three)
    Button buttonThree;
    @InjectView(R.id.button_four)
    Button buttonFour;
    @InjectView(R.id.button_five)
    Button buttonFive;


    @InjectView(R.id.line_states)
    LinearLayout lineStates;


    @InjectView(R.id.tv_attach)
    TextView tvAttach;

    @InjectView(R.id.rl_attach)
    RelativeLayout rlAttach;
    /**
     * Latest parsed task reply, null until the first TaskInfo reply arrives. The permission menu,
     * deleteTask and the button code read it, and they are reached only through listeners that
     * initView installs after it is set.
     */
    TaskInfo mTaskInfo;
    /**
     * Report list, filled with a CommentAdapter when the task has reports. No field injects it;
     * only init() looks it up.
     */
    ListViewForScrollView lvPifu;


    /**
     * Request codes for startActivityForResult. They must stay distinct, because onActivityResult
     * tells returning screens apart only by this number.
     */
    private final int INTENT_UPDATE_TASK = 0x1001;
    /**
     * Tags handed to SaitianWebUtils and matched in onSuccess. A reply whose tag has no branch
     * there only closes the loading dialog.
     */
    private final String WEB_DELETE_TASK = "WEB_DELETE_TASK";
    private final String WEB_DELETE_REPLY = "WEB_DELETE_REPLY";
    private final int REQUEST_HUIBAO = 0x1005;
    private final int REQUEST_UPDATE = 0x1002;
    private TextView tv_guanlianxian;//关联线索

    private TextView tv_xsscore;//分值
    private LinearLayout reward_score;//积分designView
    private ImageView img_shang;//积分标签
    private RichEditor reContent;
    private LinearLayout line_states;

    private LinearLayout fenlei;
    private LinearLayout ll_custom;
    private LinearLayout ll_task;
    private TextView tv_dept;
    private TextView tv_principal;
    private TextView tv_status;
    private TextView tv_sub;
    private TextView task_time;
    private RelativeLayout rela_remark;
    /**
     * Rebuilt for each draw that has reports. It receives the whole task, not only recoverList.
     */
    CommentAdapter adapter_report;
    private LinearLayout type;
    private TextView tv_type;
    private TextView tv_connect_customer;
    private TextView tv_connect_task;
    private ScrollView scrollView;
    List<TaskInfo.ButtonsBean> listData;                  //用于动态显示操作按钮
    Button button_one;
    Button button_two;
    Button button_three;
    Button button_four;
    Button button_five;
    private TextView tv_class;
    List<TaskInfo.ReportsBean> recoverList;//动态插入汇报适配器
    /**
     * 100 differs from the hex codes above (4097, 4098 and 4101), so onActivityResult cannot
     * confuse a comment return with a task return.
     */
    private final int INTENT_GO_COMMENT = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup and the first requests start from here.
        initWidget();
    }

    public void initWidget() {
        // Runs before ButterKnife.inject and before init(), so the ids they search for are already
        // in the content view. inject fails on any id it cannot find.
        setContent(R.layout.task_detail);
        setTitleText("任务详情");
        ButterKnife.inject(this);
        // Extras are tried in the order id, no, AUTONO, and the first non-null one wins. A launch
        // carrying both id and no therefore uses id.
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");

        } else if (getIntent().getStringExtra("no") != null) {
            id = getIntent().getStringExtra("no");

        } else if (getIntent().getStringExtra("AUTONO") != null) {
            id = getIntent().getStringExtra("AUTONO");

        }        //获取主键
        // The task request is sent before init() looks up the widgets that initView draws into.
        // init() still has to have run by the time the TaskInfo reply reaches onSuccess.
        showLoadingDialog();
        getDataFromServer(id);//获取任务数据
        init();
        informRead(id);//消息已读标为已读
        getLVDetailData();


    }

    //消息已读标为已读
    private void informRead(String id) {
        // Marks the task's messages as read under the model oa_task. The WEB_SET_ISREAD branch in
        // onSuccess is empty, so nothing on screen changes.
        HashMap<String, String> map = new HashMap<>();
        map.put("model", "oa_task");
        map.put("model_id", id);
        SaitianWebUtils.getInstance().setMessageRead("WEB_SET_ISREAD", map, this);
    }

    /*** 显示界面View*/
    private void initView(final TaskInfo mTaskInfo) {
        // Fills every section of the screen from one task reply, and runs again after each
        // refresh. A section hidden for an empty value is shown again when a later reply fills
        // it.
        initPermissions(mTaskInfo);//是否有删除或编辑权限

        if (mTaskInfo.getCustomers().size() > 0 || mTaskInfo.getTasks().size() > 0 || mTaskInfo.getAssist_users().size() > 0 || mTaskInfo.getCc_users().size() > 0) {
            tv_guanlianxian.setVisibility(View.VISIBLE);
        } else {
            tv_guanlianxian.setVisibility(View.VISIBLE);

        }
        // The evaluation block needs both an evaluate object and its id; otherwise it is hidden.
        // It is also hidden again after a refresh that no longer carries an evaluation.
        if (mTaskInfo.getEvaluate() != null && mTaskInfo.getEvaluate().getId() != null) {
            llEvaluate.setVisibility(View.VISIBLE);
            tvEvaluateContent.setText(mTaskInfo.getEvaluate().getContent());
            // Builds one line from score_list, each entry written as name：score分 and followed by a
            // comma. Entries A 90 and B 85 give A：90分,B：85分, with a trailing comma.
            String s = "";
            for (int i = 0; i < mTaskInfo.getScore_list().size(); i++) {
                s = s + mTaskInfo.getScore_list().get(i).getUser().getRealname() + "：" + mTaskInfo.getScore_list().get(i).getScore() + "分,";
            }
            tvLeader.setText(s);
            tvEvaluatePerson.setText(mTaskInfo.getEvaluate().getCreator().getRealname() + "的检视结果");
            tvEvaluateLevel.setText(mTaskInfo.getEvaluate_type_text());
        } else {
            llEvaluate.setVisibility(View.GONE);
        }

        // A supervisor whose id is null hides the row. getSupervisor() itself must not return null
        // here.
        if (mTaskInfo.getSupervisor().getId() == null) {
            llVisitor.setVisibility(View.GONE);
        } else {
            llVisitor.setVisibility(View.VISIBLE);
            tvVisitor.setText(mTaskInfo.getSupervisor().getRealname());
        }
        // Shows the server's comment_count. The CommentInfo reply instead writes the size of its
        // fetched list, so whichever of the two replies arrives last decides the number shown.
        tvCommentCount.setText(mTaskInfo.getComment_count());
        // The same URL list feeds the adapter and the click handler, which passes the full list
        // plus the tapped position to imageBrower.
        final ArrayList<String> list = new ArrayList<>();
        if (mTaskInfo.getImages() != null && mTaskInfo.getImages().size() > 0) {

            for (int i = 0; i < mTaskInfo.getImages().size(); i++) {
                list.add(mTaskInfo.getImages().get(i).getUrl());
            }

            // A single image gets a 2-column grid; two or more images get 3 columns.
            if (list.size() == 1) {
                initGv_photo(gvPhoto, true);

            } else {
                initGv_photo(gvPhoto, false);
            }
            CommonImageAdapter imageAdapter = new CommonImageAdapter(TaskListDetailActivity.this, list);
            gvPhoto.setAdapter(imageAdapter);
            gvPhoto.setVisibility(View.VISIBLE);
            gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    imageBrower(position, list);
                }
            });
        } else {
            gvPhoto.setVisibility(View.GONE);
        }
        // A null or empty attachment list hides the whole section. Otherwise the count label shows
        // the list size, e.g. 3 attachments show 3.
        if (mTaskInfo.getAttachments() == null || mTaskInfo.getAttachments().size() == 0) {
            lineAttachment.setVisibility(View.GONE);
        } else {

            lineAttachment.setVisibility(View.VISIBLE);
            tvAttach.setText("" + mTaskInfo.getAttachments().size());

            att_adapter = new AttachmentAdapter(TaskListDetailActivity.this, mTaskInfo.getAttachments());
            lvAttachments.setAdapter(att_adapter);
            lvAttachments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent();
                    // The viewer is chosen by the type's ending: a type ending in pdf opens
                    // OpenPdfActivity, anything else opens OpenOtherActivity. Both receive the
                    // attachment's name and url.
                    if (mTaskInfo.getAttachments().get(i).getType().endsWith("pdf")) {
                        intent.setClass(TaskListDetailActivity.this, OpenPdfActivity.class);
                    } else {
                        intent.setClass(TaskListDetailActivity.this, OpenOtherActivity.class);
                    }

                    intent.putExtra("name", mTaskInfo.getAttachments().get(i).getName());
                    intent.putExtra("url", mTaskInfo.getAttachments().get(i).getUrl());
                    startActivity(intent);
                }
            });
        }


        if (mTaskInfo.getAssist_users() == null || mTaskInfo.getAssist_users().size() == 0) {
            llXiezhu.setVisibility(View.GONE);

        } else {

            // Names are joined with a full-width comma and none after the last, so three helpers
            // A, B and C show as A，B，C. Copied users, customers and related tasks below are joined
            // the same way.
            String str = "";
            for (int i = 0; i < mTaskInfo.getAssist_users().size(); i++) {
                str = str + mTaskInfo.getAssist_users().get(i).getRealname();
                if (i < mTaskInfo.getAssist_users().size() - 1) {
                    str = str + "，";
                }
            }
            llXiezhu.setVisibility(View.VISIBLE);
            tvXiezhuren.setText(str);
        }
        if (mTaskInfo.getCc_users() == null || mTaskInfo.getCc_users().size() == 0) {
            llChaosong.setVisibility(View.GONE);
        } else {
            String str = "";

            for (int i = 0; i < mTaskInfo.getCc_users().size(); i++) {

                str = str + mTaskInfo.getCc_users().get(i).getRealname();
                if (i < mTaskInfo.getCc_users().size() - 1) {
                    str = str + "，";
                }
            }
            llChaosong.setVisibility(View.VISIBLE);
            tvChaosongren.setText(str);
        }



        /*** 关联客户*/
        if (mTaskInfo.getCustomers() != null && mTaskInfo.getCustomers().size() > 0) {
            String str = "";


            for (int i = 0; i < mTaskInfo.getCustomers().size(); i++) {

                str = str + mTaskInfo.getCustomers().get(i).getName();
                if (i < mTaskInfo.getCustomers().size() - 1) {
                    str = str + "，";
                }
            }
            ll_custom.setVisibility(View.VISIBLE);
            tv_connect_customer.setText(str);
        } else {

            ll_custom.setVisibility(View.GONE);
        }
        /*** 关联任务*/
        if (mTaskInfo.getTasks() != null && mTaskInfo.getTasks().size() > 0) {
            String str = "";


            for (int i = 0; i < mTaskInfo.getTasks().size(); i++) {

                str = str + mTaskInfo.getTasks().get(i).getName();
                if (i < mTaskInfo.getTasks().size() - 1) {
                    str = str + "，";
                }
            }
            ll_task.setVisibility(View.VISIBLE);
            tv_connect_task.setText(str);
        } else {

            ll_task.setVisibility(View.GONE);
        }

        /*****创建时间*****/

        task_time.setText(mTaskInfo.getCreate_time_text());
        /*******任务编号****/
        if (mTaskInfo.getSn().equals("")) {
            // These rows test emptiness by calling equals on the value itself, so sn, name,
            // class_text, progress and the two time texts must be non-null. An empty value hides
            // its row.
            ll_number.setVisibility(View.GONE);

        } else {
            ll_number.setVisibility(View.VISIBLE);
            tv_number.setText(mTaskInfo.getSn());
        }

        /********任务名字*******/
        if (mTaskInfo.getName().equals("")) {
            ll_name.setVisibility(View.GONE);

        } else {
            ll_name.setVisibility(View.VISIBLE);
            tv_name.setText(mTaskInfo.getName());
        }
        /********任务分类*******/
        if (mTaskInfo.getClass_text().equals("")) {
            // An empty class hides the fenlei container. A non-empty class shows fenlei and
            // tv_class.
            fenlei.setVisibility(View.GONE);
        } else {
            fenlei.setVisibility(View.VISIBLE);
            tv_class.setVisibility(View.VISIBLE);
            tv_class.setText(mTaskInfo.getClass_text());
        }
        /******任务类型*******/

        type.setVisibility(View.GONE);

        //初始化汇报适配器
        recoverList = mTaskInfo.getReports();
        // An empty report list hides the report panel. A non-empty one tints the panel light grey
        // (238, 238, 238), shows the report count and builds a fresh CommentAdapter.
        if (recoverList.size() < 1) {
            rela_remark.setVisibility(View.GONE);
        } else {
            rela_remark.setVisibility(View.VISIBLE);
            // setLayoutBackgroundColor casts the panel's background to GradientDrawable, so
            // rela_remark needs a shape drawable as its background.
            setLayoutBackgroundColor(rela_remark, Color.rgb(238, 238, 238));
            tvReport.setText(mTaskInfo.getReports().size() + "");

            // The adapter reports row actions by a type string. For comment, id is a position in
            // getReports() and is parsed as an int to pick the report sent to
            // WriterReportActivity. For reply the id is passed on as is. For delet_reply a
            // confirmed dialog sends deleteTaskReply, and its reply reloads the task.
            adapter_report = new CommentAdapter(mTaskInfo, this, 0, new TaskListener() {                //汇报适配器
                @Override
                public void onAction(int poistion, String type, String id, String operateId) {
                    if (type.equals("comment")) {
                        Intent intent = new Intent();
                        intent.putExtra("type", "log");
                        intent.putExtra("info", (Parcelable) mTaskInfo.getReports().get(Integer.parseInt(id)));
                        intent.setClass(TaskListDetailActivity.this, WriterReportActivity.class);
                        startActivityForResult(intent, REQUEST_HUIBAO);
                    } else if (type.equals("reply")) {
                        Intent intent = new Intent();
                        intent.putExtra("type", "reply");
                        intent.putExtra("id", id);
                        intent.setClass(TaskListDetailActivity.this, WriterReportActivity.class);
                        startActivityForResult(intent, REQUEST_HUIBAO);
                    } else if (type.equals("delet_reply")) {
                        System.out.println("删除回复");
                        DialogFactory.showCommonDialog(TaskListDetailActivity.this, "是否删除此条评论的回复？", new CommonCallback() {
                            @Override
                            public void setResult(int result) {
                                if (result == 1) {
                                    showLoadingDialog();
                                    SaitianWebUtils.getInstance().deleteTaskReply(WEB_DELETE_REPLY, id, null, TaskListDetailActivity.this);
                                }
                            }
                        });
                    }

                }
            });
            adapter_report.setIsOnTouch();
            lvPifu.setAdapter(adapter_report);
            lvPifu.setEnabled(false);
        }

        /*******任务头像*******/
        if (mTaskInfo.getCreator().getAvatar() == null || mTaskInfo.getCreator().getAvatar().equals("")) {// 无头像

            ivHead.setVisibility(View.GONE);
            rvHeadBg.setVisibility(View.VISIBLE);
            tvHeadName.setVisibility(View.VISIBLE);

            // With no avatar, the last two characters of the real name stand in for the picture:
            // ABCD shows CD, and a name of two characters or fewer shows in full.
            if (mTaskInfo.getCreator().getRealname().length() <= 2) {
                tvHeadName.setText(mTaskInfo.getCreator().getRealname());
            } else {
                tvHeadName.setText(mTaskInfo.getCreator().getRealname().substring(mTaskInfo.getCreator().getRealname().length() - 2));
            }
            // The background colour is set only when bg_color is non-empty; otherwise the
            // RoundView keeps whatever colour it already has.
            if (mTaskInfo.getCreator().getBg_color() != null && !mTaskInfo.getCreator().getBg_color().equals("")) {
                rvHeadBg.setColor(mTaskInfo.getCreator().getBg_color());
            }
        } else {// 有头像
            ivHead.setVisibility(View.VISIBLE);
            rvHeadBg.setVisibility(View.GONE);
            tvHeadName.setVisibility(View.GONE);
            ImageLoaderUtils.getInstance().displayNetHeadImage(mTaskInfo.getCreator().getAvatar(), ivHead);
        }


        /******任务状态******/
        tv_status.setText(mTaskInfo.getStatus_text());
        // Color.parseColor accepts values such as #FF8800 or a colour name it knows; any other
        // status_color throws IllegalArgumentException.
        tv_status.setTextColor(Color.parseColor(mTaskInfo.getStatus_color()));

        /*****任务名字*****/
        tv_sub.setText(mTaskInfo.getName());

        /*****任务描述与完成度******/
        if (mTaskInfo.getDescription() != null && !mTaskInfo.getDescription().equals("")) {
            tv_principal.setVisibility(View.VISIBLE);
            tv_principal.setText(mTaskInfo.getDescription());
        } else {
            tv_principal.setVisibility(View.GONE);
        }
        // A progress of 50 is shown as 完成度：50%.
        if (mTaskInfo.getProgress().equals("")) {
            tv_dept.setVisibility(View.GONE);
        } else {
            tv_dept.setVisibility(View.VISIBLE);
            tv_dept.setText("完成度：" + mTaskInfo.getProgress() + "%");
        }
        /*****任务内容信息****/

        reContent = (RichEditor) findViewById(R.id.tv_content);
        // The content is loaded into the RichEditor as HTML. A null or empty value hides the
        // editor.
        if (mTaskInfo.getContent() != null && !mTaskInfo.getContent().equals("")) {
            reContent.setVisibility(View.VISIBLE);
            reContent.setHtml(mTaskInfo.getContent());

        } else {
            reContent.setVisibility(View.GONE);
        }


        /*******响应时间******/
        if (mTaskInfo.getResponse_time_text().equals("")) {
            lv_response.setVisibility(View.GONE);

        } else {
            lv_response.setVisibility(View.VISIBLE);
            tv_response.setText(mTaskInfo.getResponse_time_text());
        }
        /*******预计完成时间****/
        if (mTaskInfo.getEstimated_finish_time_text().equals("")) {
            lv_finish_response.setVisibility(View.GONE);

        } else {
            lv_finish_response.setVisibility(View.VISIBLE);
            tv_finish_response.setText(mTaskInfo.getEstimated_finish_time_text());
        }
        /*****积分标示*****/
        if (mTaskInfo.getType().equals("1")) {
            img_shang.setVisibility(View.VISIBLE);
            reward_score.setVisibility(View.VISIBLE);
            tv_xsscore.setText(mTaskInfo.getScore());
        } else {
            reward_score.setVisibility(View.GONE);
            img_shang.setVisibility(View.INVISIBLE);
        }


        /****底部评论需求*****/

        buttonSix.setOnClickListener(this);

        // Shown on every draw, while lvComment and lvAttachments keep their current visibility and
        // the tab backgrounds are left as they are.
        line_states.setVisibility(View.VISIBLE);
        lvPifu.setVisibility(View.VISIBLE);
        // Each of the three tab handlers shows one list, hides the other two, gives its own tab
        // the arrowbutton background and gives the others unarrowbutton. After any tap, exactly
        // one of the three lists is visible.
        rlReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlReport.setBackgroundResource(R.drawable.arrowbutton);
                rlComment.setBackgroundResource(R.drawable.unarrowbutton);
                rlAttach.setBackgroundResource(R.drawable.unarrowbutton);
                lvPifu.setVisibility(View.VISIBLE);
                lvComment.setVisibility(View.GONE);
                lvAttachments.setVisibility(View.GONE);
            }
        });
        rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlReport.setBackgroundResource(R.drawable.unarrowbutton);
                rlComment.setBackgroundResource(R.drawable.arrowbutton);
                rlAttach.setBackgroundResource(R.drawable.unarrowbutton);
                lvPifu.setVisibility(View.GONE);
                lvComment.setVisibility(View.VISIBLE);
                lvAttachments.setVisibility(View.GONE);
            }
        });

        rlAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlReport.setBackgroundResource(R.drawable.unarrowbutton);
                rlComment.setBackgroundResource(R.drawable.unarrowbutton);
                rlAttach.setBackgroundResource(R.drawable.arrowbutton);
                lvPifu.setVisibility(View.GONE);
                lvComment.setVisibility(View.GONE);
                lvAttachments.setVisibility(View.VISIBLE);
            }
        });
        // Buttons fill from the right. Server button 0 goes to button_five, button 1 to
        // button_four, and so on up to button_one, so at most 5 are shown. Each handler reads
        // mTaskInfo when it is clicked, which means after a refresh it follows the newer task.
        // Buttons of an earlier reply are hidden first, as the list adapter does.
        for (Button b : new Button[]{button_one, button_two, button_three, button_four, button_five}) b.setVisibility(View.GONE);
        // listData is the same list as mTaskInfo.getButtons(), set by onSuccess just before this
        // call. With no buttons, the scroll view's padding is cleared to 0 on all sides.
        if (listData.size() == 0) {                   //有按钮时依次显示最多5个操作按钮
            scrollView.setPadding(0, 0, 0, 0);
        } else {
            // With three server buttons, button_five, button_four and button_three show entries 0,
            // 1 and 2, and button_two and button_one stay hidden.
            button_five.setVisibility(View.VISIBLE);
            setButtonBackgroud(button_five);
            button_five.setText(mTaskInfo.getButtons().get(0).getName());
            button_five.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the activity's task key along with the button's operation code; the
                    // button supplies only the code.
                    initListDialogInfo(mTaskInfo.getButtons().get(0).getId(), id);
                }
            });

            if (mTaskInfo.getButtons().size() >= 2) {
                button_four.setVisibility(View.VISIBLE);
                setButtonBackgroud(button_four);
                button_four.setText(mTaskInfo.getButtons().get(1).getName());
                button_four.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initListDialogInfo(mTaskInfo.getButtons().get(1).getId(), id);
                    }
                });
            }
            if (mTaskInfo.getButtons().size() >= 3) {
                button_three.setVisibility(View.VISIBLE);
                setButtonBackgroud(button_three);
                button_three.setText(mTaskInfo.getButtons().get(2).getName());
                button_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initListDialogInfo(mTaskInfo.getButtons().get(2).getId(), id);
                    }
                });
            }
            if (mTaskInfo.getButtons().size() >= 4) {
                button_two.setVisibility(View.VISIBLE);
                setButtonBackgroud(button_two);
                button_two.setText(mTaskInfo.getButtons().get(3).getName());
                button_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initListDialogInfo(mTaskInfo.getButtons().get(3).getId(), id);
                    }
                });
            }
            if (mTaskInfo.getButtons().size() >= 5) {
                button_one.setVisibility(View.VISIBLE);
                setButtonBackgroud(button_one);
                button_one.setText(mTaskInfo.getButtons().get(4).getName());
                button_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initListDialogInfo(mTaskInfo.getButtons().get(4).getId(), id);
                    }
                });
            }


        }

    }

    /**
     * Sets the title bar's right text from the permission list. Two entries give 更多, which opens a
     * menu. A single update gives 编辑, which opens WriteTaskAtivity with isupdate 1. A single
     * delete gives 删除 behind a confirm dialog. A null or empty list leaves the title view as it
     * was.
     */
    private void initPermissions(final TaskInfo mTaskInfo) {
        TextView tvTitleRight = getTvTitleRight();
        //权限
        final List<String> list_permissions = mTaskInfo.getPermissions();
        if (list_permissions != null && list_permissions.size() > 0) {
            tvTitleRight.setVisibility(View.VISIBLE);
            if (list_permissions.size() == 2) {
                tvTitleRight.setText("更多");
                tvTitleRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPermissionDialog();
                    }
                });
            } else if (list_permissions.size() == 1) {
                if (list_permissions.get(0).equals("update")) {//编辑只有一个权限
                    tvTitleRight.setText("编辑");
                    tvTitleRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("taskId", mTaskInfo.getId());
                            intent.putExtra("isupdate", "1");
                            intent.setClass(TaskListDetailActivity.this, WriteTaskAtivity.class);
                            startActivityForResult(intent, INTENT_UPDATE_TASK);
                        }
                    });
                } else if (list_permissions.get(0).equals("delete")) {//删除只有一个权限
                    tvTitleRight.setText("删除");
                    tvTitleRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogFactory.showCommonDialog(TaskListDetailActivity.this, "是否删除此条任务？", new CommonCallback() {
                                @Override
                                public void setResult(int result) {
                                    if (result == 1) {
                                        deleteTask();
                                    }
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * Opens the pager at the tapped index over the full list of URLs.
     */
    public void imageBrower(int position, ArrayList<String> list) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", list);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Sends mTaskInfo's id, not the intent key. The WEB_DELETE_TASK reply closes the screen with
     * an UPDATE_ALL result.
     */
    private void deleteTask() {
        showLoadingDialog();
        SaitianWebUtils.getInstance().deleteTask(WEB_DELETE_TASK, mTaskInfo.getId(), null, this);
    }

    /**
     * Labels are built only for update and delete entries, but the chosen index is read back from
     * getPermissions(). The two stay aligned only while every entry is one of those two values.
     */
    private void showPermissionDialog() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mTaskInfo.getPermissions().size(); i++) {
            if (mTaskInfo.getPermissions().get(i).equals("update")) {
                list.add("编辑");
            } else if (mTaskInfo.getPermissions().get(i).equals("delete")) {
                list.add("删除");
            }
        }
        DialogFactory.showListDialog(TaskListDetailActivity.this, list, new CommonCallback() {
            @Override
            public void setResult(int result) {
                if (mTaskInfo.getPermissions().get(result).equals("update")) {
                    Intent intent = new Intent();
                    intent.putExtra("taskId", mTaskInfo.getId());
                    intent.putExtra("isupdate", "1");
                    intent.setClass(TaskListDetailActivity.this, WriteTaskAtivity.class);
                    startActivityForResult(intent, INTENT_UPDATE_TASK);
                } else if (mTaskInfo.getPermissions().get(result).equals("delete")) {
                    DialogFactory.showCommonDialog(TaskListDetailActivity.this, "是否删除此条任务？", new CommonCallback() {
                        @Override
                        public void setResult(int result) {
                            if (result == 1) {
                                deleteTask();
                            }
                        }
                    });
                }
            }
        });
    }

    private void setButtonBackgroud(Button button_five) {
    }

    /**
     * Recolours the view's existing background rather than replacing it. The background must be a
     * GradientDrawable, or the cast throws ClassCastException.
     */
    public void setLayoutBackgroundColor(View view, int color) {
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(color);
    }

    /**
     * Looks up by id the head widgets and the underscore fields that initView writes to. Without
     * this step those fields are still null when the first task is drawn.
     */
    private void init() {
        tvHeadName = (TextView) findViewById(R.id.tv_head_name);
        rvHeadBg = (RoundView) findViewById(R.id.rv_head_bg);
        ivHead = (RoundAngleImageView) findViewById(R.id.iv_head_task);
        tv_principal = (TextView) findViewById(R.id.tv_principal);
        tv_status = (TextView) findViewById(R.id.tv_status);
        rela_remark = (RelativeLayout) findViewById(R.id.rela_remark);
        scrollView = (ScrollView) findViewById(R.id.scrollView_detail);
        button_one = (Button) findViewById(R.id.button_one);
        button_two = (Button) findViewById(R.id.button_two);
        button_three = (Button) findViewById(R.id.button_three);
        button_four = (Button) findViewById(R.id.button_four);
        button_five = (Button) findViewById(R.id.button_five);
        tv_dept = (TextView) findViewById(R.id.tv_dept);
        // 滚动到顶部
        scrollView.scrollTo(0, 0);
        scrollView.smoothScrollTo(0, 0);
        img_shang = (ImageView) findViewById(R.id.img_shang);
        // lv_pifu is bound only here; no injected field covers it.
        lvPifu = (ListViewForScrollView) findViewById(R.id.lv_pifu);
        tv_guanlianxian = (TextView) findViewById(R.id.tv_guanlianxian);
        tv_xsscore = (TextView) findViewById(R.id.tv_xsscore);//分值
        reward_score = (LinearLayout) findViewById(R.id.reward_score);//积分designView
        line_states = (LinearLayout) findViewById(R.id.line_states);//按钮
        reContent = (RichEditor) findViewById(R.id.tv_content);//内容
        fenlei = (LinearLayout) findViewById(R.id.fenlei);
        type = (LinearLayout) findViewById(R.id.type);
        ll_custom = (LinearLayout) findViewById(R.id.ll_custom);
        ll_task = (LinearLayout) findViewById(R.id.ll_task);
        tv_class = (TextView) findViewById(R.id.tv_class);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_connect_customer = (TextView) findViewById(R.id.tv_connect_customer);     //客户信息
        tv_connect_task = (TextView) findViewById(R.id.tv_connect_task);
        task_time = (TextView) findViewById(R.id.task_time);
        tv_sub = (TextView) findViewById(R.id.tv_sub);
        lv_response = (LinearLayout) findViewById(R.id.lv_response);//响应时间区域
        lv_finish_response = (LinearLayout) findViewById(R.id.lv_finish_response);//完成时间区域
        ll_name = (LinearLayout) findViewById(R.id.ll_name);   //任务名字
        ll_number = (LinearLayout) findViewById(R.id.ll_number); //任务编号相关控件
        tv_response = (TextView) findViewById(R.id.tv_response); //响应时间
        tv_finish_response = (TextView) findViewById(R.id.tv_finish_response); //完成时间
        tv_name = (TextView) findViewById(R.id.tv_name); //任务名字
        tv_number = (TextView) findViewById(R.id.tv_number); //任务编号
    }

    private void initGv_photo(GridView gvPhoto, boolean isSingle) {
        if (isSingle) { // 只有一张图片时
            gvPhoto.setNumColumns(2); // 设置列数为2
        } else {//图片数目超过一个时
            gvPhoto.setNumColumns(3); // 设置列数为3
        }
    }

    /***从服务器获取数据*/
    private void getDataFromServer(String id) {
        // Every task load and reload goes through the TaskInfo tag, and each reply redraws the
        // whole screen through initView.
        SaitianWebUtils.getInstance().getTaskInfo("TaskInfo", id, this);
    }

    /*** 任务按钮操作**/
    private void taskOperates(String codeno, String tid) {
        // Sends the code as the operate parameter for task tid. A successful TaskButton reply
        // reopens the loading dialog and reloads the task.
        HashMap<String, String> map = new HashMap<>();
        map.put("operate", codeno);
        SaitianWebUtils.getInstance().operateTask("TaskButton", tid, map, this);
    }

    /**
     * 根据得到的CODENO判断按钮操作
     **/
    private void initListDialogInfo(String codeno, String tid) {
        // Maps a button code to its next step. Codes 4, transfer, 2, 12, eligible, unqualified, 3,
        // 6, 11, rework, remind, keepon and the empty string go to confirmDialog with a title.
        // Codes 5 and 10 open HuiBaoActivity with the current progress, 7 opens the scoring
        // screen, and suspend opens the comment screen as pause. Any other code does nothing.
        if (codeno.equals("4")) {
            String title = "确定取消任务？";
            confirmDialog(codeno, tid, title);
        } else if (codeno.equals("transfer")) {
            String title = "确定移交任务？";
            confirmDialog(codeno, tid, title);
        } else if (codeno.equals("2")) {
            String title = "确定接受此任务？";
            confirmDialog(codeno, tid, title);
        } else if (codeno.equals("12")) {
            String title = "确定开始任务？";
            confirmDialog(codeno, tid, title);
        } else if (codeno.equals("eligible")) {
            String title = "确定任务合格？";
            confirmDialog(codeno, tid, title);
        } else if (codeno.equals("unqualified")) {
            String title = "确定任务不合格？";
            confirmDialog(codeno, tid, title);
        } else if (codeno.equals("3")) {
            String title = "确定拒绝任务？";
            confirmDialog(codeno, tid, title);
        } else if (codeno.equals("6")) {
            String title = "确定完成任务？";
            confirmDialog(codeno, tid, title);
        } else if (codeno.equals("5")) {//汇报进展
            Intent intent = new Intent(this, HuiBaoActivity.class);
            intent.putExtra("title", "汇报进展");
            intent.putExtra("du", mTaskInfo.getProgress());
            intent.putExtra("button", codeno);
            intent.putExtra("id", tid);
            startActivityForResult(intent, REQUEST_HUIBAO);
        } else if (codeno.equals("10")) {//回复
            Intent intent = new Intent(this, HuiBaoActivity.class);
            intent.putExtra("title", "回复");
            intent.putExtra("du", mTaskInfo.getProgress());
            intent.putExtra("button", codeno);
            intent.putExtra("id", tid);
            startActivityForResult(intent, REQUEST_HUIBAO);
        } else if (codeno.equals("7")) {//评分
            Intent intent = new Intent(this, Task_ScoreActivity.class);
            // The scoring screen receives the whole task as an extra, in addition to the task id
            // and the code.
            intent.putExtra("info", mTaskInfo);
            intent.putExtra("taskid", tid);
            intent.putExtra("operateid", codeno);
            startActivityForResult(intent, REQUEST_HUIBAO);
        } else if (codeno.equals("11")) {//求助
            String title = "确定求助他人？";
            confirmDialog(codeno, tid, title);
        } else if (codeno.equals("rework")) {//返工
            String title = "确定将从任务返工？";
            confirmDialog(codeno, tid, title);
        } else if (codeno.equals("remind")) {//提醒
            String title = "确定提醒负责人接受任务？";
            confirmDialog(codeno, tid, title);
        } else if (codeno.equals("suspend")) {//暂停
            Intent intent = new Intent();
            intent.setClass(TaskListDetailActivity.this, WritetComment.class);
            intent.putExtra("type", "pause");
            // Suspend takes the id from mTaskInfo, while the other branches pass tid, which the
            // button handlers fill with the activity's key.
            intent.putExtra("id", mTaskInfo.getId());
            intent.putExtra("operate_id", codeno);
            startActivityForResult(intent, REQUEST_HUIBAO);
        } else if (codeno.equals("keepon")) {//继续
            String title = "确定继续任务？";
            confirmDialog(codeno, tid, title);
        } else if (codeno.equals("")) {//取消
            String title = "确定取消任务？";
            confirmDialog(codeno, tid, title);
        }


    }

    /**
     * 点击弹出按钮对话框
     ****/
    private void confirmDialog(final String autono, final String tid, String title) {
        // Code 2 uses the task dialog instead of a yes/no one. Its result 1 accepts the task by
        // sending 2, result 2 starts it at once by sending 12, and any other result does nothing.
        if (autono.equals("2")) {
            DialogFactory.showTaskDialog(TaskListDetailActivity.this, title, new CommonCallback() {
                @Override
                public void setResult(int result) {
                    if (result == 2) {//开始任务
                        showLoadingDialog();
                        taskOperates("12", tid);
                    } else if (result == 1) {//接受
                        showLoadingDialog();
                        taskOperates(autono, tid);
                    }
                }
            });
        } else {
            // Other codes need result 1 from a yes/no dialog. Codes 4 and 3 open the comment
            // screen, transfer and 11 open the task editor, and rework opens ReworkActivity. The
            // rest send the code at once. Codes 4 and the empty string share the cancel title, but
            // 4 opens the cancel comment screen while the empty code falls through to the last
            // branch and is sent as is.
            DialogFactory.showCommonDialog(TaskListDetailActivity.this, title, new CommonCallback() {
                @Override
                public void setResult(int result) {
                    if (result == 1) {
                        if (autono.equals("4")) { //取消任务

                            Intent intent = new Intent();
                            intent.setClass(TaskListDetailActivity.this, WritetComment.class);
                            intent.putExtra("type", "cancel");
                            intent.putExtra("id", id);
                            intent.putExtra("operate_id", autono);
                            startActivityForResult(intent, REQUEST_HUIBAO);

                        } else if (autono.equals("transfer")) { //移交任务
                            Intent intent = new Intent(TaskListDetailActivity.this, WriteTaskAtivity.class);
                            intent.putExtra("taskId", id);
                            intent.putExtra("operateId", "transfer");
                            startActivityForResult(intent, REQUEST_UPDATE);

                        } else if (autono.equals("eligible")) {//任务合格
                            showLoadingDialog();
                            taskOperates(autono, tid);
                        } else if (autono.equals("unqualified")) {//任务不合格
                            showLoadingDialog();
                            taskOperates(autono, tid);
                        } else if (autono.equals("12")) {//开始任务
                            showLoadingDialog();
                            taskOperates(autono, tid);
                        } else if (autono.equals("remind")) {//提醒
                            // Sends without opening the loading dialog. onSuccess opens it itself
                            // before reloading.
                            taskOperates(autono, tid);
                        } else if (autono.equals("6")) {//完成任务
                            showLoadingDialog();
                            taskOperates(autono, tid);

                        } else if (autono.equals("11")) {//求助
                            Intent intent = new Intent(TaskListDetailActivity.this, WriteTaskAtivity.class);
                            intent.putExtra("taskId", id);
                            intent.putExtra("operateId", "11");
                            startActivityForResult(intent, REQUEST_UPDATE);
                        } else if (autono.equals("rework")) {//返工
                            Intent intent = new Intent(TaskListDetailActivity.this, ReworkActivity.class);
                            // The rework screen receives the whole task as well as the key.
                            intent.putExtra("info", mTaskInfo);
                            intent.putExtra("taskid", id);
                            intent.putExtra("operateId", "rework");
                            startActivityForResult(intent, REQUEST_UPDATE);
                        } else if (autono.equals("keepon")) {//继续
                            showLoadingDialog();
                            taskOperates(autono, tid);
                        } else if (autono.equals("3")) {//拒绝
                            Intent intent = new Intent();
                            intent.setClass(TaskListDetailActivity.this, WritetComment.class);
                            intent.putExtra("type", "reject");
                            intent.putExtra("id", id);
                            intent.putExtra("operate_id", autono);
                            startActivityForResult(intent, REQUEST_HUIBAO);
                        } else {
                            showLoadingDialog();
                            taskOperates(autono, tid);
                        }


                    }
                }
            });
        }

    }

    /**
     * The three task request codes reload the task only on RESULT_OK, so a cancelled screen leaves
     * the view unchanged. INTENT_GO_COMMENT reloads only the comment list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_HUIBAO) {//提交任务列表操作的汇报回调
            if (resultCode == RESULT_OK) {
                getDataFromServer(id);
            }
        } else if (requestCode == INTENT_UPDATE_TASK) {//修改任务
            if (resultCode == RESULT_OK) {
                getDataFromServer(id);
            }
        } else if (requestCode == REQUEST_UPDATE) {//转派任务
            if (resultCode == RESULT_OK) {
                getDataFromServer(id);
            }
        } else if (requestCode == INTENT_GO_COMMENT) {
            if (resultCode == RESULT_OK) {
                getLVDetailData();
            }
        }
    }

    /*****获取Gridview详情评论数据*****/
    private void getGVDetailData() {
        // The Favours tags used here and in the two methods below have no branch in onSuccess, so
        // their replies only close the loading dialog.
        SaitianWebUtils.getInstance().getFavoursInfoToTask("FavoursInfo", id, this);
    }

    /*****获取ListView详情评论数据******/
    private void getLVDetailData() {
        SaitianWebUtils.getInstance().getCommentInfoToTask("CommentInfo", id, this);
    }

    /*****添加点赞*****/
    private void changePraiseStatus(String id) {
        SaitianWebUtils.getInstance().addFavourToTask("FavoursAdd", id, this);

    }

    /******删除点赞*******/
    private void deleteFavourToTask(String id) {
        SaitianWebUtils.getInstance().deleteFavourToTask("FavoursDelete", id, this);
    }

    /**
     * Both error paths close the loading dialog and show a toast, ignore the method tag and do not
     * retry. A failed reload leaves the last drawn task on screen.
     */
    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        showNetErrorToast();
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        showToast(errorMesage);
    }

    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        // Closes the loading dialog for every reply; branches that start another request open it
        // again.
        dismissLoadingDialog();
        if (method.equals(WEB_DELETE_REPLY)) {
            getDataFromServer(id);
        } else if (method.equals(WEB_DELETE_TASK)) {
            showToast("任务删除成功");
            Intent intent = new Intent();
            intent.putExtra("type", "UPDATE_ALL");
            // UPDATE_ALL tells the caller that the task is gone, not just changed.
            setResult(RESULT_OK, intent);
            finish();
        } else if (method.equals("TaskInfo")) {
            // Parses the task, copies its buttons into listData for initView and redraws. It then
            // stores an UPDATE_SINGLE result carrying the task, so the caller gets the latest
            // state whenever this screen closes. Each reload replaces that result.
            mTaskInfo = GsonUtils.jsonToBean(result, TaskInfo.class);
            listData = mTaskInfo.getButtons();//操作按钮
            initView(mTaskInfo);

            Intent intent = new Intent();
            intent.putExtra("type", "UPDATE_SINGLE");
            intent.putExtra("info", mTaskInfo);
            setResult(RESULT_OK, intent);
        } else if (method.equals("TaskButton")) {
            showLoadingDialog();
            getDataFromServer(id);//刷新
        } else if (method.equals("WEB_SET_ISREAD")) {
        } else if (method.equals("CommentInfo")) {
            // A new adapter replaces the old one on each comment reply, and the count becomes the
            // size of the fetched list, e.g. 4 comments show 4.
            List<LogCommentInfo> list = GsonUtils.jsonToArrayList(result, LogCommentInfo.class);
            adapter_logcomment = new LogCommentAdapter(TaskListDetailActivity.this, list);
            lvComment.setAdapter(adapter_logcomment);
            tvCommentCount.setText(list.size() + "");

        }

    }

    @Override
    public void RegetData(String methodName) {

    }

    /**
     * Only buttonSix is registered with this listener. It opens the comment writer for this task,
     * and a RESULT_OK return reloads just the comments.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_six:
                Intent intent = new Intent();
                intent.setClass(TaskListDetailActivity.this, WritetComment.class);
                intent.putExtra("type", "task");
                intent.putExtra("id", id);
                startActivityForResult(intent, INTENT_GO_COMMENT);
                break;
        }
    }


}
