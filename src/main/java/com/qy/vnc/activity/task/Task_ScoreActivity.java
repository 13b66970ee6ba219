/*
 * Screen for reviewing a task in one of three modes (complete, reset progress, transfer), chosen
 * by a radio group that sets the operate value sent and shows that mode's panel. onCreate reads
 * the task id and a TaskInfo from the intent and sums its grade scores into allScores. It then
 * requests the evaluation types and builds two score lists whose adapters write edits back into
 * listScore and listGrade by row position. The submit button runs a per-mode check, greys itself
 * out, and sends one operateTask request. onSuccess, onNetError and onRequestError re-enable the
 * button. A linked task arrives either through the static MyHandler or as a result from the
 * new-task screen.
 */
package com.qy.vnc.activity.task;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.ChooseTaskActivity;
import com.qy.vnc.activity.bean.DeleleItemAdapter;
import com.qy.vnc.activity.task.adapter.EvaluateTypeAdapter;
import com.qy.vnc.activity.task.adapter.RatioAdapter;
import com.qy.vnc.activity.task.adapter.ScoreAdapter;
import com.qy.vnc.activity.task.been.EvalutateInfo;
import com.qy.vnc.activity.task.been.ScoreInfo;
import com.qy.vnc.activity.task.been.TaskInfo;
import com.qy.vnc.activity.task.callBack.ScoreCallBack;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Task_ScoreActivity extends NewBaseActivity implements NewWebCallback, View.OnClickListener{
    /**
     * msg.what value that MyHandler treats as carrying the chosen task list in msg.obj.
     */
    public final static int MESSAGE_CHOOSE_TASK = 0x64;

    /**
     * Being static, it is reachable without a reference to the activity. Each onCreate replaces it
     * with a handler bound to the newest instance.
     */
    public static MyHandler myhandler;

    /**
     * Tag passed with each request and handed back to onSuccess, which compares it with equals to
     * tell the evaluation-type response from the submit response.
     */
    private final String WEB_GET_EVALUATE_TYPE = "WEB_GET_EVALUATE_TYPE";
    private final String WEB_COMMIT_EVALUATE_INFO = "WEB_COMMIT_EVALUATE_INFO";

    @InjectView(R.id.rb_complete)
    RadioButton rbComplete;
    @InjectView(R.id.rb_reset)
    RadioButton rbReset;
    @InjectView(R.id.rb_transfer)
    RadioButton rbTransfer;
    @InjectView(R.id.rg_mission_state)
    RadioGroup rgMissionState;
    @InjectView(R.id.lv_evaluate_type)
    ListViewForScrollView lvEvaluateType;
    @InjectView(R.id.tv_all_score)
    TextView tvAllScore;
    @InjectView(R.id.lv_score)
    ListViewForScrollView lvScore;
    @InjectView(R.id.et_remark)
    EditText etRemark;
    @InjectView(R.id.lv_finish)
    LinearLayout lvFinish;
    @InjectView(R.id.tv_degree)
    TextView tvDegree;
    @InjectView(R.id.et_score)
    EditText etScore;
    @InjectView(R.id.ll_score)
    LinearLayout llScore;
    @InjectView(R.id.et_content)
    EditText etContent;
    @InjectView(R.id.lv_progress)
    LinearLayout lvProgress;
    @InjectView(R.id.list_penalised)
    ListViewForScrollView listPenalised;
    @InjectView(R.id.renwu8)
    TextView renwu8;
    @InjectView(R.id.et_reason)
    EditText etReason;
    @InjectView(R.id.re_task_content)
    RelativeLayout reTaskContent;
    @InjectView(R.id.tv_gltask)
    TextView tvGltask;
    @InjectView(R.id.list_task)
    ListViewForScrollView listTask;
    @InjectView(R.id.btn_choose_task)
    Button btnChooseTask;
    @InjectView(R.id.btn_new_task)
    Button btnNewTask;
    @InjectView(R.id.lv_transfer)
    LinearLayout lvTransfer;

    /**
     * Sent as the target id in every operateTask call, whatever the mode.
     */
    private String taskId;
    /**
     * Stays null until the evaluation types arrive; commitInfo treats null the same as no grade
     * being chosen.
     */
    EvaluateTypeAdapter adapter;

    /**
     * Filled in onSuccess. It is indexed by adapter.getPosition(), so its order must match the
     * adapter rows.
     */
    private List<EvalutateInfo> list_evaluate;
    private List<ScoreInfo> listScore;//评分细则数据
    private List<ScoreInfo> listGrade;  //评分等级数据
    /**
     * Starts at the value for the complete mode, matching a checked rb_complete. The radio
     * listener rewrites it on every mode change.
     */
    private String operateId = "7";

    ScoreAdapter scoreAdapter; //评分细则适配器
    RatioAdapter gradeAdapter; //评分等级适配器

    TaskInfo info;

    /**
     * Fixed target computed once in initData. In complete mode the edited grades must add up to
     * exactly this value.
     */
    float allScores = 0; //所有评分加起来总分

    //关联任务
    DeleleItemAdapter adapter_task; //任务列表适配器
    /**
     * Holds at most one task, because both link buttons refuse while it is non-empty. MyHandler
     * can swap it for a different list object.
     */
    private List<TaskInfo> list_task;//关联任务列表

    //新建任务
    private final int WEB_NEW_TASK = 1001;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_task_score);
        // Binding must follow setContent and come before initData, which already writes into
        // tvAllScore.
        ButterKnife.inject(this);

        myhandler = new MyHandler();

        // initData must run first, because initAdapter reads the info it loads.
        initData();
        initViews();
    }

    private void initData() {
        listScore = new ArrayList<>();
        listGrade = new ArrayList<>();
        list_task = new ArrayList<>();
        taskId = getIntent().getStringExtra("taskid");
        info = getIntent().getParcelableExtra("info");
        // Example: ratio_score entries "40" and "60" give allScores 100.0, shown in the heading.
        for (int i = 0; i < info.getRatio_score().size(); i++) {
            allScores = allScores + Float.parseFloat(info.getRatio_score().get(i).getScore());
        }
        System.out.println("----allScores" + allScores);
        tvAllScore.setText("对相关人员的评分(总分值：" + allScores + ")");
    }

    private void initViews() {
        setTitleText("任务点评");
        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setText("提交");
        getTvTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitInfo();
            }
        });

        // The dialog is dismissed by whichever callback answers the evaluation-type request.
        showLoadingDialog();
        getEvaluateType();

        // Each mode shows exactly one of the three panels and hides the other two, so only the
        // fields of the visible mode are checked on submit.
        rgMissionState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.rb_complete: //任务完成
                        operateId = "7";
                        lvFinish.setVisibility(View.VISIBLE);
                        lvProgress.setVisibility(View.GONE);
                        lvTransfer.setVisibility(View.GONE);
                        break;
                    case R.id.rb_reset://重置任务
                        operateId = "reset";
                        lvFinish.setVisibility(View.GONE);
                        lvProgress.setVisibility(View.VISIBLE);
                        lvTransfer.setVisibility(View.GONE);
                        break;
                    case R.id.rb_transfer://转交任务
                        operateId = "transfer";
                        lvFinish.setVisibility(View.GONE);
                        lvProgress.setVisibility(View.GONE);
                        lvTransfer.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        initAdapter();

        btnChooseTask.setOnClickListener(this);
        btnNewTask.setOnClickListener(this);
    }

    private void initAdapter() {
        // With no task info, neither score list is shown and both adapters stay null.
        if (info == null) {//data=null,列表不可见
            listPenalised.setVisibility(View.GONE);
        } else {
            listPenalised.setVisibility(View.VISIBLE);

            // The callback below writes into this list by row position, so each row of
            // scoreAdapter must line up with the same index here.
            listScore = info.getScore_ratio();
            scoreAdapter = new ScoreAdapter(Task_ScoreActivity.this, info, new ScoreCallBack() {
                @Override
                public void setScore(int position, String score) {
                    // A cleared field is stored as "0", so a blank row does not make the later sum
                    // throw while parsing.
                    if (score.equals(""))
                        score = "0";
                    listScore.get(position).setRatio(score);
                    System.out.println("----score" + score);
                }
            });
            listPenalised.setAdapter(scoreAdapter);

        }
        if (info == null) {//data=null,列表不可见
            lvScore.setVisibility(View.GONE);
        } else {
            lvScore.setVisibility(View.VISIBLE);
            listGrade = info.getRatio_score();
            gradeAdapter = new RatioAdapter(Task_ScoreActivity.this, info, new ScoreCallBack() {
                @Override
                public void setScore(int position, String score) {
                    if (score.equals(""))
                        score = "0";
                    // Stored trimmed. commitInfo trims again before parsing, so surrounding spaces
                    // never fail the total.
                    listGrade.get(position).setScore(score.trim());
                    System.out.println("----score" + score);
                }
            });
            lvScore.setAdapter(gradeAdapter);
        }

    }

    /**
     * 提交点评信息
     */
    private void commitInfo(){

        // Complete mode: the grade scores must add up to exactly allScores. Any unparsable score
        // sets the sum to -1, which fails the check when allScores is positive. Example: allScores
        // 100 with grades 30 and 70 passes; 30 and 60 gives 90 and the too-low message.
        if (rbComplete.isChecked()){
            float allScore = 0;
            try {
                for (int i = 0; i < listGrade.size(); i++) {
                    allScore = allScore + Float.parseFloat(listGrade.get(i).getScore().trim());
                }
            } catch (NumberFormatException e) {
                allScore = -1;
            }
            // The grade choice is checked before the totals, so a missing grade is reported first.
            if (adapter == null || adapter.getPosition() < 0){
                showToast("请选择评价等级");
            }else if (allScore > allScores){
                showToast("相关人员总分值不能超过"+allScores+"分!");
            }else if (allScore < allScores){
                showToast("相关人员总分值不能低于"+allScores+"分!");
            }else {
                showLoadingDialog();
                // Greying out and disabling the button blocks a second submit until a callback
                // re-enables it.
                getTvTitleRight().setTextColor(Color.parseColor("#BFBFBF"));
                getTvTitleRight().setEnabled(false);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("operate", operateId);
                map.put("content", etRemark.getText().toString());
                // Sends the id of the evaluation type at the row the user picked.
                map.put("evaluate_type", list_evaluate.get(adapter.getPosition()).getId());
                if (listGrade != null) {
                    map.put("score_list", GsonUtils.listToJsonArray(listGrade));
                }
                SaitianWebUtils.getInstance().operateTask(WEB_COMMIT_EVALUATE_INFO, taskId, map,
                        this);
            }
        }else if (rbReset.isChecked()){
            // Reset mode: progress must be a whole number from 0 to 100. Text that is not an
            // integer becomes -1 and is rejected by the same range check; "50" passes and "abc"
            // fails.
            int score;
            try {
                score = Integer.parseInt(etScore.getText().toString().trim());
            } catch (NumberFormatException e) {
                score = -1;
            }
            if (score < 0 || score > 100){
                showToast("完成度范围在0-100以内");
            }else if (etContent.getText().toString().equals("")){
                showToast("请输入重置任务进度的原因");
            }else {
                showLoadingDialog();
                getTvTitleRight().setTextColor(Color.parseColor("#BFBFBF"));
                getTvTitleRight().setEnabled(false);
                commitProgress();
            }
        }else if (rbTransfer.isChecked()){
            // Transfer mode: the ratios must not add up to more than 100. Totals under 100 are
            // accepted. An unparsable ratio sets Integer.MAX_VALUE so it always fails. Example:
            // 30+50=80 passes; 60+50=110 fails.
            int totalScale = 0; //总比例
            try {
                for (int i = 0; i < listScore.size(); i++) {
                    totalScale = totalScale + Integer.parseInt(listScore.get(i).getRatio());
                }
            } catch (NumberFormatException e) {
                totalScale = Integer.MAX_VALUE;
            }
            if (totalScale > 100){
                showToast("评分比例没有正确分配");
            }else if (etReason.getText().toString().equals("")){
                showToast("请输入扣分原因");
            }else if (list_task.size() == 0){
                showToast("请选择关联任务");
            }else {
                showLoadingDialog();
                getTvTitleRight().setTextColor(Color.parseColor("#BFBFBF"));
                getTvTitleRight().setEnabled(false);
                commitTransfer();
            }
        }
    }

    /**
     * Sends the trimmed progress text that commitInfo has already checked to be an integer from 0
     * to 100.
     */
    private void commitProgress(){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("operate", operateId);
        map.put("content", etContent.getText().toString());
        map.put("progress",etScore.getText().toString().trim());
        SaitianWebUtils.getInstance().operateTask(WEB_COMMIT_EVALUATE_INFO, taskId, map,
                this);
    }

    /**
     * Only the first linked task is sent as link_task_id, together with the edited ratio list.
     */
    private void commitTransfer(){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("operate", operateId);
        map.put("reason", etReason.getText().toString());
        if (list_task.size() > 0)
        map.put("link_task_id", list_task.get(0).getId());
        if (listScore != null) {
            map.put("score_list", GsonUtils.listToJsonArray(listScore));
        }
        SaitianWebUtils.getInstance().operateTask(WEB_COMMIT_EVALUATE_INFO, taskId, map,
                this);
    }

    //获取评价类型
    private void getEvaluateType() {

        // Asks for the system codes of the task-evaluation type; the answer fills list_evaluate in
        // onSuccess.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "oa_task_evaluate");
        SaitianWebUtils.getInstance().getSystemCodes(WEB_GET_EVALUATE_TYPE, map, this);
    }

    /**
     * Restores the button's enabled colour and state, so the user can submit again after a network
     * failure.
     */
    @Override
    public void onNetError(String method) {
        showNetErrorToast();
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        getTvTitleRight().setEnabled(true);
        dismissLoadingDialog();
    }

    @Override
    public void RegetData(String methodName) {

    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        getTvTitleRight().setEnabled(true);
        showToast(errorMesage);
    }

    /**
     * Re-enables the button before branching, whichever request answered.
     */
    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        dismissLoadingDialog();
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        getTvTitleRight().setEnabled(true);
        if (method.equals(WEB_GET_EVALUATE_TYPE)){
            // Rebuilds the evaluation list. A row tap only records its position, which commitInfo
            // later reads through getPosition().
            list_evaluate = GsonUtils.jsonToArrayList(result, EvalutateInfo.class);
            adapter = new EvaluateTypeAdapter(this, list_evaluate);
            lvEvaluateType.setAdapter(adapter);
            lvEvaluateType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.setChoosePostion(position);
                }
            });
        }else if (method.equals(WEB_COMMIT_EVALUATE_INFO)){
            // After a successful submit, returns RESULT_OK with type UPDATE_SINGLE to the calling
            // screen and closes.
            showToast("评论提交成功");
            Intent intent = new Intent();
            intent.putExtra("type", "UPDATE_SINGLE");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons refuse while a task is already linked, keeping list_task to at most one
        // entry.
        switch (view.getId()){
            case R.id.btn_choose_task:
                if (list_task != null && list_task.size() > 0){
                    showToast("关联任务只能关联一个");
                    return;
                }
                // Not started for a result; this screen takes in a chosen list only through
                // myhandler's MESSAGE_CHOOSE_TASK case.
                Intent intent = new Intent(Task_ScoreActivity.this, ChooseTaskActivity.class);
                intent.putExtra("intent","taskscore");
                intent.putExtra("isSingleChoose",true);
                startActivity(intent);
                break;
            case R.id.btn_new_task:
                if (list_task != null && list_task.size() > 0){
                    showToast("关联任务只能关联一个");
                    return;
                }
                // Started with request code WEB_NEW_TASK; the new task comes back through
                // onActivityResult.
                Intent intent1 = new Intent(Task_ScoreActivity.this, WriteTaskAtivity.class);
                intent1.putExtra("status", "-1");
                startActivityForResult(intent1, WEB_NEW_TASK);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted result from the new-task request is handled. The returned TaskInfo is
        // appended to list_task.
        if (requestCode == WEB_NEW_TASK && resultCode == RESULT_OK) {
            TaskInfo info = data.getParcelableExtra("info");
            if (list_task != null) {
                list_task.add(info);
            }
            // The task adapter is created once. Its delete callback removes a row by position from
            // whatever list list_task refers to at that moment.
            if (adapter_task == null) {
                adapter_task = new DeleleItemAdapter(this, new CommonCallback() {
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

    /**
     * Inner class, so each message acts on the activity instance that created it.
     */
    public class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_CHOOSE_TASK:
                    // Replaces list_task with the list in msg.obj instead of adding to it, then
                    // points the task adapter at the new list.
                    list_task = (List<TaskInfo>) msg.obj;
                    if (list_task != null) {
                        if (adapter_task == null) {
                            adapter_task = new DeleleItemAdapter(Task_ScoreActivity.this, new CommonCallback() {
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
