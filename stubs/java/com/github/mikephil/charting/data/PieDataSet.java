/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0 API), which no Maven registry serves.
 * The slices of a pie and how they are drawn. Sizes are in dp.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.Collections;
import java.util.List;

public class PieDataSet {

    private final List<PieEntry> values;
    private float sliceSpace;
    private float selectionShift = 18f;
    private List<Integer> colors = Collections.singletonList(Color.rgb(140, 234, 255));

    /** label names the set in a legend; the pie chart here draws none. */
    public PieDataSet(List<PieEntry> values, String label) {
        this.values = values;
    }

    /** Gap between slices. */
    public void setSliceSpace(float space) {
        // Kept in dp, unclamped; the library limits it to 0–20 dp, stored as pixels.
        sliceSpace = space;
    }

    /** How far a highlighted slice moves out; the pie is made that much smaller to leave room. */
    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    /** Slice i gets colors[i % colors.size()]. */
    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public List<PieEntry> getValues() {
        return values;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }
}
