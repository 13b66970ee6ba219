/*
 * Shows a department list fetched from the server and hands the tapped department back to the
 * caller. onCreate binds the list view, sets the title from the "title" extra and then requests
 * the list. The success callback parses the JSON into beans and installs an adapter and an item
 * listener, which puts the department name and id into a result intent and finishes with
 * RESULT_OK. Network and request errors only dismiss the loading dialog and show a toast, and the
 * retry callback reruns the whole request.
 */
package com.qy.vnc.activity.sale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.DepartmentBean;
import com.qy.vnc.adapter.DepartmentAdapter;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.ArrayList;

public class DepartmentActivity extends NewBaseActivity {
    @InjectView(R.id.listView)
    ListView   listView;

    DepartmentAdapter adapter;
    ArrayList<DepartmentBean> dList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_selected);
        // Runs after setContent, so the lookup of R.id.listView can find the view in the inflated
        // layout.
        ButterKnife.inject(this);
        String title = getIntent().getStringExtra("title");
        setTitleText(title);
       getDepartmentList();
    }
    private void getDepartmentList() {
        showLoadingDialog();
        SaitianWebUtils.getInstance().getDepartmentPartList("DLIST", new NewWebCallback() {
            @Override
            public void onNetError(String method) {
                dismissLoadingDialog();
                showToast("网络错误，请检查网络");

            }

            @Override
            public void onRequestError(String method, String errorMesage) {
                dismissLoadingDialog();
                showToast(errorMesage);
            }

            @Override
            public void onSuccess(String method, String page_count, String message, String result) {
                dismissLoadingDialog();
                dList = GsonUtils.jsonToArrayList(result, DepartmentBean.class);
                adapter = new DepartmentAdapter(DepartmentActivity.this, dList);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String name = dList.get(position).getName();
                        String code = dList.get(position).getId();
                        // This intent only carries result extras back to the caller; nothing is
                        // started with it, so its target class plays no part.
                        Intent intent =new Intent(DepartmentActivity.this,DepartmentActivity.class);
                        intent.putExtra("CODENAME",name);
                        intent.putExtra("CODENO",code);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                });

            }

            @Override
            public void RegetData(String methodName) {
                // Restarts the request from the beginning, showing the loading dialog again and
                // replacing the list and adapter on success.
                getDepartmentList();
            }
        });
    }

}
