// Stand-in for the chart library, which no registry here serves: only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.ChartComponent;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.renderer.PieChartRenderer;

import java.util.List;

/**
 * Draws its data as a pie: each entry a slice in proportion to its share of the total, from the
 * top clockwise, in the data set's colours, with a hole in the middle when one is set. Radii are
 * percentages of the pie's radius.
 */
public class PieChart extends View {
    private final ChartComponent description = new ChartComponent();
    private final ChartComponent legend = new ChartComponent();
    private final PieChartRenderer renderer = new PieChartRenderer();
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean touchEnabled = true;
    private boolean drawSliceText = true;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shadow layers on a paint are drawn only by the software pipeline.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        holePaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setHoleColor(int color) {
        holePaint.setColor(color);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    public ChartComponent getDescription() {
        return description;
    }

    public ChartComponent getLegend() {
        return legend;
    }

    public PieChartRenderer getRenderer() {
        return renderer;
    }

    /**
     * With touch turned off, touches pass on to the views behind the chart.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        PieDataSet dataSet = data.getDataSet();
        List<PieEntry> entries = dataSet.getEntries();
        float total = 0f;
        for (PieEntry entry : entries) {
            total += entry.getValue();
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        Paint slicePaint = renderer.getPaintRender();

        float angle = -90f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / total * 360f;
            slicePaint.setColor(dataSet.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            angle += sweep;
        }

        if (drawHole) {
            int holeAlpha = holePaint.getAlpha();
            // The outer transparent circle here is the hole colour at half alpha, so setHoleColor
            // changes both circles; in MPAndroidChart the transparent circle has its own paint,
            // white by default, that setHoleColor leaves alone.
            holePaint.setAlpha(holeAlpha / 2);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, holePaint);
            holePaint.setAlpha(holeAlpha);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, holePaint);
        }

        if (data.isDrawValues() || drawSliceText) {
            angle = -90f;
            for (PieEntry entry : entries) {
                float sweep = entry.getValue() / total * 360f;
                double middle = Math.toRadians(angle + sweep / 2f);
                float x = cx + (float) Math.cos(middle) * radius * 0.6f;
                float y = cy + (float) Math.sin(middle) * radius * 0.6f;
                if (drawSliceText && entry.getLabel() != null) {
                    canvas.drawText(entry.getLabel(), x, y, textPaint);
                    y += textPaint.getTextSize();
                }
                if (data.isDrawValues()) {
                    // This stub always writes each value as its percentage of the total;
                    // MPAndroidChart writes the raw entry value unless setUsePercentValues(true)
                    // is called on the chart.
                    canvas.drawText(data.getValueFormatter().getFormattedValue(entry.getValue() / total * 100f), x, y, textPaint);
                }
                angle += sweep;
            }
        }
    }
}
