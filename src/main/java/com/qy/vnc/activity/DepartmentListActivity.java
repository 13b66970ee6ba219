/*
 * Shows the child departments of the department returned for id "0" and returns the one the user
 * taps. initViews opens a loading dialog and sends the request. The anonymous callback turns the
 * returned DepartmentBean's children into CurrencyCode rows for a CurrencyCodeAdapter and uses the
 * bean's name as the title. A tap returns the row's name and id as the "CODENAME" and "CODENO"
 * extras with RESULT_OK and closes the activity.
 */
package com.qy.vnc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.DepartmentBean;
import com.qy.vnc.adapter.CurrencyCodeAdapter;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.custom.CurrencyListActivity;
import com.qy.vnc.modle.CurrencyCode;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DepartmentListActivity extends NewBaseActivity {

    private ListView listView;
    /**
     * Null until onSuccess fills it. The click listener indexes it by row position.
     */
    private List<CurrencyCode> list_code;
    CurrencyCodeAdapter adapter;
    DepartmentBean departmentinfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_department_list);
        initViews();
    }

    private void initViews() {
        listView=(ListView) findViewById(R.id.listview);
        showLoadingDialog();
        getDepartmentList();
        // The listener is attached before any data arrives. Rows exist only after onSuccess sets
        // the adapter, so list_code is already filled when a click can happen.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The intent serves only as result data for setResult. Its CurrencyListActivity
                // target is not started here.
                Intent intent=new Intent(DepartmentListActivity.this,CurrencyListActivity.class);
                String name=list_code.get(position).getName();
                String code=list_code.get(position).getId();
                intent.putExtra("CODENAME",name);
                intent.putExtra("CODENO",code);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    private void getDepartmentList() {
        HashMap<String, String> map=new HashMap<>();
        map.put("department_id","0");
        SaitianWebUtils.getInstance().getDepartmentList("Department","0", map,new NewWebCallback() {
            // The failure callbacks and RegetData only close the dialog. No message is shown and
            // nothing is requested again.
            @Override
            public void onNetError(String method) {
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(String method, String errorMesage) {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String method, String page_count, String message, String result) {
                dismissLoadingDialog();
                departmentinfo= GsonUtils.jsonToBean(result,DepartmentBean.class);
                setTitleText(departmentinfo.getName());
                list_code =new ArrayList<CurrencyCode>();
                // Each child becomes a CurrencyCode with an empty score, kept in child order, so
                // row i is child i.
                for (int i = 0; i < departmentinfo.getChilds().size(); i++){
                    CurrencyCode code=new CurrencyCode();
                    code.setId(departmentinfo.getChilds().get(i).getId());
                    code.setName(departmentinfo.getChilds().get(i).getName());
                    code.setScore("");
                    list_code.add(code);
                }
                adapter=new CurrencyCodeAdapter(DepartmentListActivity.this, list_code,"");
                listView.setAdapter(adapter);
            }

            @Override
            public void RegetData(String methodName) {
                dismissLoadingDialog();
            }
        });
    }

}
