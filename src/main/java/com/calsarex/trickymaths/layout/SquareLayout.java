/*
 * A LinearLayout that measures its height from its width. Apart from measuring, it behaves like a
 * plain LinearLayout, and all three standard view constructors just pass through to it.
 */
package com.calsarex.trickymaths.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose height always equals its width, so the option cells of a grid stay square
 * whatever the screen width.
 */
public class SquareLayout extends LinearLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, and the parent's height spec is dropped.
        // With an exact width of 300 px, the layout measures 300 by 300. With an AT_MOST width,
        // the height gets the same limit.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
