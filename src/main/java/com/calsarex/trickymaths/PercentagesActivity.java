package com.calsarex.trickymaths;

import android.os.Bundle;

/**
 * Percentages: "x% of y" on the keypad for 3 minutes, in five levels, up one after 5 right answers
 * in a row. HardPlayActivity's game, asking only its percentage questions.
 */
public class PercentagesActivity extends HardPlayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        gid = Values.gid_Percentages;
        leaderboard = R.string.leaderboard_percentages__high_scores;
        name = R.string.percent;
        starScores = new int[]{50, 75, 100};
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void generateQuestion() {
        percentQuestion();
    }
}
