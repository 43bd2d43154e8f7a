// Stand-in for the chart library, which no registry here serves: only what the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The slices of a pie with the colours they are drawn in, in order. The label
 * names it in a legend, which this stand-in does not draw.
 */
public class PieDataSet {
    private final List<PieEntry> entries;
    private int[] colors = {0xFF000000};

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    /**
     * Colours repeat when there are more slices than colours.
     */
    public int getColor(int index) {
        return colors[index % colors.length];
    }
}
