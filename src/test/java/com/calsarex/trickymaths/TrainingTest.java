/*
 * Drives the training screens end to end: the hub opens the training menu, the menu sells
 * trainings for coins or sends a short player to the shop or to free coins, TrainingActivity steps
 * through tutorials, and play answers a ten-question session to check what scores reach TMDatabase
 * and which level badges show. No activity really starts; each step reads the Intent the last
 * click recorded through shadowOf and builds the next activity from it, so it must directly follow
 * that click. Every test sets up MainActivity before it reads user 1 or any training row.
 */
package com.calsarex.trickymaths;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.TMTraining;
import com.calsarex.trickymaths.database.Users;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

    /**
     * Opened on the same application as the activities, so rows the screens write are read back
     * here.
     */
    private final TMDatabase db = new TMDatabase(RuntimeEnvironment.getApplication());
    /**
     * Key ids indexed by digit, so KEYS[d] is the button for d; play types each answer through
     * them.
     */
    private static final int[] KEYS = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four,
            R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine};

    /** The hub, its Training entry, then the training menu it starts. */
    private TrainingMenuActivity menu(int coins) {
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        // User 1 is read only after the hub's setup, and the coins are written back before the
        // menu is built, so the menu sees the new balance.
        Users user = db.getUser(1);
        user.setCoins(coins);
        db.updateUsers(user);
        hub.findViewById(R.id.main_training).performClick();
        return Robolectric.buildActivity(TrainingMenuActivity.class, next(hub)).setup().get();
    }

    private static Intent next(Activity from) {
        // Robolectric hands each recorded Intent out once; a second call for the same click gives
        // null.
        return shadowOf(from).getNextStartedActivity();
    }

    /** The n-th row of a group (the header is child 0). */
    private static View row(Activity menu, int group, int n) {
        // Row numbers are zero-based: row(menu, R.id.multiplyLL, 1) is child 2, the second row
        // under the header.
        return ((LinearLayout) menu.findViewById(group)).getChildAt(n + 1);
    }

    private static ActivityController<TrainingActivity> training(String name) {
        // The training is chosen only by the display name in this extra, such as "Table of 7" or
        // "Multiply by 5".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingActivity.class)
                .putExtra("com.example.trickymaths.MESSAGE", name);
        // setup runs create, start and resume, so the level badges are already shown when the
        // controller is returned.
        return Robolectric.buildActivity(TrainingActivity.class, intent).setup();
    }

    /** Plays the session a level button starts, answering the first rightCount questions right. */
    private static void play(TrainingActivity training, int level, int rightCount) {
        training.findViewById(level).performClick();
        // Built from the Intent the level click started; if that click started nothing the Intent
        // is null and this call fails.
        TrainingSessionActivity session = Robolectric.buildActivity(TrainingSessionActivity.class, next(training)).setup().get();
        for (int q = 0; q < 10; q++) {
            // A question reads "a op b" split on spaces; only "-" is subtracted and any other
            // operator is treated as multiplication.
            String[] parts = ((TextView) session.findViewById(R.id.question)).getText().toString().split(" ");
            int a = Integer.parseInt(parts[0]), b = Integer.parseInt(parts[2]);
            // A wrong answer is the right one plus 1: with rightCount 4, questions 0 to 3 are
            // right and 4 to 9 are off by one, a score of 4 of 10. The answer must not be
            // negative, since each character is used as a digit index.
            int answer = (parts[1].equals("-") ? a - b : a * b) + (q < rightCount ? 0 : 1);
            for (char digit : String.valueOf(answer).toCharArray())
                session.findViewById(KEYS[digit - '0']).performClick();
            session.findViewById(R.id.enter).performClick();
        }
        // After the tenth enter the session has finished itself.
        assertTrue(session.isFinishing());
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void buyingATrainingWithEnoughCoinsOpensIt() {
        TrainingMenuActivity menu = menu(150);
        // With 150 coins the first tables row is affordable, so the buy prompt asks for its price
        // of 100.
        row(menu, R.id.multiTablesLL, 0).performClick();
        assertTrue(shown(menu, R.id.prompt_ll));
        assertEquals(" 100", text(menu, R.id.promptTV_2));
        // Confirming takes 100 of the 150 coins, leaving 50, and sets that training's cost to 0,
        // while Multiply by 5 still costs 300.
        menu.findViewById(R.id.prompt_ok).performClick();
        assertEquals(50, db.getUser(1).getCoins());
        // Training ids 2 here and 9 below are read for Table of 2 and Table of 9, so the table ids
        // follow the table number.
        assertEquals(0, db.getTraining(2, 1).getCost());
        assertEquals(300, db.getTraining(Values.mulby5_id, 1).getCost());

        // Buying starts the menu again; in the rebuilt menu the same row opens the training
        // instead of prompting.
        TrainingMenuActivity again = Robolectric.buildActivity(TrainingMenuActivity.class, next(menu)).setup().get();
        row(again, R.id.multiTablesLL, 0).performClick();
        Intent open = next(again);
        assertEquals(TrainingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Table of 2", open.getStringExtra("com.example.trickymaths.MESSAGE"));
    }

    @Test
    public void tooFewCoinsOfferTheShopAndFreeCoins() {
        TrainingMenuActivity menu = menu(40);
        // This row costs 300, more than the 40 held, so the short-of-coins prompt shows the
        // balance and the price instead of a buy prompt.
        row(menu, R.id.multiplyLL, 1).performClick();
        assertTrue(shown(menu, R.id.buy_prompt_ll));
        assertEquals("40", text(menu, R.id.buy_promptTV_2));
        assertEquals("300", text(menu, R.id.buy_promptTV_3));
        menu.findViewById(R.id.buy_prompt_shop).performClick();
        assertEquals(ShopActivity.class.getName(), next(menu).getComponent().getClassName());
        // The prompt is opened again for the second choice; neither choice changes the coins or
        // the price, as the last two checks show.
        row(menu, R.id.multiplyLL, 1).performClick();
        menu.findViewById(R.id.buy_prompt_free_coins).performClick();
        assertEquals(FreeCoinActivity.class.getName(), next(menu).getComponent().getClassName());
        assertEquals(40, db.getUser(1).getCoins());
        assertEquals(300, db.getTraining(Values.mulby11_id, 1).getCost());
    }

    @Test
    public void tutorialStepsForwardAndBack() {
        // The hub is set up first so the database that TrainingActivity reads is ready.
        Robolectric.buildActivity(MainActivity.class).setup();
        TrainingActivity t = training("Multiply by 5").get();
        assertEquals("Multiply by 5", text(t, R.id.pHead));
        t.findViewById(R.id.tutTv).performClick();
        assertTrue(shown(t, R.id.sumll_1));
        ((EditText) t.findViewById(R.id.num1)).setText("47");
        t.findViewById(R.id.next).performClick();
        assertTrue(shown(t, R.id.sumll_2));
        assertEquals("47 \u00d7 10 = 470", text(t, R.id.tut_tv_2));
        t.findViewById(R.id.next).performClick();
        t.findViewById(R.id.next).performClick();
        assertEquals("470 \u00f7 2 = 235", text(t, R.id.tut_tv_2));
        assertEquals("5" + "3" + "2", text(t, R.id.row5_tv1) + text(t, R.id.row5_tv2) + text(t, R.id.row5_tv3));
        // On the last step next gives way to its disabled twin; one step back shows next again,
        // and at the first step previous is disabled.
        assertTrue(shown(t, R.id.nextDisabled));
        t.findViewById(R.id.previous).performClick();
        assertTrue(shown(t, R.id.next));
        t.findViewById(R.id.previous).performClick();
        t.findViewById(R.id.previous).performClick();
        assertTrue(shown(t, R.id.sumll_1));
        assertTrue(shown(t, R.id.previousDisabled));
        // Back closes the tutorial panel while the activity stays.
        t.onBackPressed();
        assertTrue(!shown(t, R.id.tut_2_RL));

        TrainingActivity table = training("Table of 7").get();
        table.findViewById(R.id.tutTv).performClick();
        LinearLayout rows = (LinearLayout) table.findViewById(R.id.tut_LL);
        // A table tutorial lists 30 rows, 7 × 1 up to 7 × 30, so the last row is child 29.
        assertEquals(30, rows.getChildCount());
        assertEquals("7 \u00d7 30 = 210", ((TextView) rows.getChildAt(29)).getText().toString());
    }

    @Test
    public void stepsBackInTheElevenTrickShowTheEnteredDigits() {
        Robolectric.buildActivity(MainActivity.class).setup();
        TrainingActivity t = training("Multiply by 11").get();
        t.findViewById(R.id.tutTv).performClick();
        ((EditText) t.findViewById(R.id.num1)).setText("4567");
        for (int step = 0; step < 4; step++)
            t.findViewById(R.id.next).performClick();
        assertEquals("6 + 7 = 13", text(t, R.id.tut_tv_2));
        t.findViewById(R.id.next).performClick();
        t.findViewById(R.id.previous).performClick();
        assertEquals("6 + 7 = 13", text(t, R.id.tut_tv_2));
        t.findViewById(R.id.previous).performClick();
        assertEquals("5 + 6 = 11", text(t, R.id.tut_tv_2));
    }

    @Test
    public void subtractingFrom100KeepsTheFinalAnswerAfterAStepBack() {
        Robolectric.buildActivity(MainActivity.class).setup();
        TrainingActivity t = training("Subtract from 100").get();
        t.findViewById(R.id.tutTv).performClick();
        ((EditText) t.findViewById(R.id.num2)).setText("50");
        for (int step = 0; step < 4; step++)
            t.findViewById(R.id.next).performClick();
        assertEquals("50", text(t, R.id.row3_tv2) + text(t, R.id.row3_tv1));
        t.findViewById(R.id.previous).performClick();
        t.findViewById(R.id.next).performClick();
        assertEquals("50", text(t, R.id.row3_tv2) + text(t, R.id.row3_tv1));
    }

    @Test
    public void sessionsChangeTheLevelBadges() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The controller is kept so pause and resume can make the activity show the new scores
        // after each session.
        ActivityController<TrainingActivity> c = training("Subtract from 1000");
        TrainingActivity t = c.get();
        // A fresh training shows level 1 open and level 2 locked.
        assertTrue(shown(t, R.id.t_level1));
        assertTrue(shown(t, R.id.t_level2_locked));

        // 4 of 10 right stores 40 for level 1, and level 2 stays locked.
        play(t, R.id.t_level1, 4);
        // The badge checks rely on the activity re-reading the stored scores during pause and
        // resume.
        c.pause().resume();
        assertEquals(40, db.getTraining(Values.sub1_id, 1).getLevel1());
        assertTrue(shown(t, R.id.t_level1));
        assertTrue(shown(t, R.id.t_level2_locked));

        // A perfect 10 replaces the 40 with 100, shows the 100 badge and opens level 2.
        play(t, R.id.t_level1, 10);
        c.pause().resume();
        assertTrue(shown(t, R.id.t_level1_100));
        assertTrue(shown(t, R.id.t_level2));

        // 7 of 10 on level 2 shows it as passed and opens level 3.
        play(t, R.id.t_level2, 7);
        c.pause().resume();
        assertTrue(shown(t, R.id.t_level2_passed));
        assertTrue(shown(t, R.id.t_level3));
    }

    @Test
    public void levelRulesKeepTheBestAndOpenFromFifty() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Seeds Table of 9 with level 1 at 80, level 2 at 70 and level 9 at 0, so level 9 is open
        // to play.
        TMTraining tr = db.getTraining(9, 1);
        tr.setLevel1(80);
        tr.setLevel2(70);
        tr.setLevel9(0);
        db.updateTraining(tr);
        TrainingActivity t = training("Table of 9").get();
        assertTrue(shown(t, R.id.t_level1_passed));

        // 6 of 10 is below the stored 80, so level 1 keeps 80 and level 2 keeps 70: a lower score
        // is never written over a better one.
        play(t, R.id.t_level1_passed, 6);
        tr = db.getTraining(9, 1);
        assertEquals(80, tr.getLevel1());
        assertEquals(70, tr.getLevel2());

        // 5 of 10 stores exactly 50 and puts level 10 at 0, open, so 50 is enough to open the next
        // level.
        play(t, R.id.t_level9, 5);
        tr = db.getTraining(9, 1);
        assertEquals(50, tr.getLevel9());
        assertEquals(0, tr.getLevel10());
        // The last level has nothing after it to open; a perfect session stores 100 there.
        play(t, R.id.t_level10, 10);
        assertEquals(100, db.getTraining(9, 1).getLevel10());
    }
}
