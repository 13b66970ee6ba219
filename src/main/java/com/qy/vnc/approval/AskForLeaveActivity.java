/*
 * Screen for filing a leave request or, for any other "type" extra, a time-off request. The label
 * set, the server "type" code ("2" or "8") and the name of the type field all come from that one
 * extra. Submitting validates the form in onClick, then sendData starts a chain that onSuccess
 * continues step by step: photos upload, then attachment files, then commitInfo posts the form,
 * and its success returns an ApprovalInfo and finishes the screen. The photo, approver, CC and
 * file lists are shared in place by their adapters, click listeners and onActivityResult. The
 * static CODE records which person grid launched the contact picker.
 */
package com.qy.vnc.approval;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.JsonArray;
import com.qy.vnc.R;
import com.qy.vnc.activity.CommonListActivity;
import com.qy.vnc.activity.ImagePagerActivity;
import com.qy.vnc.activity.bean.CommonCode;
import com.qy.vnc.activity.bean.ImageInfo;
import com.qy.vnc.activity.contacts.AllDepartmentActivity;
import com.qy.vnc.activity.kaoqin.adapter.CommonAdapter;
import com.qy.vnc.activity.kaoqin.callBack.TravelCallBack;
import com.qy.vnc.adapter.MyGridViewChaoSongAdapter;
import com.qy.vnc.adapter.PhotoAdapter;
import com.qy.vnc.adapter.ShenPiAdapter;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.modle.ApprovalInfo;
import com.qy.vnc.utils.CompareTime;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ImageFactory;
import com.qy.vnc.utils.NetworkUtils;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.utils.UploadFileUtils;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 请假
 */
public class AskForLeaveActivity extends NewBaseActivity implements View.OnClickListener, NewWebCallback {

    @InjectView(R.id.tv_leave)
    TextView tvLeave;
    @InjectView(R.id.re_task_class)
    RelativeLayout reTaskClass;
    @InjectView(R.id.tv_startTime)
    TextView tvStartTime;
    @InjectView(R.id.re_time)
    RelativeLayout reTime;
    @InjectView(R.id.tv_finishTime)
    TextView tvFinishTime;
    @InjectView(R.id.re_time_finish)
    RelativeLayout reTimeFinish;
    @InjectView(R.id.et_duration)
    EditText etDuration;
    @InjectView(R.id.re_duration)
    RelativeLayout reDuration;
    @InjectView(R.id.tv_qingjia)
    TextView tvQingjia;
    @InjectView(R.id.et_result)
    EditText etResult;
    @InjectView(R.id.re_note)
    RelativeLayout reNote;
    @InjectView(R.id.gv_photo)
    GridViewForListView gvPhoto;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.gv_shenpiren)
    GridViewForListView gvShenpiren;
    @InjectView(R.id.tv_chao)
    TextView tvChao;
    @InjectView(R.id.gv_chaosong)
    GridViewForListView gvChaosong;
    @InjectView(R.id.scrollview)
    ScrollView scrollview;
    @InjectView(R.id.activity_ask_for_leave)
    LinearLayout activityAskForLeave;
    ArrayList<String> photoList; //展现的图片list
    ArrayList<PersonInfo> shenpiList;//审批人list
    ArrayList<PersonInfo> chaosongList;//抄送人list
    private PhotoAdapter photoAdapter;
    private ShenPiAdapter shenPiAdapter;
    private MyGridViewChaoSongAdapter chaoSongAdapter;
    /**
     * One request code serves both person grids; CODE tells onActivityResult whether the picked
     * person goes to approvers or to CC.
     */
    private final int INTENT_CHOOSE_PERSON = 0x1001;
    /**
     * SHENPI and CHAOSONG are stored in CODE to tag the list; they are compared with CODE and are
     * never used as request codes.
     */
    private static final int CHAOSONG = 101;
    private static final int SHENPI = 100;
    private static final int ASKFORLEAVER = 102;
    /**
     * Passed to gotoImageSelector and matched in onActivityResult to receive the "select_result"
     * paths.
     */
    int REQUEST_CODE = 1000;
    int screenWidth;
    private int photoWidth;
    /**
     * Replaced in onCreate by the "type" extra; "qingjia" selects leave, and every other value
     * selects time-off.
     */
    private String type = "";
    /**
     * Filled from the image-upload response; commitInfo sends the ids of these entries as
     * "images".
     */
    private List<ImageInfo> list_imageinfo = new ArrayList<>();//返回的图片
    /**
     * The method keys below are the tags with which SaitianWebUtils reports back; onSuccess and
     * RegetData both branch on them.
     */
    private final String WEB_UPLOAD_IMAGES = "WEB_UPLOAD_IMAGES";
    private final String WEB_COMMIT_INFO = "WEB_COMMIT_INFO";
    private final String WEB_UPLOAD_FLIES = "WEB_UPLOAD_FLIES";
    private final int ChanceRequestCode = 100;
    private final int ChanceResultCode = 101;
    private static final int DECIMAL_DIGITS = 1;//小数位数
    /**
     * Rebuilt by every getTime call, so it is always bound to the TextView that was tapped last.
     */
    TimePickerView pvTime;
    private CommonCode current_code;
    private List<String> list_vocationtype;
    /**
     * Static, so every instance shares it; it is written by ShenPiOnItemClickLister just before
     * the contact picker opens and read when the result comes back.
     */
    private static int CODE = 0x000;
    PersonInfo info;//点击添加的人
    String name = "";
    /**
     * Id of the chosen leave or time-off type, set from the CommonListActivity result; empty until
     * then, which fails the submit check.
     */
    String code = "";
    /**
     * Built on submit as pipe-delimited id strings, for example approver ids 3 and 7 give "|3|7|".
     * They are only printed; commitInfo sends JSON arrays instead.
     */
    String approvalperson;
    String ccperson;

    @InjectView(R.id.line_files)
    LinearLayout lineFiles;
    @InjectView(R.id.tv_files)
    TextView tvFiles;
    @InjectView(R.id.rl_files)
    RelativeLayout rlFiles;
    @InjectView(R.id.lv_files)
    ListViewForScrollView lvFiles;
    /**
     * Created lazily on the first picked file in onActivityResult.
     */
    private CommonAdapter fileAdapter;
    /**
     * Replaced by the file-upload response; commitInfo sends the ids of these entries as
     * "attachments".
     */
    private List<ImageInfo> fileUrlList;
    /**
     * Reuses PersonInfo to hold a picked file, with the local path as id and the file name as
     * name; commitFiles rebuilds a File from that id.
     */
    private ArrayList<PersonInfo> filesAdapterList;

    private  final  int UPLOAD_FILES = 4356;//文件管理选择的文件

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line_files://选择要上传的文件

                // Opens the system picker for any MIME type and limits it to openable content, so
                // a Uri that can be resolved to a path comes back under UPLOAD_FILES.
                Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                getAlbum.setType("*/*");
                getAlbum.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(getAlbum, UPLOAD_FILES);
                break;
            case R.id.re_task_class:
                // Both branches launch the same list, so leave and time-off share one type
                // catalogue.
                if (type.equals("qingjia")) {//请假
                    Intent intent = new Intent(this, CommonListActivity.class);
                    intent.putExtra("type", CommonListActivity.type_oa_leave_type);
                    startActivityForResult(intent, ChanceRequestCode);
                } else {
                    Intent intent = new Intent(this, CommonListActivity.class);
                    intent.putExtra("type", CommonListActivity.type_oa_leave_type);
                    startActivityForResult(intent, ChanceRequestCode);
                }

                break;
            case R.id.re_time:
                // getTime must run before show, because it creates the picker that writes the
                // chosen time into this specific TextView.
                getTime(tvStartTime);
                hideKeyBoard();
                pvTime.show();
                break;
            case R.id.re_time_finish:
                getTime(tvFinishTime);
                hideKeyBoard();
                pvTime.show();
                break;
            case R.id.tv_title_right://提交
                // Starting from "|" and appending "id|" per person gives "|" alone for an empty
                // list.
                approvalperson = "|";
                ccperson = "|";
                if (shenpiList.size() > 0) {
                    for (int i = 0; i < shenpiList.size(); i++) {
                        String uid = String.valueOf(shenpiList.get(i).getId());
                        approvalperson = approvalperson + uid + "|";
                    }
                }
                if (chaosongList.size() > 0) {
                    for (int i = 0; i < chaosongList.size(); i++) {
                        String uid = String.valueOf(chaosongList.get(i).getId());
                        ccperson = ccperson + uid + "|";
                    }
                }
                System.out.println(approvalperson + "----" + ccperson);
                String start = tvStartTime.getText().toString();
                String end = tvFinishTime.getText().toString();
                // The checks run in order, and the first that fails shows its toast and stops the
                // submit. The placeholder "请选择(必填)" counts as empty, just like a blank string.
                if (!NetworkUtils.isConnectedOrConnecting(AskForLeaveActivity.this)) {
                    ToastUtils.showToast("请检查网络设置");
                } else if (code == null || "".equals(code) || "请选择(必填)".equals(code)) {
                    ToastUtils.showToast("请假类型不能为空");
                } else if (start == null || "".equals(start) || "请选择(必填)".equals(start)) {
                    ToastUtils.showToast("开始时间不能为空");
                } else if (end == null || "".equals(end) || "请选择(必填)".equals(end)) {
                    ToastUtils.showToast("结束时间不能为空");
                } else if (!CompareTime.compareTime(start, end)) {
                    ToastUtils.showToast("结束时间时间不能小于开始时间");
                } else if (etDuration.getText().toString() == null || "".equals(etDuration.getText().toString())) {
                    ToastUtils.showToast("时长不能为空");
                } else if (etResult.getText().toString() == null || "".equals(etResult.getText().toString())) {
                    ToastUtils.showToast("请假事由不能为空");
                } else if (shenpiList == null || shenpiList.size() == 0) {
                    ToastUtils.showToast("请添加审批人");
                } else {
                    sendData();
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_ask_for_leave);
        // Must follow setContent, because the injector looks up views in the layout that was just
        // set.
        ButterKnife.inject(this);
        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setOnClickListener(this);
        // The lists are created before initAdapter so that adapters and listeners share these
        // exact instances.
        photoList = new ArrayList<>();
        shenpiList = new ArrayList<>();
        chaosongList = new ArrayList<>();
        fileUrlList=new ArrayList<>();
        filesAdapterList=new ArrayList<>();

        // The launching Intent must carry "type"; initView and commitInfo call equals on it
        // without a null check.
        type = getIntent().getStringExtra("type");
        initView();
        initAdapter();
        getSysInfo(AskForLeaveActivity.this);

        // The response replaces shenpiList with the server's default approvers, which onSuccess
        // rebinds to the grid.
        getApprovaller();
    }

    private void initView() {
        reTaskClass.setOnClickListener(this);
        reTime.setOnClickListener(this);
        reTimeFinish.setOnClickListener(this);
        lineFiles.setOnClickListener(this);
        // Only labels and hints differ between the two modes; the fields and the validation stay
        // the same.
        if (type.equals("qingjia")) {
            setTitleText("请假");
            renwu.setText("请假类型");
            tvLeave.setHint("请选择请假类型(必填)");
            etDuration.setHint("请填写请假时长(必选)");
            tvQingjia.setText("请假事由");
            etResult.setHint("请输入请假事由(必填)");
        } else {
            setTitleText("调休");
            renwu.setText("调休类型");
            tvLeave.setHint("请选择调休类型(必填)");
            etDuration.setHint("请填写调休时长(必选)");
            tvQingjia.setText("调休原因");
            etResult.setHint("请输入调休原因(必填)");
        }
        isOnTouch(etDuration);
        // The filter limits the duration to one decimal place; see lengthfilter.
        etDuration.setFilters(new InputFilter[]{lengthfilter});
    }

    @InjectView(R.id.renwu)
    TextView renwu;
    @InjectView(R.id.renwu10)
    TextView renwu10;

    private void isOnTouch(final EditText etTitle) {
        etTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Re-shows the cursor on the first press; returning false lets the EditText still
                // handle focus and the keyboard.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    etTitle.setCursorVisible(true);
                }
                return false;
            }
        });

    }

    /**
     * Stores the display width in pixels for PhotoAdapter sizing.
     */
    private void getSysInfo(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    /**
     * Builds the form map and posts it. The person, image and attachment lists are sent as JSON
     * array text of their ids, and an empty list is sent as "[]". Text fields are trimmed. The
     * result returns to onSuccess under WEB_COMMIT_INFO, or to the error callbacks.
     */
    private void commitInfo() {
        HashMap<String, String> map = new HashMap<>();
        // Leave uses server type "2" with key "leave_type"; time-off uses "8" with key "off_type".
        // Both carry the same chosen code.
        if (type.equals("qingjia")) {
            map.put("type", "2");
            map.put("leave_type", code);//请假类型
        } else { //调休
            map.put("type", "8");
            map.put("off_type", code);
        }

        JsonArray ja_shenpi = new JsonArray();
        for (int i = 0; i < shenpiList.size(); i++) {
            ja_shenpi.add(shenpiList.get(i).getId());
        }
        map.put("approver_ids", ja_shenpi.toString());

        JsonArray ja_chaosong = new JsonArray();
        for (int i = 0; i < chaosongList.size(); i++) {
            ja_chaosong.add(chaosongList.get(i).getId());
        }
        map.put("cc_ids", ja_chaosong.toString());

        JsonArray ja_image = new JsonArray();
        if (list_imageinfo.size() > 0) {
            for (int i = 0; i < list_imageinfo.size(); i++) {
                ja_image.add(list_imageinfo.get(i).getId());
            }
        }
        map.put("images", ja_image.toString());
        JsonArray ja_attachments = new JsonArray();
        if (fileUrlList.size()>0){
            for (int i = 0; i < fileUrlList.size(); i++) {
                ja_attachments.add(fileUrlList.get(i).getId());
            }
        }
        map.put("attachments", ja_attachments.toString());
        map.put("content", etResult.getText().toString().trim());
        map.put("start_time", tvStartTime.getText().toString().trim());
        map.put("end_time", tvFinishTime.getText().toString().trim());
        map.put("time_length", etDuration.getText().toString().trim());
        // A launch with any non-null "status" extra sends status "-1"; the repeated check writes
        // the same value again.
        if (getIntent().getStringExtra("status") != null) {
            map.put("status", "-1");
        }
        if (getIntent().getStringExtra("status") != null) {
            map.put("status", "-1");
        }
        SaitianWebUtils.getInstance().addApproval(WEB_COMMIT_INFO, map, this);

    }

    private void getApprovaller() {
        HashMap<String, String> map = new HashMap<>();
        // Sends the raw intent type (for example "qingjia"), not the numeric code that commitInfo
        // uses.
        map.put("type", type);
        SaitianWebUtils.getInstance().getApprover(WEB_APPROVALER, map, this);

    }

    private final String WEB_APPROVALER = "WEB_APPROVALER";

    private void hideKeyBoard() {//隐藏软件盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Closes the keyboard so the time picker opens unobstructed.
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Each adapter and listener keeps a reference to its list, so in-place add or remove shows
     * after notifyDataSetChanged. Assigning a new list to a field needs a new adapter and
     * listener, as onSuccess does for approvers.
     */
    private void initAdapter() {

        photoAdapter = new PhotoAdapter(this, photoList, photoWidth, screenWidth);
        gvPhoto.setAdapter(photoAdapter);
        gvPhoto.setOnItemClickListener(new MyOnItemClickListener(photoList));

        shenPiAdapter = new ShenPiAdapter(this, shenpiList);
        gvShenpiren.setAdapter(shenPiAdapter);
        gvShenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(shenpiList, SHENPI));

        chaoSongAdapter = new MyGridViewChaoSongAdapter(this, chaosongList);
        gvChaosong.setAdapter(chaoSongAdapter);//抄送人list
        gvChaosong.setOnItemClickListener(new ShenPiOnItemClickLister(chaosongList, CHAOSONG));

    }

    /**
     * Undoes sendData's locking: it re-enables the submit button and restores its blue colour. It
     * also rebinds the approver grid to the current list, but reattaches the click listener only
     * when that list is empty.
     */
    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        showNetErrorToast();
        getTvTitleRight().setEnabled(true);
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        shenPiAdapter = new ShenPiAdapter(AskForLeaveActivity.this, shenpiList);
        gvShenpiren.setAdapter(shenPiAdapter);
        if (shenpiList == null || shenpiList.size() == 0) {
            gvShenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(shenpiList, SHENPI));
        }
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        getTvTitleRight().setEnabled(true);
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        // An empty server message falls back to a generic server-error toast.
        if (errorMesage.equals("")) {
            showToast("服务器出错，请稍后再试");
        } else {
            showToast(errorMesage);
        }
        shenPiAdapter = new ShenPiAdapter(AskForLeaveActivity.this, shenpiList);
        gvShenpiren.setAdapter(shenPiAdapter);
        if (shenpiList == null || shenpiList.size() == 0) {
            gvShenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(shenpiList, SHENPI));
        }
    }

    /**
     * Continues the submit chain. An image response stores ids and calls commitFiles; a file
     * response stores ids and calls commitInfo; a commit response returns the ApprovalInfo and
     * finishes the screen.
     */
    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        if (method.equals(WEB_UPLOAD_IMAGES)) {
            list_imageinfo = GsonUtils.jsonToArrayList(result, ImageInfo.class);
            commitFiles();

        } else if (method.equals(WEB_UPLOAD_FLIES)) {
            fileUrlList = GsonUtils.jsonToArrayList(result, ImageInfo.class);
            commitInfo();

        } else if (method.equals(WEB_COMMIT_INFO)) {
            dismissLoadingDialog();
            getTvTitleRight().setEnabled(true);
            getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
            showToast("提交成功");
            ApprovalInfo info = GsonUtils.jsonToBean(result, ApprovalInfo.class);
            Intent intent = new Intent();
            // The caller receives both the new id and the full ApprovalInfo, with RESULT_OK.
            intent.putExtra("id", info.getId());
            intent.putExtra("info", info);
            setResult(Activity.RESULT_OK, intent);
            finish();

        } else if (method.equals(WEB_APPROVALER)) {
            // A null parse becomes an empty list, so later size() calls and the add cell still
            // work. The new list requires a fresh adapter and listener, because the old ones still
            // point at the previous list.
            shenpiList = GsonUtils.jsonToArrayList(result, PersonInfo.class);
            if (shenpiList == null){
                shenpiList=new ArrayList<>();
            }
            shenPiAdapter = new ShenPiAdapter(this, shenpiList);
            gvShenpiren.setAdapter(shenPiAdapter);
            gvShenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(shenpiList, SHENPI));
        }
    }

    @Override
    public void RegetData(String methodName) {
        // Re-runs only the step named by the method key, with the same inputs as sendData,
        // commitFiles, commitInfo or getApprovaller, so a retried chain continues from where it
        // failed.
        if (methodName.equals(WEB_UPLOAD_IMAGES)) {
            List<File> list = new ArrayList<File>();
            for (int i = 0; i < photoList.size(); i++) {
                File file = ImageFactory.getInstance().getZoomImageFile(photoList.get(i), "image" + i, 800, 800);
                list.add(file);
            }

            SaitianWebUtils.getInstance().uploadImages(WEB_UPLOAD_IMAGES, list, "oa_approval", this);
        } else if(methodName.equals(WEB_UPLOAD_FLIES)){
            commitFiles();

        }else if (methodName.equals(WEB_COMMIT_INFO)) {
            commitInfo();
        } else if (methodName.equals(WEB_APPROVALER)) {
            getApprovaller();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen CommonCode comes back under "info": its id becomes code and its name is
        // shown.
        if (requestCode == ChanceRequestCode && resultCode == Activity.RESULT_OK) {//请假类型
            current_code = data.getParcelableExtra("info");
            code = current_code.getId();
            tvLeave.setText(current_code.getName());
        }else if (requestCode == INTENT_CHOOSE_PERSON && resultCode == Activity.RESULT_OK) {//从通讯录中添加的抄送人和审批人
            info = data.getParcelableExtra("info");
            // The duplicate check wraps ids in commas so that only whole ids match. For ids 3 and
            // 12 it builds ",3,12,": picking 12 finds ",12," and is refused, while picking 2 finds
            // no ",2," and is added.
            String str = ",";
            if (CODE == SHENPI) {
                for (int i = 0; i < shenpiList.size(); i++) {
                    str = str + shenpiList.get(i).getId() + ",";
                }
                if (!str.contains("," + info.getId() + ",")) {
                    shenpiList.add(info);
                } else {
                    ToastUtils.showToast("该审批人已在列表中");
                }
                shenPiAdapter.notifyDataSetChanged();
            } else if (CODE == CHAOSONG) {
                for (int i = 0; i < chaosongList.size(); i++) {
                    str = str + chaosongList.get(i).getId() + ",";
                }
                if (!str.contains("," + info.getId() + ",")) {
                    chaosongList.add(info);
                } else {
                    ToastUtils.showToast("该抄送人已在列表中");
                }
                chaoSongAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {//请假添加图片
            // New paths are checked against the existing photos with the same comma-wrapped
            // string; when there are no photos yet, the whole selection is added unchecked.
            List<String> pathList = data.getStringArrayListExtra("select_result");
            if (pathList != null && pathList.size() > 0) {
                String str = ",";
                if (photoList.size() > 0) {
                    for (int i = 0; i < photoList.size(); i++) {
                        str = str + photoList.get(i) + ",";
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
        }else if (requestCode == UPLOAD_FILES && resultCode == Activity.RESULT_OK) {//从本地文件添加更多文件

            try {
                Uri uri = data.getData();
                Log.d("文件路径--", "" + uri);
                // Resolves the content Uri to a file path. The name is the text after the last
                // "/", so "/sdcard/docs/a.pdf" gives "a.pdf". Any failure is caught and logged, so
                // nothing is added, but the adapter is still refreshed below.
                String filePath = UploadFileUtils.getPath(this, uri);

                String path = filePath.trim();
                PersonInfo info=new PersonInfo(path,path.substring(path.lastIndexOf("/")+1,path.length()));
                filesAdapterList.add(info);



            } catch (Exception e) {
                e.printStackTrace();
            }

            // The file list adapter is created on the first result; its delete callback removes
            // the entry at that position from filesAdapterList.
            if (fileAdapter == null) {
                fileAdapter = new CommonAdapter(this,filesAdapterList, new TravelCallBack() {
                    @Override
                    public void deleteItem(int position) {
                        filesAdapterList.remove(position);
                        fileAdapter.notifyDataSetChanged();
                    }
                });

                lvFiles.setAdapter(fileAdapter);
            } else {
                fileAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * One listener type serves both person grids, with code telling them apart. A click at
     * position list.size() (the slot after the last person) opens the contact picker; any other
     * position removes that person. With two approvers, positions 0 and 1 remove, and position 2
     * opens the picker.
     */
    private class ShenPiOnItemClickLister implements AdapterView.OnItemClickListener {
        ArrayList<PersonInfo> list;
        int code;

        public ShenPiOnItemClickLister(ArrayList<PersonInfo> list, int code) {
            this.list = list;
            this.code = code;
        }


        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Log.d("onClickposotion", position + "");
            // CODE must be set before the picker launches, because onActivityResult routes the
            // picked person by it.
            CODE = code;
            Log.d("CODE", CODE + "");

            if (position == list.size()) {
                Intent intent = new Intent(AskForLeaveActivity.this, AllDepartmentActivity.class);
                AskForLeaveActivity.this.startActivityForResult(intent, INTENT_CHOOSE_PERSON);

                if (shenPiAdapter != null && CODE == SHENPI) {
                    shenPiAdapter.notifyDataSetChanged();
                } else if (chaoSongAdapter != null && CODE == CHAOSONG) {
                    chaoSongAdapter.notifyDataSetChanged();

                }
                Log.d("list", list.size() + "");
            } else if (position != list.size() && list.size() > 0) {
                Log.d("position--位置", position + "");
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
     * 图片list选择
     */
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * A click at position list.size() opens the image selector; any other position opens the
         * full-size viewer at that photo.
         */
        ArrayList<String> list;

        public MyOnItemClickListener(ArrayList<String> list) {
            this.list = list;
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


        /**
         * 查看大图
         */
        public void imageBrower(int position, ArrayList<String> list) {
            // The viewer gets the whole path list and the start index, so it can page through all
            // photos.
            Intent intent = new Intent(AskForLeaveActivity.this, ImagePagerActivity.class);
            intent.putExtra("image_urls", list);
            intent.putExtra("image_index", position);
            AskForLeaveActivity.this.startActivity(intent);
        }

    }

    /**
     * Greys out and disables the submit button to block repeat submits, then starts the chain at
     * the first non-empty stage: photos, then files, then the form alone. The button is re-enabled
     * on either error callback or on commit success.
     */
    private void sendData() {
        showLoadingDialog();
        getTvTitleRight().setTextColor(Color.parseColor("#BFBFBF"));
        getTvTitleRight().setEnabled(false);

        if (photoList.size() > 0) {
            List<File> list = new ArrayList<File>();
            for (int i = 0; i < photoList.size(); i++) {
                // Each photo is scaled through ImageFactory to an 800 by 800 bound and named
                // "image" plus its index before upload.
                File file = ImageFactory.getInstance().getZoomImageFile(photoList.get(i), "image" + i, 800, 800);
                list.add(file);
            }
            SaitianWebUtils.getInstance().uploadImages(WEB_UPLOAD_IMAGES, list, "oa_approval", this);
        }else if(filesAdapterList.size()>0){
            commitFiles();
        }
        else {
            commitInfo();
        }
    }

    /**
     * Uploads the picked files under the "oa_plan" tag, or goes straight to commitInfo when there
     * are none, so the chain always reaches the form post.
     */
    private void commitFiles() {
        if (filesAdapterList.size() > 0) {
            List<File> list = new ArrayList<File>();
            for (int i = 0; i < filesAdapterList.size(); i++) {
                File file = new File(filesAdapterList.get(i).getId());
                list.add(file);
            }
            SaitianWebUtils.getInstance().uploadFlies(WEB_UPLOAD_FLIES, list, "oa_plan", this);
        } else{
            commitInfo();
        }

    }

    public void getTime(final TextView time) {
        // Starts at the current time, does not wrap, and can be dismissed; the callback writes the
        // formatted selection into the given TextView.
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, List<String> times) {
                time.setText(getXTime(date));
            }
        });

    }

    public String getXTime(Date date) {
        // Produces a 24-hour string with minute precision; CompareTime receives this form.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time_no = format.format(date);
        return time_no;
    }
    InputFilter lengthfilter = new InputFilter() {

        // Runs on each edit of the duration. An empty field given "." becomes "0.". Once the text
        // has one digit after a dot, every insertion is rejected with "", for example "2.5" stays
        // as it is. "2." splits to ["2"] because Java drops trailing empty strings, so its
        // fraction digit is accepted. Returning null keeps the input unchanged.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // 只允许一位小数，首位输入"."时补成"0."
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            String[] str = dest.toString().split("\\.");
            if (str.length > 1) {
                String value = str[1];
                if (value.length() == 1) {
                    return "";
                }
            }
            return null;
        }
    };
}
