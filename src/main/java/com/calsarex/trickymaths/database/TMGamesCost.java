/*
 * Holds a cost for one g_id and uid as three plain ints with getters and setters.
 */
package com.calsarex.trickymaths.database;

public class TMGamesCost {

    int g_id, cost, uid;

    public TMGamesCost() {
    }

    public TMGamesCost(int g_id, int cost, int uid) {
        this.g_id = g_id;
        this.cost = cost;
        this.uid = uid;
    }

    public int getCost() {
        return cost;
    }

    public int getG_id() {
        return g_id;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Any int is stored, and a negative or zero cost is not rejected.
     */
    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setG_id(int g_id) {
        this.g_id = g_id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
