package com.calsarex.trickymaths;

import android.app.Activity;

// Placeholder until the shop and free coins issue writes this screen.
public class FreeCoinActivity extends Activity {
}
