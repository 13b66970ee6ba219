/*
 * Shows a paged list of messages with pull-to-refresh in both directions. getData requests page
 * position with ten rows per page; pulling down resets to page 1 and pulling up moves to the next
 * page. The callback replaces or extends listWeek and switches between the list, no-data and
 * network-error layouts. A failed load of a later page steps the page number back. Tapping a row
 * opens a detail screen chosen by the message's model.
 */
package com.qy.vnc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.activity.log.LogDetailActivity;
import com.qy.vnc.activity.notice.NoticeDetailActivity;
import com.qy.vnc.activity.plan.PlanDetailActivity;
import com.qy.vnc.activity.sale.MarkerDetailActivity;
import com.qy.vnc.activity.task.TaskListDetailActivity;
import com.qy.vnc.adapter.MessageListAdapter;
import com.qy.vnc.approval.ApprpvalDetailActivity;
import com.qy.vnc.approval.bean.MessageInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MoreMessageActivity extends NewBaseActivity {
	private ListViewForScrollView lvWeekMessage;
	private List<MessageInfo> listWeek;//通知及任务列表
	private RelativeLayout rlNoData;//没有数据
	private RelativeLayout rllNetError;//网络错误
	private ImageView ivNetError;//网络错误时重新加载
	private PullToRefreshScrollView mPullToRefreshScrollView;
	private MessageListAdapter weekAdapter;
	/**
	 * One-based page number; the pull listeners and the retry icon set it before each getData, and
	 * failures roll it back.
	 */
	private int position = 1;//当前页码
	private int per_page = 10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_more_message);
		initViews();
		// The loading dialog covers the first load; every callback dismisses it.
		showLoadingDialog();
		getData();
	}

	//分页获取消息
	private void getData(){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("page", "" + position);
		map.put("per_page",""+ per_page);
		SaitianWebUtils.getInstance().getMessages("getMessage", map, new NewWebCallback() {
			@Override
			public void onSuccess(String method, String page_count, String message, String result) {
				dismissLoadingDialog();
				// Ends the pull indicator on each reply so the view does not stay in the
				// refreshing state.
				mPullToRefreshScrollView.onRefreshComplete();
				List<MessageInfo> templist = GsonUtils.jsonToArrayList(result, MessageInfo.class);
				// A null or empty page leaves listWeek as it was, so rows already shown stay
				// visible.
				if(templist!=null&&templist.size()>0){
					if(listWeek==null){
						listWeek = new ArrayList<>();
					}
					// Page 1 replaces the list; later pages are appended, e.g. page 2 adds rows 11
					// to 20.
					if(position == 1){
						listWeek.clear();
					}
					listWeek.addAll(templist);
				}
				if(listWeek!=null&&listWeek.size()!=0){
					rlNoData.setVisibility(View.GONE);
					lvWeekMessage.setVisibility(View.VISIBLE);
					rllNetError.setVisibility(View.GONE);
					if(listWeek!=null){
						// The adapter is built once, holding listWeek itself; later pages only
						// notify it.
						if(weekAdapter==null){
							weekAdapter = new MessageListAdapter(MoreMessageActivity.this,listWeek);
							lvWeekMessage.setAdapter(weekAdapter);
						}else{
							weekAdapter.notifyDataSetChanged();
						}
					}else{
						weekAdapter.notifyDataSetChanged();
					}
				}else{
					rlNoData.setVisibility(View.VISIBLE);
					lvWeekMessage.setVisibility(View.GONE);
					rllNetError.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNetError(String method) {
				dismissLoadingDialog();
				mPullToRefreshScrollView.onRefreshComplete();
				// A failed first page replaces the list with the error layout; a failed later page
				// keeps the list, steps the page back and shows a toast.
				if(position==1){
					lvWeekMessage.setVisibility(View.GONE);
					rllNetError.setVisibility(View.VISIBLE);
					rlNoData.setVisibility(View.GONE);
				}else{
					position--;
					ToastUtils.showToast("网络错误，请检查网络");
				}
			}

			@Override
			public void onRequestError(String method, String errorMesage) {
				dismissLoadingDialog();
				mPullToRefreshScrollView.onRefreshComplete();
				ToastUtils.showToast(errorMesage);
				// Steps the page back but never below 1.
				if(position>1){
					position--;
				}
			}

			@Override
			public void RegetData(String methodName) {
				getData();
			}
		});
	}

	private void initViews(){
		setTitleText("更多");
		rlNoData = (RelativeLayout) findViewById(R.id.rl_nodata);
		rllNetError = (RelativeLayout) findViewById(R.id.rl_neterror);
		ivNetError = (ImageView) findViewById(R.id.iv_net_error);
		lvWeekMessage = (ListViewForScrollView) findViewById(R.id.lv_week_message);
		mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.activity_resource);
		initPulltoRefreshView();
		ivNetError.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLoadingDialog();
				// Retry starts again from the first page.
				position = 1;
				getData();
			}
		});
		lvWeekMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// This position is the row index, which hides the page field, and picks the tapped
				// message from listWeek.
				gotoDetailActivity(listWeek.get(position));
			}
		});
	}

	/**
	 * 根据model跳转至相关详情
	 */
	private void gotoDetailActivity(MessageInfo info){
		Intent intent = new Intent();
		// Each model type opens its own detail screen with the extras it reads.
		if(info.getModel().equals("oa_sales_planning")){//周计划（市场计划）
			intent.setClass(MoreMessageActivity.this, MarkerDetailActivity.class);
			intent.putExtra("id",info.getModel_id());
		}else if(info.getModel().equals("oa_task")){//任务
			intent.setClass(MoreMessageActivity.this, TaskListDetailActivity.class);
			intent.putExtra("id",info.getModel_id());
			intent.putExtra("position","0");
		}else if(info.getModel().equals("oa_approval")){//审批
			intent.setClass(MoreMessageActivity.this, ApprpvalDetailActivity.class);
			intent.putExtra("TITLE",info.getTitle());
			intent.putExtra("id",info.getModel_id());
			// The approval screen also gets the title, the creator's avatar and the current user
			// id.
			intent.putExtra("USERPHOTO",info.getCreator().getAvatar());
			intent.putExtra("uid", MyApplication.uid);
		}else if(info.getModel().equals("notice")){ //公告
			intent.setClass(MoreMessageActivity.this, NoticeDetailActivity.class);
			intent.putExtra("id",info.getModel_id());
		}else if(info.getModel().equals("oa_diary")){ //日志
			intent.setClass(MoreMessageActivity.this, LogDetailActivity.class);
			intent.putExtra("id",info.getModel_id());
		}else if(info.getModel().equals("oa_plan")){ //计划
			intent.setClass(MoreMessageActivity.this, PlanDetailActivity.class);
			intent.putExtra("type", "child_datas");
			intent.putExtra("id",info.getModel_id());
		}else{
			// A model not listed above opens nothing.
			return;
		}
		startActivity(intent);
	}

	/**************************  pulltorefresh start*******************/
	private void initPulltoRefreshView() {
		//设置模式为上下拉。
		mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		//下拉
		ILoadingLayout startLabels = mPullToRefreshScrollView.getLoadingLayoutProxy(true, false);
		// The last-updated label gets the time of this setup call and is set only here.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		String date = format.format(new Date());
		startLabels.setLastUpdatedLabel("最近更新:"+date);
		startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在刷新");// 刷新时
		startLabels.setReleaseLabel("放开刷新");// 下来达到一定距离时，显示的提示
		//上拉
		ILoadingLayout endLabels = mPullToRefreshScrollView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉刷新");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在载入...");// 刷新时
		endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示

		// OnRefreshListener2 gives separate callbacks for pull-down and pull-up.
		mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Pulling down reloads from the first page, which replaces the list.
				position=1;
				getData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Pulling up asks for the next page, which is appended on success.
				position++;
				getData();
			}
		});
	}
	/**************************  pulltorefresh end*******************/

}
