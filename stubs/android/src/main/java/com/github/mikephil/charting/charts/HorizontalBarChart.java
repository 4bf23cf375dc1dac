// Stand-in for MPAndroidChart 3.0.x (a chart renderer): horizontal bar chart view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;

public class HorizontalBarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    /**
     * These setters and animateY have empty bodies here, whereas the library applies them when it
     * draws.
     */
    public void setPinchZoom(boolean enabled) {}

    public void setDrawBarShadow(boolean enabled) {}

    public void setDrawGridBackground(boolean enabled) {}

    public void setDrawValueAboveBar(boolean enabled) {}

    public void animateY(int durationMillis) {}
}
