/*
 * An immutable point. Both coordinates are fixed by the constructor and only read afterwards.
 */
package com.calsarex.trickymaths.chart.data;

/**
 * One point of a line: x is the day slot, y the value of that day.
 */
public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
