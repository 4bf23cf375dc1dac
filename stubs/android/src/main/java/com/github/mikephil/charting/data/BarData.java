// Stand-in for MPAndroidChart 3.0.x (a chart renderer): the data sets of a bar chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        this(Arrays.asList(dataSets));
    }

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public void setBarWidth(float width) { barWidth = width; }

    /** Bars are not laid out here: no renderer reads the x positions. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {}
}
