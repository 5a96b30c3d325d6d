package com.calsarex.trickymaths.chart.data;

import com.calsarex.trickymaths.chart.interfaces.datasets.ILineDataSet;

import java.util.List;

// Placeholder until the charts issue writes the real chart data.
public class LineData {

    public LineData(List<ILineDataSet> dataSets) {
    }
}
