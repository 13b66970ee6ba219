/*
 * Lists the user's customers for one scope in a pull-to-refresh list, ten rows per page, with up
 * to three dropdown filters built from CustomersActivity.filterlist. onActivityCreated wires the
 * views, builds the filter choices with each group's first item as the default, sets up the list
 * and fetches page 1. getData sends the page, the scope and the selected filter ids. Its callback
 * appends rows, or replaces them on page 1, switches between the content, empty and error views,
 * and steps current_page back when a later page fails or comes back empty. Choosing an item in a
 * filter popup returns to page 1 and fetches again.
 */
package com.qy.vnc.activity.customer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.qy.vnc.R;
import com.qy.vnc.activity.SearchListActivity;
import com.qy.vnc.activity.bean.LogMenusInfo;
import com.qy.vnc.activity.customer.adapter.CustomAdapter;
import com.qy.vnc.activity.customer.bean.CustomInfo;
import com.qy.vnc.activity.task.adapter.TaskClassAdapter;
import com.qy.vnc.activity.task.callBack.TaskCallBack;
import com.qy.vnc.modle.CurrencyCode;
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
 * 我的客户
 */
public class FragmentCustomer extends Fragment implements View.OnClickListener{
    private PullToRefreshListView lvCustom;
    private CustomAdapter adapter;
    /**
     * Rows shown by the adapter; page 1 results replace its contents and later pages are appended.
     */
    private List<CustomInfo> listCustom ;

    private TextView tvState1;
    private TextView tvState2;
    private TextView tvState3;
    private RelativeLayout rlState1;
    private RelativeLayout rlState2;
    private RelativeLayout rlState3;
    private RelativeLayout rlContent;
    private RelativeLayout rlNoData;
    private RelativeLayout rlNetError;
    private ImageView ivNetError;
    /**
     * Selected item id for each of the three filter groups, sent in each request as the value for
     * that group's id; each defaults to the group's first item.
     */
    private String state1;
    private String state2;
    private String state3;
    private int total_page;
    private final int MESSAGE_NET_ERROR=0x1001;
    private final int MESSAGE_REQUEST_ERROR=0x1002;
    private final int MESSAGE_SUCCESS = 0x1003;
    private ImageView ivSearch;
    private LinearLayout llfilter;
    /**
     * Scope value sent with every request; it is set from the fragment arguments in onCreateView,
     * and while it is empty updateData does nothing.
     */
    private String type = "";

    /**
     * Shown while a filter popup is open and hidden again by the popup's dismiss listener.
     */
    private View view_cover;
    TaskClassAdapter taskCurrencyAdapter;
    private ListView lv_task_state;
    PopupWindow popupWindow;
    int popupWidth;
    int popupHeight;
    private List<CurrencyCode> codes1;
    private List<CurrencyCode> codes2;
    private List<CurrencyCode> codes3;
    /**
     * Which filter slot opened the current popup, as "state1", "state2" or "state3"; the selection
     * callback uses it to pick which state and label to update.
     */
    private String current_state;
    /**
     * current_page is the 1-based page last requested; per_page_count is the page size sent as
     * per_page.
     */
    private int current_page = 1,per_page_count = 10;
    public Dialog loadingDialog;
    private final static String ARG = "arg";
    /**
     * Request code for the detail screen; it is started through the activity, so the result
     * arrives in the activity's onActivityResult, not in this fragment's.
     */
    public static final int INTENT_DETAIL = 0x2001;
    /**
     * Filter groups shared from CustomersActivity; only the first three are used, one per state
     * slot.
     */
    List<LogMenusInfo.FiltrationsBean> filterlist;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initViews finds the filter rows that initFilters makes visible, and
        // initPulltoRefreshListView assigns lvCustom, on which getData's callbacks call
        // onRefreshComplete.
        initViews();
        initFilters();
        initPulltoRefreshListView();
        showLoadingDialog();
        getData();
    }

    /**
     * Copies up to three filter groups into codes1 to codes3 as id and name pairs, shows the
     * matching filter row and selects each group's first item. With two groups, for example, rows
     * 1 and 2 appear, state3 stays null and codes3 stays empty; the switch skips groups past the
     * third.
     */
    private void initFilters() {
        codes1=new ArrayList<CurrencyCode>();
        codes2=new ArrayList<CurrencyCode>();
        codes3=new ArrayList<CurrencyCode>();
        filterlist= CustomersActivity.filterlist;
        if(filterlist!=null&&filterlist.size()>0){
            for(int i=0;i<filterlist.size();i++){
                switch (i){
                    case 0:
                        rlState1.setVisibility(View.VISIBLE);
                        state1=filterlist.get(0).getItems().get(0).getId();
                        for(int j=0;j<filterlist.get(0).getItems().size();j++){
                            codes1.add(new CurrencyCode(filterlist.get(0).getItems().get(j).getId(),filterlist.get(0).getItems().get(j).getName()));
                        }
                        break;
                    case 1:
                        rlState2.setVisibility(View.VISIBLE);
                        state2=filterlist.get(1).getItems().get(0).getId();
                        for(int j=0;j<filterlist.get(1).getItems().size();j++){
                            codes2.add(new CurrencyCode(filterlist.get(1).getItems().get(j).getId(),filterlist.get(1).getItems().get(j).getName()));
                        }
                        break;
                    case 2:
                        rlState3.setVisibility(View.VISIBLE);
                        state3=filterlist.get(2).getItems().get(0).getId();
                        for(int j=0;j<filterlist.get(2).getItems().size();j++){
                            codes3.add(new CurrencyCode(filterlist.get(2).getItems().get(j).getId(),filterlist.get(2).getItems().get(j).getName()));
                        }
                        break;
                }
            }
        }
    }

    /**
     * 初始化上拉刷新和下拉加载更多
     */
    private void initPulltoRefreshListView() {
        //设置下拉和加载更多的模式
        lvCustom = (PullToRefreshListView) getView().findViewById(R.id.lv_custom);
        // BOTH enables pull-down to reload page 1 and pull-up to load the next page.
        lvCustom.setMode(PullToRefreshBase.Mode.BOTH);

        //下拉listview
        ILoadingLayout startLabels = lvCustom.getLoadingLayoutProxy(true, false);
        // The last-updated label is set only here, so it shows when the list was set up.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        String date = format.format(new Date());
        startLabels.setLastUpdatedLabel("最近更新:" + date);
        //设置进行状态时的标签
        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("正在刷新");
        startLabels.setReleaseLabel("放开刷新");

        //上拉listview
        ILoadingLayout endLabels = lvCustom.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示

        lvCustom.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Going back to page 1 makes the success handler clear listCustom before adding
                // the fresh rows.
                current_page = 1;
                getData();
            }
            //加载更多
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request; the failure and empty-page paths in
                // getData step it back, so the same page is requested again next time.
                current_page ++;
                getData();
            }
        });

        lvCustom.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int current_page, long id) {
                //列表带有刷新头部，position从1开始
                Intent intent = new Intent();
                intent.setClass(getActivity(),CustomDetailActivity.class);
                // The parameter named current_page here is the clicked position, not the field;
                // with the refresh header at position 0, tapping the first row gives 1 and reads
                // index 0.
                CustomInfo info = listCustom.get(current_page-1);
                intent.putExtra("info",info);
                getActivity().startActivityForResult(intent,INTENT_DETAIL);

            }
        });

    }

    /**
     *获取数据
     */
    private void getData() {
        // Request parameters: page, per_page and scope, plus one entry per shown filter. Each filter
        // entry is keyed by its group id and holds the currently selected item id. For example,
        // page=2 and per_page=10 ask for rows 11 to 20.
        HashMap<String,String> map = new HashMap<>();
        map.put("page", ""+current_page);
        map.put("per_page", ""+per_page_count);
        // scope is the tab's type (me, share_me, all): whose customers are listed.
        map.put("scope", type);
        // The switch covers only the first three groups, matching the three state slots filled in
        // initFilters.
        for(int i=0;i<filterlist.size();i++){
            switch (i){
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
        SaitianWebUtils.getInstance().getCustomList("getCustomList", map, new NewWebCallback() {
            @Override
            public void onNetError(String s) {
                // Both failure callbacks stop the spinner and the refresh animation first, so the
                // list can be pulled again.
                dismissLoadingDialog();
                ivNetError.setImageResource(R.drawable.ic_net_error);
                lvCustom.onRefreshComplete();
                // On the first page there is nothing to keep, so the full-screen error view
                // replaces the list. On later pages the rows stay and current_page is stepped
                // back: after a failed load of page 3 it returns to 2, and the next pull-up asks
                // for page 3 again.
                if (current_page==1) {
                    rlNetError.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                    rlContent.setVisibility(View.GONE);
                }else{
                    current_page--;
                    ToastUtils.showToast("网络错误，请检查网络");
                }
            }

            @Override
            public void onRequestError(String s, String s1) {
                dismissLoadingDialog();
                // Same handling as onNetError, but with the server-error image in the shared error
                // view.
                ivNetError.setImageResource(R.drawable.ic_server_error);
                lvCustom.onRefreshComplete();
                if (current_page==1) {
                    rlNetError.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                    rlContent.setVisibility(View.GONE);
                }else{
                    current_page--;
                    ToastUtils.showToast("网络错误，请检查网络");
                }
            }

            @Override
            public void onSuccess(String s, String s1, String s2, String json) {
                dismissLoadingDialog();
                lvCustom.onRefreshComplete();
                ArrayList<CustomInfo> templist = (ArrayList<CustomInfo>) GsonUtils.jsonToArrayList(json, CustomInfo.class);
                GsonUtils.listToJsonArray(templist);
                // An empty later page means the end of the data: current_page goes back, for
                // example from 4 to 3, so a further pull-up asks for page 4 again.
                if (current_page>1&&(templist==null||templist.size()==0)) {
                    ToastUtils.showToast("没有更多数据了");
                    current_page--;
                }else{
                    // Page 1 replaces the rows; an empty one leaves none and shows the no-data view.
                    if (current_page == 1 && listCustom != null) {
                        listCustom.clear();
                    }
                    if(templist!=null&&templist.size()>0) {
                        if (listCustom == null) {
                            listCustom = new ArrayList<>();
                        }
                        listCustom.addAll(templist);
                    }
                    // Which view to show is decided from the whole list, not just this page.
                    if (listCustom == null||listCustom.size() == 0){
                        rlNoData.setVisibility(View.VISIBLE);
                        rlContent.setVisibility(View.GONE);
                        rlNetError.setVisibility(View.GONE);
                    } else {
                        rlNoData.setVisibility(View.GONE);
                        rlContent.setVisibility(View.VISIBLE);
                        rlNetError.setVisibility(View.GONE);

                        if (listCustom != null) {
                            // The adapter is created on the first non-empty result; after that
                            // only notifyDataSetChanged is called as rows are added to or cleared
                            // from listCustom.
                            if (adapter == null) {
                                adapter = new CustomAdapter(getActivity(), listCustom);
                                lvCustom.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }

                }
            }

            @Override
            public void RegetData(String s) {
                // Repeats the request with the same page and filters.
                getData();
            }
        });

    }

    private void initViews() {
        // Starts empty so that clear and addAll in getData and in the filter callback have a list
        // to act on.
        listCustom = new ArrayList<>();
        ivSearch = (ImageView) getView().findViewById(R.id.iv_search);
        ivSearch.setVisibility(View.VISIBLE);
        llfilter = (LinearLayout) getView().findViewById(R.id.ll_filter);
        llfilter.setVisibility(View.VISIBLE);

        rlContent = (RelativeLayout) getView().findViewById(R.id.rl_content);
        rlNetError = (RelativeLayout) getView().findViewById(R.id.rl_neterror);
        rlNoData = (RelativeLayout) getView().findViewById(R.id.rl_noata);
        ivNetError = (ImageView) getView().findViewById(R.id.iv_net_error);
        // Tapping the error image retries the request with the current page and filters.
        ivNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvCustom.setRefreshing(false);
                getData();
            }
        });

        view_cover = getView().findViewById(R.id.view_cover);

        rlState1 = (RelativeLayout) getView().findViewById(R.id.rl_state1);
        rlState2 = (RelativeLayout) getView().findViewById(R.id.rl_state2);
        rlState3 = (RelativeLayout) getView().findViewById(R.id.rl_state3);
        tvState1 = (TextView) getView().findViewById(R.id.tv_state1);
        tvState2 = (TextView) getView().findViewById(R.id.tv_state2);
        tvState3 = (TextView) getView().findViewById(R.id.tv_state3);

        // All three labels and the search icon share onClick, which tells them apart by view id.
        tvState1.setOnClickListener(this);
        tvState2.setOnClickListener(this);
        tvState3.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads the scope saved by newInstance; the fragment relies on being built through
        // newInstance so that its arguments are present.
        type = getArguments().getString(ARG);
        return inflater.inflate(R.layout.fragment_customer,null);
    }

    /**
     * Stores the scope under ARG in the arguments Bundle, which Android keeps when it recreates
     * the fragment.
     */
    public static FragmentCustomer newInstance(String type){
        FragmentCustomer fragment = new FragmentCustomer();
        Bundle bundle = new Bundle();
        bundle.putString(ARG,type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 显示加载dialog
     */
    public void showLoadingDialog() {
        // 首先得到整个View
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_loading_dialog, null);
        // 获取整个布局
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);
        // 页面中的LoadingView
        ImageView spaceshipImage = (ImageView) view.findViewById(R.id.img);
        TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.custom_loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText("正在努力加载数据...");// 设置加载信息
        // A new dialog is built on each call and replaces the one held in loadingDialog, which is
        // the one dismissLoadingDialog closes.
        loadingDialog = new Dialog(getActivity(), R.style.custom_loading_dialog);// 创建自定义样式dialog
        // The back key can close it, but a touch outside cannot.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        loadingDialog.show();
    }

    /**
     * 关闭加载dialog
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void updateData() {
        // Nothing is fetched until a scope has been set; otherwise current_page is fetched again
        // with the current filters.
        if(!type.equals("")) {
            getData();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
            case R.id.iv_search:
                Intent intent=new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                intent.putExtra("type","custom");
                startActivity(intent);
                break;
        }
    }


    private void showStatePopWindow(List<CurrencyCode> status_code) {

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // The popup is as wide as one filter column, the screen width divided by the number of
        // groups. For example, 1080 px with three groups gives 360; with one group, or more than
        // three, it keeps the full width.
        int width = wm.getDefaultDisplay().getWidth();

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.task_state_popu,null);
        popupWindow = new PopupWindow(view);
        int pwwidth=width;
        if(filterlist.size()==2){
            pwwidth=width/2;
        }else if(filterlist.size()==3){
            pwwidth=width/3;
        }
        popupWindow.setWidth(pwwidth);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set along with outside-touchable and focusable so that touches
        // outside and the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);

        popupWidth = view.getMeasuredWidth();
        popupHeight = view.getMeasuredHeight();
        if (current_state.equals("state1")){
            popupWindow.showAsDropDown(rlState1);
        }else if (current_state.equals("state2")){
            popupWindow.showAsDropDown(rlState2);
        }else if (current_state.equals("state3")){
            popupWindow.showAsDropDown(rlState3);
        }

        // The cover stays visible until the dismiss listener below hides it, however the popup
        // closes.
        view_cover.setVisibility(View.VISIBLE);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_cover.setVisibility(View.GONE);
            }
        });

        lv_task_state = (ListView) view.findViewById(R.id.lv_task_state);
        taskCurrencyAdapter = new TaskClassAdapter(getActivity(), status_code, new TaskCallBack() {
            @Override
            public void getTaskType(int poistion, String id) {
                // The name is read by position from the codes list of the slot that opened the
                // popup, so status_code must be that same list, as onClick passes it.
                current_page = 1;
                if (current_state.equals("state1")){
                    state1 = id;
                    tvState1.setText(codes1.get(poistion).getName());
                }else if (current_state.equals("state2")){
                    state2 = id;
                    tvState2.setText(codes2.get(poistion).getName());
                }else if (current_state.equals("state3")){
                    state3 = id;
                    tvState3.setText(codes3.get(poistion).getName());
                }

                showLoadingDialog();
                // Old rows are cleared and the adapter notified before the request, so results for
                // the previous filter are not shown while the new page 1 loads.
                listCustom.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                current_page = 1;
                getData();
                // The popup list is refreshed and then dismissed; dismissing fires the listener
                // that hides view_cover.
                taskCurrencyAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        lv_task_state.setAdapter(taskCurrencyAdapter);

    }
}
