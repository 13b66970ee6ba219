/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0 API), which no Maven registry serves.
 * A ring chart: one slice per entry starting at the top, values (and labels) on the slices.
 * Dragging turns it while rotation is enabled; a tap highlights the slice under the finger, which
 * then stands out by the data set's selection shift.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Dragging turns the ring only while the finger moves, without the fling momentum the library adds
 * by default. The hole is cut out of the slices, where the library paints a white hole and a
 * translucent circle around it.
 */
public class PieChart extends Chart<PieData> {

    private boolean rotationEnabled = true;
    private float rotationAngle = 270f;
    private Highlight[] highlights;
    private float touchAngle;
    private boolean rotating;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** Highlights the slices whose index is a highlight's x; null clears all highlights. */
    public void highlightValues(Highlight[] highs) {
        highlights = highs;
        invalidate();
    }

    private boolean isHighlighted(int index) {
        if (highlights != null) {
            for (Highlight h : highlights) {
                if ((int) h.getX() == index) {
                    return true;
                }
            }
        }
        return false;
    }

    private float angleAt(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
    }

    @Override
    protected boolean onChartTouch(MotionEvent event) {
        float angle = angleAt(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchAngle = angle;
                rotating = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (rotationEnabled && (rotating || Math.abs(angle - touchAngle) > 3f)) {
                    rotating = true;
                    rotationAngle = (rotationAngle + angle - touchAngle + 360f) % 360f;
                    touchAngle = angle;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!rotating) {
                    int index = sliceAt(angle);
                    highlightValues(index < 0 || isHighlighted(index) ? null : new Highlight[]{new Highlight(index)});
                }
                break;
            default:
                break;
        }
        return true;
    }

    private int sliceAt(float angle) {
        List<PieEntry> entries = data.getDataSet().getValues();
        float total = total(entries);
        float a = ((angle - rotationAngle) % 360f + 360f) % 360f;
        for (int i = 0; i < entries.size() && total > 0; i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / total * 360f;
            if (a < sweep) {
                return i;
            }
            a -= sweep;
        }
        return -1;
    }

    private static float total(List<PieEntry> entries) {
        float total = 0;
        for (PieEntry e : entries) {
            total += Math.abs(e.getValue());
        }
        return total;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getValues();
        float total = total(entries);
        if (total <= 0) {
            return;
        }
        float shift = dp(set.getSelectionShift());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - shift;
        float hole = radius * 0.5f;
        int visible = 0;
        for (PieEntry e : entries) {
            visible += e.getValue() != 0f ? 1 : 0;
        }
        float gap = visible > 1 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0f;
        DecimalFormat format = new DecimalFormat("#.#");
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.WHITE);
        text.setTextSize(dp(13));
        text.setTextAlign(Paint.Align.CENTER);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = Math.abs(entry.getValue()) / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float dx = isHighlighted(i) ? (float) Math.cos(mid) * shift : 0f;
            float dy = isHighlighted(i) ? (float) Math.sin(mid) * shift : 0f;
            float drawn = Math.max(0f, sweep - gap);
            if (drawn > 0f) {
                RectF outer = new RectF(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy);
                RectF inner = new RectF(cx - hole + dx, cy - hole + dy, cx + hole + dx, cy + hole + dy);
                Path path = new Path();
                path.arcTo(outer, angle + gap / 2f, drawn >= 360f ? 359.99f : drawn, true);
                path.arcTo(inner, angle + gap / 2f + drawn, -(drawn >= 360f ? 359.99f : drawn));
                path.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawPath(path, paint);
                float tx = cx + dx + (float) Math.cos(mid) * (radius + hole) / 2f;
                float ty = cy + dy + (float) Math.sin(mid) * (radius + hole) / 2f;
                if (data.isDrawValuesEnabled()) {
                    canvas.drawText(format.format(entry.getValue()), tx, ty, text);
                    ty += text.getTextSize();
                }
                if (!TextUtils.isEmpty(entry.getLabel())) {
                    canvas.drawText(entry.getLabel(), tx, ty, text);
                }
            }
            angle += sweep;
        }
    }
}
