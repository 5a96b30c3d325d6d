/*
 * Drives the arcade game screens under Robolectric. Each test starts a game with the Intent a card
 * would build and runs the clock past the countdown. It then answers through the keypad or the
 * option buttons, reading the right answer from a game field by reflection, and lets the game end.
 * Finally it checks the end panel, the rows stored for user 1 in games, games_meta, users and
 * today's daily activity, and the answers and chart Intents. Time only moves through clock(),
 * because frames are paused and one game's clock re-posts itself.
 */
package com.calsarex.trickymaths;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsarex.trickymaths.database.DailyActivity;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.TMGames;
import com.calsarex.trickymaths.database.TMGamesMeta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Arcade1Test {

    /**
     * Option button ids in the order of the games' answer index 0 to 3, so choose() can map an
     * index straight to its button.
     */
    private static final int[] OPTIONS = {R.id.optA, R.id.optB, R.id.optC, R.id.optD};
    /**
     * Keypad ids indexed by digit, so DIGITS[c - '0'] finds the button for one character of a
     * number.
     */
    private static final int[] DIGITS = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four,
            R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine};

    private final Context context = RuntimeEnvironment.getApplication();
    private TMDatabase db;

    @Before
    public void seedThroughTheHub() {
        // The hub is built before the database handle is opened, so the user, game and daily rows
        // the tests read for user 1 exist by then.
        Robolectric.buildActivity(MainActivity.class).setup();
        db = new TMDatabase(context);
        // the sound clips open as short media, so a screen's MediaPlayer can start
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowChoreographer.setPaused(true);
    }

    /** Starts a game with the Intent its card builds. */
    private static <T extends Activity> T fromCard(Class<T> game, int mode) {
        // The extra holds the game mode; the tests pass 1 for a game's first mode and 2 for its
        // second, as in the survival hard test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), game)
                .putExtra("TrickyMaths_Game_Mode", mode);
        // setup() runs the activity through resume, so the countdown is already posted when the
        // test starts moving the clock.
        return Robolectric.buildActivity(game, intent).setup().get();
    }

    /**
     * Moves the clock on in 10 ms steps and runs what falls due. Frames wait for the clock
     * (ShadowChoreographer paused), and Speeduracy's clock re-posts itself without delay, which
     * an idling looper would never get past.
     */
    private static void clock(long ms) {
        ShadowLooper looper = shadowOf(getMainLooper());
        // Works in 10 ms steps, so clock(3300) makes 330 steps; an amount that is not a multiple
        // of 10 rounds up, for example clock(15) moves 20 ms.
        for (long t = 0; t < ms; t += 10) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            // At most 100 tasks run per step, so a task that re-posts itself with no delay cannot
            // keep the loop going forever; the rest run on the next step.
            for (int i = 0; i < 100; i++) {
                Duration next = looper.getNextScheduledTaskTime();
                // A zero next time means nothing is queued; a time past the advanced uptime means
                // the next task is not yet due and waits for a later step.
                if (next.isZero() || next.toMillis() > SystemClock.uptimeMillis())
                    break;
                looper.runOneTask();
            }
        }
    }

    /**
     * The text is not trimmed, which is why the games' expected values carry a leading space, as
     * in " 5".
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the shown view whose label or description is the given string, as a user taps it. */
    private static void tap(Activity a, int stringId) {
        // Searches the whole window from the decor view, so the control is found whether it is
        // labelled by its text or by its content description.
        View view = find(a.getWindow().getDecorView(), a.getString(stringId));
        assertNotNull(a.getString(stringId), view);
        // performClick() returns true only when a click listener ran, so a shown view that has no
        // listener fails the test.
        assertTrue(view.performClick());
    }

    private static View find(View view, String label) {
        // && binds tighter than ||, so the text is compared only for a TextView; Buttons are
        // TextViews and match by their label.
        boolean named = label.equals(view.getContentDescription())
                || view instanceof TextView && ((TextView) view).getText().toString().equals(label);
        // A matching view that is hidden is passed over but its children are still searched, depth
        // first, and the first shown match in child order wins.
        if (named && view.isShown())
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Types a number on the keypad and presses OK. */
    private static void answer(Activity a, int n) {
        // Taps the decimal digits in order, for example 42 taps four, then two, then OK.
        for (char c : String.valueOf(n).toCharArray())
            a.findViewById(DIGITS[c - '0']).performClick();
        tap(a, R.string.ok);
    }

    /** Taps the right option, or the one after it. */
    private static void choose(Activity a, String answerField, boolean right) {
        // The field holds the right option's index; a wrong pick wraps around, for example index 3
        // gives (3 + 1) % 4 = 0, which is optA.
        int index = ReflectionHelpers.getField(a, answerField);
        a.findViewById(OPTIONS[right ? index : (index + 1) % 4]).performClick();
    }

    /** Taps the result panel's chart button and gives the game id the chart was opened for. */
    private static int chartOf(Activity a) {
        tap(a, R.string.chart);
        // Takes the started Intent off the shadow's queue, so each call sees only the Intent the
        // chart tap just started.
        Intent chart = shadowOf(a).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        // Yields 0 when the extra is absent, which no game id in these tests equals.
        return chart.getIntExtra("TM_GAME_ID_CHARTS", 0);
    }

    private DailyActivity today() {
        // Today's daily row for user 1, found by the id MenuFunctions derives for the current
        // date.
        return db.getDailyActivity(MenuFunctions.getDA_ID(context), 1);
    }

    private void assertStored(int gid, int score, int timesPlayed) {
        TMGames game = db.getGame(gid, 1);
        assertEquals(score, game.getLast_score());
        assertEquals(timesPlayed, game.getTimes_played());
        TMGamesMeta meta = db.getGameMeta(gid, 1);
        // The tenth day slot of games_meta must hold today's date and this game's score after one
        // game.
        assertEquals(MenuFunctions.getCurrentDate(), meta.getDay_10());
        assertEquals(score, meta.getScore_10());
    }

    @Test
    public void easyPlaysToTimeUpAndStoresItsScore() {
        EasyPlayActivity easy = fromCard(EasyPlayActivity.class, 1);
        // 3.3 s covers the 3-2-1-go countdown with a little to spare, after which the main game
        // panel shows.
        clock(3300);
        assertEquals(View.VISIBLE, easy.findViewById(R.id.mainGame).getVisibility());
        // Five right answers give 5 points and move the game to level 2.
        for (int i = 0; i < 5; i++)
            answer(easy, ReflectionHelpers.getField(easy, "d"));
        assertEquals(" 5", text(easy, R.id.totalScore));
        assertEquals(easy.getString(R.string.level) + " 2", text(easy, R.id.level));
        SoundPool right = ReflectionHelpers.getField(
                ReflectionHelpers.getField(easy, "soundManager"), "soundPool");
        assertTrue(shadowOf(right).wasResourcePlayed(R.raw.correct));
        // One more than the right answer is always wrong; it costs a point (5 to 4) and drops the
        // level back to 1.
        answer(easy, (int) ReflectionHelpers.getField(easy, "d") + 1);
        assertEquals(" 1", text(easy, R.id.wrong));
        assertEquals(" 4", text(easy, R.id.totalScore));
        assertEquals(easy.getString(R.string.level) + " 1", text(easy, R.id.level));
        // Right answers sound through the SoundPool inside soundManager, while the wrong answer
        // uses its own MediaPlayer, loaded from R.raw.wrong and started.
        MediaPlayer wrong = ReflectionHelpers.getField(easy, "w_sound");
        assertEquals(R.raw.wrong, shadowOf(wrong).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(wrong).getState());

        // 100 s runs out the game clock; the next 3 s let the result panel count up to the final
        // score.
        clock(100_000);
        clock(3_000);
        assertEquals(View.VISIBLE, easy.findViewById(R.id.gameEndRL).getVisibility());
        assertEquals(" 4", text(easy, R.id.resultTV));
        // Six answers were given in all, five right and one wrong.
        assertEquals("6", text(easy, R.id.info_q));
        assertStored(1, 4, 1);
        assertEquals(4, db.getGame(1, 1).getBest_score());
        assertEquals(4, db.getUser(1).getCoins());
        assertEquals(" 4", text(easy, R.id.totalCoins));
        assertEquals(4, today().getEasy_score());

        tap(easy, R.string.arcade1_answers);
        Intent answers = shadowOf(easy).getNextStartedActivity();
        assertEquals(ViewAnswersActivity.class.getName(), answers.getComponent().getClassName());
        // The answers screen gets the game's history as one numbered text starting at "1) ".
        assertTrue(answers.getStringExtra("com.example.trickymaths.MESSAGE").startsWith("1) "));
        assertEquals(1, chartOf(easy));
        easy.findViewById(R.id.replay).performClick();
        assertEquals(View.VISIBLE, easy.findViewById(R.id.gameStarterLL).getVisibility());
    }

    @Test
    public void normalKeepsTheBestAndSavesOnceWhenTheCountIsSkipped() {
        // A best score of 100 is set before playing, so the game's 98 must leave it in place.
        TMGames row = db.getGame(2, 1);
        row.setBest_score(100);
        db.updateGames(row);
        PlayActivity normal = fromCard(PlayActivity.class, 1);
        clock(3300);
        // Twenty right answers at five a level reach level 5.
        for (int i = 0; i < 20; i++)
            answer(normal, ReflectionHelpers.getField(normal, "expectedAnswer"));
        assertEquals(normal.getString(R.string.level) + " 5", text(normal, R.id.level));
        // Here 5×2 + 5×4 + 5×6 + 5×8 = 100 points, and this wrong answer takes 2, giving 98.
        answer(normal, (int) ReflectionHelpers.getField(normal, "expectedAnswer") + 1);
        // five each at 2, 4, 6 and 8 points, less 2 for the wrong answer
        assertEquals(" 98", text(normal, R.id.totalScore));

        clock(100_000);
        // the count-up can be skipped while it runs
        for (int i = 0; i < 300 && !normal.findViewById(R.id.stopScoreTimer).isShown(); i++)
            clock(10);
        // Skip is tapped while the score is still counting up; the panel must still show 98 and
        // the game must be stored once, with times played at 1.
        tap(normal, R.string.skip);
        clock(1_000);
        assertEquals(" 98", text(normal, R.id.resultTV));
        assertStored(2, 98, 1);
        assertEquals(100, db.getGame(2, 1).getBest_score());
        assertEquals(98, db.getUser(1).getCoins());
        assertEquals(" 98", text(normal, R.id.totalCoins));
        assertEquals(98, today().getNormal_score());
        // Twenty game questions are counted, though twenty-one answers were typed.
        assertEquals(20, today().getGame_questions());
        assertEquals(2, chartOf(normal));
        tap(normal, R.string.back);
        assertTrue(normal.isFinishing());
    }

    @Test
    public void survivalEndsOnTheFirstWrongAnswer() {
        // With setSound(context, true), the wrong answer's player is the one loaded from
        // R.raw.silent, and it is still started.
        MenuFunctions.setSound(context, true);
        SurvivalPlayActivity survival = fromCard(SurvivalPlayActivity.class, 1);
        clock(3300);
        choose(survival, "ansFlag", true);
        // One right answer in this mode is worth 2 points.
        assertEquals(" 2", text(survival, R.id.correct));
        choose(survival, "ansFlag", false);
        MediaPlayer silent = ReflectionHelpers.getField(survival, "w_sound");
        assertEquals(R.raw.silent, shadowOf(silent).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(silent).getState());

        clock(3_000);
        assertTrue(text(survival, R.id.wrongAnswer).contains(" = "));
        assertEquals(" 2", text(survival, R.id.resultTV));
        assertStored(6, 2, 1);
        assertEquals(2, db.getUser(1).getCoins());
        assertEquals(2, today().getSurvival_score());

        // the leaderboard asks for sign-in, the stand-in turns it down and the panel stays
        tap(survival, R.string.leaderboard);
        // The leaderboard tap starts an activity for a result; answering it with RESULT_CANCELED
        // must leave the result panel open.
        ShadowActivity.IntentForResult signIn = shadowOf(survival).getNextStartedActivityForResult();
        shadowOf(survival).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        clock(100);
        assertFalse(survival.isFinishing());
        assertEquals(6, chartOf(survival));
        survival.findViewById(R.id.replay).performClick();
        assertEquals(View.VISIBLE, survival.findViewById(R.id.gameStarterLL).getVisibility());
        survival.onBackPressed(); // ignored while the countdown runs
        assertFalse(survival.isFinishing());
    }

    @Test
    public void survivalHardGivesAQuestionMoreThanASecond() {
        SurvivalPlayActivity survival = fromCard(SurvivalPlayActivity.class, 2);
        clock(3300);
        // Two seconds pass after the countdown and the question still takes an answer, which here
        // scores 3.
        clock(2_000);
        choose(survival, "ansFlag", true);
        assertEquals(" 3", text(survival, R.id.correct));
    }

    @Test
    public void hardQuestionArcadeEndsWhenTheClockRunsOut() {
        QuestionArcadeActivity question = fromCard(QuestionArcadeActivity.class, 2);
        clock(3300);
        // Mode 2 shows the find-the-question variant under the game name.
        assertEquals(question.getString(R.string.find_question), text(question, R.id.game_name));
        choose(question, "answerIndex", true);
        assertEquals(" 4", text(question, R.id.correct));
        // 10 s runs out the hard game clock, so the missed panel replaces a wrong answer.
        clock(10_000);
        clock(2_000);
        assertEquals(question.getString(R.string.Missed), text(question, R.id.wrongAnswer).trim());
        assertEquals(" 4", text(question, R.id.resultTV));
        assertStored(7, 4, 1);
        assertEquals(4, today().getQuestion_score());
        assertEquals(7, chartOf(question));
        question.onBackPressed();
        assertTrue(question.isFinishing());
    }

    @Test
    public void seriesStoresNoScoreBelowZero() {
        SeriesArcadeActivity series = fromCard(SeriesArcadeActivity.class, 1);
        clock(3300);
        // A right answer scores 5.
        choose(series, "ansFlag", true);
        assertEquals(" 5", text(series, R.id.score));
        choose(series, "ansFlag", false);
        // The 700 ms lets the next question show before the second wrong answer, which brings the
        // score to -5.
        clock(700);
        choose(series, "ansFlag", false);
        assertEquals(" -5", text(series, R.id.score));
        clock(302_000);
        clock(2_000);
        // The score shown while playing was -5, but the stored and displayed result is 0, and no
        // coins are paid.
        assertEquals(" 0", text(series, R.id.resultTV));
        assertEquals("4", text(series, R.id.info_q).trim());
        assertStored(8, 0, 1);
        assertEquals(0, db.getUser(1).getCoins());

        tap(series, R.string.arcade1_answers);
        Intent answers = shadowOf(series).getNextStartedActivity();
        assertEquals(ViewAnswersActivity.class.getName(), answers.getComponent().getClassName());
        assertFalse(answers.getStringExtra("com.example.trickymaths.MESSAGE").isEmpty());
        assertEquals(8, chartOf(series));
        series.onBackPressed();
        assertTrue(series.isFinishing());
    }

    @Test
    public void gamesOpenInNightMode() {
        // Night mode is set before any game is built, so each screen reads it in onCreate and
        // gives its main layout a background.
        MenuFunctions.setNightMode(context);
        for (Class<? extends Activity> game : Arrays.asList(EasyPlayActivity.class,
                PlayActivity.class, SurvivalPlayActivity.class, QuestionArcadeActivity.class,
                SeriesArcadeActivity.class, SpeeduracyActivity.class))
            assertNotNull(fromCard(game, 1).findViewById(R.id.main_ll).getBackground());
    }

    @Test
    public void speeduracyScoresItsTimeAfterThirtyRightAnswers() {
        SpeeduracyActivity sor = fromCard(SpeeduracyActivity.class, 1);
        clock(3_400);
        assertEquals(View.VISIBLE, sor.findViewById(R.id.outerLL).getVisibility());
        // One wrong answer first, then 700 ms for the next question, then thirty right ones to end
        // the run.
        choose(sor, "ansFlag", false);
        clock(700);
        for (int i = 0; i < 30; i++)
            choose(sor, "ansFlag", true);
        // 15 s covers the end of the run and the score's count-up.
        clock(15_000);
        // a wrong answer costs 10 points, and 30 of 31 right earns 10 back
        assertEquals("- 10", text(sor, R.id.info_w_m));
        assertEquals("+10", text(sor, R.id.info_acc_m));
        int score = Integer.parseInt(text(sor, R.id.resultTV).trim());
        // The -10 and +10 rows cancel, so the time row alone equals the final score.
        assertEquals("+" + score, text(sor, R.id.info_time_m));
        assertStored(9, score, 1);
        assertEquals(score, today().getSor_score());
        assertEquals(score, db.getUser(1).getCoins());
        assertEquals(9, chartOf(sor));
        tap(sor, R.string.back);
        assertTrue(sor.isFinishing());
    }
}
