/*
 * Shows a workstation message list inside a pull-to-refresh scroll view and switches among three
 * exclusive states: content, no data and network error. Every load goes through getData, which
 * asks SaitianWebUtils for the list under the WEB_GET_MESSAGE tag and passes this fragment as the
 * NewWebCallback. The result returns to onSuccess, onRequestError or onNetError, and each of these
 * first stops the refresh animation and the loading dialog. Loads start when the views are built,
 * on a pull-down, on tapping the network-error image, and from RegetData.
 */
package com.qy.vnc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.activity.MoreMessageActivity;
import com.qy.vnc.activity.bean.WorkStationInfo;
import com.qy.vnc.activity.notice.NoticeDetailActivity;
import com.qy.vnc.activity.sale.MarkerDetailActivity;
import com.qy.vnc.activity.task.TaskListDetailActivity;
import com.qy.vnc.adapter.WorkStationAdapter;
import com.qy.vnc.approval.ApprpvalDetailActivity;
import com.qy.vnc.approval.bean.MessageInfo;
import com.qy.vnc.base.BaseFragment;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MessageFragment extends BaseFragment implements NewWebCallback {
    private LinearLayout llContent;
    private TextView tvMore;
    private View view;
    private RadioGroup rgState;
    private List<WorkStationInfo> listWork;
    private WorkStationAdapter workAdapter;
    private ListViewForScrollView lvNewMessage;
    private ImageView ivNetError;
    private RelativeLayout rlNoData;// 空View
    private RelativeLayout rllNetError;// 网络异常View
    private PullToRefreshScrollView mPullToRefreshScrollView;
    private final int MESSAGE_NET_ERROR = 4097;
    private final int MESSAGE_REQUEST_ERROR = 4098;
    private final int MESSAGE_SUCCESS = 4099;

    /**
     * Tag that travels with the web call and comes back in the callbacks; onSuccess changes the
     * views only for results that carry it.
     */
    public static final String WEB_GET_MESSAGE="WEB_GET_MESSAGE";
    private final String WEB_SET_ISREAD="WEB_SET_ISREAD";
    @Override
    public View initViews() {
        view = View.inflate(mActivity, R.layout.fragment_message, null);
        initView();
        return view;
    }

    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        mPullToRefreshScrollView.onRefreshComplete();
        llContent.setVisibility(View.GONE);
        rllNetError.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        mPullToRefreshScrollView.onRefreshComplete();
        ToastUtils.showToast(errorMesage);
    }

    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        mPullToRefreshScrollView.onRefreshComplete();
        dismissLoadingDialog();
        if (method.equals(WEB_GET_MESSAGE)) {
            // The result is parsed as a JSON array of WorkStationInfo; a null or empty list shows
            // the no-data view instead of the content.
            listWork = GsonUtils.jsonToArrayList(result, WorkStationInfo.class);
            if (listWork == null || listWork.size() == 0) {
                rlNoData.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.GONE);
                rllNetError.setVisibility(View.GONE);
            } else {
                rlNoData.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                rllNetError.setVisibility(View.GONE);
                // Each successful load builds a new adapter over the new list rather than updating
                // the old one.
                workAdapter = new WorkStationAdapter(getActivity(), listWork);
                lvNewMessage.setAdapter(workAdapter);
            }
        }
    }


    @Override
    public void RegetData(String methodName) {
        getData();
    }

    /**
     * Binds the views, sets up pull-down refresh and the click handlers, then shows the loading
     * dialog and starts the first load, so it must run after view has been inflated.
     */
    private void initView() {
        rgState = (RadioGroup) view.findViewById(R.id.rg_state);
        rlNoData = (RelativeLayout) view.findViewById(R.id.rl_nodata);
        rllNetError = (RelativeLayout) view.findViewById(R.id.rl_neterror);
        ivNetError = (ImageView) view.findViewById(R.id.iv_net_error);
        lvNewMessage = (ListViewForScrollView) view.findViewById(R.id.lv_new_message);
        tvMore = (TextView) view.findViewById(R.id.tv_more);
        llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        mPullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.activity_resource);
        // PULL_FROM_START enables only refresh by pulling down from the top, with no load-more
        // from the bottom.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        initRefreshListView();
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getData();
            }
        });
        // The retry shows the loading dialog itself because, unlike a pull, it has no refresh
        // animation of its own.
        ivNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                getData();
            }
        });
        tvMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MoreMessageActivity.class));
            }
        });

        rgState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    default:
                        break;
                }
            }
        });
        showLoadingDialog();
        getData();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    private void informRead(final MessageInfo info) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("model", info.getModel());
        map.put("model_id", info.getModel_id());
        SaitianWebUtils.getInstance().setMessageRead(WEB_SET_ISREAD, map, this);
    }

    private void gotoDetailActivity(MessageInfo info){
        Intent intent=new Intent();
        if(info.getModel().equals("oa_sales_planning")){//销售管理
            intent.setClass(getActivity(), MarkerDetailActivity.class);
            intent.putExtra("id", info.getModel_id());
        }else if(info.getModel().equals("oa_task")){//任务
            intent.setClass(getActivity(), TaskListDetailActivity.class);
            intent.putExtra("id", info.getModel_id());
            intent.putExtra("position", "0");
        }else if(info.getModel().equals("oa_approval")){//审批
            intent.setClass(getActivity(), ApprpvalDetailActivity.class);
            intent.putExtra("TITLE", info.getTitle());
            intent.putExtra("APPROVALID",info.getModel_id());
            intent.putExtra("USERPHOTO",info.getCreator().getAvatar());
            intent.putExtra("uid",MyApplication.uid);
        }else if(info.getModel().equals("notice")){//通知
            intent.setClass(getActivity(), NoticeDetailActivity.class);
            intent.putExtra("id",info.getModel_id());
        }
        startActivity(intent);
    }

    /**
     * Single entry point for loading; the response arrives through this fragment's NewWebCallback
     * methods.
     */
    private void getData() {
        SaitianWebUtils.getInstance().getWorkStationInfo(WEB_GET_MESSAGE, this);
    }

    /**
     * Sets the Chinese header labels for the pull, refreshing and release states; the last-updated
     * time is formatted once, when the views are built.
     */
    private void initRefreshListView() {
        ILoadingLayout startLabels = mPullToRefreshScrollView.getLoadingLayoutProxy(true, false);// 获取顶部的视图
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        String dates = mDateFormat.format(new Date());
        startLabels.setLastUpdatedLabel("最近更新:" + dates);
        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("正在刷新");
        startLabels.setReleaseLabel("放开刷新");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
