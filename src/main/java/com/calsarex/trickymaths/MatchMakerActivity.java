/*
 * Runs a timed tile-matching game: sixteen tiles hold eight pairs of equal numbers in shuffled
 * positions, and the player taps two tiles at a time to clear a pair. onCreate wires the views and
 * database, startGameTimer plays a 3-2-1 intro, and startGame/start reset state, launch the round
 * CountDownTimer in cd1 and call generateQ, which builds the pairs and hands them to
 * optionAssigner and enableClick. check handles every tap and the timer expiry: clearing all pairs
 * adds a time bonus and starts a new round, while one wrong pair or a timeout leads to gameEnd.
 * gameEnd animates the score counting up, then updateDB stores scores, coins, xp and daily stats
 * and pushes results to Play Games achievements and the leaderboard when signed in. Ads, sign-in
 * and score sharing hang off button handlers and lifecycle callbacks.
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
import com.calsarex.trickymaths.layout.SquareLayout;

import java.util.ArrayList;
import java.util.Random;

/**
 * Holds all game, timer and service state as fields that the view handlers, CountDownTimer
 * callbacks and Task listeners below read and write directly.
 */
public class MatchMakerActivity extends Activity {
    /**
     * Code of the action waiting on a storage permission request; checkForReadWritePermissions
     * stores it, and onRequestPermissionsResult runs shareScore only when it is 101, then sets it
     * to -1.
     */
    int task;
    /**
     * Leaderboard id read from resources in onCreate; used for score submission, the rank lookup
     * and the leaderboard screen.
     */
    String LeaderBoardID = "";
    /**
     * Set when the leaderboard button starts an interactive sign-in, so that onConnected submits
     * the score and opens the leaderboard once the account arrives, then clears it.
     */
    boolean leaderBoardDemanded = false;
    /**
     * Rank seen on the first successful lookup, -1 until then; later lookups compare against it to
     * show how many places were gained.
     */
    long pre_rank = -1;
    /**
     * isStarted is true once an interstitial has been requested and not yet offered by
     * displayInterstitial. gameStarted is cleared by the replay button and set by startGame, so an
     * ad close or a skipped ad starts the game only if it has not started yet.
     */
    boolean isStarted = false, gameStarted = true;

    /**
     * Rounds fully cleared in this game; updateDB adds it to the daily question counters and the
     * achievement increments.
     */
    int roundsCompleted = 0;

    // milliseconds per point in the score count-up animation
    private int countWeight = 20;

    /**
     * True while the end-screen score count-up held in cd1 is running; stopScoreTimer acts only
     * while it is set.
     */
    private boolean cdRunning = false;

    private Animation sh, right_in, left_out, left_in, right_out;
    private AdView ad;
    private LinearLayout resultLL, oLL, ll, layout;
    private ProgressBar pb;
    private TextView scoreTV, timer, startertv, scoretv;
    private Random random;
    private CountDownTimer cd1;
    private MediaPlayer w_sound;
    private InterstitialAd interstitial;


    /**
     * terms holds the pair values by term index; optionOrder maps term index to tile index, so
     * term i is shown on opt[optionOrder[i]].
     */
    private int[] terms, optionOrder;
    private TextView[] opt;
    /**
     * in1 and in2 are the term indexes, not tile indexes, of the first and second pick; firstLL
     * and firstTV are the view ids of the first picked tile's container and text.
     */
    private int in1, firstLL, in2, firstTV;

    /**
     * time is the round length in seconds, marks the points per matched pair (a wrong pair costs
     * twice that), and noofTerms the tile count, which several loops below also write as 16.
     */
    private int time, mistakes = 0, marks = 5, noofTerms = 16;
    /**
     * timeLeft is the milliseconds left in the round, written on each timer tick and set to 0 on
     * expiry; counter counts tiles cleared this round, two per pair.
     */
    private int timeLeft, score, level, counter;
    /**
     * Two-step pick state: first is true while waiting for the first tile, second while waiting
     * for the second; check flips them after each tap.
     */
    private boolean first = true, second, isRight;

    private int[] color;

    private int uid = 1;

    /**
     * Last three color indexes used, oldest first; applyRandomColor refuses any of them, so a
     * round never reuses one of the three latest colors. -1 means no color yet.
     */
    private int color_id1 = -1;
    private int color_id2 = -1;
    private int color_id3 = -1;

    /**
     * Index into color of the current round's tile background; check uses it to restore a tile
     * that did not match.
     */
    private int colorIndex;
    private String[] optionstr;

    private TMDatabase db;
    private TMGames game;
    private TMGamesMeta gmeta;
    private Users user;

    /**
     * Set to false by initialize and to true by gameEnd or onBackPressed; onBackPressed uses it to
     * choose between ending the game and leaving the activity.
     */
    private boolean gameEnded;

    private int bestScore, lastScore, coins, times_played;

    /**
     * Gate for back navigation: false during the start countdown and the score count-up, true once
     * either finishes.
     */
    private boolean timerEnded;

    // game id
    private int gid = 13;

    private SoundManager soundManager;

    /**
     * Square tile containers in the same order as opt, so optll[i] holds opt[i].
     */
    private SquareLayout[] optll;

    private GoogleSignInClient mGoogleSignInClient;
    private LeaderboardsClient mLeaderboardsClient;
    private EventsClient mEventsClient;
    private PlayersClient mPlayersClient;
    private AchievementsClient mAchievementsClient;
    private int xp;
    private String lang = "";
    private void handleException(Exception exception, String details) {
    }

    /**
     * Drops the leaderboard and players clients after a failed or ended sign-in; getLBRank and
     * onShowLeaderboardsRequested check mLeaderboardsClient for null before use.
     */
    private void onDisconnected() {
        Log.d("TrickyMaths_TAG", "onDisconnected()");

        mLeaderboardsClient = null;
        mPlayersClient = null;
    }

    /**
     * Builds the Play Games clients for the signed-in account, then requests the current player;
     * only when that request succeeds does it serve a pending leaderboard request and fetch the
     * rank if none is known yet.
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
                            // A request left by checkSignIn: submit the current score, then open
                            // the leaderboard screen.
                            if (leaderBoardDemanded){
                                leaderBoardDemanded  = false;
                                updateLeaderboards(score);
                                onShowLeaderboardsRequested();
                            }
                            // rank is 0 before any lookup and -1 when no rank could be read; both
                            // cases trigger a lookup.
                            if (rank <=0 && isNetworkAvailable()){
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
     * Loads the player's events with a forced reload instead of cached data and only logs each
     * name and value; when the buffer is null the count stays 0 and the loop is skipped.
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
                            Event ev = eventBuffer.get(i);
                            Log.i("TrickyMaths_TAG", "event: " + ev.getName() + " -> " + ev.getValue());
                        }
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
     * Chooses a tile color for the new round and paints all 16 containers with it. Draws run from
     * 0 to 10 and reject index 6 and the last three picks, so at most four values are excluded and
     * at least seven remain. Example: history -1, -1, 3 and a draw of 3 retries; a draw of 8
     * shifts the history to -1, 3, 8.
     */
    private void applyRandomColor(){
        do {
            colorIndex = random.nextInt(11);
        } while (colorIndex==color_id1 || colorIndex==color_id2 || colorIndex==color_id3 || colorIndex ==6);

        color_id1 = color_id2;
        color_id2 = color_id3;
        color_id3 = colorIndex;
        for (int i=0;i<16;i++){
            optll[i].setBackgroundColor(getResources().getColor(color[colorIndex]));
        }
        if (colorIndex ==6){
            for (int j=0;j<16;j++) {
                opt[j].setTextColor(getResources().getColor(R.color.black));
            }
        }else {
            for (int j=0;j<16;j++) {
                opt[j].setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Swaps in the night background and greys the countdown text when night mode is on; otherwise
     * the layout's own colors stay.
     */
    private void checkNightMode() {
        if (MenuFunctions.getNightMode(this)){
            findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
            TextView st= findViewById(R.id.starterTV);
            st.setTextColor(getResources().getColor(R.color.grey));
        }
    }

    /**
     * Loads the shared palette that applyRandomColor indexes with values 0 to 10.
     */
    private void colors() {
        color = EnterValue.getColors();
    }

    /**
     * Runs 400 ms after optionAssigner: writes each term's text onto its shuffled tile and makes
     * it tappable. Until then generateQ has left every tile blank and unclickable, so taps do
     * nothing.
     */
    private void enableClick() {
        for (int i=0;i<noofTerms;i++){
            opt[optionOrder[i]].setText(optionstr[i]);
            opt[optionOrder[i]].setClickable(true);
        }
        for (int i=0;i<16;i++){
        }
    }

    /**
     * Shows the result panel and animates the score counting up onto it. It cancels the round
     * timer, resets all six stars to hollow, blocks replay and back, then after a 450 ms pause
     * reuses cd1 for a count-up lasting score*countWeight ms. gameEnded is set at once, before the
     * animation runs.
     */
    private void gameEnd(){
        Animation zi = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right_2);
        Animation zo = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left_2);
        makeInvisible();
        resultLL.setVisibility(View.VISIBLE);
        findViewById(R.id.resWrapperRL).setVisibility(View.VISIBLE);
        if (cd1 !=null){
            cd1.cancel();
        }
        startertv = findViewById(R.id.resultTV);
        scoretv =  findViewById(R.id.totalScore);
        // Starts at the stored coin total; each count-up tick adds the points counted so far.
        scoretv.setText(" "+coins);
        ImageView s1 = findViewById(R.id.star1);
        s1.setImageResource(R.drawable.star_hollow);
        ImageView s2 = findViewById(R.id.star2);
        s2.setImageResource(R.drawable.star_hollow);
        ImageView s3 = findViewById(R.id.star3);
        s3.setImageResource(R.drawable.star_hollow);
        ImageView s1_shr = findViewById(R.id.star1_shr);
        s1_shr.setImageResource(R.drawable.star_hollow);
        ImageView s2_shr = findViewById(R.id.star2_shr);
        s2_shr.setImageResource(R.drawable.star_hollow);
        ImageView s3_shr = findViewById(R.id.star3_shr);
        s3_shr.setImageResource(R.drawable.star_hollow);
        findViewById(R.id.replay).setClickable(false);
        timerEnded = false;
        findViewById(R.id.gameEndRL).startAnimation(zo);
        scoretv.startAnimation(zi);
        startertv.setText(" 0");
        new CountDownTimer(400+50, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                countWeight =20;

                Button stopScoreTimer = findViewById(R.id.stopScoreTimer);
                stopScoreTimer.setVisibility(View.VISIBLE);
                cdRunning = true;
                // One point per countWeight ms: a score of 300 runs for 6000 ms.
                cd1 = new CountDownTimer(score*countWeight, 1) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Points shown so far are score minus remaining time over countWeight:
                        // with score 300 and 4000 ms left, 300 - 200 = 100.
                        startertv.setText(" " + (score-millisUntilFinished/countWeight));
                        scoretv.setText(" " + (coins+(score-millisUntilFinished/countWeight)));
                        // A tick fills only the highest star reached so far; lower stars are
                        // filled on earlier ticks as the count passes 150, 300 and 600, and
                        // onFinish sets them all again.
                        if (score-millisUntilFinished/countWeight >=600){
                            ImageView s3 = findViewById(R.id.star3);
                            s3.setImageResource(R.drawable.star_1);
                        }else if (score-millisUntilFinished/countWeight >=300){
                            ImageView s2 = findViewById(R.id.star2);
                            s2.setImageResource(R.drawable.star_1);
                        }else if (score-millisUntilFinished/countWeight >=150){
                            ImageView s1 = findViewById(R.id.star1);
                            s1.setImageResource(R.drawable.star_1);
                        }
                    }
                    @Override
                    public void onFinish() {
                        // Final state: exact score, stars on both the visible card and its share
                        // copy, replay and back enabled, and then updateDB, which runs either here
                        // or in stopScoreTimer, whichever ends the count-up.
                        Button stopScoreTimer = findViewById(R.id.stopScoreTimer);
                        stopScoreTimer.setVisibility(View.GONE);
                        cdRunning = false;
                        startertv.setText(" "+score);
                        TextView copyScore = findViewById(R.id.resultTV_shr);
                        copyScore.setText(" "+score);
                        // 3 star travel effect
                        if (score >=150){
                            ImageView s1 = findViewById(R.id.star1);
                            s1.setImageResource(R.drawable.star_1);
                            ImageView s1_shr = findViewById(R.id.star1_shr);
                            s1_shr.setImageResource(R.drawable.star_1);
                        }
                        if (score >=300){
                            ImageView s2 = findViewById(R.id.star2);
                            s2.setImageResource(R.drawable.star_1);
                            ImageView s2_shr = findViewById(R.id.star2_shr);
                            s2_shr.setImageResource(R.drawable.star_1);
                        }
                        if (score >=600){
                            ImageView s3 = findViewById(R.id.star3);
                            s3.setImageResource(R.drawable.star_1);
                            ImageView s3_shr = findViewById(R.id.star3_shr);
                            s3_shr.setImageResource(R.drawable.star_1);
                        }
                        scoretv.setText(" " + (coins + score));
                        findViewById(R.id.replay).setClickable(true);
                        timerEnded = true;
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
     * Builds a new board: clears and disables every tile, recolors them, fills terms with eight
     * pairs and optionstr with their text, then shuffles them onto tiles through optionAssigner.
     * Values start at 10 to 19 and each pair is 1 to 10 above the previous one, so all eight
     * values differ and a tile can only match its own twin.
     */
    private void generateQ(){
        int type;
        switch (level){
            default:type = random.nextInt(4);
                break;
            case 1:type = random.nextInt(2);
                break;
            case 2:type = random.nextInt(2);
                break;
            case 3:type = random.nextInt(2);
                break;
            case 4:type = random.nextInt(2)+2;
                break;
            case 5:type = random.nextInt(2)+2;
                break;
            case 6:type = random.nextInt(2)+2;
                break;
            case 7:type = random.nextInt(2)+4;
                break;
            case 8:type = random.nextInt(2)+4;
                break;
            case 9:type = random.nextInt(2)+4;
                break;
            case 10:type = random.nextInt(2)+6;
                break;
            case 11:type = random.nextInt(2)+6;
                break;
            case 12:type = random.nextInt(2)+6;
                break;
        }
        terms = new int[noofTerms];
        optionstr = new String[noofTerms];
        for (int i=0;i<16;i++){
            opt[i].setText("");
            opt[i].setClickable(false);
            opt[i].setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        applyRandomColor();
        // terms come in equal pairs: terms[0]==terms[1], terms[2]==terms[3], ...
        if (type == 0) {
            terms[0] = (random.nextInt(10) + 10);
            terms[1] = terms[0];
            for (int i=2;i<noofTerms-1;i++){
                // Example: terms[1] = 14 and a draw of 3 give terms[2] = terms[3] = 18; the i++
                // below plus the loop's own step move two slots per pass.
                terms[i] = (terms[i-1]+1+random.nextInt(10));
                terms[i+1]=terms[i];
                i++;
            }
            for (int i=0;i<noofTerms;i++){
                optionstr[i] = ""+terms[i];
            }
        }else {
            terms[0] = (random.nextInt(10) + 10);
            terms[1] = terms[0];
            for (int i=2;i<noofTerms-1;i++){
                terms[i] = (terms[i-1]+1+random.nextInt(10));
                terms[i+1]=terms[i];
                i++;
            }

            for (int i=0;i<noofTerms;i++){
                optionstr[i] = ""+terms[i];
            }
        }
        optionAssigner();
    }


    /**
     * Signed in means a last-signed-in account exists; it does not check that the Play Games
     * clients have been built.
     */
    private boolean isSignedIn(){
        return GoogleSignIn.getLastSignedInAccount(this) !=null;
    }
    /**
     * rank is the last rank read (0 before any lookup, -1 if none); improvement is how many places
     * were gained over pre_rank.
     */
    long rank = 0, improvement = 0;
    /**
     * Fetches the player's all-time public rank on this leaderboard and writes it to both the
     * visible and the share copy of the rank label. Any exception while starting the request hides
     * both labels.
     */
    private void getLBRank(){
        try {
            if (mLeaderboardsClient != null && isSignedIn()) {
                mLeaderboardsClient.loadCurrentPlayerLeaderboardScore(LeaderBoardID, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
                        .addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
                            @Override
                            public void onComplete(@NonNull Task<AnnotatedData<LeaderboardScore>> task) {
                                if (task.isSuccessful()) {
                                    try {
                                        // Any exception while reading the rank is treated as no
                                        // rank, -1, which hides the labels.
                                        rank = task.getResult().get().getRank();
                                    } catch (Exception ignored) {
                                        rank = -1;
                                    }
                                    if (rank == -1L) {
                                        findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
                                        findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                                    } else {
                                        TextView lb_rank = findViewById(R.id.lb_rank);
                                        lb_rank.setText(getString(R.string.rank) + ": " + rank);
                                        TextView shr_rank = findViewById(R.id.lb_rank_shr);
                                        shr_rank.setText(getString(R.string.rank) + ": " + rank);
                                        // The first rank seen is only stored as the baseline; the
                                        // labels get the text but keep their visibility, which
                                        // onCreate and makeInvisible set to invisible.
                                        if (pre_rank == -1) {
                                            pre_rank = rank;
                                        }else{
                                            // Example: baseline 120 and new rank 95 show "(↑ 25)"
                                            // and make 95 the new baseline; an equal or worse rank
                                            // keeps the baseline and shows the plain rank.
                                            if (pre_rank > rank){
                                                improvement = pre_rank - rank;
                                                pre_rank = rank;
                                                lb_rank.setText(getString(R.string.rank) + ": " + rank + "\t\t(↑ "+ improvement+")");
                                                shr_rank.setText(getString(R.string.rank) + ": " + rank + "\t\t(↑ "+ improvement+ ")");
                                            }
                                            shr_rank.setVisibility(View.VISIBLE);
                                            lb_rank.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        });
            }
        }catch (Exception e){
            findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
            findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps a tile's text view id to the id of its square container; any other id falls back to the
     * first tile's container.
     */
    private int getllId(int id){
        switch (id){
            default:return R.id.opt1;
            case R.id.opt1t:
                return R.id.opt1;
            case R.id.opt2t:
                return R.id.opt2;
            case R.id.opt3t:
                return R.id.opt3;
            case R.id.opt4t:
                return R.id.opt4;
            case R.id.opt5t:
                return R.id.opt5;
            case R.id.opt6t:
                return R.id.opt6;
            case R.id.opt7t:
                return R.id.opt7;
            case R.id.opt8t:
                return R.id.opt8;
            case R.id.opt9t:
                return R.id.opt9;
            case R.id.opt10t:
                return R.id.opt10;
            case R.id.opt11t:
                return R.id.opt11;
            case R.id.opt12t:
                return R.id.opt12;
            case R.id.opt13t:
                return R.id.opt13;
            case R.id.opt14t:
                return R.id.opt14;
            case R.id.opt15t:
                return R.id.opt15;
            case R.id.opt16t:
                return R.id.opt16;
        }
    }

    /**
     * Resets per-game state before each game: 12-second rounds, 5 points per pair, no mistakes, no
     * rounds cleared, first pick expected.
     */
    private void initialize(){
        score = 0;
        time = 12;
        marks = 5;
        mistakes = 0;
        roundsCompleted=0;
        level = 1;
        gameEnded = false;
        counter = 0;
        first = true;
        second = false;
        isRight = false;
        scoreTV.setText(" " + 0);

    }

    /**
     * True only with an active, connected network; used to skip ads and leaderboard calls when
     * offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Adds and loads a banner only when online and the stored setting with id 1 for this user
     * equals 1. When the player chose non-personalized ads, the request carries the AdMob "npa"
     * extra.
     */
    private void loadAd(){
        Var var = db.getVar(1, uid);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && isNetworkAvailable() && var.getVal() ==1) {
            ad = new AdView(this);
            ad.setAdSize(AdSize.BANNER);
            ad.setAdUnitId("YOUR_AD_UNIT_ID");
            ad.setAdListener(new AdListener() {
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
                public void onAdClosed() {

                }

                @Override
                public void onAdLeftApplication() {

                }
            });
            layout.setVisibility(View.VISIBLE);
            layout.addView(ad);
            AdRequest adRequest;
            if (MenuFunctions.isAdsNPA(this)){
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }else{
                adRequest = new AdRequest.Builder().build();
            }
            ad.loadAd(adRequest);
        }
    }
    /**
     * Hides every top-level panel and the rank labels and stops the board animations, so each
     * caller can then show only the panel it needs.
     */
    private void makeInvisible(){
        findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
        findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
        ll.clearAnimation();
        oLL.clearAnimation();
        resultLL.setVisibility(View.GONE);
        findViewById(R.id.resWrapperRL).setVisibility(View.GONE);
        oLL.setVisibility(View.GONE);
        findViewById(R.id.gameStarterLL).setVisibility(View.GONE);
    }
    /**
     * Shuffles term indexes onto tiles: each term draws a random tile, and while an earlier term
     * holds that tile the choice steps forward, wrapping from 15 to 0. Example: term 3 draws tile
     * 15, which is taken, so it tries 0, then 1, and so on. The scan over earlier terms repeats
     * because a step can land on a tile held by a term already checked.
     */
    private void optionAssigner(){
        int x;
        boolean repeated;
        for (int i=0;i<noofTerms;i++){
            x = random.nextInt(noofTerms);
            optionOrder[i] = x;
            for (int j=0;j<noofTerms;j++){
                repeated = false;
                for (int k=0;k<i;k++){
                    if (optionOrder[k]==optionOrder[i]){
                        repeated=true;
                        if (optionOrder[i]==noofTerms-1){
                            optionOrder[i]=0;
                        }else {
                            optionOrder[i]++;
                        }
                    }
                }
                if (!repeated)
                    break;
            }
        }
        for (int i=0;i<16;i++){
        }
        for (int i=0;i<16;i++){
        }
        // Waits 400 ms, then enableClick shows the numbers and makes the tiles tappable.
        new CountDownTimer(300+100, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                enableClick();
            }
        }.start();
    }
    /**
     * Drops view, animation, timer and record references; both exit paths call it right after
     * closing the database and sound manager and just before finish().
     */
    private void release(){
        game = null;
        gmeta = null;
        user = null;
        resultLL = null;
        oLL = null;
        timer = null;
        scoreTV = null;
        opt = null;
        pb = null;
        ll = null;
        optll = null;
        sh = null;
        right_in = null;
        left_out = null;
        left_in = null;
        right_out = null;
        cd1 = null;
        w_sound = null;
    }
    /**
     * Opens the database and loads this game's record (gid 13), its 10-day history and user 1's
     * coins and xp. Must run before loadAd and anything else that reads db or these fields.
     */
    private void setUpDB(){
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
     * Handles the interactive sign-in result: a valid account wires the Play Games clients through
     * onConnected, and any ApiException clears them through onDisconnected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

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
     * Tries sign-in without any UI; the listener is tied to this activity, so it is dropped if the
     * activity stops before the task completes.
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
     * Signs out only if an account is signed in; the clients are cleared whether or not sign-out
     * succeeded.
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

    /**
     * Shows the intro panel and chains timers: 200 ms blank, then "3", "2" and "1" 800 ms apart,
     * then "Go" for 600 ms before startGame, about 3.2 s in all. Back is ignored until the last
     * step sets timerEnded.
     */
    private void startGameTimer(){
        makeInvisible();
        findViewById(R.id.gameStarterLL).setVisibility(View.VISIBLE);
        timerEnded = false;
        final Animation zi = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        final TextView starterTV = (TextView) findViewById(R.id.starterTV);
        starterTV.setText("");
        new CountDownTimer(200, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                starterTV.setText("3");
                starterTV.startAnimation(zi);
                new CountDownTimer(800, 1) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }
                    @Override
                    public void onFinish() {
                        starterTV.setText("2");
                        starterTV.startAnimation(zi);
                        new CountDownTimer(800, 1) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }
                            @Override
                            public void onFinish() {
                                starterTV.setText("1");
                                starterTV.startAnimation(zi);
                                new CountDownTimer(800, 1) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {

                                    }
                                    @Override
                                    public void onFinish() {
                                        starterTV.setText(getResources().getString(R.string.go));
                                        starterTV.startAnimation(zi);
                                        new CountDownTimer(400+200, 1) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {

                                            }
                                            @Override
                                            public void onFinish() {
                                                startGame();
                                                starterTV.clearAnimation();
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
     * Opens the sign-in UI; the result comes back to onActivityResult under RC_SIGN_IN.
     */
    private void startSignInIntent() {
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    /**
     * Saves the finished game in order: xp from the score first, then coins, best and last score,
     * play count, the 10-day history, daily activity, and last Play Games achievements and
     * leaderboard. Any exception silently stops the remaining steps, and earlier writes stay.
     */
    private void updateDB(){
        try {
            updateRating();
            coins+=score;
            if (bestScore < score){
                bestScore = score;
            }
            lastScore = score;
            game.setBest_score(bestScore);
            game.setLast_score(lastScore);
            // start raised times_played for every game; the stored count is only ever raised here,
            // never lowered.
            if (times_played > game.getTimes_played()){
                game.setTimes_played(times_played);
            }
            db.updateGames(game);
            user.setCoins(coins);
            user.setXp(xp);
            db.updateUsers(user);

            String today = MenuFunctions.getCurrentDate();
            gmeta.setLast_played(today);
            // Ten-slot history with slot 10 newest. A new day shifts slots 2-10 down one, dropping
            // slot 1, and puts today and this score in slot 10; another game on the same day keeps
            // the higher score there. Example: scores 40 then 25 today leave 40.
            if (!today.equals(gmeta.getDay_10())){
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

                gmeta.setDay_10(today);

                gmeta.setScore_10(score);

            }else{
                if (score > gmeta.getScore_10()){
                    gmeta.setScore_10(score);
                }
            }
            db.updateGamesMeta(gmeta);

            int da_id = MenuFunctions.getDA_ID(this);
            DailyActivity dailyActivity = db.getDailyActivity(da_id, uid);
            // Each cleared round counts as a question in both daily totals.
            dailyActivity.setGame_questions(dailyActivity.getGame_questions()+roundsCompleted);
            dailyActivity.setNo_of_questions(dailyActivity.getNo_of_questions()+roundsCompleted);
            if (score > dailyActivity.getMatch_score()){
                dailyActivity.setMatch_score(score);
            }
            db.updateDailyActivity(dailyActivity);
            if (isSignedIn() && mAchievementsClient!=null) {
                // Every question-count achievement is advanced by the same number of cleared
                // rounds.
                mAchievementsClient.increment(getString(R.string.achievement_100_questions_target), roundsCompleted);
                mAchievementsClient.increment(getString(R.string.achievement_500_questions_target), roundsCompleted);
                mAchievementsClient.increment(getString(R.string.achievement_1000_question_target), roundsCompleted);
                mAchievementsClient.increment(getString(R.string.achievement_2500_questions_target), roundsCompleted);
                mAchievementsClient.increment(getString(R.string.achievement_5000_questions_target), roundsCompleted);
                mAchievementsClient.increment(getString(R.string.achievement_10000_questions_target), roundsCompleted);
            }
            if (isSignedIn()){
                updateLeaderboards(score);
                if (mAchievementsClient !=null){
                    if (score>=2500){
                        mAchievementsClient.unlock(getString(R.string.achievement_master_matcher));
                    }
                }
            }
        }catch (Exception ignored){}

    }

    /**
     * Submits the score and, however the submission ends, hides the rank labels and reloads the
     * rank while online. Exceptions while starting the call, such as from a null client, are
     * ignored.
     */
    private void updateLeaderboards(int score) {
        try {
            mLeaderboardsClient.submitScoreImmediate(LeaderBoardID, score)

                    .addOnCompleteListener(new OnCompleteListener<ScoreSubmissionData>() {
                        @Override
                        public void onComplete(@NonNull Task<ScoreSubmissionData> task) {
                            if (isNetworkAvailable()){
                                findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
                                findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                                getLBRank();
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            if (isNetworkAvailable()){
                                findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
                                findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                                getLBRank();
                            }
                        }
                    })
                    .addOnCanceledListener(new OnCanceledListener() {
                        @Override
                        public void onCanceled() {
                            if (isNetworkAvailable()){
                                findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
                                findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                                getLBRank();
                            }
                        }
                    });
        }catch (Exception ignored){
        }

    }

    /**
     * Adjusts xp from this game's score: under 40 points costs 2, otherwise it gains score/20,
     * never going below 0. Example: xp 10 with score 30 gives 8; with score 250 it gives 10 + 12 =
     * 22.
     */
    private void updateRating(){
        int negRate = 40;
        int xpdiv = 20;
        int r = xp;
        if (score < negRate){
            r-=2;
        }else {
            r +=score/xpdiv;
        }
        if (r <0){
            r=0;
        }
        xp=r;
    }

    /**
     * Back button on the layout: leaves only when timerEnded is set, after closing the database
     * and sound manager.
     */
    public void back(View view){
        if (timerEnded){
            db.close();
            soundManager.destroy();
            release();
            finish();
        }
    }
    /**
     * Handles each tile tap and is also called with the progress bar when the timer runs out or
     * after a wrong pair. With time left and no mistakes a tap either records the first pick or
     * judges the pair; otherwise the game ends. A wrong pair raises mistakes before calling
     * check(pb), so one mismatch ends the game.
     */
    public void check(View ob){
        if (timeLeft !=0 && mistakes ==0){
            final SquareLayout ll2 = (SquareLayout) findViewById(getllId(ob.getId()));
            if (first){
                // Two lookups turn the tapped view into a term index: first its tile position in
                // opt, then the term whose optionOrder entry is that tile.
                for (int i=0;i<16;i++){
                    if (ob.getId() == opt[i].getId()){
                        in1 = i;
                        break;
                    }
                }
                for (int i=0;i<16;i++){
                    if (in1 ==optionOrder[i]){
                        in1 = i;
                        break;
                    }
                }
                // Highlights the first pick in yellow with black text until the second tap.
                ll2.setBackgroundColor(getResources().getColor(R.color.m_yellow));
                ((TextView)findViewById(ob.getId())).setTextColor(getResources().getColor(R.color.black));
                firstLL =  getllId(ob.getId());
                firstTV = ob.getId();
                first = false;
                second = true;
            }else if (second){
                for (int i=0;i<16;i++){
                    if (ob.getId() == opt[i].getId()){
                        in2 = i;
                        break;
                    }
                }
                for (int i=0;i<16;i++){
                    if (in2 ==optionOrder[i]){
                        in2 = i;
                        break;
                    }
                }
                // pairs sit at indexes (0,1), (2,3), ...
                if (in1 %2 ==0){
                    // Example: in1 6 needs in2 7, and in1 7 needs in2 6.
                    isRight = in2 == in1 +1;
                }else {
                    isRight = in2 == in1 -1;
                }
                first = true;
                second = false;
                // Tapping the same tile twice only restores the round color and waits for a new
                // first pick.
                if (in2 == in1){
                    (findViewById(firstLL)).setBackgroundColor(getResources().getColor(color[colorIndex]));
                    ((TextView) findViewById(firstTV)).setTextColor(getResources().getColor(R.color.white));
                } else if (isRight) {
                    soundManager.playCorrect();
                    // Two tiles cleared; when counter reaches noofTerms all eight pairs are done.
                    counter += 2;
                    TextView od2TV = (TextView) findViewById(ob.getId());
                    od2TV.setTextColor(getResources().getColor(R.color.scolor27));
                    od2TV.setClickable(false);
                    TextView od1TV = (TextView) findViewById(firstTV);
                    od1TV.setTextColor(getResources().getColor(R.color.scolor27));
                    od1TV.setClickable(false);
                    ll2.setBackgroundColor(getResources().getColor(R.color.light_green_2));
                    (findViewById(firstLL)).setBackgroundColor(getResources().getColor(R.color.light_green_2));
                    score+=marks;
                    isRight = false;
                } else{
                    (findViewById(firstLL)).setBackgroundColor(getResources().getColor(color[colorIndex]));
                    ((TextView) findViewById(firstTV)).setTextColor(getResources().getColor(R.color.white));
                    // A mismatch costs 10 points at 5 per pair, shakes the board, plays the error
                    // sound and vibrates if enabled, then stops the timer and ends the game
                    // through check(pb).
                    score-=marks*2;
                    ll.startAnimation(sh);
                    if (w_sound !=null){
                        w_sound.start();
                    }
                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    if (MenuFunctions.getVib(this)) {
                        v.vibrate(150);
                    }
                    mistakes++;
                    cd1.cancel();
                    check(pb);
                }
                if (counter == noofTerms){
                    // Time bonus of 3 points per full 100 ms left. Example: 7450 ms left gives 74
                    // * 3 = 222.
                    score+=(timeLeft/100)*3;
                    cd1.cancel();
                    if (random.nextBoolean()){
                        ll.startAnimation(left_out);
                    }else {
                        ll.startAnimation(right_out);
                    }
                    // After the 400 ms slide-out a fresh round timer and board replace the old
                    // ones; counter is reset in this callback, after the new board is built.
                    new CountDownTimer(400, 1) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            timeLeft = time*1000;
                            pb.setMax(timeLeft);
                            timer.setText(""+ timeLeft/1000);
                            cd1 = new CountDownTimer(timeLeft, 1) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    timeLeft = (int)millisUntilFinished;
                                    pb.setProgress(timeLeft);
                                    timer.setText(""+((int) millisUntilFinished/1000 +1));
                                }

                                @Override
                                public void onFinish() {
                                    timeLeft = 0;
                                    timer.setText("0");
                                    check(pb);
                                }
                            }.start();
                            generateQ();
                            counter=0;
                            if (random.nextBoolean()){
                                ll.startAnimation(right_in);
                            }else {
                                ll.startAnimation(left_in);
                            }
                        }
                    }.start();
                    // Counted at once, although the next board appears 400 ms later.
                    roundsCompleted++;
                }
                scoreTV.setText(" " + score);
            }
        }else {
            gameEnd();
        }
    }
    /**
     * Requests whichever storage permissions are missing and returns false, remembering task for
     * onRequestPermissionsResult; returns true only when both are already granted.
     */
    public boolean checkForReadWritePermissions(int task){
        int perm_id = 4004;
        boolean b1 = checkReadPermission();
        boolean b2 = checkWritePermission();
        if (!b1 && !b2){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, perm_id);
            this.task = task;
            return false;
        }else if (!b2){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, perm_id);
            this.task = task;
            return false;
        }else if (!b1){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, perm_id);
            this.task = task;
            return false;
        }else{
            return true;
        }
    }
    /**
     * Before API 23 permissions are granted at install, so this returns true there.
     */
    public boolean checkReadPermission(){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED);
        }
    }
    /**
     * Leaderboard button. It first tries a silent sign-in when the silent sign-in setting is off;
     * onResume covers the case when it is on. Offline it only shows a toast; signed out it starts
     * interactive sign-in and marks the leaderboard as wanted so onConnected opens it; signed in
     * it submits the score and opens the leaderboard at once.
     */
    public void checkSignIn(View view) {
        try {
            if (!MenuFunctions.getSignInSilent(this)) {
                signInSilently();
            }
        }catch (Exception ignored){
        }
        if (isNetworkAvailable()) {
            if (!isSignedIn()) {
                onSignInButtonClicked();
                leaderBoardDemanded = true;
            } else {
                updateLeaderboards(score);
                onShowLeaderboardsRequested();
            }
        } else {
            Toast.makeText(this, R.string.check_network_connection, Toast.LENGTH_SHORT).show();
        }
    }
    public boolean checkWritePermission(){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED);
        }
    }
    /**
     * Called on replay when an interstitial was requested earlier. With more than three counted
     * starts and a loaded ad it shows the ad and resets the counter, and the ad's close listener
     * starts the game; otherwise the game starts now. Clearing isStarted lets loadInterstial
     * request a new ad on the next replay.
     */
    public void displayInterstitial() {
        isStarted = false;
        if (MenuFunctions.getGame_AD_COUNTER(this) >3 && interstitial.isLoaded()) {
            interstitial.show();
            MenuFunctions.setGame_AD_COUNTER(this, 0);
        }else {
            if (!gameStarted){
                startGame();
            }
        }
    }
    /**
     * Quitting mid-game: halves the score with integer division (85 becomes 42), stops a running
     * round timer and goes to the result screen. Runs only when gameEnded is already set, as
     * onBackPressed does just before calling it.
     */
    public void endGame(){
        if(gameEnded){
            score=score/2;
            if (timeLeft !=0){
                cd1.cancel();
            }
            makeInvisible();
            resultLL.setVisibility(View.VISIBLE);
            findViewById(R.id.resWrapperRL).setVisibility(View.VISIBLE);
            gameEnd();
        }
    }
    /**
     * Requests immersive full-screen mode on API 19 and up; older versions get no flags.
     */
    public void hideNavBar(){
        try {
            getWindow().getDecorView().setSystemUiVisibility(    Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT? View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY: 0);
        }catch (Exception ignored){}
    }
    /**
     * Requests an interstitial only when online, ads are enabled by the same stored setting loadAd
     * reads, more than three games have started since the last shown ad, and none is already
     * pending. isStarted marks the pending ad so the next replay goes through displayInterstitial.
     */
    public void loadInterstial() {
        Var var = db.getVar(1, uid);
        if (isNetworkAvailable() && var.getVal() == 1 && MenuFunctions.getGame_AD_COUNTER(this)>3 && !isStarted) {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getString(R.string.inter_ad_id));
            AdRequest adRequest;
            if (MenuFunctions.isAdsNPA(this)){
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }else{
                adRequest = new AdRequest.Builder().build();
            }
            interstitial.loadAd(adRequest);
            isStarted = true;
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    if (!gameStarted){
                        startGame();
                    }
                }
            });
        }
    }
    /**
     * Ignored during the start countdown and the score count-up. Mid-game the first press ends the
     * game at half score; on the result screen it closes the activity.
     */
    @Override
    public void onBackPressed(){
        if (timerEnded){
            if (!gameEnded){
                gameEnded = true;
                endGame();
            }else {
                db.close();
                soundManager.destroy();
                release();
                finish();
            }
        }
    }
    /**
     * Setup order matters: sound and database first, then the sign-in client, views, tile arrays
     * and animations, and only then loadAd, which reads db, and startGameTimer, which starts the
     * first game.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_maker);
        soundManager=new SoundManager(this);
        setUpDB();
        colors();
        LeaderBoardID = getString(R.string.leaderboard_match_maker_high_scores);
        findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
        findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
        if (mGoogleSignInClient == null) {
            mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        }
        lang = MenuFunctions.getLang(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Picks one of two clips for the wrong-pair sound depending on the sound setting; check
        // plays it on a mismatch.
        if (!MenuFunctions.getSound(this)){
            w_sound = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        }else {
            w_sound = MediaPlayer.create(getApplicationContext(), R.raw.silent);
        }
        // load layout
        resultLL = findViewById(R.id.resWrapper);
        layout = findViewById(R.id.adLL);
        oLL = findViewById(R.id.outerLL);
        ll = findViewById(R.id.challengeLayout2);

        timer = findViewById(R.id.timer);
        scoreTV = findViewById(R.id.score);
        pb = findViewById(R.id.progressBar);

        // opt and optll must keep the same tile order, since check finds tiles by position in opt
        // and getllId links each text view to its container.
        opt = new TextView[16];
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

        optll = new SquareLayout[16];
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

        noofTerms = 16;

        sh = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        right_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right_2);
        left_out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
        left_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left_2);
        right_out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_right);

        random = new Random();
        loadAd();
        startGameTimer();
        checkNightMode();
        MenuFunctions.hideAdView(this, findViewById(R.id.adLL), 1);
    }

    /**
     * Releases the banner and the database; the timer in cd1 is cancelled only when it is not the
     * score count-up.
     */
    @Override
    public void onDestroy() {
        if (ad != null) {
            ad.destroy();
        }
        if (cd1 != null && !cdRunning) {
            cd1.cancel();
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
    /**
     * Only the first result is checked, and only the share action, task 101, is resumed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED && task == 101) {
            shareScore(ll);
            task = -1;
        }
    }

    /**
     * Resumes the banner, makes sure the sign-in client exists and, when the silent sign-in
     * setting is on, refreshes the Play Games connection on every resume.
     */
    @Override
    protected void onResume() {
        if (ad != null) {
            ad.resume();
        }
        if (mGoogleSignInClient == null) {
            mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        }
        if (MenuFunctions.getSignInSilent(this)){
            signInSilently();
        }
        super.onResume();
    }
    /**
     * Request code for the leaderboard screen.
     */
    private static final int RC_LEADERBOARD_UI = 5001;
    /**
     * Opens the leaderboard screen for this game's board, or shows a toast when Play Games is not
     * connected.
     */
    public void onShowLeaderboardsRequested() {
        if (mLeaderboardsClient!=null){
            mLeaderboardsClient.getLeaderboardIntent(LeaderBoardID)
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            startActivityForResult(intent, RC_LEADERBOARD_UI);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            handleException(e, getString(R.string.leaderboards_exception));
                        }
                    });
        }else{
            Toast.makeText(this, "Cannot connect to play services!!", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Request code for the interactive sign-in; onActivityResult matches on it.
     */
    private static final int RC_SIGN_IN = 9001;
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
     * Shares an image of the result card once storage permissions are granted; otherwise the
     * permission callback retries. The share icon and the result detail panel are hidden while the
     * card is captured and shown again afterwards, and the message quotes the score and the game
     * name from the card.
     */
    public void shareScore(View view) {
        if (checkForReadWritePermissions(101)){
            ArrayList<View> views =  new ArrayList<View>();
            views.add(findViewById(R.id.shareScoreIV));
            MenuFunctions.hideExtra(views);
            TextView gName = findViewById(R.id.game_name);
            String message = getString(R.string.I_scored) + " " +score + " "+getString(R.string.I_scored_2)+" "+gName.getText()+"!!!!";
            findViewById(R.id.gameEndResRL).setVisibility(View.GONE);
            MenuFunctions.shareScore(this, findViewById(R.id.gameEndRL), random.nextInt(999), message, (String)gName.getText());
            MenuFunctions.showExtra(views);
            findViewById(R.id.gameEndResRL).setVisibility(View.VISIBLE);
        }
    }
    /**
     * Opens the chart screen for game id 13, the same id as gid.
     */
    public void showCharts(View view) {
        Intent chartIntent = new Intent(this, ChartActivity.class);
        chartIntent.putExtra("TM_GAME_ID_CHARTS", 13);
        startActivity(chartIntent);
    }
    public void signOut(View view){
        onSignOutButtonClicked();
    }
    public void start(View view){
        start();
    }

    /**
     * Starts a game after the intro or an ad: marks it started so a later ad close does not start
     * it again, counts it toward the interstitial counter, resets state and runs start.
     */
    private void startGame(){
        gameStarted = true;
        MenuFunctions.setGame_AD_COUNTER(this, MenuFunctions.getGame_AD_COUNTER(this)+1);
        makeInvisible();
        initialize();
        start();
    }

    /**
     * Replay button. Clears gameStarted, then either offers the pending interstitial or requests
     * one for later and starts at once. Exceptions are swallowed, which leaves the result screen
     * showing.
     */
    public void startGame(View view) {
        gameStarted = false;
        try {
            if (isStarted) {
                displayInterstitial();
            } else {
                loadInterstial();
                if (!gameStarted) {
                    startGame();
                }
            }
        } catch (Exception ignored) {
        }
    }
    /**
     * Begins a game's first round: a fresh tile mapping, the play count raised, the round timer in
     * cd1 and a new board sliding in from a random side. The timer writes timeLeft each tick and
     * calls check(pb) at zero, which ends the game.
     */
    private void start(){
        optionOrder = new int[noofTerms];
        times_played++;
        timeLeft = time*1000;
        pb.setMax(timeLeft);
        timer.setText(""+time);
        cd1 = new CountDownTimer(timeLeft, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeft = (int)millisUntilFinished;
                pb.setProgress(timeLeft);
                // Seconds are shown rounded up: 11500 ms left shows 11 + 1 = 12.
                timer.setText(""+((int)millisUntilFinished/1000+1));
            }

            @Override
            public void onFinish() {
                timeLeft = 0;
                check(pb);
                timer.setText("0");
            }
        }.start();
        generateQ();
        oLL.setVisibility(View.VISIBLE);
        if (random.nextBoolean()){
            oLL.startAnimation(right_in);
        }else {
            oLL.startAnimation(left_in);
        }

    }

    /**
     * Skip button for the count-up: cancels it and performs the same final steps as its onFinish,
     * including updateDB, so the game is saved once either way.
     */
    public void stopScoreTimer(View view) {
        Button stopScoreTimer = findViewById(R.id.stopScoreTimer);
        stopScoreTimer.setVisibility(View.GONE);
        if (cdRunning){
            if (cd1!=null){
                cd1.cancel();
            }
            cdRunning = false;
            startertv.setText(" " + (score));
            TextView copyScore = findViewById(R.id.resultTV_shr);
            copyScore.setText(" " + (score));
            // 3 star travel effect
            if (score >=150){
                ImageView s1 = findViewById(R.id.star1);
                s1.setImageResource(R.drawable.star_1);
                ImageView s1_shr = findViewById(R.id.star1_shr);
                s1_shr.setImageResource(R.drawable.star_1);
            }
            if (score >=300){
                ImageView s2 = findViewById(R.id.star2);
                s2.setImageResource(R.drawable.star_1);
                ImageView s2_shr = findViewById(R.id.star2_shr);
                s2_shr.setImageResource(R.drawable.star_1);
            }
            if (score >=600){
                ImageView s3 = findViewById(R.id.star3);
                s3.setImageResource(R.drawable.star_1);
                ImageView s3_shr = findViewById(R.id.star3_shr);
                s3_shr.setImageResource(R.drawable.star_1);
            }
            findViewById(R.id.replay).setClickable(true);
            timerEnded = true;
            scoretv.setText(" " + (score+coins));
            updateDB();
            scoretv.clearAnimation();
            findViewById(R.id.gameEndRL).clearAnimation();
        }
    }
}
