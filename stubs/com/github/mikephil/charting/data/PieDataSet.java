// Stand-in for MPAndroidChart (com.github.mikephil.charting; JitPack only, not served by the
// registry).
// The slices with their colours and drawing options.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawIcons = true;
    private boolean drawValues = true;
    private float sliceSpace;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<>();
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    public List<PieEntry> getEntries() { return entries; }
    public String getLabel() { return label; }
    public int getEntryCount() { return entries.size(); }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        if (colors != null) this.colors.addAll(colors);
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int c : colors) this.colors.add(c);
    }

    public List<Integer> getColors() { return colors; }

    /** Colour of slice [index], cycling through the colours. */
    public int getColor(int index) {
        // No colours gives black here; MPAndroidChart throws on an empty list.
        return colors.isEmpty() ? 0xFF000000 : colors.get(index % colors.size());
    }

    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }
    public boolean isDrawIconsEnabled() { return drawIcons; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public boolean isDrawValuesEnabled() { return drawValues; }
    /**
     * Clamped to 0..20 and kept unconverted; MPAndroidChart converts it from dp to pixels.
     */
    public void setSliceSpace(float degrees) { sliceSpace = Math.max(0f, Math.min(20f, degrees)); }
    public float getSliceSpace() { return sliceSpace; }
}
