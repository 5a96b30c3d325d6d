/*
 * Carries one achievement row between database code and callers: an id, a name, an image path, the
 * owning uid and a reward. Values go in and come out through plain getters and setters with no
 * checks.
 */
package com.calsarex.trickymaths.database;

public class Achievements {

    int a_id, uid, reward;
    String aname, image_path;

    /**
     * Leaves every int at 0 and both strings null until the setters run.
     */
    public Achievements() {
    }

    public Achievements(int a_id, String aname, String image_path, int uid, int reward) {
        this.a_id = a_id;
        this.aname = aname;
        this.image_path = image_path;
        this.uid = uid;
        this.reward = reward;
    }

    public int getA_id() {
        return a_id;
    }

    public String getAname() {
        return aname;
    }

    public String getImage_path() {
        return image_path;
    }

    public int getReward() {
        return reward;
    }

    public int getUid() {
        return uid;
    }

    public void setA_id(int a_id) {
        this.a_id = a_id;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
