/*
 * Shrinks a picture to fit a maximum width and height and saves it as a JPEG at quality 80 in the
 * image cache directory. It decodes in two passes. A bounds-only pass picks a power-of-two sample
 * size, then the sampled bitmap is scaled exactly if it is still too large.
 */
package com.qy.vnc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：按最大宽高缩小图片，以JPEG存入图片缓存目录（FileManager.path_image_cache）后上传。
 */
public class ImageFactory {

    private static ImageFactory mInstance = null;

    public static ImageFactory getInstance() {
        if (mInstance == null) {
            mInstance = new ImageFactory();
        }
        return mInstance;
    }

    public File getZoomImageFile(String srcPath, String name) {
        return getZoomImageFile(srcPath, name, 800, 800);
    }

    /**
     * @return 缓存目录里的 name.jpg；原图无法解码或写入失败时返回null
     */
    public File getZoomImageFile(String srcPath, String name, int maxW, int maxH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        // 先按2的幂取样解码，避免大图占满内存，再精确缩放到最大宽高以内
        int sample = 1;
        // Example with 800×800: a 3000×2000 source doubles the sample to 2 (1500×1000). It stops
        // before 4 because 750 < 800, and the later scale 0.533 gives 800×533.
        while (options.outWidth / (sample * 2) >= maxW && options.outHeight / (sample * 2) >= maxH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, Math.min((float) maxW / bitmap.getWidth(), (float) maxH / bitmap.getHeight()));
        if (scale < 1f) {
            // Math.max(1, …) keeps each side at least one pixel for extreme aspect ratios.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(FileManager.path_image_cache);
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs after compress on both paths, so the bitmap is released whether or not writing
            // succeeded.
            bitmap.recycle();
        }
    }
}
