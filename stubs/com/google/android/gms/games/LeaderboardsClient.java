// Stand-in for Google's LeaderboardsClient: loads fail and scores go nowhere, as nobody is signed in.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {

    LeaderboardsClient() {
    }

    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(
            String leaderboardId, int timeSpan, int collection) {
        // Always fails; the library loads the player's score.
        return Games.signInRequired();
    }

    public Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score) {
        return Games.signInRequired();
    }

    /**
     * Discards the score; the library submits it.
     */
    public void submitScore(String leaderboardId, long score) {
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Games.signInRequired();
    }
}
