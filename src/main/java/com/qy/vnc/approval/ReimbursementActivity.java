/*
 * Collects a reimbursement request made of expense lines, photos, file attachments, approvers and
 * cc recipients, submits it through SaitianWebUtils, and hands the created ApprovalInfo back to
 * the caller. ReimbursementAdapter edits the shared expense list and reports each change through a
 * callback, which also refreshes the total. The grids and lists share their data lists with their
 * click listeners. Pickers are started for a result and merged in onActivityResult, where the
 * static CODE tells approver picks from cc picks. Submission is a chain of web calls: photos, then
 * attachments, then the final commit, with empty steps skipped.
 */
package com.qy.vnc.approval;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.qy.vnc.R;
import com.qy.vnc.activity.ImagePagerActivity;
import com.qy.vnc.activity.bean.ImageInfo;
import com.qy.vnc.activity.contacts.AllDepartmentActivity;
import com.qy.vnc.activity.kaoqin.adapter.CommonAdapter;
import com.qy.vnc.activity.kaoqin.callBack.TravelCallBack;
import com.qy.vnc.adapter.MyGridViewChaoSongAdapter;
import com.qy.vnc.adapter.ReimbursementAdapter;
import com.qy.vnc.adapter.ShenPiAdapter;
import com.qy.vnc.approval.callback.ReimbursementCallBack;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.modle.ApprovalInfo;
import com.qy.vnc.modle.ReimbursementInfo;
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
 * All web responses arrive through the NewWebCallback methods. These tell requests apart by the
 * method-name strings declared at the end of the class.
 */
public class ReimbursementActivity extends NewBaseActivity implements View.OnClickListener, NewWebCallback {

    @InjectView(R.id.lv_Evection)
    ListViewForScrollView lvEvection;
    @InjectView(R.id.tv_add_text)
    TextView tvAddText;
    @InjectView(R.id.rl_add_detail)
    RelativeLayout rlAddDetail;
    @InjectView(R.id.tv_total)
    TextView tvTotal;
    @InjectView(R.id.re_total)
    RelativeLayout reTotal;
    @InjectView(R.id.tv_xian)
    TextView tvXian;
    //图片gv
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
    @InjectView(R.id.tv_files)
    TextView tvFiles;
    @InjectView(R.id.rl_files)
    RelativeLayout rlFiles;
    @InjectView(R.id.line_files)
    LinearLayout lineFiles;
    @InjectView(R.id.lv_files)
    ListViewForScrollView lvFiles;
    //相册
    int REQUEST_CODE = 1000;

    /**
     * Expense lines shown in lvEvection. ReimbursementAdapter gets this same list object, and
     * commitInfo serializes the whole list into the expenses field.
     */
    List<ReimbursementInfo> list = new ArrayList<>();
    ReimbursementAdapter adapter;
    private int photoWidth;
    private int screenWidth;
    /**
     * Local paths of picked photos. The list is shared by reference with PhotoAdapter and
     * MyOnItemClickListener, so a change only needs notifyDataSetChanged.
     */
    private ArrayList<String> photoList;
    private PhotoAdapter photoAdapter;
    //审批人
    ArrayList<PersonInfo> shenpiList;
    /**
     * The person-grid listener copies SHENPI or CHAOSONG into CODE, so that onActivityResult knows
     * which list gets the picked person.
     */
    private static final int SHENPI = 100;
    private static final int CHAOSONG = 101;
    private MyGridViewChaoSongAdapter chaoSongAdapter;
    private ShenPiAdapter shenPiAdapter;
    /**
     * Chosen cc recipients, whose ids become cc_ids on commit. Unlike the approver list, this list
     * is never replaced, so its adapter and listener keep pointing at it.
     */
    ArrayList<PersonInfo> chaosongList;
    private static final int RIMBURSEMENT = 102;
    private String json;
    /**
     * Read only once, for the initial total text. Later totals are computed in the amount
     * callback.
     */
    double count = 0;
    @InjectView(R.id.activity_evection)
    LinearLayout activityEvection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, because injection looks up every view
        // in it and fails on a missing one.
        setContent(R.layout.activity_evection);
        ButterKnife.inject(this);
        initWidget();
    }

    /**
     * Order matters here. The lists must exist before initAdapter hands them to adapters, and
     * initViews must create the expense adapter before addReimbursementInfo calls
     * notifyDataSetChanged on it.
     */
    public void initWidget() {
        //图片的路径
        photoList = new ArrayList<>();
        //审批人
        shenpiList = new ArrayList<>();
        //选择的抄送人初始值
        chaosongList = new ArrayList<>();
        //附件的路径
        fileUrlList = new ArrayList<ImageInfo>();
        filesAdapterList = new ArrayList<PersonInfo>();
        //选择的部门个人信息
        info = new PersonInfo();

        initHeadView();
        initAdapter();

        getSysInfo(this);

        //报销
        initViews();

        // The form opens with one blank expense line.
        addReimbursementInfo();
        //获得审批人
        getApprovaller();

    }

    private void initAdapter() {
        photoAdapter = new PhotoAdapter(this, photoList, photoWidth, screenWidth);
        gvPhoto.setAdapter(photoAdapter);
        gvPhoto.setOnItemClickListener(new MyOnItemClickListener(photoList));

        shenPiAdapter = new ShenPiAdapter(this, shenpiList);
        gvShenpiren.setAdapter(shenPiAdapter);
        // This listener keeps a reference to the list. When onSuccess later replaces shenpiList
        // with the fetched approvers, the adapter and listener are rebuilt to follow the new list.
        gvShenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(shenpiList, SHENPI));

        chaoSongAdapter = new MyGridViewChaoSongAdapter(this, chaosongList);
        gvChaosong.setAdapter(chaoSongAdapter);
        gvChaosong.setOnItemClickListener(new ShenPiOnItemClickLister(chaosongList, CHAOSONG));

        // Shows the total row, sets the add-line label, and shows a starting total of 0.0 taken
        // from count.
        reTotal.setVisibility(View.VISIBLE);
        tvXian.setVisibility(View.GONE);
        tvAddText.setText("增加报销明细");
        tvTotal.setText("总报销金额(元): " + String.valueOf(count));
    }

    private void initHeadView() {
        setTitleText("报销");
        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setOnClickListener(this);

    }

    private void initViews() {
        // The callback works on the same list the adapter displays. Edits made in a row are
        // written straight into the ReimbursementInfo that commitInfo later serializes.
        adapter = new ReimbursementAdapter(this, list, new ReimbursementCallBack() {
            @Override
            public void deleteItem(int position) {
                // Removes the line and redraws the rows.
                list.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void setContent(int position, int type, String content) {
                // type selects the field being edited: 0 is the amount (which also refreshes the
                // total), 1 is the type, and 2 is the cost detail. Any other value is ignored.
                switch (type) {
                    case 0:
                        // Total is recomputed from every line on each amount edit. Lines with an
                        // empty amount are skipped; e.g. amounts "12.5", "", "30" give 42.5. A
                        // non-numeric amount is skipped as well.
                        Double temp = 0.0;
                        list.get(position).setAmount(content);
                        for (int i = 0; i < list.size(); i++) {
                            String amount = list.get(i).getAmount();
                            if (!"".equals(amount)) {
                                try {
                                    temp += Double.parseDouble(amount);
                                } catch (NumberFormatException e) {
                                    // partial input such as "." or "-" is not counted yet
                                }
                            }
                        }
                        tvTotal.setText("总报销金额(元): " + temp);
                        break;
                    case 1:
                        list.get(position).setType(content);
                        break;
                    case 2:
                        list.get(position).setCost_detail(content);
                        break;
                }
            }
        });
        lvEvection.setAdapter(adapter);
        // Taps on the add-line row and on the attachment row both go to onClick.
        rlAddDetail.setOnClickListener(this);
        lineFiles.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_files:
                //打开文件获取选择文件
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Any MIME type is accepted. CATEGORY_OPENABLE limits the picker to content that
                // can be opened as a stream. The result comes back under UPLOAD_FILES.
                intent.setType("*/*");//设置类型
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, UPLOAD_FILES);
                break;
            case R.id.rl_add_detail:
                addReimbursementInfo();
                break;
            case R.id.tv_title_right:
                //校验每条明细的金额和类别
                for (int i = 0; i < list.size(); i++) {
                    // Every line is checked before sending. The first line with an empty amount or
                    // an empty type stops the submit with a toast.
                    ReimbursementInfo info = list.get(i);
                    if (info.getAmount().equals("")) {
                        ToastUtils.showToast("请输入报销金额");
                        return;
                    } else if (info.getType().equals("")) {
                        ToastUtils.showToast("请输入报销类别");
                        return;
                    }
                }

                // At least one approver is required. Cc recipients, photos and attachments are
                // optional.
                if (shenpiList == null || shenpiList.size() == 0) {
                    ToastUtils.showToast("请添加审批人");
                } else {
                    // The loading dialog is closed by the commit success or by either error
                    // callback.
                    showLoadingDialog();
                    sendData();
                }
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Appends an empty ReimbursementInfo and refreshes the list. Used for the first line and for
     * each tap on the add row.
     */
    private void addReimbursementInfo() {
        ReimbursementInfo info = new ReimbursementInfo();
        list.add(info);
        adapter.notifyDataSetChanged();
    }

    /**
     * A network failure at any step of the chain ends the submit. The dialog closes, the submit
     * button is enabled and recolored, and the approver grid is rebound to the current shenpiList.
     */
    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        showNetErrorToast();
        getTvTitleRight().setEnabled(true);
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        shenPiAdapter = new ShenPiAdapter(this, shenpiList);
        gvShenpiren.setAdapter(shenPiAdapter);
        // The approver click listener is reattached only when the list is empty. When it is
        // non-empty, the listener already attached holds the current list.
        if (shenpiList == null || shenpiList.size() == 0) {
            gvShenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(shenpiList, SHENPI));
        }
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();

        // Shows the server's message, then restores the form the same way onNetError does.
        showToast(errorMesage);
        getTvTitleRight().setEnabled(true);
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        shenPiAdapter = new ShenPiAdapter(this, shenpiList);
        gvShenpiren.setAdapter(shenPiAdapter);
        if (shenpiList == null || shenpiList.size() == 0) {
            gvShenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(shenpiList, SHENPI));
        }

    }

    /**
     * Drives the submit chain by method name. The image upload stores the returned ImageInfo ids
     * and continues with commitFiles. The file upload stores its ids and continues with
     * commitInfo. The commit closes the activity. The approver fetch is handled on its own.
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
            intent.putExtra("info", info);
            // The caller receives the created ApprovalInfo under "info".
            setResult(RESULT_OK, intent);
            finish();
        } else if (method.equals(WEB_APPROVALER)) {
            // Replaces shenpiList with the fetched approvers. A null parse result becomes an empty
            // list, so later size checks and adds still work. Because the list object changes, the
            // adapter and listener are recreated around it.
            shenpiList = GsonUtils.jsonToArrayList(result, PersonInfo.class);
            if (shenpiList == null) {
                shenpiList = new ArrayList<>();
            }
            shenPiAdapter = new ShenPiAdapter(this, shenpiList);
            gvShenpiren.setAdapter(shenPiAdapter);
            gvShenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(shenpiList, SHENPI));
        }
    }


    /**
     * Asks the server for the default approvers, sending the starting intent's "id" extra as the
     * "type" parameter.
     */
    private void getApprovaller() {
        HashMap<String, String> map = new HashMap<>();
        System.out.println("----id" + getIntent().getStringExtra("id"));
        map.put("type", getIntent().getStringExtra("id"));
        SaitianWebUtils.getInstance().getApprover(WEB_APPROVALER, map, this);
    }

    /**
     * Repeats the request named by methodName. The image branch rebuilds the compressed files from
     * photoList the same way sendData does, so a retry uploads the current selection.
     */
    @Override
    public void RegetData(String methodName) {
        if (methodName.equals(WEB_UPLOAD_IMAGES)) {
            List<File> list = new ArrayList<>();
            for (int i = 0; i < photoList.size(); i++) {
                File file = ImageFactory.getInstance().getZoomImageFile(photoList.get(i), "image" + i, 800, 800);
                list.add(file);
            }
            //图片压缩
            SaitianWebUtils.getInstance().uploadImages(WEB_UPLOAD_IMAGES, list, "oa_approval", this);
        } else if (methodName.equals(WEB_COMMIT_INFO)) {
            commitInfo();
        } else if (methodName.equals(WEB_APPROVALER)) {
            getApprovaller();
        }
    }

    /**
     * Picked attachments. commitFiles reads each entry's getId() as the local file path, and the
     * second constructor argument is the name shown in the list.
     */
    private ArrayList<PersonInfo> filesAdapterList;

    /**
     * Merges three kinds of result: a photo selection (REQUEST_CODE), a picked person
     * (INTENT_CHOOSE_PERSON) and a picked file (UPLOAD_FILES). Results other than RESULT_OK are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // Paths come back under "select_result". An empty or missing list changes nothing.
            List<String> pathList = data.getStringArrayListExtra("select_result");

            if (pathList != null && pathList.size() > 0) {
                // Duplicates are found by searching a comma-wrapped join of the existing paths.
                // For example, photoList [a.jpg, b.jpg] gives ",a.jpg,b.jpg,", so picking b.jpg
                // and c.jpg adds only c.jpg. The wrapping commas stop a.jpg from matching inside
                // xa.jpg.
                String str = ",";
                if (photoList.size() > 0) {
                    int i = 0;
                    for (i = 0; i < photoList.size(); i++) {
                        str += photoList.get(i) + ",";
                    }
                    for (i = 0; i < pathList.size(); i++) {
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
        } else if (requestCode == INTENT_CHOOSE_PERSON && resultCode == RESULT_OK) {
            //回传的人员结构
            info = data.getParcelableExtra("info");
            // Uses the same comma-join check as for photos, but on person ids. CODE, set when a
            // grid was tapped, picks the approver or the cc list. For example, ids 7 and 9 give
            // ",7,9,", so picking id 9 again only shows the duplicate toast.
            String str = ",";
            if (CODE == SHENPI) {
                for (int i = 0; i < shenpiList.size(); i++) {
                    str += shenpiList.get(i).getId() + ",";
                }
                //当人员已经在列表中，提示不能重复添加

                if (str.contains("," + info.getId() + ",")) {
                    ToastUtils.showToast("该审批人已在列表中");

                } else {
                    shenpiList.add(info);
                }
                shenPiAdapter.notifyDataSetChanged();
            } else if (CODE == CHAOSONG) {
                for (int i = 0; i < chaosongList.size(); i++) {
                    str += chaosongList.get(i).getId() + ",";
                }
                //当人员已经在列表中，提示不能重复添加

                if (str.contains("," + info.getId() + ",")) {
                    ToastUtils.showToast("该抄送人已在列表中");
                } else {
                    chaosongList.add(info);
                }

                chaoSongAdapter.notifyDataSetChanged();
            }
        }
        //自定义的请求码
        else if (requestCode == UPLOAD_FILES && resultCode == RESULT_OK) {
            // Any failure while resolving the Uri, such as getPath returning null, is caught and
            // logged and no entry is added. The adapter code below still runs.
            try {

                //(1)得到uri，这个uri是一个路径
                Uri uri = data.getData();
                Log.d("文件路径--", "" + uri);
                //(2)通过方法getPath（）将uri转化成文件路径
                String url = UploadFileUtils.getPath(this, uri);
                String url2 = url.trim();

                // The display name is the text after the last slash: "/storage/docs/a.pdf" gives
                // "a.pdf". A path with no slash is kept whole, because lastIndexOf returns -1.
                PersonInfo info1 = new PersonInfo(url2, url2.substring(url2.lastIndexOf("/") + 1, url2.length()));
                filesAdapterList.add(info1);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The attachment adapter is created on the first picked file and bound to lvFiles;
            // later picks only refresh it. Its delete callback removes entries from the same
            // filesAdapterList that commitFiles uploads.
            if (fileAdapter == null) {
                fileAdapter = new CommonAdapter(ReimbursementActivity.this, filesAdapterList, new TravelCallBack() {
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
     * Static, so it is shared by every instance of this activity. It holds whichever of SHENPI or
     * CHAOSONG was tapped last, until the person picker returns.
     */
    private static int CODE = 0;

    /**
     * Stores the display width in pixels in screenWidth.
     */
    private void getSysInfo(Context context) {

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

    }

    /**
     * Row holder for the photo grid, kept in the view's tag so that a recycled cell skips
     * findViewById.
     */
    public class GvHolder {
        ImageView imageView;
        ImageView delete_img;
    }

    /**
     * Shows one cell per photo path plus a trailing add-photo cell. Its list is the activity's
     * photoList, so a removal here is seen by the upload code.
     */
    private class PhotoAdapter extends BaseAdapter {
        Context context;
        private int photoWidth;
        int screenWidth;
        List<String> list = new ArrayList<String>();

        public PhotoAdapter(Context context, List<String> list, int photoWidth, int screenWidth) {
            this.context = context;
            this.list = list;
            this.photoWidth = photoWidth;
            this.screenWidth = screenWidth;
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            // One extra cell holds the add tile. For example, three photos give four cells, and
            // index 3 shows the add image.
            return list.size() + 1;
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            GvHolder gvHolder = null;
            if (view == null) {
                gvHolder = new GvHolder();
                view = View.inflate(ReimbursementActivity.this,
                        R.layout.gridview_delete_item, null);
                gvHolder.delete_img = (ImageView) view.findViewById(R.id.delete_img);
                gvHolder.imageView = (ImageView) view.findViewById(R.id.gv_img_item);
                view.setTag(gvHolder);
            } else {
                gvHolder = (GvHolder) view.getTag();
            }
            // The add cell hides the delete icon. Photo cells load their local path through Glide
            // with center crop.
            if (i == list.size()) {
                gvHolder.imageView.setImageResource(R.drawable.addphoto);
                gvHolder.delete_img.setVisibility(View.GONE);

            } else {
                gvHolder.delete_img.setVisibility(View.VISIBLE);
                Glide.with(ReimbursementActivity.this).load(list.get(i)).centerCrop().into(gvHolder.imageView);
            }
            // A new listener is attached on every bind so that it captures this cell's position.
            // The check inside keeps the add cell from deleting anything.
            gvHolder.delete_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (i != list.size() && list.size() > 0) {
                        Log.d("position--位置", "" + i);
                        list.remove(i);
                        notifyDataSetChanged();
                    }

                }
            });
            return view;
        }
    }

    /**
     * Routes taps on the photo grid. The last cell (the add cell) opens the image selector with
     * REQUEST_CODE. Any other cell opens the full-size viewer at that photo.
     */
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        ArrayList<String> list;

        public MyOnItemClickListener(ArrayList<String> list) {
            this.list = list;
        }

        @Override
        public void onItemClick(AdapterView<?> parent,
                                View view, int position, long id) {
            Log.d("onClickposotion", "" + position);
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
            // ImagePagerActivity receives the whole path list and the tapped index.
            Intent intent = new Intent(ReimbursementActivity.this, ImagePagerActivity.class);
            intent.putExtra("image_urls", list);
            intent.putExtra("image_index", position);
            startActivity(intent);
        }
    }

    /**
     * Handles taps for both the approver grid and the cc grid. The cell one past the last person
     * opens AllDepartmentActivity to pick someone. Any other cell removes that person at once.
     */
    private class ShenPiOnItemClickLister implements AdapterView.OnItemClickListener {
        ArrayList<PersonInfo> list;
        int code = 100;

        public ShenPiOnItemClickLister(ArrayList<PersonInfo> list, int code) {
            this.list = list;
            this.code = code;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Log.d("onClickposotion", "" + position);
            // CODE must be written before the picker starts, because onActivityResult reads it to
            // choose the target list.
            CODE = code;
            Log.d("CODE", "" + CODE);
            if (position == list.size()) {
                //在需要开启Activity的地方
                Intent intent = new Intent(ReimbursementActivity.this, AllDepartmentActivity.class);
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
     * Disables and grays the submit button for the whole chain. It then starts at the first step
     * that has work: photos, else attachments, else the final commit.
     */
    private void sendData() {

        getTvTitleRight().setTextColor(Color.parseColor("#BFBFBF"));
        getTvTitleRight().setEnabled(false);

        // Each photo goes through ImageFactory's zoom step, named "image" plus its index, before
        // the upload. A successful upload continues with commitFiles.
        if (photoList.size() > 0) {
            List<File> list = new ArrayList<>();
            for (int i = 0; i < photoList.size(); i++) {
                File file = ImageFactory.getInstance().getZoomImageFile(photoList.get(i), "image" + i, 800, 800);
                list.add(file);
            }
            //图片压缩
            SaitianWebUtils.getInstance().uploadImages(WEB_UPLOAD_IMAGES, list, "oa_approval", this);

        } else if (filesAdapterList.size() > 0) {

            commitFiles();
        } else {

            commitInfo();
        }
    }

    /**
     * Uploads the attachments if any were picked, and otherwise goes straight to commitInfo. On
     * success, onSuccess stores the returned ids in fileUrlList and calls commitInfo.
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

    /**
     * Builds the final request. The expense lines go in as Gson JSON. Approvers, cc recipients,
     * uploaded images and uploaded attachments each go in as a JSON array of ids, and an empty
     * list gives "[]".
     */
    private void commitInfo() {

        HashMap<String, String> map = new HashMap<>();
        map.put("type", 5 + "");

        Gson gson = new Gson();
        json = gson.toJson(list);

        JsonArray ja_shenpi = new JsonArray();
        int i = 0;
        for (i = 0; i < shenpiList.size(); i++) {
            ja_shenpi.add(shenpiList.get(i).getId());
        }
        map.put("approver_ids", ja_shenpi.toString());

        JsonArray ja_chaosong = new JsonArray();
        for (i = 0; i < chaosongList.size(); i++) {
            ja_chaosong.add(chaosongList.get(i).getId());
        }
        map.put("cc_ids", ja_chaosong.toString());

        JsonArray ja_image = new JsonArray();
        if (list_imageinfo.size() > 0) {
            for (i = 0; i < list_imageinfo.size(); i++) {
                ja_image.add(list_imageinfo.get(i).getId());
            }
        }
        // Any "status" extra on the starting intent, whatever its value, adds a status of -1.
        if (getIntent().getStringExtra("status") != null) {
            map.put("status", "-1");
        }

        map.put("images", ja_image.toString());

        JsonArray ja_image1 = new JsonArray();
        if (fileUrlList.size() > 0) {
            for (i = 0; i < fileUrlList.size(); i++) {
                ja_image1.add(fileUrlList.get(i).getId());
            }
        }
        map.put("attachments", ja_image1.toString());

        // Gson writes one object per ReimbursementInfo, in list order, holding the fields the
        // adapter callback filled in.
        map.put("expenses", json.toString());
        System.out.println("报销详情：" + json.toString());

        SaitianWebUtils.getInstance().addApproval(WEB_COMMIT_INFO, map, this);
    }

    /**
     * Request code for the person picker, checked in onActivityResult alongside REQUEST_CODE and
     * UPLOAD_FILES.
     */
    private final int INTENT_CHOOSE_PERSON = 0x1001;
    PersonInfo info;

    /**
     * Method names passed with each web call and echoed back to the callbacks, which compare them
     * with equals.
     */
    private final String WEB_UPLOAD_IMAGES = "WEB_UPLOAD_IMAGES";
    private final String WEB_COMMIT_INFO = "WEB_COMMIT_INFO";
    /**
     * Ids returned by the image upload. The list stays empty when no photos were sent.
     */
    private List<ImageInfo> list_imageinfo = new ArrayList<>();

    private final String WEB_APPROVALER = "WEB_APPROVALER";
    private final String WEB_UPLOAD_FLIES = "WEB_UPLOAD_FLIES";
    private CommonAdapter fileAdapter;
    /**
     * Ids returned by the attachment upload, sent as attachments on commit.
     */
    private List<ImageInfo> fileUrlList;
    private final int UPLOAD_FILES = 4356;
}
