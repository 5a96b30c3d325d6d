package com.calsarex.trickymaths.chart.components;

// Placeholder until the charts issue writes the real chart description.
public class Description {

    public void setEnabled(boolean enabled) {
    }
}
