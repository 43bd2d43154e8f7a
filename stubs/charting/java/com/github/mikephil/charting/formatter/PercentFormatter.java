// Stand-in for the chart library, which no registry here serves: only what the app calls.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Writes a slice's share of the pie as a percentage.
 */
public class PercentFormatter {
    private final DecimalFormat format = new DecimalFormat("###,##0.0");

    public String getFormattedValue(float percent) {
        return format.format(percent) + " %";
    }
}
