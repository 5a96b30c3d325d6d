package com.calsarex.trickymaths.chart.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calsarex.trickymaths.chart.components.Description;
import com.calsarex.trickymaths.chart.components.XAxis;
import com.calsarex.trickymaths.chart.data.LineData;

// Placeholder until the charts issue writes the real line chart; it draws nothing yet.
public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final Description description = new Description();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Description getDescription() {
        return description;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setData(LineData data) {
    }

    public void animateX(int durationMillis) {
    }

    public void animateY(int durationMillis) {
    }
}
