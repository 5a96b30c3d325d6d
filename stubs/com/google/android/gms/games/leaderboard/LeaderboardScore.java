// Stand-in for Google's LeaderboardScore: a player's entry on a leaderboard and its rank.
package com.google.android.gms.games.leaderboard;

public interface LeaderboardScore {

    long getRank();
}
