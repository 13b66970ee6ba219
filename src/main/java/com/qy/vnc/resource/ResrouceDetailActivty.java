/*
 * Shows one resource. onCreate sets a fixed title, reads the uid and id extras, shows the loading
 * dialog and posts getres_detail to the shared RESOURCE_URL. The response's DATA object is parsed
 * into a ResoureDetailInfo, whose title, view and recommendation texts, and content fill three
 * text views. A failed request shows the no-network view, and onErrorClick runs the same request
 * again.
 */
package com.qy.vnc.resource;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.qy.vnc.R;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.modle.ResoureDetailInfo;
import com.qy.vnc.utils.GsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 资源详情: title, views, recommendation and text of one resource (extras "id", "uid") from the
 * legacy resource interface.
 */
public class ResrouceDetailActivty extends NewBaseActivity {
    private String uid;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_resource_detail);
        setTitleText("资源详情");
        uid = getIntent().getStringExtra("uid");
        id = getIntent().getStringExtra("id");
        showLoadingDialog();
        getDetail();
    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        showLoadingDialog();
        getDetail();
    }

    private void getDetail() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "getres_detail");
        params.put("uid", uid);
        params.put("id", id);
        // type and uid go out in both the query string and the form body, and id only in the body,
        // as in the list request.
        OkHttpUtils.post().url(ResoureListDetailActivity.RESOURCE_URL + "?type=getres_detail&uid=" + uid).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int requestId) {
                dismissLoadingDialog();
                showNoNetError();
            }

            @Override
            public void onResponse(String response, int requestId) {
                dismissLoadingDialog();
                // Here DATA is a single object rather than an array, so it is parsed with
                // jsonToBean instead of a list parser.
                String data = new JsonParser().parse(response).getAsJsonObject().get("DATA").toString();
                // The view text and the recommendation text then share one line separated by two
                // spaces; by Java string concatenation, a null part appears as the word null.
                ResoureDetailInfo info = GsonUtils.jsonToBean(data, ResoureDetailInfo.class);
                ((TextView) findViewById(R.id.tv_title)).setText(info.getTITLE());
                ((TextView) findViewById(R.id.tv_time)).setText(info.getVIEWTIMESNAME() + "  " + info.getRECOMMENDNAME());
                ((TextView) findViewById(R.id.tv_content)).setText(info.getCONTENT());
            }
        });
    }
}
