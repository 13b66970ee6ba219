/*
 * Shows one level of a server group tree: a breadcrumb of the levels opened so far, the child
 * groups of this level, and this level's servers as a grid or a list. The breadcrumb names, ids
 * and child groups come from shared state in MyApplication, which the previous level fills in
 * before it starts this screen. The servers are fetched by id through SaitianWebUtils and arrive
 * in onSuccess. Tapping a child group fills that shared state and opens another instance of this
 * screen one level deeper. Tapping an online server opens VncActivity with a chosen permission,
 * and pull-to-refresh and RegetData both repeat the server request.
 */
package com.qy.vnc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidVNC.VncActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.activity.bean.ServerGroupIdInfo;
import com.qy.vnc.activity.bean.ServerGroupIno;
import com.qy.vnc.adapter.RemotBottumNextAdapter;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.fragment.RemotTopGridViewAdapter;
import com.qy.vnc.fragment.RemotTopListViewAdapter;
import com.qy.vnc.utils.DialogFactory;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.MyAppManager;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @describe 远程列表页
 */
public class RemotActivity extends NewBaseActivity implements NewWebCallback, View.OnClickListener {
    /**
     * Title of this level, from the "title" extra. When it is null, the breadcrumb adapter and the
     * title are never set.
     */
    String node_name = "";
    /**
     * True while the grid is the visible server view. onSuccess reads it, so a refresh keeps the
     * mode picked with the toggle button.
     */
    boolean isGridList = true;

    private ListView mLift_listview;
    private EditText etSearch;
    private GridViewForListView mGv_server;
    private GridViewForListView mGv_dir;
    /**
     * Last parsed server list. The click handlers read this field at tap time, so they index into
     * the newest response.
     */
    private List<ServerGroupIdInfo> serverId;
    /**
     * Shown instead of the child group grid when this level has no child groups.
     */
    private RelativeLayout mRl_empty;
    /**
     * Shown instead of both server views when the response holds no servers.
     */
    private RelativeLayout mRl_emptytop;
    PullToRefreshScrollView refreshdate;
    /**
     * Child groups of this level, copied from MyApplication in initID.
     */
    private List<ServerGroupIno.ChildsBeanX.ChildsBean> sChildList;
    @InjectView(R.id.iv_list_type)
    ImageView ivListType;
    @InjectView(R.id.lv_server)
    ListViewForScrollView lvServer;
    /**
     * Breadcrumb names and ids, with one entry per opened level; the last name is this level.
     */
    List<String> namesList, idsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_remot);
        // Injection needs the content view that was set just above.
        ButterKnife.inject(this);
        initID();
        initDate();
        // Sent after initDate so that refreshdate exists when a callback ends the refresh.
        getServerIdList();
    }

    public void getServerIdList() {
        // Asks for the servers of the group whose id came in the "id" extra. The answer comes back
        // to this activity's callbacks tagged "ServerID".
        SaitianWebUtils.getInstance().getServerIdList("ServerID", getIntent().getStringExtra("id"), null, this);
    }

    private void initDate() {
        ivListType.setOnClickListener(this);
        refreshdate = (PullToRefreshScrollView) findViewById(R.id.refreshdate);
        // Only a pull from the top starts a refresh.
        refreshdate.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        initRefreshListView();
        refreshdate.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Each pull reloads the servers; onSuccess or an error callback ends the refresh
                // animation.
                getServerIdList();
            }
        });
    }

    private void initRefreshListView() {
        // Sets labels for the header loading layout only (start true, end false). The last-updated
        // time is formatted once, here, so it shows when the screen was built, not the time of the
        // last refresh.
        ILoadingLayout startLabels = refreshdate.getLoadingLayoutProxy(true, false);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        String format = sdf.format(new Date());
        startLabels.setLastUpdatedLabel("最近更新:" + format);
        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("正在刷新");
        startLabels.setReleaseLabel("放开刷新");
    }

    private void initID() {
        mLift_listview = (ListView) findViewById(R.id.lift_listview);
        mGv_server = (GridViewForListView) findViewById(R.id.gv_server);
        mGv_dir = (GridViewForListView) findViewById(R.id.gv_dir);
        mRl_empty = (RelativeLayout) findViewById(R.id.rl_empty);
        mRl_emptytop = (RelativeLayout) findViewById(R.id.rl_emptytop);
        node_name = getIntent().getStringExtra("title");    //上一级链表传递的数据
        sChildList = new ArrayList<ServerGroupIno.ChildsBeanX.ChildsBean>();
        namesList = new ArrayList<String>();
        idsList = new ArrayList<String>();
        // Each list is copied into a new ArrayList, so later replacement of the shared lists does
        // not change what this screen holds.
        if (MyApplication.getInstance().getServerChildIdList() != null) {
            sChildList.addAll(MyApplication.getInstance().getServerChildIdList());
        }
        if (MyApplication.getInstance().getNameList() != null) {
            for (int i = 0; i < MyApplication.getInstance().getNameList().size(); i++) {
                namesList.add(MyApplication.getInstance().getNameList().get(i));
            }
        }
        if (MyApplication.getInstance().getIdList() != null) {
            idsList.addAll(MyApplication.getInstance().getIdList());
        }
        System.out.println("node_name" + node_name);
        // The same setup is repeated in onResume.
        if (node_name != null) {
            mLift_listview.setAdapter(new RemotListAdapter1(this, namesList));
            setTitleText(node_name);
        }
        mLift_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the last entry, which is this level, does nothing. Any other entry
                // passes the number of levels above it: with 4 names, a tap on position 1 passes 4
                // - 1 - 1 = 2.
                if (position != namesList.size() - 1) {
                    MyAppManager.getAppManager().finishLastCountActivity(namesList.size() - 1 - position);
                }
            }
        });

        // With no child groups, the empty view takes the place of the child grid.
        if (sChildList != null && sChildList.size() > 0) {
            mGv_dir.setVisibility(View.VISIBLE);
            mRl_empty.setVisibility(View.GONE);
            mGv_dir.setAdapter(new RemotBottumNextAdapter(this, sChildList));//二级
            mGv_dir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(RemotActivity.this, RemotActivity.class);
                    // This local copy shadows the field. The next level gets this breadcrumb plus
                    // the tapped name, while this screen's own namesList stays unchanged.
                    List<String> namesList = new ArrayList<String>();
                    for (int i = 0; i < RemotActivity.this.namesList.size(); i++) {
                        namesList.add(RemotActivity.this.namesList.get(i));
                    }
                    namesList.add(sChildList.get(position).getName());
                    MyApplication.getInstance().setNameList(namesList);
                    // Unlike the names, the id is appended to this screen's own idsList, and that
                    // same list is handed to MyApplication, so it also grows here on each tap.
                    idsList.add(sChildList.get(position).getId());
                    MyApplication.getInstance().setIdList(idsList);
                    // All shared state is written before startActivity because the new instance
                    // reads it in initID.
                    MyApplication.getInstance().setServerChildIdList(sChildList.get(position).getChilds());
                    System.out.println("地区id" + sChildList.get(position).getId());
                    intent.putExtra("id", sChildList.get(position).getId());
                    intent.putExtra("title", sChildList.get(position).getName());
                    startActivity(intent);
                }
            });
        } else {
            mGv_dir.setVisibility(View.GONE);
            mRl_empty.setVisibility(View.VISIBLE);
        }
        etSearch = (EditText) findViewById(R.id.search);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the search action, so other editor actions keep their
                // default handling.
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent intent = new Intent();
                    intent.setClass(RemotActivity.this, ServerSearchResultActivity.class);
                    //传给另外一个Activity，在那个Activity中获得Intent，之后得到上面传来的参数
                    intent.putExtra("keyword", etSearch.getText().toString().trim());
                    startActivity(intent);
                    flag = true;
                }
                return flag;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("关闭");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets a fresh adapter over the same namesList each time the screen comes back to the
        // front.
        if (node_name != null) {
            mLift_listview.setAdapter(new RemotListAdapter1(this, namesList));
            setTitleText(node_name);
        }
    }

    @Override
    public void onNetError(String method) {
        // Ends both the loading dialog and the pull-to-refresh animation before showing the error
        // toast.
        dismissLoadingDialog();
        refreshdate.onRefreshComplete();
        showNetErrorToast();
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        // Stops the refresh animation and shows the message the server sent.
        refreshdate.onRefreshComplete();
        showToast(errorMesage);
    }

    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        // Only "ServerID" responses are handled here. A null or empty list shows the empty view
        // and empties and hides both the grid and the list.
        if (method.equals("ServerID")) {
            // Replaces the previous list; both adapters below wrap this same list.
            serverId = GsonUtils.jsonToArrayList(result, ServerGroupIdInfo.class);
            refreshdate.onRefreshComplete();
            if (serverId != null && serverId.size() > 0) {
                mRl_emptytop.setVisibility(View.GONE);
                // Visibility follows isGridList, so a refresh keeps whichever mode the user
                // picked.
                mGv_server.setVisibility(isGridList ? View.VISIBLE : View.GONE);
                lvServer.setVisibility(isGridList ? View.GONE : View.VISIBLE);
                final RemotTopGridViewAdapter dirAdapterGv = new RemotTopGridViewAdapter(this, serverId);
                mGv_server.setAdapter(dirAdapterGv);//表格视图
                mGv_server.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        // Only a server whose online_status is "1" can be opened; any other value,
                        // including null, shows the offline toast.
                        if ("1".equals(serverId.get(position).getOnline_status())) {//判断在线
                            // With no permission, nothing opens. With exactly one, the viewer
                            // starts with it directly. With more, the user picks one from a
                            // dialog.
                            if (serverId.get(position).getPermissions().size() == 0) {//没有查看权限
                                ToastUtils.showToast("没有查看服务器的权限");
                            } else if (serverId.get(position).getPermissions().size() == 1) {//有一个权限
                                Intent intent = new Intent(RemotActivity.this, VncActivity.class);
                                String name = serverId.get(position).getName();
                                // Passes to VncActivity this level's title as "user_name", the
                                // server name, its serial number and one permission string.
                                intent.putExtra("user_name", node_name);
                                intent.putExtra("name", name);
                                intent.putExtra("number", serverId.get(position).getSerial_number());
                                intent.putExtra("permissions", serverId.get(position).getPermissions().get(0));
                                startActivity(intent);
                            } else {
                                // Each "remoteControl" or "remoteView" permission becomes one
                                // label, in the order of the permission list; other values get no
                                // label.
                                List<String> list_items = new ArrayList<String>();
                                for (int i = 0; i < serverId.get(position).getPermissions().size(); i++) {
                                    if (serverId.get(position).getPermissions().get(i).equals("remoteControl")) {
                                        list_items.add("操作远程服务器");
                                    } else if (serverId.get(position).getPermissions().get(i).equals("remoteView")) {
                                        list_items.add("查看远程服务器");
                                    }
                                }
                                DialogFactory.showListPureDialog(RemotActivity.this, list_items, new CommonCallback() {
                                    @Override
                                    public void setResult(int result) {
                                        Intent intent = new Intent(RemotActivity.this, VncActivity.class);
                                        String name = serverId.get(position).getName();
                                        intent.putExtra("user_name", node_name);
                                        intent.putExtra("name", name);
                                        intent.putExtra("number", serverId.get(position).getSerial_number());
                                        // The picked dialog index is used directly in the
                                        // permission list, so the two line up only when every
                                        // permission is one of the two known values.
                                        intent.putExtra("permissions", serverId.get(position).getPermissions().get(result));
                                        startActivity(intent);
                                    }
                                });
                            }
                        } else {
                            ToastUtils.showToast("服务器不在线");
                        }
                    }
                });
                // The list view wraps the same server list and applies the same tap rules as the
                // grid.
                lvServer.setAdapter(new RemotTopListViewAdapter(this, serverId));
                lvServer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        if ("1".equals(serverId.get(position).getOnline_status())) {
                            if (serverId.get(position).getPermissions().size() == 0) {//没有查看权限
                                ToastUtils.showToast("没有查看服务器的权限");
                            } else if (serverId.get(position).getPermissions().size() == 1) {//有一个权限
                                Intent intent = new Intent(RemotActivity.this, VncActivity.class);
                                String name = serverId.get(position).getName();
                                intent.putExtra("user_name", node_name);
                                intent.putExtra("name", name);
                                intent.putExtra("number", serverId.get(position).getSerial_number());
                                intent.putExtra("permissions", serverId.get(position).getPermissions().get(0));
                                startActivity(intent);
                            } else {
                                List<String> list_items = new ArrayList<String>();
                                for (int i = 0; i < serverId.get(position).getPermissions().size(); i++) {
                                    if (serverId.get(position).getPermissions().get(i).equals("remoteControl")) {
                                        list_items.add("操作远程服务器");
                                    } else if (serverId.get(position).getPermissions().get(i).equals("remoteView")) {
                                        list_items.add("查看远程服务器");
                                    }
                                }
                                DialogFactory.showListPureDialog(RemotActivity.this, list_items, new CommonCallback() {
                                    @Override
                                    public void setResult(int result) {
                                        Intent intent = new Intent(RemotActivity.this, VncActivity.class);
                                        String name = serverId.get(position).getName();
                                        intent.putExtra("user_name", node_name);
                                        intent.putExtra("name", name);
                                        intent.putExtra("number", serverId.get(position).getSerial_number());
                                        intent.putExtra("permissions", serverId.get(position).getPermissions().get(result));
                                        startActivity(intent);
                                    }
                                });
                            }
                        } else {
                            ToastUtils.showToast("服务器不在线");
                        }
                    }
                });
            } else {
                mRl_emptytop.setVisibility(View.VISIBLE);
                mGv_server.setVisibility(View.GONE);
                mGv_server.setAdapter(null);
                lvServer.setAdapter(null);
                lvServer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void RegetData(String methodName) {
        // Sends the server request again, whatever methodName is.
        getServerIdList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_list_type: {
                // Only the icon and the visibility change; both adapters stay set, so switching
                // needs no new request.
                if (isGridList) {
                    ivListType.setImageResource(R.drawable.ic_server_list);
                    isGridList = false;
                    mGv_server.setVisibility(View.GONE);
                    lvServer.setVisibility(View.VISIBLE);
                } else {
                    ivListType.setImageResource(R.drawable.ic_server_grid);
                    isGridList = true;
                    lvServer.setVisibility(View.GONE);
                    mGv_server.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
