/*
 * Downloads an update APK and hands it to the system installer only when it matches this app.
 * onStartCommand reads the URL and file-name extras and starts a worker thread that streams the
 * file into the app's external Downloads folder. The worker posts the result to a main-thread
 * Handler, which reports a failure, opens the installer, or deletes a package whose name or
 * signatures differ. Each start stops itself with its own startId, so an earlier download that
 * finishes does not end the service while a later start is still pending.
 */
package com.qy.vnc.server;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * 版本更新下载: downloads the APK from extra "Key_Down_Url" as file "Key_App_Name" in the app's
 * download folder, then offers to install it when it is this app signed with the same key.
 */
public class UpdateService extends Service {
    /**
     * The Handler is created with the service object on the main thread, so the results posted to
     * it can show toasts and start activities.
     */
    private final Handler handler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String downUrl = intent.getStringExtra("Key_Down_Url");
        // The target is the app-specific external Downloads directory; a file of the same name is
        // overwritten by the new download.
        final File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), intent.getStringExtra("Key_App_Name"));
        Toast.makeText(this, "正在下载新版本...", Toast.LENGTH_SHORT).show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network and file work run off the main thread, and only the boolean result
                // crosses back.
                final boolean ok = download(downUrl, apk);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // There are three outcomes: the download failed; the package matched and
                        // the installer opens; or the package did not match and its file is
                        // deleted.
                        if (!ok) {
                            Toast.makeText(UpdateService.this, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        } else if (isSignedLikeThisApp(apk)) {
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                            // A service has no task of its own, so the installer activity must
                            // start in a new task.
                            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(install);
                        } else {
                            apk.delete();
                            Toast.makeText(UpdateService.this, "安装包校验失败", Toast.LENGTH_SHORT).show();
                        }
                        // Runs for every outcome, so no start is left pending.
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        // If the process is killed, the system does not restart the service, so an interrupted
        // download is not resumed.
        return START_NOT_STICKY;
    }

    private boolean download(String downUrl, File apk) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(downUrl).openConnection();
            // Any status other than 200 counts as a failure, and no file is created.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // The Downloads folder may not exist yet, so it is created before the file is opened.
            apk.getParentFile().mkdirs();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            byte[] buf = new byte[8192];
            int len;
            // Copies in 8192-byte chunks until read returns -1. For example, a 20000-byte file
            // might arrive as reads of 8192, 8192 and 3616 bytes, though read may also return
            // fewer bytes at a time.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.close();
            in.close();
            return true;
        } catch (Exception e) {
            // Any exception, from a malformed URL to a failed write, is reported to the caller
            // only as false.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 校验安装包与当前应用的包名和签名一致
     */
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager manager = getPackageManager();
            // Reads the archive's package name and signatures without installing it; a null result
            // means the file could not be read as a package.
            PackageInfo archive = manager.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = manager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Requires at least one signature, and the archive's signature array must equal the
            // installed app's element by element and in the same order. The length check rejects
            // an unsigned archive.
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            // Any failure during the lookup counts as a mismatch, and the caller then deletes the
            // file.
            e.printStackTrace();
            return false;
        }
    }
}
