/*
 * Screen for filing a missed-punch approval. It shows the date and shift passed in the Intent and
 * collects a reason, photos, attachments, approvers and CC recipients, then submits them to the
 * server. On create it asks the server for the default approvers. The title-bar button checks the
 * input and starts a chained upload in which each NewWebCallback success triggers the next step:
 * images, then files, then the approval record. Pickers for people, photos and files return
 * through onActivityResult, which appends to the shared lists shown by the grid adapters, and the
 * static CODE field ties each person-picker launch to the list its result joins.
 */
package com.qy.vnc.approval;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.JsonArray;
import com.qy.vnc.R;
import com.qy.vnc.activity.ImagePagerActivity;
import com.qy.vnc.activity.bean.ImageInfo;
import com.qy.vnc.activity.contacts.AllDepartmentActivity;
import com.qy.vnc.activity.kaoqin.adapter.CommonAdapter;
import com.qy.vnc.activity.kaoqin.callBack.TravelCallBack;
import com.qy.vnc.adapter.MyGridViewChaoSongAdapter;
import com.qy.vnc.adapter.PhotoAdapter;
import com.qy.vnc.adapter.ShenPiAdapter;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ImageFactory;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.utils.UploadFileUtils;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own click listener for the title button, the history row and the file row, and as
 * the NewWebCallback for every request; replies are told apart by their method tag string.
 */
public class BukaActivity extends NewBaseActivity implements View.OnClickListener, NewWebCallback {
    @InjectView(R.id.tv_bukabanci)
    TextView tvBukabanci;
    @InjectView(R.id.tv_title_reason)
    TextView tvTitleReason;
    @InjectView(R.id.et_reason)
    EditText etReason;
    @InjectView(R.id.gv_photo)
    GridViewForListView gvPhoto;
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
    @InjectView(R.id.rl_buka_history)
    RelativeLayout rlBukaHistory;


    @InjectView(R.id.tv_files)
    TextView tvFiles;
    @InjectView(R.id.rl_files)
    RelativeLayout rlFiles;
    @InjectView(R.id.lv_files)
    ListViewForScrollView lvFiles;
    @InjectView(R.id.line_files)
    LinearLayout lineFiles;

    PhotoAdapter photoAdapter;
    private ShenPiAdapter shenPiAdapter;
    private MyGridViewChaoSongAdapter chaoSongAdapter;
    /**
     * Request code for the photo selector opened from the add cell of the photo grid; its results
     * carry paths under select_result.
     */
    int REQUEST_CODE = 1000;

    int screenWidth;

    /**
     * Local paths of picked photos, in display order; they are uploaded only on submit.
     */
    ArrayList<String> photoList;

    /**
     * Approvers in order; the list object is replaced when the default approvers arrive, and a new
     * ShenPiAdapter is built around it each time.
     */
    ArrayList<PersonInfo> shenpiList;
    ArrayList<PersonInfo> chaosongList;
    private CommonAdapter fileAdapter;

    /**
     * Date from the Intent extra "date", shown in the header and sent back as the date field.
     */
    String tvDate;


    /**
     * Tags for which person list a picker launch targets; the grid listener stores one of them
     * into CODE.
     */
    private final static int SHENPI = 100;
    private final static int CHAOSONG = 101;
    /**
     * Static, so it outlives a single activity instance; it holds the tag of the most recent
     * person-grid tap, or 0 before any tap, and onActivityResult reads it to route the picked
     * person.
     */
    private static int CODE = 0;
    private final int INTENT_CHOOSE_PERSON = 0x1001;
    PersonInfo info;


    /**
     * Shift values and labels from the Intent; the values go to the server, while the labels only
     * build the header text.
     */
    String shift_time = "",shift_time_text="",shift_type_text="",shift_type="";
    /**
     * Built on submit as ids between pipes, e.g. ids 3 and 8 give |3|8|.
     */
    String approvalperson;
    String ccperson;

    /**
     * Method tags passed with each request and echoed back to the callbacks so the replies can be
     * told apart.
     */
    private final String WEB_UPLOAD_IMAGES = "WEB_UPLOAD_IMAGES";
    private final String WEB_COMMIT_INFO = "WEB_COMMIT_INFO";
    private final String WEB_APPROVALER = "WEB_APPROVALER";
    private final String WEB_UPLOAD_FLIES = "WEB_UPLOAD_FLIES";
    /**
     * Request code for the system file picker opened from the attachment row.
     */
    private final int UPLOAD_FILES = 4356;
    private int photoWidth;
    /**
     * Server records for uploaded photos, filled from the image upload reply; their ids go into
     * the images field.
     */
    private List<ImageInfo> list_imageinfo = new ArrayList<>();
    /**
     * Server records for uploaded attachments, filled from the file upload reply; their ids go
     * into the attachments field.
     */
    private List<ImageInfo> fileUrlList;
    /**
     * Picked attachments; each PersonInfo carries the local path as its id and the file name as
     * its other constructor value.
     */
    private ArrayList<PersonInfo> filesAdapterList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_buka);
        // Injection must follow setContent so the required views exist, and must come before
        // initViews, which uses them.
        ButterKnife.inject(this);
        initViews();
        // Fetches the default approvers; the approver grid gets its adapter only when this request
        // returns or fails.
        getApprovaller();
    }

    private void initViews() {
        photoList = new ArrayList<>();

        shenpiList = new ArrayList<>();
        chaosongList = new ArrayList<>();
        fileUrlList = new ArrayList<>();
        filesAdapterList = new ArrayList<>();
        
        setTitleText("补卡申请");

        // A missing extra is null and shows up as the text null in the header string.
        tvDate = getIntent().getStringExtra("date");
        shift_time = getIntent().getStringExtra("shift_time");
        shift_type = getIntent().getStringExtra("shift_type");
        shift_time_text = getIntent().getStringExtra("shift_time_text");
        shift_type_text = getIntent().getStringExtra("shift_type_text");
        tvBukabanci.setText(tvDate + "," + shift_type_text + "班时间" + shift_time_text);

        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setOnClickListener(this);

        rlBukaHistory.setOnClickListener(this);
        lineFiles.setOnClickListener(this);

        photoAdapter = new PhotoAdapter(this, photoList, photoWidth, screenWidth);
        gvPhoto.setAdapter(photoAdapter);
        // The listener holds the same photoList instance, so photos added later are seen without
        // rebinding.
        gvPhoto.setOnItemClickListener(new MyOnItemClickListener(photoList));


        chaoSongAdapter = new MyGridViewChaoSongAdapter(this, chaosongList);
        gvChaosong.setAdapter(chaoSongAdapter);
        // The approver grid's listener is not set here; the web callbacks attach it.
        gvChaosong.setOnItemClickListener(new ShenPiOnItemClickLister(chaosongList, CHAOSONG));

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_files:
                // Accepts any MIME type but only openable content; the reply comes back under
                // UPLOAD_FILES.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, UPLOAD_FILES);
                break;
            case R.id.tv_title_right:

                // Both strings start with one pipe and gain the id plus a pipe for each person.
                approvalperson = "|";
                ccperson = "|";

                if (shenpiList.size() > 0) {
                    for (int i = 0; i < shenpiList.size(); i++) {
                        String uid = String.valueOf(shenpiList.get(i).getId());
                        approvalperson += uid + "|";
                    }
                }

                if (chaosongList.size() > 0) {
                    for (int i = 0; i < chaosongList.size(); i++) {
                        String uid = String.valueOf(chaosongList.get(i).getId());
                        ccperson += uid + "|";
                    }
                }


                // With no approvers this case has no break and falls into default, so nothing is
                // sent.
                if( shenpiList == null || shenpiList.size() == 0){
                    ToastUtils.showToast("请添加审批人");
                }else {

                    // A reason is required; blank or whitespace-only input shows a toast and stops
                    // the submit.
                    if (etReason.getText().toString().trim().equals("")) {
                        showToast("请填写缺卡原因");
                    } else {
                        sendData();
                    }
                    break;
                }

            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A person-picker reply goes to the list chosen by the static CODE from the last grid tap;
        // any other CODE value drops the result.
        if (requestCode == INTENT_CHOOSE_PERSON && resultCode == RESULT_OK) {//添加审批人,抄送人
            info = data.getParcelableExtra("info");
            // Duplicate test: the ids are joined as ,id,id, and searched for ,id,. E.g. ids 5 and
            // 12 give ,5,12, which contains ,12, but not ,1, so 1 is added and 12 is rejected.
            String str = ",";

            if (CODE == SHENPI) {
                for (int i = 0; i < shenpiList.size(); i++) {
                    str += shenpiList.get(i).getId() + ",";
                }
                if (str.contains("," + info.getId() + ",")) {
                    ToastUtils.showToast("该审批人已在列表中");
                } else {
                    shenpiList.add(info);
                }

                // Refreshes even when the person was rejected as a duplicate.
                shenPiAdapter.notifyDataSetChanged();
            } else if (CODE == CHAOSONG) {
                for (int i = 0; i < chaosongList.size(); i++) {
                    str += chaosongList.get(i).getId() + ",";
                }
                if (str.contains("," + info.getId() + ",")) {
                    ToastUtils.showToast("该抄送人已在列表中");
                } else {
                    chaosongList.add(info);
                }

                chaoSongAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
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
                    // An empty list needs no duplicate check, so all picked paths are added at
                    // once.
                    photoList.addAll(pathList);
                    photoAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == UPLOAD_FILES) {//文件上传
            if (resultCode == RESULT_OK) {
                try {
                    Uri uri = data.getData();
                    Log.d("文件路径--", uri + "");
                    String url = UploadFileUtils.getPath(BukaActivity.this, uri);
                    String url2 = url.trim();
                    // The name is the part after the last slash, e.g. /sdcard/doc/a.pdf gives
                    // a.pdf; a path with no slash keeps the whole string, because lastIndexOf
                    // returns -1.
                    PersonInfo info = new PersonInfo(url2, url2.substring(url2.lastIndexOf("/") + 1, url2.length()));
                    filesAdapterList.add(info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The list adapter is built on the first file; its delete callback removes the row
                // at that position from filesAdapterList.
                if (fileAdapter == null) {
                    fileAdapter = new CommonAdapter(BukaActivity.this, filesAdapterList, new TravelCallBack() {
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
    }

    /**
     * Builds the approval request from the current state and posts it under WEB_COMMIT_INFO. The
     * images and attachments arrays hold ids from the upload replies, so during a submit this must
     * run after those uploads.
     */
    private void commitInfo() {
        HashMap<String, String> map = new HashMap<>();
        //审批人
        JsonArray ja_shenpi = new JsonArray();
        // Each list field is sent as a JSON array turned into a string form value.
        for (int i = 0; i < shenpiList.size(); i++) {
            ja_shenpi.add(shenpiList.get(i).getId());
        }
        map.put("approver_ids", ja_shenpi.toString());
        //抄送人
        JsonArray ja_chaosong = new JsonArray();
        for (int i = 0; i < chaosongList.size(); i++) {
            ja_chaosong.add(chaosongList.get(i).getId());
        }
        map.put("cc_ids", ja_chaosong.toString());
        //图片
        JsonArray ja_image = new JsonArray();
        if (list_imageinfo.size() > 0) {
            for (int i = 0; i < list_imageinfo.size(); i++) {
                ja_image.add(list_imageinfo.get(i).getId());
            }
        }
        map.put("images", ja_image.toString());
        // Type 7 matches the value that getApprovaller sends.
        map.put("type", "7");
        //文件
        JsonArray ja_image1 = new JsonArray();
        if (fileUrlList.size() > 0) {
            for (int i = 0; i < fileUrlList.size(); i++) {
                ja_image1.add(fileUrlList.get(i).getId());
            }
        }
        map.put("attachments", ja_image1.toString());
        map.put("shift_time", shift_time);
        map.put("shift_type", shift_type);
        map.put("date", tvDate);
        map.put("content", etReason.getText().toString().trim());

        SaitianWebUtils.getInstance().addApproval(WEB_COMMIT_INFO, map, this);
    }


    /**
     * Starts a submit: it shows the loading dialog and greys out and disables the title button so
     * it cannot be pressed twice. It then enters the upload chain at the first step that has work:
     * photos, then files, then the record itself.
     */
    private void sendData() {
        showLoadingDialog();
        getTvTitleRight().setTextColor(Color.parseColor("#BFBFBF"));
        getTvTitleRight().setEnabled(false);
        if (photoList.size() > 0) {

            List<File> list = new ArrayList<>();
            for (int i = 0; i < photoList.size(); i++) {
                // Each photo goes through ImageFactory with 800 by 800 bounds and a name built
                // from its index, such as image0 and image1.
                File file = ImageFactory.getInstance().getZoomImageFile(photoList.get(i), "image" + i, 800, 800);
                list.add(file);
            }

            SaitianWebUtils.getInstance().uploadImages(WEB_UPLOAD_IMAGES, list, "oa_approval", this);
        } else if (filesAdapterList.size() > 0) {
            commitFiles();
        } else {
            commitInfo();
        }
    }


    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        showNetErrorToast();
        getTvTitleRight().setEnabled(true);
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));

        shenPiAdapter = new ShenPiAdapter(this, shenpiList);
        gvShenpiren.setAdapter(shenPiAdapter);
        // The add-and-remove listener is attached here only when the approver list is empty.
        if (shenpiList == null || shenpiList.size() == 0) {
            gvShenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(shenpiList, SHENPI));
        }
    }


    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        getTvTitleRight().setEnabled(true);
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        // An empty server message is replaced by a generic server-error toast.
        if (errorMesage.equals("")) {
            showToast("服务器出错，请稍后再试");
        } else {
            showToast(errorMesage);
        }
        shenPiAdapter = new ShenPiAdapter(this, shenpiList);
        gvShenpiren.setAdapter(shenPiAdapter);
        if (shenpiList == null || shenpiList.size() == 0) {
            gvShenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(shenpiList, SHENPI));
        }
    }


    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        if (method.equals(WEB_UPLOAD_IMAGES)) {
            list_imageinfo = GsonUtils.jsonToArrayList(result, ImageInfo.class);
            // Called even when no files were picked, so the file upload step then runs with an
            // empty list.
            commitFiles();
        } else if (method.equals(WEB_UPLOAD_FLIES)) {
            fileUrlList = GsonUtils.jsonToArrayList(result, ImageInfo.class);
            commitInfo();
        } else if (method.equals(WEB_COMMIT_INFO)) {
            dismissLoadingDialog();
            getTvTitleRight().setEnabled(true);
            getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
            showToast("提交成功");
            setResult(RESULT_OK);
            finish();
        } else if (method.equals(WEB_APPROVALER)) {
            shenpiList = GsonUtils.jsonToArrayList(result, PersonInfo.class);
            // A null parse result is replaced with an empty list, so the later size checks and the
            // adapter work.
            if (shenpiList == null) {
                shenpiList = new ArrayList<>();
            }
            shenPiAdapter = new ShenPiAdapter(this, shenpiList);
            gvShenpiren.setAdapter(shenPiAdapter);
            if (shenpiList == null || shenpiList.size() == 0) {
                gvShenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(shenpiList, SHENPI));
            }
        }
    }

    @Override
    public void RegetData(String methodName) {
        if (methodName.equals(WEB_UPLOAD_IMAGES)) {
            List<File> list = new ArrayList<>();
            for (int i = 0; i < photoList.size(); i++) {
                File file = ImageFactory.getInstance().getZoomImageFile(photoList.get(i), "image" + i, 800, 800);
                list.add(file);
            }

            SaitianWebUtils.getInstance().uploadImages(WEB_UPLOAD_IMAGES, list, "oa_approval", this);
        } else if (methodName.equals(WEB_UPLOAD_FLIES)) {//文件
            commitFiles();
        } else if (methodName.equals(WEB_COMMIT_INFO)) {
            commitInfo();
        } else if (methodName.equals(WEB_APPROVALER)) {
            getApprovaller();
        }
    }

    /**
     * Uploads each picked attachment as a File built from the path stored in its id, tagged
     * WEB_UPLOAD_FLIES.
     */
    private void commitFiles() {
        List<File> list = new ArrayList<>();
        for (int i = 0; i < filesAdapterList.size(); i++) {

            File file = new File(filesAdapterList.get(i).getId());
            list.add(file);
        }
        SaitianWebUtils.getInstance().uploadFlies(WEB_UPLOAD_FLIES, list, "oa_plan", this);
    }

    /**
     * Asks the server for default approvers of type 7; the reply is handled under WEB_APPROVALER.
     */
    private void getApprovaller() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "7");
        SaitianWebUtils.getInstance().getApprover(WEB_APPROVALER, map, this);
    }

    /**
     * Handles photo grid taps: a position equal to the list size is the add cell and opens the
     * selector; any other position opens the pager at that photo.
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
            Intent intent = new Intent(BukaActivity.this, ImagePagerActivity.class);
            intent.putExtra("image_urls", list);
            intent.putExtra("image_index", position);
            startActivity(intent);
        }
    }

    /**
     * Handles taps on a person grid. The add cell stores this grid's code in CODE and opens the
     * picker, while tapping an existing person removes that person from the list at once.
     */
    private class ShenPiOnItemClickLister implements AdapterView.OnItemClickListener {
        ArrayList<PersonInfo> list;
        int code;

        public ShenPiOnItemClickLister(ArrayList<PersonInfo> list, int code) {
            this.list = list;
            this.code = code;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            Log.d("onClickposotion", position + "");
            CODE = code;
            Log.d("CODE", CODE + "");
            if (position == list.size()) {
                Intent intent = new Intent(BukaActivity.this, AllDepartmentActivity.class);
                startActivityForResult(intent, INTENT_CHOOSE_PERSON);
                // This refresh runs right after the launch, before any person is picked;
                // onActivityResult shows the added person.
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

}
