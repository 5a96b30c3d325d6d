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

import com.calsarex.trickymaths.database.TMDatabase;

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

    private static final int[] DIGITS = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five,
            R.id.six, R.id.seven, R.id.eight, R.id.nine};
    private final TMDatabase db = new TMDatabase(RuntimeEnvironment.getApplication());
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
        View card = (View) play.adapter.instantiateItem(new FrameLayout(play), position);
        card.findViewById(button).performClick();
        return start(shadowOf(play).getNextStartedActivity());
    }

    /** Keys n in on the keypad. */
    private static void key(Activity game, int n) {
        for (char c : String.valueOf(n).toCharArray())
            game.findViewById(DIGITS[c - '0']).performClick();
    }

    /** Waits for the keypad of a Brain Twister round, keys in its end (or one more), presses OK. */
    private static void twist(BrainTwisterActivity game, boolean right) {
        ViewGroup keypad = (ViewGroup) game.findViewById(R.id.keyll);
        while (keypad.getVisibility() != View.VISIBLE)
            idle(500);
        int value = ReflectionHelpers.getField(game, "value");
        key(game, right ? value : value + 1);
        keypad.getChildAt(keypad.getChildCount() - 1).performClick();
        idle(2000);
    }

    private static int lives(Activity game) {
        return ReflectionHelpers.getField(game, "lives");
    }

    @Test
    public void brainTwisterFromItsCardToItsStoredScore() {
        BrainTwisterActivity game = fromCard(1, R.id.button1);
        assertEquals(game.getString(R.string.Take), ((TextView) game.findViewById(R.id.eqString)).getText().toString().split(" ")[0]);
        twist(game, true);
        twist(game, false);
        assertEquals(View.GONE, game.findViewById(R.id.cResultS).getVisibility());
        twist(game, false);

        assertEquals(View.VISIBLE, game.findViewById(R.id.cResultS).getVisibility());
        assertEquals(game.getString(R.string.Game_Over), ((TextView) game.findViewById(R.id.cResultHead)).getText().toString());
        assertEquals(20, db.getGame(Values.gid_Brain_Twister, 1).getBest_score());
        assertEquals(1, db.getGame(Values.gid_Brain_Twister, 1).getTimes_played());
        assertEquals(20, db.getGameMeta(Values.gid_Brain_Twister, 1).getScore_10());
        assertEquals(MenuFunctions.getCurrentDate(), db.getGameMeta(Values.gid_Brain_Twister, 1).getDay_10());
        assertEquals(20, db.getDailyActivity(MenuFunctions.getDA_ID(game), 1).getBt_score());
        assertEquals(1, db.getDailyActivity(MenuFunctions.getDA_ID(game), 1).getGame_questions());

        ViewGroup more = (ViewGroup) game.findViewById(R.id.btResultLL);
        more.getChildAt(0).performClick();
        Intent chart = shadowOf(game).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals(Values.gid_Brain_Twister, chart.getIntExtra("TM_GAME_ID_CHARTS", 0));
        game.findViewById(R.id.startAgain).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.cResultS).getVisibility());
        assertEquals(1, lives(game));
        more.getChildAt(1).performClick();
        assertTrue(game.isFinishing());
    }

    /** A life after 5 right answers in a row; after a wrong one the next takes 7. */
    @Test
    public void brainTwisterLives() {
        BrainTwisterActivity game = fromCard(1, R.id.button1);
        for (int i = 0; i < 5; i++)
            twist(game, true);
        assertEquals(2, lives(game));
        twist(game, false);
        assertEquals(1, lives(game));
        for (int i = 0; i < 6; i++)
            twist(game, true);
        assertEquals(1, lives(game));
        twist(game, true);
        assertEquals(2, lives(game));
    }

    /** The rules screen's picker plays one round, which ends the game right or wrong. */
    @Test
    public void brainTwisterJustOnce() {
        BrainTwisterActivity game = start(new Intent(hub, BrainTwisterActivity.class).putExtra(DescriptionActivity.gameMode, 4));
        idle(2600);
        assertEquals(10, ((ProgressBar) game.findViewById(R.id.lpb)).getMax());
        twist(game, true);
        assertEquals(View.VISIBLE, game.findViewById(R.id.cResultS).getVisibility());
        assertEquals(50, db.getGame(Values.gid_Brain_Twister, 1).getBest_score());
    }

    /** Judges the shown equation of the True/False arcade rightly or wrongly. */
    private static void judge(TrueFalseArcadeActivity game, boolean right) {
        boolean isTrue = ReflectionHelpers.getField(game, "isTrue");
        game.findViewById(isTrue == right ? R.id.optTrue : R.id.optFalse).performClick();
    }

    @Test
    public void trueFalseFromItsCardToItsStoredScore() {
        TrueFalseArcadeActivity game = fromCard(0, R.id.button1);
        idle(3300);
        assertEquals(View.VISIBLE, game.findViewById(R.id.ll21).getVisibility());
        for (int i = 0; i < 3; i++)
            judge(game, true);
        assertEquals(" 6", ((TextView) game.findViewById(R.id.correct)).getText().toString());
        judge(game, false);
        assertEquals(View.GONE, game.findViewById(R.id.gameEndLL).getVisibility());
        idle(300);

        assertEquals(View.VISIBLE, game.findViewById(R.id.gameEndLL).getVisibility());
        assertEquals(" 6", ((TextView) game.findViewById(R.id.resultTV)).getText().toString());
        assertEquals(6, db.getGame(Values.gid_TF, 1).getBest_score());
        assertEquals(1, db.getGame(Values.gid_TF, 1).getTimes_played());
        assertEquals(6, db.getGameMeta(Values.gid_TF, 1).getScore_10());
        assertEquals(6, db.getDailyActivity(MenuFunctions.getDA_ID(game), 1).getTf_score());
        assertEquals(3, db.getDailyActivity(MenuFunctions.getDA_ID(game), 1).getGame_questions());

        ViewGroup buttons = (ViewGroup) game.findViewById(R.id.replay).getParent();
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
        assertEquals(6000, clock.getMax());
        judge(game, true);
        judge(game, true);
        assertEquals(5800, clock.getMax());
        idle(5700);
        assertEquals(View.GONE, game.findViewById(R.id.gameEndLL).getVisibility());
        idle(200);
        assertEquals(View.VISIBLE, game.findViewById(R.id.gameEndLL).getVisibility());
        assertEquals(4, db.getGame(Values.gid_TF, 1).getLast_score());
    }

    /** Without a mode the start box asks; Hard plays advanced, for 4 points an answer. */
    @Test
    public void trueFalseStartBoxAndAdvancedMode() {
        TrueFalseArcadeActivity game = start(new Intent(hub, TrueFalseArcadeActivity.class));
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        box.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle(3300);
        assertEquals(9000, ((ProgressBar) game.findViewById(R.id.progressBar)).getMax());
        judge(game, true);
        assertEquals(" 4", ((TextView) game.findViewById(R.id.correct)).getText().toString());
    }
}
