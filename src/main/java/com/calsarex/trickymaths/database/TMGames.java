/*
 * Holds one game's stats for a uid: an id, a name, a best score, a last score and a play count, as
 * a plain mutable record.
 */
package com.calsarex.trickymaths.database;

public class TMGames {

    /**
     * best_score and last_score are independent and nothing compares them, so a caller must raise
     * best_score itself when a new last_score beats it.
     */
    int g_id, best_score, last_score, times_played, uid;
    String gname;

    public TMGames() {
    }

    public TMGames(int g_id, String gname, int best_score, int last_score, int times_played, int uid) {
        this.g_id = g_id;
        this.gname = gname;
        this.best_score = best_score;
        this.last_score = last_score;
        this.times_played = times_played;
        this.uid = uid;
    }

    public int getBest_score() {
        return best_score;
    }

    public int getG_id() {
        return g_id;
    }

    public String getGname() {
        return gname;
    }

    public int getLast_score() {
        return last_score;
    }

    public int getTimes_played() {
        return times_played;
    }

    public int getUid() {
        return uid;
    }

    public void setBest_score(int best_score) {
        this.best_score = best_score;
    }

    public void setG_id(int g_id) {
        this.g_id = g_id;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    /**
     * Overwrites only last_score; best_score and times_played keep their values.
     */
    public void setLast_score(int last_score) {
        this.last_score = last_score;
    }

    /**
     * This setter does not increment, so to count a play a caller must read times_played, add one
     * and set it back.
     */
    public void setTimes_played(int times_played) {
        this.times_played = times_played;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
