package com.calsarex.trickymaths;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// Placeholder until the 2048 issue writes the real board background; it draws nothing yet.
public class GameView2048_bg extends View {

    public GameView2048_bg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
