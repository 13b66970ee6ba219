/*
 * Robolectric tests for the settings screen, which the private `settings` helper reaches by
 * logging in and clicking the shell's title-bar right icon. One test turns off a push switch and
 * saves it, then reopens the screen to read the stored value back. Another drives the password
 * change: a handler message carries a token into `SettingActivity`, and the reset screen it opens
 * is then checked at the server. The third follows the unbind flow with an empty password and
 * checks that no loading dialog is left showing. `appSwitch` reads which drawable resource the
 * first row's switch image was created from.
 */
package com.qy.vnc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.qy.vnc.R;
import com.qy.vnc.TestUtil;
import com.qy.vnc.modle.WXToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The settings screen as the shell's title bar opens it, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final StubServer server = TestUtil.startServer();

    @After
    public void stop() {
        server.stop();
    }

    /** 推送设置: 通知公告's app push switched off and saved; opened again, it reads back off. */
    @Test
    public void pushSettingsAreSavedAndReadBack() throws Exception {
        SettingActivity settings = settings("zhangsan");
        settings.findViewById(R.id.rl_notification).performClick();
        NotificationSettingActivity push = TestUtil.next(settings, NotificationSettingActivity.class);
        ListView rows = (ListView) push.findViewById(R.id.listview);
        // The adapter is set only once the server's settings have arrived, so the test waits for
        // it before reading rows.
        TestUtil.idleUntil(() -> rows.getAdapter() != null, 10000);
        // The first row's app-push switch starts in the open state.
        assertEquals(R.drawable.icswitch_open, appSwitch(rows));
        // The click goes to a freshly built row view; the reopened screen below shows whether the
        // new state reached the server.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.iv_app).performClick();
        push.getTvTitleRight().performClick();
        // The title bar's right button saves, and the screen finishes once the save has gone
        // through.
        TestUtil.idleUntil(push::isFinishing, 10000);

        // Opens a new instance of the screen, so the switch state comes from the server, not from
        // the old screen's memory.
        settings.findViewById(R.id.rl_notification).performClick();
        ListView again = (ListView) TestUtil.next(settings, NotificationSettingActivity.class).findViewById(R.id.listview);
        TestUtil.idleUntil(() -> again.getAdapter() != null, 10000);
        assertEquals("通知公告", TestUtil.text(again, 0, R.id.name));
        assertEquals(R.drawable.icswitch_close, appSwitch(again));
    }

    /** 修改密码 after the WeChat check: a wrong old password is refused, the right one changes it. */
    @Test
    public void passwordChangeRefusesAWrongOldPassword() throws Exception {
        SettingActivity settings = settings("zhangsan");
        settings.findViewById(R.id.rl_sign_item).performClick();
        // WeChat's answer (its token with the unionid), as WXGetAccessToken hands it to the screen
        WXToken token = new WXToken();
        token.unionid = "oUnion_demo_0001";
        // Posts `what` 2 with the `WXToken` as `obj` to the screen's handler; only `unionid` is
        // filled in.
        settings.mHandler.sendMessage(Message.obtain(settings.mHandler, 2, token));
        // `peekNextStartedActivity` leaves the intent in the queue, so `TestUtil.next` can still
        // take the reset screen afterwards.
        TestUtil.idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null, 10000);
        ResetPwdActivity reset = TestUtil.next(settings, ResetPwdActivity.class);
        ((EditText) reset.findViewById(R.id.et_oldpwd)).setText("654321");
        ((EditText) reset.findViewById(R.id.et_newpwd)).setText("abc12345");
        ((EditText) reset.findViewById(R.id.et_newpwd2)).setText("abc12345");
        reset.getTvTitleRight().performClick();
        TestUtil.idleUntil(() -> "原密码不正确".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // A refused old password keeps the reset screen open, so the same form is reused with the
        // right one.
        assertFalse(reset.isFinishing());

        ((EditText) reset.findViewById(R.id.et_oldpwd)).setText("123456");
        reset.getTvTitleRight().performClick();
        TestUtil.idleUntil(reset::isFinishing, 10000);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // Requests a password-grant token with the new password, checking the change at the server
        // itself.
        TestUtil.call("POST", "oauth2/token", null, "grant_type=password&username=zhangsan&password=abc12345");
    }

    /** 解除微信绑定 with an empty password: the prompt shows and the loading dialog goes away. */
    @Test
    public void unbindWithAnEmptyPasswordDropsTheLoadingDialog() throws Exception {
        SettingActivity settings = settings("zhangsan");
        settings.findViewById(R.id.rl_bind_wx).performClick();
        // The first dialog asks whether to unbind; its positive button leads to a second dialog.
        Dialog ask = ShadowDialog.getLatestDialog();
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until a different dialog, the password prompt, has replaced the question.
        TestUtil.idleUntil(() -> ShadowDialog.getLatestDialog() != ask, 10000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestUtil.idleUntil(() -> "密码不能为空！".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // A loading dialog is recognised by its `tipTextView`; none of the shown dialogs may still
        // be showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.findViewById(R.id.tipTextView) != null && d.isShowing());
        }
    }

    private static SettingActivity settings(String user) throws Exception {
        com.qy.vnc.MainActivity main = TestUtil.loginToShell(user);
        main.findViewById(R.id.iv_title_right).performClick();
        return TestUtil.next(main, SettingActivity.class);
    }

    private static int appSwitch(ListView rows) {
        ImageView sw = (ImageView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.iv_app);
        // `getCreatedFromResId` gives the drawable's resource id, which can be compared with
        // `icswitch_open` or `icswitch_close`.
        return shadowOf(sw.getDrawable()).getCreatedFromResId();
    }
}
