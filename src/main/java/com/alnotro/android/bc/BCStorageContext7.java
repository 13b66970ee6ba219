/*
 * Builds a fixed per-app folder under the shared external storage root, appends the optional
 * subdirectory, and creates any missing directories before returning it.
 */
package com.alnotro.android.bc;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class BCStorageContext7 implements IBCStorageContext {
    @Override
    public File getExternalStorageDir(Context context, String subDir) {
        File result = Environment.getExternalStorageDirectory();
        result = new File(result, "Android/data/android.VncActivity/files");
        // A null subDir returns the base folder itself.
        if (subDir != null)
            result = new File(result, subDir);
        result.mkdirs();
        return result;
    }

}
