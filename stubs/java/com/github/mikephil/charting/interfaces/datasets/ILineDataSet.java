/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0 API), which no Maven registry serves.
 * What a line chart reads from each of its data sets. Sizes are in dp.
 */
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public interface ILineDataSet {

    List<Entry> getValues();

    String getLabel();

    int getColor();

    int getCircleColor();

    float getLineWidth();

    float getCircleRadius();

    boolean isDrawFilledEnabled();

    LineDataSet.Mode getMode();

    float getValueTextSize();

    int getValueTextColor();

    IValueFormatter getValueFormatter();

    boolean isHighlightEnabled();

    float getHighlightLineWidth();

    DashPathEffect getDashPathEffectHighlight();
}
