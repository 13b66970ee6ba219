/*
 * Builds and submits a general approval form made of a title, details text, photos, attached
 * files, an approver list loaded from the server and a copy-to list. Submitting runs as a chain
 * through the NewWebCallback methods: photos upload first, then files, then the form itself, each
 * stage started from onSuccess of the one before, and any empty stage is skipped. photoList,
 * shenpiList, chaosongList and filesAdapterList are shared between the adapters, the click
 * listeners and onActivityResult, which fills them from picker screens. The static CODE records
 * which person grid opened the picker, so the picked person lands in the right list.
 */
package com.qy.vnc.approval;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.qy.vnc.R;
import com.qy.vnc.activity.ImagePagerActivity;
import com.qy.vnc.activity.bean.ImageInfo;
import com.qy.vnc.activity.contacts.AllDepartmentActivity;
import com.qy.vnc.activity.kaoqin.adapter.CommonAdapter;
import com.qy.vnc.activity.kaoqin.callBack.TravelCallBack;
import com.qy.vnc.adapter.MyGridViewChaoSongAdapter;
import com.qy.vnc.adapter.ShenPiAdapter;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.NewBaseActivity;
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
import com.unnamed.b.atv.view.AndroidTreeView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UniversalAppActivity extends NewBaseActivity implements View.OnClickListener,NewWebCallback{
    private final  static String TAG = "UniversalAppActivity";
    private static final int UNIVERSAI = 1; // 通用审批
    ScrollView scrollview;
    EditText et_context, et_details;
    RelativeLayout ll_shenpi;
    Context context;
    GridViewForListView gv_photo, gv_shenpiren, gv_chaosong;
    ShenPiAdapter shenPiAdapter;
    MyGridViewChaoSongAdapter chaoSongAdapter;
    /**
     * Values stored in CODE: SHENPI marks the approver grid and CHAOSONG the copy-to grid.
     */
    private static final int SHENPI = 100; //审批
    private static final int CHAOSONG = 101; //抄送
    /**
     * Static, so the value is shared by every instance of this activity. ShenPiOnItemClickLister
     * sets it before starting the person picker, and onActivityResult reads it back.
     */
    private static int CODE = 0;
    int screenWidth;
    /**
     * Drawable shown in the trailing add cell of the photo grid.
     */
    public static int addphoto = R.drawable.addphoto;
    public static int addchaosong = R.drawable.addpel;
    PersonInfo info;
    /**
     * Replaced by a new list when the server's approvers arrive in onSuccess, so anything holding
     * the old reference must be rebuilt after that.
     */
    ArrayList<PersonInfo> shenpiList;
    ArrayList<PersonInfo> chaosongList;
    ArrayList<String> photoList;
    PhotoAdapter photoAdapter;
    private AndroidTreeView tView;
    /**
     * Request code for the person picker, whose result carries a PersonInfo parcel under the info
     * extra.
     */
    private final int INTENT_CHOOSE_PERSON = 4097;
    /**
     * Method names passed to SaitianWebUtils and handed back to onSuccess, onRequestError and
     * RegetData, which branch on them with equals.
     */
    private final String WEB_UPLOAD_IMAGES="WEB_UPLOAD_IMAGES";
    private final String WEB_UPLOAD_FLIES="WEB_UPLOAD_FLIES";
    private final String WEB_COMMIT_INFO="WEB_COMMIT_INFO";
    /**
     * Request code for the image selector, whose result carries the chosen paths under
     * select_result.
     */
    int REQUEST_CODE = 1000;
    /**
     * Request code for the system content picker used for attachments.
     */
    private final int UPLOAD_FILES=0x1104;
    private final String WEB_APPROVALER="WEB_APPROVALER";
    String approvalperson,ccperson,approvalcontent,approvaldetails;
    @InjectView(R.id.tv_files)
    TextView tvFiles;
    @InjectView(R.id.rl_files)
    RelativeLayout rlFiles;
    @InjectView(R.id.lv_files)
    ListViewForScrollView lvFiles;
    private CommonAdapter fileAdapter;

    @InjectView(R.id.line_files)
    LinearLayout lineFiles;
    /**
     * Server records for uploaded photos. It starts empty so that commitInfo can read it when no
     * photos were uploaded.
     */
    private List<ImageInfo> list_imageinfo = new ArrayList<>();
    /**
     * Server records for uploaded attachments, filled from the file upload response and read by
     * commitInfo.
     */
    private List<ImageInfo> fileUrlList;
    /**
     * Picked attachments, each built from the local path and the file name. commitFiles reads the
     * path back through getId.
     */
    private ArrayList<PersonInfo> filesAdapterList;
    private int photoWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_universal_app);
        ButterKnife.inject(this);
        initWidget();
    }

    /**
     * Asks the server for the approvers of the approval type passed in the id extra. The answer
     * comes back through onSuccess, or through an error callback, under WEB_APPROVALER.
     */
    private void getApprovaller() {
        HashMap<String,String> map = new HashMap<>();
        System.out.println("----id"+ getIntent().getStringExtra("id"));
        map.put("type",getIntent().getStringExtra("id"));
        SaitianWebUtils.getInstance().getApprover(WEB_APPROVALER,map,this);
    }

    /**
     * Every list is created before initAdapter hands it to an adapter, because the adapters and
     * listeners keep these same references. The approver grid gets no adapter here; it is attached
     * when the approver request finishes, whether it succeeds or fails.
     */
    public void initWidget() {
        context = this;
        photoList = new ArrayList<>();
        shenpiList = new ArrayList<PersonInfo>();
        chaosongList = new ArrayList<>();
        fileUrlList= new ArrayList<>();
        filesAdapterList=new ArrayList<>();
        lineFiles.setOnClickListener(this);
        info = new PersonInfo();
        initHeadView();
        initAdapter();//初始化
        getSysInfo(this);
        getApprovaller();
    }

    /**
     * 适配器
     */
    private void initAdapter() {
        photoAdapter = new PhotoAdapter(context, photoList,photoWidth,screenWidth);
        gv_photo.setAdapter(photoAdapter);
        gv_photo.setOnItemClickListener(new MyOnItemClickListener(photoList));

        chaoSongAdapter = new MyGridViewChaoSongAdapter(this, chaosongList);
        gv_chaosong.setAdapter(chaoSongAdapter);
        gv_chaosong.setOnItemClickListener(new ShenPiOnItemClickLister(chaosongList, CHAOSONG));
    }

    /**
     * Shows the cursor on touch-down. Returning false leaves the event to the EditText, so normal
     * focus and text handling still happen.
     */
    private void isOnTouch(final EditText etTitle) {
        etTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    etTitle.setCursorVisible(true);
                }
                return false;
            }
        });
    }


    /**
     * 初始化头View
     */
    private void initHeadView() {
        setTitleText("通用审批");
        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setOnClickListener(this);
        et_context = (EditText) findViewById(R.id.et_context);
        et_details = (EditText) findViewById(R.id.et_details);
        ll_shenpi = (RelativeLayout) findViewById(R.id.ll_shenpi);
        gv_photo = (GridViewForListView) findViewById(R.id.gv_photo);
        gv_shenpiren = (GridViewForListView) findViewById(R.id.gv_shenpiren);
        gv_chaosong = (GridViewForListView) findViewById(R.id.gv_chaosong);
        isOnTouch(et_context);
    }


    /**
     * 初始化照片GridView的宽度
     */
    private void initGv_photo(ListView gridView, boolean isSingle) {
        if (isSingle) {
            photoWidth = (screenWidth + 0) / 2;
        } else {
            photoWidth = (screenWidth + 0) / 3;
        }

    }
    /**
     * Handles the attachment row, the submit button and the back button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_files:
                // Opens the system picker for any openable file. The chosen document returns to
                // onActivityResult with UPLOAD_FILES.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");//设置类型，这里是任意类型
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                startActivityForResult(intent,UPLOAD_FILES);
                break;
            case R.id.tv_title_right:
                approvalcontent = typeChange.object2String(et_context.getText());
                approvaldetails = typeChange.object2String(et_details.getText());
                // Both id strings start and end with a pipe, e.g. ids 7 and 9 give |7|9|. They are
                // only logged; commitInfo builds its own JSON arrays from the lists.
                approvalperson="|";
                ccperson="|";
                if (shenpiList.size() > 0) {
                    for (int i=0;i<shenpiList.size();i++) {
                        String uid =String.valueOf( shenpiList.get(i).getId());
                        approvalperson +=uid+"|";
                    }
                }
                if (chaosongList.size()>0){
                    for(int i =0 ; i <chaosongList.size();i++){
                        String uid =String.valueOf(chaosongList.get(i).getId());
                        ccperson+=uid+"|";
                    }
                }
                    System.out.println(approvalperson+"----"+ccperson);
                // Checks run in order and stop at the first failure: network, then title, then
                // details, then at least one approver. Copy-to people, photos and files are
                // optional.
                if (!NetworkUtils.isConnectedOrConnecting(this)) {
                        ToastUtils.showToast("请检查网络设置");
                }else if(approvalcontent==null||"".equals(approvalcontent)){
                    ToastUtils.showToast("审批内容不能为空");
                }else if(approvaldetails==null||"".equals(approvaldetails)){
                    ToastUtils.showToast("审批详情不能为空");
                }else  if (shenpiList == null || shenpiList.size() == 0) {
                    ToastUtils.showToast("请添加审批人");
                }else{
                    sendData();
                }

                break;

            case R.id.img_back:
                finish();
                break;
        }
    }
    /**
     * Shows the loading dialog, then greys out and disables submit until a callback turns it back
     * on. The chain starts at the first non-empty stage: photos, then files, then the plain form.
     */
    private void sendData() {
            showLoadingDialog();
            getTvTitleRight().setTextColor(Color.parseColor("#BFBFBF"));
            getTvTitleRight().setEnabled(false);
            if(photoList.size()>0){
                List<File> list = new ArrayList<>();
                for(int i =0;i<photoList.size();i++){
                    // Each photo goes through ImageFactory with the name image plus its index and
                    // the sizes 800 and 800, e.g. the third photo becomes image2.
                    File file = ImageFactory.getInstance().getZoomImageFile(photoList.get(i), "image"+i, 800, 800);
                    list.add(file);
                }
                SaitianWebUtils.getInstance().uploadImages(WEB_UPLOAD_IMAGES, list, "oa_approval", this);
            } else if(filesAdapterList.size()>0){
                commitFiles();
            }else{
                commitInfo();
            }

    }
    /**
     * Called directly from sendData and again after the photo upload succeeds, so it handles an
     * empty list by going straight to commitInfo. Each entry's id is used as the file path to
     * upload.
     */
    private void commitFiles() {
        if(filesAdapterList.size()>0){
            List<File> list = new ArrayList<>();
            for(int i =0;i<filesAdapterList.size();i++){
                File file = new File(filesAdapterList.get(i).getId());
                list.add(file);
            }
            SaitianWebUtils.getInstance().uploadFlies(WEB_UPLOAD_FLIES, list, "oa_plan", this);

        }else{
            commitInfo();
        }

    }
    /**
     * Dispatches on the request code. Each branch requires RESULT_OK, so a cancelled picker
     * changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> pathList = data.getStringArrayListExtra("select_result");
                // Existing paths are joined as ",a,b," so that a test for ",path," matches whole
                // entries only. For example, with photoList holding /x/1.jpg, a newly chosen
                // /x/1.jpg is skipped while /x/11.jpg is still added.
                String jsonPaths = ",";
                if (pathList != null && pathList.size() > 0) {
                    if (photoList.size() > 0) {
                        for (int i = 0; i < photoList.size(); i++) {
                            jsonPaths += photoList.get(i) + ",";
                        }
                        for (int i = 0; i < pathList.size(); i++) {
                            if (!jsonPaths.contains("," + pathList.get(i) + ",")) {
                                photoList.add(pathList.get(i));
                            }
                        }
                        photoAdapter.notifyDataSetChanged();
                    } else {
                        photoList.addAll(pathList);
                        photoAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (requestCode == INTENT_CHOOSE_PERSON && resultCode == RESULT_OK) {
            info = (PersonInfo) data.getParcelableExtra("info");
            // The same comma-joined check on ids turns away a person already in the chosen list
            // and shows a toast instead. The adapter is notified either way.
            String jsonPaths = ",";
            if (CODE == SHENPI) {
                //审批
                for (int i = 0; i < shenpiList.size(); i++) {
                    jsonPaths += shenpiList.get(i).getId() + ",";
                }
                if (jsonPaths.contains("," + info.getId() + ",")) {
                    ToastUtils.showToast("该审批人已在列表中");
                } else {
                    shenpiList.add(info);
                }
                shenPiAdapter.notifyDataSetChanged();
            } else if (CODE == CHAOSONG) {
                //抄送
                for (int i = 0; i < chaosongList.size(); i++) {
                    jsonPaths += chaosongList.get(i).getId() + ",";
                }
                if (jsonPaths.contains("," + info.getId() + ",")) {
                    ToastUtils.showToast("该抄送人已在列表中");
                } else {
                    chaosongList.add(info);
                }
                chaoSongAdapter.notifyDataSetChanged();
            }
        }else if (requestCode == UPLOAD_FILES && resultCode == RESULT_OK) {
            String path;
            try {
                Uri uri = data.getData();
                Log.d("文件路径--",""+uri);
                // Resolves the picked URI to a file path. The display name is the text after the
                // last slash, e.g. /sdcard/docs/plan.pdf gives plan.pdf. Any failure, such as a
                // null path, is caught and logged, and nothing is added.
                String url = UploadFileUtils.getPath(this, uri);
                path = url.trim();
                PersonInfo info=null;
                info= new PersonInfo(path,path.substring(path.lastIndexOf("/")+1, path.length()));
                filesAdapterList.add(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The adapter is created on the first attachment. Its delete callback removes that row
            // from filesAdapterList and refreshes the list.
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
        }
    }

    /**
     * Caches the two image views of one photo cell, so recycled cells skip findViewById.
     */
    public class GvHolder {
        ImageView delete_img, imageView;
    }

    /**
     * 照片适配器
     */
    private class PhotoAdapter extends BaseAdapter {
        /**
         * Replaced in the constructor by the activity's photoList itself, so deletes made here are
         * seen by sendData and the click listener.
         */
        List<String> list = new ArrayList<>();
        Context context;
        private int photoWidth;
        int screenWidth;
        public PhotoAdapter(Context context, List<String> list,int photoWidth,int screenWidth) {
            this.context = context;
            this.list = list;
            this.photoWidth = photoWidth;
            this.screenWidth = screenWidth;
            notifyDataSetChanged();
        }

        /**
         * One extra cell after the photos is the add button, e.g. 3 photos give 4 cells with the
         * add cell at position 3.
         */
        @Override
        public int getCount() {
            return list.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GvHolder holder;


            if (convertView == null) {
                holder = new GvHolder();
                convertView = View.inflate(context, R.layout.gridview_delete_item, null);
                holder.delete_img = (ImageView) convertView.findViewById(R.id.delete_img);
                holder.imageView = (ImageView) convertView.findViewById(R.id.gv_img_item);
                convertView.setTag(holder);

            } else {
                holder = (GvHolder) convertView.getTag();
            }

            // The last position shows the add drawable with delete hidden. Every other position
            // loads its path through Glide, centre-cropped.
            if (position == list.size()) {
                holder.imageView.setImageResource(addphoto);
                holder.delete_img.setVisibility(View.GONE);
            } else {
                holder.delete_img.setVisibility(View.VISIBLE);
                Glide.with(context).load(list.get(position)).centerCrop().into(holder.imageView);
            }
            // The listener is set on every bind because a recycled cell may now sit at a different
            // position. The guard ignores taps on the add cell.
            holder.delete_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != list.size() && list.size() > 0) {
                        Log.d("position--位置", "" + position);
                        list.remove(position);
                        notifyDataSetChanged();

                    }
                }
            });
            return convertView;
        }
    }

    /**
     * 审批人\抄送人 GridView点击事件
     */
    private class ShenPiOnItemClickLister implements AdapterView.OnItemClickListener {
        /**
         * Shared by the approver and copy-to grids. code tells onActivityResult which list a
         * picked person joins.
         */
        ArrayList<PersonInfo> list;
        int code;

        public ShenPiOnItemClickLister(ArrayList<PersonInfo> list, int code) {
            this.list = list;
            this.code = code;
        }

        /**
         * Tapping the cell after the last person opens the department picker. Tapping any person
         * removes them at once, with no confirmation.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.d("onClickposotion", "" + position);
            // Stored in the static CODE before the picker starts, because onActivityResult has
            // only the request code to go on.
            CODE = code;
            Log.d("CODE", "" + CODE);
            if (position == list.size()) {
                Intent intent = new Intent(UniversalAppActivity.this, AllDepartmentActivity.class);
                startActivityForResult(intent, INTENT_CHOOSE_PERSON);
                if (shenPiAdapter != null && CODE == SHENPI) {
                    shenPiAdapter.notifyDataSetChanged();
                } else if (chaoSongAdapter != null && CODE == CHAOSONG) {
                    chaoSongAdapter.notifyDataSetChanged();
                }
                Log.d("list_imageinfo", "" + list.size());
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
     * 照片GridView点击事件
     */
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * The trailing add cell calls gotoImageSelector with REQUEST_CODE, whose result returns as
         * select_result paths. Any photo cell opens the pager at that index.
         */
        ArrayList<String> list;

        public MyOnItemClickListener(ArrayList<String> l) {
            list = l;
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
         * 显示图片
         */
        public void imageBrower(int position, ArrayList<String> list) {
            Intent intent = new Intent(context, ImagePagerActivity.class);
            intent.putExtra("image_urls", list);
            intent.putExtra("image_index", position);
            context.startActivity(intent);
        }
    }

    /**
     * Ends the loading state and turns submit back on. It also rebuilds the approver adapter on
     * the current list, so the grid is shown even when the approver request itself failed. The
     * add-person listener is attached only when that list is empty.
     */
    @Override
    public void onNetError(String methodName) {
        dismissLoadingDialog();
        showNetErrorToast();
        getTvTitleRight().setEnabled(true);
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        shenPiAdapter = new ShenPiAdapter(this, shenpiList);
        gv_shenpiren.setAdapter(shenPiAdapter);
        if (shenpiList == null || shenpiList.size() == 0) {
            gv_shenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(shenpiList, SHENPI));
        }
    }
    /**
     * Same recovery as onNetError, except that the server's message is shown instead of the
     * generic network toast.
     */
    @Override
    public void onRequestError(String methodName, String errorMesage) {
        dismissLoadingDialog();
        showToast(errorMesage);
        getTvTitleRight().setEnabled(true);
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        shenPiAdapter = new ShenPiAdapter(this, shenpiList);
        gv_shenpiren.setAdapter(shenPiAdapter);
        if (shenpiList == null || shenpiList.size() == 0) {
            gv_shenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(shenpiList, SHENPI));
        }

    }
    /**
     * Each upload stage stores the server records it gets back and starts the next stage: images
     * lead to commitFiles, and files lead to commitInfo.
     */
    @Override
    public void onSuccess(String methodName, String push_count, String message, String result) {
        if(methodName.equals(WEB_UPLOAD_IMAGES)){
              list_imageinfo = (List<ImageInfo>)GsonUtils.jsonToArrayList(result, ImageInfo.class);
           commitFiles();
        }else if(methodName.equals(WEB_UPLOAD_FLIES)){
            fileUrlList=(List<ImageInfo>) GsonUtils.jsonToArrayList(result, ImageInfo.class);
            commitInfo();
        }
        else if(methodName.equals(WEB_COMMIT_INFO)){
            dismissLoadingDialog();
            getTvTitleRight().setEnabled(true);
            getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
            showToast("提交成功");

           // On commit success, the parsed ApprovalInfo is returned to the caller as the info
           // extra with RESULT_OK, and the screen closes.
           ApprovalInfo info = (ApprovalInfo) GsonUtils.jsonToBean(result,ApprovalInfo.class);
            Intent intent = new Intent();
            intent.putExtra("info",info);
            this.setResult(RESULT_OK,intent);
            this.finish();
        }else if(methodName.equals(WEB_APPROVALER)){

            // Replaces shenpiList with a new list, so the adapter is rebuilt on it, and a null
            // parse becomes an empty list. Only an empty list gets the click listener, so
            // approvers can be picked by hand only when the server returned none.
            shenpiList=(ArrayList<PersonInfo>)GsonUtils.jsonToArrayList(result,PersonInfo.class);
            if(shenpiList==null) {
                shenpiList=new ArrayList<PersonInfo>();
            }
            shenPiAdapter = new ShenPiAdapter(this, shenpiList);
            gv_shenpiren.setAdapter(shenPiAdapter);
            if (shenpiList == null || shenpiList.size() == 0) {
                gv_shenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(shenpiList, SHENPI));
            }

        }
    }
    /**
     * Retries the stage named by methodName. The image stage rebuilds its files from photoList
     * again instead of reusing the earlier ones.
     */
    @Override
    public void RegetData(String methodName) {
        if(methodName.equals(WEB_UPLOAD_IMAGES)){
            List<File> list = new ArrayList<>();
            for(int i =0;i<photoList.size();i++){
                File file = ImageFactory.getInstance().getZoomImageFile(photoList.get(i), "image"+i, 800, 800);
                list.add(file);
            }
            SaitianWebUtils.getInstance().uploadImages(WEB_UPLOAD_IMAGES, list, "oa_approval", this);
        }else if(methodName.equals(WEB_UPLOAD_FLIES)){
            commitFiles();
        }
        else if(methodName.equals(WEB_COMMIT_INFO)){
            commitInfo();
        }else if(methodName.equals(WEB_APPROVALER)){
            getApprovaller();
        }
    }

    /**
     * Sends each id list as a JSON array string, e.g. two approvers give a two-element array and
     * an empty list gives []. The image and attachment arrays hold ids from the upload responses,
     * or stay [] when nothing was uploaded. type is fixed to 1, status is -1 only when the caller
     * passed a status extra, name comes from the title field and content from the details field.
     */
    private void commitInfo() {
        HashMap<String,String> map= new HashMap<>();
            map.put("type","1");
        JsonArray ja_shenpi = new JsonArray();
        for(int i =0;i<shenpiList.size();i++){
            ja_shenpi.add(shenpiList.get(i).getId());
        }
        map.put("approver_ids",ja_shenpi.toString());
        JsonArray ja_chaosong = new JsonArray();
        for(int i=0;i<chaosongList.size();i++){
            ja_chaosong.add(chaosongList.get(i).getId());
        }
        map.put("cc_ids",ja_chaosong.toString());
        JsonArray ja_image=new JsonArray();
        if(list_imageinfo.size()>0){
            for(int i=0;i<list_imageinfo.size();i++){
                ja_image.add(list_imageinfo.get(i).getId());
            }
        }
        if (getIntent().getStringExtra("status")!=null) {
            map.put("status","-1");
        }
        map.put("images",ja_image.toString());

        JsonArray ja_image1=new JsonArray();
        if(fileUrlList.size()>0){
            for(int i=0;i<fileUrlList.size();i++){
                ja_image1.add(fileUrlList.get(i).getId());
            }
        }
        map.put("attachments",ja_image1.toString());
        map.put("content",et_details.getText().toString().trim());
        map.put("name",et_context.getText().toString().trim());
        SaitianWebUtils.getInstance().addApproval(WEB_COMMIT_INFO, map, this);
    }

    /**
     * Reads the default display's width in pixels into screenWidth.
     */
    private void getSysInfo(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }
}
