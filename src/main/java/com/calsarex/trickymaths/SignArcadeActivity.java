/*
 * Plays Missing Signs as an arcade game on ScoredGameActivity. onCreate binds the views, setUp
 * registers this game's ids with the base class, and startTimer hands control to it. startGaming
 * resets the counters and asks the first question. Each question gets a new SignQuestions on the
 * shared random, shuffles the four options and records which button received the correct one.
 * check scores from the time left on that question, asks the next question on a right tap, and
 * lets the clock run out on a wrong one.
 */
package com.calsarex.trickymaths;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Missing Signs, the arcade game: an equation with its sign or signs left out (SignActivity's
 * templates) and four options. Each question has 10 seconds and a right answer scores the whole
 * seconds left; a wrong answer, shown against the right one, or the end of the time ends the
 * game. Every five right answers the questions come from SignActivity's next level.
 */
public class SignArcadeActivity extends ScoredGameActivity {

    /**
     * SignActivity's ten levels: level n asks templates FROM[n] to FROM[n] + COUNT[n] - 1.
     */
    private static final int[] FROM = {0, 0, 0, 0, 0, 8, 8, 8, 15, 20};
    /**
     * The highest template reached is 8 + 45 - 1 = 52, at level index 7; level index 9 asks
     * templates 20 to 51.
     */
    private static final int[] COUNT = {4, 8, 10, 20, 35, 35, 40, 45, 35, 32};

    /**
     * Milliseconds to answer a question.
     */
    int questionTime = 10000;
    /**
     * qno shows the question number, scoreTV the score, question the equation, and res the right
     * or wrong message.
     */
    private TextView qno, scoreTV, question, res;
    private final Button[] options = new Button[4];
    /**
     * The option that holds the right answer.
     */
    int answer;
    /**
     * Counts the questions shown; reset in startGaming and raised in nextQuestion.
     */
    private int questionNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_arcade);
        qno = (TextView) findViewById(R.id.qNo);
        scoreTV = (TextView) findViewById(R.id.correct);
        question = (TextView) findViewById(R.id.question);
        res = (TextView) findViewById(R.id.result2);
        int[] optionIds = {R.id.optA, R.id.optB, R.id.optC, R.id.optD};
        for (int i = 0; i < 4; i++)
            options[i] = (Button) findViewById(optionIds[i]);
        // setUp registers the game with the base class before startTimer runs.
        setUp();
        startTimer();
    }

    void setUp() {
        setUpGame(Values.gid_Missing_Signs, R.string.missing_signs, R.string.leaderboard_missing_signs__high_scores,
                R.id.resWrapper, Values.sign_1, Values.sign_2, Values.sign_3);
    }

    /**
     * Builds a question for the right answers so far: its text, and its options with the right
     * one at index 3.
     */
    String generate(String[] o) {
        // Every five right answers move up one level index, capped at 9: 0–4 right gives 0, 12
        // gives 2, and 45 or more gives 9.
        int level = Math.min(right / 5, FROM.length - 1);
        // A new generator per question, drawing from this activity's random.
        SignQuestions signQuestions = new SignQuestions(random);
        // The template is drawn uniformly from the level's range: index 2 gives one of 0 to 9.
        signQuestions.generate(FROM[level] + random.nextInt(COUNT[level]), o);
        return signQuestions.questionText;
    }

    /**
     * The points of a right answer: the whole seconds left.
     */
    int points() {
        // Integer division drops the milliseconds: 7,999 ms left scores 7, and under a second
        // scores 0.
        return timeLeft / 1000;
    }

    @Override
    void startGaming() {
        questionNo = 0;
        scoreTV.setText(" 0");
        res.setText("");
        // The progress bar's maximum matches a full question's time.
        pb.setMax(questionTime);
        nextQuestion();
    }

    /**
     * Shows a new question with its options in random order and gives it the full time.
     */
    private void nextQuestion() {
        String[] o = new String[4];
        question.setText(generate(o));
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < 4; i++)
            order.add(i);
        // After the shuffle, order.get(i) is the generated option shown on button i.
        Collections.shuffle(order, random);
        for (int i = 0; i < 4; i++) {
            options[i].setText(o[order.get(i)]);
            options[i].setTextColor(getResources().getColor(R.color.buttonTxt));
            options[i].setClickable(true);
        }
        // The button that got generated option 3 holds the answer: order [2, 3, 0, 1] gives 1.
        answer = order.indexOf(3);
        questionNo++;
        qno.setText(getString(R.string.q_no) + ": " + questionNo);
        // Each question starts with the full 10 seconds, whatever was left of the last one.
        startClock(questionTime);
    }

    /**
     * An option tapped: the right one scores and asks the next question; a wrong one shows the
     * right answer for the last 600 ms of the clock, and the game ends.
     */
    @Override
    public void check(View v) {
        // Taps that arrive after the game has ended are ignored.
        if (gameEnded)
            return;
        // Compares the tapped view with the answer button by identity.
        if (v == options[answer]) {
            right++;
            // points() is read before nextQuestion restarts the clock, so it counts the time left
            // on the question just answered.
            score += points();
            scoreTV.setText(" " + score);
            res.setTextColor(getResources().getColor(R.color.scolor27));
            res.setText(R.string.right);
            soundManager.playCorrect();
            nextQuestion();
        } else {
            // Disabling every button stops further taps while the right answer is shown.
            for (Button option : options)
                option.setClickable(false);
            ((Button) v).setTextColor(getResources().getColor(R.color.red));
            options[answer].setTextColor(getResources().getColor(R.color.green));
            res.setTextColor(getResources().getColor(R.color.red));
            res.setText(R.string.wrong);
            wrong(findViewById(R.id.challengeLayout2));
            // Math.min keeps a clock with under 600 ms left from being lengthened.
            startClock(Math.min(timeLeft, 600));
        }
    }
}
