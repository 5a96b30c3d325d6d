/*
 * Checks that settings are stored and acted on by other screens, that the shop grants only
 * purchases its billing client reports as paid, and the once-only free-coin tasks. It also checks
 * that every screen handles all of its options menu items and that the old hub's fragment pages
 * start the right screens. Most results are checked by reading the database, the stored
 * preferences or a newly built screen, not the screen that made the change. Helpers reach screens
 * through the hub when the hub's Intent matters, and build them directly when only stored state
 * does.
 */
package com.calsarex.trickymaths;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calsarex.trickymaths.database.Challenges;
import com.calsarex.trickymaths.database.TMDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TMDatabase db = new TMDatabase(context);

    private static MainActivity hub() {
        // Building the hub also prepares stored state the other screens read, so each test builds
        // one before anything else.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    private static SettingsActivity settings() {
        MainActivity hub = hub();
        hub.findViewById(R.id.main_settings).performClick();
        // Opens settings from the hub's Intent the same way a tap on the settings entry would.
        return Robolectric.buildActivity(SettingsActivity.class, next(hub)).setup().get();
    }

    @Test
    public void settingsAreKeptAndReadByTheScreensThatUseThem() throws Exception {
        SettingsActivity settings = settings();
        settings.findViewById(R.id.settings_sound).performClick();
        settings.findViewById(R.id.settings_night_mode).performClick();
        settings.findViewById(R.id.settings_old_layout).performClick();
        ((Spinner) settings.findViewById(R.id.settings_language)).setSelection(2);
        // Runs posted work so the spinner's selection reaches its listener before anything reads
        // the language back.
        shadowOf(getMainLooper()).idle();

        // The sound toggle leaves a new SoundManager's private soundPool field null; the field is
        // read by reflection.
        Field pool = SoundManager.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        assertNull(pool.get(new SoundManager(context)));
        ViewAnswersActivity answers = Robolectric.buildActivity(ViewAnswersActivity.class).setup().get();
        // Night mode turns the answers display text grey.
        assertEquals(context.getColor(R.color.grey),
                ((TextView) answers.findViewById(R.id.display)).getCurrentTextColor());
        MainActivity hub = hub();
        // The old-layout setting makes the hub show its pager.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.main_pager).getVisibility());
        // Language position 2 selects German.
        assertEquals(Constants.lang_german_code, hub.getResources().getConfiguration().locale.getLanguage());

        // a second visit shows what was stored, and a tap turns it back
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Tapping night mode on a second visit turns it off, and the spinner shows the stored
        // position 2.
        settings.findViewById(R.id.settings_night_mode).performClick();
        assertFalse(MenuFunctions.getNightMode(context));
        assertEquals(2, ((Spinner) settings.findViewById(R.id.settings_language)).getSelectedItemPosition());
    }

    @Test
    public void shopGrantsOnlyPaidPurchases() {
        hub();
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class,
                new Intent(context, ShopActivity.class)).setup().get();
        // Without a payment marked as made, neither button grants anything: a not_bought toast
        // shows, coins stay 0 and ads stay on.
        shop.findViewById(R.id.buy_20000).performClick();
        shop.findViewById(R.id.buy_remove_ads).performClick();
        assertEquals(shop.getString(R.string.not_bought), ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getUser(1).getCoins());
        assertEquals(Values.ShowAds, db.getVar(1, 1).getVal());

        // Marking each SKU as paid before its button is clicked makes the purchase go through:
        // 5000 coins, a changed ads value and a disabled remove-ads button.
        shop.billingClient.setPaid(Values.SKU_5000);
        shop.findViewById(R.id.buy_5000).performClick();
        shop.billingClient.setPaid(Values.SKU_remove_ads);
        shop.findViewById(R.id.buy_remove_ads).performClick();
        assertEquals(5000, db.getUser(1).getCoins());
        assertEquals(shop.getString(R.string.coins) + ": 5000",
                ((TextView) shop.findViewById(R.id.coinTV)).getText().toString());
        assertTrue(db.getVar(1, 1).getVal() != Values.ShowAds);
        assertFalse(shop.findViewById(R.id.buy_remove_ads).isEnabled());
    }

    @Test
    public void freeCoinTasksPayOnceAndTheDailyCoinsOnceADay() {
        MainActivity hub = hub();
        ActivityController<FreeCoinActivity> controller = Robolectric.buildActivity(FreeCoinActivity.class,
                new Intent(context, FreeCoinActivity.class)).setup();
        FreeCoinActivity coins = controller.get();
        coins.findViewById(R.id.fc_facebook).performClick();
        // The facebook task opens a view Intent and pays only on its first tap; the daily task
        // also pays once, however often it is tapped.
        assertEquals(Intent.ACTION_VIEW, next(coins).getAction());
        coins.findViewById(R.id.fc_facebook).performClick();
        coins.findViewById(R.id.fc_daily).performClick();
        coins.findViewById(R.id.fc_daily).performClick();
        assertEquals(Values.likeFB_coins + Values.daily_coins, db.getUser(1).getCoins());
        assertFalse(coins.findViewById(R.id.fc_facebook).isEnabled());
        assertFalse(coins.findViewById(R.id.fc_daily).isEnabled());

        // sharing from a menu is the share task, paid when the user comes back; a new day pays again
        MenuFunctions.share(hub);
        // share(hub) counts as the share task and is paid when the screen resumes, and an old
        // last-collected date makes the daily coins payable again.
        MenuFunctions.setLastCollected(context, "01-01-2000");
        controller.pause().resume();
        coins.findViewById(R.id.fc_daily).performClick();
        // One facebook payment, two daily payments and one share payment.
        int paid = Values.likeFB_coins + 2 * Values.daily_coins + Values.wa_coins;
        assertEquals(paid, db.getUser(1).getCoins());
        assertEquals(coins.getString(R.string.coins) + ": " + paid,
                ((TextView) coins.findViewById(R.id.coinTV)).getText().toString());

        // a later visit keeps the tasks done
        coins = Robolectric.buildActivity(FreeCoinActivity.class).setup().get();
        // The share task, already done, pays nothing more on a new screen, while the untouched
        // rate task stays enabled.
        coins.findViewById(R.id.fc_share).performClick();
        assertEquals(paid, db.getUser(1).getCoins());
        assertTrue(coins.findViewById(R.id.fc_rate).isEnabled());
    }

    /** Every screen with an options menu shows it in an action bar, and acts on each of its items. */
    @Test
    public void everyOptionsMenuItemIsHandled() {
        hub();
        Class<?>[] screens = {ChallengeMenuActivity.class, ChallengeStarterActivity.class,
                DescriptionActivity.class, FormulaBookActivity.class, LearnActivity.class,
                LearnMenuActivity.class, LessonMenu2Activity.class, LessonMenuActivity.class,
                NewGameActivity.class, PAnswersActivity.class, PlayMenuActivity.class,
                ShowCInfoActivity.class, ShowLessonActivity.class, TrainingActivity.class,
                TrainingMenuActivity.class, UserProfileActivity.class, ViewAnswersActivity.class};
        for (Class<?> screen : screens) {
            // Only constructs each activity, without running setup, enough for reading its theme
            // and inflating its menu.
            Activity activity = (Activity) Robolectric.buildActivity((Class<Activity>) screen).get();
            // AppCompat screens declare their action bar with the AppCompat attribute and
            // framework screens with the android one, so each is read from its own attribute.
            int bar = activity instanceof AppCompatActivity ? androidx.appcompat.R.attr.windowActionBar
                    : android.R.attr.windowActionBar;
            assertTrue(screen.getSimpleName() + " shows no action bar for its menu",
                    activity.getTheme().obtainStyledAttributes(new int[] {bar}).getBoolean(0, false));
            Menu menu = new PopupMenu(activity, null).getMenu();
            activity.onCreateOptionsMenu(menu);
            assertTrue(screen.getSimpleName(), menu.size() > 0);
            for (int i = 0; i < menu.size(); i++)
                assertTrue(screen.getSimpleName() + " " + menu.getItem(i).getTitle(),
                        activity.onOptionsItemSelected(menu.getItem(i)));
        }
    }

    private static Fragment page(MainActivity hub, Class<? extends Fragment> type) {
        // Returns the first fragment of that type; it is null if the pager has not created that
        // page yet.
        for (Fragment fragment : hub.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment))
                return fragment;
        return null;
    }

    private static Intent tap(MainActivity hub, Fragment page, int view) {
        // The fragment starts activities through the hub, so the Intent is read from the hub.
        page.getView().findViewById(view).performClick();
        return next(hub);
    }

    @Test
    public void oldHubPagesStartGamesRulesAndChallenges() {
        // Set before the hub is built so it opens its old pager pages.
        MenuFunctions.setLayout(context, true);
        MainActivity hub = hub();
        Challenges signs = db.getCHL(3, 1);
        // With 4 levels of challenge 3 done, the starter is asked for level 5.
        signs.setLevels_done(4);
        db.updateCHL(signs);

        Fragment play = page(hub, PlayMenuFragment.class);
        assertEquals(EasyPlayActivity.class.getName(), tap(hub, play, R.id.p8).getComponent().getClassName());
        Intent rules = tap(hub, play, R.id.p16);
        assertEquals(DescriptionActivity.class.getName(), rules.getComponent().getClassName());
        // The rules Intent carries the tapped view's id, here R.id.p16.
        assertEquals(R.id.p16, rules.getIntExtra(PlayMenuActivity.Play_ID, 0));
        Intent challenge = tap(hub, page(hub, ChallengeMenuFragment.class), R.id.challenge3);
        assertEquals(ChallengeStarterActivity.class.getName(), challenge.getComponent().getClassName());
        assertEquals(R.id.challenge3, challenge.getIntExtra(ChallengeMenuActivity.Challenge_ID, 0));
        assertEquals(5, challenge.getIntExtra(ChallengeMenuActivity.Challenge_REQ_LEVEL, 0));

        ((ViewPager) hub.findViewById(R.id.main_pager)).setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        Fragment play2 = page(hub, PlayMenu2Fragment.class);
        assertEquals(TrueFalseArcadeActivity.class.getName(), tap(hub, play2, R.id.p1).getComponent().getClassName());
        assertEquals(R.id.seriesRules, tap(hub, play2, R.id.seriesRules).getIntExtra(PlayMenu2Fragment.Play_ID, 0));
        Menu menu = new PopupMenu(hub, null).getMenu();
        play2.onCreateOptionsMenu(menu, hub.getMenuInflater());
        // The fragment's facebook item is handled and opens a view Intent through the hub.
        assertTrue(play2.onOptionsItemSelected(menu.findItem(R.id.facebook)));
        assertEquals(Intent.ACTION_VIEW, next(hub).getAction());
    }
}
