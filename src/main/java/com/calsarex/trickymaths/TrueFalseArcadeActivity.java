/*
 * Runs a timed true-or-false quiz: TFQuestions supplies the equations, and ArcadeGame handles the
 * countdown, saving, scores and leaderboard. Once the mode is set, startAgain plays the countdown
 * and then resets the counters. nextQuestion picks a case range from the question count, shows an
 * equation and starts a shrinking clock. checkOption either scores and calls nextQuestion again,
 * or marks the game over and calls end after a short pause; a clock running out calls end
 * directly. These paths share the over flag and the single timer field, so only one clock runs and
 * no answer counts after the game has ended.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Random;

/**
 * True/False arcade: each question an equation to judge true or false before its clock runs out,
 * the clock shorter with every question; a wrong answer or a time out ends the game. Mode 1 easy
 * (+, -, × and ÷ only), mode 2 advanced (harder equations, more points); without a mode the
 * start box asks. The screen is MoreOrLessActivity's, with its True/False row; the equations are
 * MultiTFActivity's.
 */
public class TrueFalseArcadeActivity extends Activity {

    /**
     * {from question, first case, number of cases} of TFQuestions, as MultiTFActivity steps
     * through them: easy keeps to +, -, × and ÷, advanced climbs to cubes and roots.
     */
    private static final int[][] EASY = {{0, 0, 4}, {10, 4, 4}};
    /**
     * Each row applies from its first field on: nextQuestion takes the last row whose start is at
     * most the number of questions already asked, then a case from the second field up to the
     * count in the third. In advanced, the 8th question (x = 7) uses {6, 13, 10}, so cases 13 to
     * 22.
     */
    private static final int[][] ADVANCED = {{0, 0, 4}, {1, 4, 10}, {6, 13, 10}, {16, 22, 10}, {21, 31, 10}, {26, 41, 13}};
    private static final int[] STAR_SCORES = {30, 100, 200};
    private final Random random = new Random();
    private final TFQuestions questions = new TFQuestions();
    private ArcadeGame record;
    /**
     * level is 0 for easy and 1 for advanced; x counts questions asked, right counts the right
     * answers and score holds the points.
     */
    private int level, x, right, score;
    /**
     * isTrue is whether the shown equation holds; over blocks further answers once the game has
     * ended or while a wrong answer is being shown.
     */
    private boolean isTrue, over;
    private TextView question, result, qNo, correct;
    private ImageButton[] options;
    private ProgressBar pb;
    /**
     * Holds whichever clock runs now (the countdown, a question's clock or the 300 ms pause), so
     * cancelling, back and destroy always reach it.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_true_false_arcade);
        record = new ArcadeGame(this, Values.gid_TF, R.string.leaderboard_truefalse_high_scores);
        question = (TextView) findViewById(R.id.question2);
        result = (TextView) findViewById(R.id.result2);
        qNo = (TextView) findViewById(R.id.qNo);
        correct = (TextView) findViewById(R.id.correct);
        pb = (ProgressBar) findViewById(R.id.progressBar);
        options = new ImageButton[]{(ImageButton) findViewById(R.id.optTrue), (ImageButton) findViewById(R.id.optFalse)};
        // The layout is shared, so the other games' rows are hidden and the True/False row is
        // shown.
        findViewById(R.id.wrong).setVisibility(View.GONE);
        findViewById(R.id.llmol).setVisibility(View.GONE);
        findViewById(R.id.ll21).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.game_name)).setText(getString(R.string.true_false));
        findViewById(R.id.top_result_bar).setBackgroundColor(getResources().getColor(R.color.tF_Blue));
        findViewById(R.id.llcresult).setBackgroundColor(getResources().getColor(R.color.tF_Blue));
        if (MenuFunctions.getNightMode(this)) {
            findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
            ((TextView) findViewById(R.id.starterTV)).setTextColor(getResources().getColor(R.color.grey));
            question.setTextColor(getResources().getColor(R.color.white));
        }
        int mode = getIntent().getIntExtra(DescriptionActivity.gameMode, 0);
        if (mode == 1 || mode == 2) {
            // Mode 1 gives level 0 and mode 2 gives level 1; any other value, including the
            // default 0, asks through the start box.
            level = mode - 1;
            startAgain(null);
        } else
            showStartBox();
    }

    /**
     * Asks for the mode as MoreOrLessActivity does: Easy or Hard, no way round it.
     */
    private void showStartBox() {
        View prompt = LayoutInflater.from(this).inflate(R.layout.tf_prompt, null);
        ((TextView) prompt.findViewById(R.id.textView1)).setText(getString(R.string.choosemode));
        new AlertDialog.Builder(this).setView(prompt).setCancelable(false)
                .setPositiveButton(getString(R.string.Easy), (dialog, which) -> {
                    level = 0;
                    startAgain(null);
                })
                .setNeutralButton(getString(R.string.hard), (dialog, which) -> {
                    level = 1;
                    startAgain(null);
                }).show();
    }

    /**
     * Replay, and the first start: 3, 2, 1, Go, then the game.
     */
    public void startAgain(View v) {
        show(R.id.gameStarterLL);
        // The countdown's timer is kept so a back press during it can hand it to record.leave. The
        // callback resets everything a previous game left, including the coloured buttons of a
        // wrong answer.
        timer = record.countdown(() -> {
            x = right = score = 0;
            over = false;
            options[0].setImageResource(R.drawable.tf_right_white);
            options[1].setImageResource(R.drawable.tf_wrong_white);
            correct.setText(" 0");
            result.setVisibility(View.INVISIBLE);
            show(R.id.llcresult, R.id.llpb, R.id.challengeLayout2, R.id.outerLL);
            nextQuestion();
        });
    }

    /**
     * Shows only the given parts of the screen.
     */
    private void show(int... parts) {
        // Hides all six panels first, so any panel not named stays hidden.
        for (int id : new int[]{R.id.gameStarterLL, R.id.llcresult, R.id.llpb, R.id.challengeLayout2, R.id.outerLL, R.id.gameEndLL})
            findViewById(id).setVisibility(View.GONE);
        for (int id : parts)
            findViewById(id).setVisibility(View.VISIBLE);
    }

    /**
     * Points for the next right answer: easy 2, advanced 4, rising by 1 (advanced 2) every 10
     * right answers.
     */
    private int points() {
        // Uses right before it is raised for the current answer: easy pays 2 for the first ten
        // right answers and 3 from the 11th on; advanced after 25 right answers pays 2 × (2 + 2) =
        // 8.
        return (level + 1) * (2 + right / 10);
    }

    private void nextQuestion() {
        int[] cases = (level == 0 ? EASY : ADVANCED)[0];
        // The steps are in order of their start, so the last match wins.
        for (int[] step : level == 0 ? EASY : ADVANCED)
            if (x >= step[0])
                cases = step;
        // generate returns whether the equation it built is true and leaves that equation's text
        // in questionText.
        isTrue = questions.generate(cases[1] + random.nextInt(cases[2]));
        question.setText(questions.questionText);
        question.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
        qNo.setText(getString(R.string.q_no) + ": " + (x + 1));
        // 6 seconds (advanced 9) for the first question, 0.1 second less for each after it, 2 at
        // the least
        int ms = Math.max(2000, (level == 0 ? 6000 : 9000) - 100 * x);
        // x is raised only after the time is set and the number shown, so the first question gets
        // the full time and is labelled 1; easy reaches the 2 second floor at x = 40, advanced at
        // x = 70.
        x++;
        pb.setMax(ms);
        timer = new CountDownTimer(ms, 10) {
            public void onTick(long millisUntilFinished) {
                // The bar's maximum is this question's time, so it drains from full to empty as
                // the clock runs.
                pb.setProgress((int) millisUntilFinished);
            }

            public void onFinish() {
                pb.setProgress(0);
                // A time out ends the game just as a wrong answer does.
                end();
            }
        }.start();
    }

    /**
     * A right answer scores and brings the next question. A wrong one shows the right button in
     * green and the other in red for 300 ms, then ends the game.
     */
    public void checkOption(View v) {
        // Ignores presses after the end and during the 300 ms pause after a wrong answer.
        if (over)
            return;
        // Stops the question clock first, so it cannot end the game while the answer is handled.
        timer.cancel();
        // Pressing True is right when the equation holds, and pressing False is right when it does
        // not.
        if ((v.getId() == R.id.optTrue) == isTrue) {
            int p = points();
            right++;
            score += p;
            correct.setText(" " + score);
            result.setVisibility(View.VISIBLE);
            result.setTextColor(getResources().getColor(R.color.scolor27));
            result.setText(getString(R.string.right) + "\t\t+" + p);
            record.right();
            nextQuestion();
        } else {
            over = true;
            // The button that matches the truth turns green and the other red, whichever one was
            // pressed.
            options[0].setImageResource(isTrue ? R.drawable.tf_right_green : R.drawable.tf_right_red);
            options[1].setImageResource(isTrue ? R.drawable.tf_wrong_red : R.drawable.tf_wrong_green);
            record.wrong();
            findViewById(R.id.outerLL).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
            // Kept in timer like a question clock, so back and onDestroy reach it during the
            // pause.
            timer = new CountDownTimer(300, 300) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    end();
                }
            }.start();
        }
    }

    /**
     * Stores the game and shows the result panel: score, stars at 30, 100 and 200, the coins.
     */
    private void end() {
        // Set here too, so a press after a time out does nothing.
        over = true;
        // The score is saved once per game, with the count of right answers beside it.
        record.save(score, right);
        show(R.id.gameEndLL);
        record.showScore(score, STAR_SCORES);
        ((TextView) findViewById(R.id.totalScore)).setText(" " + record.coins());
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

    @Override
    public void onBackPressed() {
        record.leave(timer);
    }

    @Override
    public void onDestroy() {
        // timer is null until the first countdown starts, as when the start box is still open;
        // cancelling stops any tick or end from running after the activity is gone.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }
}
