/*
 * Runs a timed number-series quiz: a 3-2-1 countdown leads into a 300-second round in which each
 * question shows five series terms with one replaced by X, plus four answer buttons. checkOption
 * is the hub. It scores each tap and moves a streak counter that picks the next question type
 * through generateQ and the levelNq generators. Once the clock field j reaches zero, it plays the
 * end-screen animation that ends in updateRating and updateDB. The generators, optionsAssinger and
 * the timers share fields such as d, ansFlag, reward and j. Around the game sit local storage,
 * ads, score sharing, and Play Games sign-in, rank and achievements.
 */
package com.calsarex.trickymaths;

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

import java.util.ArrayList;
import java.util.Random;

public class SeriesArcadeActivity extends Activity{
    /**
     * oll is the question area (outerLL): it is shown only while a round runs, hidden by
     * makeLayoutInvisible and shaken on each wrong answer. layout is the banner container, filled
     * in onCreate only when a banner is shown.
     */
    private LinearLayout oll,layout;
    private TextView scoreTV,rightCL1,wrongCL1,quesCL2,resCL2,startertv;
    private ProgressBar pbCL;
    /**
     * myCountDownTimer is the one handle for whichever clock is live: the round clock from
     * startGame, or the 600 ms pause after a wrong answer and the clock that resumes after it. cd
     * is the end-screen count-up, kept in a field so stopScoreTimer can cancel it.
     */
    private CountDownTimer myCountDownTimer, cd;
    /**
     * The four answer buttons in A-D order; ansFlag holds an index into this array.
     */
    private Button[] options;
    private Animation slideDown, fadeIn, shake;
    /**
     * d is the correct value of the question on screen. x counts generated questions, y right
     * answers and z wrong ones. i is a streak score (+1 right, -2 wrong) that picks level. j is
     * the round's remaining milliseconds, and checkOption treats 0 as time up. reward is the round
     * score, and ansFlag is the button index holding d. The remaining counters mirror database
     * rows loaded in setUpDB.
     */
    private int d,time,i,x,y,z,zPenalty,j,bestScore,lastScore,times_played,coins,xp,ansFlag=5,level=1,reward;
    private Random random;
    /**
     * isStarted is true from the moment an interstitial is requested until displayInterstitial
     * runs. timerEnded is false during the start countdown and the end-screen animation, and
     * onBackPressed ignores the back key while it is false. cdRunning marks the score count-up as
     * still going.
     */
    private boolean isStarted = false, gameEnded,timerEnded=false,cdRunning;
    /**
     * Set false by the replay button and true by startAgain(), so the direct restart and the one
     * from the interstitial's onAdClosed cannot both start a round.
     */
    boolean gameStarted=true;
    private AdView ad;
    /**
     * s holds the question text on screen; the levelNq methods write it as this.s because a local
     * int shadows it. explstr collects the numbered worked explanation of every question,
     * separated by blank lines, for showExplanation. lang is the language setting read in
     * onCreate.
     */
    private String lang="", s="", explstr="";
    private String[] alpha;
    /**
     * Clip played on each wrong answer; which resource it holds is chosen in onCreate from the
     * sound setting.
     */
    private MediaPlayer w_sound;
    /**
     * Opened in setUpDB; onBackPressed and onDestroy close it.
     */
    private TMDatabase db;
    private Users user;
    private TMGames game;
    private TMGamesMeta gmeta;
    private SoundManager soundManager;
    /**
     * Created by loadInterstial on one replay and shown by displayInterstitial on a later one.
     */
    private InterstitialAd interstitial;
    //Achievements and Leader boards
    private AchievementsClient mAchievementsClient;
    /**
     * These clients stay null until onConnected creates them from a signed-in account.
     */
    private LeaderboardsClient mLeaderboardsClient;
    private EventsClient mEventsClient;
    private PlayersClient mPlayersClient;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Filled in onCreate from a string resource; every score submit, rank lookup and leaderboard
     * display uses this one board.
     */
    String LeaderBoardID="";
    /**
     * Set when the player asks for the leaderboard while signed out, so that onConnected submits
     * the score and opens the board once sign-in completes.
     */
    boolean leaderBoardDemanded=false;

    //GLOBAL VARIABLES
    private int gid=8,uid=1;
    /**
     * Milliseconds per point in the end-screen count-up, so the count lasts countWeight*reward ms:
     * at 20 ms a 60-point round counts for 1.2 s.
     */
    private int countWeight=20;
    //Initialization
    public void initialize(){
        // Clears the question text and then zeroes the answer, the tallies, the streak, the clock
        // and the score, so a replay starts counting from nothing. coins and xp are kept, because
        // they belong to the user row.
        s="";
        d=i=x=y=z=zPenalty=j=0;
        reward=0;

        // Only the starter panel, which holds the 3-2-1 text, stays visible; startGame and
        // checkOption reveal the game area and the end panels later.
        findViewById(R.id.gameStarterLL).setVisibility(View.VISIBLE);
        findViewById(R.id.gameEndLL).setVisibility(View.GONE);
        findViewById(R.id.gameEndReL).setVisibility(View.GONE);
        findViewById(R.id.outerLL).setVisibility(View.GONE);

    }
    // generate Question
    public void generateQ(){
        // Numbers the question in x and hands it to one generator chosen by level. Each generator
        // sets d, this.s, explstr and the button texts itself, so a caller only needs level to be
        // current. Levels 1 and 2 give plain added or multiplied steps, and 9 gives only cube
        // series. The others draw at random among harder generators, level 10 from all six of
        // level3q to level8q.
        x++;
        switch (level) {
            case 1:
                level1q();
                break;
            case 2:
                level2q();
                break;
            case 3: {
                boolean bb = random.nextBoolean();
                if (bb) level1q();
                else level2q();

                break;
            }
            case 4: {
                // nextInt(2) returns only 0 or 1, so level 4 picks at random between the square
                // series of level6q and level7q.
                int a = random.nextInt(2);
                switch (a) {
                    case 0:
                        level6q();
                        break;
                    case 1:
                        level7q();
                        break;
                    default:
                        level5q();
                        break;
                }
                break;
            }
            case 5: {
                // Three equally likely picks: plain squares, multiply-and-shift, or
                // sum-of-previous-terms series.
                int a = random.nextInt(3);
                switch (a) {
                    case 0:
                        level6q();
                        break;
                    case 1:
                        level3q();
                        break;
                    default:
                        level5q();
                        break;
                }
                break;
            }
            case 6: {
                // Level 6 mixes the two multiply-and-shift generators: level3q shows terms
                // growing, level4q shows them shrinking.
                boolean bb = random.nextBoolean();
                if (bb) level3q();
                else level4q();
                break;
            }
            case 7: {
                int a = random.nextInt(3);
                switch (a) {
                    case 0:
                        level4q();
                        break;
                    case 1:
                        level7q();
                        break;
                    default:
                        level5q();
                        break;
                }
                break;
            }
            case 8: {
                // Level 8 mixes multiply-and-shift with both square generators and leaves out the
                // sum-of-terms series.
                int a = random.nextInt(3);
                switch (a) {
                    case 0:
                        level3q();
                        break;
                    case 1:
                        level6q();
                        break;
                    default:
                        level7q();
                        break;
                }
                break;
            }
            case 9: {
                // Cube series only; the terms reach 343 or a little beyond.
                level8q();
                break;
            }
            case 10: {
                // Six equally likely picks covering every generator except the plain level1q and
                // level2q.
                int a = random.nextInt(6);
                switch (a) {
                    case 0:
                        level3q();
                        break;
                    case 1:
                        level4q();
                        break;
                    case 2:
                        level5q();
                        break;
                    case 3:
                        level6q();
                        break;
                    case 4:
                        level7q();
                        break;
                    default:
                        level8q();
                        break;

                }

                break;
            }
        }
    }
    // On Option Click
    public void checkOption(View v) {
        {
            // Called by each answer button, and by the round clock's onFinish with rightCL1 as the
            // view argument. With j at 0 it ends the round; otherwise it scores the tap against
            // ansFlag. Afterwards it maps streak i to level: under 10 gives 1, 10-14 a random 2-4,
            // 15-19 a random 4-6, 20-24 a random 6-8 and 25-29 a random 8-10. At 30 or more the
            // current level is kept. The clock's onFinish sets j to 0 just before calling here,
            // which is how this branch knows time is up.
            if(j==0){
                if(!gameEnded){
                    // Stopping the clock keeps any late onTick from rewriting j. Clearing
                    // timerEnded makes the back key do nothing until the count-up is saved.
                    myCountDownTimer.cancel();
                    timerEnded=false;
                    makeLayoutInvisible();
                    // Both slide animations are loaded now but started only at the end of the
                    // timer chain, on the score panel and the coin total.
                    Animation slideInLeft = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.slide_in_left_2);

                    Animation slideInRight = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.slide_in_right_2);

                    findViewById(R.id.gameEndLL).setVisibility(View.VISIBLE);
                    findViewById(R.id.gameEndReL).setVisibility(View.VISIBLE);

                    // startertv is reused here for the end screen's result text. scoretv shows the
                    // coin total before this round's points are added.
                    startertv=(TextView)findViewById(R.id.resultTV);
                    scoretv=(TextView)findViewById(R.id.totalScore);
                    scoretv.setText(" "+coins);
                    ((ImageView)findViewById(R.id.star1)).setImageResource(R.drawable.star_hollow);
                    ((ImageView)findViewById(R.id.star2)).setImageResource(R.drawable.star_hollow);
                    ((ImageView)findViewById(R.id.star3)).setImageResource(R.drawable.star_hollow);
                    ((ImageView)findViewById(R.id.star1_shr)).setImageResource(R.drawable.star_hollow);
                    ((ImageView)findViewById(R.id.star2_shr)).setImageResource(R.drawable.star_hollow);
                    ((ImageView)findViewById(R.id.star3_shr)).setImageResource(R.drawable.star_hollow);


                    // Replay stays unclickable until the score is final and saved, so a new round
                    // cannot start while updateDB is still pending.
                    findViewById(R.id.replay).setClickable(false);
                    // A round ends with a negative reward when wrong answers outnumber right ones.
                    // It is clamped to 0 before r copies it, so the stars, the count-up, the
                    // rating and the saved score all see the same value of at least 0.
                    if(reward<0) reward=0;
                    int r=reward;
                    // A chain of one-shot timers reveals the summary one line at a time. Questions
                    // appear after 450 ms, right answers 300 ms later, then wrong answers and
                    // accuracy 300 ms apart, then the score panel, then the count-up. Each step is
                    // started from the previous step's onFinish, and that nesting is what fixes
                    // the order.
                    findViewById(R.id.gameEndInfoRL).startAnimation(AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.slide_in_right_2));
                    new CountDownTimer(450,100){
                        @Override
                        public void onTick(long l) { }

                        @Override
                        public void onFinish() {
                            TextView tv=(TextView)findViewById(R.id.info_q);
                            // After every answer a new question is generated, so by time-up x is
                            // one more than y plus z: it includes the question left unanswered on
                            // screen.
                            tv.setText(String.valueOf(x));
                            tv.startAnimation(AnimationUtils.loadAnimation(
                                    getApplicationContext(), R.anim.fade_in));
                            tv.setVisibility(View.VISIBLE);
                            new CountDownTimer(300,100){
                                @Override
                                public void onTick(long l) { }

                                @Override
                                public void onFinish() {
                                    TextView tv=(TextView)findViewById(R.id.info_r);
                                    tv.setText(String.valueOf(y));
                                    tv.startAnimation(AnimationUtils.loadAnimation(
                                            getApplicationContext(), R.anim.fade_in));
                                    tv.setVisibility(View.VISIBLE);
                                    new CountDownTimer(300,100){
                                        @Override
                                        public void onTick(long l) { }

                                        @Override
                                        public void onFinish() {
                                            TextView tv=(TextView)findViewById(R.id.info_w);
                                            tv.setText(String.valueOf(z));
                                            tv.startAnimation(AnimationUtils.loadAnimation(
                                                    getApplicationContext(), R.anim.fade_in));
                                            tv.setVisibility(View.VISIBLE);
                                            new CountDownTimer(300,100){
                                                @Override
                                                public void onTick(long l) { }

                                                @Override
                                                public void onFinish() {
                                                    // Integer percentage of right answers over questions
                                                    // shown, rounded down: 7 of 10 gives 70%, and 2 of 3
                                                    // gives 66%. The x==0 test keeps the division from
                                                    // running with a zero divisor.
                                                    TextView tv=(TextView)findViewById(R.id.info_acc);
                                                    if(x==0)tv.setText("0 %");
                                                    else tv.setText(((y*100)/x)+"%");
                                                    tv.startAnimation(AnimationUtils.loadAnimation(
                                                            getApplicationContext(), R.anim.fade_in));
                                                    tv.setVisibility(View.VISIBLE);

                                                    // The score panel slides in together with the coin
                                                    // total, and the result text starts at 0 for the
                                                    // count-up to fill.
                                                    findViewById(R.id.gameEndRL)
                                                            .startAnimation(slideInLeft);
                                                    scoretv.startAnimation(slideInRight);
                                                    startertv.setText(" 0");
                                                    scoretv.setVisibility(View.VISIBLE);
                                                    findViewById(R.id.gameEndRL).setVisibility(View.VISIBLE);

                                                    //Animation Timer
                                                    new CountDownTimer(450,1) {
                                                        @Override
                                                        public void onTick(long millisUntilFinished) {
                                                        }
                                                        @Override
                                                        public void onFinish() {
                                                            // Reset just before use, because both cd's length
                                                            // and every tick's displayed value are derived from
                                                            // it.
                                                            countWeight=20;//time duration of coins animation

                                                            (findViewById(R.id.stopScoreTimer)).setVisibility(View.VISIBLE); //display stop button
                                                            // Shows the skip button and flags the count as
                                                            // running, which lets stopScoreTimer act.
                                                            cdRunning=true;
                                                            // Counts up over countWeight*r ms with 1 ms ticks. n
                                                            // is the time left, so r - n/countWeight is the
                                                            // number of points already shown. With r = 60 the
                                                            // timer runs 1200 ms, and at n = 600 the screen
                                                            // shows 30. For r = 0 the timer has no length and
                                                            // goes straight to onFinish.
                                                            cd=new CountDownTimer(countWeight*r,1) {
                                                                @Override
                                                                public void onTick(long n) {
                                                                    startertv.setText(" " + (r - (n / (countWeight))));
                                                                    scoretv.setText(" " + (coins + r - (n / (countWeight))));

                                                                    // Each tick fills only the highest star reached so
                                                                    // far, at 25, 50 or 100; lower stars were filled by
                                                                    // earlier ticks as the count passed them.
                                                                    if(r-n/countWeight>=100)((ImageView)findViewById(R.id.star3)).setImageResource(R.drawable.star_1);
                                                                    else if(r-n/countWeight>=50)((ImageView)findViewById(R.id.star2)).setImageResource(R.drawable.star_1);
                                                                    else if(r-n/countWeight>=25)((ImageView)findViewById(R.id.star1)).setImageResource(R.drawable.star_1);

                                                                }

                                                                @Override
                                                                public void onFinish() {

                                                                    (findViewById(R.id.stopScoreTimer)).setVisibility(View.GONE);
                                                                    cdRunning=false;
                                                                    // Writes the exact final score to the visible panel
                                                                    // and to its share-image copy. It fills every earned
                                                                    // star on both, unlocks replay, and then rates and
                                                                    // saves. stopScoreTimer runs the same steps when the
                                                                    // player skips the count.
                                                                    startertv.setText(" " + (r));
                                                                    ((TextView)findViewById(R.id.resultTV_shr)).setText(" " + (r));
                                                                    if(r>=25){
                                                                        ((ImageView)findViewById(R.id.star1)).setImageResource(R.drawable.star_1);
                                                                        ((ImageView)findViewById(R.id.star1_shr)).setImageResource(R.drawable.star_1);
                                                                    }
                                                                    if(r>=50){
                                                                        ((ImageView)findViewById(R.id.star2)).setImageResource(R.drawable.star_1);
                                                                        ((ImageView)findViewById(R.id.star2_shr)).setImageResource(R.drawable.star_1);
                                                                    }
                                                                    if(r>=100){
                                                                        ((ImageView)findViewById(R.id.star3)).setImageResource(R.drawable.star_1);
                                                                        ((ImageView)findViewById(R.id.star3_shr)).setImageResource(R.drawable.star_1);
                                                                    }
                                                                    scoretv.setText(" " + (coins + r));
                                                                    findViewById(R.id.replay).setClickable(true);
                                                                    // updateRating must run before updateDB, which
                                                                    // writes xp into the user row.
                                                                    updateRating();
                                                                    updateDB();
                                                                    // Clearing the slide animations leaves the end
                                                                    // screen static. timerEnded then re-enables the back
                                                                    // key only after the round is saved.
                                                                    scoretv.clearAnimation();
                                                                    findViewById(R.id.gameEndLL).clearAnimation();
                                                                    timerEnded=true;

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
                    }.start();
                }
            }
            else{
                boolean ans=false;
                // A button counts as right only if its position matches ansFlag, which
                // optionsAssinger set for the current question. Any other view, such as rightCL1
                // from the clock, leaves ans false.
                switch (v.getId()) {
                    case R.id.optA:
                        if(ansFlag==0) ans=true;
                        break;
                    case R.id.optB:
                        if(ansFlag==1) ans=true;
                        break;
                    case R.id.optC:
                        if(ansFlag==2) ans=true;
                        break;
                    case R.id.optD:
                        if(ansFlag==3) ans=true;
                        break;
                }
                // Below, the praise text grows with the streak i. It replaces the localized
                // R.string.right only when the language setting is English.
                if (ans) {
                    y++;
                    i++;
                    String corr="";
                    if(i<3)corr= EnterValue.getString(0,2);
                    else if(i<6)corr=EnterValue.getString(2,8);
                    else if(i<9)corr=EnterValue.getString(8,8);
                    else if(i<15)corr=EnterValue.getString(8,8);
                    else corr=EnterValue.getString(25,1);

                    String right_str=getString(R.string.right);
                    if(lang.equals("English")) right_str=corr;

                    // Right answers sound, show the tally, add 5 to reward and move straight to
                    // the next question, with no pause and no clock restart.
                    soundManager.playCorrect();
                    resCL2.setVisibility(View.VISIBLE);
                    resCL2.setTextColor(getResources().getColor(R.color.scolor27));
                    resCL2.setText(right_str);
                    rightCL1.setText(" "+y);

                    reward+=5;
                    scoreTV.setText(" "+reward);

                    // generateQ runs before level is recomputed at the end of this method, so a
                    // level change from this answer first applies to the question after the next
                    // one.
                    generateQ();

                }else {
                    // Marks the tapped button red and the correct one green, for a wrong tap on
                    // any of the four.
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
                    }
                    //right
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
                    // Locks all four buttons so taps during the 600 ms pause are not scored.
                    for(int i=0;i<4;i++)options[i].setClickable(false);
                    // The round clock is stopped for the pause. Its last onTick left the remaining
                    // time in j, and the clock that follows resumes from it, so the pause does not
                    // use up round time.
                    myCountDownTimer.cancel();
                    myCountDownTimer=new CountDownTimer(600,10) {
                        @Override
                        public void onTick(long l) { }

                        @Override
                        public void onFinish() {
                            // By now level has already been recomputed, so after a wrong answer
                            // the lowered level applies to the very next question. Colours and
                            // clickability are restored only after the new options are in place.
                            generateQ();
                            options[0].setTextColor(getResources().getColor(R.color.spd));
                            options[1].setTextColor(getResources().getColor(R.color.spd));
                            options[2].setTextColor(getResources().getColor(R.color.spd));
                            options[3].setTextColor(getResources().getColor(R.color.spd));

                            for(int i=0;i<4;i++) options[i].setClickable(true);
                            // Subtracts zPenalty seconds from the time left, floored at 0.
                            // startGame sets zPenalty to 0, so with that value j is unchanged.
                            if(j>zPenalty*1000) j-=zPenalty*1000;
                            else j=0;

                            // The same round clock as in startGame, restarted for the remaining j
                            // ms. Its onFinish again zeroes j and takes the time-up branch of
                            // checkOption.
                            myCountDownTimer=new CountDownTimer(j,10) {
                                @Override
                                public void onTick(long l) {
                                    j=(int)l;
                                    pbCL.setProgress(j);
                                }
                                @Override
                                public void onFinish() {
                                    j=0;
                                    pbCL.setProgress(0);
                                    checkOption(rightCL1);
                                }
                            };
                            myCountDownTimer.start();
                        }
                    };
                    myCountDownTimer.start();

                    // The tally, the message, the sound, the vibration and the shake happen at
                    // once; only the next question waits for the pause.
                    z++;
                    resCL2.setVisibility(View.VISIBLE);
                    resCL2.setTextColor(getResources().getColor(R.color.red));
                    resCL2.setText(getString(R.string.wrong)+"\t\t-3");
                    wrongCL1.setText(" "+z);

                    // MediaPlayer.create returns null when the clip cannot be prepared, and this
                    // check skips the sound in that case.
                    if(w_sound!= null) w_sound.start();
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // Vibrates for 150 ms, and only when the vibration setting is on.
                    if(MenuFunctions.getVib(this))vibrator.vibrate(150);
                    oll.startAnimation(shake);

                    // A wrong answer costs two streak points and 5 score points, so the level
                    // falls twice as fast as it rises. Both i and reward may go below 0 during a
                    // round.
                    i-=2;
                    reward-=5;
                    scoreTV.setText(" "+reward);
                }

            }

            //right level up
            if(i<10) level=1;
            else if(i<15) level=random.nextInt(3)+2;
            else if(i<20) level=random.nextInt(3)+4;
            else if(i<25) level=random.nextInt(3)+6;
            else if(i<30) level=random.nextInt(3)+8;

        }

    }
    //Game Starting Timer
    private void startGameTimer(){
        // Shows 3, 2 and 1 and then the go text, the first after 200 ms and the rest 800 ms apart,
        // and starts the round 600 ms after go, about 3.2 s in all. Each step is a one-shot timer
        // started from the previous one's onFinish. timerEnded stays false throughout, so the back
        // key cannot leave mid-countdown. The same zoom animation object is restarted on each
        // number.
        timerEnded=false;
        final Animation zoomIn = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.zoom_in);
        startertv=(TextView)findViewById(R.id.starterTV);

        startertv.setText("");
        new CountDownTimer(200,1) {
            @Override
            public void onTick(long l) { }

            @Override
            public void onFinish() {
                startertv.setText("3");
                startertv.startAnimation(zoomIn);

                new CountDownTimer(800,1) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        startertv.setText("2");
                        startertv.startAnimation(zoomIn);

                        new CountDownTimer(800,1) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                startertv.setText("1");
                                startertv.startAnimation(zoomIn);
                                new CountDownTimer(800,1) {
                                    @Override
                                    public void onTick(long l) {
                                    }

                                    @Override
                                    public void onFinish() {
                                        startertv.setText(getString(R.string.go));
                                        startertv.startAnimation(zoomIn);

                                        new CountDownTimer(600,1) {
                                            @Override
                                            public void onTick(long i) {}
                                            @Override
                                            public void onFinish() {
                                                // startGame runs before timerEnded is set, so the
                                                // back key works again only once the round clock is
                                                // running.
                                                startGame();
                                                startertv.clearAnimation();
                                                timerEnded=true;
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
    // Start New Game
    public void startGame(){
        // Starts one 300-second round. It shows the game area with zeroed tallies and starts the
        // clock that writes the remaining time into j every 10 ms, then puts up the first
        // question. times_played is raised here, at the start, and saved by updateDB when the
        // round ends.
        times_played++;
        // Hides the starter panel and any end-screen leftovers before the game area is shown.
        makeLayoutInvisible();
        gameEnded=false;
        oll.setVisibility(View.VISIBLE);
        rightCL1.setText(" 0");
        wrongCL1.setText(" 0");
        scoreTV.setText(" 0");

        time=300; //sec
        zPenalty=0;
        // The clock counts in milliseconds and the progress bar uses the same unit, so max and
        // progress both start at 300000 and drain together.
        j=time*1000;

        pbCL.setMax(j);
        pbCL.setProgress(j);
        myCountDownTimer=new CountDownTimer(j,10) {
            @Override
            public void onTick(long l) {
                j=(int)l;
                pbCL.setProgress(j);
            }

            @Override
            public void onFinish() {
                // Setting j to 0 before the call is what sends checkOption down its time-up
                // branch.
                j=0;
                pbCL.setProgress(0);
                checkOption(rightCL1);
            }
        };

        myCountDownTimer.start();

        // The streak restarts at 0 each round. generateQ increments x, so the first question is
        // numbered 1 in the explanations.
        i=0;
        generateQ();
    }
    public void viewAnswers(View view) {}
    /**
     * True only when an active network exists and reports itself connected. Ads, leaderboard
     * actions and rank refreshes are gated by this.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    //Share Score function
    public boolean checkForReadWritePermissions(int task) {
        // Returns true when both storage permissions are granted. Otherwise it asks for whichever
        // are missing under request code 4004 and records task so onRequestPermissionsResult can
        // resume the action. It then returns false, and the caller stops for now.
        boolean read =  checkReadPermission();
        boolean write = checkWritePermission();

        if (!read && !write) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 4004);
            this.task = task;
            return false;
        }
        if (!write){
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4004);
            this.task = task;
            return false;
        }
        if (!read){
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 4004);
            this.task = task;
            return false;
        }
        return true;
    }
    public boolean checkReadPermission() {
        // Below Android 6.0 permissions are granted at install time, so the check passes without
        // asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
    public boolean checkWritePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Code of the action waiting on a permission prompt: 101 means shareScore, and
     * onRequestPermissionsResult sets it to -1 once the share resumes.
     */
    int task;
    /**
     * Builds the share text from reward and the game title. It hides the share icon and the result
     * panel so they stay out of the captured layout, hands the end-screen layout to
     * MenuFunctions.shareScore, then shows both again. If permissions are still pending, nothing
     * happens until onRequestPermissionsResult calls back in.
     */
    public void shareScore(View v) {
        if(checkForReadWritePermissions(101)) { // true -> all Permissions granted
            //hide objects
            final ArrayList<View> a = new ArrayList<>();
            a.add(findViewById(R.id.shareScoreIV));
            MenuFunctions.hideExtra(a);
            TextView tv=(TextView)findViewById(R.id.game_name);
            String shr = getString(R.string.I_scored)+" "+reward+" "+ getString(R.string.I_scored_2)+ " " + tv.getText() +"!!!!";

            findViewById(R.id.gameEndResRL).setVisibility(View.GONE);
            MenuFunctions.shareScore(this, findViewById(R.id.gameEndRL),random.nextInt(999), shr, (String) tv.getText());//screen layout to be shared as score
            MenuFunctions.showExtra(a);
            findViewById(R.id.gameEndResRL).setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The share resumes only when the first entry of grantResults is a grant and the pending
        // task is 101. task is then reset so a later grant does not share again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // continue the share that asked for the permissions
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && task == 101) {
            shareScore(oll);
            task = -1;
        }
    }

    // InterStitial AD Handling
    public void startAgain(View view) {
        // Replay button handler. It clears gameStarted and bumps the stored ad counter. It then
        // either shows an interstitial requested on an earlier replay, or requests one for later
        // and restarts at once. Example: the counter reaching 4 requests an ad while the next
        // round starts; on the following replay the counter is 5, that ad is shown and the counter
        // returns to 0. Exceptions from these calls are dropped.
        gameStarted=false;
        MenuFunctions.setGame_AD_COUNTER(this,(MenuFunctions.getGame_AD_COUNTER(this)+1));
        try {
            if (isStarted) {
                displayInterstitial();
            } else {
                loadInterstial();
                // loadInterstial only starts a request, so the round is restarted here without
                // waiting for an ad.
                if (!gameStarted) startAgain();
            }
        }catch (Exception e){}
    }
    /**
     * Requests an interstitial only when all four hold: online, the stored setting row 1 holds 1,
     * the counter is above 3, and no request is pending. When MenuFunctions.isAdsNPA is true, the
     * npa extra asks for non-personalized ads.
     */
    public void loadInterstial() {
        Var var=db.getVar(1,uid);
        if (isNetworkAvailable()&&var.getVal()==1) {
            if ((MenuFunctions.getGame_AD_COUNTER(this)) > 3 && !isStarted) {
                interstitial = new InterstitialAd(SeriesArcadeActivity.this);
                interstitial.setAdUnitId(getString(R.string.inter_ad_id));
                AdRequest adRequest;
                if(MenuFunctions.isAdsNPA(this)) {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                }
                else adRequest = new AdRequest.Builder() .build();

                interstitial.loadAd(adRequest);
                // Marks the request pending so the next replay shows this ad instead of requesting
                // another.
                isStarted = true;
                // onAdClosed fires only after displayInterstitial has shown the ad. With
                // gameStarted still false, it starts the next round.
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        //For the game
                        if(!gameStarted) startAgain();
                    }
                });

            }
        }
    }
    /**
     * Clears the pending flag first so a later replay can request again. The ad is shown only if
     * it has finished loading; the counter then resets and onAdClosed restarts the round. In every
     * other case the round restarts right here.
     */
    public void displayInterstitial() {
        isStarted = false;
        if (MenuFunctions.getGame_AD_COUNTER(this) > 3) {
            if (interstitial.isLoaded()) {
                interstitial.show();
                MenuFunctions.setGame_AD_COUNTER(this,0);
            }else if(!gameStarted) startAgain(); //game
        } else if(!gameStarted) startAgain(); //game
    }

    // Question Generation
    public void level1q(){
        // Builds an arithmetic series of five terms: q[0] from 1 to 20 and a step r from 1 to 10,
        // shown rising (default) or falling (s == 1) with one term as X. Example: q[0] = 3, r = 4
        // gives 3, 7, 11, 15, 19. The hidden term goes to d and the text to this.s, and a numbered
        // line with the step chain is appended to explstr. Three wrong options are then made, and
        // all four go to optionsAssinger.
        int[] q=new int[5];
        String[] op=new String[4];
        int[] nopt=new int[3];

        int s=random.nextInt(2);
        // Separates this explanation from the previous one with a blank line; the first
        // explanation gets no leading gap.
        if(explstr.length()!=0)explstr+="\n\n";
        switch (s) {
            case 1: {
                // Both branches draw the same kind of series; only the display order and the
                // n-to-position mapping differ, and every one of the five positions can be
                // blanked.
                q[0] = random.nextInt(20) + 1;
                int r = random.nextInt(10) + 1;
                q[1] = q[0] + r;
                q[2] = q[1] + r;
                q[3] = q[2] + r;
                q[4] = q[3] + r;
                int n = random.nextInt(5);
                switch (n) {
                    case 4: {
                        this.s = "X, " + q[3] + ", " + q[2] + ", " + q[1] + ", " + q[0];
                        d = q[4];
                        break;
                    }
                    case 3: {
                        this.s = q[4] + ", X, " + q[2] + ", " + q[1] + ", " + q[0];
                        d = q[3];

                        break;
                    }
                    case 2: {
                        this.s = q[4] + ", " + q[3] + ", X, " + q[1] + ", " + q[0];
                        d = q[2];
                        break;
                    }
                    case 1: {
                        this.s = q[4] + ", " + q[3] + ", " + q[2] + ", X, " + q[0];
                        d = q[1];
                        break;
                    }
                    case 0: {
                        this.s = q[4] + ", " + q[3] + ", " + q[2] + ", " + q[1] + ", X";
                        d = q[0];
                        break;
                    }
                }
                // The falling branch explains from the largest term down by r, in the same order
                // as shown.
                String e=x+") "+this.s+"\n"+q[4]+"-" + r + " -> "+ q[3]+"-" + r + " -> "+ q[2]+"-" + r + " -> "+ q[1]+"-" + r + " -> "+ q[0];
                explstr+=e;
                break;
            }
            default: {

                q[0] = random.nextInt(20) + 1;
                int r = random.nextInt(10) + 1;
                q[1] = q[0] + r;
                q[2] = q[1] + r;
                q[3] = q[2] + r;
                q[4] = q[3] + r;
                int n = random.nextInt(5);
                switch (n) {
                    case 0: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", " + q[3] + ", X";
                        d = q[4];

                        break;
                    }
                    case 3: {
                        this.s = q[0] + ", X, " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[1];
                        break;
                    }
                    case 2: {
                        this.s = q[0] + ", " + q[1] + ", X, " + q[3] + ", " + q[4];
                        d = q[2];
                        break;
                    }
                    case 1: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", X, " + q[4];
                        d = q[3];

                        break;
                    }
                    case 4: {
                        this.s = "X, " + q[1] + ", " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[0];
                        break;
                    }
                }

                // The numbering uses x, which generateQ has already incremented for this question.
                String e=x+") "+this.s+"\n"+q[0]+"+" + r + " -> "+ q[1]+"+" + r + " -> "+ q[2]+"+" + r + " -> "+ q[3] +"+"+ r + " -> "+ q[4];
                explstr+=e;
                break;
            }
        }

        //generate options
        nopt[0] = d + 1 + random.nextInt(5);
        // The first wrong option starts 1 to 5 above d, so it cannot equal d at first; the loop
        // re-draws only when it lands on 0, which happens for d from -5 to -1. Each retry either
        // jumps to 1-10 above d or steps down by 1 or 2, repeating until the value is neither d
        // nor 0.
        while (nopt[0] == d || nopt[0] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[0] = d + 1 + random.nextInt(10);
            else nopt[0] -= random.nextInt(2) + 1;
        }
        // The second option lies 1 to 15 above d and must also differ from the first; the same
        // retry rule applies.
        nopt[1] = d + 1 + random.nextInt(15);
        while (nopt[1] == d || nopt[1] == nopt[0] || nopt[1] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[1] = d + 1 + random.nextInt(10);
            else nopt[1] -= random.nextInt(2) + 1;
        }
        // The third option is drawn from 0 to 49 whatever d is, so for large series values it sits
        // far below the answer. It must differ from d, from both other options and from 0.
        nopt[2] = random.nextInt(50); //4th value is treated as wrong value
        while (nopt[2] == d || nopt[2] == nopt[0] || nopt[2] == nopt[1] || nopt[2] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[2] = d + 1 + random.nextInt(10);
            else nopt[2] -= random.nextInt(2) + 1;
        }

        //arranging options on layout and display question
        op[3] = "" + d;
        // op[3] holds the answer and op[0..2] the wrong values; optionsAssinger relies on index 3
        // being the answer when it sets ansFlag.
        op[0] = "" + nopt[0];
        op[1] = "" + nopt[1];
        op[2] = "" + nopt[2];
        optionsAssinger(op);

        // The fade is restarted on the same question view, so each new question visibly appears.
        quesCL2.startAnimation(fadeIn);
        quesCL2.setText(this.s);
    }
    /**
     * Geometric series: q[0] from 1 to 7 is multiplied four times by r from 2 to 6. Example: q[0]
     * = 3, r = 2 gives 3, 6, 12, 24, 48; the largest possible term is 7·6⁴ = 9072. The rising form
     * explains with × steps and the falling form with ÷ steps. alpha is refilled with the letters
     * A to Z by index on each call.
     */
    public void level2q(){
        int[] q=new int[5];
        String[] op=new String[4];
        int[] nopt=new int[3];

        int s=random.nextInt(2);
        if(explstr.length()!=0)explstr+="\n\n";

        alpha=new String[26];
        //setting string
        alpha[0]="A"; alpha[4]="E"; alpha[8]="I"; alpha[12]="M"; alpha[16]="Q"; alpha[20]="U";alpha[23]="X";
        alpha[1]="B"; alpha[5]="F"; alpha[9]="J"; alpha[13]="N"; alpha[17]="R"; alpha[21]="V";alpha[24]="Y";
        alpha[2]="C"; alpha[6]="G"; alpha[10]="K"; alpha[14]="O"; alpha[18]="S"; alpha[22]="W";alpha[25]="Z";
        alpha[3]="D"; alpha[7]="H"; alpha[11]="L"; alpha[15]="P"; alpha[19]="T";

        switch (s) {
            case 1: {
                // r starts at 2 so every step at least doubles and no two terms repeat.
                q[0] = random.nextInt(7) + 1;
                int r = random.nextInt(5) + 2;
                q[1] = q[0] * r;
                q[2] = q[1] * r;
                q[3] = q[2] * r;
                q[4] = q[3] * r;
                int n = random.nextInt(5);
                switch (n) {
                    case 4: {
                        this.s = "X, " + q[3] + ", " + q[2] + ", " + q[1] + ", " + q[0];
                        d = q[4];
                        break;
                    }
                    case 3: {
                        this.s = q[4] + ", X, " + q[2] + ", " + q[1] + ", " + q[0];
                        d = q[3];

                        break;
                    }
                    case 2: {
                        this.s = q[4] + ", " + q[3] + ", X, " + q[1] + ", " + q[0];
                        d = q[2];
                        break;
                    }
                    case 1: {
                        this.s = q[4] + ", " + q[3] + ", " + q[2] + ", X, " + q[0];
                        d = q[1];
                        break;
                    }
                    case 0: {
                        this.s = q[4] + ", " + q[3] + ", " + q[2] + ", " + q[1] + ", X";
                        d = q[0];
                        break;
                    }
                }
                String e=x+") "+this.s+"\n"+q[4]+"÷" + r + " -> "+ q[3]+"÷" + r + " -> "+ q[2]+"÷" + r + " -> "+ q[1]+"÷" + r + " -> "+ q[0];
                explstr+=e;
                break;
            }
            default: {

                q[0] = random.nextInt(7) + 1;
                int r = random.nextInt(5) + 2;
                q[1] = q[0] * r;
                q[2] = q[1] * r;
                q[3] = q[2] * r;
                q[4] = q[3] * r;
                int n = random.nextInt(5);
                switch (n) {
                    case 0: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", " + q[3] + ", X";
                        d = q[4];

                        break;
                    }
                    case 3: {
                        this.s = q[0] + ", X, " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[1];
                        break;
                    }
                    case 2: {
                        this.s = q[0] + ", " + q[1] + ", X, " + q[3] + ", " + q[4];
                        d = q[2];
                        break;
                    }
                    case 1: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", X, " + q[4];
                        d = q[3];

                        break;
                    }
                    case 4: {
                        this.s = "X, " + q[1] + ", " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[0];
                        break;
                    }
                }

                String e=x+") "+this.s+"\n"+q[0]+"×" + r + " -> "+ q[1]+"×" + r + " -> "+ q[2]+"×" + r + " -> "+ q[3] +"×"+ r + " -> "+ q[4];
                explstr+=e;
                break;
            }
        }

        //generate options
        nopt[0] = d + 1 + random.nextInt(5);
        // The same three-step wrong-option scheme as level1q. Here d is never below 1, so the zero
        // check in the first two loops never triggers.
        while (nopt[0] == d || nopt[0] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[0] = d + 1 + random.nextInt(10);
            else nopt[0] -= random.nextInt(2) + 1;
        }
        nopt[1] = d + 1 + random.nextInt(15);
        while (nopt[1] == d || nopt[1] == nopt[0] || nopt[1] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[1] = d + 1 + random.nextInt(10);
            else nopt[1] -= random.nextInt(2) + 1;
        }
        // With d up to 9072, this 0-49 option is often far from the answer.
        nopt[2] = random.nextInt(50); //4th value is treated as wrong value
        while (nopt[2] == d || nopt[2] == nopt[0] || nopt[2] == nopt[1] || nopt[2] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[2] = d + 1 + random.nextInt(10);
            else nopt[2] -= random.nextInt(2) + 1;
        }

        //arranging options on layout and display question
        op[3] = "" + d;
        op[0] = "" + nopt[0];
        op[1] = "" + nopt[1];
        op[2] = "" + nopt[2];
        optionsAssinger(op);

        quesCL2.startAnimation(fadeIn);
        quesCL2.setText(this.s);

    }
    /**
     * Multiply-then-shift series: each term is the previous one times r, then minus v1 (s == 1) or
     * plus v1 (default), always shown rising. Example for plus: q[0] = 2, r = 3, v1 = 1 gives 2,
     * 7, 22, 67, 202. In the minus form small starts go negative: q[0] = 1, r = 2, v1 = 5 gives 1,
     * -3, -11, -27, -59.
     */
    public void level3q(){
        int[] q=new int[5];
        String[] op=new String[4];
        int[] nopt=new int[3];

        int s=random.nextInt(2);
        if(explstr.length()!=0)explstr+="\n\n";
        switch (s) {
            case 1: {
                int v1=0;
                q[0] = random.nextInt(5) + 1;
                // In the minus form r is 2 to 5 and v1 is 1 to 5; the plus form below allows r up
                // to 6 and v1 up to 10.
                int r = random.nextInt(4) + 2;
                v1=random.nextInt(5)+1;

                q[1] = q[0] * r-v1;
                q[2] = q[1] * r-v1;
                q[3] = q[2] * r-v1;
                q[4] = q[3] * r-v1;
                // n from 0 to 2 limits the blank to the first, third or fourth term, so the second
                // and fifth are always visible.
                int n = random.nextInt(3);
                switch (n) {
                    case 0: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", X, " + q[4];
                        d = q[3];
                        break;
                    }
                    case 1: {
                        this.s = q[0] + ", " + q[1] + ", X, " + q[3] + ", " + q[4];
                        d = q[2];
                        break;
                    }
                    case 2: {
                        this.s = "X, " + q[1] + ", " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[0];
                        break;
                    }
                }

                // The explanation repeats the same "×r-v1" rule between every pair of terms.
                String e=x+") "+this.s+"\n"+q[0]+"×" + r + "-"+v1+" -> "+ q[1]+"×" + r + "-"+v1+" -> "+ q[2]+"×" + r + "-"+v1+" -> "+ q[3]+"×" + r + "-"+v1+" -> "+ q[4];
                explstr+=e;
                break;
            }
            default: {
                int v1=0;
                q[0] = random.nextInt(5) + 1;
                int r = random.nextInt(5) + 2;
                v1=random.nextInt(10)+1;


                q[1] = q[0] * r+v1;
                q[2] = q[1] * r+v1;
                q[3] = q[2] * r+v1;
                q[4] = q[3] * r+v1;
                int n = random.nextInt(3);
                switch (n) {
                    case 0: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", X, " + q[4];
                        d = q[3];
                        break;
                    }
                    case 1: {
                        this.s = q[0] + ", " + q[1] + ", X, " + q[3] + ", " + q[4];
                        d = q[2];

                        break;
                    }
                    case 2: {
                        this.s = "X, " + q[1] + ", " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[0];
                        break;
                    }
                }

                String e=x+") "+this.s+"\n"+q[0]+"×" + r + "+"+v1+" -> "+ q[1]+"×" + r + "+"+v1+" -> "+ q[2]+"×" + r + "+"+v1+" -> "+ q[3]+"×" + r + "+"+v1+" -> "+ q[4];
                explstr+=e;
                break;
            }
        }

        //generate options
        nopt[0] = d + 1 + random.nextInt(5);
        // The same wrong-option scheme as level1q; the minus form can give negative d, where the
        // zero check starts to matter.
        while (nopt[0] == d || nopt[0] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[0] = d + 1 + random.nextInt(10);
            else nopt[0] -= random.nextInt(2) + 1;
        }
        nopt[1] = d + 1 + random.nextInt(15);
        while (nopt[1] == d || nopt[1] == nopt[0] || nopt[1] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[1] = d + 1 + random.nextInt(10);
            else nopt[1] -= random.nextInt(2) + 1;
        }
        nopt[2] = random.nextInt(50); //4th value is treated as wrong value
        while (nopt[2] == d || nopt[2] == nopt[0] || nopt[2] == nopt[1] || nopt[2] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[2] = d + 1 + random.nextInt(10);
            else nopt[2] -= random.nextInt(2) + 1;
        }

        //arranging options on layout and display question
        op[3] = "" + d;
        op[0] = "" + nopt[0];
        op[1] = "" + nopt[1];
        op[2] = "" + nopt[2];
        optionsAssinger(op);

        quesCL2.startAnimation(fadeIn);
        quesCL2.setText(this.s);
    }
    /**
     * Builds terms like level3q, but shows them largest first, so the player reverses each step: a
     * shown term is the next one minus (or plus) v1, divided by r. Example: q[0] = 2, r = 3, v1 =
     * 1 gives 202, 67, 22, 7, 2, explained as (202-1)÷3 -> 67. Only the second, third or fifth
     * shown term can be X.
     */
    public void level4q(){
        int[] q=new int[5];
        String[] op=new String[4];
        int[] nopt=new int[3];

        int s=random.nextInt(2);
        if(explstr.length()!=0)explstr+="\n\n";
        switch (s) {
            case 1: {
                int v1=0;
                q[0] = random.nextInt(7) + 1;
                int r = random.nextInt(5) + 2;
                v1=random.nextInt(5)+1;

                // In this s == 1 form the terms are built with +v1, so the explanation undoes it
                // with -v1 before dividing.
                q[1] = q[0] * r+v1;
                q[2] = q[1] * r+v1;
                q[3] = q[2] * r+v1;
                q[4] = q[3] * r+v1;
                int n = random.nextInt(3);
                switch (n) {
                    case 2: {
                        this.s = q[4] + ", X, " + q[2] + ", " + q[1] + ", " + q[0];
                        d = q[3];
                        break;
                    }
                    case 1: {
                        this.s = q[4] + ", " + q[3] + ", X, " + q[1] + ", " + q[0];
                        d = q[2];

                        break;
                    }
                    case 0: {
                        this.s = q[4] + ", " + q[3] + ", " + q[2] + ", " + q[1] + ", X";
                        d = q[0];

                        break;
                    }
                }

                String e=x+")"+this.s+"\n("+q[4]+"-"+v1+")÷"+r+" -> "+ q[3]+" -> ("+q[3]+"-"+v1+")÷"+r+" -> "+ q[2]+" -> ("+q[2]+"-"+v1+")÷"+r+" -> "+ q[1]+" -> ("+q[1]+"-"+v1+")÷"+r+" -> "+ q[0];
                explstr+=e;
                break;
            }
            default: {
                int v1=0;
                q[0] = random.nextInt(7) + 1;
                int r = random.nextInt(5) + 2;
                v1=random.nextInt(5)+1;


                // In the default form the terms are built with -v1, so the explanation undoes it
                // with +v1 before dividing.
                q[1] = q[0] * r-v1;
                q[2] = q[1] * r-v1;
                q[3] = q[2] * r-v1;
                q[4] = q[3] * r-v1;
                int n = random.nextInt(3);
                switch (n) {
                    case 2: {
                        this.s = q[4] + ", X, " + q[2] + ", " + q[1] + ", " + q[0];
                        d = q[3];
                        break;
                    }
                    case 1: {
                        this.s = q[4] + ", " + q[3] + ", X, " + q[1] + ", " + q[0];
                        d = q[2];

                        break;
                    }
                    case 0: {
                        this.s = q[4] + ", " + q[3] + ", " + q[2] + ", " + q[1] + ", X";
                        d = q[0];

                        break;
                    }
                }

                String e=x+") "+this.s+"\n("+q[4]+"+"+v1+")÷"+r+" -> "+ q[3]+" -> ("+q[3]+"+"+v1+")÷"+r+" -> "+ q[2]+" -> ("+q[2]+"+"+v1+")÷"+r+" -> "+ q[1]+" -> ("+q[1]+"+"+v1+")÷"+r+" -> "+ q[0];
                explstr+=e;
                break;
            }
        }

        //generate options
        nopt[0] = d + 1 + random.nextInt(5);
        // The same wrong-option scheme as level1q; d can be negative here because of the -v1
        // build.
        while (nopt[0] == d || nopt[0] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[0] = d + 1 + random.nextInt(10);
            else nopt[0] -= random.nextInt(2) + 1;
        }
        nopt[1] = d + 1 + random.nextInt(15);
        while (nopt[1] == d || nopt[1] == nopt[0] || nopt[1] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[1] = d + 1 + random.nextInt(10);
            else nopt[1] -= random.nextInt(2) + 1;
        }
        nopt[2] = random.nextInt(50); //4th value is treated as wrong value
        while (nopt[2] == d || nopt[2] == nopt[0] || nopt[2] == nopt[1] || nopt[2] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[2] = d + 1 + random.nextInt(10);
            else nopt[2] -= random.nextInt(2) + 1;
        }

        //arranging options on layout and display question
        op[3] = "" + d;
        op[0] = "" + nopt[0];
        op[1] = "" + nopt[1];
        op[2] = "" + nopt[2];
        optionsAssinger(op);

        quesCL2.startAnimation(fadeIn);
        quesCL2.setText(this.s);
    }
    /**
     * Series where each term adds the two before it: plain (s == 0), plus r each step (s == 1) or
     * minus r each step (s == 2). Plain with q[0] = 3 gives 3, 3, 6, 9, 15. Plus with q[0] = 2, r
     * = 1 gives 2, 3, 6, 10, 17. Minus with q[0] = 2, r = 3 gives 2, -1, -2, -6, -11. All three
     * forms are shown rising from q[0].
     */
    public void level5q(){
        int[] q=new int[5];
        String[] op=new String[4];
        int[] nopt=new int[3];

        int s=random.nextInt(3);

        if(explstr.length()!=0)explstr+="\n\n";
        switch (s) {
            case 0: {
                q[0] = random.nextInt(7) + 1;
                random.nextInt(5);

                // In the plain form the first two terms are equal, so hiding either one leaves its
                // twin visible.
                q[1] = q[0];
                q[2] = q[1] + q[0];
                q[3] = q[2] + q[1];
                q[4] = q[3] + q[2];
                int n = random.nextInt(5);
                switch (n) {
                    case 4: {
                        this.s = "X, " + q[1] + ", " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[0];

                        break;
                    }
                    case 3: {
                        this.s = q[0] + ", X, " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[1];
                        break;
                    }
                    case 2: {
                        this.s = q[0] + ", " + q[1] + ", X, " + q[3] + ", " + q[4];
                        d = q[2];
                        break;
                    }
                    case 1: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", X, " + q[4];
                        d = q[3];

                        break;
                    }
                    case 0: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", " + q[3] + ", X";
                        d = q[4];
                        break;
                    }
                }
                String e=x+") "+this.s+"\n" + q[0] + " -> " + q[1] + "=" + q[0] + " -> " + q[2] + "=" + q[1] + "+" + q[0] + " -> " + q[3] + "=" + q[2] + "+" + q[1] + " -> " + q[4] + "=" + q[3] + "+" + q[2];
                explstr += e;
                break;
            }
            case 1: {

                q[0] = random.nextInt(7) + 1;
                int r = random.nextInt(5) + 1;

                // The second term has only one earlier term, so it is q[0] plus r; from the third
                // term on, the two previous terms plus r are summed.
                q[1] = q[0]+r;
                q[2] = q[1] + q[0]+r;
                q[3] = q[2] + q[1]+r;
                q[4] = q[3] + q[2]+r;
                int n = random.nextInt(5);
                switch (n) {
                    case 4: {
                        this.s = "X, " + q[1] + ", " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[0];

                        break;
                    }
                    case 3: {
                        this.s = q[0] + ", X, " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[1];
                        break;
                    }
                    case 2: {
                        this.s = q[0] + ", " + q[1] + ", X, " + q[3] + ", " + q[4];
                        d = q[2];

                        break;
                    }
                    case 1: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", X, " + q[4];
                        d = q[3];

                        break;
                    }
                    case 0: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", " + q[3] + ", X";
                        d = q[4];
                        break;
                    }
                }
                String e=x+") "+this.s+"\n"+ q[0] + " -> " + q[1] + "=" + q[0] + "+" + r + " -> " + q[2] + "=" + q[1] + "+" + q[0] + "+" + r + " -> " + q[3] + "=" + q[2] + "+" + q[1] + "+" + r + " -> " + q[4] + "=" + q[3] + "+" + q[2] + "+" + r;
                explstr += e;
                break;
            }
            default: {

                q[0] = random.nextInt(7) + 1;
                int r = random.nextInt(5) + 1;

                // The minus form can turn negative from the second term on, as in the example
                // above.
                q[1] = q[0]-r;
                q[2] = q[1] + q[0]-r;
                q[3] = q[2] + q[1]-r;
                q[4] = q[3] + q[2]-r;
                int n = random.nextInt(5);
                switch (n) {
                    case 4: {
                        this.s = "X, " + q[1] + ", " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[0];

                        break;
                    }
                    case 3: {
                        this.s = q[0] + ", X, " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[1];
                        break;
                    }
                    case 2: {
                        this.s = q[0] + ", " + q[1] + ", X, " + q[3] + ", " + q[4];
                        d = q[2];
                        break;
                    }
                    case 1: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", X, " + q[4];
                        d = q[3];

                        break;
                    }
                    case 0: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", " + q[3] + ", X";
                        d = q[4];
                        break;
                    }
                }
                String e=x+") "+this.s+"\n"+ q[0] + " -> " + q[1] + "=" + q[0] + "-" + r + " -> " + q[2] + "=" + q[1] + "+" + q[0] + "-" + r + " -> " + q[3] + "=" + q[2] + "+" + q[1] + "-" + r + " -> " + q[4] + "=" + q[3] + "+" + q[2] + "-" + r;
                explstr += e;
                break;
            }
        }

        //generate options
        nopt[0] = d + 1 + random.nextInt(5);
        // The same wrong-option scheme as level1q; the minus form is where negative d and the zero
        // check come into play.
        while (nopt[0] == d || nopt[0] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[0] = d + 1 + random.nextInt(10);
            else nopt[0] -= random.nextInt(2) + 1;
        }
        nopt[1] = d + 1 + random.nextInt(15);
        while (nopt[1] == d || nopt[1] == nopt[0] || nopt[1] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[1] = d + 1 + random.nextInt(10);
            else nopt[1] -= random.nextInt(2) + 1;
        }
        nopt[2] = random.nextInt(50); //4th value is treated as wrong value
        while (nopt[2] == d || nopt[2] == nopt[0] || nopt[2] == nopt[1] || nopt[2] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[2] = d + 1 + random.nextInt(10);
            else nopt[2] -= random.nextInt(2) + 1;
        }

        //arranging options on layout and display question
        op[3] = "" + d;
        op[0] = "" + nopt[0];
        op[1] = "" + nopt[1];
        op[2] = "" + nopt[2];
        optionsAssinger(op);

        quesCL2.startAnimation(fadeIn);
        quesCL2.setText(this.s);
    }
    /**
     * Squares of five bases spaced r apart, with a from 1 to 5 and r from 1 to 5. Example: a = 2,
     * r = 3 gives bases 2, 5, 8, 11, 14 and terms 4, 25, 64, 121, 196. The falling form (s == 1)
     * explains each term from last, the largest base, counting down by r. The largest possible
     * term is 25² = 625.
     */
    public void level6q(){
        int[] q=new int[5];
        String[] op=new String[4];
        int[] nopt=new int[3];

        int s=random.nextInt(2);

        if(explstr.length()!=0)explstr+="\n\n";
        switch (s) {
            case 1: {
                int a = random.nextInt(5) + 1;
                int r = random.nextInt(5) + 1;
                int last = a + 4*r; //base of the largest square

                // The terms are stored smallest first in both forms; only the display order and
                // the explanation differ.
                q[0] = a*a;
                q[1] = (a+r)*(a+r);
                q[2] = (a+2*r)*(a+2*r);
                q[3] = (a+3*r)*(a+3*r);
                q[4] = last*last;
                int n = random.nextInt(5);
                switch (n) {
                    case 4: {
                        this.s = "X, " + q[3] + ", " + q[2] + ", " + q[1] + ", " + q[0];
                        d = q[4];
                        break;
                    }
                    case 3: {
                        this.s = q[4] + ", X, " + q[2] + ", " + q[1] + ", " + q[0];
                        d = q[3];

                        break;
                    }
                    case 2: {
                        this.s = q[4] + ", " + q[3] + ", X, " + q[1] + ", " + q[0];
                        d = q[2];
                        break;
                    }
                    case 1: {
                        this.s = q[4] + ", " + q[3] + ", " + q[2] + ", X, " + q[0];
                        d = q[1];

                        break;
                    }
                    case 0: {
                        this.s = q[4] + ", " + q[3] + ", " + q[2] + ", " + q[1] + ", X";
                        d = q[0];
                        break;
                    }
                }

                String e=x+") "+this.s+"\n"+q[4]+"="+last+"²  -> "+q[3]+"=("+last+"-"+r + ")²  -> "+q[2]+"=("+last+"-"+2*r + ")²  -> "+q[1]+"=("+last+"-"+3*r + ")²  -> "+q[0]+"=("+last+"-"+4*r+")²";
                explstr+=e;
                break;

            }
            default: {

                int a = random.nextInt(5) + 1;
                int r = random.nextInt(5) + 1;

                q[0] = a*a;
                q[1] = (a+r)*(a+r);
                q[2] = (a+2*r)*(a+2*r);
                q[3] = (a+3*r)*(a+3*r);
                q[4] = (a+4*r)*(a+4*r);
                int n = random.nextInt(5);
                switch (n) {
                    case 0: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", " + q[3] + ", X";
                        d = q[4];

                        break;
                    }
                    case 3: {
                        this.s = q[0] + ", X, " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[1];
                        break;
                    }
                    case 2: {
                        this.s = q[0] + ", " + q[1] + ", X, " + q[3] + ", " + q[4];
                        d = q[2];

                        break;
                    }
                    case 1: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", X, " + q[4];
                        d = q[3];

                        break;
                    }
                    case 4: {
                        this.s = "X, " + q[1] + ", " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[0];
                        break;
                    }
                }

                String e=x+") "+this.s+"\n"+q[0]+"="+a+"²  -> "+q[1]+"=("+a+"+"+r + ")²  -> "+q[2]+"=("+a+"+"+2*r + ")²  -> "+q[3]+"=("+a+"+"+3*r + ")²  -> "+q[4]+"=("+a+"+"+4*r+")²";
                explstr+=e;
                break;
            }
        }

        //generate options
        nopt[0] = d + 1 + random.nextInt(5);
        // The same wrong-option scheme as level1q; with d up to 625, the 0-49 third option can be
        // far off.
        while (nopt[0] == d || nopt[0] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[0] = d + 1 + random.nextInt(10);
            else nopt[0] -= random.nextInt(2) + 1;
        }
        nopt[1] = d + 1 + random.nextInt(15);
        while (nopt[1] == d || nopt[1] == nopt[0] || nopt[1] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[1] = d + 1 + random.nextInt(10);
            else nopt[1] -= random.nextInt(2) + 1;
        }
        nopt[2] = random.nextInt(50); //4th value is treated as wrong value
        while (nopt[2] == d || nopt[2] == nopt[0] || nopt[2] == nopt[1] || nopt[2] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[2] = d + 1 + random.nextInt(10);
            else nopt[2] -= random.nextInt(2) + 1;
        }

        //arranging options on layout and display question
        op[3] = "" + d;
        op[0] = "" + nopt[0];
        op[1] = "" + nopt[1];
        op[2] = "" + nopt[2];
        optionsAssinger(op);

        quesCL2.startAnimation(fadeIn);
        quesCL2.setText(this.s);
    }
    /**
     * Squares shifted by a constant v1, in four forms: rising minus v1, falling plus v1, rising
     * plus v1, falling minus v1. The minus forms start a at 2 and cap v1 at 4, so the smallest
     * term a²-v1 is at least 0. The plus forms allow v1 up to 10. Example, rising minus: a = 3, r
     * = 2, v1 = 1 gives 8, 24, 48, 80, 120.
     */
    public void level7q(){
        int[] q=new int[5];
        String[] op=new String[4];
        int[] nopt=new int[3];
        int v1=0;
        int s=random.nextInt(4);
        if(explstr.length()!=0)explstr+="\n\n";
        switch (s) {
            case 0: {
                // a from 2 and v1 up to 4 keep the first term at 0 or above: 2² - 4 = 0.
                int a = random.nextInt(5) + 2;
                int r = random.nextInt(5) + 1;
                v1=random.nextInt(4)+1;

                q[0] = a*a-v1;
                q[1] = (a+r)*(a+r)-v1;
                q[2] = (a+2*r)*(a+2*r)-v1;
                q[3] = (a+3*r)*(a+3*r)-v1;
                q[4] = (a+4*r)*(a+4*r)-v1;
                int n = random.nextInt(5);
                switch (n) {
                    case 0: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", " + q[3] + ", X";
                        d = q[4];
                        break;
                    }
                    case 1: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", X, " + q[4];
                        d = q[3];
                        break;
                    }
                    case 2: {
                        this.s = q[0] + ", " + q[1] + ", X, " + q[3] + ", " + q[4];
                        d = q[2];
                        break;
                    }
                    case 3: {
                        this.s = q[0] + ", X, " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[1];
                        break;
                    }
                    case 4: {
                        this.s = "X, " + q[1] + ", " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[0];
                        break;
                    }
                }

                String e=x+") "+this.s+"\n"+q[0]+"="+a+"²-"+v1+" -> "+q[1]+"=("+a+"+"+r + ")²-"+v1+" -> "+q[2]+"=("+a+"+"+2*r + ")²-"+v1+" -> "+q[3]+"=("+a+"+"+3*r + ")²-"+v1+" -> "+q[4]+"=("+a+"+"+4*r+")²-"+v1;
                explstr+=e;
                break;
            }
            case 1: {

                int a = random.nextInt(5) + 1;
                int r = random.nextInt(5) + 1;
                v1=random.nextInt(10)+1;
                // The falling forms keep last, the largest base, so the explanation can count
                // bases down from it by r.
                int last = a + 4*r; //base of the largest square

                q[0] = a*a+v1;
                q[1] = (a+r)*(a+r)+v1;
                q[2] = (a+2*r)*(a+2*r)+v1;
                q[3] = (a+3*r)*(a+3*r)+v1;
                q[4] = last*last+v1;
                int n = random.nextInt(5);
                switch (n) {
                    case 0: {
                        this.s = q[4] + ", " + q[3] + ", " + q[2] + ", " + q[1] + ", X";
                        d = q[0];
                        break;
                    }
                    case 1: {
                        this.s = q[4] + ", " + q[3] + ", " + q[2] + ", X, " + q[0];
                        d = q[1];
                        break;
                    }
                    case 2: {
                        this.s = q[4] + ", " + q[3] + ", X, " + q[1] + ", " + q[0];
                        d = q[2];
                        break;
                    }
                    case 3: {
                        this.s = q[4] + ", X, " + q[2] + ", " + q[1] + ", " + q[0];
                        d = q[3];
                        break;
                    }
                    case 4: {
                        this.s = "X, " + q[3] + ", " + q[2] + ", " + q[1] + ", " + q[0];
                        d = q[4];
                        break;
                    }
                }

                String e=x+") "+this.s+"\n"+q[4]+"="+last+"²+"+v1+" -> "+q[3]+"=("+last+"-"+r + ")²+"+v1+" -> "+q[2]+"=("+last+"-"+2*r + ")²+"+v1+" -> "+q[1]+"=("+last+"-"+3*r + ")²+"+v1+" -> "+q[0]+"=("+last+"-"+4*r+")²+"+v1;
                explstr+=e;
                break;
            }
            case 2: {

                int a = random.nextInt(5) + 1;
                int r = random.nextInt(5) + 1;
                v1=random.nextInt(10)+1;

                q[0] = a*a+v1;
                q[1] = (a+r)*(a+r)+v1;
                q[2] = (a+2*r)*(a+2*r)+v1;
                q[3] = (a+3*r)*(a+3*r)+v1;
                q[4] = (a+4*r)*(a+4*r)+v1;
                int n = random.nextInt(5);
                switch (n) {
                    case 0: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", " + q[3] + ", X";
                        d = q[4];
                        break;
                    }
                    case 1: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", X, " + q[4];
                        d = q[3];
                        break;
                    }
                    case 2: {
                        this.s = q[0] + ", " + q[1] + ", X, " + q[3] + ", " + q[4];
                        d = q[2];
                        break;
                    }
                    case 3: {
                        this.s = q[0] + ", X, " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[1];
                        break;
                    }
                    case 4: {
                        this.s = "X, " + q[1] + ", " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[0];
                        break;
                    }
                }

                String e=x+") "+this.s+"\n"+q[0]+"="+a+"²+"+v1+" -> "+q[1]+"=("+a+"+"+r + ")²+"+v1+" -> "+q[2]+"=("+a+"+"+2*r + ")²+"+v1+" -> "+q[3]+"=("+a+"+"+3*r + ")²+"+v1+" -> "+q[4]+"=("+a+"+"+4*r+")²+"+v1;
                explstr+=e;
                break;
            }
            default: {

                int a = random.nextInt(5) + 2;
                int r = random.nextInt(5) + 1;
                v1=random.nextInt(4)+1;
                int last = a + 4*r; //base of the largest square

                q[0] = a*a-v1;
                q[1] = (a+r)*(a+r)-v1;
                q[2] = (a+2*r)*(a+2*r)-v1;
                q[3] = (a+3*r)*(a+3*r)-v1;
                q[4] = last*last-v1;
                int n = random.nextInt(5);
                switch (n) {
                    case 0: {
                        this.s = q[4] + ", " + q[3] + ", " + q[2] + ", " + q[1] + ", X";
                        d = q[0];
                        break;
                    }
                    case 1: {
                        this.s = q[4] + ", " + q[3] + ", " + q[2] + ", X, " + q[0];
                        d = q[1];
                        break;
                    }
                    case 2: {
                        this.s = q[4] + ", " + q[3] + ", X, " + q[1] + ", " + q[0];
                        d = q[2];
                        break;
                    }
                    case 3: {
                        this.s = q[4] + ", X, " + q[2] + ", " + q[1] + ", " + q[0];
                        d = q[3];
                        break;
                    }
                    case 4: {
                        this.s = "X, " + q[3] + ", " + q[2] + ", " + q[1] + ", " + q[0];
                        d = q[4];
                        break;
                    }
                }

                String e=x+") "+this.s+"\n"+q[4]+"="+last+"²-"+v1+" -> "+q[3]+"=("+last+"-"+r + ")²-"+v1+" -> "+q[2]+"=("+last+"-"+2*r + ")²-"+v1+" -> "+q[1]+"=("+last+"-"+3*r + ")²-"+v1+" -> "+q[0]+"=("+last+"-"+4*r+")²-"+v1;
                explstr+=e;
                break;
            }
        }

        //generate options
        nopt[0] = d + 1 + random.nextInt(5);
        // The same wrong-option scheme as level1q; d can be 0 in the minus forms, which is allowed
        // for the answer but not for a wrong option.
        while (nopt[0] == d || nopt[0] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[0] = d + 1 + random.nextInt(10);
            else nopt[0] -= random.nextInt(2) + 1;
        }
        nopt[1] = d + 1 + random.nextInt(15);
        while (nopt[1] == d || nopt[1] == nopt[0] || nopt[1] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[1] = d + 1 + random.nextInt(10);
            else nopt[1] -= random.nextInt(2) + 1;
        }
        nopt[2] = random.nextInt(50); //4th value is treated as wrong value
        while (nopt[2] == d || nopt[2] == nopt[0] || nopt[2] == nopt[1] || nopt[2] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[2] = d + 1 + random.nextInt(10);
            else nopt[2] -= random.nextInt(2) + 1;
        }

        //arranging options on layout and display question
        op[3] = "" + d;
        op[0] = "" + nopt[0];
        op[1] = "" + nopt[1];
        op[2] = "" + nopt[2];
        optionsAssinger(op);

        quesCL2.startAnimation(fadeIn);
        quesCL2.setText(this.s);
    }
    /**
     * Cubes of five consecutive bases: nextInt(1) always returns 0, so r is 1, and a from 1 to 3
     * caps the largest base at 7 (343). There are six forms: plain, plus v1 (1 to 10) and minus v1
     * (1 to 5), each shown rising or falling. The minus forms can go negative for a = 1, e.g. v1 =
     * 5 gives -4, 3, 22, 59, 120.
     */
    public void level8q(){
        int[] q=new int[5];
        String[] op=new String[4];
        int[] nopt=new int[3];
        int v1=0;
        int s=random.nextInt(6);
        if(explstr.length()!=0)explstr+="\n\n";
        switch (s) {
            case 0: {
                int a = random.nextInt(3) + 1;
                int r = random.nextInt(1) + 1;

                // Ascending plain cubes, e.g. a = 2 gives 8, 27, 64, 125, 216.
                q[0] = a*a*a;
                q[1] = (a+r)*(a+r)*(a+r);
                q[2] = (a+2*r)*(a+2*r)*(a+2*r);
                q[3] = (a+3*r)*(a+3*r)*(a+3*r);
                q[4] = (a+4*r)*(a+4*r)*(a+4*r);
                int n = random.nextInt(5);
                switch (n) {
                    case 0: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", " + q[3] + ", X";
                        d = q[4];
                        break;
                    }
                    case 1: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", X, " + q[4];
                        d = q[3];
                        break;
                    }
                    case 2: {
                        this.s = q[0] + ", " + q[1] + ", X, " + q[3] + ", " + q[4];
                        d = q[2];
                        break;
                    }
                    case 3: {
                        this.s = q[0] + ", X, " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[1];
                        break;
                    }
                    case 4: {
                        this.s = "X, " + q[1] + ", " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[0];
                        break;
                    }
                }

                String e=x+") "+this.s+"\n"+q[0]+"="+a+"³  -> "+q[1]+"=("+a+"+"+r + ")³  -> "+q[2]+"=("+a+"+"+2*r + ")³  -> "+q[3]+"=("+a+"+"+3*r + ")³  -> "+q[4]+"=("+a+"+"+4*r+")³";
                explstr+=e;
                break;
            }
            case 1: {

                int a = random.nextInt(3) + 1;
                int r = random.nextInt(1) + 1;
                // Falling forms keep last = a + 4 so the explanation counts bases down from it.
                int last = a + 4*r; //base of the largest cube

                q[0] = a*a*a;
                q[1] = (a+r)*(a+r)*(a+r);
                q[2] = (a+2*r)*(a+2*r)*(a+2*r);
                q[3] = (a+3*r)*(a+3*r)*(a+3*r);
                q[4] = last*last*last;
                int n = random.nextInt(5);
                switch (n) {
                    case 0: {
                        this.s = q[4] + ", " + q[3] + ", " + q[2] + ", " + q[1] + ", X";
                        d = q[0];
                        break;
                    }
                    case 1: {
                        this.s = q[4] + ", " + q[3] + ", " + q[2] + ", X, " + q[0];
                        d = q[1];
                        break;
                    }
                    case 2: {
                        this.s = q[4] + ", " + q[3] + ", X, " + q[1] + ", " + q[0];
                        d = q[2];
                        break;
                    }
                    case 3: {
                        this.s = q[4] + ", X, " + q[2] + ", " + q[1] + ", " + q[0];
                        d = q[3];
                        break;
                    }
                    case 4: {
                        this.s = "X, " + q[3] + ", " + q[2] + ", " + q[1] + ", " + q[0];
                        d = q[4];
                        break;
                    }
                }

                String e=x+") "+this.s+"\n"+q[4]+"="+last+"³  -> "+q[3]+"=("+last+"-"+r + ")³  -> "+q[2]+"=("+last+"-"+2*r + ")³  -> "+q[1]+"=("+last+"-"+3*r + ")³  -> "+q[0]+"=("+last+"-"+4*r+")³";
                explstr+=e;
                break;
            }
            case 2: {

                int a = random.nextInt(3) + 1;
                int r = random.nextInt(1) + 1;
                v1=random.nextInt(10)+1;

                q[0] = a*a*a+v1;
                q[1] = (a+r)*(a+r)*(a+r)+v1;
                q[2] = (a+2*r)*(a+2*r)*(a+2*r)+v1;
                q[3] = (a+3*r)*(a+3*r)*(a+3*r)+v1;
                q[4] = (a+4*r)*(a+4*r)*(a+4*r)+v1;
                int n = random.nextInt(5);
                switch (n) {
                    case 0: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", " + q[3] + ", X";
                        d = q[4];
                        break;
                    }
                    case 1: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", X, " + q[4];
                        d = q[3];
                        break;
                    }
                    case 2: {
                        this.s = q[0] + ", " + q[1] + ", X, " + q[3] + ", " + q[4];
                        d = q[2];
                        break;
                    }
                    case 3: {
                        this.s = q[0] + ", X, " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[1];
                        break;
                    }
                    case 4: {
                        this.s = "X, " + q[1] + ", " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[0];
                        break;
                    }
                }

                String e=x+") "+this.s+"\n"+q[0]+"="+a+"³+"+v1+" -> "+q[1]+"=("+a+"+"+r + ")³+"+v1+" -> "+q[2]+"=("+a+"+"+2*r + ")³+"+v1+" -> "+q[3]+"=("+a+"+"+3*r + ")³+"+v1+" -> "+q[4]+"=("+a+"+"+4*r+")³+"+v1;
                explstr+=e;
                break;
            }
            case 3: {

                int a = random.nextInt(3) + 1;
                int r = random.nextInt(1) + 1;
                v1=random.nextInt(10)+1;
                int last = a + 4*r; //base of the largest cube

                q[0] = a*a*a+v1;
                q[1] = (a+r)*(a+r)*(a+r)+v1;
                q[2] = (a+2*r)*(a+2*r)*(a+2*r)+v1;
                q[3] = (a+3*r)*(a+3*r)*(a+3*r)+v1;
                q[4] = last*last*last+v1;
                int n = random.nextInt(5);
                switch (n) {
                    case 0: {
                        this.s = q[4] + ", " + q[3] + ", " + q[2] + ", " + q[1] + ", X";
                        d = q[0];
                        break;
                    }
                    case 1: {
                        this.s = q[4] + ", " + q[3] + ", " + q[2] + ", X, " + q[0];
                        d = q[1];
                        break;
                    }
                    case 2: {
                        this.s = q[4] + ", " + q[3] + ", X, " + q[1] + ", " + q[0];
                        d = q[2];
                        break;
                    }
                    case 3: {
                        this.s = q[4] + ", X, " + q[2] + ", " + q[1] + ", " + q[0];
                        d = q[3];
                        break;
                    }
                    case 4: {
                        this.s = "X, " + q[3] + ", " + q[2] + ", " + q[1] + ", " + q[0];
                        d = q[4];
                        break;
                    }
                }

                String e=x+") "+this.s+"\n"+q[4]+"="+last+"³+"+v1+" -> "+q[3]+"=("+last+"-"+r + ")³+"+v1+" -> "+q[2]+"=("+last+"-"+2*r + ")³+"+v1+" -> "+q[1]+"=("+last+"-"+3*r + ")³+"+v1+" -> "+q[0]+"=("+last+"-"+4*r+")³+"+v1;
                explstr+=e;
                break;
            }
            case 4: {
                int a = random.nextInt(3) + 1;
                int r = random.nextInt(1) + 1;
                // Minus forms cap v1 at 5, but with a = 1 the first cube is 1, so d can still be
                // as low as -4.
                v1=random.nextInt(5)+1;

                q[0] = a*a*a-v1;
                q[1] = (a+r)*(a+r)*(a+r)-v1;
                q[2] = (a+2*r)*(a+2*r)*(a+2*r)-v1;
                q[3] = (a+3*r)*(a+3*r)*(a+3*r)-v1;
                q[4] = (a+4*r)*(a+4*r)*(a+4*r)-v1;
                int n = random.nextInt(5);
                switch (n) {
                    case 0: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", " + q[3] + ", X";
                        d = q[4];
                        break;
                    }
                    case 1: {
                        this.s = q[0] + ", " + q[1] + ", " + q[2] + ", X, " + q[4];
                        d = q[3];
                        break;
                    }
                    case 2: {
                        this.s = q[0] + ", " + q[1] + ", X, " + q[3] + ", " + q[4];
                        d = q[2];
                        break;
                    }
                    case 3: {
                        this.s = q[0] + ", X, " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[1];
                        break;
                    }
                    case 4: {
                        this.s = "X, " + q[1] + ", " + q[2] + ", " + q[3] + ", " + q[4];
                        d = q[0];
                        break;
                    }
                }

                String e=x+") "+this.s+"\n"+q[0]+"="+a+"³-"+v1+" -> "+q[1]+"=("+a+"+"+r + ")³-"+v1+" -> "+q[2]+"=("+a+"+"+2*r + ")³-"+v1+" -> "+q[3]+"=("+a+"+"+3*r + ")³-"+v1+" -> "+q[4]+"=("+a+"+"+4*r+")³-"+v1;
                explstr+=e;
                break;
            }
            default: {

                int a = random.nextInt(3) + 1;
                int r = random.nextInt(1) + 1;
                v1=random.nextInt(5)+1;
                int last = a + 4*r; //base of the largest cube

                q[0] = a*a*a-v1;
                q[1] = (a+r)*(a+r)*(a+r)-v1;
                q[2] = (a+2*r)*(a+2*r)*(a+2*r)-v1;
                q[3] = (a+3*r)*(a+3*r)*(a+3*r)-v1;
                q[4] = last*last*last-v1;
                int n = random.nextInt(5);
                switch (n) {
                    case 0: {
                        this.s = q[4] + ", " + q[3] + ", " + q[2] + ", " + q[1] + ", X";
                        d = q[0];
                        break;
                    }
                    case 1: {
                        this.s = q[4] + ", " + q[3] + ", " + q[2] + ", X, " + q[0];
                        d = q[1];
                        break;
                    }
                    case 2: {
                        this.s = q[4] + ", " + q[3] + ", X, " + q[1] + ", " + q[0];
                        d = q[2];
                        break;
                    }
                    case 3: {
                        this.s = q[4] + ", X, " + q[2] + ", " + q[1] + ", " + q[0];
                        d = q[3];
                        break;
                    }
                    case 4: {
                        this.s = "X, " + q[3] + ", " + q[2] + ", " + q[1] + ", " + q[0];
                        d = q[4];
                        break;
                    }
                }

                String e=x+") "+this.s+"\n"+q[4]+"="+last+"³-"+v1+" -> "+q[3]+"=("+last+"-"+r + ")³-"+v1+" -> "+q[2]+"=("+last+"-"+2*r + ")³-"+v1+" -> "+q[1]+"=("+last+"-"+3*r + ")³-"+v1+" -> "+q[0]+"=("+last+"-"+4*r+")³-"+v1;
                explstr+=e;
                break;
            }
        }

        //generate options
        nopt[0] = d + 1 + random.nextInt(5);
        // The same wrong-option scheme as level1q, with d anywhere from -4 to 353 here.
        while (nopt[0] == d || nopt[0] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[0] = d + 1 + random.nextInt(10);
            else nopt[0] -= random.nextInt(2) + 1;
        }
        nopt[1] = d + 1 + random.nextInt(15);
        while (nopt[1] == d || nopt[1] == nopt[0] || nopt[1] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[1] = d + 1 + random.nextInt(10);
            else nopt[1] -= random.nextInt(2) + 1;
        }
        nopt[2] = random.nextInt(50); //4th value is treated as wrong value
        while (nopt[2] == d || nopt[2] == nopt[0] || nopt[2] == nopt[1] || nopt[2] == 0) {
            //some maths for generating value
            boolean b = random.nextBoolean();
            if (b) nopt[2] = d + 1 + random.nextInt(10);
            else nopt[2] -= random.nextInt(2) + 1;
        }

        //arranging options on layout and display question
        op[3] = "" + d;
        op[0] = "" + nopt[0];
        op[1] = "" + nopt[1];
        op[2] = "" + nopt[2];
        optionsAssinger(op);

        quesCL2.startAnimation(fadeIn);
        quesCL2.setText(this.s);
    }
    //Random Options setter
    private void optionsAssinger(String[] op){
        // Shuffles the four strings onto the buttons and records in ansFlag where op[3], the
        // answer, landed. A first draw of 0 to 3 fills button A, and 3 puts the answer there.
        // Otherwise a second draw of 0 to 2 fills button B, with 2 placing the answer there, and a
        // coin flip orders C and D. The answer thus lands on each button with chance 1/4: A 1/4, B
        // 3/4·1/3, C and D 3/4·2/3·1/2 each.
        int n = random.nextInt(4);
        switch (n) {
            case 0:
                options[0].setText(op[0]);
                n = random.nextInt(3);
                switch (n) {
                    case 2:
                        // Second draw 2 puts the answer on B; the coin flip then only orders the
                        // two remaining wrong values.
                        options[1].setText(op[3]);
                        ansFlag = 1;
                        boolean a = random.nextBoolean();
                        if (a) {
                            options[2].setText(op[2]);
                            options[3].setText(op[1]);
                        } else {
                            options[2].setText(op[1]);
                            options[3].setText(op[2]);
                        }
                        break;
                    case 1:
                        options[1].setText(op[2]);
                        a = random.nextBoolean();
                        if (a) {
                            options[2].setText(op[1]);
                            options[3].setText(op[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(op[3]);
                            ansFlag = 2;
                            options[3].setText(op[1]);
                        }
                        break;
                    case 0:
                        options[1].setText(op[1]);
                        a = random.nextBoolean();
                        if (a) {
                            options[2].setText(op[2]);
                            options[3].setText(op[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(op[3]);
                            ansFlag = 2;
                            options[3].setText(op[2]);
                        }
                        break;
                }
                break;
            case 1:
                options[0].setText(op[1]);
                n = random.nextInt(3);
                switch (n) {
                    case 2:
                        options[1].setText(op[3]);
                        ansFlag = 1;
                        boolean a = random.nextBoolean();
                        if (a) {
                            options[2].setText(op[2]);
                            options[3].setText(op[0]);
                        } else {
                            options[2].setText(op[0]);
                            options[3].setText(op[2]);
                        }
                        break;
                    case 1:
                        options[1].setText(op[2]);
                        a = random.nextBoolean();
                        if (a) {
                            options[2].setText(op[0]);
                            options[3].setText(op[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(op[3]);
                            ansFlag = 2;
                            options[3].setText(op[0]);
                        }
                        break;
                    case 0:
                        options[1].setText(op[0]);
                        a = random.nextBoolean();
                        if (a) {
                            options[2].setText(op[2]);
                            options[3].setText(op[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(op[3]);
                            ansFlag = 2;
                            options[3].setText(op[2]);
                        }
                        break;
                }
                break;
            case 2:
                options[0].setText(op[2]);
                n = random.nextInt(3);
                switch (n) {
                    case 2:
                        options[1].setText(op[3]);
                        ansFlag = 1;
                        boolean a = random.nextBoolean();
                        if (a) {
                            options[2].setText(op[0]);
                            options[3].setText(op[1]);
                        } else {
                            options[2].setText(op[1]);
                            options[3].setText(op[0]);
                        }
                        break;
                    case 1:
                        options[1].setText(op[1]);
                        a = random.nextBoolean();
                        if (a) {
                            options[2].setText(op[0]);
                            options[3].setText(op[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(op[3]);
                            ansFlag = 2;
                            options[3].setText(op[0]);
                        }
                        break;
                    case 0:
                        options[1].setText(op[0]);
                        a = random.nextBoolean();
                        if (a) {
                            options[2].setText(op[1]);
                            options[3].setText(op[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(op[3]);
                            ansFlag = 2;
                            options[3].setText(op[1]);
                        }
                        break;
                }
                break;
            case 3:
                options[0].setText(op[3]);
                // Answer on A; the second draw and the coin flip only order the three wrong values
                // on B, C and D.
                ansFlag = 0;
                n = random.nextInt(3);
                switch (n) {
                    case 0:
                        options[1].setText(op[0]);
                        boolean b = random.nextBoolean();
                        if (b) {
                            options[2].setText(op[1]);
                            options[3].setText(op[2]);
                        } else {
                            options[2].setText(op[2]);
                            options[3].setText(op[1]);
                        }
                        break;
                    case 1:
                        options[1].setText(op[1]);
                        b = random.nextBoolean();
                        if (b) {
                            options[2].setText(op[0]);
                            options[3].setText(op[2]);
                        } else {
                            options[2].setText(op[2]);
                            options[3].setText(op[0]);
                        }
                        break;
                    case 2:
                        options[1].setText(op[2]);
                        b = random.nextBoolean();
                        if (b) {
                            options[2].setText(op[0]);
                            options[3].setText(op[1]);
                        } else {
                            options[2].setText(op[1]);
                            options[3].setText(op[0]);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Hides every panel: the countdown, the game area, both end panels, the summary lines and the
     * rank labels, so callers reveal only what they need next.
     */
    public void makeLayoutInvisible(){
        findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
        findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
        resCL2.setVisibility(View.INVISIBLE);
        oll.setVisibility(View.GONE);
        // Clearing the animation stops a shake still running from the last wrong answer.
        oll.clearAnimation();

        findViewById(R.id.gameStarterLL).setVisibility(View.GONE);
        findViewById(R.id.gameEndLL).setVisibility(View.GONE);
        findViewById(R.id.gameEndReL).setVisibility(View.GONE);
        findViewById(R.id.outerLL).setVisibility(View.GONE);

        //game end
        findViewById(R.id.gameEndRL).setVisibility(View.INVISIBLE);
        findViewById(R.id.totalScore).setVisibility(View.INVISIBLE);

        // The four summary lines are hidden so the next end screen can fade them in one by one
        // again.
        findViewById(R.id.info_q).setVisibility(View.GONE);
        findViewById(R.id.info_r).setVisibility(View.GONE);
        findViewById(R.id.info_w).setVisibility(View.GONE);
        findViewById(R.id.info_acc).setVisibility(View.GONE);
    }
    /**
     * When the night setting is on, applies the night background and recolours the starter text
     * and the question text.
     */
    private void checkNightMode() {
        if(MenuFunctions.getNightMode(this)) {
            findViewById(R.id.main_ll).setBackground(getResources().
                    getDrawable(R.drawable.night_mode_bg));
            //game starter
            ((TextView)findViewById(R.id.starterTV)).setTextColor(getResources().getColor(R.color.grey));
            //game
            ((TextView) findViewById(R.id.question2)).setTextColor(getResources().getColor(R.color.white));
        }
    }
    /**
     * Hides the status and navigation bars in sticky immersive mode on KitKat and later, and sets
     * no flags (0) on older versions; any exception is ignored.
     */
    public void hideNavBar() {
        try {
            getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0);
        } catch (Exception e) {}
    }
    /**
     * Restarts from the end screen. gameStarted goes true first, so a later onAdClosed or
     * displayInterstitial call cannot start a second round. The running clock is then stopped,
     * counters are reset and the countdown begins.
     */
    public void startAgain(){
        gameStarted=true;
        myCountDownTimer.cancel();
        initialize();
        startGameTimer();
    }

    /**
     * setUpDB must run first because later steps read db. The views, the random generator and
     * fadeIn must exist before the countdown's chain reaches startGame and generateQ. Play Games
     * and the banner are set up last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_arcade);
        setUpDB();
        findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
        findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
        // Every leaderboard call in this class uses this single id.
        LeaderBoardID=getString(R.string.leaderboard_series_high_scores);
        soundManager=new SoundManager(this);
        // The client is built only once; onResume repeats the same null check.
        if (mGoogleSignInClient == null) {
            mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        }
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // When MenuFunctions.getSound returns false the wrong-answer clip is loaded, otherwise a
        // silent clip, so checkOption can call start() the same way in both cases.
        if(!MenuFunctions.getSound(this)) w_sound=MediaPlayer.create(getApplicationContext(),R.raw.wrong);
        else w_sound=MediaPlayer.create(getApplicationContext(),R.raw.silent);

        oll=(LinearLayout)findViewById(R.id.outerLL);
        pbCL=(ProgressBar)findViewById(R.id.progressBar);
        rightCL1=(TextView)findViewById(R.id.correct);
        wrongCL1=(TextView)findViewById(R.id.wrong);
        scoreTV=(TextView)findViewById(R.id.score);
        quesCL2=(TextView)findViewById(R.id.question2);
        resCL2=(TextView)findViewById(R.id.result2);
        options=new Button[4];
        options[0]=(Button)findViewById(R.id.optA);
        options[1]=(Button)findViewById(R.id.optB);
        options[2]=(Button)findViewById(R.id.optC);
        options[3]=(Button)findViewById(R.id.optD);
        // Created before startGameTimer, which leads to generateQ and every generator that draws
        // from it.
        random=new Random();
        fadeIn=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_in);
        shake=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake);
        lang=MenuFunctions.getLang(this);
        initialize();
        startGameTimer();
        slideDown=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_in_down);

        //banner ad
        Var var=db.getVar(1,uid);
        // The banner is added only when online and the stored setting row 1 holds 1. Otherwise ad
        // stays null, and the lifecycle methods check for that before using it.
        if(isNetworkAvailable()&&var.getVal()==1){
            ad=new AdView(this);
            ad.setAdSize(AdSize.BANNER);
            ad.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            layout=(LinearLayout)findViewById(R.id.adLL);
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {}

                @Override
                public void onAdFailedToLoad(int errorCode) {}

                @Override
                public void onAdLeftApplication() {}

                @Override
                public void onAdLoaded() {}

                @Override
                public void onAdOpened() {}
            });
            layout.setVisibility(View.VISIBLE);
            layout.addView(ad);
            AdRequest adRequest;
            // The same non-personalized request extra as for the interstitial.
            if(MenuFunctions.isAdsNPA(this)) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }
            else adRequest = new AdRequest.Builder().build();
            ad.loadAd(adRequest);
        }
        // The night colours are applied after all views are set up, so they override the layout's
        // defaults.
        checkNightMode();
        MenuFunctions.hideAdView(this,findViewById(R.id.adLL),1);
    }

    @Override
    public void onBackPressed(){
        // Ignored while timerEnded is false, that is, during the start countdown and the
        // end-screen animation. Otherwise it stops the clock, closes the database, frees the sound
        // manager, drops references through release and finishes.
        if(timerEnded){
            if(myCountDownTimer!=null)myCountDownTimer.cancel();
            db.close();
            soundManager.destroy();
            this.release();
            finish();
        }
    }
    @Override
    public void onDestroy(){
        // ad and myCountDownTimer may be null (no banner, or already cleared by release), so both
        // are checked. Stopping the clock keeps its callbacks from touching views after the
        // activity is gone.
        if (ad!= null) ad.destroy();
        if(myCountDownTimer!=null)myCountDownTimer.cancel();
        db.close();
        super.onDestroy();
    }
    @Override
    protected void onPause(){
        // The banner is paused with the activity and resumed in onResume.
        if (ad != null)ad.pause();
        super.onPause();
    }
    @Override
    protected void onResume(){
        // Recreates the sign-in client if needed and, when the silent-sign-in setting is on,
        // reconnects Play Games, so the clients used for scores and achievements can be ready when
        // a round ends.
        if (ad != null) ad.resume();
        if (mGoogleSignInClient == null) {
            mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        }

        if (MenuFunctions.getSignInSilent(this)) signInSilently();
        super.onResume();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
    /**
     * Leaderboard button. If silent sign-in is off, it first tries a silent sign-in and ignores
     * errors. Online and signed out, it opens the sign-in screen and sets leaderBoardDemanded, so
     * onConnected submits and shows the board afterwards. Online and signed in, it submits the
     * current reward and opens the board directly. Offline, it shows a toast.
     */
    public void checkSignIn(View v) {
        try{
            if(!MenuFunctions.getSignInSilent(this)) signInSilently();
        }catch (Exception e){}

        if(isNetworkAvailable()) {
            if (!isSignedIn()) {
                onSignInButtonClicked();
                leaderBoardDemanded=true;
            } else {
                updateLeaderboards(reward);
                // show leaderboard
                onShowLeaderboardsRequested();
            }
        }else Toast.makeText(this,R.string.check_network_connection,Toast.LENGTH_SHORT).show();


    }

    /**
     * Extra key under which showExplanation passes explstr to ViewAnswersActivity.
     */
    public static final String History_Message="com.example.trickymaths.MESSAGE";
    public static final String Challenge_ID="com.calsarex.trickymaths.Challenge";
    public static final String c="TRICKYMATHS_C7_LEVEL";
    /**
     * Opens the answer review with every explanation collected in explstr.
     */
    public void showExplanation(View view) {
        Intent intent = new Intent(this,ViewAnswersActivity.class);
        intent.putExtra(History_Message,explstr);
        startActivity(intent);
    }
    /**
     * Opens the chart screen for game id 8, the same id as gid.
     */
    public void showCharts(View view) {
        Intent intent = new Intent(this,ChartActivity.class);
        intent.putExtra("TM_GAME_ID_CHARTS",8);
        startActivity(intent);
    }

    //DB
    private void setUpDB() {
        // Opens the database and loads this game's record and daily history (gid 8) and the user
        // row (uid 1). The counters copied into fields here are written back by updateDB at the
        // end of each round.
        db=new TMDatabase(getApplicationContext());

        game=db.getGame(gid,uid);
        gmeta=db.getGameMeta(gid,uid);

        bestScore=game.getBest_score();
        lastScore=game.getLast_score();
        times_played=game.getTimes_played();

        user=db.getUser(uid);
        coins=user.getCoins();
        xp=user.getXp();
    }
    /**
     * Saves a finished round. gmeta keeps ten day slots, Day_1 oldest to Day_10 newest, each with
     * its best score. A round on the same day as Day_10 only raises Score_10. A round on a new day
     * shifts every slot down one, drops Day_1, and starts Day_10 with this reward. Example: Day_10
     * is today with 40, and a round of 55 raises it to 55; if Day_10 were an earlier day, the
     * slots would shift and today would start at 55.
     */
    private void updateDB(){
        int c = coins;
        String ct = MenuFunctions.getCurrentDate();
        gmeta.setLast_played(ct);

        // Any date string other than the newest slot counts as a new day, even after a gap of
        // several days, so the gap adds just one shift.
        if(ct.equals(gmeta.getDay_10())) {
            if(reward>gmeta.getScore_10()) gmeta.setScore_10(reward);
        }
        else{
            gmeta.setDay_1(gmeta.getDay_2()); gmeta.setDay_2(gmeta.getDay_3()); gmeta.setDay_3(gmeta.getDay_4());
            gmeta.setDay_4(gmeta.getDay_5()); gmeta.setDay_5(gmeta.getDay_6()); gmeta.setDay_6(gmeta.getDay_7());
            gmeta.setDay_7(gmeta.getDay_8()); gmeta.setDay_8(gmeta.getDay_9()); gmeta.setDay_9(gmeta.getDay_10());
            gmeta.setScore_1(gmeta.getScore_2()); gmeta.setScore_2(gmeta.getScore_3()); gmeta.setScore_3(gmeta.getScore_4());
            gmeta.setScore_4(gmeta.getScore_5()); gmeta.setScore_5(gmeta.getScore_6()); gmeta.setScore_6(gmeta.getScore_7());
            gmeta.setScore_7(gmeta.getScore_8()); gmeta.setScore_8(gmeta.getScore_9()); gmeta.setScore_9(gmeta.getScore_10());

            gmeta.setDay_10(ct);
            gmeta.setScore_10(reward);
        }
        // Written before the coin and score fields change; the meta row depends only on reward and
        // the date.
        db.updateGamesMeta(gmeta);

        //update tm_games
        coins=c+reward;
        // Both callers run after checkOption's clamp, so reward is at least 0 and the coins total
        // cannot fall.
        if(bestScore<reward) bestScore=reward;
        lastScore=reward;

        game.setBest_score(bestScore);
        game.setLast_score(lastScore);
        game.setTimes_played(times_played);

        db.updateGames(game);
        /*update Users*/
        user.setCoins(coins);
        // xp was already adjusted by updateRating, which both callers run just before this.
        user.setXp(xp);
        db.updateUsers(user);

        //Leader Board and Achievements
        if(isSignedIn()){
            // Submits this round to the leaderboard. The champion achievement unlocks for a round
            // of 150 or more, and only once the achievements client exists, which is after
            // onConnected.
            updateLeaderboards(reward);
            if(mAchievementsClient!=null && reward>=150) mAchievementsClient.unlock(getString(R.string.achievement_champion_of_series));
        }
        //update DailyActivity
        int da_ID=MenuFunctions.getDA_ID(this);
        // The daily row id comes from MenuFunctions.getDA_ID. Right answers y are added to both
        // question totals, and Series_score keeps the day's best.
        DailyActivity da=db.getDailyActivity(da_ID,uid);
        da.setGame_questions(da.getGame_questions()+y);
        da.setNo_of_questions(da.getNo_of_questions()+y); //for other stats
        if(reward>da.getSeries_score()) da.setSeries_score(reward);
        db.updateDailyActivity(da);

        //unlock achievements
        if(isSignedIn()&&mAchievementsClient!=null) {
            // Each question-count achievement is advanced by this round's right answers: a round
            // with 12 right adds 12 steps to all six targets at once.
            mAchievementsClient.increment(getString(R.string.achievement_100_questions_target), y);
            mAchievementsClient.increment(getString(R.string.achievement_500_questions_target), y);
            mAchievementsClient.increment(getString(R.string.achievement_1000_question_target), y);
            mAchievementsClient.increment(getString(R.string.achievement_2500_questions_target), y);
            mAchievementsClient.increment(getString(R.string.achievement_5000_questions_target), y);
            mAchievementsClient.increment(getString(R.string.achievement_10000_questions_target), y);
        }
    }
    /**
     * xp loses 2 for a round under 30 points and otherwise gains reward/20 rounded down, without
     * going below 0. Examples: 85 points give +4, 30 give +1, 29 give -2.
     */
    private void updateRating(){
        int r=xp;
        if(reward<30) r-=2;
        else r+=(reward/20);
        if(r<0) r=0;
        xp=r;
    }

    //anim
    private TextView scoretv;
    /**
     * Skip button during the count-up. It cancels cd, so cd's onFinish does not also run, then
     * performs the same final steps using reward, which holds the same clamped value as r.
     * cdRunning makes this happen at most once per round, and not before the count-up starts.
     */
    public void stopScoreTimer(View view) {
        if(cdRunning){
            if(cd!=null) cd.cancel();
            ((Button)findViewById(R.id.stopScoreTimer)).setVisibility(View.GONE);
            cdRunning=false;
            startertv.setText(" " + (reward));
            ((TextView)findViewById(R.id.resultTV_shr)).setText(" " + (reward));
            if(reward>=25){
                ((ImageView)findViewById(R.id.star1)).setImageResource(R.drawable.star_1);
                ((ImageView)findViewById(R.id.star1_shr)).setImageResource(R.drawable.star_1);
            }
            if(reward>=50){
                ((ImageView)findViewById(R.id.star2)).setImageResource(R.drawable.star_1);
                ((ImageView)findViewById(R.id.star2_shr)).setImageResource(R.drawable.star_1);
            }
            if(reward>=100){
                ((ImageView)findViewById(R.id.star3)).setImageResource(R.drawable.star_1);
                ((ImageView)findViewById(R.id.star3_shr)).setImageResource(R.drawable.star_1);
            }
            scoretv.setText(" " + (coins + reward));
            findViewById(R.id.replay).setClickable(true);
            updateRating();
            updateDB();
            scoretv.clearAnimation();
            findViewById(R.id.gameEndLL).clearAnimation();
            timerEnded=true;
        }
    }

    /**
     * Drops references to animations, database rows, views, the clock and the sound after
     * onBackPressed has stopped and closed them, just before finish.
     */
    private void release(){
        slideDown=null;
        fadeIn=null;
        shake=null;

        game=null;
        gmeta=null;
        user=null;

        oll=null;
        options=null;

        scoreTV=rightCL1=wrongCL1=null;
        pbCL=null;
        myCountDownTimer=null;

        w_sound=null;
    }


    // Achievements and Leader Boards

    private boolean isSignedIn() {

        // Any account remembered by Google Sign-In counts, whether or not the Play Games clients
        // have been created yet.
        return (GoogleSignIn.getLastSignedInAccount(this) != null);
    }

    /**
     * Handles only request 9001, the sign-in screen opened by startSignInIntent. A returned
     * account creates the Play Games clients through onConnected, and an ApiException clears them
     * through onDisconnected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 9001) {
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

    /**
     * Tries to reuse an earlier sign-in without showing any UI. Success leads to onConnected and
     * failure to onDisconnected. The listener is bound to this activity, so it runs on the main
     * thread.
     */
    private void signInSilently() {
        Log.d(TAG, "signInSilently()");

        mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "signInSilently(): success");
                            onConnected(task.getResult());
                        } else {
                            Log.d(TAG, "signInSilently(): failure", task.getException());
                            onDisconnected();
                        }
                    }
                });
    }

    private void startSignInIntent() {
        // 9001 is the request code onActivityResult checks for.
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), 9001);
    }

    /**
     * Returns early when no account is remembered. Otherwise it signs out and clears the clients
     * whether or not the sign-out succeeded.
     */
    private void signOut() {
        Log.d(TAG, "signOut()");

        if (!isSignedIn()) {
            Log.w(TAG, "signOut() called, but was not signed in!");
            return;
        }

        mGoogleSignInClient.signOut().addOnCompleteListener(this,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        boolean successful = task.isSuccessful();
                        Log.d(TAG, "signOut(): " + (successful ? "success" : "failed"));

                        onDisconnected();
                    }
                });
    }

    /**
     * Loads this player's Play Games events with a forced reload (true) and logs the count and
     * each event's name and value. Failures go to handleException.
     */
    private void loadAndPrintEvents() {
        mEventsClient.load(true)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
                    @Override
                    public void onSuccess(AnnotatedData<EventBuffer> eventBufferAnnotatedData) {

                        EventBuffer eventBuffer = eventBufferAnnotatedData.get();

                        int count = 0;

                        // A null buffer leaves count at 0, so the loop below never reads from it.
                        if (eventBuffer != null) {
                            count = eventBuffer.getCount();
                        }

                        Log.i(TAG, "number of events: " + count);


                        for (int i = 0; i < count; i++) {
                            Event event = eventBuffer.get(i);
                            Log.i(TAG, "event: " + event.getName() + " -> " + event.getValue());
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
     * Creates the leaderboard, events, players and achievements clients for the signed-in account,
     * then loads the current player. When that succeeds, it fulfils a pending leaderboard request
     * and, if no rank is known yet (0 or -1) and the device is online, fetches one. That first
     * fetch only sets the baseline for the improvement shown later.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d(TAG, "onConnected(): connected to Google APIs");


        mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);
        mEventsClient = Games.getEventsClient(this, googleSignInAccount);
        mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);
        mAchievementsClient = Games.getAchievementsClient(SeriesArcadeActivity.this, googleSignInAccount);

        mPlayersClient.getCurrentPlayer()
                .addOnCompleteListener(new OnCompleteListener<Player>() {
                    @Override
                    public void onComplete(@NonNull Task<Player> task) {
                        if (task.isSuccessful()) {
                            task.getResult().getDisplayName();

                            if (leaderBoardDemanded) {
                                leaderBoardDemanded=false;
                                updateLeaderboards(reward);
                                onShowLeaderboardsRequested();
                            }

                            if(  rank<=0&&isNetworkAvailable()  ){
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
     * Clears only the leaderboard and players clients; the achievements and events clients keep
     * their last values.
     */
    private void onDisconnected() {
        Log.d(TAG, "onDisconnected()");

        mLeaderboardsClient = null;

        mPlayersClient = null;
    }


    /**
     * Submits reward to the board. Once the request completes, fails or is cancelled, it hides the
     * rank labels and, if online, re-reads the rank so the labels reflect this score. A null
     * mLeaderboardsClient, before sign-in or after onDisconnected, throws inside the try, and the
     * score is then not submitted.
     */
    private void updateLeaderboards(final int reward) {
        try{
            mLeaderboardsClient.submitScoreImmediate(LeaderBoardID, reward)
                    .addOnCompleteListener(new OnCompleteListener<ScoreSubmissionData>() {
                        @Override
                        public void onComplete(@NonNull Task<ScoreSubmissionData> task) {
                            if (isNetworkAvailable()) {
                                findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
                                findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                                getLBRank();
                            }

                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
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
        }catch (Exception e){ }
    }
    public void onSignInButtonClicked() {
        startSignInIntent();
    }
    public void onSignOutButtonClicked() {
        signOut();
    }
    public void signOut(View w) {
        onSignOutButtonClicked();
    }


    /**
     * Opens the leaderboard screen when the client exists and shows a toast otherwise; 5001 is the
     * request code passed with that screen.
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
            Toast.makeText(this, "Cannot connect to play services!!", Toast.LENGTH_SHORT).show();
        }
    }

    //GET THE RANK
    long rank=0;
    /**
     * rank is 0 before any lookup and -1 when a lookup gave no usable score. pre_rank is -1 until
     * the first valid rank becomes the baseline. improvement is how many places the player rose
     * since then.
     */
    long pre_rank=-1;
    long improvement=0;
    /**
     * Reads the player's all-time public rank on the board. A missing score or any read failure
     * gives -1 and hides the labels. The first valid rank only sets pre_rank and leaves the labels
     * hidden; from the next read on they are shown. Example: baseline 40, then 35 shows "Rank: 35
     * (↑ 5)" and 35 becomes the baseline; a later 38 shows just "Rank: 38".
     */
    private void getLBRank(){
        try{
            if (mLeaderboardsClient != null && isSignedIn()) {
                mLeaderboardsClient.loadCurrentPlayerLeaderboardScore(LeaderBoardID,
                        LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
                        .addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
                            @Override
                            public void onComplete(@NonNull Task<AnnotatedData<LeaderboardScore>> task) {
                                if (task.isSuccessful()) {
                                    try {
                                        // A missing score or any failure while reading it becomes
                                        // -1.
                                        rank = task.getResult().get().getRank();
                                    } catch (Exception ex) {
                                        rank = -1;
                                    }
                                    if (rank == -1) {
                                        //no LB info collected
                                        findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
                                        findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                                    } else {
                                        //view rank
                                        TextView rt = (TextView) findViewById(R.id.lb_rank);
                                        rt.setText(getString(R.string.rank) + ": " + rank);
                                        TextView rts = (TextView) findViewById(R.id.lb_rank_shr);
                                        rts.setText(getString(R.string.rank) + ": " + rank);

                                        if(pre_rank==-1) pre_rank=rank;
                                        else{
                                            //update improvement
                                            if(pre_rank>rank) {
                                                // A lower rank number is a better place, so the rise
                                                // is pre_rank minus rank, and the baseline moves to
                                                // the new rank. A worse rank leaves the baseline
                                                // unchanged.
                                                improvement = pre_rank - rank;
                                                pre_rank = rank;
                                                rt.setText(getString(R.string.rank) + ": " + rank + "\t\t(↑ " + improvement + ")");
                                                rts.setText(getString(R.string.rank) + ": " + rank + "\t\t(↑ " + improvement + ")");
                                            }
                                            //view rank
                                            rts.setVisibility(View.VISIBLE);
                                            rt.setVisibility(View.VISIBLE);
                                        }

                                    }
                                }
                            }
                        });
            }
        }catch (Exception e){
            // Any exception while starting the lookup hides both rank labels.
            findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
            findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
        }
    }


    // Play Games errors are ignored
    private void handleException(Exception e, String details) {}


    // Tag for logging.
    private static final String TAG = "TrickyMaths_TAG";


}
