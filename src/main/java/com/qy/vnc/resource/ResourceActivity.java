/*
 * Shows a resource library screen: a looping banner carousel with dots and a caption, three
 * category shortcuts plus a "more" entry, and a paged list of resource items inside a
 * pull-to-refresh scroll view. initWidget reads the uid from the "login" preferences, binds the
 * views and calls getDataFromServer. That method posts with OkHttpUtils, parses the JSON with Gson
 * into ResourceInfo and hands it to mHandler as LISTDATA. The handler fills the category slots,
 * builds the carousel, and starts a 3-second REFRESH loop that only onDestroy stops. List rows
 * reach getListDataBack as maps, setMarkInfo turns each one into a ResoureDetailInfo, and the tag
 * decides whether dataList is replaced or extended; currentPageNO, canLoad, reInfo and
 * resourceInfo are shared across these steps.
 */
package com.qy.vnc.resource;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.activity.ImagePagerActivity;
import com.qy.vnc.adapter.MyGridViewAdapter;
import com.qy.vnc.back.ScrollBack;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.modle.ResourceInfo;
import com.qy.vnc.modle.ResoureDetailInfo;
import com.qy.vnc.utils.HttpUtils;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListHeaderViewPager;
import com.qy.vnc.view.MyListView;
import com.qy.vnc.view.MyListViewForScrollView;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 资源库列表
 */
public class ResourceActivity extends NewBaseActivity implements ScrollBack, View.OnClickListener {
    //轮询图容器
    private ListHeaderViewPager vp;
    //存放圆点的容器
    private LinearLayout ll_dot;

    //描述
    private TextView mTime;
    //更多
    LinearLayout lv_line_more, lv_more;
    //行业标准布局
    LinearLayout lv_tech_standard, lv_hanye, lv_fangan_standard;
    /**
     * Scroll-friendly list that shows dataList; on every LISTDATA result it gets a new
     * ResoureListAdapter and new listeners.
     */
    MyListViewForScrollView mMyListView;
    //图标
    ImageView img1, img2, img3, img_more;
    //文字
    TextView tv_tech, tv_hanye, tv_fangan, tv_more;
    //横线
    View xiahua;
    /**
     * Backing list handed by reference to ResoureListAdapter, so clearing or appending here
     * followed by notifyDataSetChanged updates the rows; LISTDATA and REFRESH clear it, LOAD
     * appends.
     */
    private List<ResoureDetailInfo> dataList;
    /**
     * Last parsed header response; the network callback and the handler write it, and the carousel
     * listener and onClick (through hasType) read it, so it is null until the first response
     * arrives.
     */
    ResourceInfo resourceInfo;
    /**
     * uid comes from the saved "ID" preference and is the empty string when none is stored; every
     * request URL built here ends with it.
     */
    String url, uid;
    PullToRefreshScrollView mPullToRefreshScrollView;
    //是否可以加载下一页
    private boolean canLoad = true;
    //当前页码，默认为1
    int currentPageNO = 1;
    /**
     * Created on the first LISTDATA result only; REFRESH and LOAD reuse it through
     * notifyDataSetChanged.
     */
    ResoureListAdapter resoureListAdapter;
    /**
     * These codes do two jobs: they are what values for mHandler and tags for
     * getData/getListDataBack. As a handler message REFRESH advances the carousel, but as a
     * getData tag it reloads page 1.
     */
    private final int LISTDATA = 1,
            REFRESH = 2,
            LOAD = 3;
    /**
     * Set to the activity itself in initWidget, before Picasso, the adapters or any Intent use it.
     */
    Context context;


    /**
     * Used only inside sendInfoToServer, on its background thread.
     */
    private HttpUtils httpUtils;
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;
    /**
     * Scratch slot filled by setMarkInfo and read by the caller right after; a null map leaves it
     * holding the previous item, which the caller then adds again.
     */
    ResoureDetailInfo reInfo;
    //列表数据地址
    String mUrl;
    //是否正在刷新数据
    boolean isRefreshing = false;

    /**
     * Created at field init on the activity's thread, so LISTDATA and the self-repeating REFRESH
     * messages are handled on the UI thread, where touching views is allowed.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case LISTDATA:
                    // Same object that onResponse stored in the field; it is reassigned from
                    // msg.obj so the handler works from the message it was sent.
                    resourceInfo = (ResourceInfo) msg.obj;
                    final List<ResourceInfo.DATABean.BANNERBean> mAdlist = resourceInfo.DATA.BANNER;
                    List<ResourceInfo.DATABean.TYPEBean> tyList = resourceInfo.DATA.TYPE;
                    //条目不够三行的话就隐藏更多
                    if (tyList == null) {
                        // With no TYPE list the whole category row and the divider under it
                        // disappear.
                        lv_line_more.setVisibility(View.GONE);
                        xiahua.setVisibility(View.GONE);
                    } else if (tyList.size() > 0 && tyList.size() >= 3) {
                        // Slots are filled only when there are at least three types. A null ID in
                        // slot 1 hides slots 1, 2 and "more" as INVISIBLE, which keeps their
                        // space. Example: IDs [a, null, c] give slot 2 the name of c, but it stays
                        // INVISIBLE because slot 1 already hid it.
                        lv_more.setVisibility(View.VISIBLE);
                        if (tyList.get(0).getID() != null) {
                            Picasso.with(context).load(tyList.get(0).IMAGEURL)
                                    .into(img1);
                            tv_tech.setText(tyList.get(0).getRESNAME());
                        }
                        if (tyList.get(1).getID() != null) {
                            Picasso.with(context).load(tyList.get(1).IMAGEURL)
                                    .into(img2);
                            tv_hanye.setText(tyList.get(1).getRESNAME());
                        } else {
                            lv_hanye.setVisibility(View.INVISIBLE);
                            lv_fangan_standard.setVisibility(View.INVISIBLE);
                            lv_more.setVisibility(View.INVISIBLE);
                        }
                        if (tyList.get(2).getID() != null) {
                            Picasso.with(context).load(tyList.get(2).IMAGEURL)
                                    .into(img3);
                            tv_fangan.setText(tyList.get(2).getRESNAME());
                        } else {
                            lv_fangan_standard.setVisibility(View.INVISIBLE);
                            lv_more.setVisibility(View.INVISIBLE);
                        }
                    } else if (tyList.size() < 3) {
                        // Covers zero, one or two types: only "more" is hidden, and the three
                        // slots keep whatever the layout shows.
                        lv_more.setVisibility(View.INVISIBLE);
                    }

                    // A fresh adapter for this response, then one dot per banner and the caption
                    // for banner 0.
                    vp.setAdapter(new ViewPageAdapter(context, mAdlist));
                    initDots(mAdlist);
                    changeDotAndDesc(0, resourceInfo);
                    // 创建ViewPager页面改变的事件监听器
                    ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
                        // 只要页面发生改变就会调用
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        // 只要页面被选中就会调用
                        @Override
                        public void onPageSelected(int position) {
                            // Uses the field rather than a captured copy, so a later response
                            // changes the captions.
                            changeDotAndDesc(position, resourceInfo);
                        }

                        // 当ViewPager页面状态发生改变的时候调用
                        // 滚动状态有三种：静止 --> 滚动 --> 惯性滑动
                        @Override
                        public void onPageScrollStateChanged(int state) {
                            // 分别用三种数字表示 静止 --> SCROLL_STATE_IDLE 0
                            // 滚动 --> SCROLL_STATE_DRAGGING 1
                            // 惯性滑动 --> SCROLL_STATE_SETTLING 2

                        }
                    };
                    // 绑定轮播
                    vp.setOnPageChangeListener(listener);
                    // 选中最中间的页面
                    vp.setCurrentItem(vp.getAdapter().getCount() / 2);
                    // The pager opens on the middle page so it can be swiped either way. With 4
                    // banners the count is 4,000,000 and the middle is 2,000,000; 2,000,000 % 4 =
                    // 0, so banner 0 shows, matching changeDotAndDesc(0). The delayed REFRESH then
                    // starts the auto-advance chain.
                    mHandler.sendEmptyMessageDelayed(REFRESH, 3000);
                    break;
                case REFRESH:
                    // showNextPage queues the next REFRESH itself, so a single message keeps the
                    // loop going every 3 seconds.
                    showNextPage();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run too, which here is the
            // default no-op.
            return false;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup lives in initWidget, so onCreate just calls it after the base class.
        initWidget();
    }

    /**
     * The order matters: setContent must come before any findViewById, uid must be read before any
     * URL is built, and context must be set before the server response can reach the handler.
     */
    public void initWidget() {
        setContent(R.layout.activity_resource);
        // 获得登录信息
        mPreferences = MyApplication.getInstance().getSharedPreferences(
                "login", Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
        // Read once; a later login does not change it while this activity lives.
        uid = mPreferences.getString("ID", "");

        dataList = new ArrayList<>();
        httpUtils = new HttpUtils();
        context = this;
        // 初始化头视图
        initHeadView();
        //初始化view
        initView();
        // 获取数据
        getDataFromServer();

        // LISTDATA is not LOAD, so this resets currentPageNO to 1.
        getData(LISTDATA);

    }

    /**
     * Mode.BOTH turns on both gestures: pulling down asks for page 1 again (LISTDATA), and pulling
     * up asks for the next page (LOAD).
     */
    private void initView() {
        mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.activity_resource);
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        initRefreshListView();// 刷新头和脚的下拉上拉文本描述设置
        // 设置监听
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getData(LISTDATA);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                getData(LOAD);
            }
        });
    }

    /**
     * 初始化刷新头和脚的文字说明
     */
    public void initRefreshListView() {
        // Label
        // ，即下拉刷新时顶部的提示，这里我设置了时间和文本的提示。根据需求，设置自己需要的方法，就可以达到自己需要的效果。
        ILoadingLayout startLabels = mPullToRefreshScrollView
                .getLoadingLayoutProxy(true, false); // 获取实现接口的代理类对象
        // Label，最后一次下拉的日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        // The time is taken once, when the labels are set up, so the "last updated" text shows
        // when the screen was built.
        String date = format.format(new Date()); // 设置时间
        startLabels.setLastUpdatedLabel("最近更新:" + date); // 设置下拉刷新的时间
        startLabels.setPullLabel("下拉刷新"); // 下拉刷新
        startLabels.setRefreshingLabel("正在刷新"); // 正在刷新
        startLabels.setReleaseLabel("放开刷新"); // 释放刷新

        // 脚注
        ILoadingLayout endLabels = mPullToRefreshScrollView
                .getLoadingLayoutProxy(false, true); // 获取实现接口的代理类对象
        // Footer texts for the pull-up gesture, set apart from the header texts above.
        endLabels.setPullLabel("上拉刷新"); // 上拉刷新
        endLabels.setRefreshingLabel("正在载入..."); // 正在加载
        endLabels.setReleaseLabel("放开刷新..."); // 释放刷新
    }

    /**
     * 刷新数据，从第一页重新获取
     */
    public void getRefreshData() {
        // canLoad is cleared first so a bottom-reached callback during the reload cannot raise the
        // page number; getData then sets the page back to 1.
        canLoad = false;
        currentPageNO = 1;
        getData(REFRESH);
    }

    /**
     * Only LOAD moves the page forward; every other tag starts over. Example: 1, LOAD gives 2,
     * LOAD gives 3, then LISTDATA or REFRESH gives 1. It also builds the list address and the
     * type, uid and pageno pairs from the current state.
     */
    private void getData(int tag) {
        // 列表的url
        mUrl = "http://www.resource-host.example/yb/interface_m/interface.php?type=getres_homelist&uid=" + uid;
        System.out.println("资源库列表url" + mUrl);
        if (tag == LOAD) {
            currentPageNO++;
            Log.d("D++", currentPageNO + "");
        } else {
            currentPageNO = 1;
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // 当前页和类型参数去服务器获取数据
        params.add(new BasicNameValuePair("type", "getres_homelist"));
        params.add(new BasicNameValuePair("uid", uid));
        params.add(new BasicNameValuePair("pageno", String.valueOf(currentPageNO)));
    }


    /**
     * The tag matches the one given to getData: LISTDATA rebuilds the adapter and listeners,
     * REFRESH refills in place, and LOAD appends. The Integer tag is unboxed by the switch, so a
     * null tag throws.
     */
    public void getListDataBack(List<HashMap<String, Object>> list, Integer tag) {

        // Loading-dialog handling comes from NewBaseActivity.
        dismissLoadingDialog();
        switch (tag) {
            case LISTDATA:
                // Both refresh indicators are finished and paging is allowed again before the rows
                // are rebuilt.
                mPullToRefreshScrollView.onRefreshComplete();
                canLoad = true;
                // Cleared first so a reload does not keep the old rows.
                dataList.clear();
                for (int i = 0; i < list.size(); i++) {
                    HashMap<String, Object> map = list.get(i);

                    // Each map becomes a new reInfo, which is added right after.
                    setMarkInfo(map);

                    dataList.add(reInfo);

                }
                mMyListView.onRefreshComplete();
                // The adapter holds dataList itself, so later clear and add calls in REFRESH and
                // LOAD show up after notifyDataSetChanged.
                resoureListAdapter = new ResoureListAdapter(context, dataList);
                mMyListView.setAdapter(resoureListAdapter);

                // 点击条目进入详情页面
                mMyListView
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView,
                                                    View view, int i, long l) {
                                //跳转到详情页面之前先发送后台访问量
                                int position = i - 1;
                                // The click index is moved down by one before dataList is read; a
                                // click reported at 3 opens entry 2. The view count is sent in the
                                // background, and the detail screen opens straight away.
                                sendInfoToServer(uid, dataList.get(position).getID());

                                // The detail screen gets the item id and the uid.
                                Intent intent = new Intent(context, ResrouceDetailActivty.class);
                                intent.putExtra("id", dataList.get(position).getID());
                                intent.putExtra("uid", uid);
                                startActivity(intent);
                            }
                        });

                // 设置自定义刷新的监听器
                mMyListView
                        .setonRefreshListener(new MyListView.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                // canLoad is cleared twice, here and in getRefreshData, with the
                                // same effect.
                                canLoad = false;
                                getRefreshData();
                            }
                        });
                break;
            case REFRESH:
                // Refilled in place; the adapter check is there because REFRESH can arrive before
                // any LISTDATA has created one.
                dataList.clear();
                for (int i = 0; i < list.size(); i++) {
                    HashMap<String, Object> map = list.get(i);
                    setMarkInfo(map);

                    dataList.add(reInfo);

                }
                if (resoureListAdapter != null) {
                    resoureListAdapter.notifyDataSetChanged();
                }
                mPullToRefreshScrollView.onRefreshComplete();
                mMyListView.onRefreshComplete();
                // Paging is allowed again only after the new first page is in.
                canLoad = true;
                break;
            case LOAD:
                // LOAD keeps the existing rows and appends the new page after them.
                for (int i = 0; i < list.size(); i++) {
                    HashMap<String, Object> map = list.get(i);

                    setMarkInfo(map);

                    dataList.add(reInfo);

                }

                // Assumes a LISTDATA result already created the adapter.
                resoureListAdapter.notifyDataSetChanged();
                mPullToRefreshScrollView.onRefreshComplete();
                canLoad = true;
                break;
        }
    }


    /**
     * 资源库的详情页面访问量增加
     *
     * @param uid
     * @param id
     */
    private void sendInfoToServer(final String uid, final String id) {
        //网访问
        new Thread(new Runnable() {
            // Runs on its own thread because getMapResultByPost waits for the server.
            @Override
            public void run() {
                // Local result codes for this request; a message from Message.obtain starts with
                // what = 0, the same as STOP_SEND.
                final int STOP_SEND = 0;
                final int SEND_SUCCESS = 1;
                final int SEND_FAILED = -1;
                String url = "http://www.resource-host.example/yb/interface_m/interface.php?type=writeViewInfo&uid=" + uid;
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("type", "writeViewInfo"));
                params.add(new BasicNameValuePair("uid", uid));
                params.add(new BasicNameValuePair("id", id));

                // A null map counts as a failure; otherwise the STATUS string decides, where "1"
                // means success and "0" means stop.
                HashMap<String, Object> map = httpUtils.getMapResultByPost(url, params);
                final Message message = Message.obtain();
                if (map != null) {
                    // A STATUS that is neither "1" nor "0" leaves what at its starting 0.
                    if (map.get("STATUS").equals("1")) {
                        message.what = SEND_SUCCESS;
                    } else if (map.get("STATUS").equals("0")) {
                        message.what = STOP_SEND;
                    }
                } else {
                    message.what = SEND_FAILED;
                }

            }
        }).start();
    }

    /**
     * Header data for the carousel and the category slots comes from this request only. onError
     * just prints the stack trace, so on failure the header stays empty and the carousel loop
     * never starts.
     */
    private void getDataFromServer() {
        // 首页的url
        url = "http://www.resource-host.example/yb/interface_m/interface.php?type=getres_set&uid=" + uid;
        System.out.println("资源库url--" + url);

        OkHttpUtils
                .post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        // Parsed into the field, then forwarded to mHandler, so all view changes
                        // happen in handleMessage.
                        Gson gson = new Gson();
                        resourceInfo = gson.fromJson(response, ResourceInfo.class);
                        Message msg = new Message();
                        msg.what = LISTDATA;
                        msg.obj = resourceInfo;
                        mHandler.sendMessage(msg);
                    }
                });

    }

    /**
     * 初始化头视图
     */
    private void initHeadView() {
        // Finds the header views and registers this activity as the click handler for the four
        // category areas.
        vp = (ListHeaderViewPager) findViewById(R.id.vp);
        ll_dot = (LinearLayout) findViewById(R.id.ll_dot);
        mTime = (TextView) findViewById(R.id.tv_time);
        lv_line_more = (LinearLayout) findViewById(R.id.lv_line_more);
        lv_tech_standard = (LinearLayout) findViewById(R.id.lv_tech_standard);
        lv_hanye = (LinearLayout) findViewById(R.id.lv_hanye);
        lv_fangan_standard = (LinearLayout) findViewById(R.id.lv_fangan_standard);
        lv_more = (LinearLayout) findViewById(R.id.lv_more);
        mMyListView = (MyListViewForScrollView) findViewById(R.id.lv_zy_list);

        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        img_more = (ImageView) findViewById(R.id.img_more);

        tv_tech = (TextView) findViewById(R.id.tv_tech);
        tv_hanye = (TextView) findViewById(R.id.tv_hanye);
        tv_fangan = (TextView) findViewById(R.id.tv_fangan);
        tv_more = (TextView) findViewById(R.id.tv_more);

        xiahua = findViewById(R.id.xiahua);
        // setTitleText comes from NewBaseActivity.
        setTitleText("资源库");
        lv_tech_standard.setOnClickListener(this);
        lv_hanye.setOnClickListener(this);
        lv_more.setOnClickListener(this);
        lv_fangan_standard.setOnClickListener(this);
    }


    /**
     * 下一页
     */
    public void showNextPage() {
        // No wrap-around is needed because the adapter reports a million pages per banner.
        int currentItem = vp.getCurrentItem();
        vp.setCurrentItem(currentItem + 1);
        // Queues the next step, which keeps the 3-second chain running until onDestroy removes it.
        mHandler.sendEmptyMessageDelayed(REFRESH, 3000);
    }

    /**
     * 传入需要的具体像素
     *
     * @param dp
     * @return
     */
    public int dp2px(int dp) {
        // 获取当前屏幕的密度
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.75, 5dp gives
        // 13.75 + 0.5 = 14.25, which becomes 14.
        return (int) (dp * density + 0.5f);
    }

    private void changeDotAndDesc(int position, ResourceInfo homeInfo) {
        // Skips the call before any dots exist, which also keeps the modulo below from dividing by
        // zero.
        if (homeInfo == null || ll_dot.getChildCount() == 0) {
            return;
        }
        // Turns the large pager position into a banner index: position 2,000,005 with 4 dots gives
        // 1.
        int pos = position % ll_dot.getChildCount();
        mTime.setText(homeInfo.DATA.BANNER.get(pos).TITLE);

        for (int i = 0; i < ll_dot.getChildCount(); i++) {
            // The selected state switches selector_dot to its highlighted look.
            ll_dot.getChildAt(i).setSelected(i == pos);// 如果i的值等于pos i:0-->false 1-->true
            // 2-->false
        }
    }

    /**
     * Adds a 5dp square dot with a 5dp left margin for each banner, appending to ll_dot without
     * clearing it.
     */
    private void initDots(List<ResourceInfo.DATABean.BANNERBean> mAdlist) {

        for (int i = 0; i < mAdlist.size(); i++) {
            int _5dp = dp2px(5);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(_5dp, _5dp);
            params.leftMargin = _5dp;

            View dot = new View(context);
            dot.setLayoutParams(params);
            dot.setBackgroundResource(R.drawable.selector_dot);
            ll_dot.addView(dot);// 往容器中添加dot
        }
    }

    /**
     * Makes a carousel that seems endless by reporting many pages and mapping each position back
     * onto the banner list with a modulo.
     */
    public class ViewPageAdapter extends PagerAdapter {

        Context context;
        List<ResourceInfo.DATABean.BANNERBean> mAdlist;
        ImageView imageView;

        public ViewPageAdapter(Context context, List<ResourceInfo.DATABean.BANNERBean> mAdlist) {
            this.context = context;
            this.mAdlist = mAdlist;
        }


        // 返回页的个数
        @Override
        public int getCount() {
            // Null or empty banners give 0 pages. Otherwise the count is size × 1,000,000, which
            // fits in an int for up to 2147 banners.
            return mAdlist != null ? mAdlist.size() * 10000 * 100 : 0; // view
            // adapter能展示的数据内容的个数
        }

        // 判断当前页面是否用于想要显示的View
        // view :由PageAdapter创建的页面
        // object :由指定的Key得到的页面
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page's own ImageView serves as its key object.
            return view == object;// 直接如此写即可。
        }

        // 返回需要展示的View
        // container : ViewPager对象
        // position : 需要展示的View位置
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is made for every page, and the imageView field only holds the most
            // recent one.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            int pos = position % mAdlist.size();

            final ResourceInfo.DATABean.BANNERBean bean = mAdlist.get(pos);
            // The image comes from the banner's IMAGELINK, picked with the same modulo as pos.
            Picasso.with(context).load(mAdlist.get(position % mAdlist.size()).IMAGELINK).into(imageView);

            // The added view is also returned as the key, which lets destroyItem remove that same
            // view.
            container.addView(imageView); // 将创建的View添加至ViewPager中
            return imageView; // 给回需要展示的页面
        }

        // 判断什么时候销毁数据
        // 当前canvas中，展示的是itemcanvas canvas中只有0，1，2 该方法的作用：由adapter来
        // 添加view，由该方法来移除view canvas中添加的内容，必须
        // 和instantiateItem对应上。canvas中的内容就是展示的内容，展示什么页面，根据pager来。
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this position.
            container.removeView((View) object);
        }
    }

    /**
     * True only when the TYPE list exists and has an entry at index; with two types, hasType(2) is
     * false.
     */
    private boolean hasType(int index) {
        return resourceInfo != null && resourceInfo.DATA != null && resourceInfo.DATA.TYPE != null
                && resourceInfo.DATA.TYPE.size() > index;
    }

    @Override
    public void onClick(View v) {
        // The three category areas open ResoureListDetailActivity with the id and name of TYPE
        // entry 0, 1 or 2; "more" opens ResoureMoreActivity with the title "更多".
        switch (v.getId()) {
            case R.id.lv_tech_standard:
                if (!hasType(0)) break;
                Intent intent = new Intent(context, ResoureListDetailActivity.class);
                intent.putExtra("uid", uid);
                // Reads type entries 0 to 2 from the last response; a tap before any data
                // arrives, or on a slot with no data behind it, does nothing.
                intent.putExtra("id", resourceInfo.DATA.TYPE.get(0).getID());
                intent.putExtra("title", resourceInfo.DATA.TYPE.get(0).getRESNAME());
                startActivity(intent);
                break;
            case R.id.lv_hanye:
                if (!hasType(1)) break;
                intent = new Intent(context, ResoureListDetailActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("id", resourceInfo.DATA.TYPE.get(1).getID());
                intent.putExtra("title", resourceInfo.DATA.TYPE.get(1).getRESNAME());
                startActivity(intent);
                break;
            case R.id.lv_fangan_standard:
                if (!hasType(2)) break;
                intent = new Intent(context, ResoureListDetailActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("id", resourceInfo.DATA.TYPE.get(2).getID());
                intent.putExtra("title", resourceInfo.DATA.TYPE.get(2).getRESNAME());
                startActivity(intent);
                break;
            case R.id.lv_more:
                intent = new Intent(context, ResoureMoreActivity.class);
                intent.putExtra("title", "更多");
                intent.putExtra("uid", uid);
                startActivity(intent);
                break;
            case R.id.img_back:
                finish();
                break;
        }

    }

    @Override
    public void isBottom(boolean b) {
        // canLoad works as a latch: reaching the bottom asks for one more page, and the next only
        // after getListDataBack sets canLoad back to true.
        if (b && canLoad) {
            canLoad = false;
            // getData(LOAD) moves to the next page, so from page 1 this asks for page 2.
            getData(LOAD);
        }
    }

    /**
     * 初始化资源库里面的信息
     *
     * @param map
     */
    public void setMarkInfo(HashMap<String, Object> map) {
        // Strings go through typeChange.object2String; both image lists are cast without checking,
        // so a value that is not a List throws ClassCastException.
        if (map != null) {
            reInfo = new ResoureDetailInfo();
            if (map != null) {
                reInfo.setSHOWIMAGE(typeChange.object2String(map.get("SHOWIMAGE")));
                reInfo.setID(typeChange.object2String(map.get("ID")));
                reInfo.setTITLE(typeChange.object2String(map.get("TITLE")));
                reInfo.setCONTENT(typeChange.object2String(map.get("CONTENT")));
                reInfo.setVIEWTIMESNAME(typeChange.object2String(map.get("VIEWTIMESNAME")));
                reInfo.setPUBTYPE(typeChange.object2String(map.get("PUBTYPE")));
                reInfo.setRECOMMENDNAME(typeChange.object2String(map.get("RECOMMENDNAME")));
                reInfo.setIMAGEURL((List<String>) map.get("IMAGEURL"));
                reInfo.setIMAGEURL_HIGHT((List<String>) map.get("IMAGEURL_HIGHT"));
            }
        }
    }


    /**
     * View holder kept in each row's tag so a recycled row skips its findViewById calls.
     */
    public class ResHolder {

        TextView tv_title;
        TextView tv_introduce;
        TextView tv_time;
        TextView tv_tuijian;
        GridViewForListView gv_photo;

    }

    /**
     * 资源库热点列表
     */
    public class ResoureListAdapter extends BaseAdapter {
        /**
         * The same list object as the activity's dataList.
         */
        List<ResoureDetailInfo> resList;
        Context context;
        /**
         * Adapter-wide fields that every getView call overwrites; they describe only the row being
         * bound.
         */
        private List<String> mList;
        private List<String> mList_hight;
        /**
         * Set by initGv_photo just before each MyGridViewAdapter is created, so the grid adapter
         * gets the width chosen for its own row.
         */
        private int photoWidth;
        //..屏幕宽度
        int screenWidth;

        /**
         * The screen width is read once, here, and used for every row.
         */
        public ResoureListAdapter(Context context, List<ResoureDetailInfo> resList) {
            this.context = context;
            this.resList = resList;
            getSysInfo(context);
        }

        @Override
        public int getCount() {
            return resList.size();
        }

        @SuppressWarnings({"static-access"})
        @Override
        public Object getItem(int i) {
            return resList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Rows are recycled, so every optional view has its visibility set both ways; otherwise a
         * row once hidden would stay hidden when reused for an item that has text.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ResHolder resHolder = null;
            if (view == null) {
                resHolder = new ResHolder();
                view = View.inflate(context, R.layout.activity_res_itme, null);
                resHolder.gv_photo = (GridViewForListView) view.findViewById(R.id.gv_photo);
                resHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
                resHolder.tv_introduce = (TextView) view.findViewById(R.id.tv_introduce);
                resHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                resHolder.tv_tuijian = (TextView) view.findViewById(R.id.tv_tuijian);
                view.setTag(resHolder);
            } else {
                resHolder = (ResHolder) view.getTag();
            }

            resHolder.tv_title.setText(resList.get(i).getTITLE());
            // An empty CONTENT hides the introduction; VIEWTIMESNAME and RECOMMENDNAME below
            // follow the same rule.
            if (resList.get(i).getCONTENT().equals("")) {
                resHolder.tv_introduce.setVisibility(View.GONE);
            } else {
                resHolder.tv_introduce.setVisibility(View.VISIBLE);
                resHolder.tv_introduce.setText(resList.get(i).getCONTENT());
            }
            if (resList.get(i).getVIEWTIMESNAME().equals("")) {
                resHolder.tv_time.setVisibility(View.GONE);
            } else {
                resHolder.tv_time.setVisibility(View.VISIBLE);
                resHolder.tv_time.setText(resList.get(i).getVIEWTIMESNAME());
            }
            if (resList.get(i).getRECOMMENDNAME().equals("")) {
                resHolder.tv_tuijian.setVisibility(View.GONE);
            } else {
                resHolder.tv_tuijian.setVisibility(View.VISIBLE);
                resHolder.tv_tuijian.setText(resList.get(i).getRECOMMENDNAME());
            }

            // With no IMAGEURL list the photo grid is hidden and gets no adapter or click
            // listener.
            if (resList.get(i).getIMAGEURL() == null) {
                resHolder.gv_photo.setVisibility(View.GONE);
            } else {
                resHolder.gv_photo.setVisibility(View.VISIBLE);
                mList = resList.get(i).getIMAGEURL();
                mList_hight = resList.get(i).getIMAGEURL_HIGHT();
                // One image uses two columns at half the screen width; any other count uses three
                // at a third. On a 1080px screen that gives 540 or 360.
                if (mList.size() == 1) {
                    // ..初始化图片
                    initGv_photo(resHolder.gv_photo, true);
                } else {
                    initGv_photo(resHolder.gv_photo, false);
                }
                // The grid adapter gets both the normal and the high-resolution URL lists along
                // with the sizes.
                resHolder.gv_photo.setAdapter(new MyGridViewAdapter(context, mList, mList_hight, photoWidth,
                        screenWidth));
                // Clicking a thumbnail opens the high-resolution list at the tapped index.
                resHolder.gv_photo
                        .setOnItemClickListener(new MyOnItemClickListener((ArrayList<String>) mList_hight));
            }

            return view;
        }

        /**
         * 初始化图片数据
         *
         * @param isSingle
         */
        private void initGv_photo(GridView gridView, boolean isSingle) {
            // 判断如果是一张图的话,就重置图片的大小
            if (isSingle) {
                // picPX is 0, so the width is simply half the screen width.
                int picPX = 0;

                photoWidth = (screenWidth + picPX) / 2;
                gridView.setNumColumns(2);
            } else {
                int picPX = 0;

                // A third of the screen width, rounded down by integer division.
                photoWidth = (screenWidth + picPX) / 3;
                gridView.setNumColumns(3);
            }
        }


        /**
         * 获取屏幕的宽度
         */
        private void getSysInfo(Context ctx) {
            // Uses the default display's full width in pixels, not the width of the list view.
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) ctx
                    .getSystemService(ctx.WINDOW_SERVICE);
            // 获取屏幕参数
            wm.getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
        }

        // ..GV每项点击事件
        private class MyOnItemClickListener implements
                AdapterView.OnItemClickListener {

            // ..定义集合,用于记录图片路径
            ArrayList<String> list;

            /**
             * Keeps the high-resolution URL list of this row for later clicks.
             */
            public MyOnItemClickListener(ArrayList<String> list2) {
                list = list2;
            }

            // ..点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // ..调用点击方法
                imageBrower(position, list);
            }

            // ..打开图片浏览页面,显示图片
            public void imageBrower(int position, ArrayList<String> urls2) {

                // ImagePagerActivity gets the whole URL list plus the tapped position, so it can
                // page through the row's other images.
                Intent intent = new Intent(context,
                        ImagePagerActivity.class);

                intent.putExtra("image_urls", urls2);
                intent.putExtra("image_index", position);

                // context is the activity passed to the adapter, so no new-task flag is needed.
                context.startActivity(intent);
            }

        }
    }

    @Override
    public void onDestroy() {
        // Removes every pending message, including the self-repeating REFRESH, so the carousel
        // stops and never touches views after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
