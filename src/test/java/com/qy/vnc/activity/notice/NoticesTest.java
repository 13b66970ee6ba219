/*
 * Drives the notice screens end to end under Robolectric against a stub server that each test
 * starts fresh and stops afterwards. Each test seeds data with HTTP calls made with per-user
 * tokens, logs a user into the main shell, moves between screens with TestUtil.next and back, and
 * polls with idleUntil until asynchronous loads show the expected rows. The private helpers share
 * the list-reading logic: noticesOf opens a user's list and waits for it to settle, rows picks its
 * pull-to-refresh view, titles reads its row titles without headers or footers, and openFirst
 * opens the top row's detail.
 */
package com.qy.vnc.activity.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.MainActivity;
import com.qy.vnc.R;
import com.qy.vnc.TestUtil;
import com.qy.vnc.activity.MoreMessageActivity;
import com.qy.vnc.activity.WritetComment;
import com.qy.vnc.activity.contacts.AllDepartmentActivity;
import com.qy.vnc.activity.log.LogDetailActivity;
import com.qy.vnc.approval.ApprovalActivity;
import com.qy.vnc.approval.ApprpvalDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;
import stubserver.StubServer;

/** Notices in the message centre, the list, a notice's detail and writing one to chosen people. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server holding
     * only the data that test posts.
     */
    private final StubServer server = TestUtil.startServer();

    @After
    public void stop() {
        server.stop();
    }

    /**
     * zhangsan's message centre shows a notice and an approval sent to him; opening the notice marks it read,
     * and the full message list opens the approval's detail.
     */
    @Test
    public void messageCentreOpensANoticeAndMarksItReadAndOpensAnApproval() throws Exception {
        String admin = TestUtil.token("admin");
        // The notice is addressed to user id 2 only, the reader logged in below, so it must appear
        // in his latest-message list.
        TestUtil.call("POST", "v1/notices", admin, "title=周五全员大会&type=0&user_ids=[\"2\"]&content=下午三点");
        // Two approvals: one from admin that waits on user 2, and one that user 2 sends to
        // approver id 1, so he has both an incoming approval and one of his own.
        TestUtil.call("POST", "v1/oa-approvals", admin, "type=1&name=采购申请&approver_ids=[\"2\"]");
        TestUtil.call("POST", "v1/oa-approvals", TestUtil.token("zhangsan"), "type=1&name=出差申请&approver_ids=[\"1\"]");
        MainActivity main = TestUtil.loginToShell("zhangsan");
        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_message);
        // The wait first checks that the list view exists and only then its adapter, since the
        // messages tab's content may not be there right after the tab is checked.
        TestUtil.idleUntil(() -> main.findViewById(R.id.lv_new_message) != null
                && ((ListView) main.findViewById(R.id.lv_new_message)).getAdapter() != null, 10000);
        ListView latest = (ListView) main.findViewById(R.id.lv_new_message);
        // Row 2 is the unread-notice heading and row 3 the notice itself; these indices depend on
        // the rows the adapter places above them.
        assertEquals("未读通知", TestUtil.text(latest, 2, R.id.tv_title));
        assertEquals("周五全员大会", TestUtil.text(latest, 3, R.id.tv_title));

        // The click goes to rl_base inside a freshly built row view, not to the list item, so that
        // view's own click listener handles it.
        latest.getAdapter().getView(3, null, latest).findViewById(R.id.rl_base).performClick();
        NoticeDetailActivity notice = TestUtil.next(main, NoticeDetailActivity.class);
        TextView title = (TextView) notice.findViewById(R.id.tv_sub);
        TestUtil.idleUntil(() -> "周五全员大会".equals(title.getText().toString()), 10000);
        String zhangsan = TestUtil.token("zhangsan");
        // Opening the detail must clear the notice count on the server; the raw JSON from
        // v1/messages/number is matched by substring for a notice count of 0.
        TestUtil.idleUntil(() -> unread(zhangsan).contains("\"notice\":0"), 10000);

        // his own approval opened from the 审批 list first
        ApprovalActivity approvals = TestUtil.openModule(main, "oa_approval", ApprovalActivity.class);
        ListView rows = ((PullToRefreshListView) approvals.findViewById(R.id.lv_custom)).getRefreshableView();
        TestUtil.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2, 10000);
        // Position 1 is taken as the first data row, as in openFirst, with position 0 taken by the
        // refreshable view's header.
        rows.performItemClick(null, 1, 1);
        TextView own = (TextView) TestUtil.next(approvals, ApprpvalDetailActivity.class).findViewById(R.id.tv_title);
        assertEquals("张三的通用审批", own.getText().toString());

        // 查看全部消息 (below the list): the notice is read now; a report to review and the approval open their details
        TestUtil.call("POST", "v1/oa-diaries", admin, "content=本周完成报价&critic_ids=[2]");
        ((ViewGroup) latest.getParent()).getChildAt(1).performClick();
        MoreMessageActivity more = TestUtil.next(main, MoreMessageActivity.class);
        ListView messages = (ListView) more.findViewById(R.id.lv_week_message);
        TestUtil.idleUntil(() -> messages.getAdapter() != null, 10000);
        assertEquals("新通知：周五全员大会", TestUtil.text(messages, 2, R.id.tv_title));
        // The notice row hides iv_unread because it was read above, while row 1, the approval,
        // still shows it.
        assertEquals(View.GONE, messages.getAdapter().getView(2, null, messages).findViewById(R.id.iv_unread).getVisibility());
        assertEquals(View.VISIBLE, messages.getAdapter().getView(1, null, messages).findViewById(R.id.iv_unread).getVisibility());
        messages.performItemClick(null, 0, 0);
        LogDetailActivity report = TestUtil.next(more, LogDetailActivity.class);
        TextView critic = (TextView) report.findViewById(R.id.tv_critic);
        TestUtil.idleUntil(() -> "张三".equals(critic.getText().toString()), 10000);
        // Both detail screens are started from the same MoreMessageActivity, so next(more, ...) is
        // called once for each, in click order.
        messages.performItemClick(null, 1, 1);
        ApprpvalDetailActivity approval = TestUtil.next(more, ApprpvalDetailActivity.class);
        TextView title2 = (TextView) approval.findViewById(R.id.tv_title);
        TestUtil.idleUntil(() -> "管理员的通用审批".equals(title2.getText().toString()), 10000);
    }

    /** A notice written from the list's + appears; 全部类型 → 公司公告 narrows the list; a deleted one leaves it. */
    @Test
    public void noticeCreatedFromTheListIsFilteredByTypeAndLeavesWhenDeleted() throws Exception {
        // type=2 is not 公司公告, so this seeded notice drops out when the list is filtered to that
        // type below.
        TestUtil.call("POST", "v1/notices", TestUtil.token("admin"), "title=报销流程调整&type=2&content=下月起执行");
        NoticeActivity list = noticesOf("admin");
        PullToRefreshListView rows = rows(list);
        assertEquals(Arrays.asList("报销流程调整"), titles(rows));

        // The title bar's right icon opens the write screen.
        list.getIvTitleRight().performClick();
        WriteNoticeActivity write = TestUtil.next(list, WriteNoticeActivity.class);
        write.findViewById(R.id.rela_type).performClick();
        TestUtil.pickCode(write, 1); // 公司公告
        ((EditText) write.findViewById(R.id.et_title)).setText("国庆放假安排");
        ((RichEditor) write.findViewById(R.id.re_content)).setHtml("<p>十月一日至七日</p>");
        write.getTvTitleRight().performClick();
        // Sending finishes the write screen asynchronously; only after that does back return to
        // the list, whose refresh must put the new notice above the seeded one.
        TestUtil.idleUntil(write::isFinishing, 10000);
        TestUtil.back(list, write);
        TestUtil.idleUntil(() -> titles(rows).equals(Arrays.asList("国庆放假安排", "报销流程调整")), 10000);

        list.findViewById(R.id.tv_state3).performClick();
        // The type filter opens as a popup window, taken as the latest one recorded by the
        // application's shadow; in its list 公司公告 is row 2, while the write screen's type picker
        // had it at index 1.
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_task_state);
        types.getAdapter().getView(2, null, types).performClick(); // 公司公告
        TestUtil.idleUntil(() -> titles(rows).equals(Arrays.asList("国庆放假安排")), 10000);
        // The filter's label switches to the chosen type.
        assertEquals("公司公告", ((TextView) list.findViewById(R.id.tv_state3)).getText().toString());

        // With the filter on, position 1 is the only row left, the notice written above.
        rows.getRefreshableView().performItemClick(null, 1, 1);
        NoticeDetailActivity detail = TestUtil.next(list, NoticeDetailActivity.class);
        // The detail's title-bar text reads 更多 only once it has loaded, and only then is it
        // clicked to open the menu.
        TestUtil.idleUntil(() -> "更多".equals(detail.getTvTitleRight().getText().toString()), 10000);
        detail.getTvTitleRight().performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv)).performItemClick(null, 1, 1); // 删除
        // Deletion needs a second dialog's confirm button after the menu item.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        TestUtil.back(list, detail);
        // titles returns an empty list once the list hides behind its no-data view, which is what
        // this waits for.
        TestUtil.idleUntil(() -> titles(rows).isEmpty(), 10000);
    }

    /** zhangsan likes and comments on a notice (an empty comment is refused); its author sees him in the read list. */
    @Test
    public void readerLikesAndCommentsAndTheAuthorSeesWhoRead() throws Exception {
        TestUtil.call("POST", "v1/notices", TestUtil.token("admin"), "title=消防演练&type=2&content=周三上午");
        NoticeDetailActivity detail = openFirst("zhangsan");
        // Tapping line_zan adds the reader's like, so the likes grid should hold exactly one
        // entry, his name, and the count should read 1.
        detail.findViewById(R.id.line_zan).performClick();
        GridView likes = (GridView) detail.findViewById(R.id.gv_zan);
        TestUtil.idleUntil(() -> likes.getAdapter() != null && likes.getAdapter().getCount() == 1, 10000);
        assertEquals("张三", TestUtil.text(likes, 0, R.id.tv_name));
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_zanCount)).getText().toString());

        detail.findViewById(R.id.line_pinglun).performClick();
        WritetComment comment = TestUtil.next(detail, WritetComment.class);
        // Submitting with no text shows a toast and leaves the screen open, so the same screen is
        // then filled and submitted for real.
        comment.getTvTitleRight().performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.et_content)).setText("收到，准时参加");
        comment.getTvTitleRight().performClick();
        TestUtil.idleUntil(comment::isFinishing, 10000);
        TestUtil.back(detail, comment);
        ListView comments = (ListView) detail.findViewById(R.id.listView1);
        TestUtil.idleUntil(() -> comments.getAdapter() != null, 10000);
        // Each comment row shows its text in a view with the id et_content.
        assertEquals("收到，准时参加", TestUtil.text(comments, 0, R.id.et_content));
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_pinglunCount)).getText().toString());

        // Opening the same notice as its author shows in gv_read the reader who opened it earlier
        // in this test.
        GridView readers = (GridView) openFirst("admin").findViewById(R.id.gv_read);
        TestUtil.idleUntil(() -> readers.getAdapter() != null, 10000);
        assertEquals("张三", TestUtil.text(readers, 0, R.id.tv_name));
    }

    /** A 部门通知 to 销售部 and to 赵六 reaches 王五 (in 销售部) and 赵六, not 张三. */
    @Test
    public void noticeToADepartmentAndAPersonReachesOnlyThem() throws Exception {
        NoticeActivity list = noticesOf("admin");
        list.getIvTitleRight().performClick();
        WriteNoticeActivity write = TestUtil.next(list, WriteNoticeActivity.class);
        write.findViewById(R.id.rela_type).performClick();
        TestUtil.pickCode(write, 0); // 部门通知
        write.findViewById(R.id.rela_dev).performClick();
        // The department picker drills down: rl_detail in row 1 opens another
        // AllDepartmentActivity for that department, while a plain item click selects a row.
        AllDepartmentActivity top = TestUtil.next(write, AllDepartmentActivity.class);
        ListView departments = (ListView) top.findViewById(R.id.lv_sector_classify);
        TestUtil.idleUntil(() -> departments.getAdapter() != null, 10000);
        departments.getAdapter().getView(1, null, departments).findViewById(R.id.rl_detail).performClick(); // into 研发部
        AllDepartmentActivity rd = TestUtil.next(top, AllDepartmentActivity.class);
        ListView staff = (ListView) rd.findViewById(R.id.lv_staff);
        TestUtil.idleUntil(() -> staff.getAdapter() != null, 10000);
        assertEquals("赵六", TestUtil.text(staff, 1, R.id.tv_name));
        staff.performItemClick(null, 1, 1);
        // Finishing the sub-department screen returns to the top one with 赵六 still selected.
        rd.finish();
        departments.performItemClick(null, 2, 2); // 销售部
        top.getTvTitleRight().performClick(); // 确定
        TestUtil.back(write, top);
        // The label counts the picked departments and people: one of each here.
        assertEquals("已选1个部门,已选1人", ((TextView) write.findViewById(R.id.tv_department)).getText().toString());
        ((EditText) write.findViewById(R.id.et_title)).setText("季度客户回访");
        ((RichEditor) write.findViewById(R.id.re_content)).setHtml("<p>名单见附件</p>");
        write.getTvTitleRight().performClick();
        TestUtil.idleUntil(write::isFinishing, 10000);

        // Only the recipients see the notice; 王五 is reached through 销售部 and 赵六 directly.
        assertEquals(Arrays.asList("季度客户回访"), titles(rows(noticesOf("wangwu"))));
        assertEquals(Arrays.asList("季度客户回访"), titles(rows(noticesOf("zhaoliu"))));
        NoticeActivity other = noticesOf("zhangsan");
        // For zhangsan noticesOf settles on the no-data view, whose text is 暂无数据.
        assertEquals("暂无数据", ((TextView) other.findViewById(R.id.base_error_text)).getText().toString());
    }

    /** Titles of the rows a notice list shows (none while it shows its no-data view). */
    private static List<String> titles(PullToRefreshListView rows) {
        List<String> out = new ArrayList<>();
        ListView lv = rows.getRefreshableView();
        // A hidden list means the no-data view is showing and a null adapter means nothing has
        // loaded; both give an empty list, which noticesOf treats as not settled unless base_error
        // is visible.
        if (rows.getVisibility() != View.VISIBLE || lv.getAdapter() == null) {
            return out;
        }
        // The adapter's count includes header and footer views, so the loop runs from the header
        // count to the count minus footers; for example 1 header, 2 notices and 1 footer give
        // count 4 and read positions 1 and 2.
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            out.add(TestUtil.text(lv, i, R.id.tv_title));
        }
        return out;
    }


    /** The unread message counts per module the stub server holds for a user's token. */
    private static String unread(String token) {
        try {
            // Returns the raw response body, which callers search as text.
            return TestUtil.call("GET", "v1/messages/number", token, "");
        } catch (Exception e) {
            // The checked exception is wrapped so that unread can be called inside an idleUntil
            // lambda.
            throw new AssertionError(e);
        }
    }

    private static PullToRefreshListView rows(NoticeActivity list) {
        return (PullToRefreshListView) list.findViewById(R.id.listview);
    }

    /** Logs user in and opens the notice list from the function grid, once it shows rows or its no-data view. */
    private static NoticeActivity noticesOf(String user) throws Exception {
        NoticeActivity list = TestUtil.openModule(TestUtil.loginToShell(user), "notice", NoticeActivity.class);
        // Returns once rows appear or base_error shows, so callers can read an empty list without
        // racing the load.
        TestUtil.idleUntil(() -> !titles(rows(list)).isEmpty() || list.findViewById(R.id.base_error).getVisibility() == View.VISIBLE, 10000);
        return list;
    }

    /** Opens the first notice of user's list. */
    private static NoticeDetailActivity openFirst(String user) throws Exception {
        NoticeActivity list = noticesOf(user);
        // Position 1 is the first notice after the list's header.
        rows(list).getRefreshableView().performItemClick(null, 1, 1);
        return TestUtil.next(list, NoticeDetailActivity.class);
    }

}
