/*
 * Holds one opponent record: an oId, a display name, a nick name, a country, game counts, total
 * winnings and a uid. Values are copied in by the constructor or setters and read back unchanged,
 * and no totals are derived.
 */
package com.calsarex.trickymaths.database;

public class MultiOppDetail {

    private int oId;
    private String displayName, nickName, country;
    /**
     * totalGames is stored separately from wins, lose and tie, and nothing keeps them consistent,
     * e.g. wins 3, lose 1 and tie 1 with totalGames 4 is accepted.
     */
    private int totalGames, wins, lose, tie, totalWinnings;
    /**
     * uid is package-private while the other fields are private, so same-package code can reach it
     * directly.
     */
    int uid;

    public MultiOppDetail() {
    }

    public MultiOppDetail(int oId, String displayName, String nickName, String country, int totalGames, int wins, int lose, int tie, int totalWinnings, int uid) {
        this.oId = oId;
        this.displayName = displayName;
        this.nickName = nickName;
        this.country = country;
        this.totalGames = totalGames;
        this.wins = wins;
        this.lose = lose;
        this.tie = tie;
        this.totalWinnings = totalWinnings;
        this.uid = uid;
    }

    public String getCountry() {
        return country;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getLose() {
        return lose;
    }

    public String getNickName() {
        return nickName;
    }

    public int getTie() {
        return tie;
    }

    public int getTotalGames() {
        return totalGames;
    }

    public int getTotalWinnings() {
        return totalWinnings;
    }

    public int getUid() {
        return uid;
    }

    public int getWins() {
        return wins;
    }

    /**
     * The accessors for oId are spelled getoId and setoId, with a lowercase o.
     */
    public int getoId() {
        return oId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTie(int tie) {
        this.tie = tie;
    }

    /**
     * Setting a single counter does not update totalGames or totalWinnings.
     */
    public void setTotalGames(int totalGames) {
        this.totalGames = totalGames;
    }

    public void setTotalWinnings(int totalWinnings) {
        this.totalWinnings = totalWinnings;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public void setoId(int oId) {
        this.oId = oId;
    }
}
