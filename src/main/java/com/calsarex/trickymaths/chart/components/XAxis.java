package com.calsarex.trickymaths.chart.components;

// Placeholder until the charts issue writes the real x axis.
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setLabelRotationAngle(float angle) {
    }

    public void setPosition(XAxisPosition position) {
    }
}
