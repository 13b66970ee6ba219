/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0 API), which no Maven registry serves.
 * Base of the chart parts that can be switched off.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
