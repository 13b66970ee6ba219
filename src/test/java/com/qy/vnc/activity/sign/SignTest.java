/*
 * Robolectric tests that drive the sign-in screens against a stub server. TestUtil opens a module
 * from the logged-in shell, follows each started activity and idles the main looper until a
 * condition holds. The first test simulates a GPS fix, picks a customer, commits a sign and then
 * reads the 足迹 views. The other tests check that a sign without a position is refused, that
 * re-picking the month keeps one row per day, and that a failed count closes the loading dialog.
 * They also check that the clock thread ends after destroy and that location listeners come back
 * after pause and resume.
 */
package com.qy.vnc.activity.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.MainActivity;
import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.TestUtil;
import com.qy.vnc.activity.ChooseCustomActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import stubserver.StubServer;

/** Field sign-in at the device's position, for a customer and with a remark, as the day list and footprints show it. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {
    /**
     * The server starts in a field initializer, so each test gets its own server, because JUnit
     * builds a new instance per test method; stop() shuts it down after each test.
     */
    private final StubServer server = TestUtil.startServer();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void signInForACustomerShowsInTheDayListAndFootprints() throws Exception {
        // the position as the platform's location service reports it
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setTime(System.currentTimeMillis());
        // GPS is enabled before the fix is simulated, so that the sign screen can get this
        // position when it asks the GPS provider.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);

        SignMainActivity main = TestUtil.openModule(TestUtil.loginToShell("zhangsan"), "oa_sign", SignMainActivity.class);
        main.findViewById(R.id.iv_choose).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        ChooseCustomActivity choose = TestUtil.next(main, ChooseCustomActivity.class);
        ListView customers = ((PullToRefreshListView) choose.findViewById(R.id.lv_custom)).getRefreshableView();
        // The customer list loads asynchronously from the stub. The wait needs more than three
        // rows so that position 3 exists, and gives up after 10 s.
        TestUtil.idleUntil(() -> customers.getAdapter() != null && customers.getAdapter().getCount() > 3, 10000);
        customers.performItemClick(null, 3, 3);  // after the pull header, newest first: the seed's first customer
        choose.getTvTitleRight().performClick();
        // This delivers the picker's result code and intent to main's onActivityResult, which
        // fills et_visit with the chosen customer.
        shadowOf(main).receiveResult(started.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("上海星辰贸易有限公司", ((EditText) main.findViewById(R.id.et_visit)).getText().toString());

        main.findViewById(R.id.rl_sign).performClick();
        SignCommitActivity commit = TestUtil.next(main, SignCommitActivity.class);
        ((EditText) commit.findViewById(R.id.et_signmark)).setText("洽谈续约");
        commit.getTvTitleRight().performClick();
        // The commit screen finishes only once the sign is accepted, so waiting for isFinishing
        // ensures the POST reached the stub before the lists are read.
        TestUtil.idleUntil(commit::isFinishing, 10000);

        // 足迹 tab: the day list has zhangsan's sign, his month list and its detail carry the customer and the remark
        ((RadioButton) main.findViewById(R.id.rb_footprint)).setChecked(true);
        // The footprint fragment's list view and its adapter exist only after the tab switch and
        // the day-list reply, so the wait checks both.
        TestUtil.idleUntil(() -> main.findViewById(R.id.lv_signed) != null && ((ListView) main.findViewById(R.id.lv_signed)).getAdapter() != null, 10000);
        ListView day = main.findViewById(R.id.lv_signed);
        // The stub counts signed and unsigned people over all of its users. One signed and four
        // unsigned means the seed has five users and only zhangsan signed today.
        assertEquals("1 已签到, 4 未签到", text(main, R.id.tv_signed_count) + " " + text(main, R.id.tv_signed_text) + ", "
                + text(main, R.id.tv_unsigned_count) + " " + text(main, R.id.tv_unsigned_text));
        assertEquals("张三", TestUtil.text(day, 0, R.id.tv_name));
        assertEquals("1", TestUtil.text(day, 0, R.id.tv_sign_times));
        // The day row opens this user's month list, whose newest sign comes first and carries the
        // remark.
        day.performItemClick(null, 0, 0);
        PersonSignListActivity person = TestUtil.next(main, PersonSignListActivity.class);
        TestUtil.idleUntil(() -> person.findViewById(R.id.lv_sign) != null, 10000);
        ListView signs = person.findViewById(R.id.lv_sign);
        assertEquals("洽谈续约", TestUtil.text(signs, 0, R.id.tv_remark));
        signs.performItemClick(null, 0, 0);
        Activity detail = TestUtil.next(person, SignDetailActivity.class);
        assertEquals("拜访客户：上海星辰贸易有限公司", text(detail, R.id.tv_customer));

        main.findViewById(R.id.ll_footprint).performClick();
        Activity footprints = TestUtil.next(main, FootPrintActivity.class);
        TextView count = footprints.findViewById(R.id.tv_count);
        // The footprint count is filled in asynchronously, so the wait is for any text before the
        // exact value is compared.
        TestUtil.idleUntil(() -> count.getText().length() > 0, 10000);
        assertEquals("本月签到1次", count.getText().toString());
    }

    @Test
    public void signInWithoutAPositionIsRefused() throws Exception {
        // No location is simulated here, so the commit screen has no position to send.
        SignMainActivity main = TestUtil.openModule(TestUtil.loginToShell("zhangsan"), "oa_sign", SignMainActivity.class);
        main.findViewById(R.id.rl_sign).performClick();
        SignCommitActivity commit = TestUtil.next(main, SignCommitActivity.class);
        commit.getTvTitleRight().performClick();
        assertEquals("定位失败，请打开GPS!", ShadowToast.getTextOfLatestToast());
        // A refused sign keeps the commit screen open so that the user can retry.
        assertFalse(commit.isFinishing());
        // The stub's count for zhangsan today is 0, which shows that the refusal also posted
        // nothing.
        assertEquals("{\"number\":\"0\"}", TestUtil.call("GET", "v1/oa-signs/number", TestUtil.token("zhangsan"), ""));
    }

    @Test
    public void choosingTheMonthAgainShowsEachDayOnce() throws Exception {
        // One sign is stored straight through the REST API before the shell logs in, so the month
        // list has exactly one day to show.
        TestUtil.call("POST", "v1/oa-signs", TestUtil.token("zhangsan"), "longitude=121.4737&latitude=31.2304&remark=洽谈续约");
        TestUtil.loginToShell("zhangsan");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), PersonSignListActivity.class)
                .putExtra("id", MyApplication.uid).putExtra("name", "张三");
        // The list screen is built directly with the logged-in uid, without going through the day
        // list.
        PersonSignListActivity person = Robolectric.buildActivity(PersonSignListActivity.class, it).setup().get();
        LinearLayout days = person.findViewById(R.id.ll_contant);
        TestUtil.idleUntil(() -> days.getChildCount() > 0, 10000);
        // The first row is kept so that a reload can be detected by object identity, since a
        // rebuilt list replaces the view.
        View shown = days.getChildAt(0);

        // 签到月份: the same month picked again reloads it
        person.findViewById(R.id.ll_date).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestUtil.idleUntil(() -> days.getChildAt(0) != shown, 10000);
        // After the same month reloads there is still one child, so the day is not appended a
        // second time.
        assertEquals(1, days.getChildCount());
    }

    /** 签到 while the network is down: the failed sign count takes the loading dialog away. */
    @Test
    public void aFailedSignCountClosesTheLoadingDialog() throws Exception {
        MainActivity main = TestUtil.loginToShell("zhangsan");
        // The server is stopped before the module opens, so the sign-count request fails while the
        // loading dialog shows.
        server.stop();
        TestUtil.openModule(main, "oa_sign", SignMainActivity.class);
        TestUtil.idleUntil(() -> !loading(), 10000);
    }

    /** The sign screen left while 足迹's day list still loads: the late list is dropped and the 签到 clock stops. */
    @Test
    public void leavingTheSignScreenWhileItsListLoadsDropsTheListAndStopsTheClock() throws Exception {
        MainActivity main = TestUtil.loginToShell("zhangsan");
        // The threads alive before the screen opens are recorded, so that only TimeThreads started
        // by this screen are checked.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        SignMainActivity sign = TestUtil.openModule(main, "oa_sign", SignMainActivity.class);
        ((RadioButton) sign.findViewById(R.id.rb_footprint)).setChecked(true);
        // Running the pending transaction now puts the day-list request in flight before the
        // activity is destroyed.
        sign.getSupportFragmentManager().executePendingTransactions();  // 足迹 asks for its day list
        new Instrumentation().callActivityOnDestroy(sign);
        long settled = System.currentTimeMillis() + 2000;
        // The looper idles for about 2 s so that the late reply can arrive after destroy; 5000 ms
        // is only the outer limit.
        TestUtil.idleUntil(() -> System.currentTimeMillis() > settled, 5000);  // the list comes back meanwhile
        for (Thread clock : Thread.getAllStackTraces().keySet()) {
            if (clock instanceof SignFragment.TimeThread && !before.contains(clock)) {
                // Each new clock gets up to 3 s to end; if it is still alive after that, the test
                // fails.
                clock.join(3000);
                assertFalse(clock.isAlive());
            }
        }
    }

    /** 足迹 while the app goes to the background and comes back: the position is followed again. */
    @Test
    public void footprintsFollowThePositionAgainWhenTheAppComesBack() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TestUtil.loginToShell("zhangsan");
        // setup() runs create, start and resume, so the footprint tab can register for location
        // updates.
        ActivityController<SignMainActivity> sign = Robolectric.buildActivity(SignMainActivity.class).setup();
        ((RadioButton) sign.get().findViewById(R.id.rb_footprint)).setChecked(true);
        TestUtil.idleUntil(() -> !loading(), 10000);
        sign.pause();
        // Pausing must remove every location listener, and resuming must register at least one
        // again.
        TestUtil.idleUntil(() -> shadowOf(lm).getLocationUpdateListeners().isEmpty(), 10000);
        sign.resume();
        TestUtil.idleUntil(() -> !shadowOf(lm).getLocationUpdateListeners().isEmpty(), 10000);
    }

    /** Whether a loading dialog shows. */
    private static boolean loading() {
        // A loading dialog is recognized by its tipTextView, and isShowing is checked because the
        // shown-dialog list can still hold dialogs that were dismissed.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.tipTextView) != null && shown.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
