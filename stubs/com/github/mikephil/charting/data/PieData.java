// Stand-in for MPAndroidChart (com.github.mikephil.charting; JitPack only, not served by the
// registry).
// Holds the one data set of a pie chart.
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() { return dataSet; }

    public float getYValueSum() {
        float sum = 0f;
        if (dataSet != null) for (PieEntry e : dataSet.getEntries()) sum += Math.abs(e.getValue());
        return sum;
    }
}
