// Stand-in for MPAndroidChart 3.0.x (a chart renderer): chart legend settings.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendOrientation { HORIZONTAL, VERTICAL }
    /**
     * Each enum here holds only some of the library's constants; the library's LegendForm, for
     * one, also has CIRCLE and LINE.
     */
    public enum LegendForm { SQUARE }
    public enum LegendVerticalAlignment { TOP, BOTTOM }
    public enum LegendHorizontalAlignment { LEFT }

    private boolean enabled = true, drawInside;
    private LegendOrientation orientation;
    private LegendForm form;
    private LegendVerticalAlignment verticalAlignment;
    private LegendHorizontalAlignment horizontalAlignment;
    private float textSize, xEntrySpace, yEntrySpace, yOffset;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public void setOrientation(LegendOrientation o) { orientation = o; }

    public void setForm(LegendForm form) { this.form = form; }

    public void setTextSize(float size) { textSize = size; }

    public void setVerticalAlignment(LegendVerticalAlignment a) { verticalAlignment = a; }

    public void setHorizontalAlignment(LegendHorizontalAlignment a) { horizontalAlignment = a; }

    public void setDrawInside(boolean value) { drawInside = value; }

    public void setXEntrySpace(float space) { xEntrySpace = space; }

    public void setYEntrySpace(float space) { yEntrySpace = space; }

    public void setYOffset(float offset) { yOffset = offset; }
}
