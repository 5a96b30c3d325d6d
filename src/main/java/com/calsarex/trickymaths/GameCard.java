/*
 * Builds the display data for one game card from a database handle and a game id. The constructor
 * loads the game's record and its per-user meta record, then sets the best-score and today labels.
 * It then calls checkStar, which switches on the loaded id to pick the star images, threshold
 * labels, texts, drawables, colour, view id, cost and two Activity classes. All of this is
 * computed once, so the card shows the database as it was at construction, and a new best score
 * needs a new card. After that, the getters only hand back the stored fields.
 */
package com.calsarex.trickymaths;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.TMGames;
import com.calsarex.trickymaths.database.TMGamesMeta;

/**
 * Holds values only: every field is filled in the constructor and read back through getters, and
 * the package-private fields can also be read or changed directly by other classes in this
 * package.
 */
public class GameCard {
    /**
     * Game record loaded by the constructor; its best score drives both the best-score label and
     * the star thresholds in checkStar, and its g_id replaces the constructor argument as the id
     * switched on.
     */
    TMGames games;
    /**
     * User id passed to getGameMeta; the constructor's getGame call passes the literal 1 instead,
     * which matches this field only while it stays 1.
     */
    private int uid = 1;
    /**
     * Per-user meta record; only its last-played value and score_10 are read, to build lastScore.
     */
    private TMGamesMeta gmeta;
    Context context;
    TMDatabase db;
    /**
     * Set from games.getG_id(), not from the constructor argument, and must be assigned before
     * checkStar runs because the switch reads it.
     */
    int game_id;
    Drawable star;
    /**
     * game and rules keep these empty strings when the loaded id matches no case in checkStar;
     * bestScore and lastScore are always overwritten by the constructor.
     */
    String game = "";
    String bestScore = "";
    String lastScore = "";
    String rules = "";
    /**
     * Stays 0 for an id without a case; the cases set 0, 25, 50 or 100.
     */
    int cost = 0;
    /**
     * These two defaults survive only for an id with no case, so such a card still reports a play
     * class and a multi class instead of null.
     */
    Class gameClass = TrueFalseArcadeActivity.class;
    Class multiClass = MultiTFActivity.class;
    /**
     * Star requirement labels, literal text such as " × 2 >= 40", set per case; null for an id
     * with no case.
     */
    String star_1;
    String star_2;
    String star_3;
    /**
     * Each ends up pointing at either star or star_hollow after checkStar, sharing those two
     * objects rather than holding copies, so a change to one Drawable's state shows in every field
     * pointing at it; null for an id with no case.
     */
    Drawable starImg1;
    Drawable starImg2;
    Drawable starImg3;
    Drawable star_hollow;
    Drawable icon;
    /**
     * Colour int resolved from resources by getColor, not a resource id, so it can be applied
     * directly.
     */
    int lineColor;
    /**
     * Resource id of a view (an R.id.pN value) chosen per game and returned by getDesc_id; stays 0
     * for an id with no case.
     */
    int desc_id;
    /**
     * Labels for the card's two buttons; button2 is an empty string for cases that set only one
     * label.
     */
    String button1;
    String button2;
    Drawable buttonBg1;
    Drawable buttonBg2;

    /**
     * Loads data and fills the card in one pass. today must be non-null and in the same format as
     * the stored last-played value, since equals compares them directly. db.getGame must return a
     * record, or getG_id throws NullPointerException, and getGameMeta must return one for the
     * today check. Every text and drawable is read through context, so it must be a live Context.
     */
    public GameCard(Context context, String today, TMDatabase db, int game_id) {
        this.context = context;
        this.db = db;
        this.games = db.getGame(game_id, 1);
        this.gmeta = db.getGameMeta(game_id, uid);
        // Both star drawables are loaded before checkStar, which copies these references into
        // starImg1..3; calling checkStar above these lines would leave the star images null.
        this.star = context.getResources().getDrawable(R.drawable.star_1);
        this.star_hollow = context.getResources().getDrawable(R.drawable.star_hollow);
        // The switch in checkStar uses this stored id, so the card follows whatever id the loaded
        // record carries.
        this.game_id = games.getG_id();
        // Label text, one space, then the number. Example: with label text L and a best score of
        // 55, bestScore becomes L + " " + 55.
        this.bestScore = context.getResources().getString(R.string.best) + " " + games.getBest_score();
        String lastd = context.getResources().getString(R.string.today) + ": ";
        String changed = context.getResources().getString(R.string.not_played_today);

        // Today's score is shown only when the meta record's last-played value equals today
        // exactly; otherwise the not-played-today text is used. Example: today "X" and last played
        // "X" gives the today label, colon, space, then score_10; any other value, including null,
        // takes the else branch.
        if (today.equals(gmeta.getLast_played())) {
            this.lastScore = lastd + gmeta.getScore_10();
        } else {
            this.lastScore = changed;
        }

        // Runs last, after game_id, star and star_hollow are set, because the switch and the star
        // assignments read them.
        checkStar();

    }

    /**
     * Fills every per-game field from game_id through one switch. Each case sets cost, picks three
     * star images by testing the best score against three ascending thresholds, and sets the
     * matching threshold labels. It then loads the icon, title, rules text, button labels and
     * backgrounds, line colour, description view id and the two Activity classes. The else-if
     * chain tests the highest threshold first; tested lowest first, a score that passes all three
     * would stop at one star. An id matching no case changes nothing and leaves the field
     * defaults.
     */
    private void checkStar() {
        switch (game_id) {
            // Thresholds 20/40/70, cost 0. Example: best score 55 fails >= 70 and passes >= 40, so
            // starImg1 and starImg2 are star and starImg3 is hollow; 19 gives three hollow stars.
            // Single Start button, yet multiClass is set, so an empty button2 does not mean there
            // is no multi class.
            case 1: //Easy
                cost = 0;
                // A score exactly on a threshold earns that star, because the tests use >=.
                if (this.games.getBest_score() >= 70) {
                    starImg1 = starImg2 = starImg3 = star;
                } else if (this.games.getBest_score() >= 40) {
                    starImg1 = starImg2 = star;
                    starImg3 = star_hollow;
                } else if (this.games.getBest_score() >= 20) {
                    starImg1 = star;
                    starImg2 = starImg3 = star_hollow;
                } else {
                    starImg1 = starImg2 = starImg3 = star_hollow;
                }
                // The labels are literal text, not resources, so they read the same in every
                // locale and must be edited by hand if a threshold above changes.
                star_1 = " × 1 >= 20";
                star_2 = " × 2 >= 40";
                star_3 = " × 3 >= 70";
                icon = context.getResources().getDrawable(R.drawable.gicon_easy);
                game = context.getResources().getString(R.string.Easy);
                rules = context.getResources().getString(R.string.about_a_easy);
                button1 = context.getResources().getString(R.string.Start);
                button2 = "";
                buttonBg1 = context.getResources().getDrawable(R.drawable.button_easy);
                // Both backgrounds use the same resource even though button2 is empty here.
                buttonBg2 = context.getResources().getDrawable(R.drawable.button_easy);
                lineColor = context.getResources().getColor(R.color.easy);
                // Each case picks its own R.id.pN view id; the numbering does not follow the case
                // order, and this case uses p8.
                desc_id = R.id.p8;
                gameClass = EasyPlayActivity.class;
                multiClass = MultiEasyActivity.class;
                break;
            // Thresholds 30/60/90, cost 50. Example: best score 60 meets >= 60 but not >= 90,
            // giving two stars. multiClass is null, so callers of getMultiClass must handle null
            // for this id.
            case 2: //Normal
                cost = 50;
                if (this.games.getBest_score() >= 90) {
                    starImg1 = starImg2 = starImg3 = star;
                } else if (this.games.getBest_score() >= 60) {
                    starImg1 = starImg2 = star;
                    starImg3 = star_hollow;
                } else if (this.games.getBest_score() >= 30) {
                    starImg1 = star;
                    starImg2 = starImg3 = star_hollow;
                } else {
                    starImg1 = starImg2 = starImg3 = star_hollow;
                }
                star_1 = " × 1 >= 30";
                star_2 = " × 2 >= 60";
                star_3 = " × 3 >= 90";
                icon = context.getResources().getDrawable(R.drawable.gicon_normal);
                game = context.getResources().getString(R.string.Normal);
                rules = context.getResources().getString(R.string.about_a_normal);
                button1 = context.getResources().getString(R.string.Start);
                button2 = "";
                buttonBg1 = context.getResources().getDrawable(R.drawable.button_normal);
                buttonBg2 = context.getResources().getDrawable(R.drawable.button_normal);
                lineColor = context.getResources().getColor(R.color.normal);
                desc_id = R.id.p9;
                gameClass = PlayActivity.class;
                multiClass = null;
                break;
            // Thresholds 40/80/120, cost 50; a best score of 120 or more fills all three stars,
            // and 39 or less fills none. Single Start button and no multi class.
            case 3: //Expert
                cost = 50;
                if (this.games.getBest_score() >= 120) {
                    starImg1 = starImg2 = starImg3 = star;
                } else if (this.games.getBest_score() >= 80) {
                    starImg1 = starImg2 = star;
                    starImg3 = star_hollow;
                } else if (this.games.getBest_score() >= 40) {
                    starImg1 = star;
                    starImg2 = starImg3 = star_hollow;
                } else {
                    starImg1 = starImg2 = starImg3 = star_hollow;
                }
                star_1 = " × 1 >= 40";
                star_2 = " × 2 >= 80";
                star_3 = " × 3 >= 120";
                icon = context.getResources().getDrawable(R.drawable.gicon_expert);
                game = context.getResources().getString(R.string.expert);
                rules = context.getResources().getString(R.string.about_a_expert);
                button1 = context.getResources().getString(R.string.Start);
                button2 = "";
                buttonBg1 = context.getResources().getDrawable(R.drawable.button_hard);
                buttonBg2 = context.getResources().getDrawable(R.drawable.button_hard);
                lineColor = context.getResources().getColor(R.color.hard);
                desc_id = R.id.p10;
                gameClass = HardPlayActivity.class;
                multiClass = null;
                break;
            // Thresholds 100/200/400, cost 0. Both button labels are set, Start and the just-once
            // text, yet multiClass is null, so a second label does not imply a multi class.
            case 4: //Brain Twister
                cost = 0;
                if (this.games.getBest_score() >= 400) {
                    starImg1 = starImg2 = starImg3 = star;
                } else if (this.games.getBest_score() >= 200) {
                    starImg1 = starImg2 = star;
                    starImg3 = star_hollow;
                } else if (this.games.getBest_score() >= 100) {
                    starImg1 = star;
                    starImg2 = starImg3 = star_hollow;
                } else {
                    starImg1 = starImg2 = starImg3 = star_hollow;
                }
                star_1 = " × 1 >= 100";
                star_2 = " × 2 >= 200";
                star_3 = " × 3 >= 400";
                icon = context.getResources().getDrawable(R.drawable.gicon_braintwister);
                game = context.getResources().getString(R.string.bt);
                rules = context.getResources().getString(R.string.about_a_bt);
                button1 = context.getResources().getString(R.string.Start);
                button2 = context.getResources().getString(R.string.just_once);
                buttonBg1 = context.getResources().getDrawable(R.drawable.button_bt);
                buttonBg2 = context.getResources().getDrawable(R.drawable.button_bt);
                lineColor = context.getResources().getColor(R.color.brain_twister);
                desc_id = R.id.p2;
                gameClass = BrainTwisterActivity.class;
                multiClass = null;
                break;

            // Class values match the field defaults for gameClass and multiClass. Thresholds
            // 30/100/200 are uneven: a best score of 99 gives one star and 100 gives two. Two
            // buttons labelled with the easy and hard strings, cost 0.
            case 5: //True false Arcade
                cost = 0;
                if (this.games.getBest_score() >= 200) {
                    starImg1 = starImg2 = starImg3 = star;
                } else if (this.games.getBest_score() >= 100) {
                    starImg1 = starImg2 = star;
                    starImg3 = star_hollow;
                } else if (this.games.getBest_score() >= 30) {
                    starImg1 = star;
                    starImg2 = starImg3 = star_hollow;
                } else {
                    starImg1 = starImg2 = starImg3 = star_hollow;
                }
                star_1 = " × 1 >= 30";
                star_2 = " × 2 >= 100";
                star_3 = " × 3 >= 200";
                icon = context.getResources().getDrawable(R.drawable.gicon_true_false);
                game = context.getResources().getString(R.string.true_false);
                rules = context.getResources().getString(R.string.about_a_tf);
                button1 = context.getResources().getString(R.string.Easy);
                button2 = context.getResources().getString(R.string.hard);
                buttonBg1 = context.getResources().getDrawable(R.drawable.button_tf);
                buttonBg2 = context.getResources().getDrawable(R.drawable.button_tf);
                lineColor = context.getResources().getColor(R.color.tF_Blue);
                desc_id = R.id.p1;
                gameClass = TrueFalseArcadeActivity.class;
                multiClass = MultiTFActivity.class;
                break;
            // Thresholds 25/50/100, cost 25, easy and hard buttons and a multi class. Example:
            // best score 49 passes only >= 25, so one filled star and two hollow.
            case 6: //Survival
                cost = 25;
                if (this.games.getBest_score() >= 100) {
                    starImg1 = starImg2 = starImg3 = star;
                } else if (this.games.getBest_score() >= 50) {
                    starImg1 = starImg2 = star;
                    starImg3 = star_hollow;
                } else if (this.games.getBest_score() >= 25) {
                    starImg1 = star;
                    starImg2 = starImg3 = star_hollow;
                } else {
                    starImg1 = starImg2 = starImg3 = star_hollow;
                }
                star_1 = " × 1 >= 25";
                star_2 = " × 2 >= 50";
                star_3 = " × 3 >= 100";
                icon = context.getResources().getDrawable(R.drawable.gicon_survival);
                game = context.getResources().getString(R.string.survival);
                rules = context.getResources().getString(R.string.about_a_survival);
                button1 = context.getResources().getString(R.string.Easy);
                button2 = context.getResources().getString(R.string.hard);
                buttonBg1 = context.getResources().getDrawable(R.drawable.button_survival);
                buttonBg2 = context.getResources().getDrawable(R.drawable.button_survival);
                lineColor = context.getResources().getColor(R.color.survival);
                desc_id = R.id.p5;
                gameClass = SurvivalPlayActivity.class;
                multiClass = multiSurvivalActivity.class;
                break;
            // Same thresholds and cost as the previous case, 25/50/100 and 25, with its own
            // resources and a multi class.
            case 7: //Find the question
                cost = 25;
                if (this.games.getBest_score() >= 100) {
                    starImg1 = starImg2 = starImg3 = star;
                } else if (this.games.getBest_score() >= 50) {
                    starImg1 = starImg2 = star;
                    starImg3 = star_hollow;
                } else if (this.games.getBest_score() >= 25) {
                    starImg1 = star;
                    starImg2 = starImg3 = star_hollow;
                } else {
                    starImg1 = starImg2 = starImg3 = star_hollow;
                }
                star_1 = " × 1 >= 25";
                star_2 = " × 2 >= 50";
                star_3 = " × 3 >= 100";
                icon = context.getResources().getDrawable(R.drawable.gicon_question);
                game = context.getResources().getString(R.string.find_question);
                rules = context.getResources().getString(R.string.about_a_question);
                button1 = context.getResources().getString(R.string.Easy);
                button2 = context.getResources().getString(R.string.hard);
                buttonBg1 = context.getResources().getDrawable(R.drawable.button_question);
                buttonBg2 = context.getResources().getDrawable(R.drawable.button_question);
                lineColor = context.getResources().getColor(R.color.question);
                desc_id = R.id.p6;
                gameClass = QuestionArcadeActivity.class;
                multiClass = MultiQuestionActivity.class;
                break;
            // Thresholds 25/50/100 again but cost 50, single Start button, multiClass null.
            case 8: //Series game
                cost = 50;
                if (this.games.getBest_score() >= 100) {
                    starImg1 = starImg2 = starImg3 = star;
                } else if (this.games.getBest_score() >= 50) {
                    starImg1 = starImg2 = star;
                    starImg3 = star_hollow;
                } else if (this.games.getBest_score() >= 25) {
                    starImg1 = star;
                    starImg2 = starImg3 = star_hollow;
                } else {
                    starImg1 = starImg2 = starImg3 = star_hollow;
                }
                star_1 = " × 1 >= 25";
                star_2 = " × 2 >= 50";
                star_3 = " × 3 >= 100";
                icon = context.getResources().getDrawable(R.drawable.gicon_series);
                game = context.getResources().getString(R.string.series);
                rules = context.getResources().getString(R.string.about_a_series);
                button1 = context.getResources().getString(R.string.Start);
                button2 = "";
                buttonBg1 = context.getResources().getDrawable(R.drawable.button_series);
                buttonBg2 = context.getResources().getDrawable(R.drawable.button_series);
                lineColor = context.getResources().getColor(R.color.series);
                desc_id = R.id.p11;
                gameClass = SeriesArcadeActivity.class;
                multiClass = null;
                break;
            // Thresholds 75/150/300, cost 50. Example: best score 200 fails >= 300 and passes >=
            // 150, giving two stars; 74 gives none.
            case 9: //Speeduracy
                cost = 50;
                if (this.games.getBest_score() >= 300) {
                    starImg1 = starImg2 = starImg3 = star;
                } else if (this.games.getBest_score() >= 150) {
                    starImg1 = starImg2 = star;
                    starImg3 = star_hollow;
                } else if (this.games.getBest_score() >= 75) {
                    starImg1 = star;
                    starImg2 = starImg3 = star_hollow;
                } else {
                    starImg1 = starImg2 = starImg3 = star_hollow;
                }
                star_1 = " × 1 >= 75";
                star_2 = " × 2 >= 150";
                star_3 = " × 3 >= 300";
                icon = context.getResources().getDrawable(R.drawable.gicon_s_o_r);
                game = context.getResources().getString(R.string.s_o_r);
                rules = context.getResources().getString(R.string.about_a_srcy);
                button1 = context.getResources().getString(R.string.Start);
                button2 = "";
                buttonBg1 = context.getResources().getDrawable(R.drawable.button_sor);
                buttonBg2 = context.getResources().getDrawable(R.drawable.button_sor);
                lineColor = context.getResources().getColor(R.color.sor);
                desc_id = R.id.p7;
                gameClass = SpeeduracyActivity.class;
                multiClass = null;
                break;
            // Thresholds 25/50/100, cost 50, single Start button, multiClass null.
            case 10: //Odd one out
                cost = 50;
                if (this.games.getBest_score() >= 100) {
                    starImg1 = starImg2 = starImg3 = star;
                } else if (this.games.getBest_score() >= 50) {
                    starImg1 = starImg2 = star;
                    starImg3 = star_hollow;
                } else if (this.games.getBest_score() >= 25) {
                    starImg1 = star;
                    starImg2 = starImg3 = star_hollow;
                } else {
                    starImg1 = starImg2 = starImg3 = star_hollow;
                }
                star_1 = " × 1 >= 25";
                star_2 = " × 2 >= 50";
                star_3 = " × 3 >= 100";
                icon = context.getResources().getDrawable(R.drawable.gicon_odd);
                game = context.getResources().getString(R.string.ooo);
                rules = context.getResources().getString(R.string.about_a_ooo);
                button1 = context.getResources().getString(R.string.Start);
                button2 = "";
                buttonBg1 = context.getResources().getDrawable(R.drawable.button_skyblue);
                buttonBg2 = context.getResources().getDrawable(R.drawable.button_skyblue);
                lineColor = context.getResources().getColor(R.color.ooo_skyblue);
                desc_id = R.id.p3;
                gameClass = OddOneActivity.class;
                multiClass = null;
                break;
            // Thresholds 50/100/200, cost 50; easy and hard button labels, but multiClass is null.
            case 11: //Arrangement
                cost = 50;
                if (this.games.getBest_score() >= 200) {
                    starImg1 = starImg2 = starImg3 = star;
                } else if (this.games.getBest_score() >= 100) {
                    starImg1 = starImg2 = star;
                    starImg3 = star_hollow;
                } else if (this.games.getBest_score() >= 50) {
                    starImg1 = star;
                    starImg2 = starImg3 = star_hollow;
                } else {
                    starImg1 = starImg2 = starImg3 = star_hollow;
                }
                star_1 = " × 1 >= 50";
                star_2 = " × 2 >= 100";
                star_3 = " × 3 >= 200";
                icon = context.getResources().getDrawable(R.drawable.gicon_arrange);
                game = context.getResources().getString(R.string.arrange);
                rules = context.getResources().getString(R.string.about_a_arrange);
                button1 = context.getResources().getString(R.string.Easy);
                button2 = context.getResources().getString(R.string.hard);
                buttonBg1 = context.getResources().getDrawable(R.drawable.button_brown);
                buttonBg2 = context.getResources().getDrawable(R.drawable.button_brown);
                lineColor = context.getResources().getColor(R.color.arrange_brown);
                desc_id = R.id.p4;
                gameClass = ArrangeActivity.class;
                multiClass = null;
                break;
            // Thresholds 75/150/300 as in case 9, cost 50, easy and hard button labels, multiClass
            // null.
            case 12: //MOL
                cost = 50;
                if (this.games.getBest_score() >= 300) {
                    starImg1 = starImg2 = starImg3 = star;
                } else if (this.games.getBest_score() >= 150) {
                    starImg1 = starImg2 = star;
                    starImg3 = star_hollow;
                } else if (this.games.getBest_score() >= 75) {
                    starImg1 = star;
                    starImg2 = starImg3 = star_hollow;
                } else {
                    starImg1 = starImg2 = starImg3 = star_hollow;
                }
                star_1 = " × 1 >= 75";
                star_2 = " × 2 >= 150";
                star_3 = " × 3 >= 300";
                icon = context.getResources().getDrawable(R.drawable.gicon_more_or_less);
                game = context.getResources().getString(R.string.more_or_less);
                rules = context.getResources().getString(R.string.about_a_mol);
                button1 = context.getResources().getString(R.string.Easy);
                button2 = context.getResources().getString(R.string.hard);
                buttonBg1 = context.getResources().getDrawable(R.drawable.button_mol);
                buttonBg2 = context.getResources().getDrawable(R.drawable.button_mol);
                lineColor = context.getResources().getColor(R.color.mol);
                desc_id = R.id.p12;
                gameClass = MoreOrLessActivity.class;
                multiClass = null;
                break;
            // Thresholds 150/300/600, cost 0; a best score of 299 gives one star and 600 gives
            // three. Single Start button, no multi class.
            case 13:
                cost = 0;
                if (this.games.getBest_score() >= 600) {
                    starImg1 = starImg2 = starImg3 = star;
                } else if (this.games.getBest_score() >= 300) {
                    starImg1 = starImg2 = star;
                    starImg3 = star_hollow;
                } else if (this.games.getBest_score() >= 150) {
                    starImg1 = star;
                    starImg2 = starImg3 = star_hollow;
                } else {
                    starImg1 = starImg2 = starImg3 = star_hollow;
                }
                star_1 = " × 1 >= 150";
                star_2 = " × 2 >= 300";
                star_3 = " × 3 >= 600";
                icon = context.getResources().getDrawable(R.drawable.gicon_match_maker);
                game = context.getResources().getString(R.string.match_maker);
                rules = context.getResources().getString(R.string.about_a_match);
                button1 = context.getResources().getString(R.string.Start);
                button2 = "";
                buttonBg1 = context.getResources().getDrawable(R.drawable.button_match);
                buttonBg2 = context.getResources().getDrawable(R.drawable.button_match);
                lineColor = context.getResources().getColor(R.color.match_maker);
                desc_id = R.id.p13;
                gameClass = MatchMakerActivity.class;
                multiClass = null;
                break;
            // Thresholds 50/75/100 are a narrower spread than most cases: best score 80 gives two
            // stars and 100 gives three. Cost 50, single Start button, multiClass null.
            case 14:
                cost = 50;
                if (this.games.getBest_score() >= 100) {
                    starImg1 = starImg2 = starImg3 = star;
                } else if (this.games.getBest_score() >= 75) {
                    starImg1 = starImg2 = star;
                    starImg3 = star_hollow;
                } else if (this.games.getBest_score() >= 50) {
                    starImg1 = star;
                    starImg2 = starImg3 = star_hollow;
                } else {
                    starImg1 = starImg2 = starImg3 = star_hollow;
                }
                star_1 = " × 1 >= 50";
                star_2 = " × 2 >= 75";
                star_3 = " × 3 >= 100";
                icon = context.getResources().getDrawable(R.drawable.memory_order);
                game = context.getResources().getString(R.string.memory_game);
                rules = context.getResources().getString(R.string.about_memory_order);
                button1 = context.getResources().getString(R.string.Start);
                button2 = "";
                buttonBg1 = context.getResources().getDrawable(R.drawable.button_memory);
                buttonBg2 = context.getResources().getDrawable(R.drawable.button_memory);
                lineColor = context.getResources().getColor(R.color.memory_purple);
                desc_id = R.id.p14;
                gameClass = MemoryOrderActivity.class;
                multiClass = null;
                break;
            // Same thresholds and cost as case 14, 50/75/100 and 50, with its own resources and
            // Activity class and no multi class.
            case 15:
                cost = 50;
                if (this.games.getBest_score() >= 100) {
                    starImg1 = starImg2 = starImg3 = star;
                } else if (this.games.getBest_score() >= 75) {
                    starImg1 = starImg2 = star;
                    starImg3 = star_hollow;
                } else if (this.games.getBest_score() >= 50) {
                    starImg1 = star;
                    starImg2 = starImg3 = star_hollow;
                } else {
                    starImg1 = starImg2 = starImg3 = star_hollow;
                }
                star_1 = " × 1 >= 50";
                star_2 = " × 2 >= 75";
                star_3 = " × 3 >= 100";
                icon = context.getResources().getDrawable(R.drawable.gicon_percent1);
                game = context.getResources().getString(R.string.percent);
                rules = context.getResources().getString(R.string.about_percent);
                button1 = context.getResources().getString(R.string.Start);
                button2 = "";
                buttonBg1 = context.getResources().getDrawable(R.drawable.button_percentages);
                buttonBg2 = context.getResources().getDrawable(R.drawable.button_percentages);
                lineColor = context.getResources().getColor(R.color.percentages);
                desc_id = R.id.p15;
                gameClass = PercentagesActivity.class;
                multiClass = null;
                break;
            // Thresholds 50/100/200, cost 25, single Start button, multiClass null.
            case 16:
                cost = 25;
                if (this.games.getBest_score() >= 200) {
                    starImg1 = starImg2 = starImg3 = star;
                } else if (this.games.getBest_score() >= 100) {
                    starImg1 = starImg2 = star;
                    starImg3 = star_hollow;
                } else if (this.games.getBest_score() >= 50) {
                    starImg1 = star;
                    starImg2 = starImg3 = star_hollow;
                } else {
                    starImg1 = starImg2 = starImg3 = star_hollow;
                }
                star_1 = " × 1 >= 50";
                star_2 = " × 2 >= 100";
                star_3 = " × 3 >= 200";
                icon = context.getResources().getDrawable(R.drawable.gicon_equalornot);
                game = context.getResources().getString(R.string.equal);
                rules = context.getResources().getString(R.string.about_equal);
                button1 = context.getResources().getString(R.string.Start);
                button2 = "";
                buttonBg1 = context.getResources().getDrawable(R.drawable.button_equal);
                buttonBg2 = context.getResources().getDrawable(R.drawable.button_equal);
                lineColor = context.getResources().getColor(R.color.equal);
                desc_id = R.id.p16;
                gameClass = EqualornotActivity.class;
                multiClass = null;
                break;
            // Thresholds 100/200/300, evenly spaced, cost 25; single Start button, but a multi
            // class is set.
            case 17:
                cost = 25;
                if (this.games.getBest_score() >= 300) {
                    starImg1 = starImg2 = starImg3 = star;
                } else if (this.games.getBest_score() >= 200) {
                    starImg1 = starImg2 = star;
                    starImg3 = star_hollow;
                } else if (this.games.getBest_score() >= 100) {
                    starImg1 = star;
                    starImg2 = starImg3 = star_hollow;
                } else {
                    starImg1 = starImg2 = starImg3 = star_hollow;
                }
                star_1 = " × 1 >= 100";
                star_2 = " × 2 >= 200";
                star_3 = " × 3 >= 300";
                icon = context.getResources().getDrawable(R.drawable.signs);
                game = context.getResources().getString(R.string.missing_signs);
                rules = context.getResources().getString(R.string.about_missing_signs);
                button1 = context.getResources().getString(R.string.Start);
                button2 = "";
                buttonBg1 = context.getResources().getDrawable(R.drawable.button_missing_signs);
                buttonBg2 = context.getResources().getDrawable(R.drawable.button_missing_signs);
                lineColor = context.getResources().getColor(R.color.missing_signs);
                desc_id = R.id.p17;
                gameClass = SignArcadeActivity.class;
                multiClass = MultiSignActivity.class;
                break;
            // Thresholds 100/200/300, cost 100, single Start button, multiClass null.
            case 18:
                cost = 100;
                if (this.games.getBest_score() >= 300) {
                    starImg1 = starImg2 = starImg3 = star;
                } else if (this.games.getBest_score() >= 200) {
                    starImg1 = starImg2 = star;
                    starImg3 = star_hollow;
                } else if (this.games.getBest_score() >= 100) {
                    starImg1 = star;
                    starImg2 = starImg3 = star_hollow;
                } else {
                    starImg1 = starImg2 = starImg3 = star_hollow;
                }
                star_1 = " × 1 >= 100";
                star_2 = " × 2 >= 200";
                star_3 = " × 3 >= 300";
                icon = context.getResources().getDrawable(R.drawable.gicon_spot);
                game = context.getResources().getString(R.string.spot_number);
                rules = context.getResources().getString(R.string.about_spot_number);
                button1 = context.getResources().getString(R.string.Start);
                button2 = "";
                buttonBg1 = context.getResources().getDrawable(R.drawable.button_spot_no);
                buttonBg2 = context.getResources().getDrawable(R.drawable.button_spot_no);
                lineColor = context.getResources().getColor(R.color.spot_no);
                desc_id = R.id.p18;
                gameClass = SpotNumbersActivity.class;
                multiClass = null;
                break;
            // Same thresholds and cost as case 18. Button labels come from the classic and
            // survival strings, and multiClass is null although two labels are set.
            case 19:
                cost = 100;
                if (this.games.getBest_score() >= 300) {
                    starImg1 = starImg2 = starImg3 = star;
                } else if (this.games.getBest_score() >= 200) {
                    starImg1 = starImg2 = star;
                    starImg3 = star_hollow;
                } else if (this.games.getBest_score() >= 100) {
                    starImg1 = star;
                    starImg2 = starImg3 = star_hollow;
                } else {
                    starImg1 = starImg2 = starImg3 = star_hollow;
                }
                star_1 = " × 1 >= 100";
                star_2 = " × 2 >= 200";
                star_3 = " × 3 >= 300";
                icon = context.getResources().getDrawable(R.drawable.gicon_additionmaster);
                game = context.getResources().getString(R.string.addition_master);
                rules = context.getResources().getString(R.string.about_addition_master);
                button1 = context.getResources().getString(R.string.classic);
                button2 = context.getResources().getString(R.string.survival);
                buttonBg1 = context.getResources().getDrawable(R.drawable.button_addition_master);
                buttonBg2 = context.getResources().getDrawable(R.drawable.button_addition_master);
                lineColor = context.getResources().getColor(R.color.addition_master);
                desc_id = R.id.p19;
                gameClass = AdditionMasterActivity.class;
                multiClass = null;
                break;
            // Thresholds 50/100/200, cost 50, single Start button, with a multi class.
            case 20:
                cost = 50;
                if (this.games.getBest_score() >= 200) {
                    starImg1 = starImg2 = starImg3 = star;
                } else if (this.games.getBest_score() >= 100) {
                    starImg1 = starImg2 = star;
                    starImg3 = star_hollow;
                } else if (this.games.getBest_score() >= 50) {
                    starImg1 = star;
                    starImg2 = starImg3 = star_hollow;
                } else {
                    starImg1 = starImg2 = starImg3 = star_hollow;
                }
                star_1 = " × 1 >= 50";
                star_2 = " × 2 >= 100";
                star_3 = " × 3 >= 200";
                icon = context.getResources().getDrawable(R.drawable.gicon_fillblanks);
                game = context.getResources().getString(R.string.fill_blanks);
                rules = context.getResources().getString(R.string.about_fill_blanks);
                button1 = context.getResources().getString(R.string.Start);
                button2 = "";
                buttonBg1 = context.getResources().getDrawable(R.drawable.button_fillblanks);
                buttonBg2 = context.getResources().getDrawable(R.drawable.button_fillblanks);
                lineColor = context.getResources().getColor(R.color.fill_blanks);
                desc_id = R.id.p20;
                gameClass = FillBlanksActivity.class;
                multiClass = MultiFillBlankActivity.class;
                break;
            // The only case outside 1 to 20. Thresholds 256/1024/2048, cost 100. The labels
            // describe the thresholds as a maximum tile, yet the value compared is still
            // getBest_score, so the stars match their labels only if the stored best score for
            // this id holds that tile value. Example: 512 passes >= 256 only, giving one star.
            case 210:
                cost = 100;
                if (this.games.getBest_score() >= 2048) {
                    starImg1 = starImg2 = starImg3 = star;
                } else if (this.games.getBest_score() >= 1024) {
                    starImg1 = starImg2 = star;
                    starImg3 = star_hollow;
                } else if (this.games.getBest_score() >= 256) {
                    starImg1 = star;
                    starImg2 = starImg3 = star_hollow;
                } else {
                    starImg1 = starImg2 = starImg3 = star_hollow;
                }
                star_1 = " × 1 : Max Tile >= 256";
                star_2 = " × 2 : Max Tile >= 1024";
                star_3 = " × 3 : Max Tile >= 2048";
                icon = context.getResources().getDrawable(R.drawable.gicon_2048);
                game = context.getResources().getString(R.string.g2048);
                rules = context.getResources().getString(R.string.about_2048);
                // button2 is assigned before button1 here; both are plain assignments, so the
                // order has no effect.
                button2 = "";
                button1 = context.getResources().getString(R.string.Start);
                // Backgrounds reuse the drawable of case 19 rather than a dedicated one.
                buttonBg1 = context.getResources().getDrawable(R.drawable.button_addition_master);
                buttonBg2 = context.getResources().getDrawable(R.drawable.button_addition_master);
                lineColor = context.getResources().getColor(R.color.g2048);
                desc_id = R.id.p21;
                gameClass = Game2048Activity.class;
                multiClass = null;
                break;
            // An unknown id falls through with no change. The getters then return empty game and
            // rules, cost 0, and the TrueFalseArcadeActivity and MultiTFActivity classes. Icon,
            // star images, star labels, button texts and backgrounds are null, and lineColor and
            // desc_id are 0.
            default:
                break;
        }

    }

    /**
     * Built once in the constructor; a later change to the best score in the database is not
     * reflected.
     */
    public String getBestScore() {
        return bestScore;
    }

    public String getButton1() {
        return button1;
    }

    /**
     * Empty string, not null, for cases with a single button; null only for an id with no case.
     */
    public String getButton2() {
        return button2;
    }

    public Drawable getButtonBg1() {
        return buttonBg1;
    }

    public Drawable getButtonBg2() {
        return buttonBg2;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 0, 25, 50 or 100 from checkStar, or 0 for an id with no case.
     */
    public int getCost() {
        return cost;
    }

    public TMDatabase getDb() {
        return db;
    }

    public int getDesc_id() {
        return desc_id;
    }

    public String getGame() {
        return game;
    }

    /**
     * Never null: either a case's class or the TrueFalseArcadeActivity default.
     */
    public Class getGameClass() {
        return gameClass;
    }

    /**
     * The id read from the loaded record, which is what checkStar switched on, not necessarily the
     * constructor argument.
     */
    public int getGame_id() {
        return game_id;
    }

    public TMGames getGames() {
        return games;
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * Either today's score_10 with its label or the not-played-today text, decided once at
     * construction.
     */
    public String getLastScore() {
        return lastScore;
    }

    /**
     * A resolved colour int, usable directly as a colour rather than looked up again.
     */
    public int getLineColor() {
        return lineColor;
    }

    /**
     * May be null: cases 2, 3, 4, 8 to 16, 18, 19 and 210 set it to null, so a caller that starts
     * an Activity from it needs a null check for these ids.
     */
    public Class getMultiClass() {
        return multiClass;
    }

    public String getRules() {
        return rules;
    }

    /**
     * The filled star drawable, the same object that starImg1..3 point to for earned stars.
     */
    public Drawable getStar() {
        return star;
    }

    /**
     * star or star_hollow after any known case, null otherwise; starImg2 and starImg3 follow the
     * same rule.
     */
    public Drawable getStarImg1() {
        return starImg1;
    }

    public Drawable getStarImg2() {
        return starImg2;
    }

    public Drawable getStarImg3() {
        return starImg3;
    }

    /**
     * Literal threshold label for the first star, paired with getStarImg1; null for an id with no
     * case.
     */
    public String getStar_1() {
        return star_1;
    }

    public String getStar_2() {
        return star_2;
    }

    public String getStar_3() {
        return star_3;
    }

    /**
     * The hollow drawable loaded in the constructor, the same object used for every unearned star.
     */
    public Drawable getStar_hollow() {
        return star_hollow;
    }
}
