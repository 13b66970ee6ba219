/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0 API), which no Maven registry serves.
 * The legend (a colour box and the label of each data set) a line chart draws below its x axis.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
