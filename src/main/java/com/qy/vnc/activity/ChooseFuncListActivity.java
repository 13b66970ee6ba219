/*
 * Lets the user pick related notices, approvals or reports from a paged, searchable list and
 * returns the picks to the caller. The intent's "type" extra decides which remote list getData
 * requests and which record class onSuccess parses. Every record, whatever its type, is reduced to
 * a ParsableInfo with an id and a display name, held in the one list the adapter shows. Pull-down,
 * search and error retry reset current_page to 1, pull-up advances it, and the failure callbacks
 * roll it back; tapping the title's right-hand view finishes the screen, with a RESULT_OK intent
 * when something is selected.
 */
package com.qy.vnc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.qy.vnc.activity.bean.ParsableInfo;
import com.qy.vnc.activity.log.bean.LogInfo;
import com.qy.vnc.activity.notice.been.NoticesInfo;
import com.qy.vnc.adapter.ParcelableSelectAdapter;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.modle.ApprovalInfo;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ChooseFuncListActivity  extends NewBaseActivity implements NewWebCallback {

    private PullToRefreshListView lvCustom;
    ParcelableSelectAdapter adapter;
    private EditText etSearch;
    /**
     * 1-based page number sent as "page"; each callback reads it to choose between replacing the
     * rows (page 1) and appending to them.
     */
    private int current_page = 1;
    private int total_page;
    /**
     * Rows requested per page, sent as "per_page".
     */
    private int per_page_count = 20;
    /**
     * Read from the intent and handed to the adapter when it is constructed; nothing else here
     * reads it.
     */
    private boolean isSingleChoose = false;
    /**
     * Picks the endpoint, the title and the parse class in getData and onSuccess; only
     * "oa_notice", "oa_approval" and "oa_log" are acted on.
     */
    private String type="";
      /**
       * Shared with the adapter: onSuccess changes it in place and then notifies, so it must stay
       * the same instance.
       */
      private List<ParsableInfo> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_choose_task);
        isSingleChoose =  getIntent().getBooleanExtra("isSingleChoose", false);
        type = getIntent().getStringExtra("type");
        // initViews runs first because it creates etSearch, which the first getData call below
        // reads.
        initViews();
        initPulltoRefreshListView();
        showLoadingDialog();

        // The list and adapter exist before the first request, so onSuccess always has something
        // to fill and notify.
        list = new ArrayList<>();
        adapter = new ParcelableSelectAdapter(ChooseFuncListActivity.this,list, isSingleChoose);
        lvCustom.setAdapter(adapter);
        getData(etSearch.getText().toString());
    }

    @SuppressWarnings("unchecked")
    private void initPulltoRefreshListView() {
        lvCustom = (PullToRefreshListView) findViewById(R.id.lv_custom);
        // BOTH turns on pull-down (reload page 1) and pull-up (next page), which the listener
        // below handles.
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
                // The page is advanced before the request; if it fails, onNetError or
                // onRequestError step it back. For example, a failed pull-up from page 2 asks for
                // page 3 and leaves current_page at 2, so the next pull-up retries page 3.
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
                        // click position 1 is list index 0.
                        adapter.setSelect(list.get(position-1));
                    }
                }
            }
        });
    }
    /**
     * Builds the paging and keyword parameters and sends them to the endpoint for type, with this
     * activity as the callback. The keyword is sent even when it is empty. Any other type sends no
     * request and keeps the generic title.
     */
    private void getData(String search) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", current_page + "");
        map.put("per_page", per_page_count + "");
        map.put("keywords", search);
        if(type.equals("oa_notice")){
            // Replaces the generic title that initViews set.
            setTitleText("关联通知");
            SaitianWebUtils.getInstance().getNoticeInfo(type,map, this);
        }else if(type.equals("oa_approval")){
            setTitleText("关联审批");
            SaitianWebUtils.getInstance().getApprovalList(type,map,this);
        }else if (type.equals("oa_log")){
            setTitleText("关联汇报");
            SaitianWebUtils.getInstance().getLogList(type,map,this);
        }



    }
    private void initViews() {
        setTitleText("关联任务");
        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty selection is returned, as a parcelable "list" extra with
                // RESULT_OK. Otherwise the screen finishes without setting a result, which Android
                // reports to the caller as RESULT_CANCELED.
                if(adapter.getSelect_list() != null && adapter.getSelect_list().size() > 0){
                    Intent itnent = new Intent();
                    itnent.putParcelableArrayListExtra("list",(ArrayList<? extends Parcelable>) adapter.getSelect_list());
                    setResult(RESULT_OK, itnent);
                }
               finish();
            }
        });
        etSearch = (EditText) findViewById(R.id.search);
        // 键盘显示搜索按钮
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showLoadingDialog();
                    // A new search starts again at page 1 so onSuccess replaces the rows instead
                    // of appending to them.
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


    @Override
    public void RegetData(String methodName) {

    }

    /**
     * A failure on page 1 swaps the list for the no-network view. On a later page the rows shown
     * stay put and current_page steps back by one so the page can be requested again.
     */
    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        lvCustom.onRefreshComplete();
        if(current_page == 1){
            showNoNetError();
            lvCustom.setVisibility(View.GONE);
        } else {
            showToast("网络错误，请重试");
            current_page--;
        }
    }

    /**
     * Mirrors onNetError, with the server-error view on page 1.
     */
    @Override
    public void onRequestError(String method, String errorMesage) {

        lvCustom.onRefreshComplete();
        dismissLoadingDialog();
        if(current_page == 1){
            showServerError();
            lvCustom.setVisibility(View.GONE);
        } else {
            showToast("服务器错误，请重试");
            current_page--;
        }
    }

    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        // The loading dialog and the pull indicator are both cleared before parsing, so they end
        // even when the page is empty.
        dismissLoadingDialog();
        lvCustom.onRefreshComplete();
        // Page 1 replaces the earlier rows; later pages are appended below them.
        if(current_page == 1){
            list.clear();
        }
        if(type.equals("oa_notice")){
            // Notices use their title as the display name, approvals use title_text and logs use
            // name.
            List<NoticesInfo> list_notice = GsonUtils.jsonToArrayList(result,NoticesInfo.class);
            if(list_notice != null && list_notice.size() > 0){
                for ( int i = 0; i<list_notice.size();i++){
                    ParsableInfo info = new ParsableInfo();
                    info.setId(list_notice.get(i).getId());
                    info.setName(list_notice.get(i).getTitle());
                    list.add(info);
                }
                if(list.size() > 0){
                    hideError();
                    lvCustom.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // An empty page 1 shows the no-data view. An empty later page only shows a toast
                // and leaves the rows and current_page as they are.
                if(current_page == 1){
                    showNoDataError();
                    lvCustom.setVisibility(View.GONE);
                } else {
                    showToast("没有更多了");
                }
            }
        }else if(type.equals("oa_approval")){
            List<ApprovalInfo> list_approval = GsonUtils.jsonToArrayList(result,ApprovalInfo.class);
            if(list_approval != null && list_approval.size() > 0){
                for ( int i = 0; i<list_approval.size();i++){
                    ParsableInfo info = new ParsableInfo();
                    info.setId(list_approval.get(i).getId());
                    info.setName(list_approval.get(i).getTitle_text());
                    list.add(info);
                }
                if(list.size() > 0){
                    hideError();
                    lvCustom.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            } else {
                if(current_page == 1){
                    showNoDataError();
                    lvCustom.setVisibility(View.GONE);
                } else {
                    showToast("没有更多了");
                }
            }
        }else if(type.equals("oa_log")){
            List<LogInfo> list_log = GsonUtils.jsonToArrayList(result,LogInfo.class);
            if(list_log != null && list_log.size() > 0){
                for ( int i = 0; i<list_log.size();i++){
                    ParsableInfo info = new ParsableInfo();
                    info.setId(list_log.get(i).getId());
                    info.setName(list_log.get(i).getName());
                    list.add(info);
                }
                if(list.size() > 0){
                    hideError();
                    lvCustom.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            } else {
                if(current_page == 1){
                    showNoDataError();
                    lvCustom.setVisibility(View.GONE);
                } else {
                    showToast("没有更多了");
                }
            }
        }
    }
}
