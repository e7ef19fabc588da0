// Stand-in for MPAndroidChart: com.github.mikephil.charting.data.LineDataSet.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    public enum Mode { CUBIC_BEZIER }

    private final String label;
    private List<Entry> values;
    private float xMin, xMax, yMin, yMax;
    /**
     * Starts at 1 here; the library's line data sets start at 2.5.
     */
    private float lineWidth = 1f;
    private int color = 0xFF8CEAFF;
    private boolean drawFilled = false;
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private boolean drawCircles = true;
    private Drawable fillDrawable;
    /**
     * Null until set here, and LineChart then draws straight segments; the library's data set
     * starts in LINEAR mode and offers more modes than CUBIC_BEZIER.
     */
    private Mode mode;

    public LineDataSet(List<Entry> values, String label) {
        this.label = label;
        this.values = values != null ? values : new ArrayList<>();
        notifyDataSetChanged();
    }

    public String getLabel() {
        return label;
    }

    public List<Entry> getValues() {
        return values;
    }

    public void setValues(List<Entry> values) {
        this.values = values;
        notifyDataSetChanged();
    }

    /** Recomputes the set's x and y ranges from its entries. */
    public void notifyDataSetChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (Entry entry : values) {
            xMin = Math.min(xMin, entry.getX());
            xMax = Math.max(xMax, entry.getX());
            yMin = Math.min(yMin, entry.getY());
            yMax = Math.max(yMax, entry.getY());
        }
    }

    @Override public int getEntryCount() { return values.size(); }
    @Override public Entry getEntryForIndex(int index) { return values.get(index); }
    @Override public float getXMin() { return xMin; }
    @Override public float getXMax() { return xMax; }
    @Override public float getYMin() { return yMin; }
    @Override public float getYMax() { return yMax; }

    @Override public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float width) { lineWidth = width; }

    @Override public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }

    @Override public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }

    @Override public Drawable getFillDrawable() { return fillDrawable; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }

    @Override public Mode getMode() { return mode; }
    public void setMode(Mode mode) { this.mode = mode; }

    public boolean isDrawValuesEnabled() { return drawValues; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public boolean isDrawIconsEnabled() { return drawIcons; }
    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }

    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
}
