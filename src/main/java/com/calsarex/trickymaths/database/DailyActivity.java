/*
 * Holds one day's activity for a user: a date string, twenty-one score fields, three question
 * counters and a uid. Values go in through the long constructor or through single setters, and
 * come out unchanged through getters. It has no derived fields, totals or validation, so any sum
 * across scores must be computed by callers.
 */
package com.calsarex.trickymaths.database;

public class DailyActivity {

    /**
     * The nine score fields here and the twelve on the next line are separate ints, and none is
     * derived from another.
     */
    private int id, bt_score, tf_score, arrange_score, memory_score, match_score, addition_master_score, signs_score, survival_score, question_score;
    private int easy_score, normal_score, expert_score, mol_score, sor_score, ooo_score, series_score, percentages_score, equal_score, spot_score,
            score_2048, blanks_score;
    /**
     * no_of_questions is stored separately from game_questions and practice_questions, and nothing
     * keeps it equal to their sum, e.g. 10, 6 and 3 are accepted together.
     */
    private int no_of_questions, game_questions, practice_questions;
    /**
     * Kept as a String with no parsing, so its format is whatever the caller supplies. It is null
     * after the no-arg constructor until setDate runs.
     */
    private String date;
    /**
     * Unlike the other fields, uid is package-private, so classes in this package can read or
     * write it without getUid or setUid.
     */
    int uid;

    /**
     * Leaves all ints at 0 and date null, so the object can be filled field by field through
     * setters.
     */
    public DailyActivity() {
    }

    /**
     * Arguments are positional and all but date are ints, so a swapped pair compiles silently.
     * Note that blanks_score comes right after spot_score, and that uid and then score_2048 close
     * the list, although score_2048 is declared before blanks_score.
     */
    public DailyActivity(int id, String date, int bt_score, int tf_score, int arrange_score, int memory_score,
                         int match_score, int addition_master_score, int signs_score, int survival_score,
                         int question_score, int easy_score, int normal_score, int expert_score, int mol_score,
                         int sor_score, int ooo_score, int series_score, int percentages_score, int equal_score,
                         int spot_score, int blanks_score, int no_of_questions, int game_questions, int
                                 practice_questions, int uid, int score_2048) {
        // Each argument is stored as given, with no range checks, so negative scores or counts are
        // kept.
        this.id = id;
        this.date = date;
        this.bt_score = bt_score;
        this.tf_score = tf_score;
        this.arrange_score = arrange_score;
        this.memory_score = memory_score;
        this.match_score = match_score;
        this.addition_master_score = addition_master_score;
        this.signs_score = signs_score;
        this.survival_score = survival_score;
        this.question_score = question_score;
        this.easy_score = easy_score;
        this.normal_score = normal_score;
        this.expert_score = expert_score;
        this.mol_score = mol_score;
        this.sor_score = sor_score;
        this.ooo_score = ooo_score;
        this.series_score = series_score;
        this.percentages_score = percentages_score;
        this.equal_score = equal_score;
        this.spot_score = spot_score;
        this.score_2048 = score_2048;
        this.blanks_score = blanks_score;
        this.no_of_questions = no_of_questions;
        this.game_questions = game_questions;
        this.practice_questions = practice_questions;
        this.uid = uid;
    }

    public int getAddition_master_score() {
        return addition_master_score;
    }

    public int getArrange_score() {
        return arrange_score;
    }

    public int getBlanks_score() {
        return blanks_score;
    }

    public int getBt_score() {
        return bt_score;
    }

    /**
     * Returns the stored string unchanged, possibly null.
     */
    public String getDate() {
        return date;
    }

    public int getEasy_score() {
        return easy_score;
    }

    public int getEqual_score() {
        return equal_score;
    }

    public int getExpert_score() {
        return expert_score;
    }

    public int getGame_questions() {
        return game_questions;
    }

    public int getId() {
        return id;
    }

    public int getMatch_score() {
        return match_score;
    }

    public int getMemory_score() {
        return memory_score;
    }

    public int getMol_score() {
        return mol_score;
    }

    /**
     * Reads the stored counter only; it is not recomputed from game_questions and
     * practice_questions.
     */
    public int getNo_of_questions() {
        return no_of_questions;
    }

    public int getNormal_score() {
        return normal_score;
    }

    public int getOoo_score() {
        return ooo_score;
    }

    public int getPercentages_score() {
        return percentages_score;
    }

    public int getPractice_questions() {
        return practice_questions;
    }

    public int getQuestion_score() {
        return question_score;
    }

    /**
     * score_2048 is the one score whose constructor argument sits after uid.
     */
    public int getScore_2048() {
        return score_2048;
    }

    public int getSeries_score() {
        return series_score;
    }

    public int getSigns_score() {
        return signs_score;
    }

    public int getSor_score() {
        return sor_score;
    }

    public int getSpot_score() {
        return spot_score;
    }

    public int getSurvival_score() {
        return survival_score;
    }

    public int getTf_score() {
        return tf_score;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Each setter overwrites a single field and leaves all others untouched, including
     * no_of_questions.
     */
    public void setAddition_master_score(int addition_master_score) {
        this.addition_master_score = addition_master_score;
    }

    public void setArrange_score(int arrange_score) {
        this.arrange_score = arrange_score;
    }

    public void setBlanks_score(int blanks_score) {
        this.blanks_score = blanks_score;
    }

    public void setBt_score(int bt_score) {
        this.bt_score = bt_score;
    }

    /**
     * No format check is made, so any string, or null, is stored.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setEasy_score(int easy_score) {
        this.easy_score = easy_score;
    }

    public void setEqual_score(int equal_score) {
        this.equal_score = equal_score;
    }

    public void setExpert_score(int expert_score) {
        this.expert_score = expert_score;
    }

    public void setGame_questions(int game_questions) {
        this.game_questions = game_questions;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMatch_score(int match_score) {
        this.match_score = match_score;
    }

    public void setMemory_score(int memory_score) {
        this.memory_score = memory_score;
    }

    public void setMol_score(int mol_score) {
        this.mol_score = mol_score;
    }

    /**
     * Changing it does not adjust game_questions or practice_questions.
     */
    public void setNo_of_questions(int no_of_questions) {
        this.no_of_questions = no_of_questions;
    }

    public void setNormal_score(int normal_score) {
        this.normal_score = normal_score;
    }

    public void setOoo_score(int ooo_score) {
        this.ooo_score = ooo_score;
    }

    public void setPercentages_score(int percentages_score) {
        this.percentages_score = percentages_score;
    }

    public void setPractice_questions(int practice_questions) {
        this.practice_questions = practice_questions;
    }

    public void setQuestion_score(int question_score) {
        this.question_score = question_score;
    }

    public void setScore_2048(int score_2048) {
        this.score_2048 = score_2048;
    }

    public void setSeries_score(int series_score) {
        this.series_score = series_score;
    }

    public void setSigns_score(int signs_score) {
        this.signs_score = signs_score;
    }

    public void setSor_score(int sor_score) {
        this.sor_score = sor_score;
    }

    public void setSpot_score(int spot_score) {
        this.spot_score = spot_score;
    }

    public void setSurvival_score(int survival_score) {
        this.survival_score = survival_score;
    }

    public void setTf_score(int tf_score) {
        this.tf_score = tf_score;
    }

    /**
     * Has the same effect as assigning the package-private uid field directly.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }
}
