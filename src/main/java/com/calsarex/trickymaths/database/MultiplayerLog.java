/*
 * Holds one multiplayer log entry: a p_id, an oId, a result string, an int winnings, a timelog
 * string and a uid. It is a mutable record with no checks.
 */
package com.calsarex.trickymaths.database;

public class MultiplayerLog {

    private int p_id, oId, winnings;
    private String result, timelog;
    int uid;

    public MultiplayerLog() {
    }

    /**
     * Argument order is p_id, oId, result, winnings, timelog, uid, which interleaves ints and
     * strings, unlike the field declarations.
     */
    public MultiplayerLog(int p_id, int oId, String result, int winnings, String timelog, int uid) {
        this.p_id = p_id;
        this.oId = oId;
        this.result = result;
        this.winnings = winnings;
        this.timelog = timelog;
        this.uid = uid;
    }

    public int getP_id() {
        return p_id;
    }

    public String getResult() {
        return result;
    }

    public String getTimelog() {
        return timelog;
    }

    public int getUid() {
        return uid;
    }

    public int getWinnings() {
        return winnings;
    }

    public int getoId() {
        return oId;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * timelog is stored as given, and no time format is parsed or enforced.
     */
    public void setTimelog(String timelog) {
        this.timelog = timelog;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setWinnings(int winnings) {
        this.winnings = winnings;
    }

    public void setoId(int oId) {
        this.oId = oId;
    }
}
