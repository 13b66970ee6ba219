/*
 * Shows a paged, searchable list of customers and returns the ones picked to the caller. Each
 * request asks the server for page current_page with 20 rows, adding the search box text as
 * keywords when it is not empty. Pull-down, the keyboard search action and the error-view retry
 * all restart at page 1, while pull-up asks for the next page. Page 1 replaces the held rows,
 * later pages append, and a failed later page rolls the page counter back. Row taps mark customers
 * in the adapter, and the title's right button hands the adapter's selection back in a "list"
 * extra with RESULT_OK.
 */
package com.qy.vnc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.R;
import com.qy.vnc.activity.customer.bean.CustomInfo;
import com.qy.vnc.adapter.ChooseCustomAdapter;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ChooseCustomActivity extends NewBaseActivity {

    private final static String ARG = "arg";

    public static final int INTENT_DETAIL = 0x2001;

    private PullToRefreshListView lvCustom;
    private List<CustomInfo> listCustom;
    private ChooseCustomAdapter adapter;

    private int total_page;

    /**
     * One-based page number of the latest request; the error callbacks and onSuccess read it to
     * tell a fresh load from an appended page.
     */
    private int current_page = 1;
    private int per_page_count = 20;

    public Dialog loadingDialog;

    private EditText etSearch;

    private String type = "";

    /**
     * Defaults to "0" and is replaced by the intent's "type" extra when one is given; "0" builds
     * the adapter with false, any other value with true.
     */
    private String singleChoos = "0";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_choosecustom);
        if (getIntent().getStringExtra("type") != null) {
            singleChoos = getIntent().getStringExtra("type");
        }
        // initViews has to run first because it assigns etSearch, which the refresh callbacks and
        // the first load read.
        initViews();
        initPulltoRefreshListView();
        showLoadingDialog();
        getData(etSearch.getText().toString());
    }

    private void initPulltoRefreshListView() {
        lvCustom = (PullToRefreshListView) findViewById(R.id.lv_custom);
        // BOTH enables pull-down and pull-up, which drive the two refresh callbacks set below.
        lvCustom.setMode(PullToRefreshBase.Mode.BOTH);

        ILoadingLayout startLabels = lvCustom.getLoadingLayoutProxy(true, false);
        // 获取更新时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        // The last-updated label is stamped once, when the list is set up.
        String date = format.format(new Date());
        startLabels.setLastUpdatedLabel("最近更新:" + date);

        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("正在刷新");
        startLabels.setReleaseLabel("放开刷新");

        ILoadingLayout endLabels = lvCustom.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开刷新...");

        lvCustom.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                current_page = 1;
                getData(etSearch.getText().toString());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up advances the page before requesting; the error callbacks undo this step
                // if the request fails.
                current_page++;
                getData(etSearch.getText().toString());
            }
        });
        lvCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int current_page, final long id) {
                if (adapter != null && adapter.getCount() > 0) {
                    // The position runs one ahead of the list index, so tapping position 1 selects
                    // listCustom element 0.
                    adapter.setSelect(listCustom.get(current_page - 1));
                }
            }
        });
    }

    private void getData(String search) {
        HashMap<String, String> map = new HashMap<>();
        // With current_page 3 the map carries page "3" and per_page "20".
        map.put("page", "" + current_page);
        map.put("per_page", "" + per_page_count);
        if (search != null && !search.equals("")) {
            map.put("keywords", search);
        }
        SaitianWebUtils.getInstance().getCustomList("getCustomList", map, new NewWebCallback() {

            @Override
            public void onNetError(String method) {
                dismissLoadingDialog();
                lvCustom.onRefreshComplete();
                // A failed first page leaves nothing to show, so the list is swapped for an error
                // view; a failed later page keeps the rows and steps the counter back, e.g. from 3
                // to 2, so the next pull-up asks for page 3 again.
                if (current_page == 1) {
                    showNoNetError();
                    lvCustom.setVisibility(View.GONE);
                } else {
                    current_page--;
                    ToastUtils.showToast("网络错误，请检查网络");
                }
            }

            @Override
            public void onRequestError(String method, String errorMesage) {
                dismissLoadingDialog();
                lvCustom.onRefreshComplete();
                // Same split as for network errors, using the server-error view on page 1.
                if (current_page == 1) {
                    showServerError();
                    lvCustom.setVisibility(View.GONE);
                } else {
                    current_page--;
                    ToastUtils.showToast("网络错误，请检查网络");
                }
            }

            @Override
            public void onSuccess(String method, String page_count, String message, String result) {
                dismissLoadingDialog();
                lvCustom.onRefreshComplete();
                ArrayList<CustomInfo> templist = GsonUtils.jsonToArrayList(result, CustomInfo.class);
                GsonUtils.listToJsonArray(templist);
                // Clearing before the response is checked means an empty first page ends with no
                // rows and the no-data view.
                if (current_page == 1 && listCustom != null) {
                    listCustom.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                if (templist != null && templist.size() > 0) {
                    if (listCustom == null) {
                        listCustom = new ArrayList<CustomInfo>();
                    }
                    // Page 1 replaces the list, while later pages append. An empty later page
                    // leaves the existing rows untouched.
                    if (current_page == 1) {
                        listCustom.clear();
                    }
                    listCustom.addAll(templist);
                }
                // The no-data view appears when no rows are held. An empty later page
                // keeps the rows already shown.
                if (listCustom == null || listCustom.size() == 0) {
                    showNoDataError();
                    lvCustom.setVisibility(View.GONE);
                } else {
                    hideError();
                    lvCustom.setVisibility(View.VISIBLE);
                    if (listCustom != null) {
                        // The adapter is built once, on the same listCustom object that later
                        // pages fill, so afterwards only a change notice is needed.
                        if (adapter == null) {
                            if (singleChoos.equals("0")) {
                                adapter = new ChooseCustomAdapter(ChooseCustomActivity.this, false, listCustom);
                            } else {
                                adapter = new ChooseCustomAdapter(ChooseCustomActivity.this, true, listCustom);
                            }

                            lvCustom.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void RegetData(String methodName) {
                getData(etSearch.getText().toString());
            }
        });
    }


    private void initViews() {
        setTitleText("选择客户");
        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no adapter or nothing selected, the screen closes without setting a result.
                if (adapter == null || adapter.getSelectList().size() == 0) {
                    finish();
                    return;
                }
                Intent intent = new Intent();
                // The cast requires the adapter's selection to be an ArrayList whose items are
                // Parcelable, since it travels back as a parcelable list extra.
                intent.putParcelableArrayListExtra("list", (ArrayList<? extends android.os.Parcelable>) adapter.getSelectList());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        etSearch = (EditText) findViewById(R.id.search);

        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a fresh page-1 query and is consumed by
                // returning true; other actions go on to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showLoadingDialog();
                    current_page = 1;
                    getData(etSearch.getText().toString());
                    return true;
                }

                return false;
            }
        });
    }


    @Override
    public void onErrorClick() {
        super.onErrorClick();
        // A retry from the error view starts again at page 1 with whatever text the search box
        // holds.
        current_page = 1;
        lvCustom.setRefreshing(false);
        showLoadingDialog();
        getData(etSearch.getText().toString());
    }
}
