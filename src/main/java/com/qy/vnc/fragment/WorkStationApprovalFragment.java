/*
 * Shows the work station's approval list, split into filter tabs built from the saved tab
 * settings, with pull-down refresh and separate error and empty layouts. initViews reads the
 * filters for "oa_approval", builds one radio button per filter item and loads the first one. Each
 * load posts the selected filter and stores the result in list_tasks at that filter's index.
 * Switching to a filter that is already loaded reuses its cached list, while an unloaded filter
 * starts a request. Tapping a row marks it read and opens its approval detail screen.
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
import com.qy.vnc.approval.ApprpvalDetailActivity;
import com.qy.vnc.fragment.adapter.WorkStationApprovalAdapter;
import com.qy.vnc.fragment.bean.WorkStationApprovalInfo;
import com.qy.vnc.fragment.bean.WorkStationTabInfo;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WorkStationApprovalFragment extends NewBaseFragment{

    @InjectView(R.id.listview)
    PullToRefreshListView listview;

    @InjectView(R.id.rg_state)
    RadioGroup rgState;

    View view;

    private WorkStationApprovalAdapter adapter;
    private ImageView ivNetError;
    private RelativeLayout rlNetError;
    private RelativeLayout rlNodata;

    /**
     * Filter groups of the matching tab; only the first group's items become buttons. It stays
     * null when no tab matches.
     */
    List<WorkStationTabInfo.FiltrationsBean> filtrations;

    private List<WorkStationTabInfo>list_tabsinfo;

    private final String WEB_GET_APPROVALLIST="WEB_GET_APPROVALLIST";

    /**
     * current_type is the filter id sent as "condition"; it stays empty when no filters exist.
     */
    private String current_type="",WORKSTATION_TYPE="oa_approval";

    private int current_position=0;
    /**
     * One slot per filter button. A null slot has not been loaded yet, and an empty list was
     * loaded but has no rows.
     */
    private List<List<WorkStationApprovalInfo>> list_tasks;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. The view is kept because initViews looks up more children
        // from it later.
        view=inflater.inflate(R.layout.fragment_workstation_task,null);
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, so listview and rgState are ready.
        initViews();
    }

    private void initViews()
    {
        ivNetError=(ImageView) view.findViewById(R.id.iv_net_error);
        ivNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the list into its refreshing state before reloading; onRefreshComplete in
                // the request callbacks ends it.
                listview.setRefreshing(false);
                showLoadingDialog();
                getMissionList();
            }
        });
        initPulltoRefreshListView();
        rlNetError=(RelativeLayout)view.findViewById(R.id.rl_net_error);
        rlNodata=(RelativeLayout)view.findViewById(R.id.rl_nodata);

        list_tabsinfo= GsonUtils.jsonToArrayList(UserUtils.getInstance().getUserInfoByKey("WORKSTATIONTABS"),WorkStationTabInfo.class);
        // If several tabs share the id, the last one wins. If none matches, filtrations stays null
        // and no buttons appear.
        for (int i=0;i<list_tabsinfo.size();i++)
        {
            if (list_tabsinfo.get(i).getId().equals(WORKSTATION_TYPE)){
                filtrations=list_tabsinfo.get(i).getFiltrations();
            }
        }
        // Must run before getMissionList so that current_type already holds the first filter's id
        // for the initial request.
        initRadionButtons();
        getMissionList();

    }

    private void initPulltoRefreshListView()
    {
        listview.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);// 下拉刷新模式
        // 加载布局的标题
        ILoadingLayout startLabels = listview.getLoadingLayoutProxy(true, false);
        // The timestamp is taken once, when the list is set up.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        String date = format.format(new Date());
        startLabels.setLastUpdatedLabel("最近更新:" + date);// 最后刷新时间
        startLabels.setPullLabel("下拉刷新");// 下拉刷新
        startLabels.setRefreshingLabel("正在刷新");// 正在刷新
        startLabels.setReleaseLabel("放开刷新");
        // 刷新数据加载
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // 下拉刷新
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                getMissionList();
            }
            // 上啦加载
            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {

            }
        });
        // 点击每一个ITEM获取每一个对象
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // position counts the list's header row, so position 1 maps to element 0 of the
                // current filter's list. Setting "1" and redrawing updates the row before the
                // detail screen opens.
                list_tasks.get(current_position).get(position-1).setIs_read("1");
                adapter.notifyDataSetChanged();
                Intent intent=new Intent();
                intent.setClass(getActivity(),ApprpvalDetailActivity.class);
                intent.putExtra("id",list_tasks.get(current_position).get(position-1).getId());
                startActivity(intent);
            }
        });
    }

    private void initRadionButtons()
    {

        if (filtrations!=null &&filtrations.size()>0) {
            rgState.setVisibility(View.VISIBLE);
            RadioGroup.LayoutParams layoutParams=new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,0,20,0);
            list_tasks=new ArrayList<>();
            // Each button's id equals its index i, and the change listener uses that id directly
            // as an index into the items and into list_tasks. For example, the third button has id
            // 2.
            for (int i=0;i<filtrations.get(0).getItems().size();i++)
            {
                list_tasks.add(null);
                RadioButton radiobutton = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.layout_radiobutton, null);
                // The listener is attached only after this loop, so checking the first button here
                // starts no load; initViews makes the first request.
                if (i==0)
                    radiobutton.setChecked(true);
                radiobutton.setText(filtrations.get(0).getItems().get(i).getName()+"("+filtrations.get(0).getItems().get(i).getNumber()+")");
                radiobutton.setLayoutParams(layoutParams);
                radiobutton.setId(i);
                rgState.addView(radiobutton);
            }
        }else{
            rgState.setVisibility(View.GONE);
        }

        rgState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                    // checkedId is the index set with setId, so selecting id 2 sends the third
                    // item's id and reads slot 2.
                    current_type = filtrations.get(0).getItems().get(checkedId).getId();
                    current_position = checkedId;
                    // A null slot has never been fetched, so it is loaded behind a dialog. A
                    // filled slot is shown from the cache without a request.
                    if (list_tasks.get(current_position) == null) {
                        showLoadingDialog();
                        getMissionList();
                    } else {
                        if (list_tasks.get(current_position).size() == 0) {
                            listview.setVisibility(View.GONE);
                            rlNetError.setVisibility(View.GONE);
                            rlNodata.setVisibility(View.VISIBLE);
                        } else {
                            adapter = new WorkStationApprovalAdapter(getActivity(), list_tasks.get(current_position));
                            listview.setAdapter(adapter);
                            listview.setVisibility(View.VISIBLE);
                            rlNetError.setVisibility(View.GONE);
                            rlNodata.setVisibility(View.GONE);
                        }
                    }

            }
        });


        // Takes the id of the filter at current_position, which is 0 on first setup.
        if (filtrations!=null &&filtrations.size()>0) {
            current_type=filtrations.get(0).getItems().get(current_position).getId();
        }
    }

    private void getMissionList()
    {
        HashMap<String,String> params=new HashMap<>();
        // The filter index is captured now, so a reply that arrives after the user has switched
        // filters is stored in its own slot.
        final int request_position=current_position;
        params.put("oa_type",WORKSTATION_TYPE);
        params.put("condition",current_type);
        // Asks for page 1 with up to 1000 rows, so there is no paging; the pull-up handler is
        // empty.
        params.put("per-page","1000");
        params.put("page","1");
        SaitianWebUtils.getInstance().getWorkstationTabDetailList(WEB_GET_APPROVALLIST, params, new NewWebCallback() {
            @Override
            public void onSuccess(String flags, String page_count,String message, String result) {
                dismissLoadingDialog();
                // After onDestroyView the bound views are null, so a late reply only dismisses the
                // dialog and stops.
                if (listview == null) {
                    return;
                }
                listview.onRefreshComplete();
                List<WorkStationApprovalInfo> list_task= GsonUtils.jsonToArrayList(result,WorkStationApprovalInfo.class);
                // With no filter slots, the result is kept as the single entry at index 0.
                // Otherwise it fills the slot of the filter that started the request, and is only
                // shown if that filter is still selected.
                if (list_tasks==null||list_tasks.size()==0)
                {
                    list_tasks=new ArrayList<>();
                    list_tasks.add(list_task);
                }else{
                    list_tasks.set(request_position,list_task);
                    if (request_position!=current_position)
                        return;
                }

                // A null or empty parse result shows the no-data layout instead of the list.
                if (list_task!=null&&list_task.size()!=0) {
                    listview.setVisibility(View.VISIBLE);
                    rlNetError.setVisibility(View.GONE);
                    rlNodata.setVisibility(View.GONE);
                    // A new adapter is built for each result instead of updating the old one.
                    adapter = new WorkStationApprovalAdapter(getActivity(), list_task);
                    listview.setAdapter(adapter);
                } else {
                    listview.setVisibility(View.GONE);
                    rlNetError.setVisibility(View.GONE);
                    rlNodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRequestError(String flags, String errorMesage) {

                dismissLoadingDialog();
                if (listview == null) {
                    return;
                }
                listview.onRefreshComplete();
                // Request errors and network errors show the same error layout and differ only in
                // the icon; tapping the icon retries.
                listview.setVisibility(View.GONE);
                rlNetError.setVisibility(View.VISIBLE);
                ivNetError.setImageResource(R.drawable.ic_server_error);
                rlNodata.setVisibility(View.GONE);
            }

            @Override
            public void onNetError(String flags) {
                dismissLoadingDialog();
                if (listview == null) {
                    return;
                }
                listview.onRefreshComplete();
                listview.setVisibility(View.GONE);
                rlNetError.setVisibility(View.VISIBLE);
                rlNodata.setVisibility(View.GONE);
                ivNetError.setImageResource(R.drawable.ic_net_error);
            }

            @Override
            public void RegetData(String flags) {
                // RegetData only closes the dialog and leaves the views as they are.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets listview and rgState to null, which the request callbacks check before touching
        // views.
        ButterKnife.reset(this);
    }
}
