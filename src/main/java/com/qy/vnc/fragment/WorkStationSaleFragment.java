/*
 * Shows a workstation's sales-planning entries as a pull-to-refresh list, with one radio tab per
 * filter item, and loads each tab's entries from the server the first time that tab is shown.
 * Setup runs from onActivityCreated: the tab config is read from stored user info, radio buttons
 * are built, and the first tab is fetched. list_tasks holds one slot per tab, and current_position
 * and current_type name the selected tab and the condition sent with each request. Tapping an
 * entry marks it read and opens its detail screen, and the net-error icon retries the current tab.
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
import com.qy.vnc.activity.sale.MarkerDetailActivity;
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

/**
 * 销售文件
 *
 */
public class WorkStationSaleFragment extends NewBaseFragment {

    View view;
    @InjectView(R.id.listview)
    PullToRefreshListView listview;
    @InjectView(R.id.rg_state)
    RadioGroup rgState;
    /**
     * 网络异常界面
     */
    private RelativeLayout rlNetError;
    /**
     * 无数据界面
     */
    private RelativeLayout rlNodata;
    /**
     * 网络异常提示图标
     */
    private ImageView ivNetError;
    /**
     * Tag passed as the method name of the sale-list request.
     */
    private final String WEB_GET_SALELIST = "WEB_GET_SALELIST";
    private List<WorkStationTabInfo> list_tabsinfo;
    /**
     * Condition sent with each request: the selected filter item's id, or empty when no filter
     * config exists.
     */
    private String current_type = "";
    /**
     * Index of the selected tab, which is also its radio button id and its slot in list_tasks.
     */
    private int current_position = 0;
    private WorkStationNoticeAdapter adapter;
    List<WorkStationTabInfo.FiltrationsBean> filtrations;
    /**
     * Id of the stored workstation tab this fragment shows, also sent to the server as oa_type.
     */
    private String WORKSTATION_TYPE = "oa_sales_planning";
    /**
     * One entry list per filter item: null means not fetched yet, and an empty list means fetched
     * with no entries.
     */
    private List<List<WorkStationTaskInfo>> list_tasks;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_workstation_task, null);
        // Fills listview and rgState through the generated injector; onDestroyView undoes this
        // with reset.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView, after the views have been inflated and bound.
        initViews();
    }

    private void initViews() {
        initPulltoRefreshListView();
        ivNetError = (ImageView) view.findViewById(R.id.iv_net_error);
        ivNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry puts the list into its refreshing state, then reloads the currently
                // selected tab.
                listview.setRefreshing(false);
                showLoadingDialog();
                getMissionList();
            }
        });
        rlNetError = (RelativeLayout) view.findViewById(R.id.rl_net_error);
        rlNodata = (RelativeLayout) view.findViewById(R.id.rl_nodata);
        // Reads the tab config saved under WORKSTATIONTABS. The loop keeps the filtrations of the
        // last tab whose id matches, and leaves them null when none matches.
        list_tabsinfo = GsonUtils.jsonToArrayList(UserUtils.getInstance().getUserInfoByKey("WORKSTATIONTABS"), WorkStationTabInfo.class);
        for (int i = 0; i < list_tabsinfo.size(); i++) {
            if (list_tabsinfo.get(i).getId().equals(WORKSTATION_TYPE)) {
                filtrations = list_tabsinfo.get(i).getFiltrations();
            }
        }
        // The radio buttons and current_type must be set before the first fetch, so that fetch
        // asks for the first filter item.
        initRadionButtons();
        showLoadingDialog();
        getMissionList();
    }

    private void initPulltoRefreshListView() {

        listview.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        ILoadingLayout startLabels = listview
                .getLoadingLayoutProxy(true, false);// 得到下拉标签
        // 设置下拉前的提示文本信息
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        // The timestamp is taken once during setup, so the last-updated label shows when the
        // fragment was built.
        String date = format.format(new Date());
        startLabels.setLastUpdatedLabel("最近更新:" + date);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新");// 刷新时
        startLabels.setReleaseLabel("放开刷新");// 下来达到一定距时，显示的提示

        // 下拉刷新监听事件
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                getMissionList();
            }

            // Left empty because the mode only allows pulling down.
            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is reduced by one before it indexes the selected tab's list.
                // The entry is flagged read locally and redrawn before the detail screen opens
                // with that entry's id.
                list_tasks.get(current_position).get(position-1).setIs_read("1");
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.setClass(getActivity(),
                        MarkerDetailActivity.class);
                intent.putExtra("id", list_tasks.get(current_position).get(
                        position-1).getId());
                startActivity(intent);
            }
        });

    }

    private void initRadionButtons() {
        if (filtrations != null && filtrations.size() > 0) {
            rgState.setVisibility(View.VISIBLE);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 20, 0);
            list_tasks = new ArrayList<>();
            // Each item of the first filtration becomes one radio button and one null cache slot.
            // For example, three items give buttons with ids 0, 1 and 2, and list_tasks becomes
            // [null, null, null].
            for (int i = 0; i < filtrations.get(0).getItems().size(); i++) {
                list_tasks.add(null);
                RadioButton radiobutton = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.layout_radiobutton, null);
                // The first button is checked before the listener below is attached, so this does
                // not start a fetch; initViews fetches the first tab itself.
                if (i == 0) radiobutton.setChecked(true);
                // The label reads as the item's name followed by its number in parentheses.
                radiobutton.setText(filtrations.get(0).getItems().get(i).getName() + "(" + filtrations.get(0).getItems().get(i).getNumber() + ")");//显示的内容
                radiobutton.setLayoutParams(layoutParams);
                // The id is the item's index, so the listener's checkedId indexes both the items
                // and list_tasks directly.
                radiobutton.setId(i);
                rgState.addView(radiobutton);
            }
        } else {
            rgState.setVisibility(View.GONE);
        }
        rgState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                String id = filtrations.get(0).getItems().get(checkedId).getId();
                current_type = id;
                current_position = checkedId;
                // A tab that has never loaded is fetched. A cached tab is shown again without any
                // network call, including an empty result, which shows the no-data view.
                if (list_tasks.get(current_position) == null) {
                    showLoadingDialog();
                    getMissionList();
                } else {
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
        // Sets the starting condition to the first filter item's id, or to empty when there is no
        // filter config.
        if (filtrations != null) {
            if (filtrations.size() > 0) {
                current_type = filtrations.get(0).getItems().get(0).getId();
            } else {
                current_type = "";
            }

        } else {
            current_type = "";
        }
    }

    /**
     * 获取任务列表
     */
    private void getMissionList() {
        HashMap<String, String> map = new HashMap<>();
        // Captured now because the user may switch tabs before the response arrives.
        final int request_position = current_position;
        map.put("oa_type", WORKSTATION_TYPE);
        map.put("condition", current_type);
        // Requests a single page of up to 1000 entries, so there is no paging.
        map.put("per-page", "1000");
        map.put("page", "1");
        SaitianWebUtils.getInstance().getWorkstationTabDetailList(WEB_GET_SALELIST, map, new NewWebCallback() {
            @Override
            public void onNetError(String method) {
                dismissLoadingDialog();
                // onDestroyView resets listview to null, so a response that arrives after the view
                // is gone stops here.
                if (listview == null) {
                    return;
                }
                listview.onRefreshComplete();
                listview.setVisibility(View.GONE);
                rlNetError.setVisibility(View.VISIBLE);
                rlNodata.setVisibility(View.GONE);
                // A network failure shows the net-error icon, while a request error further down
                // shows the server-error icon in the same layout.
                ivNetError.setImageResource(R.drawable.ic_net_error);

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
                rlNodata.setVisibility(View.GONE);
                ivNetError.setImageResource(R.drawable.ic_server_error);
            }

            @Override
            public void onSuccess(String method, String page_count, String message, String result) {
                dismissLoadingDialog();
                if (listview == null) {
                    return;
                }
                listview.onRefreshComplete();
                List<WorkStationTaskInfo> list_task = GsonUtils.jsonToArrayList(result,
                        WorkStationTaskInfo.class);
                // When no filter items created slots, the result becomes slot 0, which matches
                // current_position 0.
                if (list_tasks == null || list_tasks.size() == 0) {
                    list_tasks = new ArrayList<>();
                    list_tasks.add(list_task);
                } else {
                    // The result is stored under the tab that was selected when the request
                    // was sent.
                    list_tasks.set(request_position, list_task);
                }
                // A response for a tab that is no longer selected is cached but not shown. It is
                // displayed from the cache when that tab is picked again.
                if (request_position != current_position) {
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
                    adapter = new WorkStationNoticeAdapter(getActivity(), list_task);
                    listview.setAdapter(adapter);
                }
            }

            @Override
            public void RegetData(String methodName) {
                // Only closes the loading dialog; the list and the status views are left as they
                // are.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so that callbacks still pending see a null listview.
        ButterKnife.reset(this);
    }
}
