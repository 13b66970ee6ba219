/*
 * Shows one notice in detail, with title, time, rich-text body, images and attachments, and tabs
 * listing readers, comments and favours; it also lets the user comment, toggle a favour, edit or
 * delete. The notice comes either as a Parcelable extra, which initView renders at once, or by id,
 * which is fetched and rendered when the WEB_GETNOTICE_BYID response reaches onSuccess. Each
 * request passes a string tag and this activity as NewWebCallback to the shared web utility
 * singleton, and the callbacks route on that tag. current_show records the open tab so that late
 * list responses show only the matching list.
 */
package com.qy.vnc.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.ImagePagerActivity;
import com.qy.vnc.activity.OpenOtherActivity;
import com.qy.vnc.activity.OpenPdfActivity;
import com.qy.vnc.activity.WritetComment;
import com.qy.vnc.activity.notice.adapter.CommentsAdapter;
import com.qy.vnc.activity.notice.adapter.MyGridViewForDetailAdapter;
import com.qy.vnc.activity.notice.been.CommentsInfo;
import com.qy.vnc.activity.notice.been.FavoursInfo;
import com.qy.vnc.activity.notice.been.NoticesInfo;
import com.qy.vnc.activity.plan.adapter.AttachmentAdapter;
import com.qy.vnc.adapter.CommonImageAdapter;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.utils.DialogFactory;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

public class NoticeDetailActivity extends NewBaseActivity implements
        View.OnClickListener, NewWebCallback {

    /**
     * Filled by ButterKnife.inject in initWidget, so these two are null until then; every other
     * view is looked up by hand in initID.
     */
    @InjectView(R.id.lv_attachments)
    ListViewForScrollView lvAttachments;
    @InjectView(R.id.line_attachment)
    LinearLayout lineAttachment;

    private TextView  tv_dept;
    private TextView mTv_readCount;
    private ListViewForScrollView mListView1;
    private TextView mTv_pinglunCount;
    private TextView mTv_zanCount;
    private ImageView mImageView1;
    private ImageView mImg_pinglun;
    private ImageView mImg_zan1;
    private ImageView mImg_comment;
    private ImageView mImg_praise;
    private ImageView mImg_zan;
    private TextView mTv_time;
    private LinearLayout mLine_pinglun;
    private LinearLayout mLine_zan;
    private LinearLayout mLine_read_detail;
    private LinearLayout mLine_pinglun_detail;
    private LinearLayout mLine_zan_detail;
    private GridViewForListView mGridView;
    private GridViewForListView mGv_zan;
    private GridViewForListView mGv_photo;
    private RichEditor reContent;
    private TextView mTv_sub;

    /**
     * Request tags: each is passed with a request and handed back as the method argument of the
     * callbacks, where onSuccess and RegetData compare it with equals.
     */
    private final String WEB_GETNOTICE_BYID = "WEB_GETNOTICE_BYID";
    private final String WEB_DELETE_NOTICE = "WEB_DELETE_NOTICE";


    private String mUrl;

    /**
     * The notice being shown; set from the intent extra, the WEB_GETNOTICE_BYID response or the
     * edit result, and read by the click and callback handlers, so it has to be non-null before
     * they run.
     */
    NoticesInfo mNoticeDetailInfo;

    /**
     * Set by initGv_photo to a half or a third of screenWidth.
     */
    private int photoWidth;
    /**
     * Image URLs of the current notice; initView replaces it, and the image click listener reads
     * this field rather than a copy, so it always passes the latest list to imageBrower.
     */
    ArrayList<String> list = new ArrayList<String>();
    private ScrollView scrollView;

    /**
     * Request code for the edit screen; onActivityResult reloads the notice from that screen's
     * result.
     */
    private final int INTENT_UPDATE_NOTICE = 0X1001;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_notice_detail);

        initWidget();
    }

    public void initWidget() {
        // Must run before initView, which writes to lineAttachment and lvAttachments.
        ButterKnife.inject(this);
        initID();

        // 1、点击某条之后根据ID获取通知详细数据

        mNoticeDetailInfo = (NoticesInfo) this.getIntent().getParcelableExtra("notices");
        // Dismissed by the first success or error callback of the requests started below or inside
        // initView.
        showLoadingDialog();
        // With a Parcelable extra the notice is rendered without fetching it; otherwise only the
        // id extra is used.
        if (mNoticeDetailInfo != null){
            this.initView(mNoticeDetailInfo);
        }
        else {
            // mNoticeDetailInfo stays null until the fetch response reaches onSuccess.
            String id = this.getIntent().getStringExtra("id");
            //获取该通知的详细信息
            SaitianWebUtils.getInstance().getNoticeById(WEB_GETNOTICE_BYID,id,this);

            //标示已读
            informRead(id);

        }
    }

    //从消息跳转也标示已读
    private void informRead(String id){
        // The server is told which notice to mark read through model and model_id; the
        // WEB_SET_ISREAD tag has no branch in onSuccess, so its success only dismisses the dialog
        // and sets the activity result.
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("model","notice");
        map.put("model_id",id);
        SaitianWebUtils.getInstance().setMessageRead("WEB_SET_ISREAD",map,this);
    }



    /**
     * Width of the default display in pixels; 0 until getSysInfo runs.
     */
    int screenWidth;
    private void getSysInfo(Context context){
        //获取屏幕信息，以确定图片的长宽
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    /**
     * One image gets two columns and a half-width cell, more images get three columns at a third;
     * on a 1080-pixel screen that gives 540 or 360 pixels, using integer division.
     */
    private void initGv_photo(GridView gridView,boolean isSingle){
        if(isSingle){
            photoWidth= screenWidth/2;
            gridView.setNumColumns(2);
        }else{
            photoWidth= screenWidth/3;
            gridView.setNumColumns(3);
        }
    }

    AttachmentAdapter att_adapter;

    private void initView(final NoticesInfo noticeDetailInfo){
        mTv_time.setText(noticeDetailInfo.getShow_begin_text());
        reContent.setHtml(noticeDetailInfo.getContent());
        mTv_sub.setText(noticeDetailInfo.getTitle());
        // Counts arrive from the server as strings; the HITS response may later overwrite the read
        // count with the size of the reader list.
        mTv_readCount.setText(noticeDetailInfo.getHit_count());
        mTv_pinglunCount.setText(noticeDetailInfo.getComment_count());
        mTv_zanCount.setText(noticeDetailInfo.getFavour_count());
        tv_dept.setText(noticeDetailInfo.getType_text());
        // A null and an empty attachment list both hide the whole attachment block.
        if(noticeDetailInfo.getAttachments()==null || noticeDetailInfo.getAttachments().size()==0){
            lineAttachment.setVisibility(View.GONE);

        }else{
            lineAttachment.setVisibility(View.VISIBLE);
            att_adapter = new AttachmentAdapter(this, noticeDetailInfo.getAttachments());
            lvAttachments.setAdapter(att_adapter);

            lvAttachments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    Intent intent = new Intent();
                    // Chooses the viewer by the type suffix: a type ending in pdf opens
                    // OpenPdfActivity, any other type opens OpenOtherActivity, and both get the
                    // name and url extras.
                    if(noticeDetailInfo.getAttachments().get(position).getType().endsWith("pdf")){
                        intent.setClass(NoticeDetailActivity.this,OpenPdfActivity.class);
                    }
                    else{
                        intent.setClass(NoticeDetailActivity.this,OpenOtherActivity.class);
                    }
                    intent.putExtra("name", noticeDetailInfo.getAttachments().get(position).getName());
                    intent.putExtra("url", noticeDetailInfo.getAttachments().get(position).getUrl());
                    startActivity(intent);
                }
            });

        }

        // When the favour count string is exactly "1" both favour icons get the zan drawable;
        // noticeState, called further down, sets them again from is_favour.
        if(noticeDetailInfo.getFavour_count().equals("1")){

            mImg_praise.setBackgroundResource(R.drawable.zan);
            mImg_zan.setBackgroundResource(R.drawable.zan);

        }
        // A fresh list each time, so a reload does not append to the previous notice's URLs.
        list = new ArrayList<String>();
        //如果有图片则显示图片
        if(noticeDetailInfo.getImages()!=null && noticeDetailInfo.getImages().size()>0){
            for(int i=0;i<noticeDetailInfo.getImages().size();i++){
                list.add(noticeDetailInfo.getImages().get(i).getUrl());
            }

            if(list.size()==1){  //只有一张图时分两列显示
                initGv_photo(mGv_photo,true);
            }else{
                initGv_photo(mGv_photo,false);
            }

            CommonImageAdapter imageAdapter = new CommonImageAdapter(this,list);
            mGv_photo.setAdapter(imageAdapter);
            mGv_photo.setVisibility(View.VISIBLE);
            mGv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    imageBrower(position, list);
                }
            });
        }else{
            mGv_photo.setVisibility(View.GONE);

        }


        // Default tab state: the reader grid is shown and its header marked with arrowbutton, and
        // the other two lists are hidden; the type check below may switch to comments.
        mGridView.setVisibility(View.VISIBLE);
        mGv_zan.setVisibility(View.GONE);
        mListView1.setVisibility(View.GONE);
        mLine_read_detail.setBackgroundResource(R.drawable.arrowbutton);
        mLine_pinglun_detail.setBackgroundResource(R.drawable.unarrowbutton);
        mLine_zan_detail.setBackgroundResource(R.drawable.unarrowbutton);


        //权限
        initPermissions();

        noticeState(mNoticeDetailInfo);

        // Type "1" notices have no reader tab: it is hidden, comments become the open tab and no
        // HITS request is sent; any other type fetches the readers.
        if(mNoticeDetailInfo.getType().equals("1")){
            current_show = SHOW_COMMENT;
            mLine_read_detail.setVisibility(View.GONE);
            mLine_pinglun_detail.setBackgroundResource(R.drawable.arrowbutton);
        }
        else{
            current_show = SHOW_SEE;
            mLine_read_detail.setVisibility(View.VISIBLE);
            getReadFromServer(noticeDetailInfo.getId());
        }

        // Both lists are fetched whatever tab is open; the FAVOURS and COMMENTS branches of
        // onSuccess use current_show to decide visibility.
        getZanFromServer(noticeDetailInfo.getId());
        getPinglunFromServer(noticeDetailInfo.getId());


        //标示已读
        informRead(noticeDetailInfo.getId());
        getSysInfo(this);
    }

    /**
     * Configures the title bar's right-hand text from the permission list. A null or empty list
     * changes nothing; any non-empty list makes the text visible, but only size 2, or size 1
     * holding update or delete, attaches a click handler.
     */
    private void  initPermissions(){
        final TextView tvTitleRight = getTvTitleRight();
        //权限
        List<String> list_permissions = mNoticeDetailInfo.getPermissions();
        if(list_permissions!=null && list_permissions.size()>0){
            tvTitleRight.setVisibility(View.VISIBLE);
            if(list_permissions.size() == 2){
                tvTitleRight.setText("更多");
                tvTitleRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPermissionDialog();
                    }
                });
            }
            else if(list_permissions.size() == 1){
                if(list_permissions.get(0).equals("update")){
                    tvTitleRight.setText("编辑");
                    tvTitleRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("info",mNoticeDetailInfo);
                            intent.setClass(NoticeDetailActivity.this,WriteNoticeActivity.class);
                            // The edit screen gets the current notice as info; its result comes
                            // back in onActivityResult under INTENT_UPDATE_NOTICE.
                            startActivityForResult(intent,INTENT_UPDATE_NOTICE);

                        }
                    });
                }
                else if(list_permissions.get(0).equals("delete")){
                    tvTitleRight.setText("删除");
                    tvTitleRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only a dialog result of 1 starts deletion; any other result leaves
                            // the notice in place.
                            DialogFactory.showCommonDialog(NoticeDetailActivity.this,"是否删除本条通知？", new CommonCallback() {
                                @Override
                                public void setResult(int result) {
                                    if(result == 1){
                                        deleteThisNotice();
                                    }
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * The WEB_DELETE_NOTICE response finishes the activity from onSuccess; an error only dismisses
     * the dialog and shows a toast.
     */
    private void deleteThisNotice(){
        showLoadingDialog();
        SaitianWebUtils.getInstance().deleteNotice(WEB_DELETE_NOTICE,mNoticeDetailInfo.getId(),NoticeDetailActivity.this);
    }

    /**
     * Labels are added in permission order, and the chosen index is looked up again in
     * getPermissions(), so the two lists line up only while every permission is update or delete.
     * For example, permissions [update, delete] give labels at 0 and 1, and picking 1 leads to the
     * delete confirmation.
     */
    private void showPermissionDialog(){
        List<String> list = new ArrayList<String>();
        for(int i=0;i<mNoticeDetailInfo.getPermissions().size();i++){
            if(mNoticeDetailInfo.getPermissions().get(i).equals("update")){
                list.add("编辑");
            }else if(mNoticeDetailInfo.getPermissions().get(i).equals("delete")){
                list.add("删除");
            }
        }
        DialogFactory.showListDialog(NoticeDetailActivity.this, list, new CommonCallback() {
            @Override
            public void setResult(int result) {
                if(mNoticeDetailInfo.getPermissions().get(result).equals("update")){
                    Intent intent = new Intent();
                    intent.putExtra("info",mNoticeDetailInfo);
                    intent.setClass(NoticeDetailActivity.this,WriteNoticeActivity.class);
                    startActivityForResult(intent,INTENT_UPDATE_NOTICE);
                }else if(mNoticeDetailInfo.getPermissions().get(result).equals("delete")){
                    DialogFactory.showCommonDialog(NoticeDetailActivity.this,"是否删除本条通知？", new CommonCallback() {
                        @Override
                        public void setResult(int result) {
                            if(result == 1){
                                deleteThisNotice();
                            }
                        }
                    });
                }
            }
        });
    }

    // 显示大图片
    public void imageBrower( int position, ArrayList<String> list) {
        // The viewer gets the whole URL list plus the tapped index; for example, position 2 of
        // four images opens the third.
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", list);
        intent.putExtra("image_index", position);
        startActivity(intent);

    }
    private void initID() {
        setTitleText("通知详情");
        scrollView = (ScrollView) findViewById(R.id.scrollView_detail);
        // Both calls place the scroll view at its top before any content is loaded.
        scrollView.scrollTo(0, 0);
        scrollView.smoothScrollTo(0, 0);
        mImageView1 = (ImageView) findViewById(R.id.imageView1);		//是否已读
        mImg_pinglun = (ImageView) findViewById(R.id.img_pinglun);
        mImg_zan1 = (ImageView) findViewById(R.id.img_zan);
        reContent = (RichEditor) findViewById(R.id.tv_content);
        mTv_time = (TextView) findViewById(R.id.tv_time);
        mTv_sub = (TextView) findViewById(R.id.tv_sub);
        mTv_readCount = (TextView) findViewById(R.id.tv_readCount);
        mTv_pinglunCount = (TextView) findViewById(R.id.tv_pinglunCount);
        mTv_zanCount = (TextView) findViewById(R.id.tv_zanCount);
        tv_dept = (TextView) findViewById(R.id.tv_dept);	//标签
        mGridView = (GridViewForListView) findViewById(R.id.gv_read);
        mGv_zan = (GridViewForListView) findViewById(R.id.gv_zan);
        mGv_photo = (GridViewForListView) findViewById(R.id.gv_photo);
        mListView1 = (ListViewForScrollView) findViewById(R.id.listView1);
        mLine_pinglun = (LinearLayout) findViewById(R.id.line_pinglun);
        mLine_zan = (LinearLayout) findViewById(R.id.line_zan);
        mLine_read_detail = (LinearLayout) findViewById(R.id.line_read_detail);
        mLine_pinglun_detail = (LinearLayout) findViewById(R.id.line_pinglun_detail);
        mLine_zan_detail = (LinearLayout) findViewById(R.id.line_zan_detail);
        mImg_comment = (ImageView) findViewById(R.id.img_comment);		//评论图标
        mImg_praise = (ImageView) findViewById(R.id.img_praise);		//点赞图标
        // Same id as mImg_zan1, so both fields hold the same view.
        mImg_zan = (ImageView) findViewById(R.id.img_zan);
        // The five clickable rows all route to onClick below, which switches on their ids.
        mLine_pinglun.setOnClickListener(this);
        mLine_zan.setOnClickListener(this);
        mLine_read_detail.setOnClickListener(this);
        mLine_pinglun_detail.setOnClickListener(this);
        mLine_zan_detail.setOnClickListener(this);
    }


    /**
     * Each flag must be non-null and is compared with "1"; any other value, such as "0", selects
     * the unread, unpinglun or unzan drawable.
     */
    private void noticeState(NoticesInfo mNoticeDetailInfo){
        if(mNoticeDetailInfo.getIs_read().equals("1")){
            mImageView1.setBackgroundResource(R.drawable.read);
        }else{
            mImageView1.setBackgroundResource(R.drawable.unread);
        }
        if(mNoticeDetailInfo.getIs_comment().equals("1")){
            mImg_pinglun.setBackgroundResource(R.drawable.pinglun);
            mImg_comment.setBackgroundResource(R.drawable.pinglun);
        }else{
            mImg_pinglun.setBackgroundResource(R.drawable.unpinglun);
            mImg_comment.setBackgroundResource(R.drawable.unpinglun);
        }
        if(mNoticeDetailInfo.getIs_favour().equals("1")){
            mImg_zan1.setBackgroundResource(R.drawable.zan);
            mImg_praise.setBackgroundResource(R.drawable.zan);
        }else{
            mImg_zan1.setBackgroundResource(R.drawable.unzan);
            mImg_praise.setBackgroundResource(R.drawable.unzan);
        }
    }

    @Override
    public void onNetError(String method) {
        // Every network failure ends the loading dialog, whatever the tag.
        dismissLoadingDialog();
        showToast("网络错误，请检查网络");
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        // An empty message dismisses the dialog without a toast; errorMesage must be non-null
        // because equals is called on it.
        if(!errorMesage.equals("")){
            this.showToast(errorMesage);
        }
    }

    /**
     * Re-sends a request by its tag: the three list fetches and the two favour changes are
     * repeated, COMMITHITS is not, and any other tag, such as WEB_GETNOTICE_BYID or
     * WEB_DELETE_NOTICE, is ignored.
     */
    @Override
    public void RegetData(String methodName) {
        if(methodName.equals(HITS)){
            getReadFromServer(mNoticeDetailInfo.getId());
        }
        else if(methodName.equals(COMMITHITS)){
            //阅读上传不重新请求
        }
        else if(methodName.equals(FAVOURS)){
            getZanFromServer(mNoticeDetailInfo.getId());
        }
        else if(methodName.equals(COMMENTS)){
            getPinglunFromServer(mNoticeDetailInfo.getId());
        }
        else if(methodName.equals(FavoursData)){
            changePraiseStatus(mNoticeDetailInfo.getId());
        }
        else if(methodName.equals(FavoursDELETEData)){
            commitDeleteFavoursData(mNoticeDetailInfo.getId());
        }
    }

    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        dismissLoadingDialog();
        // Every successful response, whatever its tag, dismisses the dialog and sets the activity
        // result to OK with type UPDATE_SINGLE; only the delete branch replaces that result.
        Intent intent = new Intent();
        intent.putExtra("type","UPDATE_SINGLE");
        setResult(RESULT_OK, intent);

        if(method.equals(WEB_GETNOTICE_BYID)){
            // The response body is parsed straight into a NoticesInfo, which initView then renders
            // and uses for its follow-up requests.
            mNoticeDetailInfo = GsonUtils.jsonToBean(result,NoticesInfo.class);
            this.initView(mNoticeDetailInfo);
            noticeState(mNoticeDetailInfo);
            if(mNoticeDetailInfo.getType().equals("1")){
                current_show = SHOW_COMMENT;
                mLine_read_detail.setVisibility(View.GONE);
                mLine_pinglun_detail.setBackgroundResource(R.drawable.arrowbutton);
            }
            else{
                current_show = SHOW_SEE;
                mLine_read_detail.setVisibility(View.VISIBLE);
                getReadFromServer(mNoticeDetailInfo.getId());
            }
            getZanFromServer(mNoticeDetailInfo.getId());
            getPinglunFromServer(mNoticeDetailInfo.getId());
            getSysInfo(this);
        }
        else if(method.equals(FAVOURS)){

            // The adapter is replaced on every response, even an empty one.
            List<FavoursInfo> zandata = GsonUtils.jsonToArrayList(result, FavoursInfo.class);
            MyGridViewForDetailAdapter gvAdapter1 = new MyGridViewForDetailAdapter(getApplicationContext(),zandata);
            mGv_zan.setAdapter(gvAdapter1);

            // A non-empty list shows only when the favour tab is open, for example after a
            // line_zan click; an empty list is set INVISIBLE rather than GONE, whatever the tab.
            if(zandata.size()!=0){
                if(current_show == SHOW_ZAN){
                    mGv_zan.setVisibility(View.VISIBLE);
                }else{
                    mGv_zan.setVisibility(View.GONE);
                }
            }else{
                mGv_zan.setVisibility(View.INVISIBLE);
            }

        }
        else if(method.equals(HITS)){
            // The reader list size replaces the server's hit count text, so 7 entries give "7"; an
            // empty list leaves both the count and the old adapter untouched.
            List<FavoursInfo> data = GsonUtils.jsonToArrayList(result, FavoursInfo.class);
            if(data.size()!=0){
                mTv_readCount.setText(data.size()+"");
                MyGridViewForDetailAdapter gvAdapter = new MyGridViewForDetailAdapter(getApplicationContext(),data);
                mGridView.setAdapter(gvAdapter);
            }
        }
        else if(method.equals(COMMENTS)){
            List<CommentsInfo> dataBean = GsonUtils.jsonToArrayList(result, CommentsInfo.class);
            CommentsAdapter gvAdapter = new CommentsAdapter(getApplicationContext(),dataBean);
            // An empty comment list keeps the previous adapter, while visibility still follows
            // current_show.
            if(dataBean.size()!=0){
                mListView1.setAdapter(gvAdapter);
            }
            if(current_show == SHOW_COMMENT){
                mListView1.setVisibility(View.VISIBLE);
            }else{
                mListView1.setVisibility(View.GONE);
            }
        }
        else if(method.equals(COMMITHITS)){
            System.out.println("阅读上传成功");
        }
        else if(method.equals(FavoursData)){
            // After a favour is added or removed, the list is fetched again so the grid matches
            // the server; the count and icons were already changed in onClick.
            getZanFromServer(mNoticeDetailInfo.getId());
        }
        else if(method.equals(FavoursDELETEData)){
            getZanFromServer(mNoticeDetailInfo.getId());
        }
        else if(method.equals(FavoursData)){
            getZanFromServer(mNoticeDetailInfo.getId());
        }
        else if(method.equals(WEB_DELETE_NOTICE)){
            showToast("通知已删除");
            // A fresh intent replaces the UPDATE_SINGLE result set above with UPDATE_ALL before
            // finishing.
            intent = new Intent();
            intent.putExtra("type","UPDATE_ALL");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /*
     * 根据回来的requestCode、resultCode做处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful comment raises the count by one locally, so "4" becomes "5", before the
        // list is fetched again; the count must be a decimal integer string or parseInt throws
        // NumberFormatException.
        if (requestCode == WritetCommentRequestCode
                && resultCode == RESULT_OK){
            // 在评论页面评论成功后回来
            // 将当前状态设置为 已评论
            mNoticeDetailInfo.setIs_comment("1");
            int count = Integer.parseInt(mNoticeDetailInfo.getComment_count());
            ++count;
            // 并更新评论数，实时更新
            mNoticeDetailInfo.setComment_count("" + (count));
            mTv_pinglunCount.setText(mNoticeDetailInfo.getComment_count());
            mImg_pinglun.setBackgroundResource(R.drawable.pinglun);
            mImg_comment.setBackgroundResource(R.drawable.pinglun);
            // 重新获取评论数据
            getPinglunFromServer(mNoticeDetailInfo.getId());

            Intent intent = new Intent();
            intent.putExtra("type","UPDATE_SINGLE");
            setResult(RESULT_OK, intent);

        }
        else if(requestCode == INTENT_UPDATE_NOTICE
                && resultCode == RESULT_OK){
            // The edited notice comes back as the info extra and is rendered again; the loading
            // dialog closes when one of initView's requests answers.
            showLoadingDialog();
            mNoticeDetailInfo = (NoticesInfo)data.getParcelableExtra("info");
            initView(mNoticeDetailInfo);

            Intent intent = new Intent();
            intent.putExtra("type","UPDATE_SINGLE");
            setResult(RESULT_OK,intent);

        }
    }



    /**
     * 阅读量的部分
     */
    private final String HITS = "HITS";
    private final String COMMITHITS = "COMMITHITS";

    /**
     * Reader list request; the response is handled in the HITS branch of onSuccess.
     */
    private void getReadFromServer(String id){

        SaitianWebUtils.getInstance().getReadFromServer(HITS,id,this);

    }

    /**
     * Posts the read count for the id under COMMITHITS; onSuccess only prints a line for it, and
     * RegetData does not repeat it.
     */
    private void commitComments(String id){
        SaitianWebUtils.getInstance().commitReadCount(COMMITHITS,id,this);
    }


    /**
     * 点赞的数据
     */
    private final String FAVOURS = "FAVOURS";
    private final String COMMENTS = "COMMENTS";
    private final String FavoursData = "FavoursData";
    private final String FavoursDELETEData = "FavoursDELETEData";


    /**
     * Also called after each favour change and whenever the favour tab opens, so the grid is
     * fetched again often.
     */
    private void getZanFromServer(String id){
        SaitianWebUtils.getInstance().getFavoursCount(FAVOURS,id,NoticeDetailActivity.this);
    }

    /**
     * Adds a favour under FavoursData, while commitDeleteFavoursData removes one under
     * FavoursDELETEData; onSuccess answers both with a fresh favour fetch.
     */
    private void changePraiseStatus(String id){
        SaitianWebUtils.getInstance().addNoticeFavours(FavoursData,id,this);
    }
    private void commitDeleteFavoursData(String id){
        SaitianWebUtils.getInstance().deleteNoticeFavours(FavoursDELETEData,id,this);
    }

    //获取评论数据
    private void getPinglunFromServer(String id){

        SaitianWebUtils.getInstance().getCommentsServer(COMMENTS,id,this);
    }


    /**
     * Open tab; it starts at 0, which matches no SHOW constant, and is set by initView, onClick
     * and the WEB_GETNOTICE_BYID handler.
     */
    private int current_show = 0;
    private final int SHOW_SEE = 0X1001;
    private final int SHOW_COMMENT = 0X1002;
    private final int SHOW_ZAN = 0X1003;

    @Override
    public void onClick(View v) {
        // The three header rows only switch tabs, leaving one list visible and one header marked
        // arrowbutton; opening the favour tab also fetches the favours again.
        switch(v.getId()){
            case R.id.line_read_detail:{
                current_show = SHOW_SEE;
                mGridView.setVisibility(View.VISIBLE);
                mGv_zan.setVisibility(View.GONE);
                mListView1.setVisibility(View.GONE);
                mLine_read_detail.setBackgroundResource(R.drawable.arrowbutton);
                mLine_pinglun_detail.setBackgroundResource(R.drawable.unarrowbutton);
                mLine_zan_detail.setBackgroundResource(R.drawable.unarrowbutton);
                return;
            }
            case R.id.line_pinglun_detail:{
                current_show = SHOW_COMMENT;
                mGridView.setVisibility(View.GONE);
                mGv_zan.setVisibility(View.GONE);
                mListView1.setVisibility(View.VISIBLE);
                mLine_read_detail.setBackgroundResource(R.drawable.unarrowbutton);
                mLine_pinglun_detail.setBackgroundResource(R.drawable.arrowbutton);
                mLine_zan_detail.setBackgroundResource(R.drawable.unarrowbutton);
                return;
            }
            case R.id.line_zan_detail:{
                current_show = SHOW_ZAN;
                getZanFromServer(mNoticeDetailInfo.getId());
                mGridView.setVisibility(View.GONE);
                mGv_zan.setVisibility(View.VISIBLE);
                mListView1.setVisibility(View.GONE);
                mLine_read_detail.setBackgroundResource(R.drawable.unarrowbutton);
                mLine_pinglun_detail.setBackgroundResource(R.drawable.unarrowbutton);
                mLine_zan_detail.setBackgroundResource(R.drawable.arrowbutton);
                return;
            }

            case R.id.line_pinglun:{
                    Intent intent = new Intent(NoticeDetailActivity.this, WritetComment.class);
                    // The comment screen gets the notice id and the type notice; its result
                    // returns under WritetCommentRequestCode.
                    String id = mNoticeDetailInfo.getId() + "";
                    //传递id，该通知的id
                    intent.putExtra("id", id);
                    intent.putExtra("type", "notice");

                    startActivityForResult(intent, WritetCommentRequestCode);
                    setResult(RESULT_OK);
                break;
            }

            case R.id.line_zan:{
                showLoadingDialog();
                current_show = SHOW_ZAN;
                setResult(RESULT_OK);
                // Toggles the favour optimistically: the request is sent, the favour tab opened,
                // and the flag, count and icons changed at once without waiting for the answer.
                // For example, a count of "3" becomes "2" on removal or "4" on adding; an
                // is_favour other than "1" or "0" sends nothing.
                if(mNoticeDetailInfo.getIs_favour().equals("1")){
                    commitDeleteFavoursData(mNoticeDetailInfo.getId());

                    mGridView.setVisibility(View.GONE);
                    mGv_zan.setVisibility(View.VISIBLE);
                    mListView1.setVisibility(View.GONE);

                    mLine_read_detail.setBackgroundResource(R.drawable.unarrowbutton);
                    mLine_pinglun_detail.setBackgroundResource(R.drawable.unarrowbutton);
                    mLine_zan_detail.setBackgroundResource(R.drawable.arrowbutton);

                    mNoticeDetailInfo.setIs_favour("0");
                    mNoticeDetailInfo.setFavour_count(String.valueOf(Integer.parseInt(mNoticeDetailInfo.getFavour_count())-1));
                    mTv_zanCount.setText(String.valueOf(mNoticeDetailInfo.getFavour_count()));
                    mImg_praise.setBackgroundResource(R.drawable.unzan);
                    mImg_zan.setBackgroundResource(R.drawable.unzan);
                }
                else if(mNoticeDetailInfo.getIs_favour().equals("0")) {
                    changePraiseStatus(mNoticeDetailInfo.getId());
                    mGridView.setVisibility(View.GONE);
                    mGv_zan.setVisibility(View.VISIBLE);
                    mListView1.setVisibility(View.GONE);
                    mLine_read_detail.setBackgroundResource(R.drawable.unarrowbutton);
                    mLine_pinglun_detail.setBackgroundResource(R.drawable.unarrowbutton);
                    mLine_zan_detail.setBackgroundResource(R.drawable.arrowbutton);
                    mNoticeDetailInfo.setIs_favour("1");
                    mNoticeDetailInfo.setFavour_count(String.valueOf(Integer.parseInt(mNoticeDetailInfo.getFavour_count())+1));
                    mTv_zanCount.setText(String.valueOf(mNoticeDetailInfo.getFavour_count()));
                    mImg_praise.setBackgroundResource(R.drawable.zan);
                    mImg_zan.setBackgroundResource(R.drawable.zan);
                }
                break;
            }
        }
    }


    /**
     * Request code for the comment screen, checked in onActivityResult.
     */
    private final int WritetCommentRequestCode = 100;
    private final int WritetCommentResultCode = 101;
}
