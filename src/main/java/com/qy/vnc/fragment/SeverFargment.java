/*
 * Shows remote servers on two levels: a left list of server groups loaded from the web service, a
 * grid of each group's child directories, and the selected group's servers as either a grid or a
 * list. Loading starts in initData with a "ServerList" request. Its success builds the group list
 * and the directory grid for group 0, then issues an "mAcc" request for that group's servers,
 * whose success fills both server views and wires taps that open VncActivity. Tapping a group
 * repeats "mAcc" and swaps the directory grid, and current_position keeps the group so RegetData
 * can retry. Directory taps store names and ids in MyApplication before opening RemotActivity.
 */
package com.qy.vnc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.qy.vnc.activity.RemotActivity;
import com.qy.vnc.activity.ServerSearchResultActivity;
import com.qy.vnc.activity.bean.ServerGroupIdInfo;
import com.qy.vnc.activity.bean.ServerGroupIno;
import com.qy.vnc.adapter.RemotBottumGridViewAdapter;
import com.qy.vnc.adapter.RemotListAdapter;
import com.qy.vnc.base.BaseFragment;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.utils.DialogFactory;
import com.qy.vnc.utils.GsonUtils;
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
 * Receives web results through NewWebCallback (onSuccess, onNetError, onRequestError, RegetData)
 * and handles the list-type button through its own onClick.
 */
public class SeverFargment extends BaseFragment implements NewWebCallback,View.OnClickListener {
    private ImageView ivNetError;
    private RelativeLayout rlNetError;
    private RelativeLayout rlNodata;
    private EditText etSearch;
    ImageView ivListType;
    @InjectView(R.id.gv_server)
    GridViewForListView gvServer;
    ListViewForScrollView lvServer;
    @InjectView(R.id.rl_emptytop)
    RelativeLayout rlEmptytop;
    PullToRefreshScrollView refreshdate;
    /**
     * True while the server grid is the visible server view; onClick flips it and swaps gvServer
     * and lvServer, so the first tap switches to the list.
     */
    boolean isGridList = true;

    @InjectView(R.id.gv_dir)
    GridViewForListView gvDir;
    @InjectView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    @InjectView(R.id.lift_listview)
    ListView liftListview;
    /**
     * Child directories of the selected group; replaced on each group tap and read by the
     * directory click handler to pass the tapped child's own children on.
     */
    List<ServerGroupIno.ChildsBeanX> childList;
    RemotBottumGridViewAdapter remoteBottomAdapter;
    RemotListAdapter remoteAdapter;
    RemotTopGridViewAdapter remoteTopAdapter;
    /**
     * Groups parsed from the last successful "ServerList" response; indexed by current_position,
     * so it must be non-null before any "mAcc" request or retry.
     */
    List<ServerGroupIno> remoteList;
    /**
     * Servers of the selected group from the last "mAcc" response, passed to both the grid and the
     * list adapters so tap positions in either view index this one list.
     */
    List<ServerGroupIdInfo> serverIdList;
    RemotTopListViewAdapter remoteListAdapter;

    @Override
    public View initViews() {
        View view = View.inflate(mActivity, R.layout.fragment_remot, null);
        ButterKnife.inject(getActivity());
        initDate(view);
        return view;
    }

    /**
     * Shows the loading dialog before the first request; onSuccess, onNetError and onRequestError
     * each dismiss it.
     */
    @Override
    public void initData() {
        super.initData();
        showLoadingDialog();
        getDataFromServer();
    }

    /**
     * Looks up the views not bound by ButterKnife and attaches the search, pull-refresh, retry and
     * list-type listeners.
     */
    private void initDate(View view) {

        etSearch= (EditText) view.findViewById(R.id.search);
        // Makes the keyboard offer a search action, which the listener below treats as the submit
        // event.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the search action is consumed; returning false for other actions leaves
                // them to default handling. The keyword is trimmed and may be empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ServerSearchResultActivity.class);
                    intent.putExtra("keyword", etSearch.getText().toString().trim());
                    startActivity(intent);
                    flag = true;
                }
                return flag;
            }
        });
        rlNetError = (RelativeLayout) view.findViewById(R.id.rl_net_error);
        rlNodata = (RelativeLayout) view.findViewById(R.id.rl_nodata);
        ivNetError = (ImageView) view.findViewById(R.id.iv_net_error);
        refreshdate= (PullToRefreshScrollView) view.findViewById(R.id.refreshdate);
        ivListType= (ImageView) view.findViewById(R.id.iv_list_type);

        // Server list view that takes the grid's place when the list type is toggled.
        lvServer= (ListViewForScrollView) view.findViewById(R.id.lv_server);
        // Only pulling down from the top triggers a refresh, so only the start loading layout
        // needs labels.
        refreshdate.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        initRefreshListView();
        // A pull reloads without the loading dialog, since the pull header shows progress; every
        // callback ends it with onRefreshComplete.
        refreshdate.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getDataFromServer();

            }
        });
        // Tapping the error image retries the group request with the loading dialog, as the first
        // load does.
        ivNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                getDataFromServer();

            }
        });
        ivListType.setOnClickListener(this);

    }

    private void initRefreshListView() {
        // The proxy covers only the start (pull-down) layout, matching the PULL_FROM_START mode.
        ILoadingLayout startLabels = refreshdate.getLoadingLayoutProxy(true, false);
        SimpleDateFormat format=new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        // The last-updated label is set only here, so it shows the time the view was built, not
        // the time of the last refresh.
        String date=format.format(new Date());
        startLabels.setLastUpdatedLabel("最近更新:"+date);
        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("正在刷新");
        startLabels.setReleaseLabel("放开刷新");

    }


    private void getDataFromServer() {
        // The "ServerList" tag comes back as the method argument of the callbacks and selects the
        // branch in onSuccess and RegetData.
        SaitianWebUtils.getInstance().getServerList("ServerList", this);

    }

    /**
     * Replaces the group list with the network error panel and hides the no-data panel; the error
     * image's click handler is the way back.
     */
    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        refreshdate.onRefreshComplete();
        liftListview.setVisibility(View.GONE);
        rlNetError.setVisibility(View.VISIBLE);
        ivNetError.setImageResource(R.drawable.ic_net_error);
        rlNodata.setVisibility(View.GONE);
    }

    /**
     * Only stops the progress indicators and reports the message; the panels keep whatever state
     * the last success or error left them in.
     */
    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        refreshdate.onRefreshComplete();
        ToastUtils.showToast(errorMesage);
    }

    /**
     * Index in remoteList of the group whose servers were last requested: reset to 0 on each group
     * load and updated on each group tap.
     */
    private int current_position;


    /**
     * Responses are told apart by the tag passed with the request; any other tag only dismisses
     * the loading dialog.
     */
    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        if (method.equals("ServerList")) {
            refreshdate.onRefreshComplete();
            // A null or empty list takes the no-data branch; the non-empty case is what initView
            // relies on, since it reads element 0.
            remoteList = GsonUtils.jsonToArrayList(result, ServerGroupIno.class);
            if (remoteList != null && remoteList.size() > 0) {
                liftListview.setVisibility(View.VISIBLE);
                rlNetError.setVisibility(View.GONE);
                rlNodata.setVisibility(View.GONE);
                initView(remoteList);
                current_position=0;
                // Group 0 is shown first, so its servers are requested right after the group list
                // is built.
                getServerIdList(0);
            } else {
                liftListview.setVisibility(View.GONE);
                rlNetError.setVisibility(View.GONE);
                rlNodata.setVisibility(View.VISIBLE);
            }
        }else if (method.equals("mAcc")){
            serverIdList= MyApplication.getInstance().getServerIdList();
            serverIdList= GsonUtils.jsonToArrayList(result, ServerGroupIdInfo.class);
            if (serverIdList!=null&& serverIdList.size()>0){
                // Both server views get adapters over the same list, so toggling with ivListType
                // needs no new request.
                remoteTopAdapter=new RemotTopGridViewAdapter( getActivity(),serverIdList);
                gvServer.setAdapter(remoteTopAdapter);
                remoteTopAdapter.notifyDataSetChanged();
                connectVNC(serverIdList);


                remoteListAdapter=new RemotTopListViewAdapter( getActivity(),serverIdList);
                lvServer.setAdapter(remoteListAdapter);
                remoteListAdapter.notifyDataSetChanged();
                connectVNC(serverIdList);

            }else {
                // With no servers the grid is replaced by the empty panel; lvServer keeps its
                // previous state.
                rlEmptytop.setVisibility(View.VISIBLE);
                gvServer.setVisibility(View.GONE);

            }

        }
        // Runs after either tag, including the empty branches.
        dismissLoadingDialog();

    }


    /**
     * Re-issues the request for the given tag; for "mAcc" it asks again for the group at
     * current_position, so a retry after a group tap targets that group. Other tags are ignored.
     */
    @Override
    public void RegetData(String methodName) {
        if (methodName.equals("ServerList")) {
            getDataFromServer();
        }else if (methodName.equals("mAcc")){
            SaitianWebUtils.getInstance().getServerIdList("mAcc",remoteList.get(current_position).getId(), null, this);
        }
    }

    // Opens the VNC screen for a server tapped in either the grid or the list view
    private void connectVNC(final List<ServerGroupIdInfo> mAcc) {

        // Both listeners close over mAcc, the list given to the adapters, so a tap position is
        // looked up in that same list.
        gvServer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only servers whose online_status is "1" can be opened. With zero permissions a
                // toast is shown, with exactly one VncActivity starts at once with it, and with
                // more a choice dialog appears. Example: permissions [remoteView] opens a session
                // straight away.
                if ("1".equals(mAcc.get(position).getOnline_status())) {
                    if  (mAcc.get(position).getPermissions().size()==0){
                        ToastUtils.showToast("没有查看服务器的权限");
                    }else if (mAcc.get(position).getPermissions().size()==1) {
                        Intent intent = new Intent(getActivity(), VncActivity.class);
                        String name = mAcc.get(position).getName();
                        intent.putExtra("user_name", "");
                        intent.putExtra("name", name);
                        intent.putExtra("number", mAcc.get(position).getSerial_number());
                        intent.putExtra("permissions", mAcc.get(position).getPermissions().get(0));

                        startActivity(intent);
                    }else{

                        // Each recognised permission becomes a dialog entry in permission order.
                        // The chosen index is then applied to the permissions list itself, so
                        // entry i matches permission i when every permission is remoteControl or
                        // remoteView.
                        List<String> list_items = new ArrayList<String>();
                        for (int i = 0; i < mAcc.get(position).getPermissions().size(); i++) {
                            if (mAcc.get(position).getPermissions().get(i).equals("remoteControl")){
                                list_items.add("操作远程服务器");
                            }else if (mAcc.get(position).getPermissions().get(i).equals("remoteView")){
                                list_items.add("查看远程服务器");
                            }


                        }

                        DialogFactory.showListPureDialog(getActivity(), list_items, new CommonCallback() {

                            @Override
                            public void setResult(int result) {
                                // Built inside the callback so the session starts only after the
                                // user picks an entry.
                                Intent intent = new Intent(getActivity(), VncActivity.class);
                                String name = mAcc.get(position).getName();
                                intent.putExtra("user_name", "");
                                intent.putExtra("name", name);
                                intent.putExtra("number", mAcc.get(position).getSerial_number());
                                intent.putExtra("permissions", mAcc.get(position).getPermissions().get(result));

                                startActivity(intent);

                            }
                        });
                    }
                }else {
                    ToastUtils.showToast("服务器不在线");
                }

            }
        });
        // Same flow as the grid listener above, for the list presentation of the same servers.
        lvServer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("1".equals(mAcc.get(position).getOnline_status())) {
                    if  (mAcc.get(position).getPermissions().size()==0){
                        ToastUtils.showToast("没有查看服务器的权限");
                    }else if (mAcc.get(position).getPermissions().size()==1) {
                        Intent intent = new Intent(getActivity(), VncActivity.class);
                        String name = mAcc.get(position).getName();
                        intent.putExtra("user_name", "");
                        intent.putExtra("name", name);
                        intent.putExtra("number", mAcc.get(position).getSerial_number());
                        intent.putExtra("permissions", mAcc.get(position).getPermissions().get(0));

                        startActivity(intent);
                    }else{

                        List<String> list_items = new ArrayList<String>();
                        for (int i = 0; i < mAcc.get(position).getPermissions().size(); i++) {
                            if (mAcc.get(position).getPermissions().get(i).equals("remoteControl")){
                                list_items.add("操作远程服务器");
                            }else if (mAcc.get(position).getPermissions().get(i).equals("remoteView")){
                                list_items.add("查看远程服务器");
                            }


                        }

                        DialogFactory.showListPureDialog(getActivity(), list_items, new CommonCallback() {

                            @Override
                            public void setResult(int result) {
                                Intent intent = new Intent(getActivity(), VncActivity.class);
                                String name = mAcc.get(position).getName();
                                intent.putExtra("user_name", "");
                                intent.putExtra("name", name);
                                intent.putExtra("number", mAcc.get(position).getSerial_number());
                                intent.putExtra("permissions", mAcc.get(position).getPermissions().get(result));

                                startActivity(intent);

                            }
                        });
                    }
                }else {
                    ToastUtils.showToast("服务器不在线");
                }
            }
        });

    }


    /**
     * Asks for the servers of the group at position with tag "mAcc"; remoteList must hold that
     * index.
     */
    public void getServerIdList(int position) {

        SaitianWebUtils.getInstance().getServerIdList("mAcc", remoteList.get(position).getId(), null, this);
    }
    /**
     * Requires a non-empty mList, because the directory grid for group 0 is built from
     * mList.get(0) without a size check.
     */
    private void initView(final List<ServerGroupIno> mList) {
        // Starts from the list held in MyApplication and is replaced with the tapped group's
        // children on each group tap below.
        childList = MyApplication.getInstance().getServerChildList();
        if (mList.size() > 0) {
            liftListview.setVisibility(View.VISIBLE);
            remoteAdapter = new RemotListAdapter(mActivity, mList);
            liftListview.setAdapter(remoteAdapter);
            liftListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Recorded before the request so RegetData retries the group just tapped.
                    current_position=position;
                    getServerIdList(position);
                    childList = mList.get(position).getChilds();
                    remoteAdapter.notifyDataSetChanged();
                    if (childList != null && childList.size() > 0) {
                        remoteBottomAdapter = new RemotBottumGridViewAdapter(mActivity, childList);
                        gvDir.setAdapter(remoteBottomAdapter);
                        // This listener closes over the tapped position, so directory taps refer
                        // to the group tapped last.
                        gvDir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                List<String> namelist=new ArrayList<String>();
                                // Index 0 holds the group and index 1 the tapped child, in both
                                // the name list and the id list stored in MyApplication.
                                namelist.add(0,mList.get(position).getName());
                                namelist.add(1,mList.get(position).getChilds().get(i).getName());
                                MyApplication.getInstance().setNameList(namelist);
                                List<String> idlist=new ArrayList<String>();
                                idlist.add(mList.get(position).getId());
                                idlist.add(mList.get(position).getChilds().get(i).getId());
                                MyApplication.getInstance().setIdList(idlist);
                                Intent intent=new Intent(getActivity(), RemotActivity.class);
                                // childList is the tapped group's children here, so this stores
                                // the children of the tapped directory.
                                MyApplication.getInstance().setServerChildIdList(childList.get(i).getChilds());
                                intent.putExtra("title",mList.get(position).getChilds().get(i).getName());
                                intent.putExtra("id",mList.get(position).getChilds().get(i).getId());
                                startActivity(intent);

                            }
                        });
                    } else {
                        // A group without children shows the empty panel and hides the directory
                        // grid.
                        rlEmpty.setVisibility(View.VISIBLE);
                        gvDir.setVisibility(View.GONE);
                    }

                }
            });
        }

        // Initial directory grid for group 0, matching current_position starting at 0.
        if (mList.get(0).getChilds() != null && mList.get(0).getChilds().size() != 0) {
            childList = mList.get(0).getChilds();
            remoteBottomAdapter = new RemotBottumGridViewAdapter(mActivity, mList.get(0).getChilds());
            gvDir.setAdapter(remoteBottomAdapter);
            gvDir.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent=new Intent(getActivity(), RemotActivity.class);
                    // Stores the tapped directory's children before opening RemotActivity with its
                    // name as title and its id.
                    MyApplication.getInstance().setServerChildIdList(mList.get(0).getChilds().get(i).getChilds());

                    List<String> namelist=new ArrayList<String>();
                    List<String> idlist=new ArrayList<String>();
                    idlist.add(mList.get(0).getId());
                    idlist.add(mList.get(0).getChilds().get(i).getId());
                    MyApplication.getInstance().setIdList(idlist);
                    namelist.add(0,mList.get(0).getName());
                    namelist.add(1,mList.get(0).getChilds().get(i).getName());
                    MyApplication.getInstance().setNameList(namelist);
                    intent.putExtra("title",mList.get(0).getChilds().get(i).getName());
                    intent.putExtra("id",mList.get(0).getChilds().get(i).getId());
                    startActivity(intent);

                }
            });

        }else{
            rlEmpty.setVisibility(View.VISIBLE);
            gvDir.setVisibility(View.GONE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @InjectView fields are bound against the root view from the base class, through
        // SeverFargment$$ViewInjector.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected fields so the fragment keeps no references to the destroyed views.
        ButterKnife.reset(this);
    }

    /**
     * Handles only the list-type button: toggles isGridList, shows one server view and hides the
     * other, and switches the button icon to match.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_list_type :
                if (isGridList) {
                    isGridList = false;
                    gvServer.setVisibility(View.GONE);
                    lvServer.setVisibility(View.VISIBLE);
                    ivListType.setImageResource(R.drawable.ic_server_list);
                }else {
                    isGridList = true;
                    lvServer.setVisibility(View.GONE);
                    gvServer.setVisibility(View.VISIBLE);
                    ivListType.setImageResource(R.drawable.ic_server_grid);
                }
                break;
            default:
                break;


        }

    }

}
