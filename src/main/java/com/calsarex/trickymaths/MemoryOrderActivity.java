/*
 * Runs an ordered-recall memory game: each round shows a few increasing numbers in random cells
 * among 25 option views, hides them after a short delay, and the player must tap the cells in
 * ascending order of value. onCreate wires views, the local database, sounds, ads and Google
 * sign-in, then a 3-2-1 countdown calls startGame, which resets state and goes through start,
 * generateQ and optionAssigner; each tap goes to check, which scores, grows or shrinks the next
 * round and spends lives. When lives run out, gameEnd counts the score up on screen and updateDB
 * stores coins, XP, best and last scores, a ten-day history, daily activity and, when signed in,
 * leaderboard scores and achievements. Fields such as answer, counter, score, marks, life and
 * noofTerms carry state between these calls, and countDownTimer is reused for the hide delay, the
 * last-life pause and the score count-up.
 */
package com.calsarex.trickymaths;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.calsarex.trickymaths.database.DailyActivity;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.TMGames;
import com.calsarex.trickymaths.database.TMGamesMeta;
import com.calsarex.trickymaths.database.Users;
import com.calsarex.trickymaths.database.Var;

import java.util.ArrayList;
import java.util.Random;

/**
 * Game state lives in fields shared by click handlers, CountDownTimer callbacks and Play services
 * task listeners, so a change to any of them affects every path that reads it.
 */
public class MemoryOrderActivity extends Activity {


    /**
     * answer[k] holds the view id of the text view that shows the k-th smallest value this round;
     * optionOrder is a permutation of value indexes and optionSlots the grid cells (0 to 24), both
     * indexed by placement order; questionValues holds the strictly increasing values themselves.
     */
    private int[] answer, optionOrder, optionSlots, questionValues;
    /**
     * Reused for the hide delay in optionAssigner, the pause after the last life and the score
     * count-up in gameEnd; each new assignment replaces the reference, so only the latest timer
     * can be cancelled through this field.
     */
    private CountDownTimer countDownTimer;
    /**
     * coins and times_played start from the database in setUpDB; score is added to coins in
     * updateDB, and times_played goes up by one on each call of start().
     */
    private int coins, times_played;
    private Random random;
    private LinearLayout layout;
    private LinearLayout challengeLayout, oLL, resultLL;
    private TextView qno, right, scoretv, startertv;
    private Animation shakeAnimation, zoomInAnimation;
    /**
     * opt[i] and optll[i] are the text view and layout of cell i+1; getllId and the colour switch
     * in check rely on this index order.
     */
    private TextView[] opt;
    private LinearLayout[] optll;

    private TMDatabase db;
    private Users user;
    private TMGames game;
    private TMGamesMeta gmeta;

    /**
     * Set from a string resource in onCreate and used for every leaderboard submit, rank load and
     * leaderboard screen.
     */
    String LeaderBoardID = "";
    private MediaPlayer w_sound;
    private String[] optionstr;
    /**
     * bestScore and lastScore come from the game record and xp from the user record; updateDB
     * writes all three back.
     */
    private int bestScore, xp, lastScore;

    private AdView ad;

    private Vibrator vibrator;

    /**
     * Count of values shown in the next round: it starts at 4, grows by one per won round up to 20
     * and drops after wrong taps, as set in check.
     */
    private int noofTerms;

    private SoundManager soundManager;

    /**
     * Set when the player asks for the leaderboard before signing in, so onConnected can submit
     * the score and open the leaderboard once sign-in completes, then clear the flag.
     */
    boolean leaderBoardDemanded = false;

    /**
     * Code of the action waiting on a permission request; 101 stands for sharing the score and is
     * reset to -1 once onRequestPermissionsResult has run it.
     */
    int task;


    /**
     * gid and uid select the rows read in setUpDB and loadAd; the game id 14 is also sent to
     * ChartActivity in showCharts.
     */
    private int gid = 14;//Game ID
    private int uid = 1;//User ID
    /**
     * marks is the number of points per correct tap; icounter counts how many raises of marks may
     * still be undone after wrong answers.
     */
    private int marks = 5;
    private int icounter = 0;
    /**
     * Seconds the values stay visible before hide(); optionAssigner recomputes it from noofTerms
     * every round.
     */
    private long time = 5;
    /**
     * roundsWon counts rounds where every value was tapped in order; it drives the marks bonus and
     * is added to daily activity and achievements in updateDB.
     */
    private int roundsWon;
    /**
     * Total wrong taps this game; check uses it to lower marks and to decide how far the round
     * shrinks.
     */
    private int wrongAnswers;
    private String lang = "";
    /**
     * Index into answer of the next value the player must tap; optionAssigner resets it to 0 for
     * each round.
     */
    private int counter = 0;


    private int score;


    /**
     * gameEnded becomes true at the end of gameEnd; timerEnded is false while the start countdown
     * or score count-up runs and gates back navigation; cdRunning is true only while the score
     * count-up runs.
     */
    private boolean gameEnded = false;
    private boolean timerEnded = false;
    private boolean cdRunning = false;

    private int Level = 0;


    /**
     * Request codes: RC_SIGN_IN is matched in onActivityResult, RC_UNUSED is passed when opening
     * the leaderboard screen.
     */
    private final int RC_UNUSED = 5001;
    private final int RC_SIGN_IN = 9001;

    /**
     * Five tries per game; the label shows life - 1, so a fresh game displays 4.
     */
    private int life = 5;

    /**
     * gameStarted is false between a start tap and the real start, so ad callbacks know they must
     * start the game; isStarted is true once an interstitial load has been requested and is
     * cleared by displayInterstitial.
     */
    boolean gameStarted = true;
    private static final int PERMISSIONS_REQUEST = 4004;

    boolean isStarted = false;


    private GoogleSignInClient mGoogleSignInClient = null;


    private LeaderboardsClient mLeaderboardsClient = null;


    private EventsClient mEventsClient = null;


    private PlayersClient mPlayersClient = null;


    private AchievementsClient mAchievementsClient = null;

    private InterstitialAd interstitial;


    /**
     * rank is the last loaded leaderboard position, pre_rank the earlier one (-1 when none yet)
     * and improvement the number of places gained between them.
     */
    long rank = 0;
    long pre_rank = -1;
    long improvement = 0;


    /**
     * Swaps the background and two text colours when the stored night-mode setting is on.
     */
    private void checkNightMode() {
        if (MenuFunctions.getNightMode(this)) {
            findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
            ((TextView) findViewById(R.id.starterTV)).setTextColor(getResources().getColor(R.color.grey));
            ((TextView) findViewById(R.id.continuTV)).setTextColor(getResources().getColor(R.color.black));
        }
    }


    /**
     * Makes only the cells used in this round clickable again after hide(); generateQ leaves the
     * other cells unclickable, so taps on empty cells never reach check.
     */
    private void enableClick() {
        for (int i = 0; i < noofTerms; i++) {
            optll[optionSlots[i]].setClickable(true);
        }
    }

    /**
     * Shows the result panel and animates the score counting up, lighting stars at 50, 75 and 100
     * points, then saves the game through updateDB; replay and back stay blocked until the
     * count-up ends or stopScoreTimer skips it.
     */
    private void gameEnd() {
        Animation in = AnimationUtils.loadAnimation(
                getApplicationContext(),
                R.anim.slide_in_right_2);
        Animation out = AnimationUtils.loadAnimation(
                getApplicationContext(),
                R.anim.slide_in_left_2
        );

        makeInvisible();
        resultLL.setVisibility(View.VISIBLE);
        findViewById(R.id.resWrapperRL).setVisibility(View.VISIBLE);

        // Cancels any pending hide or last-life timer before the field is reused for the count-up.
        if (countDownTimer != null)
            countDownTimer.cancel();
        startertv = findViewById(R.id.resultTV);
        scoretv = findViewById(R.id.totalScore);
        scoretv.setText(" " + coins);
        // Resets all six stars to hollow: the main result copy and the copy whose ids end in _shr,
        // which shareScore captures.
        ImageView s1 = findViewById(R.id.star1);
        s1.setImageResource(R.drawable.star_hollow);
        ImageView s2 = findViewById(R.id.star2);
        s2.setImageResource(R.drawable.star_hollow);
        ImageView s3 = findViewById(R.id.star3);
        s3.setImageResource(R.drawable.star_hollow);
        s1 = findViewById(R.id.star1_shr);
        s1.setImageResource(R.drawable.star_hollow);
        s2 = findViewById(R.id.star2_shr);
        s2.setImageResource(R.drawable.star_hollow);
        s3 = findViewById(R.id.star3_shr);
        s3.setImageResource(R.drawable.star_hollow);
        // Replay stays unclickable and timerEnded false so neither replay nor back can interrupt
        // the count-up before updateDB runs.
        findViewById(R.id.replay).setClickable(false);
        timerEnded = false;

        findViewById(R.id.gameEndRL).startAnimation(out);
        scoretv.startAnimation(in);
        startertv.setText(" " + 0);

        // Waits 450 ms while the slide animations run, then starts the count-up.
        new CountDownTimer(450, 1) {


            public void onTick(long millisUntilFinishedt) {
            }

            public void onFinish() {
                countWeight = 20;
                findViewById(R.id.stopScoreTimer).setVisibility(View.VISIBLE);
                cdRunning = true;
                // The count-up lasts score * countWeight ms; with score 60 it runs 1200 ms, and at
                // 600 ms left the label shows 60 - 600/20 = 30. With score 0 the duration is zero
                // and onFinish runs right away.
                countDownTimer = new CountDownTimer(score*countWeight, 1) {
                    public void onTick(long millisUntilFinished1) {
                        startertv.setText(" " + (score-(millisUntilFinished1/countWeight)));
                        scoretv.setText(" " + (coins + (score-(millisUntilFinished1/countWeight))));
                        // The else-if chain lights only the highest star reached on this tick; a
                        // skipped tick can leave a lower star hollow, and onFinish lights every
                        // earned star.
                        if((score-(millisUntilFinished1/countWeight))>=100) {
                            ImageView s3 = findViewById(R.id.star3);
                            s3.setImageResource(R.drawable.star_1);
                        }
                        else if((score-(millisUntilFinished1/countWeight))>=75) {
                            ImageView s2 = findViewById(R.id.star2);
                            s2.setImageResource(R.drawable.star_1);
                        }
                        else if((score-(millisUntilFinished1/countWeight))>=50) {
                            ImageView s1 = findViewById(R.id.star1);
                            s1.setImageResource(R.drawable.star_1);
                        }
                    }

                    // Final step of the count-up; stopScoreTimer repeats these same steps when the
                    // player skips, so a change here should be made in both places.
                    public void onFinish() {
                        findViewById(R.id.stopScoreTimer).setVisibility(View.GONE);
                        cdRunning = false;
                        startertv.setText(" " + score);
                        TextView sTV = findViewById(R.id.resultTV_shr);
                        sTV.setText(" " + (score));
                        if(score>=50) {
                            ImageView s1 = findViewById(R.id.star1);
                            s1.setImageResource(R.drawable.star_1);
                            s1 = findViewById(R.id.star1_shr);
                            s1.setImageResource(R.drawable.star_1);
                        }
                        if(score>=75) {
                            ImageView s2 = findViewById(R.id.star2);
                            s2.setImageResource(R.drawable.star_1);
                            s2 = findViewById(R.id.star2_shr);
                            s2.setImageResource(R.drawable.star_1);
                        }
                        if(score>=100) {
                            ImageView s3 = findViewById(R.id.star3);
                            s3.setImageResource(R.drawable.star_1);
                            s3 = findViewById(R.id.star3_shr);
                            s3.setImageResource(R.drawable.star_1);
                        }
                        findViewById(R.id.replay).setClickable(true);
                        timerEnded = true;
                        // The total is computed before updateDB adds score to coins, so it shows
                        // the new balance without counting the score twice.
                        scoretv.setText(" " + (coins + score));
                        updateDB();
                        scoretv.clearAnimation();
                        findViewById(R.id.gameEndRL).clearAnimation();
                    }
                }.start();
            }
        }.start();

        gameEnded = true;
    }


    /**
     * Builds one round: values start at 0 to 4 and each next one is 1 to 4 larger, so they are
     * distinct and strictly increasing and the tap order is unique; for four terms a round might
     * be 3, 4, 8, 10, and twenty terms reach at most 4 + 19 * 4 = 80.
     */
    private void generateQ() {
        //Generating increasing values for this round
        questionValues=new int[noofTerms];
        answer=new int[noofTerms];
        String[] options=new String[noofTerms];

        // Resets all 25 cells each round, clearing text, click, visibility, the red or highlight
        // colour left by a wrong tap, and any running zoom animation.
        for(int i=0;i<25;i++) {
            opt[i].setText("");
            optll[i].setClickable(false);
            optll[i].setVisibility(View.INVISIBLE);
            opt[i].setTextColor(getResources().getColor(R.color.black_overlay1));
            optll[i].clearAnimation();
        }
        questionValues[0]=random.nextInt(5);
        for (int i = 1; i < noofTerms; i++){
            questionValues[i]=questionValues[i-1]+1+random.nextInt(4);
        }

        for (int i = 0; i < noofTerms; i++)
            options[i]=questionValues[i]+ "";

        // optionAssigner reads the values through optionstr, so it has to be set before that call.
        optionstr = options;
        optionAssigner();
        qno.setText(getString(R.string.Life)+": " + (life-1));
    }

    /**
     * Milliseconds per point in the score count-up; gameEnd sets it to 20 again before each
     * count-up.
     */
    private int countWeight = 20;

    /**
     * Loads the player's leaderboard position and shows it on both result copies; it only runs
     * with a leaderboard client and a signed-in account, and any exception hides both labels.
     */
    private void getLBRank() {
        try {
            if ((mLeaderboardsClient != null) && (isSignedIn())) {
                mLeaderboardsClient.loadCurrentPlayerLeaderboardScore(LeaderBoardID, 2, 0).addOnCompleteListener(
                        new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
                            @Override
                            public void onComplete(Task<AnnotatedData<LeaderboardScore>> task) {
                                if (task.isSuccessful()) {
                                    try {
                                        // Any exception while reading the result turns into rank
                                        // -1, which hides both labels below.
                                        rank = task.getResult().get().getRank();
                                    } catch (Exception e) {
                                        rank = -1;
                                    }
                                    if (rank == -1) {
                                        findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
                                        findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                                    } else {
                                        TextView tv = findViewById(R.id.lb_rank);
                                        tv.setText(getString(R.string.rank) + ": " + rank);
                                        TextView tv2 = findViewById(R.id.lb_rank_shr);
                                        tv2.setText(getString(R.string.rank) + ": " + rank);
                                        // On the first successful load the rank is only stored and
                                        // the texts set, and the label visibility stays as it was;
                                        // on later loads the labels are shown, and when the rank
                                        // number fell an up arrow with the gain is added, for
                                        // example 40 then 35 gives (↑ 5).
                                        if (pre_rank == -1) {
                                            pre_rank = rank;
                                        } else {
                                            if (pre_rank > rank) {
                                                improvement = pre_rank - rank;
                                                pre_rank = rank;
                                                tv.setText(getString(R.string.rank) + ": " + rank + "\t\t(\u2191 " + improvement + ")");
                                                tv2.setText(getString(R.string.rank) + ": " + rank + "\t\t(\u2191 " + improvement + ")");
                                            }
                                            tv2.setVisibility(View.VISIBLE);
                                            tv.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        });
            }
        } catch (Exception e) {
            findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
            findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
        }
    }

    // Maps an option layout id to the id of its text view
    private int getllId(int x) {
        switch (x) {
            case R.id.opt2:
                return R.id.opt2t;
            case R.id.opt3:
                return R.id.opt3t;
            case R.id.opt4:
                return R.id.opt4t;
            case R.id.opt5:
                return R.id.opt5t;
            case R.id.opt6:
                return R.id.opt6t;
            case R.id.opt7:
                return R.id.opt7t;
            case R.id.opt8:
                return R.id.opt8t;
            case R.id.opt9:
                return R.id.opt9t;
            case R.id.opt10:
                return R.id.opt10t;
            case R.id.opt11:
                return R.id.opt11t;
            case R.id.opt12:
                return R.id.opt12t;
            case R.id.opt13:
                return R.id.opt13t;
            case R.id.opt14:
                return R.id.opt14t;
            case R.id.opt15:
                return R.id.opt15t;
            case R.id.opt16:
                return R.id.opt16t;
            case R.id.opt17:
                return R.id.opt17t;
            case R.id.opt18:
                return R.id.opt18t;
            case R.id.opt19:
                return R.id.opt19t;
            case R.id.opt20:
                return R.id.opt20t;
            case R.id.opt21:
                return R.id.opt21t;
            case R.id.opt22:
                return R.id.opt22t;
            case R.id.opt23:
                return R.id.opt23t;
            case R.id.opt24:
                return R.id.opt24t;
            case R.id.opt25:
                return R.id.opt25t;

        }
        // opt1 and any id not listed above map to opt1t.
        return R.id.opt1t;
    }

    private void handleException(Exception exception, String details) {
    }

    /**
     * Hides the numbers of all 25 cells but leaves the round's layouts visible, so the player taps
     * blank cells from memory; enableClick then turns their click back on.
     */
    private void hide() {
        for (int i = 0; i < 25; i++) {
            opt[i].setVisibility(View.INVISIBLE);
        }
        enableClick();
    }



    /**
     * Resets per-game counters and the five life icons; startGame and startGamebyView then
     * override marks, time and noofTerms with their own starting values.
     */
    private void initialize() {
        life = 5;
        score = 0;
        qno.setText(getString(R.string.Life) + ": " + (life - 1));
        right.setText(" " + score);
        roundsWon = 0;
        wrongAnswers = 0;
        marks = 5;
        icounter = 0;
        noofTerms = 5;
        // With noofTerms 5 this gives 5 / 2 + 1 = 3 seconds.
        time = noofTerms / 2 + 1;
        gameEnded = false;
        ((ImageView) findViewById(R.id.wrongImage_1)).setImageDrawable(getResources().getDrawable(R.drawable.wrong_hollow_4));
        ((ImageView) findViewById(R.id.wrongImage_2)).setImageDrawable(getResources().getDrawable(R.drawable.wrong_hollow_3));
        ((ImageView) findViewById(R.id.wrongImage_3)).setImageDrawable(getResources().getDrawable(R.drawable.wrong_hollow_2));
        ((ImageView) findViewById(R.id.wrongImage_4)).setImageDrawable(getResources().getDrawable(R.drawable.wrong_hollow_1));
        ((ImageView) findViewById(R.id.wrongImage_5)).setImageDrawable(getResources().getDrawable(R.drawable.wrong_hollow));
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }

    /**
     * Any account remembered by Google Sign-In counts as signed in, without checking that the
     * games clients exist.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }


    /**
     * Adds a banner only when online and the user's var 1 has value 1, asking for non-personalized
     * ads when the stored NPA setting is on; loadInterstial is called whether or not a banner was
     * added.
     */
    private void loadAd() {

        Var ve = db.getVar(1, uid);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && isNetworkAvailable() && ve.getVal() == 1) {
            //load AD banner

            ad = new AdView(this);
            ad.setAdSize(AdSize.BANNER);
            ad.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

            ad.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                }
            });
            layout.setVisibility(View.VISIBLE);
            layout.addView(ad);

            AdRequest adRequest;
            if (MenuFunctions.isAdsNPA(this)) {
                Bundle extras = new Bundle();
                // The "npa" extra with value "1" asks AdMob for non-personalized ads.
                extras.putString("npa", "1");

                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                adRequest = new AdRequest.Builder()
                        .build();
            }
            ad.loadAd(adRequest);
        }
        loadInterstial();

    }

    /**
     * Loads the player's Play Games events and logs their count and each name and value; a null
     * buffer counts as zero events, and failures go to handleException.
     */
    private void loadAndPrintEvents() {
        mEventsClient
                .load(true)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
                    @Override
                    public void onSuccess(AnnotatedData<EventBuffer> annotatedData) {
                        EventBuffer eventBuffer = annotatedData.get();

                        int count = 0;

                        if (eventBuffer != null) {
                            count = eventBuffer.getCount();
                        }
                        Log.i("TrickyMaths_TAG", "number of events: " + count);

                        for (int i = 0; i < count; i++) {
                            Event event = eventBuffer.get(i);
                            Log.i("TrickyMaths_TAG", "event: " + event.getName() +
                                    " -> " + event.getValue());
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        handleException(e, getString(R.string.achievements_exception));
                    }
                });
    }

    /**
     * Hides the rank labels, result panel, options panel and starter panel, and clears animations
     * first so hidden views stop animating; callers then show just the panel they need.
     */
    private void makeInvisible() {
        findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
        findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
        challengeLayout.clearAnimation();
        oLL.clearAnimation();
        resultLL.setVisibility(View.GONE);
        findViewById(R.id.resWrapperRL).setVisibility(View.GONE);
        oLL.setVisibility(View.GONE);
        findViewById(R.id.gameStarterLL).setVisibility(View.GONE);
    }


    /**
     * Creates the leaderboard, events, players and achievements clients for the signed-in account;
     * once the current player loads, it finishes a leaderboard request left pending by checkSignIn
     * and loads the rank if none is known yet.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d("TrickyMaths_TAG", "onConnected(): connected to Google APIs");
        mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);
        mEventsClient = Games.getEventsClient(this, googleSignInAccount);
        mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);
        mAchievementsClient = Games.getAchievementsClient(this, googleSignInAccount);
        mPlayersClient.getCurrentPlayer()
                .addOnCompleteListener(new OnCompleteListener<Player>() {
                    @Override
                    public void onComplete(@NonNull Task<Player> task) {
                        if (task.isSuccessful()) {
                            task.getResult().getDisplayName();
                            if (leaderBoardDemanded) {
                                leaderBoardDemanded = false;
                                updateLeaderboards(score);
                                onShowLeaderboardsRequested();
                            }
                            // rank is 0 before any load and -1 after a failed read, so both cases
                            // trigger a fresh rank load when online.
                            if (rank <= 0 && isNetworkAvailable()) {
                                getLBRank();
                            }
                        } else {
                            Exception e = task.getException();
                            handleException(e, getString(R.string.players_exception));

                        }

                    }
                });

        loadAndPrintEvents();
    }

    /**
     * Clears the leaderboard and players clients; onShowLeaderboardsRequested then shows a toast
     * and updateLeaderboards stops in its catch, while the events and achievements clients keep
     * their references.
     */
    private void onDisconnected() {
        Log.d("TrickyMaths_TAG", "onDisconnected()");

        mLeaderboardsClient = null;
        mPlayersClient = null;

    }

    /**
     * Places the round on the grid: a random order of value indexes, a set of grid cells, the
     * answer table and the hide timer; it also resets counter, so it must run before any tap of
     * the new round.
     */
    private void optionAssigner() {
        counter = 0;
        optionOrder = new int[noofTerms];
        optionSlots = new int[noofTerms];

        // Each entry starts random; while it equals an earlier entry it steps forward, wrapping
        // from noofTerms - 1 to 0, and the scan repeats for up to noofTerms passes. Example with
        // four terms: entry 0 is 2 and entry 1 draws 2, so it steps to 3.
        for (int i = 0; i < noofTerms; i++) {
            optionOrder[i] = random.nextInt(noofTerms);
            for (int k = 0; k < noofTerms; k++) {
                boolean a = false;
                for (int j = 0; j < i; j++) {
                    if (optionOrder[j] == optionOrder[i]) {
                        if (optionOrder[i] == noofTerms - 1)
                            optionOrder[i] = 0;
                        else
                            optionOrder[i]++;
                        a = true;
                    }
                }
                if (a)
                    continue;
                else
                    break;

            }

        }

        // Same stepping scheme for the cells, wrapping from 24 to 0.
        for (int i = 0; i < noofTerms; i++) {
            optionSlots[i] = random.nextInt(25);
            for (int k = 0; k < noofTerms; k++) {
                boolean a = false;
                for (int j = 0; j < i; j++) {
                    if (optionSlots[j] == optionSlots[i]) {
                        if (optionSlots[i] == 24)
                            optionSlots[i] = 0;
                        else
                            optionSlots[i]++;
                        a = true;
                    }
                }
                if (a)
                    continue;
                else
                    break;

            }
        }

        // answer links value rank to the view showing it: if optionOrder[0] is 2 and
        // optionSlots[0] is 17, opt[17] shows the third-smallest value and answer[2] becomes the
        // id of opt18t.
        for (int i = 0; i < noofTerms; i++) {
            opt[optionSlots[i]].setText(optionstr[optionOrder[i]]);
            answer[optionOrder[i]] = opt[optionSlots[i]].getId();
            optll[optionSlots[i]].setVisibility(View.VISIBLE);
            optll[optionSlots[i]].startAnimation(zoomInAnimation);
            opt[optionSlots[i]].setVisibility(View.VISIBLE);

        }

        // Display time is noofTerms / 2 + 1 seconds, kept between 2 and 6: four terms give 3 s,
        // twelve give 7 which is clamped to 6.
        time = noofTerms / 2 + 1;
        if (time < 2)
            time = 2;
        if (time > 6)
            time = 6;
        timeLeftMillis = 1000 * time;

        countDownTimer = new CountDownTimer(timeLeftMillis, 1) {
            @Override
            public void onTick(long millisUntil) {

            }

            @Override
            public void onFinish() {
                // timeLeftMillis drops to 0 when the delay ends, which endGame reads to know the
                // hide timer no longer needs cancelling.
                timeLeftMillis = 0;
                hide();

            }
        }.start();
    }

    /**
     * Cancels the current timer and drops view, record and sound references before the activity
     * finishes; back and onBackPressed call it after closing the database.
     */
    private void release() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        game = null;
        gmeta = null;
        user = null;
        resultLL = null;
        oLL = null;
        qno = null;
        right = null;
        opt = null;
        optll = null;
        challengeLayout = null;
        shakeAnimation = null;
        zoomInAnimation = null;
        countDownTimer = null;
        w_sound = null;
        vibrator = null;
    }

    /**
     * Opens the database and loads the game, game-meta and user rows for gid and uid into the
     * fields later read and written by updateDB.
     */
    private void setUpDB() {
        db = new TMDatabase(getApplicationContext());//for Database
        game = db.getGame(gid, uid);
        gmeta = db.getGameMeta(gid, uid);

        bestScore = game.getBest_score();
        lastScore = game.getLast_score();
        times_played = game.getTimes_played();

        user = db.getUser(uid);
        coins = user.getCoins();
        xp = user.getXp();
    }

    /**
     * A successful silent sign-in goes to onConnected and a failure to onDisconnected; the
     * listener is bound to this activity, so the Tasks API drops it when the activity stops.
     */
    private void signInSilently() {
        Log.d("TrickyMaths_TAG", "signInSilently()");

        mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            Log.d("TrickyMaths_TAG", "signInSilently(): success");
                            onConnected(task.getResult());
                        } else {
                            Log.d("TrickyMaths_TAG", "signInSilently(): failure", task.getException());
                            onDisconnected();
                        }
                    }
                });
    }

    /**
     * Returns early when no account is signed in; otherwise signs out and clears the clients
     * whether or not sign-out succeeded.
     */
    private void signOut() {
        Log.d("TrickyMaths_TAG", "signOut()");

        if (!isSignedIn()) {
            Log.w("TrickyMaths_TAG",
                    "signOut() called, but was not signed in!");
            return;
        }

        mGoogleSignInClient.signOut().addOnCompleteListener(this,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        boolean successful = task.isSuccessful();
                        Log.d("TrickyMaths_TAG", "signOut(): " + (successful ? "success" : "failed"));

                        onDisconnected();
                    }
                });
    }

    /**
     * Counts a play, builds the first round and shows the options panel.
     */
    private void start() {
        times_played++;
        generateQ();
        oLL.setVisibility(View.VISIBLE);
    }

    /**
     * Run by the launch countdown; it raises the stored game ad counter, which loadInterstial and
     * displayInterstitial compare against 3, and then resets the game to four values at one point
     * each.
     */
    private void startGame() {

        int ai_val = MenuFunctions.getGame_AD_COUNTER(this);
        MenuFunctions.setGame_AD_COUNTER(this, ai_val + 1);

        makeInvisible();
        initialize();
        Level = 0;
        marks = 1;
        time=5;
        noofTerms=4;
        start();
    }

    /**
     * Length of the current hide delay in milliseconds; set in optionAssigner and set to 0 when
     * that timer finishes.
     */
    private long timeLeftMillis;

    /**
     * Plays the 3, 2, 1, go countdown as nested timers of 200, 800, 800, 800 and 600 ms, 3200 ms
     * in all; each step starts the next in onFinish, so the order is fixed, and timerEnded stays
     * false until startGame runs.
     */
    private void startGameTimer() {
        makeInvisible();
        findViewById(R.id.gameStarterLL).setVisibility(View.VISIBLE);
        timerEnded = false;
        final Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        startertv = findViewById(R.id.starterTV);
        startertv.setText("");
        new CountDownTimer(200, 1) {


            public void onTick(long millisUntilFinishedt) {
            }

            public void onFinish() {
                startertv.setText("3");
                startertv.startAnimation(anim);
                new CountDownTimer(800, 1) {


                    public void onTick(long millisUntilFinishedt) {
                    }

                    public void onFinish() {
                        startertv.setText("2");
                        startertv.startAnimation(anim);
                        new CountDownTimer(800, 1) {


                            public void onTick(long millisUntilFinishedt) {
                            }

                            public void onFinish() {
                                startertv.setText("1");
                                startertv.startAnimation(anim);
                                new CountDownTimer(800, 1) {


                                    public void onTick(long millisUntilFinishedt) {
                                    }

                                    public void onFinish() {
                                        startertv.setText(getResources().getString(R.string.go));
                                        startertv.startAnimation(anim);
                                        new CountDownTimer(600, 1) {


                                            public void onTick(long millisUntilFinishedt) {
                                            }

                                            public void onFinish() {
                                                startGame();
                                                startertv.clearAnimation();
                                                timerEnded = true;
                                            }
                                        }.start();
                                    }
                                }.start();
                            }
                        }.start();
                    }
                }.start();
            }
        }.start();
    }




    /**
     * The result comes back in onActivityResult under RC_SIGN_IN.
     */
    private void startSignInIntent() {
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }






    private void translate() {

    }

    /**
     * Saves the finished game: XP via updateRating, coins, best, last and play count, a ten-day
     * score history, then leaderboard, achievements and daily activity; the score count-up and
     * stopScoreTimer each call it at most once per game.
     */
    private void updateDB() {
        updateRating();
        coins += score;
        if (bestScore < score) {
            bestScore = score;
        }

        lastScore = score;
        game.setBest_score(bestScore);
        game.setLast_score(lastScore);
        // The stored play count is only ever raised.
        if (times_played > game.getTimes_played())
            game.setTimes_played(times_played);
        db.updateGames(game);

        user.setCoins(coins);
        user.setXp(xp);
        db.updateUsers(user);

        // Ten-day history: on the same day as day_10 only a higher score replaces score_10; on a
        // new day every slot shifts down one, slot 1 is dropped, and today with this score goes
        // into slot 10.
        String cd = MenuFunctions.getCurrentDate();
        gmeta.setLast_played(cd);
        if (cd.equals(gmeta.getDay_10())) {
            if (score > gmeta.getScore_10()) {
                gmeta.setScore_10(score);
            }
        } else {
            gmeta.setDay_1(gmeta.getDay_2());
            gmeta.setDay_2(gmeta.getDay_3());
            gmeta.setDay_3(gmeta.getDay_4());
            gmeta.setDay_4(gmeta.getDay_5());
            gmeta.setDay_5(gmeta.getDay_6());
            gmeta.setDay_6(gmeta.getDay_7());
            gmeta.setDay_7(gmeta.getDay_8());
            gmeta.setDay_8(gmeta.getDay_9());
            gmeta.setDay_9(gmeta.getDay_10());

            gmeta.setScore_1(gmeta.getScore_2());
            gmeta.setScore_2(gmeta.getScore_3());
            gmeta.setScore_3(gmeta.getScore_4());
            gmeta.setScore_4(gmeta.getScore_5());
            gmeta.setScore_5(gmeta.getScore_6());
            gmeta.setScore_6(gmeta.getScore_7());
            gmeta.setScore_7(gmeta.getScore_8());
            gmeta.setScore_8(gmeta.getScore_9());
            gmeta.setScore_9(gmeta.getScore_10());

            gmeta.setDay_10(cd);
            gmeta.setScore_10(score);

        }
        db.updateGamesMeta(gmeta);
        // Score 150 or more unlocks the photographic memory achievement when an achievements
        // client exists.
        if (isSignedIn()) {
            updateLeaderboards(score);
            //unlocking acheivements
            if (mAchievementsClient != null && score>=150)
                mAchievementsClient.unlock(getString(R.string.achievement_photographic_memory));
        }

        //Daily Activity
        int da_ID = MenuFunctions.getDA_ID(this);
        // Won rounds are added to both question counts of today's daily activity row, and the
        // memory score there keeps the highest value.
        DailyActivity da = db.getDailyActivity(da_ID, uid);
        da.setGame_questions(da.getGame_questions() + roundsWon);
        da.setNo_of_questions(da.getNo_of_questions() + roundsWon);
        if (score > da.getMemory_score()) {
            da.setMemory_score(score);
        }
        db.updateDailyActivity(da);

        //Acheivements

        if (isSignedIn()) {
            if (mAchievementsClient != null) {
                // Each questions-target achievement advances by the number of rounds won this
                // game.
                mAchievementsClient.increment(getString(R.string.achievement_100_questions_target), roundsWon);
                mAchievementsClient.increment(getString(R.string.achievement_500_questions_target), roundsWon);
                mAchievementsClient.increment(getString(R.string.achievement_1000_question_target), roundsWon);
                mAchievementsClient.increment(getString(R.string.achievement_2500_questions_target), roundsWon);
                mAchievementsClient.increment(getString(R.string.achievement_5000_questions_target), roundsWon);
                mAchievementsClient.increment(getString(R.string.achievement_10000_questions_target), roundsWon);
            }
        }


    }

    /**
     * Submits points to the leaderboard; on completion, failure or cancel, when online, it hides
     * both rank labels and reloads the rank. A null leaderboard client throws inside the try and
     * the empty catch ends the method with nothing submitted.
     */
    private void updateLeaderboards(int points) {
        try {
            mLeaderboardsClient.submitScoreImmediate(LeaderBoardID, points)
                    .addOnCompleteListener(new OnCompleteListener<ScoreSubmissionData>() {
                        @Override
                        public void onComplete(@NonNull Task<ScoreSubmissionData> task) {
                            if (isNetworkAvailable()) {
                                findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
                                findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                                getLBRank();
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    if (isNetworkAvailable()) {
                        findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
                        findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                        getLBRank();
                    }

                }
            }).addOnCanceledListener(new OnCanceledListener() {
                @Override
                public void onCanceled() {
                    if (isNetworkAvailable()) {
                        findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
                        findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                        getLBRank();
                    }

                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Scores under 40 cost 2 XP; higher scores add score / 20, so 85 adds 4; XP never drops below
     * 0.
     */
    private void updateRating() {
        int nXP = xp;
        if(score<40)
            nXP-=2;
        else{
            nXP+=score/20;
        }
        xp = (nXP > 0) ? nXP : 0;
    }


    /**
     * Back only works once timerEnded is true, so it cannot cut off the start countdown or the
     * score count-up before updateDB.
     */
    public void back(View view) {
        if (timerEnded) {
            db.close();
            soundManager.destroy();
            release();
            finish();
        }
    }

    /**
     * Handles a tap on a cell: a correct tap scores marks points and advances counter, and
     * finishing the round raises noofTerms; a wrong tap reveals every value, costs a life and
     * shrinks the round. With no lives left the tap goes to gameEnd.
     */
    public void check(View view) {
        if (life != 0) {
            // The text and layout are found from the tapped layout's id, so this works only for
            // the 25 option layouts.
            TextView t = (TextView) findViewById(getllId(view.getId()));
            LinearLayout ll = (LinearLayout) findViewById(view.getId());


            int x=getllId(view.getId());
            boolean c;
            // Correct only when the tapped text view is the one holding the next value in
            // ascending order.
            if(x==answer[counter])
                    c=true;
            else
                c=false;


            t.setVisibility(View.VISIBLE);
            if (c) {
                ll.setClickable(false);
                counter++;
                score += marks;
                right.setText(" " + score);
                // The round is won once every value has been tapped in order; the next button then
                // lets the player start a round one value longer, up to 20.
                if(counter==noofTerms) {
                    if(noofTerms<20)
                       noofTerms++;
                    roundsWon++;
                    right.setText(" " + score);
                    // marks rises each time roundsWon reaches 4, 9, 14 and so on, and icounter
                    // records the raise.
                    if ((roundsWon + 1) % 5 == 0) {
                        marks++;
                        icounter++;
                    }
                    // When wrongAnswers is 2, 5, 8 and so on at a round win, one earlier raise is
                    // undone, but marks never falls below 2 this way.
                    if ((wrongAnswers + 1) % 3 == 0) {
                        if (icounter > 0 && marks>1) {
                            marks--;
                            icounter--;
                        }
                    }
                    findViewById(R.id.nextLL).setVisibility(View.VISIBLE);
                }
                soundManager.playCorrect();
                if (MenuFunctions.getVib(this))
                    vibrator.vibrate(25);
            } else {
                // Maps the tapped text id back to its index in opt to colour it red; index i
                // always belongs to optI+1t.
                switch (getllId(view.getId())){
                    case R.id.opt1t:
                        opt[0].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt2t:
                        opt[1].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt3t:
                        opt[2].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt4t:
                        opt[3].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt5t:
                        opt[4].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt6t:
                        opt[5].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt7t:
                        opt[6].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt8t:
                        opt[7].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt9t:
                        opt[8].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt10t:
                        opt[9].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt11t:
                        opt[10].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt12t:
                        opt[11].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt13t:
                        opt[12].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt14t:
                        opt[13].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt15t:
                        opt[14].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt16t:
                        opt[15].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt17t:
                        opt[16].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt18t:
                        opt[17].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt19t:
                        opt[18].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt20t:
                        opt[19].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt21t:
                        opt[20].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt22t:
                        opt[21].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt23t:
                        opt[22].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt24t:
                        opt[23].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt25t:
                        opt[24].setTextColor(getResources().getColor(R.color.red));
                        break;
                }
                    //wrong
                wrongAnswers++;
                // Shows every value of the round and locks the cells, so the round ends on any
                // wrong tap.
                for (int i = 0; i < noofTerms; i++) {
                    opt[optionSlots[i]].setVisibility(View.VISIBLE);
                    optll[optionSlots[i]].setClickable(false);

                }
                life--;
                // Each lost life fills one icon: life 4 fills wrongImage_1 and life 0 fills
                // wrongImage_5.
                if (life == 0)
                    ((ImageView) findViewById(R.id.wrongImage_5)).setImageDrawable(getResources().getDrawable(R.drawable.wrong_icon));
                else if (life == 1)
                    ((ImageView) findViewById(R.id.wrongImage_4)).setImageDrawable(getResources().getDrawable(R.drawable.wrong_icon_1));
                if (life == 2)
                    ((ImageView) findViewById(R.id.wrongImage_3)).setImageDrawable(getResources().getDrawable(R.drawable.wrong_icon_2));
                if (life == 3)
                    ((ImageView) findViewById(R.id.wrongImage_2)).setImageDrawable(getResources().getDrawable(R.drawable.wrong_icon_3));
                if (life == 4)
                    ((ImageView) findViewById(R.id.wrongImage_1)).setImageDrawable(getResources().getDrawable(R.drawable.wrong_icon_4));

                // Highlights the value the player should have tapped next, using answer[counter].
                for (int i = 0; i < 25; i++) {
                    if (opt[i].getId() == answer[counter])
                        opt[i].setTextColor(getResources().getColor(R.color.scolor27));
                }

                if (w_sound != null)
                    w_sound.start();
                if (MenuFunctions.getVib(this))
                    vibrator.vibrate(150);
                oLL.startAnimation(shakeAnimation);
                // Above 3 values the next round always loses one; at exactly 3 it drops to 2 only
                // once more than one wrong answer has been made in total.
                if ((wrongAnswers > 1 && noofTerms>2) || noofTerms>3)
                    noofTerms--;
                if(life==0) {
                    // After the last life, waits 3 s so the revealed values stay readable, then
                    // calls check with qno; life is 0 by then, so that call goes straight to
                    // gameEnd.
                    countDownTimer = new CountDownTimer(3000, 1) {
                        @Override
                        public void onTick(long millisUntil) {

                        }

                        @Override
                        public void onFinish() {
                            check(qno);
                        }
                    }.start();
                }
                else
                    findViewById(R.id.nextLL).setVisibility(View.VISIBLE);
            }
        } else {
            gameEnd();
        }

    }

    /**
     * Returns true only when both storage permissions are held; otherwise it requests the missing
     * ones and keeps task so onRequestPermissionsResult can rerun the action.
     */
    public boolean checkForReadWritePermissions(int task) {
        boolean a, b;
        a = checkReadPermission();
        b = checkWritePermission();
        if (!a && !b) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST);
            this.task = task;
            return false;
        } else if (!b) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST);
            this.task = task;
            return false;
        } else if (!a) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST);
            this.task = task;
            return false;
        } else
            return true;
    }

    /**
     * Below Android M permissions are granted at install, so the check passes.
     */
    public boolean checkReadPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Tries a silent sign-in when the stored silent flag is off, ignoring errors; then, when
     * online, opens the sign-in screen and marks the leaderboard as pending, or submits the score
     * and opens the leaderboard right away.
     */
    public void checkSignIn(View view) {
        try {
            if (!MenuFunctions.getSignInSilent(this))
                signInSilently();
        } catch (Exception e) {

        }

        if (isNetworkAvailable()) {
            if (!isSignedIn()) {
                onSignInButtonClicked();
                leaderBoardDemanded = true;
            } else {
                updateLeaderboards(score);
                onShowLeaderboardsRequested();
            }
        } else Toast.makeText(this, R.string.check_network_connection, Toast.LENGTH_SHORT).show();
    }

    public boolean checkWritePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows the interstitial when the ad counter is above 3 and an ad is loaded, resetting the
     * counter so the game starts from onAdClosed; otherwise it starts the game directly if it is
     * still waiting.
     */
    public void displayInterstitial() {
        isStarted = false;
        int ai_val;
        ai_val = MenuFunctions.getGame_AD_COUNTER(this);
        if (ai_val > 3 && interstitial.isLoaded()) {
            interstitial.show();
            MenuFunctions.setGame_AD_COUNTER(this, 0);
        } else if (!gameStarted) {
            startGamebyView();
        }
    }


    /**
     * Acts only after gameEnd has set gameEnded: it halves the score with integer division (7
     * becomes 3), cancels a hide timer still pending, saves and shows the result panel.
     */
    public void endGame() {
        if (gameEnded) {
            score = score / 2;
            if (timeLeftMillis != 0)
                countDownTimer.cancel();
            updateDB();
            makeInvisible();
            resultLL.setVisibility(View.VISIBLE);
            findViewById(R.id.resWrapperRL).setVisibility(View.VISIBLE);
        }
    }

    /**
     * On KitKat and later it hides the status and navigation bars in sticky immersive mode; older
     * versions get no flags, and exceptions are ignored.
     */
    public void hideNavBar() {
        try {
            View decorView = getWindow().getDecorView();
            // Hide both the navigation bar and the status bar.
            int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN : 0;
            decorView.setSystemUiVisibility(uiOptions);
        } catch (Exception e) {

        }
    }

    /**
     * Loads an interstitial only when online, the user's var 1 has value 1, the ad counter is
     * above 3 and no load is already pending; isStarted then makes startGame(View) go through
     * displayInterstitial.
     */
    public void loadInterstial() {
        int ai_val;
        ai_val = MenuFunctions.getGame_AD_COUNTER(this);
        Var ve = db.getVar(1, uid);
        if (isNetworkAvailable() && ve.getVal() == 1 && ai_val > 3 && !isStarted) {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getString(R.string.inter_ad_id));
            AdRequest adRequest;

            if (MenuFunctions.isAdsNPA(this)) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");

                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                adRequest = new AdRequest.Builder()
                        .build();
            }

            interstitial.loadAd(adRequest);
            isStarted = true;
            interstitial.setAdListener(new AdListener() {


                @Override
                public void onAdClosed() {
                    // Starts the game after the ad closes only if a start tap is still waiting.
                    if (!gameStarted)
                        startGamebyView();
                }
            });
        }
    }

    /**
     * Hides the next button and builds a new round with the current noofTerms; optionAssigner
     * resets counter for it.
     */
    public void next(View view) {
        findViewById(R.id.nextLL).setVisibility(View.GONE);
        generateQ();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A sign-in result connects the games clients; an ApiException clears them through
        // onDisconnected.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task =
                    GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                onConnected(account);
            } catch (ApiException apiException) {
                String message = apiException.getMessage();
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.signin_other_error);
                }

                onDisconnected();


            }
        }
    }


    /**
     * Same gate and cleanup as back(View).
     */
    @Override
    public void onBackPressed() {
        if (timerEnded) {
            db.close();
            soundManager.destroy();
            release();
            finish();
        }
    }

    /**
     * Setup order matters: the database is opened before loadAd reads it, the views, animations
     * and random are set up before startGameTimer leads into generateQ, and the countdown starts
     * the first game without a tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_order);
        findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
        findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);

        soundManager = new SoundManager(this);
        setUpDB();

        LeaderBoardID = getString(R.string.leaderboard_memory_game__high_scores);


        //Google games stuff
        if (mGoogleSignInClient == null) {
            mGoogleSignInClient = GoogleSignIn.getClient(
                    this,
                    new GoogleSignInOptions.Builder(
                            GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        }


        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        //Set Mute Button Music Control
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        //Sound
        if (!MenuFunctions.getSound(this))
            w_sound = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        else
            w_sound = MediaPlayer.create(getApplicationContext(), R.raw.silent);

        //Language setup
        lang = MenuFunctions.getLang(this);
        translate();

        resultLL = findViewById(R.id.resWrapper);

        layout = findViewById(R.id.adLL);
        oLL = findViewById(R.id.outerLL);
        challengeLayout = findViewById(R.id.challengeLayout2);
        qno = findViewById(R.id.qNo);
        right = findViewById(R.id.correct);
        opt = new TextView[25];
        opt[0] = findViewById(R.id.opt1t);
        opt[1] = findViewById(R.id.opt2t);
        opt[2] = findViewById(R.id.opt3t);
        opt[3] = findViewById(R.id.opt4t);
        opt[4] = findViewById(R.id.opt5t);
        opt[5] = findViewById(R.id.opt6t);
        opt[6] = findViewById(R.id.opt7t);
        opt[7] = findViewById(R.id.opt8t);
        opt[8] = findViewById(R.id.opt9t);
        opt[9] = findViewById(R.id.opt10t);
        opt[10] = findViewById(R.id.opt11t);
        opt[11] = findViewById(R.id.opt12t);
        opt[12] = findViewById(R.id.opt13t);
        opt[13] = findViewById(R.id.opt14t);
        opt[14] = findViewById(R.id.opt15t);
        opt[15] = findViewById(R.id.opt16t);
        opt[16] = findViewById(R.id.opt17t);
        opt[17] = findViewById(R.id.opt18t);
        opt[18] = findViewById(R.id.opt19t);
        opt[19] = findViewById(R.id.opt20t);
        opt[20] = findViewById(R.id.opt21t);
        opt[21] = findViewById(R.id.opt22t);
        opt[22] = findViewById(R.id.opt23t);
        opt[23] = findViewById(R.id.opt24t);
        opt[24] = findViewById(R.id.opt25t);


        optll = new LinearLayout[25];
        optll[0] = findViewById(R.id.opt1);
        optll[1] = findViewById(R.id.opt2);
        optll[2] = findViewById(R.id.opt3);
        optll[3] = findViewById(R.id.opt4);
        optll[4] = findViewById(R.id.opt5);
        optll[5] = findViewById(R.id.opt6);
        optll[6] = findViewById(R.id.opt7);
        optll[7] = findViewById(R.id.opt8);
        optll[8] = findViewById(R.id.opt9);
        optll[9] = findViewById(R.id.opt10);
        optll[10] = findViewById(R.id.opt11);
        optll[11] = findViewById(R.id.opt12);
        optll[12] = findViewById(R.id.opt13);
        optll[13] = findViewById(R.id.opt14);
        optll[14] = findViewById(R.id.opt15);
        optll[15] = findViewById(R.id.opt16);
        optll[16] = findViewById(R.id.opt17);
        optll[17] = findViewById(R.id.opt18);
        optll[18] = findViewById(R.id.opt19);
        optll[19] = findViewById(R.id.opt20);
        optll[20] = findViewById(R.id.opt21);
        optll[21] = findViewById(R.id.opt22);
        optll[22] = findViewById(R.id.opt23);
        optll[23] = findViewById(R.id.opt24);
        optll[24] = findViewById(R.id.opt25);

        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);

        // Used for round values, option order, cell placement and the number passed when sharing.
        random = new Random();

        loadAd();


        startGameTimer();
        checkNightMode();

        MenuFunctions.hideAdView(this, findViewById(R.id.adLL), 1);
    }

    /**
     * Cancels countDownTimer only when the score count-up is not running, then closes the
     * database.
     */
    @Override
    public void onDestroy() {
        if (ad != null)
            ad.destroy();
        if (countDownTimer != null && !cdRunning)
            countDownTimer.cancel();
        db.close();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (ad != null) {
            ad.pause();
        }
        super.onPause();
    }

    /**
     * Only the first grant result is checked; if it was granted and the pending task is 101,
     * shareScore runs again and the task is cleared.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (task == 101) {
                shareScore(challengeLayout);
                task = -1;
            }

        }
    }

    /**
     * Recreates the sign-in client if needed and signs in silently when the stored silent flag is
     * on, each time the activity resumes.
     */
    @Override
    protected void onResume() {
        if (ad != null)
            ad.resume();
        if (mGoogleSignInClient == null) {
            mGoogleSignInClient = GoogleSignIn.getClient(
                    this,
                    new GoogleSignInOptions.
                            Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        }

        if (MenuFunctions.getSignInSilent(this)) {
            signInSilently();
        }
        super.onResume();
    }


    /**
     * Opens the Play Games leaderboard screen when a leaderboard client exists, otherwise shows a
     * toast; failures go to handleException.
     */
    public void onShowLeaderboardsRequested() {
        if (mLeaderboardsClient != null) {
            mLeaderboardsClient.getLeaderboardIntent(LeaderBoardID)
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            startActivityForResult(intent, RC_UNUSED);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            handleException(e, getString(R.string.leaderboards_exception));
                        }
                    });
        } else {
            Toast.makeText(this, "Cannot connect to play services!!", Toast.LENGTH_SHORT).show();
        }
    }


    public void onSignInButtonClicked() {
        startSignInIntent();
    }

    public void onSignOutButtonClicked() {
        signOut();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Shares the result only once storage permissions are held: it hides the share icon and the
     * gameEndResRL panel while MenuFunctions.shareScore captures gameEndRL with a message built
     * from score and the game name, then shows both again.
     */
    public void shareScore(View view) {
        if (checkForReadWritePermissions(101)) {
            ArrayList<View> extras = new ArrayList<>();
            View ex = findViewById(R.id.shareScoreIV);
            extras.add(ex);
            MenuFunctions.hideExtra(extras);
            TextView sGame = findViewById(R.id.game_name);
            String s = getString(R.string.I_scored) + " " + score + " " + getString(R.string.I_scored_2) + " " + sGame.getText() + "!!!!";
            findViewById(R.id.gameEndResRL).setVisibility(View.GONE);
            // random.nextInt(999) passes a number from 0 to 998.
            MenuFunctions.shareScore(this, findViewById(R.id.gameEndRL), random.nextInt(999), s, (String) sGame.getText());
            MenuFunctions.showExtra(extras);
            findViewById(R.id.gameEndResRL).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Opens the charts screen for game id 14, the same id as gid.
     */
    public void showCharts(View view) {
        Intent a = new Intent(this, ChartActivity.class);
        a.putExtra("TM_GAME_ID_CHARTS", 14);
        startActivity(a);
    }

    public void signOut(View view) {
        onSignOutButtonClicked();
    }

    public void start(View view) {
        start();
    }

    /**
     * Marks a start as pending, then either shows the loaded interstitial or tries to load one and
     * starts right away; an ad load only matters for a later start, and any exception is ignored.
     */
    public void startGame(View view) {
        gameStarted = false;
        try {
            if (isStarted)
                displayInterstitial();
            else {
                loadInterstial();
                if (!gameStarted)
                    startGamebyView();
            }
        } catch (Exception e) {

        }

    }


    /**
     * Same reset as startGame() but without raising the ad counter; marks 1 and noofTerms 4
     * override the values set in initialize.
     */
    public void startGamebyView() {
        gameStarted = true;
        makeInvisible();
        initialize();
        Level = 0;
        marks = 1;
        time=5;
        noofTerms=4;
        start();
    }



    /**
     * Skips the score count-up: it acts only while cdRunning is true, and cancelling the timer
     * stops its onFinish, so updateDB runs once either here or there.
     */
    public void stopScoreTimer(View view) {
        findViewById(R.id.stopScoreTimer).setVisibility(View.GONE);
        if(cdRunning) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            cdRunning = false;
            startertv.setText(" " + (score));
            TextView sTV = findViewById(R.id.resultTV_shr);
            sTV.setText(" " + (score));
            if (score >= 50) {
                ImageView s1 = findViewById(R.id.star1);
                s1.setImageResource(R.drawable.star_1);
                s1 = findViewById(R.id.star1_shr);
                s1.setImageResource(R.drawable.star_1);
            }
            if (score >= 75) {
                ImageView s2 = findViewById(R.id.star2);
                s2.setImageResource(R.drawable.star_1);
                s2 = findViewById(R.id.star2_shr);
                s2.setImageResource(R.drawable.star_1);
            }
            if (score >= 100) {
                ImageView s3 = findViewById(R.id.star3);
                s3.setImageResource(R.drawable.star_1);
                s3 = findViewById(R.id.star3_shr);
                s3.setImageResource(R.drawable.star_1);
            }
            findViewById(R.id.replay).setClickable(true);
            timerEnded = true;
            scoretv.setText(" " + (coins + score));
            updateDB();
            scoretv.clearAnimation();
            findViewById(R.id.gameEndRL).clearAnimation();
        }
    }
}
