/*
 * Login screen: when a login is already saved, it goes straight to MainActivity; otherwise it
 * signs in by name and password or through WeChat. Both ways run the same chain of callbacks,
 * keyed by method name: token, then user info, then menus, then MainActivity, each step started
 * from onSuccess of the one before. WeChat login first turns the auth code into a unionid, lists
 * the accounts bound to it and lets the user pick one before the token request. A failure at any
 * step closes the loading dialog and shows a toast.
 */
package com.qy.vnc.enterprise_login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.qy.vnc.MainActivity;
import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.activity.bean.TokenInfo;
import com.qy.vnc.activity.bean.UserInfo;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.contant.ConstantPath;
import com.qy.vnc.modle.WXToken;
import com.qy.vnc.utils.DialogFactory;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.SharedPreferenceUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 登录 (启动页)：账号密码登录或微信登录，成功后进入 MainActivity。已登录时直接进入。
 * 启动时带 "status"=1 表示刚退出登录 (SettingActivity 解绑微信后)。
 */
public class EnterpriseLoginActivity extends NewBaseActivity implements View.OnClickListener, NewWebCallback {
    /** 微信接口，SettingActivity 也用它发起授权 */
    public static IWXAPI WXapi;
    /**
     * 用授权 code 换微信 access_token/unionid 的地址模板，APPID/SECRET/CODE 在使用时替换。
     * 这是一个设置：运行时可改指到别处 (例如测试用的服务器)。
     */
    public static String GetCodeRequest = ConstantPath.WXTOKEN + "appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
    /** 本次换 token 的完整地址 */
    public static String get_access_token;

    /**
     * Each request carries one of these tags, and onSuccess receives it back as methodName to tell
     * which step has finished.
     */
    private static final String WEB_GET_TOKEN = "WEB_GET_TOKEN";
    private static final String WEB_GET_USERINFO = "WEB_GET_USERINFO";
    private static final String WEB_GET_MENUS = "WEB_GET_MENUS";
    private static final String WEB_GETUSERS_WX = "WEB_GETUSERS_WX";

    private EditText etUsername;
    private EditText etPassword;
    /**
     * Kept from the WeChat token response until an account is chosen, then sent with that
     * account's token request.
     */
    private String unionid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before any layout is inflated, so a logged-in user never sees this screen.
        if (UserUtils.getInstance().isLogin()) {
            startActivity(MainActivity.class);
            finish();
            return;
        }
        // 退出登录后到这里：解绑时用过的微信 code 已作废，不能再拿来登录
        if (getIntent().getIntExtra("status", 0) == 1) {
            MyApplication.setWXCODE("");
        }
        setContentView(R.layout.activity_enterprise_login);
        etUsername = (EditText) findViewById(R.id.et_username);
        etPassword = (EditText) findViewById(R.id.et_password);
        Button btnLogin = (Button) findViewById(R.id.btn_login);
        TextView tvWxLogin = (TextView) findViewById(R.id.tv_wx_login);
        btnLogin.setOnClickListener(this);
        tvWxLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Only the username is trimmed; spaces in the password are sent as typed.
                String username = etUsername.getText().toString().trim();
                String password = etPassword.getText().toString();
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    showToast("请输入用户名和密码");
                    return;
                }
                showLoadingDialog();
                HashMap<String, String> map = tokenMap();
                map.put("username", username);
                map.put("password", password);
                SaitianWebUtils.getInstance().getTokenByName(WEB_GET_TOKEN, map, this);
                break;
            case R.id.tv_wx_login:
                // Kept in the static WXapi so that other screens can use it. The auth result does
                // not come back to this method; onResume picks up the code later.
                WXapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
                WXapi.registerApp("YOUR_WX_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo";
                WXapi.sendReq(req);
                break;
        }
    }

    /** WXEntryActivity 收到授权 code 后回到这里：换 unionid，再查该微信绑定的账号 */
    @Override
    protected void onResume() {
        super.onResume();
        String code = MyApplication.getWXCODE();
        // With no pending code, this is an ordinary resume and nothing is requested.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Cleared before the request, so a later onResume cannot send the same code a second time.
        MyApplication.setWXCODE("");
        showLoadingDialog();
        get_access_token = GetCodeRequest.replace("APPID", "YOUR_WX_APP_ID").replace("SECRET", "YOUR_WX_APP_SECRET")
                .replace("CODE", code) + "&code=" + code;
        OkHttpUtils.post().url(get_access_token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showNetErrorToast();
            }

            @Override
            public void onResponse(String response, int id) {
                WXToken wxToken = new Gson().fromJson(response, WXToken.class);
                // A response without a unionid counts as a failed authorisation and ends the
                // WeChat flow.
                if (wxToken == null || wxToken.unionid == null) {
                    dismissLoadingDialog();
                    showToast("微信授权失败");
                    return;
                }
                unionid = wxToken.unionid;
                // The loading dialog stays open; onSuccess for WEB_GETUSERS_WX closes it.
                SaitianWebUtils.getInstance().getUsersByWx(WEB_GETUSERS_WX, unionid, EnterpriseLoginActivity.this);
            }
        });
    }

    /** 取 token 的公共参数，与 TabActivity 相同 */
    private HashMap<String, String> tokenMap() {
        // A new map is built for each call, so fields added for one request never reach another.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("client_id", "YOUR_CLIENT_ID");
        map.put("client_secret", "YOUR_CLIENT_SECRET");
        map.put("grant_type", "password");
        // Carries this device's JPush registration id along with the token request.
        map.put("registration_id", JPushInterface.getRegistrationID(this));
        return map;
    }

    @Override
    public void onSuccess(String methodName, String count, String message, String data) {
        if (methodName.equals(WEB_GETUSERS_WX)) {
            dismissLoadingDialog();
            final List<PersonInfo> users = GsonUtils.jsonToArrayList(data, PersonInfo.class);
            // An empty list means no account is bound to this WeChat, so the user is sent back to
            // password login.
            if (users.size() == 0) {
                showToast("该微信未绑定账号，请用账号密码登录");
                return;
            }
            DialogFactory.showChooseUserDialog(this, users, new CommonCallback() {
                @Override
                public void setResult(int position) {
                    // position is the row chosen in the dialog; that account's uuid, company and
                    // username make up the token request.
                    PersonInfo user = users.get(position);
                    showLoadingDialog();
                    HashMap<String, String> map = tokenMap();
                    map.put("uuid", user.getUuid());
                    map.put("company_id", user.getCompany_id());
                    map.put("username", user.getUsername());
                    map.put("unionid", unionid);
                    SaitianWebUtils.getInstance().getTokenByName(WEB_GET_TOKEN, map, EnterpriseLoginActivity.this);
                }
            });
        } else if (methodName.equals(WEB_GET_TOKEN)) {
            TokenInfo token = GsonUtils.jsonToBean(data, TokenInfo.class);
            // Expiry is stored as absolute seconds: for example, now 1000 with expires_in 7200
            // stores "8200".
            long now = System.currentTimeMillis() / 1000;
            SharedPreferenceUtils.getInstance().setValueByKey(this, "FILE_TOKEN", "KEY_ACCESS_TOKEN", token.getAccess_token());
            SharedPreferenceUtils.getInstance().setValueByKey(this, "FILE_TOKEN", "KEY_REFRESH_TOKEN", token.getRefresh_token());
            SharedPreferenceUtils.getInstance().setValueByKey(this, "FILE_TOKEN", "KEY_OUTTIME_TIME", (now + token.getExpires_in()) + "");
            // The token is saved first, because the user-info request is made next in the chain.
            SaitianWebUtils.getInstance().getUserInfoByUserName(WEB_GET_USERINFO, this);
        } else if (methodName.equals(WEB_GET_USERINFO)) {
            UserInfo userInfo = GsonUtils.jsonToBean(data, UserInfo.class);
            UserUtils.getInstance().saveUserInfo(userInfo);
            // Stored in seconds, like the token expiry.
            UserUtils.getInstance().setUserInfoByKey("login_date", System.currentTimeMillis() / 1000 + "");
            SaitianWebUtils.getInstance().getMenusInfo(WEB_GET_MENUS, "oa", null, this);
        } else if (methodName.equals(WEB_GET_MENUS)) {
            dismissLoadingDialog();
            UserUtils.getInstance().setUserInfoByKey("logMenusInfo", data);
            UserUtils.getInstance().setUserInfoByKey("login_state", "1");
            // commit() writes synchronously, so ID is saved before regetUid runs and MainActivity
            // opens.
            getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("ID", UserUtils.getInstance().getUserID()).commit();
            MyApplication.getInstance().regetUid();
            startActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public void onRequestError(String methodName, String errorMesage) {
        // An error at any step ends the chain; the user stays on this screen and can try again.
        dismissLoadingDialog();
        showToast(errorMesage);
    }

    @Override
    public void onNetError(String methodName) {
        dismissLoadingDialog();
        showNetErrorToast();
    }

    /**
     * Left empty, so nothing is requested again automatically.
     */
    @Override
    public void RegetData(String methodName) {
    }
}
