/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0 API), which no Maven registry serves.
 * The data sets of a line chart and the bounds of all their entries.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {

    private final List<ILineDataSet> dataSets;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    /** {xMin, xMax, yMin, yMax} of all entries, or null when there are none. */
    public float[] getBounds() {
        // The library has no getBounds; it offers getXMin, getXMax, getYMin and getYMax.
        float[] b = null;
        for (ILineDataSet set : dataSets) {
            for (Entry e : set.getValues()) {
                if (b == null) {
                    b = new float[]{e.getX(), e.getX(), e.getY(), e.getY()};
                }
                b[0] = Math.min(b[0], e.getX());
                b[1] = Math.max(b[1], e.getX());
                b[2] = Math.min(b[2], e.getY());
                b[3] = Math.max(b[3], e.getY());
            }
        }
        return b;
    }
}
