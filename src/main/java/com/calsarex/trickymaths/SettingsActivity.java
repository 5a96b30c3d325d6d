package com.calsarex.trickymaths;

import android.app.Activity;

// Placeholder until the settings issue writes this screen.
public class SettingsActivity extends Activity {
}
