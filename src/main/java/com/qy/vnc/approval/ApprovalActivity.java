/*
 * Hosts the approval list screen: it reads the logged-in user's "oa_approval" menu entry for its
 * filter groups and create permission, then adds an ApprovalListFragment built from those filters.
 * The two filter rows open a popup of choices, and each pick is passed to the fragment's
 * updateData as a filter id and item id. Results from the add and detail screens arrive in
 * onActivityResult and refresh one row or the whole list, and other code can post MESSAGE_UPDATE
 * to the static myHandler to reload. initWidget's calls must run in order, because initFragment
 * hides llFilter, which initSerchView assigns.
 */
package com.qy.vnc.approval;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.activity.bean.LogMenusInfo;
import com.qy.vnc.activity.kaoqin.bean.UnfinishTaskInfo;
import com.qy.vnc.activity.task.adapter.TaskClassAdapter;
import com.qy.vnc.activity.task.callBack.TaskCallBack;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.modle.CurrencyCode;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.TypeChange;
import com.qy.vnc.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class ApprovalActivity extends NewBaseActivity implements View.OnClickListener {
    private      ApprovalListFragment mFragment;
    private      FragmentTransaction  mFragmentTransaction;
    List<LogMenusInfo.FiltrationsBean>        filterlist;
    private      ListView         lv_task_state;
    TaskClassAdapter taskCurrencyAdapter;
    /**
     * Public and static so other screens can ask this activity to reload; onCreate replaces it
     * each time the activity is created.
     */
    public static MyHandler        myHandler;
    /**
     * Message code that MyHandler turns into a page-1 reload of the fragment.
     */
    public static final int MESSAGE_UPDATE   = 0x1001;
    PopupWindow    popupWindow;
    RelativeLayout re_all_state, re_all_class;
    TextView       all_state, all_class;
    Context                          context;
    private List<CurrencyCode>       list_currency;
    /**
     * Holds the id of the filter group whose popup is open; the popup anchor and the label to
     * update are chosen by comparing it with filterlist's first and second ids.
     */
    private String                   current_type;
    private String                   mID;
    public  String status, type;

    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;

    private View view_cover;
    /**
     * Request code for the add-approval screen; onActivityResult does not check it, so any
     * RESULT_OK result with data refreshes the list.
     */
    private int     INTENT_ADD_APPROVAL=0x2001;

    LinearLayout llFilter;
    int tag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContent(R.layout.activity_approval);

        // Created before initWidget, so myHandler is never null once the fragment exists.
        myHandler = new MyHandler();
        initWidget();
    }

    public void initWidget() {
        mPreferences = MyApplication.getInstance().getSharedPreferences("login", 0);
        mEditor = mPreferences.edit();

        mID = mPreferences.getString("ID", "");
        context = this;
        typeChange= new TypeChange();


        // The menus are stored as a JSON array under the user key "logMenusInfo"; only the entry
        // whose id is "oa_approval" is used, and it supplies both the filter groups and the
        // permissions.
        List<LogMenusInfo> list_menus=GsonUtils.jsonToArrayList(UserUtils.getInstance().getUserInfoByKey("logMenusInfo"), LogMenusInfo.class);

        getIvTitleRight().setVisibility(View.GONE);
        if (list_menus!=null&&list_menus.size()>0){
            for(int i=0;i<list_menus.size();i++){
                if (list_menus.get(i).getId().equals("oa_approval")){
                    filterlist = list_menus.get(i).getFiltrations();

                    for (int j=0;j<list_menus.get(i).getPermissions().size();j++){
                        // The add button stays hidden unless this menu grants the "create"
                        // permission; a matching entry makes it visible and sets a click listener.
                        if (list_menus.get(i).getPermissions().get(j).equals("create")){
                            getIvTitleRight().setVisibility(View.VISIBLE);
                            getIvTitleRight().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent=new Intent(context, AppADDInterfaceActivity.class);
                                    startActivityForResult(intent, INTENT_ADD_APPROVAL);
                                }
                            });
                        }
                    }

                }
            }
        }


        // initFilterData needs filterlist from the loop above, and initFragment needs llFilter
        // from initSerchView, so these four calls must stay in this order. initID runs after the
        // loop and sets the activity itself as the add button's listener, so the click that runs
        // is onClick's iv_title_right case, which also passes "uid".
        initFilterData();
        initID();
        initSerchView();

        initFragment();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared data_type and plan_id values that the fragment's getData adds to every
        // list request while they are non-null, so a later visit starts without them.
        MyApplication.plan_id=null;
        MyApplication.data_type=null;
    }

    private void initFilterData() {

                // Requires at least two filter groups, each with at least one item. The first
                // group's first item becomes type and the second group's first item becomes
                // status; these are the same defaults the fragment puts into its request map.
                type=filterlist.get(0).getItems().get(0).getId();
                status=filterlist.get(1).getItems().get(0).getId();

    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();



        // Reuses a fragment the manager already holds in rl_content, for example one restored
        // after recreation, so the list is not added twice.
        mFragment = (ApprovalListFragment) getSupportFragmentManager().findFragmentById(R.id.rl_content);
        if (mFragment == null) {
            mFragment = ApprovalListFragment.newInstance(filterlist);
            mFragmentTransaction.add(R.id.rl_content, mFragment);
        }
        mFragmentTransaction.commit();

        // When the caller passes a "PARAM" name and value, the filter bar is hidden and the list
        // is limited to that one pair. commit does not run the transaction at once, so the
        // fragment only stores the pair here, and its first load in onActivityCreated sends it.
        UnfinishTaskInfo.ParamBean param= getIntent().getParcelableExtra("PARAM");
        if (param !=null){
            llFilter.setVisibility(View.GONE);
            mFragment.updateData(param.getName(),param.getValue());
        }

    }

    /**
     * 表头部分
     */
    private void initID() {
        setTitleText("审批");
        getIvTitleRight().setImageResource(R.drawable.add);
        getIvTitleRight().setOnClickListener(this);
    }

    /**
     * 查询部分
     */
    private void initSerchView() {

        view_cover = findViewById(R.id.view_cover);

        llFilter = (LinearLayout) findViewById(R.id.ll_filtercontent);

        re_all_state = (RelativeLayout) findViewById(R.id.re_all_state);
        re_all_class = (RelativeLayout) findViewById(R.id.re_all_class);
        all_state = (TextView) findViewById(R.id.all_state);
        all_class = (TextView) findViewById(R.id.all_class);
        re_all_state.setOnClickListener(this);
        re_all_class.setOnClickListener(this);
        all_state.setOnClickListener(this);
        all_class.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("----onActivityResult");
        // Only a RESULT_OK result with data causes a refresh. An "UPDATE_SINGLE" type with an id
        // reloads that single record. Any other type reloads the list from page 1.
        if (resultCode== RESULT_OK){
            if ((data!=null)) {
                if (data.getStringExtra("type")!=null&&data.getStringExtra("type").equals("UPDATE_SINGLE")){
                    String id=data.getStringExtra("id");
                    if (id!=null){
                        mFragment.intentUpdate(id);
                    }
                }else {
                    mFragment.update();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_all_state:
                // Both the row and its text open the same popup; current_type is set first because
                // showStatePopWindow and its item callback read it.
                current_type=filterlist.get(0).getId();
                showStatePopWindow(filterlist.get(0).getId(), filterlist.get(0).getItems());
                break;
            case R.id.all_state:
                current_type=filterlist.get(0).getId();
                showStatePopWindow(filterlist.get(0).getId(), filterlist.get(0).getItems());
                break;
            case R.id.re_all_class:
                current_type=filterlist.get(1).getId();
                showStatePopWindow(filterlist.get(1).getId(), filterlist.get(1).getItems());
                break;
            case R.id.all_class:
                current_type=filterlist.get(1).getId();
                showStatePopWindow(filterlist.get(1).getId(), filterlist.get(1).getItems());
                break;

            // Passes the user's "ID" from the "login" preferences as "uid" to the add screen.
            case R.id.iv_title_right:
                Intent intent = new Intent(context, AppADDInterfaceActivity.class);
                intent.putExtra("uid",mID);
                startActivityForResult(intent,INTENT_ADD_APPROVAL);

            default:
                break;
        }

    }

    /**
     * 弹出查询框
     *
     * @param status_code
     */
    private void showStatePopWindow(final String parameName, final List<LogMenusInfo.FiltrationsBean.ItemsBean> status_code) {

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The popup spans half the display width; on a 1080-pixel-wide screen it is 540 pixels.
        int width = wm.getDefaultDisplay().getWidth() / 2;

        View view = LayoutInflater.from(this).inflate(R.layout.task_state_popu, null);
        popupWindow = new PopupWindow(view);
        popupWindow.setWidth(width);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        // view_cover is shown while the popup is open and hidden again when it closes, whether by
        // an item pick or an outside touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_cover.setVisibility(View.GONE);
            }
        });
        int location[] = new int[2];
        llFilter.getLocationOnScreen(location);

        // The popup drops down under the filter row whose group id matches current_type.
        if (current_type.equals(filterlist.get(0).getId())) {
            popupWindow.showAsDropDown(re_all_state);
        } else if (current_type.equals(filterlist.get(1).getId())) {
            popupWindow.showAsDropDown(re_all_class);
        }

        view_cover.setVisibility(View.VISIBLE);

        //初始化listview的数据
        list_currency = new ArrayList<>();
        // Copies each item's id and name into a CurrencyCode, the shape that TaskClassAdapter
        // displays.
        for (int i = 0; i < status_code.size(); i++) {
            CurrencyCode info = new CurrencyCode();
            info.setId(status_code.get(i).getId());
            info.setName(status_code.get(i).getName());
            list_currency.add(info);
        }
        lv_task_state = (ListView) view.findViewById(R.id.lv_task_state);
        taskCurrencyAdapter = new TaskClassAdapter(this, list_currency, new TaskCallBack() {
            @Override
            public void getTaskType(int poistion, String id) {
                // A pick closes the popup and writes the chosen item's name into the matching
                // filter label. It then passes the group id and the item id to the fragment. For
                // example, choosing the second item of the first group shows its name in all_state
                // and reloads page 1 with that group id set to that item's id.
                popupWindow.dismiss();
                if (current_type.equals(filterlist.get(0).getId())) {
                    all_state.setText(status_code.get(poistion).getName());
                } else if (current_type.equals(filterlist.get(1).getId())) {
                    all_class.setText(status_code.get(poistion).getName());
                }

                mFragment.updateData(parameName, status_code.get(poistion).getId());
            }
        });
        lv_task_state.setAdapter(taskCurrencyAdapter);
    }
    /**
     * Runs on the thread that created it in onCreate, so handleMessage can touch the fragment's
     * views.
     */
    public class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MESSAGE_UPDATE:
                    mFragment.update();
                    break;
                default:
                    break;
            }

        }
    }
}
