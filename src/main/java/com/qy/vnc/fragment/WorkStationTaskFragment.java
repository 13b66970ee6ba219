/*
 * Shows the task list for the workstation tab, fetched from the web service and split by one set
 * of filter buttons. Setup runs once the activity exists. It reads the stored tab configuration,
 * builds one radio button per item of the first filtration, and requests the first filter's tasks.
 * Each filter's result is cached in list_tasks at that button's index. Switching filters shows the
 * cache or fetches when the slot is still null. The request callbacks switch between the list, the
 * network/server error panel and the no-data panel. A pull-down or a tap on the error image
 * fetches the current filter again.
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
import com.qy.vnc.activity.task.TaskListDetailActivity;
import com.qy.vnc.fragment.adapter.WorkStationTaskAdapter;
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

public class WorkStationTaskFragment extends NewBaseFragment {

	@InjectView(R.id.listview)
	PullToRefreshListView listview;
	@InjectView(R.id.rg_state)
	RadioGroup rgState;
	private ImageView ivNetError;
	private RelativeLayout rlNetError;
	private RelativeLayout rlNodata;
	private List<WorkStationTabInfo> list_tabsinfo;
	View view;
	private WorkStationTaskAdapter adapter;
	/**
	 * One slot per filter button, indexed like the buttons' ids; a null slot means that filter has
	 * not been fetched yet.
	 */
	private List<List<WorkStationTaskInfo>> list_tasks;
	private final String WEB_GET_TASKLIST = "WEB_GET_TASKLIST";
	private String current_type = "";
	private int current_position = 0;
	List<WorkStationTabInfo.FiltrationsBean> filtrations;
	/**
	 * Used both to pick the matching tab from the stored configuration and as the oa_type request
	 * parameter.
	 */
	private String WORKSTATION_TYPE = "oa_task";

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_workstation_task, null);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		// Setup waits for this callback because building the radio buttons and the adapter needs
		// getActivity().
		super.onActivityCreated(savedInstanceState);
		initViews();

	}


	private void initViews() {
		ivNetError = (ImageView) view.findViewById(R.id.iv_net_error);
		ivNetError.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Puts the list into its refreshing state without scrolling to the header; every
				// request callback except RegetData ends that state with onRefreshComplete.
				listview.setRefreshing(false);
				showLoadingDialog();
				getMissionList();
			}
		});
		initPulltoRefreshListView();
		rlNetError = (RelativeLayout) view.findViewById(R.id.rl_net_error);
		rlNodata = (RelativeLayout) view.findViewById(R.id.rl_nodata);
		// If several tabs share the same id, the loop keeps the filtrations of the last match.
		list_tabsinfo = GsonUtils.jsonToArrayList(UserUtils.getInstance().getUserInfoByKey("WORKSTATIONTABS"), WorkStationTabInfo.class);

		for (int i = 0; i < list_tabsinfo.size(); i++) {
			if (list_tabsinfo.get(i).getId().equals(WORKSTATION_TYPE)) {
				filtrations = list_tabsinfo.get(i).getFiltrations();

			}
		}
		initRadionButtons();
		getMissionList();
	}

	private void initPulltoRefreshListView() {

		listview.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		ILoadingLayout startLabels = listview.getLoadingLayoutProxy(true, false);
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		String date = format.format(new Date());
		startLabels.setLastUpdatedLabel("最近更新:" + date);
		startLabels.setPullLabel("下拉刷新");
		startLabels.setRefreshingLabel("正在刷新");
		startLabels.setReleaseLabel("放开刷新");

		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				getMissionList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click position counts the header row that the pull-to-refresh list places
				// first, so subtracting one gives the task's index. The task is marked read
				// locally and redrawn before its detail screen opens.
				list_tasks.get(current_position).get(position - 1).setIs_read("1");
				adapter.notifyDataSetChanged();
				Intent intent = new Intent();
				intent.setClass(getActivity(), TaskListDetailActivity.class);
				intent.putExtra("id", list_tasks.get(current_position).get(position - 1).getId());
				startActivity(intent);
			}
		});
	}

	private void initRadionButtons() {
		if (filtrations != null && filtrations.size() > 0) {
			rgState.setVisibility(View.VISIBLE);
			RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
					RadioGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, 0, 20, 0);
			list_tasks = new ArrayList<>();

			// Only the first filtration becomes buttons. The list_tasks slots are created here, so
			// list_tasks has exactly as many entries as there are buttons.
			for (int i = 0; i < filtrations.get(0).getItems().size(); i++) {
				list_tasks.add(null);
				RadioButton radiobutton = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.layout_radiobutton, null);
				// The first button is checked before the listener is set, so no change callback
				// fires for it. initViews loads its data directly.
				if (i == 0) {
					radiobutton.setChecked(true);
				}
				radiobutton.setText(filtrations.get(0).getItems().get(i).getName() + "(" + filtrations.get(0).getItems().get(i).getNumber() + ")");
				radiobutton.setLayoutParams(layoutParams);
				// Each button's id is its item index, so the checkedId passed to the listener
				// indexes both the items and list_tasks.
				radiobutton.setId(i);
				rgState.addView(radiobutton);
			}
		} else {
			rgState.setVisibility(View.GONE);
		}

		rgState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				current_type = filtrations.get(0).getItems().get(checkedId).getId();
				current_position = checkedId;
				// A null slot means the filter has not been fetched. An empty list means it was
				// fetched and holds no tasks, so the no-data panel is shown.
				if (list_tasks.get(current_position) == null) {
					showLoadingDialog();
					getMissionList();
				} else {
					if (list_tasks.get(current_position).size() == 0) {
						listview.setVisibility(View.GONE);
						rlNetError.setVisibility(View.GONE);
						rlNodata.setVisibility(View.VISIBLE);
					} else {
						adapter = new WorkStationTaskAdapter(getActivity(), list_tasks.get(current_position));
						listview.setAdapter(adapter);
						listview.setVisibility(View.VISIBLE);
						rlNetError.setVisibility(View.GONE);
						rlNodata.setVisibility(View.GONE);
					}
				}
			}
		});
		// Only preselect the first filter when there is one
		if (filtrations != null && filtrations.size() > 0 && filtrations.get(0).getItems().size() > 0) {
			// Gives the first request the first filter's id as its condition. Without filter
			// items, current_type stays an empty string.
			current_type = filtrations.get(0).getItems().get(0).getId();
		}
	}

	private void getMissionList() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("oa_type", WORKSTATION_TYPE);
		map.put("condition", current_type);
		// Asks for a single page of up to 1000 tasks. Pull-up paging is not handled because the
		// list only allows pulling down.
		map.put("per-page", "1000");
		map.put("page", "1");
		// Captures the filter that is active when the request is sent. A response that arrives
		// after the user switches filters still lands in the right slot.
		final int request_position = current_position;
		SaitianWebUtils.getInstance().getWorkstationTabDetailList(WEB_GET_TASKLIST, map, new NewWebCallback() {
			@Override
			public void onNetError(String method) {
				dismissLoadingDialog();
				// After onDestroyView, ButterKnife.reset has set listview to null. A late response
				// then only dismisses the dialog and returns.
				if (listview == null) {
					return;
				}
				listview.onRefreshComplete();
				ivNetError.setImageResource(R.drawable.ic_net_error);
				listview.setVisibility(View.GONE);
				rlNetError.setVisibility(View.VISIBLE);
				rlNodata.setVisibility(View.GONE);
			}

			@Override
			public void onRequestError(String method, String errorMesage) {
				dismissLoadingDialog();
				if (listview == null) {
					return;
				}
				ivNetError.setImageResource(R.drawable.ic_server_error);
				listview.onRefreshComplete();
				listview.setVisibility(View.GONE);
				rlNetError.setVisibility(View.VISIBLE);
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
				// list_tasks is empty or null when no filter buttons were built. In that case the
				// single result becomes entry 0, which matches current_position 0.
				if (null == list_tasks || list_tasks.size() == 0) {
					list_tasks = new ArrayList<>();
					list_tasks.add(list_task);
				} else {
					// The result is stored under the filter that was selected when the request
					// was sent.
					list_tasks.set(request_position, list_task);
				}
				// The result stays cached, but the screen is left alone when a different filter is
				// now shown. For example, with a request for filter 1 still pending while filter 2
				// is shown, only slot 1 is filled.
				if (request_position != current_position) {
					return;
				}
				if (null != list_task && list_task.size() != 0) {
					listview.setVisibility(View.VISIBLE);
					rlNetError.setVisibility(View.GONE);
					rlNodata.setVisibility(View.GONE);
					adapter = new WorkStationTaskAdapter(getActivity(), list_task);
					listview.setAdapter(adapter);
				} else {
					listview.setVisibility(View.GONE);
					rlNetError.setVisibility(View.GONE);
					rlNodata.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void RegetData(String methodName) {
				// Only the loading dialog is closed here. The list stays in its refreshing state
				// and no panel changes.
				dismissLoadingDialog();
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Setting the bound views to null lets pending request callbacks detect that the view is
		// gone.
		ButterKnife.reset(this);
	}
}
