/*
 * Searches servers by the name keyword passed in the intent, shows the matches in a grid, and
 * opens a remote session in VncActivity when one is tapped. onCreate binds the grid and reads the
 * keyword, then initViews attaches the click handler and starts the request. The web callback
 * fills the shared list field that the click handler reads. The grid only gets an adapter after a
 * non-empty response, so tapping is only possible then. Depending on its permission count, a match
 * is refused, opened directly, or opened after the user picks a permission from a dialog.
 */
package com.qy.vnc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidVNC.VncActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.ServerGroupIdInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.fragment.ServerGridAdapter;
import com.qy.vnc.utils.DialogFactory;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServerSearchResultActivity extends NewBaseActivity {
    private String keyword;

    private ServerGridAdapter adapter;
    /**
     * Replaced by each successful response; the click handler indexes into it by grid position.
     */
    private List<ServerGroupIdInfo> list;

    @InjectView(R.id.gv_search)
    GridView gvSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_server_search_result);
        // Runs after setContent so the gv_search view is in the layout when ButterKnife looks it
        // up.
        ButterKnife.inject(this);

        // This is null if the caller left out the extra; it is sent unchanged as server_name.
        keyword = getIntent().getStringExtra("keyword");

        initViews();
    }

    private void initViews() {
        setTitleText("服务器搜索结果");
        // Every callback branch closes this dialog, except RegetData, which starts another search.
        showLoadingDialog();

        gvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The permission count picks the path: zero shows a toast, exactly one opens
                // VncActivity with that permission, and more than one asks the user first.
                if (list.get(position).getPermissions().size() == 0) {
                    ToastUtils.showToast("没有查看服务器的权限");
                } else if (list.get(position).getPermissions().size() == 1){
                    Intent intent = new Intent(ServerSearchResultActivity.this, VncActivity.class);
                    String name = list.get(position).getName();
                    intent.putExtra("user_name", "");
                    intent.putExtra("name", name);
                    intent.putExtra("number", list.get(position).getSerial_number());
                    intent.putExtra("permissions", list.get(position).getPermissions().get(0));
                    startActivity(intent);
                } else {
                    // Only remoteControl and remoteView get a dialog label; any other permission
                    // value is left out of the list.
                    List<String> list_items = new ArrayList<String>();
                    for (int i = 0; i < list.get(position).getPermissions().size(); i++){
                        if (list.get(position).getPermissions().get(i).equals("remoteControl")){
                            list_items.add("操作远程服务器");
                        } else if (list.get(position).getPermissions().get(i).equals("remoteView")){
                            list_items.add("查看远程服务器");
                        }
                    }

                    DialogFactory.showListPureDialog(ServerSearchResultActivity.this, list_items, new CommonCallback() {
                        @Override
                        public void setResult(int index) {
                            Intent intent = new Intent(ServerSearchResultActivity.this, VncActivity.class);
                            String name = list.get(position).getName();
                            intent.putExtra("user_name", "");
                            intent.putExtra("name", name);
                            intent.putExtra("number", list.get(position).getSerial_number());
                            // The dialog's index is used directly as a position in the permissions
                            // list, so picking the second entry sends getPermissions().get(1).
                            intent.putExtra("permissions", list.get(position).getPermissions().get(index));
                            startActivity(intent);
                        }
                    });
                }
            }
        });

        search();
    }

    /**
     * Sends one request with the keyword under server_name. Errors and empty results hide the
     * grid, and data shows it.
     */
    private void search() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("server_name", keyword);

        SaitianWebUtils.getInstance().getServerSearchResult("getSearchResult", map, new NewWebCallback() {
            @Override
            public void onNetError(String methodName) {
                dismissLoadingDialog();
                showNoNetError();
                gvSearch.setVisibility(View.GONE);
            }

            @Override
            public void onRequestError(String methodName, String status) {
                dismissLoadingDialog();
                showServerError();
                gvSearch.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String methodName, String page_count, String status, String objectData) {
                dismissLoadingDialog();
                // A null or empty parse result is treated as no data.
                list = GsonUtils.jsonToArrayList(objectData, ServerGroupIdInfo.class);
                if (list == null || list.size() == 0) {
                    showNoDataError();
                    gvSearch.setVisibility(View.GONE);
                } else {
                    hideError();
                    gvSearch.setVisibility(View.VISIBLE);
                    // The adapter is built once, on the first non-empty result; later results only
                    // notify it of a change.
                    if (adapter == null) {
                        adapter = new ServerGridAdapter(ServerSearchResultActivity.this, list);
                        gvSearch.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            // This retry hook runs the same search again with the same keyword.
            @Override
            public void RegetData(String methodName) {
                search();
            }
        });
    }
}
