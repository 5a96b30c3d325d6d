/*
 * Runs a timed game in which the player taps number or expression tiles in increasing or
 * decreasing order of value, then shows an animated result, saves it to the local database and
 * reports it to Play Games. onCreate loads the stored records and wires the views, then the chosen
 * mode sets the difficulty fields and startTimer plays a countdown before startGaming. Each
 * question flows from generateQ, which builds the values, to optionAssigner, which places them on
 * random tiles, to enableClick, which labels the tiles and records the expected tile ids. check
 * then consumes taps and timer expiry, using the shared fields counter, answer, sequence,
 * timeLeft, score and the reusable timer cd1. gameEnd counts the score up on screen, and whichever
 * of its finish or stopScoreTimer completes the count calls updateDB, which also feeds the
 * leaderboard and achievements when the player is signed in.
 */
package com.calsarex.trickymaths;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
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

public class ArrangeActivity extends Activity{

    private static final String TAG = "TrickyMaths_TAG";
    /**
     * Request code matched in onActivityResult to recognise the interactive sign-in result.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Request code used when the leaderboard screen is launched from onShowLeaderboardsRequested.
     */
    private static final int RC_LEADERBOARD_UI = 5001;

    private TextView startertv;
    private Animation shakeAnim;
    /**
     * cd1 always holds the timer that is current at the moment: the per-question timer, the
     * wrong-answer penalty timer or the score count-up in gameEnd, so whoever cancels it stops the
     * right one.
     */
    private CountDownTimer cd1,cd2;
    private TextView res;
    /**
     * timeLeft is the milliseconds remaining on the current question and is set to 0 when the
     * timer expires; time is the seconds given per question, 30 in easy play and 45 in hard play.
     */
    private int timeLeft, time;
    private TextView qno;
    /**
     * questionNo feeds the question counter on screen; qmax is set to 15 and is read only to pick
     * the praise text tiers in check.
     */
    private int questionNo, qmax;
    private AdView ad;
    private InterstitialAd interstitial;
    private LinearLayout layout;
    private RelativeLayout resultLL;
    private int mistakes;
    private LinearLayout oLL;
    private LinearLayout ll;
    /**
     * coins is the user's stored balance loaded in setUpDB, to which updateDB adds the final
     * score; solvedCount counts fully ordered questions and drives the level progression in check.
     */
    private int coins, solvedCount;
    private MediaPlayer w_sound;
    private TextView scoretv;
    private int score, times_played;
    private TextView scoreTV;
    private TextView order;
    private int xp;
    /**
     * opt holds the nine tile TextViews and optll their surrounding layouts, with the same index
     * referring to the same tile in both arrays.
     */
    private TextView[] opt;
    private LinearLayout[] optll;
    /**
     * Pending action code kept while a permission request is shown; 101 means share the score once
     * the grant arrives in onRequestPermissionsResult.
     */
    int task;
    String LeaderBoardID = "";
    boolean leaderBoardDemanded = false;
    SoundManager soundManager;
    private Random random;
    /**
     * Keys for the database lookups in setUpDB, loadAd and updateDB; gid is also passed to the
     * chart screen.
     */
    private int gid = 11, uid=1;
    private ProgressBar pb;
    private Animation left_in, left_out, right_in, right_out;
    private TMDatabase db;
    private TMGames game;
    private int bestScore;
    private int lastScore;
    private Users user;
    /**
     * Indices of the last three background colours picked; -1 never equals a value from
     * nextInt(11), so before three picks the history excludes fewer colours.
     */
    private int color_id1=-1,color_id2=-1,color_id3=-1;
    /**
     * Level selects the expression ranges in expression (0 easy, 1 hard), while level, from 1 to
     * 12, selects the term count and question kind in generateQ.
     */
    private int Level=0,level=0;
    /**
     * Points added for each correct tap and removed for each wrong one; easy play uses 1 and hard
     * play 3.
     */
    private int marks=1;
    private int icounter = 0;
    private int questionsAnswered = 0;
    private String htext = "";
    private String lang = "";
    /**
     * Index into sequence of the next term the player must tap; reset to 0 for each question in
     * optionAssigner.
     */
    private int counter = 0;
    /**
     * Set by a wrong tap and cleared by generateQ; while true, finishing the question earns no
     * bonus.
     */
    private boolean htshown = false;
    private boolean gameEnded = false;
    /**
     * False during the start countdown and the result count-up; back and onBackPressed do nothing
     * until it turns true.
     */
    private boolean timerEnded=false;
    /**
     * Milliseconds of count-up animation per score point in gameEnd, so a score of 60 takes 1200
     * ms to count.
     */
    private int countWeight = 20;
    /**
     * True while the result count-up runs, which lets stopScoreTimer skip it and keeps onDestroy
     * from cancelling cd1 during it.
     */
    private boolean cdRunning = false;
    private TMGamesMeta gmeta;

    private AchievementsClient mAchievementsClient;
    private EventsClient mEventsClient;
    private GoogleSignInClient mGoogleSignInClient;
    private LeaderboardsClient mLeaderboardsClient;
    private PlayersClient mPlayersClient;

    int mode;
    /**
     * gameStarted tells the interstitial flow whether a replay still has to be started; isStarted
     * records that an interstitial has been requested.
     */
    boolean gameStarted=true, isStarted=false;
    /**
     * rank is the last rank read from the leaderboard, pre_rank the earlier one kept as a baseline
     * (-1 until set), and improvement how many places were gained between them.
     */
    long rank = 0L;
    long pre_rank = -1L;
    long improvement = 0L;

    /**
     * sequence holds the term values in the order they must be tapped; optionstr holds their tile
     * labels in the same order.
     */
    private int[] sequence;
    private int noofTerms;
    private int[] color;
    private String[] optionstr;
    /**
     * termOrder is a random permutation of term indices and optionOrder the distinct tiles they
     * are placed on; answer[k] is the view id of the tile showing term k.
     */
    private int[] termOrder, optionOrder;
    private int[] answer;

    /**
     * Colours all nine tiles with a plain background, used on devices below Jelly Bean; it picks
     * an index from 0 to 10 that differs from the last three picks, so the loop ends because at
     * most three of eleven values are excluded.
     */
    private void applyRandomColor()
    {
        int rndTMP;
        do {
            rndTMP=random.nextInt(11);

        } while (rndTMP==color_id1 || rndTMP==color_id2 || rndTMP==color_id3);
        // Shifts the colour history so the oldest pick drops out and the new one becomes the
        // newest.
        color_id1 = color_id2;
        color_id2 = color_id3;
        color_id3 = rndTMP;

        for (int i = 0; i < 9; i++) {
            optll[i].setBackgroundColor(getResources().getColor(color[rndTMP]));
        }
        // Colour index 6 gets dark brown text and every other index gets white text.
        if (rndTMP == 6){
            for (int i = 0; i < 9; i++) {
                opt[i].setTextColor(getResources().getColor(R.color.o_t_drk_brown));
            }
        }
        else{
            for (int i = 0; i < 9; i++) {
                opt[i].setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Same colour pick and history shift as applyRandomColor, but paints the tiles with a rounded
     * GradientDrawable, which needs Jelly Bean for setBackground.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void changeBG(){
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(15);
        int rndTMP;
        do {
            rndTMP=random.nextInt(11);

        } while (rndTMP==color_id1 || rndTMP==color_id2 || rndTMP==color_id3);
        color_id1 = color_id2;
        color_id2 = color_id3;
        color_id3 = rndTMP;
        if (rndTMP == 6){
            for (int i = 0; i < 9; i++) {
                opt[i].setTextColor(getResources().getColor(R.color.o_t_drk_brown));
            }
        }
        else{
            for (int i = 0; i < 9; i++) {
                opt[i].setTextColor(getResources().getColor(R.color.white));
            }
        }
        // One drawable instance is set on all nine tiles, so they share the same colour and corner
        // radius.
        gd.setColor(getResources().getColor(color[rndTMP]));
        for(int i=0;i<9;i++)
            optll[i].setBackground(gd);
    }

    /**
     * Marks a correctly tapped tile by giving its layout a rounded light green background with a
     * radius of 20.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void changeBG(LinearLayout llr){
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(20);
        gd.setColor(getResources().getColor(R.color.light_green_2));
        llr.setBackground(gd);
    }

    /**
     * Switches the main background and several text colours when the night mode setting is on;
     * onCreate calls it after the start path has been chosen.
     */
    private void checkNightMode() {
        if(MenuFunctions.getNightMode(this)){
            findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
            ((TextView)findViewById(R.id.starterTV)).setTextColor(getResources().getColor(R.color.grey));
            ((TextView)findViewById(R.id.result2)).setTextColor(getResources().getColor(R.color.white));
            ((TextView)findViewById(R.id.order)).setTextColor(getResources().getColor(R.color.grey));
        }
    }

    /**
     * Loads the table of colour resource ids that both background pickers index with values from 0
     * to 10.
     */
    private void colors() {
        color = EnterValue.getColors();
    }


    /**
     * Fills the tiles and arms them: for term position i, tile optionOrder[i] shows
     * optionstr[termOrder[i]] and answer[termOrder[i]] stores that tile's id. For example
     * termOrder[0]=2 and optionOrder[0]=5 put the third term's label on tile 6 and make answer[2]
     * that tile's id.
     */
    private void enableClick() {
        for(int i=0;i<noofTerms;i++)
        {
            opt[optionOrder[i]].setText(optionstr[termOrder[i]]);
            opt[optionOrder[i]].setClickable(true);
            answer[termOrder[i]]=opt[optionOrder[i]].getId();
        }
    }

    /**
     * Returns a text whose arithmetic value equals i, picking one of five forms at random: a sum,
     * a difference, a quotient, a product or the plain number. For example i=15 with tmp=7 in form
     * 0 gives "8 + 7", and in form 1 gives "22 - 7".
     */
    private String expression(int i) {
        String t="";
        int optn=random.nextInt(5);
        // div collects up to ten divisors of i, n is the index of the last one stored (-1 for
        // none), and the break at n==9 keeps writes inside the array.
        int[] div = new int[10];
        int tmp=0;
        int n=-1;
        // Easy ranges: offsets and divisors from 1 to 20, and product factors from 2 to 9.
        if(Level==0) {
            switch (optn) {
                case 0:
                    tmp = random.nextInt(20) + 1;
                    t = ((i - tmp) + " + " + tmp);
                    break;

                case 1:
                    tmp = random.nextInt(20) + 1;
                    t = ((i + tmp) + " - " + tmp);
                    break;

                case 2:
                    tmp = random.nextInt(20) + 1;
                    t = ((i * tmp) + "÷" + tmp);
                    break;

                case 3:
                    // Collects the factors of i from 2 to 9; for i=24 that is 2, 3, 4, 6 and 8, so
                    // n ends at 4.
                    for (int j = 2; j < 10; j++) {
                        if (i % j == 0) {
                            n++;
                            div[n] = j;
                        }
                        if (n == 9)
                            break;
                    }
                    // No factor in range was found, as for a prime such as 97, so one of the other
                    // forms is used instead, each with an offset from 1 to 10.
                    if (n == -1) {
                        if (random.nextBoolean()) {
                            tmp = random.nextInt(10) + 1;
                            t = ((i - tmp) + " + " + tmp);
                        } else if (random.nextBoolean()) {
                            tmp = random.nextInt(10) + 1;
                            t = ((i * tmp) + "÷" + tmp);
                        } else {
                            tmp = random.nextInt(10) + 1;
                            t = ((i + tmp) + " - " + tmp);
                        }
                    } else {
                        // optn is reused as an index into the found divisors; for i=24 picking 3
                        // gives "8 × 3".
                        optn = random.nextInt(n + 1);
                        t = ((i / div[optn]) + " × " + div[optn]);
                    }
                    break;

                case 4:
                    t = i + "";
                    break;

            }
        }
        else{
            // Hard ranges: sum and difference offsets scale with i, and factors are searched from
            // 2 to 15.
            switch (optn) {
                case 0:
                    // nextInt needs a positive bound, so Math.max makes the bound 1 when i is zero
                    // or negative; for i=40 the offset is 1 to 40, giving texts such as "13 + 27".
                    tmp = random.nextInt(Math.max(i, 1)) + 1;
                    t = ((i - tmp) + " + " + tmp);
                    break;

                case 1:
                    tmp = random.nextInt(Math.max(i, 1))+1;
                    t = ((i + tmp) + " - " + tmp);
                    break;

                case 2:
                    tmp = random.nextInt(10)+1;
                    t = ((i * tmp) + "÷" + tmp);
                    break;

                case 3:
                    // Up to fourteen factors can exist in this range, so the n==9 break caps the
                    // list at ten entries.
                    for (int j = 2; j < 16; j++) {
                        if (i % j == 0) {
                            n++;
                            div[n] = j;
                        }
                        if (n == 9)
                            break;
                    }
                    // Fallback for values with no factor from 2 to 15, using wider offsets of 1 to
                    // 50 for the sum and difference forms.
                    if (n == -1) {
                        if (random.nextBoolean()) {
                            tmp = random.nextInt(50) + 1;
                            t = ((i - tmp) + " + " + tmp);
                        } else if (random.nextBoolean()) {
                            tmp = random.nextInt(10) + 1;
                            t = ((i * tmp) + "÷" + tmp);
                        } else {
                            tmp = random.nextInt(50) + 1;
                            t = ((i + tmp) + " - " + tmp);
                        }
                    } else {
                        optn = random.nextInt(n + 1);
                        t = ((i / div[optn]) + " × " + div[optn]);
                    }
                    break;

                case 4:
                    t = i + "";
                    break;

            }
        }
        return t;
    }

    /**
     * Switches to the result panel, stops the question timers, resets the six stars to hollow and,
     * after a 450 ms pause, counts the displayed score and coin total up from 0 over
     * score*countWeight milliseconds.
     */
    private void gameEnd()
    {
        Animation slideInRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right_2);
        Animation slideInLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left_2);
        makeInvisible();
        resultLL.setVisibility(View.VISIBLE);
        if (cd1!=null) cd1.cancel();
        if (cd2!=null) cd2.cancel();
        startertv=(TextView)findViewById(R.id.resultTV);
        scoretv=(TextView)findViewById(R.id.totalScore);
        // The total first shows the stored coins without this game's score; the count-up adds the
        // score onto it.
        scoretv.setText(" " + coins);

        ImageView iv = (ImageView)findViewById(R.id.star1);
        iv.setImageResource(R.drawable.star_hollow);
        iv = (ImageView)findViewById(R.id.star2);
        iv.setImageResource(R.drawable.star_hollow);
        iv = (ImageView)findViewById(R.id.star3);
        iv.setImageResource(R.drawable.star_hollow);

        iv = (ImageView)findViewById(R.id.star1_shr);
        iv.setImageResource(R.drawable.star_hollow);
        iv = (ImageView)findViewById(R.id.star2_shr);
        iv.setImageResource(R.drawable.star_hollow);
        iv = (ImageView)findViewById(R.id.star3_shr);
        iv.setImageResource(R.drawable.star_hollow);

        // Replay stays disabled until the count-up or stopScoreTimer finishes and saves the
        // result.
        findViewById(R.id.replay).setClickable(false);

        timerEnded=false;
        findViewById(R.id.gameEndRL).startAnimation(slideInLeft);
        scoretv.startAnimation(slideInRight);

        startertv.setText(" " + 0);
        countWeight = 20;
        // A 450 ms pause before the count-up starts.
        new CountDownTimer(450,1) {
            public void onFinish() {
                findViewById(R.id.stopScoreTimer).setVisibility(View.VISIBLE);
                cdRunning = true;
                // Stored in cd1 so stopScoreTimer can cancel the count-up and onDestroy can tell
                // it apart by cdRunning.
                cd1=new CountDownTimer(score*countWeight,1){
                    public void onFinish() {
                        cdRunning = false;
                        findViewById(R.id.stopScoreTimer).setVisibility(View.GONE);
                        startertv.setText(" " + score);
                        ((TextView)findViewById(R.id.resultTV_shr)).setText(" " + score);
                        // Star thresholds are 50, 100 and 200 points, applied to both the visible
                        // panel and the share panel.
                        if(score>=50){
                            ImageView iv = (ImageView)findViewById(R.id.star1);
                            iv.setImageResource(R.drawable.star_1);
                            iv = (ImageView)findViewById(R.id.star1_shr);
                            iv.setImageResource(R.drawable.star_1);
                        }
                        if(score>=100){
                            ImageView iv = (ImageView)findViewById(R.id.star2);
                            iv.setImageResource(R.drawable.star_1);
                            iv = (ImageView)findViewById(R.id.star2_shr);
                            iv.setImageResource(R.drawable.star_1);
                        }
                        if(score>=200){
                            ImageView iv = (ImageView)findViewById(R.id.star3);
                            iv.setImageResource(R.drawable.star_1);
                            iv = (ImageView)findViewById(R.id.star3_shr);
                            iv.setImageResource(R.drawable.star_1);
                        }
                        findViewById(R.id.replay).setClickable(true);
                        timerEnded=true;
                        scoretv.setText(" " + (coins+score));
                        // Saving happens here or in stopScoreTimer, whichever completes the count,
                        // because stopScoreTimer cancels this timer before its finish can run.
                        updateDB();
                        scoretv.clearAnimation();
                        findViewById(R.id.gameEndRL).clearAnimation();
                    }
                    // Shows score minus remaining/countWeight; for a score of 60 with 600 ms left
                    // that is 60 - 30 = 30. Only the highest star reached so far is filled on each
                    // tick, and the share-panel stars wait for the finish.
                    public void onTick(long millisUntilFinished){
                        startertv.setText(" " + (score-millisUntilFinished/countWeight));
                        scoretv.setText(" " + (coins+(score-millisUntilFinished/countWeight)));
                        if(score-millisUntilFinished/countWeight>=200)
                        {
                            ImageView iv = (ImageView)findViewById(R.id.star3);
                            iv.setImageResource(R.drawable.star_1);
                        }
                        else if(score-millisUntilFinished/countWeight>=100)
                        {
                            ImageView iv = (ImageView)findViewById(R.id.star2);
                            iv.setImageResource(R.drawable.star_1);
                        }
                        else if(score-millisUntilFinished/countWeight>=50)
                        {
                            ImageView iv = (ImageView)findViewById(R.id.star1);
                            iv.setImageResource(R.drawable.star_1);
                        }
                    }
                }.start();
            }
            public void onTick(long millisUntilFinished){
            }
        }.start();
        gameEnded=true;
    }

    /**
     * Maps level to a term count and a question kind id: levels 1 to 3 give plain numbers with 5,
     * 7 or 9 terms (ids 0 and 1), 4 to 6 give expressions (ids 2 and 3), 7 to 9 give smaller plain
     * numbers (ids 4 and 5), and 10 to 12 give smaller expressions (ids 6 and 7). Even ids ask for
     * increasing order and odd ids for decreasing order.
     */
    private void generateQ() {
        int id;
        switch(level)
        {
            case 1:
                // Levels 1 and 7 keep the term count already in noofTerms, which initialize sets
                // to 5.
                id=random.nextInt(2);
                break;
            case 2:
                noofTerms=7;
                id=random.nextInt(2);
                break;
            case 3:
                noofTerms=9;
                id=random.nextInt(2);
                break;
            case 4:
                id=random.nextInt(2);
                id+=2;
                noofTerms=5;
                break;
            case 5:
                noofTerms=7;
                id=random.nextInt(2);
                id+=2;
                break;
            case 6:
                noofTerms=9;
                id=random.nextInt(2);
                id+=2;
                break;
            case 7:
                id=random.nextInt(2);
                id+=4;
                break;
            case 8:
                noofTerms=7;
                id=random.nextInt(2);
                id+=4;
                break;
            case 9:
                noofTerms=9;
                id=random.nextInt(2);
                id+=4;
                break;
            case 10:
                noofTerms=5;
                id=random.nextInt(2);
                id+=6;
                break;
            case 11:
                noofTerms=7;
                id=random.nextInt(2);
                id+=6;
                break;
            case 12:
                noofTerms=9;
                id=random.nextInt(2);
                id+=6;
                break;
            default:
                // Any other level picks among ids 0 to 3 and keeps the current term count.
                id=random.nextInt(4);
                break;
        }

        // Arrays are sized to this question's term count; the local qno array of labels hides the
        // question-number TextView field, hence this.qno below.
        sequence = new int[noofTerms];
        answer = new int[noofTerms];
        String[] qno = new String[noofTerms];
        // Clears all nine tiles first, so tiles beyond the term count stay blank and unclickable
        // for this question.
        for(int i=0;i<9;i++)
        {
            opt[i].setText("");
            opt[i].setClickable(false);
            opt[i].setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        // Jelly Bean and later get the rounded drawable; older versions use the plain colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            changeBG();
        else
            applyRandomColor();
        switch (id){
            // Start from 60 to 259, then each step adds 1 to 20, so the values are strictly
            // increasing and distinct; nine terms reach at most 259 + 8*20 = 419.
            case 0://increasing
                sequence[0]=random.nextInt(200)+60;
                for(int i=1;i<noofTerms;i++)
                    sequence[i]=sequence[i-1]+1+random.nextInt(20);
                for(int i=0;i<noofTerms;i++)
                    qno[i]=""+sequence[i];
                // Both branches load the same increasing-order instruction.
                if(random.nextBoolean()) htext = getString(R.string.arrange_increasing);
                else htext = getString(R.string.arrange_increasing);
                break;
            // Start from 100 to 299 and subtract 1 to 20 per step, giving strictly decreasing
            // distinct values.
            case 1://decreasing
                sequence[0]=random.nextInt(200)+100;
                for(int i=1;i<noofTerms;i++)
                    sequence[i]=sequence[i-1]-(1+random.nextInt(20));
                for(int i=0;i<noofTerms;i++)
                    qno[i]=""+sequence[i];
                if(random.nextBoolean()) htext = getString(R.string.arrange_decreasing);
                else htext = getString(R.string.arrange_decreasing);
                break;
            // Same values as id 0, but each tile shows an expression of the value instead of the
            // number.
            case 2://increasing
                sequence[0]=random.nextInt(200)+60;
                for(int i=1;i<noofTerms;i++)
                    sequence[i]=sequence[i-1]+1+random.nextInt(20);
                for(int i=0;i<noofTerms;i++)
                    qno[i]=""+expression(sequence[i]);
                if(random.nextBoolean()) htext = getString(R.string.arrange_increasing);
                else htext = getString(R.string.arrange_increasing);
                break;
            // Same values as id 1, shown as expressions.
            case 3://decreasing
                sequence[0]=random.nextInt(200)+100;
                for(int i=1;i<noofTerms;i++)
                    sequence[i]=sequence[i-1]-(1+random.nextInt(20));
                for(int i=0;i<noofTerms;i++)
                    qno[i]=""+expression(sequence[i]);
                if(random.nextBoolean()) htext = getString(R.string.arrange_decreasing);
                else htext = getString(R.string.arrange_decreasing);
                break;
            // Smaller increasing values starting from 1 to 40 with steps of 1 to 20.
            case 4://increasing
                sequence[0]=random.nextInt(40)+1;
                for(int i=1;i<noofTerms;i++)
                    sequence[i]=sequence[i-1]+1+random.nextInt(20);
                for(int i=0;i<noofTerms;i++)
                    qno[i]=""+sequence[i];
                if(random.nextBoolean()) htext = getString(R.string.arrange_increasing);
                else htext = getString(R.string.arrange_increasing);
                break;
            // Starts from 30 to 39 and drops 1 to 10 per step, so with nine terms the last value
            // can fall as low as 30 - 80 = -50.
            case 5://decreasing
                sequence[0]=random.nextInt(10)+30;
                for(int i=1;i<noofTerms;i++)
                    sequence[i]=sequence[i-1]-(1+random.nextInt(10));
                for(int i=0;i<noofTerms;i++)
                    qno[i]=""+sequence[i];
                if(random.nextBoolean()) htext = getString(R.string.arrange_decreasing);
                else htext = getString(R.string.arrange_decreasing);
                break;
            // Increasing values from 10 to 79 with steps of 1 to 20, shown as expressions.
            case 6://increasing
                sequence[0]=random.nextInt(70)+10;
                for(int i=1;i<noofTerms;i++)
                    sequence[i]=sequence[i-1]+1+random.nextInt(20);
                for(int i=0;i<noofTerms;i++)
                    qno[i]=""+expression(sequence[i]);
                if(random.nextBoolean()) htext = getString(R.string.arrange_increasing);
                else htext = getString(R.string.arrange_increasing);
                break;
            // Decreasing values from 40 to 69 with steps of 1 to 10, shown as expressions.
            case 7://decreasing
                sequence[0]=random.nextInt(30)+40;
                for(int i=1;i<noofTerms;i++)
                    sequence[i]=sequence[i-1]-(1+random.nextInt(10));
                for(int i=0;i<noofTerms;i++)
                    qno[i]=""+expression(sequence[i]);
                if(random.nextBoolean()) htext = getString(R.string.arrange_decreasing);
                else htext = getString(R.string.arrange_decreasing);
                break;
        }
        // The labels are handed over before optionAssigner places them, and the tiles only become
        // active when its delayed enableClick runs.
        optionstr = qno;
        optionAssigner();
        // Counts every generated question, including the first one, for the on-screen counter.
        questionNo++;
        this.qno.setText(getString(R.string.q_no) + ": " + questionNo);
        // Shows the ordering instruction for the new question; check re-shows it after a wrong
        // tap.
        res.setVisibility(View.VISIBLE);
        res.setText(htext);
        htshown =false;
    }

    /**
     * Loads the player's all-time public leaderboard entry and shows the rank on both result
     * panels. A missing entry or any thrown exception sets rank to -1 and hides the rank views.
     * The first rank read is only stored as the baseline, and the views are made visible on later
     * loads.
     */
    private void getLBRank() {
        try {
            if (mLeaderboardsClient == null || !isSignedIn()) {
                return;
            }
            mLeaderboardsClient.loadCurrentPlayerLeaderboardScore(LeaderBoardID, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
                    .addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
                        @Override
                        public void onComplete(@NonNull Task<AnnotatedData<LeaderboardScore>> task) {
                            if (task.isSuccessful()) {
                                LeaderboardScore score = null;
                                try {
                                    // get() can yield no score, and the resulting
                                    // NullPointerException is caught and treated as no rank.
                                    score = task.getResult().get();
                                    rank = score.getRank();
                                }
                                catch (Exception e){
                                    rank = -1;
                                }
                                if(rank == -1){
                                    findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
                                    findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                                }
                                else{
                                    TextView t = (TextView) findViewById(R.id.lb_rank);
                                    t.setText(getString(R.string.rank) + ": " + rank);
                                    t = (TextView) findViewById(R.id.lb_rank_shr);
                                    t.setText(getString(R.string.rank) + ": " + rank);

                                    if(pre_rank == -1){
                                        pre_rank = rank;
                                    }
                                    else {
                                        // A smaller number is a better rank, so going from 120 to
                                        // 95 shows "(↑ 25)" and makes 95 the new baseline.
                                        if(pre_rank > rank){
                                            improvement = pre_rank - rank;
                                            pre_rank = rank;
                                            TextView r = (TextView) findViewById(R.id.lb_rank);
                                            r.setText(getString(R.string.rank) + ": " + rank + "\t\t(↑ " + improvement + ")");
                                            TextView r3 = (TextView) findViewById(R.id.lb_rank_shr);
                                            r3.setText(getString(R.string.rank) + ": " + rank + "\t\t(↑ " + improvement + ")");
                                        }

                                        TextView r2 = (TextView) findViewById(R.id.lb_rank_shr);
                                        r2.setVisibility(View.VISIBLE);
                                        TextView r3 = (TextView) findViewById(R.id.lb_rank);
                                        r3.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    });
        } catch (Exception e){
            findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
            findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fetch the id of the LinearLayout that holds the selected option.
     * @param id the id of the selected option's TextView
     * @return the id of the option's LinearLayout
     */

    private int getllId(int id)
    {
        switch (id)
        {
            case R.id.opt1t : return R.id.opt1;
            case R.id.opt2t : return R.id.opt2;
            case R.id.opt3t : return R.id.opt3;
            case R.id.opt4t : return R.id.opt4;
            case R.id.opt5t : return R.id.opt5;
            case R.id.opt6t : return R.id.opt6;
            case R.id.opt7t : return R.id.opt7;
            case R.id.opt8t : return R.id.opt8;
            case R.id.opt9t : return R.id.opt9;
        }
        // Any other id falls back to the first tile's layout.
        return R.id.opt1;
    }

    /**
     * Handles an exception raised by Google Play services. Currently does nothing.
     * @param exception The exception that occurred
     * @param details The message for the exception.
     */
    private void handleException(Exception exception, String details) {

    }


    /**
     * Resets all per-game counters and shows the starter panel; the level of 1 and 5 terms are
     * defaults that the callers overwrite with a mode preset straight after.
     */
    private void initialize() {
        this.qno.setText(getString(R.string.q_no) + ": 0");
        scoreTV.setText(" "+"0");
        order.setText("");
        mistakes =0;
        questionNo=0;
        // qmax of 15 makes the praise tiers in check switch at 5 and 10 solved questions.
        qmax=15;
        score=0;
        questionsAnswered=0;
        time=30;
        marks=1;
        solvedCount =0;
        icounter=0;
        this.level=1;
        this.noofTerms=5;
        gameEnded=false;
        findViewById(R.id.gameStarterLL).setVisibility(View.VISIBLE);
        oLL.setVisibility(View.GONE);
        resultLL.setVisibility(View.GONE);
    }

    /**
     * Reports whether an active network connection exists, using the platform connectivity
     * service; it returns false when the service is unavailable.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Return true if the user is signed in. false if otherwise
     * @return true if the user is already signed in
     */
    private boolean isSignedIn() {
        // Treats the presence of a last signed-in account as signed in.
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    /**
     * Adds and loads a banner ad only when online and the database flag with id 1 for this user
     * equals 1, then always asks loadInterstial, which applies its own checks.
     */
    private void loadAd() {

        Var v = db.getVar(1, uid);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && isNetworkAvailable() && v.getVal() == 1) {
            ad = new AdView(this);
            ad.setAdSize(AdSize.BANNER);
            ad.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                }
            });



            layout.setVisibility(View.VISIBLE);
            layout.addView(ad);

            AdRequest adRequest;

            // The npa extra asks the ad network for non-personalized ads when the user setting
            // requests them.
            if(MenuFunctions.isAdsNPA(this)){
                Bundle extras = new Bundle();
                extras.putString("npa", "1");

                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }
            else{
                adRequest = new AdRequest.Builder()
                        .build();
            }

            ad.loadAd(adRequest);
        }
        loadInterstial();
    }

    // Loads the events from the play services and logs the name and value of each event.
    private void loadAndPrintEvents() {
        // load(true) forces a fresh load of the events instead of using cached data.
        mEventsClient.load(true)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
                    @Override
                    public void onSuccess(AnnotatedData<EventBuffer> eventBufferAnnotatedData) {
                        EventBuffer eventBuffer = eventBufferAnnotatedData.get();

                        int count = 0;
                        if (eventBuffer != null) count = eventBuffer.getCount();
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
     * Hides the result, play and starter panels and stops their animations so callers can then
     * show just one of them.
     */
    private void makeInvisible() {
        ll.clearAnimation();
        oLL.clearAnimation();
        resultLL.setVisibility(View.GONE);
        oLL.setVisibility(View.GONE);
        findViewById(R.id.gameStarterLL).setVisibility(View.GONE);
        findViewById(R.id.outerLL).setVisibility(View.GONE);
    }

    /**
     * Creates the leaderboard, event, player and achievement clients for the signed-in account,
     * loads the current player and then loads the events.
     * @param account Google Sign in Account
     */
    private void onConnected(GoogleSignInAccount account) {
        Log.d(TAG, "onConnected(): connected to Google APIs");

        mLeaderboardsClient = Games.getLeaderboardsClient(this, account);
        mEventsClient = Games.getEventsClient(this, account);
        mPlayersClient = Games.getPlayersClient(this, account);
        mAchievementsClient = Games.getAchievementsClient(this,account);

        // load the current player
        mPlayersClient.getCurrentPlayer()
                .addOnCompleteListener(new OnCompleteListener<Player>() {
                    @Override
                    public void onComplete(@NonNull Task<Player> task) {
                        if(task.isSuccessful()){
                            task.getResult().getDisplayName();
                            // Set in checkSignIn before the interactive sign-in starts, so once
                            // the account connects the score is submitted and the leaderboard
                            // opens exactly once.
                            if(leaderBoardDemanded){
                                leaderBoardDemanded = false;
                                updateLeaderboards(score);
                                onShowLeaderboardsRequested();
                            }

                            // A rank of 0 or less means no rank has been read yet in this session.
                            if(rank <= 0){
                                if(isNetworkAvailable()){
                                    getLBRank();
                                }
                            }

                        }
                        else{
                            Exception e = task.getException();
                            handleException(e, getString(R.string.players_exception));
                        }
                    }
                });
        loadAndPrintEvents();

    }

    /**
     * Clears the leaderboard and player clients, so later calls that check for null skip
     * leaderboard work.
     */
    private void onDisconnected() {
        Log.d(TAG, "onDisconnected()");
        mLeaderboardsClient = null;
        mPlayersClient = null;
    }

    /**
     * Builds termOrder as a random permutation of 0..noofTerms-1 and optionOrder as noofTerms
     * distinct tiles out of nine, then arms the tiles after 400 ms. Collisions are resolved by
     * stepping the value up by one with wrap-around and rescanning earlier entries.
     */
    private void optionAssigner() {
        counter =0;
        termOrder=new int[noofTerms];
        for(int i=0;i<noofTerms;i++)
            termOrder[i]=6;
        optionOrder=new int[noofTerms];
        for(int i=0;i<noofTerms;i++)
            optionOrder[i]=6;
        // Example with 5 terms and earlier entries [3, 4]: drawing 3 collides with the first entry
        // and becomes 4, then collides with the second and wraps to 0. The next pass finds no
        // clash, so the entry stays 0.
        for(int i=0;i<noofTerms;i++) {
            termOrder[i]=random.nextInt(noofTerms);
            // repeatedly shift the value past any earlier duplicate
            for(int j=0;j<noofTerms;j++){
                int tmpb=0;
                for(int k=0;k<i;k++){
                    if(termOrder[k]==termOrder[i]){
                        termOrder[i]=(termOrder[i]==noofTerms-1)?0:termOrder[i]+1;
                    }
                    tmpb=1;
                }
                // tmpb remains 0 only when there are no earlier entries (i is 0); otherwise the
                // scan repeats noofTerms times, enough passes to resolve any chain of bumps.
                if(tmpb==0) break;
            }
        }
        // The same probing over 0 to 8 picks distinct tiles; wrapping happens at 8 because there
        // are nine tiles.
        for(int i=0;i<noofTerms;i++) {
            optionOrder[i]=random.nextInt(9);
            for(int j=0;j<noofTerms;j++){
                int tmpb=0;
                for(int k=0;k<i;k++){
                    if(optionOrder[k]==optionOrder[i]){
                        optionOrder[i]=(optionOrder[i]==8)?0:optionOrder[i]+1;
                    }
                    tmpb=1;
                }
                if(tmpb==0) break;
            }
        }
        (new CountDownTimer(400,1) {
            public void onFinish() {
                enableClick();
            }
            public void onTick(long millisUntilFinished) {
            }
        }).start();
    }

    /**
     * Opens the database and loads this game's record, its ten-day history record and the user
     * record; the database stays open until back, onBackPressed or onDestroy closes it.
     */
    private void setUpDB(){
        db = new TMDatabase(getApplicationContext());
        game = db.getGame(gid, uid);
        gmeta = db.getGameMeta(gid, uid);
        bestScore=game.getBest_score();
        lastScore=game.getLast_score();
        times_played=game.getTimes_played();
        user=db.getUser(uid);
        coins=user.getCoins();
        xp = user.getXp();
    }

    /**
     * Shows a non-cancelable dialog whose Easy and Hard buttons apply the same presets as modes 1
     * and 2 and then start the countdown.
     */
    private void showStartBox() {

        View v = LayoutInflater.from(this).inflate(R.layout.tf_prompt, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(v);
        TextView tv1 = (TextView)v.findViewById(R.id.textView1);
        tv1.setText(Translator.getMenuString(this, MenuFunctions.getLang(this), getString(R.string.tfmsg)));
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton(getString(R.string.Easy),new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                Level=0;
                                level=7;
                                marks=1;
                                time=30;
                                startTimer();
                            }
                        })
                .setNeutralButton(getString(R.string.hard),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Level=1;
                        level=1;
                        marks=3;
                        time=45;
                        startTimer();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Signs in silently. On success calls onConnected, otherwise onDisconnected.
     */
    private void signInSilently() {
        Log.d(TAG, "signInSilently()");

        // On success the account's game clients are created in onConnected; on failure they are
        // cleared in onDisconnected.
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

    private void signOut() {
        Log.d(TAG, "signOut()");

        // Returns early when no account is signed in.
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
     * Counts a play toward the interstitial counter, resets the state and applies the preset for
     * mode: 1 and any unknown value give easy play (Level 0, level 7, 1 mark, 30 s), and 2 gives
     * hard play (Level 1, level 1, 3 marks, 45 s).
     */
    private void startGame() {
        MenuFunctions.setGame_AD_COUNTER(this, MenuFunctions.getGame_AD_COUNTER(this)+1);
        makeInvisible();
        initialize();
        if(mode == 1){
            Level=0;
            level=7;
            marks=1;
            time=30;
            startTimer();
        }
        else if(mode == 2){
            Level=1;
            level=1;
            marks=3;
            time=45;
            startTimer();
        }
        else{
            Level=0;
            level=7;
            marks=1;
            time=30;
            startTimer();
        }
    }

    /**
     * Shows the play area, counts a play, and starts the question timer in milliseconds, so 30 s
     * gives a bar maximum of 30000. On expiry it calls check with the progress bar and timeLeft 0,
     * which ends the game.
     */
    private void startGaming() {
        makeInvisible();
        findViewById(R.id.outerLL).setVisibility(View.VISIBLE);
        ++times_played;
        timeLeft= time *1000;
        pb.setMax(timeLeft);
        cd1=new CountDownTimer(timeLeft,1) {
            public void onFinish() {
                timeLeft=0;
                check(pb);
            }
            public void onTick(long millisUntilFinished){
                timeLeft=(int)(millisUntilFinished);
                pb.setProgress(timeLeft);
            }
        }.start();
        // The first question is built after its timer has started.
        generateQ();
        oLL.setVisibility(View.VISIBLE);
        if(random.nextBoolean()) oLL.startAnimation(right_in);
        else oLL.startAnimation(left_in);

    }

    /**
     * Start the sign-in flow
     */
    private void startSignInIntent() {
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    /**
     * Plays a blank 200 ms, then "3", "2" and "1" for 800 ms each, then "go" for 600 ms before
     * startGaming, so 3200 ms in all. timerEnded stays false throughout, so back presses are
     * ignored.
     */
    private void startTimer() {
        final Animation zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        startertv=(TextView)findViewById(R.id.starterTV);
        startertv.setText("");
        timerEnded=false;
        (new CountDownTimer(200,1) {
            public void onFinish() {
                startertv.setText("3");
                startertv.startAnimation(zoomIn);
                (new CountDownTimer(800,1) {
                    public void onFinish() {
                        startertv.setText("2");
                        startertv.startAnimation(zoomIn);
                        (new CountDownTimer(800,1) {
                            public void onFinish() {
                                startertv.setText("1");
                                startertv.startAnimation(zoomIn);
                                (new CountDownTimer(800,1) {
                                    public void onFinish() {
                                        startertv.setText(getResources().getString(R.string.go));
                                        startertv.startAnimation(zoomIn);
                                        (new CountDownTimer(600,1) {
                                            public void onFinish() {
                                                startGaming();
                                                startertv.setText("");
                                                timerEnded=true;
                                                startertv.clearAnimation();
                                            }
                                            public void onTick(long millisUntilFinished){
                                            }
                                        }).start();
                                    }
                                    public void onTick(long millisUntilFinished){
                                    }
                                }).start();
                            }
                            public void onTick(long millisUntilFinished){
                            }
                        }).start();
                    }
                    public void onTick(long millisUntilFinished){
                    }
                }).start();
            }
            public void onTick(long millisUntilFinished){
            }
        }).start();
    }

    /**
     * Saves the result. The rating is updated first, then the score is added to coins, best and
     * last scores and the play count are stored, the ten-day history is updated, the daily
     * activity is added to, and when signed in the achievements and leaderboard receive the
     * result.
     */
    private void updateDB() {
        updateRating();
        coins+=score;
        if(bestScore < score)
        {
            bestScore = score;
        }
        lastScore= score;
        game.setBest_score(bestScore);
        game.setLast_score(lastScore);
        // The stored play count is written only if the in-memory count is larger.
        if(times_played>game.getTimes_played())
            game.setTimes_played(times_played);
        db.updateGames(game);
        user.setCoins(coins);
        user.setXp(xp);
        db.updateUsers(user);
        String date = MenuFunctions.getCurrentDate();
        gmeta.setLast_played(date);
        // When the newest history slot is already today, only a higher score replaces it;
        // otherwise every slot shifts one place older, the oldest drops out and today takes the
        // newest slot. For example, with 80 stored yesterday and 95 scored today, the slots shift
        // and slot 10 becomes today with 95; a later 70 the same day leaves 95.
        if(date.equals(gmeta.getDay_10())){
            if(score>gmeta.getScore_10())
                gmeta.setScore_10(score);
        }
        else{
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

            gmeta.setDay_10(date);
            gmeta.setScore_10(score);
        }
        db.updateGamesMeta(gmeta);

        int id = MenuFunctions.getDA_ID(this);
        DailyActivity da = db.getDailyActivity(id, uid);
        // questionsAnswered counts only fully ordered questions, and it is added to both daily
        // counters.
        da.setGame_questions(da.getGame_questions()+questionsAnswered);
        da.setNo_of_questions(da.getNo_of_questions()+questionsAnswered);
        if(score > da.getArrange_score()){
            da.setArrange_score(score);
        }
        db.updateDailyActivity(da);

        if(isSignedIn()){
            if(mAchievementsClient!=null) {
                // Each question-count achievement advances by the number of questions solved in
                // this game.
                mAchievementsClient.increment(getString(R.string.achievement_100_questions_target), questionsAnswered);
                mAchievementsClient.increment(getString(R.string.achievement_500_questions_target), questionsAnswered);
                mAchievementsClient.increment(getString(R.string.achievement_1000_question_target), questionsAnswered);
                mAchievementsClient.increment(getString(R.string.achievement_2500_questions_target), questionsAnswered);
                mAchievementsClient.increment(getString(R.string.achievement_5000_questions_target), questionsAnswered);
                mAchievementsClient.increment(getString(R.string.achievement_10000_questions_target), questionsAnswered);
            }
        }

        if(isSignedIn()){
            updateLeaderboards(score);
            // A score of 300 or more unlocks the sorting achievement.
            if (mAchievementsClient != null && score >= 300) {
                mAchievementsClient.unlock(getString(R.string.achievement_master_sorter));
            }
        }
    }

    /**
     * Submits the score to the Google Play Games leaderboard and then reloads the rank.
     * @param score the score to submit
     */
    private void updateLeaderboards(int score) {

        // Submits the score and, on success, failure or cancellation alike, hides the rank views
        // and reloads the rank when online. Any exception thrown while submitting, such as a
        // NullPointerException from a null client, is swallowed.
        try{
            mLeaderboardsClient.submitScoreImmediate(LeaderBoardID, score).addOnCompleteListener(new OnCompleteListener<ScoreSubmissionData>() {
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
        }
        catch (Exception ignore){

        }
    }

    /**
     * Adjusts experience from the score: below 40 costs 2 points, otherwise it gains score/20, and
     * the result never drops below 0. For example, xp 10 with a score of 130 becomes 16, and xp 1
     * with a score of 10 becomes 0.
     */
    private void updateRating() {
        int xpTMP = xp;
        if(score<40)
            xpTMP-= 2;
        else
            xpTMP+=score/20;
        if(xpTMP<0)
            xpTMP =0;
        xp = xpTMP;
    }

    /**
     * Leaves the screen only when no countdown or count-up is running, closing the database and
     * releasing the sounds first.
     */
    public void back(View v){
        if(timerEnded) {
            db.close();
            soundManager.destroy();
            finish();
        }
    }

    // Called when an option is selected or when the timer runs out. A correct pick extends the order and, once all
    // terms are placed, moves on to the next question; a wrong pick costs marks and five seconds.
    public void check(View v) {
        // A timeLeft of 0 means the call came from a timer expiring rather than a tap, so the game
        // ends.
        if(timeLeft!=0) {
            TextView opt = (TextView)findViewById(v.getId());
            LinearLayout llOpt = (LinearLayout) findViewById(getllId(v.getId()));
            // The tap is right when the tapped view's id equals the tile recorded for the next
            // expected term.
            boolean b=v.getId() == answer[counter];
            String ans = "";

            if (b) {
                if(counter==0)
                {
                    order.setTextColor(getResources().getColor(R.color.txt));
                    // The order line shows the numeric value, even when the tile displayed an
                    // expression; later terms are appended after " -> ".
                    ans = ans + sequence[counter];
                    order.setText(ans);
                }
                else
                {
                    ans=order.getText()+" -> "+sequence[counter];
                    order.setText(ans);
                }
                opt.setClickable(false);
                counter++;
                score+= marks;
                scoreTV.setText(" "+score);
                // All terms are placed, so the question is complete.
                if(counter==noofTerms) {
                    solvedCount++;
                    // A question finished without a wrong tap shows praise and earns a bonus of
                    // marks once more; for example, 7 terms in hard play earn 7*3 + 3 = 24.
                    if (!htshown) {
                        String hs;
                        // Praise tiers depend on solvedCount: below 3, below 5 and below 10 with
                        // qmax 15, and everything above 10 gets the same text as the third tier.
                        if (solvedCount < 3)
                            hs = EnterValue.getString(0, 2);
                        else if (solvedCount < qmax / 3)
                            hs = EnterValue.getString(2, 8);
                        else if (solvedCount < ((2 * qmax) / 3))
                            hs = EnterValue.getString(8, 8);
                        else
                            hs = EnterValue.getString(8, 8);
                        order.setTextColor(getResources().getColor(R.color.scolor27));
                        // Languages other than English show the localized "right" text instead of
                        // the praise.
                        if (!lang.equals("English")) {
                            hs = getString(R.string.right);
                        }
                        order.setText(hs);
                        score += marks;
                        scoreTV.setText(" "+score);
                    }
                    // Difficulty rises with solvedCount: after 1 to 3 solves the level becomes 2
                    // in hard play or 8 in easy play, after 4 or 5 it becomes 3 or 9, after 6 to 8
                    // it becomes 4 or 10, after 9 to 11 it becomes 5 or 11, and then 6 or 12.
                    if(Level==1)
                    {
                        if(solvedCount<1)
                            level=1;
                        else if(solvedCount<4)
                            level=2;
                        else if(solvedCount<6)
                            level=3;
                        else if(solvedCount<9)
                            level=4;
                        else if(solvedCount<12)
                            level=5;
                        else level=6;
                    }
                    else
                    {
                        if(solvedCount<1)
                            level=7;
                        else if(solvedCount<4)
                            level=8;
                        else if(solvedCount<6)
                            level=9;
                        else if(solvedCount<9)
                            level=10;
                        else if(solvedCount<12)
                            level=11;
                        else level=12;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        changeBG(llOpt);
                    else llOpt.setBackgroundColor(getResources().getColor(R.color.light_green_2));
                    // Stops the question timer while the board slides out; after 400 ms a
                    // full-length timer starts and the next question is built.
                    if(cd1!=null) cd1.cancel();
                    if(random.nextBoolean()) ll.startAnimation(left_out);
                    else ll.startAnimation(right_out);
                    (new CountDownTimer(400,1) {
                        public void onFinish() {
                                timeLeft= time *1000;
                                pb.setMax(timeLeft);
                                cd1=new CountDownTimer(timeLeft,1) {
                                    public void onFinish() {
                                        timeLeft=0;
                                        check(pb);
                                    }
                                    public void onTick(long millisUntilFinished){
                                        timeLeft=(int)millisUntilFinished;
                                        pb.setProgress(timeLeft);
                                    }
                                }.start();
                                generateQ();
                                if(random.nextBoolean()) ll.startAnimation(right_in);
                                else ll.startAnimation(left_in);
                            order.setText("");
                        }
                        public void onTick(long millisUntilFinished){
                        }
                    }).start();
                    // Counted here, when the question completes, not when the next one appears.
                    questionsAnswered++;
                }
                else{
                    // Mid-question, the tapped tile is greyed in and marked green so the player
                    // sees which terms are done; it was already made unclickable above.
                    opt.setTextColor(getResources().getColor(R.color.scolor27));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        changeBG(llOpt);
                    else llOpt.setBackgroundColor(getResources().getColor(R.color.light_green_2));
                }
                soundManager.playCorrect();
            } else {

                // A wrong tap re-shows the instruction and turns the tapped tile's text red.
                res.setVisibility(View.VISIBLE);
                res.setText(htext);
                switch (v.getId()) {
                    case R.id.opt1t:
                        this.opt[0].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt2t:
                        this.opt[1].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt3t:
                        this.opt[2].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt4t:
                        this.opt[3].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt5t:
                        this.opt[4].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt6t:
                        this.opt[5].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt7t:
                        this.opt[6].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt8t:
                        this.opt[7].setTextColor(getResources().getColor(R.color.red));
                        break;
                    case R.id.opt9t:
                        this.opt[8].setTextColor(getResources().getColor(R.color.red));
                        break;
                }
                mistakes++;
                // The score can drop below zero here, because nothing stops it going negative.
                score-=marks;
                scoreTV.setText(" "+score);
                if(cd1!=null) cd1.cancel();
                // Takes five seconds off: a 100 ms animation runs, then the question timer
                // restarts with timeLeft - 5000, floored at 0. For example, 12000 ms left becomes
                // 7000. With 3000 ms left the new timer has 0 ms, and its finish ends the game
                // through check.
                cd1=new CountDownTimer(100,1) {
                    public void onFinish() {
                        timeLeft-=5000;
                        if(timeLeft<0)
                            timeLeft=0;
                        cd1=new CountDownTimer(timeLeft,1) {
                            public void onFinish() {
                                timeLeft=0;
                                check(pb);
                            }
                            public void onTick(long millisUntilFinished){
                                timeLeft=(int)millisUntilFinished;
                                pb.setProgress(timeLeft);
                            }
                        }.start();
                    }
                    public void onTick(long millisUntilFinished){
                        // During the 100 ms the bar eases toward the reduced time: with 100 ms
                        // remaining, 50*100 adds back the 5000, so the bar stays at timeLeft; with
                        // 50 ms remaining and 12000 ms left it shows 9500.
                        if(timeLeft-5000+10*millisUntilFinished>=0)
                            pb.setProgress((int)(timeLeft-5000+50*millisUntilFinished));
                    }
                }.start();
                // Marks the question as flawed, so completing it earns no bonus.
                htshown =true;
                if(w_sound!=null)
                    w_sound.start();
                Vibrator v1 = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
                // Vibrates for 150 ms only when the vibration setting is on.
                if(MenuFunctions.getVib(this)) v1.vibrate(150);
                oLL.startAnimation(shakeAnim);
            }
        }
        else{
            gameEnd();
        }
    }

    /**
     * Returns true only when both storage permissions are held. Otherwise it requests the missing
     * ones with code 4004, stores task for onRequestPermissionsResult and returns false.
     */
    public boolean checkForReadWritePermissions(int task){
        boolean READ_GRANTED = checkReadPermission();
        boolean WRITE_GRANTED = checkWritePermission();
        if(!READ_GRANTED && !WRITE_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 4004);

            this.task = task;
        }
        else if(!WRITE_GRANTED)
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4004);
            this.task = task;
            return false;
        }
        else if(!READ_GRANTED)
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4004);
            this.task = task;
            return false;
        }
        else
        {
            return true;
        }
        return false;
    }

    public boolean checkReadPermission(){
        // Below Android M, permissions are granted at install time, so no runtime check is needed.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Handles the leaderboard button. With the silent sign-in setting off it tries a silent
     * sign-in here first. Then, when online, it either starts interactive sign-in and flags the
     * leaderboard for onConnected, or submits the score and opens the leaderboard right away.
     */
    public void checkSignIn(View v)
    {
        try {
            if (!MenuFunctions.getSignInSilent(this)) {
                signInSilently();
            }
        }
        catch (Exception ignore){}

        if(isNetworkAvailable()) {
            if (!isSignedIn()) {
                onSignInButtonClicked();
                leaderBoardDemanded = true;
            } else {
                updateLeaderboards(score);
                onShowLeaderboardsRequested();
            }
        }
        else{
            Toast.makeText(this, R.string.check_network_connection, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean checkWritePermission(){
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * Shows the interstitial once more than three games have been counted and the ad is loaded,
     * resetting the counter; the replay then starts from the ad's close listener. Otherwise the
     * replay starts at once if it has not started yet.
     */
    public void displayInterstitial() {
        isStarted = false;
        if (MenuFunctions.getGame_AD_COUNTER(this) > 3 && interstitial.isLoaded()) {
            interstitial.show();
            MenuFunctions.setGame_AD_COUNTER(this, 0);
        } else {
            if(!gameStarted) startGamebyView();
        }
    }

    /**
     * Acts only when gameEnded is already true, as onBackPressed sets it just before calling. It
     * halves the score with integer division, so 45 becomes 22, stops the running timers and shows
     * the result.
     */
    public void endGame()
    {
        if(gameEnded)
        {
            score/=2;
            if(timeLeft!=0)
            {
                if(cd1!=null)
                    cd1.cancel();
                if(cd2!=null)
                    cd2.cancel();
            }
            gameEnd();
        }
    }

    public void hideNavBar() {
        try {
            int uiOptions;
            // KitKat and later get sticky immersive full screen; earlier versions clear the flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            else uiOptions = 0;

            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }catch (Exception e) {
            // immersive mode not supported
        }
    }

    public void loadInterstial() {
        Var v = db.getVar(1, uid);

        // Requests an interstitial only when online, ads are enabled in the database, more than
        // three games have been counted and none is pending. isStarted then routes the next replay
        // through displayInterstitial.
        if (isNetworkAvailable() && v.getVal() == 1 && MenuFunctions.getGame_AD_COUNTER(this) > 3 && !isStarted) {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getString(R.string.inter_ad_id));

            AdRequest adRequest;

            if(MenuFunctions.isAdsNPA(this)){
                Bundle extras = new Bundle();
                extras.putString("npa", "1");

                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }
            else{
                adRequest = new AdRequest.Builder()
                        .build();
            }

            interstitial.loadAd(adRequest);
            isStarted = true;
            interstitial.setAdListener(new AdListener() {
                // After the ad closes, a replay that has not started yet begins.
                public void onAdClosed() {
                    if(!gameStarted) startGamebyView();
                }

            });
        }
    }
    /**
     * Handles the result of the sign-in activity.
     *
     * @param requestCode The integer request code originally supplied to startActivityForResult().
     * @param resultCode  The integer result code returned by the child activity through its setResult().
     * @param data        An Intent carrying the result data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the sign-in request is handled; a failed sign-in clears the game clients through
        // onDisconnected.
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

    @Override
    public void onBackPressed()
    {
        // Back is ignored during a countdown or count-up. During play the first press ends the
        // game with a halved score, and once the results are shown a press closes the database and
        // leaves.
        if(timerEnded) {
            if (!gameEnded) {
                gameEnded = true;
                endGame();
            } else {
                db.close();
                soundManager.destroy();
                finish();
            }
        }
    }

    /**
     * Sets up the screen in a fixed order: the database before loadAd, which reads the ad flag
     * from it, the colour table and Random before any question is generated, and the game mode
     * last, since it may start the countdown at once.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_odd_one);

        // The rank views stay hidden until a leaderboard rank has been loaded.
        findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
        findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);

        setUpDB();

        colors();

        soundManager = new SoundManager(this);
        LeaderBoardID = getString(R.string.leaderboard_make_the_order_high_scores);

        if(mGoogleSignInClient == null){
            mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        }

        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The wrong-answer sound is the real clip when the sound setting reads false, and a silent
        // clip otherwise.
        if(!MenuFunctions.getSound(this)){
            w_sound =MediaPlayer.create(getApplicationContext(),R.raw.wrong);
        }
        else{
            w_sound =MediaPlayer.create(getApplicationContext(),R.raw.silent);
        }

        lang = MenuFunctions.getLang(this);

        resultLL = (RelativeLayout) findViewById(R.id.resWrapperRL);
        this.layout=(LinearLayout)findViewById(R.id.adLL);
        this.oLL=(LinearLayout)findViewById(R.id.outerLL);
        this.ll=(LinearLayout)findViewById(R.id.challengeLayout2);
        this.qno =(TextView)findViewById(R.id.qNo);
        this.scoreTV=(TextView)findViewById(R.id.correct);
        this.res=(TextView)findViewById(R.id.result2);
        this.pb=(ProgressBar)findViewById(R.id.progressBar);
        this.opt=new TextView[9];
        this.opt[0] =(TextView)findViewById(R.id.opt1t);
        this.opt[1] =(TextView)findViewById(R.id.opt2t);
        this.opt[2] =(TextView)findViewById(R.id.opt3t);
        this.opt[3] =(TextView)findViewById(R.id.opt4t);
        this.opt[4] =(TextView)findViewById(R.id.opt5t);
        this.opt[5] =(TextView)findViewById(R.id.opt6t);
        this.opt[6] =(TextView)findViewById(R.id.opt7t);
        this.opt[7] =(TextView)findViewById(R.id.opt8t);
        this.opt[8] =(TextView)findViewById(R.id.opt9t);

        this.optll=new LinearLayout[9];
        this.optll[0]=(LinearLayout)findViewById(R.id.opt1);
        this.optll[1]=(LinearLayout)findViewById(R.id.opt2);
        this.optll[2]=(LinearLayout)findViewById(R.id.opt3);
        this.optll[3]=(LinearLayout)findViewById(R.id.opt4);
        this.optll[4]=(LinearLayout)findViewById(R.id.opt5);
        this.optll[5]=(LinearLayout)findViewById(R.id.opt6);
        this.optll[6]=(LinearLayout)findViewById(R.id.opt7);
        this.optll[7]=(LinearLayout)findViewById(R.id.opt8);
        this.optll[8]=(LinearLayout)findViewById(R.id.opt9);
        this.order=(TextView)findViewById(R.id.order);
        this.shakeAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        this.right_in=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right_2);
        this.left_out =AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
        this.left_in=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left_2);
        this.right_out =AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_right);

        random=new Random();

        loadAd();

        ((TextView)findViewById(R.id.starterTV)).setTextColor(getResources().getColor(R.color.arrange_brown));
        ((TextView)findViewById(R.id.tv_share_score)).setTextColor(getResources().getColor(R.color.arrange_brown));
        ((TextView)findViewById(R.id.tv_share_score_shr)).setTextColor(getResources().getColor(R.color.arrange_brown));

        ((TextView)findViewById(R.id.game_name)).setText(getString(R.string.arrange));
        ((LinearLayout)findViewById(R.id.top_result_bar)).setBackgroundColor(getResources().getColor(R.color.arrange_brown));
        ((LinearLayout)findViewById(R.id.llcresult)).setBackgroundColor(getResources().getColor(R.color.arrange_brown));
        ((RelativeLayout) findViewById(R.id.gameEndRL)).setBackground(getResources().getDrawable(R.drawable.result_arrange));
        ((RelativeLayout) findViewById(R.id.ResShareRL)).setBackground(getResources().getDrawable(R.drawable.result_arrange));
        ((RelativeLayout) findViewById(R.id.gameEndResRL)).setBackground(getResources().getDrawable(R.drawable.result_arrange));

        ((ProgressBar)findViewById(R.id.progressBar)).setProgressDrawable(getResources().getDrawable(R.drawable.progress_tf_arcade));

        // The launching intent chooses the mode: 1 starts easy play, 2 starts hard play, and any
        // other value, including a missing extra, goes through startGame, which also counts toward
        // the interstitial.
        mode = getIntent().getIntExtra("TrickyMaths_Game_Mode", 0);
        if(mode == 1){
            makeInvisible();
            initialize();
            Level=0;
            level=7;
            marks=1;
            time=30;
            startTimer();
        }
        else if(mode == 2){
            makeInvisible();
            initialize();
            Level=1;
            level=1;
            marks=3;
            time=45;
            startTimer();
        }
        else{
            startGame();
        }

       checkNightMode();

        MenuFunctions.hideAdView(this, findViewById(R.id.adLL), 1);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled only when the score count-up is not running; the database is
        // closed either way.
        if(ad!=null)ad.destroy();
        if(cd1!=null&&!cdRunning)cd1.cancel();
        db.close();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if(ad!=null)ad.pause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; a granted share request runs shareScore and then
        // clears the pending task.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if(task == 101){
                shareScore(ll);
                task = -1;
            }
        }
    }

    @Override
    protected void onResume() {
        if(ad!=null)ad.resume();

        if(mGoogleSignInClient == null){
            mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        }

        // When online and the silent sign-in setting is on, each resume attempts a silent sign-in.
        if(isNetworkAvailable()) {
            if (MenuFunctions.getSignInSilent(this)) {
                signInSilently();
            }
        }
        super.onResume();
    }

    /**
     * Opens the leaderboard screen when the leaderboard client exists, and otherwise shows a
     * toast.
     */
    public void onShowLeaderboardsRequested(){
        if(mLeaderboardsClient != null){
            mLeaderboardsClient.getLeaderboardIntent(LeaderBoardID)
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            startActivityForResult(intent, RC_LEADERBOARD_UI);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener(){

                        @Override
                        public void onFailure(@NonNull Exception e) {
                            handleException(e, getString(R.string.leaderboards_exception));
                        }
                    });
        }
        else{
            Toast.makeText(this, "Cannot connect to play services!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the interactive sign-in flow.
     */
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
     * Shares the result image once the storage permissions are granted. The share icon and the
     * gameEndResRL panel are hidden while gameEndRL is captured with a random number from 0 to
     * 998, then both are shown again.
     */
    public void shareScore(View v){
        // share only once the storage permissions are granted

        if(checkForReadWritePermissions(101)){
            ArrayList<View> views = new ArrayList<>();
            views.add(findViewById(R.id.shareScoreIV));

            MenuFunctions.hideExtra(views);

            TextView nameTV = (TextView)findViewById(R.id.game_name);

            String highScore = getString(R.string.I_scored) + " " + score + " " + getString(R.string.I_scored_2) + " " + nameTV.getText() + "!!!!";
            findViewById(R.id.gameEndResRL).setVisibility(View.GONE);
            MenuFunctions.shareScore(this, findViewById(R.id.gameEndRL), random.nextInt(999), highScore, (String) nameTV.getText());

            MenuFunctions.showExtra(views);
            findViewById(R.id.gameEndResRL).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the chart screen for this game's id.
     */
    public void showCharts(View v){
        Intent intent = new Intent(this, ChartActivity.class);
        intent.putExtra("TM_GAME_ID_CHARTS",gid);
        startActivity(intent);
    }

    public void signOut(View v) {
        onSignOutButtonClicked();
    }

    /**
     * Replays only the countdown, without resetting the game state.
     */
    public void start(View v)
    {
        startTimer();
    }

    /**
     * Replay button. It marks the game as not started, then either shows the pending interstitial
     * or requests one and starts straight away. Any exception is swallowed.
     */
    public void startGame(View v) {
        gameStarted = false;
        try{
            if(isStarted){
                displayInterstitial();
            }
            else{
                loadInterstial();
                if(!gameStarted){
                    startGamebyView();
                }
            }
        }
        catch (Exception ignore){}

    }

    /**
     * Setting gameStarted first keeps the ad close listener from starting a second game; the rest
     * mirrors startGame.
     */
    public void startGamebyView() {
        gameStarted = true;
        MenuFunctions.setGame_AD_COUNTER(this, MenuFunctions.getGame_AD_COUNTER(this) + 1);
        makeInvisible();
        initialize();
        if (mode == 1) {
            Level = 0;
            level = 7;
            marks = 1;
            time = 30;
            startTimer();
        } else if (mode == 2) {
            Level = 1;
            level = 1;
            marks = 3;
            time = 45;
            startTimer();
        } else {
            Level = 0;
            level = 7;
            marks = 1;
            time = 30;
            startTimer();
        }
    }

    /**
     * Skips the count-up: it cancels the running count, then applies the same final score, stars,
     * replay and save steps as the count-up's finish.
     */
    public void stopScoreTimer(View v)
    {
        Button bt = (Button)findViewById(R.id.stopScoreTimer);
        bt.setVisibility(View.GONE);
        if(cdRunning){
            if(cd1!=null)
                cd1.cancel();
            startertv.setText(" " + score);
            ((TextView)findViewById(R.id.resultTV_shr)).setText(" " + score);
            if(score>=50){
                ImageView iv = (ImageView)findViewById(R.id.star1);
                iv.setImageResource(R.drawable.star_1);
                iv = (ImageView)findViewById(R.id.star1_shr);
                iv.setImageResource(R.drawable.star_1);
            }
            if(score>=100){
                ImageView iv = (ImageView)findViewById(R.id.star2);
                iv.setImageResource(R.drawable.star_1);
                iv = (ImageView)findViewById(R.id.star2_shr);
                iv.setImageResource(R.drawable.star_1);
            }
            if(score>=200){
                ImageView iv = (ImageView)findViewById(R.id.star3);
                iv.setImageResource(R.drawable.star_1);
                iv = (ImageView)findViewById(R.id.star3_shr);
                iv.setImageResource(R.drawable.star_1);
            }
            findViewById(R.id.replay).setClickable(true);
            timerEnded=true;
            scoretv.setText(" " + (coins+score));
            updateDB();
            scoretv.clearAnimation();
            findViewById(R.id.gameEndRL).clearAnimation();
        }
    }
}
