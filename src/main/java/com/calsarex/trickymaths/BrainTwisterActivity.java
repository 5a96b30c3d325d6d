package com.calsarex.trickymaths;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Random;

/**
 * Brain Twister: "Take N", then a series of operations shown one after another, then the player
 * keys in where the series ends. The series grows longer and faster as the questions go on. One
 * extra life at the start, another after every 5 right answers without a wrong one, or after 7
 * right answers following a wrong one; a wrong answer with no extra life left ends the game.
 * Mode 1 (or none) plays on; modes 2, 3 and 4, from the rules screen's picker, play one round at
 * easy, normal and hard. FocusActivity's screen and mechanic, as a game.
 */
public class BrainTwisterActivity extends Activity {

    /**
     * Per stage: operations after the "Take" step, milliseconds each step stays and kinds of
     * operation drawn (0 +, 1 -, 2 ×, 3 ÷, 4 square). Playing on climbs a stage every two
     * questions; the one-round modes play stage 1, 3 or 6.
     */
    private static final int[][] STAGES = {{4, 3000, 2}, {5, 2500, 3}, {6, 2500, 4}, {7, 2000, 4},
            {8, 2000, 5}, {9, 1500, 5}, {10, 1500, 5}, {12, 1000, 5}};
    private static final int[] ROUND_STAGE = {1, 3, 6};
    private final Random random = new Random();
    private ArcadeGame record;
    private int mode, steps, stepMs, kinds, stepIndex, value;
    private int questions, right, wrong, score, lives, streak, need;
    private String shown = "", explstr = "";
    private TextView eqtv, anstv, restv;
    private ProgressBar cpb, lpb;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus);
        record = new ArcadeGame(this, Values.gid_Brain_Twister, R.string.leaderboard_brain_twister_high_scores);
        eqtv = (TextView) findViewById(R.id.eqString);
        anstv = (TextView) findViewById(R.id.answer);
        restv = (TextView) findViewById(R.id.eqRes);
        cpb = (ProgressBar) findViewById(R.id.cpb);
        lpb = (ProgressBar) findViewById(R.id.lpb);
        ((TextView) findViewById(R.id.question)).setText(getString(R.string.enter_final_answer));
        findViewById(R.id.nextChallenge).setVisibility(View.GONE);
        if (MenuFunctions.getNightMode(this)) {
            ArcadeGame.nightKeypad(this, R.drawable.night_bt);
            eqtv.setTextColor(getResources().getColor(R.color.white));
            restv.setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.cResultHead)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.cResult)).setTextColor(getResources().getColor(R.color.white));
        }
        mode = getIntent().getIntExtra(DescriptionActivity.gameMode, 1);
        startAgain(null);
    }

    /**
     * A new game: one extra life, the next after 5 right answers.
     */
    public void startAgain(View v) {
        questions = right = wrong = score = streak = 0;
        lives = 1;
        need = 5;
        explstr = "";
        findViewById(R.id.cResultS).setVisibility(View.GONE);
        findViewById(R.id.btResultLL).setVisibility(View.GONE);
        startRound();
    }

    private void startRound() {
        int[] stage = STAGES[mode < 2 || mode > 4 ? Math.min(questions / 2, STAGES.length - 1) : ROUND_STAGE[mode - 2]];
        steps = stage[0];
        stepMs = stage[1];
        kinds = stage[2];
        stepIndex = 0;
        value = random.nextInt(10) + 1;
        findViewById(R.id.keyll).setVisibility(View.GONE);
        restv.setVisibility(View.GONE);
        findViewById(R.id.eqLL).setVisibility(View.VISIBLE);
        lpb.setVisibility(View.VISIBLE);
        lpb.setMax(steps);
        lpb.setProgress(0);
        eqtv.setTextSize(45);
        explstr += (questions == 0 ? "" : "\n\n") + (questions + 1) + ") " + getString(R.string.Take) + " " + value + "\n-> " + value;
        showStep(getString(R.string.Take) + " " + value);
    }

    /**
     * Shows one step for stepMs, then the next; after the last, the keypad waits for the answer.
     */
    private void showStep(String step) {
        shown = step;
        eqtv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
        eqtv.setText(step);
        lpb.setProgress(stepIndex);
        cpb.setMax(stepMs);
        timer = new CountDownTimer(stepMs, 10) {
            public void onTick(long millisUntilFinished) {
                cpb.setProgress((int) millisUntilFinished);
            }

            public void onFinish() {
                cpb.setProgress(0);
                if (stepIndex == steps) {
                    findViewById(R.id.eqLL).setVisibility(View.GONE);
                    lpb.setVisibility(View.GONE);
                    findViewById(R.id.keyll).setVisibility(View.VISIBLE);
                } else {
                    stepIndex++;
                    String next = nextStep();
                    explstr += " " + next + " = " + value + "\n-> " + value;
                    showStep(next);
                }
            }
        }.start();
    }

    /**
     * Applies an operation of the stage's kinds to value and returns its text, never the text just
     * shown; the value stays a whole number from 1 up, so it can be keyed in.
     */
    private String nextStep() {
        while (true) {
            int n = random.nextInt(8) + 2, next;
            String step;
            switch (random.nextInt(kinds)) {
                case 0:
                    n = random.nextInt(15) + 2;
                    next = value + n;
                    step = "+ " + n;
                    break;
                case 1:
                    n = random.nextInt(Math.min(value, 20)) + 1;
                    next = value - n;
                    step = "- " + n;
                    break;
                case 2:
                    next = value * n;
                    step = value > 60 ? "" : "\u00D7 " + n;
                    break;
                case 3:
                    next = value / n;
                    step = value % n != 0 ? "" : "\u00F7 " + n;
                    break;
                default:
                    next = value * value;
                    step = value > 15 ? "" : getString(R.string.Square);
            }
            if (next > 0 && step.length() > 0 && !step.equals(shown)) {
                value = next;
                return step;
            }
        }
    }

    public void buttonClick(View v) {
        EnterValue.enterValue(v.getId(), anstv, value);
    }

    public void backspace(View v) {
        ArcadeGame.backspace(anstv);
    }

    /**
     * Judges the keyed answer and settles the lives; the result shows for two seconds, then the
     * next round or, after the one round of modes 2 to 4 or a wrong answer with no life left, the
     * end of the game.
     */
    public void enter(View v) {
        String typed = anstv.getText().toString();
        if (typed.length() == 0)
            return;
        anstv.setText("");
        questions++;
        explstr += "\n" + getString(R.string.You_Entered) + ": " + typed;
        String result;
        if (EnterValue.checkAns(value, typed) == 1) {
            right++;
            score += 5 * steps;
            if (++streak == need) {
                lives++;
                streak = 0;
                need = 5;
            }
            result = getString(R.string.Right);
            restv.setTextColor(getResources().getColor(R.color.scolor1));
            record.right();
        } else {
            wrong++;
            lives--;
            streak = 0;
            need = 7;
            result = getString(R.string.Wrong) + " (" + value + ")";
            restv.setTextColor(getResources().getColor(R.color.red));
            record.wrong();
        }
        final boolean over = lives < 0 || (mode >= 2 && mode <= 4);
        findViewById(R.id.keyll).setVisibility(View.GONE);
        findViewById(R.id.eqLL).setVisibility(View.VISIBLE);
        eqtv.setTextSize(28);
        eqtv.setText(getString(R.string.Score) + ": " + score + "\n" + getString(R.string.Life) + ": " + Math.max(lives, 0));
        restv.setText(result);
        restv.setVisibility(View.VISIBLE);
        timer = new CountDownTimer(2000, 2000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (over)
                    end();
                else
                    startRound();
            }
        }.start();
    }

    private void end() {
        record.save(score, right);
        findViewById(R.id.eqLL).setVisibility(View.GONE);
        findViewById(R.id.cResultS).setVisibility(View.VISIBLE);
        findViewById(R.id.btResultLL).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.cResultHead)).setText(getString(R.string.Game_Over));
        ((TextView) findViewById(R.id.cResult)).setText(getString(R.string.Questions) + ": " + questions + "\n"
                + getString(R.string.Right) + ": " + right + "\n" + getString(R.string.Wrong) + ": " + wrong + "\n\n"
                + getString(R.string.Score) + ": " + score + "\n" + getString(R.string.best) + " " + record.best());
    }

    public void showExplanation(View v) {
        record.showAnswers(explstr);
    }

    public void showCharts(View v) {
        record.showCharts();
    }

    public void back(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        record.leave(timer);
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
