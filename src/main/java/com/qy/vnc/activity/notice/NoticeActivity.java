/*
 * Shows a paged, pull-to-refresh list of notices loaded through SaitianWebUtils, with up to three
 * server-defined filter dropdowns whose selected item ids go into each request. onCreate reads the
 * filters before the first load, and getData builds every request from current_page, the page
 * size, the filter selections and optional MyApplication values. Results return through the
 * NewWebCallback methods, which tell the two request kinds apart by their method tag. Pulling down
 * reloads page 1 and pulling up asks for the next page; a failed or empty page moves the counter
 * back. Opening a row's detail or comment screen records its index, and the returned result
 * re-fetches that one notice and replaces it in place.
 */
package com.qy.vnc.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.activity.SearchListActivity;
import com.qy.vnc.activity.WritetComment;
import com.qy.vnc.activity.bean.LogMenusInfo;
import com.qy.vnc.activity.notice.adapter.NoticeListAdapters;
import com.qy.vnc.activity.notice.been.NoticesInfo;
import com.qy.vnc.activity.task.adapter.TaskClassAdapter;
import com.qy.vnc.activity.task.callBack.TaskCallBack;
import com.qy.vnc.back.ScrollBack;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.modle.CurrencyCode;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NoticeActivity extends NewBaseActivity implements ScrollBack, View.OnClickListener,NewWebCallback{
	
	private PullToRefreshListView listview;
	private List<NoticesInfo> list;
	NoticeListAdapters adapter;
	
	/**
	 * Method tag for re-fetching a single notice; the callbacks compare against it to update one
	 * row instead of the whole page.
	 */
	private final String WEB_GETNOTICE_BYID = "WEB_GETNOTICE_BYID";
	
	/**
	 * Request codes for startActivityForResult, matched in onActivityResult.
	 */
	private final int INTENT_ADD_NOTICE = 0x1001;
	private final int INTENT_DETAIl = 0x1002;
	private final int INTENT_COMMENT = 0x1003;
	
	/**
	 * Method tag for the paged list request.
	 */
	private final String NOTICEINFO = "NOTICEINFO"; 
	
	/**
	 * Which filter dropdown is open, "state1" to "state3"; set in onClick and read by the popup
	 * anchor and its selection callback.
	 */
	private String current_state;

	/**
	 * One-based page number; pull-up raises it before requesting, and failures or an empty page
	 * lower it again.
	 */
	private int current_page = 1;
	private int page_count=10;
	
	
	private LinearLayout llfilter;
	private RelativeLayout rlState1;
	private RelativeLayout rlState2;
	private RelativeLayout rlState3;
	private TextView tvState1;
	private TextView tvState2;
	private TextView tvState3;
	private ImageView ivSearch;



	/**
	 * Selected item id for filters 0 to 2, defaulting to each filter's first item and sent as
	 * request values.
	 */
	private String state1;
	private String state2;
	private String state3;



	private View view_cover;

	private ListView lv_task_state;
	/**
	 * Per-filter popup entries as id/name pairs, in the same order as the filter's items so a
	 * popup position indexes both.
	 */
	private List<CurrencyCode> codes1;
	private List<CurrencyCode> codes2;
	private List<CurrencyCode> codes3;

	/**
	 * Filters from the "notice" menu entry; stays null when no such entry exists, and then no
	 * filter values are sent.
	 */
	List<LogMenusInfo.FiltrationsBean> filterlist;
	TaskClassAdapter taskCurrencyAdapter;
	PopupWindow popupWindow;
	int popupWidth;
	int popupHeight;
	
	/**
	 * Index into list of the row last opened for detail or comment; onActivityResult and the
	 * single-notice success use it.
	 */
	private int intent_position=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_notice);
		setTitleText("通知");
		// Must run before getData, which reads filterlist and the default selections that
		// initFilters sets.
		initFilters();
		initPulltoRefreshListView();
		showLoadingDialog();
		getData();
	}
	
	@Override
	public void onErrorClick() {
		super.onErrorClick();
		// A retry from the error view always starts over at page 1.
		current_page =1;
		showLoadingDialog();
		getData();
	}
	
	private void initPulltoRefreshListView() {
		listview = (PullToRefreshListView)findViewById(R.id.listview);
		// BOTH enables the pull-down (reload) and pull-up (next page) gestures handled below.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
	
		ILoadingLayout startLabels = listview.getLoadingLayoutProxy(true, false);

		// The last-updated label is formatted once here, at setup.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		String date = sdf.format(new Date());
		startLabels.setLastUpdatedLabel("最近更新:" + date);
		startLabels.setPullLabel("下拉刷新");
		startLabels.setRefreshingLabel("正在刷新");
		startLabels.setReleaseLabel("放开刷新");
		ILoadingLayout endLabels = listview.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉刷新");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在载入...");// 刷新时
		endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
	
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
		
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				current_page = 1;
				getData();
			}

		
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page is raised before the request; onNetError, onRequestError and an empty
				// result move it back down.
				current_page = current_page + 1;
				getData();
			}
		
		});
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Click positions are one higher than list indexes, so position 1 maps to list
				// index 0.
				NoticesInfo info = list.get(position-1);
				// Marks the notice read locally and redraws the row before the detail screen
				// opens.
				info.setIs_read("1");
				
				Intent intent = new Intent(NoticeActivity.this, NoticeDetailActivity.class);
				intent_position = position -1;
				NoticesInfo noticesInfo = list.get(intent_position);
				intent.putExtra("notices", noticesInfo);
				adapter.notifyDataSetChanged();
				startActivityForResult(intent, INTENT_DETAIl);
			}
		});
		
		// The adapter keeps this list instance, so onSuccess clears and fills it in place instead
		// of replacing it.
		list  = new ArrayList<NoticesInfo>();
		adapter = new NoticeListAdapters(this, list, new CommonCallback() {
			
			@Override
			public void setResult(int result) {
				Intent intent  = new Intent();
				intent.setClass(NoticeActivity.this, WritetComment.class);
				String id = list.get(result).getId();
				intent.putExtra("id", id);
				intent.putExtra("type", "notice");
				intent_position = result;
				startActivityForResult(intent, INTENT_COMMENT);
			}
		});
		listview.setAdapter(adapter);
	}

	private void getData() {
		HashMap<String ,String> map = new HashMap<String ,String>();
		map.put("page", current_page+"");
		map.put("per_page", page_count+"");
		// Each of the first three filters adds its id as the key and its current selection as the
		// value; with filters A and B, the map gets A to state1 and B to state2 next to page and
		// per_page.
		if (filterlist != null) {
			for (int i = 0; i < filterlist.size(); i++) {
				switch (i) {
					case 0:
						map.put(filterlist.get(0).getId(),state1);
						break;
					case 1:
						map.put(filterlist.get(1).getId(),state2);
						break;
					case 2:
						map.put(filterlist.get(2).getId(),state3);
						break;
				}
			}
		}
		// These app-wide parameters are added only when set.
		if (MyApplication.data_type!=null)
			map.put("data_type",MyApplication.data_type);
		if (MyApplication.plan_id !=null)
			map.put("plan_id",MyApplication.plan_id);
		
		// The answer comes back to onSuccess, onNetError or onRequestError with NOTICEINFO as the
		// method.
		SaitianWebUtils.getInstance().getNoticeInfo(NOTICEINFO,map,this);
	}
	
	@Override
	public void isBottom(boolean bottom) {
	}
	
	
	private void initFilters() {
		view_cover = findViewById(R.id.view_cover);
		ivSearch = (ImageView) findViewById(R.id.iv_search);
		llfilter = (LinearLayout)findViewById(R.id.ll_filter);

		rlState1 = (RelativeLayout)findViewById(R.id.rl_state1);
		rlState2 = (RelativeLayout)findViewById(R.id.rl_state2);
		rlState3 = (RelativeLayout)findViewById(R.id.rl_state3);
		tvState1 = (TextView)findViewById(R.id.tv_state1);
		tvState2 = (TextView)findViewById(R.id.tv_state2);
		tvState3 = (TextView)findViewById(R.id.tv_state3);

		tvState1.setOnClickListener(this);
		tvState2.setOnClickListener(this);
		tvState3.setOnClickListener(this);
		codes1 = new ArrayList<CurrencyCode>();
		codes2 = new ArrayList<CurrencyCode>();
		codes3 = new ArrayList<CurrencyCode>();
		// The menu list is parsed from stored user info; only the entry with id "notice" supplies
		// filters, and its "create" permission shows the add button.
		List<LogMenusInfo> list_menus = GsonUtils.jsonToArrayList(UserUtils.getInstance().getUserInfoByKey("logMenusInfo"),LogMenusInfo.class);
		if (list_menus!=null&&list_menus.size()>0){
			for (int i=0;i<list_menus.size();i++){
				if (list_menus.get(i).getId().equals("notice")){
					filterlist =list_menus.get(i).getFiltrations();
					for (int j=0;j<list_menus.get(i).getPermissions().size();j++)
						if (list_menus.get(i).getPermissions().get(j).equals("create")){
							getIvTitleRight().setImageResource(R.drawable.add);
							getIvTitleRight().setVisibility(View.VISIBLE);
							getIvTitleRight().setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Intent intent = new Intent(NoticeActivity.this,WriteNoticeActivity.class);
									startActivityForResult(intent, INTENT_ADD_NOTICE);
								}
							});
						}
				}
			}
		}
		// Each of the first three filters shows its header with the filter name and selects its
		// first item's id by default.
		if(filterlist!=null && filterlist.size()>0){
			llfilter.setVisibility(View.VISIBLE);
			for(int i =0;i<filterlist.size();i++){
				switch (i) {
				case 0:
					tvState1.setText(filterlist.get(0).getName());
					rlState1.setVisibility(View.VISIBLE);
					state1 = filterlist.get(0).getItems().get(0).getId();
					for (int j = 0; j < filterlist.get(0).getItems().size(); j++) {
						// The entries are built in item order, so a popup position maps straight
						// to the same item.
						codes1.add(new CurrencyCode(filterlist.get(0).getItems().get(j).getId(), filterlist.get(0).getItems().get(j).getName()));

					}
					break;
				case 1:
					tvState2.setText(filterlist.get(1).getName());
					rlState2.setVisibility(View.VISIBLE);
					state2 =  filterlist.get(1).getItems().get(0).getId();
					for (int j = 0; j < filterlist.get(1).getItems().size(); j++) {
						codes2.add(new CurrencyCode(filterlist.get(1).getItems().get(j).getId(), filterlist.get(1).getItems().get(j).getName()));
					}
					break;
				case 2:
					tvState3.setText(filterlist.get(2).getName());
					rlState3.setVisibility(View.VISIBLE);
					state3 = filterlist.get(2).getItems().get(0).getId();
					for (int j = 0; j < filterlist.get(2).getItems().size(); j++) {
						codes3.add(new CurrencyCode(filterlist.get(2).getItems().get(j).getId(), filterlist.get(2).getItems().get(j).getName()));
					}
					break;
				default:
					break;
				}
			}
		}
		// Search opens the shared search screen with type "notice" and expects no result back.
		ivSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent  = new Intent();
				intent.putExtra("type","notice");
				intent.setClass(NoticeActivity.this, SearchListActivity.class);
				startActivity(intent);
			}
		});
	}



	@Override
	public void onClick(View v) {
		// Records which filter was tapped so the popup anchors under that header and the selection
		// updates the matching state.
		switch (v.getId()) {
			case R.id.tv_state1:
				current_state = "state1";
				showStatePopWindow(codes1);
				break;
			case R.id.tv_state2:
				current_state = "state2";
				showStatePopWindow(codes2);
				break;
			case R.id.tv_state3:
				current_state = "state3";
				showStatePopWindow(codes3);
				break;
			default:
				break;
		}
	}

	private void showStatePopWindow(final List<CurrencyCode> status_code) {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		View view = LayoutInflater.from(this).inflate(R.layout.task_state_popu, null);
		popupWindow = new PopupWindow(view);
		int actual_width  = width;
		// The popup is as wide as one filter header: on a 1080-pixel screen, two filters give 540
		// and three give 360; otherwise it takes the full width.
		if (filterlist.size() == 2) {
			actual_width = width/2;
		}else if (filterlist.size()==3){
			actual_width = width/3;
		}
		popupWindow.setWidth(actual_width);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// The outside-touch flag, background drawable and focus together let a tap outside the
		// popup dismiss it.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setContentView(view);
		popupWidth = view.getMeasuredWidth();
		popupHeight = view.getMeasuredHeight();
		if (current_state.equals("state1")) {
			popupWindow.showAsDropDown(rlState1);
		}else if (current_state.equals("state2")) {
			popupWindow.showAsDropDown(rlState2);
		}else if(current_state.equals("state3")){
			popupWindow.showAsDropDown(rlState3);
		}
		// The cover view shows while the popup is open and is hidden again in onDismiss.
		view_cover.setVisibility(View.VISIBLE);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				view_cover.setVisibility(View.GONE);
			}
		});
		lv_task_state = (ListView)view.findViewById(R.id.lv_task_state);
		taskCurrencyAdapter = new TaskClassAdapter(NoticeActivity.this, status_code, new TaskCallBack() {
			
			@Override
			public void getTaskType(int position, String id) {
				current_page = 1;
				if (current_state.equals("state1")) {
					state1 = id;
					tvState1.setText(codes1.get(position).getName());
				}else if (current_state.equals("state2")) {
					state2 = id;
					tvState2.setText(codes2.get(position).getName());
				}else if(current_state.equals("state3")){
					state3 = id;
					tvState3.setText(codes3.get(position).getName());
				}
				showLoadingDialog();
				current_page = 1;
				getData();
				taskCurrencyAdapter.notifyDataSetChanged();
				popupWindow.dismiss();
			}
		});
		lv_task_state.setAdapter(taskCurrencyAdapter);
	}


	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed returns change nothing.
		if (resultCode == RESULT_OK) {
			// From the detail screen, UPDATE_SINGLE re-fetches the opened notice and UPDATE_ALL
			// reloads page 1 without the loading dialog.
			if (requestCode == INTENT_DETAIl) {
				if (data!=null) {
					// getStringExtra returns null when "type" is absent, and equals would then throw.
					if (data.getStringExtra("type").equals("UPDATE_SINGLE")) {
						SaitianWebUtils.getInstance().getNoticeById(WEB_GETNOTICE_BYID,list.get(intent_position).getId(),this);
					}else if (data.getStringExtra("type").equals("UPDATE_ALL")) {
						current_page =1;
						getData();
					}
				}	
			}else if (requestCode == INTENT_ADD_NOTICE) {
				// After a new notice is written, the list reloads from page 1.
				showLoadingDialog();
				current_page =1;
				getData();
			}else if (requestCode == INTENT_COMMENT) {
				// After a comment, only the commented notice is re-fetched, using the index saved
				// in the adapter callback.
				SaitianWebUtils.getInstance().getNoticeById(WEB_GETNOTICE_BYID,list.get(intent_position).getId(),this);
			}
		}
	}



	@Override
	public void RegetData(String methodName) {

	}

	@Override
	public void onNetError(String method) {
		dismissLoadingDialog();
		listview.onRefreshComplete();
		// A failed single-notice fetch only shows a toast; the list and page stay as they were.
		if (WEB_GETNOTICE_BYID.equals(method)) {
			showNetErrorToast();
			return;
		}
		// On a later page the counter is moved back so the next pull-up asks for the same page
		// again; on page 1 the list is hidden and the full error view shown.
		if (current_page>1){
			current_page--;
			showNetErrorToast();
		}else {
			listview.setVisibility(View.GONE);
			showNoNetError();
		}
	}

	@Override
	public void onRequestError(String method, String errorMesage) {
		dismissLoadingDialog();
		listview.onRefreshComplete();
		// Same handling as onNetError, but with the server's message.
		if (WEB_GETNOTICE_BYID.equals(method)) {
			showToast(errorMesage);
			return;
		}
		if (current_page>1){
			current_page--;
			showToast(errorMesage);
		}else {
			listview.setVisibility(View.GONE);
			showServerError();
		}
	}

	@Override
	public void onSuccess(String method, String page_count, String message, String result) {
		dismissLoadingDialog();
		// List responses end the refresh animation; single-notice responses replace one row.
		if (method.equals(NOTICEINFO)) {
			listview.onRefreshComplete();
			ArrayList<NoticesInfo> templist = GsonUtils.jsonToArrayList(result,NoticesInfo.class);
			if (templist!=null&&templist.size()>0) {
				if (list == null) {
					list = new ArrayList<NoticesInfo>();
				}
				// Page 1 replaces the contents and later pages append to them.
				if (current_page == 1)
					list.clear();
				list.addAll(templist);
                if (list != null && list.size() != 0) {
                    hideError();
                    listview.setVisibility(View.VISIBLE);
                    if (list != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showNoDataError();
                    listview.setVisibility(View.GONE);
                }
			} else {
                // An empty later page shows a toast and rolls the counter back, so page 3
                // returning nothing leaves current_page at 2.
                if (current_page>1){
                    ToastUtils.showToast("没有更多了");
                    current_page--;
                }else{
                    //没有数据
                    list.clear();
                    showNoDataError();
                    listview.setVisibility(View.GONE);
                }
			}
		}else if (method.equals(WEB_GETNOTICE_BYID)) {
			// The fresh copy replaces the row at intent_position, which must still point to the
			// same notice that was opened.
			NoticesInfo info = GsonUtils.jsonToBean(result,NoticesInfo.class);
			list.set(intent_position, info);
			adapter.notifyDataSetChanged();
		}
	}
}
