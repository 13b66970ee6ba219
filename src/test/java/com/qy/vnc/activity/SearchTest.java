package com.qy.vnc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qy.vnc.MainActivity;
import com.qy.vnc.R;
import com.qy.vnc.TestUtil;
import com.qy.vnc.activity.log.LogActivity;
import com.qy.vnc.activity.notice.NoticeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/** J34: the search of the notice and report lists. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private final StubServer server = TestUtil.startServer();

    @After
    public void stop() {
        server.stop();
    }

    /** Each list's search finds the matching notice or report, then nothing for a word that matches none. */
    @Test
    public void searchFindsTheMatchingNoticeAndReportAndNothingForAnUnknownWord() throws Exception {
        String admin = TestUtil.token("admin");
        TestUtil.call("POST", "v1/notices", admin, "title=国庆放假安排&type=1&content=十月一日至七日");
        TestUtil.call("POST", "v1/notices", admin, "title=报销流程调整&type=2&content=下月起执行");
        TestUtil.call("POST", "v1/oa-diaries", TestUtil.token("zhaoliu"), "type=1&content=完成登录模块&date=2024-03-05");
        TestUtil.call("POST", "v1/oa-diaries", TestUtil.token("lisi"), "type=1&content=整理测试用例&date=2024-03-05");
        MainActivity main = TestUtil.loginToShell("zhangsan");

        NoticeActivity notices = TestUtil.openModule(main, "notice", NoticeActivity.class);
        notices.findViewById(R.id.iv_search).performClick();
        SearchListActivity search = TestUtil.next(notices, SearchListActivity.class);
        assertEquals(Arrays.asList("国庆放假安排"), search(search, "国庆", R.id.tv_title));
        assertEquals(Collections.emptyList(), search(search, "年会", R.id.tv_title));
        assertEquals(Arrays.asList("报销流程调整"), search(search, "报销", R.id.tv_title)); // the box stays under 暂无数据

        LogActivity reports = TestUtil.openModule(main, "oa_diary", LogActivity.class);
        reports.findViewById(R.id.iv_search).performClick();
        search = TestUtil.next(reports, SearchListActivity.class);
        assertEquals(Arrays.asList("赵六的日报 2024-03-05"), search(search, "登录", R.id.tv_name));
        assertEquals(Collections.emptyList(), search(search, "年会", R.id.tv_name));
    }

    /** Types word, presses the keyboard's search key and returns the text id of each row found. */
    private static List<String> search(SearchListActivity search, String word, int id) throws Exception {
        EditText box = (EditText) search.findViewById(R.id.search);
        assertTrue(box.isShown());
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestUtil.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
        List<String> out = new ArrayList<>();
        ListView rows = ((PullToRefreshListView) search.findViewById(R.id.listview)).getRefreshableView();
        if (search.findViewById(R.id.rl_content).getVisibility() == View.VISIBLE) {
            for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount() - rows.getFooterViewsCount(); i++) {
                out.add(((TextView) rows.getAdapter().getView(i, null, rows).findViewById(id)).getText().toString());
            }
        }
        return out;
    }
}
