// Stand-in for MPAndroidChart 3.0.x (a chart renderer): entries with their label and style.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub only holds the entries and style. Unlike the library's DataSet, it computes no
 * min/max, offers no entry lookup, and nothing draws it.
 */
public abstract class DataSet<T extends Entry> {
    private final List<T> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private int valueTextColor;
    private float valueTextSize;
    private Typeface valueTypeface;
    private IValueFormatter valueFormatter;

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int c : colors) this.colors.add(c);
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public void setValueTextColor(int color) { valueTextColor = color; }

    public void setValueTextSize(float size) { valueTextSize = size; }

    public void setValueTypeface(Typeface tf) { valueTypeface = tf; }

    public void setValueFormatter(IValueFormatter f) { valueFormatter = f; }
}
