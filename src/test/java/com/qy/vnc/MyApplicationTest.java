package com.qy.vnc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.qy.vnc.utils.CustomException;
import com.qy.vnc.utils.FileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application as Android starts it: Robolectric creates MyApplication from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void onCreateSetsUpTheApplication() {
        // Robolectric has already run MyApplication.onCreate from the manifest before the test
        // body starts, so everything asserted here was set up there.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertSame(app, MyApplication.getContext());
        assertTrue(FileManager.path_log.endsWith("/Contoso/Log"));
        // The crash handler is installed process-wide, so CustomException's singleton must be the
        // default uncaught handler.
        assertSame(CustomException.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // uid comes from the "login" preferences: empty before login, the stored ID after regetUid()
        assertEquals("", MyApplication.uid);
        // commit() writes synchronously, so regetUid reads the value just stored.
        app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("ID", "7").commit();
        app.regetUid();
        assertEquals("7", MyApplication.uid);
    }
}
