/*
 * Lists sales plannings page by page, with pull-to-refresh, load-more at the bottom and a title
 * button that opens WriteMarkerActivity to add one. getSaleData sends the current page number and
 * page size. Its success callback replaces saleList on page 1 or appends to it on later pages,
 * then getListDataBack switches between the list and the no-data or no-network panels.
 * currentPageNO, pageCout and canLoad are shared state: isBottom advances the page, failed
 * requests step it back, and getRefreshData resets it to page 1.
 */
package com.qy.vnc.activity.sale;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.SaleInfo;
import com.qy.vnc.activity.sale.adapter.MarkerAdapter;
import com.qy.vnc.back.ScrollBack;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.view.MyListView;
import com.qy.vnc.view.SlideListView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MarkerActivity extends NewBaseActivity implements ScrollBack, View.OnClickListener {
    private MyListView mMyListView;
    private RelativeLayout mRl_noata;
    private RelativeLayout rl_nonet;
    MarkerAdapter markerAdapter;
    private List<SaleInfo> saleList;
    /**
     * 1-based page number sent to the server; isBottom raises it, and it is lowered again when a
     * later page fails or would run past pageCout.
     */
    int currentPageNO = 1;
    private int per_page = 10;
    /**
     * Total page count taken from the server's page_count; while it is 0, isBottom fetches nothing
     * and puts the page back to 1.
     */
    int pageCout = 0;
    /**
     * Turns false once the last page has been passed, so further bottom events do nothing until
     * getRefreshData sets it back to true.
     */
    private boolean canLoad = true;
    private final int AddSaleRequestCode = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWidget();
    }

    public void initWidget() {
        setContent(R.layout.activity_market);
        setTitleText("销售管理");
        getIvTitleRight().setVisibility(View.VISIBLE);
        getIvTitleRight().setBackgroundResource(R.drawable.add);
        getIvTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MarkerActivity.this, WriteMarkerActivity.class);
                intent.putExtra("sign", "0");
                startActivityForResult(intent, AddSaleRequestCode);
            }
        });
        mMyListView = ((MyListView) findViewById(R.id.lv_content));
        mMyListView.setSlideMode(SlideListView.SlideMode.NONE);
        mMyListView.setSlideRightAction(SlideListView.SlideAction.REVEAL);
        mMyListView.setSlideLeftAction(SlideListView.SlideAction.REVEAL);
        mRl_noata = ((RelativeLayout) findViewById(R.id.rl_noata));
        rl_nonet = ((RelativeLayout) findViewById(R.id.rl_nonet));
        mRl_noata.setOnClickListener(this);
        rl_nonet.setOnClickListener(this);
        // Created once here and never replaced; every later load clears or extends this same list.
        saleList = new ArrayList<>();
        showLoadingDialog();
        getSaleData();
    }
    /**
     * Restarts paging at page 1 and re-enables load-more; because the page is 1, the success
     * handler clears saleList before refilling it.
     */
    public void getRefreshData() {
        canLoad = true;
        currentPageNO = 1;
        getSaleData();

    }

    public void getSaleData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "" + currentPageNO);
        map.put("per_page", "" + per_page);
        SaitianWebUtils.getInstance().getSalesPlannings("plannings", map, new NewWebCallback() {
            @Override
            public void onNetError(String method) {
                dismissLoadingDialog();
                // Undoes the page step taken by isBottom so the next bottom event asks for the
                // same page again; page 1 is never lowered.
                if (currentPageNO > 1) {
                    currentPageNO--;
                }
                rl_nonet.setVisibility(View.VISIBLE);
                mRl_noata.setVisibility(View.GONE);
                mMyListView.setVisibility(View.GONE);
            }

            @Override
            public void onRequestError(String method, String errorMesage) {
                dismissLoadingDialog();
                if (currentPageNO > 1) {
                    currentPageNO--;
                }
                // An empty error message is shown as the no-data panel, while any other message
                // becomes a toast and leaves the current views as they are.
                if (errorMesage.equals("")) {
                    mRl_noata.setVisibility(View.VISIBLE);
                    rl_nonet.setVisibility(View.GONE);
                    mMyListView.setVisibility(View.GONE);
                } else {
                    showToast(errorMesage);
                }
            }

            @Override
            public void onSuccess(String method, String page_count, String message, String result) {
                dismissLoadingDialog();
                // An empty result changes neither the list nor the page counter, so a later page
                // that returns nothing still counts as loaded.
                if (result.equals("")) {
                    System.out.println("获取数据为空");
                } else if (method.equals("plannings")) {
                    // Keeps the last non-empty page_count; Integer.parseInt throws on a value that
                    // is not numeric.
                    if (!page_count.equals("")) {
                        pageCout = Integer.parseInt(page_count);
                        System.out.println("---pageCout--plannings-" + pageCout);
                    }
                    if (currentPageNO == 1) {
                        saleList.clear();
                        saleList.addAll(GsonUtils.jsonToArrayList(result, SaleInfo.class));
                    } else {
                        // An empty later page keeps the existing entries and only shows a toast,
                        // but getListDataBack still runs and refreshes the views.
                        List<SaleInfo> sale_list = GsonUtils.jsonToArrayList(result, SaleInfo.class);
                        if (sale_list != null && sale_list.size() != 0) {
                            saleList.addAll(sale_list);
                        } else {
                            showToast("没有更多数据了");
                        }
                    }
                    getListDataBack(saleList);
                }
            }

            @Override
            public void RegetData(String methodName) {
                getSaleData();
            }
        });
    }

    /**
     * Called with saleList after each page load that has data; a null or empty list shows the
     * no-data panel and returns before any listener is set.
     */
    public void getListDataBack(List<SaleInfo> list) {

        dismissLoadingDialog();
        if (list == null || list.size() < 1) {
            mRl_noata.setVisibility(View.VISIBLE);
            rl_nonet.setVisibility(View.GONE);
            mMyListView.setVisibility(View.GONE);
            return;
        }
        mRl_noata.setVisibility(View.GONE);
        rl_nonet.setVisibility(View.GONE);
        mMyListView.setVisibility(View.VISIBLE);
        mMyListView.onRefreshComplete();
        //表示第一次加载
        if (markerAdapter == null) {
            // The adapter keeps this saleList; reloads refill it in place.
            markerAdapter = new MarkerAdapter(MarkerActivity.this, saleList);
            mMyListView.setAdapter(markerAdapter);
        } else {
            markerAdapter.notifyDataSetChanged();
        }
        // The listeners are set again on every successful load; setOnItemClickListener replaces
        // the earlier click listener.
        mMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions are one ahead of saleList, so position 1 opens the entry at
                // index 0.
                int index = position - 1;
                MarkerAdapter.ViewHolder holder = (MarkerAdapter.ViewHolder) view.getTag();
                // Hides the row's badge at once; the detail screen is what reports the entry as
                // read to the server.
                holder.tv_badge.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(MarkerActivity.this, MarkerDetailActivity.class);
                intent.putExtra("id", saleList.get(index).getId());
                // The creator id is passed as a string by concatenating it with an empty string.
                intent.putExtra("Cid", ""+saleList.get(index).getCreator().getId());
                startActivity(intent);
            }
        });
        mMyListView.setonRefreshListener(new MyListView.OnRefreshListener() {
            @Override
            public void onRefresh() {//下拉刷新
                getRefreshData();
            }
        });
        // The activity itself receives bottom events through ScrollBack.isBottom.
        mMyListView.setIsBottomInterface(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only after WriteMarkerActivity returns its "created" code 201 for a new entry;
        // the list is reloaded from page 1 so the new entry shows at the top.
        if (requestCode == AddSaleRequestCode && resultCode == 201) {
            showLoadingDialog();
            getRefreshData();
        }
    }

    @Override
    public void isBottom(boolean isBottom) {  //上啦加载更多（翻页）
        // Load-more runs only while canLoad is true, and the page is advanced before it is checked
        // against pageCout. Example: with pageCout 3 and currentPageNO 3, the step gives 4, which
        // is greater than 3, so canLoad turns false, the toast shows and the page goes back to 3.
        if (isBottom && canLoad) {
            canLoad = true;
            currentPageNO++;
            if (pageCout != 0) {
                Log.d("---currentPageNO", "" + currentPageNO);
                if (currentPageNO <= pageCout) {
                    getSaleData();
                    // Jumps to the position just past the entries already loaded, while the new
                    // page is still being requested.
                    mMyListView.setSelection(saleList.size());
                } else {
                    canLoad = false;
                    showToast("没有更多了");
                    currentPageNO--;
                }
            } else {
                // Without a known page count nothing is fetched, and paging falls back to page 1.
                currentPageNO = 1;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both empty-state panels act as retry buttons that reload from page 1 with the loading
        // dialog.
        switch (v.getId()) {
            case R.id.rl_noata://无数据
                showLoadingDialog();
                getRefreshData();
                break;
            case R.id.rl_nonet://无网络
                showLoadingDialog();
                getRefreshData();
                break;
        }
    }
}
