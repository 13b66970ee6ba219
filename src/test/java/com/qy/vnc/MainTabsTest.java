/*
 * Checks three main-screen fragments against a stub HTTP server. A test may first seed data
 * through TestUtil.call with an admin token. show then logs in the viewing user and attaches the
 * fragment to a bare FragmentActivity, and the test pumps the main looper until the fragment's
 * adapter or view has been filled from the server. Assertions read row texts through the adapters,
 * and the server test follows the permission dialog through to the VNC viewer's start intent.
 */
package com.qy.vnc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import stubserver.StubServer;

/**
 * The tabs of the main shell (message centre, workbench, servers), each hosted as the shell hosts it,
 * against the stub server after a login.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own freshly started server
     * with IPCONFIG pointing at it.
     */
    private final StubServer server = TestUtil.startServer();
    private FragmentActivity host;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void messageCentreShowsANoticeCreatedOnTheServer() throws Exception {
        // Created as admin but viewed as zhangsan, so the notice can reach the tab only through
        // the server.
        TestUtil.call("POST", "v1/notices", login("admin"), "title=周五全员大会&type=1&content=下午三点");
        show(new com.qy.vnc.fragment.MessageFragment(), "zhangsan");
        ListView list = (ListView) host.findViewById(R.id.lv_new_message);
        // The list is filled by a network callback posted to the main looper; polling stops as
        // soon as an adapter is set, or fails after 10 seconds.
        TestUtil.idleUntil(() -> list.getAdapter() != null, 10000);
        // the group header, then its rows
        assertEquals("未读通知", TestUtil.text(list, 0, R.id.tv_title));
        assertEquals("周五全员大会", TestUtil.text(list, 1, R.id.tv_title));
        assertEquals("下午三点", TestUtil.text(list, 1, R.id.et_content));
    }

    @Test
    public void workbenchShowsTheCountsOfTheServer() throws Exception {
        TestUtil.call("POST", "v1/oa-tasks", login("admin"), "name=整理报价单&type=0&leader_id=2");
        show(new com.qy.vnc.activity.workstation.WorkStationFragment(), "zhangsan");
        TestUtil.idleUntil(() -> host.findViewById(R.id.tv_server_total) != null, 10000);
        assertEquals("服务器总数：4台", ((TextView) host.findViewById(R.id.tv_server_total)).getText().toString());
        // 工作事项 → 任务: the new task is the one waiting for zhangsan
        GridView cells = null;
        // Scans every row of the module container and keeps the GridView of the one titled 任务; if
        // no row matches, cells stays null and the assertions below throw.
        ViewGroup container = (ViewGroup) host.findViewById(R.id.ll_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            View row = container.getChildAt(i);
            if ("任务".equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                cells = (GridView) row.findViewById(R.id.gv_content);
            }
        }
        assertEquals("待我处理", TestUtil.text(cells, 0, R.id.tv_name));
        assertEquals("1", TestUtil.text(cells, 0, R.id.tv_number));
    }

    @Test
    public void serverTabListsTheGroupsAndOpensAnOnlineServerInTheViewer() throws Exception {
        show(new com.qy.vnc.fragment.SeverFargment(), "zhangsan");
        ListView groups = (ListView) host.findViewById(R.id.lift_listview);
        GridView servers = (GridView) host.findViewById(R.id.gv_server);
        TestUtil.idleUntil(() -> servers.getAdapter() != null, 10000);
        assertEquals("华东区", TestUtil.text(groups, 0, R.id.tv_item));
        assertEquals("华北区", TestUtil.text(groups, 1, R.id.tv_item));
        assertEquals("上海机房", TestUtil.text((GridView) host.findViewById(R.id.gv_dir), 0, R.id.tv_name));
        assertEquals("财务服务器", TestUtil.text(servers, 0, R.id.tv_name));
        // online, with two permissions: the viewer opens after choosing one
        servers.performItemClick(null, 0, 0);
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        assertEquals("操作远程服务器", TestUtil.text(choices, 0, R.id.tv_contentForDialog));
        choices.performItemClick(null, 0, 0);
        // The viewer is not launched; its intent is read from the host's queue of started
        // activities, so its extras can be checked directly.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("androidVNC.VncActivity", started.getComponent().getClassName());
        assertEquals("财务服务器", started.getStringExtra("name"));
        assertEquals("SN-SH-A-001", started.getStringExtra("number"));
        assertEquals("", started.getStringExtra("user_name"));
        assertEquals("remoteControl", started.getStringExtra("permissions"));
    }

    /** Logs in as the app does (password grant) and keeps the token where the app keeps it. */
    private String login(String user) throws Exception {
        String token = TestUtil.token(user);
        // commit writes synchronously, so the token is stored before show builds the host and the
        // fragment.
        MyApplication.getContext().getSharedPreferences("FILE_TOKEN", Context.MODE_PRIVATE).edit()
                .putString("KEY_ACCESS_TOKEN", token).commit();
        return token;
    }

    private void show(Fragment tab, String user) throws Exception {
        login(user);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // setup takes the host through create, start and resume, and commitNow attaches the tab at
        // once, so its views exist when show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    }
}
