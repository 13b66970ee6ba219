/*
 * Shows a paged, filterable list of tasks loaded from the server and sends each row action to a
 * follow-up screen. initWidget runs init (list, pull handlers, empty and no-network panels), then
 * initFilterData (up to three filter dropdowns built from cached menu JSON), then initIntentData,
 * and then the first getData call. Every list request goes through getData, which builds its query
 * from currentPageNO, the selected filter ids state1 to state3 and optional app-wide and intent
 * parameters. Replies come back through the NewWebCallback methods, keyed by method name:
 * onSuccess replaces the list on page 1 and appends on later pages, and the error callbacks roll
 * the page counter back. intent_position remembers which row opened a child screen, so that row
 * alone can be replaced afterwards.
 */
package com.qy.vnc.activity.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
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
import com.qy.vnc.activity.HuiBaoActivity;
import com.qy.vnc.activity.SearchListActivity;
import com.qy.vnc.activity.WritetComment;
import com.qy.vnc.activity.bean.LogMenusInfo;
import com.qy.vnc.activity.kaoqin.bean.UnfinishTaskInfo;
import com.qy.vnc.activity.task.adapter.TaskClassAdapter;
import com.qy.vnc.activity.task.adapter.TaskListAdapter;
import com.qy.vnc.activity.task.been.TaskInfo;
import com.qy.vnc.activity.task.callBack.TaskCallBack;
import com.qy.vnc.activity.task.callBack.TaskListener;
import com.qy.vnc.back.ScrollBack;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.modle.CurrencyCode;
import com.qy.vnc.utils.DialogFactory;
import com.qy.vnc.utils.FlushViewUtils;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own scroll, click and web callback, so every reply and every click is dispatched by
 * method name or view id inside the overridden methods.
 */
public class TaskListActivity extends NewBaseActivity implements ScrollBack, View.OnClickListener,NewWebCallback{
    /**
     * Method tags passed to SaitianWebUtils and compared in onSuccess to tell a single-task fetch
     * and a reply deletion apart from the list request tagged "TASKSLIST".
     */
    private final String WEB_GET_SINGLETASKINFO = "WEB_GET_SINGLETASKINFO";
    private final String WEB_DELETE_REPLY = "WEB_DELETE_REPLY";
    /**
     * isBottom advances the page only while this is true. Both getRefreshData and isBottom set it
     * to false.
     */
    private boolean canLoad = true;

    /**
     * Request codes read in onActivityResult. WRITE, COMMENT and UPDATE trigger a full page-1
     * reload on RESULT_OK, while DETAIL and HUIBAO read a "type" extra to choose between a full
     * reload and a single-row update.
     */
    private final int REQUEST_WRITE = 4097;
    private final int REQUEST_UPDATE = 4098;
    private final int REQUEST_COMMENT = 4099;
    private final int REQUEST_DETAIL = 4101;
    private final int REQUEST_HUIBAO = 4102;

    private final String FavoursAdd = "FavoursAdd";
    private final String FavoursDelete = "FavoursDelete";

    /**
     * 1-based page sent as "page". Pull-up and isBottom increment it before requesting, and an
     * empty later page or a failed request decrements it again, so it always names the last page
     * actually shown.
     */
    private int currentPageNO = 1;
    private PullToRefreshListView mMyListView;
    private RelativeLayout rl_noata;
    private RelativeLayout rl_nonet;
    private RelativeLayout rlContent;
    private ImageView ivNetError;

    /**
     * Backing list for mAdapter. onSuccess changes it in place with clear, addAll and add, and
     * then calls notifyDataSetChanged on the existing adapter instead of building a new one.
     */
    List<TaskInfo> taskList;

    TextView tv_unfinished;
    ImageView img_unfinished;
    RelativeLayout re_unfinished;

    private View view_cover;

    PopupWindow popupWindow;
    private ListView lv_task_state;


    private ImageView ivSearch;

    TaskClassAdapter taskCurrencyAdapter;
    /**
     * Records which filter dropdown opened the popup, as "state1", "state2" or "state3". Set in
     * onClick and read both when anchoring the popup and when its selection callback stores the
     * chosen id.
     */
    private String current_state;

    private RelativeLayout rlState1,rlState2,rlState3;
    private TextView tvState1,tvState2,tvState3;
    int popupWidth;
    int popupHeight;
    int[] location;
    /**
     * Filter groups taken from the "oa_task" menu entry. Index 0, 1 and 2 map to state1/codes1,
     * state2/codes2 and state3/codes3, and the switches ignore any group past the third.
     */
    List<LogMenusInfo.FiltrationsBean>filterlist;
    LinearLayout all_content;
    /**
     * Id and name pairs shown as choices in the dropdown for filter group 1, 2 or 3. They are
     * filled once in initFilterData.
     */
    private List<CurrencyCode> codes1;
    private List<CurrencyCode> codes2;
    private List<CurrencyCode> codes3;

    /**
     * Id of the item currently selected in each filter group. getData sends it as the value under
     * that group's own id.
     */
    private String state1,state2,state3;
    int pageCout = 0;//总页数
    /**
     * Page size sent as "per_page" with every list request.
     */
    private int per_page = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWidget();
        
        

    }

    /**
     * Order matters: init assigns all_content, which initFilterData then makes visible, and
     * initFilterData assigns llFilter, which initIntentData may hide. getData runs last so the
     * filter defaults and the PARAM extra are already in place.
     */
    public void initWidget() {
        setContent(R.layout.task);
        rlContent = (RelativeLayout) findViewById(R.id.rl_content);
        view_cover=findViewById(R.id.view_cover);
        setTitleText("任务");
        // Default add button. initFilterData registers an identical listener again when the menu
        // grants "create", and initIntentData hides the button when PARAM is present.
        getIvTitleRight().setBackgroundResource(R.drawable.add);
        getIvTitleRight().setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
               Intent intent = new Intent(TaskListActivity.this,WriteTaskAtivity.class);

               startActivityForResult(intent,REQUEST_WRITE);
                
            }
        });
        taskList = new ArrayList<TaskInfo>();
        init();
        initFilterData();
        initIntentData();
        // Whichever callback answers the request (onSuccess, onNetError or onRequestError)
        // dismisses this dialog.
        showLoadingDialog();
        getData();
    }

    /**
     * A parcelable "PARAM" extra makes this a restricted view: the add button and filter bar are
     * hidden, and getData adds PARAM's name and value to every request. Because this runs after
     * initFilterData, it overrides any visibility the create permission set.
     */
    private void initIntentData() {
        UnfinishTaskInfo.ParamBean param = getIntent().getParcelableExtra("PARAM");
        if(param!= null){
            getIvTitleRight().setVisibility(View.GONE);
            llFilter.setVisibility(View.GONE);
        }
    }

    private void informRead(TaskInfo info) {
        HashMap<String,String> map = new HashMap<>();
        map.put("model","oa_task");
        map.put("model_id",info.getId());
        SaitianWebUtils.getInstance().setMessageRead("WEB_SET_ISREAD",map,this);
    }

    /**
     * Reads the cached "logMenusInfo" JSON, finds the "oa_task" entry, takes its filter groups and
     * checks its permissions. For each of the first three groups it sets the label, shows the
     * slot, preselects the first item's id and copies every item into the matching codes list.
     * Example: group 0 with items a, b, c gives state1 = a's id and codes1 with three entries.
     * Each shown group must have at least one item, because get(0) is read without a check.
     */
    private void initFilterData() {
        view_cover=findViewById(R.id.view_cover);
        ivSearch=(ImageView)findViewById(R.id.iv_search);
        rlState1=(RelativeLayout)findViewById(R.id.rl_state1);
        rlState2=(RelativeLayout)findViewById(R.id.rl_state2);
        rlState3=(RelativeLayout)findViewById(R.id.rl_state3);
        tvState1=(TextView)findViewById(R.id.tv_state1);
        tvState2=(TextView)findViewById(R.id.tv_state2);
        tvState3=(TextView)findViewById(R.id.tv_state3);
        llFilter = (LinearLayout) findViewById(R.id.all_content);
        tvState1.setOnClickListener(this);
        tvState2.setOnClickListener(this);
        tvState3.setOnClickListener(this);
        codes1= new ArrayList<CurrencyCode>();
        codes2= new ArrayList<CurrencyCode>();
        codes3= new ArrayList<CurrencyCode>();

        List<LogMenusInfo> list_menus = GsonUtils.jsonToArrayList(
                UserUtils.getInstance().getUserInfoByKey("logMenusInfo"),
                LogMenusInfo.class);
        if (list_menus != null && list_menus.size() > 0) {
            for (int i = 0; i < list_menus.size(); i++) {

                if (list_menus.get(i).getId().equals("oa_task")) {
                    filterlist = list_menus.get(i).getFiltrations();

                    // Any "create" permission shows the add button and opens the write screen with
                    // REQUEST_WRITE, just as the listener in initWidget does.
                    for(int j = 0;j<list_menus.get(i).getPermissions().size(); j++){
                        if(list_menus.get(i).getPermissions().get(j).equals("create")){
                            getIvTitleRight().setVisibility(View.VISIBLE);
                            getIvTitleRight().setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(TaskListActivity.this,WriteTaskAtivity.class);

                                    startActivityForResult(intent,REQUEST_WRITE);

                                }
                            });
                        }
                    }
                }
            }
        }
        // all_content and llFilter both look up R.id.all_content, so this shows the same bar that
        // initIntentData can hide.
        if(filterlist!= null && filterlist.size()>0) {
            all_content.setVisibility(View.VISIBLE);

                for (int i = 0; i < filterlist.size(); i++) {
                    switch (i){
                        case 0:
                            tvState1.setText(filterlist.get(0).getName());
                            rlState1.setVisibility(View.VISIBLE);
                            state1=filterlist.get(0).getItems().get(0).getId();
                            for(int j=0;j<filterlist.get(0).getItems().size();j++){
                                codes1.add(new CurrencyCode(filterlist.get(0).getItems().get(j).getId()
                                        ,filterlist.get(0).getItems().get(j).getName()));
                            }
                            break;
                        case 1:
                            tvState2.setText(filterlist.get(1).getName());
                            rlState2.setVisibility(View.VISIBLE);
                            state2=filterlist.get(1).getItems().get(0).getId();
                            for(int j=0;j<filterlist.get(1).getItems().size();j++){
                                codes2.add(new CurrencyCode(filterlist.get(1).getItems().get(j).getId()
                                        ,filterlist.get(1).getItems().get(j).getName()));
                            }
                            break;
                        case 2:
                            tvState3.setText(filterlist.get(2).getName());
                            rlState3.setVisibility(View.VISIBLE);
                            state3=filterlist.get(2).getItems().get(0).getId();
                            for(int j=0;j<filterlist.get(2).getItems().size();j++){
                                codes3.add(new CurrencyCode(filterlist.get(2).getItems().get(j).getId()
                                        ,filterlist.get(2).getItems().get(j).getName()));
                            }
                            break;
                    }
                }
        }

    }
    /**
     * Resetting to page 1 makes onSuccess replace taskList instead of appending to it.
     */
    public void getRefreshData() {
        canLoad = false;
        currentPageNO = 1;
        getData();
    }

    /**
     * Every value is sent as a string. Example: page 2 with one filter group whose id is "status"
     * and state1 = "x" sends page=2, per_page=10, status=x, plus data_type and plan_id when those
     * static fields are set.
     */
    private void getData() {
        HashMap<String,String> map =new HashMap<>();
        map.put("page",""+currentPageNO);
        map.put("per_page",""+per_page);
        // App-wide static values set outside this screen. onDestroy clears them, so they apply
        // only while this activity lives.
        if(MyApplication.data_type!= null){
            map.put("data_type",MyApplication.data_type);
        }
        if(MyApplication.plan_id!= null){
            map.put("plan_id",MyApplication.plan_id);
        }
        // no filters are configured when the task menu is missing
        for (int i = 0; filterlist != null && i < filterlist.size(); i++) {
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
        // Added after the filters, so a PARAM name equal to a filter group id overwrites that
        // filter's value.
        UnfinishTaskInfo.ParamBean param = getIntent().getParcelableExtra("PARAM");
        if(param!= null){
            map.put(param.getName(),param.getValue());
        }
        // The reply arrives in onSuccess, onNetError or onRequestError under the method name
        // "TASKSLIST".
        SaitianWebUtils.getInstance().getTaskList("TASKSLIST",map,this);
    }

    private LinearLayout llFilter;

    /**
     * Wires the retry views, sets the pull-to-refresh labels and handlers, and sets the row click.
     * It must run before initFilterData, which relies on all_content.
     */
    private void init() {
        rl_noata = (RelativeLayout) findViewById(R.id.rl_noata);
        rl_nonet = (RelativeLayout) findViewById(R.id.rl_nonet);
        ivNetError = (ImageView) findViewById(R.id.iv_net_error);
        ivNetError.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retrying after a network error keeps the current page number, so a failed first
                // load asks for page 1 again.
                mMyListView.setRefreshing(false);
                showLoadingDialog();
                getData();
            }
        });
        mMyListView = (PullToRefreshListView) findViewById(R.id.lv_content);
        all_content = (LinearLayout)findViewById(R.id.all_content);
        ivSearch=(ImageView)findViewById(R.id.iv_search);
        rl_noata.setOnClickListener(this);
        rl_nonet.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        // BOTH allows pull-down to reload page 1 and pull-up to fetch the next page.
        mMyListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = mMyListView.getLoadingLayoutProxy(true,
                false);
        // The "last updated" text is formatted once, here, and is not refreshed after later loads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        String date = format.format(new Date());
        startLabels.setLastUpdatedLabel("最近更新:" + date);
        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("正在刷新");
        startLabels.setReleaseLabel("放开刷新");
        ILoadingLayout endLabels = mMyListView.getLoadingLayoutProxy(false,
                true);
        endLabels.setPullLabel("上拉刷新");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开刷新...");
        mMyListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        currentPageNO = 1;
                        getData();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Pre-increment. If the page comes back empty or the request fails,
                        // onSuccess or the error callbacks step it back.
                        currentPageNO++;
                        getData();
                    }
                });

        mMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // List positions run one ahead of taskList indexes, so position 1 opens
                        // taskList.get(0). The result is kept for onActivityResult.
                        intent_position = position-1;
                    TaskListAdapter.ViewHolder holder = (TaskListAdapter.ViewHolder) view.getTag();
                    // The badge is hidden and is_read set to "1" before the check below, so that
                    // check always passes and the background badge is always flushed for this
                    // task.
                    holder.tv_badge.setVisibility(View.INVISIBLE);
                    taskList.get(intent_position).setIs_read("1");
                    // mAdapter is null until the first non-empty list arrives, and only then is a
                    // detail screen opened.
                    if(mAdapter!= null){
                        Intent intent = new Intent(TaskListActivity.this,TaskListDetailActivity.class);
                        intent.putExtra("id",taskList.get(intent_position).getId());
                        mAdapter.setStr_read(taskList.get(intent_position).getId());
                        if("1".equals(taskList.get(intent_position).getIs_read())){
                            FlushViewUtils.getInstance().flushBadgeForBG(taskList.get(intent_position).getId(),"WORK_TASK");
                        }
                        startActivityForResult(intent,REQUEST_DETAIL);
                    }

                }

        });

    }
    /**
     * Clears the static request filters so a later screen does not inherit them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.plan_id = null;
        MyApplication.data_type = null;

    }

    /**
     * Shared handler for the three filter labels, the search icon and the two retry panels. It
     * branches on the clicked view's id.
     */
    @Override
    public void onClick(View v) {
        View parent = (View) v.getParent();
          TextView textView = (TextView) parent.findViewById(R.id.tv_praiseCount);
        switch (v.getId()){
            case R.id.tv_state1:
            current_state="state1";
            showStatePopWindow(codes1);
                break;

            case R.id.tv_state2:
                current_state="state2";
                showStatePopWindow(codes2);
                break;

            case R.id.tv_state3:
                current_state="state3";
                showStatePopWindow(codes3);
                break;

            // Opens the search screen with type "task". Nothing comes back from it.
            case R.id.iv_search:
                Intent intent=new Intent();
                intent.putExtra("type", "task");
                intent.setClass(TaskListActivity.this,
                        SearchListActivity.class);
                startActivity(intent);
                break;

            // Both panels retry with a full page-1 refresh.
            case R.id.rl_noata:
                showLoadingDialog();
                getRefreshData();
                break;

            case R.id.rl_nonet:
                showLoadingDialog();
                getRefreshData();
                break;
            default:
                break;
        }
    }
    TaskListAdapter mAdapter;
    /**
     * Row chosen by the last item click or adapter action. onActivityResult, updateSingleData and
     * the single-task reply use it to update just that row.
     */
    private int intent_position = 0;

    public void getListDataBack(List<TaskInfo> taskList) {
    }

    /**
     * Called when the list reaches its bottom. Example: pageCout 5, currentPageNO 3 becomes 4,
     * which is below 5, so page 4 loads. At 4 it becomes 5, which is not below 5, so a toast shows
     * and it goes back to 4. When pageCout is 0 the page resets to 1 and nothing is requested.
     */
    @Override
    public void isBottom(boolean b) {
        if (b && canLoad) {
            canLoad = false;
            currentPageNO++;
            if (pageCout != 0) {
                Log.d("pagecout", pageCout+ "");
                if (currentPageNO < pageCout) {
                    getData();
                } else {
                    showToast("已经是最后一页");
                    currentPageNO--;
                }
            } else {
                currentPageNO = 1;
            }
        }
    }
    /**
     * RESULT_OK from the write, comment or update screens reloads from page 1. For DETAIL and
     * HUIBAO, a non-null result must carry a "type" extra, since equals is called on it directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_WRITE){
            if(resultCode == RESULT_OK){
                showLoadingDialog();
                getRefreshData();
            }
        }else   if(requestCode == REQUEST_COMMENT){
            if(resultCode == RESULT_OK){
                showLoadingDialog();
                getRefreshData();
            }
        }else   if(requestCode == REQUEST_UPDATE){
            if(resultCode == RESULT_OK){
                showLoadingDialog();
                getRefreshData();
            }
        }else if(requestCode == REQUEST_DETAIL || requestCode == REQUEST_HUIBAO){
            if(resultCode == RESULT_OK && data!= null){
                if(data.getStringExtra("type").equals("UPDATE_ALL")){
                    showLoadingDialog();
                    getRefreshData();
                }else if(data.getStringExtra("type").equals("UPDATE_SINGLE")){
                    TaskInfo taskInfo = data.getParcelableExtra("info");
                    if(taskInfo == null){
                        updateSingleData();
                    }else{
                        taskList.set(intent_position,taskInfo);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Fetches the task at intent_position by id. onSuccess receives it under
     * WEB_GET_SINGLETASKINFO and puts it back at the same index.
     */
    private void updateSingleData() {
        SaitianWebUtils.getInstance().getTaskInfo(WEB_GET_SINGLETASKINFO,taskList.get(intent_position).getId(),this);
    }

    /**
     * Builds a new dropdown for one filter group each time it opens. Its width is the screen width
     * divided by the number of groups. Example: a 1080 px screen with three groups gives 360 px,
     * and one group gives the full width. It is anchored under the slot named by current_state.
     */
    private void showStatePopWindow(final List<CurrencyCode> status_code) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        View view = LayoutInflater.from(TaskListActivity.this).inflate(R.layout.task_state_popu, null);
        popupWindow = new PopupWindow(view);
        int actual_width=width;
        if(filterlist.size()==2){
            actual_width=width/2;
        }else if(filterlist.size()==3){
            actual_width=width/3;
        }
        popupWindow.setWidth(actual_width);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // A background plus outside-touchable and focusable lets a tap outside or the back key
        // dismiss the popup, and dismissal hides view_cover.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        popupWidth = view.getMeasuredWidth();
        popupHeight = view.getMeasuredHeight();
        location = new int[2];
        all_content.getLocationOnScreen(location);
        if(current_state.equals("state1")){
            popupWindow.showAsDropDown(rlState1);
        }else if(current_state.equals("state2")){
            popupWindow.showAsDropDown(rlState2);
        }else if(current_state.equals("state3")){
            popupWindow.showAsDropDown(rlState3);
        }
        // Shows the cover view while the popup is open. The dismiss listener hides it again.
        view_cover.setVisibility(View.VISIBLE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_cover.setVisibility(View.GONE);
            }
        });


        re_unfinished = (RelativeLayout) view.findViewById(R.id.re_unfinished);
        tv_unfinished = (TextView) view.findViewById(R.id.tv_unfinished);
        img_unfinished = (ImageView) view.findViewById(R.id.img_unfinished);
        lv_task_state = (ListView) view.findViewById(R.id.lv_task_state);
        // On a choice, resets to page 1, stores the chosen id in the active state field, copies
        // the item name to its label, reloads and closes the popup. poistion indexes the same
        // codes list that was passed in as status_code.
        taskCurrencyAdapter=new TaskClassAdapter(this, status_code, new TaskCallBack() {
            @Override
            public void getTaskType(int poistion, String id) {
                currentPageNO = 1;
                if(current_state.equals("state1")){
                    state1=id;
                    tvState1.setText(codes1.get(poistion).getName());
                }else if(current_state.equals("state2")){
                    state2=id;
                    tvState2.setText(codes2.get(poistion).getName());
                }else if(current_state.equals("state3")){
                    state3=id;
                    tvState3.setText(codes3.get(poistion).getName());
                }
                showLoadingDialog();
                getData();
                taskCurrencyAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
         lv_task_state.setAdapter(taskCurrencyAdapter);
    }





    /**
     * Only list requests are handled. Past page 1, the counter is stepped back and a toast shown
     * while the loaded rows stay. On page 1 the no-network panel replaces the content.
     */
    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        if (method.equals("TASKSLIST")) {
            mMyListView.onRefreshComplete();
            if (currentPageNO > 1) {
                currentPageNO--;
                showNetErrorToast();
            } else {
                rl_nonet.setVisibility(View.VISIBLE);
                rl_noata.setVisibility(View.GONE);
                rlContent.setVisibility(View.GONE);
            }
        }

    }
    /**
     * Retry hook that re-sends only the list request, with the current page and filters.
     */
    @Override
    public void RegetData(String methodName) {
        if (methodName.equals("TASKSLIST")) {
            getData();
        }

    }


    /**
     * Handles a server-side error exactly as a network error: roll the page back if past page 1,
     * otherwise show the no-network panel.
     */
    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        if (method.equals("TASKSLIST")) {
            mMyListView.onRefreshComplete();
            if (currentPageNO > 1) {
                currentPageNO--;
                showNetErrorToast();
            } else {
                rl_nonet.setVisibility(View.VISIBLE);
                rl_noata.setVisibility(View.GONE);
                rlContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dispatches on the method tag. For "TASKSLIST", page 1 replaces the list and later pages
     * append to it. WEB_DELETE_REPLY re-fetches the affected row, and WEB_GET_SINGLETASKINFO
     * replaces it.
     */
    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        dismissLoadingDialog();
        if (method.equals("TASKSLIST")) {
            if (currentPageNO == 1) {
                List<TaskInfo> templelist = GsonUtils
                        .jsonToArrayList(
                                result,
                                TaskInfo.class);
                if (taskList == null) {
                    taskList = new ArrayList<TaskInfo>();
                }
                // Clearing and refilling in place keeps the same list object that mAdapter was
                // built with.
                taskList.clear();
                taskList.addAll(templelist);
            } else {
                List<TaskInfo> currentList = GsonUtils
                        .jsonToArrayList(
                                result,
                                TaskInfo.class);
                // Example: page 3 returns no rows, so the counter goes back to 2 and the list
                // stays as it was. The next pull-up asks for page 3 again.
                if (currentList == null || currentList.size() == 0) {
                    showToast("没有更多了");
                    currentPageNO--;
                    mMyListView.onRefreshComplete();
                    return;
                }
                for (int i = 0; i < currentList.size(); i++) {
                    taskList.add(currentList.get(i));
                }
            }
            // An empty list after page 1 shows the no-data panel, whose click retries with a
            // refresh.
            if (taskList.size() == 0) {
                mMyListView.onRefreshComplete();
                rl_noata.setVisibility(View.VISIBLE);
                rl_nonet.setVisibility(View.GONE);
                rlContent.setVisibility(View.GONE);
            } else {
                rl_noata.setVisibility(View.GONE);
                rl_nonet.setVisibility(View.GONE);
                rlContent.setVisibility(View.VISIBLE);
                mMyListView.onRefreshComplete();
                // The adapter is created on the first non-empty result, and later results only
                // notify it.
                if (mAdapter == null) {
                    mAdapter = new TaskListAdapter(this, taskList, new TaskListener() {
                        @Override
                        public void onAction(final int poistion, String type, final String id, final String operateId) {

                            intent_position = poistion;
                            if (type.equals("detail")) {
                                Intent intent = new Intent(TaskListActivity.this, TaskListDetailActivity.class);
                                intent.putExtra("id", taskList.get(intent_position).getId());
                                mAdapter.setStr_read(taskList.get(intent_position).getId());

                                if ("1".equals(taskList.get(intent_position).getIs_read())) {
                                    FlushViewUtils.getInstance().flushBadgeForBG(taskList.get(intent_position).getId(), "WORK_TASK");
                                }
                                startActivityForResult(intent, REQUEST_DETAIL);
                            } else if (type.equals("huibao")) {
                                Intent intent = new Intent(TaskListActivity.this, HuiBaoActivity.class);
                                intent.putExtra("title", "汇报进展");
                                intent.putExtra("button", operateId);
                                intent.putExtra("du", taskList.get(intent_position).getProgress());
                                intent.putExtra("id", id);
                                startActivityForResult(intent, REQUEST_HUIBAO);
                            } else if (type.equals("huifu")) {
                                Intent intent = new Intent(TaskListActivity.this, HuiBaoActivity.class);
                                intent.putExtra("title", "回复");
                                intent.putExtra("du", taskList.get(intent_position).getProgress());
                                intent.putExtra("button", operateId);
                                intent.putExtra("id", id);
                                startActivityForResult(intent, REQUEST_HUIBAO);
                            } else if (type.equals("pingfen")) {
                                Intent intent = new Intent(TaskListActivity.this, Task_ScoreActivity.class);
                                intent.putExtra("info", taskList.get(intent_position));
                                intent.putExtra("taskid", id);
                                intent.putExtra("operateid", "7");
                                startActivityForResult(intent, REQUEST_HUIBAO);
                            } else if (type.equals("fangong")) {
                                Intent intent = new Intent(TaskListActivity.this, ReworkActivity.class);
                                intent.putExtra("info", taskList.get(intent_position));//数据
                                intent.putExtra("taskid", id);
                                intent.putExtra("operateId", "rework");
                                startActivityForResult(intent, REQUEST_UPDATE);
                            } else if (type.equals("pause")) {
                                Intent intent = new Intent();
                                intent.setClass(TaskListActivity.this, WritetComment.class);
                                intent.putExtra("type", "pause");
                                intent.putExtra("id", id);
                                intent.putExtra("operate_id", operateId);
                                startActivityForResult(intent, REQUEST_HUIBAO);
                            } else if (type.equals("cancel")) {

                                Intent intent = new Intent();
                                intent.setClass(TaskListActivity.this, WritetComment.class);
                                intent.putExtra("type", "cancel");
                                intent.putExtra("id", id);
                                intent.putExtra("operate_id", operateId);
                                startActivityForResult(intent, REQUEST_UPDATE);
                            } else if (type.equals("transfer")) {

                                Intent intent = new Intent(TaskListActivity.this, WriteTaskAtivity.class);
                                intent.putExtra("taskId", id);
                                intent.putExtra("operateId", operateId);
                                startActivityForResult(intent, REQUEST_UPDATE);
                            } else if (type.equals("help")) {

                                Intent intent = new Intent(TaskListActivity.this, WriteTaskAtivity.class);
                                intent.putExtra("taskId", id);
                                intent.putExtra("operateId", operateId);
                                startActivityForResult(intent, REQUEST_UPDATE);
                            } else if (type.equals("refuse")) {
                                Intent intent = new Intent();
                                intent.setClass(TaskListActivity.this, WritetComment.class);
                                intent.putExtra("type", "reject");
                                intent.putExtra("id", id);
                                intent.putExtra("operate_id", operateId);
                                startActivityForResult(intent, REQUEST_HUIBAO);
                            } else if (type.equals("comment")) {
                                Intent intent = new Intent();
                                intent.putExtra("type", "log");
                                // For "comment", id is an index into the row's reports list,
                                // parsed as an int, and that report is passed to the writer
                                // screen.
                                intent.putExtra("info", taskList.get(poistion).getReports().get(Integer.parseInt(id)));
                                intent.setClass(TaskListActivity.this, WriterReportActivity.class);
                                startActivityForResult(intent, REQUEST_HUIBAO);
                            } else if (type.equals("reply")) {
                                Intent intent = new Intent();
                                intent.putExtra("type", "reply");
                                intent.putExtra("id", id);
                                intent.setClass(TaskListActivity.this, WriterReportActivity.class);
                                startActivityForResult(intent, REQUEST_HUIBAO);
                            }else if (type.equals("delet_reply")) {
                                System.out.println("删除回复");
                                // Deletes only when the dialog returns 1. Success arrives as
                                // WEB_DELETE_REPLY, which re-fetches the row at intent_position.
                                DialogFactory.showCommonDialog(TaskListActivity.this,"是否删除此条评论的回复？",new CommonCallback(){

                                    @Override
                                    public void setResult(int result) {
                                        if (result == 1) {

                                            showLoadingDialog();
                                            SaitianWebUtils.getInstance().deleteTaskReply(WEB_DELETE_REPLY,id,null,TaskListActivity.this);
                                        }
                                    }
                                });
                            }
                        }
                    });
                    mMyListView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }else if(method.equals(WEB_DELETE_REPLY)){
            // Re-fetches the row whose reply was deleted, so that only that row refreshes.
            updateSingleData();
        } else if(method.equals("type")){

        }else if(method.equals(WEB_GET_SINGLETASKINFO)){
            // Parses one task and puts it back at intent_position, so the row that started the
            // change is the one updated.
            TaskInfo info = GsonUtils.jsonToBean(result,TaskInfo.class);
            taskList.set(intent_position,info);
            mAdapter.notifyDataSetChanged();
        }
    }


}
