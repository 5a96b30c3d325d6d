/*
 * Holds one line's points and label together with its drawing settings. Until a setter runs, the
 * fill is off, the line is 1 dp wide, the circles have a 4 dp radius, and the line, fill and
 * circles are all Color.DKGRAY. Each setter changes only its own field: setColor leaves the fill
 * and circle colours as they were. The chart reads all of these back through ILineDataSet.
 */
package com.calsarex.trickymaths.chart.data;

import android.graphics.Color;

import com.calsarex.trickymaths.chart.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * One line of the chart: its points in x order, the label the legend shows, and how it is drawn.
 */
public class LineDataSet implements ILineDataSet {

    /**
     * The caller's list is kept as given, not copied. Points added to it later become part of the
     * line, and they must stay in x order.
     */
    private final List<Entry> entries;
    private final String label;
    /**
     * The fill colour only matters once this is switched on.
     */
    private boolean drawFilled = false;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private int color = Color.DKGRAY;
    private int fillColor = Color.DKGRAY;
    private int circleColor = Color.DKGRAY;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    /**
     * Sets only the stroke colour. The fill and the circles need their own setters to match it.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    @Override
    public List<Entry> getEntries() {
        return entries;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }
}
