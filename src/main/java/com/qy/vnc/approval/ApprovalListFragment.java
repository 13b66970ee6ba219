/*
 * Shows a paged, pull-to-refresh list of approvals loaded through SaitianWebUtils, with all
 * results returned to this fragment's NewWebCallback methods. filtermap holds the request
 * parameters: onCreateView sets each filter group's first item as its default, and updateData
 * overwrites one pair before reloading. Pull-down resets to page 1, and pull-up asks for the next
 * page, stepping current_page back when that page fails or comes back empty. Tapping a row stores
 * it in the static approvalinfo and opens the detail screen. The hosting activity's result
 * handling then calls intentUpdate, and the single record that comes back replaces the row at
 * intent_position.
 */
package com.qy.vnc.approval;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.qy.vnc.activity.bean.LogMenusInfo;
import com.qy.vnc.approval.adapter.ApprovalAdapter;
import com.qy.vnc.modle.ApprovalInfo;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ApprovalListFragment extends Fragment implements View.OnClickListener, NewWebCallback {

    private RelativeLayout rlContent, rlNetError, rlNoData;
    private PullToRefreshListView lvCustom;
    private ImageView ivNetError;
    /**
     * Page numbers start at 1; each request sends current_page as "page" and per_page_count as
     * "per_page".
     */
    private int current_page = 1;
    private int per_page_count = 10;
    private List<ApprovalInfo> list_approval;
    private ApprovalAdapter adapter;
    public Dialog loadingDialog;
    /**
     * Index in list_approval of the row last opened, kept so a WEB_UPDATEINFO response replaces
     * that same element.
     */
    private int intent_position=0;
    public static final String WEB_APPROVALLIST="WEB_APPROVALLIST";

    /**
     * Name and value of the last filter chosen through updateData; getData puts this pair into
     * filtermap on every request.
     */
    private String update_name="";
    private String update_value="";
    List<LogMenusInfo.FiltrationsBean> filterlist;
    HashMap<String,String> filtermap;
    public static final int INTENT_DETAIL = 0x2001;
    public static final String WEB_UPDATEINFO = "WEB_UPDATEINFO";
    /**
     * Static so the detail activity can read the tapped record without passing it through the
     * Intent.
     */
    public static ApprovalInfo approvalinfo;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is only available after onCreateView, so views are looked up here; the first
        // getData call also sends any filter stored by an earlier updateData.
        initViews();
        initPulltoRefreshListView();
        showLoadingDialog();
        getData();
    }

    private void initPulltoRefreshListView() {
        lvCustom = (PullToRefreshListView) getView().findViewById(R.id.lv_custom);
        // BOTH enables pull-down to refresh and pull-up to load the next page.
        lvCustom.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = lvCustom.getLoadingLayoutProxy(true, false);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        String date = sdf.format(new Date());
        startLabels.setLastUpdatedLabel("最近更新:" + date);
        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("正在刷新");
        startLabels.setReleaseLabel("放开刷新");
        ILoadingLayout endLabels = lvCustom.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开刷新...");
        lvCustom.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                current_page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests the next page; if it fails or is empty, the callbacks decrement
                // current_page so the next pull-up asks for the same page again.
                current_page++;
                getData();
            }
        });
        lvCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are one ahead of list_approval indexes, so tapping position 1
                // opens element 0.
                intent_position = position - 1;
                Intent intent = new Intent();
                intent.setClass(getActivity(), ApprpvalDetailActivity.class);
                ApprovalInfo info = list_approval.get(intent_position);
                approvalinfo=info;
                // Started on the activity rather than the fragment, so the result arrives in
                // ApprovalActivity.onActivityResult, which calls intentUpdate or update.
                getActivity().startActivityForResult(intent, INTENT_DETAIL);
            }
        });
    }

    private void getData() {
        // Does nothing until the list view exists, so an updateData called before
        // onActivityCreated only stores the filter.
        if (lvCustom != null) {
            if (filtermap==null){
                filtermap=new HashMap<>();
            }
            // Putting the chosen pair under its filter id replaces the default that onCreateView
            // set for that group, so the other group keeps its value. Page and per_page are
            // overwritten on each call.
            filtermap.put(update_name,update_value);
            filtermap.put("page", current_page + "");
            filtermap.put("per_page", per_page_count + "");
            if (MyApplication.data_type !=null){
                filtermap.put("data_type", MyApplication.data_type);
            }
            if (MyApplication.plan_id !=null){
                filtermap.put("plan_id", MyApplication.plan_id);
            }
            SaitianWebUtils.getInstance().getApprovalList(WEB_APPROVALLIST,filtermap, this);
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
        // Reads the filter groups from the "filter" argument written by newInstance, and seeds the
        // request map with each group's first item id under the group id.
        filterlist=getArguments().getParcelableArrayList("filter");
        filtermap=new HashMap<>();
        for(int i=0;i<filterlist.size();i++){
            filtermap.put(filterlist.get(i).getId(),filterlist.get(i).getItems().get(0).getId());
        }
        return inflater.inflate(R.layout.fragment_customer, null);
    }

    public static ApprovalListFragment newInstance(List<LogMenusInfo.FiltrationsBean> list) {
        ApprovalListFragment mFragment = new ApprovalListFragment();
        Bundle bundle = new Bundle();
        // Stored as a Parcelable list; the cast requires the caller to pass an ArrayList.
        bundle.putParcelableArrayList("filter", (ArrayList) list);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    public void showLoadingDialog() {
        if (getActivity() != null) {
            // Skips the dialog when the fragment has no activity yet.
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.custom_loading_dialog, null);// 得到加载view
            LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
            ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
            TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
            // 加载动画
            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.custom_loading_animation);
            tipTextView.setText("正在努力加载数据...");// 设置加载信息
            spaceshipImage.startAnimation(hyperspaceJumpAnimation);

            loadingDialog = new Dialog(getActivity(), R.style.custom_loading_dialog);// 创建自定义样式dialog
            // The back key may close the dialog, but touching outside it does not.
            loadingDialog.setCancelable(true);// 可以用“返回键”取消
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 根据类型 和状态刷新列表
     *
     * @param str_type
     * @param str_status
     */
    public void updateData(String str_type, String str_status) {
        // str_type is a filter group id and str_status an item id; the pair is applied to the
        // request and the list restarts at page 1.
        update_name=str_type;
        update_value=str_status;
        showLoadingDialog();
        this.current_page = 1;
        getData();
    }

    /**
     * Reloads page 1 with the current filters; used by the activity after an add and by MyHandler.
     */
    public void update() {
        this.current_page = 1;
        getData();
    }

    public void intentUpdate(String id){
        // Fetches one record; onSuccess uses it to replace the element at intent_position.
        SaitianWebUtils.getInstance().getApprovalById(WEB_UPDATEINFO, id, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_neterror:
                // Both error panels retry the current request with a loading dialog.
                lvCustom.setRefreshing(false);
                showLoadingDialog();
                getData();
                break;
            case R.id.rl_noata:
                lvCustom.setRefreshing(false);
                showLoadingDialog();
                getData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        lvCustom.onRefreshComplete();
        // A single-record refresh failure only shows a toast and leaves the list and current_page
        // unchanged.
        if (WEB_UPDATEINFO.equals(method)) {
            ToastUtils.showToast("网络错误，请检查网络");
            return;
        }
        // A failed first page swaps the list for the network-error panel; a failed later page
        // steps current_page back so the next pull-up retries it.
        if (current_page == 1) {
            rlNetError.setVisibility(View.VISIBLE);
            ivNetError.setImageResource(R.drawable.ic_net_error);
            rlNoData.setVisibility(View.GONE);
            rlContent.setVisibility(View.GONE);
        } else {
            current_page--;
            ToastUtils.showToast("网络错误，请检查网络");
        }
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        lvCustom.onRefreshComplete();
        if (WEB_UPDATEINFO.equals(method)) {
            ToastUtils.showToast(errorMesage);
            return;
        }
        if (current_page == 1) {
            rlNetError.setVisibility(View.VISIBLE);
            // Same handling as onNetError, but page 1 shows the server-error image.
            ivNetError.setImageResource(R.drawable.ic_server_error);
            rlNoData.setVisibility(View.GONE);
            rlContent.setVisibility(View.GONE);
        } else {
            current_page--;
            ToastUtils.showToast( "网络错误，请检查网络");
        }
    }

    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        dismissLoadingDialog();
        lvCustom.onRefreshComplete();
        if (method.equals(WEB_UPDATEINFO)){
            ApprovalInfo info = GsonUtils.jsonToBean(result, ApprovalInfo.class);
            // Replaces the tapped row in place; assumes the list has not been reloaded to fewer
            // rows since it was opened.
            list_approval.set(intent_position, info);
            adapter.notifyDataSetChanged();
        }else if (method.equals(WEB_APPROVALLIST)){
           System.out.println("错误数据："+result);
            ArrayList<ApprovalInfo> templist = GsonUtils.jsonToArrayList(result, ApprovalInfo.class);
            if (templist != null && templist.size() > 0) {
                if (list_approval == null) {
                    list_approval = new ArrayList<>();
                }
                // Page 1 replaces the content and later pages append. The list is changed in place
                // and is not reassigned after it is first created, so after the adapter exists a
                // notifyDataSetChanged call is enough.
                if (current_page == 1) {
                    list_approval.clear();
                }
                list_approval.addAll(templist);

                if (list_approval != null && list_approval.size() != 0) {
                    rlNoData.setVisibility(View.GONE);
                    rlContent.setVisibility(View.VISIBLE);
                    rlNetError.setVisibility(View.GONE);
                    if (list_approval != null) {
                        if (adapter == null) {
                            adapter = new ApprovalAdapter(getActivity(), list_approval);
                            lvCustom.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    rlNoData.setVisibility(View.VISIBLE);
                    rlContent.setVisibility(View.GONE);
                    rlNetError.setVisibility(View.GONE);
                }
            } else {
                // An empty response past page 1 means no more data: a toast shows and current_page
                // goes back, so with pages 1 and 2 loaded, an empty page 3 leaves current_page at
                // 2. An empty page 1 shows the no-data panel.
                if (current_page > 1) {
                    ToastUtils.showToast("没有更多了");
                    current_page--;
                } else {
                    rlNoData.setVisibility(View.VISIBLE);
                    rlContent.setVisibility(View.GONE);
                    rlNetError.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void RegetData(String methodName) {
        // Re-runs the list request with the current page and filters.
        getData();
    }
}
