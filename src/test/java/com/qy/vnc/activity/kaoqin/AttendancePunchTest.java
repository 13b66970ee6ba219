/*
 * Robolectric tests for the workbench's 今日打卡 card on the shell: an on-time punch, a punch with no
 * position, and a 补卡 request for a missed slot. Each test starts its own server through
 * `startServer`, which copies the seed file with the shift's on and off times moved around the
 * current minute. The `server` field is therefore set inside each test, not at construction. `at`
 * gives the shadow location manager a GPS fix. `card` waits until the workbench holds a list
 * instance other than `old`, so after a punch or a delivered result the test reads the rebuilt
 * card. `dialog` waits for the latest dialog that contains a given view and is showing.
 */
package com.qy.vnc.activity.kaoqin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qy.vnc.MainActivity;
import com.qy.vnc.R;
import com.qy.vnc.TestUtil;
import com.qy.vnc.approval.BukaActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

/** 考勤打卡 from the workbench's 今日打卡 card: punch, no position, 补卡 of a missed slot. */
@RunWith(RobolectricTestRunner.class)
public class AttendancePunchTest {
    private StubServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void punchInsideTheGeofenceIsOnTimeAndTheCardShowsIt() throws Exception {
        // The shift runs from the current minute to 24:00, so a punch now falls inside it.
        startServer(now(), "24:00");
        // Places the device where the app reports it as inside the attendance range.
        at(31.2398, 121.4999);
        MainActivity main = TestUtil.loginToShell("zhangsan");
        ListView card = card(main, null);
        row(card).findViewById(R.id.btn_daka1).performClick();
        Dialog confirm = dialog(R.id.btn_work_ok);
        assertEquals("确定要上班打卡吗？", text(confirm, R.id.tv_dialog_content_title));
        // The text itself is the failure message, so a failing check shows what the dialog said.
        assertTrue(text(confirm, R.id.tv_now_time), text(confirm, R.id.tv_now_time).endsWith(" 正常"));
        assertTrue(text(confirm, R.id.tv_adress), text(confirm, R.id.tv_adress).startsWith("考勤范围内，距总部"));
        confirm.findViewById(R.id.btn_work_ok).performClick();
        Dialog done = dialog(R.id.tv_ok);
        assertEquals("上班打卡成功", text(done, R.id.tv_title));
        done.findViewById(R.id.tv_ok).performClick();
        // Passing the old list waits for the card to be rebuilt after the success dialog closes.
        View row = row(card(main, card));
        // After an on-duty punch its button hides and the next slot's button shows, with a blue
        // check as the slot's state icon.
        assertEquals(View.GONE, row.findViewById(R.id.btn_daka1).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_daka2).getVisibility());
        assertEquals(R.drawable.ic_blue_check, shadowOf(((ImageView) row.findViewById(R.id.iv_startstate1)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void punchWithoutAPositionIsRefused() throws Exception {
        // `at` is not called, so no position is simulated and the punch has to be refused.
        startServer(now(), "24:00");
        MainActivity main = TestUtil.loginToShell("zhangsan");
        row(card(main, null)).findViewById(R.id.btn_daka1).performClick();
        TestUtil.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals("定位失败，请打开GPS!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missedSlotOpensBukaAndItsApprovalIsCreated() throws Exception {
        // The shift runs from 00:00 to now, which leaves the 00:00 on-duty slot unpunched; the
        // second button then asks for a 补卡.
        startServer("00:00", now());
        at(31.2398, 121.4999);
        MainActivity main = TestUtil.loginToShell("zhangsan");
        ListView card = card(main, null);
        row(card).findViewById(R.id.btn_daka2).performClick();
        Dialog ask = dialog(R.id.btn_confirm);
        assertEquals("上班 00:00 缺卡，是否申请补卡？", text(ask, R.id.et_content));
        ask.findViewById(R.id.btn_confirm).performClick();
        // Peeking leaves the intent for `TestUtil.next` and keeps it, so the result can later be
        // returned for the same request.
        Intent started = shadowOf(main).peekNextStartedActivity();
        BukaActivity buka = TestUtil.next(main, BukaActivity.class);
        // Today's date in the same yyyy-MM-dd form that the 补卡 screen and the approval show.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today + ",上班时间00:00", ((TextView) buka.findViewById(R.id.tv_bukabanci)).getText().toString());
        // The approver grid loads from the server; the form is filled only after it is set.
        TestUtil.idleUntil(() -> ((AdapterView<?>) buka.findViewById(R.id.gv_shenpiren)).getAdapter() != null, 10000);
        ((TextView) buka.findViewById(R.id.et_reason)).setText("忘记打卡");
        buka.findViewById(R.id.tv_title_right).performClick();
        TestUtil.idleUntil(buka::isFinishing, 10000);
        // Reads the user's type 7 approvals from the server and takes the first, which is the one
        // just created.
        JsonObject approval = JsonParser.parseString(TestUtil.call("GET", "v1/oa-approvals", TestUtil.token("zhangsan"), "type=7"))
                .getAsJsonArray().get(0).getAsJsonObject();
        // Joining the three detail values with | checks them in one assertion; a missing row shows
        // up as null.
        assertEquals(today + "|00:00|上班", value(approval, "补卡日期") + "|" + value(approval, "班次时间") + "|" + value(approval, "班次类型"));
        // back on the shell the card reloads: the slot waits for its approval, no longer 缺卡
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        // With the approval pending, the slot's state icon has no drawable.
        assertNull(((ImageView) row(card(main, card)).findViewById(R.id.iv_startstate1)).getDrawable());
    }

    /** The stub server with the seeded shift moved to on/off (the stub judges punches by the clock). */
    private void startServer(String on, String off) throws Exception {
        // Reads the seed from `stubs/server/seed.json`, relative to the working directory, and
        // replaces the shift's `on` and `off` values.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        seed.getAsJsonObject("shift").addProperty("on", on);
        seed.getAsJsonObject("shift").addProperty("off", off);
        File file = File.createTempFile("seed", ".json");
        // The temporary copy is removed when the JVM exits.
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The `stubserver.seed` property points the server start at the edited copy.
        System.setProperty("stubserver.seed", file.getPath());
        try {
            server = TestUtil.startServer();
        } finally {
            // Cleared in finally, even when the start fails, so the property does not outlive this
            // one start.
            System.clearProperty("stubserver.seed");
        }
    }

    private static String now() {
        // Current time as HH:mm, the format of the shift bounds, for example 08:05.
        return new SimpleDateFormat("HH:mm").format(new Date());
    }

    /** The device's position, as the platform's location service reports it. */
    private static void at(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix carries the current time, so it is a fresh position.
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** The workbench's 今日打卡 list once it is (re)built, other than old. */
    private static ListView card(MainActivity main, ListView old) throws InterruptedException {
        TestUtil.idleUntil(() -> main.findViewById(R.id.listView_todaydaka) != null && main.findViewById(R.id.listView_todaydaka) != old, 10000);
        return (ListView) main.findViewById(R.id.listView_todaydaka);
    }

    private static View row(ListView card) {
        // Builds the view for the card's first row, with no view to recycle.
        return card.getAdapter().getView(0, null, card);
    }

    private static Dialog dialog(int id) throws InterruptedException {
        TestUtil.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null
                && ShadowDialog.getLatestDialog().isShowing(), 10000);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The value of a row of an approval's detail (data_list). */
    private static String value(JsonObject approval, String name) {
        // An approval's detail is the first array inside `data_list`; each element pairs a `name`
        // with a `value`.
        for (com.google.gson.JsonElement row : approval.getAsJsonArray("data_list").get(0).getAsJsonArray()) {
            if (row.getAsJsonObject().get("name").getAsString().equals(name)) {
                return row.getAsJsonObject().get("value").getAsString();
            }
        }
        // No row has that name.
        return null;
    }
}
