package com.calsarex.trickymaths;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calsarex.trickymaths.database.Challenges;
import com.calsarex.trickymaths.database.DailyActivity;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.TMGames;
import com.calsarex.trickymaths.database.TMGamesCost;
import com.calsarex.trickymaths.database.TMGamesMeta;
import com.calsarex.trickymaths.database.TMTraining;
import com.calsarex.trickymaths.database.Users;
import com.calsarex.trickymaths.database.Var;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The hub SplashActivity opens. It fills the database on the first start, adds the day's activity
 * row, and leads to every screen. With the old layout (MenuFunctions.getLayout) it also shows the
 * play and challenge menus as swipeable pages, and serves PlayMenuFragment its leaderboard ranks.
 */
public class MainActivity extends AppCompatActivity implements GameServices {

    private TMDatabase db;
    private int uid = 1;

    /**
     * Name and leaderboard of each game, indexed by game id; the last name is 2048's, whose rows
     * have id 210.
     */
    private static final int[] gameNames = {0, R.string.easy, R.string.normal, R.string.expert,
            R.string.bt, R.string.true_false, R.string.survival, R.string.find_question,
            R.string.series, R.string.s_o_r, R.string.ooo, R.string.arrange, R.string.more_or_less,
            R.string.match_maker, R.string.memory_game, R.string.percent, R.string.equal,
            R.string.missing_signs, R.string.spot_number, R.string.addition_master,
            R.string.fill_blanks, R.string.g2048};
    private static final int[] leaderboards = {0, R.string.leaderboard_easy_mode_high_scores,
            R.string.leaderboard_normal_mode_high_scores, R.string.leaderboard_expert_mode_high_scores,
            R.string.leaderboard_brain_twister_high_scores, R.string.leaderboard_truefalse_high_scores,
            R.string.leaderboard_survival_high_scores, R.string.leaderboard_find_a_question_high_scores,
            R.string.leaderboard_series_high_scores, R.string.leaderboard_speedoracy_high_scores,
            R.string.leaderboard_odd_one_out_high_scores, R.string.leaderboard_make_the_order_high_scores,
            R.string.leaderboard_more_or_less_high_scores, R.string.leaderboard_match_maker_high_scores,
            R.string.leaderboard_memory_game__high_scores, R.string.leaderboard_percentages__high_scores,
            R.string.leaderboard_equal_or_not__high_scores, R.string.leaderboard_missing_signs__high_scores,
            R.string.leaderboard_spot_the_number__high_scores,
            R.string.leaderboard_addition_master__high_scores,
            R.string.leaderboard_fill_in_the_blanks__high_scores};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String lang = MenuFunctions.checkLang(this);
        if (!lang.equals(""))
            MenuFunctions.setLocale(this, lang);
        setContentView(R.layout.activity_main);

        db = new TMDatabase(this);
        setUpDB();
        setUpDailyActivity();

        Translator.translateMain(this, MenuFunctions.getLang(this), new TextView[]{
                (TextView) findViewById(R.id.main_play), (TextView) findViewById(R.id.main_learn)});

        if (MenuFunctions.getLayout(this)) {
            ViewPager pager = (ViewPager) findViewById(R.id.main_pager);
            pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return 3;
                }

                @NonNull
                @Override
                public Fragment getItem(int position) {
                    if (position == 0)
                        return new PlayMenuFragment();
                    if (position == 1)
                        return new ChallengeMenuFragment();
                    return new PlayMenu2Fragment();
                }
            });
            pager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the tables and, on the first start only, the rows every screen reads. The user row
     * is the marker: once it exists its insert fails and nothing here is written again. All rows
     * go in one transaction, so an interrupted first start is done again in full.
     */
    private void setUpDB() {
        db.createVar();
        db.createFC();
        db.createMultiOppDetail();
        db.createTraining();
        db.createGameMeta();
        db.createGameCost();
        db.createDailyActivity();

        SQLiteDatabase sql = db.getWritableDatabase();
        sql.beginTransaction();
        try {
            if (db.insertUser(new Users(uid, MenuFunctions.getNickName(this), 0, 0, null)) != -1) {
                // Var 1 switches the ads on.
                db.insertVar(new Var(1, Values.ShowAds, uid));
                for (int c = 1; c <= 10; c++)
                    db.insertCHL(new Challenges(c, "Challenge " + c, 0, uid));
                for (int g = 1; g < gameNames.length; g++) {
                    int gid = g == gameNames.length - 1 ? Values.gid_2048_dbvalue : g;
                    db.insertGame(new TMGames(gid, getString(gameNames[g]), 0, 0, 0, uid));
                    db.insertGameMeta(new TMGamesMeta(gid, "", "", 0, "", 0, "", 0, "", 0, "", 0,
                            "", 0, "", 0, "", 0, "", 0, "", 0, uid));
                }
                // Unlock prices of the games that must be bought before they are played.
                db.insertGameCost(new TMGamesCost(Values.gid_Percentages, 50, uid));
                db.insertGameCost(new TMGamesCost(Values.gid_Equal, 25, uid));
                db.insertGameCost(new TMGamesCost(Values.gid_Missing_Signs, 25, uid));
                db.insertGameCost(new TMGamesCost(Values.gid_Spot, 100, uid));
                db.insertGameCost(new TMGamesCost(Values.gid_Addition_Master, 100, uid));
                db.insertGameCost(new TMGamesCost(Values.gid_Fill_Blanks, 50, uid));
                // Training 2 to 30 are the tables, 31 to 33 subtraction, 34 to 39 multiplication
                // tricks, each at its unlock price; level 1 is playable (0), levels 2 to 10 locked (-1).
                for (int t = 2; t <= 30; t++)
                    addTraining(t, "Table of " + t, t <= 10 ? Values.multiTable2_cost : Values.multiTable11_cost);
                addTraining(Values.sub0_id, Values.subList0, Values.sub0_cost);
                addTraining(Values.sub1_id, Values.subList1, Values.sub1_cost);
                addTraining(Values.sub2_id, Values.subList2, Values.sub2_cost);
                addTraining(Values.mulby5_id, Values.mulList1, Values.mulBy5_cost);
                addTraining(Values.mulby11_id, Values.mulList9, Values.mulBy11_cost);
                addTraining(Values.mulby9_id, Values.mulList8, Values.mulBy9_cost);
                addTraining(Values.mulby50_id, Values.mulListby50, Values.mulBy50_cost);
                addTraining(Values.mulby25_id, Values.mulListby25, Values.mulBy25_cost);
                addTraining(Values.mulby20_id, Values.mulListby20, Values.mulBy20_cost);
            }
            sql.setTransactionSuccessful();
        } finally {
            sql.endTransaction();
        }
    }

    private void addTraining(int t_id, String name, int cost) {
        db.insertTraining(new TMTraining(t_id, name, cost, 0, -1, -1, -1, -1, -1, -1, -1, -1, -1, uid));
    }

    /**
     * Adds today's daily activity row when the last one is of another day. Rows are numbered 1, 2,
     * 3 ... and the newest id is kept in MenuFunctions' DA_ID, which the games and ChartActivity
     * read.
     */
    private void setUpDailyActivity() {
        String today = MenuFunctions.getCurrentDate();
        int da_id = MenuFunctions.getDA_ID(this);
        if (da_id == 0 || !today.equals(db.getDailyActivity(da_id, uid).getDate())) {
            DailyActivity da = new DailyActivity();
            da.setId(da_id + 1);
            da.setDate(today);
            da.setUid(uid);
            db.insertDailyActivity(da);
            MenuFunctions.setDa_ID(this, da_id + 1);
        }
    }

    /**
     * Shows the player's rank on each game's leaderboard, for a signed-in player only. Rank views
     * stay hidden for a game with no rank.
     */
    @Override
    public void setLBRanks(final TextView[] rankTVs, final LinearLayout[] rankLL) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account == null)
            return;
        for (int g = 1; g < leaderboards.length; g++) {
            if (rankTVs[g] == null || rankLL[g] == null)
                continue;
            final int gid = g;
            Games.getLeaderboardsClient(this, account).loadCurrentPlayerLeaderboardScore(
                    getString(leaderboards[g]), LeaderboardVariant.TIME_SPAN_ALL_TIME,
                    LeaderboardVariant.COLLECTION_PUBLIC)
                    .addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
                        @Override
                        public void onComplete(@NonNull Task<AnnotatedData<LeaderboardScore>> task) {
                            if (task.isSuccessful() && task.getResult().get() != null) {
                                rankTVs[gid].setText(getString(R.string.rank) + ": " + task.getResult().get().getRank());
                                rankLL[gid].setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }
    }

    public void openPlay(View v) {
        startActivity(new Intent(this, MenuFunctions.getLayout(this) ? PlayMenuActivity.class : NewGameActivity.class));
    }

    public void openLearn(View v) {
        startActivity(new Intent(this, MenuFunctions.getLayout(this) ? LearnMenuActivity.class : LearnActivity.class));
    }

    public void openTraining(View v) {
        startActivity(new Intent(this, TrainingMenuActivity.class));
    }

    public void openPuzzle(View v) {
        startActivity(new Intent(this, PuzzleActivity.class));
    }

    public void openTools(View v) {
        startActivity(new Intent(this, AidFragment.class));
    }

    public void openMultiplayer(View v) {
        MenuFunctions.multiMenu(this);
    }

    public void openChallenges(View v) {
        startActivity(new Intent(this, ChallengeMenuActivity.class));
    }

    public void openSettings(View v) {
        MenuFunctions.settings(this);
    }

    public void openProfile(View v) {
        startActivity(new Intent(this, UserProfileActivity.class));
    }

    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }
}
