// Stand-in for MPAndroidChart 3.0.x (a chart renderer): y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
