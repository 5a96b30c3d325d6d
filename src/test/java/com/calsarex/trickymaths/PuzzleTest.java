/*
 * Tests the puzzle screen as the hub's Puzzle entry opens it, along with its level list and the
 * PuzzleMaster puzzle data. Tests press keypad buttons or call the screen's click handlers
 * directly with a null View, then check the text shown, the level stored through MenuFunctions and
 * the coins in the database. Coins go up for a solved puzzle and down for hints and solutions.
 * Where a handler posts delayed work, the main looper is run ahead before checking the result.
 */
package com.calsarex.trickymaths;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Users;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

    private final TMDatabase db = new TMDatabase(RuntimeEnvironment.getApplication());

    /** Opens the puzzle screen the way the hub's Puzzle entry does. */
    private PuzzleActivity openFromHub() {
        // A new hub is built on every call, so the puzzle screen opens at whatever level is stored
        // then.
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        hub.findViewById(R.id.main_puzzle).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        return Robolectric.buildActivity(PuzzleActivity.class, intent).setup().get();
    }

    private static void type(PuzzleActivity puzzle, int... keys) {
        // Each key appends its digit, so button2 then button9 enters 29, the answer of puzzle 1.
        for (int key : keys)
            puzzle.findViewById(key).performClick();
    }

    private static String text(PuzzleActivity puzzle, int id) {
        return ((TextView) puzzle.findViewById(id)).getText().toString();
    }

    private void setCoins(int coins) {
        Users user = db.getUser(1);
        user.setCoins(coins);
        db.updateUsers(user);
    }

    @Test
    public void rightAnswerOpensAndStoresTheNextLevelWrongOneDoesNot() {
        PuzzleActivity puzzle = openFromHub();
        assertEquals("Puzzle 1", text(puzzle, R.id.level));

        type(puzzle, R.id.button1, R.id.button1);
        puzzle.enter(null);
        assertEquals("Wrong", text(puzzle, R.id.answer_tv));
        // The result is handled after a delay, so the looper is run 500 ms ahead; a wrong answer
        // leaves level 1 stored and keeps the solution hidden.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, MenuFunctions.getPuzzleLevel(puzzle));
        assertEquals(View.GONE, puzzle.findViewById(R.id.solutionLL).getVisibility());

        type(puzzle, R.id.button2, R.id.button9);
        puzzle.enter(null);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, puzzle.findViewById(R.id.solutionLL).getVisibility());
        // The right answer stores level 2 and pays 10 coins to a user who had none.
        assertEquals(2, MenuFunctions.getPuzzleLevel(puzzle));
        assertEquals(10, db.getUser(1).getCoins());

        // The ok button moves the screen to the stored level and hides the solution again.
        puzzle.findViewById(R.id.ok_button).performClick();
        assertEquals("Puzzle 2", text(puzzle, R.id.level));
        assertEquals(View.GONE, puzzle.findViewById(R.id.solutionLL).getVisibility());
    }

    @Test
    public void hintCostsCoinsOrOffersTheShop() {
        PuzzleActivity puzzle = openFromHub();
        puzzle.showHint(null);
        // With no coins the hint opens the buy prompt and shows no hint text.
        puzzle.hint(null);
        assertEquals(View.VISIBLE, puzzle.findViewById(R.id.buy_prompt_ll).getVisibility());
        assertEquals("", text(puzzle, R.id.hint_tv));
        puzzle.shop(null);
        assertEquals(ShopActivity.class.getName(),
                shadowOf(puzzle).getNextStartedActivity().getComponent().getClassName());

        setCoins(600);
        // Reopened so the new screen reads the 600 coins; the hint costs 500 and leaves 100.
        puzzle = openFromHub();
        puzzle.hint(null);
        assertEquals(100, db.getUser(1).getCoins());
        assertTrue(text(puzzle, R.id.hint_tv).endsWith("=29"));
        // a bought hint is shown again for nothing; the solution then costs more than is left
        puzzle.showHint(null);
        puzzle.Solution(null);
        assertEquals(100, db.getUser(1).getCoins());
        assertEquals(View.VISIBLE, puzzle.findViewById(R.id.buy_prompt_ll).getVisibility());
    }

    @Test
    public void puzzle35HintLeavesTheAnswerToTheSolution() {
        // The hub is built first so user 1 exists before its coins are set.
        Robolectric.buildActivity(MainActivity.class).setup();
        setCoins(1000);
        // Stored before opening, so the screen starts at puzzle 35.
        MenuFunctions.setPuzzleLevel(RuntimeEnvironment.getApplication(), 35);
        PuzzleActivity puzzle = openFromHub();
        assertEquals("Puzzle 35", text(puzzle, R.id.level));
        puzzle.hint(null);
        assertEquals("D-B=2", text(puzzle, R.id.hint_tv));
        puzzle.Solution(null);
        assertEquals("Z-E = 26-5 = 21", text(puzzle, R.id.solutionDetail_tv));
    }

    @Test
    public void zoomScalesTheQuestionImage() {
        PuzzleActivity puzzle = openFromHub();
        puzzle.zoomUp(null);
        // Each zoom step moves the scale by 0.25 from 1: one step up gives 1.25, and two steps
        // down from there give 0.75.
        assertEquals(1.25f, puzzle.findViewById(R.id.quesImage).getScaleX(), 0.001f);
        puzzle.zoomDown(null);
        puzzle.zoomDown(null);
        assertEquals(0.75f, puzzle.findViewById(R.id.quesImage).getScaleX(), 0.001f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void strokesAreDrawnAndCleared() {
        PuzzleActivity puzzle = openFromHub();
        CanvasView canvas = (CanvasView) puzzle.findViewById(R.id.canvas);
        long now = SystemClock.uptimeMillis();
        canvas.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 10, 0));
        canvas.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 60, 10, 0));
        // The stroke runs from x 10 to 60 along y 10, so pixel (35, 10) lies on it.
        assertTrue(pixel(canvas, 35, 10) != 0);

        puzzle.clearDrawing(null);
        // After clearing, that pixel is fully transparent, which is 0.
        assertEquals(0, pixel(canvas, 35, 10));

        puzzle.increaseStroke(null);
        // One step up shows a stroke width of 18.
        assertEquals("18", text(puzzle, R.id.dotTV));
        assertTrue(canvas.lockColor());
        // lockColor toggles the lock: the first call returns true, the second false.
        assertFalse(canvas.lockColor());
    }

    private static int pixel(CanvasView view, int x, int y) {
        // A fixed 100 by 100 bitmap is enough to cover the pixels the test reads.
        Bitmap shot = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel(x, y);
    }

    @Test
    public void levelListOpensReachedLevelsOnly() {
        PuzzleActivity puzzle = openFromHub();
        MenuFunctions.setPuzzleLevel(puzzle, 3);
        puzzle.showLevels(null);
        Intent toList = shadowOf(puzzle).getNextStartedActivity();
        // The level list is started with the extra set to 1, the level of the puzzle on screen,
        // while level 3 is stored as reached.
        assertEquals(1, toList.getIntExtra("Puzzle_level", 0));

        PuzzleLevelsActivity list = Robolectric.buildActivity(PuzzleLevelsActivity.class, toList).setup().get();
        GridView grid = (GridView) list.findViewById(R.id.levels_grid);
        // Grid position 4 is level 5, beyond the stored level 3, so the tap starts nothing;
        // position 2 opens level 3.
        grid.performItemClick(null, 4, 4);
        assertNull(shadowOf(list).getNextStartedActivity());
        grid.performItemClick(null, 2, 2);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(3, opened.getIntExtra("Puzzle_level", 0));

        PuzzleActivity third = Robolectric.buildActivity(PuzzleActivity.class, opened).setup().get();
        assertEquals("Puzzle 3", text(third, R.id.level));
    }

    @Test
    public void puzzleMasterClampsLevelsAboveTheLastAndSolvesItsLevels() {
        PuzzleMaster master = new PuzzleMaster(RuntimeEnvironment.getApplication());
        // Any level above NoOfLevels shows the same question as the last level.
        master.setPuzzles(PuzzleMaster.NoOfLevels);
        String last = master.question;
        master.setPuzzles(PuzzleMaster.NoOfLevels + 50);
        assertEquals(last, master.question);
        master.setPuzzles(1);
        assertEquals("29", master.answer);
        master.setPuzzles(2);
        // Level 2 keeps its worked solution text next to the bare answer "7".
        assertEquals("x = 12 - 5 = 7", master.solution);
        assertEquals("7", master.answer);
    }
}
