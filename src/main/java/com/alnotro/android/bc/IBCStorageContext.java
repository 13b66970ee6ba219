package com.alnotro.android.bc;

import android.content.Context;

import java.io.File;

/**
 * Where the VNC viewer keeps its files on external storage.
 */
public interface IBCStorageContext {
    /**
     * Resolves subDir under the viewer's external storage; Context supplies the app.
     */
    File getExternalStorageDir(Context context, String subDir);
}
