/*
 * Starts the app as a launcher would and checks the login form against a stub server: setUp
 * resolves the launcher activity from the manifest, starts the server, clears any stored login and
 * builds the form, and submit fills in both fields and presses the button. One test follows a
 * successful login into the main shell and the stored session; the other two check that a wrong
 * password and an unreachable server each give a toast and leave the user logged out.
 */
package com.qy.vnc.enterprise_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.TestUtil;
import com.qy.vnc.utils.SharedPreferenceUtils;
import com.qy.vnc.utils.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The app as a user starts it: the manifest's launcher (the login form) against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseLoginActivityTest {
    private StubServer server;
    private Application app;
    private Activity login;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The launcher activity is looked up through the package manager instead of being named,
        // so the test follows whatever the manifest declares.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        server = TestUtil.startServer();
        UserUtils.getInstance().clearUserInfo(); // its preferences outlive a test: start logged out
        // The resolved class is set on the launch intent, and setup creates, starts and resumes
        // the form.
        login = Robolectric.buildActivity(cls, launch.setClassName(app, name)).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void submit(String user, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void loginOpensTheMainShell() throws Exception {
        submit("zhangsan", "123456");
        // A successful login finishes the form by itself; the wait covers the asynchronous
        // request.
        TestUtil.idleUntil(() -> login.isFinishing(), 10000);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.qy.vnc.MainActivity", next.getComponent().getClassName());
        assertTrue(UserUtils.getInstance().isLogin());
        assertEquals("zhangsan", UserUtils.getInstance().getUserInfoByKey("username"));
        assertFalse(SharedPreferenceUtils.getInstance().getAccessToken().isEmpty());
        assertTrue(UserUtils.getInstance().getUserInfoByKey("logMenusInfo").contains("oa_attendance"));
        String id = UserUtils.getInstance().getUserID();
        // The user id must agree in three places: the user info, the login preferences' ID and
        // MyApplication.uid.
        assertEquals(id, app.getSharedPreferences("login", Context.MODE_PRIVATE).getString("ID", ""));
        assertEquals(id, MyApplication.uid);

        // the main shell: its function grid fills with the user's common menus (8 seeded + "more")
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        GridView grid = (GridView) main.findViewById(R.id.gv_apps);
        // The count of 9 is awaited rather than asserted because the menus load after setup.
        TestUtil.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 9, 10000);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        submit("zhangsan", "wrong");
        TestUtil.idleUntil(() -> ShadowToast.getLatestToast() != null, 10000);

        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // No activity is started and the form stays open.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(UserUtils.getInstance().isLogin());
    }

    @Test
    public void unreachableServerShowsTheNetworkError() throws Exception {
        int closedPort;
        // Binding port 0 takes a free port and the try block closes it again, so nothing listens
        // there and the connection is refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // IPCONFIG is a static field, so the new address holds for every request the app makes in
        // this test.
        MyApplication.IPCONFIG = "http://127.0.0.1:" + closedPort + "/";
        submit("zhangsan", "123456");
        TestUtil.idleUntil(() -> ShadowToast.getLatestToast() != null, 10000);

        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(UserUtils.getInstance().isLogin());
    }
}
