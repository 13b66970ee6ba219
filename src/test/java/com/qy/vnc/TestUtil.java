package com.qy.vnc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared by the tests: the stub server the app is pointed at, and waiting for network callbacks. */
public final class TestUtil {
    private TestUtil() {
    }

    /** Starts a fresh stub server on 127.0.0.1 and points the setting MyApplication.IPCONFIG at it. */
    public static StubServer startServer() {
        StubServer server = StubServer.start(0);
        MyApplication.IPCONFIG = server.baseUrl();
        return server;
    }

    /** Runs the paused main looper until cond holds (HTTP callbacks are posted to it); fails after ms. */
    public static void idleUntil(BooleanSupplier cond, long ms) throws InterruptedException {
        long deadline = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within " + ms + " ms");
            }
            Thread.sleep(10);
        }
    }
}
