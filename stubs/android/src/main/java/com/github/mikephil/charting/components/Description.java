// Stand-in for MPAndroidChart 3.0.x (a chart renderer): chart description label.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
