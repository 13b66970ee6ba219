/*
 * Shows a home screen made of a list with a banner header. On initData it fetches one JSON payload
 * for the stored user ID, writes the unread count into the header at once, and posts the parsed
 * HomeInfo to mHandler as message 1. Message 1 fills the list or shows the no-data view, builds
 * the ViewPager and one dot per banner entry, and starts message 2. Message 2 advances the pager
 * every 3 seconds and re-posts itself until onDestroy clears the handler. mHomeInfo is stored by
 * message 1 and read later by the list clicks and the count-row click, so those paths rely on a
 * finished load.
 */
package com.qy.vnc.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.activity.VebViewActivity;
import com.qy.vnc.activity.log.LogDetailActivity;
import com.qy.vnc.activity.notice.NoticeDetailActivity;
import com.qy.vnc.activity.sale.MarkerDetailActivity;
import com.qy.vnc.activity.task.TaskListDetailActivity;
import com.qy.vnc.adapter.HomeListAdapter;
import com.qy.vnc.adapter.ViewPageAdapter;
import com.qy.vnc.back.ScrollBack;
import com.qy.vnc.base.BaseFragment;
import com.qy.vnc.modle.HomeInfo;
import com.qy.vnc.view.ListHeaderViewPager;
import com.qy.vnc.view.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeFragment extends BaseFragment implements ScrollBack, View.OnClickListener {
    private LinearLayout ll_dot;
    private LinearLayout mLl_head;
    private MyListView listHome;
    private RelativeLayout mRl_noata;
    private HomeListAdapter mListAdapter;
    private ListHeaderViewPager vp;
    /**
     * Gate for isBottom: it is cleared when a bottom-triggered load starts, so later bottom
     * signals do nothing.
     */
    private boolean canLoad = true;
    private int currentPageNO = 1;
    private TextView mTitle;
    private TextView mTime;
    private RelativeLayout mRl_count;
    private TextView mServerscount;
    private String mServerCount;
    /**
     * Last parsed payload, set only in handler message 1; onClick and the list's item listener
     * read it.
     */
    private HomeInfo mHomeInfo;
    private SwipeRefreshLayout mSwipe;
    private ArrayList<ImageView> dots;
    /**
     * Opened on the "login" preferences file in initViews; getDataFromServer reads the user ID
     * from it, so initViews must run before initData.
     */
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;
    private ImageView mIcon;

    // 1: 数据加载完成后绑定列表和轮播图; 2: 轮播到下一页
    Handler mHandler = new Handler(new Handler.Callback() {
        // Banner and list entries of the latest payload, kept on the callback and replaced by each
        // message 1.
        private List<HomeInfo.DATABean.ADLISTBean> mMAdlist;
        private List<HomeInfo.DATABean.DLISTBean> mMDlist;

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mHomeInfo = ((HomeInfo) msg.obj);
                    mMAdlist = mHomeInfo.DATA.ADLIST;
                    mMDlist = mHomeInfo.DATA.DLIST;

                    // A non-empty DLIST hides the no-data view and installs a fresh adapter plus a
                    // click listener that routes each row by its MODENAME.
                    if (mMDlist != null && mMDlist.size() != 0) {
                        mRl_noata.setVisibility(View.GONE);
                        //listview  加载
                        mListAdapter = new HomeListAdapter(mActivity, mMDlist);
                        listHome.setAdapter(mListAdapter);
                        listHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // List positions count the header rows, so the DLIST index is
                                // position minus 2; position 2 opens the first entry. A MODENAME
                                // that matches none of the four branches opens nothing.
                                if ("通知".equals(mHomeInfo.DATA.DLIST.get(position - 2).MODENAME)) {
                                    Intent intent = new Intent(MyApplication.getContext(), NoticeDetailActivity.class);
                                    intent.putExtra("AUTONO", mHomeInfo.DATA.DLIST.get(position - 2).AUTONO);
                                    intent.putExtra("MODE", mHomeInfo.DATA.DLIST.get(position - 2).MODE);
                                    getActivity().startActivity(intent);
                                } else if ("日程".equals(mHomeInfo.DATA.DLIST.get(position - 2).MODENAME)) {
                                    Intent intent = new Intent(MyApplication.getContext(), LogDetailActivity.class);
                                    intent.putExtra("AUTONO", mHomeInfo.DATA.DLIST.get(position - 2).AUTONO);
                                    intent.putExtra("MODE", mHomeInfo.DATA.DLIST.get(position - 2).MODE);
                                    // Of the four branches, only the schedule branch also passes
                                    // USERID.
                                    intent.putExtra("USERID", mHomeInfo.DATA.DLIST.get(position - 2).USERID);
                                    getActivity().startActivity(intent);
                                } else if ("销售管理".equals(mHomeInfo.DATA.DLIST.get(position - 2).MODENAME)) {
                                    Intent intent = new Intent(MyApplication.getContext(), MarkerDetailActivity.class);
                                    intent.putExtra("AUTONO", mHomeInfo.DATA.DLIST.get(position - 2).AUTONO);
                                    intent.putExtra("MODE", mHomeInfo.DATA.DLIST.get(position - 2).MODE);
                                    getActivity().startActivity(intent);
                                } else if ("任务".equals(mHomeInfo.DATA.DLIST.get(position - 2).MODENAME)) {
                                    Intent intent = new Intent(MyApplication.getContext(), TaskListDetailActivity.class);
                                    intent.putExtra("AUTONO", mHomeInfo.DATA.DLIST.get(position - 2).AUTONO);
                                    intent.putExtra("MODE", mHomeInfo.DATA.DLIST.get(position - 2).MODE);
                                    getActivity().startActivity(intent);
                                }

                            }
                        });
                    } else {
                        // With a null or empty DLIST the no-data view is shown, and an adapter is
                        // still set over that list.
                        mRl_noata.setVisibility(View.VISIBLE);
                        listHome.setAdapter(new HomeListAdapter(mActivity, mMDlist));
                    }

                    // The banner is rebuilt on every load. The dots and caption are reset to entry
                    // 0 before the listener is attached, so the first page is labelled correctly
                    // without a page-selected event.
                    vp.setAdapter(new ViewPageAdapter(mMAdlist, mActivity));
                    initDots(mMAdlist);
                    changeDotAndDesc(0, mHomeInfo);
                    ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            changeDotAndDesc(position, mHomeInfo);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    };
                    vp.setOnPageChangeListener(listener);

                    //将viewpager设置到中间某个位置
                    vp.setCurrentItem(vp.getAdapter().getCount() / 2);

                    //每个3秒显示下一页
                    mHandler.sendEmptyMessageDelayed(2, 3000);
                    break;
                case 2:
                    showNextPage();
                    break;

            }

            return false;
        }
    });

    /**
     * Moves the pager one page forward and queues message 2 again, which forms the 3-second
     * auto-scroll loop; onDestroy removes the queued message and so ends the loop.
     */
    public void showNextPage() {
        int currentItem = vp.getCurrentItem();
        vp.setCurrentItem(currentItem + 1);
        mHandler.sendEmptyMessageDelayed(2, 3000);
    }

    /**
     * Maps a pager position onto a banner entry by taking it modulo the number of dots, then shows
     * that entry's TITLE and selects only the matching dot. With 3 dots, position 7 gives index 1.
     * It returns early before any data arrives or when there are no dots, which also avoids a
     * modulo by zero.
     */
    private void changeDotAndDesc(int position, HomeInfo homeInfo) {
        if (homeInfo == null || ll_dot.getChildCount() == 0) {
            return;
        }

        //1取到当前要显示的页的位置
        int i = position % ll_dot.getChildCount();
        //2改变对应描述
        //3改变对应的红点
        mTime.setText(homeInfo.DATA.ADLIST.get(i).TITLE);

        for (int j = 0; j < ll_dot.getChildCount(); j++) {
            //肯定只有一个index和红点的位置相同
            ll_dot.getChildAt( j ).setSelected(j == i);
        }

    }

    /**
     * Rebuilds the indicator row from scratch with one 5dp square dot per banner entry, each with
     * a 5dp left margin. The dot count therefore equals the size of ADLIST, which changeDotAndDesc
     * relies on.
     */
    private void initDots(List<HomeInfo.DATABean.ADLISTBean> mAdlist) {
        ll_dot.removeAllViews();
        for (int i = 0; i < mAdlist.size(); i++) {
            //初始化布局参数
            int _5dp = dp2px( 5 );
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(_5dp,_5dp);
            params.leftMargin = _5dp;

            View dot = new View(mActivity);
            dot.setLayoutParams(params);

            dot.setBackgroundResource(R.drawable.selector_dot);
            ll_dot.addView(dot);
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: at density 1.5, 5dp gives 5 * 1.5 +
     * 0.5 = 8.0, so 8 px.
     */
    public int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5f);
    }

    /**
     * Inflates the fragment and the list header and binds the header widgets. The header is added
     * before any adapter is set, an order that older ListView versions require.
     */
    @Override
    public View initViews() {
        View view = View.inflate(mActivity, R.layout.fragment_home, null);
        View headView = View.inflate(mActivity, R.layout.listview_head, null);
        initID(view, headView);
        listHome.addHeaderView(headView);
        mPreferences = MyApplication.getInstance().getSharedPreferences("login", Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
        return view;
    }

    /**
     * Looks up the pager, dots, caption and count widgets in headview and the list and empty view
     * in the fragment view, and makes the unread-count row open the detail page.
     */
    private void initID(View view, View headview) {
        ll_dot = (LinearLayout) headview.findViewById(R.id.ll_dot);
        mRl_noata = (RelativeLayout) view.findViewById(R.id.rl_noata);
        listHome = (MyListView) view.findViewById(R.id.list_home);
        vp = (ListHeaderViewPager) headview.findViewById(R.id.vp);
        mServerscount = (TextView) headview.findViewById(R.id.servers_count);
        mTitle = (TextView) headview.findViewById(R.id.tv_time);
        mIcon = (ImageView) headview.findViewById(R.id.iv_icon);
        mTime = (TextView) headview.findViewById(R.id.tv_time);
        mRl_count = (RelativeLayout) headview.findViewById(R.id.rl_count);
        mRl_count.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getDataFromServer();
    }

    /**
     * Builds the index request with the stored user ID as the uid parameter and runs it
     * asynchronously; a failure only prints the stack trace and leaves the screen as it was.
     */
    private void getDataFromServer() {
        String id = mPreferences.getString("ID","");
        String url = "http://www.oa-server.example/yb/interface_m/interface.php?type=index&uid="+id;
        System.out.println("首頁url" +url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {

                Gson gson = new Gson();
                HomeInfo homeInfo = gson.fromJson(response, HomeInfo.class);
                // The unread count is written directly, before the list and banner are handed to
                // the handler as message 1.
                bindView(homeInfo);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = homeInfo;
                mHandler.sendMessage(msg);
            }
        });
    }

    private void bindView(HomeInfo homeInfo) {
        // UNREADNUM is shown as received and is kept in mServerCount for the click handler's
        // title.
        mServerCount = homeInfo.DATA.UNREADNUM;
        mServerscount.setText(mServerCount);
    }


    private HomeInfo fromJson(String json) {
        Gson gson = new Gson();
        HomeInfo homeInfo = gson.fromJson(json, HomeInfo.class);
        return homeInfo;
    }

    @Override
    public void onDestroy() {
        // Drops every queued message, including the pending message 2, so the auto-scroll loop
        // stops and no handler work runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The count row opens a web page titled with the unread count at the payload's DETAIL_URL; it
     * needs a finished load, since mHomeInfo is set only by message 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_count:
                Intent intent = new Intent(mActivity, VebViewActivity.class);
                intent.putExtra("title", mServerCount);
                intent.putExtra("url", mHomeInfo.DATA.DETAIL_URL);
                startActivity(intent);
                break;
        }

    }

    /**
     * Scroll callback: a bottom signal while canLoad is true clears the gate, increments
     * currentPageNO and reloads the whole home payload.
     */
    @Override
    public void isBottom(boolean b) {
        if (b && canLoad) {
            canLoad = false;
            currentPageNO++;
            getDataFromServer();
        }
    }
}
