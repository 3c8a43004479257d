// Stand-in for MPAndroidChart (a chart renderer no registry here serves): it keeps the data and the
// formatters so that they can be read back, and draws nothing.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean inverted;

    public void setInverted(boolean inverted) { this.inverted = inverted; }
    public boolean isInverted() { return inverted; }
}
