/*
 * Robolectric tests for the splash screen and the main hub, checking both the screens they open
 * and the rows a start leaves in the database. Each test builds fresh activities through start()
 * and then reads the stored rows for user 1 through its own TMDatabase on the same test
 * application. The hub test clicks each entry and reads the intent from the activity's shadow,
 * which hands each started intent out once.
 */
package com.calsarex.trickymaths;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calsarex.trickymaths.database.DailyActivity;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.TMTraining;
import com.calsarex.trickymaths.database.Users;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Built on the same application context the activities use, so it reads exactly what their
     * startup code wrote.
     */
    private final TMDatabase db = new TMDatabase(RuntimeEnvironment.getApplication());

    private static MainActivity start() {
        // setup() carries the activity through creation until it is resumed and visible, so every
        // database write made on startup is done before this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void splashHandsOverToTheHub() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by 2600 ms so the splash's delayed handover runs; any
        // delay longer than that would leave no started intent.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2600));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstStartFillsTheTablesTheScreensRead() {
        start();
        assertEquals(0, db.getUser(1).getXp());
        assertEquals(1, db.getVar(1, 1).getVal());
        assertEquals(0, db.getCHL(10, 1).getLevels_done());
        assertEquals(0, db.getGame(20, 1).getBest_score());
        assertEquals(0, db.getGame(Values.gid_2048_dbvalue, 1).getTimes_played());
        // Only requires that the stored day differ from today's date string as MenuFunctions
        // formats it.
        assertTrue(!MenuFunctions.getCurrentDate().equals(db.getGameMeta(1, 1).getDay_10()));
        assertEquals(50, db.getGameCost(15, 1).getCost());
        assertEquals(100, db.getGameCost(19, 1).getCost());
        TMTraining table = db.getTraining(2, 1);
        assertEquals(0, table.getLevel1());
        assertEquals(-1, table.getLevel2());
        assertEquals(Values.mulBy20_cost, db.getTraining(Values.mulby20_id, 1).getCost());
        // The daily-activity counter starts at 1, and its row is stamped with today's date.
        assertEquals(1, MenuFunctions.getDA_ID(RuntimeEnvironment.getApplication()));
        assertEquals(MenuFunctions.getCurrentDate(), db.getDailyActivity(1, 1).getDate());
    }

    @Test
    public void laterStartsKeepTheRowsAndAddOneRowADay() {
        start();
        Users user = db.getUser(1);
        user.setCoins(77);
        db.updateUsers(user);
        // A second start on the same day must keep the edited coins and must not add a daily row.
        start();
        assertEquals(77, db.getUser(1).getCoins());
        assertEquals(1, MenuFunctions.getDA_ID(RuntimeEnvironment.getApplication()));

        DailyActivity yesterday = db.getDailyActivity(1, 1);
        // Back-dating the only daily row makes the next start see a new day, so the counter goes
        // to 2 and row 2 gets today's date.
        yesterday.setDate("01-01-2000");
        db.updateDailyActivity(yesterday);
        start();
        assertEquals(2, MenuFunctions.getDA_ID(RuntimeEnvironment.getApplication()));
        assertEquals(MenuFunctions.getCurrentDate(), db.getDailyActivity(2, 1).getDate());
    }

    @Test
    public void hubEntriesOpenTheirScreens() {
        MainActivity hub = start();
        assertOpens(hub, R.id.main_play, NewGameActivity.class);
        assertOpens(hub, R.id.main_learn, LearnActivity.class);
        assertOpens(hub, R.id.main_training, TrainingMenuActivity.class);
        assertOpens(hub, R.id.main_puzzle, PuzzleActivity.class);
        assertOpens(hub, R.id.main_tools, AidFragment.class);
        assertOpens(hub, R.id.main_multiplayer, MultiMenuActivity.class);
        assertOpens(hub, R.id.main_challenges, ChallengeMenuActivity.class);
        assertOpens(hub, R.id.main_settings, SettingsActivity.class);
        assertOpens(hub, R.id.main_profile, UserProfileActivity.class);
        // the old layout keeps the old play and learn menus
        MenuFunctions.setLayout(hub, true);
        assertOpens(hub, R.id.main_play, PlayMenuActivity.class);
        assertOpens(hub, R.id.main_learn, LearnMenuActivity.class);
    }

    private static void assertOpens(MainActivity hub, int entry, Class<? extends Activity> screen) {
        hub.findViewById(entry).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only its own
        // click; if a click starts nothing, this throws on the null.
        assertEquals(screen.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
