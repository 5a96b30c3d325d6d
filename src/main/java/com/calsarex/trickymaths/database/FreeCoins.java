/*
 * Holds one free-coins entry with an id, a name, an is_done int and a uid, as a plain mutable
 * record.
 */
package com.calsarex.trickymaths.database;

public class FreeCoins {

    int fc_id, is_done, uid;
    String fcname;

    public FreeCoins() {
    }

    public FreeCoins(int fc_id, String fcname, int is_done, int uid) {
        this.fc_id = fc_id;
        this.fcname = fcname;
        this.is_done = is_done;
        this.uid = uid;
    }

    public int getFc_id() {
        return fc_id;
    }

    public String getFcname() {
        return fcname;
    }

    public int getIs_done() {
        return is_done;
    }

    public int getUid() {
        return uid;
    }

    public void setFc_id(int fc_id) {
        this.fc_id = fc_id;
    }

    public void setFcname(String fcname) {
        this.fcname = fcname;
    }

    /**
     * Accepts any int. Nothing restricts is_done to 0 and 1, so callers decide which values count
     * as done.
     */
    public void setIs_done(int is_done) {
        this.is_done = is_done;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
