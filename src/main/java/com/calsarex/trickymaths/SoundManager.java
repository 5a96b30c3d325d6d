/*
 * Wraps a one-stream SoundPool holding a single clip: the constructor may load it, playCorrect
 * plays it, and destroy frees the pool.
 */
package com.calsarex.trickymaths;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Plays the right-answer sound of a game screen. Nothing is loaded when the sound setting is off
 * (MenuFunctions.getSound true), and after destroy every call does nothing.
 */
public class SoundManager {

    private SoundPool soundPool;
    private int correctId;

    @SuppressWarnings("deprecation")
    public SoundManager(Context context) {
        if (!MenuFunctions.getSound(context)) {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            // The id returned by load is what playCorrect later passes to play.
            correctId = soundPool.load(context, R.raw.correct, 1);
        }
    }

    public void playCorrect() {
        if (soundPool != null) {
            // Full volume on both channels, priority 1, no loop, normal rate.
            soundPool.play(correctId, 1, 1, 1, 0, 1);
        }
    }

    public void destroy() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
