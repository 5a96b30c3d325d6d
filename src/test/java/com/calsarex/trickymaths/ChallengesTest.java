/*
 * Drives the challenge screens end to end under Robolectric for user 1. Each test seeds a
 * challenge row, walks from the challenge menu through the starter's countdown into one game,
 * plays it by reading the game's private answer field, and checks the result screen and the stored
 * rows. No activity is launched by the system: start() builds whatever activity the last one asked
 * for. The main looper is advanced by hand with idle(), so countdowns and game clocks fire only
 * while a test idles.
 */
package com.calsarex.trickymaths;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.calsarex.trickymaths.database.Challenges;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Users;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChallengesTest {

    /**
     * Intent extra under which the starter and the info screen pass the level to a game; tests
     * read it to check which level is launched.
     */
    private static final String LEVEL = "com.example.trickymaths.Challenge_LEVEL";
    /**
     * Ordered so that, with 1-based levels, LEVELS[level] is the button of the level after a won
     * one; after winning level 1, LEVELS[1] is level2.
     */
    private static final int[] LEVELS = {R.id.level1, R.id.level2, R.id.level3, R.id.level4, R.id.level5,
            R.id.level6, R.id.level7, R.id.level8, R.id.level9, R.id.level10};
    /**
     * Indexed 0 to 3 the way a game's ansFlag names its right option.
     */
    private static final int[] OPTIONS = {R.id.optA, R.id.optB, R.id.optC, R.id.optD};
    /**
     * Built on the Robolectric application, so it reads and writes the same database the
     * activities under test use.
     */
    private final TMDatabase db = new TMDatabase(RuntimeEnvironment.getApplication());
    /**
     * User 1's coins just after the hub is set up, which assertLost expects a lost game to leave
     * unchanged.
     */
    private int coins;

    @Before
    public void startTheHub() {
        // The hub runs before user 1 is read, so whatever it sets up on launch is in place when
        // the coins are recorded.
        Robolectric.buildActivity(MainActivity.class).setup();
        coins = db.getUser(1).getCoins();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) {
        try {
            // The class is looked up from the intent's component name, so any requested activity
            // can be built with that same intent and taken through setup; the unchecked cast lets
            // the caller choose the type.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an assertion rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    private static void idle(long millis) {
        // Runs every task and timer on the main looper that falls due within millis; idle(0) runs
        // only what is already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger on the screen: unlike performClick, a touch does nothing on an unclickable view. */
    private static void tap(View v) {
        // A down and an up at (1,1) make a tap that the view's own touch handling turns into a
        // click; idle(0) then runs anything the tap posted.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(0);
    }

    /**
     * Read, change and write back, so the row's other columns keep their values. The starter then
     * opens at levelsDone + 1: seed(4, 1) starts challenge 4 at level 2.
     */
    private void seed(int chl, int levelsDone) {
        Challenges row = db.getCHL(chl, 1);
        row.setLevels_done(levelsDone);
        db.updateCHL(row);
    }

    /**
     * row is the view id of a menu row; a freshly built menu reads whatever seed() stored.
     */
    private static ChallengeStarterActivity openStarter(int row) {
        ChallengeMenuActivity menu = Robolectric.buildActivity(ChallengeMenuActivity.class).setup().get();
        menu.findViewById(row).performClick();
        return start(shadowOf(menu).getNextStartedActivity());
    }

    /** The starter's countdown runs out and starts the level it shows. */
    private static Intent countdown(ChallengeStarterActivity starter) {
        // Long enough for the starter's countdown to end, after which the starter has finished and
        // asked for the game.
        idle(5100);
        assertTrue(starter.isFinishing());
        return shadowOf(starter).getNextStartedActivity();
    }

    /** From the challenge menu's row through the starter to the game at the next level to play. */
    private static <T extends Activity> T play(int row) {
        return start(countdown(openStarter(row)));
    }

    /** Taps the right option (or a wrong one) of the four-option games until the result shows. */
    private static void answer(Activity game, boolean right) {
        // A wrong answer taps once and waits 700 ms for the game to reach its result. Right
        // answers keep tapping until outerLL hides, re-reading ansFlag each round because it
        // changes. With flag 3, a wrong tap picks (3 + 1) % 4 = 0, optA.
        do {
            int flag = ReflectionHelpers.getField(game, "ansFlag");
            game.findViewById(OPTIONS[right ? flag : (flag + 1) % 4]).performClick();
            idle(right ? 0 : 700);
        } while (right && game.findViewById(R.id.outerLL).getVisibility() == View.VISIBLE);
    }

    /**
     * The won level is stored as the siblings store it, and "next" opens the starter with the
     * level after it unlocked, whose countdown starts that level of the same game.
     */
    private void assertWon(Activity game, int chl, int level, int rating) {
        // Winning level 10 shows all_lvl_complete instead of well_done.
        assertEquals(game.getString(level == 10 ? R.string.all_lvl_complete : R.string.well_done),
                ((TextView) game.findViewById(R.id.cResultHead)).getText().toString());
        assertEquals(level, db.getCHL(chl, 1).getLevels_done());
        assertEquals(1, db.getCHL(chl, 1).getTimes_played());
        // The winning tests leave user 1's XP as stored, so rating is checked as the whole XP the
        // win gave.
        assertEquals(rating, db.getUser(1).getXp());
        assertTrue(db.getUser(1).getCoins() > 0);
        assertTrue(db.getDailyActivity(1, 1).getGame_questions() > 0);

        game.findViewById(R.id.nextChallenge).performClick();
        ChallengeStarterActivity starter = start(shadowOf(game).getNextStartedActivity());
        // The next level's button is unlocked and the one after it is still locked.
        assertTrue(starter.findViewById(LEVELS[level]).isClickable());
        assertFalse(starter.findViewById(LEVELS[level + 1]).isClickable());
        Intent next = countdown(starter);
        assertEquals(game.getClass().getName(), next.getComponent().getClassName());
        assertEquals(level + 1, next.getIntExtra(LEVEL, 0));
    }

    /**
     * xp is the XP expected after the loss; the losing tests set 10 and expect 8.
     */
    private void assertLost(Activity game, int chl, int xp) {
        assertEquals(game.getString(R.string.Challenge_Failed), ((TextView) game.findViewById(R.id.cResultHead)).getText().toString());
        assertEquals(View.VISIBLE, game.findViewById(R.id.startAgain).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.nextChallenge).getVisibility());
        // A loss stores no level done, yet still counts as a play.
        assertEquals(0, db.getCHL(chl, 1).getLevels_done());
        assertEquals(1, db.getCHL(chl, 1).getTimes_played());
        assertEquals(xp, db.getUser(1).getXp());
        assertEquals(coins, db.getUser(1).getCoins());
    }

    @Test
    public void hubMenuShowsLevelsDoneAndOpensStarterAndInfo() {
        // Two levels done: the menu shows 2/10, and the row asks the starter for level 3.
        seed(2, 2);
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        hub.findViewById(R.id.main_challenges).performClick();
        ChallengeMenuActivity menu = start(shadowOf(hub).getNextStartedActivity());
        assertEquals("Levels Done: 2/10", ((TextView) menu.findViewById(R.id.levels_2)).getText().toString());

        View row = menu.findViewById(R.id.challenge2);
        row.performClick();
        Intent toStarter = shadowOf(menu).getNextStartedActivity();
        assertEquals(ChallengeStarterActivity.class.getName(), toStarter.getComponent().getClassName());
        assertEquals(3, toStarter.getIntExtra("com.example.trickymaths.Challenge_REQ_LEVEL", 0));

        // The row's icon opens the info screen, offering the levels open so far, highest first.
        ((ViewGroup) row).getChildAt(1).performClick();
        ShowCInfoActivity info = start(shadowOf(menu).getNextStartedActivity());
        Spinner levels = info.findViewById(R.id.levelSpinner);
        // Three open levels, highest first, so selection 1 below is level 2.
        assertEquals(3, levels.getCount());
        assertEquals("Level 3/10", ((TextView) info.findViewById(R.id.cSHead)).getText().toString());
        levels.setSelection(1);
        idle(0);
        ((ViewGroup) info.findViewById(R.id.cInfoS).getParent()).getChildAt(4).performClick();
        // The click just above hits the fifth child of cInfoS's parent, which starts the game at
        // the picked level.
        Intent game = shadowOf(info).getNextStartedActivity();
        assertEquals(SpeedActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(2, game.getIntExtra(LEVEL, 0));
    }

    @Test
    public void lockedLevelRefusesToStart() {
        // Only level 1 is done, so level 3 is locked. tap() is used because a touch does nothing
        // on the unclickable level view.
        seed(4, 1);
        ChallengeStarterActivity starter = openStarter(R.id.challenge4);
        tap(starter.findViewById(R.id.changeLevel));
        tap(starter.findViewById(R.id.level3));
        // Well past the countdown; the starter not finishing shows that no game was started.
        idle(6000);
        assertFalse(starter.isFinishing());

        // Level 1 is open, so tapping it selects it and the countdown launches it.
        tap(starter.findViewById(R.id.level1));
        assertEquals("Level 1/10", ((TextView) starter.findViewById(R.id.cSHead)).getText().toString());
        assertEquals(1, countdown(starter).getIntExtra(LEVEL, 0));
    }

    @Test
    public void accuracyIsWon() {
        AccuracyActivity game = play(R.id.challenge1);
        answer(game, true);
        assertWon(game, 1, 1, 1);
    }

    @Test
    public void accuracyEndsAtTheFirstWrongAnswer() {
        // XP starts at 10 so a loss can be seen to take 2.
        Users user = db.getUser(1);
        user.setXp(10);
        db.updateUsers(user);
        AccuracyActivity game = play(R.id.challenge1);
        // After 50 s without an answer the question is still up, so only the wrong answer ends
        // this game.
        idle(50000);
        assertEquals(View.VISIBLE, game.findViewById(R.id.outerLL).getVisibility());
        answer(game, false);
        assertLost(game, 1, 8);
    }

    @Test
    public void speedFailsWhenTimeRunsOut() {
        Users user = db.getUser(1);
        user.setXp(10);
        db.updateUsers(user);
        SpeedActivity game = play(R.id.challenge2);
        // 46 s with no answer outlasts Speed's clock and ends in a loss.
        idle(46000);
        assertLost(game, 2, 8);
    }

    @Test
    public void signIsWon() {
        SignActivity game = play(R.id.challenge3);
        answer(game, true);
        assertWon(game, 3, 1, 2);
    }

    @Test
    public void streakIsWonAtTheChosenLevel() {
        seed(4, 1);
        StreakActivity game = play(R.id.challenge4);
        // seed(4, 1) makes the countdown launch level 2.
        assertEquals(2, game.getIntent().getIntExtra(LEVEL, 0));
        answer(game, true);
        assertWon(game, 4, 2, 2);
    }

    @Test
    public void clearTheBoardPlaysItsThreeBoards() {
        ChallengeActivity2 game = play(R.id.challenge5);
        for (int board = 0; board < 3; board++) {
            // A copy is looped over, so the loop is unaffected if a click changes answerIndex once
            // a board is cleared.
            for (int i : game.answerIndex.clone())
                game.answerButtons[i].performClick();
        }
        // the result stays when the board's 60 s would have run out
        idle(61000);
        assertEquals("Well Done!!", ((TextView) game.findViewById(R.id.cResultHead)).getText().toString());
        assertTrue(((TextView) game.findViewById(R.id.cResult)).getText().toString().startsWith("Boards Cleared: 3\n"));
        game.findViewById(R.id.nextChallenge).performClick();
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(ChallengeStarterActivity.class.getName(), next.getComponent().getClassName());
        // The next intent carries the menu row's id, as a menu click would.
        assertEquals(R.id.challenge5, next.getIntExtra("com.example.trickymaths.Challenge", 0));
        // the starter opens on level 1, as from the menu's row
        ChallengeStarterActivity starter = start(next);
        assertEquals("Level 1/10", ((TextView) starter.findViewById(R.id.cSHead)).getText().toString());
        assertTrue(starter.findViewById(R.id.level1).isClickable());

        // each wrong value is drawn near the answer its index picks, the later answers too
        game.answerValues = new int[]{100, 200, 300, 400, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000};
        // Four small answers and eight at 1000 spread over 25 buttons; any value above 900 other
        // than 1000 must be a wrong value drawn near one of the later answers.
        game.generateOptions(25, 12);
        boolean nearLater = false;
        for (int i = 0; i < 25; i++) {
            int value = Integer.parseInt(game.answerButtons[i].getText().toString());
            nearLater |= value > 900 && value != 1000;
        }
        assertTrue(nearLater);
    }

    @Test
    public void comparisonIsWon() {
        ComparisonActivity game = play(R.id.challenge6);
        answer(game, true);
        assertWon(game, 6, 1, 2);
    }

    @Test
    public void seriesIsWon() {
        SeriesActivity game = play(R.id.challenge7);
        String series = ((TextView) game.findViewById(R.id.question2)).getText().toString();
        // Five comma-separated terms, one of them the missing X.
        assertEquals(5, series.split(", ").length);
        assertTrue(series.contains("X"));
        answer(game, true);
        assertWon(game, 7, 1, 2);
    }

    @Test
    public void seriesWrongAnswerCostsItsSecondsUntilTimeRunsOut() {
        seed(7, 3);
        SeriesActivity game = play(R.id.challenge7);
        // Both are read before the wrong tap, which changes the time left.
        int left = game.timeLeftMs, flag = ReflectionHelpers.getField(game, "ansFlag");
        game.findViewById(OPTIONS[(flag + 1) % 4]).performClick();
        // A wrong answer takes 1000 ms off the clock.
        assertEquals(left - 1000, game.timeLeftMs);
        // The clock now holds left - 1000, so this idles to 100 ms before it runs out; the extra
        // 200 ms below passes that point.
        idle(left - 1100);
        assertEquals(View.VISIBLE, game.findViewById(R.id.outerLL).getVisibility());
        idle(200);
        assertEquals(game.getString(R.string.Challenge_Failed), ((TextView) game.findViewById(R.id.cResultHead)).getText().toString());
        // The failed run leaves the seeded three levels done.
        assertEquals(3, db.getCHL(7, 1).getLevels_done());
    }

    @Test
    public void focusIsWonByTheFinalAnswerThenSkip() {
        FocusActivity game = play(R.id.challenge8);
        // 25 s lets the numbers run and the keypad appear.
        idle(25000);
        assertEquals(View.VISIBLE, game.findViewById(R.id.keyll).getVisibility());
        int[] keys = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine};
        // currentValue is keyed in digit by digit, and the keypad's last child submits it.
        for (char c : String.valueOf((int) ReflectionHelpers.getField(game, "currentValue")).toCharArray())
            game.findViewById(keys[c - '0']).performClick();
        ViewGroup keypad = game.findViewById(R.id.keyll);
        keypad.getChildAt(keypad.getChildCount() - 1).performClick();
        // Skipping after the final answer ends the game with the win, worth 5 XP here.
        game.findViewById(R.id.skipButton).performClick();
        assertWon(game, 8, 1, 5);
    }

    @Test
    public void findTheQuestionIsWon() {
        QuestionActivity game = play(R.id.challenge9);
        answer(game, true);
        assertWon(game, 9, 1, 2);
    }

    @Test
    public void trueFalseIsWon() {
        TrueFalseActivity game = play(R.id.challenge10);
        while (game.findViewById(R.id.outerLL).getVisibility() == View.VISIBLE) {
            // The shown result is right exactly when shownAnswer equals answer.
            boolean shownRight = (int) ReflectionHelpers.getField(game, "shownAnswer") == (int) ReflectionHelpers.getField(game, "answer");
            game.findViewById(shownRight ? R.id.optTrue : R.id.optFalse).performClick();
        }
        assertWon(game, 10, 1, 2);
    }
}
