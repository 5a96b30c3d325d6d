/*
 * Robolectric tests for the two-player games opened from the multiplayer menu. fromMenu goes from
 * the hub to the menu and returns the intent of one game's entry. play builds that game from the
 * intent, clicks a level on the start dialog and lets the main looper run. The tests then answer
 * for each player using the game's own opt_id and opts fields, and move the looper clock forward
 * with idle to reach the round timeouts and the result cards. The time picked in the menu is
 * stored between menus, so a later fromMenu with no pick still sends it.
 */
package com.calsarex.trickymaths;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest {

    /**
     * The option buttons of each player, in the order opt_id counts, so P1[opt_id[i]] is player
     * 1's right button for question i.
     */
    private static final int[] P1 = {R.id.opt1_1, R.id.opt2_1, R.id.opt3_1, R.id.opt4_1};
    private static final int[] P2 = {R.id.opt1_2, R.id.opt2_2, R.id.opt3_2, R.id.opt4_2};

    /** Hub, multiplayer entry, the menu with "30" picked in the game's spinner, then the game's entry. */
    private static Intent fromMenu(int spinner, int entry) {
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        hub.findViewById(R.id.main_multiplayer).performClick();
        MultiMenuActivity menu = Robolectric.buildActivity(MultiMenuActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        // A spinner id of 0 leaves the spinners as they are, for the survival entry that has none
        // and to read a stored choice.
        if (spinner != 0) {
            ((Spinner) menu.findViewById(spinner)).setSelection(0);
            // Lets the main looper handle the new selection before the entry is clicked, so the
            // intent carries it.
            shadowOf(getMainLooper()).idle();
        }
        menu.findViewById(entry).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    /** Opens the game with the menu's intent and picks Easy on the start prompt. */
    private static <T extends Activity> T play(Class<T> game, int spinner, int entry) {
        return play(game, spinner, entry, DialogInterface.BUTTON_POSITIVE);
    }

    private static <T extends Activity> T play(Class<T> game, int spinner, int entry, int level) {
        Intent intent = fromMenu(spinner, entry);
        assertEquals(game.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(game, intent).setup().get();
        // The start prompt is the latest dialog shown during setup; the button chosen here is the
        // level, and idling afterwards lets the game begin its first question.
        ShadowAlertDialog.getLatestAlertDialog().getButton(level).performClick();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static void answer(Activity game, int[] buttons, int right, boolean isRight) {
        // A wrong answer takes the next button around the ring, for example a right index of 3
        // gives (3 + 1) % 4 = 0.
        game.findViewById(buttons[isRight ? right : (right + 1) % 4]).performClick();
    }

    private static String text(Activity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks the button with the given text in a result card. */
    private static void click(Activity game, int card, int label) {
        // Only direct children of the card are searched, and every button whose text matches the
        // string resource is clicked.
        ViewGroup group = game.findViewById(card);
        for (int i = 0; i < group.getChildCount(); i++)
            if (group.getChildAt(i) instanceof Button
                    && ((Button) group.getChildAt(i)).getText().toString().equals(game.getString(label)))
                group.getChildAt(i).performClick();
    }

    private static void assertWinner(Activity game, int winner, int loser) {
        assertEquals(game.getString(R.string.you_won), text(game, winner));
        assertEquals(game.getString(R.string.you_lose), text(game, loser));
    }

    @Test
    public void theMenuKeepsThePickedTimeAndSendsIt() {
        Intent tf = fromMenu(R.id.multiTFOptions, R.id.multiTF);
        assertEquals(30, tf.getIntExtra("TM_MULTI_TIME_PREFS", 0));
        // a new menu shows the stored choice and sends it without a new pick
        assertEquals(30, fromMenu(0, R.id.multiTF).getIntExtra("TM_MULTI_TIME_PREFS", 0));
        // Only the true/false spinner was picked, and Classic still sends 120, so the pick for one
        // game does not carry over to another.
        assertEquals(120, fromMenu(0, R.id.multiClassic).getIntExtra("TM_MULTI_TIME_PREFS", 0));
        Intent survival = fromMenu(0, R.id.multiSurvival);
        assertEquals(multiSurvivalActivity.class.getName(), survival.getComponent().getClassName());
        // Survival gets no time extra; its clock is per question, as the survival tests show.
        assertFalse(survival.hasExtra("TM_MULTI_TIME_PREFS"));
    }

    @Test
    public void trueFalseRoundEndsOnTheChosenTimeAndTheRightPlayerWins() {
        MultiTFActivity game = play(MultiTFActivity.class, R.id.multiTFOptions, R.id.multiTF);
        assertEquals("30", text(game, R.id.time_1));
        // the same question, opposite answers: exactly one player is right
        game.findViewById(R.id.optTrue_1).performClick();
        game.findViewById(R.id.optFalse_2).performClick();
        // A right answer scores 10, shown with a leading space; one player shows " 10" and the
        // other " 0".
        boolean p1Right = text(game, R.id.correct_1).equals(" 10");
        assertEquals(p1Right ? " 0" : " 10", text(game, R.id.correct_2));
        // At 29 s the round is still on; three seconds more, past the chosen 30, the result card
        // must be showing.
        idle(29000);
        assertEquals(View.GONE, game.findViewById(R.id.resultCard_p1).getVisibility());
        idle(3000);
        assertEquals(View.VISIBLE, game.findViewById(R.id.resultCard_p1).getVisibility());
        if (p1Right)
            assertWinner(game, R.id.finalresult_p1, R.id.finalresult_p2);
        else
            assertWinner(game, R.id.finalresult_p2, R.id.finalresult_p1);
    }

    @Test
    public void classicAsksEasyQuestionsAndReplayAndBackWork() {
        MultiEasyActivity game = play(MultiEasyActivity.class, R.id.multiEasyOptions, R.id.multiClassic);
        // level 1 of the Easy game: one sign between two small numbers, the same for both players
        String[] question = text(game, R.id.question_p1).split(" ");
        assertEquals(text(game, R.id.question_p1), text(game, R.id.question_p2));
        int a = Integer.parseInt(question[0]), b = Integer.parseInt(question[2]);
        int value = question[1].equals("+") ? a + b : question[1].equals("-") ? a - b
                : question[1].equals("×") ? a * b : a / b;
        assertTrue(a <= 45 && b <= 9 && value >= 0);
        int right = game.opt_id[0];
        assertEquals("" + value, ((Button) game.findViewById(P1[right])).getText().toString());
        answer(game, P1, right, true);
        answer(game, P2, right, false);
        idle(32000);
        assertWinner(game, R.id.finalresult_p1, R.id.finalresult_p2);
        // Player 2's wrong answer leaves them at 0, so one right answer of 10 decides the round.
        assertEquals(" 10", text(game, R.id.finalscore_p1));

        click(game, R.id.resultCard_p1, R.string.multi_play_again);
        assertEquals(View.VISIBLE, game.findViewById(R.id.challengeLayout_p2).getVisibility());
        // Play again resets the shown score to " 0" and shows player 2's side again.
        assertEquals(" 0", text(game, R.id.correct_1));
        // Lets the tasks posted in the first half second of the new round run before Back is
        // pressed, which must finish the activity.
        idle(500);
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void questionGameWrongAnswerAtZeroStaysZeroAndPlayerTwoWins() {
        MultiQuestionActivity game = play(MultiQuestionActivity.class, R.id.multiQusetionOptions, R.id.multiQuestion);
        int right = game.opt_id[0];
        answer(game, P1, right, false);
        answer(game, P2, right, true);
        // A wrong answer on a score of 0 leaves it at 0 instead of going below zero.
        assertEquals(" 0", text(game, R.id.correct_1));
        assertEquals(" 10", text(game, R.id.correct_2));
        idle(32000);
        assertWinner(game, R.id.finalresult_p2, R.id.finalresult_p1);
        assertEquals(" 10", text(game, R.id.finalscore_p2));
    }

    @Test
    public void aWrongAnswerCostsHalfAndEqualScoresAreADraw() {
        MultiQuestionActivity game = play(MultiQuestionActivity.class, R.id.multiQusetionOptions, R.id.multiQuestion);
        answer(game, P1, game.opt_id[0], true);
        answer(game, P2, game.opt_id[0], true);
        // Waits for the next question to appear, so opt_id[1] now refers to the question on
        // screen.
        idle(400);
        answer(game, P1, game.opt_id[1], false);
        answer(game, P2, game.opt_id[1], false);
        // Each player falls from 10 to half of it, 5, so the scores are equal and both cards say
        // the game is tied.
        assertEquals(" 5", text(game, R.id.correct_1));
        assertEquals(" 5", text(game, R.id.correct_2));
        idle(32000);
        assertEquals(game.getString(R.string.game_tied), text(game, R.id.finalresult_p1));
        assertEquals(game.getString(R.string.game_tied), text(game, R.id.finalresult_p2));
    }

    @Test
    public void missingSignsShowsTheRightSignsAfterAnAnswer() {
        MultiSignActivity game = play(MultiSignActivity.class, R.id.multiSignOptions, R.id.multiSigns,
                DialogInterface.BUTTON_NEUTRAL);
        // player 1 answers right on the Hard questions until one with two hidden signs was shown
        boolean twoSigns = false;
        for (int i = 0; !twoSigns; i++) {
            // opts.get(i) holds the option strings of question i and opt_id[i] picks the right
            // one; with two blanks its first character fills the first blank and its last fills
            // the second, so "3 _ 4 _ 2" with "+×" becomes "3 + 4 × 2".
            String shown = text(game, R.id.question_p1), signs = game.opts.get(i)[game.opt_id[i]];
            // A question has two blanks exactly when the first and last underscore are at
            // different places.
            twoSigns = shown.indexOf('_') != shown.lastIndexOf('_');
            answer(game, P1, game.opt_id[i], true);
            assertEquals(twoSigns ? shown.replaceFirst("_", signs.substring(0, 1)).replace("_", signs.substring(signs.length() - 1))
                    : shown.replace("_", signs), text(game, R.id.question_p1));
            // Lets the next question load before the loop reads it.
            idle(400);
        }
        // Player 2's one wrong answer leaves them at 0, below player 1's points.
        answer(game, P2, game.opt_id[0], false);
        idle(32000);
        assertWinner(game, R.id.finalresult_p1, R.id.finalresult_p2);
    }

    @Test
    public void fillBlanksShowsTheWholeMissingNumber() {
        MultiFillBlankActivity game = play(MultiFillBlankActivity.class, R.id.multiFillBlanksOptions, R.id.multiFillBlanks);
        // player 2 answers right until a number of other than two digits filled the blank
        String number = "";
        // The loop ends only once a one- or three-digit answer has filled the "__" blank, checking
        // that the whole number replaces the blank, such as "7" or "120".
        for (int i = 0; number.length() != 1 && number.length() != 3; i++) {
            String shown = text(game, R.id.question_p2);
            number = game.opts.get(i)[game.opt_id[i]];
            answer(game, P2, game.opt_id[i], true);
            assertEquals(shown.replace("__", number), text(game, R.id.question_p2));
            idle(400);
        }
        idle(32000);
        assertWinner(game, R.id.finalresult_p2, R.id.finalresult_p1);
    }

    @Test
    public void survivalEndsWhenOnePlayerIsOutAndTheOtherAnswers() {
        // Survival has no spinner, so 0 skips the pick.
        multiSurvivalActivity game = play(multiSurvivalActivity.class, 0, R.id.multiSurvival);
        assertEquals("10", text(game, R.id.time_1));
        answer(game, P1, game.opt_id[0], true);
        // player 2 lets the 10 seconds of the question run out; player 1's clock restarted later
        idle(10100);
        assertEquals(View.GONE, game.findViewById(R.id.resultCard_p1).getVisibility());
        // Player 1 answers once more after player 2 is out, which ends the game within 2 s with
        // two right answers, 10 each.
        answer(game, P1, game.opt_id[1], true);
        idle(2000);
        assertWinner(game, R.id.finalresult_p1, R.id.finalresult_p2);
        assertEquals(" 20", text(game, R.id.finalscore_p1));
    }

    @Test
    public void survivalKeepsTimingThePlayerStillInUntilBothAreOut() {
        multiSurvivalActivity game = play(multiSurvivalActivity.class, 0, R.id.multiSurvival);
        answer(game, P1, game.opt_id[0], true);
        idle(10100);
        assertEquals(View.GONE, game.findViewById(R.id.resultCard_p1).getVisibility());
        // player 1's clock, restarted 400 ms after the answer, runs out too
        idle(400);
        // By 10.5 s both players are out, so the result card shows even though nobody answered
        // again.
        assertEquals(View.VISIBLE, game.findViewById(R.id.resultCard_p1).getVisibility());
        idle(2000);
        assertWinner(game, R.id.finalresult_p1, R.id.finalresult_p2);

        // Start Again frees all four options of each player
        click(game, R.id.resultCard_p1, R.string.multi_play_again);
        // After the restart, all eight option buttons are clickable again.
        for (int i = 0; i < 4; i++)
            assertTrue(game.findViewById(P1[i]).isClickable() && game.findViewById(P2[i]).isClickable());
    }
}
