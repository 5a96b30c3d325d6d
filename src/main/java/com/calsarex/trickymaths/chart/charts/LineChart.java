/*
 * Draws a line chart as a single custom view. On every pass, onDraw recomputes the x and y ranges
 * from all entries, lays out the legend, axes, labels and grid, and then draws each set clipped to
 * the plot. setData, the animations and the gestures only change fields (data, phaseX and phaseY,
 * zoom and offset) and call invalidate, so every change appears through the next onDraw. onDraw in
 * turn stores the shown range and plot width that the drag listener needs to turn pixels into x
 * units. One Paint is reused throughout, with its style, colour, alignment and width set again
 * before each part.
 */
package com.calsarex.trickymaths.chart.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.calsarex.trickymaths.chart.components.Description;
import com.calsarex.trickymaths.chart.components.XAxis;
import com.calsarex.trickymaths.chart.data.Entry;
import com.calsarex.trickymaths.chart.data.LineData;
import com.calsarex.trickymaths.chart.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each data set of its LineData as a line through its points, over the x axis labels, with a
 * legend of the set labels on top and the value range at the left. The y axis runs from 0 (or the
 * lowest value below it) to the highest value. Pinching zooms the x axis and dragging moves along
 * it, when touch and those gestures are on.
 */
public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Screen density, used to turn the text size, axis width, line widths and circle radii from dp
     * into pixels.
     */
    private final float density;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector dragDetector;
    private LineData data;
    /**
     * All false until set, so a new chart ignores touch.
     */
    private boolean touchEnabled, dragEnabled, scaleEnabled, pinchZoom;
    /**
     * Share of each line drawn (animateX) and of its height (animateY); 1 once shown in full.
     */
    private float phaseX = 1f, phaseY = 1f;
    private ValueAnimator animator;
    /**
     * x zoom (1 shows every point), the shown range's offset from the first x value, and the last
     * drawn span of x values and plot width in pixels, which a drag converts between.
     */
    private float zoom = 1f, offset = 0f, shownRange = 1f, plotWidth = 1f;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(11 * density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zoom never drops below 1, so the widest view is the whole x range; onDraw clamps
                // the offset to whatever zoom gives.
                zoom = Math.max(1f, zoom * detector.getScaleFactor());
                invalidate();
                return true;
            }
        });
        dragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector gives distanceX as the previous position minus the current one,
                // so dragging left moves forward in x. Pixels become x units through the last
                // drawn scale: with 15 days over 300 pixels, a 100 pixel drag moves 5 days.
                offset += distanceX / plotWidth * shownRange;
                invalidate();
                return true;
            }
        });
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Description getDescription() {
        return description;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /**
     * Shows new data in full, unzoomed.
     */
    public void setData(LineData data) {
        this.data = data;
        // Resetting here keeps an offset or zoom from earlier data from carrying over.
        zoom = 1f;
        offset = 0f;
        invalidate();
    }

    /**
     * Draws the lines from left to right over the given time.
     */
    public void animateX(int durationMillis) {
        animate(durationMillis, true);
    }

    /**
     * Raises the lines from the bottom over the given time.
     */
    public void animateY(int durationMillis) {
        animate(durationMillis, false);
    }

    private void animate(int durationMillis, final boolean alongX) {
        // Cancels a running animation so two never write the phases at once.
        if (animator != null)
            animator.cancel();
        // Both phases start full, so only the chosen axis animates, and a Y animation after an X
        // one still draws every point.
        phaseX = phaseY = 1f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (alongX)
                    phaseX = (float) animation.getAnimatedValue();
                else
                    phaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass on when touch is off or nothing is shown; returning
        // true otherwise keeps the gesture's later events coming here.
        if (!touchEnabled || data == null)
            return false;
        // Zoom needs both the scale switch and the pinch-zoom switch on.
        if (scaleEnabled && pinchZoom)
            scaleDetector.onTouchEvent(event);
        if (dragEnabled)
            dragDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null)
            return;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
        for (ILineDataSet set : data.getDataSets())
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        // With no entries, xMin stays above xMax, and the axis falls back to 0.
        if (xMin > xMax)
            xMin = xMax = 0f;
        // A single day sits in the middle of a one-day wide axis.
        if (xMin == xMax) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        // The value range is a multiple of 4, so the five value labels are whole numbers.
        yMax = yMin + 4 * Math.max(1f, (float) Math.ceil((yMax - yMin) / 4));
        // Zoom divides the span: days 0 to 30 at zoom 2 show 15 days, and the clamp then keeps
        // offset between 0 and 15, so the window never leaves the data.
        shownRange = (xMax - xMin) / zoom;
        offset = Math.max(0f, Math.min(offset, xMax - xMin - shownRange));
        float start = xMin + offset, end = start + shownRange;

        // Labels at whole steps of the granularity, about labelCount of them across the shown range.
        float granularity = xAxis.getGranularity();
        // labelCount labels span labelCount - 1 steps, and the step is then rounded up to a whole
        // multiple of the granularity. Showing 15 days with 6 labels gives a step of 3; with
        // granularity 2 it becomes 4.
        float step = shownRange / Math.max(xAxis.getLabelCount() - 1, 1);
        if (granularity > 0)
            step = granularity * (float) Math.ceil(step / granularity);
        List<Float> positions = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        float longest = 0f;
        // Starts at the first multiple of the step inside the range; the small allowance past end
        // keeps a last label that float sums leave just beyond it.
        for (float v = (float) Math.ceil(start / step) * step; v <= end + step / 1000; v += step) {
            String label = xAxis.getValueFormatter().getFormattedValue(v, xAxis);
            positions.add(v);
            labels.add(label);
            // The widest label sets how much room is kept under the axis.
            longest = Math.max(longest, paint.measureText(label));
        }

        float text = paint.getTextSize();
        double angle = Math.toRadians(xAxis.getLabelRotationAngle());
        // The left margin fits the highest value label as an integer, plus a gap of one text size.
        float left = getPaddingLeft() + paint.measureText(String.valueOf((int) yMax)) + text;
        float right = getWidth() - getPaddingRight() - text;
        // A label rotated by angle needs its width times |sin| plus its height times |cos| below
        // the axis: at 0° that is one text height, at 90° the longest label's width.
        float bottom = getHeight() - getPaddingBottom() - text
                - (float) (longest * Math.abs(Math.sin(angle)) + text * Math.abs(Math.cos(angle)));
        // At least 1, so the x scale and the drag conversion never divide by zero.
        plotWidth = Math.max(right - left, 1f);

        // Legend: a colour square and the label of each set, in rows as wide as the plot.
        float legendX = left, legendY = getPaddingTop();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        for (ILineDataSet set : data.getDataSets()) {
            float width = text * 1.5f + paint.measureText(set.getLabel());
            // A row wraps only after its first item, so a label wider than the plot still gets a
            // row of its own.
            if (legendX > left && legendX + width > right) {
                legendX = left;
                legendY += text * 1.5f;
            }
            paint.setColor(set.getColor());
            canvas.drawRect(legendX, legendY + text * 0.3f, legendX + text, legendY + text * 1.3f, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(set.getLabel(), legendX + text * 1.5f, legendY + text * 1.2f, paint);
            legendX += width + text * 1.5f;
        }
        // The plot starts below the last legend row, so more rows mean a shorter plot.
        float top = legendY + text * 2.5f;

        // Axes, the value range, and the x labels with their grid lines.
        paint.setStrokeWidth(density);
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= 4; i++) {
            // Five labels sit at quarters of the range; because the range is a multiple of 4,
            // rounding leaves them unchanged.
            float value = yMin + (yMax - yMin) * i / 4;
            canvas.drawText(String.valueOf(Math.round(value)), left - text / 2, bottom - (bottom - top) * i / 4 + text / 3, paint);
        }
        float rotation = xAxis.getLabelRotationAngle();
        // Rotated labels hang off their anchor at the tick: a negative angle aligns their end to
        // it, a positive one their start, and no rotation centres them.
        paint.setTextAlign(rotation < 0 ? Paint.Align.RIGHT : rotation > 0 ? Paint.Align.LEFT : Paint.Align.CENTER);
        for (int i = 0; i < positions.size(); i++) {
            // Labels, grid and points share one mapping: x minus the shown start, divided by
            // shownRange, times plotWidth.
            float x = left + (positions.get(i) - start) / shownRange * plotWidth;
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, top, x, bottom, paint);
            }
            paint.setColor(Color.DKGRAY);
            canvas.save();
            canvas.rotate(rotation, x, bottom + text);
            canvas.drawText(labels.get(i), x, bottom + text, paint);
            canvas.restore();
        }

        // The lines, cut to the plot.
        canvas.save();
        // Points outside the shown range, when zoomed or dragged, still enter the path but are cut
        // at the plot edges.
        canvas.clipRect(left, top, right, bottom);
        for (ILineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            // phaseX sets how many points are drawn, rounded up: 10 entries at 0.35 give 4 points.
            // At phase 0 the set is skipped.
            int count = (int) Math.ceil(entries.size() * phaseX);
            if (count == 0)
                continue;
            float[] xs = new float[count], ys = new float[count];
            path.reset();
            for (int i = 0; i < count; i++) {
                xs[i] = left + (entries.get(i).getX() - start) / shownRange * plotWidth;
                // phaseY scales each value before it is placed, so with yMin 0 the lines grow up
                // from the axis.
                ys[i] = bottom - (entries.get(i).getY() * phaseY - yMin) / (yMax - yMin) * (bottom - top);
                if (i == 0)
                    path.moveTo(xs[i], ys[i]);
                else
                    path.lineTo(xs[i], ys[i]);
            }
            if (set.isDrawFilledEnabled()) {
                // The fill copies the line and closes it down to the axis at both ends, leaving
                // the line path itself open for the stroke.
                Path fill = new Path(path);
                fill.lineTo(xs[count - 1], bottom);
                fill.lineTo(xs[0], bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                // Set after the colour, so every fill colour is drawn at alpha 85 of 255.
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            // Circles come after the line so they sit on top of it.
            for (int i = 0; i < count; i++)
                canvas.drawCircle(xs[i], ys[i], set.getCircleRadius() * density, paint);
        }
        canvas.restore();
    }
}
