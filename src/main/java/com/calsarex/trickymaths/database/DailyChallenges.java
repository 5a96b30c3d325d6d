/*
 * Holds one daily challenge for a user: an id, a name, three game slots, a completed_on string, a
 * reward and a uid. Each slot has a game string, a rules string and a completed string. All slot
 * data is text and passes through unchanged, so the encoding of rules and completion state is set
 * by whoever builds or reads the object.
 */
package com.calsarex.trickymaths.database;

public class DailyChallenges {

    /**
     * The ints are declared in the order dc_id, uid, reward, which differs from the constructor's
     * order.
     */
    int dc_id, uid, reward;
    /**
     * These are eleven String fields. Completion flags are strings, not booleans, so comparisons
     * against them must use equals with whatever value the writers store.
     */
    String dname, game_1, game_1_rules, game_1_completed, game_2, game_2_rules, game_2_completed, game_3, game_3_rules, game_3_completed, completed_on;

    /**
     * All strings start null and all ints 0.
     */
    public DailyChallenges() {
    }

    /**
     * Arguments run slot by slot as game, rules, completed for games 1 to 3, then completed_on,
     * reward and finally uid. Reward and uid are both ints, so swapping them still compiles.
     */
    public DailyChallenges(int dc_id, String dname, String game_1, String game_1_rules, String game_1_completed,
                           String game_2, String game_2_rules, String game_2_completed, String game_3, String
                                   game_3_rules, String game_3_completed, String completed_on, int reward, int uid) {
        this.dc_id = dc_id;
        this.dname = dname;
        this.game_1 = game_1;
        this.game_1_rules = game_1_rules;
        this.game_1_completed = game_1_completed;
        this.game_2 = game_2;
        this.game_2_rules = game_2_rules;
        this.game_2_completed = game_2_completed;
        this.game_3 = game_3;
        this.game_3_rules = game_3_rules;
        this.game_3_completed = game_3_completed;
        this.completed_on = completed_on;
        this.reward = reward;
        this.uid = uid;
    }

    /**
     * Null unless set, either by the constructor or by setCompleted_on.
     */
    public String getCompleted_on() {
        return completed_on;
    }

    public int getDc_id() {
        return dc_id;
    }

    public String getDname() {
        return dname;
    }

    public String getGame_1() {
        return game_1;
    }

    public String getGame_1_completed() {
        return game_1_completed;
    }

    public String getGame_1_rules() {
        return game_1_rules;
    }

    public String getGame_2() {
        return game_2;
    }

    public String getGame_2_completed() {
        return game_2_completed;
    }

    public String getGame_2_rules() {
        return game_2_rules;
    }

    public String getGame_3() {
        return game_3;
    }

    public String getGame_3_completed() {
        return game_3_completed;
    }

    public String getGame_3_rules() {
        return game_3_rules;
    }

    public int getReward() {
        return reward;
    }

    public int getUid() {
        return uid;
    }

    public void setCompleted_on(String completed_on) {
        this.completed_on = completed_on;
    }

    public void setDc_id(int dc_id) {
        this.dc_id = dc_id;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public void setGame_1(String game_1) {
        this.game_1 = game_1;
    }

    /**
     * Stores any string. Nothing links it to completed_on, so marking all three games does not set
     * that field.
     */
    public void setGame_1_completed(String game_1_completed) {
        this.game_1_completed = game_1_completed;
    }

    public void setGame_1_rules(String game_1_rules) {
        this.game_1_rules = game_1_rules;
    }

    public void setGame_2(String game_2) {
        this.game_2 = game_2;
    }

    public void setGame_2_completed(String game_2_completed) {
        this.game_2_completed = game_2_completed;
    }

    public void setGame_2_rules(String game_2_rules) {
        this.game_2_rules = game_2_rules;
    }

    public void setGame_3(String game_3) {
        this.game_3 = game_3;
    }

    public void setGame_3_completed(String game_3_completed) {
        this.game_3_completed = game_3_completed;
    }

    public void setGame_3_rules(String game_3_rules) {
        this.game_3_rules = game_3_rules;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
