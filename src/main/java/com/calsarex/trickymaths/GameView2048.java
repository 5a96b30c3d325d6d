package com.calsarex.trickymaths;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// Placeholder until the 2048 issue writes the real board; it draws nothing yet.
public class GameView2048 extends View {

    public GameView2048(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void startGame() {
    }
}
