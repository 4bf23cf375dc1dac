// Stand-in for MPAndroidChart 3.0.x (a chart renderer): a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
