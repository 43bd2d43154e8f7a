// Stand-in for the chart library, which no registry here serves: only what the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

/**
 * What a PieChart draws: one data set, and whether each slice's value is written on it.
 */
public class PieData {
    private final PieDataSet dataSet;
    private boolean drawValues = true;
    private PercentFormatter formatter = new PercentFormatter();

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setValueFormatter(PercentFormatter formatter) {
        this.formatter = formatter;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public boolean isDrawValues() {
        return drawValues;
    }

    public PercentFormatter getValueFormatter() {
        return formatter;
    }
}
