/*
 * Robolectric tests for the in-list search screen that the notice, report, customer and task
 * modules open from their search icon. Each test works against its own stub server: it seeds data
 * with `TestUtil.call` under a user's token, logs in and opens a module. It then passes the
 * started `SearchListActivity` to the private `search` helper, which types a word, fires the
 * keyboard's search action, waits for the loading dialog to close and reads one text view from
 * each data row. The `button` helper finds a row's operation button by its visible label, so a
 * click can be checked against the screen it starts.
 */
package com.qy.vnc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.MainActivity;
import com.qy.vnc.R;
import com.qy.vnc.TestUtil;
import com.qy.vnc.activity.customer.CustomersActivity;
import com.qy.vnc.activity.log.LogActivity;
import com.qy.vnc.activity.notice.NoticeActivity;
import com.qy.vnc.activity.task.TaskListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/** The search of the notice and report lists. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * JUnit builds a new instance for each test method, so each test starts its own server here
     * and `stop()` shuts it down after that test.
     */
    private final StubServer server = TestUtil.startServer();

    @After
    public void stop() {
        server.stop();
    }

    /** Each list's search finds the matching notice or report, then nothing for a word that matches none. */
    @Test
    public void searchFindsTheMatchingNoticeAndReportAndNothingForAnUnknownWord() throws Exception {
        // Seeds two notices as admin and two same-day daily reports from two other users; later
        // searches expect exactly one of each pair to match its word.
        String admin = TestUtil.token("admin");
        TestUtil.call("POST", "v1/notices", admin, "title=国庆放假安排&type=1&content=十月一日至七日");
        TestUtil.call("POST", "v1/notices", admin, "title=报销流程调整&type=2&content=下月起执行");
        TestUtil.call("POST", "v1/oa-diaries", TestUtil.token("zhaoliu"), "type=1&content=完成登录模块&date=2024-03-05");
        TestUtil.call("POST", "v1/oa-diaries", TestUtil.token("lisi"), "type=1&content=整理测试用例&date=2024-03-05");
        // The searches run as a third user, who is neither author of the seeded reports.
        MainActivity main = TestUtil.loginToShell("zhangsan");

        NoticeActivity notices = TestUtil.openModule(main, "notice", NoticeActivity.class);
        notices.findViewById(R.id.iv_search).performClick();
        SearchListActivity search = TestUtil.next(notices, SearchListActivity.class);
        assertEquals(Arrays.asList("国庆放假安排"), search(search, "国庆", R.id.tv_title));
        // A word that matches nothing yields an empty list, because the helper reads rows only
        // while `rl_content` is visible.
        assertEquals(Collections.emptyList(), search(search, "年会", R.id.tv_title));
        assertEquals(Arrays.asList("报销流程调整"), search(search, "报销", R.id.tv_title)); // the box stays under 暂无数据

        LogActivity reports = TestUtil.openModule(main, "oa_diary", LogActivity.class);
        reports.findViewById(R.id.iv_search).performClick();
        search = TestUtil.next(reports, SearchListActivity.class);
        // Report rows are read through `tv_name`, whose text joins author, report kind and date.
        // Only the first seeded report's content contains the word.
        assertEquals(Arrays.asList("赵六的日报 2024-03-05"), search(search, "登录", R.id.tv_name));
        assertEquals(Collections.emptyList(), search(search, "年会", R.id.tv_name));
    }

    /** A second customer search lists the customers it finds, not the rows of the first search. */
    @Test
    public void aSecondCustomerSearchListsItsOwnCustomers() throws Exception {
        CustomersActivity customers = TestUtil.openModule(TestUtil.loginToShell("wangwu"), "oa_customer", CustomersActivity.class);
        customers.findViewById(R.id.iv_search).performClick();
        SearchListActivity search = TestUtil.next(customers, SearchListActivity.class);
        assertEquals(Arrays.asList("上海星辰贸易有限公司"), search(search, "上海", R.id.tv_name));
        // Both searches run on the same screen, so this result proves that the rows of the first
        // search were replaced, not kept.
        assertEquals(Arrays.asList("北京远景科技有限公司"), search(search, "北京", R.id.tv_name));
    }

    /** 取消 on a task the search found opens the cancel form (WritetComment, type cancel). */
    @Test
    public void cancelOnAFoundTaskOpensTheCancelForm() throws Exception {
        // Seeds a task as admin so the task search has a row to find; the admin then logs in and
        // searches for it.
        TestUtil.call("POST", "v1/oa-tasks", TestUtil.token("admin"), "name=季度盘点&type=0&leader_id=2&class_id=1&level=2&content=盘点库存");
        TaskListActivity tasks = TestUtil.openModule(TestUtil.loginToShell("admin"), "oa_task", TaskListActivity.class);
        tasks.findViewById(R.id.iv_search).performClick();
        SearchListActivity search = TestUtil.next(tasks, SearchListActivity.class);
        assertEquals(Arrays.asList("季度盘点"), search(search, "盘点", R.id.tv_name));
        ListView rows = ((PullToRefreshListView) search.findViewById(R.id.listview)).getRefreshableView();
        // Adapter positions include header views, so the first data row sits at the header count.
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        button(row, "取消").performClick();
        // `getNextStartedActivity` takes the intent from the queue; null means the click started
        // nothing.
        Intent form = shadowOf(search).getNextStartedActivity();
        assertNotNull("取消 opened no screen", form);
        assertEquals(WritetComment.class.getName(), form.getComponent().getClassName());
        assertEquals("cancel", form.getStringExtra("type"));
    }

    /** The row's operation button named name. */
    private static TextView button(View row, String name) {
        // Checks the five button slots from five down to one. Only a visible button whose text
        // equals `name` matches, and the first match wins.
        for (int id : new int[]{R.id.button_five, R.id.button_four, R.id.button_three, R.id.button_two, R.id.button_one}) {
            TextView b = row.findViewById(id);
            if (b.getVisibility() == View.VISIBLE && b.getText().toString().equals(name)) {
                return b;
            }
        }
        // No visible button carries the label, so the test fails with the name in the message.
        throw new AssertionError("no button " + name);
    }

    /** Types word, presses the keyboard's search key and returns the text id of each row found. */
    private static List<String> search(SearchListActivity search, String word, int id) throws Exception {
        EditText box = (EditText) search.findViewById(R.id.search);
        // The search box must still be shown, including after a search that found nothing.
        assertTrue(box.isShown());
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search shows a loading dialog; its closing marks the end of the request, with 10000
        // as the wait limit passed to `idleUntil`.
        TestUtil.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
        List<String> out = new ArrayList<>();
        ListView rows = ((PullToRefreshListView) search.findViewById(R.id.listview)).getRefreshableView();
        // While `rl_content` is hidden the screen is showing its no-data state, and the helper
        // returns an empty list.
        if (search.findViewById(R.id.rl_content).getVisibility() == View.VISIBLE) {
            // Skips header and footer views. With 1 header, 1 footer and an adapter count of 4,
            // only positions 1 and 2 are read.
            for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount() - rows.getFooterViewsCount(); i++) {
                out.add(((TextView) rows.getAdapter().getView(i, null, rows).findViewById(id)).getText().toString());
            }
        }
        return out;
    }
}
