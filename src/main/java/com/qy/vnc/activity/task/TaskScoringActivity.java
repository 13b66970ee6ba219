/*
 * Splits a score between a leader and each helper and keeps tvTotal at the sum of the typed
 * shares. onCreate reads the leader's name and id and the helper list from the intent, builds one
 * ScoreInfo row per helper, and requests the current user's info, whose score becomes the cap
 * shown in tvScore. The title-bar button compares the total with that cap. When the total does not
 * exceed it, the screen ends with RESULT_OK and no data.
 */
package com.qy.vnc.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.UserInfo;
import com.qy.vnc.activity.task.adapter.WriteScoreAdapter;
import com.qy.vnc.activity.task.been.ScoreInfo;
import com.qy.vnc.activity.task.callBack.ScoreCallBack;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.ArrayList;

public class TaskScoringActivity extends NewBaseActivity implements NewWebCallback {
    @InjectView(R.id.pingfen)
    TextView pingfen;
    @InjectView(R.id.tv_score)
    TextView tvScore;
    @InjectView(R.id.tv_fuze)
    TextView tvFuze;
    @InjectView(R.id.tv_response)
    TextView tvResponse;
    @InjectView(R.id.et_num_response)
    EditText etNumResponse;
    @InjectView(R.id.tv_ass_peo)
    TextView tvAssPeo;
    @InjectView(R.id.lv_ass_peo)
    ListViewForScrollView lvAssPeo;
    @InjectView(R.id.tv_message)
    TextView tvMessage;
    @InjectView(R.id.tv_total)
    TextView tvTotal;
    private UserInfo userInfo;
    private final String WEB_LOGIN_BY_USERNAME = "WEB_LOGIN_BY_USERNAME";
    String zerenid = "";
    /**
     * One ScoreInfo per helper, typed assist. The row callback fills in its score, and showTotal
     * sums it.
     */
    ArrayList<ScoreInfo>scortlist = new ArrayList<ScoreInfo>();
    ArrayList<PersonInfo> xiezhuList;
    int currueposition;
    /**
     * The cap from the user info reply, kept as text.
     */
    String score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_task_ratio);
        ButterKnife.inject(this);
        getTvTitleRight().setVisibility(View.VISIBLE);
        setTitleText("评分比例");
        showLoadingDialog();
        getUserInfoByUserName();
        tvResponse.setText(getIntent().getStringExtra("fezeren"));
        zerenid = getIntent().getStringExtra("fezeid");
        // The helper list comes as the list extra WriteTaskAtivity puts; null or empty hides the
        // helper section in initData.
        xiezhuList = getIntent().getParcelableArrayListExtra("xiezhuren");
        initData(xiezhuList);
        etNumResponse.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showTotal();
            }
        });
        showTotal();
        getTvTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // score is set only after the user info request succeeds; until then the
                // button does nothing.
                if (score == null) {
                    return;
                }
                // For example, with a cap of 100, a total of 120 is refused and a total of 100
                // passes. Both texts must parse as ints.
                if (Integer.parseInt(tvTotal.getText().toString()) > Integer.parseInt(score)) {
                    showToast("总数不能超过已有的分数");
                } else {
                    Intent intent = new Intent(TaskScoringActivity.this, TaskScoringActivity.class);
                    intent.putExtra("", "");
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Each helper becomes a row with user id, real name and type assist. The adapter callback
     * stores the typed score by position and refreshes the total.
     */
    private void initData(ArrayList<PersonInfo> xiezhuList) {
        if (xiezhuList == null || xiezhuList.size() == 0) {
            tvAssPeo.setVisibility(View.GONE);
            lvAssPeo.setVisibility(View.GONE);
            return;
        }
        for (PersonInfo person : xiezhuList) {
            ScoreInfo info = new ScoreInfo();
            info.setUser_id(person.getId());
            info.setName(person.getRealname());
            info.setType("assist");
            scortlist.add(info);
        }
        // One row per helper under the 协助人 label, so the rows show no title of their own.
        lvAssPeo.setAdapter(new WriteScoreAdapter(this, scortlist, new ScoreCallBack() {
            @Override
            public void setScore(int position, String result) {
                scortlist.get(position).setScore(result);
                showTotal();
            }
        }) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                row.findViewById(R.id.tv_title).setVisibility(View.GONE);
                ((EditText) row.findViewById(R.id.et_num_response)).setInputType(InputType.TYPE_CLASS_NUMBER);
                return row;
            }
        });
    }

    /** Keeps tvTotal at the sum of the numbers entered for the leader and each helper; an empty input counts as 0. */
    private void showTotal() {
        int total = number(etNumResponse.getText().toString());
        for (ScoreInfo info : scortlist) {
            total += number(info.getScore());
        }
        tvTotal.setText(String.valueOf(total));
    }

    /**
     * For example, a leader entry of "40" and helper scores of "30" and null give a total of 70.
     */
    private static int number(String text) {
        return text == null || text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    private void getUserInfoByUserName() {
        // The reply comes back through onSuccess under WEB_LOGIN_BY_USERNAME, and RegetData
        // repeats the request for that tag.
        SaitianWebUtils.getInstance().getUserInfoByUserName(WEB_LOGIN_BY_USERNAME, TaskScoringActivity.this);
    }

    @Override
    public void onNetError(String method) {
        // Only the dialog is closed; score stays null, so the confirm button keeps doing nothing.
        dismissLoadingDialog();
        showNetErrorToast();
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        showToast(errorMesage);
    }

    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        dismissLoadingDialog();
        if (method.equals(WEB_LOGIN_BY_USERNAME)) {
            userInfo = GsonUtils.jsonToBean(result, UserInfo.class);
            // The user's score string becomes both the cap on screen and the limit checked on
            // confirm.
            score = userInfo.getScore();
            tvScore.setText(score);

        }
    }

    @Override
    public void RegetData(String methodName) {
        if (methodName.equals(WEB_LOGIN_BY_USERNAME)) {
            getUserInfoByUserName();
        }
    }

}
