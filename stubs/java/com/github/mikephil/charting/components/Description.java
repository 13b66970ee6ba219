/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0 API), which no Maven registry serves.
 * The description text a chart draws in its lower right corner.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
