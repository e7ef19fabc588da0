// Stand-in for MPAndroidChart: com.github.mikephil.charting.charts.LineChart. It draws its line
// data sets (straight or cubic, optionally filled) over the data's x range and the left axis's y
// range, with the left and bottom axis labels through their formatters. It has no touch handling.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Never drawn here; the library's chart draws a right axis with labels by default.
     */
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    /**
     * Never drawn here, unlike the library's chart, which draws the description text in a corner
     * while it is enabled.
     */
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean drawBorders = false;
    /**
     * Starts true here; the library's charts start with no grid background.
     */
    private boolean drawGridBackground = true;
    private boolean touchEnabled = true;
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }

    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public boolean isTouchEnabled() { return touchEnabled; }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Takes the ranges from the data again; the left axis's maximum wins when set. */
    public void notifyDataSetChanged() {
        if (data == null) return;
        data.notifyDataChanged();
        xMin = data.getXMin();
        xMax = Math.max(data.getXMax(), xMin + 1f);
        yMin = data.getYMin();
        // No space is added to the y range here; the library's y axis leaves 10% above and below
        // by default.
        yMax = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : data.getYMax();
        if (yMax <= yMin) yMax = yMin + 1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float labelHeight = paint.getTextSize() * 1.5f;
        float left = axisLeft.isDrawLabelsEnabled()
                ? paint.measureText(axisLeft.formattedLabel(yMax)) + labelHeight : 0f;
        float top = labelHeight / 2;
        float right = getWidth() - Math.max(labelHeight, xAxis.isDrawLabelsEnabled()
                ? paint.measureText(xAxis.formattedLabel(xMax)) / 2 + 2 : 0f);
        float bottom = getHeight() - (xAxis.isDrawLabelsEnabled() ? labelHeight : 0f);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        if (data == null || data.getDataSetCount() == 0 || right <= left || bottom <= top) return;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(canvas, data.getDataSetByIndex(i), left, top, right, bottom);
        }
        // Grid lines are never drawn here, whatever isDrawGridLinesEnabled says; the library draws
        // them by default.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.GRAY);
        if (drawBorders) canvas.drawRect(left, top, right, bottom, paint);
        if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(left, bottom, right, bottom, paint);
        if (axisLeft.isDrawAxisLineEnabled()) canvas.drawLine(left, top, left, bottom, paint);
        paint.setStyle(Paint.Style.FILL);
        if (axisLeft.isDrawLabelsEnabled()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            // Labels are always spread evenly here, as if forced; the library's axis picks rounded
            // steps unless force is set.
            int count = Math.max(axisLeft.getLabelCount(), 2);
            for (int i = 0; i < count; i++) {
                float value = yMin + (yMax - yMin) * i / (count - 1);
                canvas.drawText(axisLeft.formattedLabel(value), left - labelHeight / 3, y(value, top, bottom) + paint.getTextSize() / 3, paint);
            }
        }
        if (xAxis.isDrawLabelsEnabled()) {
            paint.setTextAlign(Paint.Align.CENTER);
            int count = Math.max(xAxis.getLabelCount(), 2);
            for (int i = 0; i < count; i++) {
                float value = xMin + (xMax - xMin) * i / (count - 1);
                canvas.drawText(xAxis.formattedLabel(value), x(value, left, right), getHeight() - labelHeight / 4, paint);
            }
        }
    }

    /**
     * No circles or value labels are drawn here, whatever the set's flags say; the library's
     * LineChart draws both by default.
     */
    private void drawDataSet(Canvas canvas, ILineDataSet set, float left, float top, float right, float bottom) {
        if (set.getEntryCount() == 0) return;
        Path path = new Path();
        Entry first = set.getEntryForIndex(0);
        float lastX = x(first.getX(), left, right);
        float lastY = y(first.getY(), top, bottom);
        path.moveTo(lastX, lastY);
        for (int i = 1; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            float px = x(entry.getX(), left, right);
            float py = y(entry.getY(), top, bottom);
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float half = (px - lastX) / 2;
                path.cubicTo(lastX + half, lastY, px - half, py, px, py);
            } else {
                path.lineTo(px, py);
            }
            lastX = px;
            lastY = py;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(lastX, bottom);
            fill.lineTo(x(first.getX(), left, right), bottom);
            fill.close();
            canvas.save();
            canvas.clipPath(fill);
            if (set.getFillDrawable() != null) {
                set.getFillDrawable().setBounds((int) left, (int) top, (int) right, (int) bottom);
                set.getFillDrawable().draw(canvas);
            } else {
                canvas.drawColor((set.getColor() & 0x00FFFFFF) | 0x55000000);
            }
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
        canvas.drawPath(path, paint);
    }

    private float x(float value, float left, float right) {
        return left + (value - xMin) / (xMax - xMin) * (right - left);
    }

    private float y(float value, float top, float bottom) {
        return bottom - (value - yMin) / (yMax - yMin) * (bottom - top);
    }
}
