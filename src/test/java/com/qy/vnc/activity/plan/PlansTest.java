/*
 * Drives the plan screens under Robolectric against a stub server started for each test: creating
 * a plan with type, category, people, dates and linked notices, finding it in the list and detail,
 * removing one linked item and deleting the plan, and picking people before a type. The linked
 * notices are first created over HTTP, and their returned ids are delivered to the add screen as
 * the result of the notice picker. Choices on the add screen go through TestUtil's pick and
 * pickDay, and code builds the CommonCode values given as the picked type and category.
 */
package com.qy.vnc.activity.plan;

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
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.R;
import com.qy.vnc.TestUtil;
import com.qy.vnc.activity.bean.CommonCode;
import com.qy.vnc.activity.bean.ParsableInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import jp.wasabeef.richeditor.RichEditor;
import stubserver.StubServer;

/** A plan with linked items, through the plan screens. */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server.
     */
    private final StubServer server = TestUtil.startServer();

    @After
    public void stop() {
        server.stop();
    }

    /** admin plans 新品发布 with two notices linked, deletes one link from the detail, then deletes the plan. */
    @Test
    public void aPlanWithChildItemsLosesOneAndIsDeleted() throws Exception {
        ArrayList<ParsableInfo> notices = new ArrayList<>();
        for (String title : new String[]{"发布会场地", "发布会嘉宾"}) {
            ParsableInfo n = new ParsableInfo();
            // The notice's id is read from the id field of the JSON reply and stored with its
            // title, so the plan links to notices that exist on the server.
            n.setId(JsonParser.parseString(TestUtil.call("POST", "v1/notices", TestUtil.token("admin"), "title=" + title + "&type=1&content=见附件"))
                    .getAsJsonObject().get("id").getAsString());
            n.setName(title);
            notices.add(n);
        }
        PlanActivity plans = TestUtil.openModule(TestUtil.loginToShell("admin"), "oa_plan", PlanActivity.class);
        plans.getIvTitleRight().performClick();
        AddPlanActivity add = TestUtil.next(plans, AddPlanActivity.class);
        // Type and category arrive as a CommonCode under the extra key info.
        pick(add, R.id.rl_plan_type, new Intent().putExtra("info", code("1", "团队计划")));
        pick(add, R.id.rl_plan_category, new Intent().putExtra("info", code("4", "项目计划")));
        ((EditText) add.findViewById(R.id.et_name)).setText("新品发布");
        ((RichEditor) add.findViewById(R.id.re_content)).setHtml("<p>六月上线</p>");
        pick(add, R.id.rl_checkman, person("3", "李四"));
        pick(add, R.id.rl_responsible, person("2", "张三"));
        pickDay(add, R.id.rl_starttime, 1);
        pickDay(add, R.id.rl_finishtime, 30);
        add.findViewById(R.id.rl_related_notice).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv)).performItemClick(null, 0, 0);   // 选择已有通知
        // The screen started by choosing existing notices is answered directly with RESULT_OK and
        // both notices under the key list.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("list", notices));
        add.getTvTitleRight().performClick();
        // back returns control to the plan list once the add screen has submitted.
        back(plans, add);

        ListView rows = ((PullToRefreshListView) plans.findViewById(R.id.listview)).getRefreshableView();
        TestUtil.idleUntil(() -> rows.getAdapter() != null, 10000);
        // Position 1 is the first plan row after the list's header.
        assertEquals("新品发布", TestUtil.text(rows, 1, R.id.tv_planname));
        rows.performItemClick(null, 1, 1);
        PlanDetailActivity detail = TestUtil.next(plans, PlanDetailActivity.class);
        ListView children = detail.findViewById(R.id.lv_menus);
        // The wait needs both linked notices to show as child items.
        TestUtil.idleUntil(() -> children.getAdapter() != null && children.getAdapter().getCount() == 2, 10000);
        View first = children.getAdapter().getView(0, null, children);
        // The child row shows its delete icon for admin, and removing the link also needs the
        // confirm dialog.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_delete).getVisibility());
        first.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        TestUtil.idleUntil(() -> children.getAdapter().getCount() == 1, 10000);

        assertEquals("更多", detail.getTvTitleRight().getText().toString());
        detail.getTvTitleRight().performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv)).performItemClick(null, 1, 1);   // 删除
        // Deleting the plan needs the confirm dialog after the menu item.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        back(plans, detail);
        // With its only plan deleted, the list view is hidden, which is how the empty list shows
        // here.
        TestUtil.idleUntil(() -> plans.findViewById(R.id.listview).getVisibility() == View.GONE, 10000);
    }

    /** On a new plan admin picks the leader, then the supervisor, before the plan type; both stay picked. */
    @Test
    public void peoplePickedBeforeThePlanType() throws Exception {
        PlanActivity plans = TestUtil.openModule(TestUtil.loginToShell("admin"), "oa_plan", PlanActivity.class);
        plans.getIvTitleRight().performClick();
        AddPlanActivity add = TestUtil.next(plans, AddPlanActivity.class);
        // Both people are picked before any type; each label must then show its own name.
        pick(add, R.id.rl_responsible, person("2", "张三"));
        pick(add, R.id.rl_checkman, person("3", "李四"));
        assertEquals("张三", ((TextView) add.findViewById(R.id.tv_responsible)).getText().toString());
        assertEquals("李四", ((TextView) add.findViewById(R.id.tv_checkman)).getText().toString());
    }

    /**
     * Builds a CommonCode with only id and name set, the form passed under the info extra.
     */
    private static CommonCode code(String id, String name) {
        CommonCode c = new CommonCode();
        c.setId(id);
        c.setName(name);
        return c;
    }
}
