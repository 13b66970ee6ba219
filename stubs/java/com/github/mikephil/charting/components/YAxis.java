/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0 API), which no Maven registry serves.
 * A y axis (left or right of the content). xOffset (dp) is the gap between labels and content.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private boolean drawZeroLine;
    private float xOffset = 5f;

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public void setXOffset(float offset) {
        // Kept in dp here; the library converts it to pixels.
        xOffset = offset;
    }

    public float getXOffset() {
        return xOffset;
    }
}
