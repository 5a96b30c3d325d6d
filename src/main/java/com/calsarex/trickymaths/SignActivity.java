/*
 * Runs a timed multiple-choice quiz for one level. startChallenge reads the level's settings
 * (target count, wrong-answer penalty, reward, xp rating, time bonus, time limit), starts a
 * CountDownTimer that drives the progress bar, and asks the first question. generateQ builds each
 * question through SignQuestions, and optionsAssinger shuffles the four answers onto the buttons,
 * with ansFlag marking the correct one. Button clicks go to checkOption, which grades the answer
 * and also ends the run, either when time reaches zero or when rightAnswers reaches yMax. updateDB
 * then saves coins, level progress, play count, xp and daily activity, and reports achievements
 * when signed in to Play Games. Sign-in, banner and interstitial ads, and night mode are handled
 * around this flow.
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

import java.util.Random;

/**
 * Run state lives in fields shared by the click handlers and the timer callbacks. CountDownTimer
 * posts its callbacks to the thread that created it, so here they all run on the main thread with
 * the handlers.
 */
public class SignActivity extends Activity {

    private LinearLayout topRes, llpb, oll, CL2, layout;
    /**
     * The four answer buttons A to D sit at indices 0 to 3, the same numbering ansFlag uses.
     */
    private Button[] options;
    private TextView resultHeadText, resultText, qnoCL1, rightCL1, wrongCL1, quesCL2, resCL2;
    private ProgressBar pbCL;
    private MediaPlayer w_sound;
    private CountDownTimer myCountDownTimer;
    /**
     * gid and uid select the database rows this screen reads and writes. totalReward is set on a win
     * and is 0 on a loss.
     */
    private int gid = 3, uid = 1, clvl, times_played, time, coins, reward, xp, totalReward = 50, level = 1;
    private String questionText = "";
    private int answer = 0;
    private int streak = 0;
    private String resultStr = "";
    private ScrollView svResult;
    /**
     * yMax is the number of right answers that wins the run. zPenalty is the number of seconds
     * taken off for each wrong answer. timeLeftMs mirrors the timer in milliseconds, and
     * timeSavedSec holds the whole seconds left. rating is the xp added on a win.
     */
    private int questionsAsked = 0, rightAnswers = 0, wrongAnswers = 0, yMax, zPenalty, timeLeftMs, timeSavedSec, rating;
    /**
     * Index of the button that shows the correct string; the starting value 5 matches no button
     * until optionsAssinger runs.
     */
    private int ansFlag = 5;
    private Random random;
    private Animation slideInDownAnim, fadeInAnim, fadeOutAnim, shakeAnim;
    /**
     * Points earned per whole second left on a win.
     */
    private float timeBonusFactor;
    private TMDatabase db;
    private Challenges chl;
    private Users user;
    /**
     * Request code that onActivityResult uses to pick out the interactive sign-in result.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleSignInClient mGoogleSignInClient;
    private EventsClient mEventsClient;
    private PlayersClient mPlayersClient;
    private AchievementsClient mAchievementsClient;
    public static final String C3_LEVEL_KEY = "TRICKYMATHS_C3_LEVEL";
    /**
     * Used as an extra key when startNextChallenge launches the next screen.
     */
    public static final String Challenge_ID = "com.example.trickymaths.Challenge";
    private AdView ad;
    private InterstitialAd interstitial;
    /**
     * Becomes true only once an interstitial has been created and its load requested, which is the
     * condition onBackPressed checks before trying to show it.
     */
    private boolean isStarted = false;
    private SoundManager soundManager;
    private String lang = "";
    /**
     * Set by checkNightMode so the wrong-answer recovery in checkOption restores the night text
     * colour instead of the day one.
     */
    boolean isNight = false;

    /**
     * Restyles the background, texts and buttons only when MenuFunctions reports night mode on;
     * otherwise the layout's own look stays.
     */
    private void checkNightMode() {
        if (MenuFunctions.getNightMode(this)) {
            isNight = true;
            findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
            ((TextView) findViewById(R.id.cResultHead)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.cResult)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.question2)).setTextColor(getResources().getColor(R.color.white));
            Button optA = (Button) findViewById(R.id.optA);
            optA.setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
            optA.setTextColor(getResources().getColor(R.color.black_100));
            Button optB = (Button) findViewById(R.id.optB);
            optB.setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
            optB.setTextColor(getResources().getColor(R.color.black_100));
            Button optC = (Button) findViewById(R.id.optC);
            optC.setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
            optC.setTextColor(getResources().getColor(R.color.black_100));
            Button optD = (Button) findViewById(R.id.optD);
            optD.setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
            optD.setTextColor(getResources().getColor(R.color.black_100));
        }
    }

    /**
     * Called only on a failed run. It takes 2 xp and clamps at 0, so an xp of 1 becomes 0, not -1.
     */
    private void decreaseRating() {
        xp -= 2;
        if (xp < 0) {
            xp = 0;
        }
    }

    /**
     * Has an empty body, so the Play Games failures routed here from loadAndPrintEvents and
     * onConnected have no visible effect.
     */
    private void handleException(Exception exception, String details) {
    }

    /**
     * Called on a win, before updateDB. It adds the level's rating to xp. clvl advances by one
     * only when this level is the next unfinished one: clvl 3 winning level 4 gives 4, while
     * replaying level 2 leaves it at 3. A clvl of 0 becomes 1 whichever level was won, and 10 is
     * the ceiling.
     */
    private void increaseRating() {
        xp += rating;
        if (clvl == 0) {
            clvl = 1;
        } else if (clvl < 10 && clvl + 1 == level) {
            clvl++;
        }
    }

    /**
     * True only when there is an active network that is connected. It gates ad creation,
     * interstitial display and interactive sign-in.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Judged by the cached last account, not by the client fields, which onDisconnected clears
     * only in part.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    /**
     * Forces a fresh load of Play Games events and logs each one's name and value. A null buffer
     * counts as zero events, so the loop is skipped.
     */
    private void loadAndPrintEvents() {
        mEventsClient.load(true).addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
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
                    Log.i("TrickyMaths_TAG", "event: " + event.getName() + " -> " + event.getValue());

                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                handleException(e, getString(R.string.achievements_exception));
            }
        });
    }

    /**
     * Builds the events, players and achievements clients from the account; updateDB reports
     * progress only once mAchievementsClient is non-null. The current player's display name is
     * fetched but only held in a local.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d("TrickyMaths_TAG", "onConnected(): connected to Google APIs");

        mEventsClient = Games.getEventsClient(this, googleSignInAccount);
        mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);
        mAchievementsClient = Games.getAchievementsClient(this, googleSignInAccount);
        mPlayersClient.getCurrentPlayer().addOnCompleteListener(new OnCompleteListener<Player>() {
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
     * Only the players client is dropped and mAchievementsClient keeps its value, which is why
     * updateDB also checks isSignedIn.
     */
    private void onDisconnected() {
        Log.d("TrickyMaths_TAG", "onDisconnected()");

        mPlayersClient = null;
    }

    /**
     * Puts the four strings on the four buttons in random order and sets ansFlag to the button
     * that gets options_string[3], the entry this code treats as correct. The first draw puts it
     * on button 0 with chance 1/4. Otherwise the second draw of three puts it on button 1, with
     * chance 3/4 × 1/3 = 1/4. Failing that, a coin flip picks button 2 or 3, each 3/4 × 2/3 × 1/2
     * = 1/4. So every position is equally likely, and every branch gives each button a different
     * string.
     */
    private void optionsAssinger(String[] options_string) {
        // The value chooses the string for button 0: values 0 to 2 take strings 0 to 2, and 3
        // takes the correct string.
        int local = random.nextInt(4);
        switch (local) {
            case 0:
                options[0].setText(options_string[0]);
                // The second draw picks button 1's string from the three left, and a coin flip
                // orders the last two.
                local = random.nextInt(3);
                switch (local) {
                    case 0:
                        options[1].setText(options_string[1]);
                        if (random.nextBoolean()) {
                            options[2].setText(options_string[2]);
                            options[3].setText(options_string[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(options_string[3]);
                            ansFlag = 2;
                            options[3].setText(options_string[2]);
                        }
                        break;
                    case 1:
                        options[1].setText(options_string[2]);
                        if (random.nextBoolean()) {
                            options[2].setText(options_string[1]);
                            options[3].setText(options_string[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(options_string[3]);
                            ansFlag = 2;
                            options[3].setText(options_string[1]);
                        }
                        break;
                    case 2:
                        options[1].setText(options_string[3]);
                        ansFlag = 1;
                        if (random.nextBoolean()) {
                            options[2].setText(options_string[2]);
                            options[3].setText(options_string[1]);
                        } else {
                            options[2].setText(options_string[1]);
                            options[3].setText(options_string[2]);
                        }
                        break;
                }
                break;
            case 1:
                options[0].setText(options_string[1]);
                local = random.nextInt(3);
                switch (local) {
                    case 0:
                        options[1].setText(options_string[0]);
                        if (random.nextBoolean()) {
                            options[2].setText(options_string[2]);
                            options[3].setText(options_string[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(options_string[3]);
                            ansFlag = 2;
                            options[3].setText(options_string[2]);
                        }
                        break;
                    case 1:
                        options[1].setText(options_string[2]);
                        if (random.nextBoolean()) {
                            options[2].setText(options_string[0]);
                            options[3].setText(options_string[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(options_string[3]);
                            ansFlag = 2;
                            options[3].setText(options_string[0]);
                        }
                        break;
                    case 2:
                        options[1].setText(options_string[3]);
                        ansFlag = 1;
                        if (random.nextBoolean()) {
                            options[2].setText(options_string[2]);
                            options[3].setText(options_string[0]);
                        } else {
                            options[2].setText(options_string[0]);
                            options[3].setText(options_string[2]);
                        }
                        break;
                }
                break;
            case 2:
                options[0].setText(options_string[2]);
                local = random.nextInt(3);
                switch (local) {
                    case 0:
                        options[1].setText(options_string[0]);
                        if (random.nextBoolean()) {
                            options[2].setText(options_string[1]);
                            options[3].setText(options_string[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(options_string[3]);
                            ansFlag = 2;
                            options[3].setText(options_string[1]);
                        }
                        break;
                    case 1:
                        options[1].setText(options_string[1]);
                        if (random.nextBoolean()) {
                            options[2].setText(options_string[0]);
                            options[3].setText(options_string[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(options_string[3]);
                            ansFlag = 2;
                            options[3].setText(options_string[0]);
                        }
                        break;
                    case 2:
                        options[1].setText(options_string[3]);
                        ansFlag = 1;
                        if (random.nextBoolean()) {
                            options[2].setText(options_string[0]);
                            options[3].setText(options_string[1]);
                        } else {
                            options[2].setText(options_string[1]);
                            options[3].setText(options_string[0]);
                        }
                        break;
                }
                break;
            case 3:
                options[0].setText(options_string[3]);
                // The correct string is already on button 0, so the branches below only shuffle
                // the other three strings and leave ansFlag at 0.
                ansFlag = 0;
                local = random.nextInt(3);
                switch (local) {
                    case 0:
                        options[1].setText(options_string[0]);
                        if (random.nextBoolean()) {
                            options[2].setText(options_string[1]);
                            options[3].setText(options_string[2]);
                        } else {
                            options[2].setText(options_string[2]);
                            options[3].setText(options_string[1]);
                        }
                        break;
                    case 1:
                        options[1].setText(options_string[1]);
                        if (random.nextBoolean()) {
                            options[2].setText(options_string[0]);
                            options[3].setText(options_string[2]);
                        } else {
                            options[2].setText(options_string[2]);
                            options[3].setText(options_string[0]);
                        }
                        break;
                    case 2:
                        options[1].setText(options_string[2]);
                        if (random.nextBoolean()) {
                            options[2].setText(options_string[0]);
                            options[3].setText(options_string[1]);
                        } else {
                            options[2].setText(options_string[1]);
                            options[3].setText(options_string[0]);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Cancels any running timer and drops the references to views, animations and database rows.
     * onBackPressed and startNextChallenge call it just before finish(), after their last use of
     * these fields.
     */
    private void release() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        slideInDownAnim = null;
        fadeInAnim = null;
        fadeOutAnim = null;
        shakeAnim = null;
        chl = null;
        user = null;
        svResult = null;
        llpb = null;
        topRes = null;
        oll = null;
        CL2 = null;
        options = null;
        resultHeadText = null;
        resultText = null;
        qnoCL1 = null;
        rightCL1 = null;
        wrongCL1 = null;
        quesCL2 = null;
        resCL2 = null;
        pbCL = null;
        myCountDownTimer = null;
        w_sound = null;
    }

    /**
     * Must run before startChallenge increments times_played and before any updateDB. It loads the
     * challenge row for (gid, uid) into clvl and times_played, and the user row into coins and xp;
     * these are changed in memory and written back at the end of a run.
     */
    private void setUpDB() {
        db = new TMDatabase(getApplicationContext());
        chl = db.getCHL(gid, uid);
        clvl = chl.getLevels_done();
        times_played = chl.getTimes_played();
        user = db.getUser(uid);
        coins = user.getCoins();
        xp = user.getXp();
    }

    private void signInSilently() {
        Log.d("TrickyMaths_TAG", "signInSilently()");

        mGoogleSignInClient.silentSignIn().addOnCompleteListener(this, new OnCompleteListener<GoogleSignInAccount>() {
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

    private void signOut() {
        Log.d("TrickyMaths_TAG", "signOut()");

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

    private void startSignInIntent() {
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    /**
     * Saves the in-memory totals. coins gains totalReward, which is 0 after a failure and reward
     * plus time bonus after a win. The day's activity row, found through MenuFunctions.getDA_ID,
     * adds rightAnswers to both of its counters, so a failed run with 14 right still adds 14 to
     * each. Achievements go up by the same count, but only while signed in and with a client
     * present.
     */
    private void updateDB() {
        coins += totalReward;
        chl.setLevels_done(clvl);
        chl.setTimes_played(times_played);
        db.updateCHL(chl);
        user.setCoins(coins);
        user.setXp(xp);
        db.updateUsers(user);
        int date_activity_id = MenuFunctions.getDA_ID(this);
        DailyActivity dailyActivity = db.getDailyActivity(date_activity_id, uid);
        dailyActivity.setGame_questions(dailyActivity.getGame_questions() + rightAnswers);
        dailyActivity.setNo_of_questions(dailyActivity.getNo_of_questions() + rightAnswers);
        db.updateDailyActivity(dailyActivity);
        if (isSignedIn() && mAchievementsClient != null) {
            mAchievementsClient.increment(getString(R.string.achievement_100_questions_target), rightAnswers);
            mAchievementsClient.increment(getString(R.string.achievement_500_questions_target), rightAnswers);
            mAchievementsClient.increment(getString(R.string.achievement_1000_question_target), rightAnswers);
            mAchievementsClient.increment(getString(R.string.achievement_2500_questions_target), rightAnswers);
            mAchievementsClient.increment(getString(R.string.achievement_5000_questions_target), rightAnswers);
            mAchievementsClient.increment(getString(R.string.achievement_10000_questions_target), rightAnswers);
        }
    }

    /**
     * Serves both button clicks and end-of-run checks, testing the branches in order: time up,
     * then target reached, then grading the clicked button. The timer callbacks pass CL2 after
     * setting timeLeftMs to 0, and generateQ passes qnoCL1 only once rightAnswers equals yMax.
     * Because of the state they set up, these calls land in the first two branches.
     */
    public void checkOption(View result) {
        boolean corr = false;
        // timeLeftMs is 0 only after a timer has finished or a penalty has used up the remaining
        // time.
        if (timeLeftMs == 0) {
            svResult.setVisibility(View.VISIBLE);
            findViewById(R.id.outerLL).setVisibility(View.GONE);
            myCountDownTimer.cancel();
            // Missed-by is the shortfall from the target: with yMax 20 and 14 right it shows 6.
            resultStr = getString(R.string.Questions) + ": " + questionsAsked + "\n"
                    + getString(R.string.Right) + ": " + rightAnswers + "\n"
                    + getString(R.string.Wrong) + ": " + wrongAnswers + "\n\n"
                    + getString(R.string.Missed_By) + ": " + (yMax - rightAnswers);
            resultHeadText.setText(getString(R.string.Challenge_Failed));
            resultText.setText(resultStr);
            {
                // The failure path lowers xp by 2 and then saves, adding no coins.
                totalReward = 0;
                decreaseRating();
                updateDB();
            }
            quesCL2.startAnimation(fadeOutAnim);
            ((ImageButton) findViewById(R.id.nextChallenge)).setVisibility(View.GONE);
            ((ImageButton) findViewById(R.id.startAgain)).setVisibility(View.VISIBLE);
        } else if (rightAnswers == yMax) {
            // The win path hides the question area and stops the clock, so timeSavedSec keeps its
            // last tick value.
            svResult.setVisibility(View.VISIBLE);
            findViewById(R.id.outerLL).setVisibility(View.GONE);
            myCountDownTimer.cancel();
            // The bonus is the whole seconds left times the level factor, truncated. Level 1 with
            // 30 s left gives 30 × 0.25 = 7.5, which becomes 7. Level 6 with 40 s left gives 40 ×
            // 1 = 40, so totalReward = 175 + 40 = 215.
            int tbonus = (int) (((float) timeSavedSec * (float) timeBonusFactor));
            totalReward = reward + tbonus;
            resultStr = getString(R.string.Questions) + ": " + questionsAsked + "\n"
                    + getString(R.string.Right) + ": " + rightAnswers + "\n"
                    + getString(R.string.Wrong) + ": " + wrongAnswers + "\n"
                    + getString(R.string.Time_Saved) + ": " + timeSavedSec + " " + getString(R.string.seconds) + "\n\n"
                    + getString(R.string.Reward) + ": " + reward + " " + getString(R.string.points) + "\n"
                    + getString(R.string.Time_Bonus) + ": " + tbonus + " " + getString(R.string.points) + "\n"
                    + getString(R.string.Total_Score) + ": " + totalReward + " " + getString(R.string.points);
            {
                quesCL2.startAnimation(fadeOutAnim);
                resultHeadText.setText(getString(R.string.well_done));
                resultText.setText(resultStr);
                ImageButton next = (ImageButton) findViewById(R.id.nextChallenge);
                next.setVisibility(View.VISIBLE);
                // At level 10 there is no next level, so the next button is hidden and the heading
                // is replaced.
                if (level == 10) {
                    resultHeadText.setText(getString(R.string.all_lvl_complete));
                    next.setVisibility(View.GONE);
                } else {
                    resultHeadText.setText(getString(R.string.well_done));
                }
                ((ImageButton) findViewById(R.id.startAgain)).setVisibility(View.GONE);
                // increaseRating must come before updateDB so that the raised xp and clvl are the
                // values saved.
                increaseRating();
                updateDB();
            }
        } else {
            // Button A matches ansFlag 0 through button D matching 3; any other view id leaves
            // corr false.
            switch (result.getId()) {
                case R.id.optA:
                    if (ansFlag == 0) {
                        corr = true;
                    } else {
                        corr = false;
                    }
                    break;
                case R.id.optB:
                    if (ansFlag == 1) {
                        corr = true;
                    } else {
                        corr = false;
                    }
                    break;
                case R.id.optC:
                    if (ansFlag == 2) {
                        corr = true;
                    } else {
                        corr = false;
                    }
                    break;
                case R.id.optD:
                    if (ansFlag == 3) {
                        corr = true;
                    } else {
                        corr = false;
                    }
                    break;
            }
            if (corr) {
                rightAnswers++;
                streak++;
                String praiseText = "";
                // The praise tier depends on streak measured against thirds of yMax. For yMax 30
                // the cut points are 3, 10, 20 and 29. The third and fourth tiers make the same
                // call. A streak pushed below zero by wrong answers falls in the first tier.
                if (streak < 3) {
                    praiseText = EnterValue.getString(0, 2);
                } else if (streak < ((yMax) / 3)) {
                    praiseText = EnterValue.getString(2, 8);
                } else if (streak < ((yMax * 2) / 3)) {
                    praiseText = EnterValue.getString(8, 8);
                } else if (streak < yMax - 1) {
                    praiseText = EnterValue.getString(8, 8);
                } else {
                    praiseText = EnterValue.getString(25, 1);
                }
                String str_to_print = "";
                // Streak praise is shown only when the language is English; every other language
                // gets the fixed right-answer string.
                if (!lang.equals("English")) {
                    str_to_print = getString(R.string.right);
                } else {
                    str_to_print = praiseText;
                }
                soundManager.playCorrect();
                resCL2.setVisibility(View.VISIBLE);
                resCL2.setTextColor(getResources().getColor(R.color.scolor27));
                resCL2.setText(str_to_print);
                rightCL1.setText(" " + rightAnswers);
                // A right answer moves on at once; generateQ itself ends the run when rightAnswers
                // reaches yMax.
                generateQ();
            } else {
                // Marks the chosen button red, then the correct button green, so the player sees
                // both during the pause.
                switch (result.getId()) {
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
                }
                // Clicks are blocked so the revealed question can't be answered again during the
                // pause.
                for (int i = 0; i < 4; i++) {
                    options[i].setClickable(false);
                }
                // With the main timer cancelled, timeLeftMs stays frozen, so the 600 ms reveal
                // does not count against the player's time.
                myCountDownTimer.cancel();
                // Show the correct answer briefly, then apply the penalty and resume the main timer.
                myCountDownTimer = new CountDownTimer(600, 10) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // The new question is drawn first, then text colours and clicks are
                        // restored to the night or day style.
                        generateQ();
                        if (isNight) {
                            options[0].setTextColor(getResources().getColor(R.color.black_100));
                            options[1].setTextColor(getResources().getColor(R.color.black_100));
                            options[2].setTextColor(getResources().getColor(R.color.black_100));
                            options[3].setTextColor(getResources().getColor(R.color.black_100));
                        } else {
                            options[0].setTextColor(getResources().getColor(R.color.spd));
                            options[1].setTextColor(getResources().getColor(R.color.spd));
                            options[2].setTextColor(getResources().getColor(R.color.spd));
                            options[3].setTextColor(getResources().getColor(R.color.spd));
                        }
                        for (int i = 0; i < 4; i++) {
                            options[i].setClickable(true);
                        }
                        // The penalty is applied only after the pause. At level 6, with 5300 ms
                        // left and a 2 s penalty, this leaves 3300 ms and 3 saved seconds; with
                        // 1500 ms left, the time drops to 0. Levels 1 to 5 have zPenalty 0, so any
                        // remaining time is kept.
                        if (timeLeftMs > zPenalty * 1000) {
                            timeLeftMs = timeLeftMs - ((zPenalty) * 1000);
                            timeSavedSec = timeLeftMs / 1000;
                        } else {
                            timeLeftMs = 0;
                            timeSavedSec = 0;
                        }
                        // A new timer is needed because a CountDownTimer's length is fixed when it
                        // is built. When timeLeftMs was cut to 0, start() calls onFinish at once
                        // and the run goes down the time-up branch.
                        myCountDownTimer = new CountDownTimer(timeLeftMs, 10) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                timeLeftMs = (int) millisUntilFinished;
                                timeSavedSec = timeLeftMs / 1000;
                                pbCL.setProgress(timeLeftMs);
                            }

                            @Override
                            public void onFinish() {
                                timeLeftMs = 0;
                                timeSavedSec = 0;
                                pbCL.setProgress(0);
                                checkOption(CL2);
                            }
                        };
                        myCountDownTimer.start();
                    }
                };
                myCountDownTimer.start();
                // This bookkeeping runs before the pause timer can fire, because onFinish is
                // posted to this same thread.
                wrongAnswers++;
                resCL2.setVisibility(View.VISIBLE);
                resCL2.setTextColor(getResources().getColor(R.color.red));
                // The seconds lost appear next to the wrong-answer text only when the level has a
                // penalty.
                if (zPenalty == 0) {
                    resCL2.setText(getString(R.string.wrong));
                } else {
                    resCL2.setText(getString(R.string.wrong) + "\t\t\t" + zPenalty + " " + getString(R.string.secs));
                }
                wrongCL1.setText(" " + wrongAnswers);
                if (w_sound != null) {
                    w_sound.start();
                }
                Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (MenuFunctions.getVib(this)) {
                    vib.vibrate(150);
                }
                oll.startAnimation(shakeAnim);
                // A wrong answer takes 2 off the streak rather than resetting it: a streak of 5
                // drops to 3, and a streak of 0 drops to -2.
                streak -= 2;
            }
        }
    }

    /**
     * Button handler. When the silent-sign-in preference is false, it first tries a silent
     * sign-in, ignoring any exception from that attempt; onResume covers the true case. The silent
     * attempt is asynchronous, so the isSignedIn check below does not yet see its result.
     * Interactive sign-in starts only with a network and no cached account; with no network, a
     * toast is shown.
     */
    public void checkSignIn(View v) {
        try {
            if (!MenuFunctions.getSignInSilent(SignActivity.this)) {
                signInSilently();
            }
        } catch (Exception e) {

        }
        if (isNetworkAvailable()) {
            if (!isSignedIn()) {
                onSignInButtonClicked();
            }
        } else {
            Toast.makeText(SignActivity.this, R.string.check_network_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The ad shows only when more than 3 screen openings have been counted (onCreate adds 1 each
     * time) and it has finished loading; showing it resets the count to 0. isStarted is cleared
     * either way, so later back presses skip this.
     */
    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (MenuFunctions.getGame_AD_COUNTER(this) > 3 && interstitial.isLoaded()) {
            interstitial.show();
            MenuFunctions.setGame_AD_COUNTER(this, 0);
        }
        isStarted = false;

    }

    /**
     * Draws the question index for the level, with ranges that widen and shift upward. Level 1
     * uses 0 to 3, level 6 uses 8 to 42, level 9 uses 15 to 49 and level 10 uses 20 to 51. Unknown
     * levels fall back to 0 to 3.
     */
    public void generateQ() {
        int localRand;
        String[] options_string = new String[4];
        switch (level) {
            case 1:
                localRand = random.nextInt(4);
                break;
            case 2:
                localRand = random.nextInt(8);
                break;
            case 3:
                localRand = random.nextInt(10);
                break;
            case 4:
                localRand = random.nextInt(20);
                break;
            case 5:
                localRand = random.nextInt(35);
                break;
            case 6:
                localRand = random.nextInt(35);
                localRand += 8;
                break;
            case 7:
                localRand = random.nextInt(40);
                localRand += 8;
                break;
            case 8:
                localRand = random.nextInt(45);
                localRand += 8;
                break;
            case 9:
                localRand = random.nextInt(35) + 15;
                break;
            case 10:
                localRand = random.nextInt(32) + 20;
                break;
            default:
                localRand = random.nextInt(4);
                break;
        }
        // Once the target is met, no new question is made: checkOption shows the win screen, and
        // the lines below redisplay the previous questionText. The count still goes up after the
        // result text was built.
        if (rightAnswers == yMax) {
            checkOption(qnoCL1);
        } else {
            // SignQuestions fills options_string and sets questionText and answer; optionsAssinger
            // then places the strings and sets ansFlag.
            SignQuestions signQuestions = new SignQuestions(random);
            signQuestions.generate(localRand, options_string);
            questionText = signQuestions.questionText;
            answer = signQuestions.answer;
            optionsAssinger(options_string);
        }
        quesCL2.startAnimation(fadeInAnim);
        quesCL2.setText(questionText);
        // The counter includes the question just shown, so the first question reads as 1.
        questionsAsked++;
        qnoCL1.setText(getString(R.string.q_no) + ": " + questionsAsked);
    }

    /**
     * Below KitKat the flags stay 0, which clears every system UI flag on the decor view.
     * Exceptions here are ignored.
     */
    public void hideNavBar() {
        int uiOptions = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                uiOptions =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        } catch (Exception e) {
        }
    }

    /**
     * Resets the per-run counters. yMax and zPenalty go to 0 and are set again by startChallenge's
     * level switch, so this must come before that switch.
     */
    public void initialize() {
        questionText = "";
        answer = 0;
        streak = 0;
        resultStr = "";
        questionsAsked = 0;
        rightAnswers = 0;
        yMax = 0;
        wrongAnswers = 0;
        zPenalty = 0;
        timeLeftMs = 0;
        timeSavedSec = 0;
    }

    /**
     * Hides every quiz part before a run. resCL2 is made INVISIBLE rather than GONE so it keeps
     * its space, and the shake animation on oll is cleared.
     */
    public void makeLayoutInvisible() {
        svResult.setVisibility(View.GONE);
        topRes.setVisibility(View.GONE);
        llpb.setVisibility(View.GONE);
        CL2.setVisibility(View.GONE);
        resCL2.setVisibility(View.INVISIBLE);
        oll.setVisibility(View.GONE);
        oll.clearAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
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

    @Override
    public void onBackPressed() {
        Random rand_ads = new Random();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            if (isNetworkAvailable()) {
                if (rand_ads.nextBoolean() && isStarted) {
                    displayInterstitial();
                }
            }
        }
        db.close();
        soundManager.destroy();
        release();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The setup order matters here: setUpDB runs first, and views and animations are bound
        // before startChallenge uses them. The level comes from the intent extra, defaulting to 1,
        // and each creation adds 1 to the game ad counter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        setUpDB();
        if (mGoogleSignInClient == null) {
            // Create the client used to sign in.
            mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        }

        MenuFunctions.setGame_AD_COUNTER(this, MenuFunctions.getGame_AD_COUNTER(this) + 1);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundManager = new SoundManager(this);

        // A false result from getSound loads the audible wrong-answer clip; otherwise the silent
        // clip is used, so checkOption can start w_sound without checking the setting.
        if (MenuFunctions.getSound(this) == false) {
            w_sound = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        } else {
            w_sound = MediaPlayer.create(getApplicationContext(), R.raw.silent);
        }
        svResult = (ScrollView) findViewById(R.id.cResultS);
        resultHeadText = (TextView) findViewById(R.id.cResultHead);
        resultText = (TextView) findViewById(R.id.cResult);
        topRes = (LinearLayout) findViewById(R.id.llcresult);
        llpb = (LinearLayout) findViewById(R.id.llpb);
        oll = (LinearLayout) findViewById(R.id.outerLL);
        pbCL = (ProgressBar) findViewById(R.id.progressBar);
        qnoCL1 = (TextView) findViewById(R.id.qNo);
        rightCL1 = (TextView) findViewById(R.id.correct);
        wrongCL1 = (TextView) findViewById(R.id.wrong);
        CL2 = (LinearLayout) findViewById(R.id.challengeLayout2);
        options = new Button[4];
        options[0] = (Button) findViewById(R.id.optA);
        options[1] = (Button) findViewById(R.id.optB);
        options[2] = (Button) findViewById(R.id.optC);
        options[3] = (Button) findViewById(R.id.optD);
        quesCL2 = (TextView) findViewById(R.id.question2);
        resCL2 = (TextView) findViewById(R.id.result2);
        random = new Random();
        fadeInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        shakeAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        level = getIntent().getIntExtra("com.example.trickymaths.Challenge_LEVEL", 1);
        initialize();
        // startChallenge sets the level's values and starts the timer, so the run begins as soon
        // as the screen is created; night styling is applied later, at checkNightMode.
        startChallenge(CL2);
        slideInDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_down);

        // Var row 1 for this user gates ads: a value of 1, with a network present at creation,
        // enables both the banner and the interstitial.
        Var var = db.getVar(1, uid);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            if (isNetworkAvailable()) {
                if (var.getVal() == 1) {
                    ad = new AdView(this);
                    ad.setAdSize(AdSize.BANNER);
                    ad.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                    layout = (LinearLayout) findViewById(R.id.adLL);
                    ad.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {

                        }

                        @Override
                        public void onAdLeftApplication() {

                        }

                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdOpened() {

                        }
                    });
                    layout.setVisibility(View.VISIBLE);
                    layout.addView(ad);
                    AdRequest banner_request;
                    // When non-personalized ads are chosen, the request carries the npa=1 extra
                    // for the AdMob adapter.
                    if (MenuFunctions.isAdsNPA(this)) {
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");

                        banner_request = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
                    } else {
                        banner_request = new AdRequest.Builder()
                                .build();
                    }
                    ad.loadAd(banner_request);
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            if (isNetworkAvailable()) {
                if (var.getVal() == 1) {
                    interstitial = new InterstitialAd(SignActivity.this);
                    interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
                    AdRequest interstitial_ad_request;
                    if (MenuFunctions.isAdsNPA(this)) {
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");

                        interstitial_ad_request = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
                    } else {
                        interstitial_ad_request = new AdRequest.Builder()
                                .build();
                    }
                    interstitial.loadAd(interstitial_ad_request);
                    // interstitial is created only on this path, and onBackPressed relies on
                    // isStarted to avoid touching it when it is null.
                    isStarted = true;
                }
            }
        }
        lang = MenuFunctions.getLang(this);
        checkNightMode();
        MenuFunctions.hideAdView(this, findViewById(R.id.adLL), 1);
    }

    @Override
    public void onDestroy() {
        if (ad != null) {
            ad.destroy();
        }
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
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

    @Override
    protected void onResume() {
        if (ad != null) {
            ad.resume();
        }
        if (mGoogleSignInClient == null) {
            // Create the client used to sign in.
            mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        }
        if (MenuFunctions.getSignInSilent(this)) {
            signInSilently();
        }
        super.onResume();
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

    public void rateApp(View v) {
        MenuFunctions.rateApp(this);
    }

    public void signOut(View v) {
        onSignOutButtonClicked();
    }

    /**
     * Restart button on the result screen: a fresh run at the same level.
     */
    public void startAgain(View view) {
        startChallenge(view);
    }

    /**
     * Each call counts one play, including the first from onCreate, but times_played is saved only
     * when a run ends through updateDB. Level 6, for example, needs 30 right in 120 s, with a 2 s
     * penalty, a reward of 175, a rating of 7 and 1 bonus point per second saved.
     */
    public void startChallenge(View view) {
        times_played++;
        makeLayoutInvisible();
        initialize();
        topRes.setVisibility(View.VISIBLE);
        CL2.setVisibility(View.VISIBLE);
        oll.setVisibility(View.VISIBLE);
        llpb.setVisibility(View.VISIBLE);
        qnoCL1.setText(getString(R.string.q_no) + ": 0");
        rightCL1.setText(" " + 0);
        wrongCL1.setText(" " + 0);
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
                reward = 80;
                rating = 3;
                timeBonusFactor = 0.25f;
                time = 60;
                break;
            case 3:
                zPenalty = 0;
                yMax = 20;
                reward = 100;
                rating = 4;
                timeBonusFactor = 0.5f;
                time = 75;
                break;
            case 4:
                zPenalty = 0;
                yMax = 25;
                reward = 120;
                rating = 5;
                timeBonusFactor = 0.5f;
                time = 100;
                break;
            case 5:
                zPenalty = 0;
                yMax = 25;
                reward = 150;
                rating = 6;
                timeBonusFactor = 0.75f;
                time = 100;
                break;
            case 6:
                zPenalty = 2;
                yMax = 30;
                reward = 175;
                rating = 7;
                timeBonusFactor = 1f;
                time = 120;
                break;
            case 7:
                zPenalty = 2;
                yMax = 30;
                reward = 200;
                rating = 10;
                timeBonusFactor = 1f;
                time = 120;
                break;
            case 8:
                zPenalty = 2;
                yMax = 30;
                reward = 250;
                rating = 12;
                timeBonusFactor = 1.25f;
                time = 120;
                break;
            case 9:
                zPenalty = 3;
                yMax = 30;
                reward = 300;
                rating = 15;
                timeBonusFactor = 1.5f;
                time = 120;
                break;
            case 10:
                zPenalty = 3;
                yMax = 40;
                reward = 350;
                rating = 20;
                timeBonusFactor = 2f;
                time = 120;
                break;
            default:
                zPenalty = 0;
                yMax = 20;
                reward = 50;
                rating = 1;
                timeBonusFactor = 0.25f;
                time = 60;
                break;
        }
        // The bar's max and value are in milliseconds: 120 s gives 120000. Every 10 ms tick
        // updates timeLeftMs and timeSavedSec, so 45780 ms shows as 45 s saved.
        timeLeftMs = time * 1000;
        timeSavedSec = timeLeftMs / 1000;
        pbCL.setMax(timeLeftMs);
        pbCL.setProgress(timeLeftMs);
        myCountDownTimer = new CountDownTimer(timeLeftMs, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftMs = (int) millisUntilFinished;
                timeSavedSec = timeLeftMs / 1000;
                pbCL.setProgress(timeLeftMs);
            }

            @Override
            public void onFinish() {
                timeLeftMs = 0;
                timeSavedSec = 0;
                pbCL.setProgress(0);
                // Time up goes through checkOption's first branch, because timeLeftMs was just set
                // to 0.
                checkOption(CL2);
            }
        };
        myCountDownTimer.start();
        streak = 0;
        generateQ();
    }

    /**
     * Opens ChallengeStarterActivity with this challenge's id, the current level, and level + 1 as
     * the required level. It then releases resources as onBackPressed does, but shows no ad.
     */
    public void startNextChallenge(View result) {
        Intent intent = new Intent(this, ChallengeStarterActivity.class);
        intent.putExtra(Challenge_ID, R.id.challenge3);
        intent.putExtra("com.example.trickymaths.Challenge_LEVEL", level);
        intent.putExtra("com.example.trickymaths.Challenge_REQ_LEVEL", level + 1);
        startActivity(intent);
        db.close();
        soundManager.destroy();
        release();
        finish();
    }

    /**
     * Empty handler, so the button bound to it does nothing.
     */
    public void viewAnswers(View result) {
    }

}
