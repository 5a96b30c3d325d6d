package com.calsarex.trickymaths;

import android.app.Activity;

// Placeholder until the training issue writes this screen.
public class TrainingSessionActivity extends Activity {
}
