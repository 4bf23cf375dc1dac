// Stand-in for MPAndroidChart 3.0.x (a chart renderer): pie chart view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {
    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These setters and animateXY do nothing in this stub, unlike the library.
     */
    public void setUsePercentValues(boolean enabled) {}

    public void setRotationEnabled(boolean enabled) {}

    public void setHighlightPerTapEnabled(boolean enabled) {}

    public void setDrawCenterText(boolean enabled) {}

    public void setDrawHoleEnabled(boolean enabled) {}

    public void animateXY(int durationMillisX, int durationMillisY) {}
}
