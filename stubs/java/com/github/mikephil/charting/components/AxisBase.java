/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0 API), which no Maven registry serves.
 * What both axes share: text, grid and axis line settings and the label formatter. Sizes are in dp.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {

    private float textSize = 10f;
    private int textColor = Color.BLACK;
    private int gridColor = Color.GRAY;
    private int labelCount = 6;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private IAxisValueFormatter valueFormatter;

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setLabelCount(int count) {
        // Unclamped; the library keeps counts within 2 to 25.
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label of value: the set formatter's text, or the value with one decimal at most. */
    public String getFormattedLabel(float value) {
        // The library's version takes a label index, not a value.
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : new DecimalFormat("#.#").format(value);
    }
}
