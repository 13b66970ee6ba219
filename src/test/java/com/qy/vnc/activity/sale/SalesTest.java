/*
 * Drives the sales-planning screens under Robolectric against a stub server. The first test seeds
 * one opportunity over the API, has admin add a second through the list's form, then has zhangsan
 * open it from his own list and change its amount. The second test seeds eleven, loads the list's
 * second page, then reports a new creation to the list and checks that the list reloads to its
 * first page with the new one on top. The lists fill asynchronously, so every read first waits
 * with TestUtil.idleUntil. Row 0 of each list is the refresh header, so the first opportunity sits
 * at position 1.
 */
package com.qy.vnc.activity.sale;

import static com.qy.vnc.TestUtil.back;
import static com.qy.vnc.TestUtil.person;
import static com.qy.vnc.TestUtil.pick;
import static com.qy.vnc.TestUtil.pickDay;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.TestUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Sales opportunities, through the sales screens. */
@RunWith(RobolectricTestRunner.class)
public class SalesTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server from this
     * initializer, and stop() below ends it.
     */
    private final StubServer server = TestUtil.startServer();

    @After
    public void stop() {
        server.stop();
    }

    /** admin adds an opportunity with two products for zhangsan; it shows in the list at once, and zhangsan edits its amount. */
    @Test
    public void anOpportunityWithTwoProductsShowsAtOnceAndItsLeaderEditsIt() throws Exception {
        // Seeds one opportunity before the list opens. Once the form adds a second one, the list
        // is expected to hold 3 rows: the header and two opportunities, with the added one at
        // position 1.
        TestUtil.call("POST", "v1/oa-sales-plannings", TestUtil.token("admin"), "type=1&sales_amount=8000&leader_id=4&products=[]");
        MarkerActivity list = TestUtil.openModule(TestUtil.loginToShell("admin"), "oa_sales_planning", MarkerActivity.class);
        ListView rows = list.findViewById(R.id.lv_content);
        // The + is tapped only after the first load has given the list an adapter.
        TestUtil.idleUntil(() -> rows.getAdapter() != null, 10000);
        list.getIvTitleRight().performClick();
        WriteMarkerActivity form = TestUtil.next(list, WriteMarkerActivity.class);
        // Each pick hands the form a result Intent. code() builds it from CODENO and CODENAME
        // extras, and person() builds it for people.
        pick(form, R.id.re_task_type, code("2", "季度计划"));
        // The start and end days are given as offsets 0 and 90.
        pickDay(form, R.id.re_time, 0);
        pickDay(form, R.id.re_endtime, 90);
        pick(form, R.id.re_dep, code("3", "销售部"));
        pick(form, R.id.re_principal, person("2", "张三"));
        ((EditText) form.findViewById(R.id.et_money)).setText("50000");
        // The loop below reads rows 0 and 1 of lv_chose_product after this click.
        form.findViewById(R.id.add_product).performClick();
        ListView products = form.findViewById(R.id.lv_chose_product);
        for (int i = 0; i < 2; i++) {
            View row = products.getAdapter().getView(i, null, products);
            row.findViewById(R.id.re_product_type).performClick();
            // The picker started by the product-type tap is not run. Its result is fed straight
            // back with CODENO i + 1, so row 0 gets product 1 and row 1 gets product 2, with
            // quantities 10 and 20.
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, code(String.valueOf(i + 1), ""));
            ((EditText) row.findViewById(R.id.et_product_num)).setText(String.valueOf(10 * (i + 1)));
        }
        form.getTvTitleRight().performClick();
        back(list, form);
        // back() has returned to the list, which must reload before the added row can be read.
        TestUtil.idleUntil(() -> rows.getAdapter().getCount() == 3, 10000);   // refresh header and two rows
        assertEquals("张三", TestUtil.text(rows, 1, R.id.tv_res_peo));
        assertEquals("50000", TestUtil.text(rows, 1, R.id.tv_marker_aim));

        // zhangsan is the person picked as principal above (id 2), so his own list shows the
        // opportunity at position 1.
        MarkerActivity mine = TestUtil.openModule(TestUtil.loginToShell("zhangsan"), "oa_sales_planning", MarkerActivity.class);
        ListView myRows = mine.findViewById(R.id.lv_content);
        TestUtil.idleUntil(() -> myRows.getAdapter() != null, 10000);
        myRows.performItemClick(myRows.getAdapter().getView(1, null, myRows), 1, 1);
        MarkerDetailActivity detail = TestUtil.next(mine, MarkerDetailActivity.class);
        GridView grid = detail.findViewById(R.id.gv_num);
        TestUtil.idleUntil(() -> grid.getAdapter() != null, 10000);
        assertEquals("云桌面终端 T1", TestUtil.text(grid, 0, R.id.tv_type_name));
        // Grid index 1 is the second product, whose quantity was typed as 10 * (1 + 1) = 20.
        assertEquals("20", TestUtil.text(grid, 1, R.id.tv_type_num));
        // The title button reading 修改 shows that the leader is offered editing.
        assertEquals("修改", detail.getTvTitleRight().getText().toString());
        detail.getTvTitleRight().performClick();
        WriteMarkerActivity edit = TestUtil.next(detail, WriteMarkerActivity.class);
        ((EditText) edit.findViewById(R.id.et_money)).setText("60000");
        edit.getTvTitleRight().performClick();
        back(detail, edit);
        // Waits for the detail to show the new amount after the edit form closes. tv_status still
        // holds the plan type picked at creation.
        TestUtil.idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_marker_aim)).getText().toString().equals("60000"), 10000);
        assertEquals("季度计划", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
    }

    /** admin has loaded the second page of eleven opportunities when he adds one: it shows at the top and no row shows twice. */
    @Test
    public void anOpportunityAddedFromTheSecondPageShowsAtTheTopOnce() throws Exception {
        String admin = TestUtil.token("admin");
        for (int i = 1; i <= 11; i++) {
            TestUtil.call("POST", "v1/oa-sales-plannings", admin, "type=1&sales_amount=" + 1000 * i + "&leader_id=4&products=[]");
        }
        MarkerActivity list = TestUtil.openModule(TestUtil.loginToShell("admin"), "oa_sales_planning", MarkerActivity.class);
        ListView rows = list.findViewById(R.id.lv_content);
        TestUtil.idleUntil(() -> rows.getAdapter() != null, 10000);
        // isBottom(true) stands in for scrolling to the end and triggers loading of the next page.
        list.isBottom(true);   // scrolled to the end
        TestUtil.idleUntil(() -> rows.getAdapter().getCount() == 12, 10000);   // refresh header and eleven rows
        list.getIvTitleRight().performClick();
        TestUtil.call("POST", "v1/oa-sales-plannings", admin, "type=1&sales_amount=99000&leader_id=4&products=[]");
        // The API call above creates the row, and result code 201 tells the list it was created,
        // without running the form.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), 201, null);   // the form's "created" code
        TestUtil.idleUntil(() -> TestUtil.text(rows, 1, R.id.tv_marker_aim).equals("99000"), 10000);
        // After the reload only the first page is kept, so the header plus ten rows give 11, and
        // no earlier row is repeated.
        assertEquals(11, rows.getAdapter().getCount());   // refresh header and the first page
    }

    /**
     * Builds the result Intent of a coded picker: CODENO carries the code and CODENAME the label.
     */
    private static Intent code(String no, String name) {
        return new Intent().putExtra("CODENO", no).putExtra("CODENAME", name);
    }
}
