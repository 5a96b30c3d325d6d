/*
 * Holds ten numbered day and score pairs for one g_id and uid, plus a last_played string. The
 * pairs are separate fields, not an array. Any reordering, such as moving day_1 into day_2, must
 * be done by callers field by field through the getters and setters.
 */
package com.calsarex.trickymaths.database;

public class TMGamesMeta {

    /**
     * There are ten score ints, score_1 to score_10, plus g_id and uid. Each score_n pairs with
     * day_n only by its number, and no code links them.
     */
    int g_id, score_1, score_2, score_3, score_4, score_5, score_6, score_7, score_8, score_9, score_10, uid;
    /**
     * The day strings and last_played are unparsed text and stay null until set. last_played is
     * not updated when a day slot changes.
     */
    String last_played, day_1, day_2, day_3, day_4, day_5, day_6, day_7, day_8, day_9, day_10;

    /**
     * Leaves every score 0 and every string null.
     */
    public TMGamesMeta() {
    }

    /**
     * After g_id and last_played, and before uid, the arguments interleave as day_n then score_n,
     * e.g. (5, lp, d1, 7, d2, 9, ...) puts 7 in score_1 and 9 in score_2. Because days are strings
     * and scores are ints, dropping one argument fails to compile, but swapping two days or two
     * scores does not.
     */
    public TMGamesMeta(int g_id, String last_played, String day_1, int score_1, String day_2, int score_2, String day_3,
                       int score_3, String day_4, int score_4, String day_5, int score_5, String day_6, int score_6,
                       String day_7, int score_7, String day_8, int score_8, String day_9, int score_9, String day_10,
                       int score_10,int uid) {
        // Fields are assigned in groups, scores then days, although the arguments arrive
        // interleaved. The order of assignment does not matter, since no assignment reads another
        // field.
        this.g_id = g_id;
        this.last_played = last_played;
        this.score_1 = score_1;
        this.score_2 = score_2;
        this.score_3 = score_3;
        this.score_4 = score_4;
        this.score_5 = score_5;
        this.score_6 = score_6;
        this.score_7 = score_7;
        this.score_8 = score_8;
        this.score_9 = score_9;
        this.score_10 = score_10;
        this.day_1 = day_1;
        this.day_2 = day_2;
        this.day_3 = day_3;
        this.day_4 = day_4;
        this.day_5 = day_5;
        this.day_6 = day_6;
        this.day_7 = day_7;
        this.day_8 = day_8;
        this.day_9 = day_9;
        this.day_10 = day_10;
        this.uid = uid;
    }

    public String getDay_1() {
        return day_1;
    }

    /**
     * Getters are declared in name order, so getDay_10 sits between getDay_1 and getDay_2; it
     * still returns the tenth slot.
     */
    public String getDay_10() {
        return day_10;
    }

    public String getDay_2() {
        return day_2;
    }

    public String getDay_3() {
        return day_3;
    }

    public String getDay_4() {
        return day_4;
    }

    public String getDay_5() {
        return day_5;
    }

    public String getDay_6() {
        return day_6;
    }

    public String getDay_7() {
        return day_7;
    }

    public String getDay_8() {
        return day_8;
    }

    public String getDay_9() {
        return day_9;
    }

    public int getG_id() {
        return g_id;
    }

    /**
     * Returns last_played as stored; it is not derived from the day slots.
     */
    public String getLast_played() {
        return last_played;
    }

    public int getScore_1() {
        return score_1;
    }

    public int getScore_10() {
        return score_10;
    }

    public int getScore_2() {
        return score_2;
    }

    public int getScore_3() {
        return score_3;
    }

    public int getScore_4() {
        return score_4;
    }

    public int getScore_5() {
        return score_5;
    }

    public int getScore_6() {
        return score_6;
    }

    public int getScore_7() {
        return score_7;
    }

    public int getScore_8() {
        return score_8;
    }

    public int getScore_9() {
        return score_9;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Writing one day slot leaves its paired score and all other slots unchanged.
     */
    public void setDay_1(String day_1) {
        this.day_1 = day_1;
    }

    public void setDay_10(String day_10) {
        this.day_10 = day_10;
    }

    public void setDay_2(String day_2) {
        this.day_2 = day_2;
    }

    public void setDay_3(String day_3) {
        this.day_3 = day_3;
    }

    public void setDay_4(String day_4) {
        this.day_4 = day_4;
    }

    public void setDay_5(String day_5) {
        this.day_5 = day_5;
    }

    public void setDay_6(String day_6) {
        this.day_6 = day_6;
    }

    public void setDay_7(String day_7) {
        this.day_7 = day_7;
    }

    public void setDay_8(String day_8) {
        this.day_8 = day_8;
    }

    public void setDay_9(String day_9) {
        this.day_9 = day_9;
    }

    public void setG_id(int g_id) {
        this.g_id = g_id;
    }

    public void setLast_played(String last_played) {
        this.last_played = last_played;
    }

    /**
     * Stores any int, with no bound and no comparison against other slots.
     */
    public void setScore_1(int score_1) {
        this.score_1 = score_1;
    }

    public void setScore_10(int score_10) {
        this.score_10 = score_10;
    }

    public void setScore_2(int score_2) {
        this.score_2 = score_2;
    }

    public void setScore_3(int score_3) {
        this.score_3 = score_3;
    }

    public void setScore_4(int score_4) {
        this.score_4 = score_4;
    }

    public void setScore_5(int score_5) {
        this.score_5 = score_5;
    }

    public void setScore_6(int score_6) {
        this.score_6 = score_6;
    }

    public void setScore_7(int score_7) {
        this.score_7 = score_7;
    }

    public void setScore_8(int score_8) {
        this.score_8 = score_8;
    }

    public void setScore_9(int score_9) {
        this.score_9 = score_9;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
