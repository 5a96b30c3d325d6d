/*
 * Keeps finished strokes on a screen-sized offscreen bitmap and the stroke in progress in a Path,
 * and onDraw paints the bitmap first and the live path over it. init must run before the first
 * draw or touch, and clearPanel before the first touch, because onTouchEvent uses the bitmap
 * canvas, the panel and the colour box. normal loads colour and width into the shared paint. When
 * a finger lifts, the path is copied into the bitmap and, unless the colour is locked, the colour
 * index advances and normal reapplies it.
 */
package com.calsarex.trickymaths;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The puzzle's scratch pad: each finger stroke is drawn onto a bitmap the size of the screen.
 * Every new stroke takes the next colour unless the colour is locked; the colour box shows it.
 */
public class CanvasView extends View {

    /**
     * Colours are used in this order and wrap with modulo, so the stroke after the fifth one is
     * blue again.
     */
    private static final int[] COLORS = {Color.BLUE, Color.RED, 0xFF2E7D32, 0xFFEF6C00, Color.MAGENTA};
    private static final int MIN_STROKE = 2, MAX_STROKE = 40, STROKE_STEP = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private LinearLayout panel;
    private TextView colorTV;
    private int colorIndex = 0;
    private int strokeWidth = 16;
    private boolean colorLocked = false;

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(DisplayMetrics metrics) {
        // Both sides are at least 1 because Bitmap.createBitmap rejects a zero width or height.
        bitmap = Bitmap.createBitmap(Math.max(1, metrics.widthPixels), Math.max(1, metrics.heightPixels),
                Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
    }

    /** Plain round strokes in the current colour and width. */
    public void normal() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(COLORS[colorIndex]);
        paint.setStrokeWidth(strokeWidth);
    }

    /** The tool panel fades while a stroke is drawn under it; the colour box shows the colour. */
    public void clearPanel(LinearLayout panel, TextView colorTV) {
        this.panel = panel;
        this.colorTV = colorTV;
        colorTV.setBackgroundColor(paint.getColor());
    }

    /**
     * Flips the lock and returns the new state; while it is true, onTouchEvent keeps colorIndex
     * unchanged.
     */
    public boolean lockColor() {
        colorLocked = !colorLocked;
        return colorLocked;
    }

    public int increaseStroke() {
        // Clamped at 40: from 38 one call gives 40, and later calls keep returning 40.
        strokeWidth = Math.min(MAX_STROKE, strokeWidth + STROKE_STEP);
        paint.setStrokeWidth(strokeWidth);
        return strokeWidth;
    }

    public int decreaseStroke() {
        // From the starting width of 16, seven calls reach 2, and the width stays there after
        // that.
        strokeWidth = Math.max(MIN_STROKE, strokeWidth - STROKE_STEP);
        paint.setStrokeWidth(strokeWidth);
        return strokeWidth;
    }

    public void clear() {
        path.reset();
        // Resetting the path also drops any stroke still being drawn, and erasing to transparent
        // lets the view background show through.
        bitmap.eraseColor(Color.TRANSPARENT);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                // The tool panel is faded for as long as the finger is down.
                panel.setAlpha(0.3f);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                // The stroke is fixed into the bitmap, and the path is then reset so onDraw does
                // not paint it a second time.
                bitmapCanvas.drawPath(path, paint);
                path.reset();
                panel.setAlpha(1f);
                if (!colorLocked) {
                    colorIndex = (colorIndex + 1) % COLORS.length;
                    normal();
                    colorTV.setBackgroundColor(paint.getColor());
                }
                break;
            default:
                // Other actions are not handled here, and returning false skips the redraw.
                return false;
        }
        invalidate();
        // Returning true claims the gesture, so the move and up events that follow are delivered
        // here.
        return true;
    }
}
