// Stand-in for MPAndroidChart 3.0.x (a chart renderer): pie slices with their label and style.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private float sliceSpace;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public void setSliceSpace(float space) { sliceSpace = space; }
}
