/*
 * Callback through which PlayMenuFragment hands its per-game rank TextViews and LinearLayouts to
 * the host, which fills them from the leaderboards.
 */
package com.calsarex.trickymaths;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Implemented by the activity that hosts PlayMenuFragment. The fragment hands over its rank views,
 * indexed by game id, and the host fills them from the leaderboards.
 */
public interface GameServices {

    void setLBRanks(TextView[] rankTVs, LinearLayout[] rankLL);
}
