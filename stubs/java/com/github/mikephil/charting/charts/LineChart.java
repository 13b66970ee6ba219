/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0 API), which no Maven registry serves.
 * A line chart: y axes with evenly spaced round labels and grid lines, an x axis labelled at whole
 * x values, each data set as a line with circles and value texts, and a legend below. While touch
 * is enabled, touching highlights the x nearest the finger with a vertical line.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Touching in this stub only sets the vertical highlight line at the nearest x. The library's line
 * chart also zooms and drags with pinch and pan gestures by default, and it draws a horizontal
 * highlight line as well.
 */
public class LineChart extends Chart<LineData> {

    private final Legend legend = new Legend();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private boolean drawGridBackground;
    private float highlightX = Float.NaN;
    // bounds of the last drawing: x range of the data and y range of the axes
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend getLegend() {
        return legend;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    @Override
    protected boolean onChartTouch(MotionEvent event) {
        RectF c = viewPortHandler.getContentRect();
        if (c.width() <= 0) {
            return false;
        }
        float touched = xMin + (event.getX() - c.left) / c.width() * (xMax - xMin);
        float nearest = Float.NaN;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                if (Float.isNaN(nearest) || Math.abs(e.getX() - touched) < Math.abs(nearest - touched)) {
                    nearest = e.getX();
                }
            }
        }
        highlightX = nearest;
        invalidate();
        return true;
    }

    /** Smallest of 1, 2, 5 times a power of ten that is at least value. */
    private static float niceStep(float value) {
        double power = Math.pow(10, Math.floor(Math.log10(value)));
        double f = value / power;
        return (float) ((f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10) * power);
    }

    private float px(float x, RectF c) {
        return xMax == xMin ? c.centerX() : c.left + (x - xMin) / (xMax - xMin) * c.width();
    }

    private float py(float y, RectF c) {
        return c.bottom - (y - yMin) / (yMax - yMin) * c.height();
    }

    private float labelWidth(YAxis axis, float step, int count) {
        if (!axis.isEnabled()) {
            return 0;
        }
        paint.setTextSize(dp(axis.getTextSize()));
        float width = 0;
        for (int i = 0; i < count; i++) {
            width = Math.max(width, paint.measureText(axis.getFormattedLabel(yMin + i * step)));
        }
        return width + dp(axis.getXOffset());
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float[] bounds = data.getBounds();
        if (bounds == null) {
            return;
        }
        xMin = bounds[0];
        xMax = bounds[1];
        float low = bounds[2] == bounds[3] ? bounds[2] - 1 : bounds[2];
        float high = bounds[2] == bounds[3] ? bounds[3] + 1 : bounds[3];
        // round y range: count labels a nice step apart covering all values
        int count = Math.max(2, axisLeft.getLabelCount());
        float step = niceStep((high - low) / (count - 1));
        while ((float) Math.floor(low / step) * step + step * (count - 1) < high) {
            step = niceStep(step * 1.001f);
        }
        yMin = (float) Math.floor(low / step) * step;
        yMax = yMin + step * (count - 1);

        float pad = dp(10);
        paint.setTextSize(dp(xAxis.getTextSize()));
        float xLabelHeight = xAxis.isEnabled() ? paint.getTextSize() + dp(4) : 0;
        float legendHeight = legend.isEnabled() ? dp(20) : 0;
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        RectF c = viewPortHandler.getContentRect();
        c.set(pad + labelWidth(axisLeft, step, count),
                pad + (xBottom ? 0 : xLabelHeight),
                getWidth() - pad - labelWidth(axisRight, step, count),
                getHeight() - pad - legendHeight - (xBottom ? xLabelHeight : 0));
        if (c.width() <= 0 || c.height() <= 0) {
            return;
        }

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, paint);
        }
        drawYAxis(canvas, axisLeft, c, step, count, true);
        drawYAxis(canvas, axisRight, c, step, count, false);
        drawXAxis(canvas, c, xBottom);

        List<ILineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            drawDataSet(canvas, sets.get(i), i, c);
        }
        if (legend.isEnabled()) {
            drawLegend(canvas, sets);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, RectF c, float step, int count, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setStrokeWidth(dp(1));
        paint.setPathEffect(null);
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float lx = left ? c.left - dp(axis.getXOffset()) : c.right + dp(axis.getXOffset());
        for (int i = 0; i < count; i++) {
            float y = py(yMin + i * step, c);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                canvas.drawLine(c.left, y, c.right, y, paint);
            }
            paint.setColor(axis.getTextColor());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(axis.getFormattedLabel(yMin + i * step), lx, y + paint.getTextSize() / 3f, paint);
        }
        if (axis.isDrawZeroLineEnabled() && yMin <= 0 && yMax >= 0) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(c.left, py(0, c), c.right, py(0, c), paint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            float x = left ? c.left : c.right;
            canvas.drawLine(x, c.top, x, c.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF c, boolean bottom) {
        if (!xAxis.isEnabled()) {
            return;
        }
        paint.setStrokeWidth(dp(1));
        paint.setPathEffect(null);
        paint.setTextSize(dp(xAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        int first = (int) Math.ceil(xMin);
        int last = (int) Math.floor(xMax);
        int every = Math.max(1, (int) Math.ceil((last - first + 1) / (float) Math.max(1, xAxis.getLabelCount())));
        float ly = bottom ? c.bottom + dp(4) + paint.getTextSize() : c.top - dp(4);
        for (int x = first; x <= last; x += every) {
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(px(x, c), c.top, px(x, c), c.bottom, paint);
            }
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(xAxis.getFormattedLabel(x), px(x, c), ly, paint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            float y = bottom ? c.bottom : c.top;
            canvas.drawLine(c.left, y, c.right, y, paint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, int index, RectF c) {
        List<Entry> values = set.getValues();
        if (values.isEmpty()) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < values.size(); i++) {
            float x = px(values.get(i).getX(), c);
            float y = py(values.get(i).getY(), c);
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                // Every mode but STEPPED gets straight segments in this stub, while the library
                // bends its cubic modes into curves.
                if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    line.lineTo(x, py(values.get(i - 1).getY(), c));
                }
                line.lineTo(x, y);
            }
        }
        paint.setPathEffect(null);
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(px(values.get(values.size() - 1).getX(), c), c.bottom);
            fill.lineTo(px(values.get(0).getX(), c), c.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            // The fill takes the line's colour here, whereas the library fills with the data set's
            // own fill colour, which defaults to a light blue.
            paint.setColor(set.getColor());
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, paint);

        // Only a vertical line is drawn, and it is drawn once per data set, with no check of which
        // set holds the highlighted entry.
        if (set.isHighlightEnabled() && !Float.isNaN(highlightX)) {
            paint.setColor(Color.rgb(255, 187, 115));
            paint.setStrokeWidth(dp(set.getHighlightLineWidth()));
            paint.setPathEffect(set.getDashPathEffectHighlight());
            canvas.drawLine(px(highlightX, c), c.top, px(highlightX, c), c.bottom, paint);
            paint.setPathEffect(null);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(set.getValueTextSize()));
        DecimalFormat format = new DecimalFormat("#.#");
        for (Entry e : values) {
            float x = px(e.getX(), c);
            float y = py(e.getY(), c);
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
            String text = set.getValueFormatter() != null
                    ? set.getValueFormatter().getFormattedValue(e.getY(), e, index, viewPortHandler)
                    : format.format(e.getY());
            paint.setColor(set.getValueTextColor());
            canvas.drawText(text, x, y - dp(set.getCircleRadius()) - dp(3), paint);
        }
    }

    private void drawLegend(Canvas canvas, List<ILineDataSet> sets) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(10));
        paint.setTextAlign(Paint.Align.LEFT);
        float x = dp(10);
        float y = getHeight() - dp(10) - dp(4);
        for (ILineDataSet set : sets) {
            paint.setColor(set.getColor());
            canvas.drawRect(x, y - dp(8), x + dp(8), y, paint);
            x += dp(12);
            String label = set.getLabel() == null ? "" : set.getLabel();
            paint.setColor(Color.BLACK);
            canvas.drawText(label, x, y, paint);
            x += paint.measureText(label) + dp(10);
        }
    }
}
