// Stand-in for MPAndroidChart 3.0.x (a chart renderer): chart base that keeps what is set on it and draws no chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

/**
 * Unlike MPAndroidChart, this stub never draws the data or the no-data text; it only stores them.
 */
public abstract class Chart<T> extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private T data;
    private String noDataText;
    private Typeface noDataTypeface;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() { return data; }

    public void setData(T data) { this.data = data; invalidate(); }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public void setNoDataText(String text) { noDataText = text; }

    public void setNoDataTextTypeface(Typeface tf) { noDataTypeface = tf; }
}
