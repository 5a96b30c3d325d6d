package com.calsarex.trickymaths.chart.formatter;

import com.calsarex.trickymaths.chart.components.AxisBase;

// Placeholder until the charts issue writes the real axis label formatter.
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
