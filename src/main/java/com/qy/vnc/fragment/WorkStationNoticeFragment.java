/*
 * Shows a pull-to-refresh list of notices loaded from the server, with one radio button for each
 * filter option read from the stored workstation tab settings. onCreateView inflates and binds the
 * layout, then onActivityCreated calls initViews. initViews builds the list, the error and no-data
 * panels and the radio buttons, then makes the first request. list_tasks caches one result per
 * radio-button index, while current_position and current_type track the selected filter. Switching
 * filters shows the cached list or fetches it. Tapping a row marks it read and opens
 * NoticeDetailActivity.
 */
package com.qy.vnc.fragment;

import android.content.Intent;
import android.os.Bundle;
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.R;
import com.qy.vnc.activity.notice.NoticeDetailActivity;
import com.qy.vnc.fragment.adapter.WorkStationNoticeAdapter;
import com.qy.vnc.fragment.bean.WorkStationTabInfo;
import com.qy.vnc.fragment.bean.WorkStationTaskInfo;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WorkStationNoticeFragment extends NewBaseFragment {

    /**
     * The injector sets these two fields in onCreateView, and ButterKnife.reset sets them back to
     * null in onDestroyView.
     */
    @InjectView(R.id.listview)
    PullToRefreshListView listview;
    @InjectView(R.id.rg_state)
    RadioGroup rgState;
    View view;
    /**
     * This comes from the stored tab whose id equals WORKSTATION_TYPE, and stays null if no tab
     * matches. Only the first element's items are used as radio options.
     */
    List<WorkStationTabInfo.FiltrationsBean> filtrations;
    private ImageView ivNetError;
    private RelativeLayout rlNetError;
    private RelativeLayout rlNodata;
    /**
     * There is one slot per radio-button index. A null slot means that filter has not been loaded
     * yet, and an empty list means it loaded with no notices.
     */
    private List<List<WorkStationTaskInfo>> list_tasks;
    /**
     * This is sent as the request's "condition" parameter. It stays empty when there are no filter
     * options.
     */
    private String current_type = "";
    private final String WEB_GET_NOTICELIST = "WEB_GET_NOTICELIST";
    private List<WorkStationTabInfo> list_tabsinfo;
    private WorkStationNoticeAdapter adapter;
    /**
     * This is the index of the checked radio button. It matches the button's view id, because
     * buttons get ids 0 to n-1.
     */
    private int current_position = 0;
    private String WORKSTATION_TYPE = "notice";

    public WorkStationNoticeFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept in a field because initViews later looks up the error and no-data
        // panels in it.
        view = inflater.inflate(R.layout.fragment_workstation_task, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point the bound fields from onCreateView are set, which initViews needs.
        initViews();
    }

    private void initViews() {
        initPulltoRefreshListView();
        ivNetError = (ImageView) view.findViewById(R.id.iv_net_error);
        ivNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This retries the load for the currently selected filter. The loading dialog
                // stays up until one of the callbacks dismisses it.
                listview.setRefreshing(false);
                showLoadingDialog();
                getMissionList();
            }
        });
        rlNetError = (RelativeLayout) view.findViewById(R.id.rl_net_error);
        rlNodata = (RelativeLayout) view.findViewById(R.id.rl_nodata);
        // The stored tabs are parsed from JSON. If several tabs match, the loop keeps the last
        // one.
        list_tabsinfo = GsonUtils.jsonToArrayList(UserUtils.getInstance().getUserInfoByKey("WORKSTATIONTABS"), WorkStationTabInfo.class);
        for (int i = 0; i < list_tabsinfo.size(); i++) {
            if (list_tabsinfo.get(i).getId().equals(WORKSTATION_TYPE)) {
                filtrations = list_tabsinfo.get(i).getFiltrations();
            }
        }
        // This must run before getMissionList so that current_type already holds the first
        // filter's id for the initial request.
        initRadionButtons();
        showLoadingDialog();
        getMissionList();
    }

    private void initPulltoRefreshListView() {
        // Only pull-down is enabled, so the pull-up callback below has no work to do.
        listview.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        ILoadingLayout startLabels = listview
                .getLoadingLayoutProxy(true, false);
        // The timestamp is taken once, at setup. Later refreshes do not update this label.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        String datetime = sdf.format(new Date());
        startLabels.setLastUpdatedLabel("最近更新:" + datetime);
        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("正在刷新");
        startLabels.setReleaseLabel("放开刷新");
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down reloads the current filter without the dialog. The list shows its
                // own indicator, which the callbacks in getMissionList end with onRefreshComplete.
                getMissionList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the pull-to-refresh header row
                list_tasks.get(current_position).get(position - 1).setIs_read("1");
                // The adapter wraps the same list stored in list_tasks, so marking the item read
                // and notifying redraws that row. For example, tapping the first notice gives
                // position 1, which is index 0.
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.setClass(getActivity(), NoticeDetailActivity.class);
                // The detail screen receives the notice's id under the "id" extra.
                intent.putExtra("id", list_tasks.get(current_position).get(position - 1).getId());
                startActivity(intent);
            }
        });
    }

    private void initRadionButtons() {
        if (filtrations != null && filtrations.size() > 0) {
            rgState.setVisibility(View.VISIBLE);
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // This gives each button a right margin of 20 pixels, which spaces out the row.
            lp.setMargins(0, 0, 20, 0);
            list_tasks = new ArrayList<List<WorkStationTaskInfo>>();
            // Each item adds one button and one null cache slot. For example, three items give
            // list_tasks [null, null, null] and button ids 0, 1 and 2.
            for (int i = 0; i < filtrations.get(0).getItems().size(); i++) {
                list_tasks.add(null);
                RadioButton radiobutton;
                radiobutton = (RadioButton) LayoutInflater.from(getActivity())
                        .inflate(R.layout.layout_radiobutton, null);
                if(i==0){
                    // The first button is checked before the listener below is attached, so this
                    // does not trigger a load. The first load comes from initViews instead.
                    radiobutton.setChecked(true);
                }
                radiobutton.setText(filtrations.get(0).getItems().get(i)
                        .getName());
                radiobutton.setLayoutParams(lp);
                // The id doubles as the index into both the filter items and list_tasks in
                // onCheckedChanged.
                radiobutton.setId(i);
                rgState.addView(radiobutton);
            }

        } else {
            rgState.setVisibility(View.GONE);
        }
        rgState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // checkedId is used directly as an index, which works because of the ids assigned
                // above.
                current_type = filtrations.get(0).getItems().get(checkedId).getId();
                current_position = checkedId;
                // A null slot means this filter has never been fetched, so it is loaded now.
                if (list_tasks.get(current_position) == null) {
                    showLoadingDialog();
                    getMissionList();
                } else {
                    // A cached empty result shows the no-data panel without a new request.
                    if (list_tasks.get(current_position).size() == 0) {
                        listview.setVisibility(View.GONE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);
                    } else {
                        adapter = new WorkStationNoticeAdapter(getActivity(), list_tasks.get(current_position));
                        listview.setAdapter(adapter);
                        listview.setVisibility(View.VISIBLE);
                        rlNetError.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.GONE);
                    }

                }
            }
        });
        // This sets the initial condition to the first option's id, or an empty string when there
        // are no filters.
        if (filtrations != null && filtrations.size() > 0) {
            current_type = filtrations.get(0).getItems().get(0).getId();
        } else {
            current_type = "";
        }
    }

    private void getMissionList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("oa_type", WORKSTATION_TYPE);
        map.put("condition", current_type);
        // Everything is requested in one page of up to 1000 items. No further pages are ever
        // requested.
        map.put("per-page", "1000");
        map.put("page", "1");
        // The selected index is captured at send time, so the response is stored under the filter
        // that asked for it.
        final int position = current_position;
        SaitianWebUtils.getInstance().getWorkstationTabDetailList(WEB_GET_NOTICELIST, map, new NewWebCallback() {
            @Override
            public void onNetError(String method) {
                dismissLoadingDialog();
                // A null listview means the view was destroyed and reset, so there is nothing left
                // to update.
                if (listview == null) {
                    return;
                }
                listview.onRefreshComplete();
                listview.setVisibility(View.GONE);
                rlNetError.setVisibility(View.VISIBLE);
                // A network failure and a server error share one panel, but each shows a different
                // image.
                ivNetError.setImageResource(R.drawable.ic_net_error);
                rlNodata.setVisibility(View.GONE);
            }

            @Override
            public void onRequestError(String method, String errorMesage) {
                dismissLoadingDialog();
                if (listview == null) {
                    return;
                }
                listview.onRefreshComplete();
                listview.setVisibility(View.GONE);
                rlNetError.setVisibility(View.VISIBLE);
                ivNetError.setImageResource(R.drawable.ic_server_error);
                rlNodata.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String method, String page_count, String message, String result) {
                dismissLoadingDialog();
                if (listview == null) {
                    return;
                }
                listview.onRefreshComplete();
                List<WorkStationTaskInfo> list_task = GsonUtils.jsonToArrayList(result, WorkStationTaskInfo.class);
                // Without filter options, list_tasks was never built, so a single slot is created.
                // position is 0 in that case.
                if (list_tasks == null || list_tasks.size() == 0) {
                    list_tasks = new ArrayList<List<WorkStationTaskInfo>>();
                    list_tasks.add(list_task);
                } else {
                    // Writes into the slot of the filter that was selected when the request was
                    // sent. If the user has switched filters since, the result is only cached.
                    list_tasks.set(position, list_task);
                }
                // If the user switched filters while the request was running, the result is only
                // cached and the screen is left alone.
                if (position != current_position) {
                    return;
                }
                if (list_task == null || list_task.size() == 0) {
                    listview.setVisibility(View.GONE);
                    rlNetError.setVisibility(View.GONE);
                    rlNodata.setVisibility(View.VISIBLE);
                } else {
                    listview.setVisibility(View.VISIBLE);
                    rlNetError.setVisibility(View.GONE);
                    rlNodata.setVisibility(View.GONE);
                    // A new adapter is built over the stored list, so later read-marking in the
                    // click handler changes the list it shows.
                    adapter = new WorkStationNoticeAdapter(getActivity(), list_task);
                    listview.setAdapter(adapter);
                }
            }

            @Override
            public void RegetData(String methodName) {
                // Only the dialog is dismissed here. The list and panels stay as they were.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound fields, which the pending request callbacks test before using
        // views.
        ButterKnife.reset(this);
    }
}
