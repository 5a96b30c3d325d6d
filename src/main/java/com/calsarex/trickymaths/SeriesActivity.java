/*
 * Runs the series challenge on top of AccuracyActivity. rules() supplies the per-level table, and
 * generateQ builds each question and passes the hidden term to setQuestion as its answer. timeUp
 * fails the level, while wrongAnswer shortens the running timer by the penalty and asks again, or
 * fails when too little time is left. level, random, timeLeftMs and zPenalty are state shared with
 * the base class.
 */
package com.calsarex.trickymaths;

import android.os.Bundle;

/**
 * Series challenge: find the number hidden as X in a series of five, yMax times before the time
 * runs out; a wrong answer costs zPenalty seconds. The series are those of SeriesArcadeActivity,
 * mixed per level as its levels mix them.
 */
public class SeriesActivity extends AccuracyActivity {
    /**
     * Per level, as ChallengeStarterActivity lists them: reward, rating, questions, seconds and
     * seconds lost per wrong answer.
     */
    private static final int[][] RULES = {{70, 2, 10, 60, 0}, {90, 3, 10, 60, 0}, {120, 6, 15, 75, 0},
            {135, 8, 10, 75, 1}, {150, 10, 10, 75, 1}, {175, 12, 15, 90, 2}, {200, 14, 20, 120, 2},
            {250, 16, 20, 120, 2}, {300, 18, 20, 120, 3}, {500, 25, 30, 120, 3}};
    /**
     * Series kinds per level: 0 adds a step, 1 multiplies by a ratio, 2 multiplies and adds, 3
     * adds the two terms before, 4 squares of a stepped base, 5 the same plus a shift, 6 cubes.
     */
    private static final String[] KINDS = {"0", "1", "01", "45", "423", "2", "253", "245", "6", "23456"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both are assigned before super.onCreate, so they already hold this game's values while
        // the base class's onCreate runs.
        gameId = 7;
        challengeViewId = R.id.challenge7;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int[][] rules() {
        return RULES;
    }

    @Override
    protected void generateQ() {
        String kinds = KINDS[level - 1];
        // Subtracting '0' turns the drawn digit into a kind, each digit equally likely: level 5's
        // "423" gives 4, 2 or 3 a third of the time each.
        int kind = kinds.charAt(random.nextInt(kinds.length())) - '0';
        // a is the start (1–5), r the step or ratio (2–5), v the shift (0–4) and hidden the
        // position shown as X (0–4).
        int a = random.nextInt(5) + 1, r = random.nextInt(4) + 2, v = random.nextInt(5), hidden = random.nextInt(5);
        int[] t = new int[5];
        for (int i = 0; i < 5; i++) {
            // Square bases step by r - 1, so a = 2, r = 3 gives 2, 4, 6, 8, 10; cube bases step by
            // 1.
            int base = kind == 6 ? a + i : a + i * (r - 1);
            switch (kind) {
                case 0:
                    t[i] = a + i * r;
                    break;
                case 1:
                    t[i] = i == 0 ? a : t[i - 1] * r;
                    break;
                case 2:
                    t[i] = i == 0 ? a : t[i - 1] * r + v;
                    break;
                case 3:
                    t[i] = i < 2 ? a : t[i - 1] + t[i - 2] + v;
                    break;
                case 6:
                    t[i] = base * base * base;
                    break;
                default:
                    // Kind 5 adds v: a = 1, r = 2, v = 3 gives 4, 7, 12, 19, 28.
                    t[i] = base * base + (kind == 5 ? v : 0);
            }
        }
        // A falling series is shown from t[4] down, and the answer goes through the same reversed
        // index: with hidden 1, X hides t[3] and t[3] is the answer.
        boolean falling = random.nextBoolean();
        String series = "";
        for (int i = 0; i < 5; i++)
            series += (i == 0 ? "" : ", ") + (i == hidden ? "X" : "" + t[falling ? 4 - i : i]);
        setQuestion(series, t[falling ? 4 - hidden : hidden]);
    }

    @Override
    protected void timeUp() {
        endChallenge(false);
    }

    /**
     * Takes zPenalty seconds off the time left, failing the level when no more is left.
     */
    @Override
    protected void wrongAnswer() {
        // With a 2-second penalty, 1,500 ms left fails the level, and 2,500 ms restarts the timer
        // at 500 ms.
        if (timeLeftMs > zPenalty * 1000) {
            startTimer(timeLeftMs - zPenalty * 1000);
            generateQ();
        } else
            endChallenge(false);
    }
}
