/*
 * Paged list of sales plans that requests pages from the "plannings" endpoint, merges them into
 * saleList, and shows the list, a no-data panel or a no-network panel. initViews runs from
 * onActivityCreated, opens the loading dialog and fetches the first page. getSaleData's callbacks
 * update pageCout and the list, then getListDataBack rebuilds the adapter. Pull-to-refresh goes
 * through getRefreshData, and reaching the bottom goes through isBottom. Both share currentPageNO
 * and canLoad, which keeps isBottom from starting a load while one is pending.
 */
package com.qy.vnc.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.SaleInfo;
import com.qy.vnc.activity.sale.MarkerDetailActivity;
import com.qy.vnc.activity.sale.adapter.MarkerAdapter;
import com.qy.vnc.back.ScrollBack;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.view.MyListView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SalePlanFragment extends NewBaseFragment implements ScrollBack {

    View view;
    /**
     * One-based page sent as "page". isBottom moves it forward, and both error callbacks step it
     * back.
     */
    int currentPageNO = 1;// 默认当前页码
    private int per_page = 10; // 默认每页显示10条
    /**
     * Total page count from the last response that carried one; 0 means none is known yet, which
     * makes isBottom skip loading.
     */
    int pageCout = 0; // 总页数

    /**
     * Guards isBottom against loading more; it is set false before each request and set back to
     * true when the request ends.
     */
    private boolean canLoad = true;// 是否可以加载更多的数据
    private MyListView mMyListView;
    private RelativeLayout mRl_noata;
    private RelativeLayout rl_nonet;
    private final int AddSaleRequestCode = 200;
    private List<SaleInfo> saleList;
    MarkerAdapter markerAdapter;


    private Dialog loadingDialog;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflation happens here; the child views are looked up later in initViews, once the
        // activity exists.
        view = inflater.inflate(R.layout.activity_market, null);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    private void initViews() {

        mMyListView = (MyListView) view.findViewById(R.id.lv_content);
        mRl_noata = (RelativeLayout) view.findViewById(R.id.rl_noata);
        rl_nonet = (RelativeLayout) view.findViewById(R.id.rl_nonet);
        saleList = new ArrayList<>();
        showLoadingDialog();
        /** 获取数据 */
        getSaleData();
    }

    /**
     * 刷新
     */
    public void getRefreshData() {
        // Going back to page 1 makes onSuccess replace saleList instead of appending to it.
        canLoad = false;
        currentPageNO = 1;
        getSaleData();
    }

    public void getSaleData() {
        final HashMap<String, String> map = new HashMap<>();
        // Paging values travel as strings, e.g. page "2" and per_page "10".
        map.put("page", "" + currentPageNO);
        map.put("per_page", "" + per_page);

        SaitianWebUtils.getInstance().getSalesPlannings("plannings", map, new NewWebCallback() {

            @Override
            public void onNetError(String method) {
                dismissLoadingDialog();
                // Every callback reopens canLoad. On failure the increment made by isBottom is
                // undone so the next bottom scroll asks for the same page again; page 1 is never
                // lowered.
                canLoad = true;
                // 减去1页数
                if (currentPageNO > 1) {
                    currentPageNO = currentPageNO - 1;
                }
                rl_nonet.setVisibility(View.VISIBLE);
                mRl_noata.setVisibility(View.GONE);
                mMyListView.setVisibility(View.GONE);
                showToast("网络错误，请检查网络");
            }

            @Override
            public void onRequestError(String method, String errorMesage) {
                dismissLoadingDialog();
                canLoad = true;
                // 减去1页数
                if (currentPageNO > 1) {
                    currentPageNO = currentPageNO - 1;
                }
                showToast(errorMesage);
                // A request error is shown through the no-data panel, not the no-network one.
                mRl_noata.setVisibility(View.VISIBLE);
                rl_nonet.setVisibility(View.GONE);
                mMyListView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String method, String page_count, String message, String result) {
                dismissLoadingDialog();
                canLoad = true;
                // An empty result only logs; the visible panels stay as they were.
                if (result.equals("")) {
                    System.out.println("获取数据为空");
                } else {
                    if (method.equals("plannings")) {
                        if (!page_count.equals("")) {
                            // An empty page_count keeps the previous pageCout.
                            pageCout = Integer.parseInt(page_count);
                        }
                        // Page 1 replaces the whole list and later pages append. An empty later
                        // page leaves the list unchanged and only shows a toast, yet the list is
                        // still redrawn below.
                        if (currentPageNO == 1) {// 刷新
                            saleList = GsonUtils.jsonToArrayList(result, SaleInfo.class);
                        } else {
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

            }

            @Override
            public void RegetData(String methodName) {
                // Repeats the request for the current page with a fresh set of callbacks.
                getSaleData();
            }
        });
    }

    /**
     * 销售计划数据 回调
     *
     * @param list
     */
    public void getListDataBack(List<SaleInfo> list) {
        // Each call builds a new MarkerAdapter over the saleList field and registers both
        // listeners again.
        dismissLoadingDialog();
        if (list != null && list.size() >= 1) {
            mRl_noata.setVisibility(View.GONE);
            rl_nonet.setVisibility(View.GONE);
            mMyListView.setVisibility(View.VISIBLE);
            mMyListView.onRefreshComplete();
            markerAdapter = new MarkerAdapter(getActivity(), saleList);
            mMyListView.setAdapter(markerAdapter);
            mMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The click position is shifted down by one before indexing saleList, so
                    // position 1 opens saleList.get(0).
                    int p = position - 1;
                    MarkerAdapter.ViewHolder holder = (MarkerAdapter.ViewHolder) view.getTag();
                    // Hides the badge on the clicked row right away, before the detail screen
                    // opens.
                    holder.tv_badge.setVisibility(View.INVISIBLE);
                    Intent intent = new Intent(getActivity(), MarkerDetailActivity.class);
                    intent.putExtra("id", saleList.get(p).getId());
                    intent.putExtra("Cid", "" + saleList.get(p).getCreator().getId());
                    startActivity(intent);
                }
            });

            mMyListView.setonRefreshListener(new MyListView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    canLoad = false;
                    // 刷新
                    getRefreshData();
                }

            });

        } else {
            // A null or empty list shows only the no-data panel.
            mRl_noata.setVisibility(View.VISIBLE);
            rl_nonet.setVisibility(View.GONE);
            mMyListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void isBottom(boolean b) {
        // Only a bottom signal arriving while canLoad is true advances the page; canLoad then
        // stays false until a callback reopens it.
        if (b) {
            if (canLoad) {
                canLoad = false;
                currentPageNO++;
                if (pageCout != 0) {
                    Log.d("pagecout", "" + pageCout);
                    // With pageCout 3 the load stops once currentPageNO passes 3, so page 3 is
                    // still fetched.
                    if (currentPageNO <= pageCout) {
                        getSaleData();
                    } else {
                        showToast("已经是最后一页");
                        // Past the last page the increment is undone and loading reopens: with
                        // pageCout 3 and page 3 shown, the page goes to 4 and then back to 3.
                        currentPageNO--;
                        canLoad = true;
                    }
                } else {
                    // With no known page total, the page returns to 1 and nothing is fetched.
                    currentPageNO = 1;
                    canLoad = true;
                }
            }

        }
    }


}
