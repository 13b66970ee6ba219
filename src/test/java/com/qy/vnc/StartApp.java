/*
 * Works as a manual harness rather than an assertion test. It resolves the launcher from the
 * manifest as the system would, then alternates main-looper passes with short sleeps so network
 * callbacks can land, taking screenshots along the way.
 */
package com.qy.vnc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

/**
 * Starts the program inside Robolectric: the stub server on 127.0.0.1, MyApplication.IPCONFIG pointed at it,
 * then the manifest's MAIN/LAUNCHER activity (the login form). Keeps the main looper
 * running for app.seconds, prints the visible texts and writes target/screenshots/app-N.png.
 * Not part of the normal test run (excluded in the pom); see the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output, including the app's own debug lines, to standard output.
        ShadowLog.stream = System.out;
        // Integer.getInteger yields the app.stubPort system property, or 0 when it is unset or not
        // a number.
        StubServer server = StubServer.start(Integer.getInteger("app.stubPort", 0));
        MyApplication.IPCONFIG = server.baseUrl();
        System.out.println("[StartApp] stub server at " + server.baseUrl());
        try {
            MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
            System.out.println("[StartApp] application " + app.getClass().getName() + " started, uid='" + MyApplication.uid + "'");
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
            // Naming the resolved class makes the launch intent explicit, matching the activity
            // class built next.
            launch.setClassName(app.getPackageName(), info.activityInfo.name);
            Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            System.out.println("[StartApp] launching " + cls.getName());
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            // app.seconds defaults to 5, giving a 5000 ms window.
            long end = System.currentTimeMillis() + Long.getLong("app.seconds", 5) * 1000;
            int shot = 0;
            while (System.currentTimeMillis() < end) {
                // idle runs every task already posted; the 100 ms sleep gives OkHttp threads time
                // to post their callbacks before the next pass.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
                // A shot is written on the first pass and on each pass within the last 100 ms of
                // the window; with the default window this gives app-0 at the start and usually
                // one more near the end.
                if (shot == 0 || System.currentTimeMillis() > end - 100) {
                    System.out.println("[StartApp] screenshot " + writePng(activity, "app-" + shot++).getAbsolutePath());
                }
            }
            System.out.println("[StartApp] texts on screen:");
            dumpTexts(activity.getWindow().getDecorView(), "  ");
        } finally {
            server.stop();
        }
    }

    static File writePng(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Before layout the decor may measure 0 by 0, and createBitmap rejects a zero size, so
        // each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // The folder is relative to the working directory; mkdirs does nothing if it already
        // exists.
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    private static void dumpTexts(View v, String indent) {
        // An invisible or gone view hides its whole subtree, so its children are not visited.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
            System.out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // The indent is passed on unchanged, so every text prints at the same depth.
                dumpTexts(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
