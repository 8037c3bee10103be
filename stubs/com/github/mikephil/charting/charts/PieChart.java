// Stand-in for MPAndroidChart (com.github.mikephil.charting; JitPack only, not served by the
// registry).
// A View that draws the slices as a plain ring/pie (hole, slice spacing, rotation angle); no labels, legend, animation or touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import java.util.List;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private PieData data;
    private boolean drawHole = true;
    private float holeRadiusPercent = 50f;
    /**
     * This stub only stores the transparent circle radius and never draws it, whereas
     * MPAndroidChart draws a translucent ring around the hole out to this radius.
     */
    private float transparentCircleRadiusPercent = 55f;
    private int holeColor = Color.WHITE;
    /**
     * Entry labels, the legend and the description are stored here but never drawn, unlike
     * MPAndroidChart, which draws them.
     */
    private boolean drawEntryLabels = true;
    /**
     * This stub ignores the rotation and tap-highlight flags because it handles no touch, unlike
     * MPAndroidChart, where these flags enable dragging to rotate and tapping to highlight a
     * slice.
     */
    private boolean rotationEnabled = true;
    private float rotationAngle = 270f;
    private boolean highlightPerTap = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(PieData data) { this.data = data; invalidate(); }
    public PieData getData() { return data; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public boolean isDrawHoleEnabled() { return drawHole; }
    public void setHoleRadius(float percent) { holeRadiusPercent = percent; }
    public float getHoleRadius() { return holeRadiusPercent; }
    public void setHoleColor(int color) { holeColor = color; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadiusPercent = percent; }
    public float getTransparentCircleRadius() { return transparentCircleRadiusPercent; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
    public boolean isRotationEnabled() { return rotationEnabled; }
    public void setRotationAngle(float angle) { rotationAngle = angle; }
    public float getRotationAngle() { return rotationAngle; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }
    public void setDescription(Description description) { this.description = description; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) return;
        float total = data.getYValueSum();
        if (total <= 0f) return;
        PieDataSet set = data.getDataSet();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w, h) / 2f;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        List<PieEntry> entries = set.getEntries();
        float space = entries.size() > 1 ? set.getSliceSpace() : 0f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * Math.abs(entries.get(i).getValue()) / total;
            paint.setColor(set.getColor(i));
            float drawn = Math.max(0f, sweep - space);
            canvas.drawArc(oval, angle + space / 2f, drawn, true, paint);
            angle += sweep;
        }
        if (drawHole && holeRadiusPercent > 0f) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, paint);
        }
    }
}
