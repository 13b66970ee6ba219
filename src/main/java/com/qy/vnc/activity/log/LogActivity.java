/*
 * Shows a paged list of report logs fetched from the server, with up to three filter dropdowns
 * built from cached menu settings stored under "logMenusInfo". onCreate sets up the filters, then
 * the pull-to-refresh list, then asks for page 1. getData sends the page, the per-page size, the
 * optional global data_type and plan_id, and the selected filter ids. List and detail replies come
 * back through the NewWebCallback methods, told apart by their request tag. intent_position
 * records which row a tap, row callback or returning screen refers to, so a detail reply replaces
 * exactly that row.
 */
package com.qy.vnc.activity.log;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.activity.SearchListActivity;
import com.qy.vnc.activity.WritetComment;
import com.qy.vnc.activity.bean.LogMenusInfo;
import com.qy.vnc.activity.log.adapter.LogListAdapter;
import com.qy.vnc.activity.log.bean.LogInfo;
import com.qy.vnc.activity.task.adapter.TaskClassAdapter;
import com.qy.vnc.activity.task.callBack.TaskCallBack;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.callback.TextIntCallBack;
import com.qy.vnc.modle.CurrencyCode;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 汇报日志列表
 */
public class LogActivity extends NewBaseActivity implements View.OnClickListener,NewWebCallback{
    /**
     * Request codes for startActivityForResult; onActivityResult matches on them to decide what to
     * reload.
     */
    private final int INTENT_ADD_LOG=0x1001;
    private final int INTENT_DETAIl=0x1002;
    private final int INTENT_WRITE_COMMENT=0x1003;
    /**
     * Tags sent with each request and handed back to the callbacks, so list replies can be told
     * apart from single-log detail replies.
     */
    private final String WEB_GET_LOGLIST = "WEB_GET_LOGLIST";
    private final String WEB_GET_LOGDETAIL = "WEB_GET_LOGDETAIL";
    private View view_cover;
    private ListView lv_task_state;
    TaskClassAdapter taskCurrencyAdapter;
    private ImageView ivSearch;
    private RelativeLayout rlState1,rlState2,rlState3;
    /**
     * The selected item id for each filter column; getData sends each one as the value keyed by
     * that filter's own id.
     */
    private String state1,state2,state3;
    private List<LogInfo> list;
    LogListAdapter adapter;
    private PullToRefreshListView listview;
    int popupWidth, popupHeight;
    PopupWindow popupWindow;
    /**
     * Index into list of the row last opened, commented on or refreshed; a detail reply in
     * onSuccess writes into this index.
     */
    private int intent_position = 0;
    /**
     * One-based page number. A pull-up raises it before the request, and an empty or failed later
     * page lowers it again, so the next pull-up asks for the same page.
     */
    private int current_page = 1;
    private int page_count = 10;
    /**
     * Options shown in each filter's popup, kept in the same order as the filter's items, so a
     * popup position maps back to the option's name.
     */
    private List<CurrencyCode> codes1, codes2, codes3;
    /**
     * Which filter column ("state1" to "state3") opened the popup; it is read both when placing
     * the popup and when a choice arrives.
     */
    private String current_state;
    /**
     * Filter definitions of the "oa_diary" menu. If no such menu exists this stays null, no filter
     * parameters are sent and the filter bar stays hidden.
     */
    List<LogMenusInfo.FiltrationsBean> filterlist;
    private LinearLayout llfilter;
    private TextView tvState1, tvState2, tvState3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_log);
        setTitleText("汇报");
        // Must run before getData, because getData reads filterlist and the default state values
        // set here.
        initFilters();
        initPulltoRefreshListView();
        // Each of the three web callbacks dismisses this dialog.
        showLoadingDialog();
        getData();
    }

    /**
     * Builds the query for the current page. For example, on page 2 with two filters, the map
     * holds page=2, per_page=10 and two more entries: the first filter's id mapped to state1 and
     * the second's id mapped to state2.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", "" + current_page);
        map.put("per_page", "" + page_count);
        if (MyApplication.data_type!=null) {
            map.put("data_type", MyApplication.data_type);
        }
        if (MyApplication.plan_id!=null) {
            map.put("plan_id", MyApplication.plan_id);
        }

        // Only the first three filters are mapped; a fourth or later entry falls through the
        // switch and is not sent.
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
                }
            }
        }
        // The reply arrives in onSuccess, onNetError or onRequestError tagged WEB_GET_LOGLIST.
        SaitianWebUtils.getInstance().getLogList(WEB_GET_LOGLIST, map, this);
    }

    private void initPulltoRefreshListView() {
        listview = (PullToRefreshListView) findViewById(R.id.listview);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = listview.getLoadingLayoutProxy(true, false);
        // The last-updated label is stamped once at setup and is not renewed on later refreshes.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        String date = sdf.format(new Date());
        startLabels.setLastUpdatedLabel("最近更新:" + date);
        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("正在刷新");
        startLabels.setReleaseLabel("放开刷新");
        ILoadingLayout endLabels = listview.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开刷新...");
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 makes onSuccess clear the list before adding the new rows.
                current_page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request; the callbacks step it back if that page
                // comes back empty or fails.
                current_page = current_page + 1;
                getData();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicked positions are treated as offset by one leading row, so position minus
                // one is the index into list.
                intent_position = position - 1;
                Intent intent = new Intent();
                intent.setClass(LogActivity.this, LogDetailActivity.class);
                // The cast requires LogInfo to be Parcelable, or it throws ClassCastException.
                intent.putExtra("info", (Parcelable) list.get(position - 1));
                startActivityForResult(intent, INTENT_DETAIl);
                // Marks the row as read locally so it redraws at once, without waiting for the
                // server.
                list.get(intent_position).setIs_read("1");
                adapter.notifyDataSetChanged();
            }
        });
        list = new ArrayList<>();
        // Row callbacks: the single-argument form refetches one row's detail, and the two-argument
        // form opens the comment screen. Both record the row index first, so the later reply or
        // result targets that row.
        adapter = new LogListAdapter(this, list, new TextIntCallBack() {
            @Override
            public void setResult(int type) {
                intent_position = type;
                getLogDetailInfo(list.get(type).getId());
            }

            @Override
            public void setResult(int type, String value) {
                intent_position = type;
                LogInfo info = list.get(type);
                Intent intent = new Intent();
                intent.setClass(LogActivity.this, WritetComment.class);
                System.out.println("id为：" + info.getId());
                intent.putExtra("id", info.getId());
                intent.putExtra("type", "log");
                // Passes the log's review flag along with its id and the type "log" for the
                // comment screen.
                intent.putExtra("review", info.getCan_review());
                startActivityForResult(intent, INTENT_WRITE_COMMENT);
            }
        });
        listview.setAdapter(adapter);

    }

    /**
     * The reply is handled in onSuccess under WEB_GET_LOGDETAIL and replaces the entry at
     * intent_position.
     */
    private void getLogDetailInfo(String task_id) {
        SaitianWebUtils.getInstance().getLogDetailById(WEB_GET_LOGDETAIL, task_id, this);
    }


    /**
     * Reads the cached menu JSON and finds the "oa_diary" entry to get its filters and
     * permissions. It then shows up to three filter headers, each defaulting to its first item,
     * and wires the search button.
     */
    private void initFilters() {
        view_cover = findViewById(R.id.view_cover);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        llfilter = (LinearLayout) findViewById(R.id.ll_filter);
        rlState1 = (RelativeLayout) findViewById(R.id.rl_state1);
        rlState2 = (RelativeLayout) findViewById(R.id.rl_state2);
        rlState3 = (RelativeLayout) findViewById(R.id.rl_state3);
        tvState1 = (TextView) findViewById(R.id.tv_state1);
        tvState2 = (TextView) findViewById(R.id.tv_state2);
        tvState3 = (TextView) findViewById(R.id.tv_state3);

        tvState1.setOnClickListener(this);
        tvState2.setOnClickListener(this);
        tvState3.setOnClickListener(this);
        codes1 = new ArrayList<>();
        codes2 = new ArrayList<>();
        codes3 = new ArrayList<>();
        List<LogMenusInfo> list_menus = GsonUtils.jsonToArrayList(UserUtils.getInstance().getUserInfoByKey("logMenusInfo"), LogMenusInfo.class);
        if (list_menus!=null&&list_menus.size()>0){
            for (int i = 0; i <list_menus.size() ; i++) {
                if (list_menus.get(i).getId().equals("oa_diary")){
                    filterlist=list_menus.get(i).getFiltrations();
                    for (int j = 0; j <list_menus.get(i).getPermissions().size() ; j++) {
                        if (list_menus.get(i).getPermissions().get(j).equals("create")){
                            // The add button appears only when the permissions include "create".
                            // The new-log screen's OK result reloads page 1.
                            getIvTitleRight().setImageResource(R.drawable.add);
                            getIvTitleRight().setVisibility(View.VISIBLE);
                            getIvTitleRight().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(LogActivity.this, WriteLogActivity.class);
                                    startActivityForResult(intent, INTENT_ADD_LOG);
                                }
                            });
                        }
                    }
                }
            }
        }

        // For example, with two filters, rlState1 and rlState2 are shown, state1 and state2 take
        // each filter's first item id, and codes1 and codes2 are filled. rlState3 keeps its layout
        // visibility.
        if (filterlist != null && filterlist.size() > 0) {
            llfilter.setVisibility(View.VISIBLE);
            for (int i = 0; i < filterlist.size(); i++) {
                switch (i) {
                    case 0:
                        tvState1.setText(filterlist.get(0).getName());
                        rlState1.setVisibility(View.VISIBLE);
                        // Each filter needs at least one item, since the default selection is read
                        // with get(0).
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
                }
            }
        }

        // Opens search with type "diary"; no result is expected back.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("type","diary");
                intent.setClass(LogActivity.this, SearchListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Records which header was tapped before opening the popup, because both placement and
     * selection handling read current_state.
     */
    @Override
    public void onClick(View v) {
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
        }
    }

    /**
     * Builds a dropdown of the given options under the active header. Its width is the screen
     * width divided by the number of filters, so it matches one column. On a 1080-pixel screen,
     * three filters give 360 and two give 540; one filter keeps the full 1080.
     */
    private void showStatePopWindow(List<CurrencyCode> status_code) {
        WindowManager wm = (WindowManager) LogActivity.this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.task_state_popu, null);
        popupWindow = new PopupWindow(view);
        int actual_width=width;
        if (filterlist.size()==2){
            actual_width=width/2;
        }else if (filterlist.size()==3){
            actual_width=width/3;
        }
        popupWindow.setWidth(actual_width);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set alongside outside-touch and focus, so a tap outside or the
        // back key closes the popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);

        popupWindow.setContentView(view);
        popupWidth = view.getMeasuredWidth();
        popupHeight = view.getMeasuredHeight();
        /* 将它设置为下拉框的显示位置 */
        if (current_state.equals("state1")) {
            popupWindow.showAsDropDown(rlState1);
        } else if (current_state.equals("state2")) {
            popupWindow.showAsDropDown(rlState2);
        } else if (current_state.equals("state3")) {
            popupWindow.showAsDropDown(rlState3);
        }
        // The cover stays visible while the popup is open. The dismiss listener hides it whether
        // the popup closes through a selection or an outside tap.
        view_cover.setVisibility(View.VISIBLE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_cover.setVisibility(View.GONE);
            }
        });
        lv_task_state = (ListView) view.findViewById(R.id.lv_task_state);
        // A selection stores the chosen id in the active column's state and shows its name in the
        // header. It then reloads from page 1 with the new filter and closes the popup.
        taskCurrencyAdapter = new TaskClassAdapter(LogActivity.this, status_code, new TaskCallBack() {
            @Override
            public void getTaskType(int poistion, String type) {
                current_page = 1;
                if (current_state.equals("state1")) {
                    state1 = type;
                    // The position indexes codes1, the same list passed to the adapter as
                    // status_code, so the name matches the chosen id.
                    tvState1.setText(codes1.get(poistion).getName());
                } else if (current_state.equals("state2")) {
                    state2 = type;
                    tvState2.setText(codes2.get(poistion).getName());
                } else if (current_state.equals("state3")) {
                    state3 = type;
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
     * Detail failures only show a toast. List failures on a later page step the page back and show
     * a toast; on page 1 the list is hidden and the no-network view is shown.
     */
    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        listview.onRefreshComplete();
        if (WEB_GET_LOGDETAIL.equals(method)) {
            showNetErrorToast();
            return;
        }
        // For example, a pull-up from page 2 to page 3 that fails goes back to 2, so the next
        // pull-up asks for page 3 again.
        if (current_page>1){
            current_page--;
            showNetErrorToast();
        }else {
            listview.setVisibility(View.GONE);
            showNoNetError();
        }
    }

    /**
     * Same branching as onNetError, but it shows the server's message, or the server-error view on
     * page 1.
     */
    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        listview.onRefreshComplete();
        if (WEB_GET_LOGDETAIL.equals(method)) {
            showToast(errorMesage);
            return;
        }
        if (current_page>1){
            current_page--;
            showToast(errorMesage);
        }else {
            listview.setVisibility(View.GONE);
            showServerError();
        }
    }

    @Override
    public void onSuccess(String method, String count, String message, String result) {
        dismissLoadingDialog();
        if (method.equals(WEB_GET_LOGDETAIL)) {
            LogInfo info = GsonUtils.jsonToBean(result, LogInfo.class);
            // The fresh detail overwrites the row at intent_position, the index recorded when the
            // request was made.
            list.set(intent_position, info);
            adapter.notifyDataSetChanged();

        } else if (method.equals(WEB_GET_LOGLIST)) {
            dismissLoadingDialog();
            listview.onRefreshComplete();
            ArrayList<LogInfo> templist = GsonUtils.jsonToArrayList(result, LogInfo.class);
            if (templist != null && templist.size() > 0) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Page 1 replaces the list contents and later pages append. For example, 10 rows
                // followed by a pull-up that returns 4 gives 14 rows.
                if (current_page == 1) {
                    list.clear();
                }
                list.addAll(templist);
            } else {
                // An empty later page means the end of the data, so the page is stepped back for
                // the next pull-up. An empty page 1 clears the list and shows the no-data view.
                if (current_page>1){
                    ToastUtils.showToast("没有更多了");
                    current_page--;
                }else {
                    list.clear();
                    listview.setVisibility(View.GONE);
                    showNoDataError();
                }
            }

            // Whatever branch ran above, a non-empty list is shown and an empty one swaps in the
            // no-data view.
            if (list!=null&&list.size()!=0){
                hideError();
                listview.setVisibility(View.VISIBLE);
                if (list==null){
                    adapter.notifyDataSetChanged();
                }else {
                    // The adapter is assigned in initPulltoRefreshListView before the first
                    // request, so the notify branch is the one normally taken.
                    if (adapter==null){
                        adapter=new LogListAdapter(this, list, new TextIntCallBack() {
                            @Override
                            public void setResult(int type) {
                                if (type==1){
                                    showLoadingDialog();
                                    getData();
                                }
                            }

                            @Override
                            public void setResult(int type, String value) {

                            }
                        });
                        listview.setAdapter(adapter);
                    }else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }else {
                listview.setVisibility(View.GONE);
                showNoDataError();
            }
        }

    }


    @Override
    public void RegetData(String methodName) {

    }

    /**
     * Only RESULT_OK results act. The detail screen's "type" extra picks between refetching one
     * row ("UPDATE_SINGLE") and reloading page 1 ("UPDATE_ALL"). A new log reloads page 1, and a
     * written comment refetches the commented row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode==RESULT_OK) {
            if(requestCode==INTENT_DETAIl){
                if (intent!=null) {
                    // A returned intent must carry a "type" extra; without it getStringExtra
                    // returns null and equals throws.
                    if (intent.getStringExtra("type").equals("UPDATE_SINGLE")) {
                        getLogDetailInfo(list.get(intent_position).getId());
                    }else if (intent.getStringExtra("type").equals("UPDATE_ALL")){
                        current_page=1;
                        getData();
                    }
                }
            }else if (requestCode==INTENT_ADD_LOG){
                showLoadingDialog();
                current_page=1;
                getData();
            }else if (requestCode==INTENT_WRITE_COMMENT){
                    // intent_position was set by the comment callback before the screen opened, so
                    // the refetch targets the commented row.
                    getLogDetailInfo(list.get(intent_position).getId());
            }
        }
    }
}
