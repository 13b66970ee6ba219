/*
 * Fills a circle centred in the view with one paint colour, which starts as a fixed blue and can
 * be replaced from a colour string.
 */
package com.qy.vnc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 没有头像时的圆形彩色底（上面叠名字），颜色取自用户的bg_color
 */
public class RoundView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundView(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#4A90E2"));
    }

    public RoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#4A90E2"));
    }

    /** @param color 形如"#rrggbb" */
    public void setColor(String color) {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse.
        paint.setColor(Color.parseColor(color));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side: 100×60 gives radius 30, centred at (50, 30).
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
