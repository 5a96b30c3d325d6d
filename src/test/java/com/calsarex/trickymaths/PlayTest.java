/*
 * Walks the app's menus under Robolectric, starting from the hub. It covers the play menu's pager
 * of game cards and each card's buttons, the buy prompt for priced games, the rules screen with
 * its game list, the answers, profile and old play menu screens, the options menus, and the chart.
 * A test moves between screens by tapping a view and taking the Intent that the activity's shadow
 * recorded. It then builds the next screen from that Intent, so every screen gets the same extras
 * the app passes. Rows for user 1 are edited through TMDatabase before a screen opens, to set what
 * it shows, and are read back afterwards to check purchases, prices and names.
 */
package com.calsarex.trickymaths;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.calsarex.trickymaths.database.DailyActivity;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.TMGames;
import com.calsarex.trickymaths.database.TMGamesCost;
import com.calsarex.trickymaths.database.TMGamesMeta;
import com.calsarex.trickymaths.database.Users;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * Rows written here before a screen is built are the ones that screen reads, and the purchase
     * checks read the screens' changes back through the same handle.
     */
    private final TMDatabase db = new TMDatabase(RuntimeEnvironment.getApplication());
    private MainActivity hub;

    @Before
    public void startHub() {
        // A fresh hub before each test; the chart test calls this again after changing the first
        // day's date, so a second daily row is made.
        hub = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a view and returns the Intent it started from its activity. */
    private static Intent tap(Activity from, View view) {
        // getNextStartedActivity() gives null when the click started nothing, which the
        // locked-game checks rely on, and it removes the Intent it returns from the shadow's
        // queue.
        view.performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    private static void assertStarts(Class<? extends Activity> screen, Intent intent) {
        // Compares class names, since the Intent's component is the only record of which screen it
        // targets.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private NewGameActivity openPlay() {
        // With the default layout the hub's play button goes to NewGameActivity; once
        // MenuFunctions.setLayout(hub, true) is set it goes to PlayMenuActivity.
        Intent intent = tap(hub, hub.findViewById(R.id.main_play));
        assertStarts(NewGameActivity.class, intent);
        return open(NewGameActivity.class, intent);
    }

    /** Builds the card page at a pager position as the pager does. */
    private static View card(NewGameActivity play, int position) {
        // A new FrameLayout as the container builds the card view for any position without
        // scrolling the ViewPager to it.
        return (View) play.adapter.instantiateItem(new FrameLayout(play), position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void setCoins(int coins) {
        Users user = db.getUser(1);
        user.setCoins(coins);
        db.updateUsers(user);
    }

    @Test
    public void everyCardShowsItsGameAndScores() {
        // Easy is game 1: a best of 45, and a today score of 12 in the meta row's tenth slot,
        // marked as played today.
        TMGames easy = db.getGame(1, 1);
        easy.setBest_score(45);
        db.updateGames(easy);
        TMGamesMeta meta = db.getGameMeta(1, 1);
        meta.setLast_played(MenuFunctions.getCurrentDate());
        meta.setScore_10(12);
        db.updateGamesMeta(meta);

        NewGameActivity play = openPlay();
        // The pager holds 21 cards, and each one is built and checked in turn.
        assertEquals(21, play.adapter.getCount());
        for (int i = 0; i < 21; i++) {
            GameCard game = play.gameCards.get(i);
            View card = card(play, i);
            assertFalse(text(card, R.id.game_name).isEmpty());
            assertEquals(game.getBestScore(), text(card, R.id.gameBestScore));
            assertNotNull(((ImageView) card.findViewById(R.id.game_star_3)).getDrawable());
            // The cost label is hidden exactly when the card's game costs nothing.
            assertEquals(game.getCost() == 0, card.findViewById(R.id.costTV).getVisibility() == View.GONE);
        }
        // Easy (position 12): best 45 earns two of three stars, today's score shows
        View card = card(play, 12);
        assertEquals(play.getString(R.string.Easy), text(card, R.id.game_name));
        assertEquals(play.getString(R.string.best) + " 45", text(card, R.id.gameBestScore));
        assertEquals(play.getString(R.string.today) + ": 12", text(card, R.id.gameLastScore));
        GameCard easyCard = play.gameCards.get(12);
        // A best of 45 fills the second star, getStarImg2 being the filled star, and leaves the
        // third hollow.
        assertSame(easyCard.getStar(), easyCard.getStarImg2());
        assertSame(easyCard.getStar_hollow(), easyCard.getStarImg3());
        assertEquals(play.getString(R.string.not_played_today), text(card(play, 0), R.id.gameLastScore));
        // The card at position 2 shows a price of 100.
        assertEquals(" 100", text(card(play, 2), R.id.costTV));
        assertEquals(play.getString(R.string.about_2048), play.gameCards.get(2).getRules());
    }

    @Test
    public void cardButtonsStartTheCardsGameRulesAndChart() {
        NewGameActivity play = openPlay();
        View trueFalse = card(play, 0);
        // Card 0's first button starts True or False in mode 1 and its second button in mode 2.
        Intent game = tap(play, trueFalse.findViewById(R.id.button1));
        assertStarts(TrueFalseArcadeActivity.class, game);
        assertEquals(1, game.getIntExtra("TrickyMaths_Game_Mode", 0));
        assertEquals(2, tap(play, trueFalse.findViewById(R.id.button2)).getIntExtra("TrickyMaths_Game_Mode", 0));
        assertStarts(MultiTFActivity.class, tap(play, trueFalse.findViewById(R.id.multi_icon)));
        Intent rules = tap(play, trueFalse.findViewById(R.id.rules));
        assertStarts(DescriptionActivity.class, rules);
        // The rules Intent carries the id of the game's button view, R.id.p1, to say which game's
        // rules to show.
        assertEquals(R.id.p1, rules.getIntExtra("com.example.trickymaths.Play", 0));
        Intent chart = tap(play, trueFalse.findViewById(R.id.chart_icon));
        assertStarts(ChartActivity.class, chart);
        // Card 0's chart is for game id 5, so a card's position and its game id differ.
        assertEquals(5, chart.getIntExtra("TM_GAME_ID_CHARTS", 0));

        // Normal has one mode and no multiplayer
        View normal = card(play, 13);
        // Card 13 hides the second mode and multiplayer buttons, and its first button starts
        // PlayActivity.
        assertEquals(View.GONE, normal.findViewById(R.id.button2).getVisibility());
        assertEquals(View.GONE, normal.findViewById(R.id.multi_icon).getVisibility());
        assertStarts(PlayActivity.class, tap(play, normal.findViewById(R.id.button1)));
    }

    @Test
    public void gameButtonsOpenTheirCardAndBackClosesItFirst() {
        NewGameActivity play = openPlay();
        // The description panel stays hidden until a game button opens it; p3 moves the pager to
        // game id 10 and p21 to game id 210.
        View panel = play.findViewById(R.id.gameDescription);
        assertEquals(View.GONE, panel.getVisibility());
        play.findViewById(R.id.p3).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(10, play.gameCards.get(play.viewPager.getCurrentItem()).getGame_id());
        play.findViewById(R.id.p21).performClick();
        assertEquals(210, play.gameCards.get(play.viewPager.getCurrentItem()).getGame_id());

        // The first back closes the panel and keeps the screen; the second back, with no panel
        // open, finishes it.
        play.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(play.isFinishing());
        assertStarts(ChallengeMenuActivity.class, tap(play, play.findViewById(R.id.challenges)));
        play.onBackPressed();
        assertTrue(play.isFinishing());
    }

    @Test
    public void pricedGameOpensOnlyOncePaid() {
        // 40 coins are below the price of 50 for game 15, the Percentages card at position 17, so
        // the tap opens the buy prompt and starts nothing.
        setCoins(40);
        NewGameActivity play = openPlay();
        View percentages = card(play, 17);
        View prompt = play.findViewById(R.id.buy_prompt_ll);
        assertNull(tap(play, percentages.findViewById(R.id.button1)));
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertStarts(ShopActivity.class, tap(play, play.findViewById(R.id.buy_shop)));
        assertStarts(FreeCoinActivity.class, tap(play, play.findViewById(R.id.buy_free_coins)));
        // Declining hides the prompt and leaves both the coins and the price unchanged.
        play.findViewById(R.id.buy_no).performClick();
        assertEquals(View.GONE, prompt.getVisibility());
        assertEquals(40, db.getUser(1).getCoins());
        assertEquals(50, db.getGameCost(15, 1).getCost());

        // With 60 coins the tap pays 50, leaving 10, and sets the game's cost to 0, so the second
        // tap starts it without charging again.
        setCoins(60);
        assertStarts(PercentagesActivity.class, tap(play, percentages.findViewById(R.id.button1)));
        assertEquals(10, db.getUser(1).getCoins());
        assertEquals(0, db.getGameCost(15, 1).getCost());
        assertStarts(PercentagesActivity.class, tap(play, percentages.findViewById(R.id.button1)));
        assertEquals(10, db.getUser(1).getCoins());
        // free games and other priced games are untouched
        assertStarts(TrueFalseArcadeActivity.class, tap(play, card(play, 0).findViewById(R.id.button1)));
        // Game 16 still costs 25, so buying game 15 changes only its own cost row.
        assertEquals(25, db.getGameCost(16, 1).getCost());
        assertEquals(View.GONE, prompt.getVisibility());
    }

    @Test
    public void rulesScreenStartsItsGameInEachMode() {
        NewGameActivity play = openPlay();
        // Card 1's rules show Brain Twister, with its rules text and third-star target.
        Intent rules = tap(play, card(play, 1).findViewById(R.id.rules));
        DescriptionActivity desc = open(DescriptionActivity.class, rules);
        assertEquals(play.getString(R.string.bt), text(desc.getWindow().getDecorView(), R.id.pHead));
        assertTrue(text(desc.getWindow().getDecorView(), R.id.rules).startsWith("• This game tests your focus."));
        assertEquals(" × 3 >= 400", text(desc.getWindow().getDecorView(), R.id.star_3));

        // The first button starts mode 1; the second opens the mode panel, whose hard button
        // starts mode 4 and finishes the rules screen.
        Intent once = tap(desc, desc.findViewById(R.id.button1));
        assertStarts(BrainTwisterActivity.class, once);
        assertEquals(1, once.getIntExtra(DescriptionActivity.gameMode, 0));
        desc.findViewById(R.id.button2).performClick();
        assertEquals(View.VISIBLE, desc.findViewById(R.id.game_mode_RL).getVisibility());
        assertEquals(4, tap(desc, desc.findViewById(R.id.button_hard)).getIntExtra(DescriptionActivity.gameMode, 0));
        assertTrue(desc.isFinishing());

        // Survival: its second button is the hard mode
        DescriptionActivity survival = open(DescriptionActivity.class, tap(play, card(play, 8).findViewById(R.id.rules)));
        // For Survival at card 8, the second button starts mode 2 directly rather than opening a
        // mode panel.
        Intent hard = tap(survival, survival.findViewById(R.id.button2));
        assertStarts(SurvivalPlayActivity.class, hard);
        assertEquals(2, hard.getIntExtra(DescriptionActivity.gameMode, 0));

        // 2048 has one mode: no second button
        DescriptionActivity one = open(DescriptionActivity.class, tap(play, card(play, 2).findViewById(R.id.rules)));
        assertEquals(View.GONE, one.findViewById(R.id.button2).getVisibility());
    }

    @Test
    public void gameListSwitchesGamesAndKeepsLockedGamesLocked() {
        NewGameActivity play = openPlay();
        // Percentages is still unpaid here, so its image in the rules screen's game list, like
        // p20's, takes no clicks.
        DescriptionActivity desc = open(DescriptionActivity.class, tap(play, card(play, 17).findViewById(R.id.rules)));
        View list = desc.findViewById(R.id.changeGame_SV);
        assertFalse(desc.findViewById(R.id.p15_image).isClickable());
        assertFalse(desc.findViewById(R.id.p20_image).isClickable());
        // Percentages is still locked: its rules show, it does not start
        assertEquals(play.getString(R.string.percent), text(list.getRootView(), R.id.pHead));
        // The locked game's rules show, but its start button starts nothing and toasts
        // play_locked.
        assertNull(tap(desc, desc.findViewById(R.id.button1)));
        assertEquals(desc.getString(R.string.play_locked), ShadowToast.getTextOfLatestToast());

        // While the game list is open the start button takes no clicks; picking p1 switches the
        // screen to True or False and shows its multiplayer button.
        desc.findViewById(R.id.desc_games).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse(desc.findViewById(R.id.button1).isClickable());
        desc.findViewById(R.id.p1_image).performClick();
        assertEquals(play.getString(R.string.true_false), text(list.getRootView(), R.id.pHead));
        assertEquals(View.VISIBLE, desc.findViewById(R.id.multi_icon).getVisibility());
        assertStarts(MultiTFActivity.class, tap(desc, desc.findViewById(R.id.multi_icon)));
        assertStarts(TrueFalseArcadeActivity.class, tap(desc, desc.findViewById(R.id.button1)));

        // once bought, the list opens it
        setCoins(50);
        card(play, 17).findViewById(R.id.button1).performClick();
        DescriptionActivity after = open(DescriptionActivity.class, tap(play, card(play, 17).findViewById(R.id.rules)));
        assertTrue(after.findViewById(R.id.p15_image).isClickable());
        assertStarts(PercentagesActivity.class, tap(after, after.findViewById(R.id.button1)));
    }

    @Test
    public void answersScreenShowsTheHistoryAGameHandsIt() {
        // The history text under PlayActivity.History_Message is displayed unchanged, line break
        // included.
        Intent intent = new Intent(hub, ViewAnswersActivity.class)
                .putExtra(PlayActivity.History_Message, "12 + 30 = 42\n7 × 8 = 56");
        ViewAnswersActivity answers = open(ViewAnswersActivity.class, intent);
        assertEquals("12 + 30 = 42\n7 × 8 = 56", text(answers.getWindow().getDecorView(), R.id.display));
    }

    @Test
    public void profileShowsTheUserAndRefusesShortNames() {
        // Challenge 3's stored level of 4 shows as "3", while challenge 1, with nothing stored,
        // shows "0".
        RuntimeEnvironment.getApplication().getSharedPreferences("TRICKYMATHS_C3_LEVEL", 0).edit()
                .putInt("TRICKYMATHS_C3_LEVEL", 4).commit();
        Intent intent = tap(hub, hub.findViewById(R.id.main_profile));
        UserProfileActivity profile = open(UserProfileActivity.class, intent);
        View root = profile.getWindow().getDecorView();
        assertEquals(profile.getString(R.string.un), text(root, R.id.userName));
        assertEquals("Total Score: 0 points", text(root, R.id.totalScore));
        assertEquals("3", text(root, R.id.chl3));
        assertEquals("0", text(root, R.id.chl1));

        profile.findViewById(R.id.editName).performClick();
        View editor = profile.findViewById(R.id.sunll);
        assertEquals(View.VISIBLE, editor.getVisibility());
        EditText name = profile.findViewById(R.id.setuserName);
        // An empty name and the two-letter "Al" are both refused: the editor stays open and the
        // user name stays empty.
        name.setText("");
        profile.findViewById(R.id.saveName).performClick();
        name.setText("Al");
        profile.findViewById(R.id.saveName).performClick();
        assertEquals(View.VISIBLE, editor.getVisibility());
        assertEquals("", profile.getUserName());
        // "Alice" is accepted, the editor closes, and a newly built profile screen reads the saved
        // name back.
        name.setText("Alice");
        profile.findViewById(R.id.saveName).performClick();
        assertEquals(View.GONE, editor.getVisibility());
        assertEquals("Alice", text(root, R.id.userName));
        UserProfileActivity again = open(UserProfileActivity.class, intent);
        assertEquals("Alice", text(again.getWindow().getDecorView(), R.id.userName));
    }

    @Test
    public void oldPlayMenuShowsBestScoresStartsGamesAndOpensRules() {
        // Easy gets a best of 30 and 5 plays, which the old menu shows as text; True or False,
        // with no plays, shows "Not played yet".
        TMGames easy = db.getGame(1, 1);
        easy.setBest_score(30);
        easy.setTimes_played(5);
        db.updateGames(easy);
        // Switches the hub's play button to the old PlayMenuActivity.
        MenuFunctions.setLayout(hub, true);
        Intent intent = tap(hub, hub.findViewById(R.id.main_play));
        assertStarts(PlayMenuActivity.class, intent);
        PlayMenuActivity menu = open(PlayMenuActivity.class, intent);
        View root = menu.getWindow().getDecorView();
        assertEquals("Best Score: 30\nLast Score: 30", text(root, R.id.easyScore));
        assertEquals("Played 5 Times", text(root, R.id.easyTimes));
        assertEquals("Not played yet", text(root, R.id.tfTimes));
        assertEquals(menu.getString(R.string.true_false), text(root, R.id.trueFalseArcade));

        assertStarts(EasyPlayActivity.class, tap(menu, menu.findViewById(R.id.p8)));
        // Percentages starts neither from its tile nor from its rules until it is bought
        assertNull(tap(menu, menu.findViewById(R.id.p15)));
        assertEquals(menu.getString(R.string.play_locked), ShadowToast.getTextOfLatestToast());
        DescriptionActivity percent = open(DescriptionActivity.class, tap(menu, menu.findViewById(R.id.percentRules)));
        assertNull(tap(percent, percent.findViewById(R.id.button1)));
        // Setting the stored cost to 0 is enough to unlock it, with no coins involved.
        TMGamesCost cost = db.getGameCost(15, 1);
        cost.setCost(0);
        db.updateGamesCost(cost);
        assertStarts(PercentagesActivity.class, tap(menu, menu.findViewById(R.id.p15)));
        Intent rules = tap(menu, menu.findViewById(R.id.molRules));
        assertStarts(DescriptionActivity.class, rules);
        DescriptionActivity desc = open(DescriptionActivity.class, rules);
        assertEquals(menu.getString(R.string.more_or_less), text(desc.getWindow().getDecorView(), R.id.pHead));
        assertStarts(MoreOrLessActivity.class, tap(desc, desc.findViewById(R.id.button1)));
    }

    @Test
    public void optionsMenusShareRateAndOpenTheProfile() {
        NewGameActivity play = openPlay();
        // A PopupMenu supplies a Menu to inflate the options menu into, since the test has no
        // action bar to call it for.
        PopupMenu popup = new PopupMenu(play, play.findViewById(R.id.challenges));
        play.onCreateOptionsMenu(popup.getMenu());
        play.onOptionsItemSelected(popup.getMenu().findItem(R.id.share_menu));
        // Share starts a chooser, the facebook item starts an ACTION_VIEW Intent, and rate shows a
        // dialog.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(play).getNextStartedActivity().getAction());
        play.onOptionsItemSelected(popup.getMenu().findItem(R.id.facebook));
        assertEquals(Intent.ACTION_VIEW, shadowOf(play).getNextStartedActivity().getAction());
        play.onOptionsItemSelected(popup.getMenu().findItem(R.id.rate_app));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        DescriptionActivity desc = open(DescriptionActivity.class, tap(play, card(play, 0).findViewById(R.id.rules)));
        PopupMenu descMenu = new PopupMenu(desc, desc.findViewById(R.id.button1));
        desc.onCreateOptionsMenu(descMenu.getMenu());
        desc.onOptionsItemSelected(descMenu.getMenu().findItem(R.id.userprofile));
        assertStarts(UserProfileActivity.class, shadowOf(desc).getNextStartedActivity());
    }

    /** Draws a view on a recording canvas once its animation has run. */
    private static ShadowCanvas draw(View view) {
        // Six seconds of main-looper time let the chart's animation finish before the view is
        // drawn.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Bitmap.createBitmap rejects a zero width or height, so the view must already be laid out
        // with a size.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void chartDrawsTheGamesDailyScoresAgainstTheDays() {
        // Back-dating row 1 and rebuilding the hub makes the current date a new day with row 2, so
        // the chart has two days to plot.
        DailyActivity first = db.getDailyActivity(1, 1);
        first.setDate("01-01-2000");
        first.setEasy_score(10);
        db.updateDailyActivity(first);
        startHub(); // a new day: row 2
        DailyActivity today = db.getDailyActivity(2, 1);
        today.setEasy_score(30);
        today.setNo_of_questions(7);
        db.updateDailyActivity(today);

        NewGameActivity play = openPlay();
        ChartActivity chart = open(ChartActivity.class, tap(play, card(play, 12).findViewById(R.id.chart_icon)));
        // Opened from the Easy card, the chart's spinner starts on item 1, the Easy scores.
        assertEquals(1, chart.chartOptions.getSelectedItemPosition());
        ShadowCanvas drawn = draw(chart.chart);
        // One circle per day; the later day lies further right, and its higher score (30 against
        // 10) lies higher, since canvas y grows downward.
        assertEquals(2, drawn.getCirclePaintHistoryCount());
        assertTrue(drawn.getDrawnCircle(0).centerX < drawn.getDrawnCircle(1).centerX);
        assertTrue(drawn.getDrawnCircle(0).centerY > drawn.getDrawnCircle(1).centerY);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++)
            texts.add(drawn.getDrawnTextEvent(i).text);
        assertTrue(texts.contains("01-01-2000"));
        assertTrue(texts.contains(MenuFunctions.getCurrentDate()));
        assertTrue(texts.contains(chart.getString(R.string.easy) + " : " + chart.getString(R.string.Best_scores)));

        // the overview: questions, game questions, practice questions of each day
        chart.chartOptions.setSelection(0);
        drawn = draw(chart.chart);
        // The overview plots three series, all questions, game questions and practice questions,
        // over two days: six circles.
        assertEquals(6, drawn.getCirclePaintHistoryCount());
        texts.clear();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++)
            texts.add(drawn.getDrawnTextEvent(i).text);
        assertTrue(texts.contains(chart.getString(R.string.Practice_Questions)));

        ChartActivity g2048 = open(ChartActivity.class, tap(play, card(play, 2).findViewById(R.id.chart_icon)));
        // The chart opened from the 2048 card starts on spinner item 21.
        assertEquals(21, g2048.chartOptions.getSelectedItemPosition());
    }
}
