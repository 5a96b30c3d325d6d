// Stand-in for Google's AchievementsClient: achievements are neither raised nor unlocked.
package com.google.android.gms.games;

public class AchievementsClient {

    AchievementsClient() {
    }

    /**
     * This and unlock do nothing.
     */
    public void increment(String achievementId, int steps) {
    }

    public void unlock(String achievementId) {
    }
}
