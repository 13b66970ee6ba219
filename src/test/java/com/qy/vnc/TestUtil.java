package com.qy.vnc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.qy.vnc.activity.CommonListActivity;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.utils.SharedPreferenceUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.view.GridViewAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared by the tests: the stub server the app is pointed at, the way into the app, and waiting for network callbacks. */
public final class TestUtil {
    private TestUtil() {
    }

    /** Starts a fresh stub server on 127.0.0.1 and points the setting MyApplication.IPCONFIG at it. */
    public static StubServer startServer() {
        // Port 0 takes any free port, so successive servers don't clash.
        StubServer server = StubServer.start(0);
        // IPCONFIG is static; the app builds its request URLs from it, and call() below does too.
        MyApplication.IPCONFIG = server.baseUrl();
        return server;
    }

    /** Runs the paused main looper until cond holds (HTTP callbacks are posted to it); fails after ms. */
    public static void idleUntil(BooleanSupplier cond, long ms) throws InterruptedException {
        long deadline = System.currentTimeMillis() + ms;
        while (true) {
            // idle() runs only the tasks due now; callbacks posted later from HTTP threads are
            // caught in the next round, after the sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            // The condition is checked after each idle and before the deadline test, so a result
            // that lands right at the deadline still counts.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within " + ms + " ms");
            }
            Thread.sleep(10);
        }
    }

    /**
     * Starts the manifest's launcher (the login form) as a user does, logs in with the seeded password and returns
     * the main shell it opens, once its function grid has filled. A user logged in before is logged out first.
     */
    public static MainActivity loginToShell(String user) throws Exception {
        // Clearing the stored user and token makes the launcher show the login form rather than
        // going on as the last user.
        UserUtils.getInstance().clearUserInfo();
        SharedPreferenceUtils.getInstance().setValueByKey(RuntimeEnvironment.getApplication(), "FILE_TOKEN", "KEY_ACCESS_TOKEN", "");
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        Activity login = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch.setClassName(app, name)).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishes once it has started the shell.
        idleUntil(login::isFinishing, 10000);
        MainActivity main = next(login, MainActivity.class);
        GridView grid = (GridView) main.findViewById(R.id.gv_apps);
        // An adapter alone is not enough; the grid counts as filled only at more than one cell.
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 1, 10000);
        return main;
    }

    /** Clicks the cell of the shell's function grid whose menu id is menuId and returns the screen it opens. */
    public static <T extends Activity> T openModule(MainActivity main, String menuId, Class<T> screen) {
        GridView grid = (GridView) main.findViewById(R.id.gv_apps);
        GridViewAdapter adapter = (GridViewAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).getId().equals(menuId)) {
                // A null view still reaches the grid's item listener with position and id.
                grid.performItemClick(null, i, i);
                return next(main, screen);
            }
        }
        throw new AssertionError("no cell " + menuId + " in the function grid");
    }

    /** Builds, creates and resumes the activity that from started last (it must be of class screen). */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Starts made through the application context are recorded on the application, so that
        // list is checked next.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // getNextStartedActivity consumes the entry, so a second call finds the next start.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and makes the window visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Waits for screen to finish and hands its result to from's onActivityResult under the request code from started
     * it with (Robolectric's receiveResult mixes up the codes when from started the same screen twice). The looper runs
     * one task at a time, so the result is the one the screen finished with, as Android hands it on at finish().
     */
    public static void back(Activity from, Activity screen) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!screen.isFinishing()) {
            // Running one task at a time stops right after the task that finishes the screen, so
            // later tasks can't change its result first.
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            } else if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("screen not finished within 10000 ms");
            } else {
                Thread.sleep(10);
            }
        }
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // Skips starts recorded for other screens or without a request code, up to the one that
        // started this screen.
        while (!started.intent.filterEquals(screen.getIntent()) || started.requestCode < 0) {
            started = shadowOf(from).getNextStartedActivityForResult();
        }
        result(from, started.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Clicks id on a and answers the picker it starts with data, as the picker does. */
    public static void pick(Activity a, int id, Intent data) throws Exception {
        a.findViewById(id).performClick();
        // startActivityForResult is recorded in the plain list as well; consuming it there keeps a
        // later next() from finding the picker.
        shadowOf(a).getNextStartedActivity();
        // The picker itself is never built; its answer goes straight to onActivityResult.
        result(a, shadowOf(a).getNextStartedActivityForResult().requestCode, Activity.RESULT_OK, data);
    }

    /** Opens the code list (CommonListActivity) that from started last, picks its entry at position and goes back. */
    public static void pickCode(Activity from, int position) throws Exception {
        CommonListActivity codes = next(from, CommonListActivity.class);
        ListView lv = (ListView) codes.findViewById(R.id.listview);
        idleUntil(() -> lv.getAdapter() != null, 10000);
        lv.performItemClick(null, position, position);
        back(from, codes);
    }

    /** A person as the people picker returns it. */
    public static Intent person(String id, String name) {
        PersonInfo p = new PersonInfo();
        p.setId(id);
        p.setRealname(name);
        // "info" is the extra under which the picker returns the person.
        return new Intent().putExtra("info", p);
    }

    /** Picks the day days from today in the date dialog the row id opens. */
    public static void pickDay(Activity a, int id, int days) {
        a.findViewById(id).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // Calendar.add carries into month and year: 30 January plus 3 days gives 2 February in a
        // non-leap year.
        c.add(Calendar.DATE, days);
        // Calendar.MONTH is 0-based, as updateDate expects.
        datePicker(dialog.getWindow().getDecorView()).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the work the date listener posted run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The DatePicker inside v (a dialog's decor view). */
    public static DatePicker datePicker(View v) {
        if (v instanceof DatePicker) {
            return (DatePicker) v;
        }
        // Depth-first over the children; null if no DatePicker is found.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            DatePicker p = datePicker(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    private static void result(Activity a, int requestCode, int resultCode, Intent data) throws Exception {
        // onActivityResult is protected; setAccessible lets it be called, and the call still
        // dispatches to the subclass override.
        Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        onResult.setAccessible(true);
        onResult.invoke(a, requestCode, resultCode, data);
    }

    /** The text of view id in the row at position of a list or grid, as its adapter draws it. */
    public static String text(AdapterView<?> list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Gets a token for user straight from the stub server (password grant), for setting data up beside the app. */
    public static String token(String user) throws Exception {
        return JsonParser.parseString(call("POST", "oauth2/token", null,
                "grant_type=password&username=" + user + "&password=123456")).getAsJsonObject().get("access_token").getAsString();
    }

    /** A form request straight to the stub server (token may be null; GET sends the form as its query); asserts 200 and returns the body. */
    public static String call(String method, String path, String token, String form) throws Exception {
        StringBuilder body = new StringBuilder();
        // An empty form sends no fields; each pair is split on its first '=' only, so values may
        // contain '='.
        for (String kv : form.isEmpty() ? new String[0] : form.split("&")) {
            String[] p = kv.split("=", 2);
            // Only values are URL-encoded: critic_ids=[3] goes out as critic_ids=%5B3%5D.
            body.append(body.length() == 0 ? "" : "&").append(p[0]).append('=').append(URLEncoder.encode(p[1], "UTF-8"));
        }
        if (token != null) {
            // The token travels as an access_token form field, in the query for GET, not as a
            // header.
            body.append("&access_token=").append(token);
        }
        boolean get = method.equals("GET");
        // For GET the encoded form becomes the query string.
        HttpURLConnection c = (HttpURLConnection) new URL(MyApplication.IPCONFIG + path + (get ? "?" + body : "")).openConnection();
        c.setRequestMethod(method);
        if (!get) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        // 204 is accepted too; its empty body comes back as "".
        assertTrue("HTTP " + code, code == 200 || code == 204);
        // The "\\A" delimiter reads the whole stream as one token; an empty stream gives "".
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
