// Stand-in for Google's ScoreSubmissionData: the answer to a score submission.
package com.google.android.gms.games.leaderboard;

public interface ScoreSubmissionData {
}
