/*
 * Wraps the list of lines it is given. It keeps that same list, so later changes made through the
 * caller's reference show up in getDataSets.
 */
package com.calsarex.trickymaths.chart.data;

import com.calsarex.trickymaths.chart.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * The lines one chart shows together, drawn in list order.
 */
public class LineData {

    private final List<ILineDataSet> dataSets;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }
}
