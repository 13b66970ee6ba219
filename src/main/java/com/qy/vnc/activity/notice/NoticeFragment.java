/*
 * Shows a paged list of notices from the server, with pull-down to reload from page 1 and pull-up
 * to append the next page. getNoticeInfo builds each request from currentPageNO, per_page, the
 * fragment argument and the optional application-wide filters, and the answer comes back through
 * the NewWebCallback methods. onSuccess merges pages into nList and switches between the list,
 * empty and network-error layouts. currentPageNO is moved before each request and moved back when
 * a request fails or returns no items, while canLoad holds off isBottom-driven loads until a
 * callback arrives.
 */
package com.qy.vnc.activity.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.activity.notice.adapter.NoticeListAdapters;
import com.qy.vnc.activity.notice.been.NoticesInfo;
import com.qy.vnc.back.ScrollBack;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.fragment.NewBaseFragment;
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
 * 通知公告
 */

public class NoticeFragment extends NewBaseFragment implements ScrollBack, NewWebCallback {
    private PullToRefreshListView mLvContent;
    View view;
    NoticeListAdapters adapter;
    private RelativeLayout mRl_noata,rl_nonet;
    private ImageView        ivNetError;
    /**
     * Created on the first non-empty page in onSuccess and handed to the adapter, which reads this
     * same list, so changes show after notifyDataSetChanged; it stays null until then.
     */
    private List<NoticesInfo> nList;
    /**
     * One-based page number sent as "page"; raised before a load-more request and lowered again
     * when that request fails or comes back empty.
     */
    private int currentPageNO = 1;
    /**
     * Total page count from the last successful response; 0 means none is known yet, and isBottom
     * then goes back to page 1 instead of loading.
     */
    int pageCout=0;
    private int per_page = 10;
    private static final String ARG = "arg";
    private boolean canLoad = true;
    /**
     * Read from the arguments and sent as the "is_read" request parameter.
     */
    private String type;
    private final String NOTICEINFO = "NOTICEINFO";
    private final String FavoursAdd = "FavoursAdd";
    private final  int REQUEST_DETAIL = 0x1001;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments is used without a null check, so the fragment must be built through
        // newInstance.
        type = getArguments().getString(ARG);
        // The view is kept across onCreateView calls; a view can have only one parent, so it is
        // detached from its old container before being returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.fragment_notice2, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews sends the first request, and initPulltoRefreshListView then finds mLvContent
        // on the same view.
        initViews();
        initPulltoRefreshListView();
    }

    private void initPulltoRefreshListView() {
        mLvContent = (PullToRefreshListView) view.findViewById(R.id.lv_content);
        mLvContent.setMode(PullToRefreshBase.Mode.BOTH);//两边都可以刷新
        // (true, false) selects the header labels shown when pulling down; the (false, true) proxy
        // below sets the footer labels for pulling up.
        ILoadingLayout proxy = mLvContent.getLoadingLayoutProxy(true, false);
        // 给提示文字加上内容
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        String date = format.format(new Date());
        proxy.setLastUpdatedLabel("最近更新:" + date);
        proxy.setPullLabel("下拉刷新");
        proxy.setRefreshingLabel("正在刷新");
        proxy.setReleaseLabel("放开刷新");
        ILoadingLayout endproxy = mLvContent.getLoadingLayoutProxy(false, true);
        endproxy.setPullLabel("上拉刷新");
        endproxy.setRefreshingLabel("正在载入...");
        endproxy.setReleaseLabel("放开刷新...");
        mLvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                currentPageNO = 1;
                // Page 1 makes onSuccess clear nList before adding, so the list is replaced, not
                // appended to.
                getNoticeInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载更多
                currentPageNO++;
                // If this page comes back empty, onSuccess shows "no more" and moves currentPageNO
                // back.
                getNoticeInfo();
            }
        });
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions include the list's header row, so the first notice arrives as position
                // 1 and is nList index 0.
                nList.get(position - 1).setIs_read("1");//设置为已阅读
                Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
                intent.putExtra("notices", nList.get(position - 1));
                // Redraws the row so the read state changes before the detail screen opens.
                adapter.notifyDataSetChanged();
                // Started through the activity, so the result reaches the host activity's
                // onActivityResult; this fragment's onActivityResult runs only if the activity
                // passes it on.
                getActivity().startActivityForResult(intent, REQUEST_DETAIL);
            }
        });
    }

    public static NoticeFragment newInstance(String arg) {
        NoticeFragment fragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        // Stored in the arguments bundle so it is kept when the fragment is recreated;
        // onCreateView reads it back into type.
        bundle.putString(ARG, arg);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews() {
        mRl_noata = (RelativeLayout) view.findViewById(R.id.rl_noata);
        rl_nonet = (RelativeLayout) view.findViewById(R.id.rl_nonet);
        ivNetError = (ImageView) view.findViewById(R.id.iv_net_error);
        ivNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry asks again for the current page; the error callbacks have already moved
                // currentPageNO back.
                showLoadingDialog();
                getNoticeInfo();
            }
        });
        // The first load starts here, before the list's refresh listeners are set.
        showLoadingDialog();
        getNoticeInfo();
    }

    public void getNoticeInfo() {
        // All values are sent as strings; data_type and plan_id are added only when the
        // application has set them.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", currentPageNO + "");
        map.put("per_page", per_page + "");
        map.put("is_read", type);
        if (MyApplication.data_type != null) {
            map.put("data_type", MyApplication.data_type);
        }
        if (MyApplication.plan_id != null) {
            map.put("plan_id", MyApplication.plan_id);
        }
        // The NOTICEINFO tag comes back as method in onSuccess, which uses it to choose the
        // branch.
        SaitianWebUtils.getInstance().getNoticeInfo(NOTICEINFO,map, this);
    }

    @Override
    public void isBottom(boolean isBottom) {
        // canLoad stops repeated bottom events from firing more loads; it is set back to true
        // when the request ends.
        if (isBottom && canLoad) {
            canLoad = false;
            currentPageNO += 1;
            if(pageCout!=0){
            Log.d("pagecout",""+pageCout);
                // With pageCout 3, loading goes on for pages 2 and 3; passing 3 shows the
                // last-page toast and restores the page number.
                if (currentPageNO <= pageCout) {
                    getNoticeInfo();
                } else {
                showToast("已经是最后一页");
                currentPageNO -= 1;
                canLoad = true;

            }
            }else {
                // Without a known page count no request is sent and paging starts again at page 1.
                currentPageNO=1;
                canLoad = true;
            }


        }
    }

    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        // canLoad is reset so isBottom can try again, and the refresh indicator is stopped.
        canLoad = true;
        mLvContent.onRefreshComplete();
        // Moves back to the page that last loaded; for example, a failed pull-up to page 3 leaves
        // currentPageNO at 2, and page 1 is never lowered.
        if (currentPageNO > 1) {
            currentPageNO -= 1;
        }
        // The no-network layout replaces the list even when earlier pages are already shown.
        rl_nonet.setVisibility(View.VISIBLE);
        mRl_noata.setVisibility(View.GONE);
        mLvContent.setVisibility(View.GONE);
        showToast("网络错误，请检查网络");
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        canLoad = true;
        mLvContent.onRefreshComplete();
        showToast(errorMesage);
        // A failed later page keeps the list on screen and only moves the page back; only a failed
        // first page shows the error layout.
        if (currentPageNO > 1) {
            currentPageNO -= 1;
        } else {
            rl_nonet.setVisibility(View.VISIBLE);
            mRl_noata.setVisibility(View.GONE);
            mLvContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        dismissLoadingDialog();
        canLoad = true;
        // An empty result only dismisses the dialog and resets canLoad; the refresh indicator
        // keeps running in that case.
        if (!result.equals("")) {
            if (method.equals(NOTICEINFO)) {
                mLvContent.onRefreshComplete();
                try {
                    // If page_count can't be parsed, the previous pageCout stays.
                    pageCout = Integer.parseInt(page_count);
                } catch (NumberFormatException e) {
                    Log.d("pagecout", "" + page_count);
                }
                ArrayList<NoticesInfo> templist = GsonUtils.jsonToArrayList(result, NoticesInfo.class);
                if (templist != null && templist.size() > 0) {
                    if (nList == null) {
                        nList = new ArrayList<NoticesInfo>();
                    }
                    // Page 1 replaces the contents, later pages append; for example, a second page
                    // of 10 items after a first page of 10 leaves 20.
                    if (currentPageNO == 1) {
                        nList.clear();
                    }
                    nList.addAll(templist);
                } else {
                    // An empty later page moves currentPageNO back so the next pull-up asks for
                    // the same page again; an empty first page leaves nList as it was.
                    if (currentPageNO > 1) {
                        ToastUtils.showToast("没有更多了");
                        currentPageNO -= 1;
                    }
                }
                // The empty layout appears only when nothing at all has been loaded.
                if (nList == null || nList.size() == 0) {
                    mRl_noata.setVisibility(View.VISIBLE);
                    mLvContent.setVisibility(View.GONE);
                    rl_nonet.setVisibility(View.GONE);
                } else {
                    mRl_noata.setVisibility(View.GONE);
                    mLvContent.setVisibility(View.VISIBLE);
                    rl_nonet.setVisibility(View.GONE);
                    if (nList != null) {
                        // The first load creates the adapter on nList; later loads only redraw it.
                        if(adapter!=null){
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter = new NoticeListAdapters(getActivity(), nList, new CommonCallback() {
                                @Override
                                public void setResult(int result) {

                                }
                            });
                            mLvContent.setAdapter(adapter);
                        }

                    } else {
                        adapter.notifyDataSetChanged();
                    }

                }
            } else if (method.equals(FavoursAdd)) {
                System.out.println("FavoursAdd");
            }
        }
    }

    public void getNoticeData(List<NoticesInfo> nList) {
        // Shows the list layout and stops the refresh indicator without touching nList or the
        // adapter.
        mRl_noata.setVisibility(View.GONE);
        rl_nonet.setVisibility(View.GONE);
        mLvContent.setVisibility(View.VISIBLE);
        mLvContent.onRefreshComplete();
    }

    @Override
    public void RegetData(String methodName) {

    }

    public void getRefreshData() {
        // canLoad set to false blocks isBottom until the callback resets it; before
        // initPulltoRefreshListView has run, mLvContent is null and no request is sent.
        canLoad = false;
        currentPageNO = 1;
        if(mLvContent!=null){
            getNoticeInfo();
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    if(requestCode==REQUEST_DETAIL){
        getActivity();
    }
        getActivity();
        // RESULT_OK reloads from page 1 so changes from the detail screen appear.
        if (resultCode == Activity.RESULT_OK) {
            getRefreshData();
        }



    }
}
