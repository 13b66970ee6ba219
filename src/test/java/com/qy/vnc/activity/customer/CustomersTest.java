/*
 * One long Robolectric test of the customers module, run by a sales user against a stub server. It
 * checks the rows of the 我的客户, 共享给我 and 全部客户 fragments, adds a customer with an extra field, then
 * edits and deletes it from its detail screen. Results from the form and from the detail are
 * handed back by hand through `receiveResult`, which is what makes the opener reload. `rows` reads
 * each customer's name from a fragment's list, unwrapping the header adapter, and returns an empty
 * list while the fragment has no view, so waits can poll before a tab exists.
 */
package com.qy.vnc.activity.customer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.R;
import com.qy.vnc.TestUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Customers with their extra fields added, edited and deleted; 我的客户, 共享给我 and 全部客户 list different customers. */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {
    private final StubServer server = TestUtil.startServer();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void customerAddedEditedDeletedAndTheTabsDiffer() throws Exception {
        // wangwu (销售部) manages 上海星辰 and 北京远景; 杭州云帆 of his department is managed by admin
        CustomersActivity customers = TestUtil.openModule(TestUtil.loginToShell("wangwu"), "oa_customer", CustomersActivity.class);
        ((RadioButton) customers.findViewById(R.id.rb_share)).setChecked(true);
        ((RadioButton) customers.findViewById(R.id.rb_all)).setChecked(true);
        // Both other tabs are checked first so their fragments get views. Until then `rows`
        // returns an empty list and the wait keeps polling.
        TestUtil.idleUntil(() -> rows(customers.fragAll).size() == 3 && rows(customers.fragShare).size() == 1 && rows(customers.fragME).size() == 2, 10000);
        assertEquals(asList("北京远景科技有限公司", "上海星辰贸易有限公司"), rows(customers.fragME));
        assertEquals(asList("杭州云帆网络公司"), rows(customers.fragShare));

        // The title bar's right icon opens the add form; its extra-field list loads from the
        // server, hence the wait below.
        customers.getIvTitleRight().performClick();
        AddCustomerActivity add = TestUtil.next(customers, AddCustomerActivity.class);
        ListView extra = add.findViewById(R.id.lv_extra);
        TestUtil.idleUntil(() -> extra.getAdapter() != null, 10000);
        ((EditText) add.findViewById(R.id.et_contact_name)).setText("苏州启明软件");
        ((EditText) add.findViewById(R.id.et_contact_phone)).setText("0512-66880001");
        // Extra field 0 is the one the detail later labels 主营业务.
        extraField(extra, 0).setText("工业软件");
        save(customers, add);
        // After the form's result is delivered, the new customer counts in both the all tab and
        // the own tab.
        TestUtil.idleUntil(() -> rows(customers.fragAll).size() == 4 && rows(customers.fragME).size() == 3, 10000);
        assertEquals(asList("苏州启明软件", "北京远景科技有限公司", "上海星辰贸易有限公司"), rows(customers.fragME));
        assertEquals(asList("杭州云帆网络公司"), rows(customers.fragShare));

        // List position 1 opens the new customer, which the check above shows first in 我的客户.
        list(customers.fragME).performItemClick(null, 1, 1);
        CustomDetailActivity detail = TestUtil.next(customers, CustomDetailActivity.class);
        assertEquals("主营业务 工业软件", extraRow(detail, 0));
        detail.findViewById(R.id.btn_editcustom).performClick();
        // The edit button first asks for confirmation; `confirm` accepts it and runs the main
        // looper.
        confirm();
        AddCustomerActivity edit = TestUtil.next(detail, AddCustomerActivity.class);
        ((EditText) edit.findViewById(R.id.et_contact_phone)).setText("0512-66880002");
        // Extra field 1 becomes the detail's 员工规模 row.
        extraField(edit.findViewById(R.id.lv_extra), 1).setText("50人");
        save(detail, edit);
        // The detail shows the new phone number right after `save` has handed it the form's
        // result.
        assertEquals("0512-66880002", ((TextView) detail.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("员工规模 50人", extraRow(detail, 1));

        // his two other customers are deleted elsewhere meanwhile: the one deleted here was the last of 我的客户
        TestUtil.call("DELETE", "v1/oa-customers/1", TestUtil.token("admin"), "");
        TestUtil.call("DELETE", "v1/oa-customers/2", TestUtil.token("admin"), "");
        detail.findViewById(R.id.btn_deletecustom).performClick();
        confirm();
        TestUtil.idleUntil(detail::isFinishing, 10000);
        // The detail was started for a result by the customers screen; only its result code is
        // forwarded, with no data.
        shadowOf(customers).receiveResult(shadowOf(customers).getNextStartedActivityForResult().intent, shadowOf(detail).getResultCode(), null);
        TestUtil.idleUntil(() -> rows(customers.fragAll).size() == 1 && rows(customers.fragME).isEmpty(), 10000);
        // An empty own tab shows its no-data view `rl_noata`.
        assertEquals(View.VISIBLE, customers.fragME.getView().findViewById(R.id.rl_noata).getVisibility());
    }

    private static ListView list(FragmentCustomer tab) {
        return ((PullToRefreshListView) tab.getView().findViewById(R.id.lv_custom)).getRefreshableView();
    }

    private static List<String> rows(FragmentCustomer tab) {
        List<String> out = new ArrayList<>();
        if (tab.getView() == null) {
            return out;
        }
        ListView lv = list(tab);
        ListAdapter adapter = lv.getAdapter();
        // The pull-to-refresh list wraps the adapter in a `HeaderViewListAdapter`; unwrapping it
        // keeps header views out of the names.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // A null wrapped adapter, before the first load, yields an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(((TextView) adapter.getView(i, null, lv).findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    private static EditText extraField(ListView extra, int i) {
        return extra.getAdapter().getView(i, null, extra).findViewById(R.id.et_content);
    }

    private static String extraRow(Activity detail, int i) {
        ListView extra = detail.findViewById(R.id.lv_extra);
        View row = extra.getAdapter().getView(i, null, extra);
        return ((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_content)).getText();
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work that the click posted to the main looper before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Submits the form and hands its result to the screen that opened it. */
    private static void save(Activity opener, AddCustomerActivity form) throws Exception {
        // Takes the request that opened the form out of the opener's queue, so it can be paired
        // with the form's result below.
        ShadowActivity.IntentForResult started = shadowOf(opener).getNextStartedActivityForResult();
        form.getTvTitleRight().performClick();
        TestUtil.idleUntil(form::isFinishing, 10000);
        // Delivers the form's result code and data to the opener as a device would, which triggers
        // its reload or redraw.
        shadowOf(opener).receiveResult(started.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }
}
