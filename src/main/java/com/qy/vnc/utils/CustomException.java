/*
 * Installs itself as the process-wide default uncaught exception handler and remembers the
 * previous one so it can chain to it. getInstance returns the one shared object, and a crash is
 * recorded only if init ran before it. On a crash it writes the stack trace to a timestamped file
 * and then delegates, so the previous handler still decides how the process ends.
 */
package com.qy.vnc.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局异常捕获: writes the stack trace of an uncaught exception into the log folder
 * (FileManager.path_log), then hands the exception on to the handler that was installed before.
 */
public class CustomException implements Thread.UncaughtExceptionHandler {

    private static CustomException instance;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static synchronized CustomException getInstance() {
        if (instance == null) {
            instance = new CustomException();
        }
        return instance;
    }

    public void init(Context context) {
        // The current default is read before this handler replaces it; with the opposite order,
        // this handler would be recorded as its own predecessor.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The name has one-second resolution, so two crashes within the same second share a file
        // name, and the later write replaces the earlier file.
        String name = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA).format(new Date());
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(FileManager.path_log, "crash_" + name + ".txt")))) {
            ex.printStackTrace(out);
        } catch (Exception e) {
            // A failed write is only logged, so the chaining below still happens.
            Log.e("CustomException", "崩溃日志写入失败", e);
        }
        // If no handler existed before init, nothing else runs once the file is written.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
