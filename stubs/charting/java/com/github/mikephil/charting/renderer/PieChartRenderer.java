// Stand-in for the chart library, which no registry here serves: only what the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

/**
 * Holds the paint that the slices are drawn with, so that callers can set a shadow on it.
 */
public class PieChartRenderer {
    private final Paint paintRender = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Paint getPaintRender() {
        return paintRender;
    }
}
