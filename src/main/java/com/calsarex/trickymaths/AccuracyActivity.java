package com.calsarex.trickymaths;

import android.app.Activity;

// Placeholder until the challenges issue writes this screen.
public class AccuracyActivity extends Activity {
}
