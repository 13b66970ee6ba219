/*
 * Tests the task module end to end under Robolectric, with admin as a task's creator and zhangsan
 * (person id 2) as its leader, against a fresh stub server for each test. Setup that is not under
 * test goes straight to the server: task() POSTs a task and returns its id, operate() sends an
 * operation with an OkHttp PATCH, and split() reads back the stored score ratios. Screen steps
 * chain through tasks() and detail(), which wait for the pull-to-refresh task list to load.
 * click(), confirm() and status() press an operation button, accept the dialog it raises, and wait
 * for the new status. On the task list and the score rows, position 0 is the refresh header, so
 * task data starts at position 1.
 */
package com.qy.vnc.activity.task;

import static com.qy.vnc.TestUtil.back;
import static com.qy.vnc.TestUtil.person;
import static com.qy.vnc.TestUtil.pick;
import static com.qy.vnc.TestUtil.pickDay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.MainActivity;
import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.TestUtil;
import com.qy.vnc.activity.ChooseTaskActivity;
import com.qy.vnc.activity.HuiBaoActivity;
import com.qy.vnc.activity.customer.bean.CustomInfo;
import com.qy.vnc.utils.GsonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/** Tasks between their creator (admin) and their leader (zhangsan), through the task screens. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    private final StubServer server = TestUtil.startServer();

    @After
    public void stop() {
        server.stop();
    }

    /** admin creates a task for zhangsan from the list's +; zhangsan's list shows it with 接受 and 拒绝. */
    @Test
    public void aTaskCreatedFromTheListShowsForItsLeaderWithTheServersButtons() throws Exception {
        // tasks() returns once the list has loaded or shows its empty view, so the + can be tapped
        // on a fresh server with no tasks.
        TaskListActivity list = tasks("admin");
        list.getIvTitleRight().performClick();
        WriteTaskAtivity w = TestUtil.next(list, WriteTaskAtivity.class);
        fillCommon(w, "整理报价单");
        // Only the leader's row gets a ratio, because no helper was picked. A single 100 makes up
        // the whole split.
        ratios(w, "100");
        w.getTvTitleRight().performClick();
        back(list, w);
        // back() has returned to the list, and the wait lets its reload after the creation set the
        // adapter.
        ListView rows = rows(list);
        TestUtil.idleUntil(() -> rows.getAdapter() != null, 10000);
        assertEquals("整理报价单", TestUtil.text(rows, 1, R.id.tv_name));

        // A second login as zhangsan shows the same task at position 1 of his list. Its two
        // operation buttons read 接受 and 拒绝.
        ListView mine = rows(tasks("zhangsan"));
        assertEquals("整理报价单", TestUtil.text(mine, 1, R.id.tv_name));
        assertEquals("接受", TestUtil.text(mine, 1, R.id.button_five));
        assertEquals("拒绝", TestUtil.text(mine, 1, R.id.button_four));
    }

    /** zhangsan accepts, reports 40%, finishes; admin scores the task, which is then 已完成. */
    @Test
    public void theLeaderAcceptsReportsAndFinishesAndTheCreatorScores() throws Exception {
        // leader_id=2 makes zhangsan the leader. This is the only task on the server, so detail()
        // opens it.
        task("admin", "name=季度盘点&type=0&leader_id=2&class_id=1&level=2&content=盘点库存");
        TaskListDetailActivity d = detail("zhangsan");
        // Each operation follows the same order: tap the button, confirm the dialog it raises,
        // then wait for the status the server returns.
        click(d, "接受");
        confirm();
        status(d, "进行中");
        click(d, "汇报进展");
        HuiBaoActivity report = TestUtil.next(d, HuiBaoActivity.class);
        ((EditText) report.findViewById(R.id.et_score)).setText("40");
        ((EditText) report.findViewById(R.id.et_content)).setText("已盘点一半");
        report.getTvTitleRight().performClick();
        back(d, report);
        // Both conditions are checked, because the text can already match while the view is still
        // hidden.
        TestUtil.idleUntil(() -> text(d, R.id.tv_dept).equals("完成度：40%") && d.findViewById(R.id.tv_dept).isShown(), 10000);
        click(d, "完成");
        confirm();
        status(d, "待验收");

        // The creator's own detail of the same task offers 评分 once the leader has finished it.
        TaskListDetailActivity a = detail("admin");
        click(a, "评分");
        Task_ScoreActivity score = TestUtil.next(a, Task_ScoreActivity.class);
        ListView grades = score.findViewById(R.id.lv_evaluate_type);
        TestUtil.idleUntil(() -> grades.getAdapter() != null, 10000);
        grades.performItemClick(null, 0, 0);   // 优秀; the leader's share is the task's 20 points (class 10 + level 10)
        score.getTvTitleRight().performClick();
        back(a, score);
        status(a, "已完成");
        // The leader line shows each scored person as name：points followed by a comma, so a single
        // leader still ends with a comma.
        assertEquals("张三：20分,", text(a, R.id.tv_leader));
    }

    /** Leader, helper, cc and a customer; a 60/30 split is refused, 60/40 goes through and the detail shows them all. */
    @Test
    public void aTaskWithHelperCcCustomerAndASplitOf100() throws Exception {
        TaskListActivity list = tasks("admin");
        list.getIvTitleRight().performClick();
        WriteTaskAtivity w = TestUtil.next(list, WriteTaskAtivity.class);
        fillCommon(w, "客户回访");
        GridView helpers = w.findViewById(R.id.gv_xiezhu);
        // Position 0 of the helper grid starts the person picker. Its result is handed back
        // directly, making 赵六 (id 5) the helper. The cc grid below does the same with 王五 (id 4).
        helpers.performItemClick(null, 0, 0);
        shadowOf(w).receiveResult(shadowOf(w).getNextStartedActivity(), Activity.RESULT_OK, person("5", "赵六"));
        GridView cc = w.findViewById(R.id.gv_chaosong);
        cc.performItemClick(null, 0, 0);
        shadowOf(w).receiveResult(shadowOf(w).getNextStartedActivity(), Activity.RESULT_OK, person("4", "王五"));
        ArrayList<CustomInfo> customers = new ArrayList<>();
        // The customer picker's result is a parcelable list under the key list. Here it is built
        // from JSON with one customer.
        customers.add(GsonUtils.jsonToBean("{\"id\":\"2\",\"name\":\"北京远景科技有限公司\"}", CustomInfo.class));
        pick(w, R.id.rl_customstitle, new Intent().putParcelableArrayListExtra("list", customers));
        // 60 for the leader plus 30 for the helper is 90, not 100, so submitting is refused with a
        // toast. The same form is then corrected to 60 + 40 = 100 and submitted again.
        ratios(w, "60", "30");
        w.getTvTitleRight().performClick();
        assertEquals("评分比例没有正确分配", ShadowToast.getTextOfLatestToast());
        ratios(w, "60", "40");
        w.getTvTitleRight().performClick();
        back(list, w);

        ListView rows = rows(list);
        TestUtil.idleUntil(() -> rows.getAdapter() != null, 10000);
        // The new task sits at position 1, just below the header. getView builds the row passed to
        // performItemClick.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        TaskListDetailActivity d = TestUtil.next(list, TaskListDetailActivity.class);
        status(d, "待接受");
        assertEquals("赵六", text(d, R.id.tv_xiezhuren));
        assertEquals("王五", text(d, R.id.tv_chaosongren));
        assertEquals("北京远景科技有限公司", text(d, R.id.tv_connect_customer));
        // The detail's Intent carries the task id under the key id, and split() reads the server's
        // stored ratios for that task.
        assertEquals("[60, 40]", split(d.getIntent().getStringExtra("id")));
    }

    /** 评分比例 from the form, with a helper: a total above admin's 100 points is refused and the screen stays; 100 closes it. */
    @Test
    public void theScoreSplitIsLimitedToTheUsersScore() throws Exception {
        TaskListActivity list = tasks("admin");
        list.getIvTitleRight().performClick();
        WriteTaskAtivity w = TestUtil.next(list, WriteTaskAtivity.class);
        // Only the leader and one helper are set, so the split screen lists exactly one helper row
        // in lv_ass_peo.
        pick(w, R.id.re_principal, person("2", "张三"));
        ((GridView) w.findViewById(R.id.gv_xiezhu)).performItemClick(null, 0, 0);
        shadowOf(w).receiveResult(shadowOf(w).getNextStartedActivity(), Activity.RESULT_OK, person("5", "赵六"));
        w.findViewById(R.id.lv_scoring).performClick();
        TaskScoringActivity s = TestUtil.next(w, TaskScoringActivity.class);
        // tv_score shows admin's available points, 100. It loads from the server, hence the wait.
        TestUtil.idleUntil(() -> text(s, R.id.tv_score).equals("100"), 10000);
        ListView helpers = s.findViewById(R.id.lv_ass_peo);
        // The helper's EditText is taken from the laid-out child rather than a fresh getView, so
        // the wait is for one child to exist.
        TestUtil.idleUntil(() -> helpers.getChildCount() == 1, 10000);
        assertEquals("赵六", TestUtil.text(helpers, 0, R.id.tv_response));
        ((EditText) s.findViewById(R.id.et_num_response)).setText("30");
        EditText helper = helpers.getChildAt(0).findViewById(R.id.et_num_response);
        // 30 for the leader plus 80 for the helper is 110, more than 100, so 确定 is refused and the
        // screen does not finish.
        helper.setText("80");
        s.getTvTitleRight().performClick();
        assertEquals("总数不能超过已有的分数", ShadowToast.getTextOfLatestToast());
        assertFalse(s.isFinishing());
        // 30 + 70 = 100, which is within admin's points, so the screen finishes.
        helper.setText("70");
        s.getTvTitleRight().performClick();
        assertTrue(s.isFinishing());
    }

    /** admin sends zhangsan's finished task back for rework from its detail; the agreed 60/40 split stays. */
    @Test
    public void reworkKeepsTheSplit() throws Exception {
        // The task is created with helper 5 and a stored 60/40 split. Operations 2 and 6 as
        // zhangsan then bring it to the finished state named in the test's comment, so admin's
        // detail offers 返工.
        String id = task("admin", "name=机房巡检&type=0&leader_id=2&assist_ids=[5]&class_id=1&level=2"
                + "&score_ratio=[{\"user_id\":\"2\",\"ratio\":\"60\"},{\"user_id\":\"5\",\"ratio\":\"40\"}]");
        operate("zhangsan", id, "operate=2");
        operate("zhangsan", id, "operate=6");
        TaskListDetailActivity d = detail("admin");
        click(d, "返工");
        confirm();
        ReworkActivity rework = TestUtil.next(d, ReworkActivity.class);
        ((EditText) rework.findViewById(R.id.et_reason)).setText("漏了二号机柜");
        rework.getTvTitleRight().performClick();
        back(d, rework);
        status(d, "进行中");
        // Rework must leave the ratios stored at creation unchanged.
        assertEquals("[60, 40]", split(id));
    }

    /**
     * On zhangsan's task at 50%, admin's 回复 shows the last progress and refuses a lower one; then admin
     * comments on the report and replies to the comment.
     */
    @Test
    public void aLowerProgressIsRefusedAndAReportGetsACommentAndAReply() throws Exception {
        String id = task("admin", "name=合同归档&type=0&leader_id=2&class_id=1&level=1");
        operate("zhangsan", id, "operate=2");
        // Operation 5 records progress 50 with a text. 回复 then shows that 50% as the last
        // progress.
        operate("zhangsan", id, "operate=5&progress=50&content=归档一半");
        TaskListDetailActivity d = detail("admin");
        click(d, "回复");
        HuiBaoActivity reply = TestUtil.next(d, HuiBaoActivity.class);
        assertEquals("已完成：50%", text(reply, R.id.tv_degree));
        ((EditText) reply.findViewById(R.id.et_score)).setText("30");
        ((EditText) reply.findViewById(R.id.et_content)).setText("抓紧");
        reply.getTvTitleRight().performClick();
        // 30 is below the last 50%, so it is refused. 50 equals it and goes through.
        assertEquals("此次填写的完成度不能低于上一次完成度", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.et_score)).setText("50");
        reply.getTvTitleRight().performClick();
        back(d, reply);

        ListView reports = d.findViewById(R.id.lv_pifu);
        // Waits for three rows. The zhangsan report checked next sits at position 1.
        TestUtil.idleUntil(() -> reports.getAdapter() != null && reports.getAdapter().getCount() == 3, 10000);
        assertEquals("归档一半", TestUtil.text(reports, 1, R.id.tv_dutyContent));
        reports.getAdapter().getView(1, null, reports).findViewById(R.id.tv_report).performClick();
        WriterReportActivity comment = TestUtil.next(d, WriterReportActivity.class);
        ((EditText) comment.findViewById(R.id.et_content)).setText("进度不错");
        comment.getTvTitleRight().performClick();
        back(d, comment);
        // comments() builds row 1 anew on each call, so it reflects the comment that has just been
        // added.
        TestUtil.idleUntil(() -> comments(reports).getAdapter() != null, 10000);
        assertEquals("管理员：进度不错", TestUtil.text(comments(reports), 0, R.id.tv_dutyContent));

        // Position 0 of the comment list is admin's comment, and its tv_replay starts the reply
        // screen.
        comments(reports).getAdapter().getView(0, null, null).findViewById(R.id.tv_replay).performClick();
        WriterReportActivity answer = TestUtil.next(d, WriterReportActivity.class);
        ((EditText) answer.findViewById(R.id.et_content)).setText("下周完成");
        answer.getTvTitleRight().performClick();
        back(d, answer);
        TestUtil.idleUntil(() -> comments(reports).getAdapter().getCount() == 2, 10000);
        // The reply is the second comment, addressed to 管理员, the name the earlier comment row
        // showed for admin.
        assertEquals("回复 管理员", TestUtil.text(comments(reports), 1, R.id.tv_replayto));
    }

    /** 求助 sends the leader's task out again as a bounty; the server records the help asked and its points. */
    @Test
    public void askingForHelpPostsABounty() throws Exception {
        String id = task("admin", "name=网络改造&type=0&leader_id=2&class_id=2&level=1&content=三楼布线");
        // zhangsan accepts on the server first, so his detail offers 求助.
        operate("zhangsan", id, "operate=2");
        TaskListDetailActivity d = detail("zhangsan");
        click(d, "求助");
        confirm();
        WriteTaskAtivity w = TestUtil.next(d, WriteTaskAtivity.class);
        // The help form opens as a bounty task, and the wait lasts until its type shows 悬赏任务.
        TestUtil.idleUntil(() -> text(w, R.id.tv_type).equals("悬赏任务"), 10000);
        pickDay(w, R.id.re_time, 1);
        pickDay(w, R.id.re_time_finish, 2);
        ((EditText) w.findViewById(R.id.et_score)).setText("5");
        w.getTvTitleRight().performClick();
        back(d, w);
        ListView reports = d.findViewById(R.id.lv_pifu);
        TestUtil.idleUntil(() -> reports.getAdapter() != null && reports.getAdapter().getCount() == 2, 10000);
        // The report shown at position 0 joins 求助 with the 5 points typed above.
        assertEquals("求助，悬赏5分", TestUtil.text(reports, 0, R.id.tv_progress));
    }

    /** A bounty task has no class or level; it still opens for editing with its points. */
    @Test
    public void aBountyTaskOpensForEditing() throws Exception {
        // type=1 with score=30 and no class_id or level, unlike every other task made here.
        task("admin", "name=写季度总结&type=1&score=30&content=三千字");
        TaskListActivity list = tasks("admin");
        ListView rows = rows(list);
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        TaskListDetailActivity d = TestUtil.next(list, TaskListDetailActivity.class);
        status(d, "待接受");
        d.getTvTitleRight().performClick();   // 更多 → 编辑
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv)).performItemClick(null, 0, 0);
        WriteTaskAtivity w = TestUtil.next(d, WriteTaskAtivity.class);
        // Waits for the form to load the name before checking the points carried into et_score.
        TestUtil.idleUntil(() -> text(w, R.id.et_name).equals("写季度总结"), 10000);
        assertEquals("30", text(w, R.id.et_score));
    }

    /** A task that opened with no reports shows its first one: zhangsan accepts and the detail lists 接受任务. */
    @Test
    public void theFirstReportShowsOnADetailThatOpenedWithoutReports() throws Exception {
        task("admin", "name=更新通讯录&type=0&leader_id=2&class_id=1&level=1");
        TaskListDetailActivity d = detail("zhangsan");
        // No operation has happened yet, so the report area rela_remark is hidden when the detail
        // opens.
        assertFalse(d.findViewById(R.id.rela_remark).isShown());
        click(d, "接受");
        confirm();
        status(d, "进行中");
        ListView reports = d.findViewById(R.id.lv_pifu);
        // Accepting creates the first report. The list must go from no adapter to one row and
        // become visible.
        TestUtil.idleUntil(() -> reports.getAdapter() != null && reports.getAdapter().getCount() == 1, 10000);
        assertTrue(reports.isShown());
    }

    /** 评分比例 whose user info could not load: 确定 keeps the screen open instead of ending the app. */
    @Test
    public void theScoreSplitStaysOpenWhenTheUsersScoreDidNotLoad() throws Exception {
        TaskListActivity list = tasks("admin");
        list.getIvTitleRight().performClick();
        WriteTaskAtivity w = TestUtil.next(list, WriteTaskAtivity.class);
        pick(w, R.id.re_principal, person("2", "张三"));
        // Stopping the server before the split screen opens makes its load of the user's score
        // fail.
        server.stop();
        w.findViewById(R.id.lv_scoring).performClick();
        TaskScoringActivity s = TestUtil.next(w, TaskScoringActivity.class);
        // Waits for the failure toast, so that 确定 is tapped only after the failed load.
        TestUtil.idleUntil(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 10000);
        s.getTvTitleRight().performClick();
        // With no score loaded, 确定 must leave the screen open.
        assertFalse(s.isFinishing());
    }

    /** 移交 from the score screen: the 70/30 split the creator types is what the server keeps. */
    @Test
    public void aTransferKeepsTheTypedSplit() throws Exception {
        // Same setup as the rework test: helper 5, a stored 60/40 split, then operations 2 and 6
        // as zhangsan.
        String id = task("admin", "name=设备采购&type=0&leader_id=2&assist_ids=[5]&class_id=1&level=2"
                + "&score_ratio=[{\"user_id\":\"2\",\"ratio\":\"60\"},{\"user_id\":\"5\",\"ratio\":\"40\"}]");
        operate("zhangsan", id, "operate=2");
        operate("zhangsan", id, "operate=6");
        TaskListDetailActivity d = detail("admin");
        click(d, "评分");
        Task_ScoreActivity score = TestUtil.next(d, Task_ScoreActivity.class);
        // rb_transfer switches the score screen to transfer mode. Its list_penalised rows take the
        // new split in the order that split() reads it back.
        score.findViewById(R.id.rb_transfer).performClick();
        ListView split = score.findViewById(R.id.list_penalised);
        ((EditText) split.getAdapter().getView(0, null, split).findViewById(R.id.et_num_response)).setText("70");
        ((EditText) split.getAdapter().getView(1, null, split).findViewById(R.id.et_num_response)).setText("30");
        ((EditText) score.findViewById(R.id.et_reason)).setText("人手不足");
        // The transfer is linked to another task. btn_choose_task opens the chooser, row 1 (the
        // first task after the header) is picked, and the title button confirms the choice.
        score.findViewById(R.id.btn_choose_task).performClick();
        ChooseTaskActivity choose = TestUtil.next(score, ChooseTaskActivity.class);
        ListView rows = ((PullToRefreshListView) choose.findViewById(R.id.lv_custom)).getRefreshableView();
        TestUtil.idleUntil(() -> rows.getAdapter() != null, 10000);
        rows.performItemClick(null, 1, 1);
        choose.getTvTitleRight().performClick();
        ListView linked = score.findViewById(R.id.list_task);
        // Waits until the chosen task shows as one row in list_task before submitting.
        TestUtil.idleUntil(() -> linked.getAdapter() != null && linked.getAdapter().getCount() == 1, 10000);
        score.getTvTitleRight().performClick();
        back(d, score);
        // The server keeps 70/30, replacing the 60/40 stored at creation.
        assertEquals("[70, 30]", split(id));
    }

    private TaskListActivity tasks(String user) throws Exception {
        // Logs in as user, then opens the oa_task module from the shell.
        MainActivity main = TestUtil.loginToShell(user);
        TaskListActivity list = TestUtil.openModule(main, "oa_task", TaskListActivity.class);
        // Waits until either the list has an adapter or the empty view rl_noata is visible, so the
        // method returns for empty and non-empty lists alike.
        TestUtil.idleUntil(() -> rows(list).getAdapter() != null || list.findViewById(R.id.rl_noata).getVisibility() == View.VISIBLE, 10000);
        return list;
    }

    private static ListView rows(TaskListActivity list) {
        // The pull-to-refresh widget wraps the real ListView. Its position 0 is the refresh
        // header.
        return ((PullToRefreshListView) list.findViewById(R.id.lv_content)).getRefreshableView();
    }

    /** Opens the first task of user's list in its detail screen. */
    private TaskListDetailActivity detail(String user) throws Exception {
        TaskListActivity list = tasks(user);
        ListView rows = rows(list);
        // Waits for more than two adapter rows before tapping position 1, the first task below the
        // header.
        TestUtil.idleUntil(() -> rows.getAdapter().getCount() > 2, 10000);
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        TaskListDetailActivity d = TestUtil.next(list, TaskListDetailActivity.class);
        // button_five turning visible marks the detail's operation buttons as loaded, which
        // click() depends on.
        TestUtil.idleUntil(() -> d.findViewById(R.id.button_five).getVisibility() == View.VISIBLE, 10000);
        return d;
    }

    private static ListView comments(ListView reports) {
        // Row 1 is the report whose comments are tested. Its list_comment is read from a freshly
        // built view of that row.
        return reports.getAdapter().getView(1, null, reports).findViewById(R.id.list_comment);
    }

    /** An operation of user on task id straight on the server (PATCH, which TestUtil.call's HttpURLConnection cannot send). */
    private static void operate(String user, String id, String form) throws Exception {
        // The access token is sent as a form field, ahead of the operation's own fields.
        FormBody.Builder body = new FormBody.Builder().add("access_token", TestUtil.token(user));
        for (String kv : form.split("&")) {
            // Each pair is split on '=', and the value is the text between the first and second
            // '='. A pair with nothing after '=' has no index 1 and throws.
            body.add(kv.split("=")[0], kv.split("=")[1]);
        }
        // The URL is the app's own base address MyApplication.IPCONFIG, followed by the task's
        // operates path.
        Request patch = new Request.Builder().url(MyApplication.IPCONFIG + "v1/oa-tasks/" + id + "/operates").patch(body.build()).build();
        try (Response r = new OkHttpClient().newCall(patch).execute()) {
            // Any code other than 200 fails the test. try-with-resources closes the response
            // either way.
            assertEquals(200, r.code());
        }
    }

    /** The score split the server keeps for task id, e.g. "[60, 40]". */
    private static String split(String id) throws Exception {
        List<String> out = new ArrayList<>();
        // Reads the task as admin, walks its score_ratio array in server order and keeps only each
        // ratio string. List.toString gives the bracketed form.
        for (JsonElement e : JsonParser.parseString(TestUtil.call("GET", "v1/oa-tasks/" + id, TestUtil.token("admin"), ""))
                .getAsJsonObject().getAsJsonArray("score_ratio")) {
            out.add(e.getAsJsonObject().get("ratio").getAsString());
        }
        return out.toString();
    }

    /** Creates a task straight on the server as user; returns its id. */
    private static String task(String user, String form) throws Exception {
        // Parses the POST's JSON reply and returns its id field as a string, for operate() and
        // split().
        return JsonParser.parseString(TestUtil.call("POST", "v1/oa-tasks", TestUtil.token(user), form)).getAsJsonObject().get("id").getAsString();
    }

    /** Clicks the detail's operation button named name. */
    private static void click(TaskListDetailActivity d, String name) {
        // Tries button_five down to button_one and clicks the first one that is visible with
        // matching text. A hidden button with the same text is skipped.
        for (int id : new int[]{R.id.button_five, R.id.button_four, R.id.button_three, R.id.button_two, R.id.button_one}) {
            TextView b = d.findViewById(id);
            if (b.getVisibility() == View.VISIBLE && b.getText().toString().equals(name)) {
                b.performClick();
                return;
            }
        }
        // If no visible button matches, the test fails, naming the button it looked for.
        throw new AssertionError("no button " + name);
    }

    private static void confirm() {
        // Presses btn_confirm in the most recent dialog, so it has to come right after the click
        // that raised that dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
    }

    private static void status(TaskListDetailActivity d, String status) throws Exception {
        // Waits up to 10000 for tv_status to equal status. Each screen step in these tests waits
        // with this same limit.
        TestUtil.idleUntil(() -> text(d, R.id.tv_status).equals(status), 10000);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent code(String no, String name, String score) {
        // score is a third extra. It is null for a task type, and it carries the points for a
        // class or a level.
        return new Intent().putExtra("CODENO", no).putExtra("CODENAME", name).putExtra("score", score);
    }

    /** The fields every ordinary task needs: type, name, content, times, leader (zhangsan), supervisor (lisi), class and level. */
    private static void fillCommon(WriteTaskAtivity w, String name) throws Exception {
        // Code 0 is 普通任务, with no score extra.
        pick(w, R.id.re_task_type, code("0", "普通任务", null));
        ((EditText) w.findViewById(R.id.et_name)).setText(name);
        ((RichEditor) w.findViewById(R.id.re_content)).setHtml("<p>" + name + "</p>");
        // Day offsets 1 and 3: the task starts after 1 and finishes after 3.
        pickDay(w, R.id.re_time, 1);
        pickDay(w, R.id.re_time_finish, 3);
        pick(w, R.id.re_principal, person("2", "张三"));
        pick(w, R.id.re_visitor, person("3", "李四"));
        // The class and the level each carry 10 points. These are the same codes the scoring test
        // uses when it creates its task with class_id=1 and level=2.
        pick(w, R.id.re_task_class, code("1", "日常事务", "10"));
        pick(w, R.id.re_task_level, code("2", "重要", "10"));
    }

    /** Types the ratios into the score rows (leader first, then the helpers; row 0 is the list's refresh header). */
    private static void ratios(WriteTaskAtivity w, String... ratios) {
        ListView lv = w.findViewById(R.id.lv_score);
        for (int i = 0; i < ratios.length; i++) {
            ((EditText) lv.getAdapter().getView(i + 1, null, lv).findViewById(R.id.et_num_response)).setText(ratios[i]);
        }
    }
}
