/*
 * Gives the chart a description switch that takes a value and keeps nothing.
 */
package com.calsarex.trickymaths.chart.components;

/**
 * The chart's description switch. The chart is given no description text, so it draws none
 * whether this is on or off.
 */
public class Description {

    /**
     * The argument is dropped, and no state changes.
     */
    public void setEnabled(boolean enabled) {
    }
}
