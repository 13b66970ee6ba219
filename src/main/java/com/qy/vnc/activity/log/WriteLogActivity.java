/*
 * Lets a user write or edit a daily, weekly or monthly work log with rich-text content, photos,
 * attachments, approvers, copy recipients, related customers and tasks, and submit it to the
 * server. When the "type" extra is "vnc", it shows a shorter form that is sent through a different
 * request. onCreate picks create mode when there is no "info" extra, building empty lists and
 * fetching the approver list, and edit mode otherwise, filling every list from the log. A submit
 * runs a chain of asynchronous requests identified by tag constants: new photos upload first, then
 * new attachments, then commitInfo posts the assembled map, and each step continues from
 * onSuccess. Picker screens answer through onActivityResult, with the static CODE telling which
 * list a pick belongs to, and chosen tasks are applied when a MESSAGE_CHOOSE_TASK message reaches
 * the static handler.
 */
package com.qy.vnc.activity.log;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.JsonArray;
import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.activity.ChooseCustomActivity;
import com.qy.vnc.activity.ChooseTaskActivity;
import com.qy.vnc.activity.CommonListActivity;
import com.qy.vnc.activity.ImagePagerActivity;
import com.qy.vnc.activity.bean.CommonCode;
import com.qy.vnc.activity.bean.DeleleItemAdapter;
import com.qy.vnc.activity.bean.ImageInfo;
import com.qy.vnc.activity.contacts.AllDepartmentActivity;
import com.qy.vnc.activity.customer.bean.CustomInfo;
import com.qy.vnc.activity.kaoqin.adapter.CommonAdapter;
import com.qy.vnc.activity.kaoqin.bean.UnfinishTaskInfo;
import com.qy.vnc.activity.kaoqin.callBack.TravelCallBack;
import com.qy.vnc.activity.log.bean.LogInfo;
import com.qy.vnc.activity.task.been.TaskInfo;
import com.qy.vnc.adapter.MyGridViewChaoSongAdapter;
import com.qy.vnc.adapter.PhotoAdapter;
import com.qy.vnc.adapter.ShenPiAdapter;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.utils.DateUtil;
import com.qy.vnc.utils.DialogFactory;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ImageFactory;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.utils.UploadFileUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.view.SelectWeekPopupWindow;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

public class WriteLogActivity extends NewBaseActivity implements NewWebCallback, View.OnClickListener,
        View.OnLayoutChangeListener {
    /**
     * Message code that MyHandler reacts to. It has the same value, 100, as SHENPI, but one is
     * compared with Message.what and the other with CODE, so the two never meet.
     */
    public static final int MESSAGE_CHOOSE_TASK = 100;// 选择关联任务
    /**
     * CHAOSONG, SHENPI and CUSTOMER are written into the static CODE before a picker opens, so
     * onActivityResult knows which list the returned pick belongs to.
     */
    private static final int CHAOSONG = 101;// 抄送
    private static final int SHENPI = 100;// 审批
    private static final int CUSTOMER = 102;// 客户
    /**
     * Request code shared by the person picker and the customer picker; CODE, not this code, tells
     * them apart.
     */
    private final int INTENT_CHOOSE_PERSON = 0x1001;// 选择审批人
    /**
     * Request code for the log-type list screen opened from ll_title.
     */
    private final int INTENT_LOG_TYPE = 0x1002;
    /**
     * Request code for picking an image to insert into the rich editor, separate from
     * REQUEST_CODE, which serves the photo grid.
     */
    private final int INTENTN_CHOOSE_PHOTO = 0x1003;// 富文本添加图片
    /**
     * Tags passed with each request and handed back to onSuccess, onNetError, onRequestError and
     * RegetData, where a switch on the tag picks the next step.
     */
    private final String WEB_ADDLOG = "WEB_ADDLOG";
    private final String WEB_UPLOAD_RICH_IMAGES = "WEB_UPLOAD_RICH_IMAGES";// 录入图片
    private final String WEB_UPDATE_LOG = "WEB_UPDATE_LOG";// 修改日志
    private final String WEB_ADDVNCLOG = "WEB_ADDVNCLOG";// 添加远程日志
    /**
     * Form fields for addLog and updateLog. commitLog puts the date and commitInfo fills the rest;
     * as a field, the map lives across submit attempts.
     */
    HashMap<String, String> map = new HashMap<String, String>();
    /**
     * Adapters for the customer and task lists; each gets a callback that deletes the tapped row
     * from its backing list by position and refreshes.
     */
    DeleleItemAdapter adapter_customs;
    DeleleItemAdapter adapter_task;
    /**
     * Shows photoList, which holds local file paths for newly added photos and http urls for
     * photos already on the server.
     */
    PhotoAdapter photoAdapter;
    private MyGridViewChaoSongAdapter chaoSongAdapter;
    private ShenPiAdapter shenPiAdapter;
    TimePickerView pvTime;
    /**
     * Attachment rows. Each PersonInfo carries the file's local path or remote url as its id and
     * the display name as its second constructor value.
     */
    private ArrayList<PersonInfo> filesAdapterList;
    /**
     * Approvers, copy recipients and related customers, whose ids commitInfo sends; in edit mode
     * the first two are replaced by the log's own lists.
     */
    ArrayList<PersonInfo> shenpiList;
    ArrayList<PersonInfo> chaosongList;
    ArrayList<PersonInfo> customList;
    ArrayList<String> photoList;
    @InjectView(R.id.tv_logtype)
    TextView tvLogtype;
    @InjectView(R.id.ll_title)
    RelativeLayout llTitle;
    @InjectView(R.id.tv_logdate)
    TextView tvLogdate;
    @InjectView(R.id.ll_date)
    RelativeLayout llDate;
    @InjectView(R.id.cb_public)
    CheckBox cbPublic;
    @InjectView(R.id.cb_secret)
    CheckBox cbSecret;
    @InjectView(R.id.ll_secret)
    RelativeLayout llSecret;
    @InjectView(R.id.ll_contant)
    LinearLayout llContant;
    @InjectView(R.id.et_remark)
    EditText etRemark;
    @InjectView(R.id.ll_reark)
    LinearLayout llReark;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.textView8)
    TextView textView8;
    @InjectView(R.id.gv_shenpiren)
    GridViewForListView gvShenpiren;
    @InjectView(R.id.tv_chao)
    TextView tvChao;
    @InjectView(R.id.gv_chaosong)
    GridViewForListView gvChaosong;
    @InjectView(R.id.tv_scoring)
    TextView tvScoring;
    @InjectView(R.id.lv_scoring)
    LinearLayout lvScoring;
    @InjectView(R.id.tv_title_task)
    TextView tvTitleTask;
    @InjectView(R.id.tv_guanlianrenwu)
    TextView tvGuanlianrenwu;
    @InjectView(R.id.lv_guanlianrenwu)
    RelativeLayout lvGuanlianrenwu;
    @InjectView(R.id.lv_relative_mission)
    ListViewForScrollView lvRelativeMission;
    @InjectView(R.id.line_glrw)
    LinearLayout lineGlrw;
    @InjectView(R.id.tv_title_custom)
    TextView tvTitleCustom;
    @InjectView(R.id.textView9)
    TextView textView9;
    @InjectView(R.id.rl_customstitle)
    RelativeLayout rlCustomstitle;
    @InjectView(R.id.lv_relative_custom)
    ListViewForScrollView lvRelativeCustom;
    @InjectView(R.id.gv_customs)
    GridViewForListView gvCustoms;
    @InjectView(R.id.ll_customs)
    LinearLayout llCustoms;
    @InjectView(R.id.tv_files)
    TextView tvFiles;
    @InjectView(R.id.rl_files)
    RelativeLayout rlFiles;
    @InjectView(R.id.line_files)
    LinearLayout lineFiles;
    @InjectView(R.id.lv_files)
    ListViewForScrollView lvFiles;
    @InjectView(R.id.scrollView)
    ScrollView scrollView;
    @InjectView(R.id.gv_photo)
    GridViewForListView gvPhoto;
    @InjectView(R.id.re_content)
    RichEditor reContent;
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
    @InjectView(R.id.ll_size)
    LinearLayout llSize;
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
    @InjectView(R.id.ll_richcolor)
    LinearLayout llRichcolor;
    @InjectView(R.id.iv_bold)
    ImageView ivBold;
    @InjectView(R.id.iv_underline)
    ImageView ivUnderline;
    @InjectView(R.id.iv_image)
    ImageView ivImage;
    @InjectView(R.id.iv_rich_textcolor)
    ImageView ivRichTextcolor;
    @InjectView(R.id.iv_rich_italic)
    ImageView ivRichItalic;
    @InjectView(R.id.iv_rich_size)
    ImageView ivRichSize;
    @InjectView(R.id.iv_rich_numbers)
    ImageView ivRichNumbers;
    @InjectView(R.id.rl_root)
    RelativeLayout rlRoot;
    /**
     * Start and end of the selected week and today's date, each as separate year, month and day
     * numbers. setDateRange fills them, and startY == 0 means no week start has been computed yet.
     */
    private int startY;
    private int startM;
    private int startD;
    private int endY;
    private int endM;
    private int endD;
    private int nowY;
    private int nowM;
    private int nowD;
    /**
     * Week chooser popup, created lazily by initPopupWindow and dismissed before the day or month
     * picker opens.
     */
    private SelectWeekPopupWindow leftPopupWindow;
    private String poiName;
    /**
     * Formatting toolbar, looked up by id in initViews rather than injected. It is shown only
     * while the keyboard is up and the editor has had focus.
     */
    private LinearLayout llBottom;
    /**
     * Parallel lists from the "getTheme" response: list_theme holds the names shown in the dialog
     * and list_code holds the codes at the same positions.
     */
    private List<String> list_theme;
    private List<CommonCode> list_code;
    /**
     * Selected log type; its id "1", "2" or "3" selects the day, week or month date handling.
     */
    private CommonCode commonCode;
    private List<TaskInfo> list_task = new ArrayList<>();
    /**
     * The "type" extra. null lets the user pick a type, "vnc" switches to the remote form, and
     * "ribao" and "zhoubao" preset the day and week types. Any other value presets the month type.
     */
    private String type = "";
    /**
     * The log being edited, from the "info" extra; null means a new log. commitInfo and onSuccess
     * use it to look up ids of existing images and attachments.
     */
    private LogInfo info;
    private final String WEB_APPRAISER = "WEB_APPRAISER";
    private final String WEB_UPLOAD_FLIES = "WEB_UPLOAD_FLIES";// 上传附件
    private final String WEB_UPLOAD_IMAGES = "WEB_UPLOAD_IMAGES";
    /**
     * Request code for adding photos from the photo grid.
     */
    int REQUEST_CODE = 1000;
    /**
     * Adapter for filesAdapterList, created in initViewsDate when the log has attachments, or on
     * the first picked file.
     */
    private CommonAdapter fileAdapter;
    /**
     * Date value sent as "date" for each type: yyyy-MM-dd for a day, the week value from
     * chooseType or a picker for a week, and yyyy-MM for a month. An empty string means nothing
     * was chosen and blocks submission.
     */
    private String str_date_day = "";
    private String str_date_week = "";
    private String str_date_month = "";
    /**
     * Start of the current week range, built by DateUtil.getYYYY_MM_DD in setDateRange.
     */
    public String selDate;
    /**
     * Static, so it is shared by all instances of this activity. It is written just before each
     * picker opens and read back in onActivityResult.
     */
    private static int CODE = 0;// 标识是审批人、抄送人还是客户
    /**
     * Attachment ids sent as "attachments". In edit mode it starts as the log's own attachment
     * list; after a file upload it holds the new ids followed by the matched old ones.
     */
    private List<ImageInfo> fileUrlList;// 附件id集合
    private final int UPLOAD_FILES = 0x1104;
    /**
     * This holds the image infos returned by the upload. In new-log mode, commitInfo also appends
     * a bare url-only entry for every photo, but entries without an id are not sent.
     */
    private List<ImageInfo> list_imageinfo = new ArrayList<>();// 新添加图片id集合
    /**
     * Paths returned by the rich-editor image picker; only the first one is uploaded.
     */
    private List<String> richPhotoList;
    /**
     * Public and static, so code outside this instance can post to it. It is replaced on every
     * onCreate, so it always points at the newest instance's handler.
     */
    public static MyHandler myhandler;
    /**
     * isRich turns true on the editor's first focus and is never reset. isSoftKeyboradOn follows
     * the last keyboard show or hide seen in onLayoutChange. The bold, underline, italic and
     * number flags only decide which toolbar icon is drawn.
     */
    private boolean isRich = false;
    private boolean isBold = false;
    private boolean isUnderline = false;
    private boolean isItalic = false;
    private boolean isNumber = false;
    private boolean isSoftKeyboradOn = false;

    /**
     * Created in onCreate with the no-argument constructor, so it runs on the main thread's
     * looper; a MESSAGE_CHOOSE_TASK message carries the chosen task list in msg.obj.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_CHOOSE_TASK:
                    // The list object from the message becomes list_task itself, so later row
                    // deletions change that same list.
                    list_task = (List<TaskInfo>) msg.obj;
                    // A new adapter is built instead of refreshing the old one, because the
                    // backing list object has just been replaced.
                    adapter_task = new DeleleItemAdapter(WriteLogActivity.this, new CommonCallback() {
                        @Override
                        public void setResult(int result) {
                            list_task.remove(result);
                            adapter_task.notifyDataSetChanged();
                        }
                    });
                    adapter_task.setList_task(list_task);
                    lvRelativeMission.setAdapter(adapter_task);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Views are injected before anything reads them. The three person lists are created before
     * initLister, initData or initViewsDate hand them to adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.write_log);
        ButterKnife.inject(this);
        // Replacing the static handler here routes task messages to this instance.
        myhandler = new MyHandler();
        type = getIntent().getStringExtra("type");
        info = getIntent().getParcelableExtra("info");
        shenpiList = new ArrayList<>();
        chaosongList = new ArrayList<>();
        customList = new ArrayList<>();
        initLister();
        // No log extra means create mode: the copy-recipient grid, views and preset type are set
        // up and the approver list is fetched. Otherwise edit mode fills everything from the log.
        if (info == null) {
            initData();
            initViews();// 初始化界面
            chooseType();//判断是写哪种类型的日志
            getAppraiser();//获取审批人,抄送人数据
        } else {
            initViewsDate();
        }
        // Runs in both modes. When chooseType has already set a weekly start, this recomputes the
        // same week from it; otherwise it starts from today.
        setDateRange();// 计算日期的范围
        // Runs last, so a "PARAM" extra overrides the type set by chooseType or taken from the
        // log.
        dealIntent();
    }

    /**
     * 处理跳转过来意图
     */
    private void dealIntent() {
        // The extra is read once to test for presence and again to use it. The param's value
        // becomes the type id and its title the shown name; the date strings are left as they are.
        if (getIntent().getParcelableExtra("PARAM") != null) {
            UnfinishTaskInfo.ParamBean paramBean = getIntent().getParcelableExtra("PARAM");
            if (commonCode == null) {
                commonCode = new CommonCode();
            }
            commonCode.setId(paramBean.getValue());
            commonCode.setName(paramBean.getTitle());
            System.out.println("code：" + commonCode.getId() + ":" + commonCode.getName());
            tvLogtype.setText(commonCode.getName());
            llDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Besides registering listeners, it creates the attachment and photo lists and binds the photo
     * grid, which must exist before initViewsDate adds the log's photos.
     */
    private void initLister() {
        filesAdapterList = new ArrayList<>();
        fileUrlList = new ArrayList<>();
        photoList = new ArrayList<>();
        photoAdapter = new PhotoAdapter(this, photoList);
        gvPhoto.setAdapter(photoAdapter);
        gvPhoto.setOnItemClickListener(new MyOnItemClickListener(photoList));
        //选择时间
        llDate.setOnClickListener(this);
        //关联任务
        lvGuanlianrenwu.setOnClickListener(this);
        //关联客户
        rlCustomstitle.setOnClickListener(this);
        tvLogdate.setOnClickListener(this);
        // The title bar's right-hand view is the submit button, handled in onClick under
        // tv_title_right.
        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setOnClickListener(this);
        llTitle.setOnClickListener(this);
        lineFiles.setOnClickListener(this);
        // 公开
        cbPublic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking either box clears the other. Unchecking does nothing, so both can end
                // up clear, which commitInfo sends as secret.
                if (isChecked) {
                    cbSecret.setChecked(false);
                }
            }
        });

        // 保密
        cbSecret.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbPublic.setChecked(false);
                }
            }
        });
        // The remark field makes its cursor visible when pressed.
        isOnTouch(etRemark);
    }

    /**
     * Edit-mode setup. The type row is disabled so the type cannot change, and the toolbar starts
     * hidden.
     */
    private void initViewsDate() {
        initViews();
        setTitleText("编辑汇报");
        llTitle.setEnabled(false);
        llBottom.setVisibility(View.GONE);
        // Customers are copied into PersonInfo objects with only id and name, the shape used by
        // the customer adapter and commitInfo.
        if (info.getCustomers() != null && info.getCustomers().size() > 0) {
            //客户
            for (int i = 0; i < info.getCustomers().size(); i++) {
                PersonInfo infos = new PersonInfo();
                infos.setId(info.getCustomers().get(i).getId());
                infos.setRealname(info.getCustomers().get(i).getName());
                customList.add(infos);
            }
        }
        //审批
        if (info.getCritic_users() != null && info.getCritic_users().size() > 0) {
            // The log's own list object is used, so adding or removing approvers edits it in
            // place.
            shenpiList = info.getCritic_users();
        }
        //抄送
        if (info.getCc_users() != null && info.getCc_users().size() > 0) {
            chaosongList = info.getCc_users();
        }

        // Tasks are rebuilt with name and id only, which is all commitInfo sends.
        if (info.getTasks() != null && info.getTasks().size() > 0) {
            for (int i = 0; i < info.getTasks().size(); i++) {
                TaskInfo infos = new TaskInfo();
                infos.setName(info.getTasks().get(i).getName());
                infos.setId(info.getTasks().get(i).getId());
                list_task.add(infos);
            }
        }

        //照片
        for (int i = 0; i < info.getImages().size(); i++) {
            // Existing photos are stored by url; the "http" test in commitLog keeps them from
            // being uploaded again.
            photoList.add(info.getImages().get(i).getUrl());
        }
        if (photoList.size() > 0) {
            photoAdapter.notifyDataSetChanged();
        }
        // With no attachments, the attachment list and adapter stay empty and fileUrlList stays
        // the empty list from initLister.
        if (info.getAttachments() == null || info.getAttachments().size() == 0) {

        } else {
            // Each attachment's url goes into the id slot and its name into the label; commitFiles
            // and the upload handler test this id slot for "http".
            for (int i = 0; i < info.getAttachments().size(); i++) {
                PersonInfo infos = new PersonInfo(info.getAttachments().get(i).getUrl(), info.getAttachments().get(i).getName());
                filesAdapterList.add(infos);
            }
            //用来保存旧的的和新添加的附件id
            fileUrlList = info.getAttachments();
            // fileUrlList has just become the log's attachment list itself, so both lists start in
            // the same order, and a deletion can remove the same position from each.
            if (fileAdapter == null) {
                fileAdapter = new CommonAdapter(this, filesAdapterList, new TravelCallBack() {
                    @Override
                    public void deleteItem(int position) {
                        filesAdapterList.remove(position);
                        // The bound check covers rows without an entry in fileUrlList, such as
                        // files picked after the log was opened, which only gain ids after upload.
                        if (position < fileUrlList.size()) {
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
        // The type is rebuilt from the log's type id and text, then the log's date goes into the
        // string that matches that type; for any other id no date string is set.
        commonCode = new CommonCode();
        commonCode.setId(info.getType());
        commonCode.setName(info.getType_text());
        tvLogtype.setText(commonCode.getName());
        llDate.setVisibility(View.VISIBLE);
        tvLogdate.setText(info.getDiary_date());
        if (commonCode.getId().equals("1")) {
            str_date_day = info.getDiary_date();
        } else if (commonCode.getId().equals("2")) {
            str_date_week = info.getDiary_date();
        }
        if (commonCode.getId().equals("3")) {
            str_date_month = info.getDiary_date();
        }
        // Loads the stored HTML body into the editor before the adapters are bound.
        reContent.setHtml(info.getContent());
        initAdapter();
    }

    /**
     * 适配抄送人，审批人的gridView
     */
    private void initAdapter() {
        // The approver grid gets an item listener only when there are no approvers, so a log
        // opened with approvers does not react to taps on that grid.
        chaoSongAdapter = new MyGridViewChaoSongAdapter(this, chaosongList);
        gvChaosong.setAdapter(chaoSongAdapter);
        gvChaosong.setEnabled(true);
        gvChaosong.setOnItemClickListener(new ShenPiOnItemClickLister(chaosongList, CHAOSONG));
        if (shenpiList == null) {
            shenpiList = new ArrayList<>();
        }
        shenPiAdapter = new ShenPiAdapter(this, shenpiList);
        gvShenpiren.setAdapter(shenPiAdapter);
        if (shenpiList == null || shenpiList.size() == 0) {
            gvShenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(shenpiList, SHENPI));
        }
        // Each adapter's delete callback removes the row at the reported position from its backing
        // list and refreshes.
        adapter_customs = new DeleleItemAdapter(this, new CommonCallback() {
            @Override
            public void setResult(int result) {
                customList.remove(result);
                adapter_customs.notifyDataSetChanged();
            }
        });
        adapter_customs.setList_person(customList);
        lvRelativeCustom.setAdapter(adapter_customs);
        //关联任务
        adapter_task = new DeleleItemAdapter(this, new CommonCallback() {
            @Override
            public void setResult(int result) {
                list_task.remove(result);
                adapter_task.notifyDataSetChanged();
            }
        });
        adapter_task.setList_task(list_task);
        lvRelativeMission.setAdapter(adapter_task);
    }

    /**
     * 获取审批人
     */
    private void getAppraiser() {
        // Sends no parameters; the answer arrives in onSuccess under WEB_APPRAISER and replaces
        // shenpiList.
        SaitianWebUtils.getInstance().getAppraiser(WEB_APPRAISER, null, this);
    }

    /**
     * 判断是写哪种类型的日志
     */
    private void chooseType() {
        // A fresh CommonCode comes first, so with a null type its id stays null until the user
        // picks a type from ll_title.
        commonCode = new CommonCode();
        if (type == null) {
            llTitle.setEnabled(true);
            llDate.setVisibility(View.GONE);
        } else {
            llTitle.setEnabled(false);
            llDate.setVisibility(View.VISIBLE);
            // The remote form has no date, so its date row is hidden again right after being
            // shown.
            if (type.equals("vnc")) {
                llDate.setVisibility(View.GONE);
            } else if (type.equals("ribao")) {
                tvLogtype.setText("日报");
                Date date = new Date();
                // The day type starts on today's date in yyyy-MM-dd form.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                str_date_day = format.format(date);
                tvLogdate.setText(str_date_day);
                commonCode.setId("1");
            } else if (type.equals("zhoubao")) {
                tvLogtype.setText("周报");
                commonCode.setId("2");
                // This first setDateRange call, with startY still 0, fills start and end with the
                // current week, and the week number is read from the start date.
                setDateRange();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Parts are joined without zero padding (month 3, day 5 gives "-3-5"), which the
                // lenient yyyy-MM-dd parse still accepts.
                String dstr = startY + "-" + startM + "-" + startD;
                Date date;
                try {
                    date = sdf.parse(dstr);
                    // Pattern "w" gives the week of the year under the default locale's calendar
                    // rules, so the label and str_date_week follow the locale.
                    SimpleDateFormat sdf2 = new SimpleDateFormat("w");
                    tvLogdate.setText(startY + "年" + sdf2.format(date) + "周" + "(" + startM + "/" + startD + "-" + endM + "/" + endD + ")");
                    // The week value sent is the year and week number joined by a dash, e.g. week
                    // 7 gives "<year>-7".
                    str_date_week = startY + "-" + sdf2.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                // Every type string other than vnc, ribao and zhoubao lands here and presets the
                // month type.
                Date date = new Date();
                tvLogtype.setText("月报");
                commonCode.setId("3");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                str_date_month = format.format(date);
                tvLogdate.setText(str_date_month);
            }
        }
    }

    /**
     * Treats the root's bottom edge moving by more than 300 pixels as the soft keyboard opening or
     * closing. For example, bottom 1800 becoming 1000 is a drop of 800 and counts as opening. A
     * zero old or new bottom is ignored.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > 300) {
            /**
             *  监听到软件盘弹出，一次触发
             */
            if (isRich) {
                llBottom.setVisibility(View.VISIBLE);
            }
            isSoftKeyboradOn = true;
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > 300) { // 监听到软件盘关闭，一次触发
            llBottom.setVisibility(View.GONE);
            isSoftKeyboradOn = false;
        }
    }

    /**
     * Create mode binds only the copy-recipient grid here; the approver grid is bound when the
     * approver request answers or fails.
     */
    private void initData() {
        chaoSongAdapter = new MyGridViewChaoSongAdapter(this, chaosongList);
        gvChaosong.setAdapter(chaoSongAdapter);
        gvChaosong.setOnItemClickListener(new ShenPiOnItemClickLister(chaosongList, CHAOSONG));
    }

    /**
     * Shared by both modes: it finds the toolbar, listens for root layout changes and sets the
     * title. For the "vnc" type it also hides the type, secrecy, remark, customer, task and
     * attachment sections.
     */
    private void initViews() {
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        rlRoot.addOnLayoutChangeListener(this);
        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("vnc")) {
            setTitleText("新增远程日志");
            llTitle.setVisibility(View.GONE);
            llSecret.setVisibility(View.GONE);
            llReark.setVisibility(View.GONE);
            llCustoms.setVisibility(View.GONE);
            lineGlrw.setVisibility(View.GONE);
            lineFiles.setVisibility(View.GONE);
        } else {
            setTitleText("新增汇报");
        }
        reContent.setInputEnabled(true);
        reContent.setInputEnabled(true);
        reContent.setOnClickListener(this);
        // Focus on the editor marks rich mode. If the keyboard is already up, onLayoutChange will
        // not fire again, so the toolbar is shown here.
        reContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isRich = true;
                    if (isSoftKeyboradOn) {
                        llBottom.setVisibility(View.VISIBLE);
                    }
                }
            }

        });
        // Every toolbar and panel button routes to onClick, which tells them apart by view id.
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
     * 按下输入框时显示光标
     */
    private void isOnTouch(final EditText etTitle) {
        // Returning false leaves the touch to the EditText's own handling, so focus and cursor
        // placement still work.
        etTitle.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    etTitle.setCursorVisible(true);
                }
                return false;
            }
        });
    }

    /**
     * 提交日志
     */
    private void commitLog() {
        // Each validation failure re-enables the submit button and restores its color, because
        // onClick and RegetData disable it before calling here.
        if (commonCode == null || commonCode.getId() == null) {
            showToast("请选择日志类型");
            getTvTitleRight().setEnabled(true);
            getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        } else if (reContent.getHtml() == null || reContent.getHtml().equals("")) {
            showToast("请填写日志内容");
            getTvTitleRight().setEnabled(true);
            getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        } else {
            // The date string matching the type goes into map under "date", and an empty one stops
            // the submit. Type ids other than "1" to "3" send no date.
            if (commonCode.getId().equals("1")) {
                if (str_date_day.equals("")) {
                    showToast("请选择日报的汇报日期");
                    getTvTitleRight().setEnabled(true);
                    getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
                    return;
                } else {
                    map.put("date", str_date_day);
                }
            } else if (commonCode.getId().equals("2")) {
                if (str_date_week.equals("")) {
                    showToast("请选择周报的汇报日期");
                    getTvTitleRight().setEnabled(true);
                    getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
                    return;
                } else {
                    map.put("date", str_date_week);
                }
            } else if (commonCode.getId().equals("3")) {
                if (str_date_month.equals("")) {
                    showToast("请选择月报的汇报日期");
                    getTvTitleRight().setEnabled(true);
                    getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
                    return;
                } else {
                    map.put("date", str_date_month);
                }
            }
            // From here the request chain starts, and the dialog stays up until a response
            // arrives.
            showLoadingDialog();
            if (photoList.size() > 0) {//有添加照片
                List<File> list = new ArrayList<>();
                for (int i = 0; i < photoList.size(); i++) {
                    //筛选老图片
                    if (!photoList.get(i).contains("http")) {
                        // Only entries without "http" are new local photos. Each goes through
                        // getZoomImageFile with 800 and 800 into a file named "image" plus its
                        // index.
                        File file = ImageFactory.getInstance().getZoomImageFile(photoList.get(i), "image" + i, 800, 800);
                        list.add(file);
                    }
                }
                // New photos go up first and their answer continues in onSuccess. With none, the
                // chain goes straight to attachments or to commitInfo.
                if (list.size() > 0) {
                    SaitianWebUtils.getInstance().uploadImages(WEB_UPLOAD_IMAGES, list, "notice", this);
                } else {
                    if (filesAdapterList.size() > 0) {
                        commitFiles();//传附件
                    } else {
                        commitInfo();//没有附件直接传其他信息
                    }
                }
            } else {//没有任何照片
                if (filesAdapterList.size() > 0) {
                    commitFiles();
                } else {
                    commitInfo();
                }
            }
        }
    }

    /**
     * 上传附件
     */
    private void commitFiles() {
        // Attachments with a local path are uploaded as Files under "oa_plan"; the answer
        // continues in onSuccess under WEB_UPLOAD_FLIES.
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
        } else {//已经添加的附件没有更改
            commitInfo();
        }
    }

    /**
     * 提交日志其它信息
     */
    private void commitInfo() {
        //日志类型
        map.put("type", commonCode.getId() + "");
        //是否保密
        if (cbPublic.isChecked()) {
            // is_secret is "0" only when the public box is checked; with neither box checked, the
            // log goes out as secret "1".
            map.put("is_secret", "0");
        } else {
            map.put("is_secret", "1");
        }
        //日志内容
        map.put("content", reContent.getHtml());
        // Location fields are read from the application object at submit time, not when the form
        // opened.
        poiName = MyApplication.getInstance().getPoiName();
        map.put("poi_name", poiName);//标点的名称
        map.put("longitude", MyApplication.getInstance().getGPSX());//经度
        map.put("latitude", MyApplication.getInstance().getGPSY());//纬度
        //备注
        map.put("remark", etRemark.getText().toString().trim());
        //地理位置
        map.put("gps_address", MyApplication.getInstance().getADDRESS());
        //审批人
        if (shenpiList != null && shenpiList.size() > 0) {
            // Ids are sent as a JSON array string, e.g. two approvers give a two-element array
            // under "critic_ids". An empty list adds no key.
            JsonArray ja = new JsonArray();
            for (int i = 0; i < shenpiList.size(); i++) {
                ja.add(shenpiList.get(i).getId());
            }
            map.put("critic_ids", ja.toString());
        }
        //抄送人
        if (chaosongList != null && chaosongList.size() > 0) {
            JsonArray ja = new JsonArray();
            for (int i = 0; i < chaosongList.size(); i++) {
                ja.add(chaosongList.get(i).getId());
            }
            map.put("cc_ids", ja.toString());
        }
        //关联客户
        if (customList != null && customList.size() > 0) {
            JsonArray ja = new JsonArray();
            for (int i = 0; i < customList.size(); i++) {
                ja.add(customList.get(i).getId());
            }
            map.put("customers", ja.toString());
            System.out.println("customList" + ja.toString());
        }
        //照片id
        JsonArray ja_image = new JsonArray();
        // In edit mode a photo's id is found by matching its url against the log's images, so
        // photos added during the edit get their ids only from list_imageinfo. In create mode
        // every photo adds a url-only ImageInfo, and entries without an id are skipped.
        if (photoList.size() > 0) {
            for (int i = 0; i < photoList.size(); i++) {
                if (info != null && info.getImages() != null) {
                    for (int j = 0; j < info.getImages().size(); j++) {
                        if (info.getImages().get(j).getUrl().equals(photoList.get(i))) {
                            ja_image.add(info.getImages().get(j).getId());
                        }
                    }
                } else {
                    // This local info is an ImageInfo and hides the log field of the same name
                    // inside this block.
                    ImageInfo info = new ImageInfo();
                    info.setUrl(photoList.get(i));
                    list_imageinfo.add(info);
                }
            }
        }
        // Ids from the photo upload are appended after the matched old ids, so the array lists
        // existing photos first.
        for (int i = 0; i < list_imageinfo.size(); i++) {
            if (list_imageinfo.get(i).getId() != null) {
                ja_image.add(list_imageinfo.get(i).getId());
            }
        }
        // "images" is always sent, as "[]" when no id was collected.
        map.put("images", ja_image.toString());
        //关联任务
        if (list_task != null && list_task.size() > 0) {
            JsonArray ja = new JsonArray();
            for (int i = 0; i < list_task.size(); i++) {
                ja.add(list_task.get(i).getId());
            }
            map.put("tasks", ja.toString());
        }
        //附件id
        if (fileUrlList.size() > 0) {
            // Each entry's id goes into the "attachments" array in list order, kept attachments
            // and new uploads alike.
            JsonArray ja = new JsonArray();
            for (int i = 0; i < fileUrlList.size(); i++) {
                ja.add(fileUrlList.get(i).getId());
            }
            map.put("attachments", ja.toString());
        }
        // Any "status" extra, whatever its value, makes the request carry status "-1".
        if (getIntent().getStringExtra("status") != null) {
            map.put("status", "-1");
        }
        // Create mode posts a new log and edit mode posts to the edited log's id; both answers go
        // to onSuccess, which returns the log and finishes.
        if (info == null) {
            //上传接口 map为上传的其他信息
            SaitianWebUtils.getInstance().addLog(WEB_ADDLOG, map, this);
        } else {
            //上传接口 map为上传的其他信息
            SaitianWebUtils.getInstance().updateLog(WEB_UPDATE_LOG, info.getId(), map, this);
        }
    }

    /**
     * 展示选择的日志类型
     */
    private void showTitleListDialog() {
        // The chosen index picks the CommonCode at the same position in list_code, because
        // list_theme was built from it in order.
        DialogFactory.showListDialog(WriteLogActivity.this, list_theme, new CommonCallback() {
            @Override
            public void setResult(int result) {
                System.out.println("返回为" + result);
                commonCode = list_code.get(result);
                tvLogtype.setText(commonCode.getName());
                llDate.setVisibility(View.VISIBLE);
            }
        });
    }

    private void choosePhoto() {
        // The selection comes back under INTENTN_CHOOSE_PHOTO and is inserted into the editor, not
        // added to the photo grid.
        gotoImageSelector(INTENTN_CHOOSE_PHOTO);
    }

    /**
     * 用来处理点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // One listener serves every clickable view; cases are matched by view id.
        switch (v.getId()) {
            //富文本的点击事件
            case R.id.re_content:
                reContent.focusEditor();
                break;
            case R.id.iv_bold:
                // The flag and icon flip on each tap while setBold toggles bold in the editor; the
                // flag counts taps and is not read back from the editor. Italic and underline
                // below work the same way.
                if (isBold) {
                    isBold = false;
                    ivBold.setImageResource(R.drawable.ic_rich_bold);
                } else {
                    ivBold.setImageResource(R.drawable.ic_rich_bold_select);
                    isBold = true;
                }
                reContent.setBold();
                break;
            case R.id.iv_image:
                // Focus goes to the editor first, so the image uploaded later is inserted there.
                reContent.focusEditor();
                choosePhoto();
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
                // The color and size panels share space: opening one closes the other, and a
                // second tap on the same button closes its panel.
                llSize.setVisibility(View.GONE);
                if (llRichcolor.getVisibility() == View.VISIBLE) {
                    llRichcolor.setVisibility(View.GONE);
                } else {
                    llRichcolor.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_rich_color1:
                // Each swatch sets the editor's text color, tints the text-color icon with the
                // same value and closes the palette.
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
            case R.id.iv_rich_size:
                llRichcolor.setVisibility(View.GONE);
                if (llSize.getVisibility() == View.VISIBLE) {
                    llSize.setVisibility(View.GONE);
                } else {
                    llSize.setVisibility(View.VISIBLE);
                }
                break;

            // Each heading choice closes the size panel and applies heading level 1 to 6 to the
            // editor.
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
            case R.id.iv_rich_numbers:
                // Like bold, the flag only swaps the icon, while setNumbers toggles a numbered
                // list in the editor.
                if (isNumber) {
                    isNumber = false;
                    ivRichNumbers.setImageResource(R.drawable.ic_rich_number);
                } else {
                    isNumber = true;
                    ivRichNumbers.setImageResource(R.drawable.ic_rich_number_select);
                }
                reContent.setNumbers();
                break;

            case R.id.tv_h6:
                llSize.setVisibility(View.GONE);
                reContent.setHeading(6);
                break;
            case R.id.ll_title:
                // The list screen gets "oa_log_type" and returns the chosen CommonCode under
                // INTENT_LOG_TYPE.
                Intent intent3 = new Intent();
                intent3.putExtra("type", "oa_log_type");
                intent3.setClass(this, CommonListActivity.class);
                startActivityForResult(intent3, INTENT_LOG_TYPE);
                break;
            //选择时间的时间控件
            case R.id.ll_date:
                // The type id chooses the picker. Each branch returns early, so the final break is
                // reached only for other ids.
                if (commonCode.getId().equals("1")) {
                    if (leftPopupWindow != null) {
                        // The week popup is dismissed first so it does not stay open beneath the
                        // new picker.
                        leftPopupWindow.diss();
                    }
                    pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
                    pvTime.setTime(new Date());
                    pvTime.setCyclic(false);
                    pvTime.setCancelable(true);
                    //时间选择后回调
                    pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                        @Override
                        public void onTimeSelect(Date date, List<String> time) {
                            // The type is read again when a date is picked; the day type stores
                            // yyyy-MM-dd in str_date_day.
                            if (commonCode.getId().equals("1")) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                str_date_day = format.format(date);
                                tvLogdate.setText(str_date_day);
                            } else if (commonCode.getId().equals("3")) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                                str_date_month = format.format(date);
                                tvLogdate.setText(str_date_month);
                            }
                        }
                    });
                    // The keyboard is closed before the picker is shown over the form.
                    hideKeyBoard();
                    pvTime.show();
                    return;
                } else if (commonCode.getId().equals("2")) {
                    pvTime = new TimePickerView(this, TimePickerView.Type.WEEK_OF_YEAR);
                    Calendar calendar = Calendar.getInstance();
                    // Weeks can be chosen from 25 years back up to the current year.
                    pvTime.setRange(calendar.get(Calendar.YEAR) - 25, calendar.get(Calendar.YEAR));
                    pvTime.setTime(new Date());
                    pvTime.setCyclic(false);
                    pvTime.setCancelable(true);
                    pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                        @Override
                        public void onTimeSelect(Date date, List<String> time) {
                            // The picker's text list gives the label at index 0 and the week value
                            // sent to the server at index 1.
                            tvLogdate.setText(time.get(0));
                            str_date_week = time.get(1);
                            System.out.println("----str_date_week" + time.get(1));
                        }
                    });
                    hideKeyBoard();
                    pvTime.show();
                    return;
                } else if (commonCode.getId().equals("3")) {
                    if (leftPopupWindow != null) {
                        leftPopupWindow.diss();
                    }
                    pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
                    pvTime.setTime(new Date());
                    pvTime.setCyclic(false);
                    pvTime.setCancelable(true);
                    //时间选择后回调
                    pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                        @Override
                        public void onTimeSelect(Date date, List<String> time) {
                            // Same callback shape as the day picker; for the month type it stores
                            // yyyy-MM in str_date_month.
                            if (commonCode.getId().equals("1")) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                str_date_day = format.format(date);
                                tvLogdate.setText(str_date_day);
                            } else if (commonCode.getId().equals("3")) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                                str_date_month = format.format(date);
                                tvLogdate.setText(str_date_month);
                            }
                        }
                    });
                    hideKeyBoard();
                    pvTime.show();
                    return;
                }
                break;
            case R.id.lv_guanlianrenwu:
                // The task picker is started without a result request, and onActivityResult has no
                // case for it; list_task is replaced when MyHandler receives MESSAGE_CHOOSE_TASK.
                Intent intent2 = new Intent();
                intent2.putExtra("intent", "writelog");
                intent2.setClass(this, ChooseTaskActivity.class);
                startActivity(intent2);

                break;
            //关联客户
            case R.id.rl_customstitle:
                // CODE is set before launch so onActivityResult appends the returned customers to
                // customList.
                CODE = CUSTOMER;
                Intent intents = new Intent(this, ChooseCustomActivity.class);
                intents.putExtra("sign", "0");
                startActivityForResult(intents, INTENT_CHOOSE_PERSON);
                break;
            case R.id.line_files:
                // Any openable file type can be picked; onActivityResult turns the returned uri
                // into a path.
                Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                intent1.setType("*/*");
                intent1.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent1, UPLOAD_FILES);
                break;
            //title右边的提交按钮
            case R.id.tv_title_right:
                // Normal logs go through the validation in commitLog, while remote logs only need
                // non-empty content. The button is disabled and greyed before the request, and any
                // response re-enables it.
                if (getIntent().getStringExtra("type") == null || !getIntent().getStringExtra("type").equals("vnc")) {
                    getTvTitleRight().setTextColor(Color.parseColor("#BFBFBF"));
                    getTvTitleRight().setEnabled(false);
                    commitLog();
                } else {
                    if (reContent.getHtml() == null || reContent.getHtml().equals("")) {
                        showToast("请输入日志内容");
                    } else {
                        getTvTitleRight().setTextColor(Color.parseColor("#BFBFBF"));
                        getTvTitleRight().setEnabled(false);
                        commitVncLog();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 展示对应类型的时间控件
     */
    public void showDataView() {
        // The popup opens on today when no week start exists yet (startY is 0) and on the stored
        // week start otherwise; dismissing it calls diss on the popup.
        initPopupWindow();
        if (startY == 0) {
            hideKeyBoard();
            leftPopupWindow.show(nowY, nowM, nowD, tvLogdate, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    leftPopupWindow.diss();
                }
            });
        } else {
            hideKeyBoard();
            leftPopupWindow.show(startY, startM, startD, tvLogdate, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    leftPopupWindow.diss();
                }
            });
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyBoard() {
        // Hides the keyboard for the window of whichever view currently has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
    }

    private void initPopupWindow() {
        // Created once and seeded with today's date; later calls reuse the same popup.
        if (leftPopupWindow == null) {
            leftPopupWindow = new SelectWeekPopupWindow(this, onLeftSelectItemClick, nowY, nowM, nowD);
            leftPopupWindow.setZXStyle(false);
        }
    }

    /**
     * 当选择为周报时候用来处理点击事件
     */
    SelectWeekPopupWindow.OnSelectItemClickListencer onLeftSelectItemClick = new SelectWeekPopupWindow.OnSelectItemClickListencer() {

        @Override
        public void onSelectItemClick(View v, int resourecID) {
            // The popup's chosen day becomes the new start, and setDateRange then replaces start
            // and end with the range DateUtil returns for it.
            startY = leftPopupWindow.yearData;
            startM = leftPopupWindow.monthData;
            startD = leftPopupWindow.dayData;
            setDateRange();// 设置日期范围

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dstr = startY + "-" + startM + "-" + startD;
            Date date;
            try {
                date = sdf.parse(dstr);
                SimpleDateFormat sdf2 = new SimpleDateFormat("w");// 获取是第几周
                // The year is shown once when the week stays within one year, and for both ends
                // when it crosses into the next.
                if (startY == endY) {
                    tvLogdate.setText("第" + sdf2.format(date) + "周  " + startY + "年" + startM + "月" + startD + "-" + endM + "月" + endD + "日");
                } else {
                    tvLogdate.setText("第" + sdf2.format(date) + "周  " + startY + "年" + startM + "月" + startD + "-" + endY + "年" + endM + "月" + endD + "日");
                }
                // Same "<year>-<week>" form as in chooseType.
                str_date_week = startY + "-" + sdf2.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * 计算开始时候和结束时候的日期
     */
    private void setDateRange() {
        // Today's date is refreshed on every call.
        nowY = DateUtil.getYear();
        nowM = DateUtil.getMonth();
        nowD = DateUtil.getDay();

        // DateUtil.getWeekDay returns six numbers; the first three become the start year, month
        // and day and the last three the end.
        int[] temp = new int[6];
        try {
            // startY 0 means no start yet, so today is used; otherwise the range is recomputed
            // from the stored start, which keeps repeated calls on the same week.
            if (startY == 0) {
                temp = DateUtil.getWeekDay(nowY, nowM, nowD);
            } else {
                temp = DateUtil.getWeekDay(startY, startM, startD);
            }
            endY = temp[3];
            endM = temp[4];
            endD = temp[5];

            startY = temp[0];
            startM = temp[1];
            startD = temp[2];
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // selDate is rebuilt from the start values even after a failure.
        selDate = DateUtil.getYYYY_MM_DD(startY, startM, startD);
    }

    private void commitVncLog() {
        // A local map, separate from the field used by commitLog, with fixed "type" and "system"
        // values, the user's uuid and the "number" extra as serial number.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "stop_link");
        map.put("username", UserUtils.getInstance().getUserInfoByKey("uuid"));
        map.put("serial_number", getIntent().getStringExtra("number"));
        map.put("system", "2");
        // The editor HTML is sent as "diary"; no log type, date, photos, attachments, customers or
        // tasks are included.
        map.put("diary", reContent.getHtml());
        poiName = MyApplication.getInstance().getPoiName();
        //审批人
        if (shenpiList != null && shenpiList.size() > 0) {
            // Approver and copy-recipient ids use the same JSON array form as in commitInfo.
            JsonArray ja = new JsonArray();
            for (int i = 0; i < shenpiList.size(); i++) {
                ja.add(shenpiList.get(i).getId());
            }
            map.put("critic_ids", ja.toString());
        }
        //抄送人
        if (chaosongList != null && chaosongList.size() > 0) {
            JsonArray ja = new JsonArray();
            for (int i = 0; i < chaosongList.size(); i++) {
                ja.add(chaosongList.get(i).getId());
            }
            map.put("cc_ids", ja.toString());
        }
        map.put("longitude", MyApplication.getInstance().getGPSX());//经度
        map.put("latitude", MyApplication.getInstance().getGPSY());//纬度
        map.put("poi_name", poiName);//标点的名称
        map.put("gps_address", MyApplication.getInstance().getADDRESS());
        //上传接口 map为上传的其他信息
        SaitianWebUtils.getInstance().addSeverType(WEB_ADDVNCLOG, map, this);
    }


    /**
     * Called when any request fails, so it restores the submit button and rebinds the approver
     * grid whichever request failed. In create mode this binds the approver grid when the approver
     * fetch itself fails.
     */
    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        getTvTitleRight().setEnabled(true);
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        showNetErrorToast();
        shenPiAdapter = new ShenPiAdapter(this, shenpiList);
        gvShenpiren.setAdapter(shenPiAdapter);
        if (shenpiList == null || shenpiList.size() == 0) {
            gvShenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(shenpiList, SHENPI));
        }
    }

    /**
     * Same recovery as onNetError, but it shows the server's message instead of the generic
     * network toast.
     */
    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        getTvTitleRight().setEnabled(true);
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        showToast(errorMesage);
        shenPiAdapter = new ShenPiAdapter(this, shenpiList);
        gvShenpiren.setAdapter(shenPiAdapter);
        if (shenpiList == null || shenpiList.size() == 0) {
            gvShenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(shenpiList, SHENPI));
        }
    }

    /**
     * The dialog is dismissed and the submit button re-enabled on every response, including the
     * intermediate upload steps of a submit.
     */
    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        dismissLoadingDialog();
        getTvTitleRight().setEnabled(true);
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        switch (method) {
            case WEB_UPLOAD_RICH_IMAGES:
                dismissLoadingDialog();
                // Only the first uploaded image's url is inserted, with "image" as its alt text.
                List<ImageInfo> list = GsonUtils.jsonToArrayList(result, ImageInfo.class);
                reContent.insertImage(list.get(0).getUrl(), "image");
                break;
            // 上传图片
            case WEB_UPLOAD_IMAGES:
                // The new photo ids replace those from any earlier attempt, then the chain
                // continues with attachments or commitInfo.
                List<ImageInfo> list_current = GsonUtils.jsonToArrayList(result, ImageInfo.class);
                list_imageinfo.clear();
                list_imageinfo.addAll(list_current);
                if (filesAdapterList.size() > 0) {//有附件
                    commitFiles();//传附件
                } else {
                    commitInfo();
                }
                break;
            //日志类型
            case "getTheme":
                // Names are collected in list_code order, so the dialog index maps back to the
                // same code.
                list_theme = new ArrayList<String>();
                list_code = GsonUtils.jsonToArrayList(result, CommonCode.class);
                for (int i = 0; i < list_code.size(); i++) {
                    list_theme.add(list_code.get(i).getName());
                }
                showTitleListDialog();
                break;
            // 上传附件
            case WEB_UPLOAD_FLIES:
                //新旧附件id集合
                fileUrlList = GsonUtils.jsonToArrayList(result, ImageInfo.class);
                //把旧附件id存入
                for (int i = 0; i < filesAdapterList.size(); i++) {
                    // Remote attachments keep their old ids: each url is matched against the log's
                    // attachments and the id appended after the new upload ids. One new file and
                    // one kept file give the new id first, then the old one.
                    if (filesAdapterList.get(i).getId().contains("http")) {
                        for (int j = 0; j < info.getAttachments().size(); j++) {
                            if (info.getAttachments().get(j).getUrl().equals(filesAdapterList.get(i).getId())) {
                                ImageInfo infos = new ImageInfo();
                                infos.setId(info.getAttachments().get(j).getId());
                                fileUrlList.add(infos);
                            }
                        }
                    }
                }
                commitInfo();//提交其它信息
                break;
            case WEB_ADDLOG:
                dismissLoadingDialog();
                // The created log parsed from the answer is handed back to the caller under "info"
                // with RESULT_OK.
                LogInfo info = GsonUtils.jsonToBean(result, LogInfo.class);
                Intent intent = new Intent();
                intent.putExtra("info", info);
                setResult(RESULT_OK, intent);
                showToast("新增日志成功");
                finish();
                break;
            // Same hand-back as creation, with the updated log.
            case WEB_UPDATE_LOG:
                dismissLoadingDialog();
                showToast("日志修改成功");
                Intent intent1 = new Intent();
                LogInfo info1 = GsonUtils.jsonToBean(result, LogInfo.class);
                intent1.putExtra("info", info1);
                setResult(RESULT_OK, intent1);
                finish();
                break;
            case WEB_ADDVNCLOG:
                // The remote log returns RESULT_OK with no data.
                setResult(RESULT_OK);
                finish();
                break;
            // 获取审批人
            case WEB_APPRAISER:
                // A null parse result becomes an empty list, so the grid always gets a list;
                // unlike initAdapter, the listener is set whether or not the list is empty.
                shenpiList = GsonUtils.jsonToArrayList(result, PersonInfo.class);
                if (shenpiList == null) {
                    shenpiList = new ArrayList<>();
                }
                shenPiAdapter = new ShenPiAdapter(this, shenpiList);
                gvShenpiren.setAdapter(shenPiAdapter);
                gvShenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(shenpiList, SHENPI));
                break;
            default:
                break;
        }
    }

    /**
     * Retries a request by its tag: "getTheme" asks for the "oa_diary_type" codes, WEB_ADDLOG
     * restarts the whole submit with the button disabled, and WEB_APPRAISER refetches approvers.
     * Other tags are ignored.
     */
    @Override
    public void RegetData(String methodName) {//重新请求数据
        if (methodName.equals("getTheme")) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "oa_diary_type");
            // The answer is handled in onSuccess under "getTheme", which opens the type dialog.
            SaitianWebUtils.getInstance().getSystemCodes("getTheme", map, this);
        } else if (WEB_ADDLOG.equals(methodName)) {
            getTvTitleRight().setTextColor(Color.parseColor("#BFBFBF"));
            getTvTitleRight().setEnabled(false);
            commitLog();
        } else if (methodName.equals(WEB_APPRAISER)) {
            getAppraiser();
        }
    }

    /**
     * 当"请选择相片"这个gridView被点击时候调用
     */
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Holds the same list object as photoList, so positions match what the adapter shows.
         */
        ArrayList<String> list;

        public MyOnItemClickListener(ArrayList<String> l) {
            list = l;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.d("onClickposotion", "" + position);
            // A position equal to the list size lies past the last photo and starts the image
            // selector with REQUEST_CODE; any other position opens the viewer.
            if (position == list.size()) {
                gotoImageSelector(REQUEST_CODE);
            } else {// 浏览返回
                imageBrower(position, list);
            }
        }

        /**
         * 打开图片查看器
         *
         * @param position
         * @param list
         */
        public void imageBrower(int position, ArrayList<String> list) {
            // The viewer gets every photo path or url along with the tapped index.
            Intent intent = new Intent(WriteLogActivity.this, ImagePagerActivity.class);
            intent.putExtra("image_urls", list);
            intent.putExtra("image_index", position);
            startActivity(intent);
        }
    }

    /**
     * 审批人gridView的item点击事件的处理事件
     * 抄送人gridView的item的点击事件的处理事件
     * 客户的gridView的item的点击事件的处理事件
     */
    private class ShenPiOnItemClickLister implements AdapterView.OnItemClickListener {

        /**
         * One class serves the approver and copy grids; code says which, and it is copied into the
         * static CODE on every tap.
         */
        ArrayList<PersonInfo> list;
        int code;

        public ShenPiOnItemClickLister(ArrayList<PersonInfo> list, int code) {
            this.list = list;
            this.code = code;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            Log.d("onClickposotion", "" + position);
            CODE = code;
            Log.d("CODE", "" + CODE);
            // A tap past the last person opens the matching picker: the customer picker for
            // CUSTOMER, and the department picker for approvers and copy recipients.
            if (position == list.size()) {
                if (CODE == CUSTOMER) {
                    // 选择客户
                    Intent intent = new Intent(WriteLogActivity.this, ChooseCustomActivity.class);
                    intent.putExtra("sign", "0");
                    startActivityForResult(intent, INTENT_CHOOSE_PERSON);
                } else {
                    // 选择联系人
                    Intent intent = new Intent(WriteLogActivity.this, AllDepartmentActivity.class);
                    intent.putExtra("sign", "0");
                    startActivityForResult(intent, INTENT_CHOOSE_PERSON);
                }
                // This refresh runs right after launch, before any pick comes back; the pick
                // itself is added in onActivityResult.
                if (shenPiAdapter != null && CODE == SHENPI) {
                    shenPiAdapter.notifyDataSetChanged();
                } else if (chaoSongAdapter != null && CODE == CHAOSONG) {
                    chaoSongAdapter.notifyDataSetChanged();
                } else if (customList != null && CODE == CUSTOMER) {
                }
                Log.d("list", "" + list.size());
            } else if (list.size() > 0) {
                Log.d("position--位置", "" + position);
                list.remove(position);
                if (shenPiAdapter != null && CODE == SHENPI) {
                    shenPiAdapter.notifyDataSetChanged();
                }
                if (chaoSongAdapter != null && CODE == CHAOSONG) {
                    chaoSongAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * 发送图片
     *
     * @param path
     */
    private void sendPhoto(String path) {
        // The single image goes through getZoomImageFile with the same 800 and 800 as grid photos
        // and is uploaded under WEB_UPLOAD_RICH_IMAGES; onSuccess inserts the returned url.
        showLoadingDialog();
        File file = ImageFactory.getInstance().getZoomImageFile(path, "image", 800, 800);
        List<File> list = new ArrayList<>();
        list.add(file);
        SaitianWebUtils.getInstance().uploadImages(WEB_UPLOAD_RICH_IMAGES, list, "notice", this);
    }


    /**
     * 处理图片、日志类型、人员、客户和附件的选择结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rich-editor pick: the whole selection is kept in richPhotoList, but only its first path
        // is sent.
        if (requestCode == INTENTN_CHOOSE_PHOTO && resultCode == RESULT_OK && null != data) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            for (String path : pathList) {
                Log.i("ImagePathList", path);
            }
            if (richPhotoList == null) {
                richPhotoList = new ArrayList<>();
            }
            richPhotoList.clear();
            richPhotoList.addAll(pathList);
            sendPhoto(richPhotoList.get(0));
        } else if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
            // 处理且去掉重复添加
            String str = ",";
            // Duplicates are found by joining the current photos with commas and searching for
            // ",path,". Photos a and b give ",a,b,", so a returned b is skipped and c is added.
            // The joined string is not updated while adding, so a path repeated within one
            // selection is added each time, and the first addition takes the selection as it is.
            if (pathList != null && pathList.size() > 0) {
                if (photoList.size() > 0) {// 如果不是第一次添加
                    // 将之前的放到一个字符串里面
                    for (int i = 0; i < photoList.size(); i++) {
                        str = str + photoList.get(i) + ",";
                    }
                    // 从新返回的每一个地址判断相片不存在资源集合里面就将其添加进去
                    for (int i = 0; i < pathList.size(); i++) {
                        if (!str.contains("," + pathList.get(i) + ",")) {
                            photoList.add(pathList.get(i));
                        }
                    }
                    photoAdapter.notifyDataSetChanged();
                } else {// 第一次添加直接添加
                    photoList.addAll(pathList);
                    photoAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == INTENT_LOG_TYPE && resultCode == RESULT_OK) {//选择日志类型
            // The list screen returns the chosen type as a CommonCode under "info", and the date
            // row then becomes visible.
            commonCode = data.getParcelableExtra("info");
            tvLogtype.setText(commonCode.getName());
            llDate.setVisibility(View.VISIBLE);
        } else if (requestCode == INTENT_CHOOSE_PERSON && resultCode == RESULT_OK) {
            // Copy recipients and approvers are deduplicated by id in the same way: existing ids
            // are joined as ",id1,id2," and the new id is searched with commas around it.
            String str = ",";
            if (CODE == CHAOSONG) {// 抄送人
                PersonInfo info = data.getParcelableExtra("info");
                for (int i = 0; i < chaosongList.size(); i++) {
                    str = str + chaosongList.get(i).getId() + ",";
                }
                if (str.contains("," + info.getId() + ",")) {
                    ToastUtils.showToast("该抄送人已在列表中");
                } else {
                    chaosongList.add(info);
                }
                chaoSongAdapter.notifyDataSetChanged();
            } else if (CODE == SHENPI) {// 审批人
                PersonInfo info = data.getParcelableExtra("info");
                for (int i = 0; i < shenpiList.size(); i++) {
                    str = str + shenpiList.get(i).getId() + ",";
                }
                if (str.contains("," + info.getId() + ",")) {
                    ToastUtils.showToast("该审批人已在列表中");
                } else {
                    shenpiList.add(info);
                }
                shenPiAdapter.notifyDataSetChanged();
            } else if (CODE == CUSTOMER) {// 客户
                // Customers are appended without a duplicate check, and the adapter is rebuilt
                // around customList.
                String str_custom = "";
                List<CustomInfo> list = data.getParcelableArrayListExtra("list");
                for (int i = 0; i < list.size(); i++) {
                    PersonInfo info = new PersonInfo();
                    info.setRealname(list.get(i).getName());
                    info.setAvatar("");
                    info.setId(list.get(i).getId());
                    customList.add(info);
                    str_custom = str_custom + info.getRealname() + ",";
                }
                adapter_customs = new DeleleItemAdapter(this, new CommonCallback() {
                    @Override
                    public void setResult(int result) {
                        customList.remove(result);
                        adapter_customs.notifyDataSetChanged();
                    }
                });
                adapter_customs.setList_person(customList);
                lvRelativeCustom.setAdapter(adapter_customs);
            }
        } else if (requestCode == UPLOAD_FILES && resultCode == RESULT_OK) {
            Uri uri;
            try {
                // UploadFileUtils.getPath turns the content uri into a file path; any exception,
                // such as from a null path, is caught and nothing is added.
                uri = data.getData();
                Log.d("文件路径--", "" + uri);
                String url = UploadFileUtils.getPath(this, uri);
                String url2 = url.trim();
                // The label is the part after the last slash, e.g. "/a/b/report.pdf" shows
                // "report.pdf"; the full path stays as the id for commitFiles.
                PersonInfo info = new PersonInfo(url2, url2.substring(url2.lastIndexOf("/") + 1, url2.length()));
                filesAdapterList.add(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (fileAdapter == null) {
                fileAdapter = new CommonAdapter(this, filesAdapterList, new TravelCallBack() {
                    @Override
                    public void deleteItem(int position) {
                        filesAdapterList.remove(position);
                        // Deleting removes the same position from fileUrlList whenever that list
                        // has entries.
                        if (fileUrlList.size() > 0) {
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

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard for the editor's window once the screen is no longer visible.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(reContent.getWindowToken(), 0);
    }
}
