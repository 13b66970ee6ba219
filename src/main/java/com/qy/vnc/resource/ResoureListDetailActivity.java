/*
 * Shows the resources of one category. onCreate reads the title, uid and id extras, shows the
 * loading dialog and posts a getres_list request. The response's DATA array becomes a ListView of
 * title, content and view text, and tapping a row opens ResrouceDetailActivty with that row's id
 * and the same uid. A failed request shows the base screen's no-network view, and onErrorClick
 * repeats the same loading-and-request sequence. RESOURCE_URL is also used by ResoureMoreActivity
 * and ResrouceDetailActivty.
 */
package com.qy.vnc.resource;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.qy.vnc.R;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.modle.ResoureDetailInfo;
import com.qy.vnc.utils.GsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 资源分类列表: the resources of one category (extras "uid", "id", "title") from the legacy
 * resource interface ResourceActivity uses; a row opens ResrouceDetailActivty.
 */
public class ResoureListDetailActivity extends NewBaseActivity {
    /**
     * 旧资源库接口, the same one ResourceActivity calls.
     */
    static final String RESOURCE_URL = "http://www.resource-host.example/yb/interface_m/interface.php";
    /**
     * uid and id are read once in onCreate and reused by every retry and by the row taps, so they
     * must be set before getResourceList runs.
     */
    private String uid;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_resource_list);
        setTitleText(getIntent().getStringExtra("title"));
        uid = getIntent().getStringExtra("uid");
        id = getIntent().getStringExtra("id");
        // The dialog is shown before each request, and both callbacks dismiss it first, so every
        // request ends by closing it whether it succeeds or fails.
        showLoadingDialog();
        getResourceList();
    }

    @Override
    public void onErrorClick() {
        // After the base class handles its error view, the same fetch runs again with the uid and
        // id taken in onCreate.
        super.onErrorClick();
        showLoadingDialog();
        getResourceList();
    }

    private void getResourceList() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "getres_list");
        params.put("uid", uid);
        params.put("id", id);
        // type and uid go out twice, in the query string and as form parameters, while id is sent
        // only in the form body.
        OkHttpUtils.post().url(RESOURCE_URL + "?type=getres_list&uid=" + uid).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int requestId) {
                dismissLoadingDialog();
                showNoNetError();
            }

            @Override
            public void onResponse(String response, int requestId) {
                dismissLoadingDialog();
                // Only the DATA member is kept; it is turned back into text so GsonUtils can build
                // a list from it. For example, {"DATA":[{"ID":"5","TITLE":"a"}]} gives one item
                // whose ID is 5.
                String data = new JsonParser().parse(response).getAsJsonObject().get("DATA").toString();
                // list is final so the click listener below can index it. The same instance backs
                // the adapter, so a tapped position always matches the row that was shown.
                final List<ResoureDetailInfo> list = GsonUtils.jsonToArrayList(data, ResoureDetailInfo.class);
                // An empty DATA array shows the empty hint in place of rows.
                findViewById(R.id.tv_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                ListView lvResource = (ListView) findViewById(R.id.lv_resource);
                // A new adapter is set on each response, so a retry replaces the old rows instead
                // of appending to them.
                lvResource.setAdapter(new ArrayAdapter<ResoureDetailInfo>(ResoureListDetailActivity.this, R.layout.item_resource, list) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // A recycled row keeps its views, and all three texts are set again for
                        // the new position.
                        if (convertView == null) {
                            convertView = View.inflate(getContext(), R.layout.item_resource, null);
                        }
                        ResoureDetailInfo info = getItem(position);
                        ((TextView) convertView.findViewById(R.id.tv_title)).setText(info.getTITLE());
                        ((TextView) convertView.findViewById(R.id.tv_content)).setText(info.getCONTENT());
                        ((TextView) convertView.findViewById(R.id.tv_time)).setText(info.getVIEWTIMESNAME());
                        return convertView;
                    }
                });
                lvResource.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                        Intent intent = new Intent(ResoureListDetailActivity.this, ResrouceDetailActivty.class);
                        // The uid passed on is the one this screen received, so the detail request
                        // is sent with the same uid.
                        intent.putExtra("id", list.get(position).getID());
                        intent.putExtra("uid", uid);
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
