// Stand-in for MPAndroidChart 3.0.x (a chart renderer): the drawing area, passed to value formatters.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
