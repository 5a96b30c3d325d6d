/*
 * Draws a rounded backing and sixteen rounded squares, all placed by the static cell(), which
 * depends only on the size of the view passed in. GameView2048 calls cell() with itself, so its
 * tiles sit on these squares when both views have the same size.
 */
package com.calsarex.trickymaths;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The empty 4 × 4 grid under the 2048 board. GameView2048 places its tiles with cell(), so they
 * sit on these squares.
 */
public class GameView2048_bg extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GameView2048_bg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The square of row r, column c in the largest square centred in v, less a small gap.
     */
    static RectF cell(View v, int r, int c) {
        // A 400 × 600 view gives side 100, left 0, top 100 and gap 6.25, so cell(1, 2) spans
        // 206.25 to 293.75 across and 206.25 to 293.75 down.
        float side = Math.min(v.getWidth(), v.getHeight()) / 4f;
        float left = (v.getWidth() - 4 * side) / 2, top = (v.getHeight() - 4 * side) / 2;
        float gap = side / 16;
        return new RectF(left + c * side + gap, top + r * side + gap,
                left + (c + 1) * side - gap, top + (r + 1) * side - gap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF board = new RectF(cell(this, 0, 0).left, cell(this, 0, 0).top, cell(this, 3, 3).right, cell(this, 3, 3).bottom);
        // The backing reaches one gap, the board width over 62, past the outer squares. Twice that
        // gap is the corner radius of both the backing and the squares.
        float gap = board.width() / 62;
        // A negative inset grows the rectangle.
        board.inset(-gap, -gap);
        paint.setColor(getResources().getColor(R.color.g2048_stroke));
        canvas.drawRoundRect(board, gap * 2, gap * 2, paint);
        paint.setColor(getResources().getColor(R.color.g2048));
        for (int r = 0; r < 4; r++)
            for (int c = 0; c < 4; c++)
                canvas.drawRoundRect(cell(this, r, c), gap * 2, gap * 2, paint);
    }
}
