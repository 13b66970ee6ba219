/*
 * Drives the approval module end to end in Robolectric against a stub server: approvals are
 * created and agreed over HTTP, then the list and detail screens are opened as a given user and
 * read back as text. submit and patch set server state directly. open logs a user in and waits for
 * the list, and rows, pick, detail and decide all work on the ApprovalActivity that open returns.
 * decide hands the comment screen's result back to the detail screen itself, because the two
 * activities are built separately and nothing else delivers it.
 */
package com.qy.vnc.approval;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.R;
import com.qy.vnc.TestUtil;
import com.qy.vnc.activity.WritetComment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/** The approval list and its two filters; an approver's decisions, as the creator then sees them. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalsTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own freshly started
     * server, which stop() shuts down afterwards.
     */
    private final StubServer server = TestUtil.startServer();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listFiltersByScopeAndStatus() throws Exception {
        submit("zhaoliu", "采购显示器");
        String passed = submit("zhangsan", "打印纸报销");
        submit("zhangsan", "申请会议室");
        // The admin agrees to the second approval over HTTP, so zhangsan's list holds one passed
        // and two pending rows before the screen opens.
        patch("v1/oa-approvals/" + passed + "/operates", TestUtil.token("admin"), "operate", "agree");

        ApprovalActivity list = open("zhangsan");
        assertEquals(asList("张三的通用审批 审批中", "张三的通用审批 已通过", "赵六的通用审批 审批中"), rows(list));
        // Each pick waits for the row count it names: 待我审批 keeps only zhaoliu's approval, which
        // zhangsan is to decide, and 我发起的 then gives zhangsan's own two.
        pick(list, R.id.re_all_state, "待我审批", 1);
        assertEquals(asList("赵六的通用审批 审批中"), rows(list));
        pick(list, R.id.re_all_state, "我发起的", 2);
        assertEquals("我发起的", ((TextView) list.findViewById(R.id.all_state)).getText().toString());
        // The status filter combines with the chosen scope, so of zhangsan's two approvals only
        // the one agreed at the start remains.
        pick(list, R.id.re_all_class, "已通过", 1);
        assertEquals(asList("张三的通用审批 已通过"), rows(list));
        assertEquals("已通过", ((TextView) list.findViewById(R.id.all_class)).getText().toString());
    }

    @Test
    public void approverAgreesOneRejectsAnotherWithAnOpinionAndTheCreatorSeesBoth() throws Exception {
        submit("zhaoliu", "采购显示器");
        submit("zhaoliu", "团建经费");

        ApprovalActivity list = open("zhangsan");
        // As zhangsan, the first row is rejected with an opinion and the second is agreed with an
        // empty opinion.
        decide(list, 0, "驳回", "预算不足");
        decide(list, 1, "同意", "");

        list = open("zhaoliu");
        assertEquals(asList("赵六的通用审批 已驳回", "赵六的通用审批 已通过"), rows(list));
        ApprpvalDetailActivity rejected = detail(list, 0);
        // the content groups (type and title, then the text) stack, each one laid out in full
        ViewGroup groups = rejected.findViewById(R.id.ll_shenpi_content);
        // getTop and getBottom only mean something after layout, so the check first waits for the
        // second group to have a height.
        TestUtil.idleUntil(() -> groups.getChildAt(1).getHeight() > 0, 10000);
        assertTrue(groups.getChildAt(1).getTop() >= groups.getChildAt(0).getBottom());
        // The first group's inner list holds two rows.
        assertEquals(2, ((ListView) groups.getChildAt(0).findViewById(R.id.listview)).getChildCount());
        ListView flow = rejected.findViewById(R.id.lv_shenpi_state);
        assertEquals("张三 已驳回 预算不足", step(flow, 1));
        ListView comments = rejected.findViewById(R.id.lv_shenpi_comment);
        TestUtil.idleUntil(() -> comments.getAdapter() != null, 10000);
        assertEquals("预算不足", TestUtil.text(comments, 0, R.id.tv_dept));
        // step joins an empty opinion with its separator, hence the trailing space after 已同意.
        assertEquals("张三 已同意 ", step(detail(list, 1).findViewById(R.id.lv_shenpi_state), 1));
    }

    /** A general approval by user to the first of his leaders; returns its id. */
    static String submit(String user, String name) throws Exception {
        // approver_ids names approver 1 for zhangsan and 2 for anyone else; the name doubles as
        // the content, and the values go into the form string as they are.
        String body = TestUtil.call("POST", "v1/oa-approvals", TestUtil.token(user),
                "type=1&name=" + name + "&content=" + name + "&approver_ids=[" + ("zhangsan".equals(user) ? 1 : 2) + "]");
        // The new approval's id is read from the id field of the JSON reply.
        return com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("id").getAsString();
    }

    private static void patch(String path, String token, String key, String value) throws Exception {
        // The access token travels as a form field beside the operation, and any status other than
        // 200 fails the test at once.
        Request request = new Request.Builder().url(com.qy.vnc.MyApplication.IPCONFIG + path)
                .patch(new FormBody.Builder().add(key, value).add("access_token", token).build()).build();
        assertEquals(200, new OkHttpClient().newCall(request).execute().code());
    }

    static ApprovalActivity open(String user) throws Exception {
        ApprovalActivity list = TestUtil.openModule(TestUtil.loginToShell(user), "oa_approval", ApprovalActivity.class);
        // Because it waits for a non-empty list, open expects the user to have at least one
        // visible approval.
        TestUtil.idleUntil(() -> !rows(list).isEmpty(), 10000);
        return list;
    }

    /** The rows as "title status", in list order. */
    static List<String> rows(Activity list) {
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_custom)).getRefreshableView();
        List<String> out = new ArrayList<>();
        ListAdapter adapter = lv.getAdapter();
        // The refreshable ListView wraps its data in a HeaderViewListAdapter when it carries
        // header views; unwrapping keeps index i on data row i.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // A null adapter, before the first load, gives an empty list, which the wait in open
        // relies on.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each row is inflated fresh from a null convert view, so reading it does not depend
            // on what is on screen.
            ViewGroup row = (ViewGroup) adapter.getView(i, null, lv);
            out.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_dept)).getText());
        }
        return out;
    }

    /** Opens a filter's drop-down, picks the item named name and waits for a list of size rows. */
    private static void pick(ApprovalActivity list, int filter, String name, int size) throws Exception {
        list.findViewById(filter).performClick();
        // The drop-down is a PopupWindow, taken as the latest one Robolectric recorded for the
        // application.
        PopupWindow popup = shadowOf(list.getApplication()).getLatestPopupWindow();
        ListView items = popup.getContentView().findViewById(R.id.lv_task_state);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (TestUtil.text(items, i, R.id.tv_contentForDialog).equals(name)) {
                items.getAdapter().getView(i, null, items).performClick();
            }
        }
        // Only the count is awaited, so the expected size must differ from the current one, or the
        // wait can end before the new data arrives.
        TestUtil.idleUntil(() -> rows(list).size() == size, 10000);
    }

    static ApprpvalDetailActivity detail(ApprovalActivity list, int row) {
        ((PullToRefreshListView) list.findViewById(R.id.lv_custom)).getRefreshableView().performItemClick(null, row + 1, row + 1);
        return TestUtil.next(list, ApprpvalDetailActivity.class);
    }

    /** Opens the row, presses the detail's button, writes the opinion and submits it. */
    private static void decide(ApprovalActivity list, int row, String button, String opinion) throws Exception {
        ApprpvalDetailActivity detail = detail(list, row);
        ViewGroup buttons = detail.findViewById(R.id.ll_bottom);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // The bottom bar is searched by button text, so a label that matches no button clicks
            // nothing.
            if (((TextView) buttons.getChildAt(i)).getText().toString().equals(button)) {
                buttons.getChildAt(i).performClick();
            }
        }
        WritetComment write = TestUtil.next(detail, WritetComment.class);
        ((EditText) write.findViewById(R.id.et_content)).setText(opinion);
        write.getTvTitleRight().performClick();
        // The comment screen finishes itself once its submission is done; waiting for that settles
        // its result code and intent.
        TestUtil.idleUntil(write::isFinishing, 10000);
        // The result goes back to the detail screen paired with the intent that screen used to
        // start the comment screen.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, shadowOf(write).getResultCode(),
                shadowOf(write).getResultIntent());
        TextView status = detail.findViewById(R.id.tv_shenpi_status);
        // The label leaves 审批中 once the detail screen has handled the result; 同意 must give 已通过 and
        // any other button 已驳回.
        TestUtil.idleUntil(() -> !status.getText().toString().equals("审批中"), 10000);
        assertEquals(button.equals("同意") ? "已通过" : "已驳回", status.getText().toString());
    }

    /** A flow step as "name status opinion". */
    private static String step(ListView flow, int i) {
        return TestUtil.text(flow, i, R.id.tv_name) + " " + TestUtil.text(flow, i, R.id.tv_dept) + " " + TestUtil.text(flow, i, R.id.tv_content);
    }
}
