// Stand-in for MPAndroidChart 3.0.x (a chart renderer): colour sets for data sets.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    public static final int[] VORDIPLOM_COLORS = {0xFFB5E7A0, 0xFFFFF3A0, 0xFFFFD1A0, 0xFFA0E0FF, 0xFFFFA0B0};
    public static final int[] COLORFUL_COLORS = {0xFFD03A5C, 0xFFFF7A1A, 0xFFF2C200, 0xFF5E9A2E, 0xFF3A7BD5};
}
