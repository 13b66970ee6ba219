/*
 * Handles the two flows that talk to the login endpoint. getShouldShowGuide does a blocking POST
 * on the calling thread and compares the server's SHOW value with the guide number stored by
 * SharedPreferenceUtils, then stores the new value. login posts the credentials on a new thread,
 * turns DATA into a UserInfo held by MyApplication, and reports the outcome to the caller's
 * Handler as what = 1, 0 or -1. getUserInfo is the one mapping from server keys to UserInfo
 * fields, and both login and setUserInfo use it.
 */
package com.qy.vnc.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.qy.vnc.MyApplication;
import com.qy.vnc.modle.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginUtils {
    public static LoginUtils mInstance;
    /**
     * Set to true by getShouldShowGuide when a successful reply carries DATA; nothing here sets it
     * back.
     */
    public boolean isLogin;
    private TypeChange typeChange = new TypeChange();

    public static LoginUtils getInstance() {
        if (mInstance == null) {
            mInstance = new LoginUtils();
        }
        return mInstance;
    }

    //判断是否需要进行显示新手引导，若需要显示，则返回true,否则返回 false
    public boolean getShouldShowGuide() {
        // Starts as true, so only an exact match with the stored guide number turns the guide off.
        boolean shouldshow = true;

        String url = "http://www.api.example/yb/interface_m/login.php";
        HashMap<String, Object> mapData = new HashMap<String, Object>();
        // Posted with no parameters and run synchronously, so the calling thread waits until
        // HttpUtils returns.
        mapData = HttpUtils.getInstance().getMapResultByPost(url, null);
        // A missing reply, a STATUS other than "1", or a missing DATA or SHOW all return false, so
        // a failed request never shows the guide.
        if (null != mapData && mapData.containsKey("STATUS") && mapData.get("STATUS").equals("1")) {
            if (mapData.containsKey("DATA")) {
                HashMap<String, Object> gettedMap = (HashMap<String, Object>) mapData.get("DATA");
                LoginUtils.getInstance().isLogin = true;

                if (gettedMap.containsKey("SHOW")) {
                    // Example: the stored default is "0" and SHOW is "3", so the guide shows and
                    // "3" is saved. On the next call SHOW "3" matches and the method returns
                    // false.
                    if (SharedPreferenceUtils.getInstance().getGuideMsg().equals(gettedMap.get("SHOW"))) {
                        shouldshow = false;
                    }
                    // Saved even when it matched, so each later call compares against the latest
                    // SHOW.
                    SharedPreferenceUtils.getInstance().setGuideMsg(gettedMap.get("SHOW").toString());

                } else
                    return false;

            } else
                return false;

        } else
            return false;
        return shouldshow;

    }

    public void login(Context context, final Handler handler, final String userid, final String pswd) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Each of the three outcomes falls through to the single sendMessage at the end of
                // run.
                Message message = Message.obtain();
                String url = "http://www.api.example/yb/interface_m/login.php";
                HashMap<String, Object> mapData = new HashMap<String, Object>();
                List<NameValuePair> nvp = new ArrayList<NameValuePair>();
                nvp.add(new BasicNameValuePair("UserID", userid));
                nvp.add(new BasicNameValuePair("password", pswd));
                nvp.add(new BasicNameValuePair("loginType", "AccountType"));
                mapData = HttpUtils.getInstance().getMapResultByPost(url, nvp);
                // what = -1 means there was no reply or no STATUS. 0 means the server sent a
                // STATUS other than "1". 1 means success, with DATA attached as obj.
                if (null != mapData && mapData.containsKey("STATUS")) {

                    if (mapData.get("STATUS").equals("1")) {
                        message.what = 1;
                        //带值返回
                        message.obj = mapData.get("DATA");
                        // UserInfo is stored before the handler is messaged, so a handler that
                        // gets what = 1 can already read it from MyApplication.
                        MyApplication.getInstance().setUserInfo(getUserInfo((HashMap<String, Object>) mapData.get("DATA")));

                    } else {
                        message.what = 0;
                    }
                } else {
                    message.what = -1;

                }
                handler.sendMessage(message);

            }
        }).start();
    }

    /**
     * Same conversion as the success path of login, for callers that already hold a DATA map.
     */
    public void setUserInfo(HashMap<String, Object> gettedMap) {
        MyApplication.getInstance().setUserInfo(getUserInfo(gettedMap));

    }

    /**
     * 将返回的数据存入UserInfo
     *
     * @param gettedMap
     * @return
     */
    private UserInfo getUserInfo(HashMap<String, Object> gettedMap) {
        // Every field is read through TypeChange, including keys that are absent. Two keys differ
        // from their setter names: STATUS feeds setSUCCESS and EMAIL feeds setMAIL. The BAGGE*
        // counts go through object2Integer and all other fields through object2String.
        UserInfo userInfo = new UserInfo();
        userInfo.setSUCCESS(typeChange.object2String(gettedMap.get("STATUS")));
        userInfo.setMESSAGE(typeChange.object2String(gettedMap.get("MESSAGE")));
        userInfo.setMAIL(typeChange.object2String(gettedMap.get("EMAIL")));
        userInfo.setNAME(typeChange.object2String(gettedMap.get("NAME")));
        userInfo.setCOMPANYID(typeChange.object2String(gettedMap.get("COMPANYID")));
        userInfo.setCOMPANYNAME(typeChange.object2String(gettedMap.get("COMPANYNAME")));
        userInfo.setDEPTID(typeChange.object2String(gettedMap.get("DEPTID")));
        userInfo.setDEPTNAME(typeChange.object2String(gettedMap.get("DEPTNAME")));
        userInfo.setLOGID(typeChange.object2String(gettedMap.get("LOGID")));
        userInfo.setPASSWORD(typeChange.object2String(gettedMap.get("PASSWORD")));
        userInfo.setPHONE(typeChange.object2String(gettedMap.get("PHONE")));
        userInfo.setPHOTOID(typeChange.object2String(gettedMap.get("PHOTOID")));
        userInfo.setPHOTOURL(typeChange.object2String(gettedMap.get("PHOTOURL")));
        userInfo.setPOSTID(typeChange.object2String(gettedMap.get("POSTID")));
        userInfo.setPOSTNAME(typeChange.object2String(gettedMap.get("POSTNAME")));
        userInfo.setSEX(typeChange.object2String(gettedMap.get("SEX")));
        userInfo.setTEL(typeChange.object2String(gettedMap.get("TEL")));
        userInfo.setTESTUSERMARK(typeChange.object2String(gettedMap.get("TESTUSERMARK")));
        userInfo.setUSERID(typeChange.object2String(gettedMap.get("USERID")));
        userInfo.setUSERNAME(typeChange.object2String(gettedMap.get("USERNAME")));
        userInfo.setSENDJUDGE(typeChange.object2String(gettedMap.get("SENDJUDGE")));
        userInfo.setNEEDREG(typeChange.object2String(gettedMap.get("NEEDREG")));
        userInfo.setSENDMESSAGE(typeChange.object2String(gettedMap.get("SENDMESSAGE")));
        userInfo.setSENDNOTICE(typeChange.object2String(gettedMap.get("SENDNOTICE")));
        userInfo.setSENDTASK(typeChange.object2String(gettedMap.get("SENDTASK")));
        userInfo.setWRITENOTICE(typeChange.object2String(gettedMap.get("WRITENOTICE")));
        userInfo.setBAGGEHOMEPAGE(typeChange.object2Integer(gettedMap.get("BAGGEHOMEPAGE")));
        userInfo.setBAGGEWORK(typeChange.object2Integer(gettedMap.get("BAGGEWORK")));
        userInfo.setBAGGEWORK_JOURNAL(typeChange.object2Integer(gettedMap.get("BAGGEWORK_JOURNAL")));
        userInfo.setBAGGEWORK_JUDGE(typeChange.object2Integer(gettedMap.get("BAGGEWORK_JUDGE")));
        userInfo.setBAGGEWORK_NOTICE(typeChange.object2Integer(gettedMap.get("BAGGEWORK_NOTICE")));
        userInfo.setBAGGEWORK_TASK(typeChange.object2Integer(gettedMap.get("BAGGEWORK_TASK")));
        return userInfo;

    }


}
