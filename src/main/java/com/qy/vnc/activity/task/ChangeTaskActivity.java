/*
 * Loads one existing task and lets the user edit its fields. initWidget builds a request from the
 * login ID saved in the "login" preferences and the "tid" extra, then posts it with OkHttpUtils.
 * The response is parsed by Gson into a TaskDetailInfo and passed through mHandler (what 2) to
 * initData, which fills the TextViews and only then attaches the row click listeners. Tapping a
 * row opens InfoSelectedListActivity for a coded choice, WriteClientInfo for free text, or a
 * TimePickerView. The picked values come back through onActivityResult or the picker callbacks and
 * are stored in the *_no fields. The title-bar confirm button calls sendTaskInfoToServer.
 */
package com.qy.vnc.activity.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.qy.vnc.R;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.custom.InfoSelectedListActivity;
import com.qy.vnc.modle.TaskDetailInfo;
import com.qy.vnc.modle.WriteClientInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ChangeTaskActivity extends NewBaseActivity implements View.OnClickListener {
    TextView renwufenlei;

    TextView zhuti;

    TextView tv_type;

    TextView neirong;

    TextView tv_response;

    TextView yuji;

    TextView fuze;

    TextView bg;

    RelativeLayout re_task_class;

    RelativeLayout re_dep;

    RelativeLayout re_task_type;

    RelativeLayout re_task_content;

    RelativeLayout re_time;

    RelativeLayout re_time_finish;

    RelativeLayout re_principal;

    /**
     * Codes and values chosen by the user, filled in by onActivityResult and the time formatters;
     * any field no selection has reached stays null.
     */
    String task_class_no, task_theme_no, task_type_no, dep_no, time_no, time_finish_no, assist_name_no, task_content_no,
            reward_scord_no, contacts_no, client_no, know_name_no, principal_no, contact_pho_no,
            contact_pho_num_no;

    /**
     * Created while the activity is constructed, so it runs on the main thread's looper.
     * onResponse hands the parsed model here as what 2, so initData updates views on that thread.
     */
    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:

                    taskModel = (TaskDetailInfo) msg.obj;
                    initData(taskModel);

                default:
                    break;
            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // by default here.
            return false;
        }
    });

    //修改任务
    String mUrl;

    String mID;

    //任务id
    String tid;

    TaskDetailInfo taskModel;

    /**
     * Result code 801, handed back to the caller of this activity.
     */
    private final int FinishResult = 801;

    String taskType_no;

    Context context;

    /**
     * Every picker launch uses 100, either through this constant or as the literal 100, so
     * onActivityResult catches them all and tells them apart by the "tag" extra.
     */
    private final int ChanceRequestCode = 100;

    /**
     * The picker screen has to answer with 101, or its result is ignored.
     */
    private final int ChanceResultCode = 101;

    /**
     * Request and result codes 200 and 201 pair the WriteClientInfo screen with the text-result
     * branch of onActivityResult.
     */
    private final int writeRequest = 200;

    private final int writeResult = 201;

    private String writeType;

    private String writeTypeNo;

    String position;

    TimePickerView pvTime;

    String name = null, code = null;

    TaskDetailInfo sendModel;

    String tipMessage;

    /**
     * Reports a submission outcome by what. With 1 it shows tipMessage, sets result 801 and
     * closes. With 0 it shows tipMessage and sets the same result but stays open. With -1 it shows
     * a fixed "no data" toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {

            super.handleMessage(msg);
            if (msg.what == 1) {
                Toast.makeText(context, typeChange.object2String(tipMessage), Toast.LENGTH_SHORT).show();
                setResult(801);
                finish();
            } else if (msg.what == 0) {
                Toast.makeText(context, typeChange.object2String(tipMessage), Toast.LENGTH_SHORT).show();
                setResult(FinishResult);
            } else if (msg.what == -1) {
                Toast.makeText(context, "未获取到数据", Toast.LENGTH_SHORT).show();
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWidget();
    }

    public void initWidget() {
        setContentView(R.layout.activity_write_task);
        
        // Kept so that the Intents and Toasts built inside anonymous listener classes have an
        // activity Context.
        context = this;
        
        //任务id	
        tid = getIntent().getStringExtra("tid");
        // If no ID is stored, this is an empty string, and the request is sent with an empty uid.
        mID = getSharedPreferences("login", MODE_PRIVATE).getString("ID", "");
        // The type, uid and tid values go both into the query string and into the posted form
        // parameters below.
        mUrl = "http://tasks.workserver.example/yb/interface_m/interface.php?type=getwork_taskdetail&uid="
                + mID + "&tid="
                + tid;

        initView();

        getDataFromServer(mUrl, mID, tid);

    }

    private void getDataFromServer(String url, String uid, String tid) {
        System.out.println("修改任务url---" + url);

        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "getwork_taskdetail");
        mMap.put("uid", uid);
        mMap.put("tid", tid);

        // A form POST; on failure the stack trace is printed and nothing else is shown to the
        // user.
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        builder.params(mMap).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println("任务细节" + response);
                Gson gson = new Gson();
                // The whole response body becomes a TaskDetailInfo; the task type code from its
                // DATA block is kept in taskType_no.
                taskModel = gson.fromJson(response, TaskDetailInfo.class);
                taskType_no = taskModel.DATA.getTASK_TYPE();
                Message msg = new Message();
                // what 2 matches the only case that mHandler handles.
                msg.what = 2;
                msg.obj = taskModel;
                mHandler.sendMessage(msg);

            }
        });

    }

    /**
     * Listeners are set here rather than in initView, so rows can't be tapped before the loaded
     * values are shown.
     */
    private void initData(TaskDetailInfo model) {
        renwufenlei.setText(model.DATA.SERVICESTYLENAME);//任务分类
        zhuti.setText(model.DATA.TASKSUBJECTNAME);
        tv_type.setText(model.DATA.TASK_TYPENAME);
        neirong.setText(model.DATA.CONTENT);
        tv_response.setText(model.DATA.RESPONSE_TIME);
        yuji.setText(model.DATA.EXPECT_TIME);
        fuze.setText(model.DATA.CHARGE_USERNAME);
        re_task_class.setOnClickListener(this);
        re_dep.setOnClickListener(this);
        re_task_content.setOnClickListener(this);
        re_task_type.setOnClickListener(this);
        re_time.setOnClickListener(this);
        re_time_finish.setOnClickListener(this);
        re_principal.setOnClickListener(this);
    }

    /**
     * Must run before any response reaches initData, because it binds the views that initData
     * writes to.
     */
    private void initView() {
        setTitleText("修改任务");

        // Shows the right-hand title action labelled as confirm, which triggers submission.
        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setText("确定");

        getTvTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTaskInfoToServer();
            }
        });

        renwufenlei = (TextView) findViewById(R.id.renwufenlei);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_response = (TextView) findViewById(R.id.tv_response);
        fuze = (TextView) findViewById(R.id.fuze);
        bg = (TextView) findViewById(R.id.bg);

        re_task_class = (RelativeLayout) findViewById(R.id.re_task_class);//任务分类

        re_dep = (RelativeLayout) findViewById(R.id.re_dep);//所属部门

        re_task_type = (RelativeLayout) findViewById(R.id.re_task_type);//任务类型

        re_task_content = (RelativeLayout) findViewById(R.id.re_task_content);//任务内容

        re_time = (RelativeLayout) findViewById(R.id.re_time);//响应时间

        re_time_finish = (RelativeLayout) findViewById(R.id.re_time_finish);//预计完成时间

        re_principal = (RelativeLayout) findViewById(R.id.re_principal);//负责人
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles a picker result. The echoed "tag" tells which row started it, CODENAME is shown
        // in that row's text, and CODENO goes into the matching field. For example, tag
        // "re_principal" puts the name in fuze and the code in principal_no. The "re_dep" branch
        // stores only the code and shows no text.
        if (requestCode == ChanceRequestCode && resultCode == ChanceResultCode) {

            name = data.getStringExtra("CODENAME");
            code = data.getStringExtra("CODENO");

            if (data.getStringExtra("tag").equals("re_task_class")) {
                renwufenlei.setText(name);
                task_class_no = code;
                Log.d("re_task_class", code);
            }

            if (data.getStringExtra("tag").equals("re_task_theme")) {
                zhuti.setText(name);
                task_theme_no = code;
                Log.d("re_task_theme", code);
            }

            if (data.getStringExtra("tag").equals("re_task_type")) {
                tv_type.setText(name);
                task_type_no = code;
                Log.d("re_task_type", name);
            }

            if (data.getStringExtra("tag").equals("re_dep")) {
                dep_no = code;
                Log.d("re_dep", name);
            }

            if (data.getStringExtra("tag").equals("re_principal")) {
                fuze.setText(name);
                principal_no = code;
                Log.d("re_principal", name);
            }
        }

        // Handles a text result. The entered text arrives as "result", and for tag "neirong" it is
        // both shown and kept in task_content_no.
        if (requestCode == writeRequest && resultCode == writeResult) {
            if (data != null) {
                writeType = data.getStringExtra("result");
                if (data.getStringExtra("tag").equals("neirong")) {
                    neirong.setText(writeType);
                    task_content_no = writeType;
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 任务分类
            case R.id.re_task_class:
                // All pickers share one screen and one request code; the title sets its heading,
                // and the tag comes back with the result to route the choice.
                Intent intent = new Intent(context, InfoSelectedListActivity.class);
                intent.putExtra("title", "任务主分类");
                intent.putExtra("tag", "re_task_class");
                startActivityForResult(intent, ChanceRequestCode);

                break;

            // 响应时间
            case R.id.re_time:
                // A new picker is built on every tap and then shown; the chosen time is written
                // into tv_response and time_no.
                getTime(tv_response);
                pvTime.show();
                break;

            // 预计完成时间
            case R.id.re_time_finish:
                getYTime(yuji);
                time_finish_no = timeDate;
                pvTime.show();
                break;

            // 所属部门
            case R.id.re_dep:
                Intent intent3 = new Intent(context, InfoSelectedListActivity.class);
                intent3.putExtra("title", "所属部门");
                intent3.putExtra("tag", "re_dep");
                startActivityForResult(intent3, 100);

                break;

            // 负责人
            case R.id.re_principal:
                Intent intent4 = new Intent(context, InfoSelectedListActivity.class);
                intent4.putExtra("title", "负责人");
                intent4.putExtra("tag", "re_principal");
                startActivityForResult(intent4, 100);

                break;

            // 任务内容
            case R.id.re_task_content:
                String title1 = "任务内容";
                String tag1 = "neirong";
                String content1 = neirong.getText().toString();
                // The current content is passed along, so the editor opens prefilled with the
                // existing text.
                toNextWriteActivity(title1, tag1, content1);
                break;

            // 任务类型
            case R.id.re_task_type:
                Intent intent2 = new Intent(context, InfoSelectedListActivity.class);
                intent2.putExtra("title", "任务类型");
                intent2.putExtra("tag", "re_task_type");
                startActivityForResult(intent2, 100);

                break;

            default:
                break;
        }
    }

    private void toNextWriteActivity(String title, String tag, String content) {
        Intent it = new Intent(context,
                WriteClientInfo.class);
        it.putExtra("title", title);
        it.putExtra("tag", tag);
        it.putExtra("content", content);
        // Uses writeRequest so the result lands in the text branch of onActivityResult.
        startActivityForResult(it, writeRequest);
    }

    private void sendTaskInfoToServer() {

        showLoadingDialog();

    }

    /**
     * Configures a date-and-time picker that starts at the current moment, does not wrap its
     * wheels and can be dismissed. A selection goes through getXTime, which formats the date and
     * also records it.
     */
    public void getTime(final TextView tv) {
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);

        // 时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, List<String> removeList) {
                tv.setText(getXTime(date));
            }
        });

    }

    /**
     * 格式化响应时间
     */
    public String getXTime(Date date) {
        // The pattern gives a four-digit year, two-digit month and day, then 24-hour hour and
        // minute, with no seconds; the same string is stored in time_no and returned for display.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        time_no = format.format(date);
        return time_no;

    }

    public String timeDate;

    /**
     * Same as getTime, except that the selection is formatted by getFTime, so the finish time goes
     * into time_finish_no.
     */
    public void getYTime(final TextView tv) {
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);

        // 时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, List<String> removeList) {
                tv.setText(getFTime(date));

            }
        });

    }

    public String getFTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Uses the same pattern as getXTime; a selection here replaces whatever the finish-time
        // tap stored in time_finish_no before the picker opened.
        time_finish_no = format.format(date);
        return time_finish_no;
    }

}
