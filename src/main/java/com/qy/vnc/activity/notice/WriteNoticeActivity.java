/*
 * Screen for creating a notice or, when an existing notice arrives in the intent extra "info",
 * editing it: title, type, send scope, display start and end times, a photo grid, file attachments
 * and HTML content in a rich editor. onCreate injects the views, and initView fills the form from
 * the existing notice and routes clicks to onClick. Saving is a chain of asynchronous requests
 * through SaitianWebUtils with this activity as callback: sendData uploads local photos, onSuccess
 * moves on to commitFiles for local attachments, and commitInfo finally posts the form as a string
 * map to add or update. The chosen departments and people live in shared lists on MyApplication,
 * which initView fills, commitInfo reads and onDestroy clears.
 */
package com.qy.vnc.activity.notice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.JsonArray;
import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.activity.CommonListActivity;
import com.qy.vnc.activity.ImagePagerActivity;
import com.qy.vnc.activity.bean.CommonCode;
import com.qy.vnc.activity.bean.DepartmentBean;
import com.qy.vnc.activity.bean.ImageInfo;
import com.qy.vnc.activity.contacts.AllDepartmentActivity;
import com.qy.vnc.activity.kaoqin.adapter.CommonAdapter;
import com.qy.vnc.activity.kaoqin.callBack.TravelCallBack;
import com.qy.vnc.activity.notice.been.NoticesInfo;
import com.qy.vnc.adapter.PhotoAdapter;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.CompareTime;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ImageFactory;
import com.qy.vnc.utils.NetworkUtils;
import com.qy.vnc.utils.UploadFileUtils;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.view.SwitchButton;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 新增通知
 */
public class WriteNoticeActivity extends NewBaseActivity implements View.OnClickListener, NewWebCallback, View.OnLayoutChangeListener {

    @InjectView(R.id.et_title)
    EditText etTitle;
    @InjectView(R.id.rela_title)
    RelativeLayout relaTitle;
    @InjectView(R.id.textView1)
    TextView textView1;
    @InjectView(R.id.tv_type)
    TextView tvType;
    @InjectView(R.id.rela_type)
    RelativeLayout relaType;
    @InjectView(R.id.textView)
    TextView textView;
    @InjectView(R.id.tv_department)
    TextView tvDepartment;
    @InjectView(R.id.rela_dev)
    RelativeLayout relaDev;
    @InjectView(R.id.swi_toTop)
    SwitchButton swiToTop;
    @InjectView(R.id.line_toTop)
    LinearLayout lineToTop;
    @InjectView(R.id.tv_s)
    TextView tvS;
    @InjectView(R.id.et_starttime)
    TextView etStarttime;
    @InjectView(R.id.rela_riqi)
    RelativeLayout relaRiqi;
    @InjectView(R.id.tv_f)
    TextView tvF;
    @InjectView(R.id.tv_finishtime)
    TextView tvFinishtime;
    @InjectView(R.id.rela_finishtime)
    RelativeLayout relaFinishtime;
    @InjectView(R.id.gridView1)
    GridViewForListView gridView1;
    @InjectView(R.id.tv_files)
    TextView tvFiles;
    @InjectView(R.id.rl_files)
    RelativeLayout rlFiles;
    @InjectView(R.id.lv_files)
    ListViewForScrollView lvFiles;
    @InjectView(R.id.line_files)
    LinearLayout lineFiles;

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
     * Found by id in initView rather than injected; shown when the editor gains focus and hidden
     * again by onLayoutChange.
     */
    private LinearLayout llBottom;
    /**
     * Rebuilt by every getTime call and shown by onClick right after, so each tap gets a fresh
     * picker bound to one field.
     */
    TimePickerView pvTime;
    /**
     * Holds local file paths and remote URLs side by side; an entry containing "http" counts as
     * already uploaded. The same list object is shared with photoAdapter and
     * MyOnItemClickListener, so adding to it and notifying the adapter updates both.
     */
    ArrayList<String> photoList;
    /**
     * Server ImageInfo entries returned by the WEB_UPLOAD_IMAGES upload; commitInfo sends the id
     * of each entry that has one.
     */
    private List<ImageInfo> list_imageinfo = new ArrayList<>();
    PhotoAdapter photoAdapter;
    /**
     * Attachments shown in lvFiles; each PersonInfo's id holds either a local path or a remote
     * URL, and its second value is the display name.
     */
    private ArrayList<PersonInfo> filesAdapterList;
    /**
     * Created only when the first attachment list is shown, either in initView or after a file is
     * picked.
     */
    private CommonAdapter fileAdapter;
    /**
     * The WEB_ tags are passed as the method name of each request and switched on in onSuccess to
     * continue the save chain.
     */
    private final String WEB_UPLOAD_IMAGES = "WEB_UPLOAD_IMAGES";
    private final String WEB_UPLOAD_RICH_IMAGES = "WEB_UPLOAD_RICH_IMAGES";
    private final String WEB_UPLOAD_FLIES = "WEB_UPLOAD_FLIES";
    private final String WEB_COMMITINFO = "WEB_COMMITINFO";
    private final String WEB_UPDATE_NOTICE = "WEB_UPDATE_NOTICE";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private final int INTENT_CHOOSE_TYPE = 0x1001;
    private final int INTENT_CHOOSE_DEARTMENT = 0x1002;
    private final int INTENTN_CHOOSE_PHOTO = 0x1003;
    /**
     * Either ALL_STATE or PART_STATE; only PART_STATE, together with type id "0", makes commitInfo
     * send user and department ids.
     */
    private int deppartAndPersonState = 0;
    private final int ALL_STATE = 0x3001;
    private final int PART_STATE = 0x3002;
    /**
     * Request code for adding photos to the grid, kept apart from INTENTN_CHOOSE_PHOTO, which
     * inserts a picture into the editor.
     */
    int REQUEST_CODE = 1000;
    private final int UPLOAD_FILES = 0x1104;
    /**
     * Stays null until a type is picked or an existing notice is loaded; the save click refuses to
     * submit while it is null, which is why commitInfo can read it without a check.
     */
    private CommonCode typeInfo;
    private boolean imagePermission;
    /**
     * Server ids of the attachments, position-aligned with filesAdapterList for the entries that
     * came from an existing notice.
     */
    private List<ImageInfo> fileUrlList;
    String is_notify = "1";
    //编辑的内容
    private NoticesInfo noticesInfo;
    /**
     * Set to true on editor focus and never cleared in this class, so every later keyboard opening
     * shows the bottom bar.
     */
    private boolean isRich = false;
    /**
     * These four flags only choose the icon for each button and are flipped on every tap; the
     * editor's actual formatting at the cursor is never read back into them.
     */
    private boolean isBold = false;
    private boolean isUnderline = false;
    private boolean isItalic = false;
    private boolean isNumber = false;
    /**
     * Paths from the last editor image pick; only its first entry is uploaded.
     */
    private List<String> richPhotoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.writegonggao);
        // Injection must follow setContent, because the ids only exist once that layout is
        // inflated.
        ButterKnife.inject(this);
        setTitleText("新增通知");
        photoList = new ArrayList<>();
        // A null extra means a new notice; a non-null one switches initView and commitInfo to edit
        // mode.
        noticesInfo = this.getIntent().getParcelableExtra("info");
        initView();
    }

    private void initView() {
        // Lets onLayoutChange watch the root's bottom edge to show or hide llBottom.
        rlRoot.addOnLayoutChangeListener(this);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        // Defaults the scope to the whole company until the notice or the department picker says
        // otherwise.
        deppartAndPersonState = ALL_STATE;
        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setOnClickListener(this);
        relaFinishtime.setOnClickListener(this);
        relaRiqi.setOnClickListener(this);
        relaType.setOnClickListener(this);
        relaDev.setOnClickListener(this);
        lineFiles.setOnClickListener(this);
        photoAdapter = new PhotoAdapter(this, photoList);
        gridView1.setAdapter(photoAdapter);
        // The listener gets the same photoList object, so its size check always sees the current
        // photos.
        gridView1.setOnItemClickListener(new MyOnItemClickListener(photoList));
        filesAdapterList = new ArrayList<PersonInfo>();//上传的附件
        fileUrlList = new ArrayList<ImageInfo>();//附件返回
        // Only makes the cursor visible on touch; focus handling stays with the EditText.
        isOnTouch(etTitle);
        if (noticesInfo != null) {
            setTitleText("修改通知");
            etTitle.setText(noticesInfo.getTitle());
            //内容
            reContent.setHtml(noticesInfo.getContent());
            // Rebuilds the type from the notice's own fields so the save check finds a non-null
            // typeInfo without opening the picker.
            typeInfo = new CommonCode();
            typeInfo.setId(noticesInfo.getType());
            typeInfo.setName(noticesInfo.getType_text());
            tvType.setText(typeInfo.getName());
            // A notice with no departments and no users is treated as company-wide; both lists
            // must be non-null for this check.
            if (noticesInfo.getDepartments().size() == 0 && noticesInfo.getUsers().size() == 0) {
                deppartAndPersonState = ALL_STATE;
                tvDepartment.setText("全公司");
            } else {
                // Each department and user is copied into the shared MyApplication selection,
                // which is the same store that the department picker result and commitInfo read.
                deppartAndPersonState = PART_STATE;
                for (int i = 0; i < noticesInfo.getDepartments().size(); i++) {
                    DepartmentBean.ChildsBeanX info = new DepartmentBean.ChildsBeanX();
                    info.setName(noticesInfo.getDepartments().get(i).getName());
                    info.setId(noticesInfo.getDepartments().get(i).getId());
                    info.setParent_id(noticesInfo.getDepartments().get(i).getParent_id());
                    info.setUser_count(noticesInfo.getDepartments().get(i).getUser_count());
                    MyApplication.getInstance().addOrDeleteDepartment(info);
                }
                for (int i = 0; i < noticesInfo.getUsers().size(); i++) {
                    PersonInfo info = new PersonInfo();
                    info.setId(noticesInfo.getUsers().get(i).getId());
                    info.setRealname(noticesInfo.getUsers().get(i).getRealname());
                    MyApplication.getInstance().addOrDeletePersonInfo(info);
                }
                // The label depends on which lists are non-empty, e.g. 2 departments and 0 people
                // gives "已选2个部门", and 1 department with 3 people gives the combined text.
                if (MyApplication.getInstance().getList_department().size() > 0 && MyApplication.getInstance().getList_person().size() == 0) {
                    tvDepartment.setText("已选" + MyApplication.getInstance().getList_department().size() + "个部门");
                } else if (MyApplication.getInstance().getList_department().size() == 0 && MyApplication.getInstance().getList_person().size() > 0) {
                    tvDepartment.setText("已选" + MyApplication.getInstance().getList_person().size() + "人");
                } else {
                    tvDepartment.setText("已选" + MyApplication.getInstance().getList_department().size() + "个部门,已选" + MyApplication.getInstance().getList_person().size() + "人");
                }
            }
            // The times are shown as plain text, and commitInfo sends exactly this text back.
            tvFinishtime.setText(noticesInfo.getShow_end_text());
            etStarttime.setText(noticesInfo.getShow_begin_text());
            //如果图片不为空的话
            for (int i = 0; i < noticesInfo.getImages().size(); i++) {
                photoList.add(noticesInfo.getImages().get(i).getUrl());

            }
            // A new adapter replaces the one from before the if, bound to the same photoList.
            photoAdapter = new PhotoAdapter(this, photoList);
            gridView1.setAdapter(photoAdapter);
            //文件
            if(null != noticesInfo.getAttachments() && noticesInfo.getAttachments().size() != 0) {
                for (int i = 0; i < noticesInfo.getAttachments().size(); i++) {
                    PersonInfo info = new PersonInfo(noticesInfo.getAttachments().get(i).getUrl(), noticesInfo.getAttachments().get(i).getName());
                    filesAdapterList.add(info);
                }
                fileUrlList.addAll(noticesInfo.getAttachments());
                if (fileAdapter == null) {
                    // Deleting removes the same position from both lists; the bound check is there
                    // because fileUrlList can be shorter than the displayed list once local files
                    // that have no server id yet are added.
                    fileAdapter = new CommonAdapter(this, filesAdapterList, new TravelCallBack() {
                        @Override
                        public void deleteItem(int position) {
                            filesAdapterList.remove(position);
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
        }

        reContent.setInputEnabled(true);
        reContent.setInputEnabled(true);
        reContent.setOnClickListener(this);
        // Gaining focus shows the bottom bar at once and marks isRich, so later keyboard openings
        // in onLayoutChange show it too.
        reContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isRich = true;
                    llBottom.setVisibility(View.VISIBLE);
                }
            }
        });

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
     * Makes the title's cursor visible on the first touch down. Returning false leaves the event
     * to the EditText's own handling, so focus and cursor placement still work.
     */
    private void isOnTouch(final EditText etTitle) {
        etTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    etTitle.setCursorVisible(true);
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // This default intent is reused by the type and department cases; the file case replaces
        // it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_image:
                // Focuses the editor before opening the image selector; the chosen picture is
                // uploaded in onActivityResult and inserted by onSuccess.
                reContent.focusEditor();
                choosePhoto();
                break;
            case R.id.line_files:
                // Accepts any MIME type the user can open; onActivityResult turns the returned Uri
                // into a file path.
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, UPLOAD_FILES);
                break;
            case R.id.tv_title_right:
                // The save button is disabled and greyed before validation so repeated taps cannot
                // start a second save. Each failing branch below re-enables it and restores the
                // blue colour.
                getTvTitleRight().setEnabled(false);
                getTvTitleRight().setTextColor(getResources().getColor(R.color.font_prompt));
                showLoadingDialog();
                if (!NetworkUtils.isConnectedOrConnecting(this)) {
                    dismissLoadingDialog();
                    getTvTitleRight().setEnabled(true);
                    getTvTitleRight().setTextColor(getResources().getColor(R.color.font_blue));
                    showToast("请检查网络设置");
                } else {
                    // Checks run in this order: network, type, title, content. The title is
                    // compared with the exact empty string, so a title made only of spaces passes.
                    if (typeInfo == null) {
                        getTvTitleRight().setEnabled(true);
                        getTvTitleRight().setTextColor(getResources().getColor(R.color.font_blue));
                        showToast("通知类型不能为空");
                        dismissLoadingDialog();
                    } else if (etTitle.getText().toString().equals("")) {
                        getTvTitleRight().setTextColor(getResources().getColor(R.color.font_blue));
                        dismissLoadingDialog();
                        getTvTitleRight().setEnabled(true);
                        showToast("请填写标题");
                    } else if (reContent.getHtml() == null || "".equals(reContent.getHtml().toString())) {
                        dismissLoadingDialog();
                        showToast("通知内容不能为空");
                        getTvTitleRight().setEnabled(true);
                        getTvTitleRight().setTextColor(getResources().getColor(R.color.font_blue));
                    } else {
                        // The button stays disabled while the upload chain runs; onSuccess,
                        // onNetError or onRequestError turns it back on.
                        getTvTitleRight().setTextColor(getResources().getColor(R.color.font_prompt));
                        getTvTitleRight().setEnabled(false);
                        sendData();
                    }
                }
                break;
            case R.id.tv_h1:
                // Each heading case closes the size panel and applies heading level 1 to 6 to the
                // editor.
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
                // Each colour case sets the editor's text colour, tints the text-colour icon with
                // that same colour and closes the palette.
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
            case R.id.iv_bold:
                // Flips the flag and icon first, then setBold toggles bold in the editor itself;
                // the same pattern is used for underline, italic and numbering below.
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
                // Closes the size panel before toggling the palette, and the size case does the
                // reverse, so at most one of the two panels is open.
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
            case R.id.re_content:
                reContent.focusEditor();
                break;
            case R.id.rela_type:
                // The chosen type comes back as a parcelable "info" extra handled under
                // INTENT_CHOOSE_TYPE.
                intent.setClass(this, CommonListActivity.class);
                intent.putExtra("type", CommonListActivity.type_oa_notice_type);
                startActivityForResult(intent, INTENT_CHOOSE_TYPE);
                break;
            case R.id.rela_dev:
                // Opens the department picker; on return, onActivityResult reads the selection
                // from the MyApplication lists, not from the result intent.
                intent.setClass(this, AllDepartmentActivity.class);
                intent.putExtra("sign", "3");
                intent.putExtra("from", "WriteNotice");
                startActivityForResult(intent, INTENT_CHOOSE_DEARTMENT);
                break;
            case R.id.rela_riqi:
                // Type 0 builds a picker whose choice is checked against the current time; type 1
                // checks the end time against the start field. The keyboard is hidden before the
                // picker is shown.
                getTime(etStarttime, 0);
                hideKeyBoard();
                pvTime.show();
                break;
            case R.id.rela_finishtime:
                getTime(tvFinishtime, 1);
                hideKeyBoard();
                pvTime.show();
                break;
            default:
                break;
        }
    }

    /**
     * Grid tap handler that keeps its own reference to the photo list.
     */
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        ArrayList<String> list;

        public MyOnItemClickListener(ArrayList<String> l) {
            list = l;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.d("onClickposotion", "" + position);
            // A position equal to the list size, one past the last photo, opens the selector; e.g.
            // with 3 photos, position 3 adds and positions 0 to 2 open the viewer.
            if (position == list.size()) {
                gotoImageSelector(REQUEST_CODE);
            } else {
                imageBrower(position, list);
            }
        }

        /**
         * 打开图片查看器
         *
         * @param position
         * @param urls2
         */
        public void imageBrower(int position, ArrayList<String> urls2) {
            // Passes the whole list and the tapped index, so the viewer opens on that image and
            // can page through the rest.
            Intent intent = new Intent(WriteNoticeActivity.this, ImagePagerActivity.class);
            intent.putExtra("image_urls", urls2);
            intent.putExtra("image_index", position);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared department and person selection, since initView and the picker add to
        // it and the next screen would otherwise start with stale choices.
        MyApplication.getInstance().clearPersonAndDepartment();
    }

    /**
     * 先将图片上传 后将通知内容上传
     */
    private void sendData() {
        if (photoList.size() > 0) {
            List<File> list = new ArrayList<>();
            for (int i = 0; i < photoList.size(); i++) {
                if (!photoList.get(i).contains("http")) {
                    File file = ImageFactory.getInstance().getZoomImageFile(photoList.get(i), "image" + i, 800, 800);
                    list.add(file);
                }
            }
            // With any local photo the chain continues in onSuccess under WEB_UPLOAD_IMAGES;
            // otherwise it skips straight to the attachments or to the final submit.
            if (list.size() > 0) {
                SaitianWebUtils.getInstance().uploadImages(WEB_UPLOAD_IMAGES, list, "notice", this);
            } else {
                if (filesAdapterList.size() > 0) {
                    commitFiles();
                } else {
                    commitInfo();
                }
            }
        } else {
            if (filesAdapterList.size() > 0) {
                commitFiles();
            } else {
                commitInfo();
            }
        }
    }

    /**
     * Uploads the attachments that are still local paths in one batch; onSuccess under
     * WEB_UPLOAD_FLIES then calls commitInfo. If every attachment is already remote, it submits
     * directly.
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
            System.out.println();
            SaitianWebUtils.getInstance().uploadFlies(WEB_UPLOAD_FLIES, list, "oa_plan", this);
        } else {
            commitInfo();
        }
    }

    /**
     * Builds the final request as a string map, with the JSON arrays held as text, then adds a new
     * notice or updates the existing one.
     */
    private void commitInfo() {
        HashMap<String, String> map = new HashMap<>();
        //拿到所有图片组装成json
        JsonArray ja_image = new JsonArray();
        // In edit mode each photo whose URL matches an existing image contributes that image's id;
        // newly uploaded photos get their ids from the list_imageinfo loop below.
        if (photoList.size() > 0) {
            for (int i = 0; i < photoList.size(); i++) {
                if (noticesInfo != null && noticesInfo.getImages() != null) {
                    for (int j = 0; j < noticesInfo.getImages().size(); j++) {
                        if (noticesInfo.getImages().get(j).getUrl().equals(photoList.get(i))) {
                            ja_image.add(noticesInfo.getImages().get(j).getId());
                        }
                    }
                } else {
                    // Without an existing notice an ImageInfo holding only a URL is added; entries
                    // without an id are skipped below.
                    ImageInfo info = new ImageInfo();
                    info.setUrl(photoList.get(i));
                    list_imageinfo.add(info);
                }
            }
        }
        // Only entries with a server id reach the array, so after an upload the ids returned by
        // the server are sent in their returned order.
        for (int i = 0; i < list_imageinfo.size(); i++) {
            if (list_imageinfo.get(i).getId() != null) {
                ja_image.add(list_imageinfo.get(i).getId());
            }
        }
        map.put("images", ja_image.toString());
        //拿到所有文件组装成json
        JsonArray ja_image1 = new JsonArray();
        // The attachment ids come from fileUrlList, which onSuccess has rebuilt when files were
        // uploaded.
        if (fileUrlList.size() > 0) {
            for (int i = 0; i < fileUrlList.size(); i++) {
                ja_image1.add(fileUrlList.get(i).getId());
            }
        }
        map.put("attachments", ja_image1.toString());
        //发送范围 全公司--user_ids和department_ids为空，只选了部分才会上传
        if (typeInfo.getId().equals("0") && deppartAndPersonState == PART_STATE) {
            if (MyApplication.getInstance().getList_person().size() > 0) {
                JsonArray jsonArray = new JsonArray();
                for (int i = 0; i < MyApplication.getInstance().getList_person().size(); i++) {
                    jsonArray.add(MyApplication.getInstance().getList_person().get(i).getId());
                }
                map.put("user_ids", jsonArray.toString());
            }
            if (MyApplication.getInstance().getList_department().size() > 0) {
                JsonArray jsonArray = new JsonArray();
                for (int i = 0; i < MyApplication.getInstance().getList_department().size(); i++) {
                    jsonArray.add(MyApplication.getInstance().getList_department().get(i).getId());
                }
                map.put("department_ids", jsonArray.toString());
            }
        }
        //通知类型
        map.put("type", typeInfo.getId());
        //标题
        map.put("title", etTitle.getText().toString());
        //内容
        map.put("content", reContent.getHtml());
        //开始时间
        map.put("show_begin", etStarttime.getText().toString());
        //结束时间
        map.put("show_end", tvFinishtime.getText().toString());
        // Only the presence of the "status" extra matters; its value is never read and "-1" is
        // always sent.
        if (getIntent().getStringExtra("status") != null) {
            map.put("status", "-1");
        }
        // A notice passed in at launch means update by its id; otherwise a new notice is added.
        // The response lands in onSuccess under the matching tag.
        if (noticesInfo == null) {
            SaitianWebUtils.getInstance().addNotice(WEB_COMMITINFO, map, this);
        } else {
            SaitianWebUtils.getInstance().updateNotice(WEB_UPDATE_NOTICE, noticesInfo.getId(), map, this);
        }
    }

    private void hideKeyBoard() {
        // Uses the decor view's window token, so the keyboard is hidden whichever view currently
        // has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
        }
    }


    /**
     * Builds a date-and-time picker that starts at now, does not wrap around and can be dismissed.
     * The callback writes to the given field only when the chosen time passes its check.
     */
    private void getTime(final TextView time, final int type) {
        pvTime = new TimePickerView(WriteNoticeActivity.this, TimePickerView.Type.ALL);
        Date date = new Date();
        pvTime.setTime(date);
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, List<String> times) {
                // For the end field the typed start text is compared with the chosen end; on
                // failure a toast is shown, the field keeps its old value and the save button is
                // re-enabled.
                if (type == 1) {
                    String start = etStarttime.getText().toString().trim();
                    String end = getXTime(date);
                    if (!CompareTime.compareTime(start, end)) {
                        getTvTitleRight().setEnabled(true);
                        showToast("结束日期不能小于发布日期");
                    } else {
                        time.setText(getXTime(date));
                    }
                } else {
                    // For the start field the chosen time is checked against now by compareNowTime
                    // and rejected with a toast if it fails.
                    String nowTime = getXTime(date);
                    if (!CompareTime.compareNowTime(nowTime)) {
                        showToast("开始日期不能小于当前日期");
                    } else {
                        time.setText(nowTime);
                    }
                }
            }
        });
    }

    /**
     * Uploads a single compressed picture for the editor under its own tag, so onSuccess inserts
     * it into the content instead of treating it as a grid photo.
     */
    private void sendPhoto(String info) {
        showLoadingDialog();
        File file = ImageFactory.getInstance().getZoomImageFile(info, "image", 800, 800);
        List<File> list = new ArrayList<>();
        list.add(file);
        SaitianWebUtils.getInstance().uploadImages(WEB_UPLOAD_RICH_IMAGES, list, "notice", this);
    }

    /**
     * Formats to minute precision with no seconds, the same text form that CompareTime receives
     * and commitInfo sends.
     */
    public String getXTime(Date date) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked path is uploaded to the editor; richPhotoList is cleared on each
        // pick, so earlier picks never carry over.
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
            // 获取返回的图片列表
            ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
            // Duplicates are found in a comma-joined string; e.g. photoList [a, b] gives ",a,b,",
            // so a new pick [b, c] finds ",b," and skips it, finds no ",c," and appends c.
            String str = ",";
            if (pathList != null && pathList.size() > 0) {
                if (photoList.size() > 0) {
                    for (int i = 0; i < photoList.size(); i++) {
                        str += photoList.get(i) + ",";
                    }
                    for (int i = 0; i < pathList.size(); i++) {
                        if (!str.contains("," + pathList.get(i) + ",")) {
                            photoList.add(pathList.get(i));
                        }
                    }
                    photoAdapter.notifyDataSetChanged();
                } else {
                    photoList.addAll(pathList);
                    photoAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == INTENT_CHOOSE_TYPE && resultCode == RESULT_OK) {
            // Type id "0" shows the scope row and any other id hides it; commitInfo likewise sends
            // scope ids only for id "0".
            typeInfo = data.getParcelableExtra("info");
            tvType.setText(typeInfo.getName());
            if (typeInfo.getId().equals("0")) {
                relaDev.setVisibility(View.VISIBLE);
            } else {
                relaDev.setVisibility(View.GONE);
            }
        } else if (requestCode == INTENT_CHOOSE_DEARTMENT) {
            if (resultCode == RESULT_OK) {
                if (data.getStringExtra("all").equals("1")) {
                    tvDepartment.setText("全公司");
                    deppartAndPersonState = ALL_STATE;
                } else {
                    deppartAndPersonState = PART_STATE;
                    // Even in PART_STATE an empty selection shows the company-wide label, and
                    // commitInfo then sends no ids.
                    if (MyApplication.getInstance().getList_department().size() == 0 && MyApplication.getInstance().getList_person().size() == 0) {
                        tvDepartment.setText("全公司");
                    } else if (MyApplication.getInstance().getList_department().size() > 0 && MyApplication.getInstance().getList_person().size() == 0) {
                        tvDepartment.setText("已选" + MyApplication.getInstance().getList_department().size() + "个部门");
                    } else if (MyApplication.getInstance().getList_department().size() == 0 && MyApplication.getInstance().getList_person().size() > 0) {
                        tvDepartment.setText("已选" + MyApplication.getInstance().getList_person().size() + "人");
                    } else {
                        tvDepartment.setText("已选" + MyApplication.getInstance().getList_department().size() + "个部门,已选" + MyApplication.getInstance().getList_person().size() + "人");
                    }
                }
            } else {
                tvDepartment.setText("请选择发送范围（默认全公司）");
                deppartAndPersonState = ALL_STATE;
            }
        } else if (requestCode == UPLOAD_FILES && resultCode == RESULT_OK) {
            // Get the Uri of the selected file
            try {
                Uri uri = data.getData();
                Log.d("文件路径--", "" + uri);
                // The display name is the text after the last slash, e.g. "/storage/doc/plan.pdf"
                // gives "plan.pdf". Any exception while resolving is printed and nothing is added,
                // but the adapter is still created or refreshed below.
                String url = UploadFileUtils.getPath(this, uri);
                String path = url.trim();
                PersonInfo info = new PersonInfo(path, path.substring(path.lastIndexOf("/") + 1, path.length()));
                filesAdapterList.add(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The first picked file creates the adapter with the same two-list delete rule as
            // initView; later picks only refresh it.
            if (fileAdapter == null) {
                fileAdapter = new CommonAdapter(this, filesAdapterList, new TravelCallBack() {
                    @Override
                    public void deleteItem(int position) {
                        filesAdapterList.remove(position);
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
    }

    private void choosePhoto() {
        gotoImageSelector(INTENTN_CHOOSE_PHOTO);
    }

    @Override
    public void onNetError(String method) {
        // Restores the save button so the user can retry after a network failure at any step of
        // the chain.
        dismissLoadingDialog();
        showNetErrorToast();
        getTvTitleRight().setEnabled(true);
        getTvTitleRight().setTextColor(getResources().getColor(R.color.font_blue));
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        getTvTitleRight().setEnabled(true);
        getTvTitleRight().setTextColor(getResources().getColor(R.color.font_blue));
        dismissLoadingDialog();
        // An empty server message is replaced by a generic retry message.
        if (errorMesage.equals("")) {
            showToast("服务器出错，请稍后再试");
        } else {
            showToast(errorMesage);
        }
    }

    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        // The save button is re-enabled on every successful response, intermediate uploads
        // included.
        getTvTitleRight().setEnabled(true);
        switch (method) {
            case WEB_UPLOAD_IMAGES://图片批量上传
                // Replaces list_imageinfo with the server's entries, whose ids commitInfo sends,
                // then moves on to the attachment step.
                List<ImageInfo> list_current = GsonUtils.jsonToArrayList(result, ImageInfo.class);
                list_imageinfo.clear();
                list_imageinfo.addAll(list_current);
                commitFiles();
                break;
            case WEB_UPLOAD_RICH_IMAGES://富文本图片上传
                dismissLoadingDialog();
                List<ImageInfo> list2 = GsonUtils.jsonToArrayList(result, ImageInfo.class);
                // Inserts only the first returned URL into the editor, with "image" as its alt
                // text.
                reContent.insertImage(list2.get(0).getUrl(), "image");
                break;
            case WEB_UPLOAD_FLIES://文件
                // fileUrlList is replaced by the uploaded files' ids; remote attachments are then
                // matched by URL against the original notice and their ids appended, so new
                // uploads come first and existing ones follow.
                fileUrlList = GsonUtils.jsonToArrayList(result, ImageInfo.class);
                for (int i = 0; i < filesAdapterList.size(); i++) {
                    if (filesAdapterList.get(i).getId().contains("http")) {
                        for (int j = 0; j < noticesInfo.getAttachments().size(); j++) {
                            if (noticesInfo.getAttachments().get(j).getUrl().equals(filesAdapterList.get(i).getId())) {
                                ImageInfo info = new ImageInfo();
                                info.setId(noticesInfo.getAttachments().get(j).getId());
                                fileUrlList.add(info);
                            }
                        }
                    }
                }
                commitInfo();
                break;
            case WEB_COMMITINFO://提交通知
                dismissLoadingDialog();
                // Returns the created notice to the caller as the "info" extra with RESULT_OK and
                // closes the screen; the update case below does the same.
                NoticesInfo info = GsonUtils.jsonToBean(result, NoticesInfo.class);
                Intent intent = new Intent();
                intent.putExtra("info", info);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case WEB_UPDATE_NOTICE://修改通知
                NoticesInfo info1 = GsonUtils.jsonToBean(result, NoticesInfo.class);
                Intent intent2 = new Intent();
                intent2.putExtra("info", info1);
                dismissLoadingDialog();
                setResult(RESULT_OK, intent2);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void RegetData(String methodName) {

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The zero checks skip layouts without an earlier size. A drop of the root's bottom edge
        // by more than 300 pixels shows the bar, if the editor has had focus; e.g. 1800 to 1100 is
        // a drop of 700. A rise of more than 300 hides it.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > 300)) {
            // 软键盘弹出
            if (isRich) {
                llBottom.setVisibility(View.VISIBLE);
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > 300)) {
            // 软键盘收起
            llBottom.setVisibility(View.GONE);
        }
    }
}
