/*
 * Runs a timed survival arithmetic quiz. A 3-2-1 intro leads into questions that generateQ builds
 * at random from a window of question types, and that window moves up as correct answers
 * accumulate. optionsAssinger shuffles each answer among four buttons. A per-question
 * CountDownTimer and checkOption then decide whether the game continues. The game ends on a
 * timeout, or once wrongCount reaches maxQuestions; checkOption then plays a staged end screen
 * with a score count-up and calls updateRating and updateDB to save coins, xp, ten-day history and
 * daily activity. When the player is signed in to Play Games, the score also goes to the
 * leaderboard and achievements. Shared fields such as time, timeLeft, levelMin, levelRange,
 * bonusFactor, totalReward, answer and ansFlag tie these steps together, so onCreate must look up
 * the views and load the database before the intro reaches startGame.
 */
package com.calsarex.trickymaths;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * Keeps all game, timer and sign-in state in instance fields and saves none of it in a Bundle, so
 * the layout callbacks and timer callbacks below all read and write the same fields.
 */
public class SurvivalPlayActivity extends Activity {


    private TextView startertv;
    private LinearLayout topRes;
    private LinearLayout outerLayout,challengeLayout,progressLayout;
    /**
     * Holds the answer buttons optA to optD at indexes 0 to 3; these indexes are the values
     * ansFlag takes, and checkOption relies on that match.
     */
    private Button[] options;
    //Challenge layout
    private TextView qnoCL1,rightCL1,wrongCL1, quesCL2, resCL2;
    private ProgressBar progressBar;

    //Countdown timers
    private CountDownTimer myCountDownTimer, mycd;
    private SoundManager soundManager;
    /**
     * Language name read from MenuFunctions in onCreate; any value other than "English" makes the
     * correct-answer banner use the localized right string in place of the streak-based praise.
     */
    private String lang = "";
    private Random random;
    private Animation fadeInAnimation
            ,shakeAnimation
            ,slideDownAnimation;
    private TextView scoretv;


    //Database Object and related objects
    private TMDatabase db;
    private TMGames game;
    private TMGamesMeta gmeta;
    private Users user;
    /**
     * Copies of the stored game and user values, loaded by setUpDB and written back by updateDB,
     * so changes made during play count only once updateDB runs.
     */
    private int bestScore,lastScore,coins,xp,times_played;

    //For leaderboard
    private GoogleSignInClient mGoogleSignInClient ;
    private LeaderboardsClient mLeaderboardsClient;
    private PlayersClient mPlayersClient;
    private AchievementsClient mAchievementsClient;
    private EventsClient mEventsClient ;
    /**
     * Filled from resources in onCreate; every leaderboard call (rank lookup, score submit,
     * leaderboard screen) passes this id.
     */
    String LeaderBoardID = "";
    /**
     * Set by checkSignIn when it has to start interactive sign-in, so that onConnected can submit
     * the score and open the leaderboard once the account arrives; onConnected clears it so this
     * happens once.
     */
    boolean leaderBoardDemanded = false;

    /**
     * Milliseconds left on the current question, rewritten on every 5 ms tick; the timer's
     * onFinish sets it to exactly 0, which checkOption reads as a timeout.
     */
    private int timeLeft;
    /**
     * Full time budget a question gets after a correct answer; startGame sets it to 10000 ms on
     * hard and 8000 ms on easy, and each correct answer shortens it.
     */
    private int time;
    /**
     * Extra penalty in seconds shown in the wrong-answer banner when nonzero; initialize resets it
     * to 0, which gives the plain wrong message.
     */
    private int zPenalty;

    /**
     * True only while the end-screen count-up timer mycd runs; stopScoreTimer checks it so that
     * either the skip or the timer's own onFinish finalizes the score, never both.
     */
    private boolean cdRunning = false;
    /**
     * Milliseconds per point in the score count-up; the count-up lasts totalReward * countWeight
     * ms, so 60 points take 1200 ms at the value 20.
     */
    private int countWeight= 20;

    //Game state
    private int gameId = 6;
    private int userId = 1;
    /**
     * Score of the current game; initialize and startGame set it to 0 before play, and each
     * correct answer adds bonusFactor.
     */
    private int totalReward=50;
    /**
     * Difficulty: 1 is hard and 0 is easy, set by the start dialog or by the TrickyMaths_Game_Mode
     * intent extra before startTimer runs.
     */
    private int level = 1;
    private String questionText = "";
    private String rightStr = "";
    private String wrongStr="";
    private int answer = 0;
    /**
     * Run of correct answers that picks the praise text; a wrong answer subtracts 2 and does not
     * reset it, so the value can go negative and simply stays in the lowest tier.
     */
    private int correctStreak = 0;
    private int questionNumber = 0;
    private int correctCount=0;
    private int wrongCount=0;
    /**
     * Button index 0 to 3 that holds the right answer, set by optionsAssinger for each question;
     * the starting value 5 matches no button, so no click counts as correct before the first
     * question.
     */
    private int ansFlag=5;
    /**
     * generateQ draws the question type as levelMin + nextInt(levelRange), so with 13 and 10 the
     * types are 13 to 22; levelRange must stay above 0 or Random.nextInt throws.
     */
    private int levelMin=0;
    private int levelRange=2;
    /**
     * Number of wrong answers that ends the game; startGame sets 1, so the first wrong answer ends
     * the game once the 500 ms reveal finishes and generateQ runs.
     */
    private int maxQuestions=1;
    /**
     * Points added for each correct answer; it starts at 3 on hard and 2 on easy and rises at the
     * 10th, 20th and 30th correct answer.
     */
    private int bonusFactor=0;
    /**
     * Set as soon as the end sequence is scheduled, so a timeout and a click that both reach
     * checkOption show the end screen only once per game.
     */
    private boolean gameEnded = false;
    /**
     * True only when neither the intro countdown nor the end-screen count-up is running;
     * onBackPressed leaves the activity only in that state.
     */
    private boolean timerEnded=false;
    /**
     * True once an interstitial load has been started; the next replay tap then tries to show that
     * ad instead of loading another.
     */
    boolean isStarted = false;
    /**
     * False between a replay tap and the actual restart; the ad's onAdClosed restarts the game
     * only in this state, so a restart cannot happen twice.
     */
    boolean gameStarted = true;
    /**
     * Player for the wrong-answer sound; onCreate loads the wrong clip when MenuFunctions.getSound
     * returns false and the silent clip otherwise, and checkOption only starts it.
     */
    private MediaPlayer w_sound;
    private InterstitialAd interstitial;
    private AdView adView;
    private void handleException(Exception exception, String details) {

    }
    /**
     * Switches the root background and two text colors when night mode is set; onCreate calls it
     * after setContentView, since it looks the views up by id.
     */
    private void checkNightMode() {
        if(MenuFunctions.getNightMode(this)){
            findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
            ((TextView)findViewById(R.id.starterTV)).setTextColor(getResources().getColor(R.color.grey));
            ((TextView)findViewById(R.id.question2)).setTextColor(getResources().getColor(R.color.white));
        }
    }
    /**
     * Checks only for a last signed-in account cached by GoogleSignIn; it does not show that the
     * Play Games clients have been built, so callers still check those for null.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }
    /**
     * Starts the interactive sign-in screen; the account comes back through onActivityResult under
     * RC_SIGN_IN.
     */
    private void startSignInIntent() {
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }
    /**
     * Request code that onActivityResult matches to handle the sign-in result; RC_UNUSED tags the
     * leaderboard screen, whose result is not read.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_UNUSED = 5001;
    public void onSignInButtonClicked() {
        startSignInIntent();
    }
    public void onSignOutButtonClicked() {
        signOut();
    }
    /**
     * Tries sign-in without UI and completes asynchronously: on success onConnected builds the
     * clients, on failure onDisconnected clears them.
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
    private void signOut() {
        Log.d("TrickyMaths_TAG", "signOut()");

        // Returns early with only a log entry when there is no cached account, so no sign-out
        // request is sent.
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

                        // Runs whether or not the sign-out task succeeded, so the leaderboard and
                        // player clients are cleared in both cases.
                        onDisconnected();
                    }
                });
    }
    /**
     * Reads the active network through ConnectivityManager; no active network counts as offline,
     * as does one that is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    private void loadAndPrintEvents() {
        // Passing true forces a fresh load of the player's events; each event's name and value is
        // only logged.
        mEventsClient.load(true)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
                    @Override
                    public void onSuccess(AnnotatedData<EventBuffer> eventBufferAnnotatedData) {
                        EventBuffer eventBuffer = eventBufferAnnotatedData.get();

                        int count = 0;
                        // A null buffer leaves count at 0, so the loop below does not run and does
                        // not touch the buffer.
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
                    public void onFailure(@NonNull Exception e) {
                        handleException(e, getString(R.string.achievements_exception));
                    }
                });
    }
    /**
     * Builds the leaderboard, events, players and achievements clients for the new account, then
     * fetches the current player; the pending leaderboard request and the rank lookup wait until
     * that fetch succeeds.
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
                            String displayName = task.getResult().getDisplayName();
                            // Handles a leaderboard request made by checkSignIn before sign-in
                            // finished: it submits the current totalReward, opens the leaderboard
                            // screen, and clears the flag so this happens once.
                            if(leaderBoardDemanded){
                                leaderBoardDemanded=false;
                                updateLeaderboards(totalReward);
                                onShowLeaderboardsRequested();
                            }
                            // A rank of 0 means no lookup has finished yet and -1 means none was
                            // found, so the rank is fetched only in those cases and only when
                            // online.
                            if(rank <=0 && isNetworkAvailable()) {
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
     * rank keeps the last loaded leaderboard position; pre_rank stays -1 until a first rank is
     * seen, and improvement holds how many places the player moved up.
     */
    long rank=0;
    long pre_rank=-1;
    long improvement =0;
    /**
     * Loads the player's all-time public rank and writes it to both rank labels (end panel and
     * share panel); when a later lookup finds a smaller number than pre_rank, it appends the gain,
     * so 120 followed by 95 shows "Rank: 95 (↑ 25)".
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
                                        // Any exception while reading the score or rank is treated
                                        // as no rank, which hides both labels.
                                        rank = task.getResult().get().getRank();
                                    }catch (Exception z){
                                        rank=-1;
                                    }
                                    if(rank==-1){
                                        findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
                                        findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                                    }else{
                                        TextView tv = (TextView)findViewById(R.id.lb_rank);
                                        tv.setText(getString(R.string.rank)+": "+ rank);
                                        tv = (TextView)findViewById(R.id.lb_rank_shr);
                                        tv.setText(getString(R.string.rank)+": "+ rank);
                                        // On the first rank seen, only pre_rank is stored; the
                                        // labels get text but no visibility change, so they stay
                                        // as hidden as before until a later lookup.
                                        if(pre_rank==-1){
                                            pre_rank=rank;
                                        }else{
                                            // Only a drop in the rank number counts as
                                            // improvement; an equal or worse rank leaves pre_rank
                                            // and the plain text unchanged.
                                            if(pre_rank>rank){
                                                improvement = pre_rank - rank;
                                                pre_rank = rank;
                                                tv.setText(getString(R.string.rank)+": "+ rank + "\t\t(↑ "+improvement +")");
                                                tv = (TextView)findViewById(R.id.lb_rank);
                                                tv.setText(getString(R.string.rank)+": "+ rank + "\t\t(↑ "+improvement +")");
                                            }
                                            // Both labels become visible on every lookup after the
                                            // first, whether or not the rank improved.
                                            tv = (TextView)findViewById(R.id.lb_rank_shr);
                                            tv.setVisibility(View.VISIBLE);
                                            tv = (TextView)findViewById(R.id.lb_rank);
                                            tv.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        });
            }
        } catch (Exception z) {
            // Any exception in building the request hides both rank labels.
            findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
            findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Clears only the leaderboard and player clients; the events and achievements clients keep
     * their last values.
     */
    private void onDisconnected() {
        Log.d("TrickyMaths_TAG", "onDisconnected()");

        mLeaderboardsClient = null;
        mPlayersClient = null;
    }

    /**
     * Handles both answer clicks and timeouts: the timers and generateQ call it with a non-button
     * view, so their calls only ever take the game-end branch, while a button click is scored
     * against ansFlag.
     */
    public void checkOption(View view){
        // The game ends when the question timer set timeLeft to 0 or when wrongCount has reached
        // maxQuestions.
        if(timeLeft==0 || wrongCount>=maxQuestions){
        // Time is up or too many wrong answers: end the game
            if(gameEnded) return;
            Animation slide_in_right = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right_2);
            Animation slide_in_left = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left_2);
            makeLayoutInvisible();
            // Stops the question timer so its onFinish cannot call back into this method during
            // the end animation.
            myCountDownTimer.cancel();
            // Marks an animation as running, so onBackPressed is ignored until the count-up
            // finishes.
            timerEnded = false;
            findViewById(R.id.gameEndLL).setVisibility(View.VISIBLE);
            findViewById(R.id.gameEndReL).setVisibility(View.VISIBLE);
            // From here on startertv points at the result text, and the count-up timers write the
            // running score into it.
            startertv = (TextView) findViewById(R.id.resultTV);
            scoretv = (TextView)findViewById(R.id.totalScore);
            // Shows the coin total from before this game; the count-up then adds totalReward to it
            // step by step.
            scoretv.setText(" "+coins);
            ImageView star1 = (ImageView) findViewById(R.id.star1);
            star1.setImageResource(R.drawable.star_hollow);
            ImageView star2 =(ImageView)  findViewById(R.id.star2);
            star2.setImageResource(R.drawable.star_hollow);
            ImageView star3 = (ImageView) findViewById(R.id.star3);
            star3.setImageResource(R.drawable.star_hollow);

            ImageView star1_S = (ImageView) findViewById(R.id.star1_shr);
            star1_S.setImageResource(R.drawable.star_hollow);
            ImageView star2_S =(ImageView)  findViewById(R.id.star2_shr);
            star2_S.setImageResource(R.drawable.star_hollow);
            ImageView star3_S = (ImageView) findViewById(R.id.star3_shr);
            star3_S.setImageResource(R.drawable.star_hollow);
            // Replay stays disabled until the count-up has finished and the result has been saved.
            findViewById(R.id.replay).setClickable(false);
            findViewById(R.id.gameEndInfoRL).setVisibility(View.VISIBLE);
            findViewById(R.id.gameEndInfoRL).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left));
            // A chain of one-shot timers with empty ticks acts as staged delays: the wrong
            // equation shows after 400 ms, the right one 350 ms later, the result panel 350 ms
            // after that, and the count-up starts 450 ms later.
            CountDownTimer txt3 = new CountDownTimer(400, 1){
                @Override
                public void onTick(long millisUntilFinished){}
                @Override
                public void onFinish(){
                    // An empty wrongStr means no wrong button was pressed, so the game ended by
                    // timeout and the Missed string is shown.
                    if(wrongStr.equals("")) wrongStr = getString(R.string.Missed);
                    else wrongStr = " " + wrongStr;
                    TextView tv = (TextView)findViewById(R.id.wrongAnswer);
                    tv.setVisibility(View.VISIBLE);
                    tv.setText( wrongStr );
                    tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                    CountDownTimer txt2 = new CountDownTimer(350, 1){
                        @Override
                        public void onTick(long millisUntilFinished){}
                        @Override
                        public void onFinish(){
                            // rightStr holds the equation and answer of the last question
                            // generated, which is the one that was missed or answered wrongly.
                            rightStr = " "+rightStr;
                            TextView tv = (TextView)findViewById(R.id.rightAnswer);
                            tv.setVisibility(View.VISIBLE);
                            tv.setText( rightStr );
                            tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                            CountDownTimer txt = new CountDownTimer(350, 1){
                                @Override
                                public void onTick(long millisUntilFinished){}
                                @Override
                                public void onFinish(){
                                    findViewById(R.id.gameEndRL).setVisibility(View.VISIBLE);
                                    findViewById(R.id.gameEndRL).startAnimation(slide_in_left);
                                    scoretv.startAnimation(slide_in_right);
                                    // The count-up display starts from 0 points.
                                    startertv.setText(" 0");
                                    CountDownTimer another = new CountDownTimer(450, 1) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {}
                                        @Override
                                        public void onFinish() {
                                            countWeight= 20;
                                            View view=findViewById(R.id.stopScoreTimer);
                                            view.setVisibility(View.VISIBLE);
                                            cdRunning=true;
                                            // Counts from 0 up to totalReward over totalReward *
                                            // countWeight ms; with 60 points the timer runs 1200
                                            // ms, and at 600 ms left it shows 60 - 600/20 = 30
                                            // points and coins + 30 coins; a reward of 0 gives a 0
                                            // ms timer that goes straight to onFinish.
                                            mycd = new CountDownTimer(totalReward * countWeight, 1) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    startertv.setText(" " + (totalReward - (millisUntilFinished / countWeight)));
                                                    scoretv.setText(" "+(coins+(totalReward - (millisUntilFinished / countWeight))));
                                                    // The else-if chain lights only the highest star
                                                    // reached on each tick, at 25, 50 or 100 counted
                                                    // points; lower stars lit on earlier ticks keep
                                                    // their image.
                                                    if (totalReward - (millisUntilFinished / countWeight) >= 100) {
                                                        ImageView i3 = (ImageView) findViewById(R.id.star3);
                                                        i3.setImageResource(R.drawable.star_1);
                                                        i3.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_1));
                                                    } else if (totalReward - (millisUntilFinished / countWeight) >= 50) {
                                                        ImageView i2 = (ImageView) findViewById(R.id.star2);
                                                        i2.setImageResource(R.drawable.star_1);
                                                        i2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_1));
                                                    } else if (totalReward - (millisUntilFinished / countWeight) >= 25) {
                                                        ImageView i1 = (ImageView) findViewById(R.id.star1);
                                                        i1.setImageResource(R.drawable.star_1);
                                                        i1.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_1));
                                                    }
                                                }

                                                // Final step of the count-up, mirrored by
                                                // stopScoreTimer: it shows the exact total, sets
                                                // stars on both the main and share panels,
                                                // re-enables replay, then updates xp and saves.
                                                @Override
                                                public void onFinish() {
                                                    View view=findViewById(R.id.stopScoreTimer);
                                                    view.setVisibility(View.GONE);
                                                    cdRunning=false;
                                                    startertv.setText( " "+totalReward);
                                                    TextView itv = ((TextView)findViewById(R.id.resultTV_shr));
                                                    itv.setText( " "+totalReward);
                                                    // Uses the same 25, 50 and 100 thresholds as the
                                                    // ticks, so 60 points end with two filled stars on
                                                    // each panel.
                                                    if(totalReward>=25) {
                                                        ImageView i1 = (ImageView) findViewById(R.id.star1);
                                                        i1.setImageResource(R.drawable.star_1);
                                                        ImageView i_1 = (ImageView) findViewById(R.id.star1_shr);
                                                        i_1.setImageResource(R.drawable.star_1);
                                                    }
                                                    if(totalReward>=50) {
                                                        ImageView i2 = (ImageView) findViewById(R.id.star2);
                                                        i2.setImageResource(R.drawable.star_1);
                                                        ImageView i_2 = (ImageView) findViewById(R.id.star2_shr);
                                                        i_2.setImageResource(R.drawable.star_1);
                                                    }
                                                    if(totalReward>=100) {
                                                        ImageView i3 = (ImageView) findViewById(R.id.star3);
                                                        i3.setImageResource(R.drawable.star_1);
                                                        ImageView i_3 = (ImageView) findViewById(R.id.star3_shr);
                                                        i_3.setImageResource(R.drawable.star_1);
                                                    }
                                                    findViewById(R.id.replay).setClickable(true);
                                                    timerEnded = true;
                                                    scoretv.setText(" "+(coins+totalReward));
                                                    // updateRating must run before updateDB, because
                                                    // updateDB stores the xp value that updateRating has
                                                    // just changed.
                                                    updateRating();
                                                    updateDB();
                                                    scoretv.clearAnimation();
                                                    findViewById(R.id.gameEndLL).clearAnimation();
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
            // Set right away rather than in a callback, so any further call before the delayed
            // steps fire returns at the gameEnded check.
            gameEnded = true;
    }else{
            boolean correct;
            // Turns the pressed button into an index and compares it with ansFlag; any other view
            // counts as wrong.
            switch (view.getId()) {
                case R.id.optA:
                    correct = ansFlag == 0;
                    break;
                case R.id.optB:
                    correct = ansFlag == 1;
                    break;
                case R.id.optC:
                    correct = ansFlag == 2;
                    break;
                case R.id.optD:
                    correct = ansFlag == 3;
                    break;
                default:
                    correct = false;
                    break;
            }
            if(correct){
            // Correct answer: speed up, then trigger the next question
            correctStreak++;
            String title;
            // Picks the praise text by streak tier: below 5, below 10, below 20, and 20 or more.
            if(correctStreak<5)
                title = EnterValue.getString(0,2);
            else if(correctStreak<10)
                title = EnterValue.getString(2,8);
            else if(correctStreak<20)
                title = EnterValue.getString(6,8);
            else
                title = EnterValue.getString(14,11);
            if(!lang.equals("English"))
                title = getString(R.string.right);

            soundManager.playCorrect();
            correctCount++;
            resCL2.setVisibility(View.VISIBLE);
            resCL2.setTextColor(getResources().getColor(R.color.scolor27));
            resCL2.setText(title);
            // The reward is added with the bonusFactor in force before this answer, so on hard the
            // 10th correct answer still earns 3 and the raised value of 8 applies from the 11th.
            totalReward+=bonusFactor;
            rightCL1.setText(" "+totalReward);
            // Hard mode moves the question-type window as correct answers add up: answers 1 to 4
            // draw types 4 to 13, 5 to 14 draw 13 to 22, 15 to 24 draw 22 to 31, 25 to 34 draw 31
            // to 40, and 35 onward draw 41 to 53.
            if(level==1){
                if(correctCount<5){
                    levelMin = 4;
                    levelRange = 10;
                }else if(correctCount<10){
                    levelMin = 13;
                    levelRange = 10;
                }
                else if(correctCount<15){
                    levelMin = 13;
                    levelRange = 10;
                }
                else if(correctCount<25){
                    levelMin = 22;
                    levelRange = 10;
                }else if(correctCount<35){
                    levelMin = 31;
                    levelRange = 10;
                }else {
                    levelMin = 41;
                    levelRange = 13;
                }
                // Each correct answer takes 300 ms off while time is at least 4000, so 10000
                // reaches 4000 after 20 answers and stops at 3700 after the 21st.
                if(time>=4000)
                    time-=300;
                // Hard bonus steps go 3, 8, 13, 18 at the 10th, 20th and 30th correct answers, and
                // there are no further raises after that.
                if(correctCount==10 || correctCount ==  20 || correctCount==30 ){
                    bonusFactor+=5;
                }
            }else{
                // Easy mode draws the basic types 0 to 3 for the first 9 correct answers, then
                // types 4 to 7 (two-digit sums and differences, larger products and quotients).
                if(correctCount<10){
                    levelMin = 0;
                    levelRange = 4;
                }else{
                    levelMin = 4;
                    levelRange = 4;
                }
                // Easy shortens by 250 ms while time is at least 4000, so 8000 stops at 3750 after
                // the 17th correct answer; its bonus steps go 2, 5, 8, 11.
                if(time>=4000)
                    time-=250;
                if(correctCount==10 || correctCount ==  20 || correctCount==30 ){
                    bonusFactor+=3;
                }
            }
            // The old timer is cancelled first so its onFinish cannot fire and end the game with
            // stale state; the next question gets the full, newly shortened time.
            myCountDownTimer.cancel();
            timeLeft = time;
            progressBar.setMax(timeLeft);
            progressBar.setProgress(timeLeft);
            // Each question gets a new timer that updates the progress bar every 5 ms; when it
            // runs out it sets timeLeft to 0 and calls checkOption, which takes the game-end
            // branch.
            myCountDownTimer = new CountDownTimer(timeLeft,5){
                @Override
                public void onTick(long millisUntilFinished){
                    timeLeft=(int)millisUntilFinished;
                    progressBar.setProgress(timeLeft);
                }
                @Override
                public void onFinish(){
                    timeLeft=0;
                    progressBar.setProgress(0);
                    checkOption(challengeLayout);
                }
            }.start();
            // The new question is drawn after the timer starts; on a correct answer wrongCount is
            // unchanged, so generateQ builds a question instead of ending the game.
            generateQ();
        }
        // Wrong answer: show the right one, then move on
    else{
            // Marks the pressed button red and records its equation for the end screen; a view
            // that is not an answer button leaves wrongStr unchanged.
            switch (view.getId()) {
                case R.id.optA:
                    options[0].setTextColor(getResources().getColor(R.color.red));
                    wrongStr = questionText+" = "+options[0].getText().toString() ;
                    break;
                case R.id.optB:
                    options[1].setTextColor(getResources().getColor(R.color.red));
                    wrongStr = questionText+" = "+options[1].getText().toString() ;
                    break;
                case R.id.optC:
                    options[2].setTextColor(getResources().getColor(R.color.red));
                    wrongStr = questionText+" = "+options[2].getText().toString();
                    break;
                case R.id.optD:
                    options[3].setTextColor(getResources().getColor(R.color.red));
                    wrongStr = questionText+" = "+options[3].getText().toString();
                    break;
                default:
                    break;
            }
            // Shows the right answer in green next to the red pick during the pause.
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
            // A wrong answer takes 2 off the streak instead of resetting it.
            correctStreak-=2;
            // Disables all four buttons for the 500 ms reveal so a second click cannot be scored
            // against the same question.
            for (int i = 0; i < 4; i++) {
                options[i].setClickable(false);
            }
            myCountDownTimer.cancel();
            // Replaces the question timer with a 500 ms pause; timeLeft keeps the time left when
            // the answer was given, and the next question resumes from that amount, not from the
            // full budget.
            myCountDownTimer = new CountDownTimer(500,10){
                @Override
                public void onTick(long millisUntilFinished){
                }
                @Override
                public void onFinish(){
                    // generateQ runs after wrongCount was increased below, so once the limit is
                    // reached it ends the game instead of drawing a new question.
                    generateQ();
                    options[0].setTextColor(getResources().getColor(R.color.buttonTxt));
                    options[1].setTextColor(getResources().getColor(R.color.buttonTxt));
                    options[2].setTextColor(getResources().getColor(R.color.buttonTxt));
                    options[3].setTextColor(getResources().getColor(R.color.buttonTxt));
                    for (int i = 0; i < 4; i++) {
                        options[i].setClickable(true);
                    }
                    myCountDownTimer = new CountDownTimer(timeLeft, 5) {
                        public void onTick(long millisUntilFinished) {
                            timeLeft = (int) millisUntilFinished;
                            progressBar.setProgress(timeLeft);
                        }
                        @Override
                        public void onFinish() {
                            timeLeft=0;
                            progressBar.setProgress(0);
                            checkOption(challengeLayout);
                        }
                    }.start();
                }
            }.start();
            // Incremented right away, before the pause ends, so the generateQ call after the pause
            // sees the new count.
            wrongCount++;
            resCL2.setVisibility(View.VISIBLE);
            resCL2.setTextColor(getResources().getColor(R.color.red));
            if(zPenalty==0)
                resCL2.setText(getString(R.string.wrong));
            else{
                resCL2.setText(getString(R.string.wrong)+"\t\t-"+zPenalty+" "+getString(R.string.secs));
            }
            if(w_sound!=null) w_sound.start();
            Vibrator v = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 150 ms when vibration is turned on in MenuFunctions.
            if (MenuFunctions.getVib(this)) v.vibrate(150);
            outerLayout.startAnimation(shakeAnimation);
        }
        }
    }




    /**
     * Drops view, animation, database-row and timer references before finish; it must run only
     * after the timers are cancelled, since their callbacks use these fields.
     */
    private void release(){
        fadeInAnimation=null;
        shakeAnimation=null;
        slideDownAnimation=null;
        game=null;
        gmeta=null;
        user = null;
        progressLayout=null;
        topRes=null;
        outerLayout=null;
        challengeLayout=null;
        options=null;
        qnoCL1=null;
        rightCL1=null;
        wrongCL1=null;
        quesCL2=null;
        resCL2=null;
        progressBar=null;
        myCountDownTimer=null;
        w_sound=null;
    }


    /**
     * Leaderboard button: it first tries silent sign-in when MenuFunctions.getSignInSilent returns
     * false and ignores any exception. Online and signed in, it submits the score and opens the
     * board; online and signed out, it starts interactive sign-in and leaves the rest to
     * onConnected; offline, it only shows a toast.
     */
    public void checkSignIn(View view){
        try {
            if (!MenuFunctions.getSignInSilent(this)) signInSilently();
        } catch (Exception e) {
        }
        if(isNetworkAvailable()){
            if (!isSignedIn()){
                onSignInButtonClicked();
                leaderBoardDemanded=true;
            } else {
                updateLeaderboards(totalReward);
                onShowLeaderboardsRequested();
            }
        }else{
            Toast.makeText(this, R.string.check_network_connection,Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Pending action to resume after the permission prompt; 101 means share the score, and -1
     * means nothing is pending.
     */
    int task;
    /**
     * Before Android M, permissions are granted at install time, so the check passes on those
     * versions.
     */
    public boolean checkReadPermission(){
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
    public boolean checkWritePermission(){
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Requests whichever storage permissions are missing under request code 4004, remembers the
     * caller's task, and returns false so the caller stops; onRequestPermissionsResult then
     * resumes the task.
     */
    public boolean checkForReadWritePermissions(int task){
        boolean r = checkReadPermission();
        boolean w = checkWritePermission();
        if( !w && !r)
        {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE},4004);
            this.task = task;
            return false;
        }
        else if(!w)
        {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},4004);
            this.task = task;
            return false;
        }
        else if(!r)
        {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},4004);
            this.task = task;
            return false;
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Only the first grant result is checked; when both permissions were requested that is the
        // write permission, and shareScore checks both again before going on.
        if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED && task == 101) {

            shareScore(outerLayout);
            task=-1;
        }
    }

    /**
     * Builds the next question: it draws a type from the current window, fills questionText and
     * answer, makes three distinct distractors, and hands the four values to optionsAssinger. When
     * the wrong-answer limit is reached, it ends the game instead and leaves the question
     * unchanged.
     */
    public void generateQ(){
        // The type is drawn even on the ending path, so levelRange has to be positive at every
        // call.
        int rand = levelMin +  random.nextInt(levelRange);
        int level0_a,level0_b,level0_c;
        String[] opt = new String[4];
        int[] optionMerge = new int[3];
        if(wrongCount>=maxQuestions){
            // Passes a view whose id matches no option button; checkOption only needs the
            // wrongCount test here to take the end branch.
            checkOption(qnoCL1);
            myCountDownTimer.cancel();
        }else{
            switch (rand){
                // The first operand is 1 to 10 and the second 0 to 9, so sums run from 1 to 19.
                case 0:
                    level0_a = random.nextInt(10) + 1;
                    level0_b = random.nextInt(10);
                    questionText = level0_a + " + " + level0_b;
                    answer = level0_a+level0_b;
                    break;
                case 1:
                    level0_a = random.nextInt(10) + 1;
                    level0_b = random.nextInt(10);
                    // The operands are swapped so the result is never negative: drawing 3 and 8
                    // shows "8 - 3" with answer 5.
                    if(level0_a<level0_b){
                        questionText = level0_b + " - " + level0_a;
                        answer = level0_b-level0_a;
                    }else{
                        questionText = level0_a + " - " + level0_b;
                        answer = level0_a-level0_b;
                    }
                    break;
                case 2:
                    level0_a = random.nextInt(10)+1;
                    level0_b = random.nextInt(5)+1;
                    questionText = level0_a + " " + '\u00d7' + " " + level0_b;
                    answer = level0_a*level0_b;
                    break;
                // The dividend is built as a product, so the division is always exact: 6 and 4
                // give "24 ÷ 4" with answer 6.
                case 3:
                    level0_a = random.nextInt(7)+1;
                    level0_b = random.nextInt(5)+1;
                    level0_c = level0_a*level0_b;
                    questionText = level0_c + " " + '\u00f7' + " " + level0_b;
                    answer = level0_a;
                    break;
                case 4:
                    // Both operands come from 15 to 64, giving sums from 30 to 128.
                    level0_a = random.nextInt(50)+15;
                    level0_b = random.nextInt(50)+15;
                    questionText = level0_a + " + " + level0_b;
                    answer = level0_a+level0_b;
                    break;
                case 5:
                    // Same ordering rule as the small subtraction, with operands from 15 to 54.
                    level0_a = random.nextInt(40)+15;
                    level0_b = random.nextInt(40)+15;
                    if(level0_a<level0_b){
                        questionText = level0_b + " - " + level0_a;
                        answer = level0_b-level0_a;
                    }else{
                        questionText = level0_a + " - " + level0_b;
                        answer = level0_a-level0_b;
                    }
                    break;
                case 6:
                    // The factors are 5 to 19 and 5 to 14, so products run up to 266.
                    level0_a = random.nextInt(15)+5;
                    level0_b = random.nextInt(10)+5;
                    questionText = level0_a + " " + '\u00d7' + " " + level0_b;
                    answer = level0_a*level0_b;
                    break;
                case 7:
                    // The exact-division trick again with larger factors: 12 and 9 give "108 ÷ 9"
                    // with answer 12.
                    level0_a = random.nextInt(15)+5;
                    level0_b = random.nextInt(10)+5;
                    level0_c = level0_a*level0_b;
                    questionText = level0_c + " " + '\u00f7' + " " + level0_b;
                    answer = level0_a;
                    break;
                case 8:
                    level0_a = random.nextInt(10)+1;
                    // Superscript two after the base shows a square; roots of squares use the √
                    // sign before the squared value, so 12 gives "√144" with answer 12.
                    questionText = level0_a + "\u00b2";
                    answer = level0_a * level0_a;
                    break;
                case 9:
                    level0_a = random.nextInt(30)+1;
                    questionText = "\u221a" + level0_a *level0_a;
                    answer = level0_a;
                    break;
                case 10:
                    level0_a = random.nextInt(30)+1;
                    questionText = level0_a  + "\u00b2";
                    answer = level0_a * level0_a;
                    break;
                case 11:
                    level0_a = random.nextInt(10)+1;
                    questionText = "\u221a" + level0_a *level0_a;
                    answer = level0_a;
                    break;
                // Three positive addends, from 1 to 15, 1 to 10 and 1 to 10.
                case 12:
                    level0_a = random.nextInt(15)+1;
                    level0_b = random.nextInt(10)+1;
                    level0_c = random.nextInt(10)+1;
                    questionText = level0_a  + " + " + level0_b + " + " + level0_c;
                    answer = level0_a + level0_b + level0_c;
                    break;
                case 13:
                    level0_a = random.nextInt(15)+1;
                    level0_b = random.nextInt(10)+1;
                    level0_c = random.nextInt(10)+1;
                    int temp=level0_a+level0_b;
                    // When a + b exceeds c, both displayed orders equal a + b - c; otherwise it
                    // shows c - b - a, which is at least 0, so 3, 2 and 9 give "9 - 2 - 3" with
                    // answer 4.
                    if(temp>level0_c){
                        if(random.nextBoolean())
                            questionText = level0_a  + " + " + level0_b + " - " + level0_c;
                        else
                            questionText = level0_a  + " - " + level0_c + " + " + level0_b;
                        answer = temp-level0_c;
                    }else{
                        questionText = level0_c  + " - " + level0_b + " - " + level0_a;
                        answer = level0_c - level0_b - level0_a;
                    }

                    break;
                case 14:
                    level0_a = random.nextInt(15)+1;
                    temp = level0_a*level0_a;
                    level0_b = random.nextInt(20)+1;
                    // Adds or subtracts b from a square; the subtraction is written in whichever
                    // order keeps the answer non-negative, so 2² and 7 give "7 - 2²" with answer
                    // 3.
                    if(random.nextBoolean()){
                        questionText = level0_a  + "\u00b2 +" + level0_b;
                        answer = temp + level0_b;
                    }else{
                        if(temp>level0_b){
                            questionText = level0_a  + "\u00b2 -" + level0_b;
                            answer = temp - level0_b;
                        }else{
                            questionText = level0_b + " - " + level0_a + "\u00b2" ;
                            answer = level0_b - temp;
                        }
                    }
                    break;
                case 15:
                    level0_a = random.nextInt(15)+1;
                    temp = level0_a*level0_a;
                    level0_b = random.nextInt(20)+1;
                    // Works on the root instead of the square: 4 and 7 in the subtracting branch
                    // give "7 - √16" with answer 3.
                    if(random.nextBoolean()){
                        questionText = "\u221a" + temp + " + " + level0_b;
                        answer = level0_a + level0_b;
                    }else{
                        if(level0_a>level0_b){
                            questionText =  "\u221a" + temp + " - " +  level0_b ;
                            answer = level0_a - level0_b;
                        }else{
                            questionText = level0_b + " - " + "\u221a" + temp;
                            answer = level0_b - level0_a;
                        }
                    }
                    break;
                case 16:
                    level0_a = random.nextInt(10)+1;
                    level0_b = random.nextInt(8)+1;
                    level0_c = random.nextInt(5)+1;
                    // Both displayed orders are the same three factors, so the answer is a * b * c
                    // either way.
                    if(random.nextBoolean()){
                        questionText = level0_a  + " " + '\u00d7' + " " + level0_b +  " "
                                + '\u00d7' + " " + level0_c;
                        answer = level0_a *level0_b*level0_c;
                    }else{
                        questionText = level0_c  + " " + '\u00d7' + " " + level0_b +  " "
                                + '\u00d7' + " " + level0_a;
                        answer = level0_a *level0_b*level0_c;
                    }
                    break;
                case 17:
                    level0_a = random.nextInt(11) + 1;
                    level0_b = random.nextInt(11) + 1;
                    level0_c = random.nextInt(11) + 1;
                    // temp is a * b, so temp / b is exact; 3, 4 and 5 give "12 ÷ 4 × 5" or "5 × 12
                    // ÷ 4", and both evaluate left to right to 15.
                    temp = level0_a * level0_b;
                    if(random.nextBoolean()){
                        questionText = temp + " " + '\u00f7' + " " + level0_b  + " " + '\u00d7' + " " +level0_c;
                        answer = temp/level0_b*level0_c;
                    }else{
                        questionText = level0_c + " " + '\u00d7' + " " + temp + " " + '\u00f7' + " " + level0_b;
                        answer = level0_c*temp/level0_b;
                    }
                    break;
                case 18:
                    level0_a = random.nextInt(11) + 2;
                    level0_b = random.nextInt(7) + 1;
                    level0_c = random.nextInt(5) + 1;
                    // temp is a product of all three, so both divisions are exact: 4, 5 and 3 give
                    // "(60 ÷ 5) ÷ 3" with answer 4.
                    temp = level0_a * level0_b * level0_c;
                    questionText = "(" + temp  + " " + '\u00f7' + " " + level0_b + ")" + " " +'\u00f7'+" "+level0_c;
                    answer = temp/level0_b/level0_c;
                    break;
                case 19:
                    level0_a = random.nextInt(10) + 2;
                    temp = level0_a*level0_a;
                    level0_b = random.nextInt(7)+1;
                    if(random.nextBoolean()){
                        // The base runs from 2 to 11 and the multiplier from 1 to 7; both orders
                        // give the same product.
                        questionText = level0_a  + "\u00b2 " + '\u00d7' + " "  +  level0_b;
                        answer = temp*level0_b;
                    }else{
                        questionText = level0_b+ " " + '\u00d7' + " " + level0_a + "\u00b2";
                        answer = temp*level0_b;
                    }
                    break;
                case 20:
                    level0_a = random.nextInt(10) + 2;
                    temp = level0_a*level0_a;
                    level0_b = random.nextInt(7)+1;
                    if(random.nextBoolean()){
                        questionText =  "\u221a" + temp + " " + '\u00d7' + " " + level0_b;
                        answer = level0_a*level0_b;
                    }else{
                        questionText = level0_b + " " + '\u00d7' + " " + "\u221a" + temp;
                        answer = level0_a*level0_b;
                    }
                    break;
                case 21:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(7)+1;
                    // The bracket always reduces to a: 5 and 3 give "(15 ÷ 3)²" with answer 25.
                    questionText = "(" + level0_a*level0_b+ " " +'\u00f7'+" "+level0_b+")\u00b2" ;
                    answer = level0_a*level0_a;
                    break;
                case 22:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(7)+1;
                    // The value under the root is a² * b, so dividing by b leaves a², and the
                    // answer is a.
                    questionText ="\u221a("+ level0_a*level0_a*level0_b +" "+'\u00f7'+" "+level0_b+")";
                    answer = level0_a;
                    break;
                case 23:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(7)+1;
                    questionText = level0_a + "\u00b2 + "+ level0_b+"\u00b2";
                    answer = level0_a*level0_a + level0_b*level0_b;
                    break;
                case 24:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(7)+1;
                    questionText = "\u221a" + level0_a*level0_a +" + "+ "\u221a"+level0_b*level0_b;
                    answer = level0_a+level0_b;
                    break;
                case 25:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(7)+1;
                    level0_c = level0_a*level0_a;
                    temp = level0_b*level0_b;
                    // The larger square is written first so the difference is never negative: 3
                    // and 5 give "5² - 3²" with answer 16.
                    if(level0_c>temp){
                        questionText = level0_a + "\u00b2 - "+ level0_b+"\u00b2";
                        answer = level0_c - temp;
                    }else{
                        questionText = level0_b + "\u00b2 - "+ level0_a+"\u00b2";
                        answer = temp - level0_c;
                    }
                    break;
                case 26:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(7)+1;
                    level0_c = level0_a*level0_a;
                    temp = level0_b*level0_b;
                    // Roots are compared through their bases, so 4 and 6 give "√36 - √16" with
                    // answer 2.
                    if(level0_a>level0_b){
                        questionText = "\u221a" + level0_c + " - "+ "\u221a" + temp;
                        answer = level0_a - level0_b;
                    }else{
                        questionText = "\u221a" + temp + " - "+ "\u221a" + level0_c;
                        answer = level0_b - level0_a;
                    }
                    break;
                case 27:
                    // The base is kept to 2 to 6 so that a² * b² stays at most 36 * 49 = 1764.
                    level0_a = random.nextInt(5)+2;
                    level0_b = random.nextInt(7)+1;
                    questionText = level0_a + "\u00b2 " + '\u00d7'+" "+level0_b+"\u00b2";
                    answer = level0_a*level0_a*level0_b*level0_b ;
                    break;
                case 28:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(7)+1;
                    questionText =  "\u221a" + level0_a*level0_a + " " + '\u00d7'+
                            " "+"\u221a"+level0_b*level0_b;
                    answer = level0_a*level0_b;
                    break;
                case 29:
                    level0_a = random.nextInt(5)+1;
                    level0_b = random.nextInt(6)+1;
                    // The root of (a*b)² divided by the root of a² leaves b: 2 and 3 give "√36 ÷
                    // √4" with answer 3.
                    temp = level0_b*level0_a;
                    questionText = "\u221a" +temp*temp + " " + '\u00f7' + " " + "\u221a" +level0_a*level0_a;
                    answer = level0_b;
                    break;
                case 30:
                    level0_a = random.nextInt(5)+1;
                    level0_b = random.nextInt(6)+1;
                    // (a*b)² ÷ a² reduces to b²: 2 and 3 give "6² ÷ 2²" with answer 9.
                    questionText = level0_b*level0_a + "\u00b2" +  " " + '\u00f7' + " " +level0_a+"\u00b2";
                    answer = level0_b*level0_b;
                    break;
                case 31:
                    level0_a = random.nextInt(10)+1;
                    temp = level0_a*level0_a*level0_a;
                    if(random.nextBoolean()){
                        // Superscript three before the √ sign writes a cube root; this type asks
                        // either a³ or the cube root of a³, with a from 1 to 10.
                        questionText =  level0_a + "\u00b3" ;
                        answer = temp;
                    }else{
                        questionText =   "\u00b3"+ "\u221a" + temp  ;
                        answer = level0_a;
                    }
                    break;
                case 32:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(30)+10;
                    questionText = level0_a  + "\u00b3" + " + " +  level0_b ;
                    answer = level0_a*level0_a*level0_a + level0_b;
                    break;
                case 33:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(30)+10;
                    questionText =  "\u00b3"+ "\u221a"  +level0_a*level0_a*level0_a + " + " + level0_b  ;
                    answer = level0_a +  level0_b;
                    break;
                case 34:
                    level0_a = random.nextInt(10)+2;
                    temp = level0_a*level0_a*level0_a;
                    level0_b = random.nextInt(20)+5;
                    // The cube is compared with b, which runs from 5 to 24, so the answer is never
                    // negative: 2 and 12 give "12 - 2³" with answer 4.
                    if(temp>level0_b){
                        questionText =  level0_a  + "\u00b3 - " +  level0_b ;
                        answer = temp - level0_b;
                    }else{
                        questionText =  level0_b + " - " + level0_a + "\u00b3";
                        answer = level0_b - temp;
                    }
                    break;
                case 35:
                    level0_a = random.nextInt(10)+2;
                    level0_b = level0_a*level0_a*level0_a;
                    level0_c = random.nextInt(30)+10;
                    // A cube root (2 to 11) against c (10 to 39); the order keeps the result
                    // non-negative.
                    if(level0_a>level0_c){
                        questionText =  "\u00b3"+ "\u221a" +level0_b + " - " +   level0_c ;
                        answer = level0_a - level0_c;
                    }else{
                        questionText =  level0_c + " -" +   "\u00b3"+ "\u221a" +level0_b;
                        answer = level0_c - level0_a;
                    }
                    break;
                case 36:
                    level0_a = random.nextInt(10)+10;
                    level0_b = random.nextInt(10)+5;
                    temp = random.nextInt(10)+5;
                    level0_c = random.nextInt(10)+5;
                    // d is built as temp * c, so the division by c is exact in either order: 10,
                    // 5, 6 and 7 give d = 42 and "10 × 5 × 42 ÷ 7" with answer 300.
                    int level0_d = temp*level0_c;
                    if(random.nextBoolean()){
                        questionText = level0_a + " " +'\u00d7'+" "+level0_b+" "+'\u00d7'+" "+
                                level0_d+" "+'\u00f7'+" "+level0_c;
                        answer = level0_a*level0_b*(level0_d)/ level0_c;
                    }else{
                        questionText = level0_a + " " +'\u00d7'+" "+level0_d+" "+'\u00f7'+" "+level0_c
                                +" "+'\u00d7'+" "+level0_b;
                        answer = level0_a*(level0_d)/ level0_c*level0_b;
                    }
                    break;
                case 37:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(10)+2;
                    // Only the written order changes; the answer is a³ * b either way.
                    if(random.nextBoolean())
                        questionText = level0_a  + "\u00b3" + " " +  '\u00d7' + " "+level0_b ;
                    else
                        questionText = level0_b + " " + '\u00d7' + " "+level0_a  + "\u00b3";
                    answer = level0_a*level0_a*level0_a*(level0_b) ;
                    break;
                case 38:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(16)+5;
                    temp = level0_a*level0_a*level0_a;
                    if(random.nextBoolean())
                        questionText = level0_b  + " " + '\u00d7' + "\u00b3" +  "\u221a" +temp ;
                    else
                        questionText =  "\u00b3"+ "\u221a" +temp + " " +  '\u00d7' + " "  +  level0_b ;
                    // The answer is b times the cube root of temp in both written forms.
                    answer = level0_a*(level0_b) ;
                    break;
                case 39:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(16)+5;
                    // The bracket reduces to a, so the answer is a³: 3 and 7 give "(21 ÷ 7)³" with
                    // answer 27.
                    questionText = "("+level0_a*level0_b+ " " +'\u00f7'+" "+level0_b+")\u00b3" ;
                    answer = level0_a*level0_a*level0_a;
                    break;
                case 40:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(28)+3;
                    temp = level0_a*level0_a*level0_a;
                    level0_c = level0_b*level0_b;
                    // Cube plus square, where b reaches 30 and so b² reaches 900; the same
                    // construction appears again in type 45.
                    if(random.nextBoolean())
                        questionText =  level0_a  + "\u00b3 + " +  level0_b + "\u00b2";
                    else
                        questionText = level0_b + "\u00b2 + " +  level0_a  + "\u00b3";
                    answer = temp + level0_c ;
                    break;
                case 41:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(28)+3;
                    temp = level0_a*level0_a*level0_a;
                    level0_c = level0_b*level0_b;
                    // Subtracts the smaller of a³ and b² from the larger, so the answer is never
                    // negative.
                    if(temp>level0_c){
                        questionText = level0_a  + "\u00b3 - " +  level0_b + "\u00b2";
                        answer = temp - level0_c;
                    }else {
                        questionText = level0_b + "\u00b2 - " +  level0_a  + "\u00b3";
                        answer = level0_c -  temp;
                    }
                    break;
                case 42:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(28)+3;
                    temp = level0_a*level0_a;
                    level0_c = level0_b*level0_b;
                    // Mixes a square with the root of a square: 3 and 5 give "3² + √25" with
                    // answer 14, or "√9 + 5²" with answer 28.
                    if(random.nextBoolean()){
                        questionText = level0_a  + "\u00b2 + " +  "\u221a" + level0_c ;
                        answer = temp + level0_b ;
                    }else{
                        questionText = "\u221a" + temp+" + " +  level0_b + "\u00b2" ;
                        answer = level0_c + level0_a ;
                    }
                    break;
                case 43:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(28)+3;
                    temp = level0_a*level0_a;
                    level0_c = level0_b*level0_b;
                    // Compares a² with b, the value of √(b²), so the difference written is
                    // non-negative.
                    if(temp>level0_b){
                        questionText = level0_a  + "\u00b2 - " + "\u221a" + level0_c ;
                        answer = temp - level0_b;
                    }else{
                        questionText = "\u221a" + level0_c +" - " + level0_a  + "\u00b2";
                        answer = level0_b - temp;
                    }
                    break;
                case 44:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(28)+3;
                    temp = level0_a*level0_a*level0_a;
                    level0_c = level0_b*level0_b*level0_b;
                    if(random.nextBoolean())
                        questionText =  level0_a  + "\u00b3 + " + "\u00b3" + "\u221a" + level0_c ;
                    else{
                        questionText = "\u00b3" + "\u221a" + level0_c + " + " +  level0_a   + "\u00b3";
                    }
                    // The cube root of b³ is b, so the answer is a³ + b in both written orders.
                    answer = temp + level0_b;
                    break;
                case 45:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(28)+3;
                    temp = level0_a*level0_a*level0_a;
                    level0_c = level0_b*level0_b;
                    if(random.nextBoolean())
                        questionText =  level0_a  + "\u00b3 + " +  level0_b + "\u00b2";
                    else
                        questionText = level0_b + "\u00b2 + " +  level0_a  + "\u00b3";
                    answer = temp + level0_c ;
                    break;
                case 46:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(28)+3;
                    temp = level0_a*level0_a*level0_a;
                    level0_c = level0_b*level0_b;
                    if(random.nextBoolean())
                        questionText = level0_a  + "\u00b3 + " + "\u221a" +  level0_c ;
                    else
                        questionText =  "\u221a"+ level0_c + " + " +    level0_a  + "\u00b3";
                    // The root of b² is b, so the answer is a³ + b.
                    answer = temp + level0_b;
                    break;
                case 47:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(28)+3;
                    temp = level0_a*level0_a*level0_a;
                    level0_c = level0_b*level0_b;
                    // a³ is compared with b, the value of the root, so the answer is non-negative.
                    if(temp>level0_b){
                        questionText = level0_a  + "\u00b3 - " + "\u221a" + level0_c ;
                        answer = temp - level0_b;
                    }else{
                        questionText = "\u221a" + level0_c +" - "+  level0_a  + "\u00b3" ;
                        answer = level0_b - temp;
                    }
                    break;
                case 48:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(28)+3;
                    temp = level0_a*level0_a*level0_a;
                    level0_c = level0_b*level0_b;
                    if(random.nextBoolean())
                        questionText =    "\u00b3" + "\u221a" + temp+" + " + level0_b + "\u00b2"    ;
                    else
                        questionText =level0_b + "\u00b2" +" + "  +"\u00b3" + "\u221a" + temp  ;
                    // The cube root of temp is a, so the answer is a + b² in both orders.
                    answer = level0_a + level0_c;
                    break;
                case 49:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(28)+3;
                    temp = level0_a*level0_a*level0_a;
                    level0_c = level0_b*level0_b;
                    // The cube root a is compared with b², so the order keeps the result
                    // non-negative.
                    if(level0_a>level0_c){
                        questionText = "\u00b3" + "\u221a"  +temp + " - " +level0_b + "\u00b2"    ;
                        answer = level0_a - level0_c;
                    }else{
                        questionText =level0_b + "\u00b2" +" - " +"\u00b3" + "\u221a" + temp  ;
                        answer = level0_c - level0_a;
                    }
                    break;
                case 50:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(28)+3;
                    temp = level0_a*level0_a*level0_a;
                    level0_c = level0_b*level0_b;
                    if(random.nextBoolean())
                        questionText =   "\u00b3" +"\u221a"+ temp+" + "+"\u221a"+ level0_c   ;
                    else
                        questionText = "\u221a"+ level0_c  +" + "+"\u00b3"+"\u221a"+ temp  ;
                    // Cube root plus square root gives a + b whichever is written first.
                    answer = level0_b + level0_a;
                    break;
                case 51:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(28)+3;
                    temp = level0_a*level0_a*level0_a;
                    level0_c = level0_b*level0_b;
                    if(level0_a>level0_b){
                        questionText =   "\u00b3" +"\u221a"+ temp+" - "+"\u221a"+ level0_c   ;
                        answer = level0_a - level0_b;
                    }else{
                        questionText = "\u221a"+ level0_c  +" - "+"\u00b3"+"\u221a"+ temp  ;
                        answer = level0_b - level0_a;
                    }
                    break;
                // Handles the hard types 52 and 53 that lie past the last case: cube root, square
                // root and an added 20 to 47; both written forms stay non-negative, the smallest
                // being 20 + 3 - 11 = 12.
                default:
                    level0_a = random.nextInt(10)+2;
                    level0_b = random.nextInt(28)+3;
                    temp = random.nextInt(28)+20;
                    level0_c = level0_a*level0_a*level0_a;
                    level0_d = level0_b*level0_b;
                    if(level0_a>level0_b){
                        questionText =   "\u00b3" +"\u221a"+ level0_c+" - "+"\u221a"+ level0_d +
                                " + " + temp   ;
                        answer = level0_a - level0_b + temp;
                    }else{
                        questionText = temp +  " + " +"\u221a"+ level0_d  +" - "+"\u00b3"+"\u221a"+ level0_c  ;
                        answer = temp + level0_b - level0_a;
                    }
                    break;
            }
            // The first distractor lies 1 to 4 above or below the answer, so it never equals the
            // answer; if the value below would be negative it is redrawn above, so an answer of 2
            // with an offset of 4 becomes a value from 3 to 6.
            if(random.nextBoolean()){
                optionMerge[0] = answer+1+random.nextInt(4);
            }else{
                optionMerge[0] = answer-(random.nextInt(4)+1);
                if(optionMerge[0]<0){
                    optionMerge[0] = answer+1+random.nextInt(4);
                }
            }
            // The second distractor lies within 8 of the answer; it is redrawn until it differs
            // from the answer and the first distractor, and in the lower branch a negative value
            // is replaced by one above the answer.
            if(random.nextBoolean()){
                optionMerge[1] = answer+1+random.nextInt(8);
                while(optionMerge[1]==answer || optionMerge[1]==optionMerge[0])
                    optionMerge[1] = answer+1+random.nextInt(8);
            }else{
                optionMerge[1] = answer-(random.nextInt(8)+1);
                while(optionMerge[1]==answer || optionMerge[1]==optionMerge[0] || optionMerge[1]<0)
                    optionMerge[1] = answer+(random.nextInt(8)+1);
            }
            // The third distractor reaches up to 10 above or 8 below and is redrawn until it
            // differs from all three earlier values, so the four buttons always show different
            // numbers.
            if(random.nextBoolean()){
                optionMerge[2] = answer+1+random.nextInt(10);
                while(optionMerge[2]==answer || optionMerge[2]==optionMerge[0] || optionMerge[2]==optionMerge[1])
                    optionMerge[2] = answer+1+random.nextInt(10);
            }else{
                optionMerge[2] = answer-(random.nextInt(8)+1);
                while(optionMerge[2]==answer ||
                        optionMerge[2]==optionMerge[0] || optionMerge[2]==optionMerge[1] || optionMerge[2]<0)
                    optionMerge[2] = answer+(random.nextInt(8)+1);
            }

            // The right answer always goes into the last slot; optionsAssinger depends on this to
            // set ansFlag.
            opt[3] = answer+"";
            opt[0] = optionMerge[0]+"";
            opt[1] = optionMerge[1]+"";
            opt[2] = optionMerge[2]+"";
            optionsAssinger(opt);
            // Counts generated questions for the "Q no" label; the ending path skips it.
            questionNumber++;
        }
        // Runs on the ending path too, redrawing the current question text with its fade-in.
        quesCL2.startAnimation(fadeInAnimation);
        quesCL2.setText(questionText);
        qnoCL1.setText(getString(R.string.q_no) + ": " + questionNumber);
        // Saved for the end screen, which shows it as the right answer to the last question.
        rightStr = questionText + " = " + answer;
    }

    // opt[3] holds the right answer; ansFlag records the button it lands on
    private void optionsAssinger(String[] opt){
        // The first draw picks which value goes on button 0, the second picks button 1 from the
        // three left, and a coin flip orders the last two, so each of the 24 orders has
        // probability 1/24 and the answer lands on each button a quarter of the time.
        int jk ;
        jk= random.nextInt(4);
        switch (jk){
            case 0:{
                options[0].setText(opt[0]);
                jk=random.nextInt(3);
                switch (jk){
                    case 0:{
                        options[1].setText(opt[1]);
                        if(random.nextBoolean()){
                            options[2].setText(opt[2]);
                            options[3].setText(opt[3]);
                            ansFlag=3;
                        }
                        else{
                            options[2].setText(opt[3]);
                            ansFlag=2;
                            options[3].setText(opt[2]);
                        }
                    }
                    break;
                    case 1:{
                        options[1].setText(opt[2]);
                        if(random.nextBoolean()){
                            options[2].setText(opt[1]);
                            options[3].setText(opt[3]);
                            ansFlag=3;
                        }
                        else{
                            options[2].setText(opt[3]);
                            ansFlag=2;
                            options[3].setText(opt[1]);
                        }
                    }
                    break;
                    case 2:{
                        options[1].setText(opt[3]);
                        ansFlag=1;
                        if(random.nextBoolean()){
                            options[2].setText(opt[2]);
                            options[3].setText(opt[1]);
                        }
                        else{
                            options[2].setText(opt[1]);
                            options[3].setText(opt[2]);
                        }
                    }
                    break;
                }
            }
            break;
            case 1:{
                options[0].setText(opt[1]);
                jk=random.nextInt(3);
                switch (jk){
                    case 0:{
                        options[1].setText(opt[0]);
                        if(random.nextBoolean()){
                            options[2].setText(opt[2]);
                            options[3].setText(opt[3]);
                            ansFlag=3;
                        }
                        else{
                            options[2].setText(opt[3]);
                            ansFlag=2;
                            options[3].setText(opt[2]);
                        }
                    }
                    break;
                    case 1:{
                        options[1].setText(opt[2]);
                        if(random.nextBoolean()){
                            options[2].setText(opt[0]);
                            options[3].setText(opt[3]);
                            ansFlag=3;
                        }
                        else{
                            options[2].setText(opt[3]);
                            ansFlag=2;
                            options[3].setText(opt[0]);
                        }
                    }
                    break;
                    case 2:{
                        options[1].setText(opt[3]);
                        ansFlag=1;
                        if(random.nextBoolean()){
                            options[2].setText(opt[2]);
                            options[3].setText(opt[0]);
                        }
                        else{
                            options[2].setText(opt[0]);
                            options[3].setText(opt[2]);
                        }
                    }
                    break;
                }
            }
            break;
            case 2:{
                options[0].setText(opt[2]);
                jk=random.nextInt(3);
                switch (jk){
                    case 0:{
                        options[1].setText(opt[0]);
                        if(random.nextBoolean()){
                            options[2].setText(opt[1]);
                            options[3].setText(opt[3]);
                            ansFlag=3;
                        }
                        else{
                            options[2].setText(opt[3]);
                            ansFlag=2;
                            options[3].setText(opt[1]);
                        }
                    }
                    break;
                    case 1:{
                        options[1].setText(opt[1]);
                        if(random.nextBoolean()){
                            options[2].setText(opt[0]);
                            options[3].setText(opt[3]);
                            ansFlag=3;
                        }
                        else{
                            options[2].setText(opt[3]);
                            ansFlag=2;
                            options[3].setText(opt[0]);
                        }
                    }
                    break;
                    case 2:{
                        options[1].setText(opt[3]);
                        ansFlag=1;
                        if(random.nextBoolean()){
                            options[2].setText(opt[0]);
                            options[3].setText(opt[1]);
                        }
                        else{
                            options[2].setText(opt[1]);
                            options[3].setText(opt[0]);
                        }
                    }
                    break;
                }
            }
            break;
            case 3:{
                options[0].setText(opt[3]);
                jk=random.nextInt(3);
                // When the answer takes button 0, ansFlag is set once before the inner switch,
                // since every remaining slot holds a distractor.
                ansFlag=0;
                switch (jk){
                    case 0:{
                        options[1].setText(opt[0]);
                        if(random.nextBoolean()){
                            options[2].setText(opt[1]);
                            options[3].setText(opt[2]);
                        }
                        else{
                            options[2].setText(opt[2]);
                            options[3].setText(opt[1]);
                        }
                    }
                    break;
                    case 1:{
                        options[1].setText(opt[1]);
                        if(random.nextBoolean()){
                            options[2].setText(opt[0]);
                            options[3].setText(opt[2]);
                        }
                        else{
                            options[2].setText(opt[2]);
                            options[3].setText(opt[0]);
                        }
                    }
                    break;
                    case 2:{
                        options[1].setText(opt[2]);
                        if(random.nextBoolean()){
                            options[2].setText(opt[0]);
                            options[3].setText(opt[1]);
                        }
                        else{
                            options[2].setText(opt[1]);
                            options[3].setText(opt[0]);
                        }
                    }
                    break;
                }
            }

            break;
        }
    }
    /**
     * Reads the best score from a private preferences file whose key has the same name; 0 is
     * returned when nothing is stored.
     */
    public int getBestScore(){
        SharedPreferences prefs = getSharedPreferences("TRICKYMATHS_Survival_best_score", Context.MODE_PRIVATE);
        return prefs.getInt("TRICKYMATHS_Survival_best_score", 0); //0 is the default value
    }
    /**
     * apply writes the value asynchronously, so getBestScore in the same process already sees it.
     */
    public void setBestScore(int theScore){
        SharedPreferences.Editor settings = getSharedPreferences("TRICKYMATHS_Survival_best_score", Context.MODE_PRIVATE).edit();
        settings.putInt("TRICKYMATHS_Survival_best_score", theScore);
        settings.apply();
    }
    /**
     * Starts loading an interstitial only when the network is up, the database Var with id 1 holds
     * 1, the game ad counter is above 3, and no load was started yet. A non-personalized request
     * adds the npa extra when MenuFunctions.isAdsNPA is set, and closing the ad restarts the game
     * if a replay is waiting.
     */
    public void loadInterstial(){
        Var var_ad_flag = db.getVar(1, userId);
        if(isNetworkAvailable() && (var_ad_flag.getVal() == 1) && MenuFunctions.getGame_AD_COUNTER(this) > 3 && !isStarted) {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getString(R.string.inter_ad_id));
            AdRequest adRequest = null;
            //Non-personalized ads
            if(MenuFunctions.isAdsNPA(this)){
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            }else {
                adRequest = new AdRequest.Builder().build();
            }

            interstitial.loadAd(adRequest);
            // Marks the ad as requested, so the next replay tap goes to displayInterstitial
            // instead of loading again.
            isStarted = true;
            interstitial.setAdListener(new AdListener() {
                public void onAdClosed() {
                    if (!gameStarted)
                        startAgain();
                }
            });
        }
    }
    /**
     * Shows the loaded ad when the counter is still above 3, resets the counter, and leaves the
     * restart to onAdClosed. If the ad is not ready, it restarts at once when a replay is waiting.
     */
    public void displayInterstitial() {
        isStarted = false;
        if (MenuFunctions.getGame_AD_COUNTER(this) > 3) {
            if (interstitial.isLoaded()) {
                interstitial.show();
                MenuFunctions.setGame_AD_COUNTER(this, 0);
                return;
            }
        }
        if (!gameStarted) startAgain();
    }

    /**
     * Resets the per-game counters and strings and shows only the starter panel; time,
     * bonusFactor, level and the type window are set by startGame instead.
     */
    public void initialize(){
        questionText="";
        answer=0;
        correctStreak = 0;
        questionNumber=0;
        correctCount = 0;
        wrongCount = 0;
        zPenalty=0;
        timeLeft=0;
        totalReward = 0;
        wrongStr="";
        rightStr="";
        findViewById(R.id.gameStarterLL).setVisibility(View.VISIBLE);
        findViewById(R.id.gameEndLL).setVisibility(View.GONE);
        findViewById(R.id.gameEndReL).setVisibility(View.GONE);
        findViewById(R.id.outerLL).setVisibility(View.GONE);
    }

    /**
     * Opens the database and caches the game and user rows; it must run before updateDB, which
     * writes these objects back, so onCreate calls it right after setting the layout.
     */
    private void setUpDB(){
        db = new TMDatabase(getApplicationContext());
        game = db.getGame(gameId,userId);
        gmeta = db.getGameMeta(gameId,userId);
        bestScore = game.getBest_score();
        lastScore = game.getLast_score();
        times_played = game.getTimes_played();
        user = db.getUser(userId);
        coins = user.getCoins();
        xp = user.getXp();
    }

    /**
     * Intro countdown: after 200 ms it shows 3, 2 and 1 at 800 ms steps, then Go, and 600 ms later
     * startGame runs, about 3.2 s in all; timerEnded stays false until then so the back button is
     * ignored.
     */
    private void startTimer(){
        final Animation zoom_in_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        startertv = (TextView)findViewById(R.id.starterTV);
        startertv.setText("");
        timerEnded=false;
        CountDownTimer gameStartCtr0 = new CountDownTimer(200, 1){
            @Override
            public void onTick(long millisUntilFinished){}
            @Override
            public void onFinish(){
                startertv.setText("3");
                startertv.startAnimation(zoom_in_animation);
                CountDownTimer gameStartCtr1 = new CountDownTimer(800, 1){
                    @Override
                    public void onTick(long millisUntilFinished){
                    }
                    @Override
                    public void onFinish(){
                        startertv.setText("2");
                        startertv.startAnimation(zoom_in_animation);
                        CountDownTimer gameStartCtr2 = new CountDownTimer(800, 1){
                            @Override
                            public void onTick(long millisUntilFinished){}
                            @Override
                            public void onFinish(){
                                startertv.setText("1");
                                startertv.startAnimation(zoom_in_animation);
                                CountDownTimer gameStartCtr3 = new CountDownTimer(800, 1){
                                    @Override
                                    public void onTick(long millisUntilFinished){}
                                    @Override
                                    public void onFinish(){
                                        startertv.setText(getString(R.string.go));
                                        startertv.startAnimation(zoom_in_animation);
                                        CountDownTimer gameStartCtr4 = new CountDownTimer(600, 1){
                                            @Override
                                            public void onTick(long millisUntilFinished){}
                                            @Override
                                            public void onFinish(){
                                                startGame();
                                                timerEnded=true;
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
     * Non-cancelable mode dialog: Easy sets level 0 and Hard sets level 1, and both start the
     * intro.
     */
    private void showStartBox(){
        LayoutInflater li = LayoutInflater.from(this);
        View prompt = li.inflate(R.layout.tf_prompt, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(prompt);
        TextView tv1 = (TextView) prompt.findViewById(R.id.textView1);
        tv1.setText(getString(R.string.choosemode));
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Easy),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                level = 0;
                                startTimer();
                            }
                        })
                .setNeutralButton(getString(R.string.hard), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        level = 1;
                        startTimer();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Sets up a new round: it raises the ad counter, raises times_played (stored later by
     * updateDB), swaps to the play panels, sets the level's time and bonus, starts the first
     * question timer and draws the first question.
     */
    public void startGame(){
        MenuFunctions.setGame_AD_COUNTER(this,MenuFunctions.getGame_AD_COUNTER(this)+1);
        times_played++;
        makeLayoutInvisible();
        gameEnded=false;
            topRes.setVisibility(View.VISIBLE);
            challengeLayout.setVisibility(View.VISIBLE);
            outerLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.VISIBLE);

            qnoCL1.setText(getString(R.string.q_no) + ": 0");
            rightCL1.setText(" 0");
            // Both levels start from types 0 to 3; hard moves to its own window after the first
            // correct answer.
            maxQuestions=1;
            levelMin = 0;
            levelRange = 4;
            totalReward=0;
            // Hard starts at 10000 ms per question and 3 points. Easy starts at 8000 ms and 2
            // points.
            if(level==1){bonusFactor=3;time=10000;}
            else {bonusFactor=2;time=8000;}
            timeLeft = time;
            progressBar.setMax(timeLeft);
            progressBar.setProgress(timeLeft);
            myCountDownTimer = new CountDownTimer(timeLeft, 5) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timeLeft = (int) millisUntilFinished;
                    progressBar.setProgress(timeLeft);
                }
                @Override
                public void onFinish() {
                    timeLeft=0;
                    progressBar.setProgress(0);
                    checkOption(challengeLayout);
                }
            }.start();
            correctStreak = 0;
            generateQ();
    }
    /**
     * Cancels any leftover question timer before resetting, so an old timer cannot end the new
     * game, then reruns the intro.
     */
    public void startAgain(){
        gameStarted=true;
        myCountDownTimer.cancel();
        findViewById(R.id.replay).setClickable(false);
        initialize();
        startTimer();
    }
    /**
     * Replay button: it marks a restart as pending, then either shows an ad loaded earlier or
     * starts loading one for a later replay and restarts at once; any exception is dropped and the
     * game then does not restart.
     */
    public void startAgain(View view){
        gameStarted=false;
        try {
            if (isStarted) displayInterstitial();
            else {
                loadInterstial();
                if (!gameStarted) startAgain();
            }
        }catch (Exception e){}
    }

    public void rateApp(View view) { MenuFunctions.rateApp(this); }
    public void showCharts(View view){
        Intent intent = new Intent(this,ChartActivity.class);
        intent.putExtra("TM_GAME_ID_CHARTS",gameId);
        startActivity(intent);
    }
    public void signOut(View view) { onSignOutButtonClicked(); }

    /**
     * Hides every game, start and end panel and clears their animations; callers then show only
     * the panels they need.
     */
    public void makeLayoutInvisible(){
        findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
        findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
        topRes.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        challengeLayout.setVisibility(View.GONE);
        resCL2.setVisibility(View.INVISIBLE);
        outerLayout.setVisibility(View.GONE);
        outerLayout.clearAnimation();
        findViewById(R.id.gameStarterLL).setVisibility(View.GONE);
        findViewById(R.id.gameEndLL).setVisibility(View.GONE);
        findViewById(R.id.gameEndReL).setVisibility(View.GONE);
        findViewById(R.id.outerLL).setVisibility(View.GONE);
        findViewById(R.id.gameEndInfoRL).setVisibility(View.INVISIBLE);
        findViewById(R.id.gameEndRL).setVisibility(View.INVISIBLE);
        findViewById(R.id.wrongAnswer).setVisibility(View.INVISIBLE);
        findViewById(R.id.rightAnswer).setVisibility(View.INVISIBLE);
        findViewById(R.id.wrongAnswer).clearAnimation();
        findViewById(R.id.rightAnswer).clearAnimation();
    }
    /**
     * Skip button for the count-up: it cancels mycd and repeats the timer's final steps, and
     * cdRunning makes sure only one of the two paths saves the result for a game. Keep this block
     * in step with mycd's onFinish.
     */
    public void stopScoreTimer(View view){
        View vi=findViewById(R.id.stopScoreTimer);
        vi.setVisibility(View.GONE);
        if(cdRunning){
            if(mycd!=null)
                mycd.cancel();
            cdRunning=false;
            startertv.setText( " "+totalReward);
            TextView itv = ((TextView)findViewById(R.id.resultTV_shr));
            itv.setText( " "+totalReward);
            if(totalReward>=25) {
                ImageView i1 = (ImageView) findViewById(R.id.star1);
                i1.setImageResource(R.drawable.star_1);
                ImageView i_1 = (ImageView) findViewById(R.id.star1_shr);
                i_1.setImageResource(R.drawable.star_1);
            }
            if(totalReward>=50) {
                ImageView i2 = (ImageView) findViewById(R.id.star2);
                i2.setImageResource(R.drawable.star_1);
                ImageView i_2 = (ImageView) findViewById(R.id.star2_shr);
                i_2.setImageResource(R.drawable.star_1);
            }
            if(totalReward>=100) {
                ImageView i3 = (ImageView) findViewById(R.id.star3);
                i3.setImageResource(R.drawable.star_1);
                ImageView i_3 = (ImageView) findViewById(R.id.star3_shr);
                i_3.setImageResource(R.drawable.star_1);
            }
            findViewById(R.id.replay).setClickable(true);
            timerEnded=true;
            scoretv.setText( " "+(coins+totalReward));
            updateRating();
            updateDB();
            scoretv.clearAnimation();
            findViewById(R.id.gameEndLL).clearAnimation();
        }
    }
    /**
     * Saves the finished game: it adds the reward to coins, updates the ten-day score history,
     * best and last score, play count, coins, xp and daily activity, then reports to Play Games
     * when signed in.
     */
    private void updateDB(){


        coins+=totalReward;
        String today_date = MenuFunctions.getCurrentDate();
        gmeta.setLast_played(today_date);
        // Slot 10 holds the most recent play day, and a second game on the same day keeps only the
        // higher score: 40 earlier and 55 now leave 55.
        if(today_date.equals(gmeta.getDay_10())){
            if(totalReward>gmeta.getScore_10()){
                gmeta.setScore_10(totalReward);
            }
        }else{
            // Shift the last ten days one slot back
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

            gmeta.setDay_10(today_date);
            gmeta.setScore_10(totalReward);
        }
        db.updateGamesMeta(gmeta);

        // The best score only rises, while the last score always takes this game's value, even 0.
        if(bestScore < totalReward) bestScore = totalReward;
        lastScore = totalReward;

        game.setBest_score(bestScore);
        game.setLast_score(lastScore);
        game.setTimes_played(times_played);
        db.updateGames(game);

        user.setCoins(coins);
        user.setXp(xp);
        db.updateUsers(user);

        int da_id = MenuFunctions.getDA_ID(this);
        DailyActivity dailyActivity=db.getDailyActivity(da_id,userId);
        // Both daily counters grow by the number of correct answers, and the daily survival score
        // keeps the day's maximum.
        dailyActivity.setGame_questions(dailyActivity.getGame_questions()+correctCount);
        dailyActivity.setNo_of_questions(dailyActivity.getNo_of_questions() + correctCount);
        if(totalReward > dailyActivity.getSurvival_score())
            dailyActivity.setSurvival_score(totalReward);

        db.updateDailyActivity(dailyActivity);

        //Google
        if(isSignedIn()){
            // Each question-count achievement is incremented by this game's correct answers; the
            // client is null until onConnected has run.
            if(mAchievementsClient != null) {
                mAchievementsClient.increment(getString(R.string.achievement_100_questions_target), correctCount);
                mAchievementsClient.increment(getString(R.string.achievement_500_questions_target), correctCount);
                mAchievementsClient.increment(getString(R.string.achievement_1000_question_target), correctCount);
                mAchievementsClient.increment(getString(R.string.achievement_2500_questions_target), correctCount);
                mAchievementsClient.increment(getString(R.string.achievement_5000_questions_target), correctCount);
                mAchievementsClient.increment(getString(R.string.achievement_10000_questions_target), correctCount);
            }
        }
        if(isSignedIn()) {
            updateLeaderboards(totalReward);
            // The survivor achievement unlocks at 150 points or more.
            if (mAchievementsClient != null && totalReward>=150) {
                mAchievementsClient.unlock(getString(R.string.achievement_the_survivor));
            }

        }
    }

    /**
     * Submits a score, then, after success, failure or cancel, hides the rank labels and reloads
     * the rank when online; a call with a null client throws and is caught here, so a signed-out
     * submit does nothing.
     */
    private void updateLeaderboards(int a_score){
        try {
            mLeaderboardsClient.submitScoreImmediate(LeaderBoardID, a_score)
                    .addOnCompleteListener(new OnCompleteListener<ScoreSubmissionData>() {
                        @Override
                        public void onComplete(@NonNull Task<ScoreSubmissionData> task) {
                            if(isNetworkAvailable()){
                                findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
                                findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                                getLBRank();
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            if(isNetworkAvailable()){
                                findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
                                findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                                getLBRank();
                            }
                        }
                    })
                    .addOnCanceledListener(new OnCanceledListener() {
                        @Override
                        public void onCanceled() {
                            if(isNetworkAvailable()){
                                findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
                                findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                                getLBRank();
                            }
                        }
                    });
        }catch (Exception ignored){}
    }

    /**
     * Adjusts xp from this game's score: below 30 points it loses 2, otherwise it gains
     * totalReward / 20 in whole numbers, so 59 gives +2 and 100 gives +5; xp is floored at 0.
     */
    public void updateRating(){
        int a = xp;
        if(totalReward<30) a-=2;
        else{
            a+=(totalReward/20);
        }
        if(a<0) a = 0;
        xp = a;
    }

    /**
     * Shares an image of the result panel along with a text line; on Android M and later it first
     * needs storage permission, and if that is missing it returns and resumes from
     * onRequestPermissionsResult with task 101.
     */
    public void shareScore(View view) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
            if(!checkForReadWritePermissions(101)) return;
        ArrayList<View> hideList = new ArrayList<>();
        hideList.add(findViewById(R.id.shareScoreIV));
        // The share icon and the result sub-panel are hidden while gameEndRL is captured and shown
        // again afterwards; the random number passed is between 0 and 998.
        MenuFunctions.hideExtra(hideList);
        TextView TV = (TextView) findViewById(R.id.game_name);
        String str = getString(R.string.I_scored) + " " + totalReward + " " + getString(R.string.I_scored_2)
                + " " + TV.getText() + "!!!!";
        findViewById(R.id.gameEndResRL).setVisibility(View.GONE);
        MenuFunctions.shareScore(this, findViewById(R.id.gameEndRL), random.nextInt(999), str, (String) TV.getText());
        MenuFunctions.showExtra(hideList);
        findViewById(R.id.gameEndResRL).setVisibility(View.VISIBLE);
    }

    /**
     * Sets up in a fixed order: layout, database, leaderboard id, sounds, sign-in client, view
     * lookups, language, random source and animations. Only then does it start a game, straight
     * from the TrickyMaths_Game_Mode extra (1 easy, 2 hard) or through the mode dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survival_play);
        setUpDB();
        findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
        findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
        LeaderBoardID = getString(R.string.leaderboard_survival_high_scores);
        soundManager = new SoundManager(this);
        if(mGoogleSignInClient == null) {
            mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        }
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Chooses which clip checkOption plays on a wrong answer, based on MenuFunctions.getSound.
        if(!MenuFunctions.getSound(this)){
            w_sound = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        }
        else {
            w_sound = MediaPlayer.create(getApplicationContext(), R.raw.silent);
        }

        topRes = (LinearLayout)findViewById(R.id.llcresult);
        progressLayout = (LinearLayout)findViewById(R.id.llpb);
        outerLayout = (LinearLayout)findViewById(R.id.outerLL);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        qnoCL1 = (TextView)findViewById(R.id.qNo);
        rightCL1 = (TextView) findViewById(R.id.correct);
        wrongCL1 = (TextView) findViewById(R.id.wrong);
        wrongCL1.setVisibility(View.GONE);
        challengeLayout = (LinearLayout) findViewById(R.id.challengeLayout2);
        options = new Button[4];
        options[0] = (Button)findViewById(R.id.optA);
        options[1] = (Button)findViewById(R.id.optB);
        options[2] = (Button)findViewById(R.id.optC);
        options[3] = (Button)findViewById(R.id.optD);
        quesCL2 = (TextView)findViewById(R.id.question2);
        resCL2 = (TextView)findViewById(R.id.result2);
        lang=MenuFunctions.getLang(this);
        random = new Random();
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_down);
        // initialize runs before the intro, so a new game starts from zeroed counters and the
        // starter panel.
        initialize();
        Intent myIntent = getIntent();
        int inValue=myIntent.getIntExtra("TrickyMaths_Game_Mode", 0);
        if (inValue == 1) {
            level = 0;
            startTimer();
        } else if (inValue == 2) {
            level = 1;
            startTimer();
        }
        else {
            showStartBox();
        }
        Var var_ad_flag = db.getVar(1, userId);
        // The banner loads only when the network is up and the database Var with id 1 holds 1,
        // using the same npa rule as the interstitial.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && isNetworkAvailable() && (var_ad_flag.getVal() == 1)){
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            LinearLayout layout = (LinearLayout)findViewById(R.id.adLL);
            layout.addView(adView);
            adView.setAdListener(new AdListener() {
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
            AdRequest adRequest = null;
            if(MenuFunctions.isAdsNPA(this)){
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            }else {
                adRequest = new AdRequest.Builder().build();
            }

            adView.loadAd(adRequest);
            layout.setVisibility(View.VISIBLE);
        }
        checkNightMode();
        // MenuFunctions.hideAdView gets the banner container after the ad setup, so it can act on
        // the view that was just filled.
        MenuFunctions.hideAdView(this,findViewById(R.id.adLL), 1);
    }


    /**
     * Back works only when timerEnded is true, so it is ignored during the intro and the
     * end-screen count-up; it then cancels both timers, closes the database, frees the sounds and
     * references, and finishes.
     */
    @Override
    public void onBackPressed(){
        if(timerEnded){
            if(myCountDownTimer!=null)
                myCountDownTimer.cancel();
            if(mycd!=null) {
                mycd.cancel();
                mycd=null;
            }
            db.close();
            soundManager.destroy();
            release();
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
    /**
     * Sets sticky immersive fullscreen flags on KitKat and later and clears the flags on older
     * versions; any exception is ignored.
     */
    public void hideNavBar(){
        try{
            // Immersive sticky fullscreen flags from KitKat on
            getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0);

        }catch (Exception ignored){}
    }

    /**
     * Resumes the banner and recreates the sign-in client if needed; when
     * MenuFunctions.getSignInSilent is set, each resume repeats silent sign-in, which rebuilds the
     * clients.
     */
    @Override
    protected void onResume() {
        if (adView != null) adView.resume();
        if(mGoogleSignInClient == null) {
            mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        }

        if(MenuFunctions.getSignInSilent(this)) signInSilently();
        super.onResume();

    }

    /**
     * Pauses the banner before the activity pauses.
     */
    @Override
    protected void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }

    /**
     * Destroys the banner and cancels the question timer before closing the database, so no timer
     * callback runs against a closed database.
     */
    @Override
    public void onDestroy() {
        if (adView != null) adView.destroy();
        if (myCountDownTimer != null) myCountDownTimer.cancel();
        db.close();
        super.onDestroy();
    }

    /**
     * Handles only the sign-in result: a valid account builds the clients through onConnected, and
     * an ApiException clears them through onDisconnected.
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
     * Opens the leaderboard screen once its intent arrives; without a leaderboard client it shows
     * a short toast instead.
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
                        public void onFailure(@NonNull Exception e) {
                            handleException(e, getString(R.string.leaderboards_exception));
                        }
                    });
        }else{
            Toast.makeText(this,"Cannot connect to play services!!",Toast.LENGTH_SHORT).show();
        }
    }


}
