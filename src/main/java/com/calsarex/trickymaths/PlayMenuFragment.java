/*
 * Builds the game-selection page. When its view is created, it reads each game's record and
 * metadata for user id 1 from TMDatabase into arrays indexed by game code 1 to 20, then fills the
 * view from them. createUI writes best and today's score text, applyCost switches six tiles
 * between a price badge and a rank row, translate and translate2 set titles through Translator,
 * and setStars lights up to three stars per game from its best score. All rank rows are then
 * hidden and handed, with their rank labels, to the hosting activity through GameServices, and
 * joinTaps routes taps to a PlayMenuActivity instance. The helpers read games, gmeta, db and
 * rootView, so they can only run after onCreateView has set those fields, in that method's order.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.TMGames;
import com.calsarex.trickymaths.database.TMGamesMeta;

/**
 * Every field is set in onAttach or onCreateView, so none of the helpers can be called on a fresh
 * instance before its view exists.
 */
public class PlayMenuFragment extends Fragment {
    /**
     * The inflated page that every helper searches for its views; it is null until onCreateView
     * inflates the layout.
     */
    private View rootView;
    /**
     * Application context, set once by whichever of onAttach or onCreateView first finds it null;
     * it is also passed to every Translator and MenuFunctions lookup.
     */
    private Context context;
    /**
     * Database built on the same context; all user, cost, game and metadata reads in this class go
     * through it.
     */
    private TMDatabase db;
    /**
     * Fixed user id passed to every database query in this class.
     */
    private int uid = 1;
    /**
     * Rank labels indexed by game code; codes 1 to 20 are filled and slots 0 and 21 stay null.
     */
    TextView[] rankTVs;
    /**
     * Rank rows indexed the same way as rankTVs; onCreateView hides each non-null one before
     * handing the array on.
     */
    LinearLayout[] rankLL;
    /**
     * Game records by code, loaded once per onCreateView; getBestScore, getLastScore and
     * getTimesPlayed read from it, and nothing in this class reloads it.
     */
    private TMGames[] games;
    /**
     * Per-game metadata by code; getBestString compares its last-played date with today and reads
     * its score from it.
     */
    private TMGamesMeta[] gmeta;
    /**
     * The hosting activity cast to this interface; it receives the rank arrays at the end of
     * onCreateView.
     */
    GameServices gameServices;
    public static final String EASY_BEST_SCORE_KEY = "TRICKYMATHS_easy_best_score";
    public static final String ODD_ONE_OUT_BEST_SCORE_KEY = "TRICKYMATHS_OddOneOut_best_score";
    public static final String ARRANGE_BEST_SCORE_KEY = "TRICKYMATHS_Arrange_best_score";
    public static final String NORMAL_BEST_SCORE_KEY = "TRICKYMATHS_normal_best_score";
    public static final String EXPERT_BEST_SCORE_KEY = "TRICKYMATHS_expert_best_score";
    public static final String BRAIN_TWISTER_BEST_SCORE_KEY = "TRICKYMATHS_brain_twister_best_score";
    public static final String TRUE_FALSE_BEST_SCORE_KEY = "TRICKYMATHS_True_False_best_score";
    public static final String SURVIVAL_BEST_SCORE_KEY = "TRICKYMATHS_Survival_best_score";
    public static final String QUESTION_BEST_SCORE_KEY = "TRICKYMATHS_Question_best_score";
    public static final String SERIES_BEST_SCORE_KEY = "TRICKYMATHS_Series_best_score";
    public static final String SPEEDURACY_BEST_SCORE_KEY = "TRICKYMATHS_Speeduracy_best_score";

    /**
     * For each of six paid games, shows either its price or its rank row, from the user's coin
     * count and the cost stored for that game code. A cost of 0 hides the price block and shows
     * the rank row. Any other cost hides the rank row, writes the cost with a leading space into
     * two labels and shows the second label. onCreateView hides every rank row after this runs, so
     * the VISIBLE settings made here last only until that loop.
     */
    private void applyCost() {

        // Coins are read once and compared with each cost below. For example, 40 coins against a
        // cost of 50 darkens that game's second price label, while 50 or more leaves its color as
        // laid out.
        int coins= db.getUser(uid).getCoins();
        // Game code 19 comes first; the same pattern repeats for codes 17, 15, 18, 20 and 16, each
        // with its own view ids.
        int cost = db.getGameCost(19,uid).getCost();
        if(cost==0) {
            rootView.findViewById(R.id.addition_cost_RL).setVisibility(View.GONE);
            rootView.findViewById(R.id.addition_rankLL).setVisibility(View.VISIBLE);
        }
        else {
            // In the paid case, the price block's own visibility is not changed here; it stays as
            // the layout defines it.
            rootView.findViewById(R.id.addition_rankLL).setVisibility(View.GONE);
            ((TextView)rootView.findViewById(R.id.addition_cost)).setText(" "+cost);
            // The second price label is made visible only in this branch, so a free game keeps it
            // as laid out.
            TextView textView = (TextView) (rootView.findViewById(R.id.addition_cost_2));
            textView.setText(" " + cost);
            textView.setVisibility(View.VISIBLE);
            // The dark color is only ever applied, never cleared, so a label darkened once keeps
            // that color for the life of this view.
            if (coins <cost) {
                textView.setTextColor(getResources().getColor(R.color.coin_color_dark));
            }
        }

        // Code 17 reuses cost; sign_rankLL here is the same view stored in rankLL[17].
        cost = db.getGameCost(17,uid).getCost();
        if(cost==0) {
            rootView.findViewById(R.id.missing_signs_cost_RL).setVisibility(View.GONE);
            rootView.findViewById(R.id.sign_rankLL).setVisibility(View.VISIBLE);
        }
        else {
            rootView.findViewById(R.id.sign_rankLL).setVisibility(View.GONE);
            ((TextView)rootView.findViewById(R.id.missing_signs_cost)).setText(" "+cost);
            TextView textView = (TextView) (rootView.findViewById(R.id.missing_signs_cost_2));
            textView.setText(" "+cost);
            textView.setVisibility(View.VISIBLE);
            if (coins <cost) {
                textView.setTextColor(getResources().getColor(R.color.coin_color_dark));
            }
        }

        // Code 15 uses percent_rankLL, the view stored in rankLL[15].
        cost = db.getGameCost(15,uid).getCost();
        if(cost==0) {
            rootView.findViewById(R.id.percent_cost_RL).setVisibility(View.GONE);
            rootView.findViewById(R.id.percent_rankLL).setVisibility(View.VISIBLE);
        }
        else {
            rootView.findViewById(R.id.percent_rankLL).setVisibility(View.GONE);
            ((TextView)rootView.findViewById(R.id.percent_cost)).setText(" "+cost);
            TextView textView = (TextView) (rootView.findViewById(R.id.percent_cost_2));
            textView.setText(" "+cost);
            textView.setVisibility(View.VISIBLE);
            if (coins <cost) {
                textView.setTextColor(getResources().getColor(R.color.coin_color_dark));
            }
        }

        // For code 18 the rank row id is spot_rank, the view stored in rankLL[18].
        cost = db.getGameCost(18,uid).getCost();
        if(cost==0) {
            rootView.findViewById(R.id.spot_cost_RL).setVisibility(View.GONE);
            rootView.findViewById(R.id.spot_rank).setVisibility(View.VISIBLE);
        }
        else {
            rootView.findViewById(R.id.spot_rank).setVisibility(View.GONE);
            ((TextView)rootView.findViewById(R.id.spot_cost)).setText(" "+cost);
            TextView textView = (TextView) (rootView.findViewById(R.id.spot_cost_2));
            textView.setText(" "+cost);
            textView.setVisibility(View.VISIBLE);
            if (coins <cost) {
                textView.setTextColor(getResources().getColor(R.color.coin_color_dark));
            }
        }


        // Code 20's second price label has the id fill_cost_2, while its first label is
        // fill_blanks_cost.
        cost = db.getGameCost(20,uid).getCost();
        if(cost==0) {
            rootView.findViewById(R.id.fill_blanks_cost_RL).setVisibility(View.GONE);
            rootView.findViewById(R.id.fill_blanks_rank).setVisibility(View.VISIBLE);
        }
        else {
            rootView.findViewById(R.id.fill_blanks_rank).setVisibility(View.GONE);
            ((TextView)rootView.findViewById(R.id.fill_blanks_cost)).setText(" "+cost);
            TextView textView = (TextView) (rootView.findViewById(R.id.fill_cost_2));
            textView.setText(" "+cost);
            textView.setVisibility(View.VISIBLE);
            if (coins <cost) {
                textView.setTextColor(getResources().getColor(R.color.coin_color_dark));
            }
        }



        // Code 16 is the last of the six; its rank row equal_rank is stored in rankLL[16].
        cost = db.getGameCost(16,uid).getCost();
        if(cost==0) {
            rootView.findViewById(R.id.equal_cost_RL).setVisibility(View.GONE);
            rootView.findViewById(R.id.equal_rank).setVisibility(View.VISIBLE);
        }
        else {
            rootView.findViewById(R.id.equal_rank).setVisibility(View.GONE);
            ((TextView)rootView.findViewById(R.id.equal_cost)).setText(" "+cost);
            TextView textView = (TextView) (rootView.findViewById(R.id.equal_cost_2));
            textView.setText(" "+cost);
            textView.setVisibility(View.VISIBLE);
            if (coins <cost) {
                textView.setTextColor(getResources().getColor(R.color.coin_color_dark));
            }
        }



    }

    /**
     * Writes the two-line score text for each of the twenty games into its label. Each label is
     * paired with a game code, for example addition_master_Score with 19 and fill_blanks_Score
     * with 20. These are the same code numbers that setStars and applyCost use for those tiles.
     */
    private void createUI() {
        TextView easy_score =  rootView.findViewById(R.id.easyScore);
        TextView normal_score =  rootView.findViewById(R.id.normalScore);
        TextView brain_twister_score =  rootView.findViewById(R.id.btScore);
        TextView expert_score =  rootView.findViewById(R.id.expertScore);
        TextView true_false_score =  rootView.findViewById(R.id.tfScore);
        TextView survival_score =  rootView.findViewById(R.id.surScore);
        TextView question_score =  rootView.findViewById(R.id.qScore);
        TextView arrange_score =  rootView.findViewById(R.id.aScore);
        TextView match_score =  rootView.findViewById(R.id.matchScore);
        TextView memory_score =  rootView.findViewById(R.id.memoryScore);
        TextView addition_master_score = rootView.findViewById(R.id.addition_master_Score);
        TextView missing_signs_score =  rootView.findViewById(R.id.missing_signsScore);
        TextView series_score =  rootView.findViewById(R.id.seriesScore);
        TextView sor_score =  rootView.findViewById(R.id.srcyScore);
        TextView ooo_score =  rootView.findViewById(R.id.oScore);
        TextView mol_score =  rootView.findViewById(R.id.molScore);
        TextView percent_score =  rootView.findViewById(R.id.percentScore);
        TextView equal_score =  rootView.findViewById(R.id.equalScore);
        TextView spot_number_score = rootView.findViewById(R.id.spot_number_Score);
        TextView fill_blanks_score =  rootView.findViewById(R.id.fill_blanks_Score);




        // getBestString reads both games and gmeta, so both arrays must already hold entries for
        // codes 1 to 20.
        easy_score.setText(getBestString(1));
        expert_score.setText(getBestString(3));
        normal_score.setText(getBestString(2));
        brain_twister_score.setText(getBestString(4));
        true_false_score.setText(getBestString(5));
        survival_score.setText(getBestString(6));
        question_score.setText(getBestString(7));
        arrange_score.setText(getBestString(11));
        match_score.setText(getBestString(13));
        memory_score.setText(getBestString(14));
        addition_master_score.setText(getBestString(19));
        missing_signs_score.setText(getBestString(17));
        series_score.setText(getBestString(8));
        sor_score.setText(getBestString(9));
        ooo_score.setText(getBestString(10));
        mol_score.setText(getBestString(12));
        percent_score.setText(getBestString(15));
        equal_score.setText(getBestString(16));
        fill_blanks_score.setText(getBestString(20));
        spot_number_score.setText(getBestString(18));

    }

    /**
     * Lights stars for each game from its best score. Three thresholds per game are tested from
     * the highest down and set three, two or one star to star_1; a score below the lowest
     * threshold leaves all three images as the layout defines them. For example, a best of 150 for
     * code 5 fails x>=200 but passes x>=100, so two stars light. Thresholds differ per game, such
     * as 30/100/200 for code 5 and 100/200/400 for code 4.
     */
    private void setStars() {
        // Each array holds the three star views of one game in order, so index 0 is the first star
        // lit and index 2 lights only at the top threshold.
        ImageView[] trueFalseStars = new ImageView[] {(ImageView)rootView.findViewById(R.id.tf_star_1),(ImageView)rootView.findViewById(R.id.tf_star_2),(ImageView)rootView.findViewById(R.id.tf_star_3)};
        ImageView[] brainTwisterStars = new ImageView[] {(ImageView)rootView.findViewById(R.id.bt_star_1),(ImageView)rootView.findViewById(R.id.bt_star_2),(ImageView)rootView.findViewById(R.id.bt_star_3)};
        ImageView[] survivalStars = new ImageView[] {(ImageView)rootView.findViewById(R.id.survival_star_1),(ImageView)rootView.findViewById(R.id.survival_star_2),(ImageView)rootView.findViewById(R.id.survival_star_3)};
        ImageView[] matchMakerStars = new ImageView[] {(ImageView)rootView.findViewById(R.id.match_star_1),(ImageView)rootView.findViewById(R.id.match_star_2),(ImageView)rootView.findViewById(R.id.match_star_3)};
        ImageView[] arrangeStars = new ImageView[] {(ImageView)rootView.findViewById(R.id.arrange_star_1),(ImageView)rootView.findViewById(R.id.arrange_star_2),(ImageView)rootView.findViewById(R.id.arrange_star_3)};
        ImageView[] easyStars = new ImageView[] {(ImageView)rootView.findViewById(R.id.easy_star_1),(ImageView)rootView.findViewById(R.id.easy_star_2),(ImageView)rootView.findViewById(R.id.easy_star_3)};
        ImageView[] normalStars = new ImageView[] {(ImageView)rootView.findViewById(R.id.normal_star_1),(ImageView)rootView.findViewById(R.id.normal_star_2),(ImageView)rootView.findViewById(R.id.normal_star_3)};
        ImageView[] expertStars = new ImageView[] {(ImageView)rootView.findViewById(R.id.expert_star_1),(ImageView)rootView.findViewById(R.id.expert_star_2),(ImageView)rootView.findViewById(R.id.expert_star_3)};
        ImageView[] questionStars = new ImageView[] {(ImageView)rootView.findViewById(R.id.question_star_1),(ImageView)rootView.findViewById(R.id.question_star_2),(ImageView)rootView.findViewById(R.id.question_star_3)};
        ImageView[] memoryStars = new ImageView[] {(ImageView)rootView.findViewById(R.id.memory_star_1),(ImageView)rootView.findViewById(R.id.memory_star_2),(ImageView)rootView.findViewById(R.id.memory_star_3)};
        ImageView[] missingSignsStars = new ImageView[] {(ImageView)rootView.findViewById(R.id.missing_signs_star_1),(ImageView)rootView.findViewById(R.id.missing_signs_star_2),(ImageView)rootView.findViewById(R.id.missing_signs_star_3)};
        ImageView[] additionMasterStars = new ImageView[] {(ImageView)rootView.findViewById(R.id.addition_master_star_1),(ImageView)rootView.findViewById(R.id.addition_master_star_2),(ImageView)rootView.findViewById(R.id.addition_master_star_3)};
        // x is reused for every game; each block loads it from getBestScore with that game's code
        // before testing.
        int x = getBestScore(5);
        if((x>=200)) {
            trueFalseStars[0].setImageResource(R.drawable.star_1);
            trueFalseStars[1].setImageResource(R.drawable.star_1);
            trueFalseStars[2].setImageResource(R.drawable.star_1);

        }
        else if(x>=100) {
            trueFalseStars[0].setImageResource(R.drawable.star_1);
            trueFalseStars[1].setImageResource(R.drawable.star_1);
        }
        else if(x>=30) {
            trueFalseStars[0].setImageResource(R.drawable.star_1);
        }
        // Code 4 uses 100, 200 and 400, so a best of 250 lights two stars.
        x = getBestScore(4);
        if((x>=400)) {
            brainTwisterStars[0].setImageResource(R.drawable.star_1);
            brainTwisterStars[1].setImageResource(R.drawable.star_1);
            brainTwisterStars[2].setImageResource(R.drawable.star_1);

        }
        else if(x>=200) {
            brainTwisterStars[0].setImageResource(R.drawable.star_1);
            brainTwisterStars[1].setImageResource(R.drawable.star_1);
        }
        else if(x>=100) {
            brainTwisterStars[0].setImageResource(R.drawable.star_1);
        }
        // Code 6 uses 25, 50 and 100; a best of exactly 25 lights one star, since the tests use
        // >=.
        x = getBestScore(6);
        if((x>=100)) {
            survivalStars[0].setImageResource(R.drawable.star_1);
            survivalStars[1].setImageResource(R.drawable.star_1);
            survivalStars[2].setImageResource(R.drawable.star_1);

        }
        else if(x>=50) {
            survivalStars[0].setImageResource(R.drawable.star_1);
            survivalStars[1].setImageResource(R.drawable.star_1);

        }
        else if(x>=25) {
            survivalStars[0].setImageResource(R.drawable.star_1);
        }
        x = getBestScore(7);
        if((x>=100)) {
            questionStars[0].setImageResource(R.drawable.star_1);
            questionStars[1].setImageResource(R.drawable.star_1);
            questionStars[2].setImageResource(R.drawable.star_1);

        }
        else if(x>=50) {
            questionStars[0].setImageResource(R.drawable.star_1);
            questionStars[1].setImageResource(R.drawable.star_1);

        }
        else if(x>=25) {
            questionStars[0].setImageResource(R.drawable.star_1);
        }
        // Code 13 has the highest thresholds in this method, 150, 300 and 600.
        x = getBestScore(13);
        if((x>=600)) {
            matchMakerStars[0].setImageResource(R.drawable.star_1);
            matchMakerStars[1].setImageResource(R.drawable.star_1);
            matchMakerStars[2].setImageResource(R.drawable.star_1);

        }
        else if(x>=300) {
            matchMakerStars[0].setImageResource(R.drawable.star_1);
            matchMakerStars[1].setImageResource(R.drawable.star_1);

        }
        else if(x>=150) {
            matchMakerStars[0].setImageResource(R.drawable.star_1);
        }
        x = getBestScore(11);
        if((x>=200)) {
            arrangeStars[0].setImageResource(R.drawable.star_1);
            arrangeStars[1].setImageResource(R.drawable.star_1);
            arrangeStars[2].setImageResource(R.drawable.star_1);

        }
        else if(x>=100) {
            arrangeStars[0].setImageResource(R.drawable.star_1);
            arrangeStars[1].setImageResource(R.drawable.star_1);

        }
        else if(x>=50) {
            arrangeStars[0].setImageResource(R.drawable.star_1);
        }
        // Code 1 uses 20, 40 and 70; a best of 19 lights none.
        x = getBestScore(1);
        if((x>=70)) {
            easyStars[0].setImageResource(R.drawable.star_1);
            easyStars[1].setImageResource(R.drawable.star_1);
            easyStars[2].setImageResource(R.drawable.star_1);

        }
        else if(x>=40) {
            easyStars[0].setImageResource(R.drawable.star_1);
            easyStars[1].setImageResource(R.drawable.star_1);

        }
        else if(x>=20) {
            easyStars[0].setImageResource(R.drawable.star_1);
        }
        x = getBestScore(2);
        if((x>=90)) {
            normalStars[0].setImageResource(R.drawable.star_1);
            normalStars[1].setImageResource(R.drawable.star_1);
            normalStars[2].setImageResource(R.drawable.star_1);

        }
        else if(x>=60) {
            normalStars[0].setImageResource(R.drawable.star_1);
            normalStars[1].setImageResource(R.drawable.star_1);

        }
        else if(x>=30) {
            normalStars[0].setImageResource(R.drawable.star_1);
        }
        x = getBestScore(3);
        if((x>=120)) {
            expertStars[0].setImageResource(R.drawable.star_1);
            expertStars[1].setImageResource(R.drawable.star_1);
            expertStars[2].setImageResource(R.drawable.star_1);

        }
        else if(x>=80) {
            expertStars[0].setImageResource(R.drawable.star_1);
            expertStars[1].setImageResource(R.drawable.star_1);

        }
        else if(x>=40) {
            expertStars[0].setImageResource(R.drawable.star_1);
        }
        // Code 14 uses 50, 75 and 100.
        x = getBestScore(14);
        if((x>=100)) {
            memoryStars[0].setImageResource(R.drawable.star_1);
            memoryStars[1].setImageResource(R.drawable.star_1);
            memoryStars[2].setImageResource(R.drawable.star_1);

        }
        else if(x>=75) {
            memoryStars[0].setImageResource(R.drawable.star_1);
            memoryStars[1].setImageResource(R.drawable.star_1);

        }
        else if(x>=50) {
            memoryStars[0].setImageResource(R.drawable.star_1);
        }
        x = getBestScore(17);
        if((x>=300)) {
            missingSignsStars[0].setImageResource(R.drawable.star_1);
            missingSignsStars[1].setImageResource(R.drawable.star_1);
            missingSignsStars[2].setImageResource(R.drawable.star_1);
        }
        else if(x>=200) {
            missingSignsStars[0].setImageResource(R.drawable.star_1);
            missingSignsStars[1].setImageResource(R.drawable.star_1);
        }
        else if(x>=100) {
            missingSignsStars[0].setImageResource(R.drawable.star_1);
        }
        x = getBestScore(19);
        if((x>=300)) {
            additionMasterStars[0].setImageResource(R.drawable.star_1);
            additionMasterStars[1].setImageResource(R.drawable.star_1);
            additionMasterStars[2].setImageResource(R.drawable.star_1);
        }
        else if(x>=200) {
            additionMasterStars[0].setImageResource(R.drawable.star_1);
            additionMasterStars[1].setImageResource(R.drawable.star_1);
        }
        else if(x>=100) {
            additionMasterStars[0].setImageResource(R.drawable.star_1);
        }





        // Once the first twelve games are done, their array slots are cleared; the views stay in
        // rootView and keep the images just set.
        for (int i=0;i<3 ;i++){
            trueFalseStars[i]=null;
            brainTwisterStars[i]=null;
            survivalStars[i]=null;
            matchMakerStars[i]=null;
            arrangeStars[i]=null;
            easyStars[i]=null;
            normalStars[i]=null;
            expertStars[i]=null;
            questionStars[i]=null;
            memoryStars[i]=null;
            additionMasterStars[i]=null;
            missingSignsStars[i]=null;
        }

        int i;
        // The second group of eight games is handled the same way, with x reused and the loop
        // variable declared above.
        ImageView[] sorStars = new ImageView[] {(ImageView)rootView.findViewById(R.id.s_o_r_star_1),(ImageView)rootView.findViewById(R.id.s_o_r_star_2),(ImageView)rootView.findViewById(R.id.s_o_r_star_3)};
        ImageView[] seriesStars = new ImageView[] {(ImageView)rootView.findViewById(R.id.series_star_1),(ImageView)rootView.findViewById(R.id.series_star_2),(ImageView)rootView.findViewById(R.id.series_star_3)};
        ImageView[] oooStars = new ImageView[] {(ImageView)rootView.findViewById(R.id.ooo_star_1),(ImageView)rootView.findViewById(R.id.ooo_star_2),(ImageView)rootView.findViewById(R.id.ooo_star_3)};
        ImageView[] moreLessStars = new ImageView[] {(ImageView)rootView.findViewById(R.id.more_or_less_star_1),(ImageView)rootView.findViewById(R.id.more_or_less_star_2),(ImageView)rootView.findViewById(R.id.more_or_less_star_3)};
        ImageView[] percentStars = new ImageView[] {(ImageView)rootView.findViewById(R.id.percent_star_1),(ImageView)rootView.findViewById(R.id.percent_star_2),(ImageView)rootView.findViewById(R.id.percent_star_3)};
        ImageView[] equalStars = new ImageView[] {(ImageView)rootView.findViewById(R.id.equal_star_1),(ImageView)rootView.findViewById(R.id.equal_star_2),(ImageView)rootView.findViewById(R.id.equal_star_3)};
        ImageView[] fillBlanksStars = new ImageView[] {(ImageView)rootView.findViewById(R.id.fill_blanks_star_1),(ImageView)rootView.findViewById(R.id.fill_blanks_star_2),(ImageView)rootView.findViewById(R.id.fill_blanks_star_3)};
        ImageView[] spotNumberStars = new ImageView[] {(ImageView)rootView.findViewById(R.id.spot_number_star_1),(ImageView)rootView.findViewById(R.id.spot_number_star_2),(ImageView)rootView.findViewById(R.id.spot_number_star_3)};

        // Code 10 uses 25, 50 and 100.
        x = getBestScore(10);
        if((x>=100)) {
            oooStars[0].setImageResource(R.drawable.star_1);
            oooStars[1].setImageResource(R.drawable.star_1);
            oooStars[2].setImageResource(R.drawable.star_1);
        }
        else if(x>=50) {
            oooStars[0].setImageResource(R.drawable.star_1);
            oooStars[1].setImageResource(R.drawable.star_1);

        }
        else if(x>=25) {
            oooStars[0].setImageResource(R.drawable.star_1);
        }
        x = getBestScore(8);
        if((x>=100)) {
            seriesStars[0].setImageResource(R.drawable.star_1);
            seriesStars[1].setImageResource(R.drawable.star_1);
            seriesStars[2].setImageResource(R.drawable.star_1);
        }
        else if(x>=50) {
            seriesStars[0].setImageResource(R.drawable.star_1);
            seriesStars[1].setImageResource(R.drawable.star_1);

        }
        else if(x>=25) {
            seriesStars[0].setImageResource(R.drawable.star_1);
        }
        // Code 9 uses 75, 150 and 300, the same values as code 12 below.
        x = getBestScore(9);
        if((x>=300)) {
            sorStars[0].setImageResource(R.drawable.star_1);
            sorStars[1].setImageResource(R.drawable.star_1);
            sorStars[2].setImageResource(R.drawable.star_1);
        }
        else if(x>=150) {
            sorStars[0].setImageResource(R.drawable.star_1);
            sorStars[1].setImageResource(R.drawable.star_1);

        }
        else if(x>=75) {
            sorStars[0].setImageResource(R.drawable.star_1);
        }
        x = getBestScore(12);
        if((x>=300)) {
            moreLessStars[0].setImageResource(R.drawable.star_1);
            moreLessStars[1].setImageResource(R.drawable.star_1);
            moreLessStars[2].setImageResource(R.drawable.star_1);
        }
        else if(x>=150) {
            moreLessStars[0].setImageResource(R.drawable.star_1);
            moreLessStars[1].setImageResource(R.drawable.star_1);

        }
        else if(x>=75) {
            moreLessStars[0].setImageResource(R.drawable.star_1);
        }
        // Code 15 uses 50, 75 and 100, so a best of 80 lights two stars.
        x = getBestScore(15);
        if((x>=100)) {
            percentStars[0].setImageResource(R.drawable.star_1);
            percentStars[1].setImageResource(R.drawable.star_1);
            percentStars[2].setImageResource(R.drawable.star_1);
        }
        else if(x>=75) {
            percentStars[0].setImageResource(R.drawable.star_1);
            percentStars[1].setImageResource(R.drawable.star_1);

        }
        else if(x>=50) {
            percentStars[0].setImageResource(R.drawable.star_1);
        }
       // Code 18 uses 100, 200 and 300, the same as codes 17 and 19.
       x = getBestScore(18);
        if((x>=300)) {
            spotNumberStars[0].setImageResource(R.drawable.star_1);
            spotNumberStars[1].setImageResource(R.drawable.star_1);
            spotNumberStars[2].setImageResource(R.drawable.star_1);
        }
        else if(x>=200) {
            spotNumberStars[0].setImageResource(R.drawable.star_1);
            spotNumberStars[1].setImageResource(R.drawable.star_1);

        }
        else if(x>=100) {
            spotNumberStars[0].setImageResource(R.drawable.star_1);
        }
        // Code 20 uses 50, 100 and 200, the same as code 16 below.
        x = getBestScore(20);
        if((x>=200)) {
            fillBlanksStars[0].setImageResource(R.drawable.star_1);
            fillBlanksStars[1].setImageResource(R.drawable.star_1);
            fillBlanksStars[2].setImageResource(R.drawable.star_1);
        }
        else if(x>=100) {
            fillBlanksStars[0].setImageResource(R.drawable.star_1);
            fillBlanksStars[1].setImageResource(R.drawable.star_1);

        }
        else if(x>=50) {
            fillBlanksStars[0].setImageResource(R.drawable.star_1);
        }
        x = getBestScore(16);
        if((x>=200)) {
            equalStars[0].setImageResource(R.drawable.star_1);
            equalStars[1].setImageResource(R.drawable.star_1);
            equalStars[2].setImageResource(R.drawable.star_1);
        }
        else if(x>=100) {
            equalStars[0].setImageResource(R.drawable.star_1);
            equalStars[1].setImageResource(R.drawable.star_1);

        }
        else if(x>=50) {
            equalStars[0].setImageResource(R.drawable.star_1);
        }
        // Clears the slots of the sorStars, seriesStars, oooStars, moreLessStars and percentStars
        // arrays; the views keep their images.
        for(i=0;i<3;i++){

            sorStars[i] = null;
            seriesStars[i] = null;
            oooStars[i] = null;
            moreLessStars[i] = null;
            percentStars[i] = null;
        }
    }

    /**
     * Sets the titles of the fifteen base games from one translated array for the current
     * language. The five later games get their titles by passing each one's string resource
     * through Translator.getPlayMenu. Array positions do not follow the view order: positions 3,
     * 6, 10, 11 and 14 go to the second group and the rest to the first, so the array must have at
     * least fifteen entries.
     */
    private void translate() {
        Context applicationContext = context;
        // The language is read from MenuFunctions on each call; this method and translate2 each
        // make their own lookup.
        String[] translations = Translator.translatePlayMenu(applicationContext, MenuFunctions.getLang(applicationContext));


        TextView[] trueFalseArcadeViews = {
                (TextView) rootView.findViewById(R.id.trueFalseArcade),
                (TextView) rootView.findViewById(R.id.brainTwister),
                (TextView) rootView.findViewById(R.id.arrange),
                (TextView) rootView.findViewById(R.id.survival),
                (TextView) rootView.findViewById(R.id.question),
                (TextView) rootView.findViewById(R.id.easy),
                (TextView) rootView.findViewById(R.id.normal),
                (TextView) rootView.findViewById(R.id.expert),
                (TextView) rootView.findViewById(R.id.matchMaker),
                (TextView) rootView.findViewById(R.id.memory_game)
        };
        // Views 0 to 9 take translations 0, 1, 2, 4, 5, 7, 8, 9, 12 and 13, in that order.
        trueFalseArcadeViews[0].setText(translations[0]);
        trueFalseArcadeViews[1].setText(translations[1]);
        trueFalseArcadeViews[2].setText(translations[2]);
        trueFalseArcadeViews[3].setText(translations[4]);
        trueFalseArcadeViews[4].setText(translations[5]);
        trueFalseArcadeViews[5].setText(translations[7]);
        trueFalseArcadeViews[6].setText(translations[8]);
        trueFalseArcadeViews[7].setText(translations[9]);
        trueFalseArcadeViews[8].setText(translations[12]);
        trueFalseArcadeViews[9].setText(translations[13]);
        // Drops the array's references to the ten views and to the first ten strings once they
        // have been set.
        for (int i = 0; i < 10; i++) {
            trueFalseArcadeViews[i] = null;
            translations[i] = null;
        }

        ((TextView) rootView.findViewById(R.id.addition_master)).setText(Translator.getPlayMenu(context, MenuFunctions.getLang(context), getResources().getString(R.string.addition_master)));
        ((TextView) rootView.findViewById(R.id.missing_signs)).setText(Translator.getPlayMenu(context, MenuFunctions.getLang(context), getResources().getString(R.string.missing_signs)));
        Translator.translatePlayMenu(context, MenuFunctions.getLang(context));

        // Five title views that take positions 3, 6, 10, 11 and 14 of the translated array.
        TextView[] speeduracyViews = {
                (TextView) rootView.findViewById(R.id.ooo),
                (TextView) rootView.findViewById(R.id.srcy),
                (TextView) rootView.findViewById(R.id.series),
                (TextView) rootView.findViewById(R.id.moreLess),
                (TextView) rootView.findViewById(R.id.percent)
        };
        speeduracyViews[0].setText(translations[3]);
        speeduracyViews[1].setText(translations[6]);
        speeduracyViews[2].setText(translations[10]);
        speeduracyViews[3].setText(translations[11]);
        speeduracyViews[4].setText(translations[14]);

        ((TextView) rootView.findViewById(R.id.spot_number)).setText(Translator.getPlayMenu(context, MenuFunctions.getLang(context), getResources().getString(R.string.spot_number)));
        ((TextView) rootView.findViewById(R.id.equal)).setText(Translator.getPlayMenu(context, MenuFunctions.getLang(context), getResources().getString(R.string.equal)));
        ((TextView) rootView.findViewById(R.id.fill_blanks)).setText(Translator.getPlayMenu(context, MenuFunctions.getLang(context), getResources().getString(R.string.fill_blanks)));

    }

    /**
     * Runs after translate in onCreateView and sets the five second-group titles and three
     * later-game titles again, from a new call to translatePlayMenu. Nothing after it touches
     * these views, so they end up with the values written here.
     */
    private void translate2() {
        Context applicationContext = context;
        String[] translations = Translator.translatePlayMenu(applicationContext, MenuFunctions.getLang(applicationContext));


        TextView[] speeduracyViews = {
                (TextView) rootView.findViewById(R.id.ooo),
                (TextView) rootView.findViewById(R.id.srcy),
                (TextView) rootView.findViewById(R.id.series),
                (TextView) rootView.findViewById(R.id.moreLess),
                (TextView) rootView.findViewById(R.id.percent)
        };
        // Same position mapping as in translate: 3, 6, 10, 11 and 14 for the five views in order.
        speeduracyViews[0].setText(translations[3]);
        speeduracyViews[1].setText(translations[6]);
        speeduracyViews[2].setText(translations[10]);
        speeduracyViews[3].setText(translations[11]);
        speeduracyViews[4].setText(translations[14]);

        ((TextView) rootView.findViewById(R.id.spot_number)).setText(Translator.getPlayMenu(context, MenuFunctions.getLang(context), getResources().getString(R.string.spot_number)));
        ((TextView) rootView.findViewById(R.id.equal)).setText(Translator.getPlayMenu(context, MenuFunctions.getLang(context), getResources().getString(R.string.equal)));
        ((TextView) rootView.findViewById(R.id.fill_blanks)).setText(Translator.getPlayMenu(context, MenuFunctions.getLang(context), getResources().getString(R.string.fill_blanks)));

    }
    /**
     * gameCode must be 1 to 20. Slots 0 and 21 are null and throw NullPointerException, and codes
     * below 0 or above 21 throw ArrayIndexOutOfBoundsException.
     */
    public int getBestScore(int gameCode) {
        return games[gameCode].getBest_score();
    }

    /**
     * Builds two lines: the best score, then either today's value from gmeta's getScore_10 when
     * the stored last-played date equals MenuFunctions' current date, or the not-played-today
     * text. For example, best 120 and a matching date with 45 gives the best_score text + ":
     * 120\n" + the today text + ": 45".
     */
    public String getBestString(int code) {
        String result = "";
        // Compared by exact string equality below, so both dates must be written in the same
        // format for the today line to appear.
        String dt = MenuFunctions.getCurrentDate();

        // Labels come from string resources, so they follow the locale set in onCreateView.
        String best_score = getString(R.string.best_score)+": ";
        String today = getString(R.string.today)+": ";
        String not_played_today = getString(R.string.not_played_today);

        // gmeta[code] follows the same 1 to 20 rule as getBestScore; a null last-played date only
        // makes equals return false.
        if(dt.equals(gmeta[code].getLast_played())) {
            result = best_score + getBestScore(code) + "\n" + today + gmeta[code].getScore_10();
        }
        else {
            result = best_score + getBestScore(code) + "\n" + not_played_today;
        }

        return result;

    }

    /**
     * Same 1 to 20 range rule as getBestScore.
     */
    public int getLastScore(int gameCode) {
        return games[gameCode].getLast_score();
    }

    /**
     * Picks a translated phrase from the play count and best score, tested in this order. Zero
     * plays with a non-zero best gives "Played -- Times", one play gives "Played Once", two gives
     * "Played Twice", and zero plays with best 0 gives "Not played yet". Any other count is built
     * from three parts; for example, 7 plays gives the translation of "Played " + 7 + the
     * translation of " Times".
     */
    public String getTimesPlayed(int gameCode) {
        String result = "";

        // The best-score check separates zero plays with a recorded best from a game never scored,
        // which the fourth branch handles.
        if(games[gameCode].getTimes_played() == 0 && games[gameCode].getBest_score()!=0) {
            result = Translator.getPlayMenu(context, MenuFunctions.getLang(context), "Played -- Times");
        }
        else if(games[gameCode].getTimes_played() == 1){
            result = Translator.getPlayMenu(context, MenuFunctions.getLang(context), "Played Once");
        }
        else if(games[gameCode].getTimes_played() == 2){
            result = Translator.getPlayMenu(context, MenuFunctions.getLang(context), "Played Twice");
        }
        else if(games[gameCode].getTimes_played() == 0 && games[gameCode].getBest_score()==0) {
            result =  Translator.getPlayMenu(context, MenuFunctions.getLang(context), "Not played yet");
        }
        else{
            result = (Translator.getPlayMenu(context, MenuFunctions.getLang(context), "Played ")+
                    games[gameCode].getTimes_played()+
                    Translator.getPlayMenu(context, MenuFunctions.getLang(context), " Times"));
        }


        return result;

    }



    /**
     * The taps of this page run PlayMenuActivity's own play and showRules: tiles 1 to 15 start
     * their game; the rules buttons, and the tiles of games 16 to 20, which are bought first, open
     * the rules. Those handlers run on an instance of that screen whose intents this fragment
     * starts.
     */
    private void joinTaps() {
        // Created with new rather than started by the system. The two overrides send
        // getPackageName calls to the fragment's context and startActivity calls to the fragment,
        // so the handlers bound below go through this fragment for both.
        PlayMenuActivity menu = new PlayMenuActivity() {
            @Override
            public String getPackageName() {
                return PlayMenuFragment.this.context.getPackageName();
            }

            @Override
            public void startActivity(Intent intent) {
                PlayMenuFragment.this.startActivity(intent);
            }
        };
        // Tiles p1 to p15 each get a method-reference listener bound to the same menu instance.
        for (int id : new int[] {R.id.p1, R.id.p2, R.id.p3, R.id.p4, R.id.p5, R.id.p6, R.id.p7,
                R.id.p8, R.id.p9, R.id.p10, R.id.p11, R.id.p12, R.id.p13, R.id.p14, R.id.p15})
            rootView.findViewById(id).setOnClickListener(menu::play);
        // Rules buttons for the fifteen base games, followed by tiles p16 to p20, all routed to
        // showRules.
        for (int id : new int[] {R.id.tfRules, R.id.btRules, R.id.oRules, R.id.aRules, R.id.surRules,
                R.id.qRules, R.id.srcyRules, R.id.easyRules, R.id.normalRules, R.id.expertRules,
                R.id.seriesRules, R.id.molRules, R.id.matchRules, R.id.memoryRules, R.id.percentRules,
                R.id.p16, R.id.p17, R.id.p18, R.id.p19, R.id.p20})
            rootView.findViewById(id).setOnClickListener(menu::showRules);
    }

    /**
     * Activity overload of onAttach. The context and database are created only while context is
     * still null, so a second attach of the same instance keeps the existing database object.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if((context == null) ){
            // The application context outlives the activity, and db is built on it.
            context = getActivity().getApplicationContext();
            db = new TMDatabase(context);

        }
    }

    /*************************************************************************************************************************************************
     ************************************************************************************************************************************************
     * On create view function ***********************************************************************************************************************
     ***********************************************************************************************************************************************
     ***********************************************************************************************************************************************
     ***********************************************************************************************************************************************
     **********************************************************************************************************************************************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any exception while reading or applying the saved language is caught and ignored,
        // leaving the locale as it was. A non-empty result is passed to setLocale before the
        // layout is inflated below.
        try {
            String language = MenuFunctions.checkLang(getActivity().getApplicationContext());
            if (!language.equals("")) {
                MenuFunctions.setLocale(getActivity().getApplicationContext(), language);

            }
        } catch (Exception E) {

        }


        // Inflated with attachToRoot false; the container adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_game, container, false);
        // Throws ClassCastException if the hosting activity does not implement GameServices.
        gameServices = (GameServices) getActivity();




        // Size 22 lets a game code be used directly as an index; codes 1 to 20 are filled.
        rankTVs = new TextView[22];
        rankTVs[4] = (TextView) rootView.findViewById(R.id.rankBT);
        rankTVs[1] = (TextView) rootView.findViewById(R.id.rank_easy);
        rankTVs[2] = (TextView) rootView.findViewById(R.id.rank_Normal);
        rankTVs[3] = (TextView) rootView.findViewById(R.id.rank_expert);
        rankTVs[5] = (TextView) rootView.findViewById(R.id.rankTF);
        rankTVs[6] = (TextView) rootView.findViewById(R.id.rankSurvival);
        rankTVs[7] = (TextView) rootView.findViewById(R.id.rankQuestion);
        rankTVs[8] = (TextView) rootView.findViewById(R.id.rankSeries);
        rankTVs[9] = (TextView) rootView.findViewById(R.id.rank_sor);
        rankTVs[10] = (TextView) rootView.findViewById(R.id.rankOOO);
        rankTVs[11] = (TextView) rootView.findViewById(R.id.rank_arrange);
        rankTVs[12] = (TextView) rootView.findViewById(R.id.rankMol);
        rankTVs[13] = (TextView) rootView.findViewById(R.id.rank_match);
        rankTVs[14] = (TextView) rootView.findViewById(R.id.rank_memory);
        rankTVs[15] = (TextView) rootView.findViewById(R.id.rankPer);
        rankTVs[17] = (TextView) rootView.findViewById(R.id.rankSign);
        rankTVs[19] = (TextView) rootView.findViewById(R.id.rank_addition);
        rankTVs[18] = (TextView) rootView.findViewById(R.id.rankSpot);
        rankTVs[20] = (TextView) rootView.findViewById(R.id.rankFillBlanks);
        rankTVs[16] = (TextView) rootView.findViewById(R.id.rankEqual);

        rankLL = new LinearLayout[22];
        rankLL[4] = (LinearLayout) rootView.findViewById(R.id.bt_rankLL);
        rankLL[1] = (LinearLayout) rootView.findViewById(R.id.easy_rankLL);
        rankLL[2] = (LinearLayout) rootView.findViewById(R.id.normal_rankLL);
        rankLL[3] = (LinearLayout) rootView.findViewById(R.id.expert_rankLL);
        rankLL[5] = (LinearLayout) rootView.findViewById(R.id.tf_rankll);
        rankLL[6] = (LinearLayout) rootView.findViewById(R.id.survival_rankLL);
        rankLL[7] = (LinearLayout) rootView.findViewById(R.id.question_rankLL);
        rankLL[8] = (LinearLayout) rootView.findViewById(R.id.series_rankLL);
        rankLL[9] = (LinearLayout) rootView.findViewById(R.id.sor_rankLL);
        rankLL[10] = (LinearLayout) rootView.findViewById(R.id.ooo_rankLL);
        rankLL[11] = (LinearLayout) rootView.findViewById(R.id.arrange_rankLL);
        rankLL[12] = (LinearLayout) rootView.findViewById(R.id.mol_rankLL);
        rankLL[13] = (LinearLayout) rootView.findViewById(R.id.match_rankLL);
        rankLL[14] = (LinearLayout) rootView.findViewById(R.id.memory_rankLL);
        rankLL[15] = (LinearLayout) rootView.findViewById(R.id.percent_rankLL);
        rankLL[17] = (LinearLayout) rootView.findViewById(R.id.sign_rankLL);
        rankLL[19] = (LinearLayout) rootView.findViewById(R.id.addition_rankLL);
        rankLL[18] = (LinearLayout) rootView.findViewById(R.id.spot_rank);
        rankLL[20] = (LinearLayout) rootView.findViewById(R.id.fill_blanks_rank);
        rankLL[16] = (LinearLayout) rootView.findViewById(R.id.equal_rank);

        // Fallback for when onAttach left context null, so db exists before the loads below.
        if((context == null)){
            context = getActivity().getApplicationContext();
            db = new TMDatabase(context);

        }
        // Loaded once per view creation, so the scores shown reflect the database at this moment.
        games = new TMGames[22];
        games[4] = db.getGame(4,uid);
        games[1] = db.getGame(1,uid);
        games[2] = db.getGame(2,uid);
        games[3] = db.getGame(3,uid);
        games[5] = db.getGame(5,uid);
        games[6] = db.getGame(6,uid);
        games[7] = db.getGame(7,uid);
        games[8] = db.getGame(8,uid);
        games[9] = db.getGame(9,uid);
        games[10] = db.getGame(10,uid);
        games[11] = db.getGame(11,uid);
        games[12] = db.getGame(12,uid);
        games[13] = db.getGame(13,uid);
        games[14] = db.getGame(14,uid);
        games[15] = db.getGame(15,uid);
        games[17] = db.getGame(17,uid);
        games[19] = db.getGame(19,uid);
        games[18] = db.getGame(18,uid);
        games[20] = db.getGame(20,uid);
        games[16] = db.getGame(16,uid);

        // Metadata for the same twenty codes, read by getBestString.
        gmeta = new TMGamesMeta[22];
        gmeta[4] = db.getGameMeta(4,uid);
        gmeta[1] = db.getGameMeta(1,uid);
        gmeta[2] = db.getGameMeta(2,uid);
        gmeta[3] = db.getGameMeta(3,uid);
        gmeta[5] = db.getGameMeta(5,uid);
        gmeta[6] = db.getGameMeta(6,uid);
        gmeta[7] = db.getGameMeta(7,uid);
        gmeta[8] = db.getGameMeta(8,uid);
        gmeta[9] = db.getGameMeta(9,uid);
        gmeta[10] = db.getGameMeta(10,uid);
        gmeta[11] = db.getGameMeta(11,uid);
        gmeta[12] = db.getGameMeta(12,uid);
        gmeta[13] = db.getGameMeta(13,uid);
        gmeta[14] = db.getGameMeta(14,uid);
        gmeta[15] = db.getGameMeta(15,uid);
        gmeta[19] = db.getGameMeta(19,uid);
        gmeta[17] = db.getGameMeta(17,uid);
        gmeta[16] = db.getGameMeta(16,uid);
        gmeta[18] = db.getGameMeta(18,uid);
        gmeta[20] = db.getGameMeta(20,uid);



        // All of these read games, gmeta, db or rootView, so they must come after the loads above.
        // translate2 runs after translate, and the loop below runs after applyCost, so it
        // overrides the rank rows applyCost made visible.
        createUI();
        applyCost();
        translate();
        translate2();
        setStars();
        // The null check skips the empty slots, so only the twenty stored rows are hidden.
        for(int i = 1; i<22; i++) {
            // slot 21 is never filled
            if (rankLL[i] != null) {
                rankLL[i].setVisibility(View.GONE);
            }
        }
        // Both arrays are handed over with slots 0 and 21 null and every rank row hidden at this
        // point.
        gameServices.setLBRanks(rankTVs, rankLL);
        // Listeners are attached last, after every label and star has been set.
        joinTaps();


        return rootView;
    }
}
