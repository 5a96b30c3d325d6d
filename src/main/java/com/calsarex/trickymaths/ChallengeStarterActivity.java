/*
 * Shows a pre-game screen for one of ten maths challenges. It describes the chosen level's rules,
 * lets the player pick another unlocked level or read a longer explanation, and launches the
 * matching game screen after a five-second countdown. onCreate reads the challenge's view id and
 * the highest allowed level from the starting Intent, locks the level buttons above that level,
 * fills the rules panel through showChallengeInfo and starts the countdown. Each showC*Info method
 * picks the numbers for the current level and formats them into HTML bullet lists with a
 * build*String helper. Opening the level chooser or the about text cancels the countdown; choosing
 * a level or pressing back redraws the rules and restarts it from five seconds.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Holds the state that all handlers share. id picks which of the ten challenge branches each
 * dispatch method takes, level picks the row inside that branch, and countDownTimer is the one
 * timer that every show and hide path cancels or replaces. Methods taking a View get that view as
 * their only input; only changeLevel reads its id.
 */
public class ChallengeStarterActivity extends Activity {

    /**
     * Intent extra key for the challenge's layout view id. onCreate reads it with challenge1 as
     * the fallback, and startChallenge writes the same id on to the game screen.
     */
    public final static String Challenge_ID = "com.example.trickymaths.Challenge";
    /**
     * Intent extra key under which startChallenge passes the selected level, which here is always
     * 1 to 10, to the game screen.
     */
    public final static String Challenge_Level = "com.example.trickymaths.Challenge_LEVEL";
    /**
     * Each of these ten strings is both a SharedPreferences file name and the int key read inside
     * that file by getCLevel, one per challenge.
     */
    public static final String CHALLENGE10_LEVEL = "TRICKYMATHS_C10_LEVEL";
    public static final String CHALLENGE9_LEVEL = "TRICKYMATHS_C9_LEVEL";
    public static final String CHALLENGE8_LEVEL = "TRICKYMATHS_C8_LEVEL";
    public static final String CHALLENGE7_LEVEL = "TRICKYMATHS_C7_LEVEL";
    public static final String CHALLENGE6_LEVEL = "TRICKYMATHS_C6_LEVEL";
    public static final String CHALLENGE5_LEVEL = "TRICKYMATHS_C5_LEVEL";
    public static final String CHALLENGE4_LEVEL = "TRICKYMATHS_C4_LEVEL";
    public static final String CHALLENGE3_LEVEL = "TRICKYMATHS_C3_LEVEL";
    public static final String CHALLENGE2_LEVEL = "TRICKYMATHS_C2_LEVEL";
    public static final String CHALLENGE1_LEVEL = "TRICKYMATHS_C1_LEVEL";
    /**
     * Highest level the caller allows, taken from the request extra. After the clamp in onCreate
     * it lies between 1 and 10 and fixes which level buttons stay unlocked.
     */
    private int lvl = 1;
    /**
     * Level buttons in order, with index 0 for level 1. The array is sized by noOfLevels but
     * filled from ten fixed view ids, so both must change together.
     */
    private Button lvls[];
    /**
     * The single countdown. Every path that leaves the rules panel cancels it, and
     * restartCountDown only replaces the reference. A timer that was not cancelled first would
     * keep running out of sight and still start the game when it ends.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set in onPause when a visible countdown was interrupted with time left. onResume clears it
     * and starts a fresh five seconds.
     */
    private boolean countDownPaused;
    /**
     * id holds a layout view id such as R.id.challenge3, not a number from 1 to 10. level is the
     * selected level sent to the game. remainingMillis runs from 5000 down to 0 and is read by
     * onPause. remainingSeconds is the digit on screen.
     */
    private int id, noOfLevels = 10, remainingMillis, remainingSeconds, level = 1;
    /**
     * Countdown bar whose max is 5000, so its progress can be set directly to the milliseconds
     * left.
     */
    private ProgressBar cdpb;
    /**
     * cdtxt shows the countdown digit, cdtl the about text and cdHead the countdown heading; the
     * other three receive the title, the level line and the rule bullets.
     */
    private TextView cH, cI, cdtl, cdtxt, cSH, cdHead;
    /**
     * cdll is the countdown and rules panel and chll the level chooser. makeLayoutInvisible hides
     * both before either one is shown.
     */
    private LinearLayout cdll, chll;
    /**
     * chng opens the level chooser, abt opens the about text and back returns from it.
     * aboutChallenge and back swap their visibility.
     */
    private ImageButton chng, abt, back;
    /**
     * sdinfo scrolls the about text, and svInfo scrolls the rules and level area. After each
     * switch only one of them is visible.
     */
    private ScrollView sdinfo, svInfo;
    /**
     * One zoom animation object is shared by both panels. makeLayoutInvisible clears it from each
     * panel before the next startAnimation call.
     */
    private Animation zoomInAnimation;
    /**
     * Language value from MenuFunctions, passed to Translator together with each about text.
     */
    private String lang;

    /**
     * Formats the accuracy rules as HTML bullets: each line opens with the &#8226; entity and is
     * separated by <br/>. The wrong-answer line is fixed to Game Over, and bonusTime goes under
     * the bonus label. For example, buildAccString(50, 1, 20, 45, "+, -", "1") yields six bullets:
     * reward 50 points, 20 correct questions, 45 seconds bonus time, Game Over, question type +, -
     * and difficulty 1.
     */
    private String buildAccString(int reward, int rating, int correctQuestions, int bonusTime, String questionType, String difficulty) {
        return "&#8226; " + getString(R.string.Reward) + ": " + reward + " " + getString(R.string.points) + "<br/>&#8226; " + getString(R.string.Correct_questions) + ": " + correctQuestions + "<br/>&#8226; " + getString(R.string.Bonus_Time) + ": " + bonusTime + " " + getString(R.string.seconds) + "<br/>&#8226; " + getString(R.string.Wrong_answer) + " = " + getString(R.string.Game_Over) + "<br/>&#8226; " + getString(R.string.Question_Type) + ": " + questionType + "<br/>&#8226; " + getString(R.string.Difficulty) + ": " + difficulty;
    }

    /**
     * Formats the board challenge rules as six HTML bullets. For level 1, buildBoardString(75, 3,
     * 2, 60, 1, 5, "1") gives reward 75 points, 2 boards, 60 seconds, wrong limit = 1 per board,
     * bonus board +5 per answer and difficulty 1. Numbers are printed as passed, so a wrongLimit
     * of 0 shows as 0 per board.
     */
    private String buildBoardString(int reward, int rating, int boards, int time, int wrongLimit, int bonusPerAnswer, String difficulty) {
        return "&#8226; " + getString(R.string.Reward) + ": " + reward + " " + getString(R.string.points) + "<br/>&#8226; " + getString(R.string.Boards) + ": " + boards + "<br/>&#8226; " + getString(R.string.Time) + ": " + time + " " + getString(R.string.seconds) + "<br/>&#8226; " + getString(R.string.Wrong_limit) + " = " + wrongLimit + " " + getString(R.string.per_board) + "<br/>&#8226; " + getString(R.string.Bonus_Board) + ":  +" + bonusPerAnswer + " " + getString(R.string.per_answer) + "<br/>&#8226; " + getString(R.string.Difficulty) + ": " + difficulty;
    }

    /**
     * Formats five bullets: reward, question count, time, wrong-answer penalty and difficulty,
     * with no question-type line. The sign, comparison and series screens all use it, so a label
     * change here shows in all three.
     */
    private String buildSignString(int reward, int rating, int questions, int time, String wrongAnswer, String difficulty) {
        return "&#8226; " + getString(R.string.Reward) + ": " + reward + " " + getString(R.string.points) + "<br/>&#8226; " + getString(R.string.Questions) + ": " + questions + "<br/>&#8226; " + getString(R.string.Time) + ": " + time + " " + getString(R.string.seconds) + "<br/>&#8226; " + getString(R.string.Wrong_answer) + " = " + wrongAnswer + "<br/>&#8226; " + getString(R.string.Difficulty) + ": " + difficulty;
    }

    /**
     * Six-bullet format used by the speed, streak and question screens: reward, correct questions,
     * time, wrong-answer penalty, question type and difficulty. questionType is inserted
     * unchanged, so the leading space that some callers pass stays in the HTML.
     */
    private String buildSpdString(int reward, int rating, int correctQuestions, int time, String wrongAnswer, String questionType, String difficulty) {
        return "&#8226; " + getString(R.string.Reward) + ": " + reward + " " + getString(R.string.points) + "<br/>&#8226; " + getString(R.string.Correct_questions) + ": " + correctQuestions + "<br/>&#8226; " + getString(R.string.Time) + ": " + time + " " + getString(R.string.seconds) + "<br/>&#8226; " + getString(R.string.Wrong_answer) + " = " + wrongAnswer + "<br/>&#8226; " + getString(R.string.Question_Type) + ": " + questionType + "<br/>&#8226; " + getString(R.string.Difficulty) + ": " + difficulty;
    }

    /**
     * Shortest format, for focus levels without an extra-answer bonus. It gives a reward bullet
     * followed by answerInfo as a second bullet, ending with a line break.
     */
    private String buildTBString(int reward, int rating, String answerInfo) {
        return "&#8226; " + getString(R.string.Reward) + ": " + reward + " " + getString(R.string.points) + "<br/>&#8226; " + answerInfo + "<br/>";
    }

    /**
     * Same as the two-bullet form plus a third bullet with the points for each extra answer.
     * showC8Info uses this overload for levels 1 to 8.
     */
    private String buildTBString(int reward, int rating, String answerInfo, int extraAnswerPoints) {
        return "&#8226; " + getString(R.string.Reward) + ": " + reward + " " + getString(R.string.points) + "<br/>&#8226; " + answerInfo + "<br/>&#8226; " + getString(R.string.Extra_Answer) + " =  +" + extraAnswerPoints + " " + getString(R.string.points) + "<br/>";
    }

    /**
     * Speed-style format with a seventh bullet for the wrong-answer limit. Among the shown callers
     * only the true/false screen uses it, and each of its levels passes 10.
     */
    private String buildTFString(int reward, int rating, int correctQuestions, int time, String wrongAnswer, String questionType, String difficulty, int wrongLimit) {
        return "&#8226; " + getString(R.string.Reward) + ": " + reward + " " + getString(R.string.points) + "<br/>&#8226; " + getString(R.string.Correct_questions) + ": " + correctQuestions + "<br/>&#8226; " + getString(R.string.Time) + ": " + time + " " + getString(R.string.seconds) + "<br/>&#8226; " + getString(R.string.Wrong_answer) + " = " + wrongAnswer + "<br/>&#8226; " + getString(R.string.Question_Type) + ": " + questionType + "<br/>&#8226; " + getString(R.string.Difficulty) + ": " + difficulty + "<br/>&#8226; " + getString(R.string.Wrong_limit) + " = " + wrongLimit;
    }

    /**
     * Applies dark backgrounds and white text only when the night setting is on; otherwise the
     * layout's own colours stay. It runs at the end of onCreate, after the views have been found
     * and filled.
     */
    private void checkNightMode() {
        if (MenuFunctions.getNightMode(this)) {
            findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
            findViewById(R.id.cInfoS).setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
            ((TextView) findViewById(R.id.cdHead)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.cdText)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.cHead)).setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Starts a new five-second countdown from full; the time left before an interruption is not
     * kept. Callers must cancel the previous timer first, because this method only overwrites the
     * reference. back, the level buttons and onResume each follow a cancel in aboutChallenge,
     * changeLevel or onPause.
     */
    private void restartCountDown() {
        this.remainingMillis = 5000;
        // Max and starting progress are both 5000, so the bar starts full and empties as onTick
        // writes the milliseconds left.
        this.cdpb.setMax(5000);
        this.cdpb.setProgress(this.remainingMillis);
        // A 10 ms interval gives about a hundred ticks a second, which keeps the bar smooth. The
        // timer is created on the main thread, so its callbacks can update views directly.
        this.countDownTimer = new CountDownTimer(this.remainingMillis, 10) {
            @Override
            public void onFinish() {
                // The last tick can leave a positive value, so the bar and digit are forced to
                // zero here. Setting remainingMillis to 0 also stops onPause from scheduling a
                // restart.
                ChallengeStarterActivity.this.remainingMillis = 0;
                ChallengeStarterActivity.this.cdpb.setProgress(ChallengeStarterActivity.this.remainingMillis);
                ChallengeStarterActivity.this.remainingSeconds = 0;
                ChallengeStarterActivity.this.cdtxt.setText(ChallengeStarterActivity.this.remainingSeconds + "");
                // Launches the game and finishes this screen. No cancel is needed here because the
                // timer has already ended.
                ChallengeStarterActivity.this.startChallenge();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The cast cannot overflow, because the value never exceeds the 5000 ms the timer
                // started with.
                ChallengeStarterActivity.this.remainingMillis = (int) millisUntilFinished;
                ChallengeStarterActivity.this.cdpb.setProgress(ChallengeStarterActivity.this.remainingMillis);
                // the shown second drops 250 ms before each whole second
                ChallengeStarterActivity.this.remainingSeconds = (ChallengeStarterActivity.this.remainingMillis + 750) / 1000;
                // Worked numbers: 4300 ms gives (4300 + 750) / 1000 = 5, while 4200 ms gives 4950
                // / 1000 = 4. Near the end, 260 ms still shows 1 and 240 ms shows 0.
                ChallengeStarterActivity.this.cdtxt.setText(ChallengeStarterActivity.this.remainingSeconds + "");
            }
        }.start();
    }

    /**
     * Replaces the rules panel with the long description of the current challenge. The countdown
     * is cancelled so the game cannot start while the player reads. chng and abt are hidden so
     * only back is offered, and back then redraws the rules and restarts the countdown.
     */
    public void aboutChallenge(View view) {
        String str;
        makeLayoutInvisible();
        this.sdinfo.setVisibility(View.VISIBLE);
        this.countDownTimer.cancel();
        this.chng.setVisibility(View.GONE);
        this.abt.setVisibility(View.GONE);
        this.back.setVisibility(View.VISIBLE);
        int i = this.id;
        // Each branch sets the title and hands the English description plus lang to Translator.
        // The text is HTML: &#8226; bullets and <br/> breaks are rendered by Html.fromHtml at the
        // end.
        if (i == R.id.challenge1) {
            this.cH.setText(getString(R.string.title_activity_accuracy));
            str = Translator.getAboutGameStrings(this, this.lang, "&#8226; This challenge tests your accuracy.<br />&#8226; Wrong Answer = Game Over.<br/>&#8226; There will be no time limit.<br/>&#8226; But there will be a bonus time.<br/>&#8226; If you complete challenge within that bonus time you will get time bonus.<br/>&#8226; Each level asks questions of a particular type.<br/>&#8226; Increasing level increases difficulty.<br/>&#8226; Failed attempt reduces rating by 2.");
        } else if (i == R.id.challenge10) {
            this.cH.setText(getString(R.string.title_activity_true_false));
            str = Translator.getAboutGameStrings(this, this.lang, "&#8226; In this challenge, you will be given an equation, and you need to decide whether L.H.S = R.H.S.<br /><br />e.g. You are given 1+8=10 <br /> As this equation is incorrect answer would be false.<br /><br />&#8226; To complete level you need to find particular number of questions correctly within a time limit.<br/><br/>For Example: 30 sums in 60 seconds.<br/><br/>&#8226; After completion of challenge, you get reward + time bonus (for saved time).<br/>&#8226; Each wrong answer may or may not reduce time, depending on level being played.<br/>&#8226; Increasing level increases difficulty.<br />&#8226; Failed attempt reduces rating by 2.<br/><br/>&#8226; No more than 10 wrong answers");
        } else if (i == R.id.challenge2) {
            this.cH.setText(getString(R.string.title_activity_speed));
            str = Translator.getAboutGameStrings(this, this.lang, "&#8226; This challenge tests your speed of calculation.<br />&#8226; Different levels have different types of questions of different difficulty level.<br/>&#8226; To complete level you need to answer particular number of questions correctly within a time.<br/><br/>For Example: 20 correct in 60 seconds.<br/><br/>&#8226; After completion of challenge, you get reward + time bonus (for saved time).<br/>&#8226; Each wrong answer may or may not reduce time, depending on level being played.<br/>&#8226; Increasing level increases difficulty.<br />&#8226; Failed attempt reduces rating by 2.");
        } else if (i == R.id.challenge3) {
            this.cH.setText(getString(R.string.title_activity_sign));
            str = Translator.getAboutGameStrings(this, this.lang, "&#8226; In this challenge, you need to identify the missing signs in the given equation.<br /><br />e.g. 3 _ 2 = 5 <br /> The answer would be +, as 3 + 2 = 5<br /><br />&#8226; To complete level you need to answer particular number of questions correctly within a time.<br/><br/>For Example: 20 correct in 60 seconds.<br/><br/>&#8226; After completion of challenge, you get reward + time bonus (for saved time).<br/>&#8226; Each wrong answer may or may not reduce time, depending on level being played.<br/>&#8226; Increasing level increases difficulty.<br />&#8226; Failed attempt reduces rating by 2.");
        } else if (i == R.id.challenge4) {
            this.cH.setText(getString(R.string.title_activity_streak));
            str = Translator.getAboutGameStrings(this, this.lang, "&#8226; In this challenge, you need to answer a number of sums, correctly, in a row.<br /><br />e.g. 20 sums in a row means, if you answer 19 correct sum, and 20th question gets wrong, your streak will be back to 0.<br /><br />&#8226; There will be a time limit to complete the challenge.<br/><br/>For Example: 20 correct in a row, in 60 seconds.<br/><br/>&#8226; After completion of challenge, you get reward + time bonus (for saved time).<br/>&#8226; Each wrong answer may or may not reduce time, depending on level being played.<br/>&#8226; Increasing level increases difficulty.<br />&#8226; Failed attempt reduces rating by 2.");
        } else if (i == R.id.challenge5) {
            this.cH.setText(getString(R.string.title_activity_challenge2));
            str = Translator.getAboutGameStrings(this, this.lang, "&#8226; In this challenge, you need to clear minimum number of boards.<br />&#8226; To clear a board answer all sums on the board.<br />&#8226; Answers of each sum need to be found in list of numbers at the bottom of the screen, by scrolling left or right.<br />&#8226; There will be a time limit to complete the challenge.<br/><br/>For Example: 2 boards in 60 seconds => clear atleast 2 boards in 60 secs.<br/>There will be an extra board, for scoring bonus points.<br/>&#8226; After completion of challenge, you get reward + bonus earned on extra board.<br/>&#8226; There will be a limit of wrong answers per board.<br/><br />e.g. wrong limit: 1/board<br/><br/>&#8226; Increasing level increases difficulty and number of questions on each board.<br />&#8226; Failed attempt reduces rating by 2.");
        } else if (i == R.id.challenge6) {
            this.cH.setText(getString(R.string.title_activity_comparison));
            str = Translator.getAboutGameStrings(this, this.lang, "&#8226; In this challenge, you need to compare numbers or result of equations and answer more than or smaller than type of questions.<br /><br />e.g. Maximum out of: 2, 4, 1, 5 <br /> The answer would be 5<br /><br />&#8226; To complete level you need to answer particular number of questions correctly within a time.<br/><br/>For Example: 20 correct in 60 seconds.<br/><br/>&#8226; After completion of challenge, you get reward + time bonus (for saved time).<br/>&#8226; Each wrong answer may or may not reduce time, depending on level being played.<br/>&#8226; Increasing level increases difficulty.<br />&#8226; Failed attempt reduces rating by 2.");
        } else if (i == R.id.challenge7) {
            this.cH.setText(getString(R.string.title_activity_series));
            str = Translator.getAboutGameStrings(this, this.lang, "&#8226; In this challenge, you need to find the missing number (X) in a given series.<br /><br />e.g. Find X in 1, 3, X, 7, 9 <br /> As 1+2 is 3 and 7+2 is 9. so 3+2 would be 5, which is X.<br /><br />&#8226; To complete level you need to answer particular number of questions correctly within a time.<br/><br/>For Example: 10 sums in 60 seconds.<br/><br/>&#8226; After completion of challenge, you get reward + time bonus (for saved time).<br/>&#8226; Each wrong answer may or may not reduce time, depending on level being played.<br/>&#8226; Increasing level increases difficulty.<br />&#8226; Failed attempt reduces rating by 2.");
        } else if (i == R.id.challenge8) {
            this.cH.setText(getString(R.string.title_activity_focus));
            str = Translator.getAboutGameStrings(this, this.lang, "&#8226; This challenge tests your focus.<br />&#8226; Initially you are asked to take a number. e.g. Take 4<br/>&#8226; Then one after the other a number of operations come which you need to do on the number or result of such operation.<br/><br/>e.g. Take 4 -> + 6 i.e. 4 + 6 = 10<br/> -> - 9 i.e 10 - 9 = 1<br/> -> × 4 i.e. 1 × 4 = 4 and so on...<br/><br/>&#8226; After trail of such operations end, keypad is shown where you need to enter final answer.<br/>&#8226; You can skip rest of questions, if minimum no. of questions have been answered correctly.<br/>&#8226; For each extra correct answer, you will be given bonus.<br/>&#8226; The trail of operations and no. of questions to be answered increase with level.<br/>&#8226; Key to complete this challenge is maintaining your focus throughout the game.<br/>&#8226; Failed attempt reduces rating by 2.");
        } else if (i == R.id.challenge9) {
            this.cH.setText(getString(R.string.title_activity_question));
            str = Translator.getAboutGameStrings(this, this.lang, "&#8226; In this challenge, you will be given an answer, and you need to choose correct question.<br /><br />e.g. You are given 5, and options are: 1+4, 1-4, 1+6, 1+8<br /> So correct question would be 1+4.<br /><br />&#8226; To complete level you need to find particular number of questions correctly within time.<br/><br/>For Example: 20 sums in 60 seconds.<br/><br/>&#8226; After completion of challenge, you get reward + time bonus (for saved time).<br/>&#8226; Each wrong answer may or may not reduce time, depending on level being played.<br/>&#8226; Increasing level increases difficulty.<br />&#8226; Failed attempt reduces rating by 2.");
        } else {
            // An id that matches no challenge leaves the title unchanged and shows an empty
            // description.
            str = "";
        }
        // A single fromHtml call turns the entities and breaks into styled text for every branch,
        // including the empty one.
        this.cdtl.setText(Html.fromHtml(str));
    }

    /**
     * Undoes aboutChallenge: restores the level and about buttons, redraws the rules panel and
     * starts the countdown again from five seconds.
     */
    public void back(View view) {
        this.back.setVisibility(View.GONE);
        this.abt.setVisibility(View.VISIBLE);
        this.chng.setVisibility(View.VISIBLE);
        showChallengeInfo();
        restartCountDown();
        // chng can still be unclickable if the level chooser was open when about was pressed,
        // since abt stays visible there; it is re-enabled here.
        this.chng.setClickable(true);
    }

    /**
     * Shared handler for the level-chooser button and all ten level buttons; the clicked view's id
     * selects the case. Locked buttons were made unclickable in onCreate, so only levels up to lvl
     * reach this method.
     */
    public void changeLevel(View view) {
        switch (view.getId()) {
            // Opening the chooser stops the countdown and disables chng, so a second tap cannot
            // replay the zoom while the list is shown.
            case R.id.changeLevel:
                makeLayoutInvisible();
                this.chll.setVisibility(View.VISIBLE);
                this.svInfo.setVisibility(View.VISIBLE);
                this.chll.startAnimation(this.zoomInAnimation);
                this.countDownTimer.cancel();
                this.chng.setClickable(false);
                return;
            // Each level case stores the level, redraws the rules with it, restarts the countdown
            // at five seconds and re-enables chng. For example, tapping level 4 sets level to 4,
            // so showChallengeInfo fills in the 4/10 row and startChallenge later sends 4.
            case R.id.level1:
                this.level = 1;
                showChallengeInfo();
                restartCountDown();
                this.chng.setClickable(true);
                return;
            case R.id.level2:
                this.level = 2;
                showChallengeInfo();
                restartCountDown();
                this.chng.setClickable(true);
                return;
            case R.id.level3:
                this.level = 3;
                showChallengeInfo();
                restartCountDown();
                this.chng.setClickable(true);
                return;
            case R.id.level4:
                this.level = 4;
                showChallengeInfo();
                restartCountDown();
                this.chng.setClickable(true);
                return;
            case R.id.level5:
                this.level = 5;
                showChallengeInfo();
                restartCountDown();
                this.chng.setClickable(true);
                return;
            case R.id.level6:
                this.level = 6;
                showChallengeInfo();
                restartCountDown();
                this.chng.setClickable(true);
                return;
            case R.id.level7:
                this.level = 7;
                showChallengeInfo();
                restartCountDown();
                this.chng.setClickable(true);
                return;
            case R.id.level8:
                this.level = 8;
                showChallengeInfo();
                restartCountDown();
                this.chng.setClickable(true);
                return;
            case R.id.level9:
                this.level = 9;
                showChallengeInfo();
                restartCountDown();
                this.chng.setClickable(true);
                return;
            case R.id.level10:
                this.level = 10;
                showChallengeInfo();
                restartCountDown();
                this.chng.setClickable(true);
                return;
            // Any other view id is ignored, and the countdown and panels stay as they are.
            default:
                return;
        }
    }

    /**
     * Reads the saved level for the current challenge. The mapped name serves as both the
     * preferences file and the key, and 1 is returned when nothing was stored. An id outside the
     * ten challenges reads challenge 1's entry.
     */
    public int getCLevel() {
        int i = this.id;
        String str = i == R.id.challenge1 ? CHALLENGE1_LEVEL : i == R.id.challenge2 ? CHALLENGE2_LEVEL : i == R.id.challenge3 ? CHALLENGE3_LEVEL : i == R.id.challenge4 ? CHALLENGE4_LEVEL : i == R.id.challenge5 ? CHALLENGE5_LEVEL : i == R.id.challenge6 ? CHALLENGE6_LEVEL : i == R.id.challenge7 ? CHALLENGE7_LEVEL : i == R.id.challenge8 ? CHALLENGE8_LEVEL : i == R.id.challenge9 ? CHALLENGE9_LEVEL : i == R.id.challenge10 ? CHALLENGE10_LEVEL : CHALLENGE1_LEVEL;
        return getSharedPreferences(str, MODE_PRIVATE).getInt(str, 1);
    }

    /**
     * Converts the view id into the challenge number 1 to 10; for example, R.id.challenge7 gives
     * 7. Any other id gives 1.
     */
    public int getID() {
        int i = this.id;
        return i == R.id.challenge1 ? 1 : i == R.id.challenge2 ? 2 : i == R.id.challenge3 ? 3 : i == R.id.challenge4 ? 4 : i == R.id.challenge5 ? 5 : i == R.id.challenge6 ? 6 : i == R.id.challenge7 ? 7 : i == R.id.challenge8 ? 8 : i == R.id.challenge9 ? 9 : i == R.id.challenge10 ? 10 : 1;
    }

    /**
     * Requests full-screen immersive mode. The flags are passed only on KitKat and later, where
     * the sticky immersive flag exists; older versions get 0, which clears all system UI flags.
     * Any exception from the call is swallowed, and the bars stay as they were.
     */
    public void hideNavBar() {
        try {
            getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * Hides all four content areas so each show method can reveal only its own. Clearing the
     * animations detaches the shared zoom animation from both panels before either is shown again.
     */
    public void makeLayoutInvisible() {
        this.svInfo.setVisibility(View.GONE);
        this.sdinfo.setVisibility(View.GONE);
        this.cdll.setVisibility(View.GONE);
        this.chll.setVisibility(View.GONE);
        this.cdll.clearAnimation();
        this.chll.clearAnimation();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first. The timer is then cancelled so its onFinish cannot
        // launch the game after the player has left.
        super.onBackPressed();
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    /**
     * Builds the screen from the starting Intent, which carries the challenge's view id and the
     * requested level. That level, clamped to 1 to 10, becomes both the unlock limit and the
     * preselected level. The rules are filled in, the countdown starts, and night colours are
     * applied last.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_challenge_starter);
        // The hardware volume keys adjust media volume while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        MenuFunctions.getSound(this);
        this.lang = MenuFunctions.getLang(this);
        this.svInfo = (ScrollView) findViewById(R.id.cInfoS);
        this.sdinfo = (ScrollView) findViewById(R.id.cdtlInfoS);
        this.cdll = (LinearLayout) findViewById(R.id.cdLL);
        this.chll = (LinearLayout) findViewById(R.id.chLL);
        this.cH = (TextView) findViewById(R.id.cHead);
        this.cSH = (TextView) findViewById(R.id.cSHead);
        this.cI = (TextView) findViewById(R.id.cInfo);
        this.cdtl = (TextView) findViewById(R.id.cdtl);
        this.cdtxt = (TextView) findViewById(R.id.cdText);
        this.cdHead = (TextView) findViewById(R.id.cdHead);
        this.cdpb = (ProgressBar) findViewById(R.id.cdpb);
        // Loaded once here and reused by both panels for their zoom-in.
        this.zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        Intent intent = getIntent();
        // A missing extra falls back to challenge 1, so every dispatch method still has a matching
        // branch.
        this.id = intent.getIntExtra(Challenge_ID, R.id.challenge1);
        // The key is written out here rather than held in a constant. A missing extra gives 0,
        // which the clamp below raises to 1.
        this.lvl = intent.getIntExtra("com.example.trickymaths.Challenge_REQ_LEVEL", 0);
        this.chng = (ImageButton) findViewById(R.id.changeLevel);
        this.abt = (ImageButton) findViewById(R.id.aboutChallenge);
        this.back = (ImageButton) findViewById(R.id.back);
        // The level is kept between 1 and 10: 12 becomes 10, and 0 (no extra) becomes 1.
        int i = this.lvl;
        if (i > 10) {
            i = 10;
        }
        if (i < 1) {
            i = 1;
        }
        this.lvl = i;
        // The preselected level starts at the highest unlocked one, so if the player never opens
        // the chooser the game begins at that level.
        this.level = this.lvl;
        this.lvls = new Button[this.noOfLevels];
        this.lvls[0] = (Button) findViewById(R.id.level1);
        this.lvls[1] = (Button) findViewById(R.id.level2);
        this.lvls[2] = (Button) findViewById(R.id.level3);
        this.lvls[3] = (Button) findViewById(R.id.level4);
        this.lvls[4] = (Button) findViewById(R.id.level5);
        this.lvls[5] = (Button) findViewById(R.id.level6);
        this.lvls[6] = (Button) findViewById(R.id.level7);
        this.lvls[7] = (Button) findViewById(R.id.level8);
        this.lvls[8] = (Button) findViewById(R.id.level9);
        this.lvls[9] = (Button) findViewById(R.id.level10);
        // Locks every button above the starting level by colouring it and making it unclickable.
        // With level 3, i runs from 1 to 10 and the buttons for levels 4 to 10 (indices 3 to 9)
        // are locked; with level 10 none are. Buttons at or below that level keep their layout
        // colour and state.
        for (i = 1; i <= this.noOfLevels; i++) {
            if (i > this.level) {
                this.lvls[i - 1].setTextColor(getResources().getColor(R.color.lock));
                this.lvls[i - 1].setClickable(false);
            }
        }
        // The rules are filled in before the timer starts, so the panel is complete when the first
        // tick arrives.
        showChallengeInfo();
        this.remainingMillis = 5000;
        this.cdpb.setMax(5000);
        this.cdpb.setProgress(this.remainingMillis);
        // Builds the same five-second, 10 ms timer as restartCountDown, so a change to the
        // duration or the seconds rounding has to be made in both places.
        this.countDownTimer = new CountDownTimer(this.remainingMillis, 10) {
            @Override
            public void onFinish() {
                ChallengeStarterActivity.this.remainingMillis = 0;
                ChallengeStarterActivity.this.cdpb.setProgress(ChallengeStarterActivity.this.remainingMillis);
                ChallengeStarterActivity.this.remainingSeconds = 0;
                ChallengeStarterActivity.this.cdtxt.setText(ChallengeStarterActivity.this.remainingSeconds + "");
                ChallengeStarterActivity.this.startChallenge();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                ChallengeStarterActivity.this.remainingMillis = (int) millisUntilFinished;
                ChallengeStarterActivity.this.cdpb.setProgress(ChallengeStarterActivity.this.remainingMillis);
                // the shown second drops 250 ms before each whole second
                ChallengeStarterActivity.this.remainingSeconds = (ChallengeStarterActivity.this.remainingMillis + 750) / 1000;
                ChallengeStarterActivity.this.cdtxt.setText(ChallengeStarterActivity.this.remainingSeconds + "");
            }
        }.start();
        this.cdHead.setText(getString(R.string.cdhead));
        checkNightMode();
    }

    /**
     * Inflates menu2 on Gingerbread and later and menu3 on older versions. Either menu must
     * contain share_menu and rate_app items, because the lookups below are used without a null
     * check. Both titles are then replaced with string resources.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            menuInflater.inflate(R.menu.menu2, menu);
        } else {
            menuInflater.inflate(R.menu.menu3, menu);
        }
        menu.findItem(R.id.share_menu).setTitle(getString(R.string.shr));
        menu.findItem(R.id.rate_app).setTitle(getString(R.string.rate_app));
        return true;
    }

    /**
     * Four item ids are handled and return true: rate_app and share_menu call MenuFunctions,
     * userprofile opens the profile, and the last matched id goes to MenuFunctions.fbPage. Any
     * other item returns false so default handling continues.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.rate_app) {
            MenuFunctions.rateApp(this);
            return true;
        } else if (itemId == R.id.share_menu) {
            MenuFunctions.share(this);
            return true;
        } else if (itemId != R.id.facebook) {
            if (itemId != R.id.userprofile) {
                return false;
            }
            showProfile();
            return true;
        } else {
            MenuFunctions.fbPage(this);
            return true;
        }
    }

    /**
     * Stops the countdown whenever the screen leaves the foreground, so a cancelled timer cannot
     * launch the game in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            // Only a countdown that was still running on the level panel is restarted on resume.
            this.countDownPaused = this.cdll.getVisibility() == View.VISIBLE && this.remainingMillis > 0;
        }
    }

    /**
     * Restarts only when onPause flagged a running countdown. The flag is cleared first so a later
     * resume cannot restart a second time. The new timer begins at five seconds, not at the time
     * left when the screen paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.countDownPaused) {
            this.countDownPaused = false;
            restartCountDown();
        }
    }

    /**
     * Only forwards to the framework; nothing here reacts to focus changes.
     */
    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
    }

    /**
     * Fills the title, level line and rule bullets for the true/false challenge at the current
     * level. Levels 1 to 5 have no time penalty; a wrong answer costs 2 seconds at levels 6 to 8
     * and 3 seconds at levels 9 and 10, where the question type becomes the mixed string resource.
     * A level outside 1 to 10 would change nothing, but level always stays in that range.
     */
    public void showC10Info() {
        int i = this.level;
        String str;
        if (i == 1) {
            this.cH.setText(getString(R.string.title_activity_true_false));
            this.cSH.setText(getString(R.string.level) + " 1/10");
            // Level 1 example: reward 60 points, 20 correct questions in 45 seconds, no penalty,
            // question type +, -, difficulty 1 and a wrong limit of 10.
            str = buildTFString(60, 2, 20, 45, getString(R.string.No_Penalty), " +, -", "1", 10);
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 2) {
            this.cH.setText(getString(R.string.title_activity_true_false));
            this.cSH.setText(getString(R.string.level) + " 2/10");
            str = buildTFString(70, 3, 20, 45, getString(R.string.No_Penalty), " ×, ÷", "1", 10);
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 3) {
            this.cH.setText(getString(R.string.title_activity_true_false));
            this.cSH.setText(getString(R.string.level) + " 3/10");
            str = buildTFString(90, 5, 30, 60, getString(R.string.No_Penalty), " +, -, ×, ÷", "1", 10);
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 4) {
            this.cH.setText(getString(R.string.title_activity_true_false));
            this.cSH.setText(getString(R.string.level) + " 4/10");
            str = buildTFString(110, 7, 30, 75, getString(R.string.No_Penalty), " +, -", "2", 10);
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 5) {
            this.cH.setText(getString(R.string.title_activity_true_false));
            this.cSH.setText(getString(R.string.level) + " 5/10");
            str = buildTFString(130, 9, 30, 75, getString(R.string.No_Penalty), " +, -, ×, ÷", "2", 10);
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 6) {
            this.cH.setText(getString(R.string.title_activity_true_false));
            this.cSH.setText(getString(R.string.level) + " 6/10");
            str = buildTFString(150, 12, 40, 90, "-2 " + getString(R.string.seconds), getString(R.string.mixed), "2, 3", 10);
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 7) {
            this.cH.setText(getString(R.string.title_activity_true_false));
            this.cSH.setText(getString(R.string.level) + " 7/10");
            str = buildTFString(170, 15, 40, 90, "-2 " + getString(R.string.seconds), getString(R.string.mixed), "3", 10);
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 8) {
            this.cH.setText(getString(R.string.title_activity_true_false));
            this.cSH.setText(getString(R.string.level) + " 8/10");
            str = buildTFString(200, 18, 40, 100, "-2 " + getString(R.string.seconds), getString(R.string.mixed), "3", 10);
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 9) {
            this.cH.setText(getString(R.string.title_activity_true_false));
            this.cSH.setText(getString(R.string.level) + " 9/10");
            str = buildTFString(225, 25, 50, 120, "-3 " + getString(R.string.seconds), getString(R.string.mixed), "4", 10);
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 10) {
            this.cH.setText(getString(R.string.title_activity_true_false));
            this.cSH.setText(getString(R.string.level) + " 10/10");
            str = buildTFString(250, 30, 50, 120, "-3 " + getString(R.string.seconds), getString(R.string.mixed), "5", 10);
            this.cI.setText(Html.fromHtml(str));
        }
    }

    /**
     * Accuracy rules for each level. The reward rises from 50 to 300 points and the bonus time
     * from 45 to 100 seconds, while question types grow from + and - to squares, cubes and their
     * roots. The Game Over line comes from buildAccString, not from these calls.
     */
    public void showC1Info() {
        int i = this.level;
        String str;
        if (i == 1) {
            this.cH.setText(getString(R.string.title_activity_accuracy));
            this.cSH.setText(getString(R.string.level) + " 1/10");
            str = buildAccString(50, 1, 20, 45, "+, -", "1");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 2) {
            this.cH.setText(getString(R.string.title_activity_accuracy));
            this.cSH.setText(getString(R.string.level) + " 2/10");
            str = buildAccString(60, 2, 20, 45, "×, ÷", "1");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 3) {
            this.cH.setText(getString(R.string.title_activity_accuracy));
            this.cSH.setText(getString(R.string.level) + " 3/10");
            str = buildAccString(80, 3, 20, 45, "+, -, ×, ÷", "1");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 4) {
            this.cH.setText(getString(R.string.title_activity_accuracy));
            this.cSH.setText(getString(R.string.level) + " 4/10");
            str = buildAccString(100, 4, 20, 60, "x², √x, +, -", "1, 2");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 5) {
            this.cH.setText(getString(R.string.title_activity_accuracy));
            this.cSH.setText(getString(R.string.level) + " 5/10");
            str = buildAccString(120, 5, 20, 60, "x², √x, ×, ÷", "1, 2");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 6) {
            this.cH.setText(getString(R.string.title_activity_accuracy));
            this.cSH.setText(getString(R.string.level) + " 6/10");
            str = buildAccString(150, 6, 30, 90, "x², √x, +, -, ×, ÷", "2, 3");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 7) {
            this.cH.setText(getString(R.string.title_activity_accuracy));
            this.cSH.setText(getString(R.string.level) + " 7/10");
            str = buildAccString(180, 8, 30, 90, "x³, ³√x, +, -", "3");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 8) {
            this.cH.setText(getString(R.string.title_activity_accuracy));
            this.cSH.setText(getString(R.string.level) + " 8/10");
            str = buildAccString(210, 10, 30, 90, "x³, ³√x, ×, ÷", "3");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 9) {
            this.cH.setText(getString(R.string.title_activity_accuracy));
            this.cSH.setText(getString(R.string.level) + " 9/10");
            str = buildAccString(250, 12, 30, 90, "x³, ³√x, x², √x, +, -", "4");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 10) {
            this.cH.setText(getString(R.string.title_activity_accuracy));
            this.cSH.setText(getString(R.string.level) + " 10/10");
            str = buildAccString(300, 15, 40, 100, "x³, ³√x, x², √x, +, -, ÷, ×", "5");
            this.cI.setText(Html.fromHtml(str));
        }
    }

    /**
     * Speed rules for each level. The correct-answer target is 20 for levels 1 to 5, 30 for levels
     * 6 to 9 and 40 at level 10, and time grows from 45 to 100 seconds. Penalties begin at level 6
     * with -2 seconds and rise to -3 at levels 9 and 10.
     */
    public void showC2Info() {
        int i = this.level;
        String str;
        if (i == 1) {
            this.cH.setText(getString(R.string.title_activity_speed));
            this.cSH.setText(getString(R.string.level) + " 1/10");
            str = buildSpdString(50, 1, 20, 45, getString(R.string.No_Penalty), "+, -", "1");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 2) {
            this.cH.setText(getString(R.string.title_activity_speed));
            this.cSH.setText(getString(R.string.level) + " 2/10");
            str = buildSpdString(60, 2, 20, 45, getString(R.string.No_Penalty), "×, ÷", "1");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 3) {
            this.cH.setText(getString(R.string.title_activity_speed));
            this.cSH.setText(getString(R.string.level) + " 3/10");
            str = buildSpdString(80, 3, 20, 45, getString(R.string.No_Penalty), "+, -, ×, ÷", "1");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 4) {
            this.cH.setText(getString(R.string.title_activity_speed));
            this.cSH.setText(getString(R.string.level) + " 4/10");
            str = buildSpdString(100, 4, 20, 60, getString(R.string.No_Penalty), "+, -", "2");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 5) {
            this.cH.setText(getString(R.string.title_activity_speed));
            this.cSH.setText(getString(R.string.level) + " 5/10");
            str = buildSpdString(120, 6, 20, 60, getString(R.string.No_Penalty), "+, -, ×, ÷", "2");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 6) {
            this.cH.setText(getString(R.string.title_activity_speed));
            this.cSH.setText(getString(R.string.level) + " 6/10");
            str = buildSpdString(140, 7, 30, 90, "-2 " + getString(R.string.seconds), getString(R.string.mixed), "2, 3");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 7) {
            this.cH.setText(getString(R.string.title_activity_speed));
            this.cSH.setText(getString(R.string.level) + " 7/10");
            str = buildSpdString(160, 8, 30, 90, "-2 " + getString(R.string.seconds), getString(R.string.mixed), "3");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 8) {
            this.cH.setText(getString(R.string.title_activity_speed));
            this.cSH.setText(getString(R.string.level) + " 8/10");
            str = buildSpdString(180, 10, 30, 90, "-2 " + getString(R.string.seconds), getString(R.string.mixed), "3");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 9) {
            this.cH.setText(getString(R.string.title_activity_speed));
            this.cSH.setText(getString(R.string.level) + " 9/10");
            str = buildSpdString(200, 15, 30, 90, "-3 " + getString(R.string.seconds), getString(R.string.mixed), "4");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 10) {
            this.cH.setText(getString(R.string.title_activity_speed));
            this.cSH.setText(getString(R.string.level) + " 10/10");
            str = buildSpdString(250, 20, 40, 100, "-3 " + getString(R.string.seconds), getString(R.string.mixed), "5");
            this.cI.setText(Html.fromHtml(str));
        }
    }

    /**
     * Sign rules for levels 1 to 9 through the five-bullet format, which has no question-type
     * line. Questions go from 20 to 30 and time from 60 to 120 seconds. Levels 6 to 9 show a -2
     * second penalty.
     */
    public void showC3Info() {
        String str;
        int i = this.level;
        if (i == 1) {
            this.cH.setText(getString(R.string.title_activity_sign));
            this.cSH.setText(getString(R.string.level) + " 1/10");
            str = buildSignString(60, 2, 20, 60, getString(R.string.No_Penalty), "1");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 2) {
            this.cH.setText(getString(R.string.title_activity_sign));
            this.cSH.setText(getString(R.string.level) + " 2/10");
            str = buildSignString(80, 3, 20, 60, getString(R.string.No_Penalty), "1");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 3) {
            this.cH.setText(getString(R.string.title_activity_sign));
            this.cSH.setText(getString(R.string.level) + " 3/10");
            str = buildSignString(100, 4, 20, 75, getString(R.string.No_Penalty), "1");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 4) {
            this.cH.setText(getString(R.string.title_activity_sign));
            this.cSH.setText(getString(R.string.level) + " 4/10");
            str = buildSignString(120, 5, 25, 100, getString(R.string.No_Penalty), "1, 2");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 5) {
            this.cH.setText(getString(R.string.title_activity_sign));
            this.cSH.setText(getString(R.string.level) + " 5/10");
            str = buildSignString(150, 6, 25, 100, getString(R.string.No_Penalty), "1, 2, 3");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 6) {
            this.cH.setText(getString(R.string.title_activity_sign));
            this.cSH.setText(getString(R.string.level) + " 6/10");
            str = buildSignString(175, 7, 30, 120, "-2 " + getString(R.string.seconds), "2, 3");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 7) {
            this.cH.setText(getString(R.string.title_activity_sign));
            this.cSH.setText(getString(R.string.level) + " 7/10");
            str = buildSignString(200, 10, 30, 120, "-2 " + getString(R.string.seconds), "3");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 8) {
            this.cH.setText(getString(R.string.title_activity_sign));
            this.cSH.setText(getString(R.string.level) + " 8/10");
            str = buildSignString(250, 12, 30, 120, "-2 " + getString(R.string.seconds), "4");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 9) {
            this.cH.setText(getString(R.string.title_activity_sign));
            this.cSH.setText(getString(R.string.level) + " 9/10");
            str = buildSignString(300, 15, 30, 120, "-2 " + getString(R.string.seconds), "4");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 10) {
            this.cH.setText(getString(R.string.title_activity_sign));
            this.cSH.setText(getString(R.string.level) + " 10/10");
            buildSignString(350, 20, 40, 120, "-2 " + getString(R.string.seconds), "5");
            this.cI.setText(Html.fromHtml("&#8226; Reward: 350 pts&nbsp;&nbsp;&nbsp;&#8226; Rating: +20<br />&#8226; 40 sums in 120 secs<br/>&#8226; Wrong answer = -2 secs<br/>&#8226; Difficulty: 5"));
        }
    }

    /**
     * Streak rules reuse the speed format, so the required count appears under the
     * correct-questions label. Levels 1 to 5 carry no penalty, levels 6 to 9 cost 2 seconds per
     * wrong answer, and level 10 costs 3.
     */
    public void showC4Info() {
        int i = this.level;
        String str;
        if (i == 1) {
            this.cH.setText(getString(R.string.title_activity_streak));
            this.cSH.setText(getString(R.string.level) + " 1/10");
            str = buildSpdString(70, 2, 20, 60, getString(R.string.No_Penalty), "+, -", "1");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 2) {
            this.cH.setText(getString(R.string.title_activity_streak));
            this.cSH.setText(getString(R.string.level) + " 2/10");
            str = buildSpdString(90, 2, 20, 60, getString(R.string.No_Penalty), "×, ÷", "1");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 3) {
            this.cH.setText(getString(R.string.title_activity_streak));
            this.cSH.setText(getString(R.string.level) + " 3/10");
            str = buildSpdString(100, 3, 20, 60, getString(R.string.No_Penalty), "+, -, ×, ÷", "1");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 4) {
            this.cH.setText(getString(R.string.title_activity_streak));
            this.cSH.setText(getString(R.string.level) + " 4/10");
            str = buildSpdString(125, 4, 25, 75, getString(R.string.No_Penalty), " x², √x, +, -", "1, 2");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 5) {
            this.cH.setText(getString(R.string.title_activity_streak));
            this.cSH.setText(getString(R.string.level) + " 5/10");
            str = buildSpdString(150, 5, 20, 75, getString(R.string.No_Penalty), " x², √x, ×, ÷", "1, 2");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 6) {
            this.cH.setText(getString(R.string.title_activity_streak));
            this.cSH.setText(getString(R.string.level) + " 6/10");
            str = buildSpdString(175, 6, 25, 100, "-2 " + getString(R.string.seconds), getString(R.string.mixed), " 2, 3");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 7) {
            this.cH.setText(getString(R.string.title_activity_streak));
            this.cSH.setText(getString(R.string.level) + " 7/10");
            str = buildSpdString(200, 8, 25, 100, "-2 " + getString(R.string.seconds), "x³, ³√x, +, -", "3");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 8) {
            this.cH.setText(getString(R.string.title_activity_streak));
            this.cSH.setText(getString(R.string.level) + " 8/10");
            str = buildSpdString(250, 9, 30, 120, "-2 " + getString(R.string.seconds), "x³, ³√x, ×, ÷", "3");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 9) {
            this.cH.setText(getString(R.string.title_activity_streak));
            this.cSH.setText(getString(R.string.level) + " 9/10");
            str = buildSpdString(300, 10, 30, 120, "-2 " + getString(R.string.seconds), "x³, ³√x, x², √x, +, -", "4");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 10) {
            this.cH.setText(getString(R.string.title_activity_streak));
            this.cSH.setText(getString(R.string.level) + " 10/10");
            str = buildSpdString(400, 15, 30, 100, "-3 " + getString(R.string.seconds), getString(R.string.mixed), "5");
            this.cI.setText(Html.fromHtml(str));
        }
    }

    /**
     * Board rules for each level through buildBoardString. Boards rise from 2 to 4, time from 60
     * to 100 seconds, and the bonus per extra-board answer from 5 to 20 points.
     */
    public void showC5Info() {
        int i = this.level;
        String str;
        if (i == 1) {
            this.cH.setText(getString(R.string.title_activity_challenge2));
            this.cSH.setText(getString(R.string.level) + " 1/10");
            str = buildBoardString(75, 3, 2, 60, 1, 5, "1");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 2) {
            this.cH.setText(getString(R.string.title_activity_challenge2));
            this.cSH.setText(getString(R.string.level) + " 2/10");
            str = buildBoardString(100, 4, 2, 60, 1, 5, "1");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 3) {
            this.cH.setText(getString(R.string.title_activity_challenge2));
            this.cSH.setText(getString(R.string.level) + " 3/10");
            str = buildBoardString(125, 5, 2, 60, 1, 5, "1, 2");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 4) {
            this.cH.setText(getString(R.string.title_activity_challenge2));
            this.cSH.setText(getString(R.string.level) + " 4/10");
            str = buildBoardString(150, 7, 2, 75, 1, 5, "1, 2, 3");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 5) {
            this.cH.setText(getString(R.string.title_activity_challenge2));
            this.cSH.setText(getString(R.string.level) + " 5/10");
            // Levels 5, 8, 9 and 10 pass a wrong limit of 0, which prints as 0 per board.
            str = buildBoardString(175, 8, 2, 75, 0, 10, "1, 2, 3, 4");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 6) {
            this.cH.setText(getString(R.string.title_activity_challenge2));
            this.cSH.setText(getString(R.string.level) + " 6/10");
            str = buildBoardString(200, 12, 3, 90, 1, 10, "1, 2, 3, 4");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 7) {
            this.cH.setText(getString(R.string.title_activity_challenge2));
            this.cSH.setText(getString(R.string.level) + " 7/10");
            str = buildBoardString(250, 18, 3, 90, 1, 10, "1, 2, 3, 4, 5");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 8) {
            this.cH.setText(getString(R.string.title_activity_challenge2));
            this.cSH.setText(getString(R.string.level) + " 8/10");
            str = buildBoardString(300, 25, 4, 100, 0, 15, "1, 2, 3");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 9) {
            this.cH.setText(getString(R.string.title_activity_challenge2));
            this.cSH.setText(getString(R.string.level) + " 9/10");
            str = buildBoardString(400, 30, 4, 100, 0, 15, "1, 2, 3, 4");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 10) {
            this.cH.setText(getString(R.string.title_activity_challenge2));
            this.cSH.setText(getString(R.string.level) + " 10/10");
            str = buildBoardString(500, 50, 4, 100, 0, 20, "3, 4, 5");
            this.cI.setText(Html.fromHtml(str));
        }
    }

    /**
     * Comparison rules share the sign format. The penalty text goes from none at levels 1 to 3, to
     * -1 second (singular resource) at levels 4 and 5, to -2 seconds at levels 6 to 8, and to -3
     * seconds at levels 9 and 10. Difficulty climbs to 7.
     */
    public void showC6Info() {
        int i = this.level;
        String str;
        if (i == 1) {
            this.cH.setText(getString(R.string.title_activity_comparison));
            this.cSH.setText(getString(R.string.level) + " 1/10");
            str = buildSignString(60, 2, 20, 60, getString(R.string.No_Penalty), "1");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 2) {
            this.cH.setText(getString(R.string.title_activity_comparison));
            this.cSH.setText(getString(R.string.level) + " 2/10");
            str = buildSignString(75, 3, 20, 60, getString(R.string.No_Penalty), "1, 2");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 3) {
            this.cH.setText(getString(R.string.title_activity_comparison));
            this.cSH.setText(getString(R.string.level) + " 3/10");
            str = buildSignString(90, 4, 20, 60, getString(R.string.No_Penalty), "2");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 4) {
            this.cH.setText(getString(R.string.title_activity_comparison));
            this.cSH.setText(getString(R.string.level) + " 4/10");
            str = buildSignString(110, 5, 25, 100, "-1 " + getString(R.string.second), "3");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 5) {
            this.cH.setText(getString(R.string.title_activity_comparison));
            this.cSH.setText(getString(R.string.level) + " 5/10");
            str = buildSignString(125, 6, 25, 100, "-1 " + getString(R.string.second), "3");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 6) {
            this.cH.setText(getString(R.string.title_activity_comparison));
            this.cSH.setText(getString(R.string.level) + " 6/10");
            str = buildSignString(150, 7, 25, 100, "-2 " + getString(R.string.seconds), "4");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 7) {
            this.cH.setText(getString(R.string.title_activity_comparison));
            this.cSH.setText(getString(R.string.level) + " 7/10");
            str = buildSignString(175, 8, 30, 120, "-2 " + getString(R.string.seconds), "5");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 8) {
            this.cH.setText(getString(R.string.title_activity_comparison));
            this.cSH.setText(getString(R.string.level) + " 8/10");
            str = buildSignString(200, 10, 30, 120, "-2 " + getString(R.string.seconds), "5");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 9) {
            this.cH.setText(getString(R.string.title_activity_comparison));
            this.cSH.setText(getString(R.string.level) + " 9/10");
            str = buildSignString(250, 15, 30, 120, "-3 " + getString(R.string.seconds), "6");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 10) {
            this.cH.setText(getString(R.string.title_activity_comparison));
            this.cSH.setText(getString(R.string.level) + " 10/10");
            str = buildSignString(300, 20, 40, 120, "-3 " + getString(R.string.seconds), "7");
            this.cI.setText(Html.fromHtml(str));
        }
    }

    /**
     * Series rules also use the sign format, with smaller question counts of 10 to 30. The penalty
     * follows the comparison pattern: none for levels 1 to 3, -1 second for 4 and 5, -2 for 6 to 8
     * and -3 for 9 and 10.
     */
    public void showC7Info() {
        int i = this.level;
        String str;
        if (i == 1) {
            this.cH.setText(getString(R.string.title_activity_series));
            this.cSH.setText(getString(R.string.level) + " 1/10");
            str = buildSignString(70, 2, 10, 60, getString(R.string.No_Penalty), "1");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 2) {
            this.cH.setText(getString(R.string.title_activity_series));
            this.cSH.setText(getString(R.string.level) + " 2/10");
            str = buildSignString(90, 3, 10, 60, getString(R.string.No_Penalty), "1");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 3) {
            this.cH.setText(getString(R.string.title_activity_series));
            this.cSH.setText(getString(R.string.level) + " 3/10");
            str = buildSignString(120, 6, 15, 75, getString(R.string.No_Penalty), "1");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 4) {
            this.cH.setText(getString(R.string.title_activity_series));
            this.cSH.setText(getString(R.string.level) + " 4/10");
            str = buildSignString(135, 8, 10, 75, "-1 " + getString(R.string.second), "2");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 5) {
            this.cH.setText(getString(R.string.title_activity_series));
            this.cSH.setText(getString(R.string.level) + " 5/10");
            str = buildSignString(150, 10, 10, 75, "-1 " + getString(R.string.second), "2");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 6) {
            this.cH.setText(getString(R.string.title_activity_series));
            this.cSH.setText(getString(R.string.level) + " 6/10");
            str = buildSignString(175, 12, 15, 90, "-2 " + getString(R.string.seconds), "3");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 7) {
            this.cH.setText(getString(R.string.title_activity_series));
            this.cSH.setText(getString(R.string.level) + " 7/10");
            str = buildSignString(200, 14, 20, 120, "-2 " + getString(R.string.seconds), "3");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 8) {
            this.cH.setText(getString(R.string.title_activity_series));
            this.cSH.setText(getString(R.string.level) + " 8/10");
            str = buildSignString(250, 16, 20, 120, "-2 " + getString(R.string.seconds), "4");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 9) {
            this.cH.setText(getString(R.string.title_activity_series));
            this.cSH.setText(getString(R.string.level) + " 9/10");
            str = buildSignString(300, 18, 20, 120, "-3 " + getString(R.string.seconds), "4");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 10) {
            this.cH.setText(getString(R.string.title_activity_series));
            this.cSH.setText(getString(R.string.level) + " 10/10");
            str = buildSignString(500, 25, 30, 120, "-3 " + getString(R.string.seconds), "2, 3, 4");
            this.cI.setText(Html.fromHtml(str));
        }
    }

    /**
     * Focus rules have no time or question lines. Each level shows its reward, an answer
     * requirement taken from a string resource, and for levels 1 to 8 the points per extra answer,
     * from 20 up to 60.
     */
    public void showC8Info() {
        int i = this.level;
        String str;
        if (i == 1) {
            this.cH.setText(getString(R.string.title_activity_focus));
            this.cSH.setText(getString(R.string.level) + " 1/10");
            str = buildTBString(60, 5, getString(R.string.answer_1_3), 20);
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 2) {
            this.cH.setText(getString(R.string.title_activity_focus));
            this.cSH.setText(getString(R.string.level) + " 2/10");
            str = buildTBString(80, 7, getString(R.string.answer_2_4), 20);
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 3) {
            this.cH.setText(getString(R.string.title_activity_focus));
            this.cSH.setText(getString(R.string.level) + " 3/10");
            str = buildTBString(100, 10, getString(R.string.answer_2_4), 30);
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 4) {
            this.cH.setText(getString(R.string.title_activity_focus));
            this.cSH.setText(getString(R.string.level) + " 4/10");
            str = buildTBString(125, 12, getString(R.string.answer_3_4), 30);
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 5) {
            this.cH.setText(getString(R.string.title_activity_focus));
            this.cSH.setText(getString(R.string.level) + " 5/10");
            str = buildTBString(150, 15, getString(R.string.answer_4_5), 40);
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 6) {
            this.cH.setText(getString(R.string.title_activity_focus));
            this.cSH.setText(getString(R.string.level) + " 6/10");
            str = buildTBString(175, 18, getString(R.string.answer_4_5), 40);
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 7) {
            this.cH.setText(getString(R.string.title_activity_focus));
            this.cSH.setText(getString(R.string.level) + " 7/10");
            str = buildTBString(200, 20, getString(R.string.answer_5_6), 50);
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 8) {
            this.cH.setText(getString(R.string.title_activity_focus));
            this.cSH.setText(getString(R.string.level) + " 8/10");
            str = buildTBString(250, 25, getString(R.string.answer_5_6), 60);
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 9) {
            this.cH.setText(getString(R.string.title_activity_focus));
            this.cSH.setText(getString(R.string.level) + " 9/10");
            // Levels 9 and 10 use the two-argument overload, so no extra-answer bullet appears.
            str = buildTBString(400, 30, getString(R.string.answer_6_6));
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 10) {
            this.cH.setText(getString(R.string.title_activity_focus));
            this.cSH.setText(getString(R.string.level) + " 10/10");
            str = buildTBString(500, 50, getString(R.string.answer_7_7));
            this.cI.setText(Html.fromHtml(str));
        }
    }

    /**
     * Question rules reuse the speed format. Levels 1 to 5 have no penalty, levels 6 to 8 cost 2
     * seconds and levels 9 and 10 cost 3, with the mixed question type from level 6 on.
     */
    public void showC9Info() {
        int i = this.level;
        String str;
        if (i == 1) {
            this.cH.setText(getString(R.string.title_activity_question));
            this.cSH.setText(getString(R.string.level) + " 1/10");
            str = buildSpdString(75, 2, 20, 60, getString(R.string.No_Penalty), " +, -", "1");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 2) {
            this.cH.setText(getString(R.string.title_activity_question));
            this.cSH.setText(getString(R.string.level) + " 2/10");
            str = buildSpdString(100, 4, 20, 60, getString(R.string.No_Penalty), " ×, ÷", "1");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 3) {
            this.cH.setText(getString(R.string.title_activity_question));
            this.cSH.setText(getString(R.string.level) + " 3/10");
            str = buildSpdString(120, 6, 25, 75, getString(R.string.No_Penalty), " +, -, ×, ÷", "1");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 4) {
            this.cH.setText(getString(R.string.title_activity_question));
            this.cSH.setText(getString(R.string.level) + " 4/10");
            str = buildSpdString(140, 8, 20, 60, getString(R.string.No_Penalty), " +, -", "2");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 5) {
            this.cH.setText(getString(R.string.title_activity_question));
            this.cSH.setText(getString(R.string.level) + " 5/10");
            str = buildSpdString(160, 10, 20, 60, getString(R.string.No_Penalty), " ×, ÷", "2, 3");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 6) {
            this.cH.setText(getString(R.string.title_activity_question));
            this.cSH.setText(getString(R.string.level) + " 6/10");
            str = buildSpdString(200, 12, 30, 100, "-2 " + getString(R.string.seconds), getString(R.string.mixed), "2, 3");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 7) {
            this.cH.setText(getString(R.string.title_activity_question));
            this.cSH.setText(getString(R.string.level) + " 7/10");
            str = buildSpdString(230, 14, 30, 100, "-2 " + getString(R.string.seconds), getString(R.string.mixed), "2, 3");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 8) {
            this.cH.setText(getString(R.string.title_activity_question));
            this.cSH.setText(getString(R.string.level) + " 8/10");
            str = buildSpdString(260, 18, 30, 100, "-2 " + getString(R.string.seconds), getString(R.string.mixed), "3, 4");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 9) {
            this.cH.setText(getString(R.string.title_activity_question));
            this.cSH.setText(getString(R.string.level) + " 9/10");
            str = buildSpdString(300, 20, 30, 100, "-3 " + getString(R.string.seconds), getString(R.string.mixed), "4");
            this.cI.setText(Html.fromHtml(str));
        } else if (i == 10) {
            this.cH.setText(getString(R.string.title_activity_question));
            this.cSH.setText(getString(R.string.level) + " 10/10");
            str = buildSpdString(500, 25, 40, 120, "-3 " + getString(R.string.seconds), getString(R.string.mixed), "5");
            this.cI.setText(Html.fromHtml(str));
        }
    }

    /**
     * Returns to the rules view: hides everything, zooms in the countdown panel, then fills its
     * texts for the current id and level. It is called from onCreate, back and each level button,
     * and each call is followed by a countdown start.
     */
    public void showChallengeInfo() {
        makeLayoutInvisible();
        this.cdll.setVisibility(View.VISIBLE);
        this.cdll.startAnimation(this.zoomInAnimation);
        this.svInfo.setVisibility(View.VISIBLE);
        // An id outside the ten cases leaves the texts as they were before.
        switch (this.id) {
            case R.id.challenge1:
                showC1Info();
                break;
            case R.id.challenge2:
                showC2Info();
                break;
            case R.id.challenge3:
                showC3Info();
                break;
            case R.id.challenge4:
                showC4Info();
                break;
            case R.id.challenge5:
                showC5Info();
                break;
            case R.id.challenge6:
                showC6Info();
                break;
            case R.id.challenge7:
                showC7Info();
                break;
            case R.id.challenge8:
                showC8Info();
                break;
            case R.id.challenge9:
                showC9Info();
                break;
            case R.id.challenge10:
                showC10Info();
                break;
        }
    }

    /**
     * Opens the profile screen on top while this screen stays. onPause cancels the timer during
     * the visit, and coming back restarts it from five seconds if the rules panel was showing.
     */
    public void showProfile() {
        startActivity(new Intent(this, UserProfileActivity.class));
    }

    /**
     * Launches the game screen for the current id, passing the view id and the selected level
     * under the two key constants. It then finishes this screen, so going back from the game does
     * not return here. An id matching none of the ten leaves the screen open with no timer
     * running.
     */
    public void startChallenge() {
        Intent intent;
        int i = this.id;
        if (i == R.id.challenge1) {
            intent = new Intent(this, AccuracyActivity.class);
            intent.putExtra(Challenge_ID, this.id);
            intent.putExtra(Challenge_Level, this.level);
            startActivity(intent);
            finish();
        } else if (i == R.id.challenge2) {
            intent = new Intent(this, SpeedActivity.class);
            intent.putExtra(Challenge_ID, this.id);
            intent.putExtra(Challenge_Level, this.level);
            startActivity(intent);
            finish();
        } else if (i == R.id.challenge3) {
            intent = new Intent(this, SignActivity.class);
            intent.putExtra(Challenge_ID, this.id);
            intent.putExtra(Challenge_Level, this.level);
            startActivity(intent);
            finish();
        } else if (i == R.id.challenge4) {
            intent = new Intent(this, StreakActivity.class);
            intent.putExtra(Challenge_ID, this.id);
            intent.putExtra(Challenge_Level, this.level);
            startActivity(intent);
            finish();
        } else if (i == R.id.challenge5) {
            // Challenge 5, the board mode, opens ChallengeActivity2.
            intent = new Intent(this, ChallengeActivity2.class);
            intent.putExtra(Challenge_ID, this.id);
            intent.putExtra(Challenge_Level, this.level);
            startActivity(intent);
            finish();
        } else if (i == R.id.challenge6) {
            intent = new Intent(this, ComparisonActivity.class);
            intent.putExtra(Challenge_ID, this.id);
            intent.putExtra(Challenge_Level, this.level);
            startActivity(intent);
            finish();
        } else if (i == R.id.challenge7) {
            intent = new Intent(this, SeriesActivity.class);
            intent.putExtra(Challenge_ID, this.id);
            intent.putExtra(Challenge_Level, this.level);
            startActivity(intent);
            finish();
        } else if (i == R.id.challenge8) {
            intent = new Intent(this, FocusActivity.class);
            intent.putExtra(Challenge_ID, this.id);
            intent.putExtra(Challenge_Level, this.level);
            startActivity(intent);
            finish();
        } else if (i == R.id.challenge9) {
            intent = new Intent(this, QuestionActivity.class);
            intent.putExtra(Challenge_ID, this.id);
            intent.putExtra(Challenge_Level, this.level);
            startActivity(intent);
            finish();
        } else if (i == R.id.challenge10) {
            intent = new Intent(this, TrueFalseActivity.class);
            intent.putExtra(Challenge_ID, this.id);
            intent.putExtra(Challenge_Level, this.level);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Skips the rest of the countdown. The timer is cancelled before launching so its onFinish
     * cannot call startChallenge a second time and open the game twice.
     */
    public void startNow(View view) {
        this.countDownTimer.cancel();
        startChallenge();
    }
}
