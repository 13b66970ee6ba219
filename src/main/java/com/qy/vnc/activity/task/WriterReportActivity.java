/*
 * Lets the user write a comment on a work report, or a reply, and submits it through
 * SaitianWebUtils. The "type" extra chooses the mode: "log" fills a header from a parcelled
 * TaskInfo.ReportsBean, while "reply" hides that header and uses an "id" extra instead. Tapping
 * the title's right button disables that button and shows a loading dialog, then calls
 * commentInfo. The activity itself is the callback, so every response path dismisses the dialog
 * and re-enables the button. On success it returns RESULT_OK with type UPDATE_SINGLE and finishes.
 */
package com.qy.vnc.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.task.been.TaskInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.HashMap;

public class WriterReportActivity extends NewBaseActivity implements NewWebCallback {

    /**
     * These fields are package-private because WriterReportActivity$$ViewInjector assigns them
     * directly. Making them private would stop that class from compiling.
     */
    @InjectView(R.id.iv_head)
    RoundAngleImageView ivHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_dept)
    TextView tvDept;
    @InjectView(R.id.et_content)
    EditText etContent;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.tv_progress)
    TextView tvProgress;
    @InjectView(R.id.rl_info)
    RelativeLayout rlInfo;

    /**
     * Both tags are passed to SaitianWebUtils with each request and come back as the method
     * argument. onSuccess compares them to pick the toast.
     */
    private final String WEB_COMMIT_COMMENT = "WEB_COMMIT_COMMENT";
    private final String WEB_COMMIT_REPLY = "WEB_COMMIT_REPLY";

    /**
     * info is set only in "log" mode. In "reply" mode it stays null, and only the "log" branch of
     * commentInfo reads it.
     */
    TaskInfo.ReportsBean info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.actiity_writer_report);
        // ButterKnife.inject searches the activity's view hierarchy, so it has to run after
        // setContent has placed the layout.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        getTvTitleRight().setVisibility(View.VISIBLE);
        // The "type" extra is required. A missing extra makes this equals call throw, and a value
        // other than "log" or "reply" leaves the right button with no listener.
        if (getIntent().getStringExtra("type").equals("log")) {
            setTitleText("汇报评论");
            info = getIntent().getParcelableExtra("info");
            ImageLoaderUtils.getInstance().displayNetHeadImage(info.getCreator().getAvatar(), ivHead);
            tvName.setText(info.getCreator().getRealname());
            tvDept.setText(info.getCreate_time_text());
            tvContent.setText(info.getContent());
            // getProgress is shown with a prefix and a percent sign, so a progress of 60 shows as
            // 完成度60%.
            tvProgress.setText("完成度" + info.getProgress() + "%");

            getTvTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingDialog();
                    // Graying and disabling the button blocks a second submission while a request
                    // is pending. Each of the three callbacks below restores the color and the
                    // enabled state.
                    getTvTitleRight().setTextColor(Color.parseColor("#BFBFBF"));
                    getTvTitleRight().setEnabled(false);
                    commentInfo();

                }
            });
        } else if (getIntent().getStringExtra("type").equals("reply")) {
            setTitleText("评论回复");
            // Reply mode has no report to show, so the creator and content block is hidden.
            rlInfo.setVisibility(View.GONE);

            getTvTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingDialog();
                    getTvTitleRight().setTextColor(Color.parseColor("#BFBFBF"));
                    getTvTitleRight().setEnabled(false);
                    commentInfo();
                }
            });
        }

    }

    /**
     * Picks the endpoint from the same "type" extra as initView. The text is trimmed first, so
     * input of only spaces is sent as an empty content value. "log" posts to the report's own id,
     * while "reply" uses the "id" extra.
     */
    private void commentInfo() {
        if (getIntent().getStringExtra("type").equals("log")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("content", etContent.getText().toString().trim());
            SaitianWebUtils.getInstance().addcommentToWorkLog(WEB_COMMIT_COMMENT, info.getId(), map, this);
        } else if (getIntent().getStringExtra("type").equals("reply")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("content", etContent.getText().toString().trim());
            SaitianWebUtils.getInstance().addTaskReply(WEB_COMMIT_REPLY, getIntent().getStringExtra("id"), map, this);
        }

    }

    /**
     * On a network failure the button returns to its active color and is enabled again, so the
     * user can resend.
     */
    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        getTvTitleRight().setEnabled(true);
        showNetErrorToast();
    }

    @Override
    public void onRequestError(String method, String errorMessage) {
        dismissLoadingDialog();
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        getTvTitleRight().setEnabled(true);
        showToast(errorMessage);
    }

    @Override
    public void onSuccess(String method, String flag, String errorMessage, String result) {
        dismissLoadingDialog();
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        getTvTitleRight().setEnabled(true);
        if (method.equals(WEB_COMMIT_COMMENT))
            showToast("评论成功");
        else if (method.equals(WEB_COMMIT_REPLY))
            showToast("回复成功");
        // The result carries type UPDATE_SINGLE for the calling activity, and finish closes this
        // screen after either kind of success.
        Intent intent = new Intent();
        intent.putExtra("type", "UPDATE_SINGLE");
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    @Override
    public void RegetData(String methodName) {
        commentInfo();
    }
}
