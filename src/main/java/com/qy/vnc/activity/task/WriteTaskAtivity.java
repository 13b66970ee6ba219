/*
 * Collects and submits a task of type "0" (ordinary), "1" (reward) or "2" (personal), either new
 * or loaded by taskId for editing, with rich-text content, pictures, attachments, people pickers
 * and per-person score ratios. initWidget binds views, wires listeners and, when a taskId is
 * given, fetches the task so setUpViews can fill the form. Choices made on other screens come back
 * through onActivityResult, and related tasks arrive through the static handler. Pressing the
 * title button runs setTaskInfo, which validates the form and then starts a chain of requests:
 * local pictures are uploaded, then local files, and finally the type-specific commit method
 * builds the request map. Each step is resumed from onSuccess by its request tag, and the steps
 * share photoList, list_imageinfo, filesAdapterList and fileUrlList.
 */
package com.qy.vnc.activity.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.JsonArray;
import com.qy.vnc.R;
import com.qy.vnc.activity.ChooseCustomActivity;
import com.qy.vnc.activity.ChooseTaskActivity;
import com.qy.vnc.activity.ImagePagerActivity;
import com.qy.vnc.activity.bean.DeleleItemAdapter;
import com.qy.vnc.activity.bean.ImageInfo;
import com.qy.vnc.activity.contacts.AllDepartmentActivity;
import com.qy.vnc.activity.customer.bean.CustomInfo;
import com.qy.vnc.activity.kaoqin.adapter.CommonAdapter;
import com.qy.vnc.activity.kaoqin.callBack.TravelCallBack;
import com.qy.vnc.activity.task.adapter.WriteScoreAdapter;
import com.qy.vnc.activity.task.been.ScoreInfo;
import com.qy.vnc.activity.task.been.TaskInfo;
import com.qy.vnc.activity.task.callBack.ScoreCallBack;
import com.qy.vnc.adapter.MyGridViewChaoSongAdapter;
import com.qy.vnc.adapter.PhotoAdapter;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.custom.CurrencyListActivity;
import com.qy.vnc.utils.CompareTime;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ImageFactory;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.utils.UploadFileUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.view.MyListViewForScrollView;
import com.qy.vnc.view.SwitchButton;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Every request started here reports back to this activity, matched by its tag string, through
 * onSuccess, onRequestError or onNetError. The layout-change listener shows and hides the
 * rich-text toolbar as the soft keyboard opens and closes.
 */
public class WriteTaskAtivity extends NewBaseActivity implements View.OnClickListener, NewWebCallback, View.OnLayoutChangeListener {

    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.tv_type)
    TextView tvType;
    @InjectView(R.id.re_task_type)
    RelativeLayout reTaskType;
    @InjectView(R.id.tv_h1)
    TextView tvH1;
    @InjectView(R.id.tv_h2)
    TextView tvH2;
    @InjectView(R.id.tv_h3)
    TextView tvH3;
    @InjectView(R.id.tv_h4)
    TextView tvH4;
    @InjectView(R.id.tv_h5)
    TextView tvH5;
    @InjectView(R.id.tv_h6)
    TextView tvH6;
    @InjectView(R.id.iv_bold)
    ImageView ivBold;
    @InjectView(R.id.iv_rich_italic)
    ImageView ivRichItalic;
    @InjectView(R.id.iv_underline)
    ImageView ivUnderline;
    @InjectView(R.id.iv_rich_numbers)
    ImageView ivRichNumbers;
    @InjectView(R.id.iv_rich_textcolor)
    ImageView ivRichTextcolor;
    @InjectView(R.id.iv_image)
    ImageView ivImage;
    @InjectView(R.id.ll_richcolor)
    LinearLayout llRichcolor;
    @InjectView(R.id.iv_rich_color1)
    ImageView ivRichColor1;
    @InjectView(R.id.iv_rich_color2)
    ImageView ivRichColor2;
    @InjectView(R.id.iv_rich_color3)
    ImageView ivRichColor3;
    @InjectView(R.id.iv_rich_color4)
    ImageView ivRichColor4;
    @InjectView(R.id.iv_rich_color5)
    ImageView ivRichColor5;
    @InjectView(R.id.iv_rich_color6)
    ImageView ivRichColor6;
    @InjectView(R.id.iv_rich_color7)
    ImageView ivRichColor7;
    @InjectView(R.id.iv_rich_size)
    ImageView ivRichSize;
    @InjectView(R.id.ll_size)
    LinearLayout llSize;
    @InjectView(R.id.tv_task_level)
    TextView tvTaskLevel;
    @InjectView(R.id.re_task_level)
    RelativeLayout reTaskLevel;
    @InjectView(R.id.et_score)
    EditText etScore;
    @InjectView(R.id.re_score)
    RelativeLayout reScore;
    @InjectView(R.id.sb_switch)
    SwitchButton sbSwitch;
    @InjectView(R.id.line_switch)
    LinearLayout lineSwitch;
    @InjectView(R.id.renwu)
    TextView renwu;
    @InjectView(R.id.renwu2)
    TextView renwu2;
    @InjectView(R.id.re_task_class)
    RelativeLayout reTaskClass;
    @InjectView(R.id.et_task_count)
    EditText etTaskCount;
    @InjectView(R.id.re_task_count)
    RelativeLayout reTaskCount;
    @InjectView(R.id.tv_response)
    TextView tvResponse;
    @InjectView(R.id.re_time)
    RelativeLayout reTime;
    @InjectView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @InjectView(R.id.re_time_finish)
    RelativeLayout reTimeFinish;
    @InjectView(R.id.ll_sishow)
    LinearLayout llSishow;
    @InjectView(R.id.tv_num)
    TextView tvNum;
    @InjectView(R.id.tv_principal)
    TextView tvPrincipal;
    @InjectView(R.id.re_principal)
    RelativeLayout rePrincipal;
    @InjectView(R.id.textView9)
    TextView textView9;
    @InjectView(R.id.tv_visitor)
    TextView tvVisitor;
    @InjectView(R.id.re_visitor)
    RelativeLayout reVisitor;
    @InjectView(R.id.tv_line)
    TextView tvLine;
    @InjectView(R.id.tv_gltask)
    TextView tvGltask;
    @InjectView(R.id.line_glrw)
    LinearLayout lineGlrw;
    @InjectView(R.id.lv_relative_mission)
    ListViewForScrollView lvRelativeMission;
    @InjectView(R.id.lv_relative_custom)
    ListViewForScrollView lvRelativeCustom;
    @InjectView(R.id.lv_guanlianrenwu)
    RelativeLayout lvGuanlianrenwu;
    @InjectView(R.id.tv_guanlianrenwu)
    TextView tvGuanlianrenwu;
    @InjectView(R.id.lv_scoring)
    LinearLayout lvScoring;
    @InjectView(R.id.tv_scoring)
    TextView tvScoring;
    @InjectView(R.id.tv_line_fen)
    TextView tvLineFen;
    @InjectView(R.id.tv_line_deng)
    TextView tvLineDeng;
    @InjectView(R.id.tv_files)
    TextView tvFiles;
    @InjectView(R.id.lv_files)
    ListViewForScrollView lvFiles;
    @InjectView(R.id.rl_files)
    RelativeLayout rlFiles;
    @InjectView(R.id.line_files)
    LinearLayout lineFiles;
    @InjectView(R.id.tv_chao)
    TextView tvChao;
    @InjectView(R.id.re_task_content)
    LinearLayout reTaskContent;
    /**
     * These fields carry no injection annotation and are filled by findViewById in initView,
     * several of them pointing at the same views as the injected fields above. initView must
     * therefore run before initLister and initData, which dereference them.
     */
    private ListViewForScrollView lvCustoms;
    private ListViewForScrollView lvTask;
    LinearLayout line_glrw;
    TextView tv_type;
    LinearLayout ll_sishow;
    private MyGridViewChaoSongAdapter customAdapter;
    private MyGridViewChaoSongAdapter chaoSongAdapter;
    GridViewForListView gvCustoms;
    RelativeLayout re_task_type;
    TextView tv_phone;
    TextView tv_response;
    @InjectView(R.id.re_content)
    RichEditor reContent;
    TaskInfo taskInfo;
    TextView tv_num;
    private EditText et_task_count;
    TextView tv_finish_time;
    TextView tv_principal;
    RelativeLayout re_principal;
    @InjectView(R.id.bg)
    TextView bg;
    RelativeLayout re_task_class;
    RelativeLayout re_task_level;
    RelativeLayout re_time;
    RelativeLayout re_time_finish;
    RelativeLayout re_task_count;
    RelativeLayout lv_guanlianrenwu;
    @InjectView(R.id.rl_root)
    RelativeLayout rlRoot;
    private LinearLayout llBottom;
    TextView tv_task_level;
    private EditText et_score;
    TextView bumen;
    private EditText et_name;
    RelativeLayout re_score;
    TextView tv_guanlianrenwu;
    LinearLayout lv_scoring;
    TextView tv_scoring;
    TextView tv_line_fen;
    TextView tv_line_deng;
    private WriteScoreAdapter scoreAdapter;
    private ScrollView mScrollView;

    @InjectView(R.id.renwu10)
    TextView renwu10;
    @InjectView(R.id.renwu8)
    TextView renwu8;
    private RelativeLayout rl_customstitle;
    private MyListViewForScrollView lvScore;
    PhotoAdapter photoAdapter;
    ArrayList<String> photoList;
    private PersonInfo visitorInfo;
    private MyGridViewChaoSongAdapter xiezhuAdapter;
    ArrayList<PersonInfo> xiezhuList;
    ArrayList<PersonInfo> chaosongList;
    ArrayList<PersonInfo> customList;
    /**
     * Static so that other screens can post MESSAGE_CHOOSE_TASK to this form. initWidget replaces
     * it with a new handler, so messages reach the most recently created form.
     */
    public static WriteTaskAtivity.MyHandler myhandler;
    private static final int CHAOSONG = 101;
    public static final int MESSAGE_CHOOSE_TASK = 100;
    private static final int XIEZHU = 102;
    /**
     * Set by the customer title click and by the cc and assistant grid listeners just before
     * INTENT_CHOOSE_PERSON is launched. onActivityResult reads it to decide which list receives
     * the returned person. Because it is static, every instance of this screen shares it.
     */
    private static int CODE = 0;//当前选择人员的模块：抄送人、协助人或客户
    DeleleItemAdapter adapter_task;
    DeleleItemAdapter adapter_customs;
    //提交任务
    private final String WEB_CREATTASK = "WEB_CREATTASK";
    //获取任务详情
    private final String WEB_GET_TASKINFO = "WEB_GET_TASKINFO";
    //修改任务
    private final String WEB_CHANGE_TASK = "WEB_CHANGE_TASK";
    /**
     * Tag for uploading the single picture that goes into the rich editor. Its success inserts the
     * returned URL into the content and does not continue the submit chain.
     */
    private final String WEB_UPLOAD_RICH_IMAGES = "WEB_UPLOAD_RICH_IMAGES";

    //相册
    private final int INTENTN_CHOOSE_PHOTO = 4099;

    /**
     * Codes of the chosen type, class, principal and level. The empty string means nothing has
     * been chosen yet, and setTaskInfo tests type, class and level against it.
     */
    String task_class_no = "";
    String task_type_no = "";
    String principal_no = "";
    String task_level_no = "";
    String name = null;
    String code = null;
    /**
     * Per-unit scores returned by the class and level pickers, kept as strings. They start at "0"
     * so that getScore can already parse them before either picker has been used.
     */
    String classScore = "0";
    String levelScore = "0";

    /**
     * Request codes given to startActivityForResult, on which onActivityResult branches.
     * INTENT_CHOOSE_PERSON is shared by the cc, assistant and customer pickers, which are told
     * apart by CODE.
     */
    private final int INTENT_CHOOSE_PERSON = 4097;
    private final int CUSTOMER = 103;
    final int REQUEST_PRODUCT = 4100;
    final int REQUEST_CLASS = 4101;
    final int REQUEST_LEVEL = 4102;
    final int REQUEST_TASK = 4103;
    final int REQUEST_tv_principal = 4104;
    final int REQUEST_tv_RATRO = 4105;
    final int REQUEST_VISITOR = 1010;
    private final int UPLOAD_FILES = 4356;
    int REQUEST_CODE = 1000;//选择图片
    /**
     * Tags for the two upload steps of a submit. onSuccess continues the chain from each of them.
     */
    private final String WEB_UPLOAD_FLIES = "WEB_UPLOAD_FLIES";
    private final String WEB_UPLOAD_IMAGES = "WEB_UPLOAD_IMAGES";
    private String operateId = "";//接收到的从转发任务或打回任务跳过来的operateID(转发:transfer;打回:rework)
    private String type = "";//接收到的从转发任务或打回任务跳过来的taskType(任务类型)
    /**
     * Image records gathered during one submit: results of WEB_UPLOAD_IMAGES and, for a task with
     * no loaded image list, URL-only entries. Only entries carrying a non-null id end up in the
     * images field. setTaskInfo clears it at the start of each submit.
     */
    private List<ImageInfo> list_imageinfo = new ArrayList<>();
    /**
     * One row for the principal and one for each assistant. For ordinary tasks the integer ratios
     * must add up to exactly 100 before the task can be submitted.
     */
    private List<ScoreInfo> listScore;
    @InjectView(R.id.line_xiezhu)
    LinearLayout lineXiezhu;
    @InjectView(R.id.line_chaosong)
    LinearLayout lineChaosong;
    @InjectView(R.id.ll_score)
    LinearLayout llScore;
    /**
     * Related tasks. The field stays null until tasks are chosen through the handler or loaded,
     * and the tasks field is sent only when it is not null.
     */
    private List<TaskInfo> list_task;
    private List<String> richPhotoList;
    private CommonAdapter fileAdapter;
    /**
     * Attachment rows stored as PersonInfo, with the id holding either a local file path or, for
     * attachments loaded from an existing task, their URL. An id containing "http" marks a file
     * that is already on the server and is not uploaded again.
     */
    private ArrayList<PersonInfo> filesAdapterList;
    /**
     * Attachment records whose ids are sent as attachments. onSuccess replaces the list with the
     * upload results plus the kept existing attachments. In edit mode the list starts as the
     * loaded attachments, and in that state its indices line up with filesAdapterList for
     * deletion.
     */
    private List<ImageInfo> fileUrlList;
    private String taskId;
    private boolean isRich = false;//是否富文本编辑
    private boolean isBold = false;//   是否加粗
    private boolean isUnderline = false;//是否下划线
    private boolean isItalic = false;//是否斜体
    private boolean isNumber = false;//是否数字列表
    private PersonInfo info_responsible;//负责人

    //任务分类
    TextView renwufenlei;
    @InjectView(R.id.ll_is_private)
    LinearLayout llIsPrivate;
    PersonInfo info;
    GridViewForListView gvChaosong;
    @InjectView(R.id.ll_customs)
    LinearLayout llCustoms;
    @InjectView(R.id.gv_photo)
    GridViewForListView gvPhoto;
    GridViewForListView gv_xiezhu;
    @InjectView(R.id.gv_xiezhu)
    GridViewForListView gvXiezhu;
    /**
     * Rebuilt by getTime or getFinishTime before every show, so its listener always writes into
     * the field that was just tapped.
     */
    TimePickerView pvTime;
    @InjectView(R.id.scrollView)
    ScrollView scrollView;
    @InjectView(R.id.tv_title_custom)
    TextView tvTitleCustom;
    @InjectView(R.id.tv_title_task)
    TextView tvTitleTask;
    @InjectView(R.id.rl_customstitle)
    RelativeLayout rlCustomstitle;

    /**
     * All of the setup is done in initWidget.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWidget();
    }

    /**
     * setContent must come before ButterKnife.inject so the injected views exist. An "isupdate"
     * extra of "1" switches the title to edit mode and also relaxes the time checks later on.
     */
    public void initWidget() {
        setContent(R.layout.activity_write_task);
        ButterKnife.inject(this);

        if (getIntent().getStringExtra("isupdate") != null && getIntent().getStringExtra("isupdate").equals("1")) {
            setTitleText("编辑任务");
        } else {
            setTitleText("创建任务");
        }

        getTvTitleRight().setText("确定");
        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTaskInfo();
            }
        });

        // customList and the handler must exist before initData passes the list to
        // adapter_customs. The lists for attachments are created before initView because later
        // code only adds to them.
        customList = new ArrayList<>();
        myhandler = new WriteTaskAtivity.MyHandler();
        taskInfo = new TaskInfo();
        type = getIntent().getStringExtra("type");//获取转发或者打回操作对应的任务类型
        taskId = getIntent().getStringExtra("taskId");//是否属于编辑过来的任务
        operateId = getIntent().getStringExtra("operateId");//获取转发或者打回操作对应的operateID
        filesAdapterList=new ArrayList<>();
        fileUrlList=new ArrayList<>();
        initView();
        initLister();
        initData();
        // A non-empty taskId means an existing task is being edited. Its details are fetched
        // asynchronously and arrive in onSuccess under WEB_GET_TASKINFO, after the type branch
        // below has already run, so setUpViews lays the form out again from the loaded type.
        if (taskId != null && !taskId.equals("")) {
            showLoadingDialog();
            setUp();
        }

        // A type extra comes from the transfer or rework screens. It fixes the type and lays out
        // the form for it before any task data arrives.
        if (type != null) {
            isCommonTask();
        }
    }

    /**
     * Locks the type picker, so a transferred or reworked task keeps the type it was given.
     */
    private void isCommonTask() {//是否属于普通任务的转发或者打回操作
        task_type_no = type;
        re_task_type.setEnabled(false);
        isTaskType(type);
    }

    /**
     * The result is handled in onSuccess under WEB_GET_TASKINFO, and onSuccess also dismisses the
     * loading dialog that initWidget showed.
     */
    private void setUp() {
        SaitianWebUtils.getInstance().getTaskInfo(WEB_GET_TASKINFO, taskId, this);
    }

    /**
     * The cc grid and the assistant grid share one listener class. Each listener carries its own
     * list and code, so a tap sets CODE before the person picker opens.
     */
    private void initData() {
        chaosongList = new ArrayList<>();
        xiezhuList = new ArrayList<>();

        chaoSongAdapter = new MyGridViewChaoSongAdapter(WriteTaskAtivity.this, chaosongList);
        xiezhuAdapter = new MyGridViewChaoSongAdapter(WriteTaskAtivity.this, xiezhuList);

        gvChaosong.setAdapter(chaoSongAdapter);
        gvChaosong.setOnItemClickListener(new XIEZHUOnItemClickLister(chaosongList, CHAOSONG));
        gv_xiezhu.setAdapter(xiezhuAdapter);
        gv_xiezhu.setOnItemClickListener(new XIEZHUOnItemClickLister(xiezhuList, XIEZHU));

        listScore = new ArrayList<>();
        // An empty ratio input is stored as "0" so that the sum in setTaskInfo can parse every
        // row. For example, clearing the principal's field leaves "0" in that row instead of an
        // empty string.
        scoreAdapter = new WriteScoreAdapter(WriteTaskAtivity.this, listScore, new ScoreCallBack() {
            @Override
            public void setScore(int position, String score) {
                if (score.equals("")) {
                    score = "0";
                }
                listScore.get(position).setRatio(score);
            }
        });
        lvScore.setAdapter(scoreAdapter);

        // The delete callback receives the row index and removes that customer from customList
        // before refreshing.
        adapter_customs = new DeleleItemAdapter(WriteTaskAtivity.this, new CommonCallback() {
            @Override
            public void setResult(int result) {
                customList.remove(result);
                adapter_customs.notifyDataSetChanged();
            }
        });
        adapter_customs.setList_person(customList);
        lvCustoms.setAdapter(adapter_customs);
    }

    /**
     * The submit button is disabled and greyed for the whole attempt. Every failed check dismisses
     * the loader, turns the button blue again and shows a toast. The checks run in order: type,
     * name, HTML content, response time, finish time, and then the type-specific fields. A passing
     * check starts the upload chain, and that chain re-enables the button in onSuccess or in the
     * error callbacks.
     */
    private void setTaskInfo() {
        showLoadingDialog();
        list_imageinfo.clear();
        getTvTitleRight().setEnabled(false);
        getTvTitleRight().setTextColor(getResources().getColor(R.color.font_prompt));
        if (task_type_no.equals("")) {
            dismissLoadingDialog();
            getTvTitleRight().setEnabled(true);
            getTvTitleRight().setTextColor(getResources().getColor(R.color.font_blue));
            showToast("请选择任务类型");
        } else if (et_name.getText().toString().trim().equals("")) {
            dismissLoadingDialog();
            getTvTitleRight().setEnabled(true);
            getTvTitleRight().setTextColor(getResources().getColor(R.color.font_blue));
            showToast("请填写任务名称");
        } else if (reContent.getHtml() == null || reContent.getHtml().equals("")) {
            dismissLoadingDialog();
            getTvTitleRight().setEnabled(true);
            getTvTitleRight().setTextColor(getResources().getColor(R.color.font_blue));
            showToast("请填写任务内容");
        } else if (!tv_response.getText().toString().contains("-")) {
            dismissLoadingDialog();
            getTvTitleRight().setEnabled(true);
            getTvTitleRight().setTextColor(getResources().getColor(R.color.font_blue));
            showToast("请选择响应时间");
        } else if (!tv_finish_time.getText().toString().contains("-")) {
            dismissLoadingDialog();
            getTvTitleRight().setEnabled(true);
            getTvTitleRight().setTextColor(getResources().getColor(R.color.font_blue));
            showToast("请选择预计完成时间");
        } else if (task_type_no.equals("1")) { //悬赏任务类型
            if (et_score.getText().toString().trim().equals("")) {
                dismissLoadingDialog();
                getTvTitleRight().setEnabled(true);
                getTvTitleRight().setTextColor(getResources().getColor(R.color.font_blue));
                showToast("请输入任务分数");
            } else {
                // Paths containing "http" are already on the server and are skipped. Each local
                // path is compressed to at most 800x800 and named imageN by its index. If any
                // local picture remains, the upload's success resumes the chain in onSuccess,
                // which calls commitFiles. Otherwise the chain goes straight to the attachments
                // step or, with no attachments, to the commit.
                if (photoList.size() > 0) {
                    List<File> list = new ArrayList<>();
                    for (int i = 0; i < photoList.size(); i++) {
                        if (!photoList.get(i).contains("http")) {
                            File file = ImageFactory.getInstance().getZoomImageFile(photoList.get(i), "image" + i, 800, 800);
                            list.add(file);
                        }
                    }
                    if (list.size() > 0) {
                        SaitianWebUtils.getInstance().uploadImages(WEB_UPLOAD_IMAGES, list, "notice", this);
                    } else {
                        if (filesAdapterList.size() > 0) {
                            commitFiles();
                        } else {
                            commitXuanShang();
                        }
                    }
                } else {
                    if (filesAdapterList.size() > 0) {
                        commitFiles();
                    } else {
                        commitXuanShang();
                    }
                }
            }

        } else if (task_type_no.equals("2")) {//个人任务
            if (photoList.size() > 0) {
                List<File> list = new ArrayList<>();
                for (int i = 0; i < photoList.size(); i++) {
                    if (!photoList.get(i).contains("http")) {
                        File file = ImageFactory.getInstance().getZoomImageFile(photoList.get(i), "image" + i, 800, 800);
                        list.add(file);
                    }
                }
                if (list.size() > 0) {
                    SaitianWebUtils.getInstance().uploadImages(WEB_UPLOAD_IMAGES, list, "notice", this);
                } else {
                    if (filesAdapterList.size() > 0) {
                        commitFiles();
                    } else {
                        commitPrivate();
                    }
                }
            } else {
                if (filesAdapterList.size() > 0) {
                    commitFiles();
                } else {
                    commitPrivate();
                }
            }
        } else if (task_type_no.equals("0")) {//普通任务
            if (info_responsible == null) {
                dismissLoadingDialog();
                getTvTitleRight().setEnabled(true);
                getTvTitleRight().setTextColor(getResources().getColor(R.color.font_blue));
                showToast("请选择负责人");
            } else if (visitorInfo == null) {
                dismissLoadingDialog();
                getTvTitleRight().setEnabled(true);
                getTvTitleRight().setTextColor(getResources().getColor(R.color.font_blue));
                showToast("请选择检视人");
            } else if (task_class_no.equals("")) {
                dismissLoadingDialog();
                getTvTitleRight().setEnabled(true);
                getTvTitleRight().setTextColor(getResources().getColor(R.color.font_blue));
                showToast("请选择任务分类");
            } else if (task_level_no.equals("")) {
                dismissLoadingDialog();
                getTvTitleRight().setEnabled(true);
                getTvTitleRight().setTextColor(getResources().getColor(R.color.font_blue));
                showToast("请选择任务等级");
            } else {
                // Every ratio is parsed as an int and added up. For example, a principal at 60
                // with two assistants at 20 and 20 gives 100 and passes, while 60 and 30 give 90
                // and are rejected. With no rows at all the sum is 0, which is also rejected.
                int num = 0;
                for (int i = 0; i < listScore.size(); i++) {
                    num += Integer.parseInt(listScore.get(i).getRatio());
                }
                if (num != 100) {
                    dismissLoadingDialog();
                    getTvTitleRight().setEnabled(true);
                    getTvTitleRight().setTextColor(getResources().getColor(R.color.font_blue));
                    showToast("评分比例没有正确分配");
                } else {
                    if (photoList.size() > 0) {
                        List<File> list = new ArrayList<>();
                        for (int i = 0; i < photoList.size(); i++) {
                            if (!photoList.get(i).contains("http")) {
                                File file = ImageFactory.getInstance().getZoomImageFile(photoList.get(i), "image" + i, 800, 800);
                                list.add(file);
                            }
                        }
                        if (list.size() > 0) {
                            SaitianWebUtils.getInstance().uploadImages(WEB_UPLOAD_IMAGES, list, "notice", this);
                        } else {
                            if (filesAdapterList.size() > 0) {
                                commitFiles();
                            } else {
                                commitPuTong();
                            }
                        }
                    } else {
                        if (filesAdapterList.size() > 0) {
                            commitFiles();
                        } else {
                            commitPuTong();
                        }
                    }

                }
            }
        }
    }

    /**
     * Collects the local attachment files, those whose id does not contain "http", for upload.
     * Success comes back as WEB_UPLOAD_FLIES. With nothing to upload it commits directly by type,
     * and any type other than "0" or "1" goes to commitPrivate. It is also reached after the
     * picture upload when there are no attachments at all, in which case the loop finds nothing.
     */
    private void commitFiles() {
        List<File> list = new ArrayList<>();
        for (int i = 0; i < filesAdapterList.size(); i++) {
            System.out.println("----filesList" + filesAdapterList.get(i).getId());
            if (!filesAdapterList.get(i).getId().contains("http")) {
                File file = new File(filesAdapterList.get(i).getId());
                list.add(file);
            }
        }
        if (list.size() > 0) {
            SaitianWebUtils.getInstance().uploadFlies(WEB_UPLOAD_FLIES, list, "oa_plan", this);
        } else {
            if(task_type_no.equals("0")){
                commitPuTong();
            }else if(task_type_no.equals("1")){
                commitXuanShang();
            }else {
                commitPrivate();
            }
        }
    }

    /**
     * Builds the personal-task request. The leader is always the current user's id as read from
     * UserUtils, cc ids and attachments are added when present, and is_secret follows the switch.
     */
    private void commitPrivate() {
        {
            getTvTitleRight().setTextColor(Color.parseColor("#BFBFBF"));
            getTvTitleRight().setEnabled(false);
            HashMap<String, String> map = new HashMap<>();
            map.put("type", task_type_no);
            map.put("name", et_name.getText().toString().trim());
            map.put("content", reContent.getHtml());
            map.put("response_time", tv_response.getText().toString().trim());
            map.put("estimated_finish_time", tv_finish_time.getText().toString().trim());
            map.put("leader_id", UserUtils.getInstance().getUserInfoByKey("id"));

            if (chaosongList != null && chaosongList.size() > 0) {//设置抄送人
                JsonArray ja_chaosong = new JsonArray();
                for (int i = 0; i < chaosongList.size(); i++) {
                    ja_chaosong.add(chaosongList.get(i).getId());
                }
                map.put("cc_ids", ja_chaosong.toString());
            }
            if (sbSwitch.isChecked()) {
                map.put("is_secret", "1");
            } else {
                map.put("is_secret", "0");
            }
            if (fileUrlList!=null&&fileUrlList.size()>0){
                JsonArray ja=new JsonArray();
                for (int i = 0; i < fileUrlList.size(); i++) {
                    ja.add(fileUrlList.get(i).getId());
                }
                map.put("attachments", ja.toString());
            }
            // When taskInfo holds an image list, as it does after a task has been loaded, each
            // photo URL that matches an existing image contributes that image's id. Otherwise each
            // photo path becomes a URL-only record with no id set here. In either case ids come
            // from the records in list_imageinfo that carry one, which are the results of this
            // submit's upload.
            JsonArray ja_image = new JsonArray();
            if (photoList.size() > 0) {
                for (int i = 0; i < photoList.size(); i++) {
                    if (taskInfo != null && taskInfo.getImages() != null) {
                        for (int j = 0; j < taskInfo.getImages().size(); j++) {
                            if (taskInfo.getImages().get(j).getUrl().equals(photoList.get(i))) {
                                ja_image.add(taskInfo.getImages().get(j).getId());
                            }
                        }
                    } else {
                        ImageInfo info = new ImageInfo();
                        info.setUrl(photoList.get(i));
                        list_imageinfo.add(info);
                    }
                }
            }
            for (int i = 0; i < list_imageinfo.size(); i++) {
                if (list_imageinfo.get(i).getId() != null) ja_image.add(list_imageinfo.get(i).getId());
            }
            map.put("images", ja_image.toString());


            // A loaded taskId with no operateId updates the task. With an operateId the request
            // goes to operateTask with an extra "operate" field. Without a taskId a new task is
            // created. Both update paths report under WEB_CHANGE_TASK.
            if (taskId != null && !taskId.equals("")) {
                if (operateId == null) {
                    SaitianWebUtils.getInstance().updateTask(WEB_CHANGE_TASK, taskId, map, WriteTaskAtivity.this);
                } else {
                    map.put("operate", operateId);
                    SaitianWebUtils.getInstance().operateTask(WEB_CHANGE_TASK, taskId, map, WriteTaskAtivity.this);
                }

            } else {
                SaitianWebUtils.getInstance().setTaskInfo(WEB_CREATTASK, map, WriteTaskAtivity.this);
            }
        }

    }

    /**
     * Builds the ordinary-task request. The leader is principal_no and the supervisor is the
     * chosen reviewer. Assistants, cc, customers, related tasks, attachments, images and score
     * ratios are added as JSON arrays, each only when present.
     */
    private void commitPuTong() {
        getTvTitleRight().setTextColor(Color.parseColor("#BFBFBF"));
        getTvTitleRight().setEnabled(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("name", et_name.getText().toString().trim());
        map.put("type", task_type_no);
        map.put("class_id", task_class_no);
        map.put("level", task_level_no);
        System.out.println("----task_class_no" + task_class_no + "----task_level_no" + task_level_no);
        map.put("requirenum", et_task_count.getText().toString().trim());
        map.put("content", reContent.getHtml());
        map.put("response_time", tv_response.getText().toString().trim());
        map.put("estimated_finish_time", tv_finish_time.getText().toString().trim());
        map.put("leader_id", principal_no);
        map.put("supervisor_id", visitorInfo.getId());

        if (xiezhuList != null && xiezhuList.size() > 0) {//设置协助人
            JsonArray ja_xiezhu = new JsonArray();
            for (int i = 0; i < xiezhuList.size(); i++) {
                ja_xiezhu.add(xiezhuList.get(i).getId());
            }
            map.put("assist_ids", ja_xiezhu.toString());
        }
        if (chaosongList != null && chaosongList.size() > 0) {//设置抄送人
            JsonArray ja_chaosong = new JsonArray();
            for (int i = 0; i < chaosongList.size(); i++) {
                ja_chaosong.add(chaosongList.get(i).getId());
            }
            map.put("cc_ids", ja_chaosong.toString());
        }
        if (customList != null && customList.size() > 0) {//设置关联客户
            JsonArray ja = new JsonArray();
            for (int i = 0; i < customList.size(); i++) {
                ja.add(customList.get(i).getId());
            }
            map.put("customers", ja.toString());
            System.out.println(ja.toString());
        }
        if (list_task != null) {
            JsonArray ja = new JsonArray();
            for (int i = 0; i < list_task.size(); i++) {
                ja.add(list_task.get(i).getId());
            }
            map.put("tasks", ja.toString());
        }
        // Any "status" extra, whatever its value, makes the request carry status "-1".
        if (getIntent().getStringExtra("status") != null) {
            map.put("status", "-1");
        }
        if (fileUrlList!=null&&fileUrlList.size()>0){
            JsonArray ja=new JsonArray();
            for (int i = 0; i < fileUrlList.size(); i++) {
                ja.add(fileUrlList.get(i).getId());
            }
            map.put("attachments", ja.toString());
        }
        JsonArray ja_image = new JsonArray();
        if (photoList.size() > 0) {
            for (int i = 0; i < photoList.size(); i++) {
                if (taskInfo != null && taskInfo.getImages() != null) {
                    for (int j = 0; j < taskInfo.getImages().size(); j++) {
                        if (taskInfo.getImages().get(j).getUrl().equals(photoList.get(i))) {
                            ja_image.add(taskInfo.getImages().get(j).getId());
                        }
                    }
                } else {
                    ImageInfo info = new ImageInfo();
                    info.setUrl(photoList.get(i));
                    list_imageinfo.add(info);
                }
            }
        }
        for (int i = 0; i < list_imageinfo.size(); i++) {
            if (list_imageinfo.get(i).getId() != null) ja_image.add(list_imageinfo.get(i).getId());
        }
        map.put("images", ja_image.toString());
        System.out.println("数组结果：" + GsonUtils.listToJsonArray(listScore).toString());
        //    设置评分比例
        if (listScore != null) {
            // The ratio rows are serialized whole, including user_id, name, ratio and the "leader"
            // or "assist" type set in changeScoreAdapter.
            map.put("score_ratio", GsonUtils.listToJsonArray(listScore));
        }

        if (taskId != null && !taskId.equals("")) {
            if (operateId == null) {
                SaitianWebUtils.getInstance().updateTask(WEB_CHANGE_TASK, taskId, map, WriteTaskAtivity.this);
            } else {
                map.put("operate", operateId);
                SaitianWebUtils.getInstance().operateTask(WEB_CHANGE_TASK, taskId, map, WriteTaskAtivity.this);
            }

        } else {
            SaitianWebUtils.getInstance().setTaskInfo(WEB_CREATTASK, map, WriteTaskAtivity.this);
        }
    }

    /**
     * Builds the reward-task request. It sends the entered score and reuses the class, level and
     * count fields, which isTaskType hides for this type and may still be empty. No people lists
     * are sent.
     */
    private void commitXuanShang() {
        getTvTitleRight().setTextColor(Color.parseColor("#BFBFBF"));
        getTvTitleRight().setEnabled(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("name", et_name.getText().toString().trim());
        map.put("type", task_type_no);
        map.put("class_id", task_class_no);
        map.put("level", task_level_no);
        map.put("requirenum", et_task_count.getText().toString().trim());
        map.put("content", reContent.getHtml());
        map.put("response_time", tv_response.getText().toString().trim());
        map.put("estimated_finish_time", tv_finish_time.getText().toString().trim());
        map.put("score", et_score.getText().toString().trim());

        if (customList != null && customList.size() > 0) {//设置关联客户
            JsonArray ja = new JsonArray();
            for (int i = 0; i < customList.size(); i++) {
                ja.add(customList.get(i).getId());
            }
            map.put("customers", ja.toString());
            System.out.println(ja.toString());
        }
        if (list_task != null) {
            JsonArray ja = new JsonArray();
            for (int i = 0; i < list_task.size(); i++) {
                ja.add(list_task.get(i).getId());
            }
            map.put("tasks", ja.toString());
        }
        JsonArray ja_image = new JsonArray();
        if (photoList.size() > 0) {
            for (int i = 0; i < photoList.size(); i++) {
                if (taskInfo != null && taskInfo.getImages() != null) {
                    for (int j = 0; j < taskInfo.getImages().size(); j++) {
                        if (taskInfo.getImages().get(j).getUrl().equals(photoList.get(i))) {
                            ja_image.add(taskInfo.getImages().get(j).getId());
                        }
                    }
                } else {
                    ImageInfo info = new ImageInfo();
                    info.setUrl(photoList.get(i));
                    list_imageinfo.add(info);
                }
            }
        }
        for (int i = 0; i < list_imageinfo.size(); i++) {
            if (list_imageinfo.get(i).getId() != null) ja_image.add(list_imageinfo.get(i).getId());
        }
        map.put("images", ja_image.toString());
        if (fileUrlList!=null&&fileUrlList.size()>0){
            JsonArray ja=new JsonArray();
            for (int i = 0; i < fileUrlList.size(); i++) {
                ja.add(fileUrlList.get(i).getId());
            }
            map.put("attachments", ja.toString());
        }
        if (taskId != null && !taskId.equals("")) {
            if (operateId == null) {
                SaitianWebUtils.getInstance().updateTask(WEB_CHANGE_TASK, taskId, map, WriteTaskAtivity.this);
            } else {
                map.put("operate", operateId);
                SaitianWebUtils.getInstance().operateTask(WEB_CHANGE_TASK, taskId, map, WriteTaskAtivity.this);
            }

        } else {
            SaitianWebUtils.getInstance().setTaskInfo(WEB_CREATTASK, map, WriteTaskAtivity.this);
        }
    }

    /**
     * Opening the content row, the type, class, level, time, principal, reviewer, related-task,
     * scoring, customer and file rows all go through onClick.
     */
    private void initLister() {
        re_task_class.setOnClickListener(this);
        re_task_level.setOnClickListener(this);
        reTaskContent.setOnClickListener(this);
        re_task_type.setOnClickListener(this);
        re_time.setOnClickListener(this);
        re_time_finish.setOnClickListener(this);
        re_principal.setOnClickListener(this);
        lv_guanlianrenwu.setOnClickListener(this);
        lv_scoring.setOnClickListener(this);
        rl_customstitle.setOnClickListener(this);
        reVisitor.setOnClickListener(this);
        tvGltask.setOnClickListener(this);
        lineFiles.setOnClickListener(this);
//  设置任务数量联动分数
        et_task_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String num;
                if (editable.toString().equals("")) {
                    num = "1";
                } else {
                    num = editable.toString().trim();
                }
                int score = getScore(classScore, levelScore, num);
                et_score.setText(score + "");
            }
        });
    }

    /**
     * Looks up every view used by the later setup methods, so it must run first. It also registers
     * the layout listener that drives the rich-text toolbar.
     */
    private void initView() {
        llBottom = findViewById(R.id.ll_bottom);
        rlRoot.addOnLayoutChangeListener(this);
        rl_customstitle = findViewById(R.id.rl_customstitle);
        lvCustoms = findViewById(R.id.lv_relative_custom);
        lvTask = findViewById(R.id.lv_relative_mission);
        re_score = findViewById(R.id.re_score);
        re_task_count = findViewById(R.id.re_task_count);
        lvScore = findViewById(R.id.lv_score);
        mScrollView = findViewById(R.id.scrollView);
        // Starts the form scrolled to the top.
        mScrollView.scrollTo(0, 0);
        mScrollView.smoothScrollTo(0, 20);

        renwufenlei = findViewById(R.id.renwufenlei);
        tv_task_level = findViewById(R.id.tv_task_level);
        gvCustoms = findViewById(R.id.gv_customs);
        bumen = findViewById(R.id.bumen);
        et_name = findViewById(R.id.et_name);
        et_score = findViewById(R.id.et_score);
        et_task_count = findViewById(R.id.et_task_count);
        tv_finish_time = findViewById(R.id.tv_finish_time);
        ll_sishow = findViewById(R.id.ll_sishow);
        lv_guanlianrenwu = findViewById(R.id.lv_guanlianrenwu);
        lv_scoring = findViewById(R.id.lv_scoring);
        line_glrw = findViewById(R.id.line_glrw);
        tv_guanlianrenwu = findViewById(R.id.tv_guanlianrenwu);
        tv_scoring = findViewById(R.id.tv_scoring);
        tv_line_fen = findViewById(R.id.tv_line_fen);
        tv_line_deng = findViewById(R.id.tv_line_deng);
        tv_phone = findViewById(R.id.tv_phone);
        tv_type = findViewById(R.id.tv_type);
        tv_response = findViewById(R.id.tv_response);
        tv_num = findViewById(R.id.tv_num);
        tv_principal = findViewById(R.id.tv_principal);
        bg = findViewById(R.id.bg);
        re_task_class = findViewById(R.id.re_task_class);
        re_task_level = findViewById(R.id.re_task_level);
        re_task_type = findViewById(R.id.re_task_type);
        re_time = findViewById(R.id.re_time);
        re_time_finish = findViewById(R.id.re_time_finish);
        re_principal = findViewById(R.id.re_principal);
        gvChaosong = findViewById(R.id.gv_chaosong);
        gv_xiezhu = findViewById(R.id.gv_xiezhu);

        // The score row stays hidden and read-only until a task type chooses the layout in
        // isTaskType.
        et_score.setEnabled(false);
        re_score.setVisibility(View.GONE);
        reContent.setInputEnabled(true);
        reContent.setInputEnabled(true);
        reContent.setMinimumHeight(200);
        reContent.setOnClickListener(this);
        // isRich records whether the rich editor has focus. onLayoutChange uses it so that the
        // toolbar reappears with the keyboard only for the editor. Gaining focus shows the toolbar
        // at once.
        reContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isRich = true;
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    isRich = false;
                }
            }
        });

        // These touch listeners only make the cursor visible on press. Returning false lets the
        // EditText handle the touch normally.
        et_score.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    et_score.setCursorVisible(true);
                }
                return false;
            }
        });
        et_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    et_name.setCursorVisible(true);
                }
                return false;
            }
        });
        et_task_count.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    et_task_count.setCursorVisible(true);
                }
                return false;
            }
        });

        // The photo grid treats the position equal to photoList.size() as its add cell.
        // MyOnItemClickListener relies on that to open the selector.
        photoList = new ArrayList<>();
        photoAdapter = new PhotoAdapter(this, photoList);
        gvPhoto.setAdapter(photoAdapter);
        gvPhoto.setOnItemClickListener(new MyOnItemClickListener(photoList));

        ivBold.setOnClickListener(this);
        ivImage.setOnClickListener(this);
        ivRichItalic.setOnClickListener(this);
        ivRichNumbers.setOnClickListener(this);
        ivRichTextcolor.setOnClickListener(this);
        ivUnderline.setOnClickListener(this);
        ivRichSize.setOnClickListener(this);

        ivRichColor1.setOnClickListener(this);
        ivRichColor2.setOnClickListener(this);
        ivRichColor3.setOnClickListener(this);
        ivRichColor4.setOnClickListener(this);
        ivRichColor5.setOnClickListener(this);
        ivRichColor6.setOnClickListener(this);
        ivRichColor7.setOnClickListener(this);

        tvH1.setOnClickListener(this);
        tvH2.setOnClickListener(this);
        tvH3.setOnClickListener(this);
        tvH4.setOnClickListener(this);
        tvH5.setOnClickListener(this);
        tvH6.setOnClickListener(this);
    }

    /**
     * Restores the submit button so the user can retry after a failed request at any step of the
     * chain.
     */
    @Override
    public void onNetError(String methodname) {
        dismissLoadingDialog();
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        getTvTitleRight().setEnabled(true);
        showNetErrorToast();
    }

    @Override
    public void onRequestError(String methodname, String errormsg) {
        dismissLoadingDialog();
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        getTvTitleRight().setEnabled(true);
        showToast(errormsg);
    }

    /**
     * The loader is dismissed and the button re-enabled for every tag first. The commit methods
     * reached from the upload steps disable the button again before they send.
     */
    @Override
    public void onSuccess(String methodname, String page, String message, String result) {
        dismissLoadingDialog();
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        getTvTitleRight().setEnabled(true);
        switch (methodname) {
            case WEB_UPLOAD_RICH_IMAGES://富文本图片上传
                dismissLoadingDialog();
                // Only the first returned record is used, which matches sendPhoto uploading one
                // file.
                List<ImageInfo> list2 = GsonUtils.jsonToArrayList(result, ImageInfo.class);
                reContent.insertImage(list2.get(0).getUrl(), "image");
                break;
            case WEB_CREATTASK:
            case WEB_CHANGE_TASK:
                // The saved task is returned to the caller together with its id and the type
                // "UPDATE_SINGLE", and the screen closes.
                TaskInfo info = GsonUtils.jsonToBean(result, TaskInfo.class);
                Intent intent = new Intent();
                intent.putExtra("info", info);
                intent.putExtra("id", info.getId());
                intent.putExtra("type", "UPDATE_SINGLE");
                setResult(RESULT_OK, intent);
                showToast("创建成功");
                finish();

                break;
            case WEB_GET_TASKINFO:
                // An operateId of "11" forces the loaded task to type "1" before the form is
                // filled, so the reward layout and reward commit are used.
                taskInfo = GsonUtils.jsonToBean(result, TaskInfo.class);
                if (operateId != null && operateId.equals("11")) {
                    taskInfo.setType("1");
                    taskInfo.setType_text("悬赏任务");
                }
                setUpViews(taskInfo);

                break;
            case WEB_UPLOAD_IMAGES:
                // Uploaded picture records join list_imageinfo so the commit can send their ids.
                // commitFiles then covers both the case with attachments and the case without.
                List<ImageInfo> list_current = GsonUtils.jsonToArrayList(result, ImageInfo.class);
                list_imageinfo.addAll(list_current);
                commitFiles();
                break;
            case WEB_UPLOAD_FLIES:
                // The upload results replace fileUrlList. Attachments kept from the loaded task,
                // whose ids are URLs, are then matched against taskInfo's attachments by URL and
                // their ids are appended, so the request lists both old and new files. Such
                // entries only exist after setUpViews, when taskInfo holds attachments.
                fileUrlList=GsonUtils.jsonToArrayList(result,ImageInfo.class);
                for (int i = 0; i < filesAdapterList.size(); i++) {
                    if (filesAdapterList.get(i).getId().contains("http")){
                        for (int j = 0; j < taskInfo.getAttachments().size(); j++) {
                            if (taskInfo.getAttachments().get(j).getUrl().equals(filesAdapterList.get(i).getId())){
                                ImageInfo file=new ImageInfo();
                                file.setId(taskInfo.getAttachments().get(j).getId());
                                fileUrlList.add(file);
                            }
                        }
                    }
                }
                if(task_type_no.equals("0")){
                    commitPuTong();
                }else if(task_type_no.equals("1")){
                    commitXuanShang();
                }else {
                    commitPrivate();
                }
                break;
        }

    }

    /**
     * Runs once the task has been fetched. isTaskType first sets visibility by type, and the later
     * steps then override parts of it by operateId, the isupdate extra and type "2".
     */
    private void setUpViews(TaskInfo info) {//编辑时的数据集合
        isTaskType(info.getType());
        re_task_type.setEnabled(false);
        tvGltask.setVisibility(View.VISIBLE);
        levelScore = info.getLevel_score();
        classScore = info.getClass_score();
        et_score.setText(info.getScore());
        // Loaded image URLs contain "http", so a later submit does not upload them again but maps
        // them back to their ids by URL.
        for (int i = 0; i < info.getImages().size(); i++) {
            photoList.add(info.getImages().get(i).getUrl());
        }
        if (photoList.size() > 0) {
            photoAdapter.notifyDataSetChanged();
        }
        // Each attachment row is keyed by its URL, and fileUrlList starts as the loaded
        // attachments. A delete by index therefore removes the same file from both lists while the
        // index is within fileUrlList.
        if (info.getAttachments()!=null&&info.getAttachments().size()!=0){
            for (int i = 0; i < info.getAttachments().size(); i++) {
                PersonInfo infos=new PersonInfo(info.getAttachments().get(i).getUrl(),info.getAttachments().get(i).getName());
                filesAdapterList.add(infos);
            }
            fileUrlList=info.getAttachments();
            if (fileAdapter == null) {
                fileAdapter = new CommonAdapter(WriteTaskAtivity.this, filesAdapterList, new TravelCallBack() {
                    @Override
                    public void deleteItem(int position) {
                        filesAdapterList.remove(position);
                        if(position<fileUrlList.size()){
                            fileUrlList.remove(position);
                        }
                        fileAdapter.notifyDataSetChanged();

                    }
                });
                lvFiles.setAdapter(fileAdapter);
            } else {
                fileAdapter.notifyDataSetChanged();
            }
        }
        rl_customstitle.setEnabled(false);
        // With operateId "11", only the score, name and content stay editable, and related tasks
        // and customers are hidden.
        if (operateId != null && operateId.equals("11")) {
            re_score.setVisibility(View.VISIBLE);
            et_score.setEnabled(true);
            re_score.setBackgroundResource(R.color.white);
            et_name.setEnabled(true);
            et_task_count.setEnabled(false);
            reContent.setInputEnabled(true);
            gvCustoms.setEnabled(false);
            lvCustoms.setEnabled(false);
            lvTask.setEnabled(false);
            line_glrw.setVisibility(View.GONE);
            llCustoms.setVisibility(View.GONE);
        }

        // Transfer and rework show the score read-only on the common background. Only a plain
        // edit, with no operateId, restores the principal, reviewer, assistants, cc and score
        // ratios.
        if (operateId != null) {
            if (operateId.equals("transfer") || operateId.equals("rework")) {
                re_score.setVisibility(View.VISIBLE);
                et_score.setEnabled(false);
                re_score.setBackgroundResource(R.color.common_bg);
            }
        } else {
            re_score.setVisibility(View.VISIBLE);
            et_score.setEnabled(true);
            re_score.setBackgroundResource(R.color.white);

            info_responsible = new PersonInfo();
            info_responsible.setId(info.getLeader().getId());
            info_responsible.setRealname(info.getLeader().getRealname());
            principal_no = info_responsible.getId();
            tv_principal.setText(info_responsible.getRealname());

            visitorInfo = new PersonInfo();
            // The reviewer object is created even when the loaded supervisor has no id.
            // visitorInfo is then non-null but holds no id or name.
            if (info.getSupervisor().getId() != null) {
                visitorInfo.setId(info.getSupervisor().getId());
                visitorInfo.setRealname(info.getSupervisor().getRealname());
                tvVisitor.setText(info.getSupervisor().getRealname());
            }
            xiezhuList.clear();
            if (info.getAssist_users() != null && info.getAssist_users().size() > 0) {
                for (int i = 0; i < info.getAssist_users().size(); i++) {
                    PersonInfo person = new PersonInfo();
                    person.setId(info.getAssist_users().get(i).getId());
                    person.setRealname(info.getAssist_users().get(i).getRealname());
                    person.setAvatar(info.getAssist_users().get(i).getAvatar());
                    person.setBg_color(info.getAssist_users().get(i).getBg_color());
                    xiezhuList.add(person);
                }
            }
            // New adapters are created because the lists have just been refilled. The cc list is
            // appended to without being cleared first.
            xiezhuAdapter = new MyGridViewChaoSongAdapter(WriteTaskAtivity.this, xiezhuList);
            gv_xiezhu.setAdapter(xiezhuAdapter);
            if (info.getCc_users() != null && info.getCc_users().size() > 0) {
                for (int i = 0; i < info.getCc_users().size(); i++) {
                    PersonInfo person = new PersonInfo();
                    person.setId(info.getCc_users().get(i).getId());
                    person.setRealname(info.getCc_users().get(i).getRealname());
                    person.setAvatar(info.getCc_users().get(i).getAvatar());
                    person.setBg_color(info.getCc_users().get(i).getBg_color());
                    chaosongList.add(person);
                }
            }
            chaoSongAdapter = new MyGridViewChaoSongAdapter(WriteTaskAtivity.this, chaosongList);
            gvChaosong.setAdapter(chaoSongAdapter);

            // listScore is replaced by the loaded ratios. The new callback writes into that list,
            // so the sum in setTaskInfo sees the edited values.
            listScore = info.getScore_ratio();
            if (listScore != null && listScore.size() > 0) {
                scoreAdapter = new WriteScoreAdapter(WriteTaskAtivity.this, listScore, new ScoreCallBack() {
                    @Override
                    public void setScore(int position, String score) {
                        if (score.equals("")) {
                            score = "0";
                        }
                        listScore.get(position).setRatio(score);
                    }
                });
                lvScore.setAdapter(scoreAdapter);
            }
        }
        // The loaded related tasks get a deletable list, and deleting removes the row by index.
        if (info.getTasks() != null && info.getTasks().size() > 0) {//设置关联任务
            list_task = new ArrayList<>();
            for (int i = 0; i < info.getTasks().size(); i++) {
                TaskInfo taskinfo = new TaskInfo();
                taskinfo.setName(info.getTasks().get(i).getName());
                taskinfo.setId(info.getTasks().get(i).getId());
                list_task.add(taskinfo);
            }
            adapter_task = new DeleleItemAdapter(WriteTaskAtivity.this, new CommonCallback() {
                @Override
                public void setResult(int result) {
                    list_task.remove(result);
                    adapter_task.notifyDataSetChanged();
                }
            });
            adapter_task.setList_task(list_task);
            lvTask.setAdapter(adapter_task);
            adapter_task.setDeletable(true);
        }
        // The loaded customers replace customList with a new list and a new deletable adapter.
        if (info.getCustomers() != null && info.getCustomers().size() > 0) {
            customList = new ArrayList<>();
            for (int i = 0; i < info.getCustomers().size(); i++) {
                PersonInfo custominfo = new PersonInfo();
                custominfo.setRealname(info.getCustomers().get(i).getName());
                custominfo.setId(info.getCustomers().get(i).getId());
                customList.add(custominfo);
            }
            adapter_customs = new DeleleItemAdapter(WriteTaskAtivity.this, new CommonCallback() {
                @Override
                public void setResult(int result) {
                    customList.remove(result);

                    adapter_customs.notifyDataSetChanged();
                }
            });
            adapter_customs.setList_person(customList);
            lvCustoms.setAdapter(adapter_customs);
            adapter_customs.setDeletable(true);
        }

        // Codes and labels come from the loaded task, so a resubmit passes the class, level and
        // type checks without the pickers being used again.
        task_type_no = info.getType();
        tv_type.setText(info.getType_text());
        task_class_no = info.getClass_id();
        renwufenlei.setText(info.getClass_text());
        task_level_no = info.getLevel();
        tv_task_level.setText(info.getLevel_text());
        et_name.setText(info.getName());
        if (info.getRequirenum() != null) {
            et_task_count.setText(info.getRequirenum());
        }
        // With isupdate "1", the stored times and score are shown and the related-task and
        // customer sections are visible. Otherwise the task is shown only as the related task and
        // those sections are hidden.
        if (getIntent().getStringExtra("isupdate") != null && getIntent().getStringExtra("isupdate").equals("1")) {
            tv_response.setText(info.getResponse_time_text());
            tv_finish_time.setText(info.getEstimated_finish_time_text());
            et_score.setText(info.getScore());
            tvGltask.setText("当前编辑的任务是：" + info.getName());
            line_glrw.setVisibility(View.VISIBLE);
            lvTask.setVisibility(View.VISIBLE);
            llCustoms.setVisibility(View.VISIBLE);
        } else {
            tvGltask.setText("当前关联的任务是：" + info.getName());
            line_glrw.setVisibility(View.GONE);
            lvTask.setVisibility(View.GONE);
            llCustoms.setVisibility(View.GONE);
        }
        reContent.setHtml(info.getContent());

        // Personal tasks show the secret switch with its saved state and hide the related-task and
        // customer sections.
        if (info.getType().equals("2")) {
            lineSwitch.setVisibility(View.VISIBLE);
            line_glrw.setVisibility(View.GONE);
            lvTask.setVisibility(View.GONE);
            llCustoms.setVisibility(View.GONE);
            if (info.getIs_secret().equals("1")) {
                sbSwitch.setChecked(true);
            } else {
                sbSwitch.setChecked(false);
            }
        }
    }

    @Override
    public void RegetData(String methodname) {

    }

    /**
     * For example, if the root's bottom moves from 1900 to 1100, the drop of 800 is above 300 and
     * counts as the keyboard opening, and the toolbar appears only when the editor has focus. A
     * rise of more than 300 hides the toolbar. Zero bounds are ignored because they occur before
     * the first layout.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //现在认为只要控件将Activity向上推的高度超过了300就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > 300)) {
            if (isRich) {
                llBottom.setVisibility(View.VISIBLE);
            }

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > 300)) {

            llBottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first chosen path is uploaded and inserted into the rich editor.
        if (requestCode == INTENTN_CHOOSE_PHOTO && resultCode == RESULT_OK && data != null) {
            final List<String> pathList = data.getStringArrayListExtra("select_result");
            for (String path : pathList) {
                Log.i("ImagePathList", path);
            }
            if (richPhotoList == null) {
                richPhotoList = new ArrayList<>();
            }
            richPhotoList.clear();
            richPhotoList.addAll(pathList);
            sendPhoto(richPhotoList.get(0));
        } else if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {//选择图片
            ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
            String str = ",";
            if (pathList != null && pathList.size() > 0) {
                if (photoList.size() > 0) {
                    for (int i = 0; i < photoList.size(); i++) {
                        str += (photoList.get(i) + ",");
                    }
                    for (int j = 0; j < pathList.size(); j++) {
                        if (!str.contains("," + pathList.get(j) + ",")) {
                            photoList.add(pathList.get(j));
                        }
                    }
                    photoAdapter.notifyDataSetChanged();

                } else {
                    photoList.addAll(pathList);
                    photoAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == INTENT_CHOOSE_PERSON) { //选择人员
            if (resultCode == RESULT_OK) {
                info = data.getParcelableExtra("info");
                String str = ",";
                if (CODE == CHAOSONG) {
                    for (int j = 0; j < chaosongList.size(); j++) {
                        str += (chaosongList.get(j).getId() + ",");
                    }
                    if (str.contains("," + info.getId() + ",")) {
                        ToastUtils.showToast("该抄送人已在列表中");
                    } else {
                        chaosongList.add(info);
                    }
                    chaoSongAdapter.notifyDataSetChanged();
                } else if (CODE == XIEZHU) {
                    // A person who is already the principal cannot be an assistant. Adding an
                    // assistant rebuilds the score rows, which resets every ratio to "0".
                    if (principal_no != null && info.getId().equals(principal_no)) {
                        ToastUtils.showToast("该协助人已为负责人");
                    } else {
                        for (int j = 0; j < xiezhuList.size(); j++) {
                            str += (xiezhuList.get(j).getId() + ",");
                        }
                        if (str.contains("," + info.getId() + ",")) {
                            ToastUtils.showToast("该协助人已在列表中");
                        } else {
                            xiezhuList.add(info);
                        }
                        xiezhuAdapter.notifyDataSetChanged();
                        changeScoreAdapter();
                    }
                } else if (CODE == CUSTOMER) {
                    List<CustomInfo> list = data.getParcelableArrayListExtra("list");
                    customList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        PersonInfo info = new PersonInfo();
                        info.setRealname(list.get(i).getName());
                        info.setAvatar("");
                        info.setId(list.get(i).getId());
                        customList.add(info);
                    }
                    adapter_customs.setList_person(customList);
                    lvCustoms.setAdapter(adapter_customs);
                }
            }
        } else if (requestCode == REQUEST_PRODUCT) {//任务类型
            if (resultCode == RESULT_OK) {
                name = data.getStringExtra("CODENAME");
                code = data.getStringExtra("CODENO");
                task_type_no = code;
                isTaskType(code);
            }
        } else if (requestCode == REQUEST_CLASS) {//任务分类
            if (resultCode == RESULT_OK) {
                name = data.getStringExtra("CODENAME");
                code = data.getStringExtra("CODENO");
                classScore = data.getStringExtra("score");
                task_class_no = code;
                renwufenlei.setText(name);
                System.out.println("----classScore" + classScore);
                String num;
                if (et_task_count.getText().toString().equals("")) {
                    num = "1";
                } else {
                    num = et_task_count.getText().toString().trim();
                }
                et_score.setText(getScore(classScore, levelScore, num) + "");
            }
        } else if (requestCode == REQUEST_LEVEL) {//任务等级
            if (resultCode == RESULT_OK) {
                name = data.getStringExtra("CODENAME");
                code = data.getStringExtra("CODENO");
                levelScore = data.getStringExtra("score");
                task_level_no = code;
                tv_task_level.setText(name);
                System.out.println("----levelScore" + levelScore);
                String num;
                if (et_task_count.getText().toString().equals("")) {
                    num = "1";
                } else {
                    num = et_task_count.getText().toString().trim();
                }
                et_score.setText(getScore(classScore, levelScore, num) + "");
            }
        } else if (requestCode == REQUEST_tv_principal) {//选择负责人
            if (resultCode == RESULT_OK) {
                PersonInfo info = data.getParcelableExtra("info");
                for (int i = 0; i < xiezhuList.size(); i++) {
                    if (xiezhuList.get(i).getId().equals(info.getId())) {
                        showToast("负责人已在协助人分组");
                        return;
                    }
                }
                if (visitorInfo != null && info.getId().equals(visitorInfo.getId())) {
                    showToast("负责人已经是检视人");
                    return;
                }
                principal_no = info.getId();
                tv_principal.setText(info.getRealname());
                info_responsible = info;
                changeScoreAdapter();
            }
        } else if (requestCode == REQUEST_VISITOR) {//选择检视人
            if (resultCode == RESULT_OK) {
                PersonInfo info = data.getParcelableExtra("info");
                if (info.getId().equals(principal_no)) {
                    showToast("检视人已经是负责人");
                } else {
                    tvVisitor.setText(info.getRealname());
                    visitorInfo = info;
                }
            }
        }else if (requestCode == UPLOAD_FILES) {//文件上传
            if (resultCode == RESULT_OK) {
                try {
                    Uri uri = data.getData();
                    Log.d("文件路径--", uri + "");

                    String path = UploadFileUtils.getPath(WriteTaskAtivity.this, uri);
                    String url = path.trim();
                    PersonInfo info = new PersonInfo(url, url.substring(url.lastIndexOf("/") + 1, url.length()));
                    filesAdapterList.add(info);
                } catch (Exception e) {
                    e.printStackTrace();

                }
                if (fileAdapter == null) {
                    fileAdapter = new CommonAdapter(WriteTaskAtivity.this, filesAdapterList, new TravelCallBack() {
                        @Override
                        public void deleteItem(int position) {
                            filesAdapterList.remove(position);
                            if(position<fileUrlList.size()){
                                fileUrlList.remove(position);
                            }
                            fileAdapter.notifyDataSetChanged();

                        }
                    });
                    lvFiles.setAdapter(fileAdapter);
                } else {
                    fileAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Compresses the picture to at most 800x800 and uploads it under WEB_UPLOAD_RICH_IMAGES, whose
     * success inserts the picture into the editor.
     */
    private void sendPhoto(String imagePath) {
        showLoadingDialog();
        File file = ImageFactory.getInstance().getZoomImageFile(imagePath, "image", 800, 800);
        List<File> list = new ArrayList<>();
        list.add(file);
        SaitianWebUtils.getInstance().uploadImages(WEB_UPLOAD_RICH_IMAGES, list, "notice", this);
    }

    /**
     * "1" selects the reward layout and "0" the ordinary layout. Any other value, including "2",
     * selects the personal layout.
     */
    private void isTaskType(String type) {
        if (type.equals("1")) {//悬赏任务
            tv_type.setText("悬赏任务");
            ll_sishow.setVisibility(View.GONE);
            lineXiezhu.setVisibility(View.GONE);
            lineChaosong.setVisibility(View.GONE);
            llScore.setVisibility(View.GONE);
            re_score.setVisibility(View.VISIBLE);
            re_score.setBackgroundResource(R.color.white);
            et_score.setEnabled(true);
            llIsPrivate.setVisibility(View.VISIBLE);
            re_task_class.setVisibility(View.GONE);
            re_task_level.setVisibility(View.GONE);
            tv_line_fen.setVisibility(View.GONE);
            tv_line_deng.setVisibility(View.GONE);
            re_task_count.setVisibility(View.GONE);
            tv_num.setVisibility(View.GONE);
            line_glrw.setVisibility(View.VISIBLE);
            llCustoms.setVisibility(View.VISIBLE);
        } else if (type.equals("0")) {//普通任务
            tv_type.setText("普通任务");
            // Setting the count to "1" fires the TextWatcher, so the score is recomputed at once
            // from the current class and level scores.
            et_task_count.setText("1");
            et_score.setEnabled(false);
            llIsPrivate.setVisibility(View.VISIBLE);
            re_score.setVisibility(View.VISIBLE);
            ll_sishow.setVisibility(View.VISIBLE);
            lineXiezhu.setVisibility(View.VISIBLE);
            lineChaosong.setVisibility(View.VISIBLE);
            llScore.setVisibility(View.VISIBLE);
            re_task_class.setVisibility(View.VISIBLE);
            re_task_level.setVisibility(View.VISIBLE);
            re_task_count.setVisibility(View.VISIBLE);
            tv_num.setVisibility(View.VISIBLE);
            line_glrw.setVisibility(View.VISIBLE);
            llCustoms.setVisibility(View.VISIBLE);
        } else {//个人任务
            tv_type.setText("个人任务");
            llIsPrivate.setVisibility(View.GONE);
            lineSwitch.setVisibility(View.VISIBLE);
            ll_sishow.setVisibility(View.GONE);
            lineXiezhu.setVisibility(View.GONE);
            lineChaosong.setVisibility(View.VISIBLE);
            llScore.setVisibility(View.GONE);
            line_glrw.setVisibility(View.GONE);
            llCustoms.setVisibility(View.GONE);
        }
    }

    /**
     * Returns (num1 + num2) * num3, and each argument must parse as an int. For example, "3", "2"
     * and "4" give 20.
     */
    private int getScore(String num1, String num2, String num3) {
        return (Integer.parseInt(num1) + Integer.parseInt(num2)) * Integer.parseInt(num3);
    }

    /**
     * Rebuilds the ratio rows with the principal first and the assistants after, every ratio set
     * to "0". Any ratios entered earlier are lost and must be filled in again.
     */
    private void changeScoreAdapter() {
        listScore.clear();
        if (info_responsible != null) {
            ScoreInfo info = new ScoreInfo();
            info.setUser_id(info_responsible.getId());
            info.setName(info_responsible.getRealname());
            info.setRatio("0");
            info.setType("leader");
            listScore.add(info);
        }
        if (xiezhuList != null && xiezhuList.size() > 0) {
            for (int i = 0; i < xiezhuList.size(); i++) {
                ScoreInfo info = new ScoreInfo();
                info.setUser_id(xiezhuList.get(i).getId());
                info.setName(xiezhuList.get(i).getRealname());
                info.setRatio("0");
                info.setType("assist");
                listScore.add(info);
            }
        }
        scoreAdapter.notifyDataSetChanged();
    }

    /**
     * The rich-text buttons act on the editor directly. The form rows open pickers, each with its
     * own request code.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lv_scoring: //评分
                Intent it2 = new Intent(WriteTaskAtivity.this, TaskScoringActivity.class);
                it2.putExtra("fezeren", tv_principal.getText().toString());
                it2.putExtra("fezeid", principal_no);
                it2.putExtra("xiezhuren", xiezhuList);
                startActivityForResult(it2, REQUEST_tv_RATRO);
                break;
            case R.id.lv_guanlianrenwu: //关联任务
                Intent intent = new Intent();
                intent.setClass(WriteTaskAtivity.this, ChooseTaskActivity.class);
                intent.putExtra("intent", "writetask");
                intent.putExtra("isSingleChoose", false);
                startActivityForResult(intent, REQUEST_TASK);
                break;
            case R.id.rl_customstitle: //选择客户
                CODE = CUSTOMER;
                Intent intent3 = new Intent(WriteTaskAtivity.this, ChooseCustomActivity.class);
                intent3.putExtra("sign", "0");
                startActivityForResult(intent3, INTENT_CHOOSE_PERSON);
                break;
            case R.id.line_files: //上传文件
                Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                getContentIntent.setType("*/*");
                getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(getContentIntent, UPLOAD_FILES);
                break;
            case R.id.re_content:
                reContent.focusEditor();
                break;
            case R.id.re_task_class: //任务分类
                Intent it = new Intent(WriteTaskAtivity.this, CurrencyListActivity.class);
                it.putExtra("title", "任务分类");
                it.putExtra("type", "oa_task_class");
                it.putExtra("sign", "3");
                startActivityForResult(it, REQUEST_CLASS);
                break;
            // The picker is rebuilt for the response field, and the keyboard is hidden so the
            // picker is not covered.
            case R.id.re_time: //响应时间
                getTime(tv_response);
                hideKeyBoard();
                pvTime.show();
                break;
            // The finish time can only be chosen once a response time exists, because
            // getFinishTime compares against it.
            case R.id.re_time_finish: //预计完成
                if (tv_response.getText().toString().trim().equals("")) {
                    showToast("请先填写响应时间");
                } else {
                    getFinishTime(tv_finish_time);
                    hideKeyBoard();
                    pvTime.show();
                }
                break;
            case R.id.re_principal: //负责人
                Intent it5 = new Intent(WriteTaskAtivity.this, AllDepartmentActivity.class);

                it5.putExtra("sign", "0");
                startActivityForResult(it5, REQUEST_tv_principal);
                break;
            case R.id.tv_gltask: //关联任务
                Intent it7 = new Intent(WriteTaskAtivity.this, TaskListDetailActivity.class);
                it7.putExtra("id", taskId);
                startActivity(it7);
                break;
            case R.id.re_task_type: //任务类型
                Intent it8 = new Intent(WriteTaskAtivity.this, CurrencyListActivity.class);
                it8.putExtra("title", "任务类型");
                it8.putExtra("type", "oa_task_type");
                it8.putExtra("sign", "1");
                startActivityForResult(it8, REQUEST_PRODUCT);
                break;
            case R.id.re_task_level: //任务等级
                Intent it2_level = new Intent(WriteTaskAtivity.this, CurrencyListActivity.class);
                it2_level.putExtra("title", "任务等级");
                it2_level.putExtra("type", "oa_task_level");
                it2_level.putExtra("sign", "1");
                startActivityForResult(it2_level, REQUEST_LEVEL);
                break;
            case R.id.re_visitor: //检视人
                Intent intent2 = new Intent(WriteTaskAtivity.this, AllDepartmentActivity.class);
                intent2.putExtra("sign", "0");
                startActivityForResult(intent2, REQUEST_VISITOR);
                break;

            case R.id.iv_image:
                reContent.focusEditor();
                choosePhoto();
                break;
            case R.id.tv_h1:
                llSize.setVisibility(View.GONE);
                reContent.setHeading(1);
                break;
            case R.id.tv_h2:
                llSize.setVisibility(View.GONE);
                reContent.setHeading(2);
                break;
            case R.id.tv_h3:
                llSize.setVisibility(View.GONE);
                reContent.setHeading(3);
                break;
            case R.id.tv_h4:
                llSize.setVisibility(View.GONE);
                reContent.setHeading(4);
                break;
            case R.id.tv_h5:
                llSize.setVisibility(View.GONE);
                reContent.setHeading(5);
                break;
            case R.id.tv_h6:
                llSize.setVisibility(View.GONE);
                reContent.setHeading(6);
                break;
            case R.id.iv_rich_color1:
                reContent.setTextColor(Color.parseColor("#333333"));
                llRichcolor.setVisibility(View.GONE);
                ivRichTextcolor.setImageDrawable(getTintDrawable(R.drawable.ic_rich_textcolor, Color.parseColor("#333333")));
                break;
            case R.id.iv_rich_color2:
                reContent.setTextColor(Color.parseColor("#808080"));
                ivRichTextcolor.setImageDrawable(getTintDrawable(R.drawable.ic_rich_textcolor, Color.parseColor("#808080")));
                llRichcolor.setVisibility(View.GONE);
                break;
            case R.id.iv_rich_color3:
                reContent.setTextColor(Color.parseColor("#00b0f0"));
                ivRichTextcolor.setImageDrawable(getTintDrawable(R.drawable.ic_rich_textcolor, Color.parseColor("#00b0f0")));
                llRichcolor.setVisibility(View.GONE);
                break;
            case R.id.iv_rich_color4:
                reContent.setTextColor(Color.parseColor("#92d050"));
                ivRichTextcolor.setImageDrawable(getTintDrawable(R.drawable.ic_rich_textcolor, Color.parseColor("#92d050")));
                llRichcolor.setVisibility(View.GONE);
                break;
            case R.id.iv_rich_color5:
                reContent.setTextColor(Color.parseColor("#ffc000"));
                ivRichTextcolor.setImageDrawable(getTintDrawable(R.drawable.ic_rich_textcolor, Color.parseColor("#ffc000")));
                llRichcolor.setVisibility(View.GONE);
                break;
            case R.id.iv_rich_color6:
                reContent.setTextColor(Color.parseColor("#c00000"));
                ivRichTextcolor.setImageDrawable(getTintDrawable(R.drawable.ic_rich_textcolor, Color.parseColor("#c00000")));
                llRichcolor.setVisibility(View.GONE);
                break;
            case R.id.iv_rich_color7:
                reContent.setTextColor(Color.parseColor("#1737c6"));
                ivRichTextcolor.setImageDrawable(getTintDrawable(R.drawable.ic_rich_textcolor, Color.parseColor("#1737c6")));
                llRichcolor.setVisibility(View.GONE);
                break;
            // The flag only decides which icon is shown. Each tap flips the icon and calls the
            // editor's toggle.
            case R.id.iv_bold:
                if (isBold) {
                    isBold = false;
                    ivBold.setImageResource(R.drawable.ic_rich_bold);
                } else {
                    ivBold.setImageResource(R.drawable.ic_rich_bold_select);
                    isBold = true;
                }
                reContent.setBold();
                break;
            case R.id.iv_underline:
                if (isUnderline) {
                    isUnderline = false;
                    ivUnderline.setImageResource(R.drawable.ic_rich_underline);
                } else {
                    isUnderline = true;
                    ivUnderline.setImageResource(R.drawable.ic_rich_underline_select);
                }
                reContent.setUnderline();
                break;
            case R.id.iv_rich_textcolor:
                llSize.setVisibility(View.GONE);
                if (llRichcolor.getVisibility() == View.VISIBLE) {
                    llRichcolor.setVisibility(View.GONE);
                } else {
                    llRichcolor.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_rich_italic:
                if (isItalic) {
                    isItalic = false;
                    ivRichItalic.setImageResource(R.drawable.ic_rich_italic);
                } else {
                    isItalic = true;
                    ivRichItalic.setImageResource(R.drawable.ic_rich_italic_select);
                }
                reContent.setItalic();
                break;
            case R.id.iv_rich_size:
                llRichcolor.setVisibility(View.GONE);
                if (llSize.getVisibility() == View.VISIBLE) {
                    llSize.setVisibility(View.GONE);
                } else {
                    llSize.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_rich_numbers:
                if (isNumber) {
                    isNumber = false;
                    ivRichNumbers.setImageResource(R.drawable.ic_rich_number);
                } else {
                    isNumber = true;
                    ivRichNumbers.setImageResource(R.drawable.ic_rich_number_select);
                }
                reContent.setNumbers();
                break;
        }
    }

    //选择图片
    void choosePhoto() {
        gotoImageSelector(INTENTN_CHOOSE_PHOTO);
    }

    //选择时间
    public void getTime(final TextView time) {
        // In edit mode any time is accepted. Otherwise CompareTime must approve the chosen time
        // against the present before the field is set.
        pvTime = new TimePickerView(WriteTaskAtivity.this, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, List<String> selectedTimes) {
                String nowTime = getXTime(date);
                if (getIntent().getStringExtra("isupdate") != null && getIntent().getStringExtra("isupdate").equals("1")) {
                    time.setText(nowTime);
                } else {
                    if (!CompareTime.compareNowTime(nowTime)) {
                        showToast("响应时间不能小于当前时间");
                    } else {
                        time.setText(nowTime);
                    }
                }
            }
        });
    }
    //选择预计时间

    public void getFinishTime(final TextView finishTime) {
        pvTime = new TimePickerView(WriteTaskAtivity.this, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, List<String> selectedTimes) {
                // Both times are parsed at minute precision. If parsing fails, both values stay 0,
                // so the check 0 <= 0 rejects the choice. For example, a response at 10:00 and a
                // chosen finish at 10:00 are rejected, while 10:01 is accepted.
                SimpleDateFormat nowformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String time = nowformat.format(date);
                long nowTime = 0, shiftTime = 0;
                try {
                    Date shifttime = nowformat.parse(tv_response.getText().toString().trim());
                    Date nowtime = nowformat.parse(time);
                    shiftTime = shifttime.getTime();
                    nowTime = nowtime.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                System.out.println("----nowTime" + nowTime+"----shiftTime"+shiftTime);
                if (nowTime <= shiftTime) {
                    showToast("预计完成时间不能小于响应时间");
                } else {
                    finishTime.setText(getXTime(date));
                }

            }
        });
    }

    /**
     * The same minute-precision pattern is used for both time fields and for the comparison in
     * getFinishTime.
     */
    public String getXTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String nowTime = format.format(date);
        return nowTime;
    }

    //隐藏键盘
    private void hideKeyBoard() {
        // The decor view's window token is used so the keyboard closes whichever view has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            //把键盘收起
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * MESSAGE_CHOOSE_TASK replaces list_task with the message's list. The adapter is created on
     * the first message and only refreshed on later ones.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_CHOOSE_TASK:
                    list_task = (List<TaskInfo>) msg.obj;
                    if (list_task != null) {
                        if (adapter_task == null) {
                            adapter_task = new DeleleItemAdapter(WriteTaskAtivity.this, new CommonCallback() {
                                @Override
                                public void setResult(int result) {
                                    list_task.remove(result);
                                    adapter_task.notifyDataSetChanged();
                                }
                            });
                            adapter_task.setList_task(list_task);
                            lvTask.setAdapter(adapter_task);
                        } else {
                            adapter_task.setList_task(list_task);
                            adapter_task.notifyDataSetChanged();
                        }

                    }

                    break;
            }
        }
    }

    /**
     * A tap on the extra cell at index list.size() opens the image selector. Any other tap opens
     * the pager at that index.
     */
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        ArrayList<String> list;

        public MyOnItemClickListener(ArrayList<String> l) {
            list = l;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.d("onClickposotion", position + "");
            if (position == list.size()) {
                gotoImageSelector(REQUEST_CODE);
            } else {
                imageBrower(position, list);
            }

        }

        public void imageBrower(int position, ArrayList<String> list) {
            Intent intent = new Intent(WriteTaskAtivity.this, ImagePagerActivity.class);
            intent.putExtra("image_urls", list);
            intent.putExtra("image_index", position);
            startActivity(intent);
        }
    }

    /**
     * Shared by the cc and assistant grids. A tap on the add cell opens the person picker, and a
     * tap on any other cell removes that person at once.
     */
    private class XIEZHUOnItemClickLister implements AdapterView.OnItemClickListener {
        ArrayList<PersonInfo> list;
        int code;

        public XIEZHUOnItemClickLister(ArrayList<PersonInfo> list, int code) {
            this.list = list;
            this.code = code;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Log.d("onClickposotion", position + "");
            CODE = code;
            Log.d("CODE", CODE + "");

            // Personal tasks may pick cc people without a principal. Every other type requires a
            // principal first.
            if (task_type_no.equals("2")) {

            } else {
                if (principal_no.equals("")) {
                    showToast("请先选择负责人");
                    return;
                }
            }
            if (position == list.size()) {
                Intent it;
                if (CODE == CUSTOMER) {
                    it = new Intent(WriteTaskAtivity.this, ChooseCustomActivity.class);
                } else {
                    it = new Intent(WriteTaskAtivity.this, AllDepartmentActivity.class);
                }
                it.putExtra("sign", "0");
                startActivityForResult(it, INTENT_CHOOSE_PERSON);
                // This refresh runs immediately after the picker is launched, before any result
                // comes back. The chosen person is added later in onActivityResult.
                if (gv_xiezhu != null && CODE == XIEZHU) {
                    xiezhuAdapter.notifyDataSetChanged();
                    changeScoreAdapter();
                } else {
                    if (chaoSongAdapter != null && CODE == CHAOSONG) {
                        chaoSongAdapter.notifyDataSetChanged();
                    } else {
                        if (customList != null && CODE == CUSTOMER) {
                            customAdapter.notifyDataSetChanged();
                        }
                    }
                }
                Log.d("list", list.size() + "");
            } else {
                if (position != list.size()) {
                    if (list.size() > 0) {
                        Log.d("position--位置", position + "");
                        // Removing an assistant also rebuilds the score rows, resetting every
                        // ratio to "0".
                        list.remove(position);
                        if (xiezhuAdapter != null && CODE == XIEZHU) {
                            xiezhuAdapter.notifyDataSetChanged();
                            changeScoreAdapter();
                        }
                        if (chaoSongAdapter != null && CODE == CHAOSONG) {
                            chaoSongAdapter.notifyDataSetChanged();
                        }

                        if (customAdapter != null && CODE == CUSTOMER) {
                            customAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }
        }
    }
}
