/*
 * Downloads one attachment with OkHttp off the main thread, writes it into a file named after the
 * attachment, and posts progress to the UI thread. It then opens the file through an ACTION_VIEW
 * intent whose type mimeType picks. The file field, set in onCreate, is shared by the download and
 * every openFile call; OpenPdfActivity overrides only mimeType.
 */
package com.qy.vnc.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打开附件: downloads the attachment "url" into the app's folder under its "name", showing the
 * progress, then hands the file to an installed viewer; "打开" in the title bar opens it again.
 */
public class OpenOtherActivity extends NewBaseActivity {

    private TextView tvProgress;
    private ProgressBar pbProgress;
    /**
     * The target file under FileManager.path_base; FileOutputStream overwrites any existing file
     * with the same name.
     */
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_open_file);
        String name = getIntent().getStringExtra("name");
        setTitleText("附件");
        ((TextView) findViewById(R.id.tv_name)).setText(name);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        pbProgress = (ProgressBar) findViewById(R.id.pb_progress);
        getTvTitleRight().setText("打开");
        getTvTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFile();
            }
        });
        file = new File(FileManager.path_base, name);
        download(getIntent().getStringExtra("url"));
    }

    private void download(String url) {
        // enqueue runs these callbacks on an OkHttp thread, so every view change below goes
        // through runOnUiThread.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response that is not 2xx is closed and reported as a failure.
                if (!response.isSuccessful()) {
                    response.close();
                    showFailed();
                    return;
                }
                // contentLength is -1 when the length is unknown; then no percentages are shown,
                // and the bar jumps to 100 at the end.
                long total = response.body().contentLength();
                InputStream in = response.body().byteStream();
                OutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            // Computed in long arithmetic: 4096 of 16384 bytes gives 25.
                            showProgress((int) (done * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    showFailed();
                    // The return skips the completion step, and finally still closes the file and
                    // the response.
                    return;
                } finally {
                    if (out != null) {
                        out.close();
                    }
                    response.close();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reached only after a complete download: fills the bar, shows the path,
                        // reveals the 打开 button and opens the file once.
                        pbProgress.setProgress(100);
                        tvProgress.setText("下载完成：" + file.getAbsolutePath());
                        getTvTitleRight().setVisibility(View.VISIBLE);
                        openFile();
                    }
                });
            }
        });
    }

    private void showProgress(final int percent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbProgress.setProgress(percent);
                tvProgress.setText("正在下载 " + percent + "%");
            }
        });
    }

    private void showFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvProgress.setText("下载失败");
                showNetErrorToast();
            }
        });
    }

    private void openFile() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mimeType(file.getName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("没有可以打开该文件的应用");
        }
    }

    /**
     * 文件类型 from the name's extension; an unknown one lets the system offer every viewer.
     */
    protected String mimeType(String name) {
        // Takes the text after the last dot, lower-cased, so "Report.PDF" gives "pdf"; a name with
        // no dot uses the whole name as the extension.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        return type != null ? type : "*/*";
    }
}
