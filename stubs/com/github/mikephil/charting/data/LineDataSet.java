// Stand-in for MPAndroidChart (a chart renderer no registry here serves): it keeps the data and the
// formatters so that they can be read back, and draws nothing.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private float lineWidth = 1f;
    private boolean drawCircles = true;
    private boolean drawFilled;
    private int fillColor;
    private int fillAlpha = 85;
    private Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setLineWidth(float width) { lineWidth = width; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public void setMode(Mode mode) { this.mode = mode; }
    public void setDrawFilled(boolean enabled) { drawFilled = enabled; }
    public void setFillColor(int color) { fillColor = color; }
    public void setFillAlpha(int alpha) { fillAlpha = alpha; }
}
