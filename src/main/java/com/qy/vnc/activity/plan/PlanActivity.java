/*
 * Shows a paged, filterable list of plans fetched from the server. Pulling down reloads the first
 * page and pulling up appends the next one. initFilters builds the filter bar from the cached menu
 * entry with id "oa_plan", and that entry also decides whether the add button appears. getData
 * sends the page, page size, optional plan_id and each filter's chosen item id, and replies return
 * through the NewWebCallback methods. current_page, the three state fields and intent_position are
 * shared by the list listeners, the filter popup and onActivityResult, which reloads everything or
 * refetches one row when the add or detail screen returns.
 */
package com.qy.vnc.activity.plan;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.R;
import com.qy.vnc.activity.SearchListActivity;
import com.qy.vnc.activity.bean.LogMenusInfo;
import com.qy.vnc.activity.bean.PlanInfo;
import com.qy.vnc.activity.plan.adapter.PlanAdapter;
import com.qy.vnc.activity.task.adapter.TaskClassAdapter;
import com.qy.vnc.activity.task.callBack.TaskCallBack;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.modle.CurrencyCode;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PlanActivity extends NewBaseActivity implements View.OnClickListener, NewWebCallback {

    /**
     * Request codes that onActivityResult uses to tell a return from the add screen apart from a
     * return from the detail screen.
     */
    private final int INTENT_WRITE_PLAN = 0x1001;
    private final int INTENT_GO_DETAIL = 0x1002;
    private PullToRefreshListView listview;
    /**
     * 1-based page sent as "page". Pull-up raises it before the request, and a failed or empty
     * later page lowers it again, so it names the last page whose rows are in list.
     */
    private int current_page = 1;
    /**
     * Page size sent as "per_page".
     */
    private int page_count = 10;

    private PlanAdapter adapter;
    private List<PlanInfo> list;
    /**
     * Method tag for list-page requests, matched in onSuccess; WEB_GET_PLANINFO below tags the
     * single-plan refetch.
     */
    private final String WEB_GET_PLAN_INFO = "WEB_GET_PLAN_INFO";
    private final String WEB_GET_PLANINFO = "WEB_GET_PLANINFO";

    /**
     * Sent as "expand" with both list and single-plan requests, and also handed to the adapter.
     */
    private String request_type = "my_child_datas";
    /**
     * Index in list of the row last opened; an UPDATE_SINGLE result from the detail screen
     * replaces the row at this index.
     */
    private int intent_position = 0;
    /**
     * Read from the "plan_id" extra; getData adds it to the query only when it is non-empty.
     */
    private String planId;

    private ImageView ivSearch;
    private LinearLayout llfilter;
    private RelativeLayout rlState1;
    private RelativeLayout rlState2;
    private RelativeLayout rlState3;
    private TextView tvState1;
    private TextView tvState2;
    private TextView tvState3;
    /**
     * Overlay shown while a filter popup is open and hidden again by the popup's dismiss listener.
     */
    private View view_cover;

    /**
     * Filtrations of the "oa_plan" menu entry; the index of each one selects its slot, and only
     * indexes 0 to 2 are used.
     */
    List<LogMenusInfo.FiltrationsBean> filterlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_plan);

        // initFilters must run before the first getData, because getData reads filterlist and the
        // state fields that initFilters fills.
        initFilters();
        initViews();
        initPulltoRefreshListView();
        showLoadingDialog();
        getData();
    }

    @Override
    public void onErrorClick() {
        // Retrying from the error view restarts at page 1 so the list is rebuilt from scratch.
        super.onErrorClick();
        current_page = 1;
        showLoadingDialog();
        getData();
    }

    private void initViews() {
        planId = getIntent().getStringExtra("plan_id");
        setTitleText("计划");
    }

    private void initPulltoRefreshListView() {
        listview = (PullToRefreshListView) findViewById(R.id.listview);
        // BOTH enables pull-down and pull-up, and OnRefreshListener2 below gives each direction
        // its own callback.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        // Proxy for the header only (start true, end false); the proxy set up further down is for
        // the footer only.
        final ILoadingLayout startLabels = listview.getLoadingLayoutProxy(true, false);
        // The timestamp is formatted once during setup and not updated on later refreshes, so the
        // label shows when the screen was built.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        String date = format.format(new Date());
        startLabels.setLastUpdatedLabel("最近更新:" + date);
        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("正在刷新");
        startLabels.setReleaseLabel("放开刷新");
        final ILoadingLayout endLabels = listview.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开刷新...");
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from page 1; onSuccess clears list when current_page is 1.
                current_page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request; the error callbacks and an empty result
                // step it back.
                current_page++;
                getData();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(PlanActivity.this, PlanDetailActivity.class);
                // the pull-to-refresh header occupies position 0
                PlanInfo info = list.get(position - 1);
                // Remembered so that an UPDATE_SINGLE result from the detail screen refetches this
                // same row.
                intent_position = position - 1;
                intent.putExtra("id", info.getId());
                intent.putExtra("type", "child_datas");
                startActivityForResult(intent, INTENT_GO_DETAIL);
                // The row is marked read locally right away, so the adapter shows it as read
                // without a reload.
                list.get(intent_position).setIs_read("1");
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initFilters() {
        view_cover = this.findViewById(R.id.view_cover);

        ivSearch = (ImageView) this.findViewById(R.id.iv_search);

        llfilter = (LinearLayout) this.findViewById(R.id.ll_filter);

        rlState1 = (RelativeLayout) this.findViewById(R.id.rl_state1);
        rlState2 = (RelativeLayout) this.findViewById(R.id.rl_state2);
        rlState3 = (RelativeLayout) this.findViewById(R.id.rl_state3);

        tvState1 = (TextView) this.findViewById(R.id.tv_state1);
        tvState2 = (TextView) this.findViewById(R.id.tv_state2);
        tvState3 = (TextView) this.findViewById(R.id.tv_state3);

        tvState1.setOnClickListener(this);
        tvState2.setOnClickListener(this);
        tvState3.setOnClickListener(this);

        codes1 = new ArrayList<>();
        codes2 = new ArrayList<>();
        codes3 = new ArrayList<>();
        // The menu configuration is cached as JSON under "logMenusInfo". For the entry with id
        // "oa_plan", its filtrations are kept and the add button is shown when its permissions
        // contain "create".
        List<LogMenusInfo> list_menus = GsonUtils.jsonToArrayList(UserUtils.getInstance().getUserInfoByKey("logMenusInfo"), LogMenusInfo.class);
        if (list_menus != null && list_menus.size() > 0) {
            for (int i = 0; i < list_menus.size(); i++) {
                if (list_menus.get(i).getId().equals("oa_plan")) {
                    filterlist = list_menus.get(i).getFiltrations();
                    for (int j = 0; j < list_menus.get(i).getPermissions().size(); j++) {
                        if (list_menus.get(i).getPermissions().get(j).equals("create")) {
                            getIvTitleRight().setImageResource(R.drawable.add);
                            getIvTitleRight().setVisibility(View.VISIBLE);
                            getIvTitleRight().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(PlanActivity.this, AddPlanActivity.class);
                                    startActivityForResult(intent, INTENT_WRITE_PLAN);
                                }
                            });
                        }
                    }
                }
            }
        }


        // Each of the first three filtrations fills one slot: its title, its visibility, a default
        // state set to the id of its first item, and all its items copied into codesN as
        // CurrencyCode(id, name) for the popup. With two filtrations, for example, slots 1 and 2
        // are set up and state3 stays null.
        if (filterlist != null && filterlist.size() > 0) {
            llfilter.setVisibility(View.VISIBLE);
            for (int i = 0; i < filterlist.size(); i++) {
                switch (i) {
                    case 0:
                        tvState1.setText(filterlist.get(0).getName());
                        rlState1.setVisibility(View.VISIBLE);
                        state1 = filterlist.get(0).getItems().get(0).getId();
                        for (int j = 0; j < filterlist.get(0).getItems().size(); j++) {
                            codes1.add(new CurrencyCode(filterlist.get(0).getItems().get(j).getId(), filterlist.get(0).getItems().get(j).getName()));
                        }
                        break;
                    case 1:
                        tvState2.setText(filterlist.get(1).getName());
                        rlState2.setVisibility(View.VISIBLE);
                        state2 = filterlist.get(1).getItems().get(0).getId();
                        for (int j = 0; j < filterlist.get(1).getItems().size(); j++) {
                            codes2.add(new CurrencyCode(filterlist.get(1).getItems().get(j).getId(), filterlist.get(1).getItems().get(j).getName()));
                        }
                        break;
                    case 2:
                        tvState3.setText(filterlist.get(2).getName());
                        rlState3.setVisibility(View.VISIBLE);
                        state3 = filterlist.get(2).getItems().get(0).getId();
                        for (int j = 0; j < filterlist.get(2).getItems().size(); j++) {
                            codes3.add(new CurrencyCode(filterlist.get(2).getItems().get(j).getId(), filterlist.get(2).getItems().get(j).getName()));
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        // Search opens SearchListActivity with type "plan" through startActivity, so returning
        // from it does not reload this list.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("type", "plan");
                intent.setClass(PlanActivity.this, SearchListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Popup state shared between showStatePopWindow and the selection callback it creates.
     */
    PopupWindow popupWindow;
    private ListView lv_task_state;
    int popupWidth, popupHeight;
    TaskClassAdapter taskCurrencyAdapter;
    private List<CurrencyCode> codes1;
    private List<CurrencyCode> codes2;
    private List<CurrencyCode> codes3;
    private String state1;
    private String state2;
    private String state3;
    /**
     * Which slot, "state1" to "state3", the open popup belongs to. onClick sets it before
     * showStatePopWindow, which reads it to anchor the popup and to choose which state field a
     * selection writes.
     */
    private String current_state;

    @Override
    public void onClick(View v) {
        // Each filter title opens a popup listing that slot's items.
        switch (v.getId()) {
            case R.id.tv_state1:
                current_state = "state1";
                showStatePopWindow(codes1);
                break;
            case R.id.tv_state2:
                current_state = "state2";
                showStatePopWindow(codes2);
                break;
            case R.id.tv_state3:
                current_state = "state3";
                showStatePopWindow(codes3);
                break;

            default:
                break;
        }
    }

    private void showStatePopWindow(final List<CurrencyCode> status_code) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        View view = LayoutInflater.from(this).inflate(R.layout.task_state_popu, null);
        popupWindow = new PopupWindow(view);
        // The popup width matches one slot by dividing the screen width by the number of
        // filtrations; 1080 px with three filtrations gives 360 px, and any other count keeps the
        // full width.
        if (filterlist.size() == 2) {
            width = width / 2;
        } else if (filterlist.size() == 3) {
            width = width / 3;
        }
        popupWindow.setWidth(width);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Outside-touchable together with a non-null background lets a touch outside close the
        // popup, which then runs the dismiss listener below.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        popupWidth = view.getMeasuredWidth();
        popupHeight = view.getMeasuredHeight();

        if (current_state.equals("state1")) {
            popupWindow.showAsDropDown(rlState1);
        } else if (current_state.equals("state2")) {
            popupWindow.showAsDropDown(rlState2);
        } else if (current_state.equals("state3")) {
            popupWindow.showAsDropDown(rlState3);
        }

        // The cover stays visible until the popup is dismissed, either by a selection or by a
        // touch outside it.
        view_cover.setVisibility(View.VISIBLE);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_cover.setVisibility(View.GONE);
            }
        });

        lv_task_state = (ListView) view.findViewById(R.id.lv_task_state);
        // The callback receives the tapped position and item id; the name is read from codesN at
        // that position, so positions follow the status_code list passed in.
        taskCurrencyAdapter = new TaskClassAdapter(this, status_code, new TaskCallBack() {

            @Override
            public void getTaskType(int poistion, String id) {
                current_page = 1;

                // Stores the selection in the slot named by current_state, then reloads page 1
                // with the new filter values before closing the popup.
                if (current_state.equals("state1")) {
                    state1 = id;
                    tvState1.setText(codes1.get(poistion).getName());
                } else if (current_state.equals("state2")) {
                    state2 = id;
                    tvState2.setText(codes2.get(poistion).getName());
                } else if (current_state.equals("state3")) {
                    state3 = id;
                    tvState3.setText(codes3.get(poistion).getName());
                }

                showLoadingDialog();
                current_page = 1;
                getData();

                taskCurrencyAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        lv_task_state.setAdapter(taskCurrencyAdapter);
    }


    /**
     * Builds the list query. Each filter parameter is keyed by its filtration's own id and takes
     * the chosen item id from stateN; a first filtration with id "x" and a chosen item "2" adds
     * x=2.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", "" + current_page);
        map.put("per_page", "" + page_count);
        map.put("expand", request_type);


        if (planId != null && !planId.equals("")) {
            map.put("plan_id", planId);
        }

        if (filterlist != null) {
            for (int i = 0; i < filterlist.size(); i++) {
                switch (i) {
                    case 0:
                        map.put(filterlist.get(0).getId(), state1);
                        break;
                    case 1:
                        map.put(filterlist.get(1).getId(), state2);
                        break;
                    case 2:
                        map.put(filterlist.get(2).getId(), state3);
                        break;
                    default:
                        break;
                }
            }
        }

        // The reply arrives on this activity through onSuccess, onNetError or onRequestError,
        // tagged WEB_GET_PLAN_INFO.
        SaitianWebUtils.getInstance().getPlanList(WEB_GET_PLAN_INFO, map, this);
    }

    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        listview.onRefreshComplete();
        if (current_page > 1) {
            current_page--;
            showNetErrorToast();
        } else {
            listview.setVisibility(View.GONE);
            showNoNetError();
        }
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        listview.onRefreshComplete();
        if (current_page > 1) {
            current_page--;
            showToast(errorMesage);
        } else {
            listview.setVisibility(View.GONE);
            showServerError();
        }
    }

    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        if (method.equals(WEB_GET_PLAN_INFO)) {
            listview.onRefreshComplete();
            List<PlanInfo> templelist = GsonUtils.jsonToArrayList(result, PlanInfo.class);
            // Page 1 replaces the content. list is created on the first success and then only
            // cleared and refilled, because the adapter holds this same instance and would not see
            // a new list.
            if (current_page == 1) {
                if (list == null) {
                    list = new ArrayList<PlanInfo>();
                }
                list.clear();
                list.addAll(templelist);
            } else {
                // An empty later page means the end was reached; the page is stepped back so the
                // next pull-up asks for the same page again.
                if (templelist.size() == 0) {
                    showToast("没有更多了");
                    current_page--;
                } else {
                    list.addAll(templelist);
                }
            }
            // The adapter is created on the first non-empty result, and later results only notify
            // it. An empty first page hides the list and shows the no-data view.
            if (list.size() > 0) {
                listview.setVisibility(View.VISIBLE);
                hideError();
                if (adapter == null) {
                    adapter = new PlanAdapter(PlanActivity.this, list);
                    adapter.setCurrent_type(request_type);
                    listview.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                listview.setVisibility(View.GONE);
                showNoDataError();
            }
            dismissLoadingDialog();
        } else if (WEB_GET_PLANINFO.equals(method)) {
            PlanInfo info = GsonUtils.jsonToBean(result, PlanInfo.class);
            list.set(intent_position, info);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void RegetData(String methodName) {
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A return from the add screen reloads from page 1. The detail
        // screen's "type" extra picks UPDATE_ALL, which does a full reload, or UPDATE_SINGLE,
        // which refetches only the opened row.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case INTENT_WRITE_PLAN:
                    showLoadingDialog();
                    current_page = 1;
                    getData();
                    break;
                case INTENT_GO_DETAIL:
                    if (data != null) {
                        if (data.getStringExtra("type").equals("UPDATE_ALL")) {
                            showLoadingDialog();
                            current_page = 1;
                            getData();
                        } else if (data.getStringExtra("type").equals("UPDATE_SINGLE")) {
                            getPlanInfo(list.get(intent_position).getId());
                        }
                    }

                    break;
            }
        }
    }

    /**
     * The parameter hides the planId field. It requests one plan by id with the same "expand"
     * value, and the reply is tagged WEB_GET_PLANINFO so onSuccess updates a single row.
     */
    private void getPlanInfo(String planId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("expand", request_type);
        SaitianWebUtils.getInstance().getPlanInfo(WEB_GET_PLANINFO, planId, map, this);
    }
}
