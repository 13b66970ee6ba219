/*
 * Screen that collects tasks, notices, approvals and reports to attach as children of a plan item,
 * then submits them in one request. Tapping a row opens a two-item dialog that either picks
 * existing records or creates a new one. Results come back through onActivityResult, or through
 * MyHandler for existing tasks, and are turned into PersonInfo entries. Each of the four lists is
 * shared by reference with a CommonAdapter, so changing the list and calling notifyDataSetChanged
 * refreshes its ListView. The title's right button calls commitInfo, and a successful reply closes
 * the screen with RESULT_OK.
 */
package com.qy.vnc.activity.plan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qy.vnc.R;
import com.qy.vnc.activity.ChooseFuncListActivity;
import com.qy.vnc.activity.ChooseTaskActivity;
import com.qy.vnc.activity.bean.ParsableInfo;
import com.qy.vnc.activity.kaoqin.adapter.CommonAdapter;
import com.qy.vnc.activity.kaoqin.callBack.TravelCallBack;
import com.qy.vnc.activity.log.WriteLogActivity;
import com.qy.vnc.activity.log.bean.LogInfo;
import com.qy.vnc.activity.notice.WriteNoticeActivity;
import com.qy.vnc.activity.notice.been.NoticesInfo;
import com.qy.vnc.activity.task.WriteTaskAtivity;
import com.qy.vnc.activity.task.been.TaskInfo;
import com.qy.vnc.approval.AppADDInterfaceActivity;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.modle.ApprovalInfo;
import com.qy.vnc.utils.DialogFactory;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类的功能描述：添加子项
 */
public class AddChildItemActivity extends NewBaseActivity implements View.OnClickListener, NewWebCallback {

    /**
     * Passed as the method tag to addPlanChilds. The callbacks below ignore the tag, so they treat
     * every reply the same way.
     */
    public final String WEB_ADDPLANCHILD = "WEB_ADDPLANCHILD";
    /**
     * Static so the handler can be reached without a reference to the activity. Every onCreate
     * replaces it, so it points at the handler of the most recently created instance.
     */
    public static MyHandler myHandler;
    /**
     * topId, id and type come from the "top_id", "id" and "type" extras in initData. They are null
     * when an extra is absent and are sent as they are in commitInfo.
     */
    private String topId;
    private String id;
    private String type;
    @InjectView(R.id.tv_title_task)
    TextView tvTitleTask;
    @InjectView(R.id.tv_guanlianrenwu)
    TextView tvGuanlianrenwu;
    @InjectView(R.id.rl_related_task)
    RelativeLayout rlRelatedTask;
    @InjectView(R.id.lv_relative_mission)
    ListViewForScrollView lvRelativeMission;
    @InjectView(R.id.rl_related_notice)
    RelativeLayout rlRelatedNotice;
    @InjectView(R.id.lv_relative_notice)
    ListViewForScrollView lvRelativeNotice;
    @InjectView(R.id.rl_related_approval)
    RelativeLayout rlRelatedApproval;
    @InjectView(R.id.lv_relative_approval)
    ListViewForScrollView lvRelativeApproval;
    @InjectView(R.id.rl_related_log)
    RelativeLayout rlRelatedLog;
    @InjectView(R.id.lv_relative_log)
    ListViewForScrollView lvRelativeLog;

    /**
     * Rebuilt on each row click so it holds only the two choices for that row. Index 0 is "choose
     * existing" and index 1 is "create new".
     */
    private List<String> listDialog;
    /**
     * A Handler message code, not a request code. It matches the MESSAGE_CHOOSE_TASK case in
     * MyHandler.
     */
    public static final int MESSAGE_CHOOSE_TASK = 100;
    /**
     * Request codes that onActivityResult uses to tell the results apart. The values only need to
     * differ from each other.
     */
    private final int INTENTN_CREATE_TASK = 0x1001;
    private final int INTENTN_CHOOSE_TASK = 0x1002;
    private CommonAdapter taskAdapter;//任务列表
    /**
     * Each list stays null until its first result arrives. Each adapter is built around the same
     * list object, so its delete callback removes by position from that list directly.
     */
    private ArrayList<PersonInfo> taskList;
    private CommonAdapter noticeAdapter;//通知列表
    private ArrayList<PersonInfo> noticeList;
    private CommonAdapter aprovalAdapter;//审批列表
    private ArrayList<PersonInfo> approvalList;
    private CommonAdapter logAdapter;//汇报列表
    private ArrayList<PersonInfo> loglList;

    private final int INTENTN_CREATE_APPROVAL = 0X1003;
    private final int INTENTN_CHOOSE_APPROVAL = 0X1204;
    private final int INTENTN_CREATE_LOG = 0X1105;
    private final int INTENTN_CHOOSE_LOG = 0X1106;
    private final int INTENTN_CREATE_NOTICE = 0X1107;
    private final int INTENTN_CHOOSE_NOTICE = 0X1108;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.inject so the ids can be found. Views are bound
        // before initViews attaches listeners to them.
        setContent(R.layout.activity_add_child_item);
        ButterKnife.inject(this);
        myHandler = new MyHandler();
        setTitleText("关联子项");
        initData();
        initViews();
    }

    private void initViews() {
        rlRelatedTask.setOnClickListener(this);
        rlRelatedNotice.setOnClickListener(this);
        rlRelatedApproval.setOnClickListener(this);
        rlRelatedLog.setOnClickListener(this);
        // Shows the right title button and makes it the submit action.
        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitInfo();
            }
        });
    }

    /**
     * Builds the form for addPlanChilds: the model type, the model id, the top plan id, and
     * child_datas as a JSON object string. The server reply arrives through onSuccess,
     * onRequestError or onNetError.
     */
    private void commitInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("model", type);
        map.put("model_id", id);
        map.put("top_plan_id", topId);
        JsonObject jo_related = new JsonObject();
        // A category is left out when its list is null or empty. For example, two tasks with ids 5
        // and 9 and nothing else give child_datas {"oa_task":["5","9"]}, or numbers, depending on
        // getId's type. With no children at all it is "{}".
        if (taskList != null && taskList.size() > 0) {
            JsonArray ja = new JsonArray();
            for (int i = 0; i < taskList.size(); i++) {
                ja.add(taskList.get(i).getId());
            }
            jo_related.add("oa_task", ja);
        }
        if (noticeList != null && noticeList.size() > 0) {
            JsonArray ja = new JsonArray();
            for (int i = 0; i < noticeList.size(); i++) {
                ja.add(noticeList.get(i).getId());
            }
            jo_related.add("notice", ja);
        }
        if (approvalList != null && approvalList.size() > 0) {
            JsonArray ja = new JsonArray();
            for (int i = 0; i < approvalList.size(); i++) {
                ja.add(approvalList.get(i).getId());
            }
            jo_related.add("oa_approval", ja);
        }
        if (loglList != null && loglList.size() > 0) {
            JsonArray ja = new JsonArray();
            for (int i = 0; i < loglList.size(); i++) {
                ja.add(loglList.get(i).getId());
            }
            jo_related.add("oa_diary", ja);
        }
        // The whole related object is sent as one string field, not as separate form fields.
        map.put("child_datas", jo_related.toString());
        SaitianWebUtils.getInstance().addPlanChilds(WEB_ADDPLANCHILD, map, this);
    }


    /**
     * Must run before commitInfo can send meaningful ids. onCreate calls it before any listener is
     * attached.
     */
    private void initData() {
        topId = getIntent().getStringExtra("top_id");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void onClick(View v) {
        // Every case shows a two-choice list dialog. Result 0 picks existing records and any other
        // result creates a new one.
        switch (v.getId()) {
            case R.id.rl_related_task:
                listDialog = new ArrayList<>();
                listDialog.add("选择已有任务");
                listDialog.add("创建新任务");
                DialogFactory.showListDialog(AddChildItemActivity.this, listDialog, new CommonCallback() {
                    @Override
                    public void setResult(int result) {
                        Intent intent = new Intent();
                        if (result == 0) {
                            // Started without a request code, so no onActivityResult arrives for
                            // it. Existing tasks are added only through MyHandler's
                            // MESSAGE_CHOOSE_TASK case.
                            intent = new Intent(AddChildItemActivity.this, ChooseTaskActivity.class);
                            intent.putExtra("isSingleChoose", false);
                            intent.putExtra("intent", "addchild");
                            startActivity(intent);
                        } else {
                            intent = new Intent(AddChildItemActivity.this, WriteTaskAtivity.class);
                            // The create screens for tasks, notices, approvals and reports are all
                            // opened with status "-1". Their results come back under the matching
                            // INTENTN_CREATE_* code.
                            intent.putExtra("status","-1");
                            startActivityForResult(intent, INTENTN_CREATE_TASK);
                        }

                    }
                });
                break;
            case R.id.rl_related_notice:
                listDialog = new ArrayList<>();
                listDialog.add("选择已有通知");
                listDialog.add("创建新通知");
                DialogFactory.showListDialog(AddChildItemActivity.this, listDialog, new CommonCallback() {
                    @Override
                    public void setResult(int result) {
                        Intent intent = new Intent();
                        if (result == 0) {
                            // Notices, approvals and reports share one picker, told apart by the
                            // "type" extra. Multiple choice is on, and the result returns under
                            // the matching INTENTN_CHOOSE_* code.
                            intent = new Intent(AddChildItemActivity.this, ChooseFuncListActivity.class);
                            intent.putExtra("isSingleChoose", false);
                            intent.putExtra("type", "oa_notice");
                            startActivityForResult(intent, INTENTN_CHOOSE_NOTICE);
                        } else {
                            intent = new Intent(AddChildItemActivity.this, WriteNoticeActivity.class);
                            intent.putExtra("status","-1");
                            startActivityForResult(intent, INTENTN_CREATE_NOTICE);
                        }
                    }
                });
                break;
            case R.id.rl_related_approval:
                listDialog = new ArrayList<>();
                listDialog.add("选择已有审批");
                listDialog.add("创建新审批");
                DialogFactory.showListDialog(AddChildItemActivity.this, listDialog, new CommonCallback() {
                    @Override
                    public void setResult(int result) {
                        Intent intent = new Intent();
                        if (result == 0) {
                            intent = new Intent(AddChildItemActivity.this, ChooseFuncListActivity.class);
                            intent.putExtra("isSingleChoose", false);
                            intent.putExtra("type", "oa_approval");
                            startActivityForResult(intent, INTENTN_CHOOSE_APPROVAL);
                        } else {
                            intent = new Intent(AddChildItemActivity.this, AppADDInterfaceActivity.class);
                            intent.putExtra("status", "-1");
                            startActivityForResult(intent, INTENTN_CREATE_APPROVAL);
                        }
                    }
                });
                break;
            case R.id.rl_related_log:
                listDialog = new ArrayList<>();
                listDialog.add("选择已有汇报");
                listDialog.add("创建新汇报");
                DialogFactory.showListDialog(AddChildItemActivity.this, listDialog, new CommonCallback() {
                    @Override
                    public void setResult(int result) {
                        Intent intent = new Intent();
                        if (result == 0) {
                            intent = new Intent(AddChildItemActivity.this, ChooseFuncListActivity.class);
                            intent.putExtra("isSingleChoose", false);
                            intent.putExtra("type", "oa_log");
                            startActivityForResult(intent, INTENTN_CHOOSE_LOG);
                        } else {
                            intent = new Intent(AddChildItemActivity.this, WriteLogActivity.class);
                            intent.putExtra("status", "-1");
                            startActivityForResult(intent, INTENTN_CREATE_LOG);
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch requires RESULT_OK. A cancelled pick or create leaves the lists and
        // adapters untouched.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENTN_CHOOSE_LOG && resultCode == RESULT_OK) {
            //选择已有汇报
            List<ParsableInfo> list = data.getParcelableArrayListExtra("list");
            if (loglList != null && loglList.size() > 0) {
                // Existing ids are joined between commas, e.g. ids 3 and 12 give ",3,12,". An
                // incoming id 12 matches ",12," and is skipped. An id 2 looks for ",2,", finds
                // none, and is added; the surrounding commas stop 2 from matching inside 12. str
                // is not updated as items are added, so repeats within one batch are not filtered.
                String str = ",";
                for (int i = 0; i < loglList.size(); i++) {
                    str += loglList.get(i).getId() + ",";
                }
                for (int i = 0; i < list.size(); i++) {
                    if (!str.contains("," + list.get(i).getId() + ",")) {
                        PersonInfo info = new PersonInfo(list.get(i).getId(), list.get(i).getName());
                        loglList.add(info);
                    }
                }
            } else {
                // An empty existing list needs no duplicate check. Every picked item is appended
                // as it is.
                if (loglList == null) loglList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    PersonInfo info = new PersonInfo(list.get(i).getId(), list.get(i).getName());
                    loglList.add(info);
                }
            }
            // The adapter is created once and bound to the ListView. Later results only call
            // notifyDataSetChanged, because the adapter already holds this same list.
            if (logAdapter == null) {
                logAdapter = new CommonAdapter(this, loglList, new TravelCallBack() {
                    @Override
                    public void deleteItem(int position) {
                        loglList.remove(position);
                        logAdapter.notifyDataSetChanged();
                    }
                });
                lvRelativeLog.setAdapter(logAdapter);
            } else {
                logAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == INTENTN_CHOOSE_APPROVAL && resultCode == RESULT_OK) {
            //选择已有审批
            List<ParsableInfo> list = data.getParcelableArrayListExtra("list");
            // Same merge as for reports: skip ids already present in the comma string, then create
            // or refresh the adapter.
            if (approvalList != null && approvalList.size() > 0) {
                String str = ",";
                for (int i = 0; i < approvalList.size(); i++) {
                    str += approvalList.get(i).getId() + ",";
                }
                for (int i = 0; i < list.size(); i++) {
                    if (!str.contains("," + list.get(i).getId() + ",")) {
                        PersonInfo info = new PersonInfo(list.get(i).getId(), list.get(i).getName());
                        approvalList.add(info);
                    }
                }
            } else {
                if (approvalList == null) approvalList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    PersonInfo info = new PersonInfo(list.get(i).getId(), list.get(i).getName());
                    approvalList.add(info);
                }
            }
            if (aprovalAdapter == null) {
                aprovalAdapter = new CommonAdapter(this, approvalList, new TravelCallBack() {
                    @Override
                    public void deleteItem(int position) {
                        approvalList.remove(position);
                        aprovalAdapter.notifyDataSetChanged();
                    }
                });
                lvRelativeApproval.setAdapter(aprovalAdapter);
            } else {
                aprovalAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == INTENTN_CREATE_APPROVAL && resultCode == RESULT_OK) {
            //新增一个审批
            if (data != null) {
                if (approvalList == null) {
                    approvalList = new ArrayList<>();
                }
                // The approval's title_text becomes the display name through setRealname, while
                // other branches pass a name to the two-argument constructor.
                ApprovalInfo info = data.getParcelableExtra("info");
                PersonInfo code = new PersonInfo();
                code.setId(info.getId());
                code.setRealname(info.getTitle_text());
                approvalList.add(code);
                if (aprovalAdapter == null) {
                    aprovalAdapter = new CommonAdapter(this, approvalList, new TravelCallBack() {
                        @Override
                        public void deleteItem(int position) {
                            approvalList.remove(position);
                            aprovalAdapter.notifyDataSetChanged();
                        }
                    });
                    lvRelativeApproval.setAdapter(aprovalAdapter);
                } else {
                    aprovalAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == INTENTN_CREATE_TASK && resultCode == RESULT_OK) {
            //新增一个任务
            TaskInfo info = (TaskInfo) data.getParcelableExtra("info");
            PersonInfo info2 = new PersonInfo(info.getId(), info.getName());
            if (taskList == null) {
                taskList = new ArrayList<>();
            }
            taskList.add(info2);
            if (taskAdapter == null) {
                taskAdapter = new CommonAdapter(this, taskList, new TravelCallBack() {
                    @Override
                    public void deleteItem(int position) {
                        taskList.remove(position);
                        taskAdapter.notifyDataSetChanged();
                    }
                });
                lvRelativeMission.setAdapter(taskAdapter);
            } else {
                taskAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == INTENTN_CREATE_NOTICE && resultCode == RESULT_OK) {
            //新增一个通知
            NoticesInfo info = (NoticesInfo) data.getParcelableExtra("info");
            PersonInfo info2 = new PersonInfo(info.getId(), info.getTitle());
            if (noticeList == null) {
                noticeList = new ArrayList<>();
            }
            noticeList.add(info2);
            if (noticeAdapter == null) {
                noticeAdapter = new CommonAdapter(this, noticeList, new TravelCallBack() {
                    @Override
                    public void deleteItem(int position) {
                        noticeList.remove(position);
                        noticeAdapter.notifyDataSetChanged();
                    }
                });
                lvRelativeNotice.setAdapter(noticeAdapter);
            }
            // Called whether or not the adapter was just created, so a new adapter is also
            // notified once.
            noticeAdapter.notifyDataSetChanged();
        } else if (requestCode == INTENTN_CREATE_LOG && resultCode == RESULT_OK) {
            //新增一条汇报
            LogInfo info = (LogInfo) data.getParcelableExtra("info");
            PersonInfo info2 = new PersonInfo(info.getId(), info.getName());
            if (loglList == null) {
                loglList = new ArrayList<>();
            }
            loglList.add(info2);
            if (logAdapter == null) {
                logAdapter = new CommonAdapter(this, loglList, new TravelCallBack() {
                    @Override
                    public void deleteItem(int position) {
                        loglList.remove(position);
                        logAdapter.notifyDataSetChanged();
                    }
                });
                lvRelativeLog.setAdapter(logAdapter);
            }
            logAdapter.notifyDataSetChanged();
        } else if (requestCode == INTENTN_CHOOSE_NOTICE && resultCode == RESULT_OK) {
            //选择已有通知
            List<ParsableInfo> list = data.getParcelableArrayListExtra("list");
            if (noticeList != null && noticeList.size() > 0) {
                String str = ",";
                for (int i = 0; i < noticeList.size(); i++) {
                    str += noticeList.get(i).getId() + ",";
                }
                for (int i = 0; i < list.size(); i++) {
                    if (!str.contains("," + list.get(i).getId() + ",")) {
                        PersonInfo info = new PersonInfo(list.get(i).getId(), list.get(i).getName());
                        noticeList.add(info);
                    }
                }
            } else {
                if (noticeList == null) noticeList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    PersonInfo info = new PersonInfo(list.get(i).getId(), list.get(i).getName());
                    noticeList.add(info);
                }
            }
            if (noticeAdapter == null) {
                noticeAdapter = new CommonAdapter(this, noticeList, new TravelCallBack() {
                    @Override
                    public void deleteItem(int position) {
                        noticeList.remove(position);
                        noticeAdapter.notifyDataSetChanged();
                    }
                });
                lvRelativeNotice.setAdapter(noticeAdapter);
            } else {
                noticeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        showNetErrorToast();
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        showToast("服务器错误，请重试");
    }

    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        dismissLoadingDialog();
        setResult(RESULT_OK);
        showToast("创建子项成功");
        finish();
    }

    @Override
    public void RegetData(String methodName) {
        commitInfo();
    }


    /**
     * Inner class, so it reads and replaces the enclosing activity's task list and adapter.
     * handleMessage runs on the Looper of the thread that created it, which is onCreate's thread.
     */
    public class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_CHOOSE_TASK://选择任务时，添加到列表中
                    // The message object must be a List of TaskInfo. Each item becomes a
                    // PersonInfo built from its id and name.
                    List<TaskInfo> list_task = (List<TaskInfo>) msg.obj;
                    // Uses the same ",id,id," check as onActivityResult. For example, with ",7,"
                    // an incoming 7 is skipped and 17 is added.
                    String str = ",";
                    if (taskList == null) {
                        taskList = new ArrayList<>();
                    }
                    if (taskList.size() > 0) {
                        for (int i = 0; i < taskList.size(); i++) {
                            str += taskList.get(i).getId() + ",";
                        }
                        for (int i = 0; i < list_task.size(); i++) {
                            if (!str.contains("," + list_task.get(i).getId() + ",")) {
                                taskList.add(new PersonInfo(list_task.get(i).getId(), list_task.get(i).getName()));
                            }
                        }
                        // Unlike the other lists, a new adapter is built and set on every message.
                        // The ListView is rebound each time instead of being notified.
                        taskAdapter = new CommonAdapter(AddChildItemActivity.this, taskList, new TravelCallBack() {
                            @Override
                            public void deleteItem(int position) {
                                taskList.remove(position);
                                taskAdapter.notifyDataSetChanged();
                            }
                        });
                        lvRelativeMission.setAdapter(taskAdapter);
                    } else {
                        for (int i = 0; i < list_task.size(); i++) {
                            taskList.add(new PersonInfo(list_task.get(i).getId(), list_task.get(i).getName()));
                        }
                        taskAdapter = new CommonAdapter(AddChildItemActivity.this, taskList, new TravelCallBack() {
                            @Override
                            public void deleteItem(int position) {
                                taskList.remove(position);
                                taskAdapter.notifyDataSetChanged();
                            }
                        });
                        lvRelativeMission.setAdapter(taskAdapter);
                    }
                    break;
                case INTENTN_CHOOSE_NOTICE://选择通知时的监听
                    if (noticeList.size() > 1) {
                    }
                    break;
            }
        }
    }
}
