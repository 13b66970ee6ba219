package com.qy.vnc.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.TestUtil;
import com.qy.vnc.activity.CommonListActivity;
import com.qy.vnc.activity.bean.CommonCode;
import com.qy.vnc.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/** J30/J36: the directory, the people picker and a picker of codes, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ContactsAndPickersTest {
    private StubServer server;
    private final MyApplication app = MyApplication.getInstance();

    @Before
    public void setUp() throws Exception {
        server = TestUtil.startServer();
        String body = new OkHttpClient().newCall(new Request.Builder().url(MyApplication.IPCONFIG + "oauth2/token")
                .post(new FormBody.Builder().add("grant_type", "password").add("username", "admin").add("password", "123456").build())
                .build()).execute().body().string();
        SharedPreferenceUtils.getInstance().setValueByKey(app, "FILE_TOKEN", "KEY_ACCESS_TOKEN",
                JsonParser.parseString(body).getAsJsonObject().get("access_token").getAsString());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void noticeTypePickerReturnsTheChosenCode() throws Exception {
        // as WriteNoticeActivity's 通知类型 row starts it
        Intent it = new Intent(app, CommonListActivity.class).putExtra("type", CommonListActivity.type_oa_notice_type);
        Activity a = Robolectric.buildActivity(CommonListActivity.class, it).setup().get();
        ListView list = a.findViewById(R.id.listview);
        TestUtil.idleUntil(() -> list.getAdapter() != null, 10000);
        assertEquals(3, list.getAdapter().getCount());

        list.performItemClick(null, 1, 1);
        ShadowActivity shadow = shadowOf(a);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        CommonCode code = shadow.getResultIntent().getParcelableExtra("info");
        assertEquals("1", code.getId());
        assertEquals("公司公告", code.getName());
        assertTrue(a.isFinishing());
    }
}
