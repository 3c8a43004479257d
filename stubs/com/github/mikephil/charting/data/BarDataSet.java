// Stand-in for MPAndroidChart (a chart renderer no registry here serves): it keeps the data and the
// formatters so that they can be read back, and draws nothing.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
