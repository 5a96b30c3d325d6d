/*
 * Holds one challenge record with its id, name, levels done, play count and owning uid, as a
 * mutable value object with no validation.
 */
package com.calsarex.trickymaths.database;

public class Challenges {

    int c_id, levels_done, uid, times_played;
    String cname;

    public Challenges() {
    }

    /**
     * Fills every field except times_played, which is not a parameter and stays 0 until
     * setTimes_played is called.
     */
    public Challenges(int c_id, String cname, int levels_done, int uid) {
        this.c_id = c_id;
        this.cname = cname;
        this.levels_done = levels_done;
        this.uid = uid;
    }

    public int getC_id() {
        return c_id;
    }

    public String getCname() {
        return cname;
    }

    public int getLevels_done() {
        return levels_done;
    }

    public int getTimes_played() {
        return times_played;
    }

    public int getUid() {
        return uid;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setLevels_done(int levels_done) {
        this.levels_done = levels_done;
    }

    /**
     * Accepts any int, including negatives, and nothing ties it to levels_done.
     */
    public void setTimes_played(int times_played) {
        this.times_played = times_played;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
