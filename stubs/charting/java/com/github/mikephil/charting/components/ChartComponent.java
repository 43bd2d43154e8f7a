// Stand-in for the chart library, which no registry here serves: only what the app calls.
package com.github.mikephil.charting.components;

/**
 * A chart's description or legend. This stand-in draws neither; the app only turns them off.
 */
public class ChartComponent {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
