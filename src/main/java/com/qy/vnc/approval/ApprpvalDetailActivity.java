/*
 * Shows one approval record and lets the user act on it. The record comes either from
 * ApprovalListFragment.approvalinfo or, when that is null, from a server fetch using the "id"
 * extra. In both cases initViews fills the header, content groups, approver flow, images,
 * attachments and action buttons from the shared info field. Every server call passes this
 * activity as the NewWebCallback along with a method tag, and onSuccess, onRequestError,
 * onNetError and RegetData branch on that tag. An action either posts directly after a
 * confirmation dialog or opens WritetComment for a result. Both paths then reload the detail and
 * set a result so the caller can refresh the item.
 */
package com.qy.vnc.approval;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.ImagePagerActivity;
import com.qy.vnc.activity.OpenOtherActivity;
import com.qy.vnc.activity.OpenPdfActivity;
import com.qy.vnc.activity.WritetComment;
import com.qy.vnc.activity.bean.ImageInfo;
import com.qy.vnc.activity.plan.adapter.AttachmentAdapter;
import com.qy.vnc.adapter.CommonImageAdapter;
import com.qy.vnc.approval.adapter.ApprovalCommentAdapter;
import com.qy.vnc.approval.adapter.ApprovalContentAdapter;
import com.qy.vnc.approval.adapter.ApprovalFlowAdapter;
import com.qy.vnc.approval.bean.ApprpavalCommetInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.modle.ApprovalInfo;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApprpvalDetailActivity extends NewBaseActivity implements View.OnClickListener, NewWebCallback {

    /**
     * Request code for WritetComment; onActivityResult reacts only to this code.
     */
    private final int INTENT_COMMENT = 0x1001;
    /**
     * The next three strings tag requests so callbacks can tell which call finished. The
     * read-receipt call uses the literal "WEB_SET_ISREAD" instead.
     */
    private final String WEB_UPDATEINFO = "WEB_UPDATEINFO";
    private final String WEB_GETCOMMENT = "WEB_GETCOMMENT";
    private final String AddShenpiOperates = "AddShenpiOperates";
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_shenpi_status)
    TextView tvShenpiStatus;
    @InjectView(R.id.ll_shenpi_content)
    LinearLayout llShenpiContent;
    @InjectView(R.id.lv_shenpi_state)
    ListViewForScrollView lvShenpiState;
    @InjectView(R.id.lv_shenpi_comment)
    ListViewForScrollView lvShenpiComment;
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;
    @InjectView(R.id.ll_shenpi_comment)
    LinearLayout llShenpiComment;
    @InjectView(R.id.gv_photo)
    GridViewForListView gvPhoto;
    @InjectView(R.id.img_test)
    RoundAngleImageView imgTest;
    @InjectView(R.id.iv_head)
    RoundAngleImageView ivHead;
    @InjectView(R.id.lv_attachments)
    ListViewForScrollView lvAttachments;
    /**
     * The current record, read by nearly every method; it is replaced each time a WEB_UPDATEINFO
     * response is parsed.
     */
    private ApprovalInfo info;
    List<ApprpavalCommetInfo> list;
    AttachmentAdapter att_adapter;
    ArrayList<String> list_image;
    /**
     * Overwritten in onCreate by the "id" extra, which may be null. onSuccess then falls back to
     * info.getId() so the result intent always carries an id.
     */
    String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_apprpval_detail);
        ButterKnife.inject(this);
        // The list screen hands the selected item over through a static field rather than the
        // intent, for this one opening. When that field is null, the detail is loaded from the
        // server using the "id" extra instead.
        info = ApprovalListFragment.approvalinfo;
        ApprovalListFragment.approvalinfo = null;
        // Read before the branch because updateInfo and both result intents depend on it when info
        // is absent.
        id = getIntent().getStringExtra("id");
        if (info == null) {
            getApprovalDetail();
        } else {
            initViews();
        }
    }

    /**
     * Calls informRead on every pass, including each refresh after an action. The status colour
     * only changes for codes 0, 1, 2, 3 and 5; any other code keeps the TextView's existing
     * colour.
     */
    private void initViews() {
        ivHead = (RoundAngleImageView) findViewById(R.id.iv_head);
        // Only reached with a null info if called before any record is loaded. The onSuccess path
        // always sets info first.
        if (info == null) {
            getApprovalDetail();
            informRead(id);
        } else {
            informRead(info.getId());
            setTitleText(info.getTitle_text());
            tvName.setText(info.getCreator().getRealname());
            ImageLoaderUtils.getInstance().displayNetHeadImage(info.getCreator().getAvatar(), imgTest);
            ImageLoaderUtils.getInstance().displayNetHeadImage(info.getCreator().getAvatar(), ivHead);
            tvShenpiStatus.setText(info.getStatus_text());
            if (info.getStatus().equals("0")) {
                tvShenpiStatus.setTextColor(Color.parseColor("#F7B55E"));
            } else if (info.getStatus().equals("1")) {
                tvShenpiStatus.setTextColor(Color.parseColor("#1DC499"));
            } else if (info.getStatus().equals("2")) {
                tvShenpiStatus.setTextColor(Color.parseColor("#D82913"));
            } else if (info.getStatus().equals("3")) {
                tvShenpiStatus.setTextColor(Color.parseColor("#F7B55E"));
            } else if (info.getStatus().equals("5")) {
                tvShenpiStatus.setTextColor(Color.parseColor("#D81E06"));
            }
            initContentListView();
            initShenpiStateListView();
            // Sends a separate WEB_GETCOMMENT request, so comments show up after the rest of the
            // screen.
            initCommentListView();
            initBottomViews();
            initImageGridView();
            // Hides the list when attachments are null or empty; otherwise the adapter is rebuilt
            // from the current info on each refresh.
            if (info.getAttachments() == null || info.getAttachments().size() == 0) {
                lvAttachments.setVisibility(View.GONE);
            } else {
                lvAttachments.setVisibility(View.VISIBLE);
                att_adapter = new AttachmentAdapter(ApprpvalDetailActivity.this, info.getAttachments());
                lvAttachments.setAdapter(att_adapter);
                lvAttachments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        // The click reads info at tap time, not at bind time, so it uses the
                        // latest loaded record. A type ending in "pdf" opens the PDF viewer, and
                        // any other type opens the generic one.
                        if (info.getAttachments().get(position).getType().endsWith("pdf")) {
                            intent.setClass(ApprpvalDetailActivity.this, OpenPdfActivity.class);
                        } else {
                            intent.setClass(ApprpvalDetailActivity.this, OpenOtherActivity.class);
                        }
                        intent.putExtra("name", info.getAttachments().get(position).getName());
                        intent.putExtra("url", info.getAttachments().get(position).getUrl());
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * 获取审批的详情
     */
    private void getApprovalDetail() {
        // The loading dialog is closed in onSuccess, onRequestError or onNetError, whichever fires
        // for the request.
        showLoadingDialog();
        updateInfo();
    }

    /**
     * 通知我的消息为已读
     */
    private void informRead(String id) {
        // The server marks messages linked to model "oa_approval" with this record id as read; on
        // success onSuccess sets the caller's result.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("model", "oa_approval");
        map.put("model_id", id);
        SaitianWebUtils.getInstance().setMessageRead("WEB_SET_ISREAD", map, this);
    }

    /**
     * 初始化图片
     */
    private void initImageGridView() {

        // Expects getImages() to be non-null. When it is empty, no adapter or click listener is
        // set on the grid.
        list_image = new ArrayList<String>();
        for (int i = 0; i < info.getImages().size(); i++) {
            list_image.add(info.getImages().get(i).getUrl());
        }
        if (list_image.size() > 0) {
            CommonImageAdapter adapter = new CommonImageAdapter(this, list_image);
            gvPhoto.setAdapter(adapter);
            gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    imageBrower(position, list_image);
                }
            });
        }
    }

    /**
     * 打开图片
     */
    public void imageBrower(int position, ArrayList<String> urls2) {
        // Passes the whole URL list plus the tapped index so the pager opens at that image and can
        // swipe to the rest.
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * 根据权限初始化底部按钮
     */
    private void initBottomViews() {
        // Cleared first because initViews runs again after every action, and buttons would
        // otherwise pile up.
        llBottom.removeAllViews();
        System.out.println("初始化底部按钮：" + info.getButtons().size());
        for (int i = 0; i < info.getButtons().size(); i++) {
            TextView textview = new TextView(this);
            // Every button gets weight 1, so n buttons share the row equally; with two buttons
            // each takes half the width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            textview.setTextColor(getResources().getColor(R.color.btn_font_blue));
            textview.setLayoutParams(layoutParams);
            textview.setGravity(Gravity.CENTER);
            textview.setPadding(20, 25, 20, 25);
            textview.setText(info.getButtons().get(i).getName());
            // A final copy of the loop index lets the listener look up its own button. The lookup
            // goes through info at click time.
            final int x = i;
            textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goComment(info.getButtons().get(x).getId(), info.getButtons().get(x).getName());
                }
            });
            llBottom.addView(textview, i);
        }
        System.out.println("----llBottom" + llBottom.getWeightSum());
    }

    /**
     * 批复
     */
    private void goComment(String operateId, String operateName) {
        // Only the operate ids "leaveStart" and "leaveEnd" skip the comment screen and post after
        // a yes/no dialog. Every other id opens WritetComment with the record id and the
        // operation.
        if (operateId.equals("leaveStart")) {
            confirmDialog(operateId, operateName, "你确定请假开始？");
        } else if (operateId.equals("leaveEnd")) {
            confirmDialog(operateId, operateName, "你确定请假结束？");
        } else {
            Intent intent = new Intent();
            intent.setClass(this, WritetComment.class);
            intent.putExtra("type", "approval");
            intent.putExtra("id", info.getId());
            intent.putExtra("operate_id", operateId);
            intent.putExtra("operate_name", operateName);
            startActivityForResult(intent, INTENT_COMMENT);
        }
    }

    /**
     * 显示确认对话框
     */
    private void confirmDialog(final String operateId, String operateName, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(title);
        builder.setTitle("");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button submits; cancelling just closes the dialog and sends
                // nothing.
                addShenpiOperates(operateId);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 提交批复
     */
    private void addShenpiOperates(String operateId) {
        // Sends the current location with the operation. Longitude and latitude are turned into
        // strings by concatenation, for example 121.5 becomes "121.5".
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("operate", operateId);
        map.put("longitude", "" + getLocation().getLongitude());
        map.put("latitude", "" + getLocation().getLatitude());
        map.put("poi_name", getLocation().getAoiName());
        map.put("gps_address", getLocation().getAddress());
        // The reply comes back tagged AddShenpiOperates, and onSuccess then reloads the record.
        SaitianWebUtils.getInstance().addShenpiComment(AddShenpiOperates, info.getId(), map, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case INTENT_COMMENT:
                // Any result other than RESULT_OK, such as the user backing out, leaves the screen
                // unchanged.
                if (resultCode == RESULT_OK) {
                    // 批复成功后刷新界面
                    showLoadingDialog();
                    updateInfo();
                    // This bare result is later replaced by the UPDATE_SINGLE intent that
                    // onSuccess sets once the reload succeeds.
                    setResult(RESULT_OK);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 更新审批状态
     */
    private void updateInfo() {
        // Prefers the loaded record's id and falls back to the "id" extra before the first load.
        if (info != null) {
            SaitianWebUtils.getInstance().getApprovalById(WEB_UPDATEINFO, info.getId(), this);
        } else {
            SaitianWebUtils.getInstance().getApprovalById(WEB_UPDATEINFO, getIntent().getStringExtra("id"), this);
        }
    }

    /**
     * 获取评论列表
     */
    private void initCommentListView() {
        // The null argument is passed through to getApprovalCommet unchanged; results land in
        // onSuccess under WEB_GETCOMMENT.
        SaitianWebUtils.getInstance().getApprovalCommet(WEB_GETCOMMENT, info.getId(), null, this);
    }

    /**
     * 审批状态
     */
    private void initShenpiStateListView() {
        ApprovalFlowAdapter adapter = new ApprovalFlowAdapter(this, info.getApprovers());
        lvShenpiState.setAdapter(adapter);
    }

    /**
     * 审批内容
     */
    private void initContentListView() {
        // Each data_list entry gets its own inflated list with its own adapter. The blue separator
        // is hidden on the last entry only, so three groups show separators after the first and
        // second.
        llShenpiContent.removeAllViews();
        if (info.getData_list() != null && info.getData_list().size() > 0) {
            for (int i = 0; i < info.getData_list().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_listview, null);
                ListViewForScrollView listview = (ListViewForScrollView) view.findViewById(R.id.listview);
                listview.setDividerHeight(0);
                View view_blue = view.findViewById(R.id.view_blue);
                if (i == info.getData_list().size() - 1) {
                    view_blue.setVisibility(View.GONE);
                } else {
                    view_blue.setVisibility(View.VISIBLE);
                }
                LinearLayout.LayoutParams layoutParams_listview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams_listview);
                ApprovalContentAdapter adapter_content = new ApprovalContentAdapter(this, info.getData_list().get(i));
                listview.setAdapter(adapter_content);
                llShenpiContent.addView(view, i);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        showNetErrorToast();
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        showToast(errorMesage);
    }

    @Override
    public void RegetData(String methodName) {
        // Only the detail and comment requests are re-sent here; a retry for any other tag does
        // nothing.
        if (methodName.equals(WEB_UPDATEINFO)) {
            updateInfo();
        } else if (methodName.equals(WEB_GETCOMMENT)) {
            initCommentListView();
        }
    }

    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        // Closes the dialog for every tag before branching, including calls that never opened one.
        dismissLoadingDialog();
        if (method.equals(WEB_UPDATEINFO)) {
            // 获取详情
            info = GsonUtils.jsonToBean(result, ApprovalInfo.class);
            // Rebuilding the screen also starts new read and comment requests, whose replies come
            // back through this method.
            initViews();
            // 更新列表传回上个界面所需的值
            Intent intent = new Intent();
            // The caller receives "UPDATE_SINGLE" and the id so it can refresh just this entry.
            intent.putExtra("type", "UPDATE_SINGLE");
            if (id == null) {
                id = info.getId();
            }
            intent.putExtra("id", id);
            setResult(RESULT_OK, intent);
        } else if (method.equals(WEB_GETCOMMENT)) {
            // 获取评论
            if (result.equals("")) {
                llShenpiComment.setVisibility(View.GONE);
            } else {
                list = GsonUtils.jsonToArrayList(result, ApprpavalCommetInfo.class);
                if (list != null && list.size() > 0) {
                    ApprovalCommentAdapter adapter = new ApprovalCommentAdapter(ApprpvalDetailActivity.this, list);
                    lvShenpiComment.setAdapter(adapter);
                    llShenpiComment.setVisibility(View.VISIBLE);
                } else {
                    llShenpiComment.setVisibility(View.GONE);
                }
            }

        } else if (method.equals(AddShenpiOperates)) {
            // A posted operation changes the record, so the detail is fetched again and the screen
            // and result are rebuilt.
            showLoadingDialog();
            updateInfo();
        } else if (method.equals("WEB_SET_ISREAD")) {
            // Sets the same result as a detail reload, so marking the item read also tells the
            // caller to refresh it.
            Intent intent = new Intent();
            intent.putExtra("type", "UPDATE_SINGLE");
            if (id == null) {
                id = info.getId();
            }
            intent.putExtra("id", id);
            setResult(RESULT_OK, intent);
        }
    }
}
