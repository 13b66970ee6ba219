/*
 * A two-state toggle drawn entirely in onDraw. Clicks flip the checked state through
 * CompoundButton, setChecked forces a redraw, and the track and knob positions are computed from
 * the current view size on every draw.
 */
package com.qy.vnc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮：点击切换选中状态；选中时绿色底、圆钮在右，未选中时灰色底、圆钮在左
 */
public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        super(context);
        setClickable(true);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content gets 50x30dp.
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the dp default unless the parent's spec forbids it; at density 2 that
        // default is 100 by 60 pixels.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 2f;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(isChecked() ? Color.parseColor("#4CD964") : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // With r = h/2 the track is a pill and the knob sits flush at either end; for 100 by 60, r
        // is 30, the knob centre x is 70 when checked or 30 when not, and its radius of 28 leaves
        // a 2-pixel rim.
        canvas.drawCircle(isChecked() ? getWidth() - r : r, r, r - 2, paint);
    }
}
