/*
 * Holds the 2048 board in a 4 × 4 int array and runs the game on it. onTouchEvent turns a swipe
 * into a direction for move(), which packs and merges each line, reports merge scores and new
 * largest tiles to Game2048Activity, adds a tile and checks for the end. A static reference to the
 * latest inflated board lets startGame() reset it from outside. onDraw paints each tile's
 * background and number on the squares that GameView2048_bg.cell() computes.
 */
package com.calsarex.trickymaths;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * The 2048 board, drawn over GameView2048_bg. A swipe slides every tile that way; two equal tiles
 * that meet merge into one of twice the value, which adds that value to the score. Each move that
 * changes the board adds a 2 (or, one time in ten, a 4) on a free square. When no move is left the
 * game ends with the largest tile.
 */
public class GameView2048 extends View {

    /**
     * Backgrounds by power of two: TILES[k] is the tile 2^(k+1), from 2 to 4096.
     */
    private static final int[] TILES = {R.drawable.button_2048_2, R.drawable.button_2048_4,
            R.drawable.button_2048_8, R.drawable.button_2048_16, R.drawable.button_2048_32,
            R.drawable.button_2048_64, R.drawable.button_2048_128, R.drawable.button_2048_256,
            R.drawable.button_2048_512, R.drawable.button_2048_1024, R.drawable.button_2048_2048,
            R.drawable.button_2048_4096};

    /**
     * The board on screen; the layout's inflation sets it.
     */
    private static GameView2048 board;

    /**
     * cells[row][column], 0 for an empty square.
     */
    final int[][] cells = new int[4][4];
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;
    private int maxTile;
    /**
     * started keeps onSizeChanged from dealing a new game after the first one; over stops move()
     * once no move is left.
     */
    private boolean started, over;

    public GameView2048(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each new board view replaces the static reference, so startGame() acts on the latest one
        // inflated.
        board = this;
    }

    /**
     * Clears the board and the score and deals two tiles.
     */
    public static void startGame() {
        // Needs a board to have been inflated; until then board is null.
        board.newGame();
    }

    private void newGame() {
        started = true;
        over = false;
        maxTile = 0;
        for (int[] row : cells)
            Arrays.fill(row, 0);
        // The score is cleared through the activity before the new tiles are placed, and maxTile
        // is already 0, so the first addTile reports its tile as the largest.
        Game2048Activity.getGameActivity().clearScore();
        addTile();
        addTile();
        invalidate();
    }

    private void addTile() {
        ArrayList<int[]> free = new ArrayList<>();
        for (int r = 0; r < 4; r++)
            for (int c = 0; c < 4; c++)
                if (cells[r][c] == 0)
                    free.add(new int[]{r, c});
        // free is never empty here. A fresh board has 16 squares, and move() calls this only after
        // a change; a slide keeps the tile count and needs an empty square, while a merge frees
        // one.
        int[] at = free.get(random.nextInt(free.size()));
        // nextInt(10) == 0 gives a 4 one time in ten.
        cells[at[0]][at[1]] = random.nextInt(10) == 0 ? 4 : 2;
        if (cells[at[0]][at[1]] > maxTile)
            setMax(cells[at[0]][at[1]]);
    }

    private void setMax(int tile) {
        maxTile = tile;
        Game2048Activity.getGameActivity().setMaxTile(tile);
    }

    private boolean canMove() {
        // Looking only right and down still covers every adjacent pair, since each pair is seen
        // from its left or upper square.
        for (int r = 0; r < 4; r++)
            for (int c = 0; c < 4; c++)
                if (cells[r][c] == 0 || (c < 3 && cells[r][c] == cells[r][c + 1])
                        || (r < 3 && cells[r][c] == cells[r + 1][c]))
                    return true;
        return false;
    }

    /**
     * Row and column of the k-th square of line i, counted from the side the tiles move to:
     * dir 0 left, 1 right, 2 up, 3 down.
     */
    private static int row(int dir, int i, int k) {
        return dir < 2 ? i : (dir == 2 ? k : 3 - k);
    }

    private static int col(int dir, int i, int k) {
        return dir < 2 ? (dir == 0 ? k : 3 - k) : i;
    }

    /**
     * Works line by line: each line is read from the side the tiles move to into a scratch array,
     * then written back. Only a changed board gets a new tile, a redraw and the end check.
     */
    private void move(int dir) {
        if (over)
            return;
        boolean moved = false;
        for (int i = 0; i < 4; i++) {
            // Tiles pack towards square 0; a tile merges with the one before it only if that one
            // has not merged in this move, so 2 2 2 2 gives 4 4.
            int[] line = new int[4];
            int n = 0;
            boolean mergeable = false;
            for (int k = 0; k < 4; k++) {
                int v = cells[row(dir, i, k)][col(dir, i, k)];
                if (v == 0)
                    continue;
                // 4 4 8 gives 8 8, not 16, because the 8 made by the merge is closed to the next
                // 8. Zeros are skipped before this test, so 2 0 2 gives 4.
                if (mergeable && line[n - 1] == v) {
                    line[n - 1] = 2 * v;
                    mergeable = false;
                    // Each merge scores the new tile's value: two 16s add 32.
                    Game2048Activity.getGameActivity().addScore(2 * v);
                    if (2 * v > maxTile)
                        setMax(2 * v);
                } else {
                    line[n++] = v;
                    mergeable = true;
                }
            }
            for (int k = 0; k < 4; k++) {
                // Compared before overwriting, so moved is true only when some square ends up
                // different.
                if (cells[row(dir, i, k)][col(dir, i, k)] != line[k])
                    moved = true;
                cells[row(dir, i, k)][col(dir, i, k)] = line[k];
            }
        }
        // A swipe that changes nothing adds no tile.
        if (!moved)
            return;
        addTile();
        invalidate();
        // Checked after the new tile, since that tile can fill the last free square.
        if (!canMove()) {
            over = true;
            Game2048Activity.getGameActivity().endGame(maxTile);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first game starts once the board is laid out, after the activity has found its views.
        if (!started)
            newGame();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX, dy = event.getY() - downY;
            // Under 10 pixels on both axes counts as a tap and is ignored. The longer axis picks
            // the direction, and a tie goes vertical.
            if (Math.max(Math.abs(dx), Math.abs(dy)) > 10) {
                if (Math.abs(dx) > Math.abs(dy))
                    move(dx < 0 ? 0 : 1);
                else
                    move(dy < 0 ? 2 : 3);
            }
        }
        // Consuming every event, ACTION_DOWN included, is what lets the view receive the matching
        // ACTION_UP.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(getResources().getColor(R.color.white));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        for (int r = 0; r < 4; r++)
            for (int c = 0; c < 4; c++) {
                int v = cells[r][c];
                if (v == 0)
                    continue;
                RectF square = GameView2048_bg.cell(this, r, c);
                // Tile 2 is TILES[0]; tiles past 4096 keep the last background.
                int i = Math.min(Integer.numberOfTrailingZeros(v) - 1, TILES.length - 1);
                Drawable d = getResources().getDrawable(TILES[i]);
                d.setBounds((int) square.left, (int) square.top, (int) square.right, (int) square.bottom);
                d.draw(canvas);
                String s = String.valueOf(v);
                // Longer numbers get smaller text: one or two digits use height / 2.5, "128" uses
                // height / 2.7, "1024" height / 3.2 and "16384" height / 3.7.
                paint.setTextSize(square.height() / (s.length() < 3 ? 2.5f : 1.2f + s.length() * 0.5f));
                // ascent is negative, so moving the baseline down by half of -(descent + ascent)
                // puts the text's vertical middle on the square's centre.
                canvas.drawText(s, square.centerX(), square.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
            }
    }
}
