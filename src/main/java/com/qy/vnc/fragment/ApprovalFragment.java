/*
 * Shows approval records in a pull-to-refresh list that is loaded a page at a time, ten records
 * per page. Pulling down resets current_page to 1 and replaces the list; pulling up increments it
 * and appends the next page. A failed or empty page after the first rolls current_page back so the
 * same page is asked for again. On page 1, the error or no-data panel is shown in place of the
 * list. Tapping a row stores the record in the static approvalinfo field and starts the detail
 * screen for a result through the hosting activity.
 */
package com.qy.vnc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.R;
import com.qy.vnc.approval.ApprpvalDetailActivity;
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

/**
 * 审批fragment
 */
public class ApprovalFragment extends NewBaseFragment {
	
	View view;
	private PullToRefreshListView lvCustom;
	
	private ApprovalAdapter adapter;
	private List<ApprovalInfo> list_approval;
	/**
	 * One-based page index sent as the page parameter. It is moved ahead before a request and back
	 * after a failed or empty later page.
	 */
	private int current_page = 1;							// 当前页数
	private int per_page_count = 10;						// 每页数量
	 
	private RelativeLayout rlNoData,rlNetError;
	private ImageView ivNetError;
	
	public static final int INTENT_DETAIL = 8193;
	/**
	 * Hands the tapped record to the detail screen through a static field instead of the Intent;
	 * it keeps the last tapped record.
	 */
	public static ApprovalInfo approvalinfo;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_customer, null);
		
		return view;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Views are looked up here rather than in onCreateView because getView() returns the
		// inflated view only after onCreateView has returned.
		initViews();
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		ivNetError = (ImageView) getView().findViewById(R.id.iv_net_error);
		rlNetError = (RelativeLayout) getView().findViewById(R.id.rl_neterror);
		rlNoData = (RelativeLayout) getView().findViewById(R.id.rl_noata);
		initPulltoRefreshListView();
		showLoadingDialog();
		getData();
		// The retry icon re-requests the current page, which is 1 whenever the error panel is
		// visible, because later pages only show a toast.
		ivNetError.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lvCustom.setRefreshing(false);
				showLoadingDialog();
				getData();
			}
		});
	}
	
	/**
	 * 初始化刷新控件
	 */
	private void initPulltoRefreshListView() {
		lvCustom = (PullToRefreshListView) getView().findViewById(R.id.lv_custom);
		// BOTH turns on the pull-down and the pull-up gestures handled by the listener below.
		lvCustom.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout startLabels = lvCustom.getLoadingLayoutProxy(true, false);
		// The last-updated label is formatted once, when the list is set up, and is not refreshed
		// after later loads.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		String label = sdf.format(new Date());
		startLabels.setLastUpdatedLabel("最近更新:" + label);
		startLabels.setPullLabel("下拉刷新");
		startLabels.setRefreshingLabel("正在刷新");
		startLabels.setReleaseLabel("放开刷新");
		ILoadingLayout endLabels = lvCustom.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉刷新");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在载入...");// 刷新时
		endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
		lvCustom.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resetting to 1 makes the success path clear the old records before adding the
				// new ones.
				current_page = 1;
				getData();
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page is advanced before the request, so every failure path must step it
				// back.
				current_page++;
				getData();
			}
		});
		// 点击事件
		lvCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int current_page, long id) {
				
				Intent intent = new Intent();
				intent.setClass(getActivity(), ApprpvalDetailActivity.class);
				// The listener's parameter named current_page is the row position; it is taken as
				// one ahead of the list index, so position 1 reads list_approval.get(0).
				ApprovalInfo info = list_approval.get(current_page-1);
				approvalinfo=info;
				// Started through the activity, so the result arrives in the activity's
				// onActivityResult rather than this fragment's.
				getActivity().startActivityForResult(intent,INTENT_DETAIL);
			}
		});
	}
	
	/**
	 * 请求数据
	 */
	private void getData() {
		// Does nothing until initPulltoRefreshListView has found the list view.
		if(lvCustom != null){
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("page", "" + current_page);
			map.put("type", "all");
			map.put("status", "all");
			map.put("per_page", "" + per_page_count);
			SaitianWebUtils.getInstance().getApprovalList("getApprovallist", map, new NewWebCallback() {
				@Override
				public void onNetError(String method) {
					dismissLoadingDialog();
					// Each callback ends the pull animation; otherwise the header or footer would
					// stay in its refreshing state.
					lvCustom.onRefreshComplete();
					if(current_page == 1){
						rlNetError.setVisibility(View.VISIBLE);
						ivNetError.setImageResource(R.drawable.ic_net_error);
						rlNoData.setVisibility(View.GONE);
						lvCustom.setVisibility(View.GONE);
					}else {
						// Example: pulling up from page 2 asks for page 3; a network error brings
						// current_page back to 2, so the next pull-up asks for page 3 again.
						current_page--;
						ToastUtils.showToast("网络错误，请检查网络");
					}
				}
				
				@Override
				public void onRequestError(String method, String errorMesage) {
					dismissLoadingDialog();
					lvCustom.onRefreshComplete();
					if(current_page == 1){
						rlNetError.setVisibility(View.VISIBLE);
						// Same handling as a network error, apart from the server-error image.
						ivNetError.setImageResource(R.drawable.ic_server_error);
						rlNoData.setVisibility(View.GONE);
						lvCustom.setVisibility(View.GONE);
					}else {
						current_page--;
						ToastUtils.showToast("网络错误，请检查网络");
					}
				}
				
				@Override
				public void onSuccess(String method, String page_count, String message, String result) {
					// 审批列表
					dismissLoadingDialog();
					lvCustom.onRefreshComplete();
					ArrayList<ApprovalInfo> templist = GsonUtils.jsonToArrayList(result, ApprovalInfo.class);
					GsonUtils.listToJsonArray(templist);
					// An empty page after the first means the list is exhausted: the toast shows
					// and the page steps back. An empty page 1 shows the no-data panel.
					if(templist == null || templist.size() <= 0){
						if(current_page > 1){
							ToastUtils.showToast("没有更多了");
							current_page--;
						}else {
							rlNoData.setVisibility(View.VISIBLE);
							lvCustom.setVisibility(View.GONE);
							rlNetError.setVisibility(View.GONE);
						}
					}else {
						if(list_approval == null){
							list_approval = new ArrayList<ApprovalInfo>();
						}
						if(current_page == 1){
							list_approval.clear();
						}
						
						list_approval.addAll(templist);
						if(list_approval != null && list_approval.size() != 0){
							rlNoData.setVisibility(View.GONE);
							lvCustom.setVisibility(View.VISIBLE);
							rlNetError.setVisibility(View.GONE);
							if(list_approval != null){
								// The adapter is created once, around list_approval. Later loads
								// change that same list object and only notify the adapter.
								if(adapter == null){
									adapter = new ApprovalAdapter(getActivity(), list_approval);
									lvCustom.setAdapter(adapter);
								}else {
									adapter.notifyDataSetChanged();
								}
							}else {
								adapter.notifyDataSetChanged();
							}
						} else {
							rlNoData.setVisibility(View.VISIBLE);
							lvCustom.setVisibility(View.GONE);
							rlNetError.setVisibility(View.GONE);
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
}
