package com.calsarex.trickymaths;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calsarex.trickymaths.database.DailyActivity;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.TMGames;
import com.calsarex.trickymaths.database.TMGamesMeta;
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
import java.util.List;
import java.util.function.IntPredicate;

/**
 * Odd One Out, Missing Signs, Addition Master and Fill in the Blanks, each started from its card
 * in the play menu and played to its stored score, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class Games2Test {

    /**
     * The 3-2-1-go before a game, with a little to spare.
     */
    private static final int COUNTDOWN = 3300;
    /**
     * Odd One Out's likenesses in the order its levels bring them in, one a level.
     */
    private static final List<IntPredicate> LIKENESSES = Arrays.asList(x -> x % 2 == 0, x -> x % 3 == 0,
            x -> x % 5 == 0, x -> Math.pow(Math.round(Math.sqrt(x)), 2) == x, x -> x % 4 == 0,
            x -> java.math.BigInteger.valueOf(x).isProbablePrime(30), x -> x % 7 == 0, x -> x % 9 == 0,
            x -> x % 11 == 0, x -> Math.pow(Math.round(Math.cbrt(x)), 3) == x);

    private final TMDatabase db = new TMDatabase(RuntimeEnvironment.getApplication());
    private int coins;

    @Before
    public void startFromTheHub() {
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString().trim();
    }

    /**
     * Opens the play menu from the hub with coins enough for any price, taps the game's card
     * button (button1 or button2) and starts the game with the Intent the card sent; the coins
     * left after paying are the baseline.
     */
    private <T extends Activity> T fromCard(Class<T> game, int gid, int button) {
        Users user = db.getUser(1);
        user.setCoins(1000);
        db.updateUsers(user);
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        hub.findViewById(R.id.main_play).performClick();
        Intent menu = shadowOf(hub).getNextStartedActivity();
        NewGameActivity play = Robolectric.buildActivity(NewGameActivity.class, menu).setup().get();
        int position = 0;
        while (play.gameCards.get(position).getGame_id() != gid)
            position++;
        View card = (View) play.adapter.instantiateItem(new FrameLayout(play), position);
        card.findViewById(button).performClick();
        Intent intent = shadowOf(play).getNextStartedActivity();
        assertEquals(game.getName(), intent.getComponent().getClassName());
        coins = db.getUser(1).getCoins();
        T activity = Robolectric.buildActivity(game, intent).setup().get();
        idle(COUNTDOWN);
        return activity;
    }

    /**
     * After the count-up the panel shows the score; games, games_meta, the coins and today's
     * questions hold this one game, and the chart button asks for this game's chart.
     */
    private DailyActivity assertStored(ScoredGameActivity a, int gid, int score, int questions) {
        idle(score * 20L + 100);
        assertTrue(a.findViewById(R.id.gameEndRL).isShown());
        assertEquals(String.valueOf(score), text(a, R.id.resultTV));
        TMGames game = db.getGame(gid, 1);
        TMGamesMeta days = db.getGameMeta(gid, 1);
        // best, last and times played; today and its score; the coins
        assertEquals(Arrays.asList(score, score, 1, MenuFunctions.getCurrentDate(), score, coins + score),
                Arrays.asList(game.getBest_score(), game.getLast_score(), game.getTimes_played(),
                        days.getDay_10(), days.getScore_10(), db.getUser(1).getCoins()));
        a.showCharts(null);
        assertEquals(gid, shadowOf(a).getNextStartedActivity().getIntExtra("TM_GAME_ID_CHARTS", 0));
        DailyActivity today = db.getDailyActivity(MenuFunctions.getDA_ID(a), 1);
        assertEquals(questions, today.getGame_questions());
        return today;
    }

    /**
     * The visible tiles of Odd One Out.
     */
    private static List<TextView> tiles(OddOneActivity a) {
        List<TextView> shown = new ArrayList<>();
        for (int id : new int[]{R.id.opt1t, R.id.opt2t, R.id.opt3t, R.id.opt4t, R.id.opt5t, R.id.opt6t, R.id.opt7t, R.id.opt8t, R.id.opt9t})
            if (a.findViewById(id).isShown())
                shown.add((TextView) a.findViewById(id));
        return shown;
    }

    /**
     * The one tile that the first kinds likenesses set apart from the four others (four with it and
     * one without, or the other way round); fails when none does or two do.
     */
    private static TextView oddTile(List<TextView> tiles, int kinds) {
        TextView odd = null;
        for (IntPredicate likeness : LIKENESSES.subList(0, kinds)) {
            List<TextView> with = new ArrayList<>(), without = new ArrayList<>();
            for (TextView tile : tiles)
                (likeness.test(Integer.parseInt(tile.getText().toString())) ? with : without).add(tile);
            List<TextView> apart = with.size() == 1 ? with : without.size() == 1 ? without : null;
            if (apart != null) {
                assertTrue(odd == null || odd == apart.get(0));
                odd = apart.get(0);
            }
        }
        assertTrue(odd != null);
        return odd;
    }

    @Test
    public void oddOneOutPlaysFiveMinutesAndStoresItsScore() {
        OddOneActivity a = fromCard(OddOneActivity.class, Values.gid_OOO, R.id.button1);
        for (int i = 0; i < 3; i++)
            oddTile(tiles(a), 1).performClick();
        assertEquals("3", text(a, R.id.correct));
        // a wrong tap costs a point and five seconds
        TextView odd = oddTile(tiles(a), 1);
        TextView other = tiles(a).get(tiles(a).get(0) == odd ? 1 : 0);
        int before = a.timeLeft;
        other.performClick();
        assertEquals("2", text(a, R.id.correct));
        assertTrue(a.timeLeft <= before - 5000);
        // about 294.9 seconds are left after the penalty
        idle(285000);
        assertFalse(a.gameEnded);
        idle(10000);
        assertEquals(2, assertStored(a, Values.gid_OOO, 2, 3).getOoo_score());
        // the score goes out as a picture that the receiving app is allowed to read
        a.findViewById(R.id.shareScoreIV).performClick();
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());
    }

    @Test
    public void oddOneIsTheOnlyNumberSetApartAtEveryLevel() {
        OddOneActivity a = fromCard(OddOneActivity.class, Values.gid_OOO, R.id.button1);
        // five right answers a level: the tenth level, with all ten likenesses, from the 45th
        for (int right = 0; right < 80; right++) {
            assertEquals(5, tiles(a).size());
            oddTile(tiles(a), Math.min(1 + right / 5, 10)).performClick();
            assertEquals(right + 1, a.right);
        }
        // a point a right answer up to the 20th, 2 up to the 45th, then 3; leaving halves it
        a.onBackPressed();
        assertStored(a, Values.gid_OOO, (20 + 25 * 2 + 35 * 3) / 2, 80);
    }

    /**
     * Whether option makes the two-number equation of question true, its blank ("_" or "__")
     * filled with it.
     */
    private static boolean solves(String question, String option) {
        String[] t = question.replace("__", option).replace("_", option).split(" ");
        int x = Integer.parseInt(t[0]), y = Integer.parseInt(t[2]), z = Integer.parseInt(t[4]);
        switch (t[1]) {
            case "+":
                return x + y == z;
            case "-":
                return x - y == z;
            case "×":
                return x * y == z;
            default:
                return y * z == x;
        }
    }

    private static Button rightOption(SignArcadeActivity a) {
        for (int id : new int[]{R.id.optA, R.id.optB, R.id.optC, R.id.optD})
            if (solves(text(a, R.id.question), text(a, id)))
                return (Button) a.findViewById(id);
        throw new AssertionError(text(a, R.id.question));
    }

    @Test
    public void missingSignsScoresTheSecondsLeftAndAWrongAnswerEndsIt() {
        SignArcadeActivity a = fromCard(SignArcadeActivity.class, Values.gid_Missing_Signs, R.id.button1);
        // 9.9 seconds left, then 7.4
        rightOption(a).performClick();
        assertEquals("9", text(a, R.id.correct));
        idle(2500);
        rightOption(a).performClick();
        assertEquals("16", text(a, R.id.correct));
        Button wrong = (Button) a.findViewById(a.answer == 0 ? R.id.optB : R.id.optA);
        wrong.performClick();
        assertFalse(a.findViewById(R.id.optA).isClickable());
        idle(600);
        assertEquals(16, assertStored(a, Values.gid_Missing_Signs, 16, 2).getSigns_score());
    }

    @Test
    public void missingSignsEndsWhenAQuestionsTenSecondsRunOut() {
        SignArcadeActivity a = fromCard(SignArcadeActivity.class, Values.gid_Missing_Signs, R.id.button1);
        rightOption(a).performClick();
        idle(9900);
        assertFalse(a.gameEnded);
        idle(200);
        assertStored(a, Values.gid_Missing_Signs, 9, 1);
        // replay plays again; back during play leaves without storing that game
        a.findViewById(R.id.replay).performClick();
        idle(COUNTDOWN);
        assertTrue(a.findViewById(R.id.question).isShown());
        assertEquals("0", text(a, R.id.correct));
        rightOption(a).performClick();
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(1, db.getGame(Values.gid_Missing_Signs, 1).getTimes_played());
    }

    @Test
    public void fillInTheBlanksGivesMorePointsAfterTenRightAndEndsOnTime() {
        FillBlanksActivity a = fromCard(FillBlanksActivity.class, Values.gid_Fill_Blanks, R.id.button1);
        // the first question is the bank's easiest: two numbers, one of them blank
        assertTrue(text(a, R.id.question).contains("__"));
        rightOption(a).performClick();
        for (int i = 1; i < 11; i++)
            a.findViewById(new int[]{R.id.optA, R.id.optB, R.id.optC, R.id.optD}[a.answer]).performClick();
        assertEquals("60", text(a, R.id.correct));
        idle(19900);
        assertFalse(a.gameEnded);
        idle(200);
        assertEquals(60, assertStored(a, Values.gid_Fill_Blanks, 60, 11).getBlanks_score());
    }

    private static final int[] TILES = {R.id.opt1t, R.id.opt2t, R.id.opt3t, R.id.opt4t, R.id.opt5t, R.id.opt6t,
            R.id.opt7t, R.id.opt8t, R.id.opt9t, R.id.opt10t, R.id.opt11t, R.id.opt12t, R.id.opt13t, R.id.opt14t,
            R.id.opt15t, R.id.opt16t};

    /**
     * The tiles of Addition Master that add up to its target, found by trying every set of tiles.
     */
    private static List<View> solution(AdditionMasterActivity a) {
        int goal = Integer.parseInt(text(a, R.id.number));
        for (int set = 1; set < 1 << 16; set++) {
            List<View> tiles = new ArrayList<>();
            int sum = 0;
            for (int i = 0; i < 16; i++)
                if ((set >> i & 1) == 1) {
                    tiles.add(a.findViewById(TILES[i]));
                    sum += Integer.parseInt(text(a, TILES[i]));
                }
            if (sum == goal)
                return tiles;
        }
        throw new AssertionError("no tiles make " + goal);
    }

    @Test
    public void additionMasterScoresTilesUsedLetsGoPastTheTargetAndAddsTimeEveryFive() {
        AdditionMasterActivity a = fromCard(AdditionMasterActivity.class, Values.gid_Addition_Master, R.id.button1);
        // past the target: tiles tapped, none that would make it, until the sum goes over
        String goal = text(a, R.id.number);
        for (int id : TILES) {
            if (a.sum + Integer.parseInt(text(a, id)) == Integer.parseInt(goal))
                continue;
            a.findViewById(id).performClick();
            if (a.sum == 0)
                break;
        }
        assertEquals(0, a.picks);
        assertEquals(goal, text(a, R.id.number));
        assertEquals(a.getString(R.string.wrong), text(a, R.id.status));
        assertEquals("0", text(a, R.id.score));
        int score = 0;
        for (int grid = 0; grid < 4; grid++) {
            List<View> tiles = solution(a);
            for (View tile : tiles)
                tile.performClick();
            score += 5 * tiles.size();
        }
        idle(30000);
        int before = a.timeLeft;
        List<View> tiles = solution(a);
        for (View tile : tiles)
            tile.performClick();
        score += 5 * tiles.size();
        assertEquals(String.valueOf(score), text(a, R.id.score));
        assertEquals(before + 10000, a.timeLeft);
        // leaving before the end halves the score
        a.onBackPressed();
        assertEquals(score / 2, assertStored(a, Values.gid_Addition_Master, score / 2, 5).getAddition_master_score());
    }

    @Test
    public void additionMasterSurvivalGivesEachGridTwentySeconds() {
        AdditionMasterActivity a = fromCard(AdditionMasterActivity.class, Values.gid_Addition_Master, R.id.button2);
        idle(15000);
        List<View> tiles = solution(a);
        for (View tile : tiles)
            tile.performClick();
        assertEquals(20000, a.timeLeft);
        idle(19900);
        assertFalse(a.gameEnded);
        idle(200);
        assertStored(a, Values.gid_Addition_Master, 5 * tiles.size(), 1);
    }
}
