package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calsarex.trickymaths.database.Challenges;
import com.calsarex.trickymaths.database.DailyActivity;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Users;

import java.util.Random;

/**
 * Accuracy challenge: yMax right answers with no time limit, and the first wrong answer ends the
 * level. Finishing inside the bonus window adds one point per second left in it. Each level asks
 * the question types of the same StreakActivity level, as ChallengeStarterActivity lists them.
 * SeriesActivity plays on this class with its own rules and questions.
 */
public class AccuracyActivity extends Activity {
    /**
     * Per level: reward, rating, right answers needed, seconds of the window (bonus window here,
     * time limit in SeriesActivity) and seconds lost per wrong answer.
     */
    private static final int[][] RULES = {{50, 1, 20, 45, 0}, {60, 2, 20, 45, 0}, {80, 3, 20, 45, 0},
            {100, 4, 20, 60, 0}, {120, 5, 20, 60, 0}, {150, 6, 30, 90, 0}, {180, 8, 30, 90, 0},
            {210, 10, 30, 90, 0}, {250, 12, 30, 90, 0}, {300, 15, 40, 100, 0}};
    /**
     * Question types per level: 0 +, 1 -, 2 ×, 3 ÷, 4 x², 5 √x, 6 x³, 7 ³√x.
     */
    private static final String[] TYPES = {"01", "23", "0123", "4501", "4523", "450123", "6701", "6723", "674501", "01234567"};
    protected int gameId = 1, challengeViewId = R.id.challenge1, uid = 1, level, zPenalty, timeLeftMs;
    private int reward, rating, yMax, time, rightCount, wrongCount, questionCount, ansFlag, clvl, times_played, coins, xp;
    protected Random random = new Random();
    private Button[] options;
    private TextView questionNoText, rightText, wrongText, questionText, feedbackText, resultHeadText, resultText;
    private ProgressBar progressBar;
    private CountDownTimer timer;
    private TMDatabase db;
    private Challenges challenge;
    private Users user;
    private SoundManager soundManager;
    private MediaPlayer w_sound;

    protected int[][] rules() {
        return RULES;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_streak);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundManager = new SoundManager(this);
        w_sound = MediaPlayer.create(getApplicationContext(), MenuFunctions.getSound(this) ? R.raw.silent : R.raw.wrong);
        db = new TMDatabase(getApplicationContext());
        challenge = db.getCHL(gameId, uid);
        clvl = challenge.getLevels_done();
        times_played = challenge.getTimes_played();
        user = db.getUser(uid);
        coins = user.getCoins();
        xp = user.getXp();

        questionNoText = (TextView) findViewById(R.id.qNo);
        rightText = (TextView) findViewById(R.id.correct);
        wrongText = (TextView) findViewById(R.id.wrong);
        questionText = (TextView) findViewById(R.id.question2);
        feedbackText = (TextView) findViewById(R.id.result2);
        resultHeadText = (TextView) findViewById(R.id.cResultHead);
        resultText = (TextView) findViewById(R.id.cResult);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        options = new Button[]{(Button) findViewById(R.id.optA), (Button) findViewById(R.id.optB),
                (Button) findViewById(R.id.optC), (Button) findViewById(R.id.optD)};
        if (MenuFunctions.getNightMode(this)) {
            findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
            resultHeadText.setTextColor(getResources().getColor(R.color.white));
            resultText.setTextColor(getResources().getColor(R.color.white));
            questionText.setTextColor(getResources().getColor(R.color.white));
        }
        level = getIntent().getIntExtra("com.example.trickymaths.Challenge_LEVEL", 1);
        startChallenge(null);
    }

    /**
     * Starts a run at the current level; also the start-again button. times_played is stored by
     * updateDB at the end of the run.
     */
    public void startChallenge(View v) {
        times_played++;
        int[] r = rules()[level - 1];
        reward = r[0];
        rating = r[1];
        yMax = r[2];
        time = r[3];
        zPenalty = r[4];
        rightCount = wrongCount = questionCount = 0;
        findViewById(R.id.cResultS).setVisibility(View.GONE);
        findViewById(R.id.outerLL).setVisibility(View.VISIBLE);
        feedbackText.setVisibility(View.INVISIBLE);
        rightText.setText(" 0");
        wrongText.setText(" 0");
        progressBar.setMax(time * 1000);
        startTimer(time * 1000);
        generateQ();
    }

    /**
     * Runs the window from millis down, in place of any window still running.
     */
    protected void startTimer(int millis) {
        if (timer != null)
            timer.cancel();
        timeLeftMs = millis;
        progressBar.setProgress(millis);
        timer = new CountDownTimer(millis, 10) {
            public void onTick(long millisUntilFinished) {
                timeLeftMs = (int) millisUntilFinished;
                progressBar.setProgress(timeLeftMs);
            }

            public void onFinish() {
                timeLeftMs = 0;
                progressBar.setProgress(0);
                timeUp();
            }
        }.start();
    }

    /**
     * The bonus window is over; the run goes on without a time limit.
     */
    protected void timeUp() {
    }

    protected void generateQ() {
        String types = TYPES[level - 1];
        int k = 5 + level, a = random.nextInt(10 + 5 * level) + 1, b = random.nextInt(10 + 5 * level) + 1;
        int c = random.nextInt(k) + 1, d = random.nextInt(k) + 1, e = random.nextInt(3 + level / 2) + 1;
        switch (types.charAt(random.nextInt(types.length())) - '0') {
            case 0:
                setQuestion(a + " + " + b, a + b);
                break;
            case 1:
                setQuestion(Math.max(a, b) + " - " + Math.min(a, b), Math.abs(a - b));
                break;
            case 2:
                setQuestion(c + " × " + d, c * d);
                break;
            case 3:
                setQuestion(c * d + " ÷ " + d, c);
                break;
            case 4:
                setQuestion(c + "\u00B2", c * c);
                break;
            case 5:
                setQuestion("\u221A" + c * c, c);
                break;
            case 6:
                setQuestion(e + "\u00B3", e * e * e);
                break;
            default:
                setQuestion("\u00B3\u221A" + e * e * e, e);
        }
    }

    /**
     * Shows the question with the answer and three other values near it, none below zero, on the
     * four buttons; ansFlag is the button holding the answer.
     */
    protected void setQuestion(String question, int answer) {
        int[] values = {answer, -1, -1, -1};
        for (int i = 1; i < 4; i++) {
            int value;
            do {
                value = answer + (random.nextBoolean() ? 1 : -1) * (random.nextInt(10) + 1);
            } while (value < 0 || value == values[0] || value == values[1] || value == values[2]);
            values[i] = value;
        }
        ansFlag = random.nextInt(4);
        values[0] = values[ansFlag];
        values[ansFlag] = answer;
        for (int i = 0; i < 4; i++)
            options[i].setText("" + values[i]);
        questionText.setText(question);
        questionCount++;
        questionNoText.setText(getString(R.string.q_no) + ": " + questionCount);
    }

    public void checkOption(View v) {
        feedbackText.setVisibility(View.VISIBLE);
        if (options[ansFlag] == v) {
            rightCount++;
            soundManager.playCorrect();
            feedbackText.setTextColor(getResources().getColor(R.color.scolor27));
            feedbackText.setText(getString(R.string.right));
            rightText.setText(" " + rightCount);
            if (rightCount == yMax)
                endChallenge(true);
            else
                generateQ();
        } else {
            wrongCount++;
            if (w_sound != null)
                w_sound.start();
            feedbackText.setTextColor(getResources().getColor(R.color.red));
            feedbackText.setText(zPenalty == 0 ? getString(R.string.wrong) : getString(R.string.wrong) + "\t\t-" + zPenalty + " " + getString(R.string.secs));
            wrongText.setText(" " + wrongCount);
            wrongAnswer();
        }
    }

    /**
     * A wrong answer fails the level.
     */
    protected void wrongAnswer() {
        endChallenge(false);
    }

    /**
     * Shows the result and stores it as the other challenges do: a win adds the reward, the time
     * bonus and the level's rating and opens the next level; a loss costs 2 xp.
     */
    protected void endChallenge(boolean won) {
        timer.cancel();
        findViewById(R.id.outerLL).setVisibility(View.GONE);
        findViewById(R.id.cResultS).setVisibility(View.VISIBLE);
        String res = getString(R.string.Questions) + ": " + questionCount + "\n" + getString(R.string.Right) + ": " + rightCount + "\n" + getString(R.string.Wrong) + ": " + wrongCount + "\n\n";
        int totalReward = 0;
        if (won) {
            int timeBonus = timeLeftMs / 1000;
            totalReward = reward + timeBonus;
            res += getString(R.string.Time_Saved) + ": " + timeBonus + " " + getString(R.string.seconds) + "\n" + getString(R.string.Reward) + ": " + reward + " " + getString(R.string.points) + "\n"
                    + getString(R.string.Time_Bonus) + ": " + timeBonus + " " + getString(R.string.points) + "\n" + getString(R.string.Total_Score) + ": " + totalReward + " " + getString(R.string.points);
            xp += rating;
            if (clvl == 0)
                clvl = 1;
            else if (clvl < 10 && clvl + 1 == level)
                clvl++;
        } else {
            res += getString(R.string.Missed_By) + ": " + (yMax - rightCount);
            xp = Math.max(0, xp - 2);
        }
        resultHeadText.setText(getString(!won ? R.string.Challenge_Failed : level == 10 ? R.string.all_lvl_complete : R.string.well_done));
        resultText.setText(res);
        findViewById(R.id.nextChallenge).setVisibility(won && level < 10 ? View.VISIBLE : View.GONE);
        findViewById(R.id.startAgain).setVisibility(won ? View.GONE : View.VISIBLE);

        coins += totalReward;
        challenge.setLevels_done(clvl);
        challenge.setTimes_played(times_played);
        db.updateCHL(challenge);
        user.setCoins(coins);
        user.setXp(xp);
        db.updateUsers(user);
        DailyActivity dailyActivity = db.getDailyActivity(MenuFunctions.getDA_ID(this), uid);
        dailyActivity.setGame_questions(dailyActivity.getGame_questions() + rightCount);
        dailyActivity.setNo_of_questions(dailyActivity.getNo_of_questions() + rightCount);
        db.updateDailyActivity(dailyActivity);
    }

    public void startAgain(View v) {
        startChallenge(v);
    }

    public void startNextChallenge(View v) {
        Intent intent = new Intent(this, ChallengeStarterActivity.class);
        intent.putExtra("com.example.trickymaths.Challenge", challengeViewId);
        intent.putExtra("com.example.trickymaths.Challenge_LEVEL", level);
        intent.putExtra("com.example.trickymaths.Challenge_REQ_LEVEL", level + 1);
        startActivity(intent);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        timer.cancel();
        db.close();
        soundManager.destroy();
        finish();
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        db.close();
        super.onDestroy();
    }
}
