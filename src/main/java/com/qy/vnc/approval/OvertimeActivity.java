/*
 * Screen for filling in and submitting an overtime approval request: start and end time, duration,
 * reason, a holiday flag, an accounting method, approvers, cc people, photos and attached files.
 * onCreate binds the views, and initWidget creates the lists, wires click listeners and adapters,
 * and requests the default approvers for the intent's "id" extra. Pickers started from onClick
 * report back through onActivityResult, which writes into fields that the submit path reads later.
 * Submitting validates the form, then sendData starts a chain in which onSuccess moves from image
 * upload to file upload to the final commit, skipping any step that has nothing to send. The error
 * callbacks re-enable the submit button so the user can try again.
 */
package com.qy.vnc.approval;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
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
import com.qy.vnc.modle.ContantInfo;
import com.qy.vnc.utils.CompareTime;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ImageFactory;
import com.qy.vnc.utils.NetworkUtils;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.utils.UploadFileUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.view.MyListView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class OvertimeActivity extends NewBaseActivity implements View.OnClickListener, NewWebCallback
{
    /**
     * Tags handed to ShenPiOnItemClickLister and copied into CODE. onActivityResult compares CODE
     * with the literals 100 and 101, so these values must stay equal to those literals.
     */
    private static final int SHENPI = 100;
    private static final int CHAOSONG = 101;
    private static final int OVERTIME = 102;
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
    @InjectView(R.id.tv_isStatutory)
    TextView tvIsStatutory;
    @InjectView(R.id.re_statutory)
    RelativeLayout reStatutory;
    @InjectView(R.id.tv_way)
    TextView tvWay;
    @InjectView(R.id.re_way)
    RelativeLayout reWay;
    @InjectView(R.id.gv_photo)
    GridViewForListView gvPhoto;
    @InjectView(R.id.textView4)
    TextView textView4;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.gv_shenpiren)
    GridViewForListView gv_shenpiren;
    @InjectView(R.id.tv_chao)
    TextView tvChao;
    @InjectView(R.id.gv_chaosong)
    GridViewForListView gv_chaosong;
    @InjectView(R.id.scrollview)
    ScrollView scrollview;
    @InjectView(R.id.et_result)
    EditText etResult;
    // Which list (approvers or cc) the next picked person goes to
    private static int CODE = 0;
    /** Request codes of the pickers that onClick starts and onActivityResult answers. */
    private final int INTENT_CHOOSE_PERSON = 4097;
    private final int INTENT_CHOOSE_HOLIDAY = 4098;
    private final int INTENT_CHOOSE_HESUAN = 4099;
    /**
     * Request code for the system document picker opened from line_files; its result adds an entry
     * to filesAdapterList.
     */
    private final int UPLOAD_FILES = 4356;
    /**
     * photoList holds local image paths. The same list object is given to PhotoAdapter and
     * MyOnItemClickListener, so it is changed in place and never replaced.
     */
    PhotoAdapter photoAdapter;
    ArrayList<String> photoList;
    TimePickerView pvTime;
    Context context;
    private MyGridViewChaoSongAdapter chaoSongAdapter;
    /**
     * holiday and account are filled only by the item click handler of the dialog built in
     * initListDialogInfo; commitInfo reads code_holiday and code_account instead.
     */
    String holiday;
    List<ContantInfo> holidayList;
    PersonInfo info;
    /**
     * cc people. The list is shared by reference with chaoSongAdapter and its click listener, so
     * additions and removals show up in the grid after notifyDataSetChanged.
     */
    ArrayList<PersonInfo> chaosongList;
    String account;
    List<ContantInfo.DATABean> overtimeList;
    private ListAdapterForDialog adapterForDialog;
    private Dialog mySelectDialog;
    private MyListView lvForDialogView;
    private TextView tv_cancelForDialogView;
    private int photoWidth;
    /**
     * Step tags for the web calls; onSuccess and RegetData compare the method name against the
     * same literal strings, so each value must match those literals.
     */
    private final String WEB_UPLOAD_IMAGES = "WEB_UPLOAD_IMAGES";
    private final String WEB_COMMIT_INFO = "WEB_COMMIT_INFO";
    private final String WEB_APPROVALER = "WEB_APPROVALER";
    private final String WEB_UPLOAD_FLIES = "WEB_UPLOAD_FLIES";
    private ShenPiAdapter shenPiAdapter;
    private CommonAdapter fileAdapter;
    /**
     * Approvers. Unlike chaosongList, this list is replaced whenever the approver response
     * arrives, and a new ShenPiAdapter is then built around the new list.
     */
    ArrayList<PersonInfo> shenpiList;
    /**
     * Request code for the image selector; onActivityResult reads the chosen paths from the
     * "select_result" extra.
     */
    int REQUEST_CODE = 1000;
    /**
     * Ids returned by the image upload. The list starts empty, so commitInfo sends "[]" for images
     * when no upload took place.
     */
    private List<ImageInfo> list_imageinfo = new ArrayList();
    /**
     * Both stay null until CommonListActivity returns a choice. Submit refuses to continue while
     * either is null, because commitInfo reads getId() from both.
     */
    private CommonCode code_holiday;
    private CommonCode code_account;
    /**
     * Built on submit as "|" followed by each id and another "|"; for two approvers with ids 7 and
     * 9 this gives "|7|9|". It is only printed to the console.
     */
    private String approvalperson;
    private String ccperson;
    @InjectView(R.id.tv_files)
    TextView tvFiles;
    @InjectView(R.id.rl_files)
    RelativeLayout rlFiles;
    @InjectView(R.id.lv_files)
    ListViewForScrollView lvFiles;
    @InjectView(R.id.gv_shenpiren)
    GridViewForListView gvShenpiren;
    @InjectView(R.id.gv_chaosong)
    GridViewForListView gvChaosong;
    @InjectView(R.id.line_files)
    LinearLayout lineFiles;
    /**
     * Attachment ids returned by the file upload; commitInfo sends them as "attachments".
     */
    private List<ImageInfo> fileUrlList;
    /**
     * Files picked for upload. Each PersonInfo stores the full local path as its id and the last
     * path segment as its name; commitFiles builds a File from that id.
     */
    private ArrayList<PersonInfo> filesAdapterList;
    /**
     * Screen width in pixels, set by getSysInfo.
     */
    int screenWidth;

    /**
     * ButterKnife.inject has to follow setContent so the layout's views exist, and has to come
     * before initWidget, which uses the injected fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_overtime);
        ButterKnife.inject(this);
        initWidget();
    }

    /**
     * The lists are created before initView and initAdapter because the adapters and listeners
     * keep references to these exact list objects. getApprovaller returns at once; its answer
     * arrives later through the NewWebCallback methods.
     */
    public void initWidget() {
        this.context = this;
        this.photoList = new ArrayList<>();
        this.overtimeList = new ArrayList();
        this.holidayList = new ArrayList();
        this.shenpiList = new ArrayList<>();
        this.chaosongList = new ArrayList<>();
        this.fileUrlList = new ArrayList();
        this.filesAdapterList = new ArrayList<>();
        initView();
        initAdapter();
        getSysInfo(this);
        getApprovaller();
    }

    /**
     * "input_method" is the input method service name. Called before the time picker is shown so
     * the soft keyboard is closed first.
     */
    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Posts a getsyscode request for the given codeid, parses the response as ContantInfo, stores
     * its DATA list in overtimeList and opens the selection dialog for that list. Both branches of
     * the codeid check put the same value.
     */
    private void getData(final String codeid) {
        String url = "http://www.host.example/yb/interface_m/interface.php?type=getsyscode&uid=" + UserUtils.getInstance().getUserID();
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("type", "getsyscode");
        mMap.put("uid", UserUtils.getInstance().getUserID());
        mMap.put("ptype", "sys");
        Log.i("codeid", codeid);
        if (codeid.equals("holidaymark")) {
            mMap.put("codeid", codeid);
        } else {
            mMap.put("codeid", codeid);
        }
        OkHttpUtils.post().url(url).params(mMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println("请假选择" + response);
                Gson gson = new Gson();
                ContantInfo c = gson.fromJson(response, ContantInfo.class);
                OvertimeActivity.this.overtimeList = c.getDATA();
                OvertimeActivity.this.initListDialogInfo(OvertimeActivity.this.overtimeList, codeid);
            }
        });
    }

    /**
     * Sends the intent's "id" extra as the request "type". The result comes back tagged
     * WEB_APPROVALER in onSuccess, or in onNetError or onRequestError, and RegetData repeats this
     * call for that tag.
     */
    private void getApprovaller() {
        HashMap<String, String> map = new HashMap<>();
        System.out.println("----id" + getIntent().getStringExtra("id"));
        map.put("type", getIntent().getStringExtra("id"));
        SaitianWebUtils.getInstance().getApprover("WEB_APPROVALER", map, this);
    }

    /**
     * Builds a new bottom-anchored dialog on each call and shows it before filling its list. The
     * cancel text is routed to onClick, which dismisses mySelectDialog.
     */
    private void initListDialogInfo(List<ContantInfo.DATABean> overtimeList, final String codeid) {
        this.mySelectDialog = new Dialog(this.context, R.style.custom_loading_dialog);
        this.mySelectDialog.getWindow().setContentView(R.layout.select_dialog_listview);
        this.mySelectDialog.getWindow().setGravity(Gravity.BOTTOM);
        this.mySelectDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mySelectDialog.show();
        this.lvForDialogView = (MyListView) this.mySelectDialog.findViewById(R.id.lvForDialog);
        this.tv_cancelForDialogView = (TextView) this.mySelectDialog.findViewById(R.id.tv_cancelForListDialog);
        this.tv_cancelForDialogView.setOnClickListener(this);
        this.adapterForDialog = new ListAdapterForDialog(this.context, overtimeList);
        this.lvForDialogView.setAdapter(this.adapterForDialog);
        final List<ContantInfo.DATABean> list = overtimeList;
        this.lvForDialogView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Maps the clicked position p to list entry p - 1, so a click at position 3
                // selects entry 2. For codeid "holidaymark" the choice fills the statutory field
                // and holiday; any other codeid fills the accounting field and account.
                int index = position - 1;
                if (codeid.equals("holidaymark")) {
                    OvertimeActivity.this.tvIsStatutory.setText(((ContantInfo.DATABean) list.get(index)).getCODENAME());
                    OvertimeActivity.this.holiday = ((ContantInfo.DATABean) list.get(index)).getCODENO();
                    OvertimeActivity.this.mySelectDialog.dismiss();
                    return;
                }
                OvertimeActivity.this.tvWay.setText(((ContantInfo.DATABean) list.get(index)).getCODENAME());
                OvertimeActivity.this.account = ((ContantInfo.DATABean) list.get(index)).getCODENO();
                OvertimeActivity.this.mySelectDialog.dismiss();
            }
        });
    }

    /**
     * The right-hand title text acts as the submit button. Every row registered here is dispatched
     * by id in onClick. The approver grid's listener is set in the web callbacks instead.
     */
    private void initView() {
        setTitleText("加班");
        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setOnClickListener(this);
        this.reTime.setOnClickListener(this);
        this.reTimeFinish.setOnClickListener(this);
        this.reStatutory.setOnClickListener(this);
        this.reWay.setOnClickListener(this);
        this.lineFiles.setOnClickListener(this);
    }

    /**
     * "window" is the window service name; only the pixel width of the default display is kept.
     */
    private void getSysInfo(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService("window");
        wm.getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
    }

    /**
     * Sets up the photo grid and the cc grid. The approver grid gets its adapter only once the
     * approver request succeeds or fails.
     */
    private void initAdapter() {
        this.photoAdapter = new PhotoAdapter(this.context, this.photoList, this.photoWidth, this.screenWidth);
        this.gvPhoto.setAdapter(this.photoAdapter);
        this.gvPhoto.setOnItemClickListener(new MyOnItemClickListener(this.photoList));
        this.chaoSongAdapter = new MyGridViewChaoSongAdapter(this, this.chaosongList);
        this.gv_chaosong.setAdapter(this.chaoSongAdapter);
        this.gv_chaosong.setOnItemClickListener(new ShenPiOnItemClickLister(this.chaosongList, CHAOSONG));
    }

    /**
     * On a network failure the submit button is re-enabled and given back its normal colour. The
     * approver grid is rebuilt from whatever list is held at that moment.
     */
    @Override
    public void onNetError(String s) {
        dismissLoadingDialog();
        showNetErrorToast();
        getTvTitleRight().setEnabled(true);
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        this.shenPiAdapter = new ShenPiAdapter(this, this.shenpiList);
        this.gvShenpiren.setAdapter(this.shenPiAdapter);
        // The add/remove listener is attached only when there are no approvers. A non-empty list
        // coming from the server therefore gets no listener here.
        if (this.shenpiList == null || this.shenpiList.size() == 0) {
            this.gvShenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(this.shenpiList, SHENPI));
        }
    }

    /**
     * Same recovery as onNetError, except that the server's error message is shown instead of the
     * generic network toast.
     */
    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        showToast(errorMesage);
        getTvTitleRight().setEnabled(true);
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        this.shenPiAdapter = new ShenPiAdapter(this, this.shenpiList);
        this.gvShenpiren.setAdapter(this.shenPiAdapter);
        if (this.shenpiList == null || this.shenpiList.size() == 0) {
            this.gvShenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(this.shenpiList, SHENPI));
        }
    }

    /**
     * The method name tells which step of the submit chain finished. Image upload leads to file
     * upload, file upload leads to commit, and commit returns the created ApprovalInfo with
     * RESULT_OK to the caller.
     */
    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        if (method.equals("WEB_UPLOAD_IMAGES")) {
            // Uploaded image ids are stored first; commitFiles then either uploads attachments or
            // goes straight to the commit.
            this.list_imageinfo = GsonUtils.jsonToArrayList(result, ImageInfo.class);
            commitFiles();
        } else if (method.equals("WEB_UPLOAD_FLIES")) {
            this.fileUrlList = GsonUtils.jsonToArrayList(result, ImageInfo.class);
            commitInfo();
        } else if (method.equals("WEB_COMMIT_INFO")) {
            dismissLoadingDialog();
            getTvTitleRight().setEnabled(true);
            getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
            showToast("提交成功");
            // The created approval is returned to the calling screen under "info" with RESULT_OK,
            // and the screen closes.
            ApprovalInfo info = GsonUtils.jsonToBean(result, ApprovalInfo.class);
            Intent intent = new Intent();
            intent.putExtra("info", info);
            setResult(RESULT_OK, intent);
            finish();
        } else if (method.equals("WEB_APPROVALER")) {
            // The parse result is replaced by an empty list when it is null, so the size() calls
            // and the adapter that follow always get a list.
            this.shenpiList = GsonUtils.jsonToArrayList(result, PersonInfo.class);
            if (this.shenpiList == null) {
                this.shenpiList = new ArrayList<>();
            }
            this.shenPiAdapter = new ShenPiAdapter(this, this.shenpiList);
            this.gvShenpiren.setAdapter(this.shenPiAdapter);
            if (this.shenpiList == null || this.shenpiList.size() == 0) {
                this.gvShenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(this.shenpiList, SHENPI));
            }
        }
    }

    @Override
    public void RegetData(String methodName) {
        if (methodName.equals("WEB_UPLOAD_IMAGES")) {
            List<File> list = new ArrayList<>();
            for (int i = 0; i < this.photoList.size(); i++) {
                // Each photo is scaled within 800 by 800 and written under a name made from its
                // index, so the first photo becomes "image0".
                File file = ImageFactory.getInstance().getZoomImageFile(this.photoList.get(i), "image" + i, 800, 800);
                list.add(file);
            }
            SaitianWebUtils.getInstance().uploadImages("WEB_UPLOAD_IMAGES", list, "oa_approval", this);
        } else if (methodName.equals("WEB_COMMIT_INFO")) {
            commitInfo();
        } else if (methodName.equals("WEB_APPROVALER")) {
            getApprovaller();
        }
    }

    /**
     * With one or more picked files, each stored path becomes a File, and the upload is tagged
     * WEB_UPLOAD_FLIES so that onSuccess then calls commitInfo. With none, it commits at once.
     */
    private void commitFiles() {
        if (this.filesAdapterList.size() > 0) {
            List<File> list = new ArrayList<>();
            for (int i = 0; i < this.filesAdapterList.size(); i++) {
                File file = new File(this.filesAdapterList.get(i).getId());
                list.add(file);
            }
            SaitianWebUtils.getInstance().uploadFlies("WEB_UPLOAD_FLIES", list, "oa_plan", this);
            return;
        }
        commitInfo();
    }

    /**
     * Builds the form fields for the final request. Person, image and attachment ids are each sent
     * as a JSON array string, and an empty list gives "[]". Times go out as shown on screen, in
     * the "yyyy-MM-dd HH:mm" pattern.
     */
    private void commitInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "4");
        JsonArray ja_shenpi = new JsonArray();
        for (int i = 0; i < this.shenpiList.size(); i++) {
            ja_shenpi.add(this.shenpiList.get(i).getId());
        }
        map.put("approver_ids", ja_shenpi.toString());
        JsonArray ja_chaosong = new JsonArray();
        for (int i2 = 0; i2 < this.chaosongList.size(); i2++) {
            ja_chaosong.add(this.chaosongList.get(i2).getId());
        }
        map.put("cc_ids", ja_chaosong.toString());
        JsonArray ja_image = new JsonArray();
        if (this.list_imageinfo.size() > 0) {
            for (int i3 = 0; i3 < this.list_imageinfo.size(); i3++) {
                ja_image.add(this.list_imageinfo.get(i3).getId());
            }
        }
        map.put("images", ja_image.toString());
        JsonArray ja_image1 = new JsonArray();
        if (this.fileUrlList.size() > 0) {
            for (int i4 = 0; i4 < this.fileUrlList.size(); i4++) {
                ja_image1.add(this.fileUrlList.get(i4).getId());
            }
        }
        map.put("attachments", ja_image1.toString());
        map.put("start_time", this.tvStartTime.getText().toString());
        map.put("end_time", this.tvFinishTime.getText().toString());
        map.put("time_length", this.etDuration.getText().toString());
        map.put("content", this.etResult.getText().toString());
        // code_holiday and code_account are read without a null check; the submit validation makes
        // sure both are set before this method is reached.
        map.put("is_holiday", this.code_holiday.getId());
        map.put("accounting_method", this.code_account.getId());
        // Any non-null "status" extra, whatever its value, adds status "-1" to the request.
        if (getIntent().getStringExtra("status") != null) {
            map.put("status", "-1");
        }
        SaitianWebUtils.getInstance().addApproval("WEB_COMMIT_INFO", map, this);
    }

    /**
     * Greys out and disables submit until a callback re-enables it. Only the first step is chosen
     * here: photos start the image upload, files alone go to commitFiles, and with neither it
     * commits directly.
     */
    private void sendData() {
        showLoadingDialog();
        getTvTitleRight().setTextColor(Color.parseColor("#BFBFBF"));
        getTvTitleRight().setEnabled(false);
        if (this.photoList.size() > 0) {
            List<File> list = new ArrayList<>();
            for (int i = 0; i < this.photoList.size(); i++) {
                File file = ImageFactory.getInstance().getZoomImageFile(this.photoList.get(i), "image" + i, 800, 800);
                list.add(file);
            }
            SaitianWebUtils.getInstance().uploadImages("WEB_UPLOAD_IMAGES", list, "oa_approval", this);
        } else if (this.filesAdapterList.size() > 0) {
            commitFiles();
        } else {
            commitInfo();
        }
    }

    /**
     * One handler for every view registered with this listener, dispatched by view id.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.line_files:
                // Opens the system picker for any openable content type; the chosen Uri returns
                // with UPLOAD_FILES.
                intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                intent.addCategory("android.intent.category.OPENABLE");
                startActivityForResult(intent, UPLOAD_FILES);
                return;
            case R.id.re_time:
                // getTime builds a new picker bound to the start-time text before it is shown, so
                // the single pvTime field serves both time rows.
                getTime(this.tvStartTime);
                hideKeyBoard();
                this.pvTime.show();
                return;
            case R.id.re_time_finish:
                getTime(this.tvFinishTime);
                hideKeyBoard();
                this.pvTime.show();
                return;
            case R.id.re_statutory:
                intent.setClass(this, CommonListActivity.class);
                intent.putExtra("type", CommonListActivity.type_oa_holiday_type);
                startActivityForResult(intent, INTENT_CHOOSE_HOLIDAY);
                return;
            case R.id.re_way:
                intent.setClass(this, CommonListActivity.class);
                intent.putExtra("type", CommonListActivity.type_oa_accounting_type);
                startActivityForResult(intent, INTENT_CHOOSE_HESUAN);
                return;
            case R.id.tv_title_right:
                // Both id strings begin with "|" and gain "id|" for each person.
                this.approvalperson = "|";
                this.ccperson = "|";
                String start = this.tvStartTime.getText().toString();
                String end = this.tvFinishTime.getText().toString();
                if (this.shenpiList.size() > 0) {
                    for (int i = 0; i < this.shenpiList.size(); i++) {
                        String uid = String.valueOf(this.shenpiList.get(i).getId());
                        this.approvalperson += uid + "|";
                    }
                }
                if (this.chaosongList.size() > 0) {
                    for (int i2 = 0; i2 < this.chaosongList.size(); i2++) {
                        String uid2 = String.valueOf(this.chaosongList.get(i2).getId());
                        this.ccperson += uid2 + "|";
                    }
                }
                System.out.println(this.approvalperson + "----" + this.ccperson);
                // Checks run in a fixed order and stop at the first failure: network, start time,
                // end time present, time order, duration, reason, at least one approver, holiday
                // flag, accounting method. Each failure shows a toast and returns.
                if (!NetworkUtils.isConnectedOrConnecting(this)) {
                    ToastUtils.showToast("请检查网络设置");
                    return;
                } else if (start == null || "".equals(start) || "请选择(必填)".equals(start)) {
                    ToastUtils.showToast("开始时间不能为空");
                    return;
                } else if (end != null && !"".equals(end) && !"请选择(必填)".equals(end)) {
                    // The request is rejected when CompareTime.compareTime(start, end) returns
                    // false.
                    if (!CompareTime.compareTime(start, end)) {
                        ToastUtils.showToast("结束时间时间不能小于开始时间");
                        return;
                    } else if (this.etDuration.getText().toString() == null || "".equals(this.etDuration.getText().toString())) {
                        ToastUtils.showToast("时长不能为空");
                        return;
                    } else if (this.etResult.getText().toString() == null || "".equals(this.etResult.getText().toString())) {
                        ToastUtils.showToast("加班原因不能为空");
                        return;
                    } else if (this.shenpiList == null || this.shenpiList.size() == 0) {
                        ToastUtils.showToast("请添加审批人");
                        return;
                    } else if (this.code_holiday == null) {
                        ToastUtils.showToast("请选择是否法定假日");
                        return;
                    } else if (this.code_account == null) {
                        ToastUtils.showToast("请选择加班核算方式");
                        return;
                    } else {
                        sendData();
                        return;
                    }
                } else {
                    ToastUtils.showToast("结束时间不能为空");
                    return;
                }
            case R.id.img_back:
                finish();
                return;
            // Dismisses the dialog opened by initListDialogInfo.
            case R.id.tv_cancelForListDialog:
                this.mySelectDialog.dismiss();
                return;
            default:
                return;
        }
    }

    /**
     * Each call creates a new picker, preset to the current time with non-cyclic wheels. The
     * chosen date is written into the TextView passed in, formatted by getXTime.
     */
    public void getTime(final TextView time) {
        this.pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        this.pvTime.setTime(new Date());
        this.pvTime.setCyclic(false);
        this.pvTime.setCancelable(true);
        this.pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, List<String> list) {
                time.setText(OvertimeActivity.this.getXTime(date));
            }
        });
    }

    /**
     * Formats with a zero-padded, 24-hour "yyyy-MM-dd HH:mm" pattern in the device's default
     * locale and time zone; this is also the form commitInfo sends.
     */
    public String getXTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time_no = format.format(date);
        return time_no;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Merges newly selected image paths into photoList. The existing paths are joined as
        // ",a,b," so that a duplicate is caught by a substring test: picking b and c then adds
        // only c.
        if (requestCode == this.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            String str = ",";
            if (pathList != null && pathList.size() > 0) {
                if (this.photoList.size() > 0) {
                    for (int i = 0; i < this.photoList.size(); i++) {
                        str = str + this.photoList.get(i) + ",";
                    }
                    for (int i2 = 0; i2 < pathList.size(); i2++) {
                        if (!str.contains("," + pathList.get(i2) + ",")) {
                            this.photoList.add(pathList.get(i2));
                        }
                    }
                    this.photoAdapter.notifyDataSetChanged();
                } else {
                    this.photoList.addAll(pathList);
                    this.photoAdapter.notifyDataSetChanged();
                }
            }
        }
        // The returned CommonCode is kept for commitInfo, and its name is shown in the matching
        // row.
        if (requestCode == INTENT_CHOOSE_HOLIDAY && resultCode == RESULT_OK) {
            this.code_holiday = (CommonCode) data.getParcelableExtra("info");
            this.tvIsStatutory.setText(this.code_holiday.getName());
            return;
        }
        if (requestCode == INTENT_CHOOSE_HESUAN && resultCode == RESULT_OK) {
            this.code_account = (CommonCode) data.getParcelableExtra("info");
            this.tvWay.setText(this.code_account.getName());
            return;
        }
        // CODE, set by the last grid click, decides which list receives the picked person. The
        // comma-joined id string rejects someone already in that list with a toast, and the grid
        // is refreshed in both cases.
        if (requestCode == INTENT_CHOOSE_PERSON && resultCode == RESULT_OK) {
            this.info = (PersonInfo) data.getParcelableExtra("info");
            String str2 = ",";
            if (CODE == 100) {
                for (int i3 = 0; i3 < this.shenpiList.size(); i3++) {
                    str2 = str2 + this.shenpiList.get(i3).getId() + ",";
                }
                if (str2.contains("," + this.info.getId() + ",")) {
                    ToastUtils.showToast("该审批人已在列表中");
                } else {
                    this.shenpiList.add(this.info);
                }
                this.shenPiAdapter.notifyDataSetChanged();
                return;
            }
            if (CODE == 101) {
                for (int i4 = 0; i4 < this.chaosongList.size(); i4++) {
                    str2 = str2 + this.chaosongList.get(i4).getId() + ",";
                }
                if (str2.contains("," + this.info.getId() + ",")) {
                    ToastUtils.showToast("该抄送人已在列表中");
                } else {
                    this.chaosongList.add(this.info);
                }
                this.chaoSongAdapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        // The Uri is turned into a local path, and the text after the last "/" becomes the display
        // name, so "/sdcard/docs/plan.pdf" shows as "plan.pdf". Any exception here is only logged,
        // nothing is added, and the list is still refreshed below.
        if (requestCode == UPLOAD_FILES && resultCode == RESULT_OK) {
            try {
                Uri uri = data.getData();
                Log.d("文件路径--", "" + uri);
                String url = UploadFileUtils.getPath(this, uri);
                String url2 = url.trim();
                PersonInfo info = new PersonInfo(url2, url2.substring(url2.lastIndexOf("/") + 1, url2.length()));
                this.filesAdapterList.add(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The file adapter is created on the first pick. Its delete callback removes the entry
            // at the tapped position from filesAdapterList.
            if (this.fileAdapter == null) {
                this.fileAdapter = new CommonAdapter(this, this.filesAdapterList, new TravelCallBack() {
                    @Override
                    public void deleteItem(int position) {
                        OvertimeActivity.this.filesAdapterList.remove(position);
                        OvertimeActivity.this.fileAdapter.notifyDataSetChanged();
                    }
                });
                this.lvFiles.setAdapter(this.fileAdapter);
            } else {
                this.fileAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Click handler shared by the approver and cc grids. A position equal to the list size opens
     * AllDepartmentActivity to add a person. Any other position removes that person from the list.
     * The tag is stored in CODE so that onActivityResult knows which list to update.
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
            OvertimeActivity.CODE = this.code;
            Log.d("CODE", OvertimeActivity.CODE + "");
            // Clicking at index size is the add action, for example position 2 when two people are
            // listed.
            if (position == this.list.size()) {
                Intent intent = new Intent(OvertimeActivity.this, AllDepartmentActivity.class);
                OvertimeActivity.this.startActivityForResult(intent, INTENT_CHOOSE_PERSON);
                if (OvertimeActivity.this.shenPiAdapter != null && OvertimeActivity.CODE == 100) {
                    OvertimeActivity.this.shenPiAdapter.notifyDataSetChanged();
                } else if (OvertimeActivity.this.chaoSongAdapter != null && OvertimeActivity.CODE == 101) {
                    OvertimeActivity.this.chaoSongAdapter.notifyDataSetChanged();
                }
                Log.d("list", this.list.size() + "");
            } else if (position != this.list.size() && this.list.size() > 0) {
                Log.d("position--位置", position + "");
                this.list.remove(position);
                if (OvertimeActivity.this.shenPiAdapter != null && OvertimeActivity.CODE == 100) {
                    OvertimeActivity.this.shenPiAdapter.notifyDataSetChanged();
                }
                if (OvertimeActivity.this.chaoSongAdapter != null && OvertimeActivity.CODE == 101) {
                    OvertimeActivity.this.chaoSongAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Adapter for the selection dialog, showing each entry's CODENAME in a listitem_dialog row.
     */
    private class ListAdapterForDialog extends BaseAdapter {
        Context context;
        List<ContantInfo.DATABean> list;

        public ListAdapterForDialog(Context context, List<ContantInfo.DATABean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            System.out.println("list.size()--" + this.list.size());
            return this.list.size();
        }

        @Override
        public Object getItem(int position) {
            return this.list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycled rows reuse the holder stored in the view tag, so the inflate and findViewById
         * happen only for new rows.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderForDialog holder;
            if (convertView == null) {
                holder = new ViewHolderForDialog();
                convertView = View.inflate(this.context, R.layout.listitem_dialog, null);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_contentForDialog);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderForDialog) convertView.getTag();
            }
            System.out.println("position--" + position);
            System.out.println("list---接受");
            holder.tv_content.setText(this.list.get(position).getCODENAME());
            return convertView;
        }
    }

    private class ViewHolderForDialog {
        TextView tv_content;
    }

    /**
     * Photo grid click handler: a position equal to the list size calls gotoImageSelector with
     * REQUEST_CODE, and any other position opens ImagePagerActivity at that index with the full
     * path list.
     */
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        ArrayList<String> list;

        public MyOnItemClickListener(ArrayList<String> items) {
            this.list = items;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.d("onClickposotion", position + "");
            if (position == this.list.size()) {
                OvertimeActivity.this.gotoImageSelector(OvertimeActivity.this.REQUEST_CODE);
            } else {
                imageBrower(position, this.list);
            }
        }

        public void imageBrower(int position, ArrayList<String> list) {
            Intent intent = new Intent(OvertimeActivity.this.context, ImagePagerActivity.class);
            intent.putExtra("image_urls", list);
            intent.putExtra("image_index", position);
            OvertimeActivity.this.context.startActivity(intent);
        }
    }
}
