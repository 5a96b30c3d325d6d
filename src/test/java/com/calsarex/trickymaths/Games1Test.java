/*
 * Plays the arcade games under Robolectric for user 1 and checks their scores, lives and clocks,
 * and what they store. The games are usually reached from the hub's Play screen, and each round is
 * answered with the value read from the game's private field. Activities are built by start() from
 * the intent the previous one asked for. The main looper is advanced by hand with idle(), so round
 * timers and game clocks fire only while a test idles. Keypad answers go through key() and the OK
 * button that ok() finds by its text. assertStored then checks the game's rows, today's daily
 * activity and the coins together.
 */
package com.calsarex.trickymaths;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calsarex.trickymaths.database.DailyActivity;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Users;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Games1Test {

    /**
     * DIGITS[d] is the key for digit d.
     */
    private static final int[] DIGITS = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five,
            R.id.six, R.id.seven, R.id.eight, R.id.nine};
    /**
     * Built on the Robolectric application, so it shares the database the games write to.
     */
    private final TMDatabase db = new TMDatabase(RuntimeEnvironment.getApplication());
    /**
     * The hub is both the Play button's source and the context for intents built directly.
     */
    private MainActivity hub;

    @Before
    public void startTheHub() {
        hub = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** From the hub's Play entry, taps a button of the game card at position as a user does. */
    private <T extends Activity> T fromCard(int position, int button) {
        hub.findViewById(R.id.main_play).performClick();
        NewGameActivity play = start(shadowOf(hub).getNextStartedActivity());
        // instantiateItem into a throwaway FrameLayout builds the card page at position without
        // swiping the pager. In these tests 0 is True/False, 1 Brain Twister, 14 Expert and 17
        // Percentages.
        View card = (View) play.adapter.instantiateItem(new FrameLayout(play), position);
        card.findViewById(button).performClick();
        return start(shadowOf(play).getNextStartedActivity());
    }

    /** Keys n in on the keypad. */
    private static void key(Activity game, int n) {
        // Each decimal digit in order: 305 presses three, zero, five.
        for (char c : String.valueOf(n).toCharArray())
            game.findViewById(DIGITS[c - '0']).performClick();
    }

    /** The keypad's OK button. */
    private static View ok(View view) {
        // The OK key is matched by its text rather than an id; this depth-first search returns the
        // first match, or null if none is found.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(view.getContext().getString(R.string.ok)))
            return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = ok(((ViewGroup) view).getChildAt(i));
            if (found != null)
                return found;
        }
        return null;
    }

    /** Keys in n and presses OK. */
    private static void answer(Activity game, int n) {
        key(game, n);
        ok(game.getWindow().getDecorView()).performClick();
    }

    /** Waits for the keypad of a Brain Twister round, keys in its end (or one more), presses OK. */
    private static void twist(BrainTwisterActivity game, boolean right) {
        // Polls in half-second steps until the round's keypad shows.
        while (game.findViewById(R.id.keyll).getVisibility() != View.VISIBLE)
            idle(500);
        int value = ReflectionHelpers.getField(game, "value");
        answer(game, right ? value : value + 1);
        // Gives the round's outcome time to pass before the next round is awaited.
        idle(2000);
    }

    /** Answers the keypad game's question rightly or wrongly. */
    private static void solve(HardPlayActivity game, boolean right) {
        int expected = ReflectionHelpers.getField(game, "expectedAnswer");
        // expected + 1 is always wrong.
        answer(game, right ? expected : expected + 1);
    }

    private static String text(Activity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private DailyActivity today(Activity game) {
        // Today's row, found through MenuFunctions.getDA_ID.
        return db.getDailyActivity(MenuFunctions.getDA_ID(game), 1);
    }

    /**
     * One game played and stored: best and today's score in its games rows, its right answers
     * added to today's questions, the score to the coins.
     */
    private void assertStored(int gid, int score, int right, int coinsBefore, Activity game) {
        // With a single game played, the best score and the Score_10 slot both equal this score.
        assertEquals(score, db.getGame(gid, 1).getBest_score());
        assertEquals(1, db.getGame(gid, 1).getTimes_played());
        assertEquals(score, db.getGameMeta(gid, 1).getScore_10());
        assertEquals(MenuFunctions.getCurrentDate(), db.getGameMeta(gid, 1).getDay_10());
        assertEquals(right, today(game).getGame_questions());
        // The score is added to the coins one for one.
        assertEquals(coinsBefore + score, db.getUser(1).getCoins());
    }

    private static int lives(Activity game) {
        return ReflectionHelpers.getField(game, "lives");
    }

    @Test
    public void brainTwisterFromItsCardToItsStoredScore() {
        int coins = db.getUser(1).getCoins();
        BrainTwisterActivity game = fromCard(1, R.id.button1);
        assertEquals(game.getString(R.string.Take), ((TextView) game.findViewById(R.id.eqString)).getText().toString().split(" ")[0]);
        // Lives start at 1: one right answer, then a wrong one leaves the game running, and the
        // second wrong one ends it at 20 points.
        twist(game, true);
        twist(game, false);
        assertEquals(View.GONE, game.findViewById(R.id.cResultS).getVisibility());
        twist(game, false);

        assertEquals(View.VISIBLE, game.findViewById(R.id.cResultS).getVisibility());
        assertEquals(game.getString(R.string.Game_Over), ((TextView) game.findViewById(R.id.cResultHead)).getText().toString());
        assertStored(Values.gid_Brain_Twister, 20, 1, coins, game);
        assertEquals(20, today(game).getBt_score());

        // Child 0 opens the chart and child 1 leaves the game.
        ViewGroup more = (ViewGroup) game.findViewById(R.id.btResultLL);
        more.getChildAt(0).performClick();
        Intent chart = shadowOf(game).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals(Values.gid_Brain_Twister, chart.getIntExtra("TM_GAME_ID_CHARTS", 0));
        ViewGroup row = (ViewGroup) game.findViewById(R.id.startAgain).getParent();
        // The last child of startAgain's row lists the answers, numbered from the first round.
        row.getChildAt(row.getChildCount() - 1).performClick();
        assertTrue(shadowOf(game).getNextStartedActivity().getStringExtra("com.example.trickymaths.MESSAGE")
                .startsWith("1) " + game.getString(R.string.Take)));
        game.findViewById(R.id.startAgain).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.cResultS).getVisibility());
        // A restart resets the lives to 1.
        assertEquals(1, lives(game));
        more.getChildAt(1).performClick();
        assertTrue(game.isFinishing());
    }

    /** A life after 5 right answers in a row; after a wrong one the next takes 7. */
    @Test
    public void brainTwisterLives() {
        BrainTwisterActivity game = fromCard(1, R.id.button1);
        // Five right raise the lives from 1 to 2.
        for (int i = 0; i < 5; i++)
            twist(game, true);
        assertEquals(2, lives(game));
        twist(game, false);
        assertEquals(1, lives(game));
        // After the wrong answer, six right add nothing and the seventh adds the life.
        for (int i = 0; i < 6; i++)
            twist(game, true);
        assertEquals(1, lives(game));
        twist(game, true);
        assertEquals(2, lives(game));
    }

    /** The rules screen's picker plays one round, which ends the game right or wrong. */
    @Test
    public void brainTwisterJustOnce() {
        // Mode 4 comes from the rules screen's picker.
        BrainTwisterActivity game = start(new Intent(hub, BrainTwisterActivity.class).putExtra(DescriptionActivity.gameMode, 4));
        idle(2600);
        // The round's bar is out of 10 in this mode.
        assertEquals(10, ((ProgressBar) game.findViewById(R.id.lpb)).getMax());
        twist(game, true);
        assertEquals(View.VISIBLE, game.findViewById(R.id.cResultS).getVisibility());
        // One right round stores a best of 50.
        assertEquals(50, db.getGame(Values.gid_Brain_Twister, 1).getBest_score());
    }

    /** Judges the shown equation of the True/False arcade rightly or wrongly. */
    private static void judge(TrueFalseArcadeActivity game, boolean right) {
        boolean isTrue = ReflectionHelpers.getField(game, "isTrue");
        game.findViewById(isTrue == right ? R.id.optTrue : R.id.optFalse).performClick();
    }

    @Test
    public void trueFalseFromItsCardToItsStoredScore() {
        int coins = db.getUser(1).getCoins();
        TrueFalseArcadeActivity game = fromCard(0, R.id.button1);
        // 3300 ms covers the start countdown before the first question.
        idle(3300);
        assertEquals(View.VISIBLE, game.findViewById(R.id.ll21).getVisibility());
        for (int i = 0; i < 3; i++)
            judge(game, true);
        // Three right at 2 points each make 6; the wrong answer shows the end screen only after
        // 300 ms.
        assertEquals(" 6", ((TextView) game.findViewById(R.id.correct)).getText().toString());
        judge(game, false);
        assertEquals(View.GONE, game.findViewById(R.id.gameEndLL).getVisibility());
        idle(300);

        assertEquals(View.VISIBLE, game.findViewById(R.id.gameEndLL).getVisibility());
        assertEquals(" 6", ((TextView) game.findViewById(R.id.resultTV)).getText().toString());
        assertStored(Values.gid_TF, 6, 3, coins, game);
        assertEquals(6, today(game).getTf_score());

        ViewGroup buttons = (ViewGroup) game.findViewById(R.id.replay).getParent();
        // Child 1 of the replay row opens the chart.
        buttons.getChildAt(1).performClick();
        Intent chart = shadowOf(game).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals(Values.gid_TF, chart.getIntExtra("TM_GAME_ID_CHARTS", 0));
        game.findViewById(R.id.replay).performClick();
        idle(3300);
        assertEquals(" 0", ((TextView) game.findViewById(R.id.correct)).getText().toString());
        assertEquals(View.VISIBLE, game.findViewById(R.id.outerLL).getVisibility());
    }

    /** Each question's clock is 0.1 second shorter; running out ends the game. */
    @Test
    public void trueFalseClockShortensAndEndsTheGame() {
        TrueFalseArcadeActivity game = fromCard(0, R.id.button1);
        idle(3300);
        ProgressBar clock = (ProgressBar) game.findViewById(R.id.progressBar);
        // The first clock is 6000 ms, and two answers later it is 5800.
        assertEquals(6000, clock.getMax());
        judge(game, true);
        judge(game, true);
        assertEquals(5800, clock.getMax());
        // 5700 ms is just under the 5800 clock, and the extra 200 passes it; the two right answers
        // leave a last score of 4.
        idle(5700);
        assertEquals(View.GONE, game.findViewById(R.id.gameEndLL).getVisibility());
        idle(200);
        assertEquals(View.VISIBLE, game.findViewById(R.id.gameEndLL).getVisibility());
        assertEquals(4, db.getGame(Values.gid_TF, 1).getLast_score());
    }

    /** Without a mode the start box asks; Hard plays advanced, for 4 points an answer. */
    @Test
    public void trueFalseStartBoxAndAdvancedMode() {
        // No mode extra, so the start box asks, and the neutral button picks the advanced mode.
        TrueFalseArcadeActivity game = start(new Intent(hub, TrueFalseArcadeActivity.class));
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        box.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle(3300);
        // A 9000 ms clock; each right answer is worth 4.
        assertEquals(9000, ((ProgressBar) game.findViewById(R.id.progressBar)).getMax());
        judge(game, true);
        assertEquals(" 4", ((TextView) game.findViewById(R.id.correct)).getText().toString());
    }

    @Test
    public void expertFromItsCardToItsStoredScore() {
        int coins = db.getUser(1).getCoins();
        // The opening wrong answer, then three right at 2 each, leave 6; 3 of 4 right give 75%.
        HardPlayActivity game = fromCard(14, R.id.button1);
        idle(3300);
        assertEquals(game.getString(R.string.level) + " 1", text(game, R.id.level));
        String question = text(game, R.id.question);
        solve(game, false);
        for (int i = 0; i < 3; i++)
            solve(game, true);
        assertEquals(" 6", text(game, R.id.totalScore));
        // 180 s is the whole game clock.
        idle(180000);

        assertEquals(View.VISIBLE, game.findViewById(R.id.resWrapperRL).getVisibility());
        assertEquals(" 6", text(game, R.id.resultTV));
        assertEquals("75%", text(game, R.id.info_acc));
        assertStored(Values.gid_Expert, 6, 3, coins, game);
        assertEquals(6, today(game).getExpert_score());

        ViewGroup buttons = (ViewGroup) game.findViewById(R.id.replay).getParent();
        // The replay row's children 2, 3 and 4 open the answers, the chart and the exit.
        buttons.getChildAt(2).performClick();
        Intent answers = shadowOf(game).getNextStartedActivity();
        assertEquals(ViewAnswersActivity.class.getName(), answers.getComponent().getClassName());
        assertTrue(answers.getStringExtra("com.example.trickymaths.MESSAGE").startsWith("1) " + question + " = "));
        buttons.getChildAt(3).performClick();
        assertEquals(Values.gid_Expert, shadowOf(game).getNextStartedActivity().getIntExtra("TM_GAME_ID_CHARTS", 0));
        game.findViewById(R.id.replay).performClick();
        idle(3300);
        assertEquals(View.VISIBLE, game.findViewById(R.id.mainGame).getVisibility());
        assertEquals(" 0", text(game, R.id.totalScore));
        buttons.getChildAt(4).performClick();
        assertTrue(game.isFinishing());
    }

    /**
     * Five right in a row raise the level and add the banked seconds to the clock; a wrong answer
     * costs a point and a level.
     */
    @Test
    public void expertLevelsAndBonusTime() {
        HardPlayActivity game = fromCard(14, R.id.button1);
        // Twenty seconds after the start, the clock's 180000 ms stand at 160000.
        idle(3300 + 20000);
        ProgressBar clock = (ProgressBar) game.findViewById(R.id.progressBar1);
        assertEquals(160000, clock.getProgress());
        for (int i = 0; i < 5; i++)
            solve(game, true);
        assertEquals(game.getString(R.string.level) + " 2", text(game, R.id.level));
        // Reaching level 2 adds 5000 ms to the clock.
        assertEquals(165000, clock.getProgress());
        for (int i = 0; i < 4; i++)
            solve(game, true);
        // Five answers at 2 points make 10, and four at level 2 add 4 each, for 26.
        assertEquals(" 26", text(game, R.id.totalScore));
        solve(game, false);
        // A wrong answer costs a point and drops to level 1.
        assertEquals(game.getString(R.string.level) + " 1", text(game, R.id.level));
        assertEquals(" 25", text(game, R.id.totalScore));
        solve(game, false);
        // At level 1 a wrong answer still costs a point but the level stays.
        assertEquals(" 24", text(game, R.id.totalScore));
        assertEquals(game.getString(R.string.level) + " 1", text(game, R.id.level));
    }

    /** Percentages is priced: bought from its card, it asks "x% of y" and stores its score. */
    @Test
    public void percentagesFromItsCardToItsStoredScore() {
        Users user = db.getUser(1);
        // 60 coins buy the game; the 10 left are what assertStored starts from.
        user.setCoins(60);
        db.updateUsers(user);
        PercentagesActivity game = fromCard(17, R.id.button1);
        idle(3300);
        assertEquals(game.getString(R.string.percent), text(game, R.id.game_name));
        for (int i = 0; i < 6; i++) {
            String q = text(game, R.id.question);
            // From "x% of y", x times y equals 100 times the expected answer, so every answer is
            // whole.
            int percent = Integer.parseInt(q.substring(0, q.indexOf('%')));
            int of = Integer.parseInt(q.substring(q.indexOf(" of ") + 4));
            assertEquals(percent * of, 100 * (int) ReflectionHelpers.getField(game, "expectedAnswer"));
            solve(game, true);
        }
        idle(180000);
        // Six right scored 14, so the coins go from 10 to 24.
        assertStored(Values.gid_Percentages, 14, 6, 10, game);
        assertEquals(14, today(game).getPercentages_score());
        assertEquals(" 24", text(game, R.id.totalCoins));
    }

    /** In night mode the keypad games dress their keys for the dark. */
    @Test
    public void keypadsInNightMode() {
        // Night mode is set before either game is built.
        MenuFunctions.setNightMode(hub);
        HardPlayActivity expert = start(new Intent(hub, HardPlayActivity.class));
        BrainTwisterActivity twister = start(new Intent(hub, BrainTwisterActivity.class));
        for (Activity game : new Activity[]{expert, twister}) {
            assertEquals(game.getResources().getColor(R.color.white), ((TextView) game.findViewById(R.id.seven)).getCurrentTextColor());
            assertTrue(game.findViewById(R.id.clear).getBackground() != null);
        }
    }
}
