/*
 * Builds the workstation's tabbed pager from a server list of module ids. getData requests the
 * tabs. onSuccess caches the raw result under the WORKSTATIONTABS user key and creates one page
 * per recognized id, in server order: MainFragment for data_statistics and a
 * WorkstationTabFragment for each other known id. It then installs a fresh MyFragmentPagerAdapter
 * and tab strip. The pages, titles and pageIds lists stay index-aligned, and the per-module
 * fragment fields let chooseTab and updateTabFragment reach a tab directly. Other screens drive
 * tab selection by posting MESSAGE_CHOOSE_FUNCTION to the static myHandler.
 */
package com.qy.vnc.activity.workstation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.CommonCode;
import com.qy.vnc.activity.bean.UserInfo;
import com.qy.vnc.activity.bean.WorkStationInfo;
import com.qy.vnc.fragment.NewBaseFragment;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.view.NoScrollViewPager;
import com.qy.vnc.view.PagerSlidingTabStrip;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkStationFragment extends NewBaseFragment implements NewWebCallback {
    private DisplayMetrics dm;
    private String sever;
    private List<String> titles;
    private List<Fragment> pages;
    private NoScrollViewPager viewpager;
    private MainFragment mainFragment;
    private WorkstationTabFragment planFragment;
    private WorkstationTabFragment taskFragment;
    private WorkstationTabFragment approvalFragment;
    private WorkstationTabFragment noticeFragment;
    private WorkstationTabFragment saleplanFragment;
    private WorkstationTabFragment diaryFragment;
    private PagerSlidingTabStrip tabs;
    UserInfo.ModulesBeanX modules;
    public static final String WEB_GET_TABS = "WEB_GET_TABS";
    private View view;
    private LinearLayout llContent;
    private RelativeLayout rlNetError;
    private ImageView ivNetError;
    /**
     * Last parsed tab list; chooseTab does nothing while it is null or empty.
     */
    private List<WorkStationInfo> listWork;
    /**
     * Module id of each page, index-aligned with pages, used to map an id back to its tab
     * position.
     */
    private List<String> pageIds;
    /**
     * Counts the adapters created, giving each one its own range of item ids.
     */
    private int adapterGeneration;
    /**
     * Static so other classes can post to it without holding a reference to this fragment.
     */
    public static MyHandler myHandler;
    public static final int MESSAGE_CHOOSE_FUNCTION = 0x1000;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_workstation, null);
        // A no-argument Handler binds to the current thread's looper, here the thread running
        // onCreateView; each new view replaces the static instance.
        myHandler=new MyHandler();
        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void initViews() {

        viewpager = (NoScrollViewPager) getView().findViewById(R.id.viewpager);
        tabs = (PagerSlidingTabStrip) getView().findViewById(R.id.tabs);
        llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        rlNetError = (RelativeLayout) view.findViewById(R.id.rl_net_error);
        ivNetError = (ImageView) view.findViewById(R.id.iv_net_error);
        // Tapping the error layout repeats the tab request.
        rlNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        getData();
    }


    private void getData() {
        SaitianWebUtils.getInstance().getWorkStationTabs(WEB_GET_TABS, this);
    }

    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        // Any network failure swaps the content for the error layout with the network image.
        llContent.setVisibility(View.GONE);
        rlNetError.setVisibility(View.VISIBLE);
        ivNetError.setImageResource(R.drawable.ic_net_error);
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        // Server errors only close the dialog; the current content stays as it was.
        dismissLoadingDialog();

    }

    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        dismissLoadingDialog();
        // Stops when the fragment is detached, since the views and the child fragment manager are
        // used below.
        if (!isAdded()) {
            return;
        }
        // Parsed before the method check, so any successful response overwrites listWork. A null
        // or empty parse returns and leaves the old tabs in place.
        listWork = GsonUtils.jsonToArrayList(result, WorkStationInfo.class);
        if (listWork == null || listWork.size() == 0) {
            return;
        }
        if (method.equals(WEB_GET_TABS)) {
            llContent.setVisibility(View.VISIBLE);
            rlNetError.setVisibility(View.GONE);
            // Fresh lists for each response, so each fetch rebuilds the whole page set instead of
            // merging with the previous one.
            titles = new ArrayList<>();
            pages = new ArrayList<>();
            pageIds = new ArrayList<>();
            UserUtils.getInstance().setUserInfoByKey("WORKSTATIONTABS",result);
            for (int i = 0; i < listWork.size(); i++) {
                switch (listWork.get(i).getId()) {
                    case "data_statistics":
                        mainFragment = new MainFragment();
                        pages.add(mainFragment);
                        titles.add("数据统计");
                        break;
                    case "oa_plan":
                        planFragment = new WorkstationTabFragment();
                        planFragment = WorkstationTabFragment.newInstance("oa_plan");
                        pages.add(planFragment);
                        titles.add("计划");
                        break;
                    case "oa_task":
                        taskFragment = new WorkstationTabFragment();
                        taskFragment = WorkstationTabFragment.newInstance("oa_task");
                        pages.add(taskFragment);
                        titles.add("任务");
                        break;
                    case "oa_approval":
                        approvalFragment = new WorkstationTabFragment();
                        approvalFragment=WorkstationTabFragment.newInstance("oa_approval");
                        pages.add(approvalFragment);
                        titles.add("审批");
                        break;
                    case "notice":
                        noticeFragment = new WorkstationTabFragment();
                        noticeFragment=WorkstationTabFragment.newInstance("notice");
                        pages.add(noticeFragment);
                        titles.add("通知");
                        break;
                    case "oa_sales_planning":
                        saleplanFragment = new WorkstationTabFragment();
                        saleplanFragment=WorkstationTabFragment.newInstance("oa_sales_planning");
                        pages.add(saleplanFragment);
                        titles.add("销售计划");
                        break;
                    case "oa_diary":
                        diaryFragment = new WorkstationTabFragment();
                        diaryFragment=WorkstationTabFragment.newInstance("oa_diary");
                        pages.add(diaryFragment);
                        titles.add("汇报");
                        break;
                    default:
                        break;
                }
                // Records the id only when this iteration added a page, which keeps pageIds
                // aligned with pages. For example, ids notice, x, oa_task give two pages, with
                // pageIds notice and oa_task.
                if (pages.size() > pageIds.size()) {
                    pageIds.add(listWork.get(i).getId());
                }
            }

            // Each response gets a new adapter; its higher item ids stop the child fragment
            // manager from reattaching fragments kept from the previous adapter under the same
            // tags.
            viewpager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), pages, titles));
            viewpager.setCurrentItem(0);
            tabs.setViewPager(viewpager);
        }
    }

    @Override
    public void RegetData(String methodName) {
        if (methodName.equals(WEB_GET_TABS)) {
            getData();
        }
    }

    /**
     * Serves the page and title lists it is given, by position, and holds those same list
     * instances.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;
        private List<String> my_titles;
        /**
         * FragmentPagerAdapter finds an existing fragment by a tag built from the item id, so each
         * adapter shifts its ids into its own range. The first adapter uses 1 << 32 (4294967296)
         * plus the position, and the second uses 2 << 32 (8589934592) plus the position. The value
         * is set when the adapter is constructed, which also increments adapterGeneration.
         */
        private final long idBase = ((long) (++adapterGeneration)) << 32;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> pages, List<String> titles) {
            super(fm);
            this.list = pages;
            this.my_titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return my_titles.get(position);
        }

        @Override
        public int getCount() {
            Log.v("zms", "MyFragmentPagerAdapter里的getCount:" + (list.size()) + "个");
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            return idBase + position;
        }

        @Override
        public Fragment getItem(int position) {
            Log.v("zms", "MyFragmentPagerAdapter里的 getitem:" + position);

            return list.get(position);
        }

        // 不销毁页面，保留已创建的Fragment
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        /**
         * The older View-based overload is emptied too, so neither path detaches a page.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
        }
    }

    /**
     * Switches to the tab whose id matches the code, then passes the code's name to that module's
     * tab fragment as its filter state. An id outside the six filter cases, such as
     * data_statistics, only changes the page, and only if the id is in pageIds.
     */
    private void chooseTab(CommonCode code) {
        if (listWork!=null&&listWork.size()>0) {
            for (int i = 0; i < pageIds.size(); i++) {
                // This picks the tab by its page index among the recognized ids.
                if (pageIds.get(i).equals(code.getId())) {
                    viewpager.setCurrentItem(i);
                    break;
                }
            }
            switch (code.getId()) {
                case "notice":
                    noticeFragment.setFilter_state(code.getName());
                    break;
                case "oa_plan":
                    planFragment.setFilter_state(code.getName());
                    break;
                case "oa_sales_planning":
                    saleplanFragment.setFilter_state(code.getName());
                    break;
                case "oa_approval":
                    approvalFragment.setFilter_state(code.getName());
                    break;
                case "oa_task":
                    taskFragment .setFilter_state(code.getName());
                    break;
                case "oa_diary":
                    diaryFragment.setFilter_state(code.getName());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Forwards allorpart to the tab fragment for the given module id; data_statistics and unknown
     * ids do nothing.
     */
    public void updateTabFragment(String type,String allorpart) {
        switch (type) {
            case "oa_plan":
                planFragment.updateData(allorpart);
                break;
            case "oa_task":
                taskFragment.updateData(allorpart);
                break;
            case "oa_approval":
                approvalFragment.updateData(allorpart);
                break;
            case "notice":
               noticeFragment.updateData(allorpart);
                break;
            case "oa_sales_planning":
                saleplanFragment.updateData(allorpart);
                break;
            case "oa_diary":
               diaryFragment.updateData(allorpart);
                break;
            default:
                break;
        }
    }

    public class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_CHOOSE_FUNCTION:

                    CommonCode code = (CommonCode)msg.obj;
                    chooseTab(code);

                    break;
                default:
                    break;
            }

        }
    }

}
