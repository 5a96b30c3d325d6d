/*
 * Runs a timed "equal or not" arithmetic game: two expressions appear, and the player taps = or ≠
 * before the round timer runs out. onCreate loads the player's records from TMDatabase, then
 * startTimer plays a 3-2-1-Go countdown that calls startGame, which arms the round timer and asks
 * generateQ for the first pair. checkOption scores each tap, restarts the timer and calls
 * generateQ again. A wrong tap or an expired timer drives j to 0, and the next checkOption call
 * shows the end screen, counts the reward up, then calls updateRating and updateDB to save the
 * result. Google Play Games sign-in, leaderboards, achievements and AdMob banner and interstitial
 * ads all work off the same activity fields.
 */
package com.calsarex.trickymaths;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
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
 * All game state lives in plain fields that are changed by click handlers and by CountDownTimer
 * callbacks. Those callbacks run on the thread that created the timers, which here is the main
 * thread, so no locking is used and the order of assignments inside each callback matters.
 */
public class EqualornotActivity extends Activity {

    /**
     * Created and loaded by loadInterstial and shown by displayInterstitial; isStarted records
     * whether a load has been started for it.
     */
    private InterstitialAd interstitial;
    /**
     * Loaded once in onCreate: sh shakes the options on a wrong tap, while sr and sl slide the two
     * option buttons in when startGame runs.
     */
    private Animation aFI, sh, sr, sl;
    private TMDatabase db;
    private MediaPlayer w_sound;
    private SoundManager soundManager;
    private Random random;
    private ProgressBar pbCL;
    private TextView qnoCL1, rightCL1, wrongCL1, ques1, ques2, resCL2, etv, netv, scoretv, startertv;
    private LinearLayout llpb, topRes, oll, CL2, qll;
    /**
     * Two entries in a fixed order, [0] for the equal button and [1] for the not-equal button; the
     * wrong-answer pause disables and re-enables both through this array.
     */
    private LinearLayout options[];
    private Users user;
    private TMGames game;
    private TMGamesMeta gmeta;
    /**
     * totalReward is the running score of the current game, and initialize resets it to 0 before
     * any play. time is the round length in milliseconds, bf is the points won or lost per answer,
     * and previous and present are the two values whose equality the player judges. bestScore,
     * lastScore, times_played, coins and xp are copies of database values that updateDB writes
     * back.
     */
    private int bestScore, lastScore, times_played, coins, xp, j, time, previous, present, totalReward = 50;
    /**
     * Holds the action code passed to checkForReadWritePermissions, so that
     * onRequestPermissionsResult can resume that action (101 means share the score) once access is
     * granted.
     */
    int task;
    /**
     * myCountDownTimer is reused both for the round timer and for the 300 ms pause after a wrong
     * tap; mycd is the timer that counts the reward up on the end screen and is cancelled by
     * stopScoreTimer and release.
     */
    private CountDownTimer myCountDownTimer, mycd;
    /**
     * True only while mycd is counting, so that stopScoreTimer finishes the end screen once and
     * never repeats the saving done by mycd's own onFinish.
     */
    private boolean cdRunning = false;
    /**
     * gid and uid are the keys used for every database read and write in this class; level is 1
     * for hard and 0 for easy, as set by the mode dialog or by onCreate.
     */
    private int gid = 16, uid = 1, level = 1;
    private String s = "", lang = "";
    String LeaderBoardID = "";
    /**
     * Counters per game, all reset by initialize: x counts generated questions, i and y both count
     * correct answers (i sets the bonus steps and message tier, y sets the timer shrink and the
     * daily stats), and z counts wrong taps. countWeight is the number of milliseconds the end
     * screen spends on each reward point.
     */
    private int x = 0, i = 0, y = 0, z = 0, zPenalty, bf = 0, lm1 = 0, countWeight = 20;
    /**
     * gameEnded stops the end-screen code from running twice in one game. timerEnded is false
     * during the start countdown and the score count-up, and it blocks back navigation while
     * false.
     */
    private boolean gameEnded = false, timerEnded = false;
    /**
     * rank is the last leaderboard position loaded; pre_rank keeps the earlier one so the gain can
     * be shown, and it starts at -1, meaning not yet loaded.
     */
    long rank = 0, pre_rank = -1, improvement = 0;
    /**
     * isStarted means an interstitial load has begun; leaderBoardDemanded asks onConnected to
     * submit and open the leaderboard after an interactive sign-in; gameStarted stops the ad-close
     * listener from restarting a game that has already been restarted.
     */
    boolean isStarted = false, leaderBoardDemanded = false, gameStarted = true;
    private AdView ad;
    /**
     * Built in onCreate or onResume if still null. The Games clients below are only set by
     * onConnected, so every use must allow for null.
     */
    private GoogleSignInClient mGoogleSignInClient;
    private EventsClient mEventsClient;
    private PlayersClient mPlayersClient;

    private AchievementsClient mAchievementsClient;
    private LeaderboardsClient mLeaderboardsClient;

    /**
     * Reports true only when an active network exists and is connected; if there is no active
     * network it returns false without any exception.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Shows a dialog that cannot be cancelled and offers Easy or Hard; each button sets level and
     * lm1 and then starts the 3-2-1 countdown, so the game starts only once a choice is made.
     */
    private void showStartBox() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(R.layout.tf_prompt, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);
        TextView choosemode = promptView.findViewById(R.id.textView1);
        choosemode.setText(Translator.getMenuString(this, MenuFunctions.getLang(this),
                getString(R.string.choosemode)));
        // setup a dialog window
        alertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.Easy), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                level = 0;
                lm1 = 0;
                startTimer();

            }
        }).setNeutralButton(getString(R.string.hard), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                level = 1;
                lm1 = 1;
                startTimer();
            }
        });
        // create an alert dialog
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Returns true only when both storage permissions are held. Otherwise it requests what is
     * missing with request code 4004, stores i in task so the result handler can retry the action,
     * and returns false, so callers must stop and wait for the callback.
     */
    public boolean checkForReadWritePermissions(int i) {
        boolean read, write;
        read = checkReadPermission();
        write = checkWritePermission();
        // At least one permission is held here, so only the missing one is requested; when both
        // are missing, the else branch asks for both in one request.
        if (read || write) {

            if (!write) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4004);
                task = i;
                return false;
            }
            if (!read) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4004);
                task = i;
                return false;
            }
            return true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 4004);
            task = i;
            return false;
        }
    }

// Runtime permissions

    public boolean checkReadPermission() {
        //Runtime permissions only exist from Android 6 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23, permissions are granted at install time, so the else branch reports
            // true.
            return !(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED);
        } else {
            return true;
        }
    }

    /**
     * Same check as checkReadPermission, but for write access to external storage.
     */
    public boolean checkWritePermission() {

        //Runtime permissions only exist from Android 6 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return !(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED);
        } else {
            return true;
        }
    }

    /**
     * Requests immersive sticky full screen with the navigation and status bars hidden; below
     * KitKat it passes 0, which clears all flags, and any exception from the window is ignored.
     */
    public void hideNavBar() {
        try {
            getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0);
        } catch (Exception e) {
        }
    }

    /**
     * Cancels the count-up timer and drops the references to views, animations and database
     * records. Nothing may touch these fields after this runs, so it is only called just before
     * finish in onBackPressed.
     */
    private void release() {
        // The cancel must happen before mycd is set to null, or a running count-up would keep
        // calling onFinish and updateDB against released fields.
        if (mycd != null)
            mycd.cancel();
        mycd = null;
        aFI = null;
        sh = null;
        sr = null;
        sl = null;
        game = null;
        gmeta = null;
        user = null;
        llpb = null;
        topRes = null;
        oll = null;
        CL2 = null;
        options = null;
        etv = null;
        netv = null;
        qnoCL1 = rightCL1 = wrongCL1 = null;
        ques2 = ques1 = null;
        resCL2 = null;
        pbCL = null;
        myCountDownTimer = null;
        w_sound = null;
    }

    /**
     * Opens the database and caches the game record, its daily metadata and the user record for
     * gid 16 and uid 1; the score and currency fields copied here are what updateDB later adds to
     * and writes back.
     */
    private void setUpDB() {
        db = new TMDatabase(getApplicationContext());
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
     * Returns a string whose arithmetic value equals x, built with one of five randomly chosen
     * forms (sum, difference, quotient, product or a small offset). The player compares two such
     * strings, so each form must keep the value exact.
     */
    private String expression(int x) {
        String temp = "";
        // These locals i and j hide the fields of the same name, so building an expression never
        // changes the round time held in field j or the correct-answer count held in field i.
        int fact[] = new int[10], i = 0;
        int j = random.nextInt(5);
        // Random.nextInt needs a positive bound, so the forms that draw from nextInt(x) appear
        // only in this branch; the else branch uses fixed bounds for zero or negative x.
        if (x > 0) {
            switch (j) {
                case 0:
                    // For example, x = 12 and a draw of j = 5 gives "7 + 5"; j can reach x, which
                    // gives "0 + 12".
                    j = (random.nextInt(x) + 1);
                    x -= j;
                    temp = x + " + " + j;
                    break;
                case 1:
                    j = (random.nextInt(x) + 1);
                    x += j;
                    temp = x + " - " + j;
                    break;
                // Multiplies x up and divides back down: x = 12, j = 4 gives "48 ÷ 4", and the
                // dividend always divides exactly.
                case 2:
                    j = random.nextInt(10) + 1;
                    x *= j;
                    temp = x + " ÷ " + j;
                    break;
                case 3:
                    // Collects the divisors of x from 2 to 15 into fact, stopping when ten are
                    // found so the index stays within the array; for x = 12 that gives 2, 3, 4, 6,
                    // 12 and leaves i = 4.
                    for (i = -1, j = 2; j < 16; j++) {
                        if (x % j == 0) {
                            i++;
                            fact[i] = j;
                        }
                        if (i == 9)
                            break;
                    }
                    // No divisor in range exists, for example for x = 17, so a sum, quotient or
                    // difference form of the same value is used instead of a product.
                    if (i == -1) {
                        if (random.nextBoolean()) {
                            j = random.nextInt(x) + 1;   /*if invaalid expression is created, then make a valid one*/
                            temp = (x - j) + " + " + j;
                        } else {
                            if (random.nextBoolean()) {
                                int s = random.nextInt(10) + 1;   /* small integer*/
                                int a = x * s;    /* a is the answer*/
                                temp = a + " ÷ " + s;
                            } else {
                                j = random.nextInt(x) + 1;
                                int a = x + j;
                                temp = a + " - " + j;
                            }
                        }
                    } else {
                        // Picks one stored divisor at random; for x = 12 and fact[2] = 4 the
                        // result is "3 × 4".
                        i = random.nextInt(i + 1);   /* integer with factors */
                        temp = (x / fact[i]) + " × " + fact[i];
                    }
                    break;
                // The offset is drawn from 1 to 15 no matter how large x is, so the left operand
                // of the sum can be negative, for example x = 10 and j = 15 give "-5 + 15".
                case 4:
                    if (random.nextBoolean()) {
                        j = (random.nextInt(15) + 1);
                        x += j;
                        temp = x + " - " + j;

                    } else {
                        j = (random.nextInt(15) + 1);
                        x -= j;
                        temp = x + " + " + j;

                    }
                    break;

            }
        } else {
            // The bounds here are constants, because nextInt(x) would throw for x of zero or
            // below.
            switch (j) {
                case 0:
                    j = (random.nextInt(20) + 1);
                    x -= j;
                    temp = x + " + " + j;
                    break;
                case 1:
                    j = (random.nextInt(15) + 1);
                    x += j;
                    temp = x + " - " + j;
                    break;
                case 2:
                    j = random.nextInt(10) + 1;
                    x *= j;
                    temp = x + " ÷ " + j;
                    break;
                case 3:
                    // For x = 0, every j divides it, so i reaches 9 at j = 11 and the loop stops
                    // before fact overflows.
                    for (i = -1, j = 2; j < 16; j++) {
                        if (x % j == 0) {
                            i++;
                            fact[i] = j;
                        }
                        if (i == 9)
                            break;
                    }
                    if (i == -1) {
                        if (random.nextBoolean()) {
                            j = random.nextInt(10) + 1;   /*if invaalid expression is created, then make a valid one*/
                            temp = (x - j) + " + " + j;

                        } else {
                            if (random.nextBoolean()) {
                                int s = random.nextInt(10) + 1;   /* small integer*/
                                int a = x * s;    /* a is the answer*/
                                temp = a + " ÷ " + s;
                            } else {
                                j = random.nextInt(10) + 1;
                                int a = x + j;
                                temp = a + " - " + j;
                            }
                        }
                    } else {
                        i = random.nextInt(i + 1);   /* integer with factors */
                        temp = (x / fact[i]) + " × " + fact[i];
                    }
                    break;

                case 4:
                    if (random.nextBoolean()) {
                        j = (random.nextInt(15) + 1);
                        x += j;
                        temp = x + " - " + j;

                    } else {
                        j = (random.nextInt(15) + 1);
                        x -= j;
                        temp = x + " + " + j;

                    }
                    break;

            }
        }
        return temp;
    }

    /**
     * Back is ignored while timerEnded is false, which covers the 3-2-1 countdown and the
     * end-screen count-up; otherwise it cancels the round timer and closes the database, sound
     * manager and held references before finishing.
     */
    @Override
    public void onBackPressed() {
        if (timerEnded) {
            if (myCountDownTimer != null)
                myCountDownTimer.cancel();
            db.close();
            soundManager.destroy();
            release();
            finish();
        }
    }

    /**
     * One handler for both option taps and for internal calls. When j is 0 (the round timer
     * expired, or the wrong-answer pause ended) it shows the end screen once; otherwise it judges
     * the tapped view against previous and present and either scores and starts the next round or
     * starts the wrong-answer pause.
     */
    public void checkOption(View v) {
        // The timers set j to 0 before calling here, so this branch is reached when time runs out
        // and when the wrong-answer pause ends; gameEnded keeps a second call from building the
        // end screen again.
        if (j == 0) {
            if (!gameEnded) {
                Animation gfadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right_2);
                Animation g2fadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left_2);
                // Hides the play area and stops the round timer before the result panels are
                // shown, so no tick can update the progress bar under the end screen.
                makeLayoutInvisible();
                myCountDownTimer.cancel();
                findViewById(R.id.gameEndLL).setVisibility(View.VISIBLE);
                findViewById(R.id.gameEndReL).setVisibility(View.VISIBLE);
                startertv = findViewById(R.id.resultTV);
                scoretv = findViewById(R.id.totalScore);
                scoretv.setText(" " + coins);
                ((ImageView) findViewById(R.id.star1)).setImageResource(R.drawable.star_hollow);
                ((ImageView) findViewById(R.id.star2)).setImageResource(R.drawable.star_hollow);
                ((ImageView) findViewById(R.id.star3)).setImageResource(R.drawable.star_hollow);
                ((ImageView) findViewById(R.id.star1_shr)).setImageResource(R.drawable.star_hollow);
                ((ImageView) findViewById(R.id.star2_shr)).setImageResource(R.drawable.star_hollow);
                ((ImageView) findViewById(R.id.star3_shr)).setImageResource(R.drawable.star_hollow);
                // Replay stays disabled and timerEnded false until the score has been saved, so
                // neither replay nor back can interrupt updateDB.
                findViewById(R.id.replay).setClickable(false);
                timerEnded = false;
                findViewById(R.id.gameEndRL).startAnimation(g2fadein);
                scoretv.startAnimation(gfadein);
                startertv.setText(" 0");

                // Waits 450 ms so the slide-in animations can play before the reward starts
                // counting.
                new CountDownTimer(450, 1) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        // A negative reward skips the count-up and the stars and is saved at once.
                        if (totalReward < 0) {
                            startertv.setText(" " + totalReward);
                            findViewById(R.id.replay).setClickable(true);
                            timerEnded = true;
                            updateRating();
                            updateDB();
                            scoretv.clearAnimation();
                            findViewById(R.id.gameEndLL).clearAnimation();
                        } else {
                            countWeight = 20;
                            ((Button) findViewById(R.id.stopScoreTimer)).setVisibility(View.VISIBLE);
                            cdRunning = true;
                            // Runs totalReward × 20 ms; for a reward of 120 that is 2400 ms. A
                            // reward of 0 gives a zero-length timer that goes straight to
                            // onFinish.
                            mycd = new CountDownTimer(totalReward * countWeight, 1) {
                                @Override
                                public void onTick(long l) {
                                    // The remaining milliseconds turn into points already counted:
                                    // with reward 120 and l = 1000 left, 120 − 1000/20 = 70 is
                                    // shown, added onto the current coins.
                                    startertv.setText(" " + (totalReward - l / countWeight));
                                    scoretv.setText(" " + (coins + (totalReward - l / countWeight)));
                                    // Lights one star per tick at thresholds 200, 100 and 50.
                                    // Because the count only rises, each star is lit as its range
                                    // is reached, and onFinish sets the final stars on both the
                                    // visible and the share panels.
                                    if (totalReward - l / countWeight >= 200)
                                        ((ImageView) findViewById(R.id.star3)).setImageResource(R.drawable.star_1);
                                    else if (totalReward - l / countWeight >= 100)
                                        ((ImageView) findViewById(R.id.star2)).setImageResource(R.drawable.star_1);
                                    else if (totalReward - l / countWeight >= 50)
                                        ((ImageView) findViewById(R.id.star1)).setImageResource(R.drawable.star_1);
                                }

                                @Override
                                public void onFinish() {
                                    ((Button) findViewById(R.id.stopScoreTimer)).setVisibility(View.GONE);
                                    cdRunning = false;
                                    startertv.setText(" " + totalReward);
                                    ((TextView) findViewById(R.id.resultTV_shr)).setText(" " + totalReward);
                                    // Finishes the end screen in the same way as stopScoreTimer; a
                                    // change to the thresholds or to the save steps must be made
                                    // in both places.
                                    if (totalReward >= 50) {
                                        ((ImageView) findViewById(R.id.star1)).setImageResource(R.drawable.star_1);
                                        ((ImageView) findViewById(R.id.star1_shr)).setImageResource(R.drawable.star_1);
                                    }
                                    if (totalReward >= 100) {
                                        ((ImageView) findViewById(R.id.star2)).setImageResource(R.drawable.star_1);
                                        ((ImageView) findViewById(R.id.star2_shr)).setImageResource(R.drawable.star_1);
                                    }
                                    if (totalReward >= 200) {
                                        ((ImageView) findViewById(R.id.star3)).setImageResource(R.drawable.star_1);
                                        ((ImageView) findViewById(R.id.star3_shr)).setImageResource(R.drawable.star_1);
                                    }
                                    findViewById(R.id.replay).setClickable(true);
                                    timerEnded = true;
                                    scoretv.setText(" " + (coins + totalReward));
                                    updateRating();
                                    updateDB();
                                    scoretv.clearAnimation();
                                    findViewById(R.id.gameEndLL).clearAnimation();
                                }
                            }.start();
                        }
                    }
                }.start();
                // Set after the timers are scheduled but before they fire, which is enough to
                // block a repeat call because everything runs on one thread.
                gameEnded = true;
            }
        } else {
            // optEqual is right when the two values match and optNotEqual is right when they
            // differ; any other view counts as wrong.
            int vid = v.getId();
            boolean equal;
            switch (vid) {
                case R.id.optEqual:
                    equal = previous == present;
                    break;
                case R.id.optNotEqual:
                    equal = previous != present;
                    break;
                default:
                    equal = false;
                    break;
            }
            if (equal) {
                String rstr;
                // Picks the success message tier from the number of correct answers so far: under
                // 5, under 10, under 20, then the rest; for any language but English, the plain
                // R.string.right text replaces it.
                if (i < 5) {
                    rstr = EnterValue.getString(0, 2);
                } else if (i < 10) {
                    rstr = EnterValue.getString(2, 8);
                } else if (i < 20) {
                    rstr = EnterValue.getString(6, 8);
                } else {
                    rstr = EnterValue.getString(14, 11);
                }
                if (!lang.equals("English"))
                    rstr = getString(R.string.right);
                soundManager.playCorrect();
                i++; // right answer inc;
                resCL2.setVisibility(View.VISIBLE);
                resCL2.setTextColor(getResources().getColor(R.color.scolor27));
                resCL2.setText(rstr + "\t\t\t" + bf);
                // The bonus shown and added is the value from before this answer's step-up; i has
                // already been incremented, so the tenth answer still earns the old bf.
                totalReward += bf;
                rightCL1.setText(" " + totalReward);
                // Hard adds 5 to bf after the 10th, 20th and 30th correct answer, easy adds 3. On
                // hard, 10 answers give 50, 20 give 150 and 30 give 300; on easy, 30, 90 and 180.
                if (level == 1) {
                    lm1 = 1;

                    if (i == 10 || i == 20 || i == 30)
                        bf += 5;
                } else {
                    lm1 = 0;
                    if (i == 10 || i == 20 || i == 30)
                        bf += 3;
                }
                // Every tenth correct answer takes one millisecond off the round length, with a
                // floor of 6; after 10 correct answers on a 10000 ms round, time is 9999.
                y++;
                if (y % 10 == 0) {
                    if (time > 6)
                        time -= 1;
                }
                // Replaces the round timer with a fresh one of the full round length, so each
                // question gets a whole window and the old timer cannot fire onFinish.
                myCountDownTimer.cancel();
                j = time;
                pbCL.setMax(j);
                pbCL.setProgress(j);
                myCountDownTimer = new CountDownTimer(j, 5) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        j = (int) millisUntilFinished;
                        pbCL.setProgress(j);
                    }

                    public void onFinish() {
                        j = 0;
                        pbCL.setProgress(0);
                        checkOption(CL2);
                    }
                }.start();

                // New values are drawn after the timer restarts, because generateQ checks j and
                // would end the game if j were still 0.
                generateQ();


            } else {
                // Marks the tapped option red and the other green to show the right choice during
                // the pause.
                switch (vid) {
                    case R.id.optEqual:
                        etv.setTextColor(getResources().getColor(R.color.red));
                        netv.setTextColor(getResources().getColor(R.color.green));
                        break;
                    case R.id.optNotEqual:
                        etv.setTextColor(getResources().getColor(R.color.green));
                        netv.setTextColor(getResources().getColor(R.color.red));
                        break;
                }
                z++;
                // This loop variable hides the field i, so the correct-answer count is untouched.
                for (int i = 0; i < 2; i++)
                    options[i].setClickable(false);
                myCountDownTimer.cancel();
                // The round timer is swapped for a 300 ms pause; its onFinish sets j to 0 and
                // calls checkOption, so a single wrong tap ends the game once the pause is over.
                myCountDownTimer = new CountDownTimer(300, 10) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        for (int i = 0; i < 2; i++)
                            options[i].setClickable(true);
                        etv.setTextColor(getResources().getColor(R.color.buttonTxt));
                        netv.setTextColor(getResources().getColor(R.color.buttonTxt));
                        j = 0;
                        pbCL.setProgress(0);
                        checkOption(CL2);
                    }
                }.start();

                resCL2.setVisibility(View.VISIBLE);
                resCL2.setTextColor(getResources().getColor(R.color.red));
                resCL2.setText(getString(R.string.wrong));
                // A wrong tap costs the current bf; on hard, 12 correct answers (70 points)
                // followed by a miss leave 60.
                totalReward -= bf;
                rightCL1.setText(" " + totalReward);
                // w_sound is the wrong-answer clip or a silent clip, as chosen in onCreate, so
                // playback happens either way.
                if (w_sound != null)
                    w_sound.start();
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                if (MenuFunctions.getVib(EqualornotActivity.this))
                    vibrator.vibrate(150);
                oll.startAnimation(sh);
            }
        }
    }

    /**
     * Draws the next pair of values and shows each one as a random expression, or ends the game if
     * the round time is already 0.
     */
    public void generateQ() {
        if (j == 0) {
            checkOption(qnoCL1);
            myCountDownTimer.cancel();
        } else {
            // When the boolean is true, the values differ by 1 to 4 (present from 10 to 29,
            // previous above it); when false, both get the same value, so each case comes up about
            // half the time.
            boolean equal_check = random.nextBoolean();
            if (equal_check) {
                present = random.nextInt(20) + 10;
                previous = present + 1 + random.nextInt(4);
            } else {
                present = previous = random.nextInt(20) + 10;
            }
            // present is shown in the top expression and previous in the bottom one; checkOption
            // compares these same two fields.
            ques1.setText(expression(present));
            ques2.setText(expression(previous));
            Animation fi = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
            ques1.startAnimation(fi);
            fi = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
            ques2.startAnimation(fi);
            // x counts the questions generated; question 1 is counted by the call from startGame.
            x++;
        }
        qnoCL1.setVisibility(View.GONE);
    }

    /**
     * Hides every game and end-screen panel and stops the option animations; callers then show
     * only the panels they need.
     */
    public void makeLayoutInvisible() {
        findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
        findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
        topRes.setVisibility(View.GONE);
        llpb.setVisibility(View.GONE);
        CL2.setVisibility(View.GONE);
        resCL2.setVisibility(View.INVISIBLE);
        oll.setVisibility(View.GONE);
        oll.clearAnimation();
        options[0].clearAnimation();
        options[1].clearAnimation();
        findViewById(R.id.gameStarterLL).setVisibility(View.GONE);
        findViewById(R.id.gameEndLL).setVisibility(View.GONE);
        findViewById(R.id.gameEndReL).setVisibility(View.GONE);
        findViewById(R.id.outerLL).setVisibility(View.GONE);
    }

    /**
     * Sets up the views, database, sound and sign-in client, then starts a hard-mode countdown
     * right away. Banner and interstitial ads are only requested when a stored setting (Var 1) is
     * 1 and a network is up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equal_or_not);
        findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
        findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
        setUpDB();
        soundManager = new SoundManager(EqualornotActivity.this);
        LeaderBoardID = getString(R.string.leaderboard_equal_or_not__high_scores);
        // The client is only built if null, and onResume does the same, so whichever runs first
        // creates it.
        if (mGoogleSignInClient == null)
            mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // getSound returning false selects the wrong-answer clip and true selects the silent clip;
        // checkOption plays whichever one is stored.
        if (!MenuFunctions.getSound(EqualornotActivity.this))
            w_sound = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        else
            w_sound = MediaPlayer.create(getApplicationContext(), R.raw.silent);
        topRes = findViewById(R.id.llcresult);
        llpb = findViewById(R.id.llpb);
        oll = findViewById(R.id.outerLL);
        pbCL = findViewById(R.id.progressBar);
        qll = findViewById(R.id.qll);
        qnoCL1 = findViewById(R.id.qNo);
        rightCL1 = findViewById(R.id.correct);
        wrongCL1 = findViewById(R.id.wrong);
        etv = findViewById(R.id.equaltv);
        netv = findViewById(R.id.notEqualtv);
        etv.setText("=");
        netv.setText("≠");
        wrongCL1.setVisibility(View.GONE);
        CL2 = findViewById(R.id.challengeLayout2);
        // Index order must match the equal and not-equal ids, because the wrong-answer loops work
        // through indexes.
        options = new LinearLayout[2];
        options[0] = findViewById(R.id.optEqual);
        options[1] = findViewById(R.id.optNotEqual);
        ques1 = findViewById(R.id.question1);
        ques2 = findViewById(R.id.question2);
        resCL2 = findViewById(R.id.result2);
        lang = MenuFunctions.getLang(EqualornotActivity.this);
        TextView tv_equal = findViewById(R.id.equaltv1);
        tv_equal.setText(getResources().getString(R.string.equal_1));
        tv_equal = findViewById(R.id.notEqualtv1);
        tv_equal.setText(getResources().getString(R.string.not_equal));
        random = new Random();
        aFI = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        sh = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        sr = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
        sl = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
        // initialize resets the counters and shows the starter layout before startTimer begins the
        // countdown that leads to startGame.
        initialize();
        level = 1;
        lm1 = 1;
        startTimer();
        // The banner is added to adLL only when the stored value is 1 and a network is present;
        // otherwise ad stays null and the lifecycle methods skip it.
        Var var = db.getVar(1, uid);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && isNetworkAvailable()) {
            if (var.getVal() == 1) {
                ad = new AdView(this);
                ad.setAdSize(AdSize.BANNER);
                ad.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

                LinearLayout ll = findViewById(R.id.adLL);
                ll.addView(ad);
                ll.setVisibility(View.VISIBLE);
                AdRequest adRequest;
                // When MenuFunctions.isAdsNPA is true, an AdMob extras bundle with npa set to "1"
                // asks for non-personalised ads; the interstitial request uses the same rule.
                if (MenuFunctions.isAdsNPA(EqualornotActivity.this)) {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                } else
                    adRequest = new AdRequest.Builder().build();

                ad.loadAd(adRequest);
            }
        }
        // Starts loading the interstitial early so that it may be ready when the player taps
        // replay.
        loadInterstial();
        checkNightMode();
        MenuFunctions.hideAdView(EqualornotActivity.this, findViewById(R.id.adLL), 1);
    }

    /**
     * Applies the night background and lighter text colours to the starter text and both question
     * views.
     */
    private void checkNightMode() {
        boolean isN = MenuFunctions.getNightMode(EqualornotActivity.this);
        if (isN) {
            findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
            TextView textView = findViewById(R.id.starterTV);
            textView.setTextColor(getResources().getColor(R.color.grey));
            textView = findViewById(R.id.question1);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView = findViewById(R.id.question2);
            textView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Resets all counters and the reward before a new game and shows only the starter panel, where
     * startTimer writes the countdown.
     */
    public void initialize() {
        s = "";
        x = i = y = z = 0;
        zPenalty = 10;
        j = 0;
        totalReward = 0;
        findViewById(R.id.gameStarterLL).setVisibility(View.VISIBLE);
        findViewById(R.id.gameEndLL).setVisibility(View.GONE);
        findViewById(R.id.gameEndReL).setVisibility(View.GONE);
        findViewById(R.id.outerLL).setVisibility(View.GONE);
    }

    /**
     * Frees the banner, stops the round timer and closes the database; the count-up timer and the
     * sound manager are not touched here.
     */
    @Override
    public void onDestroy() {
        if (ad != null) {
            ad.destroy();
        }
        if (myCountDownTimer != null)
            myCountDownTimer.cancel();
        db.close();
        super.onDestroy();
    }

    /**
     * Shares the result image only when storage access is held; otherwise the permission request
     * saves task 101 and onRequestPermissionsResult calls back here.
     */
    public void shareScore(View v) {
        if (checkForReadWritePermissions(101)) {
            ArrayList<View> l = new ArrayList<>();
            l.add(findViewById(R.id.shareScoreIV));
            // The share icon and the result panel are hidden while the end-screen view is captured
            // and restored afterwards, so the shared image leaves out those controls.
            MenuFunctions.hideExtra(l);
            TextView textView = findViewById(R.id.game_name);
            String s = getString(R.string.I_scored) + " " + totalReward + " " + getString(R.string.I_scored_2) + " " + textView.getText() + "!!!!";
            findViewById(R.id.gameEndResRL).setVisibility(View.GONE);
            MenuFunctions.shareScore(this, findViewById(R.id.gameEndRL), random.nextInt(999), s, (String) textView.getText());
            MenuFunctions.showExtra(l);
            findViewById(R.id.gameEndResRL).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the first permission's grant result is checked; task is reset to -1 so that a later
     * permission result cannot share a second time.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && task == 101) {
            shareScore(oll);
            task = -1;
        }
    }

//For sign in Service

    @Override
    protected void onPause() {
        // Pauses the banner, if one was created, while the activity is not in the foreground.
        if (ad != null) {
            ad.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the banner and, when the stored sign-in setting is true, tries a silent Games
     * sign-in so the clients are ready for the end screen.
     */
    @Override
    protected void onResume() {
        if (ad != null) {
            ad.resume();
        }
        if (mGoogleSignInClient == null)
            mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        boolean s_s;
        s_s = MenuFunctions.getSignInSilent(EqualornotActivity.this);
        if (s_s)
            signInSilently();
        super.onResume();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Opens the leaderboard from the end screen. Without a network it only shows a toast. If not
     * signed in, it starts the sign-in screen and sets leaderBoardDemanded so onConnected submits
     * the score and opens the board; if signed in, it does both right away.
     */
    public void checkSignIn(View view) {
        try {
            // Here a false sign-in setting triggers the silent attempt, the opposite of the test
            // in onResume; exceptions are ignored.
            boolean s_s = (MenuFunctions.getSignInSilent(EqualornotActivity.this));
            if (!s_s) {
                signInSilently();
            }
        } catch (Exception e) {
        }
        if (isNetworkAvailable()) {
            if (!isSignedIn()) {
                onSignInButtonClicked();
                // Setting the flag after launching the sign-in screen is enough, because its
                // result arrives later in onActivityResult.
                leaderBoardDemanded = true;
            } else {
                updateLeaderboards(totalReward);
                onShowLeaderboardsRequested();
            }
        } else
            Toast.makeText(EqualornotActivity.this, R.string.check_network_connection, Toast.LENGTH_SHORT)
                    .show();
    }

    public void signOut(View view) {
        onSignOutButtonClicked();
    }

    /**
     * Asynchronous: success goes to onConnected, failure to onDisconnected, with each callback
     * tied to this activity's lifecycle.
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
     * Creates the leaderboard, events, players and achievements clients for the account and then
     * loads the current player; only after that load succeeds does it serve a pending leaderboard
     * request and fetch the rank if none is known.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d("TrickyMaths_TAG", "onConnected(): connected to Google APIs");

        mLeaderboardsClient = Games.getLeaderboardsClient(EqualornotActivity.this, googleSignInAccount);
        mEventsClient = Games.getEventsClient(EqualornotActivity.this, googleSignInAccount);
        mPlayersClient = Games.getPlayersClient(EqualornotActivity.this, googleSignInAccount);
        mAchievementsClient = Games.getAchievementsClient(EqualornotActivity.this, googleSignInAccount);
        Task<Player> playerTask = mPlayersClient.getCurrentPlayer();
        playerTask.addOnCompleteListener(new OnCompleteListener<Player>() {
            @Override
            public void onComplete(@NonNull Task<Player> task) {
                if (task.isSuccessful()) {
                    String displayName = task.getResult().getDisplayName();
                    if (leaderBoardDemanded) {
                        leaderBoardDemanded = false;
                        updateLeaderboards(totalReward);
                        onShowLeaderboardsRequested();
                    }
                    // rank starts at 0, so the first connection loads it; later connections reload
                    // it only while the rank is still 0 or -1.
                    if (rank <= 0 && isNetworkAvailable())
                        getLBRank();
                } else {
                    Exception e = task.getException();
                    handleException(e, getString(R.string.players_exception));
                }
            }
        });
        loadAndPrintEvents();
    }

    /**
     * Only the leaderboard and players clients are cleared; the events and achievements clients
     * keep their last values.
     */
    private void onDisconnected() {

        Log.d("TrickyMaths_TAG", "onDisconnected()");
        mLeaderboardsClient = null;
        mPlayersClient = null;
    }

    /**
     * Request code 9001 is what onActivityResult looks for to handle the sign-in result.
     */
    private void startSignInIntent() {
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), 9001);
    }

    /**
     * Returns early when no account is signed in; otherwise, once the sign-out task completes, it
     * clears the clients whether or not it succeeded.
     */
    private void signOut() {
        Log.d("TrickyMaths_TAG", "signOut()");

        if (!isSignedIn()) {
            Log.w("TrickyMaths_TAG", "signOut() called, but was not signed in!");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the sign-in request is handled; the leaderboard screen started with code 5001
        // returns here and is ignored.
        if (requestCode == 9001) {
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

    public void onSignInButtonClicked() {
        startSignInIntent();
    }

    public void onSignOutButtonClicked() {
        signOut();
    }

    /**
     * Goes by the last account Google Sign-In cached on the device, not by whether this activity
     * has built its Games clients.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(EqualornotActivity.this) != null;
    }

    /**
     * Needs onConnected to have run; otherwise mLeaderboardsClient is null and only a toast is
     * shown.
     */
    public void onShowLeaderboardsRequested() {
        if (mLeaderboardsClient != null) {
            mLeaderboardsClient.getLeaderboardIntent(LeaderBoardID)
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            startActivityForResult(intent, 5001);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            handleException(e, getString(R.string.leaderboards_exception));
                        }
                    });
        } else {
            Toast.makeText(EqualornotActivity.this, "Cannot connect to play services!!", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleException(Exception e, String details) {
    }


    /**
     * Requests an interstitial only when online, when stored setting 1 is 1, and when more than
     * three games have started since the last ad was shown; isStarted keeps it from loading twice.
     */
    public void loadInterstial() {
        Var var = db.getVar(1, uid);
        if (isNetworkAvailable() && var.getVal() == 1 && MenuFunctions.getGame_AD_COUNTER(this) > 3) {

            if (!isStarted) {
                interstitial = new InterstitialAd(EqualornotActivity.this);
                interstitial.setAdUnitId(getString(R.string.inter_ad_id));

                AdRequest ad;
                if (MenuFunctions.isAdsNPA(EqualornotActivity.this)) {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    ad = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                } else
                    ad = new AdRequest.Builder().build();

                interstitial.loadAd(ad);
                isStarted = true;
                // The listener restarts the game when the ad is closed, but only if replay is
                // still waiting (gameStarted false).
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        if (!gameStarted)
                            startAgain();
                    }
                });
            }
        }
    }

    /**
     * Shows the ad only if it finished loading and the counter is still above 3, then resets the
     * counter; otherwise replay starts at once.
     */
    public void displayInterstitial() {
        isStarted = false;
        if (MenuFunctions.getGame_AD_COUNTER(this) > 3 && interstitial.isLoaded()) {
            interstitial.show();
            MenuFunctions.setGame_AD_COUNTER(this, 0);
        } else if (!gameStarted)
            startAgain();
    }

    /**
     * Loads the player's Games events and writes each name and value to the log; a null buffer is
     * treated as zero events.
     */
    private void loadAndPrintEvents() {
        mEventsClient.load(true)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
                    @Override
                    public void onSuccess(AnnotatedData<EventBuffer> eventBufferAnnotatedData) {
                        EventBuffer eventBuffer = eventBufferAnnotatedData.get();
                        int count = 0;

                        if (eventBuffer != null) {
                            count = eventBuffer.getCount();
                        }
                        Log.i("TrickyMaths_TAG", "number of events: " + count);

                        for (int i = 0; i < count; i++) {
                            Event event = eventBuffer.get(i);
                            Log.i("TrickyMaths_TAG", "event: " + event.getName() + " -> " + event.getValue());
                        }
                        return;
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        handleException(e, getString(R.string.achievements_exception));
                    }
                });
    }

    /**
     * Loads the player's all-time public rank. The first value only seeds pre_rank and the labels
     * stay hidden; from the second value on the labels are shown, with an arrow and the gain when
     * the rank number fell, so 40 then 35 shows "(↑ 5)".
     */
    private void getLBRank() {
        try {
            if (mLeaderboardsClient != null && isSignedIn()) {
                mLeaderboardsClient
                        .loadCurrentPlayerLeaderboardScore(LeaderBoardID,
                                LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
                        .addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
                            @Override
                            public void onComplete(Task<AnnotatedData<LeaderboardScore>> task) {
                                if (task.isSuccessful()) {
                                    try {
                                        // If the result or its score is null, the exception is
                                        // caught and rank becomes -1, which hides both labels.
                                        rank = task.getResult().get().getRank();
                                    } catch (Exception e) {
                                        rank = -1;
                                    }
                                    if (rank == -1) {
                                        findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
                                        findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                                    } else {

                                        TextView rank_tv = findViewById(R.id.lb_rank);
                                        rank_tv.setText(getString(R.string.rank) + ": " + rank);
                                        TextView rank_tv_shr = findViewById(R.id.lb_rank_shr);
                                        rank_tv_shr.setText(getString(R.string.rank) + ": " + rank);
                                        if (pre_rank == -1)
                                            pre_rank = rank;
                                        else {
                                            if (pre_rank > rank) {
                                                improvement = pre_rank - rank;
                                                pre_rank = rank;
                                                rank_tv.setText(getString(R.string.rank) + ": " + rank + "\t\t(↑ " + improvement + ")");
                                                rank_tv_shr.setText(getString(R.string.rank) + ": " + rank + "\t\t(↑ " + improvement + ")");
                                            }
                                            rank_tv_shr.setVisibility(View.VISIBLE);
                                            rank_tv.setVisibility(View.VISIBLE);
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

    /**
     * Submits the score and then, whether the submission succeeds, fails or is cancelled, hides
     * the rank labels and reloads the rank if a network is up; a null leaderboard client throws
     * inside the try and nothing is sent.
     */
    private void updateLeaderboards(int points) {
        try {
            mLeaderboardsClient
                    .submitScoreImmediate(LeaderBoardID, points)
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
     * Adds totalReward / 20 to xp (integer division), or takes 2 off xp for a reward under 30,
     * never going below 0. For example, xp 10 with reward 150 becomes 17, with reward 20 becomes
     * 8, and xp 1 with reward 0 becomes 0.
     */
    public void updateRating() {
        int rating = xp;
        if (totalReward < 30)
            rating -= 2;
        else
            rating += (totalReward / 20);
        if (rating < 0)
            rating = 0;
        xp = rating;
    }

    /**
     * Saves the finished game: a ten-day window of best daily scores, the running coins, the best
     * and last scores, the play count, xp, today's activity totals and, when signed in, the
     * leaderboard and achievement progress. It must run once per game, after updateRating.
     */
    public void updateDB() {
        String date;
        int s_p = coins;
        date = MenuFunctions.getCurrentDate();
        gmeta.setLast_played(date);
        // Slot 10 holds today. On a later day slots 2 to 10 move down one place, slot 1 is
        // dropped, and today goes into slot 10 with this score; on the same day only a higher
        // score replaces it.
        if (date.equals(gmeta.getDay_10())) {
            if (totalReward > gmeta.getScore_10())
                gmeta.setScore_10(totalReward);
        } else {
            String d1 = gmeta.getDay_2();
            gmeta.setDay_1(d1);
            d1 = gmeta.getDay_3();
            gmeta.setDay_2(d1);
            d1 = gmeta.getDay_4();
            gmeta.setDay_3(d1);
            d1 = gmeta.getDay_5();
            gmeta.setDay_4(d1);
            d1 = gmeta.getDay_6();
            gmeta.setDay_5(d1);
            d1 = gmeta.getDay_7();
            gmeta.setDay_6(d1);
            d1 = gmeta.getDay_8();
            gmeta.setDay_7(d1);
            d1 = gmeta.getDay_9();
            gmeta.setDay_8(d1);
            d1 = gmeta.getDay_10();
            gmeta.setDay_9(d1);
            int sc_1 = gmeta.getScore_2();
            gmeta.setScore_1(sc_1);
            sc_1 = gmeta.getScore_3();
            gmeta.setScore_2(sc_1);
            sc_1 = gmeta.getScore_4();
            gmeta.setScore_3(sc_1);
            sc_1 = gmeta.getScore_5();
            gmeta.setScore_4(sc_1);
            sc_1 = gmeta.getScore_6();
            gmeta.setScore_5(sc_1);
            sc_1 = gmeta.getScore_7();
            gmeta.setScore_6(sc_1);
            sc_1 = gmeta.getScore_8();
            gmeta.setScore_7(sc_1);
            sc_1 = gmeta.getScore_9();
            gmeta.setScore_8(sc_1);
            sc_1 = gmeta.getScore_10();
            gmeta.setScore_9(sc_1);
            gmeta.setDay_10(date);
            gmeta.setScore_10(totalReward);
        }
        db.updateGamesMeta(gmeta);
// score updation
        s_p += totalReward;
        // coins gets the reward added even when it is negative, so a game ending below zero lowers
        // the balance.
        coins = s_p;
        if (bestScore < totalReward)
            bestScore = totalReward;
        lastScore = totalReward;
        game.setBest_score(bestScore);
        game.setLast_score(lastScore);
        game.setTimes_played(times_played);
        db.updateGames(game);
        user.setCoins(coins);
        user.setXp(xp);
        db.updateUsers(user);
        // The score is submitted only for a signed-in account. A reward of 250 or more unlocks the
        // champion achievement, for example 27 straight correct answers on hard: 150 + 7 × 15 =
        // 255.
        if (isSignedIn()) {
            updateLeaderboards(totalReward);
            if (mAchievementsClient != null) {
                if (totalReward >= 250) {
                    mAchievementsClient.unlock(getString(R.string.achievement_equal_or_not_champion));
                }
            }
        }
        // y, the number of correct answers, is added to today's question totals, and the equal
        // score keeps the day's best.
        int tdID = MenuFunctions.getDA_ID(EqualornotActivity.this);
        DailyActivity todayDayData = db.getDailyActivity(tdID, uid);
        todayDayData.setGame_questions(todayDayData.getGame_questions() + y);
        todayDayData.setNo_of_questions(todayDayData.getNo_of_questions() + y);
        if (totalReward > todayDayData.getEqual_score())
            todayDayData.setEqual_score(totalReward);
        db.updateDailyActivity(todayDayData);
        // The same correct-answer count y advances every question-count achievement, so a single
        // game adds to all six at once.
        if (isSignedIn()) {
            if (mAchievementsClient != null) {
                mAchievementsClient.increment(getString(R.string.achievement_100_questions_target), y);
                mAchievementsClient.increment(getString(R.string.achievement_500_questions_target), y);
                mAchievementsClient.increment(getString(R.string.achievement_1000_question_target), y);
                mAchievementsClient.increment(getString(R.string.achievement_2500_questions_target), y);
                mAchievementsClient.increment(getString(R.string.achievement_5000_questions_target), y);
                mAchievementsClient.increment(getString(R.string.achievement_10000_questions_target), y);
            }
        }
    }

    /**
     * Resets the counters and reruns the countdown; gameStarted is set first so the ad-close
     * listener cannot start a second game.
     */
    public void startAgain() {
        gameStarted = true;
        myCountDownTimer.cancel();
        findViewById(R.id.replay).setClickable(false);
        initialize();
        startTimer();
    }

    public void rateApp(View view) {
        MenuFunctions.rateApp(EqualornotActivity.this);
    }

    /**
     * Replay button: if an interstitial load has begun, displayInterstitial decides whether to
     * show the ad or restart now; otherwise it starts a load for next time and restarts at once.
     */
    public void startAgain(View view) {
        gameStarted = false;
        try {
            if (isStarted)
                displayInterstitial();
            else {
                loadInterstial();
                if (!gameStarted)
                    startAgain();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the charts screen with game id 16, the same value as gid.
     */
    public void showCharts(View view) {
        Intent i = new Intent(EqualornotActivity.this, ChartActivity.class);
        i.putExtra("TM_GAME_ID_CHARTS", 16);
        startActivity(i);
    }

    /**
     * Runs a chain of timers: 200 ms of blank, then "3", "2", "1" for 800 ms each, then the go
     * text for 600 ms, before startGame runs, about 3.2 seconds in all. timerEnded stays false
     * until the end, which blocks back navigation.
     */
    private void startTimer() {
        final Animation fi = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        startertv = findViewById(R.id.starterTV);
        startertv.setText("");
        timerEnded = false;
        CountDownTimer cd = new CountDownTimer(200, 1) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                startertv.setText("3");
                startertv.startAnimation(fi);
                CountDownTimer cd1 = new CountDownTimer(800, 1) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        startertv.setText("2");
                        startertv.startAnimation(fi);
                        CountDownTimer cd2 = new CountDownTimer(800, 1) {
                            @Override
                            public void onTick(long l) {

                            }

                            @Override
                            public void onFinish() {
                                startertv.setText("1");
                                startertv.startAnimation(fi);
                                CountDownTimer cd3 = new CountDownTimer(800, 1) {
                                    @Override
                                    public void onTick(long l) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        startertv.setText(getResources().getString(R.string.go));
                                        startertv.startAnimation(fi);
                                        CountDownTimer cd4 = new CountDownTimer(600, 1) {
                                            @Override
                                            public void onTick(long l) {

                                            }

                                            @Override
                                            public void onFinish() {
                                                // startGame runs before timerEnded is set true, so
                                                // back navigation only becomes active once the round
                                                // timer is running.
                                                startGame();
                                                timerEnded = true;
                                                startertv.clearAnimation();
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
     * Counts this game for the interstitial limit and the play count, shows the play panels, sets
     * the bonus (5 on hard, 3 on easy) and a 10000 ms round, starts the round timer and draws the
     * first pair.
     */
    public void startGame() {
        MenuFunctions.setGame_AD_COUNTER(EqualornotActivity.this, MenuFunctions.getGame_AD_COUNTER(this) + 1);
        times_played++;
        makeLayoutInvisible();
        gameEnded = false;
        topRes.setVisibility(View.VISIBLE);
        CL2.setVisibility(View.VISIBLE);
        oll.setVisibility(View.VISIBLE);
        llpb.setVisibility(View.VISIBLE);
        qnoCL1.setText(getString(R.string.q_no) + ": " + "0");
        rightCL1.setText(" " + "0");
        options[0].startAnimation(sl);
        options[1].startAnimation(sr);
        totalReward = 0;
        if (level == 1) {
            bf = 5;
            time = 10000;
            previous = 5 + random.nextInt(20);
            s = expression(previous);
        } else {
            bf = 3;
            time = 10000;
            previous = 1 + random.nextInt(20);
            s = "" + previous;
        }

        // j tracks the remaining milliseconds from each 5 ms tick; when the timer finishes it sets
        // j to 0 and calls checkOption, which ends the game.
        j = time;
        pbCL.setMax(j);
        pbCL.setProgress(j);
        myCountDownTimer = new CountDownTimer(j, 5) {
            @Override
            public void onTick(long millisUntilFinished) {
                j = (int) millisUntilFinished;
                pbCL.setProgress(j);
            }

            public void onFinish() {
                j = 0;
                pbCL.setProgress(0);
                checkOption(CL2);
            }
        }.start();

        // i is zeroed after the first pair is drawn; nothing in between changes it, so the bonus
        // steps count from zero each game.
        generateQ();
        i = 0;
    }

    /**
     * Skips the count-up and finishes the end screen at once, in the same steps as mycd's
     * onFinish. The cdRunning check makes it act only while counting, and cancelling mycd stops
     * its onFinish, so the score is saved once.
     */
    public void stopScoreTimer(View vw) {
        ((Button) findViewById(R.id.stopScoreTimer)).setVisibility(View.GONE);
        if (cdRunning) {
            if (mycd != null)
                mycd.cancel();
            cdRunning = false;
            startertv.setText(" " + totalReward);
            ((TextView) findViewById(R.id.resultTV_shr)).setText(" " + totalReward);
            if (totalReward >= 50) {
                ((ImageView) findViewById(R.id.star1)).setImageResource(R.drawable.star_1);
                ((ImageView) findViewById(R.id.star1_shr)).setImageResource(R.drawable.star_1);
            }
            if (totalReward >= 100) {
                ((ImageView) findViewById(R.id.star2)).setImageResource(R.drawable.star_1);
                ((ImageView) findViewById(R.id.star2_shr)).setImageResource(R.drawable.star_1);
            }
            if (totalReward >= 200) {
                ((ImageView) findViewById(R.id.star3)).setImageResource(R.drawable.star_1);
                ((ImageView) findViewById(R.id.star3_shr)).setImageResource(R.drawable.star_1);
            }
            findViewById(R.id.replay).setClickable(true);
            timerEnded = true;
            scoretv.setText(" " + (coins + totalReward));
            updateRating();
            updateDB();
            scoretv.clearAnimation();
            findViewById(R.id.gameEndLL).clearAnimation();
        }
    }
}
