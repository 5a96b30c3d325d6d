/*
 * Runs a timed keypad round. onCreate finds the views and calls replay(), which shows the starter
 * panel and lets ArcadeGame's countdown call startGame. startGame resets the counters and starts
 * the clock through runClock. Each enter() checks the typed answer against expectedAnswer, scores,
 * adjusts the level and time, and asks the next question. When time runs out, onFinish calls
 * end(), which saves through ArcadeGame and fills the result panel. generateQuestion and
 * percentQuestion only set question and expectedAnswer through ask(), so a subclass can replace
 * them.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.math.BigInteger;
import java.util.Random;

/**
 * Expert: PlayActivity's keypad game with harder questions, percentages among them. 180 seconds
 * to start with; five levels, up one after 5 right answers in a row, which also bank bonus
 * seconds, down one on a wrong answer, which costs a point. The mode extra is not read.
 * PercentagesActivity plays the same game with its own questions.
 */
public class HardPlayActivity extends Activity {

    /**
     * Milliseconds banked per right answer at levels 1 to 5, added to the clock on the fifth right
     * answer in a row, as PlayActivity banks them.
     */
    private static final int[] BONUS_MS = {1000, 1500, 2000, 3000, 4000};
    /**
     * A subclass can give these other values in its own field initializers, which run at
     * construction, before onCreate builds the ArcadeGame from gid and leaderboard.
     */
    protected int gid = Values.gid_Expert, leaderboard = R.string.leaderboard_expert_mode_high_scores, name = R.string.expert;
    /**
     * Passed with the final score to showScore in end().
     */
    protected int[] starScores = {40, 80, 120};
    protected final Random random = new Random();
    /**
     * Runs from 1 to 5 and indexes BONUS_MS and percentQuestion's tables as level - 1.
     */
    protected int level;
    /**
     * x counts entered answers, y the right ones and z the wrong ones. timeLeftMs follows the
     * running clock at each tick, and totalSeconds is the start time plus every banked bonus.
     */
    private int seconds = 180, x, y, z, score, streak, bonusMs, totalSeconds, timeLeftMs, expectedAnswer;
    /**
     * Starts true, so enter() does nothing until startGame; it is true again after end().
     */
    private boolean ended = true;
    /**
     * his collects every question and answer as text for viewAnswers.
     */
    private String question = "", his = "";
    private ArcadeGame record;
    private TextView ques, answer, result, levelView, totalScore, correct, wrong;
    private ProgressBar pb;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        record = new ArcadeGame(this, gid, leaderboard);
        ques = (TextView) findViewById(R.id.question);
        answer = (TextView) findViewById(R.id.answer);
        result = (TextView) findViewById(R.id.result);
        levelView = (TextView) findViewById(R.id.level);
        totalScore = (TextView) findViewById(R.id.totalScore);
        correct = (TextView) findViewById(R.id.correct);
        wrong = (TextView) findViewById(R.id.wrong);
        pb = (ProgressBar) findViewById(R.id.progressBar1);
        ((TextView) findViewById(R.id.game_name)).setText(getString(name));
        if (MenuFunctions.getNightMode(this))
            ArcadeGame.nightKeypad(this, R.drawable.night_normal);
        replay(null);
    }

    public void replay(View v) {
        findViewById(R.id.resWrapperRL).setVisibility(View.GONE);
        findViewById(R.id.gameStarterLL).setVisibility(View.VISIBLE);
        timer = record.countdown(this::startGame);
    }

    private void startGame() {
        findViewById(R.id.gameStarterLL).setVisibility(View.GONE);
        findViewById(R.id.mainGame).setVisibility(View.VISIBLE);
        // Everything a round counts is reset here, so replay starts from nothing.
        x = y = z = score = streak = bonusMs = 0;
        level = 1;
        his = "";
        ended = false;
        totalSeconds = seconds;
        totalScore.setText(" 0");
        correct.setText(" 0");
        wrong.setText(" 0");
        result.setText("");
        answer.setText("");
        // Progress is in milliseconds against the start time; a bonus never lifts the clock above
        // it.
        pb.setMax(seconds * 1000);
        nextQuestion();
        runClock(seconds * 1000);
    }

    private void runClock(int ms) {
        // Only one CountDownTimer runs at a time: the old one is cancelled before a new one
        // starts.
        if (timer != null)
            timer.cancel();
        timeLeftMs = ms;
        pb.setProgress(ms);
        timer = new CountDownTimer(ms, 1000) {
            public void onTick(long millisUntilFinished) {
                // Updated only at each tick, about once a second; a bonus is added to this value.
                timeLeftMs = (int) millisUntilFinished;
                pb.setProgress(timeLeftMs);
            }

            public void onFinish() {
                pb.setProgress(0);
                end();
            }
        }.start();
    }

    private void nextQuestion() {
        levelView.setText(getString(R.string.level) + " " + level);
        generateQuestion();
        ques.setText(question);
    }

    /**
     * Sets question and its whole-number answer at the current level: two-digit numbers from
     * level 1, growing with the level; squares, roots, cubes and percentages among them.
     */
    protected void generateQuestion() {
        // At level 1, a is 10 to 49, b 10 to 39, c 3 to 12 and d 5 to 19. At level 5, a is 50 to
        // 249, b 10 to 159, c 3 to 20 and d 5 to 39.
        int a = random.nextInt(40 * level) + 10 * level, b = random.nextInt(30 * level) + 10;
        int c = random.nextInt(8 + 2 * level) + 3, d = random.nextInt(10 + 5 * level) + 5;
        // Cases 6 and 7 come in only from level 3.
        switch (random.nextInt(level < 3 ? 6 : 8)) {
            case 0:
                ask(a + " + " + b + " + " + d, a + b + d);
                break;
            case 1:
                // a + b is added before the string starts, so the question shows their sum: a 30,
                // b 20, d 15 shows 50 - 15. a + b is at least 10 × level + 10 and d at most 5 ×
                // level + 14, so the answer stays positive.
                ask(a + b + " - " + d, a + b - d);
                break;
            case 2:
                ask(d + " \u00D7 " + c, d * c);
                break;
            case 3:
                // The dividend is built as d × c, so the division is exact.
                ask(d * c + " \u00F7 " + c, d);
                break;
            case 4:
                if (random.nextBoolean())
                    ask(d + "\u00B2", d * d);
                else
                    ask("\u221A" + d * d, d);
                break;
            case 5:
                percentQuestion();
                break;
            case 6:
                ask(c + "\u00B3 - " + b, c * c * c - b);
                // A negative difference is asked the other way round: c 3 and b 40 give 27 - 40 =
                // -13, so the question becomes 40 - 3³ with answer 13.
                if (expectedAnswer < 0)
                    ask(b + " - " + c + "\u00B3", -expectedAnswer);
                break;
            default:
                ask(d + " \u00D7 " + c + " + " + a, d * c + a);
        }
    }

    /**
     * "x% of y" with a whole-number answer: level 1 tens of per cent of up to 200, level 2 steps of
     * 5% of up to 400, level 3 any per cent of up to 1000, levels 4 and 5 up to 300% of up to 2000
     * and 5000. y is a multiple of 100 / gcd(x, 100), so x% of it is whole.
     */
    protected void percentQuestion() {
        // Each table is read at level - 1.
        int[] step = {10, 5, 1, 5, 1}, most = {50, 95, 99, 300, 300}, yMax = {200, 400, 1000, 2000, 5000};
        int p = step[level - 1] * (random.nextInt(most[level - 1] / step[level - 1]) + 1);
        // Level 2 can draw p 15: gcd(15, 100) is 5, so unit is 20.
        int unit = 100 / BigInteger.valueOf(p).gcd(BigInteger.valueOf(100)).intValue();
        // With unit 20 at level 2, n is a multiple of 20 from 20 to 400, and 15% of 60 is 9.
        // Math.max keeps nextInt's bound at least 1.
        int n = unit * (random.nextInt(Math.max(1, yMax[level - 1] / unit)) + 1);
        ask(p + "% of " + n, p * n / 100);
    }

    protected void ask(String q, int a) {
        question = q;
        expectedAnswer = a;
    }

    public void buttonClick(View v) {
        EnterValue.enterValue(v.getId(), answer, expectedAnswer);
        result.setVisibility(View.INVISIBLE);
    }

    public void backspace(View v) {
        ArcadeGame.backspace(answer);
    }

    /**
     * A right answer scores 2 points a level and banks bonus time; the fifth in a row adds the
     * banked time to the clock (never past the start) and raises the level. A wrong answer costs a
     * point (never below 0), the bank and a level.
     */
    public void enter(View v) {
        String typed = answer.getText().toString();
        // Ignored before the start, after the end, and when nothing is typed.
        if (ended || typed.length() == 0)
            return;
        answer.setText("");
        x++;
        boolean right = EnterValue.checkAns(expectedAnswer, typed) == 1;
        result.setVisibility(View.VISIBLE);
        if (right) {
            y++;
            score += 2 * level;
            // Banked at the level the answer was given: five right at level 1 bank 5000 ms.
            bonusMs += BONUS_MS[level - 1];
            result.setTextColor(getResources().getColor(R.color.scolor27));
            result.setText(getString(R.string.right) + "\t\t +" + 2 * level);
            if (++streak == 5) {
                // bonusMs / 1000 drops part seconds. Five right at level 2 bank 7500 ms: 7 seconds
                // are shown and counted in totalSeconds, while the clock gets the full 7500 ms.
                result.setText("+" + bonusMs / 1000 + " " + getString(R.string.secs) + "\t" + result.getText());
                totalSeconds += bonusMs / 1000;
                // Capped at the start time, 180000 ms for this class.
                runClock(Math.min(seconds * 1000, timeLeftMs + bonusMs));
                level = Math.min(5, level + 1);
                streak = bonusMs = 0;
            }
            record.right();
        } else {
            z++;
            score = Math.max(0, score - 1);
            level = Math.max(1, level - 1);
            streak = bonusMs = 0;
            result.setTextColor(getResources().getColor(R.color.red));
            result.setText(getString(R.string.Wrong) + "\t\t -1");
            record.wrong();
        }
        // One entry per answer: its number, the question and what was typed (marked Wrong when
        // wrong), then the right answer.
        his += x + ") " + question + " = " + typed + "\t\t\t" + (right ? "" : getString(R.string.Wrong)) + "\n"
                + getString(R.string.right_answer) + " = " + expectedAnswer + "\n\n";
        totalScore.setText(" " + score);
        correct.setText(" " + y);
        wrong.setText(" " + z);
        nextQuestion();
    }

    /**
     * Time is up: the game is stored and the result panel shows it.
     */
    private void end() {
        ended = true;
        // Saves the score and the right-answer count through the ArcadeGame record.
        record.save(score, y);
        findViewById(R.id.mainGame).setVisibility(View.GONE);
        findViewById(R.id.resWrapperRL).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.info_q)).setText("" + x);
        ((TextView) findViewById(R.id.info_r)).setText("" + y);
        ((TextView) findViewById(R.id.info_w)).setText("" + z);
        ((TextView) findViewById(R.id.info_acc)).setText(x == 0 ? "0 %" : y * 100 / x + "%");
        ((TextView) findViewById(R.id.info_time)).setText(totalSeconds + " " + getString(R.string.secs));
        record.showScore(score, starScores);
        ((TextView) findViewById(R.id.bestScore)).setText(getString(R.string.best) + " " + record.best());
        ((TextView) findViewById(R.id.totalCoins)).setText(" " + record.coins());
    }

    public void viewAnswers(View v) {
        record.showAnswers(his);
    }

    public void showCharts(View v) {
        record.showCharts();
    }

    public void checkSignIn(View v) {
        record.showLeaderboard();
    }

    public void shareScore(View v) {
        record.share(score);
    }

    public void back(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back hands the running timer to ArcadeGame.leave instead of finishing the activity here.
        record.leave(timer);
    }

    @Override
    public void onDestroy() {
        // Stops the clock so that onFinish cannot run end() after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }
}
