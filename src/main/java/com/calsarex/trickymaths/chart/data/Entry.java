package com.calsarex.trickymaths.chart.data;

// Placeholder until the charts issue writes the real chart point.
public class Entry {

    public Entry(float x, float y) {
    }
}
