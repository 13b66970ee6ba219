/*
 * Exercises the contacts screens in Robolectric against a stub server, signed in as admin: before
 * each test setUp fetches an access token with a password grant and stores it in the app's
 * preferences, and tearDown stops the server. Robolectric records started activities without
 * launching them, so each step takes the recorded intent and builds the next activity itself, with
 * open waiting until the named list has an adapter. People picked in the picker are read back from
 * the MyApplication instance.
 */
package com.qy.vnc.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.TestUtil;
import com.qy.vnc.activity.CommonListActivity;
import com.qy.vnc.activity.PersonInfoActivity;
import com.qy.vnc.activity.bean.CommonCode;
import com.qy.vnc.activity.contacts.AllDepartmentActivity;
import com.qy.vnc.fragment.ContactsFragment;
import com.qy.vnc.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/** The directory, the people picker and a picker of codes, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ContactsAndPickersTest {
    private StubServer server;
    private final MyApplication app = MyApplication.getInstance();

    @Before
    public void setUp() throws Exception {
        server = TestUtil.startServer();
        // The token comes from the stub's oauth2/token endpoint through the password grant for
        // admin, and access_token is taken from its JSON reply.
        String body = new OkHttpClient().newCall(new Request.Builder().url(MyApplication.IPCONFIG + "oauth2/token")
                .post(new FormBody.Builder().add("grant_type", "password").add("username", "admin").add("password", "123456").build())
                .build()).execute().body().string();
        // It is saved before any activity is built, so it is already stored when the screens
        // start.
        SharedPreferenceUtils.getInstance().setValueByKey(app, "FILE_TOKEN", "KEY_ACCESS_TOKEN",
                JsonParser.parseString(body).getAsJsonObject().get("access_token").getAsString());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Contacts tab → 组织架构 → 研发部 → 张三 → his card, whose 打电话 dials his number. */
    @Test
    public void browsingTheDirectoryOpensAPersonsCard() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and creates its views synchronously, so ll_construction
        // can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ContactsFragment()).commitNow();
        host.findViewById(R.id.ll_construction).performClick();
        AllDepartmentActivity top = open(shadowOf(host).getNextStartedActivity(), R.id.lv_sector_classify);
        ListView departments = top.findViewById(R.id.lv_sector_classify);
        // The stub's directory has three departments, with 研发部 second.
        assertEquals(3, departments.getAdapter().getCount());
        assertEquals("研发部", text(departments, 1, R.id.tv_department));

        // A plain item click on the department starts its staff list, which is built from the
        // intent recorded for top.
        departments.performItemClick(null, 1, 1);
        AllDepartmentActivity rd = open(shadowOf(top).getNextStartedActivity(), R.id.lv_staff);
        ListView staff = rd.findViewById(R.id.lv_staff);
        assertEquals("张三", text(staff, 0, R.id.tv_name));
        staff.performItemClick(null, 0, 0);
        // The wait allows for the card to be started after asynchronous work; peek leaves the
        // intent in place for getNextStartedActivity below.
        TestUtil.idleUntil(() -> shadowOf(rd).peekNextStartedActivity() != null, 10000);

        Activity card = Robolectric.buildActivity(PersonInfoActivity.class, shadowOf(rd).getNextStartedActivity()).setup().get();
        assertEquals("张三", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13800000002", ((TextView) card.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("研发经理", ((TextView) card.findViewById(R.id.tv_position)).getText().toString());
        assertEquals("10002", ((TextView) card.findViewById(R.id.tv_qq)).getText().toString());
        assertEquals("研发楼", ((TextView) card.findViewById(R.id.tv_address)).getText().toString());
        card.findViewById(R.id.ll_call).performClick();
        // 打电话 starts an intent whose data is a tel: URI of the number shown.
        assertEquals("tel:13800000002", shadowOf(card).getNextStartedActivity().getDataString());
    }

    /** WriteNotice's 选择部门/人员: open 研发部 from its row, tick 张三 and 赵六, confirm. */
    @Test
    public void multiplePickReturnsBothPeople() throws Exception {
        Intent it = new Intent(app, AllDepartmentActivity.class).putExtra("sign", "3").putExtra("from", "WriteNotice");
        AllDepartmentActivity top = open(it, R.id.lv_sector_classify);
        ListView departments = top.findViewById(R.id.lv_sector_classify);
        // Instead of an item click, the row's rl_detail part is clicked to open the department, on
        // a row view taken fresh from the adapter.
        departments.getAdapter().getView(1, null, departments).findViewById(R.id.rl_detail).performClick();
        // This start is read from the application's record rather than from top's.
        AllDepartmentActivity rd = open(shadowOf(app).getNextStartedActivity(), R.id.lv_staff);
        ListView staff = rd.findViewById(R.id.lv_staff);
        // Clicking staff rows 0 and 1 ticks 张三 and 赵六.
        staff.performItemClick(null, 0, 0);
        staff.performItemClick(null, 1, 1);
        // The staff screen is closed first, then the confirmation is pressed on the top-level
        // screen, which must answer RESULT_OK with all set to "0".
        rd.finish();

        top.getTvTitleRight().performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(top).getResultCode());
        assertEquals("0", shadowOf(top).getResultIntent().getStringExtra("all"));
        // The ticked people are checked on the MyApplication instance, in the order 张三 then 赵六,
        // not in the result intent.
        assertEquals(2, app.getList_person().size());
        assertEquals("张三", app.getList_person().get(0).getRealname());
        assertEquals("赵六", app.getList_person().get(1).getRealname());
    }

    @Test
    public void noticeTypePickerReturnsTheChosenCode() throws Exception {
        // as WriteNoticeActivity's 通知类型 row starts it
        Intent it = new Intent(app, CommonListActivity.class).putExtra("type", CommonListActivity.type_oa_notice_type);
        Activity a = Robolectric.buildActivity(CommonListActivity.class, it).setup().get();
        ListView list = a.findViewById(R.id.listview);
        // The codes load from the server, so the list has no adapter until they arrive.
        TestUtil.idleUntil(() -> list.getAdapter() != null, 10000);
        assertEquals(3, list.getAdapter().getCount());

        // Position 1 is the code with id 1, 公司公告, handed back as a parcelable under info before
        // the picker finishes.
        list.performItemClick(null, 1, 1);
        ShadowActivity shadow = shadowOf(a);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        CommonCode code = shadow.getResultIntent().getParcelableExtra("info");
        assertEquals("1", code.getId());
        assertEquals("公司公告", code.getName());
        assertTrue(a.isFinishing());
    }

    private static AllDepartmentActivity open(Intent intent, int list) throws Exception {
        AllDepartmentActivity a = Robolectric.buildActivity(AllDepartmentActivity.class, intent).setup().get();
        // Waits on whichever list id the caller names, since the top level and a department screen
        // use different lists.
        TestUtil.idleUntil(() -> ((ListView) a.findViewById(list)).getAdapter() != null, 10000);
        return a;
    }

    private static String text(ListView list, int row, int id) {
        // A null convert view makes the adapter inflate a fresh row to read from.
        View v = list.getAdapter().getView(row, null, list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
