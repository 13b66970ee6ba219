/*
 * Robolectric tests of the report (汇报) module against a per-test stub server. Reports and reviews
 * are seeded through `TestUtil.call` as different users, then driven through the list, the detail,
 * the write form and the dialogs they open. `reportsOf` logs in and opens the list, waiting until
 * it shows rows or its error view, and `names` reads the report titles of data rows only. `row`
 * offsets an index past the pull header. `review`, `write`, `date`, `submit` and `more` each run
 * one step of the forms and menus; `submit` and `TestUtil.back` return a finished screen's result
 * to its opener, so the opener can redraw.
 */
package com.qy.vnc.activity.log;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.R;
import com.qy.vnc.TestUtil;
import com.qy.vnc.activity.ChooseCustomActivity;
import com.qy.vnc.activity.ChooseTaskActivity;
import com.qy.vnc.activity.ImagePagerActivity;
import com.qy.vnc.activity.OpenPdfActivity;
import com.qy.vnc.activity.contacts.AllDepartmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;
import stubserver.StubServer;

/** Reports (汇报) written to a reviewer, scored from the list and the detail, written, edited and deleted; a photo and a file attached. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    private final StubServer server = TestUtil.startServer();

    @After
    public void stop() {
        server.stop();
    }

    /** 全部日志 → 待我点评 narrows zhangsan's list to 赵六's report; he scores it from its row and 赵六 sees the score in his list. */
    @Test
    public void reviewerScoresFromTheListAndTheAuthorSeesTheScore() throws Exception {
        // Only the first report lists a reviewer (id 2), so it is the only one the reviewer's 待我点评
        // scope keeps.
        TestUtil.call("POST", "v1/oa-diaries", TestUtil.token("zhaoliu"), "type=1&content=完成登录模块&critic_ids=[\"2\"]&date=2024-03-05");
        TestUtil.call("POST", "v1/oa-diaries", TestUtil.token("lisi"), "type=1&content=整理测试用例&date=2024-03-05");
        LogActivity list = reportsOf("zhangsan");
        // The later-posted report is listed first.
        assertEquals(Arrays.asList("李四的日报 2024-03-05", "赵六的日报 2024-03-05"), names(list));
        list.findViewById(R.id.tv_state1).performClick();
        // The scope filter opens as a popup window; its list is taken from the latest popup.
        ListView scopes = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_task_state);
        scopes.getAdapter().getView(2, null, scopes).performClick(); // 待我点评
        TestUtil.idleUntil(() -> names(list).equals(Arrays.asList("赵六的日报 2024-03-05")), 10000);

        // `rl_pingfen` on a row opens the score dialog that `review` fills in.
        row(list, 0).findViewById(R.id.rl_pingfen).performClick();
        review("思路清楚", "90");
        TestUtil.idleUntil(() -> "评分成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The row's score list turns visible only once the list has redrawn after the score was
        // saved.
        TestUtil.idleUntil(() -> row(list, 0).findViewById(R.id.lv_scores).getVisibility() == View.VISIBLE, 10000);

        ListView scores = (ListView) row(reportsOf("zhaoliu"), 1).findViewById(R.id.lv_scores); // under 李四's
        assertEquals("张三", TestUtil.text(scores, 0, R.id.tv_name));
        assertEquals("90分", TestUtil.text(scores, 0, R.id.tv_score));
        assertEquals("思路清楚", TestUtil.text(scores, 0, R.id.tv_content));
    }

    /** zhangsan opens 赵六's report, likes it and scores it (an empty review is refused); 赵六 sees the score in the detail. */
    @Test
    public void reviewerScoresInTheDetailAndTheAuthorSeesTheScore() throws Exception {
        // The detail variant needs no fixed date, since the report is opened directly.
        TestUtil.call("POST", "v1/oa-diaries", TestUtil.token("zhaoliu"), "type=1&content=完成登录模块&critic_ids=[\"2\"]");
        LogDetailActivity detail = openFirst("zhangsan");
        detail.findViewById(R.id.ll_gopraise).performClick();
        GridView likes = (GridView) detail.findViewById(R.id.gv_praise);
        // Waits until the like has been saved and the like grid shows exactly one person.
        TestUtil.idleUntil(() -> likes.getAdapter() != null && likes.getAdapter().getCount() == 1, 10000);
        assertEquals("张三", TestUtil.text(likes, 0, R.id.tv_name));

        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_pingfen).getVisibility());
        detail.findViewById(R.id.ll_pingfen).performClick();
        // An empty review is refused with a toast, and the dialog stays open, so the next `review`
        // call fills the same dialog.
        review("", "85");
        assertEquals("请输入点评内容", ShadowToast.getTextOfLatestToast());
        review("按时完成", "85");
        ListView scores = (ListView) detail.findViewById(R.id.lv_scores);
        // The score list gets its adapter once the detail has reloaded with the new score.
        TestUtil.idleUntil(() -> scores.getAdapter() != null, 10000);
        assertEquals("85分", TestUtil.text(scores, 0, R.id.tv_score));

        ListView seen = (ListView) openFirst("zhaoliu").findViewById(R.id.lv_scores);
        assertEquals("张三", TestUtil.text(seen, 0, R.id.tv_name));
        assertEquals("85分", TestUtil.text(seen, 0, R.id.tv_score));
    }

    /** After the admin has scored 赵六's report, 张三 scores it from its row and 李四 in its detail; 赵六 sees all three scores. */
    @Test
    public void laterReviewersAddTheirOwnScoresBesideAnEarlierOne() throws Exception {
        // The new report's id comes from the create response and is used to post the admin's score
        // directly to the server.
        String id = JsonParser.parseString(TestUtil.call("POST", "v1/oa-diaries", TestUtil.token("zhaoliu"),
                "type=1&content=完成登录模块&critic_ids=[\"1\",\"2\",\"3\"]&date=2024-03-05")).getAsJsonObject().get("id").getAsString();
        TestUtil.call("POST", "v1/oa-diaries/" + id + "/comments", TestUtil.token("admin"), "content=结构清楚&score=80");

        LogActivity list = reportsOf("zhangsan");
        row(list, 0).findViewById(R.id.rl_pingfen).performClick();
        review("思路清楚", "90");
        TestUtil.idleUntil(() -> "评分成功".equals(ShadowToast.getTextOfLatestToast()), 10000);

        LogDetailActivity detail = openFirst("lisi");
        detail.findViewById(R.id.ll_pingfen).performClick();
        review("按时完成", "85");
        ListView shown = (ListView) detail.findViewById(R.id.lv_scores);
        // Waits for all three scores: the admin's, the one given from the list, and this one.
        TestUtil.idleUntil(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == 3, 10000);

        ListView seen = (ListView) openFirst("zhaoliu").findViewById(R.id.lv_scores);
        List<String> scores = new ArrayList<>();
        for (int i = 0; i < seen.getAdapter().getCount(); i++) {
            scores.add(TestUtil.text(seen, i, R.id.tv_name) + " " + TestUtil.text(seen, i, R.id.tv_score) + " " + TestUtil.text(seen, i, R.id.tv_content));
        }
        // Scores are listed in the order they were given.
        assertEquals(Arrays.asList("管理员 80分 结构清楚", "张三 90分 思路清楚", "李四 85分 按时完成"), scores);
    }

    /** 赵六 edits a report that has a file, adds 方案.pdf and takes it off again; the saved report keeps its first file. */
    @Test
    public void aFileAddedWhileEditingAReportIsTakenOffAgain() throws Exception {
        // The report is created with attachment id 1, which the edit form lists as
        // `vnc-2.0.0.apk`.
        String id = JsonParser.parseString(TestUtil.call("POST", "v1/oa-diaries", TestUtil.token("zhaoliu"),
                "type=1&content=完成登录模块&attachments=[\"1\"]&date=2024-03-05")).getAsJsonObject().get("id").getAsString();
        LogActivity list = reportsOf("zhaoliu");
        ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView().performItemClick(null, 1, 1);
        LogDetailActivity detail = TestUtil.next(list, LogDetailActivity.class);
        more(detail, 0); // 编辑
        WriteLogActivity edit = TestUtil.next(detail, WriteLogActivity.class);
        // A minimal PDF written to the app's cache directory, so the form can attach it from a
        // `file` URI.
        File pdf = new File(edit.getCacheDir(), "方案.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes("UTF-8"));
        edit.findViewById(R.id.line_files).performClick(); // 添加附件
        // `添加附件` starts a picker; the test answers that request directly with the PDF's URI.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        ListView files = (ListView) edit.findViewById(R.id.lv_files);
        assertEquals(Arrays.asList("vnc-2.0.0.apk", "方案.pdf"), Arrays.asList(TestUtil.text(files, 0, R.id.tv_name), TestUtil.text(files, 1, R.id.tv_name)));
        // Deletes the second file, the one just added, leaving only the report's original file.
        files.getAdapter().getView(1, null, files).findViewById(R.id.iv_delete).performClick();
        assertEquals(1, files.getAdapter().getCount());
        edit.getTvTitleRight().performClick();
        TestUtil.idleUntil(edit::isFinishing, 10000);

        // Reads the saved report back from the server to check that the removed file was not sent.
        JsonArray saved = JsonParser.parseString(TestUtil.call("GET", "v1/oa-diaries/" + id, TestUtil.token("zhaoliu"), ""))
                .getAsJsonObject().getAsJsonArray("attachments");
        assertEquals(1, saved.size());
        assertEquals("vnc-2.0.0.apk", saved.get(0).getAsJsonObject().get("name").getAsString());
    }

    /**
     * 赵六 writes a daily report (no type is refused) with the default reviewer, 王五 in cc, a customer and a task,
     * then a weekly one; he edits the daily report and deletes it.
     */
    @Test
    public void dailyAndWeeklyReportsAreWrittenEditedAndDeleted() throws Exception {
        // Seeds a task owned by the author, so the task picker has a row to link.
        TestUtil.call("POST", "v1/oa-tasks", TestUtil.token("zhaoliu"), "name=接口联调&type=2");
        LogActivity list = reportsOf("zhaoliu");
        WriteLogActivity write = write(list);
        // Saving before a type is chosen is refused with a toast.
        write.getTvTitleRight().performClick();
        assertEquals("请选择日志类型", ShadowToast.getTextOfLatestToast());
        write.findViewById(R.id.ll_title).performClick();
        TestUtil.pickCode(write, 0); // 日报
        ((RichEditor) write.findViewById(R.id.re_content)).setHtml("<p>完成登录模块</p>");
        // `DatePicker` months start at 0, so year 2024, month 2, day 5 gives 2024-03-05, as the
        // next line checks.
        date(write, 2024, 2, 5);
        assertEquals("2024-03-05", ((TextView) write.findViewById(R.id.tv_logdate)).getText().toString());
        GridView reviewers = (GridView) write.findViewById(R.id.gv_shenpiren);
        // The form loads two default reviewers, 张三 first.
        TestUtil.idleUntil(() -> reviewers.getAdapter() != null && reviewers.getAdapter().getCount() == 2, 10000);
        assertEquals("张三", TestUtil.text(reviewers, 0, R.id.tv_name));

        GridView cc = (GridView) write.findViewById(R.id.gv_chaosong);
        // Grid position 0 is the add cell, which opens the department picker.
        cc.performItemClick(null, 0, 0); // the add cell
        AllDepartmentActivity top = TestUtil.next(write, AllDepartmentActivity.class);
        ListView departments = (ListView) top.findViewById(R.id.lv_sector_classify);
        TestUtil.idleUntil(() -> departments.getAdapter() != null, 10000);
        departments.performItemClick(null, 2, 2); // 销售部
        AllDepartmentActivity sales = TestUtil.next(top, AllDepartmentActivity.class);
        ListView staff = (ListView) sales.findViewById(R.id.lv_staff);
        TestUtil.idleUntil(() -> staff.getAdapter() != null, 10000);
        staff.performItemClick(null, 0, 0); // 王五
        // Returns each picker's result to its opener in turn, from the staff screen up to the
        // form.
        TestUtil.back(top, sales);
        TestUtil.back(write, top);
        assertEquals("王五", TestUtil.text(cc, 0, R.id.tv_name));

        write.findViewById(R.id.rl_customstitle).performClick();
        ChooseCustomActivity customers = TestUtil.next(write, ChooseCustomActivity.class);
        PullToRefreshListView customerRows = (PullToRefreshListView) customers.findViewById(R.id.lv_custom);
        TestUtil.idleUntil(() -> customerRows.getRefreshableView().getAdapter() != null, 10000);
        // List position 1 is the first customer, after the header.
        customerRows.getRefreshableView().performItemClick(null, 1, 1);
        customers.getTvTitleRight().performClick();
        TestUtil.back(write, customers);

        write.findViewById(R.id.lv_guanlianrenwu).performClick();
        ChooseTaskActivity tasks = TestUtil.next(write, ChooseTaskActivity.class);
        PullToRefreshListView taskRows = (PullToRefreshListView) tasks.findViewById(R.id.lv_custom);
        TestUtil.idleUntil(() -> taskRows.getRefreshableView().getAdapter() != null, 10000);
        taskRows.getRefreshableView().performItemClick(null, 1, 1);
        tasks.getTvTitleRight().performClick();
        ListView linked = (ListView) write.findViewById(R.id.lv_relative_mission);
        // The linked-task list fills only once the picker's choice has come back.
        TestUtil.idleUntil(() -> linked.getAdapter().getCount() == 1, 10000);
        submit(write, list);
        TestUtil.idleUntil(() -> names(list).equals(Arrays.asList("赵六的日报 2024-03-05")), 10000);

        WriteLogActivity weekly = write(list);
        weekly.findViewById(R.id.ll_title).performClick();
        TestUtil.pickCode(weekly, 1); // 周报
        ((RichEditor) weekly.findViewById(R.id.re_content)).setHtml("<p>本周完成登录与注册</p>");
        date(weekly, 2024, 2, 6);
        // For a weekly report the date row shows the week that contains the chosen day, with its
        // week number and range.
        assertEquals("2024年10周(3/4-3/10)", ((TextView) weekly.findViewById(R.id.tv_logdate)).getText().toString());
        submit(weekly, list);
        // The newer weekly report is listed above the daily one.
        TestUtil.idleUntil(() -> names(list).equals(Arrays.asList("赵六的周报 2024-10", "赵六的日报 2024-03-05")), 10000);

        ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView().performItemClick(null, 2, 2);
        LogDetailActivity detail = TestUtil.next(list, LogDetailActivity.class);
        assertEquals("张三", ((TextView) detail.findViewById(R.id.tv_critic)).getText().toString());
        assertEquals("王五", ((TextView) detail.findViewById(R.id.tv_copy_people)).getText().toString());
        assertEquals("杭州云帆网络公司", ((TextView) detail.findViewById(R.id.tv_connect_customer)).getText().toString());
        assertEquals("接口联调", ((TextView) detail.findViewById(R.id.tv_connect_task)).getText().toString());
        more(detail, 0); // 编辑
        WriteLogActivity edit = TestUtil.next(detail, WriteLogActivity.class);
        ((RichEditor) edit.findViewById(R.id.re_content)).setHtml("<p>完成登录模块与单元测试</p>");
        submit(edit, detail);
        // The detail shows the edited HTML as soon as the edit form's result is handed back.
        assertEquals("<p>完成登录模块与单元测试</p>", ((RichEditor) detail.findViewById(R.id.tv_content)).getHtml());

        more(detail, 1); // 删除
        // Deleting asks for confirmation in a dialog; its `btn_confirm` goes ahead.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        TestUtil.idleUntil(detail::isFinishing, 10000);
        // Passes the finished detail's result to the list, which then reloads without the deleted
        // report.
        TestUtil.back(list, detail);
        TestUtil.idleUntil(() -> names(list).equals(Arrays.asList("赵六的周报 2024-10")), 10000);
    }

    /** 赵六 attaches a photo from the photo grid and 方案.pdf through 添加附件; the detail opens the PDF and the photo. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoAndAFileAttachedToAReportOpenFromItsDetail() throws Exception {
        LogActivity list = reportsOf("zhaoliu");
        WriteLogActivity write = write(list);
        File png = new File(write.getCacheDir(), "photo.png"), pdf = new File(write.getCacheDir(), "方案.pdf");
        try (OutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A small PDF whose exact bytes are compared later with the downloaded copy.
        byte[] bytes = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[]/Count 0>>endobj\n%%EOF\n".getBytes("UTF-8");
        Files.write(pdf.toPath(), bytes);
        write.findViewById(R.id.ll_title).performClick();
        TestUtil.pickCode(write, 0); // 日报
        ((RichEditor) write.findViewById(R.id.re_content)).setHtml("<p>完成登录模块</p>");
        date(write, 2024, 2, 5);
        ((GridView) write.findViewById(R.id.gv_photo)).performItemClick(null, 0, 0); // the add cell
        // The photo picker's result carries the chosen file paths in `select_result`.
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(png.getPath()))));
        write.findViewById(R.id.line_files).performClick(); // 添加附件
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        submit(write, list);
        TestUtil.idleUntil(() -> names(list).equals(Arrays.asList("赵六的日报 2024-03-05")), 10000);

        ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView().performItemClick(null, 1, 1);
        LogDetailActivity detail = TestUtil.next(list, LogDetailActivity.class);
        ListView files = (ListView) detail.findViewById(R.id.lv_attachments);
        // Only the PDF is listed as an attachment; the photo shows in the photo grid instead.
        assertEquals(1, files.getAdapter().getCount());
        assertEquals("方案.pdf", TestUtil.text(files, 0, R.id.tv_info));
        files.performItemClick(null, 0, 0);
        TextView progress = (TextView) TestUtil.next(detail, OpenPdfActivity.class).findViewById(R.id.tv_progress);
        TestUtil.idleUntil(() -> progress.getText().toString().startsWith("下载完成"), 10000);
        // After download the progress text reads `下载完成：` followed by the saved file's path. The
        // file there must hold the uploaded bytes.
        assertArrayEquals(bytes, Files.readAllBytes(Paths.get(progress.getText().toString().substring("下载完成：".length()))));
        ((GridView) detail.findViewById(R.id.gv_photo)).performItemClick(null, 0, 0);
        // The pager titles its single photo 1/1.
        assertEquals("1/1", ((TextView) TestUtil.next(detail, ImagePagerActivity.class).findViewById(R.id.tv_title)).getText().toString());
    }

    /** Logs user in and opens the report list from the function grid, once it shows rows or its no-data view. */
    private static LogActivity reportsOf(String user) throws Exception {
        LogActivity list = TestUtil.openModule(TestUtil.loginToShell(user), "oa_diary", LogActivity.class);
        // A visible `base_error` view counts as an empty, loaded list.
        TestUtil.idleUntil(() -> !names(list).isEmpty() || list.findViewById(R.id.base_error).getVisibility() == View.VISIBLE, 10000);
        return list;
    }

    /** Opens the first report of user's list. */
    private static LogDetailActivity openFirst(String user) throws Exception {
        LogActivity list = reportsOf(user);
        ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView().performItemClick(null, 1, 1);
        return TestUtil.next(list, LogDetailActivity.class);
    }

    /** The row at index (without the pull header) as the list draws it. */
    private static View row(LogActivity list, int index) {
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
        // Adapter positions include the pull header, so the index is shifted past it.
        return lv.getAdapter().getView(index + lv.getHeaderViewsCount(), null, lv);
    }

    /** Names of the reports a list shows (none while it shows its no-data view). */
    private static List<String> names(LogActivity list) {
        List<String> out = new ArrayList<>();
        PullToRefreshListView rows = (PullToRefreshListView) list.findViewById(R.id.listview);
        ListView lv = rows.getRefreshableView();
        // A hidden list or one with no adapter yet yields no names.
        if (rows.getVisibility() != View.VISIBLE || lv.getAdapter() == null) {
            return out;
        }
        // Counts data rows only. With 4 adapter items, 1 header and 1 footer, it reads 2 names.
        for (int i = 0; i < lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    /** Fills the open 点评 dialog and confirms it. */
    private static void review(String content, String score) {
        // The score dialog is taken as the latest dialog, both in the list and in the detail.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_remark)).setText(content);
        ((EditText) dialog.findViewById(R.id.pingfen)).setText(score);
        dialog.findViewById(R.id.btn_work_ok).performClick();
    }

    /** The list's + opens the report form. */
    private static WriteLogActivity write(LogActivity list) {
        list.getIvTitleRight().performClick();
        return TestUtil.next(list, WriteLogActivity.class);
    }

    /** Picks a day in the form's date row (a field has the focus first, as after typing). */
    private static void date(WriteLogActivity write, int year, int month, int day) throws Exception {
        // A field holds the focus before the date row is clicked, as after typing.
        shadowOf(write).setCurrentFocus(write.findViewById(R.id.et_remark));
        write.findViewById(R.id.ll_date).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The date dialog's `DatePicker` is searched for in its view tree, then set to the
        // requested date.
        findDatePicker(dialog.getWindow().getDecorView()).updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the dialog has closed after its positive button.
        TestUtil.idleUntil(() -> !dialog.isShowing(), 10000);
    }

    private static DatePicker findDatePicker(View v) {
        // Depth-first search that returns the first `DatePicker` found, or null if the tree has
        // none.
        if (v instanceof DatePicker) {
            return (DatePicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DatePicker p = findDatePicker(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /** Sends the form and hands its result to the screen that opened it. */
    private static void submit(WriteLogActivity write, Activity parent) throws Exception {
        write.getTvTitleRight().performClick();
        // The form finishes once the server has accepted it; only then is its result passed back.
        TestUtil.idleUntil(write::isFinishing, 10000);
        TestUtil.back(parent, write);
    }

    /** The detail's 更多 menu: 0 编辑, 1 删除. */
    private static void more(LogDetailActivity detail, int item) {
        // The title bar's right button opens the 更多 menu dialog, whose `lv` list holds the items.
        detail.getTvTitleRight().performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv)).performItemClick(null, item, item);
    }


}
