/*
 * Runs a timed multiple-choice quiz in which the player picks the number, or the arithmetic
 * expression, that is largest, smallest, above, below or equal to a shown value. onCreate loads
 * saved progress from TMDatabase, reads the level from the launching Intent and calls
 * startChallenge, which sets the level's goal, time limit and rewards and starts a countdown.
 * generateQ routes to one of four question builders; each sorts five distinct random numbers,
 * picks an answer and three distractors, and passes them to optionsAssinger, which places them on
 * four buttons and records the answer's button in ansFlag. checkOption grades taps against ansFlag
 * and ends the run on timeout or when the goal is met, after which updateDB writes results back
 * and reports Play Games achievements.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.calsarex.trickymaths.database.Challenges;
import com.calsarex.trickymaths.database.DailyActivity;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Users;
import com.calsarex.trickymaths.database.Var;

import java.util.Arrays;
import java.util.Random;

public class ComparisonActivity extends Activity {

    /**
     * Request code sent with the sign-in Intent; onActivityResult handles only results that carry
     * this value.
     */
    private static final int RC_SIGN_IN = 9001;
    private AdView adView;
    private LinearLayout adLayout;
    private InterstitialAd interstitial;
    /**
     * Extra key under which startNextChallenge passes this challenge's view id to
     * ChallengeStarterActivity.
     */
    public static final String Challenge_ID = "com.example.trickymaths.Challenge";
    public static final String levelTag = "TRICKYMATHS_C6_LEVEL";
    /**
     * Set true when an interstitial request goes out; while true, the back button tries to show
     * that ad instead of leaving, and displayInterstitial clears it so the next press exits.
     */
    private boolean isStarted = false;
    /**
     * Row keys for database lookups: gameId selects this game's challenge record and userId the
     * player record used throughout.
     */
    private int gameId = 6;
    private int userId = 1;


    /**
     * Applies the night background and turns the result heading, result text and question white
     * when the stored night-mode setting is on, and leaves the layout's colours as they are
     * otherwise. It looks views up by id, so it must run after setContentView; onCreate calls it
     * near its end.
     */
    private void checkNightMode() {
        boolean val = MenuFunctions.getNightMode(this);
        if (val) {
            View ll = findViewById(R.id.main_ll);
            ll.setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
            ((TextView) findViewById(R.id.cResultHead)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.cResult)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.question2)).setTextColor(getResources().getColor(R.color.white));
        }
    }


    /**
     * Per-run question state; initialize resets these fields before each run.
     */
    private String questionText = "";
    private String lang = "";
    /**
     * Numeric value of the correct answer for the current question; the builders set it before the
     * options are turned into strings.
     */
    private int answerValue = 0;
    /**
     * Rises by two for each correct answer and falls by two for each wrong one, so it can go
     * negative. The builders read it to widen their number ranges, and checkOption reads it to
     * choose the praise tier.
     */
    private int streak = 0;
    private String resultStr = "";
    /**
     * Counts questions shown, including the one currently on screen, so at a timeout it is one
     * more than the answers given.
     */
    private int questionCount = 0;
    private int correctCount = 0;
    /**
     * Level 1 to 10 taken from the Intent; it selects both the parameter set in startChallenge and
     * the builder in generateQ.
     */
    private int level = 1;
    private Animation fadeInAnimation;
    private Animation slideDownAnimation;
    private Animation fadeOutAnimation;
    private Animation shakeAnimation;
    SoundManager soundManager;
    private Challenges challenges;
    private Users user;
    /**
     * Highest level completed. It is loaded in setUpDB, advanced by increaseRating and saved by
     * updateDB.
     */
    private int clvl;
    /**
     * Loaded in setUpDB, incremented by every startChallenge including restarts, and saved by
     * updateDB.
     */
    private int times_played;
    private int coins;
    private int xp;
    private int wrongCount = 0;
    private ScrollView resultScrollView;
    private LinearLayout progressLayout;
    private LinearLayout topResultLayout;
    private LinearLayout outerLayout;
    private LinearLayout challengeLayout;
    /**
     * The four answer buttons A to D, indexed 0 to 3 to match ansFlag.
     */
    private Button[] options;
    private TextView resultHeadText;
    private TextView resultText;
    private TextView userUpdatedText;
    private TextView questionNumberText;
    private TextView rightCountText;
    private TextView wrongCountText;
    private TextView questionView;
    private TextView feedbackText;
    private ProgressBar progressBar;
    private Random random;
    /**
     * Number of correct answers needed to win the run; it also scales the praise thresholds in
     * checkOption.
     */
    private int yMax;
    /**
     * Coins added per whole second left when the run is won.
     */
    private float timeBonusFactor;
    /**
     * xp gained on a win.
     */
    private int rating;
    /**
     * Base coin reward for a win, before the time bonus is added.
     */
    private int reward;
    /**
     * Added to coins by updateDB. It stays 50 until a run ends, when checkOption sets it to the
     * win total or to 0.
     */
    private int totalReward = 50;
    /**
     * Seconds taken off the clock after each wrong answer.
     */
    private int zPenalty;
    /**
     * Seconds allowed for the run.
     */
    private int time;
    /**
     * Remaining time, rewritten on every 10 ms tick. checkOption treats exactly 0 as the run
     * having timed out.
     */
    private int timeLeftMillis;
    private int secondsLeft;
    private MediaPlayer wrongSound;
    /**
     * Index 0 to 3 of the button that holds the right answer. optionsAssinger sets it for every
     * question, and the starting value 5 matches no button.
     */
    private int ansFlag = 5;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every findViewById below depends on this layout already being set.
        setContentView(R.layout.activity_comparison);

        soundManager = new SoundManager(this);
        // Must run before startChallenge, which increments times_played, and before the ad checks,
        // which query database.
        setUpDB();
        if (mGoogleSignInClient == null)
            mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        // Counts openings of the game screen. loadInterstial and displayInterstitial act only once
        // this stored count exceeds 6, and showing an ad resets it to 0, so the seventh opening
        // after a reset is the first to request one.
        MenuFunctions.setGame_AD_COUNTER(this, MenuFunctions.getGame_AD_COUNTER(this) + 1);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Loads the wrong-answer clip when MenuFunctions.getSound returns false and the silent
        // clip otherwise; checkOption plays whichever clip was loaded.
        if (!MenuFunctions.getSound(this))
            wrongSound = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        else
            wrongSound = MediaPlayer.create(getApplicationContext(), R.raw.silent);

        lang = MenuFunctions.getLang(this);
        resultScrollView = (ScrollView) findViewById(R.id.cResultS);
        resultHeadText = (TextView) findViewById(R.id.cResultHead);
        resultText = (TextView) findViewById(R.id.cResult);
        userUpdatedText = (TextView) findViewById(R.id.cUserUpdatedInfo);
        topResultLayout = (LinearLayout) findViewById(R.id.llcresult);
        progressLayout = (LinearLayout) findViewById(R.id.llpb);
        outerLayout = (LinearLayout) findViewById(R.id.outerLL);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        questionNumberText = (TextView) findViewById(R.id.qNo);
        rightCountText = (TextView) findViewById(R.id.correct);
        wrongCountText = (TextView) findViewById(R.id.wrong);
        challengeLayout = (LinearLayout) findViewById(R.id.challengeLayout2);
        // Slot order must stay A, B, C, D, because ansFlag and the id switches in checkOption both
        // rely on it.
        options = new Button[4];
        options[0] = (Button) findViewById(R.id.optA);
        options[1] = (Button) findViewById(R.id.optB);
        options[2] = (Button) findViewById(R.id.optC);
        options[3] = (Button) findViewById(R.id.optD);
        questionView = (TextView) findViewById(R.id.question2);
        feedbackText = (TextView) findViewById(R.id.result2);

        random = new Random();
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);

        Intent intent = getIntent();
        // Falls back to level 1 when the Intent carries no level.
        level = intent.getIntExtra("com.example.trickymaths.Challenge_LEVEL", 1);
        initialize();
        // Starts the first run at once; startChallenge takes a View so it can double as a click
        // handler, and it does not read it.
        startChallenge(challengeLayout);
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_down);

        // Row 1 of the Var table acts as the ads switch: the banner and the interstitial are
        // requested only when its value is 1.
        final Var var = database.getVar(1, userId);

        // The banner needs Android 2.3 or later, a live connection and the Var switch at 1;
        // adLayout is made visible only in that case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && isNetworkAvailable() && var.getVal() == 1) {
            // Create an ad.
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

            adLayout = (LinearLayout) findViewById(R.id.adLL);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int i) {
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


            adLayout.setVisibility(View.VISIBLE);
            adLayout.addView(adView);

            // Create an ad request.
            AdRequest adRequest;
            // When the non-personalised-ads setting is on, the request carries the AdMob "npa"
            // extra set to "1", which asks for non-personalised ads.
            if (MenuFunctions.isAdsNPA(this)) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                adRequest = new AdRequest.Builder().build();
            }
            // Start loading the ad.

            adView.loadAd(adRequest);
        }
        // Makes its own checks before requesting an interstitial; a request also sets isStarted,
        // which changes what the back button does.
        loadInterstial();
        checkNightMode();
        MenuFunctions.hideAdView(this, this.findViewById(R.id.adLL), 1);
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops tick and finish callbacks from touching views or the database
        // after the activity is destroyed.
        if (adView != null)
            adView.destroy();
        if (myCountDownTimer != null)
            myCountDownTimer.cancel();
        database.close();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adView != null)
            adView.resume();
        // Rebuilds the sign-in client if none exists and, when the silent sign-in setting is on,
        // signs in without UI so that achievements can be reported.
        if (mGoogleSignInClient == null)
            mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        if (MenuFunctions.getSignInSilent(this))
            signInSilently();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The first press after an interstitial request tries to show the ad and stays on screen;
        // displayInterstitial clears isStarted, so the next press leaves.
        if (isStarted) {
            displayInterstitial();
        } else {
            new Random();
            database.close();
            soundManager.destroy();
            // release cancels the timer before it nulls the views, so no pending callback reaches
            // a nulled field.
            release();
            finish();
        }
    }

    /**
     * Requests sticky immersive full screen on Android 4.4 and later, hiding the status and
     * navigation bars. Older versions get 0, which clears the flags, and any exception from the
     * window is swallowed.
     */
    public void hideNavBar() {
        try {
            View decorView = getWindow().getDecorView();
            // Hide the status bar.
            int uiOptions;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            else
                uiOptions = 0;
            decorView.setSystemUiVisibility(uiOptions);
        } catch (Exception e) {
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Opens the database and copies the challenge counters and the user's coins and xp into
     * fields. A run changes only these copies until updateDB writes them back.
     */
    private void setUpDB() {

        database = new TMDatabase(getApplicationContext());
        challenges = database.getCHL(gameId, userId);
        clvl = challenges.getLevels_done();
        times_played = challenges.getTimes_played();
        user = database.getUser(userId);
        coins = user.getCoins();
        xp = user.getXp();

    }

    /**
     * Shows the preloaded interstitial only when the ad counter exceeds 6 and the ad has finished
     * loading, then resets the counter; isStarted is cleared in every case.
     */
    public void displayInterstitial() {
        if (MenuFunctions.getGame_AD_COUNTER(this) > 6) {
            if (interstitial.isLoaded()) {
                interstitial.show();
                MenuFunctions.setGame_AD_COUNTER(this, 0);
            }
        }
        isStarted = false;
    }


    /**
     * Creates and loads an interstitial only when there is a network, the Var switch is 1 and the
     * ad counter is above 6; otherwise interstitial stays unset and isStarted keeps its value.
     */
    public void loadInterstial() {
        final Var var = database.getVar(1, userId);

        if (isNetworkAvailable() && var.getVal() == 1 && MenuFunctions.getGame_AD_COUNTER(this) > 6) {
            String interstitialAdId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
            // Create the interstitial.
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(interstitialAdId);

            // Create ad request.
            AdRequest interstitialRequest;
            if (MenuFunctions.isAdsNPA(this)) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                interstitialRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                interstitialRequest = new AdRequest.Builder().build();
            }

            interstitial.loadAd(interstitialRequest);

            isStarted = true;
        }
    }

    /**
     * Receives failures from the Play Games callbacks in loadAndPrintEvents and onConnected,
     * together with a label string.
     */
    private void handleException(Exception exception, String details) {
    }

    /**
     * Writes the fields held since setUpDB back to the database; runs on both success and timeout.
     * Coins grow by totalReward, which the success branch computes and a failed run sets to 0.
     */
    public void updateDB() {
        userUpdatedText.setVisibility(View.GONE);
        // On a win at level 4 with 40 seconds left, totalReward is 110 + 40 = 150 coins; on a
        // timeout it is 0, so coins stay the same.
        coins += totalReward;

        challenges.setLevels_done(clvl);
        challenges.setTimes_played(times_played);
        database.updateCHL(challenges);
        user.setCoins(coins);
        user.setXp(xp);
        database.updateUsers(user);
        // MenuFunctions.getDA_ID chooses the DailyActivity row. Both its game-question count and
        // its total-question count grow by correctCount, so wrong answers are not counted.
        int da_ID = MenuFunctions.getDA_ID(this);
        DailyActivity daily = database.getDailyActivity(da_ID, userId);
        daily.setGame_questions(daily.getGame_questions() + correctCount);
        daily.setNo_of_questions(daily.getNo_of_questions() + correctCount);
        database.updateDailyActivity(daily);
        // Progress is sent only when an account is signed in and onConnected has created the
        // achievements client; each of the six targets grows by the same correctCount.
        if (isSignedIn()) {

            if (mAchievementsClient != null) {

                mAchievementsClient.increment(getString(R.string.achievement_100_questions_target), correctCount);

                mAchievementsClient.increment(getString(R.string.achievement_500_questions_target), correctCount);

                mAchievementsClient.increment(getString(R.string.achievement_1000_question_target), correctCount);

                mAchievementsClient.increment(getString(R.string.achievement_2500_questions_target), correctCount);

                mAchievementsClient.increment(getString(R.string.achievement_5000_questions_target), correctCount);

                mAchievementsClient.increment(getString(R.string.achievement_10000_questions_target), correctCount);
            }
        }
    }

    /**
     * Cancels the timer first, then drops the references to views, animations and loaded records.
     * After this call any view access would throw NullPointerException, so it runs only on the
     * back-button exit, just before finish.
     */
    private void release() {
        if (myCountDownTimer != null)
            myCountDownTimer.cancel();
        myCountDownTimer = null;
        slideDownAnimation = fadeInAnimation = fadeOutAnimation = shakeAnimation = null;
        challenges = null;
        user = null;
        resultScrollView = null;
        progressLayout = null;
        topResultLayout = null;
        outerLayout = null;
        challengeLayout = null;
        options = null;
        resultHeadText = null;
        resultText = null;
        userUpdatedText = null;
        questionNumberText = null;
        rightCountText = null;
        wrongCountText = null;
        questionView = null;
        feedbackText = null;
        progressBar = null;
        wrongSound = null;
    }

    /**
     * Resets the per-run counters. Level parameters such as reward, rating and time are left
     * alone, because startChallenge sets them right after.
     */
    public void initialize() {
        questionText = "";
        answerValue = 0;
        streak = 0;
        resultStr = "";
        questionCount = 0;
        correctCount = 0;
        yMax = 0;
        wrongCount = 0;
        zPenalty = 0;
        timeLeftMillis = 0;
        secondsLeft = 0;
    }

    /**
     * Hides every game and result panel and clears any shake animation in progress, so that
     * startChallenge can reveal only the panels a run needs.
     */
    public void makeLayoutInvisible() {

        resultScrollView.setVisibility(View.GONE);
        topResultLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        challengeLayout.setVisibility(View.GONE);
        feedbackText.setVisibility(View.INVISIBLE);
        outerLayout.setVisibility(View.GONE);
        outerLayout.clearAnimation();
    }

    /**
     * Begins one timed run: it counts the play, resets state, shows the game panels, loads the
     * level's parameters and starts a 10 ms countdown whose end calls checkOption with
     * timeLeftMillis at 0. The first question is generated last, because generateQ reads yMax and
     * level.
     */
    public void startChallenge(View v) {

        times_played++;
        makeLayoutInvisible();
        initialize();


        topResultLayout.setVisibility(View.VISIBLE);
        challengeLayout.setVisibility(View.VISIBLE);
        outerLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);


        questionNumberText.setText(getString(R.string.q_no) + ": " + 0);
        // 00 is an int literal equal to 0, so the counter reads " 0", the same as the wrong count.
        rightCountText.setText(" " + 00);
        wrongCountText.setText(" " + 0);
        // Each level sets the seconds lost per wrong answer (zPenalty), the correct answers needed
        // (yMax), base coins (reward), xp gained (rating), coins per second left (timeBonusFactor)
        // and seconds allowed (time). Level 4, for example, asks for 25 correct answers in 100
        // seconds, costs 1 second per mistake, and pays 110 coins plus 1 per second left, along
        // with 5 xp.
        switch (level) {
            case 1:
                zPenalty = 0;
                yMax = 20;
                reward = 60;
                rating = 2;
                timeBonusFactor = 0.25f;
                time = 60;
                break;
            case 2:
                zPenalty = 0;
                yMax = 20;
                reward = 75;
                rating = 3;
                timeBonusFactor = 0.5f;
                time = 60;
                break;
            case 3:
                zPenalty = 0;
                yMax = 20;
                reward = 90;
                rating = 4;
                timeBonusFactor = 0.75f;
                time = 60;
                break;
            case 4:
                zPenalty = 1;
                yMax = 25;
                reward = 110;
                rating = 5;
                timeBonusFactor = 1.0f;
                time = 100;
                break;
            case 5:
                zPenalty = 1;
                yMax = 25;
                reward = 125;
                rating = 6;
                timeBonusFactor = 1.25f;
                time = 100;
                break;
            case 6:
                zPenalty = 2;
                yMax = 25;
                reward = 150;
                rating = 7;
                timeBonusFactor = 1.5f;
                time = 100;
                break;
            case 7:
                zPenalty = 2;
                yMax = 30;
                reward = 175;
                rating = 8;
                timeBonusFactor = 2.0f;
                time = 120;
                break;
            case 8:
                zPenalty = 2;
                yMax = 30;
                reward = 200;
                rating = 10;
                timeBonusFactor = 3.0f;
                time = 120;
                break;
            case 9:
                zPenalty = 3;
                yMax = 30;
                reward = 250;
                rating = 15;
                timeBonusFactor = 4.0f;
                time = 120;
                break;
            case 10:
                zPenalty = 3;
                yMax = 40;
                reward = 300;
                rating = 20;
                timeBonusFactor = 5.0f;
                time = 120;
                break;

            // A level outside 1 to 10 gets the level 1 limits with 50 coins and 1 xp; generateQ
            // then builds no question for it.
            default:
                zPenalty = 0;
                yMax = 20;
                reward = 50;
                rating = 1;
                timeBonusFactor = 0.25f;
                time = 60;
                break;
        }

        // Level 7 gives 120 seconds, so the bar's maximum is 120000 and secondsLeft starts at 120.
        timeLeftMillis = time * 1000;
        secondsLeft = timeLeftMillis / 1000;

        progressBar.setMax(timeLeftMillis);
        progressBar.setProgress(timeLeftMillis);

        // Ticks every 10 ms to keep timeLeftMillis and the bar current. A wrong answer cancels
        // this instance and replaces it, so myCountDownTimer must always refer to the timer that
        // is running.
        myCountDownTimer = new CountDownTimer(timeLeftMillis, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftMillis = (int) millisUntilFinished;
                secondsLeft = timeLeftMillis / 1000;
                progressBar.setProgress(timeLeftMillis);
            }

            @Override
            public void onFinish() {
                timeLeftMillis = 0;
                secondsLeft = 0;
                progressBar.setProgress(0);
                // timeLeftMillis is already 0 here, so checkOption takes its timeout branch
                // whatever view is passed.
                checkOption(challengeLayout);
            }
        }.start();
        streak = 0;
        generateQ();
    }

    /**
     * Ends the run through checkOption once correctCount reaches yMax, since the win branch there
     * depends on that equality. Otherwise it picks the builder for the level: plain numbers for
     * level 1, a coin flip between two builders for level 2, an expression as the reference value
     * for level 3, expression options for levels 4 to 6, and expressions on both sides for levels
     * 7 to 10.
     */
    public void generateQ() {

        if (correctCount == yMax)
            checkOption(questionNumberText);
        else {
            switch (level) {
                case 1:
                    numnumq();
                    break;
                case 2:
                    if (random.nextBoolean())
                        numnumq();
                    else
                        eqnumQ();
                    break;
                case 3:
                    eqnumQ();
                    break;
                case 4:
                    numeqQ(0);
                    break;
                case 5:
                    numeqQ(1);
                    break;
                case 6:
                    numeqQ(2);
                    break;
                case 7:
                    eqeqQ(0);
                    break;
                case 8:
                    eqeqQ(1);
                    break;
                case 9:
                    eqeqQ(2);
                    break;
                case 10:
                    eqeqQ(2);
                    break;

                // For a level outside 1 to 10, the previous question and buttons stay as they
                // were.
                default:
                    break;
            }
        }
    }

    /**
     * Builds a question whose prompt and four options are all plain numbers. It draws five
     * distinct non-negative values below a bound that widens with streak, sorts them ascending,
     * and lets one of four question kinds fix the answer and three distractors.
     */
    public void numnumq() {

        // Values are drawn below 30 until streak reaches 15, below 100 until it reaches 20, and
        // below 200 after that. With two streak steps per correct answer, eight straight correct
        // answers starting from 0 bring streak to 16.
        final int yRand;
        if (streak < 15)
            yRand = 30;
        else if (streak < 20)
            yRand = 100;
        else
            yRand = 200;
        int[] n = new int[5];
        String[] options = new String[4];
        int[] tempOpt = new int[3];
        int xRand = 0;
        xRand = random.nextInt(4);
        n[0] = random.nextInt(yRand);
        n[1] = random.nextInt(yRand);
        // A duplicate second value moves by 1 to 5. It moves down only when it exceeds 6, so it
        // stays at least 2; otherwise it moves up.
        if ((n[1]) == n[0]) {
            if (!random.nextBoolean() && n[1] > 6)
                n[1] -= (random.nextInt(5) + 1);
            else
                n[1] += (random.nextInt(5) + 1);
        }
        n[2] = random.nextInt(yRand);
        // Each later value random-walks in steps of 1 to 5 until it differs from every earlier
        // value and is not negative. This keeps all five values distinct, so the sorted order has
        // a single largest and a single smallest value.
        while ((n[2] == n[0] || n[2] == n[1]) || n[2] < 0) {
            if (random.nextBoolean())
                n[2] += (random.nextInt(5) + 1);
            else
                n[2] -= (random.nextInt(5) + 1);
        }
        n[3] = random.nextInt(yRand);
        while ((n[3] == n[0] || n[3] == n[1] || n[3] == n[2]) || n[3] < 0) {
            if (random.nextBoolean())
                n[3] += (random.nextInt(5) + 1);
            else
                n[3] -= (random.nextInt(5) + 1);
        }
        n[4] = random.nextInt(yRand);
        while (n[4] == n[0] || n[4] == n[1] || n[4] == n[2] || n[4] == n[3] || n[4] < 0) {
            if (random.nextBoolean())
                n[4] += (random.nextInt(5) + 1);
            else
                n[4] -= (random.nextInt(5) + 1);
        }
        // After sorting, n[0] is the smallest value and n[4] the largest; the cases below rely on
        // this.
        Arrays.sort(n);
        // With sorted n = {3, 8, 12, 17, 25}: kind 0 answers 25 against 8, 12 and 17; kind 1
        // answers 3; kind 2 asks for more than 17 and answers 25 against 8, 12 and 3; kind 3 asks
        // for less than 8 and answers 3 against 25, 12 and 17. The reference value itself is never
        // offered.
        switch (xRand) {
            case 0:
                questionText = (random.nextBoolean() ? getString(R.string.Largest) : getString(R.string.Maximum));
                answerValue = n[4];
                tempOpt[0] = n[1];
                tempOpt[1] = n[2];
                tempOpt[2] = n[3];

                break;
            case 1:
                questionText = (random.nextBoolean() ? getString(R.string.Smallest) : getString(R.string.Minimum));
                answerValue = n[0];
                tempOpt[0] = n[1];
                tempOpt[1] = n[2];
                tempOpt[2] = n[3];
                break;
            case 2:
                questionText = (random.nextBoolean() ? getString(R.string.More_than) + " " + n[3] : getString(R.string.Greater_than) + " " + n[3]);
                answerValue = n[4];
                tempOpt[0] = n[1];
                tempOpt[1] = n[2];
                tempOpt[2] = n[0];
                break;
            case 3:
            default:
                questionText = (random.nextBoolean() ? getString(R.string.Lesser_than) + " " + n[1] : getString(R.string.Smaller_than) + " " + n[1]);
                answerValue = n[0];
                tempOpt[0] = n[4];
                tempOpt[1] = n[2];
                tempOpt[2] = n[3];
                break;
        }
        // The answer always goes in slot 3, which optionsAssinger treats as correct. The local
        // String array named options shadows the Button field of the same name.
        options[3] = "" + answerValue;
        options[0] = "" + tempOpt[0];
        options[1] = "" + tempOpt[1];
        options[2] = "" + tempOpt[2];
        optionsAssinger(options);
        questionView.startAnimation(fadeInAnimation);
        questionView.setText(questionText);
        questionCount++;
        questionNumberText.setText(getString(R.string.q_no) + ": " + questionCount);

    }

    /**
     * Builds a question whose options are plain numbers but whose reference value is shown as a
     * two-term sum, difference, product or quotient. The displayed expression always evaluates
     * back to the sorted value it stands for, so the comparison is the same as with the plain
     * number.
     */
    public void eqnumQ() {

        int[] n = new int[5];
        String[] options = new String[4];
        int[] tempOpt = new int[3];
        int xRand = random.nextInt(8);
        int yn;
        int yRand;
        // Until streak reaches 10, values are drawn from 5 to 34; from then on they are drawn from
        // 20 to 89.
        if (streak < 10) {
            yRand = 30;
            yn = 5;
        }
        else {
            yRand = 70;
            yn = 20;
        }

        n[0] = random.nextInt(yRand) + yn;
        n[1] = random.nextInt(yRand) + yn;
        // A duplicate second value drops by 1 to 5 when it is at least 6, and otherwise rises by 5
        // to 9.
        if ((n[1]) == n[0]) {
            if (!random.nextBoolean() && n[1] >= 6)
                n[1] -= (1 + random.nextInt(5));
            else
                n[1] += (5 + (random.nextInt(5)));
        }
        n[2] = random.nextInt(yRand) + yn;
        // Later values step up by 5 to 9 or down by 0 to 4 until they differ from the earlier
        // values and are above zero; a step of zero simply repeats the loop.
        while ((n[2] == n[0] || n[2] == n[1]) || n[2] <= 0) {
            if (random.nextBoolean())
                n[2] += (5 + random.nextInt(5));
            else
                n[2] -= (random.nextInt(5));
        }
        n[3] = random.nextInt(yRand) + yn;
        while ((n[3] == n[0] || n[3] == n[1] || n[3] == n[2]) || n[3] <= 0) {
            if (random.nextBoolean())
                n[3] += (5 + random.nextInt(5));
            else
                n[3] -= (random.nextInt(5));
        }
        n[4] = random.nextInt(yRand) + yn;
        while (n[4] == n[0] || n[4] == n[1] || n[4] == n[2] || n[4] == n[3] || n[4] <= 0) {
            if (random.nextBoolean())
                n[4] += (5 + random.nextInt(5));
            else
                n[4] -= (random.nextInt(5));
        }
        Arrays.sort(n);
        int l;
        // xRand from 0 to 7 picks both the direction and the operator. Values 0, 1, 2 and 6 ask
        // for more than n[3] and answer n[4]; values 3, 4, 5 and 7 ask for less than n[1] and
        // answer n[0].
        switch (xRand) {
            case 0:
                // Adding x1 to n[3] and showing "- x1" keeps the expression's value at the old
                // n[3]; for example, 17 with x1 = 9 shows 26 - 9. The distractors are read from
                // entries that were not changed.
                int x1 = random.nextInt(yRand) + yn;
                n[3] += x1;
                questionText = (random.nextBoolean() ? getString(R.string.More_than) + " " + n[3] + " - " + x1 : getString(R.string.Greater_than) + " " + n[3] + " - " + x1);
                answerValue = n[4];
                tempOpt[0] = n[1];
                tempOpt[1] = n[2];
                tempOpt[2] = n[0];
                break;
            case 3:
                int x5 = random.nextInt(yRand) + yn;
                n[1] += x5;
                questionText = (random.nextBoolean() ? getString(R.string.Lesser_than) + " " + n[1] + " - " + x5 : getString(R.string.Smaller_than) + " " + n[1] + " - " + x5);
                answerValue = n[0];
                tempOpt[0] = n[4];
                tempOpt[1] = n[2];
                tempOpt[2] = n[3];
                break;
            case 1:
                // Multiplies by 1 to 10 and shows the matching division, so 12 with x6 = 4 reads
                // 48 ÷ 4 and still means 12.
                int x6 = random.nextInt(10) + 1;
                n[3] *= x6;
                questionText = (random.nextBoolean() ? getString(R.string.More_than) + " " + n[3] + " \u00F7 " + x6 : getString(R.string.Greater_than) + " " + n[3] + " \u00F7 " + x6);
                answerValue = n[4];
                tempOpt[0] = n[1];
                tempOpt[1] = n[2];
                tempOpt[2] = n[0];
                break;
            case 4:
                int x7 = random.nextInt(10) + 1;
                n[1] *= x7;
                questionText = (random.nextBoolean() ? getString(R.string.Lesser_than) + " " + n[1] + " \u00F7 " + x7 : getString(R.string.Smaller_than) + " " + n[1] + " \u00F7 " + x7);
                answerValue = n[0];
                tempOpt[0] = n[4];
                tempOpt[1] = n[2];
                tempOpt[2] = n[3];
                break;
            case 2:
                // Collects up to five divisors of n[3] between 2 and 9 into m; for 24, m becomes
                // {2, 3, 4, 6, 8}. The early stop keeps a value such as 72, which is divisible by
                // 2, 3, 4, 6, 8 and 9, from writing past the end of the five-slot array.
                int[] m = new int[5];
                l = -1;
                for (int i = 2; i < 10; i++) {
                    if (n[3] % i == 0) {
                        m[++l] = i;
                    }
                    if (l == 4) {
                        break;
                    }
                }
                // When no divisor is in range, as for a prime such as 23, it falls back to the
                // division form.
                if (l == -1) {
                    int x8 = random.nextInt(10) + 1;
                    n[3] *= x8;
                    questionText = (random.nextBoolean() ? getString(R.string.More_than) + " " + n[3] + " \u00F7 " + x8 : getString(R.string.Greater_than) + " " + n[3] + " \u00F7 " + x8);
                    answerValue = n[4];
                    tempOpt[0] = n[1];
                    tempOpt[1] = n[2];
                    tempOpt[2] = n[0];
                    break;
                }
                // Picks one divisor d and shows n[3] / d × d; 24 with d = 6 reads 4 × 6.
                int x2 = random.nextInt(l + 1);
                n[3] /= m[x2];
                questionText = (random.nextBoolean() ? getString(R.string.More_than) + " " + n[3] + " \u00D7 " + m[x2] : getString(R.string.Greater_than) + " " + n[3] + " \u00D7 " + m[x2]);
                answerValue = n[4];
                tempOpt[0] = n[1];
                tempOpt[1] = n[2];
                tempOpt[2] = n[0];
                break;
            case 5:
                int[] m2 = new int[5];
                l = -1;
                for (int i = 2; i < 10; i++) {
                    if (n[1] % i == 0) {
                        m2[++l] = i;
                    }
                    if (l == 4) {
                        break;
                    }
                }
                if (l == -1) {
                    // In this fallback the multiplier runs from 2 to 11.
                    int x9 = random.nextInt(10) + 2;
                    n[1] *= x9;
                    questionText = (random.nextBoolean() ? getString(R.string.Lesser_than) + " " + n[1] + " \u00F7 " + x9 : getString(R.string.Smaller_than) + " " + n[1] + " \u00F7 " + x9);
                    answerValue = n[0];
                    tempOpt[0] = n[3];
                    tempOpt[1] = n[2];
                    tempOpt[2] = n[4];
                    break;
                }
                int x4 = random.nextInt(l + 1);
                n[1] /= m2[x4];
                questionText = (random.nextBoolean() ? getString(R.string.Lesser_than) + " " + n[1] + " \u00D7 " + m2[x4] : getString(R.string.Smaller_than) + " " + n[1] + " \u00D7 " + m2[x4]);
                answerValue = n[0];
                tempOpt[0] = n[3];
                tempOpt[1] = n[2];
                tempOpt[2] = n[4];
                break;
            case 6:
                // Subtracts x10 and shows "+ x10"; the first term is zero or negative when x10 is
                // at least n[3].
                int x10 = random.nextInt(yRand) + yn;
                n[3] -= x10;
                questionText = (random.nextBoolean() ? getString(R.string.More_than) + " " + n[3] + " + " + x10 : getString(R.string.Greater_than) + " " + n[3] + " + " + x10);

                answerValue = n[4];
                tempOpt[0] = n[1];
                tempOpt[1] = n[2];
                tempOpt[2] = n[0];
                break;
            case 7:
            default:
                int x3 = random.nextInt(yRand) + yn;
                n[1] -= x3;
                questionText = (random.nextBoolean() ? getString(R.string.Lesser_than) + " " + n[1] + " + " + x3 : getString(R.string.Smaller_than) + " " + n[1] + " + " + x3);
                answerValue = n[0];
                tempOpt[0] = n[4];
                tempOpt[1] = n[2];
                tempOpt[2] = n[3];

                break;
        }
        options[3] = "" + answerValue;
        options[0] = "" + tempOpt[0];
        options[1] = "" + tempOpt[1];
        options[2] = "" + tempOpt[2];
        optionsAssinger(options);
        questionView.startAnimation(fadeInAnimation);
        questionView.setText(questionText);
        questionCount++;
        questionNumberText.setText(getString(R.string.q_no) + ": " + questionCount);

    }

    /**
     * Builds a question whose four options are expressions and whose reference value is also an
     * expression for the above, below and equal kinds. t selects the operators: 0 uses sums and
     * differences, 1 uses quotients and divisor products, and 2 lets optioneqGen pick at random
     * among sum, difference and quotient for each expression.
     */
    public void eqeqQ(int t) {

        int yn;
        int yRand;
        if (streak < 10) {
            yRand = 30;
            yn = 5;
        }
        else {
            yRand = 70;
            yn = 20;
        }
        int yinc = 0;
        switch (t) {
            case 1:
                yinc = 2;
                break;
            case 0:
            case 2:
                yinc = 0;
                break;
        }
        // A y2 of 0 or 1 fixes one operator for the prompt and all four options. A y2 of 2 makes
        // each option draw its own operator, while the prompt uses y3, which is 1 half the time
        // and 0 otherwise.
        int y2 = random.nextInt(3);
        int y3 = 0;
        if (y2 == 2 && !random.nextBoolean())
            y3 = 1;
        int[] n = new int[5];
        String[] options = new String[4];
        int[] tempOpt = new int[3];
        int xRand = 0;
        xRand = random.nextInt(4);
        // n[0] and n[1] start at yn or above, while n[2] to n[4] are drawn from 0 upward and then
        // pushed until they are positive and distinct.
        n[0] = random.nextInt(yRand) + yn;
        n[1] = random.nextInt(yRand) + yn;
        if ((n[1]) == n[0]) {
            if (!random.nextBoolean() && n[1] > 6)
                n[1] -= (1 + random.nextInt(5));
            else
                n[1] += (1 + (random.nextInt(5)));
        }
        n[2] = random.nextInt(yRand);
        while ((n[2] == n[0] || n[2] == n[1]) || n[2] <= 0) {
            if (random.nextBoolean())
                n[2] += (1 + random.nextInt(5));
            else
                n[2] -= (1 + (random.nextInt(5)));
        }
        n[3] = random.nextInt(yRand);
        while ((n[3] == n[0] || n[3] == n[1] || n[3] == n[2]) || n[3] <= 0) {
            if (random.nextBoolean())
                n[3] += (1 + random.nextInt(5));
            else
                n[3] -= (1 + (random.nextInt(5)));
        }


        n[4] = random.nextInt(yRand);
        while (n[4] == n[0] || n[4] == n[1] || n[4] == n[2] || n[4] == n[3] || n[4] <= 0) {
            if (random.nextBoolean())
                n[4] += (1 + random.nextInt(5));
            else
                n[4] -= (1 + random.nextInt(5));
        }
        Arrays.sort(n);
        // xRand 0 asks for the largest or smallest value with a plain prompt; 1 asks for more than
        // n[3]; 2 asks which option equals n[3]; 3 asks for less than n[3].
        switch (xRand) {
            case 0:
                if (random.nextBoolean()) {
                    questionText = (random.nextBoolean() ? getString(R.string.Largest) : getString(R.string.Maximum));
                    answerValue = n[4];
                }
                else {
                    questionText = (random.nextBoolean() ? getString(R.string.Smallest) : getString(R.string.Minimum));
                    answerValue = n[0];
                }
                tempOpt[0] = n[1];
                tempOpt[1] = n[2];
                tempOpt[2] = n[3];
                break;
            case 3:
            default:
                if (t < 2) {
                    if (y2 < 2) {
                        questionText = (random.nextBoolean() ? getString(R.string.Lesser_than) + " " + optioneqGen(y2 + yinc, n[3], false) : getString(R.string.Smaller_than) + " " + optioneqGen(y2 + yinc, n[3], false));
                    }
                    else
                        questionText = (random.nextBoolean() ? getString(R.string.Lesser_than) + " " + optioneqGen(y3 + yinc, n[3], false) : getString(R.string.Smaller_than) + " " + optioneqGen(y3 + yinc, n[3], false));
                }
                else {
                    questionText = (random.nextBoolean() ? getString(R.string.Lesser_than) + " " + optioneqGen(3, n[3], true) : getString(R.string.Smaller_than) + " " + optioneqGen(3, n[3], true));
                }
                answerValue = n[0];
                tempOpt[0] = n[4];
                tempOpt[1] = n[2];
                tempOpt[2] = n[3];
                break;

            case 1:
                if (t < 2) {
                    if (y2 < 2) {
                        questionText = (random.nextBoolean() ? getString(R.string.More_than) + " " + optioneqGen(y2 + yinc, n[3], false) : getString(R.string.Greater_than) + " " + optioneqGen(y2 + yinc, n[3], false));
                    }
                    else
                        questionText = (random.nextBoolean() ? getString(R.string.More_than) + " " + optioneqGen(y3 + yinc, n[3], false) : getString(R.string.Greater_than) + " " + optioneqGen(y3 + yinc, n[3], false));
                }
                else {
                    questionText = (random.nextBoolean() ? getString(R.string.More_than) + " " + optioneqGen(3, n[3], true) : getString(R.string.Greater_than) + " " + optioneqGen(3, n[3], true));
                }
                answerValue = n[4];
                tempOpt[0] = n[1];
                tempOpt[1] = n[2];
                tempOpt[2] = n[0];
                break;
            case 2:
                if (t < 2) {
                    if (y2 < 2) {
                        questionText = getString(R.string.Equal_to) + " " + optioneqGen(y2 + yinc, n[3], false);
                    }
                    else
                        questionText = optioneqGen(y3 + yinc, n[3], false) + " = ";
                }
                else {
                    // The equality prompt reads either "Equal to" followed by the expression, or
                    // the expression followed by " = ".
                    questionText = (y2 < 2 ? getString(R.string.Equal_to) + " " + optioneqGen(3, n[3], true) : optioneqGen(3, n[3], true) + " = ");
                }
                answerValue = n[3];
                tempOpt[0] = n[1];
                tempOpt[1] = n[2];
                tempOpt[2] = n[0];
                break;
        }
        // Each numeric option becomes an expression whose value is that number, built with the
        // same operator rules as the prompt; slot 3 still holds the answer.
        if (t < 2) {
            int t2 = 0;
            if (y2 < 2) {
                t2 = y2 + yinc;
                options[3] = optioneqGen(t2, answerValue, false);
                options[0] = optioneqGen(t2, tempOpt[0], false);
                options[1] = optioneqGen(t2, tempOpt[1], false);
                options[2] = optioneqGen(t2, tempOpt[2], false);

            }
            else {
                // each option gets its own randomly chosen operation
                options[3] = optioneqGen(random.nextInt(2) + yinc, answerValue, false);
                options[0] = optioneqGen(random.nextInt(2) + yinc, tempOpt[0], false);
                options[1] = optioneqGen(random.nextInt(2) + yinc, tempOpt[1], false);
                options[2] = optioneqGen(random.nextInt(2) + yinc, tempOpt[2], false);

            }


        }
        else {
            options[3] = optioneqGen(3, answerValue, true);
            options[0] = optioneqGen(3, tempOpt[0], true);
            options[1] = optioneqGen(3, tempOpt[1], true);
            options[2] = optioneqGen(3, tempOpt[2], true);

        }
        optionsAssinger(options);
        questionView.startAnimation(fadeInAnimation);
        questionView.setText(questionText);
        questionCount++;
        questionNumberText.setText(getString(R.string.q_no) + ": " + questionCount);
    }

    /**
     * Returns a two-term expression string that evaluates to n. The operator is y2 (0 sum, 1
     * difference, 2 quotient, 3 divisor product), or, when isRandom is true, one drawn from 0 to
     * y2 - 1, so y2 must then be positive. Any other operator gives an empty string.
     */
    public String optioneqGen(int y2, int n, boolean isRandom) {
        String op = "";
        int yn;
        int yRand;
        // Offsets are drawn from 5 to 54 until streak reaches 15, and from 50 to 249 after that.
        if (streak < 15) {
            yRand = 50;
            yn = 5;
        }
        else {
            yRand = 200;
            yn = 50;
        }
        int xRand = 0;
        if (isRandom)
            xRand = random.nextInt(y2);
        else
            xRand = y2;
        int x;
        switch (xRand) {
            case 0:
                x = yn + random.nextInt(yRand);
                // For n = 30 and x = 12 this gives "18 + 12"; the first term becomes negative when
                // x exceeds n.
                op = (n - x) + " + " + x;
                break;
            case 1:
                x = yn + random.nextInt(yRand);
                // For n = 30 and x = 12 this gives "42 - 12".
                op = (n + x) + " - " + x;
                break;
            case 2:

                // The divisor runs from 2 to 6 while streak is below 15 and from 2 to 21 after
                // that; for example, 30 with divisor 4 reads 120 ÷ 4.
                int i = random.nextInt(yRand / 10) + 2;
                op = (n * i) + " \u00F7 " + i;

                break;
            case 3:
                // Searches for divisors from 2 to 19 and keeps at most five, so 36 gives {2, 3, 4,
                // 6, 9} and the search stops there.
                int[] m = new int[5];
                int l = -1;
                for (int i2 = 2; i2 < 20; i2++) {
                    if (n % i2 == 0) {
                        m[++l] = i2;
                    }
                    if (l == 4) {
                        break;
                    }
                }
                // When there is no divisor below 20, as for 23, it falls back to a quotient with a
                // divisor from 2 to 11.
                if (l == -1) {
                    int x2 = random.nextInt(10) + 2;
                    op = (n * x2) + " \u00F7 " + x2;
                    break;
                }
                int x3 = random.nextInt(l + 1);
                // 36 with divisor 9 reads 4 × 9.
                op = (n / m[x3]) + " \u00D7 " + m[x3];
                break;
            case 4:
            default:
                break;
        }

        return op;
    }

    /**
     * Builds a question with a plain-number prompt and expression options, with t selecting
     * operators as in eqeqQ. Five distinct values from [yn, yn + yRand) are sorted, and one of
     * five kinds picks the answer: largest, smallest, more than n[3], equal to n[3], or less than
     * n[1].
     */
    public void numeqQ(int t) {

        int yinc = 0;
        switch (t) {
            case 0:
                yinc = 0;
                break;
            case 1:
                yinc = 2;
                break;
            case 2:
                yinc = 0;
                break;
        }
        int yn;
        int yRand;
        if (streak < 10) {
            yRand = 30;
            yn = 5;
        }
        else {
            yRand = 70;
            yn = 20;
        }
        // A y2 below 2 gives all four options the same operator; a y2 of 2 lets each option draw
        // its own.
        int y2 = random.nextInt(3);
        if (y2 == 2)
            random.nextBoolean(); // result unused
        int[] n = new int[5];
        String[] options = new String[4];
        int[] tempOpt = new int[3];
        int xRand = 0;
        // xRand 3 is the equality kind; 4 takes the less-than branch.
        xRand = random.nextInt(5);
        n[0] = random.nextInt(yRand) + yn;
        n[1] = random.nextInt(yRand) + yn;
        if ((n[1]) == n[0]) {
            if (!random.nextBoolean() && n[1] >= 6)
                n[1] -= (1 + random.nextInt(5));
            else
                n[1] += (1 + (random.nextInt(5)));
        }
        n[2] = random.nextInt(yRand) + yn;
        while ((n[2] == n[0] || n[2] == n[1]) || n[2] <= 0) {
            if (random.nextBoolean())
                n[2] += (1 + random.nextInt(5));
            else
                n[2] -= (1 + (random.nextInt(5)));
        }
        n[3] = random.nextInt(yRand) + yn;
        while ((n[3] == n[0] || n[3] == n[1] || n[3] == n[2]) || n[3] <= 0) {
            if (random.nextBoolean())
                n[3] += (1 + random.nextInt(5));
            else
                n[3] -= (1 + (random.nextInt(5)));
        }


        n[4] = yn + random.nextInt(yRand);
        while (n[4] == n[0] || n[4] == n[1] || n[4] == n[2] || n[4] == n[3] || n[4] <= 0) {
            if (random.nextBoolean())
                n[4] += (1 + random.nextInt(5));
            else
                n[4] -= (1 + random.nextInt(5));
        }
        Arrays.sort(n);
        switch (xRand) {
            case 0:
                questionText = (random.nextBoolean() ? getString(R.string.Largest) : getString(R.string.Maximum));
                answerValue = n[4];
                tempOpt[0] = n[1];
                tempOpt[1] = n[2];
                tempOpt[2] = n[3];

                break;
            case 1:
                questionText = (random.nextBoolean() ? getString(R.string.Smallest) : getString(R.string.Minimum));
                answerValue = n[0];
                tempOpt[0] = n[1];
                tempOpt[1] = n[2];
                tempOpt[2] = n[3];
                break;
            case 2:
                questionText = (random.nextBoolean() ? getString(R.string.More_than) + " " + n[3] : getString(R.string.Greater_than) + " " + n[3]);
                answerValue = n[4];
                tempOpt[0] = n[1];
                tempOpt[1] = n[2];
                tempOpt[2] = n[0];
                break;
            case 4:
            default:
                questionText = (random.nextBoolean() ? getString(R.string.Lesser_than) + " " + n[1] : getString(R.string.Smaller_than) + " " + n[1]);
                answerValue = n[0];
                tempOpt[0] = n[4];
                tempOpt[1] = n[2];
                tempOpt[2] = n[3];
                break;
            case 3:
                questionText = (random.nextBoolean() ? getString(R.string.Equal_to) + " " + n[3] : n[3] + " = ");
                answerValue = n[3];
                tempOpt[0] = n[1];
                tempOpt[1] = n[2];
                tempOpt[2] = n[0];
                break;
        }
        // t 0 gives sums or differences and t 1 gives quotients or divisor products; t 2 draws
        // among sum, difference and quotient separately for each option.
        if (t < 2) {
            int t2 = 0;
            if (y2 < 2) {
                t2 = y2 + yinc;
                options[3] = optioneqGen(t2, answerValue, false);
                options[0] = optioneqGen(t2, tempOpt[0], false);
                options[1] = optioneqGen(t2, tempOpt[1], false);
                options[2] = optioneqGen(t2, tempOpt[2], false);

            }
            else {
                // each option gets its own randomly chosen operation
                options[3] = optioneqGen(random.nextInt(2) + yinc, answerValue, false);
                options[0] = optioneqGen(random.nextInt(2) + yinc, tempOpt[0], false);
                options[1] = optioneqGen(random.nextInt(2) + yinc, tempOpt[1], false);
                options[2] = optioneqGen(random.nextInt(2) + yinc, tempOpt[2], false);

            }


        }
        else {
            options[3] = optioneqGen(3, answerValue, true);
            options[0] = optioneqGen(3, tempOpt[0], true);
            options[1] = optioneqGen(3, tempOpt[1], true);
            options[2] = optioneqGen(3, tempOpt[2], true);

        }
        optionsAssinger(options);
        questionView.startAnimation(fadeInAnimation);
        questionView.setText(questionText);
        questionCount++;
        questionNumberText.setText(getString(R.string.q_no) + ": " + questionCount);
    }

    // values[3] holds the right answer; ansFlag records which button receives it
    private void optionsAssinger(String[] values) {

        // xRand picks what button A shows: 3 puts the answer there, while 0, 1 and 2 put that
        // distractor there. rSign then fills button B, and a coin flip orders C and D, with
        // ansFlag set wherever values[3] lands. Each button gets the answer with chance 1/4: A
        // through xRand alone, B through 3/4 × 1/3, and C and D through 3/4 × 2/3 × 1/2 each.
        int xRand = 0;
        int rSign;
        xRand = random.nextInt(4);
        switch (xRand) {
            // Example: xRand 1 with rSign 2 gives A values[1], B the answer with ansFlag 1, and C
            // and D the remaining two values in random order.
            case 1:
                options[0].setText(values[1]);
                rSign = random.nextInt(3);
                switch (rSign) {
                    case 1:
                        options[1].setText(values[2]);
                        if (random.nextBoolean()) {
                            options[2].setText(values[0]);
                            options[3].setText(values[3]);
                            ansFlag = 3;
                        }
                        else {
                            options[2].setText(values[3]);
                            ansFlag = 2;
                            options[3].setText(values[0]);
                        }
                        break;
                    case 2:
                        options[1].setText(values[3]);
                        ansFlag = 1;
                        if (random.nextBoolean()) {
                            options[2].setText(values[2]);
                            options[3].setText(values[0]);
                        }
                        else {
                            options[2].setText(values[0]);
                            options[3].setText(values[2]);
                        }
                        break;
                    case 0:
                    default:
                        options[1].setText(values[0]);
                        if (random.nextBoolean()) {
                            options[2].setText(values[2]);
                            options[3].setText(values[3]);
                            ansFlag = 3;
                        }
                        else {
                            options[2].setText(values[3]);
                            ansFlag = 2;
                            options[3].setText(values[2]);
                        }
                        break;
                }
                break;
            case 2:
                options[0].setText(values[2]);
                rSign = random.nextInt(3);
                switch (rSign) {
                    case 1:
                        options[1].setText(values[1]);
                        if (random.nextBoolean()) {
                            options[2].setText(values[0]);
                            options[3].setText(values[3]);
                            ansFlag = 3;
                        }
                        else {
                            options[2].setText(values[3]);
                            ansFlag = 2;
                            options[3].setText(values[0]);
                        }
                        break;
                    case 2:
                        options[1].setText(values[3]);
                        ansFlag = 1;
                        if (random.nextBoolean()) {
                            options[2].setText(values[0]);
                            options[3].setText(values[1]);
                        }
                        else {
                            options[2].setText(values[1]);
                            options[3].setText(values[0]);
                        }
                        break;
                    case 0:
                    default:
                        options[1].setText(values[0]);
                        if (random.nextBoolean()) {
                            options[2].setText(values[1]);
                            options[3].setText(values[3]);
                            ansFlag = 3;
                        }
                        else {
                            options[2].setText(values[3]);
                            ansFlag = 2;
                            options[3].setText(values[1]);
                        }
                        break;
                }
                break;
            case 3:
                options[0].setText(values[3]);
                ansFlag = 0;
                rSign = random.nextInt(3);
                switch (rSign) {
                    case 1:
                        options[1].setText(values[1]);
                        if (random.nextBoolean()) {
                            options[2].setText(values[0]);
                            options[3].setText(values[2]);
                        }
                        else {
                            options[2].setText(values[2]);
                            options[3].setText(values[0]);
                        }
                        break;
                    case 2:
                        options[1].setText(values[2]);
                        if (random.nextBoolean()) {
                            options[2].setText(values[0]);
                            options[3].setText(values[1]);
                        }
                        else {
                            options[2].setText(values[1]);
                            options[3].setText(values[0]);
                        }
                        break;
                    case 0:
                    default:
                        options[1].setText(values[0]);
                        if (random.nextBoolean()) {
                            options[2].setText(values[1]);
                            options[3].setText(values[2]);
                        }
                        else {
                            options[2].setText(values[2]);
                            options[3].setText(values[1]);
                        }
                        break;
                }
                break;
            case 0:
            default:
                options[0].setText(values[0]);
                rSign = random.nextInt(3);
                switch (rSign) {
                    case 1:
                        options[1].setText(values[2]);
                        if (random.nextBoolean()) {
                            options[2].setText(values[1]);
                            options[3].setText(values[3]);
                            ansFlag = 3;
                        }
                        else {
                            options[2].setText(values[3]);
                            ansFlag = 2;
                            options[3].setText(values[1]);
                        }
                        break;
                    case 2:
                        options[1].setText(values[3]);
                        ansFlag = 1;
                        if (random.nextBoolean()) {
                            options[2].setText(values[2]);
                            options[3].setText(values[1]);
                        }
                        else {
                            options[2].setText(values[1]);
                            options[3].setText(values[2]);
                        }
                        break;
                    case 0:
                    default:
                        options[1].setText(values[1]);
                        if (random.nextBoolean()) {
                            options[2].setText(values[2]);
                            options[3].setText(values[3]);
                            ansFlag = 3;
                        }
                        else {
                            options[2].setText(values[3]);
                            ansFlag = 2;
                            options[3].setText(values[2]);
                        }
                        break;
                }
                break;
        }
    }


    /**
     * A lost run costs a fixed 2 xp at every level.
     */
    private void decreaseRating() {
        xp = xp - 2;
    }

    /**
     * Adds the level's rating to xp and advances clvl only when this level is the next one. With
     * clvl 3, winning level 4 makes it 4, while replaying level 3 or winning level 6 leaves it at
     * 3; a clvl of 0 becomes 1 after a win at any level.
     */
    private void increaseRating() {
        xp = xp + rating;
        if (clvl == 0) {
            clvl = 1;
        }
        else if ((clvl < 10) && (clvl + 1 == level)) {
            clvl = clvl + 1;
        }
    }

    /**
     * Restarts the same level; startChallenge counts this as a new play in times_played.
     */
    public void startAgain(View v) {

        startChallenge(v);
    }

    /**
     * Opens ChallengeStarterActivity for this game, with the next level as the required one and
     * the current level as the one just played. It then closes the database and the sound manager
     * and finishes this screen.
     */
    public void startNextChallenge(View v) {
        // display activity
        Intent intent = new Intent(this, ChallengeStarterActivity.class);
        intent.putExtra(Challenge_ID, R.id.challenge6);
        intent.putExtra("com.example.trickymaths.Challenge_REQ_LEVEL", level + 1);
        intent.putExtra("com.example.trickymaths.Challenge_LEVEL", level);
        startActivity(intent);
        database.close();
        soundManager.destroy();
        finish();
    }

    /**
     * Called with a tapped button, or by generateQ and the timers. The timeout test comes first,
     * then the win test, and only after both is the tap graded, so any call made after the clock
     * reaches 0 ends the run as failed.
     */
    public void checkOption(View v) {

        boolean isCorrect = false;
        String feedback = "";

        if (timeLeftMillis == 0) {
            resultScrollView.setVisibility(View.VISIBLE);
            findViewById(R.id.outerLL).setVisibility(View.GONE);
            myCountDownTimer.cancel();
            // Missed By is the number of further correct answers the goal needed; 14 correct out
            // of 20 shows 6.
            resultStr = (getString(R.string.Questions) + ": " + questionCount + "\n" + getString(R.string.Right)
                    + ": " + correctCount + "\n" + getString(R.string.Wrong) + ": " + wrongCount + "\n\n" + getString(R.string.Missed_By) + ": " + (yMax - correctCount));
            resultHeadText.setText(getString(R.string.Challenge_Failed));
            resultText.setText(resultStr);
            // Runs before updateDB so the xp loss is saved; a failed run adds no coins.
            totalReward = 0;
            decreaseRating();
            updateDB();
            questionView.startAnimation(fadeOutAnimation);
            ((ImageButton) findViewById(R.id.nextChallenge)).setVisibility(View.GONE);
            ((ImageButton) findViewById(R.id.startAgain)).setVisibility(View.VISIBLE);
        }
        else if (correctCount == yMax) {

            questionView.startAnimation(fadeOutAnimation);
            resultScrollView.setVisibility(View.VISIBLE);
            findViewById(R.id.outerLL).setVisibility(View.GONE);
            myCountDownTimer.cancel();
            // The bonus is truncated to whole points: at level 1, 33 seconds left × 0.25 gives 8,
            // so the total is 60 + 8 = 68.
            int tb = (int) (secondsLeft * timeBonusFactor);
            totalReward = reward + tb;
            resultStr = (getString(R.string.Questions) + ": " + questionCount + "\n" + getString(R.string.Right) + ": " + correctCount + "\n" + getString(R.string.Wrong) + ": " + wrongCount + "\n" + getString(R.string.Time_Saved) + ": " + secondsLeft + " " + getString(R.string.seconds) + "\n\n" + getString(R.string.Score) + ": " + reward + " " + getString(R.string.points) + "\n" + getString(R.string.Time_Bonus) + ": " + tb + " " + getString(R.string.points) + "\n" + getString(R.string.Total_Score) + ": " + totalReward + " " + getString(R.string.points));
            resultHeadText.setText(getString(R.string.well_done));
            resultText.setText(resultStr);
            // increaseRating must run before updateDB so that the raised xp and clvl are saved
            // together with the reward.
            increaseRating();
            updateDB();
            ImageButton nxtCh = (ImageButton) findViewById(R.id.nextChallenge);
            nxtCh.setVisibility(View.VISIBLE);
            // Level 10 is the last level, so winning it hides the next-challenge button and shows
            // the all-levels message.
            if (level == 10) {
                resultHeadText.setText(getString(R.string.all_lvl_complete));
                nxtCh.setVisibility(View.GONE);
            }
            else
                resultHeadText.setText(getString(R.string.well_done));
            ((ImageButton) findViewById(R.id.startAgain)).setVisibility(View.GONE);
        }
        else {
            // Compares the tapped button's position with ansFlag; any other view counts as a wrong
            // answer.
            switch (v.getId()) {

                case R.id.optA:
                    isCorrect = (ansFlag == 0 ? true : false);
                    break;
                case R.id.optB:
                    isCorrect = (ansFlag == 1 ? true : false);
                    break;
                case R.id.optC:
                    isCorrect = (ansFlag == 2 ? true : false);
                    break;
                case R.id.optD:
                    isCorrect = (ansFlag == 3 ? true : false);
                    break;
                default:
                    isCorrect = false;

                    break;
            }

            if (isCorrect) {
                correctCount++;
                streak++;
                // The praise tier depends on streak measured against yMax; with yMax 20 the tiers
                // change at 3, 6 and 13.
                if (streak < 3)
                    feedback = EnterValue.getString(0, 2);
                else if (streak < yMax / 3)
                    feedback = EnterValue.getString(2, 8);
                else if (streak < 2 * yMax / 3)
                    feedback = EnterValue.getString(8, 8);
                else
                    feedback = EnterValue.getString(16, 8);

                // Only English keeps the tier text; every other language shows the localized right
                // string instead.
                feedback = (lang.equals("English") ? feedback : getString(R.string.right));
                feedbackText.setVisibility(View.VISIBLE);
                feedbackText.setTextColor(getResources().getColor(R.color.scolor27));
                feedbackText.setText(feedback);
                rightCountText.setText(" " + correctCount);
                soundManager.playCorrect();


                // This is the second increment, so each correct answer raises streak by two in
                // total.
                streak++;
                // When this answer completes the goal, generateQ calls back into checkOption,
                // which then takes the win branch.
                generateQ();
            }
            else {


                // Marks the tapped option red and the correct one green, so both stay visible
                // during the pause.
                switch (v.getId()) {
                    case R.id.optA:
                        options[0].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.optB:
                        options[1].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.optC:
                        options[2].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.optD:
                        options[3].setTextColor(getResources().getColor(R.color.red));
                        break;

                    default:
                        break;
                }


                switch (ansFlag) {
                    case 0:
                        options[0].setTextColor(getResources().getColor(R.color.green));
                        break;
                    case 1:
                        options[1].setTextColor(getResources().getColor(R.color.green));
                        break;
                    case 2:
                        options[2].setTextColor(getResources().getColor(R.color.green));
                        break;
                    case 3:
                        options[3].setTextColor(getResources().getColor(R.color.green));
                        break;

                    default:
                        break;
                }

                // The buttons stay disabled for the 600 ms pause, so no second tap is graded
                // against the old question.
                for (int i = 0; i < 4; i++)
                    options[i].setClickable(false);

                // The run timer is stopped during the pause, so those 600 ms are not charged
                // against the run.
                myCountDownTimer.cancel();

                myCountDownTimer = new CountDownTimer(600, 10) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {

                        // Draws the next question, then restores the default text colour and
                        // clickability, then charges the penalty.
                        generateQ();
                        options[0].setTextColor(getResources().getColor(R.color.spd));
                        options[1].setTextColor(getResources().getColor(R.color.spd));
                        options[2].setTextColor(getResources().getColor(R.color.spd));
                        options[3].setTextColor(getResources().getColor(R.color.spd));
                        for (int i = 0; i < 4; i++)
                            options[i].setClickable(true);
                        // Example: at level 6, 45300 ms left with a 2-second penalty leaves 43300
                        // ms. With only 1500 ms left the clock drops to 0, the new timer finishes
                        // at once, and its onFinish ends the run as a timeout.
                        if (timeLeftMillis > (zPenalty * 1000)) {
                            timeLeftMillis -= (zPenalty * 1000);
                            secondsLeft = timeLeftMillis / 1000;
                        }
                        else {
                            timeLeftMillis = 0;
                            secondsLeft = 0;
                        }
                        // Replaces the pause timer with a fresh run timer for the time remaining;
                        // its callbacks match those of the timer created in startChallenge.
                        myCountDownTimer = new CountDownTimer(timeLeftMillis, 10) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                timeLeftMillis = (int) millisUntilFinished;
                                secondsLeft = timeLeftMillis / 1000;
                                progressBar.setProgress(timeLeftMillis);
                            }

                            @Override
                            public void onFinish() {
                                timeLeftMillis = 0;
                                secondsLeft = 0;
                                progressBar.setProgress(0);
                                checkOption(challengeLayout);
                            }
                        }.start();

                    }
                }.start();

                wrongCount++;
                feedbackText.setVisibility(View.VISIBLE);
                feedbackText.setTextColor(getResources().getColor(R.color.red));
                // When there is a penalty, the message adds the seconds lost, such as "2 seconds"
                // at level 6.
                feedback = (zPenalty == 0 ? getString(R.string.wrong) : (getString(R.string.wrong) + "\t\t\t" + zPenalty + " " + getString(R.string.seconds)));
                feedbackText.setText(feedback);
                wrongCountText.setText(" " + wrongCount);

                if (wrongSound != null)
                    wrongSound.start();

                Vibrator mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates for 150 ms, but only when the vibration setting is on.
                if (MenuFunctions.getVib(this))
                    mVibrator.vibrate(150);
                outerLayout.startAnimation(shakeAnimation);
                // streak falls by two, matching the two-step rise on a correct answer.
                streak -= 2;
            }
        }

    }

    /**
     * Takes a View so that it can be bound as a click handler, and passes straight to
     * MenuFunctions.
     */
    public void rateApp(View v) {
        MenuFunctions.rateApp(this);
    }

    public void signOut(View v) {
        onSignOutButtonClicked();
    }

    /**
     * Tries a silent sign-in when the silent-sign-in setting is off and ignores any exception.
     * Then, if there is a network, it launches the interactive sign-in screen when no account is
     * signed in; without a network it only shows a toast.
     */
    public void checkSignIn(View v) {
        try {
            boolean signInSilent = MenuFunctions.getSignInSilent(this);
            if (!signInSilent) {
                signInSilently();
            }
        } catch (Exception e) {

        }
        if (isNetworkAvailable()) {

            if (!isSignedIn()) {
                onSignInButtonClicked();

            }
        }
        else {
            Toast.makeText(this, R.string.check_network_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Treats any cached last signed-in account as signed in; no network call is made.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    private void signInSilently() {
        Log.d("TrickyMaths_TAG", "signInSilently()");

        // The listener is tied to this activity, so the Tasks API drops it when the activity
        // stops. Success builds the Play Games clients in onConnected, and failure runs
        // onDisconnected.
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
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

    public void onSignInButtonClicked() {
        startSignInIntent();
    }

    private void startSignInIntent() {
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the sign-in request. getResult throws ApiException when sign-in fails or is
        // cancelled, which leads to onDisconnected.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                onConnected(task.getResult(ApiException.class));
            } catch (ApiException apiException) {
                String message = apiException.getMessage();
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.signin_other_error);
                }
                onDisconnected();
            }
        }
    }

    public void onSignOutButtonClicked() {
        signOut();
    }

    private void signOut() {
        Log.d("TrickyMaths_TAG", "signOut()");

        // Returns early when no account is signed in, so onDisconnected runs only after a real
        // sign-out attempt, whether that attempt succeeds or fails.
        if (!isSignedIn()) {
            Log.w("TrickyMaths_TAG", "signOut() called, but was not signed in!");
            return;
        }

        mGoogleSignInClient.signOut().addOnCompleteListener(this,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        boolean successful = task.isSuccessful();
                        Log.d("TrickyMaths_TAG", "signOut(): " + (successful ? "success" : "failed"));

                        onDisconnected();
                    }
                });
    }

    private void loadAndPrintEvents() {
        // Passing true forces a fresh load rather than cached data; each event's name and value is
        // then logged.
        mEventsClient.load(true)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
                    @Override
                    public void onSuccess(AnnotatedData<EventBuffer> eventBufferAnnotatedData) {
                        EventBuffer eventBuffer = eventBufferAnnotatedData.get();
                        int count = 0;

                        // A null buffer leaves count at 0, so the loop is skipped.
                        if (eventBuffer != null) {
                            count = eventBuffer.getCount();
                        }
                        Log.i("TrickyMaths_TAG", "number of events: " + count);

                        for (int i = 0; i < count; i++) {
                            Event event = eventBuffer.get(i);
                            Log.i("TrickyMaths_TAG", "event: " + event.getName() + " -> " + event.getValue());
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
     * Creates the events, players and achievements clients for the account; updateDB uses the
     * achievements client to report progress. It then requests the current player and loads and
     * logs the events.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d("TrickyMaths_TAG", "onConnected(): connected to Google APIs");

        mEventsClient = Games.getEventsClient(this, googleSignInAccount);
        mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);
        mAchievementsClient = Games.getAchievementsClient(this, googleSignInAccount);

        mPlayersClient.getCurrentPlayer()
                .addOnCompleteListener(new OnCompleteListener<Player>() {
                    @Override
                    public void onComplete(Task<Player> task) {
                        if (task.isSuccessful()) {
                            Player player = task.getResult();
                            String displayName = player.getDisplayName();
                        } else {
                            Exception e = task.getException();
                            handleException(e, getString(R.string.players_exception));
                        }
                    }
                });


        loadAndPrintEvents();


    }

    /**
     * Clears only the players client; the achievements and events clients keep their last values,
     * and updateDB checks isSignedIn before using the achievements client.
     */
    private void onDisconnected() {
        Log.d("TrickyMaths_TAG", "onDisconnected()");

        mPlayersClient = null;


    }

    /**
     * Returns true only when an active network exists and reports itself connected; the ad and
     * sign-in checks depend on it.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Holds whichever countdown is running: the run timer from startChallenge, the 600 ms pause
     * after a wrong answer, or the run timer restarted after that pause. Cancelling through this
     * field therefore stops the current one.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Built in onCreate or onResume when absent; used for silent, interactive and sign-out calls.
     */
    private GoogleSignInClient mGoogleSignInClient;
    private PlayersClient mPlayersClient;
    private EventsClient mEventsClient;
    /**
     * Set only in onConnected; updateDB uses it when it is non-null and an account is signed in.
     */
    private AchievementsClient mAchievementsClient;
    /**
     * Opened in setUpDB and closed by onDestroy, as well as on the back-button and next-challenge
     * exits.
     */
    private TMDatabase database;
}
