package com.calsarex.trickymaths.chart.data;

import com.calsarex.trickymaths.chart.interfaces.datasets.ILineDataSet;

import java.util.List;

// Placeholder until the charts issue writes the real data set.
public class LineDataSet implements ILineDataSet {

    public LineDataSet(List<Entry> entries, String label) {
    }

    public void setDrawFilled(boolean filled) {
    }

    public void setLineWidth(float width) {
    }

    public void setColor(int color) {
    }

    public void setFillColor(int color) {
    }

    public void setCircleColor(int color) {
    }

    public void setCircleRadius(float radius) {
    }
}
