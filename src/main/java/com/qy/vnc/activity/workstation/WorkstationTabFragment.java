/*
 * Shows one workstation category (notice, plan, sales planning, approval, task or diary, picked by
 * the "func_type" argument) as a pull-to-refresh list split into status filters read from the
 * stored "WORKSTATIONTABS" user info. onCreateView picks the request tag and allocates that
 * category's per-filter cache. initViews then reads the filters, builds one radio button and one
 * empty cache slot per filter, and loads the first filter through getMissionList. Switching
 * filters reuses a cached slot or fetches it. intent_position remembers the last opened item so
 * updateData can re-fetch just that row, whose reply arrives in this fragment's own onSuccess.
 */
package com.qy.vnc.activity.workstation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.R;
import com.qy.vnc.activity.HuiBaoActivity;
import com.qy.vnc.activity.WritetComment;
import com.qy.vnc.activity.bean.PlanInfo;
import com.qy.vnc.activity.bean.SaleInfo;
import com.qy.vnc.activity.log.LogDetailActivity;
import com.qy.vnc.activity.log.adapter.LogListAdapter;
import com.qy.vnc.activity.log.bean.LogInfo;
import com.qy.vnc.activity.notice.NoticeDetailActivity;
import com.qy.vnc.activity.notice.adapter.NoticeListAdapters;
import com.qy.vnc.activity.notice.been.NoticesInfo;
import com.qy.vnc.activity.plan.PlanDetailActivity;
import com.qy.vnc.activity.plan.adapter.PlanAdapter;
import com.qy.vnc.activity.sale.MarkerDetailActivity;
import com.qy.vnc.activity.sale.adapter.MarkerAdapter;
import com.qy.vnc.activity.task.ReworkActivity;
import com.qy.vnc.activity.task.TaskListDetailActivity;
import com.qy.vnc.activity.task.Task_ScoreActivity;
import com.qy.vnc.activity.task.WriteTaskAtivity;
import com.qy.vnc.activity.task.WriterReportActivity;
import com.qy.vnc.activity.task.adapter.TaskListAdapter;
import com.qy.vnc.activity.task.been.TaskInfo;
import com.qy.vnc.activity.task.callBack.TaskListener;
import com.qy.vnc.approval.ApprpvalDetailActivity;
import com.qy.vnc.approval.adapter.ApprovalAdapter;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.callback.TextIntCallBack;
import com.qy.vnc.fragment.NewBaseFragment;
import com.qy.vnc.fragment.bean.WorkStationTabInfo;
import com.qy.vnc.modle.ApprovalInfo;
import com.qy.vnc.utils.FlushViewUtils;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Implements NewWebCallback so that single-item detail requests made with this fragment as the
 * callback (from updateData and from the diary adapter) arrive in the onSuccess at the bottom.
 * Whole-list loads use a separate anonymous callback inside getMissionList.
 */
public class WorkstationTabFragment extends NewBaseFragment implements NewWebCallback{
    /**
     * Bundle key under which newInstance stores the category id that onCreateView reads back.
     */
    public static String ARG = "func_type";

    /**
     * Both view fields are filled by the injector during ButterKnife.inject in onCreateView and
     * set back to null in onDestroyView, which is why the list callbacks check listview for null
     * before touching any view.
     */
    @InjectView(R.id.listview)
    PullToRefreshListView listview;
    @InjectView(R.id.rg_state)
    RadioGroup rgState;

    /**
     * Root view inflated in onCreateView; initViews looks up the error and empty-state views
     * inside it, so it must be set before onActivityCreated runs.
     */
    View view;
    /**
     * Each cache is indexed first by filter position (the radio button index) and then by item. A
     * null inner slot means that filter has not been loaded yet, and an empty list means it loaded
     * with no items. onCreateView allocates only the list for the current category; the other five
     * stay null for the fragment's lifetime.
     */
    private List<List<LogInfo>> list_diarys; // 日志
    private List<List<SaleInfo>> list_sales; // 营销策划
    private List<List<ApprovalInfo>> list_approvals; // 审批
    private List<List<TaskInfo>> list_tasks; // 任务
    private List<List<NoticesInfo>> list_notices; // 通知
    private List<List<PlanInfo>> list_plans; // 计划
    /**
     * Buttons are kept in the same order as the filter items, so index i here, button id i and
     * cache slot i all refer to the same filter.
     */
    private List<RadioButton> list_radiobuttons; //按钮的集合

    /**
     * Adapter currently shown for its category. It is replaced whenever a filter's data is loaded
     * or a cached filter is reselected, and it is notified after single-item updates change one
     * element in place.
     */
    private LogListAdapter adapter_diary;
    private NoticeListAdapters adapter_notice;
    private MarkerAdapter adapter_sales;
    private ApprovalAdapter adapter_approval;
    private TaskListAdapter adapter_task;
    private PlanAdapter adapter_plan;

    /**
     * Request tags. One of them is stored in method and handed to the web helper, and the list
     * callback compares the method it gets back against these values to choose its branch.
     */
    private final String WEB_GET_APPROVALLIST = "WEB_GET_APPROVALLIST"; // 审批
    private final String WEB_GET_PLANLIST = "WEB_GET_PLANLIST"; // 计划
    private final String WEB_GET_TASKLIST = "WEB_GET_TASKLIST"; // 任务
    private final String WEB_GET_NOTICELIST = "WEB_GET_NOTICELIST"; // 通知
    private final String WEB_GET_SALELIST = "WEB_GET_SALELIST"; // 营销策划
    private final String WEB_GET_DIARYLIST = "WEB_GET_DIARYLIST"; // 日志

    /**
     * Id of the selected filter item, sent as the "condition" request parameter; it stays empty
     * when the category has no filters.
     */
    private String current_type = "";

    /**
     * Index of the selected filter, used at the same time for the radio button, the filter item
     * and the cache slot.
     */
    private int current_position = 0;

    /**
     * The initial value is always overwritten with the argument in onCreateView.
     */
    private String WORKSTATION_TYPE = "oa_approval";
    /**
     * Stays empty when onCreateView meets an unknown category, in which case no branch of the list
     * callback matches the reply.
     */
    private String method = "";
    private String filter_state;

    /**
     * adapter位置
     */
    private int intent_position = 0; // 点击item之后intent跳转需要此值

    /**
     * 存储条件，用来判断查询数据的状态
     */
    List<WorkStationTabInfo.FiltrationsBean> filtrations;
    /**
     * 保存工作台情况
     */
    private List<WorkStationTabInfo> list_tabsinfo;

    // 数据为空与网络错误
    private RelativeLayout rlNodata;
    /**
     * Each block that updates visibility shows exactly one of listview, rlNetError and rlNodata
     * and hides the other two.
     */
    private RelativeLayout rlNetError;

    // 错误提示图片和文字
    private ImageView ivNetError;
    /**
     * The network-error and server-error states share this image and text and only swap their
     * contents; tapping the image retries the load.
     */
    private TextView tvNetError;


    /**
     * Factory that stores the category id as the fragment argument. onCreateView depends on it,
     * because a switch on a null string throws NullPointerException.
     */
    public static WorkstationTabFragment newInstance(String str){
        WorkstationTabFragment fragment = new WorkstationTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG, str);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Chooses the request tag and allocates the cache for this category, then inflates the layout
     * and injects the two bound views. Every later branch switches on the same category, because
     * only that one cache list exists afterwards.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WORKSTATION_TYPE = getArguments().getString(ARG);
        switch (WORKSTATION_TYPE){
            case "notice":
                method = WEB_GET_NOTICELIST;
                list_notices = new ArrayList<>();
                break;
            case "oa_plan":
                method = WEB_GET_PLANLIST;
                list_plans = new ArrayList<>();
                break;
            case "oa_sales_planning":
                method = WEB_GET_SALELIST;
                list_sales = new ArrayList<>();
                break;
            case "oa_approval":
                method = WEB_GET_APPROVALLIST;
                list_approvals = new ArrayList<>();
                break;
            case "oa_task":
                method = WEB_GET_TASKLIST;
                list_tasks = new ArrayList<>();
                break;
            case "oa_diary":
                method = WEB_GET_DIARYLIST;
                list_diarys = new ArrayList<>();
                break;
            // An unknown category allocates no cache and leaves method empty.
            default:
                break;
        }
        view = inflater.inflate(R.layout.fragment_workstation_task, null);
        // Must come after inflation: the injector looks up R.id.listview and R.id.rg_state inside
        // this view and fails if either is missing.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so view and the injected fields are already set when initViews
        // uses them.
        initViews();
    }

    /**
     * Order matters here. The error views and the refresh listener are wired first. The filters
     * must be read before initRadionButtons builds the buttons and the null cache slots.
     * getMissionList runs last, because it sends current_type and its reply writes into the slot
     * at current_position.
     */
    private void initViews() {

        /** 获取缺省图片控件*/
        ivNetError = (ImageView) view.findViewById(R.id.iv_net_error);
        // Tapping the error image reloads the current filter with the loading dialog. Unlike
        // pull-down, this does not reset intent_position, so after the reload the list scrolls
        // back to the last opened item.
        tvNetError = (TextView) view.findViewById(R.id.tv_net_error);
        ivNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listview.setRefreshing(false);
                showLoadingDialog();
                getMissionList();
            }
        });
        // Must run before any load can finish, because every list callback calls onRefreshComplete
        // on this list.
        initPulltoRefreshListView();

        rlNetError = (RelativeLayout) view.findViewById(R.id.rl_net_error);
        rlNodata = (RelativeLayout) view.findViewById(R.id.rl_nodata);

        // Parses the stored tab configuration and keeps the filtrations of the tab whose id equals
        // this category. If several tabs match, the last one wins. If none match, filtrations
        // stays null and no buttons are built.
        list_tabsinfo = GsonUtils.jsonToArrayList(UserUtils.getInstance().getUserInfoByKey("WORKSTATIONTABS"), WorkStationTabInfo.class);
        for (int i = 0; i < list_tabsinfo.size(); i++) {
            if (list_tabsinfo.get(i).getId().equals(WORKSTATION_TYPE)){
                filtrations = list_tabsinfo.get(i).getFiltrations();
            }
        }
        initRadionButtons();

        // Initial load for filter 0, or with an empty condition when the category has no filters.
        getMissionList();
    }

    /**
     * 选中相应接收到的状态
     * @param str
     */
    public void setFilter_state(String str){
        // Only the first filtration group is searched. Checking the matching button makes the
        // RadioGroup fire its checked-change listener, which switches current_position and then
        // shows or loads that filter. This method therefore needs initViews to have built
        // list_radiobuttons first. An id with no match only updates filter_state.
        filter_state = str;
        for (int i = 0; i < filtrations.get(0).getItems().size(); i++) {
            if (str.equals(filtrations.get(0).getItems().get(i).getId())){
                list_radiobuttons.get(i).setChecked(true);
            }
        }
    }

    /** 初始化PulltoRefreshListView的提示文字和刷新事件*/
    private void initPulltoRefreshListView() {
        // Only pull-down is enabled, so the pull-up handler below has nothing to do.
        listview.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH); //设置下拉刷新
        // Returns a proxy for the header (start) loading layout only, because the arguments select
        // start and not end.
        ILoadingLayout startLabels = listview.getLoadingLayoutProxy(true, false);        // 刷新时
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        // The "last updated" label is formatted once here, so it shows the time the list was set
        // up, not the time of the latest refresh.
        String date = format.format(new Date());
        startLabels
                .setLastUpdatedLabel("最近更新:" + date);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新");// 刷新时
        startLabels.setReleaseLabel("放开刷新");// 下来达到一定距离时，显示的提示
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting intent_position makes the reloaded list scroll to the top, because
                // every list success branch calls setSelection(intent_position).
                intent_position = 0;
                getMissionList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }

    /**
     * 加载状态按钮
     */
    private void initRadionButtons() {
        // Buttons come from the first filtration group only; any further groups are ignored. With
        // no filters the group is hidden, the caches get no slots and current_type stays empty, so
        // getMissionList sends an empty condition and its reply creates slot 0.
        if (filtrations != null && filtrations.size() > 0){
            rgState.setVisibility(View.VISIBLE);
            // One layout-params object is shared by all buttons, giving each one a right margin of
            // 20 pixels.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 20, 0);
            list_radiobuttons = new ArrayList<>();
            // For each filter item, this appends a null slot to the category's cache, so that slot
            // i exists before any load, and adds one button. Example: three items give the slots
            // [null, null, null] and buttons with ids 0, 1 and 2.
            for (int i = 0; i < filtrations.get(0).getItems().size(); i++) {
                switch (WORKSTATION_TYPE){
                    case "notice":
                        list_notices.add(null);
                        break;
                    case "oa_plan":
                        list_plans.add(null);
                        break;
                    case "oa_sales_planning":
                        list_sales.add(null);
                        break;
                    case "oa_approval":
                        list_approvals.add(null);
                        break;
                    case "oa_task":
                        list_tasks.add(null);
                        break;
                    case "oa_diary":
                        list_diarys.add(null);
                        break;
                    default:
                        break;
                }
                RadioButton button = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.layout_radiobutton, null);
                // The group's listener is attached only after this loop, so checking the first
                // button triggers no load; initViews loads filter 0 itself.
                if (i == 0)
                    button.setChecked(true);
                // The label is the item name followed by the count from the stored configuration,
                // e.g. "name(3)". After each load the count is rewritten with the number of items
                // actually received.
                button.setText(filtrations.get(0).getItems().get(i).getName()+"("+filtrations.get(0).getItems().get(i).getNumber()+")");
                button.setLayoutParams(params);
                // The button id equals its index, which lets onCheckedChanged use checkedId
                // directly as an index into the filter items, the buttons and the cache slots.
                button.setId(i);
                list_radiobuttons.add(button);
                rgState.addView(button);
            }
            // current_position is still 0 on the first build, so this takes the first filter's id.
            current_type = filtrations.get(0).getItems().get(current_position).getId();
        }else {
            rgState.setVisibility(View.GONE);
        }
        // The listener is registered in both cases; when there are no filters the group holds no
        // buttons that could change.
        rgState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // checkedId is the index assigned as the button id above, so it selects the filter
                // item and the cache slot directly.
                current_type = filtrations.get(0).getItems().get(checkedId).getId();
                current_position = checkedId;
                // Reset so that a fetch triggered here, or a later reload, scrolls the new
                // filter's list to the top.
                intent_position = 0;
                // Every category branch below has the same three cases. A null slot means the
                // filter has not been loaded, so the dialog is shown and the list is fetched. An
                // empty list shows the no-data view without a request. Otherwise a new adapter is
                // built from the cached list, also without a request.
                if (method.equals(WEB_GET_TASKLIST)){ // 任务数量
                    if (list_tasks.get(current_position) == null) {
                        showLoadingDialog();
                        getMissionList();
                    } else if(list_tasks.get(current_position).size() == 0){
                        listview.setVisibility(View.GONE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);

                    }else {
                        // The task adapter is rebuilt from the cache with the same action handling
                        // as the load path in getMissionList. A change to one copy of this
                        // listener must be mirrored in the other. The listener reads
                        // current_position and the cache when the action happens, not when it was
                        // created.
                        adapter_task = new TaskListAdapter(getActivity(), list_tasks.get(current_position), new TaskListener() {
                            @Override
                            public void onAction(int poistion, String type, String id, String operateId) {
                                intent_position = poistion;
                                // Action types come from the adapter; a type that matches no
                                // branch does nothing. Every branch launches with request code
                                // 4101 through the hosting activity's startActivityForResult, so
                                // results go to that activity rather than to this fragment.
                                if (type.equals("detail")) {
                                    Intent intent = new Intent(getActivity(), TaskListDetailActivity.class);
                                    intent.putExtra("id", list_tasks.get(current_position).get(intent_position).getId());
                                    adapter_task.setStr_read(list_tasks.get(current_position).get(intent_position).getId());
                                    // The detail action always calls setStr_read on the adapter,
                                    // but refreshes the badge only when the item's is_read is the
                                    // string "1".
                                    if ("1".equals(list_tasks.get(current_position).get(intent_position).getIs_read()))
                                    FlushViewUtils.getInstance().flushBadgeForBG(list_tasks.get(current_position).get(intent_position).getId(), "WORK_TASK");
                                    getActivity().startActivityForResult(intent, 4101);
                                } else if (type.equals("huibao")) {
                                    Intent intent = new Intent(getActivity(), HuiBaoActivity.class);
                                    intent.putExtra("title", "汇报进展");
                                    intent.putExtra("button", operateId);
                                    intent.putExtra("du", list_tasks.get(current_position).get(intent_position).getProgress());
                                    intent.putExtra("id", id);
                                    getActivity().startActivityForResult(intent, 4101);
                                } else if (type.equals("huifu")) {
                                    Intent intent = new Intent(getActivity(), HuiBaoActivity.class);
                                    intent.putExtra("title", "回复");
                                    intent.putExtra("button", operateId);
                                    intent.putExtra("du", list_tasks.get(current_position).get(intent_position).getProgress());
                                    intent.putExtra("id", id);
                                    getActivity().startActivityForResult(intent, 4101);
                                } else if (type.equals("pingfen")) {
                                    Intent intent = new Intent(getActivity(), Task_ScoreActivity.class);
                                    intent.putExtra("info", list_tasks.get(current_position).get(intent_position));
                                    intent.putExtra("taskid", id);
                                    intent.putExtra("operateid", "7");
                                    getActivity().startActivityForResult(intent, 4101);
                                } else if (type.equals("fangong")) {//开启重新开始弹窗
                                    Intent intent = new Intent(getActivity(), ReworkActivity.class);
                                    intent.putExtra("info", list_tasks.get(current_position).get(intent_position));
                                    intent.putExtra("taskid", id);
                                    // Rework passes the fixed operateId "rework", while the pause,
                                    // cancel and refuse branches forward the adapter's operateId.
                                    // Refuse opens WritetComment with the type "reject".
                                    intent.putExtra("operateId", "rework");
                                    getActivity().startActivityForResult(intent, 4101);
                                } else if (type.equals("pause")) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), WritetComment.class);
                                    intent.putExtra("type", "pause");
                                    intent.putExtra("id", id);
                                    intent.putExtra("operate_id", operateId);// 操作类型
                                    getActivity().startActivityForResult(intent, 4101);
                                } else if (type.equals("cancel")) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), WritetComment.class);
                                    intent.putExtra("type", "cancel");
                                    intent.putExtra("id", id);
                                    intent.putExtra("operate_id", operateId);// 操作类型
                                    getActivity().startActivityForResult(intent, 4101);
                                } else if (type.equals("transfer")) {
                                    Intent intent = new Intent(getActivity(), WriteTaskAtivity.class);
                                    intent.putExtra("taskId", id);
                                    intent.putExtra("operateId", operateId);
                                    getActivity().startActivityForResult(intent, 4101);
                                } else if (type.equals("help")) {
                                    Intent intent = new Intent(getActivity(), WriteTaskAtivity.class);
                                    intent.putExtra("taskId", id);
                                    intent.putExtra("operateId", operateId);
                                    getActivity().startActivityForResult(intent, 4101);
                                } else if (type.equals("refuse")) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), WritetComment.class);
                                    intent.putExtra("type", "reject");
                                    intent.putExtra("id", id);
                                    intent.putExtra("operate_id", operateId);// 操作类型
                                    getActivity().startActivityForResult(intent, 4101);
                                } else if (type.equals("comment")) {
                                    Intent intent = new Intent();
                                    intent.putExtra("type", "log");
                                    // 汇报信息
                                    intent.putExtra("info", list_tasks.get(current_position).get(poistion).getReports().get(Integer.parseInt(id)));
                                    intent.setClass(getActivity(), WriterReportActivity.class);
                                    getActivity().startActivityForResult(intent, 4101);
                                }
                            }
                        });
                        listview.setAdapter(adapter_task);
                        // Only the task branch registers a new item-click listener here. The other
                        // categories keep the listener set by their last load, which reads
                        // current_position when clicked and so still indexes the filter now shown.
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent  = new Intent();
                                // The refreshable ListView counts its pull-to-refresh header as
                                // position 0, so position - 1 is the index into the data list.
                                // Example: tapping the first task gives position 1 and index 0.
                                intent_position = position - 1;
                                intent.setClass(getActivity(), TaskListDetailActivity.class);
                                intent.putExtra("id", list_tasks.get(current_position).get(position - 1).getId());
                                adapter_task.setStr_read(list_tasks.get(current_position).get(position - 1).getId());
                                getActivity().startActivityForResult(intent, 4101);
                            }
                        });
                        // The list is shown only after the adapter is attached, so a filter switch
                        // never shows the previous filter's rows with the no-data view still up.
                        listview.setVisibility(View.VISIBLE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.GONE);
                    }
                }else if (method.equals(WEB_GET_PLANLIST)){// 计划数量
                    if (list_plans.get(current_position) == null) {
                        showLoadingDialog();
                        getMissionList();
                    }else if(list_plans.get(current_position).size() == 0){
                        listview.setVisibility(View.GONE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);

                    }else {
                        // Plans, notices, approvals and sales reuse their cached lists the same
                        // way and add no action handling beyond what each adapter does itself.
                        adapter_plan = new PlanAdapter(getActivity(),list_plans.get(current_position));
                        listview.setAdapter(adapter_plan);
                        listview.setVisibility(View.VISIBLE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.GONE);
                    }
                }else if (method.equals(WEB_GET_NOTICELIST)) {// 通知数量
                    if (list_notices.get(current_position) == null) {
                        showLoadingDialog();
                        getMissionList();
                    }else if(list_notices.get(current_position).size() == 0){
                        listview.setVisibility(View.GONE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);

                    } else {
                        // The notice adapter's result callback is empty, so nothing in this
                        // fragment reacts to it.
                        adapter_notice =
                                new NoticeListAdapters(getActivity(),list_notices.get(current_position),new CommonCallback() {
                                    @Override
                                    public void setResult(int result) {

                                    }
                                });
                        listview.setAdapter(adapter_notice);
                        listview.setVisibility(View.VISIBLE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.GONE);
                    }
                }else if (method.equals(WEB_GET_APPROVALLIST)) {// 审批数量
                    if (list_approvals.get(current_position) == null) {
                        showLoadingDialog();
                        getMissionList();
                    }else if(list_approvals.get(current_position).size() == 0){
                        listview.setVisibility(View.GONE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);

                    } else {
                        adapter_approval = new ApprovalAdapter(getActivity(),list_approvals.get(current_position));
                        listview.setAdapter(adapter_approval);
                        listview.setVisibility(View.VISIBLE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.GONE);
                    }

                }else if (method.equals(WEB_GET_DIARYLIST)) {// 日志数量
                    // Diaries follow the same three cases; the adapter callbacks below behave as
                    // they do on the load path.
                    if (list_diarys.get(current_position) == null) {
                        showLoadingDialog();
                        getMissionList();
                    }else if(list_diarys.get(current_position).size() == 0){
                        listview.setVisibility(View.GONE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);

                    } else {
                        // The diary adapter has two callbacks. The one-argument form re-fetches
                        // that log by id with this fragment as callback, so the bottom onSuccess
                        // replaces it at intent_position. The two-argument form opens
                        // WritetComment with the log's id and its can_review flag under request
                        // code 4105; the text argument is not used.
                        adapter_diary = new LogListAdapter(getActivity(), list_diarys.get(current_position), new TextIntCallBack() {

                            @Override
                            public void setResult(int result) {
                                intent_position = result;
                                SaitianWebUtils.getInstance().getLogDetailById(WORKSTATION_TYPE, list_diarys.get(current_position).get(intent_position).getId(), WorkstationTabFragment.this);
                            }

                            @Override
                            public void setResult(int result, String text)
                            {
                                intent_position = result;
                                LogInfo item = list_diarys.get(current_position).get(intent_position);
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), WritetComment.class);
                                intent.putExtra("id", item.getId());
                                intent.putExtra("type", "log");
                                intent.putExtra("review", item.getCan_review());
                                getActivity().startActivityForResult(intent, 4105);
                            }
                        });
                        listview.setAdapter(adapter_diary);
                        listview.setVisibility(View.VISIBLE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.GONE);
                    }
                }else if (method.equals(WEB_GET_SALELIST)){// 销售数量
                    if (list_sales.get(current_position) == null) {
                        showLoadingDialog();
                        getMissionList();
                    }else if(list_sales.get(current_position).size() == 0){
                        listview.setVisibility(View.GONE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);

                    } else {
                        adapter_sales = new MarkerAdapter(getActivity(), list_sales.get(current_position));
                        listview.setAdapter(adapter_sales);
                        listview.setVisibility(View.VISIBLE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 获取当前类型和状态下的列表数据
     */
    private void getMissionList(){
        // Requests the whole list for this category and the selected condition as a single page of
        // up to 1000 items; no further pages are requested. The reply goes to the anonymous
        // callback below, not to this fragment's own onSuccess. It is written into the cache slot
        // at current_position as that field stands when the reply arrives.
        HashMap<String, String> params = new HashMap<>();
        params.put("oa_type", WORKSTATION_TYPE);
        params.put("condition", current_type);
        params.put("per-page", "1000");
        params.put("page", "1");
        SaitianWebUtils.getInstance().getWorkstationTabDetailList(method, params, new NewWebCallback() {
            @Override
            public void onNetError(String method) {
                // Both error callbacks dismiss the dialog first and return early if the views were
                // released in onDestroyView. onRefreshComplete ends the pull-down header state
                // before the error view replaces the list. The cache slot is not touched, so it
                // stays null and reselecting the filter fetches it again.
                dismissLoadingDialog();
                if (listview == null) return;
                listview.onRefreshComplete();
                listview.setVisibility(View.GONE);
                rlNetError.setVisibility(View.VISIBLE);
                rlNodata.setVisibility(View.GONE);
                ivNetError.setImageResource(R.drawable.ic_net_error);
                tvNetError.setText("网络错误，请检查网络");
            }

            @Override
            public void onRequestError(String method, String errorMesage) {
                dismissLoadingDialog();
                if (listview == null) return;
                listview.onRefreshComplete();
                listview.setVisibility(View.GONE);
                rlNetError.setVisibility(View.VISIBLE);
                ivNetError.setImageResource(R.drawable.ic_server_error);
                tvNetError.setText("服务器错误，请稍后再试");
                rlNodata.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String method,String page_count, String message, String result) {
                dismissLoadingDialog();
                if (listview == null) return;
                listview.onRefreshComplete();
                // This branch compares against the category id rather than a request tag. It
                // replaces only the item at intent_position with one parsed log and redraws the
                // existing diary adapter.
                if (method.equals("oa_diary")){// 日志
                    LogInfo logInfo = GsonUtils.jsonToBean(result, LogInfo.class);
                    list_diarys.get(current_position).set(intent_position, logInfo);
                    adapter_diary.notifyDataSetChanged();
                }else if (method.equals(WEB_GET_PLANLIST)){ // 计划
                    List<PlanInfo> _intent_plan = GsonUtils.jsonToArrayList(result, PlanInfo.class);
                    // A cache with no slots (a category without filters) gets a new outer list
                    // holding the result at index 0, which matches current_position 0. Otherwise
                    // the current filter's slot is overwritten. A null parse result is stored as
                    // it is, so onCheckedChanged later treats that slot as not loaded.
                    if (list_plans == null || list_plans.size() == 0) {
                        list_plans = new ArrayList<>();
                        list_plans.add(_intent_plan);
                    }else{
                        list_plans.set(current_position, _intent_plan);
                    }
                    // The count label becomes name(0) on an empty result, or name(n) with n the
                    // received size; for example, 12 plans give name(12). list_radiobuttons is
                    // null when the category has no filters, hence the guard.
                    if (_intent_plan == null || _intent_plan.size() == 0) {
                        listview.setVisibility(View.GONE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);
                        if (list_radiobuttons != null) list_radiobuttons.get(current_position).setText(filtrations.get(0).getItems().get(current_position).getName()+ "(" + 0 + ")");
                    }else {
                        if (list_radiobuttons != null) list_radiobuttons.get(current_position).setText(filtrations.get(0).getItems().get(current_position).getName()+ "(" + list_plans.get(current_position).size() + ")");
                        listview.setVisibility(View.VISIBLE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.GONE);
                        // The same "child_datas" value set on the adapter here is passed as "type"
                        // to PlanDetailActivity on click.
                        adapter_plan = new PlanAdapter(getActivity(), list_plans.get(current_position));
                        adapter_plan.setCurrent_type("child_datas");
                        listview.setAdapter(adapter_plan);
                        // getRefreshableView() is the inner ListView. Selecting intent_position
                        // keeps the last opened item in view after a reload, or shows the top when
                        // pull-down or a filter change has reset it to 0.
                        listview.getRefreshableView().setSelection(intent_position);
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Plans use request code 4102. The codes differ by category: 4101
                                // for tasks, 4102 for plans, 4103 for approvals, 4104 for notices,
                                // 4105 for diaries and 8193 for sales.
                                intent_position = position - 1;
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), PlanDetailActivity.class);
                                intent.putExtra("type", "child_datas");
                                intent.putExtra("id", list_plans.get(current_position).get(intent_position).getId());
                                getActivity().startActivityForResult(intent, 4102);
                            }
                        });
                    }
                }else if (method.equals(WEB_GET_TASKLIST)) {// 任务数量
                    // Tasks follow the same store, count and show steps as plans. The action
                    // listener below is a copy of the one in onCheckedChanged.
                    List<TaskInfo> _intent_task = GsonUtils.jsonToArrayList(result, TaskInfo.class);
                    if (list_tasks == null || list_tasks.size() == 0) {
                        list_tasks = new ArrayList<>();
                        list_tasks.add(_intent_task);
                    }else {
                        list_tasks.set(current_position, _intent_task);
                    }
                    if (_intent_task == null || _intent_task.size() == 0) {
                        listview.setVisibility(View.GONE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);
                        if (list_radiobuttons != null) list_radiobuttons.get(current_position).setText(filtrations.get(0).getItems().get(current_position).getName()+ "(" + 0 + ")");
                    }else {
                        if (list_radiobuttons != null) list_radiobuttons.get(current_position).setText(filtrations.get(0).getItems().get(current_position).getName()+ "(" + list_tasks.get(current_position).size() + ")");
                        listview.setVisibility(View.VISIBLE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.GONE);
                        adapter_task = new TaskListAdapter(getActivity(), list_tasks.get(current_position), new TaskListener() {
                            @Override
                            public void onAction(int poistion, String type, String id, String operateId) {
                                intent_position = poistion;
                                if (type.equals("detail")) {
                                    Intent intent = new Intent(getActivity(), TaskListDetailActivity.class);
                                    intent.putExtra("id", list_tasks.get(current_position).get(intent_position).getId());
                                    adapter_task.setStr_read(list_tasks.get(current_position).get(intent_position).getId());
                                    // The badge for this task is refreshed only when its is_read
                                    // value is "1".
                                    if ("1".equals(list_tasks.get(current_position).get(intent_position).getIs_read()))
                                        FlushViewUtils.getInstance().flushBadgeForBG(list_tasks.get(current_position).get(intent_position).getId(), "WORK_TASK");
                                    getActivity().startActivityForResult(intent, 4101);
                                } else if (type.equals("huibao")) {
                                    Intent intent = new Intent(getActivity(), HuiBaoActivity.class);
                                    intent.putExtra("title", "汇报进展");
                                    intent.putExtra("button", operateId);
                                    intent.putExtra("du", list_tasks.get(current_position).get(intent_position).getProgress());
                                    intent.putExtra("id", id);
                                    getActivity().startActivityForResult(intent, 4101);
                                } else if (type.equals("huifu")) {
                                    Intent intent = new Intent(getActivity(), HuiBaoActivity.class);
                                    intent.putExtra("title", "回复");
                                    intent.putExtra("button", operateId);
                                    intent.putExtra("du", list_tasks.get(current_position).get(intent_position).getProgress());
                                    intent.putExtra("id", id);
                                    getActivity().startActivityForResult(intent, 4101);
                                } else if (type.equals("pingfen")) {
                                    Intent intent = new Intent(getActivity(), Task_ScoreActivity.class);
                                    intent.putExtra("info", list_tasks.get(current_position).get(intent_position));
                                    intent.putExtra("taskid", id);
                                    intent.putExtra("operateid", "7");
                                    getActivity().startActivityForResult(intent, 4101);
                                } else if (type.equals("fangong")) {//开启重新开始弹窗
                                    Intent intent = new Intent(getActivity(), ReworkActivity.class);
                                    intent.putExtra("info", list_tasks.get(current_position).get(intent_position));
                                    intent.putExtra("taskid", id);
                                    intent.putExtra("operateId", "rework");
                                    getActivity().startActivityForResult(intent, 4101);
                                } else if (type.equals("pause")) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), WritetComment.class);
                                    intent.putExtra("type", "pause");
                                    intent.putExtra("id", id);
                                    intent.putExtra("operate_id", operateId);// 操作类型
                                    getActivity().startActivityForResult(intent, 4101);
                                } else if (type.equals("cancel")) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), WritetComment.class);
                                    intent.putExtra("type", "cancel");
                                    intent.putExtra("id", id);
                                    intent.putExtra("operate_id", operateId);// 操作类型
                                    getActivity().startActivityForResult(intent, 4101);
                                } else if (type.equals("transfer")) {
                                    Intent intent = new Intent(getActivity(), WriteTaskAtivity.class);
                                    intent.putExtra("taskId", id);
                                    intent.putExtra("operateId", operateId);
                                    getActivity().startActivityForResult(intent, 4101);
                                } else if (type.equals("help")) {
                                    Intent intent = new Intent(getActivity(), WriteTaskAtivity.class);
                                    intent.putExtra("taskId", id);
                                    intent.putExtra("operateId", operateId);
                                    getActivity().startActivityForResult(intent, 4101);
                                } else if (type.equals("refuse")) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), WritetComment.class);
                                    intent.putExtra("type", "reject");
                                    intent.putExtra("id", id);
                                    intent.putExtra("operate_id", operateId);// 操作类型
                                    getActivity().startActivityForResult(intent, 4101);
                                } else if (type.equals("comment")) {
                                    Intent intent = new Intent();
                                    intent.putExtra("type", "log");
                                    // 汇报信息
                                    intent.putExtra("info", list_tasks.get(current_position).get(poistion).getReports().get(Integer.parseInt(id)));
                                    intent.setClass(getActivity(), WriterReportActivity.class);
                                    getActivity().startActivityForResult(intent, 4101);
                                }
                            }
                        });
                        // The first divider is turned off on this load path only; the adapter
                        // rebuilt in onCheckedChanged keeps the adapter's default.
                        adapter_task.setShowFirstDivider(false);
                        listview.setAdapter(adapter_task);
                        // The adapter must be attached before this call, so that the selection
                        // refers to rows of the new list.
                        listview.getRefreshableView().setSelection(intent_position);
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent  = new Intent();
                                intent_position = position - 1;
                                intent.setClass(getActivity(), TaskListDetailActivity.class);
                                intent.putExtra("id", list_tasks.get(current_position).get(position - 1).getId());
                                adapter_task.setStr_read(list_tasks.get(current_position).get(position - 1).getId());
                                getActivity().startActivityForResult(intent, 4101);
                            }
                        });
                    }

                }else if (method.equals(WEB_GET_NOTICELIST)){// 通知
                    // Notices follow the same store, count and show steps as plans.
                    List<NoticesInfo> _intent_notice = GsonUtils.jsonToArrayList(result, NoticesInfo.class);
                    if (list_notices == null || list_notices.size() == 0) {
                        list_notices = new ArrayList<>();
                        list_notices.add(_intent_notice);
                    }else {
                        list_notices.set(current_position, _intent_notice);
                    }
                    if (_intent_notice == null || _intent_notice.size() == 0) {
                        listview.setVisibility(View.GONE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);
                        if (list_radiobuttons != null) list_radiobuttons.get(current_position).setText(filtrations.get(0).getItems().get(current_position).getName()+ "(" + 0 + ")");
                    }else {
                        if (list_radiobuttons != null) list_radiobuttons.get(current_position).setText(filtrations.get(0).getItems().get(current_position).getName()+ "(" + list_notices.get(current_position).size() + ")");
                        listview.setVisibility(View.VISIBLE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.GONE);
                        adapter_notice =
                                new NoticeListAdapters(getActivity(),list_notices.get(current_position),new CommonCallback() {
                                    @Override
                                    public void setResult(int result) {

                                    }
                                });
                        adapter_notice.setShowFirstDivider(false);
                        listview.setAdapter(adapter_notice);
                        listview.getRefreshableView().setSelection(intent_position);
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                Intent intent = new Intent();
                                // Header offset as in the other click handlers: the header row is
                                // position 0.
                                intent_position = position - 1;
                                intent.setClass(getActivity(), NoticeDetailActivity.class);
                                intent.putExtra("id", list_notices.get(current_position).get(intent_position).getId());
                                // Marks the notice read in the cache and redraws before opening
                                // the detail screen, so the unread state clears without a reload.
                                list_notices.get(current_position).get(intent_position).setIs_read("1");
                                adapter_notice.notifyDataSetChanged();
                                getActivity().startActivityForResult(intent, 4104);
                            }
                        });
                    }
                }else if (method.equals(WEB_GET_APPROVALLIST)){// 审批
                    System.out.println("错误数据：" + result);
                    // Approvals follow the same store, count and show steps; the raw reply is also
                    // printed to standard output first.
                    List<ApprovalInfo> _info_approval = GsonUtils.jsonToArrayList(result, ApprovalInfo.class);
                    if (list_approvals == null || list_approvals.size() == 0) {
                        list_approvals = new ArrayList<>();
                        list_approvals.add(_info_approval);
                    }else {
                        list_approvals.set(current_position, _info_approval);
                    }
                    if (_info_approval == null || _info_approval.size() == 0) {
                        listview.setVisibility(View.GONE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);
                        if (list_radiobuttons != null) list_radiobuttons.get(current_position).setText(filtrations.get(0).getItems().get(current_position).getName()+ "(" + 0 + ")");
                    }else {
                        if (list_radiobuttons != null) list_radiobuttons.get(current_position).setText(filtrations.get(0).getItems().get(current_position).getName()+ "(" + list_approvals.get(current_position).size() + ")");
                        listview.setVisibility(View.VISIBLE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.GONE);
                        adapter_approval = new ApprovalAdapter(getActivity(),list_approvals.get(current_position));
                        listview.setAdapter(adapter_approval);
                        listview.getRefreshableView().setSelection(intent_position);
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent  = new Intent();
                                intent_position = position - 1;
                                intent.setClass(getActivity(), ApprpvalDetailActivity.class);
                                intent.putExtra("id", list_approvals.get(current_position).get(intent_position).getId());
                                getActivity().startActivityForResult(intent, 4103);
                            }
                        });
                     }
                }else if (method.equals(WEB_GET_DIARYLIST)){// 日志
                    // Diaries follow the same steps, except that the count label is set after the
                    // views are switched, and the divider setting is applied after the adapter is
                    // attached.
                    List<LogInfo> _intent_log = GsonUtils.jsonToArrayList(result, LogInfo.class);
                    if (list_diarys == null || list_diarys.size() == 0) {
                        list_diarys = new ArrayList<>();
                        list_diarys.add(_intent_log);
                    }else {
                        list_diarys.set(current_position, _intent_log);
                    }
                    if (_intent_log == null || _intent_log.size() == 0) {
                        listview.setVisibility(View.GONE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);
                        if (list_radiobuttons != null) list_radiobuttons.get(current_position).setText(filtrations.get(0).getItems().get(current_position).getName()+ "(" + 0 + ")");
                    }else {
                        listview.setVisibility(View.VISIBLE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.GONE);
                        if (list_radiobuttons != null) list_radiobuttons.get(current_position).setText(filtrations.get(0).getItems().get(current_position).getName()+ "(" + list_diarys.get(current_position).size() + ")");

                        // Same two callbacks as the diary adapter in onCheckedChanged: a
                        // single-log re-fetch answered by this fragment, or the comment screen
                        // under request code 4105.
                        adapter_diary = new LogListAdapter(getActivity(), list_diarys.get(current_position), new TextIntCallBack() {
                            @Override
                            public void setResult(int result) {
                                intent_position = result;
                                SaitianWebUtils.getInstance().getLogDetailById(WORKSTATION_TYPE, list_diarys.get(current_position).get(intent_position).getId(), WorkstationTabFragment.this);
                            }

                            @Override
                            public void setResult(int result, String text)
                            {
                                intent_position = result;
                                LogInfo item = list_diarys.get(current_position).get(intent_position);
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), WritetComment.class);
                                intent.putExtra("id", item.getId());
                                intent.putExtra("type", "log");
                                intent.putExtra("review", item.getCan_review());
                                getActivity().startActivityForResult(intent, 4105);
                            }
                        });
                        listview.setAdapter(adapter_diary);
                        listview.getRefreshableView().setSelection(intent_position);
                        // The divider flag is changed after setAdapter, so notifyDataSetChanged
                        // follows to redraw the rows with it.
                        adapter_diary.setShowFirstDivider(false);
                        adapter_diary.notifyDataSetChanged();
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                Intent intent  = new Intent();
                                intent_position = position - 1;
                                intent.setClass(getActivity(), LogDetailActivity.class);
                                intent.putExtra("id", list_diarys.get(current_position).get(intent_position).getId());
                                getActivity().startActivityForResult(intent, 4105);
                            }
                        });
                    }
                }else if (method.equals(WEB_GET_SALELIST)){// 营销
                    // Sales follow the same store, count and show steps; clicks open
                    // MarkerDetailActivity with request code 8193.
                    List<SaleInfo> _info_sale = GsonUtils.jsonToArrayList(result, SaleInfo.class);
                    if (list_sales == null || list_sales.size() == 0) {
                        list_sales = new ArrayList<>();
                        list_sales.add(_info_sale);
                    }else {
                        list_sales.set(current_position, _info_sale);
                    }
                    if (_info_sale == null || _info_sale.size() == 0) {
                        listview.setVisibility(View.GONE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);
                        if (list_radiobuttons != null) list_radiobuttons.get(current_position).setText(filtrations.get(0).getItems().get(current_position).getName()+ "(" + 0 + ")");
                    }else {
                        listview.setVisibility(View.VISIBLE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.GONE);

                        if (list_radiobuttons != null) list_radiobuttons.get(current_position).setText(filtrations.get(0).getItems().get(current_position).getName()+ "(" + list_sales.get(current_position).size() + ")");

                        adapter_sales =
                                new MarkerAdapter(getActivity(), list_sales.get(current_position));
                        listview.setAdapter(adapter_sales);
                        listview.getRefreshableView().setSelection(intent_position);

                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent,
                                                    View view, int position, long id) {
                                Intent intent = new Intent();
                                intent_position = position - 1;
                                intent.setClass(getActivity(), MarkerDetailActivity.class);
                                intent.putExtra("id", list_sales.get(current_position).get(intent_position).getId());
                                getActivity().startActivityForResult(intent, 8193);
                            }
                        });
                    }
                }
            }

            // Only closes the loading dialog; the list state and the cache are left as they are.
            @Override
            public void RegetData(String methodName) {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the injected views; list callbacks that arrive later see listview as null and
        // return early.
        ButterKnife.reset(this);
    }

    /**
     * Public entry point. "UPDATE_ALL" reloads the current filter with the dialog. "UPDATE_SINGLE"
     * re-fetches only the item at intent_position in the current filter by its id, with this
     * fragment as the callback. Any other string does nothing. The single path needs that item to
     * be loaded: a null slot, or an index past the list end, throws.
     */
    public void updateData(String allorpart) {
        if (allorpart.equals("UPDATE_ALL")){// 刷新全部数据
            showLoadingDialog();
            getMissionList();
        }else if (allorpart.equals("UPDATE_SINGLE")){// 只刷新当前项的数据
            switch (WORKSTATION_TYPE){
                case "notice":
                    SaitianWebUtils.getInstance().getNoticeById(WORKSTATION_TYPE,list_notices.get(current_position).get(intent_position).getId(), this);
                    break;
                case "oa_plan":
                    HashMap<String, String> map = new HashMap<>();
                    // The plan request adds an expand parameter with the value "my_child_datas".
                    map.put("expand", "my_child_datas");
                    SaitianWebUtils.getInstance().getPlanInfo(WORKSTATION_TYPE, list_plans.get(current_position).get(intent_position).getId(), map, this);
                    break;
                // Sales planning has no single-item refresh, and the bottom onSuccess ignores it
                // as well.
                case "oa_sales_planning":
                    break;
                case "oa_approval":
                    SaitianWebUtils.getInstance().getApprovalById(WORKSTATION_TYPE,list_approvals.get(current_position).get(intent_position).getId(), this);
                    break;
                case "oa_task":
                    SaitianWebUtils.getInstance().getTaskInfo(WORKSTATION_TYPE,list_tasks.get(current_position).get(intent_position).getId(), this);
                    break;
                case "oa_diary":
                    SaitianWebUtils.getInstance().getLogDetailById(WORKSTATION_TYPE, list_diarys.get(current_position).get(intent_position).getId(),this);
                    break;
            }
        }
    }

    /**
     * Errors from single-item requests only show a toast and leave the list and cache unchanged.
     */
    @Override
    public void onNetError(String method) {
        showToast("网络错误，请检查网络");
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        showToast("服务器错误");
    }

    /**
     * Handles single-item detail replies from updateData and from the diary adapter. It switches
     * on the category rather than on method, parses one object, replaces the element at
     * current_position and intent_position, and notifies the matching adapter so that only that
     * row changes. Example: after the task at index 5 of filter 1 is refreshed, its reply replaces
     * element 5 of list_tasks slot 1.
     */
    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        // Only this success path dismisses the dialog; the two error callbacks above do not.
        dismissLoadingDialog();
        switch (WORKSTATION_TYPE){
            case "notice":
                NoticesInfo noticesInfo = GsonUtils.jsonToBean(result, NoticesInfo.class);
                list_notices.get(current_position).set(intent_position,noticesInfo);
                adapter_notice.notifyDataSetChanged();
                break;
            case "oa_plan":
                PlanInfo planInfo = GsonUtils.jsonToBean(result, PlanInfo.class);
                list_plans.get(current_position).set(intent_position,planInfo);
                adapter_plan.notifyDataSetChanged();
                break;
            case "oa_sales_planning":
                break;
            case "oa_approval":
                ApprovalInfo approvalInfo = GsonUtils.jsonToBean(result, ApprovalInfo.class);
                list_approvals.get(current_position).set(intent_position,approvalInfo);
                adapter_approval.notifyDataSetChanged();
                break;
            case "oa_task":
                TaskInfo taskInfo = GsonUtils.jsonToBean(result, TaskInfo.class);
                list_tasks.get(current_position).set(intent_position,taskInfo);
                adapter_task.notifyDataSetChanged();
                break;
            case "oa_diary":
                LogInfo logInfo = GsonUtils.jsonToBean(result, LogInfo.class);
                list_diarys.get(current_position).set(intent_position,logInfo);
                adapter_diary.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Single-item requests need no reaction here.
     */
    @Override
    public void RegetData(String methodName) {

    }
}
