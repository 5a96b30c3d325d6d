/*
 * The read-only view of a line that the chart draws from. LineDataSet implements it, and its
 * colours are packed ARGB ints like the android.graphics.Color constants.
 */
package com.calsarex.trickymaths.chart.interfaces.datasets;

import com.calsarex.trickymaths.chart.data.Entry;

import java.util.List;

/**
 * What the chart reads from a line to draw it. Widths and radii are in dp.
 */
public interface ILineDataSet {

    List<Entry> getEntries();

    String getLabel();

    int getColor();

    int getFillColor();

    int getCircleColor();

    float getLineWidth();

    float getCircleRadius();

    boolean isDrawFilledEnabled();
}
