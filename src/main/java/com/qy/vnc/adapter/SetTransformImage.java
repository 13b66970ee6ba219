/*
 * Exposes one Picasso Transformation that makes a bitmap circular. It crops the largest centred
 * square, then paints that square through a shader as a circle on a new ARGB_8888 bitmap. The key
 * "circle" lets Picasso cache the result apart from the original image.
 */
package com.qy.vnc.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * 圆形头像: a Picasso transformation that crops the picture to a centred circle.
 */
public class SetTransformImage {

    public Transformation transform = new Transformation() {
        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());
            // This centres the square. For a 300x200 source, size is 200 and the crop starts at
            // x=50, y=0.
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                    (source.getHeight() - size) / 2, size, size);
            // Picasso expects the input to be recycled when a different bitmap is returned.
            // createBitmap can hand back the source itself, so the source is recycled only when it
            // differs.
            if (square != source) {
                source.recycle();
            }
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The corners outside the circle are never drawn, so they stay transparent.
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            square.recycle();
            return result;
        }

        @Override
        public String key() {
            return "circle";
        }
    };
}
