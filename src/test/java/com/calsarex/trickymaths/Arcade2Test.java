/*
 * Differs from Arcade1Test in how it drives time: it idles the main looper for given lengths
 * instead of stepping a paused clock. Setup records user 1's starting coins and sets their xp to
 * 10. ended() can then check that coins went up by exactly the score and that a low-scoring game
 * leaves xp at 8. Most games are answered by working out the right move from the screen text with
 * value() and tiles(). 2048 instead reads and writes the board's cells directly.
 */
package com.calsarex.trickymaths;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsarex.trickymaths.database.DailyActivity;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.TMGames;
import com.calsarex.trickymaths.database.Users;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Arcade games II, each started with the Intent its play-menu card builds and played to its
 * stored score.
 */
@RunWith(RobolectricTestRunner.class)
public class Arcade2Test {

    /**
     * The 3-2-1-go before each game, with a little to spare; tiles fill 400 ms after it.
     */
    private static final int COUNTDOWN = 3300;

    /**
     * Created with the test instance. It is used only after setup has seeded the file.
     */
    private final TMDatabase db = new TMDatabase(RuntimeEnvironment.getApplication());
    private int coins;

    @Before
    public void startFromTheHub() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Saved before any game, so assertStored can expect coins plus score afterwards.
        coins = db.getUser(1).getCoins();
        Users user = db.getUser(1);
        // Xp is set to 10 so that the later checks have a known base: 8 after a low-scoring game.
        user.setXp(10);
        db.updateUsers(user);
    }

    private static <T extends Activity> T card(Class<T> game, int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), game);
        intent.putExtra("TrickyMaths_Game_Mode", mode);
        return Robolectric.buildActivity(game, intent).setup().get();
    }

    private static void idle(long ms) {
        // Runs every task that falls due within ms, including frame callbacks.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity a, int id) {
        return text((TextView) a.findViewById(id));
    }

    private static String text(TextView t) {
        // Trims the padding spaces some counters carry, so " 5" reads as "5".
        return t.getText().toString().trim();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    private static void tap(Activity a, int label) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(label), View.FIND_VIEWS_WITH_TEXT);
        // Taps the first view found with the label's text. If none is found, get(0) throws.
        found.get(0).performClick();
    }

    private static int starsLit(Activity a) {
        int lit = 0;
        for (int id : new int[]{R.id.star1, R.id.star2, R.id.star3})
            if (shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.star_1)
                lit++;
        return lit;
    }

    private DailyActivity today() {
        return db.getDailyActivity(MenuFunctions.getDA_ID(RuntimeEnvironment.getApplication()), 1);
    }

    /**
     * The games row, today's slot in games_meta and the coins hold the score of one game.
     */
    private void assertStored(int gid, int score) {
        TMGames game = db.getGame(gid, 1);
        assertEquals(score, game.getLast_score());
        // The best score never goes below 0, while the last score keeps the sign. Match Maker's
        // −10 stores a best of 0 and a last of −10.
        assertEquals(Math.max(score, 0), game.getBest_score());
        assertEquals(1, game.getTimes_played());
        assertEquals(MenuFunctions.getCurrentDate(), db.getGameMeta(gid, 1).getDay_10());
        assertEquals(score, db.getGameMeta(gid, 1).getScore_10());
        // A negative score lowers the coins: −10 leaves them 10 below the start.
        assertEquals(coins + score, db.getUser(1).getCoins());
    }

    /**
     * The result panel's charts and leaderboard buttons, then replay, which hides the panel and
     * shows next: the countdown or the new board.
     */
    private static void resultPanel(Activity a, int gid, int result, int next) {
        tap(a, R.string.arcade2_charts);
        Intent charts = shadowOf(a).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), charts.getComponent().getClassName());
        assertEquals(gid, charts.getIntExtra("TM_GAME_ID_CHARTS", 0));
        // Nobody is signed in, so the leaderboard first asks the sign-in stand-in.
        tap(a, R.string.leaderboard);
        // With nobody signed in, the leaderboard starts a chooser Intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        a.findViewById(R.id.replay).performClick();
        assertFalse(shown(a, result));
        assertTrue(shown(a, next));
    }

    /**
     * The result panel shows the game's score, which is stored, and its buttons work.
     */
    private void ended(Activity a, int gid, int score, int panel, int next) {
        assertTrue(shown(a, panel));
        assertEquals(String.valueOf(score), text(a, R.id.resultTV));
        assertStored(gid, score);
        // the panel ends on the stored coins; a game of few points costs the xp it had once
        assertEquals(String.valueOf(db.getUser(1).getCoins()), text(a, R.id.totalScore));
        // Xp goes from 10 to 8 for every game that ends through this check.
        assertEquals(8, db.getUser(1).getXp());
        resultPanel(a, gid, panel, next);
    }

    /**
     * Back during play ends the game with half its score, stored once; the panel's back then
     * leaves the screen.
     */
    private void leaveMidGame(Activity a, int gid, int half) {
        a.onBackPressed();
        // 600 ms lets the halved score be shown and stored. Halving rounds down: 5 points leave 2.
        idle(600);
        assertEquals(String.valueOf(half), text(a, R.id.resultTV));
        assertStored(gid, half);
        tap(a, R.string.back);
        // The panel's back button closes the screen.
        assertTrue(a.isFinishing());
    }

    /**
     * The tiles opt1t..opt{count}t that show a number.
     */
    private static List<TextView> tiles(Activity a, int count) {
        List<TextView> tiles = new ArrayList<>();
        for (int n = 1; n <= count; n++) {
            // Builds ids such as opt3t by name. A count larger than the layout's tiles gives id 0,
            // a null view and a NullPointerException.
            TextView t = a.findViewById(a.getResources().getIdentifier("opt" + n + "t", "id", a.getPackageName()));
            // Empty tiles are left out. Easy Make the Order fills 5 of its 9.
            if (t.getText().length() > 0)
                tiles.add(t);
        }
        return tiles;
    }

    @Test
    public void makeTheOrderEasyIsPlayedToItsStoredScore() {
        ArrangeActivity a = card(ArrangeActivity.class, 1);
        // The extra 400 ms is for the tiles to fill.
        idle(COUNTDOWN + 400);
        List<TextView> tiles = tiles(a, 9);
        assertEquals(5, tiles.size());
        boolean up = text(a, R.id.result2).equals(a.getString(R.string.arrange_increasing));
        // Sorting by value times −1 puts a decreasing board in descending order, so tapping in
        // list order is always right.
        tiles.sort(Comparator.comparingInt(t -> (up ? 1 : -1) * value(text(t))));
        // Tapping the second tile first is wrong and scores −1.
        tiles.get(1).performClick();
        assertEquals("-1", text(a, R.id.correct));
        for (TextView t : tiles)
            t.performClick();
        // All five are then tapped in order: −1 + 5 = 4.
        assertEquals("4", text(a, R.id.correct));
        idle(400);
        // 400 ms after a solved board, the next question is shown.
        assertEquals(a.getString(R.string.q_no) + ": 2", text(a, R.id.qNo));

        // The 30 s game clock, then 450 ms plus 20 ms for each of the 4 points, with 50 ms to
        // spare.
        idle(30000 + 450 + 4 * 20 + 50);
        // Four points light no stars.
        assertEquals(0, starsLit(a));
        ended(a, 11, 4, R.id.resWrapperRL, R.id.starterTV);
        assertEquals(4, today().getArrange_score());
        // One solved board counts as one question.
        assertEquals(1, today().getGame_questions());
    }

    @Test
    public void makeTheOrderHardScoresThreeAndLeavingHalvesTheScore() {
        ArrangeActivity a = card(ArrangeActivity.class, 2);
        idle(COUNTDOWN + 400);
        List<TextView> tiles = tiles(a, 9);
        boolean up = text(a, R.id.result2).equals(a.getString(R.string.arrange_increasing));
        tiles.sort(Comparator.comparingInt(t -> (up ? 1 : -1) * value(text(t))));
        tiles.get(0).performClick();
        tiles.get(1).performClick();
        // Hard mode gives 3 per tile: two right taps make 6, and leaving halves that to 3.
        assertEquals("6", text(a, R.id.correct));

        leaveMidGame(a, 11, 3);
    }

    /**
     * Each value of More or Less is compared with the one shown before it.
     */
    private int previous;

    private void answerMoreOrLess(Activity a, boolean right) {
        int present = value(text(a, R.id.question2));
        // Equal values count as not more, so a tie picks Less as the right answer.
        boolean more = present > previous;
        a.findViewById(more == right ? R.id.optMore : R.id.optLess).performClick();
        // Remembered so that the next call compares with this value.
        previous = present;
    }

    /**
     * The value of a shown expression: "7 + 5", "48 ÷ 4", "4 × 3", "20 - 8" or a plain number.
     */
    private static int value(String shown) {
        // Splits on single spaces: "48 ÷ 4" gives 48, ÷, 4. Any operator other than +, - and ×
        // falls through to integer division, so "7 ÷ 2" gives 3.
        String[] t = shown.split(" ");
        if (t.length == 1)
            return Integer.parseInt(t[0]);
        int x = Integer.parseInt(t[0]), y = Integer.parseInt(t[2]);
        switch (t[1]) {
            case "+": return x + y;
            case "-": return x - y;
            case "×": return x * y;
            default: return x / y;
        }
    }

    @Test
    public void moreOrLessEasyIsPlayedToItsStoredScore() {
        MoreOrLessActivity a = card(MoreOrLessActivity.class, 1);
        idle(COUNTDOWN);
        // The first value has nothing before it, so it only becomes the base for the first
        // comparison.
        previous = value(text(a, R.id.question2));
        // After 2 s the next value is up and can be judged.
        idle(2000);
        answerMoreOrLess(a, true);
        answerMoreOrLess(a, true);
        // Two right answers make 6, and one wrong answer takes 3 back.
        assertEquals("6", text(a, R.id.correct));
        answerMoreOrLess(a, false);
        assertEquals("3", text(a, R.id.correct));
        // After the wrong answer the buttons are briefly unclickable, and within 300 ms they work
        // again.
        assertFalse(a.findViewById(R.id.optMore).isClickable());
        idle(300);
        assertTrue(a.findViewById(R.id.optMore).isClickable());

        // The 120 s clock, then 450 ms plus 20 ms for each of the 3 points, and 50 ms spare.
        idle(120000 + 450 + 3 * 20 + 50);
        ended(a, 12, 3, R.id.gameEndLL, R.id.starterTV);
        assertEquals(3, today().getMol_score());
    }

    @Test
    public void moreOrLessHardScoresFiveAndBackLeavesWithoutStoring() {
        MoreOrLessActivity a = card(MoreOrLessActivity.class, 2);
        idle(COUNTDOWN);
        previous = value(text(a, R.id.question2));
        idle(2000);
        answerMoreOrLess(a, true);
        // In hard mode, one right answer is worth 5.
        assertEquals("5", text(a, R.id.correct));
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Leaving More or Less mid-game stores nothing, unlike the games that use leaveMidGame.
        assertEquals(0, db.getGame(12, 1).getTimes_played());
    }

    /**
     * Two tiles of one Match Maker board that show the same number (right) or not (wrong).
     */
    private static TextView[] pair(Activity a, boolean same) {
        List<TextView> tiles = tiles(a, 16);
        // Every other tile is compared with the first. If no tile meets the test, an
        // AssertionError is thrown.
        for (TextView t : tiles.subList(1, tiles.size()))
            if (same == text(t).equals(text(tiles.get(0))))
                return new TextView[]{tiles.get(0), t};
        throw new AssertionError();
    }

    @Test
    public void matchMakerIsPlayedToItsStoredScore() {
        MatchMakerActivity a = card(MatchMakerActivity.class, 1);
        idle(COUNTDOWN + 400);
        assertEquals(16, tiles(a, 16).size());
        TextView[] pair = pair(a, true);
        pair[0].performClick();
        pair[1].performClick();
        assertEquals("5", text(a, R.id.score));
        // A matched pair scores 5 and is locked.
        assertFalse(pair[0].isClickable());

        // The 12 s clock, then 450 ms plus 20 ms for each of the 5 points, and 50 ms spare.
        idle(12000 + 450 + 5 * 20 + 50);
        ended(a, 13, 5, R.id.resWrapperRL, R.id.outerLL);
        assertEquals(5, today().getMatch_score());
    }

    @Test
    public void matchMakerTileTappedTwiceIsLetGoAndAWrongPairEndsTheGame() {
        MatchMakerActivity a = card(MatchMakerActivity.class, 1);
        idle(COUNTDOWN + 400);
        TextView[] wrong = pair(a, false);
        wrong[0].performClick();
        // A second tap on the same tile lets it go, so nothing is scored and play goes on.
        wrong[0].performClick();
        assertEquals("0", text(a, R.id.score));
        assertTrue(a.findViewById(R.id.outerLL).isShown());
        wrong[0].performClick();
        // A wrong pair ends the game at once with −10.
        wrong[1].performClick();
        assertTrue(shown(a, R.id.resWrapperRL));
        idle(500);
        assertEquals("-10", text(a, R.id.resultTV));
        assertStored(13, -10);
    }

    @Test
    public void matchMakerLeftMidGameStoresHalfTheScoreOnce() {
        MatchMakerActivity a = card(MatchMakerActivity.class, 1);
        idle(COUNTDOWN + 400);
        // One pair scores 5. Leaving halves it to 2, rounded down.
        for (TextView t : pair(a, true))
            t.performClick();
        leaveMidGame(a, 13, 2);
    }

    /**
     * Taps the tiles of a Memory Order round in increasing order of their numbers.
     */
    private static List<View> memoryRound(Activity a) {
        List<TextView> numbers = tiles(a, 25);
        // Numbers sorted in increasing order give the tapping order.
        numbers.sort(Comparator.comparingInt(t -> value(text(t))));
        List<View> order = new ArrayList<>();
        for (TextView t : numbers)
            order.add((View) t.getParent());
        return order;
    }

    @Test
    public void memoryOrderIsPlayedToItsStoredScore() {
        MemoryOrderActivity a = card(MemoryOrderActivity.class, 1);
        idle(COUNTDOWN);
        List<View> round = memoryRound(a);
        assertEquals(4, round.size());
        // After 3 s the numbers are hidden, and the tiles are tapped from memory.
        idle(3000);
        assertFalse(tiles(a, 25).get(0).isShown());
        for (View tile : round)
            tile.performClick();
        assertEquals("4", text(a, R.id.correct));
        assertTrue(shown(a, R.id.nextLL));

        // Five more rounds, each lost by tapping the second-smallest tile first. The score stays 4
        // while the lives count down from 4 to 0. After the last life, no next button is shown.
        for (int lives = 4; lives >= 0; lives--) {
            a.findViewById(R.id.nextLL).performClick();
            assertEquals(a.getString(R.string.Life) + ": " + lives, text(a, R.id.qNo));
            round = memoryRound(a);
            // 6100 ms gives the round time to show its numbers and then hide them.
            idle(6100);
            round.get(1).performClick();
            assertEquals("4", text(a, R.id.correct));
            assertEquals(lives > 0, shown(a, R.id.nextLL));
        }
        // 3 s, then 450 ms plus 20 ms for each of the 4 points, and 50 ms spare.
        idle(3000 + 450 + 4 * 20 + 50);
        ended(a, 14, 4, R.id.resWrapperRL, R.id.outerLL);
        assertEquals(4, today().getMemory_score());
        // Only the first round was solved, so the count of questions is 1.
        assertEquals(1, today().getGame_questions());
    }

    private static void answerEqualOrNot(Activity a, boolean right) {
        boolean equal = value(text(a, R.id.question1)) == value(text(a, R.id.question2));
        a.findViewById(equal == right ? R.id.optEqual : R.id.optNotEqual).performClick();
    }

    @Test
    public void equalOrNotIsPlayedToItsStoredScore() {
        EqualornotActivity a = card(EqualornotActivity.class, 1);
        idle(COUNTDOWN);
        answerEqualOrNot(a, true);
        answerEqualOrNot(a, true);
        // Each right answer is worth 5, and the wrong one takes 5 back.
        assertEquals("10", text(a, R.id.correct));
        answerEqualOrNot(a, false);
        assertEquals("5", text(a, R.id.correct));
        // 300 ms, then 450 ms plus 20 ms for each of the 5 points, and 50 ms spare, brings up the
        // end panel.
        idle(300 + 450 + 5 * 20 + 50);
        ended(a, 16, 5, R.id.gameEndLL, R.id.starterTV);
        assertEquals(5, today().getEqual_score());
    }

    @Test
    public void equalOrNotShowsTheRightOptionGreenAfterAWrongTapOnNotEqual() {
        EqualornotActivity a = card(EqualornotActivity.class, 1);
        idle(COUNTDOWN);
        // right answers until both sides are equal, then a wrong tap on "not equal"
        while (value(text(a, R.id.question1)) != value(text(a, R.id.question2)))
            answerEqualOrNot(a, true);
        answerEqualOrNot(a, false);
        // After a wrong tap on not equal, equal turns green and not equal turns red.
        assertEquals(a.getColor(R.color.green), ((TextView) a.findViewById(R.id.equaltv)).getCurrentTextColor());
        assertEquals(a.getColor(R.color.red), ((TextView) a.findViewById(R.id.notEqualtv)).getCurrentTextColor());
    }

    @Test
    public void spotTheNumbersIsPlayedToItsStoredScore() {
        SpotNumbersActivity a = card(SpotNumbersActivity.class, 1);
        idle(COUNTDOWN + 400);
        // 0 picks even tiles and 1 picks odd ones.
        int parity = text(a, R.id.number).equals("Even Number") ? 0 : 1;
        List<TextView> targets = new ArrayList<>(), others = new ArrayList<>();
        for (TextView t : tiles(a, 16))
            (value(text(t)) % 2 == parity ? targets : others).add(t);
        assertEquals(5, targets.size());
        others.get(0).performClick();
        // A wrong tile costs nothing here.
        assertEquals("0", text(a, R.id.score));
        for (TextView t : targets)
            t.performClick();
        // Five targets at 5 each make 25.
        assertEquals("25", text(a, R.id.score));
        assertEquals(a.getString(R.string.numbers_found) + ": 5", text(a, R.id.numbersFound));
        idle(400);
        // 400 ms later the next board is up.
        assertEquals(a.getString(R.string.numbers_left) + ": 5", text(a, R.id.numbersLeft));

        // The 120 s clock, then 450 ms plus 20 ms for each of the 25 points, and 50 ms spare.
        idle(120000 + 450 + 25 * 20 + 50);
        ended(a, 18, 25, R.id.resWrapper, R.id.outerLL);
        assertEquals(25, today().getSpot_score());
        // Each number found counts as a question, so the count is 5.
        assertEquals(5, today().getGame_questions());
    }

    @Test
    public void spotTheNumbersLeftMidGameStoresHalfTheScoreOnce() {
        SpotNumbersActivity a = card(SpotNumbersActivity.class, 1);
        idle(COUNTDOWN + 400);
        int parity = text(a, R.id.number).equals("Even Number") ? 0 : 1;
        for (TextView t : tiles(a, 16))
            if (value(text(t)) % 2 == parity) {
                t.performClick();
                break;
            }
        // One target scores 5, and leaving halves it to 2.
        leaveMidGame(a, 18, 2);
    }

    private static void swipe(View board, int dx, int dy) {
        // Down at (200, 200) and up at the offset point: dx −100 is a left swipe, and dy 100 is a
        // downward one, because screen y grows downward.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200 + dx, 200 + dy, 0));
    }

    private static int tiles(GameView2048 board) {
        int n = 0;
        // Counts the board's non-empty cells. This overload takes a board, while the other tiles
        // takes an activity and a count.
        for (int[] row : board.cells)
            for (int v : row)
                n += v == 0 ? 0 : 1;
        return n;
    }

    @Test
    public void game2048IsPlayedToItsStoredScore() {
        Game2048Activity a = card(Game2048Activity.class, 1);
        GameView2048 board = a.findViewById(R.id.gameView);
        // A new board starts with two tiles.
        assertEquals(2, tiles(board));
        // Swipes left, down, right and up in turn, for at most 10000 swipes or until the end panel
        // shows.
        int[][] turns = {{-100, 0}, {0, 100}, {100, 0}, {0, -100}};
        for (int move = 0; move < 10000 && !shown(a, R.id.gameEndResRL_outer); move++)
            swipe(board, turns[move % 4][0], turns[move % 4][1]);
        assertTrue(shown(a, R.id.gameEndResRL_outer));

        // totalScore shows the largest tile, and the static Game2048Activity.score holds the
        // points.
        int maxTile = value(text(a, R.id.totalScore)), points = Game2048Activity.score;
        assertEquals(String.valueOf(points), text(a, R.id.resultTV));
        // One star each at 256, 1024 and 2048: a top tile of 512 lights one star.
        assertEquals((maxTile >= 256 ? 1 : 0) + (maxTile >= 1024 ? 1 : 0) + (maxTile >= 2048 ? 1 : 0), starsLit(a));
        // Row 210 stores the largest tile as its best score and in games_meta. The coins and the
        // daily score get the points instead.
        TMGames game = db.getGame(210, 1);
        assertEquals(maxTile, game.getBest_score());
        assertEquals(1, game.getTimes_played());
        assertEquals(maxTile, db.getGameMeta(210, 1).getScore_10());
        assertEquals(coins + points, db.getUser(1).getCoins());
        assertEquals(points, today().getScore_2048());
        // Below 40 points, xp ends at 8. Otherwise it is 10 + points / 20: 100 points give 15.
        assertEquals(points < 40 ? 8 : 10 + points / 20, db.getUser(1).getXp());

        tap(a, R.string.arcade2_charts);
        // The chart opens for id 21, not for the row id 210.
        assertEquals(21, shadowOf(a).getNextStartedActivity().getIntExtra("TM_GAME_ID_CHARTS", 0));
        tap(a, R.string.replay);
        assertFalse(shown(a, R.id.gameEndResRL_outer));
        assertEquals("0", text(a, R.id.score));
        // Replay clears the score and deals two fresh tiles.
        assertEquals(2, tiles(board));
    }

    @Test
    public void game2048SwipeSlidesAndMergesEachPairOnceAndAnIdleSwipeAddsNoTile() {
        Game2048Activity a = card(Game2048Activity.class, 1);
        GameView2048 board = a.findViewById(R.id.gameView);
        // The board's own array: rows written here are the rows the swipe moves.
        int[][] cells = board.cells;
        cells[0] = new int[]{2, 2, 2, 2};
        cells[1] = new int[]{0, 4, 4, 4};
        cells[2] = new int[4];
        cells[3] = new int[4];
        // Sliding left merges each pair only once. The row 2 2 2 2 becomes 4 4, not 8. The row 0 4
        // 4 4 becomes 8 4.
        swipe(board, -100, 0);
        assertArrayEquals(new int[]{4, 4}, Arrays.copyOf(cells[0], 2));
        assertArrayEquals(new int[]{8, 4}, Arrays.copyOf(cells[1], 2));
        // Four merged tiles plus one new tile make 5.
        assertEquals(5, tiles(board));
        // The merges score 4 + 4 + 8 = 16, and the largest tile is 8.
        assertEquals("16", text(a, R.id.score));
        assertEquals("8", text(a, R.id.totalScore));

        for (int[] row : cells)
            Arrays.fill(row, 0);
        cells[0][0] = 2;
        cells[0][1] = 4;
        swipe(board, -100, 0);
        // Nothing can move left or up, so no tile is added and the score stays 16.
        swipe(board, 0, -100);
        assertEquals(2, tiles(board));
        assertEquals("16", text(a, R.id.score));
        // Swiping down moves the tiles, so one tile is added, and the 4 lands in the bottom row.
        swipe(board, 0, 100);
        assertEquals(3, tiles(board));
        assertEquals(4, cells[3][1]);
    }
}
