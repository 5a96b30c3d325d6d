/*
 * Called once for each label drawn. The axis is passed in so that a formatter can read that axis's
 * settings as well as the value.
 */
package com.calsarex.trickymaths.chart.formatter;

import com.calsarex.trickymaths.chart.components.AxisBase;

/**
 * Turns an axis value into the label drawn for it.
 */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
