/*
 * Screen for filling in and submitting a price approval request made of price rows, photos, file
 * attachments, approvers and copy recipients. Rows live in list and are edited through
 * PriceAdapter callbacks, while people, photos, files and product choices come back from other
 * activities through onActivityResult, keyed by request code. Approvers are first loaded from the
 * server by getApprovaller. Submitting runs a chain driven by onSuccess: sendData validates and
 * uploads photos, commitFiles uploads attachments, then commitInfo posts the request, and the
 * created record is returned to the caller before the screen closes. A network or request error
 * stops the chain and re-enables the submit button.
 */
package com.qy.vnc.approval;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.qy.vnc.R;
import com.qy.vnc.activity.ImagePagerActivity;
import com.qy.vnc.activity.bean.ImageInfo;
import com.qy.vnc.activity.contacts.AllDepartmentActivity;
import com.qy.vnc.activity.kaoqin.adapter.CommonAdapter;
import com.qy.vnc.activity.kaoqin.callBack.TravelCallBack;
import com.qy.vnc.adapter.MyGridViewChaoSongAdapter;
import com.qy.vnc.adapter.PhotoAdapter;
import com.qy.vnc.adapter.PriceAdapter;
import com.qy.vnc.adapter.ShenPiAdapter;
import com.qy.vnc.approval.bean.PriceApplyInfo;
import com.qy.vnc.approval.callback.PriceCallBack;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.custom.CurrencyListActivity;
import com.qy.vnc.modle.ApprovalInfo;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 价格页面
 */
public class PriceActivity extends NewBaseActivity implements View.OnClickListener, NewWebCallback {
    @InjectView(R.id.lv_Evection)
    ListViewForScrollView lvEvection;
    @InjectView(R.id.rl_add_detail)
    RelativeLayout rlAddDetail;
    int screenWidth;
    @InjectView(R.id.gv_photo)
    GridViewForListView gvPhoto;
    @InjectView(R.id.tv_name)
    TextView tvName;
    private int photoWidth;
    ArrayList<String> photoList;
    PhotoAdapter photoAdapter;
    @InjectView(R.id.textView8)
    TextView textView8;
    @InjectView(R.id.gv_shenpiren)
    GridViewForListView gvShenpiren;
    @InjectView(R.id.tv_chao)
    TextView tvChao;
    @InjectView(R.id.gv_chaosong)
    GridViewForListView gvChaosong;
    private MyGridViewChaoSongAdapter chaoSongAdapter;
    /**
     * Tags for the two person grids; each grid's click listener stores its tag in CODE so
     * onActivityResult knows which list receives the chosen person.
     */
    private static final int SHENPI = 100;
    private static final int CHAOSONG = 101;
    private static final int PRICE = 102;
    PersonInfo info;
    ArrayList<PersonInfo> shenpiList;
    ArrayList<PersonInfo> chaosongList;
    private ShenPiAdapter shenPiAdapter;
    /**
     * Static, so it is shared by every instance; ShenPiOnItemClickLister sets it just before the
     * person picker opens and onActivityResult reads it when the result returns.
     */
    private static int CODE; //区别审批
    /**
     * Request code for the department person picker, opened from either person grid.
     */
    private final int INTENT_CHOOSE_PERSON = 0x1001;


    @InjectView(R.id.tv_files)
    TextView tvFiles;
    @InjectView(R.id.rl_files)
    RelativeLayout rlFiles;
    @InjectView(R.id.line_files)
    LinearLayout lineFiles;
    @InjectView(R.id.lv_files)
    ListViewForScrollView lvFiles;
    @InjectView(R.id.activity_evection)
    LinearLayout activityEvection;

    /**
     * Chosen attachments; each PersonInfo carries the local file path, which commitFiles reads
     * back through getId().
     */
    private ArrayList<PersonInfo> filesAdapterList;
    /**
     * Server records for uploaded attachments; their ids become the attachments field of the
     * request.
     */
    private List<ImageInfo> fileUrlList;
    private CommonAdapter fileAdapter;
    private final int UPLOAD_FILES = 0x1104;
    /**
     * Method tags passed to SaitianWebUtils and echoed back to onSuccess, RegetData and the error
     * callbacks, so one callback object can tell the calls apart.
     */
    private final String WEB_UPLOAD_IMAGES = "WEB_UPLOAD_IMAGES";
    private final String WEB_COMMIT_INFO = "WEB_COMMIT_INFO";
    private final String WEB_UPLOAD_FLIES = "WEB_UPLOAD_FLIES";
    Context context;
    private String code;
    private String ccperson;
    private String approvalperson;
    private String name;
    private String json;
    @InjectView(R.id.tv_add_text)
    TextView tvAddText;
    /**
     * Index of the price row whose product is being chosen, set before the product list opens and
     * read when its result returns.
     */
    private int current_position = 0;
    PriceAdapter adapter;
    int REQUEST_CODE = 1000;
    /**
     * Price rows being edited; serialized with Gson as the prices field on submit.
     */
    List<PriceApplyInfo> list = new ArrayList<>();
    /**
     * Server records for uploaded photos; their ids become the images field of the request.
     */
    private List<ImageInfo> list_imageinfo = new ArrayList<>();
    private final String WEB_APPROVALER = "WEB_APPROVALER";
    TimePickerView pvTime;

    /**
     * The lists are created before initAdapter so the adapters bind to these instances, initViews
     * must create the row adapter before addEvectionInfo notifies it, and the approver request is
     * sent last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_evection);
        ButterKnife.inject(this);
        this.context = this;
        photoList = new ArrayList<>();
        shenpiList = new ArrayList<>();
        chaosongList = new ArrayList<>();
        filesAdapterList = new ArrayList<>();
        fileUrlList = new ArrayList<>();
        initHeadViews();
        initAdapter();
        initViews();
        addEvectionInfo();
        getApprovaller();
    }
    /**
     * Appends an empty PriceApplyInfo row and refreshes the list; called once at start so the form
     * opens with one row, and again for each tap on the add-detail row.
     */
    private void addEvectionInfo() {
        PriceApplyInfo info = new PriceApplyInfo();
        list.add(info);
        adapter.notifyDataSetChanged();
    }
    private void initViews() {
        tvAddText.setText("增加价格明细");
        lineFiles.setOnClickListener(this);
        adapter = new PriceAdapter(this, list, new PriceCallBack() {
            @Override
            public void deleteItem(int position) {
                list.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void goChoosProductionName(int poistion) {
                current_position = poistion;
                Intent intent = new Intent(PriceActivity.this, CurrencyListActivity.class);
                intent.putExtra("title", "产品类型");
                intent.putExtra("type", "oa-products");
                intent.putExtra("sign", "0");
                startActivityForResult(intent, 99);
            }

            @Override
            public void setPrice(int position, int type, String price) {
                if (type == 0) {
                    list.get(position).setOriginal_price(price);
                } else if (type == 1) {
                    list.get(position).setNew_price(price);
                } else {
                    list.get(position).setReason(price);
                }

            }
        });
        lvEvection.setAdapter(adapter);
        rlAddDetail.setOnClickListener(this);
    }
    /**
     * Asks the server for the default approvers of the request type passed in as the "id" extra;
     * the reply arrives in onSuccess under WEB_APPROVALER.
     */
    private void getApprovaller() {
        HashMap<String, String> map = new HashMap<>();
        System.out.println("----id" + getIntent().getStringExtra("id"));
        map.put("type", getIntent().getStringExtra("id"));
        SaitianWebUtils.getInstance().getApprover(WEB_APPROVALER, map, this);
    }

    /**
     * Binds the photo and copy-recipient grids to their lists; the approver grid is bound later,
     * once the approver request answers or fails.
     */
    private void initAdapter() {
        photoAdapter = new PhotoAdapter(context, photoList, photoWidth, screenWidth);
        gvPhoto.setAdapter(photoAdapter);
        gvPhoto.setOnItemClickListener(new MyOnItemClickListener(photoList));
        chaoSongAdapter = new MyGridViewChaoSongAdapter(this, chaosongList);
        gvChaosong.setAdapter(chaoSongAdapter);
        gvChaosong.setOnItemClickListener(new ShenPiOnItemClickLister(chaosongList, CHAOSONG));
    }

    /**
     * Second step of submission: uploads every chosen attachment as a File built from its stored
     * path, and onSuccess then moves on to commitInfo; with no attachments it posts the request at
     * once.
     */
    private void commitFiles() {
        if (filesAdapterList.size() > 0) {
            List<File> list = new ArrayList<>();
            for (int i = 0; i < filesAdapterList.size(); i++) {
                File file = new File(filesAdapterList.get(i).getId());
                list.add(file);
            }
            SaitianWebUtils.getInstance().uploadFlies(WEB_UPLOAD_FLIES, list, "oa_plan", this);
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
        if (shenpiList == null || shenpiList.size() == 0) {
            gvShenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(shenpiList, SHENPI));
        }
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        showToast(errorMesage);

        getTvTitleRight().setEnabled(true);
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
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
            commitFiles();
        } else if (method.equals(WEB_UPLOAD_FLIES)) {
            fileUrlList = GsonUtils.jsonToArrayList(result, ImageInfo.class);
            commitInfo();
        } else if (method.equals(WEB_COMMIT_INFO)) {
            // Final step: restore the submit button, then hand the created record back to the
            // caller.
            dismissLoadingDialog();
            getTvTitleRight().setEnabled(true);
            getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
            showToast("提交成功");
            ApprovalInfo info = GsonUtils.jsonToBean(result, ApprovalInfo.class);
            Intent intent=new Intent();
            intent.putExtra("info",info);
            // The created ApprovalInfo is returned to the caller under "info".
            setResult(RESULT_OK,intent);
            finish();
        } else if (method.equals(WEB_APPROVALER)) {
            // A null parse result is replaced with an empty list so commitInfo and the grid can
            // iterate it; the picker listener is attached only when no approver came back.
            shenpiList = GsonUtils.jsonToArrayList(result, PersonInfo.class);
            if (shenpiList == null) shenpiList = new ArrayList<>();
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
                // Each photo path goes to getZoomImageFile with the name image plus its index
                // (image0, image1, and so on) and 800 by 800 as the size arguments.
                File file = ImageFactory.getInstance().getZoomImageFile(photoList.get(i), "image" + i, 800, 800);
                list.add(file);
            }
            SaitianWebUtils.getInstance().uploadImages(WEB_UPLOAD_IMAGES, list, "oa_approval", this);
        } else if (methodName.equals(WEB_COMMIT_INFO)) {
            commitInfo();
        } else if (methodName.equals(WEB_APPROVALER)) {
            getApprovaller();
        }
    }

    /**
     * Builds and posts the request form: type is fixed to "6", and approver, copy-recipient, image
     * and attachment ids are each sent as the text of a JSON array, so approvers with ids 3 and 7
     * give a two-element approver_ids array.
     */
    private void commitInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "6");
        Gson gson = new Gson();
        // json is rebuilt from list here, so a retry sends the rows as they stand at that moment.
        json = gson.toJson(list);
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
        // A status extra of any value marks the request with status -1; without it no status field
        // is sent.
        if (getIntent().getStringExtra("status") != null) {
            map.put("status", "-1");
        }
        map.put("images", ja_image.toString());
        JsonArray ja_attachment = new JsonArray();
        if (fileUrlList.size() > 0) {
            for (int i = 0; i < fileUrlList.size(); i++) {
                ja_attachment.add(fileUrlList.get(i).getId());
            }
        }
        map.put("attachments", ja_attachment.toString());

        // prices holds the Gson text of every row, each with its product id, both prices and
        // reason.
        map.put("prices", json.toString());
        System.out.println("报销详情：" + json.toString());
        SaitianWebUtils.getInstance().addApproval(WEB_COMMIT_INFO, map, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            // Duplicates are filtered with a comma-delimited string: photos a and b give ",a,b,",
            // so a returned path a is skipped because ",a," is found, while a path c is added.
            String idString = ",";
            if (pathList != null && pathList.size() > 0) {
                if (photoList.size() > 0) {
                    for (int i = 0; i < photoList.size(); i++) {
                        idString = idString + photoList.get(i) + ",";
                    }
                    for (int i = 0; i < pathList.size(); i++) {
                        if (!idString.contains("," + pathList.get(i) + ",")) {

                            photoList.add(pathList.get(i));
                        }
                    }
                    photoAdapter.notifyDataSetChanged();
                } else {
                    photoList.addAll(pathList);
                    photoAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == INTENT_CHOOSE_PERSON && resultCode == RESULT_OK) {
            // The same comma test keeps a person from being added twice to the list named by CODE;
            // a repeat shows a toast instead and leaves the list unchanged.
            info = data.getParcelableExtra("info");
            String idString = ",";
            if (CODE == SHENPI) {
                for (int i = 0; i < shenpiList.size(); i++) {
                    idString = idString + shenpiList.get(i).getId() + ",";
                }
                if (idString.contains("," + info.getId() + ",")) {
                    ToastUtils.showToast("该审批人已在列表中");
                } else {
                    shenpiList.add(info);
                }

                shenPiAdapter.notifyDataSetChanged();
            } else if (CODE == CHAOSONG) {
                for (int i = 0; i < chaosongList.size(); i++) {
                    idString = idString + chaosongList.get(i).getId() + ",";
                }
                if (idString.contains("," + info.getId() + ",")) {
                    ToastUtils.showToast("该抄送人已在列表中");
                } else {
                    chaosongList.add(info);
                }

                chaoSongAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == UPLOAD_FILES && resultCode == RESULT_OK) {
            // The path comes from UploadFileUtils and the file name is the text after its last
            // slash, so /sdcard/doc/plan.pdf gives plan.pdf; any exception while resolving it is
            // printed and nothing is added.
            try {
                Uri uri = data.getData();
                Log.d("文件路径--", uri + "");
                String path = UploadFileUtils.getPath(this, uri);
                String newPath = path.trim();
                int begin = newPath.lastIndexOf("/");
                int end = newPath.length();
                String filename = newPath.substring(begin + 1, end);
                PersonInfo info = new PersonInfo(newPath, filename);
                filesAdapterList.add(info);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The attachment adapter is created when the first file arrives, with a delete
            // callback on the same list, and is only refreshed after that.
            if (fileAdapter == null) {
                fileAdapter = new CommonAdapter(this, filesAdapterList, new TravelCallBack() {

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
        } else if (resultCode == RESULT_OK) {
            // The product list returns the name under CODENAME and the id under CODENO; both are
            // stored on the row chosen in goChoosProductionName.
            name = data.getStringExtra("CODENAME");
            code = data.getStringExtra("CODENO");
            list.get(current_position).setProductname(name);
            list.get(current_position).setProduct_id(code);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the title and the right-hand title button, which acts as the submit button handled in
     * onClick.
     */
    private void initHeadViews() {
        setTitleText("价格");
        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.line_files:
                // Opens the system picker for any openable file; the chosen file comes back with
                // UPLOAD_FILES.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");//无类型限制
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, UPLOAD_FILES);

                break;
            case R.id.tv_title_right:
                // Builds the row JSON and "|"-delimited id strings that are printed, so approvers
                // 3 and 7 give |3|7|, then submits only when a network connection is present or
                // being made.
                Gson gson = new Gson();
                json = gson.toJson(list);
                System.out.println(json + "111111");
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
                if (NetworkUtils.isConnectedOrConnecting(this)) {
                    sendData();
                } else {
                    ToastUtils.showToast("请检查网络设置");
                }

                break;
            case R.id.rl_add_detail:
                addEvectionInfo();
                break;
            default:
                break;
        }

    }

    /**
     * Checks each row in turn and stops at the first missing field, in the order product,
     * requested price, original price, reason, with a toast naming it; then at least one approver
     * is required.
     */
    private void sendData() {
        for (int i = 0; i < list.size(); i++) {
            PriceApplyInfo info = list.get(i);
            if (info.getProduct_id().equals("")) {
                ToastUtils.showToast("请选择产品名称");
                return;
            } else if (info.getNew_price().equals("")) {
                ToastUtils.showToast("请添加申请价格");
                return;
            } else if (info.getOriginal_price().equals("")) {
                ToastUtils.showToast("请添加产品原价");
                return;
            } else if (info.getReason().equals("")) {
                ToastUtils.showToast("请添加申请原因");
                return;
            }
        }
        if (shenpiList == null || shenpiList.size() == 0) {
            ToastUtils.showToast("请添加审批人");
            return;
        }

        // Once valid, the submit button is greyed and disabled until a success or error callback
        // restores it, and the chain starts at its first non-empty step: photos, then files,
        // otherwise the request itself.
        showLoadingDialog();
        getTvTitleRight().setTextColor(Color.parseColor("#BFBFBF"));
        getTvTitleRight().setEnabled(false);
        if (photoList.size() > 0) {
            List<File> list = new ArrayList<>();
            for (int i = 0; i < photoList.size(); i++) {
                File file = ImageFactory.getInstance().getZoomImageFile(photoList.get(i), "image" + i, 800, 800);
                list.add(file);
            }
            SaitianWebUtils.getInstance().uploadImages(WEB_UPLOAD_IMAGES, list, "oa_approval", this);
        } else {
            if (filesAdapterList.size() > 0) {
                commitFiles();
            } else {
                commitInfo();
            }
        }

    }

    /**
     * Click handling shared by both person grids. A position equal to the list size, one past the
     * last person, opens the department picker, and any other position removes that person; with
     * two people, positions 0 and 1 remove and position 2 picks. The code given at construction is
     * copied into CODE so the picker's result lands in the right list.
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
            Log.d("onClickposotion", "" + position);
            CODE = code;
            Log.d("CODE", "" + CODE);
            if (position == list.size()) {

                Intent intent = new Intent(PriceActivity.this, AllDepartmentActivity.class);
                startActivityForResult(intent, INTENT_CHOOSE_PERSON);
                if (shenPiAdapter != null && CODE == SHENPI) {
                    shenPiAdapter.notifyDataSetChanged();
                } else if (chaoSongAdapter != null && CODE == CHAOSONG) {
                    chaoSongAdapter.notifyDataSetChanged();
                }
                Log.d("list", "" + list.size());
            } else if (position != list.size() && list.size() > 0) {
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
     * Photo grid clicks: the cell one past the last photo opens the image selector with
     * REQUEST_CODE, whose paths come back under select_result, and any other cell opens the
     * full-screen viewer at that photo.
     */
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        ArrayList<String> list;

        public MyOnItemClickListener(ArrayList<String> items) {
            this.list = items;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.d("onClickposotion", "" + position);
            if (position == list.size()) {
                gotoImageSelector(REQUEST_CODE);
            } else {
                imageBrower(position, list);

            }
        }

        /**
         * Passes the whole path list and the start index to ImagePagerActivity; it is started
         * without expecting a result.
         */
        public void imageBrower(int position, ArrayList<String> list) {
            Intent intent = new Intent(context, ImagePagerActivity.class);
            intent.putExtra("image_urls", list);
            intent.putExtra("image_index", position);
            context.startActivity(intent);
        }
    }

}
