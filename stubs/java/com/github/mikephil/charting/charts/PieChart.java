// Stand-in for the MPAndroidChart chart library (not served by the registry): written for this
// app, with only the members its price chart calls. Draws the slices, their labels, a hole and
// the centre text on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/**
 * Draws one data set as a still pie, starting at 270 degrees (the top), with a white hole of half
 * the radius. Unlike MPAndroidChart, it never draws the legend or the see-through ring round the
 * hole, and it has no touch rotation, highlighting or animation.
 */
public class PieChart extends View {

    private final Legend legend = new Legend();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private PieData data;
    private CharSequence centerText = "";
    private String description;
    private boolean usePercentValues;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(dp(13));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextSize(dp(12));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** A text drawn in the bottom right corner; null draws none. */
    public void setDescription(String description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    /** Size in dp. */
    public void setCenterTextSize(float size) {
        centerPaint.setTextSize(dp(size));
    }

    public void setEntryLabelColor(int color) {
        labelPaint.setColor(color);
    }

    /** Size in dp. */
    public void setEntryLabelTextSize(float size) {
        labelPaint.setTextSize(dp(size));
    }

    /** Values are drawn as percent of the total instead of as they are. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (description != null) {
            canvas.drawText(description, getWidth() - labelPaint.measureText(description) / 2, getHeight() - dp(4), labelPaint);
        }
        if (data == null || data.getYValueSum() <= 0) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f - dp(8);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        box.set(cx - radius, cy - radius, cx + radius, cy + radius);
        IPieDataSet set = data.getDataSet();
        float sum = data.getYValueSum();

        float angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / sum * 360f;
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(box, angle, sweep, true, slicePaint);
            angle += sweep;
        }

        // The hole takes half the radius and carries the centre text.
        slicePaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius / 2f, slicePaint);
        canvas.drawText(centerText.toString(), cx, cy - (centerPaint.descent() + centerPaint.ascent()) / 2f, centerPaint);

        // Labels sit in the middle of their slice's ring.
        angle = 270f;
        float labelRadius = radius * 0.75f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = entry.getValue() / sum * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (labelRadius * Math.cos(middle));
            float y = cy + (float) (labelRadius * Math.sin(middle));
            if (entry.getLabel() != null) {
                canvas.drawText(entry.getLabel(), x, y, labelPaint);
            }
            if (set.isDrawValuesEnabled()) {
                // The percent is printed as the raw float, so 1 of a total of 3 gives "33.333336
                // %"; MPAndroidChart passes the value through a value formatter instead.
                String value = usePercentValues ? (entry.getValue() / sum * 100f) + " %" : String.valueOf(entry.getValue());
                canvas.drawText(value, x, y + labelPaint.getTextSize(), labelPaint);
            }
            angle += sweep;
        }
    }
}
