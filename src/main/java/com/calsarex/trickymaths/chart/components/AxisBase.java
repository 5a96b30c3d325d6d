/*
 * Stores the settings a chart reads for one axis: whether grid lines show, how many labels to aim
 * for, the smallest step between labels, and the formatter that turns a value into label text. The
 * setters and getters do no checks, so a chart reads back exactly what was last set.
 */
package com.calsarex.trickymaths.chart.components;

import com.calsarex.trickymaths.chart.formatter.IAxisValueFormatter;

/**
 * Label and grid settings of an axis. Labels are spaced so that about labelCount of them show,
 * never closer than granularity; without a formatter a label is the value itself.
 */
public class AxisBase {

    private boolean drawGridLines = true;
    private int labelCount = 6;
    /**
     * With the default of 1, two labels are never less than one unit apart. For example, a range
     * of 0 to 3 cannot get six labels.
     */
    private float granularity = 1f;
    private IAxisValueFormatter valueFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The int cast decides whether the value is whole. 3.0f prints as "3" instead of
            // "3.0", and 2.5f keeps its fraction as "2.5".
            return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
        }
    };

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public float getGranularity() {
        return granularity;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
