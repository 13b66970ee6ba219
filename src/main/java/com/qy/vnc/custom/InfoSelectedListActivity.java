/*
 * Shows a pick list for one kind of value, chosen by the "tag" extra, fetches its entries from the
 * server and hands the user's choice back to the calling screen through setResult. initWidget
 * reads the login id and the extras, then getData routes the tag to one of several request
 * methods, each posting to the same PHP interface with a different type parameter. Responses are
 * parsed with Gson into TaskTypeInfo or TaskDepInfo and passed to mHandler by message code, which
 * builds the adapter and the click handling; the principal list is set up directly in its own
 * callback instead. Single-choice lists finish on a row tap, while the assistant and known-person
 * lists let the user tick several rows and confirm with the title-bar button. A returned result
 * carries CODENAME, CODENO and the tag, under result code 101.
 */
package com.qy.vnc.custom;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

public class InfoSelectedListActivity extends NewBaseActivity implements View.OnClickListener {

    /**
     * Last parsed list response; the click handlers index into its DATA by row position, so it has
     * to be the list that is currently on screen.
     */
    public TaskTypeInfo typeInfo;
    /**
     * Department list installed by message 3; its DATA backs the row taps on that list.
     */
    public TaskDepInfo depInfo;
    private ListView mListView;
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;
    /**
     * Login user id from the "login" preferences, "" when absent; it is sent as uid with every
     * request.
     */
    String mID;
    private Context context;
    /**
     * Assigned only for the multi-select lists (messages 5 and 6); the confirm listener returns
     * early while it is null.
     */
    MyAdapter myAdapter;
    /**
     * Result code given to every setResult call here; the caller tells the lists apart by the
     * "tag" extra, not by this code.
     */
    private final int ChanceResultCode = 101;
    private String title = "";
    /**
     * codeid and ptype values for the getsyscode request; ptype stays "" for the product type
     * list, which sends method as ptype instead.
     */
    private String method = "";
    private String ptype = "";

    /**
     * The "tag" extra naming which list to show; it is read when routing requests, in every item
     * click and in MyAdapter to decide whether checkboxes appear.
     */
    private String type;
    /**
     * Principal and assistant codes passed in by the caller and forwarded to get_staff; they are
     * null when the extra is missing, which getData replaces with "".
     */
    String charge_id = "";
    String assist = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWidget();
    }

    public void initWidget() {
        setContent(R.layout.activity_selected);
        mPreferences = MyApplication.getInstance().getSharedPreferences("login", 0);
        mEditor = mPreferences.edit();
        mID = mPreferences.getString("ID", "");
        context = this;
        typeInfo = new TaskTypeInfo();
        // getExtras() and the "tag" string must both be present, because type is dereferenced with
        // equals in initHeadView and getData; title, charge_id and assist may be null.
        type = getIntent().getExtras().getString("tag");
        title = getIntent().getExtras().getString("title");
        charge_id = getIntent().getExtras().getString("charge_id");
        assist = getIntent().getExtras().getString("assist");
        // The title and the list view are set up before getData, because the response handlers
        // write straight into mListView.
        initHeadView();
        initView();
        getData();
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.listView);
    }


    private void initHeadView() {
        this.setTitleText(title);
        // Only the assistant and known-person lists make the right title button visible; it
        // confirms a multi-row selection, and the listener is attached in all cases.
        if (type.equals("re_assist_name") || type.equals("re_know_name")) {
            getTvTitleRight().setVisibility(View.VISIBLE);
        }
        getTvTitleRight().setOnClickListener(listener);
    }

    /**
     * Routes the tag to its request. Each if is tested on its own, and for a given tag at most one
     * matches; an unknown tag sends no request and leaves the list empty.
     */
    private void getData() {
        //任务分类
        if (type.equals("re_task_class")) {
            method = "ServiceStyle";
            ptype = "sys";
            getDataFromServer(method, ptype);
        }
        //任务主题
        if (type.equals("re_task_theme")) {
            method = "TaskSubject";
            ptype = "sys";
            getDataFromServer(method, ptype);
        }
        //客户
        if (type.equals("re_client")) {
            // Customer list: the "1" flag makes getDataClientServer use the get_net_bar URL.
            String buka = "get_net_bar";
            getDataClientServer(buka, "1");
        }
        //上下班
        if(type.equals("get_fill_card_shift")){
            // Shift list: "0" makes getDataClientServer use the get_fill_card_shift URL.
            String buka = "get_fill_card_shift";
            getDataClientServer(buka, "0");
        }
        //服务类型
        if (type.equals("re_task_type")) {
            ptype = "sys";
            method = "TaskType";
            getDataFromServer(method, ptype);
        }
        //产品类型
        if (type.equals("re_product_type")) {
            // ptype is not set on this path, so it stays "" and getDataFromServer takes its
            // product-type branch, sending "ptype" as the ptype value.
            method = "ptype";
            getDataFromServer(method, ptype);
        }
        //部门
        if (type.equals("re_dep")) {
            getDepData();
        }
        //负责人
        if (type.equals("re_principal")) {
            mID = mPreferences.getString("ID", "");
            getRstaff();
        }
        //协助人
        if (type.equals("re_assist_name")) {
            mID = mPreferences.getString("ID", "");
            System.out.println("charge_id---" + charge_id);
            // A missing charge_id becomes "", so the request carries an empty value; concatenating
            // null would put the text "null" into the URL.
            if (charge_id == null) {
                charge_id = "";
                getassist(charge_id);
            } else {
                getassist(charge_id);
            }
        }
        //知悉人
        if (type.equals("re_know_name")) {
            mID = mPreferences.getString("ID", "");
            // If either extra is missing, both are cleared to "", so a present charge_id is
            // dropped whenever assist is absent.
            if (charge_id == null || assist == null) {
                charge_id = "";
                assist = "";
                getKnowData(charge_id, assist);
            } else {
                getKnowData(charge_id, assist);
            }
            getKnowData(charge_id, assist);
        }

        //请假类型re_leave_type
        if (type.equals("re_leave_type")) {
            // The leave and off-type lists share getLeaveServer; only the codeid differs.
            String codeid = "leavetype";
            getLeaveServer(codeid);
        }

        //off_type
        if (type.equals("off_type")) {
            String codeid = "off_type";
            getLeaveServer(codeid);
        }

    }

    /**
     * Posts getsyscode with ptype "sys" and the given codeid. type and uid travel both in the URL
     * query and as form params, and the parsed TaskTypeInfo goes to mHandler as message 2, the
     * single-choice list.
     */
    private void getLeaveServer(final String codeid) {
        String url = "http://server.example/yb/interface_m/interface.php?type=getsyscode&uid=" + mID;
        HashMap mMap = new HashMap();
        mMap.put("type", "getsyscode");
        mMap.put("uid", mID);
        mMap.put("ptype", "sys");
        mMap.put("codeid", codeid);
        OkHttpUtils.post()
                .url(url)
                .params(mMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("请假" + response);
                        Gson gson = new Gson();
                        typeInfo = gson.fromJson(response, TaskTypeInfo.class);
                        // Parsing happens in the callback, but the list is built in handleMessage,
                        // which runs on the looper mHandler was created on, the activity's main
                        // thread.
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = typeInfo;
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * Inside this method, type is the "1"/"0" flag parameter, which shadows the field. "1" picks
     * the get_net_bar URL and any other value picks the shift URL, while buka supplies the form
     * param type.
     */
    private void getDataClientServer(String buka,String type) {
        String url = null;
        if(type.equals("1"))
        {
             url = "http://server.example/yb/interface_m/interface.php?type=get_net_bar&uid=" + mID;
        }
        else
        {
            url = "http://server.example/yb/interface_m/interface.php?type=get_fill_card_shift&uid=" + mID;
        }


        HashMap mMap = new HashMap();
        mMap.put("type",buka);
        mMap.put("uid",mID);
        OkHttpUtils.post()
                .url(url)
                .params(mMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("客户" + response);
                        Gson gson = new Gson();
                        typeInfo = gson.fromJson(response, TaskTypeInfo.class);
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = typeInfo;
                        mHandler.sendMessage(msg);
                    }
                });
    }

    //知悉人
    private void getKnowData( String charge_id, String assist) {
        // charge_id and assist are concatenated into the query as given and are also sent as form
        // params; getData turns nulls into "" before calling.
        String url = "http://server.example/yb/interface_m/interface.php?type=get_staff&uid=" + mID + "&charge_id=" + charge_id + "&assist=" + assist;
        HashMap mMap = new HashMap();
        mMap.put("type", "get_staff");
        mMap.put("uid", mID);
        mMap.put("charge_id", charge_id);
        mMap.put("assist", assist);
        OkHttpUtils.post()
                .url(url)
                .params(mMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("konw" + response);
                        Gson gson = new Gson();
                        typeInfo = gson.fromJson(response, TaskTypeInfo.class);
                        Message msg = new Message();
                        // Message 6 shows a checkbox list with no item click handler; the ticked
                        // rows are collected by the title button.
                        msg.what = 6;
                        msg.obj = typeInfo;
                        mHandler.sendMessage(msg);
                    }
                });
    }

    //协助人
    private void getassist(String charge_id) {
        // Staff request filtered by the chosen principal's code; the result goes to message 5, the
        // same multi-select list as message 6.
        String url = "http://server.example/yb/interface_m/interface.php?type=get_staff&uid=" + mID + "&charge_id=" + charge_id;
        HashMap mMap = new HashMap();
        mMap.put("type", "get_staff");
        mMap.put("uid", mID);
        mMap.put("charge_id", charge_id);
        OkHttpUtils.post()
                .url(url)
                .params(mMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("assist" + response);
                        Gson gson = new Gson();
                        typeInfo = gson.fromJson(response, TaskTypeInfo.class);
                        Message msg = new Message();
                        msg.what = 5;
                        msg.obj = typeInfo;
                        mHandler.sendMessage(msg);
                    }
                });
    }

    //负责人
    private void getRstaff() {
        // Principal list: unlike the other requests, the adapter and the row click handler are set
        // directly in onResponse rather than through mHandler.
        String url = "http://server.example/yb/interface_m/interface.php?type=get_staff&uid=" + mID;
        HashMap mMap = new HashMap();
        mMap.put("type", "get_staff");
        mMap.put("uid", mID);
        OkHttpUtils.post()
                .url(url)
                .params(mMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("错误", e.toString());
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("负责人" + response);
                        Gson gson = new Gson();
                        typeInfo = gson.fromJson(response, TaskTypeInfo.class);
                        // myAdapter is left unset for this single-choice list, so the confirm
                        // listener would return early.
                        mListView.setAdapter(new MyAdapter(context, typeInfo.DATA));
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {
                                Intent intent = new Intent(context,
                                        InfoSelectedListActivity.class);
                                // position indexes typeInfo.DATA, which matches this adapter's
                                // list as long as no later response has replaced the field.
                                String name = typeInfo.DATA.get(position).CODENAME;
                                String code = typeInfo.DATA.get(position).CODENO;
                                intent.putExtra("CODENAME", name);
                                intent.putExtra("CODENO", code);
                                if (type.equals("re_principal")) {
                                    intent.putExtra("tag", "re_principal");
                                    // The Intent only carries data back through setResult; it is
                                    // never started.
                                    setResult(ChanceResultCode, intent);
                                }

                                finish();
                            }
                        });
                    }
                });
    }


    //部门
    private void getDepData() {
        String url = "http://server.example/yb/interface_m/interface.php?type=getGroup&uid=" + mID;
        Log.d("部门", url);
        HashMap mMap = new HashMap();
        mMap.put("type", "getGroup");
        mMap.put("uid", mID);
        OkHttpUtils.post()
                .url(url)
                .params(mMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.d("部门", "cuou");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("部门" + response);
                        // An empty body skips parsing and sends message 9 instead of 3, so no
                        // department adapter is installed.
                        if (response.equals("")) {
                            Message msg = new Message();
                            msg.what = 9;
                            mHandler.sendMessage(msg);
                        } else {
                            Gson gson = new Gson();
                            // This local shadows the typeInfo field, so the field keeps its
                            // TaskTypeInfo value; the department data reaches the handler only
                            // through msg.obj.
                            TaskDepInfo typeInfo = gson.fromJson(response, TaskDepInfo.class);
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = typeInfo;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * codeid is the method chosen in getData. For re_product_type it is sent as ptype with no
     * codeid, giving ptype=ptype; for the other lists ptype is "sys" and codeid is, for example,
     * TaskType, giving ptype=sys&codeid=TaskType.
     */
    private void getDataFromServer(String codeid, String ptype) {
        HashMap mMap = new HashMap();
        String url = null;
        if (type.equals("re_product_type")) {
            url = "http://server.example/yb/interface_m/interface.php?type=getsyscode&ptype=" + codeid + "&uid=" + mID;
            System.out.println("re_product_type--" + url);
            mMap.put("type", "getsyscode");
            mMap.put("uid", mID);
            mMap.put("ptype", codeid);
        } else {
            url = "http://server.example/yb/interface_m/interface.php?type=getsyscode&uid=" + mID + "&ptype=" + ptype + "&codeid=" + codeid;
            mMap.put("type", "getsyscode");
            mMap.put("uid", mID);
            mMap.put("ptype", ptype);
            mMap.put("codeid", codeid);
        }

        OkHttpUtils.post()
                .url(url)
                .params(mMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("3个" + response);
                        Gson gson = new Gson();
                        typeInfo = gson.fromJson(response, TaskTypeInfo.class);
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = typeInfo;
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * Dispatches parsed responses by msg.what: 2 is a single-choice code list, 3 the single-choice
     * departments, and 5 and 6 the multi-select staff lists. Returning false also lets Handler's
     * own handleMessage run, which does nothing by default.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // Reassigning the field keeps item clicks indexing the list that is now shown.
                    typeInfo = (TaskTypeInfo) msg.obj;
                    // A new adapter and a new click listener replace any earlier ones on each
                    // message.
                    MyAdapter mAdapter = new MyAdapter(context, typeInfo.DATA);
                    mListView.setAdapter(mAdapter);
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long id) {
                            Intent intent = new Intent(context,
                                    InfoSelectedListActivity.class);
                            String name = typeInfo.DATA.get(position).CODENAME;
                            String code = typeInfo.DATA.get(position).CODENO;
                            intent.putExtra("CODENAME", name);
                            intent.putExtra("CODENO", code);
                            // Each known tag copies itself into "tag" and sets result 101. A tag
                            // not listed here sets no result, so after finish the caller receives
                            // RESULT_CANCELED.
                            if (type.equals("re_task_class")) {
                                intent.putExtra("tag", "re_task_class");
                                setResult(ChanceResultCode, intent);
                            }
                            if (type.equals("re_task_theme")) {
                                intent.putExtra("tag", "re_task_theme");
                                setResult(ChanceResultCode, intent);
                            }
                            if (type.equals("re_task_type")) {
                                intent.putExtra("tag", "re_task_type");
                                setResult(ChanceResultCode, intent);
                            }
                            if (type.equals("re_client")) {
                                intent.putExtra("tag", "re_client");
                                setResult(ChanceResultCode, intent);
                            }
                            if(type.equals("get_fill_card_shift")){
                                intent.putExtra("tag", "get_fill_card_shift");
                                setResult(ChanceResultCode, intent);
                            }
                            if (type.equals("re_product_type")) {
                                intent.putExtra("tag", "re_product_type");
                                setResult(ChanceResultCode, intent);
                            }
                            if (type.equals("re_leave_type")) {
                                intent.putExtra("tag", "re_leave_type");
                                setResult(ChanceResultCode, intent);
                            }
                            if (type.equals("off_type")) {
                                intent.putExtra("tag", "off_type");
                                setResult(ChanceResultCode, intent);
                            }
                            finish();
                        }
                    });
                    break;
                case 3:
                    // Department rows use the TaskDepInfo shape, so the separate depInfo field and
                    // MyDepAdapter are used here.
                    depInfo = (TaskDepInfo) msg.obj;

                    mListView.setAdapter(new MyDepAdapter(context, depInfo.DATA));
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long id) {
                            Intent intent = new Intent(context,
                                    InfoSelectedListActivity.class);
                            String name = depInfo.DATA.get(position).CODENAME;
                            String code = depInfo.DATA.get(position).CODENO;
                            intent.putExtra("CODENAME", name);
                            intent.putExtra("CODENO", code);
                            Log.d("CODENAME", name);
                            Log.d("CODENO", code);
                            if (type.equals("re_dep")) {
                                intent.putExtra("tag", "re_dep");
                                setResult(ChanceResultCode, intent);
                            }
                            finish();
                        }
                    });
                    break;
                case 5:
                    typeInfo = (TaskTypeInfo) msg.obj;
                    // Kept in myAdapter so the confirm listener can read its checked-state map. No
                    // item click listener is installed here, so selection goes through the
                    // checkboxes.
                    myAdapter = new MyAdapter(context, typeInfo.DATA);
                    mListView.setAdapter(myAdapter);
                    break;
                case 6:
                    typeInfo = (TaskTypeInfo) msg.obj;
                    myAdapter = new MyAdapter(context,
                            InfoSelectedListActivity.this.typeInfo.DATA);
                    mListView.setAdapter(myAdapter);
                    break;

            }
            return false;
        }
    });

    /**
     * Confirm button for the multi-select lists. It walks every row, keeps those whose position is
     * in myAdapter.state, and joins names and codes with "|" after a leading "|". For example,
     * rows 0 and 2 ticked with names A and C give CODENAME "|A|C|", and nothing ticked gives "|".
     */
    View.OnClickListener listener = new View.OnClickListener() { //确定
        @Override
        public void onClick(View v) {

            if (myAdapter == null) {
                return;
            }
            // state holds only ticked positions, because unticking removes the key, so a non-null
            // entry means the row is selected.
            HashMap<Integer, Boolean> state = myAdapter.state;
            String nameall = "";
            String codeall = "";

            Intent intent = new Intent(context,
                    InfoSelectedListActivity.class);

            for (int i = 0; i < myAdapter.getCount(); i++) {
                System.out.println("state.get(" + i + ")==" + state.get(i));

                if (state.get(i) != null) {

                    // Positions index typeInfo.DATA, the same list myAdapter was built from in
                    // message 5 or 6.
                    String name = typeInfo.DATA.get(i).CODENAME;
                    String code = typeInfo.DATA.get(i).CODENO;


                    System.out.println(name + "---" + name);
                    System.out.println(code + "---" + code);
                    nameall += name + "|";
                    codeall += code + "|";

                }
            }
            intent.putExtra("CODENAME", "|" + nameall);
            intent.putExtra("CODENO", "|" + codeall);
            // A result is set only for the two multi-select tags; finish follows in either case.
            if (type.equals("re_assist_name")) {
                intent.putExtra("tag", "re_assist_name");
                setResult(ChanceResultCode, intent);
            }
            if (type.equals("re_know_name")) {
                intent.putExtra("tag", "re_know_name");
                setResult(ChanceResultCode, intent);
            }

            finish();

        }
    };

    /**
     * Empty; clicks are handled by the listener field and by the per-row listeners.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Adapter over TaskTypeInfo rows. As an inner class it reads the activity's type to decide
     * whether checkboxes show. state maps a row position to true for each ticked row and survives
     * view recycling, while the CheckBox views themselves are reused across rows.
     */
    public class MyAdapter extends BaseAdapter {
        List<TaskTypeInfo.DATABean> datalist;
        Context context;
        HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();

        public MyAdapter(Context context, List<TaskTypeInfo.DATABean> datalist

        ) {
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
            // The row id is simply its position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with a null parent, so the root's layout_ attributes from the row
                // layout are not applied against the ListView.
                convertView = LayoutInflater.from(context).inflate(R.layout.address_item, null);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.xuanze = (CheckBox) convertView.findViewById(R.id.xuanze);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_name.setText(datalist.get(position).CODENAME);
            if (type.equals("re_assist_name") || type.equals("re_know_name")) {
                holder.xuanze.setVisibility(View.VISIBLE);
                // The listener is replaced before the setChecked call below. A recycled CheckBox
                // still holds the previous row's listener, and calling setChecked first would fire
                // that listener and change the other row's entry in state.
                holder.xuanze.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // position is captured per bind, so the key is the row this view
                            // currently shows.
                            state.put(position, isChecked);
                        } else {
                            state.remove(position);
                        }
                    }
                });
            } else {
                holder.xuanze.setVisibility(View.GONE);
            }
            // Restores the tick from state on each bind, so a recycled view does not carry another
            // row's tick. With the listener already rebound, this only puts or removes the same
            // key with the same value.
            holder.xuanze.setChecked(state.get(position) != null);
            return convertView;
        }
    }

    /**
     * Department adapter for the single-choice list; it reuses the address_item row but always
     * hides the checkbox.
     */
    public class MyDepAdapter extends BaseAdapter {
        List<TaskDepInfo.DATABean> datalist;
        Context context;

        public MyDepAdapter(Context context, List<TaskDepInfo.DATABean> datalist

        ) {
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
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
            holder.xuanze.setVisibility(View.GONE);
            return convertView;
        }
    }

    /**
     * Caches a row's views in the view tag, so recycled rows skip findViewById.
     */
    public class ViewHolder {
        TextView tv_name;
        CheckBox xuanze;
    }

}
