package com.qy.vnc.approval;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.R;
import com.qy.vnc.TestUtil;
import com.qy.vnc.activity.ChooseCustomActivity;
import com.qy.vnc.activity.CommonListActivity;
import com.qy.vnc.activity.contacts.AllDepartmentActivity;
import com.qy.vnc.base.NewBaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Every type of the 审批 type grid, each form refusing an empty submit, then filled and submitted. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalFormsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server here, and stop()
     * below ends it.
     */
    private final StubServer server = TestUtil.startServer();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void everyTypeOfTheGridChecksItsFormAndIsSubmitted() throws Exception {
        ApprovalActivity list = TestUtil.openModule(TestUtil.loginToShell("zhangsan"), "oa_approval", ApprovalActivity.class);
        list.getIvTitleRight().performClick();
        AppADDInterfaceActivity types = TestUtil.next(list, AppADDInterfaceActivity.class);
        GridView grid = types.findViewById(R.id.gv_approval_type);
        TestUtil.idleUntil(() -> grid.getAdapter() != null, 10000);

        // Parallel arrays: forms[i] is the screen that grid position i opens, and empty[i] is its
        // toast on an empty submit. Positions 1 and 6 both open AskForLeaveActivity and share the
        // 请假类型 message.
        Class<?>[] forms = {UniversalAppActivity.class, AskForLeaveActivity.class, EvectionActivity.class, OvertimeActivity.class,
                ReimbursementActivity.class, PriceActivity.class, AskForLeaveActivity.class};
        String[] empty = {"审批内容不能为空", "请假类型不能为空", "请输入出差地点", "开始时间不能为空", "请输入报销金额", "请选择产品名称", "请假类型不能为空"};
        // The grid must hold exactly as many types as the arrays list.
        assertEquals(forms.length, grid.getAdapter().getCount());
        for (int i = 0; i < forms.length; i++) {
            grid.performItemClick(null, i, i);
            NewBaseActivity form = (NewBaseActivity) TestUtil.next(types, forms[i].asSubclass(Activity.class));
            GridView approvers = form.findViewById(R.id.gv_shenpiren);
            // Two cells: the approver the server proposes at 0 and the add cell at 1, as the
            // approver test below taps them.
            TestUtil.idleUntil(() -> approvers.getAdapter() != null && approvers.getAdapter().getCount() == 2, 10000);
            form.getTvTitleRight().performClick();
            assertEquals(empty[i], ShadowToast.getTextOfLatestToast());
            fill(form);
            form.getTvTitleRight().performClick();
            // Waiting for isFinishing makes sure each submit went through before the next position
            // is tapped on the same grid.
            TestUtil.idleUntil(form::isFinishing, 10000);
        }

        List<String> sent = new ArrayList<>();
        // Each type_text is inserted at the front, which reverses the server's order. The expected
        // list follows the order of submission, so the server must return the newest first.
        for (JsonElement e : JsonParser.parseString(TestUtil.call("GET", "v1/oa-approvals", TestUtil.token("admin"), "scope=todo")).getAsJsonArray()) {
            sent.add(0, e.getAsJsonObject().get("type_text").getAsString());
        }
        // Position 6 opens the same AskForLeaveActivity as 请假, yet it is sent as 调休.
        assertEquals(asList("通用审批", "请假", "出差", "加班", "报销", "价格审批", "调休"), sent);
    }

    /** 报销: a lone "." while typing counts as nothing, and an amount typed and then erased is not sent. */
    @Test
    public void reimbursementCountsAPartialAmountAsNothingAndRefusesAnErasedOne() throws Exception {
        // Grid position 4 is 报销.
        NewBaseActivity form = form(types(), 4, ReimbursementActivity.class);
        ListView rows = form.findViewById(R.id.lv_Evection);
        View row = rows.getAdapter().getView(0, null, rows);
        TextView total = form.findViewById(R.id.tv_total);
        // A lone "." must leave the total at 0.0 rather than fail as a number.
        type(row, R.id.et_count, ".");
        assertEquals("总报销金额(元): 0.0", total.getText().toString());
        type(row, R.id.et_count, "120");
        // Erasing the 120 takes the total back to 0.0.
        type(row, R.id.et_count, "");
        assertEquals("总报销金额(元): 0.0", total.getText().toString());
        type(row, R.id.et_class, "交通");
        form.getTvTitleRight().performClick();
        // With the amount erased and only the class typed, the submit is refused for the missing
        // amount.
        assertEquals("请输入报销金额", ShadowToast.getTextOfLatestToast());
    }

    /** 请假 and 报销: next to the approver the server proposes, the add cell opens the picker and the approver can be taken off. */
    @Test
    public void theProposedApproverCanBeAddedToAndTakenOff() throws Exception {
        AppADDInterfaceActivity types = types();
        // Both forms are opened from the same type grid before the loop runs.
        for (NewBaseActivity form : new NewBaseActivity[] {form(types, 1, AskForLeaveActivity.class), form(types, 4, ReimbursementActivity.class)}) {
            GridView approvers = form.findViewById(R.id.gv_shenpiren);
            approvers.performItemClick(null, 1, 1);
            Intent picker = shadowOf(form).getNextStartedActivity();
            // Position 1 is the add cell, and its tap must start AllDepartmentActivity. The null
            // check turns "nothing started" into a failed assertion rather than a
            // NullPointerException.
            assertEquals(AllDepartmentActivity.class.getName(), picker == null ? null : picker.getComponent().getClassName());
            // Tapping the proposed approver at 0 takes it off. One cell remains, and no screen is
            // started.
            approvers.performItemClick(null, 0, 0);
            assertEquals(1, approvers.getAdapter().getCount());
            assertNull(shadowOf(form).getNextStartedActivity());
        }
    }

    private static AppADDInterfaceActivity types() throws Exception {
        // Same opening steps as the main test, shared by the tests that open single forms.
        ApprovalActivity list = TestUtil.openModule(TestUtil.loginToShell("zhangsan"), "oa_approval", ApprovalActivity.class);
        list.getIvTitleRight().performClick();
        AppADDInterfaceActivity types = TestUtil.next(list, AppADDInterfaceActivity.class);
        GridView grid = types.findViewById(R.id.gv_approval_type);
        TestUtil.idleUntil(() -> grid.getAdapter() != null, 10000);
        return types;
    }

    /** Opens the type grid's i-th form and waits for the server's one proposed approver. */
    private static NewBaseActivity form(AppADDInterfaceActivity types, int i, Class<?> screen) throws Exception {
        ((GridView) types.findViewById(R.id.gv_approval_type)).performItemClick(null, i, i);
        NewBaseActivity form = (NewBaseActivity) TestUtil.next(types, screen.asSubclass(Activity.class));
        GridView approvers = form.findViewById(R.id.gv_shenpiren);
        TestUtil.idleUntil(() -> approvers.getAdapter() != null && approvers.getAdapter().getCount() == 2, 10000);
        return form;
    }

    /** Fills the form's required fields through its own rows and pickers. */
    private static void fill(Activity form) throws Exception {
        if (form instanceof UniversalAppActivity) {
            type(form, R.id.et_context, "采购显示器");
            type(form, R.id.et_details, "两台 27 寸");
        } else if (form instanceof AskForLeaveActivity) {
            choose(form, form.findViewById(R.id.re_task_class), 0);
            time(form.findViewById(R.id.re_time), 1);
            time(form.findViewById(R.id.re_time_finish), 2);
            type(form, R.id.et_duration, "1");
            type(form, R.id.et_result, "回老家");
        } else if (form instanceof OvertimeActivity) {
            time(form.findViewById(R.id.re_time), 1);
            time(form.findViewById(R.id.re_time_finish), 2);
            type(form, R.id.et_duration, "3");
            type(form, R.id.et_result, "版本上线");
            choose(form, form.findViewById(R.id.re_statutory), 1);
            choose(form, form.findViewById(R.id.re_way), 0);
        } else {
            // 出差, 报销 and 价格 share one screen: a list of detail rows
            ListView rows = form.findViewById(R.id.lv_Evection);
            // Only row 0 is filled, and it is taken through the adapter's getView.
            View row = rows.getAdapter().getView(0, null, rows);
            if (form instanceof EvectionActivity) {
                type(row, R.id.et_address, "上海");
                time(row.findViewById(R.id.tv_starttime), 1);
                time(row.findViewById(R.id.tv_endtime), 2);
                type(row, R.id.et_time, "2");
                // The visit and traffic fields are picked through their own pickers, taking
                // entries 0 and 1.
                choose(form, row.findViewById(R.id.tv_visit), 0);
                choose(form, row.findViewById(R.id.tv_traffic), 1);
                type(row, R.id.et_target, "拜访客户");
            } else if (form instanceof ReimbursementActivity) {
                type(row, R.id.et_count, "120");
                type(row, R.id.et_class, "交通");
            } else {
                // For 价格, the product name comes from a picker (entry 0), and the prices and the
                // reason are typed into the row.
                choose(form, row.findViewById(R.id.tv_name), 0);
                type(row, R.id.et_origin_price, "100");
                type(row, R.id.et_apply_price, "90");
                type(row, R.id.et_reason, "批量采购");
            }
        }
    }

    /**
     * Two overloads: this one finds the EditText anywhere in the form, and the next one finds it
     * inside a single detail row.
     */
    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static void type(View row, int id, String text) {
        ((EditText) row.findViewById(id)).setText(text);
    }

    /** Taps a date row and confirms the picker on day of January 2030 (time of day as it stands). */
    private static void time(View row, int day) {
        // The tap raises an AlertDialog holding a date picker, which TestUtil.datePicker finds
        // among the dialog's views.
        row.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January in DatePicker.updateDate.
        TestUtil.datePicker(dialog.getWindow().getDecorView()).updateDate(2030, 0, day);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the form handles the chosen date before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row that opens a picker, picks its item-th entry and hands the picker's result back to the form. */
    private static void choose(Activity form, View row, int item) throws Exception {
        row.performClick();
        // The tap must have started an activity for result. Its Intent decides which picker class
        // is built and is passed to that picker.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        // setup() creates, starts and resumes the picker with the form's Intent, so it loads its
        // list as it would after a real launch.
        Activity picker = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class),
                started.intent).setup().get();
        // ChooseCustomActivity uses a pull-to-refresh list whose position 0 is the header, so item
        // 0 becomes position 1 and the pick needs the title button. CommonListActivity uses
        // listview, and any other picker uses listView.
        boolean pulled = picker instanceof ChooseCustomActivity;
        ListView list = pulled ? ((PullToRefreshListView) picker.findViewById(R.id.lv_custom)).getRefreshableView()
                : picker.findViewById(picker instanceof CommonListActivity ? R.id.listview : R.id.listView);
        int position = pulled ? item + 1 : item;
        // Waits until the list holds the wanted position, e.g. at least 2 rows for item 0 of
        // ChooseCustomActivity.
        TestUtil.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > position, 10000);
        list.performItemClick(null, position, position);
        if (pulled) {
            ((NewBaseActivity) picker).getTvTitleRight().performClick();
        }
        // Hands the picker's own result code and Intent back to the form against the started
        // Intent, as if the picker had finished.
        shadowOf(form).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
