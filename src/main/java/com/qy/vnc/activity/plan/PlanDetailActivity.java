/*
 * Shows one plan with its header data, HTML body, attachments and linked child items, and offers
 * edit, delete and add-child actions limited by the plan's permission list. The plan arrives
 * either as a parcelable extra or, when that is absent, is fetched by id through SaitianWebUtils.
 * Each request reports back through the NewWebCallback methods, which tell requests apart by the
 * tag string passed with the call. A successful fetch reruns initPermissions and initViews and
 * sets a result for the caller. Child items come in groups: the grid lists the groups, picking one
 * fills the list below with that group's items, and the group id decides which detail screen a
 * tapped item opens.
 */
package com.qy.vnc.activity.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.OpenOtherActivity;
import com.qy.vnc.activity.OpenPdfActivity;
import com.qy.vnc.activity.bean.PlanInfo;
import com.qy.vnc.activity.kaoqin.callBack.TravelCallBack;
import com.qy.vnc.activity.log.LogDetailActivity;
import com.qy.vnc.activity.notice.NoticeDetailActivity;
import com.qy.vnc.activity.plan.adapter.AttachmentAdapter;
import com.qy.vnc.activity.plan.adapter.PlanFunctionAdapter;
import com.qy.vnc.activity.plan.adapter.PlanItemAdapter;
import com.qy.vnc.activity.task.TaskListDetailActivity;
import com.qy.vnc.approval.ApprpvalDetailActivity;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.utils.DialogFactory;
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

import jp.wasabeef.richeditor.RichEditor;

public class PlanDetailActivity extends NewBaseActivity implements NewWebCallback {
    @InjectView(R.id.tv_planname)
    TextView tvPlanname;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_finishpercent)
    TextView tvFinishpercent;
    @InjectView(R.id.tv_date)
    TextView tvDate;
    @InjectView(R.id.tv_content)
    RichEditor tvContent;
    @InjectView(R.id.tv_responsible)
    TextView tvResponsible;
    @InjectView(R.id.tv_startTime)
    TextView tvStartTime;
    @InjectView(R.id.tv_endtime)
    TextView tvEndtime;
    @InjectView(R.id.tv_level)
    TextView tvLevel;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.gv_menus)
    GridViewForListView gvMenus;
    @InjectView(R.id.lv_menus)
    ListViewForScrollView lvMenus;
    @InjectView(R.id.lv_attachments)
    ListViewForScrollView lvAttachments;
    @InjectView(R.id.line_attachment)
    LinearLayout lineAttachment;
    @InjectView(R.id.tv_checkman)
    TextView tvCheckman;
    @InjectView(R.id.iv_error)
    ImageView ivError;
    @InjectView(R.id.tv_error)
    TextView tvError;
    @InjectView(R.id.iv_head_plan)
    RoundAngleImageView ivHeadPlan;
    @InjectView(R.id.tv_plantype)
    TextView tvPlantype;
    @InjectView(R.id.tv_plancategory)
    TextView tvPlancategory;
    AttachmentAdapter att_adapter;
    private PlanInfo info;
    private PlanItemAdapter adapter_item;
    private PlanFunctionAdapter adapter_function;
    /**
     * Request tags passed with each web call and compared in onNetError, onRequestError and
     * onSuccess to route the reply. The read-mark call uses its own tag, WEB_SET_ISREAD, which
     * matches none of these branches.
     */
    private final String WEB_GET_PLANINFO = "WEB_GET_PLANINFO";
    private final String WEB_DELETE_PLAN = "WEB_DELETE_PLAN";
    private final String WEB_DELETE_PLAN_CHILD = "WEB_DELETE_PLAN_CHILD";
    /**
     * Request codes for startActivityForResult. onActivityResult refetches the plan when any of
     * these three returns RESULT_OK.
     */
    private final int INTENT_UPDATE_PLAN = 4097;
    private final int INTENT_ADDCHILD_ITEMS = 4098;
    private final int INTENT_TASK = 4099;
    /**
     * Taken from the intent, compared with my_child_datas or child_datas to choose the child
     * collection to show, and sent to the server as the expand parameter.
     */
    private String type;
    /**
     * Group id of the child group shown in lvMenus. It picks the detail screen for a tapped item
     * and is sent as delete_model when an item is deleted.
     */
    private String current_function_id;
    /**
     * Items of the chosen group, indexed by currentDeletePosiotion when a delete request is built.
     */
    private List<PlanInfo.ChildDatasBean.DataBean> list_childs;
    /**
     * Set by initPermissions when the permission list contains deleteChilds, then passed to each
     * PlanFunctionAdapter.
     */
    private boolean canChildDelete = false;
    private int currentDeletePosiotion = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_plan_detail);
        ButterKnife.inject(this);
        setTitleText("计划详情");
        info = getIntent().getParcelableExtra("info");
        type = getIntent().getStringExtra("type");
        // Without an info extra, getPlanInfo fetches the plan using the id extra, and the views
        // are drawn later in onSuccess. With the extra, the screen is drawn at once.
        if (info == null) {
            showLoadingDialog();
            getPlanInfo();
        } else {
            initPermissions();
            initViews();
        }
    }

    /*
    标记该计划为已读
     */
    private void informRead() {
        // Sends the read mark only while is_read is "0", using model oa_plan and this plan's id.
        if (info.getIs_read().equals("0")){
            HashMap<String,String> map = new HashMap<>();
            map.put("model", "oa_plan");
            map.put("model_id", info.getId());
            SaitianWebUtils.getInstance().setMessageRead("WEB_SET_ISREAD",map,this);
        }
    }

    private void initPermissions() {
        TextView tvTitleRight = getTvTitleRight();
        List<String> list_permissions = info.getPermissions();
        // With no permissions, the method returns before the title button is made visible or given
        // an action.
        if (list_permissions == null || list_permissions.size() <= 0) {
            return;
        }
        for (int i = 0; i < list_permissions.size(); i++) {
            if (list_permissions.get(i).equals("deleteChilds")) {
                canChildDelete = true;
            }
        }
        tvTitleRight.setVisibility(View.VISIBLE);
        // Two or more permissions show one button that opens a choice list, while exactly one
        // shows that action directly. deleteChilds counts toward the size, so [update,
        // deleteChilds] gives the list button, whose dialog then holds only the edit entry.
        if (list_permissions.size() >= 2) {
            tvTitleRight.setText("更多");
            tvTitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPermissionDialog();
                }
            });
        } else if (list_permissions.size() == 1) {
            // A single permission other than update, delete or createChilds, such as deleteChilds
            // alone, still leaves the button visible but gives it no text or listener here.
            if (list_permissions.get(0).equals("update")) {
                tvTitleRight.setText("编辑");
                tvTitleRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("info", info);
                        intent.setClass(PlanDetailActivity.this, AddPlanActivity.class);
                        // The edit screen's result returns to onActivityResult with
                        // INTENT_UPDATE_PLAN, which refetches the plan.
                        startActivityForResult(intent, INTENT_UPDATE_PLAN);
                    }
                });
            } else if (list_permissions.get(0).equals("delete")) {
                tvTitleRight.setText("删除");
                tvTitleRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogFactory.showCommonDialog(PlanDetailActivity.this, "是否删除此条计划？", new CommonCallback() {
                            @Override
                            public void setResult(int result) {
                                // Only a result of 1 triggers the delete; any other value does
                                // nothing.
                                if (result == 1) {
                                    deletePlan();
                                }
                            }
                        });
                    }
                });
            } else if (list_permissions.get(0).equals("createChilds")) {
                tvTitleRight.setText("添加子项");
                tvTitleRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The child form receives the plan id, the fixed model name oa_plan and
                        // the top plan id.
                        intent.putExtra("id", info.getId());
                        intent.putExtra("type", "oa_plan");
                        intent.putExtra("top_id", info.getTop_plan_id());
                        intent.setClass(PlanDetailActivity.this, AddChildItemActivity.class);
                        startActivityForResult(intent, INTENT_ADDCHILD_ITEMS);
                    }
                });
            }
        }
    }

    private void deletePlan() {
        showLoadingDialog();
        // The loading dialog stays up until the WEB_DELETE_PLAN reply. On success, onSuccess
        // returns UPDATE_ALL to the caller and finishes.
        SaitianWebUtils.getInstance().deletePlan(WEB_DELETE_PLAN, info.getId(), this);
    }

    private void deletePlanChildItems() {
        HashMap<String, String> map = new HashMap<>();
        // Reads the item at currentDeletePosiotion in list_childs, so both must describe the group
        // that was shown when the delete icon was tapped. The group id is sent as delete_model.
        map.put("top_plan_id", list_childs.get(currentDeletePosiotion).getTop_plan_id());
        map.put("delete_model", current_function_id);
        map.put("delete_model_id", list_childs.get(currentDeletePosiotion).getId());
        SaitianWebUtils.getInstance().deleteChildItem(WEB_DELETE_PLAN_CHILD, map, this);
    }

    private void showPermissionDialog() {
        // Labels are added in the order the permissions appear, and other permissions are skipped,
        // so result indexes this label list rather than the permission list. For example, [delete,
        // deleteChilds, update] gives [delete label, edit label], and a result of 1 means edit.
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < info.getPermissions().size(); i++) {
            if (info.getPermissions().get(i).equals("update")) {
                list.add("编辑");
            } else if (info.getPermissions().get(i).equals("delete")) {
                list.add("删除");
            } else if (info.getPermissions().get(i).equals("createChilds")) {
                list.add("添加子项");
            }
        }
        DialogFactory.showListDialog(this, list, new CommonCallback() {
            @Override
            public void setResult(int result) {
                // Matches on label text, so these strings must equal the ones added above.
                if (list.get(result).equals("编辑")) {
                    Intent intent = new Intent();
                    intent.putExtra("info", info);
                    intent.setClass(PlanDetailActivity.this, AddPlanActivity.class);
                    startActivityForResult(intent, INTENT_UPDATE_PLAN);
                } else if (list.get(result).equals("删除")) {
                    DialogFactory.showCommonDialog(PlanDetailActivity.this, "是否删除此条计划？", new CommonCallback() {
                        @Override
                        public void setResult(int result) {
                            if (result == 1) {
                                deletePlan();
                            }
                        }
                    });
                } else if (list.get(result).equals("添加子项")) {
                    //添加子项
                    Intent intent = new Intent();
                    intent.putExtra("id", info.getId());
                    intent.putExtra("type", "oa_plan");
                    intent.putExtra("top_id", info.getTop_plan_id());
                    intent.setClass(PlanDetailActivity.this, AddChildItemActivity.class);
                    startActivityForResult(intent, INTENT_ADDCHILD_ITEMS);
                }
            }
        });
    }

    @Override
    public void onErrorClick() {
        // Retrying from the error view repeats the fetch by id.
        super.onErrorClick();
        showLoadingDialog();
        getPlanInfo();
    }

    private void getPlanInfo() {
        HashMap<String, String> map = new HashMap<>();
        // The plan id is always read from the id extra, including on refetches after an edit, a
        // task return or a child delete.
        map.put("expand", type);
        SaitianWebUtils.getInstance().getPlanInfo(WEB_GET_PLANINFO, getIntent().getStringExtra("id"), map, this);
    }

    private void initViews() {
        ImageLoaderUtils.getInstance().displayNetHeadImage(info.getCreator().getAvatar(), ivHeadPlan);
        tvPlanname.setText(info.getName());
        tvName.setText(info.getStatus_text());
        // Progress is appended as given, so 40 shows as the completion label followed by 40%.
        tvFinishpercent.setText("完成度：" + info.getProgress() + "%");
        tvDate.setText(info.getCreate_time_text());
        // Content is treated as HTML and rendered by the RichEditor rather than set as plain text.
        tvContent.setHtml(info.getContent());
        tvCheckman.setText("检视人：" + info.getSupervisor().getRealname());
        tvResponsible.setText("负责人：" + info.getLeader().getRealname());
        tvStartTime.setText("开始时间：" + info.getStart_time_text());
        tvEndtime.setText("结束时间：" + info.getEnd_time_text());
        tvPlancategory.setText("计划分类：" + info.getCategory_text());
        tvPlantype.setText("计划类型：" + info.getType_text());
        // The attachment section is hidden when the list is null or empty. Otherwise it is bound
        // to a new AttachmentAdapter on every call.
        if (info.getAttachments() == null || info.getAttachments().size() == 0) {
            lineAttachment.setVisibility(View.GONE);
        } else {
            lineAttachment.setVisibility(View.VISIBLE);
            att_adapter = new AttachmentAdapter(this, info.getAttachments());
            lvAttachments.setAdapter(att_adapter);
            lvAttachments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Intent intent = new Intent();
                    // A type ending in pdf opens OpenPdfActivity, and anything else opens
                    // OpenOtherActivity. Both receive the attachment name and url.
                    if (info.getAttachments().get(position).getType().endsWith("pdf")) {
                        intent.setClass(PlanDetailActivity.this, OpenPdfActivity.class);
                    } else {
                        intent.setClass(PlanDetailActivity.this, OpenOtherActivity.class);
                    }
                    intent.putExtra("name", info.getAttachments().get(position).getName());
                    intent.putExtra("url", info.getAttachments().get(position).getUrl());
                    startActivity(intent);
                }
            });
        }
        if (type.equals("my_child_datas")) {
            if (info.getMy_child_datas() != null && info.getMy_child_datas().size() > 0) {
                // One grid column per group keeps all groups in a single row; with three groups,
                // the grid has three columns.
                gvMenus.setNumColumns(info.getMy_child_datas().size());
                adapter_item = new PlanItemAdapter(this, info.getMy_child_datas());
                gvMenus.setAdapter(adapter_item);
            }

        } else if (type.equals("child_datas")) {
            if (info.getChild_datas() != null && info.getChild_datas().size() > 0) {
                gvMenus.setNumColumns(info.getChild_datas().size());
                adapter_item = new PlanItemAdapter(this, info.getChild_datas());
                gvMenus.setAdapter(adapter_item);
            }
        }
        // Marks group 0 as current whenever a grid adapter exists.
        if (adapter_item != null) {
            adapter_item.setCurrent_page(0);
        }
        gvMenus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter_item.setCurrent_page(position);
                // Takes the group from the same collection the grid was built from, so the tapped
                // position maps directly to a group.
                current_function_id = (type.equals("my_child_datas") ? info.getMy_child_datas() : info.getChild_datas()).get(position).getId();
                list_childs = (type.equals("my_child_datas") ? info.getMy_child_datas() : info.getChild_datas()).get(position).getData();
                // A new adapter is built on each tap. Its delete callback records the row and asks
                // for confirmation before deletePlanChildItems runs.
                adapter_function = new PlanFunctionAdapter(PlanDetailActivity.this, list_childs, new TravelCallBack() {
                    @Override
                    public void deleteItem(int position) {
                        currentDeletePosiotion = position;
                        showDeleteDialog();
                    }
                });
                adapter_function.setType(current_function_id);
                adapter_function.setCanDelete(canChildDelete);
                lvMenus.setAdapter(adapter_function);
            }
        });
        // For child_datas, the first group's items are loaded into the list at once. For
        // my_child_datas, only the group id is set, so on a first load the list stays empty until
        // a group is tapped.
        if (type.equals("child_datas")) {
            if (info.getChild_datas() == null || info.getChild_datas().size() == 0) {

            } else {
                current_function_id = info.getChild_datas().get(0).getId();
                list_childs = info.getChild_datas().get(0).getData();
                adapter_function = new PlanFunctionAdapter(PlanDetailActivity.this, info.getChild_datas().get(0).getData(), new TravelCallBack() {
                    @Override
                    public void deleteItem(int position) {
                        currentDeletePosiotion = position;
                        showDeleteDialog();
                    }
                });
                adapter_function.setCanDelete(canChildDelete);
                lvMenus.setAdapter(adapter_function);
            }
        } else if (type.equals("my_child_datas")) {
            if (info.getMy_child_datas() == null || info.getMy_child_datas().size() == 0) {

            } else {
                current_function_id = info.getMy_child_datas().get(0).getId();
            }
        }
        lvMenus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The tapped item's id is sent as id, and current_function_id chooses the target
                // screen.
                intent.putExtra("id", ((PlanInfo.ChildDatasBean.DataBean) adapter_function.getItem(position)).getId());
                // oa_plan opens another instance of this screen in child_datas mode. oa_task is
                // started for a result, so a RESULT_OK return refetches this plan. notice,
                // oa_diary and oa_approval are opened without a result.
                if (current_function_id.equals("oa_plan")) {
                    intent.putExtra("type", "child_datas");
                    intent.setClass(PlanDetailActivity.this, PlanDetailActivity.class);
                } else if (current_function_id.equals("notice")) {
                    intent.setClass(PlanDetailActivity.this, NoticeDetailActivity.class);
                } else if (current_function_id.equals("oa_task")) {
                    intent.setClass(PlanDetailActivity.this, TaskListDetailActivity.class);
                    startActivityForResult(intent, INTENT_TASK);
                    return;
                } else if (current_function_id.equals("oa_diary")) {
                    intent.setClass(PlanDetailActivity.this, LogDetailActivity.class);
                } else if (current_function_id.equals("oa_approval")) {
                    intent.setClass(PlanDetailActivity.this, ApprpvalDetailActivity.class);
                }
                startActivity(intent);
            }
        });
        // Runs after every draw, including refetches, but sends a request only while the loaded
        // info still has is_read "0".
        informRead();
    }

    private void showDeleteDialog() {
        DialogFactory.showCommonDialog(this, "是否删除此条关联项", new CommonCallback() {
            @Override
            public void setResult(int result) {
                if (result == 1) {
                    // The loading dialog is shown before the request and dismissed by whichever
                    // callback answers it.
                    showLoadingDialog();
                    deletePlanChildItems();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the edit, add-child or task screens triggers a refetch. Any other
        // return leaves the shown data unchanged.
        if (resultCode == RESULT_OK && (requestCode == INTENT_UPDATE_PLAN || requestCode == INTENT_TASK || requestCode == INTENT_ADDCHILD_ITEMS)) {
            showLoadingDialog();
            getPlanInfo();
        }
    }

    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        // Only a failed plan fetch replaces the content with the network error view. Failed
        // deletes or read marks just close the loading dialog, with no message.
        if (method.equals(WEB_GET_PLANINFO)) {
            showNoNetError();
            llContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        // The server message is shown for every failed request, and a failed fetch also hides the
        // content.
        showToast(errorMesage);
        if (method.equals(WEB_GET_PLANINFO)) {
            showServerError();
            llContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        dismissLoadingDialog();
        if (method.equals(WEB_GET_PLANINFO)) {
            llContent.setVisibility(View.VISIBLE);
            hideError();
            // The parsed plan replaces info before permissions and views are redrawn. The
            // RESULT_OK intent carries UPDATE_SINGLE and this info so the caller can update its
            // copy.
            info = GsonUtils.jsonToBean(result, PlanInfo.class);
            initPermissions();
            initViews();
            Intent intent = new Intent();
            intent.putExtra("type", "UPDATE_SINGLE");
            intent.putExtra("info", info);
            setResult(RESULT_OK, intent);
        } else if (method.equals(WEB_DELETE_PLAN)) {
            showToast("删除计划成功");
            Intent intent = new Intent();
            intent.putExtra("type", "UPDATE_ALL");
            setResult(RESULT_OK, intent);
            finish();
        } else if (method.equals(WEB_DELETE_PLAN_CHILD)) {
            showToast("删除成功");
            showLoadingDialog();
            getPlanInfo();
        }
    }

    @Override
    public void RegetData(String methodName) {

    }
}
