package com.calsarex.trickymaths;

import android.app.Activity;

// Placeholder until the multiplayer issue writes this screen.
public class MultiSignActivity extends Activity {
}
