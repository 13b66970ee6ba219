/*
 * Receives the WeChat SDK's replies for this app. Both onCreate and onNewIntent hand the intent to
 * the shared WXapi, which calls back onReq or onResp, and each of those callbacks closes the
 * activity at once.
 */
package com.qy.vnc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qy.vnc.MyApplication;
import com.qy.vnc.enterprise_login.EnterpriseLoginActivity;
import com.qy.vnc.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调：授权成功时把 code 存入 MyApplication.WXCODE，回到发起授权的页面
 * (EnterpriseLoginActivity / SettingActivity 在 onResume 里用它换 unionid)。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EnterpriseLoginActivity.WXapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this delivery rather than the
        // one the activity was created with.
        setIntent(intent);
        EnterpriseLoginActivity.WXapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful authorisation reply stores its code; a cancelled or denied one, or any
        // other response type, shows a toast instead.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            MyApplication.setWXCODE(((SendAuth.Resp) resp).code);
        } else {
            ToastUtils.showToast("微信授权未完成");
        }
        finish();
    }
}
