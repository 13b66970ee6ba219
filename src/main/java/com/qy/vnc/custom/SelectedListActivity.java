/*
 * Shows a list of code entries fetched from a server and returns the user's choice to the calling
 * screen through setResult with code 101. The "tag" extra picks both the request parameters and
 * the mode. For ll_title, ll_status and ll_level, one tap returns a single entry. For the four
 * line_ tags, each row shows a checkbox and the right title button returns every checked entry.
 * initWidget reads the extras and the stored ID, getDataFromServer posts the params built by
 * getParmas, and mHandler builds the adapter from the parsed typeInfo, which the click handlers
 * later read.
 */
package com.qy.vnc.custom;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.modle.TaskDepInfo;
import com.qy.vnc.modle.TaskTypeInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SelectedListActivity extends NewBaseActivity implements View.OnClickListener {
    private ListView mListView;
    public TaskTypeInfo typeInfo;
    public TaskDepInfo depInfo;
    String mID;
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;
    private String type;
    private Context context;
    MyAdapter myAdapter;
    /**
     * Result code passed to setResult on every return path, so the calling screen must match 101.
     */
    private final int ChanceResultCode = 101;
    private String title = "", method = "", ptype = "";
    String charge_id = "";
    String assist = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWidget();
    }

    public void initWidget() {
        setContentView(R.layout.activity_selected);
        // The stored login ID is sent as the uid parameter, and is an empty string when "login"
        // holds no "ID".
        mPreferences = MyApplication.getInstance().getSharedPreferences("login", MODE_PRIVATE);
        mEditor = mPreferences.edit();
        mID = mPreferences.getString("ID", "");
        context = this;
        typeInfo = new TaskTypeInfo();
        // getExtras() returns null when the launching intent carries no extras, so these calls
        // would throw; every caller must supply at least "tag".
        type = getIntent().getExtras().getString("tag");
        title = getIntent().getExtras().getString("title");
        charge_id = getIntent().getExtras().getString("charge_id");
        assist = getIntent().getExtras().getString("assist");
        // Header and list view are set up before the request, because handleMessage writes to
        // mListView.
        initHeadView();
        initView();
        getDataFromServer();

    }

    /**
     * 获取参数
     *
     * @return
     */
    private HashMap<String, String> getParmas() {
        // The map always has type=getsyscode. The ll_ tags add a codeid and ptype=sys, with uid
        // for all but ll_title, and the line_ tags send only ptype and uid. For example,
        // "ll_status" with ID "7" gives {type=getsyscode, codeid=ScheduleStatus, ptype=sys,
        // uid=7}. An unknown tag sends type alone.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("type", "getsyscode");
        if ("ll_title".equals(type)) {
            mMap.put("codeid", "ScheduleSubject");
            mMap.put("ptype", "sys");
        }
        if ("ll_status".equals(type)) {
            mMap.put("codeid", "ScheduleStatus");
            mMap.put("ptype", "sys");
            mMap.put("uid", mID);
        }
        if ("ll_level".equals(type)) {
            mMap.put("codeid", "ScheduleLevel");
            mMap.put("ptype", "sys");
            mMap.put("uid", mID);
        }
        if ("line_zhiqing".equals(type)) {
            mMap.put("ptype", "noticeman");
            mMap.put("uid", mID);
        }
        if ("line_guanlian".equals(type)) {
            mMap.put("ptype", "contactman");
            mMap.put("uid", mID);
        }
        if ("line_customer".equals(type)) {
            mMap.put("ptype", "customer");
            mMap.put("uid", mID);
        }
        if ("line_task".equals(type)) {
            mMap.put("ptype", "task");
            mMap.put("uid", mID);
        }
        return mMap;
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.listView);
    }


    private void initHeadView() {
        setTitleText(title);
        // Only the multi-select tags get the right title button that confirms the checked rows.
        if ("line_zhiqing".equals(type) || "line_guanlian".equals(type) || "line_customer".equals(type)
                || "line_task".equals(type)) {
            getTvTitleRight().setVisibility(View.VISIBLE);
            getTvTitleRight().setOnClickListener(listener);
        }

    }

    /**
     * 点击确定时的方法
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String nameall = "", codeall = "";
            // myAdapter is set only in the Handler's else branch. A tap before the response
            // arrives is ignored here.
            if (myAdapter == null) {
                return;
            }
            // A key present in state marks a checked row, because unchecking removes the key
            // rather than storing false.
            HashMap<Integer, Boolean> state = myAdapter.state;
            int count = 0;
            Intent intent = new Intent(context, SelectedListActivity.class);
            for (int j = 0; j < myAdapter.getCount(); j++) {
                System.out.println("state.get(" + j + ")==" + String.valueOf(state.get(j)));
                if (state.get(j) != null) {//该行是否被选中
                    String name = typeInfo.DATA.get(j).CODENAME;
                    String code = typeInfo.DATA.get(j).CODENO;
                    System.out.println(name + "---" + "" + name);
                    System.out.println(code + "---" + "" + code);
                    // Each name and code is followed by "|" and the whole string is prefixed with
                    // "|". If rows 0 and 2 are checked with codes A and C, CODENO is "|A|C|" and
                    // COUNT is 2, while no checked rows give "|" and 0.
                    nameall += name + "|";
                    codeall += code + "|";
                    count++;
                }
            }
            intent.putExtra("CODENAME", "|" + nameall);
            intent.putExtra("CODENO", "|" + codeall);
            intent.putExtra("COUNT", count);
            // The tag echoes the mode so the caller can tell which field the result belongs to.
            // For a tag outside these four no result is set, and finish() returns the default
            // canceled result.
            if ("line_zhiqing".equals(type)) {
                intent.putExtra("tag", "line_zhiqing");
                setResult(ChanceResultCode, intent);
            }
            if ("line_guanlian".equals(type)) {
                intent.putExtra("tag", "line_guanlian");
                setResult(ChanceResultCode, intent);
            }
            if ("line_customer".equals(type)) {
                intent.putExtra("tag", "line_customer");
                setResult(ChanceResultCode, intent);
            }
            if ("line_task".equals(type)) {
                intent.putExtra("tag", "line_task");
                setResult(ChanceResultCode, intent);
            }
            finish();

        }
    };


    @Override
    public void onClick(View v) {

    }

    /**
     * 从服务器获取数据
     */

    private void getDataFromServer() {
        String url = "https://www.service.example/yb/interface_m/interface.php";
        HashMap<String, String> mMap = getParmas();
        OkHttpUtils
                .post()
                .url(url)
                .params(mMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only printed, so the list stays empty and myAdapter stays
                        // null.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println(response);
                        Gson gson = new Gson();
                        // The parsed object is posted to mHandler, whose Looper is that of the
                        // thread that built the activity, and the list is filled in handleMessage
                        // there.
                        typeInfo = gson.fromJson(response, TaskTypeInfo.class);
                        Message msg = new Message();
                        // 2 is the only what value handleMessage acts on.
                        msg.what = 2;
                        msg.obj = typeInfo;
                        mHandler.sendMessage(msg);

                    }
                });
    }

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 2:
                    typeInfo = (TaskTypeInfo) msg.obj;
                    // Single-select mode uses a local adapter and leaves myAdapter null. That does
                    // no harm here, because the confirm button is hidden for these tags.
                    if ("ll_status".equals(type) || "ll_title".equals(type) || "ll_level".equals(type)) {
                        MyAdapter mAdapter = new MyAdapter(context, typeInfo.DATA);
                        mListView.setAdapter(mAdapter);
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            Intent intent;

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The tapped entry is read from typeInfo, which this message just
                                // replaced, so positions match the adapter's list.
                                String name = typeInfo.DATA.get(position).CODENAME;
                                String code = typeInfo.DATA.get(position).CODENO;
                                intent = new Intent(context, SelectedListActivity.class);
                                intent.putExtra("CODENAME", name);
                                intent.putExtra("CODENO", code);
                                if (type.equals("ll_level")) {
                                    intent.putExtra("tag", "ll_level");
                                    setResult(ChanceResultCode, intent);

                                }
                                if (type.equals("ll_status")) {
                                    intent.putExtra("tag", "ll_status");
                                    setResult(ChanceResultCode, intent);

                                }
                                if (type.equals("ll_title")) {
                                    intent.putExtra("tag", "ll_title");
                                    setResult(ChanceResultCode, intent);
                                }
                                finish();
                            }
                        });


                    } else {
                        // Kept in a field so the confirm listener can read its state map.
                        myAdapter = new MyAdapter(context, typeInfo.DATA);
                        mListView.setAdapter(myAdapter);
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    public class MyAdapter extends BaseAdapter {
        List<TaskTypeInfo.DATABean> datalist;
        Context context;
        /**
         * Maps checked row positions to true, keyed by position in datalist.
         */
        HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();

        public MyAdapter(Context context, List<TaskTypeInfo.DATABean> datalist) {
            this.datalist = datalist;
            this.context = context;
        }

        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public Object getItem(int position) {
            return datalist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // New rows are inflated and their views cached in a ViewHolder tag, while recycled
            // rows reuse the cached views.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.address_item, null);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.xuanze = (CheckBox) convertView.findViewById(R.id.xuanze);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_name.setText(datalist.get(position).CODENAME);
            if ("line_zhiqing".equals(type) || "line_guanlian".equals(type) || "line_customer".equals(type)
                    || "line_task".equals(type)) {
                holder.xuanze.setVisibility(View.VISIBLE);
                // The listener is replaced on each bind so it captures this row's position. It is
                // installed before setChecked below, so the callback that call may fire only
                // rewrites this row's existing state.
                holder.xuanze.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            state.put(position, isChecked);
                        } else {
                            state.remove(position);
                        }
                    }
                });
            } else {
                holder.xuanze.setVisibility(View.GONE);
            }
            // The checkbox is restored from state, so a recycled row shows its own check mark and
            // not the previous row's.
            holder.xuanze.setChecked((state.get(position) == null ? false : true));

            return convertView;
        }
    }

    /**
     * Caches the name label and checkbox of one list row.
     */
    public class ViewHolder {
        TextView tv_name;
        CheckBox xuanze;

    }

}
