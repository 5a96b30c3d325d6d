package com.calsarex.trickymaths.chart.components;

import com.calsarex.trickymaths.chart.formatter.IAxisValueFormatter;

// Placeholder until the charts issue writes the real chart axis.
public class AxisBase {

    public void setDrawGridLines(boolean enabled) {
    }

    public void setLabelCount(int count) {
    }

    public void setGranularity(float granularity) {
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
    }
}
