/*
 * Shows a paged, pull-to-refresh list of log entries fetched from the server, filtered by a type
 * string that newInstance stores in the arguments. onCreateView reads that type, and
 * onActivityCreated then wires the views and the list, shows the loading dialog and fetches the
 * first page. getData builds each request from current_page, type, the page size and two optional
 * values held on MyApplication. Its callback merges the returned page into lvLog, switches between
 * the content, no-data and network-error views, and creates the adapter once before only notifying
 * it. current_page is shared by the pull handlers, the retry taps and the callback, and the
 * callback rolls it back when a later page fails or comes back empty.
 */
package com.qy.vnc.activity.log;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.activity.log.adapter.LogListAdapter;
import com.qy.vnc.activity.log.bean.LogInfo;
import com.qy.vnc.callback.TextIntCallBack;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FragmentLog extends Fragment implements View.OnClickListener {
    private static final String ARG = "arg";
    /**
     * Request code for LogDetailActivity; the host activity, not this fragment, starts the
     * request, so the result is delivered to the activity's onActivityResult rather than straight
     * to this fragment.
     */
    public static final int INTENT_DETAIL = 0x2001;
    /**
     * Starts empty and is replaced in onCreateView by the string newInstance stored; it is sent as
     * the type request parameter.
     */
    private String type="";
    private PullToRefreshListView lvCustom;
    private LogListAdapter adapter;
    private List<LogInfo> lvLog;
    private RelativeLayout rlContent;
    private RelativeLayout rlNetError;
    private RelativeLayout rlNoData;
    private ImageView ivNetError;
    /**
     * 1-based page sent to the server; it is raised before a pull-up load and stepped back when a
     * later page fails or returns nothing, so it stays on the last page actually shown.
     */
    private int current_page = 1;
    private int total_page;
    /**
     * Sent as per_page, so each request asks for ten rows per page.
     */
    private int per_page_count = 10;

    public Dialog loadingDialog;

    /**
     * initViews must run before getData because the callbacks toggle rlNetError, rlNoData and
     * rlContent, and initPulltoRefreshListView must also run first because getData does nothing
     * while lvCustom is null.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initPulltoRefreshListView();
        showLoadingDialog();
        getData();
    }


    /**
     * 初始化ListView刷新数据
     */
    private void initPulltoRefreshListView() {
        lvCustom = (PullToRefreshListView) getView().findViewById(R.id.lv_custom);
        lvCustom.setMode(PullToRefreshBase.Mode.BOTH);

        // Header-only proxy, so these labels appear on pull-down and the end labels below appear
        // on pull-up.
        ILoadingLayout startLabels = lvCustom
                .getLoadingLayoutProxy(true, false);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        String dateString = formatter.format(new Date());
        startLabels.setLastUpdatedLabel("最近更新" + ":" + dateString);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新");// 刷新时
        startLabels.setReleaseLabel("放开刷新");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = lvCustom
                .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示

        lvCustom.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2< ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Back to the first page; onSuccess then clears lvLog before adding the fresh
                // rows.
                current_page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
              // Raised before the request; the callback lowers it again if nothing new arrives, so
              // repeated pulls past the end do not skip pages.
              current_page++;
                getData();
            }
        });

        lvCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int current_page, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), LogDetailActivity.class);
                // 列表带有下拉刷新头部，位置需减一
                intent.putExtra("info", (Parcelable) lvLog.get(current_page - 1));
                getActivity().startActivityForResult(intent, INTENT_DETAIL);

            }
        });
    }

    /**
     * 获取服务器数据
     */
    private void getData() {
        // No request is made until initPulltoRefreshListView has set lvCustom, because every
        // callback calls onRefreshComplete on it.
        if (lvCustom != null) {
            HashMap<String, String > map = new HashMap<>();
            map.put("page",current_page+"");
            map.put("type",type);
            map.put("per_page",per_page_count+"");
            // data_type and plan_id are added only when set on MyApplication, so a null value
            // leaves the key out of the request.
            if (MyApplication.data_type != null ){
                map.put("data_type",MyApplication.data_type);
            }
            if (MyApplication.plan_id != null ){
                map.put("plan_id",MyApplication.plan_id);
            }
            SaitianWebUtils.getInstance().getLogList("getLogList", map, new NewWebCallback() {
                @Override
                public void onNetError(String method) {
                    // On the first page the whole list area is swapped for the network-error view,
                    // which retries when tapped; on later pages the earlier rows stay and only the
                    // page counter is rolled back.
                    dismissLoadingDialog();
                    lvCustom.onRefreshComplete();
                    if (current_page == 1) {
                        rlNetError.setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.GONE);
                        rlContent.setVisibility(View.GONE);
                    } else {
                        current_page--;
                        ToastUtils.showToast("网络错误，请检查网络");
                    }
                }

                @Override
                public void onRequestError(String method, String errorMesage) {
                      // A server-side error leaves the visible views as they are and only shows
                      // its message; the page counter is rolled back unless it is already on page
                      // 1.
                      lvCustom.onRefreshComplete();
                    dismissLoadingDialog();
                    ToastUtils.showToast(errorMesage);
                    if (current_page>1){
                        current_page--;
                    }
                }

                @Override
                public void onSuccess(String method, String page_count, String message, String result) {
                    dismissLoadingDialog();
                    lvCustom.onRefreshComplete();
                    // result is parsed as a JSON array of LogInfo; a null or empty list means this
                    // page has no rows.
                    ArrayList<LogInfo> templist = GsonUtils.jsonToArrayList(result, LogInfo.class);
                    if (templist == null || templist.size() <= 0) {
                        // Example: when page 3 returns nothing, current_page goes back to 2, so
                        // the next pull-up asks for page 3 again; on page 1, an empty result
                        // clears the old rows instead.
                        if (current_page > 1) {
                            ToastUtils.showToast("没有更多了");
                            current_page--;
                        } else if (lvLog != null) {
                            lvLog.clear();
                        }
                    }else {
                        // lvLog is created on the first non-empty page and is the same list later
                        // handed to the adapter, so later pages change it in place and announce it
                        // with notifyDataSetChanged.
                        if (lvLog == null){
                            lvLog = new ArrayList<>();
                        }
                        // A page-1 load replaces the rows; later pages append to them.
                        if (current_page == 1){
                            lvLog.clear();
                        }
                        lvLog.addAll(templist);
                    }
                    // With an empty first page the no-data view is shown.
                    if (lvLog == null || lvLog.size() == 0) {
                        rlNoData.setVisibility(View.VISIBLE);
                        rlContent.setVisibility(View.GONE);
                        rlNetError.setVisibility(View.GONE);
                    } else {
                        rlNoData.setVisibility(View.GONE);
                        rlContent.setVisibility(View.VISIBLE);
                        rlNetError.setVisibility(View.GONE);
                        if (lvLog != null) {
                            // The adapter is built once, on the first non-empty result, and later
                            // results reuse it and only notify it.
                            if (adapter == null) {
                                adapter = new LogListAdapter(getActivity(), lvLog , new TextIntCallBack() {
                                    @Override
                                    public void setResult(int result) {
                                        // A result of 1 from the adapter triggers a reload from
                                        // page 1.
                                        if (result==1) {
                                            current_page = 1;
                                            showLoadingDialog();
                                            getData();
                                        }
                                    }

                                    @Override
                                    public void setResult(int result, String text) {
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), LogDetailActivity.class);
                                        intent.putExtra("info", (Parcelable) lvLog.get(result));
                                        getActivity().startActivityForResult(intent, INTENT_DETAIL);
                                    }
                                });
                                lvCustom.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void RegetData(String methodName) {
                    getData();
                }
            });
        }
    }

    private void initViews() {
        rlContent = (RelativeLayout) getView().findViewById(R.id.rl_content);
        rlNetError = (RelativeLayout) getView().findViewById(R.id.rl_neterror);
        rlNoData = (RelativeLayout) getView().findViewById(R.id.rl_noata);
        ivNetError = (ImageView) getView().findViewById(R.id.iv_net_error);
        rlNetError.setOnClickListener(this);
        rlNoData.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Expects the fragment to have been created through newInstance, which stores the type
        // under ARG.
        type=getArguments().getString(ARG);
        return inflater.inflate(R.layout.fragment_customer, null);
    }

    public static FragmentLog newInstance(String id) {
        FragmentLog fragment = new FragmentLog();
        Bundle args = new Bundle();
        args.putString(ARG, id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a new Dialog on every call and stores it in loadingDialog, which dismissLoadingDialog
     * closes.
     */
    public void showLoadingDialog() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.custom_loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                getActivity(), R.anim.custom_loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText("正在努力加载数据...");// 设置加载信息

        loadingDialog = new Dialog(getActivity(), R.style.custom_loading_dialog);// 创建自定义样式dialog

        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        loadingDialog.show();

    }

    /**
     * Does nothing until showLoadingDialog has run once.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Reloads from page 1 without showing the loading dialog, and makes no request when type is
     * null.
     */
    public void updateData() {
        if (type != null){
            current_page = 1;
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        // The network-error and no-data views both retry by requesting current_page again with the
        // loading dialog shown; after a failure on the first page, that page is 1.
        switch (v.getId()) {
            case R.id.rl_neterror:
                lvCustom.setRefreshing(false);
                showLoadingDialog();
                getData();
                break;
            case R.id.rl_noata:
                lvCustom.setRefreshing(false);
                showLoadingDialog();
                getData();
                break;
        }
    }

    /**
     * 跳转回来刷新数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result triggers a reload from page 1; any other result leaves the list as it
        // is.
        if (resultCode == getActivity().RESULT_OK) {
            updateData();
        }

    }
}
