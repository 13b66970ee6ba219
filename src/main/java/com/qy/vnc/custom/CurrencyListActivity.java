/*
 * Shows a list of codes for the caller to pick one from, and returns the pick as an activity
 * result. onCreate reads type, title and sign from the launching intent, shows a loading dialog
 * and sends one request chosen by sign. The web layer answers through the NewWebCallback methods,
 * each of which closes the dialog. A successful reply fills the list, and tapping a row sends back
 * its name, id and optional score, then closes the screen. RegetData repeats the same request that
 * onCreate sent.
 */
package com.qy.vnc.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.adapter.CurrencyCodeAdapter;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.modle.CurrencyCode;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 钱款种类选择界面
 */
public class CurrencyListActivity extends NewBaseActivity implements NewWebCallback {

    @InjectView(R.id.listView)
    ListView listView;
    private String currencyType = "";
    private String title = "";
    // "1": system codes, "3": task classes, otherwise products
    private String sign = "";
    CurrencyCodeAdapter adapter;
    private List<CurrencyCode> list_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_selected);
        ButterKnife.inject(this);
        currencyType = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        sign = getIntent().getStringExtra("sign");
        setTitleText(title);
        showLoadingDialog() ;

        // sign picks the request: "1" and "3" both ask for system codes, and any other value asks
        // for products. In every case currencyType is the first argument.
        if (sign.equals("1")) {
            getCurrencyData(currencyType);
        } else if (sign.equals("3")) {
            getTaskClass();
        } else {
            getProductsData(currencyType);
        }

    }

    /**
     * 任务的分类
     */
    private void getTaskClass() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", currencyType);
        // Sends the same request as getCurrencyData, but reads currencyType from the field instead
        // of taking it as a parameter.
        SaitianWebUtils.getInstance().getSystemCodes(currencyType, map, CurrencyListActivity.this);
    }

    private void getCurrencyData(String currencyType) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", currencyType);
        SaitianWebUtils.getInstance().getSystemCodes(currencyType, map, CurrencyListActivity.this);
    }

    private void getProductsData(String currencyType) {
        SaitianWebUtils.getInstance().getProducts(currencyType, CurrencyListActivity.this);
    }

    @Override
    public void onNetError(String method) {
        dismissLoadingDialog() ;
        showToast("网络错误，请检查网络") ;
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog() ;
        showToast(errorMesage) ;
    }

    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        dismissLoadingDialog() ;
        // An empty result leaves the list untouched, so the screen stays empty and nothing can be
        // picked.
        if (result.equals("")) {
            System.out.println("获取数据为空");
        } else {
            // A reply is only used when its method name equals currencyType, the value passed
            // first to every request here; replies with any other name are ignored.
            if (method.equals(currencyType)) {
                list_code = GsonUtils.jsonToArrayList(result, CurrencyCode.class);
                adapter = new CurrencyCodeAdapter(CurrencyListActivity.this, list_code, currencyType);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The intent only carries the result back to the caller; it is never used
                        // to start this activity again.
                        Intent intent = new Intent(CurrencyListActivity.this, CurrencyListActivity.class);
                        String name = list_code.get(position).getName();
                        String code = list_code.get(position).getId();
                        // score is only added when it is non-null, so callers must handle a result
                        // with no score extra.
                        if (list_code.get(position).getScore() != null)
                            intent.putExtra("score", list_code.get(position).getScore());
                        intent.putExtra("CODENAME", name);
                        intent.putExtra("CODENO", code);
                        CurrencyListActivity.this.setResult(RESULT_OK, intent);
                        CurrencyListActivity.this.finish();
                    }
                });
            }
        }
    }

    @Override
    public void RegetData(String methodName) {
        // Uses the same sign branching as onCreate, so a retry sends the request that was first
        // sent.
        if (sign.equals("1")) {
            getCurrencyData(currencyType);
        } else if (sign.equals("3")) {
            getTaskClass();
        } else {
            getProductsData(currencyType);
        }
    }

}
