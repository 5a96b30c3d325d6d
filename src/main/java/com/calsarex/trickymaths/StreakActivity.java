/*
 * Runs a timed quiz in which the player must answer a set number of arithmetic questions in a row
 * before a countdown ends. startChallenge reads the level from the launching intent, sets the
 * target streak, time limit, penalty and reward, starts the countdown and asks generateQ for a
 * question. generateQ builds the question and three nearby wrong answers, and optionsAssinger
 * spreads all four over the buttons. Answers, reported by view id, and timer expiry both go
 * through checkOption, which grows or resets the streak and ends the round on success or when time
 * reaches zero. Each round's end writes coins, experience, unlocked level, play count and daily
 * totals through TMDatabase and, when signed in to Play Games, question achievements.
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

public class StreakActivity extends Activity {
    /**
     * Intent extra key under which startNextChallenge passes R.id.challenge4 to
     * ChallengeStarterActivity, next to the level extras it sends with it.
     */
    public static final String Challenge_ID = "com.example.trickymaths.Challenge";
    public static final String LEVEL_KEY = "TRICKYMATHS_C4_LEVEL";
    /**
     * Set true only in onCreate, once an interstitial has been created and asked to load.
     * onBackPressed requires it before calling displayInterstitial, and displayInterstitial sets
     * it back to false whether or not the ad was shown.
     */
    private boolean isStarted = false;
    private SoundManager soundManager;
    /**
     * gameId and uid pick the challenge and user rows that setUpDB reads. startChallenge fills
     * reward, rating, time and timeBonusFactor from the level table. level comes from the
     * launching intent and is 1 when the extra is absent.
     */
    private int gameId = 4,uid = 1,reward,challengeLevel,rating,xp,coins,totalReward = 0,time,level = 1;
    private float timeBonusFactor;
    private String questionString = "",lang="";
    /**
     * Per-round state cleared by initialize. rightCount is the current run of right answers and
     * drops to zero on any wrong answer; the round is won when it equals yMax. zPenalty is the
     * number of seconds taken off per wrong answer. timeLeftMs mirrors the running countdown, and
     * timeSavedSec is its whole seconds, used later for the time bonus.
     */
    private int answer = 0,rightCount,yMax,consecutiveCount = 0,wrongCount,zPenalty,questionCount= 0,timeLeftMs,timeSavedSec,times_played;
    private String resultStr = "";
    /**
     * The four answer buttons, in optA to optD order. A button's index here is the value ansFlag
     * holds when that button shows the right answer, and checkOption relies on that match.
     */
    private Button options[];
    private ProgressBar challengeProgressBar;
    private TextView questionNoText,rightCL1,wrongCL1,quesCL2,resCL2,resultHeadText,resultText;
    private Random random;
    private LinearLayout challengeLayout,outerLayout,topRes,progressBarLayout,layout;
    private Animation fadeInAnim,slideInDownAnim,fadeOutAnim,shakeAnim;
    /**
     * Only one countdown is live at a time. A wrong answer cancels the round timer and puts a 600
     * ms pause timer in its place. When the pause ends it replaces itself with a new round timer
     * for whatever time is left.
     */
    private CountDownTimer myCountDownTimer;
    private TMDatabase db;
    private Users user;
    private Challenges challenge;
    /**
     * Clip played on a wrong answer. onCreate chooses which raw resource is loaded, based on the
     * sound setting.
     */
    private MediaPlayer w_sound;
    /**
     * Index 0 to 3 of the button that shows the right answer, set by optionsAssinger. The starting
     * value 5 matches no button, so no tap can count as right before the first question has been
     * dealt.
     */
    private int ansFlag = 5;
    private InterstitialAd interstitial;
    private AdView bannerAd;
    private ScrollView svResult;

    /**
     * Request code that links the sign-in activity started by startSignInIntent to its result in
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;
    private EventsClient mEventsClient;
    private PlayersClient mPlayersClient;
    /**
     * Created in onConnected and used by updateDB to add right answers to the question-count
     * achievements. onDisconnected does not clear it, so updateDB also checks isSignedIn before
     * using it.
     */
    private AchievementsClient mAchievementsClient;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Resets question and score state for a new round. The level settings and the countdown are
     * set afterwards by startChallenge, which calls this first.
     */
    public void initialize() {
        questionString = "";
        answer = 0;
        consecutiveCount = 0;
        resultStr = "";
        questionCount = 0;
        rightCount = 0;
        yMax = 0;
        wrongCount = 0;
        zPenalty = 0;
        timeLeftMs = 0;
        timeSavedSec = 0;
    }
    /**
     * Builds one question. The level chooses a range of equation types, and each type draws random
     * operands shaped so that the answer is a whole number that is not negative. Three different
     * distractors near the answer are then made and shuffled onto the buttons with the answer. If
     * the streak has already reached yMax, the success screen is shown instead of a new question.
     */
    public void generateQ(){
        int value1,value2,value3,value4,value5,eqType;
        int[] wrongAnswers = new int[3];
        String[] options1 = new String[4];
        // Each level draws from a fixed, inclusive range of equation types: 1 → 0–1, 2 → 2–3, 3 →
        // 0–3, 4 → 4–9, 5 → 10–16, 6 → 6–24, 7 → 25–32, 8 → 33–38, 9 → 39–50, 10 → 33–62. Any
        // other level falls to the default below. Type 62 has no case of its own and is built by
        // the default branch of the type switch.
        switch (level){
            case 1: eqType = random.nextInt(2);
                break;
            case 2: eqType = random.nextInt(2)+2;
                break;
            case 3: eqType = random.nextInt(4);
                break;
            case 4: eqType = random.nextInt(6)+4;
                break;
            case 5: eqType = random.nextInt(7)+ 10;
                break;
            case 6: eqType = random.nextInt(19)+6;
                break;
            case 7: eqType = random.nextInt(8)+25;
                break;
            case 8: eqType = 33 + random.nextInt(6);
                break;
            case 9: eqType = random.nextInt(12)+39;
                break;
            case 10: eqType = 33 + random.nextInt(30);
                break;
            // Covers level values outside 1 to 10, including a level of 0 from the intent, with
            // the same four basic operations as level 3.
            default:eqType = random.nextInt(4);
        }

        // Reached right after a right answer has raised the streak. When the streak now equals the
        // target, checkOption shows the success screen. questionNoText is passed only because a
        // View is needed; the success branch returns before the view's id is read.
        if(rightCount == yMax){
            //User has completed the challenge.
            checkOption(questionNoText);
        }
        else {
            switch (eqType){
                // Adds a number from 1 to 15 to one from 0 to 9, so answers run from 1 to 24.
                case 0: value1 = random.nextInt(15) + 1;
                    value2 = random.nextInt(10);
                    questionString = value1 + " + " + value2;
                    answer = value1 + value2;
                    break;
                // The larger operand always goes first, so the difference is never negative.
                // Drawing 4 and 9 shows "9 - 4" with answer 5, and equal draws give 0.
                case 1: value1 = random.nextInt(15) + 1;
                    value2 = random.nextInt(10);
                    if(value1 >= value2){
                        questionString = value1 + " - " + value2;
                        answer = value1 - value2;
                    }
                    else{
                        questionString = value2 + " - " + value1;
                        answer = value2 - value1;
                    }
                    break;
                case 2: value1 = random.nextInt(15) + 1;
                    value2 = random.nextInt(10)+1;
                    questionString = value1 + " × " + value2;
                    answer = value1 * value2;
                    break;
                // The dividend is built as a product of the divisor, so the division is exact.
                // value1 7 and value2 3 show "21 ÷ 3" with answer 7.
                case 3: value1 = random.nextInt(15) + 1;
                    value2 = random.nextInt(10)+1;
                    value3 = value1 * value2;
                    questionString = value3 + " ÷ " + value2;
                    answer = value3 / value2;
                    break;
                case 4: value1 = random.nextInt(15) + 1;
                    questionString = value1+"\u00B2";
                    answer = value1*value1;
                    break;
                // Multiplication binds before string concatenation on the next line, so the shown
                // radicand is the square itself. value1 6 shows √36 with answer 6.
                case 5: value1 = random.nextInt(15) + 1;
                    questionString = "√"+value1*value1;
                    answer = value1;
                    break;
                case 6: value1 = random.nextInt(15) + 1;
                    value2 = random.nextInt(10)+1;
                    value3 = random.nextInt(10)+1;
                    questionString = value1 + " + " + value2+" + "+value3;
                    answer = value1 + value2+value3;
                    break;
                // Three terms with one subtraction, ordered so the result cannot go below zero.
                // With value1 3, value2 2 and value3 9, the sum 5 is not greater than 9, so "9 - 2
                // - 3" is shown with answer 4.
                case 7: value1 = random.nextInt(15) + 1;
                    value2 = random.nextInt(10)+1;
                    value3 = random.nextInt(10)+1;
                    value4 = value1 + value2;
                    if(value4>value3) {
                        if(random.nextBoolean()) {
                            questionString = value1 + " + " + value2 + " - " + value3;
                        }
                        else{
                            questionString = value1 + " - " + value3 + " + " + value2;
                        }
                        answer = value4 - value3;
                    }
                    else{
                        questionString = value3 + " - " + value2 + " - " + value1;
                        answer = value3 - value2 - value1;
                    }
                    break;
                // Squares a base from 1 to 15 and then adds or subtracts a number from 1 to 20.
                // For subtraction, the larger of the square and the number goes first.
                case 8: value1 = random.nextInt(15) + 1;
                    value2 = value1*value1;
                    value3 = random.nextInt(20)+1;
                    if(random.nextBoolean()) {
                        questionString = value1 + "\u00B2 +" + value3;
                        answer = value2 + value3;
                    }
                    else {
                        // Subtraction case: value1 3 gives 9. With value3 14, 9 is not greater
                        // than 14, so "14 - 3²" is shown with answer 5.
                        if(value2>value3){
                            questionString = value1 + "\u00B2 -" + value3;
                            answer = value2 - value3;
                        }
                        else{
                            questionString =  value3+ " - "+ value1 + "\u00B2";
                            answer = value3-value2;
                        }
                    }
                    break;
                case 9: value1 = random.nextInt(15) + 1;
                    value2 = value1*value1;
                    value3 = random.nextInt(20)+1;
                    if(random.nextBoolean()) {
                        questionString = "\u221A" + value2 + " + " + value3;
                        answer = value1 + value3;
                    }
                    else {
                        // Compares the root value1, not the radicand, with value3, so that the
                        // order of the subtraction keeps the answer non-negative.
                        if(value1>value3){
                            questionString = "\u221A" + value2 + " - " + value3;
                            answer = value1 - value3;
                        }
                        else{
                            questionString =value3+" - "+"\u221A" + value2;
                            answer = value3-value1;
                        }
                    }
                    break;
                case 10: value1 = random.nextInt(10) + 1;
                    value2 = random.nextInt(8)+1;
                    value3 = random.nextInt(5)+1;
                    if(random.nextBoolean()) {
                        questionString = value1 + " × " + value2 + " × " + value3;
                    }
                    else{
                        questionString = value3 + " × " + value2 + " × " + value1;
                    }
                    answer = value1*value2*value3;
                    break;
                // value4 is a multiple of value2, so both orderings divide exactly when read left
                // to right. value1 4, value2 3 and value3 5 show either "12 ÷ 3 × 5" or "5 × 12 ÷
                // 3", and both give 20.
                case 11:value1 = random.nextInt(11) + 1;
                    value2 = random.nextInt(11)+1;
                    value3 = random.nextInt(11)+1;
                    value4 = value1*value2;
                    if(random.nextBoolean()) {
                        questionString = value4 + " ÷ " + value2 + " × " + value3;
                        answer = (value4 / value2)*value3;
                    }
                    else{
                        questionString = value3 + " × " + value4 + " ÷ " + value2;
                        answer = value3*value4 / value2;
                    }
                    break;
                // value4 is the product of all three draws, so both divisions are exact. value1 6,
                // value2 2 and value3 3 give "(36 ÷ 2) ÷ 3", which is 18 then 6.
                case 12:value1 = random.nextInt(11) + 2;
                    value2 = random.nextInt(7)+1;
                    value3 = random.nextInt(5)+1;
                    value4 = value1*value2*value3;
                    questionString = "("+value4 + " ÷ " + value2+") ÷ "+value3;
                    answer = (value4 / value2)/value3;
                    break;
                case 13:value1 = random.nextInt(10) + 2;
                    value2 = value1*value1;
                    value3 = random.nextInt(7)+1;
                    if(random.nextBoolean()) {
                        questionString = value1 + "\u00B2 × " + value3;
                        answer = value2 * value3;
                    }
                    else{
                        questionString = value3 + " × " + value1 +"\u00B2";
                        answer = value2 * value3;
                    }
                    break;
                case 14:value1 = random.nextInt(10) + 2;
                    value2 = value1*value1;
                    value3 = random.nextInt(7)+1;
                    if(random.nextBoolean()) {
                        questionString = "√"+value2 + " × " + value3;
                        answer = value1 * value3;
                    }
                    else{
                        questionString = value3 + " × " +"√"+ value2;
                        answer = value1 * value3;
                    }
                    break;
                // value3 is value1 times value2, so the bracket reduces to value1. value1 5 and
                // value2 3 show "(15 ÷ 3)²" with answer 25.
                case 15:
                    value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(7)+1;
                    value3 = value1 * value2;
                    questionString = "("+value3 + " ÷ " + value2+")"+"\u00B2";
                    answer = value1*value1;
                    break;
                // value3 is value1 squared times value2, so dividing leaves a perfect square.
                // value1 4 and value2 2 show "√(32 ÷ 2)" with answer 4.
                case 16:
                    value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(7)+1;
                    value3 = value1*value1*value2;
                    questionString = "√("+value3 + " ÷ " + value2+")";
                    answer = value1;
                    break;
                case 17:
                    value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(7)+1;
                    questionString = value1 + "\u00B2" + " + " + value2+"\u00B2";
                    answer = (value1*value1) + (value2*value2);
                    break;
                case 18:
                    value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(7)+1;
                    questionString = "√"+value1*value1 +" + "+ "√"+value2*value2;
                    answer = value1+value2;
                    break;
                // The larger square goes first. value1 ranges 2–11 and value2 ranges 1–7, so the
                // two can be equal; that case takes the else branch and the answer is 0.
                case 19:
                    value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(7)+1;
                    value3 = value1 * value1;
                    value4 = value2 * value2;
                    if(value3>value4) {
                        questionString = value1 + "\u00B2" + " - " + value2 + "\u00B2";
                        answer = value3 - value4;
                    }
                    else{
                        questionString = value2 + "\u00B2" + " - " + value1 + "\u00B2";
                        answer = value4 - value3;
                    }
                    break;
                case 20:
                    value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(7)+1;
                    value3 = value1 * value1;
                    value4 = value2 * value2;
                    if(value1>value2) {
                        questionString = "√"+value3 + " - " + "√"+value4;
                        answer = value1 - value2;
                    }
                    else{
                        questionString ="√"+ value4 + " - " + "√"+value3;
                        answer = value2 - value1;
                    }
                    break;
                // Bases are kept to 2–6 and 1–7, which caps the product at 36 × 49 = 1764.
                case 21:
                    value1 = random.nextInt(5) + 2;
                    value2 = random.nextInt(7)+1;
                    questionString = value1 + "\u00B2" + " × " + value2+"\u00B2";
                    answer = (value1*value1) * (value2*value2);
                    break;
                case 22:
                    value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(7)+1;
                    questionString = "√"+value1*value1 + " × " + "√"+value2*value2;
                    answer = value1 * value2;
                    break;
                // value3 is value2 times value1, so the quotient of the two roots is value2.
                // value1 3 and value2 4 show "√144 ÷ √9" with answer 4.
                case 23:
                    value1 = random.nextInt(5) + 1;
                    value2 = random.nextInt(6)+1;
                    value3 = value2*value1;
                    questionString = "√"+value3*value3+" ÷ "+ "√"+value1*value1;
                    answer = value2;
                    break;
                // value2*value1 is computed before the superscript is appended, so the numerator
                // shows the product squared. value1 2 and value2 3 show "6² ÷ 2²", which is 36 ÷ 4
                // = 9.
                case 24:
                    value1 = random.nextInt(5) + 1;
                    value2 = random.nextInt(6)+1;
                    questionString = value2*value1+"\u00B2" + " ÷ " + value1+"\u00B2";
                    answer = value2*value2;
                    break;
                // The cube-root prefix places a superscript three before the root sign. value1 4
                // gives either "4³" with answer 64 or "³√64" with answer 4.
                case 25:
                    value1 = random.nextInt(10) + 1;
                    value2 = value1*value1*value1;
                    if(random.nextBoolean()){
                        questionString = value1+"\u00B3";
                        answer = value2;
                    }
                    else{
                        questionString ="\u00B3√"+value2;
                        answer = value1;
                    }
                    break;
                // Four terms with minimums of 10, 8, 5 and 5, so the sum ranges from 28 to 104.
                case 26:value1 = random.nextInt(20) + 10;
                    value2 = random.nextInt(20)+8;
                    value3 = random.nextInt(20)+5;
                    value4 = random.nextInt(20)+5;
                    questionString = value1 + " + "+value2+" + "+value3+" + "+value4;
                    answer = value1 + value2 + value3 + value4;
                    break;
                case 27:value1 = random.nextInt(20) + 10;
                    value2 = random.nextInt(20)+8;
                    value3 = random.nextInt(20)+5;
                    value4 = random.nextInt(20)+15;
                    value5 = value1 + value2 + value3;
                    // When the first three terms outweigh value4, one of three orderings is used;
                    // the nested coin flips pick them with chances of one half, one quarter and
                    // one quarter. Otherwise value4 leads. value1 10, value2 8, value3 5 and
                    // value4 30 show "30 - 8 - 5 - 10" with answer 7.
                    if(value5 > value4){
                        if(random.nextBoolean()) {
                            questionString = value1 + " + " + value2 + " + " + value3 + " - " + value4;
                        }
                        else if(random.nextBoolean()) {
                            questionString = value1 + " - " + value4 + " + " + value3 + " + " + value2;
                        }
                        else{
                            questionString = value1 + " + " + value2 + " - " + value4 + " + " + value3;
                        }
                        answer = value5 - value4;
                    }
                    else{
                        questionString = value4 + " - " + value2 + " - " + value3 + " - " + value1;
                        answer = value4 - value1 - value2 - value3;
                    }
                    break;
                case 28:value1 = random.nextInt(20) + 10;
                    value2 = random.nextInt(20)+8;
                    value3 = random.nextInt(20)+5;
                    value4 = random.nextInt(20)+5;
                    value5 = value1 + value2;
                    // Puts the larger pair first. value1 12, value2 9, value3 15 and value4 10
                    // give 21, which is not above 25, so "15 + 10 - 12 - 9" is shown with answer
                    // 4.
                    if(value5 > value3 + value4){
                        if(random.nextBoolean()) {
                            questionString = value1 + " + " + value2 + " - " + value3 + " - " + value4;
                        }
                        else{
                            questionString = value1 + " - " + value3 + " + " + value2 + " - " + value4;
                        }
                        answer = value5 - value3 - value4;
                    }
                    else{
                        questionString = value3 + " + " + value4 + " - " + value1 + " - " + value2;
                        answer = value3 + value4 - value1 - value2;
                    }
                    break;
                case 29: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(30)+10;
                    questionString = value1 +"\u00B3"+" + "+value2;
                    answer = value1*value1*value1+value2;
                    break;
                case 30: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(30)+10;
                    value3 = value1*value1*value1;
                    questionString = "\u00B3√"+value3 +" + "+value2;
                    answer = value1+value2;
                    break;
                // A cube of 8 to 1331 set against a number from 5 to 24. value1 2 and value3 20
                // give "20 - 2³" with answer 12.
                case 31: value1 = random.nextInt(10) + 2;
                    value2 = value1*value1*value1;
                    value3 = random.nextInt(20)+5;
                    if(value2>value3) {
                        questionString = value1 + "\u00B3" + " - " + value3;
                        answer = value2 - value3;
                    }
                    else{
                        questionString = value3 + " - " + value1+"\u00B3";
                        answer = value3 - value2;
                    }
                    break;
                case 32: value1 = random.nextInt(10) + 2;
                    value2 = value1*value1*value1;
                    value3 = random.nextInt(30)+10;
                    // value1 runs 2–11 and value3 runs 10–39, so the root-first form appears only
                    // for value1 11 and value3 10, giving answer 1. Every other draw shows value3
                    // minus the cube root.
                    if(value1>value3) {
                        questionString = "\u00B3√"+value2 + " - " + value3;
                        answer = value1 - value3;
                    }
                    else{
                        questionString = value3 + " -" +"\u00B3√"+value2;
                        answer = value3 - value1;
                    }
                    break;
                // Multiplying value3 by value4 makes the divisor go exactly into the product in
                // both orderings. value1 10, value2 5, value3 6 and value4 5 make value3 30, and
                // both "10 × 5 × 30 ÷ 5" and "10 × 30 ÷ 5 × 5" give 300.
                case 33: value1 = random.nextInt(10) + 10;
                    value2 = random.nextInt(10)+5;
                    value3 = random.nextInt(10)+5;
                    value4 = random.nextInt(10)+5;
                    value3 *= value4;
                    if(random.nextBoolean()) {
                        questionString = value1 + " × " + value2 + " × " + value3 + " ÷ " + value4;
                        answer = value1 * value2 * value3 / value4;
                    }
                    else{
                        questionString = value1 + " × " + value3 + " ÷ " + value4 + " × " + value2;
                        answer = value1 * value3 / value4 * value2;
                    }
                    break;
                // Scaling the numerator factors by the divisor factors makes the quotient the
                // original value1 times value2. value1 4, value2 2, value3 3 and value4 5 show
                // "(12 × 10) ÷ (3 × 5)" with answer 8.
                case 34: value1 = random.nextInt(7) + 4;
                    value2 = random.nextInt(5) + 2;
                    value3 = random.nextInt(7)+2;
                    value4 = random.nextInt(5)+4;
                    value1 *= value3;
                    value2 *= value4;
                    if(random.nextBoolean()) {
                        questionString = "("+value1 + " × " + value2 + ") ÷ ("+value3+" × " + value4+")";
                    }
                    else{
                        questionString = "("+value1 + " × " + value2 + ") ÷ ("+value4+" × " +value3+")";
                    }
                    // The divisor pair is multiplied together only after the text is built, so the
                    // question still shows both factors.
                    value3 *= value4;
                    answer = value1 * value2 / value3;
                    break;
                // Each bracket divides a product by one of its own factors. value1 5, value2 2,
                // value3 3 and value4 4 show "(10 ÷ 2) × (12 ÷ 4)" = 15 or "(10 ÷ 5) × (12 ÷ 3)" =
                // 8.
                case 35: value1 = random.nextInt(7) + 4;
                    value2 = random.nextInt(5) + 2;
                    value3 = random.nextInt(7)+2;
                    value4 = random.nextInt(5)+4;
                    value5 = value1 * value2;
                    if(random.nextBoolean()) {
                        questionString = "("+value5 + " ÷ " + value2 + ") × ("+value3*value4+" ÷ " + value4+")";
                        answer = (value5 / value2)*(value3*value4/value4);
                    }
                    else{
                        questionString = "("+value5 + " ÷ " + value1 + ") × ("+value3*value4+" ÷ " +value3+")";
                        answer = (value5 / value1)*(value3*value4/value3);
                    }
                    break;
                case 36: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(10)+2;
                    value3 = value1*value1*value1;
                    if(random.nextBoolean()) {
                        questionString = value1 + "\u00B3"+" × "+value2;
                    }
                    else{
                        questionString = value2+" × "+value1 + "\u00B3";
                    }
                    answer = value3*value2;
                    break;
                case 37: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(16)+5;
                    value3 = value1*value1*value1;
                    if(random.nextBoolean()) {
                        questionString = value2+ " ×\u00B3√"+value3;
                        answer = value1*value2;
                    }
                    else{
                        questionString = "\u00B3√"+value3+ " × "+value2;
                        answer = value1*value2;
                    }
                    break;
                // value3 is a multiple of value2, so the bracket is exact. value1 3 and value2 7
                // show "(21 ÷ 7)³" with answer 27.
                case 38: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(16)+5;
                    value3 = value1*value2;
                    questionString = "("+value3+" ÷ "+value2+")" + "\u00B3";
                    answer = value1*value1*value1;
                    break;
                case 39: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = value1*value1*value1;
                    value4 = value2*value2;
                    if(random.nextBoolean()) {
                        questionString = value1 + "\u00B3" + " + " + value2 + "\u00B2";
                    }
                    else{
                        questionString = value2 + "\u00B2" + " + " + value1 + "\u00B3";
                    }
                    answer = value3+value4;
                    break;
                case 40: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = value1*value1*value1;
                    value4 = value2*value2;
                    // The larger of the cube and the square goes first. 4³ = 64 against 9² = 81
                    // shows "9² - 4³" with answer 17.
                    if(value3 > value4) {
                        questionString = value1 + "\u00B3" + " - " + value2 + "\u00B2";
                        answer = value3 - value4;
                    }
                    else{
                        questionString = value2 + "\u00B2" + " - " + value1 + "\u00B3";
                        answer = value4 - value3;
                    }
                    break;
                case 41: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = value1*value1;
                    value4 = value2*value2;
                    if(random.nextBoolean()) {
                        questionString = value1 + "\u00B2" + " + " + "\u221A"+value4;
                        answer = value3 + value2;
                    }
                    else{
                        questionString = "\u221A"+value3 + " + " + value2 + "\u00B2";
                        answer = value4 + value1;
                    }
                    break;
                case 42: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = value1*value1;
                    value4 = value2*value2;
                    // Compares the square with the root's value value2, not with its radicand.
                    // value1 3 and value2 12 show "√144 - 3²" with answer 3.
                    if(value3 > value2) {
                        questionString = value1 + "\u00B2" + " - " + "\u221A"+value4;
                        answer = value3 - value2;
                    }
                    else{
                        questionString = "\u221A"+value4 + " - " + value1 + "\u00B2";
                        answer = value2 - value3;
                    }
                    break;
                case 43: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = value1*value1*value1;
                    value4 = value2*value2*value2;
                    if(random.nextBoolean()) {
                        questionString = value1 + "\u00B3" + " + " + "\u00B3\u221A"+value4;
                        answer = value3 + value2;
                    }
                    else{
                        questionString = "\u00B3\u221A"+value4 + " + " + value1 + "\u00B3";
                        answer = value2 + value3;
                    }
                    break;
                case 44: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = value1*value1*value1;
                    value4 = value2*value2;
                    if(random.nextBoolean()) {
                        questionString = value1 + "\u00B3" + " + " + value2 + "\u00B2";
                        answer = value3 + value4;
                    }
                    else{
                        questionString = value2 + "\u00B2" + " + " + value1 + "\u00B3";
                        answer = value3 + value4;
                    }
                    break;
                case 45: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = value1*value1*value1;
                    value4 = value2*value2;
                    if(random.nextBoolean()) {
                        questionString = value1 + "\u00B3" + " + " + "\u221A"+value4;
                        answer = value3 + value2;
                    }
                    else{
                        questionString = "\u221A"+value4 + " + " + value1 + "\u00B3";
                        answer = value2 + value3;
                    }
                    break;
                case 46: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = value1*value1*value1;
                    value4 = value2*value2;
                    // The cube is compared with value2, the value of the square root; value3 is at
                    // least 8 and value2 at most 30.
                    if(value3 > value2) {
                        questionString = value1 + "\u00B3" + " - " + "\u221A"+value4;
                        answer = value3 - value2;
                    }
                    else{
                        questionString = "\u221A"+value4 + " - " + value1 + "\u00B3";
                        answer = value2 - value3;
                    }
                    break;
                case 47: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = value1*value1*value1;
                    value4 = value2*value2;
                    if(random.nextBoolean()) {
                        questionString = "\u00B3\u221A"+value3+ " + " + value2 + "\u00B2";
                        answer = value1 + value4;
                    }
                    else{
                        questionString = value2 + "\u00B2" + " + " + "\u00B3\u221A"+value3;
                        answer = value4 + value1;
                    }
                    break;
                case 48: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = value1*value1*value1;
                    value4 = value2*value2;
                    // value4 is at least 9 and value1 at most 11, so the root-first form appears
                    // only when value2 is 3 and value1 is 10 or 11. value1 10 shows "³√1000 - 3²"
                    // with answer 1.
                    if(value1 > value4) {
                        questionString = "\u00B3\u221A"+value3+ " - " + value2 + "\u00B2";
                        answer = value1 - value4;
                    }
                    else{
                        questionString = value2 + "\u00B2" + " - " + "\u00B3\u221A"+value3;
                        answer = value4 - value1;
                    }
                    break;
                case 49: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = value1*value1*value1;
                    value4 = value2*value2;
                    if(random.nextBoolean()) {
                        questionString = "\u00B3\u221A"+value3+ " + " + "\u221A"+value4;
                        answer = value1 + value2;
                    }
                    else{
                        questionString = "\u221A"+value4 + " + " + "\u00B3\u221A"+value3;
                        answer = value2+value1;
                    }
                    break;
                case 50: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = value1*value1*value1;
                    value4 = value2*value2;
                    if(value1 > value2) {
                        questionString = "\u00B3\u221A"+value3+ " - " + "\u221A"+value4;
                        answer = value1 - value2;
                    }
                    else{
                        questionString = "\u221A"+value4 + " - " + "\u00B3\u221A"+value3;
                        answer = value2 - value1;
                    }
                    break;
                case 51: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = random.nextInt(28)+20;
                    value4 = value1*value1*value1;
                    value5 = value2*value2;
                    if(random.nextBoolean()) {
                        questionString = value1 + "\u00B3" + " + " + value2 + "\u00B2"+" + "+value3;
                    }
                    else{
                        questionString = value2 + "\u00B2"  + " + "+value3+" + " + value1 + "\u00B3";
                    }
                    answer = value4+value5+value3;
                    break;
                case 52: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = random.nextInt(28)+20;
                    value4 = value1*value1*value1;
                    value5 = value2*value2;
                    // Subtracts the smaller of the cube and the square before adding value3.
                    // value1 4, value2 9 and value3 25 show "25 + 9² - 4³" with answer 42.
                    if(value4 > value5) {
                        questionString = value1 + "\u00B3" + " - " + value2 + "\u00B2 +"+value3;
                        answer = value4-value5+value3;
                    }
                    else{
                        questionString = value3 + " + " + value2 + "\u00B2"  + " - "+ value1+ "\u00B3";
                        answer = value3+value5-value4;
                    }
                    break;
                case 53: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = random.nextInt(28)+20;
                    value4 = value1*value1;
                    value5 = value2*value2;
                    if(random.nextBoolean()) {
                        questionString = value1 + "\u00B2"+ " +"+value3 + " + " + "\u221A"+value5;
                        answer = value4 + value2+value3;
                    }
                    else{
                        questionString = "\u221A"+value4 + " + " + value2 + "\u00B2" + " + "+value3;
                        answer = value5+value1+value3;
                    }
                    break;
                case 54: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = random.nextInt(28)+20;
                    value4 = value1*value1;
                    value5 = value2*value2;
                    // The square of value1 is compared with value2, the value of the root. value1
                    // 3 and value2 14 put "√196 - 3²" first, which is 5 before value3 is added.
                    if(value4 > value2) {
                        questionString = value3 + " + " + value1 + "\u00B2 - " +"\u221A"+value5;
                        answer = value3 + value4 - value2;
                    }
                    else{
                        questionString = "\u221A"+value5 + " - " + value1 + "\u00B2" + " + " +value3;
                        answer = value2-value4+value3;
                    }
                    break;
                case 55: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = random.nextInt(28)+20;
                    value4 = value1*value1*value1;
                    value5 = value2*value2*value2;
                    if(random.nextBoolean()) {
                        questionString = value1 + "\u00B3"+ " + " + "\u00B3\u221A"+value5 + " + " + value3;
                        answer = value4 + value2+value3;
                    }
                    else{
                        questionString = value3 + " + " +  "\u00B3\u221A"+value5+ " + " + value1 + "\u00B3";
                        answer = value3+value2+value4;
                    }
                    break;
                case 56: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = random.nextInt(28)+20;
                    value4 = value1*value1*value1;
                    value5 = value2*value2;
                    if(random.nextBoolean()) {
                        questionString = value1 + "\u00B3"+ " + " + value2+"\u00B2" + " + " + value3;
                        answer = value4 + value5+value3;
                    }
                    else{
                        questionString = value2+"\u00B2"+ " + " + value3 + " + " + value1 + "\u00B3" ;
                        answer = value3+value4+value5;
                    }
                    break;
                case 57: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = random.nextInt(28)+20;
                    value4 = value1*value1*value1;
                    value5 = value2*value2;
                    if(random.nextBoolean()) {
                        questionString = value3 + " + " + value1 +"\u00B3"+ " + " + "\u221A"+ value5;
                        answer = value3 + value4+value2;
                    }
                    else{
                        questionString = "\u221A"+value5 + " + " + value1+"\u00B3"+ " + " + value3 ;
                        answer = value2+value4+value3;
                    }
                    break;
                case 58: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = random.nextInt(28)+20;
                    value4 = value1*value1*value1;
                    value5 = value2*value2;
                    if(value4 > value2) {
                        questionString = value1 + "\u00B3"+ " - " + "\u221A"+ value5 + " + " + value3;
                        answer = value4-value2+value3;
                    }
                    else{
                        questionString = value3 + " + " + "\u221A"+value5 + " - " + value1+"\u00B3" ;
                        answer = value3+value2-value4;
                    }
                    break;
                case 59: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = random.nextInt(28)+20;
                    value4 = value1*value1*value1;
                    value5 = value2*value2;
                    if(random.nextBoolean()) {
                        questionString = "\u00B3\u221A"+value4+ " + " + value3 + " + " + value2+"\u00B2" ;
                        answer = value5 + value1+value3;
                    }
                    else{
                        questionString = value2+"\u00B2"+ " + " + "\u00B3\u221A"+value4+ " + " + value3 ;
                        answer = value5+value1+value3;
                    }
                    break;
                case 60: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = random.nextInt(28)+20;
                    value4 = value1*value1*value1;
                    value5 = value2*value2;
                    // As in type 48, the root-first form appears only when value2 is 3 and value1
                    // is 10 or 11. Every other draw subtracts the cube root from the square.
                    if(value1 > value5) {
                        questionString = "\u00B3\u221A"+value4+ " - " + value2+"\u00B2" + " + " + value3 ;
                        answer = value1-value5+value3;
                    }
                    else{
                        questionString = value2+"\u00B2"+ " - "+ "\u00B3\u221A"+value4 + " + " + value3 ;
                        answer = value5 - value1+value3;
                    }
                    break;
                case 61:value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = random.nextInt(28)+20;
                    value4 = value1*value1*value1;
                    value5 = value2*value2;
                    if(random.nextBoolean()) {
                        questionString = value3+" + "+"\u00B3\u221A"+value4+ " + " +  "\u221A"+value5 ;
                        answer = value3+value1+value2;
                    }
                    else{
                        questionString = value3 + " + "  + "\u221A"+value5+ " + " + "\u00B3\u221A"+value4;
                        answer = value3+value2+value1;
                    }
                    break;
                // Handles type 62, which level 10 can draw. The root values are compared directly,
                // and value3 is added on both sides of the choice.
                default: value1 = random.nextInt(10) + 2;
                    value2 = random.nextInt(28)+3;
                    value3 = random.nextInt(28)+20;
                    value4 = value1*value1*value1;
                    value5 = value2*value2;
                    if(value1 > value2) {
                        questionString = "\u00B3\u221A"+value4+ " - " + "\u221A"+value5 + " + " + value3;
                        answer = value1-value2+value3;
                    }
                    else{
                        questionString = value3 + " + " + "\u221A"+value5 + " - " + "\u00B3\u221A"+value4 ;
                        answer = value3+value2-value1;
                    }
                    break;
            }
            //Generate wrong answers
            if(random.nextBoolean()){
                // The first distractor lies 1 to 4 above the answer, or 1 to 4 below it. Neither
                // range can contain the answer itself.
                wrongAnswers[0] = answer+1+random.nextInt(4);
            }
            else{
                // Negative distractors are avoided. With answer 2 and a step of 3, the value would
                // be -1, so an upward one from 3 to 6 is drawn instead.
                wrongAnswers[0] = answer-1-random.nextInt(4);
                if(wrongAnswers[0]<0)
                    wrongAnswers[0] = answer+1+random.nextInt(4);
            }
            // The second distractor comes from a wider range of 1 to 8 away and is redrawn until
            // it differs from the answer and from the first distractor.
            if(random.nextBoolean()){
                wrongAnswers[1] = answer+1+random.nextInt(8);
                while(wrongAnswers[1] == answer || wrongAnswers[1]==wrongAnswers[0])
                    wrongAnswers[1] = answer+1+random.nextInt(8);
            }
            else{
                wrongAnswers[1] = answer-1-random.nextInt(8);
                // Retries always draw from the upward range of 8 values, which excludes at most
                // one taken value, so the loop ends.
                while(wrongAnswers[1] == answer || wrongAnswers[1]==wrongAnswers[0]|| wrongAnswers[1]<0)
                    wrongAnswers[1] = answer+1+random.nextInt(8);
            }
            // The third distractor must differ from the answer and both earlier ones. Its upward
            // range has 10 values and retries from below use 8 upward values, so at most two are
            // excluded in either loop.
            if(random.nextBoolean()){
                wrongAnswers[2] = answer+1+random.nextInt(10);
                while(wrongAnswers[2] == answer || wrongAnswers[2]==wrongAnswers[0]|| wrongAnswers[2]==wrongAnswers[1])
                    wrongAnswers[2] = answer+1+random.nextInt(10);
            }
            else{
                wrongAnswers[2] = answer-1-random.nextInt(8);
                while(wrongAnswers[2] == answer || wrongAnswers[2]==wrongAnswers[0]|| wrongAnswers[2]==wrongAnswers[1]|| wrongAnswers[2]<0)
                    wrongAnswers[2] = answer+1+random.nextInt(8);
            }

            // The right answer always sits at index 3 before shuffling; optionsAssinger records in
            // ansFlag which button it lands on.
            options1[3] = answer+"";
            options1[0] = wrongAnswers[0]+"";
            options1[1] = wrongAnswers[1]+"";
            options1[2] = wrongAnswers[2]+"";
            optionsAssinger(options1);
        }
        // Runs after both branches above. questionCount counts every question shown in the round,
        // right or wrong, and the results text reports it.
        quesCL2.startAnimation(fadeInAnim);
        quesCL2.setText(questionString);
        questionCount++;
        questionNoText.setText(getResources().getString(R.string.q_no)+": "+questionCount);
    }
    /**
     * Deals the four strings onto the buttons in a random order and records in ansFlag where entry
     * 3, the right answer, ends up. The outer draw picks the entry for button 0 and the inner draw
     * picks the entry for button 1. A coin flip then orders the last two. For example, outer 2,
     * inner 1 and a false flip give buttons entry 2, entry 1, entry 3, entry 0, and ansFlag 2.
     */
    private void optionsAssinger(String[] options1) {
        int assigner = random.nextInt(4);
        int assigner2;
        // Outer cases 0 to 2 put a distractor on the first button, so the answer's position, and
        // ansFlag, is settled by the inner choice.
        switch(assigner){
            case 0:
                options[0].setText(options1[0]);
                assigner2 = random.nextInt(3);
                switch (assigner2) {
                    case 0:
                        options[1].setText(options1[1]);
                        if(random.nextBoolean()) {
                            options[2].setText(options1[2]);
                            options[3].setText(options1[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(options1[3]);
                            options[3].setText(options1[2]);
                            ansFlag = 2;
                        }
                        break;
                    case 1:
                        options[1].setText(options1[2]);
                        if(random.nextBoolean()) {
                            options[2].setText(options1[1]);
                            options[3].setText(options1[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(options1[3]);
                            options[3].setText(options1[1]);
                            ansFlag = 2;
                        }
                        break;
                    case 2:
                        options[1].setText(options1[3]);
                        ansFlag = 1;
                        if(random.nextBoolean()) {
                            options[2].setText(options1[2]);
                            options[3].setText(options1[1]);
                        } else {
                            options[2].setText(options1[1]);
                            options[3].setText(options1[2]);
                        }
                        break;
                }
                break;
            case 1:
                options[0].setText(options1[1]);
                assigner2 = random.nextInt(3);
                switch (assigner2) {
                    case 0:
                        options[1].setText(options1[0]);
                        if(random.nextBoolean()) {
                            options[2].setText(options1[2]);
                            options[3].setText(options1[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(options1[3]);
                            options[3].setText(options1[2]);
                            ansFlag = 2;
                        }
                        break;
                    case 1:
                        options[1].setText(options1[2]);
                        if(random.nextBoolean()) {
                            options[2].setText(options1[0]);
                            options[3].setText(options1[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(options1[3]);
                            options[3].setText(options1[0]);
                            ansFlag = 2;
                        }
                        break;
                    case 2:
                        options[1].setText(options1[3]);
                        ansFlag = 1;
                        if(random.nextBoolean()) {
                            options[2].setText(options1[2]);
                            options[3].setText(options1[0]);
                        } else {
                            options[2].setText(options1[0]);
                            options[3].setText(options1[2]);
                        }
                        break;
                }
                break;
            case 2:
                options[0].setText(options1[2]);
                assigner2 = random.nextInt(3);
                switch (assigner2) {
                    case 0:
                        options[1].setText(options1[0]);
                        if(random.nextBoolean()) {
                            options[2].setText(options1[1]);
                            options[3].setText(options1[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(options1[3]);
                            options[3].setText(options1[1]);
                            ansFlag = 2;
                        }
                        break;
                    case 1:
                        options[1].setText(options1[1]);
                        if(random.nextBoolean()) {
                            options[2].setText(options1[0]);
                            options[3].setText(options1[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(options1[3]);
                            options[3].setText(options1[0]);
                            ansFlag = 2;
                        }
                        break;
                    case 2:
                        options[1].setText(options1[3]);
                        ansFlag = 1;
                        if(random.nextBoolean()) {
                            options[2].setText(options1[0]);
                            options[3].setText(options1[1]);
                        } else {
                            options[2].setText(options1[1]);
                            options[3].setText(options1[0]);
                        }
                        break;
                }
                break;
            case 3:
                // The answer takes the first button here, so ansFlag is 0 and the inner switch
                // only orders the three distractors.
                options[0].setText(options1[3]);
                ansFlag = 0;
                assigner2 = random.nextInt(3);
                switch (assigner2) {
                    case 0:
                        options[1].setText(options1[0]);
                        if(random.nextBoolean()) {
                            options[2].setText(options1[1]);
                            options[3].setText(options1[2]);
                        } else {
                            options[2].setText(options1[2]);
                            options[3].setText(options1[1]);
                        }
                        break;
                    case 1:
                        options[1].setText(options1[1]);
                        if(random.nextBoolean()) {
                            options[2].setText(options1[0]);
                            options[3].setText(options1[2]);
                        } else {
                            options[2].setText(options1[2]);
                            options[3].setText(options1[0]);
                        }
                        break;
                    case 2:
                        options[1].setText(options1[2]);
                        if(random.nextBoolean()) {
                            options[2].setText(options1[0]);
                            options[3].setText(options1[1]);
                        } else {
                            options[2].setText(options1[1]);
                            options[3].setText(options1[0]);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Central handler reached from option taps, from each countdown's onFinish and from generateQ
     * once the streak reaches the target. The two end-of-round checks come before the view's id is
     * read, so timer expiry and completion are handled whatever view is passed. Otherwise the tap
     * is scored as right or wrong.
     */
    public void checkOption(View v) {
        boolean answer2 = false;
        // Time has run out, either because the countdown finished or because a penalty used up the
        // remaining time. The round ends as failed, experience drops by two, progress is saved,
        // and only the retry button is offered.
        if(timeLeftMs == 0){//Showing quiz failed
            svResult.setVisibility(View.VISIBLE);
            findViewById(R.id.outerLL).setVisibility(View.GONE);
            myCountDownTimer.cancel();
            // Missed By is the number of further right answers in a row that were needed. For
            // example, a target of 25 with a current streak of 18 gives 7.
            resultStr = getResources().getString(R.string.Questions)+": "+questionCount+"\n"+getResources().getString(R.string.Right)+": "+
                    rightCount+"\n"+getResources().getString(R.string.Wrong)+": "+wrongCount+"\n\n"+getResources().getString(R.string.Missed_By)+": "+(yMax-rightCount);
            resultHeadText.setText(getResources().getString(R.string.Challenge_Failed));
            resultText.setText(resultStr);
            decreaseRating();
            updateDB();
            quesCL2.startAnimation(fadeOutAnim);
            ImageButton next = findViewById(R.id.nextChallenge);
            next.setVisibility(View.GONE);
            next = findViewById(R.id.startAgain);
            next.setVisibility(View.VISIBLE);
            return;
        }
        else if(rightCount == yMax) {
            // The streak has reached the target. The timer is stopped, the reward and time bonus
            // are computed, experience and unlocked level are raised, and everything is saved
            // before the result is shown.
            svResult.setVisibility(View.VISIBLE);
            findViewById(R.id.outerLL).setVisibility(View.GONE);
            myCountDownTimer.cancel();
            // The bonus is the whole seconds left times the level's factor, cut down to an int. At
            // level 8, 41 seconds left × 1.5 = 61.5 → 61, so the total is 250 + 61 = 311.
            float timeBonus = timeSavedSec * timeBonusFactor;
            totalReward = reward+(int)timeBonus;
            resultStr = getResources().getString(R.string.Questions)+": "+questionCount+"\n"+getResources().getString(R.string.Right)+": "+
                    rightCount+"\n"+getResources().getString(R.string.Wrong)+": "+wrongCount+"\n"+getResources().getString(R.string.Time_Saved)+
                    ": "+timeSavedSec+" "+getResources().getString(R.string.seconds)+"\n\n"+
                    getResources().getString(R.string.Reward)+": "+reward+" "+getResources().getString(R.string.points)+"\n"+
                    getResources().getString(R.string.Time_Bonus)+": "+((int)timeBonus)+" "+getResources().getString(R.string.points)+"\n"+
                    getResources().getString(R.string.Total_Score)+": "+(totalReward)+" "+getResources().getString(R.string.points);
            resultHeadText.setText(getResources().getString(R.string.well_done));
            resultText.setText(resultStr);
            increaseRating();
            updateDB();
            quesCL2.startAnimation(fadeOutAnim);
            ImageButton next = findViewById(R.id.nextChallenge);
            next.setVisibility(View.VISIBLE);
            // Level 10 is the highest level in startChallenge's table. Finishing it hides the
            // next-level button and shows the all-levels heading in place of the well-done text.
            if(level==10){
                resultHeadText.setText(getResources().getString(R.string.all_lvl_complete));
                next.setVisibility(View.GONE);
            }
            else
                resultHeadText.setText(getResources().getString(R.string.well_done));
            next = findViewById(R.id.startAgain);
            next.setVisibility(View.GONE);
            return;
        }
        // Maps the tapped button to its index and compares it with ansFlag. Any view that is not
        // one of the four buttons leaves answer2 false and is scored as wrong.
        switch (v.getId()){
            case R.id.optA:
                if(ansFlag == 0)
                    answer2 = true;
                break;
            case R.id.optB:
                if(ansFlag == 1)
                    answer2 = true;
                break;
            case R.id.optC:
                if(ansFlag == 2)
                    answer2 = true;
                break;
            case R.id.optD:
                if(ansFlag == 3)
                    answer2 = true;
                break;
        }
        if(answer2){
            rightCount++;
            consecutiveCount++;
            String corrS;
            // Picks a message tier by the current run. For a target of 30, runs 1–2 take the first
            // tier, 3–9 the second, 10–19 and 20–28 the third and fourth, and 29 or more the last.
            if (consecutiveCount < 3)
                corrS = EnterValue.getString(0, 2);
            else if (consecutiveCount < yMax / 3)
                corrS = EnterValue.getString(2, 8);
            else if (consecutiveCount < (2 * yMax) / 3)
                corrS = EnterValue.getString(8, 8);
            else if (consecutiveCount < yMax - 1)
                corrS = EnterValue.getString(8, 8);
            else
                corrS = EnterValue.getString(25, 1);
            // Only the English setting uses the graded messages. Any other language shows a single
            // fixed localized string.
            if(!lang.equals("English"))
                corrS = getResources().getString(R.string.right);
            soundManager.playCorrect();
            resCL2.setVisibility(View.VISIBLE);
            resCL2.setTextColor(getResources().getColor(R.color.scolor27));
            resCL2.setText(corrS);
            rightCL1.setText(getResources().getString(R.string.streak)+ ": "+rightCount);

            // Moves straight on with no pause. If this answer completed the streak, generateQ
            // hands over to the success branch at the top of this method.
            generateQ();
        }
        else{
            // Marks the tapped button red; the next switch marks the right one green, so the
            // player sees both during the pause.
            switch (v.getId()){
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
            switch (ansFlag){
                case 0:options[0].setTextColor(getResources().getColor(R.color.green));
                    break;
                case 1:options[1].setTextColor(getResources().getColor(R.color.green));
                    break;
                case 2:options[2].setTextColor(getResources().getColor(R.color.green));
                    break;
                case 3:options[3].setTextColor(getResources().getColor(R.color.green));
                    break;
            }
            // Buttons stay unclickable through the pause, so a second tap cannot be scored against
            // the old question.
            for (int i = 0; i < 4; i++){
                options[i].setClickable(false);
            }
            // The round timer is stopped so the pause does not use up the player's time. The pause
            // timer then takes its place in myCountDownTimer.
            myCountDownTimer.cancel();
            //DISPLAY THE CORRECT OPTION BEFORE MOVING ON TO THE NEXT ONE!
            myCountDownTimer = new CountDownTimer(600, 10) {
                public void onTick(long millisUntilFinished) {
                    //Nothing
                }
                public void onFinish() {
                    // The new question is dealt before colours and clicks are restored, so the
                    // buttons come back already showing the new options.
                    generateQ();
                    options[0].setTextColor(getResources().getColor(R.color.spd));
                    options[1].setTextColor(getResources().getColor(R.color.spd));
                    options[2].setTextColor(getResources().getColor(R.color.spd));
                    options[3].setTextColor(getResources().getColor(R.color.spd));
                    for (int i = 0; i < 4; i++){
                        options[i].setClickable(true);
                    }
                    // Takes the penalty off the remaining time. At level 9, with 3 seconds per
                    // wrong answer, 14250 ms left becomes 11250 and timeSavedSec becomes 11. At
                    // 3000 ms or less the time is set to 0, since the comparison is strict.
                    if(timeLeftMs > zPenalty*1000){
                        timeLeftMs = timeLeftMs - zPenalty*1000;
                        timeSavedSec = timeLeftMs /1000;
                    }
                    else{//Fail the challenge due to wrong answer
                        timeLeftMs = 0;
                        timeSavedSec = 0;
                    }
                    // Resumes the round with the time that is left, using the same 10 ms tick as
                    // the first timer. If timeLeftMs is 0 the timer finishes right away, and
                    // onFinish takes checkOption's failure branch.
                    myCountDownTimer = new CountDownTimer(timeLeftMs, 10) {
                        public void onTick(long millisUntilFinished) {
                            timeLeftMs = (int) millisUntilFinished;
                            timeSavedSec = timeLeftMs /1000;
                            challengeProgressBar.setProgress(timeLeftMs);
                        }
                        public void onFinish() {
                            //FAIL QUIZ
                            timeLeftMs = 0;
                            timeSavedSec = 0;
                            challengeProgressBar.setProgress(0);
                            // timeLeftMs is set to 0 before this call, which is what sends
                            // checkOption into the failure branch.
                            checkOption(challengeLayout);
                        }
                    }.start();
                }
            }.start();
            // These run as soon as the pause timer starts, well before its onFinish. The streak is
            // therefore already zero when that later generateQ checks it against the target.
            wrongCount++;
            rightCount=0;
            rightCL1.setText(getResources().getString(R.string.streak)+": "+rightCount);
            resCL2.setVisibility(View.VISIBLE);
            resCL2.setTextColor(getResources().getColor(R.color.red));
            String message;
            // Levels with no penalty show only the wrong label. Otherwise the lost seconds are
            // appended after two tabs, for example the wrong label then 3 and the secs label.
            if(zPenalty == 0){
                message = getResources().getString(R.string.wrong);
            }
            else{
                message = getResources().getString(R.string.wrong)+"\t\t"+zPenalty+" "+getResources().getString(R.string.secs);
            }
            resCL2.setText(message);
            wrongCL1.setText(" "+wrongCount);
            // MediaPlayer.create returns null when the clip cannot be prepared, hence the check
            // before starting it.
            if(w_sound!=null)
                w_sound.start();
            Vibrator v2 = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 150 ms only when the vibration setting is on.
            if(MenuFunctions.getVib(this))
                v2.vibrate(150);
            outerLayout.startAnimation(shakeAnim);
            // Resetting the run sends the next right answer back to the lowest message tier.
            consecutiveCount = 0;
        }
    }

    /**
     * Requests sticky immersive fullscreen with the navigation bar hidden on KitKat and later.
     * Older versions get 0, the default visibility. Any exception thrown by the window call is
     * ignored.
     */
    public void hideNavBar() {
        try {
            getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0);
        } catch (Exception exception) {
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Counts each back press toward a stored ad counter and sometimes offers an interstitial. The
     * timer, database, sound manager and view references are then released, and the activity
     * finishes.
     */
    @Override
    public void onBackPressed() {
        //Displaying interstitial ad as well.
        int adCount;
        // The counter is kept through MenuFunctions and so lasts across activity instances;
        // displayInterstitial resets it to 0 when it shows an ad.
        adCount = MenuFunctions.getGame_AD_COUNTER(this) + 1;
        MenuFunctions.setGame_AD_COUNTER(this,adCount);
        Random rand= new Random();
        // An ad is tried on about half of back presses, and only with a network and an
        // interstitial requested in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && isNetworkAvailable() && rand.nextBoolean() && isStarted) {
            displayInterstitial();
        }
        // Releases happen before finish so no timer tick reaches the views after the screen
        // closes.
        db.close();
        soundManager.destroy();
        release();
        finish();

    }

    /**
     * With night mode on, swaps the main background and turns the result heading, result text and
     * question text white so they stay readable on it.
     */
    private void checkNightMode(){
        boolean nightMode = MenuFunctions.getNightMode(this);
        if(nightMode){
            findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
            ((TextView)findViewById(R.id.cResultHead)).setTextColor(getResources().getColor(R.color.white));
            ((TextView)findViewById(R.id.cResult)).setTextColor(getResources().getColor(R.color.white));
            ((TextView)findViewById(R.id.question2)).setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Loads saved progress, sets up sign-in and sound, binds views and animations, and starts the
     * first round at once. Ads are requested afterwards, so the countdown is already running while
     * they load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_streak);

        // Must run first: the Var lookup below needs db, and later updates save the progress
        // fields copied here.
        setUpDB();

        // Builds the games sign-in client once; onResume repeats this null check and may then sign
        // in silently.
        if (mGoogleSignInClient == null) {
            mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        }

        soundManager = new SoundManager(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // When MenuFunctions.getSound returns false the wrong-answer clip is loaded, otherwise the
        // silent clip. Either way w_sound has a clip for checkOption to start.
        if(!MenuFunctions.getSound(this)){
            w_sound = MediaPlayer.create(getApplicationContext(),R.raw.wrong);
        }
        else {
            w_sound = MediaPlayer.create(getApplicationContext(), R.raw.silent);
        }

        svResult = findViewById(R.id.cResultS);

        lang = MenuFunctions.getLang(this);
        resultHeadText = findViewById(R.id.cResultHead);
        resultText = findViewById(R.id.cResult);
        topRes = findViewById(R.id.llcresult);
        progressBarLayout = findViewById(R.id.llpb);
        outerLayout = findViewById(R.id.outerLL);
        challengeProgressBar = findViewById(R.id.progressBar);
        questionNoText = findViewById(R.id.qNo);
        rightCL1 = findViewById(R.id.correct);
        wrongCL1 = findViewById(R.id.wrong);
        challengeLayout = findViewById(R.id.challengeLayout2);
        // Order must match optA to optD, because ansFlag and checkOption both use these indices.
        options = new Button[4];
        options[0] = findViewById(R.id.optA);
        options[1] = findViewById(R.id.optB);
        options[2] = findViewById(R.id.optC);
        options[3] = findViewById(R.id.optD);
        quesCL2 = findViewById(R.id.question2);
        resCL2 = findViewById(R.id.result2);
        random = new Random();

        fadeInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        shakeAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        //Getting the current level.
        Intent intent = getIntent();
        // The level extra falls back to 1 when absent. It drives the type ranges in generateQ and
        // the table in startChallenge.
        level = intent.getIntExtra("com.example.trickymaths.Challenge_LEVEL", 1);

        //StartingGame
        initialize();
        // startChallenge calls initialize again and starts the countdown and the first question
        // right away.
        startChallenge(challengeLayout);
        slideInDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_down);


        // Row 1 of this user's Var table gates ads. With value 1 and a connected network, a banner
        // and an interstitial are requested; any other value requests neither.
        Var var = db.getVar(1,uid);
        if(isNetworkAvailable()) {
            if(var.getVal() == 1) {
                bannerAd = new AdView(this);
                bannerAd.setAdSize(AdSize.BANNER);
                String adUnitId = "ca-app-pub-0000000000000000/0000000000";
                bannerAd.setAdUnitId(adUnitId);
                layout = findViewById(R.id.adLL);

                bannerAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the user is about to return
                        // to the app after tapping on an ad.
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when an ad opens an overlay that
                        // covers the screen.
                    }

                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                    }
                });

                // The container is made visible and the banner added before the request, so the ad
                // can appear as soon as it loads.
                layout.setVisibility(View.VISIBLE);
                layout.addView(bannerAd);
                AdRequest adRequest;
                // When the non-personalised setting is on, the AdMob extra npa with value 1 is
                // attached to the request to ask for non-personalised ads.
                if (MenuFunctions.isAdsNPA(this)) {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                } else {
                    adRequest = new AdRequest.Builder().build();
                }
                bannerAd.loadAd(adRequest);
            }
        }

        // The same network and Var checks as the banner, so both ad types appear or neither does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Create the interstitial.
            if(isNetworkAvailable() &&  var.getVal() == 1) {
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
                // Create ad request.
                AdRequest adRequestI;
                if (MenuFunctions.isAdsNPA(this)) {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    adRequestI = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                } else {
                    adRequestI = new AdRequest.Builder().build();
                }


                // Begin loading your interstitial.
                interstitial.loadAd(adRequestI);
                // Marks that an interstitial exists, which onBackPressed requires before trying to
                // show it.
                isStarted = true;
            }
        }
        // Runs after setContentView so the views it recolours already exist.
        checkNightMode();
        MenuFunctions.hideAdView(this,findViewById(R.id.adLL),1);
    }
    /**
     * Reads the challenge row for gameId 4 and the user row for uid 1, and copies levels done,
     * times played, coins and experience into fields. updateDB writes these same fields back, so
     * they are the working copies for the whole activity.
     */
    private void setUpDB(){
        db = new TMDatabase(getApplicationContext());
        challenge = db.getCHL(gameId,uid);
        challengeLevel = challenge.getLevels_done();
        times_played = challenge.getTimes_played();
        user = db.getUser(uid);
        coins = user.getCoins();
        xp = user.getXp();
    }

    /**
     * Takes two points off experience and floors it at zero; 1 becomes 0, not -1.
     */
    private void decreaseRating() {
        xp = xp - 2;
        if(xp < 0)
            xp = 0;
    }

    /**
     * Adds the level's rating to experience and may raise the highest level done.
     */
    private void increaseRating() {
        xp = xp + rating;
        // A player with no levels done gets level 1 marked as done on any success, whatever level
        // was played.
        if(challengeLevel==0){
            challengeLevel = 1;
        }
        else if(challengeLevel < 10 ){
            // Unlocks only the next level in sequence. With 3 levels done, winning level 4 makes
            // it 4, while replaying level 2 leaves it at 3. The stored value stops rising at 10.
            if(challengeLevel+1 == level){//Level up happened
                challengeLevel++;
            }
        }
    }

    /**
     * Sets up a fresh round and is used both from onCreate and by the retry button through
     * startAgain. Panels are hidden and counters cleared before the level table is applied. The
     * countdown is started before the first question is dealt.
     */
    public void startChallenge(View v) {
        // Counted on every round start, including retries; updateDB saves it when the round ends.
        times_played++;
        makeLayoutInvisible();
        initialize();

        topRes.setVisibility(View.VISIBLE);
        challengeLayout.setVisibility(View.VISIBLE);
        outerLayout.setVisibility(View.VISIBLE);
        progressBarLayout.setVisibility(View.VISIBLE);

        questionNoText.setText(getResources().getString(R.string.q_no)+": 0");
        rightCL1.setText(getResources().getString(R.string.streak)+": 0");
        wrongCL1.setText(" 0");

        // Per level: zPenalty in seconds per wrong answer, yMax as the run needed, reward points,
        // experience rating, bonus points per saved second, and seconds allowed. Levels 6–8 cost 2
        // seconds per wrong answer and 9–10 cost 3; the rest cost nothing.
        switch (level){
            case 1:zPenalty = 0;
                yMax = 20;
                reward = 70;
                rating = 2;
                timeBonusFactor = 0.5f;
                time = 60;
                break;
            case 2:zPenalty = 0;
                yMax = 20;
                reward = 90;
                rating = 2;
                timeBonusFactor = 0.5f;
                time = 60;
                break;
            case 3:zPenalty = 0;
                yMax = 20;
                reward = 100;
                rating = 3;
                timeBonusFactor = 0.75f;
                time = 60;
                break;
            case 4:zPenalty = 0;
                yMax = 25;
                reward = 125;
                rating = 4;
                timeBonusFactor = 0.75f;
                time = 75;
                break;
            case 5:zPenalty = 0;
                yMax = 20;
                reward = 150;
                rating = 5;
                timeBonusFactor = 0.75f;
                time = 75;
                break;
            case 6:zPenalty = 2;
                yMax = 25;
                reward = 175;
                rating = 6;
                timeBonusFactor = 1f;
                time = 100;
                break;
            case 7:zPenalty = 2;
                yMax = 25;
                reward = 200;
                rating = 8;
                timeBonusFactor = 1f;
                time = 100;
                break;
            case 8:zPenalty = 2;
                yMax = 30;
                reward = 250;
                rating = 9;
                timeBonusFactor = 1.5f;
                time = 120;
                break;
            case 9:zPenalty = 3;
                yMax = 30;
                reward = 300;
                rating = 10;
                timeBonusFactor = 2f;
                time = 120;
                break;
            case 10:zPenalty = 3;
                yMax = 30;
                reward = 400;
                rating = 15;
                timeBonusFactor = 2f;
                time = 100;
                break;
            default: zPenalty = 0;
                yMax = 20;
                reward = 50;
                rating = 1;
                timeBonusFactor = 0.25f;
                time = 60;
        }

        // The progress bar works in milliseconds. Level 4's 75 seconds become a maximum of 75000,
        // and the bar falls with each 10 ms tick.
        timeLeftMs = time * 1000;
        timeSavedSec = timeLeftMs / 1000;
        challengeProgressBar.setMax(timeLeftMs);
        challengeProgressBar.setProgress(timeLeftMs);
        // Each tick copies the remaining time into timeLeftMs and timeSavedSec, so a success at
        // any moment reads the current seconds left.
        myCountDownTimer = new CountDownTimer(timeLeftMs, 10) {
            public void onTick(long millisUntilFinished) {
                timeLeftMs = (int) millisUntilFinished;
                timeSavedSec = timeLeftMs / 1000;
                challengeProgressBar.setProgress(timeLeftMs);
            }
            public void onFinish() {
                timeLeftMs = 0;
                timeSavedSec = 0;
                challengeProgressBar.setProgress(0);
                // onFinish zeroes timeLeftMs before calling checkOption, so the round ends through
                // the failure branch.
                checkOption(challengeLayout);
            }
        }.start();
        // Both run counters start at zero before the first question is dealt.
        consecutiveCount = 0;
        generateQ();

    }

    public void viewAnswers(View v){
    }

    //<editor-fold defaultstate="collapsed" desc="Media release functions">
    private void release() {
        // Cancels the timer first so that no tick or onFinish touches the progress bar or views
        // after they are dropped. It then drops references to views, animations and data rows
        // before the activity finishes.
        if(myCountDownTimer!=null)
            myCountDownTimer.cancel();
        slideInDownAnim = null;
        challenge = null;
        user = null;
        fadeInAnim = null;
        fadeOutAnim = null;
        shakeAnim = null;
        svResult = null;
        progressBarLayout = null;
        topRes = null;
        outerLayout = null;
        challengeLayout = null;
        options = null;
        resultHeadText = null;
        resultText = null;
        questionNoText = null;
        rightCL1 = null;
        wrongCL1 = null;
        quesCL2 = null;
        resCL2 = null;
        challengeProgressBar = null;
        myCountDownTimer = null;
        w_sound = null;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Visibility functions">
    public void makeLayoutInvisible() {
        // Hides the result panel and all round panels. resCL2 becomes INVISIBLE rather than GONE
        // so it keeps its space. clearAnimation stops any shake left from a wrong answer.
        svResult.setVisibility(View.GONE);
        topRes.setVisibility(View.GONE);
        progressBarLayout.setVisibility(View.GONE);
        challengeLayout.setVisibility(View.GONE);
        resCL2.setVisibility(View.INVISIBLE);
        outerLayout.setVisibility(View.GONE);
        outerLayout.clearAnimation();
    }
    //</editor-fold>

    public void startNextChallenge(View v) {
        // Returns to ChallengeStarterActivity with this level and level + 1 as the required level,
        // then releases resources the same way onBackPressed does.
        Intent intent = new Intent(this, ChallengeStarterActivity.class);
        intent.putExtra(Challenge_ID, R.id.challenge4);
        intent.putExtra("com.example.trickymaths.Challenge_LEVEL", level);
        intent.putExtra("com.example.trickymaths.Challenge_REQ_LEVEL", level + 1);
        startActivity(intent);
        db.close();
        soundManager.destroy();
        release();
        this.finish();
    }

    //<editor-fold defaultstate="collapsed" desc="Interstitial Ad functions">
    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        int ac = MenuFunctions.getGame_AD_COUNTER(this);
        // Shows the ad only when the counter is above 3, for example at 4, and the ad has finished
        // loading. Showing resets the counter to 0; otherwise the counter is left as it is.
        if(ac>3 && interstitial.isLoaded()) {
            interstitial.show();
            MenuFunctions.setGame_AD_COUNTER(this,0);
        }
        isStarted = false;
    }
    //</editor-fold>

    public void rateApp(View view) {
        MenuFunctions.rateApp(this);
    }

    //<editor-fold defaultstate="collapsed" desc="Network utility functions">
    private boolean isNetworkAvailable() {
        // True only when there is an active network that reports itself connected;
        // getActiveNetworkInfo returns null when no network is active.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Destroys the banner and cancels any pending countdown so that no tick or onFinish runs
     * against a destroyed screen.
     */
    @Override
    public void onDestroy() {
        if (bannerAd != null)
            bannerAd.destroy();
        if (myCountDownTimer != null)
            myCountDownTimer.cancel();
        db.close();
        super.onDestroy();
    }

    /**
     * Pauses the banner with the activity; onResume resumes it.
     */
    @Override
    protected void onPause() {
        if (bannerAd != null)
            bannerAd.pause();
        super.onPause();
    }

    /**
     * Besides resuming the banner, rebuilds the sign-in client if needed and tries a silent
     * sign-in when that setting is on.
     */
    @Override
    protected void onResume() {
        if (bannerAd != null)
            bannerAd.resume();
        if (mGoogleSignInClient == null) {
            mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        }
        if(MenuFunctions.getSignInSilent(this))
            signInSilently();
        super.onResume();
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Google Play Game Services Code">
    public void checkSignIn(View view){
        try {
            // When the silent-sign-in setting is off, one silent attempt is made first; any
            // exception from it is ignored. An interactive sign-in follows only with a network and
            // no cached account.
            if (!MenuFunctions.getSignInSilent(this)) {
                signInSilently();
            }
        }catch (Exception e){
        }
        if(isNetworkAvailable()) {
            if (!isSignedIn())
                onSignInButtonClicked();
        }
        else{
            Toast.makeText(this, R.string.check_network_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Judged only from the cached last signed-in account; no network call is made.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    /**
     * Start a sign in activity.
     */
    public void onSignInButtonClicked() {
        startSignInIntent();
    }

    public void onSignOutButtonClicked() {
        signOut();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the sign-in request is handled. Success creates the games clients, and an
        // ApiException sends the flow to onDisconnected.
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

    private void startSignInIntent() {
        startActivityForResult(mGoogleSignInClient.getSignInIntent(),
                RC_SIGN_IN);
    }

    /**
     * Try to sign in without displaying dialogs to the user.
     * <p>
     * If the user has already signed in previously, it will not show dialog.
     */
    private void signInSilently() {
        Log.d("TrickyMaths_TAG", "signInSilently()");

        // The listener is registered with this activity, so the Tasks API drops it when the
        // activity stops.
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

    /**
     * Sign out the current account from the GoogleSignInClient
     */
    private void signOut() {
        Log.d("TrickyMaths_TAG", "signOut()");

        // Returns early without calling the client when no account is cached; a real sign-out ends
        // in onDisconnected whatever its outcome.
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

    public void signOut(View view) {
        onSignOutButtonClicked();
    }

    /**
     * Clears only the players client. The events and achievements clients keep their last values,
     * which is why updateDB also checks isSignedIn.
     */
    private void onDisconnected() {
        Log.d("TrickyMaths_TAG", "onDisconnected()");

        mPlayersClient = null;
    }

    /**
     * Creates the events, players and achievements clients for the account, fetches the current
     * player, and then loads events. A failed player fetch goes to handleException.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d("TrickyMaths_TAG", "onConnected(): connected to Google APIs");

        mEventsClient = Games.getEventsClient(this, googleSignInAccount);
        mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);
        mAchievementsClient  = Games.getAchievementsClient(this, googleSignInAccount);
        // Get the current player from the PlayersClient.
        mPlayersClient.getCurrentPlayer()
                .addOnCompleteListener(new OnCompleteListener<Player>() {
                    @Override
                    public void onComplete(Task<Player> task) {
                        if (task.isSuccessful()) {
                            task.getResult().getDisplayName();
                        } else {
                            Exception e = task.getException();
                            handleException(e, getString(R.string.players_exception));
                        }
                    }
                });

        loadAndPrintEvents();
    }

    /**
     * Passing true asks for a fresh load rather than cached data. Each event's name and value are
     * logged, and a failure goes to handleException.
     */
    private void loadAndPrintEvents() {
        mEventsClient.load(true)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
                    @Override
                    public void onSuccess(AnnotatedData<EventBuffer> eventBufferAnnotatedData) {
                        EventBuffer eventBuffer = eventBufferAnnotatedData.get();
                        int count = 0;

                        // A null buffer counts as zero events, so the loop below does not run.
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
    private void handleException(Exception e, String details) {
    }

    /**
     * Saves the round's result. Coins grow by totalReward, and the challenge row gets the levels
     * done and times played. The user row gets the coins and experience, and the day's activity
     * row adds the run standing when the round ended.
     */
    private void updateDB() {
                coins += totalReward;
                //Level increase based on levels_done
                challenge.setLevels_done(challengeLevel);
                //Updating the times played
                challenge.setTimes_played(times_played);
                //UPDATING LEVEL
                db.updateCHL(challenge);
                user.setCoins(coins);
                user.setXp(xp);
                db.updateUsers(user);
                int da_ID = MenuFunctions.getDA_ID(this);
                DailyActivity dailyActivity = db.getDailyActivity(da_ID, uid);
                //Update the question counts of the daily activity.
                int qs = dailyActivity.getGame_questions() + rightCount;
                // Both daily totals grow by rightCount, which is the full target on success and
                // the run left at timeout on failure.
                dailyActivity.setGame_questions(qs);
                int noq = dailyActivity.getNo_of_questions() + rightCount;
                dailyActivity.setNo_of_questions(noq);
                db.updateDailyActivity(dailyActivity);
                // Each question-count achievement is incremented by the same run, so every target
                // advances together.
                if (isSignedIn() && mAchievementsClient != null) {
                    mAchievementsClient.increment(getString(R.string.achievement_100_questions_target), rightCount);
                    mAchievementsClient.increment(getString(R.string.achievement_500_questions_target), rightCount);
                    mAchievementsClient.increment(getString(R.string.achievement_1000_question_target), rightCount);
                    mAchievementsClient.increment(getString(R.string.achievement_2500_questions_target), rightCount);
                    mAchievementsClient.increment(getString(R.string.achievement_5000_questions_target), rightCount);
                    mAchievementsClient.increment(getString(R.string.achievement_10000_questions_target), rightCount);
                }

    }
    //</editor-fold>

    public void startAgain(View view) {
        // Retry starts a fresh round at the same level, counting as another play.
        startChallenge(view);
    }
}
