package com.calsarex.trickymaths;

import android.app.Activity;

// Placeholder until the games issue writes this screen.
public class BrainTwisterActivity extends Activity {
}
