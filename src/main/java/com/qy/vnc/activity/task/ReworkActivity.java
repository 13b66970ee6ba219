/*
 * Sends a task back for rework. The user types a reason, optionally edits per-person scores from
 * the TaskInfo passed in, and links at most one other task, either chosen in ChooseTaskActivity or
 * newly written in WriteTaskAtivity. Confirm in the title bar runs commitInfo, which checks the
 * ratio sum and the reason, disables the button and posts through operateTask. The NewWebCallback
 * methods re-enable the button and, on success, return RESULT_OK and close. Chosen tasks arrive as
 * MESSAGE_CHOOSE_TASK messages on the static myhandler and new ones through onActivityResult, and
 * both paths feed list_task and adapter_task.
 */
package com.qy.vnc.activity.task;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.ChooseTaskActivity;
import com.qy.vnc.activity.bean.DeleleItemAdapter;
import com.qy.vnc.activity.task.adapter.ScoreAdapter;
import com.qy.vnc.activity.task.been.ScoreInfo;
import com.qy.vnc.activity.task.been.TaskInfo;
import com.qy.vnc.activity.task.callBack.ScoreCallBack;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReworkActivity extends NewBaseActivity implements View.OnClickListener, NewWebCallback {
    @InjectView(R.id.list_penalised)
    ListView listPenalised;
    @InjectView(R.id.renwu8)
    TextView renwu8;
    @InjectView(R.id.et_reason)
    EditText etReason;
    @InjectView(R.id.re_task_content)
    RelativeLayout reTaskContent;
    @InjectView(R.id.tv_gltask)
    TextView tvGltask;
    @InjectView(R.id.list_task)
    ListView listTask;
    @InjectView(R.id.btn_choose_task)
    Button btnChooseTask;
    @InjectView(R.id.btn_new_task)
    Button btnNewTask;
    @InjectView(R.id.lv_transfer)
    LinearLayout lvTransfer;
    @InjectView(R.id.activity_task_score)
    LinearLayout activityTaskScore;
    /**
     * Tag passed with the commit request and matched in onSuccess to know the rework reply
     * arrived.
     */
    private final String WEB_COMMIT_EVALUATE_INFO = "WEB_COMMIT_EVALUATE_INFO";
    DeleleItemAdapter adapter_task;
    /**
     * Request code for WriteTaskAtivity, checked in onActivityResult.
     */
    private final int WEB_NEW_TASK = 1001;
    /**
     * Static so another screen can post the chosen task list here; each onCreate replaces it with
     * a handler bound to the newest instance.
     */
    public static MyHandler myhandler;
    ScoreAdapter scoreAdapter;
    /**
     * Starts empty and is replaced by the TaskInfo's score list when info is present. The adapter
     * callback writes scores into it, and commitRework sends it as JSON.
     */
    private List<ScoreInfo> listScore;
    public static final int MESSAGE_CHOOSE_TASK = 100;
    /**
     * Linked tasks. onClick refuses to add more once one is present, and commitRework sends only
     * the first as link_task_id.
     */
    private List<TaskInfo> list_task;
    private String opreateId;
    private String taskId;
    TaskInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_rework);
        ButterKnife.inject(this);
        myhandler = new MyHandler();
        initViews();
    }

    private void initViews() {
        listScore = new ArrayList<>();
        list_task = new ArrayList<>();
        opreateId = getIntent().getStringExtra("operateId");
        taskId = getIntent().getStringExtra("taskid");
        info = getIntent().getParcelableExtra("info");
        initAdapter();
        setTitleText("任务返工");
        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setText("确定");
        getTvTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitInfo();
            }
        });
        btnChooseTask.setOnClickListener(this);
        btnNewTask.setOnClickListener(this);
    }

    /**
     * Without an info extra the score list is hidden and listScore stays the empty list from
     * initViews, so commitInfo's ratio sum is 0 and passes.
     */
    private void initAdapter() {
        if (info == null) {
            listPenalised.setVisibility(View.GONE);
        } else {
            listPenalised.setVisibility(View.VISIBLE);
            listScore = info.getScore_ratio();
            scoreAdapter = new ScoreAdapter(this, info, new ScoreCallBack() {
                @Override
                public void setScore(int position, String str) {
                    // An emptied input is stored as "0", so a cleared score is sent as zero.
                    if (str.equals("")) {
                        str = "0";
                    }
                    listScore.get(position).setScore(str);
                    System.out.println("----score" + str);
                }
            });
            listPenalised.setAdapter(scoreAdapter);
        }
    }

    private void commitInfo() {
        int temp = 0;
        // Ratios are summed as integers. For example, 40+30+20 = 90 passes while 60+50 = 110 is
        // rejected. Each ratio must parse as an int or parseInt throws.
        for (int i = 0; i < listScore.size(); i++) {
            temp += Integer.parseInt(listScore.get(i).getRatio());
        }
        if (temp > 100) {
            showToast("评分比例没有正确分配");
        } else if (etReason.getText().toString().equals("")) {
            showToast("请输入扣分原因");
        } else {
            showLoadingDialog();
            // Greying and disabling the confirm text stops a second submit while the request runs;
            // each web callback restores it.
            getTvTitleRight().setTextColor(Color.parseColor("#BFBFBF"));
            getTvTitleRight().setEnabled(false);
            commitRework();
        }
    }

    private void commitRework() {
        // Sends operate, reason, link_task_id only when a task is linked, and score_list as
        // listScore serialized to a JSON array.
        HashMap<String,String > map = new HashMap<>();
        map.put("operate",opreateId);
        map.put("reason",etReason.getText().toString());
        if (list_task.size() > 0){
            map.put("link_task_id",list_task.get(0).getId());
        }
        if (listScore != null){
            map.put("score_list", GsonUtils.listToJsonArray(listScore));
        }
        // The reply returns through this activity's NewWebCallback methods under
        // WEB_COMMIT_EVALUATE_INFO.
        SaitianWebUtils.getInstance().operateTask(WEB_COMMIT_EVALUATE_INFO,taskId,map,this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_choose_task:
                // Both buttons refuse once a task is linked, which keeps list_task at one entry.
                if (list_task != null && list_task.size() > 0){
                    showToast("关联任务只能关联一个");
                }else {
                    Intent intent = new Intent(this, ChooseTaskActivity.class);
                    // The extras name where ChooseTaskActivity was opened from and ask for a
                    // single selection. It is started without a request code, so its choice does
                    // not come back through onActivityResult.
                    intent.putExtra("intent","taskrework");
                    intent.putExtra("isSingleChoose", true);
                    startActivity(intent);
                }
                break;
            case R.id.btn_new_task:
                if (list_task != null && list_task.size() > 0){
                    showToast("关联任务只能关联一个");
                }else {
                    Intent intent2 = new Intent(this, WriteTaskAtivity.class);
                    intent2.putExtra("status", "-1");
                    startActivityForResult(intent2, WEB_NEW_TASK);
                }

                break;
            default:
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful WEB_NEW_TASK result is handled; the new task is read from the info
        // extra and appended.
        if (requestCode == WEB_NEW_TASK && resultCode == RESULT_OK) {
            TaskInfo info = data.getParcelableExtra("info");
            if (list_task != null) {
                list_task.add(info);
            }
            // The adapter is built once, and its delete callback removes the row at the given
            // position and redraws. Later results hand the list over again and redraw.
            if (adapter_task == null) {
                adapter_task = new DeleleItemAdapter(ReworkActivity.this, new CommonCallback() {
                    @Override
                    public void setResult(int result) {
                        list_task.remove(result);
                        adapter_task.notifyDataSetChanged();
                    }
                });
                adapter_task.setList_task(list_task);
                listTask.setAdapter(adapter_task);
            } else {
                adapter_task.setList_task(list_task);
                adapter_task.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onNetError(String method) {
        showNetErrorToast();
        // Restores the confirm text colour and enables it so the user can retry.
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        getTvTitleRight().setEnabled(true);
        dismissLoadingDialog();
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        getTvTitleRight().setEnabled(true);
        showToast(errorMesage);
    }

    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        dismissLoadingDialog();
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        getTvTitleRight().setEnabled(true);
        // Only the rework commit tag closes the screen, handing back type UPDATE_SINGLE with
        // RESULT_OK.
        if (method.equals(WEB_COMMIT_EVALUATE_INFO)){
            showToast("返工成功");
            Intent intent = new Intent();
            intent.putExtra("type", "UPDATE_SINGLE");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void RegetData(String methodName) {

    }


    /**
     * Created in onCreate with no Looper argument, so it runs on the thread that made it and may
     * touch the views.
     */
    public class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MESSAGE_CHOOSE_TASK:
                    // The message object replaces list_task outright, dropping any task added
                    // earlier. When it is null, nothing is redrawn.
                    list_task = (List<TaskInfo>) msg.obj;
                    if (list_task != null) {
                        if (adapter_task == null) {
                            adapter_task = new DeleleItemAdapter(ReworkActivity.this, new CommonCallback() {
                                @Override
                                public void setResult(int result) {
                                    list_task.remove(result);
                                    adapter_task.notifyDataSetChanged();
                                }
                            });
                            adapter_task.setList_task(list_task);
                            listTask.setAdapter(adapter_task);
                        } else {
                            adapter_task.setList_task(list_task);
                            adapter_task.notifyDataSetChanged();
                        }
                    }
                    break;
            }

        }
    }


}
