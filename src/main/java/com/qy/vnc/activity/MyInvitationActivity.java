/*
 * Shows the user's invitations in a pull-to-refresh list, loaded ten at a time from the web
 * service into one list that the adapter also reads. Pulling down clears that list and reloads
 * page 1. Pulling up moves `current_page` forward before the request and moves it back if the
 * request fails. When the adapter reports an operation, it is posted to the server, and a success
 * clears the list and reloads page 1. Full-screen error and empty views appear only for page 1;
 * later pages report problems with a toast and keep the rows already loaded.
 */
package com.qy.vnc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.R;
import com.qy.vnc.activity.bean.InvitationInfo;
import com.qy.vnc.adapter.InvitationAdapter;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.callback.TextCallback;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MyInvitationActivity extends NewBaseActivity {

    /**
     * Request tags passed to the web helper; each request here gets its own anonymous callback, so
     * the tags are never compared.
     */
    private final String WEB_GET_INVITATION = "WEB_GET_INVITATION";
    private final String WEB_OPERATE_INVITATION = "WEB_OPERATE_INVITATION";

    private PullToRefreshListView listview;

    /**
     * 1-based page number sent as `page`; set back to 1 on every full reload.
     */
    private int current_page = 1;
    /**
     * Page size sent as `per_page`; a later page returning fewer rows than this triggers the "no
     * more" toast.
     */
    private int per_page = 10;

    /**
     * The same instance is handed to the adapter, so it is only changed in place and each change
     * is followed by `notifyDataSetChanged`.
     */
    private List<InvitationInfo> list = new ArrayList<InvitationInfo>();
    private InvitationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_my_invitation);

        initViews();
    }

    /**
     * The error view is only shown after a page-1 failure, so `current_page` is still 1 and this
     * retry reloads the first page.
     */
    @Override
    public void onErrorClick() {
        super.onErrorClick();
        listview.setRefreshing(false);
        showLoadingDialog();
        getData();
    }

    private void initViews() {

        setTitleText("我的邀请");

        initListView();

        // The adapter's `text` argument is sent as the operation and its third argument as the
        // invitation id.
        adapter = new InvitationAdapter(MyInvitationActivity.this, list, new TextCallback() {
            @Override
            public void setResult(int result, String text, String isCheckBox) {
                commitOperation(text, isCheckBox);
            }
        });

        listview.setAdapter(adapter);

        showLoadingDialog();
        getData();
    }

    /**
     * The loading dialog shown here is dismissed on success by the callbacks of the `getData` call
     * that follows, not by this callback.
     */
    private void commitOperation(String operation, String id){
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("operate", operation);
        SaitianWebUtils.getInstance().operateInvitation(WEB_OPERATE_INVITATION, id, map, new NewWebCallback() {
            @Override
            public void onNetError(String method) {
                dismissLoadingDialog();
                showNetErrorToast();
            }

            @Override
            public void onRequestError(String method, String errorMesage) {
                dismissLoadingDialog();
                showToast("网络超时，请重试");
            }

            @Override
            public void onSuccess(String method, String page_count, String message, String result) {
                // After an operation succeeds, the list is rebuilt from page 1 so rows changed on
                // the server are shown fresh.
                current_page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void RegetData(String methodName) {

            }
        });
    }

    private void initListView() {
        listview = (PullToRefreshListView) findViewById(R.id.listview);
        // BOTH enables pull-down (reload) and pull-up (next page), which map to the two listener
        // methods below.
        listview.setMode(PullToRefreshBase.Mode.BOTH);

        ILoadingLayout startLabels = listview.getLoadingLayoutProxy(true, false);
        // The "last updated" time is formatted once, when the list is built.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        String label = sdf.format(new Date());
        startLabels.setLastUpdatedLabel("最近更新:" + label);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新");// 刷新时
        startLabels.setReleaseLabel("放开刷新");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = listview.getLoadingLayoutProxy(false, true);

        endLabels.setPullLabel("上拉刷新");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示

        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing and notifying before the request means the page-1 result replaces the
                // rows instead of being appended to them.
                current_page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number is advanced before the request; the error callbacks undo this so
                // the same page is asked for again.
                current_page += 1;
                getData();
            }
        });
    }

    private void getData() {

        HashMap<String, String> map = new HashMap<String, String>();
        // Both parameters are sent as strings, e.g. `per_page`=10 and `page`=3.
        map.put("per_page", per_page + "");
        map.put("page", current_page + "");

        SaitianWebUtils.getInstance().getInvitation(WEB_GET_INVITATION, map, new NewWebCallback() {
            @Override
            public void onNetError(String method) {

                dismissLoadingDialog();
                // Ends the pull animation in every outcome, including reloads started without a
                // pull.
                listview.onRefreshComplete();

                // Page 1 has nothing to fall back on, so the list is hidden behind the no-network
                // view. For a later page, for example a pull-up from 2 to 3 that fails, the page
                // goes back to 2 and the loaded rows stay visible.
                if (current_page == 1) {
                    listview.setVisibility(View.GONE);
                    showNoNetError();
                } else {
                    listview.setVisibility(View.VISIBLE);
                    hideError();
                    showToast("网络错误请检查网络");
                    current_page--;
                }

            }

            @Override
            public void onRequestError(String method, String errorMesage) {

                dismissLoadingDialog();
                listview.onRefreshComplete();

                if (current_page == 1) {
                    listview.setVisibility(View.GONE);
                    showNoNetError();
                } else {
                    listview.setVisibility(View.VISIBLE);
                    hideError();
                    showToast("请求超时，请重试");
                    current_page--;
                }

            }

            @Override
            public void onSuccess(String method, String page_count, String message, String result) {

                dismissLoadingDialog();
                listview.onRefreshComplete();

                List<InvitationInfo> current_list = new ArrayList<InvitationInfo>();
                current_list = GsonUtils.jsonToArrayList(result, InvitationInfo.class);

                // An empty or null first page shows the no-data view; an empty later page leaves
                // the list as it is.
                if (current_page == 1) {
                    if (current_list != null && current_list.size() > 0) {
                        list.addAll(current_list);
                        adapter.notifyDataSetChanged();
                        hideError();
                        listview.setVisibility(View.VISIBLE);
                    } else {
                        showNoDataError();
                        listview.setVisibility(View.GONE);
                    }
                } else {
                    if (current_list != null && current_list.size() > 0) {
                        list.addAll(current_list);
                        adapter.notifyDataSetChanged();
                        hideError();
                        listview.setVisibility(View.VISIBLE);
                    }
                }

                // Example: page 3 returns 4 rows with `per_page` 10, so the rows are appended and
                // the toast is shown. A short page 1 never shows the toast.
                if ((current_list == null || current_list.size() < per_page) && current_page > 1) {
                    showToast("没有更多了");
                }

            }

            @Override
            public void RegetData(String methodName) {

            }
        });
    }
}
