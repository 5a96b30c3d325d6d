/*
 * Adds the day axis's label rotation to the shared axis settings. The position setter stores
 * nothing, because BOTTOM is the enum's only value.
 */
package com.calsarex.trickymaths.chart.components;

/**
 * The axis of the days. Its labels sit below the plot, turned by the rotation angle in degrees.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /**
     * Degrees. The default of 0 leaves the day labels unturned.
     */
    private float labelRotationAngle = 0f;

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }

    /**
     * BOTTOM is the only place this chart draws the day labels.
     */
    public void setPosition(XAxisPosition position) {
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }
}
