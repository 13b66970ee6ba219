/*
 * Provides one search screen for five kinds of records (tasks, customers, plans, notices and
 * reports), chosen by the "type" extra read in onCreate. The keyboard's search key, a pull-down or
 * a pull-up calls getData. getData sends the typed keywords and a page number through
 * SaitianWebUtils and tags the request with one of the WEB_GET_* names. Replies come back through
 * the NewWebCallback methods, where onSuccess picks a branch, replaces or extends the row list,
 * and builds or refreshes the adapter. current_page is shared by all of these paths: a new search
 * resets it to 1, a pull-up raises it, and it steps back when a later page fails or comes back
 * empty. Tapping a row opens the matching detail screen, and any screen that returns RESULT_OK
 * makes the list reload from page 1.
 */
package com.qy.vnc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.R;
import com.qy.vnc.activity.bean.PlanInfo;
import com.qy.vnc.activity.customer.CustomDetailActivity;
import com.qy.vnc.activity.customer.adapter.CustomAdapter;
import com.qy.vnc.activity.customer.bean.CustomInfo;
import com.qy.vnc.activity.log.LogDetailActivity;
import com.qy.vnc.activity.log.adapter.LogListAdapter;
import com.qy.vnc.activity.log.bean.LogInfo;
import com.qy.vnc.activity.notice.NoticeDetailActivity;
import com.qy.vnc.activity.notice.adapter.NoticeListAdapters;
import com.qy.vnc.activity.notice.been.NoticesInfo;
import com.qy.vnc.activity.plan.PlanDetailActivity;
import com.qy.vnc.activity.plan.adapter.PlanAdapter;
import com.qy.vnc.activity.task.ReworkActivity;
import com.qy.vnc.activity.task.TaskListDetailActivity;
import com.qy.vnc.activity.task.Task_ScoreActivity;
import com.qy.vnc.activity.task.WriteTaskAtivity;
import com.qy.vnc.activity.task.WriterReportActivity;
import com.qy.vnc.activity.task.adapter.TaskListAdapter;
import com.qy.vnc.activity.task.been.TaskInfo;
import com.qy.vnc.activity.task.callBack.TaskListener;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.callback.TextIntCallBack;
import com.qy.vnc.utils.FlushViewUtils;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchListActivity extends NewBaseActivity implements NewWebCallback {
    private RelativeLayout rlContent;
    private PullToRefreshListView listView;
    /**
     * Adapter for task rows; onSuccess sets it to null whenever page 1 of tasks arrives, so that a
     * new adapter is built around the newly parsed list.
     */
    TaskListAdapter adapter_task;
    private CustomAdapter adapter_custom;
    private PlanAdapter adapter_plan;
    private NoticeListAdapters adapter_notice;
    private EditText etSearch;
    private LogListAdapter adapter_diary;

    /**
     * Task rows on screen. Page 1 replaces the whole list object and later pages append to it. Row
     * taps and TaskListener actions both index into it directly.
     */
    List<TaskInfo> taskList;
    private List<CustomInfo> listCustom;
    private List<PlanInfo> listPlan;
    private List<NoticesInfo> listNotice;
    private List<LogInfo> listDiary;

    /**
     * Search kind from the launching intent: "task", "custom", "plan", "notice" or "diary". It
     * picks the title, the tap handler and the request sent by getData; with any other value the
     * screen gets no title and no tap handler, and getData sends nothing.
     */
    private String type;
    /**
     * Request codes for startActivityForResult. onActivityResult never reads the code, so every
     * one of them leads to the same page-1 reload on RESULT_OK.
     */
    private final int REQUEST_UPDATE = 0x2002;
    private final int REQUEST_COMMENT = 0x2003;
    private final int REQUEST_DETAIL = 0x2005;
    private final int REQUEST_HUIBAO = 0x2006;
    private final int INTENT_TASK_DETAIL = 0x1001;
    private final int INTENT_CUSTOM_DETAIL = 0x1002;
    private final int INTENT_PLAN_DETAIL = 0x1003;
    private final int INTENT_NOTICE_DETAIl = 0x1004;
    private final int INTENT_COMMENT = 0x1005;
    private final int INTENT_DIARY_DETAIl = 0x1006;
    /**
     * Tags passed with each request and handed back as the method argument of the callbacks;
     * onSuccess compares against them to tell the replies apart.
     */
    private String WEB_GET_TASKS = "WEB_GET_TASKS";
    private String WEB_GET_CUSTOMS = "WEB_GET_CUSTOMS";
    private String WEB_GET_PLAN = "WEB_GET_PLAN";
    private String WEB_GET_NOTICE = "WEB_GET_NOTICE";
    private String WEB_GET_DIARY = "WEB_GET_DIARY";

    private static Activity activity;
    /**
     * Number of rows asked for per page, sent as per_page with every request.
     */
    private int per_page = 10;
    /**
     * 1-based number of the page most recently requested. Example: after two pull-ups from a new
     * search it is 3; if page 3 then fails or comes back empty, it drops back to 2, so the next
     * pull-up asks for 3 again.
     */
    private int current_page = 1;
    /**
     * Index into the current row list of the item last opened from a tap or an adapter callback.
     */
    private int intent_position = 0;
    private static EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_search_list);
        // Read before initViews, which branches on it.
        type = getIntent().getStringExtra("type");
        initViews();
    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        current_page=1;
        getData(etSearch.getText().toString());
    }

    private void initViews() {
        rlContent= (RelativeLayout) findViewById(R.id.rl_content);
        listView= (PullToRefreshListView) findViewById(R.id.listview);
        // BOTH turns on pull-down and pull-up, which the refresh listener below maps to "reload
        // page 1" and "load next page".
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        etSearch= (EditText) findViewById(R.id.search);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        // Keeps the keyboard up when the screen opens so typing can start at once. hideKeyBoard
        // switches this mode off once a search is sent.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag=false;
                // Only the keyboard's search key starts a search, and returning true for it
                // consumes the action; any other action is passed on.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    flag=true;
                    showLoadingDialog();
                    hideKeyBoard();
                    // A keyboard search always restarts at page 1. Only the custom adapter and the
                    // task and custom lists are replaced here; the other kinds depend on the
                    // page-1 handling in onSuccess to drop their old rows.
                    current_page=1;
                    adapter_custom=null;
                    listCustom=new ArrayList<>();
                    taskList=new ArrayList<>();
                    getData(etSearch.getText().toString());
                }
                return flag;
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads the first page for the current text.
                current_page = 1;
                getData(etSearch.getText().toString());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number is raised before the request goes out. onNetError,
                // onRequestError and the empty-page checks in onSuccess step it back when that
                // page brings nothing.
                current_page += 1;
                getData(etSearch.getText().toString());
            }
        });
        if(type.equals("task")){
            setTitleText("查找任务");
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Positions here count one leading row ahead of the data, so position - 1 is
                    // the list index, and every tap handler below applies the same shift. Example:
                    // tapping the first task gives position 1 and reads taskList.get(0).
                    int i = position - 1;
                    // Hides the row's badge at once through its ViewHolder and sets is_favour to
                    // "1" on the model before the detail screen opens.
                    TaskListAdapter.ViewHolder holder = (TaskListAdapter.ViewHolder) view.getTag();
                    holder.tv_badge.setVisibility(View.INVISIBLE);
                    taskList.get(i).setIs_favour("1");
                if (adapter_task != null) {
                    Intent intent = new Intent(SearchListActivity.this, TaskListDetailActivity.class);
                    intent.putExtra("id", taskList.get(i).getId());
                    // The background badge flush is requested only for tasks whose is_read value
                    // is "1".
                    if ("1".equals(taskList.get(i).getIs_read()))
                        FlushViewUtils.getInstance().flushBadgeForBG(taskList.get(i).getId(), "WORK_TASK");
                    startActivityForResult(intent, INTENT_TASK_DETAIL);
                }
            }
        });
        } else if(type.equals("custom")){
            setTitleText("查找客户");
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    intent.setClass(SearchListActivity.this, CustomDetailActivity.class);
                    // The whole CustomInfo goes into the "info" extra, so the detail screen
                    // receives the row's data, not just an id.
                    CustomInfo info = listCustom.get(position - 1);
                    intent.putExtra("info", info);
                    startActivityForResult(intent, INTENT_CUSTOM_DETAIL);
                }
            });
        } else if(type.equals("plan")){
            setTitleText("查找计划");
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    intent.setClass(SearchListActivity.this, PlanDetailActivity.class);
                    // Plans are opened by id only, with the detail type extra set to
                    // "child_datas".
                    intent.putExtra("id", listPlan.get(position - 1).getId());
                    intent.putExtra("type", "child_datas");
                    startActivityForResult(intent, INTENT_PLAN_DETAIL);
                }
            });
        } else if(type.equals("notice")){
            setTitleText("查找通知");
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Marks the notice read locally and refreshes the adapter before launching, so
                    // the row already shows as read on return. intent_position remembers which row
                    // was opened.
                    listNotice.get(position - 1).setIs_read("1");
                    Intent intent = new Intent(SearchListActivity.this, NoticeDetailActivity.class);
                    intent_position = position - 1;
                    NoticesInfo noticesInfo = listNotice.get(intent_position);
                    intent.putExtra("notices", noticesInfo);
                    adapter_notice.notifyDataSetChanged();
                    startActivityForResult(intent, INTENT_NOTICE_DETAIl);
                }
            });
        }else if(type.equals("diary")){
            setTitleText("查找汇报");
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The LogInfo row is cast to Parcelable so it can travel whole in the "info"
                    // extra.
                    intent_position = position - 1;
                    Intent intent = new Intent();
                    intent.setClass(SearchListActivity.this, LogDetailActivity.class);
                    intent.putExtra("info", (Parcelable) listDiary.get(position - 1));
                    startActivityForResult(intent, INTENT_DIARY_DETAIl);
                }
            });
        }

    }


    /**
     * 跳转回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen opened from here that returns RESULT_OK causes a reload from page 1, whatever
        // request code it came back with. Returned data is then set as this activity's own result,
        // so it reaches whoever opened the search once this screen finishes.
        if (resultCode == RESULT_OK) {
            current_page = 1;
            getData(etSearch.getText().toString());
            if (data != null) {
                setResult(RESULT_OK, data);
            }
        }
    }

    /**
     * 请求网络数据
     */
    private void getData(String s) {
        // Every kind sends the same page, per_page and keywords fields; only the SaitianWebUtils
        // call and its tag differ, and plans also add expand. Example: the third page of a plan
        // search for "abc" sends page=3, per_page=10, keywords=abc and expand=my_child_datas under
        // WEB_GET_PLAN. The reply arrives later through onSuccess or one of the error callbacks.
        if(type.equals("task")){
            HashMap<String,String> map=new HashMap<>();
            map.put("page",""+current_page);
            map.put("per_page",""+per_page);
            map.put("keywords",s);
            SaitianWebUtils.getInstance().getTaskList(WEB_GET_TASKS,map,this);
        }else if(type.equals("custom")){
            HashMap<String,String> map=new HashMap<>();
            map.put("page",""+current_page);
            map.put("per_page",""+per_page);
            map.put("keywords",s);
            SaitianWebUtils.getInstance().getCustomList(WEB_GET_CUSTOMS,map,this);
        }else if(type.equals("plan")){
            HashMap<String,String> map=new HashMap<>();
            map.put("page",""+current_page);
            map.put("per_page",""+per_page);
            map.put("keywords",s);
            map.put("expand", "my_child_datas");
            SaitianWebUtils.getInstance().getPlanList(WEB_GET_PLAN,map,this);
        }else if(type.equals("notice")){
            HashMap<String,String> map=new HashMap<>();
            map.put("page",""+current_page);
            map.put("per_page",""+per_page);
            map.put("keywords",s);
            SaitianWebUtils.getInstance().getNoticeInfo(WEB_GET_NOTICE,map,this);
        }else if(type.equals("diary")){
            HashMap<String,String> map=new HashMap<>();
            map.put("page",""+current_page);
            map.put("per_page",""+per_page);
            map.put("keywords",s);
            SaitianWebUtils.getInstance().getLogList(WEB_GET_DIARY,map,this);
        }
    }
    /**
     * 隐藏键盘
     */
    private void hideKeyBoard() {
        // Switching the window to ALWAYS_HIDDEN undoes the ALWAYS_VISIBLE mode set in initViews.
        // The keyboard is then closed through the decor view's window token, which does not depend
        // on which view holds focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        InputMethodManager iimm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (iimm != null) {
            iimm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onNetError(String method) {
        // Stops the refresh animation and the loading dialog, whichever request failed.
        listView.onRefreshComplete();
        dismissLoadingDialog();
        // A failed first page leaves nothing to show, so the content is hidden behind the full
        // error view, whose retry goes through onErrorClick. A failed later page keeps the loaded
        // rows and steps current_page back, so the same page can be requested again.
        if(current_page == 1){
            rlContent.setVisibility(View.GONE);
            showNoNetError();
        }else{
            current_page -= 1;
            showNetErrorToast();
        }
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        listView.onRefreshComplete();
        dismissLoadingDialog();
        // Same split as onNetError, except that a later page shows the server's message as a
        // toast.
        if(current_page == 1){
            rlContent.setVisibility(View.GONE);
            showNoNetError();
        }else{
            current_page -= 1;
            showToast(errorMesage);
        }
    }

    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        // Every reply first stops the refresh indicator and loading dialog, then is routed by its
        // request tag.
        listView.onRefreshComplete();
        dismissLoadingDialog();
        if (method.equals(WEB_GET_TASKS)) {
            // Page 1 puts a newly parsed list in place. The old adapter still holds the previous
            // list object, so it is dropped and rebuilt below.
            if (current_page == 1) {
                adapter_task = null;
                taskList = GsonUtils.jsonToArrayList(result, TaskInfo.class);
            } else {
                List<TaskInfo> currentList = GsonUtils.jsonToArrayList(result, TaskInfo.class);
                // An empty later page marks the end of the results: the page counter steps back
                // and the method returns before the adapter is touched.
                if (currentList == null || currentList.size() == 0) {
                    showToast("没有更多了");
                    current_page -= 1;
                    return;
                }
                for (int i = 0; i < currentList.size(); i++) {
                    taskList.add(currentList.get(i));
                }
            }
            if (taskList.size() == 0) {
                showNoDataError();
                rlContent.setVisibility(View.GONE);
            } else {
                hideError();
                rlContent.setVisibility(View.VISIBLE);
                listView.onRefreshComplete();
                if (adapter_task == null) {
                    // The TaskListener reports row actions with the row position, an action name,
                    // the task id and an operate id. Inside onAction, type is that action name and
                    // hides the activity's type field.
                    adapter_task = new TaskListAdapter(this, taskList, new TaskListener() {

                        @Override
                        public void onAction(int poistion, String type, String id, String operateId) {
                            // Stored so that each branch below reads the row that raised the
                            // action.
                            intent_position = poistion;
                            if (type.equals("detail")) {
                                Intent intent = new Intent(SearchListActivity.this, TaskListDetailActivity.class);
                                intent.putExtra("id", taskList.get(intent_position).getId());
                                // For the detail action, the adapter is given the task id as read
                                // before the detail screen opens.
                                adapter_task.setStr_read(taskList.get(intent_position).getId());
                                if ("1".equals(taskList.get(intent_position).getIs_read())) {
                                    FlushViewUtils.getInstance().flushBadgeForBG(taskList.get(intent_position).getId(), "WORK_TASK");
                                }
                                startActivityForResult(intent, REQUEST_DETAIL);
                            } else if (type.equals("huibao")) {
                                // huibao and huifu both open HuiBaoActivity with the task's
                                // current progress; only the title extra differs between them.
                                Intent intent = new Intent(SearchListActivity.this, HuiBaoActivity.class);
                                intent.putExtra("title", "汇报进展");
                                intent.putExtra("button", operateId);
                                intent.putExtra("du", taskList.get(intent_position).getProgress());
                                intent.putExtra("id", id);
                                startActivityForResult(intent, REQUEST_HUIBAO);
                            } else if (type.equals("huifu")) {
                                Intent intent = new Intent(SearchListActivity.this, HuiBaoActivity.class);
                                intent.putExtra("title", "回复");
                                intent.putExtra("button", operateId);
                                intent.putExtra("du", taskList.get(intent_position).getProgress());
                                intent.putExtra("id", id);
                                startActivityForResult(intent, REQUEST_HUIBAO);
                            } else if (type.equals("pingfen")) {
                                Intent intent = new Intent(SearchListActivity.this, Task_ScoreActivity.class);
                                intent.putExtra("info", taskList.get(intent_position));
                                intent.putExtra("taskid", id);
                                intent.putExtra("operateid", "7");
                                startActivityForResult(intent, REQUEST_HUIBAO);
                            } else if (type.equals("fangong")) {
                                Intent intent = new Intent(SearchListActivity.this, ReworkActivity.class);
                                intent.putExtra("info", taskList.get(intent_position));
                                intent.putExtra("taskid", id);
                                intent.putExtra("operateId", "rework");
                                startActivityForResult(intent, REQUEST_UPDATE);
                            } else if (type.equals("pause")) {
                                // pause, cancel and refuse all open WritetComment with a type
                                // extra, the task id and the operate id; refuse sends its type as
                                // "reject".
                                Intent intent = new Intent();
                                intent.setClass(SearchListActivity.this, WritetComment.class);
                                intent.putExtra("type", "pause");
                                intent.putExtra("id", id);
                                intent.putExtra("operate_id", operateId);
                                startActivityForResult(intent, REQUEST_HUIBAO);
                            } else if (type.equals("cancel")) {
                                Intent intent = new Intent();
                                intent.setClass(SearchListActivity.this, WritetComment.class);
                                intent.putExtra("type", "cancel");
                                intent.putExtra("id", id);
                                intent.putExtra("operate_id", operateId);
                                startActivityForResult(intent, REQUEST_HUIBAO);
                            } else if (type.equals("transfer")) {
                                // transfer and help send identical extras to WriteTaskAtivity: the
                                // task id and the operate id supplied by the adapter.
                                Intent intent = new Intent(SearchListActivity.this, WriteTaskAtivity.class);
                                intent.putExtra("taskId", id);
                                intent.putExtra("operateId", operateId);
                                startActivityForResult(intent, REQUEST_UPDATE);
                            } else if (type.equals("help")) {
                                Intent intent = new Intent(SearchListActivity.this, WriteTaskAtivity.class);
                                intent.putExtra("taskId", id);
                                intent.putExtra("operateId", operateId);
                                startActivityForResult(intent, REQUEST_UPDATE);
                            } else if (type.equals("refuse")) {
                                Intent intent = new Intent();
                                intent.setClass(SearchListActivity.this, WritetComment.class);
                                intent.putExtra("type", "reject");
                                intent.putExtra("id", id);
                                intent.putExtra("operate_id", operateId);
                                startActivityForResult(intent, REQUEST_HUIBAO);
                            } else if (type.equals("comment")) {
                                //评论 与 报告 合二为一
                                Intent intent = new Intent();
                                intent.putExtra("type", "log");
                                // Here id is an index into the tapped task's report list, parsed
                                // with Integer.parseInt. Example: id "2" passes
                                // getReports().get(2) to the report screen.
                                intent.putExtra("info", (Parcelable) taskList.get(poistion).getReports().get(Integer.parseInt(id)));
                                intent.setClass(SearchListActivity.this, WriterReportActivity.class);
                                startActivityForResult(intent, REQUEST_HUIBAO);
                            }
                        }
                    });
                    // The adapter is attached once. Later pages only notify it, because they
                    // append to the same list object it was built with.
                    adapter_task.setShowFirstDivider(false);
                    listView.setAdapter(adapter_task);
                } else {
                    adapter_task.notifyDataSetChanged();
                }
            }
        }else if(method.equals(WEB_GET_CUSTOMS)){
            // Customer rows live in one list object that is cleared and refilled, so an adapter
            // built once stays pointed at the current rows.
            ArrayList<CustomInfo> templist=GsonUtils.jsonToArrayList(result,CustomInfo.class);
            GsonUtils.listToJsonArray(templist);
            // An empty later page ends paging and leaves the current rows untouched.
            if(current_page >1&&(templist==null||templist.size()==0)){
                ToastUtils.showToast("没有更多数据了");
                current_page -= 1;
            }else{
                // A null or empty page 1 adds nothing, so the empty check below sees whatever
                // listCustom already holds. After a keyboard search, that is the empty list
                // created in the search handler.
                if(templist!=null&&templist.size()>0) {
                    if (listCustom == null) listCustom = new ArrayList<>();
                    if (current_page == 1) {
                        //清空现有数据
                        listCustom.clear();
                    }
                    listCustom.addAll(templist);
                }
                if(listCustom==null||listCustom.size()==0 ){
                    rlContent.setVisibility(View.GONE);
                    showNoDataError();
                }else {
                    rlContent.setVisibility(View.VISIBLE);
                    hideError();
                    if (listCustom != null) {
                        // adapter_custom is null on the first reply and after each keyboard
                        // search, which made a new list; in both cases a new adapter is bound to
                        // the current list.
                        if (adapter_custom == null) {
                            adapter_custom = new CustomAdapter(this, listCustom);
                            listView.setAdapter(adapter_custom);
                        } else {
                            adapter_custom.notifyDataSetChanged();
                        }
                    } else {
                        adapter_custom.notifyDataSetChanged();
                    }
                }
            }
        }else if(method.equals(WEB_GET_PLAN)){
            listView.onRefreshComplete();
            // Plans follow the clear-and-refill pattern. Page 1 empties listPlan even when the
            // reply is null, so the check below then sees zero rows and shows the empty state.
            List<PlanInfo> templelist = GsonUtils.jsonToArrayList(result, PlanInfo.class);
            if (current_page == 1) {
                if (listPlan == null) listPlan = new ArrayList<PlanInfo>();
                listPlan.clear();
                if (templelist != null) listPlan.addAll(templelist);
            } else {
                if (templelist == null || templelist.size() == 0) {
                    showToast("没有更多了");
                    current_page -= 1;
                } else {
                    listPlan.addAll(templelist);
                }
            }
            if (listPlan.size() > 0) {
                rlContent.setVisibility(View.VISIBLE);
                hideError();
                if (adapter_plan == null) {
                    adapter_plan = new PlanAdapter(this, listPlan);
                    // Tells the adapter its rows are my_child_datas plans, the same expansion
                    // requested in getData.
                    adapter_plan.setCurrent_type("my_child_datas");
                    listView.setAdapter(adapter_plan);
                } else {
                    adapter_plan.notifyDataSetChanged();
                }
            } else {
                rlContent.setVisibility(View.GONE);
                showNoDataError();
            }
            dismissLoadingDialog();
        }else if(type.equals("notice")){
            listView.onRefreshComplete();
            ArrayList<NoticesInfo> templist=GsonUtils.jsonToArrayList(result,NoticesInfo.class);
            // Page 1 replaces the rows (an empty page 1 leaves none); a later page adds to them.
            if(current_page==1&&listNotice!=null)listNotice.clear();
            if(templist!=null&&templist.size()>0){
                if(listNotice==null)listNotice=new ArrayList<>();
                if(current_page==1){
                    //清空现有数据
                    listNotice.clear();
                }
                listNotice.addAll(templist);

            }else if(current_page > 1){
                ToastUtils.showToast("没有更多了");
                current_page -= 1;
            }
            if(listNotice==null||listNotice.size()==0) {
                showNoDataError();
                rlContent.setVisibility(View.GONE);
            }else{
                hideError();
                rlContent.setVisibility(View.VISIBLE);
                if(adapter_notice!=null)
                    adapter_notice.notifyDataSetChanged();
                else {
                    // The adapter's callback passes a row index. That row's id opens WritetComment
                    // with type "notice", and the index is stored in intent_position.
                    adapter_notice = new NoticeListAdapters(this, listNotice,
                            new CommonCallback() {
                                @Override
                                public void setResult(int result) {
                                    Intent intent = new Intent();
                                    intent.setClass(SearchListActivity.this, WritetComment.class);
                                    intent.putExtra("id", listNotice.get(result).getId());
                                    intent.putExtra("type", "notice");
                                    intent_position = result;
                                    startActivityForResult(intent, INTENT_COMMENT);
                                }
                            });
                    listView.setAdapter(adapter_notice);

                }
            }
        }else if(method.equals(WEB_GET_DIARY)){
            listView.onRefreshComplete();
            ArrayList<LogInfo> templist=GsonUtils.jsonToArrayList(result,LogInfo.class);
            // Report rows use the same page handling as notices: page 1 clears existing rows even
            // when nothing comes back, and an empty later page rolls current_page back.
            if(current_page==1&&listDiary!=null)listDiary.clear();
            if(templist!=null&&templist.size()>0){
                if(listDiary==null)listDiary=new ArrayList<>();
                if(current_page==1){
                    //清空现有数据
                    listDiary.clear();
                }
                listDiary.addAll(templist);
            }else if(current_page>1){
                ToastUtils.showToast("没有更多了");
                current_page-=1;
            }
            if(listDiary==null||listDiary.size()==0){
                showNoDataError();
                rlContent.setVisibility(View.GONE);
            }else{
                hideError();
                rlContent.setVisibility(View.VISIBLE);
                if(listDiary!=null){
                    if(adapter_diary==null){
                        // The adapter's one-argument callback is how a report row asks the list to
                        // reload; the two-argument form does nothing here.
                        adapter_diary=new LogListAdapter(this,listDiary, new TextIntCallBack() {
                            @Override
                            public void setResult(int result) {
                                // A result of 1 from a diary row reloads from page 1 with the
                                // loading dialog shown.
                                if(result==1){
                                    showLoadingDialog();
                                    current_page=1;
                                    getData(etSearch.getText().toString());
                                }
                            }

                            @Override
                            public void setResult(int result, String text) {

                            }
                        });
                        listView.setAdapter(adapter_diary);
                    }else{
                        adapter_diary.notifyDataSetChanged();
                    }
                }else{
                    adapter_diary.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void RegetData(String methodName) {

    }
}
