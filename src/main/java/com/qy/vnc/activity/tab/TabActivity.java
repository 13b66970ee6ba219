/*
 * Lets the user switch to another account tied to the stored union id, then runs a chain of
 * requests that log in as that account. getData loads the account list, and the adapter reports
 * which row matches the signed-in user id. Clicking a different row requests a token, and each
 * onSuccess branch starts the next call, in the order token, user info, menus. The preference key
 * istab is reset to 0 on entry and set to 1 once a switch starts, and both back paths use it to
 * decide whether to return RESULT_OK. Network failures swap the list for the no-network layout.
 */
package com.qy.vnc.activity.tab;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.TokenInfo;
import com.qy.vnc.activity.bean.UserInfo;
import com.qy.vnc.activity.tab.adapter.TabAdapter;
import com.qy.vnc.activity.task.callBack.ScoreCallBack;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.SharedPreferenceUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.utils.VersionUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 账套切换
 */
public class TabActivity extends NewBaseActivity implements NewWebCallback {
    @InjectView(R.id.lv_tab)
    ListView lvTab;
    @InjectView(R.id.rl_nonet)
    RelativeLayout rlNonet;
    TabAdapter adapter;
    /**
     * Id of the row the adapter found matching the stored user id. It stays null until that row is
     * drawn, and until then every row click starts a switch.
     */
    String com_id;
    /**
     * Row index of the matching account, written together with com_id by the adapter callback.
     */
    int position;
    private UserInfo userInfo;
    /**
     * Request names are passed to the web calls and come back in the callbacks, where onSuccess
     * compares them to choose the next step.
     */
    private final String WEB_LOGIN_BY_USERNAME = "WEB_LOGIN_BY_USERNAME";
    private final String WEB_LOGIN_BY_MENUS = "WEB_LOGIN_BY_MENUS";
    public static final String WEB_GETTOKEN_WX = "WEB_GETTOKEN_WX";
    public static final String WEB_GETUSERS_WX = "WEB_GETUSERS_WX";
    /**
     * Union id read from user storage in getData and reused for the token request.
     */
    String mUnid = "";
    private List<PersonInfo> list_users;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_tab);
        ButterKnife.inject(this);
        initView();
        showLoadingDialog();
        getData();
    }

    private void initView() {
        setTitleText("帐套选择");
        // Cleared on entry, so a back press before any switch finishes without RESULT_OK.
        UserUtils.getInstance().setUserInfoByKey("istab","0");
        getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of 1 means a switch was started, so the caller gets RESULT_OK.
                if (UserUtils.getInstance().getUserInfoByKey("istab").equals("1")){
                    setResult(RESULT_OK);
                    finish();
                }else {
                    finish();
                }
            }
        });
        lvTab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty list means no other account is bound, so nothing is switched.
                if (list_users.size() == 0) {
                    showToast("此微信只绑定了一个账号");
                    UserUtils.getInstance().setUserInfoByKey("istab","0");
                } else {
                    // Clicking the current account only clears the flag; com_id comes from the
                    // adapter callback.
                    if (list_users.get(position).getId().equals(com_id)) {
                        UserUtils.getInstance().setUserInfoByKey("istab","0");
                    } else if (!list_users.get(position).getId().equals(com_id)) {
                        showLoadingDialog();
                        adapter.notifyDataSetChanged();
                        showToast("正在切换账套");
                        // Set before the token request, so backing out partway through the chain
                        // still returns RESULT_OK.
                        UserUtils.getInstance().setUserInfoByKey("istab","1");
                        getTokenByWx(mUnid,list_users.get(position).getUuid(),list_users.get(position).getUsername(),list_users.get(position).getCompany_id());
                    }
                }
            }
        });
    }
/**
 * Builds a password-grant token request for the chosen account, identified by its uuid, username
 * and company together with the union id; the device's JPush registration id is included as well.
 */
private  void  getTokenByWx(String mUnid,String uuid,String username,String company_id){
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("client_id", "YOUR_CLIENT_ID");
    map.put("client_secret", "YOUR_CLIENT_SECRET");
    map.put("grant_type", "password");
    map.put("uuid", uuid);
    map.put("company_id", company_id);
    map.put("username", username);
    map.put("unionid", mUnid);
    map.put("registration_id", JPushInterface.getRegistrationID(this));
    SaitianWebUtils.getInstance().getTokenByName(WEB_GETTOKEN_WX,map,this);
}
    private void getData() {
        // The list request is keyed by the stored union id, and its result arrives in onSuccess
        // under WEB_GETUSERS_WX.
        mUnid = UserUtils.getInstance().getUserInfoByKey("unionid");
        SaitianWebUtils.getInstance().getUsersByWx(WEB_GETUSERS_WX,mUnid,this);
    }

    @Override
    public void onNetError(String methodName) {
        dismissLoadingDialog();
        showNetErrorToast();
        rlNonet.setVisibility(View.VISIBLE);
        lvTab.setVisibility(View.GONE);
    }

    @Override
    public void onRequestError(String methodName, String errorMesage) {
        dismissLoadingDialog();
        showToast(errorMesage);
    }

    @Override
    public void onSuccess(String methodNames, String code, String message, String results) {
        // Any successful reply restores the list and hides the no-network layout that onNetError
        // showed.
        rlNonet.setVisibility(View.GONE);
        lvTab.setVisibility(View.VISIBLE);
        if (methodNames.equals(WEB_GETUSERS_WX)) {
            dismissLoadingDialog();
            list_users = GsonUtils.jsonToArrayList(results,PersonInfo.class);
            // A single result still builds the adapter; the toast only notes that there is nothing
            // else to pick.
            if (list_users.size()==1){
                showToast("当前微信只有此账号");
            }
            adapter = new TabAdapter(TabActivity.this, list_users, new ScoreCallBack() {
                @Override
                public void setScore(int position, String string) {
                    // Called from getView for the row whose id equals the stored user id, which is
                    // the current account.
                    com_id = string;
                    TabActivity.this.position = position;
                }
            });
            lvTab.setAdapter(adapter);
        }else if (methodNames.equals(WEB_GETTOKEN_WX)) {
            TokenInfo digitApi = GsonUtils.jsonToBean(results,TokenInfo.class);
            // Expiry is stored as an absolute time in seconds: with now at 1000 and expires_in at
            // 7200, KEY_OUTTIME_TIME becomes 8200.
            long time_now = System.currentTimeMillis() / 1000;
            long time_outtime = time_now + digitApi.getExpires_in();
            UserUtils.getInstance().setUserInfoByKey("login_date",""+time_now);
            SharedPreferenceUtils.getInstance().setValueByKey(this,
                    "FILE_TOKEN","KEY_ACCESS_TOKEN", digitApi.getAccess_token());
            SharedPreferenceUtils.getInstance().setValueByKey(this,
                    "FILE_TOKEN", "KEY_REFRESH_TOKEN", digitApi.getRefresh_token());
            SharedPreferenceUtils.getInstance().setValueByKey(this,
                    "FILE_TOKEN", "KEY_OUTTIME_TIME", time_outtime+"");
            // Next step of the switch chain; its reply comes back as WEB_LOGIN_BY_USERNAME.
            getUserInfoByUserName();
        }else if (methodNames.equals(WEB_LOGIN_BY_USERNAME)) {
           userInfo = GsonUtils.jsonToBean(results, UserInfo.class);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.format(new Date());
            // Marks the session as logged in and saves the switched-to account's info through
            // UserUtils.
            UserUtils.getInstance().setUserInfoByKey("login_state", "1");
            Long currentdate = System.currentTimeMillis() / 1000;
            UserUtils.getInstance().setUserInfoByKey("login_date", currentdate + "");
            UserUtils.getInstance().saveUserInfo(userInfo);
            // Writes 1 under a key equal to the app's version code in the File_SETTING
            // preferences.
            String keyname = VersionUtils.getVersionCode(TabActivity.this) + "";
            SharedPreferenceUtils.getInstance().setValueByKey(TabActivity.this, "File_SETTING",
                    keyname, "1");
            // Last request of the chain; its reply arrives as WEB_LOGIN_BY_MENUS.
            getMenusInfo();
        }else if (methodNames.equals(WEB_LOGIN_BY_MENUS)) {
            dismissLoadingDialog();
            showToast("账套切换成功");
            // The raw menu JSON is stored without parsing under logMenusInfo, and then the
            // activity closes with RESULT_OK.
            SharedPreferenceUtils.getInstance().setValueByKey(this, "FILE_USER", "logMenusInfo", results);
            setResult(RESULT_OK);
            finish();
        }
    }
    private void getMenusInfo() {

        SaitianWebUtils.getInstance().getMenusInfo(WEB_LOGIN_BY_MENUS,"oa",null,this);
    }

    private void getUserInfoByUserName() {

        SaitianWebUtils.getInstance().getUserInfoByUserName(WEB_LOGIN_BY_USERNAME, this);
    }


    @Override
    public void RegetData(String methodNames) {
     getData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key works like the title back button, returning RESULT_OK only when istab is 1.
        // The event is consumed, so the default back handling does not also run.
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (UserUtils.getInstance().getUserInfoByKey("istab").equals("1")){
                setResult(RESULT_OK);
                finish();
            }else {
                finish();
            }
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
