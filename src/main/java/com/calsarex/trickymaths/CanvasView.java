package com.calsarex.trickymaths;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

// Placeholder until the puzzle issue writes the real drawing canvas; it draws nothing yet.
public class CanvasView extends View {

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(DisplayMetrics metrics) {
    }

    public void normal() {
    }

    public void clearPanel(LinearLayout panel, TextView colorTV) {
    }

    public boolean lockColor() {
        return false;
    }

    public int increaseStroke() {
        return 0;
    }

    public int decreaseStroke() {
        return 0;
    }

    public void clear() {
    }
}
