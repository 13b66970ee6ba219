/*
 * Drives the app's main shell under Robolectric against a StubServer that each test instance
 * starts and that is stopped after every test. Tests log in through TestUtil.loginToShell, walk
 * screens by clicking views, and pick up started activities with TestUtil.next. Network-driven UI
 * is awaited with TestUtil.idleUntil and a timeout. Activity results are handed back by hand with
 * receiveResult, from the inner screen outward in stack order. Where the outcome lives on the
 * server, the test also reads it back with TestUtil.call.
 */
package com.qy.vnc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.activity.AppChooseActivity;
import com.qy.vnc.activity.MyInvitationActivity;
import com.qy.vnc.activity.SettingActivity;
import com.qy.vnc.activity.kaoqin.bean.UnfinishTaskInfo;
import com.qy.vnc.activity.log.LogDetailActivity;
import com.qy.vnc.activity.log.WriteLogActivity;
import com.qy.vnc.activity.login.BarCodeActivity;
import com.qy.vnc.activity.login.WeixinLoginActivity;
import com.qy.vnc.activity.tab.TabActivity;
import com.qy.vnc.activity.workstation.ChangeWorkstationActivity;
import com.qy.vnc.activity.workstation.adapter.ChangeOrderAdapter;
import com.qy.vnc.approval.AppADDInterfaceActivity;
import com.qy.vnc.utils.DialogFactory;
import com.qy.vnc.utils.GsonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidVNC.VncActivity;
import jp.wasabeef.richeditor.RichEditor;
import stubserver.StubServer;

/** What the shell hands on and the screens it opens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * A field initialiser, so every test gets its own server. One test also stops it mid-run to
     * make requests fail.
     */
    private final StubServer server = TestUtil.startServer();

    @After
    public void stop() {
        // JUnit runs this after each test, even a failing one, so no server stays running into the
        // next test.
        server.stop();
    }

    /** 设置 › 帐套选择: admin switches to zhangsan (same WeChat); the shell reopens as zhangsan. */
    @Test
    public void accountSwitchMakesTheShellFollowTheNewUser() throws Exception {
        MainActivity main = TestUtil.loginToShell("admin");
        // Checks the starting uid first, so the later "2" can only come from the switch.
        assertEquals("1", MyApplication.uid);
        main.findViewById(R.id.iv_title_right).performClick();
        SettingActivity settings = TestUtil.next(main, SettingActivity.class);
        settings.findViewById(R.id.rl_bind_zh).performClick();
        TabActivity tab = TestUtil.next(settings, TabActivity.class);
        ListView accounts = (ListView) tab.findViewById(R.id.lv_tab);
        TestUtil.idleUntil(() -> accounts.getAdapter() != null, 10000);
        assertEquals("张三", TestUtil.text(accounts, 1, R.id.tv_name));
        // Position 1 is the row whose name was asserted just above, so the switch targets that
        // account.
        accounts.performItemClick(null, 1, 1);
        TestUtil.idleUntil(tab::isFinishing, 10000);
        // Results travel outward one screen at a time: first from the tab list to settings, then,
        // after settings closes, from settings to main. Main reacts only to the second hand-off.
        shadowOf(settings).receiveResult(tab.getIntent(), shadowOf(tab).getResultCode(), null);
        settings.getIvBack().performClick();
        shadowOf(main).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), null);

        // After the switch, the global uid has changed and main finishes with a new MainActivity
        // started in its place.
        assertEquals("2", MyApplication.uid);
        assertTrue(main.isFinishing());
        TestUtil.next(main, MainActivity.class);
    }

    /** 应用 › 扫码登录: the scanned code is confirmed once; the same code again gets the server's refusal. */
    @Test
    public void scannedLoginCodeIsConfirmedAndASpentOneRefused() throws Exception {
        MainActivity main = TestUtil.loginToShell("zhangsan");
        main.findViewById(R.id.rb_apps).performClick();
        main.findViewById(R.id.tv_scan_login).performClick();
        // no camera here: the scanner's delegate gets the decoded text as the camera would give it
        BarCodeActivity scanner = TestUtil.next(main, BarCodeActivity.class);
        scanner.onScanQRCodeSuccess("https://portal.example/qrcode?uuid=9f2c41&action=ark_login");
        // Only a decoded text the scanner accepts leads to this confirm screen. Any other text
        // would fail TestUtil.next here.
        WeixinLoginActivity confirm = TestUtil.next(scanner, WeixinLoginActivity.class);
        assertEquals("即将登录星河后台管理，请确认是本人操作", ((TextView) confirm.findViewById(R.id.tv_login_type)).getText().toString());
        confirm.findViewById(R.id.btv_ok).performClick();
        TestUtil.idleUntil(confirm::isFinishing, 10000);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // A second confirm screen is built from the same intent, so it submits the same code
        // again.
        Activity again = Robolectric.buildActivity(WeixinLoginActivity.class, confirm.getIntent()).setup().get();
        again.findViewById(R.id.btv_ok).performClick();
        // The refusal arrives asynchronously, so the test waits on the toast text itself. An
        // assert straight after the click would race the reply.
        TestUtil.idleUntil(() -> "二维码已使用，请刷新后重试".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(!again.isFinishing());
    }

    /** 应用 › 我的邀请: lisi accepts one invitation and declines the other. */
    @Test
    public void invitationsAreAcceptedAndDeclined() throws Exception {
        MainActivity main = TestUtil.loginToShell("lisi");
        main.findViewById(R.id.rb_apps).performClick();
        main.findViewById(R.id.tv_invitation).performClick();
        MyInvitationActivity screen = TestUtil.next(main, MyInvitationActivity.class);
        ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.listview)).getRefreshableView();
        // The list has header views, so its adapter is a HeaderViewListAdapter and the real rows
        // come from the wrapped adapter. A count of 2 means both invitations have loaded.
        TestUtil.idleUntil(() -> ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == 2, 10000);
        // button_one accepts and button_two declines, as the statuses awaited after each click
        // show.
        row(rows, 0).findViewById(R.id.button_one).performClick();
        TestUtil.idleUntil(() -> "已接受".equals(status(rows, 0)), 10000);
        row(rows, 1).findViewById(R.id.button_two).performClick();
        TestUtil.idleUntil(() -> "已拒绝".equals(status(rows, 1)), 10000);
        assertEquals("已接受", status(rows, 0));
        // The accepted row's button bar must be gone, checked after the second action has been
        // answered.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.ll_button).getVisibility());
    }

    /** 待办 › 去完成 on a to-do that asks for a new approval: the choice of approval kinds opens. */
    @Test
    public void aToDoThatAsksForANewApprovalOpensTheApprovalKinds() throws Exception {
        MainActivity main = TestUtil.loginToShell("zhangsan");
        // The to-do is built from literal JSON: action create on model oa_approval with an empty
        // model_id. This is the case expected to open the approval kinds.
        List<UnfinishTaskInfo> todo = GsonUtils.jsonToArrayList(
                "[{\"message\":\"你有1项审批待提交\",\"model\":\"oa_approval\",\"model_id\":\"\",\"action\":\"create\"}]", UnfinishTaskInfo.class);
        // The dialog callback is empty; the test only follows the activity that the row's 去完成
        // button starts.
        DialogFactory.showUnfinishDialog(main, todo, (type, text1, text2) -> { });
        ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // getView builds row 0 anew, and its button is clicked directly.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.btn_go_finish).performClick();
        TestUtil.next(main, AppADDInterfaceActivity.class);
    }

    /** 应用 › 更多 while the network is down: 完成 sends nothing and the screen stays open. */
    @Test
    public void finishingTheFunctionChoiceWhoseListFailedToLoadKeepsTheScreen() throws Exception {
        MainActivity main = TestUtil.loginToShell("zhangsan");
        main.findViewById(R.id.rb_apps).performClick();
        // Stopping the server after login but before opening 更多 makes the function-list request
        // fail. The grid turning GONE shows the failure was handled.
        server.stop();
        AppChooseActivity choose = TestUtil.openModule(main, "more", AppChooseActivity.class);
        TestUtil.idleUntil(() -> choose.findViewById(R.id.gv_work_type).getVisibility() == View.GONE, 10000);
        choose.getTvTitleRight().performClick();
        // With nothing loaded, 完成 must leave the screen open.
        assertTrue(!choose.isFinishing());
    }

    /** The shell turned (recreated) while its workbench still loads: only the chosen 通讯录 page shows. */
    @Test
    public void recreatedShellShowsOnlyTheChosenPage() throws Exception {
        MainActivity first = TestUtil.loginToShell("zhangsan");
        // A second shell is built from the first one's intent so a controller can recreate it. 通讯录
        // is chosen before the recreate.
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class, first.getIntent()).setup();
        shell.get().findViewById(R.id.rb_contacts).performClick();
        shell.recreate();
        ViewPager pager = (ViewPager) shell.get().findViewById(R.id.viewpager);
        TestUtil.idleUntil(() -> pager.getAdapter() != null, 10000);
        List<String> shown = new ArrayList<>();
        // Gathers every fragment that is not hidden after recreation. The assert needs exactly
        // one, so any restored workbench page left showing fails it.
        for (Fragment page : shell.get().getSupportFragmentManager().getFragments()) {
            if (!page.isHidden()) {
                shown.add(page.getClass().getSimpleName());
            }
        }
        assertEquals(Arrays.asList("ContactsFragment"), shown);
    }

    /** 工作台 › 汇报 › 待我点评: lisi reviews the report in its detail; back on the tab it has left the list. */
    @Test
    public void reportReviewedFromTheWorkbenchTabLeavesTheTab() throws Exception {
        // Another user files the report straight through the API naming critic 3. That puts it
        // under 待我点评 for the reviewer who logs in next.
        TestUtil.call("POST", "v1/oa-diaries", TestUtil.token("zhangsan"), "content=本周完成报价系统&critic_ids=[3]");
        MainActivity main = TestUtil.loginToShell("lisi");
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        TestUtil.idleUntil(() -> pager.getAdapter() != null, 10000);
        // The tab strip is the first child of the tabs view, and each strip child is a TextView
        // titled with its page name.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (((TextView) strip.getChildAt(i)).getText().toString().equals("汇报")) {
                strip.getChildAt(i).performClick();
            }
        }
        Fragment diaries = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        TestUtil.idleUntil(() -> diaries.getView() != null && ((PullToRefreshListView) diaries.getView().findViewById(R.id.listview))
                .getRefreshableView().getAdapter() != null, 10000);
        RadioButton todo = (RadioButton) ((ViewGroup) diaries.getView().findViewById(R.id.rg_state)).getChildAt(0);
        // The first radio button's label carries the pending count, 1 for the single report filed
        // above.
        assertEquals("待我点评(1)", todo.getText().toString());

        ((PullToRefreshListView) diaries.getView().findViewById(R.id.listview)).getRefreshableView().performItemClick(null, 1, 1);
        LogDetailActivity detail = TestUtil.next(main, LogDetailActivity.class);
        // 点评 works once the detail has loaded (its listener is set then)
        TestUtil.idleUntil(() -> detail.findViewById(R.id.ll_pingfen).isShown() && detail.findViewById(R.id.ll_pingfen).hasOnClickListeners(), 10000);
        detail.findViewById(R.id.ll_pingfen).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.et_remark)).setText("报价系统进度很好");
        ((TextView) dialog.findViewById(R.id.pingfen)).setText("90");
        // A remark and a score of 90 are typed into the dialog before it is submitted.
        dialog.findViewById(R.id.btn_work_ok).performClick();
        TestUtil.idleUntil(() -> "评分成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        detail.finish();
        // The detail's result is delivered to main by hand. The count dropping to (0) shows the
        // reviewed report left the list.
        shadowOf(main).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        TestUtil.idleUntil(() -> todo.getText().toString().equals("待我点评(0)"), 10000);
    }

    /** 设置 › 自定义工作台: 汇报 moved first and 数据统计 hidden; the next workbench shows that order. */
    @Test
    public void savedWorkbenchOrderIsWhatTheNextWorkbenchShows() throws Exception {
        MainActivity main = TestUtil.loginToShell("zhangsan");
        ChangeWorkstationActivity order = workbenchOrder(main);
        ListView rows = (ListView) order.findViewById(R.id.listview);
        ChangeOrderAdapter adapter = (ChangeOrderAdapter) rows.getAdapter();
        // The swap and the check both use index 6. The six titles expected below are what remains
        // once that entry is hidden.
        adapter.exchange(0, 6); // what dragging 日志 onto 数据统计 does
        adapter.getView(6, null, rows).findViewById(R.id.iv_check).performClick();
        order.getTvTitleRight().performClick();
        TestUtil.idleUntil(order::isFinishing, 10000);
        // Lets the workbench reload that the save asked for come back before the shell is torn
        // down.
        settle();

        // Running onDestroy on the old shell means the next login builds a shell from the saved
        // order alone.
        new Instrumentation().callActivityOnDestroy(main); // the old shell goes
        MainActivity next = TestUtil.loginToShell("zhangsan");
        ViewGroup strip = (ViewGroup) ((ViewGroup) next.findViewById(R.id.tabs)).getChildAt(0);
        TestUtil.idleUntil(() -> strip.getChildCount() > 0, 10000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        // Compares the exact order, so a moved page or a still-visible hidden page fails.
        assertEquals(Arrays.asList("汇报", "计划", "任务", "审批", "通知", "销售计划"), titles);

        // saved again from the new shell, which has no 数据统计 page to reload
        ChangeWorkstationActivity again = workbenchOrder(next);
        // Saving again with no changes must still succeed and show 修改成功.
        again.getTvTitleRight().performClick();
        TestUtil.idleUntil(() -> again.isFinishing() && "修改成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        settle();
    }

    /** Idles for a second: a workbench reload that a save asked for is back by then. */
    private static void settle() throws Exception {
        // The deadline is one second ahead. The condition turns true only after that, inside
        // idleUntil's 5000 ms limit, so the looper keeps idling for about a second.
        long settled = System.currentTimeMillis() + 1000;
        TestUtil.idleUntil(() -> System.currentTimeMillis() > settled, 5000);
    }

    /** 设置 › 自定义工作台, loaded. */
    private static ChangeWorkstationActivity workbenchOrder(MainActivity main) throws Exception {
        main.findViewById(R.id.iv_title_right).performClick();
        SettingActivity settings = TestUtil.next(main, SettingActivity.class);
        settings.findViewById(R.id.rl_define_mainpage).performClick();
        ChangeWorkstationActivity order = TestUtil.next(settings, ChangeWorkstationActivity.class);
        // The order list comes from the server, so the helper returns only once its adapter is
        // set.
        TestUtil.idleUntil(() -> ((ListView) order.findViewById(R.id.listview)).getAdapter() != null, 10000);
        return order;
    }

    /** 服务器 › 财务服务器 › 操作: ending the session opens 新增远程日志; the log is stored with the server. */
    @Test
    public void endingAVncSessionAndWritingItsLogCreatesTheRecord() throws Exception {
        MainActivity main = TestUtil.loginToShell("zhangsan");
        main.findViewById(R.id.rb_server).performClick();
        // The server grid may not be inflated yet after switching tabs, so both the view and its
        // adapter are awaited.
        TestUtil.idleUntil(() -> main.findViewById(R.id.gv_server) != null
                && ((GridView) main.findViewById(R.id.gv_server)).getAdapter() != null, 10000);
        GridView servers = (GridView) main.findViewById(R.id.gv_server);
        // The first server opens a dialog, and its first entry starts VncActivity.
        servers.performItemClick(null, 0, 0);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv)).performItemClick(null, 0, 0);
        VncActivity vnc = TestUtil.next(main, VncActivity.class);
        // No id is used here; the whole decor view is searched for the control with that text.
        clickText((ViewGroup) vnc.getWindow().getDecorView(), "结束会话");
        assertTrue(vnc.isFinishing());
        WriteLogActivity log = TestUtil.next(vnc, WriteLogActivity.class);
        assertEquals("新增远程日志", ((TextView) log.findViewById(R.id.tv_title)).getText().toString());
        ((RichEditor) log.findViewById(R.id.re_content)).setHtml("重启了财务服务");
        log.getTvTitleRight().performClick();
        TestUtil.idleUntil(log::isFinishing, 10000);

        // Reads the diary list as JSON and takes its first element. It checks both the typed
        // content and the serial number of the linked server.
        JsonObject diary = JsonParser.parseString(TestUtil.call("GET", "v1/oa-diaries", TestUtil.token("zhangsan"), ""))
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("重启了财务服务", diary.get("content").getAsString());
        assertEquals("SN-SH-A-001", diary.getAsJsonArray("servers").get(0).getAsJsonObject().get("serial_number").getAsString());
    }

    private static View row(ListView rows, int position) {
        // Builds a fresh row view from the wrapped adapter on each call, so reads reflect the
        // current data rather than a stale view.
        return ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getView(position, null, rows);
    }

    private static String status(ListView rows, int position) {
        // Returns "" until two rows exist, so an idleUntil condition keeps polling instead of
        // failing. For example, a count of 1 yields "".
        return ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() < 2 ? ""
                : ((TextView) row(rows, position).findViewById(R.id.tv_status)).getText().toString();
    }

    /**
     * Depth-first walk that clicks every TextView whose text matches exactly, not just the first.
     * It descends into every other ViewGroup.
     */
    private static void clickText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                v.performClick();
            } else if (v instanceof ViewGroup) {
                clickText((ViewGroup) v, text);
            }
        }
    }
}
