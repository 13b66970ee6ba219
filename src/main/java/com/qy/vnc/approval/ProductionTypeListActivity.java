/*
 * Screen that loads product types from the backend and lets the user pick one, returning it to the
 * caller. onCreate sets the layout, binds views and starts getProductList, which posts the request
 * only when a network is available. The response callback parses the DATA array into list_visit
 * and fills the ListView. A row click then finishes with RESULT_OK carrying that row's name and
 * code. list_visit is shared between the response callback and the click listener, so clicks
 * always read the most recently loaded list.
 */
package com.qy.vnc.approval;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qy.vnc.R;
import com.qy.vnc.adapter.ProductTypeListAdapter;
import com.qy.vnc.approval.bean.VisitPersonInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.NetworkUtils;
import com.qy.vnc.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductionTypeListActivity extends NewBaseActivity {
    @InjectView(R.id.lv_production)
    ListView lvProduction;
    ProductTypeListAdapter adapter;
    /**
     * Holds the parsed response; the click listener indexes into it by row position, so it must
     * stay in step with the adapter's data.
     */
    ArrayList<VisitPersonInfo> list_visit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_production_type_list);
        ButterKnife.inject(this);
        setTitleText("产品类型");

        // Runs after ButterKnife.inject, so lvProduction is bound before the response handler sets
        // its adapter.
        getProductList();
    }

    private void getProductList() {
        HashMap<String,String> map=new HashMap<>();
        map.put("type","getsyscode");
        map.put("ptype","ptype");
        String uid=getIntent().getStringExtra("uid");
        map.put("uid",getIntent().getStringExtra("uid"));
        // With no connection nothing is requested and the list stays empty; the user only sees a
        // toast.
        if (NetworkUtils.isConnectedOrConnecting(this)) {

            OkHttpUtils.post()
                    .url("http://www.vnc-backend.example/yb/interface_m/interface.php")
                    .params(map)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            System.out.println("请求失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jo = new JSONObject(response);
                                // Only a STATUS equal to the string "1" fills the list; any other
                                // status leaves the screen unchanged without a message.
                                if(jo.get("STATUS").equals("1")){
                                    Gson Gson = new Gson();
                                    // DATA is itself a JSON array string, so it is re-parsed with
                                    // Gson into a typed list; a null or empty array falls through
                                    // to the "no products" toast.
                                    list_visit=Gson.fromJson(jo.getString("DATA"), new TypeToken<List<VisitPersonInfo>>(){}.getType());
                                    if(list_visit!=null&&list_visit.size()>0){
                                    adapter=new ProductTypeListAdapter(ProductionTypeListActivity.this,list_visit);
                                        lvProduction.setAdapter(adapter);
                                        lvProduction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                Intent intent=new Intent();
                                                // The caller receives the display name under "info"
                                                // and the code under "infocode"; for example,
                                                // tapping row 2 returns list_visit.get(2)'s CODENAME
                                                // and CODENO.
                                                intent.putExtra("info",list_visit.get(position).getCODENAME());
                                                intent.putExtra("infocode",list_visit.get(position).getCODENO());
                                                setResult(RESULT_OK,intent);
                                                finish();
                                            }
                                        });
                                    }else {
                                        ToastUtils.showToast("当前没有产品");
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        } else {
            ToastUtils.showToast("请检查网络设置");
        }
    }

}
