/*
 * Shows the task list in pages of ten, fetched through getTaskList under the tag TASKSLIST with
 * type and status fixed to all. Loading starts in onActivityCreated. isBottom moves currentPageNO
 * forward when the list is scrolled to its end, and getRefreshData restarts at page 1. onSuccess
 * stores the server's page count, replaces taskList on page 1 or appends later pages, and shows
 * either the list or the no-data view. The error callbacks show the no-network view when page 1
 * fails. canLoad blocks a new page request until a callback has answered the current one.
 */
package com.qy.vnc.activity.task;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.R;
import com.qy.vnc.activity.task.adapter.TaskListAdapter;
import com.qy.vnc.activity.task.been.TaskInfo;
import com.qy.vnc.activity.task.callBack.TaskListener;
import com.qy.vnc.back.ScrollBack;
import com.qy.vnc.fragment.NewBaseFragment;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.HashMap;
import java.util.List;

public class TaskFragment extends NewBaseFragment implements ScrollBack, NewWebCallback {

    /**
     * Dropped on each page-1 reply so getListDataBack builds a fresh adapter over the new list.
     */
    TaskListAdapter mAdapter;
    View view;
    List<TaskInfo> taskList ;
    private ImageView ivNetError;
    private RelativeLayout rl_noata, rl_nonet;
    private PullToRefreshListView mMyListView;
    //---翻页参数
    private int currentPageNO = 1;
    /**
     * Total pages from the last reply that carried a number; 0 until then, and while it is 0
     * isBottom does not page.
     */
    int pageCout = 0;
    private int per_page = 10;
    private boolean canLoad = true;//防止多次及时访问网络造成页码混乱
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       view = inflater.inflate(R.layout.fragment_task,null);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    /**
     * Views are looked up on the root inflated in onCreateView, so this must run after it. The
     * first fetch starts at once.
     */
    private void initViews() {
        ivNetError = (ImageView) view.findViewById(R.id.iv_net_error);
        rl_noata = (RelativeLayout)view.findViewById(R.id.rl_noata);
        rl_nonet = (RelativeLayout)view.findViewById(R.id.rl_nonet) ;
        mMyListView = (PullToRefreshListView)view.findViewById(R.id.lv_content);
        showLoadingDialog();
        getData("","");
        ivNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the no-network view asks again for currentPageNO, which is 1
                // whenever that view is shown.
                mMyListView.setRefreshing(false);
                showLoadingDialog();
                getData("","");
            }
        });
    }

    /**
     * The type and status arguments are not read; the request always carries type and status all,
     * plus the page fields.
     */
    private void getData(String type, String status) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "" + currentPageNO);
        map.put("per_page", "" + per_page);
        map.put("type", "all");
        map.put("status", "all");
        SaitianWebUtils.getInstance().getTaskList("TASKSLIST", map, this);
    }

    @Override
    public void isBottom(boolean isBottom) {
        // With pageCout at 2, page 1 goes to 2, 2 <= 2 holds, so page 2 is fetched; past the last
        // page the toast shows and the page is stepped back.
        if (isBottom && canLoad) {
            canLoad = false;
            currentPageNO++;
            // With no page count known, the page is put back to 1 and no request is sent.
            if (pageCout != 0) {
                Log.d("pagecout", pageCout + "");
                if (currentPageNO <= pageCout) {
                    getData("", "");
                } else {
                    showToast("已经是最后一页");
                    currentPageNO--;
                    canLoad = true;
                }
            } else {
                currentPageNO = 1;
                canLoad = true;
            }
        }
    }


    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        canLoad = true;
        showToast("网络错误，请检查网络");
        if (method.equals("TASKSLIST")) {
            if (currentPageNO > 1) {
                currentPageNO--;
            } else {
                rl_nonet.setVisibility(View.VISIBLE);
                rl_noata.setVisibility(View.GONE);
                mMyListView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        canLoad = true;
        showToast("网络错误，请检查网络");
        if (method.equals("TASKSLIST")) {
            if (currentPageNO > 1) {
                currentPageNO--;
            } else {
                rl_nonet.setVisibility(View.VISIBLE);
                rl_noata.setVisibility(View.GONE);
                mMyListView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        dismissLoadingDialog();
        canLoad = true;
        // An empty result body only closes the dialog and frees canLoad; the views stay as they
        // were.
        if (!result.equals("")) {
            if (method.equals("TASKSLIST")) {
                try {
                    // A page_count that is not a number leaves the previous pageCout in place.
                    pageCout = Integer.parseInt(page_count);
                } catch (NumberFormatException e) {
                    Log.d("pagecout", "" + page_count);
                }
                if (currentPageNO == 1) {
                    mAdapter = null;
                   taskList  = GsonUtils.jsonToArrayList(result, TaskInfo.class);

                } else {
                    List<TaskInfo> currentList = GsonUtils.jsonToArrayList(result, TaskInfo.class);
                    // An empty later page steps back so the same page number is requested at the
                    // next bottom scroll.
                    if (currentList == null || currentList.size() == 0) {
                        showToast("没有更多了");
                        currentPageNO--;
                        mMyListView.onRefreshComplete();
                        return;
                    } else {
                        for (int i = 0; i < currentList.size(); i++) {
                            taskList.add(currentList.get(i));
                        }
                    }
                }
                // Reached with an empty list only after page 1, since empty later pages returned
                // above; it shows the no-data view.
                if (taskList.size() ==0) {
                    mMyListView.onRefreshComplete();
                    rl_noata.setVisibility(View.VISIBLE);
                    rl_nonet.setVisibility(View.GONE);
                    mMyListView.setVisibility(View.GONE);
                }else{
                    getListDataBack(taskList);
                }
            } else if (method.equals("status")) {

            } else if (method.equals("type")) {

            }
        }
    }

    public void getListDataBack(List<TaskInfo> list) {
        rl_noata.setVisibility(View.GONE);
        rl_nonet.setVisibility(View.GONE);
        mMyListView.setVisibility(View.VISIBLE);
        mMyListView.onRefreshComplete();
        // A first page (mAdapter was dropped) gets a new adapter on the list; later pages redraw.
        if (mAdapter == null) {
            mAdapter = new TaskListAdapter(getActivity(), list, new TaskListener() {
                @Override
                public void onAction(int position, String id, String taskTypeid, String type) {

                }
            });
            mMyListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts over at page 1 so the reply replaces taskList. canLoad stays false until that reply,
     * so a bottom scroll cannot interleave a later page.
     */
    public void getRefreshData() {
        canLoad = false;
        currentPageNO = 1;
        getData("", "");
    }

    @Override
    public void RegetData(String methodName) {
        // Refetches the current page for the TASKSLIST tag; other tags are ignored.
        if (methodName.equals("TASKSLIST")){
            getData("","");
        }
    }
}
