/*
 * Lets the user pick which "oa" menu entries count as common. The full menu list is fetched into a
 * grid, each tap flips an entry's is_common flag between "1" and "0", and the title's right button
 * submits the chosen ids. The first load reports to its own anonymous callback, while the submit
 * and the follow-up fetch of common menus report to the activity itself, told apart by their
 * method tag strings. The submit must succeed before the common menus are fetched; their result is
 * saved to shared preferences and the activity then finishes with RESULT_OK.
 */
package com.qy.vnc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.JsonArray;
import com.qy.vnc.R;
import com.qy.vnc.activity.bean.LogMenusInfo;
import com.qy.vnc.adapter.AppChooseAdapter;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.SharedPreferenceUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.HashMap;
import java.util.List;

public class AppChooseActivity extends NewBaseActivity implements NewWebCallback {
    @InjectView(R.id.gv_work_type)
    GridView gvWorkType;

    /**
     * Stays null until the first load succeeds; the grid adapter is built on this same list, so
     * flag changes made here show up after notifyDataSetChanged.
     */
    List<LogMenusInfo> chooseList;

    AppChooseAdapter adapter;

    /**
     * Tag strings sent with each request and handed back in the callbacks; onSuccess and RegetData
     * compare against them to pick the next step.
     */
    private final String WEB_GET_MUNUS_INFO = "WEB_GET_MUNUS_INFO";  //获取功能列表
    private final String WEB_COMMIT_INFO = "WEB_COMMIT_INFO";   //提交数据
    private final String WEB_GET_COMMON_MENUS = "WEB_GET_COMMON_MENUS";   //获取常用功能

    /**
     * Number of entries flagged "1", recomputed by caculateSelectCount after the list loads and
     * after every tap; it guards against clearing the last flagged entry.
     */
    private int chooseCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_app_choose);
        ButterKnife.inject(this);
        initView();
        // The dialog opened here is closed by whichever callback of getData fires.
        showLoadingDialog();
        getData();
    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        showLoadingDialog();
        getData();
    }


    private void initView() {
        setTitleText("选择功能");
        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setText("完成");
        getTvTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent before a list has loaded or when the server returned no entries.
                if (chooseList == null || chooseList.size() == 0) {
                    return;
                }
                showLoadingDialog();
                commitInfo();
            }
        });
        gvWorkType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An entry can be unflagged only while more than one is flagged: with chooseCount
                // 2 the tap drops it to 1, and with chooseCount 1 a toast refuses.
                if (chooseList.get(position).getIs_common().equals("1")) {
                    if (chooseCount > 1) {
                        chooseList.get(position).setIs_common("0");
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast("至少保留一项功能");
                    }

                } else {
                    chooseList.get(position).setIs_common("1");
                    adapter.notifyDataSetChanged();
                }
                // Recounted after each tap so the next tap's check sees the new total.
                caculateSelectCount();
            }
        });
    }

    private void getData() {
        SaitianWebUtils.getInstance().getMenusInfo(WEB_GET_MUNUS_INFO, "oa", null, new NewWebCallback() {
            @Override
            public void onNetError(String method) {
                dismissLoadingDialog();
                // Every failure path hides the grid behind an error view; onErrorClick reopens the
                // dialog and repeats the load.
                gvWorkType.setVisibility(View.GONE);
                showNoNetError();
            }

            @Override
            public void onRequestError(String method, String errorMesage) {
                dismissLoadingDialog();
                showToast(errorMesage);
                gvWorkType.setVisibility(View.GONE);
                showServerError();
            }

            @Override
            public void onSuccess(String method, String page_count, String message, String result) {
                dismissLoadingDialog();
                chooseList = GsonUtils.jsonToArrayList(result, LogMenusInfo.class);
                if (chooseList == null || chooseList.size() == 0) {
                    gvWorkType.setVisibility(View.GONE);
                    showNoDataError();
                } else {
                    gvWorkType.setVisibility(View.VISIBLE);
                    hideError();
                    adapter = new AppChooseAdapter(AppChooseActivity.this, chooseList);
                    gvWorkType.setAdapter(adapter);
                    caculateSelectCount();
                }

            }

            @Override
            public void RegetData(String methodName) {
                getData();
            }
        });
    }

    /**
     * Walks the whole list counting entries whose is_common equals "1"; flags "1", "0", "1" yield
     * 2.
     */
    private void caculateSelectCount() {
        chooseCount = 0;
        for (int i = 0; i < chooseList.size(); i++) {
            if(chooseList.get(i).getIs_common().equals("1")){
                chooseCount++;
            }
        }
    }


    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        showNetErrorToast();
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        showToast(errorMesage);
    }

    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        // A finished commit chains straight into getCommonMenus, so the loading dialog stays open
        // across both requests; replies with any other tag are ignored.
        if (method.equals(WEB_COMMIT_INFO)) {
            getCommonMenus();
        } else if (method.equals(WEB_GET_COMMON_MENUS)) {
            dismissLoadingDialog();
            // Stores the server's common-menu JSON under key LOCAL_MENU_COMMON in the FILE_USER
            // preferences before reporting RESULT_OK to the caller.
            SharedPreferenceUtils.getInstance().setValueByKey(this, "FILE_USER", "LOCAL_MENU_COMMON", result);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void RegetData(String methodName) {
        // Repeats only the request named by the tag; the initial list load is repeated by its own
        // callback instead.
        if (methodName.equals(WEB_COMMIT_INFO)) {
            commitInfo();
        } else if (methodName.equals(WEB_GET_COMMON_MENUS)){
            getCommonMenus();
        }
    }

    private void commitInfo() {
        // Collects the ids of entries flagged "1" into a JSON array, which is sent as text in the
        // "modules" field alongside module_id "oa".
        JsonArray ja=new JsonArray();
        for (int i = 0; i < chooseList.size(); i++) {
            if(chooseList.get(i).getIs_common().equals("1")){
                ja.add(chooseList.get(i).getId());
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("modules", ja.toString());
        map.put("module_id", "oa");
        SaitianWebUtils.getInstance().setCommonMenus(WEB_COMMIT_INFO, "oa", map, this);

    }

    private void getCommonMenus() {
        SaitianWebUtils.getInstance().getCommonMenusInfo(WEB_GET_COMMON_MENUS, "oa", null,this);
    }

}
