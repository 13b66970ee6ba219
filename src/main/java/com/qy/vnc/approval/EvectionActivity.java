/*
 * Collects one or more travel rows, pictures, file attachments and two person lists, then submits
 * them as a single approval. The rows sit in list, and EvectionAdapter edits them through
 * EvectionCallBack; pickers for date, customer, transport, person, picture and file send their
 * results back through onActivityResult, with current_position or CODE telling it which row or
 * list to fill. Submitting runs as a callback chain: sendData uploads pictures, onSuccess then
 * calls commitFiles, the next onSuccess calls commit, and the final onSuccess returns the created
 * ApprovalInfo and finishes. The approver grid gets its adapter only when the getApprovaller
 * request answers or fails.
 */
package com.qy.vnc.approval;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.JsonArray;
import com.qy.vnc.R;
import com.qy.vnc.activity.ChooseCustomActivity;
import com.qy.vnc.activity.CommonListActivity;
import com.qy.vnc.activity.ImagePagerActivity;
import com.qy.vnc.activity.bean.CommonCode;
import com.qy.vnc.activity.bean.ImageInfo;
import com.qy.vnc.activity.contacts.AllDepartmentActivity;
import com.qy.vnc.activity.customer.bean.CustomInfo;
import com.qy.vnc.activity.kaoqin.adapter.CommonAdapter;
import com.qy.vnc.activity.kaoqin.callBack.TravelCallBack;
import com.qy.vnc.adapter.EvectionAdapter;
import com.qy.vnc.adapter.MyGridViewChaoSongAdapter;
import com.qy.vnc.adapter.PhotoAdapter;
import com.qy.vnc.adapter.ShenPiAdapter;
import com.qy.vnc.approval.bean.EvectionItemInfo;
import com.qy.vnc.approval.callback.EvectionCallBack;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.modle.ApprovalInfo;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ImageFactory;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.utils.UploadFileUtils;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.view.MyListView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 提交出差申请界面
 */
public class EvectionActivity extends NewBaseActivity implements View.OnClickListener,NewWebCallback{

    /**
     * Each travel row's view is produced by EvectionAdapter from list, and edits come back through
     * the EvectionCallBack built in initViews.
     */
    @InjectView(R.id.lv_Evection)//出差列表
    ListViewForScrollView lvEvection;
    @InjectView(R.id.rl_add_detail)//添加出差明细
    RelativeLayout rlAddDetail;

    @InjectView(R.id.gv_shenpiren)//审批人
    GridViewForListView gv_shenpiren;

    @InjectView(R.id.gv_chaosong)//抄送人
    GridViewForListView gv_chaosong;

    @InjectView(R.id.gv_photo)//图片
    GridViewForListView gvPhoto;
    @InjectView(R.id.tv_files)//添加附件
    TextView tvFiles;
    @InjectView(R.id.rl_files)
    RelativeLayout rlFiles;
    @InjectView(R.id.lv_files)
    ListViewForScrollView lvFiles;
    @InjectView(R.id.line_files)
    LinearLayout lineFiles;

    /**
     * Created in initViews, which has to run before addEvectionInfo because that method calls
     * adapter.setList.
     */
    EvectionAdapter adapter;
    Context context;
    int screenWidth;
    private int photoWidth;
    PhotoAdapter photoAdapter;
    /**
     * Local picture paths. A grid position equal to its size opens the image selector, and
     * sendData compresses each path before upload.
     */
    ArrayList<String> photoList;//图片路径的列表
    //--------------审批人
    private ShenPiAdapter shenPiAdapter;
    /**
     * Filled by the approver request in onSuccess (which replaces the list object) or by picks in
     * onActivityResult; its ids become approver_ids, and submitting is refused while it is empty.
     */
    ArrayList<PersonInfo> shenpiList;
    //---------------抄送人
    private MyGridViewChaoSongAdapter chaoSongAdapter;
    /**
     * Holds picked people whose ids are sent as cc_ids; it may be empty.
     */
    ArrayList<PersonInfo> chaosongList;
    //判断审批人还是抄送人
    private static int CODE =0 ;
    PersonInfo info;
    /**
     * These request codes and REQUEST_CODE and UPLOAD_FILES must all differ, since
     * onActivityResult uses them alone to tell the pickers apart.
     */
    private final int INTENT_CHOOSE_PERSON = 0x1001;
    private final int INTENT_CHOOSE_TRAFFIC = 0x1002;
    private final int INTENT_CHOOSE_CUSTOM = 0x1003;

    /**
     * The WEB_ tags are passed with each request and come back as the method argument of
     * onSuccess, onNetError and RegetData, which branch on them.
     */
    private final String WEB_UPLOAD_IMAGES="WEB_UPLOAD_IMAGES";
    private final String WEB_COMMIT_INFO="WEB_COMMIT_INFO";

    int REQUEST_CODE = 1000;
    ArrayList<EvectionItemInfo> list=new ArrayList<EvectionItemInfo>();
    private static final int SHENPI = 100;
    private static final int CHAOSONG = 101;
    private final int UPLOAD_FILES = 0x1104;
    /**
     * The travel row that the last date, customer or transport picker was opened for; the picker
     * result is written to this index.
     */
    private  int current_position=0;
    private final String WEB_APPROVALER="WEB_APPROVALER";
    private final String WEB_UPLOAD_FLIES="WEB_UPLOAD_FLIES";
    /**
     * Uploaded picture records whose ids become the images array in commit; set from the upload
     * response.
     */
    private List<ImageInfo> list_imageinfo=new ArrayList<ImageInfo>();
    //附件
    private CommonAdapter fileAdapter;
    /**
     * Uploaded attachment records whose ids become the attachments array; set from the file upload
     * response.
     */
    private List<ImageInfo> fileUrlList;
    /**
     * Local files picked for attachment, stored as PersonInfo with the full path as id and the
     * file name as display text; commitFiles turns each id back into a File.
     */
    private ArrayList<PersonInfo> filesAdapterList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_evection);
        ButterKnife.inject(this);
        initHeadViews();
        context=this;
        photoList=new ArrayList<String>();
        shenpiList=new ArrayList<PersonInfo>();
        chaosongList=new ArrayList<>();
        fileUrlList=new ArrayList<>();
        filesAdapterList=new ArrayList<>();
        initViews();
        initAdapter();
        // Starts the form with one blank travel row so there is always something to fill in.
        addEvectionInfo();//添加出差信息
        getApprovaller();

    }




    private void initAdapter() {
        // photoWidth and screenWidth are passed exactly as they stand when this runs.
        photoAdapter = new PhotoAdapter(context, photoList, photoWidth, screenWidth);//在此初始化图片
        gvPhoto.setAdapter(photoAdapter);
        gvPhoto.setOnItemClickListener(new MyOnItemClickListener(photoList));

        chaoSongAdapter = new MyGridViewChaoSongAdapter(this, chaosongList);
        gv_chaosong.setAdapter(chaoSongAdapter);
        // The CHAOSONG code makes the person-picker result land in chaosongList.
        gv_chaosong.setOnItemClickListener(new ShenPiOnItemClickLister(chaosongList, CHAOSONG));
    }

    /**
     * Appends an empty EvectionItemInfo and hands the whole list back to the adapter so the new
     * row appears.
     */
    private void addEvectionInfo() {
         EvectionItemInfo info=new EvectionItemInfo();
         list.add(info);
         adapter.setList(list);
    }
    /**
     * Removes the row at the index the adapter reported; rows after it shift down one place.
     */
    private void DeleteEvectionInfo(int position) {
        list.remove(position);
        adapter.setList(list);
    }
    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
        }
    }
    /**
     * 获取审批人
     * */
    private void getApprovaller() {
        HashMap<String, String> map = new HashMap<>();
        System.out.println("----id"+getIntent().getStringExtra("id"));
        map.put("type", getIntent().getStringExtra("id"));
        SaitianWebUtils.getInstance().getApprover(WEB_APPROVALER, map, this);
    }
    private void initViews() {
        lineFiles.setOnClickListener(this);
        adapter=new EvectionAdapter(this, list, new EvectionCallBack() {
            @Override
            public void deleteItem(int position) {
                DeleteEvectionInfo(position);
            }

            // getTime has to run before show, because it builds a new pvTime bound to this row and
            // type; on the first call pvTime would otherwise still be null.
            @Override
            public void showDatePickerDialog(int poistion, int type) {
                current_position=poistion;
                getTime(poistion,type);
                hideKeyBoard();
                pvTime.show();
            }

            // type 0 stores the text as destination and any other type stores it as time length.
            // The size check ignores callbacks for indexes past the end, for example after a row
            // was deleted.
            @Override
            public void setAddressAndTime(int position, int type,String text) {
                if(position<list.size()) {
                    if (type == 0) {
                        System.out.println("设置内容"+position+" ："+text);
                        list.get(position).setDestination(text);
                    } else {
                        list.get(position).setTime_length(text);
                    }
                }

            }

            // Records the row and then opens the customer chooser; the first returned customer is
            // stored on that row in onActivityResult.
            @Override
            public void setVisit(int position) {
                current_position=position;
                Intent intent=new Intent();
                intent.setClass(EvectionActivity.this, ChooseCustomActivity.class);
                intent.putExtra("type","1");
                startActivityForResult(intent, INTENT_CHOOSE_CUSTOM);
            }

            // Asks CommonListActivity for the transportation list; the chosen CommonCode and its
            // id are stored on current_position's row.
            @Override
            public void setTrafficWay(int position) {

                current_position=position;
                Intent intent=new Intent();
                intent.setClass(EvectionActivity.this, CommonListActivity.class);
                intent.putExtra("type",CommonListActivity.type_oa_transportation_type);
                startActivityForResult(intent, INTENT_CHOOSE_TRAFFIC);
            }

            // Stores the purpose text only when the index is still inside the list.
            @Override
            public void setTarget(int position, String s) {
                if(position<list.size()) {
                    list.get(position).setPurpose(s);
                }
            }
        });
        lvEvection.setAdapter(adapter);
        rlAddDetail.setOnClickListener(this);

    }
    private Dialog mySelectDialog;
    private  MyListView lvForDialogView;
    private TextView tv_cancelForDialogView;
    private ListAdapterForDialog adapterForDialog;
    /**
     * Builds a new bottom-anchored dialog each time it is called and lists the given strings.
     * Picking an entry only dismisses the dialog, and the cancel text goes through onClick, which
     * also dismisses it; the position argument is not read.
     */
    private void initListDialogInfo(int position,List<String> overtimeList) {

        mySelectDialog = new Dialog(context, R.style.custom_loading_dialog);
        mySelectDialog.getWindow().setContentView(R.layout.select_dialog_listview);
        mySelectDialog.getWindow().setGravity(Gravity.BOTTOM);
        mySelectDialog.getWindow().setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mySelectDialog.show();

        lvForDialogView = (MyListView) mySelectDialog.findViewById(R.id.lvForDialog);
        tv_cancelForDialogView = (TextView) mySelectDialog.findViewById(R.id.tv_cancelForListDialog);
        tv_cancelForDialogView.setOnClickListener(this);
        adapterForDialog = new ListAdapterForDialog(context, overtimeList);
        lvForDialogView.setAdapter(adapterForDialog);
        lvForDialogView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               mySelectDialog.dismiss();

            }
        });
    }
    /**
     * A plain string list adapter for that dialog, reusing each row's ViewHolderForDialog through
     * the view tag so findViewById runs only when a row view is first inflated.
     */
    private class ListAdapterForDialog extends BaseAdapter{
        Context context;
        List<String> list;

        public ListAdapterForDialog(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            System.out.println("list.size()--"+list.size());
            return list.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderForDialog holder;
            if (convertView == null) {
                holder = new ViewHolderForDialog();
                convertView = View.inflate(context, R.layout.listitem_dialog, null);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_contentForDialog);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderForDialog) convertView.getTag();
            }
            System.out.println("position--"+position);
            System.out.println("list---接受");
            holder.tv_content.setText(list.get(position));
            return convertView;
        }
    }
    private class ViewHolderForDialog {
        TextView tv_content;
    }
    /**
     * A tap at position list.size(), one past the last picture, opens the image selector; a tap on
     * any other position opens the pager at that picture.
     */
    private  class MyOnItemClickListener implements AdapterView.OnItemClickListener{
        ArrayList<String> list;

        public MyOnItemClickListener(ArrayList<String> l) {
            list = l;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.d("onClickposotion", position + "");
            if (position == list.size()) {
                // gotoImageSelector comes from the base class; its paths come back to
                // onActivityResult under REQUEST_CODE in the select_result extra.
                gotoImageSelector(REQUEST_CODE);
            } else {
                imageBrower(position, list);
            }

        }
        public void imageBrower(int position, ArrayList<String> list) {
            Intent intent = new Intent(context, ImagePagerActivity.class);
            intent.putExtra("image_urls",  list);
            intent.putExtra("image_index", position);
            context.startActivity(intent);
        }
    }

    TimePickerView pvTime;

    /**
     * Builds a fresh year-month-day picker set to now each time. The listener captures position
     * and type, so each picker writes to the row it was opened for: type 0 sets the start time,
     * any other type sets the end time, and then the list is redrawn.
     */
    public void getTime(int position,int type) {
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, List<String> times) {

                if(type==0) {
                    list.get(position).setStart_time(getXTime(date));
                }
                else{
                    list.get(position).setEnd_time(getXTime(date));
                }
                adapter.notifyDataSetChanged();
            }
        });

    }
    /**
     * Formats a date as four-digit year, two-digit month and two-digit day joined by hyphens; this
     * string is what gets stored and sent.
     */
    public String getXTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time_no = format.format(date);
        return time_no;
    }

    /**
     * Shows the right-hand title text and routes its clicks to onClick, where it acts as the
     * submit button.
     */
    private void initHeadViews() {
        setTitleText("出差");
        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add_detail:
                addEvectionInfo();
                break;
            case R.id.img_back:
                finish();
                break;
            // Submit path. It needs at least one approver, then checks every travel row in order
            // and stops at the first empty field with a toast, so sendData runs only when all rows
            // are complete.
            case R.id.tv_title_right:
                if(shenpiList==null||shenpiList.size()==0){
                    ToastUtils.showToast("请添加审批人");
                    dismissLoadingDialog();
                    break;
                }
                // Builds pipe-delimited id strings; for example, ids 5 and 9 give "|5|9|".
                String appPersons="|";
                if(shenpiList.size()>0){
                    for (int i=0;i<shenpiList.size();i++){
                        String uid=shenpiList.get(i).getId()+"";
                        appPersons=appPersons+uid+"|";
                    }
                }
                String copyPersons="|";
                if(chaosongList.size()>0){
                    for (int i=0;i<chaosongList.size();i++){
                        String uid=chaosongList.get(i).getId()+"";
                        copyPersons=copyPersons+uid+"|";
                    }
                }
                //先检查数据是否填写完整
                for (int i=0;i<list.size();i++){
                    EvectionItemInfo info=list.get(i);
                    if(info.getDestination().equals("")){
                        ToastUtils.showToast("请输入出差地点");
                        dismissLoadingDialog();
                        return;
                    }
                    if(info.getStart_time().equals("")){
                        ToastUtils.showToast("请选择开始时间");
                        dismissLoadingDialog();
                        return;
                    }
                    if(info.getEnd_time().equals("")){
                        ToastUtils.showToast("请选择结束时间");
                        dismissLoadingDialog();
                        return;
                    }
                    if(info.getTime_length().equals("")){
                        ToastUtils.showToast("请填写出差时长");
                        dismissLoadingDialog();
                        return;
                    }
                    if(info.getCustomer_id().equals("")){
                        ToastUtils.showToast("请选择拜访对象");
                        dismissLoadingDialog();
                        return;
                    }
                    // Transportation is the one field also tested for null, since it stays unset
                    // until a transport is picked.
                    if(info.getTransportation()==null||info.getTransportation().equals("")){
                        ToastUtils.showToast("请选择交通说明");
                        dismissLoadingDialog();
                        return;
                    }
                    if(info.getPurpose().equals("")){
                        ToastUtils.showToast("请填写出差目的");
                        dismissLoadingDialog();
                        return;
                    }
                }
               sendData();
                break;
            case R.id.tv_cancelForListDialog:
                mySelectDialog.dismiss();
                break;
            // Opens the system chooser for any openable content; the picked uri is handled under
            // UPLOAD_FILES.
            case R.id.line_files:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, UPLOAD_FILES);
                break;
            default:
                break;
        }

    }


    /**
     * Shows the loading dialog and disables the submit text until a callback restores it. With
     * pictures the chain starts with the picture upload; without them it starts with the file
     * upload, or goes straight to commit when no file is attached either. Each picture is scaled
     * to fit within 800 by 800 and saved under the name "image" plus its index.
     */
    private void sendData() {
        showLoadingDialog();
        getTvTitleRight().setTextColor(Color.parseColor("#BFBFBF"));
        getTvTitleRight().setEnabled(false);
        if(photoList!=null&&photoList.size()>0) {
            List<File> list = new ArrayList<File>();
            for (int i = 0; i < photoList.size(); i++) {
                File file = ImageFactory.getInstance().getZoomImageFile(photoList.get(i), "image" + i, 800, 800);
                list.add(file);
            }
            SaitianWebUtils.getInstance().uploadImages(WEB_UPLOAD_IMAGES, list, "oa_approval", EvectionActivity.this);
        }else{
            if (filesAdapterList.size()>0){
                commitFiles();
            }else {
                commit();
            }
        }
    }
    /**
     * Builds the request fields from the current state. Person, picture and attachment ids are
     * sent as JSON arrays (for example, approvers 5 and 9 give [5,9]), and an empty list gives [].
     * The travel rows are serialised by GsonUtils. It should run only after any uploads have
     * filled list_imageinfo and fileUrlList.
     */
    private void commit() {
        HashMap<String,String>map=new HashMap<>();
        map.put("type","3");
        JsonArray ja_shenpi=new JsonArray();
        for (int i= 0;i<shenpiList.size();i++){
            ja_shenpi.add(shenpiList.get(i).getId());
        }
        map.put("approver_ids",ja_shenpi.toString());
        JsonArray ja_chaosong=new JsonArray();
        for (int i= 0;i<chaosongList.size();i++){
            ja_chaosong.add(chaosongList.get(i).getId());
        }
        map.put("cc_ids",ja_chaosong.toString());
        JsonArray ja_image=new JsonArray();
        if(list_imageinfo.size()>0) {
            for (int i = 0; i < list_imageinfo.size(); i++) {
                ja_image.add(list_imageinfo.get(i).getId());
            }

        }
        map.put("images",ja_image.toString());
        // When the caller passed any status extra, status is sent as "-1"; otherwise the field is
        // left out.
        if (getIntent().getStringExtra("status")!=null){
            map.put("status","-1");
        }
        JsonArray ja_image1=new JsonArray();
        if (fileUrlList.size()>0){
            for (int i=0,len=fileUrlList.size();i<len;i++){
                ja_image1.add(fileUrlList.get(i).getId());
            }
        }
        map.put("attachments",ja_image1.toString());
        map.put("travals", GsonUtils.listToJsonArray(list));
        SaitianWebUtils.getInstance().addApproval(WEB_COMMIT_INFO,map,this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Merges newly selected pictures without repeats. For example, with photoList [a, b] the
        // string becomes ",a,b,", so a returned b is skipped and c is added. Wrapping every path
        // in commas stops one path from matching inside a longer one.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            String str = ",";
            if (pathList != null && pathList.size() > 0) {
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
        } else if (requestCode == INTENT_CHOOSE_TRAFFIC && resultCode == RESULT_OK) {
            // The chosen CommonCode is stored whole, and its id is stored separately as the
            // transportation value that the submit check and serialisation use.
            CommonCode code=data.getParcelableExtra("info");
            list.get(current_position).setTrans(code);
            list.get(current_position).setTransportation(code.getId());
            adapter.notifyDataSetChanged();
        }else if (requestCode == INTENT_CHOOSE_CUSTOM && resultCode == RESULT_OK) {
            // Only the first returned customer is used; its id fills customer_id for the row being
            // edited.
            List<CustomInfo> list_custom=data.getParcelableArrayListExtra("list");
            list.get(current_position).setCustomer(list_custom.get(0));
            list.get(current_position).setCustomer_id(list_custom.get(0).getId());
            adapter.notifyDataSetChanged();
        } else if (requestCode == INTENT_CHOOSE_PERSON && resultCode == RESULT_OK) {
            // Picks are added to whichever list CODE selects, and ids are checked with the same
            // comma-wrapped string, so a person already present only raises a toast. The grid is
            // redrawn either way.
            info = data.getParcelableExtra("info");
            String str = ",";
            if (CODE == SHENPI) {
                for (int i = 0; i < shenpiList.size(); i++) {
                    str = str + shenpiList.get(i).getId() + ",";
                }
                if (str.contains("," + info.getId() + ",")) {
                    ToastUtils.showToast("该审批人已在列表中");
                } else {
                    shenpiList.add(info);
                }
                shenPiAdapter.notifyDataSetChanged();
            } else if (CODE == CHAOSONG) {
                for (int i = 0; i < chaosongList.size(); i++) {
                    str = str + chaosongList.get(i).getId() + ",";
                }
                if (str.contains("," + info.getId() + ",")) {
                    ToastUtils.showToast("该抄送人已在列表中");
                } else {
                    chaosongList.add(info);
                }
                chaoSongAdapter.notifyDataSetChanged();
            }
        }else if (requestCode == UPLOAD_FILES && resultCode == RESULT_OK) {
            // Resolves the uri to a path, trims it and uses the text after the last slash as the
            // name; for example, "/x/docs/a.pdf" gives the name "a.pdf". Any exception is printed
            // and nothing is added.
            try {
                Uri uri = data.getData();
                Log.d("文件路径--", uri + "");
                String url = UploadFileUtils.getPath(this, uri);
                url = url.trim();
                PersonInfo info = new PersonInfo(url, url.substring(url.lastIndexOf("/") + 1, url.length()));
                filesAdapterList.add(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The attachment list adapter is created on the first picked file; later picks only
            // refresh it. Its delete callback removes that entry from filesAdapterList.
            if (fileAdapter == null) {
                fileAdapter = new CommonAdapter(this, filesAdapterList,new TravelCallBack() {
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
     * Ends the loading state and re-enables submit, whichever request failed. It also rebuilds the
     * approver grid adapter, because a failed approver request would otherwise leave that grid
     * without one.
     */
    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        showNetErrorToast();
        getTvTitleRight().setEnabled(true);
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));

        shenPiAdapter = new ShenPiAdapter(this, shenpiList);
        gv_shenpiren.setAdapter(shenPiAdapter);
        // The add and remove listener is attached only while the approver list is empty, so a
        // server-filled list cannot be edited from the grid.
        if (shenpiList == null || shenpiList.size() == 0) {
            gv_shenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(shenpiList, SHENPI));
        }

    }

    @Override
    public void onRequestError(String method, String errorMesage) {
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
     * Moves the submit chain on by tag. A finished picture upload goes to commitFiles, a finished
     * file upload goes to commit, and a finished commit returns the parsed ApprovalInfo in the
     * info extra with RESULT_OK and closes the screen. The approver answer replaces shenpiList,
     * using an empty list when parsing gives null.
     */
    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        if (method.equals(WEB_UPLOAD_IMAGES)){
            list_imageinfo=GsonUtils.jsonToArrayList(result,ImageInfo.class);
            commitFiles();
        }else if (method.equals(WEB_UPLOAD_FLIES)){
            fileUrlList=GsonUtils.jsonToArrayList(result,ImageInfo.class);
            commit();
        }else if (method.equals(WEB_COMMIT_INFO)){
            dismissLoadingDialog();
            getTvTitleRight().setEnabled(true);
            getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
            showToast("提交成功");
            ApprovalInfo info = GsonUtils.jsonToBean(result, ApprovalInfo.class);
            Intent intent=new Intent();
            intent.putExtra("info",info);
            setResult(RESULT_OK,intent);
            finish();
        }else if (method.equals(WEB_APPROVALER)){
            shenpiList = GsonUtils.jsonToArrayList(result, PersonInfo.class);
            if (shenpiList == null) {
                shenpiList = new ArrayList<PersonInfo>();
            }
            shenPiAdapter = new ShenPiAdapter(this, shenpiList);
            gv_shenpiren.setAdapter(shenPiAdapter);
            if (shenpiList == null || shenpiList.size() == 0) {
                gv_shenpiren.setOnItemClickListener(new ShenPiOnItemClickLister(shenpiList, SHENPI));
            }
        }
    }

    /**
     * Repeats a request by its tag: it rebuilds the picture upload, calls commit again, or asks
     * for approvers again.
     */
    @Override
    public void RegetData(String methodName) {
        if (methodName.equals(WEB_UPLOAD_IMAGES)){
            List<File> list = new ArrayList<File>();
            for (int i = 0; i < photoList.size(); i++) {
                File file = ImageFactory.getInstance().getZoomImageFile(photoList.get(i), "image" + i, 800, 800);
                list.add(file);
            }
            SaitianWebUtils.getInstance().uploadImages(WEB_UPLOAD_IMAGES, list, "oa_approval", EvectionActivity.this);
        }else if (methodName.equals(WEB_COMMIT_INFO)){
            commit();
        }else if (methodName.equals(WEB_APPROVALER)){
            getApprovaller();
        }
    }
    //上传文件
    private void commitFiles() {
        if(filesAdapterList.size()>0) {
            List<File> list = new ArrayList<File>();
            for (int i = 0; i < filesAdapterList.size(); i++) {
                File file = new File(filesAdapterList.get(i).getId());
                list.add(file);
            }
            SaitianWebUtils.getInstance().uploadFlies(WEB_UPLOAD_FLIES, list, "oa_plan", EvectionActivity.this);
        }else{
            commit();
        }
    }
    /**
     * Serves both person grids, and code says which list is affected. A tap at list.size() opens
     * the person picker; a tap on an existing entry removes that person at once. Setting CODE
     * before starting the picker is what lets onActivityResult add the result to the right list.
     */
    private class ShenPiOnItemClickLister implements AdapterView.OnItemClickListener {

        ArrayList<PersonInfo> list;//传入列表数据
        int code;

        public ShenPiOnItemClickLister(ArrayList<PersonInfo> list, int code) {
            this.list = list;
            this.code = code;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.d("onClickposotion", position + "");
            EvectionActivity.CODE = code;
            Log.d("CODE", CODE + "");
            // The refresh here runs straight after the picker is launched; the picked person
            // itself is added later in onActivityResult.
            if (position == list.size()) {
                Intent intent = new Intent(EvectionActivity.this, AllDepartmentActivity.class);
                startActivityForResult(intent, INTENT_CHOOSE_PERSON);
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
