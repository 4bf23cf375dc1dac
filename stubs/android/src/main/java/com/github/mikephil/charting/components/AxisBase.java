// Stand-in for MPAndroidChart 3.0.x (a chart renderer): axis settings.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Axis settings are only stored here, and no renderer reads them as the library's does.
 */
public abstract class AxisBase {
    private boolean drawGridLines = true;
    private float granularity;
    private IAxisValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public void setGranularity(float granularity) { this.granularity = granularity; }

    public void setValueFormatter(IAxisValueFormatter f) { valueFormatter = f; }
}
