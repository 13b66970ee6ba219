/*
 * Runs the settings screen: it shows the avatar and version, checks for app updates, opens related
 * screens, and drives two WeChat-backed flows chosen by operateType. For password reset (0) it
 * sends a WeChat authorization request at once; for unbinding (1) it first confirms, asks for the
 * password and validates it with the server, and only then sends that request. Each onResume
 * builds the token URL from the stored code and posts it on a worker thread; the reply reaches
 * mHandler, which either validates identity with the unionid or calls unbindWeixin. Server replies
 * come back through the NewWebCallback methods, where onSuccess routes by request tag.
 */
package com.qy.vnc.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.qy.vnc.MainActivity;
import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.activity.tab.TabActivity;
import com.qy.vnc.activity.workstation.ChangeWorkstationActivity;
import com.qy.vnc.approval.bean.UpdateInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.enterprise_login.EnterpriseLoginActivity;
import com.qy.vnc.modle.WXToken;
import com.qy.vnc.server.UpdateService;
import com.qy.vnc.utils.DialogFactory;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.utils.SharedPreferenceUtils;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.utils.VersionUtils;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLEncoder;
import java.util.HashMap;

import okhttp3.Call;

/**
 * Acts as its own click listener for the settings rows and as the NewWebCallback for the
 * identity-check and unbind requests; the update check uses its own anonymous callback instead.
 */
public class SettingActivity extends NewBaseActivity implements View.OnClickListener,NewWebCallback {
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.iv_function_left)
    ImageView ivFunctionLeft;
    @InjectView(R.id.rl_sign_item)
    RelativeLayout rlSignItem;
    @InjectView(R.id.tv_versonname)
    TextView tvVersonname;
    @InjectView(R.id.tv_isnew)
    TextView tvIsnew;
    @InjectView(R.id.rl_version)
    RelativeLayout rlVersion;
    @InjectView(R.id.textView12)
    TextView textView12;
    @InjectView(R.id.rl_bind_wx)
    RelativeLayout rlBindWx;
    @InjectView(R.id.tv_account)
    TextView tvAccount;
    @InjectView(R.id.iv_account_left)
    ImageView ivAccountLeft;
    @InjectView(R.id.rl_account)
    RelativeLayout rlAccount;
    @InjectView(R.id.rl_bind_zh)
    RelativeLayout rlBindZh;
    @InjectView(R.id.rl_define_mainpage)
    RelativeLayout rlDefineMainpage;
    /**
     * Request tag passed to validateIdentity; onSuccess compares methodName against it to tell an
     * identity check from an unbind reply.
     */
    private final String WEB_VALIDATE_IDENTIDY = "WEB_VALIDATE_IDENTIDY";
    /**
     * Request tag for unbindWeixin; a success with this tag logs the user out.
     */
    private final String WEB_UNBIND_WEIXIN = "WEB_UNBIND_WEIXIN";
    @InjectView(R.id.textView1)
    TextView textView1;
    @InjectView(R.id.img_head)
    RoundAngleImageView imgHead;
    @InjectView(R.id.rl_notification)
    RelativeLayout rlNotification;
    /**
     * Selects the WeChat flow: 0 is set by the sign row and leads to ResetPwdActivity, 1 is set by
     * the bind row and leads to unbinding. Both mHandler and onSuccess branch on it, so it must be
     * set before the flow starts.
     */
    private int operateType;
    private WXToken mWxToken;
    private RelativeLayout rl_sign_item;

    /**
     * Starts empty and is overwritten only when a token reply carries a non-null unionid.
     */
    private String unionid="";
    /**
     * Request code for TabActivity; onActivityResult re-runs initID only for this code with
     * RESULT_OK.
     */
    private int WEB_TABING=1000;
    /**处理服务器返回数据*/
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The Handler is built during field initialisation with no looper argument, so
            // messages run on the main thread's looper; only what 2, sent from WXGetAccessToken's
            // response, is handled.
            switch (msg.what) {
                case 2:
                    mWxToken = (WXToken) msg.obj;
                    // A reply without a unionid ends the flow here by hiding the spinner, with no
                    // toast.
                    if (mWxToken.unionid!=null){
                        unionid=mWxToken.unionid;
                        // Sign-row path: the unionid itself is sent to validateIdentity, whose
                        // success opens ResetPwdActivity.
                        if (operateType==0){
                            HashMap<String, String> map = new HashMap<>();
                            map.put("unionid",unionid);
                            SaitianWebUtils.getInstance().validateIdentity(WEB_VALIDATE_IDENTIDY, map, SettingActivity.this);
                        }else if (operateType==1){
                            // Unbind path: the unionid goes to unbindWeixin; in the bind-row flow
                            // authorization is only requested after the password check succeeded
                            // in onSuccess.
                            cancelBind(unionid);
                        }
                    }else {
                        dismissLoadingDialog();
                    }
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which this Handler
            // does not override.
            return false;
        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_setting);
        ButterKnife.inject(this);
        // initID uses the injected fields, so it must follow ButterKnife.inject.
        initID();
    }

    private void initID() {
        // Looks the sign row up again into a separate field rather than using the injected
        // rlSignItem; both refer to the view with id rl_sign_item.
        rl_sign_item = (RelativeLayout) findViewById(R.id.rl_sign_item);
        setTitleText("设置");
        imgHead = (RoundAngleImageView) findViewById(R.id.img_head);
        // The avatar URL comes from the stored user info key "avatar" and is loaded into the
        // re-fetched imgHead.
        ImageLoaderUtils.getInstance().displayNetHeadImage(UserUtils.getInstance().getUserInfoByKey("avatar"),imgHead);
        getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the stored "istab" value is "1" the caller gets RESULT_OK before finishing;
                // any other value finishes with no result set. onKeyDown repeats this for the
                // hardware back key.
                if (UserUtils.getInstance().getUserInfoByKey("istab").equals("1")) {
                    Intent intet = new Intent();
                    setResult(RESULT_OK,intet);
                    finish();
                }else {
                    finish();
                }
            }
        });
        rl_sign_item.setOnClickListener(this);
        rlVersion.setOnClickListener(this);
        rlBindWx.setOnClickListener(this);
        rlAccount.setOnClickListener(this);
        rlBindZh.setOnClickListener(this);
        rlDefineMainpage.setOnClickListener(this);
        rlNotification.setOnClickListener(this);
        // Concatenating with an empty string turns whatever getVersion returns into text for the
        // label.
        tvVersonname.setText(""+ VersionUtils.getVersion(this));
        // A stored NEW_VERSION of exactly "1" in File_SETTING shows the tvIsnew badge; any other
        // value hides it.
        if (SharedPreferenceUtils.getInstance().getValueByKey(this,"File_SETTING","NEW_VERSION").equals("1")){
            tvIsnew.setVisibility(View.VISIBLE);
        }else {
            tvIsnew.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_sign_item:
                // operateType must be set before the authorization request, because the token
                // handler and onSuccess both branch on it later.
                operateType=0;
                showToast("请先验证微信");
                // The API object is stored in EnterpriseLoginActivity's static field, so code
                // reading that field uses this instance.
                EnterpriseLoginActivity.WXapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
                EnterpriseLoginActivity.WXapi.registerApp("YOUR_WX_APP_ID");
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo";// 这个字符串用于验证登录过程中的请求和返回是否为同一个会话
                // The reply is not handled here; onResume later builds the token request from the
                // code held by MyApplication.
                EnterpriseLoginActivity.WXapi.sendReq(req);
                // The spinner stays up until a token reply, server reply or error dismisses it.
                showLoadingDialog();
                break;
            case R.id.rl_notification:
                startActivity(new Intent(this, NotificationSettingActivity.class));
                break;
            case R.id.rl_define_mainpage:
                startActivity(new Intent(this, ChangeWorkstationActivity.class));
                break;
            case R.id.rl_account:
                changeAccount();
                break;
            case R.id.rl_version:
                showLoadingDialog();
                // getUpdateInfo dismisses the loading dialog in each result callback except
                // RegetData, which retries.
                getUpdateInfo();
                break;
            case R.id.rl_bind_wx:
                // Unbinding starts with a confirmation dialog; WeChat authorization follows only
                // after the password check succeeds.
                operateType=1;
                showDialog();
                break;
            case R.id.rl_bind_zh:
                Intent intent = new Intent(this, TabActivity.class);
                startActivityForResult(intent,WEB_TABING);
                break;
            case R.id.img_back:
                finish();
                break;
        }

    }

    private void changeAccount() {
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("已经绑定微信,是否解除绑定")
                .setIcon(R.mipmap.saitian);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The spinner is shown before the password prompt, so each exit from that prompt
                // must dismiss it, which the empty-input branch and the cancel button do.
                showLoadingDialog();
                showEditDialog();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showEditDialog() {
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_edittext, null);
        final EditText et = (EditText) view.findViewById(R.id.text);
        et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_item_rect3));
        et.setTextSize(20);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("请输入密码")
                .setView(view)
                .setIcon(getResources().getDrawable(R.drawable.saitian_drawable))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String toast = et.getText().toString();
                        // Empty input is rejected locally with no request; the dialog still closes
                        // because AlertDialog buttons dismiss it.
                        if(toast.equals("")){
                            dismissLoadingDialog();
                            Toast.makeText(SettingActivity.this,"密码不能为空！"+toast,Toast.LENGTH_LONG).show();
                        }else {
                            showLoadingDialog();
                            HashMap<String,String> map = new HashMap<String, String>();
                            map.put("password",et.getText().toString());
                            // Same tag as the unionid check, so onSuccess tells the two apart only
                            // by operateType, here 1.
                            SaitianWebUtils.getInstance().validateIdentity(WEB_VALIDATE_IDENTIDY,map,SettingActivity.this);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the spinner that showDialog's confirm button started.
                        dismissLoadingDialog();
                    }
                }).show();
    }

    private void getUpdateInfo() {
        HashMap<String, String> map = new HashMap<>();
        // Query parameters are the installed version code as a string and the client name
        // "android".
        map.put("version", VersionUtils.getVersionCode(this) + "");
        map.put("client", "android");
        SaitianWebUtils.getInstance().getUpdateInfo("getVersion", map, new NewWebCallback() {
            @Override
            public void RegetData(String methodName) {
                // Re-issues the same request; the loading dialog stays up meanwhile.
                getUpdateInfo();
            }
            @Override
            public void onNetError(String methodName) {
                dismissLoadingDialog();
                showNetErrorToast();
            }
            @Override
            public void onRequestError(String methodName, String errorInfo) {
                dismissLoadingDialog();
                showToast(errorInfo);
            }
            @Override
            public void onSuccess(String methodName, String messageCount, String message, String data) {
                dismissLoadingDialog();
                UpdateInfo updateInfo = GsonUtils.jsonToBean(data, UpdateInfo.class);
                // A null url in the reply ends with the up-to-date toast; a non-null one opens the
                // update dialog.
                if (updateInfo.getUrl() != null) {
                    showUpdateDialog(updateInfo);
                } else {
                    showToast("当前已是最新版本");
                }
            }
        });

    }

    private void showUpdateDialog(final UpdateInfo info) {
        DialogFactory.showVersionUpdateDialog(this, info, new CommonCallback() {
            @Override
            public void setResult(int result) {
                // A result of 1 starts the download service; any other result finishes this screen
                // only when getForced_updating() is "1".
                if (result == 1) {
                    final String downloadUrl = info.getUrl();
                    // The file name is the text after the last '/': for ".../files/app.apk" it is
                    // "app.apk"; with no '/' lastIndexOf gives -1, so the whole URL is used.
                    String appName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
                    Intent intent = new Intent(SettingActivity.this, UpdateService.class);
                    intent.putExtra("Key_App_Name", appName);
                    intent.putExtra("Key_Down_Url", downloadUrl);
                    startService(intent);
                } else if(info.getForced_updating().equals("1")){
                    finish();
                }
            }
        });
    }

    /**使用code获取授权access_token*/

    private void WXGetAccessToken () {
        // Posts to the URL that onResume stored in EnterpriseLoginActivity.get_access_token; the
        // callback only converts and forwards the reply.
        OkHttpUtils
                .post()
                .url(EnterpriseLoginActivity.get_access_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                        showNetErrorToast();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The JSON reply is mapped onto WXToken and handed to mHandler as what 2,
                        // which continues the flow by operateType.
                        Gson gson = new Gson();
                        WXToken wxToken = gson.fromJson(response,WXToken.class);
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = wxToken;
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * The parameter shadows the field of the same name; the caller passes that field.
     */
    private void cancelBind(String unionid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("unionid", unionid);
        SaitianWebUtils.getInstance().unbindWeixin(WEB_UNBIND_WEIXIN, map, this);
    }

    @Override
    public void RegetData(String methodName) {

    }

    @Override
    public void onNetError(String methodName) {
        // Shared by the identity-check and unbind requests: both drop the spinner and show a
        // message.
        dismissLoadingDialog();
        showNetErrorToast();
    }

    @Override
    public void onRequestError(String methodName, String errorMesage) {
        dismissLoadingDialog();
        showToast(errorMesage);
    }

    @Override
    public void onSuccess(String methodName, String messageCount, String message, String data) {
        dismissLoadingDialog();
        // Routes by request tag; the identity tag is shared by the unionid and password checks, so
        // operateType decides what follows.
        if (methodName.equals(WEB_VALIDATE_IDENTIDY)) {
            if (operateType==0){
                startActivity(ResetPwdActivity.class);
            }else{
                //认证成功
                EnterpriseLoginActivity.WXapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
                // Here the password is verified, so WeChat authorization is requested; the token
                // returns through onResume and mHandler, which then unbinds.
                EnterpriseLoginActivity.WXapi.registerApp("YOUR_WX_APP_ID");
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo";// 这个字符串用于验证登录过程中的请求和返回是否为同一个会话
                EnterpriseLoginActivity.WXapi.sendReq(req);
            }
        }else if (methodName.equals(WEB_UNBIND_WEIXIN)) {
            // 用户解绑成功
            // 切换到登录页面
            ToastUtils.showToast("已解除微信绑定");
            // Logout order: clear the unionid and all user info, drop the token, set login_state
            // "0", open the login screen with status 1, send 4098 to MainActivity.myHandler, then
            // finish.
            UserUtils.getInstance().setUserInfoByKey("unionid", "");
            UserUtils.getInstance().clearUserInfo();
            SharedPreferenceUtils.getInstance().clearToken();
            Intent intent = new Intent(this, EnterpriseLoginActivity.class);
            intent.putExtra("status",1);
            UserUtils.getInstance().setUserInfoByKey("login_state", "0");
            startActivity(intent);
            MainActivity.myHandler.sendEmptyMessage(4098);
            finish();
        }
    }

    /**
     * Runs WXGetAccessToken off the main thread; onResume starts and joins it.
     */
    public Runnable downloadRun = new Runnable(){
        @Override
        public void run() {
            WXGetAccessToken();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the token URL from the current code on every resume, whether or not
        // authorization was requested.
        EnterpriseLoginActivity.get_access_token = getCodeRequest();
        Thread downloadThread = new Thread(downloadRun);
        downloadThread.start(); //线程启动
        try {
            // join blocks the main thread until run returns, after WXGetAccessToken has handed off
            // the request; the reply itself still arrives later through the StringCallback.
            downloadThread.join(); //主线程等待 downloadThread 结束后再往下执行
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**用获取到的code拼接获取access_token和openid的请求地址*/
    public static String getCodeRequest() {

        MyApplication.getInstance().getSharedPreferences("login", Context.MODE_PRIVATE);

        String result = null;
        String code = MyApplication.getInstance().getWXCODE();

        // String.replace returns a new string; assigning it back changes the static GetCodeRequest
        // shared with EnterpriseLoginActivity.
        EnterpriseLoginActivity.GetCodeRequest = EnterpriseLoginActivity.GetCodeRequest.replace("APPID",
                urlEnodeUTF8("YOUR_WX_APP_ID"));
        EnterpriseLoginActivity.GetCodeRequest = EnterpriseLoginActivity.GetCodeRequest.replace("SECRET",
                urlEnodeUTF8("YOUR_WX_APP_SECRET"));
        // A null code leaves the CODE placeholder in place.
        if (code!=null) {
            EnterpriseLoginActivity.GetCodeRequest = EnterpriseLoginActivity.GetCodeRequest.replace("CODE",
                    urlEnodeUTF8(code));
        }
        // The code is appended again as a separate code parameter after the template.
        result = EnterpriseLoginActivity.GetCodeRequest + "&code="+code;
        return result;
    }

    /**按UTF-8进行URL编码*/
    public static String urlEnodeUTF8(String str){
        // Falls back to the unencoded input if encoding throws; for example "a b&c" becomes
        // "a+b%26c".
        String result = str;
        try {
            result = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so default handling does not also run; other keys
        // go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (UserUtils.getInstance().getUserInfoByKey("istab").equals("1")) {
                Intent intet = new Intent();
                setResult(RESULT_OK,intet);
                finish();
            }else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("----setting走到这了");
        // Only the TabActivity request with RESULT_OK refreshes the screen; initID re-reads the
        // avatar and version badge and re-attaches the listeners.
        if (requestCode == WEB_TABING) {

            if (resultCode == RESULT_OK) {
                initID();
            }
        }
    }

}
