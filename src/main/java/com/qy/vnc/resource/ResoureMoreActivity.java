/*
 * Lists every resource category. onCreate reads the title and uid extras, shows the loading dialog
 * and posts getres_set. The response is parsed into ResourceInfo, and the names in DATA.TYPE fill
 * a CommonTextAdapter list. Tapping a row opens ResoureListDetailActivity with the uid, the
 * category id, and the category name as title. A failed request shows the no-network view, and
 * onErrorClick repeats the same load.
 */
package com.qy.vnc.resource;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.qy.vnc.R;
import com.qy.vnc.adapter.CommonTextAdapter;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.modle.ResourceInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 更多分类: every resource category (extras "uid", "title"), read with the same getres_set request
 * as ResourceActivity, which shows only the first three; a row opens its resource list.
 */
public class ResoureMoreActivity extends NewBaseActivity {
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_resource_list);
        setTitleText(getIntent().getStringExtra("title"));
        uid = getIntent().getStringExtra("uid");
        showLoadingDialog();
        getTypes();
    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        showLoadingDialog();
        getTypes();
    }

    private void getTypes() {
        // Unlike the list and detail requests, this one sends uid only in the query string and has
        // no form body.
        OkHttpUtils.post().url(ResoureListDetailActivity.RESOURCE_URL + "?type=getres_set&uid=" + uid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showNoNetError();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                // The whole response is parsed straight into ResourceInfo, and only DATA.TYPE is
                // used; the banner list is ignored here. types is final so the click listener can
                // index it.
                final List<ResourceInfo.DATABean.TYPEBean> types = new Gson().fromJson(response, ResourceInfo.class).DATA.TYPE;
                List<String> names = new ArrayList<String>();
                // names is built in the same order as types, so one position indexes both. For
                // example, row 2 shows types.get(2)'s name and opens types.get(2)'s id.
                for (ResourceInfo.DATABean.TYPEBean type : types) {
                    names.add(type.getRESNAME());
                }
                // A category list with no entries shows the empty hint in place of rows.
                findViewById(R.id.tv_empty).setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
                ListView lvResource = (ListView) findViewById(R.id.lv_resource);
                lvResource.setAdapter(new CommonTextAdapter(ResoureMoreActivity.this, names));
                lvResource.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                        Intent intent = new Intent(ResoureMoreActivity.this, ResoureListDetailActivity.class);
                        intent.putExtra("uid", uid);
                        intent.putExtra("id", types.get(position).getID());
                        // The category name becomes the title of the next screen.
                        intent.putExtra("title", types.get(position).getRESNAME());
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
