/*
 * Lets the user pick tasks from a paged, searchable remote task list and hands the picks to the
 * screen that opened it. getData sends the paging and keyword parameters and handles the reply in
 * an anonymous callback. That callback replaces or appends rows in lvLog and creates the list and
 * adapter the first time a page has rows. Pull-down, search and error retry restart at page 1,
 * pull-up advances the page, and failures roll it back. The title's right-hand view sends the
 * selection as a message with what = 100 to a static handler of the screen named by the "intent"
 * extra, then finishes.
 */
package com.qy.vnc.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.R;
import com.qy.vnc.activity.kaoqin.TravelActivity;
import com.qy.vnc.activity.log.WriteLogActivity;
import com.qy.vnc.activity.plan.AddChildItemActivity;
import com.qy.vnc.activity.plan.AddPlanActivity;
import com.qy.vnc.activity.task.ReworkActivity;
import com.qy.vnc.activity.task.Task_ScoreActivity;
import com.qy.vnc.activity.task.WriteTaskAtivity;
import com.qy.vnc.activity.task.been.TaskInfo;
import com.qy.vnc.adapter.ChooseTaskAdapter;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ChooseTaskActivity extends NewBaseActivity {
	public static final int INTENT_DETAIL = 0x2001;
	public Dialog loadingDialog;
	private static final String ARG = "arg";
	private PullToRefreshListView lvCustom;
	/**
	 * Rows shown by the adapter. It stays null until the first page with rows arrives, which is
	 * why each use checks it.
	 */
	private List<TaskInfo> lvLog;
	/**
	 * Created only once data is present; until then item clicks are ignored and the done action
	 * only shows a toast.
	 */
	private ChooseTaskAdapter adapter;
	private EditText etSearch;
	private String type ="";
	/**
	 * 1-based page sent as "page"; page 1 replaces the rows, and later pages append to them.
	 */
	private int current_page = 1;
	private int total_page;
	private int per_page_count = 20;
	private boolean isSingleChoose = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_choose_task);
		// Handed to the adapter when it is first created.
		isSingleChoose =  getIntent().getBooleanExtra("isSingleChoose", false);
		// initViews creates etSearch, which every getData caller reads. initPulltoRefreshListView
		// must run before getData, because getData sends nothing while lvCustom is null.
		initViews();
		initPulltoRefreshListView();
		showLoadingDialog();
		getData(etSearch.getText().toString());
	}

	@SuppressWarnings("unchecked")
	private void initPulltoRefreshListView() {
		lvCustom = (PullToRefreshListView) findViewById(R.id.lv_custom);
		lvCustom.setMode(Mode.BOTH);
		ILoadingLayout startLabels = lvCustom.getLoadingLayoutProxy(true, false);
		// The timestamp is taken once here, so the last-updated label does not change on later
		// refreshes.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		String date = format.format(new Date());
		startLabels.setLastUpdatedLabel("最近更新:" + date);
		startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在刷新");// 刷新时
		startLabels.setReleaseLabel("放开刷新");// 下拉达到一定距离时，显示的提示

		ILoadingLayout endLabels = lvCustom.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉刷新");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在载入...");// 刷新时
		endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示

		lvCustom.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				current_page = 1;
				getData(etSearch.getText().toString());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Advanced before the request; the failure callbacks step it back so the same page
				// is retried on the next pull-up.
				current_page++;
				getData(etSearch.getText().toString());
			}
		});
		lvCustom.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(adapter != null){
					if(adapter.getCount() > 0){
						// The pull-to-refresh list puts a header row ahead of the data rows, so
						// click position 1 is lvLog index 0.
						adapter.setSelect(lvLog.get(position-1));
					}
				}
			}
		});
	}

	private void getData(String search) {
		// No request is sent until lvCustom has been set up.
		if(lvCustom!=null) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("page", current_page + "");
			map.put("per_page", per_page_count + "");
			// The keyword is sent only when it is non-empty, so a blank search asks for the
			// unfiltered list.
			if (search != null && !search.equals("")) {
				map.put("keywords", search);
			}
			SaitianWebUtils.getInstance().getTaskList("getTasks", map, new NewWebCallback() {
				@Override
				public void onNetError(String method) {
					dismissLoadingDialog();
					lvCustom.onRefreshComplete();
					// Only pages after the first roll back. For example, a failed page 3 leaves
					// current_page at 2, so the next pull-up asks for page 3 again.
					if (current_page == 1) {
						showNoNetError();
						lvCustom.setVisibility(View.GONE);
					} else {
						current_page--;
						ToastUtils.showToast("网络错误，请检查网络");
					}
				}

				@Override
				public void RegetData(String methodName) {
					getData(etSearch.getText().toString());
				}
                /*
                 * 请求返回参数错误，要显示请求错误界面
                 */
				@Override
				public void onRequestError(String method, String errorMesage) {
					dismissLoadingDialog();
					lvCustom.onRefreshComplete();
					if (current_page == 1) {
						showServerError();
						lvCustom.setVisibility(View.GONE);
					} else {
						current_page--;
						ToastUtils.showToast("网络错误，请检查网络");
					}
				}

				/*
                 * 请求返回有数据，要显示请求有数据界面
                 */
				@Override
				public void onSuccess(String method, String page_count, String message, String result) {
					dismissLoadingDialog();
					lvCustom.onRefreshComplete();

					// A null or empty parse result adds no rows below.
					ArrayList<TaskInfo> templist = GsonUtils.jsonToArrayList(result, TaskInfo.class);
					GsonUtils.listToJsonArray(templist);
                    /*
                     * 当获取服务器数据为空，要显示没数据界面
                     */

					// Page 1 always replaces the earlier rows, also when it comes back empty
					// (for example a search with no hits).
					if (current_page == 1 && lvLog != null) {
						lvLog.clear();
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
					if (templist != null && templist.size() > 0) {
						// Created here, so the first page that has rows supplies the backing list.
						if (lvLog == null) {
							lvLog = new ArrayList<TaskInfo>();
						}

						lvLog.addAll(templist);

					}
					// After an empty page 1 the rows were cleared above, so the no-data view
					// shows. After an empty later page the earlier rows stay visible and no
					// message appears.
					if (lvLog == null || lvLog.size() == 0) {
						showNoDataError();
						lvCustom.setVisibility(View.GONE);
					} else {


						hideError();
						lvCustom.setVisibility(View.VISIBLE);
						if (lvLog != null) {

							// The adapter is bound to lvLog itself, so later pages only need
							// notifyDataSetChanged after addAll.
							if (adapter == null) {
								adapter = new ChooseTaskAdapter(ChooseTaskActivity.this, lvLog, isSingleChoose);
								lvCustom.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}

						} else {
							adapter.notifyDataSetChanged();
						}
					}
				}
			});
		}
	}

	private void initViews() {

		setTitleText("关联任务");
		getTvTitleRight().setVisibility(View.VISIBLE);
		getTvTitleRight().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no adapter nothing has been loaded yet, so the screen stays open and only
				// shows a toast.
				if(adapter!=null) {
					// The "intent" extra names the caller. Each branch sends the same message
					// (what 100, obj the selected TaskInfo list) to that screen's static handler.
					// A value matching no branch sends nothing, but the screen still finishes.
					if (getIntent().getStringExtra("intent").equals("writelog")) {
						if(adapter != null) {
							// A null selection sends no message, but the screen still finishes
							// below.
							if (adapter.getSelect_list() != null) {
								List<TaskInfo> list = adapter.getSelect_list();
                                Message message = new Message();
                                message.what = 100;
                                message.obj = list;
                                WriteLogActivity.myhandler.sendMessage(message);
							}
						}
					} else if (getIntent().getStringExtra("intent").equals("writetask")) {
						if(adapter != null) {
							if (adapter.getSelect_list() != null) {
								List<TaskInfo> list = adapter.getSelect_list();
                                Message message = new Message();
                                message.what = 100;
                                message.obj = list;
                                WriteTaskAtivity.myhandler.sendMessage(message);
							}
						}
					} else if (getIntent().getStringExtra("intent").equals("writeteavl")) {
						if(adapter != null) {
							if (adapter.getSelect_list() != null) {
								List<TaskInfo> list = adapter.getSelect_list();
                                Message message = new Message();
                                message.what = 100;
                                message.obj = list;
								TravelActivity.myhandler.sendMessage(message);
							}
						}
					} else if (getIntent().getStringExtra("intent").equals("writeplan")) {
						if(adapter != null) {
							if (adapter.getSelect_list() != null) {
								List<TaskInfo> list = adapter.getSelect_list();
                                Message message = new Message();
                                message.what = 100;
                                message.obj = list;
                                AddPlanActivity.myHandler.sendMessage(message);
							}
						}
					} else if (getIntent().getStringExtra("intent").equals("taskscore")) {
						if(adapter != null) {
							if (adapter.getSelect_list() != null) {
								List<TaskInfo> list = adapter.getSelect_list();
                                Message message = new Message();
                                message.what = 100;
                                message.obj = list;
                                Task_ScoreActivity.myhandler.sendMessage(message);
							}
						}
					} else if (getIntent().getStringExtra("intent").equals("taskrework")) {
						if(adapter != null) {
							if (adapter.getSelect_list() != null) {
								List<TaskInfo> list = adapter.getSelect_list();
                                Message message = new Message();
                                message.what = 100;
                                message.obj = list;
                                ReworkActivity.myhandler.sendMessage(message);
							}
						}
					}else if (getIntent().getStringExtra("intent").equals("addchild")) {
						if(adapter != null) {
							if (adapter.getSelect_list() != null) {
								List<TaskInfo> list = adapter.getSelect_list();
                                Message message = new Message();
                                message.what = 100;
                                message.obj = list;
                                AddChildItemActivity.myHandler.sendMessage(message);
							}
						}
					}
					// Runs after the message has been posted, so the handler gets the list
					// whatever happens to this screen.
					finish();
					}else{
						showToast("数据为空");
					}
			}
		});
		etSearch = (EditText) findViewById(R.id.search);
		// 键盘显示搜索按钮
		etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		etSearch.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					showLoadingDialog();
					// A new search restarts at page 1 so the reply replaces the rows instead of
					// appending to them.
					current_page = 1;
					getData(etSearch.getText().toString());

					return true;
				}
				return false;
			}
		});
	}
	@Override
	public void onErrorClick() {
		super.onErrorClick();
		current_page = 1;
		lvCustom.setRefreshing(false);
		showLoadingDialog();
		getData(etSearch.getText().toString());
	}

}
