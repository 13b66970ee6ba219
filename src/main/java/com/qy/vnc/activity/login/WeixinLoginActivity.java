/*
 * Shows a confirmation screen for a scanned login and, on confirm, sends the scanned uuid and
 * action to the server through SaitianWebUtils with this activity as the callback. The action
 * extra picks the wording in initView. Pressing confirm shows a loading dialog that the error and
 * success callbacks dismiss, and only a successful reply tagged WEB_SAO_LOGIN closes the screen.
 * The cancel button closes it without a request.
 */
package com.qy.vnc.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.HashMap;

public class WeixinLoginActivity extends NewBaseActivity implements View.OnClickListener, NewWebCallback {

    @InjectView(R.id.tv_login_type)
    TextView tvLoginType;
    @InjectView(R.id.tv_login_app)
    TextView tvLoginApp;
    @InjectView(R.id.btv_ok)
    Button btvOk;
    @InjectView(R.id.btv_candle)
    Button btvCandle;

    /**
     * Tag passed with the request and checked in onSuccess to recognise the scan-login reply.
     */
    String WEB_SAO_LOGIN = "WEB_SAO_LOGIN";

    String action = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_login);
        ButterKnife.inject(this);
        action = getIntent().getStringExtra("action");
        initView();
    }

    private void initView() {
        // Only an exact "ark_login" action (as BarCodeActivity sends it) gets the admin wording; a
        // missing action falls to the default texts.
        if (action != null && action.equals("ark_login")) {
            tvLoginType.setText("即将登录星河后台管理，请确认是本人操作");
            tvLoginApp.setText("使用你的帐号登录后台管理");
            btvOk.setText("确认授权");
        } else {
            tvLoginType.setText("即将登录星河平台，请确认是本人操作");
            tvLoginApp.setText("使用你的帐号登录该应用");
            btvOk.setText("确认登录");
        }
        btvCandle.setOnClickListener(this);
        btvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btv_ok:
                showLoadingDialog();
                HashMap<String, String> map = new HashMap<>();
                // uuid is read from the intent at click time rather than stored; if the extra is
                // absent, the map holds null for it.
                map.put("uuid", getIntent().getStringExtra("uuid"));
                map.put("action", action);
                SaitianWebUtils.getInstance().getSaoLogin(WEB_SAO_LOGIN, map, this);
                break;
            case R.id.btv_candle:

                finish();
                break;
        }
    }

    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        // Network and request errors leave the screen open, so the user can press confirm again.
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
        // Replies tagged with any other method only dismiss the dialog.
        if (method.equals(WEB_SAO_LOGIN)) {
            showToast("操作成功");
            finish();
        }
    }

    @Override
    public void RegetData(String methodName) {

    }
}
