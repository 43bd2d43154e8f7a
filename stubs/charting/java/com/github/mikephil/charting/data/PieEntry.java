// Stand-in for the chart library, which no registry here serves: only what the app calls.
package com.github.mikephil.charting.data;

/**
 * One slice: its value and an optional label. The data that a caller attaches is not
 * kept: nothing reads it back.
 */
public class PieEntry {
    private final float value;
    private final String label;

    public PieEntry(float value, Object data) {
        this(value, null, data);
    }

    public PieEntry(float value, String label, Object data) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
