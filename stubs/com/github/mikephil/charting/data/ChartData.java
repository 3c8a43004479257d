// Stand-in for MPAndroidChart (a chart renderer no registry here serves): it keeps the data and the
// formatters so that they can be read back, and draws nothing.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<?>> {
    private final List<T> dataSets;

    @SafeVarargs
    public ChartData(T... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public T getDataSetByIndex(int index) { return dataSets.get(index); }
}
