package com.calsarex.trickymaths;

import android.app.Activity;

// Placeholder until the puzzle issue writes this screen.
public class PuzzleLevelsActivity extends Activity {
}
