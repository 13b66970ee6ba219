/*
 * Collects one piece of text and sends it with the SaitianWebUtils call chosen by "type", always
 * under the WEB_COMMIT tag. The submit button is disabled while a request is in flight and
 * re-enabled by either error callback; success closes the screen with its result.
 */
package com.qy.vnc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.qy.vnc.R;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.HashMap;

/**
 * 写评论 / 填写原因, started for result. "type" picks what is sent for the item "id":
 * "log", "notice", "task" post a comment; "approval" posts the button "operate_id" (titled
 * "operate_name") with an optional opinion; "pause", "cancel", "reject" post the task operation
 * "operate_id" with its reason. On success it returns RESULT_OK with "type" = "UPDATE_SINGLE".
 */
public class WritetComment extends NewBaseActivity implements NewWebCallback {

    /**
     * The only request tag; the callbacks do not check it, since just one request is ever sent.
     */
    private final String WEB_COMMIT = "WEB_COMMIT";

    private EditText etContent;
    private String id;
    private String type;
    /**
     * Read once in onCreate; operateId is sent only for approval and the task operations.
     */
    private String operateId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_write_comment);
        etContent = (EditText) findViewById(R.id.et_content);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        operateId = getIntent().getStringExtra("operate_id");
        // The title and hint come from type, and the hint doubles as the empty-input prompt in
        // commit. Every type not listed, including log, notice and task, gets the comment texts.
        if (type.equals("approval")) {
            setTitleText(getIntent().getStringExtra("operate_name"));
            etContent.setHint("请输入审批意见（选填）");
        } else if (type.equals("pause")) {
            setTitleText("暂停任务");
            etContent.setHint("请输入暂停原因");
        } else if (type.equals("cancel")) {
            setTitleText("取消任务");
            etContent.setHint("请输入取消原因");
        } else if (type.equals("reject")) {
            setTitleText("拒绝任务");
            etContent.setHint("请输入拒绝原因");
        } else {
            setTitleText("写评论");
            etContent.setHint("请输入评论内容");
        }
        getTvTitleRight().setText("提交");
        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    /**
     * Only the approval opinion may be left empty; the others show the hint as the prompt.
     */
    private void commit() {
        // Trimmed, so input made only of spaces counts as empty.
        String content = etContent.getText().toString().trim();
        if (content.equals("") && !type.equals("approval")) {
            showToast(etContent.getHint().toString());
            return;
        }
        showLoadingDialog();
        // Disabled so a second tap cannot send the same entry again while a request is in flight.
        setCommitEnabled(false);
        HashMap<String, String> map = new HashMap<>();
        if (type.equals("log")) {
            map.put("content", content);
            SaitianWebUtils.getInstance().addcommentToLog(WEB_COMMIT, id, map, this);
        } else if (type.equals("notice")) {
            map.put("content", content);
            SaitianWebUtils.getInstance().addCommentToNotice(WEB_COMMIT, id, map, this);
        } else if (type.equals("task")) {
            map.put("content", content);
            SaitianWebUtils.getInstance().addCommentToTask(WEB_COMMIT, id, map, this);
        } else if (type.equals("approval")) {
            map.put("operate", operateId);
            map.put("content", content);
            SaitianWebUtils.getInstance().addShenpiComment(WEB_COMMIT, id, map, this);
        } else {
            map.put("operate", operateId);
            map.put("reason", content);
            SaitianWebUtils.getInstance().operateTask(WEB_COMMIT, id, map, this);
        }
    }

    private void setCommitEnabled(boolean enabled) {
        // Grey when disabled, blue when enabled.
        getTvTitleRight().setTextColor(enabled ? Color.parseColor("#60b0e0") : Color.parseColor("#BFBFBF"));
        getTvTitleRight().setEnabled(enabled);
    }

    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        // Re-enabled so the user can retry with the same text.
        setCommitEnabled(true);
        showNetErrorToast();
    }

    @Override
    public void onRequestError(String method, String errorMessage) {
        dismissLoadingDialog();
        setCommitEnabled(true);
        showToast(errorMessage);
    }

    @Override
    public void onSuccess(String method, String pageCount, String message, String result) {
        // The response body is not read; the caller is only told to refresh a single item.
        dismissLoadingDialog();
        showToast("提交成功");
        Intent intent = new Intent();
        intent.putExtra("type", "UPDATE_SINGLE");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void RegetData(String methodName) {

    }
}
